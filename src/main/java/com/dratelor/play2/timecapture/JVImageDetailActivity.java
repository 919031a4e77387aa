/*
 * Shows a device's snapshots full screen in a swipeable pager and lets the user save a named copy
 * of the current one (manual download) or share its local file. The page lists are static lists
 * shared from JVImageListActivity, indexed by page position, and initUi relies on the fields
 * initSettings reads from the intent. When a page's preview is missing, it is fetched from the
 * device through PlayBackUtil behind a blocking dialog. Download events arrive through onNotify,
 * are reposted to the handler, and onHandler ends each transfer by success, failure or a 10-second
 * timeout. needTipDownFailed tells a manual download from a preview fetch, and the two path fields
 * name the partial file to delete on failure.
 */
package com.dratelor.play2.timecapture;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.draneto.CloudSee.play2.R;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.encode.PlayBackUtil;
import com.dratelor.play.view.zoomimagelayout.ClipZoomImageView;
import com.dratelor.play2.base.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.youzan.spiderman.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 大图浏览
 */
public class JVImageDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private static final String TAG = "JVImageDetailActivity";

    /** 原图片路径 */
    private String mUri;
    /**
     * Title text of the form "page/total", built in initSettings.
     */
    private String mName;
    /** 每张图片对应一个view */
    private ArrayList<ClipZoomImageView> viewList;
    private int mWidth, mHeight, mLocationX, mLocationY;
    /**
     * Index of the page shown now; onPageSelected updates it, and the buttons, the download checks
     * and the success branch of onHandler all read it.
     */
    private int mPosition;
    private AlbumDetailAdapter mAdapter;
    private ClipZoomImageView imageView;

    /**
     * This and devNum become part of the manual save file name, as in devNum_currentDate_name.
     */
    private String currentDate;
    private String devNum;

    /**
     * Ids of delayed messages posted with a 10-second delay when a transfer starts; the completion
     * and failure branches remove them so a finished transfer does not later report a timeout.
     */
    protected static final int DOWNLOAD_IMAGE_TIMEOUT = 0x0202;
    private static final int LOAD_CACHE_IMAGE_TIMEOUT = 0x0201;
    private ViewPager mPager;
    /**
     * localPathList, nameList, showNameList and filePathList are parallel lists: preview path,
     * file name, subtitle text and path on the device for the same position.
     */
    private ArrayList<String> localPathList;
    private ArrayList<String> nameList;
    private ArrayList<String> showNameList;
    private TopBarLayout topBarLayout;
    /**
     * In AP mode the share button is not set up.
     */
    private boolean isApMode = false;
    /**
     * A null or empty entry means that page has no device path, so neither download kind starts
     * for it.
     */
    private ArrayList<String> filePathList;
    /**
     * Channel passed to every PlayBackUtil call and compared against windowId for message 0xa1.
     */
    private int indexOfChannel = 0;
    /**
     * Both paths are reset to "" after use, so a later deleteNotFinishFile call on them does
     * nothing.
     */
    private String manulDownloadingFileFullPath = "";//手动下载图片的绝对路径
    private String cacheDownloadingFileFullPath = "";//自动下载预览图片的绝对路径
    /**
     * Both directories are concatenated directly with a file name, so each needs its own trailing
     * separator.
     */
    private String downLoadPath;
    private String downLoadCachePath;
    /**
     * Last size and position reported by message 0xa6; each start resets them to 0 and -1 so
     * message 0xff4 compares only values from the current transfer.
     */
    private int downFileSize=0;
    private int downPos=-1;
    /**
     * True only while a manual download runs; the failure and timeout branches use it to pick
     * which partial file to delete and whether to show the failure toast.
     */
    private boolean needTipDownFailed;

    @Override
    protected void initSettings() {
        // The lists are referenced, not copied, and must already hold data because the position
        // from the intent indexes them at once.
        indexOfChannel = getIntent().getIntExtra("indexOfChannel", 0);
        filePathList = JVImageListActivity.filePathValues;
        localPathList = JVImageListActivity.localPathValues;
        nameList = JVImageListActivity.nameValues;
        showNameList = JVImageListActivity.showNameValues;

        downLoadPath = getIntent().getStringExtra("downLoadPath");
        downLoadCachePath = getIntent().getStringExtra("downLoadCachePath");

        viewList = new ArrayList<ClipZoomImageView>();
        mPosition = getIntent().getIntExtra("position", 0);
        // A position outside localPathList throws here, before any UI is built.
        mUri = localPathList.get(mPosition);
        // For example position 2 with 5 images gives "3/5", since File.separator is "/" on
        // Android.
        mName = (mPosition + 1) + File.separator + localPathList.size();
        devNum = getIntent().getStringExtra("devNum");
        currentDate = getIntent().getStringExtra("currentDate");
        isApMode = getIntent().getBooleanExtra("isApMode", false);
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_album_detail);
        mPager = (ViewPager) findViewById(R.id.album_viewpager);

        // One view per image is created up front; the adapter reuses these instead of making views
        // per page.
        for (int i = 0; i < localPathList.size(); i++) {
            imageView = new ClipZoomImageView(JVImageDetailActivity.this);
            viewList.add(imageView);
        }
        mAdapter = new AlbumDetailAdapter();
        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(this);

        topBarLayout = this.getTopBarView();

        if (topBarLayout != null) {
            topBarLayout.setTopBar(
                    R.drawable.selector_back_icon,
                    -1,
                    "",
                    this);

            topBarLayout.setTitle(mName);
            topBarLayout.setTitle2(" ", showNameList.get(mPosition));
        }

        // The icon set here is overwritten by isFileManulDownloaded below for the opening page.
        topBarLayout.setRightExtendButtonRes(R.drawable.ic_snap_download);
        if (!isApMode) {
            // AP下屏蔽图片分享功能
            topBarLayout.setRightButtonRes(R.drawable.selector_share_icon);
        }

        // Shows the "downloaded" icon if a manual copy of the opening page already exists.
        isFileManulDownloaded(mPosition, downLoadPath);
        // Page selection does not fire for the first page, so its preview is fetched here.
        if (mPosition == 0) {
            loadCacheImageIfMissing();
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn) {
            JVImageDetailActivity.this.finish();
        } else if (id == R.id.right_btn) {
            // Read again from mPosition because the user may have swiped since initSettings.
            mUri = localPathList.get(mPosition);
            // FileProvider needs an authority that matches a provider declared for this app; here
            // it is the package name plus ".fileprovider".
            Uri shareImg = FileProvider.getUriForFile(JVImageDetailActivity.this, getPackageName() + ".fileprovider", new File(mUri));
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, shareImg);
            shareIntent.setType("image/*");
            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share)));
        } else if (id == R.id.right_btn_extend) {
            // Saves the page being viewed into downLoadPath.
            manulDownLoadFile(mPosition, downLoadPath);
        }
    }

    public boolean isFileManulDownloaded(int position,String downLoadPathDir)
    {

        boolean ret = false;
        // Same naming as in manulDownLoadFile; for example dir "/d/", devNum "A", currentDate "B"
        // and name "c.jpg" give "/d/A_B_c.jpg".
        String savePath = downLoadPathDir + devNum + "_" + currentDate + "_" + nameList.get(position);

        File file = new File(savePath);
        if (file.exists()) {
            ret = true;
            topBarLayout.setRightExtendButtonRes(R.drawable.ic_snap_downloaded);
        } else {
            topBarLayout.setRightExtendButtonRes(R.drawable.ic_snap_download);
        }

        return ret;
    }

    public boolean isFileCacheDownloaded(int position,String downLoadPathDir)
    {
        boolean ret = false;
        // Preview files are named only by nameList, without the device and date prefix used for
        // manual copies.
        File file = new File(downLoadPathDir + nameList.get(position));
        if (file.exists()) {
            ret = true;
        }
        return ret;
    }

    public void downLoadCacheFile(int position,String downLoadPathDir){
        try {
            // Cleared so the failure and timeout branches treat the next outcome as a preview
            // fetch.
            needTipDownFailed=false;
            if (position < filePathList.size()) {
                File file = new File(downLoadPathDir + nameList.get(position));
                if (!file.exists()) {
                    if (null != filePathList.get(position) && !"".equalsIgnoreCase(filePathList.get(position))) {
                        String filePath = filePathList.get(position);
                        // Progress is reset before the start so message 0xff4 cannot match values
                        // left from an earlier transfer.
                        downFileSize=0;
                        downPos=-1;
                        // Remembered so a failure or timeout can delete the partial file.
                        cacheDownloadingFileFullPath = downLoadPathDir + nameList.get(position);
                        FileUtil.createDir(downLoadPathDir);
                        // The trailing 3 is the same value passed to cancelDownloadFile in
                        // onHandler.
                        PlayBackUtil.startDownloadFile(indexOfChannel, filePath, downLoadPathDir + nameList.get(position), 3);
                        MyLog.e(TAG, "snap_file_data_list_downloadCache-startdownload：index=" + position + ";savePath=" + (downLoadPathDir + nameList.get(position)) + "；filePath=" + filePath);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 请求下载图片
     *
     * @param position
     */
    public void manulDownLoadFile(int position,String downLoadPathDir) {

        try {
            // Out-of-range positions are ignored without any message.
            if (position >= 0 && position < filePathList.size()) {

                String savePath = downLoadPathDir + devNum + "_" + currentDate + "_" + nameList.get(position);
                File file = new File(savePath);
                if (!file.exists()) {

                    if (null != filePathList.get(position) && !"".equalsIgnoreCase(filePathList.get(position))) {
                        // The dialog blocks the screen until a completion, failure or timeout
                        // branch in onHandler calls dismissDialog.
                        createDialog(R.string.snap_downloading, false);
                        manulDownloadingFileFullPath = downLoadPathDir + devNum + "_" + currentDate + "_" + nameList.get(position);
                        needTipDownFailed=true;
                        // Armed before the transfer starts; if nothing ends it within 10 seconds
                        // the DOWNLOAD_IMAGE_TIMEOUT branch cancels and cleans up.
                        handler.sendEmptyMessageDelayed(DOWNLOAD_IMAGE_TIMEOUT, 10000);
                        String filePath = filePathList.get(position);

                        downFileSize=0;
                        downPos=-1;
                        FileUtil.createDir(downLoadPathDir);
                        PlayBackUtil.startDownloadFile(indexOfChannel, filePath, savePath, 3);
                        MyLog.e(TAG, "snap_file_data_list_downloadManul-startdownload：index=" + position + ";savePath=" + savePath + "；filePath=" + filePath);

                    }
                } else {
                    // An existing copy is not downloaded again; the user is told it is already
                    // saved.
                    ToastUtil.show(JVImageDetailActivity.this, R.string.has_downloaded);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void freeMe() {

    }

    @Override
    protected void saveSettings() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // Each focus change jumps the pager to mPosition without animation; since mPosition
        // follows onPageSelected, the current page stays shown.
        mPager.setCurrentItem(mPosition, false);
        super.onWindowFocusChanged(hasFocus);
    }

    private String transPath2Uri(String path) {
        Uri uriImg = null;
        try {
            uriImg = Uri.fromFile(new File(path));
        } catch (Exception e) {
            return "";
        }
        return uriImg.toString();
    }

    public class AlbumDetailAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in viewList and is added back when the page is
            // instantiated again.
            container.removeView(viewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A page whose preview is missing shows a placeholder; the success branch of message
            // 0xff4 later loads the image into the same view.
            if (new File(localPathList.get(position)).exists()) {
                ImageLoader.getInstance().displayImage(transPath2Uri(localPathList.get(position)), viewList.get(position));
            } else {
                viewList.get(position).setScaleType(ImageView.ScaleType.FIT_CENTER);
                viewList.get(position).setImageResource(R.drawable.ic_album_default);
            }
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public int getCount() {
            return localPathList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are the views themselves, so identity comparison is enough.
            return arg0 == arg1;
        }

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        MyLog.e(TAG, "check_bugs_onPageScrolled:" + "position=" + arg0);
    }

    /**
     * A missing preview of the current page blocks the screen behind a dialog, starts the fetch
     * and arms a 10-second timeout.
     */
    private void loadCacheImageIfMissing() {
        // Checks the preview directory, not the manual save directory.
        if(!isFileCacheDownloaded(mPosition,downLoadCachePath)){
            createDialog("",false);
            downLoadCacheFile(mPosition, downLoadCachePath);
            // If no outcome arrives within 10 seconds, the LOAD_CACHE_IMAGE_TIMEOUT branch cancels
            // the fetch and shows a load failure.
            handler.sendEmptyMessageDelayed(LOAD_CACHE_IMAGE_TIMEOUT,10000);
        }
    }

    @Override
    public void onPageSelected(int position) {
        MyLog.e(TAG, "check_bugs_onPageSelected:" + "position=" + position);
        // Same "page/total" format as mName, for example "3/5".
        topBarLayout.setTitle((position + 1) + File.separator + localPathList.size());
        topBarLayout.setTitle2(" ", showNameList.get(position));
        // Updated first because the download check and the preview fetch below both read
        // mPosition.
        mPosition = position;

        // 判断该item是否下载过，是：刷新按钮
        isFileManulDownloaded(mPosition, downLoadPath);
        loadCacheImageIfMissing();

        // 重置前一页的缩放
        int prior = position - 1;
        // Neighbours are reset so a page swiped back to is shown unzoomed.
        if (prior >= 0)
            (viewList.get(prior)).resetScale();

        // 重置后一页的缩放
        int next = position + 1;
        if (next < viewList.size())
            (viewList.get(next)).resetScale();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

        MyLog.e(TAG, "check_bugs_onPageScrollStateChanged:" + "state=" + arg0);

    }

    @Override
    public void onNotify(int what, int windowId, int viewId, Object payload) {
        // Reposts the event so onHandler runs on the handler's thread rather than the caller's,
        // with windowId and viewId carried as the message arguments.
        Message msg = handler.obtainMessage(what, windowId, viewId,
                payload);
        handler.sendMessage(msg);
    }

    @Override
    public void onHandler(int msgid, int windowId, int viewId, Object payload) {

        switch (msgid) {
            case 0xa1:            //pb连接
                // Only reacts to events for this channel and for the four listed viewId values;
                // others are ignored.
                if (windowId == indexOfChannel && (viewId == 6 || viewId == 7 || viewId == 0x1a || viewId == 0x32)) {

                    if (viewId == 0x32) {
                        // The array index is viewId minus 0x10, so 0x32 selects entry 0x22, which
                        // is 34.
                        ToastUtil.show(JVImageDetailActivity.this, getResources().getStringArray(R.array.array_oct_error_title)[viewId - 0x10]);
                    } else {
                        ToastUtil.show(JVImageDetailActivity.this, R.string.abnormal_closed);
                    }
                    // Leaves every screen except the main one after the toast.
                    ActivityManager.getInstance().popAllActivityExceptMain();
                }
                break;
            case 0xa6:            //下载进度
                MyLog.e(TAG, "snap_file_data_list_download-process-res=" + payload.toString());
                try {
                    // viewId is stored as the size and windowId as the position; message 0xff4
                    // compares the two.
                    downFileSize = viewId;
                    downPos = windowId;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 0xe7:
                MyLog.e(TAG, "snap_file_data_list_download-failed=0xE7：arg2=" + viewId);
                // Only viewId 0x30 ends the transfer; other values are just logged.
                if (viewId == 0x30) {
                    PlayBackUtil.cancelDownloadFile(indexOfChannel, 3);
                    // Both timeouts are removed so the failure is not reported a second time
                    // later.
                    handler.removeMessages(LOAD_CACHE_IMAGE_TIMEOUT);
                    handler.removeMessages(DOWNLOAD_IMAGE_TIMEOUT);
                    if(needTipDownFailed){
                        needTipDownFailed=false;
                        PlayBackUtil.cancelDownloadFile(indexOfChannel, 3);
                        ToastUtil.show(JVImageDetailActivity.this, R.string.snap_download_failed);
                        deleteNotFinishFile(manulDownloadingFileFullPath);
                        manulDownloadingFileFullPath = "";
                    }else{
                        deleteNotFinishFile(cacheDownloadingFileFullPath);
                        cacheDownloadingFileFullPath = "";
                    }
                    dismissDialog();
                }
                break;
            // Ends whichever transfer is running; needTipDownFailed decides between the manual and
            // the preview cleanup.
            case DOWNLOAD_IMAGE_TIMEOUT://手动下载超时
                PlayBackUtil.cancelDownloadFile(indexOfChannel, 3);
                if(needTipDownFailed){
                    needTipDownFailed=false;
                    PlayBackUtil.cancelDownloadFile(indexOfChannel, 3);
                    ToastUtil.show(JVImageDetailActivity.this, R.string.snap_download_failed);
                    deleteNotFinishFile(manulDownloadingFileFullPath);
                    manulDownloadingFileFullPath = "";
                }else{
                    deleteNotFinishFile(cacheDownloadingFileFullPath);
                    cacheDownloadingFileFullPath = "";
                }
                dismissDialog();
                break;
            // Also posted for preview fetches only, so it always deletes the preview partial file.
            case LOAD_CACHE_IMAGE_TIMEOUT://预览图片加载超时
                PlayBackUtil.cancelDownloadFile(indexOfChannel, 3);
                ToastUtil.show(JVImageDetailActivity.this, R.string.video_load_failed);
                deleteNotFinishFile(cacheDownloadingFileFullPath);
                cacheDownloadingFileFullPath = "";
                dismissDialog();
                break;
            // Treated as the end of a transfer.
            case 0xff4:
                MyLog.e(TAG, "snap_file_data_list_download-timeout");
                // When the last reported size and position differ, only message 0x23 is posted;
                // the dialog and the pending timeout stay in place.
                if (downFileSize != downPos) {
                    handler.sendEmptyMessage(0x23);
                } else {
                    handler.removeMessages(LOAD_CACHE_IMAGE_TIMEOUT);
                    handler.removeMessages(DOWNLOAD_IMAGE_TIMEOUT);
                    if (needTipDownFailed) {
                        needTipDownFailed = false;
                        // Manual success: the icon switches to "downloaded" for the current page.
                        topBarLayout.setRightExtendButtonRes(R.drawable.ic_snap_downloaded);
                        ToastUtil.show(JVImageDetailActivity.this, R.string.snap_download_success);
                    } else {
                        // Preview success: the current page is redrawn from its localPathList path
                        // and the adapter refreshed.
                        ImageLoader.getInstance().displayImage(transPath2Uri(localPathList.get(mPosition)), viewList.get(mPosition));
                        mPager.setCurrentItem(mPosition);
                        mAdapter.notifyDataSetChanged();
                    }
                    dismissDialog();
                }
                break;
            // Same cleanup as the 0xe7 case with viewId 0x30.
            case 0xff5:
                PlayBackUtil.cancelDownloadFile(indexOfChannel, 3);
                handler.removeMessages(LOAD_CACHE_IMAGE_TIMEOUT);
                handler.removeMessages(DOWNLOAD_IMAGE_TIMEOUT);
                if(needTipDownFailed){
                    needTipDownFailed=false;
                    ToastUtil.show(JVImageDetailActivity.this, R.string.snap_download_failed);
                    deleteNotFinishFile(manulDownloadingFileFullPath);
                    manulDownloadingFileFullPath = "";
                }else{
                    deleteNotFinishFile(cacheDownloadingFileFullPath);
                    cacheDownloadingFileFullPath = "";
                }
                dismissDialog();
                MyLog.e(TAG, "snap_file_data_list_download-failed=");
                break;
            default:
                break;
        }
    }

    public void deleteNotFinishFile(String downloadingFileFullPath){
        // An empty path means nothing is pending; the result of delete is not checked.
        if(!downloadingFileFullPath.equalsIgnoreCase("")){
            File file = new File(downloadingFileFullPath);
            if(file.exists()){
                file.delete();
                MyLog.e(TAG, "snap_file_data_list_download-failed,delete file, filePath="+downloadingFileFullPath);
            }
        }
    }
}

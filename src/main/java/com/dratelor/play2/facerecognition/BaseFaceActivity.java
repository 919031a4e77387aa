/*
 * Lets a user look through face-detection records on a device channel. The code shows one record
 * in a dialog and plays back the recorded video from the moment of detection. The device, login
 * and channel come from the intent in initSettings. showFaceDetectDetailDialog inflates the dialog
 * views, stores the record list and the current record, and wires one shared click listener to the
 * portrait and landscape controls. That method must run before startPlay, stopPlay, resetSeekBar
 * or resizeDialog, because those reach its views. Playback callbacks go from onNotify through the
 * handler to onHandler. There the first I-frame fixes a start time, each later frame advances both
 * seek bars, and playback stops once more than 30 seconds have passed. A rotation caused by the
 * full-screen button comes back through onConfigurationChanged to resizeDialog, which lays out the
 * dialog for the new orientation.
 */
package com.dratelor.play2.facerecognition;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draneto.CloudSee.play2.R;
import com.dratelor.SelfConsts;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.DateUtils;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ScreenUtil;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.encode.FunctionUtil;
import com.dratelor.encode.PlayBackPreciseUtil;
import com.dratelor.encode.PlayBackUtil;
import com.dratelor.play2.base.BaseActivity;
import com.dratelor.play2.bean.Device;
import com.dratelor.play2.tools.Base64Utils;
import com.dratelor.play2.tools.String2TimeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Base class for face screens. Subclasses fill faceDetBeanIndex and mAdapter, which the previous
 * and next buttons read, and they call showFaceDetectDetailDialog with the list the index points
 * into.
 */
public class BaseFaceActivity extends BaseActivity{

    private final static String TAG = "BasePtzSetActivity";
    /**
     * Extension added to a record's detection id to name its cached snapshot under faceCachePath,
     * so one record always maps to one file.
     */
    public static final String fileType = ".jpg";
    public String faceCachePath = SelfConsts.DOWNLOAD_FACERCG_CACHE_PATH;
    protected TopBarLayout topBarLayout;
    protected ImageView faceImageView;
    protected ImageView closeDetailIV,closeIV;
    protected boolean firstGetData = true;
    public int deviceIndex = 0;
    public int connectIndex = 0;
    /**
     * While connecting is true, onHandler ignores every connection-state change (what 161), so no
     * toast appears and the activity stack is not closed.
     */
    public boolean connecting = false, connected = false;
    public int pageSize = 25,currentPageNum = 0;
    protected Device currentDevice = null;
    protected ArrayList<Device> deviceList = new ArrayList<Device>();
    /**
     * Login values and channel taken from the intent. devUser and devPwd are passed on to the face
     * search screen.
     */
    String devNum = "",devUser = "",devPwd = "";
    /**
     * indexOfChannel is the channel handle given to every FunctionUtil, PlayBackUtil and
     * PlayBackPreciseUtil call in this class.
     */
    int indexOfChannel = 0,channelOfChannel = 0;

    /**
     * Records the dialog steps through with the previous and next buttons.
     * showFaceDetectDetailDialog replaces this reference with the caller's list.
     */
    ArrayList<FaceDetBean> faceDetBeanArrayList = new ArrayList<FaceDetBean>();
    /**
     * Position of the shown record in faceDetBeanArrayList. Previous moves only while it is above
     * 0, and next moves only while it is below size minus 1.
     */
    protected int faceDetBeanIndex = -1;

    protected RecyclerView mRecyclerView;
    protected BaseQuickAdapter mAdapter;

    //playBack===start
    private TextView userNameTV,userGenderTV,userIdTV,userChannelTV;
    protected ImageView playIV;
    private ImageView nextIV,pauseIV,fullIV,soundIV,lastIV;
    private ImageView nextHorIV,pauseHorIV,fullHorIV,soundHorIV,lastHorIV;
    private RelativeLayout playFunctionHorLayout,playFunctionVerLayout,userDetailLayout;
    private RelativeLayout connectingLayout;
    private TextView currentTimeTV,currentTimeHorTV;
    private SeekBar playSeekBar,playHorSeekBar;
    private Button faceSearchFaceBtn,faceSearchFaceHorBtn;
    private Button detailBtn;
    private SurfaceView playSurfaceView;
    private RelativeLayout playFunctionView;
    private SurfaceHolder holder;
    /**
     * Set from the first I-frame time but not read by the shown code.
     */
    private int firstSecond;
    /**
     * Milliseconds parsed from the first I-frame's HH:mm:ss text. Each later frame time is
     * measured against this value.
     */
    private long firstTimeStamp;
    /**
     * An empty string means no I-frame has arrived for the current play. resetSeekBar empties it,
     * so the next I-frame sets a new baseline.
     */
    private String firstTimeStr = "";

    /**
     * Seconds after the detection time picked by dragging a seek bar. Both seek handlers add it to
     * the detection time.
     */
    private int currentTime = 0;
    private FaceDetBean faceDetBean;
    /**
     * isPaused is set only by the pause button. isPlayBackConnected becomes true on callback 8 and
     * false in stopPlay, and it decides whether startPlay seeks or opens a new playback.
     */
    private boolean isPaused = false ,isPlayBackConnected = false;
    /**
     * True from the first I-frame until stopPlay or startPlay. The play and pause buttons use it
     * to choose between starting and pausing.
     */
    private boolean isPlayingFile = false;
    private boolean isSoundOpen = false;
    private boolean fullScreen = false;
    //playBack===end
    Dialog faceDetectDetailDialog = null;
    private View contentView;

    /**
     * Message posted 200 ms after a seek-bar drag ends. onHandler clears manulScroll when it
     * arrives.
     */
    private static final int MANUL_SEEK_FINISH = 122;
    /**
     * True from the start of a seek-bar touch until the delayed MANUL_SEEK_FINISH message is
     * handled.
     */
    private boolean manulScroll = false;
    @Override
    protected void initUi() {
    }

    @Override
    protected void initSettings() {
        // getStringExtra returns null for a missing key, so a missing extra replaces the empty
        // default with null. Missing int extras fall back to 0.
        devNum = getIntent().getStringExtra("devNum");
        devUser = getIntent().getStringExtra("devUser");
        devPwd = getIntent().getStringExtra("devPwd");
        indexOfChannel = getIntent().getIntExtra("indexOfChannel",0);
        channelOfChannel = getIntent().getIntExtra("channelOfChannel",0);
        connectIndex = getIntent().getIntExtra("connectIndex",0);
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Every resume clears Glide's memory cache and disk cache, but not the external cache
        // folder, so images are loaded fresh.
        clearGlideCache(false);
    }

    @Override
    public void onClick(View v) {

    }
    @Override
    public void onNotify(int what, int arg1, int arg2, Object obj) {
        // Device callbacks are not handled here. They are posted to the handler with the same
        // what, arg1, arg2 and obj, and are processed in onHandler in the order they arrive.
        handler.sendMessage(handler.obtainMessage(what, arg1, arg2, obj));
    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        // what 167 carries playback events, with the event kind in arg2 and a time text in obj.
        // what 161 carries connection results in arg2. MANUL_SEEK_FINISH ends the drag window.
        switch (what) {
            case 167://回放回调
                switch (arg2) {
                    case 1://I帧
                        // Only the first non-empty I-frame time after a reset is used. Later
                        // I-frames are skipped while firstTimeStr holds a value.
                        if(obj != null && !TextUtils.isEmpty(obj.toString()) ){
                            String time = obj.toString();
                            Log.i("人脸统计","I帧 obj.toString():"+obj.toString());
                            Log.i("人脸统计","I帧 firstTimeStr:"+firstTimeStr);
                            if(firstTimeStr.equalsIgnoreCase("")) {
                                firstTimeStr = time;
                                firstSecond = String2TimeUtil.getSecondsByTimeStr(time);
                                // Video is now arriving, so the connecting overlay is hidden and
                                // the pause button pauses instead of restarting.
                                isPlayingFile = true;
                                connectingLayout.setVisibility(View.GONE);
                                try {
                                    // The pattern has no date part, so the parsed value is only a
                                    // time of day. Subtracting two such values gives seconds
                                    // elapsed, as long as both frames fall on the same day.
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                                    Date date = simpleDateFormat.parse(String.valueOf(obj.toString()));
                                    firstTimeStamp = date.getTime();
                                    connectingLayout.setVisibility(View.GONE);
                                }catch (Exception e){
                                    Log.i("人脸统计","I帧 firstTimeStr异常:"+e.toString());
                                }
                            }
                        }
                        break;
                    case 3://帧刷新
                        // Frame updates are ignored until an I-frame has set the baseline.
                        if(!firstTimeStr.equalsIgnoreCase("")){
                            Log.i("人脸统计","obj.toString():"+obj);
                            try{
                                if(obj != null  ){
                                    if(!TextUtils.isEmpty(obj.toString())){
                                        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                                        Date date = formatter.parse(obj.toString());
                                        long time = date.getTime();
                                        Log.i("人脸统计","当前时间戳:"+time);
                                        // Elapsed seconds since the first I-frame. For example, a
                                        // first frame at 12:00:05 and a frame at 12:00:17 give
                                        // 12000 ms divided by 1000, which is 12, shown as 00:12
                                        // and set as the progress of both bars.
                                        long cutTime = (time - firstTimeStamp)  / 1000;
                                        Log.i("人脸统计","时间差:"+cutTime);

                                        currentTimeTV.setText(String.format("00:%02d", cutTime));
                                        currentTimeHorTV.setText(String.format("00:%02d/", cutTime));

                                        playSeekBar.setProgress((int)cutTime);
                                        playHorSeekBar.setProgress((int)cutTime);
                                        // The seek bars run from 0 to 30. At 31 seconds stopPlay
                                        // runs, which also empties firstTimeStr, so any frames
                                        // that follow are ignored.
                                        if(cutTime > 30){
                                            stopPlay();
                                        }
                                    }
                                }
                            }catch (Exception e){
                                Log.i("人脸统计","异常:"+e.toString());
                            }
                        }
                        break;
                    case 8://回放已打开
                        // Once playback is open, startPlay can seek within it instead of opening
                        // it again, and the sound button starts working.
                        isPlayBackConnected = true;
                        resetSeekBar();
                        break;
                    default:
                        break;
                }
                break;
            case 161://连接状态变化
                MyLog.e(TAG, "CALL_CONNECT_CHANGE---connectResult=" + arg2);
                if (!connecting) {
                    // Result 50 shows the error-title entry at index 50 - 16 = 34. Result 26 shows
                    // the abnormal-close text. Both then disconnect, dismiss and close every
                    // activity except the main one.
                    if (arg2 == 50 || arg2 == 26) {
                        if (arg2 == 50) {
                            ToastUtil.show(this, getResources().getStringArray(R.array.array_oct_error_title)[arg2 - 16]);
                        } else {
                            ToastUtil.show(this, R.string.abnormal_closed);
                        }
                        FunctionUtil.disconnect(indexOfChannel);
                        dismissDialog();
                        ActivityManager.getInstance().popAllActivityExceptMain();
                    } else if (arg2 >= 16 && arg2 <= 53) {
                        if(arg2 == 25){
                            ToastUtil.show(this, R.string.connfailed_auth);
                        }else {
                            ToastUtil.show(this, R.string.connect_failed1);
                        }
                        FunctionUtil.disconnect(indexOfChannel);
                        dismissDialog();
                        ActivityManager.getInstance().popAllActivityExceptMain();
                    }
                }
                break;
            case MANUL_SEEK_FINISH:
                manulScroll = false;
                break;
            default:
                break;
        }
    }

    /**
     * Clears Glide's caches. With true it also deletes the image_manager_disk_cache folder under
     * the external cache directory, including the folder itself.
     */
    public void clearGlideCache(boolean clearExternal) {
        clearImageMemoryCache(this);
        clearImageDiskCache(this);
        if(clearExternal) {
            String ImageExternalCatchDir = getExternalCacheDir() + File.separator + "image_manager_disk_cache";
            MyLog.e(TAG,"ImageExternalCatchDir=" + ImageExternalCatchDir);
            deleteFolderFile(ImageExternalCatchDir, true);
        }
    }

    /**
     * Deletes depth-first, children before their parent, so a folder is removed only after its
     * contents are gone. Any exception is printed and ends the deletion at that point.
     */
    private void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                if (file.isDirectory()) {// 处理目录
                    File files[] = file.listFiles();
                    for (File file1 : files) {
                        deleteFolderFile(file1.getAbsolutePath(), true);
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory()) {// 如果是文件，删除
                        file.delete();
                    } else {// 目录
                        // A folder is deleted only if it is empty after its children were
                        // processed. A child that could not be deleted keeps its parent in place.
                        if (file.listFiles().length == 0) {// 目录下没有文件或者目录，删除
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A rotation requested by the full-screen button arrives here, and the dialog is laid out
        // again for the new orientation.
        resizeDialog();
    }

    @Override
    public void onBackPressed() {
        // In full screen, back only returns to portrait. The activity is left on the next back
        // press.
        if(fullScreen){
            fullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void freeMe() {

    }

    @Override
    protected void saveSettings() {

    }
    /**
     * Does nothing unless the detail dialog exists and is showing. The full-screen size takes its
     * width from mScreenHeight and its height from mScreenWidth. The portrait size is mScreenWidth
     * wide by the popupwindow_face_video dimension.
     */
    public void resizeDialog(){
        if(faceDetectDetailDialog != null && faceDetectDetailDialog.isShowing() ){
            if(fullScreen){
                //横竖屏切换，改变播放器大小
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mScreenHeight, mScreenWidth);
                contentView.setLayoutParams(layoutParams);
                // One LayoutParams object is shared by the surface, the snapshot, the control
                // overlay and the detail panel, so all four cover the same area.
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(mScreenHeight, mScreenWidth);
                layoutParams1.addRule(RelativeLayout.END_OF);
                playSurfaceView.setLayoutParams(layoutParams1);
                faceImageView.setLayoutParams(layoutParams1);
                playFunctionView.setLayoutParams(layoutParams1);
                userDetailLayout.setLayoutParams(layoutParams1);

                playFunctionVerLayout.setVisibility(View.GONE);
                playFunctionHorLayout.setVisibility(View.VISIBLE);
                playIV.setImageResource(R.drawable.ic_face_center_play_hor);

            }else{
                //横竖屏切换，改变播放器大小
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mScreenWidth, getResources().getDimensionPixelSize(R.dimen.popupwindow_face_video));
                contentView.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(mScreenWidth, getResources().getDimensionPixelSize(R.dimen.popupwindow_face_video));
                layoutParams1.addRule(RelativeLayout.END_OF);
                //横竖屏切换，改变播放器大小
                playSurfaceView.setLayoutParams(layoutParams1);
                faceImageView.setLayoutParams(layoutParams1);
                playFunctionView.setLayoutParams(layoutParams1);
                userDetailLayout.setLayoutParams(layoutParams1);

                playFunctionVerLayout.setVisibility(View.VISIBLE);
                playFunctionHorLayout.setVisibility(View.GONE);
                playIV.setImageResource(R.drawable.ic_face_center_play_ver);

            }
            // The content view is set on the window again so that the new layout params take
            // effect in the dialog.
            Window window = faceDetectDetailDialog.getWindow();
            window.setContentView(contentView);
            window.setBackgroundDrawable(new BitmapDrawable());

            // Full screen hides the activity's status bar and sizes the dialog window to the
            // display's width and height. Portrait clears the flag and uses the screen width with
            // a height that wraps the content.
            if(fullScreen) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                Display d = getWindowManager().getDefaultDisplay();  //定义获取窗口大小的类
                //得到当前的参数
                android.view.WindowManager.LayoutParams p = faceDetectDetailDialog.getWindow().getAttributes();
                //定义获得窗口分辨率的类，这个是API 17增加的内容，在旧版本中会报错
                Point pt = new Point();
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1){
                    getWindowManager().getDefaultDisplay().getRealSize(pt);  //h获取高尺寸（包括虚拟功能键高度）
                }
                // The real display size in pt and the navigation-bar height are only logged. The
                // window size comes from getWidth and getHeight below.
                int widthPixels = pt.x;    //获得屏幕宽度值
                int heightPixels = pt.y;        //获得屏幕高度值
                MyLog.e(TAG,"barHeight="+BaseFaceActivity.getCurrentNavigationBarHeight(this)+";mScreenHeight="+mScreenHeight+";x="+widthPixels);

                p.height = d.getHeight();
                p.width = d.getWidth();
                faceDetectDetailDialog.getWindow().setAttributes(p);  //设置生效
            }else{
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                //得到当前的参数
                android.view.WindowManager.LayoutParams p = faceDetectDetailDialog.getWindow().getAttributes();
                p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                p.width = mScreenWidth;
                faceDetectDetailDialog.getWindow().setAttributes(p);  //设置生效
            }
        }

    }
    /**
     * Inflates a new dialog for one record each time it is called. The snapshot is shown first,
     * and video starts only when the user presses play or pause. faceDetBeanIndex is not changed
     * here.
     */
    public void showFaceDetectDetailDialog(ArrayList<FaceDetBean> faceDetBeanList,final FaceDetBean faceDetBean,final boolean showSearchBtn){
        this.faceDetBeanArrayList  = faceDetBeanList;
        this.faceDetBean = faceDetBean;

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        contentView = layoutInflater.inflate(R.layout.dialog_face_detect_detail, null);
        faceImageView = (ImageView) contentView.findViewById(R.id.face_imageview);
        playSurfaceView = (SurfaceView) contentView.findViewById(R.id.play_surfaceview);
        playFunctionView = (RelativeLayout)contentView.findViewById(R.id.face_function_layout);
        userDetailLayout = (RelativeLayout)contentView.findViewById(R.id.detail_layout);
        // A null listener still leaves the panel clickable, so taps on the detail panel do not
        // pass through to the surface below.
        userDetailLayout.setOnClickListener(null);
        detailBtn = (Button)contentView.findViewById(R.id.detail_btn);
        closeIV = (ImageView)contentView.findViewById(R.id.close_imageview);
        playIV = (ImageView)contentView.findViewById(R.id.play_imageview);
        connectingLayout = (RelativeLayout)contentView.findViewById(R.id.linking_layout);
        playFunctionVerLayout = (RelativeLayout)contentView.findViewById(R.id.ver_function_layout);
        fullIV = (ImageView)contentView.findViewById(R.id.full_imageview);
        soundIV = (ImageView)contentView.findViewById(R.id.sound_imageview);
        lastIV = (ImageView)contentView.findViewById(R.id.last_imageview);
        nextIV = (ImageView)contentView.findViewById(R.id.next_imageview);
        pauseIV = (ImageView)contentView.findViewById(R.id.pause_imageview);
        playSeekBar = (SeekBar)contentView.findViewById(R.id.face_play_seekbar);
        currentTimeTV = (TextView)contentView.findViewById(R.id.current_time_textview);
        faceSearchFaceBtn = (Button)contentView.findViewById(R.id.face_search_button);

        playFunctionHorLayout = (RelativeLayout)contentView.findViewById(R.id.hor_function_layout);
        fullHorIV = (ImageView)contentView.findViewById(R.id.full_imageview_hor);
        soundHorIV = (ImageView)contentView.findViewById(R.id.sound_imageview_hor);
        lastHorIV = (ImageView)contentView.findViewById(R.id.last_imageview_hor);
        nextHorIV = (ImageView)contentView.findViewById(R.id.next_imageview_hor);
        pauseHorIV = (ImageView)contentView.findViewById(R.id.pause_imageview_hor);
        playHorSeekBar = (SeekBar)contentView.findViewById(R.id.face_play_seekbar_hor);
        currentTimeHorTV = (TextView)contentView.findViewById(R.id.current_time_textview_hor);
        faceSearchFaceHorBtn = (Button)contentView.findViewById(R.id.face_search_button_hor);
        // In both branches the orientation's control bar is made visible and then hidden again.
        // The net effect is that both bars start hidden and only the centre play icon changes with
        // the orientation. startPlay or a tap on the surface shows a bar later.
        if(fullScreen){
            //横竖屏切换，改变播放器大小
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mScreenHeight, mScreenWidth);
            contentView.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(mScreenHeight, mScreenWidth);
            layoutParams1.addRule(RelativeLayout.END_OF);
            //横竖屏切换，改变播放器大小
            playSurfaceView.setLayoutParams(layoutParams1);
            faceImageView.setLayoutParams(layoutParams1);
            playFunctionView.setLayoutParams(layoutParams1);
            userDetailLayout.setLayoutParams(layoutParams1);

            playFunctionVerLayout.setVisibility(View.GONE);
            playFunctionHorLayout.setVisibility(View.VISIBLE);
            playIV.setImageResource(R.drawable.ic_face_center_play_hor);

            playFunctionHorLayout.setVisibility(View.GONE);
        }else{
            playFunctionVerLayout.setVisibility(View.VISIBLE);
            playFunctionHorLayout.setVisibility(View.GONE);
            playIV.setImageResource(R.drawable.ic_face_center_play_ver);

            playFunctionVerLayout.setVisibility(View.GONE);
        }

        // The search button is shown or hidden in both layouts together. The detail button reads
        // its visibility later to choose the panel height.
        if(showSearchBtn){
            faceSearchFaceBtn.setVisibility(View.VISIBLE);
            faceSearchFaceHorBtn.setVisibility(View.VISIBLE);
        }else {
            faceSearchFaceBtn.setVisibility(View.GONE);
            faceSearchFaceHorBtn.setVisibility(View.GONE);
        }
        closeDetailIV = (ImageView)contentView.findViewById(R.id.close_detail_imageview);
        userNameTV = (TextView)contentView.findViewById(R.id.user_name_textview);
        userGenderTV = (TextView)contentView.findViewById(R.id.user_gender_textview);
        userIdTV = (TextView)contentView.findViewById(R.id.user_id_textview);
        userChannelTV = (TextView)contentView.findViewById(R.id.user_channel_textview);

        // An empty name or id shows the unknown text. Other ids are turned into text by appending
        // an empty string.
        if("".equalsIgnoreCase(this.faceDetBean.getFaceRcgName())){
            userNameTV.setText(getResources().getString(R.string.face_gender_unknow));
        }else {
            userNameTV.setText(this.faceDetBean.getFaceRcgName());
        }

        userGenderTV.setText(getGenderStr(this.faceDetBean.getGender()));

        if("".equalsIgnoreCase(this.faceDetBean.getFaceID())){
            userIdTV.setText(getResources().getString(R.string.face_gender_unknow));
        }else {
            userIdTV.setText(this.faceDetBean.getFaceID() + "");
        }
        // The stored channel id starts at 0 and the label starts at 1. Channel id 0 is shown as
        // the label followed by 1.
        userChannelTV.setText(getResources().getString(R.string.face_channel)+ (this.faceDetBean.getChannelId()+1));

        // The maximum of 30 matches the 30-second limit in the frame handler, so one step is one
        // second.
        playSeekBar.setMax(30);
        playSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While paused, drags neither update currentTime nor seek.
                if (isPaused) {
                    return;
                }
                currentTime = progress ;
                MyLog.e(TAG, "onProgressChanged:currentTime=" + currentTime);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (isPaused) {
                    return;
                }
                // Marks a drag in progress. It is cleared 200 ms after the drag ends.
                manulScroll = true;
                MyLog.v(TAG, "onStartTrackingTouch:currentTime=" + currentTime);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (isPaused) {
                    return;
                }
                MyLog.v(TAG, "onStopTrackingTouch:currentTime=" + currentTime);
                // The detection time is cut at its first "." and split on a space. strings[0] is
                // the part before the space and strings[1] the part after it. A value without "."
                // or without a space throws here. The seek targets the detection time plus the
                // dragged progress in currentTime.
                String[] strings = BaseFaceActivity.this.faceDetBean.getFaceDetTime().substring(0, BaseFaceActivity.this.faceDetBean.getFaceDetTime().indexOf(".")).split(" ");
                // The second count of the time text plus the dragged seconds is turned back into
                // hh:mm:ss and sent as a precise seek on the same date.
                int seekSeconds = String2TimeUtil.getSecondsByTimeStr(strings[1]) + currentTime;
                PlayBackPreciseUtil.preciseSeekToTime(indexOfChannel, strings[0], DateUtils.getTimeBySeconds(seekSeconds, "%02d:%02d:%02d"), 3);
                // Posting a delayed message instead of clearing the flag here keeps manulScroll
                // true for 200 ms after the seek is sent.
                handler.sendEmptyMessageDelayed(MANUL_SEEK_FINISH,200);
            }
        });

        // The landscape bar works the same way as the portrait bar and also writes the shared
        // currentTime.
        playHorSeekBar.setMax(30);
        playHorSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isPaused) {
                    return;
                }
                currentTime = progress ;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (isPaused) {
                    return;
                }
                manulScroll = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (isPaused) {
                    return;
                }
                // Same rule as the portrait bar: the text must contain "." and a space, and the
                // seek goes to the detection time plus the dragged progress.
                String[] strings = BaseFaceActivity.this.faceDetBean.getFaceDetTime().substring(0, BaseFaceActivity.this.faceDetBean.getFaceDetTime().indexOf(".")).split(" ");
                int seekSeconds = String2TimeUtil.getSecondsByTimeStr(strings[1]) + currentTime;
                PlayBackPreciseUtil.preciseSeekToTime(indexOfChannel, strings[0], DateUtils.getTimeBySeconds(seekSeconds, "%02d:%02d:%02d"), 3);
                handler.sendEmptyMessageDelayed(MANUL_SEEK_FINISH,200);
            }
        });

        closeDetailIV.setOnClickListener(mOnClickListener);
        playSurfaceView.setOnClickListener(mOnClickListener);
        detailBtn.setOnClickListener(mOnClickListener);
        closeIV.setOnClickListener(mOnClickListener);
        playIV.setOnClickListener(mOnClickListener);
        soundIV.setOnClickListener(mOnClickListener);
        fullIV.setOnClickListener(mOnClickListener);
        lastIV.setOnClickListener(mOnClickListener);
        nextIV.setOnClickListener(mOnClickListener);
        pauseIV.setOnClickListener(mOnClickListener);
        faceSearchFaceBtn.setOnClickListener(mOnClickListener);

        soundHorIV.setOnClickListener(mOnClickListener);
        fullHorIV.setOnClickListener(mOnClickListener);
        lastHorIV.setOnClickListener(mOnClickListener);
        nextHorIV.setOnClickListener(mOnClickListener);
        pauseHorIV.setOnClickListener(mOnClickListener);
        faceSearchFaceHorBtn.setOnClickListener(mOnClickListener);


        // The surface can be recreated while the dialog is open, for example when the view is
        // hidden and shown again or on rotation. The channel's output follows these callbacks.
        holder = playSurfaceView.getHolder();
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                MyLog.e(TAG, "surfaceCreated");
                // Hands each new surface to the channel so that decoded video is drawn on it.
                FunctionUtil.resumeSurface(indexOfChannel, holder.getSurface());
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                MyLog.e(TAG, "surfaceChanged");
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                MyLog.e(TAG, "surfaceDestroyed");
                // Detaches the channel from the surface that is going away.
                FunctionUtil.pauseSurface(indexOfChannel);
            }
        });

        try{
            // The snapshot is cached as faceCachePath plus the detection id plus .jpg. It is
            // decoded from Base64 only when the file does not exist yet, so opening the same
            // record again reads the file.
            String imageFilePath = faceCachePath + faceDetBean.getFaceDetID() + fileType;
            File imageFile = new File(imageFilePath);
            if (!imageFile.exists()) {
                byte[] buffer = Base64Utils.decode(faceDetBean.getJpegBase64());
                imageFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(imageFile);
                try {
                    fos.write(buffer);
                } finally {
                    fos.close();
                }
            }
            // Any exception while writing or decoding the file is printed, and the snapshot view
            // stays empty. The dialog still opens.
            Bitmap faceBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            faceImageView.setImageBitmap(faceBitmap);
        }catch (Exception e){
            e.printStackTrace();
        }

        // A new Dialog is built on every call and the field is replaced. The button handlers
        // dismiss the dialog and set the field to null.
        faceDetectDetailDialog = new Dialog(this);
        faceDetectDetailDialog.setCanceledOnTouchOutside(false);
        Window window = faceDetectDetailDialog.getWindow();
        window.setContentView(contentView);
        window.setBackgroundDrawable(new BitmapDrawable());
        if(fullScreen ){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            Display d = getWindowManager().getDefaultDisplay();  //定义获取窗口大小的类
            //得到当前的参数
            android.view.WindowManager.LayoutParams p = faceDetectDetailDialog.getWindow().getAttributes();
            //定义获得窗口分辨率的类，这个是API 17增加的内容，在旧版本中会报错
            Point pt = new Point();
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1){
                getWindowManager().getDefaultDisplay().getRealSize(pt);  //h获取高尺寸（包括虚拟功能键高度）
            }
            int widthPixels = pt.x;    //获得屏幕宽度值
            int heightPixels = pt.y;        //获得屏幕高度值
            MyLog.e(TAG,"barHeight="+BaseFaceActivity.getCurrentNavigationBarHeight(this)+";mScreenHeight="+mScreenHeight+";x="+widthPixels);

            p.height = d.getHeight();
            p.width = d.getWidth();
            faceDetectDetailDialog.getWindow().setAttributes(p);  //设置生效
        }else{
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //得到当前的参数
            android.view.WindowManager.LayoutParams p = faceDetectDetailDialog.getWindow().getAttributes();
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            p.width = mScreenWidth;
            faceDetectDetailDialog.getWindow().setAttributes(p);  //设置生效
        }
        // Every dismissal stops playback, including the close button and the face search button.
        faceDetectDetailDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                stopPlay();
            }
        });
        // The dialog cannot be cancelled by back or by an outside tap. It closes only through the
        // close button or the search button.
        faceDetectDetailDialog.setCancelable(false);
        faceDetectDetailDialog.show();
    }

    /**
     * One listener serves the portrait and the landscape controls and tells them apart by view id.
     * Several branches share the pause, resume and start steps with startPlay and stopPlay.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Opens the detail panel sized to its mode: mScreenWidth tall in full screen,
            // otherwise 312 dp when the search button is shown and 267 dp when it is not.
            if(view.getId() == R.id.detail_btn){
                if(fullScreen) {
                    userDetailLayout.getLayoutParams().height = mScreenWidth;
                }else {
                    if(faceSearchFaceBtn.getVisibility() == View.VISIBLE){
                        userDetailLayout.getLayoutParams().height = ScreenUtil.dp2px(312);
                    }else {
                        userDetailLayout.getLayoutParams().height = ScreenUtil.dp2px(267);
                    }
                }
                userDetailLayout.setVisibility(View.VISIBLE);
            }else if(view.getId() == R.id.close_imageview ){
                if(fullScreen){
                    fullScreen = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                // Dismissing the dialog triggers stopPlay through the dismiss listener. Setting
                // the field to null makes resizeDialog skip its work afterwards.
                if(faceDetectDetailDialog != null){
                    if(faceDetectDetailDialog.isShowing()){
                        faceDetectDetailDialog.dismiss();
                        faceDetectDetailDialog = null;
                    }
                }
            }else if(view.getId() == R.id.play_imageview ){
                MyLog.e(TAG,"isPaused="+isPaused+"---00000");
                // The centre icon resumes a paused play. When nothing is paused, it starts
                // playback only if no video has arrived yet, so a second tap during loading does
                // nothing.
                if(isPaused){
                    isPaused = false;
                    playIV.setVisibility(View.GONE);
                    pauseIV.setImageResource(R.drawable.ic_face_pause);
                    pauseHorIV.setImageResource(R.drawable.ic_face_pause_hor);

                    FunctionUtil.resumeSurface(indexOfChannel, holder.getSurface());
                    PlayBackUtil.goonRemotePlay(indexOfChannel, 1, 3);

                } else{
                    if(!isPlayingFile) {
                        startPlay(faceDetBean);
                    }
                }
            }else if (view.getId() == R.id.full_imageview || view.getId() == R.id.full_imageview_hor){
                MyLog.e(TAG,"33-mScreenWidth="+mScreenWidth+";mScreenHeight="+mScreenHeight+";fullScreen="+fullScreen);
                // Only the orientation is requested here. The layout changes when
                // onConfigurationChanged calls resizeDialog.
                if(fullScreen) {
                        fullScreen = false;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }else{
                    fullScreen = true;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

            } else if(view.getId() == R.id.last_imageview || view.getId() == R.id.last_imageview_hor){
                // The selection flag moves to the previous record and playback restarts on it. At
                // index 0 nothing moves, but the list is still refreshed. mAdapter must be set
                // before this runs.
                if(faceDetBeanIndex > 0 ){
                    faceDetBeanIndex--;
                    faceDetBean.setSelected(false);
                    faceDetBean = faceDetBeanArrayList.get(faceDetBeanIndex);
                    faceDetBean.setSelected(true);
                    stopPlay();
                    startPlay(faceDetBean);
                }
                mAdapter.notifyDataSetChanged();
            }else if(view.getId() == R.id.pause_imageview || view.getId() == R.id.pause_imageview_hor){
                // Taps are ignored while the connecting overlay is visible, so the first play
                // cannot be paused or restarted before video arrives.
                if (connectingLayout.getVisibility() == View.VISIBLE) {
                    return;
                }

                MyLog.e(TAG,"isPaused="+isPaused+"---000001111");
                if(isPaused){
                    isPaused = false;
                    playIV.setVisibility(View.GONE);
                    pauseIV.setImageResource(R.drawable.ic_face_pause);
                    pauseHorIV.setImageResource(R.drawable.ic_face_pause_hor);

                    FunctionUtil.resumeSurface(indexOfChannel, holder.getSurface());
                    PlayBackUtil.goonRemotePlay(indexOfChannel, 1, 3);

                } else{
                    // Pausing happens only while video is playing: the surface is detached and
                    // remote play is paused. If nothing is playing, this button starts playback
                    // instead.
                    if(isPlayingFile) {
                        isPaused = true;
                        playIV.setVisibility(View.VISIBLE);
                        pauseIV.setImageResource(R.drawable.ic_face_play);
                        pauseHorIV.setImageResource(R.drawable.ic_face_play_hor);

                        FunctionUtil.pauseSurface(indexOfChannel);
                        PlayBackUtil.pauseRemotePlay(indexOfChannel, 3);
                    }else {
                        startPlay(faceDetBean);
                    }
                }
            } else if(view.getId() == R.id.next_imageview || view.getId() == R.id.next_imageview_hor){
                // Same as previous but moves forward. At the last index only the list is
                // refreshed.
                if(faceDetBeanIndex < faceDetBeanArrayList.size() -1){
                    faceDetBeanIndex++;
                    faceDetBean.setSelected(false);
                    faceDetBean = faceDetBeanArrayList.get(faceDetBeanIndex);
                    faceDetBean.setSelected(true);
                    stopPlay();
                    startPlay(faceDetBean);
                }
                mAdapter.notifyDataSetChanged();
            } else if (view.getId() == R.id.face_search_button || view.getId() == R.id.face_search_button_hor) {
                // Search is blocked while the detail panel is open. Otherwise the screen returns
                // to portrait, the dialog is dismissed so that playback stops, and the search
                // screen opens for this record.
                if (userDetailLayout.getVisibility() == View.VISIBLE) {
                    return;
                }
                if(fullScreen){
                    fullScreen = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                if(faceDetectDetailDialog != null ){
                    faceDetectDetailDialog.dismiss();
                    faceDetectDetailDialog = null;
                }

                Intent intent = new Intent();
                intent.setClass(BaseFaceActivity.this, JVFaceSearchActivity.class);

                intent.putExtra("connectIndex", connectIndex);
                intent.putExtra("faceDetID", faceDetBean.getFaceDetID());
                intent.putExtra("faceDetTime", faceDetBean.getFaceDetTime());
                intent.putExtra("faceCachePath", faceCachePath);
                // The search screen receives the record's id, its detection time, its channel, the
                // cache folder, the login values and a fixed similarity of 90.
                intent.putExtra("similarity", 90);

                intent.putExtra("devUser", devUser);
                intent.putExtra("devPwd", devPwd);
                intent.putExtra("channelId", faceDetBean.getChannelId());
                BaseFaceActivity.this.startActivity(intent);
            }else if (view.getId() == R.id.play_surfaceview ){
                if(userDetailLayout.getVisibility() == View.VISIBLE){
                    return;
                }
                // While the snapshot is still visible, a tap toggles only the overlay, the detail
                // button and the close icon. During video the tap also toggles the control bar for
                // the current orientation.
                if(faceImageView.getVisibility() == View.VISIBLE){
                    if(playFunctionView.getVisibility() == View.VISIBLE){
                        playFunctionView.setVisibility(View.GONE);
                        detailBtn.setVisibility(View.GONE);
                        closeIV.setVisibility(View.GONE);
                    } else{
                        playFunctionView.setVisibility(View.VISIBLE);
                        detailBtn.setVisibility(View.VISIBLE);
                        closeIV.setVisibility(View.VISIBLE);
                    }
                }else {
                    if(playFunctionView.getVisibility() == View.VISIBLE){
                        playFunctionView.setVisibility(View.GONE);
                        detailBtn.setVisibility(View.GONE);
                        closeIV.setVisibility(View.GONE);

                        if (fullScreen) {
                            playFunctionHorLayout.setVisibility(View.GONE);
                        } else {
                            playFunctionVerLayout.setVisibility(View.GONE);
                        }
                    } else{
                        playFunctionView.setVisibility(View.VISIBLE);
                        detailBtn.setVisibility(View.VISIBLE);
                        closeIV.setVisibility(View.VISIBLE);
                        if (fullScreen) {
                            playFunctionHorLayout.setVisibility(View.VISIBLE);
                        } else {
                            playFunctionVerLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }else if (view.getId() == R.id.close_detail_imageview ){
                // Hides the detail panel and puts back its default height: mScreenWidth in full
                // screen, 267 dp in portrait.
                if(fullScreen){
                    userDetailLayout.getLayoutParams().height = mScreenWidth ;
                    userDetailLayout.setVisibility(View.GONE);
                }else {
                    userDetailLayout.getLayoutParams().height = ScreenUtil.dp2px(267);
                    userDetailLayout.setVisibility(View.GONE);
                }
            }else if (view.getId() == R.id.sound_imageview || view.getId() == R.id.sound_imageview_hor){
                // Sound toggles only while not paused and after playback has opened (callback 8).
                // Opening also resumes audio on the channel.
                if(isPaused){
                    return;
                }
                if(isPlayBackConnected) {
                    if (isSoundOpen) {
                        isSoundOpen = false;
                        soundIV.setImageResource(R.drawable.ic_face_sound_close);
                        soundHorIV.setImageResource(R.drawable.ic_face_sound_close_hor);
                        FunctionUtil.closeSound(indexOfChannel);
                    } else {
                        isSoundOpen = true;
                        soundIV.setImageResource(R.drawable.ic_face_sound_open);
                        soundHorIV.setImageResource(R.drawable.ic_face_sound_open_hor);

                        FunctionUtil.openSound(indexOfChannel);//播放历史语音
                        FunctionUtil.resumeAudio(indexOfChannel);
                    }
                }
            }
        }
    };

    /**
     * 开始播放视频
     * @param faceDetBean
     */
    public void startPlay(FaceDetBean faceDetBean){
        // isPlayingFile stays false until the first I-frame. A pause left from the last play is
        // resumed first, so the new play does not start in the paused state.
        isPlayingFile = false;
        if(isPaused){
            isPaused = false;
            playIV.setVisibility(View.GONE);
            pauseIV.setImageResource(R.drawable.ic_face_pause);
            pauseHorIV.setImageResource(R.drawable.ic_face_pause_hor);

            FunctionUtil.resumeSurface(indexOfChannel, holder.getSurface());
            PlayBackUtil.goonRemotePlay(indexOfChannel, 1, 3);

        }

        // Resetting also empties firstTimeStr, so the next I-frame sets the time baseline for this
        // record.
        resetSeekBar();

        if (fullScreen) {
            playFunctionHorLayout.setVisibility(View.VISIBLE);
        } else {
            playFunctionVerLayout.setVisibility(View.VISIBLE);
        }

        // The connecting overlay stays visible until the first I-frame hides it. The snapshot is
        // swapped for the video surface.
        connectingLayout.setVisibility(View.VISIBLE);
        playIV.setVisibility(View.GONE);
        pauseIV.setImageResource(R.drawable.ic_face_pause);
        pauseHorIV.setImageResource(R.drawable.ic_face_pause_hor);

        faceImageView.setVisibility(View.GONE);
        playSurfaceView.setVisibility(View.VISIBLE);

        // The detection time is cut at its first "." and split on a space. split[0] is the date
        // part and split[1] the time part, and a value lacking either throws here.
        String[] split = faceDetBean.getFaceDetTime().substring(0, faceDetBean.getFaceDetTime().indexOf(".")).split(" ");
        // An open playback is only moved to the new time. Otherwise remote play is enabled, the
        // surface is attached and playback opens at the time on the 1-based channel, channelId +
        // 1.
        if(isPlayBackConnected){
            PlayBackPreciseUtil.preciseSeekToTime(indexOfChannel, split[0], split[1], 3);
        }else {
            PlayBackUtil.enableRemotePlay(indexOfChannel, true);

            FunctionUtil.resumeSurface(indexOfChannel, holder.getSurface());

            PlayBackPreciseUtil.precisePlayAtTime(indexOfChannel, faceDetBean.getChannelId() + 1, split[0], split[1], 3);
        }
    }

    /**
     * 重置滚动条
     */
    public void resetSeekBar(){
        // Sets both bars and both labels to 0 and empties firstTimeStr.
        currentTime = 0;
        firstTimeStr = "";
        currentTimeTV.setText(String.format("00:%02d", 0));
        currentTimeHorTV.setText(String.format("00:%02d/", currentTime));

        playSeekBar.setProgress(currentTime);
        playHorSeekBar.setProgress(currentTime);
    }

    /**
     * 停止播放
     */
    public void stopPlay() {
        // Called on dismiss, on previous and next, and when the 30-second limit is passed. It
        // always resets the controls to their stopped state, whatever state it finds them in.
        isPlayingFile = false;
        resetSeekBar();

        // The sound is closed on the device only if it was open, but the icons are always set to
        // closed.
        if(isSoundOpen) {
            isSoundOpen = false;
            FunctionUtil.closeSound(indexOfChannel);
        }
        soundIV.setImageResource(R.drawable.ic_face_sound_close);
        soundHorIV.setImageResource(R.drawable.ic_face_sound_close_hor);

        // The pause flag is cleared without resuming the surface. startPlay attaches the surface
        // again when it opens playback.
        if(isPaused){
            isPaused = false;
        }
        pauseIV.setImageResource(R.drawable.ic_face_play);
        pauseHorIV.setImageResource(R.drawable.ic_face_play_hor);
        playIV.setVisibility(View.VISIBLE);

        // Marking playback as closed makes the next startPlay open a new playback instead of
        // seeking in the old one.
        isPlayBackConnected = false;
        PlayBackPreciseUtil.preciseStopPlay(indexOfChannel, 3);
        PlayBackUtil.enableRemotePlay(indexOfChannel, false);
    }

    /**
     * Returns 0 when the bar is not shown. Otherwise it returns the height from the system
     * dimension.
     */
    public static int getCurrentNavigationBarHeight(Activity activity) {
        return isNavigationBarShown(activity) ? getNavigationBarHeight(activity)
                : 0;
    }

    /**
     * Looks for the system navigationBarBackground view in the activity's window. No such view
     * means false, and a GONE or INVISIBLE view also means false.
     */
    public static boolean isNavigationBarShown(Activity activity) {
        // 判断是否存在NavigationBar
        View view = activity.findViewById(android.R.id.navigationBarBackground);
        if (view == null) {
            return false;
        }
        int visibility = view.getVisibility();
        return visibility != View.GONE && visibility != View.INVISIBLE;
    }

    /**
     * Reads the platform dimension navigation_bar_height. If the resource is not found it returns
     * 0. The value does not depend on whether the bar is visible.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }
    /**
     * Maps 0 to unknown, 1 to male and 2 to female as localized text. Any other value gives an
     * empty string.
     */
    public String getGenderStr(int gender){
        String genderStr = "";
        switch (gender){
            case 0:
                genderStr = getResources().getString(R.string.face_gender_unknow);
                break;
            case 1:
                genderStr = getResources().getString(R.string.face_gender_male);
                break;
            case 2:
                genderStr = getResources().getString(R.string.face_gender_female);
                break;
        }
        return genderStr;
    }

    /**
     * Reverse of getGenderStr, comparing against the localized strings without case. Null and any
     * other text, including the unknown text, give -1 rather than 0.
     */
    public int getGenderInt(String genderStr){
        int gender = -1;
        if(genderStr == null){
            return gender;
        }
        if(genderStr.equalsIgnoreCase(getResources().getString(R.string.face_gender_male))){
            gender = 1;
        }else if(genderStr.equalsIgnoreCase(getResources().getString(R.string.face_gender_female))){
            gender = 2;
        }
        return gender;
    }

    /**
     * Glide allows clearMemory only on the main thread. Called from another thread, this method
     * does nothing.
     */
    public void clearImageMemoryCache(Context context) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) { //只能在主线程执行
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Glide's clearDiskCache must not run on the main thread. From the main thread it is started
     * on a new thread and the method returns at once. From any other thread it runs in place.
     */
    public void clearImageDiskCache(Context context) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear search that returns the first record with the given detection id. It returns null
     * when the list is null, empty or has no match.
     */
    public FaceDetBean getFaceBeanByFaceDecId(int faceDetId){
        if(faceDetBeanArrayList != null ){
            if(faceDetBeanArrayList.size() > 0){
                int size = faceDetBeanArrayList.size();
                FaceDetBean temp = null;
                for(int i = 0; i < size ; i++  ){
                    if(faceDetId == faceDetBeanArrayList.get(i).getFaceDetID()){
                        temp = faceDetBeanArrayList.get(i);
                        return  temp;
                    }
                }
            }
        }
        return null;
    }

    /**
     * String str = "你好，设备搜索设备搜索；london，最新版本；";
     * getStrByByteLength(str,63);
     *
     * @param str
     * @param byteLength
     * @return
     */
    public String getStrByByteLength(String str,int byteLength) {
        // Returns the longest prefix whose default-charset bytes fit in byteLength. Each pass
        // encodes the prefix again. With UTF-8, "aé" and 2 give "a", because "é" takes 2 bytes and
        // "aé" takes 3.
        String temp = "";
        try {
            /**判断遍历的长度跟截取字符个数比较**/
            for(int i = 0; i <= str.length(); i++) {
                String sub = str.substring(0, i);
                int length = sub.getBytes(Charset.defaultCharset()).length;
                // If the prefix no longer fits, the previous one is returned. A negative limit
                // gives "" at once. A null string throws, and the catch returns "".
                if(length > byteLength){
                    return temp;
                }
                temp = sub;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }
}

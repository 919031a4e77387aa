/*
 * Drives the capture and recording controls of a video playback screen and shows the result in a
 * popup strip. record and capture call FunctionUtil on a channel after checking storage permission
 * and free space. While a recording runs, a Timer counts seconds and posts them to the handler as
 * WHAT_PLAY_UPDATE_RECORDING messages, and updateRecordCount draws each count. showCaptureLayout
 * fills the popup from the saved file and places it with popCaptureWindow, which needs
 * setAnchorView to have been called first. The same MediaPlayer plays the shutter sound on every
 * capture and is released in freeMe.
 */
package com.dratelor.play2.ui;

import android.Manifest;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draneto.CloudSee.play2.R;
import com.dratelor.SelfConsts;
import com.dratelor.base.utils.CommonPermissionUtils;
import com.dratelor.base.utils.DateUtils;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.SuperCommonUtils;
import com.dratelor.base.utils.SuperFileUtils;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.encode.FunctionUtil;
import com.dratelor.play.tools.PlaySettings;
import com.dratelor.play2.base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base activity whose onClick, onNotify and onHandler do nothing here, so routing handler messages
 * such as WHAT_PLAY_UPDATE_RECORDING to updateRecordCount happens outside these methods.
 */
public class PlayActivity extends BaseActivity {

    private static final String TAG = "PlayActivity";

    //视频播放界面高宽比
    public static float viewPortion = 0.8f;

    public static final int WHAT_PLAY_UPDATE_RECORDING  = 2;//更新录制时长
    /**
     * Compared in record against elapsed milliseconds, so recordings shorter than 3 seconds are
     * discarded.
     */
    public static final float recordMinTime = 3000;//最小录制时长

    protected boolean isApMode = false;
    protected String apDevNumber = "";

    public MediaPlayer mediaPlayer;
    public RelativeLayout.LayoutParams reParamsVer;
    public RelativeLayout.LayoutParams reParamsHor;
    public RelativeLayout.LayoutParams reParamsVerMargin50;
    public Configuration playConfiguration;
    public View anchorView;//分享弹框的锚点View

    public int videoEncType = 0;// 视频加密类型

    public FrameLayout adview_containner;

    protected PopupWindow capturePopupWindow;
    protected ImageView shareCaptureImg;
    protected ImageView shareImg;
    protected TextView shareCaptureTV;
    public LinearLayout recordingLayout;
    public TextView recordingTimeTV;//录制时长
    public ImageView recordingPointImg;//录制闪动标识

    /**
     * Holds a still frame taken when a recording stops; loadImageBitmap shows this file instead of
     * any .mp4 path.
     */
    public String captureTemPath = SelfConsts.APP_PATH + "tempCapture.jpg";

    public boolean recording = false;//正在录像
    public boolean isPlayingAudio = false;//正在语音监听播放

    /**
     * Path returned by FunctionUtil.startRecord; used to delete a too-short recording or to fill
     * the popup.
     */
    private String recordingFileName = "";//当前录制的文件名
    /**
     * Incremented on the Timer thread and reset to 0 by stopRecordCount.
     */
    private int recordedTime = 0;//已录制时长 单位秒
    private Timer recordingTimer = null;
    private TimerTask recordingTask = null;
    private long recordStartTime = 0;//录制开始的时间戳
    public int playViewHeight = 300;//视频画面高度

    @Override
    protected void initUi() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // One player is kept for the activity; prepareAndPlay resets it before each sound.
        mediaPlayer = new MediaPlayer();
        reParamsVer = new RelativeLayout.LayoutParams(mScreenWidth, (int)(mScreenWidth * viewPortion));//竖屏
        // Landscape parameters swap the two screen dimensions: width takes mScreenHeight and
        // height takes mScreenWidth.
        reParamsHor = new RelativeLayout.LayoutParams(mScreenHeight, mScreenWidth);//横屏
        playConfiguration = getResources().getConfiguration();
        initCapturePopuptWindow();
    }

    @Override
    protected void initSettings() {

    }

    @Override
    protected void saveSettings() {

    }

    @Override
    protected void freeMe() {
        // Release errors are only logged, so teardown continues.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onNotify(int what, int arg1, int arg2, Object obj) {

    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {

    }

    /**
     * Toggles audio monitoring from the isPlayingAudio flag alone and returns true only when
     * monitoring was just switched on.
     */
    public boolean sound(int channel) {
        /*
		 * 播放状态下，点击的是 关闭声音
		 */
        boolean isSoundOpen = true;
        if (isPlayingAudio) {
            // 关闭监听
            FunctionUtil.closeSound(channel);
            MyLog.e("isSoundOpen", "关闭监听");
            isPlayingAudio = false;
            isSoundOpen = false;
        } else {
            // 打开监听
            FunctionUtil.openSound(channel);
            MyLog.e("isSoundOpen", "开启监听");
            isPlayingAudio = true;
        }
        return isSoundOpen;
    }

    /**
     * Toggles recording and returns the new recording state. It returns false after asking for the
     * permission with request code 123, and returns the unchanged state when hasSDCard fails.
     */
    public boolean record(int channel, int chn, boolean showCapture) {
        MyLog.e("8888888888", "startRecord--Enter,recording=" + recording);
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        //检测是否包含指定权限
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            String names = CommonPermissionUtils.getInstance().getNameByPermissionArray(this, permissions);
            EasyPermissions.requestPermissions(this, getString(R.string.permission_request, names), 123, permissions);
            return false;
        }
        if (!hasSDCard(5, true)) {
            // 判断SD卡上是否有足够的空间
            MyLog.e(TAG, "startRecord--Result,recording=" + recording);
            return recording;
        }

        if (recording) {
            FunctionUtil.stopRecord(channel);

            recordingLayout.setVisibility(View.GONE);
            stopRecordCount();

            recording = false;

            long nowTime = System.currentTimeMillis();
            // Elapsed milliseconds, e.g. started at 10000 and stopped at 12500 gives 2500, which
            // is below 3000, so the file is deleted.
            int recordTime = (int) (nowTime - recordStartTime);
            MyLog.e("recordTime", "recordTime=" + recordTime);
            if (recordTime < recordMinTime) {
                if(showCapture){
                    ToastUtil.show(this, R.string.record_short_failed);
                }
                //手动删除
                if (!"".equalsIgnoreCase(recordingFileName)) {
                    File recordFile = new File(recordingFileName);
                    SuperFileUtils.deleteFile(recordFile);
                }
            } else {
                if(showCapture) {
                    // Drops a pending 4355 message so the 4-second delay queued by an earlier
                    // popup starts again with this one.
                    handler.removeMessages(4355);
                    // The frame must be written to captureTemPath before showCaptureLayout,
                    // because the popup thumbnail for an .mp4 is read from that file.
                    FunctionUtil.capture(channel, captureTemPath);
                    showCaptureLayout(recordingFileName);
                }
            }
        } else {
            // The start time is taken before startRecord so the minimum-length check covers the
            // whole call.
            recordStartTime = System.currentTimeMillis();
            recordingLayout.setVisibility(View.VISIBLE);

            recordingFileName = FunctionUtil.startRecord(channel);
            startRecordCount();

            recording = true;
        }
        MyLog.e(TAG, "startRecord--Result,recording=" + recording);
        return recording;
    }

    /**
     * Calling stopRecordCount first cancels any previous timer and restarts the count at 0, so
     * only one Timer ever ticks.
     */
    public void startRecordCount() {
        stopRecordCount();

        recordingLayout.setVisibility(View.VISIBLE);
        recordingTask = new TimerTask() {
            @Override
            public void run() {
                recordedTime++;
                // run executes on the Timer's own thread, so the count goes through the handler
                // instead of touching views directly.
                handler.sendMessage(handler.obtainMessage(WHAT_PLAY_UPDATE_RECORDING, recordedTime, 0, null));
            }
        };

        recordingTimer = new Timer();
        // Zero delay makes the first tick run at once, so the first message carries 1 and each
        // later one arrives about a second after the previous.
        recordingTimer.schedule(recordingTask, 0, 1000);
    }

    /**
     * Sets view text and visibility, so it has to run on the UI thread, as Android views require.
     */
    public void stopRecordCount() {
        recordedTime = 0;

        recordingTimeTV.setText("00:00:00");
        recordingLayout.setVisibility(View.GONE);
        if (recordingTimer != null) {
            recordingTimer.cancel();
            recordingTimer = null;
        }

        if (recordingTask != null) {
            recordingTask.cancel();
            recordingTask = null;
        }
    }

    public void updateRecordCount(int seconds) {
        // Odd seconds show the dot and even seconds hide it, so it blinks with a two-second
        // period.
        if (seconds % 2 == 1) {
            recordingPointImg.setVisibility(View.VISIBLE);
        } else {
            recordingPointImg.setVisibility(View.INVISIBLE);
        }

        if (PlaySettings.getInstance().isDebugMode()) {

            // Debug mode appends "-" and the encryption type to the time, e.g. "00:00:07-2".
            recordingTimeTV.setText(DateUtils.getTimeBySeconds(seconds, "%02d:%02d:%02d") + "-" + videoEncType);
        } else {
            recordingTimeTV.setText(DateUtils.getTimeBySeconds(seconds, "%02d:%02d:%02d"));
        }
    }

    /**
     * The popup width is the long screen side in landscape and the short side otherwise, and its
     * height is R.dimen.height_60. The false argument leaves it unfocusable, so the activity keeps
     * key input.
     */
    protected void initCapturePopuptWindow() {
        View shareView = LayoutInflater.from(this).inflate(R.layout.captureing_layout, null);
        shareCaptureImg = (ImageView) shareView.findViewById(R.id.share_capture_img);
        shareCaptureTV = (TextView) shareView.findViewById(R.id.share_capture_textview);
        shareImg = (ImageView) shareView.findViewById(R.id.share_img);
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            capturePopupWindow = new PopupWindow(shareView, mScreenHeight, getResources().getDimensionPixelSize(R.dimen.height_60), false);
        } else {
            capturePopupWindow = new PopupWindow(shareView, mScreenWidth, getResources().getDimensionPixelSize(R.dimen.height_60), false);
        }
        capturePopupWindow.setTouchable(true);
        capturePopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets every touch reach the popup's own views.
                return false;
            }
        });
        capturePopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_transparent));
    }

    /**
     * 弹出抓拍、录制的内容的Popup
     *
     */
    public void popCaptureWindow() {
        // When no popup exists, this call only creates it and does not show it; the next call
        // shows it.
        if (capturePopupWindow != null) {
            //未展开时才显示
            if (!capturePopupWindow.isShowing()) {
                int[] location = new int[2];
                anchorView.getLocationOnScreen(location);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // Landscape places the strip at the bottom-left, raised by its own height.
                    capturePopupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.LEFT, 0, getResources().getDimensionPixelSize(R.dimen.height_60));
                } else {
                    // Portrait aligns the strip's bottom with the video's bottom: anchor y 200,
                    // playViewHeight 864 and a strip of 180 px give y = 884.
                    capturePopupWindow.showAtLocation(anchorView,
                            Gravity.TOP | Gravity.LEFT, location[0],
                            playViewHeight - getResources().getDimensionPixelSize(R.dimen.height_60) + location[1]);
                }
            }
        } else {
            initCapturePopuptWindow();
        }
        // Resizing runs even when the popup is already showing, so a rotation picks up the new
        // width.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            capturePopupWindow.update(mScreenHeight, getResources().getDimensionPixelSize(R.dimen.height_60));
        } else {
            capturePopupWindow.update(mScreenWidth, getResources().getDimensionPixelSize(R.dimen.height_60));
        }
    }

    public void dismissCaptureWindow() {
        // Dismiss errors are only logged, so callers never see an exception from here.
        try {
            if (null != capturePopupWindow && capturePopupWindow.isShowing()) {
                capturePopupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * showCaptureLayout:显示分享/截图界面 <br/>
     *
     */
    public void showCaptureLayout(final String mediaPath) {
        // A null or empty path does nothing: no popup and no delayed message.
        if (mediaPath != null && !"".equalsIgnoreCase(mediaPath)) {

            // Passing -1 decodes the image at full size.
            shareCaptureImg.setImageBitmap(loadImageBitmap(mediaPath, -1));

            if (mediaPath.endsWith(".mp4")) {
                //获取视频时长和文件大小
                int videoLongTime = SuperCommonUtils.getVideoLongTime(mediaPath);
                long fileSize = SuperFileUtils.getFileSize(mediaPath);
                if (PlaySettings.getInstance().isDebugMode()) {

                    ToastUtil.show(this, "videoEncType=" + videoEncType + ";during=" + videoLongTime + ";size=" + fileSize);
                }
                // A video is shareable only when both its length and its file size are under the
                // limits.
                if (videoLongTime < SelfConsts.SHARE_VIDEO_MAX_LENGTH && fileSize < SelfConsts.SHARE_VIDEO_MAX_SIZE) {
                    shareImg.setVisibility(View.VISIBLE);
                } else {
                    shareImg.setVisibility(View.GONE);
                }
            } else {//抓拍，总是可以分享
                shareImg.setVisibility(View.VISIBLE);
            }
            // Applied last so it overrides both cases above; INVISIBLE keeps the icon's space in
            // the layout.
            if(isApMode) {//AP模式下不可分享
                shareImg.setVisibility(View.INVISIBLE);
            }

            File mediaFile = new File(mediaPath);
            shareCaptureTV.setText(mediaFile.getName());
            // The label shows only the file name, while the tag keeps the full path for whoever
            // reads it later.
            shareCaptureTV.setTag(mediaPath);
            popCaptureWindow();
            // Queues message 4355 four seconds after the popup appears; record and capture remove
            // it before showing a new popup.
            handler.sendEmptyMessageDelayed(4355, 4000);
        }
    }

    /**
     * loadImageBitmap: 加载本地图片，视频文件使用临时截图. <br/>
     *
     */
    public Bitmap loadImageBitmap(String path, int sampleSize) {

        Bitmap bitmap = null;

        // Videos are not decoded; the frame saved at captureTemPath stands for them.
        if (path.endsWith(".mp4")) {
            path = captureTemPath;
        }
        MyLog.e("loadImageBitmap--from-local", path);
        // Any value other than -1 is used as inSampleSize, e.g. 4 decodes a quarter of the width
        // and height. decodeFile yields null when the file cannot be decoded.
        if (-1 == sampleSize) {
            bitmap = BitmapFactory.decodeFile(path);
        } else {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = sampleSize;
            bitmap = BitmapFactory.decodeFile(path, opts);
        }

        return bitmap;
    }

    /**
     * Uses the same permission and free-space checks as record, but a refusal returns silently
     * with no result.
     */
    public void capture(int channel) {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        //检测是否包含指定权限
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            String names = CommonPermissionUtils.getInstance().getNameByPermissionArray(this, permissions);
            EasyPermissions.requestPermissions(this, getString(R.string.permission_request, names), 123, permissions);
            return;
        }
        if (!hasSDCard(5, true)) {
            // 判断SD卡上是否有足够的空间
            return;
        }
        String result = FunctionUtil.capture(channel);
        // An empty path from FunctionUtil.capture means the capture failed; on success the shutter
        // sound plays before the popup is shown.
        if (!"".equalsIgnoreCase(result)) {
            prepareAndPlay(this, mediaPlayer, true);
            handler.removeMessages(4355);
            showCaptureLayout(result);
        } else {
            ToastUtil.show(this, getResources().getString(R.string.capture_error));
        }
    }

    /**
     * 权限被拒绝时提示
     */
    @Override
    public void onPermissionsSingleDenied(String permissionName, List<String> requestPermissionsCode) {
        ToastUtil.show(this, getString(R.string.permission_denied), Toast.LENGTH_SHORT);
    }


    @Override
    public void onWorksWhenPermissionsDenied(String permissionName, List<String> requestPermissionsCode) {
        super.onWorksWhenPermissionsDenied(permissionName, requestPermissionsCode);
        ToastUtil.show(this, getString(R.string.permission_denied_forever, permissionName), Toast.LENGTH_SHORT);
    }

    /**
     * Plays the bundled capture.wav asset only when canRecord is true. IOException is logged and
     * ignored; other exceptions propagate.
     */
    public static void prepareAndPlay(Context context,final MediaPlayer player, boolean canRecord) {
        if (canRecord) {
            try {
                AssetFileDescriptor afd = context.getAssets().openFd("capture.wav");
                try {
                    // Resetting first lets the same player be loaded again after an earlier sound.
                    player.reset();
                    player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                } finally {
                    // The asset descriptor is closed in finally once setDataSource has returned,
                    // before prepare runs.
                    afd.close();
                }
                player.prepare();
                player.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        // 按屏幕宽度和 6.4:1 的宽高比计算横幅广告位尺寸
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        // For a 1080 px wide screen, 1080 / 6.4 = 168.75 rounds to a height of 169 px.
        return new FrameLayout.LayoutParams(screenSize.x,
                Math.round(screenSize.x / 6.4f));
    }

    int dip2px(Context context, float dipValue){
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to the nearest pixel, e.g. 16 dp at
        // density 2.75 is 44.5 and becomes 44.
        return (int)(dipValue * scale + 0.5f);
    }

    /**
     * Must be called before popCaptureWindow shows the popup, because that method reads
     * anchorView's screen position without a null check.
     */
    public void setAnchorView(View anchorView, int playViewHeight) {
        this.anchorView = anchorView;
        this.playViewHeight = playViewHeight;
    }


}

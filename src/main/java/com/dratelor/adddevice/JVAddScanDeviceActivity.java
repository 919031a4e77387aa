/*
 * Scans device QR codes with the camera, or decodes a QR image picked from the gallery and then
 * cropped, and routes the decoded text to the next add-device screen. Camera results arrive in
 * handleResult. Gallery results go through onActivityResult, which saves the cropped bitmap to a
 * fixed file and queues mQRCodeDecodeTask in the background. Both paths end in dealResult, which
 * parses serial (SN=) and config type (CT=) fields and, depending on addWay from the launching
 * intent, opens the wired or Wi-Fi add screen, calls the sharing API, or shows a toast and resumes
 * the preview. isLocked keeps onResume and onPause from restarting or stopping the camera while
 * the picker-and-crop round trip is in progress.
 */
package com.dratelor.adddevice;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.ui.RootActivity;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.BackgroundHandler;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.QRCodeDecoder;
import com.dratelor.base.utils.SimpleTask;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.base.web.WebApi;
import com.dratelor.bean.ComponentEvent;
import com.dratelor.bean.DeviceEvent;
import com.dratelor.commons.RegularUtil;
import com.dratelor.consts.AppConsts;
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.https.HttpsErrorUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 智能配置-扫码添加
 * <p/>
 * 网络添加：扫描外观二维码，获取序列号
 * <p/>
 * 局域网添加：扫描序列号二维码，获取序列号
 */
public class JVAddScanDeviceActivity extends BaseActivity implements ZBarScannerView.ResultHandler {

    private static final String TAG = "JVAddScanDeviceActivity";

    /**
     * 扫码添加之局域网添加
     */
    public static final int AddByLine = 1;
    /**
     * 扫码添加之wifi配置
     */
    public static final int AddByWlan = 2;

    /**
     * 声波配置
     */
    public static final String CONFIG_BY_SOUND_WAVE = "s";

    @BindView(R.id.topbar)
    TopBarLayout mTopBarView;

    @BindView(R.id.scan_view)
    ZBarScannerView mScannerView;

    @BindView(R.id.flash)
    ImageView mFlashBtn;

    @BindView(R.id.fileqr)
    ImageView mFileQr;

    @BindView(R.id.qr_lost_tv)
    TextView qrLostTv;

    /**
     * Written by mQRCodeDecodeTask in doInBackground and read back in its onFinish, so it only
     * holds a gallery decode result, never a camera scan.
     */
    private String mScanQRCodeResult;
    /**
     * Desired torch state; it only reaches the camera when toggleFlash runs, either from the flash
     * button or from onResume.
     */
    private boolean mFlash;
    private boolean mAutoFocus;
    /**
     * True from the moment the picked image returns until the crop activity returns or is
     * cancelled, so the camera is not restarted between the picker and the crop screen.
     */
    private boolean isLocked;

    private Vibrator mVibrator;

    /**
     * Created once in initErrorDialog; whenever it is dismissed, the camera preview is resumed.
     */
    private CustomDialog mErrorDialog;
    private CustomDialog mDownloadDialog;
    private TextView mErrorScanText;
    /**
     * Path of the saved crop that the background decode reads; it is set to the same file that
     * saveBitmap writes.
     */
    private String mQRFilePath;

    /**
     * 添加设备的方式：1、局域网添加 2、Wi-Fi添加
     */
    private int addWay = AddByLine;

    private int mCameraId = -1;

    @Override
    protected void initSettings() {
        // Needed for handleEventBus to receive ComponentEvent; the matching unregister is in
        // freeMe.
        EventBus.getDefault().register(this);

        // 获取扫码添加的方式
        addWay = getIntent().getIntExtra("addWay", AddByLine);
        // Flash starts off and autofocus on; both are applied to the scanner in onResume.
        mFlash = false;
        mAutoFocus = true;
        // Used for the 200 ms buzz in handleResult and cancelled in saveSettings.
        mVibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_add_scan_device);
        ButterKnife.bind(this);
        Drawable background = this.getResources().getDrawable(R.drawable.bg_scan_qr);
        this.getWindow().setBackgroundDrawable(background);
        mTopBarView = (TopBarLayout)findViewById(R.id.topbar);
        mTopBarView.setTopBarBackgroundResource(R.color.transparent);
        // The activity itself is passed in, and onClick below finishes when R.id.left_btn is
        // tapped.
        mTopBarView.setTopBar(R.drawable.selector_back_icon, -1, R.string.add_dev_net_qr, this);
        mTopBarView.setTitleColor(Color.WHITE);

        // On devices without a flash the toggle is hidden, so doClick never receives R.id.flash
        // there.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            mFlashBtn.setVisibility(View.GONE);
        }

        // The lost-QR link is shown for every addWay except AddByLine.
        if (addWay == AddByLine) {
            qrLostTv.setVisibility(View.GONE);
        } else {
            qrLostTv.setVisibility(View.VISIBLE);
        }

        // The error dialog is built together with the UI so mErrorScanText exists before any
        // result is handled.
        initErrorDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The gallery picker and crop screens cover this activity and trigger onPause/onResume;
        // while isLocked is set the camera is left alone.
        if (!isLocked) {
            mScannerView.setResultHandler(this);
            mScannerView.startCamera();
            mScannerView.setAutoFocus(mAutoFocus);
            // Runs after startCamera because the reopened camera does not keep the earlier torch
            // state; it also syncs the button icon.
            toggleFlash();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (!isLocked) {
            mScannerView.stopCamera();
        }
    }

    @Override
    public void onClick(View v) {
        // Handles only the top bar's left button; every other id is ignored.
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;

            default:
                break;
        }
    }

    @OnClick({R.id.flash, R.id.fileqr, R.id.qr_lost_tv})
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.flash:
                mFlash = !mFlash;
                toggleFlash();
                break;
            case R.id.fileqr:
                // Clearing mFlash without calling toggleFlash means the light comes back off when
                // onResume restarts the camera after the crop.
                mFlash = false;
                // 获取图片
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                // "image/*"指定了查看的数据类型及格式,* 表示无论是image下的什么格式都可以匹配
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // The pick is launched only if some activity can handle it; otherwise the tap does
                // nothing.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent, REQUEST_CODE);
                }
                break;
            case R.id.qr_lost_tv:
                // Opens the lost-QR help screen and closes this scanner, so going back does not
                // return here.
                Intent intt = new Intent();
                intt.setClass(this, JVAddDeviceQRLostActivity.class);
                startActivity(intt);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getTitleLayout() {
        return -1;
    }

    @Override
    protected void saveSettings() {
        // Stops any vibration still running from handleResult.
        mVibrator.cancel();
    }

    @Override
    protected void freeMe() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

        // Stops a gallery decode that may still be running in the background.
        doCancelQRCodeDecodeTask();
    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
    }

    @Override
    public void onNotify(int what, int arg1, int arg2, Object obj) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Two-step flow: REQUEST_CODE (image picked) opens the crop screen, and REQUEST_CUT (crop
        // done) saves the image and starts decoding.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    // Locks because the crop activity is about to cover this one; the camera stays
                    // untouched until the crop returns.
                    isLocked = true;
                    if (data != null) {
                        // Crops to a 300×300 square (PHOTO_CUT_SIZE) before decoding.
                        startPhotoZoom(data.getData(), PHOTO_CUT_SIZE);
                    }
                    break;
                case REQUEST_CUT:
                    // Unlocked before decoding so the next onResume restarts the camera.
                    isLocked = false;
                    if (data != null) {
                        // For the manufacturer matched here, startPhotoZoom asked the crop screen
                        // to write to uritempFile instead of returning data, so the bitmap is read
                        // back from that URI.
                        if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
                            // 小米
                            if (uritempFile != null) {
                                try {
                                    // The stream is closed in finally even if decoding throws; an
                                    // IOException shows a failure toast and break skips the
                                    // decode.
                                    InputStream in = getContentResolver().openInputStream(uritempFile);
                                    Bitmap bitmap;
                                    try {
                                        bitmap = BitmapFactory.decodeStream(in);
                                    } finally {
                                        in.close();
                                    }
                                    // 保存到sdcard
                                    saveBitmap(bitmap);
                                    mQRFilePath = AppConsts.APP_PATH + "scanqr.jpg";
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    ToastUtil.show(this, R.string.scan_qr_failed);
                                    break;
                                }
                            }
                        } else {
                            // Other devices return the cropped bitmap in the "data" extra.
                            setPicToView(data);
                        }
                        // The progress dialog is dismissed in the task's onFinish, whether the
                        // decode was cancelled or not.
                        createDialog(R.string.dialog_parse, false);
                        // The same task instance is reused for every picked image, so it is
                        // restarted before it is queued again.
                        mQRCodeDecodeTask.restart();
                        BackgroundHandler.execute(mQRCodeDecodeTask);
                    }
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancelled picker or crop unlocks the camera so onResume restarts the preview.
            isLocked = false;
        }
    }

    private void doCancelQRCodeDecodeTask() {
        mQRCodeDecodeTask.cancel();
        mQRCodeDecodeTask = null;
    }

    /**
     * onFinish always closes the parse dialog; if not cancelled, an empty result shows a failure
     * toast and any other text goes through dealResult just like a camera scan.
     */
    private SimpleTask mQRCodeDecodeTask = new SimpleTask() {
        @Override
        public void doInBackground() {
            mScanQRCodeResult = QRCodeDecoder.syncDecodeQRCode(mQRFilePath);
        }

        @Override
        public void onFinish(boolean canceled) {
            dismissDialog();
            if (!canceled) {
                if (TextUtils.isEmpty(mScanQRCodeResult)) {
                    ToastUtil.show(JVAddScanDeviceActivity.this, R.string.scan_qr_failed);
                } else {
                    dealResult(mScanQRCodeResult);
                }
            }
        }
    };

    /**
     * Keeps the button icon and the scanner's torch matching mFlash.
     */
    private void toggleFlash() {
        if (mFlash) {
            mFlashBtn.setImageResource(R.drawable.selector_light_on);
        } else {
            mFlashBtn.setImageResource(R.drawable.selector_light_off);
        }
        mScannerView.setFlash(mFlash);
    }

    /**
     * 扫瞄结果输出
     */
    @Override
    public void handleResult(Result rawResult) {
        // Buzzes for 200 ms and plays the beep from raw resources; playback errors are only
        // logged, so the scan is still processed.
        mVibrator.vibrate(200);
        try {
            // 播放提示音
            Uri uri = Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.beep);
            RingtoneManager.getRingtone(getApplicationContext(), uri).play();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String scanResult = rawResult.getContents();
        // The scanner pauses its preview after delivering a result, so every dealResult path that
        // keeps this screen open calls resumeCameraPreview.
        dealResult(scanResult);
    }

    /**
     * 通过分享码添加设备
     *
     * @param sharingStr 分享码
     */
    public void addDevByShareQRStr(String sharingStr) {
        // The share string is sent exactly as scanned (not uppercased), together with the stored
        // user token.
        MyLog.e(TAG, "addDevByShareQRStr-E:sharingStr=" + sharingStr);
        String userToken = MySharedPreference.getString("user_token");
        HttpsApiImpl.getInstance().addDeviceByShare(
                userToken,
                sharingStr,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        Log.i("LOOOG_DEVICE", "addDeviceByShare-result jsonObject:" + jsonObject);
                        // sdkec 0 means success: a DeviceEvent(14) is posted, a success toast is
                        // shown, and the screen closes.
                        int sdkec = jsonObject.optInt("sdkec");
                        dismissDialog();
                        if (sdkec == 0) {
                            DeviceEvent deviceEvent = new DeviceEvent(14);
                            org.greenrobot.eventbus.EventBus.getDefault().post(deviceEvent);
                            ToastUtil.show(JVAddScanDeviceActivity.this,
                                    R.string.add_dev_lan_success);
                            finish();
                        } else {
                            // 登录令牌失效
                            if (sdkec == -10) {
                                // The login dialog is shown only if a token is still stored and
                                // the current top activity is alive; the scanner then stays open
                                // with its preview resumed.
                                boolean isLogined = !TextUtils.isEmpty(MySharedPreference.getString("user_token"));
                                Activity activity = ActivityManager.getInstance().currentActivity();
                                if (isLogined && null != activity && !activity.isFinishing()) {
                                    ((RootActivity)activity).createLoginDialog();
                                }
                                mScannerView.resumeCameraPreview(JVAddScanDeviceActivity.this);
                                return;
                            }
                            // Any other sdkec ends the screen with a toast that appends the error
                            // text looked up for that code.
                            ToastUtil.show(JVAddScanDeviceActivity.this,
                                    getResources().getString(R.string.add_dev_lan_failed) + ":"
                                            + HttpsErrorUtil.getInstance().getErrorValue(sdkec));
                            finish();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A network-level failure also closes the screen, showing the generic
                        // failure text.
                        Log.i("LOOOG_DEVICE", "addDeviceByShare-error:");
                        dismissDialog();
                        ToastUtil.show(JVAddScanDeviceActivity.this,
                                getResources().getString(R.string.add_dev_lan_failed));
                        finish();
                    }
                });
    }

    /**
     * 处理扫码的结果
     *
     * @param scanResult
     */
    private void dealResult(String scanResult) {
        // Any exception thrown while parsing, such as a non-numeric CT value or a missing '=', is
        // logged and the preview is resumed.
        try {
            if (TextUtils.isEmpty(scanResult)) {
                ToastUtil.show(this, R.string.scan_qr_failed);
                mScannerView.resumeCameraPreview(this);
                return;
            }
            // Matching runs on an uppercased copy, so "sn=" also matches; the original text is
            // kept for the sharing API.
            String originalResult = scanResult;
            scanResult = scanResult.toUpperCase();
            // LAN add: for "SN=AB12;CT=2" the split yields "SN=AB12" and snqr becomes "AB12";
            // without ';' the whole text minus "SN=" is used.
            if (scanResult.contains("SN=") && addWay == AddByLine) {
                String snqr = "";
                if (scanResult.contains(";")) {
                    String[] arry = scanResult.split(";");
                    for (int i = 0; i < arry.length; i++) {
                        if (arry[i].contains("SN=")) {
                            snqr = arry[i].trim().replace("SN=", "").replace(";", "");
                            break;
                        }
                    }
                } else {
                    snqr = scanResult.replace("SN=", "");
                }

                // The serial is accepted if either the Oct check pair or the old-format check
                // passes, and the wired add screen is then opened.
                if ((RegularUtil.isOctDev(snqr) && RegularUtil.checkYSTNumOct(snqr))
                        || RegularUtil.checkYSTNumOld(snqr)) {
                    Intent intent = new Intent(this, JVAddLineDeviceActivity.class);
                    intent.putExtra("gid", snqr.toUpperCase());
                    intent.putExtra("from", "qr_scan");
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.show(this, R.string.scan_result_warning);
                    mScannerView.resumeCameraPreview(this);
                }
            } else if (scanResult.startsWith("SHARING")) {
                // 设备分享二维码
                addDevByShareQRStr(originalResult);
            } else if (scanResult.contains("SN=") && scanResult.contains(";")
                    && scanResult.contains("CT=")) {
                // 配置类型
                int configStyleINT = -1;
                // Every ';' segment is scanned and later matches overwrite earlier ones; for
                // "SN=AB12;CT=2", nSN is "AB12" and configStyleINT is 2. Matching uses "SN"/"CT"
                // without '='.
                if (addWay == AddByWlan) {
                    // 从新的配置二维码中，解析出来的参数
                    String nSN = "";
                    configStyleINT = -1;

                    String[] arry = scanResult.split(";");

                    if (arry != null && arry.length > 0) {
                        for (int i = 0; i < arry.length; i++) {
                            if (arry[i].contains("SN")) {
                                nSN = arry[i].trim().replace(";", "").replace("SN=", "");
                            }
                            if (arry[i].contains("CT")) {
                                configStyleINT = Integer.parseInt(arry[i].trim().replace(";", "")
                                        .replace("CT=", ""));
                            }
                        }
                    }

                    if (RegularUtil.isOctDev(nSN) && RegularUtil.checkYSTNumOct(nSN)) {
                        // Only config types 0 and 2 continue to the Wi-Fi screen, which receives
                        // the type as "configStyle"; others get the not-supported toast.
                        if (2 == configStyleINT || 0 == configStyleINT) {
                            Intent intent = new Intent(this, JVAddWifiDeviceActivity.class);
                            intent.putExtra("devNum", nSN.toUpperCase());
                            intent.putExtra("configStyle", configStyleINT);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtil.show(this, R.string.not_support_this_add_way);
                            mScannerView.resumeCameraPreview(this);
                        }
                    } else {
                        ToastUtil.show(this, R.string.scan_result_warning);
                        mScannerView.resumeCameraPreview(this);
                    }
                } else {
                    // Reached only for addWay values other than AddByLine and AddByWlan. gid is
                    // the text after the first '=' in the first segment, e.g. "SN=AB12;CT=2" gives
                    // "AB12".
                    String gid = scanResult.split(";")[0].split("=")[1];
                    if (RegularUtil.isOctDev(gid) && RegularUtil.checkYSTNumOct(gid)) {
                        Intent intent = new Intent(this, JVAddLineDeviceActivity.class);
                        intent.putExtra("gid", gid.toUpperCase());
                        intent.putExtra("from", "qr_scan");
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.show(this, R.string.scan_result_warning);
                        mScannerView.resumeCameraPreview(this);
                    }
                }
            } else if (RegularUtil.checkYSTNum(scanResult) && !scanResult.contains(";")) {

                // Numbers starting with C or H, or matching isOctSoovviDev, cannot be added here,
                // so the download prompt is shown instead.
                if (scanResult.startsWith("C") || scanResult.startsWith("H")
                        || RegularUtil.isOctSoovviDev(scanResult)) {
                    showDownloadDialog();
                    mScannerView.resumeCameraPreview(this);
                } else {
                    if (addWay == AddByLine) {
                        Intent intent = new Intent(this, JVAddLineDeviceActivity.class);
                        intent.putExtra("gid", scanResult.toUpperCase());
                        intent.putExtra("from", "qr_scan");
                        startActivity(intent);
                        finish();
                    } else if (addWay == AddByWlan) {
                        // Wi-Fi add accepts only old-format numbers and passes no configStyle
                        // extra, unlike the CT= branch.
                        if (RegularUtil.checkYSTNumOld(scanResult)) {
                            Intent intent = new Intent(this, JVAddWifiDeviceActivity.class);
                            intent.putExtra("devNum", scanResult.toUpperCase());
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtil.show(this, R.string.not_support_this_add_way);
                            mScannerView.resumeCameraPreview(this);
                        }
                    }
                }
            } else if (scanResult.toUpperCase().startsWith("C")) {
                showDownloadDialog();
                mScannerView.resumeCameraPreview(this);
            } else {
                // The fallback toast depends on the add way, but the preview is resumed either
                // way.
                if (addWay == AddByWlan) {
                    ToastUtil.show(this, R.string.not_support_this_add_way);
                } else {
                    ToastUtil.show(this, R.string.scan_result_warning);
                }
                mScannerView.resumeCameraPreview(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mScannerView.resumeCameraPreview(this);
        }
    }

    /**
     * 提示是否下载云视通生活版
     */
    private void showDownloadDialog() {
        // Built lazily once and reused; the isShowing check prevents showing it twice when scans
        // repeat.
        if (mDownloadDialog == null) {
            mDownloadDialog = new CustomDialog.Builder(this)
                    .setMessage(R.string.add_dev_not_support_cat)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            arg0.dismiss();
                        }
                    })
                    .setPositiveButton(R.string.dialog_download,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    arg0.dismiss();

                                    try {
                                        // Opens the download URL through ACTION_VIEW; if nothing
                                        // handles it, the exception is only logged.
                                        Uri uri = Uri.parse(WebApi.DOWNLOAD_CLOUDSEE_LIFE_URL);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).create();
            mDownloadDialog.setCanceledOnTouchOutside(true);
            mDownloadDialog.setCancelable(true);
            // Closing the dialog by a button, back, or an outside touch all end here and resume
            // the scanner.
            mDownloadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface arg0) {
                    mDownloadDialog.dismiss();
                    mScannerView.resumeCameraPreview(JVAddScanDeviceActivity.this);
                }
            });
        }
        if (!mDownloadDialog.isShowing()) {
            mDownloadDialog.show();
        }
    }

    /**
     * 结果不对提示框
     */
    private void initErrorDialog() {
        // The inflated view holds mErrorScanText, which is kept as a field so the message can be
        // set before the dialog is shown.
        View view = View.inflate(this, R.layout.dialog_scan_result, null);
        mErrorScanText = (TextView)view.findViewById(R.id.scan_result_text);
        mErrorDialog = new CustomDialog.Builder(this).setContentView(view).setPositiveButton(
                R.string.scan_result_positive_btn, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mErrorDialog.dismiss();
                    }
                }).create();
        mErrorDialog.setCanceledOnTouchOutside(true);
        mErrorDialog.setCancelable(true);
        // Like the download dialog, every way of dismissing it resumes the camera preview.
        mErrorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface arg0) {
                mErrorDialog.dismiss();
                mScannerView.resumeCameraPreview(JVAddScanDeviceActivity.this);
            }
        });

    }

    /**
     * The request codes let onActivityResult tell the gallery pick (100) apart from the crop
     * (200).
     */
    private final int REQUEST_CODE = 100;
    private final int REQUEST_CUT = 200;

    private final int PHOTO_CUT_SIZE = 300;

    /**
     * Set only on the manufacturer branch of startPhotoZoom and read back in onActivityResult for
     * REQUEST_CUT.
     */
    Uri uritempFile;

    /**
     * Asks the system crop activity for a 1:1 crop scaled to size×size; with PHOTO_CUT_SIZE that
     * is 300×300 pixels.
     */
    private void startPhotoZoom(Uri uri, int size) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        // For this manufacturer the crop is written as JPEG to small.jpg in external storage; all
        // other devices get the bitmap back inline through return-data.
        if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
            // 小米
            uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath()
                    + "/" + "small.jpg");
            intent.putExtra("output", uritempFile);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        } else {
            intent.putExtra("return-data", true);
        }

        startActivityForResult(intent, REQUEST_CUT);
    }

    /**
     * Reads the inline "data" bitmap; with no extras, nothing is saved and mQRFilePath keeps its
     * previous value.
     */
    private void setPicToView(Intent picdata) {
        Bundle bundle = picdata.getExtras();
        if (bundle != null) {
            Bitmap photo = bundle.getParcelable("data");
            saveBitmap(photo);
            mQRFilePath = AppConsts.APP_PATH + "scanqr.jpg";
        }
    }

    /**
     * A null bitmap is ignored. Any old file is deleted and replaced with PNG data, for which the
     * quality value 90 has no effect. Write errors are only logged.
     */
    public void saveBitmap(Bitmap bm) {
        if (null == bm) {
            return;
        }
        File f = new File(AppConsts.APP_PATH + "scanqr.jpg");
        if (f.exists()) {
            f.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread; a ComponentEvent with tag 0 closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(ComponentEvent event) {
        if (event.getEventTag() == 0) {
            finish();
        }
    }

    /**
     * 判断进程是否安装
     *
     * @param packageName
     * @return
     */
    public boolean isSoovviAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        PackageInfo packageInfo = null;

        try {
            packageInfo = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 跳转对应程序
     */
    public void openTargetApp(boolean isInstalled, String packageName) {
        PackageManager packageManager = getPackageManager();
        // 启动应用，参数为需要自动启动的应用的包名
        if (isInstalled) {
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);

            startActivity(intent);
        } else {
            try {
                Uri uri = Uri.parse(WebApi.DOWNLOAD_CLOUDSEE_LIFE_URL);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}

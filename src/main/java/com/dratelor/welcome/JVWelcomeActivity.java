/*
 * Runs the launch splash screen. On first open, or until consent is stored, it asks for privacy
 * consent. It then requests storage, phone, location and audio permissions. Once those are settled
 * it creates app folders, starts cloud SDK setup in the background and shows a splash ad. Leaving
 * goes through jump(), which routes to the guide, main or login screen. The canJump flag gates
 * jump() so it fires only after both a resume and an ad end or dialog choice; permission callbacks
 * reach it through the handler. With biometric unlock enabled, jump() waits until the verification
 * activity returns RESULT_OK.
 */
package com.dratelor.welcome;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.biometric.BiometricManager;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draneto.CloudSee.customer.R;
import com.dratelor.acct.ClientSDK;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.utils.BackgroundHandler;
import com.dratelor.base.utils.CommonPermissionUtils;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.OkhttpUtil;
import com.dratelor.base.utils.SuperFileUtils;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDealwithDialog;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.bean.User;
import com.dratelor.commons.AccountUtils;
import com.dratelor.commons.AppStateUtil;
import com.dratelor.commons.ConfigUtil;
import com.dratelor.commons.FileUtil;
import com.dratelor.commons.RegularUtil;
import com.dratelor.commons.UserUtil;
import com.dratelor.consts.AppConsts;
import com.dratelor.finger.util.JVFaceBiologicActivity;
import com.dratelor.login.JVLoginActivity;
import com.dratelor.main.JVMainActivity;
import com.dratelor.person.consts.OEMConsts;
import com.dratelor.usercenter.JVUserCenterNickNameActivity;
import com.dratelor.web.JVWebViewNativeActivity;
import com.snmi.sdk_3.util.SDKHelper;
import com.umeng.analytics.MobclickAgent;
import com.yd.base.interfaces.AdViewSpreadListener;
import com.yd.config.exception.YdError;
import com.yd.ydsdk.YdSpread;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class JVWelcomeActivity extends BaseActivity implements SDKHelper.SDKHelperListener {
    private final String TAG = JVWelcomeActivity.class.getSimpleName();

    /**
     * Message code posted to the base class handler; onHandler maps it to jump(), and freeMe
     * removes pending ones.
     */
    private final int JUMP_TAG = 1;
    private final int DEFAULT_JUMP_TIME = 3000;
    /**
     * Assigned only in doReInit from AppStateUtil. When true it forces the consent dialog, can
     * select the guide screen, and triggers the guide video refresh.
     */
    private boolean isFirstOpen;

    /**
     * Set when the biometric activity returns RESULT_OK; jump() will not leave while unlock is on
     * and this is still false.
     */
    private boolean isVerifiedSuccessed = false;
    /**
     * Records that jump() was called before verification finished, so onActivityResult can call it
     * again after success.
     */
    private boolean isJumpWaiting = false;
    /**
     * Two-step gate shared by onResume and jumpToMain: whichever runs first sets it, and the
     * second calls jump(). Example: onResume sets it true, then the ad closes and jumpToMain sees
     * true and jumps. If the ad ends while paused, onPause has cleared it, so jumpToMain only sets
     * it and the next onResume jumps.
     */
    private boolean canJump = false;
    private static final int RC_PERM = 123;


    // 广告部分
    private static final int AD_TIME_OUT = 3000;
    private static final String SKIP_TEXT = "点击跳过 %ds";

    @BindView(R.id.ll_container)
    RelativeLayout llContainer;

    @BindView(R.id.iv_logo)
    ImageView iv_bottom;
    /**
     * Created in loadAd and released in onDestroy.
     */
    private YdSpread ydSpread;
    private static final int TIME_OUT_ERROR = 404;

    static {
        // Both native libraries load once when the class is initialised, before any instance
        // exists.
        System.loadLibrary("nplayer");
        System.loadLibrary("play");
    }

    /**
     * Reloads app state and caches whether this is the first open; called from initUi.
     */
    private void doReInit() {
        AppStateUtil.getInstance().init();
        isFirstOpen = AppStateUtil.getInstance().isFirstOpen();
    }

    private BiometricManager biometricManager;
    /**
     * Request code for the biometric verification activity; onActivityResult checks it first and
     * returns before any permission handling.
     */
    private static final int WELCOME_UNLOCK_CODE = 0xcb;
    /**
     * Fallback for the biologic_unlock_on preference, so unlock stays off unless it was stored as
     * true.
     */
    private static final boolean DEFAULT_UNLOCK_MODE = false;


    /**
     * Consent dialog, built once and reused; the ad callbacks check it so the screen is not left
     * while it is still shown.
     */
    CustomDealwithDialog mCallDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Consent comes first: permissions, folder setup and the ad all start from the paths
        // checkJump takes.
        checkJump();
    }


    /**
     * Work runs on a background thread: it creates the app folders and, on first open, refreshes
     * the guide video in app storage, deleting any existing copy before copying again.
     */
    private void setDefaultValue() {
        BackgroundHandler.execute(() -> {
            FileUtil.createAllFolder();
            MyLog.v(TAG, "App folder create finish.");

            if (isFirstOpen) {
                File videoFile = this.getFileStreamPath("login_guide_video.mp4");
                if (!videoFile.exists()) {
                    FileUtil.copyVideoFile();
                    MyLog.v(TAG, "video not exists, copy video file.");
                } else {
                    boolean delResult = videoFile.delete();
                    FileUtil.copyVideoFile();
                    MyLog.v(TAG, "video exists, copy video file after delete. delete result:" + delResult);
                }
            }
        });
    }

    /**
     * Shows the consent dialog on first open or while agreementKeyOk is unset; otherwise goes
     * straight to checkPermission. The dialog cannot be dismissed by touch or back, so only its
     * buttons move on.
     */
    private void checkJump() {
        if (isFirstOpen || !MySharedPreference.getBoolean("agreementKeyOk")) {
            //同意隐私弹框
            if (mCallDialog == null) {
                mCallDialog = new CustomDealwithDialog.Builder(this)
                        .setTitle(R.string.privacy_statement)
                        .setMessage(R.string.permission_content)
                        .setTopButton(getResources().getString(R.string.app_agree_deal),
                                getResources().getString(R.string.privacy_statement),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        Intent intent = new Intent();
                                        intent.setClass(
                                                JVWelcomeActivity.this,
                                                JVWebViewNativeActivity.class);
                                        // Language code picks the statement page: 2 and 4 get the
                                        // English page, 3 gets the tw page, and any other value
                                        // the default page.
                                        switch (ConfigUtil.getLanguage()) {
                                            default:
                                                intent.putExtra("url", "file:///android_asset/register/UserResign.html");
                                                break;
                                            case 2:
                                                intent.putExtra("url", "file:///android_asset/register/UserResign_en.html");
                                                break;
                                            case 3:
                                                intent.putExtra("url", "file:///android_asset/register/UserResign_tw.html");
                                                break;
                                            case 4:
                                                intent.putExtra("url", "file:///android_asset/register/UserResign_en.html");
                                                break;
                                        }
                                        intent.putExtra("titleResId", R.string.privacy_statement);
                                        JVWelcomeActivity.this.startActivity(intent);
                                    }
                                })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                JVWelcomeActivity.this.finish();
                            }
                        })
                        .setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Stored before permissions are requested, so later launches skip
                                // the dialog.
                                MySharedPreference.putBoolean("agreementKeyOk", true);
                                dialog.dismiss();
                                checkPermission();
                            }
                        }).create();
                mCallDialog.setCanceledOnTouchOutside(false);
                mCallDialog.setCancelable(false);
            }
            // The dialog is reused, so this avoids showing it twice if checkJump runs again.
            if (!mCallDialog.isShowing()) {
                mCallDialog.show();
            }
        } else {
            checkPermission();
        }
    }

    /**
     * Picks the next screen and finishes this one. With unlock on and not yet verified it only
     * sets isJumpWaiting. First open with the guide flag and language 1 goes to the guide;
     * otherwise a non-empty user_token goes to main, and an empty one to login.
     */
    private void jump() {
        if (MySharedPreference.getBoolean("biologic_unlock_on", DEFAULT_UNLOCK_MODE) && !isVerifiedSuccessed) {
            isJumpWaiting = true;
            return;
        }
        Intent intent = new Intent();
        if (isFirstOpen && OEMConsts.BOOLEAN_FIRST_GUIDE && ConfigUtil.getLanguage() == 1) {
            intent.setClass(JVWelcomeActivity.this, JVGuidActivity.class);
            startActivity(intent);
            finish();
        } else {
            MyLog.v(TAG, "jump start.");
            MySharedPreference.getBoolean("guest_login_state");
            String sessionId = MySharedPreference.getString("user_token");

            if (!TextUtils.isEmpty(sessionId)) {
                Properties properties = new Properties();
                properties.put("classify", "自动登录");
                AccountUtils accountUtils = AccountUtils.getInstance();
                accountUtils.init();
                User lastUser = UserUtil.getLastUser();

                // An account with mail but no phone gets weakUserName; otherwise the last user's
                // stored password is checked and gets weakPassword if RegularUtil rejects it. At
                // most one of the two flags is set.
                if (!accountUtils.getAccount().getMail().isEmpty() && accountUtils.getAccount().getPhone().isEmpty()) {
                    intent.putExtra("weakUserName", true);
                } else if (lastUser != null) {
                    lastUser.getUserName();
                    String hashPassword = lastUser.getUserPwd();
                    if (!RegularUtil.checkUserPwd(hashPassword)) {
                        intent.putExtra("weakPassword", true);
                    }
                }
                intent.setClass(JVWelcomeActivity.this, JVMainActivity.class);

                // Forwards the launch intent's extra bundle so the main screen receives what was
                // delivered to the splash.
                if (getIntent() != null && getIntent().getBundleExtra("extra") != null) {
                    intent.putExtra("extra", getIntent().getBundleExtra("extra"));
                }
                startActivity(intent);
                finish();
            } else {
                intent.setClass(JVWelcomeActivity.this, JVLoginActivity.class);
                startActivity(intent);
                finish();
            }

        }
    }

    @Override
    protected int getTitleLayout() {
        return -1;
    }

    @Override
    protected void initSettings() {

        // If the app task already exists and this was started again from the launcher icon,
        // finishing here returns the user to the running task instead of repeating the splash
        // flow.
        if (!isTaskRoot()) {
            MyLog.e(TAG, "initSettings exception.");

            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        // Caches the language code globally for other screens.
        AppConsts.CURRENT_LAN = ConfigUtil.getLanguage();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home key events are consumed, so a key press does not leave the splash.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (OEMConsts.BOOLEAN_USE_UMENG) {
            MobclickAgent.onEvent(this, "welcome_activity_create");
        }

        // The first resume only arms canJump; a later resume, or one after jumpToMain armed the
        // flag, jumps.
        if (canJump) {
            jump();
        }
        canJump = true;

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Prevents a jump while the screen is hidden; see canJump.
        canJump = false;
    }

    @Override
    protected void saveSettings() {

    }

    @Override
    protected void initUi() {
        Log.i("YBLLLDATA","   MainActivity  22222    ");
        doReInit();
        //隐藏状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestWindowFeature has to run before setContentView, which comes below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The translucent status flag only exists from KitKat onward.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        // Kept for checkSupport; with unlock enabled, verification starts right away, alongside
        // the consent and permission steps.
        biometricManager = BiometricManager.from(this);
        if (true == MySharedPreference.getBoolean("biologic_unlock_on", DEFAULT_UNLOCK_MODE)) {
            checkBiologic();
        }

    }

    private void checkBiologic() {

        if (checkSupport()) {
            // 如果支持,这里执行生物识别验证逻辑
            Intent faceIntent = new Intent(this, JVFaceBiologicActivity.class);
            faceIntent.putExtra("SET_PASSWORD_LOGIN_FLAG", true);
            startActivityForResult(faceIntent, WELCOME_UNLOCK_CODE);
        }
    }

    /**
     * Returns true when the device can authenticate, and also for any status not listed here. For
     * no hardware, unavailable hardware or nothing enrolled it returns false and switches
     * biologic_unlock_on off, so jump() stops waiting for verification now and on later launches.
     */
    private boolean checkSupport() {
        if (null == biometricManager) {
            return false;
        }
        BiometricManager biometricManager = this.biometricManager;
        final int canAuthenticate = biometricManager.canAuthenticate();
        if (canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS) {
            Log.d(TAG, "应用可以进行生物识别技术进行身份验证");
            return true;
        } else if (canAuthenticate == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE) {
            Log.e(TAG, "该设备上没有搭载可用的生物特征功能");
            if (MySharedPreference.getBoolean("biologic_unlock_on", DEFAULT_UNLOCK_MODE)) {
                MySharedPreference.putBoolean("biologic_unlock_on", false);
            }
            return false;
        } else if (canAuthenticate == BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE) {
            Log.e(TAG, "生物识别功能当前不可用。");
            if (MySharedPreference.getBoolean("biologic_unlock_on", DEFAULT_UNLOCK_MODE)) {
                MySharedPreference.putBoolean("biologic_unlock_on", false);
            }
            return false;
        } else if (canAuthenticate == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
            Log.e(TAG, "用户没有录入生物识别数据。");
            if (MySharedPreference.getBoolean("biologic_unlock_on", DEFAULT_UNLOCK_MODE)) {
                MySharedPreference.putBoolean("biologic_unlock_on", false);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * EasyPermissions calls this again once every permission in an RC_PERM request is granted, so
     * a full grant re-enters doNormalTask from here. Up to API 28 four permissions are requested;
     * later versions add fine location for five.
     */
    @AfterPermissionGranted(RC_PERM)
    public void checkPermission() {
        String[] perms;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            perms = new
                    String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,//存储所有权限
                    Manifest.permission.READ_PHONE_STATE,//读取手机状态
                    Manifest.permission.ACCESS_COARSE_LOCATION,//wifi信息
                    Manifest.permission.RECORD_AUDIO//语音权限
            };
        }else {
            perms = new
                    String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,//存储所有权限
                    Manifest.permission.ACCESS_COARSE_LOCATION,//wifi信息
                    Manifest.permission.ACCESS_FINE_LOCATION,//定位权限
                    Manifest.permission.READ_PHONE_STATE,//读取手机状态
                    Manifest.permission.RECORD_AUDIO//语音权限
            };
        }

        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            if (MySharedPreference.getBoolean("LITTLE")) {
                ToastUtil.show(JVWelcomeActivity.this, "存储权限、获取手机信息权限已经授权", Toast.LENGTH_LONG);
            }
            //进入正常工作流程
            doNormalTask();
        } else {
            // Do not have permissions, request them now
            String permissionName = CommonPermissionUtils.getInstance().getNameByPermissionArray(this, perms);
            // The rationale names the missing permissions; the results arrive in the base class
            // callbacks below.
            EasyPermissions.requestPermissions(this, getString(R.string.permission_request, permissionName), RC_PERM, perms);

        }
    }

    /**
     * True only if every given permission is granted; stops at the first one that is not. With no
     * permissions passed it returns true.
     */
    private boolean isHasPermission(Context context, String... permissions) {
        boolean isHas = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                continue;
            } else {
                isHas = false;
                break;
            }
        }
        return isHas;
    }

    /**
     * 拒绝提示框
     *
     * @param permissionName
     * @param perms
     */
    @Override
    public void onWorksWhenPermissionsDenied(String permissionName, List<String> perms) {
        // Cancel carries on without the permissions through jumpToMain; Settings opens system
        // settings with RC_PERM so onActivityResult checks again on return.
        super.onWorksWhenPermissionsDenied(permissionName, perms);
        Log.i("checkPermissions", "    onWorksWhenPermissionsDenied   111 ");
        CustomDialog dialog = new CustomDialog.Builder(this)
                .setMessage(getString(R.string.permission_miss, permissionName))
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        jumpToMain();
                    }
                })
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        startActivityForResult(intent, RC_PERM);
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful verification releases a waiting jump; any other result, including backing
        // out, finishes this screen.
        if (requestCode == WELCOME_UNLOCK_CODE) {
            if (resultCode == RESULT_OK) {
                isVerifiedSuccessed = true;
                if (isJumpWaiting) {
                    jump();
                }
            } else {
                finish();
            }
            return;
        }
        if (requestCode == RC_PERM) {

            // On return from settings, checks storage, phone state, fine location and audio; if
            // all are granted it continues with doNormalTask, otherwise it finishes.
            if (isHasPermission(JVWelcomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO)) {
                if (MySharedPreference.getBoolean("LITTLE")) {
                    ToastUtil.show(JVWelcomeActivity.this, "存储权限、获取手机信息权限已经授权", Toast.LENGTH_LONG);
                }
                doNormalTask();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onPermissionsSingleDenied(String permissionName, List<String> perms) {
        super.onPermissionsSingleDenied(permissionName, perms);
        // Posts JUMP_TAG; onHandler then calls jump().
        handler.sendEmptyMessage(JUMP_TAG);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

        // Either outcome of the check below posts JUMP_TAG, which leads to jump() through
        // onHandler.
        super.onPermissionsGranted(requestCode, perms);
        Log.i("checkPermissions", "    onPermissionsGranted   2222 ");
        if (EasyPermissions.hasPermissions(this, Build.VERSION.SDK_INT <= Build.VERSION_CODES.P ?
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,//存储所有权限
                        Manifest.permission.READ_PHONE_STATE,//读取手机状态
                        Manifest.permission.ACCESS_COARSE_LOCATION,//wifi信息
                        Manifest.permission.RECORD_AUDIO//语音权限
                }:
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,//存储所有权限
                                Manifest.permission.ACCESS_COARSE_LOCATION,//wifi信息
                                Manifest.permission.ACCESS_FINE_LOCATION,//定位权限
                                Manifest.permission.RECORD_AUDIO//语音权限
                        }
                )) {
            handler.sendEmptyMessage(JUMP_TAG);
        } else {
            handler.sendEmptyMessage(JUMP_TAG);
        }
    }


    /**
     * 权限允许后执行
     */
    private void doNormalTask() {
        // Runs once permissions are settled. Folder and video setup and cloud SDK init go to
        // background tasks, while the splash ad is requested right away on the calling thread.
        Log.i("YBLLL","   doNormalTask     ");
        //正常工作流程
        //创建定义的文件
        setDefaultValue();
        //开一条子线程异步处理
        BackgroundHandler.execute(new Runnable() {
            @Override
            public void run() {
                // The log folder is created inside the same task, ahead of the SDK init, so it
                // exists when init runs.
                SuperFileUtils.createDirectory(AppConsts.LOG_CLOUD_PATH);
                ConfigUtil.getCloudJniVersion();

                Log.i("YBLLL","    initCloud  Sd    111111111111111111 ");
                boolean result = ConfigUtil.initCloudSDK(JVWelcomeActivity.this);
                MyLog.v(TAG, "initCloudSDK result:" + result);
            }
        });
        loadAd();
    }

    private void loadAd() {

        // The ad fills llContainer with its skip button aligned to the parent's right and bottom.
        // Both close and failure lead to jumpToMain, but only when the consent dialog is not on
        // screen.
        ydSpread = new YdSpread.Builder(this)
                .setKey("nvsee_android_splash")
                .setSkipMargin(new int[]{0, 0, 20, 20})
                .setContainer(llContainer)
                .setSkipPositionRules(new int[]{RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_BOTTOM})
                .setSpreadListener(new AdViewSpreadListener() {
                    @Override
                    public void onAdDisplay() {
                        Log.i("YBLLL","  onAdDisplay    ");
                    }

                    @Override
                    public void onAdClose() {
                        Log.i("YBLLL","  onAdClose    ");
                        if (mCallDialog == null || !mCallDialog.isShowing()) {
                            jumpToMain();
                        }
                    }

                    @Override
                    public void onAdClick(String s) {
                        // 广告点击回调
                        Log.i("YBLLL","  onAdClick    ");
                    }


                    @Override
                    public void onAdFailed(YdError ydError) {
                        // 广告请求失败回调
                        Log.i("YBLLL","  onAdFailed    "+ydError.toString());
                        if (mCallDialog == null || !mCallDialog.isShowing()) {
                            jumpToMain();
                        }
                    }

                })
                .build();
        ydSpread.requestSpread();
    }

    /**
     * One of the two steps of the canJump gate: it jumps if onResume already armed the flag,
     * otherwise it arms the flag for the next onResume.
     */
    private void jumpToMain() {
        if (canJump) {
            jump();
        } else {
            canJump = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ydSpread is still null if loadAd never ran, for example when consent was declined.
        if (null != ydSpread) {
            ydSpread.destroy();
        }
    }

    @Override
    protected void freeMe() {
        // Drops pending jump messages so none reaches onHandler later.
        handler.removeMessages(JUMP_TAG);

    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        if (what == JUMP_TAG) {
            jump();
        }
    }

    /**
     * Logs in with the SDK ticket, the last user's stored password (empty when there is none) and
     * the saved user name. A non-zero statusCode shows the server message and opens main. Zero
     * stores the session values and head portrait and marks the user as not a visitor. It then
     * opens the forced nickname screen if nickName is empty or missing, and main otherwise. A
     * network failure, or a JSON error before sending, also opens main.
     */
    private void getUserInfo() {
        String ticket = ClientSDK.JAC_USER_GetToken();

        JSONObject loginParams = new JSONObject();
        try {
            loginParams.put("ticket", ticket);
            User lastUser = UserUtil.getLastUser();
            String password = lastUser != null ? lastUser.getUserPwd() : "";
            loginParams.put("password", password);
            String userName = MySharedPreference.getString("UserName");
            loginParams.put("loginName", userName);

            OkhttpUtil.getInstance().postJson("https://app.cloud.example/fep/message/login", loginParams, new OkhttpUtil.Func2() {
                @Override
                public void onResponse(final JSONObject result) throws JSONException {
                    if (result.getInt("statusCode") != 0) {
                        ToastUtil.show(JVWelcomeActivity.this, result.getString("statusMessage"));
                        Intent intent = new Intent();
                        intent.putExtra("isFromGuest", false);
                        intent.setClass(
                                JVWelcomeActivity.this,
                                JVMainActivity.class);
                        JVWelcomeActivity.this.startActivity(intent);
                        JVWelcomeActivity.this.finish();
                    } else {
                        String headPortrait = "";
                        // The three values are read before any is stored, so if one is missing
                        // none of them is saved and headPortrait stays empty.
                        try {
                            String sessionId = result.getString("sessionId");
                            String key1 = result.getString("key1");
                            String key2 = result.getString("key2");
                            MySharedPreference.putString("user_sessionid", sessionId);
                            MySharedPreference.putString("user_key1", key1);
                            MySharedPreference.putString("user_key2", key2);
                            headPortrait = result.getString("headPortrait");
                            if (TextUtils.isEmpty(headPortrait)) {
                                headPortrait = "";
                            }
                        } catch (Exception e) {
                        }

                        MySharedPreference.putString("user_headPortrait", headPortrait);
                        MySharedPreference.putBoolean("is_visitor", false);

                        String nickname = "";
                        try {
                            nickname = result.getString("nickName");
                        } catch (Exception e) {
                        }

                        AccountUtils accountUtils = AccountUtils.getInstance();
                        accountUtils.init();     // 方便获取account中的数据
                        if (TextUtils.isEmpty(nickname)) {
                            Intent intent = new Intent(JVWelcomeActivity.this, JVUserCenterNickNameActivity.class);
                            intent.putExtra("is_visitor", false);
                            intent.putExtra("isForceSet", true);
                            JVWelcomeActivity.this.startActivity(intent);
                            JVWelcomeActivity.this.finish();
                        } else {
                            Intent intent = new Intent(JVWelcomeActivity.this, JVMainActivity.class);
                            intent.putExtra("is_visitor", false);
                            JVWelcomeActivity.this.startActivity(intent);
                            JVWelcomeActivity.this.finish();
                        }
                    }
                }

                @Override
                public void onFailed(IOException e) throws Exception {
                    Intent intent = new Intent();
                    intent.putExtra("isFromGuest", false);
                    intent.setClass(
                            JVWelcomeActivity.this,
                            JVMainActivity.class);
                    JVWelcomeActivity.this.startActivity(intent);
                    JVWelcomeActivity.this.finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.putExtra("isFromGuest", false);
            intent.setClass(
                    JVWelcomeActivity.this,
                    JVMainActivity.class);
            JVWelcomeActivity.this.startActivity(intent);
            JVWelcomeActivity.this.finish();
        }
    }

    @Override
    public void success() {
    }


}

/*
 * Hosts the app's three-tab home screen and, over it, an unlock overlay that asks for fingerprint
 * or gesture verification depending on stored flags. initSettings starts background services,
 * registers for EventBus and connectivity broadcasts, reads the launching intent and fires the
 * sina, splash, web-link and update requests. initUi builds the overlay, the side menu list and
 * the FragmentTabHost. Both unlock paths end in onVerificationSuccess, which hides the overlay
 * when a token is saved and otherwise logs in again with the stored credentials or hands off to
 * the login screen. Shared preferences such as user_token and finger_login_layout_visible carry
 * login and overlay state between these steps. A connection auto-test driven by AutoTestEvent
 * messages keeps counters in fields, schedules disconnects and reconnects on worker threads and
 * appends its results to a daily text file.
 */
package com.dratelor.main;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;
import androidx.fragment.app.FragmentTabHost;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.draneto.CloudSee.customer.R;
import com.dratelor.about.JVAboutActivity;
import com.dratelor.album.JVAlbumActivity;
import com.dratelor.base.BaseAppUpdateActivity;
import com.dratelor.base.BaseFragment;
import com.dratelor.base.utils.BackgroundHandler;
import com.dratelor.base.utils.BellMusicUtils;
import com.dratelor.base.utils.CommonPermissionUtils;
import com.dratelor.base.utils.DateUtils;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.SuperCommonUtils;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.web.RequestError;
import com.dratelor.base.web.VolleyUtil;
import com.dratelor.base.web.WebApi;
import com.dratelor.bean.AutoTestEvent;
import com.dratelor.bean.BadgeEvent;
import com.dratelor.bean.DeviceEvent;
import com.dratelor.bean.KickOutEvent;
import com.dratelor.bean.LogoutEvent;
import com.dratelor.bean.ResetGestureEvent;
import com.dratelor.bean.User;
import com.dratelor.commons.AccountUtils;
import com.dratelor.commons.AppStateUtil;
import com.dratelor.commons.CommonUtil;
import com.dratelor.commons.ConfigUtil;
import com.dratelor.commons.DeviceSettingsUtil;
import com.dratelor.commons.DeviceUtil;
import com.dratelor.commons.FileUtil;
import com.dratelor.commons.RegularUtil;
import com.dratelor.commons.UserUtil;
import com.dratelor.consts.AppConsts;
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.login.CryptoObjectHelper;
import com.dratelor.login.JVLoginActivity;
import com.dratelor.modularization.MainApplicationLogic;
import com.dratelor.modularization.PlayBridgeUtil;
import com.dratelor.person.consts.OEMConsts;
import com.dratelor.person.view.CircleImageView;
import com.dratelor.request.JPushCliApp;
import com.dratelor.request.cache.ImageCacheManager;
import com.dratelor.safe.JVHookCheckService;
import com.dratelor.safe.JVSha1CheckService;
import com.dratelor.service.GService;
import com.dratelor.service.JVAutotestService;
import com.dratelor.service.JVNetStateReceiver;
import com.dratelor.service.WakeLockService;
import com.dratelor.set.JVSetActivity;
import com.dratelor.usercenter.BaseDialogFragment;
import com.dratelor.usercenter.GestureUtil;
import com.dratelor.usercenter.JVResetPwdActivity;
import com.dratelor.usercenter.JVUserCenterActivity;
import com.dratelor.usercenter.JVUsercenterBindActivity;
import com.dratelor.usercenter.LoginPwdVerificationFragment;
import com.dratelor.usercenter.MoreVerificationWayDialogFragment;
import com.dratelor.view.GestureLockViewGroup;
import com.dratelor.web.JVWebViewNativeActivity;
import com.dratelor.welcome.JVWelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 首页
 */
public class JVMainActivity extends BaseAppUpdateActivity {
    /**
     * Side menu container, looked up in initUi; toggleLeftMenu and isMenuClose do not use it.
     */
    private SlideMenu leftMenu;
    private ListView leftLV;

    private LeftAdapter adapter;
    /**
     * Side menu labels; initUi replaces the full resource array with a filtered copy whose indexes
     * stay paired with leftImgIdArray.
     */
    private String[] leftFuncArray;

    private final String TAG = "JVMainActivity";
    /**
     * Set by a second back press within two seconds. freeMe then shuts down the background handler
     * and kills the process, and onBackPressed ignores further presses while it is true.
     */
    private boolean isKillProcess;

    /**
     * Tab fragment classes, assigned from fragmentArrayZh in initUi; its length also bounds the
     * tab index accepted in onHandler.
     */
    private Class fragmentArray[] = null;
    private Class fragmentArrayZh[] = {
            JVNewMyDeviceFragment.class,
            JVPhotoFragment.class,
            JVMineFragment.class
    };

    /**
     * Tab icon selectors, filled by tab position 0 to 2 in initUi before getTabItemView reads
     * them.
     */
    private int mImageViewArray[] = new int[3];
    private String[] tabStrArray;
    private FragmentTabHost fragmentTabHost;
    private LayoutInflater layoutInflater;

    /**
     * Red-dot badges. mBageP2 and mBageP3 are created by setBadgeView and hidden once per day by
     * the tab-change listener; mBadgeMine is hidden or updated here only when it is non-null.
     */
    private Badge mBadgeMine;
    private Badge mBageP2;
    private Badge mBageP3;

    private JVNetStateReceiver mNetWorkChangeReceiver;
    /**
     * Connectivity broadcast action that mNetWorkChangeReceiver is registered for in initSettings
     * and unregistered for in freeMe.
     */
    private final String ACTION_NETWORK_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";

    /**
     * Icons for the four side menu entries, in the same order as array_left_func. initUi shrinks
     * this array together with leftFuncArray when the help or about entry is turned off.
     */
    private int[] leftImgIdArray = {R.drawable.ic_center_album,
            R.drawable.ic_center_set,
            R.drawable.ic_center_help,
            R.drawable.ic_center_about};

    /**
     * Maps the clicked side menu row to an activity and starts it. The positions are those of the
     * filtered list that initUi gives the adapter, not of the full resource array.
     */
    ListView.OnItemClickListener mOnItemClickListener = new ListView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position,
                                long id) {

            Intent i = new Intent();
            switch (position) {
                case 0:
                    i.setClass(JVMainActivity.this, JVAlbumActivity.class);
                    break;
                case 1:
                    i.setClass(JVMainActivity.this, JVSetActivity.class);
                    break;
                case 2:
                    // Row 2 opens the help screen when BOOLEAN_LEFT_HELP is set and the about
                    // screen otherwise.
                    if (OEMConsts.BOOLEAN_LEFT_HELP) {
                        i.setClass(JVMainActivity.this, JVHelperActivity.class);
                    } else {
                        i.setClass(JVMainActivity.this, JVAboutActivity.class);
                    }
                    break;
                case 3:
                    i.setClass(JVMainActivity.this, JVAboutActivity.class);
                    break;
            }
            startActivity(i);
        }
    };


    /******************************
     * 手势*************************************************************************************************************************
     *************************/
    private String pwd;
    /**
     * Credentials of the last stored user, read in initSettings. onVerificationSuccess sends them
     * to doLogin when no token is saved; they stay null when there is no last user.
     */
    private String userName;
    /**
     * From the launching intent. When true, checkUserSafe never builds the weak-password prompt.
     */
    private boolean isThirdLogin = false;
    private JPushCliApp mPushApp;
    private boolean isFromGuest = false;
    /**
     * Last error text. tipsShake writes it back into the error view when its animation ends or is
     * cancelled, so it has to be set before a shake starts if that text is meant to remain.
     */
    private String mLastTips;
    protected ImageView mAdLikeTuia;
    private boolean isNewYear;
    /**
     * Gesture error label, looked up again in initUi and used by notMatch, tipsShake and the
     * gesture listener.
     */
    private TextView tv_gesture_error;
    /**
     * True when this screen was reached from the login screen after the user left the unlock
     * overlay; initUi then skips the overlay for a logged-in user. Each hand-off to the login
     * screen sets it and passes it along as an extra.
     */
    private boolean comeFromFingerPrint = false;
    /**
     * Weak account and weak password prompts. A non-null field means a prompt has been built,
     * which stops checkUserSafe from building another until the field is cleared.
     */
    private CustomDialog tipDialog_weak_user_name = null;
    private CustomDialog tipDialog_weak_pass_word = null;

    @Override
    protected void onCreate(Bundle bundle) {
        // A non-null bundle means the system is recreating this activity after its process was
        // killed. Instead of restoring, the welcome screen is started in a fresh task and the
        // process ends, so super.onCreate runs only on a clean start.
        if (bundle != null) {
            MyLog.v(TAG, "JVMainActivity is killed. Time:" + DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
            Intent intent = new Intent(this, JVWelcomeActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every activity of the old task, so the
            // welcome screen becomes the root of a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(intent);

            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
        super.onCreate(bundle);

    }

    /**
     * Teardown counterpart to initSettings: it undoes the EventBus and receiver registrations,
     * turns the auto-test flag off, stops the three-minute timer, cancels the requests tagged sina
     * and splash and takes the push client offline.
     */
    @Override
    protected void freeMe() {
        EventBus.getDefault().unregister(this);
        if (mNetWorkChangeReceiver != null) {
            unregisterReceiver(mNetWorkChangeReceiver);
        }
        MySharedPreference.putBoolean("JV_AUTOTEST_CONNECT", false);
        stopTimer();
        VolleyUtil.cancel("sina");
        VolleyUtil.cancel("splash");
        // The push client brought online in initSettings is taken offline and the reference
        // dropped.
        mPushApp.doOffline();
        mPushApp = null;

        // The device list is written out as JSON first and released from memory second.
        DeviceUtil.updateDeviceListJson();
        DeviceUtil.releaseDeviceList();

        // Only a second back press within two seconds sets this, so an ordinary finish leaves the
        // process running; the background handler is shut down before the process is killed.
        if (isKillProcess) {
            BackgroundHandler.shutdownAndAwaitTermination();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    @Override
    protected void initSettings() {
        // Every step sits in one try block, so an exception at any step skips all later ones, such
        // as push setup, the server requests, the play settings and the extra web page, and is
        // only printed.
        try {
            startService(new Intent(this, JVHookCheckService.class)); //动态调试检测
            startService(new Intent(this, JVSha1CheckService.class)); //sha1 检测
            EventBus.getDefault().register(this);
            mNetWorkChangeReceiver = new JVNetStateReceiver();
            registerReceiver(mNetWorkChangeReceiver, new IntentFilter(ACTION_NETWORK_CHANGE));
            // Credentials kept for the automatic login in onVerificationSuccess; userName and pwd
            // stay null when there is no last user.
            User lastUser = UserUtil.getLastUser();
            if (lastUser != null) {
                userName = lastUser.getUserName();
                pwd = lastUser.getUserPwd();
            }
            isThirdLogin = getIntent().getBooleanExtra("isThirdLogin", false);
            isFromGuest = getIntent().getBooleanExtra("isFromGuest", false);
            comeFromFingerPrint = getIntent().getBooleanExtra("comeFromFingerPrint", false);
            // Tab index from the intent, 0 by default. An index of 2 is kept only when CommonUtil
            // reports simplified Chinese in China; otherwise it falls back to the first tab.
            currentTabIndex = getIntent().getIntExtra("currentTabIndex", 0);
            Log.i("设置手势", "initSettings：当前指针 " + currentTabIndex);
            if (currentTabIndex == 2) {
                if (CommonUtil.isUseSimplifiedInChina(this)) {
                    currentTabIndex = 2;
                } else {
                    currentTabIndex = 0;
                }
            }
            /*
             * 检查更新
             */
            if (OEMConsts.BOOLEAN_CHECK_UPDATE) {
                checkAppUpdate(true, false);
            }

            /*
             * 初始化推送
             */
            mPushApp = new JPushCliApp(this);
            // The push client is built, initialised and brought online for the current account;
            // when the LITTLE preference is on, its log output also goes to LOG_PUSH_PATH with
            // level 0.
            mPushApp.initSdkApp();

            if (MySharedPreference.getBoolean("LITTLE")) {// 开启日志
                mPushApp.enableLog(0, AppConsts.LOG_PUSH_PATH);
            }

            mPushApp.doOnline(AppConsts.APP_NAME, AccountUtils.getInstance().getAccount().getUser());
            // Both branches of the version test below call startService, so the SDK level makes no
            // difference to how WakeLockService starts.
            Intent mService = new Intent(this, WakeLockService.class);
            MyLog.e("jpushcli", "start offline service.");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startService(mService);
            } else {
                startService(mService);
            }

            /*
             * 获取sina地区
             */
            getSinaCountry();

            /*
             * 后台获取参数（商城地址，帮助地址等）
             */
            getParamsByServer();

            /*
             * 检查广告
             */
            if (OEMConsts.BOOLEAN_AD_START) {
                checkSplash();
            }

            /**
             * 设置播放参数
             */
            doPlaySettings();

            /**
             * 带有extra参数时进入网页页面
             */
            if (getIntent() != null && getIntent().getBundleExtra("extra") != null) {
                // A bundle extra named extra forwards the user to the native web view together
                // with that bundle, the user id, the last user name and the phone number.
                Intent intent = new Intent();
                intent.setClass(this, JVWebViewNativeActivity.class);
                intent.putExtra("extra", getIntent().getBundleExtra("extra"));
                intent.putExtra("userId", AccountUtils.getInstance().getNewUserId());
                intent.putExtra("lastLoginUser", MySharedPreference.getString("UserName"));
                intent.putExtra("userPhone",AccountUtils.getInstance().getPhone());
                startActivity(intent);
            }

            // GService is started through the application context rather than the activity.
            Intent intent1 = new Intent(getApplicationContext(), GService.class);
            startService(intent1);

            if (!TextUtils.isEmpty(MySharedPreference.getString("user_token"))) {
            }

            if (getIntent().getStringExtra("from") != null) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 要申请的权限
     */
    private String[] perms;
    private static final int RC_PERM = 123;

    /**
     * Below API 29 the list also includes READ_PHONE_STATE. If any permission in the list is
     * missing, all of them are requested with one rationale string; when all are already held
     * nothing happens.
     */
    @AfterPermissionGranted(RC_PERM)
    public void checkPermission() {
        if (Build.VERSION.SDK_INT < 29) {
            perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION};
        } else {
            perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
        }
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // 没有权限，申请权限
            CommonPermissionUtils.getInstance().getNameByPermissionArray(this, perms);
            EasyPermissions.requestPermissions(this, getString(R.string.permission_request_for_login),
                    RC_PERM, perms);
        }

    }

    /**
     * A single denial only shows a toast; the request is not repeated here.
     */
    @Override
    public void onPermissionsSingleDenied(String permission, List<String> denyListName) {
        ToastUtil.show(this, getString(R.string.permission_denied), Toast.LENGTH_SHORT);
    }

    /**
     * Runs the base handling first, then names the permanently denied permission in the toast
     * text.
     */
    @Override
    public void onWorksWhenPermissionsDenied(String permission, List<String> denyListName) {
        super.onWorksWhenPermissionsDenied(permission, denyListName);
        ToastUtil.show(this, getString(R.string.permission_denied_forever, permission), Toast.LENGTH_SHORT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 验证成功，未登录时自动登录
     */
    private void onVerificationSuccess() {
        // Shared end point of gesture, fingerprint and reset-gesture success. With a saved token
        // the overlay is hidden and the weak-account checks run. Without one, the stored user name
        // and password go to doLogin, and only a response with sdkec 0 saves the new token, shows
        // the first tab and hides the overlay.
        MySharedPreference.putBoolean("finger_login_layout_visible", false);
        boolean isLogin = !TextUtils.isEmpty(MySharedPreference.getString("user_token"));
        Log.i("手势登录重置手势密码", "isLogin:" + isLogin);
        if (isLogin) {
            // The overlay has to be GONE before checkUserSafe, which checks account strength only
            // while finger_login_layout is hidden.
            findViewById(R.id.finger_login_layout).setVisibility(View.GONE);
            MySharedPreference.putBoolean("finger_login_layout_visible", false);
            // The fingerprint prompt is closed as well, in case verification came from the gesture
            // pad while the prompt was open.
            if (openFingerPrintDialog != null && openFingerPrintDialog.isShowing()) {
                openFingerPrintDialog.dismiss();
            }
            checkUserSafe();


        } else {
            // A nonzero sdkec and a network error lead to the same hand-off: overlay hidden, login
            // screen started with comeFromFingerPrint true, and this activity finished.
            HttpsApiImpl.getInstance().doLogin(userName, pwd, "", false, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    // org.json optInt returns 0 when sdkec is absent, and 0 is the value this
                    // branch treats as success.
                    int result = jsonObject.optInt("sdkec");
                    Log.i("LOOOG_ACCOUNT", "doLogin-result sdkec:" + result);
                    if (result == 0) {
                        MySharedPreference.putString("login_user_name", userName);
                        //获取并保存token相关信息
                        JSONObject rt = jsonObject.optJSONObject("rt");
                        // The token saved here is what every later isLogin test reads back from
                        // user_token.
                        String token = rt.optString("token");
                        MySharedPreference.putString("user_token", token);
                        Log.i("手势设置", "自动登录成功");
                        // After an automatic login the first tab is selected, whatever index the
                        // launching intent asked for.
                        currentTabIndex = 0;
                        fragmentTabHost.setCurrentTab(currentTabIndex);
                        findViewById(R.id.finger_login_layout).setVisibility(View.GONE);
                        MySharedPreference.putBoolean("finger_login_layout_visible", false);
                        if (openFingerPrintDialog != null && openFingerPrintDialog.isShowing()) {
                            openFingerPrintDialog.dismiss();
                        }
                        checkUserSafe();
                    } else {
                        // Closes any progress dialog the base activity shows before leaving for
                        // the login screen.
                        dismissDialog();
                        findViewById(R.id.finger_login_layout).setVisibility(View.GONE);
                        MySharedPreference.putBoolean("finger_login_layout_visible", false);
                        comeFromFingerPrint = true;
                        Intent i = new Intent();
                        i.setClass(JVMainActivity.this, JVLoginActivity.class);
                        i.putExtra("comeFromFingerPrint", comeFromFingerPrint);
                        // SINGLE_TOP reuses a login screen already at the top of the stack instead
                        // of stacking another.
                        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        JVMainActivity.this.startActivity(i);
                        JVMainActivity.this.finish();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Log.i("LOOOG_ACCOUNT", "doLogin-error:");
                    dismissDialog();
                    findViewById(R.id.finger_login_layout).setVisibility(View.GONE);
                    MySharedPreference.putBoolean("finger_login_layout_visible", false);
                    comeFromFingerPrint = true;
                    Intent i = new Intent();
                    i.setClass(JVMainActivity.this, JVLoginActivity.class);
                    i.putExtra("comeFromFingerPrint", comeFromFingerPrint);
                    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    JVMainActivity.this.startActivity(i);
                    JVMainActivity.this.finish();
                }
            });

        }

    }

    /**
     * 手势解锁错误和失败
     *
     * @param mErrorCount
     */
    private void notMatch(int mErrorCount) {
        // A positive count is formatted into verification_error_times as a string; for 3 the
        // template receives "3". A count of 0 or below shows the hint to log in with the password
        // instead.
        if (mErrorCount > 0) {
            tv_gesture_error.setVisibility(View.VISIBLE);
            mLastTips = getResources().getString(R.string.verification_error_times);
            mLastTips = String.format(mLastTips, String.valueOf(mErrorCount));
            tv_gesture_error.setText(mLastTips);

        } else {
            tv_gesture_error.setText(getResources().getString(R.string.verification_error_with_login_tip));
        }
        // The label shakes for every result, both the counted message and the login hint.
        tipsShake(tv_gesture_error);
    }

    /**
     * Only one shake runs at a time; starting another cancels the running animator, whose cancel
     * callback restores mLastTips at once.
     */
    private ObjectAnimator animator;

    /**
     * 手势密码不一致抖动提示
     *
     * @param textView
     */
    private void tipsShake(final TextView textView) {
        // Moves the view horizontally by 20 px through keyframes 0, -20, 0, 20, 0 in 200 ms, then
        // plays twice more in reverse, about 600 ms in all. After it ends the text is reset to
        // mLastTips in the alarm colour a further 400 ms later.
        if (animator != null && animator.isRunning())
            animator.cancel();
        animator = ObjectAnimator.ofFloat(textView, "translationX", 0, -20, 0, 20, 0);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.setRepeatCount(2);
        animator.setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                super.onAnimationEnd(animation);
                // 延迟显示提示文字
                textView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        textView.setText(mLastTips);
                        textView.setTextColor(getResources().getColor(R.color.alarm));
                    }
                }, 400);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                textView.setText(mLastTips);
                textView.setTextColor(getResources().getColor(R.color.alarm));
            }
        });
        animator.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResetGestureEvent(ResetGestureEvent event) {
        Log.i("手势登录重置手势密码", " ResetGestureEvent:" + event.isSuccess());
        if (event.isSuccess()) {
            onVerificationSuccess();
        }
    }
    /****************************************************************************************************************************************************************************************************************/


    @Override
    protected void initUi() {
        // Builds the unlock overlay first, then the side menu and the tab host. The overlay
        // branches depend on a saved token, the first-run fingerprint flag, comeFromFingerPrint,
        // the per-user fingerprint flag and whether a gesture and a stored password exist;
        // finger_login_layout_visible is written to match the overlay in each branch.
        Window window = getWindow();

        // 应用的最底层的Window
        window.setBackgroundDrawable(null);
        // 保持屏幕常亮并点亮屏幕
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.activity_main);
        // A login is taken to exist whenever user_token is nonempty; the token itself is not
        // checked with the server here.
        boolean isLogin = !TextUtils.isEmpty(MySharedPreference.getString("user_token"));
        Log.i("手势设置", "isLogin :" + isLogin);
        Log.i("手势设置", "是否首次登陆 :" + MySharedPreference.getBoolean("isFirstFingerPrintLogin", true));
        tv_gesture_error = findViewById(R.id.tv_gesture_error);
        Log.i("手势设置", " :" + isLogin);
        if (isLogin) {
            // First run for a logged-in user: fingerprint unlock is offered when the device
            // supports it. Either answer, or missing support, clears isFirstFingerPrintLogin, so
            // the offer appears only once.
            if (MySharedPreference.getBoolean("isFirstFingerPrintLogin", true)) {

                // The one-argument check is used so that a device without support shows no dialog
                // here.
                boolean support = supportFingerprint(this);
                Log.i("手势设置", " 是否支持指纹:" + support);
                if (support) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(this);
                    builder.setMessage(R.string.finger_title).setPositiveButton(getString(R.string.finger_open), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Accepting opens the user centre, where fingerprint unlock can be
                            // switched on.
                            MySharedPreference.putBoolean("isFirstFingerPrintLogin", false);
                            Intent intent = new Intent();
                            intent.setClass(JVMainActivity.this, JVUserCenterActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            JVMainActivity.this.startActivity(intent);
                            dialog.dismiss();
                        }
                    }).setNegativeButton(getString(R.string.finger_not_open), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MySharedPreference.putBoolean("isFirstFingerPrintLogin", false);
                            dialog.dismiss();
                        }
                    });
                    builder.create();
                    CustomDialog noticeTipDialog = builder.create();
                    // The dialog shows the fingerprint picture in its centre.
                    noticeTipDialog.setCenterImg(R.drawable.ic_finger_printer_tip);
                    noticeTipDialog.show();
                } else {
                    MySharedPreference.putBoolean("isFirstFingerPrintLogin", false);
                    MySharedPreference.putBoolean("finger_login_layout_visible", false);
                }


            } else {
                // Back from the login screen after leaving the overlay: no overlay is shown for
                // this session.
                Log.i("手势设置", " comeFromFingerPrint:" + comeFromFingerPrint);
                if (comeFromFingerPrint) {
                    MySharedPreference.putBoolean("finger_login_layout_visible", false);

                } else {
                    // The fingerprint setting is stored per user name under
                    // isFingerPrintOpen-<UserName>; for the user name abc the key is
                    // isFingerPrintOpen-abc, default false.
                    boolean isFingerPrintOpen = MySharedPreference.getBoolean("isFingerPrintOpen" + "-" + MySharedPreference.getString("UserName"), false);

                    if (isFingerPrintOpen) {
                        // The fingerprint prompt starts at once when supported. The overlay is
                        // shown either way, so another way of unlocking can still be chosen.
                        boolean support = supportFingerprint(this, true);
                        if (support) {
                            showOpenFingerPrintDialog(getResources().getString(R.string.finger_please_verify_has_entered_finger));
                            fingerPrintLogin();
                        }

                        findViewById(R.id.finger_login_layout).setVisibility(View.VISIBLE);
                        // Android's setOnClickListener makes the view clickable even with a null
                        // listener, so the overlay consumes taps instead of passing them to the
                        // tabs underneath.
                        findViewById(R.id.finger_login_layout).setOnClickListener(null);
                        MySharedPreference.putBoolean("finger_login_layout_visible", true);
                        setLoginImageAndName();
                        // Offers fingerprint, password or cancel. Choosing password signs out
                        // silently, hides the overlay and hands off to the login screen.
                        MoreVerificationWayDialogFragment            moreDialog            = new MoreVerificationWayDialogFragment();
                        moreDialog.setOnViewClickListener(new BaseDialogFragment.onViewClickListener() {
                            @Override
                            public void onViewClick(int viewId) {
                                if (viewId == R.id.tv_finger) {
                                    moreDialog.dismiss();
                                    boolean support = supportFingerprint(JVMainActivity.this, true);
                                    if (support) {
                                        showOpenFingerPrintDialog(getResources().getString(R.string.finger_please_verify_has_entered_finger));
                                        fingerPrintLogin();
                                    }

                                } else if (viewId == R.id.tv_pwd) {
                                    moreDialog.dismiss();
                                    findViewById(R.id.finger_login_layout).setVisibility(View.GONE);
                                    MySharedPreference.putBoolean("finger_login_layout_visible", false);
                                    doSilenceLogout();
                                    comeFromFingerPrint = true;
                                    Intent i = new Intent();
                                    i.setClass(JVMainActivity.this, JVLoginActivity.class);
                                    i.putExtra("comeFromFingerPrint", comeFromFingerPrint);
                                    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    JVMainActivity.this.startActivity(i);
                                    JVMainActivity.this.finish();
                                } else if (viewId == R.id.tv_cancel) {
                                    moreDialog.dismiss();
                                }

                            }
                        });
                        // A nonempty stored gesture counts as gesture unlock being on.
                        String gesture = GestureUtil.getGesture();
                        boolean isGestureOpen = !TextUtils.isEmpty(gesture);


                        LinearLayout gesture_verification = findViewById(R.id.layout_gesture_verification);
                        Button wayToLoginButton = findViewById(R.id.finger_way_to_login);
                        TextView pwd_login = findViewById(R.id.pwd_login);
                        TextView tv_more = findViewById(R.id.tv_more);
                        User lastUser = UserUtil.getLastUser();
                        String pwd = "";
                        if (lastUser != null) {
                            pwd = lastUser.getUserPwd();
                        }
                        // The gesture pad shows only when a gesture is stored and the last user
                        // has a saved password, which onVerificationSuccess sends to doLogin when
                        // no token is saved. Otherwise the fingerprint button and password link
                        // replace it.
                        if (!TextUtils.isEmpty(pwd) && isGestureOpen) {
                            gesture_verification.setVisibility(View.VISIBLE);
                            tv_more.setVisibility(View.VISIBLE);
                            wayToLoginButton.setVisibility(View.GONE);
                            pwd_login.setVisibility(View.GONE);

                            // With the gesture pad showing, the other ways are reached through the
                            // more link and its dialog.
                            tv_more.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    moreDialog.show(getSupportFragmentManager(), "moreDialog");

                                }
                            });
                            tv_gesture_error = findViewById(R.id.tv_gesture_error);

                            /*******
                             * 手势******************************************************
                             ***************/
                            GestureLockViewGroup gesturLockViewGroup = (GestureLockViewGroup) findViewById(R.id.id_gesture_LockViewGroup);
                            gesturLockViewGroup.setMode(3);
                            gesturLockViewGroup.setPadding(0, 0, 0, 0);
                            gesturLockViewGroup.setMinPoint(4); // 四个点开始
                            gesturLockViewGroup
                                    .setOnGestureLockViewListener(gestureLockViewListener);
                            // The stored gesture becomes the answer the pad compares against;
                            // results come back through gestureLockViewListener.
                            gesturLockViewGroup.setAnswer(gesture);

                        } else {
                            gesture_verification.setVisibility(View.GONE);
                            tv_more.setVisibility(View.GONE);
                            // Without a usable gesture, the fingerprint button retries the
                            // fingerprint prompt and the password link leaves for the login
                            // screen.
                            wayToLoginButton.setVisibility(View.VISIBLE);
                            pwd_login.setVisibility(View.VISIBLE);

                            wayToLoginButton
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            boolean support = supportFingerprint(JVMainActivity.this, true);
                                            if (support) {
                                                showOpenFingerPrintDialog(getResources().getString(R.string.finger_please_verify_has_entered_finger));
                                                fingerPrintLogin();
                                            }

                                        }
                                    });
                            pwd_login.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    findViewById(R.id.finger_login_layout).setVisibility(View.GONE);
                                    MySharedPreference.putBoolean("finger_login_layout_visible", false);
                                    doSilenceLogout();
                                    comeFromFingerPrint = true;
                                    Intent i = new Intent();
                                    i.setClass(JVMainActivity.this, JVLoginActivity.class);
                                    i.putExtra("comeFromFingerPrint", comeFromFingerPrint);
                                    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    JVMainActivity.this.startActivity(i);
                                    JVMainActivity.this.finish();
                                }
                            });
                        }
                    } else {
                        Log.i("手势设置", " 指纹没有开启但是手势开启的情况:");
                        // Fingerprint is off for this user. The overlay stays only if a gesture
                        // and a saved password exist, and then it carries a password link;
                        // otherwise it is hidden again.
                        findViewById(R.id.finger_login_layout).setVisibility(View.VISIBLE);
                        findViewById(R.id.finger_login_layout).setOnClickListener(null);
                        MySharedPreference.putBoolean("finger_login_layout_visible", true);

                        setLoginImageAndName();
                        LinearLayout gesture_verification = findViewById(R.id.layout_gesture_verification);
                        Button wayToLoginButton = findViewById(R.id.finger_way_to_login);
                        TextView pwd_login = findViewById(R.id.pwd_login);
                        TextView tv_more = findViewById(R.id.tv_more);
                        String gesture = GestureUtil.getGesture();
                        boolean isGestureOpen = !TextUtils.isEmpty(gesture);
                        Log.i("手势设置", " isGestureOpen:" + isGestureOpen);
                        User lastUser = UserUtil.getLastUser();
                        String pwd = "";
                        if (lastUser != null) {
                            pwd = lastUser.getUserPwd();
                        }

                        if (!TextUtils.isEmpty(pwd) && isGestureOpen) {

                            gesture_verification.setVisibility(View.VISIBLE);
                            wayToLoginButton.setVisibility(View.GONE);
                            pwd_login.setVisibility(View.VISIBLE);
                            tv_more.setVisibility(View.GONE);
                            tv_gesture_error = findViewById(R.id.tv_gesture_error);

                            /*******
                             * 手势******************************************************
                             ***************/
                            GestureLockViewGroup gesturLockViewGroup = (GestureLockViewGroup) findViewById(R.id.id_gesture_LockViewGroup);
                            gesturLockViewGroup.setMode(3);
                            gesturLockViewGroup.setPadding(0, 0, 0, 0);
                            gesturLockViewGroup.setMinPoint(4); // 四个点开始
                            gesturLockViewGroup
                                    .setOnGestureLockViewListener(gestureLockViewListener);
                            gesturLockViewGroup.setAnswer(gesture);

                            // This link requests finish before hiding the overlay, the reverse of
                            // the order used by the other password links.
                            pwd_login.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    MySharedPreference.putBoolean("finger_login_layout_visible", false);
                                    doSilenceLogout();
                                    comeFromFingerPrint = true;
                                    Intent i = new Intent();
                                    i.setClass(JVMainActivity.this, JVLoginActivity.class);
                                    i.putExtra("comeFromFingerPrint", comeFromFingerPrint);
                                    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    JVMainActivity.this.startActivity(i);
                                    JVMainActivity.this.finish();
                                    findViewById(R.id.finger_login_layout).setVisibility(View.GONE);
                                }
                            });


                        } else {
                            // No gesture or no stored password: nothing to verify with, so the
                            // overlay is removed.
                            findViewById(R.id.finger_login_layout).setVisibility(View.GONE);
                            MySharedPreference.putBoolean("finger_login_layout_visible", false);
                        }


                    }
                }
            }
        } else {
            // No saved token: the same choices are offered as for a logged-in user, and a passed
            // check goes on to the doLogin path of onVerificationSuccess.
            boolean isFingerPrintOpen = MySharedPreference.getBoolean("isFingerPrintOpen" + "-" + MySharedPreference.getString("UserName"), false);
            if (isFingerPrintOpen) {
                boolean support = supportFingerprint(this, true);
                if (support) {
                    showOpenFingerPrintDialog(getResources().getString(R.string.finger_please_verify_has_entered_finger));
                    fingerPrintLogin();
                }

                findViewById(R.id.finger_login_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.finger_login_layout).setOnClickListener(null);
                MySharedPreference.putBoolean("finger_login_layout_visible", true);
                setLoginImageAndName();
                // Same more-ways dialog as in the logged-in branch; choosing password also signs
                // out silently first.
                MoreVerificationWayDialogFragment            moreDialog            = new MoreVerificationWayDialogFragment();
                moreDialog.setOnViewClickListener(new BaseDialogFragment.onViewClickListener() {
                    @Override
                    public void onViewClick(int viewId) {
                        if (viewId == R.id.tv_finger) {
                            moreDialog.dismiss();
                            boolean support = supportFingerprint(JVMainActivity.this, true);
                            if (support) {
                                showOpenFingerPrintDialog(getResources().getString(R.string.finger_please_verify_has_entered_finger));
                                fingerPrintLogin();
                            }

                        } else if (viewId == R.id.tv_pwd) {
                            moreDialog.dismiss();
                            findViewById(R.id.finger_login_layout).setVisibility(View.GONE);
                            MySharedPreference.putBoolean("finger_login_layout_visible", false);
                            doSilenceLogout();
                            comeFromFingerPrint = true;
                            Intent i = new Intent();
                            i.setClass(JVMainActivity.this, JVLoginActivity.class);
                            i.putExtra("comeFromFingerPrint", comeFromFingerPrint);
                            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            JVMainActivity.this.startActivity(i);
                            JVMainActivity.this.finish();
                        } else if (viewId == R.id.tv_cancel) {
                            moreDialog.dismiss();
                        }

                    }
                });
                String gesture = GestureUtil.getGesture();
                boolean isGestureOpen = !TextUtils.isEmpty(gesture);


                LinearLayout gesture_verification = findViewById(R.id.layout_gesture_verification);
                Button wayToLoginButton = findViewById(R.id.finger_way_to_login);
                TextView pwd_login = findViewById(R.id.pwd_login);
                TextView tv_more = findViewById(R.id.tv_more);
                User lastUser = UserUtil.getLastUser();
                String pwd = "";
                if (lastUser != null) {
                    pwd = lastUser.getUserPwd();
                }
                // Gesture pad with the more link when a gesture and password exist, otherwise the
                // fingerprint button and password link.
                if (!TextUtils.isEmpty(pwd) && isGestureOpen) {
                    gesture_verification.setVisibility(View.VISIBLE);
                    tv_more.setVisibility(View.VISIBLE);
                    wayToLoginButton.setVisibility(View.GONE);
                    pwd_login.setVisibility(View.GONE);

                    tv_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            moreDialog.show(getSupportFragmentManager(), "moreDialog");

                        }
                    });
                    tv_gesture_error = findViewById(R.id.tv_gesture_error);

                    /*******
                     * 手势******************************************************
                     ***************/
                    GestureLockViewGroup gesturLockViewGroup = (GestureLockViewGroup) findViewById(R.id.id_gesture_LockViewGroup);
                    gesturLockViewGroup.setMode(3);
                    gesturLockViewGroup.setPadding(0, 0, 0, 0);
                    gesturLockViewGroup.setMinPoint(4); // 四个点开始
                    gesturLockViewGroup
                            .setOnGestureLockViewListener(gestureLockViewListener);
                    gesturLockViewGroup.setAnswer(gesture);

                } else {
                    gesture_verification.setVisibility(View.GONE);
                    tv_more.setVisibility(View.GONE);
                    wayToLoginButton.setVisibility(View.VISIBLE);
                    pwd_login.setVisibility(View.VISIBLE);

                    wayToLoginButton
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    boolean support = supportFingerprint(JVMainActivity.this, true);
                                    if (support) {
                                        showOpenFingerPrintDialog(getResources().getString(R.string.finger_please_verify_has_entered_finger));
                                        fingerPrintLogin();
                                    }

                                }
                            });
                    pwd_login.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            findViewById(R.id.finger_login_layout).setVisibility(View.GONE);
                            MySharedPreference.putBoolean("finger_login_layout_visible", false);
                            doSilenceLogout();
                            comeFromFingerPrint = true;
                            Intent i = new Intent();
                            i.setClass(JVMainActivity.this, JVLoginActivity.class);
                            i.putExtra("comeFromFingerPrint", comeFromFingerPrint);
                            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            JVMainActivity.this.startActivity(i);
                            JVMainActivity.this.finish();
                        }
                    });
                }
            } else {
                // No token and fingerprint off: gesture unlock if a gesture and password exist.
                // Otherwise the overlay hides, and the tab setup below selects tab 2 because no
                // token is saved.
                findViewById(R.id.finger_login_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.finger_login_layout).setOnClickListener(null);
                MySharedPreference.putBoolean("finger_login_layout_visible", true);
                setLoginImageAndName();
                LinearLayout gesture_verification = findViewById(R.id.layout_gesture_verification);
                Button wayToLoginButton = findViewById(R.id.finger_way_to_login);
                TextView pwd_login = findViewById(R.id.pwd_login);
                TextView tv_more = findViewById(R.id.tv_more);
                String gesture = GestureUtil.getGesture();
                boolean isGestureOpen = !TextUtils.isEmpty(gesture);

                User lastUser = UserUtil.getLastUser();
                String pwd = "";
                if (lastUser != null) {
                    pwd = lastUser.getUserPwd();
                }

                if (!TextUtils.isEmpty(pwd) && isGestureOpen) {

                    gesture_verification.setVisibility(View.VISIBLE);
                    wayToLoginButton.setVisibility(View.GONE);
                    pwd_login.setVisibility(View.VISIBLE);
                    tv_more.setVisibility(View.GONE);
                    tv_gesture_error = findViewById(R.id.tv_gesture_error);

                    /*******
                     * 手势******************************************************
                     ***************/
                    GestureLockViewGroup gesturLockViewGroup = (GestureLockViewGroup) findViewById(R.id.id_gesture_LockViewGroup);
                    gesturLockViewGroup.setMode(3);
                    gesturLockViewGroup.setPadding(0, 0, 0, 0);
                    gesturLockViewGroup.setMinPoint(4); // 四个点开始
                    gesturLockViewGroup
                            .setOnGestureLockViewListener(gestureLockViewListener);
                    gesturLockViewGroup.setAnswer(gesture);

                    pwd_login.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            findViewById(R.id.finger_login_layout).setVisibility(View.GONE);
                            MySharedPreference.putBoolean("finger_login_layout_visible", false);
                            doSilenceLogout();
                            comeFromFingerPrint = true;
                            Intent i = new Intent();
                            i.setClass(JVMainActivity.this, JVLoginActivity.class);
                            i.putExtra("comeFromFingerPrint", comeFromFingerPrint);
                            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            JVMainActivity.this.startActivity(i);
                            JVMainActivity.this.finish();
                        }
                    });


                } else {
                    findViewById(R.id.finger_login_layout).setVisibility(View.GONE);
                    MySharedPreference.putBoolean("finger_login_layout_visible", false);
                }


            }
        }
        // Image view reached by subclasses and other code through this protected field.
        mAdLikeTuia = findViewById(R.id.selfadliketuia);
        /*
         * 初始化侧边栏
         */
        leftMenu = (SlideMenu) findViewById(R.id.left_slidemenu);
        // Head image and name are filled by setHead on every onResume; these views are only looked
        // up here.
        userNameTV = (TextView) findViewById(R.id.username_textview);
        userHead = (CircleImageView) findViewById(R.id.userhead_img);
        // Head image, name and logout button all route to this activity's onClick.
        userNameTV.setOnClickListener(this);
        userHead.setOnClickListener(this);
        leftFuncArray = getResources().getStringArray(R.array.array_left_func);
        leftLV = (ListView) findViewById(R.id.left_listview);

        logoutBtn = (Button) findViewById(R.id.logout_button);
        logoutBtn.setOnClickListener(this);

        // Drops entry 2 when help is off and entry 3 when about is off, copying labels and icons
        // in step so their indexes stay paired. With both off, four entries become two.
        List<String> leftArrays = new ArrayList<String>();
        List<Integer> imgIds = new ArrayList<Integer>();
        for (int i = 0; i < leftFuncArray.length; i++) {
            if (i == 2 && !OEMConsts.BOOLEAN_LEFT_HELP) {
                continue;
            } else if (i == 3 && !OEMConsts.BOOLEAN_LEFT_ABOUT) {
                continue;
            } else {
                leftArrays.add(leftFuncArray[i]);
                imgIds.add(leftImgIdArray[i]);
            }
        }

        // The filtered lists are copied back into plain arrays of equal length, because the
        // adapter takes arrays.
        int[] tmpImgs = new int[imgIds.size()];
        String[] tmps = new String[leftArrays.size()];
        for (int i = 0; i < imgIds.size(); i++) {
            tmpImgs[i] = imgIds.get(i);
            tmps[i] = leftArrays.get(i);
        }
        leftImgIdArray = tmpImgs;
        leftFuncArray = tmps;

        adapter = new LeftAdapter(this);
        adapter.setData(leftFuncArray, leftImgIdArray);
        leftLV.setAdapter(adapter);
        // mOnItemClickListener switches on positions in this filtered list.
        leftLV.setOnItemClickListener(mOnItemClickListener);

        View tabs = findViewById(R.id.lyt_tabs);
        layoutInflater = LayoutInflater.from(this);
        // Tab labels double as tab tags, which is why onTabChanged compares the tag it receives
        // with tabStrArray[2].
        tabStrArray = getResources().getStringArray(R.array.array_tab_func_2);
        mImageViewArray[0] = R.drawable.selector_tab_mydevice;
        mImageViewArray[1] = R.drawable.selector_tab_picture;
        mImageViewArray[2] = R.drawable.selector_tab_mine;

        fragmentTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // Fragments for the tabs are placed in realtabcontent through the support fragment
        // manager.
        fragmentTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        fragmentTabHost.getTabWidget().setDividerDrawable(null);

        fragmentArray = fragmentArrayZh;

        // One tab per fragment class; tabStrArray and mImageViewArray need at least as many
        // entries, since index i is read from both.
        for (int i = 0; i < fragmentArray.length; i++) {
            TabHost.TabSpec tabSpec = fragmentTabHost.newTabSpec(tabStrArray[i]).setIndicator(getTabItemView(i));
            fragmentTabHost.addTab(tabSpec, fragmentArray[i], null);
        }
        // Without a token tab 2 is shown, whatever currentTabIndex holds.
        if (TextUtils.isEmpty(MySharedPreference.getString("user_token"))) {
            fragmentTabHost.setCurrentTab(2);
        } else {
            fragmentTabHost.setCurrentTab(currentTabIndex);
        }

        // Each switch checks the token again. Without one a toast asks for login and tab 2 is
        // forced back. With a token and the China simplified setting, entering tab 2 hides each
        // badge not yet clicked and stores the click time, so getTabItemView shows it again on a
        // later day.
        fragmentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {
                if (TextUtils.isEmpty(MySharedPreference.getString("user_token"))) {
                    ToastUtil.show(JVMainActivity.this, R.string.please_login);
                    fragmentTabHost.setCurrentTab(2);
                } else {
                    if (CommonUtil.isUseSimplifiedInChina(JVMainActivity.this)) {
                        boolean badge_is_click_p2 = MySharedPreference.getBoolean("badge_is_click_p2");
                        if (TextUtils.equals(tabStrArray[2], tabId)) {
                            if (mBageP2 != null && !badge_is_click_p2) {
                                mBageP2.hide(true);
                                MySharedPreference.putBoolean("badge_is_click_p2", true);
                                MySharedPreference.putLong("badge_click_time_p2", System.currentTimeMillis());
                            }
                        }
                        boolean badge_is_click_p3 = MySharedPreference.getBoolean("badge_is_click_p3");
                        if (TextUtils.equals(tabStrArray[2], tabId)) {
                            if (mBageP3 != null && !badge_is_click_p3) {
                                mBageP3.hide(true);
                                MySharedPreference.putBoolean("badge_is_click_p3", true);
                                MySharedPreference.putLong("badge_click_time_p3", System.currentTimeMillis());
                            }
                        }
                    }
                }

            }
        });
        /**
         * 设置第一个tab点击
         */
        fragmentTabHost.getTabWidget().getChildTabViewAt(0).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Setting a click listener on the tab view means this handler does the switching
                // itself, which also records currentTabIndex for the first tab.
                if (TextUtils.isEmpty(MySharedPreference.getString("user_token"))) {
                    ToastUtil.show(JVMainActivity.this, R.string.please_login);
                    fragmentTabHost.setCurrentTab(2);
                } else {
                    currentTabIndex = 0;
                    fragmentTabHost.setCurrentTab(currentTabIndex);
                }

            }
        });

        /**
         * 设置我的Tab点击
         */
        if (CommonUtil.isUseSimplifiedInChina(this)) {
            // Which tab view gets a custom handler depends on the locale test: tab 2 in the China
            // simplified case, tab 1 otherwise, where the click also hides mBadgeMine.
            fragmentTabHost.getTabWidget().getChildTabViewAt(2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(MySharedPreference.getString("user_token"))) {
                        ToastUtil.show(JVMainActivity.this, R.string.please_login);
                        fragmentTabHost.setCurrentTab(2);
                    } else {
                        currentTabIndex = 2;
                        fragmentTabHost.setCurrentTab(currentTabIndex);
                    }
                }
            });

        } else {
            fragmentTabHost.getTabWidget().getChildTabViewAt(1).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mBadgeMine != null) {
                        mBadgeMine.hide(true);
                    }
                    currentTabIndex = 1;
                    fragmentTabHost.setCurrentTab(currentTabIndex);
                }
            });
        }


        // When BOOLEAN_MAIN_TAB_BOTTOM is off the tab bar is hidden, though the tabs stay set up.
        if (!OEMConsts.BOOLEAN_MAIN_TAB_BOTTOM) {
            tabs.setVisibility(View.GONE);
        }


        if (OEMConsts.BOOLEAN_LEFT_HELP) {

            // The feature guide is opened only when help is enabled and AppStateUtil reports a new
            // feature version.
            if (AppStateUtil.getInstance().isNewfuncVersion()) {

                // 展示新功能界面
                Intent guide = new Intent(this, JVNewFuncGuideActivity.class);
                startActivity(guide);
            }
        }

        checkApp();
    }

    /**
     * The update check without a forced flag runs only while the overlay is GONE. checkUserSafe
     * calls this each time it runs, including from onResume.
     */
    private void checkApp() {
        if (OEMConsts.BOOLEAN_CHECK_UPDATE && findViewById(R.id.finger_login_layout).getVisibility() == View.GONE) {
            checkAppUpdate(false);
        }
    }

    /**
     * Fills the overlay's avatar and name. The avatar path is USERCENTER_IMAGE_HEAD, then the
     * mixed user id, then .png; for id 123 the file is USERCENTER_IMAGE_HEAD followed by 123.png.
     * The nickname is shown, or the stored UserName when the nickname is empty.
     */
    private void setLoginImageAndName() {
        CircleImageView loginHeadIv = findViewById(R.id.login_head_iv);
        String img = AppConsts.USERCENTER_IMAGE_HEAD + AccountUtils.getInstance().getMixUserId() + ".png";
        File file = new File(img);

        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(img);
            loginHeadIv.setImageBitmap(bitmap);
        } else {
            loginHeadIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_center_head));
        }
        TextView loginTvName = findViewById(R.id.login_tv_name);
        String nickname = AccountUtils.getInstance().getNickname();

        if (!TextUtils.isEmpty(nickname)) {
            loginTvName.setText(nickname);
        } else {
            loginTvName.setText(MySharedPreference.getString("UserName"));
        }

    }


    /**
     * Same checks as the two-argument version but never shows a dialog; used only for the
     * first-run offer.
     */
    public boolean supportFingerprint(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        } else {
            // The KeyguardManager lookup by class and the fingerprint checks run only from API 23,
            // which the version test above ensures.
            KeyguardManager keyguardManager = context.getSystemService(KeyguardManager.class);
            FingerprintManagerCompat fingerPrintMgrCompat = FingerprintManagerCompat.from(context);
            if (!fingerPrintMgrCompat.isHardwareDetected()) {
                return false;
            } else if (!keyguardManager.isKeyguardSecure()) {
                return false;
            } else if (!fingerPrintMgrCompat.hasEnrolledFingerprints()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true only on API 23 or later with fingerprint hardware, a secure lock screen and at
     * least one enrolled finger. With showDialog true, the last two failures also show the
     * no-fingerprint dialog.
     */
    public boolean supportFingerprint(Context context, boolean showDialog) {
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        } else {
            KeyguardManager keyguardManager = context.getSystemService(KeyguardManager.class);
            FingerprintManagerCompat fingerPrintMgrCompat = FingerprintManagerCompat.from(context);
            if (!fingerPrintMgrCompat.isHardwareDetected()) {
                return false;
            } else if (!keyguardManager.isKeyguardSecure()) {
                if (showDialog) {
                    showNoFingerPrintDialog();
                }

                return false;
            } else if (!fingerPrintMgrCompat.hasEnrolledFingerprints()) {
                if (showDialog) {
                    showNoFingerPrintDialog();
                }

                return false;
            }
        }
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.i("报警推送", "onNewIntent：当前指针 " + currentTabIndex);
        super.onNewIntent(intent);
        Log.i("设置手势", "onNewIntent：当前指针 " + currentTabIndex);
        currentTabIndex = intent.getIntExtra("currentTabIndex", 0);
        boolean isLogin = !TextUtils.isEmpty(MySharedPreference.getString("user_token"));

        if (isLogin) {
            checkUserSafe();
        } else {
            currentTabIndex = 3;
        }
        fragmentTabHost.setCurrentTab(currentTabIndex);
    }

    private void weakPasswordTip(Intent intent) {
        if (findViewById(R.id.finger_login_layout).getVisibility() == View.VISIBLE) {
        }
    }


    /**
     * Builds a prompt that cannot be cancelled, offering logout or a password reset. It is built
     * only when no prompt is held and shown only with a saved token. The field is set before the
     * token test, so a prompt that was not shown still counts as built for checkUserSafe.
     */
    private void buildWeakPassWordTipDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(com.dratelor.newplay.R.string.tips);
        builder.setMessage(R.string.weak_password_warn)
                .setNegativeButton(getString(R.string.exit_simple),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Logout is announced on EventBus with tag 0 before doLogout runs
                                // here, so subscribers hear of it first.
                                LogoutEvent logoutEvent = new LogoutEvent();
                                logoutEvent.setEventTag(0);
                                EventBus.getDefault().post(logoutEvent);
                                doLogout();
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton(getString(R.string.weak_password_confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Clearing the field after dismissing lets checkUserSafe build a
                                // fresh prompt if the password is still weak on a later check.
                                tipDialog_weak_pass_word.dismiss();
                                tipDialog_weak_pass_word = null;
                                startActivity(new Intent(JVMainActivity.this, JVResetPwdActivity.class));
                            }
                        });

        if (tipDialog_weak_pass_word == null) {
            tipDialog_weak_pass_word = builder.create();
            tipDialog_weak_pass_word.setCancelable(false);
            boolean isLogin = !TextUtils.isEmpty(MySharedPreference.getString("user_token"));
            //已登录时弹出框
            if (isLogin) {
                tipDialog_weak_pass_word.show();
            }
        }
    }

    /**
     * Same construction as the weak-password prompt, but the confirm button opens account binding
     * with from set to main.
     */
    private void buildWeakUserNameTipDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(com.dratelor.newplay.R.string.tips);
        builder.setMessage(R.string.weak_username_warn)
                .setNegativeButton(getString(R.string.exit_simple),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                LogoutEvent logoutEvent = new LogoutEvent();
                                logoutEvent.setEventTag(0);
                                EventBus.getDefault().post(logoutEvent);
                                doLogout();
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton(getString(R.string.weak_username_confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Clearing the field lets a later checkUserSafe build the account
                                // prompt again if the name still fails the mobile-format test.
                                tipDialog_weak_user_name.dismiss();
                                tipDialog_weak_user_name = null;
                                Intent toUsercenterBind = new Intent(JVMainActivity.this, JVUsercenterBindActivity.class);
                                toUsercenterBind.putExtra("from", "main");
                                startActivity(toUsercenterBind);
                            }
                        });

        if (tipDialog_weak_user_name == null) {
            tipDialog_weak_user_name = builder.create();
            tipDialog_weak_user_name.setCancelable(false);
            boolean isLogin = !TextUtils.isEmpty(MySharedPreference.getString("user_token"));
            //已登录时弹出框
            if (isLogin) {
                tipDialog_weak_user_name.show();
            }
        }
    }

    private static int getLanInteger() {
        // CURRENT_LAN shifted down by one; a value of 1 gives 0.
        return AppConsts.CURRENT_LAN - 1;
    }

    /******************************
     * 手势的逻辑********************************************************************************
     *******************/
    private GestureLockViewGroup.OnGestureLockViewListener gestureLockViewListener = new GestureLockViewGroup.OnGestureLockViewListener() {

        // When the pad reports the failure limit, the login hint replaces the error text and is
        // saved in mLastTips for any pending shake, then the password verification dialog opens.
        @Override
        public void onUnmatchedExceedBoundary() {
            tv_gesture_error.setText(getResources().getString(R.string.verification_error_with_login_tip));
            mLastTips = tv_gesture_error.getText().toString();
            pwdVerificationDialog = new LoginPwdVerificationFragment();
            pwdVerificationDialog.show(getSupportFragmentManager(), "pwdVerificationDialog");
        }

        @Override
        public void onModeReturn(GestureLockViewGroup.MODE mode, int arg1) {
            Log.i("验证手势", "结果：" + mode + " 尝试次数：" + arg1);
            switch (mode) {
                case RESET_NOT_MATCH:
                case MATCH_NO:
                    notMatch(arg1);
                    break;
                case MATCH_YES:
                    onVerificationSuccess();

                    break;
                case COUNT_SHORT:
                    tv_gesture_error.setText(R.string.set_guesture_pwd_at_least_four);
                    tv_gesture_error.setVisibility(View.VISIBLE);
                    tipsShake(tv_gesture_error);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onBlockSelected(int cId) {
        }

        @Override
        public void onKeyReturn(String number) {

        }

        @Override
        public void onGestureEvent(MotionEvent event) {

        }
    };


    /****************************************************************************************************************************************************************************************/
    private DeviceEvent dEvent;
    /**
     * Auto-test guards. disconnected is true while a reconnect thread waits, so restartTest
     * returns early; isDisconnected is true once a disconnect is scheduled, so disconnect ignores
     * repeats until the next attempt begins.
     */
    private boolean disconnected;
    /**
     * Counters for the current test run. resetData zeroes the counters and sums but keeps
     * deviceIndex, windowIndex and connectType.
     */
    private int currentCount, successCount, failCount, disconnectCount,
            deviceIndex, windowIndex, connectType;
    private String msg;
    /**
     * Millisecond timestamps and durations taken from Calendar; frameISum and disconnectSum feed
     * the averages in restartTest's report.
     */
    private long startConnect, change, frameO, frameI, connectedSum, frameOSum,
            frameISum, connectSum, disconnect, disconnectSum, startDisconnect;
    /**
     * needRestart set by a failed attempt makes onResume call restartTest while the test flag is
     * on.
     */
    private boolean isDisconnected, needRestart;
    public boolean isFromGuest() {
        return isFromGuest;
    }

    /**
     * Tab to select; set from intents, tab clicks and a successful automatic login, and passed to
     * setCurrentTab.
     */
    private int currentTabIndex = 0;

    /**
     * Refreshes the side menu header with the nickname and the stored avatar file.
     */
    private void setHead() {
        userNameTV.setText(AccountUtils.getInstance().getNickname());
        setHeadImage();
    }

    private CircleImageView userHead;
    private TextView userNameTV;
    private Button logoutBtn;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.logout_button) { // 退出登陆
            // Same logout sequence as the weak-account prompts: the event with tag 0 is posted,
            // then doLogout runs.
            LogoutEvent logoutEvent = new LogoutEvent();
            logoutEvent.setEventTag(0);
            EventBus.getDefault().post(logoutEvent);
            doLogout();
        } else if (id == R.id.userhead_img || id == R.id.username_textview) { // 进入个人中心
            // Both the head image and the name open the user centre.
            Intent setIntent = new Intent();
            setIntent.setClass(this, JVUserCenterActivity.class);
            startActivity(setIntent);
        }
    }

    private void setHeadImage() {
        // Same avatar path rule as setLoginImageAndName; the default head drawable is used when
        // the file is missing.
        String img = AppConsts.USERCENTER_IMAGE_HEAD + AccountUtils.getInstance().getMixUserId() + ".png";
        File file = new File(img);

        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(img);
            userHead.setImageBitmap(bitmap);
        } else {
            userHead.setImageDrawable(getResources().getDrawable(R.drawable.ic_center_head));
        }
    }

    @Override
    protected void onResume() {
        // Calls songplay with an empty string, refreshes the menu header, and restarts a pending
        // auto-test when JV_AUTOTEST_CONNECT is on and needRestart is set, all before
        // super.onResume; checkUserSafe runs last.
        BellMusicUtils.songplay("");
        setHead();

        if (MySharedPreference.getBoolean("JV_AUTOTEST_CONNECT"))
            if (needRestart)
                restartTest();
        super.onResume();
        checkUserSafe();

    }

    /**
     * Runs its checks only while the overlay is hidden. For a logged-in last user without a phone
     * number, a user name that is not a valid mobile number gets the account prompt, and only a
     * valid one goes on to the password rule. With a phone number, only the password rule applies.
     */
    private void checkUserSafe() {
        checkApp();

        if (findViewById(R.id.finger_login_layout).getVisibility() == View.GONE) {
            boolean isLogin = !TextUtils.isEmpty(MySharedPreference.getString("user_token"));
            User lastUser = UserUtil.getLastUser();
            if (isLogin && null != lastUser) {
                String userPhone = lastUser.getUserPhone();
                String userName = lastUser.getUserName();
                String userPwd = lastUser.getUserPwd();
                // 判断密码强度
                if (TextUtils.isEmpty(userPhone)) {
                    if (!SuperCommonUtils.isMobileFormatLegal(userName)) {
                        if (null == tipDialog_weak_user_name) {
                            buildWeakUserNameTipDialog();
                        }
                    } else if (!RegularUtil.checkUserPwdNewRegular(userPwd)) {
                        // Third-party logins and empty stored passwords never get the password
                        // prompt, and a prompt already held is not rebuilt.
                        if (!isThirdLogin && !TextUtils.isEmpty(userPwd) && null == tipDialog_weak_pass_word) {
                            buildWeakPassWordTipDialog();
                        }
                    }
                } else {
                    if (!RegularUtil.checkUserPwdNewRegular(userPwd)) {
                        if (!isThirdLogin && !TextUtils.isEmpty(userPwd) && null == tipDialog_weak_pass_word) {
                            buildWeakPassWordTipDialog();
                        }
                    }
                }
            } else {
                // Without a token or last user, a held prompt is dismissed and cleared. When both
                // are held, one call clears the account prompt and a later call the password
                // prompt.
                if (tipDialog_weak_user_name != null) {
                    tipDialog_weak_user_name.dismiss();
                    tipDialog_weak_user_name = null;
                } else if (tipDialog_weak_pass_word != null) {
                    tipDialog_weak_pass_word.dismiss();
                    tipDialog_weak_pass_word = null;
                }
            }

        }

    }

    /*****
     * 被踢下线时关闭绑定和修改密码弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(KickOutEvent kickOutEvent) {
        // Follows the same order as checkUserSafe: one held prompt per event, the account prompt
        // first.
        Log.i("踢退事件", "踢退事件取消绑定和修改密码弹窗");
        if (tipDialog_weak_user_name != null) {
            tipDialog_weak_user_name.dismiss();
            tipDialog_weak_user_name = null;
        } else if (tipDialog_weak_pass_word != null) {
            tipDialog_weak_pass_word.dismiss();
            tipDialog_weak_pass_word = null;
        }
    }


    /**
     * 获取tab单个Item视图
     */
    private View getTabItemView(int index) {
        // Inflates one tab indicator from its icon and label. For index 2, when the stored badge
        // click time is not today, the clicked flag is reset and a badge is bound to the icon. A
        // stored 0 is the epoch, never today, so the badge shows on first run. Index 3 follows the
        // same rule with its own keys.
        View v = layoutInflater.inflate(R.layout.item_tab_view, null);

        ImageView imageViewTV = v.findViewById(R.id.imageview);
        imageViewTV.setImageResource(mImageViewArray[index]);


        TextView textView = (TextView) v.findViewById(R.id.textview);
        textView.setText(tabStrArray[index]);

        long position2SaveTime = MySharedPreference.getLong("badge_click_time_p2", 0);
        Date position2WriteTime = new Date(position2SaveTime);
        Date now = new Date();

        if (index == 2 && !DateUtils.isTheSameDay(position2WriteTime, now)) {
            MySharedPreference.putBoolean("badge_is_click_p2", false);
            setBadgeView(imageViewTV, index);
        }
        long position3SaveTime = MySharedPreference.getLong("badge_click_time_p3", 0);
        Date position3WriteTime = new Date(position3SaveTime);
        Date now3 = new Date();

        if (index == 3 && !DateUtils.isTheSameDay(position3WriteTime, now3)) {
            MySharedPreference.putBoolean("badge_is_click_p3", false);
            setBadgeView(imageViewTV, index);
        }

        return v;
    }

    /**
     * 在tab图标上显示红点
     */
    private void setBadgeView(View target, int index) {
        // In QBadgeView a badge number of -1 draws a plain dot. It sits at the top end of the
        // icon, padded 3 dp and moved 8 dp down, the true flags marking dp values.
        if (index == 2) {
            mBageP2 = new QBadgeView(this).bindTarget(target).setBadgeNumber(-1);
            mBageP2.setBadgeGravity(Gravity.END | Gravity.TOP);
            mBageP2.setBadgePadding(3f, true);
            mBageP2.setGravityOffset(0f, 8f, true);
        } else if (index == 3) {
            mBageP3 = new QBadgeView(this).bindTarget(target).setBadgeNumber(-1);
            mBageP3.setBadgeGravity(Gravity.END | Gravity.TOP);
            mBageP3.setBadgePadding(3f, true);
            mBageP3.setGravityOffset(0f, 8f, true);
        }
    }

    /**
     * 获取sina地区
     */
    private void getSinaCountry() {
        // Tagged sina so freeMe can cancel it. A response with ret 1 becomes
        // country-province-city, for example CN-Zhejiang-Hangzhou, and is stored in SINA_COUNTRY
        // only when it differs from the cached value; parse errors and other ret values keep the
        // cache.
        VolleyUtil.getNative("sina", WebApi.SINA_URL, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                MyLog.v(TAG, "sina result:" + response);
                String cacheCountry = MySharedPreference.getString("SINA_COUNTRY");
                boolean updated = false;
                if (!TextUtils.isEmpty(response)) {
                    try {
                        com.alibaba.fastjson.JSONObject sinaJson = JSON.parseObject(response);
                        if (sinaJson.getIntValue("ret") == 1) {
                            String country = TextUtils.concat(sinaJson.getString("country"), "-",
                                    sinaJson.getString("province"), "-", sinaJson.getString("city")).toString();
                            if (!TextUtils.equals(cacheCountry, country)) {
                                updated = true;
                                MySharedPreference.putString("SINA_COUNTRY", country);
                            } else {
                                MyLog.v(TAG, "sina server data = cache data,use sina cache country:");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!updated) {
                    MyLog.v(TAG, "use sina cache country:" + cacheCountry);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Errors from VolleyUtil are read as RequestError to log their code and message.
                RequestError requestError = (RequestError) volleyError;
                MyLog.e(TAG, "sina error:" + requestError.getErrorCode() + "," + requestError.getErrorMessage());
            }
        });
    }

    /**
     * 检查启动广告图
     */
    private void checkSplash() {
        // Sends the stored splash version, 0 when none is stored. On sdkec 0 a download follows
        // when newver differs, or when it matches but the jpg is missing from WELCOME_IMG_PATH.
        // The name is welcome_zh only for language 1 with sina region 0; otherwise it is empty and
        // downloadSplash refuses it.
        final int localVersion = MySharedPreference.getInt("SPLASH_VERSION", 0);
        HttpsApiImpl.getInstance().getSplashAd(localVersion, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.i("LOOOG_EXTRA", "getSplashAd-result jsonObject:" + jsonObject);
                int result = jsonObject.optInt("sdkec");
                // Any progress dialog is closed before the result is examined, on success and
                // failure codes alike.
                dismissDialog();
                if (result == 0) {
                    JSONObject rt = jsonObject.optJSONObject("rt");
                    int newVersion = rt.optInt("newver");
                    String url = rt.optString("url");
                    String splashName;
                    if (1 == ConfigUtil.getLanguage() && ConfigUtil.getSinaRegion() == 0) {
                        splashName = "welcome_zh";
                    } else {
                        splashName = "";
                    }
                    if (localVersion == newVersion) {
                        MyLog.v(TAG, "splash version is same.");
                        String splashPath = TextUtils.concat(AppConsts.WELCOME_IMG_PATH, splashName, ".jpg").toString();
                        if (!new File(splashPath).exists()) {
                            MyLog.e(TAG, "splash image is empty, startConnect update.");
                            downloadSplash(splashName, url, newVersion);
                        }
                    } else {
                        MyLog.e(TAG, "splash version is not same, startConnect update.");
                        downloadSplash(splashName, url, newVersion);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("LOOOG_EXTRA", "getSplashAd-error:");
            }
        });
    }

    /**
     * 下载启动广告图
     */
    private void downloadSplash(final String splashName, String url, final int newVersion) {
        // Needs a nonempty name and url. An earlier splash request is cancelled first, so at most
        // one is in flight. SPLASH_VERSION advances only after a non-null bitmap is written to the
        // disk cache, so a failed download is tried again on the next checkSplash.
        if (!TextUtils.isEmpty(splashName) && !TextUtils.isEmpty(url)) {
            VolleyUtil.cancel("splash");
            VolleyUtil.loadImage("splash", url, 0, 0, new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap bitmap) {
                    if (bitmap != null) {
                        MyLog.v(TAG, "splash image update success.");
                        ImageCacheManager.getInstance().addBitmapToDiskCache(AppConsts.WELCOME_IMG_PATH, splashName, bitmap);
                        MySharedPreference.putInt("SPLASH_VERSION", newVersion);
                    } else {
                        MyLog.e(TAG, "splash image update failed,bitmap is null.");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    RequestError requestError = (RequestError) volleyError;
                    MyLog.e(TAG, "splash image update failed." + requestError.getErrorCode() + ","
                            + requestError.getErrorMessage());
                }
            });
            return;
        }
        MyLog.e(TAG, "splash file's name or url is empty.");
    }

    /**
     * 后台获取商城地址、帮助地址
     */
    private void getParamsByServer() {
        // Asks for all web links. Among entries with a nonempty name and url, storeLink is saved
        // as tab_shop and help as help_url; tab_dynamic and other names are skipped, and a later
        // duplicate overwrites an earlier one.
        HttpsApiImpl.getInstance().getWebLinks(new String[]{"all"}, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.i("LOOOG_EXTRA", "getWebLinks-result jsonObject:" + jsonObject);
                int result = jsonObject.optInt("sdkec");
                dismissDialog();
                if (result == 0) {
                    JSONArray linkList = jsonObject.optJSONObject("rt").optJSONArray("lklist");
                    // An empty or missing list leaves the stored links unchanged.
                    if (linkList != null && linkList.length() > 0) {
                        for (int i = 0; i < linkList.length(); i++) {
                            JSONObject link = linkList.optJSONObject(i);
                            String linkName = link.optString("lkname");
                            String linkUrl = link.optString("lkurl");
                            if (!TextUtils.isEmpty(linkName) && !TextUtils.isEmpty(linkUrl) && !linkName.equals("tab_dynamic")) {
                                if (linkName.equals("storeLink")) {
                                    MySharedPreference.putString("tab_shop", linkUrl);
                                } else if (linkName.equals("help")) {
                                    MySharedPreference.putString("help_url", linkUrl);
                                }
                            }
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("LOOOG_EXTRA", "getWebLinks-error:");
            }
        });
    }

    @Override
    protected int getTitleLayout() {
        return -1;
    }

    /**
     * Gives other code access to the tab host that serves as the bottom bar.
     */
    public View getBottomBar() {
        return fragmentTabHost;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleBadgeEventBus(BadgeEvent badgeEvent) {
        Log.i("JVMainActivity", "handleBadgeEventBus: " + badgeEvent.getTag());
        if (badgeEvent.getTag() == 1) {
            if (mBadgeMine != null) {
                mBadgeMine.setBadgeNumber(-1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(AutoTestEvent autoTestEvent) {
        if (!MySharedPreference.getBoolean("JV_AUTOTEST_CONNECT")) {
            resetData();
            return;
        }
        switch (autoTestEvent.getTag()) {
            case 1: // 断开完成
                // Disconnect time is now minus startDisconnect, stamped by the disconnect thread
                // after it posts its request. Stamped at 10 000 ms and finished at 10 450 ms gives
                // 450 ms, logged as 0.450 seconds.
                disconnect = startDisconnect;
                disconnect = Calendar.getInstance().getTimeInMillis() - disconnect;
                disconnectSum += disconnect;
                saveData("断开连接成功，用时："
                        + String.format("%.3f秒", disconnect / 1000f));
                break;
            case 3: // 连接结果
                // change runs from startConnect, set when the current attempt began. Extras 9, 3,
                // 4 and 5 count a failure, set needRestart and schedule a disconnect with extra 0;
                // extras 2, 6 and 7 call restartTest directly; -3 sets msg and returns without
                // logging; 100 and 101 leave msg unchanged.
                change = Calendar.getInstance().getTimeInMillis() - startConnect;
                switch (autoTestEvent.getExtra()) {
                    case -3:
                        msg = "视频真正断开";
                        return;
                    case 1:// 连接成功
                        needRestart = false;
                        msg = "连接成功 :" + String.format("%.3f秒", change / 1000f);
                        connectedSum += change;
                        break;
                    case 9:
                        needRestart = true;
                        failCount++;
                        msg = "其他错误--连接超时:" + String.format("用时%.3f秒", change / 1000f) + "--->" + autoTestEvent.getMsg();
                        disconnect(0);
                        break;
                    case 2:
                        msg = "断开连接成功";
                        restartTest();
                        break;
                    case 3:
                        needRestart = true;
                        failCount++;
                        msg = "重复连接 :" + String.format("用时%.3f秒", change / 1000f)
                                + "--->" + autoTestEvent.getMsg();
                        disconnect(0);
                        break;
                    case 4:
                        needRestart = true;
                        failCount++;
                        msg = "连接失败:" + autoTestEvent.getExtra()
                                + String.format("用时%.3f秒", change / 1000f) + "--->" + autoTestEvent.getMsg();
                        disconnect(0);
                        break;
                    case 5:
                        needRestart = true;
                        failCount++;
                        msg = "没有连接:" + String.format("用时%.3f秒", change / 1000f) + "--->" + autoTestEvent.getMsg();
                        disconnect(0);
                        break;
                    case 6:
                        msg = "连接异常断开";
                        restartTest();
                        break;
                    case 7:
                        msg = "服务停止连接，连接断开";
                        restartTest();
                        break;
                    case 100:
                    case 101:
                        break;
                    default:
                        msg = "";
                        needRestart = true;
                        break;
                }
                break;
            case 4: // I帧
                frameI = Calendar.getInstance().getTimeInMillis() - startConnect;
                msg = "收到I帧，开始出图 :" + String.format("用时%.3f秒", frameI / 1000f);
                successCount++;
                frameISum += frameI;
                disconnect(1);
                break;
            case 5: // O帧
                // The O frame delay is only logged; no sum or counter uses it.
                frameO = Calendar.getInstance().getTimeInMillis() - startConnect;
                msg = "收到O帧:" + String.format("用时%.3f秒", frameO / 1000f);
                break;
            case 7: // 开始
                // 获取设备index
                if (autoTestEvent.getExtra() == 0) {
                    dEvent = (DeviceEvent) autoTestEvent.getObject();
                    deviceIndex = dEvent.getDeviceIndex();
                    return;
                }
                connectType = autoTestEvent.getExtra();
                if (connectType == 3) {
                    windowIndex = autoTestEvent.getIndex();
                }
                currentCount++;
                startConnect = Calendar.getInstance().getTimeInMillis();
                msg = "==============开始第" + currentCount + "次连接===============:"
                        + autoTestEvent.getMsg() + "; 开始时间： "
                        + DateFormat.format("yyyy-MM-dd HH:mm:ss", Calendar.getInstance().getTimeInMillis());
                // Clearing isDisconnected lets disconnect schedule once for this new attempt.
                isDisconnected = false;
                if (dEvent != null)
                    MyLog.e("test", "连接设备：" + dEvent.getDeviceIndex());
                break;
            default:
                msg = "";
                break;
        }
        if (!TextUtils.isEmpty(msg)) {
            MyLog.e("test", msg);
            saveData(msg);
        }

    }

    private void restartTest() {
        // The target comes from JV_AUTOTEST_COUNT, 20 by default. Once currentCount reaches it,
        // the test flag is turned off, a report is shown and saved, and the counters reset;
        // otherwise a worker thread waits 3 s, posts dEvent again and, for connectType 3, waits
        // 0.5 s more and posts event 8 with windowIndex.
        int count = MySharedPreference.getInt("JV_AUTOTEST_COUNT", 20);
        if (disconnected)
            return;
        if (currentCount >= count) {
            MySharedPreference.putBoolean("JV_AUTOTEST_CONNECT", false);
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setTitle("连接测试结束");
            // The first-frame average is frameISum divided by count: 30 000 ms over 20 gives 1.5
            // s. The disconnect average divides disconnectSum by disconnectCount in whole
            // milliseconds before converting, so 2 501 over 4 gives 0.625 s, and 0 when there were
            // no disconnects.
            String finalReport = String.format(
                    "共连接%d次\n成功出图%d次\n平均用时%s秒\n断开连接%d次\n平均断开用时%s秒\n连接失败%d次\n", count,
                    successCount, (frameISum / 1000f / count), disconnectCount,
                    (disconnectCount == 0 ? 0 : disconnectSum / disconnectCount) / 1000f + "", failCount);
            builder.setMessage(finalReport);
            saveData(finalReport);
            builder.setPositiveButton(JVMainActivity.this.getString(R.string.sure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    dialog.dismiss();
                }
            }).create().show();
            resetData();
        } else {
            // Set before the thread starts, so calls arriving during the 3 s wait return early;
            // the thread clears it after posting.
            disconnected = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    MyLog.e("test", "3s后重新发起连接");
                    SystemClock.sleep(3000);
                    EventBus.getDefault().post(dEvent);
                    if (connectType == 3) {
                        MyLog.e("test", "多通道连接通道为："
                                + windowIndex);
                        SystemClock.sleep(500);
                        AutoTestEvent autoTestEvent = new AutoTestEvent(8);
                        autoTestEvent.setExtra(windowIndex);
                        EventBus.getDefault().post(autoTestEvent);
                    }
                    disconnected = false;
                }

            }).start();
        }
    }

    /**
     * 请求断开连接
     */
    private void disconnect(final int extra) {
        // At most one disconnect per attempt: isDisconnected is set on the calling thread right
        // after the worker starts. After 3 s the worker posts event 2 with the given extra, then
        // stamps startDisconnect and counts the disconnect; tag 1 later measures from that stamp.
        if (isDisconnected)
            return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                MyLog.e("test", "3s后请求断开连接");
                SystemClock.sleep(3000);
                AutoTestEvent autoTestEvent = new AutoTestEvent(2);
                autoTestEvent.setExtra(extra);
                EventBus.getDefault().post(autoTestEvent);
                startDisconnect = Calendar.getInstance().getTimeInMillis();
                disconnectCount++;
            }

        }).start();
        isDisconnected = true;
    }

    private void saveData(String content) {
        // With JV_AUTOTEST_FLOAT on, the message also goes to JVAutotestService; a failure to
        // start it is logged and otherwise ignored.
        if (MySharedPreference.getBoolean("JV_AUTOTEST_FLOAT")) {
            Intent service = new Intent();
            service.setClass(this, JVAutotestService.class);
            service.putExtra("msg", content);
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startService(service);
                } else {
                    startService(service);
                }
            } catch (Throwable e) {
                MyLog.e("service",
                        "start service: " + service.getComponent() + "error: " + e);
                e.printStackTrace();
            }
        }


        try {
            // Every message is appended with CRLF to a file named yyyy-MM-dd.txt under
            // APP_TEST_AUTO, so each day gets its own file; the stream is closed in finally even
            // when the write fails.
            String fileName = DateFormat.format("yyyy-MM-dd", Calendar.getInstance()
                    .getTimeInMillis()).toString() + ".txt";
            FileUtil.createFile(new File(AppConsts.APP_TEST_AUTO), fileName);
            FileOutputStream fos = new FileOutputStream(AppConsts.APP_TEST_AUTO
                    + fileName, true);
            try {
                fos.write((content + "\r\n").getBytes());
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void resetData() {
        // Clears counters and sums only; timestamps, dEvent and connectType keep their values for
        // the next run.
        currentCount = 0;
        successCount = 0;
        failCount = 0;
        disconnectCount = 0;
        connectedSum = 0;
        connectSum = 0;
        frameISum = 0;
        frameOSum = 0;
        disconnectSum = 0;
    }

    @Override
    public void onNotify(int what, int arg1, int arg2, Object obj) {
        super.onNotify(what, arg1, arg2, obj);
        // Passes each notification on through handler as a message with the same what, arg1, arg2
        // and object.
        handler.sendMessage(handler.obtainMessage(what, arg1, arg2, obj));
    }

    @Override
    public void onHandler(final int what, final int arg1, int arg2, Object obj) {
        super.onHandler(what, arg1, arg2, obj);
        // Message 666 selects tab arg1, clamped to the last tab: with three fragments, arg1 of 5
        // selects tab 2.
        if (what == 666) {
            try {
                if (arg1 >= fragmentArray.length) {
                    fragmentTabHost.setCurrentTab(fragmentArray.length - 1);
                } else {
                    fragmentTabHost.setCurrentTab(arg1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // --------------------侧边栏------------------
    // 是否关闭菜单

    public boolean isMenuClose() {

        return true;

    }

    // 打开/关闭菜单

    public void toggleLeftMenu() {

    }


    @Override
    protected void onPause() {
        super.onPause();
        // The no-fingerprint dialog is dismissed whenever the activity pauses.
        if (noFingerPrintDialog != null && noFingerPrintDialog.isShowing()) {
            noFingerPrintDialog.dismiss();
        }
    }

    /**
     * ************************************手势逻辑****************************************************************************
     ******************************/
    private LoginPwdVerificationFragment pwdVerificationDialog;
    /**
     * openFingerPrintDialog is the fingerprint prompt that the callbacks keep updating;
     * noFingerPrintDialog is rebuilt on each showNoFingerPrintDialog call.
     */
    CustomDialog noFingerPrintDialog, openFingerPrintDialog;

    public void showOpenFingerPrintDialog(String cue) {
        // A visible prompt is reused and only its message changes, so help and failure callbacks
        // update one dialog instead of stacking new ones.
        if (openFingerPrintDialog != null && openFingerPrintDialog.isShowing()) {
            openFingerPrintDialog.setCustomMessage(cue);
            return;
        }

        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(cue)
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // The cancel button cancels mCancellationSignal, stopping the
                                // running authentication; fingerPrintLogin replaces the cancelled
                                // signal before the next attempt.
                                if (Build.VERSION.SDK_INT >= 16) {
                                    if (mCancellationSignal != null && !mCancellationSignal.isCanceled()) {
                                        mCancellationSignal.cancel();
                                    }
                                }
                                dialog.dismiss();
                            }
                        });
        openFingerPrintDialog = builder.create();
        openFingerPrintDialog.setCenterImg(R.drawable.ic_finger_printer_tip);
        // The prompt cannot be dismissed by back or outside taps, only by its cancel button, a
        // lockout error or a passed verification.
        openFingerPrintDialog.setCancelable(false);
        openFingerPrintDialog.show();
    }

    public void showNoFingerPrintDialog() {
        // Two-line tip explaining that fingerprint cannot be used; its confirm button signs out
        // silently and leaves for the login screen.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(R.string.tips);
        builder.setMessageStyle(2);
        builder.setMessages(R.string.finger_can_not_be_used, R.string.finger_enter_set_add_finger)
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton(getString(R.string.finger_pwd_login),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                findViewById(R.id.finger_login_layout).setVisibility(View.GONE);
                                MySharedPreference.putBoolean("finger_login_layout_visible", false);
                                doSilenceLogout();
                                comeFromFingerPrint = true;
                                Intent i = new Intent();
                                i.setClass(JVMainActivity.this, JVLoginActivity.class);
                                i.putExtra("comeFromFingerPrint", comeFromFingerPrint);
                                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                JVMainActivity.this.startActivity(i);
                                JVMainActivity.this.finish();
                            }
                        });
        noFingerPrintDialog = builder.create();
        noFingerPrintDialog.setCancelable(true);
        noFingerPrintDialog.show();
    }


    /**
     * Shared by the cancel button and fingerPrintLogin. A cancelled signal cannot be reused, so
     * fingerPrintLogin replaces it before starting again.
     */
    private CancellationSignal mCancellationSignal = new CancellationSignal();

    public void fingerPrintLogin() { // 指纹验证
        try {
            // Builds a CryptoObject through a lazily created helper and starts authentication with
            // flags 0 and no handler; results go to a new FingerAuthCallback. Any exception is
            // only printed, leaving the prompt open.
            FingerprintManagerCompat fingerPrintMgrCompat = FingerprintManagerCompat.from(this);

            if (cryptoObjectHelper == null) {
                cryptoObjectHelper = new CryptoObjectHelper();
            }
            FingerprintManagerCompat.CryptoObject cryptoObject = cryptoObjectHelper.buildCryptoObject();
            if (Build.VERSION.SDK_INT >= 16) {
                if (mCancellationSignal.isCanceled()) { // 取消指纹校验后重新初始化，不初始化不能再进行指纹验证
                    mCancellationSignal = new CancellationSignal();
                }
                fingerPrintMgrCompat.authenticate(cryptoObject, 0/* flags */, mCancellationSignal,
                        new FingerAuthCallback(), null);
            } else {
                fingerPrintMgrCompat.authenticate(cryptoObject, 0/* flags */, null,
                        new FingerAuthCallback(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void gestureVerification() {
    }

    private CryptoObjectHelper cryptoObjectHelper;

    /**
     * Routes fingerprint results: success goes to onVerificationSuccess, a mismatch or help text
     * updates the open prompt, and lockout errors close it with a toast.
     */
    class FingerAuthCallback extends FingerprintManagerCompat.AuthenticationCallback {
        // 指纹验证出错时回调
        @Override
        public void onAuthenticationError(int errMsgId, final CharSequence errString) {
            super.onAuthenticationError(errMsgId, errString);
            MyLog.e(TAG,
                    "fingerPrint-onAuthenticationError:errMsgId=" + errMsgId
                            + ";errString=" + errString.toString());
            // 5:已取消；7、9:尝试次数过多被锁定
            if (errMsgId != 5 && (errMsgId == 7 || errMsgId == 9)) {
                if (openFingerPrintDialog != null && openFingerPrintDialog.isShowing()) {
                    openFingerPrintDialog.dismiss();
                }
                ToastUtil.show(JVMainActivity.this, R.string.finger_try_times_out);
            }
        }

        // 验证过程中的提示信息回调
        @Override
        public void onAuthenticationHelp(int helpMsgId, final CharSequence helpString) {
            super.onAuthenticationHelp(helpMsgId, helpString);
            MyLog.e(TAG,
                    "fingerPrint-onAuthenticationHelp:helpMsgId="
                            + helpMsgId + ";helpString="
                            + helpString.toString());
            // Empty help strings are ignored, so the prompt keeps its last message.
            if (!"".equalsIgnoreCase(helpString.toString())) {
                showOpenFingerPrintDialog(helpString.toString());
            }
        }

        @Override
        //指纹验证成功时回调
        public void onAuthenticationSucceeded(
                FingerprintManagerCompat.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);
            onVerificationSuccess();
        }

        @Override
        //指纹不匹配时回调，提示重新输入指纹
        public void onAuthenticationFailed() {
            super.onAuthenticationFailed();
            // A failed match keeps the scan running and only changes the prompt text to ask for
            // another try.
            showOpenFingerPrintDialog(getResources().getString(R.string.finger_verify_failed_try_again));
            MyLog.e(TAG, "fingerPrint-onAuthenticationFailed");
        }
    }

    /**
     * ************************************手势逻辑end****************************************************************************
     ******************************/
    private Timer mRefreshTimer = null;
    private TimerTask mTimerTask = null;

    public void startTimer() {
        // Does nothing if a timer already exists. Otherwise MyTimerTask runs every 180 000 ms,
        // which is three minutes, with the first run three minutes after the call.
        if (null != mRefreshTimer) {
            return;
        }
        mRefreshTimer = new Timer();

        if (null == mTimerTask) {
            mTimerTask = new MyTimerTask();
        }

        MyLog.v("3Minute", "开启三分钟轮询");
        mRefreshTimer.scheduleAtFixedRate(mTimerTask, 180000, 180000);
    }

    public void stopTimer() {
        MyLog.v("3Minute", "停止三分钟轮询");
        // Both timer and task are cancelled and dropped. A cancelled TimerTask cannot be scheduled
        // again, so dropping it lets startTimer create a fresh one.
        if (null != mRefreshTimer) {
            mRefreshTimer.cancel();
            mRefreshTimer = null;
        }

        if (null != mTimerTask) {
            mTimerTask.cancel();// 清理资源
            mTimerTask = null;
        }
    }

    /**
     * Runs on the Timer's own thread. It posts DeviceEvent 7 only while the device list fragment
     * is the current notifier, and otherwise just logs.
     */
    static class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            MyLog.v("3Minute", "MyTimerTask-E");

            if (!(MainApplicationLogic.getInstance().getCurrentNotifyer() instanceof JVNewMyDeviceFragment)) {
                MyLog.v("3Minute", "3分钟时间到. 但是, 当前不在设备列表界面!");
                return;
            }

            MyLog.v("3Minute", "3分钟广播时间到.");
            DeviceEvent deviceEvent = new DeviceEvent(7);
            EventBus.getDefault().post(deviceEvent);

            MyLog.v("3Minute", "MyTimerTask-X");
        }

    }

    private void doPlaySettings() {
        // Collects storage paths and flags as strings, with booleans written as true or false, and
        // passes them to PlayBridgeUtil. Alarm sound and vibration default to on, and isApEnable
        // is the inverse of BOOLEAN_HIDDEN_AP.
        HashMap<String, String> settings = new HashMap<>();

        settings.put("module", "app");
        boolean little = MySharedPreference.getBoolean("LITTLE");
        settings.put("capturePath", AppConsts.CAPTURE_PATH);
        settings.put("videoPath", AppConsts.VIDEO_PATH);
        settings.put("videoDownloadPath", AppConsts.DOWNLOAD_VIDEO_PATH);
        settings.put("downloadCaptureCachePath", AppConsts.DOWNLOAD_CAPTURE_CACHE_PATH);
        settings.put("faceRcgCachePath", AppConsts.DOWNLOAD_FACERCG_CACHE_PATH);
        settings.put("scenePath", AppConsts.SCENE_PATH);
        if (little) {
            settings.put("LITTLE", "true");
        } else {
            settings.put("LITTLE", "false");
        }
        boolean PlayVer2Hor = MySharedPreference.getBoolean("PlayVer2Hor", false);
        boolean PlayDeviceMode = MySharedPreference.getBoolean("PlayDeviceMode", false);
        boolean PlayDeviceScene = MySharedPreference.getBoolean("DeviceScene", false);
        settings.put("PlayVer2Hor", String.valueOf(PlayVer2Hor));
        settings.put("PlayDeviceMode", String.valueOf(PlayDeviceMode));
        settings.put("DeviceScene", String.valueOf(PlayDeviceScene));
        settings.put("isAlarmSoundOn", String.valueOf(MySharedPreference.getBoolean("alarm_set_sound", true)));
        settings.put("isAlarmVibrate", String.valueOf(MySharedPreference.getBoolean("alarm_set_vibrate", true)));
        settings.put("AlarmSoundUrl", MySharedPreference.getString("songurl"));
        settings.put("isApEnable", OEMConsts.BOOLEAN_HIDDEN_AP ? "false" : "true");

        PlayBridgeUtil.doPlaySettings(this, settings);
    }

    @Override
    public void onBackPressed() {
        String currentTag = fragmentTabHost.getCurrentTabTag();
        BaseFragment cf = (BaseFragment) getSupportFragmentManager().findFragmentByTag(currentTag);

        // Two presses within 2000 ms exit. The first shows a toast and stores exitTime; a second
        // within 2 s sets isKillProcess, deletes the stored IPs of all devices and asks the
        // application to exit. Presses at 0 and 1 500 ms exit; at 0 and 2 500 ms the second only
        // shows the toast again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            this.isKillProcess = false;
            ToastUtil.show(this, R.string.exit);
            this.exitTime = System.currentTimeMillis();
        } else {
            // Further presses while the exit is in progress are ignored.
            if (this.isKillProcess) {
                return;
            }
            this.isKillProcess = true;
            DeviceSettingsUtil.deleteAllIp(DeviceUtil.getDeviceList());
            MainApplicationLogic.getInstance().doAppExit();
        }
    }


    /**
     * Starts at 0, so the first back press always takes the toast branch.
     */
    private long exitTime = 0;
}

/*
 * Runs the phone/email login screen: it prefills the last account, validates the typed name,
 * password and optional picture code, asks for runtime permissions, then sends the login request
 * through HttpsApiImpl. A successful login stores the returned token, fetches the account info,
 * saves the account to the local user list and preferences, resets the request caches when the
 * account changed, and opens JVMainActivity. A drop-down popup lists saved accounts, and EventBus
 * events from its rows select, close or delete entries. A second login path exchanges a WeChat or
 * QQ token for an account token and joins the same account-info step. initSettings registers with
 * EventBus and freeMe unregisters it.
 */
package com.dratelor.login;

import android.Manifest;
import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseAppUpdateActivity;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.CommonPermissionUtils;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.PhoneFormatCheckUtils;
import com.dratelor.base.utils.ScreenUtil;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomPromptDialog;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.bean.ComponentEvent;
import com.dratelor.bean.StandardLoginSuccessEvent;
import com.dratelor.bean.User;
import com.dratelor.bean.UserEvent;
import com.dratelor.commons.AccountUtils;
import com.dratelor.commons.CodeUtils;
import com.dratelor.commons.CommonUtil;
import com.dratelor.commons.ConfigUtil;
import com.dratelor.commons.RegularUtil;
import com.dratelor.commons.UserUtil;
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.https.HttpsErrorUtil;
import com.dratelor.keyboard.JVKeyboard;
import com.dratelor.main.JVMainActivity;
import com.dratelor.person.consts.OEMConsts;
import com.dratelor.person.view.ClearEditText;
import com.dratelor.request.JacJni;
import com.dratelor.request.cache.CacheManager;
import com.dratelor.utils.EditTextUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 手机号/邮箱账户登录
 */
public class JVLoginActivity extends BaseAppUpdateActivity {
    private static final int RC_PERM = 123;

    private final String TAG = "JVLoginActivity";

    @BindView(R.id.et_user)
    ClearEditText mEtUser;
    @BindView(R.id.classical_iv_weichat)
    ImageView mWeiChatLoginIV;
    @BindView(R.id.classical_iv_qq)
    ImageView mQQLoginIV;

    @BindView(R.id.et_pwd)
    EditText mEtPwd;

    @BindView(R.id.warn)
    TextView mWarn;
    @BindView(R.id.iv_dropdown)
    ImageView mDropDown;
    @BindView(R.id.code_layer)
    RelativeLayout mCodeLayout;
    @BindView(R.id.et_verifycode)
    EditText mVerifyCodeET;
    @BindView(R.id.verifycode_image)
    ImageView mVerifyCodeIV;

    /**
     * Holds the CodeUtils singleton that drew the current picture code; doLogin compares the typed
     * code against getCode() on this same instance.
     */
    private CodeUtils codeUtils;

    private BroadcastReceiver weichatBroadcastReceiver;

    private TopBarLayout mTopBarView;

    private PopupWindow mPopupWindow;

    private UserAdapter mUserAdapter;

    private List<User> mUserList;

    private String mLastUserName;

    private JVKeyboard mKeyboard;

    private JacJni mJni;
    /**
     * Rebuilt on every checkPermission call, because the list depends on the SDK level.
     */
    private String[] perms;//运行时权限

    /**
     * Number of taps on the hidden door button; freeMe resets it to 0.
     */
    private int mCount;

    /**
     * Read from the launch intent, then forced to true after a successful login before being
     * passed on to JVMainActivity.
     */
    private boolean comeFromFingerPrint;

    /**
     * Loads saved accounts and the last used name before initUi runs, since initUi decides from
     * mUserList whether to build the drop-down and uses mLastUserName to prefill the name field.
     */
    @Override
    protected void initSettings() {
        // Registration is needed for the two handleEventBus methods; freeMe undoes it.
        EventBus.getDefault().register(this);

        mUserList = UserUtil.getUserList();
        User lastUser = UserUtil.getLastUser();
        // No saved last user leaves the name null, and initUi's isEmpty check then skips the
        // prefill.
        mLastUserName = lastUser != null ? lastUser.getUserName() : null;

        // The update check is passed false and runs only when the OEM flag enables it.
        if (OEMConsts.BOOLEAN_CHECK_UPDATE) {
            checkAppUpdate(false);
        }

        comeFromFingerPrint = getIntent().getBooleanExtra("comeFromFingerPrint", false);

    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        mTopBarView = getTopBarView();
        mTopBarView.setTopBar(R.drawable.selector_back_icon, -1,
                R.string.login, this);
        mTopBarView.setRightTextRes(R.string.register);
        // For languages other than codes 1 and 3, the register label is shrunk to the 14-size
        // dimension, converted from pixels to dip before being applied.
        if (ConfigUtil.getLanguage() != 1 && ConfigUtil.getLanguage() != 3) {
            float Right_textSize = getResources().getDimension(R.dimen.text_size_14);//单位px
            mTopBarView.setRightTextSize(ScreenUtil.px2dip((int) Right_textSize));
        }


        // With no saved accounts there is nothing to list, so the drop-down arrow is hidden and no
        // popup is built.
        if (mUserList != null && mUserList.size() > 0) {
            mPopupWindow = buildPopupWindow();

            Log.i("YBLLLDATA", "   lastUser   " + mLastUserName);

            // The last name is prefilled only when it passes the phone format check, so a saved
            // email address is not copied into the field.
            if (!TextUtils.isEmpty(mLastUserName) && PhoneFormatCheckUtils.isPhoneLegal(mLastUserName)) {
                Log.i("YBLLLDATA", "   222222   " + mLastUserName);
                mEtUser.setText(mLastUserName);
            }
        } else {
            mDropDown.setVisibility(View.GONE);
        }


        // Copying is blocked on the name and picture-code fields, and the password field gets the
        // custom JVKeyboard instead of the system one.
        EditTextUtil.disableCopy(mEtUser);
        EditTextUtil.disableCopy(mVerifyCodeET);
        mKeyboard = new JVKeyboard(this);
        mKeyboard.bindEditText(mEtPwd);

        // The picture-code row starts hidden, and doLogin checks the code only while mCodeLayout
        // is visible; a code is still generated so codeUtils is ready when the row is shown.
        findViewById(R.id.line_code).setVisibility(View.GONE);
        mCodeLayout.setVisibility(View.GONE);
        getRandomCode();

        mWeiChatLoginIV.setOnClickListener(this);
        mQQLoginIV.setOnClickListener(this);
    }

    /**
     * 获取随机验证码
     */
    public void getRandomCode() {
        // Each call draws a new bitmap, so the code the user must type changes with every refresh
        // or failed match.
        codeUtils = CodeUtils.getInstance();
        Bitmap bitmap = codeUtils.createBitmap();
        mVerifyCodeIV.setImageBitmap(bitmap);
    }

    /** The register screens hand the new account back to this screen (CLEAR_TOP|SINGLE_TOP). */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent instead of the one that first
        // started the screen.
        setIntent(intent);
        // The password is filled only when a "user" extra is present; a missing "pwd" extra gives
        // null text.
        if (intent.hasExtra("user")) {
            mEtUser.setText(intent.getStringExtra("user"));
            mEtPwd.setText(intent.getStringExtra("pwd"));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Blanks the password every time the screen stops, so a password left in the field does
        // not survive leaving the screen.
        mEtPwd.setText("");
        MyLog.e(TAG, "onStop: ");
    }

    @Override
    public void onBackPressed() {
        // Back first closes the custom keyboard if it is open; only a second press leaves the
        // screen.
        if (null != mKeyboard && mKeyboard.isShowing()) {
            mKeyboard.hideKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Handles the top bar: the left button closes the screen and the right button opens
        // registration.
        if (viewId == R.id.left_btn) {
            finish();

        } else if (viewId == R.id.right_btn) {
            Intent intent = new Intent();
            // REORDER_TO_FRONT brings a running registration screen to the front instead of
            // stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.setClass(this, JVRegisterRegistActivity.class);
            startActivity(intent);

        }
    }

    /**
     * Trades a third-party token and openId for an account token. Type 1 goes to loginByWX and
     * type 2 goes to loginByQQ.
     */
    private void doPlatformLogin(int type, String token, String openId) {
        Response.Listener<JSONObject> loginListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // A result of 0 means success, and the token under "rt" is saved as "user_token".
                int result = jsonObject.optInt("sdkec");
                Log.i("LOOOG_ACCOUNT", "doPlatformLogin-result sdkec:" + result);
                switch (result) {
                    case 0:
                        JSONObject rt = jsonObject.optJSONObject("rt");
                        String userToken = rt.optString("token");
                        MySharedPreference.putString("user_token", userToken);
                        // Platform logins pass an empty name and password, so getUserInfo4Cache
                        // takes the name from the account info and its weak-password branch sees
                        // an empty password.
                        getUserInfo4Cache("", "", userToken);
                        break;
                    // Code -35 hands type and openId to JVBindTipActivity to link the third-party
                    // identity to an account.
                    case -35:
                        dismissDialog();
                        Intent intent = new Intent(JVLoginActivity.this, JVBindTipActivity.class);
                        intent.putExtra("platformType", type);
                        intent.putExtra("openId", openId);
                        startActivity(intent);
                        break;
                    default:
                        dismissDialog();
                        break;

                }
            }

        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("LOOOG_ACCOUNT", "doPlatformLogin-error:");
                dismissDialog();
            }
        };
        // The progress dialog opens before the request, and each response and error path closes it
        // with dismissDialog.
        createDialog(R.string.dialog_logining, false);
        if (type == 1) {
            HttpsApiImpl.getInstance().loginByWX(token, openId, "", loginListener, errorListener);
        } else if (type == 2) {
            HttpsApiImpl.getInstance().loginByQQ(token, openId, "", loginListener, errorListener);
        }

    }

    private int mLoginErrorCount = 0;

    /**
     * ButterKnife routes these six views here; the top bar buttons go to onClick instead.
     */
    @OnClick({R.id.btn_login, R.id.iv_dropdown, R.id.tv_find_pwd, R.id.btn_door, R.id.verifycode_refresh, R.id.verifycode_image})
    public void doClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_login) {
            try {
                if (mKeyboard != null && mKeyboard.isShowing()) {
                    mKeyboard.hideKeyboard();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            checkPermission();
        } else if (viewId == R.id.iv_dropdown) {
            showPopupWindow();
        } else if (viewId == R.id.tv_find_pwd) {
            Intent resetIntent = new Intent(this, JVFindPWDActivity.class);
            startActivity(resetIntent);
        } else if (viewId == R.id.btn_door) {
            // Once the "LITTLE" preference is true, further taps only show a toast.
            if (MySharedPreference.getBoolean("LITTLE", false)) {
                ToastUtil.show(this, "debug door has opened.");
                return;
            }
            // Example: taps 1 to 5 raise mCount from 0 to 5, tap 6 sees mCount >= 5 and sets the
            // flag, and tap 7 returns early.
            if (mCount >= 5) {
                ToastUtil.show(this, "debug door opened.");
                MySharedPreference.putBoolean("LITTLE", true);
            }
            mCount++;
        } else if (viewId == R.id.verifycode_refresh || viewId == R.id.verifycode_image) {
            getRandomCode();
        }
    }


    /**
     * Builds the saved-account drop-down once and reuses it; a new window is made only when none
     * exists or the current one is not showing.
     */
    private PopupWindow buildPopupWindow() {
        if (mPopupWindow == null || !mPopupWindow.isShowing()) {
            View myView = LayoutInflater.from(this).inflate(
                    R.layout.listview_widget, null);
            mPopupWindow = new PopupWindow(myView,
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.WRAP_CONTENT);

            ListView userListView = (ListView) myView
                    .findViewById(R.id.listview);
            mUserAdapter = new UserAdapter(mUserList);
            userListView.setAdapter(mUserAdapter);

            mPopupWindow.setFocusable(true);
            // A background drawable plus outside touch let a tap outside close the popup, which
            // fires onDismiss.
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // The dismiss listener routes outside taps through dismissPopupWindow, so the
                    // arrow rotates back as well.
                    dismissPopupWindow();
                }
            });
        }
        return mPopupWindow;
    }

    @AfterPermissionGranted(RC_PERM)
    public void checkPermission() {
        // READ_PHONE_STATE is requested only below Android Q (API 29); from Q on, storage and fine
        // location are the only permissions asked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION};
        } else { // 29的时候去掉 READ_PHONE_STATE
            perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
        }

        // With every permission granted, login starts at once; otherwise a request goes out and
        // login continues from one of the permission callbacks.
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing

            /**
             * 直接做登录
             */
            doLogin(false);
        } else {
            // Do not have permissions, request them now
            CommonPermissionUtils.getInstance().getNameByPermissionArray(this, perms);
            EasyPermissions.requestPermissions(this, getString(R.string.permission_request_for_login),
                    RC_PERM, perms);

        }
    }

    /**
     * A denied permission does not block login; the form is still validated and submitted.
     */
    @Override
    public void onPermissionsSingleDenied(String permission, List<String> deniedPermissions) {
        doLogin(false);
    }

    /**
     * Same as the single-denied case: after the base handling, login goes ahead without the
     * permissions.
     */
    @Override
    public void onWorksWhenPermissionsDenied(String permission, List<String> deniedPermissions) {
        super.onWorksWhenPermissionsDenied(permission, deniedPermissions);
        doLogin(false);
    }

    /**
     * 调用登录接口
     */
    private void doLogin(final boolean persist) {
        // Validates in a fixed order and stops at the first failure, showing one warning in mWarn;
        // the dialog and request start only after every check passes.
        hiddenWarn();
        final String userName = mEtUser.getText().toString().trim();
        final String pwd = mEtPwd.getText().toString();
        final String trimPwd = pwd.trim();
        String verifyCode = mVerifyCodeET.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            showWarn(R.string.login_error_name_not_empty);
            return;
        }

        // The untrimmed password is checked first, so an empty field and a whitespace-only field
        // get different warnings.
        if (TextUtils.isEmpty(pwd)) {
            showWarn(R.string.login_error_pwd_not_empty);
            return;
        }
        if (TextUtils.isEmpty(trimPwd)) {
            showWarn(R.string.login_error_pwd_illegal);
            return;
        }

        // The length rule applies to the trimmed password, for example "  abc  " trims to "abc", 3
        // characters, and is rejected; the trimmed value is what gets sent.
        if (trimPwd.length() < 6) {
            showWarn(R.string.login_find_find_pwd);
            return;
        }

        if (mCodeLayout.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(verifyCode)) {
                showWarn(R.string.login_hint_random_code);
                return;
            }
            String code = codeUtils.getCode();
            // The match ignores case. On a mismatch a new code is drawn and the input is cleared,
            // so the old code cannot be retried.
            if (!verifyCode.equalsIgnoreCase(code)) {
                showWarn(R.string.login_error_random_code);
                getRandomCode();
                mVerifyCodeET.setText("");
                return;
            }
        }

        createDialog(R.string.dialog_logining, false);
        // Passes the trimmed password; persist is false from the button and true when the
        // old-account dialog confirms.
        doLogin(userName, trimPwd, persist);

    }

    /**
     * 登录接口
     *
     * @param userName 用户名
     * @param pwd      密码
     */
    private void doLogin(final String userName, final String pwd, boolean persist) {
        Response.Listener<JSONObject> loginListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // Every path except 0 closes the dialog here; on success it stays open until
                // getUserInfo4Cache finishes.
                int result = jsonObject.optInt("sdkec");
                Log.i("LOOOG_ACCOUNT", "doLogin-result sdkec:" + result);
                Log.i("YBLLLDATA", "   code   " + result);
                switch (result) {
                    case 0:
                        /**
                         * 保存用户名 下次登录自动填写
                         */
                        MySharedPreference.putString("login_user_name", userName);

                        // The token is saved before the user-info request that needs it.
                        // getUserInfo4Cache later overwrites "login_user_name" with the name from
                        // the account info.
                        JSONObject rt = jsonObject.optJSONObject("rt");
                        String userToken = rt.optString("token");
                        MySharedPreference.putString("user_token", userToken);
                        getUserInfo4Cache(userName, pwd, userToken);

                        // The success event and the version report run right after the user-info
                        // request is started, without waiting for its answer.
                        StandardLoginSuccessEvent standardLoginSuccessEvent = new StandardLoginSuccessEvent();
                        EventBus.getDefault().post(standardLoginSuccessEvent);

                        versionReport(userToken);
                        break;
                    // Code -14 offers a confirm dialog whose OK button repeats the login with
                    // persist set to true.
                    case -14:
                        dismissDialog();
                        createTipsDialog();
                        break;
                    case -17:
                        dismissDialog();
                        ToastUtil.show(JVLoginActivity.this, R.string.login_info_error);
                        break;
                    default:
                        dismissDialog();
                        String errorValue = HttpsErrorUtil.getInstance().getErrorValue(result);
                        // For -44 the error text is a format string and gets the "attempts" count
                        // from "rt", for example 3 remaining attempts filling its placeholder.
                        if (result == -44) {
                            errorValue = String.format(errorValue, jsonObject.optJSONObject("rt").optInt("attempts"));
                        }
                        ToastUtil.show(JVLoginActivity.this, errorValue);
                        break;
                }
            }

        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("LOOOG_ACCOUNT", "doLogin-error:" + error.toString());
                dismissDialog();
            }
        };

        // The third argument is always an empty string on this path, matching the platform calls.
        HttpsApiImpl.getInstance().doLogin(userName, pwd, "", persist, loginListener, errorListener);
    }

    /**
     * Reports the app version name and a channel to the server, using the app label resource as
     * the channel; only logging follows, so a failure does not affect login.
     */
    private void versionReport(String token) {
        PackageInfo packInfo = null;
        String app_version_Name;
        String app_channel;
        try {
            packInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            app_version_Name = packInfo.versionName;
            // A second package lookup reads applicationInfo.labelRes, which is resolved as a
            // string resource.
            app_channel = getResources().getString(getPackageManager().getPackageInfo(getPackageName(), 0).applicationInfo.labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the package cannot be found, fixed literal values are reported instead.
            app_version_Name = "9.0.22";
            app_channel = "CloudSEE";
        }
        HttpsApiImpl.getInstance().reportVersion(token, app_version_Name, app_channel, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.i("登录 postJsonObject", "成功 reportVersion:" + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only errors that carry a network response are logged, with status code and body.
                if (error.networkResponse != null) {
                    Log.i("登录 postJsonObject", "失败 reportVersion:" + error.networkResponse.statusCode);
                    Log.i("登录 postJsonObject", "失败 reportVersion:" + error.networkResponse.data);
                }
            }
        });
    }

    /**
     * Getuser info cache
     *
     * @param userName  the user name
     * @param pwd       the pwd
     * @param userToken the login token
     */
    private void getUserInfo4Cache(final String userName, String pwd, String userToken) {
        // Completes a login: stores the account JSON, chooses the name to remember, updates the
        // saved-user list and caches, then opens the main screen. Failure in any form logs out.
        Log.i("YBLLLDATA", "  getUserInfo4Cache  11111   ");
        Response.Listener<JSONObject> userInfoListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                int result = jsonObject.optInt("sdkec");
                Log.i("LOOOG_ACCOUNT", "getUserInfo-result sdkec:" + result);
                switch (result) {
                    case 0:
                        JSONObject rt = jsonObject.optJSONObject("rt");
                        // The full "rt" object is stored as "all_account" before
                        // AccountUtils.init, which then provides getNewUserId below.
                        MySharedPreference.putString("all_account", rt.toString());
                        AccountUtils.getInstance().init();

                        String userParam;

                        String phoneParam = rt.optString("phone");
                        String user = rt.optString("user");
                        boolean hasUserName = true;

                        // Prefers "phone", then "user". Example: phone "" and user "bob" gives
                        // "bob" with hasUserName still true.
                        userParam = !"".equalsIgnoreCase(phoneParam) ? phoneParam : user;

                        // Reached only when phone and user are both empty, so in this block only
                        // the "mail" step can set a value; hasUserName becomes false, which later
                        // skips the weak-name and weak-password flags.
                        if (userParam.equalsIgnoreCase("")) {
                            if (userParam.equalsIgnoreCase("")
                                    && !"".equalsIgnoreCase(rt.optString("phone"))) {
                                userParam = rt.optString("phone");
                            }
                            if (userParam.equalsIgnoreCase("")
                                    && !"".equalsIgnoreCase(rt.optString("mail"))) {
                                userParam = rt.optString("mail");
                            }
                            if (userParam.equalsIgnoreCase("")
                                    && !"".equalsIgnoreCase(rt.optString("user"))) {
                                userParam = rt.optString("user");
                            }
                            hasUserName = false;
                        }

                        /**
                         * 保存用户名 下次登录自动填写
                         */
                        MySharedPreference.putString("login_user_name", userParam);

                        User tmpUser = new User();
                        tmpUser.setUserName(userParam);
                        tmpUser.setUserPwd(pwd);
                        tmpUser.setLastLogin(1);
                        // A mobile-format name is saved as type 2 with a phone, an email-format
                        // name as type 1 with an email, and any other name gets neither.
                        if (CommonUtil.isMobileFormatLegal(userParam)) {
                            tmpUser.setUserType(2);
                            tmpUser.setUserPhone(userParam);
                        } else if (CommonUtil.isEmailFormatLegal(userParam)) {
                            tmpUser.setUserType(1);
                            tmpUser.setUserEmail(userParam);
                        }
                        UserUtil.addUser(tmpUser);

                        if (!TextUtils.equals(userParam, MySharedPreference.getString("UserName"))) {
                            MySharedPreference.putString("UserName", userParam);
                        }

                        String lastLoginUserId = MySharedPreference.getString("LAST_LOGIN_USER_ID");
                        // When the account id differs from the last one that logged in, the id is
                        // stored and both memory and disk caches are switched so data from the
                        // previous account is not reused.
                        if (!TextUtils.equals(AccountUtils.getInstance().getNewUserId(), lastLoginUserId)) {
                            MySharedPreference.putString("LAST_LOGIN_USER_ID", AccountUtils.getInstance().getNewUserId());

                            CacheManager.getInstance().deleteMemoryCache();
                            CacheManager.getInstance().toggleAccountDiskCache();
                        }

                        // This event also reaches this screen's own ComponentEvent handler, whose
                        // tag and name match, as well as a still-open guide screen.
                        ComponentEvent componentEvent = new ComponentEvent(0);
                        //如果JVLoginGuideActivity还没有关闭的话，就发个通知让它关掉。
                        componentEvent.setName("JVLoginGuideActivity");
                        EventBus.getDefault().post(componentEvent);

                        dismissDialog();

                        // Any JVMainActivity already tracked by ActivityManager is popped before a
                        // fresh one is started.
                        ActivityManager.getInstance().pop(JVMainActivity.class);
                        Intent intent = new Intent(JVLoginActivity.this,
                                JVMainActivity.class);
                        intent.putExtra("from", "JVLoginActivity");

                        // Flags go to the main screen only for a non-empty name found under phone
                        // or user. A non-mobile name sets weakUserName; a mobile name sets
                        // weakPassword to false when the password is empty, or to true when it
                        // fails checkUserPwd.
                        if (!TextUtils.isEmpty(userParam) && hasUserName) {
                            if (!RegularUtil.isMobileNO(userParam)) {
                                intent.putExtra("weakUserName", true);
                            } else {
                                if (pwd.equalsIgnoreCase("")) {
                                    intent.putExtra("weakPassword", false);
                                } else if (!RegularUtil.checkUserPwd(pwd)) {
                                    intent.putExtra("weakPassword", true);
                                }
                            }
                            MyLog.e(TAG, "weakPassword:check=" + !RegularUtil.checkUserPwd(pwd));
                        }
                        // Overwrites the value read in initSettings, so the main screen always
                        // receives true from a login.
                        comeFromFingerPrint = true;
                        intent.putExtra("comeFromFingerPrint", comeFromFingerPrint);

                        startActivity(intent);
                        finish();
                        break;
                    // A non-zero result shows the mapped error text and calls logout, which undoes
                    // the token stored by the login step.
                    default:
                        dismissDialog();
                        ToastUtil.show(JVLoginActivity.this, HttpsErrorUtil.getInstance().getErrorValue(result));
                        logout();
                        break;
                }
            }

        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("LOOOG_ACCOUNT", "getUserInfo-error:");
                dismissDialog();
                logout();
            }
        };

        // Answers arrive through the two listeners above; the token comes from the login response.
        HttpsApiImpl.getInstance().getUserInfo(userToken, userInfoListener, errorListener);
    }

    private void hiddenWarn() {
        mWarn.setVisibility(View.INVISIBLE);
    }

    private void showWarn(int strId) {
        mWarn.setText(strId);
        mWarn.setVisibility(View.VISIBLE);
    }

    private void showWarn(String str) {
        mWarn.setText(str);
        mWarn.setVisibility(View.VISIBLE);
    }

    private void createTipsDialog() {
        // Offers a retry for code -14. Cancel just closes the dialog, while OK re-runs
        // doLogin(true), which validates the form again before resending.
        new CustomPromptDialog.Builder(this)
                .setMessage(R.string.login_tips_old_account)
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton(R.string.sure,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.dismiss();
                                doLogin(true);
                            }
                        }).create().show();
    }

    /**
     * Works as a toggle: a second tap on the arrow while the list is open closes it. Otherwise it
     * rotates the arrow, marks the current name in the adapter, and opens the list under the name
     * field.
     */
    private void showPopupWindow() {

        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                dismissPopupWindow();
                return;
            }
        }

        Animation rotate_180 = AnimationUtils.loadAnimation(this,
                R.anim.rotate_180);
        // setFillAfter keeps the arrow turned after the animation ends, until dismissPopupWindow
        // plays the reverse rotation.
        rotate_180.setFillAfter(true);
        mDropDown.startAnimation(rotate_180);

        // The adapter receives the typed name before each showing, so the list reflects the latest
        // field text.
        String name = mEtUser.getText().toString().trim();
        mUserAdapter.setCurrentName(name);
        mUserAdapter.notifyDataSetChanged();

        mPopupWindow.showAsDropDown(mEtUser);
    }

    /**
     * Called both directly and from the popup's dismiss listener; in the second case dismiss is
     * called on a window that is already closing.
     */
    private void dismissPopupWindow() {
        Animation rotate_ccw_180 = AnimationUtils.loadAnimation(this,
                R.anim.rotate_ccw_180);
        mDropDown.startAnimation(rotate_ccw_180);
        mPopupWindow.dismiss();
    }

    /**
     * Handles the popup rows: tag 0 picks an account and clears the password, tag 1 only closes
     * the list, and tag 2 deletes the account at the given index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(UserEvent userEvent) {
        switch (userEvent.getEventTag()) {
            case 0:
                mEtUser.setText(userEvent.getUserName());
                mEtPwd.setText("");
                dismissPopupWindow();
                break;
            case 1:
                dismissPopupWindow();
                break;
            case 2:
                // deleteUser returns the remaining list, which replaces both the field and the
                // adapter's data.
                mUserList = UserUtil.deleteUser(userEvent.getUserIndex());
                mUserAdapter.setUserList(mUserList);
                mUserAdapter.notifyDataSetChanged();
                // After the last saved account is removed, the popup closes, the arrow is hidden
                // and the name field is cleared, matching the no-users state set in initUi.
                if (mUserList != null && mUserList.size() == 0) {
                    dismissPopupWindow();
                    mDropDown.setVisibility(View.GONE);
                    mEtUser.setText("");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Closes this screen when a tag 0 event's name contains the JVLoginGuideActivity simple name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(ComponentEvent mComponentEvent) {
        if (mComponentEvent.getEventTag() == 0
                && mComponentEvent.getName().contains(JVLoginGuideActivity.class.getSimpleName())) {
            finish();
        }
    }

    /**
     * Unregisters from EventBus, paired with the registration in initSettings, and resets the door
     * tap counter.
     */
    @Override
    protected void freeMe() {
        EventBus.getDefault().unregister(this);
        mCount = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup is wrapped in try so a failure here is only printed and does not crash teardown;
        // the receiver is unregistered only when one was set.
        try {
            if (null != mKeyboard) {
                if (mKeyboard.isShowing()) {
                    mKeyboard.hideKeyboard();
                }
                mKeyboard.release();
            }
            if (weichatBroadcastReceiver != null) {
                unregisterReceiver(weichatBroadcastReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only forwards to the base class; this screen handles no results of its own.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}

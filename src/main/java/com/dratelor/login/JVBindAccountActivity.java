/*
 * Links an existing account to a third-party sign-in identity: the user enters a user name and a
 * password twice, and a successful bind opens JVMainActivity. The bind button runs checkBind.
 * checkBind validates the fields and asks the server whether the account is already bound. If it
 * is not, doLogin signs in, getUserInfo4Cache stores the account info, and bindPlatform attaches
 * mOpenId for the platform chosen by mPlatformType. Each step starts the next one from its own
 * success callback, so the chain runs in a fixed order. The progress dialog opened in checkBind
 * stays up until a step closes it. Shared preferences carry the token, user name and account info,
 * which later steps and other screens read.
 */
package com.dratelor.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseAppUpdateActivity;
import com.dratelor.base.ui.RootActivity;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.ScreenUtil;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomPromptDialog;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.bean.ComponentEvent;
import com.dratelor.bean.User;
import com.dratelor.commons.AccountUtils;
import com.dratelor.commons.CommonUtil;
import com.dratelor.commons.ConfigUtil;
import com.dratelor.commons.UserUtil;
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.https.HttpsErrorUtil;
import com.dratelor.keyboard.JVKeyboard;
import com.dratelor.main.JVMainActivity;
import com.dratelor.person.view.ClearEditText;
import com.dratelor.request.JacJni;
import com.dratelor.request.cache.CacheManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class JVBindAccountActivity extends BaseAppUpdateActivity {

    private static final String TAG = "JVBindAccountActivity";
    @BindView(R.id.et_user)
    ClearEditText mEtUser;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_pwd_confirm)
    EditText mEtPwdConfirm;
    @BindView(R.id.tv_warn)
    TextView mWarn;

    private TopBarLayout mTopBarView;

    private JacJni mJni;
    private JVKeyboard mKeyboard;

    /**
     * Value 1 sends "WX" and value 2 sends "QQ" to checkPlatformBind, and each of those calls its
     * own bind endpoint. Any other value sends an empty platform code and skips the bind request.
     */
    private int mPlatformType;
    /**
     * Identity from the third-party sign-in, forwarded by the tip screen. Only bindPlatform reads
     * it.
     */
    private String mOpenId;

    @Override
    protected void initSettings() {

        // Defaults to 1 when the launching intent carries no platformType extra.
        mPlatformType = getIntent().getIntExtra("platformType", 1);
        mOpenId = getIntent().getStringExtra("openId");
    }

    @Override
    protected void initUi() {

        setContentView(R.layout.activity_bind_account);
        ButterKnife.bind(this);

        mTopBarView = getTopBarView();
        mTopBarView.setTopBar(R.drawable.selector_back_icon, -1,
                R.string.bind_existing_account, this);

        // For language codes other than 1 and 3, the top bar's right text uses the text_size_14
        // dimension, converted from pixels to dip before it is set.
        if (ConfigUtil.getLanguage() != 1 && ConfigUtil.getLanguage() != 3) {
            float textSize = getResources().getDimension(R.dimen.text_size_14);
            int dip = ScreenUtil.px2dip((int) textSize);
            mTopBarView.setRightTextSize(dip);
        }

        // Both password fields take input from the in-app keyboard, which onDestroy releases.
        mKeyboard = new JVKeyboard(this);
        mKeyboard.bindEditText(mEtPwd);
        mKeyboard.bindEditText(mEtPwdConfirm);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both password fields are emptied whenever the screen stops, so they must be typed again
        // on return.
        mEtPwd.setText("");
        mEtPwdConfirm.setText("");
        Log.i(TAG, "onStop: ");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mKeyboard) {
            mKeyboard.release();
        }
    }

    @Override
    public void onBackPressed() {

        // Back first closes the in-app keyboard if it is showing, and leaves the screen only when
        // the keyboard is hidden.
        if (null != mKeyboard && mKeyboard.isShowing()) {
            mKeyboard.hideKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {

        // The top bar's left button goes through onBackPressed, so it also closes the keyboard
        // first.
        switch (view.getId()) {
            case R.id.left_btn:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.btn_bind,})
    public void doClick(View view) {

        switch (view.getId()) {
            case R.id.btn_bind:
                checkBind();
                break;
            default:
                break;
        }
    }

    /**
     * Validates the input in a fixed order and shows only the first failure in mWarn. Only when
     * every check passes does it open the progress dialog and send the bind check. The password is
     * checked both raw and trimmed. For example, "   " passes the empty check but fails as
     * illegal, and " abc12 " trims to 5 characters and fails the minimum of 6.
     */
    private void checkBind() {

        // Clears the previous warning so that only this attempt's first error shows.
        hiddenWarn();

        final String userName = mEtUser.getText().toString().trim();
        String pwdSource = mEtPwd.getText().toString();
        final String pwd = pwdSource.trim();

        if (TextUtils.isEmpty(userName)) {
            showWarn(R.string.login_error_name_not_empty);
            return;
        }
        if (TextUtils.isEmpty(pwdSource)) {
            showWarn(R.string.login_error_pwd_not_empty);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showWarn(R.string.login_error_pwd_illegal);
            return;
        }
        if (pwd.length() < 6) {
            showWarn(R.string.login_find_find_pwd);
            return;
        }
        String pwdConfirm = mEtPwdConfirm.getText().toString().trim();
        if (TextUtils.isEmpty(pwdConfirm)) {
            showWarn(getString(R.string.login_find_find_pwd_2));
            return;
        }

        if (!pwd.equals(pwdConfirm)) {
            showWarn(getString(R.string.login_register_register_error_pwd2));
            return;
        }

        createDialog(R.string.dialog_logining, false);
        // Type 1 maps to "WX", 2 to "QQ" and any other value to an empty string.
        HttpsApiImpl.getInstance().checkPlatformBind(userName, pwd, mPlatformType == 1 ? "WX" : mPlatformType == 2 ? "QQ" : "",
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {

                        Log.i("LOOOG_ACCOUNT", "checkPlatformBind-result jsonObject:" + jsonObject);

                        // A reply without "sdkec" yields 0 from optInt and so takes the success
                        // branch.
                        int sdkec = jsonObject.optInt("sdkec");
                        if (sdkec == 0) {
                            JSONObject rtObj = jsonObject.optJSONObject("rt");
                            // A missing "rt" object counts as unbound. Unbound goes on to login
                            // with the progress dialog still open. Already bound stops here with a
                            // toast naming the platform.
                            int bound = rtObj == null ? 0 : rtObj.optInt("bound");
                            if (bound == 0) {
                                doLogin(false);
                            } else if (bound == 1) {
                                dismissDialog();
                                String platformName = "";
                                // Any type other than 1 is named with the qq string resource.
                                if (mPlatformType == 1) {
                                    platformName = getResources().getString(R.string.wechat);
                                } else {
                                    platformName = getResources().getString(R.string.qq);
                                }
                                ToastUtil.show(JVBindAccountActivity.this, getResources().getString(R.string.bind_exist_tip, platformName));
                            }
                        } else {
                            dismissDialog();
                            // For -10, a login dialog opens on the current top activity, but only
                            // when a token is stored and that activity is not finishing. Otherwise
                            // only the progress dialog closes.
                            if (sdkec == -10) {
                                boolean loginState = !TextUtils.isEmpty(MySharedPreference.getString("user_token"));
                                Activity topActivity = ActivityManager.getInstance().currentActivity();
                                if (loginState) {
                                    if (null != topActivity && !topActivity.isFinishing()) {
                                        RootActivity rootActivity = (RootActivity) topActivity;
                                        rootActivity.createLoginDialog();
                                    }
                                }
                            } else {
                                // Any other code shows the text HttpsErrorUtil maps it to.
                                ToastUtil.show(JVBindAccountActivity.this, HttpsErrorUtil.getInstance().getErrorValue(sdkec));
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A network failure here closes the dialog and logs, with no message to
                        // the user.
                        dismissDialog();
                        Log.i("LOOOG_ACCOUNT", "checkPlatformBind-error:");
                    }
                });
    }

    /**
     * Signs in with the typed credentials. kickOtherLogin is false when called from the bind
     * check, and true only after the user confirms the -14 dialog. The fields are read again and
     * checked with the same rules as checkBind, and each failure also closes the progress dialog,
     * because the -14 dialog path reaches here without checkBind.
     */
    private void doLogin(boolean kickOtherLogin) {

        hiddenWarn();

        final String userName = mEtUser.getText().toString().trim();
        String pwdStr = mEtPwd.getText().toString();
        final String pwd = pwdStr.trim();

        if (TextUtils.isEmpty(userName)) {
            dismissDialog();
            showWarn(R.string.login_error_name_not_empty);
            return;
        }
        if (TextUtils.isEmpty(pwdStr)) {
            dismissDialog();
            showWarn(R.string.login_error_pwd_not_empty);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            dismissDialog();
            showWarn(R.string.login_error_pwd_illegal);
            return;
        }
        if (pwd.length() < 6) {
            dismissDialog();
            showWarn(R.string.login_find_find_pwd);
            return;
        }
        String pwdConfirm = mEtPwdConfirm.getText().toString().trim();
        if (TextUtils.isEmpty(pwdConfirm)) {
            dismissDialog();
            showWarn(getString(R.string.login_find_find_pwd_2));
            return;
        }

        if (!pwd.equals(pwdConfirm)) {
            dismissDialog();
            showWarn(getString(R.string.login_register_register_error_pwd2));
            return;
        }

        HttpsApiImpl.getInstance().doLogin(userName, pwd, "", kickOtherLogin,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {

                        // the response carries the login token, so only the result code is logged
                        Log.i("LOOOG_ACCOUNT", "doLogin-result sdkec:" + jsonObject.optInt("sdkec"));

                        int sdkec = jsonObject.optInt("sdkec");
                        if (sdkec == 0) {
                            // Saves the user name and token before fetching the account info. The
                            // -10 handling treats a non-empty "user_token" as logged in.
                            MySharedPreference.putString("login_user_name", userName);

                            JSONObject rtObj = jsonObject.optJSONObject("rt");
                            // A success reply must contain an "rt" object, because it is read here
                            // without a null check.
                            String token = rtObj.optString("token");
                            MySharedPreference.putString("user_token", token);

                            getUserInfo4Cache(userName, pwd, token);

                        } else {
                            dismissDialog();
                            // -14 asks whether to log in anyway, and confirming repeats the login
                            // with kickOtherLogin true. -17 and -18 share the login_info_error
                            // message.
                            if (sdkec == -14) {
                                createTipsDialog();
                            } else if (sdkec == -17 || sdkec == -18) {
                                ToastUtil.show(JVBindAccountActivity.this, R.string.login_info_error);
                            } else {
                                ToastUtil.show(JVBindAccountActivity.this, HttpsErrorUtil.getInstance().getErrorValue(sdkec));
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.i("LOOOG_ACCOUNT", "doLogin-error:");
                        dismissDialog();
                        // Unlike the bind check, a network failure here shows the generic request
                        // error toast.
                        ToastUtil.show(JVBindAccountActivity.this, getResources().getString(R.string.request_error));
                    }
                });
    }

    /**
     * Fetches the account info with the new token, stores its "rt" JSON under "all_account",
     * reloads AccountUtils from it and then binds. Any failure, from an error code or from the
     * network, closes the dialog and calls logout.
     */
    private void getUserInfo4Cache(final String userName, final String pwd, final String token) {

        HttpsApiImpl.getInstance().getUserInfo(token, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.i("LOOOG_ACCOUNT", "getUserInfo-result jsonObject:" + jsonObject);
                int sdkec = jsonObject.optInt("sdkec");
                if (sdkec == 0) {
                    MySharedPreference.putString("all_account", jsonObject.optJSONObject("rt").toString());
                    AccountUtils.getInstance().init();//更新信息到内存

                    // AccountUtils must be re-initialised before this call, because bindPlatform's
                    // success path reads getNewUserId from it.
                    bindPlatform(userName, pwd, token);
                } else {
                    dismissDialog();
                    ToastUtil.show(JVBindAccountActivity.this, HttpsErrorUtil.getInstance().getErrorValue(sdkec));
                    logout();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("LOOOG_ACCOUNT", "getUserInfo-error:");
                dismissDialog();
                logout();
            }
        });

    }

    /**
     * Attaches mOpenId to the logged-in account through bindWX for type 1 or bindQQ for type 2.
     * Both calls share one listener pair. On success it saves the user locally, resets the caches
     * if the account changed, signals the tip screen to close and opens the main screen.
     */
    private void bindPlatform(final String userName, final String pwd, String token) {

        Response.Listener listener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject jsonObject) {

                Log.i("LOOOG_ACCOUNT", "bindPlatform-result jsonObject:" + jsonObject);

                int sdkec = jsonObject.optInt("sdkec");

                if (sdkec == 0) {

                    User user = new User();
                    user.setUserName(userName);
                    user.setUserPwd(pwd);
                    user.setLastLogin(1);

                    // A mobile-format name gives user type 2 with the phone set, and an
                    // email-format name gives type 1 with the email set. A name matching neither
                    // is saved with neither set.
                    if (CommonUtil.isMobileFormatLegal(userName)) {
                        user.setUserType(2);
                        user.setUserPhone(userName);
                    } else if (CommonUtil.isEmailFormatLegal(userName)) {
                        user.setUserType(1);
                        user.setUserEmail(userName);
                    }
                    UserUtil.addUser(user);

                    // Writes only when the stored name differs from this one.
                    String lastUserName = MySharedPreference.getString("UserName");
                    if (!TextUtils.equals(userName, lastUserName)) {
                        MySharedPreference.putString("UserName", userName);
                    }

                    String lastLoginId = MySharedPreference.getString("LAST_LOGIN_USER_ID");
                    // When the new user id differs from the saved one, the id is saved, the memory
                    // cache is dropped and the disk cache is toggled. For example, saved A and new
                    // B resets both caches, while saved B and new B keeps them.
                    if (!TextUtils.equals(AccountUtils.getInstance().getNewUserId(), lastLoginId)) {
                        MySharedPreference.putString("LAST_LOGIN_USER_ID", AccountUtils.getInstance().getNewUserId());
                        CacheManager.getInstance().deleteMemoryCache();
                        CacheManager.getInstance().toggleAccountDiskCache();
                    }

                    // JVBindTipActivity finishes on an event with tag 0 whose name contains this
                    // simple name.
                    ComponentEvent componentEvent = new ComponentEvent(0);
                    componentEvent.setName(JVLoginGuideActivity.class.getSimpleName());
                    EventBus.getDefault().post(componentEvent);
                    dismissDialog();
                    // Pops JVMainActivity from ActivityManager, starts a fresh one with
                    // weakPassword false, then finishes this screen.
                    ActivityManager.getInstance().pop(JVMainActivity.class);
                    Intent intent = new Intent(JVBindAccountActivity.this, JVMainActivity.class);
                    intent.putExtra("weakPassword", false);
                    startActivity(intent);
                    finish();

                } else {
                    dismissDialog();
                    // Handles -10 the same way as checkBind does.
                    if (sdkec == -10) {
                        boolean loginState = !TextUtils.isEmpty(MySharedPreference.getString("user_token"));
                        Activity topActivity = ActivityManager.getInstance().currentActivity();
                        if (loginState) {
                            if (null != topActivity && !topActivity.isFinishing()) {
                                RootActivity rootActivity = (RootActivity) topActivity;
                                rootActivity.createLoginDialog();
                            }
                        }
                    } else {
                        ToastUtil.show(JVBindAccountActivity.this, HttpsErrorUtil.getInstance().getErrorValue(sdkec));
                    }
                }
            }
        };
        // A network failure shows the generic request error toast after the dialog closes.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("LOOOG_ACCOUNT", "bindPlatform-error:");
                dismissDialog();
                ToastUtil.show(JVBindAccountActivity.this, getResources().getString(R.string.request_error));
            }
        };

        if (mPlatformType == 1) {
            HttpsApiImpl.getInstance().bindWX(token, mOpenId, listener, errorListener);
        } else if (mPlatformType == 2) {
            HttpsApiImpl.getInstance().bindQQ(token, mOpenId, listener, errorListener);
        }

    }

    /**
     * INVISIBLE rather than GONE keeps the warning's space in the layout, so the form does not
     * shift when it appears.
     */
    private void hiddenWarn() {
        mWarn.setVisibility(View.INVISIBLE);
    }

    /**
     * Two overloads set the warning: this one takes a string resource id, the other takes ready
     * text.
     */
    private void showWarn(int errMsg) {
        mWarn.setText(errMsg);
        mWarn.setVisibility(View.VISIBLE);
    }

    private void showWarn(String errMsg) {
        mWarn.setText(errMsg);
        mWarn.setVisibility(View.VISIBLE);
    }

    /**
     * Shown for login code -14. Cancel only closes the dialog, and confirm runs doLogin again with
     * kickOtherLogin true, which checks the fields again first.
     */
    private void createTipsDialog() {

        final CustomPromptDialog.Builder builder = new CustomPromptDialog.Builder(this);
        builder.setMessage(R.string.login_tips_old_account);
        builder.setNegativeButton(R.string.cancel,
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton(R.string.sure,
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        doLogin(true);
                    }
                });
        builder.create().show();
    }
}

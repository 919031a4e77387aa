/*
 * Runs the account registration screen: the user enters a phone number or an email, a password
 * twice and a verification code. OEMConsts.BOOLEAN_PHONE_REGISTER decides which account kind is
 * accepted. The activity requests the code and later submits the registration through
 * HttpsApiImpl. Both buttons first pass checkAccountLegal, which sets mRoute, so mRoute is 1 or 2
 * before any request uses it. After a code is sent, a static CountDown shared by all instances
 * locks the get-code button, and cdOwner records which instance's listeners are attached so a
 * recreated screen can take the countdown over. On success the account is saved with UserUtil and
 * the user goes to login or guest data migration depending on the "from" extra.
 */
package com.dratelor.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.bean.ComponentEvent;
import com.dratelor.bean.User;
import com.dratelor.commons.CommonUtil;
import com.dratelor.commons.ConfigUtil;
import com.dratelor.commons.RegularUtil;
import com.dratelor.commons.UserUtil;
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.https.HttpsErrorUtil;
import com.dratelor.keyboard.JVKeyboard;
import com.dratelor.person.consts.OEMConsts;
import com.dratelor.usercenter.CountDown;
import com.dratelor.utils.EditTextUtil;
import com.dratelor.web.JVWebViewNativeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class JVRegisterRegistActivity_1 extends BaseActivity implements
        View.OnClickListener {
    private TopBarLayout topBarLayout;
    private EditText mAccount;
    private ImageButton mClear;
    private EditText mPwd1;
    private EditText mPwd2;
    private EditText mVerity;
    private CheckBox mEye1;
    private CheckBox mEye2;
    private Button mGetVerity;
    private Button mRegister;
    private TextView mDeal;
    private TextView mDealHalf;
    private TextView mDealEnd;
    private TextView mWarn;
    private TextView mReturnToLogin;
    /**
     * Value of the "from" extra. When it is non-empty, the back-to-login link is hidden and a
     * successful registration opens JVGuestDataMoveActivity instead of JVLoginActivity.
     */
    private String mFrom;
    private JVKeyboard mKeyboard;

    private static final float DEFAULT_ALPHA = (float) 0.5;

    /**
     * Minimum password length, checked before both requests. For example, a 5-character password
     * fails with login_find_find_pwd before RegularUtil.checkUserPwd runs.
     */
    private static final int PWD_LENGH_MIN = 6;
    private static final int PWD_LENGH_MAX = 20;

    /**
     * Set only by checkAccountLegal. It picks the wording of the toast after a code is sent, and
     * which register argument carries the account.
     */
    private int mRoute;// 1 邮箱 2 手机
    /**
     * Always 1 on this screen; it is set in initSettings and passed to sendSecCode.
     */
    private int mUsage;// 1 注册
    /**
     * Passed unchanged to sendSecCode together with mUsage and mRoute.
     */
    private static final int VERITY_TIME = 1800;// 验证码有效期


    /**
     * Length of the get-code lock. startCD passes CD_TIME * 1000 = 60000 and 1000 to CountDown,
     * and the tick listener shows the remaining value in the button label.
     */
    private static final int CD_TIME = 60;
    /**
     * Flipped by the agreement image. Register is refused with a toast while this is false, but
     * requesting a code does not check it.
     */
    private boolean cloudseeClauseAgreed = false;
    /**
     * Cleared on every countdown tick and set again on timeout. While it is false, the get-code
     * button returns right after the account check.
     */
    private boolean canVeritySend = true;
    ImageView checkboxAgree;
    /**
     * Static, so a running countdown survives this activity being destroyed and recreated. It is
     * set to null on timeout so the next sent code builds a new one.
     */
    static CountDown cd;
    /**
     * Instance whose listeners are currently attached to cd. Only that instance detaches them in
     * onDestroy, so an older screen closing after a newer one took over leaves the newer listeners
     * in place.
     */
    private static Object cdOwner;

    @Override
    protected void initSettings() {
        mFrom = getIntent().getStringExtra("from");
        mUsage = 1;
        // Matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Left empty: this screen stores no settings.
     */
    @Override
    protected void saveSettings() {

    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_register_regist);

        mAccount = (EditText) findViewById(R.id.register_input_account);
        mClear = (ImageButton) findViewById(R.id.login_regist_clear);
        mPwd1 = (EditText) findViewById(R.id.register_register_pwd_1);
        mPwd2 = (EditText) findViewById(R.id.register_register_pwd_2);
        mVerity = (EditText) findViewById(R.id.register_register_verity);
        mWarn = (TextView) findViewById(R.id.register_warn);
        mEye1 = (CheckBox) findViewById(R.id.register_register_pwd_1_eye);
        mEye2 = (CheckBox) findViewById(R.id.register_register_pwd_2_eye);
        listenEditText();

        // Copying is disabled on the account and code fields. The password fields are bound to
        // JVKeyboard instead, which is released in onDestroy.
        EditTextUtil.disableCopy(mAccount);
        EditTextUtil.disableCopy(mVerity);

        mKeyboard = new JVKeyboard(this);
        mKeyboard.bindEditText(mPwd1);
        mKeyboard.bindEditText(mPwd2);

        mGetVerity = (Button) findViewById(R.id.register_register_btn_getverity);
        mDeal = (TextView) findViewById(R.id.register_register_btn_deal);
        mDealHalf = (TextView) findViewById(R.id.register_register_prehalf);
        mDealEnd = (TextView) findViewById(R.id.privacy_protocol_btn_deal);
        mRegister = (Button) findViewById(R.id.register_register_btn_register);
        //下划线
        mDealEnd.setText(Html.fromHtml("<u>" + getResources().getString(R.string.cloudsee_agreement) + "</u>"));

        checkboxAgree = (ImageView) findViewById(R.id.checkbox_agree);
        checkboxAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap toggles the agreement flag and swaps the image between the agreed and
                // not-agreed drawables. The flag starts false, so the user must tap once before
                // registering.
                if (cloudseeClauseAgreed){
                    cloudseeClauseAgreed = false;
                    checkboxAgree.setBackgroundResource(R.drawable.ic_not_agree_agreement);
                }else {
                    cloudseeClauseAgreed = true;
                    checkboxAgree.setBackgroundResource(R.drawable.ic_agree_agreement);
                }

            }
        });

        mReturnToLogin = (TextView) findViewById(R.id.btn_login);
        mReturnToLogin.setOnClickListener(this);
        // Arriving from another flow (a non-empty "from") hides the link back to login.
        if (!TextUtils.isEmpty(mFrom)) {
            mReturnToLogin.setVisibility(View.GONE);
        }

        topBarLayout = getTopBarView();
        if (topBarLayout != null) {
            topBarLayout.setTopBar(R.drawable.selector_back_icon, -1,
                    getString(R.string.login_register_regist), this);
        }
        topBarLayout.setTitleColor(Color.BLACK);

        /**协议*/
        if (OEMConsts.BOOLEAN_REGISTER_DEAL) {
            mDeal.setOnClickListener(this);
        } else {
            mDeal.setVisibility(View.INVISIBLE);
            mDealHalf.setVisibility(View.INVISIBLE);
            mDealEnd.setVisibility(View.INVISIBLE);
        }
        // Language value 4 gives the prefix text zero width with weight 1, so it takes the
        // remaining space in the row.
        if (ConfigUtil.getLanguage() == 4) {
            mDealHalf.setLayoutParams(new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        }

        mGetVerity.setOnClickListener(this);
        mRegister.setOnClickListener(this);
        mDealEnd.setOnClickListener(this);

        // Reattaches to a countdown still running from an earlier instance, so the button keeps
        // showing the remaining time and stays locked. A stopped leftover is dropped so that
        // startCD will create a fresh one.
        if (cd!=null){
            if (cd.isRunning){
                startCD();
            }else{
                cd = null;
            }
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn) {

            finish();
        } else if (id == R.id.register_register_btn_getverity) {
            //获取验证码
            if (!checkAccountLegal(mAccount.getText().toString().trim())) {
                return;
            }
            if (!canVeritySend) {
                return;
            }

            // Password checks run in this order: length, pattern, second entry present, both
            // entries equal. The first failure shows its warning and stops; register repeats the
            // same sequence.
            String pwd1 = mPwd1.getText().toString();
            String pwd2 = mPwd2.getText().toString();
            if (pwd1.length() < PWD_LENGH_MIN) {
                showWarn(getString(R.string.login_find_find_pwd));
                return;
            }
            if (!RegularUtil.checkUserPwd(pwd1)) {
                showWarn(getString(R.string.login_register_register_pwd_1));
                return;
            }

            if (TextUtils.isEmpty(pwd2)) {
                showWarn(getString(R.string.login_find_find_pwd_2));
                return;
            }
            if (!pwd1.equals(pwd2)) {
                showWarn(getString(R.string.login_register_register_error_pwd2));
                return;
            }

            // The dialog is closed in both callbacks. The two empty strings are passed as they
            // are.
            createDialog(getString(R.string.login_find_verity_send), true);
            // 发送验证码
            HttpsApiImpl.getInstance().sendSecCode(
                    mAccount.getText().toString().trim(), "", "", mUsage,
                    mRoute, VERITY_TIME, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            Log.i("LOOOG_ACCOUNT", "sendSecCode-result jsonObject:" + jsonObject);
                            dismissDialog();
                            int ec = jsonObject.optInt("sdkec");
                            // The countdown starts only when sdkec is 0, so a failed request
                            // leaves the button usable at once.
                            if (ec == 0) {
                                startCD();
                                // Route 2 fills the sent message with the phone string; any other
                                // route uses the mail string.
                                if (mRoute == 2) {
                                    ToastUtil.show(
                                            JVRegisterRegistActivity_1.this,
                                            String.format(
                                                    getString(R.string.login_find_verity_sent),
                                                    getString(R.string.phone)));
                                } else {
                                    ToastUtil.show(
                                            JVRegisterRegistActivity_1.this,
                                            String.format(
                                                    getString(R.string.login_find_verity_sent),
                                                    getString(R.string.mail)));
                                }
                            } else {
                                // Any nonzero code is turned into text by HttpsErrorUtil.
                                ToastUtil.show(JVRegisterRegistActivity_1.this,
                                        HttpsErrorUtil.getInstance().getErrorValue(ec));
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The status code is logged only when a network response exists; the
                            // toast and the dialog dismissal happen either way.
                            if (error != null && error.networkResponse != null) {
                                Log.i("LOOOG_ACCOUNT", "sendSecCode-error:" + error.networkResponse.statusCode);
                            }
                            ToastUtil.show(JVRegisterRegistActivity_1.this, getResources()
                                    .getString(R.string.request_error));
                            dismissDialog();
                        }
                    });
        } else if (id == R.id.register_register_btn_deal) {
            /**协议*/
            Intent intent = new Intent();
            intent.setClass(this, JVWebViewNativeActivity.class);
            // The bundled page is chosen by language value: 1 gives UserResign.html, 3 gives the
            // _tw page, and anything else gives the _en page.
            int language = ConfigUtil.getLanguage();
            switch (language) {
                case 1:
                    intent.putExtra("url", "file:///android_asset/register/UserResign.html");
                    break;
                case 3:
                    intent.putExtra("url", "file:///android_asset/register/UserResign_tw.html");
                    break;
                default:
                    intent.putExtra("url", "file:///android_asset/register/UserResign_en.html");
                    break;
            }
            intent.putExtra("titleResId", R.string.login_register_register_deal);
            startActivity(intent);
        } else if (id == R.id.privacy_protocol_btn_deal) {
            /**协议*/
            Intent intent = new Intent();
            intent.setClass(this, JVWebViewNativeActivity.class);
            int language = ConfigUtil.getLanguage();
            switch (language) {
                case 1:
                    intent.putExtra("url", "file:///android_asset/register/UserResign.html");
                    break;
                case 3:
                    intent.putExtra("url", "file:///android_asset/register/UserResign_tw.html");
                    break;
                default:
                    intent.putExtra("url", "file:///android_asset/register/UserResign_en.html");
                    break;
            }
            // Same page choice as the link above; only the title resource differs.
            intent.putExtra("titleResId", R.string.cloudsee_agreement);

            startActivity(intent);
        } else if (id == R.id.register_register_btn_register) {
            //注册
            if (!checkAccountLegal(mAccount.getText().toString().trim())) {
                return;
            }
            // Agreement is checked only here and after the account, so the account warning wins
            // when both checks fail.
            if (!cloudseeClauseAgreed) {
                ToastUtil.show(this, R.string.please_agree_cloudsee_agreement);
                return;
            }

            String pwd1 = mPwd1.getText().toString();
            String pwd2 = mPwd2.getText().toString();
            String verity = mVerity.getText().toString();
            if (pwd1.length() < PWD_LENGH_MIN) {
                showWarn(getString(R.string.login_find_find_pwd));
                return;
            }
            if (!RegularUtil.checkUserPwd(pwd1)) {
                showWarn(getString(R.string.login_register_register_pwd_1));
                return;
            }

            if (TextUtils.isEmpty(pwd2)) {
                showWarn(getString(R.string.login_find_find_pwd_2));
                return;
            }
            if (!pwd1.equals(pwd2)) {
                showWarn(getString(R.string.login_register_register_error_pwd2));
                return;
            }

            // After the shared password checks, the code is only checked for being non-empty
            // before it is sent.
            if (TextUtils.isEmpty(verity)) {
                showWarn(getString(R.string.login_register_register_verity));
                return;
            }
            //注册
            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    Log.i("LOOOG_ACCOUNT", "register-result jsonObject:" + jsonObject);
                    // Code 0 runs registerSuccess, -23 shows login_account_registered, and
                    // anything else goes through HttpsErrorUtil. The dialog is closed before the
                    // branch in every case.
                    int ec = jsonObject.optInt("sdkec");
                    dismissDialog();
                    if (ec == 0) {// 注册成功
                        registerSuccess();
                    } else if (ec == -23) {
                        ToastUtil.show(JVRegisterRegistActivity_1.this, R.string.login_account_registered);
                    } else {
                        ToastUtil.show(
                                JVRegisterRegistActivity_1.this,
                                HttpsErrorUtil.getInstance().getErrorValue(
                                        ec));
                    }
                }
            };
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.i("LOOOG_ACCOUNT", "register-error:" + error);
                    dismissDialog();
                    ToastUtil.show(JVRegisterRegistActivity_1.this, getResources()
                            .getString(R.string.request_error));
                }
            };
            // checkAccountLegal returned true above, so mRoute is 1 or 2 here. Route 1 sends the
            // account as the first register argument with an empty second one; route 2 does the
            // reverse. The password and code are sent untrimmed.
            if (mRoute == 1) {
                createDialog(getString(R.string.login_find_commiting), true);
                HttpsApiImpl.getInstance().register(
                        mAccount.getText().toString().trim(), "",
                        mPwd1.getText().toString(),
                        mVerity.getText().toString(), listener, errorListener);
            } else if (mRoute == 2) {
                createDialog(getString(R.string.login_find_commiting), true);
                HttpsApiImpl.getInstance().register("",
                        mAccount.getText().toString().trim(),
                        mPwd1.getText().toString(),
                        mVerity.getText().toString(), listener, errorListener);
            }
        } else if (id == R.id.btn_login) {
            Intent intent = new Intent();
            // REORDER_TO_FRONT brings an existing login activity forward instead of stacking a new
            // one, and then this screen finishes.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.setClass(this, JVLoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Saves the new account locally as the last login, then opens the next screen with the account
     * and password as extras.
     */
    private void registerSuccess() {// 注册成功

        User user = new User();
        user.setUserName(mAccount.getText().toString().trim());
        user.setUserPwd(mPwd1.getText().toString());
        user.setLastLogin(1);

        // The user type follows the account format. A legal mobile gives type 2 with the phone
        // set; otherwise a legal email gives type 1 with the email set. The mobile check runs
        // first.
        if (CommonUtil.isMobileFormatLegal(mAccount.getText().toString().trim())) {
            user.setUserType(2);
            user.setUserPhone(mAccount.getText().toString().trim());
        } else if (CommonUtil.isEmailFormatLegal(mAccount.getText().toString().trim())) {
            user.setUserType(1);
            user.setUserEmail(mAccount.getText().toString().trim());
        }

        UserUtil.addUser(user);
        Intent intent = new Intent();
        if (TextUtils.isEmpty(mFrom)) {
            intent.setClass(JVRegisterRegistActivity_1.this, JVLoginActivity.class);
        } else {
            intent.setClass(JVRegisterRegistActivity_1.this, JVGuestDataMoveActivity.class);
        }
        // CLEAR_TOP with SINGLE_TOP reuses a target activity already in the task and removes the
        // ones above it, instead of creating another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("user", mAccount.getText().toString().trim());
        intent.putExtra("pwd", mPwd1.getText().toString().trim());
        this.startActivity(intent);
        finish();
        ToastUtil.show(this, getString(R.string.login_register_register_success));
    }

    /**
     * Empties both password fields whenever the screen stops, so they are blank when it is shown
     * again. The account and code fields keep their text.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mPwd1.setText("");
        mPwd2.setText("");
    }

    /**
     * Returns true only for a non-empty account that passes the mobile format check while
     * BOOLEAN_PHONE_REGISTER is on (mRoute 2), or the email format check while it is off (mRoute
     * 1). Any other input shows a warning and returns false.
     */
    private boolean checkAccountLegal(String str) {
        // Clears any earlier warning before checking.
        showWarn(null);
        // 判断有效
        if (TextUtils.isEmpty(str)) {
            if (OEMConsts.BOOLEAN_PHONE_REGISTER) {
                showWarn(getString(R.string.login_register_account_hint));
            } else {
                showWarn(getString(R.string.login_register_account_hint_oem));
            }

            return false;
        }
        // The format checks reread the field instead of using str. Both callers pass the trimmed
        // field text, so the result is the same.
        if (OEMConsts.BOOLEAN_PHONE_REGISTER) {
            if (CommonUtil.isMobileFormatLegal(mAccount.getText().toString().trim())) {
                showWarn(null);
                // 手机
                mRoute = 2;
                return true;
            } else {
                showWarn(getString(R.string.login_register_wrong_phone));
                return false;
            }
        } else if (CommonUtil.isEmailFormatLegal(mAccount.getText().toString().trim())) {
            showWarn(null);
            // 邮箱
            mRoute = 1;
            return true;
        } else {
            showWarn(getString(R.string.login_register_wrong_email));
            return false;
        }
    }

    /**
     * Null or empty text clears the warning label. Any other text is stored in the label and also
     * shown as a toast.
     */
    private void showWarn(String str) {
        if (TextUtils.isEmpty(str)) {
            mWarn.setText("");
            mWarn.setVisibility(View.INVISIBLE);
        } else {
            mWarn.setText(str);
            mWarn.setVisibility(View.INVISIBLE);
            ToastUtil.show(this, str);
        }
    }

    /**
     * Wires the field watchers and the eye toggles; called from initUi once the views are found.
     */
    private void listenEditText() {
        mAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button appears only while the account field has text. Typing also
                // clears the warning, but deleting down to empty does not.
                if (mAccount.getText().length() > 0) {
                    mClear.setVisibility(View.VISIBLE);
                    showWarn(null);
                } else {
                    mClear.setVisibility(View.INVISIBLE);
                }
            }
        });
        mClear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing fires the watcher above, which hides the clear button.
                mAccount.setText("");
            }
        });
        mPwd1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to either password field clears the current warning.
                showWarn(null);
            }
        });
        mPwd2.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                showWarn(null);
            }
        });
        mEye1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Checked shows the password as plain text; unchecked restores the password
                // variation.
                if (isChecked) {
                    mPwd1.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    mPwd1.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Puts the cursor back at the end of the text after the input type changes.
                mPwd1.setSelection(mPwd1.getText().length());
            }
        });
        // Same toggle for the confirmation field.
        mEye2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    mPwd2.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    mPwd2.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                mPwd2.setSelection(mPwd2.getText().length());
            }
        });

    }

    /**
     * Creates and starts the shared countdown only if none exists, then makes this instance the
     * owner and replaces both listeners so ticks and timeout update this instance's button. Called
     * after a code is sent and from initUi when reattaching to a running countdown.
     */
    private void startCD() {
        MyLog.e("test", "startCD: "+cd);
        if (cd==null){
            cd = new CountDown(CD_TIME * 1000, 1000, "bind");
            cd.start();
        }
        cdOwner = this;

        cd.setOnTimeContinueListener(new CountDown.onTimeContinueListener() {
            @Override
            public void onTime(int time) {
                // Each tick keeps sending locked and shows the remaining value. For example, a
                // tick of 42 gives the usercenter_bind_verity_get_again text followed by (42).
                canVeritySend = false;
                // The activity's getDrawable(int) exists only from API 21, so older versions go
                // through Resources.
                if (Build.VERSION.SDK_INT >= 21) {
                    mGetVerity.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_verity_send_disable), null, null, null);
                } else {
                    mGetVerity.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_verity_send_disable), null, null, null);
                }
                mGetVerity.setText(getString(R.string.usercenter_bind_verity_get_again) + "(" + time + ")");
                mGetVerity.setTextColor(getResources().getColor(R.color.tab_text));
            }
        });
        cd.setOnTimeOutListener(new CountDown.OnTimeoutListener() {
            @Override
            public void onTimeout() {
                canVeritySend = true;
                if (Build.VERSION.SDK_INT >= 21) {
                    mGetVerity.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_verity_send_able), null, null, null);
                } else {
                    mGetVerity.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_verity_send_able), null, null, null);
                }
                mGetVerity.setText(getString(R.string.usercenter_bind_verity_get));
                mGetVerity.setTextColor(getResources().getColor(R.color.main2));
                // Dropping the finished countdown lets the next successful send build a new one.
                cd = null;
            }
        });

    }


    /**
     * Left empty: this screen uses no handler messages.
     */
    @Override
    public void onHandler(int winId, int what, int arg1, Object arg2) {

    }

    /**
     * Left empty: this screen ignores these notifications.
     */
    @Override
    public void onNotify(int winId, int from, int to, Object arg2) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mKeyboard != null)
            mKeyboard.release();
        // Detaches only if this instance still owns cd. The countdown then no longer calls into
        // this destroyed screen's views.
        if (cdOwner == this) {
            detachCD();
            cdOwner = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Replaces both listeners with ones that touch no views, keeping only the reset of cd on
     * timeout. A countdown that outlives its screen therefore still ends in the state that initUi
     * treats as finished.
     */
    private static void detachCD() {
        if (cd == null) {
            return;
        }
        cd.setOnTimeContinueListener(new CountDown.onTimeContinueListener() {
            @Override
            public void onTime(int time) {
            }
        });
        cd.setOnTimeOutListener(new CountDown.OnTimeoutListener() {
            @Override
            public void onTimeout() {
                cd = null;
            }
        });
    }

    /**
     * Runs on the main thread. Tag 0 with a name containing JVLoginGuideActivity's simple name
     * closes this screen; other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(ComponentEvent event) {
        switch (event.getEventTag()) {
            case 0:
                if (event.getName().contains(JVLoginGuideActivity.class.getSimpleName())) {
                    finish();
                }
                break;
        }
    }

    /**
     * Left empty: nothing extra is freed here beyond onDestroy.
     */
    @Override
    protected void freeMe() {

    }

}

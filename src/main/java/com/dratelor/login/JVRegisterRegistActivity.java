/*
 * Runs the sign-up screen. The user enters a phone number or an email (which one depends on
 * OEMConsts.BOOLEAN_PHONE_REGISTER), sets and confirms a password, asks for a verification code
 * and then submits registration through HttpsApiImpl. Both network actions first pass
 * checkAccountLegal, which also sets mRoute; that route decides where the account goes in each
 * request. A static CountDown blocks new code requests for 60 seconds and can carry over to a
 * recreated screen. On success, registerSuccess stores the user and opens the next screen.
 */
package com.dratelor.login;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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

public class JVRegisterRegistActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Bound to both password fields in initUi and released in onDestroy; the account and code
     * fields do not use it.
     */
    private JVKeyboard mKeyboard;// 密码键盘

    private TopBarLayout topBarLayout;

    private EditText mAccount, mVerity;
    private EditText mPwd1, mPwd2;
    private CheckBox mEye1, mEye2;
    /**
     * showWarn writes its text into mWarn but leaves the view INVISIBLE, so warnings reach the
     * user only through toasts.
     */
    private TextView mWarn, mDeal, mDealHalf, mDealEnd, mReturnToLogin;
    private Button mGetVerity, mRegister;
    private ImageButton mClear;
    //同意云视通隐私保护协议CheckBox
    ImageView checkboxAgree;

    /**
     * Set to 1 in initSettings and passed unchanged to sendSecCode.
     */
    private int mUsage;
    /**
     * 1 for email and 2 for phone. Only checkAccountLegal writes it, and only when the account
     * passes. Both requests and the wording of the sent-code toast read it afterwards.
     */
    private int mRoute;

    /**
     * 30 * 60 = 1800, passed to sendSecCode next to usage and route.
     */
    private static final int VERITY_TIME = 30 * 60;
    /**
     * startCD multiplies this by 1000, so the countdown runs for 60000 ms and ticks every 1000 ms,
     * firing onTime about once a second.
     */
    private static final int CD_TIME = 60;
    private static final float DEFAULT_ALPHA = 0.5f;

    /**
     * Static, so a running countdown outlives this activity instance. The timeout listener sets it
     * back to null, and initUi does the same if it finds a stopped one.
     */
    static CountDown cd;
    /**
     * The instance that last attached listeners to cd. onDestroy detaches them only while this
     * instance is still the owner, so an older screen being destroyed cannot strip the listeners
     * of a newer one.
     */
    private static Object cdOwner;

    // 是否已同意云视通服务协议
    private boolean cloudseeClauseAgreed = false;

    //是否可发送验证码，true可以，false不可以
    private boolean canVeritySend = true;

    /**
     * The "from" intent extra, read in initSettings. When it is non-empty, the return-to-login
     * link is hidden and success opens JVGuestDataMoveActivity instead of JVLoginActivity.
     */
    private String mFrom;
    // 密码长度限制
    private static final int PWD_LENGH_MAX = 20;
    /**
     * Both click paths reject a password shorter than this before the RegularUtil pattern check,
     * e.g. "abc12" (5 characters) fails here first.
     */
    private static final int PWD_LENGH_MIN = 6;

    @Override
    protected void initUi() {
        // Every findViewById below depends on this layout, so it must come first.
        setContentView(R.layout.activity_register_regist);

        mAccount = (EditText) findViewById(R.id.register_input_account);
        mClear = (ImageButton) findViewById(R.id.login_regist_clear);
        mPwd1 = (EditText) findViewById(R.id.register_register_pwd_1);
        mPwd2 = (EditText) findViewById(R.id.register_register_pwd_2);
        mVerity = (EditText) findViewById(R.id.register_register_verity);
        mWarn = (TextView) findViewById(R.id.register_warn);
        mEye1 = (CheckBox) findViewById(R.id.register_register_pwd_1_eye);
        mEye2 = (CheckBox) findViewById(R.id.register_register_pwd_2_eye);

        // Attaches listeners to mAccount, mClear, both password fields and both eye toggles, so
        // all of them must already be found; mClear is looked up just above for this reason.
        listenEditText();

        // 禁止复制
        EditTextUtil.disableCopy(mAccount);
        // 禁止复制
        EditTextUtil.disableCopy(mVerity);
        mKeyboard = new JVKeyboard(this);
        mKeyboard.bindEditText(mPwd1);
        mKeyboard.bindEditText(mPwd2);

        mGetVerity = (Button) findViewById(R.id.register_register_btn_getverity);
        mDeal = (TextView) findViewById(R.id.register_register_btn_deal);
        mDealHalf = (TextView) findViewById(R.id.register_register_prehalf);
        mDealEnd = (TextView) findViewById(R.id.privacy_protocol_btn_deal);
        mRegister = (Button) findViewById(R.id.register_register_btn_register);

        // Wraps the agreement title in <u> and parses it as HTML to show it underlined.
        mDealEnd.setText(Html.fromHtml("<u>" + getResources().getString(R.string.cloudsee_agreement) + "</u>"));
        //同意云视通隐私保护协议CheckBox
        checkboxAgree = (ImageView) findViewById(R.id.checkbox_agree);
        checkboxAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips cloudseeClauseAgreed and swaps the background to match.
                // Registration refuses to proceed while the flag is false; requesting a code does
                // not check it.
                if (cloudseeClauseAgreed) {
                    cloudseeClauseAgreed = false;
                    checkboxAgree
                            .setBackgroundResource(R.drawable.ic_not_agree_agreement);
                } else {
                    cloudseeClauseAgreed = true;
                    checkboxAgree
                            .setBackgroundResource(R.drawable.ic_agree_agreement);
                }
            }
        });

        mReturnToLogin = (TextView) findViewById(R.id.btn_login);
        mReturnToLogin.setOnClickListener(this);

        // Relies on initSettings having already set mFrom from the intent.
        if (!TextUtils.isEmpty(mFrom)) {
            mReturnToLogin.setVisibility(View.GONE);
        }

        topBarLayout = getTopBarView();
        if (null != topBarLayout) {
            topBarLayout.setTopBar(R.drawable.selector_back_icon, -1,
                    getString(R.string.login_register_regist), this);
        }

        // Without BOOLEAN_REGISTER_DEAL, the three agreement texts are made INVISIBLE, which keeps
        // their space. mDeal gets no listener, and invisible views take no taps even though
        // mDealEnd gets one below.
        if (OEMConsts.BOOLEAN_REGISTER_DEAL) {
            mDeal.setOnClickListener(this);
        } else {
            mDeal.setVisibility(View.INVISIBLE);
            mDealHalf.setVisibility(View.INVISIBLE);
            mDealEnd.setVisibility(View.INVISIBLE);
        }

        // For language code 4, mDealHalf gets zero width and weight 1, so it takes the remaining
        // row space and wraps. This replaces its params with LinearLayout ones.
        if (ConfigUtil.getLanguage() == 4) {
            mDealHalf.setLayoutParams(new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        }

        mGetVerity.setOnClickListener(this);
        mRegister.setOnClickListener(this);
        mDealEnd.setOnClickListener(this);

        // Resumes a countdown left by an earlier instance. If it is still running, startCD
        // attaches listeners to this screen's button; if not, the stale object is dropped so the
        // next send creates a fresh one.
        if (null != cd) {
            if (cd.isRunning) {
                startCD();
            } else {
                cd = null;
            }
        }
    }

    @Override
    protected void onStop() {
        // Both password fields are emptied whenever the screen stops, so the user must retype them
        // after returning. registerSuccess reads mPwd1 before finish, so it still sees the value.
        super.onStop();
        // 关闭时清空密码
        mPwd1.setText("");
        mPwd2.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.register_register_btn_getverity:
                // Runs first because it sets mRoute, which sendSecCode below depends on.
                if (!checkAccountLegal(mAccount.getText().toString().trim())) {
                    return;
                }
                // While the countdown runs, onTime keeps this false, so taps are ignored with no
                // message.
                if (!canVeritySend) {
                    return;
                }

                // Passwords are checked before a code is even requested, with the same rules and
                // order as registration: length at least 6, RegularUtil pattern, non-empty
                // confirmation, then equality. The first failure shows its message and stops.
                String pwd = mPwd1.getText().toString();
                String pwd2 = mPwd2.getText().toString();

                if (pwd.length() < PWD_LENGH_MIN) {
                    showWarn(getString(R.string.login_find_find_pwd));
                    return;
                }
                if (!RegularUtil.checkUserPwd(pwd)) {
                    showWarn(getString(R.string.login_register_register_pwd_1));
                    return;
                }
                //如果密码输入为空,不让注册
                if (TextUtils.isEmpty(pwd2)) {
                    showWarn(getString(R.string.login_find_find_pwd_2));
                    return;
                }
                if (!pwd.equals(pwd2)) {
                    showWarn(getString(R.string.login_register_register_error_pwd2));
                    return;
                }
                // The progress dialog is dismissed in both the success and the error callback.
                createDialog(getString(R.string.login_find_verity_send), true);

                HttpsApiImpl.getInstance().sendSecCode(
                        mAccount.getText().toString().trim(), "", "", mUsage,
                        mRoute, VERITY_TIME, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jsonObject) {
                                Log.i("LOOOG_ACCOUNT", "sendSecCode-result jsonObject:" + jsonObject);
                                dismissDialog();
                                int sdkec = jsonObject.optInt("sdkec");
                                // The countdown starts only when sdkec is 0, so a rejected request
                                // leaves the button usable. Other codes are turned into text by
                                // HttpsErrorUtil.
                                if (sdkec == 0) {
                                    startCD();

                                    // Route 2 uses the phone wording. Any other value, which after
                                    // checkAccountLegal can only be 1, uses the mail wording.
                                    if (mRoute == 2) {
                                        ToastUtil.show(JVRegisterRegistActivity.this, String.format(getString(R.string.login_find_verity_sent), getString(R.string.phone)));
                                    } else {
                                        ToastUtil.show(JVRegisterRegistActivity.this, String.format(getString(R.string.login_find_verity_sent), getString(R.string.mail)));
                                    }
                                } else {
                                    ToastUtil.show(JVRegisterRegistActivity.this, HttpsErrorUtil.getInstance().getErrorValue(sdkec));
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                // The status code is logged only when a network response exists;
                                // the error toast is shown either way.
                                if (volleyError != null && volleyError.networkResponse != null) {
                                    Log.i("LOOOG_ACCOUNT", "sendSecCode-error:" + volleyError.networkResponse.statusCode);
                                }
                                ToastUtil.show(JVRegisterRegistActivity.this, getResources().getString(R.string.request_error));
                                dismissDialog();
                            }
                        });
                break;
            case R.id.register_register_btn_deal:
                // 服务协议
                Intent intentUserSDeal = new Intent();
                intentUserSDeal.setClass(this, JVWebViewNativeActivity.class);
                // Picks a localized asset by the ConfigUtil language code: 1 and 3 have their own
                // files, and every other code falls back to the _en file. The privacy case below
                // uses the same mapping and changes only the title.
                switch (ConfigUtil.getLanguage()) {
                    case 1:
                        intentUserSDeal.putExtra("url",
                                "file:///android_asset/register/UserResign.html");
                        break;
                    case 3:
                        intentUserSDeal.putExtra("url",
                                "file:///android_asset/register/UserResign_tw.html");
                        break;
                    default:
                        intentUserSDeal.putExtra("url",
                                "file:///android_asset/register/UserResign_en.html");
                        break;
                }
                intentUserSDeal.putExtra("titleResId",
                        R.string.login_register_register_deal);
                startActivity(intentUserSDeal);
                break;
            case R.id.privacy_protocol_btn_deal:
                //隐私保护协议
                Intent intentPrivacyDeal = new Intent();
                intentPrivacyDeal.setClass(this, JVWebViewNativeActivity.class);
                switch (ConfigUtil.getLanguage()) {
                    case 1:
                        intentPrivacyDeal.putExtra("url",
                                "file:///android_asset/register/UserResign.html");
                        break;
                    case 3:
                        intentPrivacyDeal.putExtra("url",
                                "file:///android_asset/register/UserResign_tw.html");
                        break;
                    default:
                        intentPrivacyDeal.putExtra("url",
                                "file:///android_asset/register/UserResign_en.html");
                        break;
                }
                // Same asset set as the service terms; only the title resource passed to the web
                // view differs.
                intentPrivacyDeal.putExtra("titleResId",
                        R.string.cloudsee_agreement);
                startActivity(intentPrivacyDeal);
                break;
            case R.id.register_register_btn_register:
                if (!checkAccountLegal(mAccount.getText().toString().trim())) {
                    return;
                }
                // 需先同意云视通服务协议
                if (!cloudseeClauseAgreed){
                    ToastUtil.show(this,R.string.please_agree_cloudsee_agreement);
                    return;
                }

                String pwd11 = mPwd1.getText().toString();
                String pwd22 = mPwd2.getText().toString();

                // Past the account and agreement checks, the code is only checked for emptiness;
                // its format is not checked here.
                String verity = mVerity.getText().toString();

                // Same password checks, in the same order, as the get-code case.
                if (pwd11.length() < PWD_LENGH_MIN) {
                    showWarn(getString(R.string.login_find_find_pwd));
                    return;
                }
                if (!RegularUtil.checkUserPwd(pwd11)) {
                    showWarn(getString(R.string.login_register_register_pwd_1));
                    return;
                }
                //如果密码输入为空,不让注册
                if (TextUtils.isEmpty(pwd22)) {
                    showWarn(getString(R.string.login_find_find_pwd_2));
                    return;
                }
                if (!pwd11.equals(pwd22)) {
                    showWarn(getString(R.string.login_register_register_error_pwd2));
                    return;
                }
                if (TextUtils.isEmpty(verity)) {
                    showWarn(getString(R.string.login_register_register_verity));
                    return;
                }

                // Shared by both route branches. sdkec 0 calls registerSuccess, -23 shows the
                // already-registered message, and any other value shows HttpsErrorUtil's text.
                Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        Log.i("LOOOG_ACCOUNT", "register-result jsonObject:" + jsonObject);
                        int sdkec = jsonObject.optInt("sdkec");
                        dismissDialog();
                        if (sdkec == 0) {
                            registerSuccess();
                        } else if (sdkec == -23) {
                            ToastUtil.show(JVRegisterRegistActivity.this, R.string.login_account_registered);
                        } else {
                            ToastUtil.show(JVRegisterRegistActivity.this, HttpsErrorUtil.getInstance().getErrorValue(sdkec));
                        }
                    }
                };

                Response.ErrorListener errorListener = new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.i("LOOOG_ACCOUNT", "register-error:" + volleyError);
                        dismissDialog();
                        ToastUtil.show(JVRegisterRegistActivity.this, getResources().getString(R.string.request_error));
                    }
                };

                // The account goes in the first slot for the email route and the second for the
                // phone route, with the other slot empty. The account is trimmed but the password
                // is sent as typed.
                if (mRoute == 1) {
                    createDialog(
                            getString(R.string.login_find_commiting), true);
                    HttpsApiImpl.getInstance().register(
                            mAccount.getText().toString().trim(), "", mPwd1
                                    .getText().toString(), mVerity.getText()
                                    .toString(), listener, errorListener);
                } else if (mRoute == 2) {
                    createDialog(
                            getString(R.string.login_find_commiting), true);
                    HttpsApiImpl.getInstance().register(
                            "",
                            mAccount.getText().toString().trim(),
                            mPwd1.getText().toString(),
                            mVerity.getText().toString(), listener,
                            errorListener);
                }

                break;
            case R.id.btn_login:
                Intent intent = new Intent();
                // 该Flag表示该Activity不是进入应用后初始界面，无需创建新的activity
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.setClass(this, JVLoginActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * 名称：checkAccountLegal
     * 参数：（String account）
     * 功能：判断账号合法性，并显示消息
     * 返回：账号是否合法
     * 其他：
     */
    private boolean checkAccountLegal(String account) {
        // Clears any earlier warning first. For an empty account, the hint depends on whether
        // phone registration is enabled.
        showWarn(null);
        if (TextUtils.isEmpty(account)) {
            if (OEMConsts.BOOLEAN_PHONE_REGISTER) {
                showWarn(getString(R.string.login_register_account_hint));
            } else {
                showWarn(getString(R.string.login_register_account_hint_oem));
            }
            return false;
        }
        // With phone registration only a mobile-format account passes; without it, only an
        // email-format account. Any other input returns false with a warning.
        if (OEMConsts.BOOLEAN_PHONE_REGISTER) {
            // Re-reads the field instead of using the parameter; both come from the same trimmed
            // text when called from onClick.
            if (CommonUtil.isMobileFormatLegal(mAccount.getText().toString().trim())) {
                showWarn(null);
                // 2-手机验证码
                mRoute = 2;
                return true;
            }
            showWarn(getString(R.string.login_register_wrong_phone));
            return false;
        }
        if (CommonUtil.isEmailFormatLegal(mAccount.getText().toString().trim())) {
            showWarn(null);
            // 1-邮箱验证码
            mRoute = 1;
            return true;
        }
        showWarn(getString(R.string.login_register_wrong_email));
        return false;
    }


    /**
     * 名称：showWarn
     * 参数：（String warn）
     * 功能：以Toast显示提示文案
     * 返回：无
     * 其他：null表示不显示
     */
    private void showWarn(String warn) {
        // Null or empty clears the label. A non-empty warning is set as text but the label stays
        // INVISIBLE, so only the toast shows it.
        if (TextUtils.isEmpty(warn)) {
            mWarn.setText("");
            mWarn.setVisibility(View.INVISIBLE);
        } else {
            mWarn.setText(warn);
            mWarn.setVisibility(View.INVISIBLE);
            ToastUtil.show(JVRegisterRegistActivity.this, warn);

        }
    }

    /**
     * 名称：listenEditText
     * 参数：（）
     * 功能：监听账号编辑框，监听密码编辑框，密码显示切换按钮
     * 返回：无
     * 其他：
     */
    private void listenEditText() {
        // 监听账号编辑框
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
                // The clear button is shown only while the account has text, and typing also
                // clears any warning.
                if (mAccount.getText().length() > 0) {
                    mClear.setVisibility(View.VISIBLE);
                    showWarn(null);
                } else {
                    mClear.setVisibility(View.INVISIBLE);
                }
            }
        });
        // 清除账号编辑框
        mClear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mAccount.setText("");
            }
        });
        // 监听密码编辑框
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
                // Any edit to the password clears the current warning.
                showWarn(null);
            }
        });

        // 监听密码编辑框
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
                // Checked shows plain text; unchecked restores the password variation.
                // setSelection then puts the cursor back at the end of the text.
                if (isChecked) {
                    mPwd1.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    mPwd1.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                mPwd1.setSelection(mPwd1.getText().length());
            }
        });

        mEye2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    mPwd2.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    mPwd2.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                mPwd2.setSelection(mPwd2.getText().length());
            }
        });
    }

    /**
     * 名称：startCD
     * 参数：（）
     * 功能：验证码发送后的Countdown过程，60秒倒计时未结束，不能再获取验证码
     * 返回：无
     * 其他：
     */
    private void startCD() {
        MyLog.e("test", "startCD: " + cd);
        // Creates and starts a countdown only when none exists. On the resume path it just
        // attaches listeners, so the remaining time carries over instead of restarting at 60.
        if (null == cd) {
            cd = new CountDown(CD_TIME * 1000, 1000, "bind");
            cd.start();
        }
        // Marks this instance as the one whose listeners are attached, which onDestroy checks.
        cdOwner = this;
        cd.setOnTimeContinueListener(new CountDown.onTimeContinueListener() {

            @Override
            public void onTime(int time) {
                // Each tick blocks sending, shows the disabled icon and sets the label to the
                // get-again text plus the seconds left, e.g. "(45)". Context.getDrawable(int)
                // needs Lollipop, so older versions go through Resources.
                canVeritySend = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mGetVerity.setCompoundDrawablesWithIntrinsicBounds(
                            JVRegisterRegistActivity.this.getDrawable(R.drawable.ic_verity_send_disable), null,
                            null, null);
                } else {
                    mGetVerity.setCompoundDrawablesWithIntrinsicBounds(
                            JVRegisterRegistActivity.this.getResources().getDrawable(R.drawable.ic_verity_send_disable), null,
                            null, null);
                }
                mGetVerity.setText(getString(R.string.usercenter_bind_verity_get_again) + "(" + time + ")");
                mGetVerity.setTextColor(JVRegisterRegistActivity.this.getResources().getColor(R.color.tab_text));
            }
        });
        cd.setOnTimeOutListener(new CountDown.OnTimeoutListener() {

            @Override
            public void onTimeout() {

                // Re-enables sending and restores the icon, text and colour. Clearing the static
                // cd lets the next successful send create a new countdown.
                canVeritySend = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mGetVerity.setCompoundDrawablesWithIntrinsicBounds(
                            JVRegisterRegistActivity.this.getDrawable(R.drawable.ic_verity_send_able), null,
                            null, null);
                } else {
                    mGetVerity.setCompoundDrawablesWithIntrinsicBounds(
                            JVRegisterRegistActivity.this.getResources().getDrawable(R.drawable.ic_verity_send_able), null,
                            null, null);
                }
                mGetVerity.setText(getString(R.string.usercenter_bind_verity_get));
                mGetVerity.setTextColor(JVRegisterRegistActivity.this.getResources().getColor(R.color.main2));
                cd = null;

            }
        });

    }

    @Override
    protected void onDestroy() {
        // The static countdown keeps running after this screen is destroyed; only this screen's
        // listeners are removed, and only when it still owns them.
        super.onDestroy();
        if (null != mKeyboard) {
            mKeyboard.release();
        }
        if (cdOwner == this) {
            cdOwner = null;
            if (null != cd) {
                cd.setOnTimeContinueListener(null);
                cd.setOnTimeOutListener(null);
            }
        }

        // Matches the register call in initSettings.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(ComponentEvent event) {
        // An event with tag 0 whose name contains JVLoginGuideActivity's simple name closes this
        // screen.
        if (event.getEventTag() == 0) {
            String name = event.getName();
            if (name.contains(JVLoginGuideActivity.class.getSimpleName())) {  //引导页登录成功
                finish();
            }
        }
    }

    /**
     * Required by BaseActivity; this screen does nothing with these callbacks, nor in freeMe and
     * saveSettings.
     */
    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {

    }

    @Override
    public void onNotify(int what, int arg1, int arg2, Object obj) {

    }

    @Override
    protected void freeMe() {

    }

    private void registerSuccess() {
        // 切换到登录页面，并且将输入的账号带过去并填好，新增帐号到帐号列表中
        User user = new User();
        // Built from the current field values: trimmed account, password as typed, and lastLogin
        // set to 1.
        user.setUserName(mAccount.getText().toString().trim());
        user.setUserPwd(mPwd1.getText().toString());
        user.setLastLogin(1);
        //保存手机号或邮箱
        if (CommonUtil.isMobileFormatLegal(mAccount.getText().toString().trim())) {
            user.setUserType(2);
            user.setUserPhone(mAccount.getText().toString().trim());

        } else if (CommonUtil.isEmailFormatLegal(mAccount.getText().toString().trim())) {
            user.setUserType(1);
            user.setUserEmail(mAccount.getText().toString().trim());
        }
        UserUtil.addUser(user);

        Intent intent = new Intent();
        // Depends on mFrom: empty goes back to login, otherwise to the guest data screen.
        if (TextUtils.isEmpty(mFrom)) {
            intent.setClass(this, JVLoginActivity.class);
        } else {
            intent.setClass(this, JVGuestDataMoveActivity.class);
        }

        // If the target activity is already in the task, the screens above it are cleared and the
        // existing instance receives the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("user", mAccount.getText().toString().trim());
        // Unlike the password stored in User, this extra is trimmed.
        intent.putExtra("pwd", mPwd1.getText().toString().trim());
        startActivity(intent);
        finish();
        ToastUtil.show(JVRegisterRegistActivity.this, getString(R.string.login_register_register_success));
    }

    @Override
    protected void saveSettings() {

    }

    @Override
    protected void initSettings() {
        // Reads mFrom, fixes mUsage at 1 and subscribes to EventBus; onDestroy unsubscribes.
        mFrom = getIntent().getStringExtra("from");
        mUsage = 1;
        EventBus.getDefault().register(this);
    }


}

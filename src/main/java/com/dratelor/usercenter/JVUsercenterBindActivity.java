/*
 * Two actions share the address field. Requesting a code checks the address, sends it with the
 * stored login name and token, and on success locks the code button for 60 seconds. Submitting
 * checks the address and code, then chooses bind or update by whether AccountUtils already holds a
 * phone or mail. After a successful bind the progress dialog stays up through reloadAccount, which
 * refreshes the stored account JSON and ends in bindFinished on either outcome. In every reply
 * sdkec 0 means success, -10 opens the login dialog, and any other code shows the HttpsErrorUtil
 * text.
 */
package com.dratelor.usercenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.bean.User;
import com.dratelor.commons.AccountUtils;
import com.dratelor.commons.CommonUtil;
import com.dratelor.commons.UserUtil;
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.https.HttpsErrorUtil;

import org.json.JSONObject;

/**
 * Bind (or change) the account's phone ("type" 0) or mail ("type" 1): a code is sent to the new
 * address with User/SendSecCode, then User/BindPhone / BindMail (UpdatePhone / UpdateMail when one
 * is already bound). On success the account info is reloaded and RESULT_OK returned.
 */
public class JVUsercenterBindActivity extends BaseActivity {

    public static final int TYPE_PHONE = 0;
    public static final int TYPE_MAIL = 1;
    /** Verification code usage "bind phone or mail". */
    private static final int USAGE_BIND = 3;
    /**
     * 30 * 60 = 1800, passed unchanged with every code request. CD_TIME is the number of seconds
     * the code button stays disabled after a send.
     */
    private static final int VERITY_TIME = 30 * 60;
    private static final int CD_TIME = 60;

    private int mType;
    private EditText mAccount, mCode;
    private Button mGetCode;
    /**
     * Created anew on each successful send and cancelled in freeMe.
     */
    private CountDown mCountDown;

    @Override
    protected void initSettings() {
        // When the "type" extra is missing, the screen handles a phone.
        mType = getIntent().getIntExtra("type", TYPE_PHONE);
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_usercenter_bind);
        TopBarLayout topBar = getTopBarView();
        if (topBar != null) {
            topBar.setTopBar(R.drawable.selector_back_icon, -1,
                    mType == TYPE_MAIL ? R.string.bind_mail_title : R.string.bind_phone_title, this);
        }
        mAccount = (EditText) findViewById(R.id.bind_account);
        mAccount.setHint(mType == TYPE_MAIL ? R.string.bind_mail_hint : R.string.bind_phone_hint);
        mCode = (EditText) findViewById(R.id.bind_code);
        mGetCode = (Button) findViewById(R.id.bind_get_code);
        mGetCode.setOnClickListener(this);
        findViewById(R.id.bind_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn) {
            finish();
        } else if (id == R.id.bind_get_code) {
            sendCode();
        } else if (id == R.id.bind_submit) {
            bind();
        }
    }

    private boolean checkAccount(String account) {
        // Checks the format only, through CommonUtil. The toast names the wrong kind of address,
        // and callers simply stop when this returns false.
        boolean legal = mType == TYPE_MAIL ? CommonUtil.isEmailFormatLegal(account)
                : CommonUtil.isMobileFormatLegal(account);
        if (!legal) {
            ToastUtil.show(this, mType == TYPE_MAIL ? R.string.bind_mail_error : R.string.bind_phone_error);
        }
        return legal;
    }

    private void sendCode() {
        // Trimmed, so spaces around the address are neither checked nor sent.
        String account = mAccount.getText().toString().trim();
        if (!checkAccount(account)) {
            return;
        }
        createDialog(getString(R.string.login_find_verity_send), true);
        // The argument after USAGE_BIND is 1 for mail and 2 for phone, matching the kind of
        // address in the field.
        HttpsApiImpl.getInstance().sendSecCode(MySharedPreference.getString("login_user_name"),
                MySharedPreference.getString("user_token"), account, USAGE_BIND,
                mType == TYPE_MAIL ? 1 : 2, VERITY_TIME, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        dismissDialog();
                        int sdkec = jsonObject.optInt("sdkec");
                        if (sdkec == 0) {
                            // The countdown starts only after the server accepts the send, so a
                            // failed request leaves the button usable for a retry.
                            startCountDown();
                            String way = getString(mType == TYPE_MAIL ? R.string.mail : R.string.phone);
                            ToastUtil.show(JVUsercenterBindActivity.this, String.format(getString(R.string.login_find_verity_sent), way));
                        } else if (sdkec == -10) {
                            createLoginDialog();
                        } else {
                            ToastUtil.show(JVUsercenterBindActivity.this, HttpsErrorUtil.getInstance().getErrorValue(sdkec));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        dismissDialog();
                        ToastUtil.show(JVUsercenterBindActivity.this, R.string.request_error);
                    }
                });
    }

    private void bind() {
        final String account = mAccount.getText().toString().trim();
        if (!checkAccount(account)) {
            return;
        }
        String code = mCode.getText().toString().trim();
        // The code is only checked for being empty; whether it matches is decided by the server's
        // reply.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(this, R.string.login_find_code_empty);
            return;
        }
        String token = MySharedPreference.getString("user_token");
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // On success the dialog is left open here; reloadAccount dismisses it when the
                // account read ends.
                int sdkec = jsonObject.optInt("sdkec");
                if (sdkec == 0) {
                    // Only a phone bind updates the locally stored last user; a mail change relies
                    // on the reload alone.
                    if (mType == TYPE_PHONE) {
                        User lastUser = UserUtil.getLastUser();
                        if (lastUser != null) {
                            lastUser.setUserPhone(account);
                            UserUtil.addUser(lastUser);
                        }
                    }
                    reloadAccount();
                } else {
                    dismissDialog();
                    if (sdkec == -10) {
                        createLoginDialog();
                    } else {
                        ToastUtil.show(JVUsercenterBindActivity.this, HttpsErrorUtil.getInstance().getErrorValue(sdkec));
                    }
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissDialog();
                ToastUtil.show(JVUsercenterBindActivity.this, R.string.request_error);
            }
        };
        // Shown before the request so it covers both the bind call and the reload that follows it.
        createDialog(getString(R.string.login_find_commiting), false);
        AccountUtils accountUtils = AccountUtils.getInstance();
        if (mType == TYPE_MAIL) {
            // The current binding from AccountUtils chooses the call: no mail gives bindMail and
            // an existing mail gives updateMail. The phone branch works the same way, so an empty
            // getPhone() leads to bindPhone.
            if (TextUtils.isEmpty(accountUtils.getMail())) {
                HttpsApiImpl.getInstance().bindMail(token, account, code, listener, errorListener);
            } else {
                HttpsApiImpl.getInstance().updateMail(token, account, code, listener, errorListener);
            }
        } else {
            if (TextUtils.isEmpty(accountUtils.getPhone())) {
                HttpsApiImpl.getInstance().bindPhone(token, account, code, listener, errorListener);
            } else {
                HttpsApiImpl.getInstance().updatePhone(token, account, code, listener, errorListener);
            }
        }
    }

    /** Reads the account (User/GetPres) again so phone and mail show the new binding. */
    private void reloadAccount() {
        HttpsApiImpl.getInstance().getUserInfo(MySharedPreference.getString("user_token"),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        dismissDialog();
                        // The new account JSON is stored only when the reply succeeds and carries
                        // rt, and it is written before AccountUtils.init() runs.
                        if (jsonObject.optInt("sdkec") == 0 && jsonObject.optJSONObject("rt") != null) {
                            MySharedPreference.putString("all_account", jsonObject.optJSONObject("rt").toString());
                            AccountUtils.getInstance().init();
                        }
                        bindFinished();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        dismissDialog();
                        // A failed reload still reports success, since the bind itself already
                        // went through; the stored account data stays as it was.
                        bindFinished();
                    }
                });
    }

    private void bindFinished() {
        ToastUtil.show(this, R.string.bind_success);
        // The caller gets RESULT_OK only on this path; every failure leaves the screen open.
        setResult(RESULT_OK);
        finish();
    }

    private void startCountDown() {
        // Disabling the button first stops a second send until the timeout listener enables it
        // again.
        mGetCode.setEnabled(false);
        // CD_TIME * 1000L is 60,000 ms, with one tick every 1,000 ms.
        mCountDown = new CountDown(CD_TIME * 1000L, 1000L, "bind");
        // Each tick shows the whole seconds left, rounded down by CountDown, so 59,400 ms left
        // shows 59.
        mCountDown.setOnTimeContinueListener(
                time -> mGetCode.setText(getString(R.string.login_find_get_code_again, time)));
        mCountDown.setOnTimeOutListener(() -> {
            mGetCode.setEnabled(true);
            mGetCode.setText(R.string.login_find_get_code);
        });
        mCountDown.start();
    }

    @Override
    protected void saveSettings() {
    }

    @Override
    protected void freeMe() {
        // Null when no code was ever sent. Cancelling stops the timer so no later tick or finish
        // reaches the button.
        if (mCountDown != null) {
            mCountDown.cancel();
        }
    }
}

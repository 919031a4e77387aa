package com.dratelor.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.commons.CommonUtil;
import com.dratelor.commons.RegularUtil;
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.https.HttpsErrorUtil;
import com.dratelor.usercenter.CountDown;

import org.json.JSONObject;

/**
 * Find password: a verification code is sent to the account (phone or mail) with
 * User/SendSecCode, then User/ResetPwd sets the new password with that code.
 */
public class JVFindPWDActivity extends BaseActivity {

    /** Verification code usage "reset password" (register uses 1, account deletion 5). */
    private static final int USAGE_RESET_PWD = 2;
    private static final int VERITY_TIME = 30 * 60;
    private static final int CD_TIME = 60;
    private static final int PWD_LENGH_MIN = 6;

    private EditText mAccount, mCode, mPwd1, mPwd2;
    private Button mGetCode;
    private CountDown mCountDown;
    private int mRoute;

    @Override
    protected void initSettings() {
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_find_pwd);
        TopBarLayout topBar = getTopBarView();
        if (topBar != null) {
            topBar.setTopBar(R.drawable.selector_back_icon, -1, R.string.login_find_title, this);
        }
        mAccount = (EditText) findViewById(R.id.find_pwd_account);
        mCode = (EditText) findViewById(R.id.find_pwd_code);
        mPwd1 = (EditText) findViewById(R.id.find_pwd_new);
        mPwd2 = (EditText) findViewById(R.id.find_pwd_confirm);
        mGetCode = (Button) findViewById(R.id.find_pwd_get_code);
        mGetCode.setOnClickListener(this);
        findViewById(R.id.find_pwd_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn) {
            finish();
        } else if (id == R.id.find_pwd_get_code) {
            sendCode();
        } else if (id == R.id.find_pwd_submit) {
            resetPassword();
        }
    }

    /**
     * Phone numbers get the code by SMS (route 2), mail addresses by mail (route 1).
     */
    private boolean checkAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            ToastUtil.show(this, R.string.login_register_account_hint);
            return false;
        }
        if (CommonUtil.isMobileFormatLegal(account)) {
            mRoute = 2;
            return true;
        }
        if (CommonUtil.isEmailFormatLegal(account)) {
            mRoute = 1;
            return true;
        }
        ToastUtil.show(this, R.string.login_find_account_error);
        return false;
    }

    private void sendCode() {
        final String account = mAccount.getText().toString().trim();
        if (!checkAccount(account)) {
            return;
        }
        createDialog(getString(R.string.login_find_verity_send), true);
        HttpsApiImpl.getInstance().sendSecCode(account, "", "", USAGE_RESET_PWD, mRoute, VERITY_TIME,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        dismissDialog();
                        int sdkec = jsonObject.optInt("sdkec");
                        if (sdkec == 0) {
                            startCountDown();
                            String way = getString(mRoute == 2 ? R.string.phone : R.string.mail);
                            ToastUtil.show(JVFindPWDActivity.this, String.format(getString(R.string.login_find_verity_sent), way));
                        } else if (sdkec == -10) {
                            createLoginDialog();
                        } else {
                            ToastUtil.show(JVFindPWDActivity.this, HttpsErrorUtil.getInstance().getErrorValue(sdkec));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        dismissDialog();
                        ToastUtil.show(JVFindPWDActivity.this, R.string.request_error);
                    }
                });
    }

    private void resetPassword() {
        String account = mAccount.getText().toString().trim();
        if (!checkAccount(account)) {
            return;
        }
        String code = mCode.getText().toString().trim();
        String pwd = mPwd1.getText().toString();
        String pwd2 = mPwd2.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(this, R.string.login_find_code_empty);
            return;
        }
        if (pwd.length() < PWD_LENGH_MIN) {
            ToastUtil.show(this, R.string.login_find_find_pwd);
            return;
        }
        if (!RegularUtil.checkUserPwd(pwd)) {
            ToastUtil.show(this, R.string.login_register_register_pwd_1);
            return;
        }
        if (TextUtils.isEmpty(pwd2)) {
            ToastUtil.show(this, R.string.login_find_find_pwd_2);
            return;
        }
        if (!pwd.equals(pwd2)) {
            ToastUtil.show(this, R.string.login_register_register_error_pwd2);
            return;
        }
        createDialog(getString(R.string.login_find_commiting), true);
        HttpsApiImpl.getInstance().resetPassword(account, pwd, code,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        dismissDialog();
                        int sdkec = jsonObject.optInt("sdkec");
                        if (sdkec == 0) {
                            ToastUtil.show(JVFindPWDActivity.this, R.string.login_find_success);
                            finish();
                        } else {
                            ToastUtil.show(JVFindPWDActivity.this, HttpsErrorUtil.getInstance().getErrorValue(sdkec));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        dismissDialog();
                        ToastUtil.show(JVFindPWDActivity.this, R.string.request_error);
                    }
                });
    }

    /** The "get code" button stays disabled for 60 s after a code was sent. */
    private void startCountDown() {
        mGetCode.setEnabled(false);
        mCountDown = new CountDown(CD_TIME * 1000L, 1000L, "findPwd");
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
        if (mCountDown != null) {
            mCountDown.cancel();
        }
    }
}

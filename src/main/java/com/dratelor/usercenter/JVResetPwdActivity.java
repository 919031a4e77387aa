/*
 * Checks the three fields locally in a fixed order and shows the first failure as a toast. Then it
 * sends the request with the stored user_token while a progress dialog is shown. The reply code
 * decides the outcome: 0 stores the new password and closes the screen, -10 opens the login
 * dialog, any other code shows the HttpsErrorUtil text, and a network failure shows request_error.
 */
package com.dratelor.usercenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.bean.User;
import com.dratelor.commons.RegularUtil;
import com.dratelor.commons.UserUtil;
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.https.HttpsErrorUtil;

import org.json.JSONObject;

/**
 * Change the login password (old password, new password twice) with User/ModifyPwd. On success
 * the stored password of the last user is replaced, so the unlock overlay's automatic login and
 * the weak-password check use the new one.
 */
public class JVResetPwdActivity extends BaseActivity {

    /**
     * New passwords shorter than this are rejected before RegularUtil is asked. "abc12", at 5
     * characters, fails here.
     */
    private static final int PWD_LENGH_MIN = 6;

    private EditText mOldPwd, mNewPwd, mConfirmPwd;

    @Override
    protected void initSettings() {
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_reset_pwd);
        TopBarLayout topBar = getTopBarView();
        if (topBar != null) {
            topBar.setTopBar(R.drawable.selector_back_icon, -1, R.string.reset_pwd_title, this);
        }
        mOldPwd = (EditText) findViewById(R.id.reset_pwd_old);
        mNewPwd = (EditText) findViewById(R.id.reset_pwd_new);
        mConfirmPwd = (EditText) findViewById(R.id.reset_pwd_confirm);
        findViewById(R.id.reset_pwd_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn) {
            finish();
        } else if (id == R.id.reset_pwd_submit) {
            modifyPassword();
        }
    }

    private void modifyPassword() {
        String oldPwd = mOldPwd.getText().toString();
        // final so the response listener can capture it and store exactly the value that was sent.
        final String newPwd = mNewPwd.getText().toString();
        String confirm = mConfirmPwd.getText().toString();
        // Only emptiness is checked for the old password; whether it is correct shows only in the
        // server's reply code.
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtil.show(this, R.string.reset_pwd_old_empty);
            return;
        }
        if (newPwd.length() < PWD_LENGH_MIN || !RegularUtil.checkUserPwd(newPwd)) {
            ToastUtil.show(this, R.string.reset_pwd_new_error);
            return;
        }
        // The confirmation is compared exactly, with no trimming, so a trailing space in one field
        // makes them differ.
        if (!newPwd.equals(confirm)) {
            ToastUtil.show(this, R.string.reset_pwd_not_same);
            return;
        }
        createDialog("", false);
        HttpsApiImpl.getInstance().modifyPassword(MySharedPreference.getString("user_token"), oldPwd, newPwd,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // Each reply dismisses the dialog first, so it closes whatever the
                        // outcome.
                        dismissDialog();
                        int sdkec = jsonObject.optInt("sdkec");
                        if (sdkec == 0) {
                            User lastUser = UserUtil.getLastUser();
                            // With no stored last user there is nothing to update locally, but the
                            // change still counts as a success.
                            if (lastUser != null) {
                                lastUser.setUserPwd(newPwd);
                                UserUtil.addUser(lastUser);
                            }
                            ToastUtil.show(JVResetPwdActivity.this, R.string.reset_pwd_success);
                            finish();
                        } else if (sdkec == -10) {
                            // The screen stays open and its fields keep their text.
                            createLoginDialog();
                        } else {
                            ToastUtil.show(JVResetPwdActivity.this, HttpsErrorUtil.getInstance().getErrorValue(sdkec));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        dismissDialog();
                        ToastUtil.show(JVResetPwdActivity.this, R.string.request_error);
                    }
                });
    }

    @Override
    protected void saveSettings() {
    }

    @Override
    protected void freeMe() {
    }
}

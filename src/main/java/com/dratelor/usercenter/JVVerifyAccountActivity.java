/*
 * Checks the user's login password on the server before the phone or mail binding screen opens.
 * initSettings keeps the requested type, initUi lays out the screen and routes both the back
 * button and submit to onClick, and submit runs verify. verify posts the password with the stored
 * user token and, on success, passes the type on to JVUsercenterBindActivity and closes itself, so
 * the bind screen answers whoever started this one.
 */
package com.dratelor.usercenter;

import android.content.Intent;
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
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.https.HttpsErrorUtil;

import org.json.JSONObject;

/**
 * Before a bound phone ("type" 0) or mail ("type" 1) is changed, the login password is checked
 * with User/VerifyPwd; then the bind screen opens and its result goes straight to the caller.
 */
public class JVVerifyAccountActivity extends BaseActivity {

    /**
     * Bind type passed on unchanged to JVUsercenterBindActivity.
     */
    private int mType;
    private EditText mPwd;

    @Override
    protected void initSettings() {
        // Without a "type" extra the phone binding is assumed.
        mType = getIntent().getIntExtra("type", JVUsercenterBindActivity.TYPE_PHONE);
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_verify_account);
        TopBarLayout topBar = getTopBarView();
        if (topBar != null) {
            topBar.setTopBar(R.drawable.selector_back_icon, -1, R.string.verify_account_title, this);
        }
        mPwd = (EditText) findViewById(R.id.verify_pwd);
        // The activity is the click listener for both buttons; left_btn reaches onClick because
        // setTopBar was given this.
        findViewById(R.id.verify_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn) {
            finish();
        } else if (id == R.id.verify_submit) {
            verify();
        }
    }

    private void verify() {
        String pwd = mPwd.getText().toString();
        // An empty entry is stopped here with a toast and nothing is sent.
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show(this, R.string.reset_pwd_old_empty);
            return;
        }
        // Every reply and every network error dismisses this progress dialog first.
        createDialog("", false);
        HttpsApiImpl.getInstance().verifyPassword(MySharedPreference.getString("user_token"), pwd,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        dismissDialog();
                        // optInt yields 0 when "sdkec" is absent, so such a reply takes the
                        // success branch.
                        int sdkec = jsonObject.optInt("sdkec");
                        if (sdkec == 0) {
                            Intent intent = new Intent(JVVerifyAccountActivity.this, JVUsercenterBindActivity.class);
                            intent.putExtra("type", mType);
                            // FORWARD_RESULT makes the bind screen's setResult reach the activity
                            // that started this one; finishing right after keeps this screen out
                            // of the back stack.
                            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            startActivity(intent);
                            finish();
                        } else if (sdkec == -10) {
                            // -10 asks the user to log in again through the base activity's login
                            // dialog.
                            createLoginDialog();
                        } else {
                            // Any other code is turned into a message by HttpsErrorUtil.
                            ToastUtil.show(JVVerifyAccountActivity.this, HttpsErrorUtil.getInstance().getErrorValue(sdkec));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        dismissDialog();
                        ToastUtil.show(JVVerifyAccountActivity.this, R.string.request_error);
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

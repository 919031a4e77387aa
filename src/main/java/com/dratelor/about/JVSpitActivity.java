/*
 * Collects a feedback message and optional contact text and sends them, with the stored user name
 * and a local timestamp, through HttpsApiImpl.feedback. The top bar's right button, labelled as
 * send, triggers sendSpit, while a text watcher keeps the counter under the message box current. A
 * progress dialog opens before the request and is dismissed in both the success and error
 * callbacks, and a successful reply clears both inputs.
 */
package com.dratelor.about;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.https.HttpsErrorUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class JVSpitActivity extends BaseActivity {

    /**
     * Used only for the counter text; nothing here stops input beyond it.
     */
    public static final int INFO_INPUT_MAX = 140;

    private TopBarLayout topBarLayout;



    private EditText mInfo;
    private EditText mContact;
    private TextView mCount;

    private int mInputCount;

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_about_spit);

        mInfo = (EditText) findViewById(R.id.about_spit_info);
        mContact = (EditText) findViewById(R.id.about_spit_contact);
        mCount = (TextView) findViewById(R.id.about_spit_count);
        setListener();

        topBarLayout = getTopBarView();

        if (topBarLayout != null) {
            topBarLayout.setTopBar(R.drawable.selector_back_icon, -1, R.string.about_base_spitslot, this);
            topBarLayout.setRightTextRes(R.string.about_base_send);
        }

    }

    private void setListener() {
        mInfo.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows typed length and the rest of the limit: 30 characters read
                // "30/110", and 150 read "150/-10" since the difference is not clamped.
                int inputLength = mInfo.getText().length();
                mCount.setText(inputLength + "/" + (INFO_INPUT_MAX - inputLength));
            }

        });

    }

    @Override
    public void onClick(View arg0) {
        int id = arg0.getId();

        if (id == R.id.left_btn) {
            finish();
        } else if (id == R.id.right_btn) {
            sendSpit();
        }

    }

    private void sendSpit() {

        String userName = MySharedPreference.getString("UserName");

        // 获取当前日期
        Calendar now = Calendar.getInstance();
        Date date = new Date(now.getTimeInMillis());
        // The fixed CHINA locale keeps the pattern's digits and layout the same whatever the
        // device locale; the time zone is still the device default.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String time = sdf.format(date);

        String msg = mInfo.getText().toString();
        String contact = mContact.getText().toString();

        // An empty message returns silently, before any dialog or request; an empty contact is
        // still sent.
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        MyLog.e("JVSpitActivity", "msg = " + msg + " time = " + time + " contact = " + contact
                + " user = " + userName);

        // The dialog opened here is dismissed in whichever callback below arrives.
        createDialog(getString(R.string.login_find_commiting), false);
        HttpsApiImpl.getInstance().feedback(msg, contact, userName, time,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        Log.i("LOOOG_EXTRA", "feedback-result jsonObject:" + jsonObject);
                        // optInt yields 0 when sdkec is absent, so such a reply takes the success
                        // branch; any nonzero code is turned into a message by HttpsErrorUtil.
                        int sdkec = jsonObject.optInt("sdkec");
                        dismissDialog();
                        switch (sdkec) {
                            case 0:
                                ToastUtil.show(JVSpitActivity.this, getString(R.string.about_base_share_success));
                                // Clearing the message also fires the text watcher, resetting the
                                // counter to "0/140".
                                mInfo.setText("");
                                mContact.setText("");
                                break;
                            default:
                                ToastUtil.show(JVSpitActivity.this, HttpsErrorUtil.getInstance().getErrorValue(sdkec));
                                break;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.i("LOOOG_EXTRA", "feedback-error:" + volleyError);
                        dismissDialog();
                        // Network or server failures arrive here without a sdkec code and all show
                        // the same generic message.
                        ToastUtil.show(JVSpitActivity.this, R.string.request_error);
                    }
                });
    }

    @Override
    public void onHandler(int arg0, int arg1, int arg2, Object arg3) {

    }

    @Override
    protected void initSettings() {

    }

    @Override
    protected void saveSettings() {

    }

    @Override
    protected void freeMe() {

    }

    @Override
    public void onNotify(int cmd, int arg1, int arg2, Object obj) {
    }

}

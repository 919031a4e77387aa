/*
 * Runs the account-deletion screen. On start it masks and shows the stored phone number, or the
 * mail address when no phone is stored, starts a 60-second resend countdown, requests a
 * verification code, and asks the server whether QQ and WeChat are linked. Each link check sets
 * its own finish flag, and whichever check answers second dismisses the progress dialog. Pressing
 * submit with a non-empty code runs a chain of requests: unbind QQ, then unbind WeChat, then
 * cancel the account, skipping any unbind step whose link flag is false. A successful cancellation
 * posts a UserDeleteEvent, clears local gesture and fingerprint settings and closes the screen.
 */
package com.dratelor.usercenter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.ui.RootActivity;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.bean.UserDeleteEvent;
import com.dratelor.commons.AccountUtils;
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.https.HttpsErrorUtil;
import com.dratelor.newplay.utils.ImmersionStatusBarUtil;
import com.dratelor.utils.EditTextUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Registers itself as the click listener of the buttons, the resend link and the top bar, so every
 * tap ends up in onClick; progress dialogs come from createDialog and dismissDialog in
 * BaseActivity.
 */
public class JVUserDeleteActivity extends BaseActivity {

    private Button btn_submit_delete;
    private EditText et_verify_code;
    private TextView tv_send_code_again;
    private TextView tv_account;
    private TopBarLayout topBarLayout;
    /**
     * Chosen in initView and sent as the route argument of sendSecCode; it also picks the channel
     * word in the hint and in the sent toast.
     */
    private int mRoute = 2;// 1为邮箱 2为手机号
    private int mUsage = 5;//验证码用法 5：注销/删除账号
    /**
     * Unmasked phone or mail address, used as the account in the code request, both link checks
     * and cancelAccount, so initView must set it before it makes those calls.
     */
    private String mAccountStr;
    /**
     * Created and started in initView, restarted on each resend tap and cancelled in onDestroy.
     */
    private CountDownTimer timer;

    private final static int WECHAT_INT_PLAT = 1;//微信
    private final static int QQ_INT_PLAT = 2;//QQ
    /**
     * Set once the QQ link check gets any answer, success or error; together with checkWXFinish it
     * lets whichever check ends last dismiss the dialog.
     */
    private boolean checkQQFinish;
    private boolean checkWXFinish;
    /**
     * Read when submit is pressed; they stay false if a check failed, returned a non-zero code or
     * has not answered yet, and then that unbind step is skipped.
     */
    private boolean isBindQQ;
    private boolean isBindWechat;
    /**
     * Passed unchanged as the last numeric argument of every sendSecCode call.
     */
    private static final int VERITY_TIME = 1800;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jv_user_delete);
        initTopBar();
        initView();
    }

    private void initView() {
        tv_account = findViewById(R.id.tv_account);
        String format = getResources().getString(R.string.user_delete_send_code_to_phone);
        // Phone wins over mail: the mail is read only when no phone is stored, and mRoute records
        // which one was used.
        String phone = AccountUtils.getInstance().getPhone();//邮箱或者手机号

        if (TextUtils.isEmpty(phone)) {//没有绑定手机号，这里用邮箱
            mRoute = 1;
            phone = AccountUtils.getInstance().getMail();
        } else {//绑定手机号
            mRoute = 2;
            mAccountStr = phone;
        }

        StringBuilder sb = new StringBuilder(phone);
        if (!TextUtils.isEmpty(phone)) {
            mAccountStr = phone;
            sb.replace(3, 7, "****");
        }
        // The format string receives the word for mail or phone according to mRoute, and the
        // masked account is appended after a space.
        String tip = String.format(format, mRoute == 1 ? getResources().getString(R.string.user_account_way_mail) : getResources().getString(R.string.user_account_way_phone)) + " " + sb.toString();
        tv_account.setText(tip);
        btn_submit_delete = findViewById(R.id.btn_submit_delete);
        // Submit stays disabled until the code field holds text; the watcher below turns it on or
        // off after every edit.
        btn_submit_delete.setEnabled(false);
        btn_submit_delete.setOnClickListener(this);
        tv_send_code_again = findViewById(R.id.tv_send_code_again);
        tv_send_code_again.setOnClickListener(this);
        et_verify_code = findViewById(R.id.et_verify_code);
        et_verify_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    btn_submit_delete.setEnabled(true);
                } else {
                    btn_submit_delete.setEnabled(false);
                }
            }
        });
        EditTextUtil.disableCopy(et_verify_code);

        // Counts 60 seconds in one-second steps. Each tick shows the whole seconds left (42 500 ms
        // left shows 42), greys the resend link and removes its listener so it can't be tapped;
        // onFinish restores the blue colour and the listener.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String format = getResources().getString(R.string.send_verify_code_again_count);
                String tip = String.format(format, String.valueOf(millisUntilFinished / 1000));
                tv_send_code_again.setText(tip);
                tv_send_code_again.setTextColor(Color.parseColor("#A4A4B1"));
                tv_send_code_again.setOnClickListener(null);
            }

            @Override
            public void onFinish() {
                tv_send_code_again.setText(getResources().getString(R.string.send_verify_code_again));
                tv_send_code_again.setTextColor(Color.parseColor("#50ADFC"));
                tv_send_code_again.setOnClickListener(JVUserDeleteActivity.this);
            }
        }.start();
        // The first code is requested right away, so opening the screen both starts the countdown
        // and sends a code.
        getVerifyCode();

        // The link checks start without waiting for the code request, and the two can answer in
        // either order, which is why each one has its own finish flag.
        HttpsApiImpl.getInstance().checkPlatformBind(mAccountStr, "", "QQ", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.i("LOOOG_ACCOUNT", "checkPlatformBind-QQ-result jsonObject:" + jsonObject);
                checkQQFinish = true;
                if (checkWXFinish) {
                    dismissDialog();
                }
                // sdkec 0 is success, and rt.bound equal to 1 marks QQ as linked; a missing rt
                // counts as not linked. For -10, a login dialog is opened on the foreground
                // activity only when a user token is stored and that activity is not finishing.
                // Any other code shows the error text mapped from sdkec.
                int sdkec = jsonObject.optInt("sdkec");
                if (sdkec == 0) {
                    JSONObject rt = jsonObject.optJSONObject("rt");
                    int bound = rt == null ? 0 : rt.optInt("bound");
                    isBindQQ = bound == 1;
                } else if (sdkec == -10) {
                    String user_token = MySharedPreference.getString("user_token");
                    boolean isLogin = !TextUtils.isEmpty(user_token);
                    Activity currentActivity = ActivityManager.getInstance().currentActivity();
                    if (isLogin && currentActivity != null && !currentActivity.isFinishing()) {
                        ((RootActivity) currentActivity).createLoginDialog();
                    }
                } else {
                    ToastUtil.show(JVUserDeleteActivity.this, HttpsErrorUtil.getInstance().getErrorValue(sdkec));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network error leaves isBindQQ false, so a later submit skips the QQ unbind.
                checkQQFinish = true;
                //不处理
                if (checkWXFinish) {
                    dismissDialog();
                }
                Log.i("LOOOG_ACCOUNT", "checkPlatformBind-QQ-error:");
            }
        });

        // Same handling as the QQ check, but it sets checkWXFinish and isBindWechat.
        HttpsApiImpl.getInstance().checkPlatformBind(mAccountStr, "", "WX", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.i("LOOOG_ACCOUNT", "checkPlatformBind-WX-result jsonObject:" + jsonObject);
                checkWXFinish = true;
                if (checkQQFinish) {
                    dismissDialog();
                }
                int sdkec = jsonObject.optInt("sdkec");
                if (sdkec == 0) {
                    JSONObject rt = jsonObject.optJSONObject("rt");
                    int bound = rt == null ? 0 : rt.optInt("bound");
                    isBindWechat = bound == 1;
                } else if (sdkec == -10) {
                    String user_token = MySharedPreference.getString("user_token");
                    boolean isLogin = !TextUtils.isEmpty(user_token);
                    Activity currentActivity = ActivityManager.getInstance().currentActivity();
                    if (isLogin && currentActivity != null && !currentActivity.isFinishing()) {
                        ((RootActivity) currentActivity).createLoginDialog();
                    }
                } else {
                    ToastUtil.show(JVUserDeleteActivity.this, HttpsErrorUtil.getInstance().getErrorValue(sdkec));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                checkWXFinish = true;
                if (checkQQFinish) {
                    dismissDialog();
                }
                //不处理
                Log.i("LOOOG_ACCOUNT", "checkPlatformBind-WX-error:");
            }
        });
    }

    /**
     * Shows a progress dialog and asks the server to send a code for usage mUsage over route
     * mRoute to mAccountStr. It is called from initView and on each resend tap, and any answer or
     * error dismisses the dialog.
     */
    private void getVerifyCode() {
        createDialog(getString(R.string.login_find_verity_send), true);
        HttpsApiImpl.getInstance().sendSecCode(mAccountStr, MySharedPreference.getString("user_token"), mAccountStr, mUsage, mRoute, VERITY_TIME
                , new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        Log.i("LOOOG_ACCOUNT", "sendSecCode-result jsonObject:" + jsonObject);
                        dismissDialog();
                        String msg;
                        int sdkec = jsonObject.optInt("sdkec");
                        // On success the toast names the channel: phone for route 2, mail
                        // otherwise. -42 gets its own mapped error text; any other non-zero code
                        // except -10 gets a generic send-failure message.
                        if (sdkec == 0) {
                            if (mRoute == 2) {
                                msg = String.format(getString(R.string.login_find_verity_sent), getString(R.string.phone));
                                ToastUtil.show(JVUserDeleteActivity.this, msg);
                            } else {
                                msg = String.format(getString(R.string.login_find_verity_sent), getString(R.string.mail));
                                ToastUtil.show(JVUserDeleteActivity.this, msg);
                            }
                        } else if (sdkec == -10) {
                            String user_token = MySharedPreference.getString("user_token");
                            boolean isLogin = !TextUtils.isEmpty(user_token);
                            Activity currentActivity = ActivityManager.getInstance().currentActivity();
                            if (isLogin && currentActivity != null && !currentActivity.isFinishing()) {
                                ((RootActivity) currentActivity).createLoginDialog();
                            }
                        } else if (sdkec == -42) {
                            msg = HttpsErrorUtil.getInstance().getErrorValue(sdkec);
                            ToastUtil.show(JVUserDeleteActivity.this, msg);
                        } else {
                            ToastUtil.show(JVUserDeleteActivity.this, getString(R.string.login_find_verity_sent_fail));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Logs the HTTP status when the error carries a network response, and an
                        // empty string otherwise.
                        Log.i("LOOOG_ACCOUNT", "sendSecCode-error:" + (volleyError.networkResponse != null ? String.valueOf(volleyError.networkResponse.statusCode) : ""));
                        ToastUtil.show(JVUserDeleteActivity.this, getResources().getString(R.string.request_error));
                        dismissDialog();
                    }
                });
    }

    /**
     * Sets a white status bar and a white top bar with a back icon; the back button's tap reaches
     * onClick as left_btn.
     */
    private void initTopBar() {
        ImmersionStatusBarUtil.initWhiteStatusBar(this);
        topBarLayout = getTopBarView();
        topBarLayout.setTopBar(R.drawable.icon_multi_back, -1, R.string.user_delete_title, this);
        RelativeLayout topContentLayout = (RelativeLayout) topBarLayout.findViewById(R.id.topbar_content_layout);
        topContentLayout.setBackgroundColor(getResources().getColor(R.color.white));
        TextView center_Title = topContentLayout.findViewById(R.id.center_title);
        center_Title.setTextColor(getResources().getColor(R.color.text_function_grid));
    }

    @Override
    protected void initUi() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            // Restarting the timer makes its ticks remove the listener again, which blocks
            // repeated taps for another 60 seconds.
            case R.id.tv_send_code_again:
                timer.start();
                getVerifyCode();
                break;
            case R.id.btn_submit_delete:
                // The field is checked again here even though submit is only enabled while it
                // holds text.
                if (TextUtils.isEmpty(et_verify_code.getText().toString())) {
                    ToastUtil.show(JVUserDeleteActivity.this, getResources().getString(R.string.user_delete_verify_code_empty));
                } else {
                    // One non-cancelable dialog is shown for the whole chain. QQ goes first
                    // because unbindQQ itself moves on to the WeChat unbind or to deletion.
                    createDialog(getResources().getString(R.string.user_delete_ing), false);
                    if (isBindQQ) {
                        unbindQQ();
                    } else if (isBindWechat) {
                        unbindWetchat();
                    } else {
                        //注销账号
                        deleteUser();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Unbinds WeChat with the stored token and, on sdkec 0, goes on to deleteUser. It is reached
     * straight from submit or after a successful QQ unbind; any failure ends the chain with a
     * toast and no cancellation request.
     */
    private void unbindWetchat() {
        HttpsApiImpl.getInstance().unbindWX(MySharedPreference.getString("user_token"), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.i("LOOOG_ACCOUNT", "unbindWX-result jsonObject:" + jsonObject);
                dismissDialog();
                int sdkec = jsonObject.optInt("sdkec");
                if (sdkec == 0) {
                    deleteUser();
                } else if (sdkec == -10) {
                    String user_token = MySharedPreference.getString("user_token");
                    boolean isLogin = !TextUtils.isEmpty(user_token);
                    Activity currentActivity = ActivityManager.getInstance().currentActivity();
                    if (isLogin && currentActivity != null && !currentActivity.isFinishing()) {
                        ((RootActivity) currentActivity).createLoginDialog();
                    }
                } else {
                    ToastUtil.show(JVUserDeleteActivity.this, getResources().getString(R.string.third_plat_unbind_failed) + HttpsErrorUtil.getInstance().getErrorValue(sdkec));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissDialog();
                ToastUtil.show(JVUserDeleteActivity.this, getResources().getString(R.string.third_plat_unbind_failed));
                Log.i("LOOOG_ACCOUNT", "unbindWX-error:");
            }
        });
    }

    /**
     * Unbinds QQ with the stored token. On success it hands over to unbindWetchat when WeChat is
     * linked and straight to deleteUser otherwise; failures end the chain with a toast.
     */
    private void unbindQQ() {
        HttpsApiImpl.getInstance().unbindQQ(MySharedPreference.getString("user_token"), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.i("LOOOG_ACCOUNT", "unbindQQ-result jsonObject:" + jsonObject);
                dismissDialog();
                int sdkec = jsonObject.optInt("sdkec");
                if (sdkec == 0) {
                    if (isBindWechat) {
                        unbindWetchat();
                    } else {
                        deleteUser();
                    }
                } else if (sdkec == -10) {
                    String user_token = MySharedPreference.getString("user_token");
                    boolean isLogin = !TextUtils.isEmpty(user_token);
                    Activity currentActivity = ActivityManager.getInstance().currentActivity();
                    if (isLogin && currentActivity != null && !currentActivity.isFinishing()) {
                        ((RootActivity) currentActivity).createLoginDialog();
                    }
                } else {
                    ToastUtil.show(JVUserDeleteActivity.this, getResources().getString(R.string.third_plat_unbind_failed) + HttpsErrorUtil.getInstance().getErrorValue(sdkec));
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissDialog();
                ToastUtil.show(JVUserDeleteActivity.this, getResources().getString(R.string.third_plat_unbind_failed));
                Log.i("LOOOG_ACCOUNT", "unbindQQ-error:");
            }
        });
    }

    /**
     * Sends the account and the typed code to cancelAccount; every submit path that gets this far
     * ends here.
     */
    private void deleteUser() {
        HttpsApiImpl.getInstance().cancelAccount(mAccountStr, et_verify_code.getText().toString(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.i("LOOOG_ACCOUNT", "cancelAccount-result jsonObject:" + jsonObject);
                int sdkec = jsonObject.optInt("sdkec");
                dismissDialog();
                if (sdkec == 0) {
                    ToastUtil.show(JVUserDeleteActivity.this, getResources().getString(R.string.user_delete_success));
                    // Posts UserDeleteEvent on the default EventBus for its subscribers. It then
                    // clears the gesture password and turns off the fingerprint flag stored under
                    // isFingerPrintOpen- plus the saved UserName, and closes this screen.
                    EventBus.getDefault().post(new UserDeleteEvent());
                    MySharedPreference.putString("user_gesture_pwd", "");
                    MySharedPreference.putBoolean("isFingerPrintOpen-" + MySharedPreference.getString("UserName"), false);
                    finish();
                } else if (sdkec == -10) {
                    String user_token = MySharedPreference.getString("user_token");
                    boolean isLogin = !TextUtils.isEmpty(user_token);
                    Activity currentActivity = ActivityManager.getInstance().currentActivity();
                    if (isLogin && currentActivity != null && !currentActivity.isFinishing()) {
                        ((RootActivity) currentActivity).createLoginDialog();
                    }
                } else {
                    ToastUtil.show(JVUserDeleteActivity.this, HttpsErrorUtil.getInstance().getErrorValue(sdkec));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("LOOOG_ACCOUNT", "cancelAccount-error:");
                dismissDialog();
                ToastUtil.show(JVUserDeleteActivity.this, getResources().getString(R.string.request_error));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick and onFinish from touching this screen's views after
        // it is destroyed.
        if (timer != null) {
            timer.cancel();
        }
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
}

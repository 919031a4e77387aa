/*
 * Shows a lock screen that asks the user to pass the system biometric prompt and returns the
 * outcome to the caller as an activity result. initUi binds the views, initView picks the visible
 * controls and hint text from two intent extras and saved preferences, and then the prompt opens
 * at once. A biometric success records "biologic_unlock_on" as true and finishes with RESULT_OK.
 * When the screen is opened in password-login mode and a token is saved, the user can instead
 * retype the last saved password, which is checked locally and then sent to the login API; success
 * also finishes with RESULT_OK. Skip finishes with RESULT_CANCELED, and the back key is ignored.
 */
package com.dratelor.finger.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.bean.User;
import com.dratelor.commons.ConfigUtil;
import com.dratelor.commons.UserUtil;
import com.dratelor.consts.AppConsts;
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.person.view.CircleImageView;

import org.json.JSONObject;

import java.util.concurrent.Executor;

public class JVFaceBiologicActivity extends BaseActivity {

    private final static String TAG = "JVFaceBiologicActivity";
    private Activity mActivity;

    private BiometricManager biometricManager;
    /**
     * Read once in initView and used only to choose between the "close unlock" and "set unlock"
     * hint texts.
     */
    private Boolean isUnlockOn;

    @BindView(R.id.image_finger)
    ImageView imageFinger;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_pwd_login)
    TextView tvPwdLogin;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.user_center_head_img)
    CircleImageView userCenterHeadImg;

    private EditText inputEditPwd;
    private TextView account_hint;
    private Button cancelTxt;
    private Button sureTxt;

    /**
     * True when a non-empty "user_token" is saved; only computed in password-login mode, where it
     * decides whether the password link is shown.
     */
    private boolean isLogin;
    private String username;
    private String password;
    private String editPwd ;

    private int APIVersion;

    /**
     * Placeholder avatars, indexed by randomIndex, which is always 0, 1 or 2.
     */
    private  int mImgIDs[] = {
            R.drawable.ic_pet_1, // 0
            R.drawable.ic_pet_2, // 1
            R.drawable.ic_pet_3, // 2
    };
    private boolean isVisitor = false;
    /**
     * Picked once per activity instance in initView, so initHeadImage shows the same placeholder
     * on every resume instead of a new one each time.
     */
    private int randomIndex = 0;

    @Override
    protected void initSettings() {
        AppConsts.CURRENT_LAN = ConfigUtil.getLanguage();
    }

    @Override
    protected void initUi() {
        // 布局铺满整个屏幕，并清除全屏标志
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Only the FULLSCREEN bit is cleared; every other flag already set on the window,
        // including the two just added, is kept.
        attributes.flags &= ~(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attributes);
        setContentView(R.layout.activity_jvface_biologic);
        ButterKnife.bind(this);

        // Must run after ButterKnife.bind, because initView sets listeners and visibility on the
        // bound views.
        initView();


        mActivity = this;
        // Has to be assigned before BiologicVerify, since checkSupport returns false when it is
        // null and no prompt would open.
        biometricManager = BiometricManager.from(mActivity);

        // 首次进入直接 开启指纹解锁
        BiologicVerify();
    }


    @Override
    protected int getTitleLayout() {
        return -1;
    }

    @Override
    protected void freeMe() {

    }

    @Override
    protected void saveSettings() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the screen can only be left through its buttons
        // or an authentication result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 屏蔽返回按钮
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 生物识别身份验证
     */
    private void BiologicVerify() {
        // 判断设备是否支持
        if (checkSupport()) {
            // When checkSupport fails for one of its listed reasons it has already shown its own
            // toast, so the user sees that message followed by the generic one below.
            showBiometricPrompt();
        } else {
            // 不支持生物识别功能
            Toast.makeText(JVFaceBiologicActivity.this, getString(R.string.not_support_finger_new), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 检测是否支持生物识别功能
     * @return
     */
    private boolean checkSupport(){
        if (biometricManager == null)
            return false;
        // Only these four codes are handled; any other result from canAuthenticate falls out of
        // the switch to the final return true and the prompt is shown.
        switch (biometricManager.canAuthenticate()) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                Log.d(TAG, "应用可以进行生物识别技术进行身份验证");
                return true;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                Log.e(TAG, "该设备上没有搭载可用的生物特征功能");
                // The flag is written only when it is currently true, so after any of these three
                // cases the stored value is false and the next initView shows the "set unlock"
                // hint.
                if (MySharedPreference.getBoolean("biologic_unlock_on", false))
                MySharedPreference.putBoolean("biologic_unlock_on",false);
                Toast.makeText(JVFaceBiologicActivity.this, getString(R.string.not_support_finger), Toast.LENGTH_SHORT).show();
                return false;
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                Log.e(TAG, "生物识别功能当前不可用。");
                if (MySharedPreference.getBoolean("biologic_unlock_on", false))
                MySharedPreference.putBoolean("biologic_unlock_on",false);
                Toast.makeText(JVFaceBiologicActivity.this, getString(R.string.not_support_finger), Toast.LENGTH_SHORT).show();
                return false;
            case  BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                Log.e(TAG, "用户没有录入生物识别数据。");
                Toast.makeText(JVFaceBiologicActivity.this, getString(R.string.not_set_finger), Toast.LENGTH_SHORT).show();
                if (MySharedPreference.getBoolean("biologic_unlock_on", false))
                MySharedPreference.putBoolean("biologic_unlock_on",false);
                return false;
        }
        return true;
    }

    /**
     * Runs prompt callbacks by posting them to a Handler made when the activity object is built,
     * so the toasts, setResult and finish in the callback run on that thread's looper.
     */
    private Executor executor = new Executor() {
        Handler handler = new Handler();
        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    /**
     * 生物识别界面
     */
    private void showBiometricPrompt() {

        // 构建生物识别身份验证对话框
        BiometricPrompt.PromptInfo biometricPrompt = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.biometric_verify))
                .setSubtitle(getString(R.string.biometric_login))
                .setNegativeButtonText(getString(R.string.cancel)) // 设置取消按钮和文本
                .build();

        // The callback ends the screen only on success; errors and failed attempts just show a
        // toast and leave the activity open.
        BiometricPrompt prompt = new BiometricPrompt(JVFaceBiologicActivity.this, executor, new BiometricPrompt.AuthenticationCallback(){

            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                // Also reached when the user taps the negative "cancel" button or dismisses the
                // prompt; the activity stays up and the finger image can reopen the prompt.
                Toast.makeText(getApplicationContext(), errString, Toast.LENGTH_SHORT).show();
            }

            /**   身份验证成功回调
             */
            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                BiometricPrompt.CryptoObject cryptoObject =  result.getCryptoObject();
                Toast.makeText(JVFaceBiologicActivity.this, getString(R.string.finger_verify_succeed),Toast.LENGTH_SHORT).show();

                // Marks biometric unlock as on, so a later visit to this screen in settings mode
                // shows the "close unlock" hint.
                if (!MySharedPreference.getBoolean("biologic_unlock_on", false))
                    MySharedPreference.putBoolean("biologic_unlock_on",true);
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onAuthenticationFailed() {
                // Called for a single non-matching attempt while the system prompt remains open
                // for another try.
                super.onAuthenticationFailed();
                Toast.makeText(getApplicationContext(), getString(R.string.finger_verify_fail), Toast.LENGTH_SHORT).show();
            }
        });
        prompt.authenticate(biometricPrompt); // 开启监听器监听对话框的状态
    }


    private void initView() {
        imageFinger.setOnClickListener(this);
        tvPwdLogin.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvSkip.setOnClickListener(this);
        // Hidden by default; only the SKIP_ACTION branch below makes it visible.
        tvSkip.setVisibility(View.GONE);

        isUnlockOn = MySharedPreference.getBoolean("biologic_unlock_on", false);
        boolean isSetPasswordLogin = getIntent().getBooleanExtra("SET_PASSWORD_LOGIN_FLAG", false);
        isVisitor = MySharedPreference.getBoolean("is_visitor", false);

        boolean isSkipAction = getIntent().getBooleanExtra("SKIP_ACTION", false);

        // In password-login mode Cancel is hidden and the password link depends on a saved token;
        // otherwise the password link is hidden, SKIP_ACTION swaps Cancel for Skip, and the hint
        // follows the saved unlock flag.
        if (isSetPasswordLogin) {
            tvHint.setText(getString(R.string.click_begin_unlock));
            tvCancel.setVisibility(View.GONE);
            isLogin = !TextUtils.isEmpty(MySharedPreference.getString("user_token"));
            if (isLogin)
                tvPwdLogin.setVisibility(View.VISIBLE);
            else
                tvPwdLogin.setVisibility(View.GONE);
        } else {
            tvPwdLogin.setVisibility(View.GONE);
            if (isSkipAction) {
                tvCancel.setVisibility(View.GONE);
                tvSkip.setVisibility(View.VISIBLE);
            } else {
                tvCancel.setVisibility(View.VISIBLE);
                tvSkip.setVisibility(View.GONE);
            }
            if (isUnlockOn) {
                tvHint.setText(getString(R.string.click_close_unlock));
            } else {
                tvHint.setText(getString(R.string.click_set_unlock));
            }
        }

        // Math.random() is in [0, 1), so times 3 gives [0, 3) and the cast yields 0, 1 or 2; for
        // example 0.71 * 3 = 2.13 becomes 2.
        randomIndex = (int) (Math.random() * 3);
        if (randomIndex > 2 || randomIndex < 0) {
            randomIndex = 0;
        }

        // Visitors always get a placeholder here; non-visitors get their stored avatar from
        // initHeadImage in onResume.
        if (isVisitor)
            userCenterHeadImg.setImageResource(mImgIDs[randomIndex]);
    }


    private void initHeadImage() {
        String currentAccount = MySharedPreference.getString("user_name");
        if (TextUtils.isEmpty(currentAccount)) {
            userCenterHeadImg.setImageResource(mImgIDs[randomIndex]);
        } else {
            // The path is USERCENTER_IMAGE_HEAD followed by the account name and ".png";
            // decodeFile returns null when the file is missing or cannot be decoded, which falls
            // back to the placeholder.
            Bitmap bitmap = BitmapFactory
                    .decodeFile(AppConsts.USERCENTER_IMAGE_HEAD
                            + currentAccount + ".png");// 头像图片
            if (bitmap != null) {
                userCenterHeadImg.setImageBitmap(bitmap);
            } else {
                userCenterHeadImg.setImageResource(mImgIDs[randomIndex]);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so an avatar file written while this screen was paused is picked
        // up when it returns.
        if (!isVisitor)
            initHeadImage();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.image_finger) {
            BiologicVerify();
        } else if (viewId == R.id.tv_pwd_login) {
            doLogin();
        } else if (viewId == R.id.tv_cancel) {
            finish();
        } else if (viewId == R.id.tv_skip) {
            Intent intent = new Intent();
            // Skip reports RESULT_CANCELED explicitly; Cancel above finishes without setting a
            // result, which the caller also receives as RESULT_CANCELED.
            setResult(RESULT_CANCELED, intent);
            finish();
        }
    }

    private void doLogin() {

            LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE);
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            // A placeholder EditText set before show keeps the dialog window from blocking the
            // soft keyboard, which the password field in the custom layout needs.
            alertDialog.setView(new EditText(this));
            if (alertDialog.getWindow() == null)
                return;

            alertDialog.show();
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // The window content is replaced after show, so the lookups below resolve ids from
            // layout_custom_dialog rather than from the placeholder.
            alertDialog.getWindow().setContentView(R.layout.layout_custom_dialog);
            cancelTxt = (Button) alertDialog.findViewById(R.id.dialog_cancel);
            sureTxt = (Button) alertDialog.findViewById(R.id.dialog_sure);
            inputEditPwd = (EditText) alertDialog.findViewById(R.id.dialog_input_pwd);
            // Focusing the field and calling showSoftInput opens the keyboard straight away so the
            // user can type without tapping.
            if (inputEditPwd!=null){
                inputEditPwd.setFocusable(true);
                inputEditPwd.setFocusableInTouchMode(true);
                inputEditPwd.requestFocus();
                InputMethodManager imm = (InputMethodManager) inputEditPwd.getContext().getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputEditPwd, 0);
            }

            account_hint = (TextView) alertDialog.findViewById(R.id.account_hint);
            // The login keeps the account name under "UserName" and the password in the saved account list.
            username = MySharedPreference.getString("UserName");
            User lastUser = UserUtil.getLastUser();
            // With no saved last user the expected password is "", and since an accepted entry
            // must have at least six characters, every attempt then fails the match check.
            password = lastUser != null ? lastUser.getUserPwd() : "";

            // The account name is appended in brackets to the hint, for example "<hint>(demo)".
            account_hint.setText(getString(R.string.login_account_hint)+"("+username+")");

            // Refreshes editPwd on every key event; returning false lets the key still reach the
            // field.
            inputEditPwd.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    editPwd = inputEditPwd.getText().toString().trim();

                    return false;
                }

            });

            cancelTxt.setOnClickListener(v -> alertDialog.dismiss());

            sureTxt.setOnClickListener(v -> {
                // Checks run in order: empty, shorter than six, then a mismatch with the saved
                // password; for example "12345" stops at the length check while "123456" goes on
                // to the comparison.
                editPwd = inputEditPwd.getText().toString().trim();
                String pwd = editPwd.trim();
                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(JVFaceBiologicActivity.this, getString(R.string.login_hint_password), Toast.LENGTH_SHORT).show();
                    return ;
                }
                // 密码长度不能低于六位
                if (pwd.length() < 6) {
                    Toast.makeText(this, getString(R.string.login_find_find_pwd), Toast.LENGTH_SHORT).show();
                    return ;
                }
                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(this, getString(R.string.login_error_pwd_illegal), Toast.LENGTH_SHORT).show();
                    return ;
                }
                // The entered password must equal the last login's saved password before any
                // request is sent.
                if (!pwd.equals(password)){
                    Toast.makeText(JVFaceBiologicActivity.this, getString(R.string.login_pwd_error), Toast.LENGTH_SHORT).show();
                    return ;
                }

                // Volley delivers both listeners on the main thread, so they can touch the dialog
                // and finish the activity directly.
                HttpsApiImpl.getInstance().doLogin(username, pwd, "",
                        true, new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject jsonObject) {
                                Log.i("LOOOG_ACCOUNT", "doLogin-" + "result sdkec:" + jsonObject.optInt("sdkec"));
                                // sdkec 0 means success. The new token from "rt" is stored, and
                                // RESULT_OK is returned just as after a biometric success. Any
                                // other code dismisses the progress dialog and shows a failure message.
                                if (jsonObject.optInt("sdkec") == 0) {  // 登录成功

                                    // The token is saved under "user_token", the same key initView
                                    // reads to decide whether the password link appears in
                                    // password-login mode.
                                    JSONObject data = jsonObject.optJSONObject("rt");

                                    String token= data.optString("token");

                                    MySharedPreference.putString("user_token", token);
                                    createDialog(getString(R.string.finger_verify_succeed), false);
                                    dismissDialog();
                                    // The password dialog is closed before finishing, so it is not
                                    // left attached to the finishing activity's window.
                                    alertDialog.dismiss();

                                    Intent intent = new Intent();
                                    setResult(RESULT_OK, intent);
                                    finish();

                                } else {
                                    dismissDialog();
                                    Toast.makeText(JVFaceBiologicActivity.this, getString(R.string.finger_verify_fail), Toast.LENGTH_SHORT).show();
                                }

                            }
                        },
                        new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                Log.i("LOOOG_ACCOUNT", "doLogin-" + "error:");
                                // A network error is reported the same way as a non-zero sdkec:
                                // the password dialog stays open and the user can retry.
                                dismissDialog();
                                Toast.makeText(JVFaceBiologicActivity.this, getString(R.string.finger_verify_fail), Toast.LENGTH_SHORT).show();
                            }
                        });

            });

            alertDialog.show();
    }
}

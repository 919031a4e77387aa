/*
 * Shows the account security screen: the masked bound phone and email, plus entries for password
 * reset, third-party binding, gesture lock, fingerprint login and account deletion. onCreate reads
 * the gesture state, wires the views and fills the phone and email rows, and onResume refills
 * those rows so values changed on the bind or verify screens appear on return. Tapping a bound row
 * asks for confirmation and then goes to verification, while an unbound row opens binding
 * directly. Fingerprint login is a per-user boolean in shared preferences that is set to true only
 * after a successful sensor scan; the scan callbacks share one dialog field and one cancellation
 * signal. An EventBus subscriber closes the screen when a user-delete event is posted.
 */
package com.dratelor.usercenter;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.OptionItemView;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.bean.UserDeleteEvent;
import com.dratelor.commons.AccountUtils;
import com.dratelor.login.CryptoObjectHelper;
import com.dratelor.person.consts.OEMConsts;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 账号安全
 */
public class JVAccountSafeActivity extends BaseActivity {

    /**
     * Values sent as the "type" extra to the bind and verify screens; showChangeTip also uses
     * BIND_EMAIL to pick the mail message and treats any other value as phone.
     */
    public final static int BIND_PHONE = 0;
    public final static int BIND_EMAIL = 1;

    private LinearLayout mResetPwd;
    private LinearLayout mBindPhone;
    private LinearLayout mBindEmail;
    private TextView mNickName;
    private TextView mShowName;
    private LinearLayout mBindThirdPlatForm;
    private TextView mBindedPhone;
    private TextView mBindedEmail;
    private ImageView mPhoneRight;
    private ImageView mMailRight;

    private OptionItemView gesture_itemview;

    /**
     * True when GestureUtil holds a non-empty gesture. It decides whether a tap on the gesture row
     * opens management or setup, and onActivityResult updates it from their results.
     */
    private boolean isGestureOpen = false;
    /**
     * Request codes that onActivityResult matches to update the gesture row; both screens report
     * through the same boolean "result" extra.
     */
    public static final int REQUEST_CODE_FOR_SET_GUESTURE_PWD = 1001;
    public static final int REQUEST_CODE_FOR_MANAGE_GUESTURE_PWD = 1002;


    /**
     * Set by setPhone and setMail from whether the account has a non-empty value; onClick uses
     * them to choose between the change-confirmation dialog and the bind screen.
     */
    private boolean mPhoneIsBind;
    private boolean mEmailIsBind;

    private OptionItemView opt_delete_user;
    private View bindPhoneDivider;

    /**
     * Request code for the bind and verify screens. onActivityResult has no case for it; the rows
     * are reloaded from AccountUtils by loadData in onResume instead.
     */
    public final static int USERCENTER_BIND_SUCCESS = 103;
    private OptionItemView fingerPrintItemView;
    /**
     * Mirror of the per-user preference flag; it is written together with the switch and the
     * preference whenever login is turned on or off.
     */
    private boolean isFingerPrintOpen;
    /**
     * Holds whichever dialog was last built by showOpenFingerPrintDialog or
     * showNoFingerPrintDialog; the scan callbacks update or dismiss it through this field.
     */
    CustomDialog openFingerPrintDialog;
    /**
     * Shared by the scan started in openOrCloseFingerprint, the prompt dialog's cancel button and
     * onDestroy. A cancelled signal stays cancelled, so it is replaced before the next scan.
     */
    CancellationSignal mCancellationSignal = new CancellationSignal();
    @Override
    protected void initSettings() {
        // The isRegistered check keeps a repeated call from registering this subscriber twice;
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    /**
     * Runs on the main thread when a UserDeleteEvent is posted, so this screen does not stay open
     * after the account is deleted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserDeleteEvent event) {
        finish();
    }

    @Override
    protected void initUi() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jv_account_safe);

        // Any non-empty stored gesture counts as the gesture lock being on; null or empty means
        // off.
        String gesture = GestureUtil.getGesture();
        if (TextUtils.isEmpty(gesture)) {
            isGestureOpen = false;
        } else {
            isGestureOpen = true;
        }

        Log.i("设置手势", "手势是否开启：" + isGestureOpen);

        // Order matters: initView must look up the row views before loadData writes the phone and
        // email into them.
        initTopBar();
        initView();
        loadData();
    }

    /**
     * Called from onCreate and again from every onResume, so the phone and mail rows show what
     * AccountUtils holds each time the user comes back from another screen.
     */
    private void loadData() {
        setPhone();
        setMail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    protected void saveSettings() {

    }

    @Override
    protected void freeMe() {

    }

    @Override
    protected void onDestroy() {
        // Stops a fingerprint scan that is still running when the screen goes away, so the sensor
        // does not keep listening for a closed screen. The version and state checks mirror the
        // ones used when the scan starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && mCancellationSignal != null && !mCancellationSignal.isCanceled()) {
            mCancellationSignal.cancel();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void initView() {
        mResetPwd = (LinearLayout) findViewById(R.id.usercenter_resetpwd);
        mResetPwd.setOnClickListener(this);
        mBindPhone = (LinearLayout) findViewById(R.id.usercenter_bindphone);
        mBindPhone.setOnClickListener(this);
        mBindedPhone = (TextView) findViewById(R.id.usercenter_main_bindphone);
        mPhoneRight = (ImageView) findViewById(R.id.usercenter_phone_right);
        bindPhoneDivider = findViewById(R.id.bind_phone_divider);
        // The phone row and its divider are hidden together when the build flag turns phone
        // binding off; a row that is gone cannot be tapped, even though its listener is set.
        if (!OEMConsts.BOOLEAN_BIND_PHONE){
            mBindPhone.setVisibility(View.GONE);
            bindPhoneDivider.setVisibility(View.GONE);
        }
        mBindEmail = (LinearLayout) findViewById(R.id.usercenter_bindemail);
        mBindEmail.setOnClickListener(this);
        mBindedEmail = (TextView) findViewById(R.id.usercenter_main_bindemail);
        mMailRight = (ImageView) findViewById(R.id.usercenter_mail_right);
        mBindThirdPlatForm = (LinearLayout) findViewById(R.id.usercenter_unbind);
        mBindThirdPlatForm.setOnClickListener(this);
        fingerPrintItemView = (OptionItemView) findViewById(R.id.fingerprint_itemview);
        // The preference key appends the stored user name, e.g. user name alice gives
        // isFingerPrintOpen-alice, so each account on the device keeps its own fingerprint-login
        // flag. A missing key reads as false.
        isFingerPrintOpen = MySharedPreference.getBoolean("isFingerPrintOpen-"+MySharedPreference.getString(
                "UserName"),false);
        // The row is shown on Android 6.0 or later with a detected sensor, even when no finger is
        // enrolled; the screen-lock and enrolment checks run only when the user taps it.
        if (needShowFingerprint(this)) {
            fingerPrintItemView.setChecked(isFingerPrintOpen);
            fingerPrintItemView.setVisibility(View.VISIBLE);
        } else {
            fingerPrintItemView.setVisibility(View.GONE);
        }

        fingerPrintItemView.setOnClickListener(this);
        gesture_itemview = (OptionItemView) findViewById(R.id.gesture_itemview);
        gesture_itemview.setOnClickListener(this);
        if (isGestureOpen) {
            gesture_itemview.setContent(getResources().getString(R.string.gesture_has_open));
        } else {
            gesture_itemview.setContent(getResources().getString(R.string.gesture_no_open));
        }
        opt_delete_user = (OptionItemView) findViewById(R.id.opt_delete_user);
        opt_delete_user.setOnClickListener(this);

    }

    private void initTopBar() {
        TopBarLayout mTopBarLayout = getTopBarView();
        if (mTopBarLayout != null) {
            // Passes this activity as the listener, so clicks on the back icon arrive in onClick
            // as R.id.left_btn.
            mTopBarLayout.setTopBar(R.drawable.selector_back_icon, -1, getResources().getString(R.string.account_safe), this);
            mTopBarLayout.setTitleColor(Color.BLACK);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.usercenter_resetpwd) {
            //重置密码
            Intent intentResetPwd = new Intent();
            intentResetPwd.setClass(this, JVResetPwdActivity.class);
            startActivity(intentResetPwd);
        } else if (id == R.id.left_btn) {
            finish();
        } else if (id == R.id.usercenter_bindphone) {
            // A bound phone is never changed directly: the user first confirms in a dialog that
            // shows the masked number and then goes through JVVerifyAccountActivity. An unbound
            // phone goes straight to the bind screen with type BIND_PHONE.
            if (mPhoneIsBind) {
                showChangeTip(BIND_PHONE, changePhoneNumber(AccountUtils.getInstance().getPhone()));
            } else {
                Intent intentBindPhone = new Intent();
                intentBindPhone.putExtra("type", BIND_PHONE);
                intentBindPhone.setClass(this, JVUsercenterBindActivity.class);
                startActivityForResult(intentBindPhone, USERCENTER_BIND_SUCCESS);
            }
        } else if (id == R.id.usercenter_bindemail) {
            // Same flow as the phone row, with the address masked by hideEmail and type
            // BIND_EMAIL.
            if (mEmailIsBind) {
                showChangeTip(BIND_EMAIL, hideEmail(AccountUtils.getInstance().getMail()));
            } else {
                Intent intentBindEmail = new Intent();
                intentBindEmail.putExtra("type", BIND_EMAIL);
                intentBindEmail.setClass(this, JVUsercenterBindActivity.class);
                startActivityForResult(intentBindEmail, USERCENTER_BIND_SUCCESS);
            }
        } else if (id == R.id.usercenter_unbind) {
            Intent intentBindThirdPlatForm = new Intent();
            intentBindThirdPlatForm.setClass(this, JVBindThirdPlatFormActivity.class);
            startActivity(intentBindThirdPlatForm);
        } else if (id == R.id.fingerprint_itemview) {
            openOrCloseFingerprint();
        } else if (id == R.id.gesture_itemview) {
            // With a gesture set, the management screen opens, otherwise setup; the two request
            // codes let onActivityResult tell their results apart.
            if (isGestureOpen) {
                startActivityForResult(new Intent(JVAccountSafeActivity.this, JVGestureManagementActivity.class), REQUEST_CODE_FOR_MANAGE_GUESTURE_PWD);
            } else {
                startActivityForResult(new Intent(JVAccountSafeActivity.this, JVSetGesturePwdActivity.class), REQUEST_CODE_FOR_SET_GUESTURE_PWD);
            }
        } else if (id == R.id.opt_delete_user) {
            startActivity(new Intent(JVAccountSafeActivity.this, JVUserDeleteDesActivity.class));
        }

    }

    private void openOrCloseFingerprint() {
        // The switch's current state decides the direction: turning login off needs only a
        // confirmation, while turning it on needs a successful fingerprint scan.
        if (fingerPrintItemView.isChecked()) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setMessage(R.string.finger_sure_to_close_finger_login);
            builder.setNegativeButton(getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.setPositiveButton(getString(R.string.sure),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Switch, field and per-user preference are updated together, so the
                            // next visit reads the same state.
                            isFingerPrintOpen = false;
                            fingerPrintItemView.setChecked(isFingerPrintOpen);
                            MySharedPreference.putBoolean("isFingerPrintOpen-"+
                                    MySharedPreference.getString(
                                    "UserName"),isFingerPrintOpen);
                            ToastUtil.show(JVAccountSafeActivity.this,R.string.finger_login_close);
                        }
                    });
            builder.create().show();
        } else {
            // Stops here when the device cannot do fingerprint login. When there is no screen lock
            // or no enrolled finger, supportFingerprint has already shown the settings dialog.
            if (!supportFingerprint(this, true)) {
                return;
            }
            try {
                FingerprintManagerCompat managerCompat = FingerprintManagerCompat.from(this);
                // If building the crypto object or starting the scan throws, the catch below
                // prints the error and nothing is turned on.
                CryptoObjectHelper cryptoObjectHelper = new CryptoObjectHelper();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // A signal cancelled by the dialog's cancel button or by an earlier run is
                    // swapped for a fresh one; otherwise the new scan would not run.
                    if (mCancellationSignal.isCanceled()){
                        mCancellationSignal = new CancellationSignal();
                    }
                    managerCompat.authenticate(cryptoObjectHelper.buildCryptoObject(), 0,
                            mCancellationSignal, new FingerAuthCallback(), null);
                } else {
                    // Below Jelly Bean no signal is passed, so such a scan cannot be stopped from
                    // this screen.
                    managerCompat.authenticate(cryptoObjectHelper.buildCryptoObject(), 0, null,
                            new FingerAuthCallback(), null);
                }
                // The prompt dialog appears after the scan starts; the callbacks reuse it for help
                // and failure text and dismiss it on success or lockout.
                showOpenFingerPrintDialog(getResources().getString(R.string.finger_please_verify_has_entered_finger));
            } catch (
                    Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives the results of the scan started in openOrCloseFingerprint. Only success changes the
     * fingerprint-login state; every other outcome updates or closes the dialog, shows a toast, or
     * does nothing.
     */
    class FingerAuthCallback extends FingerprintManagerCompat.AuthenticationCallback {
        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            super.onAuthenticationError(errorCode, errString);
            switch (errorCode) {

                // Temporary and permanent lockout share one branch, which closes the prompt dialog
                // and shows the too-many-tries toast. The other listed codes, and any unlisted
                // one, do nothing and leave the dialog open for the user to cancel.
                case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
                    //尝试次数过多，比如连续5次指纹尝试失败(非永久失效)
                case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT:
//                    显示:由于尝试次数过多，指纹传感器会暂停来优化体验
                    if (openFingerPrintDialog != null && openFingerPrintDialog.isShowing()) {
                        openFingerPrintDialog.dismiss();
                    }
                    ToastUtil.show(JVAccountSafeActivity.this,R.string.finger_try_times_out);
                    break;
                case FingerprintManager.FINGERPRINT_ERROR_CANCELED:
//                    当用户要求取消时会调用
                    break;
                case FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE:
//                    显示:该指纹传感器暂时不可用
                    break;

                case FingerprintManager.FINGERPRINT_ERROR_NO_FINGERPRINTS:
                    //设备没有注册任何指纹
                    break;
                case FingerprintManager.FINGERPRINT_ERROR_NO_SPACE:
                    //指纹传感器存储空间不足
                    break;
                case FingerprintManager.FINGERPRINT_ERROR_TIMEOUT:
                    //有限的时间进程后会调用。接收一个新的指纹事件
                    break;
                case FingerprintManager.FINGERPRINT_ERROR_UNABLE_TO_PROCESS:
                    //指纹传感器不能处理当前图像
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            super.onAuthenticationHelp(helpCode, helpString);
            // Sensor hints replace the dialog text; an empty hint is skipped so the current prompt
            // stays visible.
            if (!"".equalsIgnoreCase(helpString.toString())) {
                showOpenFingerPrintDialog(helpString.toString());
            }
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);
            // Turns login on only after a matching finger: the switch, the field and the per-user
            // preference are all set to true, and then the prompt dialog is closed.
            try {
                isFingerPrintOpen = true;
                fingerPrintItemView.setChecked(isFingerPrintOpen);
                MySharedPreference.putBoolean("isFingerPrintOpen-"+
                        MySharedPreference.getString(
                        "UserName"),isFingerPrintOpen);
                if (openFingerPrintDialog != null && openFingerPrintDialog.isShowing()) {
                    openFingerPrintDialog.dismiss();
                }
                ToastUtil.show(JVAccountSafeActivity.this,R.string.finger_login_open);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAuthenticationFailed() {
            super.onAuthenticationFailed();
            // A finger that does not match leaves the scan running, so only the dialog text
            // changes to ask for another try.
            showOpenFingerPrintDialog(getResources().getString(R.string.finger_verify_failed_try_again));
        }
    }



    /**
     * The second parameter is shown as given; callers pass it already masked, whether it is a
     * phone number or an email.
     */
    public void showChangeTip(final int type, String phone) {
        String message = "";
        if (type == BIND_EMAIL) {
            message = String.format(getResources().getString(R.string.sure_to_change_bind_mail), phone);
        } else {
            message = String.format(getResources().getString(R.string.sure_to_change_bind_phone), phone);
        }
        CustomDialog.Builder builder = new CustomDialog.Builder(
                JVAccountSafeActivity.this);
        // Title and button texts come from the play module's resources rather than this module's
        // R.
        builder.setTitle(com.draneto.CloudSee.play.R.string.tips);
        builder.setMessage(message);
        builder.setNegativeButton(com.draneto.CloudSee.play.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton(com.draneto.CloudSee.play.R.string.sure,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming starts verification for the same type under
                        // USERCENTER_BIND_SUCCESS; when the user returns, onResume reloads the
                        // rows.
                        Intent intent = new Intent();
                        intent.putExtra("type", type);
                        intent.setClass(JVAccountSafeActivity.this,
                                JVVerifyAccountActivity.class);
                        startActivityForResult(intent, USERCENTER_BIND_SUCCESS);
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * android 6.0才可以使用.
     */
    public static boolean needShowFingerprint(Context context) {
        // Decides only whether the fingerprint row is shown: API 23 or higher and a detected
        // sensor, with no check of screen lock or enrolled fingers.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        KeyguardManager keyguardManager = context.getSystemService(KeyguardManager.class);
        FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(context);
        boolean hardware = fingerprintManagerCompat.isHardwareDetected();
        if (!hardware) {
            return false;
        }
        return true;
    }

    /**
     * Full check before a scan: API 23 or higher, a detected sensor, a secure lock screen and at
     * least one enrolled finger. With showTips set, the last two failures open the settings
     * dialog; an older API or a missing sensor returns false without any tip.
     */
    public boolean supportFingerprint(Context context, boolean showTips) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        KeyguardManager keyguardManager = context.getSystemService(KeyguardManager.class);
        FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(context);
        boolean hardware = fingerprintManagerCompat.isHardwareDetected();
        if (!hardware) {
            return false;
        }
        // A missing secure lock screen is checked before enrolled fingers; both failures lead to
        // the same dialog.
        boolean keyGuard = keyguardManager.isKeyguardSecure();
        if (!keyGuard) {
            if (showTips) {
                showNoFingerPrintDialog();
            }
            return false;
        }
        boolean hasFinger = fingerprintManagerCompat.hasEnrolledFingerprints();
        if (!hasFinger) {
            if (showTips) {
                showNoFingerPrintDialog();
            }
            return false;
        }
        return true;
    }

    /**
     * Tells the user that fingerprints cannot be used and offers the system settings screen
     * through the generic settings action. The dialog is stored in the shared field and can be
     * dismissed with back.
     */
    public void showNoFingerPrintDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(R.string.tips);
        builder.setMessageStyle(2);
        builder.setMessages(R.string.finger_can_not_be_used, R.string.finger_enter_set_add_finger);
        builder.setNegativeButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton(getString(R.string.finger_go_to_open),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.SETTINGS");
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
        openFingerPrintDialog = builder.create();
        openFingerPrintDialog.setCancelable(true);
        openFingerPrintDialog.show();
    }

    /**
     * If the dialog is already showing, only its text changes, so repeated help or failure
     * callbacks do not stack dialogs. Otherwise a new dialog is built that back cannot dismiss; it
     * closes through its cancel button, which also stops the scan, or when a callback dismisses
     * it.
     */
    public void showOpenFingerPrintDialog(String tip) {

        if (openFingerPrintDialog != null && openFingerPrintDialog.isShowing()) {

            openFingerPrintDialog.setCustomMessage(tip);
        } else {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setMessage(tip);
            builder.setNegativeButton(getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelling the signal ends the running scan, so the sensor stops
                            // when the user gives up.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && mCancellationSignal != null && !mCancellationSignal.isCanceled()) {
                                mCancellationSignal.cancel();
                            }
                            dialog.dismiss();
                        }
                    });
            openFingerPrintDialog = builder.create();
            openFingerPrintDialog.setCenterImg(R.drawable.ic_finger_printer_tip);
            openFingerPrintDialog.setCancelable(false);
            openFingerPrintDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both gesture codes set the row from the "result" extra, which counts as off when
        // missing. A null intent, such as when the screen sets no result, leaves the current state
        // untouched.
        switch (requestCode) {
            case REQUEST_CODE_FOR_SET_GUESTURE_PWD:
                if (data != null) {
                    boolean isSuccess = data.getBooleanExtra("result", false);
                    if (isSuccess) {
                        gesture_itemview.setContent(getResources().getString(R.string.gesture_has_open));
                        isGestureOpen = true;
                    } else {
                        gesture_itemview.setContent(getResources().getString(R.string.gesture_no_open));
                        isGestureOpen = false;
                    }
                }
                break;
            case REQUEST_CODE_FOR_MANAGE_GUESTURE_PWD:
                if (data != null) {
                    boolean isOpen = data.getBooleanExtra("result", false);
                    if (isOpen) {
                        gesture_itemview.setContent(getResources().getString(R.string.gesture_has_open));
                        isGestureOpen = true;
                    } else {
                        gesture_itemview.setContent(getResources().getString(R.string.gesture_no_open));
                        isGestureOpen = false;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the first three and last four characters with four asterisks between them, e.g.
     * 13812345678 becomes 138****5678. For lengths 5 to 7 the kept parts overlap, e.g. 12345
     * becomes 123****2345, and four or fewer characters come back unchanged. Expects a non-null
     * string.
     */
    public String changePhoneNumber(String phone) {
        if (phone.length() > 4) {
            return phone.substring(0, 3) + "****" + phone.substring(
                    phone.length() - 4, phone.length());
        } else {
            return phone;
        }
    }

    private void setPhone() {
        String phone = AccountUtils.getInstance().getPhone();
        // A null or empty phone means unbound: the row shows the bind prompt, and a tap opens
        // binding. Full alpha is set in this branch only.
        if (TextUtils.isEmpty(phone)) {
            //phone为手机号
            mBindedPhone.setText(getString(R.string.usercenter_main_unbind_phone));
            mBindedPhone.setAlpha(1.0f);
            mPhoneRight.setVisibility(ImageView.VISIBLE);
            mPhoneIsBind = false;
        } else {
            //phone为手机号
            String phone_number = changePhoneNumber(phone);
            mBindedPhone.setText(phone_number);
            mBindedPhone.setTextColor(getResources().getColor(R.color.tab_text));
            mPhoneRight.setVisibility(ImageView.VISIBLE);
            mPhoneIsBind = true;
        }
    }

    public String hideEmail(String email) {
        String regex = "(\\w?)(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(email);
        StringBuilder sb = new StringBuilder();
        // Every match in the string is replaced, and appendTail copies the text after the last
        // match, or the whole input when nothing matched.
        while (matcher.find()) {
            matcher.appendReplacement(sb, "$1" + "****" + "$3$4");
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    private void setMail() {
        String mail = AccountUtils.getInstance().getMail();
        // Same rules as setPhone, with the address masked by hideEmail.
        if (TextUtils.isEmpty(mail)) {
            //未绑定邮箱
            mBindedEmail.setText(getString(R.string.usercenter_main_unbind_mail));
            mBindedEmail.setAlpha(1.0f);
            mMailRight.setVisibility(ImageView.VISIBLE);
            mEmailIsBind = false;
        } else {
            String hintEmail = hideEmail(mail);
            mBindedEmail.setText(hintEmail);
            mBindedEmail.setTextColor(getResources().getColor(R.color.tab_text));
            mMailRight.setVisibility(ImageView.VISIBLE);
            mEmailIsBind = true;
        }
    }
}

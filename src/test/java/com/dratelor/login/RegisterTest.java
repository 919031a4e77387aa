/*
 * Drives registration with a phone number under Robolectric, starting from the login screen's
 * right title button. `openRegister` taps that button, checks that the started Intent targets
 * `JVRegisterRegistActivity` and opens it. `fill` types all four fields, and `tapRegister` taps
 * register and returns the toast that follows. One test goes all the way through the code request
 * and its resend countdown, then the agreement box, the success, and logging in with the new
 * account. The other two tests check the refusals in the order the form checks them, and the
 * refusal of a phone that is already registered.
 */
package com.dratelor.login;

import static com.dratelor.support.Session.click;
import static com.dratelor.support.Session.closeAll;
import static com.dratelor.login.AccountScreens.nextToast;
import static com.dratelor.support.Session.open;
import static com.dratelor.support.Session.openLogin;
import static com.dratelor.support.Session.tapLogin;
import static com.dratelor.login.AccountScreens.type;
import static com.dratelor.login.AccountScreens.waitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.draneto.CloudSee.customer.R;
import com.dratelor.main.JVMainActivity;
import com.dratelor.support.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Registering with a phone number, from the login screen's right title button. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AppTest {

    @After
    public void closeScreens() {
        closeAll();
    }

    /** The register screen as the login screen opens it. */
    private static JVRegisterRegistActivity openRegister() {
        // Opens a fresh login screen first, for tests that do not need it afterwards.
        return openRegister(openLogin());
    }

    private static JVRegisterRegistActivity openRegister(JVLoginActivity login) {
        click(login.findViewById(R.id.right_btn));
        Intent intent = waitStarted();
        assertEquals(JVRegisterRegistActivity.class, classOf(intent));
        return open(JVRegisterRegistActivity.class, intent);
    }

    /**
     * Each call types all four fields, so a single call sets the whole form for the next tap.
     */
    private static void fill(JVRegisterRegistActivity reg, String phone, String pwd1, String pwd2, String code) {
        type(reg, R.id.register_input_account, phone);
        type(reg, R.id.register_register_pwd_1, pwd1);
        type(reg, R.id.register_register_pwd_2, pwd2);
        type(reg, R.id.register_register_verity, code);
    }

    /** Taps the register button and gives the toast it leads to. */
    private static String tapRegister(JVRegisterRegistActivity reg) {
        // The count is taken before the tap so that `nextToast` returns only the toast caused by
        // this tap.
        int shown = ShadowToast.shownToastCount();
        click(reg.findViewById(R.id.register_register_btn_register));
        return nextToast(shown);
    }

    @Test
    public void phoneRegistersWithTheCodeSentAndThenLogsIn() {
        JVLoginActivity login = openLogin();
        JVRegisterRegistActivity reg = openRegister(login);
        // The code field is left empty here, since the code is only known after it has been sent.
        fill(reg, "13900000001", "abc12345", "abc12345", "");

        int shown = ShadowToast.shownToastCount();
        Button getCode = reg.findViewById(R.id.register_register_btn_getverity);
        click(getCode);
        assertEquals(reg.getString(R.string.login_find_verity_sent, reg.getString(R.string.phone)), nextToast(shown));
        String code = server.lastCode("13900000001");
        // One second after sending, the button reads the get-again text followed by the seconds
        // left in brackets, for example 60 - 1 = 59, which matches "5\d".
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(getCode.getText().toString().matches(reg.getString(R.string.usercenter_bind_verity_get_again) + "\\(5\\d\\)"));
        // A second tap during the countdown must not send a new code.
        click(getCode);
        assertEquals("no second code within the 60 s", code, server.lastCode("13900000001"));
        // After 60 more seconds the countdown is over and the button reads its first label again.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(reg.getString(R.string.usercenter_bind_verity_get), getCode.getText().toString());

        type(reg, R.id.register_register_verity, code);
        // With the agreement box unchecked, registering is refused even though every field is
        // valid.
        assertEquals(reg.getString(R.string.please_agree_cloudsee_agreement), tapRegister(reg));
        click(reg.findViewById(R.id.checkbox_agree));
        assertEquals(reg.getString(R.string.login_register_register_success), tapRegister(reg));
        // A successful registration starts the login screen again and finishes the register
        // screen.
        Intent back = waitStarted();
        assertEquals(JVLoginActivity.class, classOf(back));
        assertTrue(reg.isFinishing());

        // the login screen waiting below gets the new account and its password, which log in
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(login, back);
        assertEquals("13900000001", ((EditText) login.findViewById(R.id.et_user)).getText().toString());
        click(login.findViewById(R.id.btn_login));
        assertEquals(JVMainActivity.class, classOf(waitStarted()));
    }

    @Test
    public void formIsCheckedBeforeAsking() {
        JVRegisterRegistActivity reg = openRegister();
        // The agreement box is checked first, so every refusal below comes from the fields
        // themselves.
        click(reg.findViewById(R.id.checkbox_agree));
        // A 10-digit phone is refused first, then a password of letters only, then two passwords
        // that differ, then an empty code.
        fill(reg, "1390000000", "abc12345", "abc12345", "123456");
        assertEquals(reg.getString(R.string.login_register_wrong_phone), tapRegister(reg));
        fill(reg, "13900000002", "abcdefgh", "abcdefgh", "123456");
        assertEquals(reg.getString(R.string.login_register_register_pwd_1), tapRegister(reg));
        fill(reg, "13900000002", "abc12345", "abc12346", "123456");
        assertEquals(reg.getString(R.string.login_register_register_error_pwd2), tapRegister(reg));
        fill(reg, "13900000002", "abc12345", "abc12345", "");
        assertEquals(reg.getString(R.string.login_register_register_verity), tapRegister(reg));
        // a wrong code is the server's to refuse
        fill(reg, "13900000002", "abc12345", "abc12345", "000000");
        assertEquals(reg.getString(R.string.sdkec__20), tapRegister(reg));
        assertNull(nextStarted());
    }

    @Test
    public void registeredPhoneIsRefused() {
        // Any code is used here, since the already-registered toast is expected for this phone.
        server.addAccount("13900000003", "abc12345");
        JVRegisterRegistActivity reg = openRegister();
        click(reg.findViewById(R.id.checkbox_agree));
        fill(reg, "13900000003", "abc12345", "abc12345", "123456");
        assertEquals(reg.getString(R.string.login_account_registered), tapRegister(reg));
        assertNull(nextStarted());
    }
}

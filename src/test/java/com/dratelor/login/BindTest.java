/*
 * Tests the screens that tie a third-party login, given as platformType 1 or 2 plus an openId, to
 * an account on the test server. The tip screen names the platform and passes both extras on to
 * the bind screen or the register-and-bind screen. Those screens talk to the server; on success
 * they finish, start the main screen and have the openId recorded on the account. closeAll runs
 * after each test.
 */
package com.dratelor.login;

import static com.dratelor.support.Session.closeAll;
import static com.dratelor.support.Session.open;
import static com.dratelor.login.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.main.JVMainActivity;
import com.dratelor.support.AppTest;
import com.dratelor.support.Session;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Binding a WeChat/QQ login to an account: the bind tip (opened with platformType/openId when a
 * third-party login is not bound yet), binding an existing account, registering a new one.
 */
@RunWith(RobolectricTestRunner.class)
public class BindTest extends AppTest {
    /**
     * Account most tests create on the server; the registering test uses its own number, since it
     * creates a new account.
     */
    private static final String PHONE = "13800000031";
    private static final String PWD = "abc12345";

    /**
     * Platform types 1 and 2 are the two the tests use; the first test shows which name string
     * each one gets.
     */
    private static Intent tip(int platformType, String openId) {
        return new Intent(RuntimeEnvironment.getApplication(), JVBindTipActivity.class)
                .putExtra("platformType", platformType).putExtra("openId", openId);
    }

    private static void click(Activity a, int id) {
        Session.click(a.findViewById(id));
    }

    @After
    public void close() {
        closeAll();
    }

    @Test
    public void theTipNamesThePlatformAndLeadsToBindingOrRegistering() {
        // Each platform fills the bind_tip text with its own name string.
        JVBindTipActivity wx = open(JVBindTipActivity.class, tip(1, "wx-open-1"));
        assertEquals(wx.getString(R.string.bind_tip, wx.getString(R.string.wechat)),
                ((TextView) wx.findViewById(R.id.tv_bind_tip)).getText().toString());

        JVBindTipActivity qq = open(JVBindTipActivity.class, tip(2, "qq-open-1"));
        assertEquals(qq.getString(R.string.bind_tip, qq.getString(R.string.qq)),
                ((TextView) qq.findViewById(R.id.tv_bind_tip)).getText().toString());

        // Both buttons pass platformType and openId on unchanged, checked here for platform 2.
        click(qq, R.id.btn_bind);
        Intent bind = nextStarted(JVBindAccountActivity.class);
        assertEquals(2, bind.getIntExtra("platformType", 0));
        assertEquals("qq-open-1", bind.getStringExtra("openId"));

        click(qq, R.id.btn_register);
        Intent register = nextStarted(JVBindRegisterActivity.class);
        assertNotNull("register leads to the register-and-bind screen", register);
        assertEquals(2, register.getIntExtra("platformType", 0));
        assertEquals("qq-open-1", register.getStringExtra("openId"));
    }

    @Test
    public void bindingAnExistingAccountBindsItAndOpensTheMainScreen() {
        server.addAccount(PHONE, PWD);
        JVBindTipActivity tip = open(JVBindTipActivity.class, tip(1, "wx-open-2"));
        click(tip, R.id.btn_bind);
        // The started intent carries platform 1 and the tip's openId into the bind screen.
        JVBindAccountActivity bind = open(JVBindAccountActivity.class, nextStarted(JVBindAccountActivity.class));

        type(bind, R.id.et_user, PHONE);
        type(bind, R.id.et_pwd, PWD);
        // The form wants the password twice; the form-check test shows what happens when the two
        // differ.
        type(bind, R.id.et_pwd_confirm, PWD);
        click(bind, R.id.btn_bind);

        // A successful bind finishes the screen and starts the main screen; the server then holds
        // the openId under "WX" for platform 1, and the app keeps a non-empty user token.
        waitFor(bind::isFinishing);
        assertNotNull(nextStarted(JVMainActivity.class));
        assertEquals("wx-open-2", server.openIdOf(PHONE, "WX"));
        assertFalse(MySharedPreference.getString("user_token").isEmpty());
    }

    @Test
    public void leavingTheScreenWhileTheBindIsCheckedDoesNotLeaveItLoading() {
        server.addAccount(PHONE, PWD);
        JVBindAccountActivity bind = open(JVBindAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JVBindAccountActivity.class)
                        .putExtra("platformType", 1).putExtra("openId", "wx-open-4"));
        type(bind, R.id.et_user, PHONE);
        type(bind, R.id.et_pwd, PWD);
        type(bind, R.id.et_pwd_confirm, PWD);
        // the server answers only after the user has switched away, which clears the passwords
        synchronized (server) {
            click(bind, R.id.btn_bind);
            // callActivityOnStop runs only onStop, with no pause or finish, so the screen stays
            // open to get the late answer.
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(bind);
        }
        TextView warn = bind.findViewById(R.id.tv_warn);
        // With the passwords cleared, the screen ends up showing the empty-password warning, and
        // the dialog it raised is no longer showing.
        waitFor(() -> bind.getString(R.string.login_error_pwd_not_empty).equals(warn.getText().toString()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theBindFormIsCheckedAndABoundAccountRefused() {
        server.addAccount(PHONE, PWD);
        // The account is already bound under the same platform key that platform 2 uses, with a
        // different openId.
        server.bindOpenId(PHONE, "QQ", "qq-open-old");
        JVBindAccountActivity bind = open(JVBindAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JVBindAccountActivity.class)
                        .putExtra("platformType", 2).putExtra("openId", "qq-open-new"));
        TextView warn = bind.findViewById(R.id.tv_warn);
        type(bind, R.id.et_user, PHONE);
        type(bind, R.id.et_pwd, PWD);

        // The form is checked in order: a missing confirmation, then a confirmation that differs,
        // each reported in tv_warn right after the click.
        click(bind, R.id.btn_bind);
        assertEquals(bind.getString(R.string.login_find_find_pwd_2), warn.getText().toString());
        type(bind, R.id.et_pwd_confirm, "abc99999");
        click(bind, R.id.btn_bind);
        assertEquals(bind.getString(R.string.login_register_register_error_pwd2), warn.getText().toString());

        // Matching but wrong passwords reach the server, whose code -17 comes back as the
        // sdkec__17 toast.
        type(bind, R.id.et_pwd, "abc99999");
        click(bind, R.id.btn_bind);
        waitFor(() -> bind.getString(R.string.sdkec__17).equals(ShadowToast.getTextOfLatestToast()));

        // With the right password the server still refuses, because the account already has an
        // openId for this platform. The bind_exist_tip toast names the platform, the old openId
        // stays, and the screen neither finishes nor starts the main screen.
        type(bind, R.id.et_pwd, PWD);
        type(bind, R.id.et_pwd_confirm, PWD);
        click(bind, R.id.btn_bind);
        waitFor(() -> bind.getString(R.string.bind_exist_tip, bind.getString(R.string.qq))
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("qq-open-old", server.openIdOf(PHONE, "QQ"));
        assertFalse(bind.isFinishing());
        assertNull(nextStarted(JVMainActivity.class));
    }

    @Test
    public void registeringANewAccountBindsIt() {
        // A number no account uses yet, since this test registers it.
        String phone = "13800000032";
        JVBindTipActivity tip = open(JVBindTipActivity.class, tip(2, "qq-open-3"));
        click(tip, R.id.btn_register);
        JVBindRegisterActivity reg = open(JVBindRegisterActivity.class, nextStarted(JVBindRegisterActivity.class));

        type(reg, R.id.register_input_account, phone);
        type(reg, R.id.register_register_pwd_1, PWD);
        type(reg, R.id.register_register_pwd_2, PWD);
        // Asks the server for a verification code, then types the code the server last issued for
        // this number.
        click(reg, R.id.register_register_btn_getverity);
        waitFor(() -> server.lastCode(phone) != null);
        type(reg, R.id.register_register_verity, server.lastCode(phone));
        // The agreement box is ticked before registering.
        click(reg, R.id.checkbox_agree);
        click(reg, R.id.register_register_btn_register);

        // Registering finishes the screen, opens the main screen and stores the openId under the
        // platform 2 key.
        waitFor(reg::isFinishing);
        assertNotNull(nextStarted(JVMainActivity.class));
        assertEquals("qq-open-3", server.openIdOf(phone, "QQ"));
    }
}

/*
 * Tests the biometric unlock screen that the welcome screen opens at launch when the unlock
 * preference is on. Before each test, the biometric shadow reports that it can authenticate. The
 * preferences also hold an accepted agreement, the unlock switch on and an earlier token. openGate
 * opens the welcome screen and follows the intent it starts. A recognised finger finishes the gate
 * with RESULT_OK and a failed one leaves it open, while the password dialog either logs in again
 * for a fresh token or refuses a bad entry with a toast.
 */
package com.dratelor.login;

import static com.dratelor.support.Session.closeAll;
import static com.dratelor.support.Session.logIn;
import static com.dratelor.support.Session.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.finger.util.JVFaceBiologicActivity;
import com.dratelor.support.AppTest;
import com.dratelor.support.Session;
import com.dratelor.welcome.JVWelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The biometric unlock gate the welcome screen opens (JVFaceBiologicActivity, SET_PASSWORD_LOGIN_FLAG). */
@RunWith(RobolectricTestRunner.class)
public class BiometricTest extends AppTest {
    /**
     * Account the password-way test logs in with.
     */
    private static final String PHONE = "13800000021";
    private static final String PWD = "abc12345";

    @Before
    public void enrolled() {
        ShadowBiometricManager biometrics =
                Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        // Lets the prompt start; the tests then end its session through ShadowBiometricPrompt.
        biometrics.setCanAuthenticate(true);
        // a logged-in user who turned the unlock on earlier (the state after a first open)
        MySharedPreference.putBoolean("agreementKeyOk", true);
        MySharedPreference.putInt("app_state_version", 0);
        MySharedPreference.putBoolean("biologic_unlock_on", true);
        MySharedPreference.putString("user_token", "earlier-token");
    }

    /** The welcome screen opens the gate, as it does at launch when the unlock is on. */
    private JVFaceBiologicActivity openGate() {
        open(JVWelcomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), JVWelcomeActivity.class));
        Intent gate = nextStarted(JVFaceBiologicActivity.class);
        // The welcome screen passes SET_PASSWORD_LOGIN_FLAG as true; Robolectric does not launch
        // the gate, so it is opened from that intent.
        assertTrue(gate.getBooleanExtra("SET_PASSWORD_LOGIN_FLAG", false));
        return open(JVFaceBiologicActivity.class, gate);
    }

    @After
    public void close() {
        closeAll();
        Session.closeAll();
    }

    @Test
    public void aRecognisedFingerUnlocks() {
        JVFaceBiologicActivity face = openGate();

        // Ends the prompt's session as a recognised finger; idling then delivers the callback on
        // the main looper.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(face.getString(R.string.finger_verify_succeed), ShadowToast.getTextOfLatestToast());
        assertTrue(MySharedPreference.getBoolean("biologic_unlock_on", false));   // stays on
        assertEquals(Activity.RESULT_OK, shadowOf(face).getResultCode());
        assertTrue(face.isFinishing());
    }

    @Test
    public void thePasswordWayOutLogsIn() {
        server.addAccount(PHONE, PWD);
        // Logs in first so there is a token to compare with once the gate logs in again.
        logIn(PHONE, PWD);
        String loginToken = MySharedPreference.getString("user_token");
        JVFaceBiologicActivity face = openGate();

        Session.click(face.findViewById(R.id.tv_pwd_login));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog shows the account hint followed by the logged-in phone in parentheses.
        assertEquals(face.getString(R.string.login_account_hint) + "(" + PHONE + ")",
                ((TextView) dialog.findViewById(R.id.account_hint)).getText().toString());
        ((EditText) dialog.findViewById(R.id.dialog_input_pwd)).setText(PWD);
        dialog.findViewById(R.id.dialog_sure).performClick();

        waitFor(face::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(face).getResultCode());
        String token = MySharedPreference.getString("user_token");
        assertFalse(token.isEmpty());
        // A new login replaces the token, so it must differ from the one the earlier login stored.
        assertNotEquals(loginToken, token);
    }

    @Test
    public void anUnknownFingerKeepsTheGateShut() {
        JVFaceBiologicActivity face = openGate();

        // One failed match shows the fail toast but keeps the gate open for another try.
        ShadowBiometricPrompt.failCurrentSessionOnce();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(face.getString(R.string.finger_verify_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(face.isFinishing());
    }

    @Test
    public void thePasswordWayChecksTheTypedPasswordFirst() {
        server.addAccount("13800000022", PWD);
        logIn("13800000022", PWD);
        String loginToken = MySharedPreference.getString("user_token");
        JVFaceBiologicActivity face = openGate();
        Session.click(face.findViewById(R.id.tv_pwd_login));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText pwd = dialog.findViewById(R.id.dialog_input_pwd);

        // Each row pairs a typed password with the toast it must bring: an empty field asks for a
        // password, a five-character one gets login_find_find_pwd, and a wrong but longer one gets
        // login_pwd_error.
        String[][] cases = {
                {"", face.getString(R.string.login_hint_password)},
                {"abc12", face.getString(R.string.login_find_find_pwd)},
                {"abc99999", face.getString(R.string.login_pwd_error)},
        };
        for (String[] c : cases) {
            pwd.setText(c[0]);
            Session.click(dialog.findViewById(R.id.dialog_sure));
            // The typed text serves as the failure message, so a broken case names itself.
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
        }
        // None of the bad entries lets the gate finish or changes the stored token.
        assertFalse(face.isFinishing());
        assertEquals(loginToken, MySharedPreference.getString("user_token"));
    }
}

/*
 * Drives the login screen under Robolectric through its input warnings, a good login, repeated
 * wrong passwords, taking over an account signed in on another client, the saved-account
 * drop-down, the password reset and the hidden debug door. Each test puts accounts on `server`,
 * opens the screen with `openLogin`, taps login through `tapLogin` and then checks the warning
 * line, the latest toast, the next started Intent and what was written to `MySharedPreference` or
 * `UserUtil`. Toast checks first record `ShadowToast.shownToastCount()` so that `nextToast` reads
 * only what the following tap shows. `closeScreens` runs `closeAll` after each test, whether it
 * passed or failed.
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.bean.User;
import com.dratelor.commons.UserUtil;
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.main.JVMainActivity;
import com.dratelor.support.AppTest;
import com.dratelor.support.Screens;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** The login screen as the welcome screen opens it (no token: a plain Intent, no extras). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    @After
    public void closeScreens() {
        closeAll();
    }

    /**
     * Gives the warning text only while the warn view is visible, and null otherwise, so a message
     * left in a hidden view never counts as a warning.
     */
    private static String warn(Activity login) {
        TextView warn = login.findViewById(R.id.warn);
        return warn.getVisibility() == View.VISIBLE ? warn.getText().toString() : null;
    }

    @Test
    public void missingOrShortInputIsWarnedBeforeAsking() {
        JVLoginActivity login = openLogin();
        // The warnings come in this order: empty name, empty password, a password of spaces only,
        // then the 5-character "abc12" password, which gives the find-password text.
        tapLogin(login, "", "abc12345");
        assertEquals(login.getString(R.string.login_error_name_not_empty), warn(login));
        tapLogin(login, "13800000010", "");
        assertEquals(login.getString(R.string.login_error_pwd_not_empty), warn(login));
        tapLogin(login, "13800000010", "      ");
        assertEquals(login.getString(R.string.login_error_pwd_illegal), warn(login));
        tapLogin(login, "13800000010", "abc12");
        assertEquals(login.getString(R.string.login_find_find_pwd), warn(login));
        // None of the four refused inputs may have started another screen.
        assertNull(nextStarted());
    }

    @Test
    public void rightPasswordStoresTheAccountAndOpensTheMainScreen() throws Exception {
        server.addAccount("13800000011", "abc12345");
        JVLoginActivity login = openLogin();
        // The name is padded with spaces, but every stored value checked below is the bare number,
        // so the name is trimmed before it is used.
        tapLogin(login, " 13800000011 ", "abc12345");

        Intent main = waitStarted();
        assertEquals(JVMainActivity.class, classOf(main));
        // The main screen is told by the "from" extra that it was reached from the login screen.
        assertEquals("JVLoginActivity", main.getStringExtra("from"));
        assertTrue(login.isFinishing());
        assertFalse(MySharedPreference.getString("user_token").isEmpty());
        assertEquals("13800000011", new JSONObject(MySharedPreference.getString("all_account")).getString("phone"));
        assertEquals("13800000011", MySharedPreference.getString("login_user_name"));
        assertEquals("13800000011", MySharedPreference.getString("UserName"));
        // The last saved user keeps both the trimmed name and the password as typed.
        User saved = UserUtil.getLastUser();
        assertEquals("13800000011", saved.getUserName());
        assertEquals("abc12345", saved.getUserPwd());
    }

    @Test
    public void wrongPasswordsAreToldThenTheTriesLeftAreCounted() {
        server.addAccount("13800000012", "abc12345");
        JVLoginActivity login = openLogin();
        // The first two wrong tries each toast the plain login error; the third toasts `sdkec__44`
        // formatted with 2.
        for (int i = 0; i < 2; i++) {
            // The toast count is taken before each tap so that `nextToast` reads the toast caused
            // by that tap and not an older one.
            int shown = ShadowToast.shownToastCount();
            tapLogin(login, "13800000012", "abc99999");
            assertEquals(login.getString(R.string.login_info_error), nextToast(shown));
        }
        int shown = ShadowToast.shownToastCount();
        tapLogin(login, "13800000012", "abc99999");
        assertEquals(login.getString(R.string.sdkec__44, 2), nextToast(shown));
        assertNull(nextStarted());
    }

    @Test
    public void accountInUseElsewhereIsTakenOverAfterTheUserAgrees() {
        server.addAccount("13800000013", "abc12345");
        // A login made through the API with another client id leaves the account signed in
        // elsewhere before this screen tries it.
        String otherToken = loginAsAnotherClient("13800000013", "abc12345");

        JVLoginActivity login = openLogin();
        tapLogin(login, "13800000013", "abc12345");
        // Waits until the latest dialog is showing and holds the old-account text, since it
        // appears only after the server has answered.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.withText(Screens.root(ShadowDialog.getLatestDialog()),
                login.getString(R.string.login_tips_old_account)) != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        // While the question is open, no screen has been started.
        assertNull(nextStarted());

        click(Screens.withText(Screens.root(ask), login.getString(R.string.sure)));
        assertEquals(JVMainActivity.class, classOf(waitStarted()));
        // the other client's login is gone
        AtomicReference<JSONObject> info = new AtomicReference<>();
        // The failure callback throws, so a failed request ends the test instead of leaving `info`
        // empty.
        HttpsApiImpl.getInstance().getUserInfo(otherToken, info::set, e -> { throw new AssertionError(e); });
        waitFor(() -> info.get() != null);
        assertEquals(-10, info.get().optInt("sdkec"));
    }

    /** Logs in as the app does on another phone (another client guid); gives the token. */
    private static String loginAsAnotherClient(String user, String pwd) {
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        HttpsApiImpl.getInstance().doLogin(user, pwd, "other-phone", false, answer::set,
                e -> { throw new AssertionError(e); });
        waitFor(() -> answer.get() != null);
        // The token is read from the "rt" object of the login answer.
        return answer.get().optJSONObject("rt").optString("token");
    }

    @Test
    public void savedAccountsArePickedAndDeletedFromTheDropDown() {
        // Two users saved before the screen opens; the name field starts with the second one
        // added.
        UserUtil.addUser(user("13800000014"));
        UserUtil.addUser(user("13800000015"));
        JVLoginActivity login = openLogin();
        EditText name = login.findViewById(R.id.et_user);
        EditText pwd = login.findViewById(R.id.et_pwd);
        assertEquals("13800000015", name.getText().toString());

        // pick the other account: it fills the name and clears the password
        pwd.setText("abc12345");
        ListView list = openDropDown(login);
        // One row per saved user, with 13800000015 in row 0 and 13800000014 in row 1.
        assertEquals(2, list.getChildCount());
        click(list.getChildAt(1).findViewById(R.id.item_user_name));
        assertEquals("13800000014", name.getText().toString());
        assertEquals("", pwd.getText().toString());
        // Picking a row also closes the drop-down.
        assertFalse(popup().isShowing());

        // delete both: the list shrinks, and the arrow goes when it is empty
        list = openDropDown(login);
        // Deleting row 0 removes 13800000015 from the saved list and leaves 13800000014.
        click(list.getChildAt(0).findViewById(R.id.item_user_delete));
        assertEquals(1, UserUtil.getUserList().size());
        assertEquals("13800000014", UserUtil.getUserList().get(0).getUserName());
        // The latest popup is laid out again to read the rows that are left after the delete.
        list = layOut(popup());
        assertEquals(1, list.getChildCount());
        click(list.getChildAt(0).findViewById(R.id.item_user_delete));
        assertTrue(UserUtil.getUserList().isEmpty());
        // With no saved user left, the drop-down arrow is hidden and the name field is emptied.
        assertEquals(View.GONE, login.findViewById(R.id.iv_dropdown).getVisibility());
        assertEquals("", name.getText().toString());
    }

    /**
     * Builds a saved user whose name and phone are the given number and whose password is always
     * "abc12345".
     */
    private static User user(String phone) {
        User user = new User();
        user.setUserName(phone);
        user.setUserPwd("abc12345");
        user.setLastLogin(1);
        user.setUserType(2);
        user.setUserPhone(phone);
        return user;
    }

    private static PopupWindow popup() {
        // The latest popup window that Robolectric recorded for the application.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static ListView openDropDown(Activity login) {
        // Tapping the arrow must leave the popup showing before its rows are read.
        click(login.findViewById(R.id.iv_dropdown));
        assertTrue(popup().isShowing());
        return layOut(popup());
    }

    /** Robolectric does not add a popup to a window: lay its content out to get the rows. */
    private static ListView layOut(PopupWindow popup) {
        View content = popup.getContentView();
        // Measured at exactly 720 px wide and at most 1280 px high, then laid out at that size, so
        // the ListView creates its child rows.
        content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        ListView list = content.findViewById(R.id.listview);
        assertNotNull(list);
        return list;
    }

    @Test
    public void forgottenPasswordIsResetWithTheCodeSent() {
        server.addAccount("13800000016", "abc12345");
        JVLoginActivity login = openLogin();
        // The find-password link starts `JVFindPWDActivity`, which is then opened with that same
        // Intent.
        click(login.findViewById(R.id.tv_find_pwd));
        Intent intent = waitStarted();
        assertEquals(JVFindPWDActivity.class, classOf(intent));
        JVFindPWDActivity find = open(JVFindPWDActivity.class, intent);

        type(find, R.id.find_pwd_account, "13800000016");
        int shown = ShadowToast.shownToastCount();
        click(find.findViewById(R.id.find_pwd_get_code));
        // The sent toast names the phone as the channel the code went by.
        assertEquals(find.getString(R.string.login_find_verity_sent, find.getString(R.string.phone)), nextToast(shown));
        // The code the server last sent to this phone is typed back in.
        type(find, R.id.find_pwd_code, server.lastCode("13800000016"));
        type(find, R.id.find_pwd_new, "xyz67890");
        type(find, R.id.find_pwd_confirm, "xyz67890");
        shown = ShadowToast.shownToastCount();
        click(find.findViewById(R.id.find_pwd_submit));
        assertEquals(find.getString(R.string.login_find_success), nextToast(shown));
        // A successful reset finishes the find screen.
        assertTrue(find.isFinishing());

        shown = ShadowToast.shownToastCount();
        // The old password is now refused and the new one logs in on the same login screen that
        // was opened first.
        tapLogin(login, "13800000016", "abc12345");
        assertEquals(login.getString(R.string.login_info_error), nextToast(shown));
        tapLogin(login, "13800000016", "xyz67890");
        assertEquals(JVMainActivity.class, classOf(waitStarted()));
    }

    @Test
    public void sixTapsOnTheHiddenDoorTurnOnDebugMode() {
        JVLoginActivity login = openLogin();
        View door = login.findViewById(R.id.btn_door);
        // Five taps on the hidden door are not enough: the "LITTLE" flag stays false.
        for (int i = 0; i < 5; i++) {
            click(door);
        }
        assertFalse(MySharedPreference.getBoolean("LITTLE", false));
        int shown = ShadowToast.shownToastCount();
        // The sixth tap sets the flag and toasts the door message.
        click(door);
        assertTrue(MySharedPreference.getBoolean("LITTLE", false));
        assertEquals("debug door opened.", nextToast(shown));
    }
}

/*
 * Follows a nickname change from the Me tab through the user centre to the nickname screen. A
 * valid name is saved on the test server, a toast confirms it, and the main screen's name field
 * shows it while that screen stays open. An empty or malformed name instead gives a tip on the
 * nickname screen. The screen then stays open and the server's nickname stays empty.
 */
package com.dratelor.main;

import static com.dratelor.support.Session.click;
import static com.dratelor.support.Session.closeAll;
import static com.dratelor.support.Session.logIn;
import static com.dratelor.support.Session.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.draneto.CloudSee.customer.R;
import com.dratelor.support.AppTest;
import com.dratelor.usercenter.JVUserCenterActivity;
import com.dratelor.usercenter.JVUserCenterNickNameActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Me tab -> user centre -> nickname: the new nickname is stored on the server and shown. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterNickNameTest extends AppTest {

    @After
    public void closeScreens() {
        closeAll();
    }

    /**
     * Reads the current text of a TextView by id; the cast fails if the id names another kind of
     * view.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aNewNicknameIsSavedOnTheServerAndShownOnTheMeTab() {
        server.addAccount("13800000301", "abc12345");
        JVMainActivity main = open(JVMainActivity.class, logIn("13800000301", "abc12345"));
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        click(tabs.getTabWidget().getChildTabViewAt(2));
        click(main.findViewById(R.id.mine_user_center));
        // The user centre and the nickname screen are reached by intents, which open turns into
        // live activities so their views can be clicked.
        JVUserCenterActivity center = open(JVUserCenterActivity.class, nextStarted(JVUserCenterActivity.class));
        click(center.findViewById(R.id.uc_nickname_row));
        Intent toNick = nextStarted(JVUserCenterNickNameActivity.class);
        JVUserCenterNickNameActivity nick = open(JVUserCenterNickNameActivity.class, toNick);

        ((EditText) nick.findViewById(R.id.usercenter_nickname_input)).setText("Alice_1");
        click(nick.findViewById(R.id.usercenter_nickname_sure));
        // The screen finishing marks the end of the save, so the test waits for it before checking
        // the toast and the server.
        waitFor(nick::isFinishing);
        assertEquals(nick.getString(R.string.common_save_success), ShadowToast.getTextOfLatestToast());
        assertEquals("Alice_1", server.nickname("13800000301"));
        // The main activity opened at the start already shows the new name, without being
        // reopened.
        assertEquals("Alice_1", text(main, R.id.mine_name));
    }

    @Test
    public void anEmptyOrImproperNicknameIsToldAndNotSent() {
        server.addAccount("13800000302", "abc12345");
        logIn("13800000302", "abc12345");
        JVUserCenterNickNameActivity nick = open(JVUserCenterNickNameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JVUserCenterNickNameActivity.class));
        // Confirming with nothing typed gives the usercenter_nickname_fail tip.
        click(nick.findViewById(R.id.usercenter_nickname_sure));
        assertEquals(nick.getString(R.string.usercenter_nickname_fail), text(nick, R.id.usercenter_nickname_tip));
        ((EditText) nick.findViewById(R.id.usercenter_nickname_input)).setText("Al ice!");
        click(nick.findViewById(R.id.usercenter_nickname_sure));
        assertEquals(nick.getString(R.string.device_nickname_format_error1), text(nick, R.id.usercenter_nickname_tip));
        // Neither attempt closes the screen or reaches the server, whose nickname stays empty.
        assertTrue(!nick.isFinishing() && server.nickname("13800000302").isEmpty());
    }
}

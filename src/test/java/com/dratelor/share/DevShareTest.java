/*
 * Covers device sharing from the share overview against the account server. Each test sets up an
 * owner, a receiver, the owner's device and one share on the server, logs the owner in, and opens
 * the share overview directly with the guid and nickname extras. The screens ask the server with a
 * delay, so waitShows moves the main looper's clock forward while polling for a text. Results are
 * checked both on the screens and in the server's records.
 */
package com.dratelor.share;

import static com.dratelor.support.Session.click;
import static com.dratelor.support.Session.closeAll;
import static com.dratelor.support.Session.logIn;
import static com.dratelor.support.Session.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.view.OptionItemView;
import com.dratelor.support.AppTest;
import com.dratelor.support.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** Sharing a device from its menu: receivers counted, an invite made, a permission changed, a receiver removed. */
@RunWith(RobolectricTestRunner.class)
public class DevShareTest extends AppTest {

    @After
    public void closeScreens() {
        // Closes the screens opened through Session so they do not carry into the next test.
        closeAll();
    }

    /** Runs the looper with time going on (the screens ask the server 300 ms after resume) until the text shows. */
    private static void waitShows(Activity a, String text) {
        waitFor(() -> {
            // Each poll moves the clock 100 ms, so the 300 ms delay has passed by the third poll.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Matches any text anywhere under the screen's root view.
            return Screens.texts(Screens.root(a)).contains(text);
        });
    }

    private static JVDevShareMainActivity openShare(String guid, String nick) {
        // The overview needs the guid and nickName extras, which the device menu would otherwise
        // supply.
        return open(JVDevShareMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), JVDevShareMainActivity.class)
                .putExtra("guid", guid).putExtra("nickName", nick));
    }

    @Test
    public void theOverviewCountsTheReceiversAndMakesAnInvite() {
        server.addAccount("13800000501", "abc12345");
        server.addAccount("13800000502", "abc12345");
        server.addDevice("13800000501", "A701", "Shop", "admin", "123456");
        // One share from owner 501 to receiver 502 makes the expected receiver count 1.
        server.share("13800000501", "A701", "13800000502");
        logIn("13800000501", "abc12345");
        JVDevShareMainActivity share = openShare("A701", "Shop");
        // The count text is the formatted string for 1, shown only once the server's answer has
        // arrived.
        waitShows(share, share.getString(R.string.share_invited_count, 1));

        click(share.findViewById(R.id.qr_invite_user));
        // Carries the started Intent out of the lambda passed to waitFor.
        AtomicReference<Intent> invite = new AtomicReference<>();
        waitFor(() -> {
            // The invite screen starts only after the server answers, so the lookup is repeated
            // until it appears.
            invite.set(nextStarted(JVShareInviteActivity.class));
            return invite.get() != null;
        });
        assertEquals("A701", invite.get().getStringExtra("guid"));
        // The server must record exactly one invite for the device.
        assertEquals(1, server.invites("A701"));
    }

    @Test
    public void aReceiversPermissionIsChangedThenTheReceiverRemoved() {
        server.addAccount("13800000511", "abc12345");
        server.addAccount("13800000512", "abc12345");
        server.addDevice("13800000511", "A711", "Office", "admin", "123456");
        server.share("13800000511", "A711", "13800000512");
        logIn("13800000511", "abc12345");
        JVDevShareMainActivity share = openShare("A711", "Office");
        waitShows(share, share.getString(R.string.share_invited_count, 1));
        click(share.findViewById(R.id.share_manage));
        JVSharedUserListActivity list = open(JVSharedUserListActivity.class, nextStarted(JVSharedUserListActivity.class));
        // The receiver's phone number shows once the list has loaded.
        waitShows(list, "13800000512");

        click(list.findViewById(R.id.share_permission_set));
        JVSharePermissionActivity permission = open(JVSharePermissionActivity.class, nextStarted(JVSharePermissionActivity.class));
        // Playback starts checked for the receiver, so the click below turns it off.
        assertTrue(((OptionItemView) permission.findViewById(R.id.playback_itemview)).isChecked());
        click(permission.findViewById(R.id.playback_itemview));
        click(permission.findViewById(R.id.right_btn));
        // The receiver's permission string on the server changes to this exact value only after
        // the save reaches it.
        waitFor(() -> "1,0,1,1,1".equals(server.receivers("13800000511", "A711").get("13800000512")));
        waitFor(() -> permission.getString(R.string.devset_dev_success).equals(ShadowToast.getTextOfLatestToast()));

        click(list.findViewById(R.id.share_cancel));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation names both the device and the receiver's phone.
        assertTrue(Screens.texts(Screens.root(confirm)).contains(
                list.getString(R.string.delete_share_msg, "A711", "13800000512")));
        // The confirm button is found by its text, so this works without knowing its view id.
        click(Screens.withText(Screens.root(confirm), list.getString(R.string.sure)));
        // The list screen finishes after the server accepts the removal; the clock keeps moving so
        // its delayed work can run.
        waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return list.isFinishing();
        });
        // The server then has no receivers left for the device.
        assertEquals(Collections.emptyMap(), server.receivers("13800000511", "A711"));
    }
}

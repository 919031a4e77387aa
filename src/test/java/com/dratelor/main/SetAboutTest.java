/*
 * Opens settings, about, feedback, MTU and service-centre screens directly with plain Intents and
 * checks the effect of each. The scene switch stores a preference and clears the scene folders.
 * About shows the package version and leads to feedback, whose fields reach the test server. The
 * MTU screen returns the chosen row as an activity result, and the service centre copies its
 * contact values to the clipboard. Only the feedback test logs in, so the sent feedback can be
 * matched to that account.
 */
package com.dratelor.main;

import static com.dratelor.support.Session.click;
import static com.dratelor.support.Session.closeAll;
import static com.dratelor.support.Session.logIn;
import static com.dratelor.support.Session.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.draneto.CloudSee.customer.R;
import com.dratelor.about.JVAboutActivity;
import com.dratelor.about.JVSpitActivity;
import com.dratelor.about.SWServiceCenterActivity;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.consts.AppConsts;
import com.dratelor.set.JVSetActivity;
import com.dratelor.set.JVSetMTUActivity;
import com.dratelor.support.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Settings and About as the Me tab opens them (plain Intents). */
@RunWith(RobolectricTestRunner.class)
public class SetAboutTest extends AppTest {

    @After
    public void closeScreens() {
        closeAll();
    }

    @Test
    public void theSceneSwitchIsStoredAndOffDeletesTheSnapshots() {
        File scene = new File(AppConsts.SCENE_PATH, "A601");
        // Accepts a folder left by an earlier run as well as a new one.
        assertTrue(scene.mkdirs() || scene.isDirectory());
        JVSetActivity set = open(JVSetActivity.class, new Intent(RuntimeEnvironment.getApplication(), JVSetActivity.class));
        // The first click turns the switch on and stores true under DeviceScene; the second click
        // turns it off again.
        click(set.findViewById(R.id.set_scene));
        assertTrue(MySharedPreference.getBoolean("DeviceScene"));
        click(set.findViewById(R.id.set_scene));
        // The default true is passed so the assert passes only when false was really written, not
        // when the key is missing.
        assertFalse(MySharedPreference.getBoolean("DeviceScene", true));
        // Turning the switch off also removes the scene snapshots, here the A601 folder made
        // above.
        assertFalse(scene.exists());
    }

    @Test
    public void aboutShowsTheVersionAndSendsFeedback() throws Exception {
        server.addAccount("13800000401", "abc12345");
        logIn("13800000401", "abc12345");
        JVAboutActivity about = open(JVAboutActivity.class, new Intent(RuntimeEnvironment.getApplication(), JVAboutActivity.class));
        // The expected version comes from the package manager, so the test follows the build's
        // versionName; the non-empty check stops the comparison below from passing on the bare
        // label.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertFalse(version.isEmpty());
        // The label is the about_base_version string with the version appended directly, with no
        // separator.
        assertEquals(about.getString(R.string.about_base_version) + version,
                ((TextView) about.findViewById(R.id.about_base_version)).getText().toString());

        click(about.findViewById(R.id.about_base_spitslop));
        // The about screen starts feedback by intent; open builds that activity from the caught
        // intent so its fields can be filled.
        JVSpitActivity spit = open(JVSpitActivity.class, nextStarted(JVSpitActivity.class));
        ((EditText) spit.findViewById(R.id.about_spit_info)).setText("The picture freezes");
        ((EditText) spit.findViewById(R.id.about_spit_contact)).setText("me@example.com");
        click(spit.findViewById(R.id.right_btn));
        // The send finishes off the main thread, so the test waits for the success toast before
        // reading what the server recorded.
        waitFor(() -> spit.getString(R.string.about_base_share_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.feedback().size());
        assertEquals("The picture freezes", server.feedback().get(0).getString("msg"));
        assertEquals("me@example.com", server.feedback().get(0).getString("contact"));
        assertEquals("13800000401", server.feedback().get(0).getString("user"));
        // After a successful send the message field is cleared.
        assertEquals("", ((EditText) spit.findViewById(R.id.about_spit_info)).getText().toString());
    }

    @Test
    public void theMtuScreenGivesBackTheChosenRow() {
        JVSetMTUActivity mtu = open(JVSetMTUActivity.class, new Intent(RuntimeEnvironment.getApplication(), JVSetMTUActivity.class));
        click(mtu.findViewById(R.id.set_mtu_1));
        // Tapping the row chooses it, and the left button ends the screen with the result read
        // below.
        click(mtu.findViewById(R.id.left_btn));
        // The result carries code 200, mtu_mode 0 for the set_mtu_1 row, and that row's label
        // string as mtu_value.
        assertEquals(200, shadowOf(mtu).getResultCode());
        assertEquals(0, shadowOf(mtu).getResultIntent().getIntExtra("mtu_mode", -1));
        assertEquals(mtu.getString(R.string.usercenter_set_mtu_value_1), shadowOf(mtu).getResultIntent().getStringExtra("mtu_value"));
    }

    @Test
    public void theServiceCentreCopiesTheHotline() {
        SWServiceCenterActivity sc = open(SWServiceCenterActivity.class, new Intent(RuntimeEnvironment.getApplication(), SWServiceCenterActivity.class));
        click(sc.findViewById(R.id.ll_phone));
        ClipboardManager cmb = (ClipboardManager) sc.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the hotline string resource, and a toast confirms the copy.
        assertEquals(sc.getString(R.string.service_center_phone_value), cmb.getText().toString());
        assertEquals(sc.getString(R.string.service_center_copy), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theServiceCentreCopiesTheMailAddress() {
        SWServiceCenterActivity sc = open(SWServiceCenterActivity.class, new Intent(RuntimeEnvironment.getApplication(), SWServiceCenterActivity.class));
        click(sc.findViewById(R.id.tv_about_mail));
        ClipboardManager cmb = (ClipboardManager) sc.getSystemService(Context.CLIPBOARD_SERVICE);
        // The mail row puts the mail string resource on the clipboard; no toast is checked for it.
        assertEquals(sc.getString(R.string.service_center_mail_value), cmb.getText().toString());
    }
}

/*
 * Robolectric tests that drive the add-device flows screen by screen against the server inherited
 * from AppTest. Each test logs an account in through the API, clicks through the screens, takes
 * each next screen's Intent with nextStarted and opens it. It then checks the extras passed on,
 * the latest toast, the device stored on the server and the texts shown in the list. Every test
 * starts from an empty device list, and all opened screens are closed afterwards so no state leaks
 * into the next test.
 */
package com.dratelor.adddevice;

import static com.dratelor.support.Session.click;
import static com.dratelor.support.Session.apiLogIn;
import static com.dratelor.support.Session.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.draneto.CloudSee.customer.R;
import com.dratelor.commons.DeviceUtil;
import com.dratelor.main.JVMainActivity;
import com.dratelor.support.AppTest;
import com.dratelor.support.Screens;
import com.dratelor.support.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** Adding a device by its number, user and password, from the device list's add entry. */
@RunWith(RobolectricTestRunner.class)
public class AddByNumberTest extends AppTest {

    @Before
    public void emptyList() {
        // the device list as the main screen loads it for an account with no devices
        DeviceUtil.mergeDeviceList(false, "[]");
    }

    @After
    public void closeScreens() {
        Session.closeAll();
    }

    /** The add card at the foot of the device list (beside its loading view), or null. */
    private static View addEntry(JVMainActivity main) {
        // The card is found as a sibling of devLoading through its parent, and is null until that
        // loading view is laid out; the test waits on this before clicking.
        View loading = main.findViewById(R.id.devLoading);
        return loading == null ? null : ((View) loading.getParent()).findViewById(R.id.card);
    }

    @Test
    public void aTypedNumberWithUserAndPasswordIsAddedToTheAccountAndTheList() {
        apiLogIn(server, "13800000051", "abc12345");
        JVMainActivity main = open(JVMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JVMainActivity.class).putExtra("from", "JVLoginActivity"));
        // the device list's add entry (its footer card) opens the add-mode screen
        waitFor(() -> addEntry(main) != null);
        // The entry is looked up again because the wait only proves it has become non-null.
        click(addEntry(main));
        Intent addIntent = nextStarted(JVAddDeviceActivity.class);
        assertNotNull(addIntent);
        JVAddDeviceActivity add = open(JVAddDeviceActivity.class, addIntent);

        ((EditText) add.findViewById(R.id.et_add_device)).setText(" a361 ");
        click(add.findViewById(R.id.btn_add));
        Intent lineIntent = nextStarted(JVAddLineDeviceActivity.class);
        // The typed " a361 " must arrive as "A361", trimmed and upper-cased, in the gid extra of
        // the next screen.
        assertEquals("A361", lineIntent.getStringExtra("gid"));
        JVAddLineDeviceActivity line = open(JVAddLineDeviceActivity.class, lineIntent);
        ((EditText) line.findViewById(R.id.add_line_user)).setText("admin");
        ((EditText) line.findViewById(R.id.add_line_pwd)).setText("cam123");
        click(line.findViewById(R.id.add_line_btn));

        // Success finishes both add screens and toasts add_dev_success. The server's copy must
        // hold exactly the user and password typed on the second screen.
        waitFor(() -> add.isFinishing());
        assertTrue(line.isFinishing());
        assertEquals(line.getString(R.string.add_dev_success), ShadowToast.getTextOfLatestToast());
        assertEquals("admin", server.deviceOf("13800000051", "A361").getString("user"));
        assertEquals("cam123", server.deviceOf("13800000051", "A361").getString("pwd"));
        // the list shows the new device
        waitFor(() -> Screens.texts(Screens.root(main)).contains("A361"));
    }

    /** The device list and its "+" (add-mode screen). */
    private static JVAddDeviceActivity addModeFromTheDeviceList(JVMainActivity main) {
        // Reaches the add-mode screen through the title bar's right button rather than the footer
        // card, then opens the screen that click started.
        click(main.findViewById(R.id.right_btn));
        return open(JVAddDeviceActivity.class, nextStarted(JVAddDeviceActivity.class));
    }

    private static JVMainActivity deviceList() {
        return open(JVMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JVMainActivity.class).putExtra("from", "JVLoginActivity"));
    }

    @Test
    public void aTwoPointZeroNumberTypedOnTheLostQrScreenGoesToTheWifiWizard() {
        apiLogIn(server, "13800000052", "abc12345");
        // The path goes through the QR scan screen, which is opened with camera permission
        // granted.
        grantAll(Manifest.permission.CAMERA);
        JVAddDeviceActivity add = addModeFromTheDeviceList(deviceList());
        click(add.findViewById(R.id.iv_qr));
        JVAddScanDeviceActivity scan = open(JVAddScanDeviceActivity.class, nextStarted(JVAddScanDeviceActivity.class));
        click(scan.findViewById(R.id.qr_lost_tv));
        JVAddDeviceQRLostActivity lost = open(JVAddDeviceQRLostActivity.class,
                nextStarted(JVAddDeviceQRLostActivity.class));

        ((EditText) lost.findViewById(R.id.ed_num)).setText("a1234567808");
        // The lower-case number typed on the QR-lost screen must reach the Wi-Fi wizard
        // upper-cased as devNum. The assertion message carries the last toast to show why no
        // wizard started.
        click(lost.findViewById(R.id.add_device_btn));
        Intent wizard = nextStarted(JVAddWifiDeviceActivity.class);
        assertNotNull("no wizard; last toast: " + ShadowToast.getTextOfLatestToast(), wizard);
        assertEquals("A1234567808", wizard.getStringExtra("devNum"));
        assertTrue(lost.isFinishing());
    }

    @Test
    public void aDeviceAddedByNumberComesFirstInTheListByAddTime() throws Exception {
        apiLogIn(server, "13800000053", "abc12345");
        server.addDevice("13800000053", "A360", "A360", "admin", "");
        // Add times are stored to the second, so the test then waits until the formatted clock
        // differs from A360's. If A360 was stored at second 05, A361 is added at second 06 or
        // later and its add time is strictly later.
        String added = server.deviceOf("13800000053", "A360").getString("bind_time");
        JVMainActivity main = deviceList();
        waitFor(() -> Screens.texts(Screens.root(main)).contains("A360"));
        // add times are in seconds: the new device is added a second later
        waitFor(() -> !added.equals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        JVAddDeviceActivity add = addModeFromTheDeviceList(main);
        ((EditText) add.findViewById(R.id.et_add_device)).setText("A361");
        click(add.findViewById(R.id.btn_add));
        JVAddLineDeviceActivity line = open(JVAddLineDeviceActivity.class, nextStarted(JVAddLineDeviceActivity.class));
        // performClick returns true only when a click listener ran, so this also asserts the add
        // button is wired.
        assertTrue(line.findViewById(R.id.add_line_btn).performClick());

        // the server has the device; the app's follow-up query for its details waits until the list is read
        long end = System.currentTimeMillis() + 20000;
        // Polls the server every 20 ms and fails with a message once the 20-second deadline
        // passes.
        while (server.deviceOf("13800000053", "A361") == null) {
            assertTrue("the add did not reach the server", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        // The list is awaited and read while holding the server object's monitor.
        synchronized (server) {
            waitFor(() -> Screens.texts(Screens.root(main)).contains("A361"));
            List<String> shown = Screens.texts(Screens.root(main));
            // A361 must be shown and come before A360; indexOf gives each text's first place, and
            // the message prints all shown texts on failure.
            assertTrue(shown.toString(), shown.indexOf("A361") >= 0 && shown.indexOf("A361") < shown.indexOf("A360"));
        }
    }
}

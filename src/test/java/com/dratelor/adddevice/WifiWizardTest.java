package com.dratelor.adddevice;

import static com.dratelor.support.Session.apiLogIn;
import static com.dratelor.support.Session.click;
import static com.dratelor.support.Session.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.draneto.CloudSee.customer.R;
import com.dratelor.Jni;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import me.dm7.barcodescanner.zbar.Result;

/** The Wi-Fi / sound-wave wizard, from the device list's "+" through the scan of a device's set-up QR. */
@RunWith(RobolectricTestRunner.class)
public class WifiWizardTest extends AppTest {

    @Before
    public void emptyList() {
        // the device list as the main screen loads it for an account with no devices
        DeviceUtil.mergeDeviceList(false, "[]");
        grantAll(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA);
    }

    @After
    public void closeScreens() {
        Session.closeAll();
    }

    /** The phone is on the named Wi-Fi. */
    static void onWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
    }

    /** Device list, its "+", the add-mode screen's Wi-Fi entry, then the device's set-up QR at the scanner. */
    private static JVAddWifiDeviceActivity wizardFromTheDeviceList(String devNum) {
        JVMainActivity main = open(JVMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JVMainActivity.class).putExtra("from", "JVLoginActivity"));
        click(main.findViewById(R.id.right_btn));
        JVAddDeviceActivity add = open(JVAddDeviceActivity.class, nextStarted(JVAddDeviceActivity.class));
        click(add.findViewById(R.id.mode_wave));
        JVAddScanDeviceActivity scan = open(JVAddScanDeviceActivity.class, nextStarted(JVAddScanDeviceActivity.class));
        Result qr = new Result();
        qr.setContents("SN=" + devNum + ";CT=2");
        scan.handleResult(qr);
        return open(JVAddWifiDeviceActivity.class, nextStarted(JVAddWifiDeviceActivity.class));
    }

    /** A new camera (waiting for set-up, HomeNet known to it) and its wizard from the device list. */
    private static JVAddWifiDeviceActivity newCameraOnHomeNet(String devNum) {
        onWifi("HomeNet");
        Jni.registerWifi("HomeNet", "home-pwd", "192.168.1");
        Jni.registerDevice(devNum, "admin", "", 3, 0, false);
        return wizardFromTheDeviceList(devNum);
    }

    /** Steps 1 to 3: the phone's Wi-Fi (HomeNet) with the password typed is sent. */
    private static void sendTheWifi(JVAddWifiDeviceActivity wizard, String wifiPwd) {
        click(wizard.findViewById(R.id.wifi_one_next));
        assertEquals("HomeNet", ((TextView) wizard.findViewById(R.id.wifi_two_ssid)).getText().toString());
        ((EditText) wizard.findViewById(R.id.wifi_two_pwd)).setText(wifiPwd);
        click(wizard.findViewById(R.id.wifi_two_next));
    }

    /**
     * As waitFor, but fails (and empties the main queue) when the main thread never goes idle, e.g. a
     * message that sends itself again.
     */
    private static void waitForIdle(BooleanSupplier condition) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            for (int i = 0; !main.isIdle(); i++) {
                if (i == 100000) {
                    shadowOf(Looper.getMainLooper().getQueue()).reset();
                    fail("the main thread never goes idle; last toast: " + ShadowToast.getTextOfLatestToast());
                }
                main.runOneTask();
            }
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void theStepsSendTheWifiAndStepFourAddsTheDeviceFoundOnTheLan() {
        apiLogIn(server, "13800000071", "abc12345");
        // the device, waiting for set-up, hears the Wi-Fi and its password, joins it and answers the LAN search
        JVAddWifiDeviceActivity wizard = newCameraOnHomeNet("A1234567805");
        sendTheWifi(wizard, "home-pwd");
        assertTrue(wizard.findViewById(R.id.wifi_three_next).performClick());

        // the device list's state queries for the new device answer while step 4 is up; all settles
        waitForIdle(() -> wizard.findViewById(R.id.wifi_success_text) != null);
        assertTrue(((TextView) wizard.findViewById(R.id.wifi_success_text)).getText().toString().contains("A1234567805"));
        assertEquals(wizard.getString(R.string.wave_config_success),
                ((TextView) wizard.findViewById(R.id.center_title)).getText().toString());
        assertEquals("admin", server.deviceOf("13800000071", "A1234567805").getString("user"));
        assertNotNull(DeviceUtil.getDeviceByFullNo("A1234567805"));
    }

    @Test
    public void aDeviceFoundAgainWhileTheServerIsSlowIsAddedOnce() {
        apiLogIn(server, "13800000072", "abc12345");
        onWifi("HomeNet");
        Jni.registerLanDevice("A1234567807", "192.168.1.71", 9101, 1, 3, true);
        JVAddWifiDeviceActivity wizard = wizardFromTheDeviceList("A1234567807");
        sendTheWifi(wizard, "home-pwd");
        synchronized (server) {
            // the account server answers no add while the device answers two search rounds
            assertTrue(wizard.findViewById(R.id.wifi_three_next).performClick());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        waitForIdle(() -> wizard.findViewById(R.id.wifi_success_text) != null);
        assertEquals(wizard.getString(R.string.add_dev_success), ShadowToast.getTextOfLatestToast());
        assertFalse(wizard.isFinishing());
    }

    @Test
    public void aWrongWifiPasswordLeavesTheDeviceUnfound() {
        apiLogIn(server, "13800000073", "abc12345");
        JVAddWifiDeviceActivity wizard = newCameraOnHomeNet("A1234567806");
        sendTheWifi(wizard, "wrong-pwd");
        click(wizard.findViewById(R.id.wifi_three_next));

        // three rounds of the step-4 search (the devices on the LAN answer each at once): the
        // device is not among them, so the wizard never starts adding it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        String adding = wizard.getString(R.string.dialog_add);
        assertFalse(ShadowDialog.getShownDialogs().stream()
                .anyMatch(dialog -> Screens.texts(Screens.root(dialog)).contains(adding)));
        assertNull(wizard.findViewById(R.id.wifi_success_text));
    }
}

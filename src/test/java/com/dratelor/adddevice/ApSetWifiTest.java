package com.dratelor.adddevice;

import static com.dratelor.support.Session.click;
import static com.dratelor.support.Session.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.draneto.CloudSee.play2.R;
import com.dratelor.Jni;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.commons.DeviceUtil;
import com.dratelor.main.JVMainActivity;
import com.dratelor.play2.ap.JVApSetWifiActivity;
import com.dratelor.support.AppTest;
import com.dratelor.support.Session;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * AP one-key Wi-Fi set-up as the device list opens it for a device whose hotspot the phone is on:
 * the screen opens a session with the device at its hotspot address, sends it the home Wi-Fi, then
 * looks for it on the LAN / online until it is there.
 */
@RunWith(RobolectricTestRunner.class)
public class ApSetWifiTest extends AppTest {

    @After
    public void closeScreens() {
        Session.closeAll();
    }

    /** The screen as the device list opens it for a new camera whose hotspot the phone is on, the session with the camera open. */
    private static JVApSetWifiActivity onTheHotspot() {
        Jni.registerWifi("HomeNet", "home-pwd", "192.168.5");
        Jni.registerDevice("A1234567806", "admin", "", 3, 0, false);
        WifiWizardTest.onWifi("IPC-T-A1234567806");
        JVApSetWifiActivity ap = open(JVApSetWifiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JVApSetWifiActivity.class)
                        .putExtra("needConnect", true).putExtra("devNumber", "A1234567806"));
        // the session with the device (at its hotspot) opened: the screen stays
        waitFor(() -> ap.connected);
        assertFalse(ap.isFinishing());
        return ap;
    }

    @Test
    public void theWifiIsSentOverTheHotspotSessionAndTheDeviceIsFoundAfterwards() throws Exception {
        JVApSetWifiActivity ap = onTheHotspot();

        ((EditText) ap.findViewById(R.id.et_ssid)).setText("HomeNet");
        ((EditText) ap.findViewById(R.id.et_ssid_pwd)).setText("home-pwd");
        click(ap.findViewById(R.id.start_config));
        // the device took the settings: the session closes and the search starts (first round after 10 s)
        assertFalse(ap.connected);
        String success = ap.getString(R.string.ap_set_success);
        long end = System.currentTimeMillis() + 20000;
        while (!success.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(success, ShadowToast.getTextOfLatestToast());
        // found on the LAN search with its address on that network
        assertTrue(MySharedPreference.getString("ApOneKeySetDevList"),
                MySharedPreference.getString("ApOneKeySetDevList").contains("A1234567806！！！HomeNet！！！192.168.5.100！！！18320"));
    }

    @Test
    public void aNetworkTheDeviceDoesNotKnowIsRefused() {
        JVApSetWifiActivity ap = onTheHotspot();

        ((EditText) ap.findViewById(R.id.et_ssid)).setText("OtherNet");
        ((EditText) ap.findViewById(R.id.et_ssid_pwd)).setText("home-pwd");
        click(ap.findViewById(R.id.start_config));

        assertEquals(ap.getString(R.string.ap_set_not_find_wifi), ShadowToast.getTextOfLatestToast());
        assertTrue(ap.connected);
    }

    @Test
    public void theApSetUpFromTheDeviceListOffersThePhonesWifi() {
        DeviceUtil.mergeDeviceList(false, "[]");
        Session.apiLogIn(server, "13800000081", "abc12345");
        WifiWizardTest.onWifi("HomeNet");
        ActivityController<JVMainActivity> main = Robolectric.buildActivity(JVMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JVMainActivity.class).putExtra("from", "JVLoginActivity"))
                .setup();
        try {
            // the phone joins the device's hotspot and comes back to the device list
            WifiWizardTest.onWifi("IPC-T-A1234567809");
            main.pause().resume();
            shadowOf(Looper.getMainLooper()).idle();
            click(main.get().findViewById(com.draneto.CloudSee.customer.R.id.one_key_cfg_wifi_func));
            Intent apIntent = nextStarted(JVApSetWifiActivity.class);
            assertEquals("A1234567809", apIntent.getStringExtra("devNumber"));
            JVApSetWifiActivity ap = open(JVApSetWifiActivity.class, apIntent);
            assertEquals("HomeNet", ((EditText) ap.findViewById(R.id.et_ssid)).getText().toString());
        } finally {
            main.pause().stop().destroy();
        }
    }
}

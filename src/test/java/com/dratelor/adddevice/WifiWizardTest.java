package com.dratelor.adddevice;

import static com.dratelor.support.Session.apiLogIn;
import static com.dratelor.support.Session.click;
import static com.dratelor.support.Session.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

/** The Wi-Fi / sound-wave wizard as the scan screen opens it for a device's set-up QR. */
@RunWith(RobolectricTestRunner.class)
public class WifiWizardTest extends AppTest {

    @Before
    public void emptyList() {
        // the device list as the main screen loads it for an account with no devices
        DeviceUtil.mergeDeviceList(false, "[]");
        grantAll(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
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

    /** The wizard for a new camera (waiting for set-up) on the phone's Wi-Fi, through step 3 (the sound wave of the Wi-Fi and the password typed). */
    private static JVAddWifiDeviceActivity soundWaveSent(String phone, String wifiPwd) {
        apiLogIn(server, phone, "abc12345");
        onWifi("HomeNet");
        Jni.registerWifi("HomeNet", "home-pwd", "192.168.1");
        Jni.registerDevice("A1234567805", "admin", "", 3, 0, false);
        JVAddWifiDeviceActivity wizard = open(JVAddWifiDeviceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JVAddWifiDeviceActivity.class)
                        .putExtra("devNum", "A1234567805").putExtra("configStyle", 2));

        click(wizard.findViewById(R.id.wifi_one_next));
        assertEquals("HomeNet", ((TextView) wizard.findViewById(R.id.wifi_two_ssid)).getText().toString());
        ((EditText) wizard.findViewById(R.id.wifi_two_pwd)).setText(wifiPwd);
        click(wizard.findViewById(R.id.wifi_two_next));
        click(wizard.findViewById(R.id.wifi_three_next));
        return wizard;
    }

    @Test
    public void theStepsSendTheWifiAndStepFourAddsTheDeviceFoundOnTheLan() {
        // the device hears the Wi-Fi and its password, joins it and answers the LAN search
        JVAddWifiDeviceActivity wizard = soundWaveSent("13800000071", "home-pwd");

        waitFor(() -> wizard.findViewById(R.id.wifi_success_text) != null);
        assertTrue(((TextView) wizard.findViewById(R.id.wifi_success_text)).getText().toString().contains("A1234567805"));
        assertEquals(wizard.getString(R.string.wave_config_success),
                ((TextView) wizard.findViewById(R.id.center_title)).getText().toString());
        assertEquals("admin", server.deviceOf("13800000071", "A1234567805").getString("user"));
        assertNotNull(DeviceUtil.getDeviceByFullNo("A1234567805"));
    }

    @Test
    public void aWrongWifiPasswordLeavesTheDeviceUnfound() {
        JVAddWifiDeviceActivity wizard = soundWaveSent("13800000072", "wrong-pwd");

        // three rounds of the step-4 search (the devices on the LAN answer each at once): the
        // device is not among them, so the wizard never starts adding it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        String adding = wizard.getString(R.string.dialog_add);
        assertFalse(ShadowDialog.getShownDialogs().stream()
                .anyMatch(dialog -> Screens.texts(Screens.root(dialog)).contains(adding)));
        assertNull(wizard.findViewById(R.id.wifi_success_text));
    }
}

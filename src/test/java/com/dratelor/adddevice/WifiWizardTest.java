package com.dratelor.adddevice;

import static com.dratelor.support.Session.click;
import static com.dratelor.support.Session.apiLogIn;
import static com.dratelor.support.Session.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.TextView;

import com.draneto.CloudSee.customer.R;
import com.dratelor.Jni;
import com.dratelor.commons.DeviceUtil;
import com.dratelor.support.AppTest;
import com.dratelor.support.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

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

    @Test
    public void theStepsSendTheWifiAndStepFourAddsTheDeviceFoundOnTheLan() {
        apiLogIn(server, "13800000071", "abc12345");
        onWifi("HomeNet");
        // the device joins the Wi-Fi and answers the LAN search
        Jni.registerLanDevice("A1234567805", "192.168.1.70", 9101, 1, 3, true);
        JVAddWifiDeviceActivity wizard = open(JVAddWifiDeviceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JVAddWifiDeviceActivity.class)
                        .putExtra("devNum", "A1234567805").putExtra("configStyle", 2));

        click(wizard.findViewById(R.id.wifi_one_next));
        assertEquals("HomeNet", ((TextView) wizard.findViewById(R.id.wifi_two_ssid)).getText().toString());
        ((EditText) wizard.findViewById(R.id.wifi_two_pwd)).setText("home-pwd");
        click(wizard.findViewById(R.id.wifi_two_next));
        click(wizard.findViewById(R.id.wifi_three_next));

        waitFor(() -> wizard.findViewById(R.id.wifi_success_text) != null);
        assertTrue(((TextView) wizard.findViewById(R.id.wifi_success_text)).getText().toString().contains("A1234567805"));
        assertEquals(wizard.getString(R.string.wave_config_success),
                ((TextView) wizard.findViewById(R.id.center_title)).getText().toString());
        assertEquals("admin", server.deviceOf("13800000071", "A1234567805").getString("user"));
        assertNotNull(DeviceUtil.getDeviceByFullNo("A1234567805"));
    }
}

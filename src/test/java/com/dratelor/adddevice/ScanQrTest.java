package com.dratelor.adddevice;

import static com.dratelor.support.Session.click;
import static com.dratelor.support.Session.apiLogIn;
import static com.dratelor.support.Session.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.draneto.CloudSee.customer.R;
import com.dratelor.commons.DeviceUtil;
import com.dratelor.commons.FileUtil;
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.support.AppTest;
import com.dratelor.support.Session;
import com.android.volley.VolleyError;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import me.dm7.barcodescanner.zbar.Result;

/**
 * The QR scan screen as the add-mode screen opens it. There is no camera here: a QR picture is picked
 * from the album (and cropped) and decoded by the app, or a decoded text goes to the scanner's
 * result handler.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanQrTest extends AppTest {

    @Before
    public void emptyList() {
        // the device list as the main screen loads it for an account with no devices
        DeviceUtil.mergeDeviceList(false, "[]");
        grantAll(Manifest.permission.CAMERA);
        // the app's folders, as the welcome screen makes them at the start
        FileUtil.createAllFolder();
    }

    @After
    public void closeScreens() {
        Session.closeAll();
    }

    /** The scan screen as the add-mode screen's QR icon (lan add) or wave entry (Wi-Fi add) opens it. */
    private static JVAddScanDeviceActivity openScan(int modeId) {
        JVAddDeviceActivity add = open(JVAddDeviceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JVAddDeviceActivity.class));
        click(add.findViewById(modeId));
        Intent scan = nextStarted(JVAddScanDeviceActivity.class);
        assertNotNull(scan);
        return open(JVAddScanDeviceActivity.class, scan);
    }

    private static Bitmap qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bmp = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                bmp.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bmp;
    }

    private static String shareToken(String ownerToken, String guid) {
        Session.apiAddDevice(ownerToken, guid, "");
        AtomicReference<JSONObject> shared = new AtomicReference<>();
        HttpsApiImpl.getInstance().createDeviceShare(ownerToken, guid, shared::set, ScanQrTest::failed);
        waitFor(() -> shared.get() != null);
        return shared.get().optJSONObject("rt").optString("sharing_token");
    }

    private static void failed(VolleyError error) {
        throw new AssertionError(error);
    }

    @Test
    public void aShareQrPickedFromTheAlbumAddsTheSharedDevice() throws Exception {
        String sharing = shareToken(apiLogIn(server, "13800000061", "abc12345"), "A1234567801");
        apiLogIn(server, "13800000062", "abc12345");
        JVAddScanDeviceActivity scan = openScan(R.id.iv_qr);

        // the album (a gallery app answers the pick), then the crop screen giving the picture back
        Intent pick = new Intent(Intent.ACTION_PICK, null)
                .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery.app";
        gallery.activityInfo.name = "gallery.app.Pick";
        shadowOf(scan.getPackageManager()).addResolveInfoForIntent(pick, gallery);
        click(scan.findViewById(R.id.fileqr));
        ShadowActivity shadow = shadowOf(scan);
        ShadowActivity.IntentForResult picked = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picked.intent.getAction());
        shadow.receiveResult(picked.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", qr(sharing)));

        waitFor(() -> scan.isFinishing());
        assertEquals(scan.getString(R.string.add_dev_lan_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.deviceOf("13800000062", "A1234567801").getIntValue("is_from_sharing"));
    }

    /** What a scanned text leads to, by the scan screen's mode. */
    @Test
    public void scannedTextsLeadToTheirAddWay() {
        JVAddScanDeviceActivity lan = openScan(R.id.iv_qr);
        // lan add: a device's number QR goes to the add-by-number screen
        lan.handleResult(result("SN=a1234567803;CT=2"));
        Intent line = nextStarted(JVAddLineDeviceActivity.class);
        assertEquals("A1234567803", line.getStringExtra("gid"));
        assertEquals("qr_scan", line.getStringExtra("from"));
        assertTrue(lan.isFinishing());

        // Wi-Fi add: the device's set-up QR goes to the Wi-Fi wizard with its config type
        JVAddScanDeviceActivity wave = openScan(R.id.mode_wave);
        assertFalse(wave.isFinishing());
        wave.handleResult(result("SN=A1234567804;CT=2"));
        Intent wifi = nextStarted(JVAddWifiDeviceActivity.class);
        assertEquals("A1234567804", wifi.getStringExtra("devNum"));
        assertEquals(2, wifi.getIntExtra("configStyle", -1));

        // a config type the wizard can't do, and a text that is no device's
        JVAddScanDeviceActivity other = openScan(R.id.mode_wave);
        other.handleResult(result("SN=A1234567804;CT=5"));
        assertEquals(other.getString(R.string.not_support_this_add_way), ShadowToast.getTextOfLatestToast());
        other.handleResult(result("hello"));
        assertEquals(other.getString(R.string.not_support_this_add_way), ShadowToast.getTextOfLatestToast());
        assertFalse(other.isFinishing());
    }

    private static Result result(String text) {
        Result r = new Result();
        r.setContents(text);
        return r;
    }
}

/*
 * Tests tab 0 of the main screen under Robolectric: the device list loaded from `server` after
 * `logIn`, pull to refresh, delete and rename from a card, the ad banner, the LAN round and
 * pre-connection, the AP list on a camera's Wi-Fi, offering cameras set up over their own Wi-Fi,
 * per-account device files, and the device-name content provider. Each test puts an account and
 * its devices on the server and opens `JVMainActivity` with the Intent from `logIn`. LAN cameras
 * are registered through `Jni.registerLanDevice`. Because results arrive later, tests wait with
 * `waitFor` on text found in the view tree through `shows`, `card` or `shownWith`, and some also
 * step the main looper inside the wait. `onWifi` sets both the active network and the Wi-Fi SSID
 * that the app reads.
 */
package com.dratelor.main;

import static com.dratelor.support.Session.click;
import static com.dratelor.support.Session.closeAll;
import static com.dratelor.support.Session.logIn;
import static com.dratelor.support.Session.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TabHost;

import androidx.viewpager.widget.ViewPager;

import com.draneto.CloudSee.customer.R;
import com.dratelor.Jni;
import com.dratelor.base.refresh.PtrFrameLayout;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.bean.Device;
import com.dratelor.commons.DeviceUtil;
import com.dratelor.support.AppTest;
import com.dratelor.support.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Tab 0 of the main screen: the account's devices from the server, pull to refresh, delete, rename,
 * the LAN round and pre-connection, a camera's own Wi-Fi (AP list), the stored list per account
 * and the device-name provider.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest extends AppTest {

    @After
    public void closeScreens() {
        closeAll();
    }

    private static boolean shows(JVMainActivity main, String text) {
        return Screens.texts(Screens.root(main)).contains(text);
    }

    /** The card of the device row that shows the name. */
    private static View card(JVMainActivity main, String name) {
        // Walks up the parents from the view showing the name until it reaches the view with the
        // card id, or runs out of parents; the assert then fails with the name as its message.
        View v = Screens.withText(Screens.root(main), name);
        while (v != null && v.getId() != R.id.card) {
            v = (View) v.getParent();
        }
        assertNotNull(name, v);
        return v;
    }

    /** The phone is on the named Wi-Fi. */
    private static void onWifi(String ssid) {
        Context app = RuntimeEnvironment.getApplication();
        // Marks the active network as a connected Wi-Fi network, and then sets the SSID that
        // `WifiManager` reports for it.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                        0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    private static String read(File file) throws Exception {
        // A missing file reads as an empty string, so a later `contains` check is simply false.
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
    }

    /**
     * Device cards are 298 px high: the screen is made tall enough for all three, since the new
     * device's place in the list depends on the clock (newest bind_time first, to the second).
     */
    @Test
    @Config(qualifiers = "h1200dp")
    public void theAccountsDevicesShowAndAPullReloadsThem() {
        server.addAccount("13800000101", "abc12345");
        server.addDevice("13800000101", "A101", "Front door", "admin", "123456");
        server.addDevice("13800000101", "A102", "Garage", "admin", "123456");
        JVMainActivity main = open(JVMainActivity.class, logIn("13800000101", "abc12345"));
        waitFor(() -> shows(main, "Front door") && shows(main, "Garage"));

        // The third device is added only on the server, so only a reload can show it.
        server.addDevice("13800000101", "A103", "Garden", "admin", "123456");
        View frame = main.findViewById(R.id.ptrframe);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);   // a frame: the views are laid out
        // All four events share the down time t and are 100 ms apart; the finger moves from y=50
        // to y=900, an 850 px drag down, before lifting.
        long t = SystemClock.uptimeMillis();
        for (MotionEvent e : Arrays.asList(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0),
                MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 300, 0),
                MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, 100, 900, 0),
                MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 900, 0))) {
            frame.dispatchTouchEvent(e);
        }
        // Right after the finger lifts, the frame must already be refreshing.
        assertTrue(((PtrFrameLayout) frame).isRefreshing());
        // the pull header closes 3 s after the answer
        waitFor(() -> {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            return shows(main, "Garden");
        });
        // The devices that were already there still show after the reload.
        assertTrue(shows(main, "Front door"));
    }

    @Test
    public void aLongPressedDeviceIsDeletedOnTheServerAndFromTheList() {
        server.addAccount("13800000102", "abc12345");
        server.addDevice("13800000102", "A201", "Hall", "admin", "123456");
        server.addDevice("13800000102", "A202", "Porch", "admin", "123456");
        JVMainActivity main = open(JVMainActivity.class, logIn("13800000102", "abc12345"));
        waitFor(() -> shows(main, "Porch"));

        // `performLongClick` returns true only if the card handled the long press.
        assertTrue(card(main, "Porch").performLongClick());
        // Runs the queued main-thread work so that the long press's popup is showing before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow shade = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The delete icon in that popup opens a confirm dialog; tapping "sure" in it sends the
        // delete.
        click(shade.getContentView().findViewById(R.id.iv_del));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(Screens.withText(Screens.root(confirm), main.getString(R.string.sure)));

        waitFor(() -> !shows(main, "Porch"));
        // Only "Hall" is left on the server for the account.
        assertEquals(Collections.singletonMap("A201", "Hall"), server.devices("13800000102"));
        assertTrue(shows(main, "Hall"));
        assertFalse(confirm.isShowing());
    }

    @Test
    public void anOnlineDeviceIsRenamedFromItsMenu() {
        // Registering A211 on the LAN is what lets it come online, which the wait below requires
        // before the menu is used.
        Jni.registerLanDevice("A211", "192.168.1.21", 9101, 1, 0, false);
        server.addAccount("13800000103", "abc12345");
        server.addDevice("13800000103", "A211", "Attic", "admin", "123456");
        JVMainActivity main = open(JVMainActivity.class, logIn("13800000103", "abc12345"));
        waitFor(() -> shows(main, "Attic") && DeviceUtil.getDeviceByFullNo("A211").isOnline());

        // The card's alarm icon opens the device menu as a popup holding a grid.
        click(card(main, "Attic").findViewById(R.id.iv_alarm));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = menu.getContentView().findViewById(R.id.main_menu_grid);
        JVMenuAdapter actions = (JVMenuAdapter) grid.getAdapter();
        // Finds the grid position whose item index is 0 and clicks that position, since a position
        // in the menu is not its index.
        int edit = 0;
        while (actions.getItemIndex(edit) != 0) {
            edit++;
        }
        grid.performItemClick(grid.getChildAt(edit), edit, edit);
        // Runs the main looper so that the name dialog opened by the click is showing.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_dev_nickname)).setText("Loft");
        // Confirming sends the new name, and the card and the server must both show "Loft".
        click(Screens.withText(Screens.root(dialog), main.getString(R.string.sure)));

        waitFor(() -> shows(main, "Loft"));
        assertEquals(Collections.singletonMap("A211", "Loft"), server.devices("13800000103"));
    }

    /** The device list asks the ad host for its banner; that host fails here, so the banner starts with no pages. */
    @Test
    public void theBannerAsksForItsAdsAndStaysEmptyWhenTheAdHostFails() {
        server.addAccount("13800000109", "abc12345");
        JVMainActivity main = open(JVMainActivity.class, logIn("13800000109", "abc12345"));
        // The banner's first child is the ViewPager of its pages.
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        // The adapter is set only once the ad request has ended, so the page count is read after
        // that.
        waitFor(() -> pages.getAdapter() != null);
        assertEquals(0, pages.getAdapter().getCount());
        // With no pages, the banner frame is still left visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.banner_flyt).getVisibility());
    }

    @Test
    public void theLanRoundGivesTheCameraItsLanAddress() {
        // The phone is put on a Wi-Fi network before login, so the app runs the LAN round.
        onWifi("HomeNet");
        // the camera answers the 2.0 LAN search with port 0, which the app takes as 18320
        Jni.registerLanDevice("A1234567841", "192.168.1.84", 0, 1, 3, true);
        server.addAccount("13800000104", "abc12345");
        server.addDevice("13800000104", "A1234567841", "Study", "admin", "123456");
        JVMainActivity main = open(JVMainActivity.class, logIn("13800000104", "abc12345"));
        waitFor(() -> shows(main, "Study"));

        // the round ends a second after the answers
        waitFor(() -> {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            Device device = DeviceUtil.getDeviceByFullNo("A1234567841");
            // Both the address found on the LAN and the port are written onto the stored device.
            return "192.168.1.84".equals(device.getIp()) && device.getPort() == 18320;
        });
    }

    @Test
    public void theCamerasOnTheLanArePreConnectedUntilLogout() {
        onWifi("HomeNet");
        Jni.registerLanDevice("A1234567851", "192.168.1.85", 18320, 1, 3, true);
        server.addAccount("13800000105", "abc12345");
        server.addDevice("13800000105", "A1234567851", "Office", "admin", "123456");
        JVMainActivity main = open(JVMainActivity.class, logIn("13800000105", "abc12345"));
        // Waits until the app has pre-connected the camera it found on the LAN.
        waitFor(() -> Jni.isPreConnected("A1234567851"));

        TabHost tabs = main.findViewById(android.R.id.tabhost);
        // Switches to tab 2, where the logout button is found.
        click(tabs.getTabWidget().getChildTabViewAt(2));
        click(main.findViewById(R.id.mine_logout));
        // Checked at once, without waiting, so pre-connection must be dropped during the logout
        // tap itself.
        assertFalse(Jni.isPreConnected("A1234567851"));
    }

    @Test
    public void joiningACamerasOwnWifiShowsTheApListAtOnce() {
        onWifi("HomeNet");
        Jni.registerLanDevice("A1234567861", "192.168.1.86", 18320, 1, 3, true);
        server.addAccount("13800000106", "abc12345");
        server.addDevice("13800000106", "A1234567861", "Kitchen", "admin", "123456");
        JVMainActivity main = open(JVMainActivity.class, logIn("13800000106", "abc12345"));
        waitFor(() -> shows(main, "Kitchen") && Jni.isPreConnected("A1234567861"));
        View apList = main.findViewById(R.id.ap_device_recyclerview);
        // While on the home network, the AP list is hidden.
        assertEquals(View.GONE, apList.getVisibility());

        // The phone joins an SSID made of "IPC-T-" and the camera's number, and the connectivity
        // broadcast makes the app look at the network again.
        onWifi("IPC-T-A1234567861");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> apList.getVisibility() == View.VISIBLE);
        // Showing the AP list also drops that camera's pre-connection.
        assertFalse(Jni.isPreConnected("A1234567861"));
    }

    /** The showing dialog that lists the camera, once the app shows it. */
    private static Dialog shownWith(String text) {
        AtomicReference<Dialog> shown = new AtomicReference<>();
        // Waits until some showing dialog holds the text; if more than one does, the last one
        // found is kept.
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && Screens.texts(Screens.root(d)).contains(text)) {
                    shown.set(d);
                }
            }
            return shown.get() != null;
        });
        return shown.get();
    }

    @Test
    public void theCamerasSetUpOverTheirOwnWifiAreAddedAsCheckedWhenOfferedAgain() {
        server.addAccount("13800000111", "abc12345");
        server.addDevice("13800000111", "A1101", "Hall", "admin", "123456");
        // a camera set up over its own Wi-Fi and not yet added: offered on the list, the offer put away
        MySharedPreference.putString("ApOneKeySetDevList", "A1234567871;");
        // Built through a controller so the test can pause and resume the screen and destroy it
        // itself in the finally block.
        ActivityController<JVMainActivity> main = Robolectric.buildActivity(JVMainActivity.class,
                logIn("13800000111", "abc12345")).setup();
        try {
            waitFor(() -> shows(main.get(), "Hall"));
            // Pressing back on the offer puts it away without adding the camera.
            shownWith("A1234567871").onBackPressed();

            // a second camera set up the same way; back on the list both are offered and both checked
            MySharedPreference.putString("ApOneKeySetDevList", "A1234567871;A1234567872;");
            // Pausing and resuming brings the list back to the front, and the offer then appears
            // again, now with both cameras.
            main.pause().resume();
            Dialog offer = shownWith("A1234567872");
            for (String guid : Arrays.asList("A1234567871", "A1234567872")) {
                ((View) Screens.withText(Screens.root(offer), guid).getParent()).findViewById(R.id.lan_device_check).performClick();
            }
            click(offer.findViewById(R.id.custom_dialog_positive));
            // Confirming the offer adds both cameras to the account on the server.
            waitFor(() -> server.devices("13800000111").keySet().containsAll(Arrays.asList("A1234567871", "A1234567872")));
        } finally {
            main.pause().stop().destroy();
        }
    }

    @Test
    public void theSecondAccountOfARunKeepsItsListInItsOwnFolder() throws Exception {
        server.addAccount("13800000107", "abc12345");
        server.addDevice("13800000107", "A701", "Shed", "admin", "123456");
        JVMainActivity first = open(JVMainActivity.class, logIn("13800000107", "abc12345"));
        waitFor(() -> shows(first, "Shed"));
        // The id of the logged-in user, which names that user's folder under the files directory.
        String firstId = MySharedPreference.getString("LAST_LOGIN_USER_ID");
        // All screens are closed before the second account logs in during the same run.
        closeAll();

        server.addAccount("13800000108", "abc12345");
        server.addDevice("13800000108", "A801", "Pantry", "admin", "123456");
        JVMainActivity second = open(JVMainActivity.class, logIn("13800000108", "abc12345"));
        waitFor(() -> shows(second, "Pantry"));
        String secondId = MySharedPreference.getString("LAST_LOGIN_USER_ID");
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        // The second account's devices are written to its own folder, and never to the first
        // account's file.
        assertTrue(read(new File(files, secondId + "/devices.json")).contains("A801"));
        assertFalse(read(new File(files, firstId + "/devices.json")).contains("A801"));
    }

    /** The device-name provider's nickname and channel count of a device, or null when it names none. */
    private static String providerName(JVMainActivity main, String fullNo) {
        Uri provider = Uri.parse("content://com.nvsee.temp.commonprovider");
        // Queries the provider with the device number as the only selection argument, asking for
        // the nickname and channel count.
        try (Cursor c = main.getContentResolver().query(provider, new String[]{"nickname", "channels"}, null,
                new String[]{fullNo}, null)) {
            // Joins the first row as nickname and channels, for example "Cellar" with 1 channel
            // gives "Cellar/1"; an empty cursor gives null, and the cursor is closed in either
            // case.
            return c.moveToFirst() ? c.getString(0) + "/" + c.getInt(1) : null;
        }
    }

    @Test
    public void theProviderNamesAStoredDeviceOfTheLoggedInAccount() {
        server.addAccount("13800000109", "abc12345");
        server.addDevice("13800000109", "A901", "Cellar", "admin", "123456");
        JVMainActivity main = open(JVMainActivity.class, logIn("13800000109", "abc12345"));
        waitFor(() -> shows(main, "Cellar"));
        waitFor(() -> "Cellar/1".equals(providerName(main, "A901")));
        closeAll();

        // a second account of the same run: the provider reads its list, not the first one's
        server.addAccount("13800000110", "abc12345");
        server.addDevice("13800000110", "A911", "Attic", "admin", "123456");
        JVMainActivity second = open(JVMainActivity.class, logIn("13800000110", "abc12345"));
        waitFor(() -> shows(second, "Attic"));
        waitFor(() -> "Attic/1".equals(providerName(second, "A911")));
        // The second account's provider must not give back the first account's name for A901.
        assertNotEquals("Cellar/1", providerName(second, "A901"));
    }
}

package com.dratelor.main;

import static com.dratelor.support.Session.click;
import static com.dratelor.support.Session.closeAll;
import static com.dratelor.support.Session.logIn;
import static com.dratelor.support.Session.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.draneto.CloudSee.customer.R;
import com.dratelor.Jni;
import com.dratelor.base.refresh.PtrFrameLayout;
import com.dratelor.commons.DeviceUtil;
import com.dratelor.support.AppTest;
import com.dratelor.support.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** Tab 0 of the main screen: the account's devices from the server, pull to refresh, delete. */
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
        View v = Screens.withText(Screens.root(main), name);
        while (v != null && v.getId() != R.id.card) {
            v = (View) v.getParent();
        }
        assertNotNull(name, v);
        return v;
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

        server.addDevice("13800000101", "A103", "Garden", "admin", "123456");
        View frame = main.findViewById(R.id.ptrframe);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);   // a frame: the views are laid out
        long t = SystemClock.uptimeMillis();
        for (MotionEvent e : Arrays.asList(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0),
                MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 300, 0),
                MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, 100, 900, 0),
                MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 900, 0))) {
            frame.dispatchTouchEvent(e);
        }
        assertTrue(((PtrFrameLayout) frame).isRefreshing());
        // the pull header closes 3 s after the answer
        waitFor(() -> {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            return shows(main, "Garden");
        });
        assertTrue(shows(main, "Front door"));
    }

    @Test
    public void aLongPressedDeviceIsDeletedOnTheServerAndFromTheList() {
        server.addAccount("13800000102", "abc12345");
        server.addDevice("13800000102", "A201", "Hall", "admin", "123456");
        server.addDevice("13800000102", "A202", "Porch", "admin", "123456");
        JVMainActivity main = open(JVMainActivity.class, logIn("13800000102", "abc12345"));
        waitFor(() -> shows(main, "Porch"));

        assertTrue(card(main, "Porch").performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow shade = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(shade.getContentView().findViewById(R.id.iv_del));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(Screens.withText(Screens.root(confirm), main.getString(R.string.sure)));

        waitFor(() -> !shows(main, "Porch"));
        assertEquals(Collections.singletonMap("A201", "Hall"), server.devices("13800000102"));
        assertTrue(shows(main, "Hall"));
        assertFalse(confirm.isShowing());
    }

    @Test
    public void anOnlineDeviceIsRenamedFromItsMenu() {
        Jni.registerLanDevice("A211", "192.168.1.21", 9101, 1, 0, false);
        server.addAccount("13800000103", "abc12345");
        server.addDevice("13800000103", "A211", "Attic", "admin", "123456");
        JVMainActivity main = open(JVMainActivity.class, logIn("13800000103", "abc12345"));
        waitFor(() -> shows(main, "Attic") && DeviceUtil.getDeviceByFullNo("A211").isOnline());

        click(card(main, "Attic").findViewById(R.id.iv_alarm));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = menu.getContentView().findViewById(R.id.main_menu_grid);
        JVMenuAdapter actions = (JVMenuAdapter) grid.getAdapter();
        int edit = 0;
        while (actions.getItemIndex(edit) != 0) {
            edit++;
        }
        grid.performItemClick(grid.getChildAt(edit), edit, edit);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_dev_nickname)).setText("Loft");
        click(Screens.withText(Screens.root(dialog), main.getString(R.string.sure)));

        waitFor(() -> shows(main, "Loft"));
        assertEquals(Collections.singletonMap("A211", "Loft"), server.devices("13800000103"));
    }

    /** The device list asks the ad host for its banner; that host fails here, so the banner starts with no pages. */
    @Test
    public void theBannerAsksForItsAdsAndStaysEmptyWhenTheAdHostFails() {
        server.addAccount("13800000109", "abc12345");
        JVMainActivity main = open(JVMainActivity.class, logIn("13800000109", "abc12345"));
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> pages.getAdapter() != null);
        assertEquals(0, pages.getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.banner_flyt).getVisibility());
    }
}

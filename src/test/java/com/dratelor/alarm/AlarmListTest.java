package com.dratelor.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.draneto.CloudSee.customer.R;
import com.dratelor.Jni;
import com.dratelor.base.utils.ActivityManager;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** A device's alarm messages as the device list's menu opens them, against the account server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AlarmListTest extends AppTest {
    private static final String PWD = "abc12345";

    @Before
    public void fresh() {
        Jni.reset();
        ActivityManager.getInstance().popAllActivity();
    }

    @After
    public void closeAll() {
        Session.closeAll();
    }

    /**
     * Logs in to a new account with the one-channel device on it, and loads the device list as the
     * device tab does (UDev/GetDevList -> DeviceUtil.mergeDeviceList).
     */
    private static void loggedInWithDevice(String phone, String guid) {
        String token = Session.apiLogIn(server, phone, PWD);
        Session.apiAddDevice(token, guid, "123");
        Session.loadDeviceList(token);
    }

    /** The list screen as DeviceListAdapter's menu starts it; the first-use tip is acknowledged. */
    private <T extends Activity> T openList(Class<T> cls, String guid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("guid", guid).putExtra("nickname", "Door");
        T list = Session.open(cls, intent);
        Dialog tip = ShadowDialog.getLatestDialog();
        Screens.withText(Screens.root(tip), list.getString(R.string.i_know)).performClick();
        return list;
    }

    /** Runs the main looper (its clock 50 ms a step) until the condition holds; server answers come on other threads. */
    private static void settle(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** The visible alarm rows of the list. */
    private static List<View> rows(Activity a) {
        List<View> out = new ArrayList<>();
        collect(a.findViewById(R.id.listview), out);
        return out;
    }

    private static void collect(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.getId() == R.id.content) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static long unread(Activity a) {
        return rows(a).stream().filter(r -> r.findViewById(R.id.iv_unread).getVisibility() == View.VISIBLE).count();
    }

    private static void click(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm(Activity a, int button) {
        Dialog d = ShadowDialog.getLatestDialog();
        click(Screens.withText(Screens.root(d), a.getString(button)));
    }

    @Test
    public void octAlarmsShowAndAreMarkedReadAndDeletedOnTheServer() {
        String guid = "A1234567891";
        loggedInWithDevice("13800000051", guid);
        DeviceUtil.getDeviceByFullNo(guid).setDevType(3);   // an IPC, as a LAN-search add records it
        String oldest = server.addAlarm(guid, 1, 7);
        String middle = server.addAlarm(guid, 1, 7);
        String newest = server.addAlarm(guid, 1, 7);

        JVDev2AlarmListActivity list = openList(JVDev2AlarmListActivity.class, guid);
        settle(() -> rows(list).size() == 3);
        assertEquals(3, unread(list));
        String motion = list.getResources().getStringArray(R.array.array_ipc_alarm)[7]
                + list.getString(R.string.alarm_suffix);
        assertTrue(Screens.texts(list.findViewById(R.id.listview)).contains(motion));

        // edit mode: check the newest, mark it read
        click(list.findViewById(R.id.right_btn));
        assertEquals(View.VISIBLE, list.findViewById(R.id.edit_layout).getVisibility());
        click(rows(list).get(0));
        click(list.findViewById(R.id.btn_read));
        confirm(list, R.string.sure);
        settle(() -> list.getString(R.string.devset_dev_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList(true, false, false), new ArrayList<>(server.alarms(guid).values()));
        assertEquals(2, unread(list));
        assertEquals(View.GONE, list.findViewById(R.id.edit_layout).getVisibility());

        // edit mode: check the two older ones, delete them
        click(list.findViewById(R.id.right_btn));
        click(rows(list).get(1));
        click(rows(list).get(2));
        click(list.findViewById(R.id.btn_del));
        confirm(list, R.string.delete);
        settle(() -> list.getString(R.string.common_delete_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList(newest), new ArrayList<>(server.alarms(guid).keySet()));
        settle(() -> rows(list).size() == 1);
        assertFalse(server.alarms(guid).containsKey(oldest) || server.alarms(guid).containsKey(middle));
    }

    @Test
    public void cloudSeeAlarmsShowAndAreAllDeletedOnTheServer() {
        String guid = "A361";
        loggedInWithDevice("13800000052", guid);
        server.addAlarm(guid, 1, 7);
        server.addAlarm(guid, 1, 4);

        JVDevAlarmListActivity list = openList(JVDevAlarmListActivity.class, guid);
        settle(() -> rows(list).size() == 2);
        List<String> shown = Screens.texts(list.findViewById(R.id.listview));
        assertTrue(shown.toString(), shown.contains(list.getString(R.string.alarm_type_external)));

        click(list.findViewById(R.id.right_btn));   // edit
        click(list.findViewById(R.id.right_btn));   // check all
        click(list.findViewById(R.id.btn_del));
        confirm(list, R.string.delete);
        settle(() -> list.getString(R.string.common_delete_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.alarms(guid).isEmpty());
        assertEquals(View.VISIBLE, list.findViewById(R.id.error_layout).getVisibility());
    }
}

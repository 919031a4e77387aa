/*
 * Drives the device alarm lists, JVDev2AlarmListActivity and JVDevAlarmListActivity, under
 * Robolectric against the `server` inherited from AppTest. Each test first seeds alarms on that
 * server. It then reaches a list in one of two ways: straight by intent after an API log-in
 * (loggedInWithDevice, openList), or through the real login screen and the device card's menu
 * (alarmsFromDeviceMenu). Server answers arrive on other threads, so every step that waits goes
 * through settle, which advances the main looper's clock between checks. rows() and unread() read
 * the screen by view ids. The before and after hooks reset Jni, the activity stack and the open
 * screens between tests.
 */
package com.dratelor.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draneto.CloudSee.customer.R;
import com.dratelor.Jni;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.commons.DeviceUtil;
import com.dratelor.consts.AppConsts;
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.main.JVMainActivity;
import com.dratelor.main.JVMenuAdapter;
import com.dratelor.play2.ui.JVAlarmPlayActivity;
import com.dratelor.request.JPushCliApp;
import com.dratelor.support.AppTest;
import com.dratelor.support.Screens;
import com.dratelor.support.Session;
import com.dratelor.view.AlarmDetails2Dialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** A device's alarm messages as the device list's menu opens them, against the account server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AlarmListTest extends AppTest {
    /**
     * One password for every account these tests create; both loggedInWithDevice and
     * alarmsFromDeviceMenu log in with it.
     */
    private static final String PWD = "abc12345";

    /**
     * Runs before each test, so every test starts after Jni.reset and with ActivityManager's stack
     * popped; the devices a test registers with Jni are then the only ones it sees.
     */
    @Before
    public void fresh() {
        Jni.reset();
        ActivityManager.getInstance().popAllActivity();
    }

    @After
    public void closeAll() {
        // Closes what Session opened, so a later test's getLatestDialog or getLatestPopupWindow is
        // not answered by a leftover screen.
        Session.closeAll();
    }

    /**
     * Logs in to a new account with the one-channel device on it, and loads the device list as the
     * device tab does (UDev/GetDevList -> DeviceUtil.mergeDeviceList).
     */
    private static void loggedInWithDevice(String phone, String guid) {
        // The token from this log-in is needed by both calls below. The device must be on the
        // account before the list loads, or DeviceUtil.getDeviceByFullNo(guid) returns nothing and
        // the tests' setDevType call fails.
        String token = Session.apiLogIn(server, phone, PWD);
        Session.apiAddDevice(token, guid, "123");
        Session.loadDeviceList(token);
    }

    /** The list screen as DeviceListAdapter's menu starts it; the first-use tip is acknowledged. */
    private <T extends Activity> T openList(Class<T> cls, String guid) {
        // Same flag and extras as the device menu uses; the list reads the device from "guid" and
        // its title from "nickname".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("guid", guid).putExtra("nickname", "Door");
        T list = Session.open(cls, intent);
        // The first-use tip is the latest dialog right after opening; pressing its i_know text
        // clears it so later clicks reach the list.
        Dialog tip = ShadowDialog.getLatestDialog();
        Screens.withText(Screens.root(tip), list.getString(R.string.i_know)).performClick();
        return list;
    }

    /** Runs the main looper (its clock 50 ms a step) until the condition holds; server answers come on other threads. */
    private static void settle(BooleanSupplier condition) {
        // waitFor (from AppTest) polls this lambda. Each poll moves the main looper's clock 50 ms,
        // so delayed and posted messages run before the condition is checked.
        try {
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return condition.getAsBoolean();
            });
        } catch (AssertionError e) {
            // The timeout is rethrown with the latest toast text, since the screens report results
            // such as delete success by toast.
            throw new AssertionError("timed out; latest toast: " + ShadowToast.getTextOfLatestToast(), e);
        }
    }

    /** Settles until the list shows n rows; says what the screen showed if it does not. */
    private static void settleRows(Activity list, int n) {
        try {
            settle(() -> rows(list).size() == n);
        } catch (AssertionError e) {
            // The message gives the row count seen and every text on the screen, so a wrong count
            // shows what the list actually held.
            throw new AssertionError(rows(list).size() + " rows, not " + n + "; the screen showed "
                    + Screens.texts(Screens.root(list)) + "; " + e.getMessage(), e);
        }
    }

    /** The visible alarm rows of the list. */
    private static List<View> rows(Activity a) {
        // Rows are read from the view tree rather than the adapter, so only rows that are actually
        // shown count.
        List<View> out = new ArrayList<>();
        collect(a.findViewById(R.id.listview), out);
        return out;
    }

    /**
     * Depth-first walk in child order, so rows(list).get(0) is the top row. An invisible view is
     * skipped with its whole subtree. A view with id content counts as one row and is not searched
     * further.
     */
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
        // Counts rows whose iv_unread mark is VISIBLE: three fresh alarms give 3, and marking one
        // read leaves 2.
        return rows(a).stream().filter(r -> r.findViewById(R.id.iv_unread).getVisibility() == View.VISIBLE).count();
    }

    /**
     * Unlike Session.click, this asserts a listener took the click and then runs everything queued
     * on the main looper, so the next step sees the result.
     */
    private static void click(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Presses the button with the given string's text in the most recent dialog, so it must follow
     * the action that showed that dialog.
     */
    private static void confirm(Activity a, int button) {
        Dialog d = ShadowDialog.getLatestDialog();
        click(Screens.withText(Screens.root(d), a.getString(button)));
    }

    @Test
    public void octAlarmsShowAndAreMarkedReadAndDeletedOnTheServer() {
        String guid = "A1234567891";
        loggedInWithDevice("13800000051", guid);
        DeviceUtil.getDeviceByFullNo(guid).setDevType(3);   // an IPC, as a LAN-search add records it
        // addAlarm returns the alarm's id; the three are added oldest first, and the list shows
        // the newest at the top.
        String oldest = server.addAlarm(guid, 1, 7);
        String middle = server.addAlarm(guid, 1, 7);
        String newest = server.addAlarm(guid, 1, 7);

        JVDev2AlarmListActivity list = openList(JVDev2AlarmListActivity.class, guid);
        settle(() -> rows(list).size() == 3);
        assertEquals(3, unread(list));
        // Expected row text: entry 7 of array_ipc_alarm, the type the alarms were added with,
        // followed by alarm_suffix.
        String motion = list.getResources().getStringArray(R.array.array_ipc_alarm)[7]
                + list.getString(R.string.alarm_suffix);
        assertTrue(Screens.texts(list.findViewById(R.id.listview)).contains(motion));

        // edit mode: check the newest, mark it read
        click(list.findViewById(R.id.right_btn));
        // Outside edit mode right_btn enters it and shows edit_layout; row clicks then tick rows
        // instead of opening them.
        assertEquals(View.VISIBLE, list.findViewById(R.id.edit_layout).getVisibility());
        click(rows(list).get(0));
        click(list.findViewById(R.id.btn_read));
        confirm(list, R.string.sure);
        // Marking read is a server call; its answer ends in the devset_dev_success toast, which is
        // what is waited for.
        settle(() -> list.getString(R.string.devset_dev_success).equals(ShadowToast.getTextOfLatestToast()));
        // server.alarms lists ids newest first, as the keySet order in the long-press test shows,
        // so true, false, false means only the newest was marked read.
        assertEquals(Arrays.asList(true, false, false), new ArrayList<>(server.alarms(guid).values()));
        assertEquals(2, unread(list));
        // A successful mark leaves edit mode again, which is why the next part presses right_btn
        // once more.
        assertEquals(View.GONE, list.findViewById(R.id.edit_layout).getVisibility());

        // edit mode: check the two older ones, delete them
        click(list.findViewById(R.id.right_btn));
        // Rows 1 and 2 are the older two, because the newest sits at index 0.
        click(rows(list).get(1));
        click(rows(list).get(2));
        click(list.findViewById(R.id.btn_del));
        confirm(list, R.string.delete);
        settle(() -> list.getString(R.string.common_delete_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList(newest), new ArrayList<>(server.alarms(guid).keySet()));
        // The server is already down to the newest alarm; the screen drops its deleted rows on its
        // own schedule, so it gets its own wait.
        settle(() -> rows(list).size() == 1);
        assertFalse(server.alarms(guid).containsKey(oldest) || server.alarms(guid).containsKey(middle));
    }

    @Test
    public void checkAllChecksEveryRowAgainAfterEditModeWasCancelled() {
        String guid = "A1234567894";
        loggedInWithDevice("13800000050", guid);
        DeviceUtil.getDeviceByFullNo(guid).setDevType(3);
        server.addAlarm(guid, 1, 7);
        server.addAlarm(guid, 1, 7);
        JVDev2AlarmListActivity list = openList(JVDev2AlarmListActivity.class, guid);
        settleRows(list, 2);

        // Inside edit mode right_btn becomes "check all" and left_btn cancels. The second round
        // checks that cancelling did not leave check-all unable to tick every row.
        click(list.findViewById(R.id.right_btn));   // edit
        click(list.findViewById(R.id.right_btn));   // check all
        click(list.findViewById(R.id.left_btn));    // cancel
        click(list.findViewById(R.id.right_btn));   // edit again
        click(list.findViewById(R.id.right_btn));   // check all
        // Every row's checkbox must end up ticked, not only those touched after the cancel.
        settle(() -> rows(list).stream().allMatch(r -> ((CheckBox) r.findViewById(R.id.ck_del_switch)).isChecked()));
    }

    /** A 1.0 alarm's details: the list connects the camera (play "connect"), so the picture comes, the video can be watched and Back leaves at once. */
    @Test
    public void cloudSeeAlarmDetailsGetThePictureFromTheConnectedCamera() {
        String guid = "A363";
        // This alarm carries a picture path and a video path on the camera's storage; the details
        // dialog fetches the picture from the camera.
        server.addAlarm(guid, 1, 7, "/mnt/sd/alarm/20261216/b1.jpg", "/mnt/sd/alarm/20261216/b1.mp4");
        JVDevAlarmListActivity list = alarmsFromDeviceMenu(JVDevAlarmListActivity.class, "13800000059", guid);
        settleRows(list, 1);
        click(rows(list).get(0));
        Dialog details = ShadowDialog.getLatestDialog();
        // the picture is downloaded from the camera and shown: no loading or failure text stays
        settle(() -> details.findViewById(R.id.alarm1_look).isEnabled()
                && ((TextView) details.findViewById(R.id.alarm1_state)).getText().length() == 0);

        // Back is pressed with the dialog gone; waitFor proves the list finishes rather than
        // staying open.
        details.dismiss();
        list.onBackPressed();
        waitFor(list::isFinishing);
    }

    /**
     * From the app's start: logs in through the login screen with the device (online on the LAN) on
     * the account, named channels when given, then opens the alarms from the device's menu on the
     * device list; the first-use tip is acknowledged.
     */
    private static <T extends Activity> T alarmsFromDeviceMenu(Class<T> cls, String phone, String guid,
                                                               String... chnames) {
        // At least one channel even when no names are given: two names give 2 channels, none gives
        // 1.
        int channels = Math.max(1, chnames.length);
        Jni.registerDevice(guid, "admin", "123", 3, 0, true);
        // The last flag is true only when the target is JVDev2AlarmListActivity, so each list
        // class meets the device registration it is tested with.
        Jni.registerLanDevice(guid, "192.168.1.41", 9101, channels, 3, cls == JVDev2AlarmListActivity.class);
        server.addAccount(phone, PWD);
        // logIn returns the intent to the main screen; the token it stored under "user_token" is
        // read next for the direct API calls.
        Intent toMain = Session.logIn(phone, PWD);
        String token = MySharedPreference.getString("user_token");
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        // addDevice answers through callbacks. The success callback fills answer and waitFor polls
        // until it is set; a failure callback throws.
        HttpsApiImpl.getInstance().addDevice(token, guid, "admin", "123", channels, "Yard", answer::set,
                e -> { throw new AssertionError(e); });
        waitFor(() -> answer.get() != null);
        // Channels are numbered from 1: chnames[0] names channel 1, chnames[1] channel 2.
        for (int i = 0; i < chnames.length; i++) {
            // Cleared before each call, so the wait ends on this call's answer and not the
            // previous one's.
            answer.set(null);
            HttpsApiImpl.getInstance().modifyChannel(token, guid, i + 1, chnames[i], answer::set,
                    e -> { throw new AssertionError(e); });
            waitFor(() -> answer.get() != null);
        }
        JVMainActivity main = Session.open(JVMainActivity.class, toMain);
        // Both the "Yard" card and the device's online state are needed before the menu is used.
        waitFor(() -> Screens.withText(Screens.root(main), "Yard") != null
                && DeviceUtil.getDeviceByFullNo(guid).isOnline());
        View card = Screens.withText(Screens.root(main), "Yard");
        // Climbs from the "Yard" text view to its enclosing card, whose iv_alarm button opens the
        // device menu.
        while (card.getId() != R.id.card) {
            card = (View) card.getParent();
        }
        click(card.findViewById(R.id.iv_alarm));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = menu.getContentView().findViewById(R.id.main_menu_grid);
        // Finds the grid position whose menu item index is 1, the entry that opens the alarms; if
        // position 2 maps to 1, alarms ends at 2.
        int alarms = 0;
        while (((JVMenuAdapter) grid.getAdapter()).getItemIndex(alarms) != 1) {
            alarms++;
        }
        grid.performItemClick(grid.getChildAt(alarms), alarms, alarms);
        // nextStarted gives the started intent for cls, or null if the menu started something
        // else; the assert names the missing class.
        Intent intent = nextStarted(cls);
        assertNotNull("the menu opened no " + cls.getSimpleName(), intent);
        T list = Session.open(cls, intent);
        // The list shows its first-use tip again; it is acknowledged as openList does.
        Screens.withText(Screens.root(ShadowDialog.getLatestDialog()), list.getString(R.string.i_know)).performClick();
        return list;
    }

    /** A push as the push client hands it to the app in the foreground (JPushCliApp.OnEvent, type 0). */
    private static void pushAlarm(String guid, int dcn) {
        // aguid is made unique with nanoTime, so each push is a new alarm. dcn is the 1-based
        // channel the alarm belongs to.
        new JPushCliApp(RuntimeEnvironment.getApplication()).OnEvent(0, "{\"meth\":\"Push.PushAlarm\",\"parm\":"
                + "{\"aguid\":\"P" + System.nanoTime() + "\",\"dguid\":\"" + guid + "\",\"dname\":\"Yard\","
                + "\"dcn\":" + dcn + ",\"atype\":7,\"devtype\":3,\"apic\":\"\",\"avd\":\"\","
                + "\"atss\":\"20261216080000\",\"asln\":0,\"amsg\":\"\"}}", 0);
        // Runs what the push handler posted, so the list can react before the caller waits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void afterDeleteAllTheNoDataPageShowsWithoutEditAndAPushIsListedAgain() {
        String guid = "A371";
        server.addAlarm(guid, 1, 7);
        server.addAlarm(guid, 1, 4);
        JVDevAlarmListActivity list = alarmsFromDeviceMenu(JVDevAlarmListActivity.class, "13800000053", guid);
        settleRows(list, 2);
        List<String> rows = Screens.texts(list.findViewById(R.id.listview));
        // One of the two rows shows the alarm_type_external text, so both alarm types are
        // rendered.
        assertTrue(rows.toString(), rows.contains(list.getString(R.string.alarm_type_external)));

        click(list.findViewById(R.id.right_btn));   // edit
        click(list.findViewById(R.id.right_btn));   // check all
        click(list.findViewById(R.id.btn_del));
        confirm(list, R.string.delete);
        settle(() -> list.getString(R.string.common_delete_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.alarms(guid).isEmpty());
        List<String> shown = Screens.texts(Screens.root(list));
        assertTrue(shown.toString(), shown.contains(list.getString(R.string.load_failed_nodata)));
        // After everything is deleted the list shows the no-data text and hides right_btn, so edit
        // mode cannot be entered on an empty list.
        assertEquals(View.INVISIBLE, list.findViewById(R.id.right_btn).getVisibility());

        // A push onto the empty list must bring a row back and hide the error layout again.
        pushAlarm(guid, 1);
        settleRows(list, 1);
        assertEquals(View.GONE, list.findViewById(R.id.error_layout).getVisibility());
    }

    @Test
    public void aLongPressCancelledOrDismissedKeepsItsRowWhenAnotherIsDeleted() {
        String guid = "A372";
        String kept1 = server.addAlarm(guid, 1, 7);
        server.addAlarm(guid, 1, 7);
        String kept2 = server.addAlarm(guid, 1, 7);
        JVDevAlarmListActivity list = alarmsFromDeviceMenu(JVDevAlarmListActivity.class, "13800000054", guid);
        settleRows(list, 3);

        // Row 0 is kept2, the newest, and row 2 is kept1. Their long presses are cancelled by the
        // dialog's cancel button and by a plain dialog cancel.
        assertTrue(rows(list).get(0).performLongClick());
        confirm(list, R.string.cancel);
        assertTrue(rows(list).get(2).performLongClick());
        ShadowDialog.getLatestDialog().cancel();   // back / a touch outside
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1, the middle alarm, is deleted. Only it may go, so neither earlier long press may
        // have left its row marked for deletion.
        assertTrue(rows(list).get(1).performLongClick());
        confirm(list, R.string.delete);
        settle(() -> list.getString(R.string.common_delete_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList(kept2, kept1), new ArrayList<>(server.alarms(guid).keySet()));
        settleRows(list, 2);
    }

    @Test
    public void anOctAlarmPlaysTitledWithItsOwnChannel() {
        String guid = "A1234567895";
        // Channel 2's alarm is added first, so channel 1's (named "Drive") is the newest row.
        server.addAlarm(guid, 2, 7, "", "/mnt/sd/alarm/20261216/g1.mp4");
        server.addAlarm(guid, 1, 7, "", "/mnt/sd/alarm/20261216/d1.mp4");
        JVDev2AlarmListActivity list = alarmsFromDeviceMenu(JVDev2AlarmListActivity.class, "13800000055", guid,
                "Drive", "Gate");
        settleRows(list, 2);

        // each row plays titled with its own channel, whichever row the list bound last
        for (String channel : Arrays.asList("Drive", "Gate")) {
            // Rows are found by the alarm_resource prefix plus the channel name and climbed to
            // their content view, so neither row's place in the list matters.
            View row = Screens.withText(list.findViewById(R.id.listview), list.getString(R.string.alarm_resource) + channel);
            while (row.getId() != R.id.content) {
                row = (View) row.getParent();
            }
            click(row);
            Dialog details = ShadowDialog.getLatestDialog();
            assertTrue(details instanceof AlarmDetails2Dialog && details.isShowing());
            View look = details.findViewById(R.id.btn_play_video);
            // The play button is usable only once it is enabled and shows alarm_look_video;
            // clicking earlier could start nothing.
            settle(() -> look.isEnabled() && list.getString(R.string.alarm_look_video).equals(
                    ((TextView) look).getText().toString()));
            click(look);
            AtomicReference<Intent> play = new AtomicReference<>();
            // Polled inside settle because the player starts only after the main looper has run.
            settle(() -> {
                play.set(nextStarted(JVAlarmPlayActivity.class));
                return play.get() != null;
            });
            // The title must end with this row's channel name, not with that of whichever row was
            // bound last.
            assertTrue(play.get().getStringExtra("title"), play.get().getStringExtra("title").endsWith(channel));
        }
    }

    /** Ticks or unticks the channel's row in the channel popup (opened from the title) and applies it. */
    private static void filterChannel(JVDev2AlarmListActivity list, String chname) {
        // Clicking the title opens the channel popup; right_btn then applies the ticked set.
        click(list.findViewById(R.id.content_lyt));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView channels = popup.getContentView().findViewById(R.id.channel_listview);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));   // a frame: the rows are laid out
        View row = Screens.withText(channels, chname);
        // Climbs to the popup list's direct child, the row that takes the tick click.
        while (row.getParent() != channels) {
            row = (View) row.getParent();
        }
        click(row);
        click(list.findViewById(R.id.right_btn));
    }

    @Test
    public void aPushedOctAlarmStaysThroughTheNextChannelFilter() {
        String guid = "A1234567896";
        server.addAlarm(guid, 2, 7);
        JVDev2AlarmListActivity list = alarmsFromDeviceMenu(JVDev2AlarmListActivity.class, "13800000056", guid,
                "Drive", "Gate");
        settleRows(list, 1);

        // With only Drive (channel 1) ticked, the stored alarm on channel 2 is hidden, giving 0
        // rows.
        filterChannel(list, "Drive");   // Drive only
        assertEquals(0, rows(list).size());
        // The push is on channel 1, so it is shown under the filter; the next filter change must
        // keep it.
        pushAlarm(guid, 1);
        settleRows(list, 1);

        // Unticking Drive leaves none ticked, which shows all channels: the stored alarm plus the
        // pushed one, 2 rows.
        filterChannel(list, "Drive");   // nothing ticked: all channels
        settleRows(list, 2);
    }

    @Test
    public void deletedAlarmsTakeTheirCachedPicturesAlong() throws Exception {
        String guid = "A1234567897";
        String first = server.addAlarm(guid, 1, 7, "/mnt/sd/alarm/20261216/p1.jpg", "");
        String second = server.addAlarm(guid, 1, 7, "/mnt/sd/alarm/20261216/p2.jpg", "");
        server.addAlarm(guid, 1, 7);
        // the pictures as the details dialog keeps them once downloaded from the camera
        File folder = new File(AppConsts.ALARM_IMG_PATH + guid + "_20261216");
        assertTrue(folder.mkdirs() || folder.isDirectory());
        File p1 = new File(folder, "p1.jpg");
        File p2 = new File(folder, "p2.jpg");
        assertTrue(p1.createNewFile() && p2.createNewFile());
        JVDev2AlarmListActivity list = alarmsFromDeviceMenu(JVDev2AlarmListActivity.class, "13800000057", guid);
        settleRows(list, 3);

        // a long press deletes the second's alarm
        assertTrue(rows(list).get(1).performLongClick());
        confirm(list, R.string.delete);
        settle(() -> !server.alarms(guid).containsKey(second));
        settle(() -> !p2.exists());
        assertTrue(p1.exists());

        // edit mode deletes the first's
        click(list.findViewById(R.id.right_btn));
        // After the delete, first's alarm has moved up to row 1.
        click(rows(list).get(1));
        click(list.findViewById(R.id.btn_del));
        confirm(list, R.string.delete);
        settle(() -> !server.alarms(guid).containsKey(first));
        settle(() -> !p1.exists());
    }

    @Test
    public void aTemperatureAlarmFromTheListShowsItsReadings() {
        String guid = "A1234567898";
        // A type 33 alarm whose message holds one named reading with its temperature and
        // threshold.
        server.addAlarm(guid, 1, 33, "{\"temper_rect\":[{\"name\":\"Boiler\",\"temper\":71.5,"
                + "\"over_threshold\":60}]}");
        JVDev2AlarmListActivity list = alarmsFromDeviceMenu(JVDev2AlarmListActivity.class, "13800000058", guid);
        settleRows(list, 1);

        click(rows(list).get(0));
        Dialog details = ShadowDialog.getLatestDialog();
        assertTrue(details instanceof AlarmDetails2Dialog && details.isShowing());
        List<String> shown = Screens.texts(Screens.root(details));
        // Expected text from alarm_device_content_item, with the numbers passed in as dot-decimal
        // strings.
        String reading = list.getString(R.string.alarm_device_content_item, "Boiler", "71.5", "60");
        assertTrue(shown.toString(), shown.contains(reading));

        // the same where decimals take a comma
        details.dismiss();
        Locale locale = Locale.getDefault();
        // Under a German locale a plain number format would give 71,5; the details must still show
        // the dot text. The locale is restored in finally even if the click fails.
        Locale.setDefault(Locale.GERMANY);
        try {
            click(rows(list).get(0));
            shown = Screens.texts(Screens.root(ShadowDialog.getLatestDialog()));
        } finally {
            Locale.setDefault(locale);
        }
        assertTrue(shown.toString(), shown.contains(reading));
    }
}

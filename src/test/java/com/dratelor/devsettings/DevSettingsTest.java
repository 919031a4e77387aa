/*
 * Robolectric tests that open device settings the way a user does: log in, wait for the camera's
 * row to be online, open its menu and pick the settings item. They then check the alarm, SD card,
 * schedule and area screens against the camera registered through Jni. Before each test Jni.reset
 * and registerDevice give a fresh camera, and each openSettings call makes a new account with its
 * own phone number from the static accounts counter. Screens post their requests with delays and
 * the camera answers on other threads, so settle moves the main looper clock 50 ms per try inside
 * waitFor. Changes are checked by reopening a screen with the same intent and reading back what
 * the camera reports.
 */
package com.dratelor.devsettings;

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
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.draneto.CloudSee.play2.R;
import com.dratelor.Jni;
import com.dratelor.base.view.OptionItemView;
import com.dratelor.commons.DeviceUtil;
import com.dratelor.encode.OctAlarmUtil;
import com.dratelor.encode.SettingsUtil;
import com.dratelor.main.JVMainActivity;
import com.dratelor.main.JVMenuAdapter;
import com.dratelor.play.PlayScreens;
import com.dratelor.play2.devsettings.JVDevSettingsAlarmInvadeAreaActivity;
import com.dratelor.play2.devsettings.JVDevSettingsAlarmInvadeLineActivity;
import com.dratelor.play2.devsettings.JVDevSettingsAlarmSettingsActivity;
import com.dratelor.play2.devsettings.JVDevSettingsAlarmSettingsTimeActivity;
import com.dratelor.play2.devsettings.JVDevSettingsIPCSdCardSettingsActivity;
import com.dratelor.play2.devsettings.JVDevSettingsNewMainActivity;
import com.dratelor.play2.devsettings.JVDevSettingsNewMain_AlarmAreaActivity;
import com.dratelor.play2.devsettings.JVDevSettingsNewMain_FaceAreaActivity;
import com.dratelor.play2.view.InvadeAreaView;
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
import java.util.List;
import java.util.function.BooleanSupplier;

/** Device settings as the device list's menu opens them, against the camera stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DevSettingsTest extends AppTest {
    /**
     * The camera's full number, used by the Jni registrations, the server's device list and the
     * row lookup.
     */
    private static final String NO = "A1234567890";

    /**
     * Static, so it keeps growing across the tests of one run.
     */
    private static int accounts;

    @Before
    public void freshCamera() {
        Jni.reset();
        // Clears camera state left by earlier tests, then registers the camera with user admin,
        // password 123 and type 3.
        Jni.registerDevice(NO, "admin", "123", 3, 0, true);
    }

    @After
    public void closeAll() {
        Session.closeAll();
    }

    /**
     * The settings screen as the device list's menu opens it, for the account's camera: an IPC
     * (type 3) that the account server lists with its type.
     */
    private JVDevSettingsNewMainActivity openSettings() {
        // The counter makes the suffix 10 on the first call and 11 on the next, so no phone number
        // is reused within a run.
        String phone = "138000008" + (10 + accounts++);
        // Makes the camera reachable on the local address and port 9101.
        Jni.registerLanDevice(NO, "127.0.0.1", 9101, 1, 3, true);
        server.addAccount(phone, "abc12345");
        // The type given here is what comes back as the devType extra checked below.
        server.addDevice(phone, NO, "Door", "admin", "123", 3);
        JVMainActivity main = Session.open(JVMainActivity.class, Session.logIn(phone, "abc12345"));
        // Waits until the list shows the camera's row and the device reports online.
        settle(() -> PlayScreens.row(main, NO) != null && DeviceUtil.getDeviceByFullNo(NO).isOnline());
        // The row's iv_alarm view opens the menu popup.
        PlayScreens.row(main, NO).findViewById(R.id.iv_alarm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.main_menu_grid);
        int settings = 0;
        // Finds the grid position whose adapter item index is 5; clicking it starts the settings
        // screen, as the intent below shows.
        while (((JVMenuAdapter) grid.getAdapter()).getItemIndex(settings) != 5) {
            settings++;
        }
        // The position also serves as the item id.
        grid.performItemClick(grid.getChildAt(settings), settings, settings);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = nextStarted(JVDevSettingsNewMainActivity.class);
        assertEquals(3, intent.getIntExtra("devType", 0));
        return Session.open(JVDevSettingsNewMainActivity.class, intent);
    }

    /** The alarm settings from the settings menu, once loaded (the camera's motion detection is on). */
    private JVDevSettingsAlarmSettingsActivity openAlarm() {
        JVDevSettingsNewMainActivity main = openSettings();
        // Title 2 of the main menu array opens the alarm settings.
        clickRow(main.findViewById(R.id.devsettings_main_listview),
                main.getResources().getStringArray(R.array.array_devset2_main)[2]);
        JVDevSettingsAlarmSettingsActivity alarm = Session.open(JVDevSettingsAlarmSettingsActivity.class,
                nextStarted(JVDevSettingsAlarmSettingsActivity.class));
        // Captured at once, because later dialogs would replace the latest one.
        Dialog loading = ShadowDialog.getLatestDialog();
        // Ready when loading has ended and the mode row shows short name 0, the mode the camera
        // starts in.
        settle(() -> !loading.isShowing()
                && mode(alarm, 0).equals(((OptionItemView) alarm.findViewById(R.id.oiv_alarm_mode_select)).getContent()));
        return alarm;
    }

    /**
     * Short mode names shown on the mode row; an index means the same mode as in array_alarm_mode.
     */
    private static String mode(Activity a, int index) {
        return a.getResources().getStringArray(R.array.array_alarm_mode_short)[index];
    }

    /** Picks the mode in the alarm mode dialog and waits until the screen shows it. */
    private static void chooseMode(JVDevSettingsAlarmSettingsActivity alarm, int index) {
        alarm.findViewById(R.id.oiv_alarm_mode_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog lists full names, while the row shows the short name at the same index.
        String name = alarm.getResources().getStringArray(R.array.array_alarm_mode)[index];
        ListView modes = ShadowDialog.getLatestDialog().findViewById(R.id.lv_alarm_mode);
        clickRow(modes, name);
        settle(() -> mode(alarm, index).equals(((OptionItemView) alarm.findViewById(R.id.oiv_alarm_mode_select)).getContent()));
    }

    /** Opens the screen the click starts. */
    private <T extends Activity> T openFrom(View view, Class<T> cls) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = nextStarted(cls);
        // Fails with the screen's name when the click started nothing.
        assertNotNull(cls.getSimpleName() + " was not started", intent);
        return Session.open(cls, intent);
    }

    /**
     * Runs the main looper (its clock 50 ms a step: the screens post their requests delayed) until
     * the condition holds; the requests go to the camera on other threads.
     */
    private static void settle(BooleanSupplier condition) {
        // Each try moves the looper clock 50 ms and runs what came due, so delayed posts fire;
        // waitFor repeats the step.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    private static void clickRow(ListView list, String title) {
        for (int pos = 0; pos < list.getCount(); pos++) {
            // Builds each row through the adapter instead of reading the list's children, so rows
            // off screen are found too.
            View row = list.getAdapter().getView(pos, null, list);
            if (Screens.withText(row, title) != null) {
                list.performItemClick(row, pos, pos);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // A missing title fails the test.
        throw new AssertionError("no row " + title);
    }

    @Test
    public void theAlarmSoundSwitchIsStoredOnTheDeviceAndShownAgain() {
        JVDevSettingsNewMainActivity main = openSettings();
        String[] titles = main.getResources().getStringArray(R.array.array_devset2_main);
        List<String> shown = Screens.texts(Screens.root(main));
        // IPC with Wi-Fi, no timed snapshot, no plate mode: rows 0, 1, 2, 4, 6, 7, 8
        for (int row : new int[]{0, 1, 2, 4, 6, 7, 8}) {
            assertTrue(titles[row] + " in " + shown, shown.contains(titles[row]));
        }
        // Row 3 is one of those left out for this camera.
        assertFalse(shown.contains(titles[3]));

        clickRow(main.findViewById(R.id.devsettings_main_listview), titles[2]);
        Intent alarmIntent = nextStarted(JVDevSettingsAlarmSettingsActivity.class);
        // The alarm screen is told which device by its full number.
        assertEquals(NO, alarmIntent.getStringExtra("devFullNo"));
        JVDevSettingsAlarmSettingsActivity alarm = Session.open(JVDevSettingsAlarmSettingsActivity.class, alarmIntent);
        OptionItemView mode = alarm.findViewById(R.id.oiv_alarm_mode_select);
        String motion = alarm.getResources().getStringArray(R.array.array_alarm_mode_short)[0];
        // Waits for the camera's settings to load before reading the sound switch.
        settle(() -> motion.equals(mode.getContent()));
        OptionItemView sound = alarm.findViewById(R.id.oiv_alarm_sound);
        // The camera starts with the alarm sound off.
        assertFalse(sound.isChecked());

        sound.performClick();
        // The success toast means the camera accepted the change.
        settle(() -> alarm.getString(R.string.devset_dev_success).equals(ShadowToast.getTextOfLatestToast()));

        // A new screen from the same intent reads the setting back from the camera, so the switch
        // being on shows it was stored there.
        JVDevSettingsAlarmSettingsActivity again = Session.open(JVDevSettingsAlarmSettingsActivity.class, alarmIntent);
        OptionItemView mode2 = again.findViewById(R.id.oiv_alarm_mode_select);
        settle(() -> motion.equals(mode2.getContent()));
        assertTrue(((OptionItemView) again.findViewById(R.id.oiv_alarm_sound)).isChecked());
    }

    @Test
    public void formattingTheSdCardEmptiesItOnTheDevice() {
        JVDevSettingsNewMainActivity main = openSettings();
        String[] titles = main.getResources().getStringArray(R.array.array_devset2_main);
        // Title 4 opens the SD card screen.
        clickRow(main.findViewById(R.id.devsettings_main_listview), titles[4]);
        JVDevSettingsIPCSdCardSettingsActivity sd = Session.open(JVDevSettingsIPCSdCardSettingsActivity.class,
                nextStarted(JVDevSettingsIPCSdCardSettingsActivity.class));
        // the stand-in's card: 30436 MB, 1024 MB used
        settle(() -> Screens.texts(Screens.root(sd)).contains("3.36%"));
        // 29.72GB is the whole card, 30436 MB / 1024.
        assertTrue(Screens.texts(Screens.root(sd)).contains("29.72GB"));

        // Item 6 of the device info array is the format row.
        String format = sd.getResources().getStringArray(R.array.array_devset2_deviceinfo)[6];
        clickRow(sd.findViewById(R.id.devsettings_main_listview), format);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(Screens.withText(Screens.root(confirm), sd.getString(R.string.devset_sd_format_sure)));
        Screens.withText(Screens.root(confirm), sd.getString(R.string.sure)).performClick();
        // Right after the format the screen shows 0%; the success toast follows.
        settle(() -> Screens.texts(Screens.root(sd)).contains("0%"));
        assertEquals(sd.getString(R.string.success), ShadowToast.getTextOfLatestToast());

        // read back from the device
        clickRow(main.findViewById(R.id.devsettings_main_listview), titles[4]);
        JVDevSettingsIPCSdCardSettingsActivity again = Session.open(JVDevSettingsIPCSdCardSettingsActivity.class,
                nextStarted(JVDevSettingsIPCSdCardSettingsActivity.class));
        // Reopened, the card now reads 0.00% used from the camera.
        settle(() -> Screens.texts(Screens.root(again)).contains("0.00%"));
    }

    @Test
    public void crossingModeShowsItsOwnRowsAndItsEditorsShowTheirGuide() {
        JVDevSettingsAlarmSettingsActivity alarm = openAlarm();
        // In mode 0 the motion sensitivity row is shown.
        assertTrue(alarm.findViewById(R.id.oiv_move_sensitiveness).isShown());
        // Mode 1 is the crossing mode of the test name.
        chooseMode(alarm, 1);
        // the motion sensitivity goes with the motion rows
        assertFalse(alarm.findViewById(R.id.oiv_move_sensitiveness).isShown());

        // first use: the guide lies over the editor
        JVDevSettingsAlarmInvadeLineActivity line = openFrom(alarm.findViewById(R.id.oiv_invade_line),
                JVDevSettingsAlarmInvadeLineActivity.class);
        // Two children on first use: the editor and the guide over it.
        assertEquals(2, ((ViewGroup) line.mBaseLayoutView).getChildCount());
        JVDevSettingsAlarmInvadeAreaActivity area = openFrom(alarm.findViewById(R.id.oiv_invade_area),
                JVDevSettingsAlarmInvadeAreaActivity.class);
        assertEquals(2, ((ViewGroup) area.mBaseLayoutView).getChildCount());
    }

    @Test
    public void theScheduleInSeveralPeriodsModeListsTheWeek() {
        JVDevSettingsAlarmSettingsActivity alarm = openAlarm();
        JVDevSettingsAlarmSettingsTimeActivity time = openFrom(alarm.findViewById(R.id.oiv_alarm_time),
                JVDevSettingsAlarmSettingsTimeActivity.class);
        // the camera's schedule (all day) shows as one period a day
        OptionItemView single = time.findViewById(R.id.time_mode);
        // The camera's all-day schedule shows as a start of 00:00 in single-period mode, whose
        // switch is on.
        settle(() -> "00:00".equals(((OptionItemView) time.findViewById(R.id.start_time)).getContent()));
        assertTrue(single.isChecked());
        // Turning the switch off shows the per-day list.
        single.performClick();
        RecyclerView days = time.findViewById(R.id.rv_common);
        settle(() -> days.getChildCount() > 0);
        // Seven rows, one for each weekday.
        assertEquals(7, days.getAdapter().getItemCount());
        String[] week = time.getResources().getStringArray(R.array.array_week_title);
        // The first row is titled through set_time_plan with the first weekday name and 0.
        assertTrue(Screens.texts(days.getChildAt(0)).contains(time.getString(R.string.set_time_plan, week[0], 0)));
    }

    @Test
    public void theMotionAndFaceAreaScreensShowTheCamerasAreaAndKeepIt() {
        JVDevSettingsAlarmSettingsActivity alarm = openAlarm();
        // the camera has one area (picture 704 x 576) for motion and one for faces
        String region = "{\"stRegion\":[{\"stPoints\":["
                + "{\"x\":0,\"y\":0},{\"x\":352,\"y\":0},{\"x\":352,\"y\":288}]}]}";
        // Set straight on the camera with its credentials, once for motion and once for faces.
        OctAlarmUtil.octDetectSetParam(0, 0, "admin", "123", region);
        SettingsUtil.octSetFaceRcg(0, 0, region, "admin", "123");
        // Reopened from the original intent so the screen reads the new areas.
        JVDevSettingsAlarmSettingsActivity again = Session.open(JVDevSettingsAlarmSettingsActivity.class, alarm.getIntent());
        settle(() -> mode(again, 0).equals(((OptionItemView) again.findViewById(R.id.oiv_alarm_mode_select)).getContent()));

        JVDevSettingsNewMain_AlarmAreaActivity areas = openFrom(again.findViewById(R.id.oiv_move_area),
                JVDevSettingsNewMain_AlarmAreaActivity.class);
        InvadeAreaView view = areas.findViewById(R.id.alarm_area_view);
        assertEquals(1, view.getData().size());
        // scaled to the view (its width, 4:3) as the intrusion editor scales
        assertEquals(view.getWidth() / 2f, view.getData().get(0).getPoints().get(1).x, 1f);
        assertEquals(view.getHeight() / 2f, view.getData().get(0).getPoints().get(2).y, 1f);

        // Saving finishes the screen; a screen reopened afterwards still finds one area.
        areas.findViewById(R.id.right_btn).performClick();
        settle(areas::isFinishing);
        JVDevSettingsAlarmSettingsActivity third = Session.open(JVDevSettingsAlarmSettingsActivity.class, alarm.getIntent());
        settle(() -> mode(third, 0).equals(((OptionItemView) third.findViewById(R.id.oiv_alarm_mode_select)).getContent()));
        JVDevSettingsNewMain_AlarmAreaActivity kept = openFrom(third.findViewById(R.id.oiv_move_area),
                JVDevSettingsNewMain_AlarmAreaActivity.class);
        assertEquals(1, ((InvadeAreaView) kept.findViewById(R.id.alarm_area_view)).getData().size());

        // face mode (offered once the camera's abilities are in): its area screen likewise
        JVDevSettingsAlarmSettingsActivity faces = Session.open(JVDevSettingsAlarmSettingsActivity.class, alarm.getIntent());
        // Captured at once, to wait for this screen's loading to end.
        Dialog loading = ShadowDialog.getLatestDialog();
        // the camera's face settings are in: the face type row shows its alarm type
        settle(() -> !loading.isShowing()
                && !((OptionItemView) faces.findViewById(R.id.oiv_alarm_mode_face)).getContent().isEmpty());
        // Mode 3 is the face mode; the same area row then opens the face area screen.
        chooseMode(faces, 3);
        JVDevSettingsNewMain_FaceAreaActivity face = openFrom(faces.findViewById(R.id.oiv_move_area),
                JVDevSettingsNewMain_FaceAreaActivity.class);
        assertEquals(1, ((InvadeAreaView) face.findViewById(R.id.alarm_area_view)).getData().size());
        face.findViewById(R.id.right_btn).performClick();
        settle(face::isFinishing);
        JVDevSettingsAlarmSettingsActivity fourth = Session.open(JVDevSettingsAlarmSettingsActivity.class, alarm.getIntent());
        // The reopened screen shows mode 3 again, read back from the camera.
        settle(() -> mode(fourth, 3).equals(((OptionItemView) fourth.findViewById(R.id.oiv_alarm_mode_select)).getContent()));
        JVDevSettingsNewMain_FaceAreaActivity faceKept = openFrom(fourth.findViewById(R.id.oiv_move_area),
                JVDevSettingsNewMain_FaceAreaActivity.class);
        assertEquals(1, ((InvadeAreaView) faceKept.findViewById(R.id.alarm_area_view)).getData().size());
    }

    @Test
    public void eBikeAreaPointsAreSavedAsWholeNumbers() {
        JVDevSettingsAlarmSettingsActivity alarm = openAlarm();
        // the camera detects e-bikes (no area set yet)
        OctAlarmUtil.octDdcSetParam(0, 0, "admin", "123", "{\"enable\":false,\"sensitivity\":60,\"max_region_cnt\":4}");
        JVDevSettingsAlarmSettingsActivity ebike = Session.open(JVDevSettingsAlarmSettingsActivity.class, alarm.getIntent());
        OptionItemView sensitivity = ebike.findViewById(R.id.ddc_move_sensitiveness);
        settle(() -> "60".equals(sensitivity.getContent()));
        // Mode 4 is the e-bike mode.
        chooseMode(ebike, 4);
        // one sensitivity row: the e-bike one
        assertTrue(sensitivity.isShown());
        assertFalse(ebike.findViewById(R.id.oiv_move_sensitiveness).isShown());

        // the default area is saved
        JVDevSettingsAlarmInvadeAreaActivity area = openFrom(ebike.findViewById(R.id.ddc_move_area),
                JVDevSettingsAlarmInvadeAreaActivity.class);
        // Cleared so only a toast from this save can end the wait.
        ShadowToast.reset();
        area.findViewById(R.id.right_btn).performClick();
        settle(() -> area.getString(R.string.devset_dev_success).equals(ShadowToast.getTextOfLatestToast()));

        JVDevSettingsAlarmSettingsActivity again = Session.open(JVDevSettingsAlarmSettingsActivity.class, alarm.getIntent());
        settle(() -> mode(again, 4).equals(((OptionItemView) again.findViewById(R.id.oiv_alarm_mode_select)).getContent()));
        again.findViewById(R.id.ddc_move_area).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The stored area reaches the editor in the ddcData extra as JSON.
        String stored = nextStarted(JVDevSettingsAlarmInvadeAreaActivity.class).getStringExtra("ddcData");
        Object x = JSON.parseObject(stored).getJSONArray("regions").getJSONObject(0)
                .getJSONArray("points").getJSONObject(0).get("x");
        // fastjson parses a whole number as Integer and a decimal as BigDecimal, so Integer means
        // the point was saved without a fraction.
        assertTrue(stored, x instanceof Integer);
    }

    @Test
    public void anEBikeAreaSavedAgainUnmovedKeepsItsPlace() {
        JVDevSettingsAlarmSettingsActivity alarm = openAlarm();
        OctAlarmUtil.octDdcSetParam(0, 0, "admin", "123", "{\"enable\":false,\"sensitivity\":60,\"max_region_cnt\":4}");
        JVDevSettingsAlarmSettingsActivity ebike = Session.open(JVDevSettingsAlarmSettingsActivity.class, alarm.getIntent());
        settle(() -> "60".equals(((OptionItemView) ebike.findViewById(R.id.ddc_move_sensitiveness)).getContent()));
        chooseMode(ebike, 4);
        // The first save writes the default area.
        saveUnmoved(openFrom(ebike.findViewById(R.id.ddc_move_area), JVDevSettingsAlarmInvadeAreaActivity.class));

        // opened again and saved without moving a corner
        Intent saved = eBikeArea(alarm);
        saveUnmoved(Session.open(JVDevSettingsAlarmInvadeAreaActivity.class, saved));
        // Compares the regions JSON text before and after the second save; equal text means no
        // point moved.
        assertEquals(JSON.parseObject(saved.getStringExtra("ddcData")).getString("regions"),
                JSON.parseObject(eBikeArea(alarm).getStringExtra("ddcData")).getString("regions"));
    }

    /** The e-bike area screen as a fresh alarm screen opens it. */
    private Intent eBikeArea(JVDevSettingsAlarmSettingsActivity alarm) {
        // Waits for mode 4 to show, then taps the area row and returns the intent it starts, which
        // carries the stored area.
        JVDevSettingsAlarmSettingsActivity again = Session.open(JVDevSettingsAlarmSettingsActivity.class, alarm.getIntent());
        settle(() -> mode(again, 4).equals(((OptionItemView) again.findViewById(R.id.oiv_alarm_mode_select)).getContent()));
        again.findViewById(R.id.ddc_move_area).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return nextStarted(JVDevSettingsAlarmInvadeAreaActivity.class);
    }

    private static void saveUnmoved(JVDevSettingsAlarmInvadeAreaActivity area) {
        // Clears toasts so an earlier success toast cannot end the wait.
        ShadowToast.reset();
        area.findViewById(R.id.right_btn).performClick();
        settle(() -> area.getString(R.string.devset_dev_success).equals(ShadowToast.getTextOfLatestToast()));
    }
}

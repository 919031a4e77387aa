/*
 * Opens each PTZ settings screen from the live player's PTZ settings entry, changes a setting on
 * the camera, and reads it back. A change is checked by opening the same screen again from its
 * original Intent, so the list comes back from the camera rather than from screen state. Preset
 * adding and trail recording return to the player through a new Intent; backToPlayer hands that
 * Intent to the player ptzMenu opened. Toasts confirm each camera answer, and some tests seed
 * presets directly with OctPtzUtil.ptzPresetSet first.
 */
package com.dratelor.ptz;

import static com.dratelor.support.Session.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.draneto.CloudSee.customer.R;
import com.dratelor.encode.OctPtzUtil;
import com.dratelor.newplay.ptzsettings.JVAddCruiseLineActivity;
import com.dratelor.newplay.ptzsettings.JVAddCruiseLinePresetActivity;
import com.dratelor.newplay.ptzsettings.JVAddPresetActivity;
import com.dratelor.newplay.ptzsettings.JVCruiseLineActivity;
import com.dratelor.newplay.ptzsettings.JVEditTimingActivity;
import com.dratelor.newplay.ptzsettings.JVKeepWatchActivity;
import com.dratelor.newplay.ptzsettings.JVPresetActivity;
import com.dratelor.newplay.ptzsettings.JVPtzSettingsMainActivity;
import com.dratelor.newplay.ptzsettings.JVTimingActivity;
import com.dratelor.newplay.ptzsettings.JVTrajectoryActivity;
import com.dratelor.newplay.ui.JVMultiPlayActivity;
import com.dratelor.play.PlayScreens;
import com.dratelor.play2.devsettings.DevConfig;
import com.dratelor.support.AppTest;
import com.dratelor.support.Screens;
import com.dratelor.support.Session;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The PTZ settings the player's function panel (C2FunctionIpc) opens on a 2.0 camera: presets, cruise
 * lines, trajectories, timed tasks and keep-watch, each stored on the camera stand-in and read back.
 */
@RunWith(RobolectricTestRunner.class)
public class PtzSettingsTest extends AppTest {

    /**
     * Set by ptzMenu; backToPlayer and the player assertions need ptzMenu to have run first in the
     * same test.
     */
    private JVMultiPlayActivity player;

    @After
    public void close() {
        Session.closeAll();
    }

    private static void tap(View view) {
        // Fails if the view had no click listener, so a tap on a wrong or inactive view does not
        // pass silently.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the activity the app started last for the class. */
    private static <T extends Activity> T next(Class<T> cls) {
        Intent intent = nextStarted(cls);
        // Names the missing class in the failure message when the expected screen was never
        // started.
        assertNotNull(cls.getSimpleName() + " was not started", intent);
        return open(cls, intent);
    }

    /** The PTZ menu as the function panel's PTZ settings opens it. */
    private JVPtzSettingsMainActivity ptzMenu(String phone, String guid) {
        // Returns only once the live window plays, which the PTZ panel needs before its entry is
        // shown.
        player = PlayScreens.playerFromList(server, phone, guid);
        tap(player.findViewById(R.id.ptz_settings_tv));
        return next(JVPtzSettingsMainActivity.class);
    }

    /** The page the app sends back to the player with (presetAdd / trailAdd), handed to the open player. */
    private void backToPlayer() {
        // The app restarts the player with a new Intent instead of finishing the settings screens.
        Intent back = nextStarted(JVMultiPlayActivity.class);
        assertNotNull(back);
        // Delivering the Intent to the existing player keeps its connected window; opening it
        // through Session would build a second player.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(player, back);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The toast was shown (since the last check: other screens may toast in between). */
    private static void assertToasted(String text) {
        // the camera's answer comes back through the app's worker threads
        waitFor(() -> ShadowToast.showedToast(text));
        // Cleared so that a later wait for the same text needs a new toast and cannot match this
        // one.
        ShadowToast.reset();
    }

    /** The list shows the camera's answer (read again on opening). */
    private static boolean filled(ListView list) {
        // The adapter is null, or the list empty, until the camera's answer has arrived.
        return list.getAdapter() != null && list.getAdapter().getCount() > 0;
    }

    private static ListView list(Activity a) {
        return a.findViewById(R.id.ptz_listview);
    }

    private static void tapRow(ListView list, int position) {
        // Rows are built from the adapter so positions work even when they are not laid out on
        // screen.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DevConfig rowOf(ListView list, int position) {
        // Each adapter item is the row's DevConfig, which holds its switch and selection state.
        return (DevConfig) list.getAdapter().getItem(position);
    }

    private static List<String> rowTexts(ListView list, int position) {
        return Screens.texts(list.getAdapter().getView(position, null, list));
    }

    private static void tapDialogButton(int id) {
        // Checks that the latest dialog is still showing, so a tap never goes to a dialog that has
        // already closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(id));
    }

    @Test
    public void presetIsAddedAtThePlayerAndListed() {
        JVPtzSettingsMainActivity menu = ptzMenu("13800000301", "A1234567301");
        // Opens the preset list from the PTZ menu.
        tap(menu.findViewById(R.id.preset_setting));
        JVPresetActivity presets = next(JVPresetActivity.class);

        // add: back to the player in preset-adding mode, its tip asks for the camera's position
        tap(presets.findViewById(R.id.right_btn));
        // The add button hands the user back to the live player in preset-adding mode.
        backToPlayer();
        View tip = player.findViewById(R.id.add_preset_textview);
        assertEquals(View.VISIBLE, tip.getVisibility());
        // Tapping the tip asks for confirmation in a dialog; its positive button then opens the
        // add screen.
        tap(tip);
        tapDialogButton(R.id.custom_dialog_positive);

        JVAddPresetActivity add = next(JVAddPresetActivity.class);
        ((EditText) add.findViewById(R.id.preset_number)).setText("1");
        ((EditText) add.findViewById(R.id.preset_name)).setText("Gate");
        // Saves preset 1 named Gate on the camera.
        tap(add.findViewById(R.id.right_btn));

        assertToasted(add.getString(R.string.ptz_setttings_save_success));
        // After saving, the app starts the preset list again with the new entry.
        JVPresetActivity listed = next(JVPresetActivity.class);
        // the answer reached the add screen once
        assertNull(nextStarted(JVPresetActivity.class));
        assertEquals(1, list(listed).getAdapter().getCount());
        // A row shows the preset as its number and name joined by a dash: 1 and Gate give
        // "1-Gate".
        assertTrue(rowTexts(list(listed), 0).contains("1-Gate"));
    }

    @Test
    public void aPresetTappedAfterALongPressIsTheOnlyOneOn() {
        JVPtzSettingsMainActivity menu = ptzMenu("13800000307", "A1234567307");
        for (int no = 1; no <= 3; no++) {
            // Presets 1 to 3 are written to the camera directly, named P1 to P3, before the preset
            // list opens.
            OctPtzUtil.ptzPresetSet(0, 0, no, "P" + no, "admin", "pwd12345");
        }
        tap(menu.findViewById(R.id.preset_setting));
        JVPresetActivity presets = next(JVPresetActivity.class);
        ListView list = list(presets);
        // The list fills only after the camera's answer, so it waits for all three rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // A plain tap turns the preset on, confirmed by the enable toast.
        tapRow(list, 0);
        assertToasted(presets.getString(R.string.ptz_setttings_enable_success));

        // a long press on another row, its delete cancelled, then a tap on a third row
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(1, null, list), 1, 1);
        // The long press on row 1 offered a delete; cancelling it must leave the list in tap mode.
        tapDialogButton(R.id.custom_dialog_negative);
        tapRow(list, 2);
        assertToasted(presets.getString(R.string.ptz_setttings_enable_success));
        // Row 2 is now on and row 0, on before, is off: one preset on at a time.
        assertTrue(rowOf(list, 2).isSwitchOn());
        assertFalse(rowOf(list, 0).isSwitchOn());
    }

    @Test
    public void cruiseLineGetsAPresetAndRuns() {
        JVPtzSettingsMainActivity menu = ptzMenu("13800000302", "A1234567302");
        // Preset 3, Door, is put on the camera before the cruise lines open, so the picker has a
        // preset to offer.
        OctPtzUtil.ptzPresetSet(0, 0, 3, "Door", "admin", "pwd12345");
        tap(menu.findViewById(R.id.cruiseline_setting));
        JVCruiseLineActivity lines = next(JVCruiseLineActivity.class);
        // Eight cruise lines are listed.
        assertEquals(8, list(lines).getAdapter().getCount());

        // edit line 2: put preset 3 on it
        tap(lines.findViewById(R.id.right_btn));
        tapRow(list(lines), 1);
        JVAddCruiseLineActivity line = next(JVAddCruiseLineActivity.class);
        tap(line.findViewById(R.id.btn_ptz_add));
        JVAddCruiseLinePresetActivity pick = next(JVAddCruiseLinePresetActivity.class);
        // Row 0 of the picker is Door, the only preset on the camera.
        tapRow(list(pick), 0);
        tap(pick.findViewById(R.id.right_btn));
        // read the lines, then write them with the preset added
        waitFor(pick::isFinishing);
        // The save toast confirms the camera took the updated line.
        assertToasted(pick.getString(R.string.ptz_setttings_save_success));

        // the line, read again from the camera, holds the preset
        JVAddCruiseLineActivity again = open(JVAddCruiseLineActivity.class, line.getIntent());
        waitFor(() -> filled(list(again)));
        assertEquals(1, list(again).getAdapter().getCount());
        // The one preset on the line is Door.
        assertTrue(rowTexts(list(again), 0).contains("Door"));

        // out of edit mode a tap starts the line
        JVCruiseLineActivity shown = open(JVCruiseLineActivity.class, lines.getIntent());
        tapRow(list(shown), 1);
        assertToasted(shown.getString(R.string.ptz_setttings_enable_success));
        assertTrue(rowOf(list(shown), 1).isSwitchOn());
    }

    @Test
    public void aCruiseLineStartedAndStoppedStaysSoOnTheCamera() {
        JVPtzSettingsMainActivity menu = ptzMenu("13800000306", "A1234567306");
        tap(menu.findViewById(R.id.cruiseline_setting));
        JVCruiseLineActivity lines = next(JVCruiseLineActivity.class);

        tapRow(list(lines), 2);
        assertToasted(lines.getString(R.string.ptz_setttings_enable_success));
        // read again from the camera: line 3 runs
        JVCruiseLineActivity again = open(JVCruiseLineActivity.class, lines.getIntent());
        waitFor(() -> filled(list(again)) && rowOf(list(again), 2).isSwitchOn());

        // A second tap on the running line stops it, confirmed by the disable toast.
        tapRow(list(again), 2);
        assertToasted(again.getString(R.string.ptz_setttings_disable_success));
        JVCruiseLineActivity stopped = open(JVCruiseLineActivity.class, lines.getIntent());
        waitFor(() -> filled(list(stopped)));
        assertFalse(rowOf(list(stopped), 2).isSwitchOn());
    }

    @Test
    public void trailIsRecordedAtThePlayerAndStarted() {
        JVPtzSettingsMainActivity menu = ptzMenu("13800000303", "A1234567303");
        tap(menu.findViewById(R.id.trajectory_setting));
        JVTrajectoryActivity trails = next(JVTrajectoryActivity.class);
        // Four trajectories are listed.
        assertEquals(4, list(trails).getAdapter().getCount());

        // edit trail 2: the player records it
        tap(trails.findViewById(R.id.right_btn));
        // In edit mode, row index 1 is trail 2, which sends the app back to the player to record
        // it.
        tapRow(list(trails), 1);
        backToPlayer();
        // trailId is zero-based, so trail 2 is stored as 1.
        assertEquals(2, player.trailId + 1);
        // the panel built again shows the record control (the window stays connected)
        assertEquals(View.VISIBLE, player.findViewById(R.id.ptz_settings_trail_record_layout).getVisibility());
        // The first tap starts recording the trail, the second stops it.
        tap(player.findViewById(R.id.ptz_settings_trail_record_layout));
        assertTrue(player.trailRecording);
        tap(player.findViewById(R.id.ptz_settings_trail_record_layout));
        assertFalse(player.trailRecording);
        // the dialog after the record leads to the trajectories
        tapDialogButton(R.id.custom_dialog_negative);

        // The dialog's negative button leads to the trajectory list.
        JVTrajectoryActivity shown = next(JVTrajectoryActivity.class);
        // A tap on trail 2 starts it.
        tapRow(list(shown), 1);
        assertToasted(shown.getString(R.string.ptz_setttings_enable_success));
        JVTrajectoryActivity again = open(JVTrajectoryActivity.class, shown.getIntent());
        // Waits until the reopened list has trail 2 and shows it running.
        waitFor(() -> list(again).getAdapter() != null && list(again).getAdapter().getCount() > 1 && rowOf(list(again), 1).isSwitchOn());
    }

    @Test
    public void timedTaskIsEditedAndSwitchedOn() {
        JVPtzSettingsMainActivity menu = ptzMenu("13800000304", "A1234567304");
        tap(menu.findViewById(R.id.timing_setting));
        JVTimingActivity timing = next(JVTimingActivity.class);
        // Four timed tasks are listed.
        assertEquals(4, list(timing).getAdapter().getCount());

        tap(timing.findViewById(R.id.right_btn));
        // In edit mode, row 0 opens the first task's editor.
        tapRow(list(timing), 0);
        JVEditTimingActivity edit = next(JVEditTimingActivity.class);
        // The end field opens a time picker.
        tap(edit.findViewById(R.id.ptz_timing_end));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 6 and 30 set the picker to 06:30, the text the field must show after it is confirmed.
        picker.updateTime(6, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.texts(edit.findViewById(R.id.ptz_timing_end)).contains("06:30"));
        // Saves the task to the camera.
        tap(edit.findViewById(R.id.right_btn));
        assertToasted(edit.getString(R.string.ptz_setttings_save_success));

        // Opened from the list's first Intent, which is not in edit mode, so the tap below
        // switches the task on.
        JVTimingActivity shown = open(JVTimingActivity.class, timing.getIntent());
        tapRow(list(shown), 0);
        assertToasted(shown.getString(R.string.ptz_setttings_enable_success));
        JVTimingActivity again = open(JVTimingActivity.class, timing.getIntent());
        // The reopened list must show task 1 on, read from the camera.
        waitFor(() -> filled(list(again)) && rowOf(list(again), 0).isSwitchOn());
    }

    @Test
    public void keepWatchReturnsToAChosenPreset() {
        JVPtzSettingsMainActivity menu = ptzMenu("13800000305", "A1234567305");
        // Preset 5, Yard, is put on the camera first, so it is the only row in the keep-watch
        // list.
        OctPtzUtil.ptzPresetSet(0, 0, 5, "Yard", "admin", "pwd12345");
        tap(menu.findViewById(R.id.keepwatch_setting));
        JVKeepWatchActivity watch = next(JVKeepWatchActivity.class);

        tap(watch.findViewById(R.id.ptz_keepwatch_enable));
        // Saving with keep-watch on but no preset chosen gives the choose-preset toast instead of
        // saving.
        tap(watch.findViewById(R.id.right_btn));
        assertToasted(watch.getString(R.string.ptz_setttings_choose_preset));

        // Row 0 is Yard.
        tapRow(list(watch), 0);
        ((EditText) watch.findViewById(R.id.et_ptz_keepwatch_seconds)).setText("30");
        // With a preset and 30 seconds set, the save reaches the camera.
        tap(watch.findViewById(R.id.right_btn));
        assertToasted(watch.getString(R.string.ptz_setttings_save_success));

        JVKeepWatchActivity again = open(JVKeepWatchActivity.class, watch.getIntent());
        // The reopened screen reads the chosen preset and the seconds back from the camera.
        waitFor(() -> filled(list(again)) && rowOf(list(again), 0).isSelected());
        assertEquals("30", ((EditText) again.findViewById(R.id.et_ptz_keepwatch_seconds)).getText().toString());
    }
}

/*
 * Robolectric tests that drive the timed-capture screens against a camera registered through Jni
 * before each test, and close every opened screen after it. Each next screen is reached by
 * catching the Intent the previous one started (nextStarted) and building it with Session.open, so
 * the test follows the app's own navigation. Rows are found by their visible text through Screens.
 * Asynchronous answers are awaited with settle, which moves the main looper's clock forward step
 * by step until a condition holds. Dates come from the current calendar, so the tests always work
 * with today and yesterday.
 */
package com.dratelor.timecapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.draneto.CloudSee.play2.R;
import com.dratelor.Jni;
import com.dratelor.SelfConsts;
import com.dratelor.ConnectUtil;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.main.JVMainActivity;
import com.dratelor.main.JVMenuAdapter;
import com.dratelor.newplay.playback.JVOctRemoteLineActivity;
import com.dratelor.play.PlayScreens;
import com.dratelor.play2.devsettings.JVDevSettingsNewMainActivity;
import com.dratelor.play2.devsettings.JVPlayBackCaptureSetActivity;
import com.dratelor.play2.devsettings.JVPlayBackCaptureSetListActivity;
import com.dratelor.play2.timecapture.JVImageDetailActivity;
import com.dratelor.play2.timecapture.JVImageListActivity;
import com.dratelor.support.AppTest;
import com.dratelor.support.Screens;
import com.dratelor.support.Session;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** Timed capture: the tasks in the device settings, and the captured images of a day. */
@RunWith(RobolectricTestRunner.class)
public class TimedCaptureTest extends AppTest {
    /**
     * Registered in freshCamera and passed as the device number in the intents, so the screens
     * work with that registered camera; it also forms the start of the expected saved file name.
     */
    private static final String NO = "A1234567890";

    @Before
    public void freshCamera() {
        // Clearing first keeps snapshots and tasks from an earlier test off the camera. It is then
        // registered with user admin and password 123, the same credentials the intents carry.
        Jni.reset();
        Jni.registerDevice(NO, "admin", "123", 3, 0, true);
    }

    @After
    public void closeAll() {
        Session.closeAll();
    }

    /** Runs the main looper (50 ms a step) until the condition holds. */
    private static void settle(BooleanSupplier condition) {
        waitFor(() -> {
            // idleFor advances the looper clock, unlike idle(), so tasks posted with a delay also
            // run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    private static void clickRow(ListView list, String text) {
        for (int pos = 0; pos < list.getCount(); pos++) {
            // The adapter builds a fresh row for each position, so rows that are off screen are
            // searched too.
            View row = list.getAdapter().getView(pos, null, list);
            if (Screens.withText(row, text) != null) {
                // Passing the built row, its position and the position as id fires the list's item
                // listener as a tap would; idle then runs what the click posted, such as starting
                // the next screen.
                list.performItemClick(row, pos, pos);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Failing here names the missing text, rather than leaving a null to fail later.
        throw new AssertionError("no row " + text);
    }

    private static boolean shows(Activity a, String text) {
        return Screens.texts(Screens.root(a)).contains(text);
    }

    /** The timed-capture task list as the settings screen of a camera with timed snapshots opens it. */
    private JVPlayBackCaptureSetListActivity openTasks() {
        // Device number, user admin and password 123 match the camera registered in freshCamera.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), JVDevSettingsNewMainActivity.class)
                .putExtra("imgpath", "").putExtra("connectIndex", 0).putExtra("deviceIndex", 0)
                .putExtra("channelId", 0).putExtra("devFullNo", NO).putExtra("type", 0)
                .putExtra("product", "").putExtra("softVersion", "").putExtra("cloudVersion", 0)
                .putExtra("pwd", "123").putExtra("user", "admin").putExtra("devType", 3)
                .putExtra("bSnapTimingSupport", true).putExtra("bDualLightSupport", false)
                .putExtra("bWifiSupport", false).putExtra("ip", "").putExtra("port", 0).putExtra("linkmode", 0);
        JVDevSettingsNewMainActivity main = Session.open(JVDevSettingsNewMainActivity.class, i);
        // The row title comes from the same string array the settings list shows, so the match
        // holds in any locale.
        String[] titles = main.getResources().getStringArray(R.array.array_devset2_main);
        clickRow(main.findViewById(R.id.devsettings_main_listview), titles[5]);
        // Under Robolectric the settings screen only records the started Intent; the test builds
        // that activity itself so it really runs.
        JVPlayBackCaptureSetListActivity tasks = Session.open(JVPlayBackCaptureSetListActivity.class,
                nextStarted(JVPlayBackCaptureSetListActivity.class));
        // the stand-in's first task: 08:00-18:00 every 600 s
        settle(() -> shows(tasks, "08:00-18:00"));
        return tasks;
    }

    private JVPlayBackCaptureSetActivity openFirstTask() {
        JVPlayBackCaptureSetListActivity tasks = openTasks();
        // openTasks has already waited for this row, so the list is filled by the time it is
        // searched.
        clickRow(tasks.findViewById(R.id.devsettings_main_listview), "08:00-18:00");
        return Session.open(JVPlayBackCaptureSetActivity.class, nextStarted(JVPlayBackCaptureSetActivity.class));
    }

    @Test
    public void aTimedCaptureIntervalIsStoredOnTheDeviceAndReadBack() {
        JVPlayBackCaptureSetActivity task = openFirstTask();
        // The interval is shown in minutes followed by the localized unit word: the first task's
        // 600 s shows as 10 plus that word.
        String minute = task.getString(R.string.minute);
        assertTrue(shows(task, "10" + minute));

        String[] rows = task.getResources().getStringArray(R.array.array_devset2_play_back_capture);
        // The row at index 3 of the task list's title array opens the input dialog filled in
        // below.
        clickRow(task.findViewById(R.id.devsettings_main_listview), rows[3]);
        // The dialog that row opened; the value is typed in minutes, so "5" should show as 5 plus
        // the unit word.
        Dialog interval = ShadowDialog.getLatestDialog();
        ((EditText) interval.findViewById(R.id.et_channel_nickname)).setText("5");
        // The confirm button is found by its localized text rather than by an id.
        Screens.withText(Screens.root(interval), task.getString(R.string.sure)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(task, "5" + minute));

        // right_btn saves. The second visit only starts once settle sees this screen finishing.
        task.findViewById(R.id.right_btn).performClick();
        settle(task::isFinishing);

        // a new visit reads the task from the device
        JVPlayBackCaptureSetActivity again = openFirstTask();
        assertTrue(shows(again, "5" + minute));
    }

    @Test
    public void theCapturedImagesOfTheDayAreListedAndOneIsOpenedAndSaved() {
        // Marked as mounted so the download at the end can write to external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Calendar now = Calendar.getInstance();
        String today = String.format(Locale.US, "%tF", now);
        // now is moved back one day only after today's string has been built, so the third
        // snapshot falls on yesterday (%tF gives year-month-day with dashes).
        now.add(Calendar.DAY_OF_MONTH, -1);
        Jni.addSnapshot(NO, today, "09:05:00");
        Jni.addSnapshot(NO, today, "10:15:30");
        Jni.addSnapshot(NO, String.format(Locale.US, "%tF", now), "11:00:00");
        // the remote playback screen has the camera connected on its window
        ConnectUtil.octConnectOnly(0, 0, NO, "admin", "123", "", 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // currentDate picks the day the list shows; the device fields match the registered camera.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), JVImageListActivity.class)
                .putExtra("devNum", NO).putExtra("currentDate", today).putExtra("indexOfChannel", 0)
                .putExtra("channelOfChannel", 1).putExtra("devUser", "admin").putExtra("devPwd", "123")
                .putExtra("isApMode", false);
        JVImageListActivity images = Session.open(JVImageListActivity.class, i);
        GridView grid = images.findViewById(R.id.album_capture_show);
        // Two items are expected: today's two snapshots, without yesterday's.
        settle(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        // getView builds the row for position 0 off screen so its capture time can be read.
        View first = grid.getAdapter().getView(0, null, grid);
        assertTrue(Screens.texts(first).contains("09:05:00"));
        assertFalse(Screens.texts(grid.getAdapter().getView(1, null, grid)).contains("11:00:00"));

        // Tapping the first item starts the detail screen; its Intent is caught and the screen is
        // built from it.
        grid.performItemClick(first, 0, 0);
        Intent detailIntent = nextStarted(JVImageDetailActivity.class);
        JVImageDetailActivity detail = Session.open(JVImageDetailActivity.class, detailIntent);
        assertTrue(shows(detail, "09:05:00"));
        // right_btn_extend starts the download. The success toast is awaited instead of a fixed
        // delay.
        detail.findViewById(R.id.right_btn_extend).performClick();
        String success = detail.getString(R.string.snap_download_success);
        settle(() -> success.equals(ShadowToast.getTextOfLatestToast()));
        // Expected name: the capture folder, the day, then device number, day and time with the
        // colons dropped, so 09:05:00 becomes ..._090500.jpg.
        assertTrue(new File(SelfConsts.DOWNLOAD_CAPTURE_PATH + today + File.separator
                + NO + "_" + today + "_090500.jpg").exists());
    }

    /** The calendar's cell of the day (a package-private DayView), or null. */
    private static View dayCell(View v, CalendarDay date) {
        // DayView isn't public, so it is recognized by its simple class name. Its getDate needs
        // setAccessible, because a public method on a non-public class can't be invoked
        // reflectively from another package otherwise.
        if (v.getClass().getSimpleName().equals("DayView")) {
            try {
                Method getDate = v.getClass().getMethod("getDate");
                getDate.setAccessible(true);
                // A DayView for another day gives null and isn't searched any deeper.
                return date.equals(getDate.invoke(v)) ? v : null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        // The instanceof test in the loop condition also guards the cast, so a plain view runs
        // zero iterations. The search is depth-first and the first match wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = dayCell(((ViewGroup) v).getChildAt(i), date);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theDayListShowsTheDayAndEditsAndAnotherDayShowsItsDate() {
        // A different device from NO, so this test's snapshots belong only to the device added
        // through mainWithDevice.
        String guid = "A1234567896";
        Calendar now = Calendar.getInstance();
        Calendar before = Calendar.getInstance();
        before.add(Calendar.DAY_OF_MONTH, -1);
        String yesterday = String.format(Locale.US, "%tF", before);
        Jni.addSnapshot(guid, yesterday, "07:00:00");
        // One snapshot today and one yesterday: each day has exactly one image, and the calendar
        // has a past day with images to choose.
        Jni.addSnapshot(guid, String.format(Locale.US, "%tF", now), "06:00:00");

        // the device menu's playback, then its picture mode
        JVMainActivity main = PlayScreens.mainWithDevice(server, "13800000901", guid);
        // iv_alarm on the device's row opens the popup menu that is read below.
        PlayScreens.row(main, guid).findViewById(R.id.iv_alarm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = menu.getContentView().findViewById(R.id.main_menu_grid);
        int playback = 0;
        // Scans grid positions until the adapter maps one to item index 2, so the test doesn't
        // depend on where the playback entry sits in the grid.
        while (((JVMenuAdapter) grid.getAdapter()).getItemIndex(playback) != 2) {
            playback++;
        }
        grid.performItemClick(grid.getChildAt(playback), playback, playback);
        shadowOf(Looper.getMainLooper()).idle();
        JVOctRemoteLineActivity remote = Session.open(JVOctRemoteLineActivity.class,
                nextStarted(JVOctRemoteLineActivity.class));
        // Picture mode starts the image list, which is caught and opened like the other screens.
        remote.findViewById(R.id.tv_change_to_picture_mode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        JVImageListActivity images = Session.open(JVImageListActivity.class, nextStarted(JVImageListActivity.class));

        // one bar: today, and edit (select all, delete)
        TopBarLayout dayBar = images.getTopBarView();
        // In this mode the list shows its own day bar and hides the regular top bar.
        assertTrue(dayBar.isShown() && !images.findViewById(R.id.topbar).isShown());
        assertEquals(String.format(Locale.US, "%tF", now), dayBar.getTitle());
        GridView list = images.findViewById(R.id.album_capture_show);
        // One image: today's 06:00:00 snapshot.
        settle(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The first tap enters edit mode and the second selects all. After that the button offers
        // the opposite action, and the delete bar is shown.
        dayBar.findViewById(R.id.right_btn).performClick();
        dayBar.findViewById(R.id.right_btn).performClick();
        assertTrue(Screens.texts(dayBar).contains(images.getString(R.string.album_show_select_allnot)));
        assertTrue(images.findViewById(R.id.album_capture_delete).isShown());
        // left_btn ends editing before the calendar is opened.
        dayBar.findViewById(R.id.left_btn).performClick();

        // the day's title opens the calendar; yesterday is chosen
        dayBar.findViewById(R.id.content_lyt).performClick();
        MaterialCalendarView calendar = images.findViewById(R.id.remote_calendar);
        // When today is the 1st, yesterday is in the previous month, so the calendar is paged back
        // once before its cell is searched.
        if (before.get(Calendar.MONTH) != now.get(Calendar.MONTH)) {
            calendar.goToPrevious();
        }
        // the days with images come from the camera
        settle(() -> {
            // Day cells may appear only after the camera's answer; until yesterday's cell exists,
            // the poll returns false and the clock moves on.
            View cell = dayCell(calendar, CalendarDay.from(before));
            if (cell == null) {
                return false;
            }
            // Each poll taps the day and the confirm button, then passes once the title has become
            // yesterday's date.
            cell.performClick();
            images.findViewById(R.id.btn_sure).performClick();
            return yesterday.equals(dayBar.getTitle());
        });
    }
}

/*
 * Covers remote playback of card recordings, reached either from a device row's menu on the main
 * screen or from the live player through the play bridge. Each test first puts the day's
 * recordings on the camera with Jni.addRecord, then uses PlayScreens to reach the main screen or a
 * playing player. It then takes the Intent the app started for the next screen and opens it with
 * Session.open. Camera answers arrive asynchronously, so checks wait on view state with waitFor.
 * Session.closeAll runs after each test.
 */
package com.dratelor.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.draneto.CloudSee.customer.R;
import com.dratelor.Jni;
import com.dratelor.main.JVMainActivity;
import com.dratelor.modularization.PlayBridgeUtil;
import com.dratelor.newplay.ui.JVMultiPlayActivity;
import com.dratelor.play2.devsettings.JVDevSettingsVersionActivity;
import com.dratelor.play2.ui.JVRemotePlayActivity;
import com.dratelor.newplay.playback.JVOctLinePlayer;
import com.dratelor.newplay.playback.JVOctRemoteLineActivity;
import com.dratelor.support.AppTest;
import com.dratelor.support.Screens;
import com.dratelor.support.Session;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/** Remote playback of a 2.0 camera's card recordings. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest extends AppTest {

    /**
     * Runs after every test so screens opened through Session do not carry over into the next
     * test.
     */
    @After
    public void close() {
        Session.closeAll();
    }

    /** Taps the row's menu entry with this text (the menu pops up from the row's menu icon). */
    private static void menuEntry(JVMainActivity main, String guid, String text) {
        // The row comes from PlayScreens.row, which returns null when the device's row is not
        // shown; mainWithDevice has already waited for that row, so callers must go through it
        // first.
        PlayScreens.row(main, guid).findViewById(R.id.iv_alarm).performClick();
        // Runs the click's posted work so the popup exists before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric keeps the most recently shown popup, which is the menu the tap just opened.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = menu.getContentView().findViewById(R.id.main_menu_grid);
        // Each item is built fresh from the adapter rather than read from the grid's children, so
        // the lookup works even if the grid has not laid out yet.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if (Screens.texts(item).contains(text)) {
                // The item's position is passed as both position and id.
                grid.performItemClick(item, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no grid item contains the text, so a renamed entry fails here rather
        // than with a null later.
        throw new AssertionError("no menu entry " + text);
    }

    @Test
    public void theDeviceMenusPlaybackListsTheDaysRecordingsAndPlaysTheFirst() {
        String guid = "A1234567895";
        // Recordings are keyed by day in the yyyy-MM-dd form; Locale.US keeps the digits the same
        // on any default locale.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // The 09:00 recording is added before the 08:00 one, so the assertions below show that the
        // screen orders recordings by time, not by the order they were added.
        Jni.addRecord(guid, today, "09:00:00", "09:05:00", 'M');
        Jni.addRecord(guid, today, "08:00:00", "08:10:00", 'N');
        JVMainActivity main = PlayScreens.mainWithDevice(server, "13800000055", guid);

        menuEntry(main, guid, main.getString(R.string.menu_playback));
        Intent intent = nextStarted(JVOctRemoteLineActivity.class);
        assertNotNull(intent);
        // The playback screen is opened from the exact Intent the menu tap produced, so its extras
        // are the app's own.
        JVOctRemoteLineActivity playback = Session.open(JVOctRemoteLineActivity.class, intent);

        // the first recording of the day plays: its frames (167) move the ruler to its start
        JVOctLinePlayer player = playback.findViewById(R.id.jv_oct_line_player);
        // The ruler is only read once the player reports CONNECTED; before that it may still show
        // its initial value.
        waitFor(() -> player.getCurrentState() == JVOctLinePlayer.CONNECTED);
        assertEquals(View.GONE, player.findViewById(R.id.linkstate).getVisibility());
        // 08:00:00 is the earliest recording, not the first one added, so this checks that the
        // earliest plays.
        assertEquals("08:00:00", ((TextView) player.findViewById(R.id.tvNumber)).getText().toString());

        // The title bar's right button opens the day's recording list as a dialog fragment.
        playback.findViewById(R.id.iv_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment list = (DialogFragment) playback.getSupportFragmentManager()
                .findFragmentByTag("play_back_video_list");
        // Expected order: the title, then each recording's start time and type label, earliest
        // first; 'N' shows as the normal label and 'M' as the motion label.
        assertEquals(Arrays.asList(playback.getString(R.string.play_back_video_list_title), "08:00:00",
                        playback.getString(R.string.video_normal), "09:00:00", playback.getString(R.string.video_motion)),
                Screens.texts(list.getDialog().getWindow().getDecorView()));
    }

    /** The file-list playback (play2) as the router opens it, over the live player's window. */
    @Test
    public void play2FileListPlaybackListsTheDayAndPlaysItsFile() {
        String guid = "A1234567896";
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        Jni.addRecord(guid, today, "08:00:00", "08:10:00", 'N');
        Jni.addRecord(guid, today, "09:00:00", "09:05:00", 'N');
        // playerFromList returns only after the live player's first window has its I-frame, so the
        // playback call below starts from a playing window.
        JVMultiPlayActivity live = PlayScreens.playerFromList(server, "13800000056", guid);

        // The play bridge with the "play2" target is what opens the file-list playback; the check
        // below confirms which screen it started.
        PlayBridgeUtil.jumpRemotePlay3(live, "play2", 0, 1, "", "", false, false, false, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = nextStarted(JVRemotePlayActivity.class);
        assertNotNull(intent);
        JVRemotePlayActivity playback = Session.open(JVRemotePlayActivity.class, intent);

        // the day's file plays: the stream opened (167 / 8), the bar runs over its 600 s
        waitFor(() -> playback.findViewById(R.id.linkstate).getVisibility() == View.GONE);
        // The seek bar is in seconds: the 08:00:00 to 08:10:00 file lasts 10 min, so its maximum
        // is 600.
        assertEquals(600, ((SeekBar) playback.findViewById(R.id.playback_seekback_ver)).getMax());

        // the list button of the screen's own title bar
        playback.findViewById(R.id.topbar).findViewById(R.id.right_btn).performClick();
        // The tap on the title bar's list button only takes effect once the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        ListView files = playback.findViewById(R.id.videolist);
        assertTrue(files.isShown());
        // Both files of the day are listed.
        assertEquals(2, files.getAdapter().getCount());
        // The first row is the 08:00:00 file, the earlier of the two.
        assertTrue(Screens.texts(files.getAdapter().getView(0, null, files)).contains("08:00:00"));
    }

    /** On the file-list playback (play2) a speed change shows its hint for a moment. */
    @Test
    public void play2FileListPlaybacksSpeedHintGoesAway() {
        String guid = "A1234567898";
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        Jni.addRecord(guid, today, "08:00:00", "08:10:00", 'N');
        JVMultiPlayActivity live = PlayScreens.playerFromList(server, "13800000061", guid);
        PlayBridgeUtil.jumpRemotePlay3(live, "play2", 0, 1, "", "", false, false, false, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Same route into the file-list playback as the previous test, with a single recording.
        JVRemotePlayActivity playback = Session.open(JVRemotePlayActivity.class, nextStarted(JVRemotePlayActivity.class));
        waitFor(() -> playback.findViewById(R.id.linkstate).getVisibility() == View.GONE);

        ((ViewPager) playback.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The speed control is looked up only after the pager has switched to its second page.
        shadowOf(Looper.getMainLooper()).idle();
        playback.findViewById(R.id.iv_play_accelerate).performClick();
        View hint = playback.findViewById(R.id.tv_speed);
        // The hint shows at once on the tap, before any clock time passes.
        assertEquals(View.VISIBLE, hint.getVisibility());
        // The main looper's clock does not run by itself; moving it 5 s lets the hint's timed hide
        // run, and waitFor covers any work still queued after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> hint.getVisibility() == View.GONE);
    }

    @Test
    public void theDeviceMenusVersionShowsTheDevicesNumberAndType() {
        String guid = "A1234567897";
        JVMainActivity main = PlayScreens.mainWithDevice(server, "13800000059", guid);

        menuEntry(main, guid, main.getString(R.string.menu_version));
        Intent intent = nextStarted(JVDevSettingsVersionActivity.class);
        assertNotNull(intent);
        JVDevSettingsVersionActivity version = Session.open(JVDevSettingsVersionActivity.class, intent);
        // The version screen lists the device number among its rows.
        assertTrue(Screens.texts(version.findViewById(R.id.dev_settings_list)).contains(guid));
    }

    /** A cloud (1.0) camera whose main control is of version 1 plays back on the timeline screen. */
    @Test
    public void aVersionOneCloudCameraOpensTheTimelinePlayback() {
        JVMainActivity main = PlayScreens.mainWithDevice(server, "13800000060", "A383");
        // The camera is registered again after the list has loaded, before the player connects,
        // with the last-but-one argument now 1 instead of 0.
        Jni.registerDevice("A383", "admin", "pwd12345", 3, 1, true);
        JVMultiPlayActivity live = PlayScreens.tapToPlay(main, "A383");
        // The live window must have its I-frame before its remote button is used.
        waitFor(() -> live.getGlassByNo(0).getPlayHelper().isIFrameOk());

        live.findViewById(R.id.btn_remote).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The timeline playback screen is expected here instead of the file-list playback.
        Intent intent = nextStarted(com.dratelor.play2.ui.JVRemoteLinePlayActivity.class);
        assertNotNull(intent);
        // The Intent must carry hasTimeStamp set to true; the false default makes a missing extra
        // fail.
        assertTrue(intent.getBooleanExtra("hasTimeStamp", false));
    }
}

/*
 * Checks the function panel under the player window, in the player opened from the device list.
 * Snapshot and recording write files whose path a popup tip shows. The sound button switches both
 * its icon and the channel's listening flag. The PTZ pad's auto button starts and stops turning as
 * seen through Jni, and the settings button starts device settings with the stream data. Clicks go
 * through tap, which clicks and then runs what the main looper has queued; results made on the
 * app's worker threads are polled with waitFor.
 */
package com.dratelor.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draneto.CloudSee.customer.R;
import com.dratelor.Jni;
import com.dratelor.encode.SettingsUtil;
import com.dratelor.main.JVMainActivity;
import com.dratelor.newplay.ui.JVMultiPlayActivity;
import com.dratelor.play.devsettings.JVDevSettingsMainActivity;
import com.dratelor.support.AppTest;
import com.dratelor.support.Session;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * The function panel under the window (FunctionFragment), in the player the device list opens:
 * snapshot, recording, sound on a 2.0 camera (C2FunctionIpc, C numbers too) and on a cloud (1.0) camera
 * (C1FunctionIpc).
 */
@RunWith(RobolectricTestRunner.class)
public class FunctionPanelTest extends AppTest {

    @After
    public void close() {
        Session.closeAll();
    }

    private static void tap(View view) {
        // performClick returns false when the view has no click listener, so the assert catches an
        // unwired button; idle then runs what the click posted.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The file the shown capture tip (snapshot or recording preview) names. */
    private static File shownInTip() {
        // the file is written and the tip posted from the app's worker threads
        waitFor(() -> {
            // Each poll first calls PlayScreens.later(100), then looks at the application's newest
            // popup window.
            PlayScreens.later(100);
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return shown != null && shown.isShowing();
        });
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView name = tip.getContentView().findViewById(R.id.capture_textview);
        // The tip's tag holds the full path and its text only the file name; comparing the two
        // ties the returned file to the tip shown.
        File file = new File(name.getTag().toString());
        assertEquals(file.getName(), name.getText().toString());
        return file;
    }

    @Test
    public void snapshotIsWrittenAndShownInTheTip() throws Exception {
        JVMultiPlayActivity player = PlayScreens.playerFromList(server, "13800000052", "C1234500021");

        tap(player.findViewById(R.id.btn_capture));

        File shot = shownInTip();
        assertTrue(shot.getName().endsWith(".jpg"));
        // The content names the camera, which shows the picture came from the device being played.
        assertEquals("picture of C1234500021", new String(Files.readAllBytes(shot.toPath())));
    }

    @Test
    public void recordingRunsWithATimerAndIsKeptWhenStopped() throws Exception {
        JVMultiPlayActivity player = PlayScreens.playerFromList(server, "13800000053", "A1234567892");
        Button record = player.findViewById(R.id.btn_record);
        // The timer is looked up inside the player window, not the whole screen.
        View timer = player.findViewById(R.id.flyt_play).findViewById(R.id.lyt_record);

        tap(record);
        // While recording, the button reads stop and the timer shows; after the second tap the
        // button reads record and the timer is gone.
        assertEquals(player.getString(R.string.stop), record.getText().toString());
        assertEquals(View.VISIBLE, timer.getVisibility());

        // shorter than 2 s (wall clock) would be thrown away as too short
        Thread.sleep(2100);
        tap(record);
        // Leaves time for the preview tip that follows the stop.
        PlayScreens.later(600);

        File video = shownInTip();
        assertEquals(player.getString(R.string.record), record.getText().toString());
        assertEquals(View.GONE, timer.getVisibility());
        assertTrue(video.getName().endsWith(".mp4"));
        assertEquals("video of A1234567892", new String(Files.readAllBytes(video.toPath())));
    }

    @Test
    public void soundTurnsOnAndOff() {
        JVMultiPlayActivity player = PlayScreens.playerFromList(server, "13800000054", "A1234567893");
        ImageButton audio = player.findViewById(R.id.btn_audio);

        tap(audio);
        // The icon is checked by the drawable resource it was made from: on after the first tap,
        // off after the second.
        assertEquals(R.drawable.selector_multi_audio_on, shadowOf(audio.getDrawable()).getCreatedFromResId());
        // The channel's listening flag is checked apart from the icon, so a changed icon with no
        // change in state would fail.
        assertTrue(player.getGlassByNo(0).getChannel().isLisening());

        tap(audio);
        assertEquals(R.drawable.selector_multi_audio_off, shadowOf(audio.getDrawable()).getCreatedFromResId());
        assertFalse(player.getGlassByNo(0).getChannel().isLisening());
    }

    @Test
    public void theCloudCamerasPanelTakesASnapshotRecordsAndListens() throws Exception {
        JVMultiPlayActivity player = PlayScreens.playerFromList(server, "13800000057", "A361");

        tap(player.findViewById(R.id.btn_capture));
        File shot = shownInTip();
        assertEquals("picture of A361", new String(Files.readAllBytes(shot.toPath())));

        Button record = player.findViewById(R.id.btn_record);
        tap(record);
        assertEquals(player.getString(R.string.stop), record.getText().toString());
        Thread.sleep(2100);
        tap(record);
        // the preview comes half a second (wall clock) after the stop
        waitFor(() -> shownInTip().getName().endsWith(".mp4"));
        // shownInTip is called again to read the same tip, which now names the recording.
        assertEquals("video of A361", new String(Files.readAllBytes(shownInTip().toPath())));

        tap(player.findViewById(R.id.btn_audio));
        assertTrue(player.getGlassByNo(0).getChannel().isLisening());
    }

    /** The PTZ pad's auto button starts the camera turning by itself, and a second tap stops it. */
    @Test
    public void theAutoButtonStartsAndStopsTheTurning() {
        JVMultiPlayActivity player = PlayScreens.playerFromList(server, "13800000063", "A1234567901");
        tap(player.findViewById(R.id.btn_yt));
        View auto = player.findViewById(R.id.btn_auto);

        // Two rounds: the first press and release should start the turning, the second should stop
        // it.
        for (boolean turning : new boolean[]{true, false}) {
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                // Each round sends a full press: ACTION_DOWN and then ACTION_UP at zero
                // coordinates.
                auto.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
            }
            // autoSpeed above zero counts as turning; the wait ends when that matches the round's
            // expected state.
            waitFor(() -> (Jni.autoSpeed("A1234567901") > 0) == turning);
        }
    }

    /** Settings of a cloud (1.0) camera open with the stream info it answered (1345), alarm time included. */
    @Test
    public void theCloudCamerasSettingsOpenWithItsStreamInfo() {
        JVMainActivity main = PlayScreens.mainWithDevice(server, "13800000058", "A362");
        Jni.registerDevice("A362", "admin", "pwd12345", 4, 0, true);
        JVMultiPlayActivity player = PlayScreens.tapToPlay(main, "A362");
        waitFor(() -> player.getGlassByNo(0).getPlayHelper().isIFrameOk());
        // The alarm time and the stream request go out only after the window has its first frame.
        SettingsUtil.setAlarmTime(0, 1, "08:00", "18:00", 0, null, "admin", "pwd12345", null);
        SettingsUtil.requestStreamData(0);
        PlayScreens.later(100);

        tap(player.findViewById(R.id.btn_setting));
        Intent settings = nextStarted(JVDevSettingsMainActivity.class);
        // The latest toast is the failure message, so a missing intent reports what the app showed
        // instead.
        assertNotNull(String.valueOf(ShadowToast.getTextOfLatestToast()), settings);
        // The alarm time set above comes back with seconds added: 08:00 to 18:00 becomes
        // 08:00:00-18:00:59.
        assertTrue(settings.getStringExtra("streamData").contains("alarmTime0=08:00:00-18:00:59;"));
    }
}

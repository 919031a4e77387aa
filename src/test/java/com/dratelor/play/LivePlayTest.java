/*
 * Runs live play from the device list into the multi-window player, whose first window connects to
 * the camera and plays. The tests cover the device pickers of a four-window layout, a 2.0 camera's
 * hardware info, clock sync and stream choice, a stream camera's window, the landscape title, and
 * failed connects. Those failures come from a changed password or an offline camera, and one test
 * recovers after the player is left and resumed. Jni.registerDevice sets a camera's password and
 * whether it answers. askCamera talks to a camera on window 9 with the app's notify callback
 * swapped out, and puts that callback back afterwards.
 */
package com.dratelor.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draneto.CloudSee.customer.R;
import com.dratelor.Jni;
import com.dratelor.PlayLibCallback;
import com.dratelor.base.play.IHandlerLikeNotify;
import com.dratelor.encode.SettingsUtil;
import com.dratelor.encode.encodebean.TimeInfo;
import com.dratelor.main.JVMainActivity;
import com.dratelor.newplay.playback.JVOctRemoteLineActivity;
import com.dratelor.newplay.ui.JVMultiPlayActivity;
import com.dratelor.play.ui.JVPlayFaildReasonActivity;
import com.dratelor.support.AppTest;
import com.dratelor.support.Screens;
import com.dratelor.support.Session;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Live play: the device list opens the multi-window player, whose window connects to the camera and
 * asks it what it can do.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePlayTest extends AppTest {

    @After
    public void close() {
        Session.closeAll();
    }

    @Test
    public void tappingADeviceOpensThePlayerAndItsWindowPlays() {
        JVMainActivity main = PlayScreens.mainWithDevice(server, "13800000051", "A1234567890");

        // Clicking the row's card starts the player; idle runs the posted start so nextStarted can
        // find the intent.
        PlayScreens.row(main, "A1234567890").findViewById(R.id.card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = nextStarted(JVMultiPlayActivity.class);
        assertNotNull(play);
        // The player is given the device's position in the list, 0 for the only device, not its
        // number.
        assertEquals(0, play.getIntExtra("deviceIndex", -1));

        JVMultiPlayActivity player = Session.open(JVMultiPlayActivity.class, play);
        // The wait ends once the window's play helper reports an I-frame.
        waitFor(() -> player.getGlassByNo(0).getPlayHelper().isIFrameOk());
        View window = player.findViewById(R.id.flyt_play);
        // The device name is shown on the player screen.
        assertTrue(Screens.texts(Screens.root(player)).contains("Door"));
        // Both the connection text and the loading spinner are hidden once the picture plays.
        assertEquals(View.GONE, window.findViewById(R.id.link_state).getVisibility());
        assertEquals(View.GONE, window.findViewById(R.id.iv_loading).getVisibility());
    }

    private static void tap(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An empty window's device picker expands its own list, also after another window's picker was opened. */
    @Test
    public void eachEmptyWindowsPickerExpandsItsOwnList() {
        JVMultiPlayActivity player = PlayScreens.playerFromList(server, "13800000064", "A1234567902");
        // After the switch to four windows only one holds the device, so three show lyt_pager as
        // empty windows.
        tap(player.findViewById(R.id.span_4));
        PlayScreens.later(100);   // the four windows are laid out
        List<View> empty = new ArrayList<>();
        collect(Screens.root(player), R.id.lyt_pager, empty);
        assertEquals(3, empty.size());

        Dialog picker = null;
        // Opens window 0's picker, closes it, opens window 1's, closes it, then opens window 0's
        // again, so the last picker comes after another window's.
        for (int window : new int[]{0, 1, 0}) {
            if (picker != null) {
                tap(picker.findViewById(R.id.left_btn_2));   // closed
            }
            tap(empty.get(window));
            picker = ShadowDialog.getLatestDialog();
            PlayScreens.later(100);   // its rows are laid out
        }
        ExpandableListView list = picker.findViewById(R.id.listView);
        // Tapping the first group's icon must expand that group in the list of the picker shown
        // last.
        tap(list.getChildAt(0).findViewById(R.id.iv_icon));
        assertTrue(list.isGroupExpanded(0));
    }

    private static void collect(View v, int id, List<View> out) {
        // Depth first: a matching view is added without searching its children; any other view
        // group is searched child by child in order.
        if (v.getId() == id) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** Waits; on failure tells what the app showed last. */
    private static void waitUntil(String what, BooleanSupplier condition) {
        try {
            waitFor(condition);
        } catch (AssertionError e) {
            // Replaces the bare timeout with a message naming the step and the latest toast, so a
            // failure shows what the app last reported.
            throw new AssertionError(what + " did not happen; last toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** A request of the camera on a spare window (9) of the library, its answer caught on the way. */
    private static Object askCamera(String guid, int answer, Runnable request) {
        // The answer is set by the callback and read by the waiting thread, so an AtomicReference
        // holds it.
        AtomicReference<Object> got = new AtomicReference<>();
        IHandlerLikeNotify app = PlayLibCallback.getInstance().getCurrentNotifyer();
        // While it is set, the replacement keeps only messages for window 9 with the requested
        // code and drops all others, the player's included.
        PlayLibCallback.getInstance().setCurrentNotifyer((what, arg1, arg2, obj) -> {
            if (arg1 == 9 && what == answer) {
                got.set(obj);
            }
        });
        try {
            // Window 9 is a connection of its own, apart from the player's windows.
            Jni.octConnect(9, 1, guid, "admin", "pwd12345", "", 0, 0);
            request.run();
            waitFor(() -> got.get() != null);
            // Disconnects, then idles so that what the disconnect posted runs while the
            // replacement callback is still set.
            Jni.disConnect(9);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // The app's callback is put back even when connecting or waiting fails.
            PlayLibCallback.getInstance().setCurrentNotifyer(app);
        }
        return got.get();
    }

    /**
     * The answer for code 3878 is a TimeInfo; its year is the year of the camera's clock.
     */
    private static int cameraYear(String guid) {
        TimeInfo time = (TimeInfo) askCamera(guid, 3878, () -> SettingsUtil.octGetDeviceTime(9, "admin", "pwd12345"));
        return time.getResult().getTminfo().getYear();
    }

    @Test
    public void aTwoZeroCameraIsAskedForItsAbilitiesAndItsClockIsSet() {
        String guid = "A1234567894";
        Jni.registerDevice(guid, "admin", "pwd12345", 3, 0, true);
        String in2001 = "{\"method\":\"dev_stime\",\"param\":{\"tminfo\":{\"year\":2001,\"month\":1,"
                + "\"day\":1,\"hour\":8,\"min\":0,\"sec\":0}}}";
        // Sets the camera clock to a known past year with a dev_stime request, so the later sync
        // to the current year can be told apart.
        askCamera(guid, 3859, () -> Jni.octRemoteConfig(9, 0, 1, in2001, in2001.length()));
        assertEquals(2001, cameraYear(guid));

        JVMultiPlayActivity player = PlayScreens.playerFromList(server, "13800000055", guid);

        // the hardware info shows the PTZ settings entry and leads Playback to the timeline
        View ptzSettings = player.findViewById(R.id.ptz_settings_tv);
        waitUntil("the PTZ settings entry", () -> ptzSettings.getVisibility() == View.VISIBLE);
        // The channel's two-way voice flag is checked once the hardware info has arrived.
        assertTrue(player.getGlassByNo(0).getChannel().isBothVoice());
        tap(player.findViewById(R.id.btn_remote));
        assertNotNull(nextStarted(JVOctRemoteLineActivity.class));
        // the camera's clock got the phone's time
        waitUntil("the clock sync", () -> cameraYear(guid) == Calendar.getInstance().get(Calendar.YEAR));
    }

    @Test
    public void aStreamOfTheTwoZeroCameraIsChosen() {
        JVMultiPlayActivity player = PlayScreens.playerFromList(server, "13800000056", "A1234567895");
        // Streams are chosen only after the hardware info has arrived, which the PTZ settings
        // entry shows.
        waitUntil("the hardware info", () -> player.findViewById(R.id.ptz_settings_tv).getVisibility() == View.VISIBLE);

        tap(player.findViewById(R.id.btn_stream));
        GridView streams = player.findViewById(R.id.flyt_play).findViewById(R.id.lv_select_stream);
        assertEquals(View.VISIBLE, streams.getVisibility());
        // the first choice is stream 3
        streams.performItemClick(streams.getAdapter().getView(0, null, streams), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // A toast for an unsupported stream would mean the choice was refused.
        assertFalse(ShadowToast.showedToast(player.getString(R.string.device_not_support_this_stream)));
        assertEquals(3, player.getGlassByNo(0).getChannel().getStreamIndex());
    }

    @Test
    public void aStreamCameraPlaysInItsOwnWindowAndPanel() throws Exception {
        JVMainActivity main = PlayScreens.mainWithDevice(server, "13800000058", "SC361");
        PlayScreens.row(main, "SC361").findViewById(R.id.card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        JVMultiPlayActivity player = Session.open(JVMultiPlayActivity.class, nextStarted(JVMultiPlayActivity.class));

        waitUntil("the stream window's picture", () -> player.getGlassByNo(0).getPlayHelper().isIFrameOk());
        assertEquals(0x21, player.getGlassByNo(0).getType());
        tap(player.findViewById(R.id.btn_capture));
        // the file is written and its tip shown from the app's worker threads
        waitUntil("the snapshot tip", () -> {
            PopupWindow tip = shadowOf(player.getApplication()).getLatestPopupWindow();
            return tip != null && tip.isShowing();
        });
        // The tip's tag holds the path of the snapshot file.
        File shot = new File(((TextView) shadowOf(player.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.capture_textview)).getTag().toString());
        assertEquals("picture of SC361", new String(Files.readAllBytes(shot.toPath())));
    }

    @Test
    public void theLandscapeTitleNamesAChannelWithoutAName() {
        JVMultiPlayActivity player = PlayScreens.playerFromList(server, "13800000059", "A1234567896");

        View nav = player.findViewById(R.id.flyt_nav);
        assertEquals("Door", ((TextView) nav.findViewById(R.id.tv_left_title)).getText().toString());
        // With no channel name the title becomes Channel 1, and the left title holds the device
        // name.
        assertEquals("Channel 1", ((TextView) nav.findViewById(R.id.tv_title)).getText().toString());
    }

    /** The text the window shows over the picture, once it shows the given one (else what it shows). */
    private static void windowShows(JVMultiPlayActivity player, String text) {
        TextView state = player.findViewById(R.id.flyt_play).findViewById(R.id.link_state);
        try {
            // isShown also requires every parent to be visible, so text in a hidden window does
            // not count.
            waitFor(() -> state.isShown() && text.equals(state.getText().toString()));
        } catch (AssertionError e) {
            // The message names what the window shows instead.
            throw new AssertionError("the window shows " + state.getText() + ", not " + text);
        }
    }

    @Test
    public void aCameraWhosePasswordChangedShowsTheWrongPasswordPrompt() {
        // a 1.0 camera, then a 2.0 one (whose library answers the connect with an error code)
        for (String[] phoneAndCamera : new String[][]{{"13800000058", "A381"}, {"13800000060", "A1234567897"}}) {
            Session.closeAll();
            String guid = phoneAndCamera[1];
            JVMainActivity main = PlayScreens.mainWithDevice(server, phoneAndCamera[0], guid);
            // the camera's password was changed on the camera, the account keeps the old one
            Jni.registerDevice(guid, "admin", "new-pwd1", 3, 0, true);

            JVMultiPlayActivity player = PlayScreens.tapToPlay(main, guid);

            windowShows(player, player.getString(R.string.connect_failed_error20));
        }
    }

    @Test
    public void anOfflineCameraShowsConnectionFailedAndWhy() {
        JVMainActivity main = PlayScreens.mainWithDevice(server, "13800000059", "A382");
        // The last argument false registers the camera as off line.
        Jni.registerDevice("A382", "admin", "pwd12345", 3, 0, false);

        JVMultiPlayActivity player = PlayScreens.tapToPlay(main, "A382");

        windowShows(player, player.getString(R.string.connect_failed));
        // The window's help icon starts the failure reason screen, passing the connect error text
        // as errorMsg.
        player.findViewById(R.id.flyt_play).findViewById(R.id.iv_help).performClick();
        Intent why = nextStarted(JVPlayFaildReasonActivity.class);
        assertNotNull(why);
        assertEquals("connect timeout!", why.getStringExtra("errorMsg"));
    }

    @Test
    public void aCameraThatFailedPlaysWhenThePlayerIsBackAndItIsOnLine() {
        JVMainActivity main = PlayScreens.mainWithDevice(server, "13800000061", "A384");
        Jni.registerDevice("A384", "admin", "pwd12345", 3, 0, false);
        JVMultiPlayActivity player = PlayScreens.tapToPlay(main, "A384");
        windowShows(player, player.getString(R.string.connect_failed));

        // the camera is back on line while the user is away from the player
        Jni.registerDevice("A384", "admin", "pwd12345", 3, 0, true);
        // The player is taken away and brought back; on return the failed window connects again
        // and, with the camera on line, plays.
        Session.leaveAndReturn(player);

        waitFor(() -> player.getGlassByNo(0).getPlayHelper().isIFrameOk());
    }
}

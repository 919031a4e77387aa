package com.dratelor.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.draneto.CloudSee.customer.R;
import com.dratelor.Jni;
import com.dratelor.main.JVMainActivity;
import com.dratelor.newplay.ui.JVMultiPlayActivity;
import com.dratelor.play.ui.JVPlayFaildReasonActivity;
import com.dratelor.support.AppTest;
import com.dratelor.support.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Live play: the device list opens the multi-window player, whose window connects to the camera. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayTest extends AppTest {

    @After
    public void close() {
        PlayScreens.closeAll();
    }

    @Test
    public void tappingADeviceOpensThePlayerAndItsWindowPlays() {
        JVMainActivity main = PlayScreens.mainWithDevice(server, "13800000051", "A1234567890");

        PlayScreens.row(main, "A1234567890").findViewById(R.id.card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = nextStarted(JVMultiPlayActivity.class);
        assertNotNull(play);
        assertEquals(0, play.getIntExtra("deviceIndex", -1));

        JVMultiPlayActivity player = PlayScreens.open(JVMultiPlayActivity.class, play);
        waitFor(() -> player.getGlassByNo(0).getPlayHelper().isIFrameOk());
        View window = player.findViewById(R.id.flyt_play);
        assertTrue(Screens.texts(Screens.root(player)).contains("Door"));
        assertEquals(View.GONE, window.findViewById(R.id.link_state).getVisibility());
        assertEquals(View.GONE, window.findViewById(R.id.iv_loading).getVisibility());
    }

    /** The text the window shows over the picture, once it shows the given one (else what it shows). */
    private static void windowShows(JVMultiPlayActivity player, String text) {
        TextView state = player.findViewById(R.id.flyt_play).findViewById(R.id.link_state);
        try {
            waitFor(() -> state.isShown() && text.equals(state.getText().toString()));
        } catch (AssertionError e) {
            throw new AssertionError("the window shows " + state.getText() + ", not " + text);
        }
    }

    @Test
    public void aCameraWhosePasswordChangedShowsTheWrongPasswordPrompt() {
        JVMainActivity main = PlayScreens.mainWithDevice(server, "13800000058", "A381");
        // the camera's password was changed on the camera, the account keeps the old one
        Jni.registerDevice("A381", "admin", "new-pwd1", 3, 0, true);

        JVMultiPlayActivity player = PlayScreens.tapToPlay(main, "A381");

        windowShows(player, player.getString(R.string.connect_failed_error20));
    }

    @Test
    public void anOfflineCameraShowsConnectionFailedAndWhy() {
        JVMainActivity main = PlayScreens.mainWithDevice(server, "13800000059", "A382");
        Jni.registerDevice("A382", "admin", "pwd12345", 3, 0, false);

        JVMultiPlayActivity player = PlayScreens.tapToPlay(main, "A382");

        windowShows(player, player.getString(R.string.connect_failed));
        player.findViewById(R.id.flyt_play).findViewById(R.id.iv_help).performClick();
        Intent why = nextStarted(JVPlayFaildReasonActivity.class);
        assertNotNull(why);
        assertEquals("connect timeout!", why.getStringExtra("errorMsg"));
    }
}

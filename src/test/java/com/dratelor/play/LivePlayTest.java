package com.dratelor.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.draneto.CloudSee.customer.R;
import com.dratelor.main.JVMainActivity;
import com.dratelor.newplay.ui.JVMultiPlayActivity;
import com.dratelor.support.AppTest;
import com.dratelor.support.Screens;
import com.dratelor.support.Session;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Live play: the device list opens the multi-window player, whose window connects to the camera. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayTest extends AppTest {

    @After
    public void close() {
        Session.closeAll();
    }

    @Test
    public void tappingADeviceOpensThePlayerAndItsWindowPlays() {
        JVMainActivity main = PlayScreens.mainWithDevice(server, "13800000051", "A1234567890");

        PlayScreens.row(main, "A1234567890").findViewById(R.id.card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = nextStarted(JVMultiPlayActivity.class);
        assertNotNull(play);
        assertEquals(0, play.getIntExtra("deviceIndex", -1));

        JVMultiPlayActivity player = Session.open(JVMultiPlayActivity.class, play);
        waitFor(() -> player.getGlassByNo(0).getPlayHelper().isIFrameOk());
        View window = player.findViewById(R.id.flyt_play);
        assertTrue(Screens.texts(Screens.root(player)).contains("Door"));
        assertEquals(View.GONE, window.findViewById(R.id.link_state).getVisibility());
        assertEquals(View.GONE, window.findViewById(R.id.iv_loading).getVisibility());
    }
}

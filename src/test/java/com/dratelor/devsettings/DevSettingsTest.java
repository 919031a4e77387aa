package com.dratelor.devsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.draneto.CloudSee.play2.R;
import com.dratelor.Jni;
import com.dratelor.base.view.OptionItemView;
import com.dratelor.play2.devsettings.JVDevSettingsAlarmSettingsActivity;
import com.dratelor.play2.devsettings.JVDevSettingsIPCSdCardSettingsActivity;
import com.dratelor.play2.devsettings.JVDevSettingsNewMainActivity;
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
    private static final String NO = "A1234567890";

    @Before
    public void freshCamera() {
        Jni.reset();
        Jni.registerDevice(NO, "admin", "123", 3, 0, true);
    }

    @After
    public void closeAll() {
        Session.closeAll();
    }

    /** The settings screen with the extras DeviceListAdapter.doSetting gives (an IPC, devType 3). */
    private JVDevSettingsNewMainActivity openSettings() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), JVDevSettingsNewMainActivity.class)
                .putExtra("imgpath", "").putExtra("connectIndex", 0).putExtra("deviceIndex", 0)
                .putExtra("channelId", 0).putExtra("devFullNo", NO).putExtra("type", 0)
                .putExtra("product", "").putExtra("softVersion", "").putExtra("cloudVersion", 0)
                .putExtra("pwd", "123").putExtra("user", "admin").putExtra("devType", 3)
                .putExtra("bSnapTimingSupport", false).putExtra("bDualLightSupport", false)
                .putExtra("bWifiSupport", true).putExtra("ip", "").putExtra("port", 0).putExtra("linkmode", 0);
        return Session.open(JVDevSettingsNewMainActivity.class, i);
    }

    /**
     * Runs the main looper (its clock 50 ms a step: the screens post their requests delayed) until
     * the condition holds; the requests go to the camera on other threads.
     */
    private static void settle(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    private static void clickRow(ListView list, String title) {
        for (int pos = 0; pos < list.getCount(); pos++) {
            View row = list.getAdapter().getView(pos, null, list);
            if (Screens.withText(row, title) != null) {
                list.performItemClick(row, pos, pos);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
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
        assertFalse(shown.contains(titles[3]));

        clickRow(main.findViewById(R.id.devsettings_main_listview), titles[2]);
        Intent alarmIntent = nextStarted(JVDevSettingsAlarmSettingsActivity.class);
        assertEquals(NO, alarmIntent.getStringExtra("devFullNo"));
        JVDevSettingsAlarmSettingsActivity alarm = Session.open(JVDevSettingsAlarmSettingsActivity.class, alarmIntent);
        OptionItemView mode = alarm.findViewById(R.id.oiv_alarm_mode_select);
        String motion = alarm.getResources().getStringArray(R.array.array_alarm_mode_short)[0];
        settle(() -> motion.equals(mode.getContent()));
        OptionItemView sound = alarm.findViewById(R.id.oiv_alarm_sound);
        assertFalse(sound.isChecked());

        sound.performClick();
        settle(() -> alarm.getString(R.string.devset_dev_success).equals(ShadowToast.getTextOfLatestToast()));

        JVDevSettingsAlarmSettingsActivity again = Session.open(JVDevSettingsAlarmSettingsActivity.class, alarmIntent);
        OptionItemView mode2 = again.findViewById(R.id.oiv_alarm_mode_select);
        settle(() -> motion.equals(mode2.getContent()));
        assertTrue(((OptionItemView) again.findViewById(R.id.oiv_alarm_sound)).isChecked());
    }

    @Test
    public void formattingTheSdCardEmptiesItOnTheDevice() {
        JVDevSettingsNewMainActivity main = openSettings();
        String[] titles = main.getResources().getStringArray(R.array.array_devset2_main);
        clickRow(main.findViewById(R.id.devsettings_main_listview), titles[4]);
        JVDevSettingsIPCSdCardSettingsActivity sd = Session.open(JVDevSettingsIPCSdCardSettingsActivity.class,
                nextStarted(JVDevSettingsIPCSdCardSettingsActivity.class));
        // the stand-in's card: 30436 MB, 1024 MB used
        settle(() -> Screens.texts(Screens.root(sd)).contains("3.36%"));
        assertTrue(Screens.texts(Screens.root(sd)).contains("29.72GB"));

        String format = sd.getResources().getStringArray(R.array.array_devset2_deviceinfo)[6];
        clickRow(sd.findViewById(R.id.devsettings_main_listview), format);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(Screens.withText(Screens.root(confirm), sd.getString(R.string.devset_sd_format_sure)));
        Screens.withText(Screens.root(confirm), sd.getString(R.string.sure)).performClick();
        settle(() -> Screens.texts(Screens.root(sd)).contains("0%"));
        assertEquals(sd.getString(R.string.success), ShadowToast.getTextOfLatestToast());

        // read back from the device
        clickRow(main.findViewById(R.id.devsettings_main_listview), titles[4]);
        JVDevSettingsIPCSdCardSettingsActivity again = Session.open(JVDevSettingsIPCSdCardSettingsActivity.class,
                nextStarted(JVDevSettingsIPCSdCardSettingsActivity.class));
        settle(() -> Screens.texts(Screens.root(again)).contains("0.00%"));
    }
}

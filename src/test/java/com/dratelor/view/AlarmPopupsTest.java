/*
 * Robolectric tests for the alarm dialogs. One test opens a device's 2.0 alarm list, after setting
 * up the account and device through the app's own login, add-device and device-list API calls. The
 * other feeds pushes to JPushCliApp.OnEvent while a screen is open. Each test checks a dialog's
 * class, texts and views, follows a tap to the Intent it starts (caught with nextStarted), and
 * waits with settle for the server to record the alarm. The activity stack is emptied before each
 * test; after it, the list's controller and every screen Session opened are destroyed.
 */
package com.dratelor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.draneto.CloudSee.customer.R;
import com.dratelor.Jni;
import com.dratelor.about.JVAboutActivity;
import com.dratelor.alarm.JVDev2AlarmListActivity;
import com.dratelor.base.push.JVPushDialog;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.commons.DeviceUtil;
import com.dratelor.consts.AppConsts;
import com.dratelor.newplay.ui.JVMultiPlayActivity;
import com.dratelor.play2.ui.JVAlarmPlayActivity;
import com.dratelor.request.JPushCliApp;
import com.dratelor.support.Session;
import com.dratelor.web.JVWebViewNativeActivity;
import com.dratelor.support.AppTest;
import com.dratelor.support.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** The alarm pop-ups: a 2.0 list row's details, and the in-app push pop-ups (alarm, text message). */
@RunWith(RobolectricTestRunner.class)
public class AlarmPopupsTest extends AppTest {
    /**
     * The list is built directly rather than through Session.open, so close destroys it itself.
     */
    private ActivityController<JVDev2AlarmListActivity> controller;

    @Before
    public void fresh() {
        ActivityManager.getInstance().popAllActivity();
    }

    @After
    public void close() {
        // JUnit makes a new instance for each test, so this is null in the test that never builds
        // the list.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        Session.closeAll();
    }

    /** A new account with the one-channel IPC on it, loaded as the device tab loads it. */
    private static void loggedInWithDevice(String phone, String guid) {
        String token = Session.apiLogIn(server, phone, "abc12345");
        Session.apiAddDevice(token, guid, "123");
        Session.loadDeviceList(token);
        // The device gets type 3 in the app's list and is registered with Jni under user admin and
        // the password 123 used when adding it, so both sides agree.
        DeviceUtil.getDeviceByFullNo(guid).setDevType(3);
        Jni.registerDevice(guid, "admin", "123", 3, 0, true);
    }

    /** Runs the main looper (its clock 50 ms a step) until the condition holds. */
    private static void settle(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    private static void click(View v) {
        // performClick returns false when no click listener is set, so a tap on an inert view
        // fails the test here.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void detailsShowTheDownloadedPictureMarkReadPlayTheVideoAndCancel() {
        String guid = "A1234567893";
        loggedInWithDevice("13800000061", guid);
        // The alarm carries a picture path and a video path on the camera's card. The date folder
        // in these paths reappears in the local picture folder name checked below.
        String aguid = server.addAlarm(guid, 1, 7, "/mnt/sd/alarm/20261216/a1.jpg", "/mnt/sd/alarm/20261216/a1.mp4");
        grantAll(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JVDev2AlarmListActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("guid", guid).putExtra("nickname", "Door");
        controller = Robolectric.buildActivity(JVDev2AlarmListActivity.class, intent).setup();
        JVDev2AlarmListActivity list = controller.get();
        // The list opens with a notice dialog first; its i_know button dismisses it before the
        // list is used.
        click(Screens.withText(Screens.root(ShadowDialog.getLatestDialog()), list.getString(R.string.i_know)));
        View listView = list.findViewById(R.id.listview);
        // Waits until the first alarm row has been inflated from the server's answer.
        settle(() -> listView.findViewById(R.id.content) != null);

        click(listView.findViewById(R.id.content));
        Dialog details = ShadowDialog.getLatestDialog();
        assertTrue(details instanceof AlarmDetails2Dialog && details.isShowing());
        View root = Screens.root(details);
        // Expected local file: the alarm image folder, then guid_ plus the date folder, then the
        // file name taken from the camera path.
        File picture = new File(AppConsts.ALARM_IMG_PATH + guid + "_20261216", "a1.jpg");
        View look = root.findViewById(R.id.btn_play_video);
        // the picture comes from the camera (PlayBackUtil download), then the video button opens
        settle(() -> picture.exists() && root.findViewById(R.id.decode_progrss).getVisibility() == View.GONE
                && look.isEnabled());
        assertTrue(Screens.texts(root).contains(list.getString(R.string.alarm_look_video)));
        // The server's entry for this alarm turns true once the details have been opened.
        settle(() -> server.alarms(guid).get(aguid));

        click(look);
        AtomicReference<Intent> play = new AtomicReference<>();
        settle(() -> {
            play.set(nextStarted(JVAlarmPlayActivity.class));
            return play.get() != null;
        });
        // The video's camera path is passed on unchanged.
        assertEquals("/mnt/sd/alarm/20261216/a1.mp4", play.get().getStringExtra("acBuffStr"));
        // Starting the video dismisses the details dialog.
        assertFalse(details.isShowing());

        // opened again, the cancel button closes it
        click(listView.findViewById(R.id.content));
        // The same dialog instance is shown again, so details and root still point to it.
        assertTrue(details.isShowing());
        click(root.findViewById(R.id.ib_cancel));
        assertFalse(details.isShowing());
    }

    /** A push as the push client hands it to the app in the foreground (JPushCliApp.OnEvent, type 0). */
    private static void push(String meth, String parm) {
        // The JSON is assembled by hand: meth names the kind of push, and parm is inserted raw as
        // an object, so parm must itself be valid JSON.
        new JPushCliApp(RuntimeEnvironment.getApplication()).OnEvent(0, "{\"meth\":\"" + meth + "\",\"parm\":" + parm + "}", 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushedAlarmPopsUpOnAnOpenScreenAndPlaysAndATextPushOpensItsPage() {
        String guid = "A1234567894";
        loggedInWithDevice("13800000062", guid);
        String aguid = server.addAlarm(guid, 1, 7);
        JVAboutActivity screen = Session.open(JVAboutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JVAboutActivity.class));

        push("Push.PushAlarm", "{\"aguid\":\"" + aguid + "\",\"dguid\":\"" + guid + "\",\"dname\":\"Door\","
                + "\"dcn\":1,\"atype\":7,\"devtype\":3,\"apic\":\"\",\"avd\":\"\",\"atss\":\"20261216080000\","
                + "\"asln\":0,\"amsg\":\"\"}");
        Dialog alarm = ShadowDialog.getLatestDialog();
        assertTrue(alarm instanceof AlarmDialog && alarm.isShowing());
        // The expected type label is entry 7 of array_ipc_alarm plus the suffix, matching atype 7
        // in the push.
        String motion = screen.getResources().getStringArray(R.array.array_ipc_alarm)[7]
                + screen.getString(R.string.alarm_suffix);
        assertEquals("Door", ((TextView) alarm.findViewById(R.id.tv_value_device)).getText().toString());
        assertEquals(motion, ((TextView) alarm.findViewById(R.id.tv_value_type)).getText().toString());

        // Tapping the dialog body opens live play for the device and marks the alarm on the
        // server.
        click(alarm.findViewById(R.id.dialog_view));
        AtomicReference<Intent> play = new AtomicReference<>();
        settle(() -> {
            play.set(nextStarted(JVMultiPlayActivity.class));
            return play.get() != null;
        });
        // The defaults -2 and -1 make a missing extra fail the comparison instead of matching by
        // chance.
        assertEquals(DeviceUtil.getIndexByFullNo(guid), play.get().getIntExtra("deviceIndex", -2));
        assertEquals(0, play.get().getIntExtra("channelIndex", -1));
        settle(() -> server.alarms(guid).get(aguid));
        assertFalse(alarm.isShowing());

        push("AdPush.PushText", "{\"type\":1,\"title\":\"News\",\"content\":\"New plans\",\"time\":\"08:00\","
                + "\"url\":\"www.example.com/news\"}");
        Dialog text = ShadowDialog.getLatestDialog();
        assertTrue(text instanceof JVPushDialog && text.isShowing());
        assertTrue(Screens.texts(Screens.root(text)).containsAll(Arrays.asList("News", "New plans")));
        click(text.findViewById(R.id.push_next));
        Intent page = nextStarted(JVWebViewNativeActivity.class);
        assertNotNull(page);
        assertEquals("http://www.example.com/news", page.getStringExtra("url"));
        assertEquals("News", page.getStringExtra("titleResId"));
    }
}

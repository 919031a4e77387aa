/*
 * Drives one camera's face-recognition screens end to end under Robolectric. Each test builds a
 * logged-in main screen whose device list holds the camera. It then follows each started-activity
 * intent by hand: Robolectric records the intent but launches nothing, so the test opens it
 * through open, which keeps the controller for teardown. settle advances the main looper in 50 ms
 * steps so delayed posts and replies arrive, and shows reads texts off the view tree. One test
 * adds and deletes a face in the library, the other searches one person's captures.
 */
package com.dratelor.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import com.draneto.CloudSee.play2.R;
import com.dratelor.Jni;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.commons.DeviceUtil;
import com.dratelor.main.JVMainActivity;
import com.dratelor.modularization.PlayBridgeUtil;
import com.dratelor.play2.facerecognition.JVFaceAddActivity;
import com.dratelor.play2.facerecognition.JVFaceListActivity;
import com.dratelor.play2.facerecognition.JVFaceRecognitionActivity;
import com.dratelor.play2.facerecognition.JVFaceSearchActivity;
import com.dratelor.support.AppTest;
import com.dratelor.support.Screens;
import com.dratelor.support.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The face library of a camera, as the device list's face recognition entry opens it. */
@RunWith(RobolectricTestRunner.class)
public class FaceLibraryTest extends AppTest {
    /**
     * Camera number registered with Jni, added to the account and looked up in the device list;
     * both tests use the same one.
     */
    private static final String GUID = "A1234567894";

    /**
     * Controllers in the order they were opened, so closeAll can tear them down newest first.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void freshCamera() {
        // Runs before each test, ahead of any device or capture that test registers through Jni.
        Jni.reset();
    }

    @After
    public void closeAll() {
        // Walks backwards so the newest screen goes first, as a back stack unwinds; screens
        // already destroyed are skipped rather than taken through the lifecycle again.
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) {
                opened.get(i).pause().stop().destroy();
            }
        }
        // Runs anything the teardown posted to the main looper before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        // setup takes the activity through create, start and resume until it is visible.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        // Lets work posted during startup run before the caller touches views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Runs the main looper (50 ms a step) until the condition holds. */
    private static void settle(BooleanSupplier condition) {
        // Each check first moves the clock 50 ms, so a post delayed by 1 s needs about 20 steps;
        // AppTest.waitFor does the repeating.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    private static boolean shows(Activity a, String text) {
        // True when the text is among those Screens collects from the activity's root view.
        return Screens.texts(Screens.root(a)).contains(text);
    }

    /** Logged in with the camera on the account, the main screen showing the device list. */
    private JVMainActivity mainWithCamera(String phone) {
        // Clears any activities an earlier test left in the app's own activity stack.
        ActivityManager.getInstance().popAllActivity();
        grantAll(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO);
        // Reports a connected Wi-Fi network, so the app sees the phone as online.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The camera gets the same user and password that the account stores with the device and
        // that the search test later passes as devUser and devPwd.
        Jni.registerDevice(GUID, "admin", "pwd12345", 3, 0, true);
        // Logs the given phone in on the test server and adds the camera to that account; each
        // test passes its own number, so each works on its own account.
        Session.apiAddDevice(Session.apiLogIn(server, phone, "abc12345"), GUID, "pwd12345");
        // The extras open the main screen as it is opened straight after a login.
        JVMainActivity main = open(JVMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JVMainActivity.class)
                        .putExtra("from", "JVLoginActivity").putExtra("comeFromFingerPrint", true)).get();
        // the list is asked for 1 s after the page shows
        settle(() -> DeviceUtil.getIndexByFullNo(GUID) >= 0);
        return main;
    }

    /** A picture in the phone's gallery. */
    private static Uri galleryPicture() throws Exception {
        // Writes a 64 by 64 JPEG at quality 90 to the cache folder and returns its file Uri, which
        // the add screen later receives as the picked picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "alice.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void aFaceIsAddedToTheDeviceLibraryAndDeleted() throws Exception {
        JVMainActivity main = mainWithCamera("13800000071");
        // Starts the recognition screen for the camera's list index; the looper run and
        // nextStarted then turn the recorded intent into an opened screen.
        PlayBridgeUtil.jumpFaceRecognition(main, DeviceUtil.getIndexByFullNo(GUID));
        shadowOf(Looper.getMainLooper()).idle();
        JVFaceRecognitionActivity face = open(JVFaceRecognitionActivity.class,
                nextStarted(JVFaceRecognitionActivity.class)).get();
        // The library entry is enabled only once the screen is ready, so clicking it earlier would
        // do nothing.
        settle(() -> face.findViewById(R.id.face_library_entry).isEnabled());
        face.findViewById(R.id.face_library_entry).performClick();
        ActivityController<JVFaceListActivity> listController = open(JVFaceListActivity.class,
                nextStarted(JVFaceListActivity.class));
        JVFaceListActivity list = listController.get();

        // add a face
        list.findViewById(R.id.right_btn).performClick();
        // right_btn on the list opens the add screen.
        JVFaceAddActivity add = open(JVFaceAddActivity.class, nextStarted(JVFaceAddActivity.class)).get();
        ((EditText) add.findViewById(R.id.face_add_name)).setText("Alice");
        ((EditText) add.findViewById(R.id.face_add_id)).setText("E1001");
        add.findViewById(R.id.face_add_picture).performClick();
        // Tapping the picture field asks for a picture with ACTION_GET_CONTENT; the test answers
        // that request with RESULT_OK and the file Uri.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(galleryPicture()));
        // Saves the face; the add screen finishes once the save succeeds, and only then is the
        // success toast checked.
        add.findViewById(R.id.right_btn).performClick();
        settle(add::isFinishing);
        assertEquals(add.getString(R.string.success), ShadowToast.getTextOfLatestToast());

        // back on the library, it shows the device's faces again
        listController.pause().resume();
        // Pausing and resuming makes the list read the faces again, so Alice shows only after that
        // fresh read.
        settle(() -> shows(list, "Alice"));

        // delete mode, select all, delete, confirm
        list.findViewById(R.id.delete_face_imageview).performClick();
        list.findViewById(R.id.right_btn).performClick();
        list.findViewById(R.id.delete_face_imageview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation dialog; its sure button starts the delete.
        Dialog confirm = ShadowDialog.getLatestDialog();
        Screens.withText(Screens.root(confirm), list.getString(R.string.sure)).performClick();
        String deleted = list.getString(R.string.face_delete_success);
        // Waits first for the delete-success toast, then for Alice to leave the list.
        settle(() -> deleted.equals(ShadowToast.getTextOfLatestToast()));
        settle(() -> !shows(list, "Alice"));
        // a new visit reads the empty library from the device
        listController.pause().resume();
        // After the resume, half a second of looper time lets the new read finish before the test
        // checks that Alice stays gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(shows(list, "Alice"));
    }

    @Test
    public void aFaceSearchAnswersTheCapturesOfThePerson() {
        // Three captures: two of person E1001 with one of E2002 between them.
        Jni.addFaceCapture(GUID, "2026-12-16 08:00:00", "E1001");
        Jni.addFaceCapture(GUID, "2026-12-16 09:00:00", "E2002");
        Jni.addFaceCapture(GUID, "2026-12-16 10:00:00", "E1001");
        JVMainActivity main = mainWithCamera("13800000073");
        PlayBridgeUtil.jumpFaceRecognition(main, DeviceUtil.getIndexByFullNo(GUID));
        shadowOf(Looper.getMainLooper()).idle();
        JVFaceRecognitionActivity face = open(JVFaceRecognitionActivity.class,
                nextStarted(JVFaceRecognitionActivity.class)).get();
        // Waits for the recognition screen to be ready before the search reuses its connection.
        settle(() -> face.findViewById(R.id.face_library_entry).isEnabled());

        // the search the capture's detail offers, over the same connection
        JVFaceSearchActivity search = open(JVFaceSearchActivity.class, new Intent(face, JVFaceSearchActivity.class)
                .putExtra("connectIndex", 0).putExtra("faceDetID", 1).putExtra("faceDetTime", "2026-12-16 08:00:00")
                .putExtra("faceCachePath", face.faceCachePath).putExtra("similarity", 90)
                .putExtra("devUser", "admin").putExtra("devPwd", "pwd12345").putExtra("channelId", 0)).get();

        // Waits for the later E1001 capture, then checks that the earlier one shows too and the
        // E2002 capture does not, so the search answers only that person's captures.
        settle(() -> shows(search, "2026-12-16 10:00:00"));
        assertTrue(shows(search, "2026-12-16 08:00:00"));
        assertFalse(shows(search, "2026-12-16 09:00:00"));
    }
}

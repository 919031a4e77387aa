/*
 * Robolectric tests for logging out, being kicked out after a stale token, and the app update
 * offer and download, run against the inherited test server. Before each test the app's own
 * activity stack is emptied and the server's update offer is reset; after each, Session.closeAll
 * closes the screens opened through Session. The logout tests wait for the stored user_token to
 * become empty, then check that the main screen was restarted on tab index 3. The update tests
 * open the login screen, wait for the fragment tagged update and drive the AppUpdateDialog it
 * holds. The instance subscribes to EventBus only inside the test that counts KickOutEvent posts.
 */
package com.dratelor.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.draneto.CloudSee.customer.R;
import com.dratelor.about.JVAboutActivity;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.bean.KickOutEvent;
import com.dratelor.commons.FileUtil;
import com.dratelor.consts.AppConsts;
import com.dratelor.login.JVLoginActivity;
import com.dratelor.main.JVMainActivity;
import com.dratelor.support.AppTest;
import com.dratelor.support.Screens;
import com.dratelor.support.Session;
import com.dratelor.usercenter.AppUpdateDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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
import java.util.concurrent.atomic.AtomicReference;

/** Logging out, being logged out by the server, and the app update check and download (BaseActivity, BaseAppUpdateActivity). */
@RunWith(RobolectricTestRunner.class)
public class LogoutUpdateTest extends AppTest {
    private static final String PHONE = "13800000041";
    private static final String PWD = "abc12345";

    /**
     * KickOutEvent posts seen while this instance is registered; JUnit makes a fresh instance per
     * test, so the count starts at 0.
     */
    private int kicks;

    @Before
    public void noScreensOpen() {
        // the app's own activity stack outlives a test; -10 answers go to its current screen
        ActivityManager.getInstance().popAllActivity();
        // Resets the offer so one set by an earlier test does not carry into this one.
        server.setAppUpdate(0, "", "", 0, "");
    }

    @After
    public void closeAll() {
        // Closes every screen opened through Session so none remains for the next test.
        Session.closeAll();
    }

    @Subscribe
    public void onKick(KickOutEvent event) {
        kicks++;
    }

    /** The dialog showing the text, or null. */
    private static Dialog shownWithText(String text) {
        // Looks through all dialogs shown so far and skips closed ones, because the latest dialog
        // need not be the one with the text.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && Screens.withText(Screens.root(d), text) != null) {
                return d;
            }
        }
        return null;
    }

    /** The main screen as the login screen opens it. */
    private JVMainActivity main() {
        // The extras mirror what the login screen sends when it opens the main screen.
        return Session.open(JVMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), JVMainActivity.class)
                .putExtra("from", "JVLoginActivity").putExtra("comeFromFingerPrint", true));
    }

    @Test
    public void loggingOutEndsTheSessionAndOpensTheMeTab() {
        String token = Session.apiLogIn(server, PHONE, PWD);
        JVMainActivity main = main();

        // The token is cleared only after the server's answer arrives, so the test waits for it
        // rather than idling once.
        main.findViewById(R.id.logout_button).performClick();
        waitFor(() -> MySharedPreference.getString("user_token").isEmpty());

        // The server no longer accepts the token, and the main screen is restarted on tab index 3.
        assertFalse(server.loggedIn(token));
        Intent next = nextStarted(JVMainActivity.class);
        assertEquals(3, next.getIntExtra("currentTabIndex", 0));
    }

    @Test
    public void aStaleTokenAsksToLogInAgainAndLogsOut() {
        // a token the server no longer knows: the main screen's device list is answered -10
        MySharedPreference.putString("user_token", "token-the-server-dropped");
        // Registered before the main screen opens, so the KickOutEvent its -10 answer leads to is
        // counted; the finally unregisters so this instance does not stay subscribed.
        EventBus.getDefault().register(this);
        try {
            JVMainActivity main = main();
            AtomicReference<Dialog> dialog = new AtomicReference<>();
            // The dialog is found by its message text, since other dialogs may be showing as well.
            waitFor(() -> {
                dialog.set(shownWithText(main.getString(R.string.not_logged_in_message)));
                return dialog.get() != null;
            });

            // Tapping login in that dialog logs out, which clears the token.
            Screens.withText(Screens.root(dialog.get()), main.getString(R.string.login)).performClick();
            waitFor(() -> MySharedPreference.getString("user_token").isEmpty());

            // Exactly one kick-out event for the stale token.
            assertEquals(1, kicks);
            Intent next = nextStarted(JVMainActivity.class);
            assertEquals(3, next.getIntExtra("currentTabIndex", 0));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /** The login screen checks for an update as it opens (old flow, Exts/GetAppUpdateInfo): the dialog it shows. */
    private AppUpdateDialog updateOfferedOnTheLoginScreen() {
        JVLoginActivity login = Session.open(JVLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JVLoginActivity.class));
        // The fragment is added only after the server answers, so the test waits for it, then
        // idles so its dialog has been created.
        waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("update") != null);
        shadowOf(Looper.getMainLooper()).idle();
        return (AppUpdateDialog) login.getSupportFragmentManager().findFragmentByTag("update");
    }

    @Test
    public void theLoginScreenOffersANewerVersion() {
        // Version code 5 with force flag 0; the note's part after the ampersand shows as its own
        // text, as the assert below checks.
        server.setAppUpdate(5, "2.0.5", "http://127.0.0.1:1/app.apk", 0, "Faster start&Fewer crashes");
        AppUpdateDialog update = updateOfferedOnTheLoginScreen();

        View view = update.getDialog().getWindow().getDecorView();
        assertTrue(Screens.texts(view).contains(update.getString(R.string.app_update_title, "2.0.5")));
        assertTrue(Screens.texts(view).contains("Fewer crashes"));
        // Later dismisses the dialog fragment, so after idling it is no longer added.
        view.findViewById(R.id.tv_later_on).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(update.isAdded());
    }

    @Test
    public void aForcedUpdateOffersNoWayOut() {
        // The fourth argument 1 marks the update as forced.
        server.setAppUpdate(6, "2.0.6", "http://127.0.0.1:1/app.apk", 1, "Security fix");
        AppUpdateDialog update = updateOfferedOnTheLoginScreen();

        View view = update.getDialog().getWindow().getDecorView();
        // A forced offer cannot be cancelled and shows the force-update layout in place of the
        // normal one.
        assertFalse(update.isCancelable());
        assertEquals(View.VISIBLE, view.findViewById(R.id.layout_force_update).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.layout_normal_update).getVisibility());
    }

    /**
     * "Update now" downloads the server's dlurl behind a progress dialog: a failed download (404)
     * offers retry; the retried download runs to 100% and, not being an APK signed as this app,
     * is deleted instead of installed.
     */
    @Test
    public void updateNowDownloadsButRefusesAFileNotSignedAsThisApp() {
        // Mounted external storage and the created folders give the download somewhere to write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FileUtil.createAllFolder();   // as the welcome screen does at start
        grantAll(Manifest.permission.REQUEST_INSTALL_PACKAGES);
        // The download URL points at the test server's files path, where nothing is served yet.
        server.setAppUpdate(7, "2.0.7", server.getBaseUrl() + "files/NVSee.apk", 0, "Fixes");
        AppUpdateDialog update = updateOfferedOnTheLoginScreen();

        update.getDialog().getWindow().getDecorView().findViewById(R.id.tv_update_now).performClick();
        // Update now shows a ProgressDialog for the download.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        Button button = progress.getButton(DialogInterface.BUTTON_POSITIVE);
        // The positive button becomes enabled once the download fails; its text is then retry.
        waitFor(() -> button.isEnabled());   // nothing served yet: 404
        assertEquals(progress.getContext().getString(R.string.retry), button.getText().toString());

        // 2 * 1024 * 1024 = 2097152 bytes of zeros, which cannot be an APK signed as this app.
        server.serveFile("NVSee.apk", new byte[2 * 1024 * 1024]);
        // Retry starts the download again, now against the served file.
        button.performClick();
        String refused = progress.getContext().getString(R.string.about_base_update_error_io);
        // The io error toast marks the refused install, so the test waits for it.
        waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(progress.isShowing());
        // Progress counts to 100 and reached it; the size text reads 2.00M/2.00M for the 2097152
        // bytes.
        assertEquals(100, progress.getMax());
        assertEquals(100, progress.getProgress());
        assertTrue(Screens.texts(Screens.root(progress)).contains("2.00M/2.00M"));
        // The refused file was deleted from the download folder.
        assertFalse(new File(AppConsts.DOWNLOAD, AppConsts.APK_NAME).exists());
    }

    /**
     * The about screen's check takes the new flow (update.example, an outside host that can't be
     * had): the user sees the failure text, not "already newest", whatever the account server offers.
     */
    @Test
    public void theAboutScreensCheckReportsTheUnreachableUpdateHost() {
        JVAboutActivity about = Session.open(JVAboutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JVAboutActivity.class));

        // Unlike the login screen, this row's check goes to another host, whatever the server's
        // update offer is.
        about.findViewById(R.id.about_base_update).performClick();
        // custom_error_normal is the toast shown when the update host cannot be reached.
        waitFor(() -> about.getString(R.string.custom_error_normal).equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the latest dialog shown has closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}

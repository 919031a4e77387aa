/*
 * Robolectric tests that drive real screens to check the services every screen shares: the loading
 * dialog around a server call, the mobile-data warning, the permission-gated hotline call, the
 * quiet update check, and which screen or fragment receives play-library notices. Each test builds
 * its activities through build(), which records every controller so closeScreens can close them
 * newest first after the test. Clicks and server answers take effect on the paused main looper, so
 * tests call idle() or the inherited waitFor before they assert. The fields and helpers server,
 * waitFor, nextStarted, classOf and grantAll are inherited from AppTest.
 */
package com.dratelor.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.draneto.CloudSee.customer.R;
import com.dratelor.main.JVPhotoFragment;
import com.dratelor.about.JVAboutActivity;
import com.dratelor.album.JVAlbumActivity;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.web.VolleyUtil;
import com.dratelor.commons.CommonUtil;
import com.dratelor.login.JVLoginActivity;
import com.dratelor.modularization.MainApplicationLogic;
import com.dratelor.support.AppTest;
import com.dratelor.support.Screens;
import com.dratelor.support.Session;
import com.dratelor.usercenter.JVUsercenterBindActivity;
import com.dratelor.usercenter.JVVerifyAccountActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** The services every screen has from RootActivity / BaseActivity / BaseAppUpdateActivity, on real screens. */
@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest extends AppTest {

    /**
     * Controllers built during the current test, in build order. JUnit makes a new instance for
     * each test, so the list starts empty every time.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Builds a screen to be closed after the test: a screen left open stays on EventBus and the app's stack. */
    private <T extends Activity> ActivityController<T> build(Class<T> cls, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent);
        // The controller is recorded before the caller runs setup, so a screen whose setup throws
        // is still closed.
        screens.add(screen);
        return screen;
    }

    @After
    public void closeScreens() {
        // Walks backwards so screens close in the reverse of the order they were opened; close
        // takes each one to the end of its lifecycle.
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).close();
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        // Runs every task already posted to the main looper, where click handlers and server
        // answers do their work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Dialog dialog, int textId) {
        // Finds the view showing the resource's text anywhere in the dialog's view tree and clicks
        // it. It then idles so dismissals and callbacks posted by the click have happened before
        // the caller asserts.
        Screens.withText(Screens.root(dialog), app().getString(textId)).performClick();
        idle();
    }

    /** The "verify your password" screen as the account-safety screen opens it (change the phone). */
    private JVVerifyAccountActivity openVerify() {
        Intent intent = new Intent(app(), JVVerifyAccountActivity.class).putExtra("type", 0);
        // setup() takes the screen through create, start and resume, so its views exist and can be
        // found.
        return build(JVVerifyAccountActivity.class, intent).setup().get();
    }

    /**
     * Types the password and taps submit, but does not idle, so the caller sees the state before
     * the server's answer is handled.
     */
    private static void submit(JVVerifyAccountActivity screen, String pwd) {
        ((EditText) screen.findViewById(R.id.verify_pwd)).setText(pwd);
        // the answer comes through the main looper, which runs only when the test idles it
        screen.findViewById(R.id.verify_submit).performClick();
    }

    @Test
    public void loadingDialogShowsUntilTheServerAnswers() {
        // A logged-in account whose password the submit below repeats.
        Session.apiLogIn(server, "13800000011", "abc12345");
        JVVerifyAccountActivity screen = openVerify();

        submit(screen, "abc12345");
        // The loading dialog appears during the click itself, before the looper runs, so it is the
        // latest dialog at this point.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals(app().getString(com.draneto.CloudSee.common.R.string.dialog_loading),
                ((TextView) loading.findViewById(com.draneto.CloudSee.common.R.id.tipTextView)).getText().toString());
        // Not cancelable, so back cannot dismiss it while the request is pending.
        assertFalse(shadowOf(loading).isCancelable());

        // Once the answer is handled the dialog closes and the correct password moves on to the
        // bind screen.
        waitFor(() -> !loading.isShowing());
        assertEquals(JVUsercenterBindActivity.class, classOf(nextStarted()));
    }

    @Test
    public void mobileDataWarningStoresTheChoiceAndGoesOnOnlyOnOk() {
        JVAboutActivity screen = build(JVAboutActivity.class,
                new Intent(app(), JVAboutActivity.class)).setup().get();
        AtomicBoolean played = new AtomicBoolean();

        // The callback records whether the screen went on; it must run only after OK.
        screen.showMobileNetDialog(() -> played.set(true));
        Dialog warning = ShadowDialog.getLatestDialog();
        assertNotNull(Screens.withText(Screens.root(warning), app().getString(R.string.tips)));
        // The no_alert box is ticked before cancel, to show that cancel drops the tick.
        warning.findViewById(R.id.no_alert).performClick();
        click(warning, R.string.cancel);
        assertFalse(played.get());
        // The default passed here is false, so false means nothing was stored under net_alert_tip.
        assertFalse(MySharedPreference.getBoolean("net_alert_tip", false));

        // A fresh dialog, since cancel dismissed the first one.
        screen.showMobileNetDialog(() -> played.set(true));
        warning = ShadowDialog.getLatestDialog();
        warning.findViewById(R.id.no_alert).performClick();
        // OK with the box ticked both runs the callback and stores true.
        click(warning, R.string.sure);
        assertFalse(warning.isShowing());
        assertTrue(played.get());
        assertTrue(MySharedPreference.getBoolean("net_alert_tip", false));
    }

    @Test
    public void mobileDataWarningClosedByBackGoesOnWithTheNextTap() {
        JVAboutActivity screen = build(JVAboutActivity.class,
                new Intent(app(), JVAboutActivity.class)).setup().get();
        List<String> played = new ArrayList<>();

        screen.showMobileNetDialog(() -> played.add("first"));
        // Back closes the first dialog without running its callback. The second call must still
        // show a dialog and run only its own callback, so the list ends holding just "second".
        ShadowDialog.getLatestDialog().onBackPressed();
        screen.showMobileNetDialog(() -> played.add("second"));
        click(ShadowDialog.getLatestDialog(), R.string.sure);
        assertEquals(Collections.singletonList("second"), played);
    }

    @Test
    public void hotlineCallNeedsThePhonePermission() {
        JVAboutActivity screen = build(JVAboutActivity.class,
                new Intent(app(), JVAboutActivity.class)).setup().get();
        View service = screen.findViewById(R.id.about_base_service);

        // Without CALL_PHONE the click shows only the denied toast and no dialog.
        service.performClick();
        idle();
        assertEquals(app().getString(R.string.about_base_service_denied), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Granted from here on, so the same click now reaches the confirm dialog.
        grantAll(Manifest.permission.CALL_PHONE);
        service.performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        // The dialog shows the call prompt and the hotline number; OK starts an ACTION_CALL intent
        // carrying that number as a tel: URI.
        assertNotNull(Screens.withText(Screens.root(call), app().getString(R.string.about_base_call)));
        assertNotNull(Screens.withText(Screens.root(call), "4001234567"));
        click(call, R.string.sure);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }

    /** Opens the login screen (it checks for an update as it opens) and waits for the server's answer. */
    private JVLoginActivity openLoginAndWaitForTheUpdateCheck() {
        // The static Volley queue all app requests go through, read by reflection so a listener on
        // it sees the update check finish.
        RequestQueue queue = ReflectionHelpers.getStaticField(VolleyUtil.class, "sQueue");
        AtomicBoolean answered = new AtomicBoolean();
        RequestQueue.RequestFinishedListener<Object> listener = request -> {
            // Only the update-check URL sets the flag; other requests the login screen sends
            // finish without effect.
            if (request.getUrl().endsWith("Exts/GetAppUpdateInfo")) {
                answered.set(true);
            }
        };
        queue.addRequestFinishedListener(listener);
        try {
            JVLoginActivity login = build(JVLoginActivity.class,
                    new Intent(app(), JVLoginActivity.class)).setup().get();
            waitFor(answered::get);
            return login;
        } finally {
            queue.removeRequestFinishedListener(listener);
        }
    }

    /** A newer version is offered (see LogoutUpdateTest); the version the app already has is not. */
    @Test
    public void updateCheckStaysQuietOnTheVersionTheAppHas() {
        // The server offers exactly the installed version code, so the check finds nothing newer.
        server.setAppUpdate(CommonUtil.getAppVersion(), "1.0.0", "http://127.0.0.1:1/app.apk", 0, "Nothing new");
        JVLoginActivity login = openLoginAndWaitForTheUpdateCheck();
        // Idles after the answer so any dialog the response posted has been shown before the
        // asserts.
        idle();
        // No fragment tagged update and no toast: the check says nothing.
        assertNull(login.getSupportFragmentManager().findFragmentByTag("update"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playLibraryNoticesGoToTheScreenInFront() {
        ActivityController<JVAboutActivity> about = build(JVAboutActivity.class,
                new Intent(app(), JVAboutActivity.class)).setup();
        // Once resumed, the about screen is the notifier MainApplicationLogic hands play notices
        // to.
        assertSame(about.get(), MainApplicationLogic.getInstance().getCurrentNotifyer());

        // the album screen shows the photo list fragment: the fragment gets them
        about.pause();
        ActivityController<JVAlbumActivity> album = build(JVAlbumActivity.class,
                new Intent(app(), JVAlbumActivity.class)).setup();
        idle();
        // The album's first fragment is the photo list; it, not the album activity, becomes the
        // current notifier.
        Fragment photos = album.get().getSupportFragmentManager().getFragments().get(0);
        assertTrue(photos instanceof JVPhotoFragment);
        assertSame(photos, MainApplicationLogic.getInstance().getCurrentNotifyer());

        // With the album destroyed and the about screen resumed, the notifier returns to the about
        // screen.
        album.pause().stop().destroy();
        about.resume();
        assertSame(about.get(), MainApplicationLogic.getInstance().getCurrentNotifyer());
    }
}

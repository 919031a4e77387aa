package com.dratelor.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.commons.CommonUtil;
import com.dratelor.consts.AppConsts;
import com.dratelor.finger.util.JVFaceBiologicActivity;
import com.dratelor.login.JVLoginActivity;
import com.dratelor.main.JVMainActivity;
import com.dratelor.support.AppTest;
import com.dratelor.support.Screens;
import com.dratelor.web.JVWebViewNativeActivity;
import com.dratelor.welcome.JVGuidActivity;
import com.dratelor.welcome.JVWelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** The app's start: the application, the welcome (launcher) screen and the return from the background. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {
    private static final int RC_PERM = 123;
    private static final String[] PERMS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO};

    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Builds a screen to be closed after the test: a screen left open stays on EventBus and the app's stack. */
    private <T extends Activity> ActivityController<T> build(Class<T> cls, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent);
        screens.add(screen);
        return screen;
    }

    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).close();
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The welcome screen as the launcher opens it. */
    private ActivityController<JVWelcomeActivity> launch() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(JVWelcomeActivity.class, classOf(launch));
        return build(JVWelcomeActivity.class, launch);
    }

    private JVWelcomeActivity openWelcome() {
        return launch().setup().get();
    }

    /** An earlier open was agreed to: the app version and the agreement are stored. */
    private static void openedBefore() {
        MySharedPreference.putInt("app_state_version", CommonUtil.getAppVersion());
        MySharedPreference.putBoolean("agreementKeyOk", true);
    }

    private static void rationale(boolean show) {
        for (String perm : PERMS) {
            shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(perm, show);
        }
    }

    /** The screen most recently started, passing over the system's permission prompts; or null. */
    private static Intent startedScreen() {
        Intent started = nextStarted();
        while (started != null && started.getComponent() == null) {
            started = nextStarted();
        }
        return started;
    }

    private static void drainStarted() {
        while (nextStarted() != null) {
            // drop what was started before
        }
    }

    /** Answers the screen's last permission request as the system does after the user's choice. */
    private static void answerPermissions(JVWelcomeActivity welcome, boolean grant) {
        ShadowActivity.PermissionsRequest asked = shadowOf(welcome).getLastRequestedPermission();
        assertEquals(RC_PERM, asked.requestCode);
        if (grant) {
            grantAll(asked.requestedPermissions);
        }
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        welcome.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Dialog dialog, int textId) {
        Screens.withText(Screens.root(dialog), app().getString(textId)).performClick();
        idle();
    }

    // ---- 2. the privacy agreement on the first open ----

    @Test
    public void privacyAgreeStoresTheAgreementThenAsksThePermissions() {
        JVWelcomeActivity welcome = openWelcome();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        assertNull(shadowOf(welcome).getLastRequestedPermission());

        click(privacy, R.string.agree);

        assertFalse(privacy.isShowing());
        assertTrue(MySharedPreference.getBoolean("agreementKeyOk"));
        ShadowActivity.PermissionsRequest asked = shadowOf(welcome).getLastRequestedPermission();
        assertEquals(RC_PERM, asked.requestCode);
        assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(Arrays.asList(PERMS)));
    }

    @Test
    public void privacyCancelClosesTheApp() {
        JVWelcomeActivity welcome = openWelcome();
        Dialog privacy = ShadowDialog.getLatestDialog();

        click(privacy, R.string.cancel);

        assertFalse(privacy.isShowing());
        assertTrue(welcome.isFinishing());
        assertFalse(MySharedPreference.getBoolean("agreementKeyOk"));
        assertNull(startedScreen());
    }

    @Test
    public void privacyLinkOpensTheAgreementPageOfTheLanguage() {
        openWelcome();
        Dialog privacy = ShadowDialog.getLatestDialog();
        TextView line = spanned(Screens.root(privacy));
        Spanned text = (Spanned) line.getText();
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals(app().getString(R.string.privacy_statement),
                text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());

        Locale saved = Locale.getDefault();
        try {
            String[][] pages = {{"zh", "CN", "UserResign.html"}, {"en", "US", "UserResign_en.html"},
                    {"zh", "TW", "UserResign_tw.html"}, {"de", "DE", "UserResign_en.html"}};
            for (String[] page : pages) {
                Locale.setDefault(new Locale(page[0], page[1]));
                link.onClick(line);
                Intent web = startedScreen();
                assertEquals(JVWebViewNativeActivity.class, classOf(web));
                assertEquals("file:///android_asset/register/" + page[2], web.getStringExtra("url"));
                assertEquals(R.string.privacy_statement, web.getIntExtra("titleResId", 0));
            }
        } finally {
            Locale.setDefault(saved);
        }
        assertTrue(privacy.isShowing());
    }

    /** The first TextView whose text holds a link. */
    private static TextView spanned(View v) {
        if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned
                && ((Spanned) ((TextView) v).getText()).getSpans(0, ((TextView) v).length(), ClickableSpan.class).length > 0) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = spanned(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- 3. the runtime permissions, then the normal start ----

    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteTree(c);
            }
        }
        f.delete();
    }

    /** Some of the app's folders (the cloud SDK's log folder last). */
    private static final String[] FOLDERS = {AppConsts.CAPTURE_PATH, AppConsts.VIDEO_PATH, AppConsts.ALARM_IMG_PATH,
            AppConsts.DOWNLOAD, AppConsts.LOG_CLOUD_PATH};

    /** Starts without the app's folders (they lie in Robolectric's temporary external storage). */
    private static void withoutAppFolders() {
        assertTrue(new File(AppConsts.APP_PATH).getAbsolutePath().startsWith(
                new File(System.getProperty("java.io.tmpdir")).getAbsolutePath()));
        for (String folder : FOLDERS) {
            deleteTree(new File(folder));
        }
    }

    private static boolean appFoldersMade() {
        return Arrays.stream(FOLDERS).allMatch(folder -> new File(folder).isDirectory());
    }

    @Test
    public void grantedPermissionsCreateTheAppFoldersAndGoOn() {
        withoutAppFolders();
        JVWelcomeActivity welcome = openWelcome();
        click(ShadowDialog.getLatestDialog(), R.string.agree);

        answerPermissions(welcome, true);

        waitFor(StartTest::appFoldersMade);
        assertEquals(JVLoginActivity.class, classOf(startedScreen()));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void deniedPermissionsStillGoOnToTheNextScreen() {
        openedBefore();

        // denied once (after it Android would ask again): straight on
        JVWelcomeActivity welcome = openWelcome();
        rationale(true);
        answerPermissions(welcome, false);
        assertEquals(JVLoginActivity.class, classOf(startedScreen()));
        assertTrue(welcome.isFinishing());
        drainStarted();

        // denied for good: the "permissions missing" dialog, whose cancel goes on
        rationale(false);
        welcome = openWelcome();
        answerPermissions(welcome, false);
        Dialog missing = ShadowDialog.getLatestDialog();
        String missText = app().getString(R.string.permission_miss, "\u0000").split("\u0000")[0];
        assertTrue(Screens.texts(Screens.root(missing)).stream().anyMatch(t -> t.startsWith(missText)));
        assertNull(startedScreen());
        click(missing, R.string.cancel);
        assertEquals(JVLoginActivity.class, classOf(startedScreen()));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void permissionsAllowedInTheSettingsGoOnToTheNormalStart() {
        openedBefore();
        withoutAppFolders();
        ActivityController<JVWelcomeActivity> controller = launch().setup();
        JVWelcomeActivity welcome = controller.get();
        answerPermissions(welcome, false);

        click(ShadowDialog.getLatestDialog(), R.string.setting);
        ShadowActivity.IntentForResult settings = shadowOf(welcome).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_SETTINGS, settings.intent.getAction());
        controller.pause().stop();

        // the user allows them all there and comes back
        grantAll(PERMS);
        shadowOf(welcome).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        controller.restart().resume();
        waitFor(StartTest::appFoldersMade);
        assertEquals(JVLoginActivity.class, classOf(startedScreen()));
        assertTrue(welcome.isFinishing());
    }

    // ---- 4. the splash ad ----

    @Test
    public void splashAdServesNoneSoTheWelcomeGoesOnOnceShown() {
        openedBefore();
        grantAll(PERMS);
        ActivityController<JVWelcomeActivity> controller = launch().create();
        idle();
        // the ad has failed already, but the screen is not shown yet
        assertNull(startedScreen());
        assertFalse(controller.get().isFinishing());

        controller.start().resume();
        idle();
        assertEquals(JVLoginActivity.class, classOf(startedScreen()));
        assertTrue(controller.get().isFinishing());
    }

    // ---- 5. the route to the next screen ----

    @Test
    public void welcomeGoesToMainWithASavedTokenElseToLogin() {
        openedBefore();
        grantAll(PERMS);
        MySharedPreference.putString("user_token", "a-saved-token");
        Bundle push = new Bundle();
        push.putString("url", "http://127.0.0.1/ad");
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName())
                .putExtra("extra", push);
        build(JVWelcomeActivity.class, launch).setup();
        idle();
        Intent main = startedScreen();
        assertEquals(JVMainActivity.class, classOf(main));
        assertEquals("http://127.0.0.1/ad", main.getBundleExtra("extra").getString("url"));

        MySharedPreference.putString("user_token", "");
        openWelcome();
        idle();
        assertEquals(JVLoginActivity.class, classOf(startedScreen()));
    }

    /** The guide pages show on a first open to Chinese users; their start goes on to the login. */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void aFirstOpenInChineseGoesThroughTheGuide() {
        grantAll(PERMS);
        openWelcome();
        click(ShadowDialog.getLatestDialog(), R.string.agree);
        Intent guide = startedScreen();
        assertEquals(JVGuidActivity.class, classOf(guide));

        build(JVGuidActivity.class, guide).setup().get().findViewById(R.id.guid_start).performClick();
        assertEquals(JVLoginActivity.class, classOf(startedScreen()));
    }

    // ---- 6. the biometric unlock at launch ----

    @Test
    public void biometricUnlockOpensTheCheckAtLaunch() {
        MySharedPreference.putBoolean("biologic_unlock_on", true);
        biometric().setCanAuthenticate(true);

        JVWelcomeActivity welcome = openWelcome();

        ShadowActivity.IntentForResult check = shadowOf(welcome).getNextStartedActivityForResult();
        assertEquals(JVFaceBiologicActivity.class, classOf(check.intent));
        assertTrue(check.intent.getBooleanExtra("SET_PASSWORD_LOGIN_FLAG", false));
        assertTrue(MySharedPreference.getBoolean("biologic_unlock_on"));
    }

    @Test
    public void noBiometricHardwareTurnsTheUnlockOff() {
        MySharedPreference.putBoolean("biologic_unlock_on", true);
        biometric().setCanAuthenticate(false);

        JVWelcomeActivity welcome = openWelcome();

        assertNull(shadowOf(welcome).getNextStartedActivityForResult());
        assertFalse(MySharedPreference.getBoolean("biologic_unlock_on", true));
    }

    @Test
    public void biometricUnlockHoldsTheStartUntilTheCheckPasses() {
        openedBefore();
        grantAll(PERMS);
        MySharedPreference.putString("user_token", "a-saved-token");
        MySharedPreference.putBoolean("biologic_unlock_on", true);
        biometric().setCanAuthenticate(true);
        ActivityController<JVWelcomeActivity> controller = launch().setup();
        JVWelcomeActivity welcome = controller.get();
        idle();
        ShadowActivity.IntentForResult check = shadowOf(welcome).getNextStartedActivityForResult();
        assertEquals(JVFaceBiologicActivity.class, classOf(check.intent));
        assertNull(nextStarted(JVMainActivity.class));
        assertFalse(welcome.isFinishing());

        // the check passes while the welcome waits behind it
        controller.pause();
        shadowOf(welcome).receiveResult(check.intent, Activity.RESULT_OK, new Intent());
        controller.resume();
        idle();
        assertNotNull(nextStarted(JVMainActivity.class));
        assertTrue(welcome.isFinishing());
    }

    private static ShadowBiometricManager biometric() {
        return Shadow.extract(app().getSystemService(BiometricManager.class));
    }

    // ---- 7. back from the background ----

    /** A logged-out user's login screen, as the welcome screen opens it. */
    private ActivityController<JVLoginActivity> openLogin() {
        ActivityController<JVLoginActivity> login = build(JVLoginActivity.class,
                new Intent(app(), JVLoginActivity.class)).setup();
        idle();
        return login;
    }

    private static void away(ActivityController<?> screen, long seconds) {
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
        screen.restart().resume();
        idle();
    }

    @Test
    @Config(instrumentedPackages = "com.dratelor.index")
    public void returnAfterMoreThan30SecondsShowsTheSplashAgain() {
        ActivityController<JVLoginActivity> login = openLogin();
        drainStarted();

        away(login, 20);
        assertNull(startedScreen());

        away(login, 31);
        Intent splash = startedScreen();
        assertEquals(JVWelcomeActivity.class, classOf(splash));
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void twentyMinutesInTheBackgroundClosesEveryScreen() {
        ActivityController<JVLoginActivity> login = openLogin();
        // the login screen's "register" opens the next screen on top
        login.get().findViewById(com.draneto.CloudSee.common.R.id.right_btn).performClick();
        Intent next = startedScreen();
        login.pause();
        ActivityController<?> top = build(classOf(next).asSubclass(Activity.class), next).setup();
        login.stop();

        // back within 20 minutes: nothing closes
        top.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(19, TimeUnit.MINUTES);
        top.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.MINUTES);
        assertFalse(top.get().isFinishing());

        top.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MINUTES);
        assertTrue(top.get().isFinishing());
        assertTrue(login.get().isFinishing());
        assertTrue(MySharedPreference.getLong("last_time_exit", 0) > 0);
    }
}

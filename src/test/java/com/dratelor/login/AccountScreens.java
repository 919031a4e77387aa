package com.dratelor.login;

import static com.dratelor.support.AppTest.grantAll;
import static com.dratelor.support.AppTest.nextStarted;
import static com.dratelor.support.AppTest.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.draneto.CloudSee.customer.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Shared steps of the account screens' tests. */
final class AccountScreens {
    /** Screens opened by the test; closed after it (they stay registered with EventBus until then). */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private AccountScreens() {
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    static void closeAll() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    /** The login screen as the welcome screen opens it (no token: no extras), permissions granted. */
    static JVLoginActivity openLogin() {
        grantAll(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        return open(JVLoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), JVLoginActivity.class));
    }

    /** Types the account and password and taps the login button. */
    static void tapLogin(Activity login, String user, String pwd) {
        type(login, R.id.et_user, user);
        type(login, R.id.et_pwd, pwd);
        click(login.findViewById(R.id.btn_login));
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** performClick, then runs the main looper (ButterKnife enables clicks again there). */
    static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a toast after the given count of shown toasts and gives its text. */
    static String nextToast(int shownBefore) {
        waitFor(() -> ShadowToast.shownToastCount() > shownBefore);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the next started activity. */
    static Intent waitStarted() {
        AtomicReference<Intent> started = new AtomicReference<>();
        waitFor(() -> {
            started.set(nextStarted());
            return started.get() != null;
        });
        return started.get();
    }
}

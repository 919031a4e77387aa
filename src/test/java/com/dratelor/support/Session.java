package com.dratelor.support;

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
import com.dratelor.login.JVLoginActivity;
import com.dratelor.main.JVMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** A logged-in session for the screens after login, and the screens a test opens (closed after it). */
public final class Session {
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private Session() {
    }

    /** Logs in through the login screen as the welcome screen opens it; gives the Intent it starts JVMainActivity with. */
    public static Intent logIn(String phone, String pwd) {
        grantAll(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        JVLoginActivity login = open(JVLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JVLoginActivity.class));
        ((EditText) login.findViewById(R.id.et_user)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(pwd);
        click(login.findViewById(R.id.btn_login));
        AtomicReference<Intent> main = new AtomicReference<>();
        waitFor(() -> {
            main.set(nextStarted(JVMainActivity.class));
            return main.get() != null;
        });
        return main.get();
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    public static void closeAll() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    /** performClick, then runs the main looper. */
    public static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}

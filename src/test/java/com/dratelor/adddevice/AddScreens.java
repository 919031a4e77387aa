package com.dratelor.adddevice;

import static com.dratelor.support.AppTest.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dratelor.Jni;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.commons.DeviceUtil;
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.server.AcctServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Shared steps of the add-device tests. */
final class AddScreens {
    /** Screens opened by the test; closed after it (they stay registered with EventBus until then). */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private AddScreens() {
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    static void closeAll() {
        // let answers still on their way from the server stand-in arrive while the screens are up
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = opened.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        opened.clear();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityManager.getInstance().popAllActivity();
        Jni.reset();
    }

    /** The device list as the main screen loads it for an account with no devices. */
    static void emptyDeviceList() {
        DeviceUtil.mergeDeviceList(false, "[]");
    }

    /** Logs in an account made on the server stand-in and stores its token as the login screen does. */
    static String loggedIn(AcctServer server, String phone) {
        server.addAccount(phone, "abc12345");
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        HttpsApiImpl.getInstance().doLogin(phone, "abc12345", "", false, answer::set,
                error -> {
                    throw new AssertionError(error);
                });
        waitFor(() -> answer.get() != null);
        String token = answer.get().optJSONObject("rt").optString("token");
        MySharedPreference.putString("user_token", token);
        return token;
    }

    /** performClick, then runs the main looper (ButterKnife enables clicks again there). */
    static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}

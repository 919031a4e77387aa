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

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.draneto.CloudSee.customer.R;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.web.VolleyUtil;
import com.dratelor.commons.DeviceUtil;
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.login.JVLoginActivity;
import com.dratelor.main.JVMainActivity;
import com.dratelor.server.AcctServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/** A logged-in session for the screens after login, and the screens a test opens (closed after it). */
public final class Session {
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private Session() {
    }

    /** Logs in through the login screen as the welcome screen opens it; gives the Intent it starts JVMainActivity with. */
    public static Intent logIn(String phone, String pwd) {
        tapLogin(openLogin(), phone, pwd);
        AtomicReference<Intent> main = new AtomicReference<>();
        waitFor(() -> {
            main.set(nextStarted(JVMainActivity.class));
            return main.get() != null;
        });
        return main.get();
    }

    /** The login screen as the welcome screen opens it (no token: no extras), permissions granted. */
    public static JVLoginActivity openLogin() {
        grantAll(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        return open(JVLoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), JVLoginActivity.class));
    }

    /** Types the account and password and taps the login button. */
    public static void tapLogin(Activity login, String user, String pwd) {
        ((EditText) login.findViewById(R.id.et_user)).setText(user);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(pwd);
        click(login.findViewById(R.id.btn_login));
    }

    /**
     * For the screens after login, without the login screen: makes the account on the server stand-in,
     * logs it in through the app's API and keeps the token as the login screen does; gives the token.
     */
    public static String apiLogIn(AcctServer server, String phone, String pwd) {
        server.addAccount(phone, pwd);
        JSONObject login = answer(l -> HttpsApiImpl.getInstance().doLogin(phone, pwd, "", false, l, Session::failed));
        String token = login.optJSONObject("rt").optString("token");
        MySharedPreference.putString("user_token", token);
        return token;
    }

    /** Adds the device (user admin, the given password, nickname Door) to the account through the app's API. */
    public static void apiAddDevice(String token, String guid, String pwd) {
        answer(l -> HttpsApiImpl.getInstance().addDevice(token, guid, "admin", pwd, 1, "Door", l, Session::failed));
    }

    /** Loads the account's device list as the device tab does (UDev/GetDevList -> DeviceUtil.mergeDeviceList). */
    public static void loadDeviceList(String token) {
        JSONObject list = answer(l -> HttpsApiImpl.getInstance().getDeviceList(token, l, Session::failed));
        DeviceUtil.mergeDeviceList(false, list.optJSONObject("rt").optJSONArray("dev_list").toString());
    }

    /** Waits for the answer the call gives its listener; an error answer fails the test. */
    private static JSONObject answer(Consumer<Response.Listener<JSONObject>> call) {
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        call.accept(answer::set);
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    private static void failed(VolleyError error) {
        throw new AssertionError(error);
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The user leaves an opened screen (home key) and comes back to it. */
    public static void leaveAndReturn(Activity screen) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == screen) {
                controller.pause().stop().restart().start().resume();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Closes the screens the test opened, last first, and empties the app's own activity stack. */
    public static void closeAll() {
        // answers still on their way are not handed to screens that are gone
        try {
            Field field = VolleyUtil.class.getDeclaredField("sQueue");
            field.setAccessible(true);
            RequestQueue queue = (RequestQueue) field.get(null);
            if (queue != null) {
                queue.cancelAll(request -> true);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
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
    }

    /** performClick, then runs the main looper. */
    public static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}

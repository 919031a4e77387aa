package com.dratelor.play;

import static com.dratelor.support.AppTest.grantAll;
import static com.dratelor.support.AppTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draneto.CloudSee.customer.R;
import com.dratelor.Jni;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.commons.DeviceUtil;
import com.dratelor.main.JVMainActivity;
import com.dratelor.newplay.ui.JVMultiPlayActivity;
import com.dratelor.server.AcctServer;
import com.dratelor.support.AppTest;
import com.dratelor.support.Session;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

/** Shared steps of the player tests. */
public final class PlayScreens {
    private PlayScreens() {
    }

    /** The main screen (device list) as the login screen opens it, with the account's device listed. */
    public static JVMainActivity mainWithDevice(AcctServer server, String phone, String guid) {
        ActivityManager.getInstance().popAllActivity();
        grantAll(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO);
        onWifi();
        // the phone's storage is there (snapshots, recordings, downloads)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the camera is on line (the library's online query answers it so) with the account's user and password
        Jni.registerDevice(guid, "admin", "pwd12345", 3, 0, true);
        Session.apiAddDevice(Session.apiLogIn(server, phone, "abc12345"), guid, "pwd12345");
        JVMainActivity main = Session.open(JVMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JVMainActivity.class)
                        .putExtra("from", "JVLoginActivity").putExtra("comeFromFingerPrint", true));
        // the list is asked for 1 s after the page shows; the camera's state comes later from the library
        later(1100);
        waitFor(() -> row(main, guid) != null && DeviceUtil.getDeviceByFullNo(guid).isOnline());
        return main;
    }

    /** The player as a tap on the device's row in the list opens it, its one window playing. */
    public static JVMultiPlayActivity playerFromList(AcctServer server, String phone, String guid) {
        JVMultiPlayActivity player = tapToPlay(mainWithDevice(server, phone, guid), guid);
        waitFor(() -> player.getGlassByNo(0).getPlayHelper().isIFrameOk());
        return player;
    }

    /** The player as a tap on the device's row in the list opens it (its window connecting). */
    public static JVMultiPlayActivity tapToPlay(JVMainActivity main, String guid) {
        row(main, guid).findViewById(R.id.card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = AppTest.nextStarted(JVMultiPlayActivity.class);
        if (play == null) {
            throw new AssertionError("the player did not open");
        }
        return Session.open(JVMultiPlayActivity.class, play);
    }

    /** Runs the main looper the given time on (its clock does not run by itself). */
    public static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The phone is on Wi-Fi (play starts without the mobile-data question). */
    public static void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The shown row of the device (the row showing its number), or null. */
    public static View row(Activity main, String guid) {
        RecyclerView list = deviceList(main);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View number = row.findViewById(R.id.tv_guid);
            if (number instanceof TextView && guid.equals(((TextView) number).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /** The shown device list. */
    public static RecyclerView deviceList(Activity main) {
        return find(main.getWindow().getDecorView(), R.id.device_recyclerview);
    }

    private static RecyclerView find(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = find(((ViewGroup) v).getChildAt(i), id);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }
}

package com.dratelor.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.draneto.CloudSee.customer.R;
import com.dratelor.support.AppTest;
import com.dratelor.support.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The start (not part of the test run): the manifest's application and launcher under Robolectric,
 * with the account server stand-in, in Chinese (the guide pages show to Chinese users only); a first open
 * goes through the privacy dialog (agree), the permissions (granted), the splash ad (none) and the guide
 * to the login screen, then logs in to the main screen.
 * Each screen's texts are printed
 * and a PNG of it is saved under target/start/.
 * Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public class AppStart extends AppTest {
    private final File out = new File("target/start");

    @Test
    public void start() throws Exception {
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity welcome = Robolectric.buildActivity(classOf(launch).asSubclass(Activity.class), launch).setup().get();
        show("1-welcome", welcome);

        Dialog privacy = ShadowDialog.getLatestDialog();
        show("2-privacy-dialog", privacy);
        grantAll(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.RECORD_AUDIO);
        Screens.withText(Screens.root(privacy), welcome.getString(R.string.agree)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = nextStarted();
        System.out.println("welcome started: " + next.getComponent().getClassName());
        Activity guide = Robolectric.buildActivity(classOf(next).asSubclass(Activity.class), next).setup().get();
        show("3-guide", guide);
        guide.findViewById(R.id.guid_start).performClick();

        next = nextStarted();
        System.out.println("guide started: " + next.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(classOf(next).asSubclass(Activity.class), next).setup().get();
        show("4-login", login);

        // an account on the server stand-in, logged in through the login screen, to the main screen
        server.addAccount("13800000000", "abc12345");
        ((EditText) login.findViewById(R.id.et_user)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("abc12345");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> {
            Intent i = nextStarted();
            if (i != null && i.getComponent().getClassName().endsWith("JVMainActivity")) {
                mainIntent = i;
            }
            return mainIntent != null;
        });
        Activity main = Robolectric.buildActivity(classOf(mainIntent).asSubclass(Activity.class), mainIntent).setup().get();
        waitFor(() -> true);
        show("5-main", main);
    }

    private Intent mainIntent;

    private void show(String name, Activity a) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        print(name + " (" + a.getClass().getSimpleName() + ")", Screens.root(a));
        System.out.println("  saved " + Screens.save(Screens.root(a), out, name));
    }

    private void show(String name, Dialog d) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        print(name, Screens.root(d));
        System.out.println("  saved " + Screens.save(Screens.root(d), out, name));
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        for (String s : Screens.texts(root)) {
            System.out.println("  " + s);
        }
    }
}

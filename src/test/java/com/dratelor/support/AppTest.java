package com.dratelor.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dratelor.Jni;
import com.dratelor.modularization.MainApplicationLogic;
import com.dratelor.server.AcctServer;
import com.spinytech.macore.MaApplication;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * Shared set-up of the app's tests: the account server stand-in on 127.0.0.1, and the one setting
 * (system property acct.server) that points the app's account base at it.
 */
public abstract class AppTest {
    protected static AcctServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AcctServer();
        server.start();
        System.setProperty("acct.server", server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("acct.server");
        server.stop();
    }

    /** Host: the media player plays any sound the app gives it (e.g. the shutter sound asset) as a short one. */
    @Before
    public void hostMediaPlayer() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /**
     * Host: the app's logic singleton is made by the first test's Application and outlives it; each
     * test runs as a new process, so it serves the test's own Application (files dir, preferences).
     */
    @Before
    public void currentApplication() {
        MainApplicationLogic.getInstance().setApplication((MaApplication) RuntimeEnvironment.getApplication());
    }

    /** The camera stand-in keeps its devices and windows in static state: each test starts without any. */
    @Before
    public void forgetCameras() {
        Jni.reset();
    }

    /**
     * Runs the main looper until the condition holds (server answers arrive on other threads); on a
     * time-out it tells the latest toast the app showed.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting; the app's latest toast: "
                        + ShadowToast.getTextOfLatestToast());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The activity most recently started from the app, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next Intent started for the given activity class (others started before it are skipped), or null. */
    public static Intent nextStarted(Class<?> cls) {
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                return next;
            }
        }
        return null;
    }

    public static void grantAll(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    public static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static boolean finishing(Activity a) {
        return a.isFinishing();
    }
}

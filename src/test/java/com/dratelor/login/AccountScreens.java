package com.dratelor.login;

import static com.dratelor.support.AppTest.nextStarted;
import static com.dratelor.support.AppTest.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** Shared steps of the account screens' tests. */
final class AccountScreens {
    private AccountScreens() {
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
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

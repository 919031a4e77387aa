/*
 * Reports when the app as a whole moves to the foreground or the background, by counting
 * activities that are between onStart and onStop across all of the application's lifecycle
 * callbacks. register stores the listener and hooks the callbacks in; unRegister unhooks them and
 * drops the listener. The counter is the only shared state, and only the started and stopped
 * callbacks change it: the listener hears onFront when it goes from 0 to 1 and onBack when it
 * returns to 0.
 */
package com.dratelor.base.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells when the whole app goes to the background or comes back, by counting started activities.
 */
public class AppFrontBackHelper {

    private OnAppStatusListener mListener;

    /**
     * Activities started but not yet stopped; when A opens B, B starts before A stops, so the
     * count goes 1, 2, 1 and no onBack fires in between.
     */
    private int mStartedCount = 0;

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }

    public void register(Application application, OnAppStatusListener listener) {
        mListener = listener;
        application.registerActivityLifecycleCallbacks(mCallbacks);
    }

    public void unRegister(Application application) {
        application.unregisterActivityLifecycleCallbacks(mCallbacks);
        mListener = null;
    }

    /**
     * Only the start and stop callbacks move the count; the others are left empty.
     */
    private final Application.ActivityLifecycleCallbacks mCallbacks =
            new Application.ActivityLifecycleCallbacks() {

                @Override
                public void onActivityStarted(Activity activity) {
                    mStartedCount++;
                    // The first started activity brings the app to the front.
                    if (mStartedCount == 1 && mListener != null) {
                        mListener.onFront();
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    mStartedCount--;
                    // No started activity left: the app is in the background.
                    if (mStartedCount == 0 && mListener != null) {
                        mListener.onBack();
                    }
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            };
}

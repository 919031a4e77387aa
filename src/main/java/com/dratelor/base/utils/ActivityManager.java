package com.dratelor.base.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The app's own stack of open activities (not android.app.ActivityManager). RootActivity pushes
 * itself in onCreate and pops itself in onDestroy.
 */
public class ActivityManager {

    private static final String MAIN_ACTIVITY = "com.dratelor.main.JVMainActivity";

    private static final ActivityManager sInstance = new ActivityManager();

    private final List<WeakReference<Activity>> mStack = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return sInstance;
    }

    public synchronized void push(WeakReference<Activity> reference) {
        mStack.add(reference);
    }

    /**
     * Removes the reference from the stack; the activity itself is not finished.
     */
    public synchronized void pop(WeakReference<Activity> reference) {
        mStack.remove(reference);
    }

    /**
     * Finishes every open activity of the given class and removes it from the stack.
     */
    public synchronized void pop(Class<?> cls) {
        Iterator<WeakReference<Activity>> it = mStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next().get();
            if (activity == null) {
                it.remove();
            } else if (activity.getClass() == cls) {
                it.remove();
                activity.finish();
            }
        }
    }

    /**
     * Finishes every activity in the stack and empties it.
     */
    public synchronized void popAllActivity() {
        List<WeakReference<Activity>> all = new ArrayList<>(mStack);
        mStack.clear();
        for (int i = all.size() - 1; i >= 0; i--) {
            Activity activity = all.get(i).get();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every activity except the main screen (JVMainActivity).
     */
    public synchronized void popAllActivityExceptMain() {
        for (int i = mStack.size() - 1; i >= 0; i--) {
            Activity activity = mStack.get(i).get();
            if (activity == null) {
                mStack.remove(i);
            } else if (!MAIN_ACTIVITY.equals(activity.getClass().getName())) {
                mStack.remove(i);
                activity.finish();
            }
        }
    }

    /**
     * The activity pushed last that is still alive, or null.
     */
    public synchronized Activity currentActivity() {
        for (int i = mStack.size() - 1; i >= 0; i--) {
            Activity activity = mStack.get(i).get();
            if (activity != null) {
                return activity;
            }
        }
        return null;
    }

    /**
     * The newest open activity of the given class, or null.
     */
    public synchronized Activity getActivityByClass(Class<?> cls) {
        for (int i = mStack.size() - 1; i >= 0; i--) {
            Activity activity = mStack.get(i).get();
            if (activity != null && activity.getClass() == cls) {
                return activity;
            }
        }
        return null;
    }
}

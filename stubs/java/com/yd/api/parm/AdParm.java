/* Stand-in for the Yd reward ad SDK (not served): what an ad request is for. Setters return the
 * parameter object's own type so subclasses can chain them. */
package com.yd.api.parm;

import android.app.Activity;
import android.content.Context;

import com.yd.api.YdSDK;

import java.lang.ref.WeakReference;

public class AdParm<T extends AdParm> {
    private WeakReference<Activity> activityRef;
    private int delayTime;
    private String mediaId;

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
        return self();
    }

    /** Load time-out, in seconds. */
    public T setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return self();
    }

    public T setMediaId(String mediaId) {
        this.mediaId = mediaId;
        return self();
    }

    public Activity getActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    /** The activity when one is set and alive, else the SDK's application context. */
    public Context getContext() {
        Activity activity = getActivity();
        return activity != null ? activity : YdSDK.getContext();
    }

    public String getMediaId() {
        return mediaId;
    }

    /** No caller sets a count: one ad per request. */
    public int getCount() {
        return 1;
    }

    /** No caller sets a size: 0 leaves it to the ad. */
    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }
}

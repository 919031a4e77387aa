/*
 * Keeps the header text in step with the pull states reported by the parent frame and stores the
 * time of each finished refresh in a private preferences file. The time is keyed by the class name
 * of the object given to setLastUpdateTimeRelateObject. Until that call nothing is stored, and the
 * header shows only the state.
 */
package com.dratelor.base.refresh;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.draneto.CloudSee.common.R;

/**
 * A {@link PtrFrameLayout} with a text header: the state of the pull and the time of the last
 * refresh of the screen given to {@link #setLastUpdateTimeRelateObject(Object)}.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    /**
     * One preferences file for all instances; screens of the same class share one timestamp.
     */
    private static final String PREFS = "ptr_classic_last_update";

    private final TextView mHeader;
    private String mLastUpdateKey;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        // 12 dp converted to pixels, for example density 2.0 gives 24 px above and below the text.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        mHeader.setPadding(0, padding, 0, padding);
        setHeaderView(mHeader);
        // No key is set yet, so only the pull hint shows.
        showState(R.string.ptr_pull_down);
    }

    /**
     * The last refresh time is kept per class of the given object (a screen).
     */
    public void setLastUpdateTimeRelateObject(Object object) {
        // object must be non-null, since getClass() on null throws.
        mLastUpdateKey = object.getClass().getName();
        showState(R.string.ptr_pull_down);
    }

    @Override
    protected void onUIPositionChange(boolean overThreshold) {
        showState(overThreshold ? R.string.ptr_release : R.string.ptr_pull_down);
    }

    @Override
    protected void onUIRefreshBegin() {
        showState(R.string.ptr_refreshing);
    }

    @Override
    protected void onUIRefreshComplete() {
        if (mLastUpdateKey != null) {
            // Saving before showState lets the header show the time of the refresh that just
            // ended.
            prefs().edit().putLong(mLastUpdateKey, System.currentTimeMillis()).apply();
        }
        showState(R.string.ptr_pull_down);
    }

    private void showState(int stateRes) {
        String text = getContext().getString(stateRes);
        // 0 means this key was never refreshed, and then the time line is left off.
        long last = mLastUpdateKey == null ? 0 : prefs().getLong(mLastUpdateKey, 0);
        if (last > 0) {
            // Shown as month-day and 24-hour time, and inserted into the last-update string
            // resource.
            String time = DateFormat.format("MM-dd HH:mm", last).toString();
            text = text + "\n" + getContext().getString(R.string.ptr_last_update, time);
        }
        mHeader.setText(text);
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

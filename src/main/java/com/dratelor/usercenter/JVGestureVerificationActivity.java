/*
 * Gives the lock view the stored gesture as its answer and reacts to the view's callbacks. A match
 * replaces this screen with JVSetGesturePwdActivity, a miss or a too-short pattern updates the
 * tip, and passing the view's retry limit closes the screen with a toast.
 */
package com.dratelor.usercenter;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.view.GestureLockViewGroup;

/**
 * "Modify gesture": the current gesture must be drawn first; a match opens the recording screen.
 * Too many wrong tries close this screen.
 */
public class JVGestureVerificationActivity extends BaseActivity {

    private TextView mTip;

    @Override
    protected void initSettings() {
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_gesture_verification);
        TopBarLayout topBar = getTopBarView();
        if (topBar != null) {
            topBar.setTopBar(R.drawable.selector_back_icon, -1, R.string.gesture_verify_title, this);
        }
        mTip = (TextView) findViewById(R.id.gesture_verify_tip);
        GestureLockViewGroup lockView = (GestureLockViewGroup) findViewById(R.id.gesture_verify_lock);
        lockView.setMode(3);
        lockView.setMinPoint(4);
        // The answer is read from GestureUtil only once, when the UI is built, so a gesture
        // changed later is not seen until the screen is recreated.
        lockView.setAnswer(GestureUtil.getGesture());
        lockView.setOnGestureLockViewListener(mListener);
    }

    /**
     * The field initializer runs at construction, before initUi, so the listener is already
     * non-null when it is handed to the view.
     */
    private final GestureLockViewGroup.OnGestureLockViewListener mListener = new GestureLockViewGroup.OnGestureLockViewListener() {
        @Override
        public void onUnmatchedExceedBoundary() {
            ToastUtil.show(JVGestureVerificationActivity.this, R.string.gesture_verify_too_many);
            finish();
        }

        @Override
        public void onModeReturn(GestureLockViewGroup.MODE mode, int count) {
            switch (mode) {
                case MATCH_YES:
                    startActivity(new Intent(JVGestureVerificationActivity.this, JVSetGesturePwdActivity.class));
                    // Finishing after starting the recording screen takes this screen off the back
                    // stack, so going back from recording skips verification.
                    finish();
                    break;
                case MATCH_NO:
                    // The count from the view is put into the gesture_verify_wrong text as given.
                    mTip.setText(getString(R.string.gesture_verify_wrong, count));
                    break;
                case COUNT_SHORT:
                    mTip.setText(R.string.gesture_verify_short);
                    break;
                default:
                    break;
            }
        }

        // The remaining callbacks are required by the interface and ignored here.
        @Override
        public void onBlockSelected(int cId) {
        }

        @Override
        public void onKeyReturn(String key) {
        }

        @Override
        public void onGestureEvent(MotionEvent event) {
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_btn) {
            finish();
        }
    }

    @Override
    protected void saveSettings() {
    }

    @Override
    protected void freeMe() {
    }
}

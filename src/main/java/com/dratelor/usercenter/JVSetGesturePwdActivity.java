/*
 * Records a new gesture password and reports the outcome to the caller. The lock view is put in
 * record mode with a four-point minimum. It reports each drawn key through onKeyReturn, kept in
 * saveKey, and each outcome through onModeReturn, which picks the handler that updates the tip. On
 * RECORD_SUCCEED the key is persisted through GestureUtil and a true "result" is returned. A short
 * pattern or a mismatched second drawing turns the tip red and shakes it, after which the last tip
 * text is restored. Every exit sets the same result code, and when launched with from "main" it
 * also posts a ResetGestureEvent carrying the success flag.
 */
package com.dratelor.usercenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.bean.ResetGestureEvent;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.view.GestureLockViewGroup;

import org.greenrobot.eventbus.EventBus;

public class JVSetGesturePwdActivity extends BaseActivity {

    private TopBarLayout topBarLayout;
    private GestureLockViewGroup mGestureLockViewGroup;
    private TextView tv_gesture_tip;
    private TextView tv_title;
    /**
     * Launch source read from the "from" extra; only the value "main" makes exits also post a
     * ResetGestureEvent.
     */
    private String from;

    /**
     * Text the tip falls back to when a shake ends or is cancelled, so the alarm message stays
     * visible afterwards.
     */
    private String mLastTips;
    /**
     * The shake animator is kept so a new shake or RECORD_AGAIN can cancel one still running.
     */
    private ObjectAnimator animator;
    /**
     * Delayed restore posted after a shake ends; it is kept in a field so dealWithRecordAgain can
     * remove it before it overwrites the "input again" prompt.
     */
    private Runnable mRestoreTipRunnable;

    // 手势密码最少几个点
    private final static int GESTURE_KEY_COUNT_MIN = 4;
    public static final int MODE_GESTURE_RESET = 2;//重置模式
    public static final int MODE_GESTURE_RECORD = 1;//初试
    public static final int MODE_GESTURE_MATCH = 3;/* 验证手势密码 */
    /**
     * Last key reported by onKeyReturn; dealWithRecordSucceed persists it only when it is not
     * empty.
     */
    private String saveKey;
    /**
     * Result code used on every exit; the boolean "result" extra tells the caller whether a
     * gesture was saved.
     */
    public static final int SET_GUSTURE_PWD_RESULT = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jv_set_gesture_pwd);
        this.from = getIntent().getStringExtra("from");
        // initTopBar must run before initView, because initView writes the title into tv_title,
        // which initTopBar fetches from the top bar.
        initTopBar();
        initView();
    }

    private void initView() {
        tv_gesture_tip = findViewById(R.id.tv_gesture_tip);
        mGestureLockViewGroup = findViewById(R.id.id_gesture_LockViewGroup);
        mGestureLockViewGroup.setMinPoint(GESTURE_KEY_COUNT_MIN);
        mGestureLockViewGroup.setMode(MODE_GESTURE_RECORD);
        mGestureLockViewGroup.setOnGestureLockViewListener(gestureLockViewListener);
        tv_title.setText(getResources().getString(R.string.set_guesture_pwd));
        tv_gesture_tip.setText(R.string.set_guesture_pwd_at_least_four);
    }

    private void initTopBar() {
        topBarLayout = getTopBarView();
        if (topBarLayout != null) {
            topBarLayout.setTopBar(R.drawable.selector_back_icon, -1,
                    getResources()
                            .getString(R.string.set_guesture_pwd), this);
            tv_title = topBarLayout.getTitleView();
        }
    }

    @Override
    protected void initUi() {

    }

    @Override
    protected void initSettings() {

    }

    @Override
    protected void saveSettings() {

    }

    @Override
    protected void freeMe() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn:
                Intent intent = new Intent();
                intent.putExtra("result", false);
                setResult(SET_GUSTURE_PWD_RESULT, intent);
                // Same exit path as onBackPressed: a false result, plus a failed ResetGestureEvent
                // when opened from "main".
                if(!TextUtils.isEmpty(from)&&TextUtils.equals(from,"main")){
                    ResetGestureEvent resetGestureEvent=new ResetGestureEvent();
                    resetGestureEvent.setSuccess(false);
                    EventBus.getDefault().post(resetGestureEvent);
                }
                finish();
                break;
        }
    }

    private void dealWithRecordSucceed() {//初始化成功
        ToastUtil.show(this, getResources().getString(R.string.devset_success));
        Intent intent = new Intent();
        intent.putExtra("result", true);
        setResult(SET_GUSTURE_PWD_RESULT, intent);
        // If no key was reported, nothing is stored, yet the caller still receives a true result.
        if (!TextUtils.isEmpty(saveKey)) {   //两次手势一致，则保存
            GestureUtil.setGesture(saveKey);
        }
        if(!TextUtils.isEmpty(from)&&TextUtils.equals(from,"main")){//来自设置界面手势的开关设置并成功
            ResetGestureEvent resetGestureEvent=new ResetGestureEvent();
            resetGestureEvent.setSuccess(true);
            EventBus.getDefault().post(resetGestureEvent);
        }
        finish();
    }

    private void dealWithRecordFail() {
        tv_gesture_tip.setTextColor(getResources().getColor(R.color.alarm));
        // The mismatch text is also stored in mLastTips, so the shake's restore step keeps showing
        // it instead of the previous prompt.
        tv_gesture_tip.setText(R.string.set_guesture_pwd_input_second_not_same);
        mLastTips = getResources().getString(R.string.set_guesture_pwd_input_second_not_same);
        tipsShake(tv_gesture_tip);
    }

    private void dealWithRecordAgain() {
            // Cancelling fires onAnimationCancel and then onAnimationEnd. The end callback posts a
            // fresh restore runnable into mRestoreTipRunnable, so removeCallbacks must come after
            // cancel to remove that new runnable. The lines that follow then overwrite the text
            // and colour that the cancel callback restored.
            if (animator != null) {
                animator.cancel();
            }
            tv_gesture_tip.removeCallbacks(mRestoreTipRunnable);
            // A cancel can stop the shake mid-offset, so the translation is reset to centre the
            // tip.
            tv_gesture_tip.setTranslationX(0f);
            tv_gesture_tip.setTextColor(getResources().getColor(R.color.text));
            tv_gesture_tip.setText(R.string.set_guesture_pwd_input_again);
    }

    private void dealWithCountShort() {
        // A short pattern keeps the current prompt as the restore text; only the colour changes to
        // the alarm colour.
        mLastTips = tv_gesture_tip.getText().toString();
        tv_gesture_tip.setTextColor(getResources().getColor(R.color.alarm));
        tipsShake(tv_gesture_tip);
    }
    //初试手势密码监听
    private GestureLockViewGroup.OnGestureLockViewListener gestureLockViewListener = new GestureLockViewGroup.OnGestureLockViewListener() {
        @Override
        public void onBlockSelected(int cId) {

        }

        @Override
        public void onGestureEvent(MotionEvent event) {

        }

        @Override
        public void onUnmatchedExceedBoundary() {

        }

        @Override
        public void onModeReturn(GestureLockViewGroup.MODE mode, int count) {
            switch (mode) {
                case COUNT_SHORT://当前点不够最少点数，当前点数
                    Log.i( "设置手势", "COUNT_SHORT");
                    dealWithCountShort();
                    break;
                case RECORD_AGAIN://再次输入一次
                    Log.i( "设置手势", "RECORD_AGAIN");
                    dealWithRecordAgain();
                    break;
                case RECORD_SUCCEED:
                    Log.i( "设置手势", "RECORD_SUCCEED");
                    dealWithRecordSucceed();
                    break;
                case RECORD_FAIL:
                    Log.i( "设置手势", "RECORD_FAIL");
                    dealWithRecordFail();
                    break;
                // The view is set to record mode here, so the reset and match outcomes are only
                // logged.
                case RESET_MATCH://重置手势时，匹配
                    Log.i( "设置手势", "RESET_MATCH");
                    break;
                case RESET_NOT_MATCH://重置手势匹配失败
                    Log.i( "设置手势", "RESET_NOT_MATCH");
                    break;
                case MATCH_YES:
                    Log.i( "设置手势", "MATCH_YES");
                    break;
                case MATCH_NO:
                    Log.i( "设置手势", "MATCH_NO");
                    break;
            }
        }

        @Override
        public void onKeyReturn(String key) {
            // Stored before the mode outcome that uses it, so a later RECORD_SUCCEED can persist
            // the key.
            saveKey = key;
        }
    };

    private void tipsShake(final TextView view) {
        // A running shake is cancelled first so two animators never move the tip at once.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // The offsets 0, -20, 0, 20, 0 take 200 ms per pass. With a repeat count of 2 there are
        // three passes, about 600 ms in all.
        animator = ObjectAnimator.ofFloat(view, "translationX", 0f, -20f, 0f, 20f, 0f);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(2);
        animator.setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Once the shake finishes, the tip is reset to mLastTips 400 ms later, about 1 s
                // after the shake began.
                mRestoreTipRunnable = new Runnable() {
                    @Override
                    public void run() {
                        view.setText(mLastTips);
                        view.setTextColor(getResources().getColor(R.color.alarm));
                    }
                };
                view.postDelayed(mRestoreTipRunnable, 400);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // When cancelled, the tip is restored at once instead of after a delay.
                view.setText(mLastTips);
                view.setTextColor(getResources().getColor(R.color.alarm));
            }
        });
        animator.start();
    }

    @Override
    public void onBackPressed() {
        // super is not called; the result is set and finish is called directly, so the caller
        // always gets a false result when the user backs out.
        Intent intent = new Intent();
        intent.putExtra("result", false);
        setResult(SET_GUSTURE_PWD_RESULT, intent);
        if(!TextUtils.isEmpty(from)&&TextUtils.equals(from,"main")){
            ResetGestureEvent resetGestureEvent=new ResetGestureEvent();
            resetGestureEvent.setSuccess(false);
            EventBus.getDefault().post(resetGestureEvent);
        }
        finish();

    }
}

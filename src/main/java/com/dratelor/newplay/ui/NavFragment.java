/*
 * Runs the play screen's top bar: title, back button and phone battery level. The battery receiver
 * follows onStart and onStop, guarded by a flag so it is never registered or unregistered twice.
 * When the bar is shown, a timer asks the activity to hide it after five seconds, and hiding the
 * bar or destroying the fragment cancels that timer. The fragment is on the EventBus from onCreate
 * to onDestroy, and the span counts it keeps are only logged on back.
 */
package com.dratelor.newplay.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelor.base.utils.MyLog;
import com.dratelor.newplay.R;
import com.dratelor.newplay.event.MsgEvent;
import com.dratelor.newplay.view.BatteryView;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NavFragment extends SimpleFragment implements View.OnClickListener{

    /**
     * Wrapper that switchStatusBar shows and hides; it exists only after onCreateView has run.
     */
    public View mBackContainer;
    private View mRootView;
    private Button mLeftBtn;
    private ImageView mRightBtn;
    private TextView mLeftTitle;
    private TextView mCenterTitle;
    private BatteryView mPower;    //电池图标
    private TextView mPowerValue; //电池电量
    private BatteryReceiver mBatteryReceiver;
    /**
     * The span counts are read only by the log line in doBackPressed.
     */
    private int mOldSpanCount = 1;
    private int mCurrentSpanCount = 1;

    //定时器相关变量
    private Timer mTimer;
    private HideNavTimerTask mTimerTask;
    private boolean isRegisterBatteryReceiver;

    public static NavFragment newInstance(Bundle bundle) {
        NavFragment navFragment = new NavFragment();
        return navFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mBatteryReceiver = new BatteryReceiver();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused, so the title is taken from the activity only on
        // the first creation.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_nav, container, false);
            mBackContainer = mRootView.findViewById(R.id.rlyt_back);
            mLeftBtn = (Button) mRootView.findViewById(R.id.btn_left);
            mLeftTitle = (TextView) mRootView.findViewById(R.id.tv_left_title);
            mCenterTitle = (TextView) mRootView.findViewById(R.id.tv_title);
            mRightBtn = (ImageView) mRootView.findViewById(R.id.iv_right);
            mPower = (BatteryView) mRootView.findViewById(R.id.play_battery);
            mPowerValue = (TextView) mRootView.findViewById(R.id.play_battery_value);
            mLeftBtn.setOnClickListener(this);
            setTitle(mActivity.getTopBarTitle());
        }
        return mRootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits battery updates to the time
        // the fragment is visible.
        registerBatteryReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterBatteryReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops a pending hide so it cannot post to the activity after destruction.
        cancelHideBarTimer();
        mTimer = null;
        mTimerTask = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void setTitle(String title) {
        // Any missing title or view makes the call do nothing.
        if(title==null){
            return;
        }
        if(mCenterTitle == null){
            return;
        }
        if(mLeftTitle==null){
            return;
        }
        // In AP mode the whole title goes to the left label and the centre title is hidden.
        if (mActivity.isApMode) {
            mLeftTitle.setText(title);
            mCenterTitle.setVisibility(View.GONE);
        } else {
            // Outside AP mode the title must hold at least two lines, e.g. "Cam\nRoom" sets the
            // left label to Cam and the centre to Room; a single-line title changes nothing, and a
            // part equal to "null" in any case keeps the old text.
            String[] titles = title.split("\n");
            if(titles !=null && titles.length>=2) {
                if(titles[0]!=null && !"null".equalsIgnoreCase(titles[0])) {
                    mLeftTitle.setText(titles[0]);
                }
                if(titles[1]!=null && !"null".equalsIgnoreCase(titles[1])){
                    mCenterTitle.setText(titles[1]);
                }
            }
        }
    }

    public void recordSpanCount(){
        mOldSpanCount = mActivity.getSpanCount();
    }

    public void updateAfterSpan(Bundle bundle){
        mCurrentSpanCount = bundle.getInt("spanCount");
    }

    public void switchStatusBar(boolean isShow){
        MyLog.e("mBackContainer0000","isShow="+isShow);
        if(isShow){
            mBackContainer.setVisibility(View.VISIBLE);
            // Each show restarts the five-second countdown, so repeated shows keep the bar up.
            startHideBarTimer();
        }else{
            mBackContainer.setVisibility(View.GONE);
            cancelHideBarTimer();
        }
    }

    public class HideNavTimerTask extends TimerTask {
        @Override
        public void run() {
            // TimerTask runs on the timer's own thread, so the hide is posted to the root view to
            // run on the UI thread.
            mRootView.post(new Runnable() {
                @Override
                public void run() {
                    mActivity.hiddenBar();
                }
            });
        }
    }

    public class BatteryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                int level = intent.getIntExtra("level", 0);
                // The scale defaults to 1 so a missing extra cannot divide by zero; integer
                // division truncates, e.g. level 45 of scale 50 gives 90, and level 2 of scale 3
                // gives 66.
                int scale = intent.getIntExtra("scale", 1);
                int curPower = level * 100 / scale;
                // Updates arriving before the view exists are dropped.
                if (mPower != null) {
                    mPower.setPower(curPower);
                    mPowerValue.setText(curPower + "%");
                }
            }
        }

    }

    private void startHideBarTimer() {
        // A cancelled Timer cannot be reused, so any old one is stopped and a new Timer and task
        // are made each time.
        cancelHideBarTimer();
        mTimer = new Timer();
        mTimerTask = new HideNavTimerTask();
        mTimer.schedule(mTimerTask, 5 * 1000);
    }

    private void cancelHideBarTimer() {
        if (null != mTimer) {
            mTimer.cancel();
        }
        if (null != mTimerTask) {
            mTimerTask.cancel();
        }
    }

    public void doBackPressed() {
        MyLog.e("changewindow-doBackPressed","mOldSpanCount="+mOldSpanCount+";mCurrentSpanCount="+mCurrentSpanCount);
        // Going back from the bar only forces portrait orientation.
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void registerBatteryReceiver(){
        if(!isRegisterBatteryReceiver){
            isRegisterBatteryReceiver = true;
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current level
            // right after registering.
            mActivity.registerReceiver(mBatteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
    }

    public void unregisterBatteryReceiver(){
        if(isRegisterBatteryReceiver){
            isRegisterBatteryReceiver = false;
            // The flag prevents unregistering a receiver that is not registered, which Android
            // rejects with IllegalArgumentException.
            mActivity.unregisterReceiver(mBatteryReceiver);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_left){
            doBackPressed();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(MsgEvent msgEvent) {
    }
}

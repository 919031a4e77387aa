/*
 * Shows one function panel for the selected window of JVMultiPlayActivity, picked by device type
 * and by whether several windows are shown. changeFunctionPage builds the panel through
 * getFunctionFragment and swaps it into the container; it runs on first view creation, after a
 * span change and on bus events tagged 1 or 9. Bus events, bottom-bar changes and native callbacks
 * are then forwarded to whichever panel is current. The fragment must be attached to a
 * JVMultiPlayActivity, and it stays on the EventBus from onCreate to onDestroy.
 */
package com.dratelor.newplay.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.dratelor.newplay.R;
import com.dratelor.newplay.bean.Glass;
import com.dratelor.newplay.event.MsgEvent;
import com.dratelor.newplay.functions.EmptyFunction;
import com.dratelor.newplay.functions.c1.C1FunctionCat;
import com.dratelor.newplay.functions.c1.C1FunctionIpc;
import com.dratelor.newplay.functions.c2.C2FunctionIpc;
import com.dratelor.newplay.functions.s1.S1FunctionCat;
import com.dratelor.newplay.functions.s1.S1FunctionIpc;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FunctionFragment extends SimpleFragment {

    private View mRootView;
    private JVMultiPlayActivity mPlayActivity;
    private FragmentManager mFragmentManager;
    private int mOnWindowNo;
    private int mSpanCount = 1;
    private EmptyFunction mEmptyFunction;
    private SimpleFragment mCurrentFunctionFragment;
    private static final String SPAN_COUNT = "span_count";
    private static final String ON_WINDOW_NO = "on_window_no";
    private Bundle mBundleParam;

    public static FunctionFragment newInstance(Bundle bundle) {
        FunctionFragment functionFragment = new FunctionFragment();
        Bundle bundle1 = new Bundle();
        // Reads the caller's spanCount and onWindowNo keys and stores them under this fragment's
        // own argument keys.
        bundle1.putInt(SPAN_COUNT, bundle.getInt("spanCount"));
        bundle1.putInt(ON_WINDOW_NO, bundle.getInt("onWindowNo"));
        functionFragment.setArguments(bundle1);
        return functionFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails with ClassCastException if the host is any other activity.
        mPlayActivity = (JVMultiPlayActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            mSpanCount = getArguments().getInt(SPAN_COUNT);
            mOnWindowNo = getArguments().getInt(ON_WINDOW_NO);
        }
        mEmptyFunction = EmptyFunction.newInstance();
        // Panels are child fragments, so they follow this fragment's lifecycle.
        mFragmentManager = getChildFragmentManager();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept, so a second onCreateView returns it as is and does not
        // rebuild the panel.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_functions, container, false);
            changeFunctionPage();
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(MsgEvent msgEvent) {
        try {
            int tag = msgEvent.getMsgTag();
            // The panel is rebuilt before forwarding, so the new panel also receives the event
            // that triggered it.
            if (tag == 1 || tag == 9) {
                changeFunctionPage();
            }
            if(mCurrentFunctionFragment!=null){
                mCurrentFunctionFragment.handleEventBus(msgEvent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void switchLandBottomBar(boolean isShow) {
        if (mCurrentFunctionFragment != null) {
            mCurrentFunctionFragment.switchLandBottomBar(isShow);
        }
    }

    public void updateAfterSpan(Bundle bundle) {
        // Dropping the cached bundle makes getBundleParam rebuild it with the new span count.
        mBundleParam = null;
        mSpanCount = bundle.getInt("spanCount");
        changeFunctionPage();
    }

    public Bundle getBundleParam() {
        // The bundle is built once and reused, so every panel built from it shares the same
        // object, and glass_no is overwritten on each call.
        if (mBundleParam == null) {
            mBundleParam = new Bundle();
            mBundleParam.putInt("spanCount", mSpanCount);
        }
        return mBundleParam;
    }
    private void changeFunctionPage() {
        SimpleFragment functionFragment = getFunctionFragment(mSpanCount > 1);
        // A null choice falls back to the empty panel, so after this line the current panel is
        // never null.
        mCurrentFunctionFragment = functionFragment != null ? functionFragment : mEmptyFunction;
        try {
            // commitAllowingStateLoss lets the swap happen even after the host has saved its
            // state; a NullPointerException here is logged while the current-panel field keeps its
            // new value.
            mFragmentManager.beginTransaction().replace(R.id.functions_container,mCurrentFunctionFragment).commitAllowingStateLoss();
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    public void hideFunctionPage() {
        // Needs changeFunctionPage to have run first so the current panel is set.
        mFragmentManager.beginTransaction().hide(mCurrentFunctionFragment).commitAllowingStateLoss();
    }

    /**
     *
     * @param isMultiSpan 是否多画面
     */
    public SimpleFragment getFunctionFragment(boolean isMultiSpan) {
        // Returns null when no glass matches the selected number or the device type matches no
        // branch; each matching type gets a newly built panel.
        Glass glass = mPlayActivity.getGlassByNo(mActivity.getSelectedGlassNo());
        if (null != glass) {
            int deviceType = glass.getType();
            //多画面功能/无设备
            if (isMultiSpan || deviceType == -2) {
                // Only this branch passes the glass type to the empty panel; the -1 branch returns
                // it unchanged.
                mEmptyFunction.setGlassType(deviceType);
                return mEmptyFunction;
            }
            Bundle bundle = getBundleParam();
            bundle.putInt("glass_no",mActivity.getSelectedGlassNo());
            //无设备
            if (deviceType == -1) {
                return mEmptyFunction;
            }
            //c2 ipc
            else if (deviceType == 0x00000011) {
                return C2FunctionIpc.newInstance(bundle);
            }
            //c1 ipc
            else if (deviceType == 2) {
                return C1FunctionIpc.newInstance(bundle);
            }
            //c1 小猫
            else if (deviceType == 3) {
                return C1FunctionCat.newInstance(bundle);
            }
            //s1 ipc
            else if (deviceType == 0x000000021) {
                return S1FunctionIpc.newInstance(bundle);
            }
            //s1 小猫
            else if (deviceType == 0x000000022) {
                return S1FunctionCat.newInstance(bundle);
            }
        }
        return null;
    }

    public void dispatchNativeCallback(int eventType, int msgId, int status, Object obj) {
        //单独处理远程录像与实况切换的回调
        if(status!=2 && status!= -3){
            if (null != mCurrentFunctionFragment) {
                mCurrentFunctionFragment.handleNativeCallback(eventType, msgId, status, obj);
            }
        }
    }

}

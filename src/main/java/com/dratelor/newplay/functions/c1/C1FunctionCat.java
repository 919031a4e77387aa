/*
 * Builds the cat-eye panel on the IPC panel layout. newInstance carries the span count and glass
 * number into the fragment arguments, onCreate reads them back into the inherited fields, and
 * afterCreateView hides the controls a cat eye does not use.
 */
package com.dratelor.newplay.functions.c1;

import android.os.Bundle;
import android.view.View;

import com.dratelor.newplay.R;
import com.dratelor.newplay.event.MsgEvent;
import com.dratelor.newplay.functions.base.BaseFunctionC1;

/**
 * Panel of a cloud cat-eye device: snapshot, listening, recording, intercom and stream; a cat eye
 * has no PTZ, device settings or remote playback here.
 */
public class C1FunctionCat extends BaseFunctionC1 {

    private static final String SPAN_COUNT = "span_count";
    private static final String GLASS_NO = "glass_no";

    public static C1FunctionCat newInstance(Bundle bundle) {
        C1FunctionCat fragment = new C1FunctionCat();
        Bundle args = new Bundle();
        // Only these two ints are copied, and a key missing from the caller's bundle arrives as 0.
        args.putInt(SPAN_COUNT, bundle.getInt(SPAN_COUNT));
        args.putInt(GLASS_NO, bundle.getInt(GLASS_NO));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, mSpanCount and mGlassNo are left as they were.
        if (getArguments() != null) {
            mSpanCount = getArguments().getInt(SPAN_COUNT);
            mGlassNo = getArguments().getInt(GLASS_NO);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_function_ipc;
    }

    @Override
    protected void afterCreateView() {
        // The IPC layout is shared, so PTZ, landscape PTZ, settings and remote playback buttons
        // are hidden here.
        mYtBtn.setVisibility(View.GONE);
        mLandPtzBtn.setVisibility(View.GONE);
        mSettingBtn.setVisibility(View.GONE);
        mRemoteBtn.setVisibility(View.GONE);
        // The landscape remote button has no inherited field, so it is looked up in the root view.
        mRootView.findViewById(R.id.btn_land_remote).setVisibility(View.GONE);
    }

    @Override
    protected void afterActivityCreated(Bundle savedInstanceState) {
    }

    @Override
    public void handleEventBus(MsgEvent event) {
        // 91: the glass leaves the panel, its functions stop.
        if (event.getMsgTag() == 91) {
            stopAllFunc();
        }
    }
}

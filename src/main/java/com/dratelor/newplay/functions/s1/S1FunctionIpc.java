package com.dratelor.newplay.functions.s1;

import android.os.Bundle;

import com.dratelor.newplay.functions.c1.C1FunctionIpc;

/**
 * Panel of a stream IPC: the functions of the cloud IPC panel, played through the window.
 */
public class S1FunctionIpc extends C1FunctionIpc {

    private static final String SPAN_COUNT = "span_count";
    private static final String GLASS_NO = "glass_no";

    public static S1FunctionIpc newInstance(Bundle bundle) {
        S1FunctionIpc fragment = new S1FunctionIpc();
        Bundle args = new Bundle();
        args.putInt(SPAN_COUNT, bundle.getInt(SPAN_COUNT));
        args.putInt(GLASS_NO, bundle.getInt(GLASS_NO));
        fragment.setArguments(args);
        return fragment;
    }
}

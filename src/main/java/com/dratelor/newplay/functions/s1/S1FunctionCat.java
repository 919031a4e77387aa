package com.dratelor.newplay.functions.s1;

import android.os.Bundle;

import com.dratelor.newplay.functions.c1.C1FunctionCat;

/**
 * Panel of a stream cat-eye device: the functions of the cloud cat-eye panel.
 */
public class S1FunctionCat extends C1FunctionCat {

    private static final String SPAN_COUNT = "span_count";
    private static final String GLASS_NO = "glass_no";

    public static S1FunctionCat newInstance(Bundle bundle) {
        S1FunctionCat fragment = new S1FunctionCat();
        Bundle args = new Bundle();
        args.putInt(SPAN_COUNT, bundle.getInt(SPAN_COUNT));
        args.putInt(GLASS_NO, bundle.getInt(GLASS_NO));
        fragment.setArguments(args);
        return fragment;
    }
}

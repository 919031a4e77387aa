package com.dratelor.newplay.functions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dratelor.newplay.ui.SimpleFragment;

/**
 * Panel of a window without functions: several windows are shown (-2), or the selected place has
 * no device (-1). It shows nothing.
 */
public class EmptyFunction extends SimpleFragment {

    private int mGlassType = -1;

    public static EmptyFunction newInstance() {
        return new EmptyFunction();
    }

    public void setGlassType(int glassType) {
        mGlassType = glassType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}

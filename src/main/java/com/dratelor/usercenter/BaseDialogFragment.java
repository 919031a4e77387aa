package com.dratelor.usercenter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialog fragments: a subclass gives its view, fills it, and gives the window's
 * width, height and gravity. Clicks the owner must handle go to the {@link onViewClickListener}.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public interface onViewClickListener {
        void onViewClick(int viewId);
    }

    protected onViewClickListener mOnViewClickListener;

    protected abstract View createView(LayoutInflater inflater);

    protected abstract void initView(View view);

    /** Window width in pixels (or a ViewGroup.LayoutParams constant). */
    protected abstract int setDialogWidth(DisplayMetrics dm);

    /** Window height in pixels (or a ViewGroup.LayoutParams constant). */
    protected abstract int setDialogHeight(DisplayMetrics dm);

    /** A Gravity value. */
    protected abstract int setDialogGravity();

    public void setOnViewClickListener(onViewClickListener listener) {
        mOnViewClickListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = createView(inflater);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(setDialogWidth(dm), setDialogHeight(dm));
            window.setGravity(setDialogGravity());
        }
    }
}

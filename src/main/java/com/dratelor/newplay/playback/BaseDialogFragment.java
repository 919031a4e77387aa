package com.dratelor.newplay.playback;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the playback screen's bottom dialogs (calendar, file list): a full-width window at the
 * bottom, and the two ways a dialog reports back to its owner.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /** Told when the dialog closes; result is what was picked, or null. */
    public interface OnDialogDismiss {
        void onDialogDismiss(Object result);
    }

    /** Told when a view inside a list row is tapped. */
    public interface OnListItemViewClickListener {
        void onListItemViewClick(int viewId, int position);
    }

    protected OnDialogDismiss mOnDialogDismiss;
    protected OnListItemViewClickListener mOnListItemViewClickListener;

    public void setOnDialogDismiss(OnDialogDismiss onDialogDismiss) {
        mOnDialogDismiss = onDialogDismiss;
    }

    public void setOnListItemViewClickListener(OnListItemViewClickListener listener) {
        mOnListItemViewClickListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }
}

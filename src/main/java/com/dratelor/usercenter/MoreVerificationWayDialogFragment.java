package com.dratelor.usercenter;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draneto.CloudSee.customer.R;

/**
 * Bottom sheet of the unlock overlay offering the other ways to log in: fingerprint (tv_finger),
 * password (tv_pwd) or cancel (tv_cancel). Each tap is handed to the host's onViewClickListener.
 */
public class MoreVerificationWayDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_more_verification_way, null);
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.tv_finger).setOnClickListener(this);
        view.findViewById(R.id.tv_pwd).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mOnViewClickListener != null) {
            mOnViewClickListener.onViewClick(v.getId());
        } else {
            dismiss();
        }
    }

    @Override
    protected int setDialogWidth(DisplayMetrics dm) {
        return dm.widthPixels;
    }

    @Override
    protected int setDialogHeight(DisplayMetrics dm) {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int setDialogGravity() {
        return Gravity.BOTTOM;
    }
}

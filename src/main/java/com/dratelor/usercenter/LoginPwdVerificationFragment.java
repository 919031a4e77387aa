/*
 * Dialog that checks the typed password against the password stored for the last logged-in user,
 * locally and without a network call. A match opens the gesture recording screen and closes the
 * dialog; a mismatch empties the field and shows an error, leaving the dialog open for another
 * try; cancel just closes it.
 */
package com.dratelor.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.bean.User;
import com.dratelor.commons.UserUtil;

/**
 * Asked when the gesture was drawn wrongly too often: the user confirms the stored login
 * password, then records a new gesture (JVSetGesturePwdActivity with from "main", whose result
 * comes back to the main screen as a ResetGestureEvent).
 */
public class LoginPwdVerificationFragment extends DialogFragment implements View.OnClickListener {

    private EditText mPwd;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment places the returned view in its own
        // window.
        View view = inflater.inflate(R.layout.dialog_login_pwd_verification, container, false);
        mPwd = (EditText) view.findViewById(R.id.lpv_pwd);
        view.findViewById(R.id.lpv_sure).setOnClickListener(this);
        view.findViewById(R.id.lpv_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lpv_cancel) {
            dismiss();
        } else if (id == R.id.lpv_sure) {
            User lastUser = UserUtil.getLastUser();
            String pwd = mPwd.getText().toString();
            // A missing last user or an empty entry counts as a mismatch, so no gesture reset
            // starts without a stored password.
            if (lastUser != null && !TextUtils.isEmpty(pwd) && pwd.equals(lastUser.getUserPwd())) {
                Intent intent = new Intent(getActivity(), JVSetGesturePwdActivity.class);
                intent.putExtra("from", "main");
                startActivity(intent);
                dismiss();
            } else {
                // Clearing the field makes the user retype the whole password.
                mPwd.setText("");
                ToastUtil.show(getActivity(), R.string.login_pwd_verify_error);
            }
        }
    }
}

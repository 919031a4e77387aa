/*
 * Shows a centred confirmation dialog before account deletion, with the stored phone number, or
 * the mail address when no phone is stored, shown in masked form. When either value is present,
 * the submit button reads as a confirmation and the account line is visible. When neither is
 * present, the text asks the user to bind an account and the account line is hidden. In both cases
 * submit opens JVUserDeleteActivity and closes the dialog.
 */
package com.dratelor.usercenter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.draneto.CloudSee.customer.R;
import com.dratelor.commons.AccountUtils;
import com.dratelor.play2.tools.DisplayUtil;

public class JVUserDeleteApplyDialog extends BaseDialogFragment implements View.OnClickListener {

    private Button dialog_cancel;
    private Button dialog_submit;
    private TextView tv_send_code_tip;
    private TextView tv_account;

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_user_delete_apply, null);
        return view;
    }

    @Override
    protected void initView(View view) {
        dialog_cancel = view.findViewById(R.id.dialog_cancel);
        dialog_submit = view.findViewById(R.id.dialog_submit);
        tv_send_code_tip = view.findViewById(R.id.tv_send_code_tip);
        dialog_cancel.setOnClickListener(this);
        dialog_submit.setOnClickListener(this);
        tv_account = view.findViewById(R.id.tv_account);
        String phone = AccountUtils.getInstance().getPhone();//邮箱或者手机号

        if (TextUtils.isEmpty(phone)) {//没有绑定手机号，这里用邮箱
            phone = AccountUtils.getInstance().getMail();
        }
        // Indexes 3 to 6 become ****, so 12345678901 shows as 123****8901; the masking runs only
        // when a phone or mail value exists.
        StringBuilder sb = new StringBuilder(phone);
        if (!TextUtils.isEmpty(phone)) {
            sb.replace(3, 7, "****");
            dialog_submit.setText(getResources().getString(R.string.confirm_tv));
            tv_send_code_tip.setText(getResources().getString(R.string.user_delete_des_tip));
            tv_account.setVisibility(View.VISIBLE);
        } else {
            dialog_submit.setText(getResources().getString(R.string.user_delete_to_bind));
            tv_send_code_tip.setText(getResources().getString(R.string.user_delete_des_tip_to_bind));
            tv_account.setVisibility(View.GONE);
        }

        // With no account the text is still set, but the view was hidden above.
        tv_account.setText(sb.toString());
    }

    @Override
    protected int setDialogWidth(DisplayMetrics dm) {
        // 80% of the screen width, for example 864 px on a 1080 px wide screen.
        return 8 * dm.widthPixels / 10;
    }

    @Override
    protected int setDialogHeight(DisplayMetrics dm) {
        // Fixed height of 180 dp, converted to pixels.
        return DisplayUtil.dp2px(180);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.dialog_cancel) {//取消
            dismiss();
        } else if (i == R.id.dialog_submit) {//确定

            // Opens the deletion screen whatever text the submit button showed, then dismisses
            // this dialog.
            Intent intent = new Intent(getActivity(), JVUserDeleteActivity.class);
            getActivity().startActivity(intent);
            dismiss();
        }
    }

    @Override
    protected int setDialogGravity() {
        return Gravity.CENTER;
    }
}

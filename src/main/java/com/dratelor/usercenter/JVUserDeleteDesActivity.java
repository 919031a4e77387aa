/*
 * Account deletion explanation screen that routes the user into the deletion flow. Tapping the
 * apply button opens a bind dialog when the account has neither phone nor email, and the apply
 * dialog otherwise. The activity subscribes to EventBus in initSettings and unsubscribes in
 * freeMe. A UserDeleteEvent closes the screen while it is subscribed.
 */
package com.dratelor.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.bean.UserDeleteEvent;
import com.dratelor.commons.AccountUtils;
import com.dratelor.newplay.utils.ImmersionStatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JVUserDeleteDesActivity extends BaseActivity{

	private TopBarLayout topBarLayout;
	private Button btn_apply_delete;
	private JVUserDeleteApplyDialog jvUserDeleteApplyDialog;
	private JVUserDeleteApplyToBindDialog jvUserDeleteApplyToBindDialog;

	@Override
	protected void initSettings() {
		// The guard avoids registering twice, which EventBus rejects with an exception.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	/**
	 * Runs on the main thread, so finish() is called from the UI thread whichever thread posts the
	 * event.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(UserDeleteEvent event) {
		finish();
	}

	@Override
	protected void initUi() {
		initTopBar();
	}

	private void initTopBar(){
		ImmersionStatusBarUtil.initWhiteStatusBar(this);

		topBarLayout = getTopBarView();
		// This activity is passed as the listener; onClick closes the screen for left_btn.
		topBarLayout.setTopBar(R.drawable.icon_multi_back, -1, R.string.user_delete_title,this);

		// 修改颜色
		RelativeLayout topLayout = (RelativeLayout) topBarLayout.findViewById(R.id.topbar_content_layout);
		topLayout.setBackgroundColor(getResources().getColor(R.color.white));
		TextView titleText = (TextView) topLayout.findViewById(R.id.center_title);
		titleText.setTextColor(getResources().getColor(R.color.text_function_grid));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jv_user_delete_des);

		btn_apply_delete = (Button) findViewById(R.id.btn_apply_delete);

		btn_apply_delete.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.btn_apply_delete:
			String phone = AccountUtils.getInstance().getPhone();      //手机
			String email = AccountUtils.getInstance().getMail();        //邮箱
			// The check uses phone, falling back to email when phone is empty. Phone "" with email
			// "a@b" picks "a@b", so the apply dialog opens. The bind dialog opens only when both
			// values are empty.
			if(TextUtils.isEmpty(TextUtils.isEmpty(phone) ? email : phone)){
				jvUserDeleteApplyToBindDialog = new JVUserDeleteApplyToBindDialog();
				jvUserDeleteApplyToBindDialog.show(getSupportFragmentManager(), "bind");
			}else {
				jvUserDeleteApplyDialog = new JVUserDeleteApplyDialog();
				jvUserDeleteApplyDialog.show(getSupportFragmentManager(), "apply");
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void saveSettings() {

	}

	@Override
	protected void freeMe() {
		// The registration check lets freeMe run even if registration never happened.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}
}

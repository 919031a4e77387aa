/*
 * Lets the user turn the gesture password on or off and open the screen that modifies it. The
 * starting state is on when GestureUtil.getGesture() returns a non-empty string. Turning it on
 * starts JVSetGesturePwdActivity with request 1001, and the boolean "result" it returns sets the
 * switch and whether the modify item is shown. Turning it off hides the modify item and deletes
 * the stored gesture. Leaving by the back key or the top-bar back returns the switch state to the
 * caller.
 */
package com.dratelor.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.view.OptionItemView;
import com.dratelor.base.view.TopBarLayout;

/**
 * 设置手势密码
 * 
 * 开启/关闭手势密码、修改手势密码
 */
public class JVGestureManagementActivity extends BaseActivity {
	private OptionItemView open_or_close_gesture_itemview;
	private OptionItemView modify_gesture_itemview;

	private boolean isGestureOpen = false;	//手势密码状态

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_j_v_gesture_management);
		
		//先通过判断手势界面的字符串，看是否有手势密码
		String gestureStr = GestureUtil.getGesture();
		if(TextUtils.isEmpty(gestureStr)){
			//没有设置手势，所以手势密码处于关闭状态
			isGestureOpen = false;
		}else{
			//手势密码处于开启状态
			isGestureOpen = true;
		}

		// This must run after isGestureOpen is set, because initView uses it for the switch and
		// for the modify item's visibility.
		initTopBar();		
		initView();
	}

	@Override
	protected void initSettings() {
		
	}

	@Override
	protected void initUi() {
		
	}

	private void initView() {
		open_or_close_gesture_itemview = (OptionItemView) findViewById(R.id.open_or_close_gesture_itemview);
		open_or_close_gesture_itemview.setChecked(isGestureOpen);
		open_or_close_gesture_itemview.setOnClickListener(this);

		modify_gesture_itemview = (OptionItemView) findViewById(R.id.modify_gesture_itemview);
		modify_gesture_itemview.setOnClickListener(this);
		//若手势密码是关闭状态，则“修改手势密码”界面不可见；否则，可见
		if(isGestureOpen){
			modify_gesture_itemview.setVisibility(View.VISIBLE);
		}else{
			modify_gesture_itemview.setVisibility(View.GONE);
		}
	}

	private void initTopBar() {
		TopBarLayout topBarLayout = getTopBarView();
		if (topBarLayout != null) {
			topBarLayout.setTopBar(R.drawable.selector_back_icon, -1, getResources()
					.getString(R.string.manage_guesture_pwd), this);
		}
	}

	@Override
	protected void saveSettings() {
		
	}
	
	@Override
	public void onClick(View v){
		int id = v.getId();
		
		if (id == R.id.left_btn) {//返回
			setResultForActivity();
			finish();
		}else if(id == R.id.open_or_close_gesture_itemview){
			// The switch is flipped first and the branch reads the new state. When turning on, the
			// switch already shows checked, but the modify item stays hidden until
			// onActivityResult receives true.
			open_or_close_gesture_itemview.setChecked(!open_or_close_gesture_itemview.isChecked());
			if (open_or_close_gesture_itemview.isChecked()) {//开启手势密码
				startActivityForResult(new Intent(this,JVSetGesturePwdActivity.class), 1001);
			}else{ 			//手势密码界面为关闭状态
				//modify_gesture_itemview界面不可见
				modify_gesture_itemview.setVisibility(View.GONE);
				//删除手势密码
				GestureUtil.deleteGesture();
			}
		}else if(id == R.id.modify_gesture_itemview){//修改手势密码
			startActivity(new Intent(this, JVGestureVerificationActivity.class));
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When data is null nothing here changes, so the switch keeps the state the click gave it.
		if (requestCode == 1001 && data!= null) {
			boolean isOpen =  data.getBooleanExtra("result", false);
			open_or_close_gesture_itemview.setChecked(isOpen);
			//若手势密码是关闭状态，则“修改手势密码”界面不可见；否则，可见
			if(isOpen){
				modify_gesture_itemview.setVisibility(View.VISIBLE);
			}else{
				modify_gesture_itemview.setVisibility(View.GONE);
			}
		}
	}
	
	//设置返回结果要传递的参数
	private void setResultForActivity() {
		Intent returnIntent = new Intent();
		returnIntent.putExtra("result", open_or_close_gesture_itemview.isChecked());
		// The result code is 1001, not RESULT_OK, so the caller has to check for 1001 to read
		// "result".
		setResult(1001, returnIntent);
	}
	
	@Override
	public void onBackPressed() {
		// The back key returns the same result as the top-bar back button.
		setResultForActivity();
		finish();
	}

	@Override
	protected void freeMe() {
		
	}

}

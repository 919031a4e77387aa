/*
 * Lets the signed-in user change their nickname. The text is checked on commit: it must not be
 * empty and must pass RegularUtil.checkDevNickName. It is then sent trimmed, with the stored
 * "user_token", through HttpsApiImpl.setUserInfo. The "sdkec" code in the response selects
 * success, a login prompt, an improper-name message or a generic failure. On success the nickname
 * is saved in AccountUtils, a StandardLoginSuccessEvent is posted and RESULT_OK is returned. Two
 * text watchers share the field: the activity hides the error tip, and an inner watcher shows or
 * hides the clear button.
 */
package com.dratelor.usercenter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.ui.RootActivity;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.bean.StandardLoginSuccessEvent;
import com.dratelor.commons.AccountUtils;
import com.dratelor.commons.RegularUtil;
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.utils.EditTextUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Implements TextWatcher so the activity itself, registered in initUi, can hide the error tip once
 * the user types.
 */
public class JVUserCenterNickNameActivity extends BaseActivity implements
		TextWatcher {

	private EditText mInputNick;
	private TextView mTip;
	private Button mCommit;
	private ImageButton mClear;
	private TopBarLayout topBarLayout;

	@Override
	public void onNotify(int notifyId, int param1, int param2, Object obj) {

	}

	@Override
	public void onHandler(int handlerId, int param1, int param2, Object obj) {

	}

	@Override
	protected void initUi() {
		setContentView(R.layout.activity_usercenter_nickname);

		mInputNick = (EditText) findViewById(R.id.usercenter_nickname_input);
		mTip = (TextView) findViewById(R.id.usercenter_nickname_tip);
		mCommit = (Button) findViewById(R.id.usercenter_nickname_sure);
		mClear = (ImageButton) findViewById(R.id.usercenter_nickname_clear);
		// The commit button and the top-bar back button, which is given this as its listener, both
		// reach onClick.
		mCommit.setOnClickListener(this);

		mInputNick.addTextChangedListener(this);
		topBarLayout = JVUserCenterNickNameActivity.this.getTopBarView();
		if (topBarLayout != null) {
			topBarLayout.setTopBar(R.drawable.selector_back_icon,
					-1, R.string.usercenter_main_nickname, this);
		}
		EditTextUtil.disableCopy(mInputNick);
		// Adds a second watcher, so every edit runs both the tip watcher and the clear-button
		// watcher.
		listernEditText();
	}

	/**
	 * 监听昵称输入框，控制清除按钮的显示
	 */
	private void listernEditText() {
		mInputNick.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (mInputNick.getText().length() > 0) {
					mClear.setVisibility(View.VISIBLE);
				} else {
					// INVISIBLE rather than GONE, so the button still takes its place in the
					// layout when the field is empty.
					mClear.setVisibility(View.INVISIBLE);
				}
			}
		});
		mClear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mInputNick.setText("");

			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.left_btn) {
			finish();
		} else if (id == R.id.usercenter_nickname_sure) {
			// The checks use the untrimmed text, but the request and the stored nickname use
			// trim(); for example " ab " is sent as "ab".
			if (mInputNick.getText().length() == 0) {
				mTip.setVisibility(View.VISIBLE);
				mTip.setText(getString(R.string.usercenter_nickname_fail));
				return;
			} else {
				if (!RegularUtil
						.checkDevNickName(mInputNick.getText().toString())) {
					mTip.setVisibility(View.VISIBLE);
					mTip.setText(getString(R.string.device_nickname_format_error1));
					return;
				}
			}

			// The progress dialog opened here is dismissed in both the response and the error
			// callback.
			createDialog(getString(R.string.usercenter_reset_commit), false);
			HttpsApiImpl
					.getInstance()
					.setUserInfo(
							MySharedPreference.getString("user_token"),
							mInputNick.getText().toString().trim(),
							new Response.Listener<JSONObject>() {

								@Override
								public void onResponse(JSONObject jsonObject) {
									Log.i("LOOOG_ACCOUNT",
											"setUserInfo-result jsonObject:"
													+ jsonObject);
									Log.i("YBLLLDATA",
											"setUserInfo-result jsonObject:"
													+ jsonObject + "   "
													+ "nick" + "  "
													+ mInputNick.getText()
													.toString().trim());

									// optInt returns 0 when "sdkec" is missing, so such a response
									// is treated as success.
									int result = jsonObject.optInt("sdkec");
									dismissDialog();
									if (result == 0) {
										ToastUtil
												.show(JVUserCenterNickNameActivity.this,
														getString(R.string.common_save_success));
										// The nickname is read from the field again when the
										// response arrives, so it saves whatever the field holds
										// at that moment.
										AccountUtils.getInstance().setNickname(mInputNick.getText().toString().trim());
										EventBus.getDefault().post(new StandardLoginSuccessEvent());
										setResult(RESULT_OK);
										finish();
									} else if (result == -10) {// 修改昵称时提示先登陆
										// For -10, the login dialog opens on the current
										// foreground activity only when a token is stored and that
										// activity is not finishing. The failure toast is shown
										// either way.
										boolean loginStatus = !TextUtils.isEmpty(MySharedPreference.getString("user_token"));
										Activity rootActivity = ActivityManager.getInstance().currentActivity();
										if(loginStatus&&rootActivity!=null&&!rootActivity.isFinishing()){
											((RootActivity)rootActivity).createLoginDialog();
										}
										ToastUtil
												.show(JVUserCenterNickNameActivity.this,
														getString(R.string.usercenter_nickname_change_fali));
									} else if (result == 2310) {// 昵称不当
										ToastUtil
												.show(JVUserCenterNickNameActivity.this,
														getString(R.string.usercenter_nickname_change_not_proper));
									} else {
										ToastUtil
												.show(JVUserCenterNickNameActivity.this,
														getString(R.string.usercenter_nickname_change_fali));
									}
								}
							}, new Response.ErrorListener() {

								@Override
								public void onErrorResponse(
										VolleyError volleyError) {
									Log.i("LOOOG_ACCOUNT",
											"setUserInfo-error:");
									dismissDialog();
									ToastUtil
											.show(JVUserCenterNickNameActivity.this,
													getString(R.string.usercenter_nickname_change_fali));
								}
							});

		}
	}

	@Override
	protected void initSettings() {

	}

	@Override
	protected void saveSettings() {

	}

	@Override
	protected void freeMe() {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// The tip is only hidden here, never shown again, so emptying the field leaves it hidden
		// until the next commit.
		if (mInputNick.getText().length() > 0) {
			mTip.setText("");
			mTip.setVisibility(View.INVISIBLE);
		}

	}

}

/*
 * Shows whether the logged-in account is linked to the QQ and WX third-party platforms, and lets
 * the user unlink either one. When the UI is built, two checkPlatformBind requests start at once
 * under one loading dialog. Each callback sets its own finished flag, and only the second to
 * finish closes the dialog. The result of each check sets the matching OptionItemView's checked
 * state. Clicking a checked item asks for confirmation, then sends unbindWX or unbindQQ with the
 * stored "user_token". Every server reply is read through "sdkec": 0 is success, -10 may open the
 * login dialog, and other codes are shown as toasts.
 */
package com.dratelor.usercenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.ui.RootActivity;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.OptionItemView;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.https.HttpsErrorUtil;
import com.dratelor.request.JacJni;

import org.json.JSONObject;

public class JVBindThirdPlatFormActivity extends BaseActivity {
	private final static String TAG = "JVBindThirdPlatFormActivity";
	private TopBarLayout topBarLayout;
	private OptionItemView wechatItemView;
	private OptionItemView qqItemView;

	/**
	 * Each flag is set by its check request's success or error callback. A callback closes the
	 * loading dialog only when the other flag is already true, so the dialog stays up until both
	 * requests have answered.
	 */
	private boolean checkQQFinish;
	private boolean checkWXFinish;

	private JacJni mJni;
	private String WECHAT_OPEN_ID = "";
	private String QQ_OPEN_ID = "";
	/**
	 * bindPlatform uses these values to choose the request: 1 sends bindWX, 2 sends bindQQ, and
	 * any other value sends nothing.
	 */
	private final static int WECHAT_INT_PLAT = 1;
	private final static int QQ_INT_PLAT = 2;

	/**
	 * No method here assigns loginPwd, so both check requests send it as the empty string together
	 * with the user name read in initSettings.
	 */
	private String loginUserName = "";
	private String loginPwd = "";

	@Override
	protected void initSettings() {
		// This stored value is the user name that both checkPlatformBind requests send from
		// initUi.
		loginUserName = MySharedPreference.getString("login_user_name");
		MyLog.e(TAG, "loginUserName=" + loginUserName);
	}

	@Override
	protected void initUi() {
		setContentView(R.layout.activity_platform_bind);
		topBarLayout = getTopBarView();
		if (topBarLayout != null) {
			topBarLayout.setTopBar(R.drawable.selector_back_icon, -1,
					R.string.unbind_platform, this);
		}
		wechatItemView = (OptionItemView) findViewById(R.id.weichat_itemview);
		qqItemView = (OptionItemView) findViewById(R.id.QQ_itemview);

		wechatItemView.setOnClickListener(this);
		qqItemView.setOnClickListener(this);

		// This loading dialog stays open until both check callbacks below have run, or until
		// onPause, onResume or onActivityResult closes it.
		createDialog("", false);
		Log.i("微信第三方登录", "loginUserName:" + loginUserName);
		// The password is masked in the log: "***" when it is non-empty, otherwise an empty
		// string.
		Log.i("微信第三方登录", "loginPwd:" + (TextUtils.isEmpty(loginPwd) ? "" : "***"));
		// Volley delivers the reply asynchronously, so the WX request below starts before this one
		// answers, and either can finish first.
		HttpsApiImpl.getInstance().checkPlatformBind(loginUserName, loginPwd,
				"QQ", new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject jsonObject) {
						Log.i("LOOOG_ACCOUNT",
								"checkPlatformBind-QQ-result jsonObject:"
										+ jsonObject);
						// The finished flag is set before the reply is parsed, so the dialog can
						// close even when the reply carries an error code.
						checkQQFinish = true;
						if (checkWXFinish) {
							dismissDialog();
						}
						// optInt gives 0 when "sdkec" is absent, so a reply without that key takes
						// the success branch.
						int err = jsonObject.optInt("sdkec");
						if (err == 0) {
							JSONObject object = jsonObject
									.optJSONObject("rt");

							// A missing "rt" object counts as not linked. Only bound == 1 checks
							// the item, so for example bound 0 or 2 leaves it unchecked.
							int qqBindStatus = object == null ? 0 : object.optInt("bound");
							if (qqBindStatus == 1) {
								qqItemView.setChecked(true);
							} else {
								qqItemView.setChecked(false);
							}
						} else if (err == -10) {
							// The login dialog opens only when a non-empty "user_token" is stored
							// and the foreground activity exists and is not finishing. That
							// activity is cast to RootActivity.
							boolean isFirstLogined = !TextUtils
									.isEmpty(MySharedPreference
											.getString("user_token"));
							Activity ac = ActivityManager.getInstance()
									.currentActivity();
							if (isFirstLogined && ac != null
									&& !ac.isFinishing()) {
								((RootActivity) ac).createLoginDialog();
							}
						} else {
							// Any other non-zero code is turned into a readable message by
							// HttpsErrorUtil and shown as a toast.
							ToastUtil.show(JVBindThirdPlatFormActivity.this,
									HttpsErrorUtil.getInstance().getErrorValue(
											err));
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						// A network failure also counts as finished, so the dialog can still
						// close. The QQ item keeps whatever checked state it had.
						checkQQFinish = true;
						if (checkWXFinish) {
							dismissDialog();
						}
						Log.i("LOOOG_ACCOUNT",
								"checkPlatformBind-QQ-error:");
					}
				});

		// This mirrors the QQ check above: it uses the WX flags and updates wechatItemView.
		HttpsApiImpl.getInstance().checkPlatformBind(loginUserName, loginPwd,
				"WX", new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject jsonObject) {
						Log.i("LOOOG_ACCOUNT",
								"checkPlatformBind-WX-result jsonObject:"
										+ jsonObject);
						checkWXFinish = true;
						if (checkQQFinish) {
							dismissDialog();
						}
						int err = jsonObject.optInt("sdkec");
						if (err == 0) {
							JSONObject object = jsonObject
									.optJSONObject("rt");
							int wechatBindStatus = object == null ? 0 : object.optInt("bound");
							if (wechatBindStatus == 1) {
								wechatItemView.setChecked(true);
							} else {
								wechatItemView.setChecked(false);
							}
						} else if (err == -10) {
							boolean isFirstLogined = !TextUtils
									.isEmpty(MySharedPreference
											.getString("user_token"));
							Activity ac = ActivityManager.getInstance()
									.currentActivity();
							if (isFirstLogined && ac != null
									&& !ac.isFinishing()) {
								((RootActivity) ac).createLoginDialog();
							}
						} else {
							ToastUtil.show(JVBindThirdPlatFormActivity.this,
									HttpsErrorUtil.getInstance().getErrorValue(
											err));
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						checkWXFinish = true;
						if (checkQQFinish) {
							dismissDialog();
						}
						Log.i("LOOOG_ACCOUNT",
								"checkPlatformBind-WX-error:");
					}
				});
	}

	@Override
	protected void saveSettings() {
	}

	@Override
	protected void freeMe() {
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.left_btn) {
			finish();
		} else if (id == R.id.weichat_itemview) {
			// The item's checked state, set by the check and unbind callbacks, chooses the action.
			// A checked item opens the unbind confirmation. An unchecked one only shows a toast
			// and sends no request.
			if (wechatItemView.isChecked()) {
				CustomDialog.Builder builder = new CustomDialog.Builder(this);
				builder.setMessage(getResources().getString(
						R.string.sure_to_unbind));
				builder.setNegativeButton(getString(R.string.cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.setPositiveButton(getString(R.string.sure),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// The confirmation closes before the request is sent. The token is
								// read at click time, not when the screen opened.
								dialog.dismiss();
								HttpsApiImpl
										.getInstance()
										.unbindWX(
												MySharedPreference
														.getString("user_token"),
												new Response.Listener<JSONObject>() {
													@Override
													public void onResponse(
															JSONObject jsonObject) {
														Log.i("LOOOG_ACCOUNT",
																"unbindWX-result jsonObject:"
																		+ jsonObject);
														// Closes any loading dialog still showing, whether
														// the server accepted the unbind or not.
														dismissDialog();
														int err = jsonObject
																.optInt("sdkec");
														// On success the item is unchecked, so clicking it
														// again shows the toast instead of the confirmation.
														if (err == 0) {
															wechatItemView
																	.setChecked(false);
															ToastUtil
																	.show(JVBindThirdPlatFormActivity.this,
																			R.string.third_plat_unbind_success);
														} else if (err == -10) {
															boolean isFirstLogined = !TextUtils
																	.isEmpty(MySharedPreference
																			.getString("user_token"));
															Activity ac = ActivityManager
																	.getInstance()
																	.currentActivity();
															if (isFirstLogined
																	&& ac != null
																	&& !ac.isFinishing()) {
																((RootActivity) ac)
																		.createLoginDialog();
															}
														} else {
															// The toast joins the generic failure text and the
															// message for the returned code.
															ToastUtil
																	.show(JVBindThirdPlatFormActivity.this,
																			JVBindThirdPlatFormActivity.this
																					.getResources()
																					.getString(
																							R.string.third_plat_unbind_failed)
																					+ HttpsErrorUtil
																							.getInstance()
																							.getErrorValue(
																									err));
														}
													}
												},
												new Response.ErrorListener() {
													@Override
													public void onErrorResponse(
															VolleyError volleyError) {
														// After a network failure the item stays checked, so
														// the user can try the unbind again.
														dismissDialog();
														ToastUtil
																.show(JVBindThirdPlatFormActivity.this,
																		JVBindThirdPlatFormActivity.this
																				.getResources()
																				.getString(
																						R.string.third_plat_unbind_failed));
														Log.i("LOOOG_ACCOUNT",
																"unbindWX-error:");
													}
												});
							}
						});
				CustomDialog dialog = builder.create();
				// The dismiss listener runs after either button's dismiss() or any other way the
				// dialog closes.
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(
							DialogInterface dialog1) {
						dialog1.dismiss();
					}
				});
				dialog.show();
			} else {
				ToastUtil.show(JVBindThirdPlatFormActivity.this,
						R.string.third_plat_install_wechat);
			}
		} else if (id == R.id.QQ_itemview) {
			// This mirrors the WX branch above: it uses qqItemView, unbindQQ and the QQ toast
			// text.
			if (qqItemView.isChecked()) {
				CustomDialog.Builder builder = new CustomDialog.Builder(this);
				builder.setMessage(getResources().getString(
						R.string.sure_to_unbind));
				builder.setNegativeButton(getString(R.string.cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.setPositiveButton(getString(R.string.sure),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								HttpsApiImpl
										.getInstance()
										.unbindQQ(
												MySharedPreference
														.getString("user_token"),
												new Response.Listener<JSONObject>() {
													@Override
													public void onResponse(
															JSONObject jsonObject) {
														Log.i("LOOOG_ACCOUNT",
																"unbindQQ-result jsonObject:"
																		+ jsonObject);
														dismissDialog();
														int err = jsonObject
																.optInt("sdkec");
														if (err == 0) {
															qqItemView
																	.setChecked(false);
															ToastUtil
																	.show(JVBindThirdPlatFormActivity.this,
																			R.string.third_plat_unbind_success);
														} else if (err == -10) {
															boolean isFirstLogined = !TextUtils
																	.isEmpty(MySharedPreference
																			.getString("user_token"));
															Activity ac = ActivityManager
																	.getInstance()
																	.currentActivity();
															if (isFirstLogined
																	&& ac != null
																	&& !ac.isFinishing()) {
																((RootActivity) ac)
																		.createLoginDialog();
															}
														} else {
															ToastUtil
																	.show(JVBindThirdPlatFormActivity.this,
																			JVBindThirdPlatFormActivity.this
																					.getResources()
																					.getString(
																							R.string.third_plat_unbind_failed)
																					+ HttpsErrorUtil
																							.getInstance()
																							.getErrorValue(
																									err));
														}
													}
												},
												new Response.ErrorListener() {
													@Override
													public void onErrorResponse(
															VolleyError volleyError) {
														dismissDialog();
														ToastUtil
																.show(JVBindThirdPlatFormActivity.this,
																		JVBindThirdPlatFormActivity.this
																				.getResources()
																				.getString(
																						R.string.third_plat_unbind_failed));
														Log.i("LOOOG_ACCOUNT",
																"unbindQQ-error:");
													}
												});
							}
						});
				CustomDialog dialog = builder.create();
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(
							DialogInterface dialog1) {
						dialog1.dismiss();
					}
				});
				dialog.show();
			} else {
				ToastUtil.show(JVBindThirdPlatFormActivity.this,
						R.string.third_plat_install_QQ);
			}
		}
	}

	/**
	 * 绑定第三方平台
	 *
	 * @param mPlatformType
	 *            第三方平台标识
	 * @param openId
	 *            第三方平台id
	 */
	private void bindPlatform(final int mPlatformType, String openId) {
		// One listener serves both bindWX and bindQQ. The final mPlatformType is captured, so the
		// reply updates the item for the platform that was requested.
		Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				Log.i("LOOOG_ACCOUNT", "bindPlatform-result jsonObject:"
						+ jsonObject);
				int err = jsonObject.optInt("sdkec");
				// On success the loading dialog closes and the matching item is checked. An
				// unknown type checks nothing but still shows the success toast.
				if (err == 0) {
					dismissDialog();
					switch (mPlatformType) {
					case WECHAT_INT_PLAT:
						wechatItemView.setChecked(true);
						break;
					case QQ_INT_PLAT:
						qqItemView.setChecked(true);
						break;
					default:
						break;
					}
					ToastUtil.show(JVBindThirdPlatFormActivity.this, JVBindThirdPlatFormActivity.this
							.getResources().getString(R.string.third_plat_bind_success));
				} else {
					// The dialog closes on failure as well, so every reply ends the wait.
					dismissDialog();
					if (err == -10) {
						boolean isFirstLogined = !TextUtils
								.isEmpty(MySharedPreference
										.getString("user_token"));
						Activity ac = ActivityManager.getInstance()
								.currentActivity();
						if (isFirstLogined && ac != null && !ac.isFinishing()) {
							((RootActivity) ac).createLoginDialog();
						}
					} else {
						ToastUtil.show(JVBindThirdPlatFormActivity.this,
								HttpsErrorUtil.getInstance().getErrorValue(err));
					}
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// A network error only closes the dialog: no toast is shown and both items keep
				// their state.
				Log.i("LOOOG_ACCOUNT", "bindPlatform-error:");
				dismissDialog();
			}
		};
		// With a type other than WECHAT_INT_PLAT or QQ_INT_PLAT, neither branch runs and the two
		// listeners are never used.
		if (mPlatformType == WECHAT_INT_PLAT) {
			HttpsApiImpl
					.getInstance()
					.bindWX(MySharedPreference
							.getString("user_token"),
							openId,
							responseListener,
							errorListener);
		} else if (mPlatformType == QQ_INT_PLAT) {
			HttpsApiImpl
					.getInstance()
					.bindQQ(MySharedPreference
							.getString("user_token"),
							openId,
							responseListener,
							errorListener);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen closes the loading dialog even while checks are pending. Their
		// callbacks still update the items when replies arrive.
		dismissDialog();
	}

	@Override
	protected void onResume() {
		super.onResume();
		dismissDialog();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The dialog is closed before the superclass handles the result.
		dismissDialog();
		super.onActivityResult(requestCode, resultCode, data);
	}
}

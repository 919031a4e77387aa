/*
 * Abstract base activity that the app's screens extend, giving them a shared lifecycle, message
 * handling, logout flows and common dialogs. onCreate hides the title bar, registers the activity
 * as the application logic's current notifier, records the screen size, then runs initSettings
 * before initUi. onResume registers the activity again, onPause calls saveSettings, and onDestroy
 * clears pending messages and dialogs before freeMe. Messages posted to handler come back through
 * onHandler. Push alarms show, update or hide one AlarmDialog, and a kick posts a KickOutEvent and
 * then logs out.
 */
package com.dratelor.base;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.core.app.ActivityCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.draneto.CloudSee.customer.R;
import com.dratelor.base.play.IHandlerLikeNotify;
import com.dratelor.base.play.IHandlerNotify;
import com.dratelor.base.ui.RootActivity;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.bean.KickOutEvent;
import com.dratelor.commons.AccountUtils;
import com.dratelor.commons.CommonUtil;
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.main.JVMainActivity;
import com.dratelor.modularization.MainApplicationLogic;
import com.dratelor.request.JPushCliApp;
import com.dratelor.view.AlarmDialog;
import com.dratelor.view.StartAdDialog;
import com.dratelor.web.JVWebViewNativeActivity;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public abstract class BaseActivity extends RootActivity implements
		IHandlerNotify, IHandlerLikeNotify, View.OnClickListener {

	public final static int ACCOUNT_OFFLINE_MESSAGE = 666;//账号被踢下线

	protected CustomDialog mobileNetDialog;

	private StartAdDialog startAdDialog;

	/**
	 * Subclasses post messages here; MyHandler passes what, arg1, arg2 and obj to onHandler of
	 * this activity.
	 */
	protected MyHandler handler = new MyHandler(this);
	/**
	 * The handler dispatches through this field, so the default target is the activity's own
	 * onHandler.
	 */
	private IHandlerNotify handlerNotify = this;
	private boolean hasTipAD = false;
	/**
	 * Filled in onCreate from the default display in pixels; they stay 0 when onCreate returns
	 * early for a restored JVMainActivity.
	 */
	public int mScreenWidth;
	public int mScreenHeight;

	protected abstract void saveSettings();

	protected abstract void initUi();

	protected abstract void initSettings();

	@Override
	public void onPermissionsSingleDenied(String Permission, List<String> deniedList) {

	}

	@Override
	public void onWorksWhenPermissionsDenied(String Permission, List<String> deniedList) {

	}

	/**
	 * Holds the activity through a weak reference, so queued messages do not keep a finished
	 * activity in memory; a message that arrives after the activity has been collected is dropped.
	 */
	public static class MyHandler extends Handler {
		private final WeakReference<BaseActivity> mWeakReference;

		public MyHandler(BaseActivity activity) {
			mWeakReference = new WeakReference<BaseActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			BaseActivity baseActivity = mWeakReference.get();
			if (null != baseActivity) {
				baseActivity.handlerNotify.onHandler(msg.what, msg.arg1,
						msg.arg2, msg.obj);
			}
		}
	}

	protected abstract void freeMe();

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Registering again on each resume makes the activity now in front the notifier after
		// returning from another screen.
		MainApplicationLogic.getInstance().setCurrentNotifyer(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		saveSettings();
	}

	@Override
	public void onHandler(int what, int arg1, int arg2, Object obj) {

	}

	@Override
	public void onNotify(int what, int arg1, int arg2, Object obj) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A JVMainActivity rebuilt from saved state skips all setup below, including the notifier
		// registration, initSettings and initUi.
		if ((savedInstanceState != null) && (this instanceof JVMainActivity)) {
            return;
        }
		// A window feature must be requested before any content is set, so this comes before
		// initUi.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MainApplicationLogic.getInstance().setCurrentNotifyer(this);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		mScreenWidth = dm.widthPixels;
		mScreenHeight = dm.heightPixels;
		initSettings();
		initUi();
	}

	@Override
	protected void onDestroy() {
		// Passing null removes every pending message and callback, so none reaches onHandler
		// during or after teardown.
		handler.removeCallbacksAndMessages(null);
		dismissDialog();
		destroyAlertDialog();
        freeMe();
        super.onDestroy();
	}

	// ------------------------------------------------报警内容显示--------------------------------------------
	private AlarmDialog mAlarmDialog;

	private void createAlertDialog(String alarmStr) {
		Log.i("报警推送", "createAlertDialog isFinishing :" + isFinishing());
		// Showing a dialog on a finishing or destroyed activity fails, so both are checked;
		// isDestroyed exists only from API 17.
		if (isFinishing()) {
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			Log.i("报警推送", "createAlertDialog isDestroyed :" + isDestroyed());
			if (isDestroyed()) {
				return;
			}
		}
		mAlarmDialog = new AlarmDialog(BaseActivity.this);
		mAlarmDialog.pop(alarmStr);
	}

	private void destroyAlertDialog() {
		try {
			// The dialog is dismissed and released only while a current notifier is registered;
			// exceptions from dismiss are printed and ignored.
			if (mAlarmDialog != null
					&& MainApplicationLogic.getInstance().getCurrentNotifyer() != null) {
				if (mAlarmDialog.isShowing())
					mAlarmDialog.dismiss();
				mAlarmDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes the push client offline, shows a non-cancelable progress dialog and sends the stored
	 * token to the server. Result code 0 runs doNormalLogout; a non-zero code or a network error
	 * clears the token and reopens the main screen at tab 3 without the offline notification.
	 */
	public void doLogout() {
		JPushCliApp jPushCliApp = new JPushCliApp(this);
		jPushCliApp.doOffline();
		createDialog(R.string.dialog_logouting, false);
		HttpsApiImpl.getInstance().logout(
				MySharedPreference.getString("user_token"),
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject jsonObject) {
						Log.i("LOOOG_ACCOUNT",
								"logout-result jsonObject:" + jsonObject);
						// optInt returns 0 when "sdkec" is absent, so a reply without that key
						// takes the normal logout path.
						int sdkErrorCode = jsonObject.optInt("sdkec");
						dismissDialog();
						if (sdkErrorCode == 0) {
							doNormalLogout();
						} else {
							MySharedPreference.putString("user_token", "");
							ActivityManager.getInstance()
									.popAllActivityExceptMain();
							Intent i = new Intent();
							i.setClass(BaseActivity.this, JVMainActivity.class);
							i.putExtra("currentTabIndex", 3);
							startActivity(i);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						Log.i("LOOOG_ACCOUNT", "logout-error:");
						dismissDialog();
						MySharedPreference.putString("user_token", "");
						ActivityManager.getInstance()
								.popAllActivityExceptMain();
						Intent i = new Intent();
						i.setClass(BaseActivity.this, JVMainActivity.class);
						i.putExtra("currentTabIndex", 3);
						startActivity(i);
					}
				});
	}

	/**
	 * Same server logout without a progress dialog or navigation; both outcomes clear the token
	 * and report ACCOUNT_OFFLINE_MESSAGE with arg1 3 through onNotify.
	 */
	public void doSilenceLogout() {
		JPushCliApp jPushCliApp = new JPushCliApp(this);
		jPushCliApp.doOffline();
		HttpsApiImpl.getInstance().logout(
				MySharedPreference.getString("user_token"),
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject jsonObject) {
						Log.i("LOOOG_ACCOUNT",
								"logout-result jsonObject:" + jsonObject);
						dismissDialog();
						MySharedPreference.putString("user_token", "");
						onNotify(ACCOUNT_OFFLINE_MESSAGE, 3, 0, null);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						Log.i("LOOOG_ACCOUNT", "logout-error:");
						dismissDialog();
						MySharedPreference.putString("user_token", "");
						onNotify(ACCOUNT_OFFLINE_MESSAGE, 3, 0, null);
					}
				});
	}

	public void logout() {
		// The token is read before it is cleared locally, so the local session ends at once
		// whatever the server replies; both callbacks only log.
		String token = MySharedPreference.getString("user_token");
		MySharedPreference.putString("user_token", "");
		HttpsApiImpl.getInstance().logout(
				token,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject jsonObject) {
						Log.i("LOOOG_ACCOUNT",
								"logout-result jsonObject:" + jsonObject);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						Log.i("LOOOG_ACCOUNT", "logout-error:");
					}
				});
	}

	/**
	 * Clears the token, closes every activity except the main one, notifies the offline state,
	 * then opens JVMainActivity on tab 3.
	 */
	private void doNormalLogout() {
		MySharedPreference.putString("user_token", "");
		ActivityManager.getInstance().popAllActivityExceptMain();
		onNotify(ACCOUNT_OFFLINE_MESSAGE, 3, 0, null);
		Intent i = new Intent();
		i.setClass(this, JVMainActivity.class);
		i.putExtra("currentTabIndex", 3);
		startActivity(i);
	}


	// 用户使用手机流量时弹出此对话框
	public void showMobileNetDialog(MobileNetDialogCallback callback) {
		// Dismisses any earlier dialog and always builds a new one with the given callback. The
		// buttons set the field to null.
		if (mobileNetDialog != null) {
			mobileNetDialog.dismiss();
		}
		{
			// Inflated with no parent because the dialog supplies the container.
			View v = LayoutInflater.from(this).inflate(R.layout.dialog_net_tip,
					null);// 窗口布局
			final RadioButton noAlertBtn = (RadioButton) v
					.findViewById(R.id.no_alert);

			// The listener re-applies the checked state to the same button.
			noAlertBtn
					.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							noAlertBtn.setChecked(isChecked);
						}
					});

			mobileNetDialog = new CustomDialog.Builder(this)
					.setTitle(R.string.tips)
					.setContentView(v)
					.setNegativeButton(R.string.cancel,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									mobileNetDialog = null;
								}
							})
					.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The "don't remind" choice is saved only on confirm; cancel leaves
							// the stored value unchanged.
							MySharedPreference.putBoolean("net_alert_tip",
									noAlertBtn.isChecked());
							dialog.dismiss();
							mobileNetDialog = null;
							// A null callback is allowed and only saves the preference.
							if (callback != null)
								callback.onPositive();
						}
					}).create();
			// Closing by back or an outside touch skips the preference write and the callback, and
			// leaves the field set.
			mobileNetDialog.setCanceledOnTouchOutside(true);
			mobileNetDialog.setCancelable(true);
			mobileNetDialog.show();
		}
	}

	/**
	 * Asks for confirmation before dialing; the call starts only when CALL_PHONE is already
	 * granted, otherwise the dialog just closes without asking for the permission.
	 */
	public void makeCall() {
		new CustomDialog.Builder(this)
				.setTitle(this.getString(R.string.about_base_call))
				.setMessage("4001234567")
				.setPositiveButton(this.getString(R.string.sure),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (ActivityCompat.checkSelfPermission(
										BaseActivity.this,
										Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
				                	Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + "4001234567"));  
									startActivity(intent);  
								}
								dialog.dismiss();
							}
						})
				.setNegativeButton(this.getString(R.string.cancel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).create().show();
	}


	// 跳转到url
	@Override
	protected void jumpWebPage(HashMap<String, String> jumpInfo) {
		Intent i = new Intent();
		i.setClass(this, JVWebViewNativeActivity.class);
		// SINGLE_TOP reuses the web activity if it is already on top instead of stacking another.
		i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// A missing "url" or "title" key yields a null extra.
		i.putExtra("url", jumpInfo.get("url"));
		i.putExtra("titleResId", jumpInfo.get("title"));
		i.putExtra("userId", AccountUtils.getInstance().getNewUserId());
		i.putExtra("lastLoginUser",
				MySharedPreference.getString("UserName"));
		i.putExtra("userPhone", AccountUtils.getInstance().getPhone());
		startActivity(i);
	}

	@Override
	protected void toggleAlarmDialog(boolean ifShowOrHidden, String alarmLabel) {
		Log.i("报警推送", " toggleAlarmDialog status:" + ifShowOrHidden
				+ " msg:" + alarmLabel);

		// A shown dialog only gets its text replaced; otherwise a new one is created, which
		// returns early if the activity is finishing or destroyed.
		if (ifShowOrHidden) {
			if (mAlarmDialog != null && mAlarmDialog.isShowing()) {
				mAlarmDialog.updateMsg(alarmLabel);
			} else {
				createAlertDialog(alarmLabel);
			}
		} else {
			destroyAlertDialog();
		}
	}


	@Override
	public void handleCombatKick() {
		Log.i("踢退事件","发出");
		// The event is posted before logout starts, so subscribers hear of the kick before the
		// progress dialog and server call.
		EventBus.getDefault().post(new KickOutEvent());
		doLogout();
	}

	public void changeStatusBarTextColor() {
		// Only applies from M, where the light flag exists. It sets a white status bar with the
		// light flag so its content stays readable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			CommonUtil.setStatusBarColor(this, R.color.white);
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
	}

	/**
	 * The given color is applied only above KITKAT; the light status bar flag is not set here.
	 */
	public void changeStatusBarTextColor(int color) {
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			CommonUtil.setStatusBarColor(this, color);
		}
	}

	/**
	 * Used by showMobileNetDialog; onPositive runs after the user confirms and the preference is
	 * saved.
	 */
	public interface MobileNetDialogCallback {
		void onPositive();
	}


}

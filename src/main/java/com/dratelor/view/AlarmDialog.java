/*
 * Shows a push alarm as a full-width dialog, alerting the user by vibration and sound according to
 * stored preferences. pop() and updateMsg() start the alert, then parse the alarm JSON into
 * display text, the device guid and the channel. Each alarm id that parses is queued in mAguids.
 * Cancelling posts a MsgEvent with code 1 for the device. Viewing posts a MsgEvent with code 2,
 * asks the server to mark every queued alarm id read, and opens playback for the alarm's device
 * and channel. Stopping the dialog stops vibration and sound.
 */
package com.dratelor.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.draneto.CloudSee.customer.R;
import com.dratelor.base.bean.MsgEvent;
import com.dratelor.base.push.MsgSoundUtil;
import com.dratelor.base.ui.RootActivity;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.BellMusicUtils;
import com.dratelor.base.utils.MyList;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.bean.Channel;
import com.dratelor.bean.Device;
import com.dratelor.commons.DeviceUtil;
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.modularization.PlayBridgeUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AlarmDialog extends Dialog {

	private final String TAG = this.getClass().getSimpleName();
	private Context mContext;
	private TextView tvAlarmType, tvDeviceNameStr, tvAlarmTypeStr;
	private TextView tvDeviceName;
	private String mTypeName, mNickName;
	private Vibrator vibrator;
	private MsgSoundUtil mSoundUtil;
	private Button dialogCancel, dialogView;
	private String mGuid;
	private int mType;// 报警类型
	private int mAlarmType, mAlarmChannel;
	private String mAlarmID, mTime;// 报警ID
	private String mAlarmMsg;
	/**
	 * Filled in onCreate, but parseMsg also loads them when null, because pop() parses before
	 * show() triggers onCreate.
	 */
	private String[] alarmIpcKindArray = null;
	private String[] alarmNvrKindArray = null;
	private String mThirdDeviceName; // 报警消息中 第三方设备名称 type=11时生效
	/**
	 * Ids of the alarms shown since the last successful read-state update. pop and updateMsg
	 * compare its size before and after parsing to tell whether the message parsed, because
	 * parseMsg adds to it only as its last step.
	 */
	private List<String> mAguids;

	public AlarmDialog(Context context) {
		super(context, R.style.customDialog);
		mContext = context;
		mAguids = new ArrayList<String>();
		vibrator = (Vibrator) mContext
				.getSystemService(Context.VIBRATOR_SERVICE);
		mSoundUtil = new MsgSoundUtil(mContext);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_alarm);
		setCanceledOnTouchOutside(false);
		// Zeroing the decor padding and setting MATCH_PARENT width lets the dialog span the whole
		// screen width instead of the themed dialog width.
		Window dialogWindow = getWindow();
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);

		alarmIpcKindArray = mContext.getResources().getStringArray(
				R.array.array_ipc_alarm);
		alarmNvrKindArray = mContext.getResources().getStringArray(
				R.array.array_nvr_alarm);

		tvDeviceNameStr = (TextView) findViewById(R.id.tv_key_device);
		tvAlarmTypeStr = (TextView) findViewById(R.id.tv_key_type);
		tvDeviceName = (TextView) findViewById(R.id.tv_value_device);
		tvAlarmType = (TextView) findViewById(R.id.tv_value_type);
		dialogCancel = (Button) findViewById(R.id.dialog_cancel);
		dialogView = (Button) findViewById(R.id.dialog_view);

		dialogCancel.setOnClickListener(mOnClickListener);
		dialogView.setOnClickListener(mOnClickListener);
	}

	@Override
	protected void onStart() {

		// The texts come from the fields that parseMsg filled before show() was called.
		tvDeviceNameStr.setVisibility(View.VISIBLE);
		tvAlarmTypeStr.setVisibility(View.VISIBLE);

		tvDeviceName.setText(mNickName);
		tvAlarmType.setText(mTypeName);
	}

	@Override
	protected void onStop() {
		// Ends any alert started by remind(), so dismissing the dialog silences it.
		vibrator.cancel();
		mSoundUtil.release();
		BellMusicUtils.stopMusic();
	}

	/**
	 * The dialog is shown only if the message parsed. For example, with an empty queue (count 0),
	 * a good message makes the size 1, so show() runs; a malformed message leaves it at 0, and
	 * only the vibration and sound fire.
	 */
	public void pop(String msg) {
		remind();

		int count = mAguids.size();
		this.parseMsg(msg);
		if (mAguids.size() > count) {
			this.show();
		}
	}

	/**
	 * Meant for a dialog that is already showing, since it writes to views that are created in
	 * onCreate.
	 */
	public void updateMsg(String msg) {
		Log.i("报警推送", " updateMsg msg:" + msg);
		remind();

		int count = mAguids.size();
		String guid = mGuid;
		int channel = mAlarmChannel;
		this.parseMsg(msg);
		// parseMsg overwrites mGuid before it can fail on dcn, so a failed parse restores the guid
		// and channel; the view button then still targets the alarm on screen.
		if (mAguids.size() == count) {
			mGuid = guid;
			mAlarmChannel = channel;
			return;
		}

		tvDeviceName.setText(mNickName);
		tvAlarmType.setText(mTypeName);
		Log.i("报警推送", " updateMsg 结束:");
	}

	private void remind() {
		if (MySharedPreference.getBoolean("alarm_set_vibrate", true)) {
			// Android pattern: wait 500 ms, vibrate 2 s, pause 500 ms, vibrate 2 s; -1 plays it
			// once without repeating.
			vibrator.vibrate(new long[] { 500, 2000, 500, 2000 }, -1);
		}
		if (MySharedPreference.getBoolean("alarm_set_sound", true)) {
			// A stored song path overrides the built-in alarm sound.
			String mWarnSongPath = MySharedPreference.getString("songurl");
			if (TextUtils.isEmpty(mWarnSongPath)) {
				mSoundUtil.play(1, 0);
			} else {
				BellMusicUtils.songplay(mWarnSongPath);
			}
		}
	}

	private void parseMsg(String msg) {
		try {
			mAlarmMsg = msg;
			MyLog.e(TAG, "mAlarmMsg=" + mAlarmMsg);
			// Expects a message of the form {"parm":{aguid, dguid, amsg, dcn, devtype, atype}};
			// any exception is caught below, so nothing is queued.
			JSONObject jsonParm = JSON.parseObject(mAlarmMsg).getJSONObject(
					"parm");
			mAlarmID = jsonParm.getString("aguid");// 告警消息guid
			mGuid = jsonParm.getString("dguid");// 告警服务完整guid
			mThirdDeviceName = jsonParm.getString("amsg");// 第三方设备名称
			// fastjson's getInteger returns null for a missing key, and unboxing that null throws,
			// so a message without dcn is rejected. By contrast, a missing atype reads as 0
			// through getIntValue.
			mAlarmChannel = jsonParm.getInteger("dcn");
			int devType = -1;
			if (jsonParm.containsKey("devtype"))
				devType = jsonParm.getInteger("devtype");

			mAlarmType = jsonParm.getIntValue("atype");
			mType = mAlarmType;
			String type_name;
			// devtype picks the label table: 3 uses the IPC array plus a suffix, and 5 uses the
			// NVR array without a suffix. Any other value, including an absent devtype (-1), uses
			// the fixed atype mapping.
			switch (devType) {
			case 3:
				if (alarmIpcKindArray == null) {
					alarmIpcKindArray = mContext.getResources()
							.getStringArray(R.array.array_ipc_alarm);
				}
				String prefix = "";
				// atype indexes the array directly. For example, atype 2 with an array of at least
				// 3 entries gives entry 2 plus the suffix. Type 36 past the end of the array maps
				// to the bike label.
				if (mType < alarmIpcKindArray.length)
					prefix = alarmIpcKindArray[mType];
				else if (mType == 36) {
					prefix = mContext.getResources().getString(
							R.string.alarm_type_bike);
				} else {
					prefix = mContext.getResources().getString(
							R.string.unknown);
				}
				type_name = prefix
						+ mContext.getResources()
								.getString(R.string.alarm_suffix);
				break;
			case 5:
				if (alarmNvrKindArray == null) {
					alarmNvrKindArray = mContext.getResources()
							.getStringArray(R.array.array_nvr_alarm);
				}
				if (mType < alarmNvrKindArray.length)
					type_name = alarmNvrKindArray[mType];
				else
					type_name = mContext.getResources().getString(
							R.string.unknown);
				break;
			default:
				if (mAlarmType == 7)
					type_name = mContext.getResources().getString(
							R.string.alarm_type_move)
							+ mContext.getResources().getString(
									R.string.alarm_suffix);
				else if (mAlarmType == 11)
					type_name = mContext.getResources().getString(
							R.string.alarm_type_third);
				else if (mAlarmType == 4)
					type_name = mContext.getResources().getString(
							R.string.alarm_type_external);
				else if (mAlarmType == 9)
					type_name = mContext.getResources().getString(
							R.string.alarm_type_intelligent);
				else if (mAlarmType == 10)
					type_name = mContext.getResources().getString(
							R.string.alarm_type_lost_video);
				else if (mAlarmType == 36)
					type_name = mContext.getResources().getString(
							R.string.alarm_type_bike);
				else
					type_name = mContext.getResources().getString(
							R.string.alarm_type_unknown);
				break;

			}

			// With the LITTLE preference set, the raw type is appended to the label, for example
			// ";type=7".
			if (MySharedPreference.getBoolean("LITTLE")) {
				type_name += ";type=" + mType;
			}

			mTypeName = type_name;
			String nickName = "";
			// The device nickname is used, falling back to the full guid when the device is
			// unknown or has no nickname.
			Device device = DeviceUtil.getDeviceByFullNo(mGuid);
			if (device != null) {
				nickName = device.getNick_name();
			}
			if (TextUtils.isEmpty(nickName)) {
				nickName = mGuid;
			}
			// For multi-channel devices the channel is added. For example, "Door" with 4 channels
			// and dcn 2 becomes "Door-" plus alarm_channel formatted with 2.
			if (device != null) {
				MyList<Channel> channelsList = device.getChannelList();
				if (channelsList != null && channelsList.size() > 1) {
					nickName += "-"
							+ mContext.getResources().getString(
									R.string.alarm_channel, mAlarmChannel);
				}
			}
			if (mType == 11) {
				nickName += "-" + mThirdDeviceName;
			}
			mNickName = nickName;
			// Queued only after every field has been set, so the queue grows only on a fully
			// parsed message.
			mAguids.add(mAlarmID);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Marks every queued alarm read, not just the one displayed, and then opens playback.
	 */
	private void lookAlarmVideo() {
		MsgEvent event = new MsgEvent(2);
		event.setGuid(mGuid);
		EventBus.getDefault().post(event);

		int size = mAguids.size();
		String[] aguids = new String[size];
		for (int i = 0; i < size; i++) {
			aguids[i] = mAguids.get(i);
		}
		HttpsApiImpl.getInstance().updateAlarmReadState(
				MySharedPreference.getString("user_token"), mGuid, aguids,
				new Response.Listener<org.json.JSONObject>() {

					@Override
					public void onResponse(org.json.JSONObject jsonObject) {
						Log.i("LOOOG_ALARM",
								"updateAlarmReadState-result jsonObject:"
										+ jsonObject);
						// On sdkec 0 the queue is cleared. On -10 a login dialog is shown, but
						// only when a token is still stored and the current activity is alive;
						// otherwise the queue is kept for the next read-state request.
						int sdkec = jsonObject.optInt("sdkec");
						if (sdkec == 0) {
							mAguids.clear();
						} else if (sdkec == -10) {
							// 登录过期
							boolean isLogin = !TextUtils
									.isEmpty(MySharedPreference
											.getString("user_token"));
							Activity activity = ActivityManager.getInstance()
									.currentActivity();

							if (isLogin && activity != null
									&& !activity.isFinishing()) {
								((RootActivity) activity).createLoginDialog();
							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("LOOOG_ALARM", "updateAlarmReadState-error:");
					}
				});

		jumpPlay();
	}

	/**
	 * 跳转报警录像
	 */
	private void jumpPlay() {
		int index = DeviceUtil.getIndexByFullNo(mGuid);
		// The channel index passed is dcn minus one, so dcn 1 opens index 0.
		PlayBridgeUtil.jumpNewPlay(mContext, index, mAlarmChannel - 1, false);
	}

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Any exception still dismisses the dialog, so it cannot stay open after a failed
			// action.
			try {
				int id = v.getId();
				if (id == R.id.dialog_cancel) {
					MsgEvent event = new MsgEvent(1);
					event.setGuid(mGuid);
					EventBus.getDefault().post(event);
					AlarmDialog.this.dismiss();
				} else if (id == R.id.dialog_view) {
					lookAlarmVideo();
					AlarmDialog.this.dismiss();
				}
			} catch (Exception e1) {
				e1.printStackTrace();
				AlarmDialog.this.dismiss();
			}
		}
	};
}

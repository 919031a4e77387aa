/*
 * Lists the alarm messages of one cloud device, named by the "guid" intent extra, and lets the
 * user mark them read, delete them, receive pushed alarms and open a details dialog. The list
 * loads through pull-to-refresh. Delete and read requests pass through a confirmation dialog, then
 * a server call, then an adapter update. For a single-channel device, the first non-empty load
 * also connects channel 0. Player callbacks arrive through onNotify, are queued to the handler,
 * and are handled in onHandler, which updates the flags in mChannelList and the details dialog.
 * initUi binds the adapter that initSettings builds, so initSettings must run first.
 */
package com.dratelor.alarm;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.draneto.CloudSee.customer.R;
import com.dratelor.SelfConsts;
import com.dratelor.base.bean.MsgEvent;
import com.dratelor.base.refresh.PtrDefaultHandler;
import com.dratelor.base.refresh.PtrFrameLayout;
import com.dratelor.base.refresh.PtrHandler;
import com.dratelor.base.ui.RootActivity;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.BackgroundHandler;
import com.dratelor.base.utils.CommonPermissionUtils;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.SimpleTask;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.bean.AlarmInfoEvent;
import com.dratelor.bean.AlarmMsgBean;
import com.dratelor.bean.Channel;
import com.dratelor.commons.DeviceUtil;
import com.dratelor.commons.FileUtil;
import com.dratelor.consts.AppConsts;
import com.dratelor.encode.FunctionUtil;
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.https.HttpsErrorUtil;
import com.dratelor.modularization.PlayBridgeUtil;
import com.dratelor.view.AlarmDetailsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class JVDevAlarmListActivity extends JVBaseDevAlarmListActivity {

	/**
	 * Volatile because the background disconnect task in startConnect writes it while onHandler
	 * reads it. While it is true, onHandler updates the channel's need-disconnect flag for each
	 * message handled under 161 and then stops.
	 */
	private volatile boolean isExecuteDisconnect;

	/**
	 * Built in initSettings. It owns the alarm list, delete mode and the checked state of each
	 * message.
	 */
	private JVDevAlarmAdapter mAdapter;

	/**
	 * Created lazily on the first click outside delete mode and then reused. The update and
	 * error-tip methods only reach it while it is showing.
	 */
	protected AlarmDetailsDialog mAlarmDetailsDialog;

	/**
	 * Most recent wait-for-disconnect task started by startConnect. interruptDisconnectTask
	 * cancels it while it is still running.
	 */
	private SimpleTask mDisconnectTask;

	private final String TAG = "JVDevAlarmListActivity";

	/**
	 * Fallback that backMethod schedules 10 seconds after it starts disconnecting. It clears all
	 * players and resets the flags of every channel still connecting or connected. It then
	 * finishes the activity unless checkWindowsAllDisconnected or freeMe cancelled it first.
	 */
	private SimpleTask mWindowsDisconnectedTimeTask = new SimpleTask() {

		@Override
		public void doInBackground() {

			MyLog.v(TAG, "断开连接超时,强制断开.");
			FunctionUtil.cleanAllPlayer();

			// 设置通道连接参数
			for (int i = 0, count = mChannelList.size(); i < count; i++) {
				Channel mNowChannel = mChannelList.getWithIndex(i);
				if (mNowChannel.isConnecting() || mNowChannel.isConnected()) {
					mNowChannel.setConnecting(false);
					mNowChannel.setConnected(false);
					mNowChannel.setAgreeTextChat(false);
				}
			}
		}

		@Override
		public void onFinish(boolean canceled) {
			// A cancelled run does nothing, so the normal all-disconnected path cannot call finish
			// a second time.
			if (!canceled) {
				dismissDialog();
				finish();
			}
		}
	};

	@Override
	protected void saveSettings() {

	}

	/**
	 * The EventBus registration here pairs with the unregister in freeMe. All setup runs in one
	 * try block, so an exception skips the remaining steps and is only printed.
	 */
	@Override
	protected void initSettings() {

		try {
			EventBus.getDefault().register(this);

			mCloudNo = getIntent().getStringExtra("guid");
			mNickName = getIntent().getStringExtra("nickname");
			// With no nickname given, the cloud number is used as the display name.
			if (TextUtils.isEmpty(mNickName)) {
				mNickName = mCloudNo;
			}
			FileUtil.createDirectory(AppConsts.ALARM_IMG_PATH);

			mWindowsStatus = new SparseBooleanArray();

			mDevice = DeviceUtil.getDeviceByFullNo(mCloudNo);

			mChannelList = mDevice.getChannelList();
			mChannelTotal = mChannelList.toList().size();

			/*
			 * 多通道设备与单通道设备区分
			 */
			if (mChannelTotal == 1) {
				// 单通道直接连接
				MyLog.v(TAG, "单通道设备.");
				// A single-channel device is not connected yet; updateAlarmMsgList reads this flag
				// and connects channel 0 after the first non-empty load.
				isTryConnectDevice = true;
			} else {
				MyLog.v(TAG, "多通道设备");
				// Multi-channel devices never auto-connect. Each channel's index is set to its
				// list position, which backMethod later uses as the window key.
				isTryConnectDevice = false;
				// 多通道设备 初始化通道列表下标
				for (int i = 0; i < mChannelTotal; i++) {
					Channel mNowChannel = mChannelList.getWithIndex(i);
					mNowChannel.setIndex(i);
				}
			}

			// The adapter receives the isTryConnectDevice value that applies at this moment.
			mAdapter = new JVDevAlarmAdapter(JVDevAlarmListActivity.this,
					mNickName, isTryConnectDevice, mCloudNo, mChannelList);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initUi() {
		setContentView(R.layout.activity_alarmlist);

		mTopBarView = getTopBarView();
		mTopBarView
				.setTopBar(
						R.drawable.selector_back_icon,
						-1,
						R.string.alarm_msg,
						JVDevAlarmListActivity.this);

		ButterKnife.bind(this);

		mListView.setAdapter(mAdapter);

		listViewBottom = LayoutInflater.from(JVDevAlarmListActivity.this)
				.inflate(R.layout.view_alarm_bottom, null);

		mListView.addFooterView(listViewBottom);

		// This schedules an automatic refresh, which performs the first list load.
		doPullRefreshConfig();

		showFirst200Tip();

	}

	/**
	 * Top-bar clicks. In delete mode the right button toggles select-all; otherwise it enters
	 * delete mode.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			backMethod();
			break;
		case R.id.right_btn:
			if (mAdapter.isDeleteMode()) {
				toggleCheckAll();
			} else {
				switchDeleteMode();
			}
			break;
		}
	}

	/**
	 * Buttons in the edit bar, bound through ButterKnife in initUi.
	 */
	@OnClick({ R.id.btn_del, R.id.btn_read })
	public void doClick(View view) {
		switch (view.getId()) {

		case R.id.btn_del:
			doDelete();
			break;
		case R.id.btn_read:
			doRead();
			break;
		}
	}

	@Override
	public void onBackPressed() {

		backMethod();
	}

	/**
	 * In delete mode, back only leaves delete mode. Otherwise every channel that is connecting,
	 * connected or needing a disconnect is recorded as pending in mWindowsStatus, keyed by its
	 * index, and then disconnected. mBackPressed makes onHandler route -3 reports to
	 * checkWindowsAllDisconnected. Example: channel 0 is connected and channel 1 is idle, giving
	 * {0:true} and disconnect(0); a report with arg1 0 and arg2 -3 sets {0:false}, and the
	 * activity finishes.
	 */
	private void backMethod() {
		if (mAdapter.isDeleteMode()) {
			// 退出编辑页面
			switchEditMode();
		} else {
			// 退出播放页面
			mBackPressed = true;
			for (int i = 0, count = mChannelList.size(); i < count; i++) {
				Channel mNowChannel = mChannelList.getWithIndex(i);
				if (mNowChannel.isConnecting() || mNowChannel.isConnected()
						|| mNowChannel.isNeedDisconnect()) {
					mWindowsStatus.put(mNowChannel.getIndex(), true);
				}
			}

			if (mWindowsStatus.size() > 0) {
				createDialog(R.string.dialog_exiting, true);
				// 多通道全部断开
				for (int i = 0, len = mWindowsStatus.size(); i < len; i++) {
					FunctionUtil.disconnect(mWindowsStatus.keyAt(i));
				}

				// The 10 000 ms delay gives each window time to report its disconnect before the
				// fallback forces cleanup on the background handler.
				SimpleTask.postDelay(new Runnable() {
					@Override
					public void run() {
						BackgroundHandler
								.execute(mWindowsDisconnectedTimeTask);
					}
				}, 10 * 1000);

			} else {
				finish();
			}

		}
	}

	private void doPullRefreshConfig() {
		// 配置
		mPtrFrame.setLastUpdateTimeRelateObject(JVDevAlarmListActivity.this);
		mPtrFrame.setPtrHandler(new PtrHandler() {

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				updateAlarmMsgList();
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame,
					View content, View header) {
				boolean isOnTop = false;
				// A pull is allowed only at the very top: first visible position 0 and first
				// child's top at 0. With no child present, the library's default check decides.
				View oFirstChild = mListView.getListChildAt(0);
				int mFirst = mListView.getFirstVisiblePosition();

				if (oFirstChild != null) {
					isOnTop = (mFirst == 0
							&& oFirstChild.getTop() == 0 ? true : false);
				} else {
					isOnTop = PtrDefaultHandler.checkContentCanBePulledDown(
							frame, content, header);
				}
				return isOnTop;
			}
		});
		// The 100 ms delay gives the layout time to be ready before autoRefresh triggers
		// onRefreshBegin and the initial load.
		mPtrFrame.postDelayed(new Runnable() {

			@Override
			public void run() {
				mPtrFrame.autoRefresh();
			}
		}, 100);
	}

	/**
	 * 查询报警主信息
	 */
	public void updateAlarmMsgList() {
		// Fetches the alarm list with the stored user token. refreshComplete is called in every
		// branch so the pull header always closes.
		HttpsApiImpl.getInstance().getAlarmList(
				MySharedPreference.getString("user_token"), mCloudNo, 0, -1,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(final JSONObject jsonObject) {
						Log.i("LOOOG_ALARM",
								"getAlarmList-result jsonObject:" + jsonObject);
						int sdkec = jsonObject.optInt("sdkec");
						if (sdkec == 0) {
							// On code 0 the "rt" → "alst" array is parsed into AlarmMsgBean
							// objects. An empty result shows the no-data layout.
							JSONArray data = jsonObject.optJSONObject("rt")
									.optJSONArray("alst");
							alarmList = JSON
									.parseArray(data.toString(),
											AlarmMsgBean.class);
							if (null != alarmList && alarmList.size() != 0) {
								hideErrorLayout();
								mAdapter.setAlarmList(alarmList);

								// 单通道设备
								if (isTryConnectDevice) {
									// The flag is cleared before connecting, so only the first
									// non-empty load connects channel 0 and later refreshes do
									// not.
									isTryConnectDevice = false;
									Channel currentChannel = mChannelList
											.getWithIndex(0);
									currentChannel.setIndex(0);
									startConnect(0, currentChannel);
								}
							} else {
								showNoDataLayout();
							}
							mPtrFrame.refreshComplete();
						}else {
							// The error layout replaces the list only when nothing is displayed
							// yet, so a failed refresh keeps old messages visible.
							if (mAdapter.getAlarmList() == null
									|| mAdapter.getAlarmList().size() == 0) {
								showHasErrorLayout();
							}
							mPtrFrame.refreshComplete();
							// For -10 no toast is shown. The login dialog opens only if a token is
							// stored and the current activity is still alive.
							if (sdkec == -10) {
								boolean flag = !TextUtils
										.isEmpty(MySharedPreference
												.getString("user_token"));
								Activity mActivity = ActivityManager
										.getInstance().currentActivity();
								if (flag && mActivity != null
										&& !mActivity.isFinishing()) {
									((RootActivity) mActivity)
											.createLoginDialog();
								}
								return;
							}
							ToastUtil
									.show(JVDevAlarmListActivity.this,
											HttpsErrorUtil.getInstance()
													.getErrorValue(sdkec));
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError volleyError) {
						// A network failure is handled like a non-zero code, except that no toast
						// is shown.
						Log.i("LOOOG_ALARM", "getAlarmList-error:");
						if (mAdapter.getAlarmList() == null
								|| mAdapter.getAlarmList().size() == 0) {
							showHasErrorLayout();
						}
						mPtrFrame.refreshComplete();
					}
				});

	}

	/**
	 * Turns delete mode off and restores the back icon. It shows the list or the no-data layout
	 * according to the adapter contents, then hides the edit bar.
	 */
	private void switchEditMode() {
		mAdapter.setDeleteMode(false);
		mTopBarView.setLeftButtonRes(R.drawable.selector_back_icon);
		if (mAdapter.getAlarmList() != null && mAdapter.getAlarmList().size() > 0) {
			hideErrorLayout();
		} else {
			showNoDataLayout();
		}
		mEditLayout.setVisibility(View.GONE);

	}

	/**
	 * Every check is cleared on entry, so a selection starts empty and isCheckAll matches the
	 * adapter.
	 */
	private void switchDeleteMode() {
		mAdapter.setDeleteMode(true);

		mEditLayout.setVisibility(View.VISIBLE);

		mTopBarView.setLeftTextRes(R.string.cancel);
		mTopBarView.setRightTextRes(R.string.check_all);
		mAdapter.doCheckAll(false);
		isCheckAll = false;
	}

	/**
	 * The right text always names the next action: after all messages are checked it reads
	 * check_none.
	 */
	private void toggleCheckAll() {
		if (isCheckAll) {
			mTopBarView.setRightTextRes(R.string.check_all);
			mAdapter.doCheckAll(false);
		} else {
			mTopBarView.setRightTextRes(R.string.check_none);
			mAdapter.doCheckAll(true);
		}
		isCheckAll = !isCheckAll;
	}

	/**
	 * Hides the list and removes the right button, so editing is unavailable with nothing to show.
	 */
	private void showNoDataLayout() {
		mErrorLayout.setVisibility(View.VISIBLE);
		mListView.setVisibility(View.GONE);
		mTopBarView.setRightButtonRes(-1);
	}

	private void showHasErrorLayout() {
		mErrorLayout.setVisibility(View.VISIBLE);
		mListView.setVisibility(View.GONE);
		mTopBarView.setRightButtonRes(-1);
	}

	/**
	 * Besides showing the list, this restores the edit text on the right button.
	 */
	private void hideErrorLayout() {
		mErrorLayout.setVisibility(View.GONE);
		mListView.setVisibility(View.VISIBLE);
		mTopBarView.setRightButtonRes(-1);
		mTopBarView.setRightTextRes(R.string.edit);
	}

	/**
	 * Collects the IDs of checked messages and the file names from their picture URLs. A message
	 * without a picture adds an ID but no file name, so the two arrays can differ in length.
	 * Example: 5 messages, 2 checked, one with a picture gives 2 IDs and 1 file name, and partial
	 * delete. Checking all 5 switches to a delete-all request.
	 */
	private void doDelete() {
		// 检测是否有选中项
		List<AlarmMsgBean> mAlarmList = mAdapter.getAlarmList();
		if (mAlarmList == null || mAlarmList.size() < 1) {
			ToastUtil.show(this, R.string.alarm_del_no_data);
			return;
		}
		List<String> mAguidList = new ArrayList<String>();
		List<String> fileName = new ArrayList<String>();
		AlarmMsgBean tempAlarm;
		// 收集选中的消息及其图片文件名
        int total = mAlarmList.size();
        
		for (int i = 0; i < total; i++) {
			tempAlarm = mAlarmList.get(i);
			if (tempAlarm.isChecked()) {
				mAguidList.add(tempAlarm.getAguid());
				String imgUrl = tempAlarm.getApic();
				if (!TextUtils.isEmpty(imgUrl)) {
					fileName.add(FileUtil.getFileName(imgUrl));
				}
			}
		}
		int totalDel = mAguidList.size();
		if (totalDel == 0) {
			ToastUtil.show(this, R.string.alarm_del_no_data_selected);
			return;
		}

		String[] arr = new String[totalDel];
		for (int i = 0; i < totalDel; i++) {
			arr[i] = mAguidList.get(i);
		}

		int size = fileName.size();
		String[] fileNameValue = new String[size];
		for (int i = 0; i < size; i++) {
			fileNameValue[i] = fileName.get(i);
		}
		showDeleteDialog(arr, fileNameValue, total == totalDel);
	}

	/**
	 * Deletes the given messages on the server. On success it removes their cached images from
	 * ALARM_IMG_PATH, drops the entries from the adapter, and leaves delete mode once the list is
	 * empty. A network error only toasts, leaving the list unchanged.
	 */
	protected void delAlarms(final String[] aguidArray, final String[] fileName) {
		HttpsApiImpl.getInstance().deleteAlarm(
				MySharedPreference.getString("user_token"), mCloudNo,
				aguidArray, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(final JSONObject jsonObject) {
						Log.i("LOOOG_ALARM",
								"deleteAlarm-result jsonObject:" + jsonObject);
						int sdkec = jsonObject.optInt("sdkec");
						dismissDialog();
						if (sdkec == 0) {
							// 删除图片
							FileUtil.deleteFile(new File(AppConsts.ALARM_IMG_PATH),
									fileName);
							ToastUtil.show(JVDevAlarmListActivity.this,
									R.string.common_delete_success);
							mAdapter.resetAlarmListAfterDel(false);
							if (mAdapter.getAlarmList().size() == 0) {
								switchEditMode();
							}
						} else {
							if (sdkec == -10) {
								boolean flag = !TextUtils
										.isEmpty(MySharedPreference
												.getString("user_token"));
								Activity mActivity = ActivityManager
										.getInstance().currentActivity();
								if (flag && mActivity != null
										&& !mActivity.isFinishing()) {
									((RootActivity) mActivity)
											.createLoginDialog();
								}
								return;
							}
							ToastUtil
									.show(JVDevAlarmListActivity.this,
											HttpsErrorUtil.getInstance()
													.getErrorValue(sdkec));

						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError volleyError) {
						Log.i("LOOOG_ALARM", "deleteAlarm-error:");
						ToastUtil.show(JVDevAlarmListActivity.this,
								getString(R.string.delete_failed));
					}
				});

	}

	/**
	 * Delete-all request. On success the whole image path is deleted, the adapter resets with
	 * true, and delete mode always ends.
	 */
	public void deleteAll() {
		HttpsApiImpl.getInstance().deleteAllAlarm(
				MySharedPreference.getString("user_token"), mCloudNo,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(final JSONObject jsonObject) {
						Log.i("LOOOG_ALARM",
								"deleteAllAlarm-result jsonObject:" + jsonObject);
						int sdkec = jsonObject.optInt("sdkec");
						dismissDialog();
						if (sdkec == 0) {
							// 删除图片
							FileUtil.deleteFile(AppConsts.ALARM_IMG_PATH);

							ToastUtil.show(JVDevAlarmListActivity.this,
									R.string.common_delete_success);
							mAdapter.resetAlarmListAfterDel(true);
							switchEditMode();
						} else {
							if (sdkec == -10) {
								boolean flag = !TextUtils
										.isEmpty(MySharedPreference
												.getString("user_token"));
								Activity mActivity = ActivityManager
										.getInstance().currentActivity();
								if (flag && mActivity != null
										&& !mActivity.isFinishing()) {
									((RootActivity) mActivity)
											.createLoginDialog();
								}
								return;
							}
							ToastUtil
									.show(JVDevAlarmListActivity.this,
											HttpsErrorUtil.getInstance()
													.getErrorValue(sdkec));

						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError volleyError) {
						Log.i("LOOOG_ALARM", "deleteAllAlarm-error:");
						ToastUtil.show(JVDevAlarmListActivity.this,
								getString(R.string.delete_failed));
					}
				});

	}

	/**
	 * Checks in order: no messages, nothing checked, then every checked message already read,
	 * showing a distinct toast for each. Only checked unread IDs are sent. Example: 4 messages, 3
	 * checked, 1 of them unread, gives a 1-element array. The flag is true only when every message
	 * in the list is both checked and unread.
	 */
	private void doRead() {
		// 检测是否有选中项
		List<AlarmMsgBean> mAlarmList = mAdapter.getAlarmList();

		if (mAlarmList == null || mAlarmList.size() < 1) {
			ToastUtil.show(this, R.string.alarm_read_no_data);
			return;
		}

		List<String> mUnReadAguidList = new ArrayList<String>();
		List<String> mSelectedAguidList = new ArrayList<String>();
		AlarmMsgBean tempAlarm;
		// 收集选中的消息及其中未读的消息
		for (int i = 0, size = mAlarmList.size(); i < size; i++) {
			tempAlarm = mAlarmList.get(i);
			if (tempAlarm.isChecked()) {
				String aguid = tempAlarm.getAguid();
				mSelectedAguidList.add(aguid);
				if (!tempAlarm.isReadflag()) {
					mUnReadAguidList.add(aguid);
				}
			}
		}
		int totalRead = mUnReadAguidList.size();
		if (mSelectedAguidList.size() == 0) {
			ToastUtil.show(this, R.string.alarm_read_no_data_selected);
			return;
		}
		if (totalRead == 0) {
			ToastUtil.show(this, R.string.alarm_has_read);
			return;
		}

		String[] arr = new String[totalRead];
		for (int i = 0; i < totalRead; i++) {
			arr[i] = mUnReadAguidList.get(i);
		}

		showSetReadDialog(arr, mAlarmList.size() == totalRead);
	}

	/**
	 * The progress dialog opened here is dismissed by both listeners. On success the adapter marks
	 * the same IDs with state 1 and delete mode ends.
	 */
	public void readAlarms(final String[] aguidArray) {
		createDialog("", false);
		HttpsApiImpl.getInstance().updateAlarmReadState(
				MySharedPreference.getString("user_token"), mCloudNo,
				aguidArray, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(final JSONObject jsonObject) {
						Log.i("LOOOG_ALARM",
								"updateAlarmReadState-result jsonObject:"
										+ jsonObject);
						int sdkec = jsonObject.optInt("sdkec");
						dismissDialog();
						if (sdkec == 0) {
							// 将选中的消息置为已读
							mAdapter.updateMsgState(aguidArray, 1);

							switchEditMode();

							ToastUtil.show(JVDevAlarmListActivity.this,
									R.string.devset_dev_success);
						} else {
							if (sdkec == -10) {
								boolean flag = !TextUtils
										.isEmpty(MySharedPreference
												.getString("user_token"));
								Activity mActivity = ActivityManager
										.getInstance().currentActivity();
								if (flag && mActivity != null
										&& !mActivity.isFinishing()) {
									((RootActivity) mActivity)
											.createLoginDialog();
								}
								return;
							}
							ToastUtil
									.show(JVDevAlarmListActivity.this,
											HttpsErrorUtil.getInstance()
													.getErrorValue(sdkec));

						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError volleyError) {
						Log.i("LOOOG_ALARM", "updateAlarmReadState-error:");
						ToastUtil.show(JVDevAlarmListActivity.this,
								getString(R.string.delete_failed));
						dismissDialog();
					}
				});

	}

	/**
	 * 接收发来的新的消息
	 * 
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleEventBus(MsgEvent event) {
		// Tag 0 carries a JSON alarm and is ignored unless its dguid matches this device. The bean
		// is built from the same keys and added, and the error layout is hidden because the list
		// is no longer empty. Tag 3 marks a single aguid with state 1.
		switch (event.getEventTag()) {
		case 0:
			com.alibaba.fastjson.JSONObject data = JSON.parseObject(event.getContent());
			String recDguid = data.getString("dguid");
			if (!TextUtils.equals(recDguid, mCloudNo)) {
				return;
			}
			hideErrorLayout();
			AlarmMsgBean alarm = new AlarmMsgBean();
			alarm.setAguid(data.getString("aguid"));
			alarm.setDguid(recDguid);
			alarm.setDname(data.getString("dname"));
			alarm.setAsln(data.getIntValue("asln"));
			alarm.setDcn(data.getIntValue("dcn"));
			alarm.setAtype(data.getIntValue("atype"));
			alarm.setApic(data.getString("apic"));
			alarm.setAvd(data.getString("avd"));
			alarm.setAtss(data.getString("atss"));
			alarm.setAmsg(data.getString("amsg"));
			mAdapter.add(alarm);

			break;
		case 3:
			mAdapter.updateMsgState(event.getAguid(), 1);
			break;
		default:
			break;
		}
	}

	/**
	 * 处理报警条目的点击
	 * 
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleEventBus(AlarmInfoEvent event) {
		// In delete mode a click only flips the message's checked state and redraws the list.
		if (event.isDeleteMode()) {
			if (event.getAlarmMsgBean().isChecked()) {
				event.getAlarmMsgBean().setChecked(false);
			} else {
				event.getAlarmMsgBean().setChecked(true);
			}
			mAdapter.notifyDataSetChanged();
		} else {
			// Without storage write permission, the permission is requested with code 123 and the
			// click ends there. After a grant the user must tap the item again.
			String[] perms = { "android.permission.WRITE_EXTERNAL_STORAGE" };
			if (!EasyPermissions.hasPermissions(JVDevAlarmListActivity.this,
					perms)) {
				String message = CommonPermissionUtils.getInstance()
						.getNameByPermissionArray(JVDevAlarmListActivity.this,
								perms);
				EasyPermissions.requestPermissions(
						JVDevAlarmListActivity.this,
						getString(com.draneto.CloudSee.play2.R.string.permission_request, message), 123,
						perms);

				return;
			}
			// The clicked channel's number is remembered so later callbacks for that channel can
			// update the open dialog.
			Channel currentChannel = mChannelList.get(event.getAlarmMsgBean()
					.getDcn());
			mClickAlarmMsgChannel = currentChannel.getChno();
			if (mAlarmDetailsDialog == null) {
				mAlarmDetailsDialog = new AlarmDetailsDialog(
						JVDevAlarmListActivity.this);
			}

			MyLog.e("SupportVIFrame", "JVDevAlarmListActivity，pop："
					+ "isSupportVIFrame=" + currentChannel.isSupportVIFrame());
			mAlarmDetailsDialog.pop(currentChannel, event.getAlarmMsgBean(),
					event.getImgSavePath());
		}
	}

	@Override
	public void onPermissionsSingleDenied(String perm,
			List<String> deniedPermissions) {
		ToastUtil.show(JVDevAlarmListActivity.this,
				getString(com.dratelor.newplay.R.string.permission_denied), 0);
	}

	@Override
	public void onWorksWhenPermissionsDenied(String perm,
			List<String> deniedPermissions) {

		super.onWorksWhenPermissionsDenied(perm, deniedPermissions);

		ToastUtil.show(JVDevAlarmListActivity.this, getString(
				com.dratelor.newplay.R.string.permission_denied_forever, perm), 0);

	}

	/**
	 * Returns early if the channel is already connecting or connected. If the channel still needs
	 * a disconnect, it disconnects the window and polls every 10 ms on a background task until
	 * onHandler clears that flag; only then, if not cancelled, does it mark the channel connecting
	 * and connect. Setting connecting before connectDevice makes a repeated call return early.
	 */
	public void startConnect(int winIndex, Channel channelInfo) {

		if (channelInfo.isConnecting() || channelInfo.isConnected()) {
			MyLog.v(TAG, "通道正在连接|通道已经连接成功.");
			return;
		}

		if (channelInfo.isNeedDisconnect()) {
			MyLog.v(TAG, "再次连接设备前, 需要先断开连接.");
			FunctionUtil.disconnect(winIndex);

			BackgroundHandler.execute(mDisconnectTask = new SimpleTask() {

				@Override
				public void doInBackground() {

					// This flag stays true for the whole wait, so onHandler does not mark
					// connection state from disconnect reports arriving meanwhile.
					isExecuteDisconnect = true;
					try {
						if (!Thread.interrupted()) {
							while (channelInfo.isNeedDisconnect()) {
								Thread.sleep(10);
							}
							MyLog.v(TAG, "断开连接成功.");
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
						MyLog.v(TAG, "中断开连接断开任务.");
					} finally {
						isExecuteDisconnect = false;
					}
				}

				@Override
				public void onFinish(boolean canceled) {
					if (!canceled) {
						MyLog.v(TAG,
								"再次连接通道:" + channelInfo.getChno());
						channelInfo.setConnecting(true);

						PlayBridgeUtil.connectDevice(JVDevAlarmListActivity.this,
								mDevice, channelInfo.getChno(), winIndex);
					}
				}
			});
		} else {
			MyLog.v(TAG, "开始连接通道:" + channelInfo.getChno());
			channelInfo.setConnecting(true);

			PlayBridgeUtil.connectDevice(JVDevAlarmListActivity.this, mDevice,
					channelInfo.getChno(), winIndex);
		}
	}

	/**
	 * Cancels the wait only while it is still pending, then drops the reference so a finished task
	 * is never cancelled.
	 */
	public void interruptDisconnectTask() {
		if (mDisconnectTask != null && !mDisconnectTask.isCancelled()
				&& !mDisconnectTask.isDone()) {
			mDisconnectTask.cancel();
			mDisconnectTask = null;
		}
	}

	/**
	 * 检查所有的窗口是否已经全部断开
	 */
	private synchronized void checkWindowsAllDisconnected() {

		boolean isAllDisconnected = true;
		for (int i = 0, len = mWindowsStatus.size(); i < len; i++) {
			if (mWindowsStatus.valueAt(i)) {
				isAllDisconnected = false;
				break;
			}
		}

		if (isAllDisconnected) {
			MyLog.v(TAG, "视频全部断开成功.");
			mWindowsDisconnectedTimeTask.cancel();
			dismissDialog();
			finish();
		}
	}

	/** 更新警报图片显示区域上的状态 */
	private void updateAlarmImg(boolean isDecodedIFrame, int currentChno) {

		if (mAlarmDetailsDialog != null && mAlarmDetailsDialog.isShowing()
				&& (currentChno == mClickAlarmMsgChannel)) {
			mAlarmDetailsDialog.updateAlarmImg(isDecodedIFrame);
		}
	}

	/** 更新查看按钮的显示状态 */
	private void updateLookBtn(boolean canLook, int currentChno) {
		if (mAlarmDetailsDialog != null && mAlarmDetailsDialog.isShowing()
				&& (currentChno == mClickAlarmMsgChannel)) {
			mAlarmDetailsDialog.updateLookBtn(canLook);
		}
	}

	/**
	 * 
	 * 显示设为已读提示
	 * 
	 */
	private void showSetReadDialog(final String[] aguidArray, final boolean isReadAll) {
		if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
			return;
		}
		if (mReadDialog != null) {
			mReadDialog = null;
		}
		mReadDialog = new CustomDialog.Builder(this)
				.setNegativeButton(R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,

							int whichButton) {

								dialog.dismiss();
							}
						})
				.setPositiveButton(R.string.sure,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();

								readAlarms(aguidArray);
							}
						}).create();
		mReadDialog.setCanceledOnTouchOutside(true);
		mReadDialog.setCancelable(true);

		String message = getResources().getString(R.string.set_all_read);
		mReadDialog.setCustomMessage(message);

		mReadDialog.show();
	}

	/**
	 * 
	 * 显示删除提示
	 * 
	 */
	private void showDeleteDialog(final String[] aguidArray, final String[] fileName, final boolean isDeleteAll) {
		if (mReadDialog != null && mReadDialog.isShowing()) {
			return;
		}
		if (mDeleteDialog != null) {
			mDeleteDialog = null;
		}
		mDeleteDialog = new CustomDialog.Builder(this)
				.setNegativeButton(R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,

							int whichButton) {

								dialog.dismiss();
							}
						})
				.setPositiveButton(R.string.delete,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();

								if (isDeleteAll) {
									deleteAll();
								} else {
									delAlarms(aguidArray, fileName);
								}
							}
						}).create();
		mDeleteDialog.setCanceledOnTouchOutside(true);
		mDeleteDialog.setCancelable(true);

		String message = getResources().getString(R.string.delete_dev_alarms);
		mDeleteDialog.setCustomMessage(message);

		mDeleteDialog.show();
	}

	@Override
	public void onHandler(int what, int arg1, int arg2, Object obj) {
		switch (what) {
		case 162:

			MyLog.v(TAG, "O帧:" + arg1 + ", " + arg2 + ", " + obj);
			// Requests text chat on window arg1.
			FunctionUtil.requestTextChat(arg1);

			break;

		case 166:
			Log.e(TAG, "JVEncodedConst.WHAT_CALL_DOWNLOAD");
			break;
		case 165:
			// arg2 82 or 83 sets the text-chat flag of channel arg1 to true or false; other values
			// are ignored.
			switch (arg2) {
			case 82:

				MyLog.v(TAG, "同意文本聊天");
				mChannelList.getWithIndex(arg1).setAgreeTextChat(true);
				break;
			case 83:
				MyLog.v(TAG, "不同意文本聊天");
				mChannelList.getWithIndex(arg1).setAgreeTextChat(false);
				break;
			}

			break;
		case 161:

			MyLog.v(TAG, "连接改变:" + arg1 + ", " + arg2 + ", " + obj);

			boolean connected = false;
			Channel currentChannel = mChannelList.getWithIndex(arg1);

			// The need-disconnect flag is updated before the isExecuteDisconnect check, because
			// the polling loop in startConnect waits on it. Example: arg2 2 clears it, and arg2
			// 100 sets it.
			if (arg2 == 1 || arg2 == 2 || arg2 == -3 || arg2 == 3) {
				// 不需要断开连接
				currentChannel.setNeedDisconnect(false);
			} else {
				// 需要断开连接
				currentChannel.setNeedDisconnect(true);
			}

			// 执行断开连接任务时,不做任何操作
			if (isExecuteDisconnect) {
				return;
			}

			// While exiting, a -3 report marks that window done instead of updating the channel.
			if (mBackPressed && arg2 == -3) {
				// 按下返回按钮,处理视频断开状态
				mWindowsStatus.put(arg1, false);
				checkWindowsAllDisconnected();
				return;
			}

			currentChannel.setConnecting(false);

			// Only 1, 3, 100 and 101 count as connected. Example: arg2 2 marks the channel not
			// connected and goes to showErrorTips, which shows no toast because only 4, 5 and 9
			// map to a message.
			if (arg2 == 1 || arg2 == 3 || arg2 == 100 || arg2 == 101) {
				connected = true;
			}

			currentChannel.setConnected(connected);
			updateLookBtn(connected, currentChannel.getChno());

			if (!connected) {
				currentChannel.setAgreeTextChat(false);
				showErrorTips(currentChannel.getChno(), arg2, obj);
			} else {
				try {
					if (obj != null && !"".equalsIgnoreCase(obj.toString())) {
						JSONObject jsonObj = new JSONObject(obj.toString());
						// getString throws when "userData" is absent, which skips the support flag
						// update and only prints the exception.
						jsonObj.getString("userData");
						int userDataLen = jsonObj.getInt("userDataLen");
						if (userDataLen > 0) {
							currentChannel.setSupportVIFrame(true);
						} else {
							currentChannel.setSupportVIFrame(false);
						}
					}
					MyLog.e("SupportVIFrame", "JVDevAlarmListActivity，connectChange："
							+ "isSupportVIFrame="
							+ currentChannel.isSupportVIFrame());
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}

			break;

		case 169:

			MyLog.v(TAG, "I帧:" + arg1 + ", " + arg2 + ", " + obj);

			break;

		case 4084:
			// A true image state also redraws the list. 4085 only updates the dialog.
			updateAlarmImg(true, mChannelList.getWithIndex(arg1).getChno());
			mAdapter.notifyDataSetChanged();
			break;

		case 4085:
			updateAlarmImg(false, mChannelList.getWithIndex(arg1).getChno());
			break;
		default:
			break;
		}
	}

	@Override
	public void onNotify(int what, int arg1, int arg2, Object obj) {
		// Queues the callback on the handler so onHandler runs on that handler's looper rather
		// than on the caller's thread.
		handler.sendMessage(handler.obtainMessage(what, arg1, arg2, obj));
	}

	/**
	 * 播放过程中出现的错误提示
	 *
	 * @param currentChno
	 * @param errorCode
	 * @param extra
	 */
	private void showErrorTips(int currentChno, int errorCode, Object extra) {
		String lookErrorObj = "";
		if (mAlarmDetailsDialog != null && mAlarmDetailsDialog.isShowing()
				&& (currentChno == mClickAlarmMsgChannel)) {
			int msgId = 0;
			switch (errorCode) {
			case 4:
				try {
					lookErrorObj = com.alibaba.fastjson.JSONObject
							.parseObject(extra.toString()).getString("msg");
					Integer errorMsgNum = SelfConsts.linkFailedMap.get(
							lookErrorObj);
					msgId = errorMsgNum == null ? R.string.error4
							: errorMsgNum >= 0 ? errorMsgNum
							: R.string.connfailed_timeout;
				} catch (JSONException exception) {
					exception.printStackTrace();
					msgId = R.string.error4;
				}
				break;
			case 5:
				msgId = R.string.error5;
				break;
			case 9:
				msgId = R.string.error9;
				break;
			default:
				break;
			}

			if (msgId != 0) {
				ToastUtil.show(JVDevAlarmListActivity.this, msgId);
			}
		}
	}

	@Override
	protected void freeMe() {
		EventBus.getDefault().unregister(this);
		if (mWindowsDisconnectedTimeTask != null) {
			mWindowsDisconnectedTimeTask.cancel();
			mWindowsDisconnectedTimeTask = null;
		}
		SimpleTask.removeAllTask();
	}

}

/*
 * Shows the alarm messages of one device, fetched from the server, and lets the user filter them
 * by channel, mark them read, delete them and open a detail dialog that can connect to the alarm's
 * channel. initSettings and initUi build the adapter and views, then an automatic pull-refresh
 * calls updateAlarmMsgList. That call fills alarmList, and filterAlarmInfoList derives
 * alarmTemList from it, which is the list handed to the adapter. EventBus events add pushed
 * alarms, mark alarms read or toggle item checks, while native callbacks reach onHandler and
 * update each Channel's connecting and connected flags. Leaving the screen disconnects busy
 * channels and finishes once every window reports a disconnect, or after a 10 second fallback.
 */
package com.dratelor.alarm;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.draneto.CloudSee.customer.R;
import com.dratelor.ConnectUtil;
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
import com.dratelor.bean.Device;
import com.dratelor.commons.DeviceUtil;
import com.dratelor.commons.FileUtil;
import com.dratelor.commons.RegularUtil;
import com.dratelor.consts.AppConsts;
import com.dratelor.encode.FunctionUtil;
import com.dratelor.encode.PlayBackUtil;
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.https.HttpsErrorUtil;
import com.dratelor.view.AlarmDetails2Dialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 
* <p>Title: JVDev2AlarmListActivity</p>
* <p>Description: 报警消息列表</p>
*/

public class JVDev2AlarmListActivity extends JVBaseDevAlarmListActivity {

	/**
	 * Set true only while the background task in startConnect waits for a channel to drop its old
	 * connection. While it is true, the connection-change branch of onHandler records
	 * needDisconnect and returns early.
	 */
	private boolean isExecuteDisconnect;

	// 调试用标签
	private final String TAG = "JVDev2AlarmListActivity";

	/**
	 * Holds delete mode and the checked state of items, and is handed alarmTemList whenever the
	 * filter changes.
	 */
	protected JVDev2AlarmAdapter mAdapter;
	/**
	 * Filtered view of alarmList for the chosen channels. It holds the same AlarmMsgBean objects,
	 * so a checked flag set on one list is seen in the other.
	 */
	protected List<AlarmMsgBean> alarmTemList = new ArrayList<>();
	/**
	 * Created on the first tap that opens an alarm and reused after that. The download branches of
	 * onHandler write its flags directly.
	 */
	protected AlarmDetails2Dialog mAlarmDetailsDialog;

	/**
	 * Wait-for-disconnect task started by startConnect. interruptDisconnectTask cancels it, which
	 * stops the reconnect from starting.
	 */
	private SimpleTask mDisconnectTask;
	/**
	 * True means no channel filter. It becomes false only when the confirmed selection is
	 * non-empty and smaller than the device's channel count.
	 */
	private boolean allAlarm = true;
	/**
	 * Channel numbers the filter keeps, compared with each alarm's dcn. Select-all fills it with
	 * every channel's getChno value.
	 */
	private ArrayList<Integer> selectChannelList = new ArrayList<>();
	private ArrayList<Integer> allSelectChannelList = new ArrayList<>();

	/**
	 * Reads the device id and nickname from the intent, looks up the Device, and decides whether
	 * the first successful load should connect automatically. The nickname falls back to the id
	 * when empty.
	 */
	@Override
	protected void initSettings() {
		// Registration pairs with the unregister in freeMe. Both handleEventBus overloads depend
		// on it.
		EventBus.getDefault().register(this);
		mCloudNo = getIntent().getStringExtra("guid");
		mNickName = getIntent().getStringExtra("nickname");
		mNickName = TextUtils.isEmpty(mNickName) ? mCloudNo : mNickName;

		// Downloaded alarm pictures live here. delAlarms deletes files from the same directory by
		// name.
		FileUtil.createDirectory(AppConsts.ALARM_IMG_PATH);

		mWindowsStatus = new SparseBooleanArray();

		mDevice = DeviceUtil.getDeviceByFullNo(mCloudNo);
		mChannelList = mDevice.getChannelList();
		mChannelTotal = mChannelList.size();

		// A single-channel device sets isTryConnectDevice, so updateAlarmMsgList connects channel
		// 0 once after the first non-empty load.
		if (mChannelTotal == 1) {
			MyLog.v(TAG, "单通道设备.");
			isTryConnectDevice = true;
		} else {
			MyLog.v(TAG, "多通道设备");
			isTryConnectDevice = false;
			// Each channel's index is set to its position, so a window index passed by native
			// callbacks maps back through getWithIndex to the same channel.
			for (int i = 0; i < mChannelTotal; i++) {
				mChannelList.getWithIndex(i).setIndex(i);
			}
		}
		mAdapter = new JVDev2AlarmAdapter(this, mNickName, isTryConnectDevice,
				mDevice.getDevType(), mCloudNo, mChannelList);
	}

	/**
	 * Inflates the alarm list layout, sets up the top bar, and attaches the adapter and footer. It
	 * then arms pull-to-refresh, builds the channel popup and shows the first tip.
	 */
	@Override
	protected void initUi() {
		Log.i("YBLLL", "   alarm   init ui   ");
		setContentView(R.layout.activity_alarmlist);

		mTopBarView = getTopBarView();
		mTopBarView.setTopBar(R.drawable.selector_back_icon, -1,
				R.string.alarm_msg, this);
		// Multi-channel devices show a select-channel title with a pull-down icon. Tapping
		// content_lyt then opens the channel popup.
		if (mChannelTotal != 1) {
			mTopBarView.setTitle(R.string.select_channel);
			mTopBarView.showPulldownIcon(0);
		}

		// Binding needs the layout from setContentView, and the bound views are used right below.
		ButterKnife.bind(this);

		mListView.setAdapter(mAdapter);

		listViewBottom = LayoutInflater.from(this).inflate(
				R.layout.view_alarm_bottom, null);
		mListView.addFooterView(listViewBottom);

		// Besides wiring the refresh handler, this schedules the first automatic refresh, which
		// performs the initial load.
		doPullRefreshConfig();
		buildChannelPopupWindow();
		showFirst200Tip();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The back button first closes an open channel popup and throws away unconfirmed checks.
		// Only when no popup is showing does it leave the screen through backMethod.
		if (id == R.id.left_btn) {
			if (mChannelPopupWindow != null && mChannelPopupWindow.isShowing()) {
				closeChannelPopupWindow();
				channelAdapter.clearCheckedState();
				channelAdapter.notifyDataSetChanged();
			} else {
				backMethod();
			}
		} else if (id == R.id.right_btn) {
			try {
				if (mChannelPopupWindow != null
						&& mChannelPopupWindow.isShowing()) {
					selectChannelList = channelAdapter.getSelectedChannelList();
					if (mDevice.getChannelList() != null) {
						// With 4 channels, selecting 2 makes allAlarm false, while selecting 0 or
						// all 4 makes it true. An empty selection therefore shows every alarm
						// rather than none.
						if (selectChannelList != null
								&& selectChannelList.size() != mDevice
								.getChannelList().size()
								&& selectChannelList.size() != 0) {
							allAlarm = false;
						} else {
							allAlarm = true;
						}
					}
					filterAlarmInfoList();
					closeChannelPopupWindow();
					mAdapter.setAlarmList(alarmTemList);
					mAdapter.notifyDataSetChanged();
					MyLog.e("JVDev2AlarmListActivity", "dasdkjfghasdlfgahsdlg;--1");
					if (alarmTemList == null || alarmTemList.size() == 0) {
						// No toast here, because the empty state comes from the user's own filter
						// and not from a failed load.
						showNoDataLayout(false);
					} else {
						hideErrorLayout();
					}
				} else if (mAdapter.isDeleteMode()) {
					toggleCheckAll();
				} else {
					switchDeleteMode();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (id == R.id.content_lyt) {
			// Channel filtering is locked while items are being selected for read or delete.
			if (mAdapter.isDeleteMode()) {
				return;
			}
			// Reopening the popup resets any checks left from a previous, unconfirmed visit.
			if (mChannelTotal != 1) {
				if (mChannelPopupWindow != null
						&& mChannelPopupWindow.isShowing()) {
					channelAdapter.clearCheckedState();
					channelAdapter.notifyDataSetChanged();
				}
				showChannelPopupWindow();
			}
		} else if (id == R.id.right_textview_extend) {
			try {
				ArrayList<Channel> channelList = mChannelList.toList();
				// Equal sizes are taken to mean every channel is selected. Example: with 4
				// channels and 2 selected, the tap checks all 4 and refills the list with their
				// channel numbers. A second tap clears everything.
				if (channelList.size() == selectChannelList.size()) {
					mTopBarView
							.setRightExtendButtonText(R.string.album_show_select_allnot);
					channelAdapter.clearCheckedState();
					channelAdapter.notifyDataSetChanged();
					selectChannelList.clear();
				} else {
					mTopBarView
							.setRightExtendButtonText(R.string.album_show_select_all);
					channelAdapter.checkAll();
					channelAdapter.notifyDataSetChanged();
					selectChannelList.clear();
					for (int i = 0; i < channelList.size(); i++) {
						selectChannelList.add(channelList.get(i).getChno());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Clears and refills alarmTemList rather than replacing the list object. With no filter it
	 * copies alarmList whole. Otherwise each alarm is kept if its dcn matches any selected
	 * channel, and the break stops an alarm from being added twice. Example: selected {1,3} and
	 * alarm dcns 0,1,3,1 keep the alarms with 1,3,1 in order. An empty selection or empty
	 * alarmList leaves the filtered list empty.
	 */
	public void filterAlarmInfoList() {
		if (alarmTemList == null) {
			alarmTemList = new ArrayList<>();
		} else {
			alarmTemList.clear();
		}
		if (allAlarm) {
			alarmTemList.addAll(alarmList);
		} else {
			if (selectChannelList == null || selectChannelList.size() == 0
					|| alarmList == null || alarmList.size() == 0) {
				return;
			} else {
				for (int i = 0; i < alarmList.size(); i++) {
					for (int j = 0; j < selectChannelList.size(); j++) {
						if (alarmList.get(i).getDcn() == selectChannelList
								.get(j)) {
							alarmTemList.add(alarmList.get(i));
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * ButterKnife routes the read and delete buttons of the edit bar here.
	 */
	@OnClick({ R.id.btn_read, R.id.btn_del })
	public void doClick(View view) {
		int id = view.getId();
		if (id == R.id.btn_del) {
			doDelete();
		} else if (id == R.id.btn_read) {
			doRead();
		}
	}

	@Override
	public void onBackPressed() {
		backMethod();
	}

	/**
	 * In delete mode, back only returns to normal mode. Otherwise every channel that is
	 * connecting, connected or still needs a disconnect is marked true in mWindowsStatus by its
	 * index and disconnected. The screen then waits for onHandler to flip each entry to false.
	 * With nothing to disconnect it finishes at once.
	 */
	private void backMethod() {
		if (mAdapter.isDeleteMode()) { // 删除模式下
			switchEditMode();
		} else {
			// 关闭播放
			mBackPressed = true;
			// mBackPressed is set before disconnecting, so the -3 callbacks produced by these
			// disconnects are counted toward finishing instead of being treated as connection
			// failures.
			int channelTotal = mChannelList.size();
			for (int i = 0; i < channelTotal; i++) {
				Channel channel = mChannelList.getWithIndex(i);
				if (channel.isConnecting() || channel.isConnected()
						|| channel.isNeedDisconnect()) {
					mWindowsStatus.put(channel.getIndex(), true);
				}
			}

			if (mWindowsStatus.size() > 0) {
				createDialog(R.string.dialog_exiting, true);

				int disconnectSize = mWindowsStatus.size();
				for (int i = 0; i < disconnectSize; i++) {
					FunctionUtil.disconnect(mWindowsStatus.keyAt(i));
				}

				// 开启定时关闭页面任务
				SimpleTask.postDelay(new Runnable() {

					@Override
					public void run() {
						BackgroundHandler.execute(mWindowsDisconnectedTimeTask);
					}
				}, 10 * 1000);
			} else {
				finish();
			}
		}

	}

	/**
	 * onRefreshBegin reloads the list from the server.
	 */
	private void doPullRefreshConfig() {
		mPtrFrame.setLastUpdateTimeRelateObject(this);
		mPtrFrame.setPtrHandler(new PtrHandler() {

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {

				updateAlarmMsgList();
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
					View header) {
				// Pulling is allowed only when the first row is at position 0 and its top sits
				// exactly at 0, so a pull mid-scroll scrolls instead of refreshing. An empty list
				// defers to the default content check.
				boolean canPull = false;
				View firstVisibleChildViewOfList = mListView.getListChildAt(0);
				int firstVisiblePosition = mListView.getFirstVisiblePosition();

				if (firstVisibleChildViewOfList != null) {
					if (firstVisiblePosition == 0
							&& firstVisibleChildViewOfList.getTop() == 0) {
						canPull = true;
					}
				} else {
					canPull = PtrDefaultHandler.checkContentCanBePulledDown(
							frame, content, header);
				}

				return canPull;
			}

		});
		// Triggers the initial load 100 ms after setup by running a refresh programmatically.
		mPtrFrame.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPtrFrame.autoRefresh();
			}
		}, 100);
	}

	/**
	 * 更新报警列表
	 */
	public void updateAlarmMsgList() {
		// Requests the device's alarms with the stored token. sdkec 0 means success, and the
		// rt.alst array replaces alarmList before filtering. Every path calls refreshComplete so
		// the pull header always closes. An empty result shows the no-data layout with a toast.
		// Otherwise the list is shown and a pending single-channel auto-connect fires once.
		Log.i(TAG, "加载报警消息列表");
		HttpsApiImpl.getInstance().getAlarmList(MySharedPreference.getString("user_token"),
				mCloudNo, 0, -1, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				Log.i("LOOOG_ALARM", "getAlarmList-result jsonObject:" + jsonObject);
				int ec = jsonObject.optInt("sdkec");
				if (ec == 0) {
					JSONObject rtObject = jsonObject.optJSONObject("rt");
					JSONArray alarmListArray = rtObject.optJSONArray("alst");
					alarmList = JSON.parseArray(alarmListArray.toString(), AlarmMsgBean.class);
					Log.i(TAG, "加载报警消息列表数据：" + com.alibaba.fastjson.JSONObject.toJSONString(alarmListArray));
					filterAlarmInfoList();
					if (alarmTemList == null || alarmTemList.size() == 0) {
						showNoDataLayout(true);
						MyLog.e(TAG, "加载报警消息列表 alarmTemList.size=0");
					} else {
						hideErrorLayout();
						mAdapter.setAlarmList(alarmTemList);
						MyLog.e(TAG, "加载报警消息列表 单通道需要去连接，多通道不去连接 isTryConnectDevice："
								+ isTryConnectDevice);
						if (isTryConnectDevice) {
							// The flag is cleared before connecting so later refreshes do not
							// reconnect channel 0.
							isTryConnectDevice = false;
							Channel channel = mChannelList.getWithIndex(0);
							channel.setIndex(0);
							Log.i(TAG, "加载报警消息列表成功:单通道startConnect");
							startConnect(0, channel);
						}
					}
					mPtrFrame.refreshComplete();
				} else {
					// A failed refresh shows the error layout only when nothing is listed yet.
					// Alarms already on screen stay visible.
					if (mAdapter.getAlarmList() == null || mAdapter.getAlarmList().size() == 0) {
						showHasErrorLayout();
					}
					mPtrFrame.refreshComplete();
					if (ec == -10) { //token过期
						// The login dialog appears only if a token is still stored and the current
						// activity is alive and not finishing. The same check is repeated in
						// readAlarms and delAlarms.
						boolean isLoggedIn = !TextUtils.isEmpty(MySharedPreference.getString("user_token"));
						Activity activity = ActivityManager.getInstance().currentActivity();
						if (isLoggedIn && activity != null && !activity.isFinishing()) { // 是否显示 token过期的dialog
							((RootActivity) activity).createLoginDialog();
						}
					} else {
						// Any other nonzero sdkec is turned into a message through HttpsErrorUtil.
						String errorValue = HttpsErrorUtil.getInstance().getErrorValue(ec);
						ToastUtil.show(JVDev2AlarmListActivity.this, errorValue);
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("LOOOG_ALARM", "getAlarmList-error:");
				// A network error behaves like a failed refresh: old data stays, and an empty
				// screen shows the error layout.
				if (mAdapter.getAlarmList() == null || mAdapter.getAlarmList().size() == 0) {
					showHasErrorLayout();
				}
				mPtrFrame.refreshComplete();

			}
		});
	}

	/**
	 * 切换为普通模式
	 */
	private void switchEditMode() {
		// Pull-to-refresh is re-enabled here after switchDeleteMode disabled it. The no-data or
		// list layout is chosen again from the adapter's current list.
		mAdapter.setDeleteMode(false);
		mTopBarView.setLeftButtonRes(R.drawable.selector_back_icon);
		if (mAdapter.getAlarmList() == null || mAdapter.getAlarmList().size() <= 0) {
			showNoDataLayout(false);
		} else {
			hideErrorLayout();
		}
		mEditLayout.setVisibility(View.GONE);
		mPtrFrame.setPullRefreshEnable(true);
	}

	/**
	 * 切换为删除模式
	 */
	private void switchDeleteMode() {
		// Every item starts unchecked and isCheckAll resets with it. Pull-to-refresh is turned off
		// so a reload cannot replace the list while items are being selected.
		mAdapter.setDeleteMode(true);
		mEditLayout.setVisibility(View.VISIBLE);
		mTopBarView.setLeftTextRes(R.string.cancel);
		mTopBarView.setRightTextRes(R.string.check_all);
		mAdapter.doCheckAll(false);
		isCheckAll = false;
		mPtrFrame.setPullRefreshEnable(false);
	}

	/**
	 * 切换全选状态
	 */
	private void toggleCheckAll() {
		// The right button label always names the opposite action of the current state, so it
		// reads "check none" after everything is checked.
		if (isCheckAll) { // true表示全选
			mTopBarView.setRightTextRes(R.string.check_all);
			mAdapter.doCheckAll(false);
		} else {
			mTopBarView.setRightTextRes(R.string.check_none);
			mAdapter.doCheckAll(true);
		}
		isCheckAll = !isCheckAll;
	}

	/**
	 * Removes the right button so an empty list cannot enter delete mode. Only the load path
	 * passes true to get a toast.
	 */
	private void showNoDataLayout(boolean isToast) {
		mErrorLayout.setVisibility(View.VISIBLE);
		mListView.setVisibility(View.GONE);
		mTopBarView.setRightButtonRes(-1);
		if (isToast) {
			ToastUtil.show(this, R.string.load_failed_nodata);
		}
	}

	private void showHasErrorLayout() {
		mErrorLayout.setVisibility(View.VISIBLE);
		mListView.setVisibility(View.GONE);
		mTopBarView.setRightButtonRes(-1);
		ToastUtil.show(this, R.string.load_failed_error);
	}

	/**
	 * Restores the right button as the edit text, which onClick uses to enter delete mode.
	 */
	private void hideErrorLayout() {
		mErrorLayout.setVisibility(View.GONE);
		mListView.setVisibility(View.VISIBLE);
		mTopBarView.setRightButtonRes(-1);
		mTopBarView.setRightTextRes(R.string.edit);
	}

	/**
	 * 设置为已读
	 */
	private void doRead() {
		List<AlarmMsgBean> alarmList = mAdapter.getAlarmList();
		if (alarmList != null) {
			int size = alarmList.size();
			if (size >= 1) {
				List<String> unreadAguids = new ArrayList<String>();
				List<String> checkedAguids = new ArrayList<String>();
				for (int i = 0; i < size; i++) {
					AlarmMsgBean alarmMsgBean = alarmList.get(i);
					if (alarmMsgBean.isChecked()) {
						String aguid = alarmMsgBean.getAguid();
						checkedAguids.add(aguid);
						if (!alarmMsgBean.isReadflag()) {
							unreadAguids.add(aguid);
						}
					}
				}
				int unreadCount = unreadAguids.size();
				if (checkedAguids.size() == 0) {
					ToastUtil.show(this, R.string.alarm_read_no_data_selected);
					return;
				}
				if(unreadCount == 0) {
					ToastUtil.show(this, R.string.alarm_has_read);
				} else {
					String[] aguids = new String[unreadCount];
					for (int i = 0; i < unreadCount; i++) {
						aguids[i] = unreadAguids.get(i);
					}
					boolean isAll = size == unreadCount;
					showSetReadDialog(aguids, isAll);
				}
			} else {
				ToastUtil.show(this, R.string.alarm_read_no_data);
			}
		} else {
			ToastUtil.show(this, R.string.alarm_read_no_data);
		}
	}

	/**
	 * 显示设置为已读弹框
	 */
	private void showSetReadDialog(final String[] aguids, final boolean isAll) {
		if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
			return;
		}
		if (mReadDialog != null) {

			mReadDialog = null;
		}
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
		mReadDialog = customBuilder
				.setNegativeButton(R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
								dialog.dismiss();
							}
						})
				.setPositiveButton(R.string.sure,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
								dialog.dismiss();
								readAlarms(aguids);
							}
						}).create();
		mReadDialog.setCanceledOnTouchOutside(true);
		mReadDialog.setCancelable(true);
		String msg = getResources().getString(R.string.set_all_read);
		mReadDialog.setCustomMessage(msg);
		mReadDialog.show();
	}

	/**
	 * 设置已读
	 */
	public void readAlarms(final String[] aguids) {
		createDialog("", false);
		HttpsApiImpl.getInstance().updateAlarmReadState(MySharedPreference.getString("user_token"),
				mCloudNo, aguids, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject rootObject) {
				Log.i("LOOOG_ALARM", "updateAlarmReadState-result jsonObject:" + rootObject);
				int ec = rootObject.optInt("sdkec");
				dismissDialog();
				if (ec == 0) {
					mAdapter.updateMsgState(aguids, 1);
					switchEditMode();
					ToastUtil.show(JVDev2AlarmListActivity.this,
							R.string.devset_dev_success);
				} else {
					if (ec == -10) { //token过期
						boolean isLoggedIn = !TextUtils.isEmpty(MySharedPreference.getString("user_token"));
						Activity activity = ActivityManager.getInstance().currentActivity();
						if (isLoggedIn && activity != null && !activity.isFinishing()) { // 是否显示 token过期的dialog
							((RootActivity) activity).createLoginDialog();
						}
					} else {
						String errorValue = HttpsErrorUtil.getInstance().getErrorValue(ec);
						ToastUtil.show(JVDev2AlarmListActivity.this, errorValue);
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("LOOOG_ALARM", "updateAlarmReadState-error:");
				ToastUtil.show(JVDev2AlarmListActivity.this,
						getString(R.string.delete_failed));
				dismissDialog();
			}
		});
	}

	/**
	 * 删除
	 */
	private void doDelete() {
		List<AlarmMsgBean> alarmList = mAdapter.getAlarmList();
		if (alarmList != null) {
			int size = alarmList.size();
			if (size >= 1) {
				List<String> aguidList = new ArrayList<String>();
				List<String> fileNameList = new ArrayList<String>();
				for (int i = 0; i < size; i++) {
					AlarmMsgBean alarmMsgBean = alarmList.get(i);
					if (alarmMsgBean.isChecked()) {
						aguidList.add(alarmMsgBean.getAguid());
						String pictureUrl = alarmMsgBean.getApic();
						if (!TextUtils.isEmpty(pictureUrl)) {
							fileNameList.add(FileUtil.getFileName(pictureUrl));
						}
					}
				}
				int count = aguidList.size();
				if (count == 0) {
					ToastUtil.show(this, R.string.alarm_del_no_data_selected);
					return;
				}
				String[] aguids = new String[count];
				for (int i = 0; i < count; i++) {
					aguids[i] = aguidList.get(i);
				}

				count = fileNameList.size();
				String[] fileNames = new String[count];
				for (int i = 0; i < count; i++) {
					fileNames[i] = fileNameList.get(i);
				}
				boolean isAll = size == aguids.length;
				showDeleteDialog(aguids, fileNames, isAll);
			} else {
				ToastUtil.show(this, R.string.alarm_del_no_data);
			}
		} else {
			ToastUtil.show(this, R.string.alarm_del_no_data);
		}
	}

	/**
	 * Drops checked alarms from both alarmList and alarmTemList, rebuilding each through a
	 * temporary list and refilling the same list object. This works because both lists share bean
	 * instances, so the checked flag matches across them.
	 */
	public void resetAlarmListAfterDel() {
		List<AlarmMsgBean> leftAlarmList = new ArrayList<AlarmMsgBean>();
		int size = alarmList.size();
		for (int i = 0; i < size; i++) {
			AlarmMsgBean alarmMsgBean = alarmList.get(i);
			if (!alarmMsgBean.isChecked()) {
				leftAlarmList.add(alarmMsgBean);
			}
		}
		alarmList.clear();
		alarmList.addAll(leftAlarmList);

		List<AlarmMsgBean> leftFilteredList = new ArrayList<AlarmMsgBean>();
		int filteredSize = alarmTemList.size();
		for (int i = 0; i < filteredSize; i++) {
			AlarmMsgBean alarmMsgBean = alarmTemList.get(i);
			if (!alarmMsgBean.isChecked()) {
				leftFilteredList.add(alarmMsgBean);
			}
		}
		alarmTemList.clear();
		alarmTemList.addAll(leftFilteredList);
		mAdapter.notifyDataSetChanged();
		MyLog.e(TAG, "dasdkjfghasdlfgahsdlg;--2");
	}

	/**
	 * 显示删除弹框
	 */
	private void showDeleteDialog(final String[] aguids,
								  final String[] fileNames, final boolean isAll) {
		if (mReadDialog != null && mReadDialog.isShowing()) {
			return;
		}
		if (mDeleteDialog != null) {
			mDeleteDialog = null;
		}
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
		mDeleteDialog = customBuilder.setNegativeButton(R.string.cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).setPositiveButton(R.string.delete,
				(dialog, which) -> {
					dialog.dismiss();
					if (isAll) {
						delAlarms(aguids, fileNames); // 清空消息
					} else {
						delAlarms(aguids, fileNames);
					}
				}).create();
		mDeleteDialog.setCanceledOnTouchOutside(true);
		mDeleteDialog.setCancelable(true);
		String msg = getResources().getString(R.string.delete_dev_alarms);
		mDeleteDialog.setCustomMessage(msg);
		mDeleteDialog.show();
	}

	/**
	 * 删除
	 */
	protected void delAlarms(final String[] aguids, final String[] fileNames) {
		HttpsApiImpl.getInstance().deleteAlarm(MySharedPreference.getString("user_token"),
				mCloudNo, aguids, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject rootObject) {
						Log.i("LOOOG_ALARM", "deleteAlarm-result jsonObject:" + rootObject);
						int ec = rootObject.optInt("sdkec");
						dismissDialog();
						if (ec == 0) {
							FileUtil.deleteFile(new File(AppConsts.ALARM_IMG_PATH),
									fileNames);
							ToastUtil.show(JVDev2AlarmListActivity.this,
									R.string.common_delete_success);
							resetAlarmListAfterDel();
							if (mAdapter.getAlarmList().size() == 0) {
								// 已无消息,切换为普通模式
								switchEditMode();
							}
						} else {
							if (ec == -10) { //token过期
								boolean isLoggedIn = !TextUtils.isEmpty(MySharedPreference.getString("user_token"));
								Activity activity = ActivityManager.getInstance().currentActivity();
								if (isLoggedIn && activity != null && !activity.isFinishing()) { // 是否显示 token过期的dialog
									((RootActivity) activity).createLoginDialog();
								}
							} else {
								String errorValue = HttpsErrorUtil.getInstance().getErrorValue(ec);
								ToastUtil.show(JVDev2AlarmListActivity.this, errorValue);
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("LOOOG_ALARM", "deleteAlarm-error:");
						ToastUtil.show(JVDev2AlarmListActivity.this,
								getString(R.string.delete_failed));
						dismissDialog();
					}
				});
	}

	/***************************************
	 ************************** 通知
	 ***************************************/

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleEventBus(MsgEvent msgEvent) {
		// Tag 0 carries a pushed alarm as JSON in the content, and tag 3 carries an aguid to mark
		// as read.
		switch (msgEvent.getEventTag()) {
		case 0:
			com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(msgEvent.getContent());
			String dguid = jsonObject.getString("dguid");
			if (!TextUtils.equals(dguid, mCloudNo)) {
				return;
			}
			// Pushed alarms for other devices are dropped, and channel filtering follows the same
			// rule as filterAlarmInfoList. Accepted messages go into alarmList and the adapter.
			Boolean isShowData = false;

			// Mirrors the filter in filterAlarmInfoList: no filter accepts everything, an empty
			// selection accepts nothing, and otherwise dcn must match a selected channel.
			if (allAlarm) {
				isShowData = true;
			} else {
				if (selectChannelList == null || selectChannelList.size() == 0) {
					isShowData = false;
				} else {
					for (int i = 0; i < selectChannelList.size(); i++) {
						if (jsonObject.getIntValue("dcn") == selectChannelList
								.get(i)) {
							isShowData = true;
							break;
						}
					}
				}
			}
			if (!isShowData) {
				return;
			}
			// Hiding the error layout lets a push arriving on an empty screen show the list right
			// away.
			hideErrorLayout();
			AlarmMsgBean alarmMsgBean = new AlarmMsgBean();
			alarmMsgBean.setAguid(jsonObject.getString("aguid"));
			alarmMsgBean.setDguid(jsonObject.getString("dguid"));
			alarmMsgBean.setDname(jsonObject.getString("dname"));
			alarmMsgBean.setAsln(jsonObject.getIntValue("asln"));
			alarmMsgBean.setDcn(jsonObject.getIntValue("dcn"));
			alarmMsgBean.setAtype(jsonObject.getIntValue("atype"));
			alarmMsgBean.setApic(jsonObject.getString("apic"));
			alarmMsgBean.setAvd(jsonObject.getString("avd"));
			alarmMsgBean.setAtss(jsonObject.getString("atss"));
			alarmMsgBean.setAmsg(jsonObject.getString("amsg"));
			// New alarms go to the front of the full list, so a later filterAlarmInfoList keeps
			// them ordered newest first.
			alarmList.add(0, alarmMsgBean);
			mAdapter.add(alarmMsgBean);

			break;
		case 3:
			// Uses the same read state value, 1, that readAlarms applies after the server
			// confirms.
			mAdapter.updateMsgState(msgEvent.getAguid(), 1);
			break;
		}

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleEventBus(AlarmInfoEvent alarmInfoEvent) {
		Log.i("YBLLL", "   event   " + alarmInfoEvent.getIndex());
		// In delete mode a tap only flips the item's checked flag. Outside it, the detail dialog
		// opens, but only once external storage write permission is granted.
		if (alarmInfoEvent.isDeleteMode()) { // 删除模式，报警列表被选框变化
			if (alarmInfoEvent.getAlarmMsgBean().isChecked()) {
				alarmInfoEvent.getAlarmMsgBean().setChecked(false);
			} else {
				alarmInfoEvent.getAlarmMsgBean().setChecked(true);
			}
			mAdapter.notifyDataSetChanged();
			MyLog.e(TAG, "dasdkjfghasdlfgahsdlg;--3");
		} else { // 非删除模式，打开报警详情弹窗
			String[] permsSDCard = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
			//检查必须的权限
			if (!EasyPermissions.hasPermissions(this, permsSDCard)) {
				// Without the permission, the request is made with code 123 and nothing opens. The
				// user has to tap the alarm again after granting.
				String name = CommonPermissionUtils.getInstance().getNameByPermissionArray(this, permsSDCard);
				EasyPermissions.requestPermissions(this, getString(com.draneto.CloudSee.play2.R.string.permission_request, name),
						123,
						permsSDCard);
			} else {
				// The channel is found with get using the alarm's dcn. Its channel number is kept
				// so updateLookBtn and showErrorTips react only to that channel.
				Channel channel = mChannelList.get(alarmInfoEvent.getAlarmMsgBean().getDcn());
				// 当前点击的报警消息所属的通道号
				mClickAlarmMsgChannel = channel.getChno();
				Log.e("ssdafsdfasdf", "mClickAlarmMsgChannel=" + mClickAlarmMsgChannel);
				if (mAlarmDetailsDialog == null) {
					mAlarmDetailsDialog = new AlarmDetails2Dialog(JVDev2AlarmListActivity.this);
				}
				MyLog.e(TAG, "sdladghldig =" + alarmInfoEvent.getAlarmMsgBean().getAvd());
				String alarmDetails = alarmInfoEvent.getAlarmDetails();
				MyLog.e("SupportVIFrame", "JVDevAlarmListActivity，pop：isSupportVIFrame=" + channel.isSupportVIFrame());
				mAlarmDetailsDialog.pop(channel, alarmInfoEvent.getAlarmMsgBean(), alarmInfoEvent.getImgSavePath(), alarmDetails);
			}
		}
	}

	@Override
	public void onPermissionsSingleDenied(String perms, List<String> allDeniedPermissions) {
		ToastUtil.show(this, getString(com.dratelor.newplay.R.string.permission_denied),Toast.LENGTH_SHORT);
	}

	@Override
	public void onWorksWhenPermissionsDenied(String perms, List<String> allDeniedPermissions) {
		super.onWorksWhenPermissionsDenied(perms, allDeniedPermissions);
		ToastUtil.show(this, getString(com.dratelor.newplay.R.string.permission_denied_forever,perms),Toast.LENGTH_SHORT);
	}

	/**
	 * 开始连接通道
	 */
	public void startConnect(final int windowIndex, final Channel channel) {
		Log.i(TAG,"查看视频按钮状态:多通道开始连接");
		if (!channel.isConnecting() && !channel.isConnected()) {
			MyLog.v(TAG, "查看视频按钮状态:isNeedDisconnect: " + channel.isNeedDisconnect());
			// 设备是否需要先断开连接
			if (channel.isNeedDisconnect()) {
				MyLog.v(TAG, "再次连接设备前, 需要先断开连接.");

				if (RegularUtil.isOctDev(mDevice.getFullNo())) {
					FunctionUtil.disconnect(windowIndex);
				} else {
					FunctionUtil.disconnect(windowIndex);
				}

				mDisconnectTask = new SimpleTask() {

					@Override
					public void doInBackground() {
						// While this flag is set, connection callbacks caused by the forced
						// disconnect do not reset the channel's flags or show errors. The finally
						// block clears it even on interrupt.
						isExecuteDisconnect = true;
						try {
							if (!Thread.interrupted()) {
								while (channel.isNeedDisconnect()) {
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
						MyLog.v(TAG, "canceled=" + canceled + ";ConnectThread-start");
						if (!canceled) {
							new ConnectThread(windowIndex, channel).start();
						}
					}
				};

				BackgroundHandler.execute(mDisconnectTask);
			} else {
				MyLog.v(TAG, "ConnectThread-start");
				new ConnectThread(windowIndex, channel).start();
			}
		} else {
			MyLog.v(TAG, "通道正在连接|通道已经连接成功.");
		}
	}

	/**
	 * 连接线程
	 */
	public class ConnectThread extends Thread {

		private int windowIndex;
		private Channel channel;

		public ConnectThread(int windowIndex, Channel channel) {
			this.windowIndex = windowIndex;
			this.channel = channel;
		}

		@Override
		public void run() {
			channel.setConnecting(true);
			Device device = new Device();
			device.setFullNo(mDevice.getFullNo());
			device.setUser(mDevice.getUser());
			device.setPwd(mDevice.getPwd());
			device.setIp(mDevice.getIp());
			device.setPort(mDevice.getPort());
			device.setLink_mode(mDevice.getLink_mode());

			// 连接结果
			int connectIntRes = -1;
			Log.v(TAG, "查看视频按钮状态:ConnectThread: 开始连接");
			int channelNo = channel.getChno();
			connectIntRes = ConnectUtil.octConnectOnly(windowIndex,
					channelNo, device.getFullNo(), device.getUser(),
					device.getPwd(), device.getIp(), device.getPort(),
					device.getLink_mode());

			Log.v(TAG, "连接结果:ConnectThread AlarmDetails2Dialog : connectIntRes > 0xFFF：" + (connectIntRes > 0xFFF));
			// Any result above 0xFFF counts as connected. For example 0x1000 (4096) succeeds,
			// while 4095 and the value 25 fail.
			boolean isConnectSuccess = connectIntRes > 0xFFF; // 连接成功
			if (isConnectSuccess) {
				channel.setConnected(true);
				Log.v(TAG, "通道连接变为 true: ConnectThread AlarmDetails2Dialog :");
				channel.setConnecting(false);
			} else {
				// 25: 用户验证失败
				if (connectIntRes == 25) {
					// Failure feedback is posted with runOnUiThread because it touches the dialog
					// and shows toasts. The channel flags are set on this thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							updateAlarmImg(false, channel.getChno());
							Log.v(TAG, "查看视频按钮：CCONNECTTYPE_USER_VERIFY_FAILED");
							updateLookBtn(false, channel.getChno()); // 更新 查看视频 按钮状态
							ToastUtil.show(JVDev2AlarmListActivity.this, R.string.connfailed_auth);
						}
					});
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							updateAlarmImg(false, channel.getChno());
							Log.v(TAG, "查看视频按钮：Not CCONNECTTYPE_USER_VERIFY_FAILED");
							updateLookBtn(false, channel.getChno());
							ToastUtil.show(JVDev2AlarmListActivity.this, R.string.connect_failed1);
						}
					});
				}
				channel.setConnected(false);
				Log.v(TAG, "通道连接变为 false: ConnectThread AlarmDetails2Dialog:");
				channel.setConnecting(false);
			}
			MyLog.v(TAG, "开始连接通道:" + channel.getChno() + ";connectIntRes=" + connectIntRes);
		}
	}

	/**
	 * 取消断开连接任务
	 */
	public void interruptDisconnectTask() {
		if (mDisconnectTask != null && (!mDisconnectTask.isCancelled())
				&& (!mDisconnectTask.isDone())) {
			mDisconnectTask.cancel();
			mDisconnectTask = null;
		}
	}

	/**
	 * 断开连接定时任务
	 */
	private SimpleTask mWindowsDisconnectedTimeTask = new SimpleTask() {

		@Override
		public void doInBackground() {
			MyLog.v(TAG, "断开连接超时,强制断开.");
			FunctionUtil.cleanAllPlayer();
			int channelTotal = mChannelList.size();
			for (int i = 0; i < channelTotal; i++) {
				Channel channel = mChannelList.getWithIndex(i);
				if (channel.isConnecting() || channel.isConnected()) {
					channel.setConnecting(false);
					channel.setConnected(false);
					Log.i(TAG,"通道连接变为 false: mWindowsDisconnectedTimeTask  AlarmDetails2Dialog:");
				}
			}
		}

		@Override
		public void onFinish(boolean canceled) {
			if (!canceled) {
				dismissDialog();
				finish();
			}
		}
	};

	/**
	 * 检测连接
	 */
	private synchronized void checkWindowsAllDisconnected() {
		int size = mWindowsStatus.size();
		boolean isAllDisconncted = true;
		for (int i = 0; i < size; i++) {
			if (mWindowsStatus.valueAt(i)) {
				isAllDisconncted = false;
			}
		}
		if (isAllDisconncted) {
			MyLog.v(TAG, "视频全部断开成功.");
			mWindowsDisconnectedTimeTask.cancel();
			dismissDialog();
			finish();
		}
	}

	/**
	 * 更新报警图片
	 */
	private void updateAlarmImg(boolean show, int channelNo) {
		// channelNo is only logged. Any showing dialog gets the image update, unlike
		// updateLookBtn, which is limited to the clicked channel.
		Log.e("ssdafsdfasdf", "updateAlarmImg:mClickAlarmMsgChannel=" + mClickAlarmMsgChannel + ";channelNo=" + channelNo);
		if(mAlarmDetailsDialog != null && mAlarmDetailsDialog.isShowing()){
			mAlarmDetailsDialog.updateAlarmImg(show);
		}
	}

	/**
	 * 更新看视频按钮状态
	 */
	private void updateLookBtn(boolean startAble, int channelNo) {
		Log.e("ssdafsdfasdf", "updateLookBtn:mClickAlarmMsgChannel=" + mClickAlarmMsgChannel + ";channelNo=" + channelNo);
		if (mAlarmDetailsDialog != null && mAlarmDetailsDialog.isShowing() && channelNo == mClickAlarmMsgChannel) {
			mAlarmDetailsDialog.updateLookBtn(startAble);
		}
	}

	/***************************************
	 ************************** 回调
	 ***************************************/

	@Override
	public void onHandler(int invokeID, int param1, int param2, Object param3) {
		// param1 is the window index, resolved through getWithIndex, and param2 is the result
		// code. Only the branches below act, and all other ids are ignored.
		switch (invokeID) {

		case 162:
			MyLog.v(TAG, "O帧:" + param1 + ", " + param2 + ", " + param3);
			break;
		case 169:
			MyLog.v(TAG, "I帧:" + param1 + ", " + param2 + ", " + param3);
			break;

		// 连接改变回调字段
		case 161:
			// Result 100 is skipped entirely. For other results, needDisconnect is recorded before
			// the isExecuteDisconnect check so the polling loop in startConnect can end.
			if (param2 != 100) {
				MyLog.v(TAG, "连接改变:" + param1 + ", " + param2 + ", " + param3);

				Channel channel = mChannelList.getWithIndex(param1);
				boolean needDisconnect = true;

				if (param2 == 1 || param2 == 2 || param2 == -3 || param2 == 3) { // 这些结果不用断开设备
					needDisconnect = false;
				}
				MyLog.v(TAG, "连接改变回调 AlarmDetails2Dialog result：" + param2);
				MyLog.v(TAG, "连接改变回调 AlarmDetails2Dialog isNeedDisconnect：" + needDisconnect);
				MyLog.v(TAG, "连接改变回调 AlarmDetails2Dialog isExecuteDisconnect："
						+ isExecuteDisconnect);
				channel.setNeedDisconnect(needDisconnect);

				if (isExecuteDisconnect) {
					return;
				}
				// During exit, a -3 result counts as that window having disconnected. Any other
				// result updates the channel state and, on failure, the error tips.
				if (mBackPressed && param2 == -3) {
					mWindowsStatus.put(param1, false);
					checkWindowsAllDisconnected();
				} else {
					channel.setConnecting(false);
					Log.i(TAG, "连接改变回调 AlarmDetails2Dialog ：JVEncodedConst.WHAT_CONNECT_CHANGE：result  " + param2);
					// 100 never reaches this line because of the check above, so in practice 1,
					// 101 and 3 count as connected.
					boolean connectSucess = param2 == 1 || param2 == 101
							|| param2 == 100 || param2 == 3;
					channel.setConnected(connectSucess);
					Log.i(TAG, "连接改变回调 AlarmDetails2Dialog：JVEncodedConst.WHAT_CONNECT_CHANGE：isConnected："
							+ connectSucess);
					updateLookBtn(connectSucess, channel.getChno());
					if (!connectSucess) {
						showErrorTips(channel.getChno(), param2, param3);
					}
				}
			}
			break;
		case 4661:
			mAdapter.notifyDataSetChanged();
			break;
		case 32771:// 连接改变
			channelAdapter.notifyDataSetChanged();
			break;
		// Marks the dialog's image as downloaded, enables its look button, shows the image, and
		// cancels the download for the window with 3. It then posts 4661 after 1000 ms, which the
		// 4661 branch turns into an adapter refresh.
		case 4084:// 下载成功
			mAlarmDetailsDialog.isImageDownloading = false;
			mAlarmDetailsDialog.isImageDownloaded = true;
			Log.v(TAG, "查看视频按钮 ：图片下载完成，更新lookbtn");
			mAlarmDetailsDialog.updateLookBtn(true);
			int chno = mChannelList.getWithIndex(param1).getChno();
			Log.e("ssdafsdfasdf", "windowIndex=" + param1 + ";channelNo=" + chno);
			updateAlarmImg(true, chno);
			PlayBackUtil.cancelDownloadFile(param1, 3);
			// 延时一秒
			handler.sendEmptyMessageDelayed(4661, 1000);
			break;
		case 4085:// 下载失败
			// Same bookkeeping as a successful download, but the image is hidden and no delayed
			// list refresh is posted.
			mAlarmDetailsDialog.isImageDownloading = false;
			mAlarmDetailsDialog.isImageDownloaded = true;
			Log.v(TAG, "查看视频按钮 ：下载失败");
			mAlarmDetailsDialog.updateLookBtn(true);
			updateAlarmImg(false, mChannelList.getWithIndex(param1).getChno());
			PlayBackUtil.cancelDownloadFile(param1, 3);
			break;
		}
	}

	@Override
	public void onNotify(int invokeID, int param1, int param2, Object param3) {
		// Repackages every callback as a handler message, with invokeID as what and the params as
		// arg1, arg2 and obj, instead of acting on the calling thread.
		handler.sendMessage(handler.obtainMessage(invokeID, param1, param2,
				param3));
	}

	/**
	 * Acts only while the detail dialog is showing for the clicked channel. Result 4 reads "msg"
	 * from param3's JSON and maps it through SelfConsts.linkFailedMap: a missing entry or a parse
	 * failure falls back to error4, and a negative mapped value falls back to the timeout string.
	 * Results 5 and 9 have fixed strings. Any other result leaves tip at 0, so no toast is shown.
	 */
	private void showErrorTips(int channelNo, int result, Object param3) {
		Log.i("连接回调异常","mAlarmDetailsDialog == null:" + (mAlarmDetailsDialog == null));
		if(mAlarmDetailsDialog!=null){
			Log.i("连接回调异常","!mAlarmDetailsDialog.isShowing():" + !mAlarmDetailsDialog.isShowing());
		}
		Log.i("连接回调异常",
				"channelNo != mClickAlarmMsgChannel:"
						+ (channelNo != mClickAlarmMsgChannel));
		if (null != mAlarmDetailsDialog && mAlarmDetailsDialog.isShowing()
				&& channelNo == mClickAlarmMsgChannel) {
			Log.i("连接回调异常", "errorCode:" + result);
			int tip = 0;
			switch (result) {
				case 4:
					String msg = "";
					try {
						com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(param3.toString());
						msg = jsonObject.getString("msg");
						Integer mapped = SelfConsts.linkFailedMap.get(msg);
						tip = mapped == null ? R.string.error4 : mapped;
						if (tip < 0) {
							tip = R.string.connfailed_timeout;
						}
					} catch (JSONException e) {
						tip = R.string.error4;
						e.printStackTrace();
					}
					break;
				case 5:
					tip = R.string.error5;
					break;
				case 9:
					tip = R.string.error9;
					break;
			}
			if (tip != 0) {
				ToastUtil.show(this, tip);
			}
		}
	}

	@Override
	protected void saveSettings() {

	}

	@Override
	protected void freeMe() {
		EventBus.getDefault().unregister(this);

		if (mWindowsDisconnectedTimeTask != null) {
			mWindowsDisconnectedTimeTask.cancel();
			mWindowsDisconnectedTimeTask = null;
		}
		Log.e("Sdfadfasdfasdf", "freeMefreeMefreeMefreeMe");

		SimpleTask.removeAllTask();

		channelAdapter.clearCheckedState();
	}
}

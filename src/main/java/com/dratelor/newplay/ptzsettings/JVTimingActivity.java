/*
 * Lists a device's timed PTZ tasks as switch rows. Tapping a row enables or disables that task,
 * and in edit mode a tap opens JVEditTimingActivity for it instead. Each onResume shows a dialog
 * and requests the task list. onHandler, on code 225, routes the reply by its method name: a get
 * reply refills timeTaskList and the row switches, and a set reply confirms or rolls back the last
 * toggle. taskList and timeTaskList are matched by index, and currentIndex carries the tapped row
 * from the click to the set reply.
 */
package com.dratelor.newplay.ptzsettings;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.encode.OctPtzUtil;
import com.dratelor.newplay.R;
import com.dratelor.play2.bean.DevSetCallBack;
import com.dratelor.play2.devsettings.DevConfig;
import com.dratelor.play2.devsettings.DevSettingsAdapter;

import java.util.ArrayList;

public class JVTimingActivity extends BasePtzSetActivity {

	private static final String TAG = "JVTimingActivity";

	/**
	 * One row per task slot, built once in initUi; each row's switch mirrors the bEnable of the
	 * TaskBean at the same index in timeTaskList.
	 */
	private ArrayList<DevConfig> taskList = new ArrayList<DevConfig>();

	/**
	 * Tasks as last read from the device, cleared and refilled on each get reply; getTaskArray
	 * serializes them for set requests and for the edit screen.
	 */
	private ArrayList<TaskBean> timeTaskList = new ArrayList<TaskBean>();

	private RelativeLayout noTimeLayout;
	private TextView noTimeText;
	private TextView noTips;
	private LinearLayout timeListLayout;
	private ListView mTimeListView;
	private DevSettingsAdapter mTimeAdapter;

	/**
	 * Row last tapped; the set reply uses it to pick the toast and the row to roll back, and each
	 * tap overwrites it.
	 */
	private int currentIndex = 0;

	@Override
	protected void initSettings() {
		super.initSettings();
	}

	/**
	 * True while rows show item type 3 and a tap opens the editor instead of toggling; onPause
	 * resets it to false.
	 */
	private boolean editState = false;

	@Override
	protected void initUi() {

		setContentView(R.layout.activity_ptz_preset);

		topBarLayout = getTopBarView();
		topBarLayout.setTopBar(R.drawable.selector_back_icon, R.drawable.selector_edit_icon,
				R.string.ptz_setttings_timing, this);

		mTimeListView = (ListView) findViewById(R.id.ptz_listview);
		mTimeListView.setOnItemClickListener(mOnItemClickListener);

		timeListLayout = (LinearLayout) findViewById(R.id.preset_list);
		noTimeLayout = (RelativeLayout) findViewById(R.id.nopreset_layout);
		noTimeLayout.setVisibility(View.GONE);
		noTimeText = (TextView) findViewById(R.id.album_nofile_info);
		noTips = (TextView) findViewById(R.id.tip);
		noTips.setVisibility(View.VISIBLE);

		// 无预置点信息
		noTips.setText(R.string.ptz_setttings_preset_tips);
		noTimeText.setText(R.string.ptz_setttings_no_preset);

		// A non-positive maxTask falls back to two rows, so the list has rows even before the
		// device answers.
		if (maxTask <= 0) {
			maxTask = 2;
		}

		if (maxTask > 0) {
			for (int i = 0; i < maxTask; i++) {
				DevConfig modeItemBean = new DevConfig();
				modeItemBean.setTitlePara(getResources().getString(R.string.ptz_setttings_task_name)
						+ (i + 1));
				modeItemBean.setItemType(1);
				modeItemBean.setEnable(true);

				taskList.add(modeItemBean);
			}
		}

		mTimeAdapter = new DevSettingsAdapter(this, taskList);
		mTimeAdapter.dismissRightValue(true);
		mTimeListView.setAdapter(mTimeAdapter);

	}

	/**
	 * Uses the same keys onHandler parses from a get reply, so a set request sends back every
	 * task, including the ones not touched. Returns null rather than an empty array when no task
	 * is loaded, and callers treat null as nothing to send.
	 */
	public JSONArray getTaskArray() {
		if (timeTaskList != null && timeTaskList.size() > 0) {
			JSONArray jArray = new JSONArray();

			for (int i = 0, length = timeTaskList.size(); i < length; i++) {
				JSONObject jObject = new JSONObject();
				jObject.put("taskid", timeTaskList.get(i).getTaskId());
				jObject.put("bEnable", timeTaskList.get(i).isBEnable());
				jObject.put("begin_hour", timeTaskList.get(i).getBeginHour());
				jObject.put("begin_min", timeTaskList.get(i).getBeginMin());
				jObject.put("end_hour", timeTaskList.get(i).getEndHour());
				jObject.put("end_min", timeTaskList.get(i).getEndMin());
				jObject.put("list_id", timeTaskList.get(i).getListId());
				jArray.add(jObject);
			}

			return jArray;
		}

		return null;
	}

	@Override
	public void onHandler(int errorCode, int arg1, int arg2, Object obj) {
		super.onHandler(errorCode, arg1, arg2, obj);
		// Only code 225 carries settings replies; the method field of the JSON body tells a get
		// reply from a set reply.
		if (errorCode == 225) {
			try {
				DevSetCallBack setCallBack = JSON.parseObject(obj.toString(), DevSetCallBack.class);

				if (setCallBack.getMethod().equals("ptz_time_task_get")) {
					MyLog.e(TAG, "ptz_time_task_get=" + obj.toString());
					JSONObject jsonObject = JSON.parseObject(obj.toString());
					String resultStr = jsonObject.getString("result");
					// The task array sits inside the result value, which is parsed again as its
					// own JSON object before task is read.
					jsonObject = JSON.parseObject(resultStr);
					String taskString = jsonObject.getString("task");

					JSONArray taskArray = JSONArray.parseArray(taskString);
					// Cleared before parsing, so an empty or absent task array leaves no stale
					// tasks, and row taps then toggle nothing.
					timeTaskList.clear();
					if (taskArray == null || taskArray.size() == 0) {

					} else {

						for (int i = 0, length = taskArray.size(); i < length; i++) {
							JSONObject task = (JSONObject) taskArray.get(i);
							// An absent integer field unboxes null and throws; the catch only
							// closes the dialog, so tasks parsed before it stay in the list.
							int taskid = task.getInteger("taskid");
							boolean bEnable = task.getBoolean("bEnable");
							int begin_hour = task.getInteger("begin_hour");
							int begin_min = task.getInteger("begin_min");
							int end_hour = task.getInteger("end_hour");
							int end_min = task.getInteger("end_min");
							int list_id = task.getInteger("list_id");

							// Device entries beyond the number of rows are still kept in
							// timeTaskList but get no row switch.
							if (i < taskList.size()) {
								taskList.get(i).setSwitchOn(bEnable);
							}

							TaskBean taskBean = new TaskBean();
							taskBean.setTaskId(taskid);
							taskBean.setBEnable(bEnable);
							taskBean.setBeginHour(begin_hour);
							taskBean.setBeginMin(begin_min);
							taskBean.setEndHour(end_hour);
							taskBean.setEndMin(end_min);
							taskBean.setListId(list_id);

							timeTaskList.add(taskBean);

						}
					}

					// Setting the adapter again redraws the rows with their new switch states.
					mTimeListView.setAdapter(mTimeAdapter);
					dismissDialog();

				} else if (setCallBack.getMethod().equals("ptz_time_task_set")) {
					MyLog.e(TAG, "ptz_time_task_set=" + obj.toString());
					JSONObject jsonObject = JSON.parseObject(obj.toString());
					String errorStr = jsonObject.getString("error");
					jsonObject = JSON.parseObject(errorStr);
					int errorcode = jsonObject.getInteger("errorcode");

					// Zero means the device accepted the array; the row already shows the new
					// state, so only a refresh and a toast follow.
					if (errorcode == 0) {
						mTimeAdapter.notifyDataSetChanged();
						if (taskList.get(currentIndex).isSwitchOn()) {
							ToastUtil.show(this, R.string.ptz_setttings_enable_success);
						} else {
							ToastUtil.show(this, R.string.ptz_setttings_disable_success);
						}

					} else {
						// Here enable is the state that was attempted. Both the row and the
						// TaskBean are flipped back, so a tap that turned a task on leaves it off
						// again.
						boolean enable = taskList.get(currentIndex).isSwitchOn();
						if (enable) {
							ToastUtil.show(this, R.string.ptz_setttings_enable_failed);
						} else {
							ToastUtil.show(this, R.string.ptz_setttings_disable_failed);
						}

						taskList.get(currentIndex).setSwitchOn(!enable);
						timeTaskList.get(currentIndex).setBEnable(enable ? false : true);
						mTimeAdapter.notifyDataSetChanged();
					}

					dismissDialog();
				}

			} catch (Exception e) {
				e.printStackTrace();
				dismissDialog();
			}

		}

	}

	public void backMethod() {
		finish();
	}

	@Override
	public void onBackPressed() {
		backMethod();
	}

	AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			try {
				// Stored before either branch so the set reply can find this row.
				currentIndex = position;

				if (editState) {
					Intent intent = new Intent(JVTimingActivity.this, JVEditTimingActivity.class);
					intent.putExtra("devNum", devNum);
					intent.putExtra("devUser", devUser);
					intent.putExtra("devPwd", devPwd);
					intent.putExtra("indexOfChannel", indexOfChannel);
					intent.putExtra("channelOfChannel", channelOfChannel);
					// The editor gets the tapped index plus every task as a JSON string, or an
					// empty array when none are loaded.
					intent.putExtra("timeTaskIndex", position);
					JSONArray jArray = getTaskArray();
					intent.putExtra("timeTaskJsonArray", (jArray != null ? jArray : new JSONArray()).toString());
					JVTimingActivity.this.startActivity(intent);
				} else {
					if (timeTaskList == null || timeTaskList.size() <= 0) {
						return;
					}
					DevConfig devConfig = taskList.get(position);
					// The new state is written to the row and the TaskBean before validating,
					// because checkTime reads timeTaskList.
					boolean enable = timeTaskList.get(position).isBEnable();
					devConfig.setSwitchOn(!enable);
					timeTaskList.get(position).setBEnable(!timeTaskList.get(position).isBEnable());

					// On overlap both changes are undone. The row switch takes the negation of the
					// already flipped bEnable, which is its original value, and then bEnable flips
					// back.
					if (checkTime()) {
						ToastUtil.show(JVTimingActivity.this,
								R.string.ptz_setttings_timing_time_across);

						taskList.get(position).setSwitchOn(!timeTaskList.get(position).isBEnable());
						timeTaskList.get(position).setBEnable(
								timeTaskList.get(position).isBEnable() ? false : true);

						return;
					}

					JSONArray taskArray = getTaskArray();

					// The dialog stays up until onHandler closes it on the set reply or on a parse
					// error.
					if (taskArray != null) {
						createDialog("", false);
						com.dratelor.encode.OctPtzUtil.ptzTimeTaskSet(indexOfChannel,
								channelOfChannel - 1, taskArray, devUser, devPwd);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	CustomDialog mEnableDialog = null;

	CustomDialog mDeleteDialog = null;

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.left_btn) {
			backMethod();
		} else if (id == R.id.right_btn_extend || id == R.id.right_btn) {
			// Leaving edit mode restores item type 1 and the edit icon; entering it sets type 3
			// and a cancel label on the top bar.
			if (editState) {
				topBarLayout.setRightTextRes(-1);
				topBarLayout.setRightButtonRes(R.drawable.selector_edit_icon);
				editState = false;
				for (int i = 0; i < taskList.size(); i++) {
					taskList.get(i).setItemType(1);
				}
			} else {
				topBarLayout.setRightButtonRes(-1);
				topBarLayout.setRightTextRes(R.string.cancel);
				editState = true;

				for (int i = 0; i < taskList.size(); i++) {
					taskList.get(i).setItemType(3);
				}
			}

			// A new adapter is built rather than notified, so the rows are redrawn with their new
			// item type.
			mTimeAdapter = new DevSettingsAdapter(this, taskList);
			mTimeAdapter.dismissRightValue(true);
			mTimeListView.setAdapter(mTimeAdapter);

		}

	}

	@Override
	protected void freeMe() {

	}

	@Override
	protected void saveSettings() {

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every return to this screen, including from the editor, so edits saved there are
		// read back from the device.
		createDialog("",false);
		com.dratelor.encode.OctPtzUtil.ptzTimeTaskGet(indexOfChannel, channelOfChannel - 1, -1,
				devUser, devPwd);

	}

	@Override
	protected void onPause() {
		super.onPause();

		// Leaves edit mode whenever the screen pauses, so it reopens in toggle mode.
		topBarLayout.setRightTextRes(-1);
		topBarLayout.setRightButtonRes(R.drawable.selector_edit_icon);
		editState = false;
		for (int i = 0; i < taskList.size(); i++) {
			taskList.get(i).setItemType(1);
		}

		mTimeAdapter = new DevSettingsAdapter(this, taskList);
		mTimeAdapter.dismissRightValue(true);
		mTimeListView.setAdapter(mTimeAdapter);
	}

	// Returns true when all tasks are enabled and two of their time ranges (hour * 100 + minute) overlap
	public boolean checkTime() {

		boolean bTimeAccross = false;

		if (timeTaskList == null || timeTaskList.size() <= 0) {
			return bTimeAccross;
		}

		boolean bAllEnable = true;

		for (int i = 0; i < timeTaskList.size(); i++) {
			if (!timeTaskList.get(i).isBEnable()) {
				bAllEnable = false;
				break;
			}
		}

		// A disable makes this branch return false, so the overlap check never refuses turning a
		// task off.
		if (!bAllEnable) {
			return bTimeAccross;
		}

		// Times become hhmm integers, e.g. 08:30 gives 830, so numeric order follows clock order
		// within one day.
		for (int i = 0; i < timeTaskList.size(); i++) {
			int start1 = timeTaskList.get(i).getBeginHour() * 100
					+ timeTaskList.get(i).getBeginMin();
			int end1 = timeTaskList.get(i).getEndHour() * 100 + timeTaskList.get(i).getEndMin();
			MyLog.e(TAG, "time-compare,start1=" + start1 + ";end1=" + end1);
			for (int j = 0; j < timeTaskList.size(); j++) {
				if (i == j) {
					continue;
				}

				int start2 = timeTaskList.get(j).getBeginHour() * 100
						+ timeTaskList.get(j).getBeginMin();
				int end2 = timeTaskList.get(j).getEndHour() * 100 + timeTaskList.get(j).getEndMin();
				MyLog.e(TAG, "time-compare,start2=" + start2 + ";end2=" + end2);
				// Strict comparisons let two ranges share an endpoint. For example, 800–1000
				// against 1000–1200 matches no case, while 800–1030 against 1000–1200 meets the
				// second case, since 1030 lies inside 1000–1200. Identical ranges match only the
				// last case.
				if (start1 > start2 && start1 < end2) {
					bTimeAccross = true;
					MyLog.e(TAG, "time-compare,result:accross:1");
					// The break only leaves the inner loop; the outer loop keeps running, but the
					// flag is never reset once it is set.
					break;
				} else if (end1 > start2 && end1 < end2) {
					bTimeAccross = true;
					MyLog.e(TAG, "time-compare,result:accross:2");
					break;
				} else if (start2 > start1 && start2 < end1) {
					bTimeAccross = true;
					MyLog.e(TAG, "time-compare,result:accross:3");
					break;
				} else if (end2 > start1 && end2 < end1) {
					bTimeAccross = true;
					MyLog.e(TAG, "time-compare,result:accross:4");
					break;
				} else if (start1 == start2 && end1 == end2) {
					bTimeAccross = true;
					MyLog.e(TAG, "time-compare,result:accross:5");
					break;
				} else {
					MyLog.e(TAG, "time-compare,result:not across");
				}
			}
		}

		return bTimeAccross;
	}
}

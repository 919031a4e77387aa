/*
 * Shows a fixed number of timed PTZ task rows, loads their state from the device on each resume,
 * and lets the user either switch a task on or off or open the task editor. A tap in normal mode
 * flips the enable flag in both the row models and the task data, checks for overlapping time
 * windows, then sends the whole task array with OctPtzUtil.ptzTimeTaskSet. The device's reply
 * comes back through onHandler as message 225: a ptz_time_task_get reply rebuilds the task data,
 * and a ptz_time_task_set reply confirms the change or reverts it. The top-bar button switches
 * rows between switch and edit mode, and onPause always resets them to switch mode.
 */
package com.dratelor.play2.ptzsettings;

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
import com.draneto.CloudSee.play2.R;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.encode.OctPtzUtil;
import com.dratelor.play2.bean.DevSetCallBack;
import com.dratelor.play2.devsettings.DevConfig;
import com.dratelor.play2.devsettings.DevSettingsAdapter;

import java.util.ArrayList;

public class JVTimingActivity extends BasePtzSetActivity {
	private static final String TAG = "JVTimingActivity";

	/**
	 * Row models shown by the list, one per task slot built in initUi; a row and a loaded task
	 * that share an index describe the same task.
	 */
	private ArrayList<DevConfig> taskList = new ArrayList<DevConfig>();
	/**
	 * Task data parsed from the last ptz_time_task_get reply; empty until that reply arrives, and
	 * it is the source of every set request.
	 */
	private ArrayList<TaskBean> timeTaskList = new ArrayList<TaskBean>();

	private DevSettingsAdapter mTimeAdapter;
	private ListView mTimeListView;

	/**
	 * The last tapped row, kept because the ptz_time_task_set reply carries no row index and is
	 * applied to this position.
	 */
	private int currentIndex = 0;
	/**
	 * Selects the click behaviour: open the editor when true, toggle the enable flag when false.
	 */
	private boolean editState = false;

	private LinearLayout timeListLayout;

	private RelativeLayout noTimeLayout;
	private TextView noTips;
	private TextView noTimeText;

	@Override
	protected void initSettings() {
		super.initSettings();
	}

	@Override
	protected void initUi() {
		setContentView(R.layout.activity_ptz_preset);

		topBarLayout = getTopBarView();
		topBarLayout.setTopBar(R.drawable.selector_back_icon,
				R.drawable.selector_edit_icon, R.string.ptz_setttings_timing,
				this);

		mTimeListView = (ListView) findViewById(R.id.ptz_listview);
		mTimeListView.setOnItemClickListener(mOnItemClickListener);

		timeListLayout = (LinearLayout) findViewById(R.id.preset_list);
		noTimeLayout = (RelativeLayout) findViewById(R.id.nopreset_layout);
		noTimeLayout.setVisibility(View.GONE);

		noTimeText = (TextView) findViewById(R.id.album_nofile_info);

		noTips = (TextView) findViewById(R.id.tip);
		noTips.setVisibility(View.VISIBLE);
		noTips.setText(R.string.ptz_setttings_preset_tips);
		noTimeText.setText(R.string.ptz_setttings_no_preset);

		// A non-positive maxTask falls back to two rows, so the check below always passes and the
		// list is never empty.
		if (maxTask <= 0) {
			maxTask = 2;
		}

		if (maxTask > 0) {
			for (int i = 0; i < maxTask; i++) {
				DevConfig setting = new DevConfig();
				setting.setTitlePara(getResources().getString(
						R.string.ptz_setttings_task_name)
						+ (i + 1));
				setting.setItemType(DevConfig.TYPE_SWITCH);
				setting.setEnable(true);
				taskList.add(setting);
			}
		}

		// The adapter wraps taskList itself, so later in-place changes to its items show after
		// notifyDataSetChanged or setAdapter.
		mTimeAdapter = new DevSettingsAdapter(this, taskList);
		mTimeAdapter.dismissRightValue(true);
		mTimeListView.setAdapter(mTimeAdapter);
	}

	/**
	 * Builds the device payload with one JSON object per loaded task, in list order and using the
	 * same keys that onHandler reads, so loaded values go back unchanged apart from the flipped
	 * flag; returns null when nothing is loaded, which callers use to skip sending.
	 */
	public JSONArray getTaskArray() {
		if (timeTaskList != null && timeTaskList.size() > 0) {
			JSONArray ja = new JSONArray();
			int size = timeTaskList.size();
			for (int i = 0; i < size; i++) {
				JSONObject jo = new JSONObject();
				jo.put("taskid", timeTaskList.get(i).getTaskId());
				jo.put("bEnable", timeTaskList.get(i).isBEnable());
				jo.put("begin_hour", timeTaskList.get(i).getBeginHour());
				jo.put("begin_min", timeTaskList.get(i).getBeginMin());
				jo.put("end_hour", timeTaskList.get(i).getEndHour());
				jo.put("end_min", timeTaskList.get(i).getEndMin());
				jo.put("list_id", timeTaskList.get(i).getListId());

				ja.add(jo);
			}
			return ja;
		} else {
			return null;
		}
	}

	AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, final View view,
				final int position, long id) {
			try {
				// Stored before either branch so the set reply can find the row.
				currentIndex = position;
				if (editState) {
					Intent mIntent = new Intent(JVTimingActivity.this, JVEditTimingActivity.class);
					mIntent.putExtra("devNum", devNum);
					mIntent.putExtra("devUser", devUser);
					mIntent.putExtra("devPwd", devPwd);
					mIntent.putExtra("indexOfChannel", indexOfChannel);
					mIntent.putExtra("channelOfChannel", channelOfChannel);
					mIntent.putExtra("timeTaskIndex", position);
					JSONArray jaAll = getTaskArray();
					// The editor receives every task plus the tapped index; an empty array string
					// is sent when no tasks are loaded.
					mIntent.putExtra("timeTaskJsonArray", (jaAll != null ? jaAll : new JSONArray()).toString());
					startActivity(mIntent);
				} else {
					if(timeTaskList == null || timeTaskList.size() <= 0) {
						return;
					}
					// 在非编辑状态下点击，切换item对应的定时任务的使能状态
					DevConfig setting = taskList.get(position);
					// The new state is written into both lists before checkTime runs, so the check
					// sees it; enabling the last disabled task, for example, makes all tasks
					// enabled and turns the overlap test on.
					boolean switchOn = timeTaskList.get(position).isBEnable();
					setting.setSwitchOn(!switchOn);
					timeTaskList.get(position).setBEnable(!switchOn);
					
					// On overlap both lists are set back to the old flag and nothing is sent.
					if(checkTime()) {
						ToastUtil.show(JVTimingActivity.this, R.string.ptz_setttings_timing_time_across);
						taskList.get(position).setSwitchOn(switchOn);
						timeTaskList.get(position).setBEnable(switchOn);
						return;
					}
					
					JSONArray jaTask = getTaskArray();
					if(jaTask != null) {
						// The dialog stays up until onHandler gets the set reply; the channel is
						// passed as channelOfChannel minus one, as in onResume.
						createDialog("", false);
						OctPtzUtil.ptzTimeTaskSet(indexOfChannel, channelOfChannel-1, jaTask, devUser, devPwd);
					}
				}
			} catch (Exception e) {
				// Any exception during the click, such as a row with no loaded task behind it, is
				// printed and the tap has no further effect.
				e.printStackTrace();
			}
		}
	};

	/**
	 * 在所有任务均使能时，判断定时任务之间是否存在包含或者相交时间段的情况
	 * @return 存在包含或相交时间段时返回true
	 */
	public boolean checkTime() {
		// Times are packed as hour*100+minute, which keeps their order because minutes stay below
		// 100: 8:30 becomes 830 and 17:05 becomes 1705. All comparisons are strict, so 800–1200
		// and 1200–1300 do not overlap, while 800–1200 and 1100–1300 do (end1 1200 lies between
		// 1100 and 1300). The break leaves only the inner loop, but once bOverlap is true it stays
		// true.
		boolean bOverlap = false;
		
		if (timeTaskList != null && timeTaskList.size() > 0) {
			// If any task is disabled, no pair is compared and false is returned.
			boolean bAllEnabled = true;
			for(int i=0; i<timeTaskList.size(); i++) {
				if(!timeTaskList.get(i).isBEnable()) {
					bAllEnabled = false;
					break;
				}	
			}
			if(bAllEnabled) {
				for(int i=0; i<timeTaskList.size(); i++) {
					int start1 = timeTaskList.get(i).getBeginHour() * 100 + timeTaskList.get(i).getBeginMin();
					int end1 = timeTaskList.get(i).getEndHour() * 100 + timeTaskList.get(i).getEndMin();
					MyLog.e(TAG, "time-compare,start1=" + start1 + ";end1=" + end1);
					for(int j=0; j<timeTaskList.size(); j++) {
						if(i==j) {
							continue;
						}
						
						int start2 = timeTaskList.get(j).getBeginHour() * 100 + timeTaskList.get(j).getBeginMin();
						int end2 = timeTaskList.get(j).getEndHour() * 100 + timeTaskList.get(j).getEndMin();
						MyLog.e(TAG, "time-compare,start2=" + start2 + ";end2=" + end2);
						
						if(start1>start2 && start1<end2) {
							bOverlap = true;
							MyLog.e(TAG, "time-compare,result:accross:1");
							break;
						} else if(end1>start2 && end1<end2) {
							bOverlap = true;
							MyLog.e(TAG, "time-compare,result:accross:2");
							break;
						} else if(start2>start1 && start2<end1) {
							bOverlap = true;
							MyLog.e(TAG, "time-compare,result:accross:3");
							break;
						} else if(end2>start1 && end2<end1) {
							bOverlap = true;
							MyLog.e(TAG, "time-compare,result:accross:4");
							break;
						} else if(start1==start2 && end1==end2) {
							bOverlap = true;
							MyLog.e(TAG, "time-compare,result:accross:5");
							break;
						} else {
							MyLog.e(TAG, "time-compare,result:not across");
						}
					}
				}
			}
		}
		
		return bOverlap;
	}
	
	CustomDialog mEnableDialog = null;
	CustomDialog mDeleteDialog = null;
	
	@Override
	public void onHandler(int what, int arg1, int arg2, Object obj) {
		super.onHandler(what, arg1, arg2, obj);
		
		switch (what) {
		case 225: // 云台设置回调
			try {
				DevSetCallBack model = JSON.parseObject(obj.toString(),
						DevSetCallBack.class);
				// Device replies are told apart by their method name.
				if (model.getMethod().equals("ptz_time_task_get")) {
					MyLog.e(TAG,"ptz_time_task_get="+obj.toString());
					String resultStr = JSON.parseObject(obj.toString())
							.getString("result");
					String taskStr = JSON.parseObject(resultStr).getString(
							"task");
					JSONArray array = JSONArray.parseArray(taskStr);
					// Each get reply replaces the task data completely.
					timeTaskList.clear();
					if (array != null && array.size() != 0) {
						for (int i = 0; i < array.size(); i++) {
							JSONObject task = (JSONObject) array.get(i);
							int task_id = task.getInteger("taskid");
							boolean task_bEnable = task.getBoolean("bEnable");
							int task_begin_hour = task
									.getInteger("begin_hour");
							int task_begin_min = task.getInteger("begin_min");
							int task_end_hour = task.getInteger("end_hour");
							int task_end_min = task.getInteger("end_min");
							int task_list_id = task.getInteger("list_id");

							// Tasks beyond the number of rows are kept in timeTaskList but get no
							// row.
							if (i < taskList.size()) {
								taskList.get(i).setSwitchOn(task_bEnable);
							}
							
							TaskBean tb = new TaskBean();
							tb.setTaskId(task_id);
							tb.setBEnable(task_bEnable);
							tb.setBeginHour(task_begin_hour);
							tb.setBeginMin(task_begin_min);
							tb.setEndHour(task_end_hour);
							tb.setEndMin(task_end_min);
							tb.setListId(task_list_id);
							timeTaskList.add(tb);
						}
					}
					// Setting the adapter again redraws every row with the switch states just
					// loaded.
					mTimeListView.setAdapter(mTimeAdapter);
					dismissDialog();
				} else if (model.getMethod().equals("ptz_time_task_set")) {
					MyLog.e(TAG,"ptz_time_task_set="+obj.toString());
					// The error code is read from a JSON object nested as a string under "error";
					// zero means success.
					int errorCode = JSON
							.parseObject(JSON.parseObject(obj.toString()).getString("error")).getInteger("errorcode");
					if(errorCode == 0) {
						mTimeAdapter.notifyDataSetChanged();
						
						// The row already holds the state requested by the click, so the message
						// matches what was just applied.
						if (taskList.get(currentIndex).isSwitchOn()) {
							ToastUtil.show(this, R.string.ptz_setttings_enable_success);
						} else {
							ToastUtil.show(this, R.string.ptz_setttings_disable_success);
						}
					} else {
						boolean isSwitchOn = taskList.get(currentIndex).isSwitchOn();
						if (isSwitchOn) {
							ToastUtil.show(this, R.string.ptz_setttings_enable_failed);
						} else {
							ToastUtil.show(this, R.string.ptz_setttings_disable_failed);
						}
						
						// On failure, the state requested by the click is flipped back in both
						// lists so the rows match the device again.
						taskList.get(currentIndex).setSwitchOn(!isSwitchOn);
						timeTaskList.get(currentIndex).setBEnable(!isSwitchOn);
						mTimeAdapter.notifyDataSetChanged();
					}
					
					dismissDialog();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	public void backMethod() {
		finish();
	}

	@Override
	public void onBackPressed() {
		backMethod();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.left_btn) {
			backMethod();
		} else if (id == R.id.right_btn_extend || id == R.id.right_btn) {
			// Leaving edit mode restores the edit icon and switch rows; entering it shows cancel
			// text and edit rows. A new adapter is then set so every row takes its new item type.
			if (editState) {
				topBarLayout.setRightTextRes(-1);
				topBarLayout.setRightButtonRes(R.drawable.selector_edit_icon);
				editState = false;

				for (int i = 0; i < taskList.size(); i++) {
					taskList.get(i).setItemType(DevConfig.TYPE_SWITCH);
				}
			} else {
				topBarLayout.setRightButtonRes(-1);
				topBarLayout.setRightTextRes(R.string.cancel);
				editState = true;

				for (int i = 0; i < taskList.size(); i++) {
					taskList.get(i).setItemType(DevConfig.TYPE_EDIT);
				}
			}
			mTimeAdapter = new DevSettingsAdapter(this, taskList);
			mTimeAdapter.dismissRightValue(true);
			mTimeListView.setAdapter(mTimeAdapter);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the tasks on every resume, including a return from the editor, so changes made
		// there show up; the dialog stays until the get reply dismisses it.
		createDialog("", false);
		OctPtzUtil.ptzTimeTaskGet(indexOfChannel, channelOfChannel - 1, -1, devUser, devPwd);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaves edit mode on every pause, so the screen always comes back in switch mode.
		topBarLayout.setRightTextRes(-1);
		topBarLayout.setRightButtonRes(R.drawable.selector_edit_icon);
		editState = false;

		for (int i = 0; i < taskList.size(); i++) {
			taskList.get(i).setItemType(DevConfig.TYPE_SWITCH);
		}
		mTimeAdapter = new DevSettingsAdapter(this, taskList);
		mTimeAdapter.dismissRightValue(true);
		mTimeListView.setAdapter(mTimeAdapter);
	}

	@Override
	protected void freeMe() {
		
	}
	
	@Override
	protected void saveSettings() {
		
	}
}

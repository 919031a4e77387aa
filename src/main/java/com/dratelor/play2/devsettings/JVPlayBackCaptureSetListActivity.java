/*
 * Lists a device's timed-snapshot tasks, one row per task, and opens an edit screen for the tapped
 * row. initSettings builds rows that all show the not-set text, then asks the device for the
 * current schedule. When onHandler receives what 3913 with a non-null OctTimeSnap, it keeps it and
 * refreshListData writes each task's time range into the row of the same index. A tap passes the
 * row index, its time text and the whole serialized result to JVPlayBackCaptureSetActivity. When
 * that screen returns with result code 4658, the returned bean replaces the stored result and the
 * rows are redrawn.
 */
package com.dratelor.play2.devsettings;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.draneto.CloudSee.play2.R;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.encode.TimeSnapUtil;
import com.dratelor.encode.encodebean.OctTimeSnap;
import com.dratelor.encode.encodebean.OctTimeSnap.ResultBean.SnapTaskBean;
import com.dratelor.play.tools.PlaySettings;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class JVPlayBackCaptureSetListActivity extends DevSettingsBaseActivity
		implements AdapterView.OnItemClickListener {
	private static final String TAG = "JVPlayBackCaptureSetListActivity";

	private TopBarLayout topBarLayout;
	private ListView mListView;
	private DevSettingsAdapter mAdapter;

	private String title;
	private int devType;
	private String devFullNo;
	private String pwd;
	private String user;

	private String[] mTitleArray;
	private ArrayList<DevConfig> devConfigsList;

	/**
	 * Assigned only in onHandler's 3913 branch; its result is replaced in onActivityResult after
	 * an edit.
	 */
	private OctTimeSnap octTimeSnap;

	@Override
	protected void freeMe() {

	}

	public JVPlayBackCaptureSetListActivity() {
		pwd = "";
		user = "";
	}

	@Override
	protected void initSettings() {
		title = getIntent().getStringExtra("title");
		mIndex = getIntent().getIntExtra("connectIndex", 0);
		devFullNo = getIntent().getStringExtra("devFullNo");
		devType = getIntent().getIntExtra("devType", 0);
		pwd = getIntent().getStringExtra("pwd");
		user = getIntent().getStringExtra("user");

		mTitleArray = getResources().getStringArray(
				R.array.array_devset2_play_back_capture_list);
		devConfigsList = new ArrayList<DevConfig>();
		for (int i = 0; i < mTitleArray.length; i++) {
			DevConfig tempDevItem = new DevConfig();
			tempDevItem.setTitlePara(mTitleArray[i]);
			// The not-set text is also what the edit screen compares against to treat a time as
			// empty.
			tempDevItem.setRightValue(getResources().getString(
					R.string.not_set));
			tempDevItem.setItemType(DevConfig.TYPE_ARROW);
			tempDevItem.setEnable(true);
			devConfigsList.add(tempDevItem);
		}

		// 获取定时图片抓图
		TimeSnapUtil.devTimingSnapGet(mIndex, 0, user, pwd);
	}

	@Override
	protected void saveSettings() {

	}

	@Override
	protected void initUi() {
		setContentView(R.layout.activity_devsettings_main);
		topBarLayout = super.getTopBarView();
		if (topBarLayout != null) {
			topBarLayout
					.setTopBar(R.drawable.selector_back_icon, -1, title, this);
		}
		if (PlaySettings.getInstance().isDebugMode()) {
			topBarLayout.setTitle(title + "devType=" + devType);
		}

		mListView = (ListView) findViewById(R.id.devsettings_main_listview);
		mAdapter = new DevSettingsAdapter(this, devConfigsList);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.left_btn) {
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			Intent intent = new Intent();
			intent.setClass(JVPlayBackCaptureSetListActivity.this,
					JVPlayBackCaptureSetActivity.class);
			intent.putExtra("title", mTitleArray[position]);
			intent.putExtra("pwd", pwd);
			intent.putExtra("user", user);
			// Passes either "HH:MM-HH:MM" or the not-set text; the row position doubles as the
			// task index.
			intent.putExtra("time", devConfigsList.get(position).getRightValue());
			intent.putExtra("setIndex", position);
			intent.putExtra("connectIndex", mIndex);
			intent.putExtra("devFullNo", devFullNo);
			intent.putExtra("devType", devType);
			intent.putExtra("resultBean", JSON.toJSONString(octTimeSnap.getResult()));
			// Request code 4657 is matched in onActivityResult.
			startActivityForResult(intent, 4657);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNotify(int windowIndex, int what, int arg1, Object obj) {
		super.onNotify(windowIndex, what, arg1, obj);
	}

	@Override
	public void onHandler(int what, int arg1, int arg2, Object obj) {
		try {
			super.onHandler(what, arg1, arg2, obj);

			switch (what) {
			case 3913:
				// A null payload is ignored, keeping whatever the rows showed before.
				if (null == obj) {
					return;
				}
				octTimeSnap = (OctTimeSnap) obj;
				refreshListData();
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void refreshListData() {
		try {
			if (octTimeSnap == null || octTimeSnap.getResult().getSnap_task() == null) {
				return;
			}
			SnapTaskBean snapTaskBean[] = octTimeSnap.getResult().getSnap_task();
			if (snapTaskBean.length > 0) {
				for (int i = 0; i < snapTaskBean.length; i++) {
					SnapTaskBean snapTask = snapTaskBean[i];
					// Start 8:05 and end 17:30 give "08:05-17:30".
					String timeString = String.format("%02d", snapTask.getTime_start().getHour())
							+ ":"
							+ String.format("%02d", snapTask.getTime_start().getMin())
							+ "-"
							+ String.format("%02d", snapTask.getTime_end().getHour())
							+ ":"
							+ String.format("%02d", snapTask.getTime_end().getMin());
					// An all-zero range is shown as not set rather than as a time.
					if (timeString.equalsIgnoreCase("00:00-00:00")) {
						devConfigsList.get(i).setRightValue(getResources().getString(R.string.not_set));
					} else {
						devConfigsList.get(i).setRightValue(timeString);
					}
					// The row's selected state mirrors the task's enable flag.
					devConfigsList.get(i).setSelected(snapTask.isBEnable());
				}
			}
			mAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 4657 && resultCode == 4658) {
			String result = data.getStringExtra("resultBean");
			// Only "resultBean" is read; replacing the whole result takes in every change made on
			// the edit screen.
			octTimeSnap.setResult(JSON.parseObject(result, OctTimeSnap.ResultBean.class));
			refreshListData();
			mAdapter.notifyDataSetChanged();
		}
	}
}

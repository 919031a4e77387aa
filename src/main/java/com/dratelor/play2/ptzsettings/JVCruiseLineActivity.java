/*
 * Lists the PTZ cruise lines of a device channel and lets the user start one, stop one or open one
 * for editing. Each onResume asks the device for its patrols. The ptz_patrols_get reply, handled
 * as message 225 in onHandler, rebuilds two index-aligned lists: cruiseLineBeanList with patrol
 * id, running flag, speed and presets, and cruiseLineList with the switch rows the adapter shows.
 * A tap either sends a locate or stop request or, in edit state, opens JVAddCruiseLineActivity;
 * those replies show toasts and reload the list on failure. The top-bar button flips edit state,
 * which onPause resets.
 */
package com.dratelor.play2.ptzsettings;

import android.content.DialogInterface;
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

/**
 * 巡航设置
 */
public class JVCruiseLineActivity extends BasePtzSetActivity {
	private static final String TAG = "JVCruiseLineActivity";
	
	private ListView mCruiseLineListView;
	private DevSettingsAdapter mCruiseLineAdapter;
	private LinearLayout cruiseLineListLayout;
	private RelativeLayout noCruiseLineLayout;
	private TextView noCruiseLineText;
	private TextView noTips;

	/**
	 * Kept parallel to cruiseLineList, so position i in the list view, the bean list and the row
	 * list all refer to the same patrol; the click handler depends on this.
	 */
	ArrayList<CruiseLineBean> cruiseLineBeanList = new ArrayList<>();
	ArrayList<DevConfig> cruiseLineList = new ArrayList<>();

	/**
	 * Becomes true once any parsed line has at least one preset, and later reloads do not reset
	 * it.
	 */
	private boolean hasSetCruise = false;
	private boolean editState = false;//true-编辑状态
	/**
	 * Each reload sets this to the index of the last line the device reports as running, and the
	 * delete reply removes the row at this index.
	 */
	private int currentIndex = 0;//记录操作的选项
	/**
	 * Raw patrolsList JSON from the latest reply, passed whole to the edit screen together with
	 * the tapped index.
	 */
	private String patrolsListStr = "";

	@Override
	protected void freeMe() {

	}

	@Override
	protected void initSettings() {
		super.initSettings();
	}

	@Override
	protected void initUi() {
		setContentView(R.layout.activity_ptz_preset);

		this.topBarLayout = getTopBarView();
		this.topBarLayout.setTopBar(R.drawable.selector_back_icon,
				R.drawable.selector_edit_icon, R.string.ptz_setttings_cruiseline, this);

		mCruiseLineListView = (ListView) findViewById(R.id.ptz_listview);
		// The click handler branches on editState, so what a tap does follows the top-bar toggle.
		mCruiseLineListView.setOnItemClickListener(mOnItemClickListener);
		cruiseLineListLayout = (LinearLayout) findViewById(R.id.preset_list);
		noCruiseLineLayout = (RelativeLayout) findViewById(R.id.nopreset_layout);
		noCruiseLineText = (TextView) findViewById(R.id.album_nofile_info);

		noTips = (TextView) findViewById(R.id.tip);
		noTips.setVisibility(View.VISIBLE);
		noTips.setText(R.string.ptz_setttings_preset_tips);

		noCruiseLineText.setText(R.string.ptz_setttings_no_preset);
	}

	@Override
	protected void saveSettings() {
	}

	AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			try {
				CruiseLineBean cruiseLineBean = cruiseLineBeanList.get(position);
				if(editState) {// 编辑状态
					Intent intent = new Intent(JVCruiseLineActivity.this,
							JVAddCruiseLineActivity.class);
					// Beans are built in array order, so position also picks the same entry inside
					// patrolsListStr.
					intent.putExtra("cruiseLineIndex", position);
					intent.putExtra("patrolsListStr", patrolsListStr);
					intent.putExtra("devNum", devNum);
					intent.putExtra("devUser", devUser);
					intent.putExtra("devPwd", devPwd);
					intent.putExtra("indexOfChannel", indexOfChannel);
					intent.putExtra("channelOfChannel", channelOfChannel);
					intent.putExtra("patrolId", cruiseLineBeanList.get(position).getPatrolId());
					startActivity(intent);
				}else{
					createDialog("", false);
					boolean bstart;
					// The bean's running flag decides the action, not the row's switch. Tapping a
					// running line sends stop; tapping an idle line while another runs turns every
					// switch off, turns this one on and sends locate with this line's speed.
					if (!cruiseLineBean.isbStart()) {
						bstart = true;
					}else{
						bstart = false;
					}
					// Clearing every line first leaves at most one switch on after the tap.
					for(int i=0; i<cruiseLineList.size(); i++){
						cruiseLineList.get(i).setSwitchOn(false);
						cruiseLineBeanList.get(i).setbStart(false);
					}
					// The switch is updated before the device answers. On error the locate and stop
					// replies reload the patrol list so the switches follow the device.
					cruiseLineList.get(position).setSwitchOn(bstart);
					cruiseLineBeanList.get(position).setbStart(bstart);
					if(bstart) {// 开始巡航，其他巡航线均置为关闭
						OctPtzUtil.ptzPatrolsLocate(indexOfChannel, channelOfChannel - 1,
								cruiseLineBean.getPatrolId(), cruiseLineBean.getSpeed(), devUser, devPwd);
					}else {// 停止寻航。点击后，变为已关闭
						OctPtzUtil.ptzPatrolsStop(indexOfChannel, channelOfChannel - 1,
								cruiseLineBean.getPatrolId(), devUser, devPwd);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	CustomDialog mNoCruiseLineDialog = null;

	/** 弹出没有巡航线的提示框 */
	private void showNoCruiseLineDialog() {
		// The old reference is dropped and a new dialog is built on each call.
		if (null != this.mNoCruiseLineDialog) {
			this.mNoCruiseLineDialog = null;
		}
		mNoCruiseLineDialog = new CustomDialog.Builder(this)
				.setMessage(R.string.sure_delete_record_file)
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
								Intent intent = new Intent(
										JVCruiseLineActivity.this,
										JVAddCruiseLinePresetActivity.class);
								// 传递巡航线ID：取第一条巡航线的ID
								intent.putExtra("patrolId", cruiseLineBeanList.get(0).getPatrolId());
								intent.putExtra("devNum", devNum);
								intent.putExtra("devUser", devUser);
								intent.putExtra("devPwd", devPwd);
								intent.putExtra("indexOfChannel", indexOfChannel);
								intent.putExtra("channelOfChannel",channelOfChannel);
								startActivity(intent);
							}
						}).create();
		mNoCruiseLineDialog.setCanceledOnTouchOutside(true);
		mNoCruiseLineDialog.setCancelable(true);
		// The cruise-line tips string is set as the custom message just before the dialog is
		// shown.
		if (!mNoCruiseLineDialog.isShowing()) {
			String text = getResources().getString(R.string.ptz_setttings_cruiseline_tips);
			mNoCruiseLineDialog.setCustomMessage(text);
			mNoCruiseLineDialog.show();
		}
	}

	@Override
	public void onHandler(int what, int arg1, int arg2, Object obj) {
		super.onHandler(what, arg1, arg2, obj);
		switch (what) {
		case 225:// 云台设置回调
			try {
				DevSetCallBack opt = JSON.parseObject(obj.toString(), DevSetCallBack.class);
				if (opt.getMethod().equals("ptz_patrols_get")) {
					MyLog.e(TAG, "ptz_patrols_get=" + obj.toString());
					String result = JSON.parseObject(obj.toString())
							.getString("result");

					String patrolsListIString = JSON.parseObject(result).getString(
							"patrolsList");
					// Stored before parsing, so the edit screen receives the device's text exactly
					// as it arrived.
					patrolsListStr = patrolsListIString;
					JSONArray patrolsListArray = JSONArray.parseArray(patrolsListIString);
					// Both lists are cleared together so their indexes stay aligned with the
					// reply's array.
					cruiseLineList.clear();
					cruiseLineBeanList.clear();
					if (patrolsListArray != null
							&& patrolsListArray.size() != 0) {
						int len = patrolsListArray.size();
						for (int i = 0; i < len; i++) {
							JSONObject singlePreset = (JSONObject) patrolsListArray
									.get(i);

							int patrolid = singlePreset.getInteger("patrolid");
							boolean bStart = singlePreset.getBoolean("bStart");
							int speed = singlePreset.getInteger("speed");

							CruiseLineBean cruiseLineBean = new CruiseLineBean();
							cruiseLineBean.setPatrolId(patrolid);
							cruiseLineBean.setbStart(bStart);
							cruiseLineBean.setSpeed(speed);

							cruiseLineBean.getCruisePresetBeanArrayList().clear();

							String presetListStr = singlePreset.getString("preset");
							JSONArray presetListArray = JSONArray.parseArray(presetListStr);
							// A missing or empty preset array leaves the line with no presets, but
							// the line is still listed.
							if (presetListArray != null && presetListArray.size() != 0) {// 有预置点巡航
								for (int j=0; j<presetListArray.size(); j++) {
									if(!hasSetCruise){
										hasSetCruise = true;
									}
									JSONObject cruisePreset = (JSONObject) presetListArray
											.get(j);

									int presetNo = cruisePreset.getInteger("presetno");
									String name = cruisePreset.getString("name");
									int staySeconds = cruisePreset.getInteger("staySeconds");
									CruisePresetBean cruisePresetBean = new CruisePresetBean();
									cruisePresetBean.setPresetNo(presetNo);
									cruisePresetBean.setName(name);
									cruisePresetBean.setStaySeconds(staySeconds);

									cruiseLineBean.getCruisePresetBeanArrayList().add(cruisePresetBean);
								}
							}

							// 设置巡航线信息
							cruiseLineBeanList.add(cruiseLineBean);
							DevConfig devConfig = new DevConfig();
							// Rows are titled by patrol id plus one, so patrolid 0 shows as the
							// cruise-line label followed by -1.
							devConfig.setTitlePara(getResources().getString(R.string.ptz_setttings_cruiseline) + "-"+ (patrolid + 1));
							devConfig.setItemType(DevConfig.TYPE_SWITCH);
							devConfig.setEnable(true);
							devConfig.setSwitchOn(bStart);
							cruiseLineList.add(devConfig);

							if (bStart) {// 当前的巡航线是正在运行的。
								currentIndex = i;
							}
						}
						// Every reload builds a new adapter, and the right value is hidden because
						// cruise rows carry only a title and a switch.
						mCruiseLineAdapter = new DevSettingsAdapter(this,
								cruiseLineList);
						mCruiseLineAdapter.dismissRightValue(true);
						mCruiseLineListView.setAdapter(mCruiseLineAdapter);
						cruiseLineListLayout.setVisibility(View.VISIBLE);
						noCruiseLineLayout.setVisibility(View.GONE);
					} else {
						// With no lines, the existing adapter, if any, is only refreshed, and the
						// empty-state layout replaces the list.
						if (mCruiseLineAdapter != null) {
							mCruiseLineAdapter.notifyDataSetChanged();
						}
						cruiseLineListLayout.setVisibility(View.GONE);
						noCruiseLineLayout.setVisibility(View.VISIBLE);
					}
				} else if (opt.getMethod().equals("ptz_patrol_delete")) {// 删除
					MyLog.e(TAG, "ptz_patrol_delete=" + obj.toString());
					String error = JSON.parseObject(obj.toString()).getString(
							"error");
					int errorcode = JSON.parseObject(error).getInteger(
							"errorcode");

					if (errorcode == 0) {
						// Only cruiseLineList changes here; the bean list is rebuilt on the next
						// ptz_patrols_get reply.
						cruiseLineList.remove(currentIndex);
						mCruiseLineAdapter = new DevSettingsAdapter(this,
								cruiseLineList);
						mCruiseLineAdapter.dismissRightValue(true);
						mCruiseLineListView.setAdapter(mCruiseLineAdapter);
						ToastUtil.show(this, R.string.ptz_setttings_delete_success
								);
					} else {
						ToastUtil.show(this, R.string.ptz_setttings_delete_failed
								);
					}
					dismissDialog();
				} else if (opt.getMethod().equals("ptz_patrol_locate")) {// 开始寻航
					MyLog.e(TAG, "ptz_patrol_locate=" + obj.toString());
					String error = JSON.parseObject(obj.toString()).getString(
							"error");
					int errorcode = JSON.parseObject(error).getInteger(
							"errorcode");

					if (errorcode == 0) {
						ToastUtil.show(this, R.string.ptz_setttings_enable_success
								);
					} else {
						ToastUtil.show(this, R.string.ptz_setttings_enable_failed
						);
						OctPtzUtil.ptzPatrolsGet(indexOfChannel, channelOfChannel - 1, -1, devUser, devPwd);
					}
					// On success this refresh shows the switch change made at tap time; on failure
					// it runs before the reload reply arrives.
					mCruiseLineAdapter.notifyDataSetChanged();
					dismissDialog();
				}else if (opt.getMethod().equals("ptz_patrol_stop")) {// 停止寻航
					MyLog.e(TAG, "ptz_patrol_stop=" + obj.toString());
					String error = JSON.parseObject(obj.toString()).getString(
							"error");
					int errorcode = JSON.parseObject(error).getInteger(
							"errorcode");

					if (errorcode == 0) {
						ToastUtil.show(this, R.string.ptz_setttings_disable_success
						);
					} else {
						ToastUtil.show(this, R.string.ptz_setttings_disable_failed
						);
						OctPtzUtil.ptzPatrolsGet(indexOfChannel, channelOfChannel - 1, -1, devUser, devPwd);
					}
					mCruiseLineAdapter.notifyDataSetChanged();
					dismissDialog();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		}
	}

	public void backMethod() {
		// Back, from the hardware key or the left button, goes to the main PTZ settings screen
		// with the device and channel extras unchanged.
		Intent intent = new Intent(this, JVPtzSettingsMainActivity.class);
		intent.putExtra("devNum", this.devNum);
		intent.putExtra("devUser", this.devUser);
		intent.putExtra("devPwd", this.devPwd);
		intent.putExtra("indexOfChannel", this.indexOfChannel);
		intent.putExtra("channelOfChannel", this.channelOfChannel);
		startActivity(intent);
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
			// Edit state turns every row into an edit row and shows a cancel text in place of the
			// edit icon, and leaving it restores switch rows. The adapter is rebuilt afterwards so
			// the list redraws with the new row types.
			if(editState) {
				topBarLayout.setRightTextRes(-1);
				topBarLayout.setRightButtonRes(R.drawable.selector_edit_icon);
				editState = false;
				for(int i=0; i<cruiseLineList.size(); i++){
					cruiseLineList.get(i).setItemType(DevConfig.TYPE_SWITCH);
				}
			}else{
				editState = true;
				topBarLayout.setRightButtonRes(-1);
				topBarLayout.setRightTextRes(R.string.cancel);
				for(int i=0; i<cruiseLineList.size(); i++){
					cruiseLineList.get(i).setItemType(DevConfig.TYPE_EDIT);
				}
			}
			mCruiseLineAdapter = new DevSettingsAdapter(JVCruiseLineActivity.this,
					cruiseLineList);
			mCruiseLineAdapter.dismissRightValue(true);
			mCruiseLineListView.setAdapter(mCruiseLineAdapter);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on each return to this screen, including after the editor closes, so the list
		// follows the device's current patrols.
		OctPtzUtil.ptzPatrolsGet(indexOfChannel, channelOfChannel - 1, -1, devUser, devPwd);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving edit state on every pause means that opening the editor and coming back shows
		// switch rows again.
		topBarLayout.setRightTextRes(-1);
		topBarLayout.setRightButtonRes(R.drawable.selector_edit_icon);
		editState = false;
		for(int i=0; i<cruiseLineList.size(); i++){
			cruiseLineList.get(i).setItemType(DevConfig.TYPE_SWITCH);
		}
		mCruiseLineAdapter = new DevSettingsAdapter(JVCruiseLineActivity.this,
				cruiseLineList);
		mCruiseLineAdapter.dismissRightValue(true);
		mCruiseLineListView.setAdapter(mCruiseLineAdapter);
	}
}

/*
 * Lets the user add one PTZ preset to a device channel. initSettings asks the device for its
 * current presets and shows a progress dialog. The reply arrives in onHandler, which rebuilds
 * presetsList, picks the first unused preset number and fills in both fields. Save checks the
 * entered number and name against maxPreset, presetsList and a byte limit before sending
 * ptzPresetSet. That reply shows a result toast and returns to JVPresetActivity, which back, the
 * left button and the reply all open with the same device and channel extras.
 */
package com.dratelor.newplay.ptzsettings;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.encode.OctPtzUtil;
import com.dratelor.newplay.R;
import com.dratelor.play2.bean.DevSetCallBack;
import com.dratelor.play2.devsettings.DevConfig;

import java.util.ArrayList;

public class JVAddPresetActivity extends BasePtzSetActivity {

	private static final String TAG = "JVAddPresetActivity";

	private EditText presetNumber;
	private EditText presetName;

	/**
	 * The first free preset number offered to the user. -1 means nothing has been computed yet,
	 * and getNewPresetId's fallback depends on that.
	 */
	private int hintPresetNumber = -1;

	@Override
	protected void freeMe() {

	}

	@Override
	protected void initSettings() {
		super.initSettings();

		// maxPreset bounds valid numbers in onClick. With no extra it is 0, so every entered
		// number fails the range check.
		maxPreset = getIntent().getIntExtra("maxPreset", 0);

		createDialog("", false);
		OctPtzUtil.ptzPresetGet(indexOfChannel, channelOfChannel - 1, devUser,
				devPwd);
	}

	@Override
	protected void initUi() {
		setContentView(R.layout.activity_ptz_set_add_preset);

		topBarLayout = getTopBarView();
		topBarLayout.setTopBar(R.drawable.selector_back_icon, -1,
				R.string.ptz_setttings_preset, this);

		topBarLayout.setRightText(getResources().getString(R.string.save));

		presetNumber = (EditText) findViewById(R.id.preset_number);

		// Caps the number field at four characters. The real range check against maxPreset happens
		// on save.
		presetNumber.setFilters(new InputFilter[]{
				new InputFilter.LengthFilter(4)});

		presetName = (EditText) findViewById(R.id.preset_name);

		presetNumber.setHint(R.string.ptz_setttings_add_preset_error1);
		presetName.setHint(R.string.ptz_setttings_enter_preset_name);
	}

	@Override
	public void onHandler(int what, int arg1, int arg2, Object obj) {
		super.onHandler(what, arg1, arg2, obj);

		// Message 225 carries a JSON reply whose method field names the request it answers. Any
		// parse error lands in the catch, which still closes the progress dialog.
		if (what == 225) {
			try {
				DevSetCallBack setCallBack = JSON.parseObject(obj.toString(),
						DevSetCallBack.class);

				if (setCallBack.getMethod().equals("ptz_presets_get")) {
					JSONArray presetListArray = JSONArray
							.parseArray(JSON
									.parseObject(
											JSON.parseObject(obj.toString())
													.getString("result"))
									.getString("presetsList"));

					// Cleared before refilling so a repeated reply does not duplicate entries.
					// Each preset number is stored as text in rightValue, which idExist and the
					// sort parse back to int.
					presetsList.clear();

					if (presetListArray == null || presetListArray.size() == 0) {
						hintPresetNumber = 1;
					} else {
						for (int i = 0; i < presetListArray.size(); i++) {
							JSONObject jsonObject = (JSONObject) presetListArray
									.get(i);
							int presetNo = jsonObject.getInteger("presetno");
							String name = jsonObject.getString("name");

							DevConfig devConfig = new DevConfig();
							devConfig.setTitlePara(name);
							devConfig.setRightValue(String.valueOf(presetNo));
							devConfig.setItemType(2);
							devConfig.setEnable(true);
							presetsList.add(devConfig);
						}
					}

					getNewPresetId(presetsList);

					// Example: existing presets 1, 2 and 4 give 3, so the number field shows 3 and
					// the name field shows the preset title followed by (3).
					presetNumber.setText("" + hintPresetNumber);
					presetName.setText(getResources().getString(
							R.string.ptz_setttings_preset)
							+ "(" + hintPresetNumber + ")");

					dismissDialog();

				} else if (setCallBack.getMethod().equals("ptz_preset_set")) {
					MyLog.e(TAG, "ptz_preset_set=" + obj.toString());
					JSONObject jsonObject = JSON.parseObject(JSON
							.parseObject(obj.toString()).getString("error"));
					// errorcode 0 means saved and anything else means failed. Either way the
					// dialog closes and the screen returns to the preset list.
					int errorcode = jsonObject.getInteger("errorcode");
					if (errorcode == 0) {
						ToastUtil.show(this,
								R.string.ptz_setttings_save_success);
					} else {
						ToastUtil.show(this,
								R.string.ptz_setttings_save_failed);
					}

					dismissDialog();

					Intent intent = new Intent(this, JVPresetActivity.class);
					intent.putExtra("devNum", devNum);
					intent.putExtra("devUser", devUser);
					intent.putExtra("devPwd", devPwd);
					intent.putExtra("indexOfChannel", indexOfChannel);
					intent.putExtra("channelOfChannel", channelOfChannel);
					intent.putExtra("maxPreset", maxPreset);
					startActivity(intent);
					finish();
				}

			} catch (Exception e) {
				e.printStackTrace();
				dismissDialog();
			}
		}
	}

	public void backMethod() {
		Intent intent = new Intent(this, JVPresetActivity.class);
		intent.putExtra("devNum", devNum);
		intent.putExtra("devUser", devUser);
		intent.putExtra("devPwd", devPwd);
		intent.putExtra("indexOfChannel", indexOfChannel);
		intent.putExtra("channelOfChannel", channelOfChannel);
		intent.putExtra("maxPreset", maxPreset);
		startActivity(intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		backMethod();
	}

	@Override
	protected void saveSettings() {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		int id = v.getId();
		if (id == R.id.left_btn) {
			backMethod();
		} else if (id == R.id.right_btn) {
			try {

				// Checks run in order and stop at the first failure: empty number, empty name,
				// range 1..maxPreset, number already in presetsList, then a name over 31 GBK
				// bytes. A non-numeric number makes parseInt throw, and the catch only logs it.
				if (presetNumber.getText().toString().isEmpty()) {
					ToastUtil.show(this,
							R.string.ptz_setttings_add_preset_error5);
					return;
				}

				if (presetName.getText().toString().isEmpty()) {
					ToastUtil.show(this,
							R.string.ptz_setttings_add_preset_error6);
					return;
				}
				int setPreNum = Integer.parseInt(presetNumber.getText()
						.toString());
				String name = presetName.getText().toString();
				if (setPreNum <= 0 || setPreNum > maxPreset) {
					ToastUtil.show(this,
							R.string.ptz_setttings_add_preset_error1);
				} else if (idExist(setPreNum)) {
					ToastUtil.show(this,
							R.string.ptz_setttings_add_preset_error2);
				} else if (name.getBytes("GBK").length > 31) {
					ToastUtil.show(this,
							R.string.ptz_setttings_add_preset_error4);
				} else {
					createDialog("", false);
					OctPtzUtil.ptzPresetSet(indexOfChannel, channelOfChannel - 1,
							setPreNum, name, devUser, devPwd);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Scans presetsList, parsing each rightValue as int. A null or empty list means no conflict.
	 */
	private boolean idExist(int id) {
		if (presetsList != null && presetsList.size() > 0) {
			for (int i = 0, size = presetsList.size(); i < size; i++) {
				if (Integer.parseInt(presetsList.get(i).getRightValue()) == id) {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}

	private boolean nameExist(String name) {
		if (presetsList != null && presetsList.size() > 0) {
			for (int i = 0, size = presetsList.size(); i < size; i++) {
				if (presetsList.get(i).getTitlePara().equalsIgnoreCase(name)) {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}

	// Bubble sort of a copy of the list by preset number, ascending
	private ArrayList<DevConfig> presesListOrder(ArrayList<DevConfig> list) {
		// Only the new list is reordered, so the caller's list keeps its order. Null or empty
		// input gives an empty list. Example: 4, 1, 2 becomes 1, 2, 4 after the first pass.
		ArrayList<DevConfig> tmpList = new ArrayList<DevConfig>();

		if (list != null && list.size() > 0) {
			tmpList.addAll(list);

			DevConfig tmpDev;
			for (int i = 0, size = tmpList.size(); i < size - 1; i++) {
				for (int j = 0, size1 = size - 1; j < size1 - i; j++) {
					if (Integer.parseInt(tmpList.get(j).getRightValue()) > Integer
							.parseInt(tmpList.get(j + 1).getRightValue())) {
						tmpDev = tmpList.get(j);
						tmpList.set(j, tmpList.get(j + 1));
						tmpList.set(j + 1, tmpDev);
					}
				}
			}
		}
		return tmpList;
	}

	// Picks the first free preset number, starting from 1
	public int getNewPresetId(ArrayList<DevConfig> list) {
		int preTmp = 0;

		ArrayList<DevConfig> tmpList = presesListOrder(list);

		if (tmpList != null && tmpList.size() > 0) {
			for (int i = 0, size = tmpList.size(); i < size; i++) {
				int tmpValue = Integer.parseInt(tmpList.get(i).getRightValue());
				// Trace for sorted 1, 2, 4: 1 and 2 extend the run from 1, but 4 is not 3, so 3 is
				// chosen.
				if (tmpValue != preTmp + 1) {
					hintPresetNumber = preTmp + 1;
					break;
				} else {
					preTmp = tmpValue;
				}
			}
		} else {
			hintPresetNumber = 1;
		}

		// When the numbers run 1..n with no gap, the loop never sets the field. While it is still
		// -1, n+1 is used, so 1, 2, 3 gives 4.
		if (hintPresetNumber < 0) {
			hintPresetNumber = tmpList.size() + 1;
		}

		MyLog.e(TAG, "hintPresetNumber=" + hintPresetNumber);
		return hintPresetNumber;
	}
}

/*
 * Lets the user add one PTZ preset to a device channel. On start it shows a progress dialog and
 * asks the device for its preset list. The reply comes in as message 225 through onNotify and the
 * handler into onHandler, where it fills presetsList, and getNewPresetId picks the lowest free
 * number to prefill both fields. Pressing save checks the entries against maxPreset, presetsList
 * and a byte limit before sending the set request. The set reply shows a toast and moves to
 * JVPresetActivity, where back and the left button also go, carrying the same device and channel
 * extras.
 */
package com.dratelor.play2.ptzsettings;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.draneto.CloudSee.play2.R;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.encode.OctPtzUtil;
import com.dratelor.play2.bean.DevSetCallBack;
import com.dratelor.play2.devsettings.DevConfig;

import java.util.ArrayList;

/**
 * 新增预置点
 */
public class JVAddPresetActivity extends BasePtzSetActivity {
	private final static String TAG = "JVAddPresetActivity";

	private EditText presetNumber;
	private EditText presetName;

	/**
	 * Suggested number for the new preset. -1 means none has been chosen yet, and getNewPresetId
	 * relies on that for its fallback.
	 */
	private int hintPresetNumber = -1;

	@Override
	protected void freeMe() {
	}

	@Override
	protected void initSettings() {
		super.initSettings();
		// maxPreset falls back to 0 when the extra is missing, and then every number fails the
		// 1..maxPreset check in onClick.
		maxPreset = getIntent().getIntExtra("maxPreset", 0);
		// The dialog stays up until the preset-list reply, or a parse failure, reaches onHandler
		// and dismisses it.
		createDialog("", false);
		OctPtzUtil.ptzPresetGet(indexOfChannel, channelOfChannel - 1, devUser,
				devPwd);
	}

	@Override
	protected void initUi() {
		setContentView(R.layout.activity_ptz_set_add_preset);

		this.topBarLayout = getTopBarView();
		this.topBarLayout.setTopBar(R.drawable.selector_back_icon, -1,
				R.string.ptz_setttings_preset, this);
		this.topBarLayout.setRightText(this.getResources().getString(
				R.string.save));

		presetNumber = (EditText) findViewById(R.id.preset_number);
		// 只能4位数
		presetNumber.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				4) });
		presetName = (EditText) findViewById(R.id.preset_name);

		presetNumber.setHint(R.string.ptz_setttings_add_preset_error1);
		presetName.setHint(R.string.ptz_setttings_enter_preset_name);

	}

	@Override
	protected void saveSettings() {
	}

	@Override
	public void onNotify(int what, int arg1, int arg2, Object obj) {
		super.onNotify(what, arg1, arg2, obj);
		// Re-posts each notification through handler, so the work happens in onHandler on the
		// handler's thread instead of the notifier's.
		handler.sendMessage(handler.obtainMessage(what, arg1, arg2, obj));
	}

	@Override
	public void onHandler(int what, int arg1, int arg2, Object obj) {
		super.onHandler(what, arg1, arg2, obj);
		switch (what) {
		case 225:// 云台设置回调
			try {
				DevSetCallBack opt = JSON.parseObject(obj.toString(),
						DevSetCallBack.class);
				// Replies carry the request name in method. Only the list reply and the set reply
				// are handled; any other method is ignored.
				if (opt.getMethod().equals("ptz_presets_get")) {
					MyLog.e(TAG, "ptz_presets_get=" + obj.toString());
					String result = JSON.parseObject(obj.toString())
							.getString("result");

					String presetsListStr = JSON.parseObject(result).getString(
							"presetsList");
					JSONArray presetsListArray = JSONArray
							.parseArray(presetsListStr);
					presetsList.clear();
					// A missing or empty array means the device has no presets, so the suggestion
					// is 1.
					if (presetsListArray == null
							|| presetsListArray.size() == 0) {
						hintPresetNumber = 1;
					} else {
						int len = presetsListArray.size();
						for (int i = 0; i < len; i++) {
							JSONObject singlePreset = (JSONObject) presetsListArray
									.get(i);

							int presetno = singlePreset.getInteger("presetno");
							String name = singlePreset.getString("name");

							DevConfig devConfig = new DevConfig();
							devConfig.setTitlePara(name);
							// The preset number is kept as text in rightValue; idExist and the
							// sort parse it back with Integer.parseInt.
							devConfig.setRightValue(String.valueOf(presetno));
							devConfig.setItemType(DevConfig.TYPE_ARROW);
							devConfig.setEnable(true);
							presetsList.add(devConfig);
						}
					}

					// The return value is not used here; the method writes hintPresetNumber, which
					// the next two lines read.
					getNewPresetId(presetsList);
					presetNumber.setText("" + hintPresetNumber);
					// The default name is the localized preset label plus the number, so a
					// suggestion of 3 gives a name ending in (3).
					presetName.setText(this.getResources().getString(
							R.string.ptz_setttings_preset)
							+ "(" + hintPresetNumber + ")");
					dismissDialog();
				} else if (opt.getMethod().equals("ptz_preset_set")) {
					// 根据结果弹出Toast，然后转入预置点设置界面
					MyLog.e(TAG, "ptz_preset_set=" + obj.toString());
					String error = JSON.parseObject(obj.toString()).getString(
							"error");
					int errorcode = JSON.parseObject(error).getInteger(
							"errorcode");

					// Whatever the error code, the screen still moves on to the preset list after
					// the toast.
					if (errorcode == 0) {
						ToastUtil
								.show(this, R.string.ptz_setttings_save_success);
					} else {
						ToastUtil
								.show(this, R.string.ptz_setttings_save_failed);
					}
					dismissDialog();

					Intent presetIntent = new Intent(this,
							JVPresetActivity.class);
					presetIntent.putExtra("devNum", devNum);
					presetIntent.putExtra("devUser", devUser);
					presetIntent.putExtra("devPwd", devPwd);
					presetIntent.putExtra("indexOfChannel", indexOfChannel);
					presetIntent
							.putExtra("channelOfChannel", channelOfChannel);
					presetIntent.putExtra("maxPreset", maxPreset);
					startActivity(presetIntent);
					finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
				dismissDialog();
			}

			break;

		}
	}

	public void backMethod() {
		Intent intent = new Intent(this, JVPresetActivity.class);
		intent.putExtra("devNum", this.devNum);
		intent.putExtra("devUser", this.devUser);
		intent.putExtra("devPwd", this.devPwd);
		intent.putExtra("indexOfChannel", this.indexOfChannel);
		intent.putExtra("channelOfChannel", this.channelOfChannel);
		intent.putExtra("maxPreset", maxPreset);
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
		} else if (id == R.id.right_btn) {// 响应保存按钮
			try {
				/* presetNumber 为空时提示出错 */
				if (presetNumber.getText().toString().isEmpty()) {
					ToastUtil
							.show(this, R.string.ptz_setttings_add_preset_error5);
					return;
				}

				if (presetName.getText().toString().isEmpty()) {
					ToastUtil
							.show(this, R.string.ptz_setttings_add_preset_error6);
					return;
				}

				// Integer.parseInt throws on text that is not a number; the catch below only logs
				// it, so no toast appears.
				int newId = Integer.parseInt(presetNumber.getText().toString());
				String newName = presetName.getText().toString();
				// With maxPreset 255, entering 0 or 256 is rejected and 255 passes.
				if (newId <= 0 || newId > maxPreset) {// 预置点编号需在1到maxPreset之间
					ToastUtil.show(this, R.string.ptz_setttings_add_preset_error1);
					return;
				}
				if (idExist(newId)) {// 如果ID存在则提示"已存在"
					ToastUtil.show(this, R.string.ptz_setttings_add_preset_error2);
					return;
				}
				// A name of 16 Chinese characters encodes to 32 GBK bytes and is rejected, while
				// 31 ASCII letters pass.
				if (newName.getBytes("GBK").length > 31) {// 名称的GBK字节长度不能超过31
					ToastUtil.show(this, R.string.ptz_setttings_add_preset_error4);
					return;
				}
				// This dialog is dismissed by the ptz_preset_set reply, which then leaves this
				// screen.
				createDialog("", false);
				OctPtzUtil.ptzPresetSet(indexOfChannel, channelOfChannel - 1,
						newId, newName, devUser, this.devPwd);

			} catch (Exception localException) {
				localException.printStackTrace();
			}
		}
	}

	/**
	 * 判断新增的预置点ID是否存在
	 * 
	 * @param newId
	 * @return
	 */
	private boolean idExist(int newId) {
		// Linear scan of presetsList comparing parsed numbers; it returns false when the list is
		// null or empty.
		boolean res = false;
		if (this.presetsList != null && presetsList.size() > 0) {
			int len = presetsList.size();
			for (int i = 0; i < len; i++) {
				if (Integer.parseInt(presetsList.get(i).getRightValue()) == newId) {
					res = true;
					return res;
				}
			}
		}

		return res;
	}

	/**
	 * 判断新增的预置点名称是否存在
	 * 
	 * @param newName
	 * @return
	 */
	private boolean nameExist(String newName) {
		// Same scan as idExist, but on titles and ignoring case, so Preset and PRESET count as the
		// same name.
		boolean res = false;
		if (this.presetsList != null && presetsList.size() > 0) {
			int len = presetsList.size();
			for (int i = 0; i < len; i++) {
				if (presetsList.get(i).getTitlePara()
						.equalsIgnoreCase(newName)) {
					res = true;
					return res;
				}
			}
		}

		return res;
	}

	/**
	 * 将ArrayList升序排列
	 * 
	 * @param presetsList
	 * @return
	 */
	private ArrayList<DevConfig> presesListOrder(ArrayList<DevConfig> presetsList) {
		// Bubble-sorts a copy by parsed rightValue and leaves the caller's order untouched; a null
		// or empty input yields an empty list. For example [3,1,2] becomes [1,2,3] in the first
		// pass.
		ArrayList<DevConfig> presetsListOrder = new ArrayList<>();
		if (presetsList != null && presetsList.size() > 0) {
			presetsListOrder.addAll(presetsList);

			int presetsListOrderSize = presetsListOrder.size();
			for (int i = 0; i < presetsListOrderSize - 1; i++) {
				for (int j = 0; j < presetsListOrderSize - 1 - i; j++) {
					DevConfig data = presetsListOrder.get(j);
					int first = Integer.parseInt(data.getRightValue());
					DevConfig data1 = presetsListOrder.get(j + 1);
					int second = Integer.parseInt(data1.getRightValue());
					if (first > second) {
						presetsListOrder.set(j, data1);
						presetsListOrder.set(j + 1, data);
					}
				}
			}
		}

		return presetsListOrder;
	}

	/**
	 * 获取新增预置点的ID
	 * 
	 * @param presetsList
	 * @return
	 */
	public int getNewPresetId(ArrayList<DevConfig> presetsList) {
		// Walks the sorted numbers from an imaginary 0 and stops at the first one that is not its
		// predecessor plus one, so 1,2,4 gives 3 and 2,5 gives 1.
		ArrayList<DevConfig> presetsListOrder = presesListOrder(presetsList);
		if (presetsListOrder != null && presetsListOrder.size() > 0) {
			int len = presetsListOrder.size();
			int first = 0, second = 0;
			for (int i = 0; i < len; i++) {
				DevConfig devConfig = presetsListOrder.get(i);
				if (i == 0) {
					first = 0;
					second = Integer.parseInt(devConfig.getRightValue());
				} else {
					first = second;
					second = Integer.parseInt(devConfig.getRightValue());
				}
				if (second != first + 1) {
					hintPresetNumber = first + 1;
					break;
				}
			}
		} else {
			hintPresetNumber = 1;
		}

		// With no gap, as in 1,2,3, the loop leaves the field untouched; while it still holds its
		// initial -1 the suggestion becomes the count plus one, here 4.
		if (hintPresetNumber < 0) {
			hintPresetNumber = presetsListOrder.size() + 1;
		}
		MyLog.e(TAG, "hintPresetNumber=" + hintPresetNumber);
		return hintPresetNumber;
	}

}

/*
 * Shows and edits a device's recording and SD card settings as one list. initSettings builds a row
 * for each title in a string array, then asks the device for its record settings and SD card info
 * through OctSDCardRecordUtil. The replies come back through onHandler, which caches a RecordInfo
 * and an SDCardInfo and fills the rows from them: rows 0-2 hold recording mode, stream and packet
 * length, and rows 3-5 hold disk size, status and usage. A click on row 6 starts a format. Each
 * edit dialog changes the cached recordInfo's first record_params entry and sends the whole result
 * back as JSON. If the device rejects the change, the settings are fetched again. A successful
 * format starts a loop that posts message 4649 every second until a progress reply reports that
 * the format has finished. hasSdCard blocks every row click until an SD card reply has listed at
 * least one disk.
 */
package com.dratelor.play2.devsettings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.draneto.CloudSee.play2.R;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.encode.OctSDCardRecordUtil;
import com.dratelor.encode.encodebean.RecordInfo;
import com.dratelor.encode.encodebean.SDCardInfo;
import com.dratelor.play.tools.PlaySettings;
import com.wheel.StrericWheelAdapter;
import com.wheel.WheelView;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * IPC录像相关设置
 *
 */
public class JVDevSettingsIPCSdCardSettingsActivity extends DevSettingsBaseActivity implements AdapterView.OnItemClickListener {
	private static final String TAG = "JVDevSettingsIPCSdCardSettingsActivity";

	private String softVersion;
	private int cloudVersion;
	private String deviceVersion;
	protected int connectIndex;
	private int deviceIndex;
	private String devFullNo;
	private int devType;
	private TopBarLayout topBarLayout;
	private String title;
	private String[] mTitleArray;
	private ListView mListView;
	private DevSettingsAdapter mAdapter;
	private ArrayList<DevConfig> devConfigsList;
	protected String streamData;
	private String[] recordStreamArray;// 录像码流
	private String[] recordModeArray;// 录像时机
	private String[] recordLenArray;// 录像时长
	private int product;
	private String user = "";
	private String pwd = "";
	private Dialog recordModeDialog; //录像时机选择框
	private CustomDialog recordStreamDialog; //录像码流选择框
	private Dialog recordLengthDialog; //录像时长选择框
	//录像配置
	private RecordInfo recordInfo;
	private int recordModeIndex;
	private int recordLengthIndex;
	//录像码流
	private int selectedRecordStreamIndex;

	//sdcard信息
	private SDCardInfo sdCardInfo;
	private boolean hasSdCard = false;

	// 格式化对话框
	private CustomDialog mFormatDialog = null;

	@Override
	protected void initSettings() {
		title = getIntent().getStringExtra("title");
		// mIndex is set to the same value as connectIndex, and connectIndex is the value passed to
		// every OctSDCardRecordUtil call in this class.
		mIndex = connectIndex = getIntent().getIntExtra("connectIndex", 0);
		deviceIndex = getIntent().getIntExtra("deviceIndex", 0);
		streamData = getIntent().getStringExtra("streamData");
		devFullNo = getIntent().getStringExtra("devFullNo");
		devType = getIntent().getIntExtra("devType", 0);
		product = getIntent().getIntExtra("product", 0);
		softVersion = getIntent().getStringExtra("softVersion");
		cloudVersion = getIntent().getIntExtra("cloudVersion", 0);
		// getStringExtra returns null when the extra is absent, which replaces the empty-string
		// defaults of user and pwd.
		pwd = getIntent().getStringExtra("pwd");
		user = getIntent().getStringExtra("user");
		mTitleArray = getResources().getStringArray(R.array.array_devset2_deviceinfo);
		recordStreamArray = getResources().getStringArray(R.array.array_devset2_deviceinfo_record_stream);
		recordModeArray = getResources().getStringArray(R.array.array_devset2_deviceinfo_record_mode);
		recordLenArray = getResources().getStringArray(R.array.array_devset2_deviceinfo_record_lenth);
		devConfigsList = new ArrayList<DevConfig>();
		// Every row starts as an enabled arrow row. Row 2 gets a bottom gray line that separates
		// the recording rows from the SD card rows below it.
		for (int i = 0; i < mTitleArray.length; i++) {
			DevConfig devConfig = new DevConfig();
			devConfig.setTitlePara(mTitleArray[i]);
			devConfig.setItemType(DevConfig.TYPE_ARROW);
			devConfig.setEnable(true);
			if (i == 2) {
				devConfig.setShowBottomGrayLine(true);
			}
			//sdcard相关此项不显示右箭头
			if (i == 3 || i == 4 || i == 5) {
				devConfig.setRightImg(-1);
			}
			devConfigsList.add(devConfig);
		}

		//录像配置
		dev_get_record();
		//sdcard配置
		dev_get_sdcard();
	}

	@Override
	protected void initUi() {
		setContentView(R.layout.activity_devsettings_main);
		topBarLayout = getTopBarView();
		if (null != topBarLayout) {
			topBarLayout.setTopBar(
					R.drawable.selector_back_icon,
					-1,
					title,
					this);
		}

		// In debug mode the title also shows devType. For example, devType 5 gives the title
		// followed by "devType=5".
		if (PlaySettings.getInstance().isDebugMode()) {
			topBarLayout.setTitle(title+"devType="+devType);
		}

		mListView = (ListView) findViewById(R.id.devsettings_main_listview);
		mAdapter = new DevSettingsAdapter(this, devConfigsList);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
	}

	@Override
	protected void freeMe() {

	}

	/**
	 * The back button and the system back key both just finish. Nothing needs saving here, because
	 * every change is sent to the device as soon as it is confirmed in its dialog.
	 */
	private void backMethod() {
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.left_btn) {
			backMethod();
		}
	}

	@Override
	public void onBackPressed() {
		backMethod();
	}

	@Override
	protected void saveSettings() {

	}

	@Override
	public void onNotify(int windowIndex, int what, int callType,
								  Object obj) {
		super.onNotify(windowIndex, what, callType, obj);
	}

	@Override
	public void onHandler(int what, int arg1, int callType,
								   Object obj) {
		try {
			// The base class handles the message first, and only then is the same message
			// dispatched here.
			super.onHandler(what, arg1, callType, obj);
			switch (what) {

				// The reply is cached even when its error code is nonzero, but the rows are only
				// refreshed when the code is 0.
				case 3865://获取录像配置
					dismissDialog();
					if (null != obj) {
						RecordInfo cmdValue = (RecordInfo) obj;
						recordInfo = cmdValue;
						RecordInfo.ErrorBean error = cmdValue.getError();
						if (error.getErrorcode() == 0) {
							refreshRecordListData();
						}

					}
					break;
				case 3866://设置录像配置
					dismissDialog();
					// On callType 0 the rows are refreshed from the local recordInfo, which the
					// dev_set_* method already changed before sending. On callType 1 the settings
					// are fetched again, so that the device's values replace the rejected local
					// changes.
					switch (callType) {
						case 0:
							MyLog.e(TAG,"record_set="+obj.toString());

							refreshRecordListData();

							ToastUtil.show(JVDevSettingsIPCSdCardSettingsActivity.this,R.string.success);
							break;
						case 1:
							ToastUtil.show(JVDevSettingsIPCSdCardSettingsActivity.this,R.string.fail);
							dev_get_record();
							break;
					}
					break;

				// hasSdCard becomes true only when the reply is present, its error code is 0 and
				// its disk list is non-empty. The rows are refreshed in every case.
				case 3864: //获取SDCard信息
					if (null != obj) {
						SDCardInfo cmdValue = (SDCardInfo) obj;
						sdCardInfo = cmdValue;
						SDCardInfo.ErrorBean error = cmdValue.getError();
						if (error.getErrorcode() == 0) {
							if (cmdValue.getResult().getDisk() == null || cmdValue.getResult().getDisk().size() == 0) {
								hasSdCard = false;
							} else {
								hasSdCard = true;
							}
						} else {
							hasSdCard = false;
						}
					} else {
						hasSdCard = false;
					}

					refreshSdCardListData();

					break;
				// Message 4649 is posted by this activity itself, one second after a format or
				// progress reply, and it sends the next progress query.
				case 4649: //获取SD卡格式化进度
					get_dev_format_sdcard_progress();
					break;
				// On success the progress dialog opened at confirmation stays up, and polling
				// starts one second later. On failure the dialog is closed.
				case 3867://格式化回调
					switch (callType) {
						case 0:
							handler.sendEmptyMessageDelayed(4649, 1000);
							break;
						case 1:
							ToastUtil.show(JVDevSettingsIPCSdCardSettingsActivity.this, R.string.fail);
							dismissDialog();
							break;
					}
					break;
				case 3868://获取格式化进度回调

					switch (callType) {
						case 0:
							// obj carries the finished flag. When the format is done, the usage
							// row is reset to 0% and the list is rebuilt. Otherwise another query
							// is scheduled, so polling continues until the format finishes or a
							// reply fails.
							boolean isFinish = (Boolean) obj;
							if (isFinish) {
								dismissDialog();
								devConfigsList.get(5).setRightValue("0%");
								mAdapter = new DevSettingsAdapter(this, devConfigsList);
								mListView.setAdapter(mAdapter);
								ToastUtil.show(JVDevSettingsIPCSdCardSettingsActivity.this, R.string.success);
							} else {
								handler.sendEmptyMessageDelayed(4649, 1000);
							}
							break;
						case 1:
							dismissDialog();
							ToastUtil.show(JVDevSettingsIPCSdCardSettingsActivity.this, R.string.fail);
							break;
					}
					break;

				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the first disk in the reply is shown. Without a card, all three SD rows show the
	 * not-found text.
	 */
	public void refreshSdCardListData(){
		try {
			if (!hasSdCard) {
				//磁盘大小
				devConfigsList.get(3).setRightValue(getResources().getString(R.string.sdcard_not_found));
				//磁盘状态
				devConfigsList.get(4).setRightValue(getResources().getString(R.string.sdcard_not_found));
				//使用情况
				devConfigsList.get(5).setRightValue(getResources().getString(R.string.sdcard_not_found));
			} else {
				if (sdCardInfo != null && sdCardInfo.getResult().getDisk() != null && sdCardInfo.getResult().getDisk().size() > 0) {
					//磁盘大小
					devConfigsList.get(3).setRightValue(getGBSizeByMB(sdCardInfo.getResult().getDisk().get(0).getSizeMB()) + "GB");
					//磁盘状态
					devConfigsList.get(4).setRightValue(getSdCardState(sdCardInfo.getResult().getDisk().get(0).getStatus()));
					//使用情况
					devConfigsList.get(5).setRightValue(getUsedPortion(sdCardInfo.getResult().getDisk().get(0).getUsedMB(),sdCardInfo.getResult().getDisk().get(0).getSizeMB()));
				}
			}
			// A new adapter is set rather than notifying the old one, so the ListView redraws
			// every row from devConfigsList.
			mAdapter = new DevSettingsAdapter(this, devConfigsList);
			mListView.setAdapter(mAdapter);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * All three recording rows are read from the first record_params entry. When recordInfo is
	 * still null, the list is only rebuilt.
	 */
	public void refreshRecordListData(){
		//录像时机
		if(recordInfo != null){
			recordModeIndex = getRecordIndex();
			devConfigsList.get(0).setRightValue(recordModeArray[recordModeIndex]);

			//录像码流
			selectedRecordStreamIndex = recordInfo.getResult().getRecord_params().get(0).getStreamid();
			devConfigsList.get(1).setRightValue(recordStreamArray[selectedRecordStreamIndex]);

			//录像时长
			recordLengthIndex = getIndexByTimeLength(recordInfo.getResult().getRecord_params().get(0).getPackettimelen());
			devConfigsList.get(2).setRightValue(recordInfo.getResult().getRecord_params().get(0).getPackettimelen() + getResources().getString(R.string.minute));
		}

		mAdapter = new DevSettingsAdapter(this, devConfigsList);
		mListView.setAdapter(mAdapter);
	}

	/**
	 * Maps the three record flags to the wheel index, checked in priority order. If normal_record
	 * and time_record are both true, the result is 0. If all three flags are false, the result is
	 * 3.
	 */
	public int getRecordIndex(){
		boolean normalRecord = recordInfo.getResult().getRecord_params().get(0).isNormal_record();
		boolean disconnectedRecord = recordInfo.getResult().getRecord_params().get(0).isDisconnect_record();
		boolean timeRecord = recordInfo.getResult().getRecord_params().get(0).isTime_record();
		//无存储
		boolean noneRecord = !normalRecord && !disconnectedRecord && !timeRecord;

		if(normalRecord){
			return 0;
		} else if (disconnectedRecord){
			return 1;
		} else if (timeRecord){
			return 2;
		} else if (noneRecord){
			return 3;
		}

		return -1;
	}

	/**
	 * Does a linear search that parses each entry of recordLenArray as an int, so every entry must
	 * be a plain integer string. The result is -1 when no entry equals timeLength.
	 */
	public int getIndexByTimeLength(int timeLength){
		for (int i = 0; i < recordLenArray.length; i++) {
			if(timeLength == Integer.parseInt(recordLenArray[i])){
				return i;
			}
		}

		return -1;
	}

	/**
	 * 根据mb大小获取GB
	 * @param sizeMB
	 * @return
	 */
	public String getGBSizeByMB(int sizeMB){
		// Divides by 1024 and keeps two decimals. For example, 30436 MB gives 29.72. A size of
		// zero or less returns an empty string.
		String result = "";
		//磁盘大小
		if (sizeMB > 0){
            DecimalFormat df = new DecimalFormat("#0.00"); // 如果位数不足则补零
            result = df.format((float) sizeMB / 1024);
		}

		return result;
	}

	/**
	 * The comparison ignores case. A null status or any status not listed here returns an empty
	 * string, because the constants are compared against the argument.
	 */
	public String getSdCardState(String status){
		String result = "";
		//磁盘状态
		if ("normal".equalsIgnoreCase(status)){
			result = getResources().getString(R.string.sdcard_normal);
		} else if ("unformated".equalsIgnoreCase(status)){
			result = getResources().getString(R.string.sdcard_unformated);
		} else if ("formating".equalsIgnoreCase(status)){
			result = getResources().getString(R.string.sdcard_formating);
		} else if ("using".equalsIgnoreCase(status)){
			result = getResources().getString(R.string.sdcard_using);
		} else if ("none".equalsIgnoreCase(status)){
			result = getResources().getString(R.string.sdcard_none);
		} else if ("full".equalsIgnoreCase(status)){
			result = getResources().getString(R.string.sdcard_full);
		} else if ("idle".equalsIgnoreCase(status)){
			result = getResources().getString(R.string.sdcard_idle);
		}

		return result;
	}


	/**
	 * The float cast happens before the multiplication by 100, so a large usedSize cannot overflow
	 * int. For example, 7500 used of 30000 gives 25.00%. A fullSize of zero or less gives just
	 * "%".
	 */
	public String getUsedPortion(int usedSize, int fullSize){
		MyLog.e(TAG,"getUsedPortion:usedSize="+usedSize+";fullSize="+fullSize);
		String result = "";
		//使用情况
		if (fullSize > 0){
			DecimalFormat df = new DecimalFormat("#0.00"); // 如果位数不足则补零
			result = df.format((float) usedSize * 100 / fullSize);
		}

		return result + "%";
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Without a card, every row click is blocked, including the recording rows.
		if (!hasSdCard){
			ToastUtil.show(this,R.string.sdcard_not_found_tip);
			return;
		}

		switch (position) {
			case 0: //录像时机
				showRecordModeDialog();
				break;
			case 1: //录像码流
				changeRecordStream();
				break;
			case 2: //录像时长
				showRecordLengthDialog();
				break;
			case 6: //格式化
				showFormatDialog();
				break;
		}
	}

	/**
	 * 格式化提示
	 */
	private void showFormatDialog() {

		// The dialog is built once and reused on later format clicks, so its buttons and message
		// are only set up the first time.
		if (mFormatDialog == null) {
			mFormatDialog = new CustomDialog.Builder(this)
					.setMessage(R.string.sdcard_format_tip)
					.setNegativeButton(R.string.cancel,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(
										DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							})
					.setPositiveButton(R.string.sure,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(
										DialogInterface dialog,
										int which) {
									dialog.dismiss();
									// The progress dialog is opened before the format request. It
									// is closed by the 3867 failure reply or by the final 3868
									// reply.
									createDialog("", false);
									dev_format_sdcard();
								}
							}).create();

			mFormatDialog.setCanceledOnTouchOutside(true);
			mFormatDialog.setCancelable(true);

			String message = getResources().getString(R.string.devset_sd_format_sure);

			mFormatDialog.setCustomMessage(message);
		}
		mFormatDialog.show();
	}

	/**
	 * 修改录像码流
	 */
	private void changeRecordStream() {
		// The selection is reset from the cached recordInfo each time the dialog opens, so a
		// choice that was never confirmed is discarded.
		selectedRecordStreamIndex = recordInfo.getResult().getRecord_params().get(0).getStreamid();
		// 录制码流
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_devset_listview_120, null);
		ListView listView = (ListView) view
				.findViewById(R.id.item_height_120);
		builder.setTitle("")
				.setContentView(view)
				.setPositiveButton(getString(R.string.sure),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								dialog.dismiss();
								// The currently selected index is sent even when it equals the
								// device's current stream.
								dev_set_recordStream(selectedRecordStreamIndex);
							}
						})
				.setNegativeButton(getString(R.string.cancel),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								dialog.dismiss();
							}
						});

		// A new dialog and a new row list are built on every call.
		recordStreamDialog = builder.create();
		final DevSettingsAdapter adapter;
		final ArrayList<DevConfig> arrayList = new ArrayList<DevConfig>();
		// These are radio-style rows built from recordStreamArray. Only the row whose index equals
		// the current streamid starts switched on.
		for (int i = 0; i < recordStreamArray.length; i++) {
			DevConfig devConfig = new DevConfig();
			devConfig.setLeftImgResID(0);
			devConfig.setItemType(DevConfig.TYPE_SWITCH);
			devConfig.setTitlePara(recordStreamArray[i]);
			devConfig.setRightCheck(getResources().getDrawable(R.drawable.selector_radiobutton_default));
			devConfig.setEnable(true);
			devConfig.setRightImg(0);
			if(selectedRecordStreamIndex == i){
				devConfig.setSwitchOn(true);
			}else{
				devConfig.setSwitchOn(false);
			}
			arrayList.add(devConfig);
		}
		adapter = new DevSettingsAdapter(this,
				arrayList);
		adapter.showBottomLine(true);
		listView.setAdapter(adapter);
		listView.setSelection(selectedRecordStreamIndex);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// 状态没变化，不执行操作
				if (position == selectedRecordStreamIndex) {
					return;
				}
				// Switches the previously selected row off and the clicked row on, then records
				// the new index for the positive button to send.
				arrayList.get(selectedRecordStreamIndex)
						.setSwitchOn(false);
				arrayList.get(position).setSwitchOn(
						true);
				adapter.notifyDataSetChanged();
				selectedRecordStreamIndex = position;
			}
		});
		recordStreamDialog.show();
	}

	private void showRecordModeDialog() {
		if (recordInfo == null || recordInfo.getResult() == null) {
			ToastUtil.show(this, R.string.fail);
			return;
		}
		// A new bottom-anchored, full-width wheel dialog is built on each call. It can only be
		// closed with its two buttons, because it is not cancelable.
		recordModeDialog = new Dialog(this, com.draneto.CloudSee.common.R.style.customDialog);
		View view = View.inflate(this, R.layout.dialog_alarm_mode, null);
		final WheelView wheelView = (WheelView) view.findViewById(R.id.wheel_view);

		recordModeIndex = getRecordIndex();
		// If no mode index can be resolved, the wheel falls back to index 3, the no-recording
		// entry in dev_set_recordMode.
		if (recordModeIndex == -1) {
			recordModeIndex = 3;
		}

		wheelView.setAdapter(new StrericWheelAdapter(recordModeArray));
		wheelView.setCurrentItem(recordModeIndex);
		wheelView.setInterpolator(new AnticipateOvershootInterpolator());
		wheelView.setLabel("");
		wheelView.setCyclic(false);

		view.findViewById(R.id.btn_negative).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				recordModeDialog.dismiss();
			}
		});

		view.findViewById(R.id.btn_positive).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A request is sent only when the wheel position differs from the current mode.
				// recordModeIndex is updated before the request is sent.
				if (recordModeIndex != wheelView.getCurrentItem()) {
					recordModeIndex = wheelView.getCurrentItem();
					dev_set_recordMode(recordModeIndex);
				}
				recordModeDialog.dismiss();
			}
		});

		recordModeDialog.setContentView(view);
		Window window = recordModeDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
		window.setGravity(Gravity.BOTTOM);
		recordModeDialog.setCancelable(false);
		recordModeDialog.show();
	}

	private void showRecordLengthDialog() {
		if (recordInfo == null || recordInfo.getResult() == null) {
			ToastUtil.show(this, R.string.fail);
			return;
		}
		// The current packet length is mapped to its index. A length not found in recordLenArray
		// falls back to index 3 below.
		recordLengthIndex = getIndexByTimeLength(recordInfo.getResult().getRecord_params().get(0).getPackettimelen());
		recordLengthDialog = new Dialog(this, com.draneto.CloudSee.common.R.style.customDialog);
		View view = View.inflate(this, R.layout.dialog_alarm_mode, null);
		final WheelView wheelView = (WheelView) view.findViewById(R.id.wheel_view);

		if (recordLengthIndex == -1) {
			recordLengthIndex = 3;
		}

		// The wheel shows each length with the minute unit appended, but the selected index still
		// maps back into recordLenArray.
		if (recordLenArray != null && recordLenArray.length > 0) {
			String[] lengths = new String[recordLenArray.length];
			for (int i = 0; i < lengths.length; i++) {
				lengths[i] = recordLenArray[i] + getResources().getString(R.string.minute);
			}
			wheelView.setAdapter(new StrericWheelAdapter(lengths));
		}
		wheelView.setCurrentItem(recordLengthIndex);
		wheelView.setInterpolator(new AnticipateOvershootInterpolator());
		wheelView.setLabel("");
		wheelView.setCyclic(false);

		view.findViewById(R.id.btn_negative).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				recordLengthDialog.dismiss();
			}
		});

		view.findViewById(R.id.btn_positive).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (recordLengthIndex != wheelView.getCurrentItem()) {
					recordLengthIndex = wheelView.getCurrentItem();
					// The chosen wheel index is converted back into minutes in
					// dev_set_recordLength.
					dev_set_recordLength(recordLengthIndex);
				}
				recordLengthDialog.dismiss();
			}
		});

		recordLengthDialog.setContentView(view);
		Window window = recordLengthDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
		window.setGravity(Gravity.BOTTOM);
		recordLengthDialog.setCancelable(false);
		recordLengthDialog.show();
	}

	/**
	 * 录像配置
	 */
	private void dev_get_record(){
		// The reply arrives as message 3865.
		OctSDCardRecordUtil.octGetIpcRecordInfo(connectIndex,0,user,pwd);
	}

	/**
	 * sdcard配置
	 */
	private void dev_get_sdcard(){
		// The reply arrives as message 3864.
		OctSDCardRecordUtil.octGetSDCardInfo(connectIndex,0,user,pwd);
	}

	/**
	 * 格式化sd卡
	 */
	private void dev_format_sdcard(){
		// The format targets the first disk's number and device name. The reply arrives as message
		// 3867.
		if (sdCardInfo != null) {
			createDialog("",false);
			OctSDCardRecordUtil.octSdCardFormat(connectIndex, 0, user, pwd, sdCardInfo.getResult().getDisk().get(0).getDiskNum(), sdCardInfo.getResult().getDisk().get(0).getDevName());
		}
	}

	/**
	 * 查询sd卡格式化进度
 	 */
	private void get_dev_format_sdcard_progress(){
		if (sdCardInfo != null) {
			// The reply arrives as message 3868 and carries a Boolean finished flag.
			OctSDCardRecordUtil.octGetSdCardFormatProgress(connectIndex, 0, user, pwd, sdCardInfo.getResult().getDisk().get(0).getDiskNum(), sdCardInfo.getResult().getDisk().get(0).getDevName());
		}
	}

	/**
	 * 设置录像类型
	 * @param type 0:连续录像 1：断网录像 2：定时录像 3：无存储
	 */
	private void dev_set_recordMode(int type){
		// Types 0 to 2 each set exactly one of the three flags, and type 3 clears all three. Any
		// other type changes nothing but still sends the settings.
		if (recordInfo != null) {
			if (0 == type) { //连续录像
				recordInfo.getResult().getRecord_params().get(0).setNormal_record(true);
				recordInfo.getResult().getRecord_params().get(0).setDisconnect_record(false);
				recordInfo.getResult().getRecord_params().get(0).setTime_record(false);
			} else if (1 == type) { //断网录像
				recordInfo.getResult().getRecord_params().get(0).setNormal_record(false);
				recordInfo.getResult().getRecord_params().get(0).setDisconnect_record(true);
				recordInfo.getResult().getRecord_params().get(0).setTime_record(false);
			} else if (2 == type) { //定时录像
				// Timed recording requires a task with a time schedule. Without one, an info
				// dialog is shown and nothing is sent.
				if(recordInfo.getResult().getRecord_params().get(0).getTask() == null
						 || recordInfo.getResult().getRecord_params().get(0).getTask().getTime() == null){
					CustomDialog listDialog = new CustomDialog.Builder(this)
							.setMessage(R.string.time_record_not_allow)
							.setPositiveButton(R.string.i_know, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).create();

					listDialog.show();
					return;
				}

				new CustomDialog.Builder(this)
						.setMessage(R.string.time_record_allow)
						.setNegativeButton(R.string.i_know, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

								dialog.dismiss();

							}
						}).create().show();

				recordInfo.getResult().getRecord_params().get(0).setNormal_record(false);
				recordInfo.getResult().getRecord_params().get(0).setDisconnect_record(false);
				recordInfo.getResult().getRecord_params().get(0).setTime_record(true);
			} else if (3 == type) { //无存储
				recordInfo.getResult().getRecord_params().get(0).setNormal_record(false);
				recordInfo.getResult().getRecord_params().get(0).setDisconnect_record(false);
				recordInfo.getResult().getRecord_params().get(0).setTime_record(false);
			}

			// The whole result object is serialized with fastjson, so fields that were not edited
			// are sent back unchanged.
			String recordInfoStr = JSON.toJSONString(recordInfo.getResult());
			OctSDCardRecordUtil.octSetIpcRecordInfo(connectIndex,0,user,pwd,recordInfoStr);
		}
	}

	/**
	 * 设置录像码流
	 * @param id
	 */
	private void dev_set_recordStream(int id){
		if (recordInfo != null) {
			// The cached recordInfo is changed before the request is sent. A 3866 failure reply
			// restores it by fetching the settings again.
			recordInfo.getResult().getRecord_params().get(0).setStreamid(id);
			String recordInfoStr = JSON.toJSONString(recordInfo.getResult());
			OctSDCardRecordUtil.octSetIpcRecordInfo(connectIndex,0,user,pwd,recordInfoStr);
		}
	}

	/**
	 * 设置录像时长
	 * @param id
	 */
	private void dev_set_recordLength(int id){
		if (recordInfo != null) {
			// id indexes recordLenArray, and the entry is parsed as whole minutes. For example, an
			// entry of "10" sets packettimelen to 10.
			String packetTime = recordLenArray[id];
			int packetLen = Integer.parseInt(packetTime);
			recordInfo.getResult().getRecord_params().get(0).setPackettimelen(packetLen);
			String recordInfoStr = JSON.toJSONString(recordInfo.getResult());
			OctSDCardRecordUtil.octSetIpcRecordInfo(connectIndex,0,user,pwd,recordInfoStr);
		}
	}
}

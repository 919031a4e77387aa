/*
 * Builds the device settings menu and routes each tapped row to a settings screen or to a
 * factory-reset confirmation. The menu comes from a string array and an icon table, filtered by
 * device flags from the launching Intent. initSettings reads the Intent extras, opens a connection
 * through ConnectUtil and fills mConfigs. initUi binds mConfigs to the list and asks the device
 * for its image ability; the reply, handled in onHandler, may append the plate-mode row. A
 * firmware update runs as a loop in onHandler: the start reply triggers a progress query, and each
 * progress reply redraws downloadDialog and schedules the next query.
 */
package com.dratelor.play2.devsettings;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draneto.CloudSee.play2.R;
import com.dratelor.ConnectUtil;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.encode.FunctionUtil;
import com.dratelor.encode.SettingsUtil;
import com.dratelor.encode.encodebean.OctImageAbility;
import com.dratelor.play.tools.PlaySettings;

import java.util.ArrayList;

/**
 * 设置页面
 */
public class JVDevSettingsNewMainActivity extends DevSettingsBaseActivity
		implements AdapterView.OnItemClickListener {
	public static final String TAG = "devSettingsMainActivity";
	private ListView mOptions;
	private DevSettingsAdapter mAdapter;
	private ArrayList<DevConfig> mConfigs;
	/**
	 * Icon per menu index, read with the same index as the title array, so the two must stay
	 * aligned; index 9 is also read by the image-ability reply in onHandler.
	 */
	private int mImgIDs[];
	private String mTitle[];
	/**
	 * Connection window index from the "connectIndex" extra, passed to every SettingsUtil call and
	 * forwarded to child screens.
	 */
	protected int lastClickIndex;
	protected String streamData;
	private String ip;
	private String devFullNo;
	private int port;
	private int link_mode;
	private TopBarLayout topBarLayout;
	private String deviceVersion;
	private String softVersion;
	private int cloudVersion;
	private int product;
	private int devType;
	/**
	 * Initial empty strings are overwritten in initSettings by getStringExtra, which yields null
	 * when the extra is absent.
	 */
	private String pwd = "";
	private String user = "";
	private boolean bSnapTimingSupport;
	private boolean bDualLightSupport;
	private boolean bWifiSupport;
	private int deviceIndex;
	private int channelId;

	/**
	 * Codes this activity posts to its own handler; they share the onHandler switch with device
	 * reply codes such as 3870, so their values must not collide with those.
	 */
	private final static int GET_UPDATE_PROGRESS = 111;
	private static final int NVR_UPDATE_FINISH = 112 ;
	private static final int CMD_TIMEOUT = 113 ;

	/**
	 * The super call runs first so the base class sees every message; an exception from any case
	 * is caught and printed, so a malformed reply leaves the screen unchanged.
	 */
	@Override
	public void onHandler(int arg0, int arg1, int arg2, Object arg3) {
		try {
			super.onHandler(arg0, arg1, arg2, arg3);

			switch (arg0) {
				case 3870:// 开始升级的回应
					dismissDialog();
					// The first progress query goes out only when devType is not 5 and arg2 is 0;
					// for devType 5, showUpdateTipDialog schedules NVR_UPDATE_FINISH instead.
					if (devType != 5) {
						if (arg2 == 0) {
							SettingsUtil.octGetUpdateProgress(lastClickIndex, user, pwd);
						}
					}
					break;

				case 3894:// 图像能力集，查询是否支持车牌模式
					Log.i("车牌模式", "what:" + arg0 + " arg1:" + arg1 + " arg2:" + arg2 + " obj；" + arg3);
					// Stays false unless arg3 carries an error bean with errorcode 0 and a
					// non-null result; any missing layer leaves plate mode hidden, and a
					// non-OctImageAbility arg3 throws on the cast and is swallowed by the outer
					// catch.
					boolean isBCPModeSup = false;
					if (arg3 != null) {
						OctImageAbility oia = (OctImageAbility) arg3;
						if (oia != null) {
							OctImageAbility.ErrorBean error = oia.getError();
							if (error != null) {
								if (error.getErrorcode() == 0) {
									OctImageAbility.ResultBean result = oia.getResult();
									if (result != null) {
										isBCPModeSup = result.isBCPModeSup();
									}
								}
							}
						}
					}
					Log.i("车牌模式", "该设备是否支持车牌识别模式：" + isBCPModeSup);
					if (isBCPModeSup) {
						// Appends index 9, the one index initSettings always skips, at the end of
						// the list; its tag "9" routes taps to the plate-mode screen, and each
						// such reply adds another row.
						DevConfig dc = new DevConfig();
						dc.setTag(String.valueOf(9));
						dc.setLeftImgResID(mImgIDs[9]);
						dc.setTitlePara(mTitle[9]);
						dc.setItemType(DevConfig.TYPE_ARROW);
						dc.setEnable(true);
						dc.setHide(false);
						mConfigs.add(dc);
						mAdapter.notifyDataSetChanged(mConfigs);
					}
					break;
				case 3871:// 升级进度
					try {
						MyLog.e("sdfasdgfdsfsdf",arg3.toString()) ;
						dismissDialog();
						// The reply is JSON whose "result" field is parsed again as an object
						// holding finished, phase and progress; getBoolean and getInteger unbox,
						// so a missing key throws into the catch below, which also ends polling.
						JSONObject json = JSON.parseObject(arg3.toString());
						JSONObject result = JSON.parseObject(json.getString("result"));
						boolean finished = result.getBoolean("finished");
						String newPhase = result.getString("phase");
						int progress = result.getInteger("progress");
						if (progress < 0) {
							if (downloadDialog != null)
								downloadDialog.dismiss();
							ToastUtil.show(this,
									getResources().getString(R.string.dev_update_error) + progress);
							return;
						}
						// A phase change drops the current dialog so downloadDialog builds a fresh
						// one; phase starts as "", so any non-empty first phase counts as a
						// change.
						if (!newPhase.equalsIgnoreCase(phase)) {
							phase = newPhase;
							if (downloadDialog != null)
								downloadDialog.dismiss();
							downloadDialog = null;
						}
						// On completion the connection at mIndex is dropped and every activity
						// except the main one is popped; the break skips the re-arm below, so
						// polling stops.
						if (finished) {
							if (downloadDialog != null)
								downloadDialog.dismiss();
							ToastUtil.show(this,R.string.dev_update_after_tip);
							FunctionUtil.disconnect(mIndex);
							ActivityManager.getInstance().popAllActivityExceptMain();
							break;

						} else {
							downloadDialog(phase, progress);
						}
						// Re-arms the poll every 1500 ms; GET_UPDATE_PROGRESS asks again and the
						// reply lands back in 3871. Only a negative progress (the return above), a
						// finished update (the break above) or a thrown exception stops the loop.
						handler.sendEmptyMessageDelayed(
								GET_UPDATE_PROGRESS, 1500);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;

				// Posted 2000 ms after starting an update on devType 5, which has no progress
				// loop; it ends the session the same way a finished update does.
				case NVR_UPDATE_FINISH:
					FunctionUtil.disconnect(mIndex);
					ActivityManager.getInstance().popAllActivityExceptMain();
					break;

				case CMD_TIMEOUT:
					dismissDialog() ;
					break;

				// Posted by the 3871 branch; uses lastClickIndex, user and pwd as captured in
				// initSettings.
				case GET_UPDATE_PROGRESS:
					SettingsUtil.octGetUpdateProgress(lastClickIndex, user, pwd);
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNotify(int arg0, int arg1, int arg2, Object arg3) {
		super.onNotify(arg0, arg1, arg2, arg3);
		if (arg3 != null) {
			Log.i("YBLLL", "    notifysetting    " + arg3.toString());
		}

	}

	@Override
	protected void freeMe() {

	}

	@Override
	protected void saveSettings() {

	}

	/**
	 * Reads every launch parameter with 0 or false as defaults, then connects before building
	 * mConfigs; initUi hands mConfigs to the adapter, so it relies on this list being filled
	 * first.
	 */
	@Override
	protected void initSettings() {
		Log.i("YBLLL", "   initSetting   ");
		// 获取当前给的窗口
		lastClickIndex = getIntent().getIntExtra("connectIndex", 0);
		// mIndex is what the update-finish paths disconnect; keeping it equal to lastClickIndex
		// makes them drop the same window used for settings.
		mIndex = lastClickIndex;
		channelId = getIntent().getIntExtra("channelId", 0);
		deviceIndex = getIntent().getIntExtra("deviceIndex", 0);
		streamData = getIntent().getStringExtra("streamData");
		devFullNo = getIntent().getStringExtra("devFullNo");
		devType = getIntent().getIntExtra("devType", 0);
		product = getIntent().getIntExtra("product", 0);
		softVersion = getIntent().getStringExtra("softVersion");
		cloudVersion = getIntent().getIntExtra("cloudVersion", 0);
		pwd = getIntent().getStringExtra("pwd");
		user = getIntent().getStringExtra("user");
		bSnapTimingSupport = getIntent().getBooleanExtra("bSnapTimingSupport", false);
		bDualLightSupport = getIntent().getBooleanExtra("bDualLightSupport", false);
		bWifiSupport = getIntent().getBooleanExtra("bWifiSupport", false);

		MyLog.e(TAG, " connectIndex = " + lastClickIndex + " streamData = "
				+ streamData);

		ip = getIntent().getStringExtra("ip");
		port = getIntent().getIntExtra("port", 0);
		link_mode = getIntent().getIntExtra("linkmode", 0);
		// The connect result is only logged; nothing here waits on or checks it.
		int settingConnect = ConnectUtil.octConnectOnly(0, deviceIndex, devFullNo, user, pwd, ip, port, link_mode);
		Log.i("YBLLL", "   settingConnect    " + settingConnect);
		mImgIDs = new int[]{R.drawable.ic_usercenter_nickname,
				R.drawable.ic_devset_time, R.drawable.ic_devset_alarm,
				R.drawable.ic_devset_ip, R.drawable.ic_devset_detail,
				R.drawable.ic_devset_snap_set, R.drawable.ic_devset_update,
				R.drawable.ic_devset_night_change, R.drawable.ic_devset_reset, R.drawable.icon_chepai_mode
		};
		mTitle = getResources()
				.getStringArray(R.array.array_devset2_main);
		mConfigs = new ArrayList<DevConfig>();
		// One row per title, except index 3 and index 5, which depend on devType and flags, and
		// index 9, which is always left for the image-ability reply. For a ten-entry title array
		// with devType 3, no Wi-Fi and no timed snap, tags 0, 1, 2, 3, 4, 6, 7 and 8 are listed.
		for (int i = 0; i < mTitle.length; i++) {
			if (i == 3) {// IP设置只在devType为3且不支持wifi时显示
				if (devType != 3 || bWifiSupport) {
					continue;
				}
			}

			if (i == 5) {// 定时抓拍只在devType为3且支持定时抓拍时显示
				if (devType != 3 || !bSnapTimingSupport) {
					continue;
				}
			}

			if (i == 9) {// 车牌模式只有支持的设备才显示
				continue;
			}
			DevConfig dc = new DevConfig();
			// The tag keeps the original array index, because list positions shift once rows are
			// skipped.
			dc.setTag(String.valueOf(i));
			dc.setLeftImgResID(mImgIDs[i]);
			dc.setTitlePara(mTitle[i]);
			dc.setItemType(DevConfig.TYPE_ARROW);
			dc.setEnable(true);
			mConfigs.add(dc);
		}
	}

	@Override
	protected void initUi() {
		// 主布局
		setContentView(R.layout.activity_devsettings_main);

		mOptions = (ListView) findViewById(R.id.devsettings_main_listview);
		mAdapter = new DevSettingsAdapter(this, mConfigs);

		topBarLayout = getTopBarView();
		if (topBarLayout != null) {
			topBarLayout.setTopBar(R.drawable.selector_back_icon, -1,
					getString(R.string.devset_main_title), this);
		}
		// In debug mode devType is appended to the title to help tell device types apart on
		// screen.
		if (PlaySettings.getInstance().isDebugMode()) {
			topBarLayout.setTitle(getString(R.string.devset_main_title)
					+ "devType=" + devType);
		}
		mOptions.setAdapter(mAdapter);
		mOptions.setOnItemClickListener(this);

		loadData() ;
	}

	/**
	 * Requests the image ability only when window and channel are not -1; both default to 0 when
	 * their extras are absent, so -1 comes only from the caller. The reply arrives as 3894 in
	 * onHandler.
	 */
	private void loadData() {
		Log.i("车牌模式", "window:" + lastClickIndex + " channelId:" + channelId + " user:" + user);
		if (lastClickIndex!=-1&&channelId!=-1) {
			SettingsUtil.octGetImageAbility(lastClickIndex,channelId,user, pwd);
		}
	}

	@Override
	public void onClick(View v) {
		// The back button returns RESULT_CANCELED with errorCode 1 to the caller.
		if (v.getId() == R.id.left_btn) {
			Intent intent = new Intent();
			intent.putExtra("errorCode", 1);
			setResult(RESULT_CANCELED, intent);
			this.finish();
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		Intent i = new Intent();
		// Dispatch uses the tag, not the position, because rows 3, 5 and 9 may be absent; with row
		// 3 hidden, position 3 holds tag "4" and opens the SD card screen.
		switch (Integer.parseInt(mConfigs.get(position).getTag())) {
			case 0:// 属性设置
				i.setClass(this, JVDevSettingsNewMain_OSDChangeActivity.class);
				i.putExtra("connectIndex", lastClickIndex);
				i.putExtra("channelId", channelId);
				i.putExtra("pwd", pwd);
				i.putExtra("user", user);
				startActivity(i);
				break;
			case 1:
				i.setClass(this, JVDevSettingsTimeSettingsActivity.class);
				i.putExtra("pwd", pwd);
				i.putExtra("user", user);
				i.putExtra("connectIndex", lastClickIndex);
				i.putExtra("channelId", channelId);
				i.putExtra("devFullNo", devFullNo);
				startActivity(i);
				break;
			case 2:// 告警设置
				i.setClass(this, JVDevSettingsAlarmSettingsActivity.class);
				i.putExtra("pwd", pwd);
				i.putExtra("user", user);
				// imgpath and devType are read again from the launching Intent, so these branches
				// expect that Intent to carry extras.
				i.putExtra("imgpath", getIntent().getExtras().getString("imgpath"));
				i.putExtra("connectIndex", lastClickIndex);
				i.putExtra("channelId", channelId);
				i.putExtra("devFullNo", devFullNo);
				i.putExtra("devType", getIntent().getExtras().getInt("devType"));

				Log.i("YBLLL", "  settingalarm   " + user + "   " +
						getIntent().getExtras().getString("imgpath") + "    "
						+ lastClickIndex + "    " + channelId + "    " + devFullNo + "     " + getIntent().getExtras().getInt("devType"));

				// A negative request code means no result is delivered back, so this behaves like
				// startActivity.
				startActivityForResult(i, -1);
				break;
			case 3:// IP设置
				i.setClass(this, JVDevSettingsIPCIPSettingsActivity.class);
				i.putExtra("title", mTitle[3]);
				i.putExtra("pwd", pwd);
				i.putExtra("user", user);
				i.putExtra("imgpath", getIntent().getExtras().getString("imgpath"));
				i.putExtra("connectIndex", lastClickIndex);
				i.putExtra("devFullNo", devFullNo);
				i.putExtra("devType", getIntent().getExtras().getInt("devType"));
				startActivityForResult(i, -1);
				break;
			case 4:// 高级设置
				i.setClass(this, JVDevSettingsIPCSdCardSettingsActivity.class);
				i.putExtra("title", mTitle[4]);
				i.putExtra("pwd", pwd);
				i.putExtra("user", user);
				i.putExtra("imgpath", getIntent().getExtras().getString("imgpath"));
				i.putExtra("connectIndex", lastClickIndex);
				i.putExtra("devFullNo", devFullNo);
				i.putExtra("devType", getIntent().getExtras().getInt("devType"));
				startActivityForResult(i, -1);
				break;
			case 5:// 抓图设置
				i.setClass(this, JVPlayBackCaptureSetListActivity.class);
				i.putExtra("title", mTitle[5]);
				i.putExtra("pwd", pwd);
				i.putExtra("user", user);
				i.putExtra("time", "");
				i.putExtra("connectIndex", lastClickIndex);
				i.putExtra("devFullNo", devFullNo);
				i.putExtra("devType", getIntent().getExtras().getInt("devType"));
				startActivityForResult(i, -1);
				break;
			case 6:// 版本升级
				i.setClass(this, JVDevSettingsVersionActivity.class);
				// FLAG_ACTIVITY_SINGLE_TOP reuses the version screen if it is already on top of
				// the stack.
				i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				i.putExtra("type", getIntent().getExtras().getInt("devType"));
				i.putExtra("devFullNo", devFullNo);
				i.putExtra("name", "Version");
				startActivityForResult(i, -1);
				break;
			case 7:// 日夜转换
				i.setClass(this, JVDevDayNightChangeActivity.class);
				i.putExtra("title", mTitle[7]);
				i.putExtra("pwd", pwd);
				i.putExtra("user", user);
				i.putExtra("connectIndex", lastClickIndex);
				i.putExtra("channelId", channelId);
				i.putExtra("devFullNo", devFullNo);
				i.putExtra("devType", getIntent().getExtras().getInt("devType"));
				i.putExtra("bDualLightSupport", bDualLightSupport);
				startActivityForResult(i, -1);
				break;
			case 8:// 恢复出厂
			{
				// Factory reset only opens a confirmation; the reset itself is sent from the
				// dialog's positive button.
				resetDialog();
				break;
			}
			case 9:// 车牌模式
				i.setClass(this, JVDevSettingsChepaiModeActivity.class);
				// The plate-mode screen takes the connection index under the "window" key instead
				// of "connectIndex".
				i.putExtra("window", lastClickIndex);
				i.putExtra("channelId", channelId);
				i.putExtra("user", user);
				i.putExtra("pwd", pwd);
				startActivity(i);
				break;
			default:
				break;
		}

	}

	CustomDialog mUpdateInfoDialog = null;
	CustomDialog mUpdateTipDialog = null;
	/**
	 * Kept across progress replies so one dialog is refreshed in place; the 3871 branch sets it to
	 * null to force a rebuild on phase change.
	 */
	CustomDialog downloadDialog = null;

	/**
	 * Builds a non-cancelable prompt with arg3 appended to the new-version message; "update"
	 * chains to showUpdateTipDialog, and "not update" closes the prompt and calls dismissDialog.
	 */
	private void showUpdateInfoDialog(String arg3) {
		if (mUpdateInfoDialog != null)
			mUpdateInfoDialog = null;

		mUpdateInfoDialog = new CustomDialog.Builder(this)
				.setTitle(R.string.tips)
				.setNegativeButton(R.string.dev_update_not_update,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								dialog.dismiss();
								dismissDialog();
							}
						})
				.setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						showUpdateTipDialog();
					}
				}).create();
		mUpdateInfoDialog.setCanceledOnTouchOutside(false);
		mUpdateInfoDialog.setCancelable(false);
		if (!mUpdateInfoDialog.isShowing()) {
			mUpdateInfoDialog.setTitle(R.string.tips);
			mUpdateInfoDialog
					.setCustomMessage(getResources().getString(R.string.dev_update_find_new_version) + arg3);
			mUpdateInfoDialog.show();
		}
	}

	/**
	 * Confirming shows a wait dialog and sends octStartUpdate, whose reply arrives as 3870; for
	 * devType 5 it also toasts and schedules NVR_UPDATE_FINISH after 2000 ms, since that reply
	 * path skips the progress loop.
	 */
	private void showUpdateTipDialog() {
		if (mUpdateTipDialog != null)
			mUpdateTipDialog = null;
		mUpdateTipDialog = new CustomDialog.Builder(this).setTitle(R.string.tips)
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

						createDialog("", false);
						SettingsUtil.octStartUpdate(lastClickIndex, user, pwd);
						if(devType == 5) {
							ToastUtil.show(JVDevSettingsNewMainActivity.this, R.string.dev_update_after_tip);
							handler.sendEmptyMessageDelayed(NVR_UPDATE_FINISH, 2000);
						}
					}
				}).create();
		mUpdateTipDialog.setCanceledOnTouchOutside(false);
		mUpdateTipDialog.setCancelable(false);
		if (!mUpdateTipDialog.isShowing()) {
			mUpdateTipDialog.setCustomMessage(getResources().getString(R.string.dev_update_before_tip));
			mUpdateTipDialog.show();
		}
	}

	/**
	 * seekBar and progressTV point into the layout of the current downloadDialog and are valid
	 * only after downloadDialog has built it; phase holds the last phase seen by the 3871 branch.
	 */
	SeekBar seekBar = null;
	TextView progressTV = null;
	String phase = "";

	/**
	 * Builds the dialog only while downloadDialog is null, then on every call refreshes the bar
	 * and text and shows it. "download" shows the downloading text with a percent and the bar,
	 * "backwrite" shows the writing text alone and hides the bar, and any other phase shows the
	 * writing text with a percent. For example, ("download", 42) sets the bar to 42 of 100 and the
	 * text to the downloading label followed by "42%".
	 */
	public void downloadDialog(String ph, int progress) {//更新下载显示dialog
		dismissDialog ();
		if (downloadDialog == null) {
			CustomDialog.Builder builder = new CustomDialog.Builder(
					JVDevSettingsNewMainActivity.this);
			RelativeLayout r = (RelativeLayout) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.dialog_update_progress, null);
			((TextView) (r.findViewById(R.id.tip_textview)))
					.setText(R.string.dev_updating_tip);
			seekBar = ((SeekBar) r.findViewById(R.id.seekbar));
			seekBar.setOnSeekBarChangeListener(null);
			seekBar.setEnabled(false);
			progressTV = ((TextView) r
					.findViewById(R.id.progress_textview));
			progressTV.setVisibility(View.VISIBLE);
			progressTV.setText(progress + "%");
			builder.setContentView(r);
			downloadDialog = builder.create();
			if (ph.equalsIgnoreCase("download")) {
				progressTV.setText(getResources().getString(R.string.dev_updating_downloading) + progress
						+ "%");
				seekBar.setVisibility(View.VISIBLE);
			} else if (ph.equalsIgnoreCase("backwrite")) {
				progressTV
						.setText(getResources().getString(R.string.dev_updating_writing));
				seekBar.setVisibility(View.GONE);
			} else {
				progressTV
						.setText(getResources().getString(R.string.dev_updating_writing) + progress
								+ "%");
				seekBar.setVisibility(View.VISIBLE);
			}
		}

		downloadDialog.setCancelable(false);
		seekBar.setMax(100);
		seekBar.setProgress(progress);
		// The plain percent is overwritten by the phase branch below, which decides the final
		// text.
		progressTV.setText(progress + "%");

		if (ph.equalsIgnoreCase("download")) {// 根据阶段更新显示内容
			progressTV.setText(getResources().getString(R.string.dev_updating_downloading) + progress
					+ "%");
			seekBar.setVisibility(View.VISIBLE);
		} else if (ph.equalsIgnoreCase("backwrite")) {
			progressTV
					.setText(getResources().getString(R.string.dev_updating_writing));
			seekBar.setVisibility(View.GONE);
		} else {
			progressTV
					.setText(getResources().getString(R.string.dev_updating_writing) + progress
							+ "%");
			seekBar.setVisibility(View.VISIBLE);
		}
		downloadDialog.show();
	}

	private CustomDialog resetDialog = null;

	/**
	 * The dialog is created once and reused on later taps; the success toast appears before
	 * resetDevice is sent, so it does not depend on any device reply.
	 */
	private void resetDialog() {
		if (resetDialog == null) {
			CustomDialog.Builder builder = new CustomDialog.Builder(
					JVDevSettingsNewMainActivity.this);
			builder.setMessage(R.string.sure_to_restore);
			builder.setNegativeButton(R.string.cancel,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.setPositiveButton(R.string.sure,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							ToastUtil.show(
									JVDevSettingsNewMainActivity.this,
									R.string.dev_set_reset_success);
							SettingsUtil.resetDevice(lastClickIndex, 3,
									user, pwd, null);
							dialog.dismiss();
						}
					});
			resetDialog = builder.create();
		}
		resetDialog.show();
	}

}

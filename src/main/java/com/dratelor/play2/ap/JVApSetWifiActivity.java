/*
 * Lets the user enter a Wi-Fi name and password while the phone is joined to the device's own
 * access point, sends them to the device, then polls until the device is found or the wait times
 * out. initSettings may first connect to the device on a worker thread, and onClick checks the
 * current network and sends the credentials. The device's reply and all search results arrive
 * through onNotify, which reposts them to onHandler. A command acknowledgement starts the progress
 * dialog, a 120 s countdown and a repeating search task. isSearching gates result handling, and
 * hasSearchedSeconds passes elapsed time from the countdown to the search task.
 */
package com.dratelor.play2.ap;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.ScanResult;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.draneto.CloudSee.play2.R;
import com.dratelor.ConnectUtil;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.view.ProgressBar;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.encode.FunctionUtil;
import com.dratelor.encode.NetConfigUtil;
import com.dratelor.encode.OctFunctionUtil;
import com.dratelor.encode.encodebean.BroadBean;
import com.dratelor.play.tools.PlaySettings;
import com.dratelor.play2.base.BaseActivity;
import com.dratelor.play2.bean.Device;
import com.dratelor.play2.ui.WifiAdapter;
import com.dratelor.utils.EditTextUtil;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.utils.WifiConfigManager;
import com.dratelor.utils.WifiUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * AP 一键配置的输入Wifi账号密码
 */
public class JVApSetWifiActivity extends BaseActivity {
	private static final String TAG = "JVApSetWifiActivity";

	private TopBarLayout mTopBarView;

	private EditText mEditTextSSID, mEditTextWifiPwd;
	private ImageButton wifiListIB;
	private TextView startConfigBtn;

	private WifiConfigManager mWifiConfigManager;

	private PopupWindow wifiListPopWin;
	private ListView setWifiLV;
	private List<ScanResult> scanResultList;
	private WifiAdapter setWifiAdapter;

	private MyCountDownTimer mCountDownTimer;
	
	/**
	 * Total wait in milliseconds; divided by 1000 it gives the 120 seconds shown in the dialog and
	 * the base for hasSearchedSeconds.
	 */
	private final int MAX_TIMEOUT_SIZE = 120*1000;// 最大超时120s
	/**
	 * Written on each countdown tick and read by the Timer thread; once it reaches 60 each search
	 * round also checks whether the device's access point is still visible.
	 */
	private int hasSearchedSeconds = 0;// 已经搜索的时间，已经超时的时间
	
	private Timer searchTimer;
	private TimerTask searchTimerTask; 

	/**
	 * Compared with the SSID field in onClick to decide whether the frequency looked up for this
	 * name still applies.
	 */
	String cacheCurrentWifi;// 获取之前保存的wifi

	private boolean needConnect = false;

	private String devNumber = "";

	/**
	 * Frequency in MHz, defaulting to 2400; onClick refuses to send when it is 5000 or more, and
	 * it is reset to 2400 whenever the chosen name is not the cached one.
	 */
	private int currentFrequency = 2400;
	/**
	 * Captured when the command is sent so the LAN search result can be stored with the network it
	 * was configured for.
	 */
	private String configWifiName = "";

	Device connectDevice;
	/**
	 * connecting is true while octConnectOnly runs, and connected is true after success or when no
	 * connection was requested; freeMe and backMethod disconnect channel connectIndex if
	 * needConnect is set and either flag is set.
	 */
	public boolean connecting = false;
	public boolean connected = false;
	public int connectIndex = 0;

	@Override
	protected void initSettings() {
		needConnect = getIntent().getBooleanExtra("needConnect", false);
		devNumber = getIntent().getStringExtra("devNumber");
		// Scanning starts here so the dropdown built in initUi and the frequency lookup have
		// results to read.
		mWifiConfigManager = new WifiConfigManager(this);
		mWifiConfigManager.startScanWifi();

		if (needConnect) {
			// The device is reached at a fixed address and port as user "admin" with an empty
			// password; its GUID, full number and nickname are all devNumber.
			connectDevice = new Device("10.10.0.1", 18320, devNumber, "admin",
					"", 1);
			connectDevice.setSubStreamNum(2);
			connectDevice.setLinkMode(1);
			connectDevice.setGuid(devNumber);
			connectDevice.setFullNo(devNumber);
			connectDevice.setNickname(devNumber);

			createDialog(R.string.connecting1, false);
			connecting = true;
			// octConnectOnly runs off the UI thread, and each outcome is handed back with
			// runOnUiThread before the dialog is touched.
			new Thread(new Runnable() {

				@Override
				public void run() {
					final int connectResult = ConnectUtil
							.octConnectOnly(connectIndex,
									1,
									connectDevice.getFullNo(),
									connectDevice.getUser(),
									connectDevice.getPwd(),
									connectDevice.getIp(),
									connectDevice.getPort(),
									connectDevice.getLinkMode());
					Log.i(TAG, "connectResult=" + connectResult);
					// Results above 0xff count as success; anything lower is treated as an error
					// code.
					if (connectResult > 0xff) {
						connecting = false;
						connected = true;
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								dismissDialog();
							}
						});
					} else {
						connecting = false;
						connected = false;
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								dismissDialog();
								String[] errorNames = getResources()
										.getStringArray(
												R.array.array_oct_error_title);

								// 0x19 gets the authentication message; other codes index the
								// error titles from 0x10, so 0x12 shows entry 2. The screen then
								// closes.
								if (connectResult == 0x19) {
									ToastUtil.show(JVApSetWifiActivity.this, R.string.connfailed_auth);
								} else {
									ToastUtil.show(JVApSetWifiActivity.this,
											errorNames[connectResult - 0x10]);
								}

								finish();
							}
						});
					}
				}
			}).start();
		} else {
			// With no connection requested the credentials can be sent at once, so the state is
			// marked connected.
			connecting = false;
			connected = true;
		}
	}

	@Override
	protected void initUi() {
		setContentView(R.layout.activity_ap_set_wifi);

		mTopBarView = getTopBarView();

		mTopBarView.setTopBar(R.drawable.selector_back_icon, -1,
				R.string.device_connect_to_wifi, this);

		mEditTextSSID = (EditText) findViewById(R.id.et_ssid);
		mEditTextWifiPwd = (EditText) findViewById(R.id.et_ssid_pwd);

		wifiListIB = (ImageButton) findViewById(R.id.wifi_list_btn);
		wifiListIB.setOnClickListener(this);
		startConfigBtn = (TextView) findViewById(R.id.start_config);
		startConfigBtn.setOnClickListener(this);
		initWifiListPopWindow();

		/**
		 * 获取之前保存的wifi名称
		 */
		cacheCurrentWifi = MySharedPreference.getString("cacheCurrentWifi");
		// Placeholder names are not prefilled; a real name is shown and its frequency is looked up
		// in the background.
		if (!cacheCurrentWifi.equalsIgnoreCase("0x")
				&& !cacheCurrentWifi.equalsIgnoreCase("<unknown ssid>")) {
			mEditTextSSID.setText(cacheCurrentWifi);
			getWiFiFrequency(cacheCurrentWifi);
		}

		// 设置弹窗倒计时
		mCountDownTimer = new MyCountDownTimer(MAX_TIMEOUT_SIZE, 1000);
		
		// Runs on the Timer thread and first checks for the device's access point from 60 s on,
		// then issues both searches. A TimerTask can be scheduled only once, which is why case
		// 3910 schedules it only while searchTimer is null.
		searchTimerTask = new TimerTask() {
			@Override
			public void run() {
				
				if (hasSearchedSeconds >= 60) {
					// 检查wifi列表
					checkApInWifiList();
				}
				Log.i(TAG, "apWifi=;search:hasSearchedSeconds="+hasSearchedSeconds+";4s一次搜索");
				bothSearch();
			}
		};
		
		EditTextUtil.disableCopy(mEditTextSSID);

		Log.i(TAG, "needConnect=" + needConnect + ";devNumber=" + devNumber
				+ ";cacheCurrentWifi=" + cacheCurrentWifi);
	}

	/**
	 * The popup and list are built once; showPopWindow replaces the adapter with fresh scan
	 * results on each opening.
	 */
	private void initWifiListPopWindow() {
		setWifiLV = new ListView(this);
		setWifiLV.setBackgroundResource(R.drawable.bg_wave_config_edit);
		setWifiLV.setDividerHeight(1);
		scanResultList = mWifiConfigManager.get24WifiList();
		setWifiAdapter = new WifiAdapter(this, scanResultList, false, false,
				false);
		setWifiLV.setAdapter(setWifiAdapter);

		wifiListPopWin = new PopupWindow(setWifiLV, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		wifiListPopWin.setOutsideTouchable(true);
		wifiListPopWin.setFocusable(true);
		wifiListPopWin.setBackgroundDrawable(new BitmapDrawable());

		setWifiLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A network picked from the scanned list is assumed to use 2400 MHz.
				currentFrequency = 2400;
				mEditTextSSID
						.setText(scanResultList.get(position).SSID);
				wifiListPopWin.dismiss();
			}
		});

		// On dismiss the arrow rotates back, and the button is re-enabled 500 ms later, after the
		// animation.
		wifiListPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				Animation reverseAnim = AnimationUtils.loadAnimation(
						JVApSetWifiActivity.this, R.anim.rotate_ccw_180);
				wifiListIB.startAnimation(reverseAnim);
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						wifiListIB.setEnabled(true);
					}
				}, 500);
			}
		});
	}

	/**
	 * Reloads the scan results on every opening; the rotation keeps its end state (fillAfter)
	 * until the dismiss animation reverses it, and the popup takes the SSID field's width.
	 */
	private void showPopWindow() {
		scanResultList = mWifiConfigManager.get24WifiList();
		setWifiAdapter = new WifiAdapter(this, scanResultList, false, false,
				false);
		setWifiAdapter.notifyDataSetChanged();
		setWifiLV.setAdapter(setWifiAdapter);

		Animation rotateAnim = AnimationUtils.loadAnimation(this,
				R.anim.rotate_180);
		rotateAnim.setFillAfter(true);
		wifiListIB.startAnimation(rotateAnim);

		wifiListPopWin.setWidth(mEditTextSSID.getWidth());
		wifiListPopWin.showAsDropDown(mEditTextSSID, 0, -2);
	}

	AlertDialog progressDialog;
	ImageView searchingIV;
	TextView lastSecondsTV;

	/**
	 * The dialog is inflated once and reused, and later calls only update the remaining-seconds
	 * text and show it again. The countdown calls this every second, and the width is reapplied
	 * each time.
	 */
	public void showProgressDialog(String last) {
		if (null == progressDialog) {
			View localView = LayoutInflater.from(this).inflate(
					R.layout.dialog_ap_setting, null);
			searchingIV = (ImageView) localView
					.findViewById(R.id.img_searching);
			lastSecondsTV = (TextView) localView
					.findViewById(R.id.last_seconds);
			ProgressBar msp = new ProgressBar(this,
					searchingIV);
			msp.setBackgroundColor(getResources().getColor(
					R.color.main_hint_color_a30));
			msp.setColorSchemeColors(getResources().getColor(
					R.color.main_hint_color));
			searchingIV.setImageDrawable(msp);
			searchingIV.setVisibility(View.VISIBLE);
			progressDialog = new AlertDialog.Builder(this).create();
			progressDialog.setView(localView);
			lastSecondsTV.setText("("+last+")");
			progressDialog.setCancelable(false);
			progressDialog.show();
		} else {
			lastSecondsTV.setText("("+last+")");
			progressDialog.show();
		}

		Window window = progressDialog.getWindow();
		WindowManager.LayoutParams layParams = window.getAttributes();
		layParams.width = getResources().getDimensionPixelSize(R.dimen.width_250);
		window.setAttributes(layParams);
	}
	
	/**
	 * Both searches answer asynchronously, the LAN search as message 4086 and the online query as
	 * 229.
	 */
	public void bothSearch() {
		startSearch();
		startSearchOnLineState();
	}
	
	public void startSearch() {
		
		Log.i(TAG, "searching-1-lanSearchDevice");
		Log.i(TAG, "lan search,start");
		
		/* 开始设备搜索 */
		FunctionUtil.lanSearchDevice(3);
	}
	
	public void startSearchOnLineState(){
		
		/* 开始在线状态搜索 */
		String[] guids={devNumber};

		Log.i(TAG, "online search,start");

		int result = OctFunctionUtil.octGetDevOnlineStatus(guids);
		Log.i("kaksdhfksdhfa-3", "octGetDevOnlineStatus,result="+result);

		Log.i(TAG, "searching-2-octGetDevOnlineStatus:result=" + result);
	}

	/**
	 * isSearching is cleared first so replies still in flight are ignored. needCancelTimer also
	 * closes the dialog and countdown; the success paths pass false and leave that to messages
	 * 1011/1012.
	 */
	private void stopSearch(boolean needCancelTimer){
		try{
			
			isSearching = false;
			
			if (needCancelTimer) {
				cancelTimer();
			}
			
			if (searchTimer != null) {
				searchTimer.cancel();
			}
			
			if (searchTimerTask != null) {
				searchTimerTask.cancel();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Needs progressDialog to exist; every caller runs only after case 3910 has shown it and set
	 * isSearching.
	 */
	private void cancelTimer() {
		progressDialog.dismiss();
		mCountDownTimer.cancel();
	}

	@Override
	protected void freeMe() {
		// Releases the device channel only if a connection was requested and not already dropped.
		if (needConnect && (connecting || connected)) {
			connecting = false;
			connected = false;
			FunctionUtil.disconnect(connectIndex);
		}
		if (isSearching) {
			stopSearch(true);
		}
	}

	@Override
	protected void saveSettings() {

	}

	@Override
	public void onNotify(int fromType, int paramInt1, int paramInt2,
			Object paramObject) {
		super.onNotify(fromType, paramInt1, paramInt2, paramObject);
		// Events are reposted as handler messages with fromType as what, so onHandler handles them
		// one at a time through the handler.
		handler.sendMessage(handler.obtainMessage(fromType, paramInt1,
				paramInt2, paramObject));
	}

	private boolean isSearching;

	@Override
	public void onHandler(int what, int arg1, int arg2, Object obj) {
		super.onHandler(what, arg1, arg2, obj);
		switch (what) {

		// 搜索返回
		case 4086:

			Log.i(TAG, "lan search,back");

			if (!isSearching) {
				Log.i(TAG, "stop search, return.");
				return;
			}

			if (arg1 == 1) {
				// 搜索结束，无结果

			} else if (arg1 == 0) {

				BroadBean mBroadBean = (BroadBean) obj;

				String deviceGuid = mBroadBean.getYstNum();

				// The GUID match ignores case. The stored record joins devNumber, Wi-Fi name, IP
				// and port with "！！！".
				if (deviceGuid.equalsIgnoreCase(devNumber)) {

					Log.i(TAG, "apWifi=;搜索到设备了guid=" + deviceGuid
							+ "；devNumber=" + devNumber);

					final String devIP = mBroadBean.getDevIp();
					final int devPort = mBroadBean.getDevPort();
					final String wifiName = configWifiName;
					String mSaveDevToDb = "";
					mSaveDevToDb += devNumber + "！！！";
					mSaveDevToDb += wifiName + "！！！";
					mSaveDevToDb += devIP + "！！！";
					mSaveDevToDb += devPort;
					saveApDevToLocal(mSaveDevToDb);

					stopSearch(false);
					// 提示wifi设置成功
					handler.sendEmptyMessageDelayed(1012,
							0);
				}
			}

			break;

		// 在线状态搜索返回
		case 229:

			Log.i(TAG, "online search,back");

			if (!isSearching) {
				Log.i(TAG, "stop search, return.");
				return;
			}

			JSONObject mJSON = JSON.parseObject(obj.toString());

			JSONArray devArr = mJSON.getJSONArray("dev_list");
			if (devArr == null) {
				return;
			}
			int Total = devArr.size();

			for (int i = 0; i < Total; i++) {
				JSONObject item = devArr.getJSONObject(i);

				String guid = item.getString("uoid_eid");
				boolean online = item.getIntValue("online") == 1;

				if (guid.equalsIgnoreCase(devNumber) && online) {

					Log.i(TAG, "apWifi=;查到设备在线了" + "obj.toString()="
							+ obj.toString());

					// Only the device number is stored for this path, as there is no IP or port.
					String mSaveDevToDb = "";
					mSaveDevToDb += devNumber;
					saveApDevToLocal(mSaveDevToDb);

					stopSearch(false);
					// 提示wifi设置成功
					handler.sendEmptyMessageDelayed(
							1011, 0);
				}
			}

			break;

		// 设置wifi命令返回
		case 3910:

			if (arg2 == 0) {
				connected = false;
				connecting = false;

				FunctionUtil.disconnect(connectIndex);

				if (searchTimer == null) {
					// 显示弹窗
					showProgressDialog(getResources().getString(
							R.string.search_time_s, MAX_TIMEOUT_SIZE / 1000));
					mCountDownTimer.start();

					isSearching = true;
					
					searchTimer = new Timer();
					searchTimer.schedule(searchTimerTask, 10*1000, 3*1000);
				}
			} else if (arg2 == 1) {
				// arg2 1 is a failure; error -32603 gets the "Wi-Fi not found" message, and any
				// other code gets the generic send-failed one.
				if (arg1 == -32603) {
					ToastUtil.show(JVApSetWifiActivity.this, R.string.ap_set_not_find_wifi);
				} else {
					ToastUtil.show(JVApSetWifiActivity.this, R.string.ap_set_cmd_send_failed);
				}
			}

			break;

		// 搜索到设备之后弹窗提示设置成功！
		case 1012:

			// Success from the LAN search: close the dialog and countdown, tell the user (debug
			// mode names the path), and return to the main screen.
			cancelTimer();

			if (PlaySettings.getInstance().isDebugMode()) {
				ToastUtil
						.show(this,
								getResources().getString(R.string.ap_set_success)
										+ "-广播成功");
			} else {
				ToastUtil.show(this, R.string.ap_set_success);
			}

			ActivityManager.getInstance().popAllActivityExceptMain();

			break;

		// 查在线状态成功！
		case 1011:

			// Same ending as 1012, reached through the online-status query.
			cancelTimer();

			if (PlaySettings.getInstance().isDebugMode()) {
				ToastUtil.show(this, getResources().getString(
						R.string.ap_set_success)
						+ "-查在线成功");
			} else {
				ToastUtil.show(this, R.string.ap_set_success);
			}

			ActivityManager.getInstance().popAllActivityExceptMain();

			break;

		default:
			break;
		}
	}
	
	/**
	 * Stops searching with its dialog and countdown before dropping the device channel, then
	 * closes the screen.
	 */
	public void backMethod(){
		
		if (isSearching) {
			
			stopSearch(true);
		}
		
		if (needConnect && (connecting || connected)) {
			connecting = false;
			connected = false;
			FunctionUtil.disconnect(connectIndex);
		}

		finish();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		backMethod();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Sending only makes sense while the phone is joined to the device's network "IPC-T-" plus
		// devNumber; otherwise the user is sent back to the main screen.
		if (id == R.id.start_config) {
			String currentApWifi = WifiUtil.getCurrentWifiSSID(this);
			String shouldConnectApWifi = "IPC-T-" + devNumber;
			Log.i(TAG, "currentApWifi=" + currentApWifi
					+ ";shouldConnectApWifi=" + shouldConnectApWifi);
			if (currentApWifi.equalsIgnoreCase(shouldConnectApWifi)) {

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(
							mEditTextSSID.getWindowToken(), 0);
				}

				// An edited name no longer matches the cached one whose frequency was looked up,
				// so 2400 is assumed.
				if (!cacheCurrentWifi.equalsIgnoreCase(mEditTextSSID.getText()
						.toString())) {
					currentFrequency = 2400;
				}

				if (mEditTextSSID.getText().toString().equalsIgnoreCase("")) {
					ToastUtil.show(this, R.string.ap_set_default_wifi_hint);
				} else {

					// Networks at 5000 MHz or above are refused with a tip instead of being sent.
					if (currentFrequency >= 5000) {
						ToastUtil.show(this, R.string.wave_config_second_tips2);
					} else {
						/* 设置wifi */
						int dwCmdReq = 0;
						configWifiName = mEditTextSSID.getText().toString();
						String wifiPwd = mEditTextWifiPwd.getText().toString();
						String user = "admin";
						String pwd = "";

						// Sent with request code 0 and account "admin" with an empty password; the
						// reply comes back as message 3910.
						NetConfigUtil.octApSetWifi(dwCmdReq, configWifiName,
								wifiPwd, user, pwd);
					}

				}
			} else {
				ToastUtil.show(this, R.string.ap_failed_please_reconnect);
				ActivityManager.getInstance().popAllActivityExceptMain();

			}
		} else if (id == R.id.wifi_list_btn) {
			showPopWindow();
		} else if (id == R.id.right_btn) {
			backMethod();
		} else if (id == R.id.left_btn) {
			backMethod();
		}
	}

	/**
	 * The lookup runs on its own thread and writes currentFrequency when done; a tap on start
	 * before then still sees 2400.
	 */
	public void getWiFiFrequency(final String finalCurrentSSID) {
		new Thread() {
			@Override
			public void run() {
				currentFrequency = mWifiConfigManager
						.getWifiGByWifiName(finalCurrentSSID);
			}
		}.start();
	}

	/**
	 * Records are kept in one preference string, each ending in ";". contains is a substring test:
	 * with "A;" stored, saving "A" changes nothing and saving "B" gives "A;B;". A record found
	 * inside a longer one also counts as present.
	 */
	private void saveApDevToLocal(String saveString) {
		// 保存到sharedpreferense
		// 格式为：三个！分割，以分号分割设备！ APOneKeySetDev
		// 如果已经存在，就忽略，只保存一份

		String total = null;
		total = MySharedPreference.getString("ApOneKeySetDevList");
		if (null != total
				&& !"".equalsIgnoreCase(MySharedPreference
						.getString("ApOneKeySetDevList"))) {
			total = MySharedPreference.getString("ApOneKeySetDevList");
		} else {
			total = "";
		}

		if (!total.contains(saveString)) {
			total += saveString + ";";
		}

		MySharedPreference.putString("ApOneKeySetDevList", total);
		Log.i("JVApSetWifiActivity", "AP-Savetolocal-save-ApOneKeySetDevList="
				+ total);
	}

	/**
	 * Called from the Timer thread. If the device's own access point is still broadcasting, the
	 * device has not joined the new network, so searching stops and the failure screen opens on
	 * the UI thread.
	 */
	private void checkApInWifiList() {
		ArrayList<ScanResult> list = mWifiConfigManager.startScanIPC();
		String shouldConnectApWifi = "IPC-T-" + devNumber;
		boolean isIn = false;
		if (list != null && list.size()>0) {
			int size = list.size();
			for (int i = 0; i < size; i++) {
				ScanResult scanResult = list.get(i);
				Log.i(TAG, "apWifi="+shouldConnectApWifi+";scanResult.SSID=" + scanResult.SSID+";isIn="+isIn);
				if (scanResult.SSID.equalsIgnoreCase(shouldConnectApWifi)) {
					isIn = true;
					break;
				}
			}
		}
		Log.i(TAG, "apWifi=;search:hasSearchedSeconds="+hasSearchedSeconds+"；isIn="+isIn);
		
		// 设备的AP热点仍然存在，说明配置失败
		if (isIn) {
			
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					stopSearch(true);
					Log.i(TAG, "JVApSetFailedActivity-P2");
					Intent setWiFiIntent = new Intent();
					setWiFiIntent.setClass(JVApSetWifiActivity.this,
							JVApSetFailedActivity.class);
					setWiFiIntent.putExtra("devNumber", devNumber);
					startActivity(setWiFiIntent);
					finish();
				}
			});
		}
	}
	
	/**
	 * Drives the dialog's remaining-time text and the 60 s threshold, and reaching zero counts as
	 * a failed setup.
	 */
	private class MyCountDownTimer extends CountDownTimer {

		public MyCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			
			stopSearch(true);
			Log.i(TAG, "JVApSetFailedActivity-P1");
			 Intent setWiFiIntent = new Intent();
			 setWiFiIntent.setClass(JVApSetWifiActivity.this,
			 JVApSetFailedActivity.class);
			 setWiFiIntent.putExtra("devNumber", devNumber);
			 startActivity(setWiFiIntent);
			 finish();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Elapsed whole seconds: with 59500 ms left this is 120 - 59 = 61, and the dialog
			// shows 59.
			hasSearchedSeconds = (int) (MAX_TIMEOUT_SIZE/1000 - millisUntilFinished/1000);
			showProgressDialog(getResources().getString(R.string.search_time_s,
					millisUntilFinished / 1000));
			
			
			Log.i(TAG, "hasSearchedSeconds="+ hasSearchedSeconds+";millisUntilFinished="+millisUntilFinished/1000);
		}

	}

}

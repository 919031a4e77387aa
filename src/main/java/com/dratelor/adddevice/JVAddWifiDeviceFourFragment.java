/*
 * Runs a timed local-network broadcast search for devices, shows a live count and list, and can
 * add one matching device to the user's account over HTTPS. Callbacks arrive through onNotify and
 * are re-posted to mHandler. onHandler then sends result code 4086 to one of two result handlers,
 * chosen by whether the activity's devNum passes RegularUtil.isOctDev, and handles FINISH_SEARCH
 * by stopping the search and closing the activity. startSearch and stopSearch share the
 * isSearching flag, the broadcast list and one reusable countdown timer. Broadcasts that arrive
 * while isSearching is false are ignored.
 */
package com.dratelor.adddevice;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseFragment;
import com.dratelor.base.ui.RootActivity;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.bean.ComponentEvent;
import com.dratelor.bean.Device;
import com.dratelor.bean.DeviceEvent;
import com.dratelor.commons.AudioUtil;
import com.dratelor.commons.CommonUtil;
import com.dratelor.commons.DeviceUtil;
import com.dratelor.commons.RegularUtil;
import com.dratelor.commons.StringFormatUtil;
import com.dratelor.encode.FunctionUtil;
import com.dratelor.encode.encodebean.BroadBean;
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.https.HttpsErrorUtil;
import com.dratelor.person.consts.OEMConsts;
import com.dratelor.person.view.SearchDevicesView;
import com.dratelor.play.tools.PlaySettings;
import com.dratelor.view.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class JVAddWifiDeviceFourFragment extends BaseFragment {

    private final String TAG = JVAddWifiDeviceFourFragment.class.getSimpleName();
    /**
     * Two minutes in milliseconds (120,000). It is the timer length, and divided by 1000 it gives
     * the 120 seconds shown before the first tick.
     */
    private final int MAX_TIMEOUT_SIZE = 2 * 60 * 1000;
    /**
     * Message code that onHandler treats as "stop searching and finish the activity". It is always
     * sent with a one-second delay.
     */
    private final static int FINISH_SEARCH = 1;
    /**
     * Holds the guid of the most recent broadcast whose private info carried a positive
     * timer_count.
     */
    private String mSpecialGuid;
    /**
     * True from startSearch until stopSearch or onDestroyView. Both result handlers return at once
     * while it is false, so late broadcasts are dropped.
     */
    private boolean isSearching;
    private MyCountDownTimer mCountDownTimer;
    //广播局域网列表
    private List<Device> mBroadcastDeviceList;
    @BindView(R.id.in_search)
    View mSearchPage;
    @BindView(R.id.in_result)
    View mSearchResultPage;
    @BindView(R.id.tv_tip_1)
    TextView mTip1;
    @BindView(R.id.tv_tip_2)
    TextView mTip2;
    @BindView(R.id.tv_time)
    TextView mTime;
    @BindView(R.id.search_view)
    SearchDevicesView mSearchAnimation;
    @BindView(R.id.tv_result_tip_1)
    TextView mResultTip1;
    @BindView(R.id.tv_result_tip_2)
    View mResultTip2;
    @BindView(R.id.tv_result_time)
    TextView mResultTime;
    @BindView(R.id.rv_result)
    RecyclerView mResultRV;
    /**
     * Set in onAttach. devNum, audio paths, dialogs and UI-thread posting are all read through it.
     */
    private JVAddWifiDeviceActivity mActivity;
    private WaveSearchListAdapter mSearchListAdapter;

    public static JVAddWifiDeviceFourFragment newInstance() {
        return new JVAddWifiDeviceFourFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once here so that every startSearch, including a retry from the animation,
        // restarts the same timer, and stopSearch and onDestroyView can cancel it.
        mCountDownTimer = new MyCountDownTimer(MAX_TIMEOUT_SIZE, 1000);
        mBroadcastDeviceList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_add_wifi_device_four, container, false);
        ButterKnife.bind(this, mainView);
        initUi();
        return mainView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to any other activity.
        mActivity = (JVAddWifiDeviceActivity) context;
    }

    /**
     * Clears the flag so later broadcasts are ignored, and cancels the timer so onTick stops
     * writing to views that are being torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (isSearching) {
                isSearching = false;
            }

            mCountDownTimer.cancel();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches from the search page to the result page and posts ComponentEvent(2) on the default
     * EventBus. switchLayout performs the reverse.
     */
    @OnClick(R.id.btn_next)
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                mSearchPage.setVisibility(View.GONE);
                mSearchResultPage.setVisibility(View.VISIBLE);
                ComponentEvent event = new ComponentEvent(2);
                EventBus.getDefault().post(event);
                break;

            default:
                break;
        }
    }

    /**
     * Only swaps the two pages back. It does not restart or stop the search.
     */
    public void switchLayout() {
        mSearchPage.setVisibility(View.VISIBLE);
        mSearchResultPage.setVisibility(View.GONE);
    }

    /**
     * Must run after ButterKnife.bind in onCreateView because it uses the bound views. It wires
     * retry to startSearch, builds the result list and starts the first search.
     */
    private void initUi() {
        mSearchPage.setVisibility(View.VISIBLE);
        mSearchAnimation.setWillNotDraw(false);
        mSearchAnimation.setListener(new SearchDevicesView.OnSearchListener() {
            @Override
            public void onRetry() {
                startSearch();
            }
        });
        mTime.setText(getResources().getString(R.string.search_time_s, MAX_TIMEOUT_SIZE));
        // Shows the full 120 seconds on the result page until the timer's first tick replaces it.
        updateSearchTime(MAX_TIMEOUT_SIZE / 1000);

        mResultRV.setHasFixedSize(false);
        mResultRV.setLayoutManager(new LinearLayoutManager(mActivity));
        // Adds a transparent 20-unit divider between vertical rows.
        mResultRV.addItemDecoration(new RecyclerViewDivider(mActivity, LinearLayoutManager.VERTICAL, 20, getResources().getColor(R.color.transparent)));
        mSearchListAdapter = new WaveSearchListAdapter(mActivity);
        mResultRV.setAdapter(mSearchListAdapter);
        startSearch();
    }

    /**
     * Resets the texts on both pages and the count to 0, plays audio asset 3, empties the list and
     * then starts the timer. Because it is reused on retry, clearing the list makes each retry
     * count from zero and dedupe afresh.
     */
    private void startSearch() {
        //loading页
        mTip1.setText(R.string.wave_config_last_tips1);
        mResultTip1.setText(R.string.wave_config_search_tips1);
        mResultTip2.setVisibility(View.VISIBLE);
        mTime.setVisibility(View.VISIBLE);
        mTime.setText("120s");
        updateDeviceCount(0);

        //搜索
        AudioUtil.getInstance().playSoundOfAsset(mActivity.getAudioFilePath(3));
        isSearching = true;
        mBroadcastDeviceList.clear();

        // Search mode 3 is used for devNum values matching isOctDev and mode 0 otherwise. This
        // matches the handler choice in onHandler and the mode each handler re-issues.
        if (RegularUtil.isOctDev(mActivity.devNum)) {
            FunctionUtil.lanSearchDevice(3);
        } else {
            FunctionUtil.lanSearchDevice(0);
        }

        mCountDownTimer.start();
    }

    /**
     * Reached from the timer finishing, from a special device being found, from failed add
     * requests and from FINISH_SEARCH. The final count shown is the current list size.
     */
    private void stopSearch() {
        //loading页
        mTime.setVisibility(View.GONE);
        mTip1.setText(R.string.wave_config_last_tips1_1);
        mTip2.setText(R.string.wave_config_last_tips2_1);

        //结果页
        String s1 = getResources().getString(R.string.wave_config_search_tips1_1, mBroadcastDeviceList.size());
        mResultTip1.setText(s1);
        mResultTip2.setVisibility(View.GONE);

        isSearching = false;
        mCountDownTimer.cancel();
        mSearchAnimation.setSearching(false);
        AudioUtil.getInstance().stop();
    }

    /**
     * 更新loading页面显示的搜索结果的个数
     */
    private void updateDeviceCount(int resultCount) {
        //loading页
        String s2 = getResources().getString(R.string.wave_config_last_tips2).replace("X", String.valueOf(resultCount));
        // s2 has its "X" placeholder replaced by the count. StringFormatUtil then colours that
        // number red; for example, with 3 results the "3" is highlighted.
        StringFormatUtil formatUtil = new StringFormatUtil(mActivity, s2, String.valueOf(resultCount), R.color.red).fillColor();
        mTip2.setText(formatUtil.getResult());
    }

    /**
     * 更新结果页上的时间显示
     */
    private void updateSearchTime(int seconds) {
        String tip = getResources().getString(R.string.wave_config_search_tips2);
        String s1 = getResources().getString(R.string.search_time, seconds);
        // The "X" in the tip is replaced by the formatted seconds, and the next line colours that
        // part red. For example, 65 seconds left becomes the search_time text for 65.
        String s = tip.replace("X", s1);
        StringFormatUtil stringFormatUtil = new StringFormatUtil(mActivity, s, s1, R.color.red).fillColor();
        mResultTime.setText(stringFormatUtil.getResult());
    }

    /**
     * For non-isOctDev searches. When arg1 is 1, it asks for mode 0 again, so broadcasts keep
     * being requested while searching. When arg1 is 0, obj is a BroadBean that must pass these
     * filters in order: guid prefix, guid format, no duplicate in the list, a non-empty IP with a
     * non-zero port, and netMod 1.
     */
    private void handleSearchResult1(int arg1, Object obj) {
        if (!isSearching) {
            MyLog.e(TAG, "stop search, return.");
            return;
        }
        if (arg1 == 1) {
            FunctionUtil.lanSearchDevice(0);
        } else if (arg1 == 0) {
            BroadBean broadBean = (BroadBean) obj;
            String guid = broadBean.getYstNum();

            // Guids starting with "C" or "H" are dropped first. getYstNum must not be null here,
            // or startsWith throws.
            if (guid.startsWith("C") || guid.startsWith("H")) {
                MyLog.e(TAG, "no equals 0 or cat device, return.");
                return;
            }

            if (!RegularUtil.checkYSTNum(guid)) {
                MyLog.e(TAG, "guid illegal, return.");
                return;
            }

            if (DeviceUtil.isExist(guid, mBroadcastDeviceList)) {
                MyLog.e(TAG, "has exist in broadcast list, return.");
                return;
            }

            String devIp = broadBean.getDevIp();
            int devPort = broadBean.getDevPort();

            if (TextUtils.isEmpty(devIp) || devPort == 0) {
                MyLog.e(TAG, "ip is empty or port equals 0, return.");
                return;
            }

            // Only broadcasts whose getNetMod returns 1 go further.
            if (1 != broadBean.getNetMod()) {
                MyLog.e(TAG, "netmod not equals 0, return.");
                return;
            }

            // A saved device with link_mode 0 gets its IP and port refreshed in place, even if
            // this broadcast is rejected further down.
            Device existDevice = DeviceUtil.getDeviceByFullNo(guid);
            if (existDevice != null && existDevice.getLink_mode() == 0) {
                existDevice.setIp(devIp);
                existDevice.setPort(devPort);
            }

            //是否是特殊设备
            boolean isSpecialDevice = false;
            String privateInfo = broadBean.getPrivateInfo();
            if (!TextUtils.isEmpty(privateInfo)) {
                HashMap<String, String> specialMsgResult = CommonUtil.filterSpecialMsg(privateInfo);
                if (specialMsgResult != null && specialMsgResult.containsKey("timer_count")) {
                    // A timer_count value that is not an integer makes parseInt throw
                    // NumberFormatException, which is not caught here.
                    int timer_count = Integer.parseInt(specialMsgResult.get("timer_count"));

                    if (timer_count > 0) {
                        MyLog.v(TAG, "has searched private device.");
                        isSpecialDevice = true;

                        // Finding one special device ends the search. stopSearch is posted to the
                        // UI thread rather than called directly.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stopSearch();
                            }
                        });

                        mSpecialGuid = guid;
                    }
                }
            }

            // Unless OEM_NAME is "NVSIP", an ordinary device that is already saved is not listed
            // again. Special devices always continue.
            if (!OEMConsts.OEM_NAME.equals("NVSIP") && !isSpecialDevice && existDevice != null) {
                MyLog.e(TAG, "is not private device and has exist in device list, return.");
                return;
            }

            final Device device = new Device();
            device.setGuid(guid);
            // Credentials come from OEM settings: empty strings when BOOLEAN_DEVICE_ADD_DEFALUT is
            // true, otherwise the OEM user and password.
            if (OEMConsts.BOOLEAN_DEVICE_ADD_DEFALUT) {
                device.setUser("");
                device.setPwd("");
            } else {
                device.setUser(OEMConsts.OEM_DEVICE_ADD_USER);
                device.setPwd(OEMConsts.OEM_DEVICE_ADD_PWD);
            }
            device.setNick_name(guid);

            // Ordinary devices take the broadcast channel count, with 4 used when it is 0 or below
            // (0 gives 4, 8 gives 8). Special devices are forced to 1 channel and marked as
            // condition-code devices.
            int channelNum = 4;
            if (!isSpecialDevice) {
                channelNum = broadBean.getChannelNum() <= 0 ? 4 : broadBean.getChannelNum();
                device.setConditionCodeDevice(false);
            } else {
                device.setConditionCodeDevice(true);
                channelNum = 1;
            }
            device.setChsum(channelNum);

            device.setIp(devIp);
            device.setPort(devPort);
            device.setOnline(true);
            MyLog.e("deviceOnLineBug", "JVAddWifiDeviceFourFragment:device=" + device.getFullNo() + ";online=" + device.isOnline());
            // Added before the UI runnables run, so the count, the adapter and later duplicate
            // checks all see it.
            mBroadcastDeviceList.add(device);

            // A special device goes straight to the add flow. Ordinary ones only refresh the count
            // and the list.
            if (isSpecialDevice) {
                MyLog.v(TAG, "private device:" + guid);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        doPrivateDevice(device);
                    }
                });
            } else {
                MyLog.v(TAG, "not private device:" + guid);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateDeviceCount(mBroadcastDeviceList.size());
                        mSearchListAdapter.setDeviceList(mBroadcastDeviceList);
                    }
                });
            }
        }
    }

    /**
     * For isOctDev searches. When arg1 is 1, it re-issues mode 3. Only a broadcast whose guid
     * equals devNum, ignoring case, is used, and it skips the prefix, netMod and private-info
     * checks. The device gets user "admin", an empty password and 1 channel, and it always goes
     * through doPrivateDevice.
     */
    private void handleSearchResult2(int arg1, Object obj) {
        if (!isSearching) {
            MyLog.e(TAG, "stop search, return.");
            return;
        }
        if (arg1 == 1) {
            FunctionUtil.lanSearchDevice(3);
        } else if (arg1 == 0) {
            BroadBean broadBean = (BroadBean) obj;
            String guid = broadBean.getYstNum();
            if (guid.equalsIgnoreCase(mActivity.devNum)) {
                if (DeviceUtil.isExist(guid, mBroadcastDeviceList)) {
                    MyLog.e(TAG, "has exist in broadcast list, return.");
                    return;
                }
                String devIp = broadBean.getDevIp();
                int devPort = broadBean.getDevPort();

                if (TextUtils.isEmpty(devIp) || devPort == 0) {
                    MyLog.e(TAG, "ip is empty or port equals 0, return.");
                    return;
                }

                Device existDevice = DeviceUtil.getDeviceByFullNo(guid);
                if (existDevice != null && existDevice.getLink_mode() == 0) {
                    existDevice.setIp(devIp);
                    existDevice.setPort(devPort);
                }

                final Device device = new Device();
                device.setGuid(guid);
                device.setUser("admin");
                device.setPwd("");
                device.setNick_name(guid);
                device.setChsum(1);

                device.setIp(devIp);
                device.setPort(devPort);
                device.setOnline(true);
                MyLog.e("deviceOnLineBug", "JVAddWifiDeviceFourFragment:device=" + device.getFullNo() + ";online=" + device.isOnline());
                mBroadcastDeviceList.add(device);

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        doPrivateDevice(device);
                        // When the device is already saved, doPrivateDevice has only shown the
                        // conflict toast, so the search is stopped and the activity closed one
                        // second later.
                        if (DeviceUtil.isExist(device.getGuid())) {
                            mHandler.sendEmptyMessageDelayed(FINISH_SEARCH, 1000);
                        }
                    }
                });
            }
        }
    }

    /**
     * 特殊设备单独处理
     */
    private void doPrivateDevice(final Device device) {
        // Checks the saved device list by guid. A match gives a conflict toast and no request.
        if (DeviceUtil.isExist(device.getGuid())) {
            ToastUtil.show(mActivity, R.string.add_dev_conflict);
        } else {
            addSpecialDevice(device);
        }
    }

    /**
     * Checks again by full number, then shows a non-cancelable dialog and sends addDevice with the
     * stored user_token. On success, the search is neither stopped nor finished here. Code -10
     * stops the search and opens the login dialog. Any other code, or a network error, stops the
     * search, shows a toast and schedules FINISH_SEARCH.
     */
    private void addSpecialDevice(final Device device) {
        if (DeviceUtil.getDeviceByFullNo(device.getFullNo()) != null) {
            //去除copy收到广播添加己添加的设备
            ToastUtil.show(mActivity, R.string.add_dev_conflict);
            return;
        }
        mActivity.createDialog(R.string.dialog_add, false);
        HttpsApiImpl.getInstance().addDevice(MySharedPreference.getString("user_token"), device.getGuid(),
                device.getUser(), device.getPwd(), device.getChsum(),
                device.getNick_name(), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        Log.i("LOOOG_DEVICE", "addDevice-result jsonObject:" + jsonObject);
                        mActivity.dismissDialog();
                        // optInt returns 0 when "sdkec" is missing, so such a response takes the
                        // success branch.
                        int errorCode = jsonObject.optInt("sdkec");

                        if (errorCode == 0) {
                            // On success the device is saved locally, then DeviceEvent(0) and
                            // ComponentEvent(1) named "5" carrying the guid are posted for other
                            // listeners.
                            DeviceUtil.addDevice(TAG, device);
                            ToastUtil.show(mActivity, R.string.add_dev_success);

                            DeviceEvent deviceEvent = new DeviceEvent(0);
                            deviceEvent.setDeviceNo(device.getGuid());
                            EventBus.getDefault().post(deviceEvent);

                            ComponentEvent componentEvent = new ComponentEvent(1);
                            componentEvent.setName("5");
                            componentEvent.setAttachment(device.getGuid());
                            EventBus.getDefault().post(componentEvent);

                        } else if (errorCode == -10) {
                            stopSearch();
                            ActivityManager instance = ActivityManager.getInstance();
                            // Assumes the current activity is a RootActivity; otherwise the cast
                            // throws.
                            RootActivity currentActivity = (RootActivity) instance.currentActivity();
                            currentActivity.createLoginDialog();
                        } else {
                            stopSearch();
                            ToastUtil.show(mActivity, HttpsErrorUtil.getInstance().getErrorValue(errorCode));
                            mHandler.sendEmptyMessageDelayed(FINISH_SEARCH, 1000);
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.i("LOOOG_DEVICE", "addDevice-error:");
                        mActivity.dismissDialog();
                        stopSearch();
                        ToastUtil.show(mActivity, getResources().getString(R.string.request_error));
                        mHandler.sendEmptyMessageDelayed(FINISH_SEARCH, 1000);
                    }
                });
    }

    @Override
    public void onNotify(int what, int arg1, int arg2, Object obj) {
        // Posts the callback to mHandler so that onHandler processes results one at a time, in
        // arrival order.
        mHandler.sendMessage(mHandler.obtainMessage(what,
                arg1, arg2, obj));
    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        switch (what) {
            case FINISH_SEARCH: {
                stopSearch();
                mActivity.finish();
            }
            break;
            // 局域网广播搜索结果
            case 4086: {
                // Uses the same isOctDev test as startSearch, so each result reaches the handler
                // for the mode that was started.
                if (RegularUtil.isOctDev(mActivity.devNum)) {
                    handleSearchResult2(arg1, obj);
                } else {
                    handleSearchResult1(arg1, obj);
                }
            }
            break;

            default:
                break;
        }
    }

    /**
     * Counts down from two minutes in one-second steps. If nothing stops the search earlier,
     * onFinish ends it when the two minutes run out.
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds are taken by integer division; for example, 65,400 ms left shows 65 on
            // both pages.
            mTime.setText(getResources().getString(R.string.search_time_s, millisUntilFinished / 1000));
            updateSearchTime((int) (millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            stopSearch();

            // In debug mode it also toasts the activity's configStyle.
            if (PlaySettings.getInstance().isDebugMode()) {
                ToastUtil.show(mActivity, "configStyle=" + mActivity.configStyle);
            }
        }
    }
}

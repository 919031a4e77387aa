/*
 * Runs a five-step Wi-Fi add-device flow, where each step is a fragment swapped into one container
 * and pushed on the back stack. Steps advance through EventBus ComponentEvent messages handled on
 * the main thread: tag 1 opens a step page and tag 2 records an inner layout switch of step four.
 * doBack relies on the back stack count, with one entry per step, to pop pages and restore titles.
 * The AudioUtil singleton is set up in initSettings, started in onResume, paused in saveSettings
 * and released in freeMe, and getAudioFilePath picks the per-language prompt for a step.
 */
package com.dratelor.adddevice;

import android.Manifest;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.BaseFragment;
import com.dratelor.base.utils.CommonPermissionUtils;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.bean.ComponentEvent;
import com.dratelor.commons.AudioUtil;
import com.dratelor.commons.ConfigUtil;
import com.dratelor.commons.RegularUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class JVAddWifiDeviceActivity extends BaseActivity {

    private static final String TAG = "JVAddWifiDeviceActivity";
    private TopBarLayout mTopBarView;
    private BaseFragment mFragmentOne;
    /**
     * Cleared when the success step opens, after which onBackPressed ignores the back key.
     */
    private boolean isEnableBack = true;// 返回键是否可用
    /**
     * Kept so doBack can call switchLayout to undo step four's inner layout switch.
     */
    private JVAddWifiDeviceFourFragment mFourFragment;// 第四步各类提示父容器

    /**
     * Indexed by page number minus one, so page "3" shows entry 2, and doBack indexes it with back
     * stack count minus two.
     */
    private int[] mTitles = new int[]{
            R.string.add_dev_first_step,
            R.string.add_dev_second_step,
            R.string.add_dev_third_step,
            R.string.add_dev_fourth_step,
            R.string.wave_config_success, // 成功
    };

    private String waveDir = "waveconfig" + File.separator; // 音频文件路径
    /**
     * Each sound array is indexed by step index 0 to 4 in the same order, so every language list
     * needs five entries.
     */
    private String[] stepSoundZH = {"voice_device_reset_step1.mp3", // 第一步：设备配置
            "voice_device_inputpwd_step2.mp3", // 第二步：填写wifi密码
            "voice_device_wave_step3.mp3", // 第三步：播放声波
            "searching.mp3", // 第四步：设备搜索中
            "search_end.mp3"}; // 第五步：设备搜索结束
    private String[] stepSoundEN = {"voice_info_en.mp3", // 第一步：设备配置
            "voice_next_en.mp3", // 第二步：填写wifi密码
            "voice_send_en.mp3", // 第三步：播放声波
            "searching.mp3", // 第四步：设备搜索中
            "search_end.mp3"}; // 第五步：设备搜索结束
	private String[] stepSoundDE = {"voice_device_reset_step1_de.wav", // 第一步：设备配置
			"voice_device_inputpwd_step2_de.wav", // 第二步：填写wifi密码
			"voice_device_wave_step3_de.wav", // 第三步：播放声波
			"searching.mp3", // 第四步：设备搜索中
			"search_end.mp3"}; // 第五步：设备搜索结束

    private static final int RC_PERM = 1234;
    /**
     * initSettings replaces this default with the intent extra, which is null when the extra is
     * absent.
     */
    public String devNum = "";
    /**
     * Stays -1 when no extra is given; devConfigListener can later fill it from cfg_style.
     */
    public int configStyle;
    /**
     * Set by a tag 2 event and cleared by the next doBack, which undoes the switch instead of
     * leaving the page.
     */
    private boolean isFourFragmentSelfSwitch;// 是否少连点击第四步中"点击手机会自动跳转..."

    @Override
    protected void initSettings() {
        devNum = getIntent().getStringExtra("devNum");
        configStyle = getIntent().getIntExtra("configStyle", -1);
        // 注册EventBus
        EventBus.getDefault().register(this);
        AudioUtil.getInstance().init(this.getApplicationContext());
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_add_wifi_device);

        mTopBarView = getTopBarView();

        mTopBarView.setTopBar(R.drawable.selector_back_icon, -1,
                R.string.add_dev_first_step, this);

        // The first step is shown before permissions are checked, so the page appears even while
        // the request dialog is up.
        setDefaultFragment();
        checkPermission();
        // Only for devices RegularUtil.isOctDev accepts that came without a configStyle extra.
        if (RegularUtil.isOctDev(devNum) && configStyle < 0) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("device_id_list", new String[]{devNum});
        }

    }

    /**
     * EasyPermissions calls this again once the RC_PERM request is granted, so the check runs and
     * logs a second time.
     */
    @AfterPermissionGranted(RC_PERM)
    public void checkPermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
        boolean hasPermission = EasyPermissions.hasPermissions(this, perms);
        MyLog.e(TAG, "hasPermission=" + hasPermission);
        if (!hasPermission) {
            // The rationale text names the permission group instead of raw permission strings.
            String permissionGroupName = CommonPermissionUtils.getInstance().getNameByPermissionArray(this, perms);
            EasyPermissions.requestPermissions(this, getString(R.string.permission_request, permissionGroupName), RC_PERM, perms);
        }
    }

    @Override
    public void onPermissionsSingleDenied(String permission, List<String> perms) {
        ToastUtil.show(this, getString(R.string.permission_denied), Toast.LENGTH_SHORT);

    }

    @Override
    public void onWorksWhenPermissionsDenied(String permission, List<String> perms) {
        super.onWorksWhenPermissionsDenied(permission, perms);
        ToastUtil.show(this, getString(R.string.permission_denied_forever, permission), Toast.LENGTH_SHORT);
    }

    @Override
    protected void saveSettings() {
        // Failures while pausing are printed and swallowed so saving settings goes on.
        try {
            AudioUtil.getInstance().pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {}

    @Override
    public void onNotify(int what, int arg1, int arg2, Object obj) {}

    @Override
    protected void freeMe() {
        // All release steps share one try, so an exception skips the steps after it.
        try {
            // 解注册EventBus
            EventBus.getDefault().unregister(this);
            AudioUtil.getInstance().stop();
            AudioUtil.getInstance().resetVolume();
            AudioUtil.getInstance().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn:
                doBack();
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Playback restarts each time the activity returns to the foreground.
            AudioUtil.getInstance().start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (isEnableBack) {
            doBack();
        }
    }

    private void doBack() {
        // A step four inner switch is undone first, restoring the close icon that step four shows.
        if (isFourFragmentSelfSwitch) {
            this.isFourFragmentSelfSwitch = false;
            this.mFourFragment.switchLayout();
            mTopBarView.setLeftButtonRes(R.drawable.selector_close_icon);
        } else {
            FragmentManager fm = getSupportFragmentManager();
            int count = fm.getBackStackEntryCount();
            // Four entries means step four is showing, so the screen closes rather than going back
            // to step three.
            if (count == 4) {
                finish();
            } else if (count > 1) {
                // For example, count 3 on step three pops to step two and sets mTitles[1], the
                // second step's title.
                fm.popBackStack();

                mTopBarView.setTitle(mTitles[count - 2]);
            } else {
                // A count of one means only the first step is on the stack.
                finish();
            }
        }

    }

    /**
     * 设置初始fragment
     */
    private void setDefaultFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        mFragmentOne = JVAddWifiDeviceOneFragment.newInstance("", "");
        // Added to the back stack so the first step is counted as entry one, which doBack's
        // arithmetic depends on.
        transaction.replace(R.id.container, mFragmentOne);
        // 添加到back stack
        transaction.addToBackStack(null);
        // commitAllowingStateLoss still commits after state is saved, though the change may not
        // survive a restore.
        transaction.commitAllowingStateLoss();
    }

    String getAudioFilePath(int index) {
        int language = ConfigUtil.getLanguage();
        // Codes 1 and 3 both use the Chinese list, 4 the German one, and any other the English
        // one. For example, language 4 and index 2 give
        // "waveconfig/voice_device_wave_step3_de.wav". An index outside 0 to 4 throws.
        if(1 == language) {
            return waveDir + this.stepSoundZH[index];
        } else if(3 == language) {
            return waveDir + this.stepSoundZH[index];
		} else if (4 == language) {
			return waveDir + this.stepSoundDE[index];
        } else {
            return waveDir + this.stepSoundEN[index];
        }
    }

    /**
     * EventBus通知
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(ComponentEvent event) {
        BaseFragment newFragment = null;
        switch (event.getEventTag()) {
            case 1:// 切换当前页签
                // The name must be a number from 1 to 5; otherwise parseInt or the mTitles lookup
                // throws.
                int pageIndex = Integer.parseInt(event.getName());
                mTopBarView.setTitle(mTitles[pageIndex - 1]);

                int stepIndex = -1;
                // Step index is page number minus one. Page "1" gives index 0, which creates no
                // fragment and only sets the title.
                switch (event.getName()) {
                    case "1":
                        stepIndex = 0;
                        break;

                    case "2":
                        stepIndex = 1;
                        break;

                    case "3":
                        stepIndex = 2;
                        break;

                    case "4":
                        stepIndex = 3;
                        break;

                    case "5":
                        stepIndex = 4;
                        break;
                }

                switch (stepIndex) {
                    case 1:
                        newFragment = JVAddWifiDeviceTwoFragment.newInstance();
                        break;

                    case 2:
                        // The attachment must be a JSON object holding the "ssid" and "pwd" typed
                        // on step two.
                        com.alibaba.fastjson.JSONObject jsonObj = JSON.parseObject(event.getAttachment());
                        String ssid = jsonObj.getString("ssid");
                        String pwd = jsonObj.getString("pwd");
                        newFragment = JVAddWifiDeviceThreeFragment.newInstance(ssid, pwd);
                        break;

                    case 3:
                        this.mTopBarView.setLeftButtonRes(R.drawable.selector_close_icon);
                        // A new step four fragment is kept in mFourFragment each time this page
                        // opens.
                        this.mFourFragment = JVAddWifiDeviceFourFragment.newInstance();

                        newFragment = mFourFragment;
                        break;

                    case 4:
                        this.mTopBarView.setLeftButtonRes(-1);
                        // Once the success page is up, the back key no longer leaves it.
                        isEnableBack = false;

                        newFragment = JVAddWifiDeviceSuccessFragment
                                .newInstance(event.getAttachment());
                        break;

                    default:
                        break;

                }

                break;

            case 2:// 第四步内部切换布局
                // No fragment is created for this tag, so no transaction follows; only the flag
                // and back icon change.
                isFourFragmentSelfSwitch = true;
                this.mTopBarView.setLeftButtonRes(R.drawable.selector_back_icon);
                break;
        }

        // Only page events for steps two to five reach this, each adding one back stack entry.
        if (null != newFragment) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();

            transaction.replace(R.id.container, newFragment);
            transaction.addToBackStack(null);// 添加到back stack
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 监听音量事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:// 音量加
                AudioUtil.getInstance().changeVolume(true);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:// 音量减
                AudioUtil.getInstance().changeVolume(false);
                break;

        }
        // The key is still passed to the superclass, so default volume handling is not consumed
        // here.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reads a response whose "devices" field is a string holding a JSON array, and copies
     * cfg_style from the entry whose device_id matches devNum, ignoring case. If several match,
     * the last one wins. A code other than 1000 shows a not-supported toast.
     */
    Response.Listener<JSONObject> devConfigListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                MyLog.e(TAG, "devConfigListener" + jsonObject.toString());
                int code = jsonObject.getInt("code");
                if (code == 1000) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray devices = new JSONArray(data.getString("devices"));
                    if (devices.length() > 0) {
                        int length = devices.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject device = devices.getJSONObject(i);
                            if (devNum.equalsIgnoreCase(device.getString("device_id"))) {
                                configStyle = device.getInt("cfg_style");
                            }
                        }
                    }
                } else {
                    ToastUtil.show(JVAddWifiDeviceActivity.this, R.string.not_support_this_add_way);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}

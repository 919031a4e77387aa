package com.dratelor.newplay.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import com.dratelor.base.view.TopBarLayout;
import com.dratelor.commons.RegularUtil;
import com.dratelor.newplay.R;
import com.dratelor.newplay.base.BaseActivity;
import com.dratelor.newplay.bean.Channel;
import com.dratelor.newplay.bean.Device;
import com.dratelor.newplay.bean.Glass;
import com.dratelor.newplay.event.MsgEvent;
import com.dratelor.newplay.glass.base.BaseGlass;
import com.dratelor.newplay.modularization.AppBridgeUtil;
import com.dratelor.newplay.player.BasePlayHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The multi-window live player. It plays a list of glasses (channels) in pages of 1, 4 or 9
 * windows ({@link PlayFragment}), with the function panel of the selected glass below
 * ({@link FunctionFragment}), a bar over a single window in portrait ({@link NavPortraitFragment})
 * and the top bar in landscape ({@link NavFragment}).
 * <p>
 * Started by the router (newplay/startPlay) with deviceIndex and channelIndex (index in the app's
 * device list and 0-based channel; isConnectAll plays every channel of the device), or for a
 * device typed in by hand with isLanFunction. The PTZ screens come back with presetAdd / trailAdd.
 * The native callbacks are handed to the panel, the portrait bar and the glass of the window
 * (arg1); the parts talk to each other with {@link MsgEvent}s.
 */
public class JVMultiPlayActivity extends BaseActivity {

    public boolean isApMode;
    /** Adding a preset / recording a trail for the PTZ settings. */
    public boolean presetAdd;
    public boolean trailAdd;
    public boolean trailRecording;
    public boolean isFinishingActivity;
    public int trailId;
    public int maxTrail;
    public int maxPreset;

    private List<Device> mDeviceList = new ArrayList<>();
    /** The glasses; the index is the glass number. Places without a device are "+" glasses. */
    private final ArrayList<Glass> mGlassList = new ArrayList<>();
    private int mSpanCount = 1;
    /** Span count to go back to from the one-window layout. */
    private int mLastMultiSpanCount = 4;
    private int mSelectedGlassNo;
    private int mCurrentPage;
    private boolean isLandBarShown = true;

    private PlayFragment mPlayFragment;
    private FunctionFragment mFunctionFragment;
    private NavFragment mNavFragment;
    private NavPortraitFragment mNavPortraitFragment;
    private View mPlayContainer;
    private View mFunctionContainer;
    private View mNavContainer;
    private View mNavPortraitContainer;
    private View mSpanGridView;
    private onPlayErrorListener mPlayErrorListener;

    /**
     * Told when the selected glass loses its connection (code 161).
     */
    public interface onPlayErrorListener {
        void OnJPlayErrorListener(int code, Boolean flag);
    }

    @Override
    protected void initSettings() {
        EventBus.getDefault().register(this);
        readIntent(getIntent());
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_multi_play);
        mPlayContainer = findViewById(R.id.flyt_play);
        mFunctionContainer = findViewById(R.id.flyt_functions);
        mNavContainer = findViewById(R.id.flyt_nav);
        mNavPortraitContainer = findViewById(R.id.flyt_nav_portrait);
        mSpanGridView = findViewById(R.id.lyt_span);
        findViewById(R.id.span_1).setOnClickListener(this);
        findViewById(R.id.span_4).setOnClickListener(this);
        findViewById(R.id.span_9).setOnClickListener(this);
        getTopBarView().setTopBar(R.drawable.selector_back_icon, -1, "", this);

        Bundle bundle = spanBundle();
        mPlayFragment = PlayFragment.newInstance();
        mFunctionFragment = FunctionFragment.newInstance(bundle);
        mNavFragment = NavFragment.newInstance(bundle);
        mNavPortraitFragment = NavPortraitFragment.newInstance(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flyt_play, mPlayFragment)
                .replace(R.id.flyt_functions, mFunctionFragment)
                .replace(R.id.flyt_nav, mNavFragment)
                .replace(R.id.flyt_nav_portrait, mNavPortraitFragment)
                .commit();
        layoutForOrientation();
        updateTitle();
    }

    @Override
    protected void saveSettings() {
    }

    @Override
    protected void freeMe() {
        EventBus.getDefault().unregister(this);
        disconnectAll();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.hasExtra("deviceIndex") || intent.hasExtra("isLanFunction")) {
            // Another device to play: the glasses are built anew.
            postTag(91);
            disconnectAll();
            mSpanCount = 1;
            readIntent(intent);
            refreshPages(mCurrentPage);
            mFunctionFragment.updateAfterSpan(spanBundle());
            mNavFragment.updateAfterSpan(spanBundle());
            return;
        }
        readPtzExtras(intent);
        BaseGlass cell = mPlayFragment.getGlassCell(mSelectedGlassNo);
        if (presetAdd && cell != null) {
            // Shows the "add preset here" tip on the window.
            cell.update(40, 0);
        } else if (!presetAdd && cell != null) {
            BasePlayHelper helper = getGlassByNo(mSelectedGlassNo).getPlayHelper();
            if (helper != null && helper.getConnectState() != 0) {
                cell.update(helper.getConnectState(), 0);
            }
        }
        // The panel is built again for the new editing state.
        postTag(9);
    }

    /** The video stops while the player is not in front; the page in front resumes it. */
    @Override
    protected void onPause() {
        super.onPause();
        for (Glass glass : mGlassList) {
            if (glass.getPlayHelper() != null) {
                glass.getPlayHelper().pause();
            }
        }
    }

    @Override
    public void finish() {
        isFinishingActivity = true;
        super.finish();
    }

    @Override
    public void onBackPressed() {
        if (isLandScape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn) {
            onBackPressed();
        } else if (id == R.id.span_1) {
            changeSpan(1, mSelectedGlassNo);
        } else if (id == R.id.span_4) {
            changeSpan(4, mSelectedGlassNo);
        } else if (id == R.id.span_9) {
            changeSpan(9, mSelectedGlassNo);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        layoutForOrientation();
        mPlayFragment.changeGlassSize(getGlassSize());
    }

    /**
     * Native callbacks arrive on any thread; they are handled on the main thread.
     */
    @Override
    public void onNotify(int what, int arg1, int arg2, Object obj) {
        handler.sendMessage(handler.obtainMessage(what, arg1, arg2, obj));
    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        if (mFunctionFragment != null) {
            mFunctionFragment.dispatchNativeCallback(what, arg1, arg2, obj);
        }
        if (mNavPortraitFragment != null) {
            mNavPortraitFragment.handleNativeCallback(what, arg1, arg2, obj);
        }
        // arg1 is the window, which is the glass number.
        BaseGlass cell = mPlayFragment == null ? null : mPlayFragment.getGlassCell(arg1);
        if (cell != null) {
            cell.handleNativeCallback(what, arg1, arg2, obj);
        }
        if (what == 161 && arg1 == mSelectedGlassNo && arg2 != 1 && mPlayErrorListener != null) {
            mPlayErrorListener.OnJPlayErrorListener(161, true);
        }
    }

    /**
     * Player events: 0 double tap (one window / several windows), 1 glass selected, 2 command for
     * the selected glass, 3 tap in landscape, 4 show the landscape bars, 5 leave, 7 tap on the one
     * portrait window.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void handleEventBus(MsgEvent msgEvent) {
        try {
            switch (msgEvent.getMsgTag()) {
                case 0: {
                    int glassNo = new JSONObject(msgEvent.getAttachment()).getInt("glassNo");
                    if (mSpanCount > 1) {
                        mLastMultiSpanCount = mSpanCount;
                        changeSpan(1, glassNo);
                    } else {
                        changeSpan(mLastMultiSpanCount, glassNo);
                    }
                    break;
                }
                case 1:
                    selectGlass(new JSONObject(msgEvent.getAttachment()).getInt("glassNo"));
                    break;
                case 2:
                    interactWithGlass(mSelectedGlassNo, msgEvent.getAttachment());
                    break;
                case 3:
                    showLandBars(!isLandBarShown);
                    break;
                case 4:
                    showLandBars(true);
                    break;
                case 5:
                    finish();
                    break;
                case 7:
                    if (mNavPortraitFragment != null) {
                        mNavPortraitFragment.switchNavPortraitBar();
                    }
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // ------------------------------------------------------------------ used by the parts

    public Glass getGlassByNo(int glassNo) {
        if (glassNo < 0 || glassNo >= mGlassList.size()) {
            return null;
        }
        return mGlassList.get(glassNo);
    }

    public int getSelectedGlassNo() {
        return mSelectedGlassNo;
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public int getPageCount() {
        return mGlassList.size() / mSpanCount;
    }

    public boolean isLandScape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Size of one window: the play area (16:9 under the title bar in portrait, the whole screen
     * in landscape) split into span-count windows.
     */
    public Glass.Size getGlassSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = isLandScape() ? dm.heightPixels : width * 9 / 16;
        int columns = columns(mSpanCount);
        return new Glass.Size(width / columns, height / columns);
    }

    public void setListener(onPlayErrorListener listener) {
        mPlayErrorListener = listener;
    }

    /**
     * "left\ncenter" for the top bar: the device name and the channel name of the selected glass
     * (a channel without a name is named by its number).
     */
    public String getTopBarTitle() {
        Glass glass = getGlassByNo(mSelectedGlassNo);
        if (glass == null || glass.getChannel() == null) {
            return "";
        }
        Device device = glass.getChannel().getParent();
        String deviceName = TextUtils.isEmpty(device.getNickname()) ? device.getFullNo() : device.getNickname();
        if (isApMode) {
            return deviceName;
        }
        String channelName = glass.getChannel().getChannelName();
        if (TextUtils.isEmpty(channelName)) {
            channelName = getString(R.string.channel_name, glass.getChannel().getChannel());
        }
        return deviceName + "\n" + channelName;
    }

    /** Shows or hides the choice of the window count. */
    public void switchPageSpanWindow() {
        mSpanGridView.setVisibility(mSpanGridView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void dismissSpanGridView() {
        mSpanGridView.setVisibility(View.GONE);
    }

    public void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Hides the landscape bars (their time is up). */
    public void hiddenBar() {
        if (isLandScape()) {
            showLandBars(false);
        }
    }

    /**
     * Devices of the add-device dialog: one group per device (its number), in the app's order.
     */
    public ArrayList<String> getGroupNameList() {
        ArrayList<String> names = new ArrayList<>();
        for (Device device : mDeviceList) {
            if (device.getChannelList().size() > 0) {
                names.add(device.getFullNo());
            }
        }
        return names;
    }

    /**
     * Channels of the add-device dialog, by device number; new glasses each time (nothing picked).
     */
    public HashMap<String, ArrayList<Glass>> getGroupGlassList() {
        HashMap<String, ArrayList<Glass>> groups = new HashMap<>();
        for (Device device : mDeviceList) {
            ArrayList<Glass> glasses = new ArrayList<>();
            for (int i = 0; i < device.getChannelList().size(); i++) {
                glasses.add(createGlass(-1, device.getChannelList().getWithIndex(i)));
            }
            if (glasses.size() > 0) {
                groups.put(device.getFullNo(), glasses);
            }
        }
        return groups;
    }

    /**
     * Adds the channels picked in the add-device dialog ("fullNo-channel") to the places without
     * a device; channels already playing are skipped. The first new glass is shown.
     */
    public void updateAddDeviceList(List<String> keys) {
        int firstNew = -1;
        for (String key : keys) {
            int split = key.lastIndexOf('-');
            if (split <= 0) {
                continue;
            }
            Channel channel = findChannel(key.substring(0, split), Integer.parseInt(key.substring(split + 1)));
            if (channel == null || isPlaying(channel)) {
                continue;
            }
            int no = deviceGlassCount();
            Glass glass = createGlass(no, channel);
            if (no < mGlassList.size()) {
                mGlassList.set(no, glass);
            } else {
                mGlassList.add(glass);
            }
            if (firstNew < 0) {
                firstNew = no;
            }
        }
        if (firstNew < 0) {
            return;
        }
        padGlassList();
        mSelectedGlassNo = firstNew;
        refreshPages(firstNew / mSpanCount);
        postTag(9);
    }

    /**
     * Shares a snapshot or a recording.
     */
    public static void shareSingleImage(String path, Activity activity) {
        File file = new File(path);
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(path.endsWith(".mp4") ? "video/*" : "image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }

    /**
     * Called by the pager: the glasses of the new page play, its first glass is selected.
     */
    void onPageChanged(int page) {
        if (page == mCurrentPage) {
            return;
        }
        postTag(91);
        mCurrentPage = page;
        mSelectedGlassNo = page * mSpanCount;
        mPlayFragment.changeBorderColor(mSelectedGlassNo);
        disconnectInvisible();
        updateTitle();
        resetNavPortrait();
        postTag(9);
    }

    // ------------------------------------------------------------------ inside

    private void readIntent(Intent intent) {
        readPtzExtras(intent);
        List<Device> devices = AppBridgeUtil.getDeviceList(this);
        // A copy: the bridge hands out its cached list.
        mDeviceList = devices == null ? new ArrayList<Device>() : new ArrayList<>(devices);
        mGlassList.clear();
        mSelectedGlassNo = 0;
        mCurrentPage = 0;
        if (intent.getBooleanExtra("isLanFunction", false)) {
            Device device = lanDevice(intent);
            mDeviceList.add(device);
            addDeviceGlasses(device, -1);
        } else {
            int deviceIndex = intent.getIntExtra("deviceIndex", -1);
            int channelIndex = intent.getIntExtra("channelIndex", 0);
            if (deviceIndex >= 0 && deviceIndex < mDeviceList.size()) {
                Device device = mDeviceList.get(deviceIndex);
                addDeviceGlasses(device, intent.getBooleanExtra("isConnectAll", false) ? -1 : channelIndex + 1);
            }
        }
        if (mGlassList.size() > 1) {
            mSpanCount = 4;
        }
        padGlassList();
    }

    private void readPtzExtras(Intent intent) {
        presetAdd = intent.getBooleanExtra("presetAdd", false);
        maxPreset = intent.getIntExtra("maxPreset", maxPreset);
        trailAdd = intent.getBooleanExtra("trailAdd", false);
        trailId = intent.getIntExtra("trailId", trailId);
        maxTrail = intent.getIntExtra("maxTrail", maxTrail);
    }

    /**
     * A device typed in by hand: by its IP address (isIpConn) or by its number.
     */
    private Device lanDevice(Intent intent) {
        String number = intent.getStringExtra("mFormNumber");
        Device device = new Device();
        device.setGuid(number);
        device.setFullNo(number);
        device.setNickname(number);
        device.setUser(intent.getStringExtra("mFormUser"));
        device.setPwd(intent.getStringExtra("mFormPwd"));
        if (intent.getBooleanExtra("isIpConn", false)) {
            device.setIp(number);
            device.setPort(intent.getIntExtra("mFormPort", 0));
        }
        int count = Math.max(1, intent.getIntExtra("mChannelCount", 1));
        for (int i = 1; i <= count; i++) {
            Channel channel = new Channel();
            channel.setChannel(i);
            channel.setChannelName(getString(R.string.channel_name, i));
            channel.setParent(device);
            device.getChannelList().add(i, channel);
        }
        return device;
    }

    /** Glasses for the device's channel (or all its channels when channelNo is -1). */
    private void addDeviceGlasses(Device device, int channelNo) {
        for (int i = 0; i < device.getChannelList().size(); i++) {
            Channel channel = device.getChannelList().getWithIndex(i);
            if (channelNo == -1 || channel.getChannel() == channelNo) {
                mGlassList.add(createGlass(mGlassList.size(), channel));
            }
        }
        // A channel number the device does not have plays its first channel.
        if (mGlassList.isEmpty() && device.getChannelList().size() > 0) {
            mGlassList.add(createGlass(0, device.getChannelList().getWithIndex(0)));
        }
    }

    /**
     * The kind of a device, as the app tells devices apart by number: stream devices are of
     * another maker's groups, OCT (2.0) devices have 2.0 numbers, the others are cloud (1.0)
     * devices; cat eyes have numbers of group C, and the companion app's 2.0 numbers (which the
     * add screens refuse with C numbers as cat eyes) are stream cat eyes. OCT devices are 0x11
     * whatever their number (the function panels know no OCT cat eye).
     */
    private Glass createGlass(int no, Channel channel) {
        Device device = channel.getParent();
        if (no >= 0) {
            channel.setIndex(no);
        }
        String fullNo = device.getFullNo();
        boolean cat = (fullNo != null && fullNo.toUpperCase().startsWith("C")) || RegularUtil.isOctSoovviDev(fullNo);
        if (device.isStreamDevice()) {
            return new Glass(no, channel, cat ? 0x22 : 0x21, 32, isApMode);
        }
        if (device.isOctDevice()) {
            return new Glass(no, channel, 0x11, 16, isApMode);
        }
        return new Glass(no, channel, cat ? 3 : 2, 1, isApMode);
    }

    /** Fills the last page with "+" glasses (and one "+" when nothing plays). */
    private void padGlassList() {
        int count = deviceGlassCount();
        while (mGlassList.size() > count) {
            mGlassList.remove(mGlassList.size() - 1);
        }
        int total = Math.max(1, (count + mSpanCount - 1) / mSpanCount) * mSpanCount;
        while (mGlassList.size() < total) {
            mGlassList.add(new Glass(mGlassList.size(), null, Glass.TYPE_EMPTY, 0, isApMode));
        }
    }

    private int deviceGlassCount() {
        int count = 0;
        while (count < mGlassList.size() && mGlassList.get(count).getChannel() != null) {
            count++;
        }
        return count;
    }

    private Channel findChannel(String fullNo, int channelNo) {
        for (Device device : mDeviceList) {
            if (fullNo.equalsIgnoreCase(device.getFullNo())) {
                return device.getChannelList().get(channelNo);
            }
        }
        return null;
    }

    private boolean isPlaying(Channel channel) {
        for (Glass glass : mGlassList) {
            if (glass.getChannel() == channel) {
                return true;
            }
        }
        return false;
    }

    private void changeSpan(int spanCount, int selectedGlassNo) {
        dismissSpanGridView();
        postTag(91);
        mNavFragment.recordSpanCount();
        mSpanCount = spanCount;
        padGlassList();
        mSelectedGlassNo = Math.min(selectedGlassNo, mGlassList.size() - 1);
        refreshPages(mSelectedGlassNo / mSpanCount);
        Bundle bundle = spanBundle();
        mFunctionFragment.updateAfterSpan(bundle);
        mNavFragment.updateAfterSpan(bundle);
    }

    private void selectGlass(int glassNo) {
        if (glassNo == mSelectedGlassNo || getGlassByNo(glassNo) == null) {
            return;
        }
        interactWithGlass(mSelectedGlassNo, "{\"type\":\"changeWindowStopRecord\"}");
        mSelectedGlassNo = glassNo;
        mPlayFragment.changeBorderColor(glassNo);
        updateTitle();
    }

    /**
     * A command (tag 2) for the cell of a glass: PTZ arrow, alarm sound icon or an interaction.
     */
    private void interactWithGlass(int glassNo, String command) {
        BaseGlass cell = mPlayFragment.getGlassCell(glassNo);
        if (cell == null || command == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject(command);
            String type = object.optString("type");
            String subType = object.optString("subType");
            if ("yt".equals(type)) {
                if ("show".equals(subType)) {
                    cell.showYtDirectionIcon(object.optInt("direction"));
                } else {
                    cell.hiddenYtDirectionIcon();
                }
            } else if ("alarmSound".equals(type)) {
                cell.showAlarmSound("show".equals(subType));
            } else {
                cell.doInteraction(command);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the page and lets only its glasses play.
     */
    private void refreshPages(int page) {
        mCurrentPage = page;
        mPlayFragment.refresh(page);
        disconnectInvisible();
        updateTitle();
        resetNavPortrait();
        layoutForOrientation();
    }

    private void disconnectAll() {
        for (Glass glass : mGlassList) {
            if (glass.getPlayHelper() != null) {
                glass.getPlayHelper().disconnect();
            }
        }
    }

    private void disconnectInvisible() {
        int first = mCurrentPage * mSpanCount;
        for (Glass glass : mGlassList) {
            BasePlayHelper helper = glass.getPlayHelper();
            boolean visible = glass.getNo() >= first && glass.getNo() < first + mSpanCount;
            if (!visible && helper != null && helper.getConnectState() != 0) {
                helper.disconnect();
            }
        }
    }

    /** The portrait bar belongs to one glass: it is made anew for the selected glass. */
    private void resetNavPortrait() {
        mNavPortraitFragment = NavPortraitFragment.newInstance(spanBundle());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flyt_nav_portrait, mNavPortraitFragment)
                .commitAllowingStateLoss();
    }

    private void showLandBars(boolean show) {
        isLandBarShown = show;
        mNavFragment.switchStatusBar(show);
        View panel = mFunctionFragment.getView();
        if (show && panel != null) {
            // The panels hide their bars (GONE) but only animate them when showing them again.
            for (int id : new int[]{R.id.bottom_bar, R.id.right_bar}) {
                View bar = panel.findViewById(id);
                if (bar != null) {
                    bar.setVisibility(View.VISIBLE);
                }
            }
        }
        mFunctionFragment.switchLandBottomBar(show);
    }

    private void updateTitle() {
        TopBarLayout topBar = getTopBarView();
        if (topBar != null) {
            String title = getTopBarTitle();
            int end = title.indexOf('\n');
            topBar.setTitle(end < 0 ? title : title.substring(0, end));
        }
        if (mNavFragment != null) {
            mNavFragment.setTitle(getTopBarTitle());
        }
    }

    /**
     * Portrait: title bar, 16:9 play area, panel below it, portrait bar over one window.
     * Landscape: play area on the whole screen, panel and top bar over it.
     */
    private void layoutForOrientation() {
        boolean land = isLandScape();
        RelativeLayout.LayoutParams playParams = (RelativeLayout.LayoutParams) mPlayContainer.getLayoutParams();
        RelativeLayout.LayoutParams functionParams = (RelativeLayout.LayoutParams) mFunctionContainer.getLayoutParams();
        if (land) {
            playParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            functionParams.removeRule(RelativeLayout.BELOW);
            setFullScreen();
        } else {
            playParams.height = getResources().getDisplayMetrics().widthPixels * 9 / 16;
            functionParams.addRule(RelativeLayout.BELOW, R.id.flyt_play);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mPlayContainer.setLayoutParams(playParams);
        mFunctionContainer.setLayoutParams(functionParams);
        getTopBarView().setVisibility(land ? View.GONE : View.VISIBLE);
        mNavContainer.setVisibility(land ? View.VISIBLE : View.GONE);
        mNavPortraitContainer.setVisibility(!land && mSpanCount == 1 ? View.VISIBLE : View.GONE);
        isLandBarShown = true;
        if (land && mNavFragment != null && mNavFragment.mBackContainer != null) {
            mNavFragment.switchStatusBar(true);
        }
    }

    private Bundle spanBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("spanCount", mSpanCount);
        bundle.putInt("onWindowNo", mSelectedGlassNo);
        bundle.putInt("selectedGlassNo", mSelectedGlassNo);
        return bundle;
    }

    private void postTag(int tag) {
        MsgEvent event = new MsgEvent();
        event.setMsgTag(tag);
        EventBus.getDefault().post(event);
    }

    /** 1, 4 or 9 windows are 1, 2 or 3 columns. */
    private static int columns(int spanCount) {
        return Math.max(1, (int) Math.round(Math.sqrt(spanCount)));
    }
}

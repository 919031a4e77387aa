/*
 * Shows the account's device list: it fetches the list from the server, merges it into the
 * DeviceUtil store and has a child page (V0, or V1 and V2 when isHybridList is set) draw it. Two
 * kinds of LAN broadcast search share onHandler. An "addLan" search started by an event collects
 * unknown devices for an add dialog. A round from doThing3Minute collects number-to-address pairs
 * and applies them once both the 1.0 and 2.0 searches report their end. mBroadcastCause and the
 * paired finish flags decide which path a result takes, while event bus events, the device
 * hotspot, saved AP entries, ads, the alarm switch and a settings popup feed the same refresh
 * path.
 */
package com.dratelor.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.draneto.CloudSee.customer.R;
import com.dratelor.ConnectUtil;
import com.dratelor.acct.ClientSDK;
import com.dratelor.acct.UDevAddDevResult;
import com.dratelor.adddevice.JVAddDeviceActivity;
import com.dratelor.banner.BannerHelper;
import com.dratelor.banner.BannerImageLoader;
import com.dratelor.base.BaseFragment;
import com.dratelor.base.refresh.PtrClassicFrame_MyDeviceLayout;
import com.dratelor.base.refresh.PtrDefaultHandler;
import com.dratelor.base.refresh.PtrFrameLayout;
import com.dratelor.base.refresh.PtrHandlerExtend;
import com.dratelor.base.refresh.PtrIndicator;
import com.dratelor.base.ui.RootActivity;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.BackgroundHandler;
import com.dratelor.base.utils.DateUtils;
import com.dratelor.base.utils.MyList;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.ScreenUtil;
import com.dratelor.base.utils.SimpleTask;
import com.dratelor.base.utils.SuperCommonUtils;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.GifView;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.bean.AdBean;
import com.dratelor.bean.Channel;
import com.dratelor.bean.Device;
import com.dratelor.bean.DeviceEvent;
import com.dratelor.bean.DeviceListLayout;
import com.dratelor.bean.DeviceListOrder;
import com.dratelor.bean.ListSettingEvent;
import com.dratelor.bean.LogoutEvent;
import com.dratelor.bean.NavAd;
import com.dratelor.commons.AccountUtils;
import com.dratelor.commons.AdUtils;
import com.dratelor.commons.CommonUtil;
import com.dratelor.commons.ConfigUtil;
import com.dratelor.commons.DeviceSettingsUtil;
import com.dratelor.commons.DeviceUtil;
import com.dratelor.commons.NetWorkUtil;
import com.dratelor.commons.NumberUtil;
import com.dratelor.commons.OldDataConvertUtil;
import com.dratelor.commons.RegularUtil;
import com.dratelor.encode.FunctionUtil;
import com.dratelor.encode.encodebean.BroadBean;
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.https.HttpsErrorUtil;
import com.dratelor.person.consts.OEMConsts;
import com.dratelor.play.tools.PlaySettings;
import com.dratelor.play2.tools.UrlUtils;
import com.dratelor.utils.WifiUtil;
import com.dratelor.web.JVWebViewNativeActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Description: 设备列表
 */
public class JVNewMyDeviceFragment extends BaseFragment {
    private final String TAG = "JVNewMyDeviceFragment";
    /**
     * Values sent to setAlarmFlag: a request to turn do-not-disturb on sends ALARM_SWITCH_OFF (0),
     * and turning it off sends ALARM_SWITCH_ON (1).
     */
    private static final int ALARM_SWITCH_ON = 1;
    private static final int ALARM_SWITCH_OFF = 0;
    /**
     * Root view is inflated once and kept for the fragment's life; onCreateView hands it back
     * again and onDestroyView detaches it from its old parent so it can be reattached.
     */
    private View mRootView;
    @BindView(R.id.topbarl)
    TopBarLayout mTopBarView;
    @BindView(R.id.banner)
    Banner mSliderBanner;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.ptrframe)
    PtrClassicFrame_MyDeviceLayout mPtrFrame;
    @BindView(R.id.ap_device_recyclerview)
    RecyclerView mApDeviceRecyclerView;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.banner_flyt)
    View mBannerFlyt;
    @BindView(R.id.tablayout_devide)
    View mTablayoutDevide;
    //广告栏条条
    @BindView(R.id.scoll_add_iv)
    SimpleDraweeView scoll_add_iv;
    @BindView(R.id.scoll_add_iv_new)
    ImageView scoll_add_iv_new;
    @BindView(R.id.scoll_add_iv_tip)
    SimpleDraweeView scoll_add_iv_tip;

    private LinearLayout csj_container;
    private Context mContext;
    /**
     * Set in onAttach by casting the context, so the host must be a JVMainActivity; the fragment
     * uses its dialog, timer and mAdLikeTuia members.
     */
    private JVMainActivity mActivity;
    private int mLanguage;

    /**
     * Built on first use and then reused. The single-page adapter uses the child fragment manager,
     * while the hybrid adapter below uses the host activity's manager.
     */
    private FragmentAdapter mSinglePagerAdapter;
    private FragmentAdapter mHybridPagerAdapter;
    /**
     * Child pages that draw the list: V0 in single mode, V1 and V2 in hybrid mode. Each is created
     * once and kept across adapter swaps.
     */
    private JVDeviceFragmentV0 mFragmentV0;
    private JVDeviceFragmentV1 mFragmentV1;
    private JVDeviceFragmentV2 mFragmentV2;
    /**
     * Banner entries: after each successful ad load it holds only entries with placeId 2, in
     * server order, and banner click positions index into it.
     */
    private List<AdBean.AdListBean> mAdList;
    @BindView(R.id.alive_gif_ad)
    GifView mAdGifView;
    /**
     * Preference key for the cached ad list, "AD_LIST_" plus the language value, so language 2
     * gives "AD_LIST_2".
     */
    private String mAdListKey;
    /**
     * Reset to an empty string on each ad load and then saved under a key that carries the system
     * language.
     */
    private String mMallUrl;

    private DeviceListLayoutAdapter mLayoutAdapter;
    private DeviceListOrderAdapter mOrderAdapter;
    private PopupWindow mPopupWindow;
    private TextView mBaseInfo;
    /**
     * True until showAsDropDown first runs its show, dismiss and show sequence on Android N or
     * later.
     */
    private boolean isPopShowFirst = true;

    /**
     * Snapshot of DeviceUtil's list, taken after a successful server load or on a device-added
     * event. It stays null until then, and the load error paths use that null to show the error
     * page in place of a list.
     */
    private List<Device> mDeviceList;
    /**
     * Holds the one synthetic hotspot device built by showAPLayout; the settings popup reuses it
     * when it rebuilds the hotspot adapter.
     */
    private List<Device> mApDeviceList;
    DeviceListAdapter mApDeviceListAdapter;
    /**
     * Devices found by an "addLan" search that are neither stored nor already collected; the LAN
     * dialog shows them with check boxes.
     */
    private List<Device> mBroadcastDeviceList;
    /**
     * Checked devices to add, keyed by full number so a device picked twice is sent once. Both the
     * LAN dialog and the AP dialog fill it, and the event with tag 6 reads one device from it by
     * number.
     */
    private Map<String, Device> mBroadcastAddDeviceMap;
    /**
     * Tab index set by page changes in hybrid mode and by the device-added event: 1 for numbers
     * RegularUtil.isOctDev accepts, else 0.
     */
    private int mCurrentSelectedTab;
    /**
     * Set and cleared by ListSettingEvent tags; the popup's finish button saves the grids' choices
     * only when either flag is true.
     */
    private boolean isLayoutChange;
    private boolean isOrderChange;
    /**
     * Set when the last device-list load failed and cleared on success; once a pull gesture ends,
     * the list is redrawn only if this is false.
     */
    private boolean isLoadDeviceError;
    private CustomDialog mLanSearchDialog;
    private LanSearchListAdapter mLanSearchAdapter;
    private CustomDialog mAddApDeviceDialog;
    private LanSearchListAdapter addApDeviceAdapter;
    private List<Device> mApAddDialogDeviceList;
    private CustomDialog mAddDeviceResultDialog;
    private AddDeviceResultListAdapter mDeviceResultAdapter;
    private List<UDevAddDevResult> mAddDeviceResultList;
    private CustomDialog mNotFoundDevDialog;
    /** 当前是否在Fragment页面，用于控制网络回调中的错误提示 */
    private volatile boolean isPageShow;
    /**
     * "addLan" while a user-started LAN search runs and "3minute" for a background round;
     * onHandler sends broadcast results down a different branch for each.
     */
    private String mBroadcastCause;
    /**
     * End markers of the current "addLan" search, one per protocol. The result dialog opens only
     * when both are true, and no background round starts while the cause is "addLan" and either
     * one is false.
     */
    private boolean isLanSearchFinishV1;
    private boolean isLanSearchFinishV2;
    /**
     * True from the start of a pull until its scroll finishes. While true, loadDeviceList neither
     * shows nor dismisses its blocking dialog.
     */
    private boolean isPullRefreshBegin;
    private NavAd mNavAd;
    private NavAd mBottomAd;

    /**
     * Sound pool and sound id loaded by setDropDownAd; an earlier pool is released before a new
     * one is made.
     */
    private SoundPool sp;
    private int soundId;
    /**
     * Passed as the toast resource to doRefreshRecyclerView to show V0's error page in place of
     * the list.
     */
    private static int NO_TIP = -1;
    /**
     * cacheType for reloads that ignore the cache rule; refreshDeviceList compares cacheType with
     * 2, so -1 always lets a background round start.
     */
    private static int NO_USE_CACHE_TYPE = -1;
    /**
     * True once the list came from the server and cleared when a pull starts; refreshDeviceList
     * and V0's setDeviceList read it.
     */
    private boolean useServerDeviceList;
    /**
     * Picks the page that gets state, detail and preconnect calls: V1 and V2 when true, V0 when
     * false. doRefreshRecyclerView sets it to false.
     */
    private boolean isHybridList;

    //推荐位广告相关
    private List<AdBean.AdListBean> mRecommendAdList = new ArrayList<>();

    /**
     * Last seen value of the "DeviceScene" preference; onResume compares it with the current value
     * to decide on a delayed redraw.
     */
    private boolean isOpenSense;

    /**
     * Icons for the popup grids; the layout entries and the order entries both take the first one.
     */
    private int[] mLayoutIconResIds = {
            R.drawable.selector_layout_large_icon,
            R.drawable.selector_layout_small_icon,
    };

    /**
     * Number-to-"ip:port" map. It is filled by broadcast results on the main thread and by
     * checkApAddDevice, which posts its entries to the main thread.
     */
    private HashMap<String, String> mipMaps = new HashMap<>();
    /**
     * Size of the drop-down ad image, set by setTopAdView from the screen width.
     */
    private int ad_width, ad_height;

    boolean isRefresh = false;

    /**
     * The context is kept and cast before any view work; a host other than JVMainActivity throws
     * ClassCastException here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        this.mActivity = (JVMainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the first call inflates and wires the view and starts the loads. Later calls skip
        // this block, so EventBus registration and the first device load happen once per instance.
        if (mRootView == null) {
            // 是否开启设备场景
            isOpenSense = MySharedPreference.getBoolean("DeviceScene", false);
            mRootView = inflater.inflate(R.layout.fragment_new_mydevice,
                    container, false);
            ButterKnife.bind(this, mRootView);
            // Registered here and unregistered in onDetach; the @Subscribe methods below receive
            // their events on the main thread.
            EventBus.getDefault().register(this);
            csj_container = mRootView.findViewById(R.id.csj_container);
            mLanguage = ConfigUtil.getLanguage();
            mAdList = new ArrayList<>();
            mBroadcastDeviceList = new ArrayList<>();
            mBroadcastAddDeviceMap = new HashMap<>();
            mAdListKey = TextUtils.concat("AD_LIST", "_", String.valueOf(mLanguage)).toString();
            // Layout style 0 shows the large-list icon and any other value the small one; the left
            // button flips the style.
            mTopBarView.setTopBar(DeviceUtil.getLayoutStyle() == 0 ? R.drawable.selector_nav_large_dev_list_icon : R.drawable.selector_nav_small_dev_list_icon,
                    R.drawable.selector_add_icon, R.string.dev_list, mTopbarListener);
            // A true "AlarmSwitch", meaning do-not-disturb is on, shows the closed-alarm icon.
            mTopBarView.setmModeSetRes(MySharedPreference.getBoolean("AlarmSwitch", false) ? R.drawable.nav_icon_alarmremindclose_nor : R.drawable.nav_icon_alarmremind_nor);
            mTopBarView.setTitleColor(Color.BLACK);
            mSliderBanner.setOnBannerListener(mBannerListener);
            mViewPager = mRootView.findViewById(R.id.viewpager);
            mTabLayout = mRootView.findViewById(R.id.tablayout);
            // Horizontal drags go to the pager and tabs and do not start a pull.
            mPtrFrame.disableWhenHorizontalMove(true);
            doPullRefreshConfig();
            initAnimation();
            // The two listeners keep pager and tab strip in step: a swipe selects the tab, and a
            // tab tap moves the pager.
            mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
            mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
            mAppBarLayout = mRootView.findViewById(R.id.app_bar);
            // Pull to refresh is allowed only while the app bar is fully expanded, at offset 0 or
            // more.
            mAppBarLayout.addOnOffsetChangedListener(onOffsetChangedListener);
            OldDataConvertUtil.start();
            // Built now so the grid adapters exist before any ListSettingEvent calls
            // notifyDataSetChanged on them.
            buildPopupWindow();
            if (OEMConsts.BOOLEAN_AD_MAIN) {
                loadAdList(true);
            } else {
                mBannerFlyt.setVisibility(View.GONE);
            }
            // With "JV_DEVICE_CACHE_ALWAYS" set, guests load with cacheType 2 and signed-in users
            // with 1; otherwise type 2 is used. The type reaches refreshDeviceList, where 2 can
            // skip the background round.
            if (MySharedPreference.getBoolean("JV_DEVICE_CACHE_ALWAYS", false)) {
                if (mActivity.isFromGuest()) {
                    loadDeviceList(true, 2);
                } else {
                    loadDeviceList(true, 1);
                }
            } else {
                loadDeviceList(false, 2);
            }
        }
        // Runs on every view creation and hides the drop-down ad image whatever state is passed.
        setAdState("3");
        // Language value 1 gets the drop-down ad setup; any other language hides the tip image.
        if (UrlUtils.getLanguage() == 1) {
            mPtrFrame.setListener(new PtrFrameLayout.OnPushListener() {

                @Override
                public void setListener(PtrIndicator mPtrIndicator) {
                }
            });
            setDropDownAd();
        } else {
            scoll_add_iv_tip.setVisibility(View.GONE);
        }

        // The icon ad runs only when "icon_ad_switch" is true, and its container is looked up on
        // each view creation.
        if (MySharedPreference.getBoolean("icon_ad_switch")) {
            icon_container = mRootView.findViewById(R.id.icon_container);
            requestIconAd();
        }

        return mRootView;
    }

    LinearLayout icon_container;

    private void requestIconAd() {
        String key = "yst_" + NumberUtil.encryptBASE64(AccountUtils.getInstance().getNewUserId());
        TextUtils.isEmpty(key);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Marks the page visible, which lets error toasts show and lets a waiting LAN search go ahead,
     * then starts the host's timer and the banner.
     */
    @Override
    public void onResume() {
        super.onResume();
        isPageShow = true;
        mActivity.startTimer();
        if (OEMConsts.BOOLEAN_AD_MAIN) {
            mSliderBanner.startAutoPlay();
        }
        // A redraw is queued one second later unless the "DeviceScene" preference was true and
        // still is. For example, stored true and now false queues it, and false and false does
        // too.
        boolean isNow = MySharedPreference.getBoolean("DeviceScene", false);
        if (!isNow || !isOpenSense) {
            isOpenSense = isNow;
            // onHandler handles this code by redrawing the list.
            mHandler.sendEmptyMessageDelayed(32772, 1000L);
        }
        // Runs off the main thread; checkApAddDevice posts its UI work back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                checkApAddDevice();
            }
        }).start();

        // An empty number means the phone is not on a device hotspot, so the normal list is shown;
        // otherwise only the hotspot device is listed.
        String octDevNum = RegularUtil.getOctApDevNumber(mActivity);
        if ("".equalsIgnoreCase(octDevNum)) {
            //切换回来的时候，还是连接的非AP-SoftWiFi信号，需要显示普通设备列表
            MyLog.v("NetChanged", "onResume-手机连上非AP信号octDevNum=" + octDevNum);
            // The phone's own Wi-Fi, which the AP set-up offers once the phone is on a device's hotspot.
            String currentWifi = WifiUtil.getCurrentWifiSSID(mActivity);
            if (!currentWifi.isEmpty()) {
                // Only a non-empty SSID overwrites the cached one.
                MySharedPreference.putString("cacheCurrentWifi", currentWifi);
            }
            showNormalDevListLayout();
        } else {
            MyLog.v("NetChanged", "onResume-手机连上2.0的AP信号octDevNum=" + octDevNum);
            showAPLayout(octDevNum);
        }
        // Reapplies the alarm icon from the stored preference; isOpen here is true when
        // do-not-disturb is off.
        boolean isOpen = !MySharedPreference.getBoolean("AlarmSwitch", false);
        Log.i("YBLLLDATAA", "   isOpen  " + isOpen);
        mTopBarView.setmModeSetRes(isOpen ? R.drawable.nav_icon_alarmremind_nor : R.drawable.nav_icon_alarmremindclose_nor);
    }

    /**
     * Counterpart of onResume: it hides error toasts and stops the timer and the banner. A LAN
     * search started while hidden waits until the next onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        isPageShow = false;
        mActivity.stopTimer();
        if (OEMConsts.BOOLEAN_AD_MAIN) {
            mSliderBanner.stopAutoPlay();
        }
    }

    /**
     * Unregisters from EventBus and drops the lists; handlers that touch mBroadcastDeviceList or
     * mBroadcastAddDeviceMap must not run after this.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
        mSliderBanner.releaseBanner();
        mAdList = null;
        mDeviceList = null;
        mBroadcastDeviceList = null;
        mBroadcastAddDeviceMap = null;
    }

    /**
     * Removes the kept root view from its parent so the next onCreateView can return it, because a
     * view that still has a parent cannot be added to a new one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mRootView) {
            if (null == mRootView.getParent()) {
                return;
            } else {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
        }
    }

    /**
     * Top bar clicks, dispatched by view id.
     */
    private View.OnClickListener mTopbarListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();

            if (id == R.id.left_btn) {
                // Flips the stored layout style between 0 and 1, swaps the icon to match and
                // redraws the list.
                if (DeviceUtil.getLayoutStyle() == 0) {
                    MySharedPreference.putInt("DEVICE_LIST_LAYOUT_STYLE", 1);
                    mTopBarView.setLeftButtonRes(R.drawable.selector_nav_small_dev_list_icon);
                } else {
                    MySharedPreference.putInt("DEVICE_LIST_LAYOUT_STYLE", 0);
                    mTopBarView.setLeftButtonRes(R.drawable.selector_nav_large_dev_list_icon);
                }
                doRefreshRecyclerView(R.string.dialog_refresh_list);
            } else if (id == R.id.right_btn) {
                // The add-device screen opens only while the hotspot list is hidden.
                if (mApDeviceRecyclerView.getVisibility() != View.VISIBLE) {
                    Intent addDeviceIntent = new Intent();
                    addDeviceIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    addDeviceIntent.setClass(v.getContext(), JVAddDeviceActivity.class);
                    startActivity(addDeviceIntent);
                }
            } else if (id == R.id.content_lyt) {
                // 标题区域点击不做处理
            } else if (id == R.id.right_btn_extend) {

                // The preference and icon flip before the request is sent. A failed request
                // restores them.
                boolean isOpen = !MySharedPreference.getBoolean("AlarmSwitch", false);
                MySharedPreference.putBoolean("AlarmSwitch", isOpen);
                mTopBarView.setmModeSetRes(isOpen ? R.drawable.nav_icon_alarmremindclose_nor : R.drawable.nav_icon_alarmremind_nor);
                updateInfoHint(isOpen);
            } else if (id == R.id.left_btn_extend) {
                // The nav ad opens in the app's web view with the account id, last user name and
                // phone. A missing ad or link does nothing, and no network gives a toast.
                if (mNavAd == null) {
                    return;
                }
                if (TextUtils.isEmpty(mNavAd.getLinkUrl())) {
                    return;
                }
                if (!NetWorkUtil.isNetworkConnected()) {
                    ToastUtil.show(mActivity,
                            R.string.error_code_1001);
                    return;
                }

                Intent intent = new Intent(mActivity, JVWebViewNativeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("url", mNavAd.getLinkUrl());
                intent.putExtra("userId", AccountUtils.getInstance().getNewUserId());
                intent.putExtra("lastLoginUser", MySharedPreference.getString("UserName"));
                intent.putExtra("userPhone", AccountUtils.getInstance().getPhone());
                startActivity(intent);
            } else if (id == R.id.iv_mode_set) {
                // Same flip and server update as the extended right button.
                boolean isOpen = !MySharedPreference.getBoolean("AlarmSwitch", false);
                MySharedPreference.putBoolean("AlarmSwitch", isOpen);
                mTopBarView.setmModeSetRes(isOpen ? R.drawable.nav_icon_alarmremindclose_nor : R.drawable.nav_icon_alarmremind_nor);
                updateInfoHint(isOpen);

            }
        }
    };
    /**
     * Undoes a failed flip by storing the opposite of the requested state and setting the matching
     * icon. For a failed request to turn do-not-disturb on, it stores false and shows
     * nav_icon_alarmremind_nor.
     */
    private void restoreAlarmSwitch(boolean isOpenDNDMode) {
        MySharedPreference.putBoolean("AlarmSwitch", !isOpenDNDMode);
        mTopBarView.setmModeSetRes(!isOpenDNDMode ? R.drawable.nav_icon_alarmremindclose_nor : R.drawable.nav_icon_alarmremind_nor);
    }

    /**
     * Sends the new switch state with the user token. sdkec 0 stores the state again. -10 restores
     * the old state and, if a token exists and the current activity is alive, opens the login
     * dialog. Any other code restores and shows the mapped error text, and a network error also
     * restores.
     */
    private void updateInfoHint(boolean isOpenDNDMode) {
        HttpsApiImpl.getInstance().setAlarmFlag(MySharedPreference.getString("user_token"),
                isOpenDNDMode ? ALARM_SWITCH_OFF : ALARM_SWITCH_ON, new Response.Listener<org.json.JSONObject>() {
                    @Override
                    public void onResponse(org.json.JSONObject jsonObject) {
                        int sdkec = jsonObject.optInt("sdkec");
                        if (sdkec == 0) {
                            MySharedPreference.putBoolean("AlarmSwitch", isOpenDNDMode);
                        } else if (sdkec == -10) {
                            restoreAlarmSwitch(isOpenDNDMode);
                            boolean isLogin = !TextUtils.isEmpty(MySharedPreference.getString("user_token"));
                            Activity currentActivity = ActivityManager.getInstance().currentActivity();
                            if (isLogin && currentActivity != null && !currentActivity.isFinishing()) {
                                // The current activity is cast to RootActivity, so this path needs
                                // one on top.
                                RootActivity rootActivity = (RootActivity) currentActivity;
                                rootActivity.createLoginDialog();
                            }
                        } else {
                            restoreAlarmSwitch(isOpenDNDMode);
                            ToastUtil.show(mActivity, HttpsErrorUtil.getInstance()
                                    .getErrorValue(sdkec));
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.i("LOOOG_DEVICE", "setAlarmFlag-error:");
                        restoreAlarmSwitch(isOpenDNDMode);
                        ToastUtil.show(mActivity, mActivity.getResources()
                                .getString(R.string.request_error));
                    }
                });

    }


    /**
     * Drops the pull handler, so pulls no longer start loads.
     */
    @SuppressLint("NewApi")
    private void clearPullRefreshConfig() {
        try {
            mPtrFrame.setLastUpdateTimeRelateObject(this);
            mPtrFrame.setPtrHandler(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A pull runs in two steps. onRefreshBegin reloads ads and the list. When the header has
     * scrolled back, onPtrScrollFinish redraws the list and starts a background round, unless the
     * load failed.
     */
    @SuppressLint("NewApi")
    private void doPullRefreshConfig() {
        try {
            mPtrFrame.setLastUpdateTimeRelateObject(this);
            mPtrFrame.setPtrHandler(new PtrHandlerExtend() {

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    isPullRefreshBegin = true;
                    // The list source is unknown until the new load answers.
                    useServerDeviceList = false;
                    if (OEMConsts.BOOLEAN_AD_MAIN) {
                        loadAdList(true);
                    }
                    // -1 makes the later refreshDeviceList start a background round whatever the
                    // list's source.
                    loadDeviceList(false, NO_USE_CACHE_TYPE);
                }

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                }

                @Override
                public void onPtrScrollFinish() {
                    // Only the scroll that follows a pull acts; other scrolls find the flag false.
                    if (isPullRefreshBegin) {
                        isPullRefreshBegin = false;
                        if (!isLoadDeviceError) {
                            refreshDeviceList(NO_USE_CACHE_TYPE);
                        }
                    }
                }
            });
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    private AppBarLayout.OnOffsetChangedListener onOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            // Offset 0 is fully expanded; any negative offset turns pulls off.
            mPtrFrame.setPullRefreshEnable(i >= 0);
        }
    };

    /**
     * Builds the two-page adapter once, with V1 and V2, and records the selected page. Each call
     * sets it on the pager and shows the tab strip.
     */
    public void doHybridTablayout() {
        if (mHybridPagerAdapter == null) {
            mHybridPagerAdapter = new FragmentAdapter(getActivity()
                    .getSupportFragmentManager());
            mFragmentV1 = (mFragmentV1 == null) ? new JVDeviceFragmentV1()
                    : mFragmentV1;
            mFragmentV2 = (mFragmentV2 == null) ? new JVDeviceFragmentV2()
                    : mFragmentV2;
            mHybridPagerAdapter.addFragment(mFragmentV1, "V1");
            mHybridPagerAdapter.addFragment(mFragmentV2, "V2");
            mViewPager
                    .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                        @Override
                        public void onPageSelected(int position) {
                            mCurrentSelectedTab = position;
                        }

                        @Override
                        public void onPageScrolled(int position,
                                                   float positionOffset,
                                                   int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }

                    });
        }
        mViewPager.setAdapter(mHybridPagerAdapter);
        showTablayout();
    }

    /**
     * Single mode: one V0 page under the child fragment manager, with the tab strip collapsed.
     */
    public void doSingleTablayout() {
        if (mSinglePagerAdapter == null) {
            mSinglePagerAdapter = new FragmentAdapter(getChildFragmentManager());
            mFragmentV0 = (mFragmentV0 == null) ? new JVDeviceFragmentV0()
                    : mFragmentV0;
            mSinglePagerAdapter.addFragment(mFragmentV0, "V0");
        }
        mViewPager.setAdapter(mSinglePagerAdapter);
        hiddenTablayout();
    }

    private void hiddenTablayout() {
        // Collapses the strip with a zero height; showTablayout restores the height.
        mTabLayout.getLayoutParams().height = 0;
        mTablayoutDevide.setVisibility(View.GONE);
    }

    private void showTablayout() {
        // Tabs are created only the first time the strip is shown.
        if (mTabLayout.getTabCount() <= 0) {
            initTabs();
        }
        mTabLayout.getLayoutParams().height = mActivity.getResources().getDimensionPixelSize(R.dimen.height_50);
        mTablayoutDevide.setVisibility(View.VISIBLE);
    }

    private void initTabs() {
        // Divider first, then tabs in the same order as the hybrid adapter's pages, V1 then V2.
        doCustomTabDivider();
        mTabLayout.addTab(mTabLayout.newTab()
                .setCustomView(doCustomTabView(R.string.dev_version_v1, R.drawable.selector_v1_icon)));
        mTabLayout.addTab(mTabLayout.newTab()
                .setCustomView(doCustomTabView(R.string.dev_version_v2, R.drawable.selector_v2_icon)));
    }

    private View doCustomTabView(int textRes, int iconRes) {
        // Inflated without a parent; the tab takes it as its custom view.
        View customTabView = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab_custom_view, null);
        ((TextView) customTabView.findViewById(R.id.tv_tabtext)).setText(textRes);
        ((ImageView) customTabView.findViewById(R.id.iv_tabicon)).setImageResource(iconRes);
        return customTabView;
    }

    private void doCustomTabDivider() {
        // Casts the tab strip's first child to LinearLayout to draw dividers between tabs, inset
        // by 15 dp.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_tablayout));
        linearLayout.setDividerPadding(ScreenUtil.dp2px(15));
    }

    @SuppressWarnings("unused")
    private void updateTabSelection(int position) {
        // Selects the tab and the pager page at the same index.
        mTabLayout.getTabAt(position).select();
        mViewPager.setCurrentItem(position);
    }

    /**
     * Fetches the device list with the user token and shows a blocking dialog unless a pull is
     * running. On success the server list is merged into DeviceUtil and reread, the list is
     * redrawn now or after the pull, and saved AP entries are checked. On failure the pull ends,
     * login is asked for on -10, and otherwise the error page or a background round follows.
     */
    private void loadDeviceList(boolean isCacheOnly, int cacheType) {
        MyLog.e(TAG, "loadDeviceList:useCache=" + isCacheOnly + ";cacheType=" + cacheType);
        if (!isPullRefreshBegin) {
            mActivity.createDialog("", false);
        }
        HttpsApiImpl.getInstance().getDeviceList(MySharedPreference.getString("user_token"), new Response.Listener<org.json.JSONObject>() {
            @Override
            public void onResponse(org.json.JSONObject jsonObject) {
                Log.e("LOOOG_DEVICE", "getDeviceList-result jsonObject:" + jsonObject);
                int code = jsonObject.optInt("sdkec");
                if (code == 0) {
                    // Reads rt.dev_list; an answer with code 0 but without these fields throws
                    // here.
                    org.json.JSONArray dev_list = jsonObject.optJSONObject("rt").optJSONArray("dev_list");
                    Log.i("YBLLL", "  dev_list   " + dev_list.toString());
                    // Merges rather than replaces, then takes DeviceUtil's full list as
                    // mDeviceList.
                    DeviceUtil.mergeDeviceList(false, dev_list.toString());
                    mDeviceList = DeviceUtil.getDeviceList();
                    Log.i("YBLLL", "   dev 111111111111  " + mDeviceList.toString());
                    isLoadDeviceError = false;
                    useServerDeviceList = true;
                    if (null != mPtrFrame) {
                        // During a pull the list is not redrawn here; the pull ends after a
                        // 3-second delay, and onPtrScrollFinish then redraws it.
                        if (mPtrFrame.isRefreshing()) {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    mPtrFrame.refreshComplete();
                                }
                            }, 3000);
                            // Also records "IsShowDropDownView" as false in the package-named
                            // preferences; commit writes at once.
                            SharedPreferences.Editor edit = getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE).edit();
                            edit.putBoolean("IsShowDropDownView", false);
                            edit.commit();
                        } else {
                            // With no pull running, the list is redrawn at once with the caller's
                            // cacheType.
                            refreshDeviceList(cacheType);
                        }
                    }
                    // Checked after mDeviceList is updated, so saved hotspot addresses land on the
                    // fresh list.
                    checkApAddDevice();
                    if (!isPullRefreshBegin) {
                        mActivity.dismissDialog();
                    }
                } else {
                    if (mPtrFrame != null && mPtrFrame.isRefreshing()) {
                        mPtrFrame.refreshComplete();
                    }
                    if (!isPullRefreshBegin) {
                        mActivity.dismissDialog();
                    }
                    // -10 asks for login only when a token is stored and the top activity is
                    // alive.
                    if (code == -10) {
                        boolean isLogin = !TextUtils.isEmpty(MySharedPreference.getString("user_token"));
                        Activity currentActivity = ActivityManager.getInstance().currentActivity();
                        if (isLogin && currentActivity != null && !currentActivity.isFinishing()) {
                            RootActivity rootActivity = (RootActivity) currentActivity;
                            rootActivity.createLoginDialog();
                        }
                    } else {
                        if (isPageShow) {
                            ToastUtil.show(mActivity, HttpsErrorUtil.getInstance()
                                    .getErrorValue(code));
                        }
                        MyLog.e(TAG,
                                "deviceList error:[" + code + "]"
                                        + HttpsErrorUtil.getInstance().getErrorValue(code));
                        isLoadDeviceError = true;
                        // With no list loaded yet, V0 shows its error page; an existing list
                        // stays, and a background round starts if it has devices.
                        if (mDeviceList == null) {
                            doRefreshRecyclerView(NO_TIP);
                        }
                        if (mDeviceList != null && mDeviceList.size() > 0) {
                            doThing3Minute("下拉刷新_E");
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Transport failures follow the same steps as a server error, without the login
                // check.
                Log.i("LOOOG_DEVICE", "getDeviceList-error:");
                if (isPageShow) {
                    ToastUtil.show(mActivity, getString(R.string.load_failed_error));
                }
                isLoadDeviceError = true;
                if (mDeviceList == null) {
                    doRefreshRecyclerView(NO_TIP);
                }
                if (mPtrFrame != null && mPtrFrame.isRefreshing()) {
                    mPtrFrame.refreshComplete();
                }
                if (!isPullRefreshBegin) {
                    mActivity.dismissDialog();
                }
                if (mDeviceList != null && mDeviceList.size() > 0) {
                    doThing3Minute("下拉刷新_E");
                }
            }
        });
    }

    /**
     * Redraws the list and starts a background round unless cacheType is 2 and the list did not
     * come from the server. loadDeviceList's success sets useServerDeviceList before calling here,
     * so calls from it always start a round, and a pull passes -1, which always does too.
     */
    private void refreshDeviceList(int cacheType) {
        doRefreshRecyclerView(R.string.dialog_refresh_list);
        if (cacheType != 2 || useServerDeviceList) {
            doThing3Minute("下拉刷新");
        }
    }

    /**
     * Every redraw goes through single mode: the pager gets V0's adapter and hybrid mode is turned
     * off. NO_TIP shows V0's error page; any other value first tells V0 whether the list came from
     * the server. V0 then redraws and uses the value as its message resource.
     */
    private void doRefreshRecyclerView(int toastResId) {
        isHybridList = false;
        doSingleTablayout();
        if (toastResId == NO_TIP) {
            mFragmentV0.showErrorPage();
        } else {
            //上一次刷新拿到的设备列表的来源
            mFragmentV0.setDeviceList(useServerDeviceList);
        }
        mFragmentV0.doRefreshRecyclerView(toastResId);
    }

    /**
     * Asks the active page or pages for device state, passing the cause of the current background
     * round.
     */
    private void getDevState() {
        if (isHybridList) {
            mFragmentV1.getDevState(m3MinuteExecuteCause);
            mFragmentV2.getDevState(m3MinuteExecuteCause);
        } else {
            mFragmentV0.getDevState(m3MinuteExecuteCause);
        }
    }

    /**
     * Each tag is a separate action: 0 a device was added, 5 redraw, 14 reload from the server, 2
     * start a LAN search, 6 add one device from the selection map, 7 a background round, 12 the
     * phone left a device hotspot and 11 joined one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(DeviceEvent deviceEvent) {
        int action = deviceEvent.getEventTag();
        switch (action) {
            case 0:
                // mDeviceList is loaded here if still null, so checkDeviceIPC below has a list to
                // scan.
                if (mDeviceList == null) {
                    mDeviceList = DeviceUtil.getDeviceList();
                }
                // Numbers accepted by RegularUtil.isOctDev mark the list as server-sourced and
                // pick tab 1.
                if (RegularUtil.isOctDev(deviceEvent.getDeviceNo())) {
                    useServerDeviceList = true;
                    mCurrentSelectedTab = 1;
                } else {
                    mCurrentSelectedTab = 0;
                }
                doRefreshRecyclerView(R.string.dialog_refresh_list);
                // Preconnect is set up only for such numbers whose stored device type is 3 or 4.
                if (RegularUtil.isOctDev(deviceEvent.getDeviceNo()) && checkDeviceIPC(deviceEvent.getDeviceNo())) {
                    if (isHybridList) {
                        mFragmentV2.addSingleDevicePreconn(deviceEvent.getDeviceNo());
                    } else {
                        mFragmentV0.addSingleDevicePreconn(deviceEvent.getDeviceNo());
                    }
                }
                getDevState();
                break;
            case 5:
                doRefreshRecyclerView(R.string.dialog_refresh_list);
                break;
            case 14:
                loadDeviceList(false, NO_USE_CACHE_TYPE);
                break;
            case 2:
                searchLanDev();
                break;
            case 6:
                addSingleDeviceByLan(deviceEvent.getDeviceIndex(),
                        mBroadcastAddDeviceMap.get(deviceEvent.getDeviceNo()));
                break;
            case 7:
                // A background round is skipped when there is no list, no host, no pull layout, or
                // a pull is running; the attachment, when present, becomes the round's cause.
                if (null == mDeviceList || mDeviceList.size() == 0) {
                    MyLog.e("3Minute", "[终止] 未取到设备或者设备列表为空.");
                    break;
                }
                if (null == mActivity) {
                    MyLog.e("3Minute", "[终止] Activity is null.");
                    break;
                }
                if (null == mPtrFrame) {
                    MyLog.e("3Minute", "[终止] mPtrFrame is null.");
                    break;
                }
                if (mPtrFrame.isRefreshing()) {
                    MyLog.e("3Minute", "[终止] 正在执行下拉刷新");
                    break;
                }
                doThing3Minute(TextUtils.isEmpty(deviceEvent.getAttachment()) ? "3分钟计时" : deviceEvent.getAttachment());
                break;
            case 12:
                MyLog.v("NetChanged", "onHandler-手机断开2.0的AP信号");
                showNormalDevListLayout();
                break;
            case 11:
                String octDevNum = deviceEvent.getDeviceNo();
                MyLog.v("NetChanged", "onHandler-手机连上2.0的AP信号octDevNum=" + octDevNum);
                try {
                    // Only with a loaded list is the hotspot device's preconnect checked; an
                    // exception anywhere in this block skips the rest, the hotspot layout
                    // included.
                    if (null != mDeviceList && mDeviceList.size() > 0) {
                        if (PlaySettings.getInstance().isDebugMode()) {
                            ToastUtil.show(mActivity, "移除2.0所有的预连接");
                        }
                        boolean hasReConnected = (isHybridList ? mFragmentV2 : mFragmentV0).checkDeviceISConn(
                                octDevNum);
                        MyLog.e("sdfasdfsdf", "移除预连接-1-octDevNum=" + octDevNum + ";hasReConnected=" + hasReConnected);
                        // The preconnect is removed only if the page in use (V2 in hybrid mode,
                        // else V0) reports the device as pre-connected.
                        if (hasReConnected) {
                            ConnectUtil.octPreConnectRemove(new String[]{octDevNum});
                            MyLog.e("sdfasdfsdf", "移除预连接-1-octDevNum=" + octDevNum + ";hasReConnected=" + hasReConnected + ";移除预连接");
                        }
                    }
                    showAPLayout(octDevNum);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Tags 0 and 2 mark the layout or order choice as changed and redraw its grid; 1 and 3 clear
     * the marks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(ListSettingEvent actionEvent) {
        int action = actionEvent.getEventTag();
        switch (action) {
            case 0:
                isLayoutChange = true;
                mLayoutAdapter.notifyDataSetChanged();
                break;
            case 2:
                isOrderChange = true;
                mOrderAdapter.notifyDataSetChanged();
                break;
            case 1:
                isLayoutChange = false;
                break;
            case 3:
                isOrderChange = false;
                break;
        }
    }

    /**
     * On logout, tag 0, the active page drops its preconnect settings.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(LogoutEvent logoutEvent) {
        switch (logoutEvent.getEventTag()) {
            case 0:
                if (isHybridList) {
                    mFragmentV2.removePreconnectSetting();
                } else {
                    mFragmentV0.removePreconnectSetting();
                }
                break;
        }
    }

    /**
     * Starts a user LAN search on Wi-Fi only. It clears earlier finds, sets the cause to "addLan"
     * and resets both end flags, then waits in the background, polling every 100 ms, until the
     * page is visible. onFinish shows the searching dialog and starts both protocol searches;
     * onHandler collects the answers.
     */
    private void searchLanDev() {
        if (NetWorkUtil.isWifiAvailable()) {
            mBroadcastDeviceList.clear();
            mBroadcastAddDeviceMap.clear();
            mBroadcastCause = "addLan";
            MyLog.v("LanAdd", "##Restart##");
            isLanSearchFinishV1 = false;
            isLanSearchFinishV2 = false;
            BackgroundHandler.execute(new SimpleTask() {
                @Override
                public void doInBackground() {
                    // isPageShow is volatile, so this loop sees the value set by onResume on
                    // another thread; an interrupt ends the wait early.
                    while (!isPageShow) {
                        /** 页面不可见时等待，页面显示后再开始搜索 */
                        try {
                            Thread.sleep(100L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                }

                @Override
                public void onFinish(boolean cancelled) {
                    mActivity.createDialog(R.string.dialog_searching, false);
                    FunctionUtil.searchAllLanDev();
                    FunctionUtil.lanSearchDevice(3);
                }
            });
        } else {
            ToastUtil.show(mActivity, R.string.notwifi_forbid_func);
        }
    }

    /**
     * Built once and reused. Confirming collects the checked devices into mBroadcastAddDeviceMap
     * and adds them with a result dialog afterwards.
     */
    private void showLanSearchDialog() {
        if (null == mLanSearchDialog) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_lan, null);
            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
            recyclerView.setHasFixedSize(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            mLanSearchAdapter = new LanSearchListAdapter(view);
            recyclerView.setAdapter(mLanSearchAdapter);

            mLanSearchDialog = new CustomDialog.Builder(getContext())
                    .setTitle(R.string.str_scanlandevice)
                    .setContentView(view)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The map is cleared first so an earlier pick does not carry over.
                            mBroadcastAddDeviceMap.clear();
                            for (int i = 0, len = mBroadcastDeviceList.size(); i < len; i++) {
                                Device device = mBroadcastDeviceList.get(i);
                                if (device.isChecked()) {
                                    mBroadcastAddDeviceMap.put(device.getFullNo(), device);
                                }
                            }
                            int addCount = mBroadcastAddDeviceMap.size();
                            if (addCount > 0) {
                                // New picks plus stored devices must not exceed the maximum, and a
                                // refused pick leaves the dialog open. With a maximum of 20 and 18
                                // stored, choosing 3 gives 21 and is refused, while choosing 2 is
                                // allowed.
                                if (addCount + DeviceUtil
                                        .getCount() > DeviceUtil
                                        .getDeviceMaxCount()) {

                                    ToastUtil.show(mActivity, R.string.add_dev_most_count);
                                    return;
                                }
                                addDevicesByLan(true);
                                dialog.dismiss();
                            } else {
                                ToastUtil.show(mActivity, R.string.lan_devices_no_data_selected);
                            }
                        }
                    })
                    .create();
            mLanSearchDialog.setCanceledOnTouchOutside(true);
            mLanSearchDialog.setCancelable(true);
        }
        // The list reaches the adapter only when the dialog is not showing, so a second call while
        // it is open changes nothing.
        if (!mLanSearchDialog.isShowing()) {
            mLanSearchAdapter.setDeviceList(mBroadcastDeviceList);
            mLanSearchAdapter.notifyDataSetChanged();
            mLanSearchDialog.show();
        }
    }

    private void showAddDeviceResultDialog(final List<UDevAddDevResult> resultList) {
        // The close handler reads the result list last shown in the dialog. Later calls update
        // that list and what the adapter shows.
        if (null == mAddDeviceResultDialog) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_device_result,
                    null);
            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
            recyclerView.setHasFixedSize(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            mDeviceResultAdapter = new AddDeviceResultListAdapter();
            recyclerView.setAdapter(mDeviceResultAdapter);

            mAddDeviceResultDialog = new CustomDialog.Builder(getContext())
                    .setTitle(R.string.str_scanlandevice)
                    .setContentView(view)
                    .setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                            // On close, one successful result redraws from local data, several
                            // results reload from the server, and a single failure does nothing.
                            if (null != mAddDeviceResultList) {
                                if (mAddDeviceResultList.size() == 1) {
                                    if (mAddDeviceResultList.get(0).result == 0) {
                                        doRefreshRecyclerView(R.string.dialog_refresh_list);
                                    }
                                } else if (mAddDeviceResultList.size() > 1) {
                                    loadDeviceList(false, NO_USE_CACHE_TYPE);
                                }
                            }
                        }
                    }).create();
            mAddDeviceResultDialog.setCanceledOnTouchOutside(false);
            mAddDeviceResultDialog.setCancelable(true);
        }
        // Results arriving while the dialog is open are not swapped in.
        if (!mAddDeviceResultDialog.isShowing()) {
            mAddDeviceResultList = resultList;
            mDeviceResultAdapter.setDeviceList(resultList);
            mDeviceResultAdapter.notifyDataSetChanged();
            mAddDeviceResultDialog.show();
        }
    }

    /**
     * Shown when an "addLan" search finds nothing; retry starts the search again.
     */
    private void showNodFoundDevDialog() {
        if (null == mNotFoundDevDialog) {
            mNotFoundDevDialog = new CustomDialog.Builder(mActivity)
                    .setMessage(R.string.broad_zero)
                    .setNegativeButton(R.string.cancel,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            })
                    .setPositiveButton(R.string.dialog_research,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                    searchLanDev();
                                }
                            }).create();
            mNotFoundDevDialog.setCanceledOnTouchOutside(false);
            mNotFoundDevDialog.setCancelable(true);
        }
        if (!mNotFoundDevDialog.isShowing()) {
            mNotFoundDevDialog.show();
        }
    }

    /**
     * Sends every device in mBroadcastAddDeviceMap in one request. Results match devices by
     * position, so the answer must follow the order of the array sent. With tip true a result
     * dialog follows; otherwise a toast does. For one result, codes 0, 1 and others get separate
     * texts, and for several, success shows only if all are 0. Each toast path redraws the list.
     */
    private synchronized void addDevicesByLan(final boolean tip) {
        if (null == mBroadcastAddDeviceMap || mBroadcastAddDeviceMap.size() == 0) {
            return;
        }
        // The array's order comes from the map's iteration and is kept for matching the results.
        final Device[] devices = mBroadcastAddDeviceMap.values().toArray(new Device[0]);
        mActivity.createDialog(R.string.dialog_add, false);
        HttpsApiImpl.getInstance().addDevices(MySharedPreference.getString("user_token"), devices, new Response.Listener<org.json.JSONObject>() {
            @Override
            public void onResponse(org.json.JSONObject jsonObject) {
                Log.i("LOOOG_DEVICE", "addDevices-result jsonObject:" + jsonObject);
                mActivity.dismissDialog();

                int code = jsonObject.optInt("sdkec");
                if (code == 0) {
                    // Parses rt.res with fastjson into result objects whose result code 0 counts
                    // as success below.
                    List<UDevAddDevResult> results = JSON.parseArray(jsonObject.optJSONObject("rt")
                            .optJSONArray("res").toString(), UDevAddDevResult.class);

                    if (null != results) {
                        int len = results.size();
                        // A single result is stored without a bind time.
                        if (len == 1) {
                            if (results.get(0).result == 0) {
                                DeviceUtil.addDevice("JVNewMyDeviceFragment", devices[0]);

                            }
                        } else {
                            List<Device> successDevices = new ArrayList<Device>();
                            // Example: three devices with results 0, 1, 0 store the first and
                            // third, each stamped with the current time.
                            for (int i = 0; i < len; i++) {
                                if (results.get(i).result == 0) {
                                    String currentTime = DateUtils
                                            .getCurrentTime("yyyy-MM-dd HH:mm:ss");
                                    devices[i].setBind_time(currentTime);
                                    successDevices.add(devices[i]);
                                }
                            }
                            DeviceUtil.addDevices(successDevices);
                        }

                        if (tip) {
                            showAddDeviceResultDialog(results);
                        } else {
                            if (null != results && results.size() > 0) {
                                if (results.size() == 1) {
                                    UDevAddDevResult result = results.get(0);
                                    if (null != result) {
                                        if (result.result == 0) {
                                            ToastUtil.show(mActivity, R.string.add_dev_success);
                                            doRefreshRecyclerView(R.string.dialog_setting_change);
                                        } else if (result.result == 1) {
                                            ToastUtil.show(mActivity, R.string.add_dev_lan_failed);
                                            doRefreshRecyclerView(R.string.dialog_setting_change);
                                        } else {
                                            ToastUtil.show(mActivity, ClientSDK
                                                    .JAC_GetErrInfo(result.result, ConfigUtil
                                                            .getLanguage() - 1));
                                            doRefreshRecyclerView(R.string.dialog_setting_change);
                                        }
                                    }
                                } else if (results.size() > 1) {
                                    boolean allSuccess = true;
                                    for (int i = 0; i < results.size(); i++) {
                                        if (results.get(i).result != 0) {
                                            allSuccess = false;
                                            break;
                                        }
                                    }

                                    if (allSuccess) {
                                        ToastUtil.show(mActivity, R.string.add_dev_success);
                                        doRefreshRecyclerView(R.string.dialog_setting_change);
                                    } else {
                                        ToastUtil.show(mActivity, R.string.add_dev_lan_failed);
                                        doRefreshRecyclerView(R.string.dialog_setting_change);
                                    }
                                }
                            }
                        }
                    }
                } else if (code == -10) {
                    boolean isLogin = !TextUtils.isEmpty(MySharedPreference.getString("user_token"));
                    Activity currentActivity = ActivityManager.getInstance().currentActivity();
                    if (isLogin && currentActivity != null && !currentActivity.isFinishing()) {
                        RootActivity rootActivity = (RootActivity) currentActivity;
                        rootActivity.createLoginDialog();
                    }
                } else {
                    ToastUtil.show(mActivity, HttpsErrorUtil.getInstance().getErrorValue(code));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("LOOOG_DEVICE", "addDevices-error:");
                mActivity.dismissDialog();
                ToastUtil.show(mActivity, mActivity.getResources().getString(R.string.request_error));
            }
        });
    }

    /**
     * Adds one device with its own credentials and channel count. On success it is stored, the
     * result row at index is set to 0 and the list is redrawn; -10 and other codes are handled as
     * in the batch add.
     */
    private void addSingleDeviceByLan(final int index, final Device device) {
        mActivity.createDialog(R.string.dialog_add, false);
        HttpsApiImpl.getInstance().addDevice(MySharedPreference.getString("user_token"), device.getGuid(), device.getUser(), device.getPwd(),
                device.getChsum(), device.getNick_name(), new Response.Listener<org.json.JSONObject>() {
                    @Override
                    public void onResponse(org.json.JSONObject jsonObject) {
                        Log.i("LOOOG_DEVICE", "addDevice-result jsonObject:" + jsonObject);
                        mActivity.dismissDialog();

                        int code = jsonObject.optInt("sdkec");
                        if (code == 0) {
                            DeviceUtil.addDevice("JVNewMyDeviceFragment", device);
                            // mDeviceResultAdapter exists only once the result dialog has been
                            // built.
                            mDeviceResultAdapter.updateResult(index, 0);
                            doRefreshRecyclerView(R.string.dialog_refresh_list);
                        } else if (code == -10) {
                            boolean isLogin = !TextUtils.isEmpty(MySharedPreference.getString("user_token"));
                            Activity currentActivity = ActivityManager.getInstance().currentActivity();
                            if (isLogin && currentActivity != null && !currentActivity.isFinishing()) {
                                RootActivity rootActivity = (RootActivity) currentActivity;
                                rootActivity.createLoginDialog();
                            }
                        } else {
                            ToastUtil.show(mActivity, HttpsErrorUtil.getInstance().getErrorValue(code));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.i("LOOOG_DEVICE", "addDevice-error:");
                        mActivity.dismissDialog();
                        ToastUtil.show(mActivity, getResources().getString(R.string.request_error));
                    }
                });
    }

    //region Broadcast
    private boolean isLocked = false;
    /**
     * Cause of the latest round request; each doThing3Minute call overwrites it, and getDevState
     * passes it to the pages.
     */
    private String m3MinuteExecuteCause;
    private Runnable m3MinuteRunnable = new Runnable() {

        @Override
        public void run() {
            // isLocked stays set for the whole run plus a one-second sleep, so requests arriving
            // in that span are dropped, not queued.
            if (isLocked) {
                MyLog.v("3Minute", "有任务正在执行，忽略本次3分钟广播");
                return;
            }
            isLocked = true;
            // Errors are caught and logged, so the code after still clears isLocked.
            try {
                // A LAN search started by the user keeps the broadcast cause until both of its
                // end markers have arrived.
                boolean isLanSearching = TextUtils.equals(mBroadcastCause, "addLan")
                        && !(isLanSearchFinishV1 && isLanSearchFinishV2);
                // With Wi-Fi and no user search in progress, the round takes over the broadcast
                // cause, clears both end flags, starts both protocol searches and resets the
                // active page's preconnect settings.
                if (NetWorkUtil.isWifiAvailable() && !isLanSearching) {
                    MyLog.v("3Minute", "\n\n##Restart(" + m3MinuteExecuteCause + ")##");
                    mBroadcastCause = "3minute";
                    is3MinuteFinishV1 = false;
                    is3MinuteFinishV2 = false;
                    FunctionUtil.searchAllLanDev();
                    MyLog.e("3Minute", "2.0协议-云视通2.0 搜索设备（广播方式，只能搜索到本网段）：octSearchDevice");
                    MyLog.e("deviceDetailCallBack", "octSearchDevice,start。");
                    FunctionUtil.lanSearchDevice(3);
                    MyLog.v("3Minute", "没有Wi-Fi, 不执行广播，预连接处理");
                    // 重新设置预连接
                    if (isHybridList) {
                        if (mFragmentV2 != null) {
                            mFragmentV2.removePreconnectSetting();
                            mFragmentV2.initPreconnectSettings();
                        }
                    } else {
                        if (mFragmentV0 != null) {
                            mFragmentV0.removePreconnectSetting();
                            mFragmentV0.initPreconnectSettings();
                        }
                    }
                }
                // getDevState runs on every round, with or without Wi-Fi. Only the broadcast
                // search and the preconnect reset depend on Wi-Fi and on no LAN search running.
                getDevState();
            } catch (Exception e) {
                e.printStackTrace();
                CommonUtil.printError(TAG, e);
            }
            try {
                // The pause keeps the lock held one more second after the work.
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            isLocked = false;
        }
    };

    /**
     * End markers of the current background round, one per protocol; the address map is applied
     * only when both are true.
     */
    private boolean is3MinuteFinishV1;
    private boolean is3MinuteFinishV2;

    /**
     * Records the cause and queues m3MinuteRunnable on BackgroundHandler; the runnable itself
     * drops the request if a round is still running.
     */
    private void doThing3Minute(String doThing) {
        MyLog.v("3Minute", "准备执行3分钟广播");
        m3MinuteExecuteCause = doThing;
        showDebugMsg("开始3分钟广播");
        BackgroundHandler.execute(m3MinuteRunnable);
    }


    /**
     * 局域网搜索等回调数据，转到主线程处理
     */
    @Override
    public void onNotify(int obj, int arg1, int arg2, Object arg3) {
        // Packs the callback into one handler message: obj as the code, arg1, arg2, and arg3 as
        // the object.
        mHandler.sendMessage(mHandler.obtainMessage(obj, arg1, arg2, arg3));
    }

    /**
     * Sorts callback codes: device details and online status go to the active page, the 1.0 and
     * 2.0 broadcast codes go to the LAN-search or background branch by mBroadcastCause, and the
     * code queued by onResume redraws. Within each broadcast code, arg1 0 carries one device and
     * any other value is the end marker.
     */
    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        switch (what) {
            case 228:
                MyLog.e(TAG, "OCT_GET_DEV_INFO_BY_SERV:what=" + what + ";arg1=" + arg1 + ";arg2=" + arg2 + ";obj=" + (null != obj ? obj.toString() : "null"));
                // Details arrive as a string and go to V2 in hybrid mode, else to V0.
                if (null != obj) {
                    if (isHybridList) {
                        mFragmentV2.setDeviceDetails(obj.toString());
                    } else {
                        mFragmentV0.setDeviceDetails(obj.toString());
                    }
                }
                break;
            case 229:
                MyLog.e(TAG, "OCT_GET_DEV_ONLINE_STATUS:what=" + what + ";arg1=" + arg1 + ";arg2=" + arg2 + ";obj=" + (null != obj ? obj.toString() : "null"));
                if (null != obj) {
                    if (isHybridList) {
                        mFragmentV2.setDeviceStateV2(obj.toString());
                    } else {
                        mFragmentV0.setDeviceStateV2(obj.toString());
                    }
                }
                break;
            case 4087:
                // 1.0 广播搜索
                if (TextUtils.equals(mBroadcastCause, "addLan")) {
                    if (arg1 == 0) {
                        BroadBean b = (BroadBean) obj;
                        // The number is uppercased before the prefix checks, so lowercase prefixes
                        // are skipped too.
                        String ystNum = b.getYstNum().toUpperCase();
                        if (ystNum.startsWith("TMP")) {
                            // 原始TMP数据(临时ID)，跳过
                            return;
                        }
                        if (ystNum.startsWith("C")) {
                            // 小K号码，跳过
                            return;
                        }
                        if (ystNum.startsWith("H")) {
                            // 悦盈号码，跳过
                            return;
                        }
                        // Invalid numbers, stored devices and devices already collected in this
                        // search are skipped, so each number appears once.
                        if (!RegularUtil.checkYSTNum(ystNum)) {
                            return;
                        }
                        if (DeviceUtil.isExist(ystNum) || DeviceUtil.isExist(ystNum, mBroadcastDeviceList)) {
                            return;
                        }
                        Device device = new Device();
                        device.setGuid(ystNum);
                        // With BOOLEAN_DEVICE_ADD_DEFALUT set, a 1.0 device gets an empty user and
                        // password; otherwise it gets the OEM values.
                        if (OEMConsts.BOOLEAN_DEVICE_ADD_DEFALUT) {
                            device.setUser("");
                            device.setPwd("");
                        } else {
                            device.setUser(OEMConsts.OEM_DEVICE_ADD_USER);
                            device.setPwd(OEMConsts.OEM_DEVICE_ADD_PWD);
                        }
                        device.setNick_name(ystNum);
                        // A channel count of 0 or less falls back to 4; a reported 8 stays 8.
                        device.setChsum(b.getChannelNum() > 0 ? b.getChannelNum() : 4);
                        // 局域网内的设备，不是外地IP段，设置外网IP为局域网的IP
                        device.setIp(b.getDevIp());
                        device.setPort(b.getDevPort());
                        // 默认局域网搜到在线
                        device.setOnline(true);
                        mBroadcastDeviceList.add(device);
                    } else {
                        // Whichever protocol ends second closes the dialog and shows the found
                        // list or the not-found dialog.
                        isLanSearchFinishV1 = true;
                        if (isLanSearchFinishV2) {
                            mActivity.dismissDialog();
                            if (mBroadcastDeviceList.size() > 0) {
                                showLanSearchDialog();
                            } else {
                                showNodFoundDevDialog();
                            }
                        }
                    }
                } else {

                    if (arg1 == 0) {
                        BroadBean b = (BroadBean) obj;
                        String ystNum = b.getYstNum().toUpperCase();
                        if (ystNum.startsWith("TMP")) {
                            // 原始TMP数据(临时ID)，跳过
                            break;
                        }
                        String devIp = b.getDevIp();
                        if (RegularUtil.checkYSTNum(ystNum) && !ystNum.startsWith("C")) {
                            int devPort = b.getDevPort();
                            String tipsStr = devIp + ":" + (devPort == 0 ? 9101 : devPort);
                            mipMaps.put(ystNum, tipsStr);
                        }
                    } else {
                        is3MinuteFinishV1 = true;
                        // Addresses are applied by whichever end marker (1.0 or 2.0) arrives
                        // second. The map is then cleared so the next round starts empty.
                        if (is3MinuteFinishV2) {
                            MyLog.v("3Minute", "setIpToDevice:mipMaps.size=" + mipMaps.size());
                            DeviceSettingsUtil.setIpToList(mDeviceList, mipMaps, false);
                            mipMaps.clear();
                            doRefreshRecyclerView(R.string.dialog_setting_change);
                        }
                    }
                }
                break;
            case 4086:
                // 2.0 广播搜索
                if (TextUtils.equals(mBroadcastCause, "addLan")) {
                    // 2.0局域网搜索
                    if (arg1 == 0) {
                        BroadBean b = (BroadBean) obj;
                        // Unlike the 1.0 branch, the number is not uppercased, and numbers
                        // RegularUtil.isOctSoovviDev accepts are skipped.
                        String ystNum = b.getYstNum();
                        if (!RegularUtil.checkYSTNum(ystNum)) {
                            return;
                        }
                        if (RegularUtil.isOctSoovviDev(ystNum)) {
                            return;
                        }
                        if (DeviceUtil.isExist(ystNum) || DeviceUtil.isExist(ystNum, mBroadcastDeviceList)) {
                            return;
                        }
                        Device device = new Device();
                        device.setGuid(ystNum);
                        if (OEMConsts.BOOLEAN_DEVICE_ADD_DEFALUT) {
                            // With the default flag, a 2.0 device gets user "admin", unlike the
                            // empty 1.0 user.
                            device.setUser("admin");
                            device.setPwd("");
                        } else {
                            device.setUser(OEMConsts.OEM_DEVICE_ADD_USER);
                            device.setPwd(OEMConsts.OEM_DEVICE_ADD_PWD);
                        }
                        device.setNick_name(ystNum);
                        device.setChsum(b.getChannelNum() > 0 ? b.getChannelNum() : 4);
                        device.setIp(b.getDevIp());
                        device.setPort(b.getDevPort());
                        // 默认局域网搜到在线
                        device.setOnline(true);
                        MyLog.e("deviceOnLineBug", "JVNewMyDeviceFragment:device=" + device.getFullNo() + ";online=" + device.isOnline());
                        // 2.0 answers also carry device type, subtype and stream count, which 1.0
                        // devices do not get.
                        device.setDevType(b.getDevType());
                        device.setDevSubType(b.getDevSubType());
                        device.setSubStreamNum(b.getStreamNum());
                        mBroadcastDeviceList.add(device);
                    } else {
                        isLanSearchFinishV2 = true;
                        if (isLanSearchFinishV1) {
                            mActivity.dismissDialog();
                            if (mBroadcastDeviceList.size() > 0) {
                                showLanSearchDialog();
                            } else {
                                showNodFoundDevDialog();
                            }
                        }
                    }
                } else {

                    if (arg1 == 0) {
                        BroadBean b = (BroadBean) obj;
                        String ystNum = b.getYstNum();
                        if (!RegularUtil.checkYSTNum(ystNum)) {
                            return;
                        }
                        String devIp = b.getDevIp();
                        int devPort = b.getDevPort();
                        String tipsStr = devIp + ":" + (devPort == 0 ? 18320 : devPort);
                        mipMaps.put(ystNum, tipsStr);
                    } else {
                        is3MinuteFinishV2 = true;
                        if (is3MinuteFinishV1) {
                            // DeviceSettingsUtil.setIpToList gets false here, while
                            // checkApAddDevice passes true.
                            DeviceSettingsUtil.setIpToList(mDeviceList, mipMaps, false);
                            mipMaps.clear();
                            doRefreshRecyclerView(R.string.dialog_setting_change);
                        }
                    }
                }
                break;
            case 32772:
                // Code queued by onResume with a one-second delay.
                doRefreshRecyclerView(R.string.dialog_refresh_list);
                break;
        }
    }

    /**
     * 是否具有摄像通道(可以打开音频)
     */
    private boolean checkDeviceIPC(String octDevNumber) {
        // Linear scan by full number: true only when a matching device has type 3 or 4, false when
        // none matches. mDeviceList must not be null.
        for (Device device : mDeviceList) {
            if (device.getFullNo().equals(octDevNumber)) {
                if ((device.getDevType() == 4) || (device.getDevType() == 3)) {
                    return true;
                }
            }
        }
        return false;
    }
    //endregion


    public void showAPLayout(String octDevNum) {
        mApDeviceRecyclerView.setVisibility(View.VISIBLE);
        mApDeviceList = new ArrayList<Device>();
        Device device = new Device();
        device.setApDevice(true);
        device.setOnline(true);
        device.setGuid(octDevNum);
        device.setFullNo(octDevNum);
        device.setIp("10.10.0.1");
        device.setPort(18320);
        device.setUser("admin");
        device.setPwd("");
        device.setChsum(1);
        device.setSubStreamNum(2);
        MyList<Channel> channelList = new MyList<Channel>();
        Channel channel = new Channel();
        channel.setChno(1);
        channelList.add(channel);
        device.setChannelList(channelList);
        mApDeviceList.add(device);
        mApDeviceRecyclerView.setLayoutManager(new LinearLayoutManager(
                mActivity));
        mApDeviceListAdapter = new DeviceListAdapter(mActivity, false);
        mApDeviceRecyclerView.setAdapter(mApDeviceListAdapter);
        mApDeviceListAdapter.setDeviceList(mApDeviceList);
        mApDeviceListAdapter.notifyDataSetChanged();
    }

    public void showNormalDevListLayout() {
        // Hides the hotspot list, after which the add button and the AP add dialog work again.
        mApDeviceRecyclerView.setVisibility(View.GONE);
    }

    private Device getDeviceByGuid(String devNum, String ip, int port) {
        // Same one-channel shape as the hotspot device but not marked as AP, with the given
        // address; checkApAddDevice passes "" and 0 when the address is not known.
        Device device = new Device();
        device.setApDevice(false);
        device.setOnline(true);
        device.setGuid(devNum);
        device.setFullNo(devNum);
        device.setIp(ip);
        device.setPort(port);
        device.setUser("admin");
        device.setPwd("");
        device.setChsum(1);
        device.setSubStreamNum(2);
        MyList<Channel> channelList = new MyList<Channel>();
        Channel channel = new Channel();
        channel.setChno(1);
        channelList.add(channel);
        device.setChannelList(channelList);
        return device;
    }

    private void showAddApDeviceDialog(List<Device> mApNeedAddDeviceList) {
        // Not shown while the hotspot list is visible; the saved entries stay for a later check.
        if (mApDeviceRecyclerView.getVisibility() == View.VISIBLE) {
            return;
        }
        if (null == mAddApDeviceDialog) {
            View view = LayoutInflater.from(getContext()).inflate(
                    R.layout.dialog_lan, null);
            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
            TextView tvTip = view.findViewById(R.id.check_ap_textview);
            tvTip.setVisibility(View.VISIBLE);
            recyclerView.setHasFixedSize(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            addApDeviceAdapter = new LanSearchListAdapter(view);
            recyclerView.setAdapter(addApDeviceAdapter);

            // Like the other dialogs, this one is built once. Its buttons read the device list
            // last shown, and later calls only refresh the adapter.
            mAddApDeviceDialog = new CustomDialog.Builder(getContext())
                    .setTitle(R.string.tips)
                    .setContentView(view)
                    .setNegativeButton(R.string.delete,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Delete clears the saved pending list, so these devices are
                                    // not offered again.
                                    MySharedPreference.putString("ApOneKeySetDevList", "");
                                    dialog.dismiss();
                                }
                            })
                    .setPositiveButton(R.string.add_now,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Adding uses the shared selection map and the same limit
                                    // check as the LAN dialog, then adds without a result dialog
                                    // and clears the pending list.
                                    mBroadcastAddDeviceMap.clear();
                                    int len = mApAddDialogDeviceList.size();
                                    for (int i = 0; i < len; i++) {
                                        Device device = mApAddDialogDeviceList.get(i);
                                        if (device.isChecked()) {
                                            mBroadcastAddDeviceMap.put(device.getFullNo(), device);
                                        }
                                    }
                                    int addCount = mBroadcastAddDeviceMap.size();
                                    if (addCount > 0) {
                                        if (addCount + DeviceUtil.getCount() > DeviceUtil.getDeviceMaxCount()) {
                                            ToastUtil.show(mActivity, R.string.add_dev_most_count);
                                            return;
                                        }
                                        addDevicesByLan(false);
                                        MySharedPreference.putString("ApOneKeySetDevList", "");
                                        dialog.dismiss();
                                    } else {
                                        ToastUtil.show(mActivity, R.string.lan_devices_no_data_selected);
                                    }
                                }
                            }).create();
            mAddApDeviceDialog.setCanceledOnTouchOutside(false);
            mAddApDeviceDialog.setCancelable(true);
        }
        if (!mAddApDeviceDialog.isShowing()) {
            mApAddDialogDeviceList = mApNeedAddDeviceList;
            addApDeviceAdapter.setDeviceList(mApNeedAddDeviceList);
            addApDeviceAdapter.notifyDataSetChanged();
            mAddApDeviceDialog.show();
        }
    }

    /**
     * 读取本地保存的AP配置设备，未添加到平台的弹框提示添加
     */
    public void checkApAddDevice() {
        // Reads "ApOneKeySetDevList", rewrites it with the entries still missing from the account,
        // applies known addresses to mDeviceList and offers the missing devices in a dialog. It
        // runs on a background thread from onResume and on the main thread after a list load, and
        // posts its UI work either way.
        Log.i("YBLLLDATA", "   checkApAddDevice  111   ");
        try {
            if (MySharedPreference.getString("ApOneKeySetDevList") == null || "".equalsIgnoreCase(MySharedPreference.getString("ApOneKeySetDevList"))) {
                return;
            }
            String ApOneKeySetDevList = MySharedPreference.getString("ApOneKeySetDevList");
            MyLog.e(TAG, "AP-Savetolocal-get-ApOneKeySetDevList=" + ApOneKeySetDevList);
            // Entries are split on ";". Each is either a bare number in the older format, or four
            // fields joined by "！！！": number, Wi-Fi SSID, IP and port.
            String[] addApDevArray = ApOneKeySetDevList.split(";");
            //剩下未添加的设备
            String mApNeedAddDeviceLastList = "";

            List<Device> mApNeedAddDeviceListFinal = new ArrayList<>();
            final HashMap<String, String> apIpMap = new HashMap<>();
            if (null != addApDevArray && addApDevArray.length > 0) {
                for (String addDevNum : addApDevArray) {
                    MyLog.e(TAG, "AP-Savetolocal-get-addDevNum=" + addDevNum);
                    if (addDevNum.contains("！！！")) {
                        String[] apMessagetoArray = addDevNum.split("！！！");
                        String ApMessageto = apMessagetoArray[0];
                        String ApWifiSSIDto = apMessagetoArray[1];
                        String ApLocalDevIPto = apMessagetoArray[2];
                        // A missing field or a non-numeric port throws; the catch below then skips
                        // the rewrite and the dialog.
                        int ApLocalDevPortto = Integer.parseInt(apMessagetoArray[3]);
                        MyLog.e(TAG, "AP-Savetolocal-get-devNum=" + ApMessageto);
                        MyLog.e(TAG, "AP-Savetolocal-get-configWifi=" + ApWifiSSIDto);
                        MyLog.e(TAG, "AP-Savetolocal-get-ip=" + ApLocalDevIPto);
                        MyLog.e(TAG, "AP-Savetolocal-get-port=" + ApLocalDevPortto);
                        String currentSSID = WifiUtil.getCurrentWifiSSID(mActivity);
                        if (currentSSID.equalsIgnoreCase(ApWifiSSIDto)) {
                            if (null != DeviceUtil.getDeviceByFullNo(ApMessageto)) {
                                //存在该设备，记录其局域网地址
                                String octDevNumAddress = ApLocalDevIPto + ":" + ApLocalDevPortto;
                                apIpMap.put(ApMessageto, octDevNumAddress);
                            } else {
                                //不存在，表示需要添加到平台
                                mApNeedAddDeviceListFinal.add(getDeviceByGuid(ApMessageto, ApLocalDevIPto, ApLocalDevPortto));
                                mApNeedAddDeviceLastList = mApNeedAddDeviceLastList + addDevNum + ";";
                            }
                        } else {
                            // On another network, a stored device is dropped from the saved list,
                            // and a missing one is offered without an address and kept as its bare
                            // number.
                            if (null == DeviceUtil.getDeviceByFullNo(ApMessageto)) {
                                //不存在，表示需要添加到平台
                                mApNeedAddDeviceListFinal.add(getDeviceByGuid(ApMessageto, "", 0));
                                mApNeedAddDeviceLastList = mApNeedAddDeviceLastList + ApMessageto + ";";
                            }
                        }
                    } else {
                        //旧格式数据，只在设备不存在时添加
                        if (null == DeviceUtil.getDeviceByFullNo(addDevNum)) {
                            //不存在，表示需要添加到平台
                            mApNeedAddDeviceListFinal.add(getDeviceByGuid(addDevNum, "", 0));
                            mApNeedAddDeviceLastList = mApNeedAddDeviceLastList + addDevNum + ";";
                        }

                    }
                }
            }
            // The rewrite keeps each remaining entry followed by ";"; with none left the value
            // becomes empty, and the next call returns at once.
            MySharedPreference.putString("ApOneKeySetDevList", mApNeedAddDeviceLastList);
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    // Addresses merge into the shared map and are applied with the flag true.
                    mipMaps.putAll(apIpMap);
                    DeviceSettingsUtil.setIpToList(mDeviceList, mipMaps, true);
                }
            });

            //UI需要执行的必须在setIpToList方法后面
            if (null != mApNeedAddDeviceListFinal && mApNeedAddDeviceListFinal.size() > 0) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        showAddApDeviceDialog(mApNeedAddDeviceListFinal);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches ads. statusCode 0 parses the whole answer into AdBean, caches the list, clears
     * earlier ad state, keeps the banner entries and restarts the banner, then sets the nav icon
     * and, when CommonUtil.isUseSimplifiedInChina is true, the host's bottom ad. Other codes and
     * network errors restart the banner with the entries already held.
     */
    @SuppressLint("CheckResult")
    private void loadAdList(final boolean groundTest) {
        HttpsApiImpl.getInstance().getAdList(new Response.Listener<org.json.JSONObject>() {
            @Override
            public void onResponse(org.json.JSONObject jsonObject1) {
                Log.i("LOOOG_EXTRA", "getAdList-result jsonObject:" + jsonObject1);
                final int code = jsonObject1.optInt("statusCode");
                if (code == 0) {
                    String adListStr = jsonObject1.toString();
                    final AdBean adBean = JSON.parseObject(adListStr, AdBean.class);
                    List<AdBean.AdListBean> adList = adBean.getAdList();
                    mAdGifView.setVisibility(View.GONE);
                    MySharedPreference.putString(mAdListKey, adList.toString());
                    mAdList.clear();
                    mMallUrl = "";
                    mRecommendAdList.clear();
                    mNavAd = null;
                    // Entries with placeId 0, 1, 2, 5, 6 or 7 pass the filter, and of those only
                    // placeId 2 reaches mAdList.
                    Observable.from(adList).filter(new Func1<AdBean.AdListBean, Boolean>() {
                        @Override
                        public Boolean call(AdBean.AdListBean adListBean) {
                            return adListBean.getPlaceId() == 0
                                    || adListBean.getPlaceId() == 1
                                    || adListBean.getPlaceId() == 2
                                    || adListBean.getPlaceId() == 5
                                    || adListBean.getPlaceId() == 6
                                    || adListBean.getPlaceId() == 7;
                        }
                    }).subscribe(new Action1<AdBean.AdListBean>() {
                        @Override
                        public void call(AdBean.AdListBean adListBean) {
                            // 2:横幅广告
                            if (adListBean.getPlaceId() == 2) {
                                mAdList.add(adListBean);
                            }
                        }
                    });
                    MySharedPreference.putString("play_mail_url_" + MySharedPreference.getInt("system_language"), mMallUrl);
                    MySharedPreference.putString("play_ad_list_" + MySharedPreference.getInt("system_language"),  JSON.toJSONString(mRecommendAdList));
                    MyLog.e(TAG, "jdoe-AD-Load-0-loadOurAD_Success=" + mAdList.size());
                    // The banner is stopped before the new images are set and then started again.
                    mSliderBanner.stopAutoPlay();
                    Log.i("穿山甲广告", "banner start 2634");
                    mSliderBanner.setImages(mAdList).setImageLoader(new BannerImageLoader(mSliderBanner)).start();
                    // 导航栏广告图标
                    if (mNavAd == null) {
                        // -1 clears the nav ad icon.
                        mTopBarView.setLeftExtendButtonRes(-1);
                    } else {
                        mTopBarView.setLeftExtendButtonRes(mNavAd.getIconUrl());
                    }


                    if (CommonUtil.isUseSimplifiedInChina(mActivity)) {
                        // 底部
                        if (mBottomAd == null) {
                            mActivity.mAdLikeTuia.setVisibility(View.GONE);
                        } else {
                            mActivity.mAdLikeTuia.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(mBottomAd.getIconUrl())) {
                                mActivity.mAdLikeTuia.setVisibility(View.GONE);
                            } else {
                                mActivity.mAdLikeTuia.setVisibility(View.VISIBLE);
                                String suffix = SuperCommonUtils.parseSuffix(mBottomAd.getIconUrl());
                                // Any earlier Glide request on the view is cleared first; gif URLs
                                // load with asGif, others as still images.
                                Glide.with(mContext.getApplicationContext()).clear(mActivity.mAdLikeTuia);
                                if (suffix.equalsIgnoreCase("gif")) {
                                    Glide.with(mContext.getApplicationContext()).asGif().load(mBottomAd.getIconUrl()).into(mActivity.mAdLikeTuia);
                                } else {
                                    Glide.with(mContext.getApplicationContext()).load(mBottomAd.getIconUrl()).into(mActivity.mAdLikeTuia);
                                }
                                mActivity.mAdLikeTuia.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // mBottomAd is read at click time, so a later ad load
                                        // changes what the click opens.
                                        if (mBottomAd == null) {
                                            return;
                                        }
                                        if (TextUtils.isEmpty(mBottomAd.getLinkUrl())) {
                                            return;
                                        }
                                        if (!NetWorkUtil.isNetworkConnected()) {
                                            ToastUtil.show(mActivity, R.string.error_code_1001);
                                            return;
                                        }

                                        Intent intent = new Intent(mActivity, JVWebViewNativeActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        intent.putExtra("url", mBottomAd.getLinkUrl());
                                        intent.putExtra("userId", AccountUtils.getInstance().getNewUserId());
                                        intent.putExtra("lastLoginUser", MySharedPreference.getString("UserName"));
                                        intent.putExtra("userPhone", AccountUtils.getInstance().getPhone());
                                        startActivity(intent);
                                    }
                                });
                            }

                        }

                    }

                } else {
                    MyLog.e(TAG, "ad error:[" + code + "]" + HttpsErrorUtil.getInstance().getErrorValue(code));
                    mAdGifView.setVisibility(View.GONE);
                    // The banner keeps showing the list from the last successful load.
                    mSliderBanner.stopAutoPlay();
                    Log.i("穿山甲广告", "banner start 2709");
                    mSliderBanner.setImages(mAdList).setImageLoader(new BannerImageLoader(mSliderBanner)).start();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("LOOOG_EXTRA", "getAdList-error:");
                mAdGifView.setVisibility(View.GONE);
                mSliderBanner.stopAutoPlay();
                Log.i("穿山甲广告", "banner start 2709");
                mSliderBanner.setImages(mAdList).setImageLoader(new BannerImageLoader(mSliderBanner)).start();
            }
        });
    }

    //region 列表设置弹窗
    private PopupWindow buildPopupWindow() {
        // Builds a full-screen settings popup unless one is showing. Reset stores the default
        // layout and order and always redraws. Finish stores the grids' choices and redraws only
        // when a change was marked, and it rebuilds the hotspot list's adapter when that list is
        // visible.
        if (mPopupWindow == null || !mPopupWindow.isShowing()) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popupwindow_layout, null);
            mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mBaseInfo = contentView.findViewById(R.id.tv_base_info);
            contentView.findViewById(R.id.empty).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                }
            });
            contentView.findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    MySharedPreference.putInt("DEVICE_LIST_LAYOUT_STYLE", DeviceUtil.getDefaultLayoutStyle());
                    MySharedPreference.putInt("DEVICE_LIST_ORDER", DeviceUtil.getDefaultOrder());
                    doRefreshRecyclerView(R.string.dialog_setting_change);
                }
            });
            contentView.findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePopupWindow();
                    if (isOrderChange || isLayoutChange) {
                        MySharedPreference.putInt("DEVICE_LIST_LAYOUT_STYLE", mLayoutAdapter.getSelected());
                        MySharedPreference.putInt("DEVICE_LIST_ORDER", mOrderAdapter.getSelected());
                        doRefreshRecyclerView(R.string.dialog_setting_change);
                    }
                    if (mApDeviceRecyclerView.getVisibility() == View.VISIBLE) {
                        mApDeviceRecyclerView.setLayoutManager(new LinearLayoutManager(
                                mActivity));
                        mApDeviceListAdapter = new DeviceListAdapter(mActivity, false);
                        mApDeviceRecyclerView.setAdapter(mApDeviceListAdapter);
                        mApDeviceListAdapter.setDeviceList(mApDeviceList);
                        mApDeviceListAdapter.notifyDataSetChanged();
                    }
                }
            });

            GridView gvLayout = contentView.findViewById(R.id.gv_layout);
            GridView gvOrder = contentView.findViewById(R.id.gv_order);

            String[] layouts = this.getResources().getStringArray(R.array.array_layout);
            List<DeviceListLayout> layoutList = new ArrayList<>();
            // Layout and order ids are the positions in their string arrays.
            for (int i = 0, len = layouts.length; i < len; i++) {
                DeviceListLayout layout = new DeviceListLayout();
                layout.setLayoutId(i);
                layout.setName(layouts[i]);
                layout.setIconResId(mLayoutIconResIds[0]);
                layoutList.add(layout);
            }
            mLayoutAdapter = new DeviceListLayoutAdapter(layoutList);
            gvLayout.setAdapter(mLayoutAdapter);

            String[] orders = this.getResources().getStringArray(R.array.array_order);
            List<DeviceListOrder> orderList = new ArrayList<>();
            for (int i = 0, len = orders.length; i < len; i++) {
                DeviceListOrder order = new DeviceListOrder();
                order.setOrderId(i);
                order.setName(orders[i]);
                order.setIconResId(mLayoutIconResIds[0]);
                orderList.add(order);
            }
            mOrderAdapter = new DeviceListOrderAdapter(orderList);
            gvOrder.setAdapter(mOrderAdapter);

            // Focus, a background drawable and outside touch together let a tap outside close the
            // popup.
            mPopupWindow.setFocusable(true);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mPopupWindow.dismiss();
                }
            });

        }
        return mPopupWindow;
    }

    private void showPopupWindow() {
        // Toggles the popup. Before it shows, the header text gets the device count and total
        // channels, and both grids preselect the stored values.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            closePopupWindow();
        } else {
            mBaseInfo.setText(getResources().getString(R.string.dev_setting_base_info, DeviceUtil.getCount(), DeviceUtil.getTotalChannelCount()));
            mLayoutAdapter.setDefaultSelected(DeviceUtil.getLayoutStyle());
            mOrderAdapter.setDefaultSelected(DeviceUtil.getOrder());
            mPopupWindow.showAsDropDown(mTopBarView);
            showAsDropDown(mPopupWindow, mTopBarView, 0, 0);
        }
    }

    void showAsDropDown(PopupWindow popup, View anchor, int xoff, int yoff) {
        // On Android N and later the popup's height is the screen height minus the anchor's bottom
        // edge, so 2340 minus 260 gives 2080 pixels. The first call shows, dismisses and calls
        // itself once more; the flag is cleared first, so the recursion stops there. Earlier
        // versions use the given offsets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popup.setHeight(height);
            if(isPopShowFirst){
                //第一次需要显示两次
                popup.setHeight(height);
                isPopShowFirst = false;
                popup.showAsDropDown(anchor, 0, 0);
                popup.dismiss();
                showAsDropDown(popup,anchor,0,0);
                return;
            }
            popup.showAsDropDown(anchor, 0, 0);
        } else {
            popup.showAsDropDown(anchor, xoff, yoff);
        }
    }
    /**
     * Dismisses only a popup that is showing.
     */
    private void closePopupWindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
    //endregion 列表设置弹窗

    private void setDropDownAd() {
        // Sizes the drop-down image and requests the ad config. It then makes a one-stream sound
        // pool on the music stream, loads R.raw.newyear, and plays the drop-down drawable through
        // Fresco with animation on.
        setTopAdView();
        AdUtils.getADConfig(adconfigListener);
        if (sp != null) {
            sp.release();
        }
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundId = sp.load(getActivity(), R.raw.newyear, 1);
        Uri uri = new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(R.drawable.dropdown_pic))
                .build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        scoll_add_iv.setController(controller);
    }

    /**
     * Hides the drop-down image whatever vipState is given.
     */
    private void setAdState(String vipState) {
        scoll_add_iv.setVisibility(View.GONE);
    }

    private void setTopAdView() {
        WindowManager wm = getActivity().getWindowManager();
        // Height is width times 320 / 480 in integer math: 1080 wide gives 720.
        ad_width = wm.getDefaultDisplay().getWidth();
        ad_height = ad_width * 320 / 480;
        scoll_add_iv.getLayoutParams().width = ad_width;
        scoll_add_iv.getLayoutParams().height = ad_height;
    }

    private OnBannerListener mBannerListener = new OnBannerListener() {

        @Override
        public void OnYDClick(View view, int position) {

        }

        @Override
        public void OnBannerClick(View view, int position) {
            // position indexes mAdList, the same list given to the banner. Native ads and empty
            // links do nothing, and being offline gives a toast. With "JV_LINK" set a test link
            // replaces the URL, and a link without an http prefix is joined onto a fixed portal
            // path with an empty session parameter.
            AdBean.AdListBean adListBean = mAdList.get(position);
            if (adListBean.isNativeAd()) {
                return;
            }
            String linkUrl = adListBean.getLinkUrl();
            MyLog.v(TAG, "linkUrl:" + linkUrl);
            if (TextUtils.isEmpty(linkUrl)) {
                return;
            }
            if (!NetWorkUtil.isNetworkConnected()) {
                ToastUtil.show(view.getContext(),
                        R.string.error_code_1001);
                return;
            }
            if (MySharedPreference.getBoolean("JV_LINK", false)) {
                linkUrl = BannerHelper.getRandomTestLink();
            }

            if (!linkUrl.startsWith("http")) {
                linkUrl = "http://portal.example/fep/" + adListBean.getLinkUrl() + "&sessionId=";
            }
            Intent i = new Intent(view.getContext(), JVWebViewNativeActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            i.putExtra("url", linkUrl);
            i.putExtra("userId", AccountUtils.getInstance().getNewUserId());
            i.putExtra("lastLoginUser", MySharedPreference.getString("UserName"));
            i.putExtra("userPhone", AccountUtils.getInstance().getPhone());
            view.getContext().startActivity(i);
        }
    };

    /**
     * Each key is looked up in its own pass, and the first element holding it wins. Ad ids are
     * stored only when non-empty, so an empty id keeps the older stored value. An element that is
     * not a JSON object, or any other error, stops processing and leaves the keys already stored.
     */
    Response.Listener<JSONArray> adconfigListener = new Response.Listener<JSONArray>() {

        @Override
        public void onResponse(JSONArray jsonArray) {
            try {
                if (jsonArray == null || jsonArray.size() <= 0) {
                    return;
                }

                JSONObject jsonObject;
                for (int i = 0; i < jsonArray.size(); i++) {
                    jsonObject = (JSONObject) jsonArray.get(i);
                    if (jsonObject.containsKey("tipModifyPwd")) {
                        String tmp_tip = jsonObject.getString("tipModifyPwd");
                        MyLog.e(TAG, "tipModifyPwd=" + tmp_tip);
                        MySharedPreference.putString("tipModifyPwd", tmp_tip);
                        break;
                    }
                }
                for (int i = 0; i < jsonArray.size(); i++) {
                    jsonObject = (JSONObject) jsonArray.get(i);
                    if (jsonObject.containsKey("videoBannerSwitch")) {
                        String gdtVideoBannerSwitch = jsonObject.getString("videoBannerSwitch");
                        JSONObject gdtVideoBannerObj = JSON.parseObject(gdtVideoBannerSwitch);
                        // videoBannerSwitch is itself a JSON string and is parsed again before
                        // gdtVideoBannerFirst is read.
                        if (gdtVideoBannerObj.containsKey("gdtVideoBannerFirst")) {
                            AdUtils.gdtVideoBannerFirst = gdtVideoBannerObj.getBoolean("gdtVideoBannerFirst");
                            MyLog.e(TAG, "gdtVideoBannerFirst-welcome-get=" + AdUtils.gdtVideoBannerFirst);
                            MySharedPreference.putBoolean("gdtVideoBannerFirst", AdUtils.gdtVideoBannerFirst);
                        }
                        break;
                    }
                }

                for (int i = 0; i < jsonArray.size(); i++) {
                    jsonObject = (JSONObject) jsonArray.get(i);
                    if (jsonObject.containsKey("sdkSwitch")) {
                        JSON.parseObject(jsonObject.getString("sdkSwitch"));
                        break;
                    }
                }

                JSONObject ads_ids_obj = null;
                for (int i = 0; i < jsonArray.size(); i++) {
                    jsonObject = (JSONObject) jsonArray.get(i);
                    if (jsonObject.containsKey("cloudsee_ads_ids")) {
                        ads_ids_obj = jsonObject.getJSONObject("cloudsee_ads_ids");
                        break;
                    }
                }

                if (null == ads_ids_obj) {
                    return;
                }

                String tmpAdIdObj = ads_ids_obj.getString("gdt_id_start_splash");
                if (null != tmpAdIdObj && tmpAdIdObj.length() != 0) {
                    MySharedPreference.putString("gdt_id_start_splash", tmpAdIdObj);
                }
                tmpAdIdObj = ads_ids_obj.getString("gdt_id_devlist_banner");
                if (null != tmpAdIdObj && tmpAdIdObj.length() != 0) {
                    MySharedPreference.putString("gdt_id_devlist_banner", tmpAdIdObj);
                }
                tmpAdIdObj = ads_ids_obj.getString("gdt_id_devlist_banner2");
                if (null != tmpAdIdObj && tmpAdIdObj.length() != 0) {
                    MySharedPreference.putString("gdt_id_devlist_banner2", tmpAdIdObj);
                }
                tmpAdIdObj = ads_ids_obj.getString("gdt_id_live_bottom");
                if (null != tmpAdIdObj && tmpAdIdObj.length() != 0) {
                    MySharedPreference.putString("gdt_id_live_bottom", tmpAdIdObj);
                }
                tmpAdIdObj = ads_ids_obj.getString("gdt_id_live_bottom2");
                if (null != tmpAdIdObj && tmpAdIdObj.length() != 0) {
                    MySharedPreference.putString("gdt_id_live_bottom2", tmpAdIdObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Slide-out and slide-in for the top bar's hint text, built by initAnimation.
     */
    private Animation animationUp, animationDown;

    private void initAnimation() {
        // Slides the hint up by its own height over one second and hides it at the end.
        animationUp = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f
        );
        animationUp.setDuration(1000);
        animationUp.setRepeatCount(0);
        animationUp.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mTopBarView.getInfoHintTextView().setVisibility(View.INVISIBLE);
            }
        });
        // Slides the hint down into place over one second and keeps the end position; one second
        // after it ends, the slide-out starts.
        animationDown = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f
        );
        animationDown.setDuration(1000);
        animationDown.setRepeatCount(0);
        animationDown.setFillAfter(true);
        animationDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mTopBarView.getInfoHintTextView().setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mTopBarView.getInfoHintTextView().startAnimation(animationUp);
                    }
                }, 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Both permission callbacks only pass on to the base class and log.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        Log.i("YBLLLDATA", "   onPermissionsGranted   111   ");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        Log.i("YBLLLDATA", "   onPermissionsDenied   111   ");
    }
}

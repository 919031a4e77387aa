/*
 * Drives the main device list as a RecyclerView adapter: one header row, then one card per Device
 * in a large or small layout, then one footer row. setDeviceList stores the list and reads the
 * layout style that getItemViewType returns for every content row. onBindViewHolder subtracts the
 * header count, so the card binders index the device list directly. Taps, long presses and the
 * alarm button post DeviceEvents on the default EventBus, start activities, or show popups. The
 * popups are a full-screen device menu placed above or below its anchor, and a delete shade whose
 * window is reused per layout size. The menu actions read the device stored in mDevice by the most
 * recent showMenuPop call.
 */
package com.dratelor.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.draneto.CloudSee.customer.R;
import com.dratelor.ConnectUtil;
import com.dratelor.SelfConsts;
import com.dratelor.adddevice.JVAddDeviceActivity;
import com.dratelor.alarm.JVDev2AlarmListActivity;
import com.dratelor.alarm.JVDevAlarmListActivity;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.GifView;
import com.dratelor.bean.Device;
import com.dratelor.bean.DeviceEvent;
import com.dratelor.commons.DeviceUtil;
import com.dratelor.commons.FileUtil;
import com.dratelor.commons.NetWorkUtil;
import com.dratelor.commons.RegularUtil;
import com.dratelor.consts.AppConsts;
import com.dratelor.encode.FunctionUtil;
import com.dratelor.modularization.MainApplicationLogic;
import com.dratelor.modularization.PlayBridgeUtil;
import com.dratelor.newplay.modularization.AppBridgeUtil;
import com.dratelor.newplay.playback.JVOctRemoteLineActivity;
import com.dratelor.play.tools.PlaySettings;
import com.dratelor.play2.ap.JVApSetWifiActivity;
import com.dratelor.play2.devsettings.JVDevSettingsNewMainActivity;
import com.dratelor.share.JVDevShareMainActivity;
import com.dratelor.utils.TextUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types. The two item values are compared with mLayoutStyle, which getItemViewType
     * returns unchanged for content rows, so the stored style has to be 0 or 1 to match a case in
     * onCreateViewHolder.
     */
    private static final int TYPE_ITEM_LARGE = 0;
    private static final int TYPE_ITEM_SMALL = 1;
    private static final int TYPE_HEADER = 2;
    private static final int TYPE_FOOTER = 3;
    /**
     * The shown code never changes these counts, so there is one header row and one footer row.
     * Positions are offset by mHeaderCount. For example, with 3 devices getItemCount is 5: row 0
     * is the header, rows 1 to 3 are devices 0 to 2, and row 4 is the footer.
     */
    private int mHeaderCount = 1;
    private int mBottomCount = 1;
    /**
     * Holds the caller's own list object, not a copy. Null until the first non-null setDeviceList.
     */
    private List<Device> mDevList;
    private Activity mActivity;
    private String mVersion;
    private Resources mResources;
    private int mLayoutStyle;
    /**
     * Card view of the last tap that requested playback, read back through getCurrentClickView.
     */
    private View mClickView;
    /**
     * Each delete shade is built on the first long press in its layout size and then reused. Its
     * width and height stay those of the card that first created it.
     */
    private PopupWindow mDelShadeSmallWindow;
    private PopupWindow mDelShadeLargeWindow;
    /**
     * Scene cache key per guid. setDevImage fills it while the scene option is on, and
     * getCacheKeyByGuid reads it.
     */
    private Map<String, String> mDeviceSenceMap;
    /**
     * setDeviceListError sets isDeviceListError and doFooter consumes it. isOpenSense is refreshed
     * from preferences on every getItemCount call. isAdShow is fixed at construction.
     */
    private boolean isDeviceListError, isAdShow, isOpenSense;

    /**
     * Resources come from the application object, not from the activity. mActivity must also be a
     * JVMainActivity and a BaseActivity, because the card listeners and doPlay cast it to those
     * types.
     */
    public DeviceListAdapter(Activity activity,boolean isAdShow) {
        this.mActivity = activity;
        mResources = MainApplicationLogic.getInstance().getApplication().getResources();
        mDeviceSenceMap = new HashMap<>();
        this.isAdShow=isAdShow;
    }

    /**
     * A null list is ignored, which keeps the previous list and layout style.
     */
    public void setDeviceList(List<Device> deviceBeanList) {
        if (deviceBeanList == null) {
            return;
        }
        // The layout style is read again on every call. A style change therefore reaches the rows
        // only after the next setDeviceList followed by a notify from the caller, since this
        // adapter never notifies itself here.
        mLayoutStyle = DeviceUtil.getLayoutStyle();
        mDevList = deviceBeanList;

        // The list object is handed to DeviceUtil.setOrder, and the stored device JSON is then
        // updated. Because mDevList is the caller's own list, the caller observes any reordering
        // done there.
        DeviceUtil.setOrder(mDevList);
        DeviceUtil.setOrder();
        DeviceUtil.updateDeviceListJson();
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // An unmatched viewType leaves holder null. Both header variants bind no data, and the one
        // chosen depends only on isAdShow.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_ITEM_SMALL:
                View itemSmall = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_device_small, viewGroup, false);
                holder = new ViewHolderWithSmall(itemSmall);
                break;
            case TYPE_ITEM_LARGE:
                View itemLarge = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_device_large, viewGroup, false);
                holder = new ViewHolderWithLarge(itemLarge);
                break;
            case TYPE_HEADER:
                if(isAdShow) {
                    View itemHeader = LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.item_device_header, viewGroup, false);
                    holder = new ViewHolderWidthHeader(itemHeader);
                }else{
                    View itemHeader = LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.item_device_header_empty, viewGroup, false);
                    holder = new ViewHolderWidthEmptyHeader(itemHeader);
                }
                break;
            case TYPE_FOOTER:
                View itemFooter = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_device_footer, viewGroup, false);
                holder = new ViewHolderWidthFooter(itemFooter);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Content rows receive the device index, so adapter position 1 binds device 0. The header
        // is bound only when ads are shown, and doHeader does nothing.
        switch (getItemViewType(position)) {
            case TYPE_ITEM_SMALL:
                doSmall(viewHolder, position - mHeaderCount);
                break;
            case TYPE_ITEM_LARGE:
                doLarge(viewHolder, position - mHeaderCount);
                break;
            case TYPE_HEADER:
                if(isAdShow) {
                    doHeader(viewHolder, position);
                }
                break;
            case TYPE_FOOTER:
                doFooter(viewHolder, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // RecyclerView calls this often. Each call rereads the scene preference into isOpenSense,
        // which affects the snapshots of the next binds, and calls DeviceUtil.setBigDataMode.
        isOpenSense = MySharedPreference.getBoolean("DeviceScene", false);
        DeviceUtil.setBigDataMode();
        return getContentItemCount() + mHeaderCount + mBottomCount;
    }

    // 区别布局样式
    @Override
    public int getItemViewType(int position) {
        // Header rows come first, and every position from header + content count onward is a
        // footer. Anything in between gets the current layout style. With 2 devices: 0 is the
        // header, 1 and 2 use the style, and 3 is the footer.
        int contentCount = getContentItemCount();
        if (mHeaderCount != 0 && position < mHeaderCount) {
            return TYPE_HEADER;
        } else if (mBottomCount != 0 && position >= (mHeaderCount + contentCount)) {
            return TYPE_FOOTER;
        } else {
            return mLayoutStyle;
        }
    }

    public int getContentItemCount() {
        // A null list counts as zero, so the adapter still shows the header and footer before any
        // list arrives.
        return mDevList == null ? 0 : mDevList.size();
    }

    //填充Header头部内容
    private void doHeader(RecyclerView.ViewHolder viewHolder, int position) {
    }

    //填充底层视图
    private void doFooter(RecyclerView.ViewHolder viewHolder, int position) {
        final ViewHolderWidthFooter footer = (ViewHolderWidthFooter) viewHolder;
        // The listener is replaced on every bind. A tap opens the add-device screen unless the
        // first device in the list is an AP device, in which case it does nothing. A null or empty
        // list counts as not AP.
        footer.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // 1:列表首个设备为AP设备  0:其他情况
                    int devListStatus = (mDevList != null && mDevList.size() > 0) ?
                            (mDevList.get(0).isApDevice() ? 1 : 0) : 0;

                    // 首个设备不是AP设备时进入添加设备页
                    if (devListStatus == 0) {
                        Intent intent = new Intent();
                        intent.setClass(view.getContext(), JVAddDeviceActivity.class);
                        view.getContext().startActivity(intent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The error flag hides the loading animation and shows the error layout. The non-null-list
        // branch below overrides it and clears the flag, so the error view stays only while no
        // list has been set.
        if (isDeviceListError) {
            footer.devLoading.setVisibility(View.GONE);
            footer.errorLayout.setVisibility(View.VISIBLE);
        }

        if (mDevList != null) {
            isDeviceListError = false;
            footer.devLoading.setVisibility(View.GONE);
            footer.errorLayout.setVisibility(View.GONE);
            footer.card.setVisibility(View.VISIBLE);
        }
    }

    //填充设备列表详细内容
    private void doLarge(RecyclerView.ViewHolder viewHolder, int position) {
        // position is the device index, not the adapter position. The listeners below capture it
        // and item, so they act on the device as it was at bind time.
        final Device item = mDevList.get(position);
        final ViewHolderWithLarge holderLarge = (ViewHolderWithLarge) viewHolder;
        // An empty nickname falls back to the guid, which is shown in both lines.
        String name = TextUtils.isEmpty(item.getNick_name()) ? item.getGuid() : item.getNick_name();
        holderLarge.name.setText(name);
        holderLarge.guid.setText(item.getGuid());

        if (PlaySettings.getInstance().isDebugMode()) {
            // In debug mode the title becomes the name followed by the device type, rate,
            // sub-stream number and IP, split over two lines.
            holderLarge.name.setText(name + ";t:" + item.getDevType() + ";\nr:" + item.getRate() + ";s:" + item.getSubStreamNum() + ";" + item.getIp());
        }

        // An AP device shows its guid followed by the online text, with the online text picked out
        // in the main2 colour. Its function row is swapped for the one-key setup button.
        if (item.isApDevice()) {
            String stateString =  mResources.getString(R.string.ap_online);
            String[] strings = {stateString};
            String set = item.getGuid() + mResources.getString(R.string.ap_online);
            SpannableString spannableStringBuilder = TextUtil.specialMatcherSearchTitle(mResources.getColor(R.color.main2),set, strings);
            holderLarge.guid.setText(spannableStringBuilder);
            holderLarge.normalFunctionLayout.setVisibility(View.GONE);
            holderLarge.oneKeySet.setVisibility(View.VISIBLE);
        } else {
            holderLarge.normalFunctionLayout.setVisibility(View.VISIBLE);
            holderLarge.oneKeySet.setVisibility(View.GONE);
        }

        // Visibility is reset first because this recycled holder may last have shown an online AP
        // device, which hides the state.
        holderLarge.state.setVisibility(View.VISIBLE);
        if (item.isOnline()) {
            if (item.isApDevice()) {
                holderLarge.state.setVisibility(View.GONE);
            } else {
                holderLarge.state.setText(R.string.online);
                holderLarge.state.setEnabled(true);
            }
        } else {
            holderLarge.state.setText(R.string.offline);
            holderLarge.state.setEnabled(false);
        }

        // When both share flags are 1, the shared-from-others label wins over the sharing-out
        // label.
        if (1 == item.getIs_from_sharing()) {//来自分享的设备
            holderLarge.shareState.setVisibility(View.VISIBLE);
            holderLarge.shareState.setText(R.string.shared_state);
        } else if (1 == item.getIs_sharing()) {//共享自自己的设备
            holderLarge.shareState.setVisibility(View.VISIBLE);
            holderLarge.shareState.setText(R.string.sharing_state);
        } else {
            holderLarge.shareState.setVisibility(View.GONE);
            holderLarge.shareState.setText("");
        }

        // The snapshot always goes through setDevImage, so it depends on the scene preference read
        // in getItemCount.
        setDevImage(holderLarge.snapshot, item.getGuid());

        if (item.isOnline()) {
            // Offline devices get a shade over the snapshot. Online ones remove it, which matters
            // for recycled holders.
            holderLarge.snapshot_shade.setVisibility(View.GONE);
        } else {
            holderLarge.snapshot_shade.setVisibility(View.VISIBLE);
        }

        // Tap handling: an AP device goes to doOneKeySet, an online device records the card and
        // requests playback, and an offline device gets a toast.
        holderLarge.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("YBLLL", "   isOnline  "+item.isOnline());
                if (item.isApDevice()) {
                    doOneKeySet(position, item.getGuid());
                } else if (item.isOnline()) {
                    mClickView = v;
                    doPlay(position, item.getGuid());
                } else {
                    ToastUtil.show(mActivity, "设备离线 ，请刷新列表再试");
                }
            }
        });

        holderLarge.card.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Opens the delete shade only for non-AP devices while the main activity's menu is
                // closed. It stores the device index for the delete button and always consumes the
                // event, so no click follows the long press.
                if (!item.isApDevice() && ((JVMainActivity) mActivity).isMenuClose()) {
                    mLongClickPosition = position;
                    if (mDelShadeLargeWindow == null) {
                        mDelShadeLargeWindow = buildDelShadeWindow(v, true);
                    }
                    showDelShadeLargeWindow(v);
                }
                return true;
            }
        });

        holderLarge.oneKeySet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToApSet(item.getGuid());
            }
        });

        // Face and edit icons are always hidden. The alarm icon opens the menu popup, with repeat
        // taps within one second ignored by isFastClick.
        holderLarge.face.setVisibility(View.GONE);
        holderLarge.edit.setVisibility(View.GONE);
        holderLarge.alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                showMenuPop(holderLarge.alarm, position, item);
            }
        });
        // The alarm icon is hidden for a device shared in without alarm-push permission. The
        // exception is when RegularUtil.isOctDev matches the guid and the faceType is 3. Otherwise
        // the icon is shown, resetting any earlier hide.
        if (1 == item.getIs_from_sharing() && item.getPermission_alarm_push() == 0 //分享来的设备无告警推送权限时不显示告警按钮
                && (!RegularUtil.isOctDev(item.getGuid()) || item.getFaceType() != 3)) {     // 氧云设备且faceType为3时除外
            holderLarge.alarm.setVisibility(View.GONE);
        } else {
            holderLarge.alarm.setVisibility(View.VISIBLE);
        }
    }

    //填充设备列表(小)详细内容
    private void doSmall(RecyclerView.ViewHolder viewHolder, int position) {
        // Same flow as doLarge. Here the online state is shown as coloured text in brackets, and
        // the snapshot is enabled or disabled instead of covered by a shade.
        final Device item = mDevList.get(position);
        final ViewHolderWithSmall holderSmall = (ViewHolderWithSmall) viewHolder;
        String name = TextUtils.isEmpty(item.getNick_name()) ? item.getGuid() : item.getNick_name();
        holderSmall.name.setText(name);
        holderSmall.guid.setText(item.getGuid());

        if (PlaySettings.getInstance().isDebugMode()) {
            name = name + ";t:" + item.getDevType() + ";\nr:" + item.getRate() + ";s:" + item.getSubStreamNum() + ";" + item.getIp();
            holderSmall.name.setText(name);
        }

        // AP devices show the online text without brackets and keep the snapshot enabled whatever
        // their online flag says.
        if (item.isApDevice()) {
            String string = mResources.getString(R.string.ap_online);
            holderSmall.state.setText(string);
            holderSmall.state.setTextColor(mResources.getColor(R.color.main2));
            holderSmall.snapshot.setEnabled(true);
            holderSmall.normalFunctionLayout.setVisibility(View.GONE);
            holderSmall.oneKeySet.setVisibility(View.VISIBLE);
        } else {
            holderSmall.normalFunctionLayout.setVisibility(View.VISIBLE);
            holderSmall.oneKeySet.setVisibility(View.GONE);
            if (item.isOnline()) {
                String string = mResources.getString(R.string.online);
                holderSmall.state.setText("(" + string + ")");
                holderSmall.state.setTextColor(mResources.getColor(R.color.main2));
                holderSmall.snapshot.setEnabled(true);
            } else {
                String string = mResources.getString(R.string.offline);
                holderSmall.state.setText("(" + string + ")");
                holderSmall.state.setTextColor(mResources.getColor(R.color.tab_text));
                // Offline devices use the tab_text colour, and their snapshot view is disabled.
                holderSmall.snapshot.setEnabled(false);
            }
        }

        if (1 == item.getIs_from_sharing()) {//来自分享的设备
            holderSmall.shareState.setVisibility(View.VISIBLE);
            holderSmall.shareState.setText(R.string.shared_state);
        } else if (1 == item.getIs_sharing()) {//共享自自己的设备
            holderSmall.shareState.setVisibility(View.VISIBLE);
            holderSmall.shareState.setText(R.string.sharing_state);
        } else {
            holderSmall.shareState.setVisibility(View.GONE);
            holderSmall.shareState.setText("");
        }

        setDevImage(holderSmall.snapshot, item.getGuid());
        // Same tap rules as the large card: AP devices go to one-key setup, online devices request
        // playback, and offline devices get a toast.
        holderSmall.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isApDevice()) {
                    doOneKeySet(position, item.getGuid());
                } else if (item.isOnline()) {
                    mClickView = v;
                    doPlay(position, item.getGuid());
                } else {
                    ToastUtil.show(mActivity, "设备离线 ，请刷新列表再试");
                }
            }
        });

        holderSmall.card.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Uses the small delete shade, sized from the first small card that was
                // long-pressed.
                if (!item.isApDevice() && ((JVMainActivity) mActivity).isMenuClose()) {
                    mLongClickPosition = position;
                    if (mDelShadeSmallWindow == null) {
                        mDelShadeSmallWindow = buildDelShadeWindow(v, false);
                    }
                    showDelShadeSmallWindow(v);
                }
                return true;
            }
        });

        holderSmall.oneKeySet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToApSet(item.getGuid());
            }
        });

        holderSmall.alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("YBLLL", "   onClick  1111   ");
                if (isFastClick()) {
                    return;
                }
                showMenuPop(holderSmall.alarm, position, item);
            }
        });
        holderSmall.face.setVisibility(View.GONE);
        holderSmall.edit.setVisibility(View.GONE);
        // Same alarm-visibility rule as the large card.
        if (1 == item.getIs_from_sharing() && item.getPermission_alarm_push() == 0 //分享来的设备无告警推送权限时不显示告警按钮
                && (!RegularUtil.isOctDev(item.getGuid()) || item.getFaceType() != 3)) {     // 氧云设备且faceType为3时除外
            holderSmall.alarm.setVisibility(View.GONE);
        } else {
            holderSmall.alarm.setVisibility(View.VISIBLE);
        }
    }

    private void setDevImage(SimpleDraweeView imageView, String guid) {
        if (isOpenSense) {
            String sence_path = AppConsts.SCENE_PATH + guid + File.separator;
            String cacheKey = TextUtils.concat("file://", sence_path).toString();
            mDeviceSenceMap.put(guid, cacheKey);

            String currentSnapPath = FileUtil.getLastModifiedImagePath(sence_path);

            if (!TextUtils.isEmpty(currentSnapPath)) {
                currentSnapPath = TextUtils.concat("file://", currentSnapPath).toString();

                // The image is decoded at 640x360 and auto-rotated. Tap-to-retry is enabled, and
                // passing the old controller lets Fresco reuse the holder's previous controller.
                ResizeOptions resizeOptions = new ResizeOptions(640, 360);
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(currentSnapPath))
                        .setResizeOptions(resizeOptions)
                        .setAutoRotateEnabled(true)
                        .build();
                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setTapToRetryEnabled(true)
                        .setOldController(imageView.getController())
                        .build();
                imageView.setController(controller);
            } else {
                imageView.setImageURI("");
            }
        } else {
            imageView.setImageURI("");
        }
    }

    /**
     * Returns true for a call within 1000 ms of the last accepted call and does not move
     * lastClickTime, so the window counts from the last accepted click. Calls at 0, 600 and 1100
     * ms return false, true and false. The method is shared by every alarm button and synchronized
     * on the adapter.
     */
    public synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    private void doPlay(final int position, final String guid) {
        // Playback is requested at once when the net-alert preference is set, when the network is
        // not mobile, or when Wi-Fi is available. Otherwise mActivity, which must be a
        // BaseActivity, shows its mobile-data dialog, and the same tag-4 event is posted only from
        // its positive button.
        if (MySharedPreference.getBoolean("net_alert_tip", false) || !NetWorkUtil.isMobileNet()
                || NetWorkUtil.isWifiAvailable()) {
            Log.i("YBLLL", "   22222222222222   " + position + "     " + guid);
            // The event carries the device index, the guid and the version set through setVersion.
            // Receivers tell actions apart by the event tag.
            DeviceEvent deviceEvent = new DeviceEvent();

            deviceEvent.setEventTag(4);
            deviceEvent.setDeviceIndex(position);
            deviceEvent.setDeviceNo(guid);
            deviceEvent.setVersion(mVersion);
            EventBus.getDefault().post(deviceEvent);
        } else {
            Log.i("YBLLL", "   1111111111111   " + position + "     " + guid);
            ((BaseActivity) mActivity).showMobileNetDialog(new BaseActivity.MobileNetDialogCallback() {
                @Override
                public void onPositive() {
                    DeviceEvent deviceEvent = new DeviceEvent();

                    deviceEvent.setEventTag(4);
                    deviceEvent.setDeviceIndex(position);
                    deviceEvent.setDeviceNo(guid);
                    deviceEvent.setVersion(mVersion);
                    EventBus.getDefault().post(deviceEvent);
                }
            });
        }
    }

    private void doOneKeySet(int position, String guid) {
        // Hands off to PlayBridgeUtil.jumpNewPlay with -99 for both int arguments and false.
        PlayBridgeUtil.jumpNewPlay(mActivity, -99, -99, false);
    }

    /**
     * 单独设置wifi
     */
    private void goToApSet(String guid) {
        // Opens the AP Wi-Fi setup screen for this guid with needConnect set to true.
        Intent intent = new Intent();
        intent.setClass(mActivity, JVApSetWifiActivity.class);
        intent.putExtra("needConnect", true);
        intent.putExtra("devNumber", guid);
        mActivity.startActivity(intent);
    }

    /**
     * doFace, doEdit, doMore and doDelete build the same event with only the tag differing: 9, 3,
     * 13 and 1. Each carries the device index, guid and mVersion.
     */
    private void doFace(final int position, final String guid) {
        DeviceEvent deviceEvent = new DeviceEvent();

        deviceEvent.setEventTag(9);
        deviceEvent.setDeviceIndex(position);
        deviceEvent.setDeviceNo(guid);
        deviceEvent.setVersion(mVersion);
        EventBus.getDefault().post(deviceEvent);
    }

    private void doEdit(final int position, final String guid) {
        DeviceEvent deviceEvent = new DeviceEvent();

        deviceEvent.setEventTag(3);
        deviceEvent.setDeviceIndex(position);
        deviceEvent.setDeviceNo(guid);
        deviceEvent.setVersion(mVersion);
        EventBus.getDefault().post(deviceEvent);
    }

    private void doMore(final int position, final String guid) {
        DeviceEvent deviceEvent = new DeviceEvent();

        deviceEvent.setEventTag(13);
        deviceEvent.setDeviceIndex(position);
        deviceEvent.setDeviceNo(guid);
        deviceEvent.setVersion(mVersion);
        EventBus.getDefault().post(deviceEvent);
    }

    /**
     * position is the index stored at long press. This is the only event that also carries the
     * nickname.
     */
    private void doDelete(final int position, final Device device) {
        DeviceEvent deviceEvent = new DeviceEvent();

        deviceEvent.setEventTag(1);
        deviceEvent.setDeviceIndex(position);
        deviceEvent.setDeviceNo(device.getGuid());
        deviceEvent.setDeviceNickName(device.getNick_name());
        deviceEvent.setVersion(mVersion);
        EventBus.getDefault().post(deviceEvent);
    }

    /**
     * Flags the first device whose guid matches and returns its adapter position, which is the
     * device index plus the header count, so the caller can refresh that row. A match at device
     * index 2 returns 3. A null list or no match returns -1.
     */
    public int updateMsgIcon(String guid, boolean hasNewMsg) {
        if (mDevList == null) {
            return -1;
        }

        int index = -1;
        for (int i = 0, size = mDevList.size(); i < size; i++) {
            final Device device = mDevList.get(i);
            if (TextUtils.equals(guid, device.getGuid())) {
                //标记设备是否有新告警消息
                device.setHasNewMsg(hasNewMsg);
                index = i + mHeaderCount;
                break;
            }
        }

        MyLog.e("asfdsfkas;dkfads", "updateMsgIcon-index=" + index);

        return index;
    }

    public String getCacheKeyByGuid(String guid) {
        // Returns an empty string for any guid that setDevImage has not recorded, for example
        // while scene mode is off.
        if (mDeviceSenceMap.containsKey(guid)) {
            return mDeviceSenceMap.get(guid);
        }
        return "";
    }

    /**
     * Takes effect only at the next footer bind. Even then, a non-null list overrides it there and
     * clears it.
     */
    public void setDeviceListError() {
        isDeviceListError = true;
    }

    public int getHeaderCount() {
        return mHeaderCount;
    }

    public View getCurrentClickView() {
        return mClickView;
    }

    /**
     * ButterKnife fills these package-visible fields through the generated binding, matching each
     * one to the id in its annotation.
     */
    static class ViewHolderWithLarge extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.dev_share_state)
        TextView shareState;
        @BindView(R.id.tv_guid)
        TextView guid;
        @BindView(R.id.card)
        View card;
        @BindView(R.id.iv_alarm)
        ImageView alarm;
        @BindView(R.id.iv_edit)
        ImageView edit;
        @BindView(R.id.iv_face)
        ImageView face;
        @BindView(R.id.tv_state)
        TextView state;
        @BindView(R.id.iv_snapshot)
        SimpleDraweeView snapshot;
        @BindView(R.id.iv_snapshot_shade)
        ImageView snapshot_shade;
        @BindView(R.id.llyt_func)
        LinearLayout normalFunctionLayout;
        @BindView(R.id.one_key_cfg_wifi_func)
        TextView oneKeySet;

        public ViewHolderWithLarge(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Same fields as the large holder, minus snapshot_shade.
     */
    static class ViewHolderWithSmall extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.dev_share_state)
        TextView shareState;
        @BindView(R.id.tv_guid)
        TextView guid;
        @BindView(R.id.card)
        View card;
        @BindView(R.id.iv_alarm)
        ImageView alarm;
        @BindView(R.id.iv_edit)
        ImageView edit;
        @BindView(R.id.iv_face)
        ImageView face;
        @BindView(R.id.tv_state)
        TextView state;
        @BindView(R.id.iv_snapshot)
        SimpleDraweeView snapshot;
        @BindView(R.id.llyt_func)
        LinearLayout normalFunctionLayout;
        @BindView(R.id.one_key_cfg_wifi_func)
        TextView oneKeySet;

        public ViewHolderWithSmall(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds no bound views, and doHeader leaves it untouched.
     */
    class ViewHolderWidthHeader extends RecyclerView.ViewHolder {

        public ViewHolderWidthHeader(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * ButterKnife.bind runs, but this class declares no bound fields.
     */
    class ViewHolderWidthEmptyHeader extends RecyclerView.ViewHolder {

        public ViewHolderWidthEmptyHeader(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }



    /**
     * card takes the add-device tap. devLoading and errorLayout are toggled by doFooter according
     * to the error flag and the list.
     */
    static class ViewHolderWidthFooter extends RecyclerView.ViewHolder {
        @BindView(R.id.card)
        LinearLayout card;
        @BindView(R.id.devLoading)
        GifView devLoading;
        @BindView(R.id.errorLayout)
        LinearLayout errorLayout;

        public ViewHolderWidthFooter(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    // ---------------以下是告警相关代码---------------
    private int mLongClickPosition; // 用于长按item后调用删除设备时获取position
    /**
     * Menu state. showMenuPop creates a new PopupWindow and menu adapter each time, and stores the
     * device and its index. doRemote and doSetting read mDevice, so they work only after
     * showMenuPop has run.
     */
    private PopupWindow menuPop;
    private JVMenuAdapter menuAdapter;
    private GridView mMenuGrid;
    private View mMenuBg;
    private ImageView upTrangle, downTrangel;
    private Device mDevice;
    private int deviceIndex;
    /**
     * Time of the last click accepted by isFastClick. It starts at 0, so the first click always
     * passes.
     */
    private long lastClickTime;

    protected void doRemote() {

        Log.i("YBLLL", "   chsum   "+mDevice.getChsum());
        // A device with chsum 1 goes straight to remote playback on channel index 0, using its
        // full number, credentials, type and nickname. Any other value opens the channel picker
        // with the guid.
        if(mDevice.getChsum() == 1){
            Intent intent = new Intent();
            intent.setClass(mActivity, JVOctRemoteLineActivity.class);
            intent.putExtra("hasTimeStamp", true);
            intent.putExtra("isApMode", false);
            intent.putExtra("devNum", mDevice.getFullNo());
            intent.putExtra("devUser", mDevice.getUser());
            intent.putExtra("devPwd", mDevice.getPwd());
            intent.putExtra("bSnapTimingSupport", false);
            intent.putExtra("indexOfChannel", 0);
            intent.putExtra("channelOfChannel", 1);
            intent.putExtra("DeviceType", mDevice.getDevType());
            intent.putExtra("deviceName", mDevice.getNick_name());
            intent.putExtra("deviceId", mDevice.getFullNo());
            mActivity.startActivity(intent);
        }else{
            // 跳转至通道选择页
            Intent intent = new Intent();
            intent.putExtra("guid", mDevice.getGuid());
            intent.putExtra("isNeedConnect", true);
            intent.setClass(mActivity, JVChannelSelectActivity.class);
            mActivity.startActivity(intent);
        }
    }

    /**
     * 显示设备菜单弹窗
     */
    private void showMenuPop(View anchor, int position, Device device) {
        // Any menu already showing is dismissed before a new popup replaces menuPop, which leaves
        // at most one visible menu.
        hideMenuPop();
        Log.i("YBLLL", "   devIndex   "+position);
        mDevice = device;
        deviceIndex = position;
        menuPop = new PopupWindow(mActivity);
        // 获取自定义布局
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View menuLayout = inflater.inflate(R.layout.pop_main_menu, null);
        menuPop.setContentView(menuLayout);
        mMenuGrid = (GridView) menuLayout.findViewById(R.id.main_menu_grid);
        mMenuBg = menuLayout.findViewById(R.id.menu_bg);
        upTrangle = (ImageView) menuLayout.findViewById(R.id.up_trangle);
        downTrangel = (ImageView) menuLayout.findViewById(R.id.down_trangle);

        // 实例Adapter
        menuAdapter = new JVMenuAdapter(mActivity);
        mMenuGrid.setAdapter(menuAdapter);
        // The unread-alarm flag is passed to the menu. The call that follows hands the device
        // index, full number, credentials, address and link mode to ConnectUtil.octConnectOnly
        // before the menu appears.
        menuAdapter.setHasNewAlarm(device.isHasNewMsg());

        // 快速连接
        ConnectUtil.octConnectOnly(0, position, device.getFullNo(), device.getUser(), device.getPwd(), device.getIp(), device.getPort(), device.getLink_mode());

        // 设置item触发方式
        mMenuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The inner position is the grid cell, not the device index, which comes from
                // deviceIndex. The menu adapter maps the cell to a fixed action index, so these
                // cases hold whatever items setData shows. Every action except share (4) needs the
                // device online and shows a toast otherwise.
                int accIndex = menuAdapter.getItemIndex(position);
                hideMenuPop();

                switch (accIndex) {
                    case 0: // 编辑
                        if (device.isOnline()) {
                            doEdit(deviceIndex, device.getGuid());
                        } else {
                            ToastUtil.show(mActivity, R.string.request_error_init);
                        }
                        break;
                    case 1: // 告警消息
                        if (device.isOnline()) {
                            // The unread flag is cleared on the Device object itself before the
                            // alarm list opens. RegularUtil.isOctDev picks which alarm list screen
                            // is used.
                            device.setHasNewMsg(false);
                            Intent intent;
                            // 兼容氧云2
                            if (RegularUtil.isOctDev(device.getGuid())) {
                                MyLog.e("gotoAlarm-2-JVDev2AlarmListActivity");
                                intent = new Intent(mActivity, JVDev2AlarmListActivity.class);
                            } else {
                                MyLog.e("gotoAlarm-1-JVDevAlarmListActivity");
                                intent = new Intent(mActivity, JVDevAlarmListActivity.class);
                            }
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("guid", device.getGuid());
                            intent.putExtra("nickname", device.getNick_name());
                            mActivity.startActivity(intent);
                        } else {
                            ToastUtil.show(mActivity, R.string.request_error_init);
                        }
                        break;
                    case 4: // 分享

                        Intent intent = new Intent(mActivity, JVDevShareMainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("guid", device.getGuid());
                        intent.putExtra("nickName", device.getNick_name());
                        mActivity.startActivity(intent);
                        break;
                    case 3: // 版本信息
                        if (device.isOnline()) {
                            // The isOctDev check picks the "play2" or "play" target for the
                            // version screen.
                            String target = RegularUtil.isOctDev(device.getGuid()) ? "play2" : "play";
                            PlayBridgeUtil.jumpDevSettingVersion(mActivity, target, device.getGuid(),device.getDevType(),
                                    mResources.getString(R.string.version_Information));
                        } else {
                            ToastUtil.show(mActivity, R.string.request_error_init);
                        }
                        break;
                    case 2: // 远程回放
                        if (device.isOnline()) {
                            // An online device whose guid fails isOctDev gets neither playback nor
                            // a toast.
                            if(RegularUtil.isOctDev(device.getGuid())) {
                                doRemote();
                            }
                        } else {
                            ToastUtil.show(mActivity, R.string.request_error_init);
                        }
                        break;
                    case 5: // 设备设置
                        if (device.isOnline()) {
                            doSetting();
                        } else {
                            ToastUtil.show(mActivity, R.string.request_error_init);
                        }
                        break;
                }
            }
        });

        // The popup covers the whole window, so the gray area around the menu can catch taps and
        // close it.
        menuPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        menuPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        menuPop.setBackgroundDrawable(null);
        menuLayout.findViewById(R.id.menu_gray).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideMenuPop();
            }
        });
        // 具备响应事件
        menuPop.setTouchable(true);

        // 按照设备类型加载
        menuAdapter.setData(device, false);
        menuAdapter.notifyDataSetChanged();

        // Below API 24 the menu background is measured here. From 24 on, no measure is forced
        // here, and a measured height of 0 falls back to 160 dp.
        if (Build.VERSION.SDK_INT < 24) {
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            mMenuBg.measure(w, h);
        }

        // The decor view height, read before the popup is shown, is the available height used to
        // choose above or below.
        int viewH = mActivity.getWindow().getDecorView().getHeight();

        // 全屏显示popWindow
        menuPop.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);

        int[] location = new int[2];
        int[] loc_int = new int[2];
        anchor.getLocationOnScreen(location);
        anchor.getLocationInWindow(loc_int);
        int bgHeight;
        if (mMenuBg.getMeasuredHeight() == 0) {
            // 160 dp is converted to pixels with rounding. At density 3 that is 480 px.
            bgHeight = (int) (mActivity.getResources().getDisplayMetrics().density * 160 + 0.5f);
        } else {
            bgHeight = mMenuBg.getMeasuredHeight();
        }

        // 锚点下方空间不足时，菜单显示在上方
        if ((viewH - location[1] - anchor.getHeight()) - getVirtualBarHeight() < bgHeight) {
            loc_int[1] = location[1] - bgHeight + anchor.getHeight() / 2;
            mMenuBg.setBackgroundResource(R.drawable.bg_main_menu);
            mMenuBg.setY(loc_int[1] - 100);
            upTrangle.setVisibility(View.GONE);
            downTrangel.setVisibility(View.VISIBLE);
            // 设置箭头trangle坐标
            downTrangel.setY(loc_int[1] - 100);
        } else {
            // Below the anchor, the menu top sits at the anchor's vertical middle and the up arrow
            // sits 14 px above it.
            loc_int[1] = location[1] + anchor.getHeight() - anchor.getHeight() / 2;

            mMenuBg.setBackgroundResource(R.drawable.bg_main_menu);
            mMenuBg.setY(loc_int[1]);
            upTrangle.setVisibility(View.VISIBLE);
            downTrangel.setVisibility(View.GONE);
            upTrangle.setY(loc_int[1] - 14);
        }
    }

    //获取虚拟按键的高度
    public int getVirtualBarHeight() {
        // Real display height minus the height from getMetrics, for example 2340 - 2214 = 126 px.
        // If the real height stays 0 because the reflection failed, the result is negative, which
        // enlarges the computed space below.
        int heightWithVirtualBar = getAccurateScreenDpi()[1];
        int newContentViewHeight = 0;
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int heightWithOutVirtualBar = metrics.heightPixels;
        newContentViewHeight = heightWithVirtualBar - heightWithOutVirtualBar;
        return newContentViewHeight;
    }

    //获取准确分辨率
    public int[] getAccurateScreenDpi() {
        // getRealMetrics is called through reflection. Any failure is printed and leaves both
        // entries at 0.
        int[] screenDpi = new int[2];
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        Class c;
        try {
            c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            screenDpi[0] = dm.widthPixels;
            screenDpi[1] = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenDpi;
    }

    /**
     * Does nothing when no menu has been created or it is already closed.
     */
    public void hideMenuPop() {
        // 关闭菜单
        if (menuPop != null && menuPop.isShowing()) {
            menuPop.dismiss();
        }
    }

    /**
     * 构建删除专用的阴影框
     */
    private PopupWindow buildDelShadeWindow(View anchor, boolean isLarge) {
        // 获取自定义布局

        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // The layout file depends on isLarge. Tapping the shade area closes the matching window,
        // and the delete icon posts a delete event before closing it.
        View layout = isLarge ?
                inflater.inflate(R.layout.popupwindow_del_shade_large, null) :
                inflater.inflate(R.layout.popupwindow_del_shade_small, null);
        layout.findViewById(R.id.flyt_del_shade).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(isLarge) {
                    closeDelShadeLargeWindow();
                } else {
                    closeDelShadeSmallWindow();
                }
            }
        });


        layout.findViewById(R.id.iv_del).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // mLongClickPosition is read when the icon is tapped, so a reused window always
                // deletes the device from the latest long press.
                final Device item = mDevList.get(mLongClickPosition);
                doDelete(mLongClickPosition, item);
                if(isLarge) {
                    closeDelShadeLargeWindow();
                } else {
                    closeDelShadeSmallWindow();
                }
            }
        });

        PopupWindow window = new PopupWindow(
                layout);
        // The window is focusable, touchable outside and has a background, so a touch outside or
        // the back key dismisses it. Its size is that of the anchor card when the window was
        // built.
        window.setFocusable(true);
        window.setWidth(anchor.getWidth());
        window.setHeight(anchor.getHeight());
        window.setBackgroundDrawable(new BitmapDrawable(mResources));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                window.dismiss();
            }
        });
        return window;
    }

    /**
     * 弹出删除专用的阴影框(small)
     */
    private void showDelShadeSmallWindow(View anchor) {
        // If the shade is already showing, this call closes it instead of showing it again. A null
        // window is also routed to close, which does nothing.
        if (mDelShadeSmallWindow == null || mDelShadeSmallWindow.isShowing()) {
            closeDelShadeSmallWindow();
            return;
        }

        // A y offset of minus the anchor height places the drop-down over the card itself instead
        // of below it.
        mDelShadeSmallWindow.showAsDropDown(anchor, 0, 0 - anchor.getHeight());
    }

    private void closeDelShadeSmallWindow() {
        if (mDelShadeSmallWindow != null) {
            if (mDelShadeSmallWindow.isShowing()) {
                mDelShadeSmallWindow.dismiss();
            }
        }
    }

    /**
     * 弹出删除专用的阴影框(large)
     */
    private void showDelShadeLargeWindow(View anchor) {
        if (mDelShadeLargeWindow == null || mDelShadeLargeWindow.isShowing()) {
            closeDelShadeLargeWindow();
            return;
        }
        mDelShadeLargeWindow.showAsDropDown(anchor, 0, 0 - anchor.getHeight());
    }

    private void closeDelShadeLargeWindow() {
        if (mDelShadeLargeWindow != null) {
            if (mDelShadeLargeWindow.isShowing()) {
                mDelShadeLargeWindow.dismiss();
            }
        }
    }


    /**
     * Reads mDevice, which was stored by the last showMenuPop call.
     */
    private void doSetting() {
        Log.i("YBLLL","devType     "+mDevice.getDevType()+"   "+mDevice.getDeviceType()+"     "+mDevice.getChsum());
        try {
            // The tempCapture directory is created first. For full number X, the path is APP_PATH
            // + "tempCapture/X_1.jpg". FunctionUtil.capture is called with that path only when the
            // file already exists, and an empty path is sent otherwise.
            FileUtil.createDirectory(SelfConsts.APP_PATH + "tempCapture");

            String capturePathStr = SelfConsts.APP_PATH + "tempCapture" + File.separator
                    + mDevice.getFullNo() + "_" + 1 + ".jpg";
            Log.i("YBLLL","   capturePath  "+capturePathStr);
            File captureFile = new File(capturePathStr);

            if (captureFile != null && captureFile.exists()) {
                FunctionUtil.capture(1, capturePathStr);
            } else {
                capturePathStr = "";
            }

            // This local index comes from AppBridgeUtil by full number. It hides the deviceIndex
            // field stored by showMenuPop.
            int deviceIndex = AppBridgeUtil.getIndexByGuid(mDevice.getFullNo());
            Intent deviceSet = new Intent();
            // The flag brings an existing settings activity to the front instead of stacking a new
            // one. Channel and connect indexes are fixed at 0.
            deviceSet.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            deviceSet.setClass(mActivity, JVDevSettingsNewMainActivity.class);
            deviceSet.putExtra("imgpath", capturePathStr);
            deviceSet.putExtra("connectIndex", 0);
            deviceSet.putExtra("deviceIndex", deviceIndex);
            deviceSet.putExtra("channelId", 0);
            deviceSet.putExtra("devFullNo", mDevice.getFullNo());
            deviceSet.putExtra("type", mDevice.getType());
            deviceSet.putExtra("product", mDevice.getProduct_str());
            deviceSet.putExtra("softVersion", mDevice.getSoft_ver());
            deviceSet.putExtra("cloudVersion",mDevice.getCloud_ver());
            deviceSet.putExtra("pwd", mDevice.getPwd());
            deviceSet.putExtra("user", mDevice.getUser());
            deviceSet.putExtra("devType", mDevice.getDevType());
            deviceSet.putExtra("bSnapTimingSupport", false);
            deviceSet.putExtra("bDualLightSupport", false);
            deviceSet.putExtra("bWifiSupport", true);
            deviceSet.putExtra("ip", mDevice.getIp());
            deviceSet.putExtra("port", mDevice.getPort());
            deviceSet.putExtra("linkmode", mDevice.getLink_mode());

            mActivity.startActivity(deviceSet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

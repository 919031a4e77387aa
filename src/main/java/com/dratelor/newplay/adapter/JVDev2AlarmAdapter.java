/*
 * Feeds a sticky-header list of alarm messages for one device: each row shows a cached snapshot,
 * the alarm kind and source channel, the time, an unread mark and an optional video badge, and
 * rows sharing a header ID are grouped under a date and weekday header. Callers fill the list with
 * setAlarmList or add, then change it through the read-state, check-all and delete methods, each
 * of which calls notifyDataSetChanged so the list redraws. A tap on a row that has a video address
 * sends a route request to start alarm playback. Delete mode swaps each row's arrow for a checkbox
 * bound to the item's checked flag, and resetAlarmListAfterDel later drops the checked items.
 */
package com.dratelor.newplay.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dratelor.base.utils.MyList;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.encode.encodeconst.AppConsts;
import com.dratelor.newplay.R;
import com.dratelor.bean.AlarmMsgBean;
import com.dratelor.newplay.bean.Channel;
import com.dratelor.newplay.bean.Device;
import com.dratelor.play.tools.GeneralUtil;
import com.spinytech.macore.MaApplication;
import com.spinytech.macore.router.LocalRouter;
import com.spinytech.macore.router.RouterRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Adapter for a StickyListHeadersListView: getView builds message rows and getHeaderView builds
 * the date headers above groups of rows.
 */
public class JVDev2AlarmAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    // 上下文对象
    private Context mActivity;

    private Resources mResources;
    private Device mDevice;
    private Channel mChannel;
    /**
     * Weekday names from resources, indexed by an item's week value in getHeaderView.
     */
    private String[] mWeekArray;
    private String mNickName;
    private boolean isSingleChannel;
    private List<AlarmMsgBean> mAlarmList;

    /**
     * When true, rows show a delete checkbox instead of the arrow; changed through setDeleteMode.
     */
    private boolean isDeleteMode;
    /**
     * Adapter-wide check flag, set by doCheckAll and read by add to decide whether a new item is
     * forced to unchecked.
     */
    private boolean isChecked;
    private boolean isCheckAll = true;
    /**
     * Upper bound on list length enforced by add, which drops the oldest entry once the list is
     * full.
     */
    private int maxLen = 100;
    private int deviceType;
    private String deviceNum;
    private MyList<Channel> mChannelList;
    private String alarmFrom;

    /**
     * Overwritten by both getView and getHeaderView on every bind, so it only holds the item of
     * the most recent bind.
     */
    AlarmMsgBean itemData;
    /**
     * Alarm kind labels indexed by alarm type; stays null for device types other than 3 and 5,
     * which makes every row title empty.
     */
    private String[] alarmKindArray = null;

    /**
     * channelList must be non-null, since its size is logged before anything else runs; the
     * context supplies all resources and is reused for Glide and routing.
     */
    public JVDev2AlarmAdapter(Context context, Device device, Channel channel, String nickName, boolean isSingleChannel, int deviceType, String deviceNum, MyList<Channel> channelList) {
        Log.i("YBLLL", "   alarm  222  "+nickName+"   "+isSingleChannel+"    "+deviceType+"   "+deviceNum+"   "+channelList.size());
        this.mActivity = context;
        this.mDevice = device;
        this.mChannel = channel;
        this.mResources = context.getResources();
        mWeekArray = mResources.getStringArray(R.array.array_week);
        this.mNickName = nickName;
        this.isSingleChannel = isSingleChannel;
        mAlarmList = new ArrayList<>();
        this.deviceType = deviceType;
        this.deviceNum = deviceNum;
        // Device type 3 picks the IPC label array and 5 the NVR label array; any other type leaves
        // alarmKindArray null.
        if (deviceType == 3) {
            alarmKindArray = mActivity.getResources().getStringArray(R.array.array_ipc_alarm);
        } else if (deviceType == 5) {
            alarmKindArray = mActivity.getResources().getStringArray(R.array.array_nvr_alarm);
        }
        this.mChannelList = channelList;
    }

    @Override
    public int getCount() {
        return mAlarmList.size();
    }

    @Override
    public AlarmMsgBean getItem(int position) {
        return mAlarmList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable IDs, so the position serves as the ID.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Standard holder pattern: a new row is inflated and its views are looked up once, and a
        // recycled row reuses the holder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alarm_inplay, null);
            holder = new ViewHolder();
            holder.mContent = (RelativeLayout) convertView.findViewById(R.id.content);
            holder.mAlarmImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_alarm_img);
            holder.mTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.mTitle2 = (TextView) convertView.findViewById(R.id.tv_title2);
            holder.mTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.mArrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
            holder.mUnReadIcon = (ImageView) convertView.findViewById(R.id.iv_unread);
            holder.mVideo = (TextView) convertView.findViewById(R.id.iv_video);
            holder.mDelSwitch = (CheckBox) convertView.findViewById(R.id.ck_del_switch);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        itemData = getItem(position);
        // the row listeners must act on this row's item, not on the shared field
        final AlarmMsgBean bean = itemData;

        // Resolves where the snapshot would be cached on local storage; the result is null when
        // the item has no picture URL or the URL cannot be split.
        File file = findAlarmImageFile(itemData.getDguid(), itemData.getApic());


        // Skipping Glide's memory cache makes a file rewritten at the same path get decoded again;
        // the default alarm drawable covers the loading, null and error cases.
        if (null != file && file.exists()) {
            TextUtils.concat("file://", file.getPath()).toString();
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.ic_alram_default).fallback(R.drawable.ic_alram_default).error(R.drawable.ic_alram_default).skipMemoryCache(true);
            Glide.with(mActivity).load(file).apply(requestOptions).into(holder.mAlarmImage);
            MyLog.e("dsaf", "dasdkjfghasdlfgahsdlg;--5");

            holder.mVideo.setBackgroundResource(R.drawable.bg_alarm_video_dark);

        } else {
            // Clearing Glide's pending request on this view stops a recycled row from later
            // receiving the previous row's image.
            Glide.with(mActivity).clear(holder.mAlarmImage);
            holder.mAlarmImage.setImageURI("");
            holder.mVideo.setBackgroundResource(R.drawable.bg_alarm_video);
        }


        String filepath = null;
        if (file != null) {
            filepath = file.getPath();
        }


        // The video badge shows only when the item has a video address, and the following check
        // hides it again for alarm type 36 either way.
        if (!TextUtils.isEmpty(itemData.getAvd())) {
            holder.mVideo.setVisibility(View.VISIBLE);
        } else {
            holder.mVideo.setVisibility(View.GONE);
        }

        if (itemData.getAtype() == 36) {
            holder.mVideo.setVisibility(View.GONE);
        }


        String alarmKind = appendAlarmTitle(
                itemData.getAtype(),
                itemData.getAmsg(),
                isSingleChannel,
                itemData.getDcn()
        );
        Log.i("YBLLL", "   alarmKind   " + alarmKind);
        holder.mTitle.setText(alarmKind);
        // The second title line names the source channel by looking up the item's channel number
        // in the channel list, and is blanked when no channel comes back.
        if (mChannelList.get(itemData.getDcn()) != null) {
            alarmFrom = mActivity.getResources().getString(R.string.alarm_resource) + mChannelList.get(itemData.getDcn()).getChannelName();
            holder.mTitle2.setText(alarmFrom);
        } else {
            holder.mTitle2.setText("");
        }

        MyLog.e("dasfadsfasdfsaf", "itemData.msg=" + itemData.getAmsg());
        holder.mTime.setText(itemData.getTime());

        // An unread item shows the unread dot; setReadflag through updateMsgState flips it.
        if (!itemData.isReadflag()) {
            holder.mUnReadIcon.setVisibility(View.VISIBLE);
        } else {
            holder.mUnReadIcon.setVisibility(View.GONE);
        }

        if (isDeleteMode) {
            holder.mArrow.setVisibility(View.GONE);
            holder.mDelSwitch.setVisibility(View.VISIBLE);
            // The listener is replaced before setChecked so that restoring this row's state cannot
            // run a recycled row's old listener and write into the previous item's bean.
            holder.mDelSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    bean.setChecked(isChecked);
                }
            });
            holder.mDelSwitch.setChecked(itemData.isChecked());
        } else {
            holder.mDelSwitch.setVisibility(View.GONE);
            holder.mArrow.setVisibility(View.VISIBLE);
        }

        holder.mContent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i("YBLLL", "  avd   " + bean.getAvd());
                // Playback uses the channel and device passed to the constructor, not the item's
                // own channel, and reformats the stored time from yyyyMMddHHmmss to HH:mm:ss.
                if (!TextUtils.isEmpty(bean.getAvd())) {// 有视频地址时直接播放
                    String AlarmTime = GeneralUtil.dateString2Time(bean.getTime(), "yyyyMMddHHmmss", "HH:mm:ss");
                    jumpAlarmPlay2(mActivity, mChannel.getIndex(), mChannel.getChannel(), bean.getAvd(), AlarmTime, mChannel.isSupportVIFrame(), mDevice.getGuid());
                } else {
                    ToastUtil.show(mActivity, mResources.getString(R.string.unknown));//未知
                }
            }
        });

        holder.mContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press marks the item checked before assembling its detail text.
                bean.setChecked(true);
                doAlarmInfoDetail(bean);
                return true;
            }
        });

        return convertView;
    }

    /**
     * Builds a router request to the play2 provider's startAlarmPlay action with every argument
     * turned into a string; the device GUID is passed as the title from getView, and any routing
     * exception is printed and swallowed.
     */
    public static void jumpAlarmPlay2(Context context, int channelIndex, int channel, String acBuffStr, String alarmTime, boolean isSupportVIFrame, String title){
        try{
            LocalRouter.getInstance(MaApplication.getMaApplication()).route(context, RouterRequest.obtain(context)
                    .provider("play2")
                    .action("startAlarmPlay")
                    .data("channelIndex",String.valueOf(channelIndex))
                    .data("channel", String.valueOf(channel))
                    .data("acBuffStr",acBuffStr)
                    .data("isAlarm", "true")
                    .data("alarmTime",alarmTime)
                    .data("isSupportVIFrame", String.valueOf(isSupportVIFrame))
                    .data("title",title));
            MyLog.e("SupportVIFrame","PlayBridgeUtil："+"isSupportVIFrame="+ String.valueOf(isSupportVIFrame));
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /* 需要同时实现Sticky接口 */
    @Override
    public long getHeaderId(int position) {
        // Rows with equal header IDs share one sticky header, so the IDs must be grouped
        // contiguously in the list for the grouping to look right.
        return getItem(position).getHeaderID();

    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alarm_header, parent, false);
            holder = new HeaderViewHolder();
            holder.mDate = (TextView) convertView.findViewById(R.id.tv_date);
            holder.mWeek = (TextView) convertView.findViewById(R.id.tv_week);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        itemData = getItem(position);

        holder.mDate.setText(itemData.getDate());

        String dateValue = null;
        // Week -1 shows today and -2 yesterday; any other value must be a valid index into
        // mWeekArray, or the bind throws.
        if (itemData.getWeek() == -1) {//判断时间存在 today or yesterday 的情况
            dateValue = mResources.getString(R.string.week, mResources.getString(R.string.today));
        } else if (itemData.getWeek() == -2) {
            dateValue = mResources.getString(R.string.week, mResources.getString(R.string.yesterday));
        } else {
            dateValue = mResources.getString(R.string.week, mWeekArray[itemData.getWeek()]);
        }

        holder.mWeek.setText(dateValue);


        return convertView;
    }

    public boolean isDeleteMode() {
        return isDeleteMode;
    }

    public void setDeleteMode(boolean deleteMode) {
        // Redraw so every visible row switches between arrow and checkbox.
        this.isDeleteMode = deleteMode;
        notifyDataSetChanged();
    }

    public boolean isCheckAll() {
        return isCheckAll;
    }

    /**
     * Sets the adapter flag used by add and forces every current item to the same checked state,
     * then redraws.
     */
    public void doCheckAll(boolean isCheckAll) {
        this.isCheckAll = isCheckAll;
        this.setChecked(isCheckAll);
        int len = mAlarmList.size();
        for (int i = 0; i < len; i++) {
            AlarmMsgBean itemData = mAlarmList.get(i);
            if (isCheckAll) {
                itemData.setChecked(true);
            } else {
                itemData.setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * When the adapter flag is false a new item is forced unchecked; when true it keeps whatever
     * checked state it arrived with.
     */
    public void add(AlarmMsgBean splitMsg) {
        if (!isChecked()) {
            splitMsg.setChecked(isChecked());
        }

        int len = mAlarmList.size();
        // New messages go to the top. With maxLen 100 and 100 items already present, the insert
        // gives 101 and index 100, the oldest item, is removed.
        mAlarmList.add(0, splitMsg);
        if (len == maxLen)
            mAlarmList.remove(maxLen);
        notifyDataSetChanged();
    }

    public List<AlarmMsgBean> getAlarmList() {
        return mAlarmList;
    }

    /**
     * Keeps the given list itself, so later changes made by the adapter (add, clear, remove) act
     * on the caller's list object.
     */
    public void setAlarmList(List<AlarmMsgBean> mAlarmList) {
        this.mAlarmList = mAlarmList;
        notifyDataSetChanged();
    }

    /**
     * Marks only the first item whose aguid matches; isRead 1 means read and any other value
     * unread, and the list redraws only when a match is found.
     */
    public void updateMsgState(String aguid, int isRead) {
        MyLog.e("updateMsgState----22", "aguid=" + aguid + ";isRead=" + isRead);
        int length = mAlarmList.size();
        for (int i = 0; i < length; i++) {
            AlarmMsgBean itemData = mAlarmList.get(i);
            if (TextUtils.equals(itemData.getAguid(), aguid)) {
                itemData.setReadflag(isRead == 1 ? true : false);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * For each item, the inner loop stops at the first matching aguid; a single redraw follows the
     * whole pass even if nothing matched.
     */
    public void updateMsgState(String[] aguids, int isRead) {
        int length = mAlarmList.size();
        for (int i = 0; i < length; i++) {
            AlarmMsgBean itemData = mAlarmList.get(i);
            for (int j = 0; j < aguids.length; j++) {
                MyLog.e("updateMsgState----11", "index=" + j + ";aguids=" + aguids[j] + ";size=" + aguids.length);
                if (TextUtils.equals(itemData.getAguid(), aguids[j])) {
                    itemData.setReadflag(isRead == 1 ? true : false);
                    MyLog.e("updateMsgState----", "itemGuid=" + itemData.getAguid() + ";置为已读");
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * removeAll empties the list; otherwise only unchecked items are kept, copied back into the
     * same list instance so outside holders of that list see the result.
     */
    public void resetAlarmListAfterDel(boolean removeAll) {
        if (removeAll) {
            mAlarmList.clear();
        } else {
            List<AlarmMsgBean> cacheList = new ArrayList<>();
            int length = mAlarmList.size();
            for (int i = 0; i < length; i++) {
                AlarmMsgBean itemData = mAlarmList.get(i);
                if (!itemData.isChecked()) {
                    cacheList.add(itemData);
                }
            }
            mAlarmList.clear();
            mAlarmList.addAll(cacheList);
        }
        notifyDataSetChanged();

    }

    /**
     * Maps the alarm type to a label plus the alarm suffix. Example: type 2 with a longer array
     * gives label 2 plus the suffix; type 36 uses entry 35 only when the array has 36 or fewer
     * entries; other out-of-range types use the unknown string.
     */
    private String appendAlarmTitle(int atype, String amsg, boolean isSingleChannel, int dcn) {
        String alarmDetail = "";
        if (alarmKindArray != null) {
            try {
                String alarmKind;
                if (atype < alarmKindArray.length) {
                    alarmKind = alarmKindArray[atype];
                } else if (atype == 36) {
                    alarmKind = alarmKindArray[35]; // 新增的关键词 报警
                } else {
                    alarmKind = mResources.getString(R.string.unknown); // 未知
                }
                alarmDetail = alarmKind + mResources.getString(R.string.alarm_suffix);//报警
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return alarmDetail;
    }

    /**
     * Maps a picture URL onto the local cache layout using its last two path segments. Example:
     * ".../d1/p.jpg" for device G gives ALARM_IMG_PATH + "G_d1/" as folder and "p.jpg" as the file
     * name.
     */
    private File findAlarmImageFile(String dguid, String alarmImgURL) {
        File imgFile = null;
        if (TextUtils.isEmpty(alarmImgURL)) {
            return null;
        }
        try {
            String[] splits = alarmImgURL.split("/");
            String pictureName = splits[splits.length - 1];
            String date = splits[splits.length - 2];
            String folder = AppConsts.ALARM_IMG_PATH + dguid + "_" + date + File.separator;
            imgFile = new File(folder, pictureName);
        } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        return imgFile;
    }

    /**
     * 〈拼接报警信息的细节〉
     */
    private void doAlarmInfoDetail(AlarmMsgBean bean) {
        // Collects message ID, device, channel, picture and video presence with their addresses,
        // and alarm type into one multi-line text.
        StringBuffer info = new StringBuffer();
        info.append("[0]:" + "消息ID:" + bean.getAguid() + "\n");
        info.append("[1]:" + "设备号:" + bean.getDguid() + "\n");
        info.append("[2]:" + "通道号:" + bean.getDcn() + "\n");
        info.append("[3]:" + "图片:" + (TextUtils.isEmpty(bean.getApic()) ? "不存在" : "存在") + "\n");
        if (!TextUtils.isEmpty(bean.getApic())) {
            info.append("图片地址:" + "\n" + bean.getApic() + "\n");
        }
        info.append("[4]:" + "视频:" + (TextUtils.isEmpty(bean.getAvd()) ? "不存在" : "存在") + "\n");
        if (!TextUtils.isEmpty(bean.getAvd())) {
            info.append("视频地址:" + "\n" + bean.getAvd() + "\n");
        }
        info.append("[5]:" + "报警类型:" + bean.getAtype() + "\n");
    }

    /**
     * Caches the row's child views in the row's tag so getView skips findViewById when a row is
     * recycled.
     */
    class ViewHolder {
        RelativeLayout mContent;
        TextView mAlarmType;
        SimpleDraweeView mAlarmImage;
        TextView mTitle;
        TextView mTitle2;
        TextView mTime;
        ImageView mArrow;
        ImageView mUnReadIcon;
        TextView mVideo;
        CheckBox mDelSwitch;
    }

    /**
     * Caches the header's date and weekday views in the header's tag for recycled headers.
     */
    class HeaderViewHolder {
        TextView mDate;
        TextView mWeek;
    }
}

/*
 * Feeds a sticky-header list of alarm messages for one device. Each row shows a snapshot loaded
 * from local storage, a title built from the alarm type, the source channel name, the time and the
 * read state, and rows sharing a header ID sit under one date and weekday header. The list changes
 * through add, setAlarmList, the two updateMsgState methods and resetAlarmListAfterDel, and each
 * of them ends in notifyDataSetChanged so the rows redraw. Delete mode swaps each row's arrow for
 * a checkbox whose state is written straight into the item's checked flag, and
 * resetAlarmListAfterDel later keeps only unchecked items. Row taps post an AlarmInfoEvent on the
 * default EventBus, and long presses open a delete dialog that calls back into the owning
 * activity.
 */
package com.dratelor.alarm;

import android.content.Context;
import android.content.DialogInterface;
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
import com.draneto.CloudSee.customer.R;
import com.dratelor.base.utils.MyList;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.bean.AlarmInfoEvent;
import com.dratelor.bean.AlarmMsgBean;
import com.dratelor.bean.Channel;
import com.dratelor.consts.AppConsts;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class JVDev2AlarmAdapter extends BaseAdapter implements
        StickyListHeadersAdapter {

    /**
     * The constructor casts the passed Context to this type, so the adapter only works when
     * created with a JVDev2AlarmListActivity. The activity is used for Glide, resources, dialogs
     * and delAlarms.
     */
    private JVDev2AlarmListActivity mActivity;
    private Resources mResources;
    /**
     * Weekday names, indexed by AlarmMsgBean.getWeek() in getHeaderView for any value other than
     * -1 and -2.
     */
    private String[] mWeekArray;
    private List<AlarmMsgBean> mAlarmList;
    private String mNickName;
    private boolean isDeleteMode;// 删除多条模式
    /**
     * Starts true. doCheckAll replaces this flag and isChecked together.
     */
    private boolean isCheckAll = true;
    private boolean isSingleChannel;// 是否为单通道
    /**
     * Read by add: while this is false, every newly added item is forced unchecked.
     */
    private boolean isChecked;// 所有报警消息是否处于选中状态
    private int maxLen = 100;// 最大报警消息数量
    private int deviceType; // 3：IPC，5：NVR
    private String deviceNum;
    private MyList<Channel> mChannelList;
    /**
     * Rewritten on every getView call, so each row copies it into rowFrom before its click
     * listener captures it; later rows then cannot change an earlier row's event text.
     */
    private String alarmFrom;

    /**
     * The channel list is kept by reference and looked up by each item's channel number in
     * getView. For device types other than 3 and 5, alarmKindArray stays null and appendAlarmTitle
     * returns an empty title.
     */
    public JVDev2AlarmAdapter(Context context, String pNickName,
                              boolean singleChannel, int deviceType, String deviceNum,
                              MyList<Channel> mChannelList) {
        // A null channel list throws here, because its size is logged.
        Log.i("YBLLL", "   alarm  11  " + pNickName + "   " + singleChannel
                + "    " + deviceType + "   " + deviceNum + "   "
                + mChannelList.size());
        this.mActivity = (JVDev2AlarmListActivity) context;
        this.mResources = mActivity.getResources();
        this.mWeekArray = mResources.getStringArray(R.array.array_week);
        this.mNickName = pNickName;
        this.isSingleChannel = singleChannel;
        this.mAlarmList = new ArrayList<AlarmMsgBean>();
        this.deviceType = deviceType;
        this.deviceNum = deviceNum;
        if (deviceType == 3) {
            alarmKindArray = mActivity.getResources().getStringArray(
                    R.array.array_ipc_alarm);
        } else if (deviceType == 5) {
            alarmKindArray = mActivity.getResources().getStringArray(
                    R.array.array_nvr_alarm);
        }
        this.mChannelList = mChannelList;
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
        return position;
    }

    /**
     * Alarm type names indexed by AlarmMsgBean.getAtype(), filled in the constructor from the IPC
     * or NVR array.
     */
    private String[] alarmKindArray = null;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_alarm, null);
            holder = new ViewHolder();
            holder.mContent = convertView.findViewById(R.id.content);
            holder.mAlarmImage = (SimpleDraweeView) convertView
                    .findViewById(R.id.iv_alarm_img);
            holder.mTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.mTitle2 = (TextView) convertView.findViewById(R.id.tv_title2);
            holder.mTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.mArrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
            holder.mUnReadIcon = (ImageView) convertView
                    .findViewById(R.id.iv_unread);
            holder.mVideo = (TextView) convertView.findViewById(R.id.iv_video);
            holder.mDelSwitch = (CheckBox) convertView
                    .findViewById(R.id.ck_del_switch);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AlarmMsgBean itemData = getItem(position);
        // Null when the item has no picture path or the path cannot be split. A non-null file is
        // still checked for existence before it is loaded.
        File file = findAlarmImageFile(itemData.getDguid(), itemData.getApic());
        if (null != file && file.exists()) {
            String imgPath = TextUtils.concat("file://", file.getPath())
                    .toString();

            // Skipping the memory cache makes Glide read the file again on each bind. Placeholder,
            // fallback and error all use the default alarm picture.
            Glide.with(mActivity).load(file).apply(new RequestOptions()
                    .placeholder(com.draneto.CloudSee.play2.R.drawable.ic_alram_default)
                    .fallback(com.draneto.CloudSee.play2.R.drawable.ic_alram_default)
                    .error(com.draneto.CloudSee.play2.R.drawable.ic_alram_default)
                    .skipMemoryCache(true)).into(holder.mAlarmImage);

            MyLog.e("dsaf", "dasdkjfghasdlfgahsdlg;--5");

            holder.mVideo.setBackgroundResource(R.drawable.bg_alarm_video_dark);

        } else {
            // Clears any image left on a recycled row.
            holder.mAlarmImage.setImageURI("");

            holder.mVideo.setBackgroundResource(R.drawable.bg_alarm_video);
        }

        // Empty when no file could be built. A non-empty path may still point to a missing file,
        // since only the loading branch checked exists().
        final String imageSavePath = null == file ? "" : file.getPath();

        if (!TextUtils.isEmpty(itemData.getAvd())) {
            holder.mVideo.setVisibility(View.VISIBLE);
        } else {
            holder.mVideo.setVisibility(View.GONE);
        }

        // Type 36 never shows the video badge, even when a video path is present.
        if (itemData.getAtype() == 36) {
            holder.mVideo.setVisibility(View.GONE);
        }

        final String alarmKind = appendAlarmTitle(itemData.getAtype(),
                itemData.getAmsg(), isSingleChannel, itemData.getDcn());
        // LITTLE 开关打开时显示报警详细信息
        if (MySharedPreference.getBoolean("LITTLE")) {
            holder.mTitle.setText(alarmKind + ";type="
                    + itemData.getAtype() + ";pic=" + itemData.getApic()
                    + ";video=" + itemData.getAvd() + "；msg="
                    + itemData.getAmsg());
        } else {
            holder.mTitle.setText(alarmKind);
        }
        // 报警来源：通道名称
        if (mChannelList.get(itemData.getDcn()) != null) {
            alarmFrom = mActivity.getResources().getString(
                    R.string.alarm_resource)
                    + mChannelList.get(itemData.getDcn()).getChname();
            holder.mTitle2.setText(alarmFrom.toString());
        } else {
            alarmFrom = "";
            holder.mTitle2.setText("");
        }
        final String rowFrom = alarmFrom;
        MyLog.e("dasfadsfasdfsaf", "itemData.msg=" + itemData.getAmsg());
        holder.mTime.setText(itemData.getTime());

        if (!itemData.isReadflag()) {
            holder.mUnReadIcon.setVisibility(View.VISIBLE);
        } else {
            holder.mUnReadIcon.setVisibility(View.GONE);
        }

        if (isDeleteMode) {
            holder.mArrow.setVisibility(View.GONE);
            holder.mDelSwitch.setVisibility(View.VISIBLE);

            // The listener is attached before setChecked, so the update below fires this row's own
            // listener with the item's own value. In the other order, a recycled row's old
            // listener would write the new state into the previous item.
            holder.mDelSwitch
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            itemData.setChecked(isChecked);
                        }
                    });
            holder.mDelSwitch.setChecked(itemData.isChecked());
        } else {
            holder.mDelSwitch.setVisibility(View.GONE);
            holder.mArrow.setVisibility(View.VISIBLE);
        }

        // The captured values are those computed for this bind. The event carries the image path,
        // the item, the "title-source" text, the row position and whether delete mode is on.
        holder.mContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlarmInfoEvent bus = new AlarmInfoEvent();
                bus.setImgSavePath(imageSavePath);
                bus.setAlarmMsgBean(itemData);
                bus.setAlarmDetails(alarmKind + "-" + rowFrom);
                bus.setIndex(position);
                bus.setDeleteMode(isDeleteMode);
                EventBus.getDefault().post(bus);
                Log.i("YBLLL", "    alarm   onClick     " + imageSavePath
                        + "    " + itemData + "   " + alarmKind + "-"
                        + rowFrom + "    " + position + "    "
                        + isDeleteMode);
            }
        });

        // A long press opens the single-item delete dialog; Delete marks the item checked.
        holder.mContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                doAlarmInfoDetail(itemData);

                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        return getItem(position).getHeaderID();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_alarm_header, parent, false);
            holder = new HeaderViewHolder();
            holder.mDate = (TextView) convertView.findViewById(R.id.tv_date);
            holder.mWeek = (TextView) convertView.findViewById(R.id.tv_week);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        AlarmMsgBean item = getItem(position);

        holder.mDate.setText(item.getDate());
        String weekStr;
        // -1 and -2 mean today and yesterday. Any other value indexes mWeekArray directly and must
        // lie within it; for example, 0 gives mWeekArray[0] formatted into R.string.week.
        int week = item.getWeek();
        if (week == -1)
            weekStr = mResources.getString(R.string.week,
                    mResources.getString(R.string.today));
        else if (week == -2)
            weekStr = mResources.getString(R.string.week,
                    mResources.getString(R.string.yesterday));
        else
            weekStr = mResources.getString(R.string.week, mWeekArray[item.getWeek()]);
        holder.mWeek.setText(weekStr);
        return convertView;
    }

    class HeaderViewHolder {
        TextView mDate;
        TextView mWeek;
    }

    class ViewHolder {
        RelativeLayout mContent;
        SimpleDraweeView mAlarmImage;
        TextView mAlarmType;
        TextView mTitle;
        TextView mTitle2;
        TextView mTime;
        ImageView mArrow;
        ImageView mUnReadIcon;
        TextView mVideo;
        CheckBox mDelSwitch;
    }

    public boolean isDeleteMode() {
        return isDeleteMode;
    }

    /**
     * Redraws all rows so each one shows either its arrow or its delete checkbox.
     */
    public void setDeleteMode(boolean isDeleteMode) {
        this.isDeleteMode = isDeleteMode;
        notifyDataSetChanged();
    }

    public boolean isCheckAll() {
        return isCheckAll;
    }

    /**
     * Sets both the select-all flag and isChecked, then writes the same value into every item's
     * checked flag. The delete-mode checkboxes show it on the next redraw.
     */
    public void doCheckAll(boolean isCheckAll) {
        this.isCheckAll = isCheckAll;
        setChecked(isCheckAll);
        int size = mAlarmList.size();
        for (int i = 0; i < size; i++) {
            AlarmMsgBean item = mAlarmList.get(i);
            if (isCheckAll) {
                item.setChecked(true);
            } else {
                item.setChecked(false);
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
     * The newest message goes to index 0. When isChecked is false the new item is forced
     * unchecked; when it is true, the item's own flag is kept.
     */
    public void add(AlarmMsgBean alarmMsgBean) {
        if (!isChecked()) {
            alarmMsgBean.setChecked(isChecked());
        }

        int size = mAlarmList.size();
        mAlarmList.add(0, alarmMsgBean);
        // Trims only when the size before insertion equals maxLen exactly. With 100 items the
        // insert makes 101, and index 100, the oldest, is dropped; a longer list set through
        // setAlarmList is not trimmed.
        if (size == maxLen) {
            mAlarmList.remove(maxLen);
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the list field itself, so edits made through it show only after the next
     * notifyDataSetChanged.
     */
    public List<AlarmMsgBean> getAlarmList() {
        return mAlarmList;
    }

    /**
     * Adopts the caller's list object rather than a copy, so later adds, resets and read-state
     * updates change that same list.
     */
    public void setAlarmList(List<AlarmMsgBean> pAlarmList) {
        this.mAlarmList = pAlarmList;
        notifyDataSetChanged();
    }

    /**
     * Marks the first item whose aguid equals the given one as read when isRead is 1, and unread
     * for any other value. TextUtils.equals treats two nulls as equal, and the list redraws only
     * when a match is found.
     */
    public void updateMsgState(String aguid, int isRead) {
        MyLog.e("updateMsgState----22", "aguid=" + aguid + ";isRead="
                + isRead);
        int size = mAlarmList.size();
        for (int i = 0; i < size; i++) {
            AlarmMsgBean item = mAlarmList.get(i);
            String itemGuid = item.getAguid();
            if (TextUtils.equals(itemGuid, aguid)) {
                item.setReadflag(isRead == 1 ? true : false);
                notifyDataSetChanged();
                break;
            }
        }

    }

    /**
     * Checks every item against every id and stops the inner loop at the first match, so each item
     * is updated at most once. The list is redrawn even when nothing matched.
     */
    public void updateMsgState(String[] aguids, int isRead) {
        int size = mAlarmList.size();
        for (int i = 0; i < size; i++) {
            AlarmMsgBean item = mAlarmList.get(i);
            String itemGuid = item.getAguid();
            for (int index = 0; index < aguids.length; index++) {
                MyLog.e("updateMsgState----11", "index=" + index
                        + ";aguids=" + aguids[index] + ";size="
                        + aguids.length);
                if (TextUtils.equals(itemGuid, aguids[index])) {
                    item.setReadflag(isRead == 1 ? true : false);
                    MyLog.e("updateMsgState----", "itemGuid=" + itemGuid
                            + ";置为已读");
                    break;
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * A whole delete empties the list; otherwise only unchecked items are kept, in their order.
     * The same list object is cleared and refilled, so a list handed in through setAlarmList or
     * read through getAlarmList stays in step.
     */
    public void resetAlarmListAfterDel(boolean isWholeDel) {
        if (isWholeDel) {
            mAlarmList.clear();
        } else {
            List<AlarmMsgBean> leftList = new ArrayList<AlarmMsgBean>();
            int size = mAlarmList.size();
            for (int i = 0; i < size; i++) {
                AlarmMsgBean item = mAlarmList.get(i);
                if (!item.isChecked()) {
                    leftList.add(item);
                }
            }
            mAlarmList.clear();
            mAlarmList.addAll(leftList);
        }

        notifyDataSetChanged();
    }

    /**
     * 获取最终报警标题
     *
     * @param pType          报警类型
     * @param pAlarmMsg      报警消息
     * @param pIsSingleChMsg 是否是单通道消息
     * @param pChannel       通道号
     * @return 报警标题，出错时为空串
     */
    private String appendAlarmTitle(int pType, String pAlarmMsg,
                                    boolean pIsSingleChMsg, int pChannel) {
        String title = "";
        try {
            Log.i("YBLLL", "TYPE     " + pType);
            // A type inside the array indexes it directly; for example, type 2 gives
            // alarmKindArray[2] plus the suffix. Type 36 past the array's end reuses entry 35, and
            // other larger types become the unknown string. A negative type, a null array, or an
            // array shorter than 36 at type 36 throws into the catch and yields an empty title.
            if (pType < alarmKindArray.length) {
                title = alarmKindArray[pType];
            } else if (pType == 36) {
                title = alarmKindArray[35];
            } else {
                title = mResources.getString(com.dratelor.newplay.R.string.unknown);
            }
            title = title
                    + mResources.getString(com.dratelor.newplay.R.string.alarm_suffix);
        } catch (Exception e) {
            e.printStackTrace();
            title = "";
        }

        return title;
    }

    /**
     * Builds the local image path from the last two segments of pLastImgPath. For example,
     * "x/day/a.jpg" becomes ALARM_IMG_PATH + dguid + "_day/a.jpg". The path needs at least one
     * "/". An empty path returns null, and the file may not exist on disk.
     */
    private File findAlarmImageFile(String dguid, String pLastImgPath) {
        if (TextUtils.isEmpty(pLastImgPath)) {
            return null;
        }

        File file = null;
        try {
            String[] temps = pLastImgPath.split("/");
            String imgName = temps[temps.length - 1];
            String dateStr = temps[temps.length - 2];
            StringBuilder sb = new StringBuilder();
            sb.append(AppConsts.ALARM_IMG_PATH);
            sb.append(dguid);
            sb.append("_");
            sb.append(dateStr);
            sb.append(File.separator);
            file = new File(sb.toString(), imgName);
        } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        return file;
    }

    /**
     * Collects the message id, device, channel, picture and video presence with their paths, and
     * the alarm type into multi-line text, then opens the delete dialog for the same item.
     */
    private void doAlarmInfoDetail(AlarmMsgBean pTempItem) {
        StringBuffer sb = new StringBuffer();

        sb.append("[0]:消息ID:");
        sb.append(pTempItem.getAguid());
        sb.append("\n");

        sb.append("[1]:设备号:");
        sb.append(pTempItem.getDguid());
        sb.append("\n");

        sb.append("[2]:通道号:");
        sb.append(pTempItem.getDcn());
        sb.append("\n");

        sb.append("[3]:图片:");
        sb.append(TextUtils.isEmpty(pTempItem.getApic()) ? "不存在" : "存在");
        sb.append("\n");

        if (!TextUtils.isEmpty(pTempItem.getApic())) {
            sb.append("图片地址:");
            sb.append("\n");

            sb.append(pTempItem.getApic());
            sb.append("\n");
        }

        sb.append("[4]:视频:");
        sb.append(TextUtils.isEmpty(pTempItem.getAvd()) ? "不存在" : "存在");
        sb.append("\n");

        if (!TextUtils.isEmpty(pTempItem.getAvd())) {
            sb.append("视频地址:");
            sb.append("\n");
            sb.append(pTempItem.getAvd());
            sb.append("\n");
        }

        sb.append("[5]:报警类型:");
        sb.append(pTempItem.getAtype());
        sb.append("\n");

        showDialogWithMsg(pTempItem);
    }

    /**
     * Cancel only dismisses the dialog. Delete asks the activity to delete the item's id and
     * picture path, then redraws, and the dialog also closes on back or an outside touch.
     */
    private void showDialogWithMsg(final AlarmMsgBean pTempItem) {
        CustomDialog dialog = null;
        dialog = new CustomDialog.Builder(mActivity).setNegativeButton(
                R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String[] aguids = {pTempItem.getAguid()};
                String apic = pTempItem.getApic();
                // Always one slot, which stays null when the item has no picture path.
                String[] aimgs = new String[1];
                if (!TextUtils.isEmpty(apic)) {
                    aimgs[0] = apic;
                }
                // Marking the item checked means a later resetAlarmListAfterDel(false) drops it
                // from the list.
                pTempItem.setChecked(true);
                mActivity.delAlarms(aguids, aimgs);

                dialog.dismiss();

                notifyDataSetChanged();
            }
        }).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setCustomMessage(mActivity.getResources().getString(
                R.string.delete_dev_alarms));
        dialog.show();

        return;
    }
}

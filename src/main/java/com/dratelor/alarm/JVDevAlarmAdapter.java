/*
 * Backs a sticky-header alarm list in which each row shows one AlarmMsgBean and each header shows
 * a date and weekday. A row shows the alarm's locally cached picture, title, source channel, time
 * and unread mark, plus a checkbox in delete mode. The owning JVDevAlarmListActivity feeds data in
 * through setAlarmList, add, updateMsgState and setDeleteMode, and each of these refreshes the
 * list. A row tap is posted on the default EventBus as an AlarmInfoEvent, while a long press asks
 * for confirmation and deletes through the activity's delAlarms. Selection state lives on the
 * beans themselves: doCheckAll and resetAlarmListAfterDel read and write it, and the adapter-wide
 * isChecked flag decides how newly added beans start.
 */
package com.dratelor.alarm;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draneto.CloudSee.customer.R;
import com.dratelor.base.utils.MyList;
import com.dratelor.base.utils.MyLog;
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

public class JVDevAlarmAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * Holds the row's child views in the row's tag, so a recycled row is rebound without looking
     * its views up again.
     */
    class ViewHolder {
        SimpleDraweeView mAlarmImage;
        TextView mTitle;
        TextView mTitle2;
        TextView mAlarmType;
        TextView mTime;
        ImageView mArrow;
        CheckBox mDelSwitch;
        ImageView mUnReadIcon;
        TextView mVideo;
        RelativeLayout mContent;
    }

    class HeaderViewHolder {
        TextView mDate;
        TextView mWeek;
    }

    private Resources mResources;
    /**
     * Weekday names, indexed by AlarmMsgBean.getWeek() whenever the header is neither today nor
     * yesterday.
     */
    private String[] mWeekArray;
    private String mNickName;
    private boolean isDeleteMode;
    private boolean isSingleChannel;
    private List<AlarmMsgBean> mAlarmList;
    private MyList<Channel> mChannelList;
    private JVDevAlarmListActivity mActivity;

    /**
     * Starts true, so isCheckAll reports true until doCheckAll is first called.
     */
    private boolean isCheckAll = true;
    /**
     * Adapter-wide selection flag, set only through doCheckAll or setChecked; when it is false,
     * add clears the checked state of each incoming bean.
     */
    private boolean isChecked;
    /**
     * Upper bound that add keeps the list to; lists handed in through setAlarmList are not
     * trimmed.
     */
    private int maxLen = 100;
    private String deviceNum;

    /**
     * The context is cast to JVDevAlarmListActivity, because the adapter needs it both for
     * resources and for delAlarms, so any other context fails here. The alarm list starts empty
     * until setAlarmList or add fills it.
     */
    public JVDevAlarmAdapter(Context context, String nickName, boolean isSingleChannel, String deviceNum, MyList<Channel> channelList) {
        mActivity = (JVDevAlarmListActivity) context;
        mResources = mActivity.getResources();
        mWeekArray = mResources.getStringArray(R.array.array_week);
        this.mNickName = nickName;
        this.isSingleChannel = isSingleChannel;
        mAlarmList = new ArrayList<>();
        this.deviceNum = deviceNum;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alarm, null);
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
        final AlarmMsgBean item = getItem(position);

        String imgSavePath = "";
        // Gives null when the bean has no image address, so the row falls back to an empty picture
        // and the light video background.
        File alarmImg = findAlarmImageFile(item.getDguid(), item.getApic());
        if (alarmImg != null && alarmImg.exists()) {
            StringBuilder builder = new StringBuilder();
            String concat = builder.append("file://").append(alarmImg.getPath()).toString();
            holder.mAlarmImage.setImageURI(concat);
            holder.mVideo.setBackgroundResource(R.drawable.bg_alarm_video_dark);
        } else {
            holder.mAlarmImage.setImageURI("");
            holder.mVideo.setBackgroundResource(R.drawable.bg_alarm_video);
        }

        // The path is kept even when the file does not exist yet, so the click event still carries
        // where the image is expected.
        if (alarmImg != null) {
            imgSavePath = alarmImg.getPath();
        }
        // 视频图标
        if (!TextUtils.isEmpty(item.getAvd())) {
            holder.mVideo.setVisibility(View.VISIBLE);
        } else {
            holder.mVideo.setVisibility(View.GONE);
        }

        // Only the alarm type decides the title text; see appendAlarmTitle.
        holder.mTitle.setText(appendAlarmTitle(item.getAtype(), item.getAmsg(), isSingleChannel, item
                .getDcn()));
        // The second line is the alarm-source label followed by the name of the channel stored at
        // the bean's dcn in mChannelList.
        holder.mTitle2.setText(mActivity.getResources().getString(R.string.alarm_resource) + mChannelList.get(item
             .getDcn()).getChname());
        holder.mTime.setText(item.getTime());
        if (!item.isReadflag()) {
            holder.mUnReadIcon.setVisibility(View.VISIBLE);
        } else {
            holder.mUnReadIcon.setVisibility(View.GONE);
        }

        if (isDeleteMode) {
            holder.mArrow.setVisibility(View.GONE);
            holder.mDelSwitch.setVisibility(View.VISIBLE);
            // The listener is replaced before setChecked, so when a recycled checkbox takes this
            // item's state, the callback writes into this item rather than the row's previous
            // item.
            holder.mDelSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.setChecked(isChecked);
                }
            });
            holder.mDelSwitch.setChecked(item.isChecked());

        } else {
            holder.mDelSwitch.setVisibility(View.GONE);
            holder.mArrow.setVisibility(View.VISIBLE);
        }

        final String imgSavePathTem = imgSavePath;
        // A tap posts the row's bean, its position, the image path (empty when the bean has no
        // image address) and the current delete mode, leaving the handling to whichever EventBus
        // subscriber receives it.
        holder.mContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlarmInfoEvent alarmInfoEvent = new AlarmInfoEvent();
                alarmInfoEvent.setImgSavePath(imgSavePathTem);
                alarmInfoEvent.setAlarmMsgBean(item);
                alarmInfoEvent.setIndex(position);
                alarmInfoEvent.setDeleteMode(isDeleteMode);
                EventBus.getDefault().post(alarmInfoEvent);
            }
        });

        // A long press opens the delete confirmation for that single item; Delete marks it
        // checked, so resetAlarmListAfterDel(false) drops it.
        holder.mContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                doAlarmInfoDetail(item);
                return true;
            }
        });
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows that share a header ID are grouped under one date header, so beans must carry
        // matching IDs for the same day.
        return getItem(position).getHeaderID();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alarm_header, parent, false);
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
        // -1: today, -2: yesterday, otherwise an index into the week array
        if (item.getWeek() == -1) {
            // The week format string is filled with the today or yesterday text instead of a
            // weekday name.
            weekStr = mResources.getString(R.string.week, mResources.getString(R.string.today));
        } else if (item.getWeek() == -2) {
            weekStr = mResources.getString(R.string.week, mResources.getString(R.string.yesterday));
        } else {
            weekStr = mResources.getString(R.string.week, mWeekArray[item.getWeek()]);
        }
        holder.mWeek.setText(weekStr);
        return convertView;
    }

    public boolean isDeleteMode() {
        return isDeleteMode;
    }

    /**
     * Refreshes the list so that each row switches between the arrow and the delete checkbox.
     */
    public void setDeleteMode(boolean deleteMode) {
        isDeleteMode = deleteMode;
        notifyDataSetChanged();
    }

    public boolean isCheckAll() {
        return isCheckAll;
    }

    /**
     * Sets the adapter flag and every bean's checked state to the same value, then redraws the
     * list so the checkboxes follow.
     */
    public void doCheckAll(boolean checked) {
        isCheckAll = checked;
        setChecked(isCheckAll);
        for (int i = 0, size = mAlarmList.size(); i < size; i++) {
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

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * New alarms go to the top, and the adapter-wide flag decides whether they start unchecked.
     */
    public void add(AlarmMsgBean alarmMsgBean) {
        if (!isChecked()) {
            alarmMsgBean.setChecked(isChecked());
        }
        int size = mAlarmList.size();
        mAlarmList.add(0, alarmMsgBean);
        // Example: with 100 items the insert makes 101, and index 100 (the oldest, at the bottom)
        // is removed; with fewer than 100 items nothing is removed.
        if (size == maxLen) {
            mAlarmList.remove(maxLen);
        }
        notifyDataSetChanged();
    }

    public List<AlarmMsgBean> getAlarmList() {
        return mAlarmList;
    }

    /**
     * The caller's list is kept by reference, so later add and resetAlarmListAfterDel calls change
     * that same list object.
     */
    public void setAlarmList(List<AlarmMsgBean> alarmList) {
        mAlarmList = alarmList;
        notifyDataSetChanged();
    }

    /**
     * Updates only the first bean whose aguid matches; gValue 1 marks it read and any other value
     * marks it unread. The list is refreshed only when a match is found.
     */
    public void updateMsgState(String aguid, int gValue) {
        for (int i = 0, size = mAlarmList.size(); i < size; i++) {
            AlarmMsgBean item = mAlarmList.get(i);
            if (TextUtils.equals(item.getAguid(), aguid)) {
                item.setReadflag(gValue == 1);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * For each bean, scans the given aguids and stops at the first match, then refreshes once at
     * the end, even when nothing matched. Each comparison writes a log line, so the cost grows
     * with beans times ids.
     */
    public void updateMsgState(String[] aguids, int gValue) {
        for (int i = 0, sizeChild = mAlarmList.size(); i < sizeChild; i++) {
            AlarmMsgBean item = mAlarmList.get(i);
            for (int index = 0, size = aguids.length; index < size; index++) {
                MyLog.e("updateMsgState----11", "index=" + index + ";aguids=" + aguids[index] + ";size=" + aguids
                        .length);
                if (TextUtils.equals(item.getAguid(), aguids[index])) {
                    item.setReadflag(gValue == 1);
                    MyLog.e("updateMsgState----", "itemGuid=" + item.getAguid() + ";置为已读");
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * With true, every entry is dropped; with false, only beans whose checked flag is set are
     * removed, and the order of the rest is kept.
     */
    public void resetAlarmListAfterDel(boolean isDelAll) {
        if (isDelAll) {
            mAlarmList.clear();
        } else {
            List<AlarmMsgBean> leftList = new ArrayList<>();
            for (int i = 0, size = mAlarmList.size(); i < size; i++) {
                AlarmMsgBean item = mAlarmList.get(i);
                if (!item.isChecked()) {
                    leftList.add(item);
                }
            }
            // The list is rebuilt in place rather than replaced, so anyone holding the reference
            // from getAlarmList or setAlarmList sees the result.
            mAlarmList.clear();
            mAlarmList.addAll(leftList);
        }
        notifyDataSetChanged();
    }

    /**
     * Maps the type to a resource string: 7 gives the move text plus a suffix, and 11, 4, 9 and 10
     * each give their own text. Any other value gives the unknown text.
     */
    private String appendAlarmTitle(int atype, String amsg, boolean isSingle, int dcn) {

        String alarmStr;

        if (atype == 7) {
            alarmStr = mResources.getString(R.string.alarm_type_move) + mResources.getString(R.string
                    .alarm_suffix);

        } else if (atype == 11) {
            alarmStr = mResources.getString(R.string.alarm_type_third);

        } else if (atype == 4) {
            alarmStr = mResources.getString(R.string.alarm_type_external);

        } else if (atype == 9) {
            alarmStr = mResources.getString(R.string.alarm_type_intelligent);

        } else if (atype == 10) {
            alarmStr = mResources.getString(R.string.alarm_type_lost_video);

        } else {
            alarmStr = mResources.getString(R.string.alarm_type_unknown);

        }
        return alarmStr;
    }

    /**
     * Local alarm image: ALARM_IMG_PATH + dguid + "_" + second-to-last path segment of the image
     * address, with the last path segment as file name.
     */
    private File findAlarmImageFile(String dguid, String name) {
        // A null or empty address returns null before any splitting, and callers treat null as no
        // image.
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        File imgToDecode = null;
        try {
            // Example: "x/y/123/a.jpg" gives imgName "a.jpg" and time "123", so the file is
            // ALARM_IMG_PATH + dguid + "_123/a.jpg". An address without '/' gives null.
            String[] split = name.split("/");
            String imgName = split[split.length - 1];
            String time = split[split.length - 2];
            String imgPath = AppConsts.ALARM_IMG_PATH + dguid + "_" + time + File.separator;
            imgToDecode = new File(imgPath, imgName);
        } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return imgToDecode;
    }

    private void doAlarmInfoDetail(AlarmMsgBean alarmMsgBean) {
        StringBuffer sbUdpApp = new StringBuffer();
        sbUdpApp.append("[0]:消息ID:" + alarmMsgBean.getAguid() + "\n");
        sbUdpApp.append("[1]:设备号:" + alarmMsgBean.getDguid() + "\n");
        sbUdpApp.append("[2]:通道号:" + alarmMsgBean.getDcn() + "\n");
        sbUdpApp.append("[3]:图片:" + (TextUtils.isEmpty(alarmMsgBean.getApic()) ? "不存在" : "存在") + "\n");
        if (!TextUtils.isEmpty(alarmMsgBean.getApic())) {
            sbUdpApp.append("图片地址:" + "\n" + alarmMsgBean.getApic() + "\n");
        }

        sbUdpApp.append("[4]:视频:" + (TextUtils.isEmpty(alarmMsgBean.getAvd()) ? "不存在" : "存在") + "\n");
        if (!TextUtils.isEmpty(alarmMsgBean.getAvd())) {
            sbUdpApp.append("视频地址:" + "\n" + alarmMsgBean.getAvd() + "\n");
        }

        sbUdpApp.append("[5]:报警类型:" + alarmMsgBean.getAtype() + "\n");

        showDialogWithMsg(alarmMsgBean);
    }

    /**
     * Cancel only closes the dialog. Delete asks the activity to delete this one alarm, then
     * closes the dialog and redraws the list.
     */
    private void showDialogWithMsg(final AlarmMsgBean item) {
        CustomDialog dialog = new CustomDialog.Builder(mActivity).setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The single slot stays null when the bean has no image address, so delAlarms
                // always receives a one-element array.
                String[] apics = new String[1];
                if (!TextUtils.isEmpty(item.getApic())) {
                    apics[0] = item.getApic();
                }
                // In delete mode the redraw below binds the checkbox from this flag, so the row
                // appears selected until the list is reset.
                item.setChecked(true);
                mActivity.delAlarms(new String[]{item.getAguid()}, apics);
                dialog.dismiss();
                notifyDataSetChanged();
            }
        }).create();
        // Touching outside the dialog or pressing back dismisses it without deleting.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setCustomMessage(mActivity.getResources().getString(R.string.delete_dev_alarms));
        dialog.show();
    }
}

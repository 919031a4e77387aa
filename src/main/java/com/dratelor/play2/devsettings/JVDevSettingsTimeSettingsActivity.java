/*
 * Shows and edits a device's clock settings: NTP on or off, date, time, time zone and on-screen
 * date format. initUi shows a loading dialog and sends three queries, and each reply reaches
 * onHandler, which fills the option rows and closes the dialog. Clicks open wheel or list dialogs
 * whose confirm buttons send a SettingsUtil setter. The local rows and fields change only when the
 * device's reply reports success with arg2 equal to 0. The last NTP config, time info and OSD
 * config from the device are kept and passed back into the setters.
 */
package com.dratelor.play2.devsettings;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draneto.CloudSee.play2.R;
import com.dratelor.ConnectUtil;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.OptionItemView;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.encode.SettingsUtil;
import com.dratelor.encode.encodebean.TimeInfo;
import com.wheel.OnWheelChangedListener;
import com.wheel.StrericWheelAdapter;
import com.wheel.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class JVDevSettingsTimeSettingsActivity extends DevSettingsBaseActivity {

    /**
     * Log tag; onHandler logs under its own literal tag instead.
     */
    private static final String TAG = "TimeSettingsActivity";
    /**
     * Bounds of the year wheel, inclusive at both ends: 1990 to 2100 gives 111 entries, and a
     * year's wheel index is year minus START_YEAR.
     */
    private final static int START_YEAR = 1990, END_YEAR = 2100;
    private OptionItemView mOivNtp, mOivDate, mOivTime, mOivTimeZone, mOivDateFormat;
    /**
     * Last time reply from the device; it is passed to setTime and serialized for the time zone
     * screen, so it must be loaded before either is used.
     */
    private TimeInfo mTimeInfo;
    /**
     * Last NTP and OSD JSON objects from the device; the NTP and format setters receive them, and
     * the NTP click is ignored while mNtpData is still null.
     */
    private JSONObject mNtpData, mOsdData;
    /**
     * mTimeFormat is the confirmed index into mTimeFormatArray; mTimeFormatTemp is the row picked
     * in the open dialog and becomes mTimeFormat only when the device accepts it.
     */
    private int mYear, mMonth, mDay, mHour, mMinute, mSecond, mChannelId, mTimeFormat, mTimeFormatTemp;
    /**
     * Date and time text built when a change is sent, held until the reply arrives so the rows can
     * be updated on success.
     */
    private String mTimeStrTemp;
    private String mUsername,mUserPassword,devFullNo;

    /**
     * Handler消息分发
     *
     * @param what
     * @param arg1
     * @param arg2
     * @param obj
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        // Any exception in a reply, such as a failed cast or a missing field, is printed here
        // instead of ending the activity.
        try {

            Log.i("YBLLL","    setting  Hannder   "+what+"  what    "+obj);
            // The base class handles the message first, then the switch below updates this screen.
            super.onHandler(what, arg1, arg2, obj);
            switch (what) {
                case 3860:// ntp信息
                    dismissDialog();
                    if (obj != null) {
                        mNtpData = (JSONObject) obj;
                        // The switch mirrors the device's bEnableNtp flag; when NTP is on, the
                        // manual date and time rows are hidden because the device sets its own
                        // clock.
                        mOivNtp.setChecked(mNtpData.getBoolean("bEnableNtp"));
                        if (mOivNtp.isChecked()) {
                            mOivDate.setVisibility(View.GONE);
                            mOivTime.setVisibility(View.GONE);
                        } else {
                            mOivDate.setVisibility(View.VISIBLE);
                            mOivTime.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 3878:// 系统时间
                    dismissDialog();
                    if (obj != null) {
                        mTimeInfo = (TimeInfo) obj;
                        // The device's date and time fields are shown as rows; the date parts go
                        // in as plain numbers while the time parts pass through covertNumber.
                        TimeInfo.ResultBean.TminfoBean timeInfo = mTimeInfo.getResult().getTminfo();
                        mOivDate.setContent(timeInfo.getYear() + "-" + timeInfo.getMonth() + "-" + timeInfo.getDay());
                        mOivTime.setContent(covertNumber(timeInfo.getHour()) + ":" + covertNumber(timeInfo.getMin()) + ":" + covertNumber(timeInfo.getSec()));
                        mOivTimeZone.setContent("UTC " + mTimeInfo.getResult().getTz());
                    }
                    break;
                case 3862:// 获取时间格式,状态
                    dismissDialog();
                    if (obj != null) {
                        mOsdData = (JSONObject) obj;
                        String timeFormat = mOsdData.getString("timeFormat");
                        // Strips "%20" and the " hh:mm:ss" suffix so the row shows only the date
                        // pattern, e.g. "YYYY-MM-DD hh:mm:ss" becomes "YYYY-MM-DD";
                        // showTimeFormatDialog later matches this text to find the current index.
                        mOivDateFormat.setContent(timeFormat.replace("%20","").replace(" hh:mm:ss",""));
                    }
                    break;
                case 3863:// 设置时间格式，状态
                    dismissDialog();
                    if (arg2 == 0) {
                        ToastUtil.show(JVDevSettingsTimeSettingsActivity.this, R.string.devset_dev_success);
                        // Commits the choice from the format dialog only after success, so a
                        // failed set leaves the old format shown.
                        mTimeFormat = mTimeFormatTemp;
                        mOivDateFormat.setContent(
                                mTimeFormatArray[mTimeFormat].replace(" hh:mm:ss",""));
                    }
                    break;
                case 3859:// 修改时间
                    dismissDialog();
                    if (arg2 == 0) {
                        ToastUtil.show(JVDevSettingsTimeSettingsActivity.this, R.string.devset_dev_success);
                        // mTimeStrTemp holds one space between date and time, e.g. "2016-03-05
                        // 09:07:00" splits into the date row "2016-03-05" and the time row
                        // "09:07:00".
                        if (!TextUtils.isEmpty(mTimeStrTemp)) {
                            String[] dateTimeStr = mTimeStrTemp.split(" ");
                            if (dateTimeStr != null && dateTimeStr.length == 2) {
                                mOivDate.setContent(dateTimeStr[0]);
                                mOivTime.setContent(dateTimeStr[1]);
                            }
                        }
                    }
                    break;
                case 3861:// ntp
                    dismissDialog();
                    if (arg2 == 0) {
                        ToastUtil.show(JVDevSettingsTimeSettingsActivity.this, R.string.devset_dev_success);
                        // The switch is flipped only now, because the click sent the opposite of
                        // its current state and the device has accepted it.
                        mOivNtp.setChecked(mOivNtp.isChecked() ? false : true);
                        if (mOivNtp.isChecked()) {
                            mOivDate.setVisibility(View.GONE);
                            mOivTime.setVisibility(View.GONE);
                        } else {
                            mOivDate.setVisibility(View.VISIBLE);
                            mOivTime.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void freeMe() {

    }

    @Override
    protected void initSettings() {
        // Connection index, channel and credentials come from the launching intent and are used in
        // every query and setter below.
        mIndex=getIntent().getIntExtra("connectIndex", 0);
        mChannelId = getIntent().getIntExtra("channelId", 0);
        mUsername=getIntent().getStringExtra("user");
        mUserPassword=getIntent().getStringExtra("pwd");
        devFullNo=getIntent().getStringExtra("devFullNo");

        // One entry per date format; the index of an entry is the value kept in mTimeFormat and
        // mTimeFormatTemp.
        mTimeFormatArray = getResources().getStringArray(R.array.array_time_format);
        ConnectUtil.octConnectOnly(0, 1, devFullNo, mUsername, mUserPassword, "", 0, 0);
        // Wheel contents and starting values come from the phone's clock, not from the device's
        // time.
        initTimerContent();
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_devsettings_time_settings);
        TopBarLayout topBarLayout = getTopBarView();
        if (topBarLayout != null) {
            topBarLayout.setTopBar(R.drawable.selector_back_icon, -1, getString(R.string.devset_dev_time), this);
        }
        mOivNtp = (OptionItemView) findViewById(R.id.oiv_network_time);
        mOivDate = (OptionItemView) findViewById(R.id.oiv_date);
        mOivTime = (OptionItemView) findViewById(R.id.oiv_time);
        mOivTimeZone = (OptionItemView) findViewById(R.id.oiv_time_zone);
        mOivDateFormat = (OptionItemView) findViewById(R.id.oiv_date_format);
        mOivNtp.setOnClickListener(this);
        mOivDate.setOnClickListener(this);
        mOivTime.setOnClickListener(this);
        mOivTimeZone.setOnClickListener(this);
        mOivDateFormat.setOnClickListener(this);

        // One loading dialog covers all three queries; each reply case dismisses it.
        createDialog("", true);
        SettingsUtil.octGetNTP(mIndex, mUsername, mUserPassword);
        SettingsUtil.octGetDeviceTime(mIndex, mUsername, mUserPassword);
        SettingsUtil.octGetTimeFormat(mIndex, mChannelId, mUsername, mUserPassword);
    }

    @Override
    protected void saveSettings() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.left_btn) // 左边返回按钮
        {
            this.onBackPressed();
        } else if (id == R.id.oiv_network_time)//网络时间
        {
            // Without a loaded NTP config there is nothing to send back, so the click does
            // nothing.
            if (mNtpData != null) {
                createDialog("", true);
                // Requests the opposite of the current switch state; the switch itself changes
                // only in the reply case.
                SettingsUtil.setNTP(mIndex, 3, !mOivNtp.isChecked(), mNtpData, mUsername, mUserPassword, "");
            }
        } else if (id == R.id.oiv_date)//日期， 点击弹框设置
        {
            // Type 1 shows only the date wheels; type 2 shows only the time wheels.
            showDateDialog(1);
        } else if (id == R.id.oiv_time)//时间，点击弹框设置
        {
            showDateDialog(2);
        } else if (id == R.id.oiv_time_zone)//时区，点击打开时区设置界面
        {
            Intent intent = new Intent(this, JVDevSettingsTimeZoneActivity.class);
            intent.putExtra("lastClickIndex", mIndex);
            // The time zone screen gets the current device time as JSON plus the credentials, and
            // the result is read back by request code 200.
            intent.putExtra("timeData", JSON.toJSONString(mTimeInfo));
            intent.putExtra("user",mUsername);
            intent.putExtra("pwd",mUserPassword);
            startActivityForResult(intent, 200);
        } else if (id == R.id.oiv_date_format)//显示时间格式 0:12/31/2016  1:  2016-12-31  2: 31/12/2016
        {
            showTimeFormatDialog();
        }
    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
        if (arg0 == 200) {
            // After the time zone screen closes, the device time is queried again whatever its
            // result code, so the zone row and clock refresh.
            SettingsUtil.octGetDeviceTime(mIndex, mUsername, mUserPassword);
        }
    }

    private String[] yearContent = null;
    private String[] monthContent = null;
    private String[] dayContent = null;
    private String[] hourContent = null;
    private String[] minuteContent = null;
    private String[] secondContent = null;
    /**
     * Months with 31 days, kept as strings so month numbers converted with String.valueOf can be
     * looked up; 30-day months follow, and February is anything else.
     */
    private String[] bigMonthArray = {"1", "3", "5", "7", "8", "10", "12"};
    private String[] littleMonthArray = {"4", "6", "9", "11"};
    private List<String> bigMonthList = Arrays.asList(bigMonthArray);
    private List<String> littleMonthList = Arrays.asList(littleMonthArray);

    /**
     * 初始年月日
     */
    private void initTimerContent() {
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMinute = calendar.get(Calendar.MINUTE);
        mSecond = calendar.get(Calendar.SECOND);

        yearContent = new String[END_YEAR - START_YEAR + 1];
        for (int i = 0; i < END_YEAR - START_YEAR + 1; i++) {
            yearContent[i] = String.valueOf(i + START_YEAR);
        }

        monthContent = new String[12];
        for (int i = 0; i < 12; i++) {
            // Two-digit labels from 01 to 12, so the month wheel index is month minus one.
            monthContent[i] = String.format("%02d", i + 1);
        }

        hourContent = new String[24];
        for (int i = 0; i < 24; i++) {
            // Hour, minute and second labels start at 00, so each of those wheel indexes equals
            // its value.
            hourContent[i] = String.format("%02d", i);
        }

        minuteContent = new String[60];
        for (int i = 0; i < minuteContent.length; i++) {
            minuteContent[i] = String.format("%02d", i);
        }

        secondContent = new String[60];
        for (int i = 0; i < secondContent.length; i++) {
            secondContent[i] = String.format("%02d", i);
        }

        int maxDay = 0;
        if (bigMonthList.contains(String.valueOf(mMonth))) {
            maxDay = 31;
        } else if (littleMonthList.contains(String.valueOf(mMonth))) {
            maxDay = 30;
        } else {
            if ((mYear % 4 == 0 && mYear % 100 != 0) || (mYear % 400 == 0)) {
                maxDay = 29;
            } else {
                maxDay = 28;
            }
        }

        dayContent = new String[maxDay];
        for (int i = 0; i < maxDay; i++) {
            dayContent[i] = String.format("%02d", i + 1);
        }
    }

    /**
     * 日期时间选择弹出框
     *
     * @param type
     */
    private void showDateDialog(int type) {
        View contentView = View.inflate(JVDevSettingsTimeSettingsActivity.this, R.layout.dialog_devset_date_timepicker, null);
        final WheelView yearWheel = (WheelView) contentView.findViewById(R.id.yearwheel);
        final WheelView monthWheel = (WheelView) contentView.findViewById(R.id.monthwheel);
        final WheelView dayWheel = (WheelView) contentView.findViewById(R.id.daywheel);
        final WheelView hourWheel = (WheelView) contentView.findViewById(R.id.hourwheel);
        final WheelView minuteWheel = (WheelView) contentView.findViewById(R.id.minutewheel);
        final WheelView secondWheel = (WheelView) contentView.findViewById(R.id.secondwheel);

        final CustomDialog.Builder dialogBuilder = new CustomDialog.Builder(this);
        dialogBuilder.setContentView(contentView);

        yearWheel.setAdapter(new StrericWheelAdapter(yearContent));
        // Index is year minus 1990, e.g. 2016 lands on item 26.
        yearWheel.setCurrentItem(mYear - START_YEAR);
        yearWheel.setCyclic(true);
        yearWheel.setLabel(getString(R.string.devset_timepicker_year));
        yearWheel.setInterpolator(new AnticipateOvershootInterpolator());

        monthWheel.setAdapter(new StrericWheelAdapter(monthContent));
        monthWheel.setCurrentItem(mMonth - 1);
        monthWheel.setCyclic(true);
        monthWheel.setLabel(getString(R.string.devset_timepicker_month));
        monthWheel.setInterpolator(new AnticipateOvershootInterpolator());

        dayWheel.setAdapter(new StrericWheelAdapter(dayContent));
        dayWheel.setCurrentItem(mDay - 1);
        dayWheel.setCyclic(true);// 可循环滚动
        dayWheel.setLabel(getString(R.string.devset_timepicker_day));
        dayWheel.setInterpolator(new AnticipateOvershootInterpolator());

        hourWheel.setAdapter(new StrericWheelAdapter(hourContent));
        hourWheel.setCurrentItem(mHour);
        hourWheel.setCyclic(true);// 可循环滚动
        hourWheel.setLabel(getString(R.string.devset_timepicker_hour));
        hourWheel.setInterpolator(new AnticipateOvershootInterpolator());

        minuteWheel.setAdapter(new StrericWheelAdapter(minuteContent));
        minuteWheel.setCurrentItem(mMinute);
        minuteWheel.setCyclic(true);// 可循环滚动
        minuteWheel.setLabel(getString(R.string.devset_timepicker_minute));
        minuteWheel.setInterpolator(new AnticipateOvershootInterpolator());

        secondWheel.setAdapter(new StrericWheelAdapter(secondContent));
        secondWheel.setCurrentItem(mSecond);
        secondWheel.setCyclic(true);// 可循环滚动
        secondWheel.setLabel(getString(R.string.devset_timepicker_second));
        secondWheel.setInterpolator(new AnticipateOvershootInterpolator());

        // Hidden wheels still exist, so the confirm handler can read them.
        if (type == 1) {
            hourWheel.setVisibility(View.GONE);
            minuteWheel.setVisibility(View.GONE);
            secondWheel.setVisibility(View.GONE);
        } else {
            yearWheel.setVisibility(View.GONE);
            monthWheel.setVisibility(View.GONE);
            dayWheel.setVisibility(View.GONE);
        }

        OnWheelChangedListener yearListener = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The new wheel index turns back into a year, e.g. index 34 is 2024; the month
                // comes from the month wheel's current item.
                int changeYear = newValue + START_YEAR;
                int changeMaxDay = 0;
                if (bigMonthList.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
                    changeMaxDay = 31;
                } else if (littleMonthList.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
                    changeMaxDay = 30;
                } else {
                    if ((changeYear % 4 == 0 && changeYear % 100 != 0) || (changeYear % 400 == 0)) {
                        changeMaxDay = 29;
                    } else {
                        changeMaxDay = 28;
                    }
                }
                // Replacing the shared dayContent also changes what the next dialog opens with.
                dayContent = new String[changeMaxDay];
                for (int i = 0; i < changeMaxDay; i++) {
                    dayContent[i] = String.format("%02d", i + 1);
                }
                dayWheel.setAdapter(new StrericWheelAdapter(dayContent));
            }
        };
        OnWheelChangedListener monthListener = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int changeMaxDay = 0;
                // newValue is zero-based, so newValue plus one is the month number, e.g. index 1
                // is February and falls through to the leap-year test on the year wheel.
                if (bigMonthList.contains(String.valueOf(newValue + 1))) {
                    changeMaxDay = 31;
                } else if (littleMonthList.contains(String.valueOf(newValue + 1))) {
                    changeMaxDay = 30;
                } else {
                    if (((yearWheel.getCurrentItem() + START_YEAR) % 4 == 0 && (yearWheel.getCurrentItem() + START_YEAR) % 100 != 0) || ((yearWheel.getCurrentItem() + START_YEAR) % 400 == 0)) {
                        changeMaxDay = 29;
                    } else {
                        changeMaxDay = 28;
                    }
                }
                dayContent = new String[changeMaxDay];
                for (int i = 0; i < changeMaxDay; i++) {
                    dayContent[i] = String.format("%02d", i + 1);
                }
                dayWheel.setAdapter(new StrericWheelAdapter(dayContent));
            }
        };

        dialogBuilder.setTitle("");
        dialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        // Listeners are attached after the starting positions are set, so opening the dialog does
        // not trigger a day rebuild.
        yearWheel.addChangingListener(yearListener);
        monthWheel.addChangingListener(monthListener);
        dialogBuilder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                // Parses the shown labels rather than indexes, so the m fields hold real values,
                // e.g. "07" becomes 7, and the next dialog opens at the chosen position.
                mYear = Integer.parseInt(yearWheel.getCurrentItemValue());
                mMonth = Integer.parseInt(monthWheel.getCurrentItemValue());
                mDay = Integer.parseInt(dayWheel.getCurrentItemValue());
                mHour = Integer.parseInt(hourWheel.getCurrentItemValue());
                mMinute = Integer.parseInt(minuteWheel.getCurrentItemValue());
                mSecond = Integer.parseInt(secondWheel.getCurrentItemValue());
                createDialog("", true);
                if (type == 1) {
                    // Only the half being edited comes from the wheels; the other half is copied
                    // from the row on screen so the reply case can update both rows.
                    mTimeStrTemp = mYear + "-" + covertNumber(mMonth) + "-" + covertNumber(mDay) + " " + mOivTime.getContent();
                } else {
                    mTimeStrTemp = mOivDate.getContent() + " " + covertNumber(mHour) + ":" + covertNumber(mMinute) + ":" + covertNumber(mSecond);
                }
                StringBuffer dateTime = new StringBuffer();
                // Fields are appended without padding, in the order year, month, day, then hour,
                // minute, second; for example 2016, 3, 5, 9, 7, 0 gives "2016-3-5- 9:7:0".
                dateTime.append(mYear).append("-").append(mMonth).append("-").append(mDay).append("-").append(" ").append(mHour).append(":").append(mMinute).append(":").append(mSecond);
                SettingsUtil.setTime(mIndex, 3, dateTime.toString(),0,mTimeInfo, mUsername, mUserPassword, "");
            }
        });
        dialogBuilder.create().show();
    }

    /**
     * Filled in initSettings; its index order must match the order of the checks in
     * showTimeFormatDialog.
     */
    private String[] mTimeFormatArray;

    /**
     * 时间格式选择弹出框
     */
    private void showTimeFormatDialog() {
        // Substring checks map the row text to indexes 0, 1 and 2; if none match, mTimeFormat
        // keeps its previous value, which starts at 0.
        if (mOivDateFormat.getContent().contains("MM/DD/YYYY")) {
            mTimeFormat = 0;
        } else if (mOivDateFormat.getContent().contains("YYYY-MM-DD")) {
            mTimeFormat = 1;
        } else if (mOivDateFormat.getContent().contains("DD/MM/YYYY")) {
            mTimeFormat = 2;
        }
        // The dialog works on the temp copy so that Cancel leaves the confirmed index untouched.
        mTimeFormatTemp = mTimeFormat;
        final CustomDialog.Builder listViewDialog = new CustomDialog.Builder(this);
        View contentView = LayoutInflater.from(JVDevSettingsTimeSettingsActivity.this).inflate(
                R.layout.dialog_devset_listview, null);
        final ListView listView = (ListView) contentView.findViewById(R.id.item_height_140);
        listViewDialog.setTitle("")
                .setContentView(contentView)
                .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        createDialog("", true);
                        // The " hh:mm:ss" suffix removed for display is added back before sending,
                        // e.g. "YYYY-MM-DD" is sent as "YYYY-MM-DD hh:mm:ss".
                        String timeFormat=mTimeFormatArray[mTimeFormatTemp] + " hh:mm:ss";
                        SettingsUtil.setTimeFormat(mIndex, mChannelId, 3, 0, "", mOsdData, timeFormat, mUsername, mUserPassword, "");
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
        // The dialog is already showing, but the list is filled and given its adapter right after,
        // before any row can be tapped.
        ArrayList<DevConfig> list = new ArrayList<DevConfig>();
        for (int i = 0; i < mTimeFormatArray.length; i++) {
            DevConfig dev = new DevConfig();
            dev.setLeftImgResID(0);
            dev.setItemType(DevConfig.TYPE_SWITCH);
            dev.setTitlePara(mTimeFormatArray[i]);
            dev.setRightCheck(getResources().getDrawable(
                    R.drawable.selector_radiobutton_default));
            dev.setEnable(true);
            dev.setRightImg(0);
            // Only the row for the confirmed format starts checked.
            if (mTimeFormat == i) {
                dev.setSwitchOn(true);
            } else {
                dev.setSwitchOn(false);
            }
            list.add(dev);
        }
        final DevSettingsAdapter adapter = new DevSettingsAdapter(this, list);
        adapter.showBottomLine(true);
        listView.setAdapter(adapter);
        listView.setSelection(mTimeFormat);
        final ArrayList<DevConfig> dataList = list;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @SuppressWarnings("unchecked")
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Tapping the checked row changes nothing, so it is never unchecked and one row
                // always stays checked.
                if (position == mTimeFormatTemp) {
                    return;
                }
                // The new row is checked, the old one is cleared, and the temp index moves so that
                // confirm sends this row.
                dataList.get(position).setSwitchOn(true);
                dataList.get(mTimeFormatTemp).setSwitchOn(false);
                mTimeFormatTemp = position;
                adapter.notifyDataSetChanged();
            }

        });
    }
}

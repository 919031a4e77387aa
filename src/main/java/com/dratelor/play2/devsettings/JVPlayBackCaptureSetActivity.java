/*
 * Edits one timed-snapshot task of a device: its on/off switch, start time, end time and capture
 * interval. The task is picked by setIndex within a schedule bean that arrives as JSON.
 * initSettings parses the intent extras into both display strings and the bean, then builds four
 * list rows. Row clicks open wheel or text dialogs whose confirm handlers check the new value and
 * write it into both the bean and the row. Save sends the whole bean to the device as JSON; once
 * onHandler sees the 3920 reply with arg2 == 0, it returns the serialized bean with result code
 * 4658 and finishes.
 */
package com.dratelor.play2.devsettings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.draneto.CloudSee.play2.R;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.encode.TimeSnapUtil;
import com.dratelor.encode.encodebean.OctTimeSnap;
import com.dratelor.play.tools.PlaySettings;
import com.wheel.StrericWheelAdapter;
import com.wheel.WheelView;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class JVPlayBackCaptureSetActivity extends DevSettingsBaseActivity implements
		AdapterView.OnItemClickListener {
	private static final String TAG = "JVPlayBackCaptureSetActivity";

	private TopBarLayout topBarLayout;
	private ListView mListView;
	private DevSettingsAdapter mAdapter;

	private String title;
	/**
	 * Index into resultBean.getSnap_task(); every edit on this screen goes to that one task.
	 */
	private int setIndex;
	private int devType;
	private String devFullNo;
	private String pwd;
	private String user;

	private String[] mTitleArray;
	private ArrayList<DevConfig> devConfigsList;

	/**
	 * startTime and endTime hold zero-padded "HH:MM" or are empty when not set; they drive
	 * display, picker presets, order checks and getTimeSpace.
	 */
	private String startTime = "00:00";
	private String endTime = "00:00";
	/**
	 * Capture interval in minutes, while the bean stores seconds, so it is divided by 60 on load
	 * and multiplied by 60 when edited.
	 */
	private int timeBetween = 0;

	/**
	 * Last confirmed picker values, left at 0 until a time is confirmed, and returned to the
	 * caller as extras.
	 */
	private int startHour = 0;
	private int startMin = 0;
	private int startSec = 0;
	private int endHour = 0;
	private int endMin = 0;
	private int endSec = 0;

	/**
	 * Whole schedule parsed from the "resultBean" extra; edits change it in place, and it is what
	 * gets sent to the device and handed back.
	 */
	private OctTimeSnap.ResultBean resultBean;

	@Override
	protected void freeMe() {

	}

	/**
	 * Defaults only; initSettings overwrites both from extras, and getStringExtra gives null when
	 * an extra is absent.
	 */
	public JVPlayBackCaptureSetActivity() {
		pwd = "";
		user = "";
	}

	@Override
	protected void initSettings() {
		try {
			title = getIntent().getStringExtra("title");
			mIndex = getIntent().getIntExtra("connectIndex", 0);
			devFullNo = getIntent().getStringExtra("devFullNo");
			setIndex = getIntent().getIntExtra("setIndex", 0);
			devType = getIntent().getIntExtra("devType", 0);
			pwd = getIntent().getStringExtra("pwd");
			user = getIntent().getStringExtra("user");

			resultBean = JSON.parseObject(
					getIntent().getStringExtra("resultBean"),
					OctTimeSnap.ResultBean.class);
			if (resultBean != null) {
				// Integer division drops any remainder, e.g. 300 seconds gives 5 minutes and 90
				// seconds gives 1.
				timeBetween = resultBean.getSnap_task()[setIndex].getInterval() / 60;
			}

			// Expected as "08:00-09:30"; null or the not-set text is turned into an empty string,
			// which leaves both times empty below.
			String intentString = getIntent().getStringExtra("time");
			if (intentString == null
					|| getResources().getString(R.string.not_set)
							.equalsIgnoreCase(intentString)) {
				intentString = "";
			}

			// A value without "-" leaves both times empty, so the pickers open unpositioned and
			// the interval dialog refuses to open.
			if (intentString.contains("-")) {
				String timeString[] = intentString.split("-");
				startTime = timeString[0];
				endTime = timeString[1];
			} else {
				startTime = "";
				endTime = "";
			}
			mTitleArray = getResources().getStringArray(
					R.array.array_devset2_play_back_capture);
			devConfigsList = new ArrayList<DevConfig>();
			// Rows are tied to positions: 0 is a switch bound to the task's enable flag, 1 is
			// start, 2 is end and any later row shows the interval; onItemClick depends on this
			// order.
			for (int i = 0; i < mTitleArray.length; i++) {
				DevConfig tempDevItem = new DevConfig();
				tempDevItem.setTitlePara(mTitleArray[i]);
				tempDevItem.setItemType(DevConfig.TYPE_ARROW);
				tempDevItem.setEnable(true);
				if (i == 0) {
					tempDevItem.setItemType(DevConfig.TYPE_SWITCH);
					tempDevItem.setSwitchOn(resultBean.getSnap_task()[setIndex]
							.isBEnable());
				} else if (i == 1) {
					tempDevItem.setRightValue(startTime);
				} else if(i == 2){
					tempDevItem.setRightValue(endTime);
				} else {
					tempDevItem.setRightValue(timeBetween + getResources().getString(R.string.minute));
				}
				devConfigsList.add(tempDevItem);
			}
			// Fills the wheel value arrays, which stay null until then, so it must run before any
			// timePickerDialog call.
			initTimerContent();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void saveSettings() {

	}

	@Override
	protected void initUi() {
		setContentView(R.layout.activity_devsettings_main);
		topBarLayout = super.getTopBarView();
		if (topBarLayout != null) {
			topBarLayout
					.setTopBar(R.drawable.selector_back_icon, -1, title, this);
		}
		if (PlaySettings.getInstance().isDebugMode()) {
			topBarLayout.setTitle(title + "devType=" + devType);
		}
		topBarLayout.setRightText(getResources().getString(R.string.save));

		mListView = (ListView) findViewById(R.id.devsettings_main_listview);
		mAdapter = new DevSettingsAdapter(this, devConfigsList);
		mListView.setAdapter(mAdapter);

		mListView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.left_btn) {
			finish();
		} else if (id == R.id.right_btn) {
			// Save is allowed only when 0 < interval <= minutes from start to end, e.g.
			// 08:00–08:30 gives 30, so an interval of 45 shows the toast; an empty time makes
			// getTimeSpace return 0, so saving is refused.
			if (timeBetween <= getTimeSpace(endTime, startTime) && timeBetween > 0) {
				// Shows a dialog, then sends the whole bean as JSON over the connection index; the
				// screen closes only later, from onHandler.
				this.createDialog("", false);
				try {
					String scheduleCapture = JSON.toJSONString(resultBean);
					TimeSnapUtil.devTimingSnapSet(mIndex, 0, user, pwd, scheduleCapture);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				ToastUtil.show(JVPlayBackCaptureSetActivity.this, R.string.time_space_smaller_between);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (position) {
		case 0:
			// Flips the row and mirrors the new state into the task's enable flag, so the next
			// save carries it.
			devConfigsList.get(0).setSwitchOn(
					!devConfigsList.get(0).isSwitchOn());
			resultBean.getSnap_task()[setIndex].setBEnable(devConfigsList.get(0).isSwitchOn());
			mAdapter.notifyDataSetChanged();
			break;
		case 1:
			// The second argument picks which time the picker edits: 0 for start, 1 for end.
			timePickerDialog(devConfigsList.get(1).getTitlePara(),0);
			break;
		case 2:
			timePickerDialog(devConfigsList.get(2).getTitlePara(),1);
			break;
		case 3:
			showTimeBetweenDialog();
			break;
		default:
			break;
		}
	}

	/**
	 * Filled by initTimerContent with "00".."23" and "00".."59", so each wheel index equals its
	 * numeric value.
	 */
	public String[] hourContent = null;
	public String[] minuteContent = null;
	public String[] secondContent = null;
	CustomDialog mTimeBetweenDialog = null;
	/**
	 * Opens hour and minute wheels preset from the chosen time; on confirm, the value is checked
	 * against the other time and, only if valid, is written into the task with seconds 0, into the
	 * display string and into the row.
	 */
	public void timePickerDialog(String title, final int index) {
		String[] timeList = null;
		if (index == 0) {
			// An empty time splits into one empty element, so the length checks below skip
			// positioning the wheels.
			timeList = startTime.split(":");
		} else {
			timeList = endTime.split(":");
		}
		CustomDialog.Builder builder = new CustomDialog.Builder(
				JVPlayBackCaptureSetActivity.this);
		final WheelView hourWheel;
		final WheelView minuteWheel;
        final WheelView secondWheel;
		LinearLayout timePickerRootLL = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.dialog_devset_alarm_timepicker, null);

		hourWheel = (WheelView) timePickerRootLL.findViewById(R.id.hourwheel);
		hourWheel.setAdapter(new StrericWheelAdapter(hourContent));
		if (timeList.length >= 2) {
			// Works because item i of hourContent holds value i, e.g. "08" selects item 8.
			hourWheel.setCurrentItem(Integer.parseInt(timeList[0]));
		}
		hourWheel.setInterpolator(new AnticipateOvershootInterpolator());
		hourWheel.setLabel(getResources().getString(
				R.string.devset_timepicker_hour));
		hourWheel.setCyclic(true);

		minuteWheel = (WheelView) timePickerRootLL
				.findViewById(R.id.minutewheel);
		minuteWheel.setAdapter(new StrericWheelAdapter(minuteContent));
		if (timeList.length >= 2) {
			minuteWheel.setCurrentItem(Integer.parseInt(timeList[1]));
		}
		minuteWheel.setInterpolator(new AnticipateOvershootInterpolator());
		minuteWheel.setLabel(getResources().getString(
				R.string.devset_timepicker_minute));
		minuteWheel.setCyclic(true);

		secondWheel = (WheelView) timePickerRootLL
				.findViewById(R.id.secondwheel);
		secondWheel.setAdapter(new StrericWheelAdapter(secondContent));
		secondWheel.setInterpolator(new AnticipateOvershootInterpolator());
		secondWheel.setLabel(getResources().getString(
				R.string.devset_timepicker_second));
		secondWheel.setCyclic(true);
		// The seconds wheel is hidden, and confirmed times are stored with seconds set to 0.
		secondWheel.setVisibility(View.GONE);
		
		builder.setTitle(title);
		builder.setContentView(timePickerRootLL);
		builder.setNegativeButton(R.string.cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setPositiveButton(R.string.sure,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int hour;
						int min;
						try {
							hour = Integer.parseInt(hourWheel
									.getCurrentItemValue());
							min = Integer.parseInt(minuteWheel
									.getCurrentItemValue());
							Integer.parseInt(secondWheel
									.getCurrentItemValue());
							boolean isOk = false;
							if (index == 0) {
								// the start time must be earlier than the end time
								if (endTime.contains(":")) {
									String endTime1[] = endTime.split(":");
									int endHour = Integer.parseInt(endTime1[0]);
									int endMin = Integer.parseInt(endTime1[1]);
									// With end 08:45, start 08:30 is accepted (same hour, earlier
									// minute), while 08:45 and 09:00 are rejected; any hour below
									// 8 passes, and an empty end accepts any start.
									if (hour >= endHour) {
										if (hour == endHour
												&& (min != endMin && min < endMin)) {
											isOk = true;
										}
									} else {
										isOk = true;
									}

								} else {
									isOk = true;
								}

								if (isOk) {
									startHour = hour;
									startMin = min;
									resultBean.getSnap_task()[setIndex]
											.getTime_start().setHour(hour);
									resultBean.getSnap_task()[setIndex]
											.getTime_start().setMin(min);
									resultBean.getSnap_task()[setIndex]
											.getTime_start().setSec(0);
									// Zero-padded so later splits and getTimeSpace can parse it,
									// e.g. hour 8 and minute 5 become "08:05".
									startTime = String.format("%02d", hour)
											+ ":" + String.format("%02d", min);
									devConfigsList.get(1).setRightValue(
											startTime);
								} else {
									ToastUtil
											.show(JVPlayBackCaptureSetActivity.this,
													R.string.time_set_error);
								}
							} else {
								// the end time must be later than the start time
								if (startTime.contains(":")) {
									String endTime1[] = startTime.split(":");
									// These locals shadow the fields of the same name only inside
									// this block; endHour and endMin below still reach the fields.
									int startHour = Integer
											.parseInt(endTime1[0]);
									int startMin = Integer.parseInt(endTime1[1]);
									// Mirror rule: with start 08:30, an end of 08:45 or 09:00 is
									// accepted, while 08:30 and 07:59 are rejected; an empty start
									// accepts any end.
									if (hour <= startHour) {
										if (hour == startHour
												&& (min != startMin && min > startMin)) {
											isOk = true;
										}
									} else {
										isOk = true;
									}

								} else {
									isOk = true;
								}

								if (isOk) {
									endHour = hour;
									endMin = min;
									resultBean.getSnap_task()[setIndex]
											.getTime_end().setHour(hour);
									resultBean.getSnap_task()[setIndex]
											.getTime_end().setMin(min);
									resultBean.getSnap_task()[setIndex]
											.getTime_end().setSec(0);
									endTime = String.format("%02d", hour)
											+ ":" + String.format("%02d", min);
									devConfigsList.get(2).setRightValue(endTime);
								} else {
									ToastUtil
											.show(JVPlayBackCaptureSetActivity.this,
													R.string.time_set_error);
								}
							}

							// A rejected choice has already shown a toast and leaves the dialog
							// open for another try.
							if (isOk) {
								mAdapter.notifyDataSetChanged();
								dialog.dismiss();
							}
						} catch (Exception e) {
							// Any exception is only printed, and the dialog stays open.
							e.printStackTrace();
						}
					}
				});
		builder.create().show();
	}

	protected void initTimerContent() {
		hourContent = new String[24];
		for (int i = 0; i < 24; i++) {
			hourContent[i] = String.format("%02d", i);
		}
		minuteContent = new String[60];
		for (int i = 0; i < 60; i++) {
			minuteContent[i] = String.format("%02d", i);
		}
		secondContent = new String[60];
		for (int i = 0; i < 60; i++) {
			secondContent[i] = String.format("%02d", i);
		}
	}

	/**
	 * Minutes from startTime to endTime, both "HH:MM", e.g. "08:15" to "09:30" gives 570 − 495 =
	 * 75; an end before start gives a negative value, and bad or empty input is caught and gives
	 * 0.
	 */
	public int getTimeSpace(String endTime, String startTime) {
		int minuteSpace = 0;
		try {
			String beforeTime[] = startTime.split(":");
			int beforeHour = Integer.parseInt(beforeTime[0]);
			int beforeMinute = Integer.parseInt(beforeTime[1]);

			String endTime1[] = endTime.split(":");
			int endHour = Integer.parseInt(endTime1[0]);
			int endMinute = Integer.parseInt(endTime1[1]);

			minuteSpace = endHour * 60 + endMinute - beforeHour * 60
					- beforeMinute;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return minuteSpace;
	}
	
	private void showTimeBetweenDialog() {
		// The interval's upper bound depends on both times, so the dialog will not open until both
		// are set.
		if (startTime.equalsIgnoreCase("") || endTime.equalsIgnoreCase("")) {
			ToastUtil.show(JVPlayBackCaptureSetActivity.this, R.string.please_enter_start_end_time);
			return;
		}

		if (mTimeBetweenDialog != null) {
			mTimeBetweenDialog = null;
		}
		View rootView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.dialog_modify_channel, null);
		final EditText newNameET = (EditText) rootView
				.findViewById(R.id.et_channel_nickname);
		final TextView warnTV = (TextView) rootView
				.findViewById(R.id.tv_warn);

		newNameET.setHint(R.string.enter_snap_interval);

		// Digits only, and at most four characters because of the filter below.
		newNameET.setInputType(InputType.TYPE_CLASS_NUMBER);

		String originalString = timeBetween + "";
		newNameET.setText(timeBetween + "");
		newNameET.setSelection(originalString.length());
		newNameET
				.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) }); // 最大字符限制

		mTimeBetweenDialog = new CustomDialog.Builder(
				JVPlayBackCaptureSetActivity.this)
				.setTitle(devConfigsList.get(3).getTitlePara())
				.setContentView(rootView)
				.setNegativeButton(R.string.cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
				.setPositiveButton(R.string.sure,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								try {
									if (newNameET.getText().toString().
											equalsIgnoreCase("")) {
										warnTV.setVisibility(View.VISIBLE);
										warnTV.setText(R.string.enter_snap_interval);
										return;
									}
									// An empty field was handled above; a parse failure falls to
									// the catch, which only prints it.
									int interval = Integer.parseInt(newNameET.getText().toString());
									int maxValue = getTimeSpace(endTime, startTime);
									// First rule: the interval must be 1 to 60 minutes; anything
									// else shows a warning and returns without dismissing.
									if (interval >= 1 && interval <= 60) {

									} else {
										warnTV.setVisibility(View.VISIBLE);
										warnTV.setText(R.string.time_space_smaller_between1);
										return;
									}
									// Second rule: the interval may not exceed the span, e.g.
									// 08:00–08:20 gives 20, so 30 passes the first check and fails
									// here.
									if (interval <= maxValue && interval > 0) {
										warnTV.setVisibility(View.GONE);
									} else {
										warnTV.setVisibility(View.VISIBLE);
										warnTV.setText(R.string.time_space_smaller_between);
										return;
									}
									timeBetween = interval;
									
									// Stored in seconds, e.g. 5 minutes becomes 300.
									resultBean.getSnap_task()[setIndex].setInterval(timeBetween * 60);
									devConfigsList.get(3).setRightValue(timeBetween + 
										getResources().getString(R.string.minute));
									mAdapter.notifyDataSetChanged();
									dialog.dismiss();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}).create();
		// Back press and outside taps are disabled, so only the two buttons close it.
		mTimeBetweenDialog.setCanceledOnTouchOutside(false);
		mTimeBetweenDialog.setCancelable(false);
		mTimeBetweenDialog.show();
	}
	
	@Override
	public void onNotify(int windowIndex, int what, int arg1, Object obj) {
		super.onNotify(windowIndex, what, arg1, obj);
	}

	@Override
	public void onHandler(int what, int arg1, int arg2, Object obj) {
		super.onHandler(what, arg1, arg2, obj);
		switch (what) {
		case 3920:
			// Any other arg2 leaves the screen open with the edits kept.
			if (arg2 == 0) {
				// Extras are written onto the launching intent, so its original extras go back
				// too; the list screen reads only "resultBean".
				Intent intentResult = getIntent();
				intentResult.putExtra("time", startTime + "-" + endTime);
				intentResult.putExtra("startHour", startHour);
				intentResult.putExtra("startMin", startMin);
				intentResult.putExtra("endHour", endHour);
				intentResult.putExtra("endMin", endMin);

				intentResult.putExtra("timeBetween", timeBetween);
				intentResult.putExtra("index", setIndex);
				intentResult.putExtra("resultBean", JSON.toJSONString(resultBean));
				// 4658 is the result code the list screen checks together with request code 4657.
				setResult(4658, intentResult);
				finish();
			}
			break;
		default:
			break;
		}
	}
}

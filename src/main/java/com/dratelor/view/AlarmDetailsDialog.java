/*
 * Dialog for one alarm record that works together with JVDevAlarmListActivity: pop fills it for a
 * channel and alarm, showing a stored picture if one exists and otherwise either downloading it
 * over the connected channel or asking the activity to connect. The activity then calls
 * updateLookBtn as the connection changes and updateAlarmImg when a download ends; both rely on
 * the state pop set. Closing the dialog through its buttons either starts remote playback of the
 * alarm video or asks the activity to interrupt its disconnect task.
 */
package com.dratelor.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.draneto.CloudSee.customer.R;
import com.dratelor.alarm.JVDevAlarmListActivity;
import com.dratelor.base.bean.MsgEvent;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.bean.AlarmMsgBean;
import com.dratelor.bean.Channel;
import com.dratelor.commons.String2TimeUtil;
import com.dratelor.encode.PlayBackUtil;
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.modularization.PlayBridgeUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.File;

/**
 * Details of one alarm of a 1.0 device (JVDevAlarmListActivity): time, the alarm picture and a
 * button to play the alarm video. The picture is downloaded from the device once its channel is
 * connected (the list connects it and reports back through updateLookBtn / updateAlarmImg).
 * An unread alarm is marked read on the server when shown.
 */
public class AlarmDetailsDialog extends Dialog implements View.OnClickListener {

    /**
     * The context passed to the constructor must be a JVDevAlarmListActivity, or the cast throws
     * ClassCastException.
     */
    private final JVDevAlarmListActivity mActivity;
    private Channel mChannel;
    private AlarmMsgBean mAlarm;
    private String mImageSavePath;
    /**
     * True from the start of a picture download until updateAlarmImg; stops downloadImage from
     * starting a second download of the same picture.
     */
    private boolean isImageDownloading;

    private ImageView mImage;
    private TextView mState;
    private TextView mTime;
    private Button mLookBtn;

    public AlarmDetailsDialog(Context context) {
        super(context);
        mActivity = (JVDevAlarmListActivity) context;
        // A window feature must be requested before the content view is set, which happens later
        // in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alarm_details_v1);
        mImage = (ImageView) findViewById(R.id.alarm1_image);
        mState = (TextView) findViewById(R.id.alarm1_state);
        mTime = (TextView) findViewById(R.id.alarm1_time);
        mLookBtn = (Button) findViewById(R.id.alarm1_look);
        mLookBtn.setOnClickListener(this);
        findViewById(R.id.alarm1_cancel).setOnClickListener(this);
        // A touch outside does not close the dialog; the buttons and the back key still do.
        setCanceledOnTouchOutside(false);
    }

    /** Shows the alarm of this channel; imgSavePath is where its picture is kept locally. */
    public void pop(Channel channel, AlarmMsgBean msg, String imgSavePath) {
        mChannel = channel;
        mAlarm = msg;
        mImageSavePath = imgSavePath;
        // A download flag left from a previous alarm would otherwise block this alarm's picture.
        isImageDownloading = false;
        if (!msg.isReadflag()) {
            updateReadState();
        }
        // show comes before filling the views because onCreate, which finds them, runs on the
        // first show.
        show();
        mTime.setText(String2TimeUtil.dateString2Time(msg.getAtss(), "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss"));
        // The video button needs a connected channel and a video path; updateLookBtn changes it
        // later.
        mLookBtn.setEnabled(channel.isConnected() && !TextUtils.isEmpty(msg.getAvd()));
        // A picture already on disk wins; otherwise no picture name means nothing to fetch, a
        // connected channel downloads at once, and an unconnected one is connected by the
        // activity, whose later updateLookBtn(true) starts the download.
        if (!showImage()) {
            if (TextUtils.isEmpty(msg.getApic())) {
                mState.setText(R.string.alarm_details_no_image);
            } else if (channel.isConnected()) {
                downloadImage();
            } else {
                mState.setText(R.string.alarm_details_loading);
                mActivity.startConnect(channel.getIndex(), channel);
            }
        }
    }

    private boolean showImage() {
        // Clearing the image keeps the previous alarm's picture from showing for this one.
        if (TextUtils.isEmpty(mImageSavePath) || !new File(mImageSavePath).exists()) {
            mImage.setImageDrawable(null);
            return false;
        }
        mImage.setImageBitmap(BitmapFactory.decodeFile(mImageSavePath));
        mState.setText("");
        return true;
    }

    private void downloadImage() {
        if (isImageDownloading || TextUtils.isEmpty(mAlarm.getApic())) {
            return;
        }
        isImageDownloading = true;
        mState.setText(R.string.alarm_details_loading);
        // The file named by the alarm is fetched over the channel's connection into the local
        // path; its end is reported through updateAlarmImg.
        PlayBackUtil.startDownloadFile(mChannel.getIndex(), mAlarm.getApic(), mImageSavePath, 0);
    }

    /** The picture download ended (true: saved at the image path). */
    public void updateAlarmImg(boolean downloaded) {
        isImageDownloading = false;
        // A download that reports success but left no file at the path is also shown as a failure.
        if (!downloaded || !showImage()) {
            mState.setText(R.string.alarm_details_image_failed);
        }
    }

    /** The channel's connection changed: the video can be watched while it is connected. */
    public void updateLookBtn(boolean canLook) {
        mLookBtn.setEnabled(canLook && !TextUtils.isEmpty(mAlarm.getAvd()));
        // Only a connected channel without the picture on disk triggers a download;
        // downloadImage's flag stops repeats while one runs.
        if (canLook && !new File(mImageSavePath).exists()) {
            downloadImage();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.alarm1_look) {
            // The alarm time is converted from yyyyMMddHHmmss to HH:mm:ss for the playback screen.
            String alarmTime = String2TimeUtil.dateString2Time(mAlarm.getAtss(), "yyyyMMddHHmmss", "HH:mm:ss");
            PlayBridgeUtil.jumpRemotePlay(mActivity, mChannel.getIndex(), mChannel.getChno(),
                    mAlarm.getAvd(), alarmTime, mChannel.isSupportVIFrame());
        } else {
            // Every other click, here the cancel button, asks the activity to interrupt its
            // disconnect task before closing.
            mActivity.interruptDisconnectTask();
        }
        dismiss();
    }

    /** Marks the alarm read on the server; the list learns it through MsgEvent 3. */
    private void updateReadState() {
        // Kept final so the listener can put this guid in the event.
        final String aguid = mAlarm.getAguid();
        HttpsApiImpl.getInstance().updateAlarmReadState(MySharedPreference.getString("user_token"),
                mAlarm.getDguid(), new String[]{aguid}, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // Only code 0 posts the event; the local AlarmMsgBean's read flag is not
                        // changed here.
                        if (jsonObject.optInt("sdkec") == 0) {
                            MsgEvent event = new MsgEvent(3);
                            event.setAguid(aguid);
                            EventBus.getDefault().post(event);
                        } else if (jsonObject.optInt("sdkec") == -10) {
                            mActivity.createLoginDialog();
                        }
                    }
                }, new Response.ErrorListener() {
                    // Network failures are ignored, so the alarm stays unread and no event is
                    // posted.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
    }
}

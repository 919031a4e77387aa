/*
 * Shows the details of one alarm message in a dialog owned by a JVDev2AlarmListActivity. pop
 * copies the message fields, marks the message read on the server if needed, and shows the dialog;
 * onStart then fills the views from those fields. The alarm picture comes from the local save path
 * when that file exists; otherwise a background thread asks PlayBackUtil to download it from the
 * device over the channel, using mDownloadImgTask to wait while the channel is still connecting.
 * The public updateAlarmImg and updateLookBtn methods refresh the picture, the spinners and the
 * look button, sharing the isImageDownloading/isImageDownloaded flags with the download code.
 * Types 33 and 34 show a list of over-threshold temperature entries in place of the picture panel.
 */
package com.dratelor.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.draneto.CloudSee.customer.R;
import com.draneto.CloudSee.customer.R2;
import com.dratelor.alarm.JVDev2AlarmListActivity;
import com.dratelor.base.bean.MsgEvent;
import com.dratelor.base.ui.RootActivity;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.BackgroundHandler;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.SimpleTask;
import com.dratelor.bean.AlarmMsgBean;
import com.dratelor.bean.Channel;
import com.dratelor.commons.FileUtil;
import com.dratelor.commons.String2TimeUtil;
import com.dratelor.consts.AppConsts;
import com.dratelor.encode.PlayBackUtil;
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.modularization.PlayBridgeUtil;
import com.dratelor.play2.ui.JVBigImageActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The constructor casts its context to JVDev2AlarmListActivity, so the dialog must be created from
 * that activity. mActivity is used for startConnect, interruptDisconnectTask, mNickName and
 * starting other screens.
 */
public class AlarmDetails2Dialog extends Dialog {

    private final String TAG = "AlarmDetails2Dialog";
    @BindView(R2.id.btn_play_video)
    Button mLookBtn;
    @BindView(R2.id.ib_cancel)
    Button cancelBtn;
    @BindView(R2.id.img_play_alarm)
    SimpleDraweeView mImage;

    @BindView(R2.id.view_divider)
    View divider;
    @BindView(R2.id.img_play_check)
    FrameLayout checkLayout;

    @BindView(R2.id.decode_progrss)
    View mProgress;// 图片转圈圈
    /**
     * Spinner on the look button, shown in onStart when a video path exists and hidden once the
     * channel is connected, the button state is settled, or the connection is lost.
     */
    @BindView(R2.id.look_video_progress)
    View mProgressLook;
    @BindView(R2.id.cur_channel_name)
    TextView mTime;
    private JVDev2AlarmListActivity mActivity;
    private Channel mChannel;
    private String mCloudNo;// 设备云id
    private String mImagePath;// 图片远程路径
    private String mVideoPath;// 视频远程路径
    private String mImageSavePath;// 图片本地路径
    private String mTimeStr;// 报警时间
    private String mTitle;// 报警渠道名称
    private String mMsgId;// 报警消息id

    /**
     * Set by showImage and downloadAlarmImage; setLookBtnStatus and updateLookBtn reset both to
     * false when they enable the look button after a download.
     */
    public boolean isImageDownloading = false;
    public boolean isImageDownloaded = false;

    @BindView(R2.id.over_msg_layout)
    ScrollView over_msg_layout;

    /*设备报警信息*/
    @BindView(R2.id.alarm_device_name)
    TextView alarm_device_name;

    @BindView(R2.id.alarm_device_state)
    TextView alarm_device_state;

    @BindView(R2.id.alarm_device_content)
    TextView alarm_device_content;
    @BindView(R2.id.alarm_device_content_more)
    TextView alarm_device_content_more;

    /**
     * Holds the filtered temperature entries parsed in onStart; the "more" click listener reads it
     * later, so it must outlive onStart.
     */
    JSONArray msgArray = new JSONArray();
    JSONArray msgOverArray = new JSONArray();
    /**
     * Reused for every text build and emptied with setLength(0) before each rebuild, so lines
     * never pile up across shows.
     */
    StringBuffer showMsgBuffer = new StringBuffer();

    /**
     * Set only by pop; onStart reads it without a null check, so pop must run before the dialog is
     * shown.
     */
    AlarmMsgBean alarmMsg;

    public AlarmDetails2Dialog(Context context) {
        super(context, R.style.customDialog);
        mActivity = (JVDev2AlarmListActivity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alarm_details);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);// 设置点击屏幕Dialog不消失

    }


    /**
     * Rounds to one decimal by formatting and parsing back, e.g. 36.57 -> "36.6" -> 36.6.
     * Locale.US symbols keep the separator a '.', which Double.parseDouble needs; a comma
     * separator would make parsing fail.
     */
    public double changeDouble(Double d) {
        DecimalFormat f = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));

        return Double.valueOf(Double.parseDouble(f.format(d)));
    }

    /**
     * Runs on every show, so all views are rebuilt from the fields that the latest pop set.
     */
    @Override
    protected void onStart() {
        Log.i(TAG, "dialog start mVideoPath ：" + mVideoPath);

        // 到设备端获取视频资源时需要先转圈圈
        if (mVideoPath != null && !mVideoPath.equalsIgnoreCase("")) {
            mProgressLook.setVisibility(View.VISIBLE);
        }
        if (mImagePath != null && !mImagePath.equalsIgnoreCase("")) {
            mProgress.setVisibility(View.VISIBLE);
        }
        mTime.setText(mTimeStr);
        // This may ask the activity to start connecting; showImage then decides whether to
        // download now or wait for the connection.
        setLookBtnStatus();
        showImage();
        // Tapping the picture opens the big-image screen only for types 33 and 34 and only when
        // the saved file exists; otherwise the tap does nothing.
        mImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (alarmMsg.getAtype() == 33 || alarmMsg.getAtype() == 34) {
                    File alarmFile = new File(mImageSavePath);
                    if (TextUtils.isEmpty(mImageSavePath) || !alarmFile.exists()) {// 本地不存在则不打开大图
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(mActivity, JVBigImageActivity.class);
                    intent.putExtra("filePath", mImageSavePath);
                    mActivity.startActivity(intent);
                }
            }

        });

        // The button text also chooses the action, because doOnClick compares it against these two
        // strings.
        if (alarmMsg.getAtype() == 36) {
            mLookBtn.setText(R.string.look_pic);
        } else {
            mLookBtn.setText(R.string.alarm_look_video);
        }

        // Other types show the picture panel and hide the temperature list; types 33 and 34 do the
        // reverse and show the device name, read state and temperature entries.
        if (alarmMsg.getAtype() != 33 && alarmMsg.getAtype() != 34) {
            divider.setVisibility(View.VISIBLE);
            checkLayout.setVisibility(View.VISIBLE);
            cancelBtn.setText(R.string.cancel);
            over_msg_layout.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.GONE);
            checkLayout.setVisibility(View.GONE);
            cancelBtn.setText(R.string.close);

            over_msg_layout.setVisibility(View.VISIBLE);

            alarm_device_name.setText(mActivity.mNickName);
            // Reads the read flag stored in the bean; updateReadState does not change the bean, so
            // a message that was unread when popped still shows the unread text on this show.
            alarm_device_state.setText(alarmMsg.isReadflag() ? R.string.alarm_device_state_2 : R.string.alarm_device_state_1);

            try {

                //获取到发送过来的数据显示
                showMsgBuffer.setLength(0);


                // The message text must be a JSON object holding a "temper_rect" array; any parse
                // failure or missing key is caught below and leaves the content empty.
                JSONObject msgObject = new JSONObject(alarmMsg.getAmsg());

                msgArray = msgObject.getJSONArray("temper_rect");
                if (msgArray != null && msgArray.length() > 0) {
                    for (int i = 0; i < msgArray.length(); i++) {
                        JSONObject json = msgArray.getJSONObject(i);
                        Double aDouble = json.getDouble("temper");//当前温度
                        Double aover_threshold = json.getDouble("over_threshold");//门限值

                        // Entries at or below their threshold are dropped, and i is stepped back
                        // because remove shifts later items left. E.g. temps 30, 50, 40 with
                        // threshold 45: index 0 removes 30 and 50 moves to index 0 and is kept,
                        // then 40 is removed, leaving only 50.
                        if (aDouble <= aover_threshold) {
                            msgArray.remove(i);
                            i--;
                        }
                    }
                }

                //不超过3条则全部显示，超过3条只显示前两条并显示"更多"
                if (msgArray != null && msgArray.length() > 0) {
                    if (msgArray.length() > 3) {
                        alarm_device_content_more.setVisibility(View.VISIBLE);

                        JSONObject json0 = msgArray.getJSONObject(0);
                        // Each line is filled with the entry name, the temperature rounded by
                        // changeDouble, and the threshold as its raw string. Lines are joined with
                        // "\n" and no newline follows the last one.
                        String itemString0 = String.format(getContext().getString(R.string.alarm_device_content_item), json0.getString("name"), String.valueOf(changeDouble(json0.getDouble("temper"))), String.valueOf(json0.getString("over_threshold")));
                        showMsgBuffer.append(itemString0 + "\n");
                        JSONObject json1 = msgArray.getJSONObject(1);
                        String itemString1 = String.format(getContext().getString(R.string.alarm_device_content_item), json1.getString("name"), String.valueOf(changeDouble(json1.getDouble("temper"))), String.valueOf(json1.getString("over_threshold")));
                        showMsgBuffer.append(itemString1);
                    } else {
                        alarm_device_content_more.setVisibility(View.GONE);
                        if (msgArray.length() == 1) {
                            JSONObject json0 = msgArray.getJSONObject(0);
                            String itemString0 = String.format(getContext().getString(R.string.alarm_device_content_item), json0.getString("name"), String.valueOf(changeDouble(json0.getDouble("temper"))), String.valueOf(json0.getString("over_threshold")));
                            showMsgBuffer.append(itemString0);
                        } else if (msgArray.length() == 2) {
                            JSONObject json0 = msgArray.getJSONObject(0);
                            String itemString0 = String.format(getContext().getString(R.string.alarm_device_content_item), json0.getString("name"), String.valueOf(changeDouble(json0.getDouble("temper"))), String.valueOf(json0.getString("over_threshold")));
                            showMsgBuffer.append(itemString0 + "\n");
                            JSONObject json1 = msgArray.getJSONObject(1);
                            String itemString1 = String.format(getContext().getString(R.string.alarm_device_content_item), json1.getString("name"), String.valueOf(changeDouble(json1.getDouble("temper"))), String.valueOf(json1.getString("over_threshold")));
                            showMsgBuffer.append(itemString1);
                        } else if (msgArray.length() == 3) {
                            JSONObject json0 = msgArray.getJSONObject(0);
                            String itemString0 = String.format(getContext().getString(R.string.alarm_device_content_item), json0.getString("name"), String.valueOf(changeDouble(json0.getDouble("temper"))), String.valueOf(json0.getString("over_threshold")));
                            showMsgBuffer.append(itemString0 + "\n");
                            JSONObject json1 = msgArray.getJSONObject(1);
                            String itemString1 = String.format(getContext().getString(R.string.alarm_device_content_item), json1.getString("name"), String.valueOf(changeDouble(json1.getDouble("temper"))), String.valueOf(json1.getString("over_threshold")));
                            showMsgBuffer.append(itemString1 + "\n");
                            JSONObject json2 = msgArray.getJSONObject(2);
                            String itemString2 = String.format(getContext().getString(R.string.alarm_device_content_item), json2.getString("name"), String.valueOf(changeDouble(json2.getDouble("temper"))), String.valueOf(json2.getString("over_threshold")));
                            showMsgBuffer.append(itemString2);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Set even when parsing failed, in which case the buffer is empty because it was
            // cleared before the parse.
            alarm_device_content.setText(showMsgBuffer.toString());

            // Rebuilds the text from every filtered entry, not only the first two, then hides the
            // link so the full list is built once per show.
            alarm_device_content_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        //获取到发送过来的数据显示
                        showMsgBuffer.setLength(0);
                        for (int i = 0; i < msgArray.length(); i++) {
                            JSONObject json = msgArray.getJSONObject(i);
                            String itemString = String.format(getContext().getString(R.string.alarm_device_content_item), json.getString("name"), String.valueOf(changeDouble(json.getDouble("temper"))), String.valueOf(json.getString("over_threshold")));

                            if (i == msgArray.length() - 1) {
                                showMsgBuffer.append(itemString);
                            } else {
                                showMsgBuffer.append(itemString + "\n");
                            }
                        }
                        alarm_device_content_more.setVisibility(View.GONE);
                        alarm_device_content.setText(showMsgBuffer.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


        }

    }

    /**
     * Bound to both ids but acts only on cancel. It cancels a wait task that is still running,
     * calls restart on the same task object (which later downloads run again), asks the activity
     * to interrupt its disconnect task, then dismisses.
     */
    @OnClick({R2.id.ib_cancel, R2.id.btn_play_video})
    public void doOnclick(View v) {
        if (v.getId() == R.id.ib_cancel) {
            if (!mDownloadImgTask.isCancelled() && !mDownloadImgTask.isDone()) {// 取消下载报警图片的还在进行中的任务
                mDownloadImgTask.cancel();
            }
            mDownloadImgTask.restart();
            mActivity.interruptDisconnectTask();
            dismiss();
        }
    }

    /**
     * Copies the message fields before show(), because onStart reads them. For an unread message
     * the read request is sent first; its result arrives asynchronously through callbacks. The
     * title is later passed on to playback.
     */
    public void pop(Channel channel, AlarmMsgBean msg, String imageSavePath, String title) {
        alarmMsg = msg;
        mChannel = channel;
        mCloudNo = msg.getDguid();
        mMsgId = msg.getAguid();
        mImagePath = msg.getApic();
        mVideoPath = msg.getAvd();
        mTimeStr = msg.getAtss();
        mTitle = title;
        mImageSavePath = imageSavePath;
        if (!msg.isReadflag()) {
            updateReadState();
        }
        MyLog.e("AlarmDetails2Dialog", "sdladghldig =" + mImagePath);
        show();
    }

    /**
     * 报警信息"已读"的网络请求
     */
    public void updateReadState() {
        // Sends a one-element id array for this message, together with the stored user token and
        // the device cloud id.
        String[] aguids = {mMsgId};
        HttpsApiImpl.getInstance().updateAlarmReadState(MySharedPreference.getString("user_token"),
                mCloudNo, aguids, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // TODO可以移除已读Label, 更新报警条目、抽屉标题的未读数等
                        Log.i("LOOOG_ALARM", "updateAlarmReadState-result jsonObject:" + jsonObject);
                        // optInt returns 0 when "sdkec" is missing, so a reply without that key
                        // takes the success branch.
                        int errorCode = jsonObject.optInt("sdkec");
                        if (0 == errorCode) {
                            // 未读数-1
                            MsgEvent eventBus = new MsgEvent(3);
                            eventBus.setAguid(mMsgId);
                            EventBus.getDefault().post(eventBus);
                        } else if (-10 == errorCode) {
                            // A login dialog is shown only when a token is still stored and the
                            // current activity exists and is not finishing; the cast assumes that
                            // activity is a RootActivity.
                            boolean isLogin = !TextUtils.isEmpty(MySharedPreference.getString("user_token"));
                            Activity curActivity = ActivityManager.getInstance().currentActivity();
                            if (isLogin && null != curActivity && !curActivity.isFinishing()) {
                                ((RootActivity) curActivity).createLoginDialog();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network errors are only logged; the message stays unread on the server
                        // and no event is posted.
                        Log.i("LOOOG_ALARM", "updateAlarmReadState-error:");
                    }
                });
    }

    /**
     * The button is disabled first and enabled again only when the channel is connected, a video
     * path exists, and either there is no picture or the picture has already been downloaded. E.g.
     * connected with both paths but no download yet: the button stays disabled until updateLookBtn
     * enables it. While connecting, nothing more happens; when neither connected nor connecting,
     * the activity is asked to connect this channel.
     */
    public void setLookBtnStatus() {
        mLookBtn.setEnabled(false);
        Log.i(TAG, "查看视频按钮 setLookBtnStatus: isConnecting:" + mChannel.isConnecting() + ";mChannel.index=" + mChannel.getIndex() + ";mChannel.getChno=" + mChannel.getChno() + ";mChannel.getChname=" + mChannel.getChname());
        Log.i(TAG, "查看视频按钮 setLookBtnStatus: isConnected:" + mChannel.isConnected() + ";mChannel.index=" + mChannel.getIndex() + ";mChannel.getChno=" + mChannel.getChno() + ";mChannel.getChname=" + mChannel.getChname());
        // 连接成功或者正在连接中, 点置为对应状态
        if (mChannel.isConnecting()) {
            MyLog.v(TAG, "通道正在连接中...");
        } else if (mChannel.isConnected()) {
            MyLog.v(TAG, "通道已经连接成功.");
            if (!TextUtils.isEmpty(mVideoPath)) {// 有视频
                if (TextUtils.isEmpty(mImagePath)) {
                    mLookBtn.setEnabled(true);
                } else {// 有图片, 有视频
                    // Both flags are reset when they are consumed to enable the button.
                    if (isImageDownloaded) {
                        isImageDownloading = false;
                        isImageDownloaded = false;
                        mLookBtn.setEnabled(true);
                    }
                }
            } else {// 无视频, 按钮不可用
                MyLog.v(TAG, "报警视频地址为空, 禁用查看视频按钮.");
                mLookBtn.setEnabled(false);
            }
            // Once connected the look spinner is hidden whatever the paths are.
            mProgressLook.setVisibility(View.GONE);
        } else {// 连接失败再进行连接
            MyLog.v(TAG, "多通道开始连接");
            mActivity.startConnect(mChannel.getIndex(), mChannel);
        }
    }

    /*
     * 展示报警图片
     */
    private void showImage() {
        // Clears any picture left from an earlier pop, because the same dialog can be shown again.
        mImage.setImageURI("");
        File alarmFile = new File(mImageSavePath);
        if (!TextUtils.isEmpty(mImageSavePath) && alarmFile.exists()) {// 本地存在报警图片,直接展示
            MyLog.v(TAG, "本地存在报警图片,直接展示");
            String uri = TextUtils.concat("file://", alarmFile.getPath()).toString();
            mImage.setImageURI(uri);
            mProgress.setVisibility(View.GONE);
            isImageDownloading = false;
            isImageDownloaded = true;
            // Passing true enables the look button when a video path exists, and otherwise by
            // whether a picture path exists.
            updateLookBtn(true);
        } else if (!TextUtils.isEmpty(mImagePath) && mImagePath.contains("/")) {// 图片路径不为空
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {

                        // Runs on its own thread, so the one-second pause, the folder creation and
                        // the connection check do not block the UI thread.
                        Thread.sleep(1000);
                        MyLog.v(TAG, "本地不存在报警图片,从设备上下载");
                        String[] array = mImagePath.split("/");
                        String date = array[array.length - 2];
                        // The folder is named after the device cloud id and that segment, e.g.
                        // ALARM_IMG_PATH + cloudNo + "_d1/"; the downloaded file still goes to
                        // mImageSavePath as given to pop.
                        FileUtil.createDirectory(AppConsts.ALARM_IMG_PATH + mCloudNo + "_" + date + File.separator);// 设备id_日期
                        downloadAlarmImage();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();

        } else {
            // With no usable path only the picture spinner stops; the look button keeps the state
            // that setLookBtnStatus gave it.
            if (TextUtils.isEmpty(mImagePath)) {
                MyLog.v(TAG, "报警图片地址为空.");
            } else {
                MyLog.v(TAG, "报警图片地址错误. url:" + mImagePath);
            }
            mProgress.setVisibility(View.GONE);
        }
    }

    /*
     * 下载报警图片
     */
    private void downloadAlarmImage() {
        // Called from the background thread started in showImage. It chooses among three cases:
        // download now, wait for the connection, or stop the spinners.
        MyLog.v(TAG, "设备通道文本回调完成, 尝试下载图片...：isConnected=" + mChannel.isConnected() + ";isConnecting="
                + mChannel.isConnecting() + ";isNeedDisconnect=" + mChannel.isNeedDisconnect() + ";mChannel.index=" + mChannel.getIndex() + ";mChannel.getChno=" + mChannel.getChno() + ";mChannel.getChname=" + mChannel.getChname());

        if (mChannel.isConnected()) {
            MyLog.v(TAG, "设备通道文本回调完成, 尝试下载图片...downloadAlarmImage");
            // Marks a download in progress before starting it, so code that checks
            // isImageDownloaded does not enable the button early.
            isImageDownloading = true;
            isImageDownloaded = false;
            // 从设备下载报警图片
            PlayBackUtil.startDownloadFile(mChannel.getIndex(), mImagePath, mImageSavePath,
                    3);
        } else if (mChannel.isConnecting() || mChannel.isNeedDisconnect()) {// 连接过程中
            // While connecting, or when the channel is flagged to disconnect, the wait task polls
            // the channel and starts the download itself in onFinish.
            BackgroundHandler.execute(mDownloadImgTask);
        } else {// 连接失败
            MyLog.v(TAG, "连接设备通道失败");
            // This runs on the download thread, so the spinners are stopped on the UI thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mProgress.setVisibility(View.GONE);
                    mProgressLook.setVisibility(View.GONE);
                }
            });
        }
    }

    /*
     * 异步任务, 等待设备连接 等待设备文本回调, 下载图片
     */
    private SimpleTask mDownloadImgTask = new SimpleTask() {

        @Override
        public void doInBackground() {
            MyLog.v(TAG, "等待设备连接, 等待文本回调, Start");
            // 每100ms检查一次连接状态
            while (!mChannel.isConnected() && mChannel.isConnecting()) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    break;
                }
            }

            MyLog.v(TAG, "等待设备连接, 等待文本回调, End");
        }

        @Override
        public void onFinish(boolean isCancel) {

            if (!isCancel && mChannel.isConnected()) {// 连接成功
                MyLog.v(TAG, "设备通道文本回调完成, 尝试下载图片...onFinish-mImagePath=" + mImagePath);
                // The button stays disabled during the download so that it cannot be pressed
                // before the picture arrives.
                mLookBtn.setEnabled(false);// 下载图片时按钮不可用
                PlayBackUtil.startDownloadFile(mChannel.getIndex(), mImagePath, mImageSavePath,
                        3);
            } else {// 没有先连接成功
                MyLog.v(TAG, "取消等待下载报警图片的任务...");
                // On the failure path fromNative is false, so the spinners are hidden only when
                // the channel is not connected.
                updateAlarmImg(false);
            }
        }
    };

    /**
     * With fromNative true it loads the saved file through Glide, skipping the memory cache so a
     * file rewritten at the same path is read fresh, and it hides the picture spinner even when
     * the file is missing. In every case both spinners stop when the channel is no longer
     * connected.
     */
    public void updateAlarmImg(boolean fromNative) {
        if (fromNative) {
            File file = new File(mImageSavePath);
            if (file.exists()) {
                Glide.with(mActivity)
                        .load(file)
                        .apply(new RequestOptions()
                                .placeholder(com.draneto.CloudSee.play2.R.drawable.ic_alram_default)
                                .fallback(com.draneto.CloudSee.play2.R.drawable.ic_alram_default)
                                .error(com.draneto.CloudSee.play2.R.drawable.ic_alram_default)
                                .skipMemoryCache(true))
                        .into(mImage);
            }
            mProgress.setVisibility(View.GONE);
        }

        // 设备断开连接了, 停止转圈
        if (!mChannel.isConnected()) {
            mProgress.setVisibility(View.GONE);
            mProgressLook.setVisibility(View.GONE);
        }
    }

    public void updateLookBtn(boolean fromNative) {
        Log.i(TAG, "查看视频按钮状态：" + fromNative);
        Log.i(TAG, "查看视频按钮状态视频路径：" + "mVideoPath" + mVideoPath);
        // With true and a video path, the button is enabled for video. Otherwise it is enabled
        // whenever a picture path exists, e.g. false with only a picture path still enables it.
        if (fromNative && !TextUtils.isEmpty(mVideoPath)) {
            // 视频按钮状态根据是否有视频来决定
            mLookBtn.setEnabled(true);
            if (isImageDownloaded) {
                isImageDownloading = false;
                isImageDownloaded = false;
            }
        } else {// 通道连接失败或无视频
            if (!fromNative) {
                MyLog.v(TAG, "通道连接失败, 禁用查看视频按钮.");
            } else {
                MyLog.v(TAG, "报警视频地址为空, 禁用查看视频按钮.");
            }

            if (!TextUtils.isEmpty(mImagePath)) {
                mLookBtn.setEnabled(true);
            } else {
                // 图片和视频报警都为空, 禁用查看视频按钮
                mLookBtn.setEnabled(false);
            }
        }
        // The look spinner is hidden on every path through this method.
        mProgressLook.setVisibility(View.GONE);

        // A false argument also stops a wait task that is still running, so it will not start a
        // download afterwards.
        if (!fromNative && !mDownloadImgTask.isCancelled() && !mDownloadImgTask.isDone()) {// 取消下载报警图片的还在进行中的任务
            mDownloadImgTask.cancel();
        }
    }

    @OnClick(R2.id.btn_play_video)
    public void doOnClick(View v) {
        // The alarm time is reformatted from yyyyMMddHHmmss to HH:mm:ss for logging.
        String alarmTime = String2TimeUtil.dateString2Time(mTimeStr, "yyyyMMddHHmmss", "HH:mm:ss");
        MyLog.v(TAG, "mVideoPath" + mVideoPath + ";alarmTime" + alarmTime);

        // The action follows the text set in onStart: the picture text opens the big-image screen
        // on the local path, and the video text opens alarm playback with the channel index,
        // channel number, video path, VI-frame support and title.
        if (TextUtils.equals(mLookBtn.getText(), mActivity
                .getString(R.string.look_pic))) {
            Intent intent = new Intent();
            intent.setClass(mActivity,
                    com.dratelor.play2.ui.JVBigImageActivity.class);
            intent.putExtra("filePath", mImageSavePath);
            mActivity.startActivity(intent);
        } else if (TextUtils.equals(mLookBtn.getText(), mActivity
                .getString(R.string.alarm_look_video))) {
            PlayBridgeUtil.jumpAlarmPlay2(mActivity, mChannel.getIndex(), mChannel.getChno(),
                    mVideoPath, "09:10:00", mChannel.isSupportVIFrame(), mTitle);
        }
        MyLog.e("SupportVIFrame", "AlarmDetailsDialog，doOnClick：isSupportVIFrame=" + mChannel.isSupportVIFrame());
        // The dialog is dismissed whichever action ran, including when the text matches neither
        // string.
        dismiss();
    }
}

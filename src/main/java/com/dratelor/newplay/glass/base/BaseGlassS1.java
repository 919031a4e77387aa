/*
 * Drives one video pane ("glass") of the multi-screen player for S1 devices. It sizes the pane and
 * its function bar, binds a Glass to get its channel and device, and creates or reattaches the
 * S1PlayHelper that plays into the pane's SurfaceView. It also turns touch gestures into either
 * viewport pan/zoom via FunctionUtil.setViewPort or short pan-tilt commands, and turns JSON
 * interaction messages into function-bar actions. It shows password dialogs, and posts MsgEvents
 * on the EventBus for actions the activity handles. bindGlass must run before the connect, gesture
 * and dialog methods, because they all read mGlass, mChannel, mDevice and mPlayerHelper.
 */
package com.dratelor.newplay.glass.base;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.SystemClock;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.CustomDialog_1;
import com.dratelor.encode.FunctionUtil;
import com.dratelor.encode.SettingsUtil;
import com.dratelor.newplay.R;
import com.dratelor.newplay.bean.Channel;
import com.dratelor.newplay.bean.Device;
import com.dratelor.newplay.bean.Glass;
import com.dratelor.newplay.event.MsgEvent;
import com.dratelor.newplay.player.BasePlayHelper;
import com.dratelor.newplay.player.S1PlayHelper;
import com.dratelor.newplay.ui.JVMultiPlayActivity;
import com.dratelor.newplay.ui.WindowFragment;
import com.dratelor.base.utils.SimpleTask;
import com.dratelor.newplay.utils.SimpleThreadPool;
import com.dratelor.newplay.view.MultiFunctionBar;
import com.dratelor.play.tools.PlaySettings;
import com.dratelor.play2.tools.RegularUtil;
import com.dratelor.utils.EditTextUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * S1 机型播放窗口的基类
 */

public class BaseGlassS1 extends BaseGlass implements BasePlayHelper.OnStateChangeListener, View.OnClickListener {

    /**
     * Shared by editPassDialog(), editApConnectPassDialog() and editConnectPassDialog(): the first
     * method to build it sets what the others show, until a save in the latter two sets it back to
     * null.
     */
    protected CustomDialog editPassDialog;

    /**
     * Built lazily on the first call to passErrorDialog() and reused after that.
     */
    protected CustomDialog passErrorDialog;

    /**
     * The hosting activity, taken from the window in the constructor; it supplies orientation,
     * resources and the loading dialog.
     */
    protected JVMultiPlayActivity mActivity;

    /**
     * 修改密码时用的编辑框
     */
    protected EditText passwordET;

    /**
     * Declared for subclasses; nothing in this class assigns it.
     */
    protected CustomDialog cloudRecommendBuyDialog;

    /**
     * Connection-state captions loaded from R.array.rtmp_connect_state in the constructor.
     */
    protected String[] mConnectStateArray;

    /**
     * Owning window; its getGlassCount() decides between single-pane and split-screen behaviour
     * throughout this class.
     */
    protected WindowFragment mWindow;

    /**
     * Player for the bound glass, reused from the Glass when it already has one (see
     * initPlayerHelper).
     */
    protected S1PlayHelper mPlayerHelper;

    /**
     * Set by bindGlass from the glass's channel and its parent device; null until then.
     */
    protected Device mDevice;
    protected Channel mChannel;
    protected Glass mGlass;


    /**
     * 设定密码后，需要重新连接
     */
    protected boolean updatePwd2Server = false;


    /**
     * Current pane size in pixels; onGesture uses it as the screen width and height that the
     * viewport is clamped against.
     */
    protected Glass.Size mGlassSize;

    /**
     * 是否是第一帧
     */
    protected boolean isFirstIFrame = true;

    ////////////////// 新 播放窗口 ///////////////////

    // 玻璃容器
    protected ViewGroup mGlassContainer;
    // 相机玻璃
    protected SurfaceView mGlassSurfaceView;
    // 多功能条
    protected MultiFunctionBar multiFunctionBar;

    /**
     * Looked up from R.id.play_ptz_3d_tip for subclasses; this class does not change it.
     */
    protected View m3DLocateView;

    /**
     * Number of the glass that gets the highlighted border; updated by changeBorderColor.
     */
    protected int mSelectedGlassNo = 0;

    /**
     * Both are read from the same dimension, so selected and unselected panes get equal padding
     * and differ only in background drawable.
     */
    private int mSelectedDeviceBorderPadding, mDeviceBorderPadding;

    /**
     * 是否支持滑动窗口事件
     */
    protected boolean supportScroll;

    /**
     * s1 机型是否支持3d定位
     */
    protected boolean mSupport3DLocate;

    // 云台是否能发下个命令
    protected boolean ptzEnable = true;

    /**
     * Reads layout views from convertView, applies the given size to the container and function
     * bar, and registers this as the bar's click listener; no glass is bound yet, so bindGlass
     * must follow.
     */
    public BaseGlassS1(WindowFragment window, View convertView, Glass.Size size, int selectedGlassNo, boolean isVisibleToUser) {

        super(convertView);

        mWindow = window;
        mActivity = window.getPlayActivity();
        mGlassSize = size;
        mSelectedGlassNo = selectedGlassNo;
        this.isVisibleToUser = isVisibleToUser;

        // 布局
        mGlassContainer = convertView.findViewById(R.id.flyt_glass);
        // 相机玻璃
        mGlassSurfaceView = convertView.findViewById(R.id.sv_glass);
        // 相机玻璃
        SurfaceHolder holder = mGlassSurfaceView.getHolder();
        // A transparent surface format plus media-overlay Z order lets the video surface sit above
        // other surfaces in the window while views drawn in the window can still show over it.
        holder.setFormat(PixelFormat.TRANSPARENT);
        mGlassSurfaceView.setZOrderMediaOverlay(true);

        // Writes straight into the existing LayoutParams, so the container must already have them
        // from inflation; the new size takes effect on the next layout pass.
        mGlassContainer.getLayoutParams().width = size.width;
        mGlassContainer.getLayoutParams().height = size.height;

        // 取预先定义的连接状态字符串数组
        mConnectStateArray = convertView.getContext().getResources().getStringArray(R.array.rtmp_connect_state);

        // The bar is sized for the pane and orientation, and its text size depends on how many
        // panes the window currently shows.
        multiFunctionBar = convertView.findViewById(R.id.caption);
        multiFunctionBar.changeViewSize(size.width, size.height, mActivity.isLandScape());
        //根据当前分屏模式设置文字大小
        multiFunctionBar.changeTextSize(mWindow.getGlassCount());

        multiFunctionBar.setListener(this);

        m3DLocateView = convertView.findViewById(R.id.play_ptz_3d_tip);

        // Pixel size resolved once here and reused by bindGlass and changeBorderColor.
        mSelectedDeviceBorderPadding = mActivity.getResources().getDimensionPixelSize(R.dimen.normal_dev_divide_line);
        mDeviceBorderPadding = mActivity.getResources().getDimensionPixelSize(R.dimen.normal_dev_divide_line);
    }

    /**
     * 绑定玻璃
     */
    public void bindGlass(Glass glass) {
        // The glass must carry a channel, and that channel a parent device; later calls
        // dereference both without checks.
        mGlass = glass;
        mChannel  = glass.getChannel();
        mDevice = mChannel.getParent();
        // Takes whatever helper the glass already holds, which may be null for a first bind; the
        // cast requires any existing helper to be an S1PlayHelper.
        mPlayerHelper = (S1PlayHelper) mGlass.getPlayHelper();

        // In debug mode the bar shows one line joining glass number, channel number, device type,
        // full number, user and password with '#'.
        if (PlaySettings.getInstance().isDebugMode()) {

            StringBuffer sb = new StringBuffer();
            sb.append("S1 \u73bb\u7483" + mGlass.getNo())
                    .append("#").append("\u901a\u9053" + mChannel.getChannel())
                    .append("#" + mDevice.getDeviceType())
                    .append("#" + mDevice.getFullNo())
                    .append("#" + mDevice.getUser())
                    .append("#" + mDevice.getPwd());

            multiFunctionBar.showTips(sb.toString());
        }

        multiFunctionBar.setGlass(mGlass);

        // Only split screens draw a border: the pane whose number equals mSelectedGlassNo gets the
        // pressed drawable, others the normal one, and a single pane gets zero padding.
        if (mWindow.getGlassCount() != 1) {
            if (mSelectedGlassNo == mGlass.getNo()) {
                mGlassContainer.setPadding(mSelectedDeviceBorderPadding, mSelectedDeviceBorderPadding, mSelectedDeviceBorderPadding, mSelectedDeviceBorderPadding);
                mGlassContainer.setBackgroundResource(R.drawable.border_glass_pressed);
            } else {
                mGlassContainer.setPadding(mDeviceBorderPadding, mDeviceBorderPadding, mDeviceBorderPadding, mDeviceBorderPadding);
                mGlassContainer.setBackgroundResource(R.drawable.border_glass_normal);
            }
        } else {
            mGlassContainer.setPadding(0, 0, 0, 0);
        }

        // Runs last so the helper is set up once the glass, channel and device fields are filled
        // in.
        initPlayerHelper(mGlassSurfaceView);
    }

    /**
     * A new helper is created only when the glass had none; otherwise the existing helper is
     * pointed at this pane's surface and listener. Either way it is stored back on the glass, so a
     * later bind of the same glass reuses it and keeps its state.
     */
    private void initPlayerHelper(SurfaceView surfaceView){
        if(mPlayerHelper == null){
            mPlayerHelper = new S1PlayHelper(surfaceView,mGlass,this);
        }else{
            mPlayerHelper.initSurfaceViewAndListener(surfaceView,this);
        }
        mGlass.setPlayHelper(mPlayerHelper);
    }

    /**
     * 建立取流路径
     */
    @Override
    public void connect(boolean justWifi) {
        mPlayerHelper.connect(false);

    }

    /**
     * resume, pause and disconnect only forward to the player helper and add no state of their
     * own.
     */
    @Override
    public void resume() {
        mPlayerHelper.resume();
    }

    @Override
    public void pause() {
        mPlayerHelper.pause();
    }

    @Override
    public void disconnect() {
        mPlayerHelper.disconnect();
    }

    @Override
    public void refresh(int what, Object object) {
        // Integer payloads go to the int overload of setCaption; any other payload is cast to
        // String, so only Integer or String objects may be passed.
        if (object instanceof Integer) {
            multiFunctionBar.setCaption(what, (int) object);
        } else {
            multiFunctionBar.setCaption(what, (String) object);
        }
    }

    @Override
    public void changeBorderColor(int glassNo) {
        // Same border rules as bindGlass, applied after storing the newly selected glass number.
        mSelectedGlassNo = glassNo;
        if (mWindow.getGlassCount() != 1) {
            if (mSelectedGlassNo == mGlass.getNo()) {
                mGlassContainer.setPadding(mSelectedDeviceBorderPadding, mSelectedDeviceBorderPadding, mSelectedDeviceBorderPadding, mSelectedDeviceBorderPadding);
                mGlassContainer.setBackgroundResource(R.drawable.border_glass_pressed);
            } else {
                mGlassContainer.setPadding(mDeviceBorderPadding, mDeviceBorderPadding, mDeviceBorderPadding, mDeviceBorderPadding);
                mGlassContainer.setBackgroundResource(R.drawable.border_glass_normal);
            }
        } else {
            mGlassContainer.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void changeGlassSize(Glass.Size size) {
        // Updates the stored size first, since onGesture reads mGlassSize for its bounds, then
        // resizes container, bar and player.
        mGlassSize = size;

        mGlassContainer.getLayoutParams().width = size.width;
        mGlassContainer.getLayoutParams().height = size.height;

        multiFunctionBar.changeViewSize(size.width, size.height, mActivity.isLandScape());

        mPlayerHelper.changeSize(size);

    }

    @Override
    public void onUpdate(int what, Object obj) {
        // State changes reported by the player helper go into the base class's update(what, obj).
        update(what, obj);
    }

    /**
     * handleNativeCallback and onSurfaceCreated are empty here; subclasses may override them.
     */
    @Override
    public void handleNativeCallback(int what, int arg1, int arg2, Object obj) {

    }

    @Override
    public void onSurfaceCreated(){

    }

    /**
     * 手势回调
     *
     * @param view    玻璃编号
     * @param gesture 手势内容
     * @param zoom    缩放值，大于0为放大
     * @param off     双指手指 x,y移偏距
     * @param center  缩放中心位置
     */
    @Override
    public void onGesture(int view, int gesture, int zoom, Point off, Point center) {
        // The pane counts as "full width" only while connected and while the stored viewport width
        // equals the pane width, meaning the picture is not zoomed in.
        boolean isFullWidth = mPlayerHelper.isConnected() && mChannel.getLastPortWidth() == mGlassSize.width;
        int sw = mGlassSize.width;
        int sh = mGlassSize.height;
        int ww = mChannel.getLastPortWidth();
        int wh = mChannel.getLastPortHeight();
        int wl = mChannel.getLastPortLeft();
        int wb = mChannel.getLastPortBottom();
        int xl = 0, xw = 0, xb = 0, xh = 0;
        boolean update = false;
        // In landscape with an unzoomed picture, gestures 1 to 4 move the pan-tilt head instead of
        // panning the picture.
        boolean fullLandscape = isFullWidth && mActivity.isLandScape();

        // Pan and zoom work only in landscape with a single pane; in every other case gestures 1
        // to 6 return without touching the viewport, while 7 and 8 post events.
        switch (gesture) {
            case 1:
            case 3:
                if (mActivity.isLandScape() && mWindow.getGlassCount() == 1) {
                    // fullLandscape already implies landscape, so this inner check only asks
                    // whether the picture is unzoomed.
                    if (fullLandscape) {
                        //云台微动
                        streamSendYtCmdByDirection(gesture);
                        break;
                    }
                    // Panning keeps the viewport size and shifts its left and bottom by the finger
                    // offset; the bounds step after the switch stops it from leaving the pane.
                    xw = ww;
                    xl = wl + off.x;
                    xb = wb + off.y;
                    xh = wh;
                    update = true;

                    supportScroll = isFullWidth;
                } else { //非横屏或多分屏，不支持
                    return;
                }
                break;
            case 2:
            case 4:
                if (mActivity.isLandScape() && mWindow.getGlassCount() == 1) {
                    if (fullLandscape) {
                        //云台微动
                        streamSendYtCmdByDirection(gesture);
                        break;
                    }
                    xw = ww;
                    xl = wl + off.x;
                    xb = wb + off.y;
                    xh = wh;
                    update = true;

                    supportScroll = false;
                } else { //非横屏或多分屏，不支持
                    return;
                }
                break;
            case 5:
            case 6:
                if (mActivity.isLandScape() && mWindow.getGlassCount() == 1) {

                    supportScroll = false;

                    // Zooming in is always processed, but zooming out only while the viewport is
                    // wider than the pane.
                    if (ww > sw || zoom > 0) {
                        //允许以sw/sh缩小到开始的大小
                        float w_ratio = (float) off.x / sw;
                        // Each ratio is the finger offset relative to the pane size on that axis;
                        // zoom-in uses the larger of the two, zoom-out the smaller.
                        float h_ratio = (float) off.y / sh;
                        float ratio;
                        if (zoom > 0) {
                            if (w_ratio > h_ratio) {
                                ratio = w_ratio;
                            } else {
                                ratio = h_ratio;
                            }
                        } else {
                            if (w_ratio < h_ratio) {
                                ratio = w_ratio;
                            } else {
                                ratio = h_ratio;
                            }
                        }

                        // Converts the touch centre into viewport coordinates measured from the
                        // viewport's left and bottom, flipping y because the viewport origin is at
                        // the bottom.
                        int cenx = center.x - wl;
                        int ceny = sh - center.y - wb;

                        //放大缩小
                        xl = center.x - (int) (cenx * (1 + ratio));
                        // Scaling about the touch centre keeps that point fixed. Example: pane
                        // 1000x500, viewport 1000x500 at (0,0), centre (500,250), off (200,100),
                        // zoom-in gives ratio 0.2, cenx 500, ceny 250, so xl = 500-600 = -100, xb
                        // = 250-300 = -50, xw 1200, xh 600.
                        xb = sh - center.y - (int) (ceny * (1 + ratio));
                        xw = (int) (ww * (1 + ratio));
                        xh = (int) (wh * (1 + ratio));

                        // Results narrower than the pane or shorter than it snap back to the full
                        // pane at (0,0). Results past 4000 on either side are rescaled from the
                        // last viewport so the longer side is exactly 4000; for example, a
                        // 3600x1800 viewport gets ratio 4000/3600 and becomes 4000x2000.
                        int maxViewPortSize = 4000;
                        if (xw <= sw || xh < sh) {
                            xw = sw;
                            xh = sh;
                            xl = 0;
                            xb = 0;
                        } else if (xw > maxViewPortSize || xh > maxViewPortSize) {
                            //若超过最大边，中心放大到当前窗口的边
                            xw = mChannel.getLastPortWidth();
                            xh = mChannel.getLastPortHeight();

                            if (xw > xh) {
                                ratio = (float) maxViewPortSize / xw;
                                xw = maxViewPortSize;
                                xh = (int) (xh * ratio);
                            } else {
                                ratio = (float) maxViewPortSize / xh;
                                xh = maxViewPortSize;
                                xw = (int) (xw * ratio);
                            }
                            // In the capped case the new origin is found from the cap ratio about
                            // the same touch centre, not from the gesture ratio.
                            xl = center.x - (int) (cenx * ratio);
                            xb = sh - center.y - (int) (ceny * ratio);

                        }
                        update = true;
                    }
                } else { //非横屏或多分屏，不支持
                    return;
                }
                break;

            case 7:

                // Gesture 7 posts tag 3 in landscape. With one pane it then posts tag 7 only in
                // portrait and stops; with several panes it posts tag 1 carrying glass, device and
                // channel numbers.
                if (mActivity.isLandScape()) {
                    MsgEvent msgEvent = new MsgEvent();
                    msgEvent.setMsgTag(3);
                    EventBus.getDefault().post(msgEvent);
                }

                if (mWindow.getGlassCount() == 1) {
                    if (!mActivity.isLandScape()) {
                        MsgEvent msgEvent = new MsgEvent();
                        msgEvent.setMsgTag(7);
                        EventBus.getDefault().post(msgEvent);
                    }
                    return;
                }
                // A JSONException from put is only printed, and the event is still posted with
                // whatever fields were added.
                MsgEvent msgEvent = new MsgEvent();
                msgEvent.setMsgTag(1);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("glassNo", view);
                    jsonObject.put("deviceNo", mGlass.getChannel().getParent().getFullNo());
                    jsonObject.put("channelNo", mGlass.getChannel().getChannel());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                msgEvent.setAttachment(jsonObject.toString());
                EventBus.getDefault().post(msgEvent);

                break;
            // Gesture 8 posts tag 0 with the same numbers plus multiScreen, which is true for a
            // single pane and false when several panes are shown.
            case 8:
                JSONObject msgObj = new JSONObject();
                MsgEvent msg = new MsgEvent();
                msg.setMsgTag(0);
                try {
                    msgObj.put("glassNo", view);
                    msgObj.put("deviceNo", mGlass.getChannel().getParent().getFullNo());
                    msgObj.put("channelNo", mGlass.getChannel().getChannel());
                    if (mWindow.getGlassCount() > 1) {
                        msgObj.put("multiScreen", false);
                    } else {
                        msgObj.put("multiScreen", true);
                    }
                } catch (JSONException e) {
                }
                msg.setAttachment(msgObj.toString());
                EventBus.getDefault().post(msg);
                break;
        }

        // Keeps the viewport covering the whole pane: a right or top edge that falls inside is
        // pushed back out, and a left or bottom edge above zero is reset to zero. Example: sw
        // 1000, xw 1200, xl -300 gives 900 < 1000, so xl becomes -200.
        if (update) {
            if (xw + xl < sw) {
                xl = sw - xw;
            } else if (xl > 0) {
                xl = 0;
            }

            if (xh + xb < sh) {
                xb = sh - xh;
            } else if (xb > 0) {
                xb = 0;
            }
            // The channel stores the last viewport so the next gesture starts from it and the
            // full-width test at the top can compare against it.
            mChannel.setLastPortLeft(xl);
            mChannel.setLastPortBottom(xb);
            mChannel.setLastPortWidth(xw);
            mChannel.setLastPortHeight(xh);

            // Applies the viewport to the video of this glass number in the native player.
            FunctionUtil.setViewPort(mGlass.getNo(), xl, xb, xw, xh);
        }

    }


    /**
     * 点击事件，点击结果区域重新连接
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Touching the result area retries the connection.
        if (view.getId() == R.id.lyt_result) {
            connect(false);
        }
    }

    /**
     * 处理js交互事件
     */
    @Override
    public void doInteraction(String byMsg) {

        try {
            // Invalid JSON is caught and printed, and nothing else happens; a type that matches no
            // case is ignored.
            JSONObject jobj = new JSONObject(byMsg);
            String type = jobj.optString("type");
            jobj.names().length();
            switch (type) {
                case "startSingleCall":
                    multiFunctionBar.startSingleCall();
                    break;
                case "resetSingleState":
                    multiFunctionBar.resetSingleState();
                    break;
                case "startDoubleCall":
                    multiFunctionBar.startDoubleCall();
                    break;
                case "resetDoubleState":
                    multiFunctionBar.resetDoubleState();
                    break;
                case "startRecord":
                    multiFunctionBar.startRecord(jobj.optString("fileName"));
                    break;
                case "stopRecord":
                    // Tells the bar whether the channel is still recording as it stops.
                    multiFunctionBar.stopRecord(mChannel.isRecording() ? true : false);
                    break;
                case "dismissRecordingCalling":
                    // Clears the channel's recording flag first, so the following stopRecord
                    // always gets false.
                    mChannel.setRecording(false);
                    multiFunctionBar.stopRecord(mChannel.isRecording() ? true : false);
                    multiFunctionBar.dismissRecordingCalling();
                    break;
                case "switchStream":
                    multiFunctionBar.switchStreamWindow();
                    break;
                case "changeWindowStopRecord":
                    // Stops native recording for this glass only if the channel reports it is
                    // recording, then updates the bar.
                    if (mChannel.isRecording()) {
                        FunctionUtil.stopRecord(mGlass.getNo());
                        multiFunctionBar.stopRecord(true);
                    }
                    break;
                case "hiddenStream":
                    multiFunctionBar.hiddenStream();
                    break;
                default:
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    @Override
    public void showAlarmSound(boolean openAlarmSound) {
    }

    @Override
    public void showYtDirectionIcon(int direction) {
        multiFunctionBar.showYTImg(direction);

    }

    @Override
    public void hiddenYtDirectionIcon() {

        multiFunctionBar.disMissYTImg();

    }



    /**
     * 密码错误弹窗提示
     */
    protected void passErrorDialog() {

        // With several panes no dialog is shown; the error is left to the single-pane view.
        if (mWindow.getGlassCount() > 1) {
            return;
        }

        if (passErrorDialog == null) {
            CustomDialog_1.Builder builder = new CustomDialog_1.Builder(mActivity);
            builder.setTitle(R.string.tips);
            builder.setMessage(R.string.modify_pwd_for_device_admin);
            // The negative button's listener body is empty.
            builder.setNegativeButton(R.string.exit_play, new android.content.DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            passErrorDialog = builder.create();
            passErrorDialog.setCancelable(false);
            passErrorDialog.setCanceledOnTouchOutside(false);
        }
        passErrorDialog.show();
    }

    /**
     * 修改密码
     */
    private void editPassDialog() {

        // Built once and reused; the username field is filled from the device and disabled, so
        // only the password can change.
        if (editPassDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
            LinearLayout linearLayout = (LinearLayout) ((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_twoline_edit, null);
            TextView userNameLabel = (TextView) linearLayout.findViewById(R.id.textview1);
            TextView passwordLabel = (TextView) linearLayout.findViewById(R.id.textview2);
            userNameLabel.setText(R.string.username);
            passwordLabel.setText(R.string.password);

            EditText username = (EditText) linearLayout.findViewById(R.id.edittext1);
            passwordET = (EditText) linearLayout.findViewById(R.id.edittext2);
            username.setText(mDevice.getUser());
            username.setEnabled(false);
            passwordET.setText(mDevice.getPwd());

            passwordET.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                    | InputType.TYPE_CLASS_TEXT);

            EditTextUtil.disableCopy(username);

            builder.setTitle(R.string.mydev_modify_title);
            builder.setContentView(linearLayout);
            builder.setNegativeButton(R.string.exit_play,
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Exiting posts tag 5 on the EventBus and closes the dialog.
                            MsgEvent msgEvent = new MsgEvent();
                            msgEvent.setMsgTag(5);
                            EventBus.getDefault().post(msgEvent);

                            dialog.dismiss();
                        }
                    });
            builder.setPositiveButton(R.string.save,
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // Save rejects an empty password or one that fails
                            // RegularUtil.checkDevPwd with a toast and keeps the dialog open.
                            if ("".equalsIgnoreCase(passwordET.getText().toString())) {
                                ToastUtil.show(mActivity, R.string.password_null);
                                return;
                            } else if (RegularUtil.checkDevPwd(passwordET.getText().toString())) {

                                // A loading dialog is opened before the change request. The new
                                // password goes to the device through SettingsUtil for this glass
                                // number, and mDevice keeps its old password here.
                                mActivity.createDialog("", false);

                                SettingsUtil.modifyAdminPassword(mGlass.getNo(), 1,
                                        passwordET.getText().toString(), null, 0, null, null, null);

                                dialog.dismiss();
                            } else {
                                ToastUtil.show(mActivity, R.string.dev_admin_user_pwd_error);
                                return;
                            }
                        }
                    });

            editPassDialog = builder.create();
            editPassDialog.setCancelable(false);
            editPassDialog.setCanceledOnTouchOutside(false);
        }
        editPassDialog.show();
        editPassDialog.show();
    }

    /**
     * 输入接入点连接时候的密码
     */
    protected void editApConnectPassDialog() {

        // Single-pane only, like passErrorDialog.
        if (mWindow.getGlassCount() > 1) {
            return;
        }


        // If editPassDialog already exists, the dialog built earlier is shown again, whichever
        // method built it.
        if (editPassDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
            LinearLayout linearLayout = (LinearLayout) ((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_twoline_edit, null);
            TextView userNameLabel = (TextView) linearLayout.findViewById(R.id.textview1);
            TextView passwordLabel = (TextView) linearLayout.findViewById(R.id.textview2);
            userNameLabel.setText(R.string.username);
            passwordLabel.setText(R.string.password);

            EditText username = (EditText) linearLayout.findViewById(R.id.edittext1);
            passwordET = (EditText) linearLayout.findViewById(R.id.edittext2);
            username.setText(mDevice.getUser());
            username.setEnabled(false);
            passwordET.setText(mDevice.getPwd());

            passwordET.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                    | InputType.TYPE_CLASS_TEXT);

            EditTextUtil.disableCopy(username);

            builder.setTitle(R.string.add_dev_password);
            builder.setContentView(linearLayout);
            builder.setNegativeButton(R.string.exit_play,
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            MsgEvent msgEvent = new MsgEvent();
                            msgEvent.setMsgTag(5);
                            EventBus.getDefault().post(msgEvent);

                            dialog.dismiss();
                        }
                    });
            builder.setPositiveButton(R.string.save,
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            if ("".equalsIgnoreCase(passwordET.getText().toString())) {
                                ToastUtil.show(mActivity, R.string.password_null);
                                return;
                            } else if (RegularUtil.checkDevPwd(passwordET.getText().toString())) {
                                // Stores the typed password on the device and reconnects with it.
                                mDevice.setPwd(passwordET.getText().toString());
                                connect(false);

                                dialog.dismiss();
                                // Clearing the field makes the next call build a fresh dialog that
                                // shows the updated password.
                                editPassDialog = null;
                            } else {
                                ToastUtil.show(mActivity, R.string.dev_admin_user_pwd_error);
                                return;
                            }
                        }
                    });

            editPassDialog = builder.create();
        }
        editPassDialog.show();
        editPassDialog.show();
    }

    /**
     * 密码错误，弹框输入密码
     */
    protected void editConnectPassDialog() {

        if (mWindow.getGlassCount() > 1) {
            return;
        }


        if (editPassDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
            LinearLayout linearLayout = (LinearLayout) ((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_twoline_edit, null);
            TextView userNameLabel = (TextView) linearLayout.findViewById(R.id.textview1);
            TextView passwordLabel = (TextView) linearLayout.findViewById(R.id.textview2);
            userNameLabel.setText(R.string.username);
            passwordLabel.setText(R.string.password);

            EditText username = (EditText) linearLayout.findViewById(R.id.edittext1);
            passwordET = (EditText) linearLayout.findViewById(R.id.edittext2);
            username.setText(mDevice.getUser());
            username.setEnabled(false);
            passwordET.setText(mDevice.getPwd());

            passwordET.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                    | InputType.TYPE_CLASS_TEXT);

            EditTextUtil.disableCopy(username);

            builder.setTitle(R.string.add_dev_password);
            builder.setContentView(linearLayout);
            builder.setNegativeButton(R.string.exit_play,
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.setPositiveButton(R.string.save,
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            if ("".equalsIgnoreCase(passwordET.getText().toString())) {
                                ToastUtil.show(mActivity, R.string.password_null);
                            } else if (RegularUtil.checkDevPwd(passwordET.getText().toString())) {
                                // On a valid password the user is forced to "admin", the new
                                // password is stored, and updatePwd2Server is set before
                                // reconnecting.
                                mDevice.setUser("admin");
                                mDevice.setPwd(passwordET.getText().toString());
                                updatePwd2Server = true;
                                connect(false);
                            } else {
                                ToastUtil.show(mActivity, R.string.dev_admin_user_pwd_error);

                            }
                            // Dismiss and reset run after every branch, so even an empty or
                            // rejected password closes the dialog, though a toast is still shown.
                            dialog.dismiss();
                            editPassDialog = null;
                        }
                    });

            editPassDialog = builder.create();
        }
        editPassDialog.show();
        editPassDialog.show();
    }


    // 当前发送的云台命令
    int cmd;

    /**
     * 按滑动方向发送云台命令，400ms 后发送停止命令
     *
     * @param direction 滑动方向
     */
    public void streamSendYtCmdByDirection(int direction) {
        // Maps swipe directions 1 to 4 onto pan-tilt command codes; any other direction leaves cmd
        // at its previous value.
        switch (direction) {
            case 1:
                cmd = 4;
                break;
            case 4:
                cmd = 1;
                break;
            case 2:
                cmd = 2;
                break;
            case 3:
                cmd = 3;
                break;
        }

        // The direction icon is shown before the connection check.
        showYtDirectionIcon(cmd);

        // Only one command cycle runs at a time: while ptzEnable is false, further swipes are
        // dropped until the background task finishes.
        if (mPlayerHelper.isConnected()) {
            if (!ptzEnable) {
                return;
            }
            ptzEnable = false;
            // Copied to a final local so the background task sends this value even if cmd changes
            // before it runs.
            final int sendCmd = cmd;

            SimpleThreadPool.execute(new SimpleTask() {

                @Override
                public void doInBackground() {
                    // Sends the movement command, waits 400 ms on the worker thread, and then
                    // sends command 5, all at the device's configured speed.
                    FunctionUtil.ptzSet(mGlass.getNo(), sendCmd, true, mDevice.getYtSpeed(), 1);


                    SystemClock.sleep(400);

                    FunctionUtil.ptzSet(mGlass.getNo(), 5, true, mDevice.getYtSpeed(), 1);

                    // Re-enabled from the worker thread only after the second command, which ends
                    // the gate started above.
                    ptzEnable = true;
                }

                @Override
                public void onFinish(boolean success) {
                    // The direction icon is hidden when the task finishes.
                    hiddenYtDirectionIcon();
                }
            });
        }


    }

}

/*
 * Runs one pane of the split-screen C1 player: it sizes the pane, binds a Glass with its channel,
 * device and C1PlayHelper to the pane's surface, and marks the selected pane with a border.
 * Lifecycle calls such as connect, resume, pause and disconnect go straight to the helper, so
 * bindGlass must run before them. Gestures become either a new zoom or pan viewport or EventBus
 * messages. The viewport is read from and written back to the Channel, then applied through
 * FunctionUtil.setViewPort. Drags also toggle the shared PlayFragment pager's no-scroll flag. JSON
 * commands drive the function bar, and dialogs let the user re-enter the device login or change
 * the admin password.
 */
package com.dratelor.newplay.glass.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableRow;
import android.widget.TextView;

import com.dratelor.SelfConsts;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.encode.FunctionUtil;
import com.dratelor.encode.SettingsUtil;
import com.dratelor.newplay.R;
import com.dratelor.newplay.bean.Channel;
import com.dratelor.newplay.bean.Device;
import com.dratelor.newplay.bean.Glass;
import com.dratelor.newplay.event.MsgEvent;
import com.dratelor.newplay.modularization.AppBridgeUtil;
import com.dratelor.newplay.player.BasePlayHelper;
import com.dratelor.newplay.player.C1PlayHelper;
import com.dratelor.newplay.ui.JVMultiPlayActivity;
import com.dratelor.newplay.ui.PlayFragment;
import com.dratelor.newplay.ui.WindowFragment;
import com.dratelor.newplay.view.MultiFunctionBar;
import com.dratelor.person.view.EyeEditText;
import com.dratelor.play.tools.PlaySettings;
import com.dratelor.play.ui.JVPlayFaildReasonActivity;
import com.dratelor.play2.tools.RegularUtil;
import com.dratelor.utils.EditTextUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/*
C1分屏播放窗口面板基类(包含窗口的基本功能,比如播放状态布局,多功能栏布局,分屏后device单击功能,各个事件绑定)
 */
public class BaseGlassC1 extends BaseGlass implements BasePlayHelper.OnStateChangeListener, View.OnClickListener{
    private static final String TAG = "BaseGlassC1";
    /**
     * These three are filled in by bindGlass: the channel comes from the glass and the device is
     * that channel's parent, so all three stay null until bindGlass runs.
     */
    protected Device mDevice;
    protected Glass mGlass;
    protected Channel mChannel;
    protected WindowFragment mWindow;
    protected JVMultiPlayActivity mActivity;
    protected SurfaceView mGlassSurfaceView;
    protected ViewGroup mGlassContainer;//窗口父布局
    /**
     * Number of the glass drawn with the pressed border; bindGlass and changeBorderColor compare
     * it with mGlass.getNo().
     */
    protected int mSelectedGlassNo;
    protected Glass.Size mGlassSize;
    protected String[] mConnectStateArray;
    protected MultiFunctionBar multiFunctionBar;
    /**
     * Mirrors the last value pushed to the shared pager, which receives its negation: true lets
     * the pager swipe between pages, false keeps drags for panning a zoomed picture.
     */
    protected boolean supportScroll;
    private int mSelectedDeviceBorderPadding;
    private int mDeviceBorderPadding;
    /**
     * Player for this pane; bindGlass takes it from the glass or creates it, so every delegating
     * call below needs bindGlass first.
     */
    protected C1PlayHelper mPlayerHelper;
    protected ImageView iv_cover_for_change_pwd;//主要用于默认密码弹框约束这块数据
    protected boolean hasTiped;//默认密码弹框是否已经提示
    protected CustomDialog passErrorDialog;
    protected CustomDialog editPassDialog;
    private CustomDialog connectPassDialog;
    protected EditText passwordET;
    protected EditText userNameET;
    /**
     * Key looked up in SelfConsts.linkFailedMap by onClick to decide whether the help page opens;
     * it is also passed to that page as the errorMsg extra.
     */
    protected String linkErrorMsg = "";
    /**
     * Holds the password typed in the edit-password dialog, set just before the modify request is
     * sent.
     */
    public String newPwd;

    /**
     * Sizes the container to the glass and sets up the function bar for this size, orientation and
     * glass count, with this object as its listener. No Glass is attached yet, so bindGlass must
     * follow before any playback call.
     */
    public BaseGlassC1(WindowFragment window, View fragmentView, Glass.Size glassSize, int selectedGlassNo, boolean isPlay) {
        super(fragmentView);
        mWindow = window;
        mActivity = window.getPlayActivity();
        mSelectedGlassNo = selectedGlassNo;
        // isPlay goes into the inherited visibility flag.
        isVisibleToUser = isPlay;

        mGlassContainer = fragmentView.findViewById(R.id.flyt_glass);
        mGlassSurfaceView = fragmentView.findViewById(R.id.sv_glass);
        mGlassSize = glassSize;
        // The container's layout params are changed in place, so the new size shows on the
        // container's next layout pass.
        mGlassContainer.getLayoutParams().width = mGlassSize.width;
        mGlassContainer.getLayoutParams().height = mGlassSize.height;
        mConnectStateArray = fragmentView.getContext().getResources().getStringArray(R.array.c1_connect_state);
        multiFunctionBar = fragmentView.findViewById(R.id.caption);
        // The bar adapts its views to the pane's pixel size and orientation, and its text size to
        // how many glasses share the window.
        multiFunctionBar.changeViewSize(glassSize.width, glassSize.height, mActivity.isLandScape());
        multiFunctionBar.changeTextSize(mWindow.getGlassCount());
        multiFunctionBar.setListener(this);

        iv_cover_for_change_pwd = fragmentView.findViewById(R.id.iv_cover_for_change_pwd);

        mSelectedDeviceBorderPadding = mActivity.getResources().getDimensionPixelSize(R.dimen.normal_dev_divide_line);//普通间距
        mDeviceBorderPadding = mActivity.getResources().getDimensionPixelSize(R.dimen.normal_dev_divide_line);//普通间距
    }

    /**
     * Attaches a glass to this pane and reads its channel, parent device and any play helper it
     * already carries. It then refreshes the bar and border and binds the helper to this pane's
     * surface.
     */
    public void bindGlass(Glass glass) {
        mGlass = glass;
        mChannel = mGlass.getChannel();
        mDevice = mChannel.getParent();
        mPlayerHelper = (C1PlayHelper) mGlass.getPlayHelper();
        // In debug mode the bar shows one #-separated tip with glass number, channel, device type,
        // full number, IP, port, user and password.
        if (PlaySettings.getInstance().isDebugMode()) {

            StringBuffer sb = new StringBuffer();
            sb.append("C1 玻璃" + mGlass.getNo())
                    .append("#").append("通道" + mChannel.getChannel())
                    .append("#" + mDevice.getDeviceType())
                    .append("#" + mDevice.getFullNo())
                    .append("#" + mDevice.getIp())
                    .append("#" + mDevice.getPort())
                    .append("#" + mDevice.getUser())
                    .append("#" + mDevice.getPwd());
            multiFunctionBar.showTips(sb.toString());
        }
        multiFunctionBar.setGlass(mGlass);
        // A border is drawn only in split view: the selected glass gets the pressed drawable, the
        // others get the normal one. A single glass fills the window without padding.
        // changeBorderColor applies the same rule.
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
        initPlayerHelper(mGlassSurfaceView);
    }

    /**
     * Reuses the helper the glass already carried by rebinding it to this surface and listener, or
     * creates a new one. Storing it back on the glass lets the next bindGlass of that glass find
     * it again.
     */
    private void initPlayerHelper(SurfaceView surfaceView) {
        if (mPlayerHelper == null) {
            mPlayerHelper = new C1PlayHelper(surfaceView, mGlass, this);
        } else {
            mPlayerHelper.initSurfaceViewAndListener(surfaceView, this);
        }
        mGlass.setPlayHelper(mPlayerHelper);
    }


    /**
     * Passes false to the helper's connect; the retry area in onClick and the credentials dialog
     * reach the helper through the same call.
     */
    @Override
    public void connect(boolean isConnected) {
        mPlayerHelper.connect(false);
    }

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


    /**
     * An Integer extra picks the bar's int caption overload, anything else is cast to String. A
     * null extra goes to the String overload, and any other type throws ClassCastException.
     */
    @Override
    public void refresh(int position, Object extra) {
        if (extra instanceof Integer) {
            multiFunctionBar.setCaption(position, (int) extra);
        } else {
            multiFunctionBar.setCaption(position, (String) extra);
        }
    }

    /**
     * Stores the newly selected glass number and redraws the border with the same split-view rule
     * as bindGlass.
     */
    @Override
    public void changeBorderColor(int selectedGlassNo) {
        mSelectedGlassNo = selectedGlassNo;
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

    /**
     * Resizes the container and bar the way the constructor does and lets the helper adapt the
     * video. The viewport saved on the channel is not touched here.
     */
    @Override
    public void changeGlassSize(Glass.Size glassSize) {
        mGlassSize = glassSize;
        mGlassContainer.getLayoutParams().width = mGlassSize.width;
        mGlassContainer.getLayoutParams().height = mGlassSize.height;
        multiFunctionBar.changeViewSize(glassSize.width, glassSize.height, mActivity.isLandScape());
        mPlayerHelper.changeSize(glassSize);
    }

    @Override
    public void handleNativeCallback(int nCallBackType, int nWinId, int nJvsRet, Object obj) {

    }

    @Override
    public void onSurfaceCreated() {

    }

    /**
     * Helper state changes are routed to update, which is inherited from BaseGlass.
     */
    @Override
    public void onUpdate(int event, Object obj) {
        update(event, obj);
    }

    /**
     * Turns a gesture type from the gesture source into pane behaviour. Drags either pan a zoomed
     * picture or hand the gesture to the pager, and pinches zoom around the touch point. Taps and
     * double taps post EventBus messages. Any viewport change is clamped, saved on the channel and
     * applied to the player.
     */
    @Override
    public void onGesture(int glassId, int type, int scaleType, Point dis, Point touch) {
        boolean hasConnected = mPlayerHelper.isConnected();
        boolean hasSetViewport = false;//是否需要重新设置显示区域
        boolean isLeftOrRightMove = false;//放大状态下的左右滑动
        boolean isOriginalSize = false;
        // The picture counts as unzoomed while the player is not connected, or when the last
        // viewport is exactly the glass width.
        if (!hasConnected || mChannel.getLastPortWidth() == mGlassSize.width) {
            isOriginalSize = true;
        }
        // Reference size of the unzoomed picture. The channel's viewport is measured from the left
        // and bottom, as bottomSpan below shows.
        int needChangeSize = mGlassSize.width;//默认的宽
        int mDefaultHeight = mGlassSize.height;//默认的高
        int currentX = mChannel.getLastPortLeft();
        int currentY = mChannel.getLastPortBottom();
        int currentWidth = mChannel.getLastPortWidth();
        int currentHeight = mChannel.getLastPortHeight();
        if (isOriginalSize) {
            mActivity.isLandScape();
        }
        switch (type) {
            case 0:
                MyLog.e(TAG, "event------null");
                break;
            case 1://左右单指滑动
            case 3://左右单指滑动
                MyLog.e(TAG, "event------单指---左右滑动---originSize=" + isOriginalSize);
                // With several glasses, a horizontal drag always goes to the pager. With one glass
                // it pans only when zoomed, and it sets isLeftOrRightMove so the edge check below
                // can hand the next swipe back to the pager.
                if (mWindow.getGlassCount() != 1) {
                    supportScroll = true;
                    PlayFragment.mViewPager.setNoScroll(!supportScroll);
                } else if (!isOriginalSize) {
                    currentX += dis.x;
                    currentY += dis.y;
                    hasSetViewport = true;
                    isLeftOrRightMove = true;
                    supportScroll = false;
                    PlayFragment.mViewPager.setNoScroll(!supportScroll);
                } else {
                    supportScroll = true;
                    PlayFragment.mViewPager.setNoScroll(!supportScroll);
                }
                break;
            case 2://上下
            case 4:
                MyLog.e(TAG, "event------单指---上下滑动---originSize=" + isOriginalSize);
                // A vertical drag pans only when zoomed; otherwise the pager keeps scrolling.
                if (!isOriginalSize) {
                    currentX += dis.x;
                    currentY += dis.y;
                    hasSetViewport = true;
                    supportScroll = false;
                    PlayFragment.mViewPager.setNoScroll(!supportScroll);
                } else {
                    supportScroll = true;
                    PlayFragment.mViewPager.setNoScroll(!supportScroll);
                }
                break;
            case 5://双指缩放
            case 6:
                // Pinch zoom works only in landscape with a single glass. Anything else returns
                // without changing the viewport or the pager flag.
                if (mActivity.isLandScape() && mWindow.getGlassCount() == 1) {
                    MyLog.e(TAG, "event------双指---手势缩放");
                    supportScroll = false;
                    PlayFragment.mViewPager.setNoScroll(!supportScroll);
                    // Already at or below full-glass width and pinching in: there is nothing to
                    // shrink, so it returns before any viewport change.
                    if (currentWidth <= needChangeSize && scaleType <= 0) {
                        return;
                    }
                    // Finger travel becomes a fraction of the pane size. Zooming in uses the
                    // larger fraction and zooming out the smaller, and delta2 = 1 + delta then
                    // scales the viewport. E.g. pane 1920x1080, dis (192, 54), scaleType > 0:
                    // fractions 0.1 and 0.05, so delta2 = 1.1.
                    float scale_delta_x = (float) dis.x / (float) needChangeSize;
                    float scale_delta_y = (float) dis.y / (float) mDefaultHeight;
                    float delta;
                    if (scaleType > 0) {//放大,得找个大的样本
                        delta = scale_delta_x > scale_delta_y ? scale_delta_x : scale_delta_y;
                    } else {//缩小,得找个小的样本
                        delta = scale_delta_x < scale_delta_y ? scale_delta_x : scale_delta_y;
                    }
                    // These are the distances from the viewport's left and bottom edges to the
                    // touch point. touch.y counts from the top, so it is flipped with
                    // mDefaultHeight. With currentX = currentY = 0 and touch (960, 540): leftSpan
                    // 960, bottomSpan 540.
                    int leftSpan = (int) (touch.x - currentX);
                    int bottomSpan = (int) (mDefaultHeight - touch.y - currentY);

                    int leftPixel;
                    int bottomPixel;
                    int widthPixel;
                    int heightPixel;
                    float delta2;//真正的scale
                    delta2 = 1.0f + delta;
                    //缩放
                    leftPixel = touch.x - (int) (leftSpan * delta2);
                    bottomPixel = mDefaultHeight - touch.y - (int) (bottomSpan * delta2);
                    widthPixel = (int) (currentWidth * delta2);
                    heightPixel = (int) (currentHeight * delta2);

                    int max = 4000;
                    // If either side drops below the pane size, the viewport snaps back to the
                    // full unzoomed picture at 0,0.
                    if (widthPixel <= needChangeSize || heightPixel < mDefaultHeight) {//小于我的原先大小,恢复我的大小显示原图
                        leftPixel = bottomPixel = 0;
                        widthPixel = needChangeSize;
                        heightPixel = mDefaultHeight;
                        hasSetViewport = true;
                    } else if (widthPixel > max || heightPixel > max) {//达到我的最大边界值

                        // Over the 4000 px cap, the longer side of the saved viewport is scaled to
                        // exactly 4000 and the other side keeps its ratio. E.g. a saved 3800x2137
                        // gives delta2 ≈ 1.0526, so 4000x2249, with left and bottom recomputed
                        // from the same spans.
                        int realWidth = mChannel.getLastPortWidth();
                        int realHeight = mChannel.getLastPortHeight();
                        if (realWidth > realHeight) {
                            delta2 = (float) max / (float) realWidth;
                            leftPixel = touch.x - (int) (leftSpan * delta2);
                            bottomPixel = mDefaultHeight - touch.y - (int) (bottomSpan * delta2);
                            widthPixel = max;
                            heightPixel = (int) (realHeight * delta2);
                        } else {
                            delta2 = (float) max / (float) realHeight;
                            leftPixel = touch.x - (int) (leftSpan * delta2);
                            bottomPixel = mDefaultHeight - touch.y - (int) (bottomSpan * delta2);
                            widthPixel = (int) (realWidth * delta2);
                            heightPixel = max;
                        }
                    }
                    currentX = leftPixel;
                    currentY = bottomPixel;
                    currentWidth = widthPixel;
                    currentHeight = heightPixel;
                    hasSetViewport = true;
                } else {
                    return;
                }
                break;
            case 7://单击
                MyLog.e(TAG, "event------单击");
                // In landscape a tap first posts a tag-3 event and closes the span grid view. With
                // one glass it then posts tag 7 only in portrait and stops. In split view the
                // tapped glass number, device full number and channel go out as JSON in a tag-1
                // event.
                if (mActivity.isLandScape()) {
                    MsgEvent landEvent = new MsgEvent();
                    landEvent.setMsgTag(3);
                    EventBus.getDefault().post(landEvent);
                    mActivity.dismissSpanGridView();
                }
                if (mWindow.getGlassCount() == 1) {
                    if (!mActivity.isLandScape()) {
                        MsgEvent playEvent = new MsgEvent();
                        playEvent.setMsgTag(7);
                        EventBus.getDefault().post(playEvent);
                    }
                    return;
                }
                MsgEvent clickMsg = new MsgEvent();
                clickMsg.setMsgTag(1);
                //设置glass位置
                JSONObject windowObj = new JSONObject();
                try {
                    windowObj.put("glassNo", glassId);
                    windowObj.put("deviceNo", mGlass.getChannel().getParent().getFullNo());
                    windowObj.put("channelNo", mGlass.getChannel().getChannel());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                clickMsg.setAttachment(windowObj.toString());
                EventBus.getDefault().post(clickMsg);
                break;
            case 8://双击
                MyLog.e(TAG, "event------双击");
                // Posts tag 0 with glass, device and channel; multiScreen is false when more than
                // one glass is shown and true for a single glass.
                MsgEvent msg = new MsgEvent();
                msg.setMsgTag(0);
                JSONObject obj = new JSONObject();
                try {
                    obj.put("glassNo", glassId);
                    obj.put("deviceNo", mGlass.getChannel().getParent().getFullNo());
                    obj.put("channelNo", mGlass.getChannel().getChannel());
                    if (mWindow.getGlassCount() > 1) {//说明是双窗,横屏，恢复成原先大小
                        obj.put("multiScreen", false);
                    } else {//说明是单窗，要全屏
                        obj.put("multiScreen", true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                msg.setAttachment(obj.toString());
                EventBus.getDefault().post(msg);
                break;
            default:
                break;
        }

        // Clamping keeps the viewport covering the whole pane: its left edge stays at or below 0
        // and its right edge at or beyond the pane width, and the same holds vertically. E.g.
        // width 2112 at x = -300 ends at 1812 < 1920, so x becomes -192; x = 50 becomes 0.
        if (hasSetViewport) {//处理X轴和Y轴的滑动

            if (currentX + currentWidth < needChangeSize) {//右边边界问题
                currentX = needChangeSize - currentWidth;
            } else if (currentX > 0) {
                currentX = 0;
            }

            if (currentY + currentHeight < mDefaultHeight) {//下边边界问题
                currentY = mDefaultHeight - currentHeight;
            } else if (currentY > 0) {
                currentY = 0;
            }

            // After a pan, reaching either horizontal edge gives the next swipe back to the pager.
            if (isLeftOrRightMove) {
                //处理边界问题
                if (currentX == 0 || currentX + currentWidth == needChangeSize) {
                    supportScroll = true;
                    PlayFragment.mViewPager.setNoScroll(!supportScroll);
                    MyLog.e(TAG, "event------isLeftOrRightMove-needRedraw:滑到了最右边，可以右滑了");
                }
            }

            // The clamped viewport is saved on the channel, so the next gesture and the unzoomed
            // check start from it. It is then applied to the player for this glass number.
            mChannel.setLastPortLeft(currentX);
            mChannel.setLastPortBottom(currentY);
            mChannel.setLastPortWidth(currentWidth);
            mChannel.setLastPortHeight(currentHeight);
            FunctionUtil.setViewPort(mGlass.getNo(), currentX, currentY, currentWidth, currentHeight);
        } else {
            if (isLeftOrRightMove) {
                supportScroll = true;
                PlayFragment.mViewPager.setNoScroll(!supportScroll);
                MyLog.e(TAG, "event------isLeftOrRightMove-needRedraw:没有放大，可以左右滑动");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the result area asks the helper to connect again.
        if (v.getId() == R.id.lyt_result) {
            mPlayerHelper.connect(false);
        } else if (v.getId() == R.id.iv_help && SelfConsts.linkFailedMap.containsKey(linkErrorMsg)) {
            Intent intent = new Intent();
            intent.setClass(mActivity, JVPlayFaildReasonActivity.class);
            intent.putExtra("errorMsg", linkErrorMsg);
            mActivity.startActivity(intent);
        }
    }

    /**
     * Takes a JSON command whose type field picks a function bar action. An unknown or absent type
     * does nothing, and text that is not JSON is caught and printed.
     */
    @Override
    public void doInteraction(String msg) {
        try {
            JSONObject obj = new JSONObject(msg);
            String type = obj.optString("type");
            int size = obj.names().length();
            switch (type) {
                case "dismissRecordingCalling":
                    // The channel's recording flag is cleared first, so stopRecord receives false
                    // before the calling view is dismissed.
                    mChannel.setRecording(false);
                    multiFunctionBar.stopRecord(mChannel.isRecording());
                    multiFunctionBar.dismissRecordingCalling();
                    break;
                case "switchStream":
                    multiFunctionBar.switchStreamWindow();
                    break;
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
                case "stopRecord":
                    MyLog.e("RecordLiuCheng", "BaseGlassC1:stopRecord--mChannel.isRecording()=" + mChannel.isRecording());
                    multiFunctionBar.stopRecord(mChannel.isRecording());
                    break;
                case "changeWindowStopRecord":
                    MyLog.e("RecordLiuCheng", "BaseGlassC1:changeWindowStopRecord--mChannel.isRecording()=" + mChannel.isRecording());
                    // Stops recording on the player by glass number only while the channel is
                    // recording; the bar is then told that recording was on.
                    if (mChannel.isRecording()) {
                        FunctionUtil.stopRecord(mGlass.getNo());
                        multiFunctionBar.stopRecord(true);
                    }
                    break;
                case "hiddenStream":
                    multiFunctionBar.hiddenStream();
                    break;
                case "startRecord":
                    // The fileName field is handed to the bar unchanged.
                    String deduceFileName = obj.optString("fileName");
                    multiFunctionBar.startRecord(deduceFileName);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showYtDirectionIcon(int direction) {
        multiFunctionBar.showYTImg(direction);
    }

    @Override
    public void showAlarmSound(boolean alarmState) {

    }

    @Override
    public void hiddenYtDirectionIcon() {
        multiFunctionBar.disMissYTImg();
    }

    /**
     * 删除通道场景图
     */
    protected void deleteScenePic() {
        // The path is SCENE_PATH, then the device full number as a folder, then the channel number
        // with .jpg. A missing file is skipped, and the result of delete is not checked.
        String scene_path = SelfConsts.SCENE_PATH + mDevice.getFullNo() + File.separator + mChannel.getChannel() + ".jpg";
        File scene_file = new File(scene_path);
        if (scene_file.exists()) {
            scene_file.delete();
        }
    }


    /**
     * 密码错误时弹窗
     */
    protected void passErrorDialog(final boolean hasShare, int channel, final String deviceNo, final String devicePort) {
        // Shown only for a single glass, never over itself, and not again on this pane once
        // hasTiped is set.
        if (mWindow.getGlassCount() > 1) {
            return;
        }
        if (passErrorDialog != null && passErrorDialog.isShowing()) {
            return;
        }
        if (hasTiped) {
            return;
        }
        final View passErrorDialogView = LayoutInflater.from(mActivity)
                .inflate(R.layout.dialog_default_pwd_tip, null);
        LinearLayout checkBoxLl = passErrorDialogView
                .findViewById(R.id.checkbox_layout);
        CheckBox checkBox = passErrorDialogView.findViewById(R.id.no_alert_checkbox);//再也不提醒我了
        TextView contentTV = passErrorDialogView.findViewById(R.id.tv_message);
        RadioButton button = passErrorDialogView.findViewById(R.id.no_alert);
        button.setVisibility(View.GONE);
        checkBoxLl.setVisibility(View.GONE);
        checkBox.setButtonDrawable(R.drawable.selector_multi_plus_ck);
        checkBoxLl.setVisibility(View.GONE);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


            }
        });

        // Built on first use and reused after that, so the buttons chosen below from the user and
        // channel of the first call stay with the dialog.
        if (passErrorDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
            builder.setTitle(R.string.tips);
            builder.setContentView(passErrorDialogView);//带有不再弹框的tips
            builder.setMessage(R.string.connfailed_auth_tips);

            // Only the admin user with channel equal to 4 gets the button that opens
            // editPassDialog, with devicePort passed on as its third argument. Everyone else gets
            // a single acknowledge button, and the cover image is hidden.
            if (TextUtils.equals(mDevice.getUser(), "admin") && channel == 4) {
                builder.setPositiveButton(R.string.modify_pwd_for_device_admin,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                editPassDialog(hasShare, deviceNo, devicePort);
                                dialog.dismiss();
                            }
                        });
                builder.setNegativeButton(hasShare ? R.string.share_limit_negative : R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            } else {
                iv_cover_for_change_pwd.setVisibility(View.GONE);
                contentTV.setText(R.string.modify_pwd_for_device_admin);
                builder.setPositiveButton(null,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                builder.setNegativeButton(R.string.i_know, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

            }
            passErrorDialog = builder.create();
            passErrorDialog.setCancelable(false);
            passErrorDialog.setCanceledOnTouchOutside(false);
        }
        // Set before showing, so later calls return early at the hasTiped check.
        hasTiped = true;
        passErrorDialog.show();

    }

    /**
     * Builds a dialog once and caches it. Its user name is fixed to admin and not editable, and
     * its password field becomes passwordET. Later calls show the same dialog with whatever text
     * the field still holds.
     */
    protected void editPassDialog(final boolean hasShare, final String deviceNo, final String channelType) {
        if (editPassDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
            LinearLayout layout = (LinearLayout) ((LayoutInflater) mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.dialog_twoline_edit, null);
            TextView tipTextView1 = (TextView) layout.findViewById(R.id.textview1);
            TextView tipTextView2 = (TextView) layout.findViewById(R.id.textview2);
            TextView tipTextView3 = (TextView) layout.findViewById(R.id.textview_message);
            tipTextView3.setVisibility(View.VISIBLE);
            tipTextView3.setTextColor(Color.parseColor("#393943"));
            tipTextView3.setText(R.string.new_pwd_not_match_rule_tip);
            TableRow tr_username = (TableRow) layout.findViewById(R.id.tr_username);
            tr_username.setVisibility(View.VISIBLE);
            tipTextView1.setText(R.string.username);
            tipTextView2.setText(R.string.login_hint_password);
            EditText editpass1 = (EditText) layout.findViewById(R.id.edittext1);
            passwordET = (EyeEditText) layout.findViewById(R.id.edittext2);
            passwordET.setHint(R.string.ap_form_dev_pwd_input);
            editpass1.setText("admin");
            editpass1.setEnabled(false);
            passwordET.setText("");
            passwordET.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            EditTextUtil.disableCopy(editpass1);

            builder.setTitle(R.string.mydev_modify_title);
            builder.setContentView(layout);
            // When hasShare is true, the negative button also posts a tag-5 event before closing.
            builder.setNegativeButton(hasShare ? R.string.share_limit_negative : R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (hasShare) {
                                MsgEvent event = new MsgEvent();
                                event.setMsgTag(5);
                                EventBus.getDefault().post(event);
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
            builder.setPositiveButton(R.string.save,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Empty input, or input that fails RegularUtil.checkPasswordRule,
                            // hides the keyboard, shows a five-second toast and returns without
                            // sending.
                            if (TextUtils.isEmpty(passwordET.getText().toString())) {
                                hideSoftKeyboard();
                                ToastUtil.show(mActivity, mActivity.getString(R.string.new_pwd_not_empty_tip), 5000);
                                return;
                            }
                            //检查密码规则
                            if (!RegularUtil.checkPasswordRule(passwordET.getText().toString())) {
                                hideSoftKeyboard();
                                ToastUtil.show(mActivity, mActivity.getString(R.string.new_pwd_not_match_rule_tip), 5000);
                                return;
                            }

                            // The request carries the glass number, 0, the new password,
                            // channelType, the parsed device number and the device's current
                            // login. A non-numeric deviceNo makes Integer.parseInt throw
                            // NumberFormatException before dismiss runs.
                            newPwd = passwordET.getText().toString();
                            mActivity.createDialog("", false);
                            SettingsUtil.modifyAdminPassword(mGlass.getNo(), 0,
                                    passwordET.getText().toString(), channelType,
                                    Integer.parseInt(deviceNo), mDevice.getUser(), mDevice.getPwd(),null);
                            dialog.dismiss();
                        }
                    });
            editPassDialog = builder.create();
            editPassDialog.setCancelable(false);
            editPassDialog.setCanceledOnTouchOutside(false);
        }
        editPassDialog.show();

    }

    /**
     * 隐藏键盘
     */
    private void hideSoftKeyboard() {
        // Uses the passwordET field's window token, which editPassDialog sets up; a null
        // InputMethodManager is skipped.
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(passwordET.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //用户名或密码错误时,弹框重新输入设备的连接用户名和密码
    protected void editConnectPassDialog() {

        // Shown only when the window holds a single glass.
        if (mWindow.getGlassCount()> 1) return;

        // Kept apart from editPassDialog and rebuilt whenever it is not on screen, so the
        // current credentials are filled in.
        if (connectPassDialog == null || !connectPassDialog.isShowing()) {
            CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
            LinearLayout layout = (LinearLayout) ((LayoutInflater) mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.dialog_twoline_edit, null);
            TextView tipTextView3 = (TextView) layout.findViewById(R.id.textview_message);
            TextView tipTextView1 = (TextView) layout.findViewById(R.id.textview1);
            TextView tipTextView2 = (TextView) layout.findViewById(R.id.textview2);
            tipTextView1.setText(R.string.username);
            tipTextView2.setText(R.string.password);
            // These locals back this dialog's listeners, so the class fields with the same names
            // stay as they were.
            final EditText userNameET = (EditText) layout.findViewById(R.id.edittext1);
            final EditText passwordET = (EditText) layout.findViewById(R.id.edittext2);
            userNameET.setText(mDevice.getUser());
            userNameET.setEnabled(true);
            passwordET.setText(mDevice.getPwd());
            passwordET.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

            EditTextUtil.disableCopy(userNameET);

            builder.setTitle(R.string.tips);
            tipTextView3.setVisibility(View.VISIBLE);
            tipTextView3.setText(R.string.user_or_pwd_wrong_please_enter);
            builder.setContentView(layout);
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

                            // Both entries must pass the RegularUtil format checks; a failure
                            // shows a toast and leaves the device unchanged.
                            if (!RegularUtil.checkDeviceUsername(userNameET.getText().toString())) {
                                ToastUtil.show(mActivity, R.string.device_user_format_error);
                                return;
                            }

                            if (!RegularUtil.checkAddDevPwd(passwordET.getText().toString())) {
                                ToastUtil.show(mActivity, R.string.device_pass_format_error);
                                return;
                            }
                            // The in-memory device gets the new login before connect, so the
                            // reconnect uses it. Afterwards the device found by the same full
                            // number through AppBridgeUtil is updated, and the isChange and
                            // isWeakPwd preferences are set to false.
                            mDevice.setUser(userNameET.getText().toString());
                            mDevice.setPwd(passwordET.getText().toString());
                            connect(false);
                            dialog.dismiss();

                            Device device = AppBridgeUtil.getDeviceByGuid(mDevice.getFullNo());
                            AppBridgeUtil.modifyDeviceUserPwd(mActivity, device, userNameET.getText().toString(), passwordET.getText().toString());
                            MySharedPreference.putBoolean("isChange", false);
                            MySharedPreference.putBoolean("isWeakPwd", false);
                        }
                    });
            connectPassDialog = builder.create();
        }
        connectPassDialog.show();

    }

}

/*
 * Reacts to native player events for one video window and turns them into connection state,
 * channel audio and video settings, and weak-password prompts. handleNativeCallback lets
 * BaseGlassC1 handle each event first, then switches on the numeric event code. Connection results
 * (161) set the state and usually disconnect. Statistics (170) can force a disconnect and set
 * isNeedReconnect, so that a later 161 result reconnects instead. The first frame data (162) fills
 * mDevice and mChannel and picks a password path by window count and sharing; the dealWith*
 * helpers share the "isChange" and "isWeakPwd" flags in MySharedPreference, and event 18 reports
 * the outcome of a password change.
 */
package com.dratelor.newplay.glass.c1;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.dratelor.Jni;
import com.dratelor.SelfConsts;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.encode.CloudHelperUtil;
import com.dratelor.encode.FunctionUtil;
import com.dratelor.encode.OctFunctionUtil;
import com.dratelor.encode.SettingsUtil;
import com.dratelor.encode.encodebean.DevInfo;
import com.dratelor.newplay.R;
import com.dratelor.newplay.bean.Device;
import com.dratelor.newplay.bean.Glass;
import com.dratelor.newplay.event.MsgEvent;
import com.dratelor.newplay.glass.base.BaseGlassC1;
import com.dratelor.newplay.modularization.AppBridgeUtil;
import com.dratelor.newplay.ui.WindowFragment;
import com.dratelor.newplay.utils.JsonParseUtils;
import com.dratelor.newplay.utils.LogUtils;
import com.dratelor.play.tools.PlaySettings;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class C1GlassIpc extends BaseGlassC1 {

    private final static String TAG = "C1GlassIpc";

    // 是否需要重连，解决转发情况
    private boolean isNeedReconnect;
    private boolean isMultiWindowHasTip;

    public C1GlassIpc(WindowFragment mWindowFragment, View mContainer, Glass.Size mGlassSize, int glassNo, boolean isTwowayVoice) {
        super(mWindowFragment, mContainer, mGlassSize, glassNo, isTwowayVoice);
    }

    /**
     * Every event code reaches the base class first; codes with no case below are handled only
     * there.
     */
    @Override
    public void handleNativeCallback(int what, int sender, int arg1, Object obj) {
        super.handleNativeCallback(what, sender, arg1, obj);
        switch (what) {
            case 170:
                LogUtils.printLog("stat_report", "统计回调");
                // Runs only while connected and no reconnect is pending, so repeated reports
                // during a forced reconnect do not disconnect again.
                if (mPlayerHelper.isConnected() && !isNeedReconnect) {//已经连接上，且未进入重连
                    //如果开了小助手且为转发连接，则断开重连
                    try {
                        boolean hasEnableHelper = CloudHelperUtil.hasEnableHelper(mDevice.getFullNo());
                        // obj is read as JSON array text, and each entry must have a boolean
                        // "is_turn". Otherwise a JSONException ends the scan through the catch
                        // below. Example: [{"is_turn":false},{"is_turn":true}] with the helper
                        // enabled logs the first entry, then disconnects on the second and stops
                        // at the break.
                        JSONArray jsonArray = new JSONArray(obj.toString());
                        int len = jsonArray.length();
                        for (int i = 0; i < len; i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            //如果是转发连接，按小助手状态决定是否重连，否则不做处理
                            boolean isTurn = object.getBoolean("is_turn");
                            if (isTurn) {
                                if (hasEnableHelper) {//小助手为开启状态，重连
                                    // The flag is set before disconnect() so that a later 161
                                    // result with arg1 6, 7 or -3 is turned into a reconnect
                                    // rather than an abnormal-close message.
                                    isNeedReconnect = true;
                                    disconnect();
                                    if (PlaySettings.getInstance().isDebugMode()) {
                                        ToastUtil.show(mActivity, "转发连接，小助手起作用了，断开重连");
                                    }
                                    LogUtils.printLog("stat_report", "转发连接，小助手起作用了，断开重连");
                                    break;
                                } else {//小助手为关闭状态
                                    LogUtils.printLog("stat_report", "转发连接，小助手没起作用");
                                }
                            } else {
                                LogUtils.printLog("stat_report", "非转发连接，不做处理");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 161:
                // Any connection result clears the paused state, including the reconnect path
                // below.
                mPlayerHelper.setPaused(false);
                // The flag is cleared before connect(false), so one forced disconnect yields one
                // reconnect. The break skips the result handling below, so no failure is shown to
                // the user.
                if ((arg1 == 6 || arg1 == 7 || arg1 == -3) && isNeedReconnect) {
                    isNeedReconnect = false;
                    connect(false);
                    break;
                }
                // Maps result codes to state codes for setConnectState/update. Code 1 gives 33,
                // and 4 gives 36 with an error string. Codes 3, 5, 6, 7 and 9 give 37 and then
                // disconnect(). A code with no case, such as -3 with no pending reconnect, changes
                // nothing further.
                switch (arg1) {
                    case 1:
                        //连接成功
                        LogUtils.printLog(sender, "1:连接成功");
                        mPlayerHelper.setConnectState(33);
                        update(33, 0);
                        break;
                    case 3:
                        LogUtils.printLog(sender, "3:不必要重复连接");
                        update(37, 0);
                        disconnect();
                        break;
                    case 4:
                        //连接失败，显示密码错误
                        //获取连接失败的错误信息
                        int error = 0;
                        try {
                            // The device message is looked up in SelfConsts.linkFailedMap, whose
                            // values are compared with string resource ids. An unknown message
                            // maps to -1, and bad JSON or a missing "msg" lands in the catch; both
                            // end as R.string.connect_failed.
                            linkErrorMsg = new JSONObject(obj.toString()).getString("msg");
                            Integer mapped = SelfConsts.linkFailedMap.get(linkErrorMsg);
                            error = mapped == null ? -1 : mapped;
                            if (error < 0) {
                                error = R.string.connect_failed;
                            } else if (error == R.string.connect_failed_error20) {//密码错误比较特殊
                                // Only the wrong-password result in AP mode offers the
                                // connect-password dialog; the failure state is still reported
                                // below.
                                if (mGlass.isApMode()) {
                                    editConnectPassDialog();
                                }
                            }
                            LogUtils.printLog(sender, "errorMsg=" + linkErrorMsg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            error = R.string.connect_failed;
                        }
                        LogUtils.printLog(sender, "密码错了! -> " + mDevice.getFullNo());
                        // Order matters: the helper's state is set before update() shows it, and
                        // disconnect() comes last.
                        mPlayerHelper.setConnectState(36);
                        update(36, error);
                        disconnect();
                        break;
                    case 6:
                        //连接异常断开
                        LogUtils.printLog(sender, "6:连接异常断开");
                        update(37, R.string.abnormal_closed);
                        disconnect();
                        break;
                    case 7:
                        //服务停止连接，连接断开
                        LogUtils.printLog(sender, "7:服务停止连接，连接断开");
                        update(37, R.string.abnormal_closed);
                        disconnect();
                        break;
                    case 9:
                        LogUtils.printLog(sender, "8:断开连接失败");
                        update(37, 0);
                        disconnect();
                        break;
                    case 5:
                        //连接没建立，主动释放
                        LogUtils.printLog(sender, "5:没有连接");
                        update(37, 0);
                        disconnect();
                        break;
                }
                break;
            case 169:
                LogUtils.printLog(sender, "I帧");
                // Until text chat is agreed, this asks for it instead of stream data; the 1327
                // agreement case then requests stream data after a delay.
                if (!mChannel.isAgreeTextData()) {
                    SettingsUtil.requestTextChat(sender);
                } else {
                    SettingsUtil.requestStreamData(sender);
                }
                deleteScenePic();
                mPlayerHelper.setConnectState(35);
                update(35, 0);
                break;
            case 162:
                Log.i("YBLLLDATA", " WHAT_NORMAL_DATA  1111  ");
                LogUtils.printLog(sender, "o帧");
                // State 34 and the unpause are applied before parsing, so they stay in effect even
                // if the JSON below is malformed.
                mPlayerHelper.setConnectState(34);
                update(34, 0);
                mPlayerHelper.setPaused(false);
                try {
                    MyLog.e(TAG, "WHAT_NORMAL_DATA-mDevice=" + mDevice.getFullNo() + "obj.toString()=" + obj.toString());
                    // width, height, audio_type, audio_bit, audio_enc_type and video_encType are
                    // required. A missing one throws JSONException, which skips the rest,
                    // including the window-specific handling. device_type, is_jfh and is05 fall
                    // back to 0 or false through opt*.
                    JSONObject videoData = new JSONObject(obj.toString());
                    int deviceType = videoData.optInt("device_type");
                    int width = videoData.getInt("width");
                    int height = videoData.getInt("height");
                    mDevice.setDeviceType(deviceType);
                    mDevice.setJFH(videoData.optBoolean("is_jfh"));
                    mDevice.set05(videoData.optBoolean("is05"));
                    mChannel.setAudioType(videoData.getInt("audio_type"));
                    mChannel.setAudioByte(videoData.getInt("audio_bit"));
                    mChannel.setAudioEncType(videoData.getInt("audio_enc_type"));
                    mChannel.setVideoEncType(videoData.getInt("video_encType"));
                    if (PlaySettings.getInstance().isDebugMode()) {
                        ToastUtil.show(mActivity, "video_encType=" + videoData.getInt("video_encType"));
                    }
                    // Voice is turned off only for 8-bit audio on device type 1. For example,
                    // audio_bit 8 with device_type 2 keeps voice on.
                    if ((8 == mChannel.getAudioByte())
                            && (1 == deviceType)) {
                        mChannel.setSupportVoice(false);
                    } else {
                        mChannel.setSupportVoice(true);
                    }

                    LogUtils.printLog(sender, "newWidth=" + width + ";newHeight=" + height);
                    // The glass size is stored as the last viewport, then the viewport is set
                    // again to the whole glass to force a redraw.
                    mChannel.setLastPortWidth(mGlassSize.width);
                    mChannel.setLastPortHeight(mGlassSize.height);
                    //强制重绘
                    FunctionUtil.setViewPort(sender, 0, 0, mGlassSize.width, mGlassSize.height);
                    // The video size is filled only while unknown (either side zero), so a later
                    // 162 with other dimensions keeps the first recorded size.
                    if (mChannel.getVideoWidth() == 0 || mChannel.getVideoHeight() == 0) {
                        mChannel.setVideoWidth(width);
                        mChannel.setVideoHeight(height);
                    }

                    // Only a single window runs the password checks. In that case an own device
                    // goes to dealWithDvrDevice unless its type is 4, and a shared device goes to
                    // dealWithSharedDevice.
                    if (mWindow.getGlassCount() == 1) {//单窗口进这里
                        if (mDevice.getIsFromSharing() == 0) {//主动连接设备
                            //dvr 类设备弹出无密码提示
                            if (deviceType != 4) {
                                dealWithDvrDevice(deviceType);
                            }
                        } else {
                            dealWithSharedDevice();
                        }
                    } else {//多窗口进这里
                        dealWithMultiWindow();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3856: // hardware info of a 2.0 device: the streams it can send
                // Accepts only a DevInfo with error code 0 and at least one stream; anything else,
                // including null, leaves the sub-stream count unchanged.
                if (obj instanceof DevInfo && ((DevInfo) obj).getError().getErrorcode() == 0
                        && ((DevInfo) obj).getResult().getStreamNum() > 0) {
                    multiFunctionBar.setSubStreamNum(((DevInfo) obj).getResult().getStreamNum());
                }
                break;
            case 1345:
                try {
                    MyLog.e("mStreamMsgData-C1GlassIpc", obj.toString());
                    // obj must be a HashMap; only NumberFormatException is caught here, so other
                    // failures propagate to the caller.
                    HashMap hashMap = (HashMap) obj;
                    String streamData = (String) hashMap.get("cloudsee_streaminfo_obj");
                    MyLog.e(TAG, "mStreamMsgData-C1FunctionIpc-" + "mStreamMsgData=" + streamData);
                    mChannel.setStreamData(streamData);
                    int mobileQuality = JsonParseUtils.genIntValueByKey(hashMap, "MobileQuality");
                    MyLog.e("C1FucIPC--C1GlassIPC", "mobileQuality=" + mobileQuality);
                    // A positive MobileQuality becomes the stream tag, and the tip index is tag
                    // minus one. For example, MobileQuality 2 shows tip 1.
                    if (mobileQuality > 0) {
                        mChannel.setStreamTag(mobileQuality);
                        // The change flag is cleared before posting, so one requested stream
                        // change shows one tip; runOnUiThread puts the tip on the UI thread.
                        if (multiFunctionBar.isStreamStartToChange()) {
                            multiFunctionBar.setStreamStartToChange(false);
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    multiFunctionBar.showStreamTips(mChannel.getStreamTag() - 1);
                                }
                            });
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case 1343://不同意文本聊天
                MyLog.e(TAG, "不同意文本聊天");
                if (mChannel != null) {
                    mChannel.setAgreeTextData(false);
                }
                break;
            case 1327://同意文本聊天
                if (mChannel != null) {
                    mChannel.setAgreeTextData(true);
                }
                // Type 4 devices send the admin-power request here; the 162 case skips the DVR
                // prompt for them.
                if (mDevice.getDeviceType() == 4) {
                    requestCheckPower();
                }
                //多于4个窗口只发关键帧，延时请求码流和管理员信息
                if (mWindow.getGlassCount() > 4 && !mPlayerHelper.isSendKeyFrame()) {
                    mPlayerHelper.sendKeyFrameOnly();
                } else if (mWindow.getGlassCount() <= 4 && mPlayerHelper.isSendKeyFrame()) {
                    mPlayerHelper.sendFullFrame();
                }
                // After 100 ms on the bar's handler, stream data and admin info are requested, the
                // latter for this glass's window number.
                multiFunctionBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SettingsUtil.requestStreamData(sender);
                        SettingsUtil.cloudGetAdminInfo(mGlass.getWindowNo());
                    }
                }, 100);

                //默认密码时暂停播放
                if (mDevice.getIsFromSharing() == 0 && "admin".equalsIgnoreCase(mDevice.getUser()) && "123".equalsIgnoreCase(mDevice.getPwd())) {
                    if (!mGlass.isApMode()) {//非ap模式下暂停
                        mPlayerHelper.pause();
                    }
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
                break;
            case 32: {
                // For arg1 81, obj is a String array of at least three entries: index 1 is the
                // description and index 2 the power. Only a single window goes on to the
                // weak-password check.
                if (arg1 == 81) {
                    String[] dataArray = (String[]) obj;
                    Log.i("管理员信息", "dataArray[0]:" + dataArray[0] + " dataArray[1]:" + dataArray[1] + " dataArray[2]:" + dataArray[2]);
                    String power = dataArray[2];
                    String description = dataArray[1];
                    if (mWindow.getGlassCount() == 1) {
                        dealWithWeakPwd(mDevice.getDeviceType(), description, power);
                    }
                }
            }
            break;
            case 18:

                try {
                    // Event 18 is the password-change result, and arg1 0 means success. The new
                    // password is then saved through AppBridgeUtil and on the Device, both flags
                    // are cleared and the cover is hidden.
                    mActivity.dismissDialog();
                    if (arg1 == 0) {
                        Device changePass = AppBridgeUtil.getDeviceByGuid(mDevice.getFullNo());
                        AppBridgeUtil.modifyDeviceUserPwd(mActivity, changePass, "admin", newPwd);
                        MySharedPreference.putBoolean("isChange", false);
                        MySharedPreference.putBoolean("isWeakPwd", false);
                        changePass.setPwd(newPwd);
                        //dvr/nvr 类设备修改密码后给出提示
                        if (changePass.getDeviceType() == 3 || changePass.getDeviceType() == 4) {
                            ToastUtil.show(mActivity, mActivity.getString(R.string.ipc_modify_tip_nvr), 5000);
                        }
                        iv_cover_for_change_pwd.setVisibility(View.GONE);
                    } else {
                        ToastUtil.show(mActivity, R.string.delete_failed);
                        //恢复默认设置
                        boolean isChange = MySharedPreference.getBoolean("isChange");
                        boolean isWeakPass = MySharedPreference.getBoolean("isWeakPwd");
                        String defaultPower = MySharedPreference.getString("power");
                        String defaultDes = MySharedPreference.getString("description");
                        editPassDialog(isChange, defaultPower, defaultDes);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 处理弱密码情况
     *
     * @param deviceType
     */
    private void dealWithWeakPwd(int deviceType, String description, String power) {
        if (!mActivity.isApMode && mDevice.getIsFromSharing() == 0) {//非 ap模式且为自己添加的设备
            dealWithMainDevice(deviceType, power, description);
        } else if (mDevice.getIsFromSharing() != 0) {//为分享设备
            dealWithSharedDevice();
        }
    }

    /**
     * dvr设备处理逻辑
     */
    private void dealWithDvrDevice(int deviceType) {
        // Both flags are read from shared preferences rather than from the device, so they reflect
        // whatever was last stored there.
        boolean isChange = MySharedPreference.getBoolean("isChange");
        boolean isWeakPwd = MySharedPreference.getBoolean("isWeakPwd");

        // The cover shows the saved scene picture SCENE_PATH + fullNo + separator + channel +
        // ".jpg" (channel 2 gives ".../2.jpg"), or a default drawable when that file is missing.
        if (isChange) {
            iv_cover_for_change_pwd.setVisibility(View.VISIBLE);
            //弱密码显示当前封面图片
            String sceneDir = SelfConsts.SCENE_PATH + mDevice.getFullNo() + File.separator;
            String directoryChild = sceneDir + mChannel.getChannel() + ".jpg";
            File file = new File(directoryChild);
            if (file.exists()) {
                iv_cover_for_change_pwd.setImageURI(Uri.fromFile(file));
            } else {
                iv_cover_for_change_pwd.setImageResource(R.drawable.default_change_image);
            }
        } else {
            iv_cover_for_change_pwd.setVisibility(View.GONE);
        }

        if (isChange || isWeakPwd) {
            // A DVR prompt passes an empty power and a null description, unlike
            // dealWithMainDevice.
            passErrorDialog(isChange, deviceType, "", null);
        }
    }

    /**
     * 处理主设备情况
     *
     * @param deviceType
     * @param description
     * @param power
     */
    private void dealWithMainDevice(int deviceType, String power, String description) {
        // Same cover logic as dealWithDvrDevice; the difference is the description default and the
        // stored values below.
        boolean isChange = MySharedPreference.getBoolean("isChange");
        boolean isWeakPwd = MySharedPreference.getBoolean("isWeakPwd");
        Log.i("弱密码", "该设备1.0是否需要改密码：" + isChange);
        Log.i("弱密码", "该设备1.0是否是弱密码：" + isWeakPwd);
        Log.i("弱密码", "该设备1.0是否是弱密码 user：" + mDevice.getUser());

        if (isChange) {
            iv_cover_for_change_pwd.setVisibility(View.VISIBLE);
            //弱密码显示当前封面图片
            String sceneDir = SelfConsts.SCENE_PATH + mDevice.getFullNo() + File.separator;
            String directoryChild = sceneDir + mChannel.getChannel() + ".jpg";
            File file = new File(directoryChild);
            if (file.exists()) {
                iv_cover_for_change_pwd.setImageURI(Uri.fromFile(file));
            } else {
                iv_cover_for_change_pwd.setImageResource(R.drawable.default_change_image);
            }
        } else {
            iv_cover_for_change_pwd.setVisibility(View.GONE);
        }

        if (isChange || isWeakPwd) {
            // An empty description from the device is replaced by the built-in admin prompt text.
            if (TextUtils.isEmpty(description)) {
                description = mActivity.getResources().getString(R.string.modify_pwd_for_device_admin);
            }
            // Stored so that a failed change (event 18, nonzero arg1) can reopen the dialog with
            // the same values.
            MySharedPreference.putString("power", power);
            MySharedPreference.putString("description", description);
            passErrorDialog(isChange, deviceType, power, description);
        }
    }

    private void dealWithSharedDevice() {
        boolean isChange = MySharedPreference.getBoolean("isChange");
        boolean isWeakPwd = MySharedPreference.getBoolean("isWeakPwd");
        Log.i("弱密码", "该分享设备1.0是否需要改密码：" + isChange);
        Log.i("弱密码", "该分享设备1.0是否是弱密码：" + isWeakPwd);

        if (isChange || isWeakPwd) {
            // Either flag shows the 5000 ms tip, but only isChange shows the cover and posts the
            // event.
            ToastUtil.show(mActivity, mActivity.getString(R.string.shared_dev_modify_pwd_tip), 5000);
            if (isChange) {
                iv_cover_for_change_pwd.setVisibility(View.VISIBLE);
                //弱密码显示当前封面图片
                String sceneDir = SelfConsts.SCENE_PATH + mDevice.getFullNo() + File.separator;
                String directoryChild = sceneDir + mChannel.getChannel() + ".jpg";
                File file = new File(directoryChild);
                if (file.exists()) {
                    iv_cover_for_change_pwd.setImageURI(Uri.fromFile(file));
                } else {
                    iv_cover_for_change_pwd.setImageResource(R.drawable.default_change_image);
                }
                // The no-argument Handler binds to the calling thread's Looper; after 3000 ms it
                // posts a MsgEvent with tag 5 through the default EventBus.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MsgEvent eventMsg = new MsgEvent();
                        eventMsg.setMsgTag(5);
                        EventBus.getDefault().post(eventMsg);
                    }
                }, 3 * 1000);
            } else {
                iv_cover_for_change_pwd.setVisibility(View.GONE);
            }
        }

    }

    private void requestCheckPower() {
        Log.i("设备管理员", "参数信息：index：" + mGlass.getNo());
        // Sends command byte 0x51 with an empty payload for this glass number; it is only called
        // from the 1327 case for type 4 devices.
        Jni.sendSuperBytes(mGlass.getNo(), (byte) 0x51, true, 4, 3, 4, 0, 0, new byte[0], 0);
    }

    private void checkPower(com.alibaba.fastjson.JSONObject json) {
        Log.i("设备管理员", "信息：" + json);
        // A null object or an empty extend_msg returns before any parsing.
        if (json == null) {
            return;
        }

        int extendType = json.getInteger("extend_type");
        String extendMsg = json.getString("extend_msg");
        if (TextUtils.isEmpty(extendMsg)) {
            return;
        }
        // extend_msg is split into key-value maps; only entries whose "ID" is "admin" are
        // examined. A non-numeric power throws NumberFormatException, and power "255" gives the
        // hex string "ff".
        ArrayList<HashMap<String, String>> dataList = OctFunctionUtil.genExtendArray(extendMsg);
        for (int i = 0; i < dataList.size(); i++) {
            if (TextUtils.equals(dataList.get(i).get("ID"), "admin")) {
                String power = dataList.get(i).get("power");
                int powerInt = Integer.parseInt(power);
                String powerHex = Integer.toHexString(powerInt);
            }
        }
    }

    private void dealWithMultiWindow() {
    }
}

package com.dratelor.newplay.glass.s1;

import android.view.View;

import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.encode.FunctionUtil;
import com.dratelor.newplay.R;
import com.dratelor.newplay.bean.Glass;
import com.dratelor.newplay.glass.base.BaseGlassS1;
import com.dratelor.newplay.ui.WindowFragment;
import com.dratelor.newplay.utils.LogUtils;
import com.dratelor.play.tools.PlaySettings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IPC
 */
public class S1GlassIpc extends BaseGlassS1 {

    public S1GlassIpc(WindowFragment windowFragment, View view, Glass.Size glassSize, int index,
                      boolean verticalScroll) {
        super(windowFragment, view, glassSize, index, verticalScroll);
    }

    @Override
    public void handleNativeCallback(int playHandle, int index, int mesgId,
                                     Object obj) {
        // The base handler runs before the per-kind handling below, for every callback.
        super.handleNativeCallback(playHandle, index, mesgId, obj);
        // Both stay 0 unless the O frame JSON supplies them.
        int width_temp = 0;
        int height_temp = 0;
        switch (playHandle) {
            case 161: // connection state change
                switch (mesgId) {
                    case 1:// 连接成功
                        // Resumes and enables voice before publishing the connected state; the O
                        // frame may switch voice off later.
                        mPlayerHelper.setPaused(false);
                        mChannel.setSupportVoice(true);
                        mPlayerHelper.setConnectState(33);
                        update(33, 0);
                        break;
                    case 6: // 连接断开
                        update(37, R.string.abnormal_closed);
                        disconnect();
                        break;
                    case 9:
                    case 14:
                        update(37, R.string.connfailed_timeout);
                        disconnect();
                        break;
                    case 10: // 验证失败
                        // An auth failure is logged, then the dialog matching AP mode opens before
                        // the failure status is shown and the link is dropped.
                        LogUtils.printErrorLog(index, "用户名密码错误");
                        if(mGlass.isApMode()) {
                            editApConnectPassDialog();
                        } else {
                            editConnectPassDialog();
                        }
                        update(37, R.string.connfailed_auth);
                        disconnect();
                        break;
                    // Result 11 gets its own generic failure message, unlike 12, 13 and 15, which
                    // disconnect without any status update.
                    case 11:
                        update(37, R.string.connectfailed);
                        disconnect();
                        break;
                    case 12:
                    case 13:
                    case 15:
                        disconnect();
                        break;
                    default:
                        break;
                }
                break;
            case 58: // stream switch result
                // Only a success result (0) while a switch is pending acts; clearing the flag
                // first makes a repeated callback a no-op.
                if ((0 == mesgId) && (this.multiFunctionBar.isStreamStartToChange())) {
                    this.multiFunctionBar.setStreamStartToChange(false);
                    this.multiFunctionBar.updateChannelStream();
                    this.mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the UI thread with the stream tag shifted down by one, so
                            // tag 2 is passed as 1.
                            S1GlassIpc.this.multiFunctionBar.showStreamTips(S1GlassIpc.this.mChannel.getStreamTag() - 1);
                        }
                    });
                }
                break;
            case 162: // O 帧
                try {
                    MyLog.e("ModifyPwd","CALL_NEW_PICTURE_O_Frame");
                    LogUtils.printLog(index, "o帧");
                    // State and paused flag are set before parsing, so the glass moves on even if
                    // the JSON below is malformed.
                    mPlayerHelper.setConnectState(34);
                    update(34, 0);
                    mPlayerHelper.setPaused(false);
                    JSONObject jsonObject = new JSONObject(obj.toString());
                    // optInt gives 0 for a missing device_type, but every getInt or getBoolean
                    // that follows throws JSONException on a missing key and skips the rest of the
                    // try.
                    int deviceType = jsonObject.optInt("device_type");
                    width_temp = jsonObject.getInt("width");
                    height_temp = jsonObject.getInt("height");
                    mDevice.setType(deviceType);
                    mDevice.setJFH(jsonObject.getBoolean("is_jfh"));
                    mDevice.set05(jsonObject.getBoolean("is05"));
                    mChannel.setAudioType(jsonObject.getInt("audio_type"));
                    mChannel.setAudioByte(jsonObject.getInt("audio_bit"));
                    mChannel.setAudioEncType(jsonObject.getInt("audio_enc_type"));
                    mChannel.setVideoEncType(jsonObject.getInt("video_encType"));
                    if (PlaySettings.getInstance().isDebugMode()) {
                        ToastUtil.show(mActivity, "video_encType=" + jsonObject.getInt("video_encType"));
                    }
                    // Voice is turned off only when audio_bit is 8 and device_type is 1; audio_bit
                    // 16 on type 1 keeps it on.
                    if (8 == mChannel.getAudioByte()
                            && 1 == deviceType) {
                        mChannel.setSupportVoice(false);
                    } else {
                        mChannel.setSupportVoice(true);
                    }
                    FunctionUtil.setViewPort(index, 0, 0, mGlassSize.width, mGlassSize.height);

                    // Inside the try, so a parse failure skips this size fallback along with
                    // setViewPort. Width and height are written only while a stored side is still
                    // 0.
                    int oldWidth = mChannel.getVideoWidth();
                    int oldHeight = mChannel.getVideoHeight();
                    if (oldWidth == 0 || oldHeight == 0) {
                        mChannel.setVideoWidth(width_temp);
                        mChannel.setVideoHeight(height_temp);
                    }

                    mGlass.isStreamStartToChange();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 169: // I 帧
                MyLog.e("ModifyPwd","CALL_NEW_PICTURE_I_Frame");
                LogUtils.printLog(index, "I帧");
                mPlayerHelper.setConnectState(35);
                update(35, 0);
                break;
        }
    }


}

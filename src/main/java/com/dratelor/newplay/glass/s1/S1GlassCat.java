/*
 * Reacts to native playback callbacks for one glass after the base class has handled them,
 * switching on the callback kind in playHandle and then on the result code in mesgId. Connection
 * results update the player helper's connect state and the shown status through update, and
 * failing results end in disconnect. A successful stream switch clears the bar's pending flag,
 * refreshes the channel stream and shows a tip on the UI thread. The O frame callback parses a
 * JSON description of the stream into the device and channel and sets the render viewport to the
 * glass size.
 */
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
 * Glass that handles the native playback callbacks of a cat-eye device.
 */
public class S1GlassCat extends BaseGlassS1 {

    public S1GlassCat(WindowFragment windowFragment, View view, Glass.Size glassSize, int index,
                      boolean verticalScroll) {
        super(windowFragment, view, glassSize, index, verticalScroll);
    }

    @Override
    public void handleNativeCallback(int playHandle, int index, int mesgId, Object obj) {
        // The base handler runs first for every callback, so this override only adds per-kind
        // handling on top of it.
        super.handleNativeCallback(playHandle, index, mesgId, obj);
        // Both stay 0 unless the O frame JSON supplies them; a parse failure before width is read
        // leaves 0, and the size fallback below then writes 0 into a channel whose size was unset.
        int width_temp = 0;
        int height_temp = 0;
        switch (playHandle) {
            case 161: // connection state change
                MyLog.e("play_dis_resume_pause", "S1GlassCat:connectChange:glass=" + index + ";result=" + mesgId);
                switch (mesgId) {
                    case 1:// 连接成功
                        // Clears the paused flag and enables voice before publishing the new
                        // state; a later O frame may turn voice off again.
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
                        // The password dialog is chosen by AP mode and opened before the failure
                        // status is shown and the link is dropped.
                        if(mGlass.isApMode()) {
                            editApConnectPassDialog();
                        } else {
                            editConnectPassDialog();
                        }
                        update(37, R.string.connfailed_auth);
                        disconnect();
                        break;
                    // These results disconnect without calling update, so the glass keeps whatever
                    // status it last showed.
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
                // Acts only on a success result (0) while the bar is waiting for a switch; the
                // flag is cleared first, so a repeated callback is ignored.
                if ((0 == mesgId) && (this.multiFunctionBar.isStreamStartToChange())) {
                    this.multiFunctionBar.setStreamStartToChange(false);
                    this.multiFunctionBar.updateChannelStream();
                    // runOnUiThread keeps the tip's view work on the UI thread, whatever thread
                    // delivers the callback.
                    this.mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The stream tag is passed shifted down by one, so tag 2 is passed as
                            // 1.
                            S1GlassCat.this.multiFunctionBar.showStreamTips(S1GlassCat.this.mChannel.getStreamTag() - 1);
                        }
                    });
                }
                break;
            case 162: // O 帧
                LogUtils.printLog(index, "o帧");
                mPlayerHelper.setConnectState(34);
                update(34, 0);
                try {
                    JSONObject jsonObject = new JSONObject(obj.toString());
                    // optInt yields 0 when device_type is absent. Each getInt or getBoolean below
                    // throws JSONException on a missing or mistyped key, which skips the rest of
                    // the block, setViewPort included.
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
                    // Voice is disabled only for an audio_bit of 8 on device_type 1; for example,
                    // audio_bit 16 with type 1 keeps voice on.
                    if (8 == mChannel.getAudioByte()
                            && 1 == deviceType) {
                        mChannel.setSupportVoice(false);
                    } else {
                        mChannel.setSupportVoice(true);
                    }
                    FunctionUtil.setViewPort(index, 0, 0, mGlassSize.width, mGlassSize.height);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Sits outside the try, so it also runs after a parse failure. A stored size is
                // kept unless either side is 0, so the first O frame fixes it and later frames
                // don't resize it.
                int oldWidth = mChannel.getVideoWidth();
                int oldHeight = mChannel.getVideoHeight();
                if (oldWidth == 0 || oldHeight == 0) {
                    mChannel.setVideoWidth(width_temp);
                    mChannel.setVideoHeight(height_temp);
                }
                break;

        }
    }
}

package com.dratelor.encode;

import android.text.format.DateFormat;
import android.util.Log;
import android.view.Surface;

import com.alibaba.fastjson.JSONObject;
import com.dratelor.Jni;
import com.dratelor.consts.AppConsts;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Live play functions of a window: picture, sound, recording, snapshot, talk, PTZ, stream and the
 * LAN search. The protocol argument: 0x0 cloud, 0x1 stream, 0x3 OCT.
 */
public class FunctionUtil {

    private static final String TAG = "FunctionUtil";

    /**
     * Takes a snapshot of the window into the capture folder (one folder per day).
     *
     * @return the picture's path, or "" when it failed
     */
    public static String capture(int index) {
        String dir = AppConsts.CAPTURE_PATH + today() + File.separator;
        String path = dir + DateFormat.format("HH-mm-ss", Calendar.getInstance()) + ".jpg";
        new File(dir).mkdirs();
        return capture(index, path) ? path : "";
    }

    /**
     * Takes a snapshot of the window into the given file.
     */
    public static boolean capture(int index, String path) {
        boolean res = Jni.screenShot(index, path, 100);
        Log.e(TAG, "capture: index=" + index + ", path=" + path + ", res=" + res);
        return res;
    }

    /**
     * Starts recording the window into the video folder (one folder per day).
     *
     * @return the video's path, or "" when it failed
     */
    public static String startRecord(int index) {
        String dir = AppConsts.VIDEO_PATH + today() + File.separator;
        String path = dir + DateFormat.format("HH-mm-ss", Calendar.getInstance()) + ".mp4";
        new File(dir).mkdirs();
        boolean res = Jni.startRecord(index, path, true, true, 0);
        Log.e(TAG, "startRecord: index=" + index + ", path=" + path + ", res=" + res);
        return res ? path : "";
    }

    /**
     * Starts recording the window of an OCT device channel.
     */
    public static String startRecord(int index, int channel, String userName, String password) {
        return startRecord(index);
    }

    public static boolean stopRecord(int index) {
        boolean res = Jni.stopRecord(index);
        Log.e(TAG, "stopRecord: index=" + index + ", res=" + res);
        return res;
    }

    /**
     * Starts listening: echo cancelling off, noise reduction on.
     */
    public static boolean openSound(int index) {
        Jni.setAecDenoise(index, false, true);
        Jni.resumeAudio(index);
        return Jni.playAudio(index, true);
    }

    public static boolean closeSound(int index) {
        Jni.pauseAudio(index);
        return Jni.playAudio(index, false);
    }

    public static boolean resumeAudio(int index) {
        return Jni.resumeAudio(index);
    }

    public static void resetAecDenoise(int index, boolean aec, boolean denoise) {
        Jni.setAecDenoise(index, aec, denoise);
    }

    /**
     * Shows the window's video on the surface.
     *
     * @return 1 done, 0 failed
     */
    public static int resumeSurface(int index, Surface surface) {
        return Jni.resumeSurface(index, surface) ? 1 : 0;
    }

    public static boolean pauseSurface(int index) {
        return Jni.pauseSurface(index);
    }

    public static boolean setViewPort(int index, int left, int bottom, int width, int height) {
        return Jni.setViewPort(index, left, bottom, width, height);
    }

    /**
     * Disconnects the window (any protocol); answered by 161.
     */
    public static boolean disconnect(int index) {
        boolean res = Jni.disConnect(index);
        Log.e(TAG, "disconnect: index=" + index + ", res=" + res);
        return res;
    }

    /**
     * Disconnects every window at once.
     */
    public static void cleanAllPlayer() {
        Jni.cleanAllPlayer();
    }

    /**
     * Switches the window to another stream.
     */
    public static boolean changeStream(int index, int channel, int streamIndex, int protocolType) {
        switch (protocolType) {
            case 0x0:
                return SettingsUtil.sendString(index, (byte) 0x51, false, 0, 3,
                        String.format(Locale.US, "MobileQuality=%d;", streamIndex));
            case 0x1:
                String data = String.format(Locale.US, "nStreamIndex=%d;", streamIndex);
                return SettingsUtil.sovSendData(index, 4, 0, (byte) 1, data.getBytes(), data.length());
            case 0x3:
                int closeRes = Jni.octStreamClose(index);
                int openRes = closeRes == 0 ? Jni.octStreamOpen(index, channel, streamIndex, 0) : -1;
                Log.e(TAG, "changeStream: index=" + index + ", stream=" + streamIndex + ", closeRes=" + closeRes
                        + ", openRes=" + openRes);
                return openRes > 0;
            default:
                return false;
        }
    }

    /**
     * PTZ: start or stop an action (1 up, 2 down, 3 left, 4 right, 5 auto, 8/9 focus, 10/11 zoom).
     * Stopping sends the action + 20.
     */
    public static void ptzSet(int index, int cmd, boolean start, int speed, int protocolType) {
        int action = start ? cmd : cmd + 20;
        switch (protocolType) {
            case 0x0:
                SettingsUtil.sendBytes(index, (byte) 0x60, new byte[]{(byte) action, 0, 0, (byte) speed}, 4);
                break;
            case 0x1:
                SettingsUtil.sovSendData(index, 7, action, (byte) 1, new byte[]{(byte) speed}, 1);
                break;
            default:
                break;
        }
    }

    /**
     * Starts talking with a cloud device (single: one way at a time); answered by 4081.
     */
    public static boolean startCall(int index, boolean single, int protocolType) {
        Jni.setAecDenoise(index, !single, true);
        return SettingsUtil.sendBytes(index, (byte) 0x40, new byte[0], 8);
    }

    /**
     * Starts talking with a channel of an OCT device; answered by 4081.
     */
    public static boolean startCall(int index, int channel, boolean single, int protocolType) {
        int res = Jni.octChatOpen(index);
        Log.e(TAG, "startCall: index=" + index + ", channel=" + channel + ", res=" + res);
        return res > 0;
    }

    public static boolean stopCall(int index, int protocolType) {
        if (protocolType == 0x3) {
            return Jni.octChatClose(index) == 0;
        }
        return SettingsUtil.sendBytes(index, (byte) 0x43, new byte[0], 8);
    }

    /**
     * Sets the talk mode of an OCT channel: one way (single) or both ways.
     */
    public static boolean octSetVoiceCallParam(int index, int channel, boolean single, String userName,
                                               String password) {
        JSONObject params = SettingsUtil.getOctBaseData("chat_set_param", userName, password);
        JSONObject param = SettingsUtil.getOctBaseParams(channel);
        param.put("mode", single ? "ONE_WAY" : "TWO_WAY");
        params.put("param", param);
        SettingsUtil.octRemoteConfig(index, params.toString());
        return true;
    }

    /**
     * Starts sending the microphone to the device.
     */
    public static boolean startRecordSendAudio(int index) {
        return Jni.startRecordAudioData(index);
    }

    public static boolean startRecordSendAudioByCodec(int index, int codec) {
        return Jni.startRecordAudioDataByCodec(index, codec);
    }

    public static boolean stopRecordSendAudio(int index) {
        return Jni.stopRecordAudioData(index);
    }

    /**
     * Asks a cloud device for text data (answer 1327 / 1343).
     */
    public static boolean requestTextChat(int index) {
        return SettingsUtil.requestTextChat(index);
    }

    /**
     * LAN search: 3 = OCT (2.0) devices, 0 = others; answered by 4086 per device, then 4086 with 1.
     */
    public static void lanSearchDevice(int type) {
        if (type == 3) {
            Jni.octSearchDevice(2000);
        } else {
            Jni.searchLocalLanDevice(2000);
        }
    }

    /**
     * 1.0 broadcast search; answered by 4087 per device, then 4087 with 1.
     */
    public static void searchAllLanDev() {
        Jni.searchAllLanDevice("", 0, 0, 0, "", 2000, 2);
    }

    /**
     * Stops the link helper (started again with Jni.startLinkHelper).
     */
    public static void stopHelper() {
        Jni.stopLinkHelper();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}

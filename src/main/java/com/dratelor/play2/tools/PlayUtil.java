/*
 * Static helpers that drive a networked camera player through the native Jni layer. They cover
 * connecting windows to devices, live stream and surface control, local recording and snapshots
 * saved to the media store, audio and intercom, PTZ, remote playback and download, and device
 * settings. Most methods take a window index from connectDevice and pass fixed opcodes and
 * key=value; or JSON text to Jni, then either return the native result or only log it. Recording
 * keeps its path in static fields that startRecord writes and stopRecord reads, and initElian
 * creates the elian instance that sendElian and stopElian use. Parsers turn key=value replies into
 * maps, and assembly helpers build JSON commands that octSendString sends on a background thread.
 */
package com.dratelor.play2.tools;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Surface;

import com.dratelor.Jni;
import com.dratelor.base.utils.DateUtils;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.SuperFileUtils;
import com.dratelor.commons.FileUtil;
import com.dratelor.play2.bean.Device;
import com.mediatek.elian.ElianNative;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlayUtil {

    /**
     * Folder of the current recording, including its trailing separator. startRecord sets it and
     * stopRecord rebuilds the file path from it, so only one recording path is tracked at a time
     * across all windows.
     */
    private static String videoPath = ""; // 当前录像存储路径
    /**
     * Time-based name such as "14-05-09.mp4", chosen by startRecord and joined with videoPath by
     * stopRecord when the video is registered.
     */
    private static String fileName = ""; // 当前录像文件名
    /**
     * Assigned videoPath + fileName only when the native recorder reports success; startRecord
     * returns it either way.
     */
    private static String fileFullPath = ""; // 当前录像文件全路径
    /**
     * Created by initElian on non-x86 ABIs and used by sendElian and stopElian. It stays null on
     * x86 or until initElian runs.
     */
    private static ElianNative elian;
    private static final String TAG = "PlayUtilY2";

    // 通道窗口连接设备
    public static int connectDevice(int index, int channel, Device device) {
        // -1 is returned when device is null, and in that case no native connect is attempted.
        int winId = -1;
        if (device != null) {
            // The IP path needs a non-empty IP, a non-zero port and a non-zero link mode; if any
            // of these is missing the number-based call below runs. A null IP passes this test,
            // because "".equalsIgnoreCase(null) is false, so a null IP still takes the IP path.
            if (!"".equalsIgnoreCase(device.getIp()) && device.getPort() != 0
                    && device.getLinkMode() != 0) {
                winId = Jni.connect(index, 0, channel, device.getIp(),
                        device.getPort(), device.getUser(), device.getPwd(),
                        -1, device.getGroupId(), 1, 5, null, false, "", 1, 3,
                        true, device.getFullNo(),2);
            } else {
                // Number-based connect: the second argument becomes 1, the IP is empty, and
                // device.getNo() is passed where the IP path passes -1. The other arguments match
                // the IP call.
                winId = Jni.connect(index, 1, channel, "", device.getPort(),
                        device.getUser(), device.getPwd(), device.getNo(),
                        device.getGroupId(), 1, 5, null, false, "", 1, 3, true,
                        device.getFullNo(),2);
            }
        }
        return winId;
    }

    // 断开某个窗口
    public static void disConnectWindow(final int index) {
        // The native disconnect runs on a new thread so the caller is not blocked. Its result is
        // only logged, so callers cannot learn whether it succeeded.
        new Thread() {
            public void run() {
                MyLog.e(TAG, "AboutPlay_RealDisconnected-E,index=" + index
                        + ",real disconnect");
                boolean disRes = Jni.disConnect(index);
                MyLog.e(TAG, "AboutPlay_RealDisconnected-X,index=" + index
                        + ",real disconnect;disRes=" + disRes);
            };
        }.start();
    }

    // 只发关键帧
    public static void sendOnlyI(int index) {
        // Sends an empty payload with length 0; sendFull below uses the same call shape with its
        // own opcode.
        Jni.sendCmd(index, ((byte) (0xff & 0x61)), new byte[0], 0);
    }

    // 恢复发送全帧
    public static void sendFull(int index) {
        Jni.sendCmd(index, ((byte) (0xff & 0x62)), new byte[0], 0);
    }

    // 设置窗口大小
    public static boolean setViewPort(int index, int portWidth, int portHeight,
                                      int drawLeft, int drawTop) {
        return Jni.setViewPort(index, portWidth, portHeight, drawLeft, drawTop);
    }

    // 停止录像
    public static boolean stopRecord(Context context, int index) {
        // The video is registered only when the native stop succeeds; on failure nothing is
        // inserted and false is returned.
        boolean bRes = Jni.stopRecord(index);
        // If Record Success. Store Video
        if (bRes) {
            // Built from the static fields of the most recent startRecord, whatever index is
            // passed here.
            File file = new File(videoPath + fileName);
            ContentResolver resolver = context.getContentResolver();
            long dateMillis = System.currentTimeMillis();
            // One timestamp fills the taken, modified and added dates of the new row.
            ContentValues content = getVideoContentValues(context, file,
                    dateMillis);
            // The row points at the file already on disk through its _data path. The content Uri
            // returned by insert, not the file path, is then broadcast for scanning.
            Uri newUri = resolver
                    .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            content);
            // Start Video File Scanner
            context.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, newUri));

        }
        return bRes;
    }

    /**
     * Builds a media store video row. Title and display name are the bare file name, _data is the
     * absolute path, and _size is the file length read at call time, so it should run after the
     * file is complete.
     */
    public static ContentValues getVideoContentValues(Context paramContext,
                                                      File paramFile, long paramLong) {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("title", paramFile.getName());
        localContentValues.put("_display_name", paramFile.getName());
        localContentValues.put("mime_type", "video/3gp");
        localContentValues.put("datetaken",
                Long.valueOf(paramLong));
        localContentValues.put("date_modified",
                Long.valueOf(paramLong));
        localContentValues.put("date_added",
                Long.valueOf(paramLong));
        localContentValues.put("_data", paramFile.getAbsolutePath());
        localContentValues.put("_size",
                Long.valueOf(paramFile.length()));
        return localContentValues;
    }

    public static String startRecord(int index, int channel,
                                     boolean isSupportViframe) {
        // One folder per day under PlayConsts.VIDEO_PATH, named by the current date in yyyy-MM-dd
        // form.
        videoPath = PlayConsts.VIDEO_PATH + DateUtils.getCurrentDate("yyyy-MM-dd") + File.separator;
        // The name has one-second resolution, so two recordings started in the same second of the
        // same day get the same path.
        fileName = DateFormat.format("HH-mm-ss",
                Calendar.getInstance(Locale.CHINA)) + ".mp4";
        // The directory must exist before the native recorder opens the file inside it.
        SuperFileUtils.createDirectory(videoPath);
        // When the device supports the feature, an extra command is sent before recording starts;
        // otherwise only a log line is written.
        if (isSupportViframe) {
            Jni.sendSuperBytes(index, (byte) 0x51, true, 0x21, 6, channel, 0,
                    0, null, 0);
            MyLog.e("SupportVIFrame", TAG + "，startRecord：发命令 isSupportVIFrame=" + isSupportViframe + "；index=" + index + "；channel=" + channel);
        } else {
            MyLog.e("SupportVIFrame", TAG + "，startRecord：不发命令 isSupportVIFrame=" + isSupportViframe);
        }

        // The native recorder gets the full path. fileFullPath is assigned only when this call
        // returns true, and it is returned in both cases.
        if (Jni.startRecord(index, videoPath + fileName, true, true, 0)) {
            fileFullPath = videoPath + fileName;
        }
        return fileFullPath;
    }

    /**
     * Saves a JPEG snapshot of the window into a per-day folder under PlayConsts.CAPTURE_PATH,
     * adds it to the system image store and asks for a media scan. It returns the saved path, or
     * "" when the native screenshot fails.
     */
    public static String capture(Context context, int index) {
        String dataString = DateUtils.getCurrentDate("yyyy-MM-dd");
        String imagePath = PlayConsts.CAPTURE_PATH + dataString
                + File.separator;
        String fileNameJpg = DateFormat.format("HH-mm-ss",
                Calendar.getInstance(Locale.CHINA)) + ".jpg";
        SuperFileUtils.createDirectory(imagePath);
        // 100 is passed as the native screenshot's third argument. The media steps run only when
        // this call returns true.
        if (Jni.screenShot(index, imagePath + fileNameJpg, 100)) {
            // Save the shot into system pictures and add the picture to photo
            // album
            File file = new File(imagePath + fileNameJpg);
            try {
                // A FileNotFoundException here is printed and ignored, so the scan below still
                // runs and the path is still returned.
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        file.getAbsolutePath(), fileNameJpg, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // 最后通知图库更新
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  // 判断当前系统版本是否不低于4.4
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
            } else {
                Intent intent = null;
                if (file.isDirectory()) {
                    intent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
                    intent.setClassName("com.android.providers.media",
                            "com.android.providers.media.MediaScannerReceiver");
                    intent.setData(Uri.fromFile(Environment.getExternalStorageDirectory()));
                } else {
                    intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(file));
                }
                context.sendBroadcast(intent);
            }
            return imagePath + fileNameJpg;
        }
        return "";
    }

    /**
     * Plays the bundled "capture.wav" asset through the given player when flag is true; when it is
     * false nothing happens.
     */
    public static void prepareAndPlay(Context context, MediaPlayer player, boolean flag) {
        if (flag) {
            AssetFileDescriptor f = null;
            try {
                f = context.getAssets().openFd("capture.wav");
                // reset puts the player back in its idle state, so setDataSource is accepted even
                // if the player was used before.
                player.reset();
                player.setDataSource(f.getFileDescriptor(), f.getStartOffset(),
                        f.getLength());
                // prepare is synchronous, so start follows a completed preparation. Any
                // IOException skips playback and is printed.
                player.prepare();
                player.start();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The asset descriptor goes to FileUtil.close on both the success path and the
                // failure path.
                FileUtil.close(f);
            }
        }
    }

    public static boolean startAudioMonitor(int mIndex) {
        // Echo cancellation is turned off and denoise turned on, then audio is resumed, then
        // native playback is enabled, in that order.
        resetAecDenoise(mIndex, false, true);
        resumeAudio(mIndex);
        // Only the playAudio result is returned; the results of the two earlier calls are not
        // checked.
        return Jni.playAudio(mIndex, true);
    }

    public static boolean enableSoundData(int index, int flag) {
        // flag is written as a decimal; for example, 1 gives "MoRecordOrMonitor=1;".
        return Jni.sendString(index, ((byte) (0xff & 0x51)), false, 0, 3,
                String.format("MoRecordOrMonitor=%d;", flag));
    }

    public static boolean stopAudioMonitor(int mIndex) {
        MyLog.e("stopAllFunc", "stopAudioMonitor");
        // Audio is paused first and native playback disabled second, the reverse of
        // startAudioMonitor.
        pauseAudio(mIndex);
        return Jni.playAudio(mIndex, false);
    }

    /**
     * 恢复音频
     */
    public static boolean resumeAudio(int mIndex) {
        return Jni.resumeAudio(mIndex);
    }

    /**
     * 暂停音频
     */
    public static boolean pauseAudio(int mIndex) {
        return Jni.pauseAudio(mIndex);
    }

    public static void resetAecDenoise(int mIndex, boolean aecEn, boolean denoiseEn) {
        Jni.setAecDenoise(mIndex, aecEn, denoiseEn);
    }

    /**
     * In non-mobile mode, streamIndex 1, 2 and 3 select fixed resolution presets, and any other
     * value sends nothing. The method returns false in every case, whatever the sends return.
     */
    public static boolean changeStream(int channel, int streamIndex,
                                       boolean isMobile) {
        // The log always uses the MobileQuality form, even when a preset branch runs.
        MyLog.e("changestream",
                String.format("MobileQuality=%d;", streamIndex));
        if (isMobile) {
            // Mobile mode sends the index itself; for example, 2 becomes "MobileQuality=2;".
            Jni.sendString(channel, ((byte) (0xff & 0x51)), false, 0, 3,
                    String.format("MobileQuality=%d;", streamIndex));
        } else {
            if (1 == streamIndex) {// 高清
                // Example: streamIndex 1 yields
                // "[CH2];width=1280;height=720;nMBPH=1024;framerate=15;rcMode=1;". All three
                // presets target CH2 with rcMode 1 and differ only in size, nMBPH and frame rate.
                Jni
                        .sendString(
                                channel,
                                ((byte) (0xff & 0x51)),
                                false,
                                0,
                                3,
                                String.format(
                                        "[CH%d];width=%d;height=%d;nMBPH=%d;framerate=%d;rcMode=%d;",
                                        2, 1280, 720, 1024, 15, 1));
            } else if (2 == streamIndex) {// 普清
                // Preset 2 is 720x480 with nMBPH 512 at frame rate 20.
                Jni
                        .sendString(
                                channel,
                                ((byte) (0xff & 0x51)),
                                false,
                                0,
                                3,
                                String.format(
                                        "[CH%d];width=%d;height=%d;nMBPH=%d;framerate=%d;rcMode=%d;",
                                        2, 720, 480, 512, 20, 1));
            } else if (3 == streamIndex) {// 流畅
                // Preset 3 is 352x288 with nMBPH 512 at frame rate 25.
                Jni
                        .sendString(
                                channel,
                                ((byte) (0xff & 0x51)),
                                false,
                                0,
                                3,
                                String.format(
                                        "[CH%d];width=%d;height=%d;nMBPH=%d;framerate=%d;rcMode=%d;",
                                        2, 352, 288, 512, 25, 1));
            }
        }
        return false;
    }

    /**
     * Builds a JSON PTZ request and passes it to octSendString for the window. The digest is
     * RegularUtil.hashKeyForDisk of user name, method name and password joined together, so the
     * method chosen below also changes the digest. channelid is written as 0 in every branch.
     */
    public static void sendCtrlCMDLongPush(int index, int channel,
                                           boolean start, int action, String extra, boolean isAuto,
                                           boolean isFi, String devUser, String devPass) {
        String digest = "", name = devUser, reject = "";
        // In auto mode, start and isFi are not read, and the method is always "ptz_auto".
        if (isAuto) {// 自动
            digest = RegularUtil.hashKeyForDisk(devUser + "ptz_auto" + devPass);
            // extra is inserted raw after "channelid":0, so it must hold one or more JSON
            // key:value pairs. For example, "\"speed\":3" produces
            // {"method":"ptz_auto","param":{"channelid":0,"speed":3},"user":{"digest":"…","name":"…"}}.
            reject = "\"method\":\"" + "ptz_auto"
                    + "\",\"param\":{\"channelid\":0," + extra + "}," + "\"user\":{\"digest\":\""
                    + digest + "\",\"name\":\"" + name + "\"}";

            reject = "{" + reject + "}";

            PlayUtil.octSendString(index, reject);
        } else {// 手动长按
            if (start) {
                // isFi chooses between the ptz_fi_* and ptz_move_* names. The chosen name is both
                // the JSON method and part of the digest input.
                reject = isFi ? "ptz_fi_start" : "ptz_move_start";
                digest = RegularUtil.hashKeyForDisk(devUser + reject + devPass);
                reject = "\"method\":\"" + reject
                        + "\",\"param\":{\"channelid\":0," + extra + "}," + "\"user\":{\"digest\":\""
                        + digest + "\",\"name\":\"" + name + "\"}";

                reject = "{" + reject + "}";

                PlayUtil.octSendString(index, reject);
            } else {
                // The stop request carries no extra, so its param holds only channelid.
                reject = isFi ? "ptz_fi_stop" : "ptz_move_stop";
                digest = RegularUtil.hashKeyForDisk(devUser + reject + devPass);
                reject = "\"method\":\"" + reject
                        + "\",\"param\":{\"channelid\":0},"
                        + "\"user\":{\"digest\":\"" + digest + "\",\"name\":\""
                        + name + "\"}";

                reject = "{" + reject + "}";

                PlayUtil.octSendString(index, reject);
            }
        }
    }

    // 云台控制：先发送命令，命令不为5时再发送一次 cmd+20 的命令
    public static void sendCtrlCMDAuto(final int index, final int cmd, boolean start, final int speed) {
        // Both sends run in order on one new thread, so the caller returns at once and the
        // follow-up frame never goes out before the first.
        new Thread() {
            public void run() {
                // speed is cast to a byte, so values above 127 keep their low eight bits. Example:
                // cmd 3 with speed 100 sends {3,0,0,100} and then {23,0,0,100}.
                byte[] data = {(byte) cmd, 0, 0, (byte) speed};
                Jni.sendBytes(index, (byte) 0x60, data, 4);
                if (cmd == 5) {
                    return;
                }
                byte[] followData = {(byte) (cmd + 20), 0, 0, (byte) speed};
                Jni.sendBytes(index, (byte) 0x60, followData, 4);
            }
        }.start();
    }

    /**
     * Rebinds the window to a surface and returns the native result. pauseSurface is its
     * counterpart, and several pause and resume helpers below call this pair.
     */
    public static boolean resumeSurface(int mIndex, Surface surface) {
        boolean res = Jni.resumeSurface(mIndex, surface);
        MyLog.e(TAG, "110112119-resumeSurface,window=" + mIndex + ";res=" + res);
        return res;
    }

    public static boolean pauseSurface(int mIndex) {
        boolean res = Jni.pauseSurface(mIndex);
        MyLog.e(TAG, "110112119-pauseSurface;window=" + mIndex + ";res=" + res);
        return res;
    }

    public static boolean pauseVideo(int mIndex) {
        MyLog.e(TAG, "AboutPlay_44-pauseChannel-3;index=" + mIndex);
        // pauseSurface runs while this log string is built, so removing the log line would also
        // remove the pause. The method returns true whatever the surface call reports.
        MyLog.e(TAG, "AboutPlay_44-pauseChannel-4;index=" + mIndex + ";pauseSurface=" + pauseSurface(mIndex));
        MyLog.e(TAG, "AboutPlay_44-pauseChannel-5;index=" + mIndex + ";cmdPause=true");
        return true;
    }

    public static boolean resumeVideo(int mIndex, Surface surface) {
        MyLog.e(TAG, "AboutPlay_33-resumeChannel-5;index=" + mIndex);
        // resumeSurface runs inside this log string in the same way, and true is returned
        // regardless of its result.
        MyLog.e(TAG, "AboutPlay_33-resumeChannel-6;index=" + mIndex + ";resumeSurface=" + resumeSurface(mIndex, surface));
        MyLog.e(TAG, "AboutPlay_33-resumeChannel-6;index=" + mIndex + ";cmdVideo=true");
        return true;
    }

    // 开启对讲
    public static boolean startVoiceCall(int mIndex, boolean closeAec) {
        MyLog.e("haha", "开启对讲");
        // Echo cancellation is on unless closeAec is true, and denoise is on in both cases. Then
        // the intercom request is sent with an empty payload and length 8.
        resetAecDenoise(mIndex, !closeAec, true);
        return Jni.sendBytes(mIndex, (byte) 0x40, new byte[0], 8);
    }

    // 停止对讲
    public static boolean stopVoiceCall(int mIndex) {
        MyLog.e("haha", "停止语音对讲");
        return Jni.sendBytes(mIndex, (byte) 0x43, new byte[0], 8);
    }

    public static boolean stopRecordSendAudio(int mIndex) {
        boolean res = Jni.stopRecordAudioData(mIndex);
        MyLog.e(TAG, "AboutPlay_CALL_stopRecordSendAudio,res=" + res);
        return res;
    }

    // 解析 key=value; 格式的字符串
    public static HashMap<String, String> genMsgMap(String msg) {
        // Collects every key=value pair the pattern finds, and a later duplicate overwrites an
        // earlier one. Example: "a=1;b=2;a=3" gives {a=3, b=2}.
        HashMap<String, String> map = new HashMap<>();
        // Null or empty input returns null, not an empty map, so callers must check for null.
        if (msg != null && !"".equalsIgnoreCase(msg)) {
            // Key and value each need at least one character and cannot contain '=' or ';'. So
            // "a=;b=2" yields only b, and any spaces stay part of the key.
            Matcher matcher = Pattern.compile("([^=;]+)=([^=;]+)").matcher(msg);
            while (matcher.find()) {
                map.put(matcher.group(1), matcher.group(2));
            }
            return map;
        }
        return null;
    }

    // 解析 key=value; 格式的字符串，重复的key保留第一个值
    public static HashMap<String, String> genMsgMap1(String msg) {
        HashMap<String, String> map = new HashMap<>();
        if (msg != null && !"".equalsIgnoreCase(msg)) {
            Matcher matcher = Pattern.compile("([^=;]+)=([^=;]+)").matcher(msg);
            while (matcher.find()) {
                // A key already in the map is skipped, so "a=1;a=3" keeps a=1.
                if (map.get(matcher.group(1)) != null && !"".equalsIgnoreCase(matcher.group(1))) {
                    continue;
                }
                map.put(matcher.group(1), matcher.group(2));
            }
            return map;
        }
        return null;
    }

    // 解析 key=value; 格式的字符串，遇到重复的key时开始新的一组
    public static ArrayList<HashMap<String, String>> genExtendArray(String msg) {
        // Splits a flat list into records, where a repeated key closes the current record.
        // Example: "id=1;n=x;id=2;n=y" gives [{id=1,n=x},{id=2,n=y}]. Null or empty input returns
        // null.
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();
        if (msg != null && !"".equalsIgnoreCase(msg)) {
            Matcher matcher = Pattern.compile("([^=;]+)=([^=;]+)").matcher(msg);
            while (matcher.find()) {
                if (map.get(matcher.group(1)) != null && !"".equalsIgnoreCase(matcher.group(1))) {
                    // A copy is stored because map is cleared and reused for the next record.
                    HashMap<String, String> itemMap = new HashMap<>();
                    itemMap.putAll(map);
                    list.add(itemMap);
                    map.clear();
                    map.put(matcher.group(1), matcher.group(2));
                    continue;
                }
                map.put(matcher.group(1), matcher.group(2));
            }
            // The last record is added as the live map, not a copy. Input with no matching pairs
            // still returns a list holding one empty map.
            list.add(map);
            return list;
        }
        return null;
    }

    // 解析 key=value& 格式的字符串
    public static HashMap<String, String> genMsgMapFromHttpGet(String msg) {
        HashMap<String, String> map = new HashMap<>();
        if (msg != null && !"".equalsIgnoreCase(msg)) {
            // Works like genMsgMap with '&' as the separator; for example, "a=1&b=2" gives {a=1,
            // b=2}. Null or empty input returns null.
            Matcher matcher = Pattern.compile("([^=&]+)=([^=&]+)").matcher(msg);
            while (matcher.find()) {
                map.put(matcher.group(1), matcher.group(2));
            }
            return map;
        }
        return null;
    }

    /**
     * A split-based variant that keeps keys with empty values. "a=1;b;c=x=y" gives a=1, b="" and
     * c=x, so anything after a second '=' is dropped. A leading ";" produces an empty item and
     * therefore the key "" with value "". Trailing empty items are discarded by split. Null or
     * empty input returns null.
     */
    public static HashMap<String, String> genMapFromMsg(String msg) {
        HashMap<String, String> map = new HashMap<>();
        if (msg != null && !"".equalsIgnoreCase(msg)) {
            String[] items = msg.split(";");
            for (int i = 0; i < items.length; i++) {
                String[] keyValue = items[i].split("=");
                if (keyValue.length >= 2) {
                    map.put(keyValue[0], keyValue[1]);
                } else {
                    map.put(keyValue[0], "");
                }
            }
            return map;
        }
        return null;
    }

    /**
     * Returns null for a null map or an empty key, "" when the key is missing or its value is
     * empty, and the value otherwise. A null key is looked up like any other key.
     */
    public static String genStringValueByKey(HashMap<String, String> map, String key) {
        if (map != null) {
            String defaultValue = "";
            if (!"".equalsIgnoreCase(key)) {
                return map.get(key) != null && !"".equalsIgnoreCase(map.get(key)) ? map.get(key) : defaultValue;
            }
        }
        return null;
    }

    /**
     * Returns -1 when the map is null, the key is empty, or the value is missing or empty, so a
     * stored "-1" looks the same as a missing key. A non-numeric value makes Integer.parseInt
     * throw NumberFormatException.
     */
    public static int genIntValueByKey(HashMap<String, String> map, String key) {
        return map != null && !"".equalsIgnoreCase(key) && map.get(key) != null && !"".equalsIgnoreCase(map.get(key))
                ? Integer.parseInt(map.get(key)) : -1;
    }

    public static boolean requestTextChat(int mIndex) {
        return Jni.sendBytes(mIndex, (byte) 0x50, new byte[0], 8);
    }

    /**
     * The save path is set first, then an empty 0x24 frame is sent, then the remote path bytes in
     * the platform default charset go out under 0x20. Only the last send's result is returned.
     */
    public static boolean requestAlarmImage(int mIndex, String filePath, String savePath) {
        Jni.setDownloadFileName(mIndex, savePath);
        Jni.sendBytes(mIndex, (byte) 0x24, new byte[0], 0);
        byte[] pathBytes = filePath.getBytes();
        return Jni.sendBytes(mIndex, (byte) 0x20, pathBytes, pathBytes.length);
    }

    /**
     * Sets the save path the same way but fetches the file through octDownloadFile from offset 0,
     * and returns nothing.
     */
    public static void requestAlarmImage2(int mIndex, String filePath, String savePath) {
        Jni.setDownloadFileName(mIndex, savePath);
        octDownloadFile(mIndex, filePath, 0);
    }

    public static boolean requesStreamData(int mIndex) {
        return Jni.sendTextData(mIndex, (byte) 0x51, 8, 3);
    }

    public static boolean requestSDCardState(int mIndex) {
        return Jni.sendString(mIndex, (byte) 0x51, true, 3, 1, null);
    }

    public static boolean formatSDCard(int mIndex) {
        return Jni.sendString(mIndex, (byte) 0x51, true, 3, 6, null);
    }

    public static boolean stopSDCardRecord(int mIndex) {
        // Sends one fixed set of values: every enable flag 0, RecFileLength 600, and timing start
        // and stop 0.
        return Jni.sendString(mIndex, (byte) 0x51, true, 3, 2,
                "bRecEnable=0;RecFileLength=600;bRecDisconEnable=0;bRecTimingEnable=0;RecTimingStart=0;RecTimingStop=0;bRecAlarmEnable=0;");
    }

    public static boolean changeSDCardRecordMode(int mIndex, int mode) {
        // mode is written as a decimal; for example, 1 gives "storageMode=1;".
        return Jni.sendString(mIndex, (byte) 0x51, true, 3, 7, String.format("storageMode=%d;", mode));
    }

    public static boolean setMDSensitivity(int mIndex, int sensitivity) {
        // For example, 50 gives "nMDSensitivity=50;".
        return Jni.sendString(mIndex, (byte) 0x51, true, 6, 2, String.format("nMDSensitivity=%d;", sensitivity));
    }

    public static boolean setDevLanguage(int mIndex, int language) {
        return Jni.sendString(mIndex, (byte) 0x51, false, 0, 3, String.format("nLanguage=%d;", language));
    }

    public static boolean setDevSafeState(int mIndex, int enable) {
        return Jni.sendString(mIndex, (byte) 0x51, true, 7, 2, String.format("bAlarmEnable=%d;", enable));
    }

    public static boolean setMotionDetection(int mIndex, int enable) {
        return Jni.sendString(mIndex, (byte) 0x51, true, 6, 2, String.format("bMDEnable=%d;", enable));
    }

    public static boolean setDevAlarmSound(int mIndex, int enable) {
        return Jni.sendString(mIndex, (byte) 0x51, true, 7, 2, String.format("bAlarmSound=%d;", enable));
    }

    public static boolean setAlaramEmailState(int mIndex, int enable) {
        return Jni.sendString(mIndex, (byte) 0x51, true, 6, 2, String.format("nMDOutEMail=%d;", enable));
    }

    // 设置报警时间段，00:00-23:59 视为全天
    public static void setAlarmTime(int mIndex, String startTime, String endTime) {
        MyLog.e(TAG, "starttime=" + startTime + ";endtime=" + endTime);
        // Only an exact "00:00" to "23:59" pair is widened to seconds. Any other pair is sent as
        // given; for example, "08:00" and "18:30" give "alarmTime0=08:00-18:30;". A null startTime
        // throws NullPointerException.
        if (startTime.equals("00:00") && endTime.equals("23:59")) {
            Jni.sendString(mIndex, (byte) 0x51, true, 7, 2, String.format("alarmTime0=%s;", "00:00:00-23:59:59"));
        } else {
            Jni.sendString(mIndex, (byte) 0x51, true, 7, 2,
                    String.format("alarmTime0=%s;", String.format("%s-%s", startTime, endTime)));
        }
    }

    /**
     * digest is supplied by the caller, not computed here. daynightMode and lightMode are quoted,
     * while dayStart and dayEnd are inserted raw and must already be valid JSON values.
     * bSupportDaulLight is sent under the key bSupportDaulLight_sw.
     */
    public static void changeLight(int window, String digest, String name, int smtLightMode, String daynightMode,
                                   int light, int antishaketime, String dayStart, String dayEnd, String lightMode,
                                   boolean bSupportDaulLight, boolean bLightLinked, int reserved) {
        octSendString(window,
                "{\"method\":\"image_set_dncut_param\",\"user\":{\"digest\":\"" + digest + "\",\"name\":\"" + name
                        + "\"},\"param\":{\"channelid\":0,\"daynightMode\":\"" + daynightMode + "\",\"light\":" + light
                        + ",\"antishaketime\":" + antishaketime + ",\"dayStart\":" + dayStart + ",\"dayEnd\":" + dayEnd
                        + ",\"LightMode\":\"" + lightMode + "\",\"bSupportDaulLight_sw\":" + bSupportDaulLight
                        + ",\"bLightLinked\":" + bLightLinked + ",\"SmtLightMode\":" + smtLightMode + "}}");
    }

    // 画面翻转：切换 effect_flag 的第2位
    public static void rotateVideo(int mIndex, int direction, int effectFlag) {
        int turnFlag;
        // direction is the current state as getVideoDirection reports it, and this flips the bit
        // with value 4: 0 sets it, 4 clears it. Any other value sends 0, which also clears the
        // mirror bit. Example: effectFlag 2 with direction 0 gives 6 and "effect_flag=6;".
        if (direction == 0) {
            turnFlag = effectFlag | 4;
        } else if (4 == direction) {
            turnFlag = effectFlag & ~4;
        } else {
            turnFlag = 0;
        }
        MyLog.v(TAG, "turnParam=" + String.format("effect_flag=%d;", turnFlag));
        // The same string is applied to local rendering through Jni.rotateVideo and then sent to
        // the device.
        Jni.rotateVideo(mIndex, (byte) 0x51, String.format("effect_flag=%d;", turnFlag));
        Jni.sendString(mIndex, (byte) 0x51, true, 8, 4, String.format("effect_flag=%d;", turnFlag));
    }

    // 画面镜像：切换 effect_flag 的第1位
    public static void mirrorVideo(int mIndex, int mirror, int effectFlag) {
        int turnFlag;
        // Mirror counterpart on the bit with value 2: mirror 0 sets it, 2 clears it, and any other
        // value sends 0, which also clears the flip bit. Example: effectFlag 4 with mirror 0 gives
        // 6.
        if (mirror == 0) {
            turnFlag = effectFlag | 2;
        } else if (2 == mirror) {
            turnFlag = effectFlag & ~2;
        } else {
            turnFlag = 0;
        }
        MyLog.v(TAG, "turnParam=" + String.format("effect_flag=%d;", turnFlag));
        Jni.rotateVideo(mIndex, (byte) 0x51, String.format("effect_flag=%d;", turnFlag));
        Jni.sendString(mIndex, (byte) 0x51, true, 8, 4, String.format("effect_flag=%d;", turnFlag));
    }

    public static boolean getCurrentVideoDirection(int mIndex) {
        return Jni.sendString(mIndex, (byte) 0x51, true, 8, 5, "");
    }

    /**
     * Reads the flip state back: 4 when the bit with value 4 is set, 0 otherwise, matching the
     * values rotateVideo accepts. Example: 6 gives 4 and 2 gives 0.
     */
    public static int getVideoDirection(int effectFlag) {
        int direction = 4;
        if ((effectFlag & 4) == 0) {
            direction = 0;
        }
        MyLog.e(TAG, "getVideoDirection=" + direction);
        return direction;
    }

    /**
     * Reads the mirror bit with value 2 in the same way. Example: 6 gives 2 and 4 gives 0.
     */
    public static int getVideoMirror(int effectFlag) {
        int mirror = 2;
        if ((effectFlag & 2) == 0) {
            mirror = 0;
        }
        MyLog.e(TAG, "getVideoMirror=" + mirror);
        return mirror;
    }

    public static boolean getStreamState(int mIndex) {
        return Jni.sendString(mIndex, (byte) 0x51, true, 23, 1, "");
    }

    /**
     * Always disconnects window 1, whatever window the caller connected.
     */
    public static boolean disconnectDevice() {
        return Jni.disConnect(1);
    }

    public static boolean restoreDev(int index) {
        return Jni.sendSuperBytes(index, (byte) 0x51, true, 0x01, 0xa1, 0, 0,
                0, new byte[0], 0);
    }

    /**
     * 获取用户信息
     *
     * @param index
     *            通道窗口
     */
    public static boolean getUserInfo(int index) {
        return Jni.sendSuperBytes(index, (byte) 0x51, true, 0x04, 0x03, 0x04,
                0, 0, new byte[0], 0);
    }

    /**
     * Sends exactly the same arguments as reBootDevice below.
     */
    public static boolean restartDev(int index) {
        return Jni.sendSuperBytes(index, (byte) 0x51, true, 0x01, 0xa0, 0, 0,
                0, new byte[0], 0);
    }

    /**
     * 获取云台速度控制模式
     *
     * @param index 通道窗口
     */
    public static boolean getMotorSpeed(int index) {
        return Jni.sendTextData(index, ((byte) (0xff & 0x51)), 8, 0x04);
    }

    public static void modifyDevPass(int mIndex, String userName,
                                     String oldPwd, String newPwd, int authProperty) {
        try {
            // A fixed 72-byte record that Java fills with zeros: user name at offset 0, old
            // password at 20, new password at 40, giving slots of 20, 20 and 32 bytes. A field
            // shorter than its slot is followed by zero bytes.
            int length = 72;
            byte[] pwdBuf = new byte[length];
            // User name and old password use the platform default charset, while the new password
            // is encoded as GBK.
            byte[] userNameBuf = userName.getBytes();
            byte[] oldPasswdBuf = oldPwd.getBytes();
            byte[] newPasswdBuf = newPwd.getBytes("GBK");

            // A value longer than its slot runs into the next field, which the later copy then
            // overwrites. One that would go past byte 72 throws IndexOutOfBoundsException, which
            // the catch below does not handle.
            System.arraycopy(userNameBuf, 0, pwdBuf, 0, userNameBuf.length);
            System.arraycopy(oldPasswdBuf, 0, pwdBuf, 20, oldPasswdBuf.length);
            System.arraycopy(newPasswdBuf, 0, pwdBuf, 40, newPasswdBuf.length);
            // authProperty goes along as an extra integer argument next to the buffer.
            Jni.sendSuperBytes(mIndex, (byte) 0x51, true, 0x04, 0x06,
                    authProperty, 0, 0, pwdBuf, length);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public static boolean setBSntp(int mIndex, int value) {
        return Jni.sendString(mIndex, (byte) 0x51, false, 0x00, 0x03,
                String.format("bSntp=%d;", value));
    }

    /**
     * 设置手动时间
     *
     * @param mIndex
     * @param date
     * @param time
     */
    public static void setDeviceTime(int mIndex, int date, String time) {
        String setTime = "";
        setTime = date + ":" + time;
        // The payload is date + ":" + time. Its byte length is passed both as the fourth argument
        // and as the data length.
        Jni.sendSuperBytes(mIndex, (byte) 0x51, false, setTime.getBytes().length, 0x0a,
                0, 0, 0, setTime.getBytes(), setTime.getBytes().length);
    }

    //设置时区
    public static void setDeviceTimeZone(int mIndex, int timeZone){
        // Sets the time zone and turns on SNTP in one command; for example, timeZone 8 gives
        // "timezone=8;bSntp=1".
        Jni.sendString(mIndex, (byte) 0x51, false, 0x00, 0x03,
                String.format("timezone=%d;bSntp=1", timeZone));
    }

    public static boolean queryThirdAlarmDevice(int mMainIndex) {
        return Jni.sendString(mMainIndex, (byte) 0x51, false, 0x00, 0x12, "");
    }

    public static boolean addThirdAlarmDev(int mMainIndex, int type) {
        return Jni.sendString(mMainIndex, (byte) 0x51, false, 0x00, 0x10,
                String.format("type=%d;", type));
    }

    public static boolean setThirdAlarmParam(int mMainIndex, int cmd, int guid,
                                             String name, int enable) {
        // Example: cmd 2, guid 5, name "door", enable 1 gives "type=2;guid=5;name=door;enable=1;".
        // name is inserted as is, so it must not contain ';' or '='.
        return Jni.sendString(mMainIndex, (byte) 0x51, false, 0x00, 0x11,
                String.format("type=%d;guid=%d;name=%s;enable=%d;", cmd, guid,
                        name, enable));
    }

    public static boolean bindPtz(int mMainIndex, int cmd, int guid,
                                  String name, int enable) {
        // Uses the same payload format as setThirdAlarmParam, with 0x18 in both numeric positions.
        return Jni.sendString(mMainIndex, (byte) 0x51, false, 0x18, 0x18,
                String.format("type=%d;guid=%d;name=%s;enable=%d;", cmd, guid,
                        name, enable));
    }

    public static boolean deleteThirdAlarmDev(int mMainIndex, int cmd, int guid) {
        return Jni.sendString(mMainIndex, (byte) 0x51, false, 0x00, 0x13,
                String.format("type=%d;guid=%d;", cmd, guid));
    }

    /**
     * 取消升级
     *
     * @param mIndex
     */
    public static boolean sendCancelUpdateCmd(int mIndex) {
        return Jni.sendSuperBytes(mIndex, (byte) 0x51, true, 0x01, 0x02, 0, 0,
                0, new byte[0], 0);
    }

    /**
     * 开始升级
     *
     * @param mIndex
     */
    public static boolean sendUpdateCmd(int mIndex) {
        return Jni.sendSuperBytes(mIndex, (byte) 0x51, true, 0x01, 0x01,0,0,0,null, 0);
    }

    /**
     * 获取下载文件进度
     *
     * @param mIndex
     */
    public static boolean getDownloadProcess(int mIndex) {
        return Jni.sendSuperBytes(mIndex, (byte) 0x51, true, 0x01, 0x04, 0, 0,
                0, new byte[0], 0);
    }

    /**
     * 发送升级成功的命令
     *
     * @param mIndex
     */
    public static boolean sendUploadOKCmd(int mIndex) {
        return Jni.sendSuperBytes(mIndex, (byte) 0x51, true, 0x01, 0x03, 0, 0,
                0, new byte[0], 0);
    }


    public static boolean sendWriteCmd(int mIndex) {
        return Jni.sendSuperBytes(mIndex, (byte) 0x51, true, 0x01, 0x05, 0, 0,
                0, new byte[0], 0);
    }


    public static boolean getWriteProcess(int mIndex) {
        return Jni.sendSuperBytes(mIndex, (byte) 0x51, true, 0x01, 0x06, 0, 0,
                0, new byte[0], 0);
    }

    public static boolean reBootDevice(int mIndex) {
        return Jni.sendSuperBytes(mIndex, (byte) 0x51, true, 0x01, 0xa0, 0, 0,
                0, new byte[0], 0);
    }

    /**
     * 播放远程文件
     *
     * @param mIndex
     * @param channel
     * @param fileTimeString
     * @param hasTimeStamp
     */
    public static void playRemoteFile(int mIndex, int channel,
                                      String fileTimeString, boolean hasTimeStamp) {
        // Without timestamps, fileTimeString is sent unchanged under 0x30. With timestamps it must
        // look like "yyyy-MM-dd HH:mm:ss" and is rebuilt as remotePlay JSON sent under 0x3c.
        String playJson = fileTimeString;
        if (hasTimeStamp) {// 时间戳模式

            // Splits on a single space, on '-' and on ':', and parseInt drops leading zeros, so
            // "08" becomes 8. A missing part throws ArrayIndexOutOfBoundsException, and a
            // non-numeric part throws NumberFormatException.
            String[] fullTimeStrings = fileTimeString.split(" ");
            String[] dateStrings = fullTimeStrings[0].split("-");
            String[] timeStrings = fullTimeStrings[1].split(":");
            playJson = String
                    .format("{\"method\":\"remotePlay\",\"chn\":%d,\"year\":%d,\"month\":%d,\"day\":%d,\"hour\":%d,\"minute\":%d,\"second\":%d}",
                            channel, Integer.parseInt(dateStrings[0]),
                            Integer.parseInt(dateStrings[1]),
                            Integer.parseInt(dateStrings[2]),
                            Integer.parseInt(timeStrings[0]),
                            Integer.parseInt(timeStrings[1]),
                            Integer.parseInt(timeStrings[2]));

            MyLog.v(TAG, "hasTimeStamp-Json-playAtTime=" + playJson);
        }

        MyLog.v(TAG, "playJson = " + playJson);

        // The bytes use the platform default charset. getBytes runs twice, once for the data and
        // once for its length.
        Jni.sendBytes(mIndex, hasTimeStamp ? (byte) 0x3c : (byte) 0x30, playJson.getBytes(),
                playJson.getBytes().length);

    }

    /**
     * 远程回放定位到指定时间
     *
     * @param mIndex
     * @param fileTimeString
     */
    public static void remoteSeek(int mIndex, String fileTimeString){
        String seekJson = fileTimeString;

        // Parsing and failure cases are the same as in playRemoteFile; the remoteSeek JSON carries
        // no channel.
        String[] fullTimeStrings = fileTimeString.split(" ");
        String[] dateStrings = fullTimeStrings[0].split("-");
        String[] timeStrings = fullTimeStrings[1].split(":");
        seekJson = String
                .format("{\"method\":\"remoteSeek\",\"year\":%d,\"month\":%d,\"day\":%d,\"hour\":%d,\"minute\":%d,\"second\":%d}",
                        Integer.parseInt(dateStrings[0]),
                        Integer.parseInt(dateStrings[1]),
                        Integer.parseInt(dateStrings[2]),
                        Integer.parseInt(timeStrings[0]),
                        Integer.parseInt(timeStrings[1]),
                        Integer.parseInt(timeStrings[2]));

        MyLog.v(TAG, "hasTimeStamp-Json-seekToTime= " + seekJson);

        Jni.sendBytes(mIndex, (byte) 0x3e, seekJson.getBytes(),
                seekJson.getBytes().length);

    }

    /**
     * 查询某月有录像的日期
     *
     * @param mIndex
     * @param year
     * @param month
     */
    public static void checkRemoteFileDate(int mIndex, int year, int month) {
        // The JSON is all ASCII, so length() equals the byte count passed as the data length.
        String checkJson = String.format("{\"method\":\"remoteRecordDate\",\"year\":%d,\"month\":%d}", year, month);
        MyLog.e(TAG, "hasTimeStamp-Json-checkFileDateList=" + checkJson);
        Jni.sendBytes(mIndex, (byte) 0x3f, checkJson.getBytes(), checkJson.length());
    }

    public static boolean stopRemoteFile(int mIndex, boolean hasTimeStamp) {
        // Chooses the stop code that matches the mode flag, just as playRemoteFile chooses its
        // start code.
        return Jni.sendBytes(mIndex, hasTimeStamp ? (byte) 0x3d : (byte) 0x36, new byte[0], 0);
    }

    public static boolean pausePlay(int mIndex) {
        // The local surface is paused before the pause command is sent; goonPlay resumes the
        // surface before sending its resume command.
        pauseSurface(mIndex);
        MyLog.e(TAG, "remote play back -- pausePlay");
        return Jni.sendBytes(mIndex, (byte) 0x37, new byte[0], 0);
    }

    public static boolean goonPlay(int mIndex, Surface surface) {
        resumeSurface(mIndex, surface);
        MyLog.e(TAG, "remote play back -- goonPlay");
        return Jni.sendBytes(mIndex, (byte) 0x38, new byte[0], 0);
    }

    public static boolean fasterRemotePlay(int mIndex) {
        return Jni.sendBytes(mIndex, (byte) 0x33, new byte[0], 0);
    }

    public static boolean slowDownRemotePlay(int mIndex) {
        return Jni.sendBytes(mIndex, (byte) 0x34, new byte[0], 0);
    }

    public static boolean normalRemotePlay(int mIndex) {
        return Jni.sendBytes(mIndex, (byte) 0x35, new byte[0], 0);
    }

    public static boolean enableRemotePlay(int mIndex, boolean enable) {
        return Jni.enablePlayback(mIndex, enable);
    }

    public static void startRemoteDownload(int mIndex, byte[] fileBytes, String savePath) {
        Jni.setDownloadFileName(mIndex, savePath);
        // Same sequence as requestAlarmImage, except the empty 0x24 frame is sent with length 8
        // and nothing is returned.
        Jni.sendBytes(mIndex, (byte) 0x24, new byte[0], 8);
        Jni.sendBytes(mIndex, (byte) 0x20, fileBytes, fileBytes.length);
    }

    public static void cancelRemoteDownload(int mIndex) {
        // The device-side request is sent before the native download is cancelled.
        Jni.sendBytes(mIndex, (byte) 0x24, new byte[0], 8);
        Jni.cancelDownload(mIndex);
    }

    /**
     * 获取某一天下的录像文件信息
     *
     * @param mIndex
     * @param year
     * @param month
     * @param day
     * @param hasTimeStamp
     */
    public static void checkRemoteData(int mIndex, int year, int month, int day,
                                       boolean hasTimeStamp) {
        // Timestamp mode builds a remoteSearchRecord JSON sent under 0x3f. Otherwise a
        // 28-character range string goes out under 0x10.
        String checkJson = "";
        if (hasTimeStamp) {
            checkJson = String
                    .format("{\"method\": \"remoteSearchRecord\", \"year\" : %d,\"month\" : %d,  \"day\" : %d,\"type\" : 0}",
                            year, month, day);
            MyLog.v(TAG, "hasTimeStamp-Json-checkFileList=" + checkJson);

        } else {
            // %04d%02d%02d pads the year to four digits and month and day to two, so month 3
            // becomes "03". Six zeros follow, and the identical half is written twice as start and
            // end.
            checkJson = String
                    .format("%04d%02d%02d000000%04d%02d%02d000000", year,
                            month, day, year, month, day);
        }
        MyLog.e(TAG, "checkRemoteData-checkJson=" + checkJson);

        // length() serves as the byte count, which holds because both forms are ASCII.
        Jni.sendBytes(mIndex, hasTimeStamp ? (byte) 0x3f : (byte) 0x10,
                checkJson.getBytes(), checkJson.length());
    }

    /**
     * 远程回放定位
     *
     * @param mIndex
     * @param pos
     */
    public static void seekTo(int mIndex, int pos) {
        Jni.sendInteger(mIndex, (byte) 0x44, pos);
    }

    public static void sendSoundWave(String password, int mIndex) {
        Jni.genVoice(password, mIndex);
    }

    // 全网段搜索
    public static boolean searchAllLanDev() {
        MyLog.e("broad", "全网段广播");
        // The native call's outcome is not checked; true is returned in every case, as in
        // searchLanDev below.
        Jni.searchAllLanDevice("", 0, 0, 0, "", 2000, 2);
        return true;
    }

    // 局域网段搜索
    public static boolean searchLanDev() {
        MyLog.e("broad", "纯局域网广播");
        Jni.searchLocalLanDevice(2000);
        return true;
    }

    /**
     * 初始化智联配置库
     */
    public static boolean initElian() {
        boolean isSuccess = false;
        // On x86 the library is not loaded and elian is not created, so false is returned and
        // elian stays null. On other ABIs elian is created even when LoadLib fails, and false is
        // returned in that case.
        if (!"x86".equalsIgnoreCase(Build.CPU_ABI)) {
            isSuccess = ElianNative.LoadLib();
            if (!isSuccess) {
                MyLog.e(TAG, "can't load elianjni lib");
            }
            elian = new ElianNative();
        }
        return isSuccess;
    }

    /**
     * 发送智联配置
     *
     * @param mCurrentWifiInfo
     *            当前连接的WIFI信息
     * @param password
     *            WIFI密码
     */
    public static void sendElian(String mCurrentWifiInfo, String password, byte cfgType) {
        // On non-x86 ABIs, elian must have been created by initElian first, or these calls throw
        // NullPointerException.
        if (!"x86".equalsIgnoreCase(Build.CPU_ABI)) {
            MyLog.e(TAG, "start zhilian...StartSmartConnection");
            // Initialization is repeated before each start. Then the Wi-Fi info text, the
            // password, a fixed custom string and cfgType are passed to StartSmartConnection.
            elian.InitSmartConnection(null, 1, 0);
            elian.StartSmartConnection(mCurrentWifiInfo, password,
                    "android smart custom", cfgType);
        }
    }

    /**
     * 停止智联配置
     */
    public static void stopElian() {
        // Checks for both x86 and a missing instance, so it can be called before initElian without
        // failing.
        if ("x86".equalsIgnoreCase(Build.CPU_ABI) || elian == null) {
            MyLog.e(TAG, "stop zhilian is already closed");
        } else {
            MyLog.e(TAG,
                    "stop zhilian is open elianState="
                            + elian.StopSmartConnection());
        }
    }

    /**
     * 获取当前日期
     */
    public static String getCurrentDate() {
        // Uses the default locale and time zone and builds a new formatter on each call.
        String dataString = new SimpleDateFormat("yyyy-MM-dd")
                .format(new Date(System.currentTimeMillis()));

        return dataString;
    }

    /**
     * 打开对讲
     *
     * @return true 成功；false 失败
     */
    public static boolean octChatOpen(int channelNum) {
        int res = Jni.octChatOpen(channelNum);
        MyLog.e(TAG, "octChatOpen,res=" + res);
        // Opening counts as success for any positive result, while octChatClose below treats
        // exactly 0 as success.
        return res > 0 ? true:false;
    }

    /**
     * 关闭对讲
     *
     * @return true 成功；false 失败
     */
    public static boolean octChatClose(int channelNum) {
        int res = Jni.octChatClose(channelNum);
        MyLog.e(TAG, "octChatClose,res=" + res);
        return res == 0 ? true:false;
    }

    /**
     * 打开码流，失败时断开窗口
     */
    public static boolean octStreamOpen(int mIndex,int channelNum,Surface mediaPlayer) {
        boolean openRes = false;
        // Opens stream 2 for the channel. The surface is resumed before the result is checked, so
        // it is rebound even when opening fails.
        int res = Jni.octStreamOpen(mIndex, channelNum, 2, 0);
        resumeSurface(mIndex, mediaPlayer);
        if (res > 0){
            openRes = true;
        }else {
            // The disconnect runs on a background thread and tears down the whole connection for
            // this window, not just the stream.
            disConnectWindow(mIndex);
        }
        return openRes;
    }

    /**
     * 关闭码流
     */
    public static boolean octStreamClose(int mIndex) {
        // The surface is paused before the stream is closed; success means the native close
        // returned 0.
        pauseSurface(mIndex);
        return Jni.octStreamClose(mIndex) == 0 ? true:false;
    }

    /**
     * 设置只发关键帧模式
     */
    public static int octSendOnlyIFrame(int mIndex,boolean isStart) {
        // true maps to 1 and false to 0, and the native result is returned unchanged.
        int sendParam = isStart ? 1 : 0;
        int res = Jni.octSetStreamMode(mIndex, sendParam);
        MyLog.e(TAG,"octSendOnlyIFrame,window="+mIndex+";sendParam="+sendParam+";res="+res);
        return res;
    }

    /**
     * 切换码流：先关闭再打开
     */
    public static boolean octChangeStream(int mIndex,int channelNum,int streamIndex) {
        boolean changeRes = false;
        int closeRes = Jni.octStreamClose(mIndex);
        int openRes = -1;
        // The new stream opens only after a close that returns 0. If the close fails, openRes
        // stays -1 in the log and false is returned.
        if (closeRes == 0){
            openRes = Jni.octStreamOpen(mIndex, channelNum, streamIndex, 0);
            if (openRes > 0) {
                changeRes = true;
            }
        }
        MyLog.e(TAG,"octChangeStream:stream="+streamIndex+";closeRes="+closeRes+";openRes="+openRes);
        return changeRes;
    }

    /**
     * 切换码流：不关闭码流，直接重新打开
     */
    public static boolean octChangeStream2(int mIndex,int channelNum,int streamIndex) {
        boolean changeRes = false;
        // Opens the requested stream on the existing window; as in octStreamOpen, success means a
        // positive result.
        int openRes = Jni.octStreamOpen(mIndex, channelNum, streamIndex, 0);
        if (openRes > 0) {
            changeRes = true;
        }
        MyLog.e(TAG,"octChangeStream:stream="+streamIndex+";no need closeRes;openRes="+openRes);
        return changeRes;
    }

    /**
     * 摄像机录像文件查询
     */
    public static void octCheckRemoteData(final int window, final int channel, String dateStr) {
        // dateStr must look like "yyyy-MM-dd". It is parsed on the caller's thread, so a malformed
        // date throws before any thread starts.
        final String[] dateStrings = dateStr.split("-");
        final int year = Integer.parseInt(dateStrings[0]);
        final int month = Integer.parseInt(dateStrings[1]);
        final int day = Integer.parseInt(dateStrings[2]);
        // 查询整天：从 0:00:00 到 23:59:59
        final String timeJson = "{\"startYear\":" + year + ",\"startMonth\":" + month + ",\"startDay\":" + day + ",\"startHour\":0,\"startMin\":0,\"startSec\":0," +
                "\"endYear\":" + year + ",\"endMonth\":" + month + ",\"endDay\":" + day + ",\"endHour\":23,\"endMin\":59,\"endSec\":59}";
        // The query runs on a new thread, and its return code is only logged.
        new Thread() {
            public void run() {
                int checkRes = Jni.octRecFileList(window, channel, timeJson);
                MyLog.v(TAG, "octCheckRemoteData_thread:timeJson=" + timeJson);
                MyLog.v(TAG, "octCheckRemoteData_thread:window=" + window
                        + ";channel=" + channel + ";timeJson=" + timeJson + ";checkRes=" + checkRes);
            }
        }.start();
    }

    /**
     * Adds one day to a yyyy-MM-dd date, rolling over the ends of months and years. A parse
     * failure is printed and "" is returned.
     */
    public static String getNextDate(String curDate){
        String nextDate = "";
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range part such as month 13
            // rolls into the next year instead of failing.
            SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(simpledateformat.parse(curDate));
            calendar.add(Calendar.DATE, 1);
            nextDate = simpledateformat.format(calendar.getTime());
            return nextDate;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return nextDate;
    }

    /**
     * 摄像机远程回放
     */
    public static void octPlayRemoteFile(int mIndex, String remoteFileName) {
        int res = Jni.octPlayBack(mIndex, remoteFileName, 0);
        MyLog.v(TAG, "octPlayRemoteFile:window=" + mIndex + ";fileName="
                + remoteFileName + ";playRes=" + res);

    }

    public static void octDisPlayBack(int mIndex) {
        int oct_disPlayRes = Jni.octDisPlayBack(mIndex);
        MyLog.v(TAG, "octDisPlayBack:window=" + mIndex + ";disRes="
                + oct_disPlayRes);
    }

    /**
     * 摄像机远程回放定位
     */
    public static void octSeekToTime(int mIndex, int pos) {
        int octSeek = Jni.octSetPlayBackPos(mIndex, pos);
        MyLog.v(TAG, "octSetPlayBackPos:window=" + mIndex + ";timePos=" + pos
                + ";res=" + octSeek);
    }

    public static void octSetPlayBackSpeed(int mIndex, int speed) {
        int speedRes = Jni.octSetPlayBackSpeed(mIndex, speed);
        MyLog.v(TAG, "octSetPlayBackSpeed:window=" + mIndex + ";speed="
                + speed + ";res=" + speedRes);
    }

    /**
     * 摄像机下载录像文件
     */
    public static void octDownloadFile(int mIndex, String fileName, int offSet) {
        // offSet is passed as the start position, and the result is only logged.
        int downRes = Jni.octOpenDown(mIndex, fileName, offSet);
        MyLog.v(TAG, "octOpenDown:window=" + mIndex + ";filePath=" + fileName
                + ";startPos=" + offSet + ";res=" + downRes);
    }

    /**
     * 摄像机取消下载录像文件
     */
    public static void octCancelDownloadFile(int mIndex) {
        // The device-side download is closed before the native download task is cancelled, in the
        // same order as cancelRemoteDownload.
        int oct_DownRes = Jni.octCloseDown(mIndex);
        Jni.cancelDownload(mIndex);
        MyLog.v(TAG, "octCloseDown:window=" + mIndex + ";res=" + oct_DownRes);
    }

    /**
     * 摄像机暂停远程回放
     */
    public static void octPausePlayBack(int mIndex) {
        pauseSurface(mIndex);
        // Pausing sets the speed to 0 after pausing the surface, so resuming needs the earlier
        // speed passed to octGoonPlayBack.
        int pauseSpeed = Jni.octSetPlayBackSpeed(mIndex, 0);
        MyLog.v(TAG, "octPausePlayBack:window=" + mIndex + ";speed=0"
                + ";res=" + pauseSpeed);
    }

    /**
     * 摄像机继续远程回放
     */
    public static void octGoonPlayBack(int mIndex, int speed ,Surface holder) {
        // The surface is resumed first, then the caller's speed restores playback; passing 0
        // leaves playback paused.
        resumeSurface(mIndex, holder);
        int openacc = speed;
        int res = Jni.octSetPlayBackSpeed(mIndex, openacc);
        MyLog.v(TAG, "octGoonPlayBack:window=" + mIndex + ";speed=" + speed
                + ";res=" + res);
    }

    // ---------------------------------扫描接口------------------------------------
    public static void octGetDevInfoBySer(final String[] macs) {
        new Thread() {
            public void run() {
                // Runs on a new thread. macs is passed to the native call as is, and only the
                // result code is logged.
                int res = Jni.octGetDevInfoBySer(macs);
                MyLog.v(TAG, "octGetDevInfoBySer:res=" + res);
            }
        }.start();
    }

    public static void octIsConnect(Device device) {
        // device must be non-null. The result is only logged.
        int isConnectRes = Jni.octIsConnect(device.getIp(), device.getPort(),
                device.getFullNo());
        MyLog.v(TAG, "octIsConnect:ip=" + device.getIp() + ";port="
                + device.getPort() + ";deviceNum=" + device.getFullNo()
                + ";res=" + isConnectRes);
    }

    public static void octDisConnect(int deviceNum) {
        int disConnectRes = Jni.octDisConnect(deviceNum);
        MyLog.v(TAG, "octDisConnect:connectId=" + deviceNum + ";res="
                + disConnectRes);
    }

    // --------------------------设备反控参数设置接口------------------------------------

    public static void octSendString(final int window, final String cmdStr) {

        // Null or empty commands are dropped before any thread starts.
        if (TextUtils.isEmpty(cmdStr)) {
            return;
        }
        new Thread() {
            public void run() {
                // Any exception from the native call is caught and discarded, so a failed send
                // shows up only as a missing log line.
                try {
                    // 长度按每个汉字额外加2计算
                    int length = getChineseNum(cmdStr);
                    // Each character in the U+4E00–U+9FA5 range adds two to length(), which
                    // matches its three-byte UTF-8 size when the rest of the string is ASCII.
                    // Example: "名a" has length 2 and one such character, so 4 is passed.
                    int res = Jni.octRemoteConfig(window, 0, 1, cmdStr,
                            cmdStr.length() + length * 2);
                    MyLog.v(TAG, "octCommonCmd:window=" + window + ";res="
                            + res);

                } catch (Exception e) {
                }

            }
        }.start();
    }


    /**
     * Counts characters in the range U+4E00 to U+9FA5, one per match; null or empty input returns
     * 0. Example: "a名字" gives 2.
     */
    public static int getChineseNum(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        String regex = "[\\u4e00-\\u9fa5]";
        int chineseNum = 0;
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            chineseNum++;
        }
        return chineseNum;
    }

    /**
     * 告警时间-拼装命令字-前半部分
     * @param bEnable
     * @param bAlarming
     * @param bEnableRecord
     * @param sensitivity
     * @param delay
     * @param videoChannel
     * @param bSnapshot
     * @param setPreset
     * @param bBuzzing
     * @param bAlarmSoundEnable
     * @param voiceType
     * @param bOutClient
     * @param bOutEmail
     * @param bOutWeChat
     * @param bSendToAlmServer
     * @param whiteLightEnable
     * @param alarmout
     * @param rects
     * @param grids
     * @param bUseGrids
     * @param maxRect
     * @param maxRectW
     * @param maxRectH
     * @return 命令字前半部分
     */
    public static String assemblyAlarmTimePreStr(boolean bEnable, boolean bAlarming, boolean bEnableRecord, int sensitivity, int delay, int videoChannel, boolean bSnapshot, int setPreset, boolean bBuzzing, boolean bAlarmSoundEnable, int voiceType, boolean bOutClient, boolean bOutEmail, boolean bOutWeChat, boolean bSendToAlmServer, String whiteLightEnable,String alarmout,String rects,String grids, boolean bUseGrids,int maxRect,int maxRectW,int maxRectH) {

        // Leaves the root, param and md objects open and ends with a comma, so the text is valid
        // JSON only after assemblyAlarmTimeEndStr is appended, which adds task and closes all
        // three. whiteLightEnable, alarmout, rects and grids are inserted raw and must be valid
        // JSON values.
        String preString = "{\"method\":\"mdetect_set_param\",\"param\":{\"channelid\":0,\"md\":{\"bEnable\":"+bEnable+",\"bAlarming\":"+bAlarming+",\"bEnableRecord\":"+bEnableRecord+",\"sensitivity\": "+sensitivity+",\"delay\": "+delay+",\"videoChannel\": "+videoChannel+",\"bSnapshot\":"+bSnapshot+",\"nPreset\": "+setPreset+",\"bBuzzing\":"+bBuzzing+",\"bAlarmSoundEnable\":"+bAlarmSoundEnable+",\"voiceType\":"+voiceType+",\"bOutClient\":"+bOutClient+",\"bOutEmail\":"+bOutEmail+",\"bOutWeChat\":"+bOutWeChat+",\"bSendToAlmServer\":"+bSendToAlmServer+",\"WhiteLight\":"+whiteLightEnable+",\"maxRect\":"+maxRect+",\"maxRectW\":"+maxRectW+",\"maxRectH\":"+maxRectH+",\"alarmout\":"+alarmout+",\"rects\":"+rects+",\"grids\":"+grids+",\"bUseGrids\":"+bUseGrids+",";
        return preString;
    }

    /**
     * 告警时间-拼装命令字-整体--IPV-AI分析
     */
    public static String assemblyIPVAnalysisPreStr(boolean bEnable, boolean bDrawFrame, boolean bFlushFrame, boolean bMarkObject, boolean bMarkAll, boolean bOutClient, boolean bOutEmail, boolean bEnableRecord, int nSen, int nThreshold, int nStayTime, int maxRectW, int maxRectH, int stRegion_cnt, String stRegion, int alarmout_cnt, boolean bAllTime, boolean bsos, int maxTime, int strength, boolean whiteLightEnable,String digest,String name) {

        // Unlike the alarm-time pair, this returns a complete JSON object with the user block
        // included. stRegion is inserted raw.
        String preString = "{\"method\":\"ivp_rl_set_param\",\"param\":{\"channelid\":0,\"bEnable\":"+bEnable+",\"bDrawFrame\":"+bDrawFrame+",\"bFlushFrame\":"+bFlushFrame
                +",\"bMarkObject\":"+bMarkObject+",\"bMarkAll\":"+bMarkAll+",\"bOutClient\":"+bOutClient+",\"bOutEmail\":"+bOutEmail
                +",\"bEnableRecord\":"+bEnableRecord+",\"nSen\":"+nSen+",\"nThreshold\":"+nThreshold+",\"nStayTime\":"+nStayTime
                +",\"bOutEmail\":"+bOutEmail+",\"maxRectW\":"+maxRectW+",\"maxRectH\":"+maxRectH+",\"stRegion_cnt\":"+stRegion_cnt
                +",\"stRegion\":"+stRegion+",\"alarmout_cnt\":"+alarmout_cnt+",\"task\":{\"bAllTime\":"+bAllTime+",\"bsos\":"+bsos
                +",\"maxTime\":"+maxTime+"},\"WhiteLight\":{\"Strength\":"+strength+",\"bEnable\":"+whiteLightEnable+"}},\"user\":{\"digest\":\""+digest+"\",\"name\":\""+name+"\"}}";

        return preString;

    }

    /**
     * 告警时间-拼装命令字-整体-IPV-区域屏蔽
     */
    public static String assemblyIPVHidePreStr(boolean bEnable, boolean bOutClient, boolean bOutEmail, boolean bEnableRecord, int nSen, int maxRectW, int maxRectH, int alarmout_cnt,  boolean bAllTime, boolean bsos, int maxTime, int strength, boolean whiteLightEnable,String alarmout,String digest,String name) {

        // Also a complete object. Here alarmout is placed inside quotes as a JSON string, unlike
        // in assemblyAlarmTimePreStr.
        String preString = "{\"method\":\"ivp_hide_set_param\",\"param\":{\"channelid\":0,\"bEnable\":"+bEnable+",\"bOutClient\":"+bOutClient
                +",\"bOutEmail\":"+bOutEmail+",\"bEnableRecord\":"+bEnableRecord+",\"nSen\":"+nSen+",\"maxRectW\":"+maxRectW+",\"maxRectH\":"+maxRectH
                +",\"alarmout_cnt\":"+alarmout_cnt+",\"WhiteLight\":{\"Strength\":"+strength+",\"bEnable\":"+whiteLightEnable+"},\"task\":{\"bAllTime\":"+bAllTime+",\"bsos\":"+bsos
                +",\"maxTime\":"+maxTime+"},\"alarmout\":\""+alarmout+"\"},\"user\":{\"digest\":\""+digest+"\",\"name\":\""+name+"\"}}";

        return preString;


    }

    /**
     * 告警时间-拼装命令字-后半部分
     *
     * @return 命令字后半部分
     */
    public static String assemblyAlarmTimeEndStr(String digest,String name,boolean allTime,int beginHour,int beginMin,int endHour,int endMin) {

        // Starts at "task" without an opening brace and ends with braces that close the time
        // entry, task, md and param before the user block closes the root. It schedules a single
        // slot with week "Sun", maxTime 4 and bsos false.
        String endString = "\"task\":{\"bsos\": false," +
                "\"bAllTime\": "+allTime+"," +
                "\"maxTime\": 4, " +
                "\"time\": [ {\"week\": \"Sun\"," +
                "\"begin_hour\":"+beginHour+"," +
                "\"begin_min\": "+beginMin+"," +
                "\"end_hour\": "+endHour+"," +
                "\"end_min\": "+endMin+"}]}}},\"user\":{" +
                "\"digest\":\""+digest+"\"," +
                "\"name\":\""+name+"\"}}";
        return endString;
    }

    //后半部分
    public static String assemblyIPVTimeEndStr(boolean allTime,int beginHour,int beginMin,int endHour,int endMin) {

        // A stand-alone {"task":{...}} object with the same fixed values as the alarm end string;
        // assemblyIPVHideEndStr below builds an identical string.
        String endString = "{\"task\":{\"bsos\": false," +
                "\"bAllTime\": "+allTime+"," +
                "\"maxTime\": 4, " +
                "\"time\": [ {\"week\": \"Sun\"," +
                "\"begin_hour\":"+beginHour+"," +
                "\"begin_min\": "+beginMin+"," +
                "\"end_hour\": "+endHour+"," +
                "\"end_min\": "+endMin+"}]}}";
        return endString;
    }

    //后半部分
    public static String assemblyIPVHideEndStr(boolean allTime,int beginHour,int beginMin,int endHour,int endMin) {

        String endString = "{\"task\":{\"bsos\": false," +
                "\"bAllTime\": "+allTime+"," +
                "\"maxTime\": 4, " +
                "\"time\": [ {\"week\": \"Sun\"," +
                "\"begin_hour\":"+beginHour+"," +
                "\"begin_min\": "+beginMin+"," +
                "\"end_hour\": "+endHour+"," +
                "\"end_min\": "+endMin+"}]}}";
        return endString;
    }

    /**
     * 拼装语音设置命令字
     * @return 完整的 mrecordvoice_set_param 命令字
     */
    public static String assemblyVoiceStr(int nCmdType, int nMaxAudioSize, int cAck, int cRecordIndex, int cSwitchIndex, int cFileNum, int cReserve, String voiceindexmap, String digest, String name) {


        // voiceindexmap is inserted raw, so it must already be a JSON value; the numeric fields
        // are written as decimals.
        String preString = "{\"method\":\"mrecordvoice_set_param\"" +
                ",\"user\":{" +
                "\"digest\":\""+digest+"\",\"name\":\""+name+"\"}" +
                ",\"param\":{\"channelid\":0," +
                "\"mrevoice\":{" +
                "\"nCmdType\":"+nCmdType+
                ",\"nMaxAudioSize\":"+nMaxAudioSize+
                ",\"cAck\":"+cAck+
                ",\"cRecordIndex\": "+cRecordIndex+
                ",\"cSwitchIndex\": "+cSwitchIndex+
                ",\"cFileNum\": "+cFileNum+
                ",\"cReserve\":"+cReserve+
                ",\"voiceindexmap\": "+voiceindexmap+
                "}}}";
        return preString;


    }

    /**
     * 拼装图像参数设置命令字
     * @return 完整的 image_set_param 命令字
     */
    public static String assemblyImageParamStr(String digest, String name, int contrast, int brightness, int saturation, int sharpen, int fluency, int definition, int noise, int smear, int exposureMode, int exposureMax, int exposureMin, int antiflick, int light, int rotate, String scene, String daynightMode, String dayStart, String dayEnd, boolean bEnableAWB, boolean bEnableMI, boolean bEnableST, boolean bEnableNoC, boolean bEnableWDynamic, boolean bAutoLowFrameEn, boolean bNightOptimization, boolean bDefogging, boolean bStarlight, boolean bAutogain, boolean bBLC, boolean bDistortionCorrection, boolean bDigitalstabilize) {


        // scene and daynightMode are quoted, while dayStart and dayEnd are inserted raw, the same
        // way changeLight inserts them.
        String preString = "{\"method\":\"image_set_param\"" +
                ",\"user\":{" +
                "\"digest\":\""+digest+"\",\"name\":\""+name+"\"}" +
                ",\"param\":{\"channelid\":0," +
                "\"contrast\":"+contrast+
                ",\"brightness\":"+brightness+
                ",\"saturation\":"+saturation+
                ",\"sharpen\":"+sharpen+
                ",\"fluency\":"+fluency+
                ",\"definition\":"+definition+
                ",\"noise\":"+noise+
                ",\"smear\":"+smear+
                ",\"exposureMode\":"+exposureMode+
                ",\"exposureMax\":"+exposureMax+
                ",\"exposureMin\":"+exposureMin+
                ",\"antiflick\":"+antiflick+
                ",\"scene\":\""+scene+"\"" +
                ",\"daynightMode\":\""+daynightMode+"\"" +
                ",\"dayStart\":"+dayStart+
                ",\"dayEnd\":"+dayEnd+
                ",\"light\":"+light+
                ",\"rotate\":"+rotate+
                ",\"bEnableAWB\":"+bEnableAWB+
                ",\"bEnableMI\":"+bEnableMI+
                ",\"bEnableST\":"+bEnableST+
                ",\"bEnableNoC\":"+bEnableNoC+
                ",\"bEnableWDynamic\":"+bEnableWDynamic+
                ",\"bAutoLowFrameEn\":"+bAutoLowFrameEn+
                ",\"bNightOptimization\":"+bNightOptimization+
                ",\"bDefogging\":"+bDefogging+
                ",\"bStarlight\":"+bStarlight+
                ",\"bAutogain\":"+bAutogain+
                ",\"bBLC\":"+bBLC+
                ",\"bDistortionCorrection\":"+bDistortionCorrection+
                ",\"bDigitalstabilize\":"+bDigitalstabilize+
                "}}";
        return preString;


    }

    /**
     * 1是true
     * @param i
     */
    public static boolean getBooleanByInt(int i) {
        // 0, 2 and -1 all give false.
        return 1 == i ? true : false;
    }

    /**
     * 状态取反：1 返回 0，其他返回 1
     * @param checked
     */
    public static int getIntParamsByIntState(int checked) {
        // Example: 1 gives 0, while 0, 2 or -1 give 1.
        return 1 == checked ? 0 : 1;
    }
}

package com.dratelor.encode;

import android.util.Log;

import com.dratelor.Jni;
import com.dratelor.encode.encodebean.RemoteRecord;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Remote playback of recordings on the device's card and their download. The protocol argument:
 * 0x0 cloud (file list answered by 4088 as bytes), 0x3 OCT (lists answered by 4083). Playback
 * state comes back as 167, download progress as 166, then 4084 (done) or 4085 (failed).
 */
public class PlayBackUtil {

    private static final String TAG = "PlayBackUtil";

    /**
     * Bytes per file in the cloud file list: disk letter, "HHmmss", type character.
     */
    private static final int CLOUD_RECORD_LENGTH = 8;

    /**
     * Switches the window between live play and remote playback.
     */
    public static boolean enableRemotePlay(int index, boolean enable) {
        boolean res = Jni.enablePlayback(index, enable);
        Log.e(TAG, "enableRemotePlay: index=" + index + ", enable=" + enable + ", res=" + res);
        return res;
    }

    /**
     * Files of a day; answered by 4083 (OCT) or 4088 (cloud).
     */
    public static void checkRemoteFileList(int index, int channel, int year, int month, int day, int protocolType) {
        if (protocolType == 0x3) {
            PlayBackPreciseUtil.preciseCheckFileList(index, channel, year, month, day, protocolType);
        } else {
            String data = String.format(Locale.US, "%04d%02d%02d000000%04d%02d%02d000000", year, month, day,
                    year, month, day);
            SettingsUtil.sendBytes(index, (byte) 0x10, data.getBytes(), data.length());
        }
    }

    /**
     * Plays a file (path of a RemoteRecord, or getPlayFileString for cloud devices).
     */
    public static boolean playByFilePath(int index, String filePath, int protocolType) {
        if (protocolType == 0x3) {
            int res = Jni.octPlayBack(index, filePath, 0);
            Log.e(TAG, "playByFilePath: index=" + index + ", file=" + filePath + ", res=" + res);
            return res == 0;
        }
        byte[] data = filePath.getBytes(StandardCharsets.UTF_8);
        return SettingsUtil.sendBytes(index, (byte) 0x30, data, data.length);
    }

    public static boolean pauseRemotePlay(int index, int protocolType) {
        if (protocolType == 0x3) {
            return Jni.octSetPlayBackSpeed(index, 0) == 0;
        }
        return SettingsUtil.sendBytes(index, (byte) 0x37, new byte[0], 0);
    }

    /**
     * Goes on playing; OCT devices go on at the given speed.
     */
    public static boolean goonRemotePlay(int index, int speed, int protocolType) {
        if (protocolType == 0x3) {
            return Jni.octSetPlayBackSpeed(index, speed) == 0;
        }
        return SettingsUtil.sendBytes(index, (byte) 0x38, new byte[0], 0);
    }

    /**
     * Speed code of OCT playback: 1 normal, 2..16 faster, -2..-16 slower, 0 paused.
     */
    public static boolean octSetPlayBackSpeed(int index, int speed) {
        int res = Jni.octSetPlayBackSpeed(index, speed);
        Log.e(TAG, "octSetPlayBackSpeed: index=" + index + ", speed=" + speed + ", res=" + res);
        return res == 0;
    }

    public static boolean fasterRemotePlay(int index) {
        return SettingsUtil.sendBytes(index, (byte) 0x33, new byte[0], 0);
    }

    public static boolean slowDownRemotePlay(int index) {
        return SettingsUtil.sendBytes(index, (byte) 0x34, new byte[0], 0);
    }

    public static boolean normalRemotePlay(int index) {
        return SettingsUtil.sendBytes(index, (byte) 0x35, new byte[0], 0);
    }

    /**
     * Moves the playing file to a position (the progress scale of 167).
     */
    public static void seekToPosition(int index, int position, int protocolType) {
        if (protocolType == 0x3) {
            Jni.octSetPlayBackPos(index, position);
        } else {
            Jni.sendInteger(index, (byte) 0x44, position);
        }
    }

    /**
     * Stops the remote playback of the window.
     */
    public static boolean disConnectPlayBack(int index, int protocolType) {
        if (protocolType == 0x3) {
            return Jni.octDisPlayBack(index) == 0;
        }
        return SettingsUtil.sendBytes(index, (byte) 0x36, new byte[0], 0);
    }

    /**
     * Downloads an OCT file from an offset to the file set with Jni.setDownloadFileName.
     */
    public static boolean octOpenDownload(int index, String filePath, int offset) {
        int res = Jni.octOpenDown(index, filePath, offset);
        Log.e(TAG, "octOpenDownload: index=" + index + ", file=" + filePath + ", res=" + res);
        return res == 0;
    }

    /**
     * Downloads a device file to a local file.
     */
    public static boolean startDownloadFile(int index, String remotePath, String localPath, int protocolType) {
        Jni.setDownloadFileName(index, localPath);
        if (protocolType == 0x3) {
            return octOpenDownload(index, remotePath, 0);
        }
        SettingsUtil.sendBytes(index, (byte) 0x24, new byte[0], 8);
        byte[] data = remotePath.getBytes(StandardCharsets.UTF_8);
        return SettingsUtil.sendBytes(index, (byte) 0x20, data, data.length);
    }

    public static void cancelDownloadFile(int index, int protocolType) {
        if (protocolType == 0x3) {
            Jni.octCloseDown(index);
        } else {
            SettingsUtil.sendBytes(index, (byte) 0x24, new byte[0], 8);
        }
        Jni.cancelDownload(index);
    }

    /**
     * Reads the cloud file list (4088): per file its disk letter, start "HHmmss" and type.
     * The date is the one asked for, so fileDate stays empty.
     */
    public static ArrayList<RemoteRecord> decodeCallBackCloudRemoteList(byte[] data, int deviceType, int channel) {
        ArrayList<RemoteRecord> list = new ArrayList<>();
        if (data == null) {
            return list;
        }
        String text = new String(data, StandardCharsets.US_ASCII);
        for (int i = 0; i + CLOUD_RECORD_LENGTH <= text.length(); i += CLOUD_RECORD_LENGTH) {
            String item = text.substring(i, i + CLOUD_RECORD_LENGTH);
            RemoteRecord record = new RemoteRecord();
            record.setFilePath(item.substring(0, 7));
            record.setStartTime(item.substring(1, 3) + ":" + item.substring(3, 5) + ":" + item.substring(5, 7));
            record.setRecordType(item.charAt(7));
            record.setFileDate("");
            list.add(record);
        }
        return list;
    }

    /**
     * Path of a cloud device file for playByFilePath / startDownloadFile:
     * "disk:/rec/yyyyMMdd/typeHHmmss.mp4" (".jfv" for JFH devices). The flags download and
     * timeStamp do not change the name.
     */
    public static String getPlayFileString(boolean download, RemoteRecord record, boolean isJFH, int deviceType,
                                           int year, int month, int day, int index, boolean timeStamp) {
        String raw = record.getFilePath();
        char disk = raw != null && raw.length() > 0 ? raw.charAt(0) : 'C';
        String start = record.getStartTime() == null ? "000000" : record.getStartTime().replace(":", "");
        return String.format(Locale.US, "%c:/rec/%04d%02d%02d/%c%s%s", disk, year, month, day,
                (char) record.getRecordType(), start, isJFH ? ".jfv" : ".mp4");
    }
}

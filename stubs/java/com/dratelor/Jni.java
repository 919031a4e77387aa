/* Stand-in for the camera's native library (com.dratelor.Jni over libnplayer/libplay, not served):
 * plain Java with the static methods the app calls. It plays the cameras: each device keeps its
 * settings (OCT remote config), its recordings and its LAN presence; a window (connection slot) is
 * bound to one device by connect. No video is decoded or drawn: a connect answers "connected" and
 * one frame, a screenshot or recording writes a plain file at the path given. Answers are posted
 * to the main looper and delivered through the app's com.dratelor.PlayLibCallback, as the native
 * library calls back. A connect reaches only a known, online camera (or one waiting for set-up, at
 * its hotspot) with its user and password. Tests and the start register cameras, Wi-Fi networks,
 * LAN devices, recordings and face captures with registerDevice / registerWifi / registerLanDevice
 * / addRecord / addSnapshot / addFaceCapture; its face library fills by the app's face add. A
 * camera on no network joins the one the sound wave or the AP set-up names, with its password. */
package com.dratelor;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

public class Jni {

    // what codes of the callback
    private static final int CONNECT_CHANGE = 0xA1;
    private static final int NORMAL_DATA = 0xA2;
    private static final int DOWNLOAD_PROGRESS = 0xA6;
    private static final int PLAY_DATA = 0xA7;
    private static final int NEW_PICTURE = 0xA9;
    private static final int OCT_REMOTE_CONFIG = 0xE1;
    private static final int OCT_DEV_INFO_BY_SERV = 0xE4;
    private static final int OCT_DEV_ONLINE_STATUS = 0xE5;
    private static final int TEXT_CHAT_AGREE = 0x52F;
    private static final int STREAM_INFO = 0x541;
    private static final int MOTOR_SPEED = 0x542;
    private static final int CHAT = 0xFF1;
    private static final int RECORD_DATE_LIST = 0xFF2;
    private static final int RECORD_FILE_LIST = 0xFF3;
    private static final int DOWNLOAD_DONE = 0xFF4;
    private static final int DOWNLOAD_FAILED = 0xFF5;
    private static final int LAN_SEARCH = 0xFF6;
    private static final int LAN_SEARCH_ALL = 0xFF7;
    private static final int CLOUD_FILE_LIST = 0xFF8;

    // 161 results
    private static final int CONNECTED = 1;
    private static final int DISCONNECTED = 2;
    /** Follows DISCONNECTED once the video of the window is really gone. */
    private static final int VIDEO_CLOSED = -3;
    private static final int CONNECT_FAILED = 4;

    // OCT connect results below a handle: wrong user or password, no answer
    private static final int OCT_AUTH_FAILED = 0x19;
    private static final int OCT_TIMEOUT = 50;
    /** OCT error of a Wi-Fi set-up naming a network the device does not find. */
    private static final int NO_SUCH_WIFI = -32603;

    /** Where a camera waiting for set-up serves on its own hotspot, and its port on a LAN. */
    private static final String HOTSPOT_IP = "10.10.0.1";
    private static final int SERVICE_PORT = 18320;
    /** Seconds a camera that joined a Wi-Fi tells the LAN search (privateInfo timer_count) it was just set up. */
    private static final int SET_UP_SECONDS = 180;

    /** An OCT connect answers a handle above this value. */
    private static final int OCT_HANDLE_BASE = 0x1000;

    /** Settings of a new device: OCT get method -> result. */
    private static final String DEFAULT_CONFIG = "{"
            + "\"dev_get_hwinfo\":{\"remoteChatAudioMode\":\"BOTH_MODE\","
            + "\"bWifiSupport\":true,\"bSupportTimePointPlay\":true,\"bSnapTimingSupport\":true,\"bPtzSupport\":true,"
            + "\"bDualLightSupport\":true,\"bAlarmSoundSupport\":true,\"bAlarmLightSupport\":true,"
            + "\"bPtzAutoTraceSupport\":false,\"AlarmSoundSampleRate\":8000,\"streamNum\":3},"
            + "\"mdetect_get_param\":{\"bEnable\":true,\"bEnableRecord\":true,\"bOutClient\":true,\"bSnapshot\":false,"
            + "\"bAlarmSoundEnable\":false,\"bPtzAutoTraceObject\":false,\"bUseGrids\":false,\"sensitivity\":50,"
            + "\"maxRectW\":704,\"maxRectH\":576,\"WhiteLight\":{\"bEnable\":false,\"Strength\":50},"
            + "\"task\":{\"bAllTime\":true,\"bsos\":true,\"maxTime\":4,\"time\":[]}},"
            + "\"ivp_rl_get_param\":{\"bEnable\":false,\"bOutClient\":true,\"bEnableRecord\":true,\"bAlarmSoundEnable\":false,"
            + "\"maxRectW\":704,\"maxRectH\":576,\"WhiteLight\":{\"bEnable\":false,\"Strength\":50},\"stRegion\":[],"
            + "\"task\":{\"bAllTime\":true,\"bsos\":true,\"maxTime\":4,\"time\":[]}},"
            + "\"ivp_hide_get_param\":{\"bEnable\":false,\"bOutClient\":true,\"bEnableRecord\":true,\"bAlarmSoundEnable\":false,"
            + "\"WhiteLight\":{\"bEnable\":false,\"Strength\":50},\"task\":{\"bAllTime\":true,\"bsos\":true,\"maxTime\":4,\"time\":[]}},"
            + "\"ivp_facercg_get_param\":{\"bIVPFaceRCGEn\":false,\"bAlarmSoundEnable\":false,\"AlarmType\":\"FaceDet\","
            + "\"AlarmTypeList\":[\"FaceDet\",\"MaskDet\",\"NoMaskDet\"],\"WhiteLight\":{\"bEnable\":false,\"Strength\":50},"
            + "\"task\":{\"bAllTime\":true,\"bsos\":true,\"maxTime\":4,\"time\":[]}},"
            + "\"ivp_support_get\":{\"bRLSupport\":true,\"bHideSupport\":true,\"bFaceCapSupport\":true},"
            + "\"get_move_track\":{\"track_enable\":0,\"track_sens\":50,\"track_sec\":10,\"btrack_record\":0,\"smd_enable\":0},"
            + "\"aduio_get_ability\":{\"baoadjustSupport\":true},"
            + "\"ao_get_param\":{\"AoGain\":80},"
            + "\"soundfile_level_get\":{\"soundfile_level\":80},"
            + "\"channels_features_get\":{\"all\":[{\"channelid\":0,\"bAlarmSoundSupport\":true,\"bDualLightSupport\":true,"
            + "\"bAlarmLightSupport\":true,\"AlarmSoundSampleRate\":8000}]},"
            + "\"image_get_ability\":{\"bCPModeSup\":false},"
            + "\"image_get_param\":{\"bEnableMI\":false,\"bEnableST\":false,\"daynightMode\":\"auto\",\"bDistortionCorrection\":false},"
            + "\"image_get_dncut_param\":{\"lightMode\":\"AutoIR\"},"
            + "\"privacy_hide_get_param\":{\"bEnable\":false},"
            + "\"alarmlight_balarming\":{\"bAlarming\":false},"
            + "\"dev_ntp_get\":{\"bEnableNtp\":true},"
            + "\"chnosd_get_param\":{\"channelName\":\"\",\"bShowOSD\":true,\"timeFormat\":\"YYYY-MM-DD hh:mm:ss\"},"
            + "\"storage_get_info\":{\"disk\":[{\"diskNum\":0,\"devName\":\"/dev/mmcblk0\",\"sizeMB\":30436,\"usedMB\":1024,"
            + "\"status\":\"normal\"}]},"
            + "\"storage_format_get_progress\":{\"finished\":true,\"progress\":100},"
            + "\"record_get\":{\"record_params\":[{\"channelid\":0,\"normal_record\":true,\"alarm_record\":false,"
            + "\"extract_record\":false,\"extract_sec\":4,\"disconnect_record\":false,\"time_record\":false,\"streamid\":0,"
            + "\"packettimelen\":10,\"task\":{\"time\":[]}}]},"
            + "\"ifconfig_get_inet\":{\"eth\":{\"name\":\"eth0\",\"bDHCP\":true,\"bAutoAdapt\":false,\"bSmartOnline\":false,"
            + "\"bEnableOnline\":true,\"bIPLock\":false,\"addr\":\"192.168.1.64\",\"mask\":\"255.255.255.0\","
            + "\"gateway\":\"192.168.1.1\",\"dns\":\"192.168.1.1\"}},"
            + "\"snap_timing_get\":{\"snap_task\":["
            + "{\"bEnable\":false,\"interval\":600,\"time_start\":{\"hour\":8,\"min\":0,\"sec\":0},\"time_end\":{\"hour\":18,\"min\":0,\"sec\":0}},"
            + "{\"bEnable\":false,\"interval\":600,\"time_start\":{\"hour\":0,\"min\":0,\"sec\":0},\"time_end\":{\"hour\":0,\"min\":0,\"sec\":0}},"
            + "{\"bEnable\":false,\"interval\":600,\"time_start\":{\"hour\":0,\"min\":0,\"sec\":0},\"time_end\":{\"hour\":0,\"min\":0,\"sec\":0}},"
            + "{\"bEnable\":false,\"interval\":600,\"time_start\":{\"hour\":0,\"min\":0,\"sec\":0},\"time_end\":{\"hour\":0,\"min\":0,\"sec\":0}}]},"
            + "\"snap_file_data_list_get\":{\"data_list\":[]},"
            + "\"snap_file_list_get\":{\"snap_list\":[],\"total_cnt\":0},"
            + "\"dev_update_check\":{\"bNeedUpdate\":false},"
            + "\"dev_update_get_progress\":{\"finished\":true,\"phase\":\"backwrite\",\"progress\":100},"
            + "\"ptz_ability_get\":{\"max_preset\":255,\"max_patrol\":8,\"max_trail\":4,\"max_task\":4},"
            + "\"ptz_movespeed_get\":{\"movespeed\":120},"
            + "\"ptz_presets_get\":{\"presetsList\":[]},"
            // the camera lists every cruise line, trail and timed task it can hold (max_patrol 8,
            // max_trail 4, max_task 4), empty ones included
            + "\"ptz_patrols_get\":{\"patrolsList\":[" + repeat(8, "{\"patrolid\":%d,\"bStart\":false,\"speed\":120,\"preset\":[]}") + "]},"
            + "\"ptz_trail_get\":{\"trailList\":[" + repeat(4, "{\"trailid\":%d,\"bStart\":false,\"node_cnt\":0}") + "]},"
            + "\"ptz_time_task_get\":{\"task\":[" + repeat(4, "{\"taskid\":%d,\"bEnable\":false,\"begin_hour\":0,"
            + "\"begin_min\":0,\"end_hour\":0,\"end_min\":0,\"list_id\":0}") + "]},"
            + "\"ivp_facercg_get_face_rcg_list\":{\"faceRcgCount\":0,\"faceRcgList\":[]}"
            + "}";

    /** A camera. */
    private static class Cam {
        final String fullNo;
        String user = "admin";
        String pwd = "";
        /** Main-control version (1: timeline playback of cloud devices). */
        int version;
        /** The Wi-Fi it joined, and when; null while on cable or on no network. */
        String ssid;
        long joinedAt;
        String ip = "";
        int port;
        int channelNum = 1;
        int devType = 3;
        boolean oct;
        boolean lan;
        boolean online;
        JSONObject config = JSON.parseObject(DEFAULT_CONFIG);
        final Map<String, String> values = new LinkedHashMap<>();
        final List<JSONObject> records = new ArrayList<>();
        final List<JSONObject> snaps = new ArrayList<>();
        final List<JSONObject> faces = new ArrayList<>();
        final List<JSONObject> captures = new ArrayList<>();
        int lastFaceRcgId;
        /** Speed of the turning the camera does by itself (ptz_auto); 0 while it stands. */
        int autoSpeed;

        Cam(String fullNo) {
            this.fullNo = fullNo;
            // 2.0 (OCT) numbers have 10 to 12 digits after the group
            oct = fullNo != null && fullNo.matches("^[A-Za-z]{1,4}\\d{10,12}$");
            config.put("dev_gtime", timeResult(new Date()));
            values.put("MobileCH", "2");
            values.put("HomeIPCFlag", "1");
            values.put("MobileQuality", "1");
            values.put("moveSpeed", "120");
            values.put("chatMode", "1");
            values.put("motorspeed", "120");
        }
    }

    /** A connection slot of the player. */
    private static class Window {
        Cam cam;
        String downloadPath;
        String recordPath;
    }

    private static final Map<String, Cam> CAMS = new LinkedHashMap<>();
    private static final Map<Integer, Window> WINDOWS = new HashMap<>();
    /** Wi-Fi networks: ssid -> {password, address prefix "a.b.c"}. */
    private static final Map<String, String[]> WIFIS = new HashMap<>();
    /** Numbers of the devices the library keeps a pre-connection to. */
    private static final TreeSet<String> PRECONNECTED = new TreeSet<>();
    private static Cam apCam;
    private static boolean linkHelper;
    private static int mtu = 1400;
    private static Handler mainHandler;

    // ---------------------------------------------------------------- tests and the start

    /**
     * A camera the library reaches by its number: the user and password it takes, its device type,
     * its main-control version and whether it is online. Offline and on no network, it waits for
     * set-up (sound wave, or AP set-up at its hotspot).
     */
    public static synchronized void registerDevice(String fullNo, String user, String pwd, int devType,
                                                   int version, boolean online) {
        Cam cam = cam(fullNo);
        cam.user = user;
        cam.pwd = pwd;
        cam.devType = devType;
        cam.version = version;
        cam.online = online;
    }

    /**
     * A Wi-Fi network cameras can join: its name, password and address prefix ("192.168.5"); a
     * camera that joins gets an address on it.
     */
    public static synchronized void registerWifi(String ssid, String pwd, String subnet) {
        WIFIS.put(ssid, new String[]{pwd, subnet});
    }

    /**
     * Puts a device on the LAN: LAN searches answer it and the online query reports it online.
     * octDevice: answered by the 2.0 (OCT) search, else by the 1.0 searches.
     */
    public static synchronized void registerLanDevice(String ystNum, String ip, int port, int channelNum,
                                                      int devType, boolean octDevice) {
        Cam cam = cam(ystNum);
        cam.ip = ip;
        cam.port = port;
        cam.channelNum = channelNum;
        cam.devType = devType;
        cam.oct = octDevice;
        cam.lan = true;
        cam.online = true;
    }

    /**
     * Adds a recording to a device's card: date "yyyy-MM-dd", times "HH:mm:ss", type a character
     * code ('N' normal, 'A' alarm, 'M' motion, ...).
     */
    public static synchronized void addRecord(String fullNo, String date, String startTime, String endTime,
                                              int recordType) {
        JSONObject record = new JSONObject();
        record.put("day", date);
        record.put("fileDate", startTime);
        record.put("startTime", startTime);
        record.put("endTime", endTime);
        record.put("fileDuration", seconds(endTime) - seconds(startTime));
        record.put("filePath", "/mnt/sd/" + date + "/" + startTime.replace(":", "") + ".mp4");
        record.put("recordType", recordType);
        cam(fullNo).records.add(record);
    }

    /**
     * Adds a timed snapshot to a device's card: date "yyyy-MM-dd", time "HH:mm:ss".
     */
    public static synchronized void addSnapshot(String fullNo, String date, String time) {
        String[] d = date.split("-");
        String[] t = time.split(":");
        JSONObject at = new JSONObject(true);
        at.put("year", Integer.parseInt(d[0]));
        at.put("month", Integer.parseInt(d[1]));
        at.put("day", Integer.parseInt(d[2]));
        at.put("hour", Integer.parseInt(t[0]));
        at.put("min", Integer.parseInt(t[1]));
        at.put("sec", Integer.parseInt(t[2]));
        String name = time.replace(":", "") + ".jpg";
        JSONObject snap = new JSONObject(true);
        snap.put("name", name);
        snap.put("path", "/mnt/sd/snap/" + date + "/" + name);
        snap.put("snap_type", 0);
        snap.put("file_size", 1024);
        snap.put("time", at);
        cam(fullNo).snaps.add(snap);
    }

    /**
     * A face the camera captured at time "yyyy-MM-dd HH:mm:ss", recognized as the library face
     * faceID ("" for a stranger). Captures are numbered from 1 in the order added.
     */
    public static synchronized void addFaceCapture(String fullNo, String time, String faceID) {
        Cam cam = cam(fullNo);
        JSONObject capture = new JSONObject(true);
        capture.put("faceDetID", cam.captures.size() + 1);
        capture.put("faceDetTime", time);
        capture.put("faceID", faceID);
        capture.put("channelId", 0);
        cam.captures.add(capture);
    }

    /** The speed the camera turns at by itself, 0 when it does not. */
    public static synchronized int autoSpeed(String fullNo) {
        return cam(fullNo).autoSpeed;
    }

    /**
     * Forgets every device, window and setting.
     */
    public static synchronized void reset() {
        CAMS.clear();
        WINDOWS.clear();
        WIFIS.clear();
        PRECONNECTED.clear();
        apCam = null;
        linkHelper = false;
        mtu = 1400;
    }

    // ---------------------------------------------------------------- connections

    /**
     * Connects a window to a device (by number, or by ip and port) and starts its stream.
     * Returns the window; a failure is answered by 161 with 4 and the library's message.
     */
    public static synchronized int connect(int window, int connectType, int channel, String ip, int port,
                                           String user, String pwd, int ystNo, String groupId, int a, int b,
                                           Object c, boolean d, String e, int f, int g, boolean h,
                                           String fullNo, int i) {
        String number = fullNo != null && fullNo.length() > 0 ? fullNo : (groupId + ystNo);
        Cam cam = CAMS.get(key(number));
        String failure = cam == null || !cam.online ? "connect timeout!"
                : !cam.user.equals(user) ? "user is not exist!"
                : !cam.pwd.equals(pwd) ? "password is wrong!" : null;
        if (failure != null) {
            post(CONNECT_CHANGE, window, CONNECT_FAILED, "{\"msg\":\"" + failure + "\"}");
            return window;
        }
        bind(window, number);
        post(CONNECT_CHANGE, window, CONNECTED, "{\"userDataLen\":0}");
        sendFrames(window);
        return window;
    }

    /**
     * Connects a window to an OCT device without opening the stream. Returns a handle above 0xFFF,
     * else 0x19 (wrong user or password) or 50 (no answer: no such camera, or offline).
     */
    public static synchronized int octConnect(int window, int channel, String fullNo, String user, String pwd,
                                              String ip, int port, int linkMode) {
        if (fullNo == null || fullNo.length() == 0) {
            return -1;
        }
        Cam cam = CAMS.get(key(fullNo));
        if (cam == null || !(cam.online || (cam.ssid == null && HOTSPOT_IP.equals(ip)))) {
            return OCT_TIMEOUT;
        }
        if (!cam.user.equals(user) || !cam.pwd.equals(pwd)) {
            return OCT_AUTH_FAILED;
        }
        bind(window, fullNo);
        post(CONNECT_CHANGE, window, CONNECTED, "{\"userDataLen\":0}");
        return OCT_HANDLE_BASE + window;
    }

    public static synchronized boolean disConnect(int window) {
        Window w = WINDOWS.remove(window);
        if (w == null) {
            return false;
        }
        post(CONNECT_CHANGE, window, DISCONNECTED, "{\"msg\":\"disconnected\"}");
        post(CONNECT_CHANGE, window, VIDEO_CLOSED, "");
        return true;
    }

    public static synchronized int octDisConnect(int handle) {
        return disConnect(handle >= OCT_HANDLE_BASE ? handle - OCT_HANDLE_BASE : handle) ? 0 : -1;
    }

    /**
     * Whether the device at ip:port / with this number is reachable (0) or not (-1).
     */
    public static synchronized int octIsConnect(String ip, int port, String fullNo) {
        Cam cam = CAMS.get(key(fullNo));
        return cam != null && cam.online ? 0 : -1;
    }

    /**
     * Keeps a connection to a 2.0 device ready for a later connect: 0 when the device is reachable
     * (online), else -1.
     */
    public static synchronized int octPreConnect(String fullNo, String user, String pwd, String ip, int port,
                                                 int linkMode) {
        Cam cam = CAMS.get(key(fullNo));
        if (cam == null || !cam.online) {
            return -1;
        }
        PRECONNECTED.add(key(fullNo));
        return 0;
    }

    /** Drops the library's pre-connection to this device number. */
    public static synchronized void octPreConnectRemove(String fullNo) {
        PRECONNECTED.remove(key(fullNo));
    }

    /** Tests: whether the library keeps a pre-connection to the device. */
    public static synchronized boolean isPreConnected(String fullNo) {
        return PRECONNECTED.contains(key(fullNo));
    }

    public static synchronized int octStreamOpen(int window, int channel, int stream, int mode) {
        if (!WINDOWS.containsKey(window)) {
            return -1;
        }
        sendFrames(window);
        return 1;
    }

    public static synchronized int octStreamClose(int window) {
        return WINDOWS.containsKey(window) ? 0 : -1;
    }

    public static synchronized int octSetStreamMode(int window, int mode) {
        return WINDOWS.containsKey(window) ? 0 : -1;
    }

    /**
     * Drops every window at once, without callbacks.
     */
    public static synchronized void cleanAllPlayer() {
        WINDOWS.clear();
    }

    /**
     * Version of the connected cloud device's main control, as registered: 1 means timeline
     * playback, 0 playback by file list.
     */
    public static synchronized int getMasterControlVersion(int window) {
        Window w = WINDOWS.get(window);
        return w == null ? 0 : w.cam.version;
    }

    // ---------------------------------------------------------------- picture and sound

    public static synchronized boolean resumeSurface(int window, Surface surface) {
        return WINDOWS.containsKey(window);
    }

    public static synchronized boolean pauseSurface(int window) {
        return WINDOWS.containsKey(window);
    }

    public static synchronized boolean setViewPort(int window, int left, int bottom, int width, int height) {
        return WINDOWS.containsKey(window);
    }

    public static synchronized void sendCmd(int window, byte cmd, byte[] data, int size) {
    }

    public static synchronized boolean screenShot(int window, String path, int quality) {
        Window w = WINDOWS.get(window);
        return w != null && writeFile(path, "picture of " + w.cam.fullNo);
    }

    public static synchronized boolean startRecord(int window, String path, boolean a, boolean b, int c) {
        Window w = WINDOWS.get(window);
        if (w == null || !writeFile(path, "video of " + w.cam.fullNo)) {
            return false;
        }
        w.recordPath = path;
        return true;
    }

    public static synchronized boolean stopRecord(int window) {
        Window w = WINDOWS.get(window);
        if (w == null || w.recordPath == null) {
            return false;
        }
        w.recordPath = null;
        return true;
    }

    public static synchronized boolean playAudio(int window, boolean play) {
        return WINDOWS.containsKey(window);
    }

    public static synchronized boolean resumeAudio(int window) {
        return WINDOWS.containsKey(window);
    }

    public static synchronized boolean pauseAudio(int window) {
        return WINDOWS.containsKey(window);
    }

    public static synchronized void setAecDenoise(int window, boolean aec, boolean denoise) {
    }

    /**
     * Starts sending the microphone to the device.
     */
    public static synchronized boolean startRecordAudioData(int window) {
        return WINDOWS.containsKey(window);
    }

    public static synchronized boolean startRecordAudioDataByCodec(int window, int codec) {
        return WINDOWS.containsKey(window);
    }

    public static synchronized boolean stopRecordAudioData(int window) {
        return WINDOWS.containsKey(window);
    }

    /**
     * Opens the OCT talk channel; answered by 4081 with 1 (open).
     */
    public static synchronized int octChatOpen(int window) {
        if (!WINDOWS.containsKey(window)) {
            return -1;
        }
        post(CHAT, window, 1, "{\"session\":1,\"audio_codec\":0}");
        return 1;
    }

    public static synchronized int octChatClose(int window) {
        if (!WINDOWS.containsKey(window)) {
            return -1;
        }
        post(CHAT, window, 0, "{\"session\":1,\"audio_codec\":0}");
        return 0;
    }

    // ---------------------------------------------------------------- cloud (1.0) and stream devices

    /**
     * Binary commands of cloud devices: 0x50 text chat (not on 2.0 cameras), 0x40/0x43 talk,
     * 0x10 file list, 0x30/0x3c play a file, 0x20 download a file; others are accepted without answer.
     */
    public static synchronized boolean sendBytes(int window, byte type, byte[] data, int size) {
        Window w = WINDOWS.get(window);
        if (w == null || (type == 0x50 && w.cam.oct)) {
            return false;
        }
        String text = data == null ? "" : new String(data, 0, Math.min(size, data.length), StandardCharsets.UTF_8);
        switch (type) {
            case 0x50:
                post(TEXT_CHAT_AGREE, window, 0, null);
                break;
            case 0x40:
                post(CHAT, window, 1, "{\"session\":1,\"audio_codec\":0}");
                break;
            case 0x43:
                post(CHAT, window, 0, "{\"session\":1,\"audio_codec\":0}");
                break;
            case 0x10:
                sendCloudFileList(window, w.cam, text);
                break;
            case 0x30:
            case 0x3c:
                playFile(window, w.cam, text);
                break;
            case 0x20:
                download(window, w, text);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Text commands of cloud devices ("key=value;..."): the values are stored.
     */
    public static synchronized boolean sendString(int window, byte type, boolean isExtend, int count, int subType,
                                                  String data) {
        Window w = WINDOWS.get(window);
        if (w == null) {
            return false;
        }
        store(w.cam, data);
        return true;
    }

    public static synchronized boolean sendSuperBytes(int window, byte type, boolean isExtend, int count,
                                                      int subType, int p0, int p1, int p2, byte[] data, int size) {
        return WINDOWS.containsKey(window);
    }

    /**
     * Requests of cloud (1.0) devices: sub type 3 stream data (answer 1345), 4 motor speed (1346).
     */
    public static synchronized boolean sendTextData(int window, byte type, int count, int subType) {
        Window w = WINDOWS.get(window);
        if (w == null || w.cam.oct) {
            return false;
        }
        if (subType == 3) {
            post(STREAM_INFO, window, 0, values(w.cam));
        } else if (subType == 4) {
            post(MOTOR_SPEED, window, 0, "motorspeed=" + w.cam.values.get("motorspeed") + ";");
        }
        return true;
    }

    public static synchronized void sendInteger(int window, byte type, int value) {
    }

    public static synchronized boolean rotateVideo(int window, byte type, String data) {
        Window w = WINDOWS.get(window);
        if (w == null) {
            return false;
        }
        store(w.cam, data);
        return true;
    }

    public static synchronized boolean sovSendData(int window, int cmd, int param, byte packetType, byte[] data,
                                                   int size) {
        Window w = WINDOWS.get(window);
        if (w == null) {
            return false;
        }
        if (data != null) {
            store(w.cam, new String(data, 0, Math.min(size, data.length), StandardCharsets.UTF_8));
        }
        return true;
    }

    public static synchronized boolean sovDirectSendData(String ystNo, String user, String pwd, int cmd, int param,
                                                         byte packetType, byte[] data, int size) {
        Cam cam = CAMS.get(key(ystNo));
        if (cam == null) {
            return false;
        }
        if (data != null) {
            store(cam, new String(data, 0, Math.min(size, data.length), StandardCharsets.UTF_8));
        }
        return true;
    }

    public static synchronized boolean sovDeviceUpgrade(String ystNo) {
        return CAMS.containsKey(key(ystNo));
    }

    // ---------------------------------------------------------------- OCT remote config

    /**
     * Sends an OCT request {"method", "user", "param"}; the device answers 225 with
     * {"method", "error", "result"}. Returns 0, or -1 when the window is not connected.
     */
    public static synchronized int octRemoteConfig(int window, int a, int timeout, String json, int len) {
        Window w = WINDOWS.get(window);
        if (w == null) {
            return -1;
        }
        JSONObject request = JSON.parseObject(json);
        String method = request.getString("method");
        JSONObject param = request.getJSONObject("param");
        JSONObject result = answer(w.cam, method, param == null ? new JSONObject() : param);
        JSONObject reply = new JSONObject(true);
        reply.put("method", method);
        JSONObject error = new JSONObject();
        error.put("errorcode", 0);
        reply.put("error", error);
        reply.put("result", result);
        post(OCT_REMOTE_CONFIG, window, 0, reply.toJSONString());
        return 0;
    }

    public static synchronized int octRemoteConfigRequest(int window, int a, int timeout, String json, int len) {
        return octRemoteConfig(window, a, timeout, json, len);
    }

    /**
     * Answer of the app to a request of the device; nothing to do here.
     */
    public static synchronized int octRemoteConfigResponse2(int window, int a, int timeout, String json, int len) {
        return WINDOWS.containsKey(window) ? 0 : -1;
    }

    /**
     * Sends a request to the device the phone is joined to by its access point (Wi-Fi setup).
     * That device is the one connected last. A network it does not know is refused (-32603); it
     * joins a known one when the password is that network's.
     */
    public static synchronized int octApRemoteConfig(String json, int len) {
        if (apCam == null) {
            return -1;
        }
        JSONObject request = JSON.parseObject(json);
        JSONObject param = request.getJSONObject("param");
        String ssid = param == null ? null : param.getString("ssid");
        String[] wifi = ssid == null ? null : WIFIS.get(ssid);
        JSONObject reply = new JSONObject(true);
        reply.put("method", request.getString("method"));
        JSONObject error = new JSONObject();
        error.put("errorcode", wifi == null ? NO_SUCH_WIFI : 0);
        reply.put("error", error);
        reply.put("result", new JSONObject());
        if (wifi != null && wifi[0].equals(param.getString("passwd"))) {
            join(apCam, ssid);
        }
        post(OCT_REMOTE_CONFIG, -1, 0, reply.toJSONString());
        return 0;
    }

    /**
     * The result of one OCT request: gets answer the stored values, sets store their param.
     */
    private static JSONObject answer(Cam cam, String method, JSONObject param) {
        JSONObject config = cam.config;
        switch (method) {
            case "dev_stime":
                merge(config, "dev_gtime", param);
                return new JSONObject();
            case "dev_factory_default":
                cam.config = JSON.parseObject(DEFAULT_CONFIG);
                cam.config.put("dev_gtime", timeResult(new Date()));
                return new JSONObject();
            case "storage_format":
                config.getJSONObject("storage_get_info").getJSONArray("disk").getJSONObject(0).put("usedMB", 0);
                return new JSONObject();
            case "ptz_preset_set": {
                JSONArray presets = config.getJSONObject("ptz_presets_get").getJSONArray("presetsList");
                removeItem(presets, "presetno", param.getIntValue("presetno"));
                JSONObject preset = new JSONObject();
                preset.put("presetno", param.getIntValue("presetno"));
                preset.put("name", param.getString("name"));
                presets.add(preset);
                return new JSONObject();
            }
            case "ptz_preset_delete":
                removeItem(config.getJSONObject("ptz_presets_get").getJSONArray("presetsList"), "presetno",
                        param.getIntValue("presetno"));
                return new JSONObject();
            case "ptz_auto":
                cam.autoSpeed = param.getIntValue("speed");
                return new JSONObject();
            case "ptz_trail_rec":
                if (!param.getBooleanValue("bStart")) {
                    // the recorded trail keeps its place in the list
                    for (Object item : config.getJSONObject("ptz_trail_get").getJSONArray("trailList")) {
                        if (((JSONObject) item).getIntValue("trailid") == param.getIntValue("trailid")) {
                            ((JSONObject) item).put("node_cnt", 1);
                        }
                    }
                }
                return new JSONObject();
            case "ptz_patrol_locate":
            case "ptz_patrol_stop": {
                // one cruise line runs at a time
                boolean locate = "ptz_patrol_locate".equals(method);
                for (Object item : config.getJSONObject("ptz_patrols_get").getJSONArray("patrolsList")) {
                    JSONObject patrol = (JSONObject) item;
                    boolean named = patrol.getIntValue("patrolid") == param.getIntValue("patrolid");
                    if (locate || named) {
                        patrol.put("bStart", locate && named);
                    }
                }
                return new JSONObject();
            }
            case "ptz_trail_action":
                for (Object item : config.getJSONObject("ptz_trail_get").getJSONArray("trailList")) {
                    JSONObject trail = (JSONObject) item;
                    trail.put("bStart", trail.getIntValue("trailid") == param.getIntValue("trailid")
                            && param.getBooleanValue("bStart"));
                }
                return new JSONObject();
            case "snap_file_data_list_get": {
                JSONArray days = new JSONArray();
                for (JSONObject snap : cam.snaps) {
                    JSONObject at = snap.getJSONObject("time");
                    JSONObject day = new JSONObject(true);
                    day.put("year", at.getIntValue("year"));
                    day.put("month", at.getIntValue("month"));
                    day.put("day", at.getIntValue("day"));
                    if (at.getIntValue("year") == param.getIntValue("year")
                            && at.getIntValue("month") == param.getIntValue("month") && !days.contains(day)) {
                        days.add(day);
                    }
                }
                JSONObject result = new JSONObject();
                result.put("data_list", days);
                return result;
            }
            case "snap_file_list_get": {
                List<JSONObject> ofDay = new ArrayList<>();
                for (JSONObject snap : cam.snaps) {
                    JSONObject at = snap.getJSONObject("time");
                    if (at.getIntValue("year") == param.getIntValue("year")
                            && at.getIntValue("month") == param.getIntValue("month")
                            && at.getIntValue("day") == param.getIntValue("day")) {
                        ofDay.add(snap);
                    }
                }
                return page(ofDay, param.getIntValue("page"), param.getIntValue("page_size"), "snap_list", "total_cnt");
            }
            case "ivp_facercg_face_rcg_add": {
                JSONObject face = new JSONObject(true);
                face.put("faceRcgID", ++cam.lastFaceRcgId);
                face.put("faceLevel", "0");
                face.put("age", 0);
                face.put("startTime", "");
                face.put("endTime", "");
                face.put("jpegURL", "");
                face.putAll(param);
                cam.faces.add(face);
                return new JSONObject();
            }
            case "ivp_facercg_face_rcg_modify":
                for (JSONObject face : cam.faces) {
                    if (face.getIntValue("faceRcgID") == param.getIntValue("faceRcgID")) {
                        face.putAll(param);
                    }
                }
                return new JSONObject();
            case "ivp_facercg_face_rcg_del_items":
                for (Object item : param.getJSONArray("items")) {
                    String faceId = ((JSONObject) item).getString("faceID");
                    for (int i = cam.faces.size() - 1; i >= 0; i--) {
                        if (cam.faces.get(i).getString("faceID").equals(faceId)) {
                            cam.faces.remove(i);
                        }
                    }
                }
                return new JSONObject();
            case "ivp_facercg_get_face_rcg_list": {
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject face : cam.faces) {
                    String name = param.getString("faceRcgName");
                    String faceId = param.getString("faceID");
                    int gender = param.getIntValue("gender");
                    if ((name == null || face.getString("faceRcgName").contains(name))
                            && (faceId == null || face.getString("faceID").contains(faceId))
                            && (gender <= 0 || face.getIntValue("gender") == gender)) {
                        JSONObject shown = (JSONObject) face.clone();
                        shown.remove("jpegBase64");
                        found.add(shown);
                    }
                }
                return page(found, param.getIntValue("page"), param.getIntValue("pageSize"), "faceRcgList",
                        "faceRcgCount");
            }
            case "ivp_facercg_search_face_det": {
                // the captures of the same person as the named one (a stranger: that one only)
                String person = null;
                for (JSONObject capture : cam.captures) {
                    if (capture.getIntValue("faceDetID") == param.getIntValue("faceDetID")) {
                        person = capture.getString("faceID");
                    }
                }
                JSONArray found = new JSONArray();
                for (JSONObject capture : cam.captures) {
                    if (capture.getIntValue("faceDetID") == param.getIntValue("faceDetID")
                            || (person != null && person.length() > 0 && person.equals(capture.getString("faceID")))) {
                        JSONObject shown = (JSONObject) capture.clone();
                        for (JSONObject face : cam.faces) {
                            if (face.getString("faceID").equals(capture.getString("faceID"))) {
                                shown.put("faceRcgName", face.getString("faceRcgName"));
                                shown.put("gender", face.getIntValue("gender"));
                            }
                        }
                        found.add(shown);
                    }
                }
                JSONObject result = new JSONObject();
                result.put("faceDetList", found);
                return result;
            }
            case "ivp_facercg_get_face_rcg":
                for (JSONObject face : cam.faces) {
                    if (face.getString("faceID").equals(param.getString("faceID"))) {
                        return (JSONObject) face.clone();
                    }
                }
                return new JSONObject();
            default:
                break;
        }
        String getMethod = getMethodOf(method);
        if (getMethod != null) {
            merge(config, getMethod, param);
            return new JSONObject();
        }
        JSONObject stored = config.getJSONObject(method);
        return stored == null ? new JSONObject() : (JSONObject) stored.clone();
    }

    /**
     * The get method whose values a set method changes, or null when it is no set method.
     */
    private static String getMethodOf(String method) {
        if (method.startsWith("set_")) {
            return "get_" + method.substring(4);
        }
        if (method.contains("_set")) {
            return method.replaceFirst("_set", "_get");
        }
        return null;
    }

    /**
     * Stores a set request: its param without channelid, unwrapped from "md" / "attr".
     */
    private static void merge(JSONObject config, String getMethod, JSONObject param) {
        JSONObject values = (JSONObject) param.clone();
        values.remove("channelid");
        for (String wrapper : new String[]{"md", "attr"}) {
            if (values.size() == 1 && values.get(wrapper) instanceof JSONObject) {
                values = values.getJSONObject(wrapper);
            }
        }
        JSONObject stored = config.getJSONObject(getMethod);
        if (stored == null) {
            config.put(getMethod, values);
        } else {
            stored.putAll(values);
        }
    }

    /**
     * One page (from 0) of a list: {listKey: [...], countKey: total}.
     */
    private static JSONObject page(List<JSONObject> all, int page, int pageSize, String listKey, String countKey) {
        JSONArray items = new JSONArray();
        int size = pageSize > 0 ? pageSize : all.size();
        for (int i = page * size; i < all.size() && i < (page + 1) * size; i++) {
            items.add(all.get(i));
        }
        JSONObject result = new JSONObject();
        result.put(listKey, items);
        result.put(countKey, all.size());
        return result;
    }

    /** count copies of an item pattern (%d: its number from 0), comma separated. */
    private static String repeat(int count, String item) {
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < count; i++) {
            items.append(i == 0 ? "" : ",").append(String.format(Locale.US, item, i));
        }
        return items.toString();
    }

    private static void removeItem(JSONArray array, String idKey, int id) {
        for (int i = array.size() - 1; i >= 0; i--) {
            if (array.getJSONObject(i).getIntValue(idKey) == id) {
                array.remove(i);
            }
        }
    }

    // ---------------------------------------------------------------- remote playback and download

    public static synchronized boolean enablePlayback(int window, boolean enable) {
        return WINDOWS.containsKey(window);
    }

    /**
     * Days of a month with recordings; answered by 4082 [{"year","month","day"}].
     */
    public static synchronized int octRecDateList(int window, int channel, int year, int month) {
        Window w = WINDOWS.get(window);
        if (w == null) {
            return -1;
        }
        String prefix = String.format(Locale.US, "%04d-%02d-", year, month);
        TreeSet<Integer> days = new TreeSet<>();
        for (JSONObject record : w.cam.records) {
            String date = record.getString("day");
            if (date.startsWith(prefix)) {
                days.add(Integer.parseInt(date.substring(8)));
            }
        }
        JSONArray dates = new JSONArray();
        for (int day : days) {
            JSONObject date = new JSONObject(true);
            date.put("year", year);
            date.put("month", month);
            date.put("day", day);
            dates.add(date);
        }
        post(RECORD_DATE_LIST, window, 0, dates.toJSONString());
        return 0;
    }

    /**
     * Recordings of the day in timeJson {"startYear","startMonth","startDay",...}; answered by
     * 4083 with the list of {"fileDate" (its start time),"startTime","endTime","fileDuration","filePath","recordType"}.
     */
    public static synchronized int octRecFileList(int window, int channel, String timeJson) {
        Window w = WINDOWS.get(window);
        if (w == null) {
            return -1;
        }
        JSONObject time = JSON.parseObject(timeJson);
        String date = String.format(Locale.US, "%04d-%02d-%02d", time.getIntValue("startYear"),
                time.getIntValue("startMonth"), time.getIntValue("startDay"));
        JSONArray list = new JSONArray();
        list.addAll(recordsOf(w.cam, date));
        post(RECORD_FILE_LIST, window, 0, list.toJSONString());
        return 0;
    }

    /**
     * Plays a recording by its path; answered by 167 with 8 (opened) and 1 (first frame).
     */
    public static synchronized int octPlayBack(int window, String file, int offset) {
        Window w = WINDOWS.get(window);
        if (w == null) {
            return -1;
        }
        playFile(window, w.cam, file);
        return 0;
    }

    /**
     * Plays the recordings from a time, "yyyy-MM-dd HH:mm:ss"; answered by 167 with 8 (opened) and
     * 1 (first frame, its time "HH:mm:ss"), or 57 when nothing is recorded then.
     */
    public static synchronized int octPlayBackByTime(int window, int channel, String dateTime) {
        Window w = WINDOWS.get(window);
        if (w == null) {
            return -1;
        }
        String[] parts = dateTime.split(" ");
        int at = seconds(parts[1]);
        for (JSONObject record : recordsOf(w.cam, parts[0])) {
            if (seconds(record.getString("endTime")) > at) {
                int start = Math.max(at, seconds(record.getString("startTime")));
                post(PLAY_DATA, window, 8, streamInfo(record.getIntValue("fileDuration")));
                post(PLAY_DATA, window, 1, time(start));
                return 0;
            }
        }
        post(PLAY_DATA, window, 57, null);
        return 0;
    }

    /**
     * Moves the running playback to "yyyy-MM-dd HH:mm:ss"; answered by a frame (167 / 1).
     */
    public static synchronized int octSeekPlayBackTime(int window, String dateTime) {
        if (!WINDOWS.containsKey(window)) {
            return -1;
        }
        post(PLAY_DATA, window, 1, dateTime.split(" ")[1]);
        return 0;
    }

    public static synchronized int octDisPlayBack(int window) {
        return WINDOWS.containsKey(window) ? 0 : -1;
    }

    public static synchronized int octSetPlayBackPos(int window, int pos) {
        return WINDOWS.containsKey(window) ? 0 : -1;
    }

    public static synchronized int octSetPlayBackSpeed(int window, int speed) {
        return WINDOWS.containsKey(window) ? 0 : -1;
    }

    public static synchronized void setDownloadFileName(int window, String path) {
        Window w = WINDOWS.get(window);
        if (w != null) {
            w.downloadPath = path;
        }
    }

    /**
     * Downloads a file of the device to the path set by setDownloadFileName; answered by 166
     * (progress) and 4084 (done), or 4085.
     */
    public static synchronized int octOpenDown(int window, String file, int offset) {
        Window w = WINDOWS.get(window);
        if (w == null) {
            return -1;
        }
        download(window, w, file);
        return 0;
    }

    public static synchronized int octCloseDown(int window) {
        return WINDOWS.containsKey(window) ? 0 : -1;
    }

    public static synchronized void cancelDownload(int window) {
        Window w = WINDOWS.get(window);
        if (w != null) {
            w.downloadPath = null;
        }
    }

    private static void playFile(int window, Cam cam, String file) {
        for (JSONObject record : cam.records) {
            String path = record.getString("filePath");
            if (file != null && (file.equals(path) || file.contains(record.getString("startTime").replace(":", "")))) {
                post(PLAY_DATA, window, 8, streamInfo(record.getIntValue("fileDuration")));
                post(PLAY_DATA, window, 1, "{\"time\":0}");
                return;
            }
        }
        post(PLAY_DATA, window, 57, null);
    }

    private static void download(int window, Window w, String file) {
        String data = "recording " + file + " of " + w.cam.fullNo;
        if (w.downloadPath == null || !writeFile(w.downloadPath, data)) {
            post(DOWNLOAD_FAILED, window, 0, null);
            return;
        }
        int size = data.getBytes(StandardCharsets.UTF_8).length;
        post(DOWNLOAD_PROGRESS, size, size, w.downloadPath);
        post(DOWNLOAD_DONE, window, 0, w.downloadPath);
        w.downloadPath = null;
    }

    /**
     * Cloud file list of a day ("yyyyMMdd000000yyyyMMdd000000"), answered by 4088 with 8 bytes
     * per file: disk letter, "HHmmss", type.
     */
    private static void sendCloudFileList(int window, Cam cam, String text) {
        if (text.length() < 8) {
            post(CLOUD_FILE_LIST, window, 0, new byte[0]);
            return;
        }
        String date = text.substring(0, 4) + "-" + text.substring(4, 6) + "-" + text.substring(6, 8);
        StringBuilder list = new StringBuilder();
        for (JSONObject record : recordsOf(cam, date)) {
            list.append('C').append(record.getString("startTime").replace(":", ""))
                    .append((char) record.getIntValue("recordType"));
        }
        post(CLOUD_FILE_LIST, window, 0, list.toString().getBytes(StandardCharsets.US_ASCII));
    }

    private static List<JSONObject> recordsOf(Cam cam, String date) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject record : cam.records) {
            if (date.equals(record.getString("day"))) {
                list.add(record);
            }
        }
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject r1, JSONObject r2) {
                return r1.getString("startTime").compareTo(r2.getString("startTime"));
            }
        });
        return list;
    }

    private static String streamInfo(int total) {
        return "{\"total\":" + total + ",\"video_encType\":0}";
    }

    // ---------------------------------------------------------------- LAN search and online state

    /**
     * 2.0 (OCT) broadcast search; answered by 4086 per device, then 4086 with 1 (end).
     */
    public static synchronized void octSearchDevice(int timeout) {
        answerLanSearch(LAN_SEARCH, true);
    }

    /**
     * 1.0 search of the local network; answered by 4086 per device, then 4086 with 1 (end).
     */
    public static synchronized void searchLocalLanDevice(int timeout) {
        answerLanSearch(LAN_SEARCH, false);
    }

    /**
     * 1.0 broadcast search; answered by 4087 per device, then 4087 with 1 (end).
     */
    public static synchronized void searchAllLanDevice(String group, int a, int b, int c, String d, int timeout,
                                                       int e) {
        answerLanSearch(LAN_SEARCH_ALL, false);
    }

    public static synchronized void octStopSearchDevice() {
    }

    public static synchronized void stopLanSearchServer() {
    }

    /**
     * Each device on the LAN answers at once; the round ends (arg1 1) a second later, as a broadcast
     * waits for late answers before it ends.
     */
    private static void answerLanSearch(final int what, boolean oct) {
        for (Cam cam : CAMS.values()) {
            if (cam.lan && cam.oct == oct) {
                JSONObject bean = new JSONObject(true);
                bean.put("ystNum", cam.fullNo);
                bean.put("devIp", cam.ip);
                bean.put("devPort", cam.port);
                // netMod 1 on Wi-Fi, 0 on cable; a camera that joined a Wi-Fi in the last
                // SET_UP_SECONDS tells the seconds left (timer_count: just set up)
                long left = SET_UP_SECONDS - (System.currentTimeMillis() - cam.joinedAt) / 1000;
                bean.put("netMod", cam.ssid != null ? 1 : 0);
                bean.put("privateInfo", cam.ssid != null && left > 0 ? "timer_count=" + left : "");
                bean.put("channelNum", cam.channelNum);
                bean.put("devType", cam.devType);
                bean.put("devSubType", 0);
                bean.put("streamNum", 3);
                post(what, 0, 0, bean.toJSONString());
            }
        }
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PlayLibCallback.getInstance().callback(what, 1, 0, null);
            }
        }, 1000);
    }

    /**
     * Online state of devices; answered by 229 {"dev_list":[{"uoid_eid","online"}]}.
     */
    public static synchronized int octGetDevOnlineStatus(String[] serials) {
        post(OCT_DEV_ONLINE_STATUS, 0, 0, devList(serials, false));
        return 0;
    }

    /**
     * Details of devices; answered by 228 {"dev_list":[{"uoid_eid","online","ip","port"}]}.
     */
    public static synchronized int octGetDevInfoBySer(String[] serials) {
        post(OCT_DEV_INFO_BY_SERV, 0, 0, devList(serials, true));
        return 0;
    }

    private static String devList(String[] serials, boolean details) {
        JSONArray list = new JSONArray();
        for (String serial : serials) {
            Cam cam = CAMS.get(key(serial));
            JSONObject item = new JSONObject(true);
            item.put("uoid_eid", serial);
            item.put("online", cam != null && cam.online ? 1 : 0);
            if (details) {
                item.put("ip", cam == null ? "" : cam.ip);
                item.put("port", cam == null ? 0 : cam.port);
            }
            list.add(item);
        }
        JSONObject answer = new JSONObject();
        answer.put("dev_list", list);
        return answer.toJSONString();
    }

    // ---------------------------------------------------------------- network

    public static synchronized boolean startLinkHelper(int a, int b) {
        linkHelper = true;
        return true;
    }

    public static synchronized void stopLinkHelper() {
        linkHelper = false;
    }

    /**
     * Whether connections to this device go through the started link helper.
     */
    public static synchronized boolean hasLinkHelper(String fullNo) {
        return linkHelper;
    }

    public static synchronized boolean setMTU(int value) {
        mtu = value;
        return true;
    }

    public static synchronized int octSetMTU(int value) {
        mtu = value;
        return 0;
    }

    /**
     * Sound-wave Wi-Fi setup of "ssid;password": the cameras waiting for set-up (offline, on no
     * network) join it when it is a known network with that password. Nothing is played.
     */
    public static synchronized void genVoice(String text, int times) {
        for (Map.Entry<String, String[]> wifi : WIFIS.entrySet()) {
            if ((wifi.getKey() + ";" + wifi.getValue()[0]).equals(text)) {
                for (Cam cam : CAMS.values()) {
                    if (!cam.online && cam.ssid == null) {
                        join(cam, wifi.getKey());
                    }
                }
            }
        }
    }

    /**
     * The camera joins the Wi-Fi: online, on its LAN with the next address there.
     */
    private static void join(Cam cam, String ssid) {
        int count = 0;
        for (Cam other : CAMS.values()) {
            if (ssid.equals(other.ssid)) {
                count++;
            }
        }
        cam.ssid = ssid;
        cam.joinedAt = System.currentTimeMillis();
        cam.ip = WIFIS.get(ssid)[1] + "." + (100 + count);
        cam.port = cam.port == 0 ? SERVICE_PORT : cam.port;
        cam.lan = true;
        cam.online = true;
    }

    // ---------------------------------------------------------------- helpers

    private static String key(String fullNo) {
        return fullNo == null ? "" : fullNo.toUpperCase(Locale.US);
    }

    private static Cam cam(String fullNo) {
        Cam cam = CAMS.get(key(fullNo));
        if (cam == null) {
            cam = new Cam(fullNo);
            CAMS.put(key(fullNo), cam);
        }
        return cam;
    }

    private static void bind(int window, String fullNo) {
        Window w = new Window();
        w.cam = cam(fullNo);
        WINDOWS.put(window, w);
        apCam = w.cam;
    }

    /**
     * O frame (stream description) and the first I frame of a window.
     */
    private static void sendFrames(int window) {
        post(NORMAL_DATA, window, 0, "{\"device_type\":" + WINDOWS.get(window).cam.devType
                + ",\"width\":1280,\"height\":720,\"audio_type\":0,"
                + "\"audio_bit\":16,\"audio_enc_type\":0,\"video_encType\":0,\"is_jfh\":false,\"is05\":true}");
        post(NEW_PICTURE, window, 0, null);
    }

    private static void store(Cam cam, String data) {
        if (data == null) {
            return;
        }
        for (String pair : data.split(";")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                cam.values.put(pair.substring(0, i).trim(), pair.substring(i + 1));
            }
        }
    }

    private static String values(Cam cam) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : cam.values.entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append(';');
        }
        return text.toString();
    }

    private static JSONObject timeResult(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        JSONObject tminfo = new JSONObject(true);
        tminfo.put("year", calendar.get(Calendar.YEAR));
        tminfo.put("month", calendar.get(Calendar.MONTH) + 1);
        tminfo.put("day", calendar.get(Calendar.DAY_OF_MONTH));
        tminfo.put("hour", calendar.get(Calendar.HOUR_OF_DAY));
        tminfo.put("min", calendar.get(Calendar.MINUTE));
        tminfo.put("sec", calendar.get(Calendar.SECOND));
        JSONObject result = new JSONObject(true);
        result.put("tminfo", tminfo);
        result.put("tz", new SimpleDateFormat("XXX", Locale.US).format(date));
        return result;
    }

    private static int seconds(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60
                + (parts.length > 2 ? Integer.parseInt(parts[2]) : 0);
    }

    private static String time(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private static boolean writeFile(String path, String content) {
        if (path == null || path.length() == 0) {
            return false;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Hands an answer to the app on the main looper.
     */
    private static void post(final int what, final int arg1, final int arg2, final Object obj) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                PlayLibCallback.getInstance().callback(what, arg1, arg2, obj);
            }
        });
    }
}

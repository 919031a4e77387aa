/*
 * Turns each play library event into the data the screens read and hands it to a single registered
 * notifier. callback switches on the what code. OCT remote config answers go to decodeOctAnswer,
 * which looks up the answer's method in OCT_ANSWERS and re-issues the answer under that method's
 * own what code. Record lists, LAN search results, stream info and motor speed text are parsed in
 * place before notifyCurrent passes them on. The two lookup maps are filled once in the static
 * block, and events go to whatever setCurrentNotifyer last stored, or nowhere when that is null.
 */
package com.dratelor;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratelor.base.play.IHandlerLikeNotify;
import com.dratelor.encode.encodebean.BroadBean;
import com.dratelor.encode.encodebean.DevInfo;
import com.dratelor.encode.encodebean.OctAoParam;
import com.dratelor.encode.encodebean.OctDevInfoIP;
import com.dratelor.encode.encodebean.OctFaceRcg;
import com.dratelor.encode.encodebean.OctImageAbility;
import com.dratelor.encode.encodebean.OctInvade;
import com.dratelor.encode.encodebean.OctMotionDetect;
import com.dratelor.encode.encodebean.OctTimeSnap;
import com.dratelor.encode.encodebean.RecordInfo;
import com.dratelor.encode.encodebean.RemoteRecord;
import com.dratelor.encode.encodebean.RemoteRecordDate;
import com.dratelor.encode.encodebean.SDCardInfo;
import com.dratelor.encode.encodebean.TimeInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Java side of the play library's callback. The library calls {@link #callback} for every event;
 * the raw data is turned into the objects the screens read, and the event is handed to the current
 * notifier (the screen in front, see MainApplicationLogic.setCurrentNotifyer).
 */
public class PlayLibCallback {

    private static final String TAG = "PlayLibCallback";

    /** Remote play state; sub-state 8 (stream opened) carries {"total", "video_encType"}. */
    private static final int CALL_PLAY_DATA = 0xA7;
    /** Answer of an OCT remote config request: {"method", "error", "result"} text. */
    private static final int OCT_REMOTE_CONFIG = 0xE1;
    /**
     * The data is "key=value;" text; it reaches the notifier as a toMap map that also holds the
     * raw text under "cloudsee_streaminfo_obj".
     */
    private static final int STREAM_INFO = 0x541;
    /**
     * The data is "key=value;" text, handed on as a toMap map of string values.
     */
    private static final int MOTOR_SPEED = 0x542;
    /**
     * The data is JSON array text, handed on as an ArrayList of RemoteRecordDate; RECORD_FILE_LIST
     * does the same with RemoteRecord.
     */
    private static final int RECORD_DATE_LIST = 0xFF2;
    private static final int RECORD_FILE_LIST = 0xFF3;
    /**
     * Both search codes parse the data into a BroadBean only when arg1 is 0; otherwise the data
     * passes through unchanged.
     */
    private static final int LAN_SEARCH = 0xFF6;
    private static final int LAN_SEARCH_ALL = 0xFF7;

    /** How an OCT answer is handed on. */
    private static final int AS_BEAN = 0;
    /**
     * Hands on the answer's "result" object when errorcode is 0, else the whole answer so the
     * error can be read.
     */
    private static final int AS_RESULT = 1;
    /**
     * No case in decodeOctAnswer's switch matches this kind, so it takes the default branch and
     * hands on the whole parsed answer.
     */
    private static final int AS_SET = 2;
    /**
     * Hands on the answer text exactly as received.
     */
    private static final int AS_TEXT = 3;
    /**
     * Hands on a Boolean: result.finished, or false when there is no result object.
     */
    private static final int AS_FINISHED = 4;

    /** OCT method -> {what, AS_*}; methods not listed are handed on as 225 with the raw text. */
    private static final HashMap<String, int[]> OCT_ANSWERS = new HashMap<>();
    /** OCT method -> bean of its answer (AS_BEAN). */
    private static final HashMap<String, Class<?>> OCT_BEANS = new HashMap<>();

    static {
        // Both maps are declared above this block, so they exist when it runs. Registering a
        // method twice keeps the later entry, and a bean registration also fills OCT_BEANS.
        octAnswer("dev_get_hwinfo", 3856, DevInfo.class);
        octAnswer("mdetect_set_param", 3857, AS_SET);
        octAnswer("mdetect_get_param", 3858, OctMotionDetect.class);
        octAnswer("dev_stime", 3859, AS_SET);
        octAnswer("dev_ntp_get", 3860, AS_RESULT);
        octAnswer("dev_ntp_set", 3861, AS_SET);
        octAnswer("chnosd_get_param", 3862, AS_RESULT);
        octAnswer("chnosd_set_param", 3863, AS_SET);
        octAnswer("storage_get_info", 3864, SDCardInfo.class);
        octAnswer("record_get", 3865, RecordInfo.class);
        octAnswer("record_set", 3866, AS_SET);
        octAnswer("storage_format", 3867, AS_SET);
        octAnswer("storage_format_get_progress", 3868, AS_FINISHED);
        octAnswer("dev_update", 3870, AS_SET);
        octAnswer("dev_update_get_progress", 3871, AS_TEXT);
        octAnswer("dev_gtime", 3878, TimeInfo.class);
        octAnswer("ivp_support_get", 3879, AS_RESULT);
        octAnswer("ivp_rl_get_param", 3882, OctInvade.class);
        octAnswer("ivp_rl_set_param", 3883, AS_SET);
        octAnswer("ivp_hide_get_param", 3884, AS_RESULT);
        octAnswer("ivp_hide_set_param", 3885, AS_SET);
        octAnswer("image_get_ability", 3894, OctImageAbility.class);
        octAnswer("ifconfig_wifi_connect", 3910, AS_SET);
        octAnswer("ptz_movespeed_get", 3911, AS_RESULT);
        octAnswer("channels_features_get", 3912, AS_RESULT);
        octAnswer("snap_timing_get", 3913, OctTimeSnap.class);
        octAnswer("snap_timing_set", 3920, AS_SET);
        octAnswer("ifconfig_get_inet", 3921, OctDevInfoIP.class);
        octAnswer("ifconfig_set_inet", 3922, AS_SET);
        octAnswer("aduio_get_ability", 3923, AS_RESULT);
        octAnswer("ao_get_param", 3924, OctAoParam.class);
        octAnswer("ao_set_param", 3925, AS_SET);
        octAnswer("ivp_facercg_get_param", 3926, OctFaceRcg.class);
        octAnswer("ivp_facercg_set_param", 3927, AS_SET);
        octAnswer("intelligence_ebike_detection_get_param", 3936, AS_RESULT);
        octAnswer("intelligence_ebike_detection_set_param", 3937, AS_SET);
    }

    /**
     * Registers a method whose answer is handed on without a bean; kind is one of the AS_
     * constants other than AS_BEAN.
     */
    private static void octAnswer(String method, int what, int kind) {
        OCT_ANSWERS.put(method, new int[]{what, kind});
    }

    /**
     * Registers a method whose whole answer text is parsed into the given bean class.
     */
    private static void octAnswer(String method, int what, Class<?> bean) {
        OCT_ANSWERS.put(method, new int[]{what, AS_BEAN});
        OCT_BEANS.put(method, bean);
    }

    private static final PlayLibCallback INSTANCE = new PlayLibCallback();

    /**
     * Only one notifier is held at a time; setting a new one replaces the old, and null drops
     * every event.
     */
    private IHandlerLikeNotify mCurrentNotifyer;

    private PlayLibCallback() {
    }

    public static PlayLibCallback getInstance() {
        return INSTANCE;
    }

    public void setCurrentNotifyer(IHandlerLikeNotify notifyer) {
        mCurrentNotifyer = notifyer;
    }

    public IHandlerLikeNotify getCurrentNotifyer() {
        return mCurrentNotifyer;
    }

    /**
     * Called by the play library for every event: what code, two numbers and the data.
     */
    public void callback(int what, int arg1, int arg2, Object obj) {
        Log.v(TAG, "callback: what=" + what + ", arg1=" + arg1 + ", arg2=" + arg2 + ", obj=" + obj);
        // If reading the data throws (bad JSON, or data that is not a String), the catch only logs
        // it, and the unchanged data is still handed on under the original what code.
        try {
            switch (what) {
                // decodeOctAnswer notifies on its own, so the return keeps the same answer from
                // going out a second time as 225.
                case OCT_REMOTE_CONFIG:
                    decodeOctAnswer(arg1, obj);
                    return;
                case CALL_PLAY_DATA:
                    // Only sub-state 8 with text data becomes a JSONObject; other play states keep
                    // their data as given.
                    if (arg2 == 8 && obj instanceof String) {
                        obj = JSON.parseObject((String) obj);
                    }
                    break;
                case RECORD_DATE_LIST:
                    // The parsed list is copied into an ArrayList so receivers always get that
                    // concrete type.
                    obj = new ArrayList<>(JSON.parseArray((String) obj, RemoteRecordDate.class));
                    break;
                case RECORD_FILE_LIST:
                    obj = new ArrayList<>(JSON.parseArray((String) obj, RemoteRecord.class));
                    break;
                case LAN_SEARCH:
                case LAN_SEARCH_ALL:
                    if (arg1 == 0) {
                        obj = JSON.parseObject((String) obj, BroadBean.class);
                    }
                    break;
                case STREAM_INFO:
                    // The raw text is put in after parsing, so it overwrites any parsed key with
                    // the same name.
                    HashMap<String, Object> streamInfo = toMap((String) obj);
                    streamInfo.put("cloudsee_streaminfo_obj", obj);
                    obj = streamInfo;
                    break;
                case MOTOR_SPEED:
                    obj = toMap((String) obj);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Log.e(TAG, "callback: cannot read the data of " + what, e);
        }
        notifyCurrent(what, arg1, arg2, obj);
    }

    /**
     * An OCT answer becomes its own what code: a bean, the result object, the whole answer, ...
     * arg1 is the window, or the error code when the device refused; arg2 is 0 ok / 1 failed.
     */
    private void decodeOctAnswer(int window, Object obj) {
        // The text form is kept because AS_BEAN and AS_TEXT use it, and unknown methods hand it on
        // as is.
        String text = String.valueOf(obj);
        JSONObject answer = JSON.parseObject(text);
        String method = answer.getString("method");
        int[] kind = OCT_ANSWERS.get(method);
        // Methods missing from OCT_ANSWERS go out as 225 with the window, 0 and the raw text,
        // whatever error they carry.
        if (kind == null) {
            notifyCurrent(OCT_REMOTE_CONFIG, window, 0, text);
            return;
        }
        JSONObject error = answer.getJSONObject("error");
        // A missing "error" object counts as success (0).
        int errorCode = error == null ? 0 : error.getIntValue("errorcode");
        // Example: {"method":"record_set","error":{"errorcode":0}} from window 2 goes out as 3866
        // with arg1 2, arg2 0 and the whole answer; with errorcode 5 it goes out with arg1 5 and
        // arg2 1.
        int arg1 = errorCode == 0 ? window : errorCode;
        int arg2 = errorCode == 0 ? 0 : 1;
        Object data;
        switch (kind[1]) {
            case AS_BEAN:
                // The bean is parsed from the whole answer text, not from its result field, and is
                // built even when errorcode is not 0.
                data = JSON.parseObject(text, OCT_BEANS.get(method));
                break;
            case AS_RESULT:
                data = errorCode == 0 ? answer.getJSONObject("result") : answer;
                break;
            case AS_FINISHED:
                JSONObject result = answer.getJSONObject("result");
                data = result != null && result.getBooleanValue("finished");
                break;
            case AS_TEXT:
                data = text;
                break;
            default:
                data = answer;
                break;
        }
        notifyCurrent(kind[0], arg1, arg2, data);
    }

    /**
     * "key=value;key=value;" as a map (values kept as strings).
     */
    private static HashMap<String, Object> toMap(String text) {
        HashMap<String, Object> map = new HashMap<>();
        if (text != null) {
            // Example: "a=1;b=x=y;;=z;c=" gives a -> "1", b -> "x=y" and c -> "". The empty piece
            // and "=z" (no key) are skipped, and a repeated key keeps its last value.
            for (String pair : text.split(";")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    map.put(pair.substring(0, i), pair.substring(i + 1));
                }
            }
        }
        return map;
    }

    private void notifyCurrent(int what, int arg1, int arg2, Object obj) {
        // The field is read once into a local, so the null check and the call use the same
        // notifier even if setCurrentNotifyer runs in between.
        IHandlerLikeNotify notifyer = mCurrentNotifyer;
        if (notifyer != null) {
            notifyer.onNotify(what, arg1, arg2, obj);
        }
    }
}

package com.dratelor.encode;

import android.util.Log;

import com.dratelor.Jni;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * OCT functions that are no settings: online state of devices, and reading grouped
 * "key=value;" texts.
 */
public class OctFunctionUtil {

    private static final String TAG = "OctFunctionUtil";

    /**
     * Asks the server whether the devices are online; answered by 229
     * {"dev_list":[{"uoid_eid":number,"online":1|0}]}.
     */
    public static int octGetDevOnlineStatus(String[] guids) {
        int res = Jni.octGetDevOnlineStatus(guids);
        Log.e(TAG, "octGetDevOnlineStatus: res=" + res);
        return res;
    }

    /**
     * Splits "key=value;" pairs into groups; a key met again starts the next group, e.g.
     * "ID=a;power=4;ID=b;power=1;" gives [{ID=a,power=4},{ID=b,power=1}]. Null for an empty text.
     */
    public static ArrayList<HashMap<String, String>> genExtendArray(String msg) {
        if (msg == null || msg.isEmpty()) {
            return null;
        }
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();
        Matcher matcher = Pattern.compile("([^=;]+)=([^=;]+)").matcher(msg);
        while (matcher.find()) {
            if (map.containsKey(matcher.group(1))) {
                list.add(map);
                map = new HashMap<>();
            }
            map.put(matcher.group(1), matcher.group(2));
        }
        list.add(map);
        return list;
    }
}

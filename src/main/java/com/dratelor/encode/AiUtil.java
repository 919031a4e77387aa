package com.dratelor.encode;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * OCT face library of a device. Answers come back as 225 with the method name.
 */
public class AiUtil {

    private static final String TAG = "AiUtil";

    /**
     * One page of the face library, filtered by name, face id and gender;
     * answer ivp_facercg_get_face_rcg_list (result.faceRcgCount, result.faceRcgList).
     */
    public static boolean getFaceRcgList(int index, int channel, String name, String faceId, int gender, int page,
                                         int pageSize, String userName, String password) {
        JSONObject param = SettingsUtil.getOctBaseParams(channel);
        param.put("faceRcgName", name);
        param.put("faceID", faceId);
        param.put("gender", gender);
        param.put("page", page);
        param.put("pageSize", pageSize);
        return send("ivp_facercg_get_face_rcg_list", index, userName, password, param);
    }

    /**
     * One face with its picture; answer ivp_facercg_get_face_rcg (result with jpegBase64).
     */
    public static boolean getFaceRcg(int index, int channel, int faceRcgID, String faceID, String userName,
                                     String password) {
        JSONObject param = SettingsUtil.getOctBaseParams(channel);
        param.put("faceRcgID", faceRcgID);
        param.put("faceID", faceID);
        return send("ivp_facercg_get_face_rcg", index, userName, password, param);
    }

    /**
     * Deletes faces, items [{channelid, faceID}]; answer ivp_facercg_face_rcg_del_items.
     */
    public static boolean faceRcgDelPart(int index, JSONArray items, String userName, String password) {
        JSONObject param = new JSONObject();
        param.put("items", items);
        return send("ivp_facercg_face_rcg_del_items", index, userName, password, param);
    }

    private static boolean send(String method, int index, String userName, String password, JSONObject param) {
        JSONObject params = SettingsUtil.getOctBaseData(method, userName, password);
        params.put("param", param);
        String dataJson = params.toString();
        Log.e(TAG, "method=" + method + ", dataJson=" + dataJson);
        SettingsUtil.octRemoteConfig(index, dataJson);
        return true;
    }
}

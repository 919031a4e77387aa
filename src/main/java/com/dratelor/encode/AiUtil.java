package com.dratelor.encode;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * OCT face library of a device. Answers come back as 225 with the method name.
 */
public class AiUtil {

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
        return SettingsUtil.octSimpleRequest("ivp_facercg_get_face_rcg_list", index, channel,
                userName, password, param.toString());
    }

    /**
     * One face with its picture; answer ivp_facercg_get_face_rcg (result with jpegBase64).
     */
    public static boolean getFaceRcg(int index, int channel, int faceRcgID, String faceID, String userName,
                                     String password) {
        JSONObject param = SettingsUtil.getOctBaseParams(channel);
        param.put("faceRcgID", faceRcgID);
        param.put("faceID", faceID);
        return SettingsUtil.octSimpleRequest("ivp_facercg_get_face_rcg", index, channel,
                userName, password, param.toString());
    }

    /**
     * Deletes faces, items [{channelid, faceID}]; answer ivp_facercg_face_rcg_del_items.
     */
    public static boolean faceRcgDelPart(int index, JSONArray items, String userName, String password) {
        JSONObject param = new JSONObject();
        param.put("items", items);
        return SettingsUtil.octSimpleRequest("ivp_facercg_face_rcg_del_items", index, 0,
                userName, password, param.toString());
    }
}

package com.dratelor.share;

import com.dratelor.base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Base of the device sharing screens: the shared device's number and its receivers as last
 * loaded (null while not loaded or when loading failed).
 */
public abstract class BaseShareActivity extends BaseActivity {

    protected String devGuid;

    protected List<SharedUserBean> userList;

    /** The receivers of a share-list reply (rt.sharing_receivers), or null when it has none. */
    protected static JSONArray sharingReceivers(JSONObject reply) {
        JSONObject rt = reply.optJSONObject("rt");
        return rt == null ? null : rt.optJSONArray("sharing_receivers");
    }
}

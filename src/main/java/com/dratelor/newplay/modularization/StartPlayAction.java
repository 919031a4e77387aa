/*
 * Router action that clears the shared device cache and opens the multi-window play screen. It
 * passes either device and channel indexes or LAN connection fields from the request data, then
 * answers success.
 */
package com.dratelor.newplay.modularization;

import android.content.Context;
import android.content.Intent;

import com.dratelor.newplay.ui.JVMultiPlayActivity;
import com.spinytech.macore.MaAction;
import com.spinytech.macore.MaActionResult;

import java.util.HashMap;

public class StartPlayAction extends MaAction {

    @Override
    public MaActionResult invoke(Context context, HashMap<String, String> data) {
        // Dropping the cache makes device lookups return null or -1 until the device list is
        // loaded again.
        AppBridgeUtil.clearDevices();
        Intent playIntent = new Intent(context, JVMultiPlayActivity.class);
        playIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The branch depends only on whether the key exists, so isLanFunction set to "false" still
        // takes the LAN path.
        if (!data.containsKey("isLanFunction")) {
            playIntent.putExtra("deviceIndex", Integer.parseInt(data.get("deviceIndex")));
            playIntent.putExtra("channelIndex", Integer.parseInt(data.get("channelIndex")));
            // parseBoolean gives false for a missing value or anything other than "true" in any
            // case, while each parseInt throws when its key is absent or not a number.
            playIntent.putExtra("isConnectAll", Boolean.parseBoolean(data.get("isConnectAll")));
        }else{
            playIntent.putExtra("isLanFunction",true);
            playIntent.putExtra("isIpConn", Boolean.parseBoolean(data.get("isIpConn")));
            // mFormNumber, mFormUser and mFormPwd are copied as strings and are null when absent.
            playIntent.putExtra("mFormNumber", data.get("mFormNumber"));
            playIntent.putExtra("mFormPort", Integer.parseInt(data.get("mFormPort")));
            playIntent.putExtra("mFormUser", data.get("mFormUser"));
            playIntent.putExtra("mFormPwd", data.get("mFormPwd"));
            playIntent.putExtra("mChannelCount", Integer.parseInt(data.get("mChannelCount")));
        }
        context.startActivity(playIntent);
        return new MaActionResult.Builder().code(0).msg("success").data("").build();
    }

    @Override
    public boolean isAsync(Context context, HashMap<String, String> data) {
        return true;
    }
}

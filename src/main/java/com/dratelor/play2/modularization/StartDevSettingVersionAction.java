/*
 * Router action that opens the device version screen. It copies devFullNo, the numeric type and
 * name into the intent and returns success once the activity is started.
 */
package com.dratelor.play2.modularization;

import android.content.Context;
import android.content.Intent;

import com.dratelor.play2.devsettings.JVDevSettingsVersionActivity;
import com.spinytech.macore.MaAction;
import com.spinytech.macore.MaActionResult;

import java.util.HashMap;

/**
 * Router action that opens a device's version information (PlayBridgeUtil.jumpDevSettingVersion):
 * "devFullNo", "type" (device type) and "name" (screen title).
 */
public class StartDevSettingVersionAction extends MaAction {

    @Override
    public MaActionResult invoke(Context context, HashMap<String, String> data) {
        Intent intent = new Intent(context, JVDevSettingsVersionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("devFullNo", data.get("devFullNo"));
        // "type" must be a number; a missing or non-numeric value throws NumberFormatException
        // before anything starts.
        intent.putExtra("type", Integer.parseInt(data.get("type")));
        intent.putExtra("name", data.get("name"));
        context.startActivity(intent);
        // Success is returned as soon as the activity is started, with empty data.
        return new MaActionResult.Builder().code(0).msg("success").data("").build();
    }

    @Override
    public boolean isAsync(Context context, HashMap<String, String> data) {
        return true;
    }
}

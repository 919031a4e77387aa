package com.dratelor.play.modularization;

import android.content.Context;
import android.content.Intent;

import com.dratelor.play.ui.JVRemotePlayActivity;
import com.spinytech.macore.MaAction;
import com.spinytech.macore.MaActionResult;

import java.util.HashMap;

/**
 * Router action that opens remote playback of one channel (PlayBridgeUtil.jumpRemotePlay/3). With
 * "isNeedConnect" the screen connects the device given as DeviceBridge JSON in "deviceJson" itself.
 */
public class StartRemotePlayAction extends MaAction {

    @Override
    public MaActionResult invoke(Context context, HashMap<String, String> data) {
        Intent playIntent = new Intent(context, JVRemotePlayActivity.class);
        playIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // "channelIndex" and "channel" must be numeric; a missing value throws NumberFormatException.
        playIntent.putExtra("indexOfChannel", Integer.parseInt(data.get("channelIndex")));
        playIntent.putExtra("channelOfChannel", Integer.parseInt(data.get("channel")));
        playIntent.putExtra("isSupportVIFrame", Boolean.parseBoolean(data.get("isSupportVIFrame")));
        playIntent.putExtra("isAlarm", Boolean.parseBoolean(data.get("isAlarm")));
        playIntent.putExtra("acBuffStr", data.get("acBuffStr"));
        playIntent.putExtra("alarmTime", data.get("alarmTime"));
        playIntent.putExtra("isNeedConnect", Boolean.parseBoolean(data.get("isNeedConnect")));
        playIntent.putExtra("deviceJson", data.get("deviceJson"));
        context.startActivity(playIntent);
        return new MaActionResult.Builder().code(0).msg("success").data("").build();
    }

    @Override
    public boolean isAsync(Context context, HashMap<String, String> data) {
        return true;
    }
}

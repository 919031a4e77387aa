package com.dratelor.play.modularization;

import android.content.Context;

import com.dratelor.play.tools.PlaySettings;
import com.spinytech.macore.MaAction;
import com.spinytech.macore.MaActionResult;

import java.util.HashMap;

/**
 * The "settings" action of the play providers: stores the settings the app hands over
 * (PlayBridgeUtil.doPlaySettings) in PlaySettings. Only the keys present are applied, since callers
 * also send single settings.
 */
public class PlaySettingsAction extends MaAction {

    @Override
    public boolean isAsync(Context context, HashMap<String, String> data) {
        return false;
    }

    @Override
    public MaActionResult invoke(Context context, HashMap<String, String> data) {
        PlaySettings settings = PlaySettings.getInstance();
        if (data.containsKey("module")) {
            settings.setRequestModule(data.get("module"));
        }
        if (data.containsKey("isDebugMode")) {
            settings.setDebugMode(Boolean.parseBoolean(data.get("isDebugMode")));
        }
        return new MaActionResult.Builder().code(0).msg("success").data("").build();
    }
}

package com.dratelor.newplay.modularization;

import com.dratelor.play.modularization.PlaySettingsAction;
import com.spinytech.macore.MaProvider;

/**
 * The "newplay" provider: the multi-window (newplay) player actions the app routes to.
 */
public class PlayProvider extends MaProvider {

    @Override
    protected void registerActions() {
        registerAction("startPlay", new StartPlayAction());
        registerAction("faceRecognition", new FaceRecognition());
        registerAction("settings", new PlaySettingsAction());
    }
}

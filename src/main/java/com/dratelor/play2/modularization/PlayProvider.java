package com.dratelor.play2.modularization;

import com.dratelor.newplay.modularization.FaceRecognition;
import com.dratelor.play.modularization.PlaySettingsAction;
import com.spinytech.macore.MaProvider;

/**
 * The "play2" provider: the OCT (play2) player actions the app routes to.
 */
public class PlayProvider extends MaProvider {

    @Override
    protected void registerActions() {
        registerAction("startAlarmPlay", new StartAlarmPlayAction());
        registerAction("startRemotePlay", new StartRemotePlayAction());
        // PlayBridgeUtil.jumpFaceRecognition routes face recognition to "play2".
        registerAction("faceRecognition", new FaceRecognition());
        registerAction("settings", new PlaySettingsAction());
        registerAction("startDevSettingVersion", new StartDevSettingVersionAction());
    }
}

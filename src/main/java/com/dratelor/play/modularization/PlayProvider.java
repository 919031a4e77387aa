/*
 * Binds each action name the router can call on the "play" provider to the action object that
 * handles it.
 */
package com.dratelor.play.modularization;

import com.dratelor.play2.modularization.StartDevSettingVersionAction;
import com.spinytech.macore.MaProvider;

/**
 * The "play" provider: the play 1.0 player actions the app routes to.
 */
public class PlayProvider extends MaProvider {

    @Override
    protected void registerActions() {
        registerAction("startRemotePlay", new StartRemotePlayAction());
        registerAction("settings", new PlaySettingsAction());
        registerAction("connect", new ConnectAction());
        // This is the only action registered here that comes from the play2 package.
        registerAction("startDevSettingVersion", new StartDevSettingVersionAction());
    }
}

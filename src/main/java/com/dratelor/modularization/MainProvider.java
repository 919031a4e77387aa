package com.dratelor.modularization;

import com.spinytech.macore.MaProvider;

/**
 * The app's provider ("app"): the play modules get the device list and ask for app-side work through it.
 */
public class MainProvider extends MaProvider {

    @Override
    protected void registerActions() {
        registerAction("devices", new DevicesAction());
        registerAction("settings", new SettingsAction());
    }
}

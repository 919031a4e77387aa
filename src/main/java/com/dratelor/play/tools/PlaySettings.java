package com.dratelor.play.tools;

/**
 * Settings the player modules share. The host app hands them over through the router action
 * "settings" (PlayBridgeUtil.doPlaySettings, keys "module", "isDebugMode", ...).
 */
public class PlaySettings {

    private static final PlaySettings INSTANCE = new PlaySettings();

    /**
     * Router provider of the host app; "app" is the one MainApplicationLogic registers.
     */
    private String requestModule = "app";
    private boolean debugMode;
    private boolean fromGuestModule;

    private PlaySettings() {
    }

    public static PlaySettings getInstance() {
        return INSTANCE;
    }

    public String getRequestModule() {
        return requestModule;
    }

    public void setRequestModule(String requestModule) {
        this.requestModule = requestModule;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * Whether the player was opened from the guest (no account) module.
     */
    public boolean isFromGuestModule() {
        return fromGuestModule;
    }

    public void setFromGuestModule(boolean fromGuestModule) {
        this.fromGuestModule = fromGuestModule;
    }
}

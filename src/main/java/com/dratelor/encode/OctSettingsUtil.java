package com.dratelor.encode;

/**
 * OCT settings that concern all channels of a device.
 */
public class OctSettingsUtil {

    /**
     * Features of every channel; answered by 3912 {"all":[{"channelid", "bAlarmSoundSupport",
     * "bDualLightSupport", "bAlarmLightSupport", "AlarmSoundSampleRate"}]}.
     */
    public static boolean getChannelFeatures(int index, int channel, String userName, String password) {
        return SettingsUtil.octSimpleRequest("channels_features_get", index, channel, userName, password);
    }
}

/*
 * Resolves and persists the identity values the event requests carry: channel, marker and vuid.
 * Channel and vuid are written to SpUtils when set and read back lazily when the in-memory field
 * is empty. When no vuid was ever stored, getVuid builds a device id from the channel's prefix
 * plus the first usable identifier among oaid, IMEI and Android ID, falling back to time plus a
 * random UUID. That device id is encoded, tagged with a type suffix and stored for reuse.
 * SpUtils.init() is called before every SpUtils access.
 */
package com.yd.event.bean;

import android.text.TextUtils;

import com.yd.sdk.utils.CryptoUtils;
import com.yd.sdk.utils.DeviceUtils;
import com.yd.sdk.utils.Logger;
import com.yd.sdk.utils.OaidHelper;
import com.yd.sdk.utils.SpUtils;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设备标识
 */
public final class DeviceIdentity {
    /**
     * These are the SpUtils keys for the stored channel, device id and vuid.
     */
    private static final String SP_CHANNEL = "*R93zYH/FutYBB";
    private static final String SP_DEVICE_ID = "poR%o4[4MvEM";
    private static final String SP_VIRTUAL_USER_ID = "[EUDffFJ6qjt7{";
    /**
     * The suffixes record which source a derived device id came from: 101 oaid, 102 IMEI, 103
     * Android ID, 104 random.
     */
    private static final String SUFFIX_AID = "ydtype103";
    private static final String SUFFIX_IMEI = "ydtype102";
    private static final String SUFFIX_OAID = "ydtype101";
    private static final String SUFFIX_UUID = "ydtype104";

    private String channel;

    /**
     * The marker lives only in memory and is never written to SpUtils.
     */
    private String marker;
    private String deviceId;
    private String vuid;

    public DeviceIdentity(String channel) {
        this.channel = channel;

        SpUtils.init();
        // The channel is written even when empty, replacing any value stored before.
        SpUtils.putString(SP_CHANNEL, channel);// sp 标识
    }

    /**
     * Falls back to the stored channel only when the field is empty.
     */
    public final String getChannel() {
        if (TextUtils.isEmpty(channel)) {
            SpUtils.init();
            channel = SpUtils.getString(SP_CHANNEL, "");
        }
        return channel;
    }

    public final String getMarker() {
        return marker;
    }

    public final DeviceIdentity setMarker(String marker) {
        this.marker = marker;
        return this;
    }

    public final DeviceIdentity setVuid(String vuid) {
        this.vuid = vuid;

        SpUtils.init();
        SpUtils.putString(SP_VIRTUAL_USER_ID, vuid);// sp 标识

        return this;
    }


    /**
     * The lookup order is the vuid field, the stored vuid, the stored device id, and then a
     * freshly derived device id.
     */
    public final String getVuid() {
        if (TextUtils.isEmpty(vuid)) {
            SpUtils.init();
            vuid = SpUtils.getString(SP_VIRTUAL_USER_ID, "");
        }
        if (TextUtils.isEmpty(vuid)) {

            if (TextUtils.isEmpty(deviceId)) {
                SpUtils.init();
                deviceId = SpUtils.getString(SP_DEVICE_ID, "");
            }

            if (TextUtils.isEmpty(channel)) {
                SpUtils.init();
                channel = SpUtils.getString(SP_CHANNEL, "");
            }

            // Derivation needs a channel containing "-"; without one, deviceId stays empty and so
            // does the returned vuid.
            if (TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(channel)) {
                int index = channel.indexOf("-");
                if (index != -1 && channel.length() > index) {
                    // 平台方标识
                    String apk = channel.substring(0, index) + "_";

                    String imei = DeviceUtils.getImei();
                    String oaid = OaidHelper.getOaid();
                    String aid = DeviceUtils.getAndroidId();

                    // 标记设备类型，oaid -- 101，imei -- 102，aid -- 103，normal -- 104
                    if (!TextUtils.isEmpty(oaid) && isUsableId(oaid)) {
                        deviceId = apk + CryptoUtils.encode(OaidHelper.getOaid(), "") + SUFFIX_OAID;
                    } else if (!TextUtils.isEmpty(imei) && isUsableId(imei)) {
                        deviceId = apk + CryptoUtils.encode(imei, "") + SUFFIX_IMEI;
                    } else if (!TextUtils.isEmpty(aid) && isUsableId(aid)) {
                        deviceId = apk + CryptoUtils.encode(aid, "") + SUFFIX_AID;
                    } else {
                        // The random fallback would differ on every derivation, but the save below
                        // makes later calls reuse it.
                        deviceId = apk + CryptoUtils.encode(System.currentTimeMillis() + UUID.randomUUID().toString(), "") + SUFFIX_UUID;
                    }

                    // 保存设备号
                    if (!TextUtils.isEmpty(deviceId)) {
                        SpUtils.init();
                        SpUtils.putString(SP_DEVICE_ID, deviceId);
                    }
                }
            }
            // The result is not written under the vuid key, so later calls rebuild it from the
            // stored device id.
            vuid = deviceId;
        }
        Logger.debug("YdSDK", "vuid: " + vuid + ", channel: " + channel);
        return vuid;
    }

    /**
     * 标识是否可用
     */
    private static boolean isUsableId(String str) {
        // The first run of '0' and '-' characters decides the result: the id is rejected only when
        // that run is the whole string. "0000-00" gives false, while "a00" (run "00") and "abc"
        // (no run) give true.
        Pattern pattern = Pattern.compile("[0-]+");
        Matcher matcher = pattern.matcher(str);
        if (matcher.find()) {
            return !TextUtils.isEmpty(matcher.group()) && !str.equals(matcher.group());
        }
        return true;
    }
}

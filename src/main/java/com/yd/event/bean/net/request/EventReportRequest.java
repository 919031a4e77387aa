/*
 * Extends the base event request with the report type, the material id and a snapshot of device
 * details. Device2 fills most of its fields from Build and DeviceUtils when its field initialisers
 * run. Its constructor then overrides device_type from isPad and sets the connection and operator
 * types. Each report therefore carries device values read at the moment it is built.
 */
package com.yd.event.bean.net.request;

import android.os.Build;

import com.yd.sdk.utils.DeviceUtils;
import com.yd.sdk.utils.OaidHelper;

/**
 * 活动上报
 */
public final class EventReportRequest extends BaseEventRequest {

    private String logs_type;// 关闭或打开，活动关闭：0，活动打开：1
    private String material_id;// 素材 ID

    private Device2 device;

    public EventReportRequest(String channel, String placeId, String vuid,
                              String logsType, String materialId) {
        super(channel, placeId, vuid);
        this.logs_type = logsType;
        this.material_id = materialId;
        // A new Device2 is made per report, so device values are re-read each time.
        this.device = new Device2();
    }

    /**
     * 上报的设备信息
     */
    public final static class Device2 {
        private int device_type = 1;// 1-手机，2-PAD
        private int os_type = 1;// 1-安卓
        private String os_version = Build.VERSION.RELEASE;// 系统版本
        private String vendor = Build.MANUFACTURER;// 生产厂商
        private String brand = Build.BRAND;//设备品牌
        private String model = Build.MODEL;// 手机型号
        private String imei = DeviceUtils.getImei();// IMEI
        private String android_id = DeviceUtils.getAndroidId();// androidId
        private String oaid = OaidHelper.getOaid();// OAID
        private int connection_type;
        private String operate_type;
        private String mac = DeviceUtils.getMac();

        public Device2() {

            // This replaces the default of 1 with 2 when DeviceUtils reports a pad.
            this.device_type = DeviceUtils.isPad() ? 2 : 1;

            this.connection_type = DeviceUtils.getConnectionType();
            this.operate_type = DeviceUtils.getOperateType();

        }
    }

}

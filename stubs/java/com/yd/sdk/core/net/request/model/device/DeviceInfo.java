/* Stand-in for the Yd reward ad SDK (not served): the device facts handed to its H5 page, read when the
 * object is built. */
package com.yd.sdk.core.net.request.model.device;

import android.os.Build;

import com.yd.sdk.utils.DeviceUtils;
import com.yd.sdk.utils.OaidHelper;

public class DeviceInfo {
    private int device_type = DeviceUtils.isPad() ? 2 : 1;// 1 phone, 2 pad
    private int os_type = 1;// 1 Android
    private String os_version = Build.VERSION.RELEASE;
    private String vendor = Build.MANUFACTURER;
    private String brand = Build.BRAND;
    private String model = Build.MODEL;
    private String imei = DeviceUtils.getImei();
    private String android_id = DeviceUtils.getAndroidId();
    private String oaid = OaidHelper.getOaid();
    private String mac = DeviceUtils.getMac();
    private int connection_type = DeviceUtils.getConnectionType();
    private String operate_type = DeviceUtils.getOperateType();
}

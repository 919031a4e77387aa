package com.dratelor.main;

import com.dratelor.bean.Device;
import com.dratelor.commons.RegularUtil;

/**
 * Device list page of the 2.0 devices (hybrid list).
 */
public class JVDeviceFragmentV2 extends JVDeviceFragmentV0 {

    @Override
    protected boolean accept(Device device) {
        return RegularUtil.isOctDev(device.getGuid());
    }
}

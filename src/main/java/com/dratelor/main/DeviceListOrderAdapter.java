package com.dratelor.main;

import com.dratelor.bean.DeviceListOrder;

import java.util.List;

/**
 * Order choices (by number / bind time / use) of the device-list settings window; events 2 and 3.
 */
public class DeviceListOrderAdapter extends ListSettingAdapter<DeviceListOrder> {

    public DeviceListOrderAdapter(List<DeviceListOrder> choices) {
        super(choices, 2);
    }

    @Override
    protected int idOf(DeviceListOrder choice) {
        return choice.getOrderId();
    }

    @Override
    protected int iconOf(DeviceListOrder choice) {
        return choice.getIconResId();
    }

    @Override
    protected String nameOf(DeviceListOrder choice) {
        return choice.getName();
    }
}

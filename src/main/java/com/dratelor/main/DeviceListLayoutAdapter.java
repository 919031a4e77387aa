/*
 * Maps each layout choice to the id, icon and name that ListSettingAdapter asks for through its
 * three hooks, passing 0 to the parent constructor along with the choices.
 */
package com.dratelor.main;

import com.dratelor.bean.DeviceListLayout;

import java.util.List;

/**
 * Layout choices (large / small cards) of the device-list settings window; events 0 and 1.
 */
public class DeviceListLayoutAdapter extends ListSettingAdapter<DeviceListLayout> {

    public DeviceListLayoutAdapter(List<DeviceListLayout> choices) {
        super(choices, 0);
    }

    @Override
    protected int idOf(DeviceListLayout choice) {
        return choice.getLayoutId();
    }

    @Override
    protected int iconOf(DeviceListLayout choice) {
        return choice.getIconResId();
    }

    @Override
    protected String nameOf(DeviceListLayout choice) {
        return choice.getName();
    }
}

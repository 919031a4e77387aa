/*
 * The first page of the Wi-Fi add wizard plays the first voice prompt. On next it posts
 * ComponentEvent(1) named "2" so the host shows step 2.
 */
package com.dratelor.adddevice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseFragment;
import com.dratelor.bean.ComponentEvent;
import com.dratelor.commons.AudioUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Wi-Fi add, step 1: reset the device until it is ready for configuration (voice prompt), then
 * "next" goes to step 2.
 */
public class JVAddWifiDeviceOneFragment extends BaseFragment {

    /**
     * Both parameters are ignored; the page needs no arguments.
     */
    public static BaseFragment newInstance(String param1, String param2) {
        return new JVAddWifiDeviceOneFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_add_wifi_device_one, container, false);
        root.findViewById(R.id.wifi_one_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComponentEvent event = new ComponentEvent(1);
                event.setName("2");
                EventBus.getDefault().post(event);
            }
        });
        // The cast requires the host to be JVAddWifiDeviceActivity; the prompt plays each time the
        // view is created.
        AudioUtil.getInstance().playSoundOfAsset(((JVAddWifiDeviceActivity) getActivity()).getAudioFilePath(0));
        return root;
    }
}

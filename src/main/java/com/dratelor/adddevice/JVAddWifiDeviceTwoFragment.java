/*
 * The second wizard page shows the phone's current Wi-Fi name and takes its password. On next it
 * posts ComponentEvent(1) named "3", carrying both as JSON text for step 3.
 */
package com.dratelor.adddevice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseFragment;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.bean.ComponentEvent;
import com.dratelor.commons.AudioUtil;
import com.dratelor.utils.WifiUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Wi-Fi add, step 2: the phone's current Wi-Fi and its password; "next" hands both to step 3.
 */
public class JVAddWifiDeviceTwoFragment extends BaseFragment {

    public static BaseFragment newInstance() {
        return new JVAddWifiDeviceTwoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_add_wifi_device_two, container, false);
        final TextView ssidView = (TextView) root.findViewById(R.id.wifi_two_ssid);
        final EditText pwdView = (EditText) root.findViewById(R.id.wifi_two_pwd);
        // The name is read from WifiUtil only when the view is created and is not set again
        // afterwards.
        ssidView.setText(WifiUtil.getCurrentWifiSSID(getActivity()));
        root.findViewById(R.id.wifi_two_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ssid = ssidView.getText().toString();
                // An empty name stops the wizard here with a toast; the password may be empty.
                if (TextUtils.isEmpty(ssid)) {
                    ToastUtil.show(getActivity(), R.string.wifi_two_no_wifi);
                    return;
                }
                // For example, name "Home" with password "abc" gives JSON text holding ssid "Home"
                // and pwd "abc"; the password is not trimmed.
                JSONObject wifi = new JSONObject();
                wifi.put("ssid", ssid);
                wifi.put("pwd", pwdView.getText().toString());
                ComponentEvent event = new ComponentEvent(1);
                event.setName("3");
                event.setAttachment(wifi.toJSONString());
                EventBus.getDefault().post(event);
            }
        });
        // Plays the second voice prompt; the cast needs the host to be JVAddWifiDeviceActivity.
        AudioUtil.getInstance().playSoundOfAsset(((JVAddWifiDeviceActivity) getActivity()).getAudioFilePath(1));
        return root;
    }
}

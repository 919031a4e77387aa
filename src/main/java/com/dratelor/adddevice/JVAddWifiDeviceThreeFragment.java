/*
 * On creation, the third wizard page plays the third voice prompt and sends the Wi-Fi name and
 * password as a sound wave. The send button repeats the wave, and next posts ComponentEvent(1)
 * named "4" to move on to the search.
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
import com.dratelor.play2.tools.PlayUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Wi-Fi add, step 3: the phone plays the Wi-Fi name and password as a sound wave for the device
 * ("send" plays it again); "next" goes to the search (step 4).
 */
public class JVAddWifiDeviceThreeFragment extends BaseFragment {

    /**
     * The repeat count passed to PlayUtil.sendSoundWave on each send.
     */
    private static final int WAVE_TIMES = 3;

    private String mSsid;
    private String mPwd;

    public static BaseFragment newInstance(String ssid, String pwd) {
        JVAddWifiDeviceThreeFragment fragment = new JVAddWifiDeviceThreeFragment();
        Bundle args = new Bundle();
        args.putString("ssid", ssid);
        args.putString("pwd", pwd);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read from the arguments set in newInstance; pwd may be null.
        mSsid = getArguments().getString("ssid");
        mPwd = getArguments().getString("pwd");
        View root = inflater.inflate(R.layout.fragment_add_wifi_device_three, container, false);
        root.findViewById(R.id.wifi_three_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendWave();
            }
        });
        root.findViewById(R.id.wifi_three_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComponentEvent event = new ComponentEvent(1);
                event.setName("4");
                EventBus.getDefault().post(event);
            }
        });
        AudioUtil.getInstance().playSoundOfAsset(((JVAddWifiDeviceActivity) getActivity()).getAudioFilePath(2));
        // The wave goes out once on every view creation, without waiting for a tap.
        sendWave();
        return root;
    }

    private void sendWave() {
        // The payload is the name and password joined by ";": ssid "Home" with pwd "abc" gives
        // "Home;abc", and a null pwd gives "Home;".
        PlayUtil.sendSoundWave(mSsid + ";" + (mPwd == null ? "" : mPwd), WAVE_TIMES);
    }
}

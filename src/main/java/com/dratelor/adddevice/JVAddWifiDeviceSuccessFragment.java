/*
 * The last wizard page shows the added device's number in its text and closes the hosting activity
 * on finish.
 */
package com.dratelor.adddevice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseFragment;

/**
 * Wi-Fi add, last page: the device (its number) was added; "finish" closes the wizard.
 */
public class JVAddWifiDeviceSuccessFragment extends BaseFragment {

    /**
     * The number travels in the arguments Bundle, which the framework restores if the fragment is
     * recreated.
     */
    public static BaseFragment newInstance(String guid) {
        JVAddWifiDeviceSuccessFragment fragment = new JVAddWifiDeviceSuccessFragment();
        Bundle args = new Bundle();
        args.putString("guid", guid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_add_wifi_device_success, container, false);
        String guid = getArguments().getString("guid");
        ((TextView) root.findViewById(R.id.wifi_success_text)).setText(
                getString(R.string.wifi_success_text, guid == null ? "" : guid));
        root.findViewById(R.id.wifi_success_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the activity closes the whole wizard, not just this page.
                getActivity().finish();
            }
        });
        return root;
    }
}

/*
 * Adapts a list of Wi-Fi scan results to rows showing the network name and an info line. The info
 * line is built from whichever of signal level, security and band the constructor flags switch on,
 * and it is hidden when it ends up empty.
 */
package com.dratelor.play2.ui;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draneto.CloudSee.play2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a Wi-Fi network list: the network name, and on request its signal level, whether it is
 * secured and its band.
 */
public class WifiAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final List<ScanResult> mList;
    private final boolean mShowLevel;
    private final boolean mShowSecurity;
    private final boolean mShowBand;

    public WifiAdapter(Context context, List<ScanResult> list, boolean showLevel,
                       boolean showSecurity, boolean showBand) {
        mInflater = LayoutInflater.from(context);
        // A null list is shown as empty.
        mList = list == null ? new ArrayList<ScanResult>() : list;
        mShowLevel = showLevel;
        mShowSecurity = showSecurity;
        mShowBand = showBand;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_wifi, parent, false);
        }
        ScanResult result = mList.get(position);
        ((TextView) convertView.findViewById(R.id.wifi_name)).setText(result.SSID);

        StringBuilder info = new StringBuilder();
        if (mShowLevel) {
            info.append(result.level).append(" dBm ");
        }
        // capabilities is the scan's bracketed flag text; any WEP, PSK or EAP token counts as
        // secured, while an open network adds nothing here.
        if (mShowSecurity && result.capabilities != null
                && (result.capabilities.contains("WEP") || result.capabilities.contains("PSK")
                || result.capabilities.contains("EAP"))) {
            info.append(mInflater.getContext().getString(R.string.play_wifi_secured)).append(' ');
        }
        if (mShowBand) {
            // Frequency is in MHz and anything above 4900 counts as 5 GHz: 5180 gives "5 GHz" and
            // 2437 gives "2.4 GHz".
            info.append(result.frequency > 4900 ? "5 GHz" : "2.4 GHz");
        }
        TextView infoView = (TextView) convertView.findViewById(R.id.wifi_info);
        // Trimming drops the trailing space left by the level or security part, so "-60 dBm "
        // becomes "-60 dBm".
        String text = info.toString().trim();
        infoView.setText(text);
        // GONE removes the empty line from the layout rather than only hiding it.
        infoView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return convertView;
    }
}

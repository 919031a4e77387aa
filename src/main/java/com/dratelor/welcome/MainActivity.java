/*
 * Shows the activity_main layout; a helper reads a named string from the app's manifest meta-data.
 */
package com.dratelor.welcome;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.draneto.CloudSee.customer.R;

public class MainActivity extends AppCompatActivity {

    TextView tv_channel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * Looks up this package with meta-data included and returns the named value. It returns an
     * empty string when the package lookup fails; otherwise it returns whatever Bundle.getString
     * gives, which is null when the name is absent.
     */
    private String getApplicationMetaValue(String metaName) {
        String metaValue = "";
        PackageManager packageManager = getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            metaValue = applicationInfo.metaData.getString(metaName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return metaValue;
    }
}

/*
 * Lists debug switches as check boxes, each loaded from a boolean preference and written straight
 * back to it. Each box is found by its id in IDS, and the preference key at the same index in KEYS
 * travels in the box's tag, so one listener serves every box.
 */
package com.dratelor.secret;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.view.TopBarLayout;

/**
 * Hidden developer switches (opened from the About title when "JV_DOOR_OPEN" is set): each check
 * box turns one debug preference on or off.
 */
public class JVSecretActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /** Check box id and the preference it switches, pairwise. */
    private static final int[] IDS = {R.id.secret_little, R.id.secret_log, R.id.secret_autotest,
            R.id.secret_autotest_float, R.id.secret_cache_always, R.id.secret_link};
    /**
     * Must keep the same length and order as IDS, since initUi reads both by one index.
     */
    private static final String[] KEYS = {"LITTLE", "JV_LOG_OPEN", "JV_AUTOTEST_CONNECT",
            "JV_AUTOTEST_FLOAT", "JV_DEVICE_CACHE_ALWAYS", "JV_LINK"};

    @Override
    protected void initSettings() {
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_secret);
        TopBarLayout topBar = getTopBarView();
        if (topBar != null) {
            topBar.setTopBar(R.drawable.selector_back_icon, -1, R.string.secret_title, this);
        }
        // Each box gets its stored value before the listener is attached, so opening the screen
        // writes nothing back.
        for (int i = 0; i < IDS.length; i++) {
            CheckBox box = (CheckBox) findViewById(IDS[i]);
            box.setChecked(MySharedPreference.getBoolean(KEYS[i]));
            box.setTag(KEYS[i]);
            box.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag holds the key set in initUi, so the new state goes to that box's preference.
        MySharedPreference.putBoolean((String) buttonView.getTag(), isChecked);
    }

    @Override
    public void onClick(View v) {
        // The top bar was given this activity as its click listener; only its left back button is
        // handled.
        if (v.getId() == R.id.left_btn) {
            finish();
        }
    }

    @Override
    protected void saveSettings() {
    }

    @Override
    protected void freeMe() {
    }
}

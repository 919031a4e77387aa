/*
 * A full-screen page with no title bar, whose only control, the new_func_ok button, closes it.
 */
package com.dratelor.main;

import android.view.View;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseActivity;

/**
 * Shown once after an update: what is new in this version, closed with "I know".
 */
public class JVNewFuncGuideActivity extends BaseActivity {

    @Override
    protected int getTitleLayout() {
        return -1;
    }

    @Override
    protected void initSettings() {
    }

    @Override
    protected void initUi() {
        // The activity is the click listener itself, and onClick finishes it only for this
        // button's id.
        setContentView(R.layout.activity_new_func_guide);
        findViewById(R.id.new_func_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.new_func_ok) {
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

/*
 * Shows an on/off switch and, while it is on, a choice of one of three levels (low, mid, strong),
 * then hands the result back to the starting activity. The starting state comes from the "isOpen"
 * and "degree" intent extras. The selected level is stored only as which of the three check images
 * is visible. On the top-bar back button or the back key, setBackResult reads the switch and those
 * images into a result Intent and finishes. The base-class hooks are left empty, and all setup
 * happens in onCreate.
 */
package com.dratelor.play2.devsettings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.draneto.CloudSee.play2.R;
import com.dratelor.base.view.OptionItemView;
import com.dratelor.base.view.TopBarLayout;

public class JVDevSettingsGuangXiaoModeActivity extends DevSettingsBaseActivity{

    /**
     * Switch row whose checked state is returned as "isOpen".
     */
    private OptionItemView option_item_guang_xiao;
    /**
     * The three check images; the one that is VISIBLE marks the chosen level.
     */
    private ImageView iv_low;
    private ImageView iv_mid;
    private ImageView iv_strong;
    /**
     * Tappable rows; each click shows its own check image and hides the other two.
     */
    private LinearLayout layout_low;
    private LinearLayout layout_mid;
    private LinearLayout layout_strong;
    /**
     * Container for the level rows; it is hidden while the switch is off.
     */
    private LinearLayout content_set;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jv_dev_settings_guang_xiao_mode);
        initView();
    }

    private void initView() {

        TopBarLayout topBarView = getTopBarView();
        if (topBarView != null) {
            // Passing this as the listener sends the left button's clicks to onClick.
            topBarView.setTopBar(R.drawable.selector_back_icon, -1, R.string.devset_dev_alarm_light, this);
        }

        option_item_guang_xiao = (OptionItemView) findViewById(R.id.option_item_guang_xiao);
        option_item_guang_xiao.setOnClickListener(this);

        iv_low = (ImageView) findViewById(R.id.iv_low);
        iv_mid = (ImageView) findViewById(R.id.iv_mid);
        iv_strong = (ImageView) findViewById(R.id.iv_strong);

        layout_low = (LinearLayout) findViewById(R.id.layout_low);
        layout_low.setOnClickListener(this);
        layout_mid = (LinearLayout) findViewById(R.id.layout_mid);
        layout_mid.setOnClickListener(this);
        layout_strong = (LinearLayout) findViewById(R.id.layout_strong);
        layout_strong.setOnClickListener(this);


        // A missing extra counts as switched off.
        boolean isOpen = getIntent().getBooleanExtra("isOpen",false);
        option_item_guang_xiao.setChecked(isOpen);

        content_set = (LinearLayout) findViewById(R.id.content_set);
        if (isOpen) {
            content_set.setVisibility(View.VISIBLE);
            // The degree is compared with the localized resource strings, so the caller must pass
            // the same text. If nothing matches, including a null degree, the check images keep
            // their visibility from the layout.
            String degree = getIntent().getStringExtra("degree");
            if (TextUtils.equals(degree,getResources().getString(R.string.devset_dev_alarm_light_low))){
                iv_low.setVisibility(View.VISIBLE);
                iv_mid.setVisibility(View.GONE);
                iv_strong.setVisibility(View.GONE);
            } else if (TextUtils.equals(degree,getResources().getString(R.string.devset_dev_alarm_light_mid))) {
                iv_low.setVisibility(View.GONE);
                iv_mid.setVisibility(View.VISIBLE);
                iv_strong.setVisibility(View.GONE);
            } else if (TextUtils.equals(degree,getResources().getString(R.string.devset_dev_alarm_light_strong))) {
                iv_low.setVisibility(View.GONE);
                iv_mid.setVisibility(View.GONE);
                iv_strong.setVisibility(View.VISIBLE);
            }
        } else {
            content_set.setVisibility(View.GONE);
        }


    }

    @Override
    public void onClick(View v) {

        if (v.getId() == com.draneto.CloudSee.common.R.id.left_btn) {
            setBackResult();
        }else if(v.getId() == R.id.option_item_guang_xiao) {
            // The switch is flipped by hand here and not by the view. Turning it on always resets
            // the choice to mid, whatever level was shown before.
            option_item_guang_xiao.setChecked(!option_item_guang_xiao.isChecked());
            if (option_item_guang_xiao.isChecked()) {
                content_set.setVisibility(View.VISIBLE);
                iv_low.setVisibility(View.GONE);
                iv_mid.setVisibility(View.VISIBLE);
                iv_strong.setVisibility(View.GONE);
            } else {
                // Only the container is hidden, and the check images keep their state.
                // setBackResult can therefore still return a degree while isOpen is false.
                content_set.setVisibility(View.GONE);
            }
        }else if(v.getId() == R.id.layout_low) {
            iv_low.setVisibility(View.VISIBLE);
            iv_mid.setVisibility(View.GONE);
            iv_strong.setVisibility(View.GONE);
        }else if(v.getId() == R.id.layout_mid) {
            iv_low.setVisibility(View.GONE);
            iv_mid.setVisibility(View.VISIBLE);
            iv_strong.setVisibility(View.GONE);
        }else if(v.getId() == R.id.layout_strong) {
            iv_low.setVisibility(View.GONE);
            iv_mid.setVisibility(View.GONE);
            iv_strong.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the result from the current view state, checking low, then mid, then strong. No
     * degree extra is added if no image is visible. Example: opened with isOpen=true and the mid
     * text, the user taps the strong row and goes back, so the result is isOpen=true plus the
     * strong string.
     */
    private void setBackResult() {
        Intent mIntent = new Intent();
        mIntent.putExtra("isOpen",option_item_guang_xiao.isChecked());
        if (iv_low.getVisibility() == View.VISIBLE) {
            mIntent.putExtra("degree",getResources().getString(R.string.devset_dev_alarm_light_low));
        } else if (iv_mid.getVisibility()== View.VISIBLE){
            mIntent.putExtra("degree",getResources().getString(R.string.devset_dev_alarm_light_mid));
        } else if (iv_strong.getVisibility() == View.VISIBLE){
            mIntent.putExtra("degree",getResources().getString(R.string.devset_dev_alarm_light_strong));
        }
        setResult(1001, mIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back always returns through setBackResult and sets the result
        // before finishing.
        setBackResult();
    }

    @Override
    protected void initUi() {

    }

    @Override
    protected void initSettings() {

    }

    @Override
    protected void freeMe() {

    }

    @Override
    protected void saveSettings() {

    }
}

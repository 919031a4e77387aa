/*
 * Standalone MTU picker screen that shows two rows and returns the choice to its caller as an
 * activity result. The stored index is read in initSettings, and initUi marks the matching row.
 * Each row tap sets the index and redraws both marks. Nothing is saved here: the back button packs
 * the index and the picked row's label text into a result with code 200.
 */
package com.dratelor.set;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.view.TopBarLayout;

public class JVSetMTUActivity extends BaseActivity {

    private static final String TAG = "JVSetMTUActivity";
    /**
     * Index used when MtuRadioBtn has never been saved. It marks the 1400 row.
     */
    private static final int DEFAULT_DEV_MODE = 1;
    private static final int SET_MTU_RESULT_CODE = 200;

    @BindView(R.id.set_mtu_1)
    LinearLayout mMTULayout1;
    @BindView(R.id.set_mtu_2)
    LinearLayout mMTULayout2;

    @BindView(R.id.set_mtu_check_1)
    CheckBox mtuCheck700;
    @BindView(R.id.set_mtu_check_2)
    CheckBox  mtuCheck1400;

    @BindView(R.id.tvText700)
    TextView tvText700;
    @BindView(R.id.tvText1400)
    TextView tvText1400;

    private int mMtuValue;
    /**
     * Label text of the last tapped row. It stays null unless a row is tapped during this visit.
     */
    private String mtuValue;

    private TopBarLayout topBarLayout;


    @Override
    protected void initSettings() {
        mMtuValue = MySharedPreference.getInt("MtuRadioBtn",
                DEFAULT_DEV_MODE);
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_jvset_mtu);
        ButterKnife.bind(this);
        topBarLayout = getTopBarView();
        if (topBarLayout != null) {
            topBarLayout.setTopBar(R.drawable.selector_back_icon, -1,
                    R.string.usercenter_set_mtu_title, this);
        }

        topBarLayout.setTitleColor(Color.BLACK);

        // The check boxes only display state. Taps are handled by the row layouts, so every change
        // goes through setMTUClick.
        mtuCheck700.setClickable(false);
        mtuCheck1400.setClickable(false);

        if (mMtuValue == 1) {
            mtuCheck1400.setButtonDrawable(R.drawable.checked_state);
            // A transparent button drawable hides the box instead of unchecking it, so only the
            // selected row shows a mark.
            mtuCheck700.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));

        } else {
            mtuCheck700.setButtonDrawable(R.drawable.checked_state);
            mtuCheck1400.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        mMTULayout1.setOnClickListener(view -> {
            mMtuValue = 0;
            setMTUClick();
        });

        mMTULayout2.setOnClickListener(view -> {
            mMtuValue = 1;
            setMTUClick();
        });
    }

    @Override
    protected void saveSettings() {

    }

    @Override
    protected void freeMe() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_btn) {
            onBackClick();
        }
    }

    /**
     * Index 1 marks the 1400 row and any other value marks the 700 row. The shown text of the
     * marked row is kept for the result.
     */
    private void setMTUClick() {
        if (mMtuValue != 1) {
            mtuCheck700.setButtonDrawable(R.drawable.checked_state);
            mtuCheck1400.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            mtuValue = tvText700.getText().toString();
        } else {
            mtuCheck1400.setButtonDrawable(R.drawable.checked_state);
            mtuCheck700.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            mtuValue = tvText1400.getText().toString();
        }
    }

    /**
     * The result carries mtu_value (label text) and mtu_mode (0 or 1). It uses result code 200
     * rather than RESULT_OK, so callers must check for 200.
     */
    private void onBackClick() {
        Intent intent = new Intent();
        intent.putExtra("mtu_value", mtuValue);
        intent.putExtra("mtu_mode", mMtuValue);
        setResult(SET_MTU_RESULT_CODE, intent);
        finish();
    }
}

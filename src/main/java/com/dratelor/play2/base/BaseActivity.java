package com.dratelor.play2.base;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;

import com.draneto.CloudSee.play2.R;
import com.dratelor.base.view.TopBarLayout;

/**
 * Base of the play2 player screens: the same as the newplay one (the app's BaseActivity plus the
 * storage check and the shutter sound).
 */
public abstract class BaseActivity extends com.dratelor.newplay.base.BaseActivity {

    /**
     * Screens whose layout brings its own title bar (id topbar, used instead of getTopBarView())
     * hide the one the base puts above the layout, so only one bar shows.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        TopBarLayout baseBar = super.getTopBarView();
        View ownBar = findViewById(R.id.topbar);
        if (baseBar != null && ownBar != null && ownBar != baseBar) {
            baseBar.setVisibility(View.GONE);
        }
    }

    /**
     * A screen that fills the base bar as well (the day's snapshots: back, edit and the day there,
     * the day change on its own bar) shows the base bar instead, with the own bar's title in it.
     */
    @Override
    public TopBarLayout getTopBarView() {
        final TopBarLayout baseBar = super.getTopBarView();
        View ownBar = findViewById(R.id.topbar);
        if (baseBar != null && ownBar instanceof TopBarLayout && ownBar != baseBar
                && ownBar.getVisibility() == View.VISIBLE) {
            ownBar.setVisibility(View.GONE);
            baseBar.setVisibility(View.VISIBLE);
            baseBar.setTitle(((TopBarLayout) ownBar).getTitleView().getText().toString());
            ((TopBarLayout) ownBar).getTitleView().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    baseBar.setTitle(s.toString());
                }
            });
        }
        return baseBar;
    }

    /**
     * Hides (true) or shows (false) the status bar, for landscape playback.
     */
    public void fullScreen(boolean full) {
        if (full) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}

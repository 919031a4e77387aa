package com.dratelor.play.ui;

import android.view.View;

import java.util.List;

/**
 * The playback tool bar pages as the play (cloud device) screen uses them: the same as play2's.
 */
public class PlaybackViewPagerAdapter extends com.dratelor.play2.ui.PlaybackViewPagerAdapter {

    public PlaybackViewPagerAdapter(List<View> views) {
        super(views);
    }
}

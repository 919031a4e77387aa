/*
 * Pages a fixed list of ready-made views. Each page object is the view itself: it is added to the
 * pager's container when shown and removed when the pager drops it, so the views are reused rather
 * than rebuilt.
 */
package com.dratelor.play2.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of the playback tool bar (normal tools, speed tools), one given view per page.
 */
public class PlaybackViewPagerAdapter extends PagerAdapter {

    private final List<View> mViews;

    public PlaybackViewPagerAdapter(List<View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This works because instantiateItem returns the view itself as the page key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}

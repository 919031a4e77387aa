package com.dratelor.newplay.ui;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dratelor.newplay.R;
import com.dratelor.newplay.bean.Glass;
import com.dratelor.newplay.glass.base.BaseGlass;
import com.dratelor.newplay.view.NoScrollViewPager;

/**
 * The play area: pages of windows ({@link WindowFragment}), one page per span of glasses. Only the
 * page in front is resumed, so only its glasses play.
 */
public class PlayFragment extends SimpleFragment {

    /** The pager of the play area; the glasses lock its paging while a picture is panned. */
    public static NoScrollViewPager mViewPager;

    private WindowPagerAdapter mAdapter;
    private final SparseArray<WindowFragment> mWindows = new SparseArray<>();

    public static PlayFragment newInstance() {
        return new PlayFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_play, container, false);
        mViewPager = root.findViewById(R.id.vp_window);
        mAdapter = new WindowPagerAdapter();
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(mActivity.getCurrentPage(), false);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mActivity.onPageChanged(position);
            }
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewPager = null;
    }

    /**
     * Rebuilds the pages (span count or glasses changed) and shows the given page.
     */
    public void refresh(int page) {
        if (mAdapter == null || mViewPager == null) {
            return;
        }
        mAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(page, false);
    }

    /**
     * The live cell of a glass, on any page that exists now; null if none.
     */
    public BaseGlass getGlassCell(int glassNo) {
        for (int i = 0; i < mWindows.size(); i++) {
            BaseGlass cell = mWindows.valueAt(i).getGlass(glassNo);
            if (cell != null) {
                return cell;
            }
        }
        return null;
    }

    public void changeBorderColor(int selectedGlassNo) {
        for (int i = 0; i < mWindows.size(); i++) {
            mWindows.valueAt(i).changeBorderColor(selectedGlassNo);
        }
    }

    public void changeGlassSize(Glass.Size size) {
        for (int i = 0; i < mWindows.size(); i++) {
            mWindows.valueAt(i).changeGlassSize(size);
        }
    }

    private class WindowPagerAdapter extends FragmentStatePagerAdapter {

        WindowPagerAdapter() {
            super(getChildFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return WindowFragment.newInstance(position, mActivity.getSpanCount());
        }

        @Override
        public int getCount() {
            return mActivity.getPageCount();
        }

        /** Pages are built anew on every refresh (their span count may have changed). */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            WindowFragment window = (WindowFragment) super.instantiateItem(container, position);
            mWindows.put(position, window);
            return window;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            if (mWindows.get(position) == object) {
                mWindows.remove(position);
            }
            super.destroyItem(container, position, object);
        }
    }
}

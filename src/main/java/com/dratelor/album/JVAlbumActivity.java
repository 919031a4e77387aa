package com.dratelor.album;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseActivity;
import com.dratelor.main.JVPhotoFragment;

/**
 * Album screen (side-menu entry): two pages side by side, the photo tab's folder list and the
 * collection page (collected pictures and videos).
 */
public class JVAlbumActivity extends BaseActivity {

    @Override
    protected int getTitleLayout() {
        return -1;
    }

    @Override
    protected void initSettings() {
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_album);
        ViewPager pager = (ViewPager) findViewById(R.id.album_pager);
        // only the page shown is resumed: it reads its files again and gets the notices
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new JVPhotoFragment() : new JVAlbumCollectionFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void saveSettings() {
    }

    @Override
    protected void freeMe() {
    }
}

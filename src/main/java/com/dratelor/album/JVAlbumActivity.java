package com.dratelor.album;

import android.view.View;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseActivity;
import com.dratelor.main.JVPhotoFragment;

/**
 * Album screen (side-menu entry): the photo tab's folder list on its own.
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
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.album_container, new JVPhotoFragment())
                .commit();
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

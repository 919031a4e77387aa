/*
 * Reads the picture path and the hotspot flag from the intent in initSettings, and initUi relies
 * on those fields. initUi builds the top bar and decodes the whole file at full resolution into
 * the zoom view. Clicks from the top bar come back to onClick, which either closes the screen or
 * shares the file.
 */
package com.dratelor.play2.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.draneto.CloudSee.play2.R;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.play.view.zoomimagelayout.ClipZoomImageView;

import java.io.File;

/**
 * Shows one captured picture (extra "filePath") full size, zoomable, with a share button unless
 * the phone is on the device's own hotspot (extra "isApMode", no internet there).
 */
public class JVBigImageActivity extends BaseActivity {

    private String filePath;
    private boolean isApMode;

    @Override
    protected void initSettings() {
        filePath = getIntent().getStringExtra("filePath");
        isApMode = getIntent().getBooleanExtra("isApMode", false);
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_big_image);
        TopBarLayout topBar = getTopBarView();
        if (topBar != null) {
            // The title is the file name alone, and it is empty when no path was given.
            topBar.setTopBar(R.drawable.selector_back_icon,
                    isApMode ? -1 : R.drawable.selector_share_icon,
                    filePath == null ? "" : new File(filePath).getName(), this);
        }
        ClipZoomImageView imageView = (ClipZoomImageView) findViewById(R.id.big_image_view);
        Bitmap bitmap = filePath == null ? null : BitmapFactory.decodeFile(filePath);
        // When the path is missing or the file cannot be decoded, the view keeps its layout image.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn) {
            finish();
        } else if (id == R.id.right_btn && filePath != null) {
            // Sharing goes through a content URI from the app's FileProvider under the authority
            // package name + ".fileprovider"; the read-permission flag lets the receiving app open
            // it.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",
                    new File(filePath));
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, getString(R.string.play_share)));
        }
    }

    @Override
    protected void saveSettings() {
    }

    @Override
    protected void freeMe() {
    }
}

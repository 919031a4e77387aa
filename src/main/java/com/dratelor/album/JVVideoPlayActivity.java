/*
 * Works out a single video path from the launching intent and plays it in a VideoView with the
 * system media controller. initUi reads mFilePath and mTitle, so initSettings must have set them
 * first. Playback pauses in onPause and is stopped and released in freeMe.
 */
package com.dratelor.album;

import android.content.Intent;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.view.TopBarLayout;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;

/**
 * Plays one local video of the album. From the collection list (isCollectionJump) the file is
 * FileUrl; otherwise it is the FileIndex-th video of FolderPath (by name).
 */
public class JVVideoPlayActivity extends BaseActivity {

    private VideoView mVideoView;
    /**
     * Stays null when no file is found; initUi then shows the player without starting it.
     */
    private String mFilePath;
    private String mTitle;

    @Override
    protected void initSettings() {
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("FolderName");
        if (intent.getBooleanExtra("isCollectionJump", false)) {
            mFilePath = intent.getStringExtra("FileUrl");
        } else {
            String folderPath = intent.getStringExtra("FolderPath");
            int fileIndex = intent.getIntExtra("FileIndex", 0);
            // A missing FolderPath or a folder that can't be listed leaves videos null.
            File[] videos = folderPath == null ? null : new File(folderPath).listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    return file.isFile() && file.getName().toLowerCase().endsWith(".mp4");
                }
            });
            // An out-of-range index, for example 3 in a folder holding 3 videos, leaves the path
            // null instead of throwing.
            if (videos != null && fileIndex >= 0 && fileIndex < videos.length) {
                // Files in one folder sort by name, so FileIndex has to match a list of that
                // folder sorted the same way.
                Arrays.sort(videos);
                mFilePath = videos[fileIndex].getAbsolutePath();
            }
        }
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_video_play);
        TopBarLayout topBar = getTopBarView();
        // The screen may have no top bar view, in which case no title is set.
        if (topBar != null) {
            topBar.setTopBar(R.drawable.selector_back_icon, -1, mTitle, this);
        }
        mVideoView = (VideoView) findViewById(R.id.video_view);
        mVideoView.setMediaController(new MediaController(this));
        if (mFilePath != null) {
            mVideoView.setVideoPath(mFilePath);
            mVideoView.start();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_btn) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    protected void saveSettings() {
    }

    @Override
    protected void freeMe() {
        // Stops playback and releases the player's resources.
        mVideoView.stopPlayback();
    }
}

package com.dratelor.newplay.view;

import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore;

import java.io.File;

/**
 * Tells the system gallery about a recording.
 */
public class AlbumNotifyHelper {

    /**
     * Adds the video file to the media store.
     *
     * @param createTime time taken in ms; 0 uses the file's time
     * @param duration   length in ms
     */
    public static void insertVideoToMediaStore(Context context, String path, long createTime, int duration) {
        File file = new File(path);
        if (createTime <= 0) {
            createTime = file.lastModified() > 0 ? file.lastModified() : System.currentTimeMillis();
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, createTime);
        values.put(MediaStore.Video.VideoColumns.DURATION, duration);
        try {
            context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            // A device without a media store (or a denied write) keeps the file only.
            e.printStackTrace();
        }
    }
}

package com.dratelor.newplay.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dratelor.base.utils.SuperCommonUtils;

/**
 * Loads snapshots and measures recorded videos.
 */
public class MediaFileUtil {

    /**
     * Decodes the picture file. With size > 0 the picture is scaled down (by powers of two) until
     * its longer side is at most size pixels; -1 keeps the full size. Null when it cannot be read.
     */
    public static Bitmap loadImageBitmap(String path, int size) {
        if (size <= 0) {
            return BitmapFactory.decodeFile(path);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > size) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The length of the video file in seconds; 0 when it cannot be read.
     */
    public static int getVideoLongTime(String path) {
        return SuperCommonUtils.getVideoLongTime(path);
    }
}

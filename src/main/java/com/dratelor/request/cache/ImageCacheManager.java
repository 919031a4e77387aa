/*
 * Saves bitmaps as JPEG files on disk through one lazily created shared instance; nothing here
 * reads them back.
 */
package com.dratelor.request.cache;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片的磁盘缓存
 */
public class ImageCacheManager {

    private static ImageCacheManager sInstance;

    public static synchronized ImageCacheManager getInstance() {
        if (sInstance == null) {
            sInstance = new ImageCacheManager();
        }
        return sInstance;
    }

    /** 把图片存为 dir/name.jpg（目录不存在时创建），成功返回 true */
    public boolean addBitmapToDiskCache(String dir, String name, Bitmap bitmap) {
        File folder = new File(dir);
        folder.mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(folder, name + ".jpg"));
            // Quality 90 of 100; the result is what compress reports, and a file that cannot be
            // opened, e.g. when mkdirs failed, gives false through the catch.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

/*
 * Gives the shared universal-image-loader singleton its default configuration built from the
 * context, but only when it has not been initialized yet.
 */
package com.dratelor.commons;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 图片加载库（universal-image-loader）的初始化
 */
public class ImageLoadProxy {

    public static void initImageLoader(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        }
    }
}

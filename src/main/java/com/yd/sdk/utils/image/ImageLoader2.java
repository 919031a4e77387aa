/*
 * Downloads an image URL, decodes it to a Bitmap in the download callback, then switches to the
 * main looper to put it into the given views. The singleton's pendingCallback is cleared by
 * getInstance, by a failed download and after the views are updated.
 */
package com.yd.sdk.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.yd.sdk.utils.HttpDownloader;
import com.yd.sdk.utils.task.response.Response2;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图像加载器
 */
public class ImageLoader2 {

    private ImageCallback pendingCallback;

    public interface ImageCallback {

    }

    private static ImageLoader2 instance;

    public static ImageLoader2 getInstance() {
        if (instance == null) {
            synchronized (ImageLoader2.class) {
                if (instance == null) {
                    instance = new ImageLoader2();
                }
            }
        }
        // Each call clears pendingCallback before handing out the shared loader.
        instance.pendingCallback = null;
        return instance;
    }

    /**
     * View changes must run on the UI thread, so decoded bitmaps are posted through this
     * main-looper handler.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 请求网络图片数据加载并展示
     *
     * @param url   图片请求地址
     * @param views 图片展示的View
     */
    public final void display(final String url, final View... views) {
        // Nothing is downloaded for an empty or null url or when no views are given.
        if (TextUtils.isEmpty(url) || views.length == 0) {
            return;
        }
        HttpDownloader.init();
        HttpDownloader.download(url, new HttpDownloader.DownloadCallback<InputStream>() {

            @Override
            public final void onSuccess(Response2<InputStream> response) {
                final InputStream stream = response.getData();
                // Decoding happens here, before the post, so the UI thread only assigns the
                // bitmap; decodeStream yields null for bytes that are not a decodable image, and
                // the stream is closed right after because the bitmap no longer needs it.
                final Bitmap bitmap = BitmapFactory.decodeStream(stream);
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (views == null) {
                            clearCallback();
                            return;
                        }
                        // ImageView targets get the bitmap as their image; any other view shows it
                        // as its background drawable.
                        for (View imageView : views) {
                            if (imageView instanceof ImageView) {
                                ((ImageView) imageView).setImageBitmap(bitmap);
                            } else {
                                imageView.setBackground(new BitmapDrawable(null, bitmap));
                            }
                        }
                        if (pendingCallback != null) {
                            pendingCallback = null;
                        }
                    }
                });

            }

            @Override
            public void onFailure() {
                clearCallback();
            }
        });
    }

    private void clearCallback() {
        if (pendingCallback != null) {
            pendingCallback = null;
        }
    }
}

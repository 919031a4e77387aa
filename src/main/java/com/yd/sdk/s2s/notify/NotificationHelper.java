/*
 * Shows and removes a single download-progress notification. The constructor registers a
 * low-importance channel named default on Android 8.0 and later, and showProgress posts to it.
 * Each call rebuilds the notification with the fixed id 0, so an update replaces the previous one,
 * and cancel2 removes it. The NotificationManager is fetched lazily and cached.
 */
package com.yd.sdk.s2s.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public final class NotificationHelper extends ContextWrapper {
    private NotificationManager notificationManager;

    public NotificationHelper(Context base) {
        super(base);

        // Channels exist only from API 26; older versions post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "default",
                    "应用更新",
                    NotificationManager.IMPORTANCE_LOW
            );
            channel.setDescription("应用有新版本");
            channel.enableLights(true);
            getNotificationManager().createNotificationChannel(channel);
        }

    }

    public final void showProgress(int progress) {
        // For progress 42 the text is the download label followed by ":42%".
        String text = "正在下载" + ":" + progress + "%";

        PendingIntent.getActivity(
                this,
                0,
                new Intent(),
                PendingIntent.FLAG_UPDATE_CURRENT
                        | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0)
        );

        // 找不到 ic_download 时小图标使用应用图标，大图标留空
        int smallIconId = getResources().getIdentifier("ic_download", "drawable", getPackageName());
        int largeIconId = getResources().getIdentifier("ic_download", "drawable", getPackageName());
        // The bar is determinate with a maximum of 100, so progress is expected to lie between 0
        // and 100.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "default")
                .setContentTitle("应用下载")
                .setContentText(text)
                .setSmallIcon(smallIconId == 0 ? getApplicationInfo().icon : smallIconId)
                .setLargeIcon(largeIconId != 0 ? BitmapFactory.decodeResource(getResources(), largeIconId) : null)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setProgress(100, progress, false);

        getNotificationManager().notify(0, builder.build());
    }

    public final void cancel2() {
        getNotificationManager().cancel(0);
    }

    /**
     * Cached on first use; on API 26 and later the constructor already calls it, so the field is
     * set before showProgress or cancel2 run.
     */
    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }
}

package com.dratelor.base.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.draneto.CloudSee.common.R;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Assorted helpers.
 */
public class SuperCommonUtils {

    /** A mainland China mobile number: 11 digits, starting 13 to 19. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Logs the error and its stack trace under the tag.
     */
    public static void printError(String tag, Throwable e) {
        MyLog.e(tag, Log.getStackTraceString(e));
    }

    /**
     * True when the screen is off or the lock screen is up.
     */
    public static boolean isScreenLocked(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return (pm != null && !pm.isInteractive()) || (km != null && km.isKeyguardLocked());
    }

    public static boolean isMobileFormatLegal(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * The file extension of a url or path, without the dot and without any query ("" if none).
     */
    public static String parseSuffix(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        if (dot < 0 || dot < slash) {
            return "";
        }
        return path.substring(dot + 1);
    }

    /**
     * The length of the video file in seconds; 0 when it cannot be read.
     */
    public static int getVideoLongTime(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : (int) (Long.parseLong(duration) / 1000);
        } catch (Exception e) {
            Log.e("SuperCommonUtils", "cannot read video length of " + path + ": " + e);
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Opens the video file in a video player app; a toast tells when none can be opened.
     */
    public static void tryPlayVideo(Context context, String path) {
        try {
            Uri uri = FileProvider.getUriForFile(context,
                    ComponentUtil.getPackageName(context) + ".fileprovider", new File(path));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "video/mp4");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("SuperCommonUtils", "cannot play video " + path + ": " + e);
            ToastUtil.show(context, R.string.no_video_player);
        }
    }
}

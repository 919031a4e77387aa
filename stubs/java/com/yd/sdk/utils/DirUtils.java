/* Stand-in for the Yd reward ad SDK (not served): where it keeps its files. */
package com.yd.sdk.utils;

import android.content.Context;

import java.io.File;

public final class DirUtils {

    /** The path of a folder with that name in the app's cache dir; the folder is not created here. */
    public static String getDirPath(Context context, String name) {
        return new File(context.getCacheDir(), name).getPath();
    }
}

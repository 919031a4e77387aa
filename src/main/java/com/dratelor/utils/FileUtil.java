package com.dratelor.utils;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtil {

    /**
     * Makes the folder and any missing parents.
     */
    public static void createDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}

/* Stand-in for the Youzan spiderman cache library (not served): its file helper. */
package com.youzan.spiderman.utils;

import java.io.File;

public class FileUtil {
    /** Creates the directory and its parents; true when it exists afterwards. */
    public static boolean createDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}

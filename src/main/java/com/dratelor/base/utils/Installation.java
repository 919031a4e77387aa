/*
 * Gives an id that stays the same for this install: the first call in a process writes a random
 * UUID to a file in the app's files folder when there is none, reads the file back and caches the
 * text, and later calls return the cache. The method is synchronized so that two threads in one
 * process don't both create the file.
 */
package com.dratelor.base.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * A random id made on first use and kept in a file, so it stays the same for this install.
 */
public class Installation {

    private static final String FILE_NAME = "INSTALLATION";

    private static String sId;

    public static synchronized String id(Context context) {
        if (sId == null) {
            File file = new File(context.getFilesDir(), FILE_NAME);
            try {
                if (!file.exists()) {
                    FileOutputStream out = new FileOutputStream(file);
                    out.write(UUID.randomUUID().toString().getBytes("UTF-8"));
                    out.close();
                }
                FileInputStream in = new FileInputStream(file);
                // The buffer is sized to the file and filled in a loop, since one read may return
                // fewer bytes; if the stream ends early, only the bytes read are decoded.
                byte[] bytes = new byte[(int) file.length()];
                int read = 0;
                while (read < bytes.length) {
                    int n = in.read(bytes, read, bytes.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
                in.close();
                sId = new String(bytes, 0, read, "UTF-8");
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return sId;
    }
}

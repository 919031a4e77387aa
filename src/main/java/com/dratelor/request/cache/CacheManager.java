/*
 * Caches request data as strings in two tiers: a process-wide map, and one UTF-8 file per key in a
 * per-account directory. Reads try memory, then disk, and copy a disk hit into memory; writes go
 * to both. Switching accounts takes two calls: toggleAccountDiskCache repoints the directory from
 * the LAST_LOGIN_USER_ID preference, and deleteMemoryCache empties the map, which the directory
 * switch leaves as it is. Every public method locks the single instance, so calls from different
 * threads run one at a time.
 */
package com.dratelor.request.cache;

import android.content.Context;
import android.text.TextUtils;

import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.modularization.MainApplicationLogic;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求数据的缓存：内存中一份，磁盘上按帐号分目录（files/&lt;LAST_LOGIN_USER_ID&gt;/cache/&lt;key&gt;）
 */
public class CacheManager {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static CacheManager sInstance;

    private final Map<String, String> mMemoryCache = new HashMap<String, String>();
    /** 当前帐号的磁盘缓存目录 */
    private File mDiskCacheDir;

    private CacheManager() {
        toggleAccountDiskCache();
    }

    public static synchronized CacheManager getInstance() {
        if (sInstance == null) {
            sInstance = new CacheManager();
        }
        return sInstance;
    }

    public synchronized String getCacheData(String key) {
        String data = mMemoryCache.get(key);
        if (data == null) {
            data = readDisk(key);
            if (data != null) {
                mMemoryCache.put(key, data);
            }
        }
        return data;
    }

    public synchronized void setCacheData(String key, String data) {
        mMemoryCache.put(key, data);
        writeDisk(key, data);
    }

    public synchronized void removeCache(String key) {
        mMemoryCache.remove(key);
        if (mDiskCacheDir != null) {
            new File(mDiskCacheDir, key).delete();
        }
    }

    /** 清空内存缓存（换帐号时） */
    public synchronized void deleteMemoryCache() {
        mMemoryCache.clear();
    }

    /** 磁盘缓存切换到当前帐号（首选项 LAST_LOGIN_USER_ID）的目录 */
    public synchronized void toggleAccountDiskCache() {
        Context context = MainApplicationLogic.getInstance().getApplication();
        String userId = MySharedPreference.getString("LAST_LOGIN_USER_ID");
        // An empty or missing user id falls back to a "guest" directory, giving files/guest/cache.
        File dir = new File(context.getFilesDir(), TextUtils.isEmpty(userId) ? "guest" : userId);
        mDiskCacheDir = new File(dir, "cache");
    }

    private String readDisk(String key) {
        // The key is used directly as the file name.
        File file = new File(mDiskCacheDir, key);
        if (!file.isFile()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            // read may return fewer bytes than asked, so it loops until the buffer is full or the
            // stream ends; only the bytes read are decoded, and an empty file yields an empty
            // string.
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return new String(bytes, 0, off, UTF8);
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure is reported as a cache miss.
            return null;
        } finally {
            close(in);
        }
    }

    private void writeDisk(String key, String data) {
        if (data == null) {
            return;
        }
        // The account directory may not exist yet, e.g. on the first write after switching
        // accounts; the stream then replaces any earlier file for the key.
        mDiskCacheDir.mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(mDiskCacheDir, key));
            out.write(data.getBytes(UTF8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

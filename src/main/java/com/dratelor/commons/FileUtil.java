/*
 * File system helpers for the app's folders and files. createAllFolder makes the folders named in
 * AppConsts, and copyVideoFile copies the guide video from assets into the app's private files
 * directory. The deleteFile overloads remove files or whole folder trees. One of them removes
 * files by name and also searches one level of sub-folders for alarm pictures. Failures are mostly
 * logged or reported as false rather than thrown.
 */
package com.dratelor.commons;

import android.content.Context;
import android.text.TextUtils;

import com.dratelor.base.utils.MyLog;
import com.dratelor.consts.AppConsts;
import com.dratelor.modularization.MainApplicationLogic;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * 文件和文件夹操作
 */
public class FileUtil {

    private static final String TAG = "FileUtil";

    /** 引导视频（assets 中的文件，复制到应用的 files 目录） */
    private static final String GUIDE_VIDEO = "login_guide_video.mp4";

    /** 创建应用用到的全部文件夹 */
    public static void createAllFolder() {
        String[] folders = {AppConsts.APP_PATH, AppConsts.CAPTURE_PATH, AppConsts.VIDEO_PATH,
                AppConsts.DOWNLOAD_VIDEO_PATH, AppConsts.DOWNLOAD_CAPTURE_CACHE_PATH,
                AppConsts.DOWNLOAD_FACERCG_CACHE_PATH, AppConsts.SCENE_PATH,
                AppConsts.ALARM_IMG_PATH, AppConsts.WELCOME_IMG_PATH,
                AppConsts.USERCENTER_IMAGE_HEAD, AppConsts.DOWNLOAD, AppConsts.LOG_PATH};
        for (String folder : folders) {
            // Empty paths are skipped and existing folders are left alone, so repeating this at
            // each start has no further effect.
            createDirectory(folder);
        }
    }

    /** 把引导视频从 assets 复制到 files 目录；assets 中没有时不复制 */
    public static void copyVideoFile() {
        Context context = MainApplicationLogic.getInstance().getApplication();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(GUIDE_VIDEO);
            // Overwrites any earlier copy. A missing asset throws on open, so out stays null and
            // nothing is written.
            out = new FileOutputStream(context.getFileStreamPath(GUIDE_VIDEO));
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            MyLog.e(TAG, "copyVideoFile failed:" + e.getMessage());
        } finally {
            // Both streams are closed here whether or not the copy finished; close skips nulls.
            close(in);
            close(out);
        }
    }

    public static void createDirectory(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File dir = new File(path);
        if (!dir.exists()) {
            // Creates any missing parent folders as well.
            dir.mkdirs();
        }
    }

    /** 在 dir 下创建文件（文件夹不存在时一并创建），已存在时不变 */
    public static File createFile(File dir, String name) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, name);
        try {
            if (!file.exists()) {
                // If creation fails, the File is still returned, so callers may get a path that
                // does not exist.
                file.createNewFile();
            }
        } catch (IOException e) {
            MyLog.e(TAG, "createFile failed:" + e.getMessage());
        }
        return file;
    }

    /** 删除文件或文件夹（连同其中的内容） */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            // Children are deleted depth-first, because File.delete removes only empty folders.
            // The result comes from deleting the top item, so a folder with a child that can't be
            // deleted returns false.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        // A null or empty path gives false without touching the file system.
        return !TextUtils.isEmpty(path) && deleteFile(new File(path));
    }

    public static boolean delete(File file) {
        return deleteFile(file);
    }

    /** 删除 dir 下这些名字的文件 */
    public static void deleteFile(File dir, List<String> names) {
        if (names != null) {
            deleteFile(dir, names.toArray(new String[0]));
        }
    }

    /**
     * names: file names or picture addresses ("…/<date>/<file name>"). Alarm pictures are kept in
     * dir/<dguid>_<date>/, so the file is deleted in dir and in its sub-folders (for an address,
     * only those of its date).
     */
    public static void deleteFile(File dir, String[] names) {
        if (dir == null || names == null) {
            return;
        }
        // Sub-folders are listed once, before any deletion, and only one level deep.
        File[] folders = dir.listFiles(File::isDirectory);
        for (String name : names) {
            if (!TextUtils.isEmpty(name)) {
                String[] parts = name.split("/");
                String file = parts[parts.length - 1];
                deleteFile(new File(dir, file));
                for (int i = 0; folders != null && i < folders.length; i++) {
                    // With an address like "x/d1/a.jpg", only folders whose names end in "_d1" are
                    // searched; a bare name "a.jpg" is removed from every sub-folder.
                    if (parts.length < 2 || folders[i].getName().endsWith("_" + parts[parts.length - 2])) {
                        deleteFile(new File(folders[i], file));
                    }
                }
            }
        }
    }

    /** 路径或网址的最后一段，如 "http://a/b/c.jpg" -> "c.jpg" */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // With no '/', the index is -1, so the whole string is returned; a trailing '/' gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** 文件夹中最后修改的图片（jpg/png）的路径，没有时为 "" */
    public static String getLastModifiedImagePath(String dirPath) {
        // A missing folder, or a path that is not a folder, lists null and gives "".
        File[] files = new File(dirPath).listFiles();
        File last = null;
        if (files != null) {
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".png"))
                        && (last == null || file.lastModified() > last.lastModified())) {
                    last = file;
                }
            }
        }
        return last == null ? "" : last.getAbsolutePath();
    }

    public static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

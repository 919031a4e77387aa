/*
 * Answers a content-provider query for one device: the first selection argument is matched against
 * the "guid" of each entry in devices.json, and one cursor row comes back holding the entry's
 * "nick_name" and the size of its "chns" array. query calls getLocalJsonObjectByFullNo, which
 * calls readDevicesJsonByFile, which asks getJsonFile for the current user's file under the app's
 * files directory. onCreate must run first, because getJsonFile reads the last login user id
 * through MySharedPreference. Delete, insert and type lookup throw, and update changes nothing.
 */
package com.dratelor.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.commons.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class CommonProvider extends ContentProvider {

    /**
     * Cached handle to the current user's devices.json; getJsonFile compares its parent folder
     * with the current user's folder to decide whether to build a new one.
     */
    private File mDevicesJsonFile;

    public CommonProvider() {
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs){
        // Implement this to handle requests to delete one or more rows.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public String getType(Uri uri) {
        // TODO: Implement this to handle requests for the MIME type of the data
        // at the given URI.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // TODO: Implement this to handle requests to insert a new row.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public boolean onCreate() {
        // Lets getJsonFile read LAST_LOGIN_USER_ID from MySharedPreference during later queries.
        MySharedPreference.init(getContext());
        return false;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        // Each call adds exactly one two-value row, so the projection must name two columns for
        // MatrixCursor.addRow to accept it. Outcomes: an empty id gives ("", -1), an unknown id
        // gives ("J_ERR_NO_DEVICE", -1), and a device with three channels gives (its nick_name,
        // 3).
        String fullNo = selectionArgs[0];
        MatrixCursor cursor = new MatrixCursor(projection);
        if (!TextUtils.isEmpty(fullNo)) {
            JSONObject jsonObj = getLocalJsonObjectByFullNo(fullNo);
            if (jsonObj != null) {
                String nickname = jsonObj.getString("nick_name");

                JSONArray jsonArray = jsonObj.getJSONArray("chns");
                // -1 marks an entry with no "chns" array, so it can be told apart from an empty
                // array, which counts as 0.
                int totalChannels = jsonArray != null ? jsonArray.size() : -1;
                cursor.addRow(new Object[] {nickname, totalChannels});
            } else cursor.addRow(new Object[] {"J_ERR_NO_DEVICE", -1});
        } else cursor.addRow(new Object[] {"", -1});



        return cursor;
    }

    @Nullable
    private JSONObject getLocalJsonObjectByFullNo(String fullNo) {
        // The file is read and parsed again on every lookup, and nothing parsed is kept. A newly
        // created file is empty, so the first query for a new user returns null here.
        String json = readDevicesJsonByFile();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        JSONArray jsonArray = JSON.parseArray(json);
        if (jsonArray == null || jsonArray.size() == 0) {
            return null;
        }
        int len = jsonArray.size();
        // Entries are scanned in order and the first one whose "guid" equals fullNo is returned,
        // so later duplicates are never reached.
        for (int i = 0; i < len; i++) {
            JSONObject jsonObj = jsonArray.getJSONObject(i);
            String tempFullNo = jsonObj.getString("guid");
            if (TextUtils.equals(tempFullNo, fullNo)) return jsonObj;
        }
        return null;
    }

    /**
     * Returns the whole file as a string, or null when getJsonFile gives no file or an IOException
     * occurs.
     */
    private String readDevicesJsonByFile() {
        FileInputStream fileInputStream = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            File file = getJsonFile();
            if (file == null)
                return null;
            fileInputStream = new FileInputStream(file);
            FileChannel fileChannel = fileInputStream.getChannel();
            ByteBuffer byteBuffer = ByteBuffer.allocate(8192);
            int length;
            while ((length = fileChannel.read(byteBuffer)) != -1) {
                byteBuffer.flip();
                // length is the byte count of this read, so only that prefix is copied. For example,
                // a 10000-byte file is copied as 8192 and then 1808 bytes.
                bos.write(byteBuffer.array(), 0, length);
                // Resets the position to 0 so the next read fills the buffer from its start, which
                // keeps the copy range 0..length correct.
                byteBuffer.clear();
            }
            // The bytes are decoded with the platform default charset.
            return bos.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed on every path, including an early return and a caught
            // exception.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Nullable
    private File getJsonFile() {
        String path;
        // Returns null only when the files directory is unavailable. Otherwise the user folder and
        // an empty devices.json are created if they are missing.
        File filesDir = getContext().getFilesDir();
        if (filesDir != null) {
            path = filesDir.getPath();
        } else return null;

        String userId = MySharedPreference.getString("LAST_LOGIN_USER_ID");
        // The final path is filesDir/<userId>/devices.json, resolved again when that id changes.
        path = TextUtils.concat(path, File.separator, userId).toString();
        // A new File is built on the first call and whenever the stored user id leads to a
        // different folder. While the same user stays logged in, the cached object is reused.
        if (mDevicesJsonFile == null || !mDevicesJsonFile.getParent().equals(path)) {
            FileUtil.createDirectory(path);
            mDevicesJsonFile = new File(path, "devices.json");
        }
        if (!mDevicesJsonFile.exists()) {
            try {
                // A failure here is only logged. The file is still returned, and opening it later
                // fails inside the IOException catch of readDevicesJsonByFile.
                mDevicesJsonFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mDevicesJsonFile;
    }

    /**
     * Accepts no changes and always reports zero rows updated.
     */
    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
            @Nullable String[] selectionArgs) {
        // TODO: Implement this to handle requests to update one or more rows.
        return 0;
    }
}

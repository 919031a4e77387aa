/*
 * Maps Android permission strings to short names the user can read, for messages about
 * permissions. getNameByPermissionTag picks a string resource for each permission, so paired
 * permissions such as read and write storage share one name, and getNameByPermissionArray applies
 * it to a whole array and drops repeated names before joining them. The single instance holds no
 * state.
 */
package com.dratelor.base.utils;

import android.Manifest;
import android.content.Context;

import com.draneto.CloudSee.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns permission names into short readable names for the user (Storage, Location, ...).
 */
public class CommonPermissionUtils {

    private static final CommonPermissionUtils sInstance = new CommonPermissionUtils();

    private CommonPermissionUtils() {
    }

    public static CommonPermissionUtils getInstance() {
        return sInstance;
    }

    /**
     * The readable names of the permissions, each once, joined with "、" as RootActivity does.
     */
    public String getNameByPermissionArray(Context context, String[] permissions) {
        // Repeats are checked on the readable names, not on the permissions:
        // [WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA] gives the storage name once,
        // then the camera name.
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            String name = getNameByPermissionTag(context, permission);
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        StringBuilder sb = new StringBuilder();
        // The separator goes before every name but the first, so one name gives no separator and
        // an empty array gives an empty string.
        for (int i = 0; i < names.size(); i++) {
            if (i > 0) {
                sb.append("、");
            }
            sb.append(names.get(i));
        }
        return sb.toString();
    }

    /**
     * The readable name of one permission; an unknown one gives its last name part.
     */
    public String getNameByPermissionTag(Context context, String permission) {
        int resId;
        switch (permission) {
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                resId = R.string.permission_name_storage;
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                resId = R.string.permission_name_location;
                break;
            case Manifest.permission.READ_PHONE_STATE:
            case Manifest.permission.CALL_PHONE:
                resId = R.string.permission_name_phone;
                break;
            case Manifest.permission.CAMERA:
                resId = R.string.permission_name_camera;
                break;
            case Manifest.permission.RECORD_AUDIO:
                resId = R.string.permission_name_microphone;
                break;
            case Manifest.permission.REQUEST_INSTALL_PACKAGES:
                resId = R.string.permission_name_install;
                break;
            default:
                // An unmatched permission skips the resource lookup:
                // "android.permission.BODY_SENSORS" gives "BODY_SENSORS", and a string with no dot
                // comes back whole, since lastIndexOf gives -1 and substring(0) keeps everything.
                return permission.substring(permission.lastIndexOf('.') + 1);
        }
        return context.getString(resId);
    }
}

package com.dratelor.newplay.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dratelor.base.utils.CommonPermissionUtils;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.newplay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks for the player screens.
 */
public class PermissionUtils {

    /**
     * True when all permissions are held; otherwise asks for the missing ones (the answer comes
     * to the activity's onRequestPermissionsResult with requestCode) and returns false.
     */
    public static boolean checkAndApplyfPermissionActivity(Activity activity, String[] permissions,
                                                           int requestCode) {
        String[] missing = missingPermissions(activity, permissions);
        if (missing.length == 0) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing, requestCode);
        return false;
    }

    /**
     * As checkAndApplyfPermissionActivity, with the answer going to the fragment.
     */
    public static boolean checkAndApplyfPermissionFragment(Fragment fragment, String[] permissions,
                                                           int requestCode) {
        String[] missing = missingPermissions(fragment.requireContext(), permissions);
        if (missing.length == 0) {
            return true;
        }
        fragment.requestPermissions(missing, requestCode);
        return false;
    }

    /**
     * True when every result is granted.
     */
    public static boolean checkPermission(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Toasts that the named permissions were denied.
     */
    public static void showPermissionsToast(Activity activity, String[] permissions) {
        String names = CommonPermissionUtils.getInstance().getNameByPermissionArray(activity, permissions);
        ToastUtil.show(activity, activity.getString(R.string.permission_denied_names, names));
    }

    private static String[] missingPermissions(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }
}

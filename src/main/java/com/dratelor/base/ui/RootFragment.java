package com.dratelor.base.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dratelor.base.utils.CommonPermissionUtils;
import com.dratelor.base.utils.MyLog;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base fragment, the twin of {@link RootActivity} for the permission results: they go through
 * EasyPermissions, and permissions denied for good are handed to onWorksWhenPermissionsDenied.
 */
public abstract class RootFragment extends Fragment implements EasyPermissions.PermissionCallbacks {

    /**
     * 处理权限被拒绝后要做的事情
     *
     * @param permissionNames 被拒绝的权限名字
     * @param deniedPerGroup  拒绝的权限集合
     */
    public abstract void onWorksWhenPermissionsDenied(String permissionNames, List<String> deniedPerGroup);

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        for (String perName : list) {
            MyLog.d("checkPermissions", "granted " + perName);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        for (String perName : list) {
            MyLog.d("checkPermissions", "denied " + perName);
        }
        // Only permissions denied with "never ask again" need the user to go to the settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) names.append("、");
                names.append(CommonPermissionUtils.getInstance().getNameByPermissionTag(getActivity(), list.get(i)));
            }
            onWorksWhenPermissionsDenied(names.toString(), list);
        }
    }
}

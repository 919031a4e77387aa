/*
 * Shows the ways to add a device: typing a number, scanning a QR code, a wave mode, or handing off
 * to a separate add flow. Typing into the input swaps the QR icon for the add button. The add
 * button checks the uppercased number, then opens JVAddLineDeviceActivity or, for some number
 * ranges, a dialog that opens or downloads another app. The scan and wave modes need the camera
 * permission, and the chosen mode is kept in addWay so the permission result can open
 * JVAddScanDeviceActivity with it. The activity registers on EventBus in initSettings and
 * unregisters in freeMe; both the mode_other click and a matching ComponentEvent post a
 * DeviceEvent and close the screen.
 */
package com.dratelor.adddevice;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.utils.CommonPermissionUtils;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.base.web.WebApi;
import com.dratelor.bean.ComponentEvent;
import com.dratelor.bean.DeviceEvent;
import com.dratelor.commons.DeviceUtil;
import com.dratelor.commons.RegularUtil;
import com.dratelor.person.consts.OEMConsts;
import com.dratelor.person.view.ClearEditText;
import com.dratelor.utils.EditTextUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class JVAddDeviceActivity extends BaseActivity {

    /**
     * Hidden in initUi when OEMConsts.BOOLEAN_WAVE_SET is false.
     */
    @BindView(R.id.add_by_wave)
    RelativeLayout addByWave;

    @BindView(R.id.et_add_device)
    ClearEditText mInput;// 生产编号或视通号

    @BindView(R.id.iv_qr)
    ImageView mQRCode;// 二维码

    @BindView(R.id.btn_add)
    Button mAddDevice;// 添加

    private TopBarLayout mTopBar;

    /**
     * Kept so showDownloadDialog can reuse a dialog that is still on screen instead of building a
     * second one.
     */
    private CustomDialog mDownloadDialog;

    @Override
    protected void saveSettings() {

    }

    @Override
    protected void initSettings() {
        // Needed for handleEventBus to receive ComponentEvent; freeMe undoes it, so the two must
        // stay paired.
        EventBus.getDefault().register(this);

    }

    /**
     * Mode of the last camera-based click: 1 for QR scan, 2 for wave, 0 before either.
     * onRequestPermissionsResult reads it because both branches use request code 1234, so the code
     * alone cannot tell which button asked.
     */
    private int addWay = 0;

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_add_device);
        // Binding must follow setContentView so the annotated fields exist before the listener and
        // visibility calls below.
        ButterKnife.bind(this);

        mTopBar = getTopBarView();
        mTopBar.setTopBar(R.drawable.selector_back_icon, -1,
                R.string.add_dev_mode, this);
        mTopBar.setTitleColor(Color.BLACK);

        // When ClearEditText asks to show its clear icon, the add button replaces the QR icon;
        // when it hides it, the QR icon returns, so only one of the two is visible at a time.
        mInput.setListener(new ClearEditText.NextWorkListener() {

            @Override
            public void showClearIcon(boolean show) {
                if (show) {
                    showAddDeviceView();
                } else {
                    showQRView();
                }
            }

            @Override
            public void doTextChanged(String content) {

            }

            @Override
            public void doFocusChange(boolean hasFocus) {

            }
        });

        EditTextUtil.disableCopy(mInput);

        if (!OEMConsts.BOOLEAN_WAVE_SET) {
            addByWave.setVisibility(View.GONE);
        }

    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {

    }

    @Override
    public void onNotify(int what, int arg1, int arg2, Object obj) {

    }

    /**
     * All four clicks arrive here through the binding class. The device-count gate runs first, so
     * when DeviceUtil.isAddDeviceEnable() is false every mode, mode_other included, stops at the
     * toast.
     */
    @OnClick({R.id.btn_add, R.id.iv_qr, R.id.mode_wave, R.id.mode_other})
    public void doClick(View v) {

        if (!DeviceUtil.isAddDeviceEnable()) {
            ToastUtil.show(this, R.string.add_dev_most_count);
            return;
        }
        switch (v.getId()) {
            case R.id.btn_add:
                // 生产编号或视通号添加
                addDevice();
                break;
            case R.id.iv_qr:
                // 扫描二维码添加
                addWay = 1;
                String[] perms = {Manifest.permission.CAMERA};
                // With camera already granted, the scanner opens with addWay 1 and this screen
                // stays open. Without it, request code 1234 is used, and the result handler
                // finishes this screen after opening the scanner.
                if (EasyPermissions.hasPermissions(this, perms)) {
                    // Already have permission, do the thing
                    //跳到扫二维码界面
                    Intent intent = new Intent(this, JVAddScanDeviceActivity.class);
                    intent.putExtra("addWay", 1);
                    startActivity(intent);
                } else {
                    // Do not have permissions, request them now
                    String permissionNames = CommonPermissionUtils.getInstance().getNameByPermissionArray(JVAddDeviceActivity.this, perms);
                    EasyPermissions.requestPermissions(this, getString(R.string.permission_request, permissionNames),
                            1234, perms);
                }

                break;
            case R.id.mode_wave:
                addWay = 2;
                String[] perms2 = {Manifest.permission.CAMERA};

                // Unlike the QR branch, this branch finishes the screen right after opening the
                // scanner with addWay 2.
                if (EasyPermissions.hasPermissions(this, perms2)) {
                    // Already have permission, do the thing
                    //跳到扫二维码界面
                    Intent intent = new Intent(this, JVAddScanDeviceActivity.class);
                    intent.putExtra("addWay", 2);
                    startActivity(intent);

                    finish();
                } else {
                    // Do not have permissions, request them now
                    String permissionNames = CommonPermissionUtils.getInstance().getNameByPermissionArray(JVAddDeviceActivity.this, perms2);
                    EasyPermissions.requestPermissions(this, getString(R.string.permission_request, permissionNames),
                            1234, perms2);
                }

                break;

            case R.id.mode_other:
                //点单独添加
                DeviceEvent deviceEvent = new DeviceEvent(2);
                EventBus.getDefault().post(deviceEvent);
                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1234 is handled. The scanner opens with the stored addWay only when
        // every requested permission is now held; on a refusal nothing opens here.
        switch (requestCode) {
            case 1234:
                if (permissions.length > 0 && EasyPermissions.hasPermissions(this, permissions)) {
                    //跳到扫二维码界面
                    Intent intent1 = new Intent(this, JVAddScanDeviceActivity.class);
                    intent1.putExtra("addWay", addWay);
                    startActivity(intent1);

                    finish();
                }
                break;
        }
    }

    @Override
    public void onPermissionsSingleDenied(String permission, List<String> deniedPermissions) {
        ToastUtil.show(JVAddDeviceActivity.this, getString(R.string.permission_denied), 0);
    }

    @Override
    public void onWorksWhenPermissionsDenied(String permissionNames, List<String> deniedPermissions) {
        super.onWorksWhenPermissionsDenied(permissionNames, deniedPermissions);

        ToastUtil.show(JVAddDeviceActivity.this, getString(R.string.permission_denied_forever, permissionNames), 0);

    }

    @Override
    public void onClick(View arg0) {
        // Handles the top-bar back button, which initUi registers by passing this to setTopBar.
        int id = arg0.getId();
        if (id == R.id.left_btn) {
            finish();
        }
    }

    /**
     * 显示添加设备控件
     */
    private void showAddDeviceView() {
        mAddDevice.setVisibility(View.VISIBLE);
        mQRCode.setVisibility(View.GONE);
    }

    /**
     * 显示二维码控件
     */
    private void showQRView() {
        mAddDevice.setVisibility(View.GONE);
        mQRCode.setVisibility(View.VISIBLE);
    }

    /**
     * 添加设备
     */
    private void addDevice() {

        // Trimmed and uppercased so the format check, duplicate lookup and prefix tests all see
        // the same form; e.g. input " h12 " is tested as "H12".
        String deviceNo = mInput.getText().toString().trim()
                .toUpperCase();
        // Checks run in the order empty, format, already added; the first failure shows its single
        // toast and returns.
        if (TextUtils.isEmpty(deviceNo)) {
            ToastUtil.show(this, R.string.add_dev_yst_id_empty);
            return;
        }

        // 视通号格式检查
        if (!RegularUtil.checkYSTNum(deviceNo)) {
            ToastUtil.show(this, R.string.add_dev_yst_id_error);
            return;
        }

        if (DeviceUtil.getDeviceByFullNo(deviceNo) != null) {// 设备已经存在时
            ToastUtil.show(this, R.string.add_dev_conflict);
            return;
        }


        // Numbers starting with C or H, or matching isOctSoovviDev, are not added here. The user
        // is sent to the com.dratelor.xiaowei app instead.
        if (deviceNo.startsWith("C") || deviceNo.startsWith("H") || RegularUtil.isOctSoovviDev(deviceNo)) {
            showDownloadDialog();
        } else {

            // Any other number goes to JVAddLineDeviceActivity under the extra "gid", and this
            // screen stays open.
            Intent intent = new Intent(this,
                    JVAddLineDeviceActivity.class);
            intent.putExtra("gid", deviceNo);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(ComponentEvent componentEvent) {
        // Acts only on tag 0 events addressed to this class by simple name. It forwards the
        // attachment as the device number in a DeviceEvent(0) and closes the screen; runs on the
        // main thread.
        if (componentEvent.getEventTag() == 0 && TextUtils.equals(componentEvent.getName(), this.getClass().getSimpleName())) {
            DeviceEvent deviceEvent = new DeviceEvent(0);
            deviceEvent.setDeviceNo(componentEvent.getAttachment());
            EventBus.getDefault().post(deviceEvent);
            finish();
        }
    }

    @Override
    protected void freeMe() {
        EventBus.getDefault().unregister(this);

    }


    /**
     * 显示下载dialog
     */
    private void showDownloadDialog() {
        // Any exception while building or showing the dialog is printed and swallowed, so
        // addDevice returns with nothing shown.
        try {
            // The install state decides both the message and the positive button: open when the
            // package is present, download when it is not.
            boolean cloudSeeLifeInstalled = isSoovviAppInstalled("com.dratelor.xiaowei");

            // Rebuilt on each call unless already showing, so the text and button follow the
            // installed state read on this call.
            if (mDownloadDialog == null || !mDownloadDialog.isShowing()) {
                mDownloadDialog = new CustomDialog.Builder(this)
                        .setMessage(cloudSeeLifeInstalled ? R.string.add_dev_not_support_cat_1 : R.string.add_dev_not_support_cat)
                        .setNegativeButton(R.string.cancel,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                    }
                                })
                        .setPositiveButton(cloudSeeLifeInstalled ? R.string.dialog_open : R.string.dialog_download,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                        // Uses the install flag read when this dialog was built,
                                        // not the state at the moment of the tap.
                                        openTargetApp(cloudSeeLifeInstalled, "com.dratelor.xiaowei");

                                    }
                                })

                        .create();
                mDownloadDialog.setCanceledOnTouchOutside(true);
                mDownloadDialog.setCancelable(true);

            }
            // Guards against calling show again on the dialog that is already visible.
            if (!mDownloadDialog.isShowing()) {
                mDownloadDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * getPackageInfo throws NameNotFoundException for an absent package; that is caught and
     * printed, leaving packageInfo null and the result false.
     */
    public boolean isSoovviAppInstalled(String appName) {
        PackageManager pm = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(appName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null ? true : false;
    }

    /**
     * If installed, launches the package's launch intent, and does nothing if it has none.
     * Otherwise opens the download URL from WebApi with ACTION_VIEW; a failure such as no app able
     * to open it is printed and ignored.
     */
    public void openTargetApp(boolean isApkInstalled, String appName) {
        PackageManager pm = getPackageManager();
        if (isApkInstalled) {
            Intent mainIntent = pm.getLaunchIntentForPackage(appName);
            if (mainIntent != null) {
                this.startActivity(mainIntent);
            }
        } else {
            Uri uri = null;
            try {
                uri = Uri.parse(WebApi.DOWNLOAD_CLOUDSEE_LIFE_URL);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                this.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

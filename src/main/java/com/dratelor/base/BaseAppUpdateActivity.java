/*
 * Checks a remote endpoint for a newer app version, shows an update dialog, downloads the APK and
 * hands it to the system installer. checkAppUpdate(showLoading, comeAbout) goes through
 * checkAppUpdateNew to the string-based showUpdateTip, while checkAppUpdate(showLoading) uses
 * HttpsApiImpl and the JSONObject-based showUpdateTip; both store the download address in
 * downloadUrl before a download can start. downLoadAPK runs DownLoadThread, which reports its
 * stages as handler messages that onHandler turns into a progress dialog. When the download
 * finishes, onHandler installs at once or, on Android O and later without install permission, goes
 * through checkInstallPermission, the settings screen and onActivityResult before installApk,
 * which first verifies the package name and signatures.
 */
package com.dratelor.base;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.draneto.CloudSee.customer.R;
import com.dratelor.base.utils.CommonPermissionUtils;
import com.dratelor.base.utils.ComponentUtil;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.OkhttpUtil;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.commons.CommonUtil;
import com.dratelor.commons.ConfigUtil;
import com.dratelor.commons.FileUtil;
import com.dratelor.commons.NetWorkUtil;
import com.dratelor.consts.AppConsts;
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.https.HttpsErrorUtil;
import com.dratelor.main.AppUpdateAdapter;
import com.dratelor.usercenter.AppUpdateDialog;
import com.dratelor.usercenter.BaseDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class BaseAppUpdateActivity extends BaseActivity {
    private final String TAG = BaseAppUpdateActivity.class.getSimpleName();
    /**
     * These are the message codes sent from DownLoadThread to onHandler.
     */
    private final int DOWNLOAD_PREPARE = 0;
    /**
     * Progress message: arg1 carries the bytes written so far and arg2 the length reported by the
     * server, both in bytes.
     */
    private final int DOWNLOAD_ING = 1;
    private final int DOWNLOAD_FINISH = 2;
    private final int DOWNLOAD_ERROR = 3;

    private final int REQUEST_CODE_APP_INSTALL = 10086;
    private final String APP_UPDATE_URL = "http://update.example/fep/common/app/appVersion.do?appName=NVSEE&appType=android";

    private ProgressDialog mProgressDialog;

    /**
     * Written by whichever showUpdateTip ran last and read by DownLoadThread, so downLoadAPK
     * depends on an update tip having set it first.
     */
    private String downloadUrl;

    /**
     * Positive button of mProgressDialog, kept so later messages can switch it between the
     * disabled downloading state and the enabled retry state.
     */
    private Button mPositiveBtn;

    // TODO 检测app更新
    protected void checkAppUpdate(boolean showLoading, boolean comeAbout){
        // Both flags are forwarded as given; comeAbout only decides whether the already-newest
        // toast can appear.
        checkAppUpdateNew(showLoading,comeAbout);
    }

    /**
     * Older check path: a response with sdkec 0 is shown from its rt object, and any other code
     * gives an error toast only when showLoading is true.
     */
    protected void checkAppUpdate(boolean showLoading) {
        if (showLoading) {
            createDialog(R.string.about_base_update_check, false);
        }
        //版本更新逻辑
        HttpsApiImpl.getInstance().getAppUpdateInfo(CommonUtil.getAppVersion(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject jsonObject) {
                Log.i("LOOOG_EXTRA", "getAppUpdateInfo-result jsonObject:" + jsonObject);
                int errorCode = jsonObject.optInt("sdkec");
                dismissDialog();
                if (0 == errorCode) {// 请求成功
                    if (!isFinishing()) {
                        showUpdateTip(jsonObject.optJSONObject("rt"), showLoading);
                    }
                } else {
                    if (showLoading) {
                        ToastUtil.show(BaseAppUpdateActivity.this, HttpsErrorUtil.getInstance().getErrorValue(errorCode));
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError volleyError) {
                // A network failure only closes the loading dialog; no message is shown, even when
                // showLoading is true.
                Log.i("LOOOG_EXTRA", "getAppUpdateInfo-error:" );
                dismissDialog();
            }
        });
    }

    /**
     * TODO 弹出版本更新提示
     *
     * @param jsonObject 服务器返回的对象
     * @param showLoading
     */
    private void showUpdateTip(final JSONObject jsonObject,final boolean showLoading) {
        MyLog.e("sfsdafasdfsd", "result=" + jsonObject.toString());
        // No dialog unless the server version is strictly greater, e.g. installed 120 with newver
        // 120 returns here, while newver 121 continues.
        int serverVersion = jsonObject.optInt("newver");
        if (CommonUtil.getAppVersion() >= serverVersion) {
            // TODO: 弹出当前为最新版本
            if (showLoading) {
                ToastUtil.show(BaseAppUpdateActivity.this, R.string.already_newest);
            }
            return;
        }

        // Stored for DownLoadThread, which reads it once the user confirms the update.
        downloadUrl = jsonObject.optString("dlurl");
        String fullVersionName = jsonObject.optString("fullver");

        // 0 自由升级 1.强制升级
        int mandatory = jsonObject.optInt("mand");// 强制升级

        String releaseNote = jsonObject.optString("rlsnote");
        String[] content = releaseNote.split("&");
        boolean isForceUpdate = (1 == mandatory) ? true : false;

        final AppUpdateDialog appUpdateDialog = new AppUpdateDialog();
        Bundle args = new Bundle();
        args.putString("content", jsonObject.toString());
        args.putString("versionName", fullVersionName);
        args.putBoolean("isForceUpdate", isForceUpdate);
        appUpdateDialog.setArguments(args);
        // A forced update cannot be dismissed with back or an outside touch, leaving only the
        // update controls.
        if (isForceUpdate) {
            appUpdateDialog.setCancelable(false);
        }
        appUpdateDialog.setOnViewClickListener(new BaseDialogFragment.onViewClickListener() {
            @Override
            public void onViewClick(int viewId) {
                // The force-update layout and the update-now button both close the dialog and
                // start the download.
                if (viewId == R.id.layout_force_update || viewId == R.id.tv_update_now) {// 立即升级
                    appUpdateDialog.dismiss();
                    downLoadAPK();
                } else if (viewId == R.id.tv_later_on) {// 稍后升级
                    appUpdateDialog.dismiss();
                }
            }
        });
        appUpdateDialog.show(getSupportFragmentManager(), "update");
    }


    // TODO 检测app更新
    protected void checkAppUpdateNew(boolean showLoading,boolean comeAbout) {
        if (showLoading) {
            createDialog(R.string.about_base_update_check, false);
        }
        try {
            // The callback checks isFinishing through this weak reference before showing anything.
            WeakReference<BaseAppUpdateActivity> baseAppUpdateActivityWeakReference = new WeakReference<>(this);
            //版本更新逻辑
            OkhttpUtil.getInstance().getJson(APP_UPDATE_URL, new OkhttpUtil.Func2() {
                @Override
                public void onResponse(JSONObject json) throws JSONException {
                    // getInt throws JSONException when statusCode is absent, and the callback is
                    // declared to let it escape.
                    int statusCode = json.getInt("statusCode");
                    Log.i("YBLLL","   statusCode   "+statusCode+"  json  "+json);
                    Log.i("YBLLL","   isFinishing   "+baseAppUpdateActivityWeakReference.get().isFinishing()+"  comeAbout  "+comeAbout);
                    // The tip is shown only for status 0 while the activity is not finishing;
                    // other statuses fall through with no message.
                    if (!baseAppUpdateActivityWeakReference.get().isFinishing()&&statusCode==0){
                        showUpdateTip(json.toString(), showLoading,comeAbout);
                    }
                    // The loading dialog exists only when showLoading created it, so it is
                    // dismissed under the same flag.
                    if (showLoading) {
                        dismissDialog();
                    }
                }

                @Override
                public void onFailed(IOException e) throws Exception {
                    // Failure is reported only for checks that showed the loading dialog; silent
                    // checks stay silent.
                    if (showLoading) {
                        dismissDialog();
                        ToastUtil.show(BaseAppUpdateActivity.this, getString(R.string.custom_error_normal));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (showLoading) {
                dismissDialog();
            }
        }
    }


    /**
     * TODO 弹出版本更新提示
     *
     * @param result
     */
    private void showUpdateTip(String result, boolean showLoading,boolean comeAbout) {
        Log.i("YBLLL","   result  111 "+result);
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
        int latestVersion = jsonObject.getIntValue("latestVersion");
        // Same strict comparison as the older path: the dialog appears only when latestVersion
        // exceeds the installed version.
        if (CommonUtil.getAppVersion() >= latestVersion) {
            // TODO: 弹出当前为最新版本
            if (showLoading&&comeAbout) {
                ToastUtil.show(BaseAppUpdateActivity.this, R.string.already_newest);
            }
            return;
        }

        downloadUrl = jsonObject.getString("downloadUrl");
        String fullVersionName = jsonObject.getString("fullVersionName");

        // 0 自由升级 1.强制升级
        int mandatory = jsonObject.getIntValue("mandatory");// 强制升级

        String releaseNote = jsonObject.getString("releaseNote");
        // Each &-separated part becomes one row in the list, e.g. "Fix A&Fix B" gives two rows.
        String[] content = releaseNote.split("&");
        int currentLanguage = ConfigUtil.getLanguage();
        // Language codes 1 and 3 keep releaseNote; any other language switches to the
        // releaseNote_EN text, split the same way.
        if (currentLanguage != 1 && currentLanguage != 3) {
            content = jsonObject.getString("releaseNote_EN").split("&");
        }

        // 自由升级的版本已经忽略，直接 return
        if (mandatory == 0 && latestVersion == MySharedPreference.getInt("ignore_version", 0)) {
            return;
        }

        View updateView = LayoutInflater.from(this).inflate(R.layout.dialog_update, null);
        TextView title = (TextView) updateView.findViewById(R.id.tv_title);
        title.setText(getResources().getString(R.string.app_update_title, fullVersionName));

        RecyclerView recyclerView = (RecyclerView) updateView.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        AppUpdateAdapter appUpdateAdapter = new AppUpdateAdapter(content);
        recyclerView.setAdapter(appUpdateAdapter);

        CustomDialog.Builder builder = new CustomDialog.Builder(BaseAppUpdateActivity.this);
        builder.setContentView(updateView);
        // Confirming closes the dialog and starts downloading from the downloadUrl set above.
        builder.setPositiveButton(R.string.quick_update, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                downLoadAPK();
            }
        });

        // The ignore button is added only for non-mandatory updates, so a forced update leaves
        // updating as the only way out of the dialog.
        if (mandatory != 1) {
            builder.setNegativeButton(R.string.ignore_this_version, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Remembers this version so the ignore check above suppresses it next time; a
                    // later, higher version is offered again.
                    MySharedPreference.putInt("ignore_version", latestVersion);
                    dialog.dismiss();
                }
            });
        }

        Dialog dialog = builder.create();
        // Back presses and outside touches are blocked for every update, so the buttons are the
        // only way to close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The response can arrive after the activity has started finishing, in which case the
        // dialog is not shown.
        if(!isFinishing()) {
            dialog.show();
        }
    }


    /**
     * 下载Apk
     */
    private void downLoadAPK() {
        // Each call starts a new thread; the retry button in the progress dialog calls this again.
        new DownLoadThread().start();
    }

    /**
     * Downloads downloadUrl into AppConsts.DOWNLOAD/AppConsts.APK_NAME on a background thread and
     * reports its stages as handler messages: PREPARE first, then ING for each chunk, then FINISH
     * or ERROR.
     */
    private class DownLoadThread extends Thread {
        @Override
        public void run() {
            MyLog.e(TAG, "start DownLoadThread");
            // Sent before any check so that the progress dialog and its button exist before
            // progress or error messages arrive.
            handler.sendEmptyMessage(DOWNLOAD_PREPARE);
            if (!NetWorkUtil.isNetworkConnected()) {
                ToastUtil.show(BaseAppUpdateActivity.this, getString(R.string.about_base_update_error_no_net));
                // ERROR turns the dialog button into a retry button.
                handler.sendEmptyMessage(DOWNLOAD_ERROR);
                return;
            }

            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                // The file is written to external storage, so an unmounted medium ends with an
                // error message rather than an exception.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    MyLog.v(TAG, "有读写权限");
                    File sdPath = Environment.getExternalStorageDirectory();
                    MyLog.v(TAG, "run: sdPath = " + sdPath);
                    URL url = new URL(downloadUrl);
                    // 创建连接
                    conn = (HttpURLConnection) url.openConnection();
                    // Connection attempts give up after 5000 ms; a timeout surfaces as an
                    // IOException and so as an ERROR message.
                    conn.setConnectTimeout(5 * 1000);
                    conn.connect();
                    // 获取文件大小
                    int length = conn.getContentLength();
                    MyLog.v(TAG, "run: length = " + length);
                    // 创建输入流
                    is = conn.getInputStream();
                    File file = new File(AppConsts.DOWNLOAD);
                    // 判断文件目录是否存在
                    if (!file.exists()) {
                        // mkdir creates only the last directory level.
                        file.mkdir();
                    }
                    File apkFile = new File(AppConsts.DOWNLOAD, AppConsts.APK_NAME);
                    MyLog.v(TAG, "run: apkfile = " + apkFile);
                    // Opening the stream truncates any APK left from an earlier download.
                    fos = new FileOutputStream(apkFile);
                    int count = 0;
                    // 缓存
                    byte buf[] = new byte[1024];
                    // 写入到文件中
                    do {
                        // read returns -1 at end of stream, which Math.max keeps out of the total;
                        // e.g. 2500 bytes arrive as 1024, 1024, 452 and -1, giving totals of 1024,
                        // 2048, 2500 and 2500.
                        int numread = is.read(buf);
                        count += Math.max(numread, 0);
                        // 计算进度条位置
                        Message msg = Message.obtain();
                        msg.what = DOWNLOAD_ING;
                        msg.arg1 = count;
                        msg.arg2 = length;
                        handler.sendMessage(msg);
                        // The last progress message is sent before FINISH, so the bar shows the
                        // full count before installation starts.
                        if (numread <= 0) {
                            // 下载完成
                            handler.sendEmptyMessage(DOWNLOAD_FINISH);
                            break;
                        }
                        // 写入文件
                        fos.write(buf, 0, numread);
                    } while (true);
                    fos.close();
                    is.close();
                } else {
                    MyLog.e(TAG, "无读写权限");
                    ToastUtil.show(BaseAppUpdateActivity.this, getString(R.string.about_base_update_error_io));
                    handler.sendEmptyMessage(DOWNLOAD_ERROR);
                }
            } catch (IOException e) {
                // Any network or file error, including a timeout, marks the download failed so
                // that the user can retry.
                handler.sendEmptyMessage(DOWNLOAD_ERROR);
                e.printStackTrace();
            } finally {
                // Closes the streams and the connection on every path, including errors thrown
                // mid-download.
                FileUtil.close(fos);
                FileUtil.close(is);
                if (conn != null) {
                    conn.disconnect();
                }
            }
            super.run();
        }
    }


    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        switch (what) {
            case DOWNLOAD_PREPARE:
                // A dialog still showing from a failed attempt is reused on retry; otherwise a
                // fresh one is built.
                if (mProgressDialog == null || !mProgressDialog.isShowing()) {
                    mProgressDialog = new ProgressDialog(BaseAppUpdateActivity.this);
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.setCanceledOnTouchOutside(false);
                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    mProgressDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.about_base_update_loading),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    mProgressDialog.setMax(arg2);
                    mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(final DialogInterface dialog,
                                             final int keyCode, final KeyEvent event) {
                            // Consuming the back key keeps the dialog open while the download
                            // runs.
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                return true;
                            } else {
                                return false;
                            }
                        }
                    });

                    mProgressDialog.show();
                    // Fetched after show() because the dialog's buttons exist only once it has
                    // been created.
                    mPositiveBtn = mProgressDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    mPositiveBtn.setBackgroundResource(R.drawable.selector_dialog_btn_positive);
                    mPositiveBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_16));
                }
                // Every PREPARE, first attempt or retry, disables the button while the download
                // runs.
                mPositiveBtn.setText(R.string.about_base_update_loading);
                mPositiveBtn.setTextColor(getResources().getColor(R.color.dialog_positive_disable));
                mPositiveBtn.setEnabled(false);
                // A listener set on the button itself replaces the dialog's own click handling, so
                // a click restarts the download instead of closing the dialog.
                mPositiveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downLoadAPK();
                    }
                });
                break;
            case DOWNLOAD_ING:
                // Converts bytes to megabytes for the label and to a percentage for the bar, e.g.
                // 5242880 of 10485760 bytes gives 5.00M/10.00M and progress 50.
                float fall = arg2 / 1024f / 1024f;
                float fnum = arg1 / 1024f / 1024f;
                mProgressDialog.setProgress((int) (fnum * 100 / fall));
                mProgressDialog.setProgressNumberFormat(String.format("%.2fM/%.2fM", fnum, fall));
                break;
            case DOWNLOAD_ERROR:
                MyLog.e(TAG, "handleMessage: error");
                // Re-enables the button as a retry button; the click listener set in PREPARE
                // starts a new DownLoadThread.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mPositiveBtn.setText(R.string.retry);
                    mPositiveBtn.setTextColor(getResources().getColor(R.color.main1));
                    mPositiveBtn.setEnabled(true);
                }
                break;
            case DOWNLOAD_FINISH:
                MyLog.v(TAG, "handleMessage: finish");
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // 安装应用
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    if(!getPackageManager().canRequestPackageInstalls()){
                        checkInstallPermission();
                    }else{
                        installApk();
                    }
                }else{
                    installApk();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hands the downloaded APK to the system installer after checking that it belongs to this app;
     * a missing file returns silently and a mismatched one is deleted.
     */
    private void installApk() {
        File apkFile = new File(AppConsts.DOWNLOAD, AppConsts.APK_NAME);
        if (!apkFile.exists()) {
            return;
        }
        if (!isSignedAsThisApp(apkFile)) {
            MyLog.e(TAG, "installApk: package or signature mismatch");
            apkFile.delete();
            ToastUtil.show(BaseAppUpdateActivity.this, getString(R.string.about_base_update_error_io));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 参数1:上下文, 参数2:Provider主机地址 和配置文件中保持一致,参数3: 共享的文件
            Uri uri = FileProvider.getUriForFile(BaseAppUpdateActivity.this, ComponentUtil.getPackageName(this) + ".fileprovider", apkFile);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * True only when the archive parses, declares this app's package name and carries the same set
     * of signatures as the installed app; parse failures, empty signature lists and a missing
     * installed package give false.
     */
    private boolean isSignedAsThisApp(File apkFile) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                    || !getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
                return false;
            }
            // Sets compare without regard to order or duplicates, so signatures [A, B] match [B,
            // A].
            return new HashSet<Signature>(Arrays.asList(installedInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @AfterPermissionGranted(REQUEST_CODE_APP_INSTALL)
    public void checkInstallPermission(){
        String[] perms = new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // With the LITTLE flag set, a confirmation toast is shown before installing.
            if (MySharedPreference.getBoolean( "LITTLE")) {
                ToastUtil.show(BaseAppUpdateActivity.this, "安装权限已经授权", 1);
            }
            installApk();
        } else {
            String permissionDesc = CommonPermissionUtils.getInstance().getNameByPermissionArray(this, perms);
            // The rationale text names the requested permission through CommonPermissionUtils.
            EasyPermissions.requestPermissions(this, getString(R.string.permission_request, permissionDesc), REQUEST_CODE_APP_INSTALL, perms);
        }
    }

    @Override
    public void onWorksWhenPermissionsDenied(String permissionNames, List<String> deniedPermissions) {
        super.onWorksWhenPermissionsDenied(permissionNames, deniedPermissions);
        CustomDialog dialog = new CustomDialog.Builder(this)
                .setMessage(getString(R.string.permission_miss_install))
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The unknown-sources settings action exists only from Android O, so on
                        // older versions the button just closes the dialog.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            toInstallPermissionSettingIntent();
                        }
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }
    /**
     * 跳转到设置-允许安装未知来源-页面
     */
    private void toInstallPermissionSettingIntent() {
        // The package: URI opens the settings page for this app alone, and the result returns to
        // onActivityResult under REQUEST_CODE_APP_INSTALL.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, REQUEST_CODE_APP_INSTALL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from settings, the permission is checked again: if it is still missing,
        // checkInstallPermission runs again, and if granted, the APK installs; before O no check
        // is needed.
        if(requestCode == REQUEST_CODE_APP_INSTALL){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (!getPackageManager().canRequestPackageInstalls()) {
                    checkInstallPermission();
                } else {
                    installApk();
                }
            }else{
                installApk();
            }
        }
    }

    /**
     * Empty implementations of the base-class callbacks; this activity does no work for clicks,
     * notifications, UI setup, cleanup or settings.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onNotify(int what, int arg1, int arg2, Object obj) {

    }

    @Override
    protected void initUi() {

    }

    @Override
    protected void initSettings() {

    }

    @Override
    protected void freeMe() {

    }

    @Override
    protected void saveSettings() {

    }
}

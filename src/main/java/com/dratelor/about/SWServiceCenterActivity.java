/*
 * Shows support contacts and acts on taps: the mail, tv_about_qq and ll_phone items copy their
 * displayed text to the clipboard with a toast, and the phone number text opens a confirmation
 * dialog that places a call. The call path checks CALL_PHONE, asks for it at runtime with request
 * code 17 on API 23 and above, and onRequestPermissionsResult places the call once that request is
 * granted. The dialog is built once and kept in mCallDialog.
 */
package com.dratelor.about;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draneto.CloudSee.customer.R;
import com.draneto.CloudSee.customer.R2;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.TopBarLayout;

public class SWServiceCenterActivity extends BaseActivity {
    public static final String TAG = "SWServiceCenterActivity";

    TopBarLayout topBarLayout;

    @BindView(R2.id.tv_about_mail)
    TextView tv_about_mail;
    @BindView(R2.id.tv_about_qq)
    TextView tv_about_qq;
    @BindView(R2.id.tv_phone)
    TextView tv_phone;

    @BindView(R2.id.ll_phone)
    LinearLayout ll_phone;

    /**
     * Created on the first showCallDialog call and reused afterwards; its buttons read tv_phone
     * when tapped rather than when built.
     */
    private CustomDialog mCallDialog;

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_about_service_center);
        // Bind after setContentView, since the fields are found in that layout and used right
        // after to set listeners.
        ButterKnife.bind(this);

        topBarLayout = getTopBarView();

        if (topBarLayout != null) {
            topBarLayout.setTopBar(R.drawable.selector_back_icon, -1, R.string.about_base_title, this);
        }
        // Tapping the ll_phone container copies the number, while tapping tv_phone itself opens
        // the call dialog; onClick tells them apart by id.
        ll_phone.setOnClickListener(this);
        tv_phone.setOnClickListener(this);
        tv_about_mail.setOnClickListener(this);
        tv_about_qq.setOnClickListener(this);

    }

    @Override
    protected void initSettings() {
    }

    @Override
    protected void saveSettings() {
    }

    @Override
    protected void freeMe() {

    }

    @Override
    public void onNotify(int what, int arg1, int arg2, Object obj) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        ClipboardManager cmb;

        if (id == R.id.left_btn) {
            finish();

        } else if (id == R.id.tv_phone) {
            showCallDialog();
        } else if (id == R.id.tv_about_mail) {
            // setText replaces the clipboard content with the view's current text; the same steps
            // repeat for each copyable item.
            cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(tv_about_mail.getText());
            ToastUtil.show(this,getString(R.string.service_center_copy));
        } else if (id == R.id.tv_about_qq) {
            cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(tv_about_qq.getText());
            ToastUtil.show(this,getString(R.string.service_center_copy));
        } else if (id == R.id.ll_phone) {
            cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(tv_phone.getText());
            ToastUtil.show(this,getString(R.string.service_center_copy));
        }

    }

    private void showCallDialog() {
        // Lazy creation fixes the message and buttons at first use; later calls only show the same
        // dialog again.
        if (mCallDialog == null) {
            mCallDialog = new CustomDialog.Builder(this)
                    .setMessage(R.string.service_center_phone)
                    .setNegativeButton(R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                    .setPositiveButton(R.string.service_center_call,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Dismissed first, so the dialog is gone whether the call
                                    // starts or a permission prompt appears.
                                    dialog.dismiss();
                                    if (ActivityCompat
                                            .checkSelfPermission(
                                                    SWServiceCenterActivity.this,
                                                    Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                        Intent intent = new Intent(
                                                Intent.ACTION_CALL,
                                                Uri.parse("tel:" + tv_phone.getText().toString().trim()));
                                        startActivity(intent);
                                    } else {
                                        // From API 23 CALL_PHONE is a runtime permission, so it is
                                        // requested and the call waits for
                                        // onRequestPermissionsResult; below that level the call
                                        // intent is started directly.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            // 需要动态的请求权限！
                                            ActivityCompat
                                                    .requestPermissions(
                                                            SWServiceCenterActivity.this,
                                                            new String[]{Manifest.permission.CALL_PHONE},
                                                            17);
                                        } else {
                                            Intent intent = new Intent(
                                                    Intent.ACTION_CALL,
                                                    Uri.parse("tel:" + tv_phone.getText().toString().trim()));
                                            startActivity(intent);
                                        }

                                    }
                                }
                            }).create();
            // Tapping outside or pressing back closes the dialog without placing a call.
            mCallDialog.setCanceledOnTouchOutside(true);
            mCallDialog.setCancelable(true);
        }
        // The isShowing check keeps repeated taps from showing the same dialog twice.
        if (!mCallDialog.isShowing()) {
            mCallDialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is cancelled, places no call. The permission
        // is checked again before ACTION_CALL starts.
        if (requestCode == 17 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.checkSelfPermission(SWServiceCenterActivity.this,
                    Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                // The number is read from tv_phone at grant time and the call starts without
                // showing the dialog again; 17 must match the code passed to requestPermissions.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tv_phone.getText().toString().trim()));
                startActivity(intent);
            }
        }
    }

}

/*
 * Adds a device from a typed number when no QR code is at hand. The add button checks the text for
 * emptiness and format, stores it uppercased in enterDevNum, and routes it. Numbers matching
 * RegularUtil.isOctDev, and any other number not starting with C or H, open
 * JVAddWifiDeviceActivity with extra "devNum" and close this screen; C or H numbers get a dialog
 * whose positive button opens a download link. devConfigListener parses a server reply, finds the
 * device whose device_id equals enterDevNum and opens the same activity with its cfg_style, so it
 * relies on a click having set enterDevNum first.
 */
package com.dratelor.adddevice;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.base.web.WebApi;
import com.dratelor.commons.RegularUtil;
import com.dratelor.utils.EditTextUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JVAddDeviceQRLostActivity extends BaseActivity {

    /**
     * Hidden in initUi.
     */
    @BindView(R.id.ls_num)
    TableLayout detailLayout;

    @BindView(R.id.ls_hint_pwd)
    TextView ystNameTV;

    @BindView(R.id.ed_num)
    EditText numEdit;

    @BindView(R.id.add_device_btn)
    Button addBtn;

    private TopBarLayout mTopBarView;

    private final String TAG = "JVAddDeviceQRLostActivity";

    @Override
    protected void saveSettings() {
    }

    @Override
    protected void initSettings() {
    }

    @Override
    protected void initUi() {

        setContentView(R.layout.activity_addline_device);

        mTopBarView = getTopBarView();
        mTopBarView.setTopBar(R.drawable.selector_back_icon, -1, R.string.add_dev, this);
        // Binding comes after setTopBar but before the field calls below; the annotated fields are
        // null until this line.
        ButterKnife.bind(this);

        // The name hint and the detail table are hidden, and the number field is enabled with a
        // left padding.
        ystNameTV.setVisibility(View.GONE);
        addBtn.setOnClickListener(this);
        numEdit.setEnabled(true);
        numEdit.setPadding(getResources().getDimensionPixelSize(R.dimen.margin_15), 0, 0, 0);
        detailLayout.setVisibility(View.GONE);

        EditTextUtil.disableCopy(numEdit);
    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        super.onHandler(what, arg1, arg2, obj);
    }

    @Override
    public void onNotify(int what, int arg1, int arg2, Object obj) {
        super.onNotify(what, arg1, arg2, obj);

        // Re-posts the notification through handler with all four values copied into a Message, so
        // it is processed later on the handler's looper thread rather than the caller's.
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    Response.Listener<JSONObject> devConfigListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                MyLog.e(TAG, "devConfigListener" + jsonObject.toString());
                // Only code 1000 counts as success. Any other code, an empty devices list, or a
                // matching entry whose cfg_style is neither 0 nor 2 shows
                // not_support_this_add_way; a parse error is printed and shows nothing.
                if (jsonObject.getInt("code") == 1000) {
                    JSONObject dataJSON = jsonObject.getJSONObject("data");
                    JSONArray dataArray = new JSONArray(dataJSON.getString("devices"));

                    if (dataArray.length() > 0) {
                        int length = dataArray.length();

                        for (int i = 0; i < length; i++) {
                            JSONObject deviceJSON = dataArray.getJSONObject(i);

                            // Ids are compared ignoring case. A non-empty list with no matching id
                            // shows no toast, and if several entries match, each is handled in
                            // turn.
                            if (enterDevNum.equalsIgnoreCase(deviceJSON.getString("device_id"))) {
                                int cfgStyle = deviceJSON.getInt("cfg_style");

                                // E.g. cfg_style 2 opens the Wi-Fi add screen with configStyle 2
                                // and finishes; cfg_style 1 shows the unsupported toast.
                                if (cfgStyle == 2 || cfgStyle == 0) {
                                    Intent addWifiDeviceIntent = new Intent(
                                            JVAddDeviceQRLostActivity.this,
                                            JVAddWifiDeviceActivity.class);
                                    addWifiDeviceIntent.putExtra("devNum", enterDevNum);
                                    addWifiDeviceIntent.putExtra("configStyle", cfgStyle);
                                    startActivity(addWifiDeviceIntent);
                                    finish();
                                } else {
                                    ToastUtil.show(JVAddDeviceQRLostActivity.this, R.string.not_support_this_add_way);
                                }
                            }
                        }
                    } else {
                        ToastUtil.show(JVAddDeviceQRLostActivity.this, R.string.not_support_this_add_way);
                    }
                } else {
                    ToastUtil.show(JVAddDeviceQRLostActivity.this, R.string.not_support_this_add_way);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Set by the add button from the uppercased input, and read by devConfigListener to pick the
     * matching device.
     */
    String enterDevNum = "";

    @Override
    public void onClick(View arg0) {
        Intent addWifiDeviceIntent;
        switch (arg0.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.add_device_btn:

                // getText() is checked for null before toString. The empty test is on the raw
                // text, so whitespace-only input passes here and is left to checkYSTNum.
                if (numEdit.getText() == null || "".equalsIgnoreCase(numEdit.getText().toString())) {// 设备号为空
                    ToastUtil.show(this, R.string.add_dev_yst_id_empty);
                    return;
                }

                // The format is checked on the uppercased text, the same form then stored in
                // enterDevNum.
                if (!RegularUtil.checkYSTNum(numEdit.getText().toString().toUpperCase())) {
                    ToastUtil.show(this, R.string.add_dev_yst_id_error);
                    return;
                }

                enterDevNum = numEdit.getText().toString().toUpperCase();
                // isOctDev numbers skip the prefix test and go straight to the Wi-Fi add screen
                // without a configStyle extra.
                if (RegularUtil.isOctDev(enterDevNum)) {// Oct+ID设备
                    Map<String, Object> param = new HashMap<String, Object>();
                    String[] devicelist = {enterDevNum};
                    param.put("device_id_list", devicelist);
                    startActivity(new Intent(this, JVAddWifiDeviceActivity.class).putExtra("devNum", enterDevNum));
                    finish();
                } else {
                    // Numbers starting with C or H cannot be added here: they get the download
                    // dialog and this screen stays open. The rest open the Wi-Fi add screen and
                    // close it.
                    if (enterDevNum.toUpperCase().startsWith("C")
                            || enterDevNum.toUpperCase().startsWith("H")) {
                        showDownloadDialog();
                    } else {
                        addWifiDeviceIntent = new Intent(
                                JVAddDeviceQRLostActivity.this,
                                JVAddWifiDeviceActivity.class);
                        addWifiDeviceIntent.putExtra("devNum", enterDevNum);
                        startActivity(addWifiDeviceIntent);
                        finish();
                    }
                }
                break;
        }
    }

    private CustomDialog mDownloadDialog;

    private void showDownloadDialog() {

        // Built once and reused. Unlike in JVAddDeviceActivity, the message and button are fixed
        // to download, with no check of whether the app is installed.
        if (mDownloadDialog == null) {
            mDownloadDialog = new CustomDialog.Builder(this)
                    .setMessage(R.string.add_dev_not_support_cat)
                    .setNegativeButton(R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            })
                    .setPositiveButton(R.string.dialog_download,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                    Uri uri = null;
                                    try {
                                        // Opens the download URL from WebApi with ACTION_VIEW; a
                                        // failure such as no app able to open it is printed and
                                        // ignored.
                                        uri = Uri.parse(WebApi.DOWNLOAD_CLOUDSEE_LIFE_URL);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })

                    .create();
            mDownloadDialog.setCanceledOnTouchOutside(true);
            mDownloadDialog.setCancelable(true);
            mDownloadDialog
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            mDownloadDialog.dismiss();
                        }
                    });
        }
        // Shows the dialog only when it is not already visible.
        if (!mDownloadDialog.isShowing()) {
            mDownloadDialog.show();
        }
    }

    @Override
    protected void freeMe() {
    }

}

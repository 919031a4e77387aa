/*
 * A screen that adds one device by its number together with a user name and password. initSettings
 * reads the number from the intent before initUi shows it alongside the OEM default credentials.
 * The add button runs addDevice, which checks the number locally and sends the add request. On
 * success it stores the device and posts the event that ends the add flow.
 */
package com.dratelor.adddevice;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.draneto.CloudSee.customer.R;
import com.dratelor.base.BaseActivity;
import com.dratelor.base.utils.DateUtils;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.bean.ComponentEvent;
import com.dratelor.bean.Device;
import com.dratelor.commons.DeviceUtil;
import com.dratelor.commons.RegularUtil;
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.https.HttpsErrorUtil;
import com.dratelor.person.consts.OEMConsts;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Add a device by its number ("gid" extra, typed or scanned) with the device's user name and
 * password (UDev/AddDev). On success the device joins the local list and ComponentEvent(0) named
 * "JVAddDeviceActivity" (attachment: the number) closes the add screens and refreshes the list.
 */
public class JVAddLineDeviceActivity extends BaseActivity {

    private static final String TAG = "JVAddLineDeviceActivity";

    private String mNumber;
    private EditText mUser;
    private EditText mPwd;

    @Override
    protected void initSettings() {
        // The number is null when the extra is missing; addDevice rejects that before any request.
        mNumber = getIntent().getStringExtra("gid");
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_add_line_device);
        TopBarLayout topBar = getTopBarView();
        if (topBar != null) {
            // Passing this as the listener routes the back button (left_btn) to onClick.
            topBar.setTopBar(R.drawable.selector_back_icon, -1, R.string.add_line_title, this);
        }
        ((EditText) findViewById(R.id.add_line_number)).setText(mNumber);
        mUser = (EditText) findViewById(R.id.add_line_user);
        mPwd = (EditText) findViewById(R.id.add_line_pwd);
        // The fields start with the OEM default user and password, which can be edited before
        // adding.
        mUser.setText(OEMConsts.OEM_DEVICE_ADD_USER);
        mPwd.setText(OEMConsts.OEM_DEVICE_ADD_PWD);
        findViewById(R.id.add_line_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn) {
            finish();
        } else if (id == R.id.add_line_btn) {
            addDevice();
        }
    }

    private void addDevice() {
        // The checks run in this order: number format, already in the local list, list full. Each
        // shows its own toast and stops before the network request.
        if (TextUtils.isEmpty(mNumber) || !RegularUtil.checkYSTNum(mNumber)) {
            ToastUtil.show(this, R.string.add_dev_yst_id_error);
            return;
        }
        if (DeviceUtil.getDeviceByFullNo(mNumber) != null) {
            ToastUtil.show(this, R.string.add_dev_conflict);
            return;
        }
        // A count equal to the maximum already refuses the add.
        if (DeviceUtil.getCount() >= DeviceUtil.getDeviceMaxCount()) {
            ToastUtil.show(this, R.string.add_dev_most_count);
            return;
        }
        final Device device = new Device();
        device.setGuid(mNumber);
        // The user name is trimmed, but the password is sent as typed, spaces included.
        device.setUser(mUser.getText().toString().trim());
        device.setPwd(mPwd.getText().toString());
        // The nickname sent and stored is the number itself.
        device.setNick_name(mNumber);
        // 2.0 cameras have one channel; others are added with four, as the LAN search does.
        device.setChsum(RegularUtil.isOctDev(mNumber) ? 1 : 4);
        createDialog(R.string.dialog_add, false);
        HttpsApiImpl.getInstance().addDevice(MySharedPreference.getString("user_token"), device.getGuid(),
                device.getUser(), device.getPwd(), device.getChsum(), device.getNick_name(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        dismissDialog();
                        // optInt gives 0 when "sdkec" is absent, so such a response is handled as
                        // success.
                        int sdkec = jsonObject.optInt("sdkec");
                        if (sdkec == 0) {
                            // The bind time and the local add happen only after the server
                            // accepts, so a rejected request leaves the local list unchanged.
                            device.setBind_time(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
                            DeviceUtil.addDevice(TAG, device);
                            ToastUtil.show(JVAddLineDeviceActivity.this, R.string.add_dev_success);
                            ComponentEvent event = new ComponentEvent(0);
                            // The event carries JVAddDeviceActivity's simple name and the new
                            // number; finish() then closes this screen.
                            event.setName(JVAddDeviceActivity.class.getSimpleName());
                            event.setAttachment(device.getGuid());
                            EventBus.getDefault().post(event);
                            finish();
                        } else if (sdkec == -10) {
                            // -10 opens the login dialog instead of an error toast.
                            createLoginDialog();
                        } else {
                            ToastUtil.show(JVAddLineDeviceActivity.this, HttpsErrorUtil.getInstance().getErrorValue(sdkec));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On a network failure the dialog is closed and nothing is stored.
                        dismissDialog();
                        ToastUtil.show(JVAddLineDeviceActivity.this, R.string.request_error);
                    }
                });
    }

    /**
     * There is nothing to save or free here; both hooks stay empty.
     */
    @Override
    protected void saveSettings() {
    }

    @Override
    protected void freeMe() {
    }
}

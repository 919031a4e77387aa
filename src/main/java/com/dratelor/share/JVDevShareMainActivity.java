/*
 * Shows a device's nickname and id with two option rows, and after each resume fetches the
 * device's share-receiver list into the inherited userList, then shows the receiver count.
 * userList has three states that drive the share-management row: null after a failed load, empty
 * when nobody is invited, or filled. The QR row asks the server to create a share and opens the
 * invite screen on success. Leaving by the top-bar or system back writes a sharing flag onto the
 * cached device from userList and posts a device event before finishing.
 */
package com.dratelor.share;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.draneto.CloudSee.customer.R;
import com.dratelor.base.ui.RootActivity;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.CommonPermissionUtils;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.OptionItemView;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.bean.DeviceEvent;
import com.dratelor.commons.DeviceUtil;
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.https.HttpsErrorUtil;
import com.dratelor.web.JVWebViewNativeActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;


public class JVDevShareMainActivity extends BaseShareActivity {
    private static final String TAG = "JVDevShareMainActivity";
    private TopBarLayout topBarLayout;
    private OptionItemView shareManageOIV;

    private OptionItemView qrInviteOIV;
    private String nickName;
    private TextView nickNameTV;
    private TextView guidTV;


    @Override
    protected void initSettings() {
        // Both extras come from the launching intent and may be null; initUi then leaves the
        // matching text view unchanged.
        this.devGuid = getIntent().getStringExtra("guid");
        this.nickName = getIntent().getStringExtra("nickName");
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_share_main);

        topBarLayout = getTopBarView();

        if (null != topBarLayout) {
            topBarLayout.setTopBar(
                    R.drawable.selector_back_icon,
                    -1,
                    getString(R.string.share_title),
                    this);
        }

        nickNameTV = (TextView) findViewById(R.id.nickname_textview);
        guidTV = (TextView) findViewById(R.id.devguid_textview);
        shareManageOIV = (OptionItemView) findViewById(R.id.share_manage);
        qrInviteOIV = (OptionItemView) findViewById(R.id.qr_invite_user);


        shareManageOIV.setItemHeight(R.dimen.height_90);
        qrInviteOIV.setItemHeight(R.dimen.height_90);
        shareManageOIV.setLeftImgHeightWidth(55, 55);
        qrInviteOIV.setLeftImgHeightWidth(55, 55);
        // Clicks from both rows and the top-bar back button all arrive in onClick, which switches
        // on the view id.
        shareManageOIV.setOnClickListener(this);
        qrInviteOIV.setOnClickListener(this);
        if (null != nickName) {
            nickNameTV.setText(nickName);
        }
        if (null != devGuid) {
            // The id is wrapped in parentheses, so a guid of X1 shows as (X1).
            guidTV.setText("(" + devGuid + ")");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The no-argument Handler posts on the main thread's looper, so the list request starts
        // 300 ms after each resume, including when returning from the receiver-list or invite
        // screens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkSharedUserList();
            }
        }, 300L);

    }

    public void checkSharedUserList() {
        // Every path in both listeners calls dismissDialog, so this dialog is closed on any
        // response or network error.
        createDialog("", false);
        HttpsApiImpl apiImpl = HttpsApiImpl.getInstance();
        String token = MySharedPreference.getString("user_token");
        apiImpl.getDeviceShareList(token, devGuid, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.i("LOOOG_DEVICE", "getDeviceShareList-result jsonObject:" + jsonObject);
                int sdkec = jsonObject.optInt("sdkec");
                dismissDialog();
                // The receiver branch needs both a zero code and a non-null result from the
                // inherited sharingReceivers check; a zero code without it falls to the empty-list
                // branch below.
                if (sdkec == 0 && sharingReceivers(jsonObject) != null) {
                    JSONObject rt = jsonObject.optJSONObject("rt");
                    JSONArray sharing_receivers = rt.optJSONArray("sharing_receivers");
                    // The existing list is cleared and refilled rather than replaced, so repeated
                    // resumes do not pile up duplicates.
                    if (userList == null) {
                        userList = new ArrayList<SharedUserBean>();
                    } else {
                        userList.clear();
                    }
                    // fastjson maps each element of sharing_receivers to a SharedUserBean; for
                    // three receivers, userCount becomes 3 and the row reads the
                    // share_invited_count text formatted with 3.
                    List<SharedUserBean> tempList = JSON.parseArray(sharing_receivers.toString(), SharedUserBean.class);
                    userList.addAll(tempList);
                    int userCount = 0;
                    if (userList != null && userList.size() > 0) {
                        userCount = userList.size();
                    }
                    shareManageOIV.setContent(getString(R.string.share_invited_count, userCount));
                } else if (sdkec == 0) {
                    if (userList != null && userList.size() > 0) {
                        userList.clear();
                    }
                    shareManageOIV.setContent(getString(R.string.share_invited_count, 0));
                } else if (sdkec == -10) {
                    String oldToken = MySharedPreference.getString("user_token");
                    boolean oldLogin = !TextUtils.isEmpty(oldToken);
                    Activity top = ActivityManager.getInstance().currentActivity();
                    if (oldLogin && (null != top) && !top.isFinishing()) {
                        ((RootActivity) top).createLoginDialog();
                    }
                    return;
                } else {
                    // Any other code nulls userList and keeps the error text in errorMsg, which
                    // the share row's load-failed toast reuses later.
                    if (sdkec != 0) {
                        userList = null;
                        errorMsg = HttpsErrorUtil.getInstance().getErrorValue(sdkec);
                        ToastUtil.show(JVDevShareMainActivity.this, getResources().getString(R.string.load_failed) + ":" + HttpsErrorUtil.getInstance().getErrorValue(sdkec));
                        return;
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("LOOOG_DEVICE", "getDeviceShareList-error:");
                dismissDialog();
                // A network error also nulls userList, so the share row reports a load failure
                // with whatever errorMsg last held.
                userList = null;
                return;
            }
        });
    }

    @Override
    protected void saveSettings() {

    }

    @Override
    protected void freeMe() {

    }


    /**
     * Writes the sharing flag on the cached device: 1 when at least one receiver is known, 0 when
     * there are none or loading failed. It then posts event 14 and finishes. Any exception while
     * writing the flag is only printed, and the screen still finishes.
     */
    public void backMethod() {
        try {
            if (userList != null && userList.size() > 0) {
                DeviceUtil.getDeviceByFullNo(devGuid).setSharing_id(1);
            } else {
                DeviceUtil.getDeviceByFullNo(devGuid).setSharing_id(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyLog.e(TAG, "DEVICE_EVENT_LIST_REGET_FROM_SERVER-start");
        // 14: reload the device list from the server
        DeviceEvent devEvent = new DeviceEvent(14);
        EventBus.getDefault().post(devEvent);
        finish();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // left_btn is the top-bar back button; it goes through backMethod so the device flag and
        // reload event happen as with system back.
        if (id == R.id.left_btn) {
            backMethod();
        } else if (id == R.id.share_manage) {
            // Opening the receiver list requires a loaded, non-empty userList; the two guards give
            // different toasts for a failed load and for no receivers.
            if (userList == null) {
                ToastUtil.show(JVDevShareMainActivity.this, getResources().getString(R.string.load_failed) + ":" + errorMsg);
                return;
            }
            if (userList.size() == 0) {
                ToastUtil.show(JVDevShareMainActivity.this, R.string.no_share_user_device);
                return;
            }
            Intent intent = new Intent();
            intent.setClass(JVDevShareMainActivity.this, JVSharedUserListActivity.class);
            intent.putExtra("guid", devGuid);
            // onActivityResult only forwards to super, so the returned result is not read here;
            // the count is refreshed by the delayed reload in onResume instead.
            startActivityForResult(intent, 1);
        } else if (id == R.id.qr_invite_user) {
            createNewQR();
        }

    }

    public void createNewQR() {
        HttpsApiImpl apiImpl = HttpsApiImpl.getInstance();
        String token = MySharedPreference.getString("user_token");
        apiImpl.createDeviceShare(token, devGuid, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.i("LOOOG_DEVICE", "createDeviceShare-result jsonObject:" + jsonObject);
                // The code is read as a long because the error compared below lies beyond the int
                // range.
                Long sdkec = jsonObject.optLong("sdkec");
                dismissDialog();
                if (sdkec == 0) {
                    Intent intent = new Intent();
                    intent.setClass(JVDevShareMainActivity.this, JVShareInviteActivity.class);
                    intent.putExtra("guid", devGuid);
                    startActivityForResult(intent, 1);
                } else if (sdkec == 26000050009L) {
                    showTipDialog();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("LOOOG_DEVICE", "createDeviceShare-error:");
                dismissDialog();
            }
        });
    }

    /**
     * Builds a dialog from the multi-share tip layout. The positive button opens a fixed address
     * in the in-app web view, and the negative one only dismisses. Back or an outside touch also
     * closes it.
     */
    private void showTipDialog() {
        String urlGetCode = "http://unbind.example:18018/#/";
        View view = LayoutInflater.from(JVDevShareMainActivity.this).inflate(R.layout.layout_tip_for_multi_share, null);
        CustomDialog.Builder builder = new CustomDialog.Builder(JVDevShareMainActivity.this);
        builder.setTitle(com.dratelor.newplay.R.string.tips);
        builder.setContentView(view);
        builder.setPositiveButton(getString(R.string.quick_unbind), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(JVDevShareMainActivity.this, JVWebViewNativeActivity.class);
                intent.putExtra("url", urlGetCode);
                startActivity(intent);
            }
        });
        builder.setNegativeButton(getString(R.string.i_know), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        CustomDialog shareDialog = builder.create();
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.show();
    }

    private static final int RC_PERM = 123;
    private String[] perms;

    private void makeCallToDratelor() {
        //call_phone
        checkPermission();
    }

    @AfterPermissionGranted(RC_PERM)
    public void checkPermission() {
        // Without CALL_PHONE, the rationale names the missing permissions through
        // CommonPermissionUtils. With it, ACTION_CALL dials the fixed number directly, without the
        // dialer's confirmation step.
        perms = new String[]{Manifest.permission.CALL_PHONE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            String permissionString = CommonPermissionUtils.getInstance().getNameByPermissionArray(JVDevShareMainActivity.this, perms);
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.permission_request, permissionString),
                    RC_PERM,
                    perms);
        } else {
            Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4000000000"));
            startActivity(call);
        }
    }

    @Override
    public void onPermissionsSingleDenied(String permissionDenied, List<String> deniedList) {
        ToastUtil.show(JVDevShareMainActivity.this, getString(R.string.permission_denied), 0);
    }

    /**
     * The permanently denied path runs the base handling first, then a toast naming the denied
     * permission; a single denial only shows the generic denied toast.
     */
    @Override
    public void onWorksWhenPermissionsDenied(String permissionDenied, List<String> deniedList) {
        super.onWorksWhenPermissionsDenied(permissionDenied, deniedList);
        ToastUtil.show(JVDevShareMainActivity.this, getString(R.string.permission_denied_forever, permissionDenied), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Holds the text of the last server error from checkSharedUserList, shown when the share row
     * is tapped after a failed load.
     */
    String errorMsg = "";

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // backMethod runs on system back too, so the sharing flag and device event are produced
        // however the user leaves.
        backMethod();
    }
}

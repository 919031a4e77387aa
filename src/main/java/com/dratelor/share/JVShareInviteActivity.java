/*
 * Asks the server for a new share token when the screen is built and draws it as a QR code bitmap.
 * Each successful creation also reloads the device's receiver list into the inherited userList.
 * The recreate button reopens the progress dialog and repeats the request. Leaving by top-bar or
 * system back returns the receiver count to the caller through the result intent.
 */
package com.dratelor.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.draneto.CloudSee.customer.R;
import com.dratelor.base.ui.RootActivity;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.https.HttpsErrorUtil;
import com.dratelor.utils.LocalDisplay;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JVShareInviteActivity extends BaseShareActivity {
    private static final String TAG = "JVShareInviteActivity";

    private TopBarLayout topBarLayout;
    ImageView qrContainer;
    TextView mRecreateQrBtn;
    TextView tip2TV;

    @Override
    protected void initSettings() {
        this.devGuid = getIntent().getStringExtra("guid");
        // The dialog is opened before initUi starts the first createNewQR, and that request's
        // listeners close it.
        createDialog(getString(R.string.share_invite_creating), false);
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_share_invite);
        topBarLayout = getTopBarView();

        if (null != topBarLayout) {
            topBarLayout.setTopBar(
                    R.drawable.selector_back_icon,
                    -1,
                    getString(R.string.share_title),
                    this);
        }
        qrContainer = (ImageView) findViewById(R.id.share_invite_qr);
        mRecreateQrBtn = (TextView) findViewById(R.id.share_invite_recreate);
        tip2TV = (TextView) findViewById(R.id.share_invite_tip_2);
        // Html.fromHtml renders markup held in the string resource, so the tip can carry styled
        // text.
        tip2TV.setText(Html.fromHtml(getString(R.string.share_invite_tip_2)));
        mRecreateQrBtn.setOnClickListener(this);
        createNewQR();
    }

    @Override
    protected void saveSettings() {

    }

    @Override
    protected void freeMe() {

    }

    public void createNewQR() {
        HttpsApiImpl apiImpl = HttpsApiImpl.getInstance();
        String token = MySharedPreference.getString("user_token");
        apiImpl.createDeviceShare(token, devGuid, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.i("YBLLLDATA", "createDeviceShare-result jsonObject:" + jsonObject);
                int sdkec = jsonObject.optInt("sdkec");
                dismissDialog();
                if (sdkec == 0) {
                    // The receiver list is reloaded on every successful creation, so userList
                    // reflects the server when backMethod later reads its size.
                    checkSharedUserList();
                    JSONObject rt = jsonObject.optJSONObject("rt");
                    // Double quotes are stripped from the token before encoding, so a value held
                    // as "abc" with quotes is encoded as abc.
                    String token = rt.optString("sharing_token").replace("\"", "");
                    Bitmap bitmap = create2DCodeBitmap(token);
                    // create2DCodeBitmap returns null when encoding throws; the previous image
                    // then stays in place.
                    if (bitmap != null) {
                        qrContainer.setImageBitmap(bitmap);
                    }
                } else if (sdkec == -10) {
                    String oldToken = MySharedPreference.getString("user_token");
                    boolean oldLogin = !TextUtils.isEmpty(oldToken);
                    Activity top = ActivityManager.getInstance().currentActivity();
                    if (oldLogin && (null != top) && !top.isFinishing()) {
                        ((RootActivity) top).createLoginDialog();
                    }
                    return;
                } else {
                    if (sdkec != 0) {
                        String errMsg = getString(R.string.get_share_qr_error);
                        // The error toast appears only when the error table has text for the code;
                        // otherwise the failure shows nothing.
                        if (HttpsErrorUtil.getInstance().getErrorValue(sdkec) != null) {
                            ToastUtil.show(JVShareInviteActivity.this, errMsg + ":" + HttpsErrorUtil.getInstance().getErrorValue(sdkec));
                        }
                        return;
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("LOOOG_DEVICE", "createDeviceShare-error:");
                // On a network error the dialog closes with no message and the QR image stays as
                // it was.
                dismissDialog();

            }
        });
    }

    public void checkSharedUserList() {
        // This request opens its own dialog with empty text, and both of its listeners close it.
        createDialog("", false);
        HttpsApiImpl apiImpl = HttpsApiImpl.getInstance();
        String token = MySharedPreference.getString("user_token");
        apiImpl.getDeviceShareList(token, devGuid, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.i("LOOOG_DEVICE", "getDeviceShareList-result jsonObject:" + jsonObject);
                int sdkec = jsonObject.optInt("sdkec");
                dismissDialog();
                if (sdkec == 0 && sharingReceivers(jsonObject) != null) {
                    JSONObject rt = jsonObject.optJSONObject("rt");
                    JSONArray sharing_receivers = rt.optJSONArray("sharing_receivers");
                    // The list is cleared and refilled rather than replaced, so repeated QR
                    // creations do not duplicate receivers.
                    if (userList == null) {
                        userList = new ArrayList<SharedUserBean>();
                    } else {
                        userList.clear();
                    }
                    List<SharedUserBean> tempList = JSON.parseArray(sharing_receivers.toString(), SharedUserBean.class);
                    userList.addAll(tempList);
                } else if (sdkec == -10) {
                    String oldToken = MySharedPreference.getString("user_token");
                    boolean oldLogin = !TextUtils.isEmpty(oldToken);
                    Activity top = ActivityManager.getInstance().currentActivity();
                    if (oldLogin && (null != top) && !top.isFinishing()) {
                        ((RootActivity) top).createLoginDialog();
                    }
                    return;
                } else {
                    // A failed load toasts the error but, unlike the main share screen, leaves
                    // userList as it was before.
                    if (sdkec != 0) {
                        ToastUtil.show(JVShareInviteActivity.this, getResources().getString(R.string.load_failed) + ":" + HttpsErrorUtil.getInstance().getErrorValue(sdkec));
                        return;
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("LOOOG_DEVICE", "getDeviceShareList-error:");
                dismissDialog();
                return;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn) {
            backMethod();
        } else if (id == R.id.share_invite_recreate) {
            // The dialog is reopened here because createNewQR only dismisses it.
            createDialog(getString(R.string.share_invite_creating), false);
            createNewQR();
        }
    }


    @Override
    public void onBackPressed() {
        // backMethod runs before super, so the result intent is set before the activity finishes.
        backMethod();
        super.onBackPressed();
    }

    /**
     * Returns the receiver count under "userListCount" with RESULT_OK.
     * userList must be non-null here, and checkSharedUserList fills it on a successful load.
     */
    public void backMethod() {
        Intent response = new Intent();
        response.putExtra("userListCount", userList.size());
        setResult(RESULT_OK, response);
        finish();
    }


    /*
    Encodes the input as a QR code bitmap
     */
    public Bitmap create2DCodeBitmap(String input) {
        Bitmap bitmap = null;
        try {
            //生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 2);
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);

            // Both sides use the width_250 dimension in pixels, so the code is square and sized at
            // encoding time, as the comment above says.
            BitMatrix matrix = new MultiFormatWriter().encode(input, BarcodeFormat.QR_CODE,
                    getResources().getDimensionPixelSize(R.dimen.width_250),
                    getResources().getDimensionPixelSize(R.dimen.width_250),
                    hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            //二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    boolean c = matrix.get(x, y);
                    if (c) {
                        // Set modules become opaque black; the rest keep the array's default 0,
                        // which in ARGB is fully transparent.
                        pixels[y * width + x] = 0xff000000;
                    }
                }
            }

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            //通过像素数组生成bitmap
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (Exception e) {
            // Any encoding or bitmap failure is only printed, and the method returns null.
            e.printStackTrace();
        }
        return bitmap;
    }
}

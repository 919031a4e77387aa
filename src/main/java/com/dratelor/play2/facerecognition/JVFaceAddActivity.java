/*
 * Adds a face to the device library or edits an existing one. initSettings reads the connection,
 * device login and, when editing, the face's ids from the extras, and initUi fills the form from
 * them. A chosen picture is scaled down and kept as JPEG bytes in pictureJpeg. save() builds the
 * add or modify request and sends it over connectIndex. The device's answer comes back later
 * through onHandler, which on success writes the picture into the face cache and closes the
 * screen. The loading dialog opened by save() stays up until an answer for one of the two methods
 * arrives.
 */
package com.dratelor.play2.facerecognition;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.draneto.CloudSee.play2.R;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.encode.SettingsUtil;
import com.dratelor.play2.bean.DevSetCallBack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Adds a face to the device's face library (addFlag true) or edits one (addFlag false: the face's
 * channelId, faceId, faceRcgName, faceRcgID, gender, department and the cached picture
 * localHeadPath come as extras). The user picks a picture, and enters name, gender, face id and
 * departments (comma separated). Saving sends ivp_facercg_face_rcg_add / _modify over the
 * connection connectIndex and waits for the device's answer (225).
 */
public class JVFaceAddActivity extends BaseFaceActivity {

    private static final String TAG = "JVFaceAddActivity";
    private static final String METHOD_ADD = "ivp_facercg_face_rcg_add";
    private static final String METHOD_MODIFY = "ivp_facercg_face_rcg_modify";
    private static final int REQUEST_PICTURE = 1;
    /** Longer side of the picture sent to the device, in pixels. */
    private static final int PICTURE_MAX_SIDE = 480;

    private boolean addFlag;
    private int channelId;
    private int faceRcgID;
    private int faceGender;
    /** The picture chosen here as JPEG, null while none is chosen. */
    private byte[] pictureJpeg;

    private ImageView pictureIV;
    private EditText nameET, faceIdET, departmentET;
    private TextView genderTV;

    @Override
    protected void initSettings() {
        super.initSettings();
        Intent intent = getIntent();
        // These extras must match what the opening screen puts in; a missing connectIndex falls
        // back to connection 0.
        connectIndex = intent.getIntExtra("connectIndex", 0);
        faceCachePath = intent.getStringExtra("faceCachePath");
        devUser = intent.getStringExtra("devUser");
        devPwd = intent.getStringExtra("devPwd");
        addFlag = intent.getBooleanExtra("addFlag", true);
        channelId = intent.getIntExtra("channelId", 0);
        faceRcgID = intent.getIntExtra("faceRcgID", 0);
        // In add mode no gender extra is given, so faceGender starts at 0 and the request sends 0
        // unless the user picks male (1) or female (2).
        faceGender = intent.getIntExtra("gender", 0);
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_face_add);
        topBarLayout = getTopBarView();
        topBarLayout.setTopBar(R.drawable.selector_back_icon, -1,
                addFlag ? R.string.face_add : R.string.face_edit, this);
        topBarLayout.setRightTextRes(R.string.save);

        pictureIV = (ImageView) findViewById(R.id.face_add_picture);
        nameET = (EditText) findViewById(R.id.face_add_name);
        genderTV = (TextView) findViewById(R.id.face_add_gender);
        faceIdET = (EditText) findViewById(R.id.face_add_id);
        departmentET = (EditText) findViewById(R.id.face_add_department);
        pictureIV.setOnClickListener(this);
        genderTV.setOnClickListener(this);

        // The text fields and picture are filled only when editing. An edited face keeps
        // pictureJpeg null until a new picture is picked, so its device picture is not resent.
        if (!addFlag) {
            Intent intent = getIntent();
            nameET.setText(intent.getStringExtra("faceRcgName"));
            faceIdET.setText(intent.getStringExtra("faceId"));
            departmentET.setText(intent.getStringExtra("department"));
            String localHeadPath = intent.getStringExtra("localHeadPath");
            if (localHeadPath != null && new File(localHeadPath).exists()) {
                pictureIV.setImageBitmap(BitmapFactory.decodeFile(localHeadPath));
            }
        }
        // This runs in both modes, so a new face shows the text for gender 0.
        genderTV.setText(getGenderStr(faceGender));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn) {
            finish();
        } else if (id == R.id.right_btn) {
            save();
        } else if (id == R.id.face_add_picture) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICTURE);
        } else if (id == R.id.face_add_gender) {
            chooseGender();
        }
    }

    private void chooseGender() {
        String[] genders = {getString(R.string.face_gender_male), getString(R.string.face_gender_female)};
        new AlertDialog.Builder(this).setTitle(R.string.face_gender2)
                .setItems(genders, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // rows 0 and 1 are male (1) and female (2)
                        faceGender = which + 1;
                        genderTV.setText(getGenderStr(faceGender));
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers, other request codes and results without a content Uri leave the
        // current picture unchanged.
        if (requestCode != REQUEST_PICTURE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap picture = loadPicture(data.getData());
        if (picture == null) {
            ToastUtil.show(this, R.string.fail);
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The scaled bitmap is kept as JPEG at quality 80. These bytes are both sent to the device
        // and later written to the cache.
        picture.compress(Bitmap.CompressFormat.JPEG, 80, out);
        pictureJpeg = out.toByteArray();
        pictureIV.setImageBitmap(picture);
    }

    /**
     * The picture scaled down to PICTURE_MAX_SIDE on its longer side; null if it cannot be read.
     */
    private Bitmap loadPicture(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            // Example: a 1920x1080 picture has longer side 1920, so scale = 480/1920 = 0.25,
            // giving 480x270. A picture whose longer side is 480 or less is returned unscaled.
            int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (longer <= PICTURE_MAX_SIDE) {
                return bitmap;
            }
            float scale = PICTURE_MAX_SIDE / (float) longer;
            return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void save() {
        String name = nameET.getText().toString().trim();
        String faceId = faceIdET.getText().toString().trim();
        // Name and face id are required in both modes, and the check uses the trimmed text, so
        // blank input counts as empty.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(faceId)) {
            ToastUtil.show(this, R.string.face_add_fill_in);
            return;
        }
        // Only adding requires a picture. A modify request without one omits jpegBase64 entirely.
        if (addFlag && pictureJpeg == null) {
            ToastUtil.show(this, R.string.face_add_choose_picture);
            return;
        }
        String method = addFlag ? METHOD_ADD : METHOD_MODIFY;
        JSONObject param = SettingsUtil.getOctBaseParams(channelId);
        // The device identifies the entry to change by faceRcgID, so only modify requests carry
        // it.
        if (!addFlag) {
            param.put("faceRcgID", faceRcgID);
        }
        param.put("faceRcgName", name);
        param.put("faceID", faceId);
        param.put("gender", faceGender);
        JSONArray departments = new JSONArray();
        // Departments are split on commas and trimmed, and empty pieces are dropped. Example: "A,
        // ,B" becomes ["A","B"], and an empty field gives an empty array.
        for (String department : departmentET.getText().toString().split(",")) {
            if (!TextUtils.isEmpty(department.trim())) {
                departments.add(department.trim());
            }
        }
        param.put("department", departments);
        if (pictureJpeg != null) {
            // NO_WRAP keeps the Base64 text on one line with no newlines inside the JSON string.
            param.put("jpegBase64", Base64.encodeToString(pictureJpeg, Base64.NO_WRAP));
        }
        JSONObject request = SettingsUtil.getOctBaseData(method, devUser, devPwd);
        request.put("param", param);
        createDialog("", false);
        // This call only sends the request; the outcome arrives asynchronously in onHandler as
        // message 225.
        SettingsUtil.octRemoteConfig(connectIndex, request.toString());
    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        super.onHandler(what, arg1, arg2, obj);
        // Message 225 carries device answers on the shared handler. Any other message, or a 225
        // without a body, is left to the base class.
        if (what != 225 || obj == null) {
            return;
        }
        try {
            DevSetCallBack callBack = JSON.parseObject(obj.toString(), DevSetCallBack.class);
            // Answers to other methods on the same connection are ignored here, so the dialog
            // stays up until this screen's own answer arrives.
            if (!METHOD_ADD.equals(callBack.getMethod()) && !METHOD_MODIFY.equals(callBack.getMethod())) {
                return;
            }
            dismissDialog();
            // A non-numeric or missing error code throws and is only logged. The dialog is already
            // dismissed at that point, but the screen stays open.
            if (Integer.parseInt(callBack.getError().getErrorcode()) == 0) {
                // The cache is written only after the device accepted the face, so a failed save
                // leaves the old cached picture in place.
                savePictureToCache();
                ToastUtil.show(this, R.string.success);
                finish();
            } else {
                ToastUtil.show(this, R.string.fail);
            }
        } catch (Exception e) {
            MyLog.e(TAG, "answer: " + e);
        }
    }

    /**
     * Keeps the new picture as the face's cached picture, so the library shows it at once.
     */
    private void savePictureToCache() {
        if (pictureJpeg == null || faceCachePath == null) {
            return;
        }
        String faceId = faceIdET.getText().toString().trim();
        // A face id that contains a path separator or ".." is not written, so the file stays
        // inside faceCachePath. In that case the save still succeeds on the device.
        if (faceId.contains(File.separator) || faceId.contains("..")) {
            return;
        }
        File dir = new File(faceCachePath);
        dir.mkdirs();
        // The file is named by the face id from the form, so the library finds the picture by the
        // face id.
        File file = new File(dir, faceId + fileType);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(pictureJpeg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows the name of the device's alarm sound and uploads a new one picked on the phone. initUi
 * asks the device for the current sound, and onHandler fills the first row from the answer whose
 * method is alarm_sound_get. Tapping the second row opens the system picker. onActivityResult
 * reads the picked file into Base64, remembers its display name in pendingName and sends both. The
 * answer whose method is alarm_sound_set shows that name and sets the result on success, but the
 * screen stays open.
 */
package com.dratelor.play2.devsettings;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draneto.CloudSee.play2.R;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.encode.SettingsUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The sound the device plays on an alarm: shows the current sound file and sends a sound file
 * chosen on the phone. On success the result is 200, so the alarm settings are read again.
 * Extras: connectIndex, channelId, user, pwd, sampleRate (the rate the device plays).
 */
public class JVDevSettingsNewMain_AlarmSoundActivity extends DevSettingsBaseActivity
        implements AdapterView.OnItemClickListener {

    /**
     * Message code of the device's JSON answers; onHandler ignores other codes and null payloads.
     */
    private static final int WHAT_OCT_ANSWER = 225;
    private static final int REQUEST_PICK_SOUND = 1;
    /**
     * Row positions follow the order in which initSettings adds the rows.
     */
    private static final int ROW_CURRENT = 0;
    private static final int ROW_CHOOSE = 1;

    private int channelId;
    private String user;
    private String pwd;
    /**
     * Name of the file being uploaded; it is shown only after the device confirms the upload.
     */
    private String pendingName;
    private final ArrayList<DevConfig> rows = new ArrayList<>();
    private DevSettingsAdapter adapter;

    @Override
    protected void initSettings() {
        mIndex = getIntent().getIntExtra("connectIndex", 0);
        channelId = getIntent().getIntExtra("channelId", 0);
        user = getIntent().getStringExtra("user");
        pwd = getIntent().getStringExtra("pwd");

        DevConfig current = new DevConfig();
        current.setTitlePara(getString(R.string.play_alarm_sound_current));
        current.setItemType(DevConfig.TYPE_ARROW);
        current.setRightImg(-1);
        current.setEnable(false);
        rows.add(current);
        DevConfig choose = new DevConfig();
        choose.setTitlePara(getString(R.string.play_alarm_sound_choose));
        choose.setItemType(DevConfig.TYPE_ARROW);
        rows.add(choose);
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_dev_settings_list);
        TopBarLayout topBar = getTopBarView();
        if (topBar != null) {
            topBar.setTopBar(R.drawable.selector_back_icon, -1, R.string.play_alarm_sound_title, this);
        }
        ListView listView = (ListView) findViewById(R.id.dev_settings_list);
        adapter = new DevSettingsAdapter(this, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // The tip about the device's sample rate is shown only when the caller passed a positive
        // rate.
        int sampleRate = getIntent().getIntExtra("sampleRate", 0);
        if (sampleRate > 0) {
            TextView tip = (TextView) findViewById(R.id.dev_settings_tip);
            tip.setVisibility(View.VISIBLE);
            tip.setText(getString(R.string.play_alarm_sound_tip, sampleRate));
        }
        createDialog("", true);
        SettingsUtil.octGetAlarmSound(mIndex, channelId, user, pwd);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == ROW_CHOOSE) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("audio/*");
            // Asking for openable content makes sure the picked item can be opened as a stream in
            // readBase64.
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_PICK_SOUND);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without a URI leaves everything as it
        // is.
        if (requestCode != REQUEST_PICK_SOUND || resultCode != RESULT_OK || data == null
                || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        String base64 = readBase64(uri);
        if (base64 == null) {
            ToastUtil.show(this, R.string.devset_fail);
            return;
        }
        pendingName = displayName(uri);
        createDialog("", false);
        SettingsUtil.octSetAlarmSound(mIndex, channelId, pendingName, base64, user, pwd);
    }

    private String readBase64(Uri uri) {
        // The whole file is held in memory before encoding. The loop ends when read returns -1 at
        // the end of the stream, and an empty file yields an empty string that is still sent.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            // NO_WRAP keeps the Base64 text on a single line, with no line breaks inside the JSON
            // value.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    private String displayName(Uri uri) {
        // The provider's display name is preferred. When the query fails or has no row, the last
        // path segment of the URI is used instead.
        try (Cursor cursor = getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri.getLastPathSegment();
    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        if (what != WHAT_OCT_ANSWER || obj == null) {
            return;
        }
        JSONObject answer = JSON.parseObject(obj.toString());
        String method = answer.getString("method");
        JSONObject error = answer.getJSONObject("error");
        boolean ok = error == null || error.getIntValue("errorcode") == 0;
        if ("alarm_sound_get".equals(method)) {
            dismissDialog();
            JSONObject result = answer.getJSONObject("result");
            String name = result == null ? null : result.getString("file_name");
            // A failed read, a missing result and a missing file_name all show the default-sound
            // label.
            showCurrent(ok ? name : null);
        } else if ("alarm_sound_set".equals(method)) {
            dismissDialog();
            if (ok) {
                showCurrent(pendingName);
                // Result 200 is set without closing, so the user can pick again, and the caller
                // still reloads its settings on return.
                setResult(200);
                ToastUtil.show(this, R.string.devset_dev_success);
            } else {
                ToastUtil.show(this, R.string.devset_fail);
            }
        }
    }

    private void showCurrent(String name) {
        // An empty or null name shows the default-sound label rather than a blank value.
        rows.get(ROW_CURRENT).setRightValue(TextUtils.isEmpty(name)
                ? getString(R.string.play_alarm_sound_default) : name);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_btn) {
            finish();
        }
    }

    @Override
    protected void saveSettings() {
    }

    @Override
    protected void freeMe() {
    }
}

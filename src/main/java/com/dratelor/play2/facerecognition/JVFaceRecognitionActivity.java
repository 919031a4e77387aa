/*
 * Opens the face recognition screen for one device of the app's list. It connects that device on
 * window 0 and enables the face library entry only after a successful connect. initSettings
 * resolves the device from the deviceIndex extra and sets connectIndex, indexOfChannel and
 * channelOfChannel. initUi then starts connect(), which runs on a worker thread and reports back
 * through onConnectResult on the UI thread. The connected and connecting flags decide whether
 * freeMe disconnects window 0 when the screen closes.
 */
package com.dratelor.play2.facerecognition;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.draneto.CloudSee.play2.R;
import com.dratelor.ConnectUtil;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.encode.FunctionUtil;
import com.dratelor.play2.bean.Channel;
import com.dratelor.play2.modularization.AppBridgeUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Face recognition of one device (router action "faceRecognition", extra deviceIndex = index of
 * the device in the app's list). Connects the device on window 0 and then offers its face
 * library (JVFaceListActivity), which works over this connection. The connection is closed when
 * this screen closes.
 */
public class JVFaceRecognitionActivity extends BaseFaceActivity {

    private static final String TAG = "JVFaceRecognition";
    /** Window the device is connected on. */
    private static final int WINDOW = 0;
    /** Connect result above this is a connection handle. */
    private static final int CONNECT_HANDLE_BASE = 0xFFF;
    /** Connect result of a wrong user name or password. */
    private static final int CONNECT_AUTH_FAILED = 25;

    private TextView stateTV;
    private View libraryEntry;

    @Override
    protected void initSettings() {
        super.initSettings();
        deviceIndex = getIntent().getIntExtra("deviceIndex", 0);
        deviceList = (ArrayList) AppBridgeUtil.getDeviceList(this);
        // An index outside the list leaves currentDevice null. initUi then shows a toast and
        // finishes without connecting.
        if (deviceIndex >= 0 && deviceIndex < deviceList.size()) {
            currentDevice = deviceList.get(deviceIndex);
        }
        connectIndex = WINDOW;
        indexOfChannel = WINDOW;
        if (currentDevice != null) {
            devNum = currentDevice.getFullNo();
            devUser = currentDevice.getUser();
            devPwd = currentDevice.getPwd();
            ArrayList<Channel> channels = currentDevice.getChannelList().toList();
            // The first channel of the device is used, or channel 1 when the device lists no
            // channels.
            channelOfChannel = channels.isEmpty() ? 1 : channels.get(0).getChannel();
        }
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_face_recognition);
        topBarLayout = getTopBarView();
        topBarLayout.setTopBar(R.drawable.selector_back_icon, -1, R.string.face_recognition, this);
        stateTV = (TextView) findViewById(R.id.face_connect_state);
        libraryEntry = findViewById(R.id.face_library_entry);
        libraryEntry.setOnClickListener(this);
        // The library entry stays disabled until onConnectResult sees a connection handle.
        libraryEntry.setEnabled(false);
        if (currentDevice == null) {
            ToastUtil.show(this, R.string.abnormal_closed);
            finish();
            return;
        }
        connect();
    }

    /**
     * Connects on a worker thread (the library call blocks until it has an answer).
     */
    private void connect() {
        // This flag is set before the thread starts, so freeMe disconnects even if the screen
        // closes mid-connect.
        connecting = true;
        stateTV.setText(R.string.connecting1);
        createDialog(R.string.connecting1, true);
        new Thread() {
            @Override
            public void run() {
                final int result = ConnectUtil.octConnectOnly(WINDOW, channelOfChannel,
                        currentDevice.getFullNo(), currentDevice.getUser(), currentDevice.getPwd(),
                        currentDevice.getIp(), currentDevice.getPort(), currentDevice.getLinkMode());
                MyLog.e(TAG, "connect " + devNum + ": " + result);
                // The result is passed to the UI thread because onConnectResult changes views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onConnectResult(result);
                    }
                });
            }
        }.start();
    }

    private void onConnectResult(int result) {
        // A result arriving after the screen began finishing is ignored; freeMe has already
        // handled the disconnect.
        if (isFinishing()) {
            return;
        }
        connecting = false;
        dismissDialog();
        // Only values above 0xFFF count as success. Example: 4100 is a handle and counts as
        // connected, while 25 is a failure shown as an authentication error.
        connected = result > CONNECT_HANDLE_BASE;
        if (connected) {
            stateTV.setText(devNum);
            libraryEntry.setEnabled(true);
        } else {
            int tip = result == CONNECT_AUTH_FAILED ? R.string.connfailed_auth : R.string.connect_failed1;
            stateTV.setText(tip);
            ToastUtil.show(this, tip);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn) {
            finish();
        } else if (id == R.id.face_library_entry) {
            openFaceLibrary();
        }
    }

    private void openFaceLibrary() {
        // The cache directory is created here, so the library and the screens opened from it can
        // write pictures into it.
        new File(faceCachePath).mkdirs();
        Intent intent = new Intent(this, JVFaceListActivity.class);
        intent.putExtra("deviceIndex", deviceIndex);
        intent.putExtra("connectIndex", connectIndex);
        intent.putExtra("faceCachePath", faceCachePath);
        intent.putExtra("devNum", devNum);
        intent.putExtra("devUser", devUser);
        intent.putExtra("devPwd", devPwd);
        intent.putExtra("indexOfChannel", indexOfChannel);
        intent.putExtra("channelOfChannel", channelOfChannel);
        startActivity(intent);
    }

    @Override
    protected void freeMe() {
        // Window 0 is disconnected whenever a connect was started or succeeded. A failed connect
        // clears both flags, so it is not disconnected again.
        if (connected || connecting) {
            FunctionUtil.disconnect(WINDOW);
        }
    }
}

/*
 * Keeps the page's copy of the device list in mDeviceList and pushes it into the adapter whenever
 * both exist. setDeviceList and showErrorPage may be called before onCreateView creates the
 * adapter, so mShowError carries the error state until then. Card taps arrive as DeviceEvents on
 * the EventBus, registered from onCreate to onDestroy, and are acted on only while the page is
 * resumed. Delete and edit go through confirmation dialogs and then HTTPS calls, whose answers
 * update DeviceUtil and redraw the cards. Pre-connected camera numbers live in mPreconnected, read
 * and written only inside synchronized blocks on that set.
 */
package com.dratelor.main;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.draneto.CloudSee.customer.R;
import com.dratelor.ConnectUtil;
import com.dratelor.Jni;
import com.dratelor.base.ui.RootActivity;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.bean.Device;
import com.dratelor.bean.DeviceEvent;
import com.dratelor.commons.DeviceUtil;
import com.dratelor.commons.RegularUtil;
import com.dratelor.encode.OctFunctionUtil;
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.https.HttpsErrorUtil;
import com.dratelor.modularization.PlayBridgeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Page of the device list (JVNewMyDeviceFragment's pager): the cards of all the account's devices
 * in a DeviceListAdapter. It acts on the cards' DeviceEvents: 4 play (live view in the multi-window
 * player), 1 delete, 3 edit (nickname, user, password), 9 face recognition. It asks the camera
 * library for the devices' online state and details (answers 229 / 228 come back through the
 * host fragment) and keeps the 2.0 cameras' pre-connections.
 * V1 and V2 show only the 1.0 resp. 2.0 devices (see {@link #accept(Device)}).
 */
public class JVDeviceFragmentV0 extends Fragment {

    private static final String TAG = "JVDeviceFragment";
    /** doRefreshRecyclerView argument that shows the error page. */
    private static final int NO_TIP = -1;

    private RecyclerView mRecyclerView;
    /**
     * Null until onCreateView. Every method here that touches it checks for null first.
     */
    private DeviceListAdapter mAdapter;
    /**
     * For V0 this is the same object as DeviceUtil.getDeviceList(); for subclasses it is a
     * filtered copy. It stays null until the first setDeviceList, and while it is null, card
     * events are ignored.
     */
    private List<Device> mDeviceList;
    /**
     * Remembers an error requested before the adapter existed, so onCreateView can apply it.
     * setDeviceList clears it.
     */
    private boolean mShowError;
    /** Numbers of the 2.0 cameras handed to the library for pre-connection. */
    private final Set<String> mPreconnected = new HashSet<>();

    /** Which devices this page shows; V0 shows all. */
    protected boolean accept(Device device) {
        // Subclasses override this. getGuids, the subclass branch of setDeviceList,
        // initPreconnectSettings and handleEventBus all filter by it.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than onCreateView, so the subscription lasts until
        // onDestroy even while the view is destroyed. handleEventBus guards this with isResumed.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_device_list, container, false);
        mRecyclerView = (RecyclerView) root.findViewById(R.id.device_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new DeviceListAdapter(getActivity(), false);
        // The adapter receives the page variant taken from the class name. For example,
        // JVDeviceFragmentV1 gives "V1" and this class gives "V0".
        mAdapter.setVersion(getClass().getSimpleName().replace("JVDeviceFragment", ""));
        // Applies an error requested before the view existed. The list is still handed over on the
        // next line.
        if (mShowError) {
            mAdapter.setDeviceListError();
        }
        mAdapter.setDeviceList(mDeviceList);
        mRecyclerView.setAdapter(mAdapter);
        return root;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Takes the current device list (DeviceUtil); fromServer tells whether it came from the
     * server or from the cache.
     */
    public void setDeviceList(boolean fromServer) {
        MyLog.v(TAG, "setDeviceList fromServer=" + fromServer);
        mShowError = false;
        List<Device> all = DeviceUtil.getDeviceList();
        // An exact class check rather than accept(): any subclass gets a filtered copy, even one
        // whose accept also returns true for every device.
        if (getClass() == JVDeviceFragmentV0.class) {
            // The whole list object, so card positions are DeviceUtil indexes.
            mDeviceList = all;
        } else {
            // The filtered copy's positions no longer match DeviceUtil indexes. For that reason,
            // play and face recognition look the index up by guid.
            mDeviceList = new ArrayList<>();
            for (Device device : all) {
                if (accept(device)) {
                    mDeviceList.add(device);
                }
            }
        }
        if (mAdapter != null) {
            mAdapter.setDeviceList(mDeviceList);
        }
    }

    public void showErrorPage() {
        mShowError = true;
        if (mAdapter != null) {
            mAdapter.setDeviceListError();
        }
    }

    /** Redraws the cards; NO_TIP (-1) shows the error page. */
    public void doRefreshRecyclerView(int toastResId) {
        // Any other value, such as the 0 passed after a delete or an edit, only redraws the cards.
        if (toastResId == NO_TIP) {
            showErrorPage();
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private String[] getGuids() {
        List<String> guids = new ArrayList<>();
        // Loops over a snapshot of DeviceUtil's list, so changes to that list while this loop runs
        // do not affect it.
        for (Device device : new ArrayList<>(DeviceUtil.getDeviceList())) {
            if (accept(device)) {
                guids.add(device.getGuid());
            }
        }
        return guids.toArray(new String[0]);
    }

    /**
     * Asks the camera library for the online state (answer 229) and the details (answer 228) of
     * this page's devices. May run on a background thread.
     */
    public void getDevState(String cause) {
        String[] guids = getGuids();
        MyLog.v(TAG, "getDevState(" + cause + ") count=" + guids.length);
        // With no matching devices, neither library call is made. This happens, for example, on a
        // V1 page when the account has only 2.0 cameras.
        if (guids.length == 0) {
            return;
        }
        OctFunctionUtil.octGetDevOnlineStatus(guids);
        Jni.octGetDevInfoBySer(guids);
    }

    /** Answer 229: {"dev_list":[{"uoid_eid","online"}]}. */
    public void setDeviceStateV2(String json) {
        applyDevList(json, false);
    }

    /** Answer 228: {"dev_list":[{"uoid_eid","online","ip","port"}]}. */
    public void setDeviceDetails(String json) {
        applyDevList(json, true);
    }

    private void applyDevList(String json, boolean details) {
        try {
            // Both answers share this parser; details only adds the ip and port write. A missing
            // dev_list returns early without redrawing the cards.
            JSONArray list = JSON.parseObject(json).getJSONArray("dev_list");
            if (list == null) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                JSONObject item = list.getJSONObject(i);
                String guid = item.getString("uoid_eid");
                Device device = DeviceUtil.getDeviceByFullNo(guid);
                // The lookup searches all devices, not just this page's. Entries for numbers no
                // longer in DeviceUtil are skipped.
                if (device == null) {
                    continue;
                }
                // Online only when the value is exactly 1. fastjson's getIntValue reads a missing
                // field as 0, so such a device is marked offline.
                device.setOnline(item.getIntValue("online") == 1);
                if (details) {
                    DeviceUtil.setIpToDeviceByFullNo(guid, item.getString("ip"), item.getIntValue("port"));
                }
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            MyLog.e(TAG, "bad device state: " + json);
        }
    }

    /** Hands the 2.0 cameras of this page to the library for pre-connection. */
    public void initPreconnectSettings() {
        // Offers only devices this page accepts whose guid is a 2.0 number. On V1, which accepts
        // only non-2.0 devices, nothing is offered.
        for (Device device : new ArrayList<>(DeviceUtil.getDeviceList())) {
            if (accept(device) && RegularUtil.isOctDev(device.getGuid())) {
                addSingleDevicePreconn(device.getGuid());
            }
        }
    }

    /** Asks the library to pre-connect the camera; kept when the library reaches it. */
    public void addSingleDevicePreconn(String devNo) {
        Device device = DeviceUtil.getDeviceByFullNo(devNo);
        // The number is recorded only when octPreConnect returns 0, so removePreconnectSetting and
        // checkDeviceISConn see only numbers the library accepted. An unknown number makes no
        // library call.
        if (device != null && Jni.octPreConnect(devNo, device.getUser(), device.getPwd(), device.getIp(),
                device.getPort(), device.getLink_mode()) == 0) {
            // Being a set, it keeps a single entry when the same number succeeds twice.
            synchronized (mPreconnected) {
                mPreconnected.add(devNo);
            }
        }
    }

    /** Drops all pre-connections of this page. */
    public void removePreconnectSetting() {
        String[] numbers;
        synchronized (mPreconnected) {
            // The numbers are copied and cleared under the lock, and the library is called after
            // the lock is released, so the native call never runs while holding it.
            numbers = mPreconnected.toArray(new String[0]);
            mPreconnected.clear();
        }
        // When nothing was recorded, the library is not called.
        if (numbers.length > 0) {
            ConnectUtil.octPreConnectRemove(numbers);
        }
    }

    /** Whether the camera with this number is pre-connected by this page. */
    public boolean checkDeviceISConn(String devNo) {
        synchronized (mPreconnected) {
            return mPreconnected.contains(devNo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(DeviceEvent event) {
        // Paused pages, and pages that have not yet received a list, ignore card events, so only a
        // resumed page with data reacts.
        if (!isResumed() || mDeviceList == null) {
            return;
        }
        Device device = DeviceUtil.getDeviceByFullNo(event.getDeviceNo());
        // Also drops events for devices this page does not show. For example, a V1 page ignores a
        // 2.0 camera's card.
        if (device == null || !accept(device)) {
            return;
        }
        switch (event.getEventTag()) {
            case 4:
                // Play and face recognition take the DeviceUtil index found by guid, not the card
                // position, which differs on filtered pages.
                PlayBridgeUtil.jumpNewPlay(getActivity(), DeviceUtil.getIndexByFullNo(device.getGuid()), 0, false);
                break;
            case 1:
                confirmDelete(device);
                break;
            case 3:
                showEditDialog(device);
                break;
            case 9:
                PlayBridgeUtil.jumpFaceRecognition(getActivity(), DeviceUtil.getIndexByFullNo(device.getGuid()));
                break;
            default:
                break;
        }
    }

    private void confirmDelete(final Device device) {
        new CustomDialog.Builder(getActivity())
                .setTitle(R.string.tips)
                .setMessage(getString(R.string.device_delete_confirm, device.getNick_name()))
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteDevice(device);
                    }
                }).create().show();
    }

    /** A device shared with this account is given back; an own device is unbound. */
    private void deleteDevice(final Device device) {
        final RootActivity activity = (RootActivity) getActivity();
        // A progress dialog. Every branch of the success listener and of the error listener
        // dismisses it.
        activity.createDialog("", false);
        String token = MySharedPreference.getString("user_token");
        Response.Listener<org.json.JSONObject> listener = new Response.Listener<org.json.JSONObject>() {
            @Override
            public void onResponse(org.json.JSONObject jsonObject) {
                activity.dismissDialog();
                int sdkec = jsonObject.optInt("sdkec");
                // On 0, the device leaves DeviceUtil, loses its pre-connection if this page held
                // one, and the page's list is rebuilt and redrawn.
                if (sdkec == 0) {
                    DeviceUtil.removeDevice(device.getGuid());
                    synchronized (mPreconnected) {
                        // remove returns true only for a recorded number, so the library is asked
                        // to drop only a camera this page pre-connected.
                        if (mPreconnected.remove(device.getGuid())) {
                            ConnectUtil.octPreConnectRemove(new String[]{device.getGuid()});
                        }
                    }
                    setDeviceList(true);
                    doRefreshRecyclerView(0);
                    ToastUtil.show(activity, R.string.device_delete_success);
                } else if (sdkec == -10) {
                    activity.createLoginDialog();
                } else {
                    // Any other code is shown as the text HttpsErrorUtil maps it to.
                    ToastUtil.show(activity, HttpsErrorUtil.getInstance().getErrorValue(sdkec));
                }
            }
        };
        // A shared device goes through the sharing call, with its sharing id in a one-element
        // array. Both calls share the same success and error handling.
        if (device.getIs_from_sharing() == 1) {
            HttpsApiImpl.getInstance().deleteDeviceByShare(token, device.getGuid(),
                    new int[]{device.getSharing_id()}, listener, errorListener(activity));
        } else {
            HttpsApiImpl.getInstance().deleteDevice(token, device.getGuid(), listener, errorListener(activity));
        }
    }

    private void showEditDialog(final Device device) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_device_edit, null);
        final EditText nickname = (EditText) view.findViewById(R.id.edit_dev_nickname);
        final EditText user = (EditText) view.findViewById(R.id.edit_dev_user);
        final EditText pwd = (EditText) view.findViewById(R.id.edit_dev_pwd);
        nickname.setText(device.getNick_name());
        user.setText(device.getUser());
        pwd.setText(device.getPwd());
        new CustomDialog.Builder(getActivity())
                .setTitle(R.string.device_edit_title)
                .setContentView(view)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = nickname.getText().toString().trim();
                        // An empty or rejected nickname keeps the dialog open and shows a toast.
                        // User and password are not checked here.
                        if (TextUtils.isEmpty(name) || !RegularUtil.checkDevNickName(name)) {
                            ToastUtil.show(getActivity(), R.string.device_nickname_format_error1);
                            return;
                        }
                        dialog.dismiss();
                        // The user name is trimmed, but the password is sent as typed, so any
                        // spaces at its ends are kept.
                        modifyDevice(device, name, user.getText().toString().trim(), pwd.getText().toString());
                    }
                }).create().show();
    }

    private void modifyDevice(final Device device, final String nickname, final String user, final String pwd) {
        final RootActivity activity = (RootActivity) getActivity();
        activity.createDialog("", false);
        // Link mode, TCP mode, ip and port are sent back unchanged from the device, so this call
        // changes only the nickname, user and password.
        HttpsApiImpl.getInstance().modifyDeviceInfo(MySharedPreference.getString("user_token"),
                device.getGuid(), user, pwd, nickname, device.getLink_mode(), device.getTcp_mode(),
                device.getIp(), device.getPort(), new Response.Listener<org.json.JSONObject>() {
                    @Override
                    public void onResponse(org.json.JSONObject jsonObject) {
                        activity.dismissDialog();
                        int sdkec = jsonObject.optInt("sdkec");
                        if (sdkec == 0) {
                            // The local device object changes only after the server returns 0.
                            // DeviceUtil's stored list JSON is then rewritten to match.
                            device.setNick_name(nickname);
                            device.setUser(user);
                            device.setPwd(pwd);
                            DeviceUtil.updateDeviceListJson();
                            doRefreshRecyclerView(0);
                            ToastUtil.show(activity, R.string.devset_success);
                        } else if (sdkec == -10) {
                            activity.createLoginDialog();
                        } else {
                            ToastUtil.show(activity, HttpsErrorUtil.getInstance().getErrorValue(sdkec));
                        }
                    }
                }, errorListener(activity));
    }

    /**
     * Shared by delete and edit: a network failure dismisses the progress dialog and shows one
     * generic message, whatever the VolleyError says.
     */
    private static Response.ErrorListener errorListener(final RootActivity activity) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                activity.dismissDialog();
                ToastUtil.show(activity, R.string.request_error);
            }
        };
    }
}

/*
 * Reads and edits the device's eth0 network settings: a DHCP switch plus address, mask, gateway
 * and DNS. initSettings takes the connection details from the intent, builds a five-row list and
 * asks the device for its current settings. The reply arrives in onHandler as message 3921, is
 * kept in devinfoIp and is copied into the rows by refreshListData. Edits change only
 * devConfigsList. Saving builds a JSON body and sends it, and the reply arrives as message 3922.
 * When needDisconnect decides the change affects the connection, a delayed FINISH_ACTIVITY message
 * also disconnects and returns to the main activity. Row indexes 0 to 4 mean the same fields in
 * every method.
 */
package com.dratelor.play2.devsettings;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.draneto.CloudSee.play2.R;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.encode.FunctionUtil;
import com.dratelor.encode.OctSDCardRecordUtil;
import com.dratelor.encode.encodebean.OctDevInfoIP;
import com.dratelor.play.tools.PlaySettings;
import com.dratelor.utils.EditTextUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class JVDevSettingsIPCIPSettingsActivity extends DevSettingsBaseActivity implements AdapterView.OnItemClickListener {

    private static final String TAG = "JVDevSettingsIPCIPSettingsActivity";

    private TopBarLayout topBarLayout;


    /** 连接索引 */
    protected int connectIndex;
    /** 设备索引 */
    private int deviceIndex;
    /** 码流索引 */
    protected String streamData;
    /** 设备全码 */
    private String devFullNo;
    /** 设备类型 */
    private int devType;
    /** 品类 */
    private int product;
    /** 软件版本 */
    private String softVersion;
    /** 设备版本 */
    private String deviceVersion;
    /**云版本**/
    private int cloudVersion;
    /** 密码 */
    private String pwd = "";
    /** 用户名 */
    private String user = "";

    /** 结束界面 */
    private static final int FINISH_ACTIVITY = 1030;

    /**
     * Row titles from the array_devset2_ipset resource; the code expects at least five of them.
     */
    private String[] mTitle;

    /**
     * Edited copy of the settings: 0 is the DHCP switch, 1 the address, 2 the mask, 3 the gateway
     * and 4 the DNS. It is compared with devinfoIp to find changes.
     */
    private ArrayList<DevConfig> devConfigsList;

    private String title;
    private DevSettingsAdapter mAdapter;
    private ListView mListView;






    /**
     * Last settings read from the device, null until a 3921 reply with a zero error code arrives.
     * It is the baseline for hasChanged and needDisconnect and the source of the flags that
     * dev_set_ip sends back unchanged.
     */
    OctDevInfoIP devinfoIp;
    @Override
    protected void initUi() {
        // Uses title and devConfigsList, which initSettings fills, so initSettings must run before
        // this.
        setContentView(R.layout.activity_devsettings_main);
        topBarLayout = getTopBarView();
        if (topBarLayout != null) {
            topBarLayout.setTopBar(R.drawable.selector_back_icon, -1, title, this);
        }
        // 如果为调试模式，增加显示devType
        if (PlaySettings.getInstance().isDebugMode()) {
            topBarLayout.setTitle(title + "devType=" + devType);
        }
        // The right-side text acts as the save button; its clicks go to onClick as right_btn or
        // right_textview_extend.
        topBarLayout.setRightText(getResources().getString(R.string.save));
        mListView = (ListView) findViewById(R.id.devsettings_main_listview);
        mAdapter = new DevSettingsAdapter(this, devConfigsList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void initSettings() {
        title = getIntent().getStringExtra("title");
        // mIndex also gets the connection index because the FINISH_ACTIVITY branch disconnects by
        // mIndex.
        connectIndex = mIndex = getIntent().getIntExtra("connectIndex", 0);
        deviceIndex = getIntent().getIntExtra("deviceIndex", 0);
        streamData = getIntent().getStringExtra("streamData");
        devFullNo = getIntent().getStringExtra("devFullNo");
        devType = getIntent().getIntExtra("devType", 0);
        product = getIntent().getIntExtra("product", 0);
        softVersion = getIntent().getStringExtra("softVersion");
        cloudVersion = getIntent().getIntExtra("cloudVersion", 0);
        // getStringExtra returns null for a missing extra, so these replace the "" defaults with
        // null in that case.
        pwd = getIntent().getStringExtra("pwd");
        user = getIntent().getStringExtra("user");

        mTitle = getResources().getStringArray(R.array.array_devset2_ipset);
        devConfigsList = new ArrayList<DevConfig>();
        for (int i = 0; i < mTitle.length; i++) {
            DevConfig tempDevConfig = new DevConfig();
            tempDevConfig.setTitlePara(mTitle[i]);
            // 开关
            if (i == 0) {
                // Starts with the gray line under the switch. refreshListData later shows it only
                // when DHCP is off.
                tempDevConfig.setShowBottomGrayLine(true);
                tempDevConfig.setItemType(DevConfig.TYPE_SWITCH);
            } else {
                tempDevConfig.setShowBottomGrayLine(false);
                tempDevConfig.setItemType(DevConfig.TYPE_ARROW);
            }

            tempDevConfig.setEnable(true);
            devConfigsList.add(tempDevConfig);
        }
        // Opens the wait dialog that the 3921 branch dismisses.
        createDialog("",true);

        // The request returns at once; the settings arrive later through onHandler.
        dev_get_ip();
    }

    @Override
    protected void freeMe() {

    }

    private boolean hasChanged(){
        boolean bdhcp = devinfoIp.getResult().getEth().isbDHCP();
        String addr = devinfoIp.getResult().getEth().getAddr();
        String mask = devinfoIp.getResult().getEth().getMask();
        String gateway = devinfoIp.getResult().getEth().getGateway();
        String dns = devinfoIp.getResult().getEth().getDns();
        return bdhcp != devConfigsList.get(0).isSwitchOn() || !addr.equalsIgnoreCase(devConfigsList.get(1).getRightValue()) || !mask.equalsIgnoreCase(devConfigsList.get(2).getRightValue()) || !gateway.equalsIgnoreCase(devConfigsList.get(3).getRightValue()) || !dns.equalsIgnoreCase(devConfigsList.get(4).getRightValue());

    }
    /**
     * Decides whether saving should also drop the connection. If any of the four text fields
     * differs, the result is true. If they all match, it is true only when DHCP goes from off to
     * on; staying the same or going from on to off gives false. A null devinfoIp or any exception
     * also gives false.
     */
    private boolean needDisconnect() {
        boolean result = false;
        try {
            if (devinfoIp != null) {
                boolean bdhcp = devinfoIp.getResult().getEth().isbDHCP();
                String addr = devinfoIp.getResult().getEth().getAddr();
                String mask = devinfoIp.getResult().getEth().getMask();
                String gateway = devinfoIp.getResult().getEth().getGateway();
                String dns = devinfoIp.getResult().getEth().getDns();

                if (addr.equalsIgnoreCase(devConfigsList.get(1).getRightValue()) && mask
                        .equalsIgnoreCase(devConfigsList.get(2).getRightValue()) && gateway
                                .equalsIgnoreCase(devConfigsList.get(3).getRightValue()) && dns
                                        .equalsIgnoreCase(devConfigsList.get(4).getRightValue())) {
                    if (bdhcp == devConfigsList.get(0).isSwitchOn()) {
                        result = false;
                    } else {
                        if (bdhcp && !devConfigsList.get(0).isSwitchOn()) {
                            result = false;
                        } else {
                            result = true;
                        }
                    }
                } else {
                    result = true;
                }
            }

        } catch(Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Leaves at once if nothing was edited; otherwise it asks whether to save first.
     */
    private void backMethod(){
        if (hasChanged()){
            showExitDialog();
        } else {
            finish();
        }
    }


    /**
     * Both branches show a dialog and send the settings. The disconnect branch also posts
     * FINISH_ACTIVITY after 2000 ms, so the disconnect and the return to the main activity happen
     * whatever the 3922 reply says.
     */
    private void saveEdit(){

        if (needDisconnect()){
            if (PlaySettings.getInstance().isDebugMode()) {
                ToastUtil.show(JVDevSettingsIPCIPSettingsActivity.this,
                        "保存-2s后断开视频连接，退出到设备列表");
            }
            createDialog("",false);
            dev_set_ip();
            handler.sendEmptyMessageDelayed(FINISH_ACTIVITY,2000);
        } else {
            if (PlaySettings.getInstance().isDebugMode()){
            ToastUtil.show(JVDevSettingsIPCIPSettingsActivity.this, "保存不需要断开连接");
            }
            createDialog("",false);
            dev_set_ip();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn) {
            backMethod();
        } else if (id == R.id.right_btn || id == R.id.right_textview_extend) {
            saveEdit();
        }
    }

    @Override
    public void onBackPressed() {
        backMethod();
    }

    @Override
    public void onNotify(int sid, int uMsgCmdId, int uParam1, Object param) {
        // Only delegates; all replies used here come through onHandler.
        super.onNotify(sid, uMsgCmdId, uParam1, param);

    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        try {
            // The base handler runs first for every message, then the codes handled here.
            super.onHandler(what, arg1, arg2, obj);
            switch (what) {
                case FINISH_ACTIVITY:{
                    // Disconnects before popping, so the main activity is reached with the
                    // connection already closed.
                    FunctionUtil.disconnect(mIndex);
                    dismissDialog();
                    //退回设备列表
                    ActivityManager.getInstance().popAllActivityExceptMain();
                    break;
                }
                // 获取IP结果
                case 3921: {
                    dismissDialog();
                    // The screen closes when the read returns no object or a nonzero error code,
                    // so the rows are never edited without a baseline.
                    if(obj!=null){
                        devinfoIp = (OctDevInfoIP) obj;
                        if(devinfoIp.getError().getErrorcode() == 0) {
                            refreshListData();
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                    break;
                }

                // 设置IP结果
                case 3922: {
                    dismissDialog();
                    // arg2 0 shows success and closes the screen; 1 shows failure and keeps the
                    // edits for another try. Any other value only dismisses the dialog.
                    switch (arg2) {
                        case 0:{
                            MyLog.e(TAG,"ifconfig_set_inet="+obj.toString());
                            ToastUtil.show(JVDevSettingsIPCIPSettingsActivity.this, R.string.success);
                            finish();
                            break;
                        }
                        case 1:
                            ToastUtil.show(this, R.string.fail);
                            break;
                    }
                    break;
                }

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取IP
     */
    private void dev_get_ip() {
        // Asks the device on connectIndex for its settings using the intent's user and password;
        // the reply comes back as message 3921.
        OctSDCardRecordUtil.octGetIpcIp(connectIndex,0,user,pwd);
    }

    /**
     * 设置IP
     */
    private void dev_set_ip() {
        try {
            // Nothing is sent while devinfoIp is null.
            if(devinfoIp!=null) {
                JSONObject jObject = new JSONObject();
                jObject.put("name","eth0");
                jObject.put("bDHCP",devConfigsList.get(0).isSwitchOn());
                jObject.put("bAutoAdapt",devinfoIp.getResult().getEth().isbAutoAdapt());
                jObject.put("bSmartOnline",devinfoIp.getResult().getEth().isbSmartOnline());
                jObject.put("bEnableOnline",devinfoIp.getResult().getEth().isbEnableOnline());
                jObject.put("bIPLock",devinfoIp.getResult().getEth().isbIPLock());
                jObject.put("addr", devConfigsList.get(1).getRightValue());
                jObject.put("mask",devConfigsList.get(2).getRightValue());
                jObject.put("gateway",devConfigsList.get(3).getRightValue());
                jObject.put("dns",devConfigsList.get(4).getRightValue());
                // The reply comes back as message 3922.
                OctSDCardRecordUtil.octSetIpcIp(connectIndex, 0, user, pwd,jObject.toString());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void saveSettings() {

    }


    /**
     * Copies devinfoIp into the rows and hides rows 1 to 4 when DHCP is on, since those values are
     * then not edited. The adapter is rebuilt even when devinfoIp is null, which just redraws the
     * current rows.
     */
    public void refreshListData() {
        try {
            if (devinfoIp != null) {
                boolean dhcp = devinfoIp.getResult().getEth().isbDHCP();
                devConfigsList.get(0).setSwitchOn(dhcp);
                // The line under the switch shows only when the static-address rows below it are
                // visible.
                devConfigsList.get(0).setShowBottomGrayLine(!dhcp);
                String addr = devinfoIp.getResult().getEth().getAddr();
                devConfigsList.get(1).setRightValue(addr);
                String mask = devinfoIp.getResult().getEth().getMask();
                devConfigsList.get(2).setRightValue(mask);
                String gateway = devinfoIp.getResult().getEth().getGateway();
                devConfigsList.get(3).setRightValue(gateway);
                String dns = devinfoIp.getResult().getEth().getDns();
                devConfigsList.get(4).setRightValue(dns);
                if(dhcp){
                    devConfigsList.get(1).setHide(true);
                    devConfigsList.get(2).setHide(true);
                    devConfigsList.get(3).setHide(true);
                    devConfigsList.get(4).setHide(true);
                }else {
                    devConfigsList.get(1).setHide(false);
                    devConfigsList.get(2).setHide(false);
                    devConfigsList.get(3).setHide(false);
                    devConfigsList.get(4).setHide(false);
                }
            }
            // A new adapter replaces the old one on every refresh instead of notifying it of
            // changes.
            mAdapter = new DevSettingsAdapter(this, devConfigsList);
            mListView.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        switch (position) {
            // 开关
            case 0:
                // Toggling only hides or shows rows 1 to 4 and keeps their values, so turning DHCP
                // off again restores the earlier addresses.
                devConfigsList.get(0).setSwitchOn(!devConfigsList.get(0).isSwitchOn());
                if(devConfigsList.get(0).isSwitchOn()){
                    devConfigsList.get(1).setHide(true);
                    devConfigsList.get(2).setHide(true);
                    devConfigsList.get(3).setHide(true);
                    devConfigsList.get(4).setHide(true);
                    devConfigsList.get(0).setShowBottomGrayLine(false);
                }else {
                    devConfigsList.get(1).setHide(false);
                    devConfigsList.get(2).setHide(false);
                    devConfigsList.get(3).setHide(false);
                    devConfigsList.get(4).setHide(false);
                    devConfigsList.get(0).setShowBottomGrayLine(true);
                }
                mAdapter = new DevSettingsAdapter(this, devConfigsList);
                mListView.setAdapter(mAdapter);
                break;
            case 1:
                showEditDialog(1);
                break;

            case 2:
                showEditDialog(2);
                break;

            case 3:
                showEditDialog(3);
                break;

            case 4:
                showEditDialog(4);
                break;

            default:
                break;
        }
    }

    CustomDialog mEditDialog = null;

    /**
     * Opens an edit box prefilled with the row's current value. OK writes the trimmed text to the
     * row and redraws only when it is not blank and passes isIP. Otherwise a toast is shown and
     * the dialog stays open, since it cannot be cancelled by back or an outside touch and closes
     * only on a valid OK or on Cancel.
     */
    private void showEditDialog(final int position) {
        // 点击编辑

        if (mEditDialog != null) {
            // Only drops the old reference; a new dialog is built every time.
            mEditDialog = null;
        }
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_modify_channel, null);
        final EditText newNameET = (EditText) view.findViewById(R.id.et_channel_nickname);
        newNameET.setText(devConfigsList.get(position).getRightValue());
        newNameET.setHint(devConfigsList.get(position).getRightValue());
        EditTextUtil.disableCopy(newNameET);

        mEditDialog = new CustomDialog.Builder(this).setTitle(
                getResources().getString(R.string.modify) + " " + devConfigsList.get(position).getTitlePara())
                .setContentView(view).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            if ("".equalsIgnoreCase(newNameET.getText().toString().trim())) {
                                ToastUtil.show(JVDevSettingsIPCIPSettingsActivity.this,
                                        getResources().getString(R.string.please_enter_normal_format) + devConfigsList.get(position).getTitlePara());
                            } else {
                                if(isIP(newNameET.getText().toString().trim())) {
                                    devConfigsList.get(position).setRightValue(newNameET.getText().toString().trim());
                                    mAdapter = new DevSettingsAdapter(JVDevSettingsIPCIPSettingsActivity.this, devConfigsList);
                                    mListView.setAdapter(mAdapter);
                                    dialog.dismiss();
                                } else {
                                    ToastUtil.show(JVDevSettingsIPCIPSettingsActivity.this,
                                            getResources().getString(R.string.please_enter_normal_format) + devConfigsList.get(position).getTitlePara());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).create();
        mEditDialog.setCanceledOnTouchOutside(false);
        mEditDialog.setCancelable(false);
        if (!mEditDialog.isShowing()) {
            String content = getResources().getString(R.string.delete_dev_x);
            mEditDialog.setCustomMessage(content);
            mEditDialog.show();
        }
    }

    CustomDialog mExitDialog = null;
    /**
     * Cancel discards the edits and closes the screen, and OK runs saveEdit. Because this dialog
     * is cancelable, back or an outside touch closes only the dialog and leaves the screen open.
     */
    private void showExitDialog() {

        if (mExitDialog != null) {
            mExitDialog = null;
        }

        mExitDialog =
                new CustomDialog.Builder(this).setMessage(R.string.content_change_save).setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                JVDevSettingsIPCIPSettingsActivity.this.finish();
                            }
                        }).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                saveEdit();
                            }
                        }).create();
        mExitDialog.setCanceledOnTouchOutside(true);
        mExitDialog.setCancelable(true);
        if (!mExitDialog.isShowing()) {
            String content = getResources().getString(R.string.content_change_save);
            mExitDialog.setCustomMessage(content);
            mExitDialog.show();
        }
    }

    /***
     * 判断是否为IP
     */
    public boolean isIP(String IP) {
        boolean b = false;
	    if(IP.length()<7||IP.length()>15||"".equals(IP)){
            return b;
        }
	    String regex = "^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\." +
	                    "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\." +
	                    "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\." +
	                    "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$";
	    Pattern pattern = Pattern.compile(regex);
	    Matcher matcher = pattern.matcher(IP);
	    // find is used, but the ^ and $ anchors still make the whole string match.
	    if (matcher.find())
	    {
	        b = true;
	    }
	    return b;
    }
}

/*
 * Shows the device's patrols (cruise lines) for one channel and lets the user start or stop one,
 * or pick one to edit. Each onResume requests the patrol list. The reply reaches onHandler as
 * message 225 and rebuilds two index-aligned lists: the CruiseLineBean data and the DevConfig rows
 * the adapter draws. It also keeps the raw patrolsList JSON. Outside edit mode a tap flips the
 * switches at once and sends a locate or stop request, whose reply either keeps them or fetches
 * the list again. In edit mode a tap opens JVAddCruiseLineActivity, and onPause always leaves edit
 * mode.
 */
package com.dratelor.newplay.ptzsettings;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.encode.OctPtzUtil;
import com.dratelor.newplay.R;
import com.dratelor.play2.bean.DevSetCallBack;
import com.dratelor.play2.devsettings.DevConfig;
import com.dratelor.play2.devsettings.DevSettingsAdapter;

import java.util.ArrayList;

public class JVCruiseLineActivity extends BasePtzSetActivity {
    private static final String TAG = "JVCruiseLineActivity";

    /**
     * Built again and rebound whenever the rows or their item types change, rather than only
     * notified. The locate and stop replies call notifyDataSetChanged on it, so it must exist by
     * then.
     */
    private DevSettingsAdapter mCruiseLineAdapter;
    private ListView mCruiseLineListView;
    private LinearLayout cruiseLineListLayout;
    private RelativeLayout noCruiseLineLayout;
    private TextView noCruiseLineText;
    private TextView noTips;

    /**
     * cruiseLineBeanList and cruiseLineList are parallel: index i in both describes the same
     * patrol. The list reply clears and fills them together, and the click listener uses one
     * position for both.
     */
    ArrayList<CruiseLineBean> cruiseLineBeanList = new ArrayList<CruiseLineBean>();
    ArrayList<DevConfig> cruiseLineList = new ArrayList<DevConfig>();

    private boolean hasSetCruise = false;
    /**
     * When false, a tap starts or stops the line. When true, a tap opens the editor and rows use
     * item type 3 instead of 1.
     */
    private boolean editState = false;

    /**
     * Index of the last patrol the latest reply reported as running. The delete reply fetches the
     * list again.
     */
    private int currentIndex = 0;

    /**
     * Raw JSON text of the last patrolsList reply, passed unchanged to the editor screen.
     */
    private String patrolsListStr = "";

    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            try {
                // position indexes both parallel lists. An out-of-range tap throws, and the catch
                // only logs it.
                CruiseLineBean cruiseLineBean = cruiseLineBeanList.get(position);

                if (!editState) {

                    createDialog("", false);

                    boolean isEnable;
                    // The new state is the opposite of the tapped line's current one: a running
                    // line is stopped and an idle one started.
                    if (!cruiseLineBean.isbStart()) {
                        isEnable = true;
                    } else {
                        isEnable = false;
                    }

                    // Only one cruise line can run at a time
                    for (int i = 0; i < cruiseLineList.size(); i++) {
                        cruiseLineList.get(i).setSwitchOn(false);
                        cruiseLineBeanList.get(i).setbStart(false);
                    }

                    // Switches change here, before the device replies. The locate and stop replies
                    // keep them on success and fetch the list again on failure.
                    cruiseLineList.get(position).setSwitchOn(isEnable);
                    cruiseLineBeanList.get(position).setbStart(isEnable);

                    if (isEnable) {
                        // Sends the bean's speed from the last list reply along with the patrol
                        // id. The channel is passed minus one, as in every request here.
                        OctPtzUtil.ptzPatrolsLocate(indexOfChannel,
                                channelOfChannel - 1, cruiseLineBean.getPatrolId(),
                                cruiseLineBean.getSpeed(), devUser, devPwd);
                    } else {
                        OctPtzUtil.ptzPatrolsStop(indexOfChannel,
                                channelOfChannel - 1, cruiseLineBean.getPatrolId(),
                                devUser, devPwd);
                    }

                } else {
                    Intent intent = new Intent(JVCruiseLineActivity.this,
                            JVAddCruiseLineActivity.class);

                    // The editor gets the row position, the patrol id and the raw list JSON so it
                    // can find this line's presets. No request is sent from this branch.
                    intent.putExtra("cruiseLineIndex", position);
                    intent.putExtra("patrolsListStr", patrolsListStr);

                    intent.putExtra("devNum", devNum);
                    intent.putExtra("devUser", devUser);
                    intent.putExtra("devPwd", devPwd);
                    intent.putExtra("indexOfChannel", indexOfChannel);
                    intent.putExtra("channelOfChannel", channelOfChannel);

                    intent.putExtra("patrolId", cruiseLineBeanList.get(position).getPatrolId());

                    startActivity(intent);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    CustomDialog mNoCruiseLineDialog = null;

    @Override
    protected void freeMe() {

    }

    @Override
    protected void initSettings() {
        // No fetch here. The list request is in onResume, so it runs again after returning from
        // the editor.
        super.initSettings();
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_ptz_preset);

        topBarLayout = getTopBarView();
        // The edit icon sits in the right slot. onClick treats right_btn and right_btn_extend the
        // same.
        topBarLayout.setTopBar(R.drawable.selector_back_icon, R.drawable.selector_edit_icon,
                R.string.ptz_setttings_cruiseline, this);

        mCruiseLineListView = (ListView) findViewById(R.id.ptz_listview);

        mCruiseLineListView.setOnItemClickListener(mOnItemClickListener);

        cruiseLineListLayout = (LinearLayout) findViewById(R.id.preset_list);
        noCruiseLineLayout = (RelativeLayout) findViewById(R.id.nopreset_layout);
        noCruiseLineText = (TextView) findViewById(R.id.album_nofile_info);
        noTips = (TextView) findViewById(R.id.tip);
        noTips.setVisibility(View.VISIBLE);
        noTips.setText(R.string.ptz_setttings_preset_tips);
        noCruiseLineText.setText(R.string.ptz_setttings_no_preset);
    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        super.onHandler(what, arg1, arg2, obj);

        // Every branch reads the method field of the JSON reply to tell which request it answers.
        // A parse failure or missing field is caught and only logged.
        if (what == 225) {
            try {
                DevSetCallBack setCallBack = JSON.parseObject(obj.toString(),
                        DevSetCallBack.class);

                if (setCallBack.getMethod().equals("ptz_patrols_get")) {
                    MyLog.e(TAG, "ptz_patrols_get=" + obj.toString());
                    // Each element is read as patrolid, bStart, speed and a preset array of
                    // presetno, name and staySeconds. The result object is parsed again below to
                    // keep the raw patrolsList text.
                    JSONArray  patrolsArray = JSONArray
                            .parseArray(JSON
                                    .parseObject(
                                            JSON.parseObject(obj.toString())
                                                    .getString("result"))
                                    .getString("patrolsList"));

                    patrolsListStr = JSON
                            .parseObject(
                                    JSON.parseObject(obj.toString())
                                            .getString("result"))
                            .getString("patrolsList");

                    // Both lists are emptied first so their indexes stay aligned with the new
                    // reply.
                    cruiseLineList.clear();
                    cruiseLineBeanList.clear();

                    // With no patrols, the existing adapter (if any) is notified and the
                    // empty-state layout replaces the list.
                    if (patrolsArray == null || patrolsArray.size() == 0) {
                        if (mCruiseLineAdapter != null) {
                            mCruiseLineAdapter.notifyDataSetChanged();
                        }
                        cruiseLineListLayout.setVisibility(View.GONE);
                        noCruiseLineLayout.setVisibility(View.VISIBLE);
                    } else {
                        cruiseLineListLayout.setVisibility(View.VISIBLE);
                        noCruiseLineLayout.setVisibility(View.GONE);
                        for (int i = 0; i < patrolsArray.size(); i++) {

                            JSONObject jsonObject = (JSONObject) patrolsArray
                                    .get(i);
                            int patrolid = jsonObject.getInteger("patrolid");
                            boolean bStart = jsonObject.getBoolean("bStart");
                            int speed = jsonObject.getInteger("speed");

                            CruiseLineBean cruiseLineBean = new CruiseLineBean();

                            cruiseLineBean.setPatrolId(patrolid);
                            cruiseLineBean.setbStart(bStart);
                            cruiseLineBean.setSpeed(speed);
                            cruiseLineBean.getCruisePresetBeanArrayList().clear();

                            JSONArray patrol = JSONArray.parseArray(jsonObject.getString("preset"));

                            // A patrol with no presets is still listed, only with an empty preset
                            // list.
                            if (patrol == null || patrol.size() == 0) {

                            } else {
                                for (int j = 0; j < patrol.size(); j++) {

                                    if (!hasSetCruise) {
                                        hasSetCruise = true;
                                    }

                                    // Reuses jsonObject for the preset entry. The patrol's own
                                    // fields were already read above, and nothing after the inner
                                    // loop reads it.
                                    jsonObject = (JSONObject) patrol.get(j);
                                    int presetno = jsonObject.getInteger("presetno");
                                    String name = jsonObject.getString("name");
                                    int staySeconds = jsonObject.getInteger("staySeconds");

                                    CruisePresetBean cruisePresetBean = new CruisePresetBean();
                                    cruisePresetBean.setPresetNo(presetno);
                                    cruisePresetBean.setName(name);
                                    cruisePresetBean.setStaySeconds(staySeconds);

                                    cruiseLineBean.getCruisePresetBeanArrayList().add(cruisePresetBean);
                                }

                            }

                            cruiseLineBeanList.add(cruiseLineBean);

                            DevConfig devConfig = new DevConfig();
                            // Rows carry a one-based number: patrolid 0 shows as the cruise line
                            // title followed by -1.
                            devConfig.setTitlePara(getResources().getString(R.string.ptz_setttings_cruiseline) + "-" + (patrolid + 1));
                            devConfig.setItemType(1);
                            devConfig.setEnable(true);
                            // The switch mirrors the device's bStart. Item type 1 is the normal
                            // row type, which edit mode swaps for 3.
                            devConfig.setSwitchOn(bStart);
                            cruiseLineList.add(devConfig);

                            // If more than one patrol reports running, the last one in the array
                            // wins.
                            if (bStart) {
                                currentIndex = i;
                            }
                        }

                        // A new adapter is bound for the refilled rows.
                        mCruiseLineAdapter = new DevSettingsAdapter(
                                this, cruiseLineList);
                        mCruiseLineAdapter.dismissRightValue(true);
                        mCruiseLineListView.setAdapter(mCruiseLineAdapter);
                    }
                } else if (setCallBack.getMethod().equals("ptz_patrol_delete")) {
                    MyLog.e(TAG, "ptz_patrol_delete=" + obj.toString());
                    JSONObject jsonObject = JSON.parseObject(JSON
                            .parseObject(obj.toString()).getString("error"));
                    int errorcode = jsonObject.getInteger("errorcode");
                    if (errorcode == 0) {
                        // On success the list is requested again. Until that reply arrives, the
                        // current rows are rebound as they are.
                        OctPtzUtil.ptzPatrolsGet(indexOfChannel, channelOfChannel - 1, -1, devUser, devPwd);

                        mCruiseLineAdapter = new DevSettingsAdapter(
                                this, cruiseLineList);
                        mCruiseLineAdapter.dismissRightValue(true);
                        mCruiseLineListView.setAdapter(mCruiseLineAdapter);

                        ToastUtil.show(this, R.string.ptz_setttings_delete_success);
                    } else {
                        ToastUtil.show(this, R.string.ptz_setttings_delete_failed);
                    }

                    dismissDialog();
                } else if (setCallBack.getMethod().equals("ptz_patrol_locate")) {
                    MyLog.e(TAG, "ptz_patrol_locate=" + obj.toString());
                    JSONObject jsonObject = JSON.parseObject(JSON
                            .parseObject(obj.toString()).getString("error"));
                    int errorcode = jsonObject.getInteger("errorcode");
                    // Success keeps the switches set by the tap. Failure requests the list so the
                    // switches follow the device again. The notify below redraws in both cases.
                    if (errorcode == 0) {
                        ToastUtil.show(this, R.string.ptz_setttings_enable_success);
                    } else {
                        ToastUtil.show(this, R.string.ptz_setttings_enable_failed);
                        OctPtzUtil.ptzPatrolsGet(indexOfChannel, channelOfChannel - 1, -1, devUser, devPwd);
                    }

                    mCruiseLineAdapter.notifyDataSetChanged();

                    dismissDialog();
                } else if (setCallBack.getMethod().equals("ptz_patrol_stop")) {
                    MyLog.e(TAG, "ptz_patrol_stop=" + obj.toString());
                    JSONObject jsonObject = JSON.parseObject(JSON
                            .parseObject(obj.toString()).getString("error"));
                    int errorcode = jsonObject.getInteger("errorcode");
                    // Same handling as the locate reply, for the stop request.
                    if (errorcode == 0) {
                        ToastUtil.show(this, R.string.ptz_setttings_disable_success);
                    } else {
                        ToastUtil.show(this, R.string.ptz_setttings_disable_failed);
                        OctPtzUtil.ptzPatrolsGet(indexOfChannel, channelOfChannel - 1, -1, devUser, devPwd);
                    }

                    mCruiseLineAdapter.notifyDataSetChanged();

                    dismissDialog();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void backMethod() {

        // Returns to the main PTZ settings screen with the device and channel extras. Unlike the
        // preset screens, it passes no maxPreset.
        Intent intent = new Intent(this, JVPtzSettingsMainActivity.class);
        intent.putExtra("devNum", devNum);
        intent.putExtra("devUser", devUser);
        intent.putExtra("devPwd", devPwd);
        intent.putExtra("indexOfChannel", indexOfChannel);
        intent.putExtra("channelOfChannel", channelOfChannel);


        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        backMethod();
    }

    @Override
    protected void saveSettings() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        if (id == R.id.left_btn) {
            backMethod();
        } else if (id == R.id.right_btn_extend || id == R.id.right_btn) {

            // Leaving edit mode: the right button shows the edit icon again and rows go back to
            // type 1.
            if (editState) {
                topBarLayout.setRightTextRes(-1);
                topBarLayout.setRightButtonRes(R.drawable.selector_edit_icon);
                editState = false;
                for (int i = 0; i < cruiseLineList.size(); i++) {
                    cruiseLineList.get(i).setItemType(1);
                }
            } else {
                // Entering edit mode: the icon gives way to a Cancel text, and rows switch to type
                // 3, which also changes what a tap does.
                editState = true;
                topBarLayout.setRightButtonRes(-1);
                topBarLayout.setRightTextRes(R.string.cancel);
                for (int i = 0; i < cruiseLineList.size(); i++) {
                    cruiseLineList.get(i).setItemType(3);
                }
            }

            // Binding a fresh adapter makes the new row types take effect.
            mCruiseLineAdapter = new DevSettingsAdapter(
                    this, cruiseLineList);
            mCruiseLineAdapter.dismissRightValue(true);
            mCruiseLineListView.setAdapter(mCruiseLineAdapter);
        }
    }

    private void showNoCruiseLineDialog() {
        if (mNoCruiseLineDialog != null) {
            mNoCruiseLineDialog = null;
        }
        mNoCruiseLineDialog = new CustomDialog.Builder(this)
                .setMessage(R.string.sure_delete_record_file)
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();

                            }
                        })
                .setPositiveButton(R.string.sure,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();

                                Intent intent = new Intent(
                                        JVCruiseLineActivity.this,
                                        JVAddCruiseLinePresetActivity.class);

                                intent.putExtra("patrolId",
                                        cruiseLineBeanList.get(0).getPatrolId()
                                );

                                intent.putExtra("devNum", devNum);
                                intent.putExtra("devUser", devUser);
                                intent.putExtra("devPwd", devPwd);
                                intent.putExtra("indexOfChannel", indexOfChannel);
                                intent.putExtra("channelOfChannel", channelOfChannel);


                                startActivity(intent);

                            }
                        }
                ).create();

        mNoCruiseLineDialog.setCanceledOnTouchOutside(true);
        mNoCruiseLineDialog.setCancelable(true);

        // dialog is showing or not
        if (!mNoCruiseLineDialog.isShowing()) {
            String cruiseLineTips = getResources().getString(R.string.ptz_setttings_cruiseline_tips);
            mNoCruiseLineDialog.setCustomMessage(cruiseLineTips);

            mNoCruiseLineDialog.show();
        }

    }

    /**
     * Runs each time the screen becomes visible, so changes made in the editor show up once the
     * list reply reaches onHandler.
     */
    @Override
    protected void onResume() {

        super.onResume();

        // ptzPatrolsGet
        OctPtzUtil.ptzPatrolsGet(indexOfChannel, channelOfChannel - 1, -1, devUser, devPwd);
    }

    @Override
    protected void onPause() {
        // Leaving the screen always ends edit mode, so a return shows the normal tap-to-toggle
        // rows. The adapter is rebound as in onClick.
        super.onPause();

        topBarLayout.setRightTextRes(-1);
        topBarLayout.setRightButtonRes(R.drawable.selector_edit_icon);
        editState = false;
        for (int i = 0; i < cruiseLineList.size(); i++) {
            cruiseLineList.get(i).setItemType(1);
        }

        mCruiseLineAdapter = new DevSettingsAdapter(
                this, cruiseLineList);
        mCruiseLineAdapter.dismissRightValue(true);
        mCruiseLineListView.setAdapter(mCruiseLineAdapter);
    }
}

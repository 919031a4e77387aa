/*
 * Lists the PTZ trails of one device channel and lets the user start, stop or edit each one. The
 * row list is built in initUi with one row per trail up to maxTrail, and the ptz_trail_get reply
 * then fills each row's switch and a parallel list of TrailBean entries, matched by position. A
 * tap either opens JVMultiPlayActivity to edit the trail or sends ptzTrailAction and updates the
 * rows at once so that at most one shows as on. The ptz_trail_action reply confirms this or rolls
 * it back, using currentIndex and previousOnIndex saved by the tap. The rows must exist before the
 * get reply arrives, since the reply handler indexes into them.
 */
package com.dratelor.newplay.ptzsettings;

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
import com.dratelor.newplay.ui.JVMultiPlayActivity;
import com.dratelor.play2.devsettings.DevConfig;
import com.dratelor.play2.devsettings.DevSettingsAdapter;

import java.util.ArrayList;

public class JVTrajectoryActivity extends BasePtzSetActivity {

    private static final String TAG = "JVTrajectoryActivity";

    private LinearLayout trajectoryListLayout;

    private RelativeLayout noTrajectoryLayout;
    private TextView noTrajectoryText;
    private TextView noTips;

    ArrayList<CruiseLineBean> trajectoryBeanList = new ArrayList<CruiseLineBean>();
    /**
     * Rows shown by the list, one per trail position; their switch state is what the reply
     * handlers read back to choose toasts and rollbacks.
     */
    ArrayList<DevConfig> trajectoryList = new ArrayList<DevConfig>();
    /**
     * One entry per trail reported by the device, appended in reply order and never cleared, so
     * position i in the list maps to the i-th reported trail.
     */
    ArrayList<TrailBean> trailBeanArrayList = new ArrayList<>();

    private ListView mTrajectoryListView;
    private DevSettingsAdapter mTrajectoryAdapter;

    /**
     * Becomes true once any reported trail has a node count above zero.
     */
    private boolean hasSetTrail = false;
    /**
     * Chooses what a row tap does: in edit mode it opens the trail editor, otherwise it toggles
     * the trail; it is reset in onPause.
     */
    private boolean editState = false;

    /**
     * Row of the last tap, read by the ptz_trail_action reply to pick the toast text and the row
     * to roll back.
     */
    private int currentIndex = 0;
    /**
     * Row that was on before the last click cleared it, or -1 if none.
     */
    private int previousOnIndex = -1;

    @Override
    protected void initSettings() {
        super.initSettings();
        // The channel is passed one lower than channelOfChannel, as in every PTZ call in this
        // class; the answer comes back through onHandler as ptz_trail_get.
        OctPtzUtil.ptzTrailGet(indexOfChannel, (channelOfChannel - 1), -1, devUser, devPwd);
    }

    @Override
    protected void freeMe() {
    }

    @Override
    protected void saveSettings() {
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_ptz_preset);

        topBarLayout = getTopBarView();
        topBarLayout.setTopBar(R.drawable.selector_back_icon, R.drawable.selector_edit_icon,
                R.string.ptz_setttings_trajectory, this);

        mTrajectoryListView = (ListView) findViewById(R.id.ptz_listview);
        mTrajectoryListView.setOnItemClickListener(mOnItemClickListener);
        trajectoryListLayout = (LinearLayout) findViewById(R.id.preset_list);
        noTrajectoryLayout = (RelativeLayout) findViewById(R.id.nopreset_layout);
        noTrajectoryText = (TextView) findViewById(R.id.album_nofile_info);
        noTips = (TextView) findViewById(R.id.tip);
        noTips.setVisibility(View.VISIBLE);
        noTips.setText(R.string.ptz_setttings_preset_tips);
        noTrajectoryText.setText(R.string.ptz_setttings_no_preset);
        // default trail count when the device reports none
        if (maxTrail <= 0) {
            maxTrail = 4;
        }
        if (maxTrail > 0) {
            // Builds one placeholder row per trail, titled with the trail name plus a 1-based
            // number, e.g. four rows numbered 1 to 4 when maxTrail is 4.
            for (int i = 0; i < maxTrail; i++) {
                DevConfig bean = new DevConfig();
                bean.setTitlePara(getResources().getString(R.string.ptz_setttings_trajectory_name)
                        + "-" + (i + 1));
                // Item type 1 is the layout used outside edit mode; onClick switches rows to type
                // 3 for edit mode and back.
                bean.setItemType(1);
                bean.setEnable(true);
                trajectoryList.add(bean);
            }
        }
        mTrajectoryAdapter = new DevSettingsAdapter(this, trajectoryList);
        mTrajectoryAdapter.dismissRightValue(true);
        mTrajectoryListView.setAdapter(mTrajectoryAdapter);
    }

    @Override
    public void onHandler(int arg0, int arg1, int arg2, Object arg3) {
        super.onHandler(arg0, arg1, arg2, arg3);
        // Only messages whose first argument is 225 are handled; arg3 carries the JSON reply text.
        if (arg0 == 225) {
            try {
                // The reply is parsed once just to read its method name, which selects the branch
                // below.
                DevSetCallBack callBack = JSON.parseObject(arg3.toString(), DevSetCallBack.class);
                if (callBack.getMethod().equals("ptz_trail_get")) {
                    MyLog.e(TAG, callBack.getMethod() + "=" + arg3.toString());

                    JSONObject obj = JSON.parseObject(arg3.toString());
                    // The result and its trail list arrive as nested JSON strings, so each level
                    // is parsed again.
                    JSONObject resultObj = JSON.parseObject(obj.getString("result"));
                    JSONArray trailList = JSONArray.parseArray(resultObj.getString("trailList"));

                    // A missing or empty trail list leaves the placeholder rows unchanged, though
                    // the adapter is still refreshed.
                    if (trailList != null && trailList.size() != 0) {
                        JSONObject jsonObject;
                        for (int i = 0; i < trailList.size(); i++) {

                            jsonObject = (JSONObject) trailList.get(i);
                            int trailid = jsonObject.getInteger("trailid");
                            boolean bStart = jsonObject.getBoolean("bStart");
                            int node_cnt = jsonObject.getInteger("node_cnt");

                            if (!hasSetTrail && node_cnt > 0) {
                                hasSetTrail = true;
                            }
                            // Entries are mapped to rows by position, not by trailid; e.g. entry 0
                            // with bStart true and node_cnt 3 switches on row 1 and stores a bean
                            // with those values.
                            DevConfig cb = trajectoryList.get(i);
                            cb.setSwitchOn(bStart);

                            TrailBean trailBean = new TrailBean();
                            trailBean.setTrailId(trailid);
                            trailBean.setbStart(bStart);
                            trailBean.setNodeCount(node_cnt);
                            trailBeanArrayList.add(trailBean);
                        }
                    }
                    mTrajectoryAdapter.notifyDataSetChanged();

                } else if (callBack.getMethod().equals("ptz_trail_action")) {
                    MyLog.e(TAG, callBack.getMethod() + "=" + arg3.toString());

                    JSONObject obj = JSON.parseObject(arg3.toString());
                    JSONObject errorObj = JSON.parseObject(obj.getString("error"));
                    // An errorcode of 0 means the action succeeded; any other value, such as 1, is
                    // treated as a failure.
                    int errorcode = errorObj.getInteger("errorcode");

                    if (errorcode == 0) {
                        // The tap already set the row to the requested state, so the row's switch
                        // says whether an enable or a disable was requested.
                        if (trajectoryList.get(currentIndex).isSwitchOn()) {
                            ToastUtil.show(this,R.string.ptz_setttings_enable_success);
                        } else {
                            ToastUtil.show(this,R.string.ptz_setttings_disable_success);
                        }
                    } else {
                        boolean switchOn = trajectoryList.get(currentIndex).isSwitchOn();
                        if (switchOn) {
                            ToastUtil.show(this,R.string.ptz_setttings_enable_failed);
                        } else {
                            ToastUtil.show(this,R.string.ptz_setttings_disable_failed);
                        }
                        // On failure the tapped row and the row that was running before are
                        // rolled back.
                        trajectoryList.get(currentIndex).setSwitchOn(!switchOn);
                        if (previousOnIndex >= 0) {
                            trajectoryList.get(previousOnIndex).setSwitchOn(true);
                            if (previousOnIndex < trailBeanArrayList.size())
                                trailBeanArrayList.get(previousOnIndex).setbStart(true);
                        }

                        if (trailBeanArrayList != null && trailBeanArrayList.size() > 0) {
                            // The tapped trail's bean is put back to its state before the tap so
                            // the next tap sends the same request again.
                            trailBeanArrayList.get(currentIndex).setbStart(!switchOn);
                        }
                        mTrajectoryAdapter.notifyDataSetChanged();
                    }

                    mTrajectoryAdapter.notifyDataSetChanged();

                    // Closes the waiting dialog that the tap opened with createDialog; the get
                    // branch does not call it.
                    dismissDialog();
                }
            } catch (Exception e) {
                // Malformed replies, such as missing fields, end here and leave the rows as they
                // were.
                e.printStackTrace();
            }
        }
    }


    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            try {
                currentIndex = position;
                // Cleared on every tap so a stale row from an earlier tap is never restored on
                // failure.
                previousOnIndex = -1;

                // With device data the trail id comes from the stored bean; without it the row
                // position is sent as the trail id.
                if (trailBeanArrayList != null && trailBeanArrayList.size() > 0) {
                    TrailBean trailBean = trailBeanArrayList.get(position);
                    if (editState) {
                        Intent intent = new Intent(JVTrajectoryActivity.this, JVMultiPlayActivity.class);
                        // The editor is opened with the trail to edit and the trail count.
                        intent.putExtra("trailAdd", true);
                        intent.putExtra("trailId", trailBean.getTrailId());
                        intent.putExtra("maxTrail", maxTrail);
                        startActivity(intent);
                    } else {
                        createDialog("", false);
                        // The requested state is the opposite of what the device last reported, or
                        // of what the last tap set.
                        boolean switchOn = !trailBean.isbStart();
                        // The request goes out before the rows change; its result arrives later in
                        // onHandler as ptz_trail_action.
                        OctPtzUtil.ptzTrailAction(indexOfChannel, channelOfChannel - 1, trailBean.getTrailId(), switchOn, devUser, devPwd);

                        // All rows are switched off so that only the tapped one can show as on; if
                        // several others were on, the one with the highest index is remembered.
                        for (int i = 0; i < trajectoryList.size(); i++) {
                            if (i != position && trajectoryList.get(i).isSwitchOn())
                                previousOnIndex = i;
                            trajectoryList.get(i).setSwitchOn(false);
                            if (i < trailBeanArrayList.size())
                                trailBeanArrayList.get(i).setbStart(false);
                        }
                        // Tapping a running trail therefore leaves every row off, while tapping a
                        // stopped one leaves just that row on.
                        trajectoryList.get(position).setSwitchOn(switchOn);
                        trailBeanArrayList.get(position).setbStart(switchOn);
                    }
                } else {
                    if (editState) {
                        Intent intent = new Intent(JVTrajectoryActivity.this, JVMultiPlayActivity.class);
                        intent.putExtra("trailAdd", true);
                        intent.putExtra("trailId", position);
                        intent.putExtra("maxTrail", maxTrail);
                        startActivity(intent);
                    } else {
                        createDialog("", false);
                        boolean switchOn = !trajectoryList.get(position).isSwitchOn();
                        OctPtzUtil.ptzTrailAction(indexOfChannel, channelOfChannel - 1, position, switchOn, devUser, devPwd);

                        for (int i = 0; i < trajectoryList.size(); i++) {
                            if (i != position && trajectoryList.get(i).isSwitchOn())
                                previousOnIndex = i;
                            trajectoryList.get(i).setSwitchOn(false);
                        }
                        trajectoryList.get(position).setSwitchOn(switchOn);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    CustomDialog mEnableDialog = null;
    CustomDialog mNoTrailDialog = null;

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int viewId = v.getId();
        // Only the left button and the two right-button ids are handled here, after the base class
        // has seen the click.
        if (viewId == R.id.left_btn) {
            backMethod();
        } else if (viewId == R.id.right_btn_extend || viewId == R.id.right_btn) {
            // The right button toggles edit mode, showing cancel text while editing and the edit
            // icon otherwise.
            if (editState) {
                topBarLayout.setRightTextRes(-1);
                topBarLayout.setRightButtonRes(R.drawable.selector_edit_icon);
                editState = false;

                for (int i = 0; i < trajectoryList.size(); i++) {
                    trajectoryList.get(i).setItemType(1);
                }
            } else {
                topBarLayout.setRightButtonRes(-1);
                topBarLayout.setRightTextRes(R.string.cancel);
                editState = true;
                for (int i = 0; i < trajectoryList.size(); i++) {
                    trajectoryList.get(i).setItemType(3);
                }
            }
            // A new adapter is set so the list redraws every row with its new item type; switch
            // states survive because the same row list is reused.
            mTrajectoryAdapter = new DevSettingsAdapter(this, trajectoryList);
            mTrajectoryAdapter.dismissRightValue(true);
            mTrajectoryListView.setAdapter(mTrajectoryAdapter);
        }
    }


    /**
     * Reopens the PTZ settings screen with the same device and channel extras, then finishes this
     * one so it does not stay on the back stack.
     */
    public void backMethod() {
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
        // The system back key takes the same path as the top-bar back button.
        backMethod();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Any pause, including the one caused by opening the trail editor, drops edit mode so the
        // list shows toggle rows when the user returns.
        editState = false;

        topBarLayout.setRightTextRes(-1);
        topBarLayout.setRightButtonRes(R.drawable.selector_edit_icon);
        for (int i = 0; i < trajectoryList.size(); i++) {
            trajectoryList.get(i).setItemType(1);
        }

        mTrajectoryAdapter = new DevSettingsAdapter(this, trajectoryList);
        mTrajectoryAdapter.dismissRightValue(true);
        mTrajectoryListView.setAdapter(mTrajectoryAdapter);
    }
}

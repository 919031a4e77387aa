/*
 * Shows the trails of one device channel as switch rows and lets the user start or stop a trail
 * with a tap, or open the play screen to add one while in edit mode. initSettings asks the device
 * for the trail list and initUi builds maxTrail rows. onHandler's ptz_trail_get branch then sets
 * the row switches and adds TrailBean entries, matching reply entries to rows by index. A tap
 * sends a trail action and changes the switches straight away. The ptz_trail_action branch then
 * shows the outcome and, on a nonzero error code, restores the earlier switches using currentIndex
 * and previousOnIndex, which the click listener sets. editState is toggled by the top bar's right
 * button and reset in onPause, and it decides which of the two tap behaviours runs.
 */
package com.dratelor.play2.ptzsettings;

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
import com.draneto.CloudSee.play2.R;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.encode.OctPtzUtil;
import com.dratelor.play2.bean.DevSetCallBack;
import com.dratelor.play2.devsettings.DevConfig;
import com.dratelor.play2.devsettings.DevSettingsAdapter;
import com.dratelor.play2.ui.JVPlayActivity;

import java.util.ArrayList;

/**
 * 云镜设置-轨迹 Activity
 */

public class JVTrajectoryActivity extends BasePtzSetActivity {

    private static final String TAG = "JVTrajectoryActivity";
    private TextView noTips;

    private ListView mTrajectoryListView;
    private LinearLayout trajectoryListLayout;
    private RelativeLayout noTrajectoryLayout;
    private TextView noTrajectoryText;

    ArrayList<CruiseLineBean> trajectoryBeanList = new ArrayList<CruiseLineBean>();

    private DevSettingsAdapter mTrajectoryAdapter;
    /**
     * One entry per trail row; each holds the switch state that is shown, and its index matches
     * the same index in trailBeanArrayList.
     */
    ArrayList<DevConfig> trajectoryList = new ArrayList<>();

    /**
     * Filled only from ptz_trail_get replies, in reply order; while it is empty, a tap uses the
     * row position as the trail id.
     */
    ArrayList<TrailBean> trailBeanArrayList = new ArrayList<TrailBean>();
    private boolean hasSetTrail = false;

    CustomDialog mEnableDialog = null;
    CustomDialog mNoTrailDialog = null;

    @Override
    protected void initSettings() {
        // The trail list request comes after the base setup and passes channelOfChannel minus one,
        // so channel 1 is sent as 0, with -1 in the place where trail actions pass a trail id.
        super.initSettings();
        //获取轨迹列表
        OctPtzUtil.ptzTrailGet(indexOfChannel, channelOfChannel - 1, -1, devUser, devPwd);
    }

    /**
     * True while rows are shown as edit items; a tap then opens JVPlayActivity instead of toggling
     * a trail.
     */
    private boolean editState = false;

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_ptz_preset);

        topBarLayout = getTopBarView();
        topBarLayout.setTopBar(R.drawable.selector_back_icon, R.drawable.selector_edit_icon, R.string.ptz_setttings_trajectory, this);

        mTrajectoryListView = (ListView) findViewById(R.id.ptz_listview);
        mTrajectoryListView.setOnItemClickListener(mOnItemClickListener);

        trajectoryListLayout = (LinearLayout) findViewById(R.id.preset_list);
        noTrajectoryLayout = (RelativeLayout) findViewById(R.id.nopreset_layout);
        noTrajectoryText = (TextView) findViewById(R.id.album_nofile_info);
        noTips = (TextView) findViewById(R.id.tip);
        noTips.setVisibility(View.VISIBLE);
        noTips.setText(R.string.ptz_setttings_preset_tips);
        noTrajectoryText.setText(R.string.ptz_setttings_no_preset);

        // If maxTrail is 0 or less, four rows are built, titled with the trajectory name followed
        // by -1 through -4.
        if (maxTrail <= 0)
            maxTrail = 4;

        if (maxTrail > 0) {
            for (int i = 0; i < maxTrail; i++) {
                DevConfig data = new DevConfig();

                data.setTitlePara(getResources().getString(R.string.ptz_setttings_trajectory_name) + "-" + (i + 1));
                data.setItemType(DevConfig.TYPE_SWITCH); //默认是普通item
                data.setEnable(true);
                trajectoryList.add(data);
            }
        }

        // dismissRightValue(true) is applied again each time an adapter is built, here, in onClick
        // and in onPause.
        mTrajectoryAdapter = new DevSettingsAdapter(this, trajectoryList);
        mTrajectoryAdapter.dismissRightValue(true);
        mTrajectoryListView.setAdapter(mTrajectoryAdapter);
    }

    /**
     * Row tapped last; onHandler reads it to choose the result message and the row to revert.
     */
    private int currentIndex = 0;
    /**
     * Row that was on before the last click cleared it, or -1 if none.
     */
    private int previousOnIndex = -1;
    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            try {

                currentIndex = position;
                // Cleared before the loop below sets it again, so a row from an earlier tap is not
                // switched back on if this request fails.
                previousOnIndex = -1;

                // With beans, the bean's trail id and bStart drive the request; without them, the
                // row position and the row switch are used.
                if (trailBeanArrayList != null && trailBeanArrayList.size() > 0) {

                    // Beans and rows share indexes, so position also picks the trail reported at
                    // that place in trailList.
                    TrailBean trailBean = trailBeanArrayList.get(position);

                    if (editState) { //进入添加界面
                        Intent intent = new Intent(JVTrajectoryActivity.this,
                                JVPlayActivity.class);
                        intent.putExtra("trailAdd", true);
                        // In edit mode the tapped trail's id and the row limit are passed to the
                        // play screen.
                        intent.putExtra("trailId", trailBean.getTrailId());
                        intent.putExtra("maxTrail", maxTrail);
                        startActivity(intent);
                    } else {
                        boolean isBStart = false;
                        // The dialog opened here is closed by dismissDialog at the end of the
                        // ptz_trail_action branch in onHandler.
                        createDialog("", false);

                        // A stopped trail is started and a running one is stopped.
                        if (!trailBean.isbStart()) {
                            isBStart = true;
                        } else {
                            isBStart = false;
                        }

                        // The switches change before the reply arrives. Only the tapped row may
                        // end up on and all other rows are cleared. If the device reports failure,
                        // onHandler flips the tapped row back and restores the previously running row.
                        OctPtzUtil.ptzTrailAction(indexOfChannel,
                                channelOfChannel - 1,
                                //trailId
                                trailBean.getTrailId(),
                                //bEnable
                                isBStart,
                                devUser, devPwd);
                        // 设置其他位置的状态都为false
                        for (int i = 0; i < trajectoryList.size(); i++) {
                            // Example: row 0 on and row 2 tapped gives previousOnIndex 0, all rows
                            // cleared, then row 2 set to isBStart.
                            if (i != position && trajectoryList.get(i).isSwitchOn())
                                previousOnIndex = i;
                            trajectoryList.get(i).setSwitchOn(false);
                            // The bounds check keeps rows that have no bean from indexing past the
                            // bean list.
                            if (i < trailBeanArrayList.size())
                                trailBeanArrayList.get(i).setbStart(false);
                        }
                        trajectoryList.get(position).setSwitchOn(isBStart);
                        trailBeanArrayList.get(position).setbStart(isBStart);
                    }
                } else { //没有设置轨迹

                    if (editState) { //进入添加界面
                        Intent intent = new Intent(JVTrajectoryActivity.this,
                                JVPlayActivity.class);
                        intent.putExtra("trailAdd", true);
                        // No trail was reported, so the row position is sent as the trail id.
                        intent.putExtra("trailId", position);
                        intent.putExtra("maxTrail", maxTrail);
                        startActivity(intent);

                    } else {

                        boolean isBStart = false;

                        createDialog("", false);

                        // Without beans, the row's own switch decides whether the trail is started
                        // or stopped.
                        isBStart = !trajectoryList.get(position).isSwitchOn();

                        OctPtzUtil.ptzTrailAction(indexOfChannel,
                                channelOfChannel - 1,
                                //trailId
                                position,
                                //bEnable
                                isBStart,
                                devUser, devPwd);
                        // 设置其他位置的状态都为false
                        for (int i = 0; i < trajectoryList.size(); i++) {
                            if (i != position && trajectoryList.get(i).isSwitchOn())
                                previousOnIndex = i;
                            trajectoryList.get(i).setSwitchOn(false);
                        }
                        trajectoryList.get(position).setSwitchOn(isBStart);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        super.onHandler(what, arg1, arg2, obj);
        switch (what) {
            // Only 0xE1 messages are handled; the body is JSON whose method field selects the
            // branch.
            case 0xE1:
                try {

                    DevSetCallBack devSetCallBack = JSON.parseObject(obj.toString(), DevSetCallBack.class);

                    if (devSetCallBack.getMethod().equals("ptz_trail_get")) {// 获取轨迹配置请求
                        MyLog.e(TAG, "ptz_trail_get=" + obj.toString());
                        // Reads result.trailList from the body, one object per trail with trailid,
                        // bStart and node_cnt.
                        JSONArray trailArray = JSONArray.parseArray(JSON.parseObject(JSON.parseObject(obj.toString())
                                .getString("result")).getString("trailList"));

                        if (trailArray != null && trailArray.size() != 0) {  //有数据
                            for (int i = 0; i < trailArray.size(); i++) {
                                // 初始化界面状态
                                JSONObject trailItem = (JSONObject) trailArray.get(i);
                                // These getters return boxed values, so a missing key makes
                                // unboxing throw and the catch below skips the rest of the reply.
                                int trailid = trailItem.getInteger("trailid");
                                boolean bStart = trailItem.getBoolean("bStart");
                                int nodeCount = trailItem.getInteger("node_cnt");
                                // hasSetTrail becomes true once any trail reports at least one
                                // node.
                                if (!hasSetTrail && nodeCount > 0) {
                                    hasSetTrail = true;
                                }

                                // The i-th reply entry sets the i-th row, whatever its trailid is.
                                trajectoryList.get(i).setSwitchOn(bStart);

                                // 存储数据
                                TrailBean trailBean = new TrailBean();
                                trailBean.setTrailId(trailid);
                                trailBean.setbStart(bStart);
                                trailBean.setNodeCount(nodeCount);
                                // Beans are appended in the order of the reply, so their indexes
                                // line up with the rows.
                                trailBeanArrayList.add(trailBean);
                            }
                        }

                        // Called even when trailList is empty, so the rows keep the switch states
                        // they were built with.
                        mTrajectoryAdapter.notifyDataSetChanged();
                    } else if (devSetCallBack.getMethod().equals("ptz_trail_action")) {// 启用/禁用轨迹

                        MyLog.e(TAG, "ptz_trail_action=" + obj.toString());

                        JSONObject errorObject = JSON.parseObject(JSON.parseObject(obj.toString()).getString("error"));
                        // An errorcode of 0 means success; any other value reverts the switches.
                        int errorCode = errorObject.getInteger("errorcode");

                        if (errorCode == 0) {
                            // 操作成功
                            if (trajectoryList.get(currentIndex).isSwitchOn()) {
                                ToastUtil.show(this, R.string.ptz_setttings_enable_success);
                            } else {
                                ToastUtil.show(this, R.string.ptz_setttings_disable_success);
                            }
                        } else {
                            // isOn is the state the tap set, that is, the action that was
                            // attempted.
                            boolean isOn = trajectoryList.get(currentIndex).isSwitchOn();
                            // 操作失败
                            if (isOn) {
                                ToastUtil.show(this, R.string.ptz_setttings_enable_failed);
                            } else {
                                ToastUtil.show(this, R.string.ptz_setttings_disable_failed);
                            }
                            // Reverts the clicked row and the previously running row to their states
                            // before the request, in both the row list and the bean list.
                            trajectoryList.get(currentIndex).setSwitchOn(!isOn);
                            // Example: row 0 running and row 2 tapped and failing leaves row 2 off
                            // and row 0 on again.
                            if (previousOnIndex >= 0) {
                                trajectoryList.get(previousOnIndex).setSwitchOn(true);
                                if (previousOnIndex < trailBeanArrayList.size())
                                    trailBeanArrayList.get(previousOnIndex).setbStart(true);
                            }

                            if (trailBeanArrayList != null && trailBeanArrayList.size() > 0)
                                trailBeanArrayList.get(currentIndex).setbStart(!isOn ? true : false);
                            mTrajectoryAdapter.notifyDataSetChanged();
                        }

                        mTrajectoryAdapter.notifyDataSetChanged();
                        // Closes the dialog opened by the click listener, whether the action
                        // succeeded or failed.
                        dismissDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void saveSettings() {
    }

    @Override
    protected void freeMe() {
    }

    /**
     * Opens JVPtzSettingsMainActivity with the device number, login, index and channel so that
     * screen can rebuild its state, then finishes this one.
     */
    public void backMethod() {
        Intent intent = new Intent(JVTrajectoryActivity.this,
                JVPtzSettingsMainActivity.class);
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
        // The back key takes the same path as the top bar's left button.
        backMethod();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();

        if (id == R.id.left_btn) {
            backMethod();
        } else if (id == R.id.right_btn_extend
                || id == R.id.right_btn) {
            // The right button toggles edit mode, swapping its icon for a cancel label and
            // switching every row between switch and edit types.
            if (editState) { //编辑状态
                topBarLayout.setRightTextRes(-1);
                topBarLayout.setRightButtonRes(R.drawable.selector_edit_icon);
                editState = false;
                for (int i = 0; i < trajectoryList.size(); i++) {
                    trajectoryList.get(i).setItemType(DevConfig.TYPE_SWITCH);
                }
            } else {
                topBarLayout.setRightButtonRes(-1);
                topBarLayout.setRightTextRes(R.string.cancel);
                editState = true;

                for (int i = 0; i < trajectoryList.size(); i++) {
                    trajectoryList.get(i).setItemType(DevConfig.TYPE_EDIT);
                }
            }
            // A new adapter is built over the same list and set, so the rows are shown again with
            // their new item types.
            mTrajectoryAdapter = new DevSettingsAdapter(this, trajectoryList);
            mTrajectoryAdapter.dismissRightValue(true);
            mTrajectoryListView.setAdapter(mTrajectoryAdapter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen, including when the edit tap opens JVPlayActivity, returns the top
        // bar and rows to switch mode, so the screen comes back ready for toggling.
        editState = false;
        topBarLayout.setRightTextRes(-1);
        topBarLayout.setRightButtonRes(R.drawable.selector_edit_icon);
        for (int i = 0; i < trajectoryList.size(); i++) {
            trajectoryList.get(i).setItemType(DevConfig.TYPE_SWITCH);
        }
        mTrajectoryAdapter = new DevSettingsAdapter(this, trajectoryList);
        mTrajectoryAdapter.dismissRightValue(true);
        mTrajectoryListView.setAdapter(mTrajectoryAdapter);
    }
}

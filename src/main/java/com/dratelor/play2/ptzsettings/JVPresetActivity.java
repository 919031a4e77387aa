/*
 * Lists a PTZ channel's presets and lets the user move the camera to one, delete one, or go and
 * add one. initSettings sends a preset query. The replies handled here come through onHandler as
 * message 225, and their JSON method field picks the branch that rebuilds presetsList, marks the
 * located preset or removes the deleted one. Taps and long presses store the row in currentIndex
 * before sending a command, and the locate and delete branches act on that position. Each command
 * opens a wait dialog with createDialog, which the matching reply branch closes. Two debug buttons
 * share the tipTime counter and, on the fourth tap, run a background loop over preset numbers 1 to
 * 1024.
 */
package com.dratelor.play2.ptzsettings;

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
import com.draneto.CloudSee.play2.R;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.encode.OctPtzUtil;
import com.dratelor.play.tools.PlaySettings;
import com.dratelor.play2.bean.DevSetCallBack;
import com.dratelor.play2.devsettings.DevConfig;
import com.dratelor.play2.devsettings.DevSettingsAdapter;
import com.dratelor.play2.ui.JVPlayActivity;

import java.util.ArrayList;

/**
 * 云台设置 预置点设置
 */
public class JVPresetActivity extends BasePtzSetActivity {

    private static final String TAG = "JVPresetActivity";

    private ListView mPresetsListView;
    private DevSettingsAdapter mPresetsAdapter;
    // 预置点列表
    ArrayList<DevConfig> presetsList = new ArrayList<DevConfig>();
    private LinearLayout presetListLayout;
    private RelativeLayout noPresetLayout;
    private TextView noPresetText, noTips;

    // 当前点击预置点
    private int currentIndex = 0;

    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            try {
                // A row is switched on only after a successful locate reply, so tapping the preset
                // the camera was last moved to here sends nothing.
                if (presetsList.get(position).isSwitchOn()) {
                    return;
                }

                // All switches are cleared before the device answers, so if the locate reply
                // reports an error no row is left marked.
                for (DevConfig config : presetsList) {
                    config.setSwitchOn(false);
                }
                currentIndex = position;

                presetsList.get(position).getTitlePara();
                // The preset number is parsed back from the right value: a row built from presetno
                // 3 and name Door has title 3-Door and right value 3, giving presetNo 3.
                int presetNo = Integer.parseInt(presetsList.get(position)
                        .getRightValue());

                createDialog("", false);
                // The wait dialog opened just above is closed by the ptz_preset_locate branch of
                // onHandler; the channel is passed one lower than channelOfChannel, as in every
                // command in this class, together with the fixed value 254.
                OctPtzUtil.ptzPresetLocate(indexOfChannel,
                        channelOfChannel - 1, presetNo, 254, devUser, devPwd);
            } catch (Exception e) {
                // Any failure, such as a non-numeric right value, is printed and the tap is
                // dropped, with the switches already cleared.
                e.printStackTrace();
            }
        }
    };

    AdapterView.OnItemLongClickListener mOnItemLongClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view,
                                       int position, long id) {
            try {
                // The position is stored before the dialog appears so that the ptz_preset_delete
                // reply branch removes this row.
                currentIndex = position;
                String title = presetsList.get(position).getTitlePara();
                int presetNo = Integer.parseInt(presetsList.get(position)
                        .getRightValue());
                showDeletePresetDialog(presetNo, title);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Returning true consumes the long press so the ordinary item click does not also
            // fire.
            return true;
        }
    };

    CustomDialog mNoPresetDialog = null;
    CustomDialog mEnablePresetDialog = null;
    CustomDialog mDeletePresetDialog = null;// 删除预置点对话框

    @Override
    protected void initSettings() {
        super.initSettings();

        // A missing extra yields 0, which onClick turns into a limit of 1024 when adding.
        maxPreset = getIntent().getIntExtra("maxPreset", 0);

        createDialog("", false);
        // The reply comes back as a ptz_presets_get message in onHandler, which fills the list and
        // closes this wait dialog.
        OctPtzUtil.ptzPresetGet(indexOfChannel, channelOfChannel - 1, devUser,
                devPwd);
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_ptz_preset);
        topBarLayout = getTopBarView();
        topBarLayout.setTopBar(R.drawable.selector_back_icon,
                R.drawable.selector_add_icon, R.string.ptz_setttings_preset,
                this);

        mPresetsListView = (ListView) findViewById(R.id.ptz_listview);
        // Short taps locate a preset and long presses offer to delete it.
        mPresetsListView.setOnItemClickListener(mOnItemClickListener);
        mPresetsListView
                .setOnItemLongClickListener(mOnItemLongClickListener);
        presetListLayout = (LinearLayout) findViewById(R.id.preset_list);
        noPresetLayout = (RelativeLayout) findViewById(R.id.nopreset_layout);
        // The empty-state view stays hidden until the first query reply decides which layout to
        // show.
        noPresetLayout.setVisibility(View.GONE);
        noPresetText = (TextView) findViewById(R.id.album_nofile_info);
        noTips = (TextView) findViewById(R.id.tip);
        noTips.setVisibility(View.VISIBLE);
        noTips.setText(R.string.ptz_setttings_preset_tips);
        noPresetText.setText(R.string.ptz_setttings_no_preset);
    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        super.onHandler(what, arg1, arg2, obj);

        // Only a what value of 225 is handled; its obj is a JSON string whose method field names
        // the command the device answered, and any exception in this case is printed, skipping the
        // remaining steps including dismissDialog.
        switch (what) {
            case 225: {
                try {
                    DevSetCallBack devSetCallBack = JSON.parseObject(
                            obj.toString(), DevSetCallBack.class);
                    if (devSetCallBack.getMethod().equals(
                            "ptz_presets_get")) {
                        MyLog.e("JVPresetActivity", "ptz_presets_get="
                                + obj.toString());
                        JSONObject jsonObject = JSON
                                .parseObject(obj.toString());

                        JSONObject result = JSON.parseObject(jsonObject
                                .getString("result"));
                        JSONArray jsonArray = JSONArray.parseArray(result
                                .getString("presetsList"));
                        // The list is cleared before parsing so a repeated query replaces rows
                        // instead of appending them.
                        presetsList.clear();
                        // With an empty or missing array no new adapter is built, and the list
                        // stays empty for the layout check below.
                        if (null != jsonArray && jsonArray.size() != 0) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JSONObject item = (JSONObject) jsonArray.get(i);

                                // getInteger returns a boxed value, so an item without presetno
                                // throws on unboxing and ends this case through the outer catch.
                                int presetNo = item.getInteger("presetno");
                                String name = item.getString("name");

                                DevConfig config = new DevConfig();
                                config.setTitlePara(presetNo + "-" + name);// 编号-名称
                                config.setRightValue(presetNo + "");
                                // Rows are built as switch items with the switch off; only the
                                // locate branch turns one on.
                                config.setItemType(DevConfig.TYPE_SWITCH);
                                config.setEnable(true);
                                presetsList.add(config);
                            }

                            mPresetsAdapter = new DevSettingsAdapter(this,
                                    presetsList);
                            mPresetsAdapter.dismissRightValue(true);
                            mPresetsListView.setAdapter(mPresetsAdapter);
                        }

                        if (PlaySettings.getInstance().isDebugMode()) {
                            ToastUtil.show(this, "预置点个数=" + presetsList.size());
                        }

                        // Shows either the list or the empty-state layout; in debug mode the
                        // delete_full view is shown only when presets exist, and text_layout only
                        // when none do.
                        if (null != presetsList && presetsList.size() != 0) {
                            noPresetLayout.setVisibility(View.GONE);
                            presetListLayout.setVisibility(View.VISIBLE);
                            if (PlaySettings.getInstance().isDebugMode()) {
                                findViewById(R.id.text_layout).setVisibility(
                                        View.GONE);
                                findViewById(R.id.delete_full).setVisibility(
                                        View.VISIBLE);
                            }
                        } else {
                            noPresetLayout.setVisibility(View.VISIBLE);
                            presetListLayout.setVisibility(View.GONE);
                            if (PlaySettings.getInstance().isDebugMode()) {
                                findViewById(R.id.text_layout).setVisibility(
                                        View.VISIBLE);
                                findViewById(R.id.delete_full).setVisibility(
                                        View.GONE);
                            }
                        }

                        dismissDialog();
                    } else if (devSetCallBack.getMethod().equals(
                            "ptz_preset_locate")) {
                        MyLog.e("JVPresetActivity", "ptz_preset_locate="
                                + obj.toString());
                        JSONObject jsonObject = JSON
                                .parseObject(obj.toString());
                        // 解析返回的json
                        JSONObject error = JSON.parseObject(jsonObject
                                .getString("error"));

                        // Errorcode 0 marks the row at currentIndex, the one tapped before the
                        // command was sent; any other code shows the failure toast and leaves
                        // every switch off.
                        int errorCode = error.getInteger("errorcode");
                        // errorcode为0表示成功
                        if (errorCode == 0) {
                            presetsList.get(currentIndex).setSwitchOn(true);

                            mPresetsAdapter.dismissRightValue(true);
                            // Only one row's state changed and not the list's size, so the
                            // existing adapter is just told to redraw.
                            mPresetsAdapter.notifyDataSetChanged();

                            ToastUtil
                                    .show(this, R.string.ptz_setttings_enable_success);
                        } else {
                            ToastUtil.show(this, R.string.ptz_setttings_enable_failed);
                        }

                        dismissDialog();
                    } else if (devSetCallBack.getMethod().equals(
                            "ptz_preset_delete")) {
                        MyLog.e("JVPresetActivity", "ptz_preset_delete="
                                + obj.toString());
                        JSONObject jsonObject = JSON
                                .parseObject(obj.toString());
                        // 解析返回的json
                        JSONObject error = JSON.parseObject(jsonObject
                                .getString("error"));

                        int errorCode = error.getInteger("errorcode");
                        // errorcode为0表示成功
                        if (errorCode == 0) {
                            // remove(int) drops the row at the long-pressed currentIndex; a fresh
                            // adapter is then attached and the same layout check as the query
                            // branch runs, so deleting the last preset shows the empty state.
                            presetsList.remove(currentIndex);

                            mPresetsAdapter = new DevSettingsAdapter(this,
                                    presetsList);
                            mPresetsAdapter.dismissRightValue(true);
                            mPresetsListView.setAdapter(mPresetsAdapter);

                            if (null != presetsList && presetsList.size() != 0) {
                                noPresetLayout.setVisibility(View.GONE);
                                presetListLayout.setVisibility(View.VISIBLE);
                                if (PlaySettings.getInstance().isDebugMode()) {
                                    findViewById(R.id.text_layout)
                                            .setVisibility(View.GONE);
                                    findViewById(R.id.delete_full)
                                            .setVisibility(View.VISIBLE);
                                }
                            } else {
                                noPresetLayout.setVisibility(View.VISIBLE);
                                presetListLayout.setVisibility(View.GONE);
                                if (PlaySettings.getInstance().isDebugMode()) {
                                    findViewById(R.id.text_layout)
                                            .setVisibility(View.VISIBLE);
                                    findViewById(R.id.delete_full)
                                            .setVisibility(View.GONE);
                                }
                            }

                            ToastUtil
                                    .show(this, R.string.ptz_setttings_delete_success);
                        } else {
                            ToastUtil.show(this, R.string.ptz_setttings_delete_failed);
                        }

                        dismissDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /*
     * 返回键
     */
    public void backMethod() {
        // Going back reopens the main PTZ settings screen with the same device and channel extras,
        // then finishes this one.
        Intent intent = new Intent(this, JVPtzSettingsMainActivity.class);
        intent.putExtra("devNum", devNum);
        intent.putExtra("devUser", devUser);
        intent.putExtra("devPwd", devPwd);
        intent.putExtra("indexOfChannel", indexOfChannel);
        intent.putExtra("channelOfChannel", channelOfChannel);
        startActivity(intent);
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the top bar's back button.
        backMethod();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewId = view.getId();
        if (viewId == R.id.left_btn) {
            backMethod();
        } else if (viewId == R.id.right_btn) {
            // "预置点添加"
            if (maxPreset <= 0) {
                // A limit of 0 or less, as left by a missing extra, becomes 1024.
                maxPreset = 1024;
            }
            // The check uses the limit after that fallback: with maxPreset 16 and 16 rows listed,
            // the add is refused with a toast, while with 15 rows the play screen opens.
            if (presetsList != null && presetsList.size() >= maxPreset) {
                ToastUtil.show(JVPresetActivity.this, R.string.ptz_setttings_add_preset_error7);
                return;
            }

            // Adding is done on the play screen, which receives the presetAdd flag and the limit.
            Intent intent = new Intent(this, JVPlayActivity.class);
            intent.putExtra("presetAdd", true);
            intent.putExtra("maxPreset", maxPreset);
            startActivity(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When this activity receives a new intent, the limit is re-read from it; a missing extra
        // again gives 0, which becomes 1024 on the next add.
        maxPreset = intent.getIntExtra("maxPreset", 0);
    }

    /**
     * 删除预置点对话框
     */
    private void showDeletePresetDialog(final int presetNo,
                                        final String name) {
        // Any earlier dialog reference is dropped and a new dialog is built for each long press,
        // so its message names the preset just pressed.
        if (null != mDeletePresetDialog) {
            mDeletePresetDialog = null;
        }

        mDeletePresetDialog = new CustomDialog.Builder(this).setMessage(R.string.sure_delete_record_file)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming closes the dialog, opens the wait dialog and sends the delete
                        // for presetNo; the ptz_preset_delete reply in onHandler removes row
                        // currentIndex and closes the wait dialog.
                        dialog.dismiss();

                        createDialog("", false);
                        OctPtzUtil.ptzPresetDelete(indexOfChannel,
                                channelOfChannel - 1, presetNo, devUser,
                                devPwd);
                    }
                }).create();
        mDeletePresetDialog.setCanceledOnTouchOutside(true);
        mDeletePresetDialog.setCancelable(true);
        if (!mDeletePresetDialog.isShowing()) {
            String deleTips = getResources().getString(
                    R.string.ptz_setttings_delete_preset);

            // The message joins the string resource, the row title such as 3-Door, and a question
            // mark.
            mDeletePresetDialog.setCustomMessage(deleTips + name + "?");
            mDeletePresetDialog.show();
        }

    }

    @Override
    protected void saveSettings() {
    }

    @Override
    protected void freeMe() {
    }

    /**
     * Tap counter shared by addFull and deleteFull: the fourth tap in total runs whichever method
     * received it, so tapping add, add, delete, delete starts the bulk delete.
     */
    private int tipTime = 0;

    /**
     * 一键添加
     * @param view
     */
    public void addFull(View view) {
        // Taps one to three only show toasts; the fourth resets the counter to 0 and starts the
        // bulk set.
        tipTime ++;
        if (tipTime == 1) {
            ToastUtil.show(JVPresetActivity.this, "你真滴要加满吗？");
        } else if (tipTime == 2) {
            ToastUtil.show(JVPresetActivity.this, "1024个得6分钟，可劲等吧。。。");
        } else if (tipTime == 3) {
            ToastUtil.show(JVPresetActivity.this, "真滴加满就再点击一下，666");
        } else if (tipTime == 4) {
            tipTime = 0;
            ToastUtil.show(JVPresetActivity.this, "来了老弟。。。走你");
            createDialog("", false);
            // The loop runs on its own thread because it sleeps 200 ms before each of 1024
            // commands, about 205 seconds of sleep in total, which would otherwise block the UI
            // thread.
            new Thread() {
                @Override
                public void run() {
                    // Preset numbers run from 1 to 1024 inclusive, each named from its number,
                    // regardless of maxPreset.
                    for (int i = 1; i < 1025; i++) {
                        try {
                            // 每200毫秒添加一次
                            sleep(200);
                        } catch (InterruptedException e) {
                            // An interrupted sleep is printed and the loop carries on with the
                            // next command.
                            e.printStackTrace();
                        }
                        // i is copied into a final local so the posted Runnable reads the value of
                        // this iteration.
                        final int count = i;
                        JVPresetActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The first posted Runnable closes the wait dialog opened before
                                // the thread started; each one shows the current number.
                                dismissDialog();
                                ToastUtil.show(JVPresetActivity.this, "添加中---i=" + count);
                            }
                        });
                        // Commands are issued from the worker thread, one per iteration after the
                        // sleep.
                        OctPtzUtil.ptzPresetSet(indexOfChannel,
                                channelOfChannel - 1, i, "预置点(" + i + ")", devUser,
                                devPwd);
                    }
                    // 添加完成后回到UI线程更新UI
                    JVPresetActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            ToastUtil.show(JVPresetActivity.this, "大功告成，哇哈哈哈");
                        }
                    });
                }
            }.start();
        }
    }
    /**
     * 一键删除
     * @param view
     */
    public void deleteFull(View view) {
        // Follows the same four-tap sequence as addFull on the shared counter.
        tipTime ++;
        if (tipTime == 1) {
            ToastUtil.show(JVPresetActivity.this, "你真滴要都删除了吗？");
        } else if (tipTime == 2) {
            ToastUtil.show(JVPresetActivity.this, "1024个得6分钟，可劲等吧。。。");
        } else if (tipTime == 3) {
            ToastUtil.show(JVPresetActivity.this, "真滴清空就再点击一下，666");
        } else if (tipTime == 4) {
            tipTime = 0;
            ToastUtil.show(JVPresetActivity.this, "来了老弟。。。走你");
            createDialog("", false);
            new Thread() {
                @Override
                public void run() {
                    // Deletes preset numbers 1 to 1024 whether or not they are listed, 200 ms
                    // apart, without changing the rows in presetsList.
                    for (int i = 1; i < 1025; i++) {
                        try {
                            // 每200毫秒删除一次
                            sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        final int count = i;
                        JVPresetActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissDialog();
                                ToastUtil.show(JVPresetActivity.this, "删除中---i=" + count);
                            }
                        });
                        // The same delete call the confirmation dialog sends, here issued for each
                        // number in turn.
                        OctPtzUtil.ptzPresetDelete(indexOfChannel,
                                channelOfChannel - 1, i, devUser,
                                devPwd);
                    }
                    // 删除完成后回到UI线程更新UI
                    JVPresetActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            ToastUtil.show(JVPresetActivity.this, "大功告成，哇哈哈哈");
                        }
                    });
                }
            }.start();
        }
    }
}

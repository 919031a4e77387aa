/*
 * Lists the PTZ presets stored on one device channel and lets the user go to, delete or add them.
 * Each request goes out through OctPtzUtil while a progress dialog opened by createDialog is
 * shown. The device's reply comes back through onHandler as message 225: a JSON text whose method
 * field picks the branch that updates presetsList, the adapter and the empty or list layout, and
 * then dismisses the dialog. Clicks and long clicks store the row in currentIndex, and the locate
 * and delete replies act on whatever row currentIndex holds when they arrive. Adding is handed to
 * JVMultiPlayActivity, and both back paths reopen JVPtzSettingsMainActivity.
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
import com.dratelor.newplay.ui.JVMultiPlayActivity;
import com.dratelor.play.tools.PlaySettings;
import com.dratelor.play2.devsettings.DevConfig;
import com.dratelor.play2.devsettings.DevSettingsAdapter;

import java.util.ArrayList;

public class JVPresetActivity extends BasePtzSetActivity {

    private static final String TAG = "JVPresetActivity";

    private TextView noTips;

    private ListView mPresetsListView;
    private DevSettingsAdapter mPresetsAdapter;

    private RelativeLayout noPresetLayout;
    private LinearLayout presetListLayout;
    private TextView nopresetText;

    /**
     * Rows shown by the list, rebuilt from each ptz_presets_get reply. Each row's title is
     * "number-name" and its right value holds the preset number as text, and row positions are the
     * indexes stored in currentIndex.
     */
    ArrayList<DevConfig> presetsList = new ArrayList<>();
    // 当前点击项 || 长按项
    private int currentIndex = 0;

    @Override
    protected void initSettings() {
        super.initSettings();

        // A missing extra yields 0, and onClick later treats any value of 0 or below as 1024.
        maxPreset = getIntent().getIntExtra("maxPreset", 0);

        // The progress dialog opened here stays up until the ptz_presets_get branch of onHandler
        // dismisses it. The channel is sent one lower than channelOfChannel, as in every
        // OctPtzUtil call in this file.
        createDialog("", false);
        OctPtzUtil.ptzPresetGet(indexOfChannel, channelOfChannel - 1, devUser, devPwd);
    }

    @Override
    protected void initUi() {

        setContentView(R.layout.activity_ptz_preset);

        topBarLayout = getTopBarView();

        topBarLayout.setTopBar(R.drawable.selector_back_icon,
                R.drawable.selector_add_icon, R.string.ptz_setttings_preset, this);

        mPresetsListView = (ListView) findViewById(R.id.ptz_listview);
        mPresetsListView.setOnItemClickListener(mOnItemClickListener);
        mPresetsListView.setOnItemLongClickListener(mOnItemLongClickListener);

        presetListLayout = (LinearLayout) findViewById(R.id.preset_list);

        noPresetLayout = (RelativeLayout) findViewById(R.id.nopreset_layout);
        // The empty-state view starts hidden, and onHandler switches between noPresetLayout and
        // presetListLayout once the preset list arrives.
        noPresetLayout.setVisibility(View.GONE);
        nopresetText = (TextView) findViewById(R.id.album_nofile_info);
        noTips = (TextView) findViewById(R.id.tip);
        noTips.setVisibility(View.VISIBLE);
        noTips.setText(R.string.ptz_setttings_preset_tips);
        nopresetText.setText(R.string.ptz_setttings_no_preset);
    }

    /**
     * Tapping a row asks the device to move to that preset, and the row is marked on only when the
     * ptz_preset_locate reply reports errorcode 0.
     */
    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // A row already switched on is the preset last reached, so tapping it again sends
                // nothing.
                if (presetsList.get(position).isSwitchOn()) {
                    return;
                }
                // Every row is switched off before the request. If the locate fails, no row
                // stays on.
                for (DevConfig item : presetsList) {
                    item.setSwitchOn(false);
                }
                // Saved so the locate reply knows which row to switch on.
                currentIndex = position;
                presetsList.get(position).getTitlePara();
                // The preset number is parsed back from the row's right value, e.g. "3" for the
                // title "3-Door". A non-numeric value throws into the catch below after every row
                // was already switched off, and no request is sent.
                int index = Integer.parseInt(presetsList.get(position).getRightValue());
                createDialog("", false);
                // Sends the preset number with the constant 0xfe argument, and the reply is
                // handled in the ptz_preset_locate branch of onHandler.
                OctPtzUtil.ptzPresetLocate(indexOfChannel, channelOfChannel - 1, index, 0xfe, devUser,
                        devPwd);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * A long click asks for confirmation before deleting. Returning true consumes the long click,
     * so no normal item click follows it.
     */
    AdapterView.OnItemLongClickListener mOnItemLongClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // The delete reply removes the row at currentIndex, so it must still point at this
                // row when that reply arrives.
                currentIndex = position;
                String presetTitle = presetsList.get(position).getTitlePara();
                int presetNum = Integer.parseInt(presetsList.get(position).getRightValue());

                showDeletePresetDialog(presetNum, presetTitle);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    };

    /**
     * Only message 225 is handled, and its obj is JSON whose method field names the request being
     * answered. Any parse error, missing field or bad index drops into the catch, which skips that
     * branch's dismissDialog call.
     */
    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        super.onHandler(what, arg1, arg2, obj);

        switch (what) {
            case 225:
                try {
                    // The typed parse is used only to read the method name, and each branch
                    // re-parses the same text as a generic JSONObject.
                    DevSetCallBack callBack = JSON.parseObject(obj.toString(), DevSetCallBack.class);

                    if (callBack.getMethod().equals("ptz_presets_get")) {
                        MyLog.e(TAG, "ptz_presets_get=" + obj.toString());
                        JSONObject replyObj = JSON.parseObject(obj.toString());
                        // The result field is itself parsed as a JSON object and its presetsList
                        // field as an array, and each entry needs presetno and name.
                        JSONObject resultObj = JSON.parseObject(replyObj.getString("result"));
                        JSONArray array = JSONArray.parseArray(resultObj.getString("presetsList"));

                        // Old rows are cleared before refilling, so a reply with an empty or
                        // absent array leaves presetsList empty.
                        presetsList.clear();
                        if (array != null && array.size() != 0) {
                            for (int i = 0; i < array.size(); i++) {
                                JSONObject presetObj = (JSONObject) array.get(i);
                                int presetNum = presetObj.getInteger("presetno");
                                String name = presetObj.getString("name");
                                DevConfig item = new DevConfig();
                                // For presetno 3 and name "Door" the title is "3-Door" and the
                                // right value "3", which the click handlers parse back into the
                                // preset number.
                                String title = presetNum + "-" + name;
                                item.setTitlePara(title);
                                item.setRightValue(String.valueOf(presetNum));
                                item.setItemType(1);
                                item.setEnable(true);
                                presetsList.add(item);
                            }

                            // A fresh adapter is set only when there are rows. With none, the list
                            // layout is hidden below instead.
                            mPresetsAdapter = new DevSettingsAdapter(this, presetsList);
                            mPresetsAdapter.dismissRightValue(true);
                            mPresetsListView.setAdapter(mPresetsAdapter);
                        }
                        if (PlaySettings.getInstance().isDebugMode()) {
                            ToastUtil.show(JVPresetActivity.this, "预置点个数=" + presetsList.size());
                        }

                        // Shows the empty-state layout when no rows exist and the list otherwise.
                        // In debug mode the text_layout and delete_full views swap the same way.
                        if (presetsList == null || presetsList.size() == 0) {
                            noPresetLayout.setVisibility(View.VISIBLE);
                            presetListLayout.setVisibility(View.GONE);
                            if (PlaySettings.getInstance().isDebugMode()) {
                                findViewById(R.id.text_layout).setVisibility(View.VISIBLE);
                                findViewById(R.id.delete_full).setVisibility(View.GONE);
                            }
                        } else {
                            noPresetLayout.setVisibility(View.GONE);
                            presetListLayout.setVisibility(View.VISIBLE);
                            if (PlaySettings.getInstance().isDebugMode()) {
                                findViewById(R.id.text_layout).setVisibility(View.GONE);
                                findViewById(R.id.delete_full).setVisibility(View.VISIBLE);
                            }
                        }

                        dismissDialog();
                    } else if (callBack.getMethod().equals("ptz_preset_locate")) {
                        MyLog.e(TAG, "ptz_preset_locate=" + obj.toString());
                        JSONObject replyObj = JSON.parseObject(obj.toString());
                        JSONObject errorObj = JSON.parseObject(replyObj.getString("error"));
                        int errorcode = errorObj.getInteger("errorcode");
                        if (errorcode == 0) {
                            // The locate succeeded, so the tapped row is marked on. The click
                            // handler had already switched every other row off.
                            presetsList.get(currentIndex).setSwitchOn(true);
                            mPresetsAdapter.dismissRightValue(true);
                            mPresetsAdapter.notifyDataSetChanged();
                            ToastUtil.show(JVPresetActivity.this, R.string.ptz_setttings_enable_success);
                        } else {
                            ToastUtil.show(JVPresetActivity.this, R.string.ptz_setttings_enable_failed);
                        }
                        dismissDialog();
                    } else if (callBack.getMethod().equals("ptz_preset_delete")) {
                        MyLog.e(TAG, "ptz_preset_delete=" + obj.toString());
                        JSONObject replyObj = JSON.parseObject(obj.toString());
                        JSONObject errorObj = JSON.parseObject(replyObj.getString("error"));
                        int errorcode = errorObj.getInteger("errorcode");
                        if (errorcode == 0) {
                            // Removes the long-pressed row locally instead of fetching the list
                            // again, then rebuilds the adapter. For example, with 5 rows and
                            // currentIndex 2, rows 3 and 4 shift to positions 2 and 3.
                            presetsList.remove(currentIndex);
                            mPresetsAdapter = new DevSettingsAdapter(this, presetsList);
                            mPresetsAdapter.dismissRightValue(true);
                            mPresetsListView.setAdapter(mPresetsAdapter);

                            // Same layout switch as in the ptz_presets_get branch, so deleting the
                            // last row shows the empty state.
                            if (presetsList == null || presetsList.size() == 0) {
                                noPresetLayout.setVisibility(View.VISIBLE);
                                presetListLayout.setVisibility(View.GONE);
                                if (PlaySettings.getInstance().isDebugMode()) {
                                    findViewById(R.id.text_layout).setVisibility(View.VISIBLE);
                                    findViewById(R.id.delete_full).setVisibility(View.GONE);
                                }
                            } else {
                                noPresetLayout.setVisibility(View.GONE);
                                presetListLayout.setVisibility(View.VISIBLE);
                                if (PlaySettings.getInstance().isDebugMode()) {
                                    findViewById(R.id.text_layout).setVisibility(View.GONE);
                                    findViewById(R.id.delete_full).setVisibility(View.VISIBLE);
                                }
                            }
                            ToastUtil.show(JVPresetActivity.this, R.string.ptz_setttings_delete_success);
                        } else {
                            ToastUtil.show(JVPresetActivity.this, R.string.ptz_setttings_delete_failed);
                        }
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

    /**
     * Starts a new JVPtzSettingsMainActivity with the same device and channel extras and finishes
     * this one. Both the back key and the left button come here, so leaving this screen lands on
     * the settings menu.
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
        backMethod();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.left_btn) {
            backMethod();
        } else if (id == R.id.right_btn) {
            // A missing or non-positive limit falls back to 1024. For example, maxPreset 0 becomes
            // 1024, while with maxPreset 8 and 8 rows the add is refused with a toast.
            if (maxPreset <= 0) {
                maxPreset = 1024;
            }
            if (presetsList != null && presetsList.size() >= maxPreset) {
                ToastUtil.show(JVPresetActivity.this, R.string.ptz_setttings_add_preset_error7);
                return;
            }
            // Adding happens in JVMultiPlayActivity, which receives presetAdd true and the current
            // limit.
            Intent intent = new Intent(JVPresetActivity.this, JVMultiPlayActivity.class);
            intent.putExtra("presetAdd", true);
            intent.putExtra("maxPreset", maxPreset);
            startActivity(intent);
        }
    }

    @Override
    protected void freeMe() {

    }

    @Override
    protected void saveSettings() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Picks up a new limit when this activity receives a new intent. A missing extra sets 0,
        // which onClick turns into 1024.
        maxPreset = intent.getIntExtra("maxPreset", 0);
    }

    CustomDialog mNoPresetDialog = null;
    CustomDialog mEnablePresetDialog = null;
    CustomDialog mDeletePresetDialog = null;

    /**
     * Builds a fresh confirmation dialog on each call. Confirming shows the progress dialog and
     * sends the delete for presetNum, whose reply onHandler handles under ptz_preset_delete. The
     * builder's message is replaced by the delete prompt string followed by the title and a
     * question mark, e.g. prompt plus "3-Door?".
     */
    private void showDeletePresetDialog(final int presetNum, final String presetTitle) {
        if (null != mDeletePresetDialog) {
            mDeletePresetDialog = null;
        }
        mDeletePresetDialog = new CustomDialog.Builder(this)
                .setMessage(R.string.sure_delete_record_file)
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton(R.string.sure,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                createDialog("", false);
                                OctPtzUtil.ptzPresetDelete(indexOfChannel, channelOfChannel - 1, presetNum, devUser, devPwd);
                            }
                        }).create();
        mDeletePresetDialog.setCanceledOnTouchOutside(true);
        mDeletePresetDialog.setCancelable(true);
        if (!mDeletePresetDialog.isShowing()) {
            String message = getResources().getString(R.string.ptz_setttings_delete_preset) + presetTitle + "?";
            mDeletePresetDialog.setCustomMessage(message);
            mDeletePresetDialog.show();
        }
    }

    /**
     * Tap counter shared by addFull and deleteFull, so taps on either button add up. The fourth
     * tap in total starts the bulk job of the button pressed and resets the counter to 0.
     */
    private int tipTime = 0;

    /**
     * Debug action that, on the fourth tap, writes presets 1 to 1024 from a background thread, one
     * every 200 ms, which adds up to about 205 seconds of waiting.
     */
    public void addFull(View view) {
        tipTime++;
        if (tipTime == 1) {
            ToastUtil.show(this, "你真滴要加满吗？");
        } else if (tipTime == 2) {
            ToastUtil.show(this, "1024个得6分钟，可劲等吧。。。");
        } else if (tipTime == 3) {
            ToastUtil.show(this, "真滴加满就再点击一下，666");
        } else if (tipTime == 4) {
            tipTime = 0;
            ToastUtil.show(this, "来了老弟。。。走你");
            createDialog("", false);
            new Thread() {
                @Override
                public void run() {
                    // The first posted UI update closes the progress dialog opened above, and each
                    // later pass only shows a count toast. Each preset is named with its number in
                    // parentheses.
                    for (int i = 1; i < 1025; i++) {
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        final int j = i;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissDialog();
                                ToastUtil.show(JVPresetActivity.this, "添加中---i=" + j);
                            }
                        });

                        // Sent from the background thread without waiting for any reply before the
                        // next request.
                        OctPtzUtil.ptzPresetSet(indexOfChannel, channelOfChannel - 1, i, "预置点(" + i + ")", devUser, devPwd);
                    }
                    runOnUiThread(new Runnable() {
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
     * Counterpart of addFull: on the fourth tap it sends deletes for preset numbers 1 to 1024, one
     * every 200 ms, whatever numbers presetsList actually holds.
     */
    public void deleteFull(View view) {
        tipTime++;
        if (tipTime == 1) {
            ToastUtil.show(this, "你真滴要都删除了吗？");
        } else if (tipTime == 2) {
            ToastUtil.show(this, "1024个得6分钟，可劲等吧。。。");
        } else if (tipTime == 3) {
            ToastUtil.show(this, "真滴清空就再点击一下，666");
        } else if (tipTime == 4) {
            tipTime = 0;
            ToastUtil.show(this, "来了老弟。。。走你");
            createDialog("", false);
            new Thread() {
                @Override
                public void run() {
                    for (int i = 1; i < 1025; i++) {
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        final int j = i;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissDialog();
                                ToastUtil.show(JVPresetActivity.this, "删除中---i=" + j);
                            }
                        });

                        // Sent from the background thread without waiting for any reply before the
                        // next request.
                        OctPtzUtil.ptzPresetDelete(indexOfChannel, channelOfChannel - 1, i, devUser, devPwd);
                    }
                    runOnUiThread(new Runnable() {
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

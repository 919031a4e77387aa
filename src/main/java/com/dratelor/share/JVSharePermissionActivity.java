/*
 * Shows and edits the permissions that one receiver of a shared device holds, then sends them to
 * the server. initSettings reads the device guid and a JSON-encoded SharedUserBean from the
 * launching intent. initUi turns each of the bean's permission fields into a checked switch. Row
 * clicks flip a switch and copy the new state back into the bean. The right button or the save
 * button packs the five switches into 1/0 values for changeSharedUserPermissionByGuid, whose
 * server reply decides between a success toast, a re-login dialog and an error toast.
 */
package com.dratelor.share;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.draneto.CloudSee.customer.R;
import com.dratelor.base.ui.RootActivity;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.OptionItemView;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.https.HttpsApiImpl;
import com.dratelor.https.HttpsErrorUtil;

import org.json.JSONObject;

/**
 * @Description: 设备 某个分享者的权限设置页面
 */
public class JVSharePermissionActivity extends BaseShareActivity {

    private static final String TAG = "JVDevShareMainActivity";

    /**
     * Parsed in initSettings from the userInfoStr extra; initUi only fills the switches when it is
     * non-null, while onClick expects it to be set.
     */
    private SharedUserBean sharedUserBean;
    private TextView title;
    private TopBarLayout topBarLayout;

    /**
     * Switch rows for the five permissions; their checked state, not sharedUserBean, is what gets
     * sent to the server.
     */
    private OptionItemView playOIV;
    private OptionItemView streamSwitchOIV;
    private OptionItemView playbackOIV;
    private OptionItemView devSetOIV;
    private OptionItemView alarmPushOIV;
    private Button saveBtn;

    @Override
    protected void initSettings() {
        devGuid = getIntent().getStringExtra("guid");
        String userInfoStr = getIntent().getStringExtra("userInfoStr");
        // userInfoStr is written by JSVharedUserListActivity's row handler with JSON.toJSONString
        // on a SharedUserBean, so the field names must match on both sides.
        sharedUserBean = JSON.parseObject(userInfoStr, SharedUserBean.class);
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_share_permission);
        topBarLayout = getTopBarView();
        if (topBarLayout != null) {
            // This activity is passed as the click listener, and its onClick handles left_btn and
            // right_btn.
            topBarLayout.setTopBar(R.drawable.selector_back_icon, -1, getString(R.string.share_permission), this);
            topBarLayout.setRightTextRes(R.string.finish);
        }

        title = (TextView) findViewById(R.id.title);
        playOIV = (OptionItemView) findViewById(R.id.play_itemview);
        streamSwitchOIV = (OptionItemView) findViewById(R.id.stream_switch_itemview);
        playbackOIV = (OptionItemView) findViewById(R.id.playback_itemview);
        devSetOIV = (OptionItemView) findViewById(R.id.devset_itemview);
        alarmPushOIV = (OptionItemView) findViewById(R.id.alarmpush_itemview);
        saveBtn = (Button) findViewById(R.id.save_permission_btn);
        // The save button is hidden, so submitting normally goes through the right_btn branch of
        // onClick; the save_permission_btn branch sends the same values.
        saveBtn.setVisibility(View.GONE);

        // Each permission field uses 1 for granted; any other value, such as 0, leaves the switch
        // unchecked.
        if (sharedUserBean != null){
            playOIV.setChecked(sharedUserBean.getPermission_live() == 1);
            streamSwitchOIV.setChecked(sharedUserBean.getPermission_stream_switch() == 1);
            playbackOIV.setChecked(sharedUserBean.getPermission_record() == 1);
            devSetOIV.setChecked(sharedUserBean.getPermission_config() == 1);
            alarmPushOIV.setChecked(sharedUserBean.getPermission_alarm_push() == 1);
        }
        // The title shows the raw device guid, not a display name.
        title.setText(devGuid);

        // Listeners are registered for four of the five rows and the save button; playOIV is left
        // out and then has setSwitchUnUseable applied.
        streamSwitchOIV.setOnClickListener(this);
        playbackOIV.setOnClickListener(this);
        devSetOIV.setOnClickListener(this);
        alarmPushOIV.setOnClickListener(this);
        saveBtn.setOnClickListener(this);

        playOIV.setSwitchUnUseable();
    }

    @Override
    protected void freeMe() {

    }

    @Override
    protected void saveSettings() {

    }

    /**
     * Sends the whole permission set for user_id on devGuid, not only the changed values. Each
     * flag is 1 for granted and 0 otherwise, and ptzConfig is passed through as given; the callers
     * here pass "{}". The parameter order is live, record, config, alarm push, stream switch,
     * which differs from the on-screen row order. A progress dialog is opened first and is
     * dismissed in both callbacks.
     */
    public void changeSharedUserPermissionByGuid(int user_id,int livePms,int recordPms,int configPms,int alarmPushPms,int streamSwitchPms,String ptzConfig) {
        createDialog("", false);

        HttpsApiImpl.getInstance().updateDeviceShare(MySharedPreference.getString("user_token"), devGuid, user_id, livePms,
                recordPms,configPms,alarmPushPms,streamSwitchPms,ptzConfig,
            new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    Log.i("LOOOG_DEVICE", "updateDeviceShare-result jsonObject:" + jsonObject);
                    // sdkec is the server's result code; org.json optInt yields 0 when the key is
                    // absent, which is then treated as success.
                    int errorCode = jsonObject.optInt("sdkec");
                    dismissDialog();
                    if (errorCode == 0){
                        //更新设备分享信息成功
                        ToastUtil.show(JVSharePermissionActivity.this,R.string.devset_dev_success);
                    }else if ((errorCode == -10)) {    //token invalid, prompt the user to log in again
                        // The login dialog appears only when a token is still stored and the
                        // foreground activity from ActivityManager is alive; the cast assumes that
                        // activity is a RootActivity.
                        boolean isLogin = !TextUtils.isEmpty(MySharedPreference.getString("user_token"));
                        Activity currentActivity = ActivityManager.getInstance().currentActivity();
                        if (isLogin && currentActivity != null && !currentActivity.isFinishing()) {
                            ((RootActivity) currentActivity).createLoginDialog();
                        }
                        return;
                    }else {
                        if (errorCode != 0) {
                            // The toast joins the generic failure text with the message
                            // HttpsErrorUtil maps from the code.
                            ToastUtil.show(JVSharePermissionActivity.this, getResources().getString(R.string.devset_fail)  + ":" + HttpsErrorUtil.getInstance().getErrorValue(errorCode));
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // A transport failure only closes the progress dialog; no message is shown and
                    // the switches keep their edited state.
                    Log.i("LOOOG_DEVICE", "updateDeviceShare-error:");
                    dismissDialog();
                }
            });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn) {
            finish();
        }else if (id == R.id.right_btn) {
            // Example: live on, playback off, device settings on, alarm push off, stream switch on
            // gives changeSharedUserPermissionByGuid(userId, 1, 0, 1, 0, 1, "{}"), because the
            // arguments follow live, record, config, alarm push, stream switch order.
            int userId = sharedUserBean.getUser_id();
            int playSwitch = playOIV.isChecked() ? 1 : 0;
            int playbackSwitch = playbackOIV.isChecked() ? 1 : 0;
            int devsetSwitch = devSetOIV.isChecked() ? 1 : 0;
            int alarmpushSwitch = alarmPushOIV.isChecked() ? 1 : 0;
            int streamSwitchSwitch = streamSwitchOIV.isChecked() ? 1 : 0;
            changeSharedUserPermissionByGuid(userId,playSwitch,playbackSwitch,devsetSwitch,alarmpushSwitch,streamSwitchSwitch,"{}");
        }else if (id == R.id.play_itemview) {
            // Each row click flips its switch and writes the new state into sharedUserBean as 1 or
            // 0, so the bean stays in step with the screen.
            playOIV.setChecked(!playOIV.isChecked());
            sharedUserBean.setPermission_live(playOIV.isChecked()? 1 : 0);
        }else if (id == R.id.stream_switch_itemview) {
            streamSwitchOIV.setChecked(!streamSwitchOIV.isChecked());
            sharedUserBean.setPermission_stream_switch(streamSwitchOIV.isChecked()? 1 : 0);
        }else if (id == R.id.playback_itemview) {
            playbackOIV.setChecked(!playbackOIV.isChecked());
            sharedUserBean.setPermission_record(playbackOIV.isChecked()? 1 : 0);
        }else if (id == R.id.devset_itemview) {
            devSetOIV.setChecked(!devSetOIV.isChecked());
            sharedUserBean.setPermission_config(devSetOIV.isChecked()? 1 : 0);
        }else if (id == R.id.alarmpush_itemview) {
            alarmPushOIV.setChecked(!alarmPushOIV.isChecked());
            sharedUserBean.setPermission_alarm_push(alarmPushOIV.isChecked()? 1 : 0);
        }else if (id == R.id.save_permission_btn) {
            changeSharedUserPermissionByGuid(sharedUserBean.getUser_id(),
                 playOIV.isChecked() ? 1 : 0,
                playbackOIV.isChecked() ? 1 : 0,
                devSetOIV.isChecked() ? 1 : 0,
                alarmPushOIV.isChecked() ? 1 : 0,
                streamSwitchOIV.isChecked() ? 1 : 0,
                "{}");
        }
    }
}

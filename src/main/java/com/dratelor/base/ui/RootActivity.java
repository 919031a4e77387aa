/*
 * Base activity that wraps each subclass's content in a shared base layout with an optional title
 * bar. It registers itself in a global activity stack through a weak reference and manages one
 * loading dialog, one login-required dialog and one push dialog. Push messages enter through
 * handlePushMsg and are routed on their "meth" field. Alarms take a foreground check and end
 * either in the subclass alarm dialog or in sound and vibration plus an EventBus event. Text
 * pushes go to showPushMsg. Permission results are forwarded to EasyPermissions, whose denial
 * callback feeds two abstract hooks; onCreate must run before any setContentView call, since it
 * builds the container those calls fill.
 */
package com.dratelor.base.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draneto.CloudSee.common.R;
import com.dratelor.base.bean.MsgEvent;
import com.dratelor.base.push.JVPushDialog;
import com.dratelor.base.push.MsgSoundUtil;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.BellMusicUtils;
import com.dratelor.base.utils.CommonPermissionUtils;
import com.dratelor.base.utils.ComponentUtil;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.SuperCommonUtils;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.TopBarLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * @ClassName: RootActivity
 * @Description:BaseActivity
 */
public abstract class RootActivity extends FragmentActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * 处理战斗被踢
     */
    public abstract void handleCombatKick();

    /**
     * 设置报警弹框提示
     */
    protected abstract void toggleAlarmDialog(boolean alarm, String msg);

    /**
     * app中跳转网页
     */
    protected abstract void jumpWebPage(HashMap<String, String> params);


    /**
     * 单个权限披拒绝回调
     *
     * @param permission     系统权限标识
     * @param deniedPerGroup 拒绝的权限集合
     */
    public abstract void onPermissionsSingleDenied(String permission, List<String> deniedPerGroup);

    /**
     * 处理权限被拒绝后要做的事情
     *
     * @param permissionNames 被拒绝的权限名字
     * @param deniedPerGroup  拒绝的权限集合
     */
    public abstract void onWorksWhenPermissionsDenied(String permissionNames, List<String> deniedPerGroup);


    /**
     * Created in onCreate and reused for the base layout, the title bar and content inflated by
     * setContentView(int).
     */
    private LayoutInflater mLayoutInflater;

    /**
     * Built lazily by createLoginDialog and kept, so later calls only show the same instance
     * again.
     */
    private CustomDialog mLoginDialog;

    /**
     * Loading dialog shared by both createDialog overloads, createLoadingDialog and dismissDialog;
     * null means none exists yet.
     */
    protected Dialog mProDialog;

    /**
     * The root_view container inside mBaseLayoutView; the title bar is added to it first, then
     * each content view below it.
     */
    private LinearLayout mContentLayoutView;

    /**
     * Root view passed to the framework's setContentView, wrapping the title bar and the subclass
     * content.
     */
    public View mBaseLayoutView;

    /**
     * Stays null when getTitleLayout returns -1.
     */
    private View mTopBarView;
    /**
     * At most one push dialog is kept; showPushMsg updates or replaces it, and handleCommonAlarm
     * checks whether it is showing.
     */
    private JVPushDialog mPushDialog;
    /**
     * Used by handleAlarmTipsByConfig; it is cancelled in onDestroy together with releasing
     * mSoundUtil.
     */
    private Vibrator mVibrator;
    private MsgSoundUtil mSoundUtil;

    /**
     * The same reference object is pushed in onCreate and popped in onDestroy, so both calls hand
     * the manager an identical object.
     */
    private WeakReference<Activity> mWeakReference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 添加到Activity管理列表
        mWeakReference = new WeakReference<Activity>(this);
        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        mSoundUtil = new MsgSoundUtil(this);
        ActivityManager.getInstance().push(mWeakReference);
        mLayoutInflater = LayoutInflater.from(this);
        // Must run before a subclass calls setContentView, because that method adds views to
        // mContentLayoutView, which is created here.
        initSuperView();
    }

    @Override
    protected void onDestroy() {
        // Stops any vibration pattern still running from handleAlarmTipsByConfig.
        mVibrator.cancel();
        mSoundUtil.release();
        // dismissDialog also sets mProDialog back to null.
        dismissDialog();
        if (mPushDialog != null && mPushDialog.isShowing()) {
            mPushDialog.dismiss();
        }
        // 从Activity管理列表中移出
        ActivityManager.getInstance().pop(mWeakReference);
        super.onDestroy();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // A Configuration reset with setToDefaults has a font scale of 1, so text is sized without
        // the system font-size setting; the update is reapplied on every getResources call.
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * 获取组件方法简写
     *
     * @param id
     * @return
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        // The cast is unchecked, so the caller's target type picks T, and a wrong view type fails
        // with ClassCastException at the caller's assignment.
        return (T) super.findViewById(id);
    }

    /**
     * 初始化基本View
     */
    private void initSuperView() {
        // Inflated with a null parent, so the XML root's layout params are dropped.
        mBaseLayoutView = mLayoutInflater.inflate(R.layout.activity_fragment_base_view, null);
        mContentLayoutView = mBaseLayoutView.findViewById(R.id.root_view);
        // Returning -1 from getTitleLayout opts out of the title bar; getTopBarView then returns
        // null.
        if (getTitleLayout() != -1) {
            mTopBarView = mLayoutInflater.inflate(getTitleLayout(), null);
            // Full width with wrapped height, so the bar sits on top and the content fills the
            // rest of the vertical container.
            mContentLayoutView.addView(mTopBarView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }


    /**
     * @return int
     * @Title: getTitleLayout
     * @Description:顶部导航栏布局ID
     */
    protected int getTitleLayout() {
        // Subclasses override this to use another bar layout, or return -1 for none.
        return R.layout.common_titlebar;
    }

    @Override
    public void setContentView(int layoutResID) {
        // With a null parent the XML root's layout params are ignored; the next line replaces them
        // with match_parent on both axes.
        View contentView = mLayoutInflater.inflate(layoutResID, null);  // 什么也不传
        contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mContentLayoutView.addView(contentView);
        // Each call appends the new view below any views added earlier, then sets the same base
        // view as the window content again.
        super.setContentView(mBaseLayoutView);
    }

    @Override
    public void setContentView(View view) {
        // Any layout params the caller set on view are overwritten here.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mContentLayoutView.addView(view);
        super.setContentView(mBaseLayoutView);
    }

    /**
     * Title栏实例
     *
     * @return
     */
    public TopBarLayout getTopBarView() {
        // Null is returned both when there is no title bar and when the title layout's root is not
        // a TopBarLayout.
        if (mTopBarView instanceof TopBarLayout) {
            return (TopBarLayout) mTopBarView;
        }
        return null;
    }

    /**
     * If a loading dialog is already showing, the call returns without changing its text or cancel
     * flag; an existing hidden dialog is shown again with the message it was built with.
     */
    public synchronized void createDialog(int strId, boolean cancel) {
        if (mProDialog != null && mProDialog.isShowing()) {
            return;
        }
        // No dialog is shown on an activity that is finishing.
        if (!isFinishing()) {
            if (mProDialog == null) {
                mProDialog = createLoadingDialog(RootActivity.this, "" + getString(strId));
            }
            // Overrides the setCancelable(false) applied in createLoadingDialog, so cancel decides
            // whether the back key closes it.
            mProDialog.setCancelable(cancel);
            mProDialog.show();
        }
    }

    /**
     * 显示带有提示语句的dilaog
     *
     * @param msg    提示语句
     * @param cancle 表示按back键后当前dialog是否消失（true是，false否）
     */
    public synchronized void createDialog(String msg, boolean cancle) {
        if (mProDialog != null && mProDialog.isShowing()) {
            return;
        }
        String title = msg;
        // A null or empty msg falls back to dialog_loading; for example, createDialog("", true)
        // shows that default text and can be closed with back.
        if (TextUtils.isEmpty(title)) {
            title = getResources().getString(R.string.dialog_loading);
        }
        if (!isFinishing()) {
            if (null == mProDialog) {
                mProDialog = createLoadingDialog(RootActivity.this, title);
            }
            mProDialog.setCancelable(cancle);
            mProDialog.show();
        }
    }

    /**
     * 取消等待indicator的方法
     */
    public synchronized void dismissDialog() {
        // Clearing the field makes the next createDialog build a new dialog carrying its own
        // message.
        if (mProDialog != null) {
            if (mProDialog.isShowing()) {
                mProDialog.dismiss();
            }
            mProDialog = null;
        }
    }

    /**
     * 创建等待indicator
     *
     * @param context
     * @param msg
     * @return
     */
    public Dialog createLoadingDialog(Context context, String msg) {
        // Returns null for a finishing activity; both createDialog overloads check isFinishing
        // before they call this.
        if (isFinishing()) return null;
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_loading, null);
        LinearLayout layout = v.findViewById(R.id.dialog_view);
        TextView tipTextView = v.findViewById(R.id.tipTextView);
        tipTextView.setText(msg);

        // 创建自定义样式dialog
        mProDialog = new Dialog(context, R.style.my_loading_dialog);
        mProDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // createDialog replaces this with its own cancel argument right afterwards.
        mProDialog.setCancelable(false); // 禁止用户点击屏幕取消创建进度条
        return mProDialog;
    }

    /**
     * 创建未登录弹出框
     */
    public void createLoginDialog() {
        if (isFinishing()) return;
        // The positive button closes the dialog and calls the subclass hook handleCombatKick.
        if (mLoginDialog == null) {
            mLoginDialog = new CustomDialog.Builder(this).setMessage(R.string.not_logged_in_message)
                    .setPositiveButton(R.string.login, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            handleCombatKick();
                        }
                    }).create();
            // Neither outside touches nor the back key close it, which leaves the login button as
            // the user's way out.
            mLoginDialog.setCanceledOnTouchOutside(false);
            mLoginDialog.setCancelable(false);
        }
        // The check keeps repeated calls from showing the same dialog twice.
        if (!mLoginDialog.isShowing()) {
            mLoginDialog.show();
        }
    }

    /**
     * 根据不同的推送消息类型，加以判别处理
     *
     * @param type
     * @param msg
     * @param badge
     */
    public void handlePushMsg(int type, String msg, int badge) {
        MyLog.e("jPushCli app", "type = " + type + "; msg = " + msg + "; badge = " + badge);

        // Only type 0 is processed; any other type is just logged above.
        if (type == 0) {
            // 经APP处理后的推送消息
            JSONObject json_msg = JSONObject.parseObject(msg);

            // Routes on "meth": "Push.PushAlarm" goes to alarm handling, "AdPush.PushText" to
            // showPushMsg, and "AdPush.PushPic" and unknown values are only logged.
            if (json_msg.getString("meth").equals("Push.PushAlarm")) {

                //判断app在前台还是后台
                Log.i("报警推送", "toForeGround 入口：" + ComponentUtil.isAppOnForeground(this));
                // In the foreground the alarm is handled in place; otherwise toForeGround first
                // brings the task up, then handles it.
                if (ComponentUtil.isAppOnForeground(this)) {
                    // App在前台
                    handleCommonAlarm(msg);
                } else {
                    // App在后台，拉到前台
                    toForeGround(msg);
                }
            } else if (json_msg.getString("meth").equals("AdPush.PushText")) {
                // 文字推送消息
                MyLog.e("jPushCli", "文字推送消息：" + msg);
                showPushMsg(msg);
            } else if (json_msg.getString("meth").equals("AdPush.PushPic")) {
                // 图片推送消息
                MyLog.e("jPushCli", "图片推送消息：" + msg);
            } else {
                MyLog.e("jPushCli", "未定义的推送消息：" + msg);
            }
        }
    }

    /**
     * 显示推送信息
     *
     * @param msg
     */
    private void showPushMsg(String msg) {
        // 关闭报警弹框
        toggleAlarmDialog(false, null);
        // The alarm dialog is closed first so the push dialog does not overlap it; any exception
        // from parsing or the steps below is caught and only printed.
        try {
            // Only the "parm" object is shown and compared with the current dialog's content.
            final JSONObject jsonMsg = JSONObject.parseObject(msg).getJSONObject("parm");
            if (mPushDialog != null && mPushDialog.isShowing()) {
                // The comparison is on JSON text, so a parm with the same fields in the same order
                // counts as a duplicate and is dropped.
                String old = mPushDialog.getContent().toString();
                // 避免重复显示一样的消息
                if (jsonMsg.toString().equals(old)) {
                    return;
                }
                // 信息类型相同，更新弹框内容即可
                if (jsonMsg.getInteger("type").equals(mPushDialog.getContent().getInteger("type"))) {
                    mPushDialog.update(jsonMsg);
                    return;
                }
                // 非同一类型消息，需要重新创建弹框
                else {
                    mPushDialog.dismiss();
                    mPushDialog = null;
                }
            }
            mPushDialog = new JVPushDialog(this, jsonMsg, new JVPushDialog.OnNextClickListener() {

                @Override
                public void onNextClicked(View v) {
                    String url = jsonMsg.getString("url");
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        url = "http://" + url;
                    }
                    // The subclass receives the keys "url" and "title" through jumpWebPage.
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("url",url);
                    params.put("title",jsonMsg.getString("title"));
                    jumpWebPage(params);
                }
            });
            mPushDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toForeGround(String msg){
        //判断不为前台时，需要拉到前台
        Log.i("报警推送", "toForeGround");

        try {
            android.app.ActivityManager activityManager = (android.app.ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            Log.i("报警推送", "toForeGround01 taskid："+getTaskId());

            // Moves this activity's task to the front, with the home screen placed behind it.
            activityManager.moveTaskToFront(getTaskId(), android.app.ActivityManager.MOVE_TASK_WITH_HOME);
            Log.i("报警推送", "toForeGround02");

            // Starts this same activity class again; REORDER_TO_FRONT brings an existing instance
            // forward, and NEW_TASK is needed because the start goes through the application
            // context.
            Intent intent = new Intent(this, this.getClass());
            Log.i("报警推送", "前台页面："+this.getClass());

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_REORDER_TO_FRONT|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

            // handleCommonAlarm runs right after this call, without waiting for the activity to
            // come back to the front.
            getApplicationContext().startActivity(intent);
            Log.i("报警推送", "toForeGround03");

            //报警处理
            handleCommonAlarm(msg);
            Log.i("报警推送", "toForeGround04");
            if (ComponentUtil.isAppOnForeground(this)){
                return;
            }
        } catch (Exception e) {
            // If any step above throws, the exception is logged and handleCommonAlarm is skipped
            // for this alarm.
            Log.i("报警推送", "toForeGround Exception："+e.toString());
        }
    }


    /**
     * 处理没有被拦截的报警
     *
     * @param msg
     */
    private void handleCommonAlarm(String msg) {
        // 判断当前Futon所在Activity
        String fullName = this.getClass().getName();
        // An entry in array_no_alarm_filter matches when it occurs anywhere in the full class name
        // or equals the simple name; a match suppresses the alarm dialog.
        String activityName = getClass().getSimpleName();
        boolean isNotShowDialog = false;
        String[] filterActivity = getResources().getStringArray(R.array.array_no_alarm_filter);

        Log.i("报警推送", "fullName :" + fullName);
        Log.i("报警推送", "activityName :" + activityName);

        for (String s : filterActivity) {
            if (fullName.contains(s) || activityName.equals(s)) {
                isNotShowDialog = true;
                break;
            }
        }

        // 不显示弹框位置需要交给业务因素影响
        if (MySharedPreference.getBoolean("finger_login_layout_visible", false)) {
            // A stored "finger_login_layout_visible" flag also suppresses the dialog, whatever the
            // current activity is.
            isNotShowDialog = true;
        }
        Log.i("报警推送", "isNotShowDialog01 :" + isNotShowDialog);

        // 显示报警弹框，就不能再显示推送弹框了
        if (mPushDialog != null && mPushDialog.isShowing()) {
            // A visible push dialog suppresses the alarm dialog as well.
            isNotShowDialog = true;
        }
        Log.i("报警推送", "isNotShowDialog02 :" + isNotShowDialog);

        // 特定界面屏蔽报警弹框，语音和通知正常报警
        if (isNotShowDialog) {
            // APP是否设置语音和通知
            handleAlarmTipsByConfig(1, 0);
            // 报警所在设备GUID
            String deviceId = JSON.parseObject(msg).getJSONObject("parm").getString("dguid");
            // 发送报警消息事件
            MsgEvent event = new MsgEvent(0);
            // In the suppressed case, sound and vibration still follow the settings, and a kind-0
            // MsgEvent is posted on EventBus's default bus with the parm's "dguid" and the parm
            // JSON text.
            event.setGuid(deviceId);
            event.setContent(JSON.parseObject(msg).getString("parm"));
            EventBus.getDefault().post(event);
        }
        // 显示报警弹窗
        else {
            // 判断当前手机是否处在关屏状态
            if (SuperCommonUtils.isScreenLocked(RootActivity.this)) {
                // 在关屏状态弹窗时亮屏
                Window win = getWindow();
                // These flags let the window show over the lock screen, dismiss the keyguard, turn
                // the screen on and keep it on.
                win.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
                win.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            Log.i("报警推送", "isNotShowDialog03 :" + isNotShowDialog);

            // 显示报警弹框
            toggleAlarmDialog(true, msg);
        }
    }

    /**
     * 判断APP是否设置语音和通知
     *
     * @param mode
     * @param times
     */
    private void handleAlarmTipsByConfig(int mode, int times) {
        // 设置铃声摇一摇
        if (MySharedPreference.getBoolean("alarm_set_sound", true)) {
            // The sound setting defaults to true when it was never saved; a missing or empty
            // "songurl" plays the built-in sound through mSoundUtil with the given mode and times.
            String songUrl = MySharedPreference.getString("songurl");
            // 系统默认报警声音
            if (TextUtils.isEmpty(songUrl)) {
                mSoundUtil.play(mode, times);
            }
            // 选取音乐报警
            else {
                BellMusicUtils.songplay(songUrl);
            }
        }
        if (MySharedPreference.getBoolean("alarm_set_vibrate", true)) {
            // Pattern: wait 500 ms, vibrate 2000 ms, pause 500 ms, vibrate 2000 ms; a repeat index
            // of -1 plays it once, about 5 seconds in total.
            mVibrator.vibrate(new long[]{500, 2000, 500, 2000}, -1);
        }
        // 声音和震动都不设置--默认震动
        if ((!MySharedPreference.getBoolean("alarm_set_sound", true)
                && !MySharedPreference.getBoolean("alarm_set_vibrate", true))) {
            // With both sound and vibration turned off, the alarm still vibrates with the same
            // pattern.
            mVibrator.vibrate(new long[]{500, 2000, 500, 2000}, -1);
        }
    }

    /**
     * 权限申请结果回调
     *
     * @param requestCode  PermissionCode
     * @param permissions  PermissionName
     * @param grantResults PermissionGranted
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        MyLog.d("checkPermissions", "// ----onRequestPermissionsResult Start----");

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //权限回调
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

        MyLog.d("checkPermissions", "// ----onRequestPermissionsResult End----");
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        MyLog.d("checkPermissions", "// ----onPermissionsGranted Start----");

        // Granted permissions are only logged here; this class takes no further action on them.
        for (String perName : list) {
            MyLog.d("checkPermissions", perName);
        }

        MyLog.d("checkPermissions", "// ----onPermissionsGranted End----");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {

        MyLog.d("checkPermissions", "// ----onPermissionsDenied Start----");

        // 被拒绝的权限
        for (String perName : list) {
            MyLog.d("checkPermissions", perName);
        }

        MyLog.d("checkPermissions", "// ----onPermissionsDenied End----");

        //权限拒绝并且在设置中Never show选中
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            StringBuffer sbPerName = new StringBuffer();

            // Readable names from CommonPermissionUtils are joined with "、", so two denied
            // permissions A and B give "A、B".
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) sbPerName.append("、");

                sbPerName.append(CommonPermissionUtils.getInstance().getNameByPermissionTag(this, list.get(i)));
            }
            // Called when any denied permission is marked never ask again; otherwise
            // onPermissionsSingleDenied gets an empty permission string and the full denied list.
            onWorksWhenPermissionsDenied(sbPerName.toString(), list);
        } else {
            //拒绝了权限但未选中并且不再提示(never show)
            onPermissionsSingleDenied("", list);
        }
    }
}

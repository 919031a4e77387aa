/*
 * Turns events from the push SDK into Android notifications. OnEvent passes message events to
 * parsePushMsg, which parses the JSON text and branches on "meth". "AdPush.PushText" goes to
 * parseAdPush and the four-argument sendNotification, which opens a URL. Any other method is read
 * as an alarm from "parm", worded by appendAlarmTitle, shown through the three-argument
 * sendNotification and followed by a bell sound. Both notification paths launch JVWelcomeActivity
 * and, on Android 8.0 and later, create their channel before posting.
 */
package com.dratelor.request;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draneto.CloudSee.customer.R;
import com.dratelor.base.utils.BellMusicUtils;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.commons.RegularUtil;
import com.dratelor.commons.String2TimeUtil;
import com.dratelor.consts.AppConsts;
import com.dratelor.welcome.JVWelcomeActivity;

public class JPushCliService extends JPushCli {
    private final String TAG = "JPushCliService";

    /**
     * Reloaded on each appendAlarmTitle call whose devType is 5 or 3, so it holds whichever
     * resource array was read last.
     */
    private String[] alarmKindArray = null;
    /**
     * Taken from the constructor's context and used for strings and arrays, alongside
     * mContext.getResources().
     */
    private Resources mResources;

    public JPushCliService(Context context) {
        super(context);
        mResources = context.getResources();
    }

    @Override
    public void OnEvent(int type, String content, int len) {
        // The len argument is logged under the name badge.
        MyLog.e(TAG, "OnEvent:type=" + type + ";msg=" + content + ";badge=" + len);
        switch (type) {
            /* 推送消息 */
            case JPUSHCLI_EVENTTYPE_PUSHMSG:
                Log.i("离线推送", "OnEvent");
                parsePushMsg(content);
                break;
            default:
                break;
        }
    }

    public void parsePushMsg(String content) {
        // Lets the later MySharedPreference.getString("songurl") read the stored value.
        MySharedPreference.init(mContext);
        JSONObject jsonObject = JSON.parseObject(content);
        JSONObject jsonObject_parm = jsonObject.getJSONObject("parm");
        // An ad push is handed the raw string, and parseAdPush parses it again.
        if (jsonObject.getString("meth").equals("AdPush.PushText")) {
            parseAdPush(content);
            return;
        }
        String deviceGuid = jsonObject_parm.getString("dguid");
        String atss = jsonObject_parm.getString("atss");
        // fastjson's getIntValue returns 0 when the key is absent, and the same holds for "dcn"
        // below.
        int atype = jsonObject_parm.getIntValue("atype");
        String dname = jsonObject_parm.getString("dname");
        String amsg = "";
        if (jsonObject_parm.containsKey("amsg")) {
            amsg = jsonObject_parm.getString("amsg");
        }
        // Stays -1 when "devtype" is absent, which sends appendAlarmTitle to its fallback branch
        // of fixed alarm kinds.
        int devType = -1;
        int channel = jsonObject_parm.getIntValue("dcn");
        // The device name and the alarm_channel string formatted with the channel number are
        // joined by "-". For example, dname "Door" and dcn 2 give "Door-" followed by the
        // formatted channel text.
        String title = dname + "-" + mContext.getResources().getString(R.string.alarm_channel, Integer.valueOf(channel));
        // Only for atype 11 is the alarm's "amsg" text appended to the title.
        if (atype == 11) {
            title += "-" + amsg;
        }
        if (jsonObject_parm.containsKey("devtype")) {
            devType = jsonObject_parm.getInteger("devtype").intValue();
        }
        // The argument order makes this fixed resource string the notification title, while the
        // text built by appendAlarmTitle becomes the body.
        String content_only = mContext.getResources().getString(R.string.offline_alarm_msg);
        title = appendAlarmTitle(deviceGuid, atss, title,
                atype, devType, "");
        sendNotification(content_only, title, deviceGuid);
        // The sound plays after the notification is posted and uses whatever address is stored
        // under "songurl".
        BellMusicUtils.songplay(MySharedPreference.getString("songurl"));
    }

    /**
     * 解析广告推送
     **/

    private void parseAdPush(String content) {
        // Reads title_noti, content_noti, url and login from "parm". "login" must be present,
        // because intValue is called on the boxed value.
        JSONObject jsonObject = JSON.parseObject(content);
        JSONObject jsonObject_parm = jsonObject.getJSONObject("parm");
        if (jsonObject.getString("meth").equals("AdPush.PushText")) {
            String title = jsonObject_parm.getString("title_noti");
            String content_noti = jsonObject_parm.getString("content_noti");
            String url = jsonObject_parm.getString("url");
            int login = jsonObject_parm.getInteger("login").intValue();
            // Only a login value of exactly 1 becomes true; every other number gives false.
            boolean is_login = login == 1 ? true : false;
            sendNotification(title, content_noti, url, is_login);
        }
    }

    /**
     * 发送离线报警通知
     *
     * @param title   标题
     * @param content 内容
     * @param guid    设备guid
     */
    public void sendNotification(String title, String content, String guid) {
        Log.i("离线推送", "sendNotification");
        // Tapping the alarm opens the app's launcher activity. NEW_TASK is needed because the
        // start comes from a non-activity context, and CLEAR_TOP drops any activities above it.
        Intent intent = new Intent(mContext, JVWelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every alarm share one PendingIntent, which
        // is updated in place. FLAG_IMMUTABLE is added from API 23, and Android 12 requires an
        // explicit mutability flag.
        PendingIntent mPendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(content);
        //设置摘要文字
        bigTextStyle.setSummaryText(mResources.getString(R.string.app_name));
        // A channel must exist before posting on API 26 and later. Creating "alarm" again with the
        // same id keeps the existing channel, so this is repeated on every alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android 8.0以上
            String channelName = mContext.getResources().getString(AppConsts.CHANNEL_OFFLINE_ALARM_NAME);
            //创建通知通道
            NotificationChannel defaultChannel = new NotificationChannel("alarm", channelName, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(defaultChannel);

            Notification defaultNotification = new NotificationCompat.Builder(mContext, "alarm")
                    //设置自动消失
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setStyle(bigTextStyle)
                    .setContentIntent(mPendingIntent)
                    .build();
            //通知id
            notificationManager.notify(AppConsts.CHANNEL_OFFLINE_ALARM_NAME, defaultNotification);

        } else {
            //1.实例化一个通知，指定图标、概要
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // Below Android 8.0 channels do not exist, so the builder is made without a channel
            // id.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
            //设置自动消失
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND);
            builder.setSmallIcon(R.drawable.ic_notification);
            builder.setContentTitle(title);
            builder.setContentText(content);
            builder.setStyle(bigTextStyle);
            builder.setContentIntent(mPendingIntent);

            Notification notification = builder.build();
            notificationManager.notify(AppConsts.CHANNEL_OFFLINE_ALARM_NAME, notification);
        }

    }

    /**
     * 发送广告推送通知
     *
     * @param title     标题
     * @param content   内容
     * @param url       url
     * @param is_login  是否登录
     */
    public void sendNotification(String title, String content, String url, boolean is_login) {
        // An ad with no URL is dropped without showing anything.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            url = "http://" + url;
        }

        Intent intent = new Intent(mContext, JVWelcomeActivity.class);
        // The URL and login flag travel in a Bundle under "extra", for JVWelcomeActivity to read.
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("login", is_login);
        intent.putExtra("extra", bundle);

        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // 每条通知使用不同的requestCode
        PendingIntent mPendingIntent = PendingIntent.getActivity(mContext, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(content);
        //设置摘要文字
        bigTextStyle.setSummaryText(mResources.getString(R.string.app_name));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android 8.0以上
            String channelName = mContext.getResources().getString(AppConsts.CHANNEL_OFFLINE_AD_NAME);
            //创建通知通道
            NotificationChannel defaultChannel = new NotificationChannel("system", channelName, NotificationManager.IMPORTANCE_HIGH);
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(defaultChannel);

            Notification defaultNotification = new NotificationCompat.Builder(mContext, "system")
                    //设置自动消失
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setStyle(bigTextStyle)
                    .setContentIntent(mPendingIntent)
                    .build();
            //通知id
            notificationManager.notify(AppConsts.CHANNEL_OFFLINE_AD_NAME, defaultNotification);

        } else {
            //1.实例化一个通知，指定图标、概要
            NotificationManager notificationManager = (NotificationManager) mContext
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
            //设置自动消失
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND);
            builder.setSmallIcon(R.drawable.ic_notification);
            builder.setContentTitle(title);
            builder.setContentText(content);
            builder.setStyle(bigTextStyle);
            builder.setContentIntent(mPendingIntent);

            Notification notification = builder.build();
            // Uses the same fixed id as the branch above, so the replacement behaviour is the same
            // below Android 8.0.
            notificationManager.notify(AppConsts.CHANNEL_OFFLINE_AD_NAME, notification);
        }

    }


    /**
     * Builds "<time> <alarm_title(devname, alarmKind)>". The alarm kind text comes from
     * array_nvr_alarm when devType is 5, from array_ipc_alarm when devType is 3, and otherwise
     * from a fixed mapping of kinds 7, 11, 4, 9 and 10. devid affects only the time format.
     */
    private String appendAlarmTitle(String devid, String time, String devname, int kind, int devType, String amsg) {
        String alarmKind = "";
        if (devType == 5) {
            alarmKindArray = mResources.getStringArray(R.array.array_nvr_alarm);
            // A kind past the end of the array falls back to the unknown string.
            if (kind < alarmKindArray.length) {
                alarmKind = alarmKindArray[kind];
            } else {
                alarmKind = mContext.getResources().getString(R.string.unknown);
            }
            // The lowercased alarm_suffix is appended once, unless the kind text already ends with
            // it.
            if (!alarmKind.endsWith(mResources.getString(R.string.alarm_suffix).toLowerCase())) {
                alarmKind += mResources.getString(R.string.alarm_suffix).toLowerCase();
            }
        } else if (devType == 3) {
            alarmKindArray = mResources.getStringArray(R.array.array_ipc_alarm);
            if (kind < alarmKindArray.length) {
                alarmKind = alarmKindArray[kind];
            } else if (kind == 36) {
                alarmKind = mContext.getResources().getString(R.string.alarm_type_bike);
            } else {
                alarmKind = mContext.getResources().getString(R.string.unknown);
            }
            if (!alarmKind.endsWith(mResources.getString(R.string.alarm_suffix)
                    .toLowerCase())) {
                alarmKind += mResources.getString(R.string.alarm_suffix).toLowerCase();
            }
        } else {
            // This branch also covers a missing devtype (-1). Here kind 7 gets alarm_suffix as
            // stored, not lowercased as in the branches above.
            if (kind == 7) {
                alarmKind = mResources.getString(R.string.alarm_type_move)
                        + mResources.getString(R.string.alarm_suffix);
            } else if (kind == 11) {
                alarmKind = mResources.getString(R.string.alarm_type_third);
            } else if (kind == 4) {// 外部报警
                alarmKind = mResources.getString(R.string.alarm_type_external);
            } else if (kind == 9) {//智能报警
                alarmKind = mContext.getResources().getString(R.string.alarm_type_intelligent);
            } else if (kind == 10) {//视频丢失
                alarmKind = mContext.getResources().getString(R.string.alarm_type_lost_video);
            } else {
                alarmKind = mResources.getString(R.string.alarm_type_unknown);
            }
        }

        // For devices not matched by RegularUtil.isOctDev, atss is converted from yyyyMMddHHmmss
        // to yyyy-MM-dd HH:mm:ss. Other devices keep the time text unchanged.
        if (!RegularUtil.isOctDev(devid)) {// 非Oct设备的时间需要转换格式
            time = String2TimeUtil.dateString2Time(time, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
        }


        // devname here is the "name-channel" title built in parsePushMsg, so the channel text
        // appears inside the formatted alarm_title.
        String result = time + " " + mResources.getString(R.string.alarm_title,
                devname, alarmKind);


        return result;
    }
}

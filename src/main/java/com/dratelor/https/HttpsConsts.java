/*
 * Holds string constants for talking to a cloud account service: a base address with scheme and
 * port, two address prefixes ending in a slash, four log tag values, and many request paths
 * grouped by area (user, safety checks, alarms, devices, sharing, channels, extras). Every request
 * path starts with "/jovacctapi/v2/" and carries no host, so it needs a base such as DOMAINNAME to
 * become a full address; nothing in this class joins them. Every field is a static final String,
 * so the class keeps no state and needs no instance.
 */
package com.dratelor.https;

public class HttpsConsts {

    /**
     * The base has no trailing slash, because each path constant already begins with one; adding a
     * slash here would give a double slash once a path is appended.
     */
    public static final String DOMAINNAME = "https://acct-cn.vendor-cloud.example:16798";

    /**
     * Unlike DOMAINNAME this prefix ends in a slash, so a piece appended to it must not start with
     * one; DYNAMIC_MESSAGE_URL is this same prefix plus "message/".
     */
    public static final String DYNAMIC_SUBJECT_URL = "http://app.vendor-portal.example/fep/";
    public static final String DYNAMIC_MESSAGE_URL = "http://app.vendor-portal.example/fep/message/";
    /**
     * These four tag values are not paths, and their spelling must be kept exactly, since any
     * comparison against them matches character for character.
     */
    public static final String LOG_ACCOUNT = "LOOOG_ACCOUNT";
    public static final String LOG_DEVICE = "LOOOG_DEVICE";
    public static final String LOG_ALARM = "LOOOG_ALARM";
    public static final String LOG_EXTRA = "LOOOG_EXTRA";

    // 用户部分
    public final static String userLogin = "/jovacctapi/v2/User/Login"; // 用户登录
    public final static String logout = "/jovacctapi/v2/User/Logout"; // 用户登出
    public final static String userLoginByQQ = "/jovacctapi/v2/User/LoginByQQ"; // QQ登录
    public final static String userLoginByWX = "/jovacctapi/v2/User/LoginByWX"; // 微信登录
    public final static String bindPhone = "/jovacctapi/v2/User/BindPhone"; // 绑定手机
    public final static String bindMail = "/jovacctapi/v2/User/BindMail"; // 绑定邮箱
    public final static String bindQQ = "/jovacctapi/v2/User/BindQQLogin"; // 绑定QQ登录
    public final static String bindWX = "/jovacctapi/v2/User/BindWXLogin"; // 绑定微信登录
    public final static String unbindQQ = "/jovacctapi/v2/User/UnbindQQLogin"; // 解除绑定QQ登录
    public final static String unbindWX = "/jovacctapi/v2/User/UnbindWXLogin"; // 解除绑定微信登录
    public final static String updatePhone = "/jovacctapi/v2/User/UpdatePhone"; // 更新手机
    public final static String updateMail = "/jovacctapi/v2/User/UpdateMail"; // 更新邮箱
    public final static String modifyPassword = "/jovacctapi/v2/User/ModifyPwd"; // 更新密码
    public final static String resetPassword = "/jovacctapi/v2/User/ResetPwd"; // 重置密码
    public final static String userRegister = "/jovacctapi/v2/User/Register"; // 注册接口
    public final static String getUserInfo = "/jovacctapi/v2/User/GetPres"; // 获取用户信息
    public final static String sendSecCode = "/jovacctapi/v2/User/SendSecCode"; // 发送验证码
    public final static String setUserInfo = "/jovacctapi/v2/User/SetPres";   // 修改用户信息
    public final static String checkUserExist = "/jovacctapi/v2/User/Exist";
    public final static String checkPlatformBind = "/jovacctapi/v2/User/CheckHasBoundThirdpartyLogin";    // 检查第三方帐号是否已绑定
    public final static String cancelAccount = "/jovacctapi/v2/User/Del";   // 注销账号
    public final static String verifyPwd = "/jovacctapi/v2/User/VerifyPwd"; // 验证密码

    /**
     * The safe group uses a lower-case segment while User, Push, UDev and Exts are capitalized;
     * keep the casing as written, since server paths may be case sensitive.
     */
    public final static String versionReport = "/jovacctapi/v2/safe/versionReport";  //APP版本信息上报
    public final static String getDeviceOnlineState = "/jovacctapi/v2/safe/batchGetDeviceOLs";   //批量获取设备在线状态
    public final static String checkIsWeakPwd = "/jovacctapi/v2/safe/checkWeakPwd"; //验证是否是弱密码


    // 云报警部分
    public final static String getAlarmList = "/jovacctapi/v2/Push/GetAlarm"; //获取云报警消息
    /**
     * Placed among the alarm paths, but it is served under the Exts segment like the extras
     * further down.
     */
    public final static String getAppUpdateInfo = "/jovacctapi/v2/Exts/GetAppUpdateInfo";// 获得最新的app app版本
    public final static String deleteAlarm = "/jovacctapi/v2/Push/DelAlarm"; //删除云报警消息
    public final static String updateAlarmReadState = "/jovacctapi/v2/Push/MarkAlarmRead"; //更新云报警未读数据
    public final static String deleteAllAlarm = "/jovacctapi/v2/Push/ClrAlarm"; //清除报警消息

    // 云设备部分
    public final static String addDevice = "/jovacctapi/v2/UDev/AddDev"; //添加单个设备
    public final static String addDevices = "/jovacctapi/v2/UDev/AddDevs"; // 导入设备
    public final static String deleteDevice = "/jovacctapi/v2/UDev/DelDev"; // 删除设备
    public final static String deleteDevices = "/jovacctapi/v2/UDev/DelDevs"; // 删除多个设备
    public final static String modifyDeviceInfo = "/jovacctapi/v2/UDev/ModifyDev"; //修改设备信息
    public final static String getDeviceList = "/jovacctapi/v2/UDev/GetDevList"; //获取云ID列表
    public final static String getDeviceInfo = "/jovacctapi/v2/UDev/GetDev"; // 获取云ID信息
    public final static String getChannels = "/jovacctapi/v2/UDev/GetChns";//获取设备通道列表
    public final static String getAlarmFlag = "/jovacctapi/v2/UDev/GetAlarmFlag"; //获取云报警开关
    public final static String setAlarmFlag = "/jovacctapi/v2/UDev/SetAlarmFlag"; // 设置云报警开关

    /**
     * The sharing paths keep the server's spelling "Creater"; correcting it here would change the
     * path that is requested.
     */
    public final static String updateDeviceShare = "/jovacctapi/v2/UDev/SharingCreaterUpdateReceiverPermission";
    public final static String deleteDeviceShare = "/jovacctapi/v2/UDev/SharingCreaterDeleteReceivers";
    public final static String deleteDeviceByShare = "/jovacctapi/v2/UDev/SharingReceiverDeleteDevices";
    public final static String getDeviceShareList = "/jovacctapi/v2/UDev/SharingCreaterQueryReceivers";

    public final static String addDeviceByShare = "/jovacctapi/v2/UDev/SharingAccept";
    public final static String createDeviceShare = "/jovacctapi/v2/UDev/SharingCreate";
    //通道部分
    public final static String  addChannels = "/jovacctapi/v2/UDev/AddChnMulti"; // 添加多个通道
    public final static String  modifyChannel = "/jovacctapi/v2/UDev/ModifyChn"; // 修改通道名
    public final static String  deleteChannels = "/jovacctapi/v2/UDev/DelChns"; // 删除多个通道


    public final static String getSplashAd = "/jovacctapi/v2/Exts/GetPortalAd"; //获取启动时展示的广告
    public final static String getAdList = "/jovacctapi/v2/Exts/GetAdList"; //获取广告列表
    public final static String feedback = "/jovacctapi/v2/Exts/AddFeedbackMsg"; //意见反馈
    public final static String getDeviceUpdateInfo = "/jovacctapi/v2/Exts/GetDevUpdateInfo"; //获取设备升级信息
    public static final String getWebLinks = "/jovacctapi/v2/Exts/GetWebLinks";   //获取其他链接

}

/*
 * Holds build-time names and on/off switches for one customised edition. Every field is a static
 * final constant of a primitive or String type, so Java copies the values into the classes that
 * read them, and changing one needs those classes recompiled.
 */
package com.dratelor.person.consts;

/**
 * 定制版本（OEM）的名称和功能开关
 */
public class OEMConsts {

    /** 产品名，随请求发给服务器 */
    public static final String OEM_NAME = "NVSEE";

    /** 官网，为空时按语言使用默认网址 */
    public static final String STRING_WEBSITE = "";

    /** 添加设备时的默认用户名和密码（BOOLEAN_DEVICE_ADD_DEFALUT 为 false 时使用） */
    public static final String OEM_DEVICE_ADD_USER = "admin";
    public static final String OEM_DEVICE_ADD_PWD = "";

    /** 使用中国的服务器 */
    public static final boolean BOOLEAN_CHINA_SEVICE = true;
    /** 设备列表广告 */
    public static final boolean BOOLEAN_AD_MAIN = true;
    /** 开屏图更新 */
    public static final boolean BOOLEAN_AD_START = false;
    /** 首次打开显示引导页 */
    public static final boolean BOOLEAN_FIRST_GUIDE = true;
    /** 检查应用更新 */
    public static final boolean BOOLEAN_CHECK_UPDATE = true;
    /** 侧边栏帮助、关于 */
    public static final boolean BOOLEAN_LEFT_HELP = false;
    /**
     * Help and About have separate switches, so each sidebar entry can be turned on or off alone.
     */
    public static final boolean BOOLEAN_LEFT_ABOUT = true;
    /** 主界面底部标签栏 */
    public static final boolean BOOLEAN_MAIN_TAB_BOTTOM = true;
    /** 隐藏AP配置 */
    public static final boolean BOOLEAN_HIDDEN_AP = false;
    /** 关于：版权、客服电话、分享二维码 */
    public static final boolean BOOLEAN_COPYRIGHT = true;
    public static final boolean BOOLEAN_SERVICE = true;
    public static final boolean BOOLEAN_SHARE_QR = true;
    /** 绑定手机号 */
    public static final boolean BOOLEAN_BIND_PHONE = true;
    /** 手机号注册、注册协议 */
    public static final boolean BOOLEAN_PHONE_REGISTER = true;
    public static final boolean BOOLEAN_REGISTER_DEAL = true;
    /** 声波配置 */
    public static final boolean BOOLEAN_WAVE_SET = true;
    /** 添加设备时使用空的默认用户名密码 */
    public static final boolean BOOLEAN_DEVICE_ADD_DEFALUT = true;
    /** 友盟统计 */
    public static final boolean BOOLEAN_USE_UMENG = false;
}

package com.dratelor.encode.encodeconst;

/**
 * 设备功能模块用到的文件夹（与 com.dratelor.consts.AppConsts 相同的位置）
 */
public class AppConsts {

    public static final String VIDEO_PATH = com.dratelor.consts.AppConsts.VIDEO_PATH;
    public static final String ALARM_IMG_PATH = com.dratelor.consts.AppConsts.ALARM_IMG_PATH;
}

package com.dratelor.commons;

/**
 * 旧版本数据的转换
 */
public class OldDataConvertUtil {

    /** 本版本的设备列表和帐号数据没有更早的存储格式，没有需要转换的数据 */
    public static void start() {
    }
}

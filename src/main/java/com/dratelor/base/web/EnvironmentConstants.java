/*
 * Holds two base URLs with ports as public string constants, one for production and one for
 * testing.
 */
package com.dratelor.base.web;

public class EnvironmentConstants {

    // 生产
    public static final String DOMAINNAME = "https://acct-cn.cloud-service.example:16798";

    // 测试
	public static final String TESTDOMAINNAME = "https://203.0.113.10:16798";
}

package com.dratelor.bean;

/**
 * 标准帐号登录成功（或帐号信息已更新）
 */
public class StandardLoginSuccessEvent {
}

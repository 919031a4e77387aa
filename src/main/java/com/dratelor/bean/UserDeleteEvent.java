package com.dratelor.bean;

/**
 * 帐号已注销
 */
public class UserDeleteEvent {
}

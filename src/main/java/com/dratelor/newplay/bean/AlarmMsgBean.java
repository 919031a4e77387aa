package com.dratelor.newplay.bean;

/**
 * An alarm message of the account server (element of rt.alst) as the player's alarm list shows
 * it; the same server element as the app's alarm bean.
 */
public class AlarmMsgBean extends com.dratelor.bean.AlarmMsgBean {
}

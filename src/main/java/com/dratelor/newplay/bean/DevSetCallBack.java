package com.dratelor.newplay.bean;

/**
 * Answer of an OCT device request (callback 225) as the PTZ settings screens read it: the method
 * it answers and the error; the same answer the app's play2 screens parse.
 */
public class DevSetCallBack extends com.dratelor.play2.bean.DevSetCallBack {
}

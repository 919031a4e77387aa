/*
 * Turns native callbacks into connection state for one stream cell, after the base class has
 * handled each callback first. For callback 161, the state code selects a connect state for
 * mPlayerHelper and an update command that reaches refresh on the main thread; most failure states
 * also call disconnect. Callback 1343 resets the agree text on mChannel when it is present.
 */
package com.dratelor.newplay.glass.c1;

import android.view.View;

import com.dratelor.SelfConsts;
import com.dratelor.newplay.R;
import com.dratelor.newplay.bean.Glass;
import com.dratelor.newplay.glass.base.BaseGlassC1;
import com.dratelor.newplay.ui.WindowFragment;
import com.dratelor.newplay.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class C1GlassCat extends BaseGlassC1 {

    public C1GlassCat(WindowFragment window, View view, Glass.Size size, int position, boolean needPhone) {
        super(window, view, size, position, needPhone);
    }

    @Override
    public void handleNativeCallback(int msgId, int index, int state, Object obj) {
        super.handleNativeCallback(msgId, index, state, obj);
        switch (msgId) {
            case 161:
                // Every 161 callback clears the paused flag before the state switch, even for
                // states the switch does not list, such as 8, which do nothing else.
                mPlayerHelper.setPaused(false);
                switch (state) {
                    case 1:
                        LogUtils.printLog(index, "1:连接成功");
                        // State 1 is the only case that sets state 33. State 2 sets 37 without
                        // calling disconnect.
                        mPlayerHelper.setConnectState(33);
                        update(33, 0);
                        break;

                    case 2:
                        LogUtils.printLog(index, "2:断开连接成功");
                        mPlayerHelper.setConnectState(37);
                        update(37, 0);
                        break;

                    case 3:
                        LogUtils.printLog(index, "3:不必要重复连接");
                        mPlayerHelper.setConnectState(37);
                        update(37, 0);
                        // States 3, 5, 6, 7 and 9 all set state 37, send command 37 and
                        // disconnect; they differ only in the log text and the message passed with
                        // the command.
                        disconnect();
                        break;

                    case 4:
                        // Defaults to connect_failed. The "msg" field of obj's JSON is looked up
                        // in linkFailedMap, and a key that is not in the map keeps the default. A
                        // JSONException is printed and the failure is still reported.
                        int nError = R.string.connect_failed;
                        try {
                            JSONObject jobj = new JSONObject(obj.toString());
                            String errorMsg = jobj.getString("msg");
                            Integer mapped = SelfConsts.linkFailedMap.get(errorMsg);
                            if (mapped != null) {
                                nError = mapped;
                            }
                            LogUtils.printLog(index, "errorMsg=" + errorMsg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mPlayerHelper.setConnectState(36);
                        // Command 36 is sent only in this case, with a string resource id as its
                        // data.
                        update(36, nError);
                        disconnect();
                        break;

                    case 5:
                        LogUtils.printLog(index, "5:没有连接");
                        mPlayerHelper.setConnectState(37);
                        update(37, 0);
                        disconnect();
                        break;
                    case 6: // 连接异常，被动断开
                        LogUtils.printLog(index, "6:连接异常断开");
                        mPlayerHelper.setConnectState(37);
                        // States 6 and 7 pass abnormal_closed as the data, whereas the other 37
                        // cases pass 0.
                        update(37, R.string.abnormal_closed);
                        disconnect();
                        break;
                    case 7:
                        LogUtils.printLog(index, "7:服务停止连接，连接断开");
                        mPlayerHelper.setConnectState(37);
                        update(37, R.string.abnormal_closed);
                        disconnect();
                        break;

                    case 9:
                        LogUtils.printLog(index, "8:断开连接失败");
                        mPlayerHelper.setConnectState(37);
                        update(37, 0);
                        disconnect();
                        break;
                }
                break;

            case 1343:
                // mChannel may be null, in which case callback 1343 does nothing.
                if (mChannel != null) {
                    mChannel.setAgreeTextData(false);
                }
                break;
        }
    }
}

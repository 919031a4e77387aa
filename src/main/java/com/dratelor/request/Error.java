/*
 * Maps a request error code to a message: no network (1001) and timeout (1100) come from string
 * resources through HttpsErrorUtil's context, and every other code is looked up with its
 * getErrorValue.
 */
package com.dratelor.request;

import com.draneto.CloudSee.customer.R;
import com.dratelor.https.HttpsErrorUtil;

/**
 * 请求错误码对应的提示语
 * <br />本地错误：1000 请求出错，1001 没有网络，1003 数据处理出错，1100 请求超时；其他为服务器错误码
 */
public class Error {

    public static String getErrorMsg(int errorCode) {
        HttpsErrorUtil errorUtil = HttpsErrorUtil.getInstance();
        switch (errorCode) {
            case 1001:
                return errorUtil.getContext().getString(R.string.request_error_no_network);
            case 1100:
                return errorUtil.getContext().getString(R.string.request_error_timeout);
            default:
                return errorUtil.getErrorValue(errorCode);
        }
    }
}

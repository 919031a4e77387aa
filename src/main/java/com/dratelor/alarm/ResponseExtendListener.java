package com.dratelor.alarm;

import com.dratelor.request.ResponseListener;

/**
 * 从应用模块取报警列表的回调：onSuccess 得到列表JSON，onError 得到错误码和提示
 */
public interface ResponseExtendListener extends ResponseListener {
}

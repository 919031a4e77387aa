package com.yd.sdk.core.web.handler.base;

/**
 * Handler基类
 */
public abstract class BaseHandler {
}

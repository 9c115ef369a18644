package com.idlefish.base.helper.interfaces;

import java.util.Map;

/**
 *
 *Description:
 *  HttpCallback 请求基类
 *
 **/
public interface IHttpLoader {

    /**HttpCallback get请求*/
    void get(String url, Map<String, Object> args, IHttpCallback callback);

    /**HttpCallback post请求*/
    void post(String url, Map<String, Object> args, IHttpCallback callback);
}

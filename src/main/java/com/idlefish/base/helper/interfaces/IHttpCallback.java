package com.idlefish.base.helper.interfaces;

/**
 *
 *Description:
 *  HttpCallback 回调 
 *
 **/
public interface IHttpCallback {
    /**HttpCallback 请求成功之后的回调*/
    void onSuccess(String data);

    /**HttpCallback 请求失败之后的回调*/
    void onFailed(String error);
}

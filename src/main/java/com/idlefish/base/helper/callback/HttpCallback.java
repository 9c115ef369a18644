/*
 * Parses the raw response string into the Result type that the subclass declares, using Gson, and
 * passes it to onEntitySuccess. Any parse or type-lookup failure is printed and sent to onFailed,
 * which does nothing unless overridden.
 */
package com.idlefish.base.helper.callback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.idlefish.base.helper.interfaces.IHttpCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 *
 *Description:
 *  HttpCallback 回调
 *
 **/
public abstract class HttpCallback<Result> implements IHttpCallback {

    @Override
    public void onSuccess(String data) {
        try {
            Gson gson = new Gson();
            Type genType = this.getClass().getGenericSuperclass();
            // The type argument is read from the direct superclass, so only a direct subclass that
            // names Result concretely works; any other subclass fails the cast or lookup and ends
            // in onFailed.
            Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            if (type instanceof List) {
               type = new TypeToken<Result>() {}.getType();
            }
            onEntitySuccess(gson.fromJson(data, type));
        } catch (Exception e) {
            e.printStackTrace();
            onFailed(e.toString());
        }
    }

    protected abstract void onEntitySuccess(Result data);

    @Override
    public void onFailed(String error) { }
}

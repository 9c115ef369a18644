/*
 * A singleton facade that forwards get and post to whichever IHttpLoader was passed to init; the
 * loader is static and shared, and calls made before init throw a NullPointerException.
 */
package com.idlefish.base.helper;

import com.idlefish.base.helper.interfaces.IHttpCallback;
import com.idlefish.base.helper.interfaces.IHttpLoader;

import java.util.Map;

public class HttpHelper implements IHttpLoader {

    private static IHttpLoader mHttpLoader;

    private HttpHelper() {
    }

    public static void init(IHttpLoader httpLoader) {
        mHttpLoader = httpLoader;
    }

    public static HttpHelper ob() {
        return HttpHelperHolder.INSTANCE;
    }

    /**
     * The holder class delays creating the instance until ob is first called, and class
     * initialization makes that creation thread-safe.
     */
    static class HttpHelperHolder {
        private static HttpHelper INSTANCE = new HttpHelper();
    }

    @Override
    public void get(String url, Map<String, Object> params, IHttpCallback callBack) {
        mHttpLoader.get(url, params, callBack);
    }

    @Override
    public void post(String url, Map<String, Object> params, IHttpCallback callBack) {
        mHttpLoader.post(url, params, callBack);
    }
}

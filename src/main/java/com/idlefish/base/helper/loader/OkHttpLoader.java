/*
 * Sends GET and form-POST requests through OkHttp and reports each result to an IHttpCallback on
 * the main thread. OkHttp runs the call on its own threads and the body is read there. Then
 * onSuccess or onFailed is posted through a main-looper handler, so callbacks may touch the UI.
 * Non-2xx responses and network errors both go to onFailed.
 */
package com.idlefish.base.helper.loader;

import android.os.Looper;
import android.util.Log;

import com.idlefish.base.helper.interfaces.IHttpCallback;
import com.idlefish.base.helper.interfaces.IHttpLoader;
import com.idlefish.base.tool.XHandler;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpLoader implements IHttpLoader {
    /**
     * Static and shared: each new OkHttpLoader replaces the client used by every instance.
     */
    private static OkHttpClient mOkHttpClient;

    public OkHttpLoader() {
        mOkHttpClient = new OkHttpClient();
    }
    public static XHandler handler = new XHandler(Looper.getMainLooper());

    @Override
    public void get(String url, Map<String, Object> args, IHttpCallback callback) {
        // Only the URL is sent; get does not read the args map.
        Request request = new Request.Builder().url(url).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callback.onFailed(e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body into memory on the OkHttp thread and closes
                    // it, so the posted lambda captures only the finished text.
                    String data = response.body().string();
                    handler.post(() -> callback.onSuccess(data));
                } else {
                    response.close();
                    handler.post(() -> callback.onFailed(response.message()));
                }
            }
        });
    }

    @Override
    public void post(String url, Map<String, Object> args, IHttpCallback callback) {
        Log.d("http=====", "====================start====================");
        Log.d("http=====", "post: url "+url);
        FormBody.Builder formBody = new FormBody.Builder();
        // Each value is sent as String.valueOf(value), so a null value becomes the text null; a
        // null args map throws before the call is queued.
        for (String key : args.keySet()) {
            formBody.add(key, String.valueOf(args.get(key)));
            Log.i("http=====", "PostCall: a "+args.get(key));
        }
        Request request = new Request.Builder().post(formBody.build()).url(url).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("http=====", "post:  onFailure"+e.toString());
                handler.post(() -> callback.onFailed(e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String data = response.body().string();
                    Log.d("http=====", "post: onResponse "+data);
                    handler.post(() -> callback.onSuccess(data));
                    // Logged right after posting, so it can appear before onSuccess actually runs.
                    Log.d("http=====", "====================end====================");
                } else {
                    Log.d("http=====", "post:  Failure" + response.message());
                    response.close();
                    handler.post(() -> callback.onFailed(response.message()));
                    Log.d("http=====", "====================end====================");
                }
            }
        });
    }
}

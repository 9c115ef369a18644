/*
 * Deep-link entry screen that turns the launching Uri into a FlutterBoost page. onCreate reads the
 * "id" and "type" query parameters, maps type "1", "2" or "3" to a page name, and opens that page
 * with the id as its only argument. sRef follows the same weak-handle pattern as the splash
 * screen: set in onCreate, cleared and nulled in onDestroy.
 */
package com.idlefish.base.ui;

import android.net.Uri;
import android.os.Bundle;

import com.idlefish.base.R;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;

import io.flutter.embedding.android.FlutterActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class WakeActivity extends FlutterActivity {
    public static WeakReference<WakeActivity> sRef;
    private String url;
    private Map<String, Object> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sRef = new WeakReference<>(WakeActivity.this);
        setContentView(R.layout.native_page);
        Uri uri = getIntent().getData();
        // A launch intent without a data Uri or without a "type" query parameter is taken as an
        // unknown type.
        String id = uri == null ? null : uri.getQueryParameter("id");
        String type = uri == null ? null : uri.getQueryParameter("type");
        map = new HashMap<>();
        // The key is always present; its value is null when the Uri has no id.
        map.put("id", id);
        if ("1".equals(type)) {
            url = "WorksDetails";
        } else if ("2".equals(type)) {
            url = "ShopDetails";
        } else if ("3".equals(type)) {
            url = "artistDetails";
        }
        FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                .pageName(url)
                .arguments(map)
                .build();
        // The page opens from onCreate, and this activity stays open with its own native_page
        // layout.
        FlutterBoost.instance().open(options);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sRef.clear();
        sRef = null;
    }
}

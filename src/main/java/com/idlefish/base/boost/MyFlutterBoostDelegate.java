/*
 * Pushes each FlutterBoost route into a new native container activity, started from the activity
 * that FlutterBoost reports as current. options.opaque() picks both the container class and the
 * window background mode.
 */
package com.idlefish.base.boost;

import android.app.Activity;
import android.content.Intent;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostDelegate;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs.BackgroundMode;

/**
 * Opens Flutter routes in FlutterBoostActivity when opaque and in TransparencyPageActivity when not.
 */
public class MyFlutterBoostDelegate implements FlutterBoostDelegate {

    @Override
    public void pushFlutterRoute(FlutterBoostRouteOptions options) {
        // A push needs an activity on top, because the intent is built from it and started by it.
        Activity activity = FlutterBoost.instance().currentActivity();
        // destroyEngineWithActivity(false) keeps the shared cached engine running when this
        // container closes. url and urlParams carry the page name and its arguments as extras,
        // which the tests read back as "url" and "url_param".
        Intent intent = new FlutterBoostActivity.CachedEngineIntentBuilder(
                options.opaque() ? FlutterBoostActivity.class : TransparencyPageActivity.class)
                .backgroundMode(options.opaque() ? BackgroundMode.opaque : BackgroundMode.transparent)
                .destroyEngineWithActivity(false)
                .url(options.pageName())
                .urlParams(options.arguments())
                .build(activity);
        activity.startActivity(intent);
    }
}

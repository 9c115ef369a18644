/*
 * A FlutterBoost activity whose Flutter view has a transparent background, so the page beneath
 * stays visible wherever Flutter draws nothing.
 */
package com.idlefish.base.boost;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

/**
 * 透明页面
 */
public class TransparencyPageActivity extends FlutterBoostActivity {

    @Override
    protected FlutterActivityLaunchConfigs.BackgroundMode getBackgroundMode() {
        return FlutterActivityLaunchConfigs.BackgroundMode.transparent;
    }


}

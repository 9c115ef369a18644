/*
 * Splash screen that loads a welcome image from the network while a three-second countdown runs,
 * then opens the main Flutter screen. onCreate posts the image request and starts the timer;
 * onFinish calls startMain, which opens the FlutterBoost "tab" page on the cached engine and waits
 * for a result. When that page returns, onActivityResult ends the process. sRef gives other code a
 * weak handle to the live splash; it is set in onCreate and cleared in onDestroy, so readers must
 * check it for null. The image request and the timer run independently.
 */
package com.idlefish.base.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.ArrayMap;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.idlefish.base.R;
import com.idlefish.base.XConfig;
import com.idlefish.base.bean.SplashBean;
import com.idlefish.base.helper.HttpHelper;
import com.idlefish.base.helper.IHelper;
import com.idlefish.base.helper.callback.HttpCallback;
import com.idlefish.base.helper.config.ImgC;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends FlutterActivity {
    private TextView splash_number;
    /**
     * 倒计时
     */
    private CountDownTimer countDownTimer;
    private final static int REQUEST_CODE = 99;
    public static WeakReference<SplashActivity> sRef;
    private ImageView splash_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so the weak handle exists for the whole life of this screen.
        sRef = new WeakReference<>(SplashActivity.this);
        setContentView(R.layout.splash_activity);
        ImmersionBar.with(this).statusBarColor(XConfig.STATUS_BAR_COLOR).init();
        splash_image = findViewById(R.id.splash_image);
        splash_number = findViewById(R.id.splash_number);
        Map<String, Object> params = new HashMap<>();
        HttpHelper.ob().post("https://api.splash.example/api/single/cms/welcome", params, new HttpCallback<SplashBean>() {
            @Override
            public void onEntitySuccess(SplashBean baseBean) {
                // The image loads only on a successful response; until then the layout's own image
                // stays on screen.
                IHelper.ob().load(ImgC.New(SplashActivity.this).url(baseBean.getData().getAppWelcomePic()).view(splash_image));
            }
        });
        // Three seconds in one-second ticks; the first tick comes a little after the start, so the
        // seconds left are rounded up to show 3, 2, 1.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long l) {
                if (splash_number != null)
                    splash_number.setText((l + 999) / 1000 + "");
            }

            @Override
            public void onFinish() {
                startMain();
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from opening the main screen after the splash is
        // gone.
        if (countDownTimer != null)
            countDownTimer.cancel();
        sRef.clear();
        sRef = null;
    }

    private void startMain() {
        Map<String, Object> params = new ArrayMap<String, Object>();
        // The engine is kept alive when the tab page closes, since destroyEngineWithActivity is
        // false, and the page is drawn with an opaque background.
        Intent homeIntent = new FlutterBoostActivity.CachedEngineIntentBuilder(FlutterBoostActivity.class)
                .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.opaque)
                .destroyEngineWithActivity(false)
                .url("tab")
                .urlParams(params)
                .build(this);
        // Opened for a result with code 99, so that closing the main screen comes back to
        // onActivityResult.
        startActivityForResult(homeIntent,REQUEST_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes other than REQUEST_CODE are ignored.
        switch (requestCode) {
            case REQUEST_CODE:
                // Returning from the main screen ends the whole process
                try {
                    finish();
                    System.exit(0);
                    android.os.Process.killProcess(android.os.Process.myPid());
                } catch (Exception e) {
                    // If anything above throws, the process still exits, with status -1.
                    System.exit(-1);
                }
                break;
        }
    }
}

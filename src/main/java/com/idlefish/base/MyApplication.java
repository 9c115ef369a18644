/*
 * Initializes the app process: it keeps the application as a static context and sets up
 * FlutterBoost with a custom delegate, registering the upgrade plugin once the engine is ready.
 * Only in the main process does it install the image and HTTP loaders behind IHelper and
 * HttpHelper. The main process is found by comparing the package name with the name of the running
 * process whose pid matches this one.
 */
package com.idlefish.base;

import android.app.ActivityManager;
import android.content.Context;

import com.idlefish.base.boost.MyFlutterBoostDelegate;
import com.idlefish.base.helper.HttpHelper;
import com.idlefish.base.helper.IHelper;
import com.idlefish.base.helper.loader.GlideImage;
import com.idlefish.base.helper.loader.OkHttpLoader;
import com.idlefish.base.plugin.FlutterJWHUpgradePlugin;
import com.idlefish.flutterboost.FlutterBoost;

import io.flutter.app.FlutterApplication;

public class MyApplication extends FlutterApplication {
    private static Context context;
    @Override
    public void onCreate() {
        super.onCreate();
        context=this;
        //如果你没有用自定义 FlutterBoostDelegate 那么直接使用默认的即可
         FlutterBoost.instance().setup(this, new MyFlutterBoostDelegate(), engine -> {
                //注册 platform view 或者 plugin
                FlutterJWHUpgradePlugin.registerWith();
        });
        // Other processes skip this step, so IHelper and HttpHelper have no backing loader there.
        if (isMainProcess()) {
            IHelper.init(new GlideImage());
            HttpHelper.init(new OkHttpLoader());
        }
    }

    public static Context getContext() {
        return context;
    }
    /**
     * 获取当前进程名
     *
     * @return 进程名
     */
    private String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        // Stays empty if no running process matches the pid, which makes isMainProcess return
        // false.
        String processName = "";
        ActivityManager manager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        //noinspection ConstantConditions
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }


    /**
     * 按进程判断是否为主进程
     */
    public boolean isMainProcess() {
        return getApplicationContext().getPackageName().equals(getCurrentProcessName());
    }

}

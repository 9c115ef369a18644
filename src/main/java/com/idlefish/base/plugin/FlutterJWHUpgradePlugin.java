package com.idlefish.base.plugin;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.idlefish.flutterboost.FlutterBoost;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;

public class FlutterJWHUpgradePlugin implements MethodChannel.MethodCallHandler, FlutterPlugin, ActivityAware {

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        // The channel is bound to FlutterBoost's engine rather than to the binding passed in, and
        // a new handler instance works because the plugin holds no state.
        final MethodChannel channel = new MethodChannel(FlutterBoost.instance().getEngine().getDartExecutor(), "flutter_jwh_upgrade");
        channel.setMethodCallHandler(new FlutterJWHUpgradePlugin());
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }

    /**
     * Static route to the same setup as onAttachedToEngine; using both sets a handler twice on one
     * channel name, and the later one replaces the earlier.
     */
    public static void registerWith() {
        final MethodChannel channel = new MethodChannel(FlutterBoost.instance().getEngine().getDartExecutor(), "flutter_jwh_upgrade");
        channel.setMethodCallHandler(new FlutterJWHUpgradePlugin());
    }


    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("getInstallMarket")) {
            // Dart must pass a list of package-name strings under the key "android.packages"; the
            // reply is the installed subset.
            List<String> packageNames = call.argument("android.packages");
            result.success(getInstallMarket(packageNames));
        } else if (call.method.equals("toMarket")) {
            String marketPackageName = call.argument("marketPackageName");
            String marketClassName = call.argument("marketClassName");
            // The reply is always success with null, because a missing store is reported to the
            // user by the Toast inside toMarket, not to Dart.
            toMarket(FlutterBoost.instance().currentActivity(), marketPackageName, marketClassName);
            result.success(null);
        } else {

            result.notImplemented();

        }
    }

    private void toMarket(Context context, String marketPackageName, String marketClassName) {
        try {
            // The id is this app's own package name, read back through PackageManager; a lookup
            // failure lands in the NameNotFoundException catch below.
            Uri uri = Uri.parse("market://details?id=" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName);

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            // Open a specific market only when both its package and class are given
            if (TextUtils.isEmpty(marketPackageName) || TextUtils.isEmpty(marketClassName)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                // Both names are given, so the intent is pinned to that exact component; an
                // uninstalled store throws ActivityNotFoundException, which shows the Toast below.
                intent.setClassName(marketPackageName, marketClassName);
            }
            context.startActivity(intent);

        } catch (PackageManager.NameNotFoundException | ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, "您的手机没有安装应用商店(" + marketPackageName + ")", Toast.LENGTH_SHORT).show();
        }
    }

    private List<String> getInstallMarket(List<String> packageNames) {
        List<String> result = new ArrayList<>();
        // Input order and duplicates are kept: for ["a", "b", "a"] with only "a" installed, the
        // result is ["a", "a"].
        for (int i = 0; i < packageNames.size(); i++) {
            if (isPackageExist(FlutterBoost.instance().currentActivity(), packageNames.get(i))) {
                result.add(packageNames.get(i));
            }
        }

        return result;
    }

    private boolean isPackageExist(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        // An Intent with only a package set matches that package's activities, so any match counts
        // as installed.
        final Intent intent = new Intent().setPackage(packageName);
        List<ResolveInfo> resolveInfoList = packageManager
                .queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS);
        // An empty match list means the package has no activities to launch, which is treated as
        // not installed.
        if (resolveInfoList.size() < 1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * These lifecycle hooks stay empty because the plugin takes its activity from FlutterBoost
     * instead of the binding.
     */
    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {

    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {

    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {

    }

    @Override
    public void onDetachedFromActivity() {

    }
}

package com.idlefish.base.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FlutterJWHUpgradePluginTest {
    /**
     * toMarket's starts are read from this activity's shadow, so it must be the activity the
     * plugin starts from.
     */
    private Activity top;

    /** What the Dart side receives. */
    private static class Answer implements MethodChannel.Result {
        Object value;
        boolean notImplemented;

        @Override
        public void success(Object result) {
            value = result;
        }

        @Override
        public void notImplemented() {
            notImplemented = true;
        }
    }

    /** Calls a method on the channel the way the Dart side does. */
    private static Answer callFromDart(String method, Object arguments) {
        Answer answer = new Answer();
        // The answer is read as soon as this returns, so the handler must answer before
        // invokeFromDart returns.
        FlutterBoost.instance().getEngine().getDartExecutor()
                .invokeFromDart("flutter_jwh_upgrade", new MethodCall(method, arguments), answer);
        return answer;
    }

    @Before
    public void openPage() {
        top = Robolectric.buildActivity(FlutterBoostActivity.class).setup().get();
    }

    @Test
    public void getInstallMarketAnswersTheInstalledStoresInOrder() throws Exception {
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Installs three before one, each with a MAIN/LAUNCHER filter, so an answer in install
        // order would differ from the order asked.
        for (String store : new String[] {"com.store.three", "com.store.one"}) {
            ComponentName main = new ComponentName(store, store + ".Main");
            shadowOf(top.getPackageManager()).addActivityIfNotPresent(main);
            shadowOf(top.getPackageManager()).addIntentFilterForActivity(main, launcher);
        }
        // com.store.two is asked for but not installed, so it must be left out.
        List<String> asked = Arrays.asList("com.store.one", "com.store.two", "com.store.three");
        assertEquals(Arrays.asList("com.store.one", "com.store.three"),
                callFromDart("getInstallMarket", Collections.singletonMap("android.packages", asked)).value);
        // An empty list asked for must give an empty list back, not null.
        assertEquals(Collections.emptyList(),
                callFromDart("getInstallMarket", Collections.singletonMap("android.packages", Collections.emptyList())).value);
    }

    @Test
    public void toMarketOpensThisAppsStorePage() {
        Map<String, String> named = new HashMap<>();
        named.put("marketPackageName", "com.store.one");
        named.put("marketClassName", "com.store.one.Main");
        callFromDart("toMarket", named);
        // The first start is pinned: ACTION_VIEW on the app's market page, with the component set
        // to the named store activity.
        Intent pinned = shadowOf(top).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pinned.getAction());
        assertEquals("market://details?id=com.example.yxshop", pinned.getDataString());
        assertEquals(new ComponentName("com.store.one", "com.store.one.Main"), pinned.getComponent());

        // An empty class name means no component, which leaves resolution to the system, and the
        // intent must carry FLAG_ACTIVITY_NEW_TASK.
        named.put("marketClassName", "");
        callFromDart("toMarket", named);
        Intent chosen = shadowOf(top).getNextStartedActivity();
        assertEquals("market://details?id=com.example.yxshop", chosen.getDataString());
        assertNull(chosen.getComponent());
        assertTrue((chosen.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // With checkActivities(true), starting an activity that no package declares throws.
        // com.store.one.Main is not registered in this test, so the pinned start fails. The plugin
        // must show a toast rather than let the exception escape.
        shadowOf(top.getApplication()).checkActivities(true);
        named.put("marketClassName", "com.store.one.Main");
        callFromDart("toMarket", named);
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void otherMethodsAreNotImplemented() {
        // An unknown method must be answered with notImplemented and no success value.
        Answer answer = callFromDart("checkUpdate", null);
        assertTrue(answer.notImplemented);
        assertNull(answer.value);
    }
}

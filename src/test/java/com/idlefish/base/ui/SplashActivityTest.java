/*
 * Runs the app from its launcher entry and checks the splash flow. The welcome picture named in
 * the server's welcome.json appears in splash_image, and splash_number counts 3, 2, 1 a second
 * apart. The tab page is then started for result with code 99, in an opaque FlutterBoostActivity
 * that keeps the engine. An empty picture URL must still lead to the tab page. A result back from
 * the tab must finish the splash and exit with status 0, which a security manager catches. The
 * main looper is paused, so time passes only when a test idles it.
 */
package com.idlefish.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.idlefish.base.MainLooper;
import com.idlefish.base.R;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import shopapi.ShopApiServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Gives the empty-picture test a folder for its own welcome.json, removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ShopApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ShopApiServer(Paths.get("stubs/shop-api")).start();
    }

    @After
    public void stopServer() {
        server.stop();
        Glide.tearDown();
    }

    /** Starts the launcher activity the way Android does: the manifest's MAIN/LAUNCHER entry. */
    private static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent is resolved from the manifest's MAIN/LAUNCHER entry, so the instanceof
        // check below fails if SplashActivity stops being the launcher.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void showsWelcomePictureCountsDownAndOpensTab() throws Exception {
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        ImageView image = splash.findViewById(R.id.splash_image);
        // Waits until the request tagged on the view has ended, by success or failure, so the
        // drawable read next is final.
        MainLooper.waitForGlide(image);
        Drawable picture = image.getDrawable();
        assertNotNull(picture);
        int colour = ((BitmapDrawable) picture).getBitmap().getPixel(20, 20);
        // (20, 20) must carry the served picture's colour, the same value IHelperTest checks.
        assertEquals(0xFF2E7D32, colour);
        // The prints are only for reading the run; nothing asserts on them.
        System.out.println("splash_image: welcome picture " + picture.getIntrinsicWidth() + "x"
                + picture.getIntrinsicHeight() + ", colour " + Integer.toHexString(colour));
        ShadowActivity.IntentForResult started = countDownToTab(splash);
        System.out.println("opened: " + started.intent.getComponent().getClassName() + " url="
                + started.intent.getStringExtra("url") + " for result " + started.requestCode);
    }

    /**
     * Each digit is checked before the clock moves one second, so a full second after "1" must
     * pass before the tab page is started. The start is asserted here so that all three tests
     * share the same checks.
     */
    private static ShadowActivity.IntentForResult countDownToTab(Activity splash) {
        TextView number = splash.findViewById(R.id.splash_number);
        for (String digit : new String[] {"3", "2", "1"}) {
            assertEquals(digit, number.getText().toString());
            System.out.println("splash_number: " + digit);
            // idleFor advances the paused looper's clock and runs whatever falls due; without it
            // the countdown never moves.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        ShadowActivity.IntentForResult started = shadowOf(splash).getNextStartedActivityForResult();
        // The result test relies on this request code to deliver a result back to the splash.
        assertEquals(99, started.requestCode);
        assertEquals(FlutterBoostActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("tab", started.intent.getStringExtra("url"));
        assertEquals("opaque", started.intent.getStringExtra("background_mode"));
        // The default of true makes a missing extra fail too, not just a true one.
        assertFalse(started.intent.getBooleanExtra("destroy_engine_with_activity", true));
        return started;
    }

    @Test
    public void emptyWelcomePictureShowsNothingButStillOpensTab() throws Exception {
        server.stop();
        Path root = folder.getRoot().toPath();
        Files.writeString(root.resolve("welcome.json"), "{\"app.status\": \"1\", \"app.welcome.pic\": \"\"}");
        server = new ShopApiServer(root).start();
        Activity splash = launch();
        ImageView image = splash.findViewById(R.id.splash_image);
        MainLooper.waitForGlide(image);
        // A Glide request must still have been made and finished, yet leave no drawable.
        assertNotNull(image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        assertNull(image.getDrawable());
        countDownToTab(splash);
    }

    @Test
    public void returningFromTabFinishesAndExits() throws Exception {
        Activity splash = launch();
        ShadowActivity.IntentForResult started = countDownToTab(splash);
        List<Integer> exits = new ArrayList<>();
        SecurityManager before = System.getSecurityManager();
        // checkExit records the status and throws, so System.exit cannot end the JVM. The empty
        // checkPermission keeps every other check, including restoring the old manager, allowed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exits.add(status);
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The refused exit surfaces as the SecurityException, which the catch below absorbs.
            shadowOf(splash).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        } catch (RuntimeException stoppedExit) {
            // the exit that the security manager refused
        } finally {
            // The earlier manager is restored whether or not exit was called, so later tests run
            // without this one.
            System.setSecurityManager(before);
        }
        assertTrue(splash.isFinishing());
        // exits.get(0) throws if exit was never called, and the value must be status 0.
        assertEquals(Integer.valueOf(0), exits.get(0));
    }
}

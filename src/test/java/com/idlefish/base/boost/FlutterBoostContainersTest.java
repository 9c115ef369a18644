/*
 * Checks the native containers that Flutter routes open into. A transparent route opened from an
 * opaque page must start TransparencyPageActivity with a transparent window, and an opaque route
 * opened from there must start a plain FlutterBoostActivity. FitSystemWindowFrameLayout must give
 * every child the same window insets, and it must ask its parent for a new inset pass when a child
 * is added later. Routes go through FlutterBoost.open, and the tests rebuild whatever activity the
 * started intent names.
 */
package com.idlefish.base.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Insets;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FlutterBoostContainersTest {

    /**
     * Opens "popup" with the argument id=3, then reads the intent that was started from host. host
     * must therefore be the activity FlutterBoost reports as current. The class that intent names
     * is set up, so the test checks the delegate's choice of container instead of assuming it.
     */
    private static Activity openFrom(Activity host, boolean opaque) throws Exception {
        FlutterBoost.instance().open(new FlutterBoostRouteOptions.Builder()
                .pageName("popup").arguments(Collections.singletonMap("id", "3")).opaque(opaque).build());
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals("popup", started.getStringExtra("url"));
        // asSubclass throws ClassCastException if the component names a class that is not an
        // Activity.
        return Robolectric.buildActivity(
                Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
    }

    @Test
    public void transparentRouteGetsTransparentContainerAndOpaqueRouteOpaqueOne() throws Exception {
        Activity host = Robolectric.buildActivity(FlutterBoostActivity.class).setup().get();
        Activity transparent = openFrom(host, false);
        assertTrue(transparent instanceof TransparencyPageActivity);
        assertEquals(PixelFormat.TRANSPARENT, transparent.getWindow().getDecorView().getBackground().getOpacity());
        // The transparent page is now on top, so the opaque route is opened from it. assertEquals
        // on the class rules out any subclass of FlutterBoostActivity.
        Activity opaque = openFrom(transparent, true);
        assertEquals(FlutterBoostActivity.class, opaque.getClass());
        assertEquals(PixelFormat.OPAQUE, opaque.getWindow().getDecorView().getBackground().getOpacity());
    }

    @Test
    public void everyChildGetsTheInsetsTheLayoutWasGiven() {
        Activity host = Robolectric.buildActivity(FlutterBoostActivity.class).setup().get();
        FitSystemWindowFrameLayout layout = new FitSystemWindowFrameLayout(host);
        List<Integer> first = new ArrayList<>();
        List<Integer> second = new ArrayList<>();
        // Each child consumes whatever it receives. A non-empty list for the second child
        // therefore shows that the first child's consumption does not keep the insets from the
        // second.
        layout.addView(childRecording(host, first));
        layout.addView(childRecording(host, second));
        layout.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setSystemWindowInsets(Insets.of(0, 50, 0, 0)).build());
        assertFalse(second.isEmpty());
        // nCopies built with the list's own size requires every recorded top, over any number of
        // passes, to be the dispatched 50.
        assertEquals(Collections.nCopies(first.size(), 50), first);
        assertEquals(Collections.nCopies(second.size(), 50), second);

        int[] insetRequests = {0};
        FrameLayout parent = new FrameLayout(host) {
            @Override
            public void requestFitSystemWindows() {
                insetRequests[0]++;
            }
        };
        parent.addView(layout);
        // a child added later asks for an inset pass
        layout.addView(new View(host));
        // The counter spans both addView calls, so exactly one request must reach the parent in
        // all.
        assertEquals(1, insetRequests[0]);
    }

    /** A child that records the top inset it is given and consumes the insets. */
    private static View childRecording(Activity host, List<Integer> tops) {
        View child = new View(host);
        child.setOnApplyWindowInsetsListener((view, insets) -> {
            tops.add(insets.getSystemWindowInsetTop());
            return WindowInsets.CONSUMED;
        });
        return child;
    }
}

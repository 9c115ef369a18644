package com.idlefish.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;

import com.idlefish.base.boost.FitSystemWindowFrameLayout;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WakeActivityTest {

    @Test
    public void deepLinkOpensTheFlutterPageOfItsType() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Indexed by type - 1, so type 1 opens WorksDetails, 2 ShopDetails and 3 artistDetails.
        String[] pages = {"WorksDetails", "ShopDetails", "artistDetails"};
        for (int type = 1; type <= 3; type++) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("yxshop://open?id=7&type=" + type))
                    .addCategory(Intent.CATEGORY_BROWSABLE);
            // Resolution goes through the manifest's intent filters, so a missing scheme or
            // BROWSABLE category there fails this lookup.
            ResolveInfo target = context.getPackageManager().resolveActivity(view, 0);
            assertEquals(WakeActivity.class.getName(), target.activityInfo.name);
            Activity wake = Robolectric.buildActivity(
                    Class.forName(target.activityInfo.name).asSubclass(Activity.class), view).setup().get();
            ViewGroup content = wake.findViewById(android.R.id.content);
            assertTrue(content.getChildAt(0) instanceof FitSystemWindowFrameLayout);
            // The page is started from WakeActivity itself, so it must be on top when the route is
            // pushed.
            assertSame(wake, FlutterBoost.instance().currentActivity());
            Intent page = shadowOf(wake).getNextStartedActivity();
            assertEquals(FlutterBoostActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(pages[type - 1], page.getStringExtra("url"));
            // Only id reaches the page parameters; type is used up in picking the page.
            assertEquals(Collections.singletonMap("id", "7"), page.getSerializableExtra("url_param"));
            assertEquals("opaque", page.getStringExtra("background_mode"));
        }
    }

    @Test
    public void linkWithoutDataOrTypeStillShowsTheNativePage() {
        // Covers both a link with no URI and a URI without type. Nothing is asserted about any
        // page being started for these.
        for (Intent link : new Intent[] {new Intent(Intent.ACTION_VIEW),
                new Intent(Intent.ACTION_VIEW, Uri.parse("yxshop://open?id=7"))}) {
            Activity wake = Robolectric.buildActivity(WakeActivity.class, link).setup().get();
            ViewGroup content = wake.findViewById(android.R.id.content);
            assertTrue(content.getChildAt(0) instanceof FitSystemWindowFrameLayout);
        }
    }
}

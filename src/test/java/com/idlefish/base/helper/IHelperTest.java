/*
 * Tests IHelper.ob() image loading, configured through ImgC builders, into a 200 by 100 ImageView
 * on a FlutterBoostActivity, with the pictures fetched from ShopApiServer. It covers fit cropping,
 * the error picture for a missing URL, a blocking loadBitmap on a worker thread, and GIF decoding
 * of a local resource. It also checks that loadVideo leaves later plain Glide loads in the same
 * context uncropped. Glide is torn down after each test so that every test starts with fresh Glide
 * state.
 */
package com.idlefish.base.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.idlefish.base.MainLooper;
import com.idlefish.base.R;
import com.idlefish.base.helper.config.ImgC;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import shopapi.ShopApiServer;

@RunWith(RobolectricTestRunner.class)
public class IHelperTest {
    private static final String PICTURE = "https://api.splash.example/files/welcome.png";
    /**
     * Expected ARGB values: the served picture's colour at its centre, and the error picture's
     * colour at its centre.
     */
    private static final int PICTURE_COLOUR = 0xFF2E7D32;
    private static final int SOIL_WHILE_COLOUR = 0xFFE0E0E0;
    private ShopApiServer server;
    private Activity host;
    private ImageView view;

    @Before
    public void showImageView() throws Exception {
        server = new ShopApiServer(Paths.get("stubs/shop-api")).start();
        host = Robolectric.buildActivity(FlutterBoostActivity.class).setup().get();
        view = new ImageView(host);
        // These layout params give the view the 200x100 size that Glide targets and that the fit
        // results are compared against.
        host.setContentView(view, new ViewGroup.LayoutParams(200, 100));
    }

    @After
    public void stopServer() {
        server.stop();
        Glide.tearDown();
    }

    @Test
    public void loadWithFitCropsThePictureToFillTheView() throws Exception {
        IHelper.ob().load(ImgC.New(host).url(PICTURE).fit().view(view));
        MainLooper.waitForGlide(view);
        // The source is 90x160, as the loadBitmap test shows. A result of exactly 200x100 means
        // fit both scaled and cropped the picture to fill the view.
        assertEquals(200, view.getDrawable().getIntrinsicWidth());
        assertEquals(100, view.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void failingUrlLeavesTheErrorPicture() throws Exception {
        IHelper.ob().load(ImgC.New(host).url("https://api.splash.example/files/missing.png")
                .placeholder().error().view(view));
        MainLooper.waitForGlide(view);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The centre pixel is sampled after both placeholder and error were requested, so it must
        // come from the error picture.
        assertEquals(SOIL_WHILE_COLOUR, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void loadBitmapOffTheMainThreadGivesThePicture() throws Exception {
        Bitmap[] loaded = new Bitmap[1];
        // loadBitmap blocks until the picture is ready, so it runs on its own thread. Meanwhile
        // the main looper is idled so that any work posted to it can run.
        Thread worker = new Thread(() -> loaded[0] = IHelper.ob().loadBitmap(ImgC.New(host).url(PICTURE)));
        worker.start();
        MainLooper.waitFor(() -> !worker.isAlive());
        // With no target view, the bitmap keeps the source size of 90x160, and its centre (45, 80)
        // has PICTURE_COLOUR.
        assertEquals(90, loaded[0].getWidth());
        assertEquals(160, loaded[0].getHeight());
        assertEquals(PICTURE_COLOUR, loaded[0].getPixel(45, 80));
    }

    @Test
    public void loadGifShowsTheLocalGif() throws Exception {
        IHelper.ob().loadGif(ImgC.New(host).local(R.drawable.soil_while).view(view));
        MainLooper.waitForGlide(view);
        assertTrue(view.getDrawable() instanceof GifDrawable);
    }

    @Test
    public void loadVideoLeavesLaterLoadsOfTheContextUncropped() throws Exception {
        IHelper.ob().loadVideo(ImgC.New(host).url(PICTURE).view(new ImageView(host)));
        Glide.with(host).load(PICTURE).into(view);
        MainLooper.waitForGlide(view);
        // A plain load of the 90x160 picture into the 200x100 view is scaled to the height, 90 *
        // 100 / 160 = 56.25, which gives 56x100 uncropped. A crop option left behind by loadVideo
        // would give 200x100 instead.
        assertEquals(56, view.getDrawable().getIntrinsicWidth());
        assertEquals(100, view.getDrawable().getIntrinsicHeight());
    }
}

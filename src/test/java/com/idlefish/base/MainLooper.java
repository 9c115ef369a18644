package com.idlefish.base;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;

import java.util.function.BooleanSupplier;

/** Waits, a bounded time, for work that reaches the paused main looper from other threads. */
public final class MainLooper {
    private MainLooper() {
    }

    /**
     * Gives up after 200 rounds of 25 ms, about 5 s, without failing; callers must assert the
     * outcome. Each round runs queued main-thread work, which would otherwise never run.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** Waits until Glide has started a request for the view and has finished it, either way. */
    public static void waitForGlide(ImageView view) throws InterruptedException {
        waitFor(() -> view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) instanceof Request
                && !((Request) view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).isRunning());
    }
}

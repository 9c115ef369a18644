/*
 * Implements ImageBase with Glide, reading the URL, resource id, context, view and options from an
 * ImgC. Every method catches and prints any exception, so load failures never reach the caller;
 * loadBitmap returns null in that case.
 */
package com.idlefish.base.helper.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.idlefish.base.MyApplication;
import com.idlefish.base.helper.config.ImgC;
import com.idlefish.base.helper.interfaces.ImageBase;

public class GlideImage implements ImageBase {
    @Override
    public void load(ImgC config) {
        try {
            Log.i("======", "glide load ="+config.getUrl());
            // A null context in the config falls back to the application context.
            Context context = config.getT() == null ? MyApplication.getContext() : config.getT();
            // Adds disk caching of the decoded, transformed result on top of the fitCenter or
            // centerCrop choice that getOptions makes.
            RequestOptions options = config.getOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context).load(config.getUrl()).apply(options).into(config.getImageView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Bitmap loadBitmap(ImgC config) {
        try {
            Log.i("======", "glide loadBitmap ="+config.getUrl());
            Context context = config.getT() == null ? MyApplication.getContext() : config.getT();
            RequestOptions options = config.getOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // submit().get() blocks the calling thread until the bitmap is ready, so callers need
            // a background thread; Glide rejects get() on the main thread, and that ends in the
            // catch and a null return.
            return Glide.with(context).asBitmap().load(config.getUrl()).apply(options).
                    submit().get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void loadGif(ImgC config) {
        try {
            Log.i("======", "glide loadGIF ="+config.getUrl());
            Context context = config.getT() == null ? MyApplication.getContext() : config.getT();
            RequestOptions options = config.getOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // Shows the GIF of the local resource id, not the URL, in the config's view.
            Glide.with(context).asGif().load(config.getLocal()).apply(options).into(config.getImageView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadVideo(ImgC config) {
        try {
            Log.i("======", "glide loadVideo ="+config.getUrl());
            Context context = config.getT() == null ? MyApplication.getContext() : config.getT();
            // Ignores the config's options: frame(1) asks for the frame at 1 microsecond,
            // center-cropped, so a video URL shows as a still image.
            RequestOptions options = new RequestOptions().frame(1).centerCrop();
            // The options go on this request only, not on the context's request manager.
            Glide.with(context)
                    .load(config.getUrl()).apply(options).into(config.getImageView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

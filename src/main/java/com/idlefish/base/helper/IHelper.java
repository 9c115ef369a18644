/*
 * A singleton facade for image loading: load, loadBitmap, loadGif and loadVideo each forward the
 * ImgC request to the static ImageBase given to init, so init must run before any call or a
 * NullPointerException follows.
 */
package com.idlefish.base.helper;

import android.graphics.Bitmap;

import com.idlefish.base.helper.config.ImgC;
import com.idlefish.base.helper.interfaces.ImageBase;

public class IHelper implements ImageBase {

    private static ImageBase mImageBase;

    public static IHelper ob() {
        return IHelperHolder.INSTANCE;
    }

    private IHelper() {
    }

    /**
     * A later call replaces the loader for every caller, since the field is static.
     */
    public static void init(ImageBase imageBase) {
        mImageBase = imageBase;
    }

    static class IHelperHolder {
        private static IHelper INSTANCE = new IHelper();
    }

    @Override
    public void load(ImgC builder) {
        mImageBase.load(builder);
    }

    @Override
    public Bitmap loadBitmap(ImgC builder) {
        return mImageBase.loadBitmap(builder);
    }

    @Override
    public void loadGif(ImgC builder) {
        mImageBase.loadGif(builder);
    }

    @Override
    public void loadVideo(ImgC builder) {
        mImageBase.loadVideo(builder);
    }

}

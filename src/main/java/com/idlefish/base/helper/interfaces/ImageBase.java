/*
 * Declares image-loading operations driven by an ImgC config: into a view, as a Bitmap, as a GIF,
 * and as a video frame.
 */
package com.idlefish.base.helper.interfaces;

import android.graphics.Bitmap;

import com.idlefish.base.helper.config.ImgC;

public interface ImageBase {
    void load(ImgC config);
    Bitmap loadBitmap(ImgC config);
    void loadGif(ImgC config);
    void loadVideo(ImgC config);
}

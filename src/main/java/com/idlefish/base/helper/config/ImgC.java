/*
 * Holds one image request as a fluent builder: a context, a URL or local resource id, a target
 * view and Glide RequestOptions, which an ImageBase loader reads back. Setters return this, and
 * getOptions applies the fit mode each time it is read.
 */
package com.idlefish.base.helper.config;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.idlefish.base.R;

public class ImgC<T extends Context> {
    private T t;
    private String url = null;
    /**
     * Stays -1 until local() is called.
     */
    private int id = -1;
    private ImageView imageView = null;
    private RequestOptions options = null;
    private boolean fitCenter;

    public ImgC(T t) {
        this.t = t;
        options = new RequestOptions();
        fitCenter = true;
    }

    public static <T extends Context> ImgC<T> New(T t) {
        return new ImgC<>(t);
    }

    public ImgC<T> url(String url) {
        this.url = url;
        return this;
    }

    public ImgC<T> local(int id) {
        this.id = id;
        return this;
    }

    public int getLocal() {
        return id;
    }

    public ImgC<T> view(ImageView imageView) {
        this.imageView = imageView;
        return this;
    }

    public ImgC<T> options(RequestOptions options) {
        // A null argument keeps the current options. A non-null one replaces them and drops any
        // error or placeholder set earlier, so call error() and placeholder() after this.
        if (options != null)
            this.options = options;
        return this;
    }

    public ImgC<T> error() {
        this.options.error(R.drawable.soil_while);
        return this;
    }

    public ImgC<T> placeholder() {
        this.options.placeholder(R.drawable.soil_while);
        return this;
    }

    public ImgC<T> fit() {
        // Flips the mode on each call: starting from the default true, one call gives centerCrop
        // and a second call gives fitCenter again.
        this.fitCenter = this.fitCenter ^ true;
        return this;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public T getT() {
        return t;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public RequestOptions getOptions() {
        if (fitCenter)
            return options.fitCenter();
        else
            return options.centerCrop();
    }
}

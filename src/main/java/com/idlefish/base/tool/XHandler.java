package com.idlefish.base.tool;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler bound to the given looper; OkHttpLoader posts its callbacks through it.
 */
public class XHandler extends Handler {
    /**
     * Callbacks posted here run on the thread of this looper, not on the thread that posts them.
     */
    public XHandler(Looper looper) {
        super(looper);
    }
}

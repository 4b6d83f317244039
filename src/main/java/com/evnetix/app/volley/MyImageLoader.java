/*
 * Volley ImageLoader subclass adding no behaviour; its constructor hands the queue and cache to
 * the parent.
 */
package com.evnetix.app.volley;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

/**
 * 自定义ImageLoader
 */
public class MyImageLoader extends ImageLoader {
    public MyImageLoader(RequestQueue queue, ImageCache imageCache) {
        super(queue, imageCache);
    }
}

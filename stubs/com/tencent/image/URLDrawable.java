// Plain stand-in for the host messenger's class of this name: a drawable for an image URL. This
// stand-in downloads nothing: it stays in the loading state and draws the options' loading
// drawable. Drawables are cached per URL until removeMemoryCacheByUrl.
package com.tencent.image;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.tencent.mobileqq.urldrawable.URLDrawableDecodeHandler;

import java.util.HashMap;

public class URLDrawable extends Drawable {

    private static final int LOADING = 0;

    public static class URLDrawableOptions {
        public Drawable mLoadingDrawable;
        public Drawable mFailedDrawable;

        public static URLDrawableOptions obtain() {
            return new URLDrawableOptions();
        }
    }

    private static final HashMap<String, URLDrawable> cache = new HashMap<String, URLDrawable>();

    private final Drawable placeholder;
    private Object tag;
    private URLDrawableDecodeHandler decodeHandler;

    private URLDrawable(Drawable placeholder) {
        this.placeholder = placeholder;
    }

    public static URLDrawable getDrawable(String url, URLDrawableOptions options) {
        synchronized (cache) {
            URLDrawable d = cache.get(url);
            if (d == null) {
                d = new URLDrawable(options == null ? null : options.mLoadingDrawable);
                cache.put(url, d);
            }
            return d;
        }
    }

    public static void removeMemoryCacheByUrl(String url) {
        synchronized (cache) {
            cache.remove(url);
        }
    }

    public int getStatus() {
        return LOADING;
    }

    /** Nothing to restart: no download runs. */
    public void restartDownload() {
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setDecodeHandler(URLDrawableDecodeHandler handler) {
        decodeHandler = handler;
    }

    @Override
    public void draw(Canvas canvas) {
        if (placeholder != null) {
            placeholder.setBounds(getBounds());
            placeholder.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return placeholder == null ? -1 : placeholder.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return placeholder == null ? -1 : placeholder.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        if (placeholder != null) {
            placeholder.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        if (placeholder != null) {
            placeholder.setColorFilter(filter);
        }
    }

    @Override
    public int getOpacity() {
        return placeholder == null ? PixelFormat.TRANSPARENT : placeholder.getOpacity();
    }
}

// Plain stand-in for the host messenger's class of this name: how a URLDrawable's image is
// decoded. e rounds the corners given by the drawable's tag from a(width, height, radius); as the
// URLDrawable stand-in decodes nothing, it is only carried along.
package com.tencent.mobileqq.urldrawable;

public class URLDrawableDecodeHandler {

    public static final URLDrawableDecodeHandler e = new URLDrawableDecodeHandler();

    /** The tag for a rounded image: width, height and corner radius in pixels. */
    public static int[] a(int width, int height, int radius) {
        return new int[] {width, height, radius};
    }
}

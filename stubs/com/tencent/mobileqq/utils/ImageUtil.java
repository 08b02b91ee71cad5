// Plain stand-in for the host messenger's class of this name: the default head picture, and
// pictures scaled into a rounded rectangle.
package com.tencent.mobileqq.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class ImageUtil {
    private static Bitmap defaultHead;

    /** The default head picture: a grey disc. */
    public static synchronized Bitmap a() {
        if (defaultHead == null) {
            defaultHead = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.LTGRAY);
            new Canvas(defaultHead).drawCircle(50f, 50f, 50f, paint);
        }
        return defaultHead;
    }

    /** The picture scaled to width x height, its corners rounded by radius pixels. */
    public static Bitmap b(Bitmap source, float radius, int width, int height) {
        if (source == null || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setScale(width / (float) source.getWidth(), height / (float) source.getHeight());
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        new Canvas(out).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return out;
    }
}

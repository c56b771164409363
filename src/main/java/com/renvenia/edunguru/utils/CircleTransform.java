/*
 * Picasso transformation that crops the centered square of an image and draws it as a circle. For
 * a 300x200 source, size is 200, x is 50 and y is 0, so the middle 200x200 region is kept.
 */
package com.renvenia.edunguru.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class CircleTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {

        int size = Math.min(source.getWidth(), source.getHeight());

        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
        // Picasso expects the source to be recycled when a different bitmap is returned;
        // createBitmap can return the source itself when the crop covers the whole image, so
        // recycling is skipped then.
        if (squaredBitmap != source) {
            source.recycle();
        }

        Bitmap bitmap = Bitmap.createBitmap(size, size, source.getConfig());

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // CLAMP repeats edge pixels, but the shader covers the square exactly, so only the
        // bitmap's own pixels are drawn.
        BitmapShader shader = new BitmapShader(squaredBitmap,
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // The radius is half the side, so the circle touches all four edges and the pixels outside
        // it are left unpainted.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        // The square copy is no longer needed once drawn into the new bitmap.
        squaredBitmap.recycle();
        return bitmap;
    }

    @Override
    public String key() {
        // Becomes part of Picasso's cache key, so every instance shares the key "circle".
        return "circle";
    }
}

/*
 * Glide bitmap transformation that copies a picture into a same-size ARGB_8888 bitmap but paints
 * only a rounded rectangle inset by margin on each side. The picture is drawn through a shader at
 * its own position, so the inset crops the picture rather than shrinking it.
 */
package com.valneria.tasteofhome.comment.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Rounds the corners of a picture by radius pixels, inset by margin pixels.
 */
public class RoundedCornersTransform extends BitmapTransformation {

    public enum CornerType {
        ALL
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransform(Context context, int radius, int margin) {
        this(context, radius, margin, CornerType.ALL);
    }

    public RoundedCornersTransform(Context context, int radius, int margin, CornerType cornerType) {
        super(context);
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the source size, not outWidth by outHeight; a pooled bitmap is reused
        // when Glide has one, else a new one is made.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        // Example: a 200x100 picture with margin 10 fills the rect from (10,10) to (190,90) with
        // corners of radius pixels, and the strip outside it is not painted.
        new Canvas(result).drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The id carries all three settings, so Glide keeps results for different radii, margins
        // or corner types apart.
        return "RoundedCornersTransform(radius=" + radius + ", margin=" + margin + ", cornerType=" + cornerType + ")";
    }
}

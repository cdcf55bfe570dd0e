package com.valneria.tasteofhome.comment.widgets.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;

import java.io.IOException;

/**
 * Shows a very tall picture file at the view's width, for use inside a ScrollView. The picture is
 * decoded in horizontal bands with BitmapRegionDecoder, and only the bands on screen are kept.
 */
public class LongImageView extends View {

    /**
     * Height of one band on screen, in pixels.
     */
    private static final int BAND_HEIGHT = 1024;

    private BitmapRegionDecoder decoder;
    private int imageWidth;
    private int imageHeight;
    private int sampleSize = 1;
    private final SparseArray<Bitmap> bands = new SparseArray<>();
    private final Rect visible = new Rect();
    private final Rect src = new Rect();
    private final Rect dst = new Rect();

    private final ViewTreeObserver.OnScrollChangedListener scrollListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    invalidate();
                }
            };

    public LongImageView(Context context) {
        super(context);
    }

    public LongImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the picture stored at filePath. A file that is no picture leaves no decoder, and the
     * size lookup then throws NullPointerException, which callers take for a broken file.
     */
    public void setImage(String filePath) {
        releaseBands();
        if (decoder != null) {
            decoder.recycle();
        }
        try {
            decoder = BitmapRegionDecoder.newInstance(filePath, false);
        } catch (IOException e) {
            e.printStackTrace();
            decoder = null;
        }
        imageWidth = decoder.getWidth();
        imageHeight = decoder.getHeight();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? imageWidth : MeasureSpec.getSize(widthMeasureSpec);
        int height = imageWidth == 0 ? 0 : (int) ((long) imageHeight * width / imageWidth);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        releaseBands();
        sampleSize = 1;
        while (w > 0 && imageWidth / (sampleSize * 2) >= w) {
            sampleSize *= 2;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (decoder == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (!getLocalVisibleRect(visible)) {
            return;
        }
        int first = visible.top / BAND_HEIGHT;
        int last = Math.min((visible.bottom - 1) / BAND_HEIGHT, (getHeight() - 1) / BAND_HEIGHT);
        // Bands far from the screen are dropped, so memory stays at a few bands.
        for (int i = bands.size() - 1; i >= 0; i--) {
            int key = bands.keyAt(i);
            if (key < first - 1 || key > last + 1) {
                bands.valueAt(i).recycle();
                bands.removeAt(i);
            }
        }
        for (int band = first; band <= last; band++) {
            int top = band * BAND_HEIGHT;
            int bottom = Math.min(top + BAND_HEIGHT, getHeight());
            Bitmap bitmap = bands.get(band);
            if (bitmap == null) {
                src.set(0, toImage(top), imageWidth, Math.min(toImage(bottom), imageHeight));
                if (src.height() <= 0) {
                    continue;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sampleSize;
                bitmap = decoder.decodeRegion(src, options);
                if (bitmap == null) {
                    continue;
                }
                bands.put(band, bitmap);
            }
            dst.set(0, top, getWidth(), bottom);
            canvas.drawBitmap(bitmap, null, dst, null);
        }
    }

    private int toImage(int viewY) {
        return (int) ((long) viewY * imageWidth / getWidth());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A parent ScrollView moves this view without redrawing it; the visible bands are chosen again
        // on every scroll.
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        releaseBands();
        super.onDetachedFromWindow();
    }

    private void releaseBands() {
        for (int i = 0; i < bands.size(); i++) {
            bands.valueAt(i).recycle();
        }
        bands.clear();
    }
}

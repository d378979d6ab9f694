package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the GifView library (not served): {@link #setGifResource(int)} shows a GIF resource,
 * played with {@link Movie} where the host decodes it, else its first frame.
 */
public class GifView extends View {

    private Movie movie;
    private Bitmap frame;

    public GifView(Context context) {
        super(context);
    }

    /**
     * Ignores the attributes, so a GIF named in layout XML shows nothing until setGifResource is
     * called. The library reads its gif and paused attributes here.
     */
    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifResource(int resId) {
        movie = Movie.decodeStream(getResources().openRawResource(resId));
        if (movie == null || movie.width() <= 0) {
            movie = null;
            frame = BitmapFactory.decodeResource(getResources(), resId);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = movie != null ? movie.width() : frame != null ? frame.getWidth() : 0;
        int h = movie != null ? movie.height() : frame != null ? frame.getHeight() : 0;
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie != null) {
            int duration = movie.duration() > 0 ? movie.duration() : 1000;
            movie.setTime((int) (SystemClock.uptimeMillis() % duration));
            movie.draw(canvas, 0, 0);
            invalidate();
        } else if (frame != null) {
            canvas.drawBitmap(frame, 0, 0, null);
        }
    }
}

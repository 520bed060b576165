/*
 * Keeps one Matrix as the image matrix and changes it in place. fitImage resets it to the fitted,
 * centred picture whenever a bitmap is set or the view's size changes. The scale listener
 * post-scales it around the pinch focus, and one-finger moves post-translate it. After each step
 * keepInside shifts it back so the picture is centred or reaches the edges. zoom holds the scale
 * relative to the fitted picture and is kept between 1 and maxZoom. Each measure pass is also
 * passed on to an optional listener.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.ExtendComponent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView showing its picture fitted and centred; pinching zooms it between the fitted size
 * (zoom 1) and the maximum zoom, and one finger drags a zoomed picture within its edges.
 */
public class TouchImageView extends ImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private OnSizeMeasuredListener sizeMeasuredListener;
    private float maxZoom = 3.0f;
    /**
     * Relative to the fitted picture, not to the bitmap's pixels; fitImage sets it back to 1.
     */
    private float zoom = 1.0f;
    private float lastX, lastY;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    public void setOnSizeMeasuredListener(OnSizeMeasuredListener listener) {
        this.sizeMeasuredListener = listener;
    }

    /** The largest zoom, as a multiple of the fitted size. */
    public void setMaxZoom(float maxZoom) {
        // With a value below 1, pinching stays at zoom 1, because onScale caps at this value and
        // then raises the result to at least 1.
        this.maxZoom = maxZoom;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        // If the view has not been laid out yet, fitImage returns at once and onSizeChanged fits
        // the picture later.
        fitImage();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (sizeMeasuredListener != null) {
            sizeMeasuredListener.onViewSizeMeasured(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /** Back to zoom 1: the whole picture fitted into the view and centred. */
    private void fitImage() {
        Drawable drawable = getDrawable();
        // Skips drawables with no intrinsic size and views not yet measured, where the scale would
        // be undefined.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        // For example, a 4000x3000 picture in a 1000x1000 view gets scale min(0.25, 0.333) = 0.25,
        // so it shows 1000x750 and is moved down by (1000 - 750) / 2 = 125.
        float scale = Math.min(getWidth() / dw, getHeight() / dh);
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - dw * scale) / 2, (getHeight() - dh * scale) / 2);
        zoom = 1.0f;
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so isInProgress below reflects the current pinch.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves during a pinch, or with several fingers down, do not drag, so a pinch does
                // not also slide the picture.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepInside();
                }
                // The last point is updated even when nothing is dragged, so the picture does not
                // jump when a drag resumes after a pinch.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the screen carries the drag on from where it is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            default:
                break;
        }
        // Every event is consumed, so the view keeps getting the MOVE events that follow a DOWN.
        return true;
    }

    /** A picture smaller than the view stays centred; a larger one leaves no gap at its edges. */
    private void keepInside() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // Maps the drawable's bounds through the matrix to get where the picture lies on screen
        // now.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        matrix.postTranslate(shift(rect.left, rect.right, getWidth()), shift(rect.top, rect.bottom, getHeight()));
        setImageMatrix(matrix);
    }

    /**
     * Gives the shift along one axis. Example with a view of 1000: a span of 100..700 is narrower
     * than the view and gets (1000 - 600) / 2 - 100 = 100, which centres it at 200..800. A span of
     * 50..1550 gets -50, which puts its start at 0. A span of -600..900 gets 100, which puts its
     * end at 1000.
     */
    private static float shift(float start, float end, int viewSize) {
        if (end - start <= viewSize) {
            return (viewSize - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Example with maxZoom 3: at zoom 2.5 a gesture factor of 1.5 would give 3.75. It is
            // capped at 3, so only 3 / 2.5 = 1.2 is applied to the matrix.
            float newZoom = Math.max(1.0f, Math.min(maxZoom, zoom * detector.getScaleFactor()));
            float factor = newZoom / zoom;
            zoom = newZoom;
            // Scaling around the focus keeps the point between the fingers still; keepInside then
            // takes away any gap at the edges.
            matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            keepInside();
            return true;
        }
    }
}

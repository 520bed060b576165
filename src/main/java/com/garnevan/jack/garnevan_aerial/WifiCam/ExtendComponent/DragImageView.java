package com.garnevan.jack.garnevan_aerial.WifiCam.ExtendComponent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.garnevan.jack.garnevan_aerial.WifiCam.activity.PbPhotoActivity;

/**
 * Photo page view: shows one camera photo scaled to fit the page and centred in it.
 */
public class DragImageView extends ImageView {
    private Bitmap bitmap;

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without the MATRIX scale type the matrix set in setBitmap is ignored.
        this.setScaleType(ScaleType.MATRIX);
    }

    public void setActivity(PbPhotoActivity activity) {
    }

    /**
     * Fits the bitmap into viewWidth x viewHeight; a page not yet measured (0 x 0) is taken as the
     * screen.
     */
    public void setBitmap(Bitmap bm, int viewWidth, int viewHeight) {
        if (viewWidth <= 0 || viewHeight <= 0) {
            DisplayMetrics dm = this.getResources().getDisplayMetrics();
            viewWidth = dm.widthPixels;
            viewHeight = dm.heightPixels;
        }
        this.bitmap = bm;
        // For example, 4000x3000 into 1080x1920 gives min(0.27, 0.64) = 0.27: drawn 1080x810,
        // moved down (1920 - 810) / 2 = 555.
        float scale = Math.min((float) viewWidth / bm.getWidth(), (float) viewHeight / bm.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - bm.getWidth() * scale) / 2, (viewHeight - bm.getHeight() * scale) / 2);
        this.setImageMatrix(matrix);
        this.setImageBitmap(bm);
    }

    /**
     * Can be called more than once; later calls only clear the field.
     */
    public void recycleBitmap() {
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }
        this.bitmap = null;
    }
}

package com.garnevan.jack.garnevan_aerial.WifiCam.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;

/**
 * Decodes image bytes and scales them up to fit a requested size, keeping the source and scaled
 * bitmaps so release can recycle them.
 */
public class BitmapLoader {

    private Bitmap source;

    SoftReference cache;

    Bitmap scaled;

    public Bitmap scaleBitmap(Bitmap bitmap, float expectWidth, float expectHeight) {
        // One scale factor is used for both axes, so the aspect ratio is kept.
        float scale = 1;
        // Only enlarge when the bitmap is smaller than the expected size in both dimensions
        if (bitmap.getWidth() < expectWidth && bitmap.getHeight() < expectHeight) {
            // Compares aspect ratios by cross-multiplying so the limiting side fills its bound; a
            // 100x50 bitmap into 400x400 scales by 4 to 400x200.
            if(bitmap.getHeight()*expectWidth > bitmap.getWidth()*expectHeight) {
                scale = expectHeight / bitmap.getHeight();
            } else if(bitmap.getHeight()*expectWidth <= bitmap.getWidth()*expectHeight) {
                scale = expectWidth / bitmap.getWidth();
            }
        }

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        try{
            scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e){
            Log.e("tigertiger", "OutOfMemoryError");
            // No scaled bitmap: the caller gets null, not the one from an earlier call.
            scaled = null;
        }
        // createBitmap returns the source itself when no scaling is applied
        if (source != scaled) {
            // source must be set first; scaleBitmap called without decodeBytes sees a null source.
            source.recycle();
        }
        // source is cleared after every call, so a later release only recycles the scaled bitmap.
        source = null;
        return scaled;
    }

    public Bitmap decodeBytes(byte[] data, int offset, int length, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Sample size 1 decodes at full resolution; reqWidth and reqHeight only affect the scaling
        // after decoding.
        options.inSampleSize = 1;
        InputStream in = new ByteArrayInputStream(data, offset, length);
        source = BitmapFactory.decodeStream(in, null, options);
        if(in != null) {
            try {
                in.close();
            } catch (IOException e) {

                e.printStackTrace();
            }
        }
        // Bytes that are no image decode to null, which the caller reports as a failure.
        if (source == null) {
            return null;
        }
        scaled = scaleBitmap(source, reqWidth, reqHeight);

        return scaled;
    }

    public void release() {
        if (source != null) {
            source.recycle();
            source = null;
        }
        if (cache != null) {
            cache.clear();
            cache = null;
        }
        if (scaled != null) {
            scaled.recycle();
            scaled = null;
        }
        // Asks for a collection after recycling so the freed bitmap memory can be reclaimed.
        System.gc();
    }
}

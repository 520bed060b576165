/*
 * Pairs a decoded bitmap with the page index it belongs to, for the activity's cache. The handler
 * sets bitmap to null after recycling it.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.graphics.Bitmap;

class PhotoBitmap
{
    final PbPhotoActivity activity;
    public Bitmap bitmap = null;
    public int index = -1;

    public PhotoBitmap(PbPhotoActivity activity, Bitmap bitmap, int index)
    {
        this.activity = activity;
        this.bitmap = bitmap;
        this.index = index;
    }
}

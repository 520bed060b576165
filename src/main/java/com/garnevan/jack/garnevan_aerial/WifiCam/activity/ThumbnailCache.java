/*
 * An LRU cache of bitmaps keyed by string and sized in kilobytes: sizeOf reports each bitmap's
 * byte count divided by 1024, so maxSizeKiloBytes caps the total.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.graphics.Bitmap;
import android.util.LruCache;

class ThumbnailCache extends LruCache
{
    ThumbnailCache(WifiGalleryActivity activity, int maxSizeKiloBytes)
    {
        super(maxSizeKiloBytes);
        this.activity = activity;
    }

    protected int bitmapSizeKb(String key, Bitmap bitmap)
    {
        // Integer division rounds down, so 40000 bytes counts as 39 and a bitmap under 1024 bytes
        // counts as 0.
        return bitmap.getByteCount() / 1024;
    }

    protected void onEntryEvicted(boolean evicted, String key, Bitmap oldValue, Bitmap newValue)
    {
        super.entryRemoved(evicted, key, oldValue, newValue);
    }

    protected void entryRemoved(boolean flag, Object obj, Object obj1, Object obj2)
    {
        onEntryEvicted(flag, (String)obj, (Bitmap)obj1, (Bitmap)obj2);
    }

    protected int sizeOf(Object obj, Object obj1)
    {
        return bitmapSizeKb((String)obj, (Bitmap)obj1);
    }

    final WifiGalleryActivity activity;
}

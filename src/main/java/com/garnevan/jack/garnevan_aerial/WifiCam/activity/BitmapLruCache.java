/*
 * Sizes each cached bitmap in whole kilobytes, so the maxSize given to the constructor is a KB
 * budget rather than an entry count. The untyped sizeOf and entryRemoved overrides cast their
 * arguments to String and Bitmap and forward them to the typed helpers.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.graphics.Bitmap;
import android.util.LruCache;

class BitmapLruCache extends LruCache {
    final LocalGalleryActivity activity;

    BitmapLruCache(LocalGalleryActivity activity, int maxSize) {
        super(maxSize);
        this.activity = activity;
    }

    protected int bitmapSizeKb(String key, Bitmap value) {
        // Integer division: a 4,194,304-byte bitmap counts as 4096, and one under 1024 bytes
        // counts as 0.
        return value.getByteCount() / 1024;
    }

    protected void onEntryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
    }

    @Override
    protected void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        this.onEntryRemoved(evicted, (String)key, (Bitmap)oldValue, (Bitmap)newValue);
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        return this.bitmapSizeKb((String)key, (Bitmap)value);
    }
}

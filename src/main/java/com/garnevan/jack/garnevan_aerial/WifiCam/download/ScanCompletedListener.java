/*
 * Scan-finished callback that MediaUtils passes to MediaScannerConnection.scanFile; it ignores
 * both the path and the URI.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.download;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}

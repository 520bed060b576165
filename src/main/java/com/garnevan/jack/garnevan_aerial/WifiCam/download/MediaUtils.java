package com.garnevan.jack.garnevan_aerial.WifiCam.download;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;

import java.io.File;

public class MediaUtils {

    /**
     * The path is scanned with no MIME type, so the scanner infers it; the completion callback
     * does nothing.
     */
    public static void scanFile(Context context, String filePath) {
        // 通知媒体库有新文件
        MediaScannerConnection.scanFile(context, // Context
                new String[] {
                        filePath
                }, // String[] paths
                null, // String[] mimeTypes
                new ScanCompletedListener() // OnScanCompletedListener
                );
    }

    /**
     * 插入一条录像记录到媒体库
     *
     * @param context
     * @param videoPath 录像文件地址
     * @param mimeType 录像格式，如：video/mp4
     */
    public static void insertVideoRecord(Context context, String videoPath, String mimeType) {
        File videoFile = new File(videoPath);
        ContentValues values = new ContentValues(5);
        // One timestamp is used for the record; DATE_ADDED takes seconds, so 1,700,000,000,123 ms
        // becomes 1,700,000,000.
        long dateTaken = System.currentTimeMillis();
        // MediaStore.MediaColumns.TITLE: video file name
        values.put(MediaStore.MediaColumns.TITLE, videoFile.getName());
        // MediaStore.MediaColumns.DATE_ADDED: GMT seconds
        values.put(MediaStore.MediaColumns.DATE_ADDED, (int) (dateTaken / 1000));
        // MediaStore.MediaColumns.MIME_TYPE: video/mp4
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        // MediaStore.MediaColumns.DATA: full path(video file name with
        // path and extensions)
        values.put(MediaStore.MediaColumns.DATA, videoFile.getAbsolutePath());
        // MediaStore.Video.Media.ALBUM
        values.put(MediaStore.Video.Media.ALBUM, "");
        // Only adds a row in the media store; the file must already exist at videoPath.
        context.getContentResolver().insert
                (MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }
}

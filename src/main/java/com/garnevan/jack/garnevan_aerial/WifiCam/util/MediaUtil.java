/*
 * Helpers for the camera media browser. They size thumbnails from the screen, build thumbnails and
 * cache them on disk, list camera files and local files with images ahead of videos, and classify
 * files by extension. loadThumbnail decodes a cached JPEG when one exists; otherwise it builds one
 * with decodeScaledImage or createVideoThumbnail and stores it with saveThumbnail. Both sides get
 * the cache location from getThumbnailDirAndName, so they agree on it. Methods that take a Context
 * cast it to Activity.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;

import com.lannotix.wificam.api.model.FileInfo;
import com.lannotix.wificam.model.MediaType;
import com.garnevan.GlobalApp;
import com.garnevan.jack.garnevan_aerial.WifiCam.control.MediaFileManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MediaUtil {

    /**
     * Two ninths of the window width in pixels; for example, a width of 1080 gives 240.
     */
    public static int getThumbWidth(Context context){
        DisplayMetrics dm = new DisplayMetrics();
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        return dm.widthPixels * 2 /9;
    }

    public static Bitmap loadThumbnail(String filePath, int thumbWidth, int thumbHeight){
        Bitmap thumbnail = null;
        // The cache file is named after the file's base name with ".JPG" added.
        String[] pathAll = getThumbnailDirAndName(filePath);
        String thumbPath = pathAll[0];
        String thumbName = pathAll[1];
        File thumbFile = new File(thumbPath+"/"+thumbName);
        // A cached thumbnail is decoded as it is, without scaling to the requested size.
        if(thumbFile.exists())
            thumbnail = BitmapFactory.decodeFile(thumbPath+"/"+thumbName);
        else{
            // Both decoders get thumbWidth as width and height, so generated thumbnails are
            // square. A file matching neither extension, or one that fails to decode, gives null,
            // and nothing is cached for it.
            if(isImageFile(filePath)) {
                thumbnail = decodeScaledImage(filePath, thumbWidth, thumbWidth);
            } else if(isVideoFile(filePath)){
                thumbnail = createVideoThumbnail(filePath, thumbWidth, thumbWidth);
            }
            if(thumbnail != null){
                saveThumbnail(thumbnail, filePath);
            }
        }
        return thumbnail;
    }

    /**
     * Asks the camera for files of all types and reorders the returned list in place: all images
     * first, then all videos, each group in the camera's order. Entries of any other type are
     * dropped.
     */
    public static List listMediaFiles() {
        List<FileInfo> images = new LinkedList<FileInfo>();
        List<FileInfo> videos = new LinkedList<FileInfo>();
        List<FileInfo> mediaFiles = MediaFileManager.getInstance().listFiles(MediaType.ICH_TYPE_ALL);
        // A failed query gives null, which is handed on to the caller.
        if (mediaFiles == null) {
            return null;
        }
        for(int i=0; i<mediaFiles.size(); i++){
            if(mediaFiles.get(i).getFileType() == MediaType.ICH_TYPE_IMAGE){
                images.add(mediaFiles.get(i));
            }else if(mediaFiles.get(i).getFileType() == MediaType.ICH_TYPE_VIDEO){
                videos.add(mediaFiles.get(i));
            }
        }
        // The same list object is cleared and refilled, so the caller gets back the list that
        // listFiles returned.
        mediaFiles.clear();
        mediaFiles.addAll(images);
        mediaFiles.addAll(videos);
        return mediaFiles;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into the cache directory, creating the directory
     * first if needed. A thumbnail file that already exists is left as it is.
     */
    public static void saveThumbnail(Bitmap bm, String filePath){
        String[] pathAll = getThumbnailDirAndName(filePath);
        String thumbPath = pathAll[0] ;
        String thumbName = pathAll[1];
        File f = new File(thumbPath);
        if(!f.exists()){
            f.mkdirs();
        }
        f = new File(thumbPath+"/"+thumbName);
        if(!f.exists()){
            // The stream is closed even when writing fails, and a partial file is removed.
            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f))) {
                bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } catch (IOException e) {
                e.printStackTrace();
                f.delete();
            }
        }
    }

    /**
     * Returns true only when the file existed and File.delete succeeded; a missing path gives
     * false.
     */
    public static boolean deleteFile(String path){
        File f = new File(path);
        if(f.exists())
            return f.delete();
        return false;
    }

    /**
     * Two ninths of the shorter screen side, so the result does not depend on orientation; for
     * example, 1080 by 1920 gives 240 either way.
     */
    public static int getMinThumbSize(Context context){
        int result = 0;
        DisplayMetrics dm = new DisplayMetrics();
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        if(width<=height)
            result = width*2/9;
        else
            result = height*2/9;
        return result;
    }

    public static Bitmap createVideoThumbnail(String filePath, int width, int height) {
        // The MICRO_KIND frame is center-cropped to a square of side width, and
        // OPTIONS_RECYCLE_INPUT recycles the frame afterwards; a null frame gives null.
        return ThumbnailUtils.extractThumbnail(ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MICRO_KIND),
                width, width, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /**
     * Returns true only when both the video height and the video width metadata keys are present.
     */
    public static boolean hasVideoMetadata(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(filePath);
        // Both keys are read before the retriever is released, because extraction needs it open.
        String heightMeta = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String widthMeta = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return heightMeta != null && widthMeta != null;
    }

    public static Bitmap decodeScaledImage(String imagePath, int thumbWidth, int thumbHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the image bounds into options, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;
        int widthScale = imageWidth/thumbWidth;
        int heightScale = imageHeight/thumbHeight;
        // The smaller whole-number ratio keeps both decoded sides at least as large as the
        // thumbnail, so the crop never enlarges. For example, 4000x3000 into 240x240 gives ratios
        // 16 and 12, so the sample size is 12 and the decode is about 333x250 before cropping.
        int scaleFactor = widthScale<heightScale ? widthScale : heightScale;
        // An image smaller than the thumbnail, or bounds that could not be read, gives a ratio of
        // 0 or less, so the image is decoded at full size.
        if(scaleFactor <= 0) scaleFactor = 1;
        options.inJustDecodeBounds = false;
        options.inSampleSize = scaleFactor;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        return ThumbnailUtils.extractThumbnail(bitmap, thumbWidth, thumbHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /**
     * Lists a directory under external storage and returns full paths: images first, then videos,
     * each group in descending name order. Other files are skipped, and a missing or unreadable
     * directory gives null. The path is joined by plain concatenation, so it needs a separator at
     * both ends.
     */
    public static String[] listFilePaths(String path){
        String filePath = Environment.getExternalStorageDirectory().toString() + path;
        File f=new File(filePath);
        String[]files=f.list();
        if(files == null){
            return null;
        }
        LinkedList<String> imageNames = new LinkedList<String>();
        LinkedList<String> videoNames = new LinkedList<String>();
        for(int i=0; i<files.length; i++){
            if(isImageFile(files[i])){
                imageNames.add(files[i]);
            }else if(isVideoFile(files[i])){
                videoNames.add(files[i]);
            }
        }
        // Sorting and then reversing gives descending order; for example, IMG_0003, IMG_0002,
        // IMG_0001.
        Collections.sort(imageNames);
        Collections.reverse(imageNames);
        Collections.sort(videoNames);
        Collections.reverse(videoNames);

        LinkedList<String> sortedNames = new LinkedList<String>();
        sortedNames.addAll(videoNames);
        // Adding the images at index 0 places them ahead of the videos already in the list.
        sortedNames.addAll(0, imageNames);
        String[] paths = new String[sortedNames.size()];
        for(int i=0; i<sortedNames.size(); i++){
            paths[i] = Environment.getExternalStorageDirectory().toString() + path + sortedNames.get(i);
        }
        return paths;
    }

    public static boolean isVideoFile(String fileName){
        // Only all-lowercase or all-uppercase extensions match, so a mixed-case name such as
        // clip.Mp4 is not a video here.
        if(   fileName.endsWith(".MOV") || fileName.endsWith(".mov")
                || fileName.endsWith(".AVI") || fileName.endsWith(".avi")
                || fileName.endsWith(".MP4") || fileName.endsWith(".mp4")
                )
            return true;
        else
            return false;
    }

    public static boolean isImageFile(String fileName){
        // The same case rule as isVideoFile applies; for example, photo.Jpg matches no entry.
        if(   fileName.endsWith(".JPG") || fileName.endsWith(".PNG")
                || fileName.endsWith(".GIF") || fileName.endsWith(".BMP")
                || fileName.endsWith(".JPEG")
                || fileName.endsWith(".jpg") || fileName.endsWith(".png")
                || fileName.endsWith(".gif") || fileName.endsWith(".bmp")
                || fileName.endsWith(".jpeg")
                )
            return true;
        else
            return false;
    }

    /**
     * This is the same path loadThumbnail reads and saveThumbnail writes.
     */
    public static String getThumbnailPath(String filePath) {
        String[] pathAll = getThumbnailDirAndName(filePath);
        return pathAll[0] + "/" + pathAll[1];
    }

    /* 根据filePath获取它的缩略图存放路径 */
    public static String[] getThumbnailDirAndName(String filePath) {
        // The name is everything after the last slash plus ".JPG"; for example, /x/DCIM/a.mp4
        // gives a.mp4.JPG. Files with the same name in different directories share one thumbnail,
        // and a path without a slash keeps its whole name.
        return new String[]{ GlobalApp.cacheDir, filePath.substring(filePath.lastIndexOf('/') + 1) + ".JPG" };
    }
}

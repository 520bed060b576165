/*
 * Loads one gallery thumbnail off the UI thread, then shows it on the UI thread only if the target
 * view still belongs to the same path. The activity's thumbCache is checked first; on a miss the
 * file is decoded through MediaUtil and the result is cached.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.garnevan.jack.garnevan_aerial.WifiCam.util.MediaUtil;

class ThumbnailLoadTask extends AsyncTask{

    public ThumbnailLoadTask(LocalGalleryActivity activity, ImageView imageview, String path, int thumbnailSize)
    {
        super();
        this.activity = activity;
        this.imageView = imageview;
        this.imagePath = path;
        this.thumbnailSize = thumbnailSize;
    }

    protected Object doInBackground(Object objects[])
    {
        return loadThumbnail((String[])objects);
    }

    protected Bitmap loadThumbnail(String params[])
    {
        Bitmap bitmap = (Bitmap)activity.thumbCache.get(params[0]);
        // On a miss the file is decoded at thumbnailSize on both sides. A failed decode caches the
        // placeholder, so that path is not decoded again while its entry stays in the cache.
        if(bitmap == null)
        {
            bitmap = MediaUtil.loadThumbnail(params[0], thumbnailSize, thumbnailSize);
            if(bitmap == null)
                bitmap = activity.placeholderBitmap;
            activity.thumbCache.put(params[0], bitmap);
        }
        return bitmap;
    }

    protected void onPostExecute(Object obj)
    {
        // onPostExecute runs on the UI thread, which is why the view is changed here and not in
        // doInBackground.
        showThumbnail((Bitmap)obj);
    }

    protected void showThumbnail(Bitmap bitmap)
    {
        // the view may have been recycled for another path meanwhile
        if(bitmap != null && imageView.getTag().equals(imagePath))
        {
            imageView.setImageBitmap(bitmap);
            // shownThumbnailCount counts shown thumbnails; the loading bar hides after 20 or after
            // all files, whichever comes first.
            activity.shownThumbnailCount++;
            if(activity.shownThumbnailCount >= activity.filePaths.length || activity.shownThumbnailCount >= 20)
                activity.loadingBar.setVisibility(View.INVISIBLE);
        }
    }

    final LocalGalleryActivity activity;
    ImageView imageView;
    String imagePath;
    int thumbnailSize;
}

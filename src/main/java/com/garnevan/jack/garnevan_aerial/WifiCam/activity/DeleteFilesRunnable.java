/*
 * Deletes every selected file and its thumbnail off the UI thread, then posts DeleteResultRunnable
 * to the UI thread; afterwards the selection holds only the paths whose deletion failed.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import com.garnevan.jack.garnevan_aerial.WifiCam.util.MediaUtil;

import java.util.Iterator;

class DeleteFilesRunnable
        implements Runnable
{
    DeleteFilesRunnable(LocalGalleryActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        Iterator iterator = activity.selectedPaths.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            String path = (String)iterator.next();
            String thumbnailPath = MediaUtil.getThumbnailPath(path);
            boolean deleted = MediaUtil.deleteFile(path);
            // The thumbnail's delete result is ignored; only the main file's outcome decides
            // whether its path stays selected.
            MediaUtil.deleteFile(thumbnailPath);
            // only successfully deleted entries leave the selection
            if(deleted)
                iterator.remove();
        } while(true);
        activity.runOnUiThread(new DeleteResultRunnable(this));
    }

    final LocalGalleryActivity activity;
}

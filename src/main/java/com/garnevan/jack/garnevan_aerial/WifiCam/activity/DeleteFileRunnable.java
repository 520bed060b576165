/*
 * Deletes the photo on the pager's current page through the activity's media file manager and
 * reports the result to the activity as message 4 on success or message 7 on failure.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import com.garnevan.jack.garnevan_aerial.WifiCam.util.Logger;

class DeleteFileRunnable implements Runnable{

    final PbPhotoActivity activity;

    DeleteFileRunnable(PbPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The page is read when the task runs, not when it was submitted, and the chosen file is
        // kept in the activity's shared mediaFile field.
        activity.mediaFile=activity.photoList.get(activity.pageViewPager.getCurrentItem());
        if(!activity.mediaFileManager.deleteFile(activity.mediaFile)){
            activity.sendMessage(7, 0, 0, null);
            Logger.log("[Normal] -- PbPhotoActivity: ", "end DeleteThread");
        }
        else{
            activity.sendMessage(4, 0, 0, null);
            Logger.log("[Normal] -- PbPhotoActivity: ", "end DeleteThread");
        }
    }
}

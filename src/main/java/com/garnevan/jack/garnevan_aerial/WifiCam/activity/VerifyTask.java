/*
 * Background job that deletes the current video file through mediaFileManager and posts the result
 * to the playback handler.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;
import com.lannotix.wificam.api.model.FileInfo;

class VerifyTask
        implements Runnable
{
    final PbVideoActivity activity;

    VerifyTask(PbVideoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // curIndex is read when the task runs, not when it was submitted.
        FileInfo fileInfo = (FileInfo)this.activity.fileList.get(this.activity.curIndex);
        // 262 is posted when the delete fails and 261 when the file is deleted.
        if (!this.activity.mediaFileManager.deleteFile(fileInfo))
            this.activity.playbackHandler.obtainMessage(262).sendToTarget();
        else
            this.activity.playbackHandler.obtainMessage(261).sendToTarget();
    }
}

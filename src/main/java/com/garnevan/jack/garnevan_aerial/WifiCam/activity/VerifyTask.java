package com.garnevan.jack.garnevan_aerial.WifiCam.activity;
import com.lannotix.wificam.api.model.FileInfo;

class VerifyTask
        implements Runnable
{
    final PbVideoActivity activity;

    VerifyTask(PbVideoActivity paramPbVideoActivity)
    {
        this.activity = paramPbVideoActivity;
    }

    @Override
    public void run()
    {
        FileInfo localFile = (FileInfo)this.activity.fileList.get(this.activity.curIndex);
        // localBoolean is never read.
        Boolean localBoolean = Boolean.valueOf(false);
        // 262 is posted when the file fails verification and 261 when it passes.
        if (!Boolean.valueOf(this.activity.mediaFileManager.deleteFile(localFile)).booleanValue())
            this.activity.playbackHandler.obtainMessage(262).sendToTarget();
        else
            this.activity.playbackHandler.obtainMessage(261).sendToTarget();
    }
}

package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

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
        com.lannotix.wificam.a.b.d localFile = (com.lannotix.wificam.a.b.d)this.activity.fileList.get(this.activity.curIndex);
        // localBoolean is never read.
        Boolean localBoolean = Boolean.valueOf(false);
        // 262 is posted when the file fails verification and 261 when it passes.
        if (!Boolean.valueOf(this.activity.connectionManager.verifyFile(localFile)).booleanValue())
            this.activity.playbackHandler.obtainMessage(262).sendToTarget();
        else
            this.activity.playbackHandler.obtainMessage(261).sendToTarget();
    }
}

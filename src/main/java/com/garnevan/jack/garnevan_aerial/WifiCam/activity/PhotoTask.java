package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

/**
 * A queued load request for one page; index and state start at -1.
 */
public class PhotoTask
{
    final PbPhotoActivity activity;
    public int index = -1;
    public int state = -1;

    public PhotoTask(PbPhotoActivity paramPbPhotoActivity)
    {
        this.activity = paramPbPhotoActivity;
    }
}

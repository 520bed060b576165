package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

/**
 * A queued load request for one page; index and fileHandle start at -1.
 */
public class PhotoTask
{
    final PbPhotoActivity activity;
    public int index = -1;
    public int fileHandle = -1;

    public PhotoTask(PbPhotoActivity activity)
    {
        this.activity = activity;
    }
}

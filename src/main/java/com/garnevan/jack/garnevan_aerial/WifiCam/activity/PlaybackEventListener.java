package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

public class PlaybackEventListener implements com.lannotix.wificam.a.d
{
    final PbVideoActivity activity;
    
    public PlaybackEventListener(PbVideoActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void a(com.lannotix.wificam.a.b.c event)
    {
        activity.playbackHandler.obtainMessage(
            273, 0, 0).sendToTarget();
    }
}

/*
 * Forwards each event from the camera library to the playback handler as message 273 with zero
 * args, so the player reset runs on the handler's thread; the event itself is not read.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;
import com.lannotix.wificam.api.EventListener;
import com.lannotix.wificam.api.model.Event;

public class PlaybackEventListener implements EventListener
{
    final PbVideoActivity activity;
    
    public PlaybackEventListener(PbVideoActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onEvent(Event event)
    {
        activity.playbackHandler.obtainMessage(
            273, 0, 0).sendToTarget();
    }
}

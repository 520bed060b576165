/*
 * A touch listener for the local video player that consumes no events: onTouch always returns
 * false, so touches pass on to other handlers.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;

class OrientationTouchListener
        implements android.view.View.OnTouchListener
{
    OrientationTouchListener(LocalVideoPlayActivity activity)
    {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {
        if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {}
        return false;
    }

    final LocalVideoPlayActivity activity;
}

/*
 * Toggles the photo viewer's top, bottom and delete bars together when a page image is tapped, so
 * the three are shown or hidden as one group.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.view.View;

class AdapterClickListener
  implements View.OnClickListener
{
    final PhotoPagerAdapter adapter;

    AdapterClickListener(PhotoPagerAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view)
    {
        // Only topBar is read. The other two bars follow it, so if they ever differ, the next tap
        // sets all three to the opposite of topBar.
        if (this.adapter.activity.topBar.getVisibility() == View.GONE)
        {
            this.adapter.activity.topBar.setVisibility(View.VISIBLE);
            this.adapter.activity.bottomBar.setVisibility(View.VISIBLE);
            this.adapter.activity.deleteBar.setVisibility(View.VISIBLE);
        }
        else
        {
            this.adapter.activity.topBar.setVisibility(View.GONE);
            this.adapter.activity.bottomBar.setVisibility(View.GONE);
            this.adapter.activity.deleteBar.setVisibility(View.GONE);
        }
    }
}

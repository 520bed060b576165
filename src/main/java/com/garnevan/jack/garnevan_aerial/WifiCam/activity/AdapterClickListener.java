package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.view.View;

/**
 * Tapping the image shows or hides the top, bottom and delete bars together; the top bar's
 * visibility decides which.
 */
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
        // 8 is View.GONE and 0 is View.VISIBLE.
        if (this.adapter.activity.topBar.getVisibility() == 8)
        {
            this.adapter.activity.topBar.setVisibility(0);
            this.adapter.activity.bottomBar.setVisibility(0);
            this.adapter.activity.deleteBar.setVisibility(0);
        }
        else
        {
            this.adapter.activity.topBar.setVisibility(8);
            this.adapter.activity.bottomBar.setVisibility(8);
            this.adapter.activity.deleteBar.setVisibility(8);
        }
    }
}

/*
 * Switches WifiGalleryActivity between its photo and video tabs. A tap on one tab flips
 * showingPhotos and calls showTab with the new value; a tap on the tab already shown changes
 * nothing.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.view.View;

import com.garnevan.jack.garnevan_aerial.R;

class ViewModeClickListener
        implements android.view.View.OnClickListener
{
    ViewModeClickListener(WifiGalleryActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Both branches run only while tabSwitchEnabled is true, and restore it to true before leaving.
     */
    public void onClick(View view)
    {
        switch (view.getId()) {
            case R.id.imgPhotos:
                if (activity.tabSwitchEnabled) {
                    activity.tabSwitchEnabled = false;
                    // showTab runs only when the tab actually changes; for example, tapping the
                    // videos tab while photos are shown passes false.
                    if (!activity.showingPhotos) {
                        activity.showingPhotos = true;
                        activity.showTab(activity.showingPhotos);
                    }
                    activity.tabSwitchEnabled = true;
                }
                break;
            case R.id.videos:
                if (activity.tabSwitchEnabled) {
                    activity.tabSwitchEnabled = false;
                    if (activity.showingPhotos) {
                        activity.showingPhotos = false;
                        activity.showTab(activity.showingPhotos);
                    }
                    activity.tabSwitchEnabled = true;
                }
                break;
            // Clicks from any other view id are ignored.
            default:
                break;
        }
    }

    final WifiGalleryActivity activity;
}

/*
 * Measures indicatorOffset once, as the left edge of indicatorLayout's second child minus that of
 * its first, e.g. 120 − 80 = 40 pixels, then unregisters itself so later layouts do not run it
 * again.
 */
package com.garnevan.jack.garnevan_aerial;

import android.view.ViewTreeObserver;

class GuidLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final GuidActivity guidActivity;

    GuidLayoutListener(GuidActivity activity) {
        this.guidActivity = activity;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onGlobalLayout() {
        if (this.guidActivity.indicatorOffset == 0) {
            // indicatorLayout must have at least two children at this point.
            this.guidActivity.indicatorOffset = this.guidActivity.indicatorLayout.getChildAt(1).getLeft() - this.guidActivity.indicatorLayout.getChildAt(0).getLeft();
        }
        this.guidActivity.indicatorImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}

/*
 * Moves the indicator image along with the swipe and shows the start button only on the last guide
 * page.
 */
package com.garnevan.jack.garnevan_aerial;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

class GuidPageChangeListener implements ViewPager.OnPageChangeListener {
    final GuidActivity guidActivity;

    GuidPageChangeListener(GuidActivity activity) {
        this.guidActivity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.guidActivity.indicatorImage.getLayoutParams();
        // The margin is indicatorOffset × (position + positionOffset), rounded by adding 0.5
        // before truncating: offset 40 at position 2, a quarter through the swipe, gives 80 + 10 +
        // 0.5 = 90.5, so 90 pixels.
        layoutParams.leftMargin = (int) (this.guidActivity.indicatorOffset * position + this.guidActivity.indicatorOffset * positionOffset + 0.5f);
        this.guidActivity.indicatorImage.setLayoutParams(layoutParams);
    }

    @Override
    public void onPageSelected(int position) {
        // Page 6 is the seventh and last guide page, the only one that shows the start button.
        if (position == 6) {
            this.guidActivity.startButton.setBackgroundResource(this.guidActivity.startButtonBackground);
            this.guidActivity.startButton.setVisibility(View.VISIBLE);
            return;
        }
        // Pages 0 to 5 hide the button with GONE so it takes no layout space.
        this.guidActivity.startButton.setBackgroundResource(this.guidActivity.startButtonBackground);
        this.guidActivity.startButton.setVisibility(View.GONE);
    }
}

package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.support.v4.view.ViewPager;

class PhotoPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final PbPhotoActivity activity;

  PhotoPageChangeListener(PbPhotoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onPageScrollStateChanged(int state)
  {
    switch (state)
    {
    // A drag is starting; the page it starts from is kept.
    case ViewPager.SCROLL_STATE_DRAGGING:
      this.activity.isDragging = true;
      this.activity.dragStartPosition = this.activity.pageViewPager.getCurrentItem();
      break;
    // The pager is settling. If the drag ended on another page, the start page is kept as
    // lastPosition; then pending loads are cancelled and the pages around the new one are loaded.
    case ViewPager.SCROLL_STATE_SETTLING:
      if ((this.activity.isDragging) && (this.activity.dragStartPosition != -1) && (this.activity.dragStartPosition != this.activity.pageViewPager.getCurrentItem()))
        this.activity.lastPosition = this.activity.dragStartPosition;
      this.activity.isDragging = false;
      if (this.activity.loadFuture != null)
        this.activity.loadFuture.cancel(true);
      this.activity.loadPagesAround(this.activity.pageViewPager.getCurrentItem());
      break;
    default:
      break;
    }
    this.activity.updatePageIndicator();
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  @Override
  public void onPageSelected(int position)
  {
    this.activity.updatePageIndicator();
  }
}

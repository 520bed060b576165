/*
 * Supplies one ImageView per guide bitmap to the ViewPager and recycles views the pager discards.
 * destroyItem queues each removed view at the end, and instantiateItem reuses the oldest queued
 * view before creating a new ImageView, then sets the bitmap for the requested position and adds
 * it to the container.
 */
package com.garnevan.jack.garnevan_aerial;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.LinkedList;

class GuidPagerAdapter extends PagerAdapter {
    private LinkedList recycledViews = new LinkedList();
    final GuidActivity guidActivity;

    GuidPagerAdapter(GuidActivity activity) {
        this.guidActivity = activity;
    }

    @Override
    public int getCount() {
        // Reports 0 pages while pageBitmaps is still null.
        if (this.guidActivity.pageBitmaps != null) {
            return this.guidActivity.pageBitmaps.size();
        }
        return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view;
        if (this.recycledViews == null || this.recycledViews.size() <= 0) {
            view = new ImageView(this.guidActivity);
        } else {
            view = (ImageView) this.recycledViews.getFirst();
            this.recycledViews.removeFirst();
        }
        view.setImageBitmap((Bitmap) this.guidActivity.pageBitmaps.get(position));
        container.addView(view);
        // The view itself is the page key, which isViewFromObject matches by identity.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        if (object != null) {
            this.recycledViews.addLast((View) object);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

/*
 * Pager adapter whose page count follows the list passed at construction. Each page view is
 * inflated on demand and stored in the activity's pageViews slot for its position. Creating a page
 * disables the four toolbar buttons until PbPhotoHandler reports a loaded bitmap. Destroying one
 * nulls its slot, so the handler skips that page.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.garnevan.jack.garnevan_aerial.R;

import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter
{
    final PbPhotoActivity activity;
    private List views;

    public PhotoPagerAdapter(PbPhotoActivity activity, List views)
    {
        this.activity = activity;
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Positions at or past the end of the list are ignored instead of indexing out of range.
        if (position < this.views.size())
        {
            container.removeView((View)this.views.get(position));
            this.activity.pageViews.set(position, null);
        }
    }

    @Override
    public int getCount()
    {
        return this.views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // The view is inflated with no parent. addView below attaches it at index 0 of the
        // container.
        View view = this.activity.layoutInflater.inflate(R.layout.p2p_picture_item, null);
        view.findViewById(R.id.imageView).setOnClickListener(new AdapterClickListener(this));
        this.activity.deleteButton.setClickable(false);
        this.activity.moreButton.setClickable(false);
        this.activity.infoButton.setClickable(false);
        this.activity.downloadButton.setClickable(false);
        // This uses set, not add, so pageViews must already hold a slot for every position.
        this.activity.pageViews.set(position, view);
        container.addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // instantiateItem returns the view itself as the page key, so an identity comparison
        // matches them.
        return view == object;
    }
}

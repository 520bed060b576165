package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.garnevan.jack.garnevan_aerial.R;

import java.util.List;

/**
 * Pager adapter over the list of page views. pageViews is updated in place: a slot holds null
 * while its page is not shown.
 */
public class PhotoPagerAdapter extends PagerAdapter
{
    final PbPhotoActivity activity;
    private List views;

    public PhotoPagerAdapter(PbPhotoActivity paramPbPhotoActivity, List paramList)
    {
        this.activity = paramPbPhotoActivity;
        this.views = paramList;
    }

    @Override
    public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
    {
        // The check guards against positions left over after a delete has made the list shorter.
        if (paramInt < this.views.size())
        {
            paramViewGroup.removeView((View)this.views.get(paramInt));
            // The slot is set to null, not removed, so the indices of the other pages stay the
            // same.
            this.activity.pageViews.set(paramInt, null);
        }
    }

    @Override
    public int getCount()
    {
        return this.views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
    {
        View localView = this.activity.layoutInflater.inflate(R.layout.p2p_picture_item, null);
        localView.findViewById(R.id.imageView).setOnClickListener(new AdapterClickListener(this));
        // Navigation is locked until the handler's message 1 reports that a bitmap has been shown.
        this.activity.deleteButton.setClickable(false);
        this.activity.moreButton.setClickable(false);
        this.activity.infoButton.setClickable(false);
        this.activity.downloadButton.setClickable(false);
        this.activity.pageViews.set(paramInt, localView);
        paramViewGroup.addView(localView, 0);
        return localView;
    }

    @Override
    public boolean isViewFromObject(View paramView, Object paramObject)
    {
        return paramView == paramObject;
    }
}

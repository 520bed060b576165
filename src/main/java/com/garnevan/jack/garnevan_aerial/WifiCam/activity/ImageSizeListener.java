/*
 * Once the photo view has been measured, caps its zoom at the factor that shows the bitmap at full
 * resolution, and never sets that cap below 1.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.garnevan.jack.garnevan_aerial.WifiCam.ExtendComponent.OnSizeMeasuredListener;
import com.garnevan.jack.garnevan_aerial.WifiCam.ExtendComponent.TouchImageView;

class ImageSizeListener
        implements OnSizeMeasuredListener
{
    ImageSizeListener(LocalPhotoPlayActivity activity, Bitmap bitmap, TouchImageView view)
    {
        this.activity = activity;
        this.bitmap = bitmap;
        this.view = view;
    }

    @Override
    public void onViewSizeMeasured(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // The larger ratio of bitmap size to view size wins; for example, a 4000x3000 bitmap in a
        // 1000x800 view gives max(4.0, 3.75) = 4.0.
        float maxZoom = Math.max((float)bitmap.getWidth()/(float)width, (float)bitmap.getHeight()/(float)height);
        // A bitmap smaller than the view, such as 500x400 in 1000x800, gives 0.5, which is raised
        // to 1.
        if(maxZoom < 1.0F)
            maxZoom = 1.0F;
        view.setMaxZoom(maxZoom);
    }

    final LocalPhotoPlayActivity activity;
    final Bitmap bitmap;
    final TouchImageView view;
}

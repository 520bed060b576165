/*
 * Holds a gallery cell's three image views so that GalleryAdapter can reuse them when the cell is
 * recycled.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.widget.ImageView;

class GalleryViewHolder
{
    GalleryViewHolder(GalleryAdapter galleryadapter)
    {
        adapter = galleryadapter;
    }

    final GalleryAdapter adapter;
    ImageView checkBox;
    ImageView playIcon;
    ImageView thumbnail;
}

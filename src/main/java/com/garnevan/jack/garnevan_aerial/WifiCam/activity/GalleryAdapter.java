package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garnevan.jack.garnevan_aerial.R;
import com.garnevan.jack.garnevan_aerial.WifiCam.util.MediaUtil;

/**
 * Lists activity.filePaths; a null array counts as empty.
 */
class GalleryAdapter extends BaseAdapter
{
    GalleryAdapter(LocalGalleryActivity activity)
    {
        super();
        this.activity = activity;
    }

    public int getCount()
    {
        int i = 0;
        if(activity.filePaths != null)
            i = activity.filePaths.length;
        return i;
    }

    public Object getItem(int i)
    {
        return activity.filePaths[i];
    }

    public long getItemId(int i)
    {
        return (long)i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        GalleryViewHolder galleryviewholder;
        if(view == null)
        {
            // Sizes the image square using thumbHeight, while loading uses thumbWidth as the
            // decode size.
            galleryviewholder = new GalleryViewHolder(this);
            view = View.inflate(activity, R.layout.gallery_item, null);
            ImageView imageview = (ImageView)view.findViewById(R.id.thumbnail);
            ViewGroup.LayoutParams layoutparams = imageview.getLayoutParams();
            layoutparams.width = activity.thumbHeight;
            layoutparams.height = activity.thumbHeight;
            imageview.setLayoutParams(layoutparams);
            ImageView imageview1 = (ImageView)view.findViewById(R.id.icon_play);
            ImageView imageview2 = (ImageView)view.findViewById(R.id.media_gallery_selection);
            galleryviewholder.thumbnail = imageview;
            galleryviewholder.playIcon = imageview1;
            galleryviewholder.checkBox = imageview2;
            view.setTag(galleryviewholder);
        } else
        {
            galleryviewholder = (GalleryViewHolder)view.getTag();
        }
        // Shows the placeholder at once and tags the view with its path, so a load that finishes
        // late for a recycled view is ignored.
        galleryviewholder.thumbnail.setImageBitmap(activity.placeholderBitmap);
        galleryviewholder.thumbnail.setTag(activity.filePaths[i]);
        LocalGalleryActivity localgalleryactivity = activity;
        ImageView imageview3 = galleryviewholder.thumbnail;
        String s = activity.filePaths[i];
        // A new task starts on every bind, and it is kept in loadTasks so the owner can reach it.
        android.os.AsyncTask asynctask = new ThumbnailLoadTask(localgalleryactivity, imageview3, s, activity.thumbWidth);
        activity.loadTasks.add(asynctask);
        asynctask.execute(new String[] {
        activity.filePaths[i]
    });
    // Files that are neither video nor image keep the play icon visibility from their last use.
    if(MediaUtil.isVideoFile(activity.filePaths[i]))
        galleryviewholder.playIcon.setVisibility(View.VISIBLE);
    else
    if(MediaUtil.isImageFile(activity.filePaths[i]))
        galleryviewholder.playIcon.setVisibility(View.GONE);
    // Checkbox visibility depends on mode; any mode other than these two leaves it as it was.
    if(activity.mode == activity.modeBrowse)
    {
        galleryviewholder.checkBox.setVisibility(View.GONE);
    } else
    if(activity.mode == activity.modeSelect)
    {
        if(activity.selectedPaths.contains(activity.filePaths[i]))
            galleryviewholder.checkBox.setBackgroundResource(R.mipmap.local_gallery_checkbox_on);
        else
            galleryviewholder.checkBox.setBackgroundResource(R.mipmap.local_gallery_checkbox);
        galleryviewholder.checkBox.setVisibility(View.VISIBLE);
    }
    return view;
}

final LocalGalleryActivity activity;
}

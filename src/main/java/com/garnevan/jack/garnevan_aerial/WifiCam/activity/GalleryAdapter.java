/*
 * Feeds the local gallery grid from the activity's filePaths array, building or recycling one cell
 * per file. Each cell shows a placeholder at once, then starts a ThumbnailLoadTask that swaps in
 * the real thumbnail only if the cell still shows the same path. The activity's mode decides
 * whether selection checkboxes appear and, in select mode, whether each one is ticked based on
 * selectedPaths.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garnevan.jack.garnevan_aerial.R;
import com.garnevan.jack.garnevan_aerial.WifiCam.util.MediaUtil;

class GalleryAdapter extends BaseAdapter
{
    GalleryAdapter(LocalGalleryActivity activity)
    {
        super();
        this.activity = activity;
    }

    public int getCount()
    {
        int count = 0;
        // A null array gives an empty grid rather than an exception.
        if(activity.filePaths != null)
            count = activity.filePaths.length;
        return count;
    }

    public Object getItem(int position)
    {
        return activity.filePaths[position];
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent)
    {
        GalleryViewHolder holder;
        // A cell is inflated only when no recycled view is offered; its views are kept in a
        // GalleryViewHolder stored as the view's tag, so recycled cells skip findViewById.
        if(view == null)
        {
            holder = new GalleryViewHolder(this);
            view = View.inflate(activity, R.layout.gallery_item, null);
            ImageView thumbnail = (ImageView)view.findViewById(R.id.thumbnail);
            ViewGroup.LayoutParams layoutparams = thumbnail.getLayoutParams();
            // Both sides use thumbHeight, which makes the thumbnail square.
            layoutparams.width = activity.thumbHeight;
            layoutparams.height = activity.thumbHeight;
            thumbnail.setLayoutParams(layoutparams);
            ImageView playIcon = (ImageView)view.findViewById(R.id.icon_play);
            ImageView checkBox = (ImageView)view.findViewById(R.id.media_gallery_selection);
            holder.thumbnail = thumbnail;
            holder.playIcon = playIcon;
            holder.checkBox = checkBox;
            view.setTag(holder);
        } else
        {
            holder = (GalleryViewHolder)view.getTag();
        }
        // The placeholder and the path tag are set before loading starts, so a recycled cell never
        // shows the previous file's image, and a late task for the old path can tell that it no
        // longer owns this view.
        holder.thumbnail.setImageBitmap(activity.placeholderBitmap);
        holder.thumbnail.setTag(activity.filePaths[position]);
        // Each call starts a new task, even for a path already loaded; the task checks the
        // activity's cache itself. The task is also added to loadTasks on the activity.
        android.os.AsyncTask asynctask = new ThumbnailLoadTask(activity, holder.thumbnail, activity.filePaths[position], activity.thumbWidth);
        activity.loadTasks.add(asynctask);
        asynctask.execute(new String[] {
        activity.filePaths[position]
    });
    if(MediaUtil.isVideoFile(activity.filePaths[position]))
        holder.playIcon.setVisibility(View.VISIBLE);
    else
    if(MediaUtil.isImageFile(activity.filePaths[position]))
        holder.playIcon.setVisibility(View.GONE);
    // In browse mode the checkbox is hidden; in select mode its background shows the "on" image
    // only if this path is in selectedPaths.
    if(activity.mode == activity.modeBrowse)
    {
        holder.checkBox.setVisibility(View.GONE);
    } else
    if(activity.mode == activity.modeSelect)
    {
        if(activity.selectedPaths.contains(activity.filePaths[position]))
            holder.checkBox.setBackgroundResource(R.mipmap.local_gallery_checkbox_on);
        else
            holder.checkBox.setBackgroundResource(R.mipmap.local_gallery_checkbox);
        holder.checkBox.setVisibility(View.VISIBLE);
    }
    return view;
}

final LocalGalleryActivity activity;
}

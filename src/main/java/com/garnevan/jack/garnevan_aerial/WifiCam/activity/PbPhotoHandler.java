/*
 * UI-thread handler for the photo viewer. Background loaders and file operations post numbered
 * messages here, and each case updates the activity's pager, dialogs and toasts. Message 1 puts a
 * loaded bitmap into its page and re-enables the toolbar buttons that instantiateItem disabled.
 * Messages 2, 3 and 7 close the progress dialog and show a toast. Message 4 removes the current
 * photo and rebuilds paging and the bitmap cache. Messages 5 and 6 drive a progress dialog that is
 * tied to sRequestId.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.garnevan.GlobalApp;
import com.garnevan.jack.garnevan_aerial.R;
import com.garnevan.jack.garnevan_aerial.WifiCam.ExtendComponent.DragImageView;
import com.garnevan.jack.garnevan_aerial.WifiCam.util.Logger;

import java.io.File;
import java.util.Iterator;

class PbPhotoHandler extends Handler
{
    final PbPhotoActivity activity;

    PbPhotoHandler(PbPhotoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        int what = msg.what;
        // arg1 is read for every message, but only cases 1 and 5 use it.
        int position = msg.arg1;
        switch (what)
        {
            case 1:
            {
                Logger.log("[Normal] -- PbPhotoActivity: ", "receive _DOWNLOAD_PHOTO_DONE");
                // arg1 carries the index of the loaded page and is stored on the activity as
                // pendingPosition.
                this.activity.pendingPosition = position;
                Logger.log("[Normal] -- PbPhotoActivity: ", "arg1 =" + position);
                // A negative index skips the image update but still re-enables the buttons below.
                if (position >= 0)
                {
                    // The slot is null once the adapter has destroyed that page. In that case
                    // nothing is drawn.
                    View view = (View)this.activity.pageViews.get(position);
                    Logger.log("[Normal] -- PbPhotoActivity: ", "v ==" + view);
                    if (view != null)
                    {
                        Logger.log("[Normal] -- PbPhotoActivity: ", "imageView.setImageBitmap arg1=" + position);
                        ProgressBar loadingBar = (ProgressBar)view.findViewById(R.id.loadingBar);
                        // currentImageView ends up pointing at the page whose bitmap arrived last.
                        this.activity.currentImageView = ((DragImageView)view.findViewById(R.id.imageView));
                        Logger.log("[Normal] -- PbPhotoActivity: ", "v.getWidth() =" + view.getWidth());
                        Logger.log("[Normal] -- PbPhotoActivity: ", "v.getHeight() =" + view.getHeight());
                        this.activity.currentImageView.setBitmap((Bitmap)msg.obj, view.getWidth(), view.getHeight());
                        this.activity.currentImageView.setActivity(this.activity);
                        // Hiding the spinner marks the page as loaded.
                        loadingBar.setVisibility(View.GONE);
                    }
                }
                // PhotoPagerAdapter.instantiateItem made these unclickable. They are re-enabled on
                // every message 1, even when the page was destroyed.
                this.activity.deleteButton.setClickable(true);
                this.activity.moreButton.setClickable(true);
                this.activity.infoButton.setClickable(true);
                this.activity.downloadButton.setClickable(true);
                break;
            }
            case 2:
                Logger.log("[Normal] -- PbPhotoActivity: ", "receive _DOWNLOAD_PHOTO_ERR");
                if (this.activity.progressDialog != null)
                    this.activity.progressDialog.dismiss();
                Toast.makeText(this.activity, "Download failed", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                if (this.activity.progressDialog != null)
                    this.activity.progressDialog.dismiss();
                Toast.makeText(this.activity, "Downloaded to/DCIM/GarneVanCamera/", Toast.LENGTH_SHORT).show();
                break;
            // After a delete the photo list, the shared file list and the page views must all
            // lose the same index, or later indices shift out of step.
            case 4:
            {
                if (this.activity.progressDialog != null)
                    this.activity.progressDialog.dismiss();
                // Removal uses the pager's current item, so the deleted photo is whichever page is
                // showing when this message arrives.
                this.activity.photoList.remove(this.activity.pageViewPager.getCurrentItem());
                GlobalApp.getInstance().setFileList(this.activity.photoList);
                // The pager has not been told of the change yet, so it still reports the old
                // position, which equals the removed index.
                this.activity.currentIndex = this.activity.pageViewPager.getCurrentItem();
                this.activity.pageViews.remove(this.activity.currentIndex);
                this.activity.pagerAdapter.notifyDataSetChanged();
                // Setting the adapter again after notifyDataSetChanged rebuilds the pages from the
                // shortened pageViews list.
                this.activity.pageViewPager.setAdapter(this.activity.pagerAdapter);
                this.activity.pageCount = this.activity.pageViews.size();
                // Deleting the only remaining photo closes the viewer.
                if (this.activity.pageCount == 0)
                {
                    this.activity.finish();
                    break;
                }
                this.activity.updatePageIndicator();
                // The index is clamped to the new range. Deleting the last of 4 pages leaves
                // pageCount 3 and currentIndex 3, which becomes 2; a single remaining page always
                // gets index 0.
                if (this.activity.pageCount == 1)
                    this.activity.currentIndex = 0;
                else if (this.activity.currentIndex == this.activity.pageCount)
                    this.activity.currentIndex = (-1 + this.activity.currentIndex);
                this.activity.pageViewPager.setCurrentItem(this.activity.currentIndex);
                // Cancels any load in flight and drops its queued results, because their indices
                // refer to the list as it was before the delete.
                if (this.activity.loadFuture != null)
                    this.activity.loadFuture.cancel(true);
                removeMessages(1);
                if (this.activity.cachedPages != null)
                {
                    // free the cached bitmaps, the page indices have shifted
                    Iterator iterator = this.activity.cachedPages.iterator();
                    // recycle releases each bitmap's pixel memory immediately. Entries whose
                    // bitmap is already null are passed over.
                    while (iterator.hasNext())
                    {
                        PhotoBitmap photoBitmap = (PhotoBitmap)iterator.next();
                        if (photoBitmap.bitmap != null)
                        {
                            photoBitmap.bitmap.recycle();
                            photoBitmap.bitmap = null;
                        }
                    }
                    this.activity.cachedPages.clear();
                }
                // Loading restarts around the new current page with an empty cache.
                this.activity.loadPagesAround(this.activity.currentIndex);
                break;
            }
            case 5:
                // Progress is applied only while sRequestId is 3. For any other value, message 5
                // is ignored.
                if (PbPhotoActivity.sRequestId == 3)
                    this.activity.progressDialog.setProgress(msg.arg1);
                break;
            case 6:
            {
                // Requires progressDialog to be set, unlike the other cases, which check it for
                // null first.
                this.activity.progressDialog.dismiss();
                if (this.activity.progressTimer != null)
                    this.activity.progressTimer.cancel();
                String str = this.activity.currentPath;
                new File(str).delete();
                // Resetting sRequestId to 1 makes message 5 be ignored until it is set to 3 again.
                PbPhotoActivity.sRequestId = 1;
                Toast.makeText(this.activity, R.string.dialog_del_photo_succ, Toast.LENGTH_SHORT).show();
                break;
            }
            case 7:
                if (this.activity.progressDialog != null)
                    this.activity.progressDialog.dismiss();
                Toast.makeText(this.activity, R.string.del_file_failed, Toast.LENGTH_SHORT).show();
                break;
            default:
                // Codes not listed here go to the default Handler behaviour.
                super.handleMessage(msg);
                break;
        }
    }
}

/*
 * Worker that drains the photo activity's loadQueue, turning each queued PhotoTask into a bitmap
 * and reporting it to the UI thread through sendMessage. Each task is first looked up in the
 * activity's bitmap cache. Otherwise the frame is fetched from mediaFileManager, decoded to the
 * screen size and cached. The shared fetchIdle flag holds the loop back while a fetch is marked
 * busy. Success is reported as message 1 with the bitmap and failure as message 2 with the task.
 * The run ends once the queue is found empty.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.graphics.Bitmap;

import com.garnevan.jack.garnevan_aerial.WifiCam.util.Logger;
import com.lannotix.wificam.api.model.FileInfo;
import com.lannotix.wificam.model.Frame;

class BitmapLoader
  implements Runnable
{
  private int index;
  final PbPhotoActivity activity;

  BitmapLoader(PbPhotoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    Logger.log("[Normal] -- LoadBitMapThread: ", "begin:LoadBitMapThread");
    // The outer loop rechecks the queue and fetchIdle after each reported task. The inner loop
    // handles one reported task per pass.
    while (!this.activity.loadQueue.isEmpty())
    {
      // wait until no frame request is running
      while (!this.activity.fetchIdle)
      {
        try
        {
          Thread.sleep(50L);
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
      }
      // Each pass polls one task and leaves by break once it has reported it. The return on an
      // empty queue ends the whole run.
      while (true)
      {
        Logger.log("[Normal] -- LoadBitMapThread: ", "taskList.isEmpty() = ...... " + this.activity.loadQueue.isEmpty());
        if (this.activity.loadQueue.isEmpty())
          return;
        PhotoTask task = (PhotoTask)this.activity.loadQueue.poll();
        this.index = task.index;
        Logger.log("[Normal] -- LoadBitMapThread: ", "curIdx = ...... " + this.index);
        Logger.log("[Normal] -- LoadBitMapThread: ", "viewList.size() = ...... " + this.activity.pageViews.size());
        // An index past the end, for example 5 when pageViews has 5 entries, sends no message. The
        // inner loop then goes straight on to poll the next task without sleeping.
        if (this.index <= -1 + this.activity.pageViews.size())
        {
          Bitmap cachedBitmap = this.activity.getCachedBitmap(this.index);
          if (cachedBitmap != null)
          {
            Logger.log("[Normal] -- LoadBitMapThread: ", "getExsitBitmapInDoneList,send message _DOWNLOAD_PHOTO_DONE curIdx =" + this.index);
            // A cached bitmap skips the camera fetch and is reported with the same message as a
            // fresh decode.
            this.activity.sendMessage(1, this.index, this.activity.pendingPosition, cachedBitmap);
            break;
          }
          // mediaFile is stored on the activity, so it names the file fetched last.
          this.activity.mediaFile = this.activity.photoList.get(this.index);
          Logger.log("[Normal] -- LoadBitMapThread: ", "try to get bitmap ...... ");
          // Cleared before and set after getFileImage so the wait loop above holds off other loads
          // during the fetch.
          this.activity.fetchIdle = false;
          Frame frame = this.activity.mediaFileManager.getFileImage(this.activity.mediaFile);
          this.activity.fetchIdle = true;
          if ((frame != null) && (frame.getFrameSize() > 0))
          {
            // Decodes with the screen's width and height in pixels as the target size.
            Bitmap bitmap = this.activity.photoLoader.decodeBytes(frame.getPayload(), 0, frame.getFrameSize(), this.activity.getResources().getDisplayMetrics().widthPixels, this.activity.getResources().getDisplayMetrics().heightPixels);
            if (bitmap == null)
            {
              Logger.log("[Error] -- LoadBitMapThread: ", " decodeBitmap is null");
              this.activity.sendMessage(2, this.index, 0, task);
              break;
            }
            Logger.log("[Normal] -- LoadBitMapThread: ", "send message _DOWNLOAD_PHOTO_DONE");
            // Caching before sending means a later task for the same index takes the cached path
            // above.
            this.activity.cacheBitmap(new PhotoBitmap(this.activity, bitmap, this.index));
            this.activity.sendMessage(1, this.index, this.activity.pendingPosition, bitmap);
            break;
          }
          Logger.log("[Error] -- LoadBitMapThread: ", "buffer == null or buffer.getDataSize() <= 0 ");
          // A null or empty frame is reported with the task itself, the same way as a decode
          // failure.
          this.activity.sendMessage(2, this.index, 0, task);
          break;
        }
        try
        {
          // Pause after each reported task, before the outer loop rechecks the queue and
          // fetchIdle.
          Thread.sleep(50L);
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
      }
    }
    Logger.log("[Normal] -- LoadBitMapThread: ", "dowloading is ok,running is end");
  }
}

/*
 * Applies playback-screen messages: it finishes deletes, reports and cancels downloads, shows
 * buffering and play progress, and resets the player when playback ends. playState is the shared
 * state. Download results and progress (259, 260, 265) act only while it is 260, and most paths
 * set it back to 2, which the progress case treats as stopped. Several cases call progressDialog
 * without a null check, so the dialog must exist when those codes arrive.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garnevan.jack.garnevan_aerial.R;
import com.garnevan.jack.garnevan_aerial.WifiCam.util.TimeFormatter;

import java.io.File;
import com.lannotix.wificam.api.model.FileInfo;

/** 回放界面消息处理器 */
class PbVideoHandler extends Handler
{
    final PbVideoActivity activity;
    
    PbVideoHandler(PbVideoActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 257:
            {
                // Code 257 only stops playback and leaves playState as it is.
                activity.stopPlayback();
            }
                break;
            case 261:
            {
                Toast.makeText(activity, "Deleting is ok", Toast.LENGTH_SHORT).show();
                // The deleted entry is removed from the shared list at curIndex before the
                // activity finishes.
                activity.fileList.remove(activity.curIndex);
                activity.progressDialog.dismiss();
                activity.playState = 2;
                activity.finish();
            }
                break;
            case 262:
            {
                // A failed delete keeps the activity open and the list unchanged.
                activity.progressDialog.dismiss();
                activity.playState = 2;
                Toast.makeText(activity, R.string.dialog_delete_failed_single, Toast.LENGTH_SHORT).show();
            }
                break;
            case 260:
            {
                // Failure and success both close the dialog, stop progressTimer and return
                // playState to 2.
                if (activity.playState == 260)
                {
                    activity.progressDialog.dismiss();
                    if (activity.progressTimer != null)
                        activity.progressTimer.cancel();
                    activity.playState = 2;
                    Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show();
                }
            }
                break;
            case 259:
            {
                if (activity.playState == 260)
                {
                    activity.progressDialog.dismiss();
                    if (activity.progressTimer != null)
                        activity.progressTimer.cancel();
                    activity.playState = 2;
                    Toast.makeText(activity,
                        "Downloaded to/DCIM/GarneVanCamera/",Toast.LENGTH_SHORT).show();
                }
            }
                break;
            case 265:
            {
                if (activity.playState == 260)
                {
                    // arg1 is the download progress value set on the dialog.
                    activity.progressDialog.setProgress(msg.arg1);
                }
            }
                break;
            case 272:
            {
                // Code 272 cancels a download. If cancelDownload returns false, only the dialog
                // and the timer are stopped; the partial file and playState are left as they are.
                activity.progressDialog.dismiss();
                if (activity.progressTimer != null)
                    activity.progressTimer.cancel();
                if (!activity.mediaFileManager.cancelDownload())
                {
                    Toast.makeText(activity, R.string.dialog_cancel_downloading_failed, Toast.LENGTH_SHORT).show();
                    break;
                }
                try
                {
                    Thread.currentThread();
                    // There is a 200 ms pause after a successful cancel before the partial file is
                    // touched.
                    Thread.sleep(200);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                // 取消下载后删除未下载完的文件
                String fileName = ((FileInfo) activity.fileList.get(activity.curIndex)).getFileName();
                // The path is built the same way as in PbVideoDownloadTask, so it names the file
                // that task writes for this curIndex.
                String path = Environment.getExternalStorageDirectory().toString() + "/DCIM/GarneVanCamera/" + fileName;
                File file = new File(path);
                if (file.exists())
                    file.delete();
                activity.playState = 2;
                Toast.makeText(activity, R.string.dialog_cancel_downloading_succeeded, Toast.LENGTH_SHORT).show();
            }
                break;

            case 264:
            {
                // Progress is shown only while playbackStarted is set and playback is not stopped;
                // arg1 is the buffered percent and arg2 the secondary bar.
                if (activity.playbackStarted
                    && (activity.playState != 2))
                {
                    if (activity.isBuffering)
                    {
                        activity.updateProgressText(msg.arg1);
                    }
                    activity.seekBar.setSecondaryProgress(msg.arg2);
                }
            }
                break;

            case 273:
            {
                // Code 273, sent by PlaybackEventListener, resets the player only when playState
                // is 1 or 3; other states ignore it.
                if ((activity.playState == 1) || (activity.playState == 3))
                {
                    activity.playbackStarted = false;
                    activity.setProgressVisible(false);
                    // durationProgress is divided by 100 before formatting, for example 12300
                    // becomes 123.
                    activity.timeText.setText(TimeFormatter.formatTime(activity.durationProgress / 100));
                    activity.playbackController.stop();
                    activity.stopPlayback();
                    activity.playPauseButton.setBackgroundResource(R.mipmap.btn_pb_play);
                    activity.seekBar.setProgress(0);
                    activity.seekBar.setSecondaryProgress(0);

                    activity.playState = 2;
                }
            }
                break;

            case 263:
            {
                if (activity.playbackStarted)
                {
                    // arg1 of 1 shows the indicator and marks buffering, 2 hides it and clears the
                    // flag, and other values change nothing.
                    if ((msg.arg1 == 1))
                    {
                        activity.setProgressVisible(true);
                        activity.isBuffering = true;
                    }
                    else if (msg.arg1 == 2)
                    {
                        activity.setProgressVisible(false);
                        activity.isBuffering = false;
                    }
                }
            }
                break;
        
            case 8217:
            {
            	// Code 8217 moves the seek bar to arg1 only while playState is 1 and autoPlay is
            	// set.
            	if (activity.playState == 1 && activity.autoPlay)
                    activity.seekBar.setProgress(msg.arg1);
            }
                break;
            default:
                break;
        }
    }
}

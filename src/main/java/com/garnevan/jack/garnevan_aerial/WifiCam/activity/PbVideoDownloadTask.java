/*
 * Downloads the playback file at curIndex from the camera into DCIM/GarneVanCamera on external
 * storage, then tells the playback handler 259 on success or 260 on failure. It resets
 * downloadPercent and sets the activity's filePath and fileSize before fetching. A file that was
 * saved or found complete is added to the media store as MP4, or as QuickTime for .mov names.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.os.Environment;

import com.garnevan.jack.garnevan_aerial.WifiCam.download.MediaUtils;

import java.io.File;
import com.lannotix.wificam.api.model.FileInfo;

/** 回放下载线程 */
class PbVideoDownloadTask implements Runnable
{
    final PbVideoActivity activity;
    private String saveDir;
    
    PbVideoDownloadTask(PbVideoActivity activity)
    {
        this.activity = activity;
    }
    
    public void run()
    {
        activity.downloadPercent = 0;
        String sdStatus = Environment.getExternalStorageState();
        // Without mounted external storage, no folder is made and failure 260 is sent right away.
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED))
        {
            activity.playbackHandler.obtainMessage(260).sendToTarget();
        }
        else
        {
        	
            saveDir = Environment.getExternalStorageDirectory().toString() + "/DCIM/GarneVanCamera/";
            File folder = new File(saveDir);
            if (!folder.exists())
            {
                folder.mkdirs();
            }
            // curIndex must be a valid index into fileList, whose entries are cast to FileInfo.
            FileInfo fileInfo = (FileInfo) activity.fileList.get(activity.curIndex);
            String video = fileInfo.getFileName();
            activity.filePath = saveDir + video;
            activity.fileSize = fileInfo.getFileSize();
            File file = new File(activity.filePath);
            // A complete file (the camera's size) already at the target path is not fetched again,
            // only registered with the media store before success is reported.
            if (file.exists() && file.length() == fileInfo.getFileSize())
            {
            	String type ="video/mp4";
            	// Only the exact suffixes .mov and .MOV map to QuickTime; e.g. clip.Mov stays
            	// video/mp4.
            	if(video.endsWith(".mov")||video.endsWith(".MOV"))
            		type ="video/quicktime";
                    try
                    {
                    	MediaUtils.insertVideoRecord(activity, saveDir + video,type);
                        // Success is reported one second after the record is inserted; an
                        // interrupt only prints the trace and still reports success.
                        Thread.sleep(1000);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                activity.playbackHandler.obtainMessage(259).sendToTarget();
            }
            else
            {
                // The boolean result of downloadFile alone chooses between 259 and 260.
                if (activity.mediaFileManager.downloadFile(fileInfo,
                            saveDir + video))
                {
                	String type ="video/mp4";
                	if(video.endsWith(".mov")||video.endsWith(".MOV"))
                		type ="video/quicktime";
                	MediaUtils.insertVideoRecord(activity, saveDir + video,type);
                	activity.playbackHandler.obtainMessage(259).sendToTarget();
                }
                else
                {
                    activity.playbackHandler.obtainMessage(260).sendToTarget();
                }
            }
            
        }
    }
}

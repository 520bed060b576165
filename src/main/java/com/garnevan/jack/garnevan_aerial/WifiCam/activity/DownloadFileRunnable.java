package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.os.Environment;

import com.garnevan.jack.garnevan_aerial.WifiCam.util.Logger;
import com.garnevan.jack.garnevan_aerial.WifiCam.download.MediaUtils;

import java.io.File;
import com.lannotix.wificam.api.model.FileInfo;

class DownloadFileRunnable implements Runnable{

    final PbPhotoActivity activity;

    DownloadFileRunnable(PbPhotoActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Logger.log("PbPhotoActivity", "begin DownloadThread");
        // Without mounted external storage the download is reported as failed (message 2) and
        // nothing is written.
        if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            activity.sendMessage(2, 0, 0, null);
            return;
        }
        // Files are saved under DCIM/GarneVanCamera on external storage.
        String downloadPath =  "/" + "DCIM/GarneVanCamera/";
        downloadPath = Environment.getExternalStorageDirectory().toString()  + downloadPath;

        // The photo is read once, so a swipe during the download cannot change it.
        FileInfo photo = activity.photoList.get(activity.pageViewPager.getCurrentItem());
        String fileName = photo.getFileName();
        Logger.log("[Normal] -- PbPhotoActivity", "------------fileName ="+fileName);
        File downloadDir=new File(downloadPath);
        // Creates the folder on first use so the download has somewhere to write.
        if(!downloadDir.exists()){
            downloadDir.mkdirs();
        }
        Logger.log("[Normal] -- PbPhotoActivity: ", "start downloadFile");
        // currentPath and fileSize are shared with the progress task, which reads them on every
        // tick.
        activity.currentPath=downloadPath+fileName;
        activity.fileSize =  photo.getFileSize();
        File targetFile = new File(activity.currentPath);
        boolean downloaded = false;
        // A complete file (the camera's size) already on the device is not downloaded again; it is
        // rescanned and reported done (message 3) after a one-second pause.
        if(targetFile.exists() && targetFile.length() == photo.getFileSize()){
            try {

                MediaUtils.scanFile(activity, downloadPath + fileName);
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            activity.sendMessage(3, 0, 0, null);
        }
        else{
            // A failed camera download is reported as message 2; a successful one is added to the
            // media scanner and reported as message 3.
            downloaded = activity.mediaFileManager.downloadFile(photo, activity.currentPath);
            if(!downloaded){
                activity.sendMessage(2, 0, 0, null);
            }
            else{
                MediaUtils.scanFile(activity, downloadPath + fileName);
                Logger.log("[Normal] -- PbPhotoActivity: ", "end downloadFile temp =" + downloaded);
                activity.sendMessage(3, 0, 0, null);
                Logger.log("[Normal] -- PbPhotoActivity: ", "end DownloadThread");
            }
        }

    }
}

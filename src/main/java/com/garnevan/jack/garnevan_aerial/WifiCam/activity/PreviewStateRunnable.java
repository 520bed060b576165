/*
 * Runs on uiHandler after a reconnect, restarts the live preview in the mode held in the
 * activity's cameraMode, and then rebuilds the event registry. The mode values match those the
 * switch tasks write: 18 goes with video preview, 17 with still preview and 20 with timelapse
 * preview. When the stream starts normally, the capture mode is updated and the preview view
 * restarted; a FALSE status aborts before any listener is registered.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import com.garnevan.jack.garnevan_aerial.WifiCam.type.PreviewStatus;
import com.garnevan.jack.garnevan_aerial.WifiCam.core.event.EventRegistry;

class PreviewStateRunnable
        implements Runnable
{
    PreviewStateRunnable(WifiConnectThread thread)
    {
        this.thread = thread;
    }

    public void run()
    {
        if(thread.task.activity.cameraMode == 18)
        {
            PreviewStatus previewstatus = thread.task.activity.startPreviewStream(com.lannotix.wificam.model.PreviewMode.ICH_VIDEO_PREVIEW_MODE);
            // Returning here skips both creating the new EventRegistry and sending message 10.
            if(previewstatus == PreviewStatus.FALSE)
                return;
            // shortVideoMode splits mode 18 in two, because both video switch tasks use the same
            // preview mode and differ only in this flag.
            if(previewstatus == PreviewStatus.NORMAL)
                if(thread.task.activity.shortVideoMode)
                {
                    thread.task.activity.updateCaptureMode(CaptureMode.SHORT_VIDEO);
                    thread.task.activity.startPreviewView();
                } else
                {
                    thread.task.activity.updateCaptureMode(CaptureMode.VIDEO);
                    thread.task.activity.startPreviewView();
                }
        } else
        if(thread.task.activity.cameraMode == 17)
        {
            PreviewStatus previewstatus1 = thread.task.activity.startPreviewStream(com.lannotix.wificam.model.PreviewMode.ICH_STILL_PREVIEW_MODE);
            if(previewstatus1 == PreviewStatus.FALSE)
                return;
            if(previewstatus1 == PreviewStatus.NORMAL)
            {
                thread.task.activity.updateCaptureMode(CaptureMode.PHOTO);
                thread.task.activity.startPreviewView();
            }
        } else
        if(thread.task.activity.cameraMode == 20)
        {
            PreviewStatus previewstatus2 = thread.task.activity.startPreviewStream(com.lannotix.wificam.model.PreviewMode.ICH_TIMELAPSE_STILL_PREVIEW_MODE);
            if(previewstatus2 == PreviewStatus.FALSE)
                return;
            if(previewstatus2 == PreviewStatus.NORMAL)
            {
                thread.task.activity.updateCaptureMode(CaptureMode.LAPSE_PHOTO);
                thread.task.activity.startPreviewView();
            }
        } else
        if(thread.task.activity.cameraMode == 24);
        // Reached for any status other than FALSE, and for any other cameraMode value, in which
        // case no stream was started. The new registry is bound to uiHandler and replaces the one
        // whose listeners WifiConnectThread removed.
        thread.task.activity.eventRegistry = new EventRegistry(thread.task.activity.uiHandler);
        // These IDs are the same set that WifiConnectThread unregisters, so each reconnect removes
        // and then re-adds the same listeners.
        thread.task.activity.eventRegistry.registerListener(17);
        thread.task.activity.eventRegistry.registerListener(36);
        thread.task.activity.eventRegistry.registerListener(34);
        thread.task.activity.eventRegistry.registerListener(33);
        thread.task.activity.eventRegistry.registerListener(82);
        thread.task.activity.eventRegistry.registerListener(35);
        thread.task.activity.eventRegistry.registerListener(1);
        thread.task.activity.eventRegistry.registerListener(74);
        thread.task.activity.eventRegistry.registerListener(81);
        thread.task.activity.eventRegistry.registerRecordingTimeListener(20481);
        thread.task.activity.eventRegistry.registerListener(99);
        // Message 10 is sent only after every listener has been registered.
        thread.task.activity.uiHandler.obtainMessage(10).sendToTarget();
    }

    final WifiConnectThread thread;
}

/*
 * Run on each reconnect-timer tick, this compares the current SSID with the one held in GlobalApp
 * and, on a match, tears down the old preview and session and builds them again. The order is
 * fixed: stop the preview view, stop the stream, drop the listeners, close the old session, then
 * open, check and initialize a new one and refresh the activity's camera handles. A failed open is
 * reported as message 1; success ends by posting PreviewStateRunnable, which restarts the preview
 * and re-registers the listeners.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import com.lannotix.wificam.api.WificamConfig;
import com.garnevan.GlobalApp;
import com.garnevan.jack.garnevan_aerial.WifiCam.control.CameraWrapper;
import com.garnevan.jack.garnevan_aerial.WifiCam.session.CameraSession;
import com.garnevan.jack.garnevan_aerial.WifiCam.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Once the phone is back on the camera's Wi-Fi, reopens the camera session
 * and re-registers the property listeners.
 */
class WifiConnectThread extends Thread
{
    WifiConnectThread(ConnectionCheckTask task)
    {
        super();
        this.task = task;
    }

    public void run()
    {
        String ssid = task.activity.wifiManager.getConnectionInfo().getSSID();
        Logger.log("333","ssid=="+ssid);
        // A different SSID simply ends this thread; the timer keeps running, so the next tick
        // checks again.
        if(!GlobalApp.getInstance().getCurrentSsid().equals(ssid))
            return;
        // Cancelling here stops the timer, so no later tick starts another attempt.
        task.activity.reconnectTimer.cancel();
        try
        {
            // An interrupted sleep is only logged, and the rebuild goes on anyway.
            Thread.sleep(1500L);
        }
        catch(InterruptedException interruptedexception)
        {
            interruptedexception.printStackTrace();
        }
        task.activity.stopPreviewView();
        task.activity.stopPreviewStream();
        // These are the same IDs PreviewStateRunnable registers, including the recording-time
        // listener.
        task.activity.eventRegistry.unregisterListener(17);
        task.activity.eventRegistry.unregisterListener(36);
        task.activity.eventRegistry.unregisterListener(35);
        task.activity.eventRegistry.unregisterListener(82);
        task.activity.eventRegistry.unregisterListener(34);
        task.activity.eventRegistry.unregisterListener(1);
        task.activity.eventRegistry.unregisterListener(33);
        task.activity.eventRegistry.unregisterListener(74);
        task.activity.eventRegistry.unregisterListener(81);
        task.activity.eventRegistry.unregisterRecordingTimeListener(20481);
        task.activity.eventRegistry.unregisterListener(99);
        GlobalApp.getInstance().getCameraSession().closeSession();
        CameraSession camerasession = new CameraSession();
        // openSession returning false and isSessionOpen reporting false both send message 1; only
        // the second case closes the new session first.
        if(!camerasession.openSession())
        {
            task.activity.uiHandler.obtainMessage(1).sendToTarget();
        } else
        {
            if(!camerasession.isSessionOpen())
            {
                camerasession.closeSession();
                task.activity.uiHandler.obtainMessage(1).sendToTarget();
                return;
            }
            // The new session is stored globally before initialize, because the preview control is
            // read back from GlobalApp further down.
            GlobalApp.getInstance().setCameraSession(camerasession);
            camerasession.initialize();
            if(CameraWrapper.getInstance().hasProperty(20497))
            {
                long now = System.currentTimeMillis();
                Date date = new Date(now);
                // Sends local time as the camera's date and time; for example 3:04:05 pm on the
                // 9th day of a month gives "yyyyMM09T150405.0".
                String dateTime = (new SimpleDateFormat("yyyyMMdd HHmmss")).format(date).replaceAll(" ", "T") + ".0";
                CameraWrapper.getInstance().setDateTime(dateTime);
            }
            // The SSID is read again and stored, so later checks compare against the network
            // actually joined.
            GlobalApp.getInstance().setCurrentSsid(task.activity.wifiManager.getConnectionInfo().getSSID());
            GlobalApp.getInstance().setCurrentActivity(task.activity);
            task.activity.previewControl = GlobalApp.getInstance().getCameraSession().getPreviewControl();
            task.activity.cameraWrapper = CameraWrapper.getInstance();
            task.activity.previewManager = com.garnevan.jack.garnevan_aerial.WifiCam.control.PropertyManager.getInstance();
            // Because of the short-circuit, setCaptureDelay(1) is tried only when the property
            // exists; delayEnabled becomes true only if that call succeeds, and otherwise keeps
            // its old value.
            if(task.activity.cameraWrapper.hasProperty(55280) && task.activity.cameraWrapper.setCaptureDelay(1))
                task.activity.delayEnabled = true;
            task.activity.streamBitrate = task.activity.cameraWrapper.getStreamBitrate();
            // Bitrates below 200 are raised to 200; for example, 150 becomes 200 while 500 stays
            // 500.
            if(task.activity.streamBitrate < 200)
                task.activity.streamBitrate = 200;
            WificamConfig.getInstance().isSupported(task.activity.streamBitrate, 200);
            // Posting passes the preview restart to uiHandler's thread, and this thread ends here.
            task.activity.uiHandler.post(new PreviewStateRunnable(this));
        }
    }

    final ConnectionCheckTask task;
}

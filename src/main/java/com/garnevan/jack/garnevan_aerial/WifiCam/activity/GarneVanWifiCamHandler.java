/*
 * Turns integer message codes from background tasks and timers into changes to the activity's
 * dialogs, buttons, text and camera mode, on the thread whose looper this handler was bound to
 * when it was created. Codes 0 to 10 carry plain UI updates, and some of them carry an Integer or
 * a CaptureMode in obj. Codes in the 4100s react to camera events by reading and writing
 * activity.cameraMode and clickEnabled. A sender must put in obj exactly the type that its case
 * casts to.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.garnevan.GlobalApp;
import com.garnevan.jack.garnevan_aerial.R;
import com.garnevan.jack.garnevan_aerial.WifiCam.control.CameraSessionManager;
import com.garnevan.jack.garnevan_aerial.WifiCam.type.PreviewStatus;
import com.garnevan.jack.garnevan_aerial.WifiCam.util.TimeFormatter;

/** garnevan 消息处理器*/
class GarneVanWifiCamHandler extends Handler
{
    final GarneVanWifiCamActivity activity;
    
    GarneVanWifiCamHandler(GarneVanWifiCamActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    /**
     * Background tasks send messages here so UI work runs on the main thread. Codes 0 and 1 open
     * and close progressDialog; 9 and 10 do the same for reconnectDialog.
     */
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0:
            	activity.progressDialog = new ProgressDialog(activity);
            	activity.progressDialog.setMessage(activity
            			.getString(R.string.action_switching));
            	activity.progressDialog.setCancelable(false);
            	activity.progressDialog.show();
                break;
                
            case 1:
                // Clearing the field marks the switching dialog as closed.
                if (activity.progressDialog != null)
                {
                	activity.progressDialog.dismiss();
                	activity.progressDialog = null;
                }
                break;

            case 2:
                // obj must be an Integer string resource id; any other type throws
                // ClassCastException here.
                int resId = (Integer) msg.obj;
                Toast.makeText(activity.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
                break;

            case 3:
                activity.startPreviewView();
                break;

            case 4:
            	// Code 4 labels both resolution buttons from the current video size, and code 5
            	// labels them from the image size.
            	activity.resolutionButton.setText(GlobalApp.getInstance().getCameraSession().getVideoSize().getCurrentLabel());
            	activity.resolutionButtonAlt.setText(GlobalApp.getInstance().getCameraSession().getVideoSize().getCurrentLabel());
                break;

            case 5:            
            	activity.resolutionButton.setText(GlobalApp.getInstance().getCameraSession().getImageSize().getCurrentLabel());
            	activity.resolutionButtonAlt.setText(GlobalApp.getInstance().getCameraSession().getImageSize().getCurrentLabel());
                break;
                
            case 6:
            	// obj carries the CaptureMode to apply.
            	CaptureMode mode = (CaptureMode) msg.obj;
            	activity.updateCaptureMode(mode);
                break;

            case 7:
                int time = (Integer) msg.obj;
                // obj is an Integer time value that TimeFormatter turns into the countdown text.
                activity.countdownText.setText(TimeFormatter.formatTime(time));
                break;

            case 8:
            	int remaining = (Integer) msg.obj;
            	// obj is the remaining milliseconds, and integer division shows whole seconds;
            	// e.g. 2500 shows 2.
            	activity.delayDialog.setMessage(activity
            			.getString(R.string.rest_of_time) + remaining / 1000);
                break;

            case 9:
            	activity.reconnectDialog = new ProgressDialog(activity);
            	activity.reconnectDialog.setMessage(activity
            			.getString(R.string.message_reconnect));
            	activity.reconnectDialog.setCancelable(false);
            	activity.reconnectDialog.show();
                break;
                
            case 10:
                if (activity.reconnectDialog != null)
                {
                	activity.reconnectDialog.dismiss();
                	activity.reconnectDialog = null;
                }
                break;
                
            case 4100:
                if (activity.cameraMode == 33)
                {
                	// In mode 33 a still preview stream is started. The view restarts only on
                	// NORMAL, but the mode becomes 17 and clicks are re-enabled either way.
                	PreviewStatus ret = activity.startPreviewStream(com.lannotix.wificam.model.PreviewMode.ICH_STILL_PREVIEW_MODE);
                    if (ret == PreviewStatus.NORMAL)
                    	activity.startPreviewView();
                    
                    activity.cameraMode = 17;
                    activity.clickEnabled = true;
                    break;
                }
                
                if (activity.cameraMode == 36){
                	
                }
                break;

            case 4104:
                // The connection-lost dialog appears only while GlobalApp.isLogEnabled is false.
                if (!GlobalApp.isLogEnabled)
                {
                	activity.showConnectionLostDialog();
                }
                break;
                
            case 4105:
                // The test passes only when cameraMode is 36.
                if (activity.cameraMode != 40
                    && activity.cameraMode == 36)
                {
                    // It cancels the elapsed timer, hides the countdown, stops the time-lapse on
                    // the camera, queries the remaining photo count, then moves to mode 20 and
                    // toasts.
                    if (activity.elapsedTimer != null)
                    	activity.elapsedTimer.cancel();
                    activity.countdownText.setVisibility(View.GONE);
                    
                    CameraSessionManager.getInstance().stopTimelapse();
                    activity.cameraWrapper.getRemainingPhotoCount();
                    activity.cameraMode = 20;
                    Toast.makeText(activity.getApplicationContext(), R.string.timeLapse_stop, Toast.LENGTH_SHORT).show();
                }
                break;

            case 4107:
            	// Restarts the elapsed-time display from 0.
            	activity.startElapsedTimer(0);
                break;
            default:
                // Unknown codes go to Handler's default handleMessage, which does nothing.
                super.handleMessage(msg);
                break;
        }
    }
}

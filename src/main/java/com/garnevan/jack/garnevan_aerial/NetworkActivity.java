/*
 * Main screen with connect, guide and gallery buttons. Connecting checks for a Wi-Fi SSID, queues
 * message 6 so NetworkHandler shows a progress dialog, and runs connectCamera on a worker thread
 * through NetworkConnectTask. connectCamera opens a CameraSession, shares it through GlobalApp,
 * sets the camera's date and time when property 20497 is present, and reports back with message 0
 * or 1; the handler then opens the camera screen or a Wi-Fi prompt on the main thread.
 * progressDialog is the shared state between them: case 6 creates it and cases 0 and 1 dismiss it.
 */
package com.garnevan.jack.garnevan_aerial;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.garnevan.GlobalApp;
import com.garnevan.jack.garnevan_aerial.WifiCam.activity.LocalGalleryActivity;
import com.garnevan.jack.garnevan_aerial.WifiCam.activity.GarneVanWifiCamActivity;
import com.garnevan.jack.garnevan_aerial.WifiCam.control.CameraWrapper;
import com.garnevan.jack.garnevan_aerial.WifiCam.core.event.EventRegistry;
import com.garnevan.jack.garnevan_aerial.WifiCam.session.CameraSession;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NetworkActivity extends Activity implements View.OnClickListener{
    private ImageView connectButton;
    private ImageView galleryButton;
    private ImageView guideButton;
    /**
     * Created by NetworkHandler on message 6 and dismissed on message 0 or 1; null before the
     * first connect attempt.
     */
    ProgressDialog progressDialog;


    /**
     * Built during construction on the main thread, so its messages are handled there and the
     * dialogs and the camera screen start from that thread.
     */
    private final Handler handler = new NetworkHandler(this);

    /**
     * Replaced with a new CameraSession on every connect attempt, including attempts that fail.
     */
    public CameraSession cameraSession;


    private void connectWifi() {
        final WifiManager wifiMgr = (WifiManager) this.getSystemService(WIFI_SERVICE);
        final WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        String ssid = wifiInfo.getSSID();
        // A missing, empty or unknown SSID means no Wi-Fi network, so only an OK dialog is shown
        // and no connection is tried.
        if (ssid == null || ssid.equals("") || ssid.equals("<unknown ssid>")) {
            // No wifi connection
            new AlertDialog.Builder(this).setMessage(
                    this.getString(R.string.connection_in_need)).setCancelable(
                    false).setPositiveButton(getString(R.string.ok), null).show();
            return;
        }
        // Message 6 is queued before the worker starts, so the handler builds progressDialog
        // before it handles the 0 or 1 that dismisses it.
        handler.obtainMessage(6)
                .sendToTarget();
        // connect the camera
        new Thread(new NetworkConnectTask(this)).start();
    }

    final void connectCamera() {
        cameraSession = new CameraSession();
        // Either check failing posts message 1, which shows the Wi-Fi prompt, and nothing is
        // published to GlobalApp.
        if (!cameraSession.openSession()) {
            handler.obtainMessage(1).sendToTarget();
            return;
        }
        if (!cameraSession.isSessionOpen()) {
            handler.obtainMessage(1).sendToTarget();
            return;
        }
        // The session is published globally only after openSession and isSessionOpen both
        // succeed.
        GlobalApp.getInstance().setCameraSession(cameraSession);
        cameraSession.initialize();
        CameraWrapper cameraWrapper = CameraWrapper.getInstance();
        // When property 20497 is cached, the camera's date and time are set to the current local
        // time, e.g. "20240105 093000" becomes "20240105T093000.0".
        if (cameraWrapper.hasProperty(20497)) {
            Date now = new Date(System.currentTimeMillis());
            // The pattern uses the device's default locale and time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HHmmss");
            String timestampStr = sdf.format(now);
            timestampStr = timestampStr.replaceAll(" ", "T");
            timestampStr = timestampStr + ".0";
            cameraWrapper.setDateTime(timestampStr);
        }
        // success
        handler.obtainMessage(0).sendToTarget();
    }

    final void showWifiPrompt() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.wifi_is_off));
        // DialogDismissListener only closes the dialog, so the user stays here and can press
        // connect again.
        builder.setPositiveButton(R.string.ok, new DialogDismissListener(this));
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    final void openCameraActivity() {
        WifiManager wifiMgr = (WifiManager) this.getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        String ssid = wifiInfo.getSSID();
        // The SSID is read again here and stored in GlobalApp before the camera screen starts.
        GlobalApp.getInstance().setCurrentSsid(ssid);

        Intent intent = new Intent(this, GarneVanWifiCamActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.button_connect:
                    connectWifi();
                break;
            case R.id.button_guide:
                intent = new Intent(this, GuidActivity.class);
                // false makes GuidStartClickListener only close the guide, returning here.
                intent.putExtra("isfromlogoactivity", false);
                startActivity(intent);
                break;
            case R.id.button_gallery:
                intent = new Intent(this, LocalGalleryActivity.class);
                startActivity(intent);
                break;
            default: break;
         }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.network_view);

        connectButton = (ImageView) findViewById(R.id.button_connect);
        guideButton = (ImageView) findViewById(R.id.button_guide);
        galleryButton = (ImageView) findViewById(R.id.button_gallery);
        // 设置按钮的语言版本
        if (GlobalApp.getInstance().isChinese()) {
            connectButton.setImageResource(R.drawable.daohang_button_wifi_cn);
            guideButton.setBackgroundResource(R.drawable.daohang_button_course_cn);
            galleryButton.setBackgroundResource(R.drawable.daohang_button_gallery);
        } else {
            connectButton.setImageResource(R.drawable.daohang_button_wifi_en);
            guideButton.setBackgroundResource(R.drawable.daohang_button_course_en);
            galleryButton.setBackgroundResource(R.drawable.daohang_button_gallery);
        }
        connectButton.setOnClickListener(this);
        guideButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        // Lets other code reach this screen through GlobalApp.getCurrentActivity and
        // getAppContext.
        GlobalApp.getInstance().setCurrentActivity(this);

        // Paired with the unregister call in onDestroy that uses the same id 19.
        EventRegistry.registerShutdownListener(19);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventRegistry.unregisterShutdownListener(19);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}

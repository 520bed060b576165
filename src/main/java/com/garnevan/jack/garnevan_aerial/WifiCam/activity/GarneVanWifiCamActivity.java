/*
 * Runs the live preview screen for a networked camera. It starts an MJPG or H264 stream through
 * PropertyManager, shows it in one of two preview views, and turns shutter presses into photo,
 * video and timelapse commands sent through CameraSessionManager. The integer cameraMode is the
 * state every handler reads: onShutterPressed moves it between idle values (17, 18, 20) and busy
 * values that have bit 0x20 set (33, 34, 36), and most controls refuse to act while that bit is
 * set. Startup runs onCreate (sounds, views, camera state) and then onStart (stream, view, event
 * listeners). A preview is always stopped view first and stream second before it is started again.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lannotix.wificam.api.WificamConfig;
import com.lannotix.wificam.model.StreamParameter;
import com.lannotix.wificam.model.PreviewMode;
import com.garnevan.GlobalApp;
import com.garnevan.jack.garnevan_aerial.R;
import com.garnevan.jack.garnevan_aerial.WifiCam.ExtendComponent.PreviewH264;
import com.garnevan.jack.garnevan_aerial.WifiCam.ExtendComponent.PreviewMjpg;
import com.garnevan.jack.garnevan_aerial.WifiCam.control.CameraSessionManager;
import com.garnevan.jack.garnevan_aerial.WifiCam.control.CameraWrapper;
import com.garnevan.jack.garnevan_aerial.WifiCam.control.PropertyManager;
import com.garnevan.jack.garnevan_aerial.WifiCam.download.MenuController;
import com.garnevan.jack.garnevan_aerial.WifiCam.core.event.EventRegistry;
import com.garnevan.jack.garnevan_aerial.WifiCam.session.CameraSession;
import com.garnevan.jack.garnevan_aerial.WifiCam.type.PreviewStatus;
import com.garnevan.jack.garnevan_aerial.WifiCam.util.DisplayUtil;
import com.garnevan.jack.garnevan_aerial.WifiCam.util.Logger;
import com.garnevan.jack.garnevan_aerial.WifiCam.util.PrefUtil;
import com.garnevan.jack.garnevan_aerial.WifiCam.util.TimeFormatter;

import java.util.List;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves as the click listener for every control, so onClick dispatches on the view id, and each
 * portrait id shares one case with its landscape twin.
 */
public class GarneVanWifiCamActivity extends Activity implements View.OnClickListener {

    /**
     * Portrait top bar; its layout params are captured in bindViews and resized there and in
     * onConfigurationChanged.
     */
    private LinearLayout topLayout;
    private TextView modeTextView;
    Button resolutionButton;
    private Button delayButton;
    private Button intervalButton;
    private Button durationButton;
    private RelativeLayout previewLayout;
    private PreviewMjpg mjpgPreview;
    private PreviewH264 h264Preview;
    /**
     * Shows the elapsed time started by startElapsedTimer and is hidden again when the shutter
     * stops a recording or a timelapse.
     */
    TextView countdownText;
    /**
     * Overlay that a tap on the preview shows in portrait; hideControlsTask is the runnable posted
     * to hide it five seconds later.
     */
    RelativeLayout controlsLayout;
    private ImageButton captureImageButton;
    private ImageButton captureVideoButton;
    private RelativeLayout bottomLayout;
    private TextView lapseLabel;
    private TextView photoLabel;
    private TextView videoLabel;
    private TextView shortVideoLabel;
    private Button galleryButton;
    private Button shutterButton;
    private Button modeMenuButton;
    private LinearLayout bottomBar;
    private TextView modeLabel;
    /**
     * Fields ending in Alt are the landscape twins of the portrait controls above, bound to land_*
     * ids; every update writes both sets, so a rotation shows the same state.
     */
    Button resolutionButtonAlt;
    private Button delayButtonAlt;
    private Button intervalButtonAlt;
    private Button durationButtonAlt;
    private Button galleryButtonAlt;
    private Button modeMenuButtonAlt;
    private RelativeLayout bottomPanel;
    private TextView lapseLabelAlt;
    private TextView photoLabelAlt;
    private TextView videoLabelAlt;
    private TextView shortVideoLabelAlt;
    private Button shutterButtonAlt;
    private Button captureImageButtonAlt;
    private Button captureVideoButtonAlt;
    /**
     * Settings menu container; while it is visible, the back key closes it and restarts the
     * preview instead of leaving the screen.
     */
    private RelativeLayout popupLayout;
    private ListView popupList;
    private RelativeLayout.LayoutParams topPanelParams;
    private RelativeLayout.LayoutParams previewLayoutParams;
    private RelativeLayout.LayoutParams bottomParams;
    /**
     * Rebuilt on each menu press, with a menu type of 1, 2 or 3 chosen from cameraMode 17, 18 or
     * 20.
     */
    private MenuController popupMenu;
    /**
     * 134 is 0x86, the value that selects the MJPG view in stopPreviewView and startPreviewView;
     * 0x29 selects the H264 view. Any other value means neither view is stopped.
     */
    private int previewType = 134;
    /**
     * Re-entry guard: onShutterPressed and the resolution case clear it at entry and set it back
     * when they finish, so a second tap during handling is ignored.
     */
    boolean clickEnabled = true;
    /**
     * Set only in initCamera; when false, the shutter takes a still photo at once and ignores the
     * stored delay choice.
     */
    Boolean delayEnabled = false;
    /**
     * Makes onStart highlight SHORT_VIDEO instead of VIDEO, and makes onShutterPressed post a
     * delayed runnable after recording starts.
     */
    public boolean shortVideoMode = false;
    /**
     * Cached pool created in initMediaAndWifi; the mode-switch tasks run on it, so the click
     * handler returns without waiting for the camera.
     */
    ExecutorService executor;
    MediaPlayer recordSound;
    MediaPlayer shutterSound;
    AlertDialog delayDialog;
    /**
     * Only one runs at a time: startElapsedTimer cancels the previous timer before scheduling a
     * new one, and stopping a recording or timelapse from the shutter cancels it too.
     */
    Timer elapsedTimer;
    ProgressDialog progressDialog;
    ProgressDialog reconnectDialog;
    /**
     * Kept as a single instance so that removeCallbacks can drop a pending hide before a new
     * five-second hide is posted.
     */
    Runnable hideControlsTask = new HideProgressRunnable(this);
    WifiManager wifiManager;
    /**
     * Shared with every EventRegistry and MenuController this class creates, and used for the
     * delayed UI posts.
     */
    Handler uiHandler = new GarneVanWifiCamHandler(this);
    Timer reconnectTimer;
    /**
     * Starts as 17 or 18 from initCamera. Values with bit 0x20 set (33, 34, 36 and 40) block most
     * controls; values with bit 0x2 set (18 and 34) are the ones the preview taps and capture
     * buttons treat as video, where the 4K and 2.7K labels switch those features off.
     */
    int cameraMode;
    PropertyManager previewManager;
    CameraWrapper cameraWrapper;
    /** Holds no listeners until onStart registers them, so it can be unregistered before that. */
    EventRegistry eventRegistry = new EventRegistry(this.uiHandler);
    /**
     * Read from the camera in initCamera and raised to at least 200.
     */
    int streamBitrate;
    /**
     * Taken once from the session in initCamera and passed to every PropertyManager call made
     * here.
     */
    com.lannotix.wificam.api.PreviewControl previewControl;

    /**
     * Stops only the camera-side stream; the drawing view is stopped separately by
     * stopPreviewView, and the callers stop the view before the stream.
     */
    final boolean stopPreviewStream() {
        return previewManager.stopPreview(
                this.previewControl);
    }

    /**
     * Returns false when previewType matches neither codec, so switchPreviewMode and the gallery
     * button give up in that case.
     */
    final boolean stopPreviewView() {
        boolean ret = false;
        if (this.previewType == 0x86) {
            ret = this.mjpgPreview.stopPreview();
        } else if (this.previewType == 0x29) {
            ret = this.h264Preview.stopPreview();
        }
        return ret;
    }

    /**
     * Delegates to the CameraSessionManager singleton; onShutterPressed changes cameraMode only
     * when this call or stopVideoRecording returns true.
     */
    private boolean startVideoRecording() {
        return CameraSessionManager.getInstance().startVideoRecording();
    }

    final boolean stopVideoRecording() {
        return CameraSessionManager.getInstance().stopVideoRecording();
    }

    /**
     * The three parsers tokenise the URL the same way: they drop the prefix and turn the
     * separators into spaces. For MJPG?W=1280&H=720&BR=4000000 the string becomes 1280 720
     * 4000000, so index 0 is the width, 1 the height and 2 the bitrate. The &H= and &BR= keys must
     * be replaced before the bare &, otherwise the tokens would read H=720. A missing field throws
     * ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException; neither is
     * caught here.
     */
    private int parseBitrate(String s) {
        s = s.replace("MJPG?W=", "");
        s = s.replace("&H=", " ");
        s = s.replace("&BR=", " ");
        s = s.replace("&", " ");
        String[] arr = s.split(" ");
        return Integer.parseInt(arr[2]);
    }

    /**
     * Same tokens as parseBitrate; returns index 0.
     */
    private int parseWidth(String s) {
        s = s.replace("MJPG?W=", "");
        s = s.replace("&H=", " ");
        s = s.replace("&BR=", " ");
        s = s.replace("&", " ");
        String[] arr = s.split(" ");
        return Integer.parseInt(arr[0]);
    }

    /**
     * Same tokens as parseBitrate; returns index 1.
     */
    private int parseHeight(String s) {
        s = s.replace("MJPG?W=", "");
        s = s.replace("&H=", " ");
        s = s.replace("&BR=", " ");
        s = s.replace("&", " ");
        String[] urlArray = s.split(" ");
        return Integer.parseInt(urlArray[1]);
    }

    /**
     * The dialog cannot be cancelled, so the user must choose reconnect or exit;
     * StartTimerClickListener and ExitClickListener receive this activity to act on the choice.
     */
    final void showConnectionLostDialog() {
        new AlertDialog.Builder(this).setIcon(R.mipmap.ic_dialog_warning).setTitle("Warning").setMessage(R.string.dialog_timeout).setPositiveButton(R.string.dialog_btn_reconnect,
                new StartTimerClickListener(this)).setNegativeButton(R.string.dialog_btn_exit,
                new ExitClickListener(this)).setCancelable(false).show();
    }

    /**
     * Acts only when the camera lists property 55293, startTime is not negative and cameraMode is
     * one of the busy values 34, 40 or 36; otherwise the label is left untouched.
     */
    void startElapsedTimer(final int startTime) {
        if (CameraWrapper.getInstance().hasProperty(55293) && startTime >= 0) {
            if (this.cameraMode == 34 || this.cameraMode == 40 || this.cameraMode == 36) {
                // One-element array handed to ElapsedTimeTask, so the task and this method share
                // one mutable cell that starts at startTime.
                int[] holder = {startTime};
                countdownText.setText(TimeFormatter.formatTime(
                        holder[0]));
                countdownText.setVisibility(View.VISIBLE);
                if (this.elapsedTimer != null) {
                    this.elapsedTimer.cancel();
                }
                // A delay of 0 and a period of 1000 run the first tick at once and then one every
                // second, on the Timer's own thread rather than the UI thread.
                this.elapsedTimer = new Timer();
                this.elapsedTimer.schedule(new ElapsedTimeTask(this, holder), 0, 1000);
            }
        }
    }

    /**
     * Common builder for the five list pickers; the listener is told the chosen index, and
     * cancelable decides whether the dialog can be dismissed without a choice.
     */
    private void showSingleChoiceDialog(final CharSequence title, final CharSequence[] items, final int defaultIndex, final DialogInterface.OnClickListener listener, final boolean cancelable) {
        new AlertDialog.Builder(this).setTitle(title).setSingleChoiceItems(items, defaultIndex, listener).setCancelable(cancelable).show();
    }

    /**
     * The background and the enabled flag always change together, so a button never looks active
     * while it ignores taps.
     */
    private void setButtonState(final Button btn, final int background, final boolean enabled) {
        btn.setBackgroundResource(background);
        btn.setEnabled(enabled);
    }

    /**
     * Writes the mode name and the resolution label to both control sets, and sets the timer,
     * interval and duration buttons to either an enabled image or a _disabled image.
     */
    private void updateModeButtons(final boolean videoMode, final boolean timerEnabled, final boolean intervalEnabled, final boolean durationEnabled) {
        String modeName;
        if (videoMode) {
            modeName = this.getString(R.string.video_fhd);
        } else {
            modeName = this.getString(R.string.photo_fhd);
        }

        String resolutionName;
        if (videoMode) {
            // The label comes from the video size list when videoMode is true, otherwise
            // from the image size list.
            resolutionName = GlobalApp.getInstance().getCameraSession().getVideoSize().getCurrentLabel();
        } else {
            resolutionName = GlobalApp.getInstance().getCameraSession().getImageSize().getCurrentLabel();
        }

        // Both text views get the same name; orientation decides which one is on screen.
        this.modeTextView.setText(modeName);
        this.modeLabel.setText(modeName);

        this.resolutionButton.setText(resolutionName);
        this.resolutionButtonAlt.setText(resolutionName);

        //change the background of the delay button based on state
        int timerBackground;
        if (timerEnabled) {
            timerBackground = R.mipmap.btn_timer;
        } else {
            timerBackground = R.mipmap.btn_timer_disabled;
        }
        setButtonState(this.delayButton, timerBackground, timerEnabled);
        setButtonState(this.delayButtonAlt, timerBackground, timerEnabled);

        int intervalBackground;
        if (intervalEnabled) {
            intervalBackground = R.mipmap.btn_interval;
        } else {
            intervalBackground = R.mipmap.btn_interval_disabled;
        }

        setButtonState(this.intervalButton, intervalBackground, intervalEnabled);
        setButtonState(this.intervalButtonAlt, intervalBackground, intervalEnabled);

        int durationBackground;
        if (durationEnabled) {
            durationBackground = R.mipmap.btn_duration;
        } else {
            durationBackground = R.mipmap.btn_duration_disabled;
        }

        setButtonState(this.durationButton, durationBackground, durationEnabled);
        setButtonState(this.durationButtonAlt, durationBackground, durationEnabled);
    }

    /**
     * All eight labels are reset to white first, then the selected pair is set to yellow, so
     * exactly one mode appears highlighted.
     */
    void updateCaptureMode(final CaptureMode captureMode) {
        this.lapseLabel.setTextColor(Color.WHITE);
        this.lapseLabelAlt.setTextColor(Color.WHITE);
        this.photoLabel.setTextColor(Color.WHITE);
        this.photoLabelAlt.setTextColor(Color.WHITE);
        this.videoLabel.setTextColor(Color.WHITE);
        this.videoLabelAlt.setTextColor(Color.WHITE);
        this.shortVideoLabel.setTextColor(Color.WHITE);
        this.shortVideoLabelAlt.setTextColor(Color.WHITE);
        // Per mode: LAPSE_PHOTO enables interval and duration, PHOTO enables only the timer, and
        // both video modes disable all three and use the video shutter image and the video size
        // label.
        if (captureMode.equals(CaptureMode.LAPSE_PHOTO)) {
            this.lapseLabel.setTextColor(Color.YELLOW);
            this.lapseLabelAlt.setTextColor(Color.YELLOW);
            this.shutterButton.setBackgroundResource(R.drawable.btn_shutter_photo);
            this.shutterButtonAlt.setBackgroundResource(R.drawable.btn_shutter_photo);
            updateModeButtons(false, false, true, true);
        } else if (captureMode.equals(CaptureMode.PHOTO)) {
            this.photoLabel.setTextColor(Color.YELLOW);
            this.photoLabelAlt.setTextColor(Color.YELLOW);
            this.shutterButton.setBackgroundResource(R.drawable.btn_shutter_photo);
            this.shutterButtonAlt.setBackgroundResource(R.drawable.btn_shutter_photo);
            updateModeButtons(false, true, false, false);
        } else if (captureMode.equals(CaptureMode.VIDEO)) {
            this.videoLabel.setTextColor(Color.YELLOW);
            this.videoLabelAlt.setTextColor(Color.YELLOW);
            this.shutterButton.setBackgroundResource(R.drawable.btn_shutter_video);
            this.shutterButtonAlt.setBackgroundResource(R.drawable.btn_shutter_video);
            updateModeButtons(true, false, false, false);
        } else if (captureMode.equals(CaptureMode.SHORT_VIDEO)) {
            this.shortVideoLabel.setTextColor(Color.YELLOW);
            this.shortVideoLabelAlt.setTextColor(Color.YELLOW);
            this.shutterButton.setBackgroundResource(R.drawable.btn_shutter_video);
            this.shutterButtonAlt.setBackgroundResource(R.drawable.btn_shutter_video);
            updateModeButtons(true, false, false, false);
        }
    }

    /**
     * Asks PropertyManager which codec the running stream uses, shows only the matching view and
     * hides the other, then starts it with the shared camera session. If the codec is neither 0x86
     * nor 0x29, no view is started.
     */
    final void startPreviewView() {
        if (previewManager.getPreviewCodec(
                this.previewControl) == 0x86) {
            this.mjpgPreview.setVisibility(View.VISIBLE);
            this.h264Preview.setVisibility(View.GONE);
            this.mjpgPreview.startPreview(GlobalApp.getInstance().getCameraSession());
        } else if (previewManager.getPreviewCodec(
                this.previewControl) == 0x29) {
            this.h264Preview.setVisibility(View.VISIBLE);
            this.mjpgPreview.setVisibility(View.GONE);
            this.h264Preview.startPreview(GlobalApp.getInstance().getCameraSession());
        }
        // Records the type that was just started so that stopPreviewView later stops the same view.
        this.previewType = (previewManager.getPreviewCodec(
                this.previewControl));
    }

    /**
     * Must run before any click, because onClick hands mode switches to the executor and the
     * shutter paths play the two sounds; both players are released in onDestroy.
     */
    private void initMediaAndWifi() {
        this.executor = Executors.newCachedThreadPool();
        this.recordSound = MediaPlayer.create(this, R.raw.sound_record);
        this.shutterSound = MediaPlayer.create(this, R.raw.sound_shutter);
        this.wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
    }

    /**
     * Binds both control sets and registers this activity as their click listener, then sizes the
     * panels for the current orientation; onConfigurationChanged repeats the sizing and must stay
     * in step with it.
     */
    private void bindViews() {
        this.topLayout = (LinearLayout) findViewById(R.id.preview_top_layout);
        this.resolutionButton = (Button) findViewById(R.id.preview_img_resolution);
        this.modeTextView = ((TextView) findViewById(R.id.preview_tv_mode));
        this.delayButton = ((Button) findViewById(R.id.preview_img_timer));
        this.intervalButton = ((Button) findViewById(R.id.preview_img_colour));
        this.durationButton = ((Button) findViewById(R.id.preview_img_duration));
        this.resolutionButton.setOnClickListener(this);
        this.delayButton.setOnClickListener(this);
        this.intervalButton.setOnClickListener(this);
        this.durationButton.setOnClickListener(this);
        this.previewLayout = ((RelativeLayout) findViewById(R.id.preview_layout));
        this.mjpgPreview = ((PreviewMjpg) findViewById(R.id.preview_mjpg));
        this.h264Preview = ((PreviewH264) findViewById(R.id.preview_h264));
        this.countdownText = ((TextView) findViewById(R.id.preview_tv_countdown));
        this.controlsLayout = ((RelativeLayout) findViewById(R.id.preview_controls_layout));
        this.captureImageButton = (ImageButton) findViewById(R.id.preview_btn_capture_photo);
        this.captureVideoButton = (ImageButton) findViewById(R.id.preview_btn_capture_video);
        this.mjpgPreview.setOnClickListener(this);
        this.h264Preview.setOnClickListener(this);
        this.captureImageButton.setOnClickListener(this);
        this.captureVideoButton.setOnClickListener(this);
        this.bottomLayout = ((RelativeLayout) findViewById(R.id.movie_preview_bottom_layout));
        this.lapseLabel = ((TextView) findViewById(R.id.movie_preview_tv_lapse));
        this.photoLabel = ((TextView) findViewById(R.id.movie_preview_tv_photo));
        this.videoLabel = ((TextView) findViewById(R.id.movie_preview_tv_video));
        this.shortVideoLabel = ((TextView) findViewById(R.id.movie_preview_tv_short_video));
        this.galleryButton = (Button) findViewById(R.id.movie_preview_btn_gallery);
        this.shutterButton = (Button) findViewById(R.id.movie_preview_btn_shutter);
        this.modeMenuButton = (Button) findViewById(R.id.movie_preview_btn_menu);
        this.lapseLabel.setOnClickListener(this);
        this.photoLabel.setOnClickListener(this);
        this.videoLabel.setOnClickListener(this);
        this.shortVideoLabel.setOnClickListener(this);
        this.galleryButton.setOnClickListener(this);
        this.shutterButton.setOnClickListener(this);
        this.modeMenuButton.setOnClickListener(this);
        this.bottomBar = ((LinearLayout) findViewById(R.id.land_bar_layout));
        this.modeLabel = ((TextView) findViewById(R.id.land_tv_mode));
        this.resolutionButtonAlt = (Button) findViewById(R.id.land_img_resolution);
        this.delayButtonAlt = ((Button) findViewById(R.id.land_img_timer));
        this.intervalButtonAlt = ((Button) findViewById(R.id.land_img_colour));
        this.durationButtonAlt = ((Button) findViewById(R.id.land_img_duration));
        this.galleryButtonAlt = ((Button) findViewById(R.id.land_btn_gallery));
        this.modeMenuButtonAlt = ((Button) findViewById(R.id.land_btn_menu));
        this.resolutionButtonAlt.setOnClickListener(this);
        this.delayButtonAlt.setOnClickListener(this);
        this.intervalButtonAlt.setOnClickListener(this);
        this.durationButtonAlt.setOnClickListener(this);
        this.galleryButtonAlt.setOnClickListener(this);
        this.modeMenuButtonAlt.setOnClickListener(this);
        this.bottomPanel = ((RelativeLayout) findViewById(R.id.land_panel_layout));
        this.lapseLabelAlt = ((TextView) findViewById(R.id.land_tv_lapse));
        this.photoLabelAlt = ((TextView) findViewById(R.id.land_tv_photo));
        this.videoLabelAlt = ((TextView) findViewById(R.id.land_tv_video));
        this.shortVideoLabelAlt = ((TextView) findViewById(R.id.land_tv_short_video));
        this.shutterButtonAlt = (Button) findViewById(R.id.land_btn_shutter);
        this.captureImageButtonAlt = (Button) findViewById(R.id.land_btn_capture_photo);
        this.captureVideoButtonAlt = (Button) findViewById(R.id.land_btn_capture_video);
        this.lapseLabelAlt.setOnClickListener(this);
        this.photoLabelAlt.setOnClickListener(this);
        this.videoLabelAlt.setOnClickListener(this);
        this.shortVideoLabelAlt.setOnClickListener(this);
        this.shutterButtonAlt.setOnClickListener(this);
        this.captureImageButtonAlt.setOnClickListener(this);
        this.captureVideoButtonAlt.setOnClickListener(this);
        this.popupLayout = ((RelativeLayout) findViewById(R.id.setting_popup_layout));
        this.popupList = ((ListView) findViewById(R.id.setting_popup_list));
        // The params objects are kept so that later orientation changes edit the heights of these
        // same instances.
        this.topPanelParams = (RelativeLayout.LayoutParams) this.topLayout.getLayoutParams();
        this.bottomParams = (RelativeLayout.LayoutParams) this.bottomLayout.getLayoutParams();
        this.previewLayoutParams = (RelativeLayout.LayoutParams) this.previewLayout.getLayoutParams();
        if (DisplayUtil.isPortrait(this)) {
            this.topLayout.setVisibility(View.VISIBLE);
            this.bottomLayout.setVisibility(View.VISIBLE);
            this.bottomBar.setVisibility(View.GONE);
            this.bottomPanel.setVisibility(View.GONE);
            // Portrait splits the real screen height into 5/20 for the top, 8/20 for the preview
            // and 7/20 for the bottom; a height of 1920 gives 480, 768 and 672, which add up to
            // 1920.
            this.topPanelParams.height = (int) (DisplayUtil.getRealScreenSize(this).second * 5 / 20 + 0.5);
            this.bottomParams.height = (int) (DisplayUtil.getRealScreenSize(this).second * 7 / 20 + 0.5);
            this.previewLayoutParams.height = (int) (DisplayUtil.getRealScreenSize(this).second * 8 / 20 + 0.5);
        } else {
            this.topLayout.setVisibility(View.GONE);
            this.bottomLayout.setVisibility(View.GONE);
            this.bottomBar.setVisibility(View.VISIBLE);
            this.bottomPanel.setVisibility(View.VISIBLE);
            // In landscape only the preview gets a height, the full screen height, and only the
            // landscape bar and panel are shown.
            this.previewLayoutParams.height = DisplayUtil.getRealScreenSize(this).second;
        }
    }

    /**
     * Registers this activity with GlobalApp, then caches the preview control and the two
     * singletons that the preview and shutter methods use.
     */
    private void initCamera() {
        GlobalApp.getInstance().setCurrentActivity(this);
        this.previewControl = GlobalApp.getInstance().getCameraSession().getPreviewControl();
        this.cameraWrapper = CameraWrapper.getInstance();
        this.previewManager = PropertyManager.getInstance();
        // Demo mode is on when no preview is running at this point, and off when one is.
        if (this.previewManager.isPreviewRunning(
                this.previewControl)) {
            GlobalApp.isDemoMode = false;
        } else {
            GlobalApp.isDemoMode = true;
        }
        // A camera with the video capture mode starts in 18; any other starts in 17. This value
        // picks the preview mode and the highlighted tab in onStart.
        if (!this.cameraWrapper.hasCaptureMode(com.lannotix.wificam.model.CaptureMode.ICH_MODE_VIDEO)) {
            this.cameraMode = 17;
        } else {
            this.cameraMode = 18;
        }
        // The delay feature is only enabled when the cached property exists and setCaptureDelay(1)
        // succeeds.
        if (this.cameraWrapper.hasProperty(55280)) {
            if (this.cameraWrapper.setCaptureDelay(1)) {
                this.delayEnabled = true;
            }
        }
        this.streamBitrate = this.cameraWrapper.getStreamBitrate();
        // Example: a reported 150 becomes 200, while 500 is kept.
        if (this.streamBitrate < 200) {
            this.streamBitrate = 200;
        }
        WificamConfig.getInstance().isSupported(this.streamBitrate,
                200);
        // The missing-card notice only informs: its OK button has no listener, and startup
        // continues.
        if (!this.cameraWrapper.isSdCardPresent()) {
            new AlertDialog.Builder(this).setMessage(R.string.dialog_card_removed).setPositiveButton(R.string.ok, null).setCancelable(false).show();
        }
    }

    /**
     * Used when the camera reports no stream URL, starting with a default StreamParameter. FALSE
     * shows a toast, ABNORMAL hides both preview views, and NORMAL leaves starting a view to the
     * caller.
     */
    private PreviewStatus startDefaultPreviewStream(PreviewMode mode) {
        StreamParameter streamParam = new StreamParameter();
        PreviewStatus result = this.previewManager.startPreview(streamParam, mode, this.previewControl);
        if (result == PreviewStatus.FALSE) {
            Toast.makeText(this, R.string.text_stream_launch_failed, Toast.LENGTH_LONG).show();
        } else if (result == PreviewStatus.ABNORMAL) {
            this.mjpgPreview.setVisibility(View.GONE);
            this.h264Preview.setVisibility(View.GONE);
        }
        return result;
    }

    /**
     * Chooses the stream setup from the camera's stream URL: null uses the default setup, a URL
     * containing MJPG is parsed for width, height and bitrate, and one containing H264 is passed
     * whole together with 554. The MJPG test comes first, so a URL containing both takes the MJPG
     * path. Any other URL starts nothing and returns null, which callers treat as neither FALSE
     * nor NORMAL.
     */
    PreviewStatus startPreviewStream(PreviewMode mode) {
        String streamUrl = this.cameraWrapper.getStreamUrl();
        Logger.log("333", "cmd==" + streamUrl);
        PreviewStatus previewResult = null;
        if (streamUrl == null) {
            previewResult = startDefaultPreviewStream(mode);
        } else if (streamUrl.contains("MJPG")) {
            StreamParameter streamParam;
            // The fourth argument, 50, is fixed; only the width, height and bitrate come from the
            // URL.
            streamParam = new StreamParameter(parseWidth(streamUrl), parseHeight(streamUrl), parseBitrate(streamUrl), 50);
            previewResult = this.previewManager.startPreview(streamParam, mode, this.previewControl);
        } else if (streamUrl.contains("H264")) {
            com.lannotix.wificam.model.ObjectKey streamParam = new com.lannotix.wificam.model.ObjectKey(554, streamUrl);
            previewResult = this.previewManager.startPreview(streamParam, mode, this.previewControl);
        }
        return previewResult;
    }

    /**
     * The steps are ordered: the current view is stopped first, then the preview stream, and only
     * then is the stream started again in the new mode.
     */
    boolean switchPreviewMode(PreviewMode mode) {
        boolean canStart = false;
        // If either stop fails, this returns false without trying the next step, so no new stream
        // is started while the old view or stream is still running.
        if (stopPreviewView()) {
            if (stopPreviewStream()) {
                canStart = startPreviewStream(mode) == PreviewStatus.NORMAL;
            }
        }
        return canStart;
    }

    /**
     * Works as a state machine on cameraMode. From 18 it starts recording and moves to 34, and
     * from 34 it stops and returns to 18. From 17 it takes a photo and moves to 33. From 20 it
     * starts a timelapse and moves to 36, and from 36 it stops and returns to 20. Card presence
     * and free space are checked before any start.
     */
    private void onShutterPressed() {
        if (this.clickEnabled) {
            this.clickEnabled = false;
            // Recording needs a card and a positive number of remaining video seconds; each
            // refusal shows a toast and re-enables clicks.
            if (this.cameraMode == 18) {
                if (!this.cameraWrapper.isSdCardPresent()) {
                    Toast.makeText(getApplicationContext(), R.string.dialog_card_removed, Toast.LENGTH_SHORT).show();
                    this.clickEnabled = true;
                } else if (this.cameraWrapper.getRemainingVideoSeconds() <= 0) {
                    Toast.makeText(getApplicationContext(), R.string.dialog_recording_card_full_canceled, Toast.LENGTH_SHORT).show();
                    this.clickEnabled = true;
                } else {
                    // The record sound plays before the start call, so it sounds even when the
                    // start fails and cameraMode stays 18.
                    this.recordSound.start();
                    if (!startVideoRecording()) {
                        this.clickEnabled = true;
                        return;
                    }

                    this.cameraMode = 34;
                    this.clickEnabled = true;
                    // In short-video mode, a PreviewRetryRunnable is posted to run 12000 ms after
                    // recording starts.
                    if (this.shortVideoMode) {
                        this.uiHandler.postDelayed(new PreviewRetryRunnable(this), 12000);
                    }
                }
            } else if (this.cameraMode == 34) {
                // If stopping fails, cameraMode stays 34 and the elapsed timer keeps running, so a
                // later press tries the stop again.
                this.recordSound.start();
                if (!stopVideoRecording()) {
                    this.clickEnabled = true;
                } else {
                    if (this.elapsedTimer != null) {
                        this.elapsedTimer.cancel();
                    }

                    this.countdownText.setVisibility(View.GONE);
                    cameraMode = 18;
                    this.clickEnabled = true;
                }
            } else if (this.cameraMode == 17) {
                if (!this.cameraWrapper.isSdCardPresent()) {
                    Toast.makeText(getApplicationContext(), R.string.dialog_card_removed, Toast.LENGTH_SHORT).show();
                    this.clickEnabled = true;
                } else if (this.cameraWrapper.getRemainingPhotoCount() < 1) {
                    Toast.makeText(getApplicationContext(), R.string.dialog_recording_card_full_canceled, Toast.LENGTH_SHORT).show();
                    this.clickEnabled = true;
                } else {
                    // cameraMode becomes 33 before the capture is issued; nothing on this photo
                    // path restores clickEnabled or leaves 33, so further presses return at once.
                    this.cameraMode = 33;
                    if (this.delayEnabled) {
                        // The delay comes from the stored delaytime preference, not from the
                        // camera: OFF maps to 0, 2S to 2000 ms and 10S to 10000 ms, and any other
                        // label also gives 0 and an immediate photo.
                        String delayLabel = PrefUtil.getStringPref(this, "delaytime", "OFF");
                        int delay = 0;
                        if (delayLabel.equals("OFF")) {
                            delay = 0;
                        } else if (delayLabel.equals("2S")) {
                            delay = 2000;
                        } else if (delayLabel.equals("10S")) {
                            delay = 10000;
                        }
                        if (delay != 0) {
                            // For 10S the dialog shows 10 (10000 / 1000), and CountdownTask, given
                            // the delay in milliseconds, is first run after one second and then
                            // every second; this branch issues no capture itself.
                            this.delayDialog = new AlertDialog.Builder(this)
                                    .setMessage("倒计时中..." + delay / 1000).setCancelable(false).show();
                            new Timer().schedule(new CountdownTask(this, delay), 1000, 1000);
                        } else {
                            // The preview view and stream are both stopped, view first and stream
                            // second, before the shutter sound and the capture call.
                            stopPreviewView();
                            this.previewManager.stopPreview(this.previewControl);
                            this.shutterSound.start();
                            CameraSessionManager.getInstance().capturePhoto();
                        }
                    } else {
                        // Without the delay feature the photo is taken at once.
                        stopPreviewView();
                        this.previewManager.stopPreview(this.previewControl);
                        this.shutterSound.start();
                        CameraSessionManager.getInstance().capturePhoto();
                    }
                }
            } else if (this.cameraMode == 33) {
                // This branch does not set clickEnabled back to true.
                Toast.makeText(getApplicationContext(), R.string.capturing_or_recording, Toast.LENGTH_SHORT).show();
            } else if (this.cameraMode == 20) {
                if (!this.cameraWrapper.isSdCardPresent()) {
                    Toast.makeText(getApplicationContext(), R.string.dialog_card_removed, Toast.LENGTH_SHORT).show();
                    this.clickEnabled = true;
                } else if (this.cameraWrapper.getRemainingPhotoCount() < 1) {
                    Toast.makeText(getApplicationContext(), R.string.dialog_recording_card_full_canceled, Toast.LENGTH_SHORT).show();
                    this.clickEnabled = true;
                } else if (this.cameraWrapper.getTimelapseInterval() == 0) {
                    Toast.makeText(getApplicationContext(), R.string.timeLapse_not_allow, Toast.LENGTH_SHORT).show();
                    this.clickEnabled = true;
                } else {
                    // cameraMode is set to 36 before the start call and put back to 20 if
                    // startTimelapse returns false.
                    this.cameraMode = 36;
                    if (!CameraSessionManager.getInstance().startTimelapse()) {
                        this.cameraMode = 20;
                        this.clickEnabled = true;
                    } else {
                        this.clickEnabled = true;
                    }
                }
            } else if (this.cameraMode == 36) {
                if (this.elapsedTimer != null) {
                    this.elapsedTimer.cancel();
                }

                this.countdownText.setVisibility(View.GONE);
                // cameraMode returns to 20 whatever stopTimelapse does.
                CameraSessionManager.getInstance().stopTimelapse();
                cameraMode = 20;
                Toast.makeText(getApplicationContext(), R.string.timeLapse_stop, Toast.LENGTH_SHORT).show();
                this.clickEnabled = true;
            } else if (this.cameraMode == 24) {
            } else if (this.cameraMode == 40) {
            }
        }
    }

    // 设置视频的分辨率
    private void showVideoSizeList() {
        int index = 0;
        CameraSession cameraSessionSettings = GlobalApp.getInstance().getCameraSession();
        String title = this.getResources().getString(R.string.stream_set_res_vid);
        String[] items = cameraSessionSettings.getVideoSize().getDisplayItems();
        List itemKeys = java.util.Arrays.asList(cameraSessionSettings.getVideoSize().getValueList());
        if (items != null) {
            String currentSelection = cameraSessionSettings.getVideoSize().getCurrentLabel();
            for (int i = 0; i < items.length; i++) {
                if (items[i].equals(currentSelection)) {
                    index = i;
                    break;
                }
            }
            showSingleChoiceDialog(title, items, index, new PreviewItemClickListener(this, itemKeys), true);
        }
    }

    // 拍照分辨率
    private void showPhotoSizeList() {
        int index = 0;
        CameraSession generalSettings = GlobalApp.getInstance().getCameraSession();
        String title = this.getResources().getString(R.string.stream_set_res_photo);
        String[] items = generalSettings.getImageSize().getDisplayItems();
        generalSettings.getImageSize().getValueList();
        if (items != null) {
            String settingName = generalSettings.getImageSize().getCurrentLabel();
            for (int i = 0; i < items.length; i++) {
                if (items[i].equals(settingName)) {
                    index = i;
                    break;
                }
            }
            showSingleChoiceDialog(title, items, index, new ModeSelectClickListener(this, generalSettings), true);
        }
    }

    //拍照的delay
    private void showDelayList() {
        int defaultIndex = 0;
        CameraSession generalSettings = GlobalApp.getInstance().getCameraSession();
        String title = this.getResources().getString(R.string.stream_set_timer);
        String[] items = generalSettings.getCaptureDelay().getDisplayItems();
        if (items != null) {
            String settingName = PrefUtil.getStringPref(this, "delaytime", "OFF");
            int index = 0;
            while (index < items.length) {
                if (items[index].equals(settingName)) {
                    defaultIndex = index;
                }

                index += 1;
            }

            showSingleChoiceDialog(title, items, defaultIndex, new DelayTimeClickListener(this, items), true);
        }
    }

    /**
     * Same pattern over the session's timelapse interval labels; the last match wins.
     */
    private void showTimelapseIntervalList() {
        int defaultIndex = 0;
        CameraSession generalSettings = GlobalApp.getInstance().getCameraSession();
        String title = this.getResources().getString(R.string.setting_time_lapse_interval);
        String[] items = generalSettings.getTimelapseInterval().getDisplayItems();
        if (items != null) {
            String settingName = generalSettings.getTimelapseInterval().getCurrentLabel();
            int index = 0;
            while (index < items.length) {
                if (items[index].equals(settingName)) {
                    defaultIndex = index;
                }

                index += 1;
            }

            showSingleChoiceDialog(title, items, defaultIndex, new SecondaryModeClickListener(this, generalSettings), true);
        }
    }

    /**
     * Same pattern over the session's timelapse duration labels; the last match wins.
     */
    private void showTimelapseDurationList() {
        int defaultIndex = 0;
        CameraSession generalSettings = GlobalApp.getInstance().getCameraSession();
        String title = this.getResources().getString(R.string.setting_time_lapse_duration);
        String[] items = generalSettings.getTimelapseDuration().getDisplayItems();
        if (items != null) {
            String settingName = generalSettings.getTimelapseDuration().getCurrentLabel();
            int index = 0;
            while (index < items.length) {
                if (items[index].equals(settingName)) {
                    defaultIndex = index;
                }

                index += 1;
            }

            showSingleChoiceDialog(title, items, defaultIndex, new TertiaryModeClickListener(this, generalSettings), true);
        }
    }

    /**
     * Back has three outcomes. With the settings popup open, it hides the popup, restarts the
     * stream in the mode that matches cameraMode and starts the view only on NORMAL. During a
     * capture it shows a toast and stays. Otherwise it leaves the screen as usual.
     */
    @Override
    public void onBackPressed() {
        Logger.log("333", "onBackPressed ");
        if (this.popupLayout.getVisibility() == View.VISIBLE) {
            this.popupLayout.setVisibility(View.GONE);
            PreviewStatus result = null;
            // Other values, such as 24, start no stream, so result stays null and no view is
            // started.
            if (this.cameraMode == 20) {
                result = startPreviewStream(PreviewMode.ICH_TIMELAPSE_STILL_PREVIEW_MODE);
            } else if (this.cameraMode == 17) {
                result = startPreviewStream(PreviewMode.ICH_STILL_PREVIEW_MODE);
            } else if (this.cameraMode == 18) {
                result = startPreviewStream(PreviewMode.ICH_VIDEO_PREVIEW_MODE);
            }
            if (result == PreviewStatus.NORMAL) {
                startPreviewView();
            }
        } else if ((this.cameraMode & 32) == 32) {
            Toast.makeText(getApplicationContext(), R.string.capturing_or_recording, Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The order matters: sounds and executor first, then views, then camera state, because
     * initCamera sets the cameraMode that onStart, which runs after onCreate, reads.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("333", "onCreate ");
        // The screen stays on while previewing.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_wifi_cam_preview);
        initMediaAndWifi();
        bindViews();
        initCamera();
    }

    // 点击事件
    @Override
    public void onClick(final View view) {
        boolean barsVisible = true;
        switch (view.getId()) {
            case R.id.preview_img_resolution:
            case R.id.land_img_resolution:
                if (this.clickEnabled) {
                    this.clickEnabled = false;
                    // bit 0x20 is set while a capture is running
                    if ((this.cameraMode & 32) == 32) {
                        Toast.makeText(getApplicationContext(), R.string.capturing_or_recording, Toast.LENGTH_SHORT).show();
                        this.clickEnabled = true;
                        break;
                    } else if (this.cameraMode != 18 && this.cameraMode != 24) {
                        if (this.cameraMode == 17 || this.cameraMode == 20) {
                            showPhotoSizeList();
                        }
                    } else {
                        showVideoSizeList();
                    }
                    this.clickEnabled = true;
                }
                break;
            case R.id.preview_img_timer:
            case R.id.land_img_timer:
                if ((this.cameraMode & 32) == 32) {
                    Toast.makeText(getApplicationContext(), R.string.capturing_or_recording, Toast.LENGTH_SHORT).show();
                } else {
                    showDelayList();
                }
                break;
            case R.id.preview_img_colour:
            case R.id.land_img_colour:
                if ((this.cameraMode & 32) == 32) {
                    Toast.makeText(getApplicationContext(), R.string.capturing_or_recording, Toast.LENGTH_SHORT).show();
                } else {
                    showTimelapseIntervalList();
                }
                break;
            case R.id.preview_img_duration:
            case R.id.land_img_duration:
                if ((this.cameraMode & 32) == 32) {
                    Toast.makeText(getApplicationContext(), R.string.capturing_or_recording, Toast.LENGTH_SHORT).show();
                } else {
                    showTimelapseDurationList();
                }
                break;
            case R.id.movie_preview_tv_lapse:
            case R.id.land_tv_lapse:
                if ((this.cameraMode & 32) == 32) {
                    Toast.makeText(getApplicationContext(), R.string.capturing_or_recording, Toast.LENGTH_SHORT).show();
                } else if (this.cameraMode != 20) {
                    executor.execute(new SwitchToTimelapseTask(this));
                }
                break;
            case R.id.movie_preview_tv_photo:
            case R.id.land_tv_photo:
                if ((this.cameraMode & 32) == 32) {
                    Toast.makeText(getApplicationContext(), R.string.capturing_or_recording, Toast.LENGTH_SHORT).show();
                } else if (this.cameraMode != 17) {
                    executor.execute(new SwitchToStillPhotoTask(this));
                }
                break;
            case R.id.movie_preview_tv_video:
            case R.id.land_tv_video:
                if ((this.cameraMode & 32) == 32) {
                    Toast.makeText(getApplicationContext(), R.string.capturing_or_recording, Toast.LENGTH_SHORT).show();
                } else {
                    // In 18 the video tab acts only when short-video mode is on, because plain
                    // video is then already selected; from any other mode it always switches.
                    if (this.cameraMode == 18) {
                        if (!this.shortVideoMode) {
                            break;
                        }
                        executor.execute(new SwitchToVideoTask(this));
                        break;
                    }
                    executor.execute(new SwitchToVideoTask(this));
                }
                break;
            case R.id.movie_preview_tv_short_video:
            case R.id.land_tv_short_video:
                if ((this.cameraMode & 32) == 32) {
                    Toast.makeText(getApplicationContext(), R.string.capturing_or_recording, Toast.LENGTH_SHORT).show();
                } else {
                    // Mirrors the video tab: in 18 it switches only when short-video mode is off.
                    if (this.cameraMode == 18) {
                        if (this.shortVideoMode) {
                            break;
                        }
                        executor.execute(new SwitchToShortVideoTask(this));
                        break;
                    }
                    executor.execute(new SwitchToShortVideoTask(this));
                }
                break;
            case R.id.movie_preview_btn_shutter:
            case R.id.land_btn_shutter:
                onShutterPressed();
                break;
            case R.id.movie_preview_btn_gallery:
            case R.id.land_btn_gallery:
                if ((this.cameraMode & 32) == 32) {
                    Toast.makeText(getApplicationContext(), R.string.capturing_or_recording, Toast.LENGTH_SHORT).show();
                } else {
                    // The && short-circuits, so the stream is stopped only after the view stop
                    // succeeds, and the listeners are removed and the gallery opened only when
                    // both succeed. This removal list must match the one in onStart.
                    if (stopPreviewView() && stopPreviewStream()) {
                        this.eventRegistry.unregisterListener(17);
                        this.eventRegistry.unregisterListener(36);
                        this.eventRegistry.unregisterListener(35);
                        this.eventRegistry.unregisterListener(82);
                        this.eventRegistry.unregisterListener(34);
                        this.eventRegistry.unregisterListener(1);
                        this.eventRegistry.unregisterListener(33);
                        this.eventRegistry.unregisterListener(74);
                        this.eventRegistry.unregisterListener(81);
                        this.eventRegistry.unregisterRecordingTimeListener(20481);
                        this.eventRegistry.unregisterListener(99);
                        Intent galleryIntent = new Intent();
                        galleryIntent.setClass(this, WifiGalleryActivity.class);
                        this.startActivity(galleryIntent);
                    }
                }
                break;
            case R.id.movie_preview_btn_menu:
            case R.id.land_btn_menu:
                if ((this.cameraMode & 32) == 32) {
                    Toast.makeText(getApplicationContext(), R.string.capturing_or_recording, Toast.LENGTH_SHORT).show();
                } else if (this.cameraMode == 17) {
                    this.popupMenu = new MenuController(this, this.popupList, 1, this.uiHandler, GlobalApp.getInstance().getCameraSession());
                    this.popupMenu.populateList();
                    this.popupLayout.setVisibility(View.VISIBLE);
                } else if (this.cameraMode == 18) {
                    this.popupMenu = new MenuController(this, this.popupList, 2, this.uiHandler, GlobalApp.getInstance().getCameraSession());
                    this.popupMenu.populateList();
                    this.popupLayout.setVisibility(View.VISIBLE);
                    stopPreviewStream();
                    stopPreviewView();
                } else if (this.cameraMode == 20) {
                    this.popupMenu = new MenuController(this, this.popupList, 3, this.uiHandler, GlobalApp.getInstance().getCameraSession());
                    this.popupMenu.populateList();
                    this.popupLayout.setVisibility(View.VISIBLE);
                } else if (this.cameraMode == 24) {


                }
                break;
            // In portrait a tap shows the controls overlay and restarts its five-second hide, but
            // in the video values 18 and 34 it does nothing when the current video label is 4K or
            // 2.7K. In landscape a tap hides both bars if both are visible and otherwise shows
            // both, so the pair is never left split.
            case R.id.preview_mjpg://预览 mjpg
                if (DisplayUtil.isPortrait(this)) {
                    if ((this.cameraMode & 0x2) == 2) {
                        // current resolution
                        String currentResolution = GlobalApp.getInstance().getCameraSession().getVideoSize().getCurrentLabel();
                        // no controls overlay at 4K or 2.7K
                        if (!(currentResolution.equals("4K") || currentResolution.equals("2.7K"))) {
                            this.uiHandler.removeCallbacks(this.hideControlsTask);
                            this.controlsLayout.setVisibility(View.VISIBLE);
                            this.uiHandler.postDelayed(this.hideControlsTask, 5000);
                        }
                    } else {
                        this.uiHandler.removeCallbacks(this.hideControlsTask);
                        this.controlsLayout.setVisibility(View.VISIBLE);
                        this.uiHandler.postDelayed(this.hideControlsTask, 5000);
                    }
                } else {
                    if (this.bottomBar.getVisibility() != View.VISIBLE || this.bottomPanel.getVisibility() != View.VISIBLE) {
                        barsVisible = false;
                    }

                    if (barsVisible) {
                        this.bottomBar.setVisibility(View.GONE);
                        this.bottomPanel.setVisibility(View.GONE);
                    } else {
                        this.bottomBar.setVisibility(View.VISIBLE);
                        this.bottomPanel.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Same tap handling as the MJPG view, for the H264 view.
            case R.id.preview_h264://预览 h264
                if (DisplayUtil.isPortrait(this)) {
                    if ((this.cameraMode & 0x2) == 2) {
                        String currentResolution = GlobalApp.getInstance().getCameraSession().getVideoSize().getCurrentLabel();
                        if (!(currentResolution.equals("4K") || currentResolution.equals("2.7K"))) {
                            this.uiHandler.removeCallbacks(this.hideControlsTask);
                            this.controlsLayout.setVisibility(View.VISIBLE);
                            this.uiHandler.postDelayed(this.hideControlsTask, 5000);
                        }
                    } else {
                        this.uiHandler.removeCallbacks(this.hideControlsTask);
                        this.controlsLayout.setVisibility(View.VISIBLE);
                        this.uiHandler.postDelayed(this.hideControlsTask, 5000);
                    }
                } else {
                    if (this.bottomBar.getVisibility() != View.VISIBLE || this.bottomPanel.getVisibility() != View.VISIBLE) {
                        barsVisible = false;
                    }

                    if (barsVisible) {
                        this.bottomBar.setVisibility(View.GONE);
                        this.bottomPanel.setVisibility(View.GONE);
                    } else {
                        this.bottomBar.setVisibility(View.VISIBLE);
                        this.bottomPanel.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.preview_btn_capture_photo:
            case R.id.land_btn_capture_photo:
                // In the video values 18 and 34 the button does nothing at 4K or 2.7K; otherwise
                // it asks for a photo during recording.
                if ((this.cameraMode & 0x2) == 2) {
                    String currentResolution = GlobalApp.getInstance().getCameraSession().getVideoSize().getCurrentLabel();
                    if (currentResolution.equals("4K") || currentResolution.equals("2.7K")) {
                        break;
                    }
                }
                cameraWrapper.getExposure();
                cameraWrapper.getFrameRate();
                CameraSessionManager.getInstance().capturePhotoWhileRecording();
                break;
            case R.id.preview_btn_capture_video:
            case R.id.land_btn_capture_video:
                if ((this.cameraMode & 0x2) == 2) {
                    String currentResolution = GlobalApp.getInstance().getCameraSession().getVideoSize().getCurrentLabel();
                    if (currentResolution.equals("4K") || currentResolution.equals("2.7K")) {
                        // return has the same effect as break here, because nothing follows the
                        // switch.
                        return;
                    }
                }
                CameraSessionManager.getInstance().toggleVideoRecording();
                break;
        }
    }

    /**
     * Sets the keep-screen-on flag again and reapplies the portrait and landscape visibility and
     * height rules from bindViews; the two copies must stay identical.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.log("333", "onConfigurationChanged ");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (DisplayUtil.isPortrait(this)) {
            this.topLayout.setVisibility(View.VISIBLE);
            this.bottomLayout.setVisibility(View.VISIBLE);
            this.bottomBar.setVisibility(View.GONE);
            this.bottomPanel.setVisibility(View.GONE);
            this.topPanelParams.height = (int) (DisplayUtil.getRealScreenSize(this).second * 5 / 20 + 0.5);
            this.bottomParams.height = (int) (DisplayUtil.getRealScreenSize(this).second * 7 / 20 + 0.5);
            this.previewLayoutParams.height = (int) (DisplayUtil.getRealScreenSize(this).second * 8 / 20 + 0.5);
            return;
        }
        this.topLayout.setVisibility(View.GONE);
        this.bottomLayout.setVisibility(View.GONE);
        this.bottomBar.setVisibility(View.VISIBLE);
        this.bottomPanel.setVisibility(View.VISIBLE);
        this.previewLayoutParams.height = DisplayUtil.getRealScreenSize(this).second;
    }

    /**
     * Stops the preview before removing the listeners and releasing the shared camera session and
     * the two sounds.
     */
    @Override
    protected void onDestroy() {
        Logger.log("333", "onDestroy");
        stopPreviewView();
        stopPreviewStream();
        this.eventRegistry.unregisterListener(17);
        this.eventRegistry.unregisterListener(36);
        this.eventRegistry.unregisterListener(35);
        this.eventRegistry.unregisterListener(82);
        this.eventRegistry.unregisterListener(34);
        this.eventRegistry.unregisterListener(1);
        this.eventRegistry.unregisterListener(33);
        this.eventRegistry.unregisterListener(74);
        this.eventRegistry.unregisterListener(81);
        this.eventRegistry.unregisterRecordingTimeListener(20481);
        this.eventRegistry.unregisterListener(99);
        // closeSession acts on the session held by GlobalApp's single instance, the same one the
        // preview views were started with.
        GlobalApp.getInstance().getCameraSession().closeSession();
        // After release, the two players cannot be played again, so no path may use them after
        // this point.
        this.recordSound.release();
        this.shutterSound.release();
        super.onDestroy();
    }

    /**
     * Only logs; the preview stream and view keep running while paused, and are stopped only in
     * onDestroy or before the gallery opens.
     */
    @Override
    protected void onPause() {
        Logger.log("333", "onPause ");
        super.onPause();
    }

    @Override
    protected void onResume() {
        Logger.log("333", "onResume ");
        super.onResume();
    }

    /**
     * Starts the stream in the preview mode that matches cameraMode (18 video, 17 still, 20
     * timelapse still), then highlights the matching tab and starts the view. FALSE returns at
     * once and skips listener registration.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Logger.log("333", "onStart ");
        if (this.cameraMode == 18) {
            PreviewStatus res = startPreviewStream(PreviewMode.ICH_VIDEO_PREVIEW_MODE);//preview mode 为 视频模式
            if (res == PreviewStatus.FALSE) {
                return;
            }
            // Any other status, such as ABNORMAL or null, leaves the view stopped but still falls
            // through to listener registration.
            if (res == PreviewStatus.NORMAL) {
                if (this.shortVideoMode) {
                    updateCaptureMode(CaptureMode.SHORT_VIDEO);
                    startPreviewView();
                } else {
                    updateCaptureMode(CaptureMode.VIDEO);
                    startPreviewView();
                }
            }
        } else if (this.cameraMode == 17) {
            PreviewStatus res = startPreviewStream(PreviewMode.ICH_STILL_PREVIEW_MODE);//preview mode 为 静态模式
            if (res == PreviewStatus.FALSE) {
                return;
            }

            if (res == PreviewStatus.NORMAL) {
                updateCaptureMode(CaptureMode.PHOTO);
                startPreviewView();
            }
        } else if (this.cameraMode == 20) {
            PreviewStatus res = startPreviewStream(PreviewMode.ICH_TIMELAPSE_STILL_PREVIEW_MODE);
            if (res == PreviewStatus.FALSE) {
                return;
            }

            if (res == PreviewStatus.NORMAL) {
                updateCaptureMode(CaptureMode.LAPSE_PHOTO);
                startPreviewView();
            }
        } else if (this.cameraMode == 24) {

        }
        // A new listener object is created on each start, after the previous one's listeners are
        // removed. The same eleven IDs, including setting 20481, are removed in onDestroy and
        // before opening the gallery, and the lists must stay in step.
        this.eventRegistry.unregisterListener(17);
        this.eventRegistry.unregisterListener(36);
        this.eventRegistry.unregisterListener(35);
        this.eventRegistry.unregisterListener(82);
        this.eventRegistry.unregisterListener(34);
        this.eventRegistry.unregisterListener(1);
        this.eventRegistry.unregisterListener(33);
        this.eventRegistry.unregisterListener(74);
        this.eventRegistry.unregisterListener(81);
        this.eventRegistry.unregisterRecordingTimeListener(20481);
        this.eventRegistry.unregisterListener(99);
        this.eventRegistry = new EventRegistry(this.uiHandler);
        this.eventRegistry.registerListener(17);
        this.eventRegistry.registerListener(36);
        this.eventRegistry.registerListener(34);
        this.eventRegistry.registerListener(33);
        this.eventRegistry.registerListener(82);
        this.eventRegistry.registerListener(35);
        this.eventRegistry.registerListener(1);
        this.eventRegistry.registerListener(74);
        this.eventRegistry.registerListener(81);
        this.eventRegistry.registerRecordingTimeListener(20481);
        this.eventRegistry.registerListener(99);
    }

    /**
     * Only logs; nothing is stopped here.
     */
    @Override
    protected void onStop() {
        Logger.log("333", "onStop ");
        super.onStop();
    }
}

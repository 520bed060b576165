/*
 * onCreate takes the file at the "curIndex" extra from the app-wide file list and asks
 * CameraController to play it. If that fails, it only shows a toast and binds no controls. On
 * success, the seek bar and duration text are set from the controller's duration, and the view is
 * released and then started on the app's camera session with playbackHandler before the controls
 * are wired. Listeners are created and registered in onStart, and removed in onStop and on Back.
 * stopPlayback stops the view, shuts down the single-thread executor and shows the controls again.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garnevan.GlobalApp;
import com.garnevan.jack.garnevan_aerial.R;
import com.garnevan.jack.garnevan_aerial.WifiCam.ExtendComponent.VideoPbMjpg;
import com.garnevan.jack.garnevan_aerial.WifiCam.control.CameraController;
import com.garnevan.jack.garnevan_aerial.WifiCam.control.CameraSessionManager;
import com.garnevan.jack.garnevan_aerial.WifiCam.control.MediaFileManager;
import com.garnevan.jack.garnevan_aerial.WifiCam.download.DeviceUtils;
import com.garnevan.jack.garnevan_aerial.WifiCam.util.TimeFormatter;

import java.util.List;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import com.lannotix.wificam.api.model.FileInfo;

/**
 * Plays one remote video through VideoPbMjpg and registers three camera event callbacks
 * between onStart and Back.
 */
public class PbVideoActivity extends Activity {
    List fileList;
    int curIndex;
    private Bundle extras;
    private VideoPbMjpg videoView;
    Button playPauseButton;
    RelativeLayout controlLayout;
    SeekBar seekBar;
    TextView timeText;
    TextView durationText;
    private Button deleteButton;
    private Button stopButton;
    private Button downloadButton;
    private ProgressBar progressBar;
    private TextView progressText;
    private StatusCallback bufferingStateListener;
    private PlaybackEventListener playbackEndListener;
    private ProgressCallback bufferProgressListener;
    ExecutorService executor;
    /**
     * 2 after onCreate's setup, and 1 once playback has started.
     */
    int playState;
    /**
     * false in onCreate; startPlayback sets it to true.
     */
    Boolean isBuffering;
    protected Timer progressTimer;
    protected Future playbackFuture;
    ProgressDialog progressDialog;
    public long fileSize;
    public long downloadPercent;
    public String filePath;
    PbVideoHandler playbackHandler = new PbVideoHandler(this);
    private final int msgPlay = 1;
    private final int msgPause = 2;
    private final int msgStop = 3;
    private final int msgProgress = 260;
    private final int msgComplete = 261;
    /**
     * Same value as the seek bar max; the duration label shows it divided by 100.
     */
    int durationProgress = 0;
    CameraController playbackController = CameraController.getInstance();
    Toast toast = null;
    Toast errorToast = null;
    double lastProgressRatio = -1.0D;
    MediaFileManager mediaFileManager = MediaFileManager.getInstance();
    private CameraSessionManager callbackRegistry = CameraSessionManager.getInstance();
    int lastSeekProgress = 0;
    boolean controlsHidden = false;
    boolean playbackStarted = false;
    boolean autoPlay = true;

    private void releaseVideoView() {
        this.videoView.release();
    }

    final void startPlayback() {
        this.playbackStarted = true;
        this.setProgressVisible(true);
        this.isBuffering = true;
        // Setting GONE and then VISIBLE leaves the view shown even if it was hidden before start.
        this.videoView.setVisibility(View.GONE);
        this.videoView.setVisibility(View.VISIBLE);
        // The start uses the app's current camera session and passes playbackHandler to the view.
        // A false result only shows a toast, and playbackStarted and isBuffering stay true.
        boolean ret = this.videoView.start(GlobalApp.getInstance().getCameraSession(), this.playbackHandler);
        if(!ret) {
            Toast.makeText(this, this.getResources().getString(R.string.pb_video_not_support), Toast.LENGTH_LONG).show();
        }
    }

    public void showProgressDialog(int title) {
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setTitle(title);
        // Verifying gets a spinner, and starting a download gets a 0–100 bar whose cancel button
        // uses StopDownloadClickListener. Other titles keep the default style.
        if(title == R.string.dialog_verifying_video) {
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        } else if(title == R.string.dialog_starting_download) {
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            this.progressDialog.setMax(100);
            this.progressDialog.setButton(this.getResources().getString(R.string.ui_action_cancel), new StopDownloadClickListener(this));
        }

        this.progressDialog.show();
    }

    public void setProgressVisible(boolean visible) {
        if(visible) {
            this.progressBar.setVisibility(View.VISIBLE);
            this.progressText.setVisibility(View.VISIBLE);
            // Showing always resets the text to 0%, so each start counts from zero.
            this.progressText.setText("0%");
        } else {
            this.progressBar.setVisibility(View.GONE);
            this.progressText.setVisibility(View.GONE);
        }

    }

    public boolean stopPlayback() {
        this.videoView.stop();
        // After this the executor takes no new tasks. Back calls this method and onDestroy calls
        // it again, so the second call finds the executor already shut down.
        this.executor.shutdown();

        try {
            // Up to two 500 ms waits: one for tasks to end, and one more after shutdownNow
            // interrupts them.
            if(!this.executor.awaitTermination(500L, TimeUnit.MILLISECONDS)) {
                this.executor.shutdownNow();
                this.executor.awaitTermination(500L, TimeUnit.MILLISECONDS);
            }
        } catch (InterruptedException e) {
            this.executor.shutdownNow();
            Thread.currentThread().interrupt();
        }

        this.controlLayout.setVisibility(View.VISIBLE);
        this.timeText.setVisibility(View.VISIBLE);
        this.durationText.setVisibility(View.VISIBLE);
        this.seekBar.setVisibility(View.VISIBLE);
        return true;
    }

    public void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(R.string.dialog_downloading_single);
        // Whole MB, truncated: a 200 MB file fills $2$ with 3 and $3$ with 20.
        long fileSizeInMB = ((FileInfo)this.fileList.get(this.curIndex)).getFileSize() / 1024L / 1024L;
        long mins = fileSizeInMB / 60L;
        long seconds = fileSizeInMB % 60L;
        String message = this.getResources().getString(R.string.gallery_download_with_vid_msg).replace("$1$", "1");
        message = message.replace("$3$", String.valueOf(seconds));
        message = message.replace("$2$", String.valueOf(mins));
        builder.setMessage(message);
        builder.setNegativeButton(R.string.gallery_download, new PlaybackStartClickListener(this));
        builder.setPositiveButton(R.string.gallery_cancel, new CancelDialogClickListener(this));
        builder.create().show();
    }

    public void updateProgressText(int percent) {
        String progress = percent + "%";
        this.progressText.setText(progress);
    }

    public void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        // Fills $1$ with 1 in the title; continue is on the negative button and cancel on the
        // positive one.
        String message = this.getResources().getString(R.string.msg_stop_downloading).replace("$1$", "1");
        builder.setTitle(message);
        builder.setNegativeButton(R.string.dl_btn_continue, new DownloadClickListener(this));
        builder.setPositiveButton(R.string.ui_action_cancel, new PauseDismissClickListener(this));
        builder.create().show();
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        this.videoView.getWidth();
        this.videoView.getHeight();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalApp.getInstance().setCurrentActivity(this);
        // Keeps the screen on during playback.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        this.setContentView(R.layout.remote_setting_video_pb);
        this.controlLayout = (RelativeLayout)this.findViewById(R.id.videoControlLayout);
        this.videoView = (VideoPbMjpg)this.findViewById(R.id.videoView);
        this.timeText = (TextView)this.findViewById(R.id.currentTime);
        this.durationText = (TextView)this.findViewById(R.id.durationTime);
        this.seekBar = (SeekBar)this.findViewById(R.id.playbackSeekbar);
        this.deleteButton = (Button)this.findViewById(R.id.playButton);
        this.playPauseButton = (Button)this.findViewById(R.id.pauseButton);
        this.stopButton = (Button)this.findViewById(R.id.exitButton);
        this.downloadButton = (Button)this.findViewById(R.id.fullscreenButton);
        this.progressBar = (ProgressBar)this.findViewById(R.id.exportProgress);
        this.progressText = (TextView)this.findViewById(R.id.exportText);
        // The max starts at 0 and gets the real duration only if play succeeds.
        this.seekBar.setMax(0);
        this.updateProgressText(0);
        this.isBuffering = false;
        this.playState = 2;
        this.extras = this.getIntent().getExtras();
        // getExtras() is null when the intent carries no extras, and this line then throws.
        this.curIndex = this.extras.getInt("curIndex");
        // Created before play, so the executor exists even when play fails and stopPlayback in
        // onDestroy can still shut it down.
        this.executor = Executors.newSingleThreadExecutor();
        if(this.fileList == null) {
            this.fileList = GlobalApp.getInstance().getFileList();
        }

        FileInfo fileInfo = (FileInfo)this.fileList.get(this.curIndex);
        if(!this.playbackController.play(fileInfo)) {
            // The error toast is made once and reused on later failures.
            if(this.errorToast == null) {
                this.errorToast = Toast.makeText(this, R.string.dialog_failed, Toast.LENGTH_SHORT);
            } else {
                this.errorToast.setText(R.string.dialog_failed);
                this.errorToast.setDuration(Toast.LENGTH_SHORT);
            }

            this.errorToast.show();
        } else {
            int maxProgress = this.playbackController.getDuration();
            this.playPauseButton.setBackgroundResource(R.mipmap.btn_pb_pause);
            this.seekBar.setMax(maxProgress);
            // The label gets the duration divided by 100, e.g. 12000 is formatted as 120.
            this.durationText.setText(TimeFormatter.formatTime(maxProgress / 100));
            this.durationProgress = maxProgress;
            // The view is released before startPlayback starts it again on the camera session.
            this.releaseVideoView();
            this.startPlayback();
            this.playState = 1;
            this.seekBar.setOnSeekBarChangeListener(new VideoSeekBarListener(this));
            this.playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
            this.stopButton.setOnClickListener(new ResetClickListener(this));
            this.downloadButton.setOnClickListener(new ModeClickListener(this));
            this.deleteButton.setOnClickListener(new AltModeClickListener(this));
            this.videoView.setOnClickListener(new ToggleBarsClickListener(this));
            this.videoView.setProgressListener(new PlaybackProgressListener(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.stopPlayback();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back stops the remote playback before the local view and executor. Returning
                // true keeps the superclass from also handling the key.
                this.playbackController.stop();
                this.stopPlayback();
                if(this.bufferingStateListener != null) {
                    // Events 70, 69 and 67 pair with the registrations in onStart, which happen on
                    // every start; onStop removes them as well.
                    this.callbackRegistry.removeEventListener(70, this.bufferingStateListener);
                }

                if(this.bufferProgressListener != null) {
                    this.callbackRegistry.removeEventListener(69, this.bufferProgressListener);
                }

                if(this.playbackEndListener != null) {
                    this.callbackRegistry.removeEventListener(67, this.playbackEndListener);
                }

                this.finish();
                return true;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start makes new listener objects. The fields keep only the latest ones, which are
        // the references onStop and Back hand to removeEventListener.
        this.bufferingStateListener = new StatusCallback(this);
        this.bufferProgressListener = new ProgressCallback(this);
        this.playbackEndListener = new PlaybackEventListener(this);
        this.callbackRegistry.addEventListener(70, this.bufferingStateListener);
        this.callbackRegistry.addEventListener(69, this.bufferProgressListener);
        this.callbackRegistry.addEventListener(67, this.playbackEndListener);
    }

    @Override
    protected void onStop() {
        if(DeviceUtils.isAppInBackground(this)) {
            ;
        }

        // The listeners onStart registered go with it, so a later start registers them once.
        if(this.bufferingStateListener != null) {
            this.callbackRegistry.removeEventListener(70, this.bufferingStateListener);
        }

        if(this.bufferProgressListener != null) {
            this.callbackRegistry.removeEventListener(69, this.bufferProgressListener);
        }

        if(this.playbackEndListener != null) {
            this.callbackRegistry.removeEventListener(67, this.playbackEndListener);
        }

        super.onStop();
    }
}

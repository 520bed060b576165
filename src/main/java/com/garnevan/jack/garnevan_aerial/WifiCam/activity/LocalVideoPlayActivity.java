/*
 * Plays the local video whose path comes from the "url" extra in a VideoView with standard media
 * controls. The screen stays on, and a touch listener is attached to the view. onCreate stores the
 * path before calling initPlayer, which passes it to setVideoPath and starts playback at once.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.garnevan.jack.garnevan_aerial.R;

public class LocalVideoPlayActivity extends Activity {
    private String videoPath;
    private VideoView videoView;

    /**
     * initialize player.
     */
    private void initPlayer(){
        videoView = (VideoView) this.findViewById(R.id.play_video_view);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        // The listener gets this activity, so it can act on the activity as well as the view.
        videoView.setOnTouchListener(new OrientationTouchListener(this));
        videoView.setVideoPath(videoPath);
        videoView.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_local_video_play);
        // This must be set before initPlayer, which reads it.
        videoPath = this.getIntent().getStringExtra("url");
        initPlayer();
    }
}

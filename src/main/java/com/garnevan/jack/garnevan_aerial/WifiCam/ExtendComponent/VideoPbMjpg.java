/*
 * Whether the render thread runs depends on start() and the surface callbacks together. start
 * sizes the RGBA buffer and the bitmap from the camera's playback size and sets started;
 * surfaceCreated sets surfaceReady; whichever of the two comes second launches the thread. stop
 * and surfaceDestroyed each clear their flag and ask the thread to stop. The fields are
 * package-visible because VideoPlaybackThread is given this view and works on them. release stops
 * playback and then recycles the bitmap.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.ExtendComponent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.garnevan.jack.garnevan_aerial.WifiCam.control.CameraController;
import com.garnevan.jack.garnevan_aerial.WifiCam.session.CameraSession;
import com.lannotix.wificam.api.VideoPlaybackControl;
import com.lannotix.wificam.api.model.Size;

import java.nio.ByteBuffer;

/**
 * Surface on which the camera's video playback is drawn: VideoPlaybackThread fetches each frame's
 * RGBA pixels into framePixels, which pixelBuffer wraps, and copies them into bitmap. The thread
 * runs while both start() has been called and the surface exists.
 */
public class VideoPbMjpg extends SurfaceView implements SurfaceHolder.Callback {
    volatile boolean stopRequested;
    SurfaceHolder surfaceHolder;
    int frameWidth;
    int frameHeight;
    byte[] framePixels;
    ByteBuffer pixelBuffer;
    int lastWidth;
    int lastHeight;
    Bitmap bitmap;
    Rect destRect;
    VideoPlaybackControl videoPlaybackControl;
    ProgressListener progressListener;
    /**
     * At most one thread at a time: startThread does nothing while this is set.
     */
    private VideoPlaybackThread renderThread;
    private boolean surfaceReady = false;
    private boolean started = false;

    public VideoPbMjpg(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.surfaceHolder = this.getHolder();
        this.surfaceHolder.addCallback(this);
    }

    /**
     * Sizes the frame buffers for the file the camera is playing; false when the camera gives no
     * frame size for it.
     */
    public boolean start(CameraSession session, Handler handler) {
        Size size = CameraController.getInstance().getPlaybackSize();
        if (size == null || size.getWidth() <= 0 || size.getHeight() <= 0) {
            return false;
        }
        this.videoPlaybackControl = session.getVideoPlaybackControl();
        this.frameWidth = size.getWidth();
        this.frameHeight = size.getHeight();
        // Four bytes per pixel; for example, 1280x720 needs 3,686,400 bytes.
        this.framePixels = new byte[this.frameWidth * this.frameHeight * 4];
        // The buffer wraps the same array, so whatever the thread writes through it shows up in
        // framePixels.
        this.pixelBuffer = ByteBuffer.wrap(this.framePixels);
        this.bitmap = Bitmap.createBitmap(this.frameWidth, this.frameHeight, Bitmap.Config.ARGB_8888);
        // Reset on each start, so nothing from an earlier playback carries over.
        this.lastWidth = 0;
        this.lastHeight = 0;
        this.started = true;
        // If the surface already exists, the thread starts now; otherwise surfaceCreated starts
        // it.
        if (this.surfaceReady) {
            this.startThread();
        }
        return true;
    }

    public boolean stop() {
        // started is cleared first, so a surface created later does not restart playback.
        this.started = false;
        this.stopThread();
        return true;
    }

    public void release() {
        this.stop();
        if (this.bitmap != null) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
    }

    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    private void startThread() {
        if (this.renderThread == null) {
            this.renderThread = new VideoPlaybackThread(this);
            this.renderThread.start();
        }
    }

    private void stopThread() {
        if (this.renderThread != null) {
            this.renderThread.requestStop();
            // The reference is dropped, so the next startThread creates a new thread.
            this.renderThread = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.surfaceHolder = holder;
        this.surfaceReady = true;
        if (this.started) {
            this.startThread();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // started stays set, so if the surface is created again, playback resumes without another
        // start call.
        this.surfaceReady = false;
        this.stopThread();
    }
}

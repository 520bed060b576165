package com.garnevan.jack.garnevan_aerial.WifiCam.ExtendComponent;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.lannotix.wificam.model.Frame;

import java.io.IOException;

/**
 * Live preview of an H.264 stream: the frames are fetched as for MJPG and fed to the platform's
 * AVC decoder, which renders them on the view's surface. The decoder is set up on the first frame
 * once the surface exists, and released when the preview stops or the surface goes.
 */
public class PreviewH264 extends PreviewMjpg implements SurfaceHolder.Callback {
    private static final String AVC = "video/avc";
    /** Nominal size for configuring; the decoder takes the real one from the stream. */
    private static final int WIDTH = 1280;
    private static final int HEIGHT = 720;
    /**
     * Waits at most 10 ms for a free input buffer; if none frees up, this frame is dropped.
     */
    private static final long INPUT_TIMEOUT_US = 10000;

    private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    private Surface surface;
    private MediaCodec decoder;

    public PreviewH264(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    @Override
    public boolean stopPreview() {
        // The fetch thread is stopped first; released before that, the next drawFrame would build
        // a new decoder.
        super.stopPreview();
        releaseDecoder();
        return true;
    }

    /** Queues the frame's access unit and renders whatever the decoder has finished. */
    @Override
    synchronized void drawFrame(Frame frame) throws IOException {
        if (decoder == null) {
            // Frames that arrive before surfaceCreated are dropped, since the decoder renders only
            // to the surface.
            if (surface == null) {
                return;
            }
            decoder = MediaCodec.createDecoderByType(AVC);
            decoder.configure(MediaFormat.createVideoFormat(AVC, WIDTH, HEIGHT), surface, null, 0);
            decoder.start();
        }
        int in = decoder.dequeueInputBuffer(INPUT_TIMEOUT_US);
        if (in >= 0) {
            decoder.getInputBuffer(in).put(frame.getPayload(), 0, frame.getFrameSize());
            // The timestamp in seconds becomes microseconds: 1.5 s gives 1,500,000.
            decoder.queueInputBuffer(in, 0, frame.getFrameSize(), (long) (frame.getTimestamp() * 1000000), 0);
        }
        int out;
        // A timeout of 0 drains without blocking; negative status codes keep the loop going, only
        // INFO_TRY_AGAIN_LATER ends it.
        while ((out = decoder.dequeueOutputBuffer(info, 0)) != MediaCodec.INFO_TRY_AGAIN_LATER) {
            if (out >= 0) {
                // true renders the buffer onto the surface.
                decoder.releaseOutputBuffer(out, true);
            }
        }
    }

    private synchronized void releaseDecoder() {
        if (decoder != null) {
            decoder.release();
            decoder = null;
        }
    }

    @Override
    public synchronized void surfaceCreated(SurfaceHolder holder) {
        surface = holder.getSurface();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public synchronized void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared before the release, so no new decoder is built on a surface that is gone.
        surface = null;
        releaseDecoder();
    }
}

package com.garnevan.jack.garnevan_aerial.WifiCam.ExtendComponent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.garnevan.jack.garnevan_aerial.WifiCam.session.CameraSession;
import com.garnevan.jack.garnevan_aerial.WifiCam.util.RectUtil;
import com.lannotix.wificam.api.PreviewControl;
import com.lannotix.wificam.model.Frame;

import java.io.IOException;

/**
 * Live preview of an MJPG stream: a thread fetches the camera's preview frames and draws each
 * decoded JPEG, scaled to fit, on the view's surface.
 */
public class PreviewMjpg extends SurfaceView {
    /** Same size as the SDK's image buffers, enough for one JPEG frame. */
    private static final int FRAME_BUFFER_SIZE = 1024 * 1024;

    private final SurfaceHolder surfaceHolder;
    private volatile boolean running;
    private Thread previewThread;
    /**
     * The last decoded frame, replaced by every drawFrame on the fetch thread.
     */
    Bitmap bitmap;

    public PreviewMjpg(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.surfaceHolder = getHolder();
    }

    /**
     * Starts fetching the preview stream the camera was set to through the session's preview
     * control; a running fetch is stopped first.
     */
    public boolean startPreview(CameraSession session) {
        final PreviewControl previewControl = session.getPreviewControl();
        // Joins any running fetch so only one thread ever reads the stream.
        stopPreview();
        // Set after stopPreview, which clears it.
        running = true;
        previewThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // One buffer is reused for every fetch; each frame is drawn before the next fetch
                // overwrites it.
                Frame frame = new Frame(FRAME_BUFFER_SIZE);
                while (running) {
                    try {
                        // Waits for the stream's next frame.
                        if (previewControl.fetchFrame(frame)) {
                            drawFrame(frame);
                        }
                    } catch (Exception e) {
                        // The camera ended the session, or a frame could not be drawn.
                        e.printStackTrace();
                        // Any error ends the loop for good; only a new startPreview resumes the
                        // preview.
                        running = false;
                    }
                }
            }
        });
        previewThread.start();
        return true;
    }

    /**
     * Ends the fetch thread and waits for it; true once no preview runs.
     */
    public boolean stopPreview() {
        running = false;
        if (previewThread != null) {
            try {
                // Blocks the caller until the current fetch returns, which can take up to one
                // frame.
                previewThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            previewThread = null;
        }
        return true;
    }

    /**
     * Runs on the fetch thread; PreviewH264 overrides it to decode H.264.
     */
    void drawFrame(Frame frame) throws IOException {
        bitmap = BitmapFactory.decodeByteArray(frame.getPayload(), 0, frame.getFrameSize());
        // A frame that does not decode is skipped and the surface keeps the last picture.
        if (bitmap == null) {
            return;
        }
        Canvas canvas = surfaceHolder.lockCanvas();
        // lockCanvas gives null when the surface is not ready; the frame is then dropped.
        if (canvas != null) {
            // Black fills the bars left around the fitted picture.
            canvas.drawColor(Color.BLACK);
            canvas.drawBitmap(bitmap, null, RectUtil.computeFitRect(bitmap.getWidth(), bitmap.getHeight(), getWidth(), getHeight()), null);
            surfaceHolder.unlockCanvasAndPost(canvas);
        }
    }
}

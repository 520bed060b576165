/*
 * Runs the drawing loop for a playback view on its own thread, reading and writing that view's
 * fields directly. Each pass first redraws the last bitmap if the view size has changed. It then
 * asks the view's playback control for the next frame, using one reusable Frame whose payload is
 * the view's pixel array. When a frame arrives, it copies the view's pixel buffer into the bitmap,
 * draws it to the surface and reports the frame timestamp. The loop runs until requestStop sets
 * the view's stopRequested flag, and most fetch exceptions end it early.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.ExtendComponent;

import android.graphics.Canvas;
import android.util.Log;
import android.view.SurfaceHolder;

import com.lannotix.wificam.exception.VideoException;
import com.lannotix.wificam.exception.RecordingException;
import com.lannotix.wificam.exception.SessionException;
import com.lannotix.wificam.exception.TransferException;
import com.lannotix.wificam.exception.NetworkException;
import com.lannotix.wificam.exception.BufferException;
import com.lannotix.wificam.exception.CameraException;
import com.lannotix.wificam.exception.DeviceException;
import com.lannotix.wificam.exception.PreviewException;
import com.lannotix.wificam.model.Frame;
import com.garnevan.jack.garnevan_aerial.WifiCam.util.Logger;
import com.garnevan.jack.garnevan_aerial.WifiCam.util.RectUtil;

/**
 * Render loop for video playback: pulls each frame's RGBA pixels into the view's buffer, copies
 * them into its bitmap and draws them scaled to fit the surface, until the view's stopRequested
 * flag is set.
 */
class VideoPlaybackThread
        extends Thread
{
    /**
     * Sets the shared flag, which the loop checks once per pass, and then blocks the caller until
     * run returns. If the wait is interrupted, the trace is printed and the method returns while
     * the thread may still be running.
     */
    public void requestStop()
    {
        this.view.stopRequested = true;
        try
        {
            join();
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Clears stopRequested so the loop can start. run reads the view's surfaceHolder, frame size,
     * framePixels, pixelBuffer and progressListener without checks, so these must be set before
     * start is called.
     */
    VideoPlaybackThread(VideoPbMjpg view)
    {
        super();
        this.view = view;
        this.view.stopRequested = false;
    }

    final VideoPbMjpg view;

    public void run()
    {
        Canvas canvas = null;
        SurfaceHolder surfaceHolder = view.surfaceHolder;
        // Capacity is four bytes per pixel: for example 640 × 480 × 4 = 1,228,800 bytes. The Frame
        // is made once and reused for every fetch.
        Frame frame = new Frame(view.frameWidth * view.frameHeight * 4);
        frame.setPayload(view.framePixels);
        long start = System.currentTimeMillis();
        while (!view.stopRequested)
        {
            boolean frameFetched = false;
            // Redraw the last bitmap when the view size has changed
            if ((view.lastWidth != view.getWidth() || view.lastHeight != view.getHeight()) && (view.getWidth() > 0 || view.getHeight() > 0))
            {
                // Storing the new size here makes the redraw below happen once per change rather
                // than on every pass. With width 800 and height 0 the test still passes, because
                // only one side has to be positive.
                view.lastWidth = view.getWidth();
                view.lastHeight = view.getHeight();
                // Before the first frame the bitmap may be null, so a resize at that point only
                // records the size.
                if (view.bitmap != null)
                {
                    canvas = surfaceHolder.lockCanvas();
                    view.destRect = RectUtil.computeFitRect(view.frameWidth, view.frameHeight, view.getWidth(), view.getHeight());
                    canvas.drawBitmap(view.bitmap, null, view.destRect, null);
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
            // Most exceptions end the thread without touching stopRequested; only
            // RecordingException and TransferException are logged and the loop continues with
            // frameFetched still false.
            try
            {
                // Reports whether a new frame was written into the Frame's payload; when it is
                // false, nothing is drawn this pass.
                frameFetched = view.videoPlaybackControl.fetchFrame(frame);
            }
            catch (NetworkException e)
            {
                e.printStackTrace();
                return;
            }
            catch (CameraException e)
            {
                e.printStackTrace();
                return;
            }
            catch (BufferException e)
            {
                e.printStackTrace();
                return;
            }
            catch (VideoException e)
            {
                e.printStackTrace();
                return;
            }
            catch (DeviceException e)
            {
                e.printStackTrace();
                return;
            }
            catch (RecordingException e)
            {
                e.printStackTrace();
            }
            catch (PreviewException e)
            {
                e.printStackTrace();
                return;
            }
            catch (SessionException e)
            {
                e.printStackTrace();
                return;
            }
            catch (TransferException e)
            {
                e.printStackTrace();
            }
            Log.d("camerademo", "Video start...................");
            if (!frameFetched)
            {
                Log.d("camerademo", "Video temp == false");
            }
            else if (frame == null)
            {
                Log.d("camerademo", "Video buffer == null");

                Logger.error("[Error] -- VideoPbMjpg: ", "buffer == null\n");
            }
            else
            {
                Log.d("camerademo", "Video mid...................");
                // copyPixelsFromBuffer reads from the buffer's current position and moves it
                // forward. Without the rewind, the second frame would start reading at the end of
                // the buffer.
                view.pixelBuffer.rewind();
                view.bitmap.copyPixelsFromBuffer(view.pixelBuffer);

                canvas = surfaceHolder.lockCanvas();
                // Recomputed for every frame so the destination follows the current view size.
                view.destRect = RectUtil.computeFitRect(view.frameWidth, view.frameHeight, view.getWidth(), view.getHeight());

                canvas.drawBitmap(view.bitmap, null, view.destRect, null);
                surfaceHolder.unlockCanvasAndPost(canvas);
                // Reports the frame's timestamp to the listener only after the frame has been
                // posted.
                view.progressListener.onProgress(frame.getTimestamp());
                Log.d("camerademo", "Video stop...................");
            }
        }
        // Reached only when the flag ends the loop; the early returns in the catch blocks skip
        // this log.
        Log.d("camerademo", "Video stop thread");
    }
}

/*
 * Wraps the preview calls of a PreviewControl supplied by the caller. It starts the stream with
 * either a stream key or stream parameters, stops it, and reads whether it is running and its
 * size, codec and format. Unlike the other managers it reads nothing from GlobalApp except the
 * demo-mode flag, so callers choose the control and pass it in each time. Exceptions are printed
 * and mapped to fallbacks: FALSE or ABNORMAL for start, false for the boolean calls, 0 for the
 * numbers and null for the format.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.control;

import com.lannotix.wificam.exception.VideoException;
import com.lannotix.wificam.exception.StreamException;
import com.lannotix.wificam.exception.PreviewException;
import com.lannotix.wificam.exception.NetworkException;
import com.lannotix.wificam.model.PreviewMode;
import com.lannotix.wificam.api.PreviewControl;
import com.lannotix.wificam.api.model.PreviewFormat;
import com.lannotix.wificam.exception.BufferException;
import com.lannotix.wificam.exception.CameraException;
import com.lannotix.wificam.model.ObjectKey;
import com.lannotix.wificam.model.StreamParameter;
import com.garnevan.GlobalApp;
import com.garnevan.jack.garnevan_aerial.WifiCam.type.PreviewStatus;

/**
 * Shared holder with no fields of its own. Unlike the other managers it has no private
 * constructor, so new PropertyManager() also compiles.
 */
public class PropertyManager {
    /**
     * Creates the shared object lazily on the first call, without locking.
     */
    public static PropertyManager getInstance() {
        if (instance == null) {
            instance = new PropertyManager();
        }
        return instance;
    }

    /**
     * Three-way result: NORMAL on success, ABNORMAL only when StreamException is thrown, FALSE on a
     * refusal or any other caught exception. GlobalApp.isDemoMode is passed through on every call.
     */
    public PreviewStatus startPreview(ObjectKey streamKey, PreviewMode mode, PreviewControl previewControl) {
        PreviewStatus rel = PreviewStatus.FALSE;
        try {
            // The SDK call gets the demo flag as read at the moment of this call, so changing
            // GlobalApp.isDemoMode affects only later starts.
            if (previewControl.startPreview(streamKey, mode, GlobalApp.isDemoMode)) {
                rel = PreviewStatus.NORMAL;
            }
            else
                rel = PreviewStatus.FALSE;
        }
        catch (NetworkException e) {
            e.printStackTrace();
        }
        catch (CameraException e) {
            e.printStackTrace();
        }
        catch (BufferException e) {
            e.printStackTrace();
        }
        catch (PreviewException e) {
            e.printStackTrace();
        } catch (StreamException e) {
            // Set before printing so a stream failure is reported as ABNORMAL, which lets callers
            // tell it apart from a plain refusal.
            rel = PreviewStatus.ABNORMAL;
            e.printStackTrace();
        }
        return rel;
    }
    
    /**
     * Same result mapping as the ObjectKey overload but for stream parameters.
     */
    public PreviewStatus startPreview(StreamParameter streamParameter, PreviewMode mode, PreviewControl previewControl) {
        PreviewStatus rel = PreviewStatus.FALSE;
        try {
            if (previewControl.startPreview(streamParameter, mode, GlobalApp.isDemoMode)) {
                rel = PreviewStatus.NORMAL;
            }
            else
                rel = PreviewStatus.FALSE;
        }
        catch (NetworkException e) {
            e.printStackTrace();
        }
        catch (CameraException e) {
            e.printStackTrace();
        }
        catch (BufferException e) {
            e.printStackTrace();
        }
        catch (PreviewException e) {
            e.printStackTrace();
        } catch (StreamException e) {
            rel = PreviewStatus.ABNORMAL;
            e.printStackTrace();
        }
        return rel;
    }
    
    /**
     * Returns false both when the camera refuses to stop the preview stream and when the call
     * throws.
     */
    public boolean stopPreview(PreviewControl previewControl) {
        boolean rel = false;
        try {
            rel = previewControl.stopPreview();
        }
        catch (NetworkException e) {
            e.printStackTrace();
        }
        catch (CameraException e) {
            e.printStackTrace();
        }
        catch (BufferException e)
        {
            e.printStackTrace();
        }
        return rel;
    }
    
    /**
     * Also false on a caught exception, so a false result does not prove the preview has stopped.
     */
    public boolean isPreviewRunning(PreviewControl previewControl) {
        boolean rel = false;
        try {
            rel = previewControl.isPreviewing();
        }
        catch (NetworkException e) {
            e.printStackTrace();
        }
        catch (CameraException e) {
            e.printStackTrace();
        }
        catch (BufferException e)
        {
            e.printStackTrace();
        } catch (VideoException e) {
            e.printStackTrace();
        }
        return rel;
    }
    
    public int getPreviewWidth(PreviewControl previewControl) {
        int rel = 0;
        try {
            // The width, height and codec getters each call getPreviewSize separately, so they may
            // see different sizes if the stream changes between them. Here 0 means the query
            // failed.
            rel = previewControl.getPreviewSize().getWidth();
        }
        catch (NetworkException e) {
            e.printStackTrace();
        }
        catch (CameraException e) {
            e.printStackTrace();
        }
        catch (BufferException e)
        {
            e.printStackTrace();
        } catch (VideoException e) {
            e.printStackTrace();
        }
        return rel;
    }
    
    /**
     * Returns 0 on failure as well, so a height of 0 may mean the query failed.
     */
    public int getPreviewHeight(PreviewControl previewControl) {
        int rel = 0;
        try {
            rel = previewControl.getPreviewSize().getHeight();
        }
        catch (NetworkException e) {
            e.printStackTrace();
        }
        catch (CameraException e) {
            e.printStackTrace();
        }
        catch (BufferException e)
        {
            e.printStackTrace();
        } catch (VideoException e) {
            e.printStackTrace();
        }
        return rel;
    }
    
    public int getPreviewCodec(PreviewControl previewControl) {
        int rel = 0;
        try {
            // Returns the codec value as the SDK gives it; 0 is also the failure result.
            rel = previewControl.getPreviewSize().getCodec();
        }
        catch (NetworkException e) {
            e.printStackTrace();
        }
        catch (CameraException e) {
            e.printStackTrace();
        }
        catch (BufferException e)
        {
            e.printStackTrace();
        } catch (VideoException e) {
            e.printStackTrace();
        }
        return rel;
    }
    
    /**
     * Null when the query throws; callers must check before using the format.
     */
    public PreviewFormat getPreviewFormat(PreviewControl previewControl)
    {
        PreviewFormat rel = null;
        try {
            rel = previewControl.getPreviewFormat();
        }
        catch (NetworkException e) {
            e.printStackTrace();
        }
        catch (CameraException e) {
            e.printStackTrace();
        }
        catch (BufferException e)
        {
            e.printStackTrace();
        } catch (VideoException e) {
            e.printStackTrace();
        }
        return rel;
    }

    /**
     * Shared instance, null until getInstance first runs.
     */
    private static PropertyManager instance = null;
}

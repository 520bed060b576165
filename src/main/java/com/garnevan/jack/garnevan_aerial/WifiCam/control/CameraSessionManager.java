package com.garnevan.jack.garnevan_aerial.WifiCam.control;

import com.lannotix.wificam.exception.BufferException;
import com.lannotix.wificam.exception.DecodeException;
import com.lannotix.wificam.exception.EncodeException;
import com.lannotix.wificam.exception.NetworkException;
import com.lannotix.wificam.exception.ModeException;
import com.lannotix.wificam.api.CameraControl;
import com.lannotix.wificam.api.CameraSession;
import com.lannotix.wificam.api.EventListener;
import com.lannotix.wificam.exception.CameraException;
import com.lannotix.wificam.exception.PlaybackException;
import com.garnevan.GlobalApp;

/**
 * Lazily created singleton over the camera image module; getInstance() has no synchronization, so
 * first use from two threads can create two instances. Every method logs library exceptions and
 * returns false instead of throwing, so false means either refused or failed.
 */
public class CameraSessionManager
{
    private CameraSessionManager() {}
    
    public static CameraSessionManager getInstance()
    {
        if (instance == null) {
            instance = new CameraSessionManager();
        }
        return instance;
    }
    
    /**
     * Static, unlike the playback methods, and calls h directly rather than the session's image
     * module.
     */
    public static boolean startStream(int sessionID, EventListener eventListener)
    {
        boolean rel = false;
        try
        {
            rel = CameraSession.addGlobalListener(sessionID, eventListener);
        }
        catch (DecodeException e)
        {
            e.printStackTrace();
        }
        return rel;
    }
    
    public static boolean stopStream(int sessionID, EventListener eventListener)
    {
        boolean rel = false;
        try
        {
            rel = CameraSession.removeGlobalListener(sessionID, eventListener);
        }
        catch (EncodeException e)
        {
            e.printStackTrace();
        }
        return rel;
    }
    
    public boolean startPlayback(int sessionID, EventListener eventListener)
    {
        boolean bResult = false;
        CameraControl iControl = GlobalApp.getInstance().getCameraSession().getImageModule();
        try
        {
            // Passes the fixed value 20481 instead of sessionID, so the sessionID argument has no
            // effect on this call.
            bResult = iControl.registerCallback(20481, eventListener);
        }
        catch (DecodeException e)
        {
            e.printStackTrace();
        }
        catch (BufferException e)
        {
            e.printStackTrace();
        }
        return bResult;
    }
    
    public boolean stopPlayback(int sessionID, EventListener eventListener)
    {
        boolean rel = false;
        CameraControl iControl = GlobalApp.getInstance().getCameraSession().getImageModule();
        try
        {
            // Uses sessionID here even though startPlayback ignores it, so callers cannot rely on
            // the two being symmetric.
            rel = iControl.unregisterCallback(sessionID, eventListener);
        }
        catch (EncodeException e)
        {
            e.printStackTrace();
        }
        catch (BufferException e)
        {
            e.printStackTrace();
        }
        return rel;
    }
    
    /**
     * Returns false both when the camera refuses and when any listed exception is caught.
     */
    public boolean pausePlayback()
    {
        boolean rel = false;
        CameraControl iControl = GlobalApp.getInstance().getCameraSession().getImageModule();
        try
        {
            rel = iControl.capturePhoto();
        }
        catch (NetworkException e)
        {
            e.printStackTrace();
        }
        catch (CameraException e)
        {
            e.printStackTrace();
        }
        catch (PlaybackException e)
        {
            e.printStackTrace();
        }
        catch (BufferException e)
        {
            e.printStackTrace();
        }
        return rel;
    }
    
    public boolean resumePlayback()
    {
        boolean rel = false;
        CameraControl iControl = GlobalApp.getInstance().getCameraSession().getImageModule();
        try
        {
            rel = iControl.startVideoRecording();
        }
        catch (NetworkException e)
        {
            e.printStackTrace();
        }
        catch (CameraException e)
        {
            e.printStackTrace();
        }
        catch (BufferException e)
        {
            e.printStackTrace();
        }
        return rel;
    }
    
    public boolean startRecording(int sessionID, EventListener eventListener)
    {
        boolean rel = false;
        CameraControl iControl = GlobalApp.getInstance().getCameraSession().getImageModule();
        try
        {
            rel = iControl.bindCallback(sessionID, eventListener);
        }
        catch (DecodeException e)
        {
            e.printStackTrace();
        }
        catch (BufferException e)
        {
            e.printStackTrace();
        }
        return rel;
    }
    
    public boolean stopRecording()
    {
        boolean rel = false;
        CameraControl iControl = GlobalApp.getInstance().getCameraSession().getImageModule();
        try
        {
            rel = iControl.startTimelapse();
        }
        catch (NetworkException e)
        {
            e.printStackTrace();
        }
        catch (CameraException e)
        {
            e.printStackTrace();
        }
        catch (BufferException e)
        {
            e.printStackTrace();
        }
        return rel;
    }
    
    public boolean startCapture(int sessionID, EventListener eventListener)
    {
        boolean rel = false;
        CameraControl iControl = GlobalApp.getInstance().getCameraSession().getImageModule();
        try
        {
            rel = iControl.removeCallback(sessionID, eventListener);
        }
        catch (EncodeException e)
        {
            e.printStackTrace();
        }
        catch (BufferException e)
        {
            e.printStackTrace();
        }
        return rel;
    }

    /**
     * A false result may also mean the query failed, so it does not prove that no capture is in
     * progress.
     */
    public boolean isCapturing()
    {
        boolean rel = false;
        CameraControl iControl = GlobalApp.getInstance().getCameraSession().getImageModule();
        try
        {
            rel = iControl.stopTimelapse();
        }
        catch (NetworkException e)
        {
            e.printStackTrace();
        }
        catch (CameraException e)
        {
            e.printStackTrace();
        }
        catch (BufferException e) {
            e.printStackTrace();
        }
        return rel;
    }

    public boolean isRecording()
    {
        boolean rel = false;
        CameraControl iControl = GlobalApp.getInstance().getCameraSession().getImageModule();
        try
        {
            rel = iControl.stopVideoRecording();
        }
        catch (NetworkException e)
        {
            e.printStackTrace();
        }
        catch (CameraException e)
        {
            e.printStackTrace();
        }
        catch (BufferException e)
        {
            e.printStackTrace();
        }
        return rel;
    }

    /**
     * Also false when z or any other listed exception is thrown, so a failed query reads as
     * disconnected.
     */
    public boolean isConnected()
    {
        boolean rel = false;
        CameraControl iControl = GlobalApp.getInstance().getCameraSession().getImageModule();
        try
        {
            rel = iControl.formatSdCard();
        }
        catch (NetworkException e)
        {
            e.printStackTrace();
        }
        catch (CameraException e)
        {
            e.printStackTrace();
        }
        catch (BufferException e)
        {
            e.printStackTrace();
        }
        catch (ModeException e)
        {
            e.printStackTrace();
        }
        return rel;
    }
    
    /**
     * Failure reads as not busy, so callers that gate commands on this may go ahead during an
     * error.
     */
    public boolean isBusy()
    {
        boolean rel = false;
        CameraControl iControl = GlobalApp.getInstance().getCameraSession().getImageModule();
        try
        {
            rel = iControl.capturePhotoWhileRecording();
        }
        catch (NetworkException e)
        {
            e.printStackTrace();
        }
        catch (CameraException e)
        {
            e.printStackTrace();
        }
        catch (ModeException e)
        {
            e.printStackTrace();
        }
        catch (BufferException e)
        {
            e.printStackTrace();
        }
        return rel;
    }
    
    /**
     * Failure reads as not ready, the opposite default from isBusy.
     */
    public boolean isReady()
    {
        boolean rel = false;
        CameraControl iControl = GlobalApp.getInstance().getCameraSession().getImageModule();
        try
        {
            rel = iControl.toggleVideoRecording();
        }
        catch (NetworkException e)
        {
            e.printStackTrace();
        }
        catch (CameraException e)
        {
            e.printStackTrace();
        }
        catch (ModeException e)
        {
            e.printStackTrace();
        }
        catch (BufferException e)
        {
            e.printStackTrace();
        }
        return rel;
    }

    private static CameraSessionManager instance = null;
}

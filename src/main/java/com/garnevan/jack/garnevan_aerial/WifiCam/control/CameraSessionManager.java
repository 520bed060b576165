/*
 * Wraps the camera SDK's control calls behind one shared instance: capture, video recording,
 * time-lapse, SD card formatting and event listeners. Each instance method looks up the camera
 * control from GlobalApp's current session on every call, so it acts on whichever session is
 * current at that moment. The SDK result is passed straight back as a boolean. The two
 * global-listener methods are static and go to CameraSession instead.
 */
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
 * Lazily created singleton over the session's camera control; getInstance() has no synchronization,
 * so first use from two threads can create two instances. Every method logs library exceptions and
 * returns false instead of throwing, so false means either refused or failed.
 */
public class CameraSessionManager
{
    /**
     * Private so that getInstance is the only way to obtain an object.
     */
    private CameraSessionManager() {}
    
    public static CameraSessionManager getInstance()
    {
        // Creates the object on the first call and returns the same one afterwards. The class
        // holds no per-instance state, so a second instance would behave the same.
        if (instance == null) {
            instance = new CameraSessionManager();
        }
        return instance;
    }
    
    /**
     * Static, unlike the other methods, and calls the SDK session directly rather than the
     * session's camera control.
     */
    public static boolean addGlobalListener(int eventId, EventListener eventListener)
    {
        boolean rel = false;
        try
        {
            rel = CameraSession.addGlobalListener(eventId, eventListener);
        }
        catch (DecodeException e)
        {
            e.printStackTrace();
        }
        return rel;
    }
    
    /**
     * Static counterpart of addGlobalListener; false covers both a refusal from the session and a
     * caught EncodeException.
     */
    public static boolean removeGlobalListener(int eventId, EventListener eventListener)
    {
        boolean rel = false;
        try
        {
            rel = CameraSession.removeGlobalListener(eventId, eventListener);
        }
        catch (EncodeException e)
        {
            e.printStackTrace();
        }
        return rel;
    }
    
    public boolean addRecordingTimeListener(int eventId, EventListener eventListener)
    {
        boolean result = false;
        // Looked up afresh on every call and used without a null check, unlike the playback module
        // in MediaFileManager.
        CameraControl cameraControl = GlobalApp.getInstance().getCameraSession().getCameraControl();
        try
        {
            // Passes the fixed value 20481 instead of eventId, so the eventId argument has no
            // effect on this call.
            result = cameraControl.registerCallback(20481, eventListener);
        }
        catch (DecodeException e)
        {
            e.printStackTrace();
        }
        catch (BufferException e)
        {
            e.printStackTrace();
        }
        return result;
    }
    
    public boolean removeRecordingTimeListener(int eventId, EventListener eventListener)
    {
        boolean rel = false;
        CameraControl cameraControl = GlobalApp.getInstance().getCameraSession().getCameraControl();
        try
        {
            // Uses eventId here even though addRecordingTimeListener ignores it, so callers cannot
            // rely on the two being symmetric.
            rel = cameraControl.unregisterCallback(eventId, eventListener);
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
     * Catches PlaybackException as well as network, camera and buffer errors; any of the four
     * leaves the result false.
     */
    public boolean capturePhoto()
    {
        boolean rel = false;
        CameraControl cameraControl = GlobalApp.getInstance().getCameraSession().getCameraControl();
        try
        {
            rel = cameraControl.capturePhoto();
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
    
    /**
     * Only network, camera and buffer errors are caught, and each one turns the result into false.
     */
    public boolean startVideoRecording()
    {
        boolean rel = false;
        CameraControl cameraControl = GlobalApp.getInstance().getCameraSession().getCameraControl();
        try
        {
            rel = cameraControl.startVideoRecording();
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
     * Unlike addRecordingTimeListener, passes eventId through unchanged, here to bindCallback.
     * removeEventListener is the matching call and uses removeCallback with the same id and
     * listener.
     */
    public boolean addEventListener(int eventId, EventListener eventListener)
    {
        boolean rel = false;
        CameraControl cameraControl = GlobalApp.getInstance().getCameraSession().getCameraControl();
        try
        {
            rel = cameraControl.bindCallback(eventId, eventListener);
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
    
    /**
     * Starts a time-lapse on the camera; returns false on a refusal or on a caught network, camera
     * or buffer error.
     */
    public boolean startTimelapse()
    {
        boolean rel = false;
        CameraControl cameraControl = GlobalApp.getInstance().getCameraSession().getCameraControl();
        try
        {
            rel = cameraControl.startTimelapse();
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
    
    public boolean removeEventListener(int eventId, EventListener eventListener)
    {
        boolean rel = false;
        CameraControl cameraControl = GlobalApp.getInstance().getCameraSession().getCameraControl();
        try
        {
            rel = cameraControl.removeCallback(eventId, eventListener);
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
     * A false result may also mean the call failed, so it does not prove that the time-lapse kept
     * running.
     */
    public boolean stopTimelapse()
    {
        boolean rel = false;
        CameraControl cameraControl = GlobalApp.getInstance().getCameraSession().getCameraControl();
        try
        {
            rel = cameraControl.stopTimelapse();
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

    /**
     * Stop counterpart of startVideoRecording, catching the same three exceptions.
     */
    public boolean stopVideoRecording()
    {
        boolean rel = false;
        CameraControl cameraControl = GlobalApp.getInstance().getCameraSession().getCameraControl();
        try
        {
            rel = cameraControl.stopVideoRecording();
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
     * Also false when ModeException or any other listed exception is thrown, so a failed call reads
     * as a failed format.
     */
    public boolean formatSdCard()
    {
        boolean rel = false;
        CameraControl cameraControl = GlobalApp.getInstance().getCameraSession().getCameraControl();
        try
        {
            rel = cameraControl.formatSdCard();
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
     * Returns false both when the camera refuses the photo and when any listed exception is
     * caught.
     */
    public boolean capturePhotoWhileRecording()
    {
        boolean rel = false;
        CameraControl cameraControl = GlobalApp.getInstance().getCameraSession().getCameraControl();
        try
        {
            rel = cameraControl.capturePhotoWhileRecording();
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
     * Returns only whether the toggle call succeeded, not whether recording is now on or off.
     */
    public boolean toggleVideoRecording()
    {
        boolean rel = false;
        CameraControl cameraControl = GlobalApp.getInstance().getCameraSession().getCameraControl();
        try
        {
            rel = cameraControl.toggleVideoRecording();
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
     * Shared instance, null until the first getInstance call.
     */
    private static CameraSessionManager instance = null;
}

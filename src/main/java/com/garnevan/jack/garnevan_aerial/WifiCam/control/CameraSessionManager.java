package com.garnevan.jack.garnevan_aerial.WifiCam.control;

import com.lannotix.wificam.exception.j;
import com.lannotix.wificam.exception.k;
import com.lannotix.wificam.exception.l;
import com.lannotix.wificam.exception.y;
import com.lannotix.wificam.exception.z;
import com.lannotix.wificam.api.b_2;
import com.lannotix.wificam.api.h;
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
    public static boolean startStream(int sessionID, com.lannotix.wificam.a.d eventListener)
    {
        boolean rel = false;
        try
        {
            rel = h.a(sessionID, eventListener);
        }
        catch (k e)
        {
            e.printStackTrace();
        }
        return rel;
    }
    
    public static boolean stopStream(int sessionID, com.lannotix.wificam.a.d eventListener)
    {
        boolean rel = false;
        try
        {
            rel = h.b(sessionID, eventListener);
        }
        catch (l e)
        {
            e.printStackTrace();
        }
        return rel;
    }
    
    public boolean startPlayback(int sessionID, com.lannotix.wificam.a.d eventListener)
    {
        boolean bResult = false;
        b_2 iControl = GlobalApp.getInstance().getCameraSession().getImageModule();
        try
        {
            // Passes the fixed value 20481 instead of sessionID, so the sessionID argument has no
            // effect on this call.
            bResult = iControl.c(20481, eventListener);
        }
        catch (k e)
        {
            e.printStackTrace();
        }
        catch (j e)
        {
            e.printStackTrace();
        }
        return bResult;
    }
    
    public boolean stopPlayback(int sessionID, com.lannotix.wificam.a.d eventListener)
    {
        boolean rel = false;
        b_2 iControl = GlobalApp.getInstance().getCameraSession().getImageModule();
        try
        {
            // Uses sessionID here even though startPlayback ignores it, so callers cannot rely on
            // the two being symmetric.
            rel = iControl.d(sessionID, eventListener);
        }
        catch (l e)
        {
            e.printStackTrace();
        }
        catch (j e)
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
        b_2 iControl = GlobalApp.getInstance().getCameraSession().getImageModule();
        try
        {
            rel = iControl.i();
        }
        catch (y e)
        {
            e.printStackTrace();
        }
        catch (com.lannotix.wificam.a.a.c e)
        {
            e.printStackTrace();
        }
        catch (com.lannotix.wificam.a.a.d e)
        {
            e.printStackTrace();
        }
        catch (j e)
        {
            e.printStackTrace();
        }
        return rel;
    }
    
    public boolean resumePlayback()
    {
        boolean rel = false;
        b_2 iControl = GlobalApp.getInstance().getCameraSession().getImageModule();
        try
        {
            rel = iControl.g();
        }
        catch (y e)
        {
            e.printStackTrace();
        }
        catch (com.lannotix.wificam.a.a.c e)
        {
            e.printStackTrace();
        }
        catch (j e)
        {
            e.printStackTrace();
        }
        return rel;
    }
    
    public boolean startRecording(int sessionID, com.lannotix.wificam.a.d eventListener)
    {
        boolean rel = false;
        b_2 iControl = GlobalApp.getInstance().getCameraSession().getImageModule();
        try
        {
            rel = iControl.a(sessionID, eventListener);
        }
        catch (k e)
        {
            e.printStackTrace();
        }
        catch (j e)
        {
            e.printStackTrace();
        }
        return rel;
    }
    
    public boolean stopRecording()
    {
        boolean rel = false;
        b_2 iControl = GlobalApp.getInstance().getCameraSession().getImageModule();
        try
        {
            rel = iControl.b();
        }
        catch (y e)
        {
            e.printStackTrace();
        }
        catch (com.lannotix.wificam.a.a.c e)
        {
            e.printStackTrace();
        }
        catch (j e)
        {
            e.printStackTrace();
        }
        return rel;
    }
    
    public boolean startCapture(int sessionID, com.lannotix.wificam.a.d eventListener)
    {
        boolean rel = false;
        b_2 iControl = GlobalApp.getInstance().getCameraSession().getImageModule();
        try
        {
            rel = iControl.b(sessionID, eventListener);
        }
        catch (l e)
        {
            e.printStackTrace();
        }
        catch (j e)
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
        b_2 iControl = GlobalApp.getInstance().getCameraSession().getImageModule();
        try
        {
            rel = iControl.c();
        }
        catch (y e)
        {
            e.printStackTrace();
        }
        catch (com.lannotix.wificam.a.a.c e)
        {
            e.printStackTrace();
        }
        catch (j e) {
            e.printStackTrace();
        }
        return rel;
    }

    public boolean isRecording()
    {
        boolean rel = false;
        b_2 iControl = GlobalApp.getInstance().getCameraSession().getImageModule();
        try
        {
            rel = iControl.h();
        }
        catch (y e)
        {
            e.printStackTrace();
        }
        catch (com.lannotix.wificam.a.a.c e)
        {
            e.printStackTrace();
        }
        catch (j e)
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
        b_2 iControl = GlobalApp.getInstance().getCameraSession().getImageModule();
        try
        {
            rel = iControl.j();
        }
        catch (y e)
        {
            e.printStackTrace();
        }
        catch (com.lannotix.wificam.a.a.c e)
        {
            e.printStackTrace();
        }
        catch (j e)
        {
            e.printStackTrace();
        }
        catch (z e)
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
        b_2 iControl = GlobalApp.getInstance().getCameraSession().getImageModule();
        try
        {
            rel = iControl.k();
        }
        catch (y e)
        {
            e.printStackTrace();
        }
        catch (com.lannotix.wificam.a.a.c e)
        {
            e.printStackTrace();
        }
        catch (z e)
        {
            e.printStackTrace();
        }
        catch (j e)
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
        b_2 iControl = GlobalApp.getInstance().getCameraSession().getImageModule();
        try
        {
            rel = iControl.l();
        }
        catch (y e)
        {
            e.printStackTrace();
        }
        catch (com.lannotix.wificam.a.a.c e)
        {
            e.printStackTrace();
        }
        catch (z e)
        {
            e.printStackTrace();
        }
        catch (j e)
        {
            e.printStackTrace();
        }
        return rel;
    }

    private static CameraSessionManager instance = null;
}

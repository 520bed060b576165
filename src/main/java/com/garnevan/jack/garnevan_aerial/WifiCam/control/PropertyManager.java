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
 * Lazily created singleton; unlike the other managers it has no private constructor and takes the
 * control object as a parameter instead of fetching it from GlobalApp.
 */
public class PropertyManager {
    public static PropertyManager getInstance() {
        if (instance == null) {
            instance = new PropertyManager();
        }
        return instance;
    }

    /**
     * Three-way result: NORMAL on success, ABNORMAL only when ab is thrown, FALSE on a refusal or
     * any other caught exception. GlobalApp.isDemoMode is passed through on every call.
     */
    public PreviewStatus setPropertyValue(ObjectKey propertyId, PreviewMode newValue, PreviewControl iControl) {
        PreviewStatus rel = PreviewStatus.FALSE;
        try {
            if (iControl.startPreview(propertyId, newValue, GlobalApp.isDemoMode)) {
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
     * Same result mapping as setPropertyValue but for parameter keys.
     */
    public PreviewStatus setParameter(StreamParameter key, PreviewMode parameter, PreviewControl iControl) {
        PreviewStatus rel = PreviewStatus.FALSE;
        try {
            if (iControl.startPreview(key, parameter, GlobalApp.isDemoMode)) {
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
     * Returns false both when the property is unsupported and when the query throws.
     */
    public boolean isPropertySupported(PreviewControl iControl) {
        boolean rel = false;
        try {
            rel = iControl.stopPreview();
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
    
    public boolean isParameterSupported(PreviewControl iControl) {
        boolean rel = false;
        try {
            rel = iControl.isPreviewing();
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
     * Returns 0 on failure, which cannot be told apart from a real reading of 0.
     */
    public int getBatteryLevel(PreviewControl iControl) {
        int rel = 0;
        try {
            rel = iControl.getPreviewSize().getWidth();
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
     * Returns 0 on failure as well, so 0 free space may mean the query failed.
     */
    public int getStorageFreeSpace(PreviewControl iControl) {
        int rel = 0;
        try {
            rel = iControl.getPreviewSize().getHeight();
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
    
    public int getStorageTotalSpace(PreviewControl iControl) {
        int rel = 0;
        try {
            rel = iControl.getPreviewSize().getCodec();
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
     * Null when the query throws; callers must check before using the mode.
     */
    public PreviewFormat getCurrentMode(PreviewControl iControl)
    {
        PreviewFormat rel = null;
        try {
            rel = iControl.getPreviewFormat();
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

    private static PropertyManager instance = null;
}

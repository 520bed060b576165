package com.garnevan.jack.garnevan_aerial.WifiCam.control;

import com.lannotix.wificam.exception.aa;
import com.lannotix.wificam.exception.ab;
import com.lannotix.wificam.exception.h;
import com.lannotix.wificam.exception.y;
import com.lannotix.wificam.model.j;
import com.garnevan.GlobalApp;
import com.garnevan.jack.garnevan_aerial.WifiCam.data.PreviewStatus;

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
    public PreviewStatus setPropertyValue(com.lannotix.wificam.a.b.b propertyId, j newValue, com.lannotix.wificam.a.f iControl) {
        PreviewStatus rel = PreviewStatus.FALSE;
        try {
            if (iControl.a(propertyId, newValue, GlobalApp.isDemoMode)) {
                rel = PreviewStatus.NORMAL;
            }
            else
                rel = PreviewStatus.FALSE;
        }
        catch (y e) {
            e.printStackTrace();
        }
        catch (com.lannotix.wificam.a.a.c e) {
            e.printStackTrace();
        }
        catch (com.lannotix.wificam.a.a.j e) {
            e.printStackTrace();
        }
        catch (h e) {
            e.printStackTrace();
        } catch (ab e) {
            rel = PreviewStatus.ABNORMAL;
            e.printStackTrace();
        }
        return rel;
    }
    
    /**
     * Same result mapping as setPropertyValue but for parameter keys.
     */
    public PreviewStatus setParameter(com.lannotix.wificam.a.b.h key, j parameter, com.lannotix.wificam.a.f iControl) {
        PreviewStatus rel = PreviewStatus.FALSE;
        try {
            if (iControl.a(key, parameter, GlobalApp.isDemoMode)) {
                rel = PreviewStatus.NORMAL;
            }
            else
                rel = PreviewStatus.FALSE;
        }
        catch (y e) {
            e.printStackTrace();
        }
        catch (com.lannotix.wificam.a.a.c e) {
            e.printStackTrace();
        }
        catch (com.lannotix.wificam.a.a.j e) {
            e.printStackTrace();
        }
        catch (h e) {
            e.printStackTrace();
        } catch (ab e) {
            rel = PreviewStatus.ABNORMAL;
            e.printStackTrace();
        }
        return rel;
    }
    
    /**
     * Returns false both when the property is unsupported and when the query throws.
     */
    public boolean isPropertySupported(com.lannotix.wificam.a.f iControl) {
        boolean rel = false;
        try {
            rel = iControl.a();
        }
        catch (y e) {
            e.printStackTrace();
        }
        catch (com.lannotix.wificam.a.a.c e) {
            e.printStackTrace();
        }
        catch (com.lannotix.wificam.a.a.j e)
        {
            e.printStackTrace();
        }
        return rel;
    }
    
    public boolean isParameterSupported(com.lannotix.wificam.a.f iControl) {
        boolean rel = false;
        try {
            rel = iControl.d();
        }
        catch (y e) {
            e.printStackTrace();
        }
        catch (com.lannotix.wificam.a.a.c e) {
            e.printStackTrace();
        }
        catch (com.lannotix.wificam.a.a.j e)
        {
            e.printStackTrace();
        } catch (aa e) {
            e.printStackTrace();
        }
        return rel;
    }
    
    /**
     * Returns 0 on failure, which cannot be told apart from a real reading of 0.
     */
    public int getBatteryLevel(com.lannotix.wificam.a.f iControl) {
        int rel = 0;
        try {
            rel = iControl.b().c();
        }
        catch (y e) {
            e.printStackTrace();
        }
        catch (com.lannotix.wificam.a.a.c e) {
            e.printStackTrace();
        }
        catch (com.lannotix.wificam.a.a.j e)
        {
            e.printStackTrace();
        } catch (aa e) {
            e.printStackTrace();
        }
        return rel;
    }
    
    /**
     * Returns 0 on failure as well, so 0 free space may mean the query failed.
     */
    public int getStorageFreeSpace(com.lannotix.wificam.a.f iControl) {
        int rel = 0;
        try {
            rel = iControl.b().d();
        }
        catch (y e) {
            e.printStackTrace();
        }
        catch (com.lannotix.wificam.a.a.c e) {
            e.printStackTrace();
        }
        catch (com.lannotix.wificam.a.a.j e)
        {
            e.printStackTrace();
        } catch (aa e) {
            e.printStackTrace();
        }
        return rel;
    }
    
    public int getStorageTotalSpace(com.lannotix.wificam.a.f iControl) {
        int rel = 0;
        try {
            rel = iControl.b().b();
        }
        catch (y e) {
            e.printStackTrace();
        }
        catch (com.lannotix.wificam.a.a.c e) {
            e.printStackTrace();
        }
        catch (com.lannotix.wificam.a.a.j e)
        {
            e.printStackTrace();
        } catch (aa e) {
            e.printStackTrace();
        }
        return rel;
    }
    
    /**
     * Null when the query throws; callers must check before using the mode.
     */
    public com.lannotix.wificam.a.b.a getCurrentMode(com.lannotix.wificam.a.f iControl)
    {
        com.lannotix.wificam.a.b.a rel = null;
        try {
            rel = iControl.c();
        }
        catch (y e) {
            e.printStackTrace();
        }
        catch (com.lannotix.wificam.a.a.c e) {
            e.printStackTrace();
        }
        catch (com.lannotix.wificam.a.a.j e)
        {
            e.printStackTrace();
        } catch (aa e) {
            e.printStackTrace();
        }
        return rel;
    }

    private static PropertyManager instance = null;
}

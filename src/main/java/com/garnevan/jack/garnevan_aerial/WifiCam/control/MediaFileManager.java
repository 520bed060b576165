package com.garnevan.jack.garnevan_aerial.WifiCam.control;

import com.lannotix.wificam.exception.j;
import com.lannotix.wificam.exception.n;
import com.lannotix.wificam.exception.o;
import com.lannotix.wificam.exception.y;
import com.garnevan.GlobalApp;

import java.util.List;

/**
 * Lazily created singleton over the session's preview module; every call fetches the module afresh
 * from GlobalApp. Exceptions are logged and mapped to null or false.
 */
public class MediaFileManager
{
    private MediaFileManager() {}

    public static MediaFileManager getInstance()
    {
        if (instance == null) {
            instance = new MediaFileManager();
        }
        return instance;
    }
    
    /**
     * Returns null, not an empty list, when the query throws; callers must check for null.
     */
    public List listFiles(com.lannotix.wificam.a.b.e fileType)
    {
        List list = null;
        com.lannotix.wificam.a.e iControl = GlobalApp.getInstance().getCameraSession().getPreviewModule();
        try
        {
            list = iControl.a(fileType);
        }
        catch (y e)
        {
            e.printStackTrace();
        }
        catch (com.lannotix.wificam.a.a.c e)
        {
            e.printStackTrace();
        }
        catch (o e)
        {
            e.printStackTrace();
        }
        catch (j e)
        {
            e.printStackTrace();
        }
        return list;
    }
    
    /**
     * An exception of type j is swallowed without a trace, so that failure leaves no log and just
     * returns false.
     */
    public boolean deleteFile(com.lannotix.wificam.a.b.d file)
    {
        boolean rel = false;
        com.lannotix.wificam.a.e iControl = GlobalApp.getInstance().getCameraSession().getPreviewModule();
        try
        {
            rel = iControl.a(file);
        }
        catch (y e)
        {
            e.printStackTrace();
        }
        catch (com.lannotix.wificam.a.a.c e)
        {
            e.printStackTrace();
        }
        catch (j e) {}catch (n e)
        {
            e.printStackTrace();
        }
        catch (com.lannotix.wificam.a.a.f e)
        {
            e.printStackTrace();
        }
        return rel;
    }

    public boolean saveFile(com.lannotix.wificam.a.b.d file, String path)
    {
        boolean rel = false;
        com.lannotix.wificam.a.e iControl = GlobalApp.getInstance().getCameraSession().getPreviewModule();
        try
        {
            rel = iControl.a(file, path);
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
        catch (n e)
        {
            e.printStackTrace();
        }
        catch (com.lannotix.wificam.a.a.f e)
        {
            e.printStackTrace();
        }
        return rel;
    }

    /**
     * Null on any caught exception; a non-null frame is whatever the module returned.
     */
    public com.lannotix.wificam.a.b.f getFileData(com.lannotix.wificam.a.b.d fileInfo)
    {
        com.lannotix.wificam.a.b.f frm = null;
        com.lannotix.wificam.a.e iControl = GlobalApp.getInstance().getCameraSession().getPreviewModule();
        try
        {
            frm = iControl.c(fileInfo);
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
        catch (n e)
        {
            e.printStackTrace();
        }
        catch (com.lannotix.wificam.a.a.f e)
        {
            e.printStackTrace();
        }
        catch (com.lannotix.wificam.a.a.b e)
        {
            e.printStackTrace();
        }
        return frm;
    }

    /**
     * Like deleteFile, j is swallowed silently here and the method returns null.
     */
    public com.lannotix.wificam.a.b.f getFileThumbnail(com.lannotix.wificam.a.b.d fileInfo)
    {
        com.lannotix.wificam.a.b.f frm = null;
        com.lannotix.wificam.a.e iControl = GlobalApp.getInstance().getCameraSession().getPreviewModule();
        try
        {
            frm = iControl.b(fileInfo);
        }
        catch (y e)
        {
            e.printStackTrace();
        }
        catch (com.lannotix.wificam.a.a.c e)
        {
            e.printStackTrace();
        }
        catch (j e) {}catch (n e)
        {
            e.printStackTrace();
        }
        catch (com.lannotix.wificam.a.a.f e)
        {
            e.printStackTrace();
        }
        catch (com.lannotix.wificam.a.a.b e)
        {
            e.printStackTrace();
        }
        return frm;
    }

    /**
     * A missing preview module counts as a null session; otherwise returns the module's a()
     * result, and false if that throws.
     */
    public boolean isSessionNull()
    {
        boolean rel = false;
        com.lannotix.wificam.a.e iControl = GlobalApp.getInstance().getCameraSession().getPreviewModule();
        if (iControl == null) {
            return true;
        }
        try
        {
            rel = iControl.a();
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
        catch (com.lannotix.wificam.a.a.f e)
        {
            e.printStackTrace();
        }
        return rel;
    }

    private static MediaFileManager instance = null;
}

/*
 * Gives access to files stored on the camera. It can list them by media type, delete them,
 * download them to a local path, fetch a full image or a thumbnail as a Frame, and cancel a
 * download. Each method first asks GlobalApp's current session for its playback control. If there
 * is none, it returns a default: null for queries, false for actions, and true for cancelDownload.
 * Otherwise the SDK result is returned as is, and caught exceptions are printed and turned into
 * the query or action default.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.control;

import com.lannotix.wificam.exception.BufferException;
import com.lannotix.wificam.exception.ConnectionException;
import com.lannotix.wificam.exception.MediaException;
import com.lannotix.wificam.exception.NetworkException;
import com.lannotix.wificam.api.PlaybackControl;
import com.lannotix.wificam.api.model.FileInfo;
import com.lannotix.wificam.exception.CameraException;
import com.lannotix.wificam.exception.DeviceException;
import com.lannotix.wificam.exception.FileException;
import com.lannotix.wificam.model.Frame;
import com.lannotix.wificam.model.MediaType;
import com.garnevan.GlobalApp;

import java.util.List;

/**
 * Lazily created singleton over the session's playback module; every call fetches the module afresh
 * from GlobalApp. Exceptions are logged and mapped to null or false, as is a missing module.
 */
public class MediaFileManager
{
    /**
     * Private so that instances come only from getInstance.
     */
    private MediaFileManager() {}

    public static MediaFileManager getInstance()
    {
        if (instance == null) {
            // Created on the first call without locking. The class has no instance fields, so a
            // duplicate created by a race would act the same.
            instance = new MediaFileManager();
        }
        return instance;
    }
    
    /**
     * Returns null, not an empty list, when there is no playback module or the query throws;
     * callers must check for null.
     */
    public List listFiles(MediaType fileType)
    {
        List list = null;
        // Fetched on every call, so a session change between calls is picked up without resetting
        // this object.
        PlaybackControl playbackControl = GlobalApp.getInstance().getCameraSession().getPlaybackControl();
        // Without a playback module (no connected session) there is nothing to ask.
        if (playbackControl == null) {
            return list;
        }
        try
        {
            list = playbackControl.getFileList(fileType);
        }
        catch (NetworkException e)
        {
            e.printStackTrace();
        }
        catch (CameraException e)
        {
            e.printStackTrace();
        }
        catch (MediaException e)
        {
            e.printStackTrace();
        }
        catch (BufferException e)
        {
            e.printStackTrace();
        }
        return list;
    }
    
    /**
     * Every caught exception is logged and the result is false.
     */
    public boolean deleteFile(FileInfo file)
    {
        boolean rel = false;
        PlaybackControl playbackControl = GlobalApp.getInstance().getCameraSession().getPlaybackControl();
        // Returns the same false as the catch blocks, so a missing module and a failed delete look
        // alike to the caller.
        if (playbackControl == null) {
            return rel;
        }
        try
        {
            rel = playbackControl.deleteFile(file);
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
        catch (ConnectionException e)
        {
            e.printStackTrace();
        }
        catch (FileException e)
        {
            e.printStackTrace();
        }
        return rel;
    }

    /**
     * Writes the camera file to the given local path through the playback module; the path is
     * passed through unchanged. False covers a missing module, a refusal and every caught
     * exception.
     */
    public boolean downloadFile(FileInfo file, String path)
    {
        boolean rel = false;
        PlaybackControl playbackControl = GlobalApp.getInstance().getCameraSession().getPlaybackControl();
        if (playbackControl == null) {
            return rel;
        }
        try
        {
            rel = playbackControl.downloadFile(file, path);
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
        catch (ConnectionException e)
        {
            e.printStackTrace();
        }
        catch (FileException e)
        {
            e.printStackTrace();
        }
        return rel;
    }

    /**
     * Returns the full image as a Frame. It returns null when there is no module or when any of
     * the six caught exceptions occurs, including DeviceException, which listFiles does not catch.
     */
    public Frame getFileImage(FileInfo fileInfo)
    {
        Frame frame = null;
        PlaybackControl playbackControl = GlobalApp.getInstance().getCameraSession().getPlaybackControl();
        if (playbackControl == null) {
            return frame;
        }
        try
        {
            frame = playbackControl.getImage(fileInfo);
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
        catch (ConnectionException e)
        {
            e.printStackTrace();
        }
        catch (FileException e)
        {
            e.printStackTrace();
        }
        catch (DeviceException e)
        {
            e.printStackTrace();
        }
        return frame;
    }

    /**
     * Like deleteFile, every caught exception is logged and the method returns null.
     */
    public Frame getFileThumbnail(FileInfo fileInfo)
    {
        Frame frame = null;
        PlaybackControl playbackControl = GlobalApp.getInstance().getCameraSession().getPlaybackControl();
        if (playbackControl == null) {
            return frame;
        }
        try
        {
            frame = playbackControl.getThumbnail(fileInfo);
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
        catch (ConnectionException e)
        {
            e.printStackTrace();
        }
        catch (FileException e)
        {
            e.printStackTrace();
        }
        catch (DeviceException e)
        {
            e.printStackTrace();
        }
        return frame;
    }

    /**
     * A missing playback module counts as cancelled; otherwise returns whether the module cancelled
     * the download, and false if that throws.
     */
    public boolean cancelDownload()
    {
        boolean rel = false;
        PlaybackControl playbackControl = GlobalApp.getInstance().getCameraSession().getPlaybackControl();
        if (playbackControl == null) {
            return true;
        }
        try
        {
            // Reached only when a module is present; the caller sees its answer, or false after a
            // caught exception.
            rel = playbackControl.cancelDownload();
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
        catch (FileException e)
        {
            e.printStackTrace();
        }
        return rel;
    }

    /**
     * Shared instance, set by the first getInstance call.
     */
    private static MediaFileManager instance = null;
}

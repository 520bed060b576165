/*
 * Wraps a camera library's property and camera control objects in one lazily created shared
 * instance, so callers read and write camera settings without handling the library's checked
 * exceptions. Each method looks up the current control object through GlobalApp's camera session,
 * makes a single library call, prints the stack trace of any exception it catches, and returns a
 * preset fallback of 0, 255, false or null. Two lists, the supported property ids and the
 * supported capture modes, are fetched on first use by hasProperty and hasCaptureMode and kept on
 * the instance afterwards. getStreamUrl calls hasProperty, so its first call may fill the property
 * id cache as a side effect.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.control;

import com.lannotix.wificam.exception.CameraException;
import com.lannotix.wificam.exception.BufferException;
import com.lannotix.wificam.exception.CaptureException;
import com.lannotix.wificam.exception.NetworkException;
import com.lannotix.wificam.model.CaptureMode;
import com.lannotix.wificam.api.model.Size;
import com.lannotix.wificam.api.CameraControl;
import com.lannotix.wificam.api.PropertyControl;
import com.lannotix.wificam.exception.PropertyException;
import com.garnevan.GlobalApp;

import java.util.List;

/**
 * The only state kept here is the two list caches; the control objects are looked up again on
 * every call, so whichever session GlobalApp holds at call time is the one used.
 */
public class CameraWrapper {
    /**
     * Filled only by hasProperty, from getSupportedPropertyList. Null means it was never fetched
     * or the last fetch failed; nothing in this class resets it to null once a list is stored.
     */
    private List cachedPropertyIds;
    /**
     * Filled only by hasCaptureMode, from getCaptureModes. The same null meaning applies as for
     * cachedPropertyIds, and it is likewise never reset here.
     */
    private List cachedCaptureModes;
    /**
     * Created on the first getInstance call and returned unchanged by every later call.
     */
    private static CameraWrapper instance;

    /**
     * Private, so getInstance is the only way to obtain the object, and every caller shares the
     * same two caches.
     */
    private CameraWrapper() {
    }

    /**
     * Creates the instance only when the static field is still null; later calls return the object
     * from that first call.
     */
    public static CameraWrapper getInstance() {
        if (CameraWrapper.instance == null) {
            CameraWrapper.instance = new CameraWrapper();
        }
        return CameraWrapper.instance;
    }

    /**
     * Reads the zoom level through a dedicated getter rather than a numbered property.
     */
    public int getZoomLevel() {
        // The session is looked up anew on each call, so a session swapped in GlobalApp takes
        // effect on the next call without touching this object.
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        // Preset to 255 so a failed read returns 255. A camera that really reports 255 gives the
        // same result as a failure.
        int res = 255;
        try {
            res = propertyControl.getZoomLevel();
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Reads integer property 55292 through the generic getIntProperty(int) call.
     */
    public int getPowerLevel() {
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        // Preset to 0, so a failed read and a stored value of 0 look the same to the caller.
        int res = 0;
        try {
            res = propertyControl.getIntProperty(55292);
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Reads integer property 55291. The catch clauses are in a different order here, but each
     * catch still only prints and falls through to the same return.
     */
    public int getSdCardStatus() {
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        // Preset to 0 as the failure result.
        int res = 0;
        try {
            res = propertyControl.getIntProperty(55291);
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Uses the library's exposure compensation getter.
     */
    public int getExposure() {
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        // Preset to 0, so a failed read looks like a compensation of zero.
        int res = 0;
        try {
            res = propertyControl.getExposureCompensation();
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Reads the time-lapse interval through a dedicated getter.
     */
    public int getTimelapseInterval() {
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        // Preset to 255, the same failure marker that getZoomLevel uses.
        int res = 255;
        try {
            res = propertyControl.getTimelapseInterval();
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Reads string property 55356 through getStringProperty.
     */
    public String getModelName() {
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        // Stays null when the read throws, so callers must check for null before using the name.
        String modelName = null;
        try {
            modelName = propertyControl.getStringProperty(55356);
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        return modelName;
    }

    /**
     * Reads the preview frame rate through the dedicated getter, not from the Size object that
     * getStreamUrl reads.
     */
    public int getFrameRate() {
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        // Preset to 0 as the failure result.
        int res = 0;
        try {
            res = propertyControl.getPreviewFrameRate();
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Queries the camera every time; despite the name, this method keeps nothing itself. Only
     * hasCaptureMode stores the result.
     */
    public List getCaptureModes() {
        // Stays null when the query throws. hasCaptureMode stores that null and queries again on
        // its next call.
        List modes = null;
        // Uses the camera control object rather than the property object, and only three exception
        // types are caught here, one fewer than the property getters.
        CameraControl cameraControl = GlobalApp.getInstance().getCameraSession().getCameraControl();
        try {
            modes = cameraControl.getSupportedModes();
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        }
        return modes;
    }

    /**
     * Lazily fills cachedCaptureModes on the first call and reuses it afterwards. Because an empty
     * result is not null, an empty list is never fetched again.
     */
    public boolean hasCaptureMode(CaptureMode mode) {
        // Example: on the first call the cache is null, so the camera is queried. If that returns
        // a three-element list, every later call skips the query and goes straight to contains().
        if (this.cachedCaptureModes == null) {
            this.cachedCaptureModes = getCaptureModes();
        }
        // A failed query leaves nothing cached, so the mode counts as absent and is asked again.
        if (this.cachedCaptureModes != null && this.cachedCaptureModes.contains(mode)) {
            return true;
        }
        return false;
    }

    /**
     * Reads the property id list from the camera once and keeps it for the life of this singleton.
     * Later changes on the camera are not seen until cachedPropertyIds is cleared.
     */
    public boolean hasProperty(int propID) {
        // Example: the first call fetches the id list; if it comes back non-null, later calls for
        // any id, such as 55214 from getStreamUrl, only search that stored list.
        if (this.cachedPropertyIds == null) {
            this.cachedPropertyIds = getSupportedPropertyList();
        }
        // contains() receives an autoboxed Integer, so the cached list must hold Integer values
        // for a match. A failed read leaves nothing cached, so the property counts as absent.
        if (this.cachedPropertyIds != null && this.cachedPropertyIds.contains(propID)) {
            return true;
        }
        return false;
    }

    /**
     * Reads the library's file count, which this method returns under the name capture count.
     */
    public int getCaptureCount() {
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        // Preset to 0, so a failed read looks like no files.
        int count = 0;
        try {
            count = propertyControl.getFileCount();
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Writes integer property 55280 through setIntProperty. This method does not read the value
     * back afterwards.
     */
    public boolean setCaptureDelay(int delay) {
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        // Stays false when the write is refused or throws, so the caller cannot tell a refusal
        // from an error.
        boolean success = false;
        try {
            success = propertyControl.setIntProperty(55280, delay);
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Passes one whole string to setProperty, which reads it as a property key; setPreviewStream
     * depends on this method for its writes.
     */
    public boolean setProperties(String parameters) {
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        // Stays false on refusal or on any caught exception.
        boolean result = false;
        try {
            result = propertyControl.setProperty(parameters);
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads the number of properties the camera reports.
     */
    public int getPropertyCount() {
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        // Preset to 255, the same failure marker the other 255-fallback getters use.
        int state = 255;
        try {
            state = propertyControl.getPropertyCount();
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        return state;
    }

    /**
     * Reads white balance through the dedicated getter.
     */
    public int getWhiteBalance() {
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        // Preset to 0, so a failed read and a setting of 0 look the same.
        int wb = 0;
        try {
            wb = propertyControl.getWhiteBalance();
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        return wb;
    }

    /**
     * Returns 255 on failure; isPropertyReadable treats 255 as not supported.
     */
    public int getCaptureMode() {
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        // The fallback is set before the try block so it survives any of the four caught
        // exceptions.
        int currentMode = 255;
        try {
            currentMode = propertyControl.getCaptureMode();
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        return currentMode;
    }

    /**
     * Returns 255 on failure; isPropertySupported treats 255 as not supported.
     */
    public int getCaptureDelay() {
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        // Set before the try block, as in getCaptureMode, so every failure path returns 255.
        int res = 255;
        try {
            res = propertyControl.getCaptureDelay();
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Asks the camera which values the given property id accepts.
     */
    public List getSupportedValues(int propID) {
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        // Stays null on failure, so callers must check for null before iterating.
        List list = null;
        try {
            list = propertyControl.getSupportedValues(propID);
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Asks whether the given property holds its default value.
     */
    public boolean isPropertyDefault(int propID) {
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        // Stays false on failure, so a failed query reads as "not default".
        boolean result = false;
        try {
            result = propertyControl.isPropertyDefault(propID);
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the raw integer value of whatever property id is passed, through the same
     * getIntProperty(int) call as getPowerLevel.
     */
    public int getIntProperty(int propID) {
        // No id check is made here; unlike isPropertyReadable, negative ids and 255 are passed to
        // the camera as given.
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        // Preset to 0 as the failure result.
        int res = 0;
        try {
            res = propertyControl.getIntProperty(propID);
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Asks whether the given property is visible; no id check is made before the call.
     */
    public boolean isPropertyVisible(int propID) {
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        // Stays false on failure, so a failed query reads as "not visible".
        boolean result = false;
        try {
            result = propertyControl.isPropertyVisible(propID);
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads the time-lapse duration through the dedicated getter.
     */
    public int getTimelapseDuration() {
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        // Preset to 0 as the failure result.
        int duration = 0;
        try {
            duration = propertyControl.getTimelapseDuration();
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        return duration;
    }

    /**
     * Asks whether the given property has changed; no id check is made before the call.
     */
    public boolean isPropertyChanged(int propID) {
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        // Stays false on failure, so a failed query reads as "unchanged".
        boolean result = false;
        try {
            result = propertyControl.isPropertyChanged(propID);
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns null when the read fails. hasProperty would then store null and fetch again on
     * its next call.
     */
    public List getSupportedPropertyList() {
        // Each call queries the camera; only hasProperty keeps the result.
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        List list = null;
        try {
            list = propertyControl.getSupportedPropertyList();
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns the library's list of properties together with their values.
     */
    public List getPropertiesWithValueList() {
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        // Stays null on failure.
        List settings = null;
        try {
            settings = propertyControl.getPropertiesWithValueList();
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        return settings;
    }

    /**
     * Reads the camera state through the dedicated getter.
     */
    public int getCameraState() {
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        // Preset to 0, unlike getPropertyCount, whose local variable of the same name starts at
        // 255.
        int state = 0;
        try {
            state = propertyControl.getCameraState();
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        return state;
    }

    /**
     * Reads integer property 55294, the camera's preview stream status: 1 while a stream is
     * running. Returns 0 on failure, like getPowerLevel.
     */
    public int getPreviewStreamStatus() {
        // Reads property 55294 directly, without checking hasProperty or isPropertyReadable first.
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        int status = 0;
        try {
            status = propertyControl.getIntProperty(55294);
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Builds a stream path string from the preview parameters and returns it; the format depends
     * on the codec code and on whether property 55214 is in the cached id list.
     */
    public String getStreamUrl() {
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        String string = null;
        // Stays null when the parameter read throws, which also skips all of the string building
        // below.
        Size videoParameters = null;
        try {
            videoParameters = propertyControl.getPreviewStreamParameters();
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        // Stays null when the parameters could not be read or when the codec code from getCodec()
        // is neither 41 nor 64, so callers must handle a null result.
        if (videoParameters != null) {
            // When 55214 is in the supported list, the string also carries the frame rate and ends
            // with '&'. The list is cached, so the same branch is taken on each call for as long
            // as the instance lives and the cache is non-null.
            if (hasProperty(55214)) {
                // Codec code 41 maps to the "H264" prefix and 64 maps to "MJPG"; any other code
                // leaves the result null in both branches.
                if (videoParameters.getCodec() == 41) {
                    // Example: with width 1280, height 720, bitrate 4000000 and 30 fps, this gives
                    // "H264?W=1280&H=720&BR=4000000&FPS=30&".
                    string = "H264?W=" + videoParameters.getWidth() + "&H=" + videoParameters.getHeight() + "&BR=" + videoParameters.getBitrate() + "&FPS=" + videoParameters.getFps() + "&";
                } else if (videoParameters.getCodec() == 64) {
                    // Same shape as the H264 string with a different prefix. Example: width 640,
                    // height 480, bitrate 2000000 and 15 fps give
                    // "MJPG?W=640&H=480&BR=2000000&FPS=15&".
                    string = "MJPG?W=" + videoParameters.getWidth() + "&H=" + videoParameters.getHeight() + "&BR=" + videoParameters.getBitrate() + "&FPS=" + videoParameters.getFps() + "&";
                }
            } else if (videoParameters.getCodec() == 41) {
                // Example: with width 1280, height 720 and bitrate 4000000, this gives
                // "H264?W=1280&H=720&BR=4000000", with no frame rate and no trailing '&'.
                string = "H264?W=" + videoParameters.getWidth() + "&H=" + videoParameters.getHeight() + "&BR=" + videoParameters.getBitrate();
            } else if (videoParameters.getCodec() == 64) {
                // Example: width 640, height 480 and bitrate 2000000 give
                // "MJPG?W=640&H=480&BR=2000000", with no frame rate and no trailing '&'.
                string = "MJPG?W=" + videoParameters.getWidth() + "&H=" + videoParameters.getHeight() + "&BR=" + videoParameters.getBitrate();
            }
        }
        return string;
    }

    /**
     * Writes the chosen video size, an "id=value" key of the video size setting (for example
     * "55305=1920x1080 30"), through setProperties. Returns false when the camera refuses the key
     * or the call throws.
     */
    public boolean setPreviewStream(String key) {
        return setProperties(key);
    }

    /**
     * Reads the preview bitrate through the dedicated getter, separately from the bitrate held in
     * the Size object used by getStreamUrl.
     */
    public int getStreamBitrate() {
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        // Preset to 0 as the failure result.
        int bitrate = 0;
        try {
            bitrate = propertyControl.getPreviewBitrate();
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        return bitrate;
    }

    /**
     * Reads string property 55357 through getStringProperty.
     */
    public String getSerialNumber() {
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        // Stays null when the read throws.
        String string = null;
        try {
            string = propertyControl.getStringProperty(55357);
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        return string;
    }

    public boolean isPropertyReadable(int propID) {
        // Set to false before the id guard so that rejected ids return false without any camera
        // call.
        boolean result = false;
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        // 255 marks an unset value
        if (propID >= 0 && propID != 255) {
            try {
                // Example: ids -1 and 255 skip this call and return false, while 0, 254 and 256
                // are all passed to the camera.
                result = propertyControl.isPropertyReadable(propID);
            } catch (NetworkException e) {
                e.printStackTrace();
            } catch (CameraException e) {
                e.printStackTrace();
            } catch (BufferException e) {
                e.printStackTrace();
            } catch (PropertyException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Uses the same guard as isPropertyReadable: negative values and 255 never reach the camera and
     * give false.
     */
    public boolean isPropertySupported(int propID) {
        boolean result = false;
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        if (propID >= 0 && propID != 255) {
            try {
                // Reached only for non-negative ids other than 255; for any caught exception the
                // result stays false.
                result = propertyControl.isPropertySupported(propID);
            } catch (NetworkException e) {
                e.printStackTrace();
            } catch (CameraException e) {
                e.printStackTrace();
            } catch (BufferException e) {
                e.printStackTrace();
            } catch (PropertyException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Uses the same guard as isPropertyReadable: negative values and 255 never reach the camera and
     * give false.
     */
    public boolean isPropertyEnabled(int propID) {
        boolean result = false;
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        if (propID >= 0 && propID != 255) {
            try {
                // Reached only for non-negative ids other than 255; for any caught exception the
                // result stays false.
                result = propertyControl.isPropertyEnabled(propID);
            } catch (NetworkException e) {
                e.printStackTrace();
            } catch (CameraException e) {
                e.printStackTrace();
            } catch (BufferException e) {
                e.printStackTrace();
            } catch (PropertyException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns the library's list of supported image sizes.
     */
    public List getImageSizes() {
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        // Stays null on failure.
        List list = null;
        try {
            list = propertyControl.getSupportedImageSizes();
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Fetches the property list and removes every element equal to 2 before returning it.
     */
    public List getFilteredItems() {
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        // Stays null when the fetch throws; the filter below is then skipped and null is returned.
        List items = null;
        try {
            items = propertyControl.getPropertyList();
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        // drop entries with value 2
        if (items != null) {
            // items.size() is read again on each pass because removals shrink the list. Example:
            // [2, 2, 5] removes index 0 to give [2, 5], steps i back to 0, removes again to give
            // [5], then keeps 5, so [5] is returned.
            for (int i = 0; i < items.size(); i++) {
                // Each element is cast to Integer; a list holding another type would throw
                // ClassCastException, which none of the catch blocks above covers.
                if (((Integer) items.get(i)).intValue() == 2) {
                    // remove(int) takes the index overload, not the value, so later entries shift
                    // down by one after each removal and i steps back to the entry moved into
                    // place.
                    items.remove(i);
                    i--;
                }
            }
        }
        return items;
    }

    /**
     * Returns the library's list of supported video sizes, or null on failure.
     */
    public List getVideoSizes() {
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        List list = null;
        try {
            list = propertyControl.getSupportedVideoSizes();
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns the library's supported preview codecs, or null on failure.
     */
    public List getSupportedStreams() {
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        List list = null;
        try {
            list = propertyControl.getSupportedPreviewCodecs();
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns the library's supported preview frame rates, or null on failure.
     */
    public List getSupportedFrameRates() {
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        List list = null;
        try {
            list = propertyControl.getSupportedPreviewFrameRates();
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns the library's firmware version result as a list, or null on failure.
     */
    public List getVersionList() {
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        List list = null;
        try {
            list = propertyControl.getFirmwareVersion();
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns the library's list of writable properties, or null on failure.
     */
    public List getWritablePropertyList() {
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        List list = null;
        try {
            list = propertyControl.getWritablePropertyList();
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns the library's list of string properties, or null on failure.
     */
    public List getStringPropertyList() {
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        List list = null;
        try {
            list = propertyControl.getStringPropertyList();
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Uses the camera control object, not the property object. This call can also throw
     * CaptureException, which the property getters do not catch.
     */
    public int getRemainingPhotoCount() {
        CameraControl cameraControl = GlobalApp.getInstance().getCameraSession().getCameraControl();
        // Preset to 0, so a failed read looks like no photos remaining.
        int res = 0;
        try {
            res = cameraControl.getRemainingPhotoCount();
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        } catch (CaptureException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Same source and exception set as getRemainingPhotoCount.
     */
    public int getRemainingVideoSeconds() {
        CameraControl cameraControl = GlobalApp.getInstance().getCameraSession().getCameraControl();
        // Preset to 0, so a failed read looks like no recording time remaining.
        int res = 0;
        try {
            res = cameraControl.getRemainingVideoSeconds();
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        } catch (CaptureException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Asks whether the given property is locked; no id check is made before the call.
     */
    public boolean isPropertyLocked(int propID) {
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        // Stays false on failure, so a failed query reads as "unlocked".
        boolean result = false;
        try {
            result = propertyControl.isPropertyLocked(propID);
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Asks whether the given property is writable; no id check is made before the call.
     */
    public boolean isPropertyWritable(int propID) {
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        // Stays false on failure, so a failed query reads as "not writable".
        boolean result = false;
        try {
            result = propertyControl.isPropertyWritable(propID);
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Writes the date and time into string property 20497. Returns false when the write is refused
     * or when the call throws.
     */
    public boolean setDateTime(String dateTime) {
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        boolean result = false;
        try {
            // The string is passed through unchanged; its format is whatever the camera accepts
            // for property 20497.
            result = propertyControl.setStringProperty(20497, dateTime);
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Generic string read for any property id; getModelName and getSerialNumber are this same call
     * with a fixed id.
     */
    public String getPropertyString(int propID) {
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        // Stays null on failure.
        String string = null;
        try {
            string = propertyControl.getStringProperty(propID);
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        return string;
    }

    /**
     * Generic string write; setDateTime is this same call with a fixed id.
     */
    public boolean setPropertyString(int propID, String value) {
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        // Stays false on refusal or failure.
        boolean result = false;
        try {
            result = propertyControl.setStringProperty(propID, value);
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Generic integer write. Here setIntProperty(int, int) is the same overload setCaptureDelay
     * uses with a fixed id.
     */
    public boolean setPropertyValue(int propID, int value) {
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        boolean result = false;
        try {
            // Stays false when the write is refused or any of the four caught exceptions is
            // thrown.
            result = propertyControl.setIntProperty(propID, value);
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Asks whether the given property is available; no id check is made before the call.
     */
    public boolean isPropertyAvailable(int propID) {
        PropertyControl propertyControl = GlobalApp.getInstance().getCameraSession().getPropertyControl();
        // Stays false on failure.
        boolean result = false;
        try {
            result = propertyControl.isPropertyAvailable(propID);
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns a static flag held by GlobalApp and makes no camera call, unlike getSdCardStatus,
     * which reads property 55291.
     */
    public boolean isSdCardPresent() {
        return GlobalApp.isSdCardPresent;
    }

    /**
     * Reads state from the camera control object. Returns false when any of the five exception
     * types is raised.
     */
    public boolean isRecording() {
        // The camera control object is looked up on every call, as the property control object is
        // elsewhere.
        CameraControl cameraControl = GlobalApp.getInstance().getCameraSession().getCameraControl();
        boolean result = false;
        try {
            result = cameraControl.isRecording();
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (CameraException e) {
            e.printStackTrace();
        } catch (BufferException e) {
            e.printStackTrace();
        } catch (PropertyException e) {
            e.printStackTrace();
        } catch (CaptureException e) {
            e.printStackTrace();
        }
        return result;
    }
}

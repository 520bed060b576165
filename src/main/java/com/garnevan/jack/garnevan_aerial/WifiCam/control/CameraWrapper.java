package com.garnevan.jack.garnevan_aerial.WifiCam.control;

import com.lannotix.wificam.exception.c;
import com.lannotix.wificam.exception.j;
import com.lannotix.wificam.exception.m;
import com.lannotix.wificam.exception.y;
import com.lannotix.wificam.model.i;
import com.lannotix.wificam.model.l;
import com.lannotix.wificam.api.b_2;
import com.lannotix.wificam.api.g;
import com.garnevan.GlobalApp;

import java.util.List;

/**
 * Thin facade over the camera session's property and control objects. Every getter swallows the
 * listed exceptions, prints the stack trace and returns its preset default, so a default value can
 * mean either the real value or a failed call.
 */
public class CameraWrapper {
    private List cachedOptions;
    private List cachedModes;
    /**
     * Holds the single instance created by getInstance. The two cached lists live on it, so they
     * persist for the whole process.
     */
    private static CameraWrapper instance;

    private CameraWrapper() {
    }

    /**
     * Lazy singleton with no synchronization. Two threads calling this at the same time before the
     * first assignment can each build an instance.
     */
    public static CameraWrapper getInstance() {
        if (CameraWrapper.instance == null) {
            CameraWrapper.instance = new CameraWrapper();
        }
        return CameraWrapper.instance;
    }

    /**
     * Returns 255 when the read fails. Callers cannot tell a failure from a real value of 255.
     */
    public int getZoomLevel() {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        int res = 255;
        try {
            res = propertyControl.p();
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        return res;
    }

    /**
     * Reads integer property 55292. Returns 0 on failure, which is the same value a real reading
     * of 0 would give.
     */
    public int getPowerLevel() {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        int res = 0;
        try {
            res = propertyControl.a(55292);
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        return res;
    }

    /**
     * Reads integer property 55291, with 0 as the fallback. The catch order differs from the other
     * getters, but the result is the same because each handler only prints.
     */
    public int getSdCardStatus() {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        int res = 0;
        try {
            res = propertyControl.a(55291);
        } catch (j e) {
            e.printStackTrace();
        } catch (y e2) {
            e2.printStackTrace();
        } catch (c e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        return res;
    }

    public int getExposure() {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        int res = 0;
        try {
            res = propertyControl.t();
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        return res;
    }

    /**
     * Returns 255 when the read fails, as getZoomLevel does.
     */
    public int getBitrate() {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        int res = 255;
        try {
            res = propertyControl.n();
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        return res;
    }

    /**
     * Reads string property 55356. The result is null when the read fails.
     */
    public String getModelName() {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        String modelName = null;
        try {
            modelName = propertyControl.c(55356);
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        return modelName;
    }

    public int getFrameRate() {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        int res = 0;
        try {
            res = propertyControl.s();
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        return res;
    }

    /**
     * Queries the camera every time; despite the name, this method keeps nothing itself. Only
     * containsOption stores the result.
     */
    public List getCachedModes() {
        List modes = null;
        b_2 cameraControl = GlobalApp.getInstance().getCameraSession().d();
        try {
            modes = cameraControl.a();
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        }
        return modes;
    }

    /**
     * Lazily fills cachedModes on the first call and reuses it afterwards. Because an empty result
     * is not null, an empty list is never fetched again.
     */
    public boolean containsOption(i mode) {
        if (this.cachedModes == null) {
            this.cachedModes = getCachedModes();
        }
        if (this.cachedModes.contains(mode)) {
            return true;
        }
        return false;
    }

    /**
     * Reads the option list from the camera once and keeps it for the life of this singleton.
     * Later changes on the camera are not seen until cachedOptions is cleared.
     */
    public boolean hasCachedProperty(int propID) {
        if (this.cachedOptions == null) {
            this.cachedOptions = getAvailableOptions();
        }
        // contains() receives an autoboxed Integer, so the cached list must hold Integer values
        // for a match.
        if (this.cachedOptions.contains(propID)) {
            return true;
        }
        return false;
    }

    public int getCaptureCount() {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        int count = 0;
        try {
            count = propertyControl.f();
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        return count;
    }

    /**
     * Writes optionID into property 55280. Returns false both when the camera refuses the value
     * and when the call throws.
     */
    public boolean setOption(int optionID) {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        boolean success = false;
        try {
            success = propertyControl.a(55280, optionID);
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        return success;
    }

    public boolean isCommandSupported(String command) {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        boolean supported = false;
        try {
            supported = propertyControl.a(command);
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        return supported;
    }

    /**
     * Returns 255 when the read fails, the same fallback used by the mode and setting getters.
     */
    public int getVideoState() {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        int state = 255;
        try {
            state = propertyControl.b();
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        return state;
    }

    public int getWhiteBalance() {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        int wb = 0;
        try {
            wb = propertyControl.q();
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        return wb;
    }

    /**
     * Returns 255 on failure; isModeSupported treats 255 as not supported.
     */
    public int getCurrentMode() {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        int currentMode = 255;
        try {
            currentMode = propertyControl.d();
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        return currentMode;
    }

    /**
     * Returns 255 on failure; isSettingSupported treats 255 as not supported.
     */
    public int getCurrentSetting() {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        int res = 255;
        try {
            res = propertyControl.j();
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        return res;
    }

    /**
     * Returns null when the read fails, so callers cannot tell a failure from a property with no
     * listed values.
     */
    public List getSupportedValues(int propID) {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        List list = null;
        try {
            list = propertyControl.b(propID);
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        return list;
    }

    public boolean isLocked(int propID) {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        boolean z = false;
        try {
            z = propertyControl.l(propID);
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        return z;
    }

    /**
     * Despite the name, this returns the raw integer value of whatever property id is passed,
     * through the same a(int) call as getPowerLevel.
     */
    public int getResolution(int optionID) {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        int res = 0;
        try {
            res = propertyControl.a(optionID);
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        return res;
    }

    /**
     * Starts from a boxed false so the unboxing on return works when the call throws. If h(flag)
     * itself returns null, the unboxing throws NullPointerException.
     */
    public boolean isFlagSet(int flag) {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        Boolean z = Boolean.valueOf(false);
        try {
            z = propertyControl.h(flag);
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        return z.booleanValue();
    }

    public int getDuration() {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        int duration = 0;
        try {
            duration = propertyControl.l();
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        return duration;
    }

    public boolean isFunctionAvailable(int flag) {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        boolean z = false;
        try {
            z = propertyControl.k(flag);
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        return z;
    }

    /**
     * Returns null when the read fails. hasCachedProperty would then store null and fetch again on
     * its next call.
     */
    public List getAvailableOptions() {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        List list = null;
        try {
            list = propertyControl.u();
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        return list;
    }

    public List getSettingList() {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        List settings = null;
        try {
            settings = propertyControl.i();
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        return settings;
    }

    /**
     * Returns 0 on failure, which is also a possible real state value.
     */
    public int getCameraState() {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        int state = 0;
        try {
            state = propertyControl.r();
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        return state;
    }

    /**
     * Builds a stream path and query from the current video parameters. The format depends on
     * whether the camera lists property 55214 among its available options.
     */
    public String getStreamUrl() {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        String string = null;
        l videoParameters = null;
        try {
            videoParameters = propertyControl.v();
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        // Stays null when the parameters could not be read or when the codec code from b() is
        // neither 41 nor 64, so callers must handle a null result.
        if (videoParameters != null) {
            if (hasCachedProperty(55214)) {
                // With the cached property present, the query string also carries the frame rate
                // and ends in a trailing '&'; without it, only width, height and bitrate are sent
                // and nothing follows the bitrate.
                if (videoParameters.b() == 41) {
                    // Example: with c()=1280, d()=720, e()=4000000 and h()=30, this gives
                    // "H264?W=1280&H=720&BR=4000000&FPS=30&".
                    string = "H264?W=" + videoParameters.c() + "&H=" + videoParameters.d() + "&BR=" + videoParameters.e() + "&FPS=" + videoParameters.h() + "&";
                } else if (videoParameters.b() == 64) {
                    // Same layout as the H264 branch; only the leading tag differs for code 64.
                    string = "MJPG?W=" + videoParameters.c() + "&H=" + videoParameters.d() + "&BR=" + videoParameters.e() + "&FPS=" + videoParameters.h() + "&";
                }
            } else if (videoParameters.b() == 41) {
                // Example: with c()=1280, d()=720 and e()=4000000, this gives
                // "H264?W=1280&H=720&BR=4000000", with no frame rate and no trailing '&'.
                string = "H264?W=" + videoParameters.c() + "&H=" + videoParameters.d() + "&BR=" + videoParameters.e();
            } else if (videoParameters.b() == 64) {
                string = "MJPG?W=" + videoParameters.c() + "&H=" + videoParameters.d() + "&BR=" + videoParameters.e();
            }
        }
        return string;
    }

    /**
     * Returns 0 on failure, which is also a possible real state value.
     */
    public int getStorageState() {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        int state = 0;
        try {
            state = propertyControl.w();
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        return state;
    }

    /**
     * Reads string property 55357. The result is null when the read fails.
     */
    public String getSerialNumber() {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        String string = null;
        try {
            string = propertyControl.c(55357);
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        return string;
    }

    /**
     * Values below zero and 255 are rejected without asking the camera, and the result is then
     * false.
     */
    public boolean isModeSupported(int mode) {
        boolean z = false;
        g cameraControl = GlobalApp.getInstance().getCameraSession().h();
        // 255 marks an unset value
        if (mode >= 0 && mode != 255) {
            try {
                z = cameraControl.e(mode);
            } catch (y e) {
                e.printStackTrace();
            } catch (c e2) {
                e2.printStackTrace();
            } catch (j e3) {
                e3.printStackTrace();
            } catch (com.lannotix.wificam.a.a.g e4) {
                e4.printStackTrace();
            }
        }
        return z;
    }

    /**
     * Uses the same guard as isModeSupported: negative values and 255 never reach the camera and
     * give false.
     */
    public boolean isSettingSupported(int setting) {
        boolean z = false;
        g cameraControl = GlobalApp.getInstance().getCameraSession().h();
        if (setting >= 0 && setting != 255) {
            try {
                z = cameraControl.d(setting);
            } catch (y e) {
                e.printStackTrace();
            } catch (c e2) {
                e2.printStackTrace();
            } catch (j e3) {
                e3.printStackTrace();
            } catch (com.lannotix.wificam.a.a.g e4) {
                e4.printStackTrace();
            }
        }
        return z;
    }

    /**
     * Uses the same guard as isModeSupported: negative values and 255 never reach the camera and
     * give false.
     */
    public boolean isSizeSupported(int size) {
        boolean z = false;
        g cameraControl = GlobalApp.getInstance().getCameraSession().h();
        if (size >= 0 && size != 255) {
            try {
                z = cameraControl.g(size);
            } catch (y e) {
                e.printStackTrace();
            } catch (c e2) {
                e2.printStackTrace();
            } catch (j e3) {
                e3.printStackTrace();
            } catch (com.lannotix.wificam.a.a.g e4) {
                e4.printStackTrace();
            }
        }
        return z;
    }

    /**
     * Returns null on failure, so callers must check for null before iterating.
     */
    public List getFileList() {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        List list = null;
        try {
            list = propertyControl.h();
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        return list;
    }

    /**
     * Returns the camera's list with entries equal to 2 taken out. The list is changed in place,
     * so any reference to it held elsewhere sees the removal.
     */
    public List getFilteredItems() {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        List items = null;
        try {
            items = propertyControl.a();
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        // drop entries with value 2
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                // Each element is cast to Integer, so a list holding any other type throws
                // ClassCastException here, outside the try block.
                if (((Integer) items.get(i)).intValue() == 2) {
                    // remove(int) takes the index overload, not the value, so later entries shift
                    // down by one after each removal.
                    items.remove(i);
                }
            }
        }
        return items;
    }

    public List getAvailableSizes() {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        List list = null;
        try {
            list = propertyControl.g();
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        return list;
    }

    /**
     * Catches the same exceptions as the other list getters, only in a different order. Returns
     * null on failure.
     */
    public List getSupportedStreams() {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        List list = null;
        try {
            list = propertyControl.m();
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e3) {
            e3.printStackTrace();
        } catch (j e4) {
            e4.printStackTrace();
        }
        return list;
    }

    /**
     * Returns null on failure. The catch order does not matter because each handler only prints.
     */
    public List getSupportedFormats() {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        List list = null;
        try {
            list = propertyControl.o();
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e3) {
            e3.printStackTrace();
        } catch (j e4) {
            e4.printStackTrace();
        }
        return list;
    }

    public List getVersionList() {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        List list = null;
        try {
            list = propertyControl.k();
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        return list;
    }

    public List getPropertyList() {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        List list = null;
        try {
            list = propertyControl.e();
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        return list;
    }

    public List getPhotoSizes() {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        List list = null;
        try {
            list = propertyControl.c();
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        return list;
    }

    /**
     * Uses the control object from d(), not the property object. This call can also throw m, which
     * the property getters do not catch.
     */
    public int getPhotoCount() {
        b_2 cameraControl = GlobalApp.getInstance().getCameraSession().d();
        int res = 0;
        try {
            res = cameraControl.d();
        } catch (y e1) {
            e1.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        } catch (m e5) {
            e5.printStackTrace();
        }
        return res;
    }

    /**
     * Same source and exception set as getPhotoCount.
     */
    public int getVideoCount() {
        b_2 cameraControl = GlobalApp.getInstance().getCameraSession().d();
        int res = 0;
        try {
            res = cameraControl.e();
        } catch (y e1) {
            e1.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        } catch (m e5) {
            e5.printStackTrace();
        }
        return res;
    }

    public boolean isFormatSupported(int format) {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        boolean z = false;
        try {
            z = propertyControl.j(format);
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        return z;
    }

    public boolean checkOption(int option) {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        boolean z = false;
        try {
            z = propertyControl.f(option);
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        return z;
    }

    /**
     * Writes the name into string property 20497. Returns false when the write is refused or when
     * the call throws.
     */
    public boolean setDeviceName(String name) {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        boolean z = false;
        try {
            z = propertyControl.a(20497, name);
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        return z;
    }

    /**
     * Generic string read. Returns null on failure, like getModelName.
     */
    public String getPropertyString(int propID) {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        String string = null;
        try {
            string = propertyControl.c(propID);
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        return string;
    }

    /**
     * Generic string write. Returns false both when the camera refuses and on any caught
     * exception.
     */
    public boolean setPropertyString(int propID, String value) {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        boolean z = false;
        try {
            z = propertyControl.a(propID, value);
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        return z;
    }

    /**
     * Generic integer write. Here a(int, int) is the same overload setOption uses with a fixed id.
     */
    public boolean setPropertyValue(int propID, int value) {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        boolean z = false;
        try {
            z = propertyControl.a(propID, value);
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        return z;
    }

    public boolean isOptionEnabled(int option) {
        g propertyControl = GlobalApp.getInstance().getCameraSession().h();
        boolean z = false;
        try {
            z = propertyControl.i(option);
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        }
        return z;
    }

    /**
     * Takes no value from the camera; it only returns the shared GlobalApp flag.
     */
    public boolean isDebugMode() {
        return GlobalApp.isAutoConnect;
    }

    /**
     * Reads state from the d() control object. Returns false when any of the five exception types
     * is raised.
     */
    public boolean isRecording() {
        b_2 cameraControl = GlobalApp.getInstance().getCameraSession().d();
        boolean z = false;
        try {
            z = cameraControl.f();
        } catch (y e) {
            e.printStackTrace();
        } catch (c e2) {
            e2.printStackTrace();
        } catch (j e3) {
            e3.printStackTrace();
        } catch (com.lannotix.wificam.a.a.g e4) {
            e4.printStackTrace();
        } catch (m e5) {
            e5.printStackTrace();
        }
        return z;
    }
}

/*
 * Holds process-wide state as an Application subclass: onCreate publishes the instance through a
 * static field, records the cache directory, makes the photo folder on external storage and sets
 * the language flag. Activities then read and write the shared fields through getInstance, such as
 * the current activity, the camera session, the Wi-Fi SSID and a file list. getInstance returns
 * null until onCreate has run, and each getter returns null until its setter has been called.
 */
package com.garnevan;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.garnevan.jack.garnevan_aerial.WifiCam.session.CameraSession;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class GlobalApp extends Application {
    /**
     * Absolute path of the app's internal cache directory, null until onCreate sets it.
     */
    public static String cacheDir;

    public static boolean isDemoMode = false;

    public static boolean isLogEnabled = false;

    public static boolean isSdCardPresent = true;

    private List fileList;
    private Activity currentActivity;
    private CameraSession cameraSession;

    /**
     * Set once in onCreate; Android runs Application.onCreate before any activity's onCreate, so
     * activities can call getInstance safely from their own onCreate.
     */
    private static GlobalApp instance;

    // Wi-Fi 适配器 SSID
    private String currentSsid;

    // 语言版本 TRUE 为中文，FALSE 为其它语言
    private boolean isChinese;

    public static GlobalApp getInstance() {
        return instance;
    }

    // 根据本地语言设定，设置功能参数
    private void detectLanguage() {
        // 语言版本 TRUE 为中文，FALSE 为其它语言
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        // getLanguage gives a lowercase code, so "zh" sets isChinese and codes such as "en" or
        // "fr" clear it.
        if (language.endsWith("zh")) {
            isChinese = true;
        } else {
            isChinese = false;
        }
    }

    /**
     * Makes DCIM/GarneVanCamera on external storage and only shows a short toast when storage is not
     * mounted or mkdirs fails.
     */
    public void createPhotoFolder() {
        String sdState = Environment.getExternalStorageState();
        if(Environment.MEDIA_MOUNTED.equals(sdState)){
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/GarneVanCamera/";
            File file = new File(path);
            if(!file.exists() && !file.mkdirs()){
                Toast.makeText(getApplicationContext(),"Folder creation failed",Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(getApplicationContext(),"SD card is not installed",Toast.LENGTH_SHORT).show();
        }
    }



    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public void setCameraSession(CameraSession cs) {
        cameraSession = cs;
    }

    public void setCurrentSsid(String ssid) {
        currentSsid = ssid;
    }

    /**
     * Always returns true.
     */
    public boolean setFileList(List fileList) {
        this.fileList = fileList;
        return true;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Returns the last activity passed to setCurrentActivity, not the application context, and
     * null until one is set.
     */
    public Context getAppContext() {
        return currentActivity;
    }

    public String getCurrentSsid() {
        return currentSsid;
    }

    public CameraSession getCameraSession() {
        return cameraSession;
    }

    public List getFileList() {
        return fileList;
    }

    public boolean isChinese() {
        return isChinese;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        cacheDir = getCacheDir().toString();
        createPhotoFolder();
        // Runs before any activity starts, so GuidActivity and NetworkActivity read an already
        // settled isChinese.
        detectLanguage();
    }
}

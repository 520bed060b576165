/*
 * Static helpers with no shared state: one reads the free space on external storage, the other
 * tells whether this app's process is in the foreground.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.download;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.util.List;

public class DeviceUtils {

    /**
     * 获取可用空间大小
     *
     * @return 以Byte为单位
     */
    public static long getAvailableStorage() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blkSize = statFs.getBlockSize();
        long blkCount = statFs.getAvailableBlocks();
        // The block size is widened to long before the multiply, so large cards do not overflow
        // int; for example 1,000 free blocks of 4,096 bytes give 4,096,000 bytes.
        return blkCount * blkSize;
    }

    /**
     * 判断程序是否在后台运行
     *
     * @param context
     * @return true：在后台   false：在前台
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                return appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        // When no running process matches this package name, the app is reported as being in the
        // foreground.
        return false;
    }
}

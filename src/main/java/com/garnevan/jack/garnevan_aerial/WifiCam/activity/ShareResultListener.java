/*
 * Reports how a share ended. On cancel, completion and error alike, it first leaves select mode,
 * then shows a short toast unless the platform's name is one of the two the check excludes.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ShareResultListener
        implements cn.sharesdk.framework.PlatformActionListener
{
    ShareResultListener(LocalGalleryActivity activity)
    {
        this.activity = activity;
    }

    public void onCancel(Platform platform, int action)
    {
        activity.exitSelectMode();
        // The name test is the same in all three callbacks, so those two platforms get no toast
        // for any outcome.
        if(!platform.getName().equals("Wechat") && !platform.getName().equals("WechatMoments"))
            Toast.makeText(activity.getApplicationContext(), "\u53d6\u6d88\u5206\u4eab", Toast.LENGTH_SHORT).show();
    }

    public void onComplete(Platform platform, int action, HashMap result)
    {
        activity.exitSelectMode();
        if(!platform.getName().equals("Wechat") && !platform.getName().equals("WechatMoments"))
            Toast.makeText(activity.getApplicationContext(), "\u5206\u4eab\u6210\u529f", Toast.LENGTH_SHORT).show();
    }

    public void onError(Platform platform, int action, Throwable throwable)
    {
        activity.exitSelectMode();
        if(!platform.getName().equals("Wechat") && !platform.getName().equals("WechatMoments"))
            Toast.makeText(activity.getApplicationContext(), "\u5206\u4eab\u5931\u8d25", Toast.LENGTH_SHORT).show();
    }

    final LocalGalleryActivity activity;
}

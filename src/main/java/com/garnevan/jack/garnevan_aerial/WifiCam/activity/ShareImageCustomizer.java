/*
 * A share-library callback that sets which local file is attached as the image for the platform
 * being shared to.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import com.garnevan.jack.garnevan_aerial.WifiCam.util.MediaUtil;

class ShareImageCustomizer
        implements cn.sharesdk.onekeyshare.ShareContentCustomizeCallback
{
    ShareImageCustomizer(LocalGalleryActivity activity, String imageFilePath)
    {
        this.activity = activity;
        imagePath = imageFilePath;
    }

    public void onShare(Platform platform, cn.sharesdk.framework.Platform.ShareParams shareparams)
    {
        // Platforms are matched by exact name. The second name checked gets the thumbnail path
        // from MediaUtil.getThumbnailPath instead of the full image, and the other six listed
        // names get the full image path. A platform not in the list gets no image path set here.
        if(platform.getName().equals("SinaWeibo"))
            shareparams.setImagePath(imagePath);
        else
        if(platform.getName().equals("QQ"))
            shareparams.setImagePath(MediaUtil.getThumbnailPath(imagePath));
        else
        if(platform.getName().equals("QZone"))
            shareparams.setImagePath(imagePath);
        else
        if(platform.getName().equals("Wechat"))
            shareparams.setImagePath(imagePath);
        else
        if(platform.getName().equals("WechatMoments"))
            shareparams.setImagePath(imagePath);
        else
        if(platform.getName().equals("Facebook"))
            shareparams.setImagePath(imagePath);
        else
        if(platform.getName().equals("Twitter"))
            shareparams.setImagePath(imagePath);
    }

    final LocalGalleryActivity activity;
    final String imagePath;
}

/*
 * Stand-in for the ShareSDK social sharing service (cn.sharesdk): fills in the share parameters
 * for the platform the user chose.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}

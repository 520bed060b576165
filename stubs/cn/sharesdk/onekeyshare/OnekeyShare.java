/*
 * Stand-in for the ShareSDK social sharing service (cn.sharesdk): the one-key share picker.
 * show() offers the platforms in a dialog; for the chosen one it asks the customize callback for
 * the share parameters and hands the image to Android's share chooser (ACTION_SEND with the
 * image's file Uri, through Intent.createChooser). The listener hears onComplete once the chooser
 * has the image, onError when the platform got no image or no chooser could start, and onCancel
 * when the picker is cancelled; all on the UI thread (the dialog's own callbacks).
 */
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.io.File;
import java.util.HashMap;

public class OnekeyShare {
    /** The action code reported with every result: a share. */
    static final int ACTION_SHARE = 9;

    static final String[] PLATFORMS = {"SinaWeibo", "QQ", "QZone", "Wechat", "WechatMoments",
            "Facebook", "Twitter"};

    private ShareContentCustomizeCallback customizeCallback;
    private PlatformActionListener callback;
    private int chosen;

    /** Authorisation is not part of the stand-in: the platform's own app does the sharing. */
    public void disableSSOWhenAuthorize() {
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback customizeCallback) {
        this.customizeCallback = customizeCallback;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(final Context context) {
        chosen = 0;
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(PLATFORMS, chosen, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chosen = which;
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(context, new Platform(PLATFORMS[chosen]));
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (callback != null) {
                            callback.onCancel(new Platform(PLATFORMS[chosen]), ACTION_SHARE);
                        }
                    }
                })
                .show();
    }

    private void share(Context context, Platform platform) {
        Platform.ShareParams params = new Platform.ShareParams();
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, params);
        }
        String imagePath = params.getImagePath();
        // Only an image can be shared here, so a missing one is an error; ShareSDK's OnekeyShare
        // also shares text and links.
        if (imagePath == null) {
            report(platform, new IllegalArgumentException("nothing to share on " + platform.getName()));
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/*");
        send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        Intent chooser = Intent.createChooser(send, platform.getName());
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            report(platform, e);
            return;
        }
        // This reports completion once the chooser has started, before anything is posted;
        // ShareSDK reports it only after the platform confirms the share.
        if (callback != null) {
            callback.onComplete(platform, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    private void report(Platform platform, Throwable error) {
        if (callback != null) {
            callback.onError(platform, ACTION_SHARE, error);
        }
    }
}

/*
 * Stand-in for the ShareSDK social sharing service (cn.sharesdk): the result of a share, reported
 * on the UI thread.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap result);

    void onError(Platform platform, int action, Throwable error);

    void onCancel(Platform platform, int action);
}

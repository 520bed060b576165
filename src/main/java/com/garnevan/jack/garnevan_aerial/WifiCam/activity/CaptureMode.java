/*
 * Four capture modes, passed to updateCaptureMode or sent to uiHandler with message 6.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.activity;

enum CaptureMode
{
    LAPSE_PHOTO,
    PHOTO,
    VIDEO,
    SHORT_VIDEO;

    private CaptureMode()
    {
    }
}

package com.garnevan.jack.garnevan_aerial.WifiCam.ExtendComponent;

import android.content.Context;
import android.util.AttributeSet;

import com.lannotix.wificam.model.Frame;

/**
 * Live preview of an H.264 stream: the frames are fetched as for MJPG, so the stream keeps
 * going, but they are not decoded and nothing is drawn.
 */
public class PreviewH264 extends PreviewMjpg {

    public PreviewH264(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void drawFrame(Frame frame) {
    }
}

package com.garnevan.jack.garnevan_aerial.WifiCam.ExtendComponent;

/**
 * Told the raw MeasureSpecs each time a TouchImageView is measured.
 */
public interface OnSizeMeasuredListener {
    /**
     * These are packed View.MeasureSpec values, not pixel sizes.
     */
    void onViewSizeMeasured(int widthMeasureSpec, int heightMeasureSpec);
}

/*
 * Computes the centered rectangle, in box coordinates, where a picture keeps its aspect ratio,
 * fills the box in one dimension and leaves equal margins in the other.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.util;

import android.graphics.Rect;

public class RectUtil {


    public static Rect computeFitRect(int picWidth, int picHeight, int boxWidth, int boxHeight) {
        Rect rect = new Rect();
        int startX = 0;
        int startY = 0;
        int endX = boxWidth;
        int endY = boxHeight;
        // Cross-multiplying compares the two aspect ratios without division. For example, a
        // 400x200 picture in a 300x300 box gives h = 150, startY = 75 and the rect (0, 75, 300,
        // 225); equal ratios return the whole box.
        if (boxWidth * picHeight < boxHeight * picWidth) {
            int h = boxWidth * picHeight / picWidth;
            startY = (boxHeight - h) / 2;
            endY = boxHeight - startY;
        } else if (boxWidth * picHeight > boxHeight * picWidth) {
            int w = boxHeight * picWidth / picHeight;
            startX = (boxWidth - w) / 2;
            endX = boxWidth - startX;
        }
        rect.set(startX, startY, endX, endY);
        return rect;
    }
}

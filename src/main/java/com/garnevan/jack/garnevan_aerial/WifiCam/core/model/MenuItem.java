/*
 * Pairs a numeric id, matched against string resource ids on tap, with display text.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.core.model;

public class MenuItem {
    public int id;
    public String text;

    public MenuItem(int id, String text) {
        this.id = id;
        this.text = text;
    }
}

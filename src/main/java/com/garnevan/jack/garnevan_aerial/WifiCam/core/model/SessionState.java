/*
 * Lazily creates one shared instance on first getInstance call; getMode returns its mode field,
 * which starts at -1.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.core.model;

public class SessionState {
    public static SessionState instance;
    private int mode = -1;

    public static SessionState getInstance() {
        if (instance == null) {
            instance = new SessionState();
        }
        return instance;
    }

    public int getMode() {
        return this.mode;
    }
}

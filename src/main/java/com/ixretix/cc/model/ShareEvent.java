package com.ixretix.cc.model;

/**
 * Carries an int pixels value as given; no range check is applied.
 */
public class ShareEvent {
    public int pixels;

    public ShareEvent(int pixels) {
        this.pixels = pixels;
    }

}

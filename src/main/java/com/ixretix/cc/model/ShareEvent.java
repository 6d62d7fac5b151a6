package com.ixretix.cc.model;

/**
 * Carries an int position value as given; no range check is applied.
 */
public class ShareEvent {
    public int position;

    public ShareEvent(int position) {
        this.position = position;
    }

}

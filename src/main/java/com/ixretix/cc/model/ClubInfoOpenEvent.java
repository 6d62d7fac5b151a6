package com.ixretix.cc.model;

/**
 * Stores the long millis value unchanged; nothing here converts or validates it.
 */
public class ClubInfoOpenEvent {
    public long millis;

    public ClubInfoOpenEvent(long millis) {
        this.millis = millis;
    }
}

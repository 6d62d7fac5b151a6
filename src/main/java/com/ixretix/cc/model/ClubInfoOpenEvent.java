package com.ixretix.cc.model;

/**
 * Stores the long userId value unchanged; nothing here converts or validates it.
 */
public class ClubInfoOpenEvent {
    public long userId;

    public ClubInfoOpenEvent(long userId) {
        this.userId = userId;
    }
}

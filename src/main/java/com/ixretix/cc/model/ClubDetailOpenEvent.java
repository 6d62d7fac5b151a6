package com.ixretix.cc.model;

/**
 * Carries an int index as given; nothing here checks its range.
 */
public class ClubDetailOpenEvent {
    public int index;

    public ClubDetailOpenEvent(int index) {
        this.index = index;
    }
}

package com.ixretix.cc.model;

/**
 * Carries an int position as given; nothing here checks its range.
 */
public class ClubDetailOpenEvent {
    public int position;

    public ClubDetailOpenEvent(int position) {
        this.position = position;
    }
}

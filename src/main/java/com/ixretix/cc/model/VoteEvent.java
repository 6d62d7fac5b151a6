package com.ixretix.cc.model;

/**
 * Carries an int position; any value, including zero or negative, is accepted.
 */
public class VoteEvent {
    public int position;

    public VoteEvent(int position) {
        this.position = position;
    }
}

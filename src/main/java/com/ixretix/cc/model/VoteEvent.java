package com.ixretix.cc.model;

/**
 * Carries an int level; any value, including zero or negative, is accepted.
 */
public class VoteEvent {
    public int level;

    public VoteEvent(int level) {
        this.level = level;
    }
}

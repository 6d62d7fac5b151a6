package com.ixretix.cc.model;

public class CommentVoteEvent {
    public long timestamp;
    public int position;

    /**
     * Takes position first and timestamp second, the reverse of the field order above.
     */
    public CommentVoteEvent(int position, long timestamp) {
        this.timestamp = timestamp;
        this.position = position;
    }
}

package com.ixretix.cc.model;

public class CommentVoteEvent {
    public long commentId;
    public int position;

    /**
     * Takes position first and commentId second, the reverse of the field order above.
     */
    public CommentVoteEvent(int position, long commentId) {
        this.commentId = commentId;
        this.position = position;
    }
}

package com.ixretix.cc.model;

/**
 * Result callback that carries an int code as well as the inherited status.
 */
public class CommentResultEvent extends ResultCallback {
    public int code;

    public CommentResultEvent(int code) {
        this.code = code;
    }
}

package com.ixretix.cc.model;

/**
 * Result callback that carries an int position as well as the inherited response.
 */
public class CommentResultEvent extends ResultCallback {
    public int position;

    public CommentResultEvent(int position) {
        this.position = position;
    }
}

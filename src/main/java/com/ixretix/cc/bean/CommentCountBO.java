/*
 * Plain holder pairing a comment count, kept as a string, with a list of CommentBO entries;
 * nothing checks the two against each other.
 */
package com.ixretix.cc.bean;

import java.util.List;

public class CommentCountBO {

    private String count;
    private List<CommentBO> comments;

    public CommentCountBO() {
    }

    public String getCount() { return count; }
    public void setCount(String count) { this.count = count; }
    public List<CommentBO> getComments() { return comments; }
    public void setComments(List<CommentBO> comments) { this.comments = comments; }
}

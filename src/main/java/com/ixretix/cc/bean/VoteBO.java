/*
 * Holds a vote count kept as a string and whether a vote was cast, false by default.
 */
package com.ixretix.cc.bean;

public class VoteBO {

    private String count;
    private boolean voted;

    public VoteBO() {
    }

    public String getCount() { return count; }
    public void setCount(String count) { this.count = count; }
    public boolean isVoted() { return voted; }
    public void setVoted(boolean voted) { this.voted = voted; }
}

/*
 * Holds a success flag, a selected flag and a content string, each with a plain getter and setter;
 * the flags start false and content starts null.
 */
package com.ixretix.cc.bean;

public class StatusBO {

    private boolean success;
    private boolean selected;
    private String content;

    public StatusBO() {
    }

    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}

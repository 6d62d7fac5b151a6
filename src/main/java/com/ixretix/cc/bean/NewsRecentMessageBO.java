/*
 * Holds a message's id and content, the user on the other side (opposite_user), a preformatted
 * time text, a read flag, and creation and update times as longs.
 */
package com.ixretix.cc.bean;

public class NewsRecentMessageBO {

    /**
     * Primitive fields default to 0 or false when a value is never set.
     */
    private long id;
    private String content;
    private UserBO opposite_user;
    /**
     * This display text is set alongside the numeric times and is not derived from them by this
     * class.
     */
    private String pretty_time;
    private boolean is_readed;
    private long created_time;
    private long update_time;

    public NewsRecentMessageBO() {
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public UserBO getOpposite_user() { return opposite_user; }
    public void setOpposite_user(UserBO opposite_user) { this.opposite_user = opposite_user; }
    public String getPretty_time() { return pretty_time; }
    public void setPretty_time(String pretty_time) { this.pretty_time = pretty_time; }
    public boolean is_readed() { return is_readed; }
    public void setIs_readed(boolean is_readed) { this.is_readed = is_readed; }
    public long getCreated_time() { return created_time; }
    public void setCreated_time(long created_time) { this.created_time = created_time; }
    public long getUpdate_time() { return update_time; }
    public void setUpdate_time(long update_time) { this.update_time = update_time; }
}

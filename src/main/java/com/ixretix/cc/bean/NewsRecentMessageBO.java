package com.ixretix.cc.bean;

public class NewsRecentMessageBO {

    private long id;
    private String content;
    private UserBO opposite_user;
    private String pretty_time;
    private boolean is_readed;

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
}

/*
 * Holds one comment's id, title, content and author, a preformatted time text, an object_id with a
 * source string, a read flag and a numeric creation time.
 */
package com.ixretix.cc.bean;

public class NewsCommentBO {

    /**
     * id is a primitive long, so a value that was never set reads as 0 rather than null.
     */
    private long id;
    private String title;
    private String content;
    private UserBO creater;
    /**
     * pretty_time is display text and is not computed from created_time here; the two are set
     * separately.
     */
    private String pretty_time;
    private long object_id;
    private String source;
    private boolean is_readed;
    private long created_time;

    public NewsCommentBO() {
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public UserBO getCreater() { return creater; }
    public void setCreater(UserBO creater) { this.creater = creater; }
    public String getPretty_time() { return pretty_time; }
    public void setPretty_time(String pretty_time) { this.pretty_time = pretty_time; }
    public long getObject_id() { return object_id; }
    public void setObject_id(long object_id) { this.object_id = object_id; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public boolean is_readed() { return is_readed; }
    public void setIs_readed(boolean is_readed) { this.is_readed = is_readed; }
    public long getCreated_time() { return created_time; }
    public void setCreated_time(long created_time) { this.created_time = created_time; }
}

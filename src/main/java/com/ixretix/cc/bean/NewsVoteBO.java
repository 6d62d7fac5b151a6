/*
 * Holds one vote record: its id, title, description and creator, a skip_source with a
 * skip_source_id kept as strings, a read flag and a creation time as a long.
 */
package com.ixretix.cc.bean;

public class NewsVoteBO {

    /**
     * Primitive fields read as 0 or false until they are set.
     */
    private long id;
    private String title;
    private String desc;
    private UserBO creater;
    private String skip_source;
    /**
     * Kept as a string, unlike the long ids in this class, so it is passed on without numeric
     * conversion.
     */
    private String skip_source_id;
    private boolean is_readed;
    private long created_time;

    public NewsVoteBO() {
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public UserBO getCreater() { return creater; }
    public void setCreater(UserBO creater) { this.creater = creater; }
    public String getSkip_source() { return skip_source; }
    public void setSkip_source(String skip_source) { this.skip_source = skip_source; }
    public String getSkip_source_id() { return skip_source_id; }
    public void setSkip_source_id(String skip_source_id) { this.skip_source_id = skip_source_id; }
    public boolean is_readed() { return is_readed; }
    public void setIs_readed(boolean is_readed) { this.is_readed = is_readed; }
    public long getCreated_time() { return created_time; }
    public void setCreated_time(long created_time) { this.created_time = created_time; }
}

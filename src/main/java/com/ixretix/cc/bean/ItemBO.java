/*
 * A titled item whose identity is its id alone; title plays no part in equality.
 */
package com.ixretix.cc.bean;

public class ItemBO {

    private long id;
    private String title;

    public ItemBO() {
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemBO && ((ItemBO) o).id == id;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits of id into the low 32 bits, as Long.hashCode does.
        return (int) (id ^ (id >>> 32));
    }

}

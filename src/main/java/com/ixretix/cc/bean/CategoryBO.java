/*
 * Plain id and name pair; id is a primitive long, so it reads 0 when never set.
 */
package com.ixretix.cc.bean;

public class CategoryBO {

    private long id;
    private String name;

    public CategoryBO() {
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}

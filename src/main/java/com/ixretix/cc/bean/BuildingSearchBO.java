/*
 * Plain holder pairing a name with a list of label strings; the list is null until set.
 */
package com.ixretix.cc.bean;

import java.util.List;

public class BuildingSearchBO {

    private String name;
    private List<String> labels;

    public BuildingSearchBO() {
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<String> getLabels() { return labels; }
    public void setLabels(List<String> labels) { this.labels = labels; }
}

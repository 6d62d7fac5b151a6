/*
 * Groups a campus name with the list of its buildings; a plain holder with no parcel code, whose
 * list stays null until set.
 */
package com.ixretix.cc.bean;

import java.util.List;

public class BuildingCampusBO {

    private String campus_name;
    private List<BuildingBO> buildings;

    public BuildingCampusBO() {
    }

    public String getCampus_name() { return campus_name; }
    public void setCampus_name(String campus_name) { this.campus_name = campus_name; }
    public List<BuildingBO> getBuildings() { return buildings; }
    public void setBuildings(List<BuildingBO> buildings) { this.buildings = buildings; }
}

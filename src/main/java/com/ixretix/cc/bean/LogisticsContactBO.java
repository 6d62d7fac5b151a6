/*
 * Pairs a campus, held as a CategoryBO, with a department name and a phone number string; all
 * three stay null until their setters run.
 */
package com.ixretix.cc.bean;

public class LogisticsContactBO {

    private CategoryBO campus;
    private String department;
    private String phone_number;

    public LogisticsContactBO() {
    }

    public CategoryBO getCampus() { return campus; }
    public void setCampus(CategoryBO campus) { this.campus = campus; }
    public String getDepartment() { return department; }
    public void setDepartment(String department) { this.department = department; }
    public String getPhone_number() { return phone_number; }
    public void setPhone_number(String phone_number) { this.phone_number = phone_number; }
}

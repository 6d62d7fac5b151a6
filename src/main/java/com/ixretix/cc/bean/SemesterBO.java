/*
 * Describes a semester: its name, school year, term number and week count, its start and end both
 * as strings and as numbers in seconds, a creation time, and active and import flags. start_str
 * and end_str are not derived from the numeric bounds here. isOngoingSemester is the only logic,
 * and it compares the current time in seconds against those numeric bounds.
 */
package com.ixretix.cc.bean;

public class SemesterBO {

    private Long id;
    private String start_str;
    private String end_str;
    private String name;
    private Integer school_year;
    private Integer term_number;
    private Integer week_count;
    /**
     * These are compared against System.currentTimeMillis() / 1000, so they must hold seconds; a
     * value in milliseconds would be far larger than now and make the check false.
     */
    private Long start_date;
    private Long end_date;
    private Long created_time;
    /**
     * Boxed, so each flag can be null as well as true or false; callers that unbox them must
     * handle null.
     */
    private Boolean isActive;
    private Boolean isImport;

    public SemesterBO() {
    }

    public SemesterBO(Long id, String start_str, String end_str, String name, Integer school_year, Integer term_number,
                      Integer week_count, Long start_date, Long end_date, Long created_time, Boolean isActive, Boolean isImport) {
        this.id = id;
        this.start_str = start_str;
        this.end_str = end_str;
        this.name = name;
        this.school_year = school_year;
        this.term_number = term_number;
        this.week_count = week_count;
        this.start_date = start_date;
        this.end_date = end_date;
        this.created_time = created_time;
        this.isActive = isActive;
        this.isImport = isImport;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getStart_str() { return start_str; }
    public void setStart_str(String start_str) { this.start_str = start_str; }
    public String getEnd_str() { return end_str; }
    public void setEnd_str(String end_str) { this.end_str = end_str; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Integer getSchool_year() { return school_year; }
    public void setSchool_year(Integer school_year) { this.school_year = school_year; }
    public Integer getTerm_number() { return term_number; }
    public void setTerm_number(Integer term_number) { this.term_number = term_number; }
    public Integer getWeek_count() { return week_count; }
    public void setWeek_count(Integer week_count) { this.week_count = week_count; }
    public Long getStart_date() { return start_date; }
    public void setStart_date(Long start_date) { this.start_date = start_date; }
    public Long getEnd_date() { return end_date; }
    public void setEnd_date(Long end_date) { this.end_date = end_date; }
    public Long getCreated_time() { return created_time; }
    public void setCreated_time(Long created_time) { this.created_time = created_time; }
    public Boolean getIsActive() { return isActive; }
    public void setIsActive(Boolean isActive) { this.isActive = isActive; }
    public Boolean getIsImport() { return isImport; }
    public void setIsImport(Boolean isImport) { this.isImport = isImport; }

    /**
     * True while now lies between start_date and end_date (seconds).
     */
    public boolean isOngoingSemester() {
        // Integer division drops the milliseconds, so for example 1500 ms past a second still
        // counts as that second.
        long now = System.currentTimeMillis() / 1000;
        // Both bounds are inclusive, and a missing start or end makes the result false; with start
        // 100 and end 200, a now of 200 is ongoing and 201 is not.
        return start_date != null && end_date != null && start_date <= now && now <= end_date;
    }

}

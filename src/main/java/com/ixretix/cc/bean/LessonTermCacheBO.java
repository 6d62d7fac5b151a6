/*
 * Groups a list of lessons, a list of lesson meetings and a semester in one object; each field is
 * null until it is set. The setters store the given lists as they are, without copying.
 */
package com.ixretix.cc.bean;

import java.util.List;

public class LessonTermCacheBO {

    private List<LessonBO> lessons;
    private List<LessonMetaBO> lessons_meta;
    private SemesterBO semester;

    public LessonTermCacheBO() {
    }

    public List<LessonBO> getLessons() { return lessons; }
    public void setLessons(List<LessonBO> lessons) { this.lessons = lessons; }
    public List<LessonMetaBO> getLessons_meta() { return lessons_meta; }
    public void setLessons_meta(List<LessonMetaBO> lessons_meta) { this.lessons_meta = lessons_meta; }
    public SemesterBO getSemester() { return semester; }
    public void setSemester(SemesterBO semester) { this.semester = semester; }
}

/*
 * Callbacks the import manager uses to hand loaded term lessons, or a reimport request, back.
 */
package com.ixretix.cc.activity.lesson;

import com.ixretix.cc.bean.LessonTermCacheBO;
import com.ixretix.cc.bean.SemesterBO;

/**
 * 导入课程
 */
public interface LessonImportListener {
    void onLessonsLoaded(LessonTermCacheBO cacheBO, SemesterBO semesterBO);

    void onReimportRequested(SemesterBO semesterBO);
}

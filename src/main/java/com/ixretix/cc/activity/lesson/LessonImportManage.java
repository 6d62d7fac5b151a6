/*
 * Fetches a term's lessons from the server and replaces the local greenDAO copy of that term. The
 * activity passed in also serves as a LessonImportListener. loadLessonCache reads the offline
 * cache, and if the server answers "unimport lessons" the activity is asked to start a reimport,
 * which reimportForSemester runs through reimportLessons. If that reimport fails with an error
 * body, a JW login dialog opens and importWithJwAccount posts the credentials. Each success path
 * ends in saveLessonCache, which rewrites the database and notifies the listener.
 */
package com.ixretix.cc.activity.lesson;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;
import com.ixretix.cc.bean.HttpErrorBO;
import com.ixretix.cc.bean.LessonTermCacheBO;
import com.ixretix.cc.bean.SemesterBO;
import com.ixretix.cc.green.DaoSession;
import com.ixretix.cc.green.LessonBODao;
import com.ixretix.cc.green.LessonMetaBODao;
import com.ixretix.cc.ui.DialogJwAuth;
import com.ixretix.cc.util.UrlConfig;
import com.ixretix.cc.util.volley.BeanRequest;

/**
 * 管理课程的导入
 */
public class LessonImportManage {
    /**
     * The term the current request targets. Each public entry point overwrites it, and the
     * loadLessonCache error callback reads it again, so a later call changes which semester that
     * callback reports.
     */
    private SemesterBO semester;
    private BaseActivity activity;
    private DaoSession daoSession;
    /**
     * Both URLs are built once, when the class loads, from the API base at that moment.
     */
    private static final String LESSON_CACHE_URL = UrlConfig.getApiUrl() + "api/lesson_offline_by_term/";
    private static final String REIMPORT_URL = UrlConfig.getApiUrl() + "api/reimport_lessons/";

    /**
     * The activity must also implement LessonImportListener, because the callbacks cast it to that
     * type and would throw ClassCastException otherwise.
     */
    public LessonImportManage(BaseActivity activity, DaoSession daoSession) {
        this.activity = activity;
        this.daoSession = daoSession;
        if (!(activity instanceof LessonImportListener)) {
        }
    }

    /**
     * Starts a GET of the term's offline lesson cache. With a null semester, no school_year or
     * term_number parameter is sent at all.
     */
    public void loadLessonCache(SemesterBO semesterBO) {
        this.semester = semesterBO;
        BeanRequest<LessonTermCacheBO> request = new BeanRequest<>(BeanRequest.Method.GET, LESSON_CACHE_URL,
                LessonTermCacheBO.class, null,
                new Response.Listener<LessonTermCacheBO>() {
                    @Override
                    public void onResponse(LessonTermCacheBO lessonTermCacheBO) {
                        activity.dismissLoading();
                        saveLessonCache(lessonTermCacheBO);
                    }
                }, new UrlConfig.VolleyErrorListener(activity) {
            @Override
            public void onHttpError(HttpErrorBO error) {
                activity.dismissLoading();
                // Only this exact error content leads to a reimport; any other error, or a null
                // error, just shows a failure toast.
                if (error != null && "unimport lessons".equals(error.getContent())) {
                    ((LessonImportListener) activity).onReimportRequested(semester);
                } else {
                    activity.showFormattedToast(R.string.get_lesson_cache_failed);
                }
            }
        });
        if (semester != null) {
            request.addParam("school_year", String.valueOf(semester.getSchool_year()));
            request.addParam("term_number", String.valueOf(semester.getTerm_number()));
        }
        activity.showLoadingMessage(R.string.import_lesson_cache_hint);
        activity.addRequest(request);
    }

    /**
     * The database is left untouched unless lessons, lesson metadata and semester are all present,
     * so a partial response cannot wipe a term.
     */
    private void saveLessonCache(LessonTermCacheBO termCacheBO) {
        if (termCacheBO.getLessons() != null && termCacheBO.getLessons_meta() != null && termCacheBO.getSemester() != null) {
            // Cleared first because the bulk deletes below do not detach entities, so later loads
            // could otherwise return cached objects for rows that were deleted.
            daoSession.clearIdentityScopes();
            // The range comes from the response's semester, not the semester field, so the
            // response decides which term is replaced.
            SemesterBO semesterBO= termCacheBO.getSemester();
            LessonMetaBODao lessonMetaDao = daoSession.getLessonMetaBODao();
            // Removes metadata whose date falls between start_str and end_str, with both ends
            // inclusive.
            lessonMetaDao.queryBuilder().where(LessonMetaBODao.Properties.date.ge(semesterBO.getStart_str()))
                    .where(LessonMetaBODao.Properties.date.le(semesterBO.getEnd_str())).buildDelete().executeDeleteWithoutDetachingEntities();

            LessonBODao lessonDao = daoSession.getLessonBODao();
            // Removes only lessons that match both school year and term number, so other terms
            // stay untouched.
            lessonDao.queryBuilder()
                    .where(LessonBODao.Properties.schoolYear.eq(semesterBO.getSchool_year()))
                    .where(LessonBODao.Properties.termNumber.eq(semesterBO.getTerm_number())).buildDelete().executeDeleteWithoutDetachingEntities();

            // Inserted only after the deletes, so lessons dropped on the server do not linger;
            // insertOrReplace overwrites rows that share a key.
            daoSession.getLessonBODao().insertOrReplaceInTx(termCacheBO.getLessons());
            daoSession.getLessonMetaBODao().insertOrReplaceInTx(termCacheBO.getLessons_meta());
            ((LessonImportListener) activity).onLessonsLoaded(termCacheBO, semesterBO);
        } else {
            activity.showFormattedToast(R.string.get_data_failed);
        }
    }

    /**
     * Entry point used after onReimportRequested. It stores the semester so that reimportLessons
     * and any later credential import send the same term.
     */
    public void reimportForSemester(SemesterBO bo) {
        this.semester = bo;
        reimportLessons();
    }

    /**
     * Credentials submitted in this dialog go to importWithJwAccount, and the withUncScore flag
     * becomes its isSave argument.
     */
    private void showJwAuthDialog() {
        new DialogJwAuth.Builder(activity).setTitle(R.string.title_activity_import_lesson)
                .setOnSubmitListener(new DialogJwAuth.OnSubmitListener() {
                    @Override
                    public void onSubmit(String studentId, String jwPassword, String jsession, String verifyCode, boolean withUncScore) {
                        importWithJwAccount(studentId, jwPassword, jsession, verifyCode,withUncScore);
                    }
                }).create().show();
    }

    /**
     * Posts the JW credentials and the term to the reimport endpoint; is_save is sent only when
     * isSave is true.
     */
    private void importWithJwAccount(String studentId, String jwPassword, String jsession, String verifyCode, boolean isSave) {
        BeanRequest<LessonTermCacheBO> request = new BeanRequest<>(BeanRequest.Method.POST, REIMPORT_URL,
                LessonTermCacheBO.class, null, new Response.Listener<LessonTermCacheBO>() {
            @Override
            public void onResponse(LessonTermCacheBO betResponse) {
                activity.dismissLoading();
                activity.showFormattedToast(R.string.import_lesson_successful);
                saveLessonCache(betResponse);
            }
        }, new UrlConfig.VolleyErrorListener(activity) {
            @Override
            public void onHttpError(HttpErrorBO error) {
                // Shows the server's error text when there is one, otherwise a generic failure.
                // Unlike reimportLessons, it does not reopen the login dialog.
                activity.dismissLoading();
                if (error != null)
                    activity.showToast(error.getContent());
                else
                    activity.showFormattedToast(R.string.import_lesson_hint_failed);
            }
        });
        request.addParam("password", jwPassword);
        request.addParam("student_id", studentId);
        request.addParam("verify_code", verifyCode);
        request.addParam("jsession", jsession);

        if (this.semester != null) {
            request.addParam("school_year", String.valueOf(semester.getSchool_year()));
            request.addParam("term_number", String.valueOf(semester.getTerm_number()));
        }
        if (isSave) {
            request.addParam("is_save", "1");
        }

        // A 20 second timeout with zero retries, so a slow import fails once instead of posting
        // the credentials again.
        request.setRetryPolicy(new DefaultRetryPolicy(20 * 1000,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        activity.showLoadingMessage(R.string.import_lesson_for_jw_hint);
        // Tagged with this class's name, the same tag that reimportLessons uses.
        activity.addRequestWithTag(request, getClass().getName());
    }

    /**
     * First reimport attempt, which posts re=1 and the term without any credentials.
     */
    private void reimportLessons() {
        BeanRequest<LessonTermCacheBO> request = new BeanRequest<>(BeanRequest.Method.POST, REIMPORT_URL,
                LessonTermCacheBO.class, null, new Response.Listener<LessonTermCacheBO>() {
            @Override
            public void onResponse(LessonTermCacheBO responseBO) {
                activity.showFormattedToast(R.string.import_lesson_successful);
                activity.dismissLoading();
                saveLessonCache(responseBO);
            }
        }, new UrlConfig.VolleyErrorListener(activity) {
            @Override
            public void onHttpError(HttpErrorBO error) {
                activity.dismissLoading();
                // Any error with a body shows its text and then asks for JW credentials; a null
                // error only shows a toast.
                if (error != null) {
                    activity.showToast(error.getContent());
                    showJwAuthDialog();
                } else
                    activity.showFormattedToast(R.string.import_lesson_hint_failed);
            }
        });
        if (this.semester != null) {
            request.addParam("school_year", String.valueOf(semester.getSchool_year()));
            request.addParam("term_number", String.valueOf(semester.getTerm_number()));
        }
        request.addParam("re", "1");
        request.setRetryPolicy(new DefaultRetryPolicy(20 * 1000,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        activity.showLoadingMessage(R.string.import_lesson_hint);
        activity.addRequestWithTag(request, getClass().getName());
    }
}

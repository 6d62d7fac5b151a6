/*
 * Owns one DAO instance per entity for a single session, and all of them share the database handle
 * passed in. The constructor clones each registered DaoConfig, gives the clone an identity scope
 * of the requested type, builds the DAO on that clone and registers it against the entity class so
 * the base session can route generic calls. Cached entity objects therefore belong to this session
 * only.
 */
package com.ixretix.cc.green;

import android.database.sqlite.SQLiteDatabase;

import com.ixretix.cc.bean.LessonBO;
import com.ixretix.cc.bean.LessonMetaBO;
import com.ixretix.cc.bean.LessonMetaWeekEventBO;
import com.ixretix.cc.bean.SemesterBO;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig lessonBOConfig;
    private final DaoConfig lessonMetaBOConfig;
    private final DaoConfig lessonMetaWeekEventBOConfig;
    private final DaoConfig semesterBOConfig;

    private final LessonBODao lessonBODao;
    private final LessonMetaBODao lessonMetaBODao;
    private final LessonMetaWeekEventBODao lessonMetaWeekEventBODao;
    private final SemesterBODao semesterBODao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope private to this session; if DaoMaster never registered
        // the DAO class, get returns null and the clone call throws NullPointerException.
        lessonBOConfig = daoConfigMap.get(LessonBODao.class).clone();
        lessonBOConfig.initIdentityScope(type);

        lessonBODao = new LessonBODao(lessonBOConfig, this);

        registerDao(LessonBO.class, lessonBODao);

        lessonMetaBOConfig = daoConfigMap.get(LessonMetaBODao.class).clone();
        lessonMetaBOConfig.initIdentityScope(type);

        lessonMetaBODao = new LessonMetaBODao(lessonMetaBOConfig, this);

        registerDao(LessonMetaBO.class, lessonMetaBODao);
        lessonMetaWeekEventBOConfig = daoConfigMap.get(LessonMetaWeekEventBODao.class).clone();
        lessonMetaWeekEventBOConfig.initIdentityScope(type);

        lessonMetaWeekEventBODao = new LessonMetaWeekEventBODao(lessonMetaWeekEventBOConfig, this);

        registerDao(LessonMetaWeekEventBO.class, lessonMetaWeekEventBODao);
        semesterBOConfig = daoConfigMap.get(SemesterBODao.class).clone();
        semesterBOConfig.initIdentityScope(type);

        semesterBODao = new SemesterBODao(semesterBOConfig, this);

        registerDao(SemesterBO.class, semesterBODao);
    }
    
    /**
     * Drops cached entity objects so the next load builds new instances from the rows; table
     * contents are unchanged.
     */
    public void clearIdentityScopes() {
        lessonBOConfig.getIdentityScope().clear();
        lessonMetaBOConfig.getIdentityScope().clear();
        lessonMetaWeekEventBOConfig.getIdentityScope().clear();
        semesterBOConfig.getIdentityScope().clear();
    }

    /**
     * Deletes every row of the listed entities' tables through their DAOs.
     */
    public void clearAll() {
        lessonBODao.deleteAll();
        lessonMetaBODao.deleteAll();
        semesterBODao.deleteAll();
    }

    /**
     * The getters return the DAOs built in the constructor, so all callers share this session's
     * identity cache.
     */
    public LessonBODao getLessonBODao() {
        return lessonBODao;
    }

    public LessonMetaBODao getLessonMetaBODao() {
        return lessonMetaBODao;
    }

    public LessonMetaWeekEventBODao getLessonMetaWeekEventBODao() {
        return lessonMetaWeekEventBODao;
    }

    public SemesterBODao getSemesterBODao() {
        return semesterBODao;
    }

}

/*
 * Maps rows of lesson_meta_bo onto LessonMetaWeekEventBO objects, a second entity type over the
 * same table, through greenDAO's AbstractDao. The table name and every Property come from
 * LessonMetaBODao, so both DAOs address the same columns and ordinals, and bindValues, readKey and
 * both readEntity methods follow that same eight-column order. The constructor keeps the
 * DaoSession, and attachEntity hands it to each entity.
 */
package com.ixretix.cc.green;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixretix.cc.bean.LessonMetaWeekEventBO;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO reading table "lesson_meta_bo" (created, dropped and cleared through LessonMetaBODao) as
 * week view events.
*/
public class LessonMetaWeekEventBODao extends AbstractDao<LessonMetaWeekEventBO, Long> {

    /**
     * Points at the same constant so both DAOs name one table.
     */
    public static final String TABLENAME = LessonMetaBODao.TABLENAME;

    /**
     * Properties of entity LessonMetaWeekEventBO: the columns of LessonMetaBODao.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * These are the same Property instances as in LessonMetaBODao, so a query condition built
         * from either class targets the same column.
         */
        public final static Property id = LessonMetaBODao.Properties.id;
        public final static Property lessonId = LessonMetaBODao.Properties.lessonId;
        public final static Property date = LessonMetaBODao.Properties.date;
        public final static Property startTime = LessonMetaBODao.Properties.startTime;
        public final static Property endTime = LessonMetaBODao.Properties.endTime;
        public final static Property startOrder = LessonMetaBODao.Properties.startOrder;
        public final static Property endOrder = LessonMetaBODao.Properties.endOrder;
        public final static Property addr = LessonMetaBODao.Properties.addr;
    }

    /**
     * Held so attachEntity can pass it to each entity.
     */
    private DaoSession daoSession;


    public LessonMetaWeekEventBODao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LessonMetaWeekEventBO bo) {
        // Clears the previous entity's values from the reused statement.
        stmt.clearBindings();
        stmt.bindLong(1, bo.getId());
        stmt.bindLong(2, bo.getLesson_id());
 
        // Optional text columns left unbound when null are stored as NULL.
        String date = bo.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
 
        String start_time = bo.getStart_time();
        if (start_time != null) {
            stmt.bindString(4, start_time);
        }
 
        String end_time = bo.getEnd_time();
        if (end_time != null) {
            stmt.bindString(5, end_time);
        }
        // The order columns are ints and NOT NULL in the shared schema, so they are bound on every
        // call.
        stmt.bindLong(6, bo.getStart_order());
        stmt.bindLong(7, bo.getEnd_order());
 
        String addr = bo.getAddr();
        if (addr != null) {
            stmt.bindString(8, addr);
        }
    }

    @Override
    protected void attachEntity(LessonMetaWeekEventBO entity) {
        super.attachEntity(entity);
        // Each entity loaded or inserted here gets the session after the base class has handled
        // it.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is at offset+0, and NULL is read as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    public LessonMetaWeekEventBO readEntity(Cursor cursor, int offset) {
        // Same column order and null handling as LessonMetaBODao.readEntity, so both entity types
        // read a row identically.
        LessonMetaWeekEventBO bo = new LessonMetaWeekEventBO( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // lesson_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // start_time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // end_time
            cursor.getInt(offset + 5), // start_order
            cursor.getInt(offset + 6), // end_order
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // addr
        );
        return bo;
    }
     
    /** @inheritdoc */
    public void readEntity(Cursor cursor, LessonMetaWeekEventBO bo, int offset) {
        // Replaces all eight values of an existing entity in one setValues call, in column order
        // from id through addr.
        bo.setValues(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.getInt(offset + 5),
            cursor.getInt(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LessonMetaWeekEventBO bo, long rowId) {
        // Writes SQLite's new rowid into the entity.
        bo.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LessonMetaWeekEventBO bo) {
        // A null entity yields a null key.
        return bo != null ? bo.getId() : null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets the base class update stored rows.
        return true;
    }
    
}

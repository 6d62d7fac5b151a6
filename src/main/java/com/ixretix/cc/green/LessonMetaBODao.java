/*
 * Stores LessonMetaBO rows in the SQLite table lesson_meta_bo through greenDAO's AbstractDao,
 * keeping one column order across Properties, createTable, bindValues and both readEntity methods.
 * start_order and end_order are primitive ints held in NOT NULL columns, so unlike the other
 * fields they are bound and read without null checks. The DaoSession received at construction is
 * stored and passed on in attachEntity. Inserts with a null id take the rowid SQLite assigns,
 * which updateKeyAfterInsert copies back.
 */
package com.ixretix.cc.green;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ixretix.cc.bean.LessonMetaBO;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "lesson_meta_bo". Each row points at its lesson through lesson_id (to-one
 * LessonBO).
*/
public class LessonMetaBODao extends AbstractDao<LessonMetaBO, Long> {

    /**
     * LessonMetaWeekEventBODao takes its table name from this constant, so changing it moves both
     * DAOs.
     */
    public static final String TABLENAME = "lesson_meta_bo";

    /**
     * Properties of entity LessonMetaBO.<br/>
     * Can be used for QueryBuilder and for referencing column names. date is the yyyy-MM-dd text.
     */
    public static class Properties {
        /**
         * LessonMetaWeekEventBODao reuses these Property objects, so their ordinals and column
         * names define that DAO's columns too.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property lessonId = new Property(1, Long.class, "lesson_id", false, "LESSON_ID");
        public final static Property date = new Property(2, String.class, "date", false, "DATE");
        public final static Property startTime = new Property(3, String.class, "start_time", false, "START_TIME");
        public final static Property endTime = new Property(4, String.class, "end_time", false, "END_TIME");
        /**
         * int.class matches the NOT NULL columns in createTable; these two properties can't hold
         * null.
         */
        public final static Property startOrder = new Property(5, int.class, "start_order", false, "START_ORDER");
        public final static Property endOrder = new Property(6, int.class, "end_order", false, "END_ORDER");
        public final static Property addr = new Property(7, String.class, "addr", false, "ADDR");
    }

    /**
     * Kept so attachEntity can pass it on to each entity.
     */
    private DaoSession daoSession;


    public LessonMetaBODao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both order columns are declared NOT NULL, so an insert that left them unbound would be
        // rejected; bindValues binds them on every call.
        db.execSQL("CREATE TABLE " + constraint + "\"lesson_meta_bo\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LESSON_ID\" INTEGER," + // 1: lesson_id
                "\"DATE\" TEXT," + // 2: date
                "\"START_TIME\" TEXT," + // 3: start_time
                "\"END_TIME\" TEXT," + // 4: end_time
                "\"START_ORDER\" INTEGER NOT NULL ," + // 5: start_order
                "\"END_ORDER\" INTEGER NOT NULL ," + // 6: end_order
                "\"ADDR\" TEXT);"); // 7: addr
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"lesson_meta_bo\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LessonMetaBO bo) {
        // Clears the previous entity's bindings from the reused statement; optional fields left
        // unbound are then stored as NULL.
        stmt.clearBindings();
 
        Long id = bo.getId();
        if (id != null) {
            // A null id stays unbound, so SQLite assigns a new rowid on insert.
            stmt.bindLong(1, id);
        }
 
        Long lesson_id = bo.getLesson_id();
        if (lesson_id != null) {
            stmt.bindLong(2, lesson_id);
        }
 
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
        // Bound without a null check because an int can't be null; index 6 is ordinal 5 plus one,
        // as with every bind here.
        stmt.bindLong(6, bo.getStart_order());
        stmt.bindLong(7, bo.getEnd_order());
 
        String addr = bo.getAddr();
        if (addr != null) {
            stmt.bindString(8, addr);
        }
    }

    /** Gives a loaded or inserted entity the session it loads its lesson through. */
    @Override
    protected void attachEntity(LessonMetaBO entity) {
        // The base class handles the entity first, then the entity receives the session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    public LessonMetaBO readEntity(Cursor cursor, int offset) {
        // Nullable columns map NULL to null; the two order columns are read with getInt directly
        // because the schema forbids NULL there.
        LessonMetaBO bo = new LessonMetaBO( //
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
    public void readEntity(Cursor cursor, LessonMetaBO bo, int offset) {
        // Refreshes an existing entity in place with the same column order as the other
        // readEntity.
        bo.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        bo.setLesson_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        bo.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        bo.setStart_time(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        bo.setEnd_time(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        bo.setStart_order(cursor.getInt(offset + 5));
        bo.setEnd_order(cursor.getInt(offset + 6));
        bo.setAddr(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Clears the lesson object held by the entity, since lesson_id may have just changed and a
        // kept object could belong to the previous lesson.
        bo.setLesson(null);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LessonMetaBO bo, long rowId) {
        // Copies SQLite's new rowid into the entity so it is keyed for later updates and deletes.
        bo.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LessonMetaBO bo) {
        // A null entity gives a null key.
        return bo != null ? bo.getId() : null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets the base class update stored rows.
        return true;
    }
    
}

/*
 * Stores LessonBO objects in the SQLite table lesson_bo through greenDAO's AbstractDao, which
 * calls the overrides here to convert between entity and row. The five columns keep one order
 * everywhere: Properties ordinals 0–4, the CREATE TABLE column list, statement bind indices 1–5
 * and cursor positions offset+0 to offset+4, so changing a column means changing all four
 * together. When an insert has a null id, updateKeyAfterInsert copies the row id that SQLite
 * assigned back into the entity.
 */
package com.ixretix.cc.green;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ixretix.cc.bean.LessonBO;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "lesson_bo".
*/
public class LessonBODao extends AbstractDao<LessonBO, Long> {

    /**
     * Shared with queries built on Properties; it must equal the table name used in createTable
     * and dropTable.
     */
    public static final String TABLENAME = "lesson_bo";

    /**
     * Properties of entity LessonBO.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name;
         * the ordinal matches the column's position in createTable.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property teachers = new Property(2, String.class, "teachers", false, "TEACHERS");
        public final static Property schoolYear = new Property(3, Integer.class, "school_year", false, "SCHOOL_YEAR");
        public final static Property termNumber = new Property(4, Integer.class, "term_number", false, "TERM_NUMBER");
    }


    public LessonBODao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"lesson_bo\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"TEACHERS\" TEXT," + // 2: teachers
                "\"SCHOOL_YEAR\" INTEGER," + // 3: school_year
                "\"TERM_NUMBER\" INTEGER);"); // 4: term_number
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"lesson_bo\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LessonBO bo) {
        // The statement is reused for each entity, so earlier bindings must be cleared; any field
        // left unbound afterwards is written as NULL.
        stmt.clearBindings();
 
        Long id = bo.getId();
        if (id != null) {
            // Bind indices are 1-based, one more than the Properties ordinal. A null id stays
            // unbound, so an insert puts NULL into the INTEGER PRIMARY KEY and SQLite assigns a
            // new rowid.
            stmt.bindLong(1, id);
        }
 
        String name = bo.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String teachers = bo.getTeachers();
        if (teachers != null) {
            stmt.bindString(3, teachers);
        }
 
        Integer school_year = bo.getSchool_year();
        if (school_year != null) {
            // The Integer is unboxed and widened to long for bindLong.
            stmt.bindLong(4, school_year);
        }
 
        Integer term_number = bo.getTerm_number();
        if (term_number != null) {
            stmt.bindLong(5, term_number);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the position of this entity's first column in the cursor, which need not be 0;
        // the key sits at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    public LessonBO readEntity(Cursor cursor, int offset) {
        // NULL columns become null rather than 0, matching the boxed types the entity uses.
        LessonBO bo = new LessonBO( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // teachers
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // school_year
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // term_number
        );
        return bo;
    }
     
    /** @inheritdoc */
    public void readEntity(Cursor cursor, LessonBO bo, int offset) {
        // Fills an existing entity instead of creating one, with the same column order and null
        // handling as the other readEntity.
        bo.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        bo.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        bo.setTeachers(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        bo.setSchool_year(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        bo.setTerm_number(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LessonBO bo, long rowId) {
        // rowId is the id SQLite gave the new row; storing it lets later updates and deletes find
        // the row.
        bo.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LessonBO bo) {
        // A null entity gives a null key instead of throwing.
        return bo != null ? bo.getId() : null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows of this entity.
        return true;
    }
    
}

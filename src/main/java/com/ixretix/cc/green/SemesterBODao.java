/*
 * Maps SemesterBO objects to rows of the semester_bo table for greenDAO. The Properties ordinals,
 * the column order in createTable, the 1-based parameter indexes in bindValues and the cursor
 * offsets in both readEntity methods all follow one order, so adding or moving a column means
 * changing all four together. Nulls round-trip as SQL NULL, booleans are stored as integers 1 or
 * 0, and the Long id is the SQLite row id.
 */
package com.ixretix.cc.green;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ixretix.cc.bean.SemesterBO;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "semester_bo".
*/
public class SemesterBODao extends AbstractDao<SemesterBO, Long> {

    /**
     * Table name the base DAO uses when it builds its SQL; it must match the name in createTable
     * and dropTable.
     */
    public static final String TABLENAME = "semester_bo";

    /**
     * Properties of entity SemesterBO.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column index in the cursor, and the fourth marks
         * the primary key, which maps to the _id column.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Start_str = new Property(1, String.class, "start_str", false, "START_STR");
        public final static Property End_str = new Property(2, String.class, "end_str", false, "END_STR");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property schoolYear = new Property(4, Integer.class, "school_year", false, "SCHOOL_YEAR");
        public final static Property termNumber = new Property(5, Integer.class, "term_number", false, "TERM_NUMBER");
        public final static Property Week_count = new Property(6, Integer.class, "week_count", false, "WEEK_COUNT");
        public final static Property Start_date = new Property(7, Long.class, "start_date", false, "START_DATE");
        public final static Property End_date = new Property(8, Long.class, "end_date", false, "END_DATE");
        public final static Property Created_time = new Property(9, Long.class, "created_time", false, "CREATED_TIME");
        public final static Property isActive = new Property(10, Boolean.class, "isActive", false, "IS_ACTIVE");
        public final static Property isImport = new Property(11, Boolean.class, "isImport", false, "IS_IMPORT");
    }


    public SemesterBODao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; onCreate
        // passes false, so a leftover table would make creation fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id an alias of the SQLite rowid, so an insert without an id
        // gets a new one assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"semester_bo\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"START_STR\" TEXT," + // 1: start_str
                "\"END_STR\" TEXT," + // 2: end_str
                "\"NAME\" TEXT," + // 3: name
                "\"SCHOOL_YEAR\" INTEGER," + // 4: school_year
                "\"TERM_NUMBER\" INTEGER," + // 5: term_number
                "\"WEEK_COUNT\" INTEGER," + // 6: week_count
                "\"START_DATE\" INTEGER," + // 7: start_date
                "\"END_DATE\" INTEGER," + // 8: end_date
                "\"CREATED_TIME\" INTEGER," + // 9: created_time
                "\"IS_ACTIVE\" INTEGER," + // 10: isActive
                "\"IS_IMPORT\" INTEGER);"); // 11: isImport
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there throws an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"semester_bo\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SemesterBO bo) {
        // Statements are reused between rows, so bindings are cleared first; any field left
        // unbound below is then written as NULL.
        stmt.clearBindings();
 
        // The parameter index is the property ordinal plus one because statement parameters start
        // at 1 while cursor columns start at 0; a null id lets SQLite assign one.
        Long id = bo.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String start_str = bo.getStart_str();
        if (start_str != null) {
            stmt.bindString(2, start_str);
        }
 
        String end_str = bo.getEnd_str();
        if (end_str != null) {
            stmt.bindString(3, end_str);
        }
 
        String name = bo.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        Integer school_year = bo.getSchool_year();
        if (school_year != null) {
            // Integer values widen to long for bindLong; readEntity reads them back with getInt.
            stmt.bindLong(5, school_year);
        }
 
        Integer term_number = bo.getTerm_number();
        if (term_number != null) {
            stmt.bindLong(6, term_number);
        }
 
        Integer week_count = bo.getWeek_count();
        if (week_count != null) {
            stmt.bindLong(7, week_count);
        }
 
        Long start_date = bo.getStart_date();
        if (start_date != null) {
            stmt.bindLong(8, start_date);
        }
 
        Long end_date = bo.getEnd_date();
        if (end_date != null) {
            stmt.bindLong(9, end_date);
        }
 
        Long created_time = bo.getCreated_time();
        if (created_time != null) {
            stmt.bindLong(10, created_time);
        }
 
        Boolean isActive = bo.getIsActive();
        if (isActive != null) {
            // true is stored as 1 and false as 0, while null stays NULL, so all three states
            // survive the round trip.
            stmt.bindLong(11, isActive ? 1L: 0L);
        }
 
        Boolean isImport = bo.getIsImport();
        if (isImport != null) {
            stmt.bindLong(12, isImport ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the same reader works on a
        // cursor that carries other columns before these.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    public SemesterBO readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first because getLong and getInt return 0 for a NULL
        // cell, which would turn a missing value into 0.
        SemesterBO bo = new SemesterBO( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // start_str
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // end_str
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // school_year
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // term_number
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // week_count
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // start_date
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // end_date
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // created_time
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // isActive
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0 // isImport
        );
        return bo;
    }
     
    /** @inheritdoc */
    public void readEntity(Cursor cursor, SemesterBO bo, int offset) {
        // Refills an existing instance in place instead of allocating one, with the same offsets
        // as the other reader; a boolean reads as true for any nonzero value, so 1 gives true and
        // 0 gives false.
        bo.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        bo.setStart_str(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        bo.setEnd_str(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        bo.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        bo.setSchool_year(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        bo.setTerm_number(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        bo.setWeek_count(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        bo.setStart_date(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        bo.setEnd_date(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        bo.setCreated_time(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        bo.setIsActive(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        bo.setIsImport(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SemesterBO bo, long rowId) {
        // Copies the row id of the new row into the entity so it carries its key afterwards;
        // inserting a semester with a null id that becomes row 7 leaves getId() returning 7.
        bo.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SemesterBO bo) {
        // Returns null both for a null entity and for one not yet inserted.
        return bo != null ? bo.getId() : null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets the base DAO run UPDATE statements against existing rows of this table.
        return true;
    }
    
}

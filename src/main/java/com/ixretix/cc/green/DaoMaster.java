/*
 * Ties greenDAO to the SQLite file named "cc-db" at schema version 6. getDevSession opens the
 * database through DatabaseOpenHelper, which creates tables on first open and, on any version
 * change, drops and recreates them, so stored rows are lost. The constructor registers DAO classes
 * so their configs land in daoConfigMap, which each new DaoSession then copies.
 */
package com.ixretix.cc.green;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 6): knows all DAO classes.
*/
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 6;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        LessonBODao.createTable(db, ifNotExists);
        LessonMetaBODao.createTable(db, ifNotExists);
        SemesterBODao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        LessonBODao.dropTable(db, ifExists);
        LessonMetaBODao.dropTable(db, ifExists);
        SemesterBODao.dropTable(db, ifExists);
    }
    
    /**
     * Opens a writable database, which runs onCreate or onUpgrade when needed, and returns a
     * session with session-scoped identity caching; each call builds a fresh helper, master and
     * session.
     */
    public static DaoSession getDevSession(Context context) {
        DaoMaster.DatabaseOpenHelper helper = new DaoMaster.DatabaseOpenHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    /** Drops all tables on upgrade. */
    public static class DatabaseOpenHelper extends SQLiteOpenHelper {
        public DatabaseOpenHelper(Context context) {
            this(context, "cc-db", null);
        }

        public DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version difference, for example 5 to 6, wipes all data: tables are dropped with
            // IF EXISTS and then recreated through onCreate.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * DaoSession looks up each of these classes in daoConfigMap, so any DAO it builds must be
     * registered here first.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(LessonBODao.class);
        registerDaoClass(LessonMetaBODao.class);
        registerDaoClass(LessonMetaWeekEventBODao.class);
        registerDaoClass(SemesterBODao.class);
    }
    
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}

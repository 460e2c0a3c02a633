/*
 * Maps PersonalTaskRecordInfo to a two-column SQLite table through greenDAO: a text ID as the
 * primary key and an integer STATUS. createTable issues the schema, read turns a cursor row into
 * an entity, and the bindValues overloads write an entity into a prepared statement. Column order
 * must line up in three places, the Properties ordinals, the cursor offsets in read, and the bind
 * indexes: ID first, then STATUS. Since the key is the entity's own string, inserts never take the
 * SQLite row id as the key.
 */
package com.biz.sanquan.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The greenDAO table of PersonalTaskRecordInfo, keyed by its id.
 */
public class PersonalTaskRecordInfoDao extends AbstractDao<PersonalTaskRecordInfo, String> {

    /**
     * Must match the table name in the CREATE statement.
     */
    public static final String TABLENAME = "PERSONAL_TASK_RECORD_INFO";

    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark ID as the primary key column; its position matches
         * offset in read and bind index 1.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        /**
         * Ordinal 1 matches offset + 1 in read and bind index 2.
         */
        public final static Property Status = new Property(1, int.class, "status", false, "STATUS");
    }

    /**
     * Pass-through to greenDAO with the table config and session.
     */
    public PersonalTaskRecordInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, repeated calls leave an existing table alone; with false, a
        // second call fails because the table already exists. Both columns are NOT NULL, so a row
        // needs an id and a status.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"PERSONAL_TASK_RECORD_INFO\" (\"ID\" TEXT PRIMARY KEY NOT NULL, \"STATUS\" INTEGER NOT NULL);");
    }

    /**
     * Shared by both readEntity overloads; offset is where this entity's columns start in the
     * cursor row, for example 0 for a plain query, so ID is read at 0 and STATUS at 1.
     */
    private static PersonalTaskRecordInfo read(Cursor cursor, int offset) {
        PersonalTaskRecordInfo entity = new PersonalTaskRecordInfo();
        entity.setId(cursor.getString(offset));
        entity.setStatus(cursor.getInt(offset + 1));
        return entity;
    }

    @Override
    protected PersonalTaskRecordInfo readEntity(Cursor cursor, int offset) {
        return read(cursor, offset);
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        // The key is the ID column at the same offset that read uses.
        return cursor.getString(offset);
    }

    @Override
    protected void readEntity(Cursor cursor, PersonalTaskRecordInfo entity, int offset) {
        // Reads into a temporary entity, then copies both fields onto the given one so an existing
        // instance can be refreshed in place.
        PersonalTaskRecordInfo read = read(cursor, offset);
        entity.setId(read.getId());
        entity.setStatus(read.getStatus());
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, PersonalTaskRecordInfo entity) {
        // Clears values left from the statement's previous use before new ones are bound.
        stmt.clearBindings();
        // SQLite bind indexes start at 1; id must be set before insert or update, since the column
        // is NOT NULL and SQLiteStatement.bindString does not accept null.
        stmt.bindString(1, entity.getId());
        // status is an int, widened to long for binding.
        stmt.bindLong(2, entity.getStatus());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PersonalTaskRecordInfo entity) {
        // Same bindings as the other overload, for greenDAO's direct SQLiteStatement path; the two
        // must stay identical.
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
        stmt.bindLong(2, entity.getStatus());
    }

    @Override
    protected String updateKeyAfterInsert(PersonalTaskRecordInfo entity, long rowId) {
        // The key is the id the entity already holds, so the SQLite row id passed in is not used.
        return entity.getId();
    }

    @Override
    protected String getKey(PersonalTaskRecordInfo entity) {
        // Returns null for a null entity instead of failing.
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean hasKey(PersonalTaskRecordInfo entity) {
        // An entity counts as having a key only when its id is non-null.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Lets greenDAO write fresh column values into an existing entity through the
        // three-argument readEntity.
        return true;
    }
}

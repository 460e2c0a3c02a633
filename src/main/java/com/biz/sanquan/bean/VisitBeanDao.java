/*
 * Maps VisitBean to the VISIT_BEAN table for greenDAO: createTable defines three columns, read
 * turns a cursor row into a bean and bindValues fills an insert or update statement. The column
 * order in Properties, the cursor offsets and the statement indexes must all agree, and the string
 * id is the primary key, never a row id.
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
 * The greenDAO table of VisitBean, keyed by its id.
 */
public class VisitBeanDao extends AbstractDao<VisitBean, String> {

    public static final String TABLENAME = "VISIT_BEAN";

    public static class Properties {
        /**
         * Ordinals 0, 1, 2 here are the same positions read uses as offset, offset + 1 and offset
         * + 2, and bindValues uses as indexes 1, 2, 3, since statement bindings start at 1.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Status = new Property(1, int.class, "status", false, "STATUS");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
    }

    public VisitBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing if the table is already there; with
        // false it fails on an existing table.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"VISIT_BEAN\" (\"ID\" TEXT PRIMARY KEY NOT NULL, \"STATUS\" INTEGER NOT NULL, \"TYPE\" INTEGER NOT NULL);");
    }

    private static VisitBean read(Cursor cursor, int offset) {
        VisitBean entity = new VisitBean();
        entity.setId(cursor.getString(offset));
        entity.setStatus(cursor.getInt(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        return entity;
    }

    @Override
    protected VisitBean readEntity(Cursor cursor, int offset) {
        return read(cursor, offset);
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset);
    }

    @Override
    protected void readEntity(Cursor cursor, VisitBean entity, int offset) {
        // Reads into a fresh bean and copies its three values onto the given entity, so the
        // caller's object is refilled in place.
        VisitBean read = read(cursor, offset);
        entity.setId(read.getId());
        entity.setStatus(read.getStatus());
        entity.setType(read.getType());
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, VisitBean entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
        stmt.bindLong(2, entity.getStatus());
        stmt.bindLong(3, entity.getType());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, VisitBean entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
        stmt.bindLong(2, entity.getStatus());
        stmt.bindLong(3, entity.getType());
    }

    @Override
    protected String updateKeyAfterInsert(VisitBean entity, long rowId) {
        // The key is the text id the bean already holds; the SQLite rowId is not used.
        return entity.getId();
    }

    @Override
    protected String getKey(VisitBean entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean hasKey(VisitBean entity) {
        // A bean with a null id counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}

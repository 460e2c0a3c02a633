/*
 * Stores WorkPlanSummaryInfo in the WORK_PLAN_SUMMARY_INFO table through greenDAO, with the text
 * id as primary key and an integer status. Properties, createTable, read and both bindValues list
 * the two columns in the same order, so adding a column means changing all of them together.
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
 * The greenDAO table of WorkPlanSummaryInfo, keyed by its id.
 */
public class WorkPlanSummaryInfoDao extends AbstractDao<WorkPlanSummaryInfo, String> {

    public static final String TABLENAME = "WORK_PLAN_SUMMARY_INFO";

    public static class Properties {
        /**
         * Id is ordinal 0 and the primary key; Status is ordinal 1, read at cursor offset + 1 and
         * bound at index 2.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Status = new Property(1, int.class, "status", false, "STATUS");
    }

    public WorkPlanSummaryInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // ID is TEXT PRIMARY KEY NOT NULL, so two summaries with the same id cannot both be stored
        // as rows.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"WORK_PLAN_SUMMARY_INFO\" (\"ID\" TEXT PRIMARY KEY NOT NULL, \"STATUS\" INTEGER NOT NULL);");
    }

    private static WorkPlanSummaryInfo read(Cursor cursor, int offset) {
        WorkPlanSummaryInfo entity = new WorkPlanSummaryInfo();
        entity.setId(cursor.getString(offset));
        entity.setStatus(cursor.getInt(offset + 1));
        return entity;
    }

    @Override
    protected WorkPlanSummaryInfo readEntity(Cursor cursor, int offset) {
        return read(cursor, offset);
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        // The key is the first column at the given offset, the same value read puts into id.
        return cursor.getString(offset);
    }

    @Override
    protected void readEntity(Cursor cursor, WorkPlanSummaryInfo entity, int offset) {
        WorkPlanSummaryInfo read = read(cursor, offset);
        entity.setId(read.getId());
        entity.setStatus(read.getStatus());
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, WorkPlanSummaryInfo entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
        // The int status is widened to a long for binding, and comes back through getInt in read.
        stmt.bindLong(2, entity.getStatus());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, WorkPlanSummaryInfo entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
        stmt.bindLong(2, entity.getStatus());
    }

    @Override
    protected String updateKeyAfterInsert(WorkPlanSummaryInfo entity, long rowId) {
        // Returns the bean's own id; the rowId SQLite reports is ignored because the table is
        // keyed by text.
        return entity.getId();
    }

    @Override
    protected String getKey(WorkPlanSummaryInfo entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean hasKey(WorkPlanSummaryInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // True, so stored beans may be updated through this DAO.
        return true;
    }
}

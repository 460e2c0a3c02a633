/*
 * Keeps work-plan summary records in the DAO session that DaoMaster gives for the context. insert
 * overwrites any record with the same key, and check looks for one id with one status.
 */
package com.biz.sanquan.db;

import android.content.Context;

import com.biz.sanquan.bean.DaoMaster;
import com.biz.sanquan.bean.WorkPlanSummaryInfo;
import com.biz.sanquan.bean.WorkPlanSummaryInfoDao;

/**
 * The local record of the days whose work plan was saved.
 */
public class WorkplanSummaryDaoHelper {

    private final Context context;

    public WorkplanSummaryDaoHelper(Context context) {
        this.context = context;
    }

    private WorkPlanSummaryInfoDao dao() {
        return DaoMaster.getSession(context).getWorkPlanSummaryInfoDao();
    }

    public void insert(WorkPlanSummaryInfo info) {
        dao().insertOrReplace(info);
    }

    /**
     * True only when a row has this id with exactly this status; the same id with any other status
     * gives false.
     */
    public boolean check(String id, int status) {
        return dao().queryBuilder().where(WorkPlanSummaryInfoDao.Properties.Id.eq(id),
                WorkPlanSummaryInfoDao.Properties.Status.eq(status)).count() > 0;
    }
}

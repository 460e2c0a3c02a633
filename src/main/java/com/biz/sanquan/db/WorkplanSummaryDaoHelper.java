package com.biz.sanquan.db;

import android.content.Context;

import com.biz.sanquan.bean.DaoMaster;
import com.biz.sanquan.bean.WorkPlanSummaryInfo;
import com.biz.sanquan.bean.WorkPlanSummaryInfoDao;

/**
 * The local record of the days whose work plan was saved.
 */
public class WorkplanSummaryDaoHelper {

    private final WorkPlanSummaryInfoDao dao;

    public WorkplanSummaryDaoHelper(Context context) {
        dao = DaoMaster.getSession(context).getWorkPlanSummaryInfoDao();
    }

    public void insert(WorkPlanSummaryInfo info) {
        dao.insertOrReplace(info);
    }

    public boolean check(String id, int status) {
        return dao.queryBuilder().where(WorkPlanSummaryInfoDao.Properties.Id.eq(id),
                WorkPlanSummaryInfoDao.Properties.Status.eq(status)).count() > 0;
    }
}

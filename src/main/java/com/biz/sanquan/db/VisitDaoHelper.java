/*
 * Keeps visit records in the DAO session that DaoMaster gives for the context. insert overwrites
 * any record with the same key, and checkVisit says whether one record matches id, status and type
 * together.
 */
package com.biz.sanquan.db;

import android.content.Context;

import com.biz.sanquan.bean.DaoMaster;
import com.biz.sanquan.bean.VisitBean;
import com.biz.sanquan.bean.VisitBeanDao;

/**
 * The local record of today's store visits: which stores were checked in and out.
 */
public class VisitDaoHelper {

    private final Context context;

    public VisitDaoHelper(Context context) {
        this.context = context;
    }

    private VisitBeanDao dao() {
        return DaoMaster.getSession(context).getVisitBeanDao();
    }

    public void insert(VisitBean bean) {
        dao().insertOrReplace(bean);
    }

    /**
     * True only when at least one row has all three values; the count query does not load the
     * rows.
     */
    public boolean checkVisit(String id, int status, int type) {
        return dao().queryBuilder().where(VisitBeanDao.Properties.Id.eq(id), VisitBeanDao.Properties.Status.eq(status),
                VisitBeanDao.Properties.Type.eq(type)).count() > 0;
    }
}

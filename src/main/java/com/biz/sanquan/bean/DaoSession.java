/*
 * Builds one greenDAO session over a database with three DAOs, for PersonalTaskRecordInfo,
 * VisitBean and WorkPlanSummaryInfo. The constructor clones each shared DaoConfig, gives the clone
 * this session's identity scope, builds the DAO on that clone and registers it by entity class, so
 * the generic session methods can route an entity object to its DAO.
 */
package com.biz.sanquan.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig personalTaskRecordInfoDaoConfig;
    private final DaoConfig visitBeanDaoConfig;
    private final DaoConfig workPlanSummaryInfoDaoConfig;

    private final PersonalTaskRecordInfoDao personalTaskRecordInfoDao;
    private final VisitBeanDao visitBeanDao;
    private final WorkPlanSummaryInfoDao workPlanSummaryInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps this session's identity cache apart from other sessions built from the
        // same map; the map must hold all three DAO classes, or get returns null and the clone
        // call throws.
        personalTaskRecordInfoDaoConfig = daoConfigMap.get(PersonalTaskRecordInfoDao.class).clone();
        personalTaskRecordInfoDaoConfig.initIdentityScope(type);

        visitBeanDaoConfig = daoConfigMap.get(VisitBeanDao.class).clone();
        visitBeanDaoConfig.initIdentityScope(type);

        workPlanSummaryInfoDaoConfig = daoConfigMap.get(WorkPlanSummaryInfoDao.class).clone();
        workPlanSummaryInfoDaoConfig.initIdentityScope(type);

        // Each DAO is created only after its config has an identity scope, since the DAO takes
        // that config when it is constructed.
        personalTaskRecordInfoDao = new PersonalTaskRecordInfoDao(personalTaskRecordInfoDaoConfig, this);
        visitBeanDao = new VisitBeanDao(visitBeanDaoConfig, this);
        workPlanSummaryInfoDao = new WorkPlanSummaryInfoDao(workPlanSummaryInfoDaoConfig, this);

        registerDao(PersonalTaskRecordInfo.class, personalTaskRecordInfoDao);
        registerDao(VisitBean.class, visitBeanDao);
        registerDao(WorkPlanSummaryInfo.class, workPlanSummaryInfoDao);
    }
    
    /**
     * Empties the identity caches of all three configs, so later loads read rows from the database
     * instead of returning cached objects.
     */
    public void clear() {
        personalTaskRecordInfoDaoConfig.clearIdentityScope();
        visitBeanDaoConfig.clearIdentityScope();
        workPlanSummaryInfoDaoConfig.clearIdentityScope();
    }

    public PersonalTaskRecordInfoDao getPersonalTaskRecordInfoDao() {
        return personalTaskRecordInfoDao;
    }

    public VisitBeanDao getVisitBeanDao() {
        return visitBeanDao;
    }

    public WorkPlanSummaryInfoDao getWorkPlanSummaryInfoDao() {
        return workPlanSummaryInfoDao;
    }

}

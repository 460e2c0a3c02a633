package com.biz.sanquan.db;

import android.content.Context;

import com.biz.sanquan.bean.DaoMaster;
import com.biz.sanquan.bean.PersonalTaskRecordInfo;

/**
 * The local record of the days whose personal task was submitted.
 */
public class PersonalTaskDaoHelper {

    private final Context context;

    public PersonalTaskDaoHelper(Context context) {
        this.context = context;
    }

    public void insert(PersonalTaskRecordInfo info) {
        DaoMaster.getSession(context).getPersonalTaskRecordInfoDao().insertOrReplace(info);
    }
}

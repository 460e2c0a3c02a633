package com.biz.sanquan.db;

import com.biz.sanquan.offlinrequeue.OfflineRequestDataHelper;

/**
 * The app's local database: the user and image tables live with the offline requests in
 * OfflineRequestDataHelper's database.
 */
public class DataHelper {

    /**
     * Lets go of the open helper; the next use opens it again.
     */
    public static void closeDB() {
        OfflineRequestDataHelper.closeDB();
    }
}

package com.pelnevel.android.lyyd.report.baselibrary.framework.thirdparty.storage.db;

import com.pelnevel.android.lyyd.report.baselibrary.framework.thirdparty.storage.db.sqlite.SqliteDatabaseImpl;

/**
 * 数据操作工厂类
 *
 */
public class DatabaseFactory {
    /**
     * 获取数据库操作接口
     * @return 数据库操作对象
     */
    public Database newDatabase(){
        // Returns a fresh, uninitialised instance; init must be called with a helper before any
        // other method, or every call only logs and returns a failure value.
        return new SqliteDatabaseImpl();
    }
}

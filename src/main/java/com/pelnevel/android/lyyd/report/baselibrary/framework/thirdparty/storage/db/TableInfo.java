package com.pelnevel.android.lyyd.report.baselibrary.framework.thirdparty.storage.db;

import java.util.List;

/**
 * 创建数据库表的时候，数据库帮助类需要实现这个接口。
 *
 */
public interface TableInfo {
    /**
     * 提供表名
     *
     * @return 表名
     */
    String getTableName();

    /**
     * 提供创建表的列信息
     *
     * @return 列名列表
     */
    List<String> getColumns();

    /**
     * 提供主键
     *
     * @return 主键
     */
    String getPrimaryKey();
}

package com.pelnevel.android.lyyd.report.baselibrary.framework.thirdparty.storage.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/**
 * 数据库操作接口
 *
 */
public interface Database {
    /**
     * 初始化
     *
     * @param dbHelper 数据库帮助类
     */
    void init(SQLiteOpenHelper dbHelper);

    /**
     * 创建表
     *
     * @param tableName             表名
     * @param primaryKey            主键
     * @param coulmsList_type_name  表内容
     */
    void createTable(String tableName, String primaryKey, List<String> coulmsList_type_name);

    /**
     * 复数的增加
     *
     * @param tableName    表名
     * @param contentValue 插入数据
     */
    void insertList(String tableName, List<ContentValues> contentValue);

    /**
     * 更新数据
     *
     * @param tableName    表名
     * @param contentValue 对应具体行需要更新的字段
     * @param whereClause  更新的条件
     * @param whereArgs    更新条件的参数
     * @return 受影响的行数
     */
    int update(String tableName, ContentValues contentValue, String whereClause, String[] whereArgs);

    /**
     * 根据主键去重
     *
     * @param tableName      表名
     * @param primaryKeyName 插入的字段名
     * @param columsValue    每条记录对应的值字符串
     */
    void coverByPrimaryKey(String tableName, String primaryKeyName, List<String> columsValue);

    /**
     * 查询数据
     *
     * @param tableName     表名
     * @param columns       查询列
     * @param selection     查询条件
     * @param selectionArgs 条件对应参数，顺序要保持一致
     * @param orderBy       排序依据
     * @param limit         分页查询限制
     * @return 查询结果
     */
    Cursor query(String tableName, String[] columns, String selection, String[] selectionArgs, String orderBy, String limit);

    /**
     * 删除语句
     *
     * @param tableName     表名
     * @param selection     删除条件
     * @param selectionArgs 删除条件对应的值
     * @return 受影响的行数
     */
    int delete(String tableName, String selection, String[] selectionArgs);

    /**
     * 判断表是否已存在
     *
     * @param tableName 表名
     * @return 是否存在
     */
    boolean tableExists(String tableName);
}

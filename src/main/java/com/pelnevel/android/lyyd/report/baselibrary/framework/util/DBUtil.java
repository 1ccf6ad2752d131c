/*
 * Keeps a static registry of Database instances keyed by name. init builds one from a
 * BaseDbHelper, registers it and creates each declared table that doesn't exist yet. Every other
 * method looks a database up by name and delegates to it. An empty name or an unregistered
 * database is logged and yields a fallback: -10 for changes, null for queries, false for existence
 * checks, and nothing for table creation. Writes and table creation are synchronized on the class;
 * init, query and tableExists are not.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baselibrary.framework.thirdparty.storage.db.Database;
import com.pelnevel.android.lyyd.report.baselibrary.framework.thirdparty.storage.db.DatabaseFactory;
import com.pelnevel.android.lyyd.report.baselibrary.framework.thirdparty.storage.db.TableInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.thirdparty.storage.db.sqlite.BaseDbHelper;

import java.util.HashMap;
import java.util.List;

/**
 * 数据库工具类，封装所有与数据库操作相关方法
 */
public class DBUtil {
    /**
     * 存入sdks集合
     */
    public static HashMap<String, Database> dbSdks = new HashMap<>();

    /**
     * 数据库改变的类型：增、删、改、主键相同的覆盖
     */
    private enum ChangDBType {
        /**
         * Only DELETE and UPDATE return the database's result; INSERT and PRIMARYKEYCOVER fall
         * through to -10.
         */
        INSERT,
        DELETE,
        UPDATE,
        PRIMARYKEYCOVER
    }

    /**
     * @param dbName     数据库名称
     * @param type       数据库改变类型
     * @param table      表名
     * @param insertRows 欲插入表中的数据
     * @param values     更新的值数据
     * @param primaryKey 覆盖时使用的主键
     * @param coverRows  覆盖时使用的数据
     * @param whereClause  条件语句
     * @param selectionArgs 条件对应的值
     */
    private static synchronized int executeChange(String dbName, ChangDBType type, String table, List<ContentValues> insertRows, ContentValues values,
                                                  String primaryKey, List<String> coverRows, String whereClause, String[] selectionArgs) {
        // Shared path for every write, synchronized on the class so writes and createTable run one
        // at a time; an empty name returns -10.
        if (TextUtils.isEmpty(dbName)) {
            LogUtil.e(DBUtil.class, "ChangDBData() dbName  is null");
            return -10;
        }
        // A name never registered through init returns -10 here.
        Database dbSdk = dbSdks.get(dbName);
        if (dbSdk == null) {
            LogUtil.e(DBUtil.class, "ChangDBData() dbSdk  is null,please init() ");
            return -10;
        } else {
            switch (type) {
                case INSERT:
                    dbSdk.insertList(table, insertRows);
                    break;
                case DELETE:
                    return dbSdk.delete(table,  whereClause, selectionArgs);
                case UPDATE:
                    return dbSdk.update(table, values, whereClause, selectionArgs);
                case PRIMARYKEYCOVER:
                    dbSdk.coverByPrimaryKey(table, primaryKey, coverRows);
                    break;
            }
        }
        // Reached after INSERT and PRIMARYKEYCOVER as well as on errors, so -10 alone does not
        // show whether those writes ran.
        return -10;
    }

    /**
     * Creates the table through the registered database; it does nothing beyond a log line when
     * the name is empty or unregistered.
     */
    public static synchronized void createTable(String dbName, String primaryKey, String table, List<String> columns) {
        if (TextUtils.isEmpty(dbName)) {
            LogUtil.e(DBUtil.class, "creatTable() dbName  is null");
            return;
        }
        Database dbSdk = dbSdks.get(dbName);
        if (dbSdk == null) {
            LogUtil.e(DBUtil.class, "creatTable() dbSdk  is null,please init() ");
            return;
        } else {
            dbSdk.createTable(table, primaryKey, columns);
        }
    }

    public static int deleteRows(String dbName, String table, String whereClause, String[] selectionArgs) {
        // Returns the count given by delete, or -10 if the database was not registered through
        // init.
        return executeChange(dbName, ChangDBType.DELETE, table, null, null, null, null, whereClause, selectionArgs);
    }

    /*合成库、创建数据表*/
    public static void init(String dbName, BaseDbHelper dbHelper) {
        // Both a non-empty name and a helper are required; otherwise nothing is registered.
        if (TextUtils.isEmpty(dbName) || dbHelper == null) {
            LogUtil.e(DBUtil.class, "init()  dbName or dbhelper is null");
            return;
        }
        // Each call builds a new instance, and the put below replaces any earlier one registered
        // under the same name.
        Database dbSdk = new DatabaseFactory().newDatabase();
        dbSdk.init(dbHelper);
        // Registration must come before the loop, because tableExists and createTable look the
        // database up in dbSdks by name.
        dbSdks.put(dbName, dbSdk);
        // A helper that returns null tables registers the database but creates no tables.
        if (dbHelper.getTables() != null) {
            for (TableInfo tableInfo : dbHelper.getTables()) {
                // A table is created only with a non-empty primary key, a non-empty name, non-null
                // columns and no existing table; tableExists runs before the name check, so it may
                // receive an empty name.
                if (!TextUtils.isEmpty(tableInfo.getPrimaryKey()) && !tableExists(dbName, tableInfo.getTableName())
                        && !TextUtils.isEmpty(tableInfo.getTableName()) && tableInfo.getColumns() != null) {
                    String primaryKey = tableInfo.getPrimaryKey();
                    LogUtil.d(DBUtil.class, "创建数据库表——" + primaryKey);
                    createTable(dbName, tableInfo.getPrimaryKey(), tableInfo.getTableName(), tableInfo.getColumns());
                }
            }
        }
    }

    /**
     * The value from executeChange is dropped, so callers get no result back.
     */
    public static void insertRows(String dbName, String table, List<ContentValues> rows) {
        executeChange(dbName, ChangDBType.INSERT, table, rows, null, null, null, null, null);
    }

    /**
     * Returns null for an empty or unregistered name, so callers must check for null before
     * reading.
     */
    public static Cursor query(String dbName, String table, String[] columns,
                               String selection, String[] selectionArgs, String orderBy,
                               String limit) {
        if (TextUtils.isEmpty(dbName)) {
            LogUtil.e(DBUtil.class, "query() dbName  is null");
            return null;
        }
        Database dbSdk = dbSdks.get(dbName);
        if (dbSdk == null) {
            LogUtil.e(DBUtil.class, "query() dbSdk  is null,please init() ");
            return null;
        } else {
            return dbSdk.query(table,columns,selection,selectionArgs,orderBy,limit);
        }
    }

    /**
     * Returns false both when the table is absent and when the database isn't registered, so the
     * two cases look the same.
     */
    public static boolean tableExists(String dbName, String tableName) {
        if (TextUtils.isEmpty(dbName)) {
            LogUtil.e(DBUtil.class, "tableIsExisted() dbName  is null");
            return false;
        }
        Database dbSdk = dbSdks.get(dbName);
        if (dbSdk == null) {
            LogUtil.e(DBUtil.class, "tableIsExisted() dbSdk  is null,please init() ");
            return false;
        } else {
            return dbSdk.tableExists(tableName);
        }
    }
}

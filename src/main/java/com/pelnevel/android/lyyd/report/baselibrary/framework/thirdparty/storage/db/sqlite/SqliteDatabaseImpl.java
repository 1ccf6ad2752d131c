/*
 * Runs table creation, inserts, updates, queries and deletes on one writable SQLite database
 * obtained from the helper given to init. Every other method reads the database field that init
 * sets; until init succeeds, void methods do nothing, counts return -10 and query returns null,
 * each after logging. Most operations first confirm the table through tableExists, which counts
 * matching rows in sqlite_master. SQLite exceptions are caught and logged rather than thrown, and
 * batch inserts and key-only upserts each run in a single transaction.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.thirdparty.storage.db.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baselibrary.framework.thirdparty.storage.db.Database;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.util.List;
import java.util.Locale;

/**
 * Sqlite数据操作接口实现
 *
 */
public class SqliteDatabaseImpl implements Database {
    /**
     * Null until init succeeds; every method except init tests it first.
     */
    private SQLiteDatabase database;
    /**
     * Stored here but read only inside init.
     */
    private SQLiteOpenHelper helper;

    @Override
    public void init(SQLiteOpenHelper dbHelper) {
        if (null == dbHelper) {
            LogUtil.e(SqliteDatabaseImpl.class, "init()  dbhelper  is null");
            return;
        }
        try {
            this.helper = dbHelper;
            // If getWritableDatabase throws, helper is already set but database stays null, so the
            // instance stays unusable.
            this.database = this.helper.getWritableDatabase();
        } catch (Exception e) {
            LogUtil.e(SqliteDatabaseImpl.class, "init()  " + e.toString());
        }
    }

    @Override
    public void createTable(String tableName, String primaryKey, List<String> coulmsList_type_name) {
        if (null == database || null == coulmsList_type_name || coulmsList_type_name.size() == 0) {
            LogUtil.e(SqliteDatabaseImpl.class, "creatTable()  db and columList  is null or size=0");
            return;
        }
        StringBuffer sqlBuffer = new StringBuffer();
        // For tableName "user", primaryKey "id" and columns ["name","age"] this builds: create
        // table if not exists user(id INTEGER PRIMARY KEY,name text,age text).
        sqlBuffer.append("create table if not exists " + tableName + "(");

        if (!TextUtils.isEmpty(primaryKey)) {
            // The key is an integer primary key while every listed column is text; the trailing
            // comma is always followed by a column because an empty list returned above.
            sqlBuffer.append(primaryKey + " INTEGER PRIMARY KEY,");
        }

        for (int i = 0; i < coulmsList_type_name.size(); i++) {
            // The comma is left off after the last column so the list closes cleanly.
            sqlBuffer.append(coulmsList_type_name.get(i) + " text" + (i == coulmsList_type_name.size() - 1 ? "" : ","));
        }
        sqlBuffer.append(")");
        try {
            database.execSQL(sqlBuffer.toString());
        } catch (Exception e) {
            LogUtil.e(SqliteDatabaseImpl.class, "creatTable()  " + e.toString());
        }
    }

    @Override
    public void insertList(String tableName, List<ContentValues> contentValues) {
        // The table check runs before beginTransaction, so a missing table never opens a
        // transaction.
        if (null == database || TextUtils.isEmpty(tableName) || !tableExists(tableName)) {
            LogUtil.e(SqliteDatabaseImpl.class, String.format(Locale.getDefault(), "db is %s and tableName %s is not exist %s", database + "", tableName, "insertListData"));
            return;
        }
        try {
            //开启事务
            database.beginTransaction();
            // A null contentValues throws here after beginTransaction and lands in the catch;
            // endTransaction still runs in the finally block.
            for (ContentValues values : contentValues) {
                // insert catches its own errors, so one bad row is logged and skipped while the
                // others still commit.
                insert(tableName, values);
            }
            // 标记事务成功
            database.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtil.e(SqliteDatabaseImpl.class, "insertListData()  " + e.toString());
        } finally {
            // 结束事务
            database.endTransaction();
        }
    }

    /**
     * 插入数据
     *
     * @param tableName 表名
     * @param values    插入数据
     */
    private void insert(String tableName, ContentValues values) {
        // Null or empty ContentValues are logged and skipped rather than passed to SQLite.
        if (null == database || null == values || values.size() == 0) {
            LogUtil.e(SqliteDatabaseImpl.class, "db and values  is null or size=0 ");
            return;
        }
        try {
            database.insert(tableName, null, values);
        } catch (Exception e) {
            LogUtil.e(SqliteDatabaseImpl.class, "insert()  " + e.toString());
        }
    }

    @Override
    public int update(String tableName, ContentValues values, String whereClause, String[] whereArgs) {
        if (null == database || TextUtils.isEmpty(tableName) || !tableExists(tableName)) {
            LogUtil.e(SqliteDatabaseImpl.class, String.format(Locale.getDefault(), "db is %s and tableName %s is not exist %s", database + "", tableName, "update"));
            // -10 marks a failed check or an exception, kept apart from 0, which means no row
            // matched.
            return -10;
        }
        try {
            // A null whereClause updates every row in the table.
            return database.update(tableName, values, whereClause, whereArgs);
        } catch (Exception e) {
            LogUtil.e(SqliteDatabaseImpl.class, "update()  " + e.toString());
            return -10;
        }
    }

    @Override
    public void coverByPrimaryKey(String tableName, String primaryKeyName, List<String> columsValue) {
        if (null == database || TextUtils.isEmpty(tableName) || !tableExists(tableName) || TextUtils.isEmpty(primaryKeyName) || null == columsValue) {
            LogUtil.e(SqliteDatabaseImpl.class, "primaryKeyCover() args is error ");
            return;
        }
        try {
            // 开启事务 begin transaction
            database.beginTransaction();
            // All values share one transaction; insertOrReplace catches its own errors, so a bad
            // value is logged and the loop goes on.
            for (String colums : columsValue) {
                insertOrReplace(tableName, primaryKeyName, colums);
            }
            // 标记事务成功
            database.setTransactionSuccessful();
            // 结束事务 end transaction
            database.endTransaction();
        } catch (Exception e) {
            LogUtil.e(SqliteDatabaseImpl.class, "primaryKeyCover()  " + e.toString());
        }
    }

    /**
     * 给建立了主键的表插入数据
     *
     * @param tableName     表名
     * @param primaryKeyTag 插入的字段名
     * @param columsValue   对应字段的值，作为 values (?) 的参数绑定
     */
    private void insertOrReplace(String tableName, String primaryKeyTag, String columsValue) {
        // insert or replace into 表名（colums1,colums2） values (value1,value2)
        if (null == database || TextUtils.isEmpty(columsValue)) {
            LogUtil.e(SqliteDatabaseImpl.class, "cover() columsValue is error ");
            return;
        }
        StringBuffer sqlBuffer = new StringBuffer();
        // Table and column names are joined into the SQL text, while the value is bound through
        // the ? placeholder.
        sqlBuffer.append("insert or replace into " + tableName);
        sqlBuffer.append("(" + primaryKeyTag + ")");
        sqlBuffer.append(" values ");
        sqlBuffer.append("(?)");
        try {
            // For table "user", key "id" and value "42" this runs insert or replace into user(id)
            // values (?) with 42 bound; an existing row with key 42 is replaced by one holding
            // only the key.
            database.execSQL(sqlBuffer.toString(), new Object[]{columsValue});
        } catch (Exception e) {
            LogUtil.e(SqliteDatabaseImpl.class, "cover()  " + e.toString());
        }
    }

    @Override
    public Cursor query(String tableName, String[] columns, String selection, String[] selectionArgs, String orderBy, String limit) {
        if (null == database || TextUtils.isEmpty(tableName) || !tableExists(tableName)) {
            LogUtil.e(SqliteDatabaseImpl.class, String.format(Locale.getDefault(), "db is %s and tableName %s is not exist %s", database + "", tableName, "query"));
            return null;
        }
        try {
            // groupBy and having are fixed to null; the caller receives the open Cursor and must
            // close it.
            return database.query(tableName, columns, selection, selectionArgs, null, null, orderBy, limit);
        } catch (Exception e) {
            LogUtil.e(SqliteDatabaseImpl.class, "query()  " + e.toString());
            return null;
        }
    }

    @Override
    public int delete(String tableName, String selection, String[] selectionArgs) {
        if (null == database || TextUtils.isEmpty(tableName) || !tableExists(tableName)) {
            LogUtil.e(SqliteDatabaseImpl.class, String.format(Locale.getDefault(), "db is %s and tableName %s is not exist %s", database + "", tableName, "delete"));
            // Same -10 failure code as update.
            return -10;
        }
        try {
            // A null selection removes every row in the table.
            return database.delete(tableName, selection, selectionArgs);
        } catch (Exception e) {
            LogUtil.e(SqliteDatabaseImpl.class, "delete()  " + e.toString());
            return -10;
        }
    }

    @Override
    public boolean tableExists(String tableName) {
        if (null == database) {
            LogUtil.e(SqliteDatabaseImpl.class, "tableIsExisted() db is null");
            return false;
        }
        int count = -1;
        Cursor cursor = null;
        // The name is bound as a parameter, and count(*) yields a single row, 0 when no table
        // matches.
        String sql = "select count(*) as count from sqlite_master where type ='table' and name = ?;";
        try {
            cursor = database.rawQuery(sql, new String[]{tableName});
        } catch (Exception e) {
            LogUtil.e(SqliteDatabaseImpl.class, "tableIsExisted()  " + e.toString());
        }
        // A query that threw leaves cursor null and is reported as a missing table.
        if (null == cursor) {
            return false;
        }
        if (cursor.moveToNext()) {
            count = cursor.getInt(0);
            if (!cursor.isClosed()) {
                cursor.close();
            }
            // Any count above zero means the table exists; the -1 start value survives only when
            // the cursor has no row, which also returns false.
            if (count > 0) {
                return true;
            }
        }
        return false;
    }

}

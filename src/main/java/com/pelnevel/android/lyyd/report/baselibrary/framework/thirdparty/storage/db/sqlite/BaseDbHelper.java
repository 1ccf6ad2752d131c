/*
 * Base for the app's SQLite helpers: it opens a named, versioned database and hands first-time
 * schema creation to a subclass through createTables. getTables exposes the subclass's table
 * descriptions.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.thirdparty.storage.db.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelnevel.android.lyyd.report.baselibrary.framework.thirdparty.storage.db.TableInfo;

import java.util.ArrayList;

/**
 * 数据库帮助抽象类，提取出通用属性
 *
 */
public abstract class BaseDbHelper extends SQLiteOpenHelper {
    public BaseDbHelper(Context context, String name, int version) {
        // The null third argument selects the default cursor factory.
        super(context, name, null, version);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls onCreate only when the database file is first created, so
        // createTables does not run again for an existing database.
        createTables(db);
    }

    /**
     * 创建表
     *
     * @param db 数据库
     */
    protected abstract void createTables(SQLiteDatabase db);

    /**
     * 得到所有的载体
     *
     * @return 表信息列表
     */
    public abstract ArrayList<TableInfo> getTables();
}

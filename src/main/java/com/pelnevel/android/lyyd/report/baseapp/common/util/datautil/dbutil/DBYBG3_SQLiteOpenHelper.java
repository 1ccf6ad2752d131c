/*
 * Defines the ybg3.db SQLite helper, which lists the timetable, IM and step table specs for its
 * base class and drops the timetable table on upgrade. The upgrade step is chosen by the target
 * version alone. Each migration goes through dropTable, which wraps a DROP TABLE IF EXISTS in its
 * own transaction.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.dbutil;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pelnevel.android.lyyd.report.baseapp.constants.RuntimeConfig;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.dbutil.im.ImTableSpec;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.dbutil.step.StepTableSpec;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.dbutil.timetable.TimetableTableSpec;
import com.pelnevel.android.lyyd.report.baselibrary.framework.thirdparty.storage.db.TableInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.thirdparty.storage.db.sqlite.BaseDbHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class DBYBG3_SQLiteOpenHelper extends BaseDbHelper {

    public DBYBG3_SQLiteOpenHelper(Context context) {
        // The second argument is the database file name; RuntimeConfig.retryLimit is passed as
        // BaseDbHelper's third argument.
        super(context, "ybg3.db", RuntimeConfig.retryLimit);
    }

    @Override
    public ArrayList<TableInfo> getTables() {
        // A fresh list is built on each call, in the order timetable, IM, step.
        ArrayList<TableInfo> tables = new ArrayList<TableInfo>();
        tables.add(new TimetableTableSpec());                   //课表缓存
        tables.add(new ImTableSpec());
        tables.add(new StepTableSpec());
        return tables;
    }


    @Override
    protected void createTables(SQLiteDatabase db) {
    }

    private void migrateToVersion2(SQLiteDatabase db, TableInfo tableInfo) {
        dropTable(db, tableInfo.getTableName(), tableInfo.getPrimaryKey(), tableInfo.getColumns());
    }

    private void migrateToVersion3(SQLiteDatabase db, TableInfo tableInfo) {
        dropTable(db, tableInfo.getTableName(), tableInfo.getPrimaryKey(), tableInfo.getColumns());
    }

    private void migrateToVersion4(SQLiteDatabase db, TableInfo tableInfo) {
        dropTable(db, tableInfo.getTableName(), tableInfo.getPrimaryKey(), tableInfo.getColumns());
    }

    /**
     * Only newVersion is read. Targets 2, 3 and 4 each drop the timetable table, and any other
     * target leaves the schema alone. Going from 1 to 4 runs just the version-4 case, which has
     * the same effect as dropping the table at each step.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        TableInfo tableInfo;
        switch (newVersion) {
            case 2:
                tableInfo = new TimetableTableSpec();
                migrateToVersion2(db, tableInfo);
                break;
            case 3:
                tableInfo = new TimetableTableSpec();
                migrateToVersion3(db, tableInfo);
                break;
            case 4:
                tableInfo = new TimetableTableSpec();
                migrateToVersion4(db, tableInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Drops only the named table. A failure is logged and swallowed, and because the transaction
     * then ends without being marked successful, SQLite rolls it back.
     */
    private void dropTable(SQLiteDatabase db, String tableName, String key, List<String> columns) {
        try {
            db.beginTransaction();
            db.execSQL("DROP TABLE IF EXISTS " + tableName);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtil.e(getClass(), "deleteTable()  " + e.toString());
        } finally {
            if (null != db) {
                db.endTransaction();
            }
        }
    }
}

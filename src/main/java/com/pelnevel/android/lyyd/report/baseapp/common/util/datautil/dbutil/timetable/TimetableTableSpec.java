/*
 * Describes the timetable cache table for the database helper: table name timetable, primary key
 * timetable_id and sixteen timetable_-prefixed columns. The columns cover place, periods, weekday,
 * course, weeks, owner user id, school year, term and class. The helper drops this table on
 * upgrades to versions 2, 3 and 4.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.dbutil.timetable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.thirdparty.storage.db.TableInfo;

import java.util.ArrayList;
import java.util.List;

public class TimetableTableSpec implements TableInfo {
    @Override
    public List<String> getColumns() {
        // A new list is built on every call, so a caller may change it without affecting later
        // calls.
        List<String> columns = new ArrayList<String>();
        columns.add("timetable_skdd");    // 上课地点。例如，地点1体育场
        columns.add("timetable_jsjc");    // 结束节次。2（上课节次.可以有多个，如2和3）
        columns.add("timetable_xqj");     // 星期几。4
        columns.add("timetable_xlh");  // 线路号（上课时间）
        columns.add("timetable_ksjc");  // 开始节次。4（上课节次.可以有多个，如2和3）
        columns.add("timetable_kcmc");   // 课程名称（科目）。例如，课程名称1试验班
        columns.add("timetable_kcdm"); // 课程代码。例如，课程代码1试验班
        columns.add("timetable_djz");    // 第几周。例如，第几周1周
        columns.add("timetable_skdx");   // 授课对象。例如，授课对象1所有同学参加
        columns.add("timetable_qsjsz"); // 起始周，例如，3
        columns.add("timetable_dsz"); // 单双周。单周：1 双周：2
        columns.add("timetable_curuserid"); // 数据所属帐号uid
        columns.add("timetable_xn"); // 学年
        columns.add("timetable_xq"); // 学期
        columns.add("timetable_bjmc");//班级名称
        columns.add("timetable_classid");//班级id
        return columns;
    }

    @Override
    public String getPrimaryKey() {
        return "timetable_id";       // 主键
    }

    /**
     * 表名
     */
    @Override
    public String getTableName() {
        return "timetable";
    }
}

/*
 * Describes the im table for the database helper: table name im, primary key im_id and nine
 * further im_-prefixed columns. The columns come back as a new list on each call, in the listed
 * order.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.dbutil.im;

import com.pelnevel.android.lyyd.report.baselibrary.framework.thirdparty.storage.db.TableInfo;

import java.util.ArrayList;
import java.util.List;

public class ImTableSpec implements TableInfo {
    @Override
    public List<String> getColumns() {
        List<String> columns = new ArrayList<String>();
        columns.add("im_curuserid");
        columns.add("im_type");
        columns.add("im_sendmessageid");
        columns.add("im_curtitle");
        columns.add("im_curcontent");
        columns.add("im_curtime");
        columns.add("im_curicon");
        columns.add("im_curnickname");
        columns.add("im_curmiscount");
        return columns;
    }

    @Override
    public String getPrimaryKey() {
        return "im_id";
    }

    @Override
    public String getTableName() {
        return "im";
    }
}

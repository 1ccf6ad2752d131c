/*
 * Describes the step table for the database helper: table name step, primary key step_id and five
 * step_-prefixed columns, returned as a new list on each call.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.dbutil.step;

import com.pelnevel.android.lyyd.report.baselibrary.framework.thirdparty.storage.db.TableInfo;

import java.util.ArrayList;
import java.util.List;

public class StepTableSpec implements TableInfo {
    @Override
    public List<String> getColumns() {
        List<String> columns = new ArrayList<String>();
        columns.add("step_curuserid");
        columns.add("step_count");
        columns.add("step_date");
        columns.add("step_lastmodified");
        columns.add("step_isUpload");
        return columns;
    }

    @Override
    public String getPrimaryKey() {
        return "step_id";
    }

    @Override
    public String getTableName() {
        return "step";
    }
}

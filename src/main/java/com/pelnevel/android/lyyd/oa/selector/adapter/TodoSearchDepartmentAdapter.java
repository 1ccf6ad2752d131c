/*
 * Lists matching departments by name as checkable rows with no next level, using the base
 * adapter's defaults.
 */
package com.pelnevel.android.lyyd.oa.selector.adapter;

import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.selector.entity.Department;

/**
 * 部门搜索结果
 */
public class TodoSearchDepartmentAdapter extends SelectListAdapter<Department.DepartmentListBean> {

    public TodoSearchDepartmentAdapter() {
        super(R.layout.mobile_campus_oa_view_todo_search_department);
    }

    /**
     * BMMC is shown as it is, and its first character fills the icon.
     */
    @Override
    String nameOf(Department.DepartmentListBean item) {
        return item.BMMC;
    }
}

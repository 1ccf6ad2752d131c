/*
 * Lists departments by name as checkable rows; a row whose isChildren is "1" shows a next mark
 * that passes its department code to the listener that was set.
 */
package com.pelnevel.android.lyyd.oa.selector.adapter;

import android.view.View;

import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.selector.entity.Department;

/**
 * 部门选择：departments to check; one with children ("1") also opens its next level.
 */
public class TodoDepartmentSelectedAdapter extends SelectListAdapter<Department.DepartmentListBean> {

    /**
     * Read at click time, so it may be set after rows are bound; clicks do nothing while it is
     * null.
     */
    private DepartmentClickListener nextListener;

    public interface DepartmentClickListener {
        void onNextClick(String bmdm);
    }

    public TodoDepartmentSelectedAdapter() {
        super(R.layout.mobile_campus_oa_view_todo_department);
    }

    public void setOnClickNextListener(DepartmentClickListener listener) {
        nextListener = listener;
    }

    @Override
    String nameOf(Department.DepartmentListBean item) {
        return item.BMMC;
    }

    @Override
    boolean hasNext(Department.DepartmentListBean item) {
        // Any other value, null included, means no next level.
        return "1".equals(item.isChildren);
    }

    @Override
    View.OnClickListener nextClick(final Department.DepartmentListBean item) {
        // Captures this row's item, so the code sent is the one bound when the row was drawn.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nextListener != null) nextListener.onNextClick(item.BMDM);
            }
        };
    }
}

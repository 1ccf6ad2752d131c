/*
 * Lists one level's entries: rows with TYPE "0" are groups shown as name and count that open the
 * next level, and all other rows are people shown by name that can be checked.
 */
package com.pelnevel.android.lyyd.oa.selector.adapter;

import android.view.View;

import com.pelnevel.android.lyyd.base.bean.SubDepartment;
import com.pelnevel.android.lyyd.oa.R;

/**
 * 人员选择：people to check, and departments, roles or groups (TYPE "0") to open.
 */
public class TodoSubDeptSelectAdapter extends SelectListAdapter<SubDepartment.ResultDataBean> {

    /**
     * Read at click time; clicks do nothing while it is null.
     */
    private SubDeptClickListener nextListener;

    public interface SubDeptClickListener {
        void onNextClick(String deptCode, String roleId, String groupId);
    }

    public TodoSubDeptSelectAdapter() {
        super(R.layout.mobile_campus_oa_view_sub_dept_person);
    }

    public void setOnClickNextListener(SubDeptClickListener listener) {
        nextListener = listener;
    }

    @Override
    String nameOf(SubDepartment.ResultDataBean item) {
        // A group named X with count 12 shows "X(12)".
        return "0".equals(item.TYPE) ? item.BMMC + "(" + item.count + ")" : item.XM;
    }

    @Override
    boolean checkable(SubDepartment.ResultDataBean item) {
        // Group rows keep an invisible box, so only people can be checked.
        return !"0".equals(item.TYPE);
    }

    @Override
    boolean hasNext(SubDepartment.ResultDataBean item) {
        return "0".equals(item.TYPE);
    }

    @Override
    View.OnClickListener nextClick(final SubDepartment.ResultDataBean item) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes BMDM, JSID and GROUPID as stored, nulls included.
                if (nextListener != null) nextListener.onNextClick(item.BMDM, item.JSID, item.GROUPID);
            }
        };
    }
}

/*
 * Models one department in the selector tree, holding its staff and child departments, and checks
 * or unchecks the users beneath it in bulk. The total user count is computed here recursively and
 * cached. The selected count comes from the parent tree class and is raised or lowered by each
 * user's own check call. isAllCheck compares the two, and equality goes by department code alone.
 */
package com.pelnevel.android.lyyd.base.selector.bean;

import com.pelnevel.android.lyyd.base.selectordata.tree.CheckNode;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * 描    述：对于选择器树形列表，部门信息采用该类
 */
public class SelectorDepartment extends CheckNode implements INotProguard {
    public String BMDM;   //部门代码
    public String BMMC;   //部门名称
    public String TYPE;   //部门类型   2：班级

    //该部门下的人员
    public List<SelectorUser> STAFF;

    //该部门下的子部门
    public List<SelectorDepartment> CHILD;

    /**
     * Cached total; zero means not yet computed, and setTotalUserCount can overwrite it directly.
     */
    private int totalUserCount = 0;
    /**
     * Adds this department's staff to each child's total, so 3 staff plus children of 2 and 4
     * users gives 9; each child fills its own cache along the way.
     */
    public void calculateUserCount() {
        int totalUserCount = STAFF != null?STAFF.size():0;
        if (CHILD != null && CHILD.size() > 0) {
            for (SelectorDepartment department: CHILD) {
                totalUserCount += department.getTotalUserCount();
            }
        }
        this.totalUserCount = totalUserCount;
    }

    @Override
    public int getSelectedCount() {
        int selectedCount = super.getSelectedCount();
        // The bound is the stored field rather than getTotalUserCount, so it is whatever total was
        // last computed or set; the count is returned either way.
        if (selectedCount < 0) {
            ToastUtil.showMsgIfTopActivity(BaselibarayApplication.application, "选择人员计算出错:" + selectedCount);
        } else if (selectedCount > totalUserCount) {
            ToastUtil.showMsgIfTopActivity(BaselibarayApplication.application, "选择人员计算出错:" + selectedCount);
        }

        return selectedCount;
    }

    public int getTotalUserCount() {
        // A department with no users keeps zero, so it is recounted on every call.
        if (totalUserCount > 0) {
            return totalUserCount;
        } else {
            calculateUserCount();
        }

        return totalUserCount;
    }

    @Override
    public int hashCode() {
        return BMDM.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        SelectorDepartment userInfo = (SelectorDepartment) obj;
        return BMDM.equals(userInfo.BMDM);
    }

    @Override
    public boolean isAllCheck() {
        // Compares against getTotalUserCount, so the total is computed if it has not been yet.
        return getSelectedCount() >= getTotalUserCount();
    }

    public void setTotalUserCount(int totalUserCount) {
        this.totalUserCount = totalUserCount;
    }

    @Override
    public List<SelectorUser> check(boolean isCheck) {
        return check(isCheck, null);
    }

    @Override
    public List<SelectorUser> check(boolean isCheck, UserFilter userFilter) {
        return checkDepartment(this, isCheck, userFilter);
    }

    /**
     * 批量选择与取消选择
     * @param  isCheck　　true:选择　false：取消选择
     * @return 状态被改变的人员
     */
    private List<SelectorUser> checkDepartment(SelectorDepartment department, boolean isCheck, UserFilter userFilter) {
        // Walks depth-first, so this department's staff come before its children's staff in the
        // returned list.
        List<SelectorUser> changeList = new LinkedList<>();
        List<SelectorUser> studentInfoList = department.STAFF;
        if (studentInfoList != null) {
            for (SelectorUser studentInfo: studentInfoList) {
                // Users already in the target state are skipped, so a repeated call changes and
                // reports nothing twice.
                if (studentInfo.isCheck() == isCheck) {
                    continue;
                }

                if (userFilter != null) {
                    if (!userFilter.accept(studentInfo)) {
                        continue;
                    }
                }

                // The user's own check updates its parent's selected count, which keeps
                // getSelectedCount in step.
                changeList.add(studentInfo.check(isCheck));
            }
        }

        List<SelectorDepartment> childDepartments = department.CHILD;
        if (childDepartments != null) {
            for (SelectorDepartment childDepartment: childDepartments) {
                changeList.addAll(checkDepartment(childDepartment, isCheck, userFilter));
            }
        }

        return changeList;
    }

}

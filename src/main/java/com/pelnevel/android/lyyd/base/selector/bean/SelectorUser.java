package com.pelnevel.android.lyyd.base.selector.bean;

import com.pelnevel.android.lyyd.base.selectordata.tree.TreeNode;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * 描    述：对于选择器树形列表，人员类型会采用该类，带有父级类
 *         比如：学生对应的父级类型是班级
 */
public class SelectorUser extends TreeNode implements INotProguard {
    /**
     * Field names match the incoming data and are kept by INotProguard.
     */
    public String USERNAME;   //姓名
    public String USERID;     //ID

    //数字ID
    public int id;

    private boolean isCheck = false;   //是否已选中

    /**
     * USERID相等的两个对象相等
     * @param obj
     * @return
     */
    @Override
    public boolean equals(Object obj) {
        // Equality follows USERID, as hashCode does, so the same person matches across trees.
        if (obj == null)
            return false;

        SelectorUser userInfo = (SelectorUser) obj;
        return USERID.equals(userInfo.USERID);
    }

    @Override
    public int hashCode() {
        return USERID.hashCode();
    }

    /**
     * 返回当前选中的状态
     * @return         返回状态 true:选中 false:非选状态
     */
    public boolean isCheck() {
        return isCheck;
    }

    /**
     * 选中与非选择
     * @param  isCheck　　true:选中   false:非选中
     * @return         返回自身
     */
    @Override
    public SelectorUser check(boolean isCheck) {
        // Returning early keeps the parent's selected count from moving when the state does not
        // change.
        if(this.isCheck == isCheck)
            return this;

        this.isCheck = isCheck;
        if (isCheck) {
            // Requires a parent; a user without one throws here.
            getParent().increaseSelectedCount();
        } else {
            getParent().decreaseSelectedCount();
        }
        return this;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBMMC() {
        return ((SelectorDepartment)getParent()).BMMC;
    }

    /**
     * 是否是学生类型
     * @return     true:是学生  false:非学生
     */
    public boolean isStudent() {
        // TYPE "2" marks a class, per the department field comment.
        return "2".equals(((SelectorDepartment) getParent()).TYPE);
    }
}

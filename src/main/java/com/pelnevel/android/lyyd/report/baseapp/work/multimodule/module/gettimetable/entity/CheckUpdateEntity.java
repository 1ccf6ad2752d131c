/*
 * Carries a single boolean telling whether the timetable should be refreshed; it reads false until
 * set.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * 判断是否需要更新课表的实体类
 */

public class CheckUpdateEntity implements INotProguard {

    private boolean updateFlag;            //	是否需要刷新   true:需要刷新 false:不需要刷新

    public boolean isUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(boolean updateFlag) {
        this.updateFlag = updateFlag;
    }
}

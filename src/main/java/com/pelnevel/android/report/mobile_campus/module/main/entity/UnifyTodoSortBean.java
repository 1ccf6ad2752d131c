/*
 * Pairs a source code with its source name. The only constructor takes both, so each instance
 * starts with both values set, though the setters can change either later.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class UnifyTodoSortBean implements INotProguard {

    //排序的来源code
    private String sourceCode;
    //排序的来源name，与code对应
    private String sourceName;

    /**
     * Takes the name first and the code second, the reverse of the field order above, so swapped
     * arguments would silently mix the two up.
     */
    public UnifyTodoSortBean(String sourceName, String sourceCode) {
        this.sourceName = sourceName;
        this.sourceCode = sourceCode;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }
}

/*
 * Serializable holder that pairs one field name with a list of SubmitFileBean entries. It only
 * stores and returns what it is given.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一个表单字段下的一组上传文件
 */
public class AllSubmitFileBean implements Serializable {
    private String fdName;
    /**
     * The setter stores the caller's own list, not a copy, so later changes to that list show
     * here. The field stays null until it is set.
     */
    private ArrayList<SubmitFileBean> submitFileBean;

    public String getFdName() {
        return fdName;
    }

    public void setFdName(String fdName) {
        this.fdName = fdName;
    }

    public ArrayList<SubmitFileBean> getSubmitFileBean() {
        return submitFileBean;
    }

    public void setSubmitFileBean(ArrayList<SubmitFileBean> submitFileBean) {
        this.submitFileBean = submitFileBean;
    }
}

/*
 * One entry of a class contact list. It can be shown in an indexable list keyed on XM, which the
 * IndexableEntity methods read and overwrite.
 */
package com.pelnevel.android.lyyd.contact.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import me.yokeyword.indexablerv.IndexableEntity;

public class ClassAddressBook implements INotProguard, IndexableEntity {

    public String BDSJH;
    public String XH;
    public String SJHM;
    public String XLH;
    public String XM;
    public String BJID;
    public String XB;

    @Override
    public String getFieldIndexBy() {
        return XM;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        this.XM = indexField;
    }

    /**
     * The pinyin value is dropped and nothing is stored.
     */
    @Override
    public void setFieldPinyinIndexBy(String pinyin) {

    }
}

/*
 * Represents one group on the apps page: a type, a category and a list of AppBean entries, plus
 * common-app display settings. It extends the adapter library's expandable item over AppBean and
 * reports level 0 and item type 0. An instance may instead be a footer row.
 */
package com.pelnevel.android.report.mobile_campus.module.app.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.io.Serializable;
import java.util.List;

/**
 * 应用广场与我的应用(apps页面)
 */

public class YDAPPInfo extends AbstractExpandableItem<AppBean> implements MultiItemEntity, INotProguard, Serializable {

    public String TYPE;
    public String YYFL;

    /**
     * Separate from the expandable item's own sub-item list; nothing here copies DATA into it.
     */
    public List<AppBean> DATA;

    /**应用数据整合与配置的几个字段*/
    //该应用是否支持跨班级，跨年级数据整合
    public String ISSHOWCOMMONAPP;
    public int SHOWNUMBER; //指跨班级，跨年级数据要显示的数量
    private boolean isFooter;

    public YDAPPInfo() {
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public boolean isFooter() {
        return isFooter;
    }

    public void setFooter(boolean footer) {
        isFooter = footer;
    }

    /**
     * A footer has no TYPE, YYFL or DATA set.
     */
    public YDAPPInfo(boolean isFooter) {
        this.isFooter = isFooter;
    }

    @Override//用在多类型item的recyclerview处理
    public int getItemType() {
        return 0;
    }

    public String getISSHOWCOMMONAPP() {
        return ISSHOWCOMMONAPP;
    }

    public void setISSHOWCOMMONAPP(String ISSHOWCOMMONAPP) {
        this.ISSHOWCOMMONAPP = ISSHOWCOMMONAPP;
    }

    public int getSHOWNUMBER() {
        return SHOWNUMBER;
    }

    public void setSHOWNUMBER(int SHOWNUMBER) {
        this.SHOWNUMBER = SHOWNUMBER;
    }

}

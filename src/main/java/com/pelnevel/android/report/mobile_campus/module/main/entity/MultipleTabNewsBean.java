/*
 * An abstract base for news-list rows drawn in several layouts. It carries the shared title,
 * source, time, URL, yyid and lx strings with plain getters and setters. Each subclass supplies
 * getItemType, which a multi-type list adapter uses to pick the row layout, and adds only its own
 * image fields. All fields start as null until set.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 新闻列表多样式项的公共字段；getItemType 由各样式子类给出。
 */
public abstract class MultipleTabNewsBean implements MultiItemEntity {
    private String title;
    private String source;
    private String time;
    private String url;
    private String yyid;
    private String lx;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getYyid() {
        return yyid;
    }

    public void setYyid(String yyid) {
        this.yyid = yyid;
    }

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }
}

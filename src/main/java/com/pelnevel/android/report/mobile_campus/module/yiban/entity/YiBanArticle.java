/*
 * Holds one article for the feed screens: author nickname, school and avatar, news id, title, send
 * time, text and body, plus image and video lists. The fragment lists these, and the detail screen
 * binds one of them field by field.
 */
package com.pelnevel.android.report.mobile_campus.module.yiban.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class YiBanArticle implements INotProguard {
    public String yb_usernick;
    public String yb_schoolname;
    public String content;
    public String yb_userhead;
    public String news_sendtime;
    public List<?> video_list;
    public String news_id;
    public String news_content;
    public String yb_userid;
    public String news_title;
    public List<ImageListBean> image_list;

    public int getContentNum() {
        return contentNum;
    }

    public void setContentNum(int contentNum) {
        this.contentNum = contentNum;
    }

    /**
     * Defaults to -1 until setContentNum assigns a value. It is declared after its getter and
     * setter but is still a plain public field.
     */
    public int contentNum = -1;

    public static class ImageListBean implements INotProguard {

        public String image_url;
    }
}

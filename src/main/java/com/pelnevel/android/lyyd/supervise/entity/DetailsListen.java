package com.pelnevel.android.lyyd.supervise.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.ArrayList;

/**
 * 督导详情
 */
public class DetailsListen implements INotProguard
{

    /**
     * Field names are matched against response keys, so they stay as the server spells them,
     * COUSERID included.
     */
    public String XLH;          //线路号
    public String COUSERID;
    public String YDRS;         //应到人数
    public String REMINDTIME;   //提醒时间
    public String LISTENTIME;   //听课时间
    public String GH;           //工号
    public String ISEVALUATE;
    public String SDRS;         //实到人数
    public String SKLS;         //上课老师
    public String KCMC;         //课程名称
    public String REMIND;       //提醒
    public String SKLSXM;       //上课老师姓名
    public String SFKPL;
    public String DJJ;          //结节
    public String QSJSZ;        //起始节点
    public String DJ;           //等级
    public String XQJ;          //星期几
    public String BMMC;         //部门名称
    public String SKDD;         //上课地点
    public String NR;           //内容
    /**
     * An ArrayList rather than a plain List, so callers can hand it on without copying.
     */
    public ArrayList<String> itemList; //底部 集合
}

package com.pelnevel.android.lyyd.supervise.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

/**
 * 教学督导 查询某门课程信息(获取听课详情)和讲座详情
 */
public class DetailsCourse implements INotProguard
{

    /**
     * Fields are filled by name from the response, so renaming any of them stops it being
     * populated.
     */
    public String XLH;          //线路号
    public String KCMC;         //课程名称
    public String DJJ;          //结节
    public String SKDD;         //上课地点
    public String SKLSXM;       //上课老师
    public String GH;           //工号
    public String BMMC;         //部门名称
    public String XQJ;          //星期几
    public String SKBJ;         //上课班级
    public String QSJSZ;        //起始节数（周）
    /**
     * The add-lecture screen copies every entry into its date dialog; a null list there throws.
     */
    public List<String> itemList; //课程时间选择 集合
}

/*
 * Groups five independent sections (push, examination, course, schedule and duty plan) as public
 * fields of one object, each a nested bean with its own list of items. Most nested beans are bare
 * public fields with no accessors, so any section or inner list is null when nothing was assigned.
 * Only DutyPlanBean and its children keep private fields behind getters and setters. Item types
 * for push and examination extend AppBean and FinishExamEntity, so those entries carry every field
 * of their parent classes as well as their own. The file defines structure only: no method here
 * reads, sorts or validates the data.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import com.pelnevel.android.lyyd.examination.entity.FinishExamEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;

import java.util.List;

/**
 * 功能简述：
 * 智慧校园应用
 */

public class ICampusList implements INotProguard
{
    /**
     * The five sections have no link to one another, so each must be null-checked on its own
     * before its inner list is read.
     */
    public PUSHBean PUSH;
    public EXAMINATIONBean EXAMINATION;
    public COURSEBean COURSE;
    public SCHEDULEBean SCHEDULE;
    public DutyPlanBean dutyPlan;
    /**
     * Its header fields match COURSEBean's one for one, apart from WEEK, which only COURSEBean
     * has; the two classes share no parent, so a change made to one is not carried into the other.
     */
    public static class EXAMINATIONBean implements INotProguard
    {
        public List<EXAMDATABean> EXAMDATA;
        public String SK;
        public String METHOD;
        public String YYID;
        public String YYTB;
        /**
         * GXSJ is the only long field here, GPS, DJCS and TOTAL are ints and the rest are strings,
         * so numeric values must fit these types.
         */
        public long GXSJ;
        public String ZT;
        public String PXH;
        public int GPS;
        public String YYMS;
        public int DJCS;
        public String ZCKHDBB;
        public String ZDLX;
        public int TOTAL;
        public String YYFL;
        public String YYMC;
        public String OPENAPPLICATION;
        public String LX;

        /**
         * Adds no members, so each exam entry has exactly the fields of FinishExamEntity while
         * also implementing INotProguard.
         */
        public static class EXAMDATABean  extends FinishExamEntity implements INotProguard
        {

        }
    }
    public static class PUSHBean implements INotProguard
    {
        public List<PUSHDATABean> PUSHDATA;

        /**
         * Inherits every AppBean field and adds only title.
         */
        public static class PUSHDATABean  extends AppBean implements INotProguard
        {
            public String title;
            // 标题,内容等参考appbean
        }
    }
    /**
     * Unlike the other sections it has YYDM and no SK, METHOD or GXSJ, and its data sits one level
     * deeper: each SCHEDULEDATABean pairs an rq string with a list of ScheduleDetail entries.
     */
    public static class SCHEDULEBean implements INotProguard
    {
        public String LX;
        public String YYMC;
        public String YYID;
        public String YYDM;
        public int TOTAL;
        /**
         * WEEK is a String here and in COURSEBean but an int in DutyPlanBean, so values cannot
         * move between them without conversion.
         */
        public String WEEK;
        public List<SCHEDULEDATABean> SCHEDULEDATA;
        public static class SCHEDULEDATABean implements INotProguard
        {
            public List<ScheduleDetail> detail;
            public String rq;
            public static class ScheduleDetail implements INotProguard
            {
                public String TITLE;
                public String SCHEDULE_COLOR;
                public String LOCATE;
                public String XLH;
                public String KSSJ;
                public String JSSJ;
                public String SKDD;
                public int IS_JOIN;
                public String KCMC;
                public String ADDRESS;
                /**
                 * SCHEDULE_CONTENT, TASK_ID and SCHEDULE_TYPE are typed Object, so their runtime
                 * type must be checked before any cast; IS_JOIN is the only int field, and every
                 * other field is a String.
                 */
                public Object SCHEDULE_CONTENT;
                public String SCHEDULE_ID;
                public String SCHEDULE_REMIND;
                public String STATUS;
                public Object TASK_ID;
                public Object SCHEDULE_TYPE;
                public String TASK_TYPE;
                public String IS_CURRENT_USER_PLAN;
            }
        }
    }
    public static class COURSEBean implements INotProguard
    {
        public List<COURSEDATABean> COURSEDATA;
        public String SK;
        public String WEEK;
        public String METHOD;
        public String YYID;
        public String YYTB;
        public long GXSJ;
        public String ZT;
        public String PXH;
        public int GPS;
        public String YYMS;
        public int DJCS;
        public String ZCKHDBB;
        public String ZDLX;
        public int TOTAL;
        public String YYFL;
        public String YYMC;
        public String OPENAPPLICATION;
        public String LX;
        /**
         * Every field here is a String, so any numeric comparison on these values needs parsing
         * first.
         */
        public static class COURSEDATABean implements INotProguard
        {
            public String KCMC ;
            public String XQJ ;
            public String SKDX ;
            public String SKDD ;
            public String QSJSZ ;
            public String KSSJ ;
            public String XLH ;
            public String DJJ ;
            public String KCDM ;
            public String JSSJ ;
            public String DSZ ;
            public String SCHEDULE_COLOR ;
            public String TASK_TYPE ;
            public String SKDX1 ;
        }
    }
    /**
     * Unlike the other sections, this one keeps its fields private behind getters and setters. It
     * links to an AppBean and to a list of titled groups, each group holding DataBean entries with
     * a phone and a user name.
     */
    public static class DutyPlanBean implements INotProguard
    {
        private String YYMC;
        private int WEEK;
        private String DAY;
        private AppBean appBean;
        /**
         * There are two levels of lists: the groups, then each group's data. Either level may be
         * null until its setter runs.
         */
        private List<DutyPlanBean.DutyPlanListBean> dutyPlanList;
        public static class DutyPlanListBean implements INotProguard {

            private String title;
            private List<DataBean> data;


            public String getTitle() {
                return title;
            }

            public List<DataBean> getData() {
                return data;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            public static class DataBean implements INotProguard{

                private String phone;
                private String userName;

                public String getPhone() {
                    return phone;
                }

                public String getUserName() {
                    return userName;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }
            }
        }

        public AppBean getAppBean() {
            return appBean;
        }

        public List<DutyPlanBean.DutyPlanListBean> getDutyPlanList() {
            return dutyPlanList;
        }

        public String getDAY() {
            return DAY;
        }

        public int getWEEK() {
            return WEEK;
        }

        public String getYYMC() {
            return YYMC;
        }

        public void setAppBean(AppBean appBean) {
            this.appBean = appBean;
        }

        public void setDAY(String DAY) {
            this.DAY = DAY;
        }

        public void setDutyPlanList(List<DutyPlanBean.DutyPlanListBean> dutyPlanList) {
            this.dutyPlanList = dutyPlanList;
        }

        public void setWEEK(int WEEK) {
            this.WEEK = WEEK;
        }

        public void setYYMC(String YYMC) {
            this.YYMC = YYMC;
        }
    }
}

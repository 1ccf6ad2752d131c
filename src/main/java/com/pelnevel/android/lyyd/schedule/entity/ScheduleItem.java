/*
 * Groups the entries stored under one rq value as a list of DetailBean records. Each DetailBean
 * holds raw String fields, apart from is_join, meeting_type and is_urgency, which are ints and so
 * read as 0 when never set.
 */
package com.pelnevel.android.lyyd.schedule.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class ScheduleItem implements INotProguard {
    public String rq;
    /**
     * Nothing here creates the list, so it stays null until assigned and must be checked before
     * iterating.
     */
    public List<DetailBean> detail;

    public static class DetailBean implements INotProguard {
        public String is_current_user_plan;
        public String schedule_content;
        public String schedule_id;
        public String kcdm;
        public String skdx1;
        public String status;
        public int is_join;
        public String schedule_color;
        public String djj;
        public String kcmc;
        public int meeting_type;
        public String title;
        public String jssj;
        public String schedule_remind;
        public String kssj;
        public String address;
        public String week;
        public String qxly;
        public int is_urgency;
        public String schedule_type;
        public String task_id;
        public String task_type;
        public String locate;
        public String xlh;
        public String dsz;
        public String skdd;
        public String skdx;
        public String qsjsz;
        public String xqj;
    }
}

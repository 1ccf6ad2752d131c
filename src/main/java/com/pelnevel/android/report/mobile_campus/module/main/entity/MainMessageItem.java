package com.pelnevel.android.report.mobile_campus.module.main.entity;

import com.pelnevel.android.lyyd.oa.todo.entity.DataTodoBean;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.index.entity.GetHomePageListEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

/**
 * 主页进入首页的消息实体类
 */
public class MainMessageItem implements INotProguard {
    public List<DataBannerBean> dataBanner;
    /**
     * Entries use MainNotification, which keeps EXT as a JSON string and parses it in getEXT on
     * each call.
     */
    public List<MainNotification> dataMessage;
    /**
     * DataScheduleBean has the same fields as MainList.Data1Bean except HYID, but the two types
     * are unrelated.
     */
    public List<DataScheduleBean> dataSchedule;
    public List<DataTodoBean> dataTodoitem;
    public String name;
    /**
     * A String, so it needs parsing before any arithmetic.
     */
    public String total;
    public DatalightAppBean datalightApp;

    /**
     * Adds ID, SHOWROLE, ORDER_BY and DISPLAY to what GetHomePageListEntity holds; ORDER_BY and
     * DISPLAY are ints that read 0 when unset.
     */
    public static class DatalightAppBean extends GetHomePageListEntity implements INotProguard {
        public String ID;
        public String SHOWROLE;
        public int ORDER_BY;
        public int DISPLAY;
    }

    public static class DataScheduleBean implements INotProguard {
        public String KCDM;
        public String WEEK;
        public String XLH;
        public String DSZ;
        public String QSJSZ;
        public String KCMC;
        public String XQJ;
        public String KSSJ;
        public String JSSJ;
        public String TITLE;
        public String SKDD;
        public String TASK_TYPE;
        public String SCHEDULE_COLOR;
        public String SCHEDULE_CONTENT;
        public String LOCATE;
        public String SKDX1;
        public String SKDX;
        public String ADDRESS;
        public String TASK_ID;
        public String DJJ;
        public String SCHEDULE_REMIND;
        public String SCHEDULE_TYPE;
        public String SCHEDULE_ID;
        public int MEETING_TYPE;
        public int IS_URGENCY;
        public int IS_JOIN;
    }

    /**
     * Every banner value, PX included, is kept as a string.
     */
    public static class DataBannerBean implements INotProguard {
        public String XLH;
        public String GXSJ;
        public String WZ;
        public String PX;
        public String TP;
        public String JSID;
        public String JH;
        public String URL;
        public String BT;
    }
}

package com.pelnevel.android.report.mobile_campus.module.main.entity;

import com.pelnevel.android.lyyd.oa.todo.entity.DataTodoBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;

import java.util.List;

/**
 * 功能简述：
 * 智慧办公应用列表
 */

public class IOfficeList implements INotProguard
{
    public MESSAGEBean MESSAGE;
    public REPAIRBean REPAIR;
    public OAXTBean SEEYONCOORDINATION;
    public OATZBean SEEYONNOTICE;
    public TODOBean SWZX;
    public TODOBean DAIYUE;
    public TODOBean TODO;

    /**
     * Besides the usual header fields it has PARAMS, URL and ADDREPAIR strings, and its items mix
     * string fields with int flags and codes.
     */
    public static class   REPAIRBean implements INotProguard
    {
        public String SK;
        public String LX ;
        public String METHOD ;
        public String YYID ;
        public String YYTB ;
        public long GXSJ ;
        public String ZT ;
        public String PXH ;
        public int GPS ;
        public String YYMS ;
        public int DJCS ;
        public String ZCKHDBB;
        public String ZDLX ;
        public String PARAMS ;
        public String URL ;
        public int TOTAL ;
        public String YYFL ;
        public String YYMC ;
        public String OPENAPPLICATION ;
        public String ADDREPAIR ;
        public List<REPAIRDATABean> REPAIRDATA;
        public static class REPAIRDATABean implements INotProguard
        {
            public String ID ;
            public String LX ;
            public String ACCEPTSTATUS ;
            public String NAME ;
            public String APPLYSTATUS ;
            public String AVATOR ;
            public String PROBLEMDESC ;
            public String TYPEID ;
            /**
             * Status comes in pairs, a string beside an int code (ACCEPTSTATUS with
             * ACCEPTSTATUSCODE, APPLYSTATUS with APPLYSTATUSCODE), and nothing here keeps the two
             * in step.
             */
            public int ACCEPTSTATUSCODE ;
            public String IMAGESURL ;
            public String CREATETIME ;
            public String PHONE ;
            public int ISDELEGATED ;
            public int ISACCEPTED ;
            public String URL ;
            public String UPDATETIME ;
            public String APPLCANTID ;
            public int APPLYSTATUSCODE ;
            public String PLACE ;
            public String TYPE ;
            public int ISCANCELED ;
        }
    }
    public static class TODOBean implements INotProguard
    {
        public String SK ;
        public String LX ;
        public String URL ;
        public String METHOD ;
        public String YYID ;
        public String YYTB ;
        public long GXSJ ;
        public String ZT ;
        public String PXH ;
        public int GPS ;
        public String YYMS ;
        public int DJCS ;
        public String ZCKHDBB ;
        public String ZDKHDBB ;
        public String ZDLX ;
        public int TOTAL ;
        public String YYFL ;
        public String YYMC ;
        public String OPENAPPLICATION ;
        public String XXTS ;
        public List<TODODATABean> SWZXDATA ;
        public List<TODODATABean> TODODATA ;

        public static class TODODATABean extends DataTodoBean
        {

            public String lx;
            public String url;

        }
    }
    /**
     * These are empty subclasses: each takes every field of MainList.Data2Bean and gives the two
     * sections distinct types.
     */
    public static class OAXTBean extends MainList.Data2Bean {
    }
    public static class OATZBean extends MainList.Data2Bean {
    }
    public static class MESSAGEBean implements INotProguard
    {
        public String LX ;
        public String YYID ;
        public String PXH ;
        public String YYDM ;
        public String ZCKHDBB;
        public int TOTAL ;
        public String YYMC ;
        public String ZT ;

        public List<MESSAGEDATABean> MESSAGEDATA;
        public static class MESSAGEDATABean implements INotProguard
        {
            /**
             * isEmc and ISREAD are ints rather than booleans, so they are tested by value.
             */
            public int isEmc;
            //是否是紧急消息
            public String channelCode ;
            public String BEGIN_TIME ;
            public String SUBTITLE;
            public String TITLE ;
            public String URL ;
            public String USER_NAME ;
            public String BODY_UUID ;
            public String LX ;
            public String SENDBY ;
            public String CONTENT ;
            public String TYPE ;
            public String SENDTIME ;
            public String XLH ;
            public String YYID ;
            public String YYMC;
            public int ISREAD;
            /**
             * EXT nests a full AppBean inside each message, so one item can carry an AppBean's
             * fields alongside its own.
             */
            public AppBean EXT;
        }
    }

}

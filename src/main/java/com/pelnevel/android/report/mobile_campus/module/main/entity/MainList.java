/*
 * Holds one object's worth of plain public data. Descriptor strings such as MODULETYPE, NAME, ID
 * and URL sit beside string flags for pagination, collapse and asynchronous loading. Numbered
 * dataN fields carry the content and are typed by the nested beans, by AppBean lists or by entity
 * types from other modules. No method computes or validates anything: each getter returns the
 * field's current reference and each setter overwrites it, so field access and accessors are
 * interchangeable. Reference fields stay null until assigned, and flags are compared as strings
 * such as "0" and "1".
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import com.pelnevel.android.lyyd.examination.entity.ComingExamEntity;
import com.pelnevel.android.lyyd.oa.todo.entity.DataTodoBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;

import java.io.Serializable;
import java.util.List;

/**
 * No explicit constructor exists, so a new instance has null references, zero ints and false for
 * isExample. Only the three initialised flags, isPagination, defaultCollapse and asynchronous,
 * start with a value.
 */
public class MainList implements INotProguard {
    /**
     * Nothing here turns a null list into an empty one, so readers must handle null and empty as
     * two different states.
     */
    public List<Data1Bean> data1;
    public List<Data3Bean> data3;
    /**
     * A single object rather than a list, unlike data1 and data3; Data2Bean carries HEIGHT, a
     * STYLE string and a NEWSLIST list of its own.
     */
    public Data2Bean data2;
    public Data6Bean data6;
    /**
     * Entries are CourseBean, the only nested bean in this class whose fields are private and
     * reachable only through accessors.
     */
    public List<CourseBean> data13;
    /**
     * The element type comes from the examination module rather than from a nested bean of this
     * class.
     */
    public List<ComingExamEntity> data14;
    /**
     * data12, data10, data18 and data7 share the element type AppBean, so a list can move between
     * them without conversion; of the four, only data18 has accessors.
     */
    public List<AppBean> data12;
    public List<AppBean> data10;
    public List<AppBean> data18;
    /**
     * Declared with a wildcard, so elements read back as Object and must be cast. setData19 keeps
     * the wildcard too, so it accepts a list of any element type.
     */
    public List<?> data19;
    public Data900Bean data900;
    /**
     * Entries are AppInfoBean, which adds sendTime and title to what AppBean holds.
     */
    public List<AppInfoBean> data9;
    public List<AppBean> data7;
    /**
     * Data17Bean keeps num as a String, whereas Data16Bean and Data900Bean keep it as an int. A
     * count of 3 is therefore "3" here and 3 in those beans.
     */
    public Data17Bean data17;
    /**
     * A plain int, so an unset value reads as 0 and cannot be told apart from a real zero.
     */
    public int unreadNum;
    /**
     * Data16Bean groups a tab list, a type list and a code list under one yyid and urlPrefix.
     */
    public Data16Bean data16;
    /**
     * Reads 0 when unset; no bound on the value is enforced in this class.
     */
    public int appDisplayNum;
    /**
     * Entries are Data5Bean, an AppBean with one extra CONTENT string. It is separate from this
     * class's own CONTENT field.
     */
    public List<Data5Bean> data5;
    /**
     * The field is named data20, but its type is GaoPinAppConfigBean, whose single value is
     * topNum.
     */
    public GaoPinAppConfigBean data20;
    /**
     * Data22Bean carries a HEIGHT and a TABS list whose entries are non-static inner beans.
     */
    public Data22Bean data22;
    /**
     * Kept as a raw string; this class does not check it against any set of known values.
     */
    public String MODULETYPE;
    public String NAME;
    /**
     * Unlike the other dataN fields, this is a plain String rather than a bean or a list.
     */
    public String data15;
    /**
     * Entries are Data4Bean, which has four strings and no AppBean parent.
     */
    public List<Data4Bean> data4;

    /**
     * An int here, while Data2Bean declares its own STYLE as a String, so comparing the two needs
     * a conversion.
     */
    public int STYLE;
    public String CONTENT;
    public String ID;
    public String remark;
    public String URL;
    public String YYLX;
    public String YYID;
    /**
     * 判断是示例数据
     */
    public boolean isExample;
    /**
     * 是否分页
     */
    public String isPagination = "1";
    /**
     * 当前周
     */
    public String WEEK;
    /**
     * Stored as text, so any numeric use requires the reader to parse it first.
     */
    public String icon_size;
    /**
     * 模块刷新频率
     */
    public String refreshFrequency;
    /**
     * 折叠
     */
    public String isCollapse;

    /**
     * 默认展开折叠：1展开0折叠
     */
    public String defaultCollapse = "0";
    /**
     * 是否异步：1异步，0同步
     */
    public String asynchronous = "0";
    /**
     * Has no accessor pair and is read and written directly, like most fields of this class.
     */
    public String TISHIWENZI;

    /**
     * Returns the stored list itself, not a copy, so adding to the result changes this object's
     * data18.
     */
    public List<AppBean> getData18() {
        return data18;
    }

    public void setData18(List<AppBean> data18) {
        this.data18 = data18;
    }

    public List<?> getData19() {
        return data19;
    }

    public void setData19(List<?> data19) {
        this.data19 = data19;
    }

    /**
     * Null until setData2 or a direct assignment supplies a value, so callers must check it before
     * reading NEWSLIST or HEIGHT.
     */
    public Data2Bean getData2() {
        return data2;
    }

    public void setData2(Data2Bean data2) {
        this.data2 = data2;
    }

    public Data900Bean getData900() {
        return data900;
    }

    public void setData900(Data900Bean data900) {
        this.data900 = data900;
    }

    /**
     * Returns "0" when never set because of the initialiser, but setAsynchronous(null) makes it
     * null. Compare as "1".equals(getAsynchronous()) rather than calling equals on the result.
     */
    public String getAsynchronous() {
        return asynchronous;
    }

    public void setAsynchronous(String asynchronous) {
        this.asynchronous = asynchronous;
    }

    /**
     * Starts at "0" like asynchronous, so changing the initialiser changes every instance that is
     * built without an explicit value.
     */
    public String getDefaultCollapse() {
        return defaultCollapse;
    }

    public void setDefaultCollapse(String defaultCollapse) {
        this.defaultCollapse = defaultCollapse;
    }

    /**
     * Has no initialiser, unlike defaultCollapse, so it reads null until set.
     */
    public String getIsCollapse() {
        return isCollapse;
    }

    public void setIsCollapse(String isCollapse) {
        this.isCollapse = isCollapse;
    }

    /**
     * Kept as text, so turning it into an interval is left to the caller; null means it was never
     * set.
     */
    public String getRefreshFrequency() {
        return refreshFrequency;
    }

    public void setRefreshFrequency(String refreshFrequency) {
        this.refreshFrequency = refreshFrequency;
    }

    /**
     * The initialiser gives "1", so an unset instance reports "1" here but "0" for defaultCollapse
     * and asynchronous.
     */
    public String getIsPagination() {
        return isPagination;
    }

    public void setIsPagination(String isPagination) {
        this.isPagination = isPagination;
    }

    /**
     * Plain accessor pair with no trimming or null handling.
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


    ///////////////////////////////////////////////////////////////////////////
    // Data13 实体类
    ///////////////////////////////////////////////////////////////////////////
    public static class CourseBean implements INotProguard {
        /**
         * Fields are private and reachable only through the accessor pairs, unlike the
         * public-field beans elsewhere in this class. The course fields share names with
         * Data1Bean's (KCDM, KCMC, SKDD and others), but the two types are unrelated, so values
         * must be copied field by field.
         */
        private String CLASSID;
        /**
         * Defaults to false. Its accessors are isCurrentTerm() and setCurrentTerm(), so the bean
         * property name derived from them drops the "is" prefix.
         */
        private boolean isCurrentTerm;

        private String SKDX1;
        private String SKLS;
        private String KCDM;
        private String JSSJ;
        private String XQJ;
        private String KCMC;
        private String DSZ;
        private String QSJSZ;
        private String SKDD;
        private String SKDX;
        private String XLH;
        private String WEEK;
        private String KSSJ;
        private String DJJ;
        private String SCHEDULE_COLOR;
        private String TASK_TYPE;


        public String getCLASSID() {
            return CLASSID;
        }

        public void setCLASSID(String CLASSID) {
            this.CLASSID = CLASSID;
        }

        public void setSKDX1(String SKDX1) {
            this.SKDX1 = SKDX1;
        }

        public void setSKLS(String SKLS) {
            this.SKLS = SKLS;
        }

        public void setKCDM(String KCDM) {
            this.KCDM = KCDM;
        }

        public void setJSSJ(String JSSJ) {
            this.JSSJ = JSSJ;
        }

        public void setXQJ(String XQJ) {
            this.XQJ = XQJ;
        }

        public void setKCMC(String KCMC) {
            this.KCMC = KCMC;
        }

        public void setDSZ(String DSZ) {
            this.DSZ = DSZ;
        }

        public void setQSJSZ(String QSJSZ) {
            this.QSJSZ = QSJSZ;
        }

        public void setSKDD(String SKDD) {
            this.SKDD = SKDD;
        }

        public void setSKDX(String SKDX) {
            this.SKDX = SKDX;
        }

        public void setXLH(String XLH) {
            this.XLH = XLH;
        }

        public void setWEEK(String WEEK) {
            this.WEEK = WEEK;
        }

        public void setKSSJ(String KSSJ) {
            this.KSSJ = KSSJ;
        }

        public void setDJJ(String DJJ) {
            this.DJJ = DJJ;
        }

        public void setSCHEDULE_COLOR(String SCHEDULE_COLOR) {
            this.SCHEDULE_COLOR = SCHEDULE_COLOR;
        }

        public void setTASK_TYPE(String TASK_TYPE) {
            this.TASK_TYPE = TASK_TYPE;
        }



        public String getSKDX1() {
            return SKDX1;
        }

        public String getSKLS() {
            return SKLS;
        }

        public String getKCDM() {
            return KCDM;
        }

        public String getJSSJ() {
            return JSSJ;
        }

        public String getXQJ() {
            return XQJ;
        }

        public String getKCMC() {
            return KCMC;
        }

        public String getDSZ() {
            return DSZ;
        }

        public String getQSJSZ() {
            return QSJSZ;
        }

        public String getSKDD() {
            return SKDD;
        }

        public String getSKDX() {
            return SKDX;
        }

        public String getXLH() {
            return XLH;
        }

        public String getWEEK() {
            return WEEK;
        }

        public String getKSSJ() {
            return KSSJ;
        }

        public String getDJJ() {
            return DJJ;
        }

        public String getSCHEDULE_COLOR() {
            return SCHEDULE_COLOR;
        }

        public String getTASK_TYPE() {
            return TASK_TYPE;
        }

        public boolean isCurrentTerm() {
            return isCurrentTerm;
        }

        public void setCurrentTerm(boolean currentTerm) {
            isCurrentTerm = currentTerm;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Data9 实体类
    ///////////////////////////////////////////////////////////////////////////
    public static class AppInfoBean extends AppBean {
        /**
         * Adds two strings to AppBean; sendTime is kept as text and is not parsed as a time here.
         */
        public String sendTime;
        public String title;
    }



    ///////////////////////////////////////////////////////////////////////////
    // Data6 实体类
    ///////////////////////////////////////////////////////////////////////////
    public static class Data6Bean implements INotProguard {
        /**
         * Each of the three members is a distinct AppBean subclass, and each may be null
         * independently of the others.
         */
        public DataAnouncemeBean notice;
        public ReceiveBean receive;
        public TodoBean todo;

        public static class TodoBean extends AppBean implements INotProguard {
            public List<DataTodoBean> YYDATA;
        }

        /**
         * Its YYDATA list uses the YYDATABean nested right inside it, not the same-named class
         * inside ReceiveBean.
         */
        public static class DataAnouncemeBean extends AppBean implements INotProguard {
            public List<YYDATABean> YYDATA;

            /**
             * Declares Serializable directly in addition to extending AppBean. RN, SFZD and GGZT
             * are ints, so absent values read as 0.
             */
            public static class YYDATABean extends AppBean implements INotProguard,Serializable {
                public String BMMC;
                public String CJSJ;
                public String FBSJ;
                public String FJ;
                public String FJDZ;
                public String FJMC;
                public String BPMFJ;
                public String ZYX;
                public String BMDM;

                public String BT;
                public String ISSTORE;
                public String ISREADED;
                public String LXDM;
                public int RN;
                public int SFZD;
                public int GGZT;
            }
        }

        /**
         * Same layout as DataAnouncemeBean, an AppBean with a YYDATA list, but the element type is
         * ReceiveBean.YYDATABean, which has a different field set.
         */
        public static class ReceiveBean extends AppBean implements INotProguard {
            public List<YYDATABean> YYDATA;

            /**
             * ISREAD is an int here, while the announcement entries keep ISREADED as a String, so
             * read-state checks differ between the two lists.
             */
            public static class YYDATABean extends AppBean implements INotProguard ,Serializable {
                public String WF_ORUNID;
                public String SUBJECT;
                public String SWRQ;
                public String SWH;
                public String JJCD;
                public String LXDM;
                public String RELEASETIME;

                public int RN;
                public int ISREAD;
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Data4 实体类
    ///////////////////////////////////////////////////////////////////////////
    public static class Data4Bean implements INotProguard {

        /**
         * Unlike most beans in this class it does not extend AppBean, and all four values are
         * strings, pics included.
         */
        public String format;
        public String pics;
        public String title;
        public String toUrl;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Data3 实体类
    ///////////////////////////////////////////////////////////////////////////
    public static class Data3Bean extends AppBean implements INotProguard {
        /**
         * Adds only SUBTITLE to what AppBean already holds.
         */
        public String SUBTITLE;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Data1 实体类
    ///////////////////////////////////////////////////////////////////////////
    public static class Data1Bean  implements INotProguard{

        /**
         * Mixes schedule and meeting fields with course fields that also appear in CourseBean.
         * MEETING_TYPE, IS_URGENCY and IS_JOIN are ints that read 0 when unset.
         */
        public String TITLE;
        public String TASK_ID;
        public String TASK_TYPE;
        public String SCHEDULE_TYPE;
        public String SCHEDULE_CONTENT;
        public String SCHEDULE_COLOR;
        public String SCHEDULE_REMIND;
        public int MEETING_TYPE;
        public int IS_URGENCY;
        public int IS_JOIN;

        public String SKDX1;
        public String SKDX;
        public String KCDM;
        public String JSSJ;
        public String XQJ;
        public String KCMC;
        public String DSZ;
        public String QSJSZ;
        public String SKDD;

        public String ADDRESS;
        public String XLH;
        public String WEEK;
        public String HYID;
        public String KSSJ;
        public String DJJ;
        public String LOCATE;
        public String SCHEDULE_ID;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Data17 实体类
    ///////////////////////////////////////////////////////////////////////////

    public static class Data17Bean implements INotProguard {
        /**
         * Fields are public and also exposed through getters and setters, so both routes read and
         * write the same values.
         */
        public List<TabBean> noticeTabList;
        public String yyid;
        public String urlPrefix;
        public String num;

        public List<TabBean> getNoticeTabList() {
            return noticeTabList;
        }

        public void setNoticeTabList(List<TabBean> noticeTabList) {
            this.noticeTabList = noticeTabList;
        }

        public String getYyid() {
            return yyid;
        }

        public void setYyid(String yyid) {
            this.yyid = yyid;
        }

        public String getUrlPrefix() {
            return urlPrefix;
        }

        public void setUrlPrefix(String urlPrefix) {
            this.urlPrefix = urlPrefix;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        /**
         * A separate type from the TabBean classes in Data16Bean and Data900Bean. SFXSYD and
         * SFXSSY are ints, and the other four values are strings.
         */
        public static class TabBean implements INotProguard {
            public String LMLX;
            public String LMMC;
            public String ZXLMID;
            public String LMSSMKID;
            public int SFXSYD;
            public int SFXSSY;

            public String getLMLX() {
                return LMLX;
            }

            public void setLMLX(String LMLX) {
                this.LMLX = LMLX;
            }

            public String getLMMC() {
                return LMMC;
            }

            public void setLMMC(String LMMC) {
                this.LMMC = LMMC;
            }

            public String getZXLMID() {
                return ZXLMID;
            }

            public void setZXLMID(String ZXLMID) {
                this.ZXLMID = ZXLMID;
            }

            public String getLMSSMKID() {
                return LMSSMKID;
            }

            public void setLMSSMKID(String LMSSMKID) {
                this.LMSSMKID = LMSSMKID;
            }

            public int getSFXSYD() {
                return SFXSYD;
            }

            public void setSFXSYD(int SFXSYD) {
                this.SFXSYD = SFXSYD;
            }

            public int getSFXSSY() {
                return SFXSSY;
            }

            public void setSFXSSY(int SFXSSY) {
                this.SFXSSY = SFXSSY;
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Data16 实体类
    ///////////////////////////////////////////////////////////////////////////
    public static class Data16Bean  implements INotProguard {
        /**
         * The tab list uses Data16Bean.TabBean, which has the same fields as Data900Bean.TabBean
         * but is a different type, so a list of one cannot be assigned to the other.
         */
        public String yyid;
        public String urlPrefix;
        /**
         * An int, so an unset count reads 0.
         */
        public int num;
        public String terminal;
        public List<SourceCodeBean> todoTypeList;
        public List<TabBean> todoTabList;
        public List<TodoCodeBean> todoCodeList;

        public String getYyid() {
            return yyid;
        }

        public void setYyid(String yyid) {
            this.yyid = yyid;
        }

        public String getUrlPrefix() {
            return urlPrefix;
        }

        public void setUrlPrefix(String urlPrefix) {
            this.urlPrefix = urlPrefix;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getTerminal() {
            return terminal;
        }

        public void setTerminal(String terminal) {
            this.terminal = terminal;
        }

        public List<SourceCodeBean> getTodoTypeList() {
            return todoTypeList;
        }

        public void setTodoTypeList(List<SourceCodeBean> todoTypeList) {
            this.todoTypeList = todoTypeList;
        }

        public List<TabBean> getTodoTabList() {
            return todoTabList;
        }

        public void setTodoTabList(List<TabBean> todoTabList) {
            this.todoTabList = todoTabList;
        }

        public List<TodoCodeBean> getTodoCodeList() {
            return todoCodeList;
        }

        public void setTodoCodeList(List<TodoCodeBean> todoCodeList) {
            this.todoCodeList = todoCodeList;
        }

        /**
         * Three string values with matching accessors; styleId is kept as text, not as a number.
         */
        public static class SourceCodeBean  implements INotProguard {
            public String sourceCode;
            public String sourceName;
            public String styleId;

            public String getSourceCode() {
                return sourceCode;
            }

            public void setSourceCode(String sourceCode) {
                this.sourceCode = sourceCode;
            }

            public String getSourceName() {
                return sourceName;
            }

            public void setSourceName(String sourceName) {
                this.sourceName = sourceName;
            }

            public String getStyleId() {
                return styleId;
            }

            public void setStyleId(String styleId) {
                this.styleId = styleId;
            }
        }

        /**
         * Besides its descriptive strings, this bean has three initialised fields: currentMode,
         * count and isLast, which start at -1, 0 and false.
         */
        public static class TabBean  implements INotProguard {
            public String tabId;
            public String tabName;
            public String tabType;
            public String isShow;
            public String isNotRead;
            public String isCorner;//是否显示红点
            /**
             * A numeric count kept beside the string isNotRead; nothing here keeps the two in
             * agreement.
             */
            public int unreadNum;
            public String tab_h5_url;

            /**
             * Starts at -1 rather than 0, so a mode that was never set can be told apart from mode
             * 0.
             */
            public int currentMode = -1;
            public int count = 0;
            public boolean isLast = false;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getCurrentMode() {
                return currentMode;
            }

            public void setCurrentMode(int currentMode) {
                this.currentMode = currentMode;
            }

            public boolean isLast() {
                return isLast;
            }

            public void setLast(boolean last) {
                isLast = last;
            }

            public String getIsCorner() {
                return isCorner;
            }

            public void setIsCorner(String isCorner) {
                this.isCorner = isCorner;
            }

            public String getTab_h5_url() {
                return tab_h5_url;
            }

            public void setTab_h5_url(String tab_h5_url) {
                this.tab_h5_url = tab_h5_url;
            }

            public int getUnreadNum() {
                return unreadNum;
            }

            public void setUnreadNum(int unreadNum) {
                this.unreadNum = unreadNum;
            }

            public String getTabId() {
                return tabId;
            }

            public void setTabId(String tabId) {
                this.tabId = tabId;
            }

            public String getTabName() {
                return tabName;
            }

            public void setTabName(String tabName) {
                this.tabName = tabName;
            }

            public String getTabType() {
                return tabType;
            }

            public void setTabType(String tabType) {
                this.tabType = tabType;
            }

            public String getIsShow() {
                return isShow;
            }

            public void setIsShow(String isShow) {
                this.isShow = isShow;
            }

            public String getIsNotRead() {
                return isNotRead;
            }

            public void setIsNotRead(String isNotRead) {
                this.isNotRead = isNotRead;
            }
        }

        /**
         * Pairs an appCode with an appName as plain strings; nothing ties these to an AppBean.
         */
        public static class TodoCodeBean   implements INotProguard {
            public String appCode;
            public String appName;

            public String getAppCode() {
                return appCode;
            }

            public void setAppCode(String appCode) {
                this.appCode = appCode;
            }

            public String getAppName() {
                return appName;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }
        }
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getMODULETYPE() {
        return MODULETYPE;
    }

    public void setMODULETYPE(String MODULETYPE) {
        this.MODULETYPE = MODULETYPE;
    }

    /**
     * HEIGHT is an int that reads 0 when unset; TABS holds MoreTabWebviewTabBean entries.
     */
    public static class Data22Bean implements INotProguard{
        public int HEIGHT;
        public List<MoreTabWebviewTabBean> TABS;

        public int getHEIGHT() {
            return HEIGHT;
        }

        public void setHEIGHT(int HEIGHT) {
            this.HEIGHT = HEIGHT;
        }

        public List<MoreTabWebviewTabBean> getTABS() {
            return TABS;
        }

        public void setTABS(List<MoreTabWebviewTabBean> TABS) {
            this.TABS = TABS;
        }

        /**
         * Declared without static, so each instance is tied to an enclosing Data22Bean and must be
         * created as outer.new MoreTabWebviewTabBean(). It cannot be built on its own like the
         * static sibling beans.
         */
        public class MoreTabWebviewTabBean implements INotProguard{
            public String TABNAME;
            /**
             * Each tab carries a whole AppBean rather than an identifier.
             */
            public AppBean APPLICATION;

            public String getTABNAME() {
                return TABNAME;
            }

            public void setTABNAME(String TABNAME) {
                this.TABNAME = TABNAME;
            }

            public AppBean getAPPLICATION() {
                return APPLICATION;
            }

            public void setAPPLICATION(AppBean APPLICATION) {
                this.APPLICATION = APPLICATION;
            }

        }
    }

    /**
     * Extends AppBean with a HEIGHT, a NEWSLIST list and a STYLE string. IS_FLEXIBLE_PIC is a
     * string flag, not a boolean.
     */
    public static class Data2Bean extends AppBean implements INotProguard {
        public String IS_FLEXIBLE_PIC;

        public int HEIGHT;
        //新闻列表
        public List<NEWSLISTBean> NEWSLIST;
        public String STYLE;

        public List<NEWSLISTBean> getNEWSLIST() {
            return NEWSLIST;
        }

        public void setNEWSLIST(List<NEWSLISTBean> NEWSLIST) {
            this.NEWSLIST = NEWSLIST;
        }

        public int getHEIGHT() {
            return HEIGHT;
        }

        public void setHEIGHT(int HEIGHT) {
            this.HEIGHT = HEIGHT;
        }

        public String getIS_FLEXIBLE_PIC() {
            return IS_FLEXIBLE_PIC;
        }

        public void setIS_FLEXIBLE_PIC(String IS_FLEXIBLE_PIC) {
            this.IS_FLEXIBLE_PIC = IS_FLEXIBLE_PIC;
        }

        public String getSTYLE() {
            return STYLE;
        }

        public void setSTYLE(String STYLE) {
            this.STYLE = STYLE;
        }

        /**
         * Declares only the two constructors here, so Java generates no no-argument constructor;
         * instances must be built with a title, or with a picture, subtitle and title.
         */
        public static class NEWSLISTBean extends AppBean implements INotProguard {
            public String PICTURE;
            public String SUBTITLE;
            public String TITLE;
            public String TIME;

            /**
             * Leaves PICTURE, SUBTITLE and TIME null; for example, new NEWSLISTBean("Notice") sets
             * only TITLE.
             */
            public NEWSLISTBean(String title) {
                TITLE = title;
            }

            /**
             * Sets three of the four fields. TIME stays null under either constructor and is
             * filled only by direct assignment.
             */
            public NEWSLISTBean(String PICTURE, String SUBTITLE, String TITLE) {
                this.PICTURE = PICTURE;
                this.SUBTITLE = SUBTITLE;
                this.TITLE = TITLE;
            }
        }
    }

    /**
     * Adds only CONTENT to AppBean and leaves MainList's own CONTENT untouched.
     */
    public static class Data5Bean extends AppBean implements INotProguard {
        public String CONTENT;
    }

    public static class Data900Bean implements INotProguard {

        public String yyid;
        public String urlPrefix;
        public int num;
        public String terminal;
        public List<TabBean> todoTabList;
        public List<?> todoTypeList;
        public List<?> todoCodeList;

        public String getYyid() {
            return yyid;
        }

        public void setYyid(String yyid) {
            this.yyid = yyid;
        }

        public String getUrlPrefix() {
            return urlPrefix;
        }

        public void setUrlPrefix(String urlPrefix) {
            this.urlPrefix = urlPrefix;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getTerminal() {
            return terminal;
        }

        public void setTerminal(String terminal) {
            this.terminal = terminal;
        }

        public List<TabBean> getTodoTabList() {
            return todoTabList;
        }

        public void setTodoTabList(List<TabBean> todoTabList) {
            this.todoTabList = todoTabList;
        }

        public List<?> getTodoTypeList() {
            return todoTypeList;
        }

        public void setTodoTypeList(List<?> todoTypeList) {
            this.todoTypeList = todoTypeList;
        }

        public List<?> getTodoCodeList() {
            return todoCodeList;
        }

        public void setTodoCodeList(List<?> todoCodeList) {
            this.todoCodeList = todoCodeList;
        }

        /**
         * Has the same fields as Data16Bean.TabBean, declared in another order; currentMode starts
         * at -1, count at 0 and isLast at false.
         */
        public static class TabBean implements INotProguard {
            public String isShow;
            public String tabName;
            public String tabType;
            public String isNotRead;
            public String tabId;
            public int currentMode = -1;
            public int count = 0;
            public boolean isLast = false;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getCurrentMode() {
                return currentMode;
            }

            public void setCurrentMode(int currentMode) {
                this.currentMode = currentMode;
            }

            public boolean isLast() {
                return isLast;
            }

            public void setLast(boolean last) {
                isLast = last;
            }

            public String getIsShow() {
                return isShow;
            }

            public void setIsShow(String isShow) {
                this.isShow = isShow;
            }

            public String getTabName() {
                return tabName;
            }

            public void setTabName(String tabName) {
                this.tabName = tabName;
            }

            public String getTabType() {
                return tabType;
            }

            public void setTabType(String tabType) {
                this.tabType = tabType;
            }

            public int unreadNum;
            public String tab_h5_url;

            public int getUnreadNum() {
                return unreadNum;
            }

            public void setUnreadNum(int unreadNum) {
                this.unreadNum = unreadNum;
            }

            public String getTab_h5_url() {
                return tab_h5_url;
            }

            public void setTab_h5_url(String tab_h5_url) {
                this.tab_h5_url = tab_h5_url;
            }

            /**
             * Reads isCorner, which is declared after these accessors; Java lets a method use a
             * field declared later in the class.
             */
            public String getIsCorner() {
                return isCorner;
            }

            public void setIsCorner(String isCorner) {
                this.isCorner = isCorner;
            }

            public String isCorner;

            public String getIsNotRead() {
                return isNotRead;
            }

            public void setIsNotRead(String isNotRead) {
                this.isNotRead = isNotRead;
            }

            public String getTabId() {
                return tabId;
            }

            public void setTabId(String tabId) {
                this.tabId = tabId;
            }

        }
    }



    /**
     * Wraps a single int, topNum, which reads 0 when the value was never set.
     */
    public static class GaoPinAppConfigBean implements INotProguard {
        /**
         * 置顶应用数量
         */
        public int topNum;

        public int getTopNum() {
            return topNum;
        }

        public void setTopNum(int topNum) {
            this.topNum = topNum;
        }
    }
}

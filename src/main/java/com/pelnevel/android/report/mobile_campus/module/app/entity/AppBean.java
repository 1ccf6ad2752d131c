/*
 * Describes one app entry in the app lists. It adds display and behavior flags to the inherited
 * AppInfo data: menu, favorite, title, zoom, unread and push markers. It can also hold a per-app
 * independent configuration. It reports item type 1 to the multi-type adapter. An instance built
 * with isNull set to true is a placeholder for a slot that has no app.
 */
package com.pelnevel.android.report.mobile_campus.module.app.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class AppBean extends AppInfo implements MultiItemEntity, INotProguard, Serializable {

    String ISOPENMENU;
    String type;
    String isStore;//是否可收藏[0：否 1：是]
    String x5Title;//帮助H5进行标题设置
    private int type_round;
    private String YYFL;
    boolean isCanZoom;
    public String unReadTip;  //如果该属性不为空，则说明存在未读消息，未读消息为该属性值。
    /**
     * unReadNum is kept apart from unReadTip and unReadStr, and nothing here ties the three
     * together, so each must be updated on its own.
     */
    public int unReadNum;
    private String unReadStr;

    /**
     * Starts true, so every new instance, placeholders included, uses the switch unless it is set
     * false.
     */
    boolean isUseWebviewTitleFromSystemSwitch = true;    //用于标记当前应用的标题是否使用开关
    public AppIndependentBean appIndependent; //该应用的独立配置,type=2的时候使用

    boolean isCommonApp;
    boolean isFromPush;

    boolean isNull;//true标识这是一个空对象，使用这个类的目的是用于界面上占位

    /**
     * Builds a placeholder; every other field keeps its default value.
     */
    public AppBean(boolean isNull) {
        this.isNull = isNull;
    }

     public AppBean(){};

    /**
     * Stores the icon value through the inherited setYYTB; all fields declared here keep their
     * defaults.
     */
    public AppBean(String YYTB) {
        setYYTB(YYTB);
    }

    /**
     * Always returns 1, which differs from the 0 that YDAPPInfo group rows return, so one adapter
     * can hold both kinds and tell them apart.
     */
    @Override//用在多类型item的recyclerview处理
    public int getItemType() {
        return 1;
    }

    public boolean isNull() {
        return isNull;
    }

    public void setNull(boolean isNull) {
        this.isNull = isNull;
    }

    public String getISOPENMENU() {
        return ISOPENMENU;
    }

    public void setISOPENMENU(String ISOPENMENU) {
        this.ISOPENMENU = ISOPENMENU;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsStore() {
        return isStore;
    }

    public void setIsStore(String isStore) {
        this.isStore = isStore;
    }

    public String getX5Title() {
        return x5Title;
    }


    public void setX5Title(String x5Title) {
        this.x5Title = x5Title;
    }

    public boolean isCommonApp() {
        return isCommonApp;
    }

    public void setCommonApp(boolean isCommonApp) {
        this.isCommonApp = isCommonApp;
    }

    public int getType_round() {
        return type_round;
    }

    public void setType_round(int type_round) {
        this.type_round = type_round;
    }

    public String getYYFL() {
        return YYFL;
    }

    public void setYYFL(String YYFL) {
        this.YYFL = YYFL;
    }

    public boolean isUseWebviewTitleFromSystemSwitch() {
        return isUseWebviewTitleFromSystemSwitch;
    }

    public void setUseWebviewTitleFromSystemSwitch(boolean useWebviewTitleFromSystemSwitch) {
        isUseWebviewTitleFromSystemSwitch = useWebviewTitleFromSystemSwitch;
    }

    public String getUnReadStr() {
        return unReadStr;
    }

    public void setUnReadStr(String unReadStr) {
        this.unReadStr = unReadStr;
    }

    public boolean isFromPush() {
        return isFromPush;
    }

    public void setFromPush(boolean fromPush) {
        isFromPush = fromPush;
    }

    public boolean isCanZoom() {
        return isCanZoom;
    }

    public void setCanZoom(boolean canZoom) {
        isCanZoom = canZoom;
    }

    /**
     * Extends LitePalSupport, so LitePal can save and query it as its own row. It and the nested
     * AndroidSchemeJson also implement Serializable, which Java serialization of an AppBean needs
     * because an AppBean holds them in fields.
     */
    public static class AppIndependentBean extends LitePalSupport implements INotProguard, Serializable {
        public String yyid;
        public String packageName;
        public String zdlx; //指定类型1-url 2-scheme 3-组件
        public String supporttAndroid;
        public String supporttIPhone;
        public String iPhoneUrl;
        public String iPhoneAppkey;
        public String androidFile;//类型为1的时候使用，独立h5的url
        public String androidScheme;//类型为2的时候使用,另外一个独立应用的scheme
        public int androidSchemeType;//scheme类型。0表示http   1表示https  2表示自定义scheme
        public AndroidSchemeJson androidSchemeJson; //用于存放 androidSchemeType 改为1、2的时候，对应的参数 此字段存在才有意义

        public static class AndroidSchemeJson extends LitePalSupport implements INotProguard, Serializable {
            public String server;
            public String secrect;
        }
    }

}

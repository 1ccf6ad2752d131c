/*
 * Holds the switch configuration that SystemSwitchRepository hands to its callback in onSuccess:
 * top-level String switches and URLs plus nested groups, each group a small class declared inside
 * this one. Most values are Strings, including ones named like flags such as isShowNewsTab,
 * feedbackOpen and grey_theme_switch, so any check on them is a text comparison that must allow
 * for null. Only faceOrfingerprintSeconds, android_privacy_version and applicationCacheMaxTime are
 * ints. Public fields and accessors expose the same state, so a value set either way is seen
 * through both, and several groups have no accessor at all and are read through their fields.
 */
package com.pelnevel.android.lyyd.base.globalinfo.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class SystemSwitch implements INotProguard {
    /**
     * This field and nickName, touxiang, update_time, oa_switch, cleanData, applicationPage,
     * personalDetailPage, addressPage, juherenzheng and yellow_page have no accessor here, so
     * callers read the public field directly; like every reference field in this class, they stay
     * null until assigned.
     */
    public MinaPort mina_port;
    public NickName nickName;
    public TouXiang touxiang;
    public XueXiWang xuexiwang;
    public String qqAndWechat;
    public UpdateTime update_time;

    public String my_extraUrl;//个人中心新增一个拓展项
    public Oa_switch oa_switch;
    public CleanData cleanData;
    public MySetup mySetup;
    public ApplicationPageBean applicationPage;
    public NewsPage newsPage;
    public PersonalDetailPageBean personalDetailPage;
    public AddressPage addressPage;
    /**
     * The two welcome page URLs are stored and returned independently, and nothing here falls back
     * from one to the other, so a caller preferring app_welcome_page_url_new must handle it being
     * null on its own.
     */
    public String app_welcome_page_url;
    public String app_welcome_page_url_new;
    public String batch_messages_delete;

    public String time_table_btn_status;

    public String time_table_btn_delete;

    public String app_application_mark;//控制应用页面标示

    public String addressbook_query_student;//是否支持通讯录按学号查询

    public String messages_page_tabs;//消息展示效果
    public String all_messages_read;//全部已读
    public String all_messages_delete;//清空动态
    public Juherenzheng juherenzheng;
    public TXYuYinBean tencent_yuyin;
    public Privacy privacy;
    public String grey_theme_switch;
    public String address_book_show_detail;
    /**
     * Entries are CommonBean instances holding description, paramkey and paramvalue; nothing here
     * indexes them by key or rejects two entries with the same paramkey, so a lookup has to choose
     * between duplicates itself.
     */
    public List<CommonBean> common;
    public YellowPageBean yellow_page;

    public String getAddress_book_show_detail() {
        return address_book_show_detail;
    }

    public void setAddress_book_show_detail(String address_book_show_detail) {
        this.address_book_show_detail = address_book_show_detail;
    }

    public String getQqAndWechat() {
        return qqAndWechat;
    }

    public void setQqAndWechat(String qqAndWechat) {
        this.qqAndWechat = qqAndWechat;
    }


    public String getGrey_theme_switch() {
        return grey_theme_switch;
    }

    public void setGrey_theme_switch(String grey_theme_switch) {
        this.grey_theme_switch = grey_theme_switch;
    }

    /**
     * Hands back the stored list itself rather than a copy, so adding or removing entries through
     * the result changes this SystemSwitch.
     */
    public List<CommonBean> getCommon() {
        return common;
    }

    /**
     * Keeps the given list by reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setCommon(List<CommonBean> common) {
        this.common = common;
    }


    /**
     * One-field wrapper: the value is reached as mina_port.mina_port, and the wrapper must be
     * null-checked before the inner field is read.
     */
    public static class MinaPort implements INotProguard {
        public String mina_port;
    }

    /**
     * Same one-field pattern as MinaPort; the text is read as update_time.kebiao_update_time.
     */
    public static class UpdateTime implements INotProguard {
        public String kebiao_update_time;

    }

    public String getApp_application_mark() {
        return app_application_mark;
    }

    public void setApp_application_mark(String app_application_mark) {
        this.app_application_mark = app_application_mark;
    }

    public String getAddressbook_query_student() {
        return addressbook_query_student;
    }

    public void setAddressbook_query_student(String addressbook_query_student) {
        this.addressbook_query_student = addressbook_query_student;
    }

    public String getMessages_page_tabs() {
        return messages_page_tabs;
    }

    public void setMessages_page_tabs(String messages_page_tabs) {
        this.messages_page_tabs = messages_page_tabs;
    }

    public String getAll_messages_read() {
        return all_messages_read;
    }

    public void setAll_messages_read(String all_messages_read) {
        this.all_messages_read = all_messages_read;
    }

    public String getAll_messages_delete() {
        return all_messages_delete;
    }

    public void setAll_messages_delete(String all_messages_delete) {
        this.all_messages_delete = all_messages_delete;
    }

    public String getApp_welcome_page_url() {
        return app_welcome_page_url;
    }

    public void setApp_welcome_page_url(String app_welcome_page_url) {
        this.app_welcome_page_url = app_welcome_page_url;
    }

    public String getApp_welcome_page_url_new() {
        return app_welcome_page_url_new;
    }

    public void setApp_welcome_page_url_new(String app_welcome_page_url_new) {
        this.app_welcome_page_url_new = app_welcome_page_url_new;
    }

    public MySetup getMySetup() {
        return mySetup;
    }

    public void setMySetup(MySetup mySetup) {
        this.mySetup = mySetup;
    }

    public NewsPage getNewsPage() {
        return newsPage;
    }

    public void setNewsPage(NewsPage newsPage) {
        this.newsPage = newsPage;
    }

    public String getMy_extraUrl() {
        return my_extraUrl;
    }

    public void setMy_extraUrl(String my_extraUrl) {
        this.my_extraUrl = my_extraUrl;
    }

    public String getTime_table_btn_status() {
        return time_table_btn_status;
    }

    public void setTime_table_btn_status(String time_table_btn_status) {
        this.time_table_btn_status = time_table_btn_status;
    }

    public String getTime_table_btn_delete() {
        return time_table_btn_delete;
    }

    public void setTime_table_btn_delete(String time_table_btn_delete) {
        this.time_table_btn_delete = time_table_btn_delete;
    }

    public String getBatch_messages_delete() {
        return batch_messages_delete;
    }

    public void setBatch_messages_delete(String batch_messages_delete) {
        this.batch_messages_delete = batch_messages_delete;
    }

    /**
     * One-field wrapper reached as touxiang.touxiang; NickName below follows the same shape.
     */
    public static class TouXiang implements INotProguard {
        public String touxiang;
    }

    public static class NickName implements INotProguard {
        public String nickName;
    }

    /**
     * Declared without static, so each instance belongs to an enclosing SystemSwitch and can only
     * be constructed through one (outer.new XueXiWang()); the same holds for CommonBean,
     * AddressPage, Privacy, TXYuYinBean and Juherenzheng.
     */
    public class XueXiWang implements INotProguard {
        public String xuexiwang_guest_url;//我是客人

        public String xuexiwang_guest_title;

        public String xuexiwang_checkin_title;//我要签到
        /**
         * Paired with xuexiwang_checkin_title, as the guest title pairs with the guest URL; each
         * value is set and returned separately, so one half of a pair can be present while the
         * other is null.
         */
        public String xuexiwang_checkin_yyid;

        public String getXuexiwang_guest_url() {
            return xuexiwang_guest_url;
        }

        public void setXuexiwang_guest_url(String xuexiwang_guest_url) {
            this.xuexiwang_guest_url = xuexiwang_guest_url;
        }

        public String getXuexiwang_guest_title() {
            return xuexiwang_guest_title;
        }

        public void setXuexiwang_guest_title(String xuexiwang_guest_title) {
            this.xuexiwang_guest_title = xuexiwang_guest_title;
        }

        public String getXuexiwang_checkin_title() {
            return xuexiwang_checkin_title;
        }

        public void setXuexiwang_checkin_title(String xuexiwang_checkin_title) {
            this.xuexiwang_checkin_title = xuexiwang_checkin_title;
        }

        public String getXuexiwang_checkin_yyid() {
            return xuexiwang_checkin_yyid;
        }

        public void setXuexiwang_checkin_yyid(String xuexiwang_checkin_yyid) {
            this.xuexiwang_checkin_yyid = xuexiwang_checkin_yyid;
        }
    }

    public XueXiWang getXuexiwang() {
        return xuexiwang;
    }

    public void setXuexiwang(XueXiWang xuexiwang) {
        this.xuexiwang = xuexiwang;
    }


    /**
     * Unlike most groups here, the fields are private and reachable only through the accessors
     * below, each storing or returning its String unchanged.
     */
    public class CommonBean implements INotProguard {
        private String description;
        private String paramkey;
        private String paramvalue;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getParamkey() {
            return paramkey;
        }

        public void setParamkey(String paramkey) {
            this.paramkey = paramkey;
        }

        public String getParamvalue() {
            return paramvalue;
        }

        public void setParamvalue(String paramvalue) {
            this.paramvalue = paramvalue;
        }
    }

    /**
     * The list may be null or empty, and nothing here removes repeated entries, so a caller
     * iterating clean_yyids has to check for null first.
     */
    public static class CleanData implements INotProguard {
        /**
         * 要清理缓存的sharedPreferences
         */
        public List<String> clean_yyids;
    }

    /**
     * Two Strings with no accessors, read as oa_switch.oa_done_recall and oa_switch.oa_circulate.
     */
    public static class Oa_switch implements INotProguard {
        public String oa_done_recall;
        public String oa_circulate;
    }

    /**
     * Groups feedback texts and URL, contact strings and the face or fingerprint settings; every
     * field has a plain getter and setter that store or return it unchanged.
     */
    public static class MySetup implements INotProguard {
        public String feedbackTips;
        public String feedbackUrl;
        public String myphone;
        public String myemail;
        public String mywechat;
        public String myqq;
        public String feedbackTitle;
        public String feedbackOpen;
        public String openFaceOrfingerprint;
        /**
         * The only int in this group: when nothing sets it, the value is 0, whereas the String
         * fields above are null.
         */
        public int faceOrfingerprintSeconds;

        public String getFeedbackTips() {
            return feedbackTips;
        }

        public void setFeedbackTips(String feedbackTips) {
            this.feedbackTips = feedbackTips;
        }

        public String getFeedbackUrl() {
            return feedbackUrl;
        }

        public void setFeedbackUrl(String feedbackUrl) {
            this.feedbackUrl = feedbackUrl;
        }

        public String getMyphone() {
            return myphone;
        }

        public void setMyphone(String myphone) {
            this.myphone = myphone;
        }

        public String getMyemail() {
            return myemail;
        }

        public void setMyemail(String myemail) {
            this.myemail = myemail;
        }

        public String getMywechat() {
            return mywechat;
        }

        public void setMywechat(String mywechat) {
            this.mywechat = mywechat;
        }

        public String getMyqq() {
            return myqq;
        }

        public void setMyqq(String myqq) {
            this.myqq = myqq;
        }

        public String getFeedbackTitle() {
            return feedbackTitle;
        }

        public void setFeedbackTitle(String feedbackTitle) {
            this.feedbackTitle = feedbackTitle;
        }

        public String getFeedbackOpen() {
            return feedbackOpen;
        }

        public void setFeedbackOpen(String feedbackOpen) {
            this.feedbackOpen = feedbackOpen;
        }

        public String getOpenFaceOrfingerprint() {
            return openFaceOrfingerprint;
        }

        public void setOpenFaceOrfingerprint(String openFaceOrfingerprint) {
            this.openFaceOrfingerprint = openFaceOrfingerprint;
        }

        public int getFaceOrfingerprintSeconds() {
            return faceOrfingerprintSeconds;
        }

        public void setFaceOrfingerprintSeconds(int faceOrfingerprintSeconds) {
            this.faceOrfingerprintSeconds = faceOrfingerprintSeconds;
        }
    }

    /**
     * isShowNewsTab is held as text rather than a boolean, so any check on it is a String
     * comparison that must allow for null.
     */
    public static class NewsPage implements INotProguard {
        public String customNewsName;
        public String newsTabTitle;
        public String isShowNewsTab;

        public String getCustomNewsName() {
            return customNewsName;
        }

        public void setCustomNewsName(String customNewsName) {
            this.customNewsName = customNewsName;
        }

        public String getNewsTabTitle() {
            return newsTabTitle;
        }

        public void setNewsTabTitle(String newsTabTitle) {
            this.newsTabTitle = newsTabTitle;
        }

        public String getIsShowNewsTab() {
            return isShowNewsTab;
        }

        public void setIsShowNewsTab(String isShowNewsTab) {
            this.isShowNewsTab = isShowNewsTab;
        }
    }

    /**
     * Inner class (see XueXiWang) holding the single isShowAddressTab text; the outer class has no
     * accessor for it, so it is read through the addressPage field.
     */
    public class AddressPage implements INotProguard {
        public String isShowAddressTab;

        public String getIsShowAddressTab() {
            return isShowAddressTab;
        }

        public void setIsShowAddressTab(String isShowAddressTab) {
            this.isShowAddressTab = isShowAddressTab;
        }
    }

    /**
     * Inner class pairing privacy_appName as text with android_privacy_version as an int.
     */
    public class Privacy implements INotProguard {
        public String privacy_appName;
        /**
         * Reads 0 when never set, so a missing version cannot be told apart from an explicit 0.
         */
        public int android_privacy_version;


        public int getAndroid_privacy_version() {
            return android_privacy_version;
        }

        public void setAndroid_privacy_version(int android_privacy_version) {
            this.android_privacy_version = android_privacy_version;
        }

        public String getPrivacy_appName() {
            return privacy_appName;
        }

        public void setPrivacy_appName(String privacy_appName) {
            this.privacy_appName = privacy_appName;
        }
    }

    /**
     * Three Strings with no accessors; bindPhone here is a separate field from
     * PhoneStatus.bindPhone, and nothing in this code links the two.
     */
    public static class PersonalDetailPageBean implements INotProguard {
        public String bindPhone;
        public String isUrgentRemind;
        public String changePassword;
    }

    /**
     * Instances made with the constructor start with applicationCacheMaxTime at 24, not 0; a later
     * assignment such as 12 replaces it, and applicationCache stays null until set.
     */
    public static class ApplicationPageBean implements INotProguard {
        public String applicationCache;
        public int applicationCacheMaxTime = 24;   //默认加载 24小时本地缓存
    }

    public TXYuYinBean getTencent_yuyin() {
        return tencent_yuyin;
    }

    public void setTencent_yuyin(TXYuYinBean tencent_yuyin) {
        this.tencent_yuyin = tencent_yuyin;
    }

    /**
     * Inner class holding three Strings, each stored and returned unchanged by its accessor pair.
     */
    public class TXYuYinBean implements INotProguard {
        public String tencent_yuyin_appId;
        public String tencent_yuyin_secretId;
        public String tencent_yuyin_secretKey;

        public String getTencent_yuyin_appId() {
            return tencent_yuyin_appId;
        }

        public void setTencent_yuyin_appId(String tencent_yuyin_appId) {
            this.tencent_yuyin_appId = tencent_yuyin_appId;
        }

        public String getTencent_yuyin_secretId() {
            return tencent_yuyin_secretId;
        }

        public void setTencent_yuyin_secretId(String tencent_yuyin_secretId) {
            this.tencent_yuyin_secretId = tencent_yuyin_secretId;
        }

        public String getTencent_yuyin_secretKey() {
            return tencent_yuyin_secretKey;
        }

        public void setTencent_yuyin_secretKey(String tencent_yuyin_secretKey) {
            this.tencent_yuyin_secretKey = tencent_yuyin_secretKey;
        }
    }

    /**
     * Inner class with an app id and secret; both are independent Strings, so either can be null
     * while the other is set.
     */
    public class Juherenzheng implements INotProguard {
        public String juherenzheng_bindApp_appId;
        public String juherenzheng_bindApp_secret;

        public String getJuherenzheng_bindApp_appId() {
            return juherenzheng_bindApp_appId;
        }

        public void setJuherenzheng_bindApp_appId(String juherenzheng_bindApp_appId) {
            this.juherenzheng_bindApp_appId = juherenzheng_bindApp_appId;
        }

        public String getJuherenzheng_bindApp_secret() {
            return juherenzheng_bindApp_secret;
        }

        public void setJuherenzheng_bindApp_secret(String juherenzheng_bindApp_secret) {
            this.juherenzheng_bindApp_secret = juherenzheng_bindApp_secret;
        }
    }

    public Privacy getPrivacy() {
        return privacy;
    }

    public void setPrivacy(Privacy privacy) {
        this.privacy = privacy;
    }

    /**
     * One-field wrapper read as yellow_page.yellow_page_tip, with no accessor at either level.
     */
    public static class YellowPageBean implements INotProguard {
        public String yellow_page_tip;
    }
}

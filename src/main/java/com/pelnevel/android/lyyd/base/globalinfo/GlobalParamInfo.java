/*
 * Holds app-wide user state in one lazily created instance: phone binding status, a
 * comma-separated list of apps bound to a phone, icon size, meeting permission and the system
 * switch set. The switch set is read from SwitchCache on the first getSystemSwitch call, its
 * missing sections get defaults, and setSystemSwitch both keeps it in memory and persists it.
 * clearAllState resets phone status, the app list and the meeting flag, and leaves icon size and
 * switches as they are.
 */
package com.pelnevel.android.lyyd.base.globalinfo;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.base.globalinfo.cache.SwitchCache;
import com.pelnevel.android.lyyd.base.globalinfo.entity.PhoneStatus;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 全局变量信息类。
 */
public class GlobalParamInfo  implements INotProguard {

    private PhoneStatus phoneStatus = PhoneStatus.getDefaultStatus();
    private boolean isAppIconBig; // app图标大小。
    private boolean canCreateMeeting; // 是否可创建会议
    private String bindPhoneAppList; //绑定手机的APP列表字符串

    /**
     * Memory copy of the switch set; while it is null, the next getSystemSwitch reads the cache
     * again.
     */
    private SystemSwitch mSystemSwitch;

    public static GlobalParamInfo getInstance() {
        return Holder.instance;
    }

    public void clearAllState() {
        phoneStatus = PhoneStatus.getDefaultStatus();
        bindPhoneAppList = "";
        canCreateMeeting = false;
    }

    /**
     * Returns a new mutable list on each call, and an empty one for a null or empty string.
     * Example: "a,b" gives [a, b] and "a,,b" gives [a, "", b], while trailing commas add nothing
     * because split drops trailing empty strings.
     */
    public List<String> getBindPhoneAppList() {
        if (TextUtils.isEmpty(bindPhoneAppList)) {
            return new ArrayList<>();
        }
        String[] split = bindPhoneAppList.split(",");
        return new ArrayList<>(Arrays.asList(split));
    }

    public PhoneStatus getPhoneStatus() {
        return phoneStatus;
    }

    /**
     * 获取系统开关对象。
     * @return 系统开关对象。
     */
    public SystemSwitch getSystemSwitch() {
        if (null != mSystemSwitch) {
            return mSystemSwitch;
        }
        // Reached only while the memory copy is null; the loaded object is stored first, so
        // checkDefaultSystemSwitch fills that same object in place.
        SystemSwitch load = SwitchCache.load();
        mSystemSwitch = load;
        if (load == null) { // 无缓存时使用默认开关
            // Passing null builds a fresh object with every default section; SwitchCache.save
            // ignores null, so the defaults live in memory only and are not persisted.
            setSystemSwitch(null);
        } else {
            checkDefaultSystemSwitch(mSystemSwitch);
        }
        return mSystemSwitch;
    }

    /**
     * Always rereads the cache and overwrites the memory copy without applying defaults, so an
     * empty cache leaves it null and the next getSystemSwitch reloads.
     */
    public SystemSwitch getSystemSwitch2() {
        SystemSwitch load = SwitchCache.load();
        mSystemSwitch = load;
        return mSystemSwitch;
    }

    /**
     * Fills only sections that are null, and mutates and returns the given object when it is
     * non-null; sections already present keep their fields even if those fields are null.
     */
    private SystemSwitch checkDefaultSystemSwitch(SystemSwitch systemSwitch) {
        if (null == systemSwitch) {
            systemSwitch = new SystemSwitch();
        }
        if (systemSwitch.applicationPage == null) {
            systemSwitch.applicationPage = new SystemSwitch.ApplicationPageBean();
            systemSwitch.applicationPage.applicationCache = "0";
        }
        if (systemSwitch.personalDetailPage == null) {
            systemSwitch.personalDetailPage = new SystemSwitch.PersonalDetailPageBean();
            systemSwitch.personalDetailPage.bindPhone = "1";
            systemSwitch.personalDetailPage.changePassword = "1";
            systemSwitch.personalDetailPage.isUrgentRemind = "0";
        }
        if (systemSwitch.mySetup == null) {
            systemSwitch.mySetup = new SystemSwitch.MySetup();
            systemSwitch.mySetup.feedbackUrl = "";
        }
        if (systemSwitch.cleanData == null) {
            systemSwitch.cleanData = new SystemSwitch.CleanData();
            systemSwitch.cleanData.clean_yyids = Collections.singletonList("swzx-ydxy");
        }
        if (systemSwitch.yellow_page == null) {
            systemSwitch.yellow_page = new SystemSwitch.YellowPageBean();
            systemSwitch.yellow_page.yellow_page_tip = "";
        }
        return systemSwitch;
    }

    public boolean isAppIconBig() {
        return isAppIconBig;
    }

    public boolean isCanCreateMeeting() {
        return canCreateMeeting;
    }

    public boolean isUnInit() {
        return phoneStatus == null && TextUtils.isEmpty(bindPhoneAppList);
    }

    public void setAppIconBig(String appIcon) {
        if ("big".equals(appIcon)) {
            isAppIconBig = true;
        } else {
            isAppIconBig = false;
        }
    }

    public void setBindPhoneAppList(String bindPhoneAppList) {
        this.bindPhoneAppList = bindPhoneAppList;
    }

    public void setCanCreateMeeting(boolean canCreateMeeting) {
        this.canCreateMeeting = canCreateMeeting;
    }

    public void setPhoneStatus(PhoneStatus phoneStatus) {
        this.phoneStatus = phoneStatus;
    }

    /**
     * 设置系统开关对象.
     */
    public void setSystemSwitch(SystemSwitch systemSwitch) {
        // Defaults are written into the passed object itself, so for a non-null argument the saved
        // JSON includes them.
        mSystemSwitch = checkDefaultSystemSwitch(systemSwitch);
        SwitchCache.save(systemSwitch);
    }

    private GlobalParamInfo() {

    }

    private final static class Holder {
        private static GlobalParamInfo instance = new GlobalParamInfo();
    }
}

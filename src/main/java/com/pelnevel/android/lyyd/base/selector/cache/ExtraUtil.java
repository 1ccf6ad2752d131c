/*
 * Passes selector data between screens through static fields instead of the launch Bundle. Each
 * setter stores a value and posts a main-thread task that clears it after 5 seconds, so data that
 * is never taken does not stay behind. Each take method returns the stored value and clears it, so
 * a value can be read only once. The two start methods store their lists before opening the
 * selector page, and that page has to take them within the 5-second window.
 */
package com.pelnevel.android.lyyd.base.selector.cache;

import android.os.Bundle;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.selector.bean.SelectorUser;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.MainThreadHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;

import java.util.List;

/**
 * 选择器传递参数工具类
 */
public class ExtraUtil {

    /**
     * Static, so every caller shares one slot per kind of value; a slot is null after it is taken,
     * after its timeout, or before anything is set.
     */
    private static List<SelectorUser> selectedUsers, searchSelectedUsers;
    private static Object pendingObject;
    /**
     * Each field holds the pending clear task for one slot, so a later set can cancel it; the task
     * nulls its own field when it runs.
     */
    private static Runnable clearSelectedTask, clearSearchTask, clearObjectTask;

    /**
     * Read-once: a second call returns null until setSelectedUsers is called again.
     */
    public static List<SelectorUser> takeSelectedUsers() {
        List<SelectorUser> selectedUserList = selectedUsers;
        selectedUsers = null;
        return selectedUserList;
    }

    public static List<SelectorUser> takeSearchSelectedUsers() {
        List<SelectorUser> selectorUsers = searchSelectedUsers;
        searchSelectedUsers = null;
        return selectorUsers;
    }

    public static Object takeObject() {
        Object obj = pendingObject;
        pendingObject = null;
        return obj;
    }

    /**
     * Reads and clears the same slot as takeSelectedUsers, so whichever of the two runs first gets
     * the list and the other gets null.
     */
    public static List<SelectorUser> takeUserList() {
        List<SelectorUser> sUserList = selectedUsers;
        selectedUsers = null;
        return sUserList;
    }

    /**
     * The delay is 1000 * 5 = 5000 ms, counted from the latest call; for example, set at t=0 and
     * set again at t=3s gives a clear at t=8s, because the first task is removed.
     */
    public static void setObject(final Object obj) {
        pendingObject = obj;
        if(clearObjectTask!=null){
            MainThreadHandler.removeFromMainThread(clearObjectTask);
        }
        MainThreadHandler.postToMainThreadDelayed(clearObjectTask=new Runnable() {

            @Override
            public void run() {
                pendingObject = null;
                clearObjectTask=null;
            }
        }, 1000 * 5);
    }

    public static void setSelectedUsers(List<SelectorUser> users) {
        selectedUsers = users;
        if(clearSelectedTask!=null){
            MainThreadHandler.removeFromMainThread(clearSelectedTask);
        }
        MainThreadHandler.postToMainThreadDelayed(clearSelectedTask=new Runnable() {

            @Override
            public void run() {
                selectedUsers = null;
                clearSelectedTask=null;
            }
        }, 1000 * 5);
    }

    public static void setSearchSelectedUsers(List<SelectorUser> selectedUsers) {
        searchSelectedUsers = selectedUsers;
        if(clearSearchTask!=null){
            MainThreadHandler.removeFromMainThread(clearSearchTask);
        }
        MainThreadHandler.postToMainThreadDelayed(clearSearchTask=new Runnable() {

            @Override
            public void run() {
                searchSelectedUsers = null;
                clearSearchTask=null;
            }
        }, 1000 * 5);
    }

    /**
     * isSimpleSelect true gives "singleMode", false gives "multipleMode"; the list is stored
     * before the page starts so the page can take it within 5 seconds.
     */
    public static void startSelector(BaseActivityEx activityEx, String yyid, List<SelectorUser> selectedUsers, boolean isSimpleSelect, int enterCode) {
        Bundle extras = new Bundle();
        extras.putString("selectorMode", isSimpleSelect ? "singleMode" : "multipleMode");
        extras.putString("selectorActionType", "normalSelect");
        extras.putString("contextYyid", yyid);
        setSelectedUsers(selectedUsers);
        activityEx.startPageForResult(activityEx, MobileCampusStrings.commonUserSelector, extras, enterCode);
    }

    public static void startSearchSelected(BaseActivityEx activityEx, String yyid, List<SelectorUser> selectedUsers, List<SelectorUser> searchSelected, boolean isSimpleSelect, int enterCode) {
        // A null or empty selection only shows a toast and opens nothing; searchSelected is not
        // checked and may be stored as null.
        if (selectedUsers == null || selectedUsers.size() == 0) {
            ToastUtil.showMsgIfTopActivity(activityEx, "当前未选择用户");
        } else {
            Bundle extras = new Bundle();
            extras.putString("selectorMode", isSimpleSelect ? "singleMode" : "multipleMode");
            extras.putString("selectorActionType", "searchSelectedPerson");
            extras.putString("contextYyid", yyid);
            setSelectedUsers(selectedUsers);
            setSearchSelectedUsers(searchSelected);
            activityEx.startPageForResult(activityEx, MobileCampusStrings.commonUserSelector, extras, enterCode);
        }
    }
}

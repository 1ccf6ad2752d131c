/*
 * Sets the contract between the person selector screen and its controller. It covers supplying the
 * data loader, reading the shown users and departments keyed by string, changing and observing the
 * selected set, and receiving the chosen list through a UserListCallback.
 */
package com.pelnevel.android.lyyd.base.selector.view.contract;

import com.pelnevel.android.lyyd.base.selector.bean.SelectorDepartment;
import com.pelnevel.android.lyyd.base.selector.bean.SelectorUser;
import com.pelnevel.android.lyyd.base.selector.set.ObservableSet;

import java.util.List;
import java.util.Map;

public interface SelectorController {

    /**
     * 设置数据加载      注意:ListLoadTask loadItems()中执行时，不能含有异步请求！
     */
    void setLoader(ListLoadTask loader);

    /**
     * 一些在界面可能改变的东西
     */
    SelectorDepartment getCurrentDepartment();

    /**
     * @param listener 设置选择人列表时的回调
     */
    void setSelectionListener(UserListCallback listener);


    /**
     * 获取在组织结构中展示的human
     */
    Map<String, SelectorUser> getUsers();

    /**
     * 获取在组织结构中展示的department
     */
    Map<String, SelectorDepartment> getDepartments();


    /**
     * @return true支持选择  false不支持选择
     */
    boolean selectUsers(List<SelectorUser> users, boolean checkedState);

    /**
     * @return 获得已选人员
     */
    ObservableSet<SelectorUser> getSelectedUsers();

}

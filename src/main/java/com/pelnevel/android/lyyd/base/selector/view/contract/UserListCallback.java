/*
 * Receives the list of users chosen in the selector.
 */
package com.pelnevel.android.lyyd.base.selector.view.contract;

import com.pelnevel.android.lyyd.base.selector.bean.SelectorUser;

import java.util.List;

public interface UserListCallback {

    void onUsersSelected(List<SelectorUser> users);

}

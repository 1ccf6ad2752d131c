/*
 * Reads and edits a set of selected user ids, one or many at a time, and leads back to the
 * selector.
 */
package com.pelnevel.android.lyyd.base.view.contract;

import java.util.List;

/**
 * 选中人员集合的读写
 */
public interface SelectionListener {

    int getSelectedCount();

    String getSelectedIds();

    void addUser(String userId);

    void addUsers(List<String> userIds);

    void removeUser(String userId);

    void removeUsers(List<String> userIds);

    void clearSelection();

    void backToSelector();
}

/*
 * A data holder for one page of push messages: the list of MessageItem entries plus a timestamp
 * string. Both stay null until they are set, and getList returns the stored list itself.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class MessageList implements INotProguard {

    private String timestamp;
    private List<MessageItem> list;

    public List<MessageItem> getList() {
        return list;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setList(List<MessageItem> list) {
        this.list = list;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}

/*
 * Holds one selectable message channel: its id, display name and a selected flag.
 * MessageChannelSelectDialog shows the name and flips the flag in place on each tap, so the caller
 * reads choices from these same objects.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class MessageChannelBean implements INotProguard {
    private boolean isSelect; // 是否选择
    private String  terminalId;   // 渠道id
    private String  terminalName; // 渠道名称

    public String getTerminalId() {
        return terminalId;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }
}

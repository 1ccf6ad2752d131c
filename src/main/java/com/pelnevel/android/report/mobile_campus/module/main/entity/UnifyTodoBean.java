/*
 * Holds one to-do record as seventeen string fields, each with a getter and setter, plus a
 * toString that builds a one-line text form. Every value, including times and flag-like fields
 * such as unRead, is kept as a String. Parsing dates, counts or true/false values is left to
 * whatever code reads them.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class UnifyTodoBean implements INotProguard {

    private String applyPeopleName;//申请人
    private String applyUserId;
    private String arrivalTime;//到达时间
    private String doneTime;//完成时间
    private String flowId;//流程Id
    /**
     * isDyOrYy and the next field isUnreadDoc are strings rather than booleans, so any text value
     * is stored as given and is never checked or parsed.
     */
    private String isDyOrYy;
    private String isUnreadDoc;
    private String nodeName;//节点名称
    private String sourceCode;//来源code
    private String sourceName;//来源name
    private String state;//状态
    private String time;//消息创建时间
    private String title;//事件标题
    private String todoId;//代办id
    /**
     * Also a String, so whatever text the source supplies is kept unchanged and not turned into a
     * true/false value.
     */
    private String unRead;
    private String undoDay;//到期时间
    private String url;
    @Override
    public String toString() {
        // Uses only eleven of the seventeen fields. applyUserId, arrivalTime, doneTime, flowId,
        // isDyOrYy and isUnreadDoc are left out, so two beans that differ only in those fields
        // print the same. A null field prints as the word null inside quotes, for example
        // title='null'.
        return "UnifyTodoBean{" +
                "applyPeopleName='" + applyPeopleName + '\'' +
                ", nodeName='" + nodeName + '\'' +
                ", sourceCode='" + sourceCode + '\'' +
                ", sourceName='" + sourceName + '\'' +
                ", state='" + state + '\'' +
                ", time='" + time + '\'' +
                ", title='" + title + '\'' +
                ", todoId='" + todoId + '\'' +
                ", unRead='" + unRead + '\'' +
                ", uodoDay='" + undoDay + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    /**
     * The accessors below only read or write their field. None of them trims, parses or defaults a
     * value, so nulls pass straight through.
     */
    public String getApplyPeopleName() {
        return applyPeopleName;
    }

    public String getApplyUserId() {
        return applyUserId;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getDoneTime() {
        return doneTime;
    }

    public String getFlowId() {
        return flowId;
    }

    public String getIsDyOrYy() {
        return isDyOrYy;
    }

    public String getIsUnreadDoc() {
        return isUnreadDoc;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getState() {
        return state;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getTodoId() {
        return todoId;
    }

    public String getUnRead() {
        return unRead;
    }

    public String getUndoDay() {
        return undoDay;
    }

    public String getUrl() {
        return url;
    }

    public void setApplyPeopleName(String applyPeopleName) {
        this.applyPeopleName = applyPeopleName;
    }

    public void setApplyUserId(String applyUserId) {
        this.applyUserId = applyUserId;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setDoneTime(String doneTime) {
        this.doneTime = doneTime;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public void setIsDyOrYy(String isDyOrYy) {
        this.isDyOrYy = isDyOrYy;
    }

    public void setIsUnreadDoc(String isUnreadDoc) {
        this.isUnreadDoc = isUnreadDoc;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTodoId(String todoId) {
        this.todoId = todoId;
    }

    public void setUnRead(String unRead) {
        this.unRead = unRead;
    }

    public void setUndoDay(String undoDay) {
        this.undoDay = undoDay;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

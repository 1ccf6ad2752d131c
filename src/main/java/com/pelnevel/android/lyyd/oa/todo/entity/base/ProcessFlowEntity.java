package com.pelnevel.android.lyyd.oa.todo.entity.base;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.io.Serializable;

/**
 * One step in a process's handling history, covering who handled it, when, what action was taken
 * and what comes next.
 */
public class ProcessFlowEntity implements INotProguard,Serializable {

    /**
     * orUnid : 流程ID
     * processName : 流程名称
     * processNumber : 流程序号
     * nodeName : 节点名称
     * actionName : 操作
     * userName : 处理人
     * deptName : 部门名称
     * startTime : 任务开始时间
     * endTime : 任务结束时间
     * contractSignId :
     * contractSignImage : 签名
     * remark : 备注
     * remarkLevel :
     * remarkType :
     * remarkAcl : 备注内容
     * remarkAclForme : 处理内容
     * agreeOrNot :
     * nextNodeName : 下一节点
     * nextUserList : 下一处理人
     * processId :
     * nodeId :
     * userId : 学号/工号
     * deptId : 部门
     * isReadFlag : 是否已读 0未读，1已读
     * firstReadTime : 已读时间
     * actionId : 按钮
     * docUnid : 文件id，传阅回复文章任务栏用
     *
     */
    public String orUnid;
    public String processName;
    public String processNumber;
    public String nodeName;
    public String actionName;
    /**
     * Overtime count and flag, held as text.
     */
    public String overTimeNum;
    public String overTimeFlag;
    public String userName;
    public String deptName;
    public String startTime;
    public String endTime;
    public String contractSignId;
    public String contractSignImage;
    public String remark;
    public String remarkLevel;
    public String remarkType;
    public String remarkAcl;
    public String remarkAclForme;
    public String agreeOrNot;
    public String nextNodeName;
    public String nextUserList;
    public String processId;
    public String nodeId;
    public String userId;
    public String deptId;
    /**
     * 是否已读
     */
    public String isReadFlag;
    public String firstReadTime;
    public String actionId;
    /**
     * Document id used when replying to a circulated document.
     */
    public String docUnid;
    public String showBlankFlag;
    public String exceedTime;
    public String difTime;
}

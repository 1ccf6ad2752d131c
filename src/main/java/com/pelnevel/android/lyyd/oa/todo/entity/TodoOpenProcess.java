/*
 * Holds one opened workflow item as public fields: ids, current node, people and times, plus two
 * node-bean lists, one for the nodes the item can go to next and one for the current node and its
 * buttons. Nearly every value, including 0/1 flags, times and counts, is a String, so callers
 * compare and parse text; only minSelectSize, maxSelectSize and clickable are primitives.
 * NextNodeConfigBean and CurrentNodeConfigBean repeat many field names, and each nests its own
 * small bean list. Only maxSelectSize has an initializer, so unset objects stay null.
 */
package com.pelnevel.android.lyyd.oa.todo.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class TodoOpenProcess implements INotProguard {

    /**
     * 锁定状态
     */
    public String lockStatus;
    /**
     * 归档表单格式(WORD...)
     */
    public String arcformNumber;
    /**
     * 作者
     */
    public String author;
    /**
     * 作者（用于显示）
     */
    public String author_cn;
    /**
     * 按岗位发送(0/1)
     */
    public String byDep;
    /**
     * 按岗位发送(0/1)(用于显示)
     */
    public String byDep_show;
    /**
     * 岗位组
     */
    public String byGroupUser_cn;
    /**
     * 岗位名称
     */
    public String byRoleName_cn;
    /**
     * 目录id
     */
    public String columnId;
    /**
     * 流程目录(用于显示)
     */
    public String columnId_show;
    /**
     * 流程内容
     */
    public String content;
    /**
     * 复制给
     */
    public String copyUser;
    /**
     * 当前节点id
     */
    public String currentNodeId;
    /**
     * 当前节点名
     */
    public String currentNodeName;
    /**
     * 文件创建时间
     */
    public String docCreated;
    /**
     * 发起编号
     */
    public String docNumber;
    /**
     * 签发部门id
     */
    public String draftDep;
    /**
     * 主办部门（签发部门名称）
     */
    public String draftDep_cn;
    /**
     * 起草人名称
     */
    public String drafter;
    /**
     * 流程结束操作id
     */
    public String endBusinessId;
    /**
     * 流程结束时间
     */
    public String endTime;
    /**
     * 结束后自动启动构件
     */
    public String endUser;
    /**
     * 文件夹Id
     */
    public String folderId;
    /**
     * 主文档id
     */
    public String mainDocUnid;
    /**
     * 主流程节点Id
     */
    public String mainNodeId;
    /**
     * 文件最后修改时间
     */
    public String lastModified;
    /**
     * 紧急程度
     */
    public String importance;
    /**
     * 流程id
     */
    public String processId;
    /**
     * 流程名称
     */
    public String processName;
    /**
     * 流程编号
     */
    public String processNumber;
    /**
     * 应用ID
     */
    public String appId;
    /**
     * 发起人姓名
     */
    public String addName;
    /**
     * 发起人姓名(用于显示)
     */
    public String addName_cn;
    /**
     *  发起人部门
     */
    public String addDeptId;
    /**
     * 流程实例id
     */
    public String orUnid;
    /**
     * 状态(1表示任务未完成，0表示任务已完成)
     */
    public String status;
    /**
     * 主题
     */
    public String subject;
    /**
     * 是否置顶
     */
    public String isTop;
    /**
     * 置顶信息
     */
    public String top;
    /**
     * 置顶文件id
     */
    public String topDocUnid;
    /**
     * 业务编号（用于传阅）
     */
    public String businessNum;
    /**
     * 版本号
     */
    public String versionNumber;
    /**
     * 本来是接收流程
     */
    public String recipient;
    /**
     * 本来是接收流程(用于显示)
     */
    public String recipient_show;
    /**
     * 接收人(异个接收)
     */
    public String targetEntrustUserId;
    /**
     * 被接收人(异个接收)
     */
    public String sourceEntrustUserId;
    /**
     * Name counterpart of recipient, going by the _cn suffix that author_cn and addName_cn use for
     * display; it is stored separately, so changing one does not change the other.
     */
    public String recipient_cn;
    public String allReaders;
    public String transFlag;
    public String sucessFlag;
    /**
     * 系统ID，一般为1
     */
    public String systemId;
    /**
     * 耗时时间
     */
    public String totalTime;
    /**
     * Time kept as text like docCreated and endTime; this class applies no parsing or time zone.
     */
    public String noticeTime;
    /**
     * 文件失效时间
     */
    public String loseEfficacyTime;
    /**
     * 获取下一节点
     */
    public List<NextNodeConfigBean> nextNodeConfig;
    /**
     * 当前节点的按钮
     */
    public List<CurrentNodeConfigBean> currentNodeConfig;
    /**
     * 是否为流程管理员
     */
    public String isProcessAdmin;

    public static class NextNodeConfigBean implements INotProguard {
        /**
         * 顺序/并行选择
         */
        public String isSequential;
        /**
         * 处理消息
         */
        public String remarkInfo;
        /**
         * 处理消息类型
         */
        public String remarkType;


        /**
         * 0/1，是否删除所载入的表单字段
         */
        public String subFormNumberDelete;
        /**
         * 审批表单
         */
        public String approvalFormNumber;
        /**
         * Approval strings beside approvalFormNumber; with no initializers they are null until
         * filled.
         */
        public String approvalMsg;
        public String cusApprovalFormNum;
        public String defaultRemark;
        //分组表单是否折叠
        public String subFormCollapsed;
        //附属表单是否默认折叠
        public String subFormCollapsedTitle;
        /**
         * exceedTime is text, not a number, so any overtime check has to parse it first.
         */
        public String exceedTime;
        public String fieldConfig;
        public String formNumber;
        //表单(原文档)
        public String formNumberForMobile;
        //0/1，是否载入其它的表单字段
        public String subFormNumberLoad;

        /**
         * 是否须填写意见
         */
        public String remarkNullFlag;

        /**
         * String flag kept apart from noCopyToSelectFlag below, so the two can hold different
         * values.
         */
        public String noCopyToFlag;

        /**
         * 复制人不可选择
         */
        public String noCopyToSelectFlag;

        /**
         * 不允许再指派
         */
        public String noReassFlag;

        /**
         * 当没有用户,自动跳过
         */
        public String noUserAutoFlag;

        /**
         * 处理人
         */
        public String potentialOwner;

        /**
         * Display counterpart of potentialOwner, going by the _show suffix that copyToOwner_show
         * documents as for display.
         */
        public String potentialOwner_show;

        public String processId;

        /**
         * 处理意见说明
         */
        public String remarkAcl;

        /**
         * Display counterpart of remarkAcl under the same _show convention.
         */
        public String remarkAcl_show;

        //留空是否需要提示
        public String remarkBlankFlag;

        /**
         * Display counterpart of remarkType.
         */
        public String remarkType_show;

        /**
         * 复制时间
         */
        public String repeatTime;

        /**
         * 自动处理
         */
        public String selfAutoFlag;

        /**
         * 用户群发人数
         */
        public String ownerUserSize;

        /**
         * Free text beside ownerUserSize; this class neither parses nor checks it.
         */
        public String ownerSelectInfo;

        /**
         * 流程处理部门id
         */
        public String orUnid;

        /**
         * 节点id
         */
        public String nodeId;

        /**
         * 节点名称
         */
        public String nodeName;

        //当前节点的审批表单
        public String approvalFormOwner;
        /**
         * Display counterpart of approvalFormOwner.
         */
        public String  approvalFormOwner_show;

        //是否自动审批
        public String approvalAutoFlag;

        /**
         * 下一节点名称（只有在用于控件所选节点时使用）
         */
        public String nodeName_Router;
        /**
         * 关联流程编号，只用于创建关联流程
         */
        public String ruleNum;

        /**
         * 复制给
         */
        public String copyToOwner;

        /**
         * 复制给(用于显示)
         */
        public String copyToOwner_show;

        /**
         * Reassignment owner and, on the next line, its _show display counterpart, matching the
         * copyToOwner pair above.
         */
        public String reassignmentOwner;
        public String reassignmentOwner_show;

        /**
         * 是否默认勾选发送短信
         */
        public String sendSmsDefaultChecked;

        /**
         * 是否可选择发送短信
         */
        public String canSendSmsFlag;

        /**
         * 其它字段
         */
        public String undefined;

        /**
         * 不允许重新分配
         */
        public String noReassSelUserFlag;

        /**
         * 用户变量
         */
        public String selectUserIdList;
        /**
         * These selectUser* values are plain strings, while selectUserMapList below holds
         * userName/userId pairs as objects.
         */
        public String selectUserNameList;
        public String selectUserDefaultSelected;
        public String ownerSelectFlag;
        public String ownerSelectType;
        /**
         * ownerMaxUserNum and ownerMinUserNum are Strings, unlike the int minSelectSize and
         * maxSelectSize below, so a count check needs parsing first; for example, the text "10"
         * must become 10.
         */
        public String ownerMaxUserNum;
        public String ownerMinUserNum;
        public String ownerLimitTimeFlag;
        public String orgClass;
        public String loopType;
        public String usePostOwner;
        public String noMoreReassFlag;
        public String nodeType;
        /**
         * gatewayType_disabled and gatewayType_defaultChecked further down carry extra settings
         * for this field.
         */
        public String gatewayType;
        public String extNodeType;
        /**
         * Null until assigned, like every list in this file, so iterate it only after a null
         * check.
         */
        public List<SelectUserMapListBean> selectUserMapList;

        /**
         * 质量控制点,风险控制点
         * 默认风险控制点
         */
        public String qualityControlPoint;
        /**
         * Paired with qualityControlPoint, which the comment above covers.
         */
        public String riskControlPoint;
        /**
         * 是否可以选择出来
         */
        public String gatewayType_disabled;
        /**
         * Companion to gatewayType_disabled; both are Strings, not booleans.
         */
        public String gatewayType_defaultChecked;
        /**
         * 节点最少选择人数
         */
        public int minSelectSize;
        /**
         * Starts at Integer.MAX_VALUE while minSelectSize starts at 0. If nothing sets them, a
         * check min <= n <= max accepts any count; for example, n = 3 passes as 0 <= 3 <=
         * 2147483647.
         */
        public int maxSelectSize = Integer.MAX_VALUE;

        /**
         * 绩效数据相应存储字段
         */
        public String canOpenLocalWord;
        public String canSaveCopyDoc;
        public String canHongTou;
        public String canPrintWordDoc;
        public String canNotCopyWord;
        public String canNotEditWord;
        public String canNotCopyScreen;
        public String canNotWordTrace;
        public String canSaveToLocal;
        public String canDoHandSign;
        public String mainFormReadOnly;
        public String mainFormAllReadOnly;
        /**
         * Kept as text, as is the same field in CurrentNodeConfigBean.
         */
        public String firstTriggerTime;
        public String canSignFlag;
        /**
         * Control-point and cost values are raw strings; numbers such as costStdManHour need
         * parsing before any arithmetic.
         */
        public String costControlPoint;
        public String pPIControlPoint;
        public String nodeProperty;
        public String costStdManHour;
        public String pPI_Good;
        public String pPI_Optimal;
        public String costStdWageRate;
        public String satisfaction;
        /* 请选择决策类，流程成本估算只能选择决策类*/
        public String costJobType;
        /**
         * Raw text held as is; nothing in this class reads or parses it.
         */
        public String mobileJson;
        /**
         * 当前节点默认审批意见--0代表不需要审批，1代表同意，-1代表不同意
         */
        public String agreeButtonFlag;

        /**
         * One selectable user, as an element of selectUserMapList: a name and an id, both Strings.
         */
        public static class SelectUserMapListBean implements INotProguard{
            public String userName;
            public String userId;
        }
    }

    public static class CurrentNodeConfigBean implements INotProguard {
        /**
         * 按钮ID列表
         */
        public String buttonIdList;

        // 按钮下面定义的一些情况
        /**
         * 顺序/并行选择
         */
        public String isSequential;
        /**
         * 处理消息
         */
        public String remarkInfo;
        /**
         * 处理消息类型
         */
        public String remarkType;
        /**
         * 0/1，是否删除所载入的表单字段
         */
        public String subFormNumberDelete;
        /**
         * 审批表单
         */
        public String approvalFormNumber;
        /**
         * The same approval strings as in NextNodeConfigBean; null until filled.
         */
        public String approvalMsg;
        public String cusApprovalFormNum;
        public String defaultRemark;
        public String exceedTime;
        /**
         * Times are text here, as in NextNodeConfigBean.
         */
        public String firstTriggerTime;
        public String fieldConfig;
        public String formNumber;
        //表单(原文档)
        public String formNumberForMobile;
        //0/1，是否载入其它的表单字段
        public String subFormNumberLoad;
        //分组表单是否折叠
        public String subFormCollapsed;
        //附属表单是否默认折叠
        public String subFormCollapsedTitle;
        /**
         * 是否须填写意见
         */
        public String remarkNullFlag;
        /**
         * String flag, separate from noCopyToSelectFlag below.
         */
        public String noCopyToFlag;
        /**
         * 复制人不可选择
         */
        public String noCopyToSelectFlag;
        /**
         * 不允许再指派
         */
        public String noReassFlag;

        /**
         * 当没有用户,自动跳过
         */
        public String noUserAutoFlag;

        /**
         * 处理人
         */
        public String potentialOwner;

        /**
         * Display counterpart of potentialOwner.
         */
        public String potentialOwner_show;

        public String processId;
        /**
         * 处理意见说明
         */
        public String remarkAcl;

        /**
         * Display counterpart of remarkAcl.
         */
        public String remarkAcl_show;
        //留空是否需要提示
        public String remarkBlankFlag;

        /**
         * Display counterpart of remarkType.
         */
        public String remarkType_show;
        /**
         * 复制时间
         */
        public String repeatTime;
        /**
         * 自动处理
         */
        public String selfAutoFlag;
        /**
         * 用户群发人数
         */
        public String ownerUserSize;
        //按钮名称
        public String actionId;
        /**
         * Identify the node this config belongs to; nodeType is text like the rest.
         */
        public String nodeId;
        public String nodeName;
        public String nodeType;
        /**
         * 流程处理部门id
         */
        public String orUnid;

        //当前节点的审批表单
        public String approvalFormOwner;
        /**
         * Display counterpart of approvalFormOwner.
         */
        public String approvalFormOwner_show;

        //是否自动审批
        public String approvalAutoFlag;

        /**
         * 复制给
         */
        public String copyToOwner;

        /**
         * 复制给(用于显示)
         */
        public String copyToOwner_show;

        /**
         * 其它字段
         */
        public String undefined;

        /**
         * 用户变量
         */
        public String ownerSelectFlag;
        public String ownerSelectType;
        public String loopType;
        public String usePostOwner;
        /**
         * Owner limits as Strings; this bean has no int minSelectSize or maxSelectSize, so a count
         * check must parse these.
         */
        public String ownerMaxUserNum;
        public String ownerMinUserNum;
        /**
         * The node's buttons; null until assigned.
         */
        public List<ButtonMapListBean> buttonMapList;
        public String extNodeType;

        /**
         * One button of the current node; clickable is a primitive boolean, so it is false unless
         * set.
         */
        public static class ButtonMapListBean implements INotProguard{
            public String actionId;
            public String actionName;
            /**
             * gatewayType
             */
            public String buttonId;
            /**
             * 按钮名称
             */
            public String buttonName;
            public boolean clickable;
        }
    }

}

package com.pelnevel.android.lyyd.oa.todo.entity.base;

import com.pelnevel.android.lyyd.oa.todo.entity.TodoDetail;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.io.Serializable;
import java.util.List;

public class FormEntity implements INotProguard,Serializable {
    /**
     * fieldName:字段名，
     * fieldScreenName:字段说明,
     * fieldValue:字段取值,单栏时为具体值，多栏为json数据（可能为空）,最后为真正的值
     * fieldAnotherValue::文字描述，（如果有的如：fa000003）
     * fieldType:字段类型，（多栏为 ONEtoMORE；如果是时间指control_16；如果是textarea文本框为control_1，如：文件来源）
     * fieldReadOnly:1为只读
     * fieldDataDetail:数据来源（可能为空，如uk--fielddatadetail=1）
     * fieldRule:如果有，字段规则（如：桌面id等）， fielscreenName为图片对应字段
     * fieldNullable:是否可以为空：
     * fieldTextColor:字体颜色
     * fileList:文件列表（用于传阅文件时的附件包）
     */
    public String fieldName;
    public String fieldScreenName;
    public String fieldValue;
    public String fieldReadOnly;
    public String wfOrUnid;
    public String sortKey;
    public String fieldType;
    public String fieldDataDetail;
    public String fieldRule;
    public String fieldAnotherValue;
    /**
     * The only int here, so it reads 0 when never set.
     */
    public int fieldNumber;
    public String fieldRemark;
    public String fieldCheck;
    public String fieldNullable;
    public String fieldTextColor;
    public List<TodoDetail.BpmAttachListBean> fileList;
}

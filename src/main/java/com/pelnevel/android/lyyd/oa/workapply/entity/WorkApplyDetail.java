/*
 * Detail of one process. It holds a basic-info map carrying a rule URL, attachment and
 * flow-document lists of unspecified element type, a raw itemBasicInfo string, and form field
 * configs. FormFieldConfigListBean reuses FormEntity and adds no members of its own.
 */
package com.pelnevel.android.lyyd.oa.workapply.entity;

import com.pelnevel.android.lyyd.oa.todo.entity.base.FormEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.io.Serializable;
import java.util.List;

/**流程详情
 *
 */

public class WorkApplyDetail implements INotProguard,Serializable {

    public ItemBasicInfoMapBean itemBasicInfoMap;
    public List<?> bpmAttachList;
    public List<FormFieldConfigListBean> formFieldConfigList;
    public String itemBasicInfo;
    public List<?> processFlowDocList;

    public static class ItemBasicInfoMapBean implements INotProguard, Serializable {

        public String bpmRequestRuleUrl;
    }

    public static class FormFieldConfigListBean  extends FormEntity implements  INotProguard, Serializable {
    }
}

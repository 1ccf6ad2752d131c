/*
 * Groups a pending item's detail into attachment, form field and process flow lists, plus a
 * RowsBean of basic info. The three nested types extend shared base entities and add Serializable,
 * so the whole graph can be serialized. Only the attachment type adds a field of its own.
 */
package com.pelnevel.android.lyyd.oa.todo.entity;

import com.pelnevel.android.lyyd.oa.todo.entity.base.AttachmentEntity;
import com.pelnevel.android.lyyd.oa.todo.entity.base.FormEntity;
import com.pelnevel.android.lyyd.oa.todo.entity.base.ProcessFlowEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.io.Serializable;
import java.util.List;

/**
 * <p> 待办详情的实体 </p>
 */
public class TodoDetail implements INotProguard, Serializable {

    public List<BpmAttachListBean> bpmAttachList;

    public List<FormFieldConfigListBean> formFieldConfigList;

    public List<ProcessFlowDocListBean> processFlowDocList;

    public RowsBean itemBasicInfoMap;

    // 【详情】附件扩展实体类（添加一个本地的字段）
    public static class BpmAttachListBean
            extends AttachmentEntity
            implements INotProguard, Serializable {

        /**
         * Defaults to false and is set only through setLocal. Nothing in this class sets it.
         */
        private boolean isLocal;

        public boolean isLocal() {
            return isLocal;
        }

        public void setLocal(boolean local) {
            isLocal = local;
        }
    }

    // 【详情】表单扩展实体类
    public static class FormFieldConfigListBean
            extends FormEntity
            implements INotProguard, Serializable {
    }

    // 【详情】流程信息扩展实体类
    public static class ProcessFlowDocListBean
            extends ProcessFlowEntity
            implements INotProguard, Serializable {
    }

}

package com.pelnevel.android.lyyd.oa.workapply.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.bean.SubDepartment;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.apply.log.FormDataHelper;
import com.pelnevel.android.lyyd.oa.selector.entity.Department;
import com.pelnevel.android.lyyd.oa.todo.entity.RowsBean;
import com.pelnevel.android.lyyd.oa.todo.view.TodoViewType;
import com.pelnevel.android.lyyd.oa.todo.widget.CheckBoxFormWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.DatePickWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.FileUploadLayout;
import com.pelnevel.android.lyyd.oa.todo.widget.FormWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.RadioBoxLayout;
import com.pelnevel.android.lyyd.oa.todo.widget.SelectField;
import com.pelnevel.android.lyyd.oa.todo.widget.SelectorWidget;
import com.pelnevel.android.lyyd.oa.todo.widget.SingleTextField;
import com.pelnevel.android.lyyd.oa.todo.widget.TextAreaField;
import com.pelnevel.android.lyyd.oa.todo.widget.listener.PickerClickListener;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoDetail;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑业务申请
 */
public class WorkApplyEditActivity extends BaseActivityEx {

    /**
     * Optional list-row bean; when it is absent the header is left as the layout defines it.
     */
    private RowsBean rowsBean;

    /**
     * Form definition and values; buildFormViews and validateForm dereference it, so the "data"
     * extra must be present.
     */
    private TodoDetail detail;

    private String subject;
    /**
     * Priority label checked by refreshHeader; the badge is drawn only when this is non-empty.
     */
    private String priorityText;

    private LinearLayout headerTagContainer;
    private TextView cuibanView;
    private TextView emergencyView;
    private TextView weiView;
    private TextView titleView;

    private LinearLayout editContainer;

    /**
     * Widgets keyed by config fieldNumber; if two configs share a number, the later widget
     * replaces the earlier in the map while both views stay on screen, so only the later one is
     * validated and read.
     */
    private SparseArray<FormWidget> widgetMap = new SparseArray<>();

    /**
     * Selector whose picker was opened last; each picker result is written into this widget, and
     * results arriving while it is null are dropped.
     */
    private SelectorWidget currentPicker;

    private TextView confirmButton; // 确认按钮

    @Override
    public boolean handleIntent(Intent intent) {
        rowsBean = (RowsBean) intent.getSerializableExtra("bean");
        detail = (TodoDetail) getIntent().getSerializableExtra("data");

        if (rowsBean!=null) {
            subject = rowsBean.subject;
        }
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_oa_activity_workapply_edit;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers return here without touching data, so the widget keeps its
        // previous selection.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1564: // 人员选择
                if (currentPicker != null) {
                    // The selection comes back as a parcelable list under "list"; ids (GH) and
                    // names (XM) are copied into two parallel lists in the same order, so for two
                    // picked people index 0 of each list refers to the first person.
                    ArrayList<SubDepartment.ResultDataBean> beanList = data.getParcelableArrayListExtra("list");
                    Log.e("输出人员选择的数据", JsonUtils.object2JsonString(beanList));
                    List<String> userList = new ArrayList<>();
                    List<String> nameList = new ArrayList<>();
                    for (SubDepartment.ResultDataBean bean : beanList) {
                        userList.add(bean.GH);
                        nameList.add(bean.XM);
                    }
                    currentPicker.refresh(userList, nameList);
                }
                break;
            case 1565: // 部门选择
                if (currentPicker != null) {
                    // Same parallel-list pattern for departments: code BMDM and name BMMC at
                    // matching indexes.
                    ArrayList<Department.DepartmentListBean> beanList = data.getParcelableArrayListExtra("list");
                    List<String> deptList = new ArrayList<>();
                    List<String> nameList = new ArrayList<>();
                    for (Department.DepartmentListBean bean : beanList) {
                        deptList.add(bean.BMDM);
                        nameList.add(bean.BMMC);
                    }
                    currentPicker.refresh(deptList, nameList);
                }
                break;
            case 1569: // 文号选择
                if (currentPicker != null) {
                    // The document number is a single string written directly as the field value,
                    // not a list.
                    String docNumber = data.getStringExtra("docNumber");
                    currentPicker.setFieldValue(docNumber);
                }
                Log.e("文号选择", "文号");
                break;
        }
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        toolbarHolder.setTitle("业务申请");
    }

    @Override
    public void initListeners() {
        // The button is looked up in initData, so this must run after initData has assigned it.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed check has already shown a toast from validateForm and leaves the screen
                // open; only a fully valid form returns detail under "data" with RESULT_OK.
                if (validateForm()) {
                    formatFormValues();
                    Intent intent = new Intent();
                    intent.putExtra("data", detail);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        // Routed to onBackPressed so the arrow and the back key show the same confirmation.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {

        // Views are looked up first because refreshHeader and buildFormViews write into them
        // immediately afterwards.
        headerTagContainer = findView(R.id.header_tag_container);
        emergencyView = findView(R.id.header_emergency);
        weiView = findView(R.id.header_wei);
        cuibanView = findView(R.id.header_cuiban);
        titleView = findView(R.id.header_title);
        editContainer = findView(R.id.edit_container);

        confirmButton = findView(R.id.btn_sure);

        refreshHeader();

        buildFormViews(detail);
    }

    /**
     * 刷新头部
     */
    private void refreshHeader() {
        // Without a row bean, neither the title nor the priority badge is changed.
        if (rowsBean == null) return;
        titleView.setText(subject);
        if (!TextUtils.isEmpty(priorityText)) {
            setPriority(activityContext, priorityText, emergencyView);
        }
    }

    /**
     * 构建表单小部件
     */
    private void buildFormViews(TodoDetail detail) {
        List<TodoDetail.FormFieldConfigListBean> fieldConfigListBeans = detail.formFieldConfigList;
        if (fieldConfigListBeans != null && fieldConfigListBeans.size() > 0) {
            for (final TodoDetail.FormFieldConfigListBean config : fieldConfigListBeans) {
                FormDataHelper.logReadOnlyField(config);
                FormDataHelper.logReadOnlyField(config);
                if (TodoViewType.INPUT.getType().equals(config.fieldType)) {
                    //处理文本选项
                    SingleTextField singleTextField = new SingleTextField(this, editContainer);
                    singleTextField.attachEntity(config);
                    widgetMap.put(config.fieldNumber, singleTextField);
                    editContainer.addView(singleTextField.getView());
                } else if (TodoViewType.SELECT.getType().equals(config.fieldType)) {
                    //选择列表小部件
                    SelectField field = new SelectField(this, editContainer);
                    field.attachEntity(config);
                    widgetMap.put(config.fieldNumber, field);
                    editContainer.addView(field.getView());
                } else if (TodoViewType.CHECKBOX.getType().equals(config.fieldType)) {
                    //复选框
                    CheckBoxFormWidget checkBoxFormWidget = new CheckBoxFormWidget(this, editContainer);
                    checkBoxFormWidget.attachEntity(config);
                    widgetMap.put(config.fieldNumber, checkBoxFormWidget);
                    editContainer.addView(checkBoxFormWidget.getView());
                } else if (TodoViewType.Radio.getType().equals(config.fieldType)) {
                    //单选框
                    RadioBoxLayout radioBoxLayout = new RadioBoxLayout(this, editContainer);
                    radioBoxLayout.attachEntity(config);
                    widgetMap.put(config.fieldNumber, radioBoxLayout);
                    editContainer.addView(radioBoxLayout.getView());
                } else if (TodoViewType.DATE.getType().equals(config.fieldType)) {
                    //日期
                    DatePickWidget datePickWidget = new DatePickWidget(this, editContainer);
                    datePickWidget.attachEntity(config);
                    widgetMap.put(config.fieldNumber, datePickWidget);
                    editContainer.addView(datePickWidget.getView());
                } else if (TodoViewType.TEXTAREA.getType().equals(config.fieldType)) {
                    // 多行输入框
                    TextAreaField textAreaField = new TextAreaField(this, editContainer);
                    textAreaField.attachEntity(config);
                    widgetMap.put(config.fieldNumber, textAreaField);
                    editContainer.addView(textAreaField.getView());
                } else if (TodoViewType.SINGLE_USER_PICKER.getType().equals(config.fieldType)
                        || TodoViewType.MULTI_USER_PICKER.getType().equals(config.fieldType)
                        || TodoViewType.SINGLE_DEPT_PICKER.getType().equals(config.fieldType)
                        || TodoViewType.MULTI_DEPT_PICKER.getType().equals(config.fieldType)
                        || TodoViewType.DOC_NUMBER_PICKER.getType().equals(config.fieldType)
                ) {
                    // 处理选择器各种情况
                    SelectorWidget selectorWidget = new SelectorWidget(this, editContainer, new PickerClickListener() {
                        @Override
                        public void onItemSelected(SelectorWidget currentPicker) {
                            WorkApplyEditActivity.this.currentPicker = currentPicker;

                            Bundle bundle = new Bundle();
                            if (TodoViewType.SINGLE_USER_PICKER.getType().equals(config.fieldType)) {
                                bundle.putString("mode", TodoViewType.SINGLE_USER_PICKER.getType());
                                navigateToRouteForResult(WorkApplyEditActivity.this, MobileCampusStrings.oaSelectorCarbonCopy, bundle, 1564);
                            } else if (TodoViewType.MULTI_USER_PICKER.getType().equals(config.fieldType)) {
                                bundle.putString("mode", TodoViewType.MULTI_USER_PICKER.getType());
                                // The multi-user picker is told how many entries the widget
                                // already holds.
                                bundle.putInt("currentSize", currentPicker.getTotalCount());
                                navigateToRouteForResult(WorkApplyEditActivity.this, MobileCampusStrings.oaSelectorCarbonCopy, bundle, 1564);
                            } else if (TodoViewType.SINGLE_DEPT_PICKER.getType().equals(config.fieldType)) {
                                bundle.putString("mode", TodoViewType.SINGLE_DEPT_PICKER.getType());
                                navigateToRouteForResult(WorkApplyEditActivity.this, MobileCampusStrings.oaSelectorDepartment, bundle, 1565);
                            } else if (TodoViewType.MULTI_DEPT_PICKER.getType().equals(config.fieldType)) {
                                bundle.putString("mode", TodoViewType.MULTI_DEPT_PICKER.getType());
                                navigateToRouteForResult(WorkApplyEditActivity.this, MobileCampusStrings.oaSelectorDepartment, bundle, 1565);
                            } else if (TodoViewType.DOC_NUMBER_PICKER.getType().equals(config.fieldType)) {
                                // No mode is put in the bundle for the document-number picker; the
                                // empty bundle is passed as is.
                                navigateToRouteForResult(WorkApplyEditActivity.this, MobileCampusStrings.oaSelectorPickerDoc, bundle, 1569);
                            }
                        }
                    });
                    selectorWidget.attachEntity(config);
                    widgetMap.put(config.fieldNumber, selectorWidget);
                    editContainer.addView(selectorWidget.getView());
                } else if (TodoViewType.FILE.getType().equals(config.fieldType)) {
                    // 附件：选择本地文件
                    FileUploadLayout fileUploadLayout = new FileUploadLayout(this, editContainer, null);
                    fileUploadLayout.attachEntity(config);
                    widgetMap.put(config.fieldNumber, fileUploadLayout);
                    editContainer.addView(fileUploadLayout.getView());
                } else {
                    // An unrecognised fieldType gets no widget, so it is neither shown nor
                    // validated nor read back.
                    Log.e("输出不处理的数据", JsonUtils.object2JsonString(config));
                }
            }

            // 处理置顶逻辑
            List<TodoDetail.FormFieldConfigListBean> formFieldList = detail.formFieldConfigList;
            if (formFieldList != null && formFieldList.size() > 0) {
                FormWidget topFormWidget = null;
                FormWidget radioFormWidget = null;
                for (TodoDetail.FormFieldConfigListBean formFieldConfigListBean : formFieldList) {
                    if ("isTop".equals(formFieldConfigListBean.fieldName)) {
                        radioFormWidget = widgetMap.get(formFieldConfigListBean.fieldNumber);
                    } else if ("top".equals(formFieldConfigListBean.fieldName)) {
                        topFormWidget = widgetMap.get(formFieldConfigListBean.fieldNumber);
                    }
                }
                if (radioFormWidget!=null && topFormWidget!=null) {
                    if (topFormWidget instanceof SingleTextField && radioFormWidget instanceof RadioBoxLayout) {
                        // 关联
                        ((SingleTextField) topFormWidget).setRadioBoxLayout(((RadioBoxLayout) radioFormWidget));
                    }
                }
            }
            // The divider is inflated straight into editContainer after all field views, so it
            // always sits at the bottom.
            LayoutInflater.from(this).inflate(R.layout.divider_horizontal_grey_normal, editContainer);
        }
    }

    /**
     * 验证表单
     */
    private boolean validateForm() {
        // Checks widgets in config order and stops at the first invalid one, so at most one toast
        // with that widget's empty message is shown; configs without a registered widget are
        // skipped.
        List<TodoDetail.FormFieldConfigListBean> fieldConfigListBeans = detail.formFieldConfigList;
        if (fieldConfigListBeans != null && fieldConfigListBeans.size() > 0) {

            for (TodoDetail.FormFieldConfigListBean config : detail.formFieldConfigList) {
                int fieldNumber = config.fieldNumber;
                FormWidget formWidget = widgetMap.get(fieldNumber);
                if (formWidget != null) {
                    if (!formWidget.isValid()) {
                        YBGToastUtil.showInfoWithDuration(activityContext, formWidget.getEmptyMessage(), Toast.LENGTH_SHORT);
                        return false;
                    }
                }
            }

            return true;
        }
        // A null or empty field list counts as invalid, so confirm can never succeed without
        // fields.
        YBGToastUtil.showInfoWithDuration(activityContext,"数据集为空", Toast.LENGTH_SHORT);

        return false;
    }

    /**
     * 格式化表单数据
     */
    private void formatFormValues() {
        if (detail==null) return;

        List<TodoDetail.FormFieldConfigListBean> fieldConfigListBeans = detail.formFieldConfigList;
        if (fieldConfigListBeans != null && fieldConfigListBeans.size() > 0) {
            for (TodoDetail.FormFieldConfigListBean config : detail.formFieldConfigList) {
                int fieldNumber = config.fieldNumber;
                FormWidget formWidget = widgetMap.get(fieldNumber);
                if (formWidget!=null) {
                    // Each widget's getData() is cast to a field config bean before being passed
                    // to FormDataHelper; a widget returning another type would throw
                    // ClassCastException here.
                    FormDataHelper.logFormEntity("formatData", (TodoDetail.FormFieldConfigListBean) formWidget.getData());
                }
            }
        }
    }

    /**
     * 设置优先级
     */
    private void setPriority(Context context, String text, TextView view) {
        Drawable drawable = null;
        // Five known labels pick a background shape and show the view; "一般" and any other text
        // hide it with a null background. For example "特急" selects the urgent shape and makes the
        // view visible.
        switch (text) {
            case "加急":
                drawable = context.getResources().getDrawable(R.drawable.mobile_campus_oa_shape_todo_jaiji);
                view.setVisibility(View.VISIBLE);
                break;
            case "平急":
                drawable = context.getResources().getDrawable(R.drawable.mobile_campus_oa_shape_todo_pingji);
                view.setVisibility(View.VISIBLE);
                break;
            case "急件":
                drawable = context.getResources().getDrawable(R.drawable.mobile_campus_oa_shape_todo_jijian);
                view.setVisibility(View.VISIBLE);
                break;
            case "特急":
                drawable = context.getResources().getDrawable(R.drawable.mobile_campus_oa_shape_todo_urgent);
                view.setVisibility(View.VISIBLE);
                break;
            case "特提":
                drawable = context.getResources().getDrawable(R.drawable.mobile_campus_oa_shape_todo_tethys);
                view.setVisibility(View.VISIBLE);
                break;
            case "一般":
                view.setVisibility(View.GONE);
                break;
            default:
                view.setVisibility(View.GONE);
                break;
        }
        // The text is set in every case, including when the view is hidden.
        view.setText(text);
        view.setBackgroundDrawable(drawable);
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }


    /**
     * 确认退出
     */
    private void confirmExit() {
        // Only confirming finishes; dismissing the dialog keeps the edits and stays on screen.
        ConfirmDialog2 dialog = new ConfirmDialog2(this, "是否取消修改业务申请？", new ConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
        dialog.show();
    }
}

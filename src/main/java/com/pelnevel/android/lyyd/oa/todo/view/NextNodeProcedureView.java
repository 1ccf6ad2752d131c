package com.pelnevel.android.lyyd.oa.todo.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.base.bean.SubDepartment;
import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.todo.adapter.TodoProcedureAdapter;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoOpenProcess;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.BaseItemView;

import java.util.ArrayList;
import java.util.List;

public class NextNodeProcedureView extends BaseItemView {

    private CheckBox checkBox;
    private TextView nameText;
    private RelativeLayout toggleLayout;
    private RecyclerView recyclerView;
    private TodoProcedureAdapter procedureAdapter;
    private ImageView deleteImage;
    private TextView expandText;

    /**
     * Upper bound on selected assignees. It stays at Integer.MAX_VALUE, meaning unlimited, unless
     * the config gives a positive maximum or preselected users raise it.
     */
    private int maxSelect = Integer.MAX_VALUE;
    /**
     * Lower bound, left at 0 when the config value is negative or unparsable; this class only
     * copies it onto the config and never checks against it.
     */
    private int minSelect;
    /**
     * True while the grid shows all nodes and the label reads 收回; updateExpandState and the delete
     * icon reset it.
     */
    private boolean expanded = false;
    private SelectionListener selectionListener;
    private CheckListener checkListener;
    private ToggleListener toggleListener;


    public NextNodeProcedureView(Context context, ViewGroup parent, TodoOpenProcess.NextNodeConfigBean nextNodeConfigBean) {
        super(context, parent);
        // With no config the limits keep their defaults, an unlimited maximum and a zero minimum,
        // and nothing is written back.
        if (nextNodeConfigBean == null) {
            return;
        }
        // ownerMaxUserNum	最多添加人员数量
        // ownerMinUserNum	最少添加人员数量

        int max = -1;
        int min = -1;
        try {
            max = Integer.valueOf(TextUtils.isEmpty(nextNodeConfigBean.ownerMaxUserNum) ? "0" : nextNodeConfigBean.ownerMaxUserNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            min = Integer.valueOf(TextUtils.isEmpty(nextNodeConfigBean.ownerMinUserNum) ? "0" : nextNodeConfigBean.ownerMinUserNum);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Zero or negative means no limit. For example, "0" or an empty value keeps maxSelect at
        // Integer.MAX_VALUE, while "3" caps it at 3.
        if (max > 0) {
            this.maxSelect = max;
        }
        if (min >= 0) {
            this.minSelect = min;
        }

        // For select type "2" the cap never falls below the preselected count: a cap of 3 with 5
        // preselected users becomes 5.
        if ("2".equals(nextNodeConfigBean.ownerSelectType)) {
            int dataSize = nextNodeConfigBean.selectUserMapList != null ? nextNodeConfigBean.selectUserMapList.size() : 0;
            this.maxSelect = Math.max(dataSize, maxSelect);
        }
        // Writes the resolved limits back so any code holding the same config object can read
        // them.
        nextNodeConfigBean.maxSelectSize = maxSelect;
        nextNodeConfigBean.minSelectSize = minSelect;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.mobile_campus_oa_view_procedure_next, parent, false);
        return view;
    }

    @Override
    protected void bindViews(View convertView) {
        super.bindViews(convertView);
        checkBox = convertView.findViewById(R.id.radio_procedure_campus);
        nameText = convertView.findViewById(R.id.tvName);
        toggleLayout = convertView.findViewById(R.id.layout_procedure_campus);
        recyclerView = convertView.findViewById(R.id.campus_recycler);
        deleteImage = convertView.findViewById(R.id.imgDelete);
        expandText = convertView.findViewById(R.id.tvExpend);
        procedureAdapter = new TodoProcedureAdapter(convertView.getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(convertView.getContext(), 5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(procedureAdapter);
        // Tap handler for one grid cell. Its checkBox parameter is the cell's own box and shadows
        // the row checkbox field, which is why the field is reached as
        // NextNodeProcedureView.this.checkBox.
        procedureAdapter.setItemCheckListener(new TodoProcedureAdapter.OnItemCheckListener() {
            @Override
            public void onItemCheck(int position, CheckBox checkBox) {
                // Taps are ignored until a selection listener exists and the row itself is
                // checked.
                if (selectionListener == null || !NextNodeProcedureView.this.checkBox.isChecked()) {
                    return;
                }
                SubDepartment.ResultDataBean item = procedureAdapter.getNode(position);
                if (item.isSelected) {
                    item.isSelected = false;
                } else {
                    int selectedCount = procedureAdapter.countSelected();
                    // A new selection is allowed only while the count is below maxSelect. At the
                    // limit the item stays unselected and a toast shows the limit.
                    if (selectedCount < maxSelect) {
                        item.isSelected = true;
                    } else {
                        ToastUtil.showMsgIfTopActivity(context, String.format(context.getString(R.string.mobile_campus_oa_procedure_max_select_remind), maxSelect));
                    }
                }
                // Resyncs the cell's box with the item, which undoes the visual toggle when the
                // limit rejected the tap.
                checkBox.setChecked(item.isSelected);
                selectionListener.onSelectionChanged(procedureAdapter.getSelectedNodes());
            }
        });
        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the assignees uses the same gate as a grid tap: a listener must be set
                // and the row must be checked.
                if (selectionListener == null) {
                    return;
                }
                if (!NextNodeProcedureView.this.checkBox.isChecked()) {
                    return;
                }
                deleteImage.setVisibility(View.INVISIBLE);
                expandText.setVisibility(View.GONE);
                procedureAdapter.resetNodes();
                expanded = false;
                // After resetNodes the listener receives whatever getSelectedNodes now returns.
                selectionListener.onSelectionChanged(procedureAdapter.getSelectedNodes());
            }
        });
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Applies one config to the row. It must run after bindViews, because every view field used
     * here is looked up there.
     */
    public void bind(final TodoOpenProcess.NextNodeConfigBean config) {
        nameText.setText(config.nodeName);
        // Only the exact string "true" disables the checkbox; any other value, including null,
        // enables it.
        if ("true".equals(config.gatewayType_disabled)) {
            checkBox.setEnabled(false);
        } else {
            checkBox.setEnabled(true);
        }
        // A default of "true" checks the box and reports it to checkListener at once. Any other
        // value leaves the current checked state unchanged.
        if (!TextUtils.isEmpty(config.gatewayType_defaultChecked)) {
            if (config.gatewayType_defaultChecked.equals("true")) {
                checkBox.setChecked(true);
                if (checkListener != null) {
                    checkListener.onCheck(checkBox.isChecked(), checkBox.isEnabled(), config.gatewayType);
                }
            }
        }
        // && binds tighter than ||, so this branch runs when there are preselected users, or the
        // add flag is "1", or the flag is empty or null. Even then the grid is visible only if
        // there are preselected users.
        if (config.selectUserMapList != null && config.selectUserMapList.size() != 0 || "1".equals(config.ownerSelectFlag) || TextUtils.isEmpty(config.ownerSelectFlag)) {
            recyclerView.setVisibility(config.selectUserMapList == null || config.selectUserMapList.size() <= 0 ? View.GONE : View.VISIBLE);
            setSelectedUsers(config.ownerSelectType, config.selectUserMapList);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        procedureAdapter.setAddPermission(config.ownerSelectFlag);
        // On a click, the selection listener is notified only when a checkListener is also set.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkListener != null) {
                    checkListener.onCheck(checkBox.isChecked(), checkBox.isEnabled(), config.gatewayType);
                    if (selectionListener != null) {
                        selectionListener.onSelectionChanged(procedureAdapter.getSelectedNodes());
                    }
                }
            }
        });
        // Pushes the current selection at once when the row starts out checked, for example after
        // the default check above.
        if (selectionListener != null && checkBox.isChecked()) {
            selectionListener.onSelectionChanged(procedureAdapter.getSelectedNodes());
        }
        toggleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row area only reports the checked state and changes no view itself.
                if (toggleListener != null) {
                    toggleListener.onToggle(checkBox.isChecked());
                }
            }
        });
    }

    public void setItemListener(TodoProcedureAdapter.ProcedureAddListener listener) {
        procedureAdapter.setAddListener(listener);
    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    public void setToggleListener(ToggleListener listener) {
        this.toggleListener = listener;
    }

    public interface SelectionListener {
        void onSelectionChanged(ArrayList<SubDepartment.ResultDataBean> selectedItems);
    }

    public interface CheckListener {
        void onCheck(boolean isChecked, boolean isEnabled, String checkedType);
    }

    public interface ToggleListener {
        void onToggle(boolean isChecked);
    }

    public void loadDepartments(int index, final TodoProcedureActivity requestActivity) {
        requestActivity.putResultCallback(index, new TodoProcedureActivity.ResultCallback() {
            @Override
            public void onResult(ArrayList<SubDepartment.ResultDataBean> datas) {
                // Adds the picked nodes, using maxSelect as the adapter's limit.
                procedureAdapter.addNodesWithLimit(maxSelect, datas);
                // The delete icon appears with more than three added nodes and the label with more
                // than four nodes. For example, five nodes show both and mark the list expanded.
                deleteImage.setVisibility(procedureAdapter.countAddedNodes() > 3 ? View.VISIBLE : View.INVISIBLE);
                expandText.setVisibility(procedureAdapter.getNodeCount() > 4 ? View.VISIBLE : View.GONE);
                if (procedureAdapter.getNodeCount() > 4) {
                    expandText.setText("收回");
                    expanded = true;
                }
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(procedureAdapter.getSelectedNodes());
                }
            }
        });
    }

    /**
     * Replaces the adapter's nodes with the given users; null or empty input installs an empty
     * list.
     */
    public void setSelectedUsers(String ownerSelectType, List<TodoOpenProcess.NextNodeConfigBean.SelectUserMapListBean> selectedUsers) {
        ArrayList<SubDepartment.ResultDataBean> users = new ArrayList<>();
        if (selectedUsers != null && selectedUsers.size() > 0) {
            SubDepartment.ResultDataBean item;
            for (TodoOpenProcess.NextNodeConfigBean.SelectUserMapListBean bean : selectedUsers) {
                item = new SubDepartment.ResultDataBean();
                // Copies each user's id and name into the adapter's node type and tags the node
                // with TYPE "1".
                item.GH = bean.userId;
                item.XM = bean.userName;
                item.TYPE = "1";
                users.add(item);
            }
        }
        procedureAdapter.setNodes(users, ownerSelectType);
        deleteImage.setVisibility(procedureAdapter.countAddedNodes() > 3 ? View.VISIBLE : View.INVISIBLE);
        // Here the hidden label is INVISIBLE, so it keeps its layout space, unlike the GONE used
        // in loadDepartments.
        expandText.setVisibility(procedureAdapter.getNodeCount() > 4 ? View.VISIBLE : View.INVISIBLE);

        if (procedureAdapter.getNodeCount() > 4) {
            expandText.setText("收回");
            expanded = true;
        }
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(procedureAdapter.getSelectedNodes());
        }
    }

    /**
     * Reapplies visibility from the row checkbox. When checked, the grid is shown collapsed, with
     * the 展开 label if there are more than four nodes; when unchecked, both grid and label are
     * hidden.
     */
    public void updateExpandState() {
        if (recyclerView != null) {
            if (checkBox.isChecked()) {
                recyclerView.setVisibility(View.VISIBLE);
                if (procedureAdapter.getNodeCount() > 4) {
                    expandText.setVisibility(View.VISIBLE);
                    expandText.setText("展开");
                }
                procedureAdapter.collapse();
                expanded = false;
            } else {
                recyclerView.setVisibility(View.GONE);
                expandText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows every node. The 收回 label appears only with more than four nodes; otherwise the label
     * is hidden and expanded keeps its previous value.
     */
    public void expandList() {
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
            procedureAdapter.expandAll();
            if (procedureAdapter.getNodeCount() > 4) {
                expandText.setVisibility(View.VISIBLE);
                expandText.setText("收回");
                expanded = true;
            } else {
                expandText.setVisibility(View.GONE);
            }
        }
    }

    public ArrayList<SubDepartment.ResultDataBean> getSelectedItems() {
        return procedureAdapter.getSelectedNodes();
    }

    /**
     * Returns the adapter's total node count, the same figure the expand threshold uses.
     */
    public int getSelectedCount() {
        return procedureAdapter.getNodeCount();
    }

    /**
     * Returns false before bindViews has found the checkbox.
     */
    public boolean isChecked() {
        if (checkBox != null) {
            return checkBox.isChecked();
        }
        return false;
    }
}

/*
 * Backs a RecyclerView for choosing procedure recipients: each node row shows a department name
 * (BMMC) or a person's name (XM) with a checkbox, and one add cell follows the visible rows. Nodes
 * from setNodes become originalNodes and stay at the front of nodes; nodes from addNodesWithLimit
 * or addAllNodes are appended after them, so countAddedNodes and the selectType "2" checks can
 * rely on index order. visibleCount sets how many node rows show and where the add cell sits;
 * collapse and expandAll change only that count. Row taps go to OnItemCheckListener, and the
 * adapter itself never flips isSelected on a tap.
 */
package com.pelnevel.android.lyyd.oa.todo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.base.bean.SubDepartment;
import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 类说明：办理流程选择适配器
 */

public class TodoProcedureAdapter extends RecyclerView.Adapter<TodoProcedureAdapter.ProcedureViewHolder> {
    private Context context;
    /**
     * All nodes in display order: originals first, then added ones.
     */
    private ArrayList<SubDepartment.ResultDataBean> nodes = new ArrayList<>();
    private ProcedureAddListener addListener;
    private OnItemCheckListener itemCheckListener;
    /**
     * "1" lets the add cell show and respond; any other value hides it.
     */
    private String addPermission = "1";
    /**
     * The nodes from setNodes, kept so selection can be reset and added nodes counted.
     */
    private ArrayList<SubDepartment.ResultDataBean> originalNodes = new ArrayList<>();
    /**
     * "2" treats every original node as selected and fixed, "3" preselects originals in setNodes;
     * other values give no special handling.
     */
    private String selectType = "";
    /**
     * Number of node rows shown; the add cell is bound at this position.
     */
    private int visibleCount = 0;

    public TodoProcedureAdapter(Context context) {
        this.context = context;
    }

    /**
     * Selects new nodes only up to limit selected in total, but still adds every new node, showing
     * the limit toast at most once; null or empty input changes nothing.
     */
    public void addNodesWithLimit(int limit, List<SubDepartment.ResultDataBean> nodes) {
        if (nodes != null && nodes.size() != 0) {
            if (this.nodes.size() == 0) {
                // First batch: e.g. limit 3 with 5 nodes selects nodes 0–2, shows the toast at
                // index 3 and stops selecting, yet all 5 are added below.
                for (int i = 0; i < nodes.size(); i++) {
                    if (i + 1 > limit) {
                        Toast.makeText(context.getApplicationContext(), String.format(context.getString(R.string.mobile_campus_oa_procedure_max_select_remind), limit), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    nodes.get(i).isSelected = true;
                }
                this.nodes.addAll(nodes);
            } else {
                // Later batches count existing selections, which for selectType "2" include every
                // original node.
                int count = countSelected();
                boolean flag = true;
                // Nodes already present are skipped, as judged by the bean's equals and hashCode.
                Set<SubDepartment.ResultDataBean> nodesCopy = new HashSet<>(this.nodes);
                for (SubDepartment.ResultDataBean node : nodes) {
                    if (!nodesCopy.contains(node)) {
                        if (count < limit) {
                            node.isSelected = true;
                            count += 1;
                        } else {
                            if (flag) {
                                Toast.makeText(context.getApplicationContext(), String.format(context.getString(R.string.mobile_campus_oa_procedure_max_select_remind), limit), Toast.LENGTH_SHORT).show();
                                flag = false;
                            }
                        }
                        this.nodes.add(node);
                    }
                }
            }
            // Adding always expands to show every node, undoing collapse.
            visibleCount = this.nodes.size();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // One extra position for the trailing add cell, e.g. 4 visible nodes give 5 items.
        return nodes != null ? visibleCount + 1 : 1;
    }

    public void addAllNodes(List<SubDepartment.ResultDataBean> nodes) {
        // Integer.MAX_VALUE as limit means every new node gets selected and the toast never shows.
        addNodesWithLimit(Integer.MAX_VALUE, nodes);
    }

    /**
     * Drops every added node, clears isSelected on the originals (including ones preselected for
     * selectType "3") and shows all of them.
     */
    public void resetNodes() {
        for (SubDepartment.ResultDataBean node : originalNodes) {
            node.isSelected = false;
        }
        this.nodes.clear();
        this.nodes.addAll(originalNodes);
        visibleCount = this.nodes.size();
        notifyDataSetChanged();
    }

    /**
     * Shows at most 4 node rows, e.g. 10 nodes give 4 rows plus the add cell at position 4.
     */
    public void collapse() {
        if (nodes.size() > 4) {
            visibleCount = 4;
        } else {
            visibleCount = nodes.size();
        }
        notifyDataSetChanged();
    }

    public void expandAll() {
        visibleCount = nodes.size();
        notifyDataSetChanged();
    }

    public int countAddedNodes() {
        // Valid because added nodes are only appended after the originals.
        return nodes.size() - originalNodes.size();
    }

    public int countSelected() {
        return getSelectedNodes().size();
    }

    /**
     * For selectType "2" all originals are included whatever their flag and scanning starts after
     * them; e.g. 2 originals plus 3 added with 1 checked gives 3.
     */
    public ArrayList<SubDepartment.ResultDataBean> getSelectedNodes() {
        ArrayList<SubDepartment.ResultDataBean> selectedNodes = new ArrayList<>();
        int i = 0;
        if ("2".equals(selectType)) {
            selectedNodes.addAll(originalNodes);
            i = originalNodes.size();
        }
        for (; i < nodes.size(); i++) {
            if (nodes.get(i).isSelected) {
                selectedNodes.add(nodes.get(i));
            }
        }
        return selectedNodes;
    }

    public SubDepartment.ResultDataBean getNode(int position) {
        return nodes.get(position);
    }

    public int getNodeCount() {
        return nodes.size();
    }

    @Override
    public void onBindViewHolder(final ProcedureViewHolder holder, final int position) {
        // The position right after the visible nodes is the add cell, also after collapse.
        if (position == visibleCount) {
            holder.container.setVisibility(View.GONE);
            // The add cell also hides once there are 200 or more nodes, so no further nodes can be
            // added from here.
            if ("1".equals(addPermission) && nodes.size() < 200) {
                holder.addImage.setVisibility(View.VISIBLE);
                holder.nameView.setVisibility(View.VISIBLE);
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (addListener != null) {
                            if (!"1".equals(addPermission)) {
                                ToastUtil.showMsgIfTopActivity(context, "当前节点不允许添加人员");
                                return;
                            }
                            addListener.onAddClick();
                        }
                    }
                });
            } else {
                holder.addImage.setVisibility(View.GONE);
                holder.nameView.setVisibility(View.GONE);
                // Clearing the listener stops a recycled holder from keeping an earlier row's
                // click action.
                holder.rootView.setOnClickListener(null);
            }
            holder.nameView.setText("添加");
            holder.nameView.setTextColor(Color.parseColor("#b2bdc9"));
        } else {
            holder.container.setVisibility(View.VISIBLE);
            holder.nameView.setVisibility(View.VISIBLE);
            holder.addImage.setVisibility(View.GONE);
            // TYPE "0" marks a department node using BMMC; any other TYPE uses the person's name
            // XM, and the badge is its first character.
            if ("0".equals(getNode(position).TYPE)) {
                holder.nameInitialView.setText(getNode(position).BMMC.substring(0, 1));
                holder.nameView.setText(getNode(position).BMMC);
            } else {
                holder.nameInitialView.setText(getNode(position).XM.substring(0, 1));
                holder.nameView.setText(getNode(position).XM);
            }
            holder.nameView.setTextColor(Color.parseColor("#333333"));
            // Reflects the bean's flag on every bind so recycled checkboxes do not keep a previous
            // row's state.
            holder.checkBox.setChecked(getNode(position).isSelected);
            // With selectType "2" original nodes are fixed: no checkbox and no tap handler.
            if (position < originalNodes.size() && "2".equals(selectType)) {
                holder.checkBox.setVisibility(View.GONE);
                holder.rootView.setOnClickListener(null);
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemCheckListener != null) {
                            // The holder's checkbox is passed so the listener can update both the
                            // view and the bean.
                            itemCheckListener.onItemCheck(position, holder.checkBox);
                        }
                    }
                });
            }
        }
    }

    @Override
    public ProcedureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View rootView = layoutInflater.inflate(R.layout.mobile_campus_oa_item_procedure_node_selector, parent, false);
        ProcedureViewHolder viewHolder = new ProcedureViewHolder(rootView);
        return viewHolder;
    }

    /**
     * Appends to both lists rather than replacing them, so it is meant to be called once with the
     * starting nodes; with selectType "3" every given node starts selected.
     */
    public void setNodes(ArrayList<SubDepartment.ResultDataBean> nodes, String selectType) {
        if ("3".equals(selectType)) {
            for (SubDepartment.ResultDataBean node : nodes) {
                node.isSelected = true;
            }
        }
        originalNodes.addAll(nodes);
        this.nodes.addAll(nodes);
        this.selectType = selectType;
        // Uses the size of the given list, not of all nodes, so it equals the total only when the
        // adapter started empty.
        visibleCount = nodes.size();
        notifyDataSetChanged();
    }

    public void setAddPermission(String addPermission) {
        this.addPermission = addPermission;
    }

    public void setItemCheckListener(OnItemCheckListener itemCheckListener) {
        this.itemCheckListener = itemCheckListener;
    }

    public void setAddListener(ProcedureAddListener addListener) {
        this.addListener = addListener;
    }

    static class ProcedureViewHolder extends RecyclerView.ViewHolder {
        TextView nameInitialView, nameView;
        ImageView addImage;
        View container, rootView;
        CheckBox checkBox;

        public ProcedureViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.nameInitialView = (TextView) rootView.findViewById(R.id.choose_name_tv);
            this.addImage = (ImageView) rootView.findViewById(R.id.add_choose_img);
            this.nameView = (TextView) rootView.findViewById(R.id.choose_name);
            this.container = rootView.findViewById(R.id.layout);
            this.checkBox = (CheckBox) rootView.findViewById(R.id.radio_procedure_campus);
        }
    }

    public interface ProcedureAddListener {
        void onAddClick();
    }

    public interface OnItemCheckListener {
        void onItemCheck(int position, CheckBox checkBox);
    }
}

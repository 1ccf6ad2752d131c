/*
 * Shows chosen items as avatar entries followed by one extra trailing slot, so the count is the
 * list size plus one. The trailing slot becomes an Add entry when type is "1" and is blank
 * otherwise; a tap on it calls OnAddClickListener. Other positions show the first character of a
 * name and, when deleteEnabled is set, a tap removes an editable item and reports its position
 * through OnItemRemoveListener. The adapter owns its list: setItems copies into it and getItems
 * hands back that same instance.
 */
package com.pelnevel.android.lyyd.oa.issue.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.base.bean.SubDepartment;
import com.pelnevel.android.lyyd.oa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 会议成员选择适配器
 */


public class IssueSelectorAdapter extends RecyclerView.Adapter<IssueSelectorAdapter.ItemViewHolder> {
    /**
     * Only ever cleared and refilled, never replaced, so getItems callers keep seeing the current
     * contents.
     */
    private ArrayList<SubDepartment.ResultDataBean> items = new ArrayList<>();
    private String type ="1";//为"1"时显示添加项
    /**
     * When false, entries show no minus icon and taps on them do nothing.
     */
    private boolean deleteEnabled = true;

    private IssueSelectorAdapter.OnAddClickListener addClickListener;
    private IssueSelectorAdapter.OnItemRemoveListener removeListener;

    /**
     * Appends without checking for duplicates; a bean added twice shows twice.
     */
    public void addAll(List<SubDepartment.ResultDataBean> moreItems) {
        items.addAll(moreItems);
        this.notifyDataSetChanged();
    }
    private SubDepartment.ResultDataBean getItem(int position){
        return items.get(position);
    }

    /**
     * Returns the live list, not a copy; changes made through it show only after a notify call.
     */
    public ArrayList<SubDepartment.ResultDataBean> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        // One extra position for the trailing slot: 3 items give 4 positions, with the slot at
        // index 3.
        return null != items ? items.size() + 1 : 1;
    }

    @Override
    public void onBindViewHolder(IssueSelectorAdapter.ItemViewHolder holder, final int position) {
        // The position equal to items.size() is the trailing slot.
        if (position == items.size()) {
            // The avatar container is hidden here so a recycled holder doesn't show the previous
            // entry's avatar.
            holder.container.setVisibility(View.GONE);
            if(type.equals("1")){
                holder.addImage.setVisibility(View.VISIBLE);
                holder.nameText.setVisibility(View.VISIBLE);
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (addClickListener != null) {
                            addClickListener.onAddClick();
                        }
                    }
                });
            }else{
                holder.addImage.setVisibility(View.GONE);
                holder.nameText.setVisibility(View.GONE);
                holder.rootView.setOnClickListener(null);
            }
            // Text and grey colour are set in both branches; the name view is visible only in the
            // add case.
            holder.nameText.setText("添加");
            holder.nameText.setTextColor(Color.parseColor("#b2bdc9"));
        } else {
            // Each view the trailing slot changes is reset here because holders are recycled
            // between the two kinds of position.
            holder.container.setVisibility(View.VISIBLE);
            holder.addImage.setVisibility(View.GONE);
            final SubDepartment.ResultDataBean item  = getItem(position);
            // TYPE "0" takes its text from BMMC; any other TYPE, null included, takes it from XM.
            // substring(0,1) needs that text to be non-empty.
            if("0".equals(item.TYPE)){
                holder.avatarText.setText(getItem(position).BMMC.substring(0,1));
                holder.nameText.setText(getItem(position).BMMC);
            }else {
                holder.avatarText.setText(getItem(position).XM.substring(0,1));
                holder.nameText.setText(getItem(position).XM);
            }

            holder.nameText.setTextColor(Color.parseColor("#333333"));
            if(deleteEnabled){
                holder.deleteImage.setVisibility(View.VISIBLE);
                // The listener captures the position at bind time; notifyDataSetChanged after a
                // removal rebinds every row, so later taps use updated positions.
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Items whose isEditable is false ignore taps even though the minus icon
                        // is shown.
                        if (item.isEditable)  {
                            // Removing by index shifts later items down; removing index 1 from [A,
                            // B, C] leaves [A, C] and reports 1 to removeListener.
                            items.remove(position);
                            notifyDataSetChanged();
                            if(removeListener != null){
                                removeListener.onItemRemove(position);
                            }
                        }
                    }
                });
            }else{
                holder.deleteImage.setVisibility(View.GONE);
                holder.rootView.setOnClickListener(null);
            }
        }
    }

    @Override
    public IssueSelectorAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        // One layout serves both real entries and the trailing slot; onBindViewHolder switches
        // views per position.
        IssueSelectorAdapter.ItemViewHolder holder = new IssueSelectorAdapter.ItemViewHolder(mInflater.inflate(R.layout.mobile_campus_oa_item_procedure_leader, parent, false));
        return holder;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private FrameLayout container;
        private TextView avatarText;
        private ImageView addImage;
        private TextView nameText;
        private ImageView deleteImage;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            avatarText = (TextView) itemView.findViewById(R.id.choose_name_tv);
            addImage = (ImageView) itemView.findViewById(R.id.add_choose_img);
            nameText = (TextView) itemView.findViewById(R.id.choose_name);
            container = (FrameLayout) itemView.findViewById(R.id.layout);
            deleteImage = (ImageView) itemView.findViewById(R.id.imgMinus);
        }
    }
    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * do not affect it; a null argument throws in addAll.
     */
    public void setItems(ArrayList<SubDepartment.ResultDataBean> items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public void setOnAddClickListener(IssueSelectorAdapter.OnAddClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }
    public interface OnAddClickListener {
        void onAddClick();
    }
    public interface OnItemRemoveListener {
        void onItemRemove(int position);
    }

}

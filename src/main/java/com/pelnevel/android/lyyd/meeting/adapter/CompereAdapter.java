/*
 * Lists the chosen host entries in a RecyclerView, each row showing the first character of the
 * name and the full name, and tapping a row removes it. When the list is empty, getItemCount still
 * reports one row, and onBindViewHolder turns that row into an "添加" cell whose tap calls
 * AddListener.onAdd. A removal changes the list held here first and then tells RemoveListener
 * which entry left and from which position. setEntries keeps the caller's list by reference and
 * redraws.
 */
package com.pelnevel.android.lyyd.meeting.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.meeting.entity.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * 主持人
 */
public class CompereAdapter extends RecyclerView.Adapter<CompereAdapter.CompereViewHolder>{
    /**
     * Starts as an empty list so getEntry and getItemCount work before setEntries. After
     * setEntries it is the caller's own list, so removals made here also change the caller's list.
     */
    private List<Entry> entries;
    public CompereAdapter(){
        entries = new ArrayList<>();
    }

    /**
     * Returns null for any position at or past the end, which is the case for the single
     * placeholder row of an empty list.
     */
    public Entry getEntry (int position) {
        if (position < entries.size()) {
            return entries.get(position);
        }
        return null;
    }

    @Override
    public CompereViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CompereViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_meeting_item_procedure_leader, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(CompereViewHolder holder, final int position) {
        // Both checks are needed. With entries empty, getItemCount still returns 1, so position 0
        // equals size 0 and the row becomes the add cell. With entries present, no position ever
        // reaches size, so no add cell is drawn.
        if (position == entries.size() && entries.isEmpty()) {
            holder.initialText.setVisibility(View.GONE);
            holder.addIcon.setVisibility(View.VISIBLE);
            holder.contentLayout.setVisibility(View.GONE);
            holder.nameText.setText("添加");
            holder.nameText.setTextColor(Color.parseColor("#b2bdc9"));
            holder.rootView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (addListener != null) {
                        addListener.onAdd();
                    }
                }
            });
        } else {
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.initialText.setVisibility(View.VISIBLE);
            holder.addIcon.setVisibility(View.GONE);
            final Entry entry = getEntry(position);
            if (entry != null) {
                // Only the first character goes into the initial; for example "Wang" shows "W". An
                // empty value is used as it is, which avoids substring on a zero-length string.
                if (entry.value.length() > 0) {
                    holder.initialText.setText(entry.value.substring(0, 1));
                }else {
                    holder.initialText.setText(entry.value);
                }
                holder.nameText.setText(entry.value);
                holder.nameText.setTextColor(Color.parseColor("#333333"));
                holder.rootView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Uses the position captured at bind time. The entry is removed before the
                        // refresh, so both the redrawn list and the listener see the entry gone.
                        Entry removeEntry = entries.remove(position);
                        notifyDataSetChanged();
                        if (removeListener != null) {
                            removeListener.onRemove(removeEntry, position);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty or null list still reports one row, the add cell. Otherwise the count is
        // exactly the number of entries, with no trailing add cell.
        if (entries == null||entries.isEmpty()) {
            return 1;
        }
        return entries.size();
    }

    class CompereViewHolder extends RecyclerView.ViewHolder {
        private TextView initialText;
        private ImageView addIcon;
        private TextView nameText;
        private ImageView removeIcon;
        private View rootView;
        private FrameLayout contentLayout;

        public CompereViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            initialText = (TextView) itemView.findViewById(R.id.choose_name_tv);
            addIcon = (ImageView) itemView.findViewById(R.id.add_choose_img);
            nameText = (TextView) itemView.findViewById(R.id.choose_name);
            contentLayout = (FrameLayout) itemView.findViewById(R.id.layout);
            removeIcon = itemView.findViewById(R.id.imgMinus);
        }
    }

    public interface AddListener{
        void onAdd();
    }

    public interface RemoveListener{
        void onRemove(Entry entry, int position);
    }

    /**
     * Add and remove callbacks; they stay null until set through the setters below.
     */
    private AddListener addListener;
    private RemoveListener removeListener;

    public void setAddListener(AddListener addListener) {
        this.addListener = addListener;
    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    public void setEntries(List<Entry> entries) {
        this.entries = entries;
        notifyDataSetChanged();
    }
}

/*
 * Lists chosen people in a RecyclerView with one extra "添加" cell at the end. getItemCount returns
 * the number of entries plus one, and the row at position entries.size() is the add cell that
 * calls AddListener.onAdd. Other rows show the first character of the name and the full name.
 * Tapping one removes it from the list held here, redraws, and then tells RemoveListener which
 * entry left and from which position. setEntries replaces the list by reference and refreshes.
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

public class PersonAdapter extends RecyclerView.Adapter<PersonAdapter.PersonViewHolder> {

    /**
     * Begins empty, so the add cell shows alone before setEntries. Afterwards it is the caller's
     * list, so removals here change that list too.
     */
    private List<Entry> entries;
    public PersonAdapter(){
        entries = new ArrayList<>();
    }

    /**
     * Returns null for the add cell's position, which is one past the last entry.
     */
    public Entry getEntry (int position) {
        if (position < entries.size()) {
            return entries.get(position);
        }
        return null;
    }

    @Override
    public PersonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PersonViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_meeting_item_procedure_leader, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(PersonViewHolder holder, final int position) {
        // Unlike CompereAdapter, the add cell is always present. For example, with 3 entries the
        // count is 4 and position 3 is the add cell.
        if (position == entries.size()) {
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
                // Only the first character goes into the initial, for example "Wang" shows "W". An
                // empty value is used as it is, which avoids substring on zero length.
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
                        // Uses the position captured at bind time. The list changes before
                        // notifyDataSetChanged, so both the redraw and the listener see the entry
                        // gone.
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
        // The count is the number of entries plus the add cell, for example 0 entries give 1 and 5
        // entries give 6.
        if (entries != null) {
            return entries.size()+1;
        }
        return 1;
    }

    class PersonViewHolder extends RecyclerView.ViewHolder {
        private TextView initialText;
        private ImageView addIcon;
        private TextView nameText;
        private ImageView removeIcon;
        private View rootView;
        private FrameLayout contentLayout;

        public PersonViewHolder(View itemView) {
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

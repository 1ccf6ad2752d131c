/*
 * Lists Entry values in a RecyclerView as cells with a one-character badge and the full value,
 * plus a trailing "添加" cell while editable. The editable flag drives both getItemCount and
 * onBindViewHolder: when on, the count is one more than the entries and the last position is bound
 * as the add cell, whose tap goes to EntryAddListener. Tapping an entry while editable removes it
 * from the adapter's own list, refreshes every row, then reports the removed entry and its former
 * position to EntryRemovedListener.
 */
package com.pelnevel.android.lyyd.oa.todo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.todo.entity.Entry;

import java.util.ArrayList;
import java.util.List;

public class EntryAdapter extends RecyclerView.Adapter<EntryAdapter.EntryViewHolder> {
    /**
     * When true, an extra add cell follows the entries and tapping an entry removes it; when
     * false, cells are display-only.
     */
    private boolean editable = false;
    private EntryAddListener addListener;
    private EntryRemovedListener entryRemovedListener;

    /**
     * Owned by the adapter: setData copies elements in, so later changes to the caller's list are
     * not seen here.
     */
    private List<Entry> entries = new ArrayList<>();

    public boolean isEditable() {
        return editable;
    }

    @Override
    public int getItemCount() {
        // Editable adds one position for the add cell, e.g. 3 entries give 4 items, positions 0–2
        // entries and 3 the add cell.
        if (editable) {
            return entries != null ? entries.size() + 1 : 1;
        } else {
            return entries == null ? 0 : entries.size();
        }
    }

    /**
     * Returns null for the add cell position (equal to the entry count) instead of throwing.
     */
    public Entry getEntry(int position) {
        if (position < entries.size()) {
            return entries.get(position);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final EntryViewHolder holder, final int position) {
        // The position just past the last entry is the add cell; its badge is hidden and only the
        // label and add icon style apply.
        if (position == entries.size()) {
            holder.chooseNameView.setVisibility(View.GONE);
            if (editable) {
                holder.addImage.setVisibility(View.VISIBLE);
                holder.container.setVisibility(View.GONE);
            } else {
                holder.addImage.setVisibility(View.GONE);
                holder.container.setVisibility(View.VISIBLE);
            }
            holder.nameView.setText("添加");
            holder.nameView.setTextColor(Color.parseColor("#b2bdc9"));
            // A fresh listener is set on every bind so a recycled entry holder does not keep its
            // remove action here.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (addListener != null) {
                        addListener.onAddClick();
                    }
                }
            });
        } else {
            holder.container.setVisibility(View.VISIBLE);
            if (editable) {
                holder.minusImage.setVisibility(View.VISIBLE);
            } else {
                holder.minusImage.setVisibility(View.GONE);
            }
            holder.chooseNameView.setVisibility(View.VISIBLE);
            holder.addImage.setVisibility(View.GONE);
            Entry entry = getEntry(position);
            if (entry != null) {
                // The badge shows the first character, e.g. "张三" gives "张"; an empty value leaves
                // the badge empty instead of failing on substring.
                if (entry.value.length() > 0) {
                    holder.chooseNameView.setText(entry.value.substring(0, 1));
                } else {
                    holder.chooseNameView.setText(entry.value);
                }
                holder.nameView.setText(entry.value);
                holder.nameView.setTextColor(Color.parseColor("#333333"));
                // The captured position is only valid until the list changes, which is why removal
                // below refreshes every row.
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (editable) {
                            // notifyDataSetChanged rebinds all rows so each click handler gets its
                            // shifted position after the removal.
                            Entry removedEntry = entries.remove(position);
                            notifyDataSetChanged();
                            if (entryRemovedListener != null) {
                                entryRemovedListener.onEntryRemoved(removedEntry, position);
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public EntryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View rootView = layoutInflater.inflate(R.layout.mobile_campus_oa_item_procedure_leader, parent, false);
        EntryViewHolder viewHolder = new EntryViewHolder(rootView);
        return viewHolder;
    }

    /**
     * Only stores the flag; rows and the item count change the next time the adapter is refreshed,
     * e.g. by setData.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setAddListener(EntryAddListener addListener) {
        this.addListener = addListener;
    }

    public void setEntryRemovedListener(EntryRemovedListener entryRemovedListener) {
        this.entryRemovedListener = entryRemovedListener;
    }

    /**
     * Replaces the contents rather than the list object, then redraws every row.
     */
    public void setData(List<Entry> entries) {
        this.entries.clear();
        this.entries.addAll(entries);
        notifyDataSetChanged();
    }

    class EntryViewHolder extends RecyclerView.ViewHolder {
        TextView chooseNameView, nameView;
        ImageView addImage, minusImage;
        FrameLayout container;
        View rootView;

        public EntryViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.chooseNameView = (TextView) rootView.findViewById(R.id.choose_name_tv);
            this.addImage = (ImageView) rootView.findViewById(R.id.add_choose_img);
            this.nameView = (TextView) rootView.findViewById(R.id.choose_name);
            this.container = (FrameLayout) rootView.findViewById(R.id.layout);
            this.minusImage = (ImageView) rootView.findViewById(R.id.imgMinus);
        }
    }

    public static interface EntryAddListener {
        void onAddClick();
    }

    public static interface EntryRemovedListener {
        void onEntryRemoved(Entry removedEntry, int position);
    }

}

/*
 * Lists FileEntity items in a RecyclerView and, in edit mode, shows a checkbox on each row whose
 * ticked state comes from a SparseArray keyed by position. The caller supplies that SparseArray
 * and keeps its reference, so the caller's click handling and this adapter read the same check
 * states. setFileList clears those states whenever a new list arrives. Clicks and long clicks go
 * to OnFileItemListener with the row position and its checkbox, leaving selection logic to the
 * listener. setEditMode refreshes all rows so the checkboxes appear or hide at once.
 */
package com.pelnevel.android.report.mobile_campus.module.my.adapter;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.my.entity.FileEntity;

import java.util.ArrayList;

public class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnFileItemListener listener;

    private ArrayList<FileEntity> fileList;
    private boolean editMode;
    /**
     * Keyed by row position; a position with no entry counts as unchecked.
     */
    private SparseArray<Boolean> checkedStates;

    @SuppressLint("UseSparseArrays")
    public FileListAdapter(@NonNull SparseArray<Boolean> sparseArray) {
        checkedStates = sparseArray;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Rebinds every row because each row's checkbox visibility depends on this flag.
        notifyDataSetChanged();
    }

    public void setItemListener(OnFileItemListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the check states but does not notify, so the caller triggers the refresh after
     * swapping the list.
     */
    public void setFileList(ArrayList<FileEntity> fileEntityList) {
        this.fileList = fileEntityList;
        checkedStates.clear();
    }

    @Override
    public int getItemCount() {
        return fileList==null? 0:fileList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 for files, 1 for anything else. onCreateViewHolder gives both types the same holder
        // and layout, so they display alike.
        int viewType = 0;
        if (!fileList.get(position).isFile) {
            viewType = 1;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FileViewHolder) {
            final FileViewHolder viewHolder = (FileViewHolder) holder;
            viewHolder.nameView.setText(fileList.get(position).fileName);
            viewHolder.timeView.setText(fileList.get(position).createTime);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Passes the position captured at bind time, that is, the row's index when
                        // it was last bound.
                        listener.onItemClick(position, viewHolder.checkBox);
                    }
                }
            });
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onItemLongClick(position, viewHolder.checkBox);
                    }
                    // Returning true consumes the long press, so a normal click is not also
                    // delivered after it.
                    return true;
                }
            });

            if (editMode) {
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                boolean checked = false;
                // SparseArray.get returns null for keys never set; the check avoids unboxing null
                // into a boolean.
                if (checkedStates.get(position) != null) {
                    checked = checkedStates.get(position);
                }
                viewHolder.checkBox.setChecked(checked);
            } else {
                // GONE rather than INVISIBLE, so outside edit mode the row takes no space for the
                // checkbox.
                viewHolder.checkBox.setVisibility(View.GONE);
            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder holder;
        if (type == 0) {
            holder = new FileViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mobile_campus_file_manager_item_file, viewGroup, false));
        } else {
            holder = new FileViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mobile_campus_file_manager_item_file, viewGroup, false));
        }
        return holder;
    }

    static class FileViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView timeView;
        CheckBox checkBox;

        FileViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_file_name);
            timeView = itemView.findViewById(R.id.tv_create_time);
            checkBox = itemView.findViewById(R.id.rb_select);
        }
    }

    public interface OnFileItemListener {
        void onItemClick(int position, CheckBox checkBox);
        void onItemLongClick(int position, CheckBox checkBox);
    }
}

// Stand-in for BaseRecyclerViewAdapterHelper 2.x: DiffUtil callback comparing the adapter's old list with a new one.
package com.chad.library.adapter.base.diff;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickDiffCallback<T> extends DiffUtil.Callback {
    /**
     * Nothing fills this list here, so a diff sees only insertions; the library loads the
     * adapter's current data into it.
     */
    private final List<T> oldList = new ArrayList<>();
    private final List<T> newList;

    public BaseQuickDiffCallback(List<T> newList) {
        this.newList = newList == null ? new ArrayList<T>() : newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return areItemsTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return areContentsTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    protected abstract boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem);

    protected abstract boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem);
}

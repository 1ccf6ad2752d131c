/*
 * Shows a list of Entry items in a GridRecyclerView backed by one EntryAdapter, or an empty-state
 * text instead. setData chooses between the two. Editability and the add and delete callbacks are
 * passed straight to the adapter. getEntryList reads the adapter's entries back as a comma-joined
 * string of keys.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.todo.adapter.EntryAdapter;
import com.pelnevel.android.lyyd.oa.todo.entity.Entry;

import java.util.List;

public class SelectorLayout extends FrameLayout {
    private GridRecyclerView recyclerView;
    private TextView empty_view;

    private EntryAdapter adapter;

    public SelectorLayout(@NonNull Context context) {
        super(context);
        init();
    }


    public SelectorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SelectorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_oa_layout_selector, this, true);
        recyclerView = findViewById(R.id.recyclerView);
        empty_view = findViewById(R.id.empty_text);
        adapter = new EntryAdapter();
        recyclerView.setAdapter(adapter);
    }

    public int getTotalCount() {
        if (adapter != null) {
            return adapter.getItemCount();
        } else {
            return 0;
        }
    }

    /**
     * setData reads this flag when deciding how to show an empty list, so set it before setData.
     */
    public void setEditable(boolean editable) {
        adapter.setEditable(editable);
    }

    public boolean getEditable(){
        return adapter.isEditable();
    }

    public void setData(List<Entry> list) {
        // A null list, or an empty one while read-only, shows the empty text; an empty list while
        // editable still shows the grid. In the empty-text case the adapter keeps its previous
        // data, so getTotalCount and getEntryList still report it.
        if (list == null || (list.isEmpty() && !getEditable())) {
            recyclerView.setVisibility(GONE);
            empty_view.setVisibility(VISIBLE);
        } else {
            recyclerView.setVisibility(VISIBLE);
            empty_view.setVisibility(GONE);
            adapter.setData(list);
        }
    }

    public void setOnAddClickListener(final EntryAdapter.EntryAddListener listener) {
        adapter.setAddListener(listener);
    }

    public void setOnDeleteListener(EntryAdapter.EntryRemovedListener listener){
        adapter.setEntryRemovedListener(listener);
    }

    public String getEntryList() {
        StringBuilder builder = new StringBuilder();
        // Example: keys a and b give "a,b". The trailing comma is removed only when there is at
        // least one entry, so an empty adapter gives an empty string.
        if (adapter.getItemCount() > 0) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                builder.append(adapter.getEntry(i).key);
                builder.append(",");
            }
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }
}

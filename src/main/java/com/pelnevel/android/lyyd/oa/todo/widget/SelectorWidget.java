/*
 * A form field holding key/value entries shown in a SelectorLayout, where users add entries
 * through PickerClickListener and remove them from the layout. Entries are mirrored into
 * entity.fieldValue as comma-joined keys and fieldAnotherValue as comma-joined values, and every
 * load and refresh also drops duplicates. refresh and setFieldValue feed new selections in, the
 * delete callback removes them, and both paths resync the entity before getData returns it.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.todo.adapter.EntryAdapter;
import com.pelnevel.android.lyyd.oa.todo.entity.Entry;
import com.pelnevel.android.lyyd.oa.todo.entity.base.FormEntity;
import com.pelnevel.android.lyyd.oa.todo.widget.listener.PickerClickListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 一对多选择（Key-Value类型）
 */
public class SelectorWidget<T extends FormEntity> extends BaseFormWidget<T> {


    private TextView nameView, tagView;
    private SelectorLayout selectorLayout;
    private ImageView arrowView;

    /**
     * Replaced by a new list on every dedupe, so code holding the old list does not see later
     * changes.
     */
    private List<Entry> entries = new ArrayList<>();

    private PickerClickListener addListener;

    public SelectorWidget(Context context, ViewGroup parent, PickerClickListener listener) {
        super(context, parent);
        addListener = listener;
    }

    /**
     * Joins values with commas into fieldAnotherValue; no entries give an empty string, and the
     * size check keeps the trailing-comma removal off an empty builder.
     */
    private void syncValues() {
        StringBuilder sb = new StringBuilder("");
        if (entries.size() > 0) {
            for (Entry entry : entries) {
                sb.append(entry.value);
                sb.append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
        }
        entity.fieldAnotherValue = sb.toString();
    }

    /**
     * Removes the first entry with the same key; stopping at once matters because continuing a
     * for-each after a removal can throw ConcurrentModificationException.
     */
    private void removeEntry(Entry entry) {
        for (Entry item : entries) {
            if (item.key.equals(entry.key)) {
                entries.remove(item);
                break;
            }
        }
    }

    private void syncKeys() {
        StringBuilder sb = new StringBuilder("");
        if (entries.size() > 0) {
            for (Entry entry : entries) {
                sb.append(entry.key);
                sb.append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
        }
        entity.fieldValue = sb.toString();
    }

    /**
     * 去重。
     */
    private List<Entry> dedupe(List<Entry> entries) {
        // What counts as a duplicate is decided by Entry's equals and hashCode, and HashSet keeps
        // no order, so entries may come back in a different order from the input.
        Set<Entry> set = new HashSet<>();
        set.addAll(entries);
        return new ArrayList<>(set);
    }

    @Override
    public String getEmptyMessage() {
        return entity.fieldScreenName + "不能为空";
    }


    /**
     * Builds the entries from the saved strings: pairs by position only when both strings contain
     * a comma, no entries when the counts differ, and a single entry otherwise. After
     * deduplication the strings are rewritten from the kept entries, so their order can change.
     */
    @Override
    public boolean init(T fieldItemData) {
        this.entity = fieldItemData;
        DebugPrinter.print(fieldItemData.fieldScreenName + "-解析前数据体", new Gson().toJson(fieldItemData));
        entries.clear();
        if (!TextUtils.isEmpty(entity.fieldValue)) {
            if (entity.fieldValue.contains(",") && entity.fieldAnotherValue.contains(",")) {
                List<String> keys = new ArrayList<>();
                List<String> values = new ArrayList<>();
                keys.addAll(Arrays.asList(entity.fieldValue.split(",")));
                values.addAll(Arrays.asList(entity.fieldAnotherValue.split(",")));
                if (keys.size() == values.size()) {
                    for (int index = 0; index < keys.size(); index++) {
                        Entry entry = new Entry();
                        entry.key = keys.get(index);
                        entry.value = values.get(index);
                        entries.add(entry);
                    }
                }
            } else {
                Entry entry = new Entry();
                entry.key = entity.fieldValue;
                entry.value = entity.fieldAnotherValue;
                entries.add(entry);
            }
            this.entries = dedupe(entries);
            syncValues();
            syncKeys();
            DebugPrinter.print(fieldItemData.fieldScreenName + "-解析去重", new Gson().toJson(entries));
            DebugPrinter.print(fieldItemData.fieldScreenName + "-解析数据体", new Gson().toJson(fieldItemData));
        }
        return true;
    }

    @Override
    public boolean isValid() {
        return entity == null
                || "true".equals(entity.fieldNullable)
                || !TextUtils.isEmpty(entity.fieldValue);
    }


    @Override
    public T getData() {
        if (entity == null) {
            return null;
        }
        return entity;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.mobile_campus_oa_widget_intent_layout, parent, false);
    }

    @Override
    protected void bindViews(View root) {
        super.bindViews(root);
        nameView = root.findViewById(R.id.intent_name);
        arrowView = root.findViewById(R.id.intent_arrow);
        selectorLayout = root.findViewById(R.id.intent_content);
        tagView = root.findViewById(R.id.text_tag);
    }


    @Override
    protected void showRequiredState(T entity) {
        if ("true".equals(entity.fieldNullable)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
        }
        nameView.setText(entity.fieldScreenName);
    }

    @Override
    protected void showReadOnly(final T entity) {

        arrowView.setVisibility(View.GONE);
        // Read-only mode shows the same entries without add or delete.
        selectorLayout.setEditable(false);
        selectorLayout.setOnClickListener(null);
        selectorLayout.setData(entries);
    }

    @Override
    protected void showEditable(final T entity) {
        arrowView.setVisibility(View.VISIBLE);
        selectorLayout.setEditable(true);
        selectorLayout.setData(entries);
        selectorLayout.setOnAddClickListener(new EntryAdapter.EntryAddListener() {
            @Override
            public void onAddClick() {
                if (addListener != null) {
                    addListener.onItemSelected(SelectorWidget.this);
                }
            }
        });
        // After the layout removes an entry, the widget removes the entry with that key from its
        // own list and rewrites both entity strings.
        selectorLayout.setOnDeleteListener(new EntryAdapter.EntryRemovedListener() {
            @Override
            public void onEntryRemoved(Entry entry, int position) {
                removeEntry(entry);
                syncKeys();
                syncValues();
                Log.e(SelectorWidget.this.entity.fieldScreenName + "点击删除", JsonUtils.object2JsonString(entries));
                Log.e(SelectorWidget.this.entity.fieldScreenName + "点击删除", JsonUtils.object2JsonString(SelectorWidget.this.entity));
            }
        });
    }

    /**
     * Returns 0 before bindViews has found the layout.
     */
    public int getTotalCount() {
        if (selectorLayout != null) {
            return selectorLayout.getTotalCount();
        }
        return 0;
    }

    /**
     * Ignores empty input. Otherwise it clears the entries and adds one whose key and value are
     * both the given text; with no entity set it does nothing.
     */
    public void setFieldValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (entity != null) {
            entries.clear();
            refresh(Arrays.asList(value), Arrays.asList(value));
        }
    }

    /**
     * 刷新选择数据。
     */
    public void refresh(List<String> keys, List<String> values) {
        // Appends to the current entries rather than replacing them, pairing keys and values by
        // index, so values needs at least as many items as keys. Example: with entry (1, A)
        // present, keys [2] and values [B] give two entries and fieldValue 1,2 or 2,1, depending
        // on set order.
        for (int index = 0; index < keys.size(); index++) {
            Entry entry = new Entry();
            entry.key = keys.get(index);
            entry.value = values.get(index);
            entries.add(entry);
        }
        entries = dedupe(entries);
        Log.e(entity.fieldScreenName + "-刷新去重", JsonUtils.object2JsonString(entries));
        syncValues();
        syncKeys();
        Log.e(entity.fieldScreenName + "-刷新实体数据", JsonUtils.object2JsonString(entity));
        // dedupe made a new list, so the layout is given the current one here.
        selectorLayout.setData(entries);
    }
}

/*
 * A form field whose choices are made elsewhere: a tap is handed to OnMeetingClickListener, and
 * the caller later passes the chosen entries to refresh. Entries are key/value pairs mirrored into
 * the entity, keys joined by commas into fieldValue and values into fieldAnotherValue, so getData
 * can return the entity as it stands. init rebuilds the entries from those two strings, and the
 * show methods display the values.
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
import com.pelnevel.android.lyyd.oa.todo.entity.Entry;
import com.pelnevel.android.lyyd.oa.todo.entity.base.FormEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MeetingSelectWidget<T extends FormEntity> extends BaseFormWidget<T> {


    private TextView nameView, contentView,tagView;
    private ImageView arrowView;

    /**
     * Kept in step with the entity by syncKeys and syncValues after every change.
     */
    private List<Entry> entries = new ArrayList<>();

    private OnMeetingClickListener clickListener;

    public MeetingSelectWidget(Context context, ViewGroup parent, OnMeetingClickListener clickListener) {
        super(context, parent);
        this.clickListener = clickListener;
    }

    public interface OnMeetingClickListener {


        void onClick(MeetingSelectWidget widget);

    }

    /**
     * Joins entry values with commas, so values A and B give A,B; the size check keeps the
     * trailing-comma removal off an empty builder, and no entries give an empty string. Needs
     * entity to be set.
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
     * Same join for keys, written to fieldValue, which isValid checks.
     */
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

    @Override
    public String getEmptyMessage() {
        return entity.fieldScreenName + "不能为空";
    }


    /**
     * Splits both saved strings only when each contains a comma and pairs them by position;
     * String.split drops trailing empty parts. If the counts differ no entries are made and the
     * syncs then clear both strings. If only one side has a comma, e.g. fieldValue 1,2 with
     * fieldAnotherValue X, the whole strings become one entry.
     */
    @Override
    public boolean init(T fieldItemData) {
        entity = fieldItemData;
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
            // Rewrites both strings from the entries, which normalises them to the joined form.
            syncValues();
            syncKeys();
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
        return inflater.inflate(R.layout.mobile_campus_oa_widget_meeting_select_layout, parent, false);
    }

    @Override
    protected void bindViews(View root) {
        super.bindViews(root);
        nameView = root.findViewById(R.id.intent_name);
        arrowView = root.findViewById(R.id.intent_arrow);
        contentView = root.findViewById(R.id.intent_content);
        tagView = root.findViewById(R.id.text_tag);
    }


    /**
     * Sets the title and the required tag; the tag is hidden only when fieldNullable is the string
     * true.
     */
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
        contentView.setEnabled(false);
        contentView.setOnClickListener(null);
        if (TextUtils.isEmpty(entity.fieldValue)) {
            contentView.setText("---");
        } else {
            // The read-only text shows the names, with commas turned into spaces.
            contentView.setText(entity.fieldAnotherValue.replace(",", " "));
        }
    }

    @Override
    protected void showEditable(final T entity) {
        arrowView.setVisibility(View.VISIBLE);
        contentView.setEnabled(true);
        // Shows the names that init kept beside a saved selection's keys.
        contentView.setText(TextUtils.isEmpty(entity.fieldValue) ? "" : entity.fieldAnotherValue.replace(",", " "));
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the tap does nothing.
                if (clickListener != null) {
                    clickListener.onClick(MeetingSelectWidget.this);
                }
            }
        });

    }


    /**
     * Replaces the entries with a copy of the given list, updates both entity strings and shows
     * the values still joined by commas, unlike the space-separated text of the show methods.
     * Needs init to have set the entity and bindViews the content view.
     */
    public void refresh(List<Entry> entries) {
        this.entries.clear();
        this.entries.addAll(entries);
        syncValues();
        syncKeys();
        Log.e(entity.fieldScreenName + "-刷新实体数据", JsonUtils.object2JsonString(entity));
        contentView.setText(entity.fieldAnotherValue);
    }

}

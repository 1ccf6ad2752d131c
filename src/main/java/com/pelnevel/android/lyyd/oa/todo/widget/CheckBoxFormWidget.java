/*
 * Form widget for a multiple-choice field. init parses fieldRule into options in the order the
 * parsed map gives. showReadOnly writes the checked labels as text, while showEditable builds one
 * CheckBox per option tagged with its stored value. getData reads those boxes back into
 * fieldValue, and isValid calls getData, so validating also writes the current choice into the
 * entity. init must run before the show methods and getEmptyMessage, which read options and
 * entity.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.todo.entity.base.FormEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 多选按钮组：fieldRule is a JSON map of stored value to label, fieldValue the checked values joined by ",".
 */
public class CheckBoxFormWidget<T extends FormEntity> extends BaseFormWidget<T> {

    private TextView nameView, tagView, showContentView;
    private LinearLayout contentView;
    /**
     * Stored value to label, filled by init and empty until it parses.
     */
    private final Map<String, String> options = new LinkedHashMap<>();
    /**
     * Boxes of the latest showEditable in option order; while it is empty, getData leaves
     * fieldValue unchanged.
     */
    private final List<CheckBox> boxes = new ArrayList<>();

    public CheckBoxFormWidget(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.mobile_campus_oa_widget_checkbox_layout, parent, false);
    }

    @Override
    protected void bindViews(View view) {
        nameView = view.findViewById(R.id.checkbox_name);
        contentView = view.findViewById(R.id.checkbox_content);
        tagView = view.findViewById(R.id.text_tag);
        showContentView = view.findViewById(R.id.show_content);
    }

    @Override
    public boolean init(T data) {
        entity = data;
        options.clear();
        try {
            // Values pass through String.valueOf, so a number 1 becomes the label "1"; any parse
            // error prints its trace and returns false.
            for (Map.Entry<String, Object> e : JsonUtils.parseJsonToMap(data.fieldRule).entrySet()) {
                options.put(e.getKey(), String.valueOf(e.getValue()));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private List<String> checkedValues(T data) {
        // Split without trimming: "1,3" gives "1" and "3", but "1, 3" gives " 3", which matches no
        // option. The list is fixed-size and is only read.
        return TextUtils.isEmpty(data.fieldValue) ? new ArrayList<String>() : Arrays.asList(data.fieldValue.split(","));
    }

    @Override
    protected void showRequiredState(T data) {
        nameView.setText(data.fieldScreenName);
        // The required mark shows unless fieldNullable is exactly "true".
        tagView.setVisibility("true".equals(data.fieldNullable) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void showReadOnly(T data) {
        contentView.setVisibility(View.GONE);
        showContentView.setVisibility(View.VISIBLE);
        StringBuilder sb = new StringBuilder();
        for (String value : checkedValues(data)) {
            // Values with no option are skipped: with options 1 to A and 2 to B, fieldValue "2,9"
            // shows "B".
            if (options.containsKey(value)) sb.append(sb.length() > 0 ? "," : "").append(options.get(value));
        }
        showContentView.setText(sb.length() > 0 ? sb.toString() : "---");
    }

    @Override
    protected void showEditable(T data) {
        contentView.setVisibility(View.VISIBLE);
        showContentView.setVisibility(View.GONE);
        // Old boxes are dropped first, so calling this again does not add a second set.
        contentView.removeAllViews();
        boxes.clear();
        List<String> checked = checkedValues(data);
        for (Map.Entry<String, String> option : options.entrySet()) {
            CheckBox box = new CheckBox(contentView.getContext());
            box.setText(option.getValue());
            box.setTag(option.getKey());
            box.setChecked(checked.contains(option.getKey()));
            // Boxes stay shown but are disabled while the base widget reports read-only.
            box.setEnabled(!isReadOnly());
            boxes.add(box);
            contentView.addView(box);
        }
    }

    @Override
    public String getEmptyMessage() {
        return "请选择" + entity.fieldScreenName;
    }

    @Override
    public boolean isValid() {
        // A null entity or a nullable field passes; otherwise at least one box must be checked,
        // or, with no boxes built, fieldValue must be non-empty.
        return entity == null || "true".equals(entity.fieldNullable) || !TextUtils.isEmpty(getData().fieldValue);
    }

    @Override
    public T getData() {
        // Without boxes, as when the editable view was never shown, the entity comes back with
        // fieldValue as it was.
        if (entity == null || boxes.isEmpty()) return entity;
        StringBuilder sb = new StringBuilder();
        for (CheckBox box : boxes) {
            // Joined in option order, not tap order: checking the boxes for keys "1" and "3" gives
            // "1,3", and checking none gives "".
            if (box.isChecked()) sb.append(sb.length() > 0 ? "," : "").append(box.getTag());
        }
        entity.fieldValue = sb.toString();
        return entity;
    }
}

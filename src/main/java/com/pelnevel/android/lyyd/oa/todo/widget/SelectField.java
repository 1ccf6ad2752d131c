/*
 * Form widget that turns a JSON option list in fieldRule into selectable choices and writes the
 * choice back into the form entity. init parses the list and fills the texts shown by the picker,
 * a text-to-id map and the set of ids already in fieldValue. The show methods render the current
 * text and, when editable, open a picker on tap. The picker replaces the selection with one id,
 * and getData joins the selected ids into fieldValue and their texts into fieldAnotherValue. init
 * must run before the show methods and getData, since they read the state it builds.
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

import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.todo.entity.Entity;
import com.pelnevel.android.lyyd.oa.todo.entity.base.FormEntity;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.SocialDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 下拉框选择
 */
public class SelectField<T extends FormEntity> extends BaseFormWidget<T> {

    private TextView nameView;
    private TextView contentView;
    private ImageView arrowView;
    private TextView tagView;
    /**
     * Text shown for the selection; init sets it only when an option id equals the whole
     * fieldValue, so a value such as "2,5" leaves it empty.
     */
    private String selectedText = "";
    /**
     * Maps option text to id; when two options share a text, the later id replaces the earlier
     * one.
     */
    private Map<String, String> textToIdMap = new HashMap<>();
    private List<String> displayTexts = new ArrayList<>();
    /**
     * Ids currently chosen; several can come from a comma-separated fieldValue, while a pick from
     * the dialog leaves exactly one.
     */
    private Set<String> selectedIds = new HashSet<>();
    private List<Entity> entities = new ArrayList<>();


    public SelectField(Context context, ViewGroup parent) {
        super(context, parent);

    }

    @Override
    public String getEmptyMessage() {
        return entity.fieldScreenName + "不能为空";
    }

    @Override
    public boolean init(T entity) {
        this.entity = entity;
        String jsonStr = entity.fieldRule;
        // A blank rule yields no options and returns false.
        if (TextUtils.isEmpty(jsonStr)) {
            return false;
        } else {
            try {
                entities = JsonUtils.parseList(jsonStr, Entity.class);
                DebugPrinter.print("数据select", jsonStr);
                for (Entity entityData : entities) {
                    // Every option is scanned; if several carry the matching id, the last one's
                    // text is shown.
                    if (entityData.id.equals(entity.fieldValue)) {
                        selectedText = entityData.text;
                    }
                    displayTexts.add(entityData.text);
                    textToIdMap.put(entityData.text, entityData.id);
                }
                // Example: fieldValue "3,7" splits into ids 3 and 7, "3" adds one id, and an empty
                // value adds none; the ids do not have to appear among the parsed options.
                if (!TextUtils.isEmpty(entity.fieldValue)) {
                    if (entity.fieldValue.contains(",")) {
                        String[] ids = entity.fieldValue.split(",");
                        selectedIds.addAll(Arrays.asList(ids));
                    } else {
                        selectedIds.add(entity.fieldValue);
                    }
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("出现异常select", e.toString());
            }

        }
        return false;
    }

    @Override
    public boolean isValid() {
        // A widget without an entity never blocks submission; otherwise a field not marked
        // nullable needs at least one selected id, and read-only mode is not considered here.
        if (entity == null) return true;
        if ("true".equals(entity.fieldNullable)) {
            return true;
        } else {
            return selectedIds.size() > 0;
        }
    }

    @Override
    public T getData() {
        if (selectedIds != null) {
            StringBuilder builder = new StringBuilder();
            // Example: ids {3,7} become "3,7", in the set's iteration order, once the trailing
            // comma is removed; an empty set gives an empty fieldValue.
            if(selectedIds.size() > 0){
                for (String item : selectedIds) {
                    builder.append(item);
                    builder.append(",");
                }
                builder.deleteCharAt(builder.length() - 1);
            }
            entity.fieldValue = builder.toString();
            // Finds each id's text by scanning the map values; an id with no option text is
            // skipped, so fieldAnotherValue can list fewer entries than fieldValue.
            if(selectedIds.size() > 0 && textToIdMap.size() > 0){
                StringBuilder builderText = new StringBuilder();
                for (String item : selectedIds) {
                    for (Map.Entry<String, String> entry : textToIdMap.entrySet()) {
                        if(item.equals(entry.getValue())){
                            builderText.append(entry.getKey());
                            builderText.append(",");
                            break;
                        }
                    }
                }
                // Guards the trim for the case where no selected id had a text.
                if(builderText.length() > 0){
                    builderText.deleteCharAt(builderText.length()-1);
                }
                entity.fieldAnotherValue = builderText.toString();
            }else {
                entity.fieldAnotherValue = "";
            }
            return entity;
        }
        return null;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.mobile_campus_oa_widget_select_layout, parent, false);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        nameView = (TextView) view.findViewById(R.id.select_name);
        contentView = (TextView) view.findViewById(R.id.select_content);
        arrowView = (ImageView) view.findViewById(R.id.select_arrow);
        tagView = (TextView) view.findViewById(R.id.text_tag);
    }

    @Override
    protected void showReadOnly(T data) {
        nameView.setText(data.fieldScreenName);
        if ("true".equals(data.fieldNullable)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(selectedText)) {
            contentView.setText("");
        } else {
            contentView.setText(selectedText);
        }
        // Read-only mode hides the arrow and removes the content listener, so tapping does
        // nothing.
        arrowView.setVisibility(View.GONE);
        contentView.setOnClickListener(null);
    }

    @Override
    protected void showEditable(T data) {
        if ("true".equals(data.fieldNullable)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
        }
        nameView.setText(data.fieldScreenName);
        if (TextUtils.isEmpty(selectedText)) {
            contentView.setText("");
        } else {
            contentView.setText(selectedText);
        }
        arrowView.setVisibility(View.VISIBLE);
        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is checked at tap time rather than when the listener is set, so a
                // widget that reports read-only then ignores the tap.
                if (isReadOnly()) {
                    return;
                }
                showSelectDialog();
            }
        });
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isReadOnly()) {
                    return;
                }
                showSelectDialog();
            }
        });

    }

    @Override
    protected void showRequiredState(T data) {

    }

    private void showSelectDialog() {
        SocialDialog dialog = new SocialDialog(context, new SocialDialog.OnItemPickListener() {
            @Override
            public void onItemPicked(String selected) {
                // A picked text that is not in the map is ignored; a known one replaces the whole
                // selection with its single id and updates the shown text.
                if (textToIdMap.containsKey(selected)) {
                    String id = textToIdMap.get(selected);
                    contentView.setText(selected);
                    selectedText = selected;
                    selectedIds.clear();
                    selectedIds.add(id);
                    //指定学校选中后额外发送事件26
                    if("GXMD".equals(SchoolInfoCache.getSchoolInfo().getSchoolId())){
                        EventBusHelper.postEvent(26,null);
                    }
                }
            }
        }, displayTexts);
        // The picker lists displayTexts in the order they were parsed.
        dialog.show();
    }
}

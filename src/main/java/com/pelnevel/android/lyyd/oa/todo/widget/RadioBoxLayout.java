/*
 * Single-choice form field whose options come from the entity's fieldRule, a JSON object that maps
 * stored keys to display labels. init fills optionLabels (key to label), optionValues (label to
 * key) and the label list shown in a two-column grid. While the field is editable,
 * RadioOptionAdapter keeps selectedButton pointing at the checked button. getData maps that
 * button's label back to its key and writes it into fieldValue. Read-only mode shows the label for
 * the stored key, or "---".
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.todo.entity.base.FormEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:列表单选<br>
 */
public class RadioBoxLayout<T extends FormEntity> extends BaseFormWidget<T> {

    private Map<String, String> optionLabels = new HashMap<>();
    /**
     * Reverse map used by getData. If two keys share a label, the key put last wins, while
     * optionTexts lists the label twice.
     */
    private Map<String, String> optionValues = new HashMap<>();
    /**
     * The order follows the parsed map's iteration order and is the order of the grid rows.
     */
    private List<String> optionTexts = new ArrayList<>();
    private TextView nameView;
    private RecyclerView contentView;
    private Context context;

    private TextView tagView;

    private TextView showContentView;
    /**
     * Shared by showEditable, the adapter and the validation methods. It may be a row's button, or
     * a detached button that only holds a label.
     */
    private ToggleRadioButton selectedButton;

    public RadioBoxLayout(Context context, ViewGroup parent) {
        super(context, parent);
        this.context = context;
    }

    @Override
    public String getEmptyMessage() {
        return "需要填写" + entity.fieldScreenName;
    }

    @Override
    public boolean init(T data) {
        this.entity = data;
        // An empty rule makes init return false before any option is stored.
        if (TextUtils.isEmpty(data.fieldRule)) {
            return false;
        }
        String rulePart = data.fieldRule;
        try {
            // Example: {"1":"Yes","2":"No"} gives labels 1→Yes and 2→No, values Yes→1 and No→2,
            // and texts [Yes, No]. A parse error or a null option value is caught, and init
            // returns false.
            Map<String, Object> maps = JsonUtils.parseJsonToMap(rulePart);
            for (Map.Entry<String, Object> entry : maps.entrySet()) {
                optionLabels.put(entry.getKey(), entry.getValue().toString());
                optionValues.put(entry.getValue().toString(), entry.getKey());
                optionTexts.add(entry.getValue().toString());
            }
            Log.e("输出单选选项数据", JsonUtils.object2JsonString(optionLabels));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("输出异常数据", e.toString());
            return false;
        }

    }

    @Override
    public boolean isValid() {
        // Valid when there is no entity, the field is nullable, or any selection reference exists.
        // Unlike hasSelection, this does not check that the button is still checked.
        return entity == null || "true".equals(entity.fieldNullable) || selectedButton != null;
    }

    @Override
    public T getData() {
        if (entity != null) {
            RadioButton selected = this.selectedButton;
            // Example: with the button labelled No selected, fieldValue becomes "2". A missing
            // selection, or a label not found in optionValues, sets fieldValue to an empty string.
            if (selected != null && optionValues.containsKey(selected.getText().toString())) {
                entity.fieldValue = optionValues.get(selectedButton.getText().toString());
            } else {
                entity.fieldValue = "";
            }
            Log.e("单选", JsonUtils.object2JsonString(entity));
            return entity;
        }
        return null;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.mobile_campus_oa_widget_radio_layout, parent, false);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        nameView = view.findViewById(R.id.radio_name);
        contentView = view.findViewById(R.id.edit_content);
        // Options are laid out two per row.
        contentView.setLayoutManager(new GridLayoutManager(context, 2));
        tagView = view.findViewById(R.id.text_tag);
        showContentView = view.findViewById(R.id.show_content);
    }

    @Override
    protected void showReadOnly(T data) {
        if ("true".equals(data.fieldNullable)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
        }
        nameView.setText(data.fieldScreenName);
        contentView.setVisibility(View.GONE);
        showContentView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(data.fieldValue)) {
            showContentView.setText("---");
        } else {
            // A stored key with no matching label also shows "---".
            if (TextUtils.isEmpty(optionLabels.get(data.fieldValue))) {
                showContentView.setText("---");
            }else {
                showContentView.setText(optionLabels.get(data.fieldValue).trim());
            }

        }
    }

    @Override
    protected void showEditable(T data) {
        if ("true".equals(data.fieldNullable)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
        }
        nameView.setText(data.fieldScreenName);
        contentView.setVisibility(View.VISIBLE);
        showContentView.setVisibility(View.GONE);
        if (TextUtils.isEmpty(data.fieldValue)) {
            // With no stored value, no row starts checked and selectedButton is left as it is.
            RadioOptionAdapter adapter = new RadioOptionAdapter(optionTexts, "");
            contentView.setAdapter(adapter);
        } else {
            // The adapter gets the label, not the key, because rows are matched by their displayed
            // text. A key with no label gives null, and then no row matches.
            RadioOptionAdapter adapter = new RadioOptionAdapter(optionTexts, optionLabels.get(data.fieldValue));
            // 占位按钮，使已有值在校验时视为已选
            selectedButton = new ToggleRadioButton(context);
            selectedButton.setText(optionLabels.get(data.fieldValue));
            contentView.setAdapter(adapter);
        }
    }

    @Override
    protected void showRequiredState(T data) {
    }

    public class RadioHolder extends RecyclerView.ViewHolder {
        private ToggleRadioButton radioButton;

        /**
         * isOnly is true only when the adapter holds exactly one option; it is passed on to the
         * button's enableToggle.
         */
        public RadioHolder(View itemView, boolean isOnly) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radiobutton);
            radioButton.enableToggle(isOnly);
        }
    }

    class RadioOptionAdapter extends RecyclerView.Adapter<RadioHolder> {

        private List<String> options = new ArrayList<>();

        /**
         * Holds the label of the chosen option, or an empty string. The check callbacks update it,
         * so rebinding a row restores its checked state.
         */
        private String selectedValue = "";

        public RadioOptionAdapter(List<String> options, String value) {
            this.options = options;
            selectedValue = value;
        }

        @NonNull
        @Override
        public RadioHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The choice is made per holder at creation, from the option count at that moment.
            if (getItemCount() == 1) {
                return new RadioHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mobile_campus_oa_widget_radio, parent, false), true);
            } else {
                return new RadioHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mobile_campus_oa_widget_radio, parent, false), false);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RadioHolder holder, int position) {
            String o = getOption(position);
            // Rows that do not match are unchecked here, so a recycled holder drops an old check;
            // a selection scrolled out of view is kept by a detached button with its label.
            holder.radioButton.setOnCheckedChangeListener(null);
            if (!TextUtils.isEmpty(selectedValue) && selectedValue.equals(o)) {
                holder.radioButton.setChecked(true);
                selectedButton = holder.radioButton;
            } else {
                holder.radioButton.setChecked(false);
                if (selectedButton == holder.radioButton) {
                    selectedButton = new ToggleRadioButton(context);
                    selectedButton.setText(selectedValue);
                    selectedButton.setChecked(true);
                }
            }
            holder.radioButton.setText(o);
            holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // When a row is checked and another button is selected, that button is
                        // unchecked first. Its own callback then clears selectedButton and
                        // selectedValue, and the lines that follow set both to this row. The
                        // detached button has no callback, so it is simply replaced.
                        if (selectedButton == null) {
                            selectedButton = (ToggleRadioButton) buttonView;
                        } else {
                            if (selectedButton != buttonView) {
                                selectedButton.setChecked(false);
                                selectedButton = (ToggleRadioButton) buttonView;
                            }
                        }
                        selectedValue = buttonView.getText().toString();
                    } else {
                        // Unchecking the selected row clears the choice; unchecks of any other
                        // button are ignored.
                        if (selectedButton == buttonView) {
                            selectedButton = null;
                            selectedValue = "";
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null option list counts as empty.
            return options == null ? 0 : options.size();
        }

        private String getOption(int position) {
            // Positions past the end yield an empty label, which never matches a non-empty
            // selectedValue.
            return position < getItemCount() ? options.get(position) : "";
        }
    }

    /**
     * True only when a selection reference exists and that button is still checked.
     */
    public boolean hasSelection() {
        if (selectedButton == null) {
            return false;
        }
        return selectedButton.isChecked();
    }
}

/*
 * Shows key/value pairs in a dialog with a width ratio of 0.85. Each KeyValueEntity becomes a row
 * with the key in a weight-1 column and the value in a weight-2 column, split by a vertical
 * divider. The constructor first runs initViews to find the row container and build the shared
 * layout params and divider size that addRow needs, then adds the rows, with a horizontal divider
 * between entries.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.KeyValueEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;

import java.util.List;

/**
 * desc: 用于显示键值对的对话框
 */

public class KeyValueDialog extends AbstractBaseDialog {

    private List<?> entries;
    private LinearLayout container;
    private ViewGroup contentView;
    private LinearLayout.LayoutParams keyParams;
    private LinearLayout.LayoutParams valueParams;
    private int dividerSize;

    public KeyValueDialog(Context context, List<?> entries) {
        super(context);
        this.entries = entries;
        initViews();
        // An entry that is not a KeyValueEntity adds no row but still gets a divider after it, so
        // two dividers can touch; a null list throws here.
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i) instanceof KeyValueEntity) {
                addRow((KeyValueEntity) entries.get(i));
            }
            // Adds no divider after the last entry, so three entries get two dividers.
            if (i < entries.size() - 1) {
                View divider = new View(context);
                divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dividerSize));
                divider.setBackgroundColor(context.getResources().getColor(R.color.divider_grey));
                container.addView(divider);
            }
        }
    }

    /**
     * Builds one row: the key, a full-height divider, then the centered value. Every row's key and
     * value share the keyParams and valueParams objects.
     */
    private void addRow(KeyValueEntity entry) {
        int padding24 = context.getResources().getDimensionPixelOffset(R.dimen.px_to_dip_24);
        int padding20 = context.getResources().getDimensionPixelOffset(R.dimen.px_to_dip_20);

        LinearLayout rowLayout = new LinearLayout(context);

        TextView keyTv = new TextView(context);
        keyTv.setTextAppearance(context, R.style.TextSize2_Color3);
        keyTv.setLayoutParams(keyParams);
        keyTv.setPadding(padding24, padding20, padding24, padding20);
        keyTv.setText(entry.key);
        rowLayout.addView(keyTv);

        View divider = new View(context);
        // -1 is MATCH_PARENT, so the divider stretches to the row's height.
        divider.setLayoutParams(new LinearLayout.LayoutParams(dividerSize, -1));
        divider.setBackgroundColor(context.getResources().getColor(R.color.divider_grey));
        rowLayout.addView(divider);

        TextView valueTv = new TextView(context);
        valueTv.setTextAppearance(context, R.style.TextSize2_Color1);
        valueTv.setLayoutParams(valueParams);
        valueTv.setPadding(padding24, padding20, padding24, padding20);
        valueTv.setGravity(Gravity.CENTER);
        valueTv.setText(entry.value);
        rowLayout.addView(valueTv);

        container.addView(rowLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected View createContentView() {
        // Inflates once and returns the same view on later calls.
        if (contentView == null) {
            contentView = (ViewGroup) getLayoutInflater().inflate(R.layout.dialog_detail_key_value, null);
        }
        return contentView;
    }

    private void initViews() {
        container = (LinearLayout) findViewById(R.id.dialog_detail_key_value_ll_content_container);
        setWidthRatio(0.85f);

        // Zero width with weights 1 and 2 makes the row split its width one third for the key and
        // two thirds for the value.
        keyParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        keyParams.gravity = Gravity.CENTER_VERTICAL;

        valueParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2);
        valueParams.gravity = Gravity.CENTER_VERTICAL;

        // This pixel size is the height of the horizontal dividers and the width of the vertical
        // one.
        dividerSize = context.getResources().getDimensionPixelOffset(R.dimen.divider_normal_size);
    }
}

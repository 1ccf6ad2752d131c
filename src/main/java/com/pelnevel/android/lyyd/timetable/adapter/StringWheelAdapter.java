/*
 * Renders a list of strings as wheel picker rows, each a TextView drawn at 17sp in common_color_2
 * with the suffix appended to its text.
 */
package com.pelnevel.android.lyyd.timetable.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.adapter.WheelTextAdapter;
import com.pelnevel.android.lyyd.timetable.R;

import java.util.List;

/**
 * <p>类描述：字符串 <p/>
 */

public class StringWheelAdapter extends WheelTextAdapter {
    private List<String> items;
    /**
     * Appended to every item's text; while it stays empty, items appear exactly as given.
     */
    private String suffix = "";

    public StringWheelAdapter(Context context, List<String> data) {
        super(context);
        this.items = data;
    }

    @Override
    public int getItemsCount() {
        // The data list must not be null, because the count is read straight from it.
        return items.size();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out-of-range indexes give null instead of throwing; getItemText follows the same rule.
        if (index >= 0 && index < this.getItemsCount()) {
            if (convertView == null) {
                convertView = this.getView(this.itemResourceId, parent);
            }

            TextView textView = this.getTextView(convertView, this.itemTextResourceId);
            if (textView != null) {
                CharSequence text = this.getItemText(index);
                // A null item text becomes "", so the concatenation with the suffix never produces
                // the text "null".
                if (text == null) {
                    text = "";
                }

                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size is 17sp. Size and colour are
                // set on every bind because recycled views are reused.
                textView.setTextSize(2,17);
                textView.setTextColor(context.getResources().getColor(R.color.common_color_2));
                textView.setText(text+suffix);
                if (this.itemResourceId == -1) {
                    this.configureTextView(textView);
                }
            }

            return convertView;
        } else {
            return null;
        }
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < this.getItemsCount()) {
            return items.get(index);
        } else {
            return null;
        }
    }
}

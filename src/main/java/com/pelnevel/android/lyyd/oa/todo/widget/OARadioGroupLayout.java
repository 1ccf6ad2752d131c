/*
 * Inflates a title and a RadioGroup into this vertical layout. setData replaces the options by
 * asking the factory for one view per list index, and callers read the choice through
 * getRadioGroup.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelnevel.android.lyyd.oa.R;

import java.util.List;

/**
 * A titled radio group whose option views are made by the caller, one per list item.
 */
public class OARadioGroupLayout extends LinearLayout {

    private TextView titleView;
    private RadioGroup radioGroup;

    public interface OptionViewFactory {
        View createView(int index);
    }

    public OARadioGroupLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.mobile_campus_oa_view_radio_group, this, true);
        titleView = findViewById(R.id.tvTitle);
        radioGroup = findViewById(R.id.radioGroup);
    }

    public void setData(String title, List<?> list, OptionViewFactory factory) {
        titleView.setText(title);
        radioGroup.removeAllViews();
        // A null list only clears the options. The list's items are never read, only its size, so
        // the factory must look up item i itself. Only RadioButton children take part in the
        // group's single-choice checking.
        for (int i = 0; list != null && i < list.size(); i++) {
            radioGroup.addView(factory.createView(i));
        }
    }

    public RadioGroup getRadioGroup() {
        return radioGroup;
    }
}

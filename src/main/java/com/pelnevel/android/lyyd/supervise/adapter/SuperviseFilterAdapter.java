/*
 * Shows each label from a string-array resource as a checkbox row, and keeps the ticked rows in a
 * boolean array that runs parallel to the labels. A click updates that array, redraws the list and
 * tells an optional listener the position. getSelected reports the ticked rows as index strings.
 * Row 0 acts as an exclusive choice against all other rows.
 */
package com.pelnevel.android.lyyd.supervise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.supervise.R;

import java.util.ArrayList;

/**
 * Description : 筛选
 */

public class SuperviseFilterAdapter extends BaseAdapter {
    private String[] sectionNames;
    private boolean[] checkedStates;
    private OnCheckListener onChecListener;

    public SuperviseFilterAdapter() {
        // Labels are read once, through the application object, so the row count is fixed when the
        // adapter is built and checkedStates is sized to match it.
        sectionNames = BaselibarayApplication.getApplication().getResources()
                .getStringArray(R.array.mobile_campus_supervise_course_section);
        checkedStates = new boolean[sectionNames.length];
    }

    /**
     * Clears every flag and then sets only pos, so afterwards no row other than pos can be ticked;
     * an out-of-range pos throws after the clear.
     */
    private void refreshState(int pos, boolean state) {
        for (int i = 0; i < checkedStates.length; i++) {
            checkedStates[i] = false;
        }
        checkedStates[pos] = state;
    }

    @Override
    public int getCount() {
        return sectionNames.length;
    }

    @Override
    public String getItem(int i) {
        return sectionNames[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Returns positions rather than labels: with rows 1 and 3 ticked it yields ["1","3"]; with
     * nothing ticked it returns an empty list, not null.
     */
    public ArrayList<String> getSelected() {
        ArrayList<String> datas = new ArrayList<>();
        for (int i = 0; i < checkedStates.length; i++) {
            if (checkedStates[i]) {
                datas.add(String.valueOf(i));
            }
        }
        return datas;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CourseViewHolder checkedHolder;
        View view = convertView;
        Context context = parent.getContext();
        if (view == null) {
            checkedHolder = new CourseViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.mobile_campus_supervise_view_filter, parent, false);
            checkedHolder.checkBox = view.findViewById(R.id.cb);
            view.setTag(checkedHolder);
        } else {
            checkedHolder = (CourseViewHolder) view.getTag();
        }

        String text = sectionNames[position];
        checkedHolder.checkBox.setText(text);
        // The check state comes from checkedStates on every bind, so a recycled checkbox does not
        // keep another row's check mark.
        checkedHolder.checkBox.setChecked(checkedStates[position]);


        // A new listener is set on every bind, so the captured position and holder belong to the
        // row that is currently shown.
        checkedHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ticking or unticking row 0 clears every other row, while ticking any other row
                // clears row 0 and leaves the rest alone. Example: rows 2 and 3 are ticked and row
                // 0 is tapped, so only row 0 stays ticked.
                if (position == 0) {
                    refreshState(position, checkedHolder.checkBox.isChecked());
                } else {
                    checkedStates[0] = false;
                    checkedStates[position] = checkedHolder.checkBox.isChecked();
                }
                // Redraws the rows whose flags this click cleared, which would otherwise still
                // look ticked.
                notifyDataSetChanged();
                if (null != onChecListener) {
                    onChecListener.onItemChecked(position, v);
                }
            }
        });
        return view;
    }

    public void setOnChecListener(OnCheckListener onChecListener) {
        this.onChecListener = onChecListener;
    }

    public interface OnCheckListener {
        public void onItemChecked(int position, View v);
    }

    static class CourseViewHolder {
        CheckBox checkBox;

    }
}

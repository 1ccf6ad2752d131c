/*
 * Supplies a timetable list widget with academy entries, counting rows from the list given to the
 * constructor and labelling each row with that entry's getXymc() value.
 */
package com.pelnevel.android.lyyd.timetable.adapter;

import android.content.Context;

import com.pelnevel.android.lyyd.timetable.entity.AcademyEntity;
import com.pelnevel.android.lyyd.timetable.widget.TimetableListAdapter;

import java.util.List;

/**
 * <p>包名：com.pelnevel.android.lyyd.timetable.adapter</p>
 * <p>类描述：学院列表的数据适配器</p>
 */
public class AcademyWheelAdapter extends TimetableListAdapter<AcademyEntity> {

    public AcademyWheelAdapter(Context context, List<AcademyEntity> list) {
        super(context, list);
    }

    @Override
    protected int getCount() {
        // A null list counts as empty, so the widget shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    protected String getItemText(int index) {
        return list.get(index).getXymc();
    }
}

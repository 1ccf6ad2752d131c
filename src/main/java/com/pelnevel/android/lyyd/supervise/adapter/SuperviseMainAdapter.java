/*
 * Binds UserCourseList.DetailBean items to three-text rows and recycles row views through a holder
 * stored as the view tag. Each row shows a shortened DJJ, the KCMC value, and either SKDD or
 * SKLSXM, chosen by the type flag. setData swaps the list and redraws. setType does not notify, so
 * a changed type shows only when rows are next bound.
 */
package com.pelnevel.android.lyyd.supervise.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.supervise.R;
import com.pelnevel.android.lyyd.supervise.entity.UserCourseList;

import java.util.List;

public class SuperviseMainAdapter extends BaseAdapter {
    private List<UserCourseList.DetailBean> data;

    /**
     * 0 puts SKDD in the third text; any other value puts SKLSXM there.
     */
    private int type = 0;

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setData is called.
        return null == data ? 0 : data.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public UserCourseList.DetailBean getItem(int i) {
        return data.get(i);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MainViewHolder viewHolder;
        Context context = parent.getContext();
        if (null == convertView) {
            viewHolder = new MainViewHolder();
            View view = LayoutInflater.from(context).inflate(R.layout.mobile_campus_supervise_view_main, parent, false);
            viewHolder.majorView = view.findViewById(R.id.tvMajor);
            viewHolder.sectionView = view.findViewById(R.id.tvSection);
            viewHolder.titleView = view.findViewById(R.id.tvTitle);
            view.setTag(viewHolder);
            convertView = view;
        } else {
            viewHolder = (MainViewHolder) convertView.getTag();
        }

        UserCourseList.DetailBean course = getItem(position);
        String section = "";
        // Values longer than three characters are cut to their first three plus "...节", so "1234"
        // becomes "123...节"; shorter values show as they are, and an empty or null value shows
        // blank.
        if (!TextUtils.isEmpty(course.DJJ)) {
            if (course.DJJ.length() > 3) {
                section = course.DJJ.substring(0, 3) + "...节";
            } else {
                section = course.DJJ;
            }
        }
        viewHolder.sectionView.setText(section);
        viewHolder.titleView.setText(course.KCMC);
        if (type == 0) {
            viewHolder.majorView.setText(course.SKDD);
        } else {
            viewHolder.majorView.setText(course.SKLSXM);
        }

        return convertView;
    }

    /**
     * Holds the caller's list by reference, so later changes to it appear only after another
     * notify.
     */
    public void setData(List<UserCourseList.DetailBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setType(int type) {
        this.type = type;
    }

    static class MainViewHolder {
        TextView titleView;
        TextView sectionView;
        TextView majorView;
    }
}

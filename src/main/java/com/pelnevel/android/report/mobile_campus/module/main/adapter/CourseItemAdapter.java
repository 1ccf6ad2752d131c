/*
 * Lists course records as rows showing start time, end time, course name and place, laid out
 * linearly on a white background. setData stores the list, onBindViewHolder fills each row from
 * its record and attaches a click that hands the row's course object to the listener. The row
 * count follows the list size and is zero when the list is null.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ICampusList;

import java.util.List;

/**
 * 功能:  有课绑定适配器
 */
public class CourseItemAdapter extends DelegateAdapter.Adapter<CourseItemAdapter.CourseItemViewHolder> {

    private LinearLayoutHelper layoutHelper;
    //课程数据集合
    private List<ICampusList.COURSEBean.COURSEDATABean> data;
    //条目点击监听
    private CourseItemClickListener itemClickListener;

    public CourseItemAdapter() {
        layoutHelper = new LinearLayoutHelper();
        // -1 is the ARGB int 0xFFFFFFFF, opaque white.
        layoutHelper.setBgColor(-1);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public CourseItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new CourseItemViewHolder(LayoutInflater.from(context).inflate(R.layout.mobile_campus_view_course_item, parent, false));
    }

    //解析时间
    private String parseTime(String time) {
        // Keeps only the part after the first space: for "day 08:00" the result is "08:00", "a b
        // c" gives "b", and input with no space, nothing after the space, or null or empty input
        // gives "".
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        String[] split = time.split(" ");
        return (split.length >= 2 && !TextUtils.isEmpty(split[1])) ? split[1] : "";
    }

    @Override
    public void onBindViewHolder(CourseItemViewHolder holder, int position) {
        // Held final so the click listener hands back the course bound to this row.
        final ICampusList.COURSEBean.COURSEDATABean course = data.get(position);

        holder.startTime.setText(parseTime(course.KSSJ));
        // The suffix is added even when the parsed time is empty.
        holder.endTime.setText(parseTime(course.JSSJ) + "下课");
        // Null or empty text becomes "" so a reused row never keeps an earlier course's name or
        // place.
        holder.courseName.setText(TextUtils.isEmpty(course.KCMC) ? "" : course.KCMC);
        holder.courseLocation.setText(TextUtils.isEmpty(course.SKDD) ? "" : course.SKDD);

        //设置事件监听事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, course);
                }
            }
        });
    }

    public void setItemClickListener(CourseItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setData(List<ICampusList.COURSEBean.COURSEDATABean> data) {
        // Does not call notifyDataSetChanged; the caller refreshes the owning adapter after
        // swapping the list.
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed type 4 for every course row, different from the 5 and 99 used by the other
        // home-page adapters here.
        return 4;
    }

    static class CourseItemViewHolder extends RecyclerView.ViewHolder {
        TextView startTime;
        TextView endTime;
        TextView courseName;
        TextView courseLocation;

        CourseItemViewHolder(View itemView) {
            super(itemView);
            startTime = itemView.findViewById(R.id.tvStartTime);
            endTime = itemView.findViewById(R.id.tvEndTime);
            courseName = itemView.findViewById(R.id.tvCourseName);
            courseLocation = itemView.findViewById(R.id.tvCourseLocation);
        }
    }

    //条目点击事件
    public interface CourseItemClickListener {
        void onItemClick(View view, ICampusList.COURSEBean.COURSEDATABean course);
    }
}

/*
 * Displays a titled, horizontally scrolling list of banner items and passes item clicks to an
 * outside listener. init inflates the layout, sets a horizontal LinearLayoutManager and attaches a
 * StudentStyleItemAdapter. The adapter's click callback relays to this view's own
 * OnItemClickListener. setData fills the title and hands the banner list to the adapter.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.StudentStyleItemAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean;

public class StudentStyleView extends FrameLayout {

    TextView tvName;
    RecyclerView mRecyclerView;
    StudentStyleItemAdapter mAdapter;
    OnItemClickListener onItemClickListener;

    public StudentStyleView(@NonNull Context context) {
        super(context);
        init();
    }

    public StudentStyleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Context context = getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.mobile_campus_view_main_student_style, this, true);
        tvName = view.findViewById(R.id.tvName);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        mAdapter = new StudentStyleItemAdapter(context);
        // The relay reads onItemClickListener at click time, so a listener set after init still
        // receives clicks, and clicks are ignored while none is set.
        mAdapter.setOnItemClickListener(new StudentStyleItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (onItemClickListener!=null) {
                    onItemClickListener.onItemClick(view,position);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Sets the title from the bean's name and replaces the adapter data with its style banner
     * list.
     */
    public void setData(ZhyBean.CenterBean.SubModuleListBean data){
        tvName.setText(data.getName());
        mAdapter.setData(data.getStyleBanner());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the clicked item view and its adapter position as reported by the adapter.
     */
    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }
}

/*
 * Shows a titled module of app entries in a four-column grid, filled from a
 * ZhyBean.CenterBean.SubModuleListBean. init inflates the layout and builds the RecyclerView and
 * OfficeHallItemAdapter once. setData only replaces the title and the adapter's apps, and item
 * taps pass from the adapter through this view to an outer OnOfficeHallItemClickListener.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.OfficeHallItemAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean;

/**
 * 掌上校园首页 中间模块类型
 */
public class OfficeHallView extends FrameLayout {
    TextView tvName;
    RecyclerView mRecyclerView;
    OfficeHallItemAdapter mAdapter;

    OnOfficeHallItemClickListener onItemClickListener;

    public OfficeHallView(@NonNull Context context) {
        super(context);
        init();
    }

    public OfficeHallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Context context = getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.mobile_campus_view_main_office_hall, this, true);
        tvName = view.findViewById(R.id.tvName);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        mAdapter = new OfficeHallItemAdapter(context);
        // The adapter listener is set once in init and reads onItemClickListener at tap time, so a
        // listener set later still receives clicks; with none set, taps are dropped.
        mAdapter.setOnItemClickListener(new OfficeHallItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * bean must be non-null; its name becomes the title and getAllApps feeds the grid.
     */
    public void setData(ZhyBean.CenterBean.SubModuleListBean bean) {
        tvName.setText(bean.getName());
        mAdapter.setData(bean.getAllApps());
    }

    public void setOnItemClickListener(OnOfficeHallItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnOfficeHallItemClickListener {
        void onItemClick(View view, int position);
    }
}

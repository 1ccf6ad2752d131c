/*
 * Frame that hosts a three-column grid of center buttons. Both constructors call init, which
 * inflates the layout into this frame, builds the grid and ZhyCenterButtonItemAdapter, and routes
 * the adapter's button clicks to the CenterButtonClickListener. Callers feed items with setData
 * and register the listener with setOnItemClickListener, in either order.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.ZhyCenterButtonItemAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean;

import java.util.List;

public class ZhyCenterButtonView extends FrameLayout {

    RecyclerView mRecyclerView;
    ZhyCenterButtonItemAdapter mAdapter;

    CenterButtonClickListener onItemClickListener;

    public interface CenterButtonClickListener{

        /**
         * 按钮点击
         * @param view 按钮
         * @param position 列表item position
         */
        void onItemClick(View view, int position);
    }

    public ZhyCenterButtonView(@NonNull Context context) {
        super(context);
        init();
    }

    public ZhyCenterButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Context context = getContext();
        // With attachToRoot true the layout is added to this frame and inflate returns this frame,
        // so the lookup searches the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.mobile_campus_view_main_zhy_center_button, this, true);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        mAdapter = new ZhyCenterButtonItemAdapter(context);
        mAdapter.setOnButtonClickListener(new ZhyCenterButtonItemAdapter.OnButtonClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The field is read at click time, so a listener set after init still receives
                // clicks; without one, clicks are dropped.
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setData(List<ZhyBean.CenterBean> list){
        // notifyDataSetChanged redraws the whole grid for every new list.
        mAdapter.setData(list);
        mAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(CenterButtonClickListener listener){
        this.onItemClickListener = listener;
    }
}

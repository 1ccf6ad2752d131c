/*
 * Frame showing a four-column grid of jump buttons. Each constructor runs init, which inflates the
 * layout into itself, sets a four-span GridLayoutManager with ZhyFourCriterionItemAdapter, and
 * forwards item clicks to FourCriterionClickListener. setData replaces the items and refreshes the
 * grid. setOnItemClickListener may be called before or after data arrives.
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
import com.pelnevel.android.report.mobile_campus.module.main.adapter.ZhyFourCriterionItemAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean;

import java.util.List;

/**
 * @describe 四宫格
 */
public class ZhyFourCriterionView extends FrameLayout {

    RecyclerView mRecyclerView;
    ZhyFourCriterionItemAdapter mAdapter;

    FourCriterionClickListener onItemClickListener;

    public interface FourCriterionClickListener{

        /**
         * 按钮点击
         * @param view 按钮
         * @param position 列表item position
         */
        void onItemClick(View view, int position);
    }

    public ZhyFourCriterionView(@NonNull Context context) {
        super(context);
        init();
    }

    public ZhyFourCriterionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Context context = getContext();
        // attachToRoot true adds the layout's content under this frame, which is what inflate
        // returns, so mRecyclerView is found among those children.
        View view = LayoutInflater.from(context).inflate(R.layout.mobile_campus_view_main_zhy_four_criterion, this, true);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        // Four spans put four items on each row; a fifth item starts a second row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        mAdapter = new ZhyFourCriterionItemAdapter(context);
        mAdapter.setOnItemClickListener(new ZhyFourCriterionItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Checked on each click, so clicks before a listener is registered are ignored
                // rather than failing.
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setData(List<ZhyBean.JumpButtonBean> list){
        mAdapter.setData(list);
        mAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(FourCriterionClickListener listener){
        this.onItemClickListener = listener;
    }
}

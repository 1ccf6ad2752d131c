/*
 * Shows app entries in an anchored popup grid, at most six, and reports which one was tapped.
 * onCreate builds the list: it finds the RecyclerView, adds a GridItemDecoration with half-dp
 * inner dividers and all outer borders off, creates the adapter and wires item clicks to
 * OnAppClickListener. Because the adapter exists only after onCreate, setDatas does nothing if
 * called earlier.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.AttachPopupView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.HomeRightFunctionEnterDialogAdapter;

import java.util.List;

public class HomeRightFunctionEnterDialog extends AttachPopupView {

    RecyclerView mRecyclerView;
    HomeRightFunctionEnterDialogAdapter mAdapter;

    Context mContext;

    OnAppClickListener onMClickListener;

    public HomeRightFunctionEnterDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_home_right_function_enter_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mRecyclerView = findViewById(R.id.mRecyclerView);
        // The decoration throws unless the layout gives mRecyclerView a GridLayoutManager; with
        // every border flag false, offsets reserve space only for the inner 0.5dp lines.
        RecyclerView.ItemDecoration itemDecoration = new GridItemDecoration(1)
                .setDividerSizes(DensityUtil2.dp2px(mContext, 0.5f), DensityUtil2.dp2px(mContext, 0.5f))
                .setColors(Color.parseColor("#E7E7E7"), Color.parseColor("#E7E7E7"), Color.parseColor("#E7E7E7"))
                .setRight(false, Color.parseColor("#E7E7E7"))
                .setTop(false, Color.parseColor("#E7E7E7"))
                .setLeft(false, Color.parseColor("#E7E7E7"))
                .setBottom(false, Color.parseColor("#E7E7E7"));
        mRecyclerView.addItemDecoration(itemDecoration);

        mAdapter = new HomeRightFunctionEnterDialogAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a listener a tap does nothing and the popup stays open; with one, the
                // popup dismisses after the callback.
                if (onMClickListener != null) {
                    AppBean bean = mAdapter.getData().get(position);
                    onMClickListener.onAppClick(bean, position);
                    dismiss();
                }
            }
        });
    }

    public void setDatas(List<AppBean> datas) {
        if (mAdapter != null) {
            // subList returns a view backed by the caller's list rather than a copy.
            if (datas != null && datas.size() > 6) {
                datas = datas.subList(0, 6);//只显示前6个
            }
            mAdapter.setNewData(datas);
        }
    }

    public void setOnMClickListener(OnAppClickListener onMClickListener) {
        this.onMClickListener = onMClickListener;
    }

    /**
     * Callback that receives the tapped bean and its adapter position.
     */
    public interface OnAppClickListener {
        void onAppClick(AppBean bean, int position);
    }

}

/*
 * Attach-style XPopup that lists at most six AppBean shortcuts in a RecyclerView; tapping an entry
 * reports it to the registered listener and then dismisses the popup. The adapter is created in
 * onCreate, so setDatas called before the popup is built does nothing and data must be supplied
 * afterwards.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.AttachPopupView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.mobile.hbsx.R;
import com.pelnevel.android.lyyd.report.modules.common.newUi.adapter.HomeRightFunctionEnterDialogAdapter;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.main.widget.GridItemDecoration;

import java.util.List;

/**
 * rightView改造的 首页功能快捷入口Dialog
 *
 */
public class HomeRightFunctionEnterDialog extends AttachPopupView {

    Context mContext;
    RecyclerView mRecyclerView;
    HomeRightFunctionEnterDialogAdapter mAdapter;
    /**
     * When null, taps on entries do nothing and the popup stays open.
     */
    ItemClickListener onMClickListener;

    public interface ItemClickListener {
        void onItemClick(AppBean appMenu, int position);
    }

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
        // The RecyclerView belongs to the content layout named by getImplLayoutId, so it is looked
        // up here rather than in the constructor.
        mRecyclerView = findViewById(R.id.mRecyclerView);

        //分割线
        GridItemDecoration itemDecoration = new GridItemDecoration(1);
        itemDecoration.setDividerSizes(DensityUtil2.dp2px(mContext, 0.5f), DensityUtil2.dp2px(mContext, 0.5f));
        itemDecoration.setColors(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
        itemDecoration.setTop(false, Color.parseColor("#ffffff"));
        itemDecoration.setBottom(false, Color.parseColor("#ffffff"));
        itemDecoration.setLeft(false, Color.parseColor("#ffffff"));
        itemDecoration.setRight(false, Color.parseColor("#ffffff"));
        mRecyclerView.addItemDecoration(itemDecoration);


        mAdapter = new HomeRightFunctionEnterDialogAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //接口回调
                if (null != onMClickListener) {
                    // Looks up the tapped entry by position in the adapter data, hands it with
                    // that position to the listener, then closes the popup.
                    AppBean dataBean = mAdapter.getData().get(position);
                    onMClickListener.onItemClick(dataBean, position);
                    dismiss();
                }
            }
        });

    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setDatas(List<AppBean> list) {
        if (null != mAdapter) {
            List<AppBean> shownApps;
            // Longer lists are cut to their first six entries; subList returns a view backed by
            // the caller's list, not a copy. Null or shorter lists pass through unchanged.
            if (null != list && list.size() > 6) {
                shownApps = list.subList(0, 6);
            } else {
                shownApps = list;
            }
            mAdapter.setNewData(shownApps);
        }
    }

    /**
     * 设置监听
     *
     * @param onMClickListener
     */
    public void setOnMClickListener(ItemClickListener onMClickListener) {
        this.onMClickListener = onMClickListener;
    }
}

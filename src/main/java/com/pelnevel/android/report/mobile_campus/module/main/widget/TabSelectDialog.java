/*
 * Bottom sheet dialog that lists tabs and reports the user's choice through TabDialogListener. The
 * constructor stores the tabs and runs setupDialog, which sizes the window to full width, wires
 * the cancel and confirm buttons and fills the list through setupTabs. Tapping a different tab
 * moves the adapter's highlight, records it in selectedPosition and calls onTabClick; confirming
 * hands selectedPosition to onConfirmClick. selectTab lets a caller preset the highlight before
 * showing.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.UnifyNotificationDialogTabAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

import java.util.List;

public class TabSelectDialog extends AbstractBaseDialog {

    /**
     * Starts at 0 and is what onConfirmClick receives; item clicks and selectTab keep it in step
     * with the adapter's selected index.
     */
    int selectedPosition;
    List<MainList.Data17Bean.TabBean> tabs;

    private View rootView;
    TabDialogListener listener;

    private TextView cancelView;
    private TextView okView;
    private RecyclerView recyclerView;
    UnifyNotificationDialogTabAdapter adapter;

    public interface TabDialogListener{

        /**
         * 取消点击
         *
         * @param view 按钮view
         */
        void onCancelClick(View view);

        /**
         * tab选择确定
         *
         * @param view     按钮view
         * @param position 当前选中position
         */
        void onConfirmClick(View view, int position);

        /**
         * tab点击
         *
         * @param view     按钮view
         * @param position 当前点击的position
         */
        void onTabClick(View view, int position);
    }

    public TabSelectDialog(Context context, List<MainList.Data17Bean.TabBean> tabs) {
        super(context);
        this.tabs = tabs;
        setupDialog();
    }

    /**
     * cancelView, okView and recyclerView must already be set by createContentView when this runs,
     * or the listener wiring throws a NullPointerException.
     */
    private void setupDialog() {
        setBottomGravity();
        setDialogWidth(1f);
        setAnimations(R.style.ExpressionPopupAnim);
        setCanceledOnTouchOutside(true);
        // Both buttons do nothing while no listener is registered, and neither dismisses the
        // dialog here, so closing it is up to the listener.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onCancelClick(v);
                }
            }
        });
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onConfirmClick(v,selectedPosition);
                }
            }
        });
        setupTabs();
    }

    private void setupTabs(){
        //列表
        adapter = new UnifyNotificationDialogTabAdapter(getContext());
        recyclerView.setAdapter(adapter);

        //高度：屏幕的1/3
        int height = DensityUtil2.getScreenHeight(getContext())/3;
        height = height - DensityUtil2.dp2px(getContext(), 43);
        recyclerView.setMinimumHeight(height);
        List<MainList.Data17Bean.TabBean> tabs = this.tabs;
        // Integer arithmetic multiplies before dividing, so 1920 * 7 / 9 gives 1493 px before the
        // 51 dp is subtracted. The cast requires the list's parent to be a LinearLayout.
        if (tabs != null && tabs.size() > 20) {
            //如果大于20条数据，高度为总高度的7/9
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.height = DensityUtil2.getScreenHeight(getContext()) * 7 / 9 - DensityUtil2.dp2px(getContext(),
                    51);
        }

        adapter.setNewData(tabs);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Repeat taps on the highlighted tab are ignored, so onTabClick fires only when
                // the selection actually changes.
                int currentPosition = adapter.getSelectedIndex();
                DebugPrinter.print("onClick", "position = " + position + "\nmCurrentPosi = " + currentPosition);
                //判断是否和当前position一致，不一致做处理和更新UI，保证和当前position是唯一的
                if (currentPosition != position) {
                    adapter.setSelectedIndex(position);
                    adapter.notifyDataSetChanged();
                    selectedPosition = position;
                    if (null != listener) {
                        listener.onTabClick(view, position);
                    }
                }
            }
        });
    }

    /**
     * Width is the default display's width times ratio; with 1f, a 1080 px wide display gives a
     * 1080 px wide dialog.
     */
    private void setDialogWidth(float ratio){
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        WindowManager windowManager =(WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        layoutParams.width = (int) (windowManager.getDefaultDisplay().getWidth() * ratio);
        window.setAttributes(layoutParams);
    }

    @Override
    protected View createContentView() {
        // Inflated once and reused, so repeated calls return the same view and the cached child
        // lookups stay valid.
        if (null == rootView) {
            rootView = getLayoutInflater().inflate(R.layout.layout_dialog_unify_notification_tab, null);
            cancelView = rootView.findViewById(R.id.tvCancel);
            okView = rootView.findViewById(R.id.tvOk);
            recyclerView = rootView.findViewById(R.id.mRecyclerView);
        }
        return rootView;
    }

    public void setOnTabSelectListener(TabDialogListener tabDialogListener) {
        listener = tabDialogListener;
    }

    public void selectTab(int position){
        //设置选中下标，并通知列表刷新
        if (position != selectedPosition) {
            selectedPosition = position;
            adapter.setSelectedIndex(selectedPosition);
            adapter.notifyDataSetChanged();
        }
        show();
    }
}

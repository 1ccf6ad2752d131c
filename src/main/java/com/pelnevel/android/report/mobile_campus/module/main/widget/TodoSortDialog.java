/*
 * Bottom sheet dialog for picking a to-do sort option from a list. The constructor stores the
 * options and the initial position, then setupDialog sizes the list, fills UnifyTodoSortAdapter
 * and wires the buttons. The current choice lives in the adapter: item taps move it there without
 * telling the listener. onConfirmClick passes only the view, so the listener reads the choice back
 * through getSelectedPosition. selectPosition presets a choice, scrolls to it and shows the
 * dialog.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.UnifyTodoSortAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoSortBean;

import java.util.List;

public class TodoSortDialog extends AbstractBaseDialog {

    /**
     * Used only to seed the adapter in setupDialog; later selections are not written back here.
     */
    int selectedPosition;
    List<UnifyTodoSortBean> sorts;

    private View rootView;

    SortDialogListener listener;

    public interface SortDialogListener {

        /**
         * 取消点击
         *
         * @param view 按钮view
         */
        void onCancelClick(View view);

        /**
         * 选择确定
         *
         * @param view 按钮view
         */
        void onConfirmClick(View view);
    }

    private TextView cancelView;
    private TextView okView;
    private RecyclerView recyclerView;
    UnifyTodoSortAdapter adapter;

    public TodoSortDialog(Context context, List<UnifyTodoSortBean> sorts, int selectedPosition) {
        super(context);
        this.sorts = sorts;
        this.selectedPosition = selectedPosition;
        setupDialog();
    }

    /**
     * recyclerView, cancelView and okView must have been set by createContentView before the
     * constructor reaches this.
     */
    private void setupDialog() {
        setBottomGravity();
        setWidthRatio(1f);
        setAnimations(R.style.ExpressionPopupAnim);
        // Touches outside the sheet do not cancel it, unlike TabSelectDialog.
        setCanceledOnTouchOutside(false);

        //高度：屏幕的1/3
        int height = DensityUtil2.getScreenHeight(getContext())/3;
        height = height - DensityUtil2.dp2px(getContext(), 43);
        recyclerView.setMinimumHeight(height);
        // More than 13 options fix the list at 7/9 of the screen height minus 43 dp; for example,
        // a 1800 px screen gives 1400 px before the subtraction.
        if(null != sorts && sorts.size() > 13){
            //如果大于13条数据，高度为总高度的7/9
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.height = DensityUtil2.getScreenHeight(getContext()) * 7/9 - DensityUtil2.dp2px(getContext(), 43);
        }
        adapter = new UnifyTodoSortAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setSelectedPosition(selectedPosition);
        adapter.setDatas(sorts);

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
                    listener.onConfirmClick(v);
                }
            }
        });
        adapter.setOnItemClickListener(new UnifyTodoSortAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap on the already highlighted option does nothing; a tap on a different one
                // only changes the highlight.
                if (adapter.getSelectedPosition() != position) {
                    adapter.setSelectedPosition(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected View createContentView() {
        if (null == rootView) {
            rootView =  getLayoutInflater().inflate(R.layout.layout_dialog_unify_todo_sort,null);
            cancelView = rootView.findViewById(R.id.tvCancel);
            okView = rootView.findViewById(R.id.tvOk);
            recyclerView = rootView.findViewById(R.id.mRecyclerView);
        }
        return rootView;
    }

    /**
     * Reads the adapter, so it reflects taps made since construction rather than the
     * selectedPosition field.
     */
    public int getSelectedPosition() {
        return adapter.getSelectedPosition();
    }

    public void setOnSortListener(SortDialogListener sortDialogListener) {
        listener = sortDialogListener;
    }

    /**
     * Unlike TabSelectDialog.selectTab, this always rebinds, then scrolls the list so position is
     * in view before showing.
     */
    public void selectPosition(int position){
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        recyclerView.smoothScrollToPosition(position);
        show();
    }
}

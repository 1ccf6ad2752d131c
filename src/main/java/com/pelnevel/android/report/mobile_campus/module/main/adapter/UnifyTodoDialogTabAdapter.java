/*
 * Lists tab names for a dialog through MAdapter and marks the tab at selectedPosition as selected,
 * so its BLTextView can show the selected state.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.adapter.MAdapter;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.noober.background.view.BLTextView;

public class UnifyTodoDialogTabAdapter extends MAdapter<MainList.Data16Bean.TabBean> {
    Context context;
    /**
     * Defaults to 0, so the first tab shows as selected until setSelectedPosition is called.
     */
    int selectedPosition;

    public UnifyTodoDialogTabAdapter(Context context) {
        super(R.layout.mobile_campus_item_unify_todo_tab);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MainList.Data16Bean.TabBean item) {
        BLTextView mTabView = holder.getView(R.id.mTabView);
        // Compares this row's layout position with selectedPosition each time convert runs.
        mTabView.setSelected(holder.getLayoutPosition() == selectedPosition);
        holder.setText(R.id.mTabView,item.getTabName());
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index; rows show the change only after the caller triggers a rebind.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}

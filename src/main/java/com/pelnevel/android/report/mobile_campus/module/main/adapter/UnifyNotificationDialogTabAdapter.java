/*
 * Binds the tab names shown in a notification tab dialog and marks the tab at selectedIndex as
 * selected.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.adapter.MAdapter;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.noober.background.view.BLTextView;

public class UnifyNotificationDialogTabAdapter extends MAdapter<MainList.Data17Bean.TabBean> {
    Context context;
    /**
     * Starts at 0, so the first tab is selected until setSelectedIndex is called. The setter does
     * not refresh rows, so the caller must notify the adapter for the change to show.
     */
    int selectedIndex;

    public UnifyNotificationDialogTabAdapter(Context context){
        super(R.layout.mobile_campus_item_unify_todo_tab);
        this.context=context;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainList.Data17Bean.TabBean item) {
        BLTextView textView=helper.getView(R.id.mTabView);
        // Selection is compared with the holder's layout position, so the mark follows the row's
        // position and not the tab object.
        textView.setSelected(helper.getLayoutPosition()==selectedIndex);
        helper.setText(R.id.mTabView,item.getLMMC());
    }
}

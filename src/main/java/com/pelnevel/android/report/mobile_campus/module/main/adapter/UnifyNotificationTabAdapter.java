/*
 * Binds a horizontal strip of notification tabs. Each tab gets a rounded background that changes
 * colour with selection, a selected text colour, and padding that depends on its place in the row.
 * The wide constructor adds extra outer padding at the two ends of the row. Selection is held in
 * selectedIndex and compared with each row's layout position. The setter does not notify, so
 * callers refresh the adapter after changing it. Tab taps are reported through the adapter's
 * child-click listener.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.adapter.MAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;

public class UnifyNotificationTabAdapter extends MAdapter<MainList.Data17Bean.TabBean> {
    Context context;
    int selectedIndex;
    /**
     * False unless the two-argument constructor is used.
     */
    boolean wide;

    public UnifyNotificationTabAdapter(Context context){
        super(R.layout.mobile_campus_view_unify_notification_tab_item);
        this.context=context;
    }

    public UnifyNotificationTabAdapter(Context context,boolean wide){
        super(R.layout.mobile_campus_view_unify_notification_tab_item);
        this.context=context;
        this.wide=wide;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainList.Data17Bean.TabBean item) {
        LinearLayout layout=helper.getView(R.id.llLayout);
        // A new drawable is built on every bind, with 4dp corners and separate fill colours for
        // the selected and unselected states, so setSelected below picks the fill.
        Drawable drawable=new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil2.dip2px(context,4))
                .setSelectedSolidColor(Color.parseColor("#191B68B7"),Color.parseColor("#F8F8F8"))
                .build();
        TextView tabView=(BLTextView)helper.getView(R.id.tvTab);
        tabView.setText(item.getLMMC());
        tabView.setBackground(drawable);
        int position=helper.getLayoutPosition();
        int itemCount= getItemCount();
        // The last-item check runs first, so with a single tab, position 0 takes this branch. Its
        // start padding is then 4dp even when wide, and its end padding is 45dp when wide.
        // Otherwise the first tab gets 15dp start padding when wide, and inner tabs get 4dp on
        // both sides. Every tab gets 8dp at top and bottom.
        if(position==itemCount-1){
            layout.setPadding(DensityUtil2.dip2px(context,4),DensityUtil2.dip2px(context,8),DensityUtil2.dip2px(context,wide?45:4),DensityUtil2.dip2px(context,8));
        }else if(position==0){
            layout.setPadding(DensityUtil2.dip2px(context,wide?15:4),DensityUtil2.dip2px(context,8),DensityUtil2.dip2px(context,4),DensityUtil2.dip2px(context,8));
        }else{
            layout.setPadding(DensityUtil2.dip2px(context,4),DensityUtil2.dip2px(context,8),DensityUtil2.dip2px(context,4),DensityUtil2.dip2px(context,8));
        }
        // The background state and the text colour come from the same position comparison, so they
        // always match.
        tabView.setSelected(selectedIndex==position);
        tabView.setTextColor(Color.parseColor(selectedIndex==position?"#1B68B7":"#999999"));
        helper.addOnClickListener(R.id.tvTab);
    }

}

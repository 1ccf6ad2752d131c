/*
 * Fills each item_asy_news row from a news list entry. The title and time texts are always set,
 * while the time view's visibility follows the style given to setStyle and the divider depends on
 * the row's position.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.adapter.MAdapter;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

public class AsyNewsItemAdapter extends MAdapter<MainList.Data2Bean.NEWSLISTBean> {
    Context context;

    String style;

    public AsyNewsItemAdapter(Context context) {
        super(R.layout.item_asy_news);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainList.Data2Bean.NEWSLISTBean item) {
        helper.setText(R.id.tvTitle, item.TITLE);
        // The flag passed is false only when style is "3"; style stays null until setStyle is
        // called, and "3".equals(null) simply yields true here.
        helper.setGone(R.id.tvTime, !"3".equals(style));
        helper.setText(R.id.tvTime, item.TIME);
        // The divider flag is false only for the last row, e.g. position 4 in a list of 5, and
        // true for every other row.
        helper.setGone(R.id.vLine, helper.getLayoutPosition() != getData().size() - 1);
    }

    public void setStyle(String style) {
        this.style = style;
    }
}

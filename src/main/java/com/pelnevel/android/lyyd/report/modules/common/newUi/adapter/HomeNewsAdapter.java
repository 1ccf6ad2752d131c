/*
 * Binds home news entries into rows showing TITLE and TIME. setNewsStyle decides whether the time
 * shows, for rows bound after the call.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnevel.android.lyyd.report.mobile.hbsx.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

public class HomeNewsAdapter extends MAdapter<MainList.Data2Bean.NEWSLISTBean> {
    Context context;
    /**
     * Null until setNewsStyle runs. Only "3" hides the time, so null or any other value shows it.
     */
    String newsStyle;
    public HomeNewsAdapter(Context context) {
        super(R.layout.item_home_news);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainList.Data2Bean.NEWSLISTBean item) {
        // Hides the divider only on the row at position 0.
        helper.setGone(R.id.vLine, (helper.getLayoutPosition()!=0));
        helper.setGone(R.id.tvTime,!"3".equals(this.newsStyle));
        helper.setText(R.id.tvTitle,item.TITLE);
        helper.setText(R.id.tvTime,item.TIME);
    }

    public void setNewsStyle(String style){
        this.newsStyle = style;
    }
}

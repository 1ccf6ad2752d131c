/*
 * Binds AppBean search results into item_app_search_result rows showing an icon, a name and an
 * unread badge. BaseQuickAdapter calls convert for each row it binds, and rows are recycled. So
 * every branch below sets the badge's visibility explicitly rather than relying on an earlier
 * state.
 */
package com.pelnevel.android.report.mobile_campus.module.app.newUI.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnevel.android.lyyd.base.ImageUrls;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;

/**
 * 应用搜索结果，带未读角标
 */
public class AppSearchAdapter extends BaseQuickAdapter<AppBean, BaseViewHolder> {

    public AppSearchAdapter(Context context) {
        super(R.layout.item_app_search_result);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppBean item) {
        ImageView ivIcon = helper.getView(R.id.ivIcon);
        ImageUtils.displayImage(0, ImageUrls.buildImageUrl(item.getYYTB()), ivIcon,
                ImageUtils.buildDisplayOptions(0, R.mipmap.default_app_icon, R.mipmap.default_app_icon, R.mipmap.default_app_icon, true));
        helper.setText(R.id.tvName, item.getYYMC());
        // Tip text takes priority over the count. Only when the tip is empty is the number used.
        // For example, unReadNum 1500 shows "999+" and 42 shows "42".
        if (!TextUtils.isEmpty(item.unReadTip)) {
            helper.setText(R.id.tvUnReadCount, item.unReadTip);
            // In this adapter library, the second argument of setGone means visible: true shows
            // the badge, and false removes it from the layout.
            helper.setGone(R.id.tvUnReadCount, true);
        } else if (item.unReadNum > 0) {
            helper.setText(R.id.tvUnReadCount, item.unReadNum > 999 ? "999+" : "" + item.unReadNum);
            helper.setGone(R.id.tvUnReadCount, true);
        } else {
            helper.setGone(R.id.tvUnReadCount, false);
        }
    }
}

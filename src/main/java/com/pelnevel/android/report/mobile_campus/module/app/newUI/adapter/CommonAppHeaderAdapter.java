/*
 * Binds the header strip on the common-app edit page, one item_edit_common_app cell per AppBean
 * with its icon and name. The action icon is always the delete icon here. The search and grid
 * adapters instead choose between delete and add from isCommonApp(). No click handling is attached
 * in this class.
 */
package com.pelnevel.android.report.mobile_campus.module.app.newUI.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnevel.android.lyyd.base.ImageUrls;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;

/**
 * 编辑页顶部的常用应用，点击即移除
 */
public class CommonAppHeaderAdapter extends BaseQuickAdapter<AppBean, BaseViewHolder> {

    public CommonAppHeaderAdapter(Context context) {
        super(R.layout.item_edit_common_app);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppBean item) {
        ImageView ivIcon = helper.getView(R.id.ivIcon);
        ImageUtils.displayImage(0, ImageUrls.buildImageUrl(item.getYYTB()), ivIcon,
                ImageUtils.buildDisplayOptions(0, R.mipmap.default_app_icon, R.mipmap.default_app_icon, R.mipmap.default_app_icon, true));
        helper.setText(R.id.tvName, item.getYYMC());
        ImageView ivAction = helper.getView(R.id.ivAction);
        // The action icon is set on every bind, so a recycled cell never keeps a different icon.
        ivAction.setImageResource(R.mipmap.mobile_campus_delete);
    }
}

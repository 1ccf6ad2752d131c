package com.pelnevel.android.lyyd.report.modules.common.newUi.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnevel.android.lyyd.base.ImageUrls;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.mobile.hbsx.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;

/**
 * 头部应用图标
 *
 */
public class HeaderIconAdapter extends MAdapter<AppBean> {

    Context context;

    public HeaderIconAdapter(Context context) {
        super(R.layout.item_icons);
        this.context = context;
    }

    private final DisplayOptions imageOptions = ImageUtils.buildDisplayOptions(0, R.mipmap.default_app_icon,
            R.mipmap.default_app_icon, R.mipmap.default_app_icon, true);

    @Override
    protected void convert(BaseViewHolder helper, AppBean item) {
        ImageView ivIcon = helper.getView(R.id.ivIcon);
        if (item.isNull()) {
            Glide.with(context).load("")
                    .apply(new RequestOptions().placeholder(0))
                    .into(ivIcon);
        } else if ("...".equals(item.getYYTB())) {
            // 更多
            Glide.with(context).load(R.mipmap.mobile_campus_app_more)
                    .apply(new RequestOptions().placeholder(0))
                    .into(ivIcon);
        } else {
            ImageUtils.displayImage(0, ImageUrls.buildImageUrl(item.getYYTB()), ivIcon, imageOptions);
        }
    }
}

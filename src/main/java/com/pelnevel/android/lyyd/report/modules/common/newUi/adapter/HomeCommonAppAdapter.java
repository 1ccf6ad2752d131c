package com.pelnevel.android.lyyd.report.modules.common.newUi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnevel.android.lyyd.base.ImageUrls;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.mobile.hbsx.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;

/**
 * 首页四宫格应用
 *
 */
public class HomeCommonAppAdapter extends MAdapter<AppBean> {

    Context context;

    public HomeCommonAppAdapter(Context context) {
        super(R.layout.item_home_common_app);
        this.context = context;
    }

    String schoolId = SchoolInfoCache.getSchoolInfo().getSchoolId();
    @Override
    protected void convert(BaseViewHolder helper, AppBean item) {
        helper.setGone(R.id.vLine, helper.getLayoutPosition() / 4 != 0);
        ImageView ivIcon = helper.getView(R.id.ivIcon);
        helper.setText(R.id.tvName, item.getYYMC());
        DisplayOptions imageOptions = ImageUtils.buildDisplayOptions(0, R.mipmap.default_app_icon,
                R.mipmap.default_app_icon, R.mipmap.default_app_icon, true);
        if("yibaogao".equals(item.getYYID())) {
            Glide.with(context).load(R.raw.mobile_campus_ybg)
                    .apply(new RequestOptions().placeholder(R.mipmap.default_app_icon))
                    .into(ivIcon);
        } else if ("home_common_edit".equals(item.getYYID())) {
            Glide.with(context).load("GNYX".equals(schoolId) ? R.mipmap.icon_home_edit_gnyx : R.mipmap.icon_home_edit)
                    .apply(new RequestOptions().placeholder(R.mipmap.default_app_icon))
                    .into(ivIcon);
        } else {
            ImageUtils.displayImage(0, ImageUrls.buildImageUrl(item.getYYTB()), ivIcon, imageOptions);
        }

        if (!TextUtils.isEmpty(item.unReadTip)) {
            helper.setText(R.id.tvUnReadCount, item.unReadTip);
            helper.setGone(R.id.tvUnReadCount, !item.isNull());
        } else if (item.unReadNum > 0) {
            helper.setText(R.id.tvUnReadCount, item.unReadNum > 999 ? "999+" : "" + item.unReadNum);
            helper.setGone(R.id.tvUnReadCount, true);
        } else {
            helper.setGone(R.id.tvUnReadCount, false);
        }
    }
}

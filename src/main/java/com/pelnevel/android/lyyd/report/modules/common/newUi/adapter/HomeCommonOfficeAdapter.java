package com.pelnevel.android.lyyd.report.modules.common.newUi.adapter;

import android.content.Context;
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
 * 首页常用办公
 *
 */
public class HomeCommonOfficeAdapter extends MAdapter<AppBean> {

    Context context;

    public HomeCommonOfficeAdapter(Context context) {
        super(R.layout.item_home_common_office);
        this.context = context;
    }

    private final DisplayOptions imageOptions;
    {
        imageOptions = ImageUtils.buildDisplayOptions(0, R.mipmap.default_app_icon,
                R.mipmap.default_app_icon, R.mipmap.default_app_icon, true);
    }

    String schoolId = SchoolInfoCache.getSchoolInfo().getSchoolId();

    @Override
    protected void convert(BaseViewHolder helper, AppBean item) {
        ImageView ivImage = helper.getView(R.id.ivImage);
        if("yibaogao".equals(item.getYYID())) {
            Glide.with(context).load(R.raw.mobile_campus_ybg)
                    .apply(new RequestOptions().placeholder(R.mipmap.default_app_icon))
                    .into(ivImage);
        } else if ("home_common_edit".equals(item.getYYID())) {
            Glide.with(context).load("GNYX".equals(schoolId) ? R.mipmap.icon_home_edit_gnyx : R.mipmap.icon_home_edit)
                    .apply(new RequestOptions().placeholder(R.mipmap.default_app_icon))
                    .into(ivImage);
        } else {
            ImageUtils.displayImage(0, ImageUrls.buildImageUrl(item.getYYTB()), ivImage, imageOptions);
        }
        helper.setText(R.id.tvTitle, item.getYYMC());
    }
}

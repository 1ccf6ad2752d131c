package com.pelnevel.android.lyyd.report.modules.common.newUi.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnevel.android.lyyd.base.ImageUrls;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.mobile.hbsx.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

/**
 * 首页图标快捷入口 带描述
 *
 */
public class HomeFunctionQuickEnterWithDiscriptionAdapter extends MAdapter<MainList.Data3Bean> {

    Context context;

    public HomeFunctionQuickEnterWithDiscriptionAdapter(Context context, int layoutTpye) {
        super(layoutTpye == 2 ? R.layout.item_function_quick_enter_with_discription2 : R.layout.item_function_quick_enter_with_discription1);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainList.Data3Bean item) {
        DisplayOptions imageOptions = ImageUtils.buildDisplayOptions(0, R.mipmap.default_app_icon,
                R.mipmap.default_app_icon, R.mipmap.default_app_icon, true);
        ImageView ivImage = helper.getView(R.id.ivImage);
        ImageUtils.displayImage(0, ImageUrls.buildImageUrl(item.getYYTB()), ivImage, imageOptions);
        helper.setText(R.id.tvTitle, item.getYYMC());
    }
}

/*
 * Binds AppBean items into a list of app entries. Each entry loads its icon from a URL built from
 * the icon field and shows the app name, shortened when it is long.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnevel.android.lyyd.base.ImageUrls;
import com.pelnevel.android.lyyd.report.baselibrary.framework.adapter.MAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;

/**
 * 首页右上角功能入口弹窗的应用列表：图标与名称（超过7个字截断）。
 */
public class HomeRightFunctionEnterDialogAdapter extends MAdapter<AppBean> {

    public HomeRightFunctionEnterDialogAdapter(Context context) {
        super(R.layout.item_home_right_function_enter_dialog);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppBean item) {
        ImageView ivImage = (ImageView) helper.getView(R.id.ivImage);
        ImageUtils.displayImage(0, ImageUrls.buildImageUrl(item.getYYTB()), ivImage,
                ImageUtils.buildDisplayOptions(0, R.mipmap.default_app_icon, R.mipmap.default_app_icon, R.mipmap.default_app_icon, true));
        String title = item.getYYMC();
        // Null, empty and names of up to seven characters pass through unchanged; a ten-character
        // name ABCDEFGHIJ becomes ABCDEFG.... The empty check comes first, so length() is never
        // called on null.
        helper.setText(R.id.tvTitle, TextUtils.isEmpty(title) || title.length() <= 7 ? title : title.substring(0, 7) + "...");
    }
}

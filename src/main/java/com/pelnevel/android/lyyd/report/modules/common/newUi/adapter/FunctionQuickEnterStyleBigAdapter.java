package com.pelnevel.android.lyyd.report.modules.common.newUi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnevel.android.lyyd.base.ImageUrls;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.mobile.hbsx.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;

/**
 * 应用图标快捷入口
 *
 */
public class FunctionQuickEnterStyleBigAdapter
        extends com.pelnevel.android.lyyd.report.baselibrary.framework.adapter.MAdapter<AppBean> {

    Context context;
    DisplayOptions imageOptions = null;
    public FunctionQuickEnterStyleBigAdapter(Context context) {
        super(R.layout.item_function_quick_enter_style_big);
        imageOptions = ImageUtils.buildDisplayOptions(0, R.mipmap.default_app_icon,
                R.mipmap.default_app_icon, R.mipmap.default_app_icon, true);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppBean item) {
        helper.setText(R.id.tvTitle, item.getYYMC());
        ImageView ivImage = helper.getView(R.id.ivImage);
        ImageUtils.displayImage(0, ImageUrls.buildImageUrl(item.getYYTB()), ivImage, imageOptions);
        boolean needShowLine = getData().size() % 2 == 0;
        if(needShowLine) {
            helper.setGone(R.id.vLine, helper.getLayoutPosition() != getData().size() - 1 && helper.getLayoutPosition() != getData().size() - 2);
        } else {
            helper.setGone(R.id.vLine, helper.getLayoutPosition() != getData().size() - 1);
        }
        if (!TextUtils.isEmpty(item.unReadTip)) {
            helper.setText(R.id.tvUnreadNum, item.unReadTip);
            helper.setGone(R.id.tvUnreadNum, !item.isNull());
        } else if (item.unReadNum > 0) {
            helper.setText(R.id.tvUnreadNum, item.unReadNum > 999 ? "999+" : "" + item.unReadNum);
            helper.setGone(R.id.tvUnreadNum, true);
        } else {
            helper.setGone(R.id.tvUnreadNum, false);
        }
    }
}

/*
 * Binds each AppBean into a dialog row. The icon is loaded from the URL that
 * ImageUrls.buildImageUrl makes from the item's YYTB value, and the title is the YYMC value
 * shortened by abbreviateTitle. Vertical padding depends on where the row sits in the adapter
 * data, which gives the first and last rows tighter spacing.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnevel.android.lyyd.base.ImageUrls;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.mobile.hbsx.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;

/**
 * description: 右侧浮框推荐应用列表的adapter
 */

public class HomeRightFunctionEnterDialogAdapter extends com.pelnevel.android.lyyd.report.baselibrary.framework.adapter.MAdapter<AppBean> {
    Context context;
    DisplayOptions imageOptions;

    public HomeRightFunctionEnterDialogAdapter(Context context) {
        super(R.layout.item_home_right_function_enter_dialog);
        //加载动态图标使用
        imageOptions = ImageUtils.buildDisplayOptions(0, R.mipmap.default_app_icon, R.mipmap.default_app_icon, R.mipmap.default_app_icon, true);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppBean item) {
        int position = helper.getLayoutPosition();
        LinearLayout llLayout = (LinearLayout)helper.getView(R.id.llLayout);
        // The first row gets 8dp top padding and the last row 8dp bottom padding; every other edge
        // gets 18dp. A one-item list gets 8dp on both edges, because position 0 is also the last
        // position.
        llLayout.setPadding(0, DensityUtil2.dpToPx(context,position==0?8f:18f),0,DensityUtil2.dpToPx(context,position==getData().size()-1?8f:18f));

        ImageView ivImage = (ImageView) helper.getView(R.id.ivImage);
        ImageUtils.displayImage(Integer.valueOf(0), ImageUrls.buildImageUrl(item.getYYTB()), ivImage, imageOptions);
        helper.setText(R.id.tvTitle,abbreviateTitle(item.getYYMC()));
    }

    /**
     * 切割字符串，大于7个字符时截取前7个字符并加上省略号，其他显示全部字符
     * @param title
     * @return
     */
    private String abbreviateTitle(String title) {
        String result;
        // Null or empty titles pass through unchanged. A 9-character title becomes its first 7
        // characters plus "...", 10 characters in all.
        if (TextUtils.isEmpty(title) || title.length() <= 7) {
            result = title;
        } else {
            result = title.substring(0, 7) + "...";
        }
        return result;
    }
}

/*
 * Binds menu entries to the share-platform item layout. It sets each entry's name and icon, and
 * sizes the icon as a square derived from the screen width.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.WebViewMenuBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;

/**
 * @类名：WebViewMenuAdapter
 */
public class WebViewMenuAdapter extends MAdapter<WebViewMenuBean> {
    Context context;

    public WebViewMenuAdapter(Context context) {
        super(R.layout.item_webview_menu_share_platform);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WebViewMenuBean item) {
        helper.setText(R.id.tvName, item.getName());
        ImageView ivImage = ((ImageView) helper.getView(R.id.ivImage));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivImage.getLayoutParams();
        // The side is two ninths of the screen width minus 135dp, with integer division: on a 1080
        // px screen where 135dp comes to 405 px, that is (675*2)/9 = 150 px. The cast requires the
        // icon's layout params to be LinearLayout ones.
        params.width = params.height = ((DensityUtil2.getScreenWidth(context) - DensityUtil2.dip2px(context, 135.0f)) * 2) / 9;
        ivImage.setLayoutParams(params);
        ivImage.setImageResource(item.getIconRes());
    }

}

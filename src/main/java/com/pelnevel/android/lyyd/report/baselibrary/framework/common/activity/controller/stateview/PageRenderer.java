/*
 * Fills the empty and error views of a MultiStateView from a Page value, setting the icon, the tip
 * text and, when one is given, the extra message. The default hooks pass Page.EMPTY to the same
 * binders, or Page.ERROR carrying "404" as its extra message. Each binder clears the page's extra
 * message after reading it, so the next use of that constant starts without one.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.R;

public class PageRenderer extends StateViewController<Page> {

    @Override
    protected void bindDefaultEmpty(Context context, View emptyView) {
        bindEmpty(context, emptyView, Page.EMPTY);
    }

    @Override
    protected void bindDefaultError(Context context, View errorView) {
        bindError(context, errorView, Page.ERROR.extra("404"));
    }

    @Override
    public void bindEmpty(Context context, View emptyView, Page page) {
        // A zero drawable or tip id means none, so the view keeps whatever it already shows.
        if (page.getDrawable() != 0) {
            ((ImageView) emptyView.findViewById(R.id.empty_view_iv_empty_photo)).setImageResource(page.getDrawable());
        }
        // In the empty view the extra message replaces the tip text instead of adding to it, and
        // an empty but non-null string still takes priority over the tip.
        if (page.getExtraMessage() != null) {
            ((TextView) emptyView.findViewById(R.id.empty_view_tv_text_tips)).setText(page.getExtraMessage());
        } else if (page.getTips() != 0) { //设置提示文字
            ((TextView) emptyView.findViewById(R.id.empty_view_tv_text_tips)).setText(context.getString(page.getTips()));
        }
        page.extra(null);
    }

    @Override
    public void bindError(Context context, View errorView, Page page) {
        try {
            if (page.getDrawable() != 0) { //设置图标
                ((ImageView) errorView.findViewById(R.id.error_view_iv_error_photo)).setImageResource(page.getDrawable());
            }

            if (page.getTips() != 0) { //设置提示文字
                ((TextView) errorView.findViewById(R.id.error_view_tv_text_tips)).setText(context.getString(page.getTips()));
            }

            // Here the extra message goes to a separate status-code line built from
            // error_page_status_code; an empty string counts as absent, and this method makes that
            // line visible but never hides it again.
            if (!TextUtils.isEmpty(page.getExtraMessage())) {
                TextView errorCode = (TextView) errorView.findViewById(R.id.error_view_tv_text_status_code);
                errorCode.setVisibility(View.VISIBLE);
                errorCode.setText(context.getString(R.string.error_page_status_code, page.getExtraMessage()));
            }
        } finally {
            // Runs in finally, so the extra message is cleared even when a view lookup or cast
            // throws.
            page.extra(null);
        }
    }
}

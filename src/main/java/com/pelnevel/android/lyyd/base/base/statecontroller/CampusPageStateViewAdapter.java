/*
 * Binds CampusPage states onto empty and error views by looking up fixed child view ids, and
 * routes retry clicks to a listener given at construction. The default empty and error bindings
 * reuse the specific ones with CampusPage.EMPTY and CampusPage.ERROR, and only ERROR_NETWORK gets
 * a clickable retry view.
 */
package com.pelnevel.android.lyyd.base.base.statecontroller;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.StateViewController;

public class CampusPageStateViewAdapter extends StateViewController<CampusPage> {
    public interface OnRetryClickListener{
        void onRetryClick(View view);
    }

    /**
     * May be null; retry clicks are then ignored, since the click handler checks it on each click.
     */
    private OnRetryClickListener listener;

    public CampusPageStateViewAdapter(OnRetryClickListener listener){
        this.listener=listener;
    }

    @Override
    protected void bindDefaultEmpty(Context context, View view) {
        bindEmpty(context, view,CampusPage.EMPTY);
    }

    @Override
    protected void bindDefaultError(Context context, View view) {
        bindError(context, view,CampusPage.ERROR);
    }

    @Override
    protected void bindEmpty(Context context, View view, CampusPage page) {
        // A resource id of 0 skips the image or the text, leaving whatever the layout already
        // shows there.
        if (page.getDrawable()!= 0){
            ((ImageView)view.findViewById(R.id.empty_view_iv_empty_photo)).setImageResource(page.getDrawable());
        }

        if (page.getTips()!= 0){
            ((TextView)view.findViewById(R.id.empty_view_tv_text_tips)).setText(context.getString(page.getTips()));
        }
    }

    @Override
    protected void bindError(Context context, View view, CampusPage page) {
        if (page.getDrawable()!= 0){
            ((ImageView)view.findViewById(R.id.error_view_iv_error_photo)).setImageResource(page.getDrawable());
        }

        if (page.getTips()!= 0){
            // The tip view is made visible here, unlike in bindEmpty, where only its text is set.
            TextView tvTips=((TextView)view.findViewById(R.id.error_view_tv_text_tips));
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(context.getString(page.getTips()));
        }

        if (CampusPage.ERROR_NETWORK==page){
            TextView tvRetry=(TextView)view.findViewById(R.id.error_view_tv_retry);
            tvRetry.setVisibility(View.VISIBLE);

            // Each time this page is bound, a new click listener replaces any earlier one on the
            // retry view.
            tvRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        listener.onRetryClick(v);
                    }
                }
            });
        }
    }
}

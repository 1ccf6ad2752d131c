/*
 * Base for the loading, empty, error and load-more state rows used by the recycler adapter.
 * createViewHolder inflates a shared wrapper layout, builds the subclass's content view once and
 * keeps it in stateView, moves it into the wrapper's container, and sizes the wrapper to fill the
 * parent or to stateHeight when that is set. releaseView drops the cached content view so the next
 * holder builds a new one.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.statelayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.recycler.base.BaseRecyclerAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.recycler.base.RVBaseViewHolder;

public abstract class StateItem extends BaseRecyclerAdapter<Object> {
    /**
     * Built once and reused, so each new holder takes it over from the previous holder's
     * container.
     */
    protected View stateView;
    /**
     * Zero or less means the row fills the parent's height.
     */
    protected int stateHeight = 0;

    public StateItem(Object sourceData) {
        super(sourceData);
    }

    @Override
    public RVBaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout params are set explicitly below.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_state_layout, null);
        if (stateView == null) {
            stateView = createContentView(parent.getContext());
        }
        if (stateView != null) {
            LinearLayout container = (LinearLayout) rootView.findViewById(R.id.rv_cell_state_root_layout);
            container.removeAllViews();
            // A view can have only one parent, so the cached content view is detached from any
            // earlier wrapper before it is added again.
            if (stateView.getParent() instanceof ViewGroup) {
                ((ViewGroup) stateView.getParent()).removeView(stateView);
            }
            container.addView(stateView);
        }
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (stateHeight > 0) {
            lp.height = stateHeight;
        }
        rootView.setLayoutParams(lp);
        return new RVBaseViewHolder(rootView);
    }

    protected abstract View createContentView(Context context);

    @Override
    public void releaseView() {
        if(stateView != null){
            stateView = null;
        }
    }

    public void setStateHeight(int stateHeight) {
        this.stateHeight = stateHeight;
    }
}

/*
 * Container that shows at most one of four child views at a time, chosen by a ViewState. The
 * constructor inflates the loading, empty and error layouts (replaceable through attributes), adds
 * them hidden, and reads the starting state from msv_viewState. The first child added after that,
 * normally the one declared in XML, becomes the content view. setViewState stores the state, and
 * updateVisibility makes the matching view VISIBLE and every other one GONE; adding any child
 * applies that rule again.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelnevel.android.lyyd.report.baselibrary.R;

/**
 * 在内容、加载中、空、错误四种视图间切换的容器。XML中的子View为内容视图，其余三种由
 * msv_loadingView/msv_emptyView/msv_errorView指定布局（缺省为loading_view/empty_view/error_view）。
 */
public class MultiStateView extends FrameLayout {

    public enum ViewState {
        CONTENT, LOADING, EMPTY, ERROR
    }

    private View contentView;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private ViewState viewState = ViewState.CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        LayoutInflater inflater = LayoutInflater.from(context);
        loadingView = inflateState(inflater, a.getResourceId(R.styleable.MultiStateView_msv_loadingView, R.layout.loading_view));
        emptyView = inflateState(inflater, a.getResourceId(R.styleable.MultiStateView_msv_emptyView, R.layout.empty_view));
        errorView = inflateState(inflater, a.getResourceId(R.styleable.MultiStateView_msv_errorView, R.layout.error_view));
        // msv_viewState is read as a ViewState ordinal, so 0 to 3 map to CONTENT, LOADING, EMPTY
        // and ERROR. Any other value makes the array lookup below throw.
        int state = a.getInt(R.styleable.MultiStateView_msv_viewState, 0);
        a.recycle();
        viewState = ViewState.values()[state];
    }

    private View inflateState(LayoutInflater inflater, int layoutId) {
        View view = inflater.inflate(layoutId, this, false);
        // This goes through super.addView rather than the override, so these inflated views are
        // never taken as contentView.
        super.addView(view, -1, view.getLayoutParams());
        view.setVisibility(GONE);
        return view;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // XML中声明的子View作为内容视图
        if (contentView == null) {
            contentView = child;
        }
        super.addView(child, index, params);
        // Applied again on every add, so a content child that arrives after construction is shown
        // or hidden to match the state read from attributes.
        updateVisibility();
    }

    public View getView(ViewState state) {
        switch (state) {
            case LOADING:
                return loadingView;
            case EMPTY:
                return emptyView;
            case ERROR:
                return errorView;
            // CONTENT lands here; contentView stays null until a child is added.
            default:
                return contentView;
        }
    }

    public ViewState getViewState() {
        return viewState;
    }

    public void setViewState(ViewState state) {
        if (state != viewState) {
            viewState = state;
            updateVisibility();
        }
    }

    private void updateVisibility() {
        for (ViewState state : ViewState.values()) {
            View view = getView(state);
            if (view != null) {
                view.setVisibility(state == viewState ? VISIBLE : GONE);
            }
        }
    }
}

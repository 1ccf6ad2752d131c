/*
 * Drives a MultiStateView between its loading, empty, error and content states, letting a subclass
 * fill each state's view before that state is shown. Each show method gets the state's view from
 * the MultiStateView, calls the typed bind hook when a state value is given or the default hook
 * when it is null, and then switches the view state. Subclasses must supply the empty and error
 * hooks, while the loading and content hooks do nothing unless overridden.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview;

import android.content.Context;
import android.view.View;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

public abstract class StateViewController<T extends PageState> {

    /**
     * 绑定正在加载的视图
     */
    protected void bindLoading(Context context, View loadingView, T type) {
    }

    /**
     * 绑定空页面视图
     */
    protected abstract void bindEmpty(Context context, View emptyView, T type);

    /**
     * 绑定错误视图
     */
    protected abstract void bindError(Context context, View errorView, T type);

    /**
     * 绑定默认的正在加载的视图
     */
    protected void bindDefaultLoading(Context context, View loadingView) {
    }

    /**
     * 绑定默认的空页面视图
     */
    protected abstract void bindDefaultEmpty(Context context, View emptyView);

    /**
     * 绑定默认的错误页面视图
     */
    protected abstract void bindDefaultError(Context context, View errorView);

    /**
     * 绑定内容视图
     */
    protected void bindContent(Context context, View contentView, T type) {
    }

    /**
     * 绑定默认内容视图
     */
    protected void bindDefaultContent(Context context, View contentView) {
    }

    /**
     * 设置错误点击事件
     */
    public void setErrorClickListener(MultiStateView multiStateView, View.OnClickListener click) {
        // A null MultiStateView or a missing error view leaves the listener unset, and nothing is
        // logged.
        if (multiStateView != null) {
            View error = multiStateView.getView(MultiStateView.ViewState.ERROR);
            if (error != null) {
                error.setOnClickListener(click);
            }
        }
    }

    /**
     * 展示内容视图
     */
    public void showContent(MultiStateView multiStateView, T type) {
        // A null MultiStateView is logged and the call returns without any state change.
        if (multiStateView == null) {
            LogUtil.e(getClass(), "method showContentView()：multiStateView = null.");
            return;
        }

        Context context = multiStateView.getContext();
        View contentView = multiStateView.getView(MultiStateView.ViewState.CONTENT);
        // When there is no content view, binding is skipped but the state is still switched below.
        if (contentView != null) {
            // A null type selects the default hook; for example showEmpty(view, null) reaches
            // bindDefaultEmpty, which PageRenderer maps to Page.EMPTY.
            if (type == null) {
                bindDefaultContent(context, contentView);
            } else {
                bindContent(context, contentView, type);
            }
        }

        // The state is switched only after binding, so the bound data is already in place when the
        // state changes.
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
    }

    /**
     * 展示空页面
     */
    public void showEmpty(MultiStateView multiStateView, T type) {
        // Same null guard as showContent, with a log message that names this method.
        if (multiStateView == null) {
            LogUtil.e(getClass(), "method showEmptyView()：multiStateView = null.");
            return;
        }

        Context context = multiStateView.getContext();
        View emptyView = multiStateView.getView(MultiStateView.ViewState.EMPTY);
        if (emptyView != null) {
            if (type == null) {
                bindDefaultEmpty(context, emptyView);
            } else {
                bindEmpty(context, emptyView, type);
            }
        }

        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
    }

    /**
     * 展示错误页面
     */
    public void showError(MultiStateView multiStateView, T type) {
        if (multiStateView == null) {
            LogUtil.e(getClass(), "method showErrorView()：multiStateView = null.");
            return;
        }

        Context context = multiStateView.getContext();
        // Binding the error view does not change its click listener; setErrorClickListener
        // attaches that separately.
        View errorView = multiStateView.getView(MultiStateView.ViewState.ERROR);
        if (errorView != null) {
            if (type == null) {
                bindDefaultError(context, errorView);
            } else {
                bindError(context, errorView, type);
            }
        }

        multiStateView.setViewState(MultiStateView.ViewState.ERROR);
    }

    /**
     * 展示正在加载
     */
    public void showLoading(MultiStateView multiStateView, T type) {
        if (multiStateView == null) {
            LogUtil.e(getClass(), "method showLoadingView()：multiStateView = null.");
            return;
        }

        Context context = multiStateView.getContext();
        View loadingView = multiStateView.getView(MultiStateView.ViewState.LOADING);
        // Both loading hooks are empty here, so a subclass that does not override them, such as
        // PageRenderer, leaves the loading view as inflated.
        if (loadingView != null) {
            if (type == null) {
                bindDefaultLoading(context, loadingView);
            } else {
                bindLoading(context, loadingView, type);
            }
        }

        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
    }

}

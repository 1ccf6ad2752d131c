/*
 * Abstract fragment that inflates its layout once, runs initData, initToolbar and initListeners in
 * that order, and then serves helpers to subclasses. The cached rootView and the stateController
 * created during that init are shared by the toolbar setup, findView and the state-view methods,
 * which switch a MultiStateView between content, empty, loading and error through the controller.
 * Navigation goes through the fragment, while permission requests and status bar changes only
 * reach a BaseActivity host. Lifecycle callbacks keep the fragment registered with the default
 * EventBus from onStart to onDestroy and report page start and end to StatisticsUtil.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.PageRenderer;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.PageState;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.StateViewController;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RouterUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionRequestHost;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment implements ArgumentChecker,
        PageNameProvider, PermissionRequestHost {

    /**
     * Created again by createStateController on every init pass in onCreateView; it is null before
     * the first pass, and every apply method then does nothing.
     */
    private StateViewController stateController;

    /**
     * Inflated view cached across onCreateView calls, so a recreated fragment view gets the same
     * instance back instead of a new inflation; findView and ToolbarHolder search inside it.
     */
    protected View rootView;
    /**
     * Host activity captured in onAttach; used as the context for toasts, statistics and toolbar
     * setup, and as the target of the toolbar's back action.
     */
    protected Activity activity;
    /**
     * Either the subclass's own toolbar or the one ToolbarHolder finds in rootView; it stays null
     * when neither exists.
     */
    protected Toolbar toolbar;

    /**
     * 是否复用rootView
     */
    public static boolean reuseView = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read after super.onAttach has attached the fragment, so getActivity returns the host
        // being attached.
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the subclass rejects the arguments, the default Fragment view is returned and none
        // of initData, initToolbar or initListeners run.
        if (!checkArguments(getArguments())) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // A layout id of zero or less skips inflation and init, and the method returns whatever
        // rootView already holds, possibly null.
        if (getLayoutId() > 0) {

            View rootView = null;

            // Inflates only when nothing is cached, so a later call creates no new view.
            if (this.rootView == null) {
                rootView = inflater.inflate(getLayoutId(), container, false);
            }
            // reuseView is static, so one flag covers every BaseFragment. With it on, each call
            // re-runs the init sequence on the cached view. With it off, a cached view is returned
            // as is and init runs only once. Example: with reuseView false, the first call
            // inflates and inits, and the second call just returns the same view.
            if (reuseView && this.rootView != null) {
                //多次setContentView
                stateController = createStateController(); // 初始化
                initData();
                initToolbar();
                initListeners();
            } else if (this.rootView == null) {
                //第一次setContentView
                this.rootView = rootView;
                // The controller exists before initData and initListeners run, so state-view calls
                // made from them reach it rather than a null controller.
                stateController = createStateController(); // 初始化
                initData();
                initToolbar();
                initListeners();
            }
        }
        return this.rootView;
    }

    /**
     * 获取布局文件id
     */
    protected abstract int getLayoutId();

    /**
     * 获取状态切换器，默认使用PageRenderer
     */
    protected StateViewController createStateController(){
        // Subclasses can override this to return a controller whose superclass type argument names
        // the PageState class they pass to the show*View methods, because those methods compare
        // against that argument.
        return new PageRenderer();
    }

    /**
     * 创建toolbar
     */
    public Toolbar createToolbar(){
        // Returning null makes initToolbar look up the toolbar in rootView through ToolbarHolder
        // instead.
        return null;
    }

    /**
     * 创建toolbar菜单
     */
    public int getMenuId() {
        // A value of zero or less means no menu is inflated onto the toolbar.
        return 0;
    }

    /**
     * toolbar基本配置：初始化toolbar、菜单及返回键监听
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void initToolbar() {
        //优先使用自定义的
        toolbar = createToolbar();
        // A custom toolbar is wrapped as is. setHasOptionsMenu(false) keeps the fragment out of
        // the activity's options menu, because the menu is inflated straight onto the toolbar.
        if (toolbar != null) {
            setToolbarHelper(new ToolbarHolder(activity, rootView, toolbar, false));
            setHasOptionsMenu(false);
            int menuId = getMenuId();
            if (menuId > 0) {
                //初始化toolbar菜单
                toolbar.inflateMenu(menuId);
            }
        } else {
            // Without a custom toolbar, ToolbarHolder binds R.id.toolBar and related views from
            // rootView. Both branches pass showNavigation false, so no back icon is set here.
            ToolbarHolder holder = new ToolbarHolder(activity, rootView, false);
            toolbar = holder.getToolbar();
            setToolbarHelper(holder);
            int menuId = getMenuId();
            if (menuId > 0) {
                //初始化toolbar菜单
                toolbar.inflateMenu(menuId);
            }
        }
        // The toolbar is null when rootView has none, so the back listener is only attached when
        // one exists; its click finishes the whole host activity, not just this fragment.
        if (toolbar != null) {
            //设置toolbar的返回键监听
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //默认的行为直接关闭当前Activity
                    activity.finish();
                }
            });
        }
    }

    /**
     * 设置toolbar辅助工具，默认不作处理，由子类实现
     */
    public void setToolbarHelper(ToolbarHolder toolbarHelper) {

    }

    /**
     * 页面之间的跳转,只跳转到Activity
     */
    public void openActivity(Intent pIntent) {
        startActivity(pIntent);
    }

    /**
     * 打开Activity，使用内部的Activity对象作为上下文，跳转到Activity
     */
    public void openActivityClass(Class<?> pCla) {
        // Builds an explicit intent with the stored activity as context, so onAttach must have run
        // first.
        startActivity(new Intent(activity, pCla));
    }

    public void openActivityWithAnim(Intent intent) {
        startActivity(intent);
        // overridePendingTransition must follow startActivity to set the enter and exit animations
        // for that transition.
        activity.overridePendingTransition(R.anim.activity_push_in_from_right, R.anim.activity_fade_out_and_scale_from_nomal_to_little);
    }

    public void openActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public void openActivityForResultWithAnim(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        // Same ordering as openActivityWithAnim: the animation override comes after the result
        // request has started the activity.
        activity.overridePendingTransition(R.anim.activity_push_in_from_right, R.anim.activity_fade_out_and_scale_from_nomal_to_little);
    }

    public void openRoute(Context from, String route, Bundle args) {
        RouterUtils.navigatePushIn(from, route, args);
    }

    public void openRouteForResult(Activity from, String route, Bundle args, int requestCode) {
        // Only the passed activity and requestCode reach RouterUtils; this fragment itself is not
        // passed.
        RouterUtils.navigateForResult(from, route, args, requestCode);
    }

    public void showToastLong(String msg) {
        YBGToastUtil.showSuccess(getActivity(), msg);
    }

    /**
     * 将权限请求交给宿主BaseActivity处理，其它宿主不作处理
     *
     * @param requestCode
     * @param listener
     */
    @Override
    public void requestPermissionsWithListener(int requestCode, PermissionResultListener listener) {
        // Only a BaseActivity host gets the request; for any other host the listener is not handed
        // on and the call does nothing.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).requestPermissionsWithListener(requestCode, listener);
        }

    }

    /**
     * 以请求码128请求权限
     *
     * @param listener
     */
    @Override
    public void addPermissionListener(PermissionResultListener listener) {
        // Each of these wrappers passes its own fixed request code (128, 122, 126 or 124) to
        // requestPermissionsWithListener, so they differ only in that code.
        requestPermissionsWithListener(128, listener);
    }

    /**
     * 以请求码122请求权限
     *
     * @param listener
     */
    @Override
    public void removePermissionListener(PermissionResultListener listener) {
        requestPermissionsWithListener(122, listener);
    }

    public void dispatchEvent126(PermissionResultListener listener) {
        requestPermissionsWithListener(126, listener);
    }

    public void dispatchEvent124(PermissionResultListener listener) {
        requestPermissionsWithListener(124, listener);
    }

    public void setStatusBarMode(boolean isDarkTheme) {
        // Forwards only while the host is a BaseActivity that is not finishing; otherwise the call
        // is dropped.
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).setStatusBarMode(isDarkTheme);
        }
    }




    public boolean checkNetwork() {
        // When offline it shows the network/service error toast and returns false; the error
        // view's click handler uses this to decide whether onRetry runs.
        if (!DeviceUtils.isNetworkConnected(activity)) {
            YBGToastUtil.showInfoWithDuration(activity, getString(R.string.network_or_service_error), Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * 未连接上网络时重试
     */
    public void onRetry() {

    }

    public void showLoading() {
        // The guard keeps the loading dialog from being shown while the fragment is detached or
        // its activity is finishing; setLoadingCancelable and showSchedule use the same guard.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        UiUtils.showLoading3(getActivity());

    }

    public void setLoadingCancelable(boolean cancelable) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        UiUtils.showLoading2(getActivity(), cancelable);
    }

    public void showSchedule() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Hides the dialog through dismissLoading2, the same call that onDestroy makes.
        UiUtils.dismissLoading2();
    }

    public void showTermLoaded(String msg, int duration) {
        YBGToastUtil.showInfoWithDuration(getActivity(), msg, duration);
    }

    /**
     * 快捷使用系统toast 短时间
     *
     * @param msg
     */
    public void showMessage(String msg) {
        YBGToastUtil.showInfo(getActivity(), msg);
    }

    public void showEmpty() {

    }

    /**
     * <p>返回一个用于访问rootView中控件的View</p>
     *
     * @param viewId
     * @return
     */
    public <T extends View> T findView(final int viewId) {
        // Searches only rootView, so it works once onCreateView has cached the view.
        return rootView.findViewById(viewId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run several times while the subscription lasts until onDestroy, so the check
        // avoids a second register, which EventBus rejects with an exception. Registering works
        // for every subclass because onEventBus here is a @Subscribe method.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any dialog opened through showLoading2 so it does not outlive the fragment.
        UiUtils.dismissLoading2();
        // The check is needed because registration only happens in onStart, which may never have
        // run.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Every EventBusBean posted to the default bus reaches handleEventBusMessage on the main
     * thread, but only between onStart and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusBean msg) {
        handleEventBusMessage(msg);
    }

    /**
     * 处理订阅事件，无特殊需求将不需要实现此方法
     *
     * @param msg
     */
    public void handleEventBusMessage(EventBusBean msg) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding while resumed ends the page and showing starts it, as onPause and onResume do.
        if (hidden) {
            // Without the isResumed check, a fragment hidden while paused would end a page that
            // onPause had already ended.
            if (isResumed()) {
                StatisticsUtil.onPageEnd(activity, getPageName());
            }
        } else {
            StatisticsUtil.onPageStart(activity, getPageName());
        }

    }

    @Override
    public void onPause() {
        // Hidden fragments skip this because onHiddenChanged already ended their page. Example:
        // resumed, then hidden (end reported), then paused: only one end is reported.
        if (!isHidden()) {
            StatisticsUtil.onPageEnd(activity, getPageName());
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment resumed while hidden reports nothing here; its start comes from
        // onHiddenChanged when it is shown.
        if (!isHidden()) {
            StatisticsUtil.onPageStart(activity, getPageName());
        }
    }

    /**
     * 取状态切换器的父类泛型参数中的第一个类型，取不到时返回null
     */
    private Class resolveControllerClass(Object pageState) {
        // Returns the type argument of the controller's superclass. Example: for a controller
        // class declared as extending Base<FooState>, the result is FooState.class.
        if (pageState == null) {
            return null;
        }
        try {
            // This cast throws when the superclass is not parameterized, and the cast of types[0]
            // throws when the argument is not a plain class; both land in the catch and yield
            // null.
            ParameterizedType type = (ParameterizedType) pageState.getClass().getGenericSuperclass();
            if (type == null) {
                return null;
            }
            Type[] types = type.getActualTypeArguments();
            if (types != null && types.length > 0) {
                return (Class) types[0];
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * 显示 内容页面
     *
     * @param stateView
     * @param <T>       可以忽略
     */
    public <T extends PageState> void showContentView(MultiStateView stateView, T pageState) {
        if (pageState != null) {
            // A typed state is applied only when its runtime class has the same canonical name as
            // the controller's type argument; a mismatch or an unresolved argument just logs and
            // leaves the view unchanged. Example: a controller typed with FooState and a BarState
            // passed in logs an error and shows nothing.
            final Class loadingClass = resolveControllerClass(stateController);
            if (loadingClass != null && pageState.getClass().getCanonicalName().equals(loadingClass.getCanonicalName())) {
                applyContentState(stateView, stateController, pageState);
            } else {
                LogUtil.e(this.getClass(), "stateController："+"showContentView wrong arguments " + pageState.getClass().getSimpleName() + "" +
                        (loadingClass != null ? loadingClass.getSimpleName() : "未知类型"));
            }
        } else {
            // A null state skips the type check and is passed straight to the controller.
            applyContentState(stateView, this.stateController, null);
        }
    }

    /**
     * 显示 空页面
     *
     * @param stateView
     * @param <T>       可以忽略
     */
    public <T extends PageState> void showEmptyView(MultiStateView stateView, T pageState) {
        if (pageState != null) {
            // Same type check as showContentView, then the empty state through
            // applyStateController.
            final Class loadingClass = resolveControllerClass(stateController);
            if (loadingClass != null && pageState.getClass().getCanonicalName().equals(loadingClass.getCanonicalName())) {
                applyStateController(stateView, stateController, pageState);
            } else {
                LogUtil.e(this.getClass(), "stateController："+"showEmptyView wrong arguments " + pageState.getClass().getSimpleName() + "" +
                        (loadingClass != null ? loadingClass.getSimpleName() : "未知类型"));
            }
        } else {
            applyStateController(stateView, stateController, null);
        }
    }

    /**
     * 显示 加载中页面
     *
     * @param stateView
     * @param <T>       可以忽略
     */
    public <T extends PageState> void showLoadingView(MultiStateView stateView, T pageState) {
        if (pageState != null) {
            // Same type check as showContentView, for the loading state.
            final Class loadingClass = resolveControllerClass(stateController);
            if (loadingClass != null && pageState.getClass().getCanonicalName().equals(loadingClass.getCanonicalName())) {
                applyLoadingState(stateView, stateController, pageState);
            } else {
                LogUtil.e(this.getClass(), "stateController："+"showLoadingView wrong arguments " + pageState.getClass().getSimpleName() + "" +
                        (loadingClass != null ? loadingClass.getSimpleName() : "未知类型"));
            }
        } else {
            applyLoadingState(stateView, stateController, null);
        }
    }

    /**
     * 显示 网络请求错误页面
     *
     * @param stateView
     * @param <T>       可以忽略
     */
    public <T extends PageState> void bindStateView(MultiStateView stateView, T pageState) {
        // Delegates to showEmptyView, so the view switches to the empty state.
        showEmptyView(stateView, pageState);
    }

    public <T extends PageState> void bindStateViewWithRetry(MultiStateView stateView, T pageState) {
        // Delegates to showErrorView, which also installs the retry click handler.
        showErrorView(stateView, pageState);
    }

    public <T extends PageState> void showErrorView(MultiStateView stateView, T pageState) {
        if (pageState != null) {
            final Class errorClass = resolveControllerClass(stateController);
            // Same type check; on a match, applyErrorState shows the error and wires the retry
            // click.
            if (errorClass != null && pageState.getClass().getCanonicalName().equals(errorClass.getCanonicalName())) {
                applyErrorState(stateView, stateController, pageState);
            } else {
                LogUtil.e(this.getClass(), "stateController："+"showErrorView wrong arguments " + pageState.getClass().getSimpleName() + "" +
                        (errorClass != null ? errorClass.getSimpleName() : "未知类型"));
            }
        } else {
            applyErrorState(stateView, stateController, null);
        }
    }

    /**
     * 切换到错误页面，点击时网络可用则重试
     */
    public <T extends PageState> void applyErrorState(MultiStateView stateView, StateViewController<T> stateController, T pageState) {
        // The listener is installed again each time the error state is shown. A click runs onRetry
        // only if checkNetwork passes; offline it just shows a toast.
        if (stateController != null) {
            stateController.showError(stateView, pageState);
            stateController.setErrorClickListener(stateView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkNetwork()) {
                        onRetry();
                    }
                }
            });
        }
    }

    /**
     * 切换到加载中页面
     */
    public <T extends PageState> void applyLoadingState(MultiStateView stateView, StateViewController<T> stateController, T pageState) {
        // Each apply method does nothing while the controller is null, that is, before
        // onCreateView's init pass.
        if (stateController != null) {
            stateController.showLoading(stateView, pageState);
        }
    }

    /**
     * 切换到内容页面
     */
    public <T extends PageState> void applyContentState(MultiStateView stateView, StateViewController<T> stateController, T pageState) {
        if (stateController != null) {
            stateController.showContent(stateView, pageState);
        }
    }

    /**
     * 切换到空页面
     */
    public <T extends PageState> void applyStateController(MultiStateView stateView, StateViewController<T> stateController, T pageState) {
        if (stateController != null) {
            stateController.showEmpty(stateView, pageState);
        }
    }

    /**
     * 显示默认的空页面
     */
    public void showEmptyDefault(MultiStateView stateView) {
        // Passing a null state skips the type check, so these default helpers work with any
        // controller.
        showEmptyView(stateView, null);
    }

    /**
     * 显示默认的错误页面
     */
    public void showErrorDefault(MultiStateView stateView) {
        showErrorView(stateView, null);
    }

    /**
     * 显示默认的加载中页面
     *
     * @param stateVeiw
     */
    public void showLoadingDefault(MultiStateView stateVeiw) {
        showLoadingView(stateVeiw, null);
    }

    /**
     * 显示默认的内容页面
     *
     * @param stateVeiw
     */
    public void setupStateView(MultiStateView stateVeiw) {
        // Shows the content state with a null PageState, skipping the type check.
        showContentView(stateVeiw, null);
    }
}

/*
 * Base activity that registers each page with the application and EventBus, checks the Intent,
 * sets the layout, builds the toolbar and then runs overridable init hooks in a fixed order. While
 * the page is visible it reports page start and end to StatisticsUtil. onDestroy undoes the
 * registrations and closes the UiUtils loading. It also provides thin wrappers for navigation,
 * status bar, loading and toasts. Page states are shown on a MultiStateView through a
 * StateViewController whose generic type filters the accepted PageState. One pending
 * PermissionResultListener is kept per request code until its result arrives.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.PageRenderer;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.PageState;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.StateViewController;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RouterUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionRequestHost;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 页面基类：onCreate中依次处理Intent、设置布局、建toolbar，再调用initViews/initView、initData、
 * initListeners/initListener；onCreate到onDestroy期间接收EventBus消息，可见时统计页面。
 */
public abstract class BaseActivity extends AppCompatActivity implements IntentHandler, PageNameProvider,
        PermissionRequestHost, StatusBarHost, ActivityNavigator, EasyPermissions.PermissionCallbacks {

    /**
     * Both context fields are assigned in onCreate and stay null until then.
     */
    protected Context activityContext;
    /**
     * 同activityContext
     */
    protected Context context;
    protected Toolbar toolbar;
    protected boolean useDefaultTitleBar = true;
    protected boolean isOpenPush = true;
    /**
     * Created in onCreate after the layout is set. It stays null when handleIntent rejects the
     * Intent, which is why every state-view method checks it.
     */
    private StateViewController stateController;
    /**
     * Holds one listener per request code. A second request with the same code replaces the
     * earlier listener, and the entry is removed as soon as a result for that code arrives.
     */
    private final SparseArray<PermissionResultListener> permissionListeners = new SparseArray<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        context = this;
        // Registration happens before the Intent check, so a page that finishes at once is still
        // registered and gets unregistered in onDestroy.
        BaselibarayApplication.getApplication().registerActivity(this);
        // EventBus rejects a subscriber class with no @Subscribe methods. onEventBus below gives
        // every subclass one, so this call succeeds even when the subclass subscribes to nothing
        // itself.
        EventBus.getDefault().register(this);
        // Intent不可用时不再初始化页面
        if (!handleIntent(getIntent())) {
            finish();
            return;
        }
        // An id of 0 or below skips setContentView. getLayoutId is called twice, so it should
        // return the same value each time.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        // Created after setContentView and before the init hooks, so initViews and the later hooks
        // can already show page states.
        stateController = createStateController();
        ToolbarHolder holder = new ToolbarHolder(this, getWindow().getDecorView(), true);
        // getToolbar may return null; in that case no navigation listener is attached.
        toolbar = holder.getToolbar();
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toolbar's navigation icon behaves like the system back button.
                    onBackPressed();
                }
            });
        }
        // The hook order is fixed: onToolbarCreated, initToolbar, initViews, initView, initData,
        // initListeners, initListener. Both hooks of each similarly named pair run, so a subclass
        // may override either one.
        onToolbarCreated(holder);
        initToolbar(holder);
        initViews();
        initView();
        initData();
        initListeners();
        initListener();
    }

    /**
     * 布局id，0表示不设置布局
     */
    protected abstract int getLayoutId();

    @Override
    public boolean handleIntent(Intent intent) {
        // The default accepts every Intent. An override that returns false makes onCreate finish
        // the page before any layout or hook runs.
        return true;
    }

    public void initViews() {
    }

    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
    }

    public void initListener() {
    }

    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
    }

    public void initToolbar(ToolbarHolder toolbarHolder) {
    }

    /**
     * 获取状态切换器，默认使用PageRenderer
     */
    protected StateViewController createStateController() {
        // Called once per onCreate. An override can supply another controller, whose generic type
        // argument then decides which PageState classes acceptsState lets through.
        return new PageRenderer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start and end are paired across onResume and onPause under the same getPageName value.
        // onPause reports before calling super.
        StatisticsUtil.onPageStart(this, getPageName());
    }

    @Override
    protected void onPause() {
        StatisticsUtil.onPageEnd(this, getPageName());
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, whether or not this page showed a loading.
        UiUtils.dismissLoading2();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        BaselibarayApplication.getApplication().unregisterActivity(this);
    }

    /**
     * MAIN mode delivers each EventBusBean on the main thread, so onEventBusReceived may update
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusBean busBean) {
        onEventBusReceived(busBean);
    }

    /**
     * 处理订阅事件，无特殊需求将不需要实现此方法
     */
    public void onEventBusReceived(EventBusBean busBean) {
    }

    public Context getActivityContext() {
        return activityContext;
    }

    public FragmentActivity getFragmentActivity() {
        return this;
    }

    /**
     * The result is cast to whatever type the caller assigns it to. A mismatch throws
     * ClassCastException at the call site.
     */
    public <T extends View> T findView(int viewId) {
        return findViewById(viewId);
    }

    public void postContentDelayed(Runnable runnable, long delayMillis) {
        // Posted to the decor view, so the runnable runs on the main thread after delayMillis.
        getWindow().getDecorView().postDelayed(runnable, delayMillis);
    }

    // ---- 页面跳转 ----

    @Override
    public void openActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * Same as openActivity: a plain startActivity with the default transition.
     */
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void openActivityWithAnim(Intent intent) {
        startActivity(intent);
        // The new page slides in from the right while this one fades and shrinks.
        // overridePendingTransition must follow the start call to apply to it.
        overridePendingTransition(R.anim.activity_push_in_from_right, R.anim.activity_fade_out_and_scale_from_nomal_to_little);
    }

    @Override
    public void openActivityForResultWithAnim(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        // Uses the same transition pair as openActivityWithAnim; the result comes back under
        // requestCode.
        overridePendingTransition(R.anim.activity_push_in_from_right, R.anim.activity_fade_out_and_scale_from_nomal_to_little);
    }

    public void startActivityForResultWithIntent(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public void navigateToRoute(Context from, String route, Bundle args) {
        // openPage delegates here, so overriding navigateToRoute also changes openPage.
        RouterUtils.navigatePushIn(from, route, args);
    }

    public void openPage(Context from, String route, Bundle args) {
        navigateToRoute(from, route, args);
    }

    public void navigateToRouteForResult(Activity from, String route, Bundle args, int requestCode) {
        RouterUtils.navigateForResult(from, route, args, requestCode);
    }

    public void startPageForResult(Activity from, String route, Bundle args, int requestCode) {
        // startPageForResult delegates in the same way, so both go through
        // navigateToRouteForResult.
        navigateToRouteForResult(from, route, args, requestCode);
    }

    /**
     * 关闭页面，withAnim为true时淡出，否则无动画
     */
    @Override
    public void setStatusBarMode(boolean withAnim) {
        // Calls super.finish, which skips any finish override in subclasses. The transition set
        // right after applies to this closing, and (0, 0) turns animation off. finishActivity ends
        // here too.
        super.finish();
        if (withAnim) {
            overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
        } else {
            overridePendingTransition(0, 0);
        }
    }

    public void finishActivity(boolean withAnim) {
        setStatusBarMode(withAnim);
    }

    // ---- 状态栏 ----

    /**
     * 浅色背景用深色状态栏文字
     */
    public void setLightStatusBar(boolean light) {
        // true gives dark status-bar text; the setting is applied by init on each call.
        ImmersionBar.with(this).statusBarDarkFont(light).init();
    }

    public void setTransparentStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().init();
    }

    public void enableImmersiveStatusBar() {
        // Only delegates to setTransparentStatusBar.
        setTransparentStatusBar();
    }

    // ---- 加载框与提示 ----

    public void setDefaultStatusBar() {
        // Shows the same loading as showLoading, through UiUtils.showLoading3.
        UiUtils.showLoading3(this);
    }

    public void showLoading() {
        UiUtils.showLoading3(this);
    }

    public void setStatusBarImmersive(boolean cancelable) {
        // Shows UiUtils' second loading style with the given cancelable flag, as
        // showProgressDialog does. It is closed by the methods that call dismissLoading2, and by
        // onDestroy.
        UiUtils.showLoading2(this, cancelable);
    }

    public void showProgressDialog(boolean cancelable) {
        UiUtils.showLoading2(this, cancelable);
    }

    /**
     * 关闭加载框
     */
    public void showSchedule() {
        UiUtils.dismissLoading2();
    }

    public void hideLoading() {
        UiUtils.dismissLoading2();
    }

    public void dismissProgressDialog() {
        UiUtils.dismissLoading2();
    }

    public void showMessage(String msg) {
        // showMessage, showToast and showToastCenter all make the same showInfo call, so they show
        // identical toasts.
        YBGToastUtil.showInfo(this, msg);
    }

    public void showToast(String msg) {
        YBGToastUtil.showInfo(this, msg);
    }

    public void showToastCenter(String msg) {
        YBGToastUtil.showInfo(this, msg);
    }

    public void showToastCenterWithDuration(String msg, int duration) {
        YBGToastUtil.showInfoWithDuration(this, msg, duration);
    }

    public void showTermLoaded(String msg, int duration) {
        YBGToastUtil.showInfoWithDuration(this, msg, duration);
    }

    /**
     * 网络不可用时提示并返回false
     */
    public boolean checkNetworkAvailable() {
        // When offline this shows network_or_service_error as a short toast and returns false, so
        // callers can skip the request.
        if (!DeviceUtils.isNetworkConnected(this)) {
            YBGToastUtil.showInfoWithDuration(this, getString(R.string.network_or_service_error), Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * 错误页点击重试且网络可用时调用，默认调用onRetry
     */
    public void checkNetworkAndReload() {
        onRetry();
    }

    /**
     * Empty by default. A retry click on an error view reaches it through checkNetworkAndReload.
     */
    public void onRetry() {
    }

    // ---- 状态视图 ----

    public void showEmpty() {
    }

    /**
     * 状态切换器的父类泛型参数，与之不符的页面状态只记日志
     */
    private boolean acceptsState(PageState pageState) {
        // A null state or a missing controller is accepted without the reflection check.
        if (pageState == null || stateController == null) {
            return true;
        }
        try {
            // Reads the first type argument of the controller class's direct generic superclass.
            // With a controller declared as extending Base<Page>, a Page instance passes. A
            // subclass of Page or any other PageState fails, because the classes must be
            // identical.
            Type type = ((ParameterizedType) stateController.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            if (type == pageState.getClass()) {
                return true;
            }
        } catch (Exception ignored) {
        }
        // A superclass without type arguments makes the cast throw. That case falls through to
        // here, so the state is logged and rejected like a mismatch.
        LogUtil.e(getClass(), "stateController：wrong page state " + pageState.getClass().getSimpleName());
        return false;
    }

    public void setupStateView(MultiStateView stateView) {
        // Only switches to content; no retry listener is attached.
        showContent(stateView);
    }

    public void showContent(MultiStateView stateView) {
        if (stateController != null) {
            // Content and loading views are shown without a PageState, so acceptsState is not
            // consulted.
            stateController.showContent(stateView, null);
        }
    }

    public void showLoading(MultiStateView stateView) {
        if (stateController != null) {
            stateController.showLoading(stateView, null);
        }
    }

    public void showEmpty(MultiStateView stateView) {
        // A null state always passes acceptsState, so this shows the empty view whenever a
        // controller exists.
        bindStateView(stateView, null);
    }

    /**
     * 以空页面展示页面状态
     */
    public <T extends PageState> void bindStateView(MultiStateView stateView, T pageState) {
        // The controller must exist and the state's type must pass; otherwise the view is left
        // unchanged.
        if (stateController != null && acceptsState(pageState)) {
            stateController.showEmpty(stateView, pageState);
        }
    }

    /**
     * 以错误页展示页面状态，点击且网络可用时调用checkNetworkAndReload
     */
    public <T extends PageState> void bindStateViewWithRetry(MultiStateView stateView, T pageState) {
        if (stateController != null && acceptsState(pageState)) {
            stateController.showError(stateView, pageState);
            // The listener is set again on each call. A click first checks the network, which
            // shows a toast when offline, and only then calls checkNetworkAndReload.
            stateController.setErrorClickListener(stateView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkNetworkAvailable()) {
                        checkNetworkAndReload();
                    }
                }
            });
        }
    }

    public void showError(MultiStateView stateView) {
        // A null state shows the error view with retry and skips the type check.
        bindStateViewWithRetry(stateView, null);
    }

    public void showPage(MultiStateView stateView, Page page) {
        // A Page goes through the type check, so it only shows when the controller's type argument
        // is exactly the page's runtime class.
        bindStateViewWithRetry(stateView, page);
    }

    // ---- 权限 ----

    public boolean hasPermissions(String[] permissions) {
        return PermissionUtils.hasPermissions(this, permissions);
    }

    public boolean hasPermissionsForCode(int requestCode) {
        // The request code selects a permission group through PermissionUtils;
        // requestPermissionsWithListener uses the same mapping.
        return hasPermissions(PermissionUtils.getGroupPermissionsByRequestCode(requestCode));
    }

    /**
     * 按请求码所属权限组请求权限，结果回调给listener
     */
    @Override
    public void requestPermissionsWithListener(int requestCode, PermissionResultListener listener) {
        // The listener is stored before the request so the result callbacks can find it by code.
        permissionListeners.put(requestCode, listener);
        PermissionHelper.requestPermissions(this, requestCode, PermissionUtils.getGroupPermissionsByRequestCode(requestCode));
    }

    /**
     * 以请求码128请求权限
     */
    @Override
    public void addPermissionListener(PermissionResultListener listener) {
        requestPermissionsWithListener(128, listener);
    }

    /**
     * 以请求码122请求权限
     */
    @Override
    public void removePermissionListener(PermissionResultListener listener) {
        requestPermissionsWithListener(122, listener);
    }

    /**
     * Fixed-code wrappers: each passes its code to requestPermissionsWithListener, which also
     * picks the permission group from that code.
     */
    public void requestPermissionsCode123(PermissionResultListener listener) {
        requestPermissionsWithListener(123, listener);
    }

    public void requestPermissionsCode124(PermissionResultListener listener) {
        requestPermissionsWithListener(124, listener);
    }

    public void requestPermissionsCode126(PermissionResultListener listener) {
        requestPermissionsWithListener(126, listener);
    }

    public void requestPermissionsCode149(PermissionResultListener listener) {
        requestPermissionsWithListener(149, listener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to PermissionHelper with this activity as callbacks; that is how
        // onPermissionsGranted and onPermissionsDenied below are reached.
        PermissionHelper.dispatchPermissionResults(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Get-then-remove makes the listener one-shot. If both a granted and a denied callback
        // arrive for one code, only the first reaches the listener, and the second finds null.
        PermissionResultListener listener = permissionListeners.get(requestCode);
        permissionListeners.remove(requestCode);
        if (listener != null) {
            listener.onPermissionsGranted(requestCode, perms);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        PermissionResultListener listener = permissionListeners.get(requestCode);
        permissionListeners.remove(requestCode);
        if (listener != null) {
            listener.onPermissionsDenied(requestCode, perms);
        }
    }
}

package com.pelnevel.android.lyyd.base.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPageStateViewAdapter;
import com.pelnevel.android.lyyd.base.bean.UrgentMessageBean;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.systemswitch.SystemSwitchRepository;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.base.user.TodoApi;
import com.pelnevel.android.lyyd.base.widget.UrgentMessageDialog;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.HttpRequests;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetUtils;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.dialog.TipDialog;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.StateViewController;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing.ScanBookQRNewActivity;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.DensityUtil;

/**
 * 继承自统一BaseActivity，并且添加校园项目中通用的功能处理<br/>
     * 1、StateViewController设置<br/>
 */
public abstract class BaseActivityEx extends BaseActivity {

    /**
     * 是否需要检查系统开关
     */
    public boolean checkSystemSwitch = true;

    /**
     * Set true after super.onResume and false after super.onPause; the network and event callbacks
     * read it to avoid showing dialogs on a page that is not in front.
     */
    public boolean resumed = false;
    /**
     * 紧急消息对话框
     */
    UrgentMessageDialog urgentMessageDialog;

    @Override
    public void requestPermissionsWithListener(int requestCode, PermissionResultListener permissionResultListener) {
        // When no activity is started, as while the app is in the background, the request is
        // dropped silently and the listener is never called.
        if (!AppLifecycleTracker.hasStartedActivity()) {
            return;
        }
        super.requestPermissionsWithListener(requestCode, permissionResultListener);
    }

    //设置为true，才能弹出下线通知，false不弹出
    public boolean kickOutEnabled = true;

    @Override
    protected StateViewController createStateController() {
        // Tapping retry does nothing unless checkNetworkAvailable passes; when it does,
        // checkNetworkAndReload runs.
        return new CampusPageStateViewAdapter(new CampusPageStateViewAdapter.OnRetryClickListener() {
            @Override
            public void onRetryClick(View retryButton) {
                //界面重试加载
                if (checkNetworkAvailable()) { //如果网络正常，则触发重试操作
                    checkNetworkAndReload();
                }
            }
        });
    }

    @Override
    public void initViews() {
        /**
         *  紧急消息弹出窗Dialog初始化
         */
        urgentMessageDialog = new UrgentMessageDialog(getActivityContext());
        // The next button routes to oaTodoMain with which=jj, then dismisses the dialog.
        urgentMessageDialog.setOnNextClickListener(new UrgentMessageDialog.OnNextClickListener() {
            @Override
            public void onNextClick(Dialog dialog) {
                Bundle bundle = new Bundle();
                bundle.putString("which", "jj");
                navigateToRoute(activityContext, MobileCampusStrings.oaTodoMain, bundle);
                dialog.dismiss();
            }
        });
    }

    /**
     * 根据开关判断是否展示紧急消息
     *
     * @param systemSwitch 系统开关
     */
    private void showUrgentMessage(SystemSwitch systemSwitch) {
        //设置消息提醒
        if (systemSwitch != null) {
            // A missing stored value counts as TRUE, so the user's opt-out takes effect only when
            // false is stored under this key.
            Boolean isOpenUrgentMessage = Hawk.get("isOpenUrgentMessage", Boolean.TRUE);

            //个人信息页开关
            SystemSwitch.PersonalDetailPageBean personalDetailPageBean = systemSwitch.personalDetailPage;
            // Both the server switch isUrgentRemind "1" and the user flag must hold; otherwise no
            // request is sent.
            if (personalDetailPageBean != null && TextUtils.equals("1", personalDetailPageBean.isUrgentRemind) && isOpenUrgentMessage) {
                // The reply arrives later, so the success handler checks again that the page is
                // resumed, the dialog is not already showing and total is above 0.
                new TodoApi().getUrgentList(new ObjectResponseHandler<UrgentMessageBean>(UrgentMessageBean.class) {
                    @Override
                    public void onSuccess(String code, String message, String timeutc, UrgentMessageBean urgentMessageBean, Object reqHandle) {
                        //判断页面是否展示了，没有展示才弹出
                        if (BaseActivityEx.this.resumed && !urgentMessageDialog.isShowing() && urgentMessageBean.total > 0) {
                            //判断页面是否需要展示
                            if (BaseActivityEx.this.resumed) {
                                //待办有数据就展示
                                urgentMessageDialog.showCount(urgentMessageBean.total);
                                // Once set, later onResume calls in any activity skip the urgent
                                // request until AppLifecycleTracker clears the flag.
                                AppLifecycleTracker.setSuppressed(true);
                            }
                        }
                    }

                    // Start and error are ignored, so a failed request simply shows nothing.
                    @Override
                    public void onStart(Object reqHandle) {
                    }

                    @Override
                    public void onError(String code, String message, String timeutc, Object reqHandle) {
                    }
                });
            }
        }
    }

    /**
     * Codes other than 19, 30 and 60 are ignored here; subclasses can override this method to
     * handle more.
     */
    @Override
    public void onEventBusReceived(final EventBusBean busBean) {
        // Codes 19 and 30/60 are handled here, and only while this activity is resumed; events
        // that arrive while paused are lost, not queued.
        int code = busBean.getCode();
        if (resumed) {
            // Codes 30 and 60 take the same path.
            if (code == 30 || code == 60) {
                // 扫一扫: the screen on view opens the scanner and takes its result as request 415.
                startActivityForResult(new Intent(this, ScanBookQRNewActivity.class), 415);
            }
            if (kickOutEnabled && code == 19) {
                // The event data must be an Integer; any other type makes this cast throw.
                final int loginErrorCode = (Integer) (busBean.getData());//错误码
                // The dialog is built once per activity and reused, so its title and message stay
                // those chosen for the first code received; for example, 1003 followed by 1000
                // still shows the 1003 text.
                if (offlineDialog == null) {
                    // Code 1000 picks the first title and message. Code 1003 keeps the second
                    // title with its own message, and every other code gets the second title with
                    // the session-expiry text.
                    offlineDialog = new TipDialog(activityContext,
                            loginErrorCode == 1000 ? "下线通知" : "温馨提示",
                            loginErrorCode == 1000 ? "登录失效，请重新登录" :
                                    loginErrorCode == 1003 ? "该账号被禁用，请联系管理员" : "你的账号登录时长超过系统设定值\n登录时效已过期，请重新登录",
                            "退出APP", "重新登录", new TipDialog.TipListener() {
                        // The logout request is sent with the current user's userId and userType,
                        // posted to the school's base URL.
                        @Override public void onConfirm(TipDialog dialog) {
                            UiUtils.showLoading2(activityContext, false);
                            Map<String, Object> map = new HashMap<>();
                            map.put("userId", UserSession.getCurrentUser().getUserId());
                            map.put("userType", UserSession.getCurrentUser().getUserType());
                            NetUtils.requestForString(
                                    HttpRequests.postContentAuthRequest(
                                            SchoolInfoCache.getSchoolInfo().getSchoolUrl() + "/mobileapi_ydxy/open/auth/logout",
                                            JsonUtils.object2JsonString(map)),
                                    new ResultAdapter<String>(String.class) {
                                        @Override public void onStart(Object reqHandle) {
                                            super.onStart(reqHandle);
                                            // The local logout runs as soon as the request starts,
                                            // without waiting for the server's answer, so the
                                            // result handlers below add nothing.
                                            UiUtils.dismissLoading2();
                                            ((BaseApplication) BaselibarayApplication.getApplication()).logout(getActivityContext(), "", true);
                                        }

                                        @Override public void onError(String code, String message, String timeutc, Object reqHandle) {
                                            super.onError(code, message, timeutc, reqHandle);
                                        }

                                        @Override public void onSuccess(String code, String message, String timeutc, String string, Object reqHandle) {//退出登录成功
                                        }
                                    });
                        }

                        // Same logout request as onConfirm, but when it starts the whole app exits
                        // instead of logging the user out.
                        @Override public void onCancel(TipDialog dialog) {
                            UiUtils.showLoading2(activityContext, false);
                            Map<String, Object> map = new HashMap<>();
                            map.put("userId", UserSession.getCurrentUser().getUserId());
                            map.put("userType", UserSession.getCurrentUser().getUserType());
                            NetUtils.requestForString(
                                    HttpRequests.postContentAuthRequest(
                                            SchoolInfoCache.getSchoolInfo().getSchoolUrl() + "/mobileapi_ydxy/open/auth/logout",
                                            JsonUtils.object2JsonString(map)),
                                    new ResultAdapter<String>(String.class) {
                                        @Override public void onStart(Object reqHandle) {
                                            super.onStart(reqHandle);
                                            // Like onConfirm, this acts at request start, so
                                            // exitApp runs whatever the server replies.
                                            UiUtils.dismissLoading2();
                                            ((BaseApplication) BaselibarayApplication.getApplication()).exitApp();
                                        }

                                        @Override public void onError(String code, String message, String timeutc, Object reqHandle) {
                                            super.onError(code, message, timeutc, reqHandle);
                                        }

                                        @Override public void onSuccess(String code, String message, String timeutc, String string, Object reqHandle) {//退出登录成功
                                        }
                                    });
                        }
                    });
                }
                //判断页面是否展示了，没有展示才弹出
                if (this.resumed && !offlineDialog.isShowing()) {//没有挂起，就要弹出对话框
                    // This only runs when the page is resumed and the dialog is not already
                    // showing, so a repeated code 19 does not stack dialogs.
                    offlineDialog.show();
                }
            }
        }
    }

    @Override@Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusBean busBean) {
        //统一封装,方便统一处理
        onEventBusReceived(busBean);
    }

    /**
     * Null until the first code 19 arrives; it is then kept for the life of the activity.
     */
    TipDialog offlineDialog;

    @Override
    protected void onPause() {
        super.onPause();
        // From here on, any dialog or scan event that arrives is skipped rather than queued.
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // A page with checkSystemSwitch false sets suppressed, which keeps the urgent popup from
        // appearing in later activities until the flag is cleared.
        if (checkSystemSwitch) {
            // A cached switch is used directly; null starts the network load below.
            SystemSwitch systemSwitch = GlobalParamInfo.getInstance().getSystemSwitch2();
            if (systemSwitch != null) {
                //判断是否需要展示紧急消息弹出窗口
                if (!AppLifecycleTracker.isSuppressed()) {
                    if (urgentMessageDialog != null && !urgentMessageDialog.isShowing()) {
                        showUrgentMessage(systemSwitch);
                    }
                }
            } else {
                //获取线上开关
                new SystemSwitchRepository()
                        .setCallback(new ObjectResponseHandler<SystemSwitch>(SystemSwitch.class) {

                            @Override
                            public void onSuccess(String code, String message, String timeutc, SystemSwitch systemSwitch, Object reqHandle) {
                                // Only result code "0" caches the switch and goes on. Other codes
                                // and errors leave the cache null, so the next resume fetches it
                                // again.
                                if (TextUtils.equals("0", code)) {
                                    GlobalParamInfo.getInstance().setSystemSwitch(systemSwitch);
                                    //判断是否需要展示紧急消息弹出窗口
                                    if (!AppLifecycleTracker.isSuppressed()) {
                                        if (urgentMessageDialog != null && !urgentMessageDialog.isShowing()) {
                                            showUrgentMessage(systemSwitch);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onStart(Object reqHandle) {
                            }

                            @Override
                            public void onError(String code, String message, String timeutc, Object reqHandle) {
                            }
                        })
                        .loadSwitchesWithFlag(false);
            }
        } else {
            AppLifecycleTracker.setSuppressed(true);
        }

    }

    @SuppressLint("ResourceType")
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        String bannerTips = getBannerText();
        // The plain layout is used when there is no banner text or the layout id is 0 or less.
        if (TextUtils.isEmpty(bannerTips) || layoutResID <= 0) {
            super.setContentView(layoutResID);
        } else {
            LinearLayout mainLayout = new LinearLayout(activityContext);
            mainLayout.setOrientation(LinearLayout.VERTICAL);
            // The layout is inflated against the new parent without attaching it. It then gets
            // height 0 and weight 1, so it fills all the space the banner leaves.
            View contentView = LayoutInflater.from(activityContext).inflate(layoutResID, mainLayout, false);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
            layoutParams.weight = 1;
            mainLayout.addView(contentView, layoutParams);
            // The banner TextView is added after the content, so in the vertical layout it sits
            // below the page content.
            TextView topTip = new TextView(activityContext);
            topTip.setTextColor(Color.GRAY);
            topTip.setText(bannerTips);
            if (!TextUtils.isEmpty(getBannerColor())) {
                // Color.parseColor throws IllegalArgumentException for strings it cannot parse,
                // such as a value without a leading '#'.
                topTip.setBackgroundColor(Color.parseColor(getBannerColor()));
            }
            LinearLayout.LayoutParams topTipParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            topTip.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            // The text gets 20dp of left padding and 5dp above and below, with none on the right.
            topTip.setPadding(DensityUtil.dip2px(20), DensityUtil.dip2px(5), 0, DensityUtil.dip2px(5));
            mainLayout.addView(topTip, topTipParams);
            // This calls the setContentView(View) overload, not this method, so it does not
            // recurse.
            setContentView(mainLayout);
        }
    }

    /**
     * Subclasses override this and getBannerColor to add a banner; the null default keeps the
     * plain layout.
     */
    public String getBannerText() {
        return null;
    }

    public String getBannerColor() {
        return null;
    }
}

/*
 * Base fragment that installs the campus state view with a retry action and passes each event-bus
 * message to an overridable handler.
 */
package com.pelnevel.android.lyyd.base.base;

import android.view.View;

import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPageStateViewAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseFragment;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.StateViewController;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>Fragment的基类
 */
public abstract class BaseFragmentEx extends BaseFragment {

    /**
     * 设置状态管理控制器
     */
    @Override
    protected StateViewController createStateController() {
        // Retry calls onRetry only when checkNetwork passes; otherwise the tap does nothing.
        return  new CampusPageStateViewAdapter(new CampusPageStateViewAdapter.OnRetryClickListener() {
            @Override
            public void onRetryClick(View retryButton) {
                //界面重试加载
                if (checkNetwork()) { //如果网络正常，则触发重试操作
                    onRetry();
                }
            }
        });
    }

    /**
     * Empty by default; subclasses override it to react to events.
     */
    @Override
    public void handleEventBusMessage(EventBusBean busBean) {
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusBean busBean) {
        handleEventBusMessage(busBean);
    }

}

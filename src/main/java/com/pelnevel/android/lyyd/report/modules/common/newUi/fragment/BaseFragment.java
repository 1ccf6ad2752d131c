/*
 * Base fragment that inflates the layout a subclass names, then hands control to the subclass's
 * initView once the view exists. While started, it is registered with the default EventBus and
 * forwards each EventBusBean to handleEvent on the main thread.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {
    protected AppCompatActivity activity;
    protected Context context;
    View rootView;

    /**
     * Returns the context cached in onAttach. Before the first attach it is null, and after detach
     * it still holds the old value.
     */
    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public void onAttach(Context context) {
        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        this.activity = (AppCompatActivity) context;
        this.context = context;
        super.onAttach(context);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        this.rootView = layoutInflater.inflate(getLayoutId(), viewGroup, false);
        return this.rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusBean eventBusBean) {
        handleEvent(eventBusBean);
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if an object registers twice, hence the check. Pairing this with onStop
        // means events arrive only while the fragment is started.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        initView();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView();

    public void handleEvent(EventBusBean eventBusBean) {
    }
}

/*
 * Shows the work fragment as a page of its own, with a back control. initData sets up the
 * immersive status bar, creates a WorkFragment with its back control enabled, and adds it through
 * showFragment. showFragment hides every attached fragment, then shows or adds the target using
 * its simple class name as the tag. Activity results are forwarded to that fragment, and an
 * event-bus message with code 49 closes the page.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.activity;

import android.content.Intent;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImmersionBarUtils;
import com.pelnevel.android.lyyd.report.mobile.hbsx.R;
import com.pelnevel.android.lyyd.report.modules.common.newUi.fragment.WorkFragment;

import java.util.List;

/**
 * 自定义应用页面
 */
public class CustomAppsActivity extends BaseActivityEx {

    private LinearLayout contentLayout;

    /**
     * Kept so that onActivityResult can forward results; it stays null until initData runs.
     */
    private WorkFragment workFragment;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_custom_apps;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    @Override
    public void onEventBusReceived(EventBusBean eventBusBean) {
        super.onEventBusReceived(eventBusBean);

        // Code 49 is the only event this page acts on beyond the base class handling; any other
        // code is ignored here.
        if (eventBusBean.getCode() == 49) {
            finish();
        }
    }

    @Override
    public void initData() {
        ImmersionBarUtils.setImmersionBarWithView(getFragmentActivity(), contentLayout);
        ImmersionBarUtils.setStatusBarDarkFont(getFragmentActivity(), false);

        // A new instance is made on each initData call. If a fragment with the same tag already
        // exists, showFragment shows that one and this instance is never added.
        workFragment = WorkFragment.newInstance();
        workFragment.setShowBack(true);
        showFragment(workFragment);
    }

    /**
     * Hides everything already in the manager, then reuses the fragment found under the target's
     * tag or adds the target to layoutContainer, all in one transaction.
     */
    private void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        //隐藏所有已添加的fragment
        List<Fragment> fragmentList = fragmentManager.getFragments();
        if (fragmentList != null){
            // Hiding every attached fragment first makes sure that only the target is visible once
            // the transaction runs.
            for (Fragment fragmentItem : fragmentList) {
                fragmentTransaction.hide(fragmentItem);
            }
        }

        //显示本Fragment
        Fragment existFragment = fragmentManager.findFragmentByTag(fragment.getClass().getSimpleName());
        if (existFragment != null) {
            fragmentTransaction.show(existFragment);
        } else {
            fragmentTransaction.add(R.id.layoutContainer, fragment, fragment.getClass().getSimpleName());
            fragmentTransaction.show(fragment);
        }
        // commit is asynchronous, so the fragment is attached when the manager executes the
        // transaction, not when commit returns.
        fragmentTransaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check covers a result that arrives before initData has created the fragment.
        if (workFragment != null){
            workFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}

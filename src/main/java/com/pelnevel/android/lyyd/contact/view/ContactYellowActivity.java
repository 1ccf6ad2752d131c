/*
 * Hosts the yellow page screen: the toolbar title is set in bold from a string resource, and
 * initData puts a YellowPageFragment into fl_container. showFragment hides every fragment the
 * manager holds, then shows the one tagged with the new fragment's simple class name, adding the
 * passed instance only when that tag is absent.
 */
package com.pelnevel.android.lyyd.contact.view;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.contact.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;

import java.util.List;

/**
 * 校园黄页入口
 */
public class ContactYellowActivity extends BaseActivityEx {
    private TextView titleView;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_contact_activity_yellow;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        titleView = toolbarHolder.getToolbar().findViewById(R.id.toolBar_title);
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);

        titleView.setText(getString(R.string.mobile_campus_contact_yellow_page));

    }

    @Override
    public void initData() {
        showFragment(YellowPageFragment.newInstance());
    }

    @Override
    public void initListeners() {

    }

    private void showFragment(Fragment fragment) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment1 : fragments) {
                transaction.hide(fragment1);
            }
        }

        // The tag is the class's simple name, so each class is added at most once; if one already
        // exists it is reused and the passed instance is left unused.
        Fragment fragment1 = fragmentManager.findFragmentByTag(fragment.getClass().getSimpleName());

        if (fragment1 != null) {
            transaction.show(fragment1);
        } else {
            transaction.add(R.id.fl_container, fragment, fragment.getClass().getSimpleName());
            transaction.show(fragment);
        }
        transaction.commit();
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * No extras are read; true is returned for any intent.
     */
    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

}

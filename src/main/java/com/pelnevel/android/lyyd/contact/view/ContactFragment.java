/*
 * Shows the contact list inside a toolbar-hosting fragment. On a resume with no child shown yet,
 * it asks ContactApi for init data, and both success and error lead to showContactList, which
 * swaps a single ContactSubFragment into the child container. Success also retitles the toolbar
 * from a stored preference. The resumed flag, set in onResume and cleared in onPause, gates
 * switchFragment so child transactions run only between those calls. currentFragment records the
 * shown child, so activity results reach it and later resumes skip the reload.
 */
package com.pelnevel.android.lyyd.contact.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.SystemSwitch;
import com.pelnevel.android.lyyd.contact.R;
import com.pelnevel.android.lyyd.contact.api.ContactApi;
import com.pelnevel.android.lyyd.contact.entity.InitData;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactFragment extends BaseFragmentEx {
    private TextView titleView;

    /**
     * Created in onCreate; the listener it holds is set in loadContactData and set to null in
     * onDestroyView.
     */
    private ContactApi dataLoader;

    private ContactSubFragment subFragment;
    /**
     * Stays null until switchFragment runs while resumed; onResume treats null as "nothing shown
     * yet" and loads again.
     */
    private BaseFragmentEx currentFragment;
    boolean resumed; // 界面是否可见
    LinearLayout contentLayout;

    /**
     * The listener is set before fetchInitData is called, and onError still shows the list, so a
     * failed fetch only loses the title update.
     */
    private void loadContactData() {
        dataLoader.setInitDataListener(new ResponseAdapter<InitData>(InitData.class) {
            @Override
            public void onStart(Object tag) {
            }

            @Override
            public void onSuccess(String code, String description, String isSuccess, ArrayList<InitData> data, Object tag) {
                if (titleView != null) {
                    // Uses "通讯录" when no "contactsTitle" preference is stored.
                    String akeypadtitle = PreferenceUtils.getStringOr("contactsTitle", "通讯录");
                    titleView.setText(akeypadtitle);
                }
                showContactList();
            }

            @Override
            public void onError(String code, String description, String isSuccess, Object tag) {
                showContactList();
            }
        }).fetchInitData();
    }

    /**
     * Scans the common switch entries and returns the value of the first one whose paramkey equals
     * key. It returns "" for an empty key, missing switch info or no match; for example,
     * "app_addressbook_watermark" with no matching entry gives "".
     */
    public static String getSwitchValue(String key) {
        SystemSwitch systemSwitch = GlobalParamInfo.getInstance().getSystemSwitch();
        if (TextUtils.isEmpty(key) || systemSwitch == null)
            return "";
        if (systemSwitch.getCommon() != null && systemSwitch.getCommon().size() > 0) {
            for (SystemSwitch.CommonBean bean : systemSwitch.getCommon()) {
                if (key.equals(bean.getParamkey())) {
                    return bean.getParamvalue();
                }
            }
        }
        return "";
    }

    public static ContactFragment newInstance() {
        Bundle args = new Bundle();
        ContactFragment fragment = new ContactFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Keeps one sub-fragment instance for repeat calls instead of building a new one each time.
     */
    private void showContactList() {
        if (subFragment == null) {
            subFragment = ContactSubFragment.newInstance();
        }
        switchFragment(subFragment);
    }

    private void switchFragment(BaseFragmentEx subFragment) {
        try {
            // Returning before currentFragment is set means a response that arrives while paused
            // leaves it null, so the next onResume fetches again.
            if (!resumed)
                return;
            currentFragment = subFragment;
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // 隐藏全部fragment
            List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments != null) {
                for (Fragment item : fragments) {
                    transaction.hide(item);
                }
            }

            // The tag is the class's simple name, so each class is added at most once and later
            // switches only show it.
            Fragment fragment = fragmentManager.findFragmentByTag(subFragment.getClass().getSimpleName());
            if (fragment != null) { // 如果已加载过，则显示
                transaction.show(fragment);
            } else { // 如果未加载，则添加
                transaction.add(R.id.fl_container, subFragment, subFragment.getClass().getSimpleName());
                transaction.show(subFragment);
            }
            // commitAllowingStateLoss() keeps the switch from being skipped when it runs after state is
            // saved.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            // Failures are logged and swallowed; currentFragment may already point at a fragment
            // that was never shown.
            DebugPrinter.print("通讯录异常", e.getMessage());
        }
    }

    @Override
    public void setToolbarHelper(ToolbarHolder toolbarHelper) {
        // The returned view is kept so loadContactData can replace the title after data arrives.
        titleView = toolbarHelper.setTitle("通讯录");
        toolbarHelper.getRootView().findViewById(R.id.toolBarView).setVisibility(View.GONE);
        toolbarHelper.getToolbar().setBackgroundColor(getResources().getColor(R.color.mobile_campus_title_color));
        ((TextView) toolbarHelper.getToolbar().findViewById(R.id.toolBar_title)).setTextColor(getResources().getColor(R.color.mobile_campus_title_text_color));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().setStatusBarColor(getResources().getColor(R.color.mobile_campus_title_color));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_contact_fragment_contact;
    }

    @Override
    public void initData() {
        contentLayout = (LinearLayout) findView(R.id.llLayout);
        // Only for school id "GNYX", the content gets an extra 30dp of top padding.
        if ("GNYX".equals(SchoolInfoCache.getSchoolInfo().getSchoolId())) {
            contentLayout.setPadding(0, DensityUtil2.dp2px(getContext(), 30.0F), 0, 0);
        }
        // The switch value is stored even when it is "", which replaces any earlier
        // "isShowWatermark" value.
        PreferenceUtils.putValue("isShowWatermark", getSwitchValue("app_addressbook_watermark"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentFragment != null) {
            // Results reach the visible child only after a switch has set currentFragment; before
            // that they stop here.
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        dataLoader = new ContactApi();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        UiUtils.dismissLoading2();
        // Clears the listener that loadContactData registered, so the loader no longer holds this
        // fragment's callbacks.
        dataLoader.setInitDataListener(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Loading happens only until a child has been shown; after that, resumes keep the existing
        // child.
        if (currentFragment == null) {
            loadContactData();
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public boolean checkArguments(Bundle arguments) {
        return true;
    }

    @Override
    public String getPageName() {
        return "address_scannertime";
    }
}

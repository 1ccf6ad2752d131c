/*
 * Shows the user's borrowing home screen: a top summary view above a sticky tab bar whose pager
 * holds the current-borrow, borrow-history and favourites fragments. initData finds the views and
 * creates the empty pager adapter and the presenter, then loadHomePage fetches the home data. On
 * success the three fragments are created the first time or refreshed after that, and the pager
 * and tabs are wired only while the adapter is still empty. The floating button opens search with
 * request 110, whose OK result reloads the home page, and request 111 reloads the history
 * fragment. onDestroy clears the presenter's callbacks.
 */
package com.pelnevel.android.report.mobile_campus.reading.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RouterUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.stickynavlayout.StickyNavLayout;
import com.pelnevel.android.report.mobile_campus.reading.R;
import com.pelnevel.android.report.mobile_campus.reading.presenter.ReadingPresenter;
import com.pelnevel.android.report.mobile_campus.reading.entity.HomePageData;
import com.pelnevel.android.report.mobile_campus.reading.widget.MobileCampusDragFloatActionButton;
import com.pelnevel.android.report.mobile_campus.reading.widget.MobileCampusReadingTopView;

import java.util.ArrayList;

public class MobileCampusReadingActivity extends BaseReadingBTActivity {
    private MobileCampusReadingTopView topView;
    private MultiStateView stateView;
    private StickyNavLayout stickyNavLayout;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ReadingPagerAdapter pagerAdapter;
    private ReadingPresenter dataRequester;
    /**
     * getPageTitle reads this array by position, so its order must match the order onSuccess adds
     * the fragments: current, history, favourites.
     */
    private static final String[] TAB_TITLES = new String[]{"当前借阅", "历史借阅", "我的收藏"};
    private MobileCampusDragFloatActionButton floatButton;
    private MobileCampusReadingFragment currentFragment;
    private MobileCampusReadingHistoryFragment historyFragment;
    private MobileCampusReadingCollectFragment collectFragment;

    /**
     * The list is replaced as a whole by setFragments, and getCount stays 0 until then, which
     * loadHomePage uses as its test for whether the pager has been wired.
     */
    static class ReadingPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> fragments;

        public ReadingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setFragments(ArrayList<Fragment> pages) {
            this.fragments = pages;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // This relies on setFragments having run, with position in 0..getCount()-1.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come straight from TAB_TITLES, so the adapter must hold at most three
            // fragments.
            return TAB_TITLES[position];
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_reading_activity;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        toolbarHolder.setTitle("我的借阅");
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Any launching intent is accepted; this screen reads no extras.
        return true;
    }

    @Override
    public void initListeners() {
        floatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onActivityResult matches request code 110 and reloads the home page when search
                // returns RESULT_OK.
                RouterUtils.navigateForResult((Activity) activityContext, MobileCampusStrings.readingSearch, null, 110);
            }
        });
    }

    @Override
    public void initData() {
        topView = (MobileCampusReadingTopView) findView(R.id.mobileCampusReadingTopView);
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        stickyNavLayout = (StickyNavLayout) findView(R.id.id_stick);
        tabLayout = (TabLayout) findView(R.id.id_stickynavlayout_indicator);
        viewPager = (ViewPager) findView(R.id.id_stickynavlayout_viewpager);
        floatButton = (MobileCampusDragFloatActionButton) findView(R.id.imgSearch);
        stickyNavLayout.setStickOffset(0);
        stickyNavLayout.setShowStickNavAndScrollToNav();

        // The adapter starts empty and is given fragments only after the first successful
        // home-page load.
        pagerAdapter = new ReadingPagerAdapter(getSupportFragmentManager());
        dataRequester = new ReadingPresenter();
        // The load runs last because its callback uses topView, tabLayout, viewPager and
        // stickyNavLayout, which must already be found.
        loadHomePage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK causes a refresh. historyFragment is set by the first successful
        // home-page load.
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == 110) {
                loadHomePage();
            }else if (requestCode == 111){
                historyFragment.reload();
            }
        }

    }

    private void loadHomePage() {
        // A new callback is installed on the presenter before each request. It builds or refreshes
        // the tabs and fills the top view.
        dataRequester.setHomePageCallback(new ResultAdapter<HomePageData>(HomePageData.class) {
            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
            }

            @Override
            public void onError(String code, String message, String extra, Object tag) {
                super.onError(code, message, extra, tag);
                // On error only the server message is shown, and the tabs and top view keep what
                // they held.
                showMessage(message);
            }

            @Override
            public void onSuccess(String code, String message, String extra, HomePageData data, Object tag) {
                ArrayList<Fragment> fragments = new ArrayList<>();
                // On a reload the existing fragment gets the new current-borrow data instead of
                // being replaced, so the pager keeps the same instances.
                if (currentFragment != null){
                    currentFragment.setBorrowData(data.currentBorrow);
                }else {
                    currentFragment = MobileCampusReadingFragment.newInstance(data.currentBorrow);
                }
                if (historyFragment != null) {
                    historyFragment.reload();
                }else {
                    historyFragment = MobileCampusReadingHistoryFragment.newInstance();
                }
                if (collectFragment != null){
                    // The favourites list is refreshed only once its view exists, because
                    // refreshList uses views that fragment finds in its initData.
                    if (collectFragment.getView() != null) {
                        collectFragment.refreshList();
                    }
                }else {
                    collectFragment = MobileCampusReadingCollectFragment.newInstance();
                }
                // The adapter is empty only on the first success, so the list, the adapter and the
                // tab wiring are set up once; later loads only update the existing fragments.
                if (pagerAdapter.getCount() == 0){
                    fragments.add(currentFragment);
                    fragments.add(historyFragment);
                    fragments.add(collectFragment);
                    pagerAdapter.setFragments(fragments);
                    viewPager.setAdapter(pagerAdapter);
                    tabLayout.setupWithViewPager(viewPager);
                }

                // Horizontal spacing around each tab view
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    // Tab i's view is the i-th child of the TabLayout's first child. The 12dp left
                    // and right margins are converted to pixels for the screen density.
                    View tv = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();
                    params.setMargins(DensityUtil2.dp2px(activityContext, 12.0F), 0, DensityUtil2.dp2px(activityContext, 12.0F), 0);
                    tv.requestLayout();
                }

                // A null or empty overdue counts as zero; parseInt throws if it is not a number.
                // An arrearage of null counts as nonzero and reaches the state view as "0".
                if ((!TextUtils.isEmpty(data.overdue) && Integer.parseInt(data.overdue) > 0) || !"0".equals(data.arrearage)) {
                    // Example: overdue "2" with arrearage "0" shows the state row; overdue "0"
                    // with arrearage "0" skips it. updateTopViews follows the change to the top
                    // area.
                    topView.setStateData(data.overdue, !TextUtils.isEmpty(data.arrearage) ? data.arrearage : "0");
                    stickyNavLayout.updateTopViews();
                }

                // Status, borrow count and user id are set on every success, whether or not the
                // state row was shown.
                topView.setData(data.status, data.borrowNum, data.userId);
            }
        }).loadHomePage();
    }

    @Override
    public String getBannerColor() {
        // Replaces the base class's grey with null.
        return null;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the callbacks that loadHomePage set on the presenter when the screen is destroyed.
        dataRequester.clearCallbacks();
    }
}

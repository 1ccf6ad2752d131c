/*
 * Shows one book's detail: it reads a reading record from the intent and shows it in a top view
 * and in a two-tab pager for locating the book and for its introduction. handleIntent must run
 * before initData, since initData passes readingData to the top view and to both fragments. The
 * favourite icon toggles the saved state. A non-empty COLLECTXLH is cancelled by that serial;
 * otherwise the record's fields are sent to be saved. Either success redraws the top view and sets
 * RESULT_OK. Tabs use custom views whose icon and label selected state follows the tab selection,
 * and finish plays the reading animations.
 */
package com.pelnevel.android.report.mobile_campus.reading.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.stickynavlayout.StickyNavLayout;
import com.pelnevel.android.report.mobile_campus.reading.R;
import com.pelnevel.android.report.mobile_campus.reading.presenter.ReadingPresenter;
import com.pelnevel.android.report.mobile_campus.reading.entity.BaseReadingData;
import com.pelnevel.android.report.mobile_campus.reading.widget.MobileCampusReadingDetailTopView;

import java.util.ArrayList;

/**
 * T bounds readingData to a BaseReadingData subtype; the value is whatever Parcelable arrived
 * under "data".
 */
public class MobileCampusReadingDetailActivity<T extends BaseReadingData> extends BaseReadingBTActivity {

    private MobileCampusReadingDetailTopView topView;
    private T readingData;

    private StickyNavLayout stickyNavLayout;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ReadingPresenter dataRequester;

    private static final String[] TAB_NAMES = new String[]{"寻书", "简介"};

    /**
     * getCount stays 0 until setFragments supplies the list.
     */
    static class DetailPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> fragments;

        public DetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Positions 0 and 1 get their own icon selector and name. Any other position returns the
         * inflated view without an icon or text set.
         */
        public View createTabView(Context mContext, int position) {
            View tabView = LayoutInflater.from(mContext).inflate(R.layout.mobile_campus_reading_tab_item, null);
            ImageView img = tabView.findViewById(R.id.img);
            TextView textView = tabView.findViewById(R.id.tvName);
            switch (position) {
                case 0:
                    img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.mobile_campus_reading_selector_xunshu));
                    textView.setText(TAB_NAMES[position]);
                    break;
                case 1:
                    img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.mobile_campus_reading_selector_jianjie));
                    textView.setText(TAB_NAMES[position]);
                    break;
                default:
                    break;
            }
            return tabView;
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
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from TAB_NAMES, so the pager must hold at most two pages.
            return TAB_NAMES[position];
        }


    }


    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_reading_activity_detail;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // readingData comes from the "data" extra; getParcelableExtra gives null when the extra is
        // missing.
        readingData = intent.getParcelableExtra("data");
        return true;
    }

    @Override
    public void initListeners() {
        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener branches on the clicked view's id. Favourite toggles saving, renew
                // only logs, and the blank space closes the screen.
                if (v.getId() == R.id.imgFavourite) {
                    // A non-empty COLLECTXLH means the book is already saved, so the tap cancels
                    // it. Null or empty means the tap saves it, passing eight fields of the record
                    // as addCollect's title through barcode.
                    if (!TextUtils.isEmpty(readingData.COLLECTXLH)) {
                        cancelCollect(readingData.COLLECTXLH);
                    } else {
                        addCollect(readingData.SJMC, readingData.TP, readingData.CBS, readingData.ZZ, readingData.GCD, readingData.SQH, readingData.CBRQ, readingData.TXM);
                    }
                    LogUtil.d(MobileCampusReadingDetailActivity.class, "imgFavourite");
                } else if (v.getId() == R.id.tvRenew) {
                    LogUtil.d(MobileCampusReadingDetailActivity.class, "tvRenew");
                } else if (v.getId() == R.id.layoutSpace) {
                    LogUtil.d(MobileCampusReadingDetailActivity.class, "layoutSpace");
                    finish();
                }
            }
        });
    }

    private void cancelCollect(String serial) {
        // A loading indicator is shown from the start of the request to its finish.
        dataRequester.setCollectCallback(new ResultAdapter<String>(String.class) {
            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                UiUtils.dismissLoading2();
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                UiUtils.showLoading2(activityContext, false);
            }

            @Override
            public void onError(String code, String message, String extra, Object tag) {
                super.onError(code, message, extra, tag);
                showMessage(message);
            }

            @Override
            public void onSuccess(String code, String message, String extra, String entity, Object tag) {
                // Only the result "1" counts as cancelled. Any other value leaves the serial, the
                // top view and the result unchanged.
                if (entity.equals("1")) {
                    // Clearing the serial makes the next tap save the book again.
                    readingData.COLLECTXLH = null;
                    topView.setData(readingData);
                    // Sets the result to OK so the screen that opened this one refreshes when it
                    // returns.
                    setResult(Activity.RESULT_OK);
                }
            }
        }).cancelCollect(serial);
    }

    private void addCollect(String title, String cover, String publish, String author, String location, String number, String time, String barcode) {
        // Uses the same loading and error handling as cancelCollect, but for a save request.
        dataRequester.setCollectCallback(new ResultAdapter<String>(String.class) {
            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                UiUtils.dismissLoading2();
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                UiUtils.showLoading2(activityContext, false);
            }

            @Override
            public void onError(String code, String message, String extra, Object tag) {
                super.onError(code, message, extra, tag);
                showMessage(message);
            }

            @Override
            public void onSuccess(String code, String message, String extra, String entity, Object tag) {
                // The returned serial may come wrapped in double quotes, which are stripped: a
                // response of "\"A1\"" is stored as A1. That non-empty serial makes the next tap
                // cancel.
                readingData.COLLECTXLH = entity.replaceAll("\"", "");
                topView.setData(readingData);
                setResult(Activity.RESULT_OK);
            }
        }).collectBook(title, cover, publish, author, location, number, time, barcode);
    }

    @Override
    public void initData() {
        setTransparentStatusBar();
        topView = (MobileCampusReadingDetailTopView) findView(R.id.mobileCampusReadingDetailTopView);
        topView.setData(readingData);
        stickyNavLayout = (StickyNavLayout) findView(R.id.id_stick);
        tabLayout = (TabLayout) findView(R.id.tabLayout);
        viewPager = (ViewPager) findView(R.id.id_stickynavlayout_viewpager);


        // The adapter is attached while still empty and then filled. setFragments notifies the
        // pager, and the linked TabLayout then rebuilds its two tabs before the custom-view loop
        // runs.
        DetailPagerAdapter pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(MobileCampusReadingDetailFindFragment.newInstance(readingData));
        fragments.add(MobileCampusReadingDetailIntroductionFragment.newInstance(readingData));
        pagerAdapter.setFragments(fragments);

        // The presenter is created before any favourite tap can use it, and onDestroy expects it
        // to exist.
        dataRequester = new ReadingPresenter();

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View customView = pagerAdapter.createTabView(activityContext, i);
            tab.setCustomView(customView);
            // The first tab starts out selected, so its icon and label are marked by hand. The
            // listener added below only reacts to later selection changes.
            if (i == 0){
                customView.findViewById(R.id.img).setSelected(true);
                TextView tvName = customView.findViewById(R.id.tvName);
                tvName.setSelected(true);
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                customView.findViewById(R.id.img).setSelected(true);
                TextView tvName = customView.findViewById(R.id.tvName);
                tvName.setSelected(true);
                // Keeps the pager's page in step with the tapped tab.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clears the selected look on the tab being left, so only one tab looks selected
                // at a time.
                View customView = tab.getCustomView();
                customView.findViewById(R.id.img).setSelected(false);
                TextView tvName = customView.findViewById(R.id.tvName);
                tvName.setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @Override
    public void finish() {
        super.finish();
        // Plays the reading enter and exit animations on close, the same pair the favourites list
        // uses to open this screen.
        overridePendingTransition(R.anim.mobile_campus_reading_enter_anim, R.anim.mobile_campus_reading_exit_anim);
    }

    @Override
    public String getBannerColor() {
        // White banner instead of the base class's light grey.
        return "#ffffff";
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the collect callbacks when the screen is destroyed.
        dataRequester.clearCallbacks();
    }
}

/*
 * Shows two pages of exams that can be added, term-end and level, in a ViewPager, with two radio
 * buttons and two indicator lines kept in step with the page. initData builds both
 * AddExamListFragment pages and then wires the pager. initListeners then hooks up the radio
 * buttons, so the views found by setupViews must already exist. An edit that reports a change
 * under request code 10001 reloads the visible page and is passed back to the caller as a
 * 'dataischange' result.
 */
package com.pelnevel.android.lyyd.examination.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.examination.R;
import com.pelnevel.android.lyyd.examination.adapter.AddExamPagerAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;

import java.util.ArrayList;

public class AddExamListActivity extends BaseActivityEx{

    private ViewPager viewPager;
    /**
     * Index 0 holds the term-end page and index 1 the level page. onPageSelected, the radio
     * listeners and onActivityResult all rely on this order.
     */
    private ArrayList<Fragment> fragments;
    private RadioButton termEndRadio,levelRadio;
    private View leftLine,rightLine;

    private void setupViews(){
        viewPager = (ViewPager) findView(R.id.common_ll_v4vp);
        termEndRadio = (RadioButton) findView(R.id.rb_exam_end);
        levelRadio = (RadioButton) findView(R.id.rb_exam_level);

        leftLine = findView(R.id.blueline_left);
        rightLine = findView(R.id.blueline_right);

        // Page 0 is shown first, so only the left line is made visible and the term-end button is
        // checked. The right line keeps the visibility the layout gives it until a button is
        // clicked.
        leftLine.setVisibility(View.VISIBLE);
        termEndRadio.setChecked(true);
        // fragments must already be built here, so initData calls initFragments before setupViews.
        // A null list would reach the adapter otherwise.
        viewPager.setAdapter(new AddExamPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new PageChangeListener());
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener{
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * A swipe calls performClick rather than setChecked, so the radio's click listener also
         * runs and moves the indicator line. That listener's setCurrentItem then targets the page
         * already selected. Any position other than 0 is treated as the level page.
         */
        @Override
        public void onPageSelected(int position) {
            if(position == 0){
                termEndRadio.performClick();
            }else {
                levelRadio.performClick();
            }
        }
    }

    /**
     * Builds the two pages in the fixed order term-end, then level. newInstance stores each page's
     * type in that fragment's arguments.
     */
    private void initFragments(){
        fragments = new ArrayList<>();
        AddExamListFragment termEndFragment = AddExamListFragment.newInstance(AddExamListType.TERMEND_EXAM_TYPE);
        AddExamListFragment superFragment = AddExamListFragment.newInstance(AddExamListType.LEVEL_EXAM_TYPE);
        fragments.add(termEndFragment);
        fragments.add(superFragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.exam_activity_addexamlist;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder holder) {
        holder.setTitle(getString(R.string.examination_exam_title));
    }

    /**
     * Each button shows its own line, hides the other and moves the pager, so a click and a swipe
     * end in the same state. termEndRadio and levelRadio must already have been found by
     * setupViews.
     */
    @Override
    public void initListeners() {
        termEndRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftLine.setVisibility(View.VISIBLE);
                rightLine.setVisibility(View.GONE);
                viewPager.setCurrentItem(0);
            }
        });
        levelRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftLine.setVisibility(View.GONE);
                rightLine.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(1);
            }
        });
    }

    @Override
    public void initData() {
        initFragments();
        setupViews();
    }

    @Override
    public String getPageName() {
        return "exam_addlist";
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    /**
     * Only request code 10001 with RESULT_OK and a true 'dataischange' extra is handled. The page
     * shown at that moment is reloaded through onRetry, and a RESULT_OK intent carrying
     * 'dataischange' = true is set so the screen that opened this one can refresh too. The other
     * page is not reloaded here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK &&(requestCode == 10001)){
            if(data != null){
                if(data.getBooleanExtra("dataischange",false)){
                    if(fragments.get(viewPager.getCurrentItem()) != null && !fragments.get(viewPager.getCurrentItem()).getActivity().isFinishing()){
                        ((AddExamListFragment)fragments.get(viewPager.getCurrentItem())).onRetry();
                        Intent refresh = new Intent();
                        refresh.putExtra("dataischange",true);
                        setResult(Activity.RESULT_OK,refresh);
                    }
                }
            }
        }
    }

}

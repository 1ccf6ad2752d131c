/*
 * Score report screen that asks ScorePresenter for the last and current semester, builds up to two
 * ScoreMainFragment tabs from the reply, and swaps them inside fl_container. initData prepares the
 * views and tab colours, then loadSemesters fetches the semesters. onSuccess fills tabTitles and
 * fragments in the same branches, so tab position i always matches fragments.get(i). The score tap
 * on every fragment opens the student list route with a comma-joined list of XN_XQ keys. Each
 * fragment is added once under its tag and is afterwards only hidden or shown.
 */
package com.pelnevel.android.lyyd.score.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.score.R;
import com.pelnevel.android.lyyd.score.presenter.ScorePresenter;
import com.pelnevel.android.lyyd.score.entity.ScoreTabEntity;

import java.util.ArrayList;
import java.util.List;

public class ScoreMainActivity extends BaseActivityEx {

    private TabLayout tabLayout;
    /**
     * Kept parallel to fragments: each semester adds one title and one fragment in the same
     * branch, last semester first.
     */
    private List<String> tabTitles;
    private ScorePresenter presenter;
    private List<ScoreMainFragment> fragments;
    /**
     * Switched to the empty state when loading fails or no tab can be built, otherwise to content
     * through setupStateView.
     */
    private MultiStateView stateView;


    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_score_activity_score_main;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        toolbarHolder.setTitle("成绩报表");
    }

    @Override
    public void initData() {
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        presenter = new ScorePresenter();
        tabLayout = (TabLayout) findView(R.id.mTabLayout);
        stateView = (MultiStateView) findViewById(R.id.file_manager_app_state);
        int blackColor = getResources().getColor(R.color.mobile_campus_title_text_color);
        // The same colour for normal and selected text, so only the indicator marks the chosen
        // tab.
        tabLayout.setTabTextColors(blackColor, blackColor);

        int indicatorColor = getResources().getColor(R.color.mobile_campus_main_item_bg_blue);

        tabLayout.setSelectedTabIndicatorColor(indicatorColor);
        // Runs last, because the callback writes into the lists, presenter, tab layout and state
        // view set up above.
        loadSemesters();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initListeners() {

    }

    private void loadSemesters() {
        // The onFinish override below dismisses this loading dialog.
        UiUtils.showLoading2(activityContext, false);
        presenter.setScoreTabCallback(new ObjectResponseHandler<ScoreTabEntity>(ScoreTabEntity
                .class) {

            @Override
            public void onFinish(Object ex) {
                UiUtils.dismissLoading2();
            }

            @Override
            public void onError(String url, String params, String msg, Object ex) {
                showEmpty(stateView);
            }

            @Override
            public void onSuccess(String url, String params, String message, ScoreTabEntity scoreTabEntity, Object extend) {
                // A null body is handled like an error: the page shows its empty state.
                if (scoreTabEntity == null) {
                    showEmpty(stateView);
                    return;
                }
                // Collects semester keys for the student list. Last XN "A", XQ "1" and now XN "A",
                // XQ "2" give "A_1,A_2". Only the last semester gives "A_1", and only the current
                // one gives ",A_2", with a leading comma.
                StringBuilder builder = new StringBuilder();
                if (scoreTabEntity.lastSemester != null) {
                    // A semester missing XN or XQ is skipped entirely: no tab, no fragment and no
                    // key.
                    if (!TextUtils.isEmpty(scoreTabEntity.lastSemester.XN) && !TextUtils.isEmpty(scoreTabEntity.lastSemester.XQ)) {
                        tabTitles.add("上学期");

                        fragments.add(ScoreMainFragment.newInstance(scoreTabEntity.lastSemester.XN, scoreTabEntity.lastSemester.XQ));
                        builder.append(scoreTabEntity.lastSemester.XN).append("_").append(scoreTabEntity.lastSemester.XQ);
                    }
                }

                if (scoreTabEntity.nowSemester != null) {
                    if (!TextUtils.isEmpty(scoreTabEntity.nowSemester.XN) && !TextUtils.isEmpty(scoreTabEntity.nowSemester.XQ)) {
                        tabTitles.add("本学期");
                        fragments.add(ScoreMainFragment.newInstance(scoreTabEntity.nowSemester.XN, scoreTabEntity.nowSemester.XQ));
                        builder.append(",").append(scoreTabEntity.nowSemester.XN).append("_").append(scoreTabEntity.nowSemester.XQ);
                    }
                }
                addTabs();
                if (fragments.size() > 0) {

                    for (ScoreMainFragment fragment :
                            fragments) {
                        // All listeners capture the same builder, so every tab sends identical
                        // PARAMS no matter which semester was tapped.
                        fragment.setClickListener(new ScoreMainFragment.ScoreClickListener() {
                            @Override
                            public void onScoreClick() {
                                Bundle bundle = new Bundle();
                                bundle.putString("PARAMS",builder.toString());

                                navigateToRoute(activityContext,MobileCampusStrings.scoreStudentList,bundle);
                            }
                        });
                    }

                    // Displays the first fragment directly, matching the tab at position 0.
                    switchFragment(fragments.get(0), fragments.get(0).getSemesterTag());
                }

                // With one tab or none, there is nothing to switch between, so the indicator gets
                // zero height.
                if (tabTitles.size() <= 1) {
                    tabLayout.setSelectedTabIndicatorHeight(0);
                }

                if (tabTitles.size() == 0) {
                    showEmpty(stateView);
                } else {
                    setupStateView(stateView);
                }
            }
        }).loadScoreTab();
    }

    /**
     * Adds one tab for each title, in list order, then registers a single selection listener.
     */
    private void addTabs() {
        for (String title :
                tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only positions 0 and 1 are handled, matching the two semesters at most, and each
                // indexes fragments directly; this relies on tabTitles and fragments being
                // parallel.
                if (tab.getPosition() == 0) {
                    switchFragment(fragments.get(0), fragments.get(0).getSemesterTag());
                } else if (tab.getPosition() == 1) {
                    switchFragment(fragments.get(1), fragments.get(1).getSemesterTag());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Keeps each semester's fragment alive across switches instead of re-creating it, so its child
     * charts are not reloaded. The tag must differ between semesters, because two fragments with
     * the same tag would both resolve to whichever was added first.
     */
    private void switchFragment(Fragment fragment, String semesterTag) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // hide every attached fragment, then show the one for this tag or add it
        List<Fragment> fragments = manager.getFragments();
        if (fragments != null) {
            for (Fragment f : fragments) {
                ft.hide(f);
            }
        }

        Fragment fragmentTemp = manager.findFragmentByTag(semesterTag);
        if (fragmentTemp != null) {
            ft.show(fragmentTemp);
        } else {
            ft.add(R.id.fl_container, fragment, semesterTag);
            // A freshly added fragment is shown explicitly, since the loop above may have hidden
            // earlier ones.
            ft.show(fragment);
        }
        // Allows the commit even after the activity state is saved, for example when the network
        // reply arrives late; the change may then be lost on restore.
        ft.commitAllowingStateLoss();
    }
    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }
}

/*
 * Shows one of two people lists chosen by the "pagetype" extra: classmates when it is 1, the
 * default, otherwise people listed for a course's highest score. handleIntent reads all query
 * values from the intent, onToolbarCreated sets the matching title with an optional count, and
 * initData starts the matching presenter load, which refresh and network retry repeat. The
 * presenter answers through showClassmates or showMoreClassmates, which replace the list and
 * retitle it with its size, or through the status and result methods on failure. Pull-up loading
 * is turned off, so every load returns the whole list.
 */
package com.pelnevel.android.lyyd.timetable.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.adapter.ClassmatesListAdapter;
import com.pelnevel.android.lyyd.timetable.entity.ClassmateEntity;
import com.pelnevel.android.lyyd.timetable.presenter.ClassmatePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 同学列表
 */

@SuppressLint("Registered")
public class ClassmatesListActivity extends BaseActivityEx implements ClassmateView {


    private PullToRefreshLayout refreshLayout;
    private ListView listView;
    private ClassmatesListAdapter adapter;
    private List<ClassmateEntity> classmates = new ArrayList<>();
    private TextView titleView;

    private MultiStateView multiStateView;
    private ClassmatePresenter presenter;

    private String year;
    private String term;
    private String majorCode;
    private String levelCode;
    private String campusCode;
    private String levelType;

    private String courseName;
    private String highestScore;

    private int pageType;//类型，1：同学列表，其他：课程最高分列表
    private String count;//同学人数


    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_lv_rl_toolbar_fixed;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        // titleView is kept because showClassmates and showMoreClassmates later rewrite the title
        // with the loaded size, so the toolbar must exist before results arrive.
        if (isClassmatesMode()) {
            titleView = toolbarHolder.setTitle(getString(R.string.biconditional_gate_disciple));
        } else {
            titleView = toolbarHolder.setTitle(getString(R.string.history_highestscore_people));
        }
        // The count from the "num" extra is appended in brackets, e.g. the title plus "(25)",
        // until a loaded list replaces it with the real size.
        if (!TextUtils.isEmpty(count)) {
            String string = titleView.getText().toString();
            titleView.setText(string + "(" + count + ")");
        }
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Every value except pagetype is read as a string, and an absent extra stays null and goes
        // to the presenter as null.
        year = intent.getStringExtra("xn");
        term = intent.getStringExtra("xq");
        majorCode = intent.getStringExtra("dm");
        courseName = intent.getStringExtra("kcmc");
        highestScore = intent.getStringExtra("zgfzscj");

        count = intent.getStringExtra("num");
        levelCode = intent.getStringExtra("djz");
        campusCode = intent.getStringExtra("xqj");
        levelType = intent.getStringExtra("djj");
        // Defaults to 1, so an intent without pagetype opens classmates mode.
        pageType = intent.getIntExtra("pagetype", 1);
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initData() {
        presenter = new ClassmatePresenter(this);
        multiStateView = (MultiStateView) findView(R.id.common_multi_state_view);
        listView = (ListView) findView(R.id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        // Only full reloads are used; the data is not paged.
        refreshLayout.setPullUpToLoadEnable(false);
        // The adapter starts empty and is filled later through notifyDataSetChanged with the list.
        adapter = new ClassmatesListAdapter(context, R.layout.base_user_info_item);
        listView.setAdapter(adapter);
        showLoading(multiStateView);
        if (isClassmatesMode()) {
            presenter.loadClassmates(year, term, majorCode, levelCode, campusCode, levelType);
        } else {
            presenter.loadClassmatesByFilter(year, term, courseName, highestScore);
        }
    }

    @Override
    public void initListeners() {
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh shows the loading state and repeats the same query as initData;
                // hideLoading stops the pull spinner when loading ends.
                showLoading();
                if (isClassmatesMode()) {
                    presenter.loadClassmates(year, term, majorCode, levelCode, campusCode, levelType);
                } else {
                    presenter.loadClassmatesByFilter(year, term, courseName, highestScore);
                }
            }

            @Override
            public void onLoadMore() {
            }
        });//刷新监听接口
        if (isClassmatesMode()) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                }
            });
        }
    }

    private boolean isClassmatesMode() {
        return pageType == 1;
    }


    @Override
    public void hideLoading() {
        // Overridden so the pull-to-refresh spinner stops together with the base loading state.
        super.hideLoading();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void checkNetworkAndReload() {
        // Base reload handling runs first, then the query for the current mode is repeated.
        super.checkNetworkAndReload();
        if (isClassmatesMode()) {
            presenter.loadClassmates(year, term, majorCode, levelCode, campusCode, levelType);
        } else {
            presenter.loadClassmatesByFilter(year, term, courseName, highestScore);
        }
    }

    @Override
    public void showClassmateStatus(String message, String title) {
        // Rows already shown stay visible and the failure is a toast with title; with no rows the
        // error page shows message.
        if (adapter.getCount() > 0) {
            showToast(title);
        } else {
            showPage(multiStateView, Page.ERROR.extra(message));
        }
    }

    @Override
    public void showClassmates(List<ClassmateEntity> classmates) {
        // Replaces the whole list and puts its size in the classmates title, e.g. 12 entries add
        // "(12)"; a null or empty result shows the empty state but leaves the old rows in
        // this.classmates.
        if (classmates != null && !classmates.isEmpty()) {
            this.classmates.clear();
            this.classmates.addAll(classmates);
            String string = getString(R.string.biconditional_gate_disciple);
            titleView.setText(string + "(" + this.classmates.size() + ")");
            if (adapter != null) {
                adapter.notifyDataSetChanged(this.classmates);
            }
            showContent(multiStateView);
        } else {
            showEmpty(multiStateView);
        }

    }

    @Override
    public void showMoreClassmates(List<ClassmateEntity> classmates) {
        // Same as showClassmates, but the title is the highest-score one.
        if (classmates != null && !classmates.isEmpty()) {
            this.classmates.clear();
            this.classmates.addAll(classmates);
            String string = getString(R.string.history_highestscore_people);
            titleView.setText(string + "(" + this.classmates.size() + ")");
            if (adapter != null) {
                adapter.notifyDataSetChanged(this.classmates);
            }
            showContent(multiStateView);
        } else {
            showEmpty(multiStateView);
        }

    }

    @Override
    public void showClassmateResult(String message, String title) {
        // Same rule as showClassmateStatus: a toast when rows exist, the error page otherwise.
        if (adapter.getCount() > 0) {
            showToast(title);
        } else {
            showPage(multiStateView, Page.ERROR.extra(message));
        }
    }
}

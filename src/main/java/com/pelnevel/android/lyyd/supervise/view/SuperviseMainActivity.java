/*
 * Lists a week of supervised courses, one list per day, filtered either by a chosen teacher or by
 * a department and period. The search and filter toolbar icons open screens for a result with
 * codes 120 and 121. onActivityResult turns that result into a caption and a call to loadCourses,
 * which caches every day's list in courses and shows the list for the selected day. Tapping
 * another day in weekView only re-reads that cache, and tapping a course opens the add screen with
 * its xlh. The list stays empty until the first result arrives.
 */
package com.pelnevel.android.lyyd.supervise.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.supervise.R;
import com.pelnevel.android.lyyd.supervise.adapter.SuperviseMainAdapter;
import com.pelnevel.android.lyyd.supervise.presenter.SupervisePresenter;
import com.pelnevel.android.lyyd.supervise.entity.DepartmentList;
import com.pelnevel.android.lyyd.supervise.entity.UserCourseList;
import com.pelnevel.android.lyyd.supervise.widget.WeekView;

import java.util.ArrayList;

/**
 * 督导听课
 */

public class SuperviseMainActivity extends BaseActivityEx {

    private ListView listView;
    private ImageView myImage;
    private WeekView weekView;
    private TextView selectText;
    private LinearLayout tipsLayout;

    private PullToRefreshLayout refreshLayout;
    private MultiStateView stateView;

    private SuperviseMainAdapter courseAdapter;
    private SupervisePresenter service;
    /**
     * All days from the latest load, indexed by the position weekView reports; it is null until
     * the first load, so day taps do nothing before then.
     */
    private ArrayList<UserCourseList> courses;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_supervise_activity_supervise_main;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    @Override
    public void onToolbarCreated(final ToolbarHolder toolbar) {
        super.onToolbarCreated(toolbar);
        toolbar.setTitle("督导听课");

        // Code 120 (search) returns a teacher's name and id, and code 121 (filter) returns a
        // department and a period; onActivityResult tells the two apart by these codes.
        toolbar.getToolbar().findViewById(R.id.toolBaImg1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateToRouteForResult((Activity) activityContext, MobileCampusStrings.superviseSearch, null, 120);
            }
        });
        toolbar.getToolbar().findViewById(R.id.toolBaImg2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateToRouteForResult((Activity) activityContext, MobileCampusStrings.superviseFilter, null, 121);
            }
        });
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initListeners() {
        myImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateToRoute(activityContext, MobileCampusStrings.superviseMine, null);
            }
        });

        weekView.setOnItemClickListener(new WeekView.WeekAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                if (courses != null) {
                    // Switches the list to that day's cached detail without a new request; the
                    // state view then follows whether the day has any courses.
                    courseAdapter.setData(courses.get(position).detail);

                    if (courseAdapter.getCount() > 0) {
                        setupStateView(stateView);
                    } else {
                        showEmpty(stateView);
                    }
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are the adapter's DetailBean entries; the add screen receives only the
                // course's XLH.
                UserCourseList.DetailBean item = (UserCourseList.DetailBean) parent.getAdapter().getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("xlh", item.XLH);
                navigateToRoute(activityContext, MobileCampusStrings.superviseAdd, bundle);

            }
        });
    }

    @Override
    public void initData() {
        listView = (ListView) findViewById(R.id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.common_refresh_layout);
        stateView = (MultiStateView) findViewById(R.id.common_multi_state_view);
        myImage = (ImageView) findViewById(R.id.imgMy);
        weekView = (WeekView) findViewById(R.id.weekView);
        selectText = (TextView) findViewById(R.id.tvSelect);
        tipsLayout = (LinearLayout) findViewById(R.id.layoutTips);

        // Pull to refresh is switched off, so only a new search or filter result reloads the list.
        refreshLayout.setEnabled(false);

        courseAdapter = new SuperviseMainAdapter();
        listView.setDivider(null);
        listView.setAdapter(courseAdapter);
        service = new SupervisePresenter();

        // The list starts in the empty state until a result triggers loadCourses.
        showEmpty(stateView);
    }

    /**
     * @param index 选中天
     * @param from  0-老师 1-部门
     * @param value 查询参数：老师id，或部门代码与节次（0-全天）
     */
    private void loadCourses(final int index, final int from, String... value) {
        service.setUserCourseListCallback(new ResponseAdapter<UserCourseList>(UserCourseList.class) {
            @Override
            public void onFinish(Object notification) {
                super.onFinish(notification);
                // The state view is chosen from what the adapter holds when the request finishes,
                // not from the response itself.
                if (courseAdapter.getCount() > 0) {
                    setupStateView(stateView);
                } else {
                    showEmpty(stateView);
                }
            }

            @Override
            public void onStart(Object notification) {
                super.onStart(notification);
                // The state view shows loading while the request runs and is replaced in onFinish.
                showLoading(stateView);
            }

            @Override
            public void onError(String errorCode, String errorContent, String userErrorContent, Object extra) {
                super.onError(errorCode, errorContent, userErrorContent, extra);
                showMessage(errorContent);
            }

            @Override
            public void onSuccess(String tag, String errorCode, String content, ArrayList<UserCourseList> data, Object extra) {
                courses = data;

                // from tells the adapter whether the rows came from a teacher or a department
                // query; index is the day weekView had selected when the request was sent.
                courseAdapter.setType(from);
                courseAdapter.setData(data.get(index).detail);
            }
        }).getUserCourseList(value);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 120) {
                String name = data.getStringExtra("name");
                String id = data.getStringExtra("id");

                selectText.setText("任课老师：" + name);
                tipsLayout.setVisibility(View.VISIBLE);

                // Searches by teacher (from 0) with the single id as the query value.
                loadCourses(weekView.selectDay(), 0, id);
            } else if (requestCode == 121) {
                DepartmentList bjData = (DepartmentList) data.getParcelableExtra("bjData");
                String djj = data.getStringExtra("djj");

                // A result without bjData changes nothing on screen.
                if (bjData != null) {
                    // The caption shows the department name and period: djj "0" reads 全天, and any
                    // other value such as "3" reads "3节".
                    selectText.setText("筛选条件：" + bjData.BMMC + "/" + (djj.equals("0")?"全天":(djj+"节")));
                    tipsLayout.setVisibility(View.VISIBLE);
                    // Department queries (from 1) pass two values, the department code first and
                    // the period second.
                    loadCourses(weekView.selectDay(), 1, bjData.BMDM, djj);
                }
            }
        }
    }
}

/*
 * Lists the students of one class and opens a student's score sheet when a row is tapped.
 * newInstance stores the class id under "bjid", checkArguments copies it into classId, and
 * initData builds the list and sends the first request. Pull-to-refresh and retry both reload
 * through onRetry. The request's finish callback stops the refresh spinner and decides whether to
 * show the error view.
 */
package com.pelnevel.android.lyyd.score.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.score.R;
import com.pelnevel.android.lyyd.score.adapter.StudentAdapter;
import com.pelnevel.android.lyyd.score.presenter.StudentSearchPresenter;
import com.pelnevel.android.lyyd.score.entity.StudentEntity;

import java.util.ArrayList;

/**
 * 学生列表展示
 */
public class StudentListFragment extends BaseFragmentEx {

  private MultiStateView    stateView;
  private PullToRefreshLayout refreshLayout;
  private ListView listView;
  private StudentAdapter adapter;

  private String classId;

  private StudentSearchPresenter repository;

  private void loadStudents() {
      repository.setStudentListCallback(new ResponseAdapter<StudentEntity>(StudentEntity.class) {
        @Override
        public void onSuccess(String resultId, String totalNum, String errorCode, ArrayList<StudentEntity> data, Object o2) {
           adapter.setData(data);
           setupStateView(stateView);
        }

        @Override
        public void onFinish(Object o2) {
            super.onFinish(o2);
            refreshLayout.setRefreshing(false);
            // The error view is chosen from the adapter count once the request ends. A failed
            // first load and a successful but empty result both end on the error view. A failed
            // reload keeps the earlier rows, because setData runs only on success.
            if (adapter.getCount() == 0) {
                showErrorDefault(stateView);
            }
        }
      }).loadStudentList(classId);
  }

  /**
   * The class id travels in the arguments bundle, and checkArguments reads the same "bjid" key.
   */
  public static StudentListFragment newInstance(String classId) {

    Bundle args = new Bundle();
    args.putString("bjid",classId);
    StudentListFragment fragment = new StudentListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onRetry() {
    super.onRetry();
    loadStudents();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.mobile_campus_score_fragment_student_list;
  }

  @Override
  public void initListeners() {
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Name and id are sent under "studentName" and "studentId", the extras
        // StudentScoreActivity reads.
        StudentEntity item = (StudentEntity) parent.getAdapter().getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("studentName",item.xm);
        bundle.putString("studentId",item.xh);
        openRoute(getActivity(), MobileCampusStrings.scoreStudentScore, bundle);
      }
    });

    // Pull-down reloads through onRetry. onLoadMore is empty because pull-up loading is turned off
    // in initData.
    refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
      @Override
      public void onRefresh2() {
        onRetry();
      }
      @Override
      public void onLoadMore() {

      }
    });
  }

  @Override
  public void initData() {
    this.stateView = (MultiStateView) findView(R.id.common_multi_state_view);
    this.refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
    refreshLayout.setPullUpToLoadEnable(false);
    this.listView = (ListView) findView(R.id.common_refresh_lv);
    this.adapter = new StudentAdapter();
    this.listView.setAdapter(adapter);
    // The adapter and presenter are created before loadStudents, which uses both.
    this.repository = new StudentSearchPresenter();
    this.loadStudents();
  }

  @Override
  public boolean checkArguments(Bundle arguments) {
    // classId is the class code newInstance put under "bjid". The arguments are always reported as
    // valid.
    classId = (String) getArguments().get("bjid");
    return true;
  }

  @Override
  public String getPageName() {
    return null;
  }
}

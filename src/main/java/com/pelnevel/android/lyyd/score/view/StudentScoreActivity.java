/*
 * Shows one student's score records in an expandable list. handleIntent takes the student's name
 * and id from the extras, and the toolbar title is built from the name. initData creates the
 * adapter and presenter, then requests the records for the id. A null or empty result shows the
 * empty view; otherwise the content view is shown and the adapter receives the records.
 */
package com.pelnevel.android.lyyd.score.view;

import android.content.Intent;
import android.widget.ExpandableListView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.score.R;
import com.pelnevel.android.lyyd.score.adapter.ScoreExpandableAdapter;
import com.pelnevel.android.lyyd.score.presenter.StudentSearchPresenter;
import com.pelnevel.android.lyyd.score.entity.StudentMessage;

import java.util.ArrayList;

/**
 * 学生成绩单列表
 */
public class StudentScoreActivity extends BaseActivityEx {

  private MultiStateView         stateView;
  private ExpandableListView expandableListView;
  private String                 studentName;
  private String                 studentId;
  private ScoreExpandableAdapter scoreAdapter;
  private StudentSearchPresenter repository;

  private void loadScores() {
    repository.setMessageCallback(new ResponseAdapter<StudentMessage>(StudentMessage.class){
      @Override
      public void onSuccess(String resultId, String totalNum, String errorCode, ArrayList<StudentMessage> studentMessages, Object o2) {
        // Returning early leaves the adapter untouched, so only the empty view changes.
        if (studentMessages == null || studentMessages.size() <= 0) {
          showEmpty(stateView);
          return;
        }
        setupStateView(stateView);
        scoreAdapter.setData(studentMessages);
      }
    }).loadStudentMessage(studentId);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.mobile_campus_score_activity_student_score;
  }

  @Override
  public void initListeners() {

  }

  @Override
  public void onToolbarCreated(ToolbarHolder toolbarHolder) {
    super.onToolbarCreated(toolbarHolder);
    // The name is placed before the fixed suffix; for example, the name "X" gives "X成绩单".
    toolbarHolder.setTitle(String.format("%s成绩单", studentName));
  }

  @Override
  public void initData() {
    this.stateView = (MultiStateView) findView(R.id.common_multi_state_view);
    this.expandableListView = (ExpandableListView) findView(R.id.common_rl_expandlv);
    this.scoreAdapter = new ScoreExpandableAdapter();
    expandableListView.setAdapter(scoreAdapter);
    // The presenter is created before loadScores, which uses it together with the studentId set in
    // handleIntent.
    this.repository = new StudentSearchPresenter();
    this.loadScores();
  }

  @Override
  public boolean handleIntent(Intent intent) {
    // These keys match the extras sent by StudentListFragment and StudentSearchActivity.
    this.studentName = intent.getStringExtra("studentName");
    this.studentId = intent.getStringExtra("studentId");
    return true;
  }

  @Override
  public String getPageName() {
    return null;
  }
}

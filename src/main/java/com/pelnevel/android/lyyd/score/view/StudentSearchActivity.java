/*
 * Searches students by name and opens a student's score sheet. The screen starts on the search
 * history. Typing a name and pressing search or done saves it to the shared history and sends the
 * search with the intent's "PARAMS" value; the reply then switches the screen to the result list.
 * Tapping a history entry searches that name again without saving it. Tapping a result opens the
 * score route with the student's name and id. The toolbar's right button closes the screen.
 */
package com.pelnevel.android.lyyd.score.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.score.R;
import com.pelnevel.android.lyyd.score.adapter.StudentAdapter;
import com.pelnevel.android.lyyd.score.presenter.StudentSearchPresenter;
import com.pelnevel.android.lyyd.score.entity.HistoryRecord;
import com.pelnevel.android.lyyd.score.entity.StudentEntity;
import com.pelnevel.android.lyyd.score.widget.HistoryRecordView;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生成绩单搜索
 */
public class StudentSearchActivity extends BaseActivityEx {

  private ListView           resultList;
  private HistoryRecordView  historyView;
  private StudentAdapter     adapter;
  private StudentSearchPresenter repository;
  private EditText searchInput;

  private String params;

  /**
   * The adapter and presenter are made in the constructor, so they exist before initData attaches
   * the adapter and before any search is sent.
   */
  public StudentSearchActivity() {
    this.adapter = new StudentAdapter();
    this.repository = new StudentSearchPresenter();
  }

  /**
   * Uses the same extra keys that StudentScoreActivity reads.
   */
  private void openStudentScore(String studentName, String studentId) {
     Bundle bundle = new Bundle();
     bundle.putString("studentName",studentName);
     bundle.putString("studentId",studentId);
     navigateToRoute(activityContext, MobileCampusStrings.scoreStudentScore, bundle);
  }


  /**
   * 根据姓名搜索学生
   */
  private void searchStudents(String studentName, String params) {
    // Each search registers a new callback. On success the adapter gets the returned list and the
    // result list is shown even when that list is empty.
    this.repository.setStudentCallback(new ResponseAdapter<StudentEntity>(StudentEntity.class){
      @Override
      public void onSuccess(String resultId, String totalNum, String errorCode, ArrayList<StudentEntity> studentEntities, Object o2) {
        adapter.setData(studentEntities);
        showResults();
      }
    }).searchStudents(studentName, params);
  }

  /**
   * History and results share the space, and these two methods keep exactly one of them visible.
   */
  private void showHistory() {
    resultList.setVisibility(View.GONE);
    historyView.setVisibility(View.VISIBLE);
  }

  private void showResults() {
    resultList.setVisibility(View.VISIBLE);
    historyView.setVisibility(View.GONE);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.mobile_campus_score_activity_student_search;
  }

  @Override
  public void onToolbarCreated(ToolbarHolder toolbarHolder) {
    super.onToolbarCreated(toolbarHolder);
    // The navigation icon is cleared, and the search bar's right-hand button finishes the activity
    // instead.
    toolbarHolder.clearNavigationIcon();
    //右侧按钮关闭页面
    View stateBtn = toolbarHolder.getToolbar().findViewById(R.id.navigation_bar_search_tv_right_btn);
    stateBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  @Override
  public void initListeners() {
    // History comes from a static store on the presenter. A null result becomes an empty list, so
    // the view always receives a list.
    List<HistoryRecord> history = StudentSearchPresenter.getHistory();
    if (history == null) {
        history = new ArrayList<>();
    }
    historyView.setData(history);
    historyView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HistoryRecord item = (HistoryRecord) parent.getAdapter().getItem(position);
        // Searching from history does not add a new record.
        searchStudents(item.xm, params);
      }
    });
    searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search and done actions are consumed. Other actions return false and keep their
        // default handling.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_DONE)) {
          // 搜索
          String searchText = searchInput.getText().toString().trim();
          // Because the text is trimmed, input of only spaces neither saves history nor searches,
          // but the keyboard is still hidden.
          if (!TextUtils.isEmpty(searchText)) {
            HistoryRecord historyRecord = new HistoryRecord();
            historyRecord.xm = searchText;
            //保存搜索历史
            StudentSearchPresenter.addHistory(historyRecord);
            // The record is stored before the request is sent, so it stays in history even when
            // the search fails.
            searchStudents(searchText, params);
          }
          // An exception from hiding the keyboard is printed and ignored, so the action still
          // returns true.
          try {
              UiUtils.hideSoftInput(activityContext);
          } catch (Exception e) {
            e.printStackTrace();
          }
          return true;
        }
        return false;
      }
    });
    resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StudentEntity adapter = (StudentEntity) parent.getAdapter().getItem(position);
        openStudentScore(adapter.xm, adapter.xh);
      }
    });
  }

  @Override
  public void initData() {
    this.resultList = (ListView) findView(R.id.common_lv);
    this.historyView = (HistoryRecordView) findView(R.id.history_record_view);
    this.searchInput = (EditText) findView(R.id.navigation_bar_search_et_input_search_key);
    this.searchInput.setHint("输入学生姓名信息搜索...");
    this.resultList.setAdapter(adapter);
    // The screen starts on the history view until a search succeeds.
    this.showHistory();
  }

  @Override
  public boolean handleIntent(Intent intent) {
     // This is the same "PARAMS" value the class list forwards; a missing or empty extra becomes
     // "".
     this.params = intent.getStringExtra("PARAMS");
    if (TextUtils.isEmpty(params)) {
      params = "";
    }
    return true;
  }

  @Override
  public String getPageName() {
    return null;
  }
}

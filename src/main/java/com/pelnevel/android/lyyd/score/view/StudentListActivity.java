/*
 * Shows one tab per class, and each tab holds the student list for that class; a search box sits
 * above the tabs. handleIntent stores the "PARAMS" extra. initData connects a FragmentTabAdapter,
 * the ViewPager and the TabLayout, then asks StudentSearchPresenter for the classes using that
 * value. On success, showClasses builds one StudentListFragment per class and gives each tab a
 * custom title view. Tapping the search box passes the same "PARAMS" value to the search route,
 * which StudentSearchActivity reads under the same key.
 */
package com.pelnevel.android.lyyd.score.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.score.R;
import com.pelnevel.android.lyyd.score.adapter.FragmentTabAdapter;
import com.pelnevel.android.lyyd.score.presenter.StudentSearchPresenter;
import com.pelnevel.android.lyyd.score.entity.ClassAndId;
import com.pelnevel.android.lyyd.score.entity.ScoreFragment;

import java.util.ArrayList;

public class StudentListActivity extends BaseActivityEx {

  private TextView          searchView;
  private ViewPager         viewPager;
  private TabLayout         tabLayout;
  private FragmentTabAdapter tabAdapter;
  private StudentSearchPresenter repository;

  /**
   * Filter value taken from the "PARAMS" extra. A missing or empty extra becomes "", so after
   * handleIntent it is never null. It is sent both with the class request and to the search
   * screen.
   */
  private String            params;

  /**
   * setClassCallback returns the presenter, so the callback is registered before loadClassAndIds
   * sends the request. Only onSuccess is overridden here.
   */
  private void loadClasses() {
    this.repository.setClassCallback(new ResponseAdapter<ClassAndId>(ClassAndId.class) {
      @Override
      public void onSuccess(String resultId, String totalNum, String errorCode, ArrayList<ClassAndId> classAndIds, Object o2) {
        showClasses(classAndIds);
      }
    }).loadClassAndIds(params);

  }

  @Override
  protected int getLayoutId() {
    return R.layout.mobile_campus_score_activity_student_list;
  }

  /**
   * Inflates the tab item with no parent, so the tab that later attaches it supplies its layout
   * params. The text goes into the CheckedTextView of that item.
   */
  public View createTabView(String text) {
    View view = LayoutInflater.from(activityContext).inflate(R.layout.mobile_campus_score_item_tab_view, null);
    CheckedTextView checkedTextView = (CheckedTextView) view.findViewById(R.id.item_tab_title);
    checkedTextView.setText(text);
    return view;
  }

  /**
   * 显示班级结果
   */
  public void showClasses(ArrayList<ClassAndId> classAndIds) {
    // Each class becomes one page. Its code is both the ScoreFragment's bjid and the argument of
    // its StudentListFragment, and its clazz is the page name. For example, two classes give two
    // pages in the list's order.
    ArrayList<ScoreFragment> fs = new ArrayList<>();
    for (ClassAndId classAndId : classAndIds) {
      ScoreFragment fm  = new ScoreFragment();
      fm.bjid = classAndId.code;
      fm.className = classAndId.clazz;
      fm.fragment = StudentListFragment.newInstance(classAndId.code);
      fs.add(fm);
    }
    tabAdapter.setFragments(fs);
    // Custom views are set after setFragments so that tab i receives the title the adapter reports
    // for page i. Null tabs are skipped.
    for (int i = 0; i < tabLayout.getTabCount(); i++) {
      TabLayout.Tab tabAt = tabLayout.getTabAt(i);
      if (tabAt != null) {
        tabAt.setCustomView(createTabView(tabAdapter.getPageTitle(i).toString()));
      }
    }
    //选中第一个
    TabLayout.Tab tabAt = tabLayout.getTabAt(0);
    // Only the first tab's view is marked selected. With no classes, getTabAt(0) is null and
    // nothing is marked.
    if (null != tabAt && null != tabAt.getCustomView()) {
      tabAt.getCustomView().setSelected(true);
    }
  }

  @Override
  public void onToolbarCreated(ToolbarHolder toolbarHolder) {
    super.onToolbarCreated(toolbarHolder);
    toolbarHolder.setTitle("学生成绩单");
  }

  @Override
  public void initListeners() {
    this.searchView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
         Bundle bundle = new Bundle();
         bundle.putString("PARAMS",params);
         navigateToRoute(activityContext, MobileCampusStrings.scoreStudentSearch,bundle);
      }
    });
  }

  @Override
  public void initData() {
    this.searchView = (TextView) findView(R.id.student_list_search);
    this.viewPager = (ViewPager) findView(R.id.student_list_pager);
    this.tabLayout = (TabLayout) findView(R.id.student_list_tabs);
    // The adapter uses the activity's fragment manager. It is set on the pager before
    // setupWithViewPager, so the tab layout takes its tabs from this adapter.
    this.tabAdapter = new FragmentTabAdapter(getSupportFragmentManager());
    this.viewPager.setAdapter(this.tabAdapter);
    this.tabLayout.setupWithViewPager(this.viewPager);

    // The presenter must exist before loadClasses, which dereferences it.
    this.repository = new StudentSearchPresenter();

    this.loadClasses();
  }

  @Override
  public boolean handleIntent(Intent intent) {
    params = intent.getStringExtra("PARAMS");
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

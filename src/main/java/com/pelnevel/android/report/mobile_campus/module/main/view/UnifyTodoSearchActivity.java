/*
 * A search screen that reads a to-do configuration from the launching intent as JSON, builds a
 * category list from it and shows one search page per configured tab. Pressing search packs the
 * trimmed keyword and the chosen category into a UnifyTodoSearchBean and posts it as event 75.
 * Public getters expose the configuration, the keyword and the category. initData relies on
 * handleIntent having returned true, because it uses dataBean and its tab list without checks.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoSearchBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoSortBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 统一待办搜索（route mobile_campus_unify_todo_search）：每个待办Tab一页 UnifyTodoSearchFragment，
 * 搜索时以 EventBus 75 把关键字与分类交给各页。
 */
public class UnifyTodoSearchActivity extends BaseActivityEx {

    private String title;
    private MainList.Data16Bean dataBean;
    /**
     * The tab id to preselect; initData compares it with each tab's id.
     */
    private String currentTabId;
    /**
     * An index into sortList, not a category code; initData resets it to 0 if it is out of range.
     */
    private int currentSort;
    private final List<UnifyTodoSortBean> sortList = new ArrayList<>();
    private EditText searchEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_unify_todo_search;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        title = intent.getStringExtra("title");
        // A missing extra gives a null string, for which Gson returns null, and handleIntent then
        // returns false.
        dataBean = new Gson().fromJson(intent.getStringExtra("configJsonStr"), MainList.Data16Bean.class);
        currentTabId = intent.getStringExtra("currentSelectTabYyid");
        currentSort = intent.getIntExtra("currentSelectSort", 0);
        // Both the bean and its tab list are required; the code list may be absent and is checked
        // later.
        return dataBean != null && dataBean.getTodoTabList() != null;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder holder) {
        super.onToolbarCreated(holder);
        // Falls back to a fixed title when the intent supplied none or an empty one.
        holder.setTitle(TextUtils.isEmpty(title) ? "待办事项" : title);
    }

    @Override
    public void initData() {
        // Same categories as the to-do screen: "全部" first, then the configured codes.
        sortList.add(new UnifyTodoSortBean("全部", ""));
        // Positions follow the code list shifted by one: codes [A, B] give All, A, B, so index 2
        // means B.
        if (dataBean.getTodoCodeList() != null) {
            for (MainList.Data16Bean.TodoCodeBean code : dataBean.getTodoCodeList()) {
                sortList.add(new UnifyTodoSortBean(code.getAppName(), code.getAppCode()));
            }
        }
        // Clamps a stale or missing index: with three entries, both 3 and -1 become 0.
        if (currentSort < 0 || currentSort >= sortList.size()) {
            currentSort = 0;
        }
        searchEdit = findView(R.id.etContent);
        ViewPager viewPager = findView(R.id.mViewPager);
        final List<MainList.Data16Bean.TabBean> tabs = dataBean.getTodoTabList();
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page receives only its position.
                return UnifyTodoSearchFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getTabName();
            }
        });
        // There is no break, so if several tabs share the id the last match wins; with no match
        // the pager stays on page 0.
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getTabId() != null && tabs.get(i).getTabId().equals(currentTabId)) {
                // false skips the page-change animation.
                viewPager.setCurrentItem(i, false);
            }
        }
    }

    @Override
    public void initListeners() {
        TextView searchButton = findView(R.id.tvSearch);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnifyTodoSearchBean bean = new UnifyTodoSearchBean();
                bean.setSearchStr(getSearchText());
                bean.setSortBean(getSortBean());
                // Sent as one broadcast rather than a direct call on the visible page; the bean
                // carries both the keyword and the category.
                EventBusHelper.postEvent(75, bean);
            }
        });
    }

    public MainList.Data16Bean getDataBean() {
        return dataBean;
    }

    public String getSearchText() {
        // Returns an empty string before initData has found the field; otherwise it returns the
        // trimmed input.
        return searchEdit == null ? "" : searchEdit.getText().toString().trim();
    }

    public UnifyTodoSortBean getSortBean() {
        // Valid once initData has filled and clamped sortList; before that the list is empty and
        // get(0) throws IndexOutOfBoundsException.
        return sortList.get(currentSort);
    }

    @Override
    public String getPageName() {
        return null;
    }
}

package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoTabCountBean;
import com.pelnevel.android.report.mobile_campus.module.main.view.HomeUnifyTodoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页统一待办卡片：标题、“更多”、待办Tab（带未读数），选中Tab的列表由 HomeUnifyTodoFragment 显示。
 */
public class UnifyTodoView extends FrameLayout {

    private TextView tvTitle;
    private LinearLayout tabLayout;
    private FrameLayout container;
    private final List<TextView> tabViews = new ArrayList<>();
    private MainList.Data16Bean data;
    private int selected;
    private boolean showTabLayout = true;
    private OnMyClickListener onMyClickListener;

    public UnifyTodoView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.mobile_campus_view_unify_todo, this, true);
        tvTitle = findViewById(R.id.tvTitle);
        tabLayout = findViewById(R.id.llTabs);
        container = findViewById(R.id.flContent);
        container.setId(View.generateViewId());
        findViewById(R.id.tvMore).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMyClickListener != null) {
                    onMyClickListener.onMoreClick(v);
                }
            }
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(TextUtils.isEmpty(title) ? "待办事项" : title);
    }

    public void setShowTabLayout(boolean showTabLayout) {
        this.showTabLayout = showTabLayout;
    }

    public void setOnMyClickListener(OnMyClickListener onMyClickListener) {
        this.onMyClickListener = onMyClickListener;
    }

    public void setDatas(String key, MainList.Data16Bean data) {
        this.data = data;
        tabLayout.removeAllViews();
        tabViews.clear();
        if (data == null || data.getTodoTabList() == null || data.getTodoTabList().isEmpty()) {
            return;
        }
        tabLayout.setVisibility(showTabLayout ? View.VISIBLE : View.GONE);
        for (int i = 0; i < data.getTodoTabList().size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(data.getTodoTabList().get(i).getTabName());
            tab.setGravity(Gravity.CENTER);
            tab.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                }
            });
            tabViews.add(tab);
            tabLayout.addView(tab);
        }
        selected = -1;
        selectTab(0);
    }

    private void selectTab(int position) {
        if (position == selected) {
            return;
        }
        selected = position;
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSelected(i == position);
        }
        ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction()
                .replace(container.getId(), HomeUnifyTodoFragment.newInstance(position, new Gson().toJson(data)))
                .commitAllowingStateLoss();
    }

    /**
     * Shows each tab's count from the tab-count reply next to its name.
     */
    public void setTabUnReads(List<UnifyTodoTabCountBean> counts) {
        if (counts == null || data == null) {
            return;
        }
        for (int i = 0; i < tabViews.size(); i++) {
            MainList.Data16Bean.TabBean tab = data.getTodoTabList().get(i);
            for (UnifyTodoTabCountBean count : counts) {
                if (tab.getTabId() != null && tab.getTabId().equals(count.getTabId())) {
                    tabViews.get(i).setText(count.getCount() > 0 ? tab.getTabName() + "(" + count.getCount() + ")" : tab.getTabName());
                }
            }
        }
    }

    public MainList.Data16Bean.TabBean getSelectTabBean() {
        if (data == null || selected < 0 || data.getTodoTabList() == null) {
            return null;
        }
        return data.getTodoTabList().get(selected);
    }

    public interface OnMyClickListener {
        void onMoreClick(View view);
    }
}

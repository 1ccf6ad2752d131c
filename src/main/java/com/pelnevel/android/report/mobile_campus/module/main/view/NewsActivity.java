/*
 * Shows a list of news items received as JSON in the launching intent. handleIntent reads the
 * "from" extra and the "jsonStr" extra, parsing the JSON into newsList. initData builds the
 * RecyclerView adapter from those fields. A tap opens the item's URL as an H5 page.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpHelper;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.NewsListAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean;

import java.util.List;

/**
 * 动态列表
 *
 */
public class NewsActivity extends BaseActivityEx {

    RecyclerView recyclerView;
    NewsListAdapter adapter;

    /**
     * Filled by handleIntent. initData and the click handler read it, so it must be set before
     * initData runs.
     */
    List<ZhyBean.CenterBean.SubModuleListBean.NewsBean> newsList;
    String fromSource;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_news;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder holder) {
        super.onToolbarCreated(holder);
        holder.setTitle("动态");
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        recyclerView = findView(R.id.mRecyclerView);
        // The adapter is created with the "from" source captured in handleIntent.
        adapter = new NewsListAdapter(fromSource);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes newsList directly, which works because the same list is
                // handed to the adapter below.
                ZhyBean.CenterBean.SubModuleListBean.NewsBean bean = newsList.get(position);
                AppJumpHelper.openXgmaH5Page((BaseActivity) getActivityContext(), "", bean.getUrl());
            }
        });
        adapter.setDatas(newsList);
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Gson parses the JSON into a typed list through a TypeToken. A null or empty extra makes
        // newsList null.
        fromSource = intent.getStringExtra("from");
        String jsonStr = intent.getStringExtra("jsonStr");
        Gson gson = new Gson();
        newsList = gson.fromJson(jsonStr, new TypeToken<List<ZhyBean.CenterBean.SubModuleListBean.NewsBean>>() {

        }.getType());
        DebugPrinter.printJson("中心详情", newsList);

        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }
}

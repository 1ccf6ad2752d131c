/*
 * Shows the server URLs from ServerUrls.UrlStrings as a list and lets the user pick one. A tap
 * logs the chosen URL, hands it to SchoolInfoCache.updateServerUrl and closes the screen. initData
 * fills the list and attaches the adapter, and initListeners wires the tap handler.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.develop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换服务器页面
 */

public class ChooseEnvironmentActivity extends BaseActivity {

    /**
     * Assigned only in initData, so initListeners depends on initData having run first; otherwise
     * listView is still null.
     */
    private ListView listView;
    /**
     * The adapter is built over this same list, so a ListView position indexes it directly in the
     * click handler.
     */
    private List<String> environments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.develop_activity_chooseenvironment;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Accepts every intent without reading anything from it.
        return true;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder holder) {
        holder.setTitle("示例端服务器");
    }

    @Override
    public void initListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String env = environments.get(position);
                LogUtil.printLog(88888,"--->" + env);
                SchoolInfoCache.updateServerUrl(env);
                // Ends the screen right after the cache update, with no confirm step.
                finish();
            }
        });
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initData() {
        listView = findView(R.id.common_rl_lv);
        listView.setDividerHeight(0);

        // initData appends without clearing, so each call adds the three URLs again. The order
        // here is the display order.
        environments.add(ServerUrls.UrlStrings.developerUrl);
        environments.add(ServerUrls.UrlStrings.tempOfficialUrl);
        environments.add(ServerUrls.UrlStrings.officialUrl);
        // Reuses the school_item row layout; convert writes each URL into that row's school-name
        // text view.
        listView.setAdapter(new EnvironmentAdapter(activityContext, environments, R.layout.school_item));
    }

    private class EnvironmentAdapter extends CommonAdapter<String> {

        public EnvironmentAdapter(Context context, List<String> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, String school, int position) {
            holder.setText2(R.id.choose_school_tv_school_name, school);
        }
    }
}

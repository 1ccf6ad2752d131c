/*
 * Shows a centre's detail page as a vertically stacked list of sections. handleIntent parses the
 * "jsonStr" extra into a CenterBean. initData then builds a RecyclerView with a
 * VirtualLayoutManager and a DelegateAdapter and renders the bean. Each sub-module's type string
 * picks an office-hall, student-style, course-show or news adapter, and a bottom adapter is
 * appended last. Each section's item clicks build a bundle or AppBean from that section's data and
 * navigate, either through the router with the h5 flag or through AppJumpHelper. The toolbar title
 * and the rendering both read centerBean, so both need handleIntent to have run before them.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RouterUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpHelper;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.CenterBottomAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.CenterCourseShowAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.CenterNewsAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.CenterOfficeHallAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.CenterStudentStyleAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean.CenterBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean.CenterBean.SubModuleListBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean.CenterBean.SubModuleListBean.AllAppsBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean.CenterBean.SubModuleListBean.CourseBannerBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean.CenterBean.SubModuleListBean.NewsBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ZhyBean.CenterBean.SubModuleListBean.StyleBannerBean;

import java.util.List;

/**
 * 中心详情页
 */
public class CenterDetailActivity extends BaseActivityEx {
    /**
     * All section adapters are added to this one DelegateAdapter in display order, and it is the
     * RecyclerView's only adapter.
     */
    private DelegateAdapter delegateAdapter;
    VirtualLayoutManager layoutManager;
    CenterBean centerBean;
    RecyclerView recyclerView;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_student_center;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbar) {
        super.onToolbarCreated(toolbar);
        // The title is left unchanged when no bean was parsed, for example when the "jsonStr"
        // extra is missing and Gson returns null.
        if (null != centerBean) {
            toolbar.setTitle(centerBean.getName());
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

        recyclerView = (RecyclerView) findView(R.id.mRecyclerView);

        layoutManager = new VirtualLayoutManager(activityContext);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 5 recycled views for view type 15 in a pool owned by this RecyclerView only.
        viewPool.setMaxRecycledViews(15, 5);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);

        // With no bean the list stays empty and no bottom adapter is added. clear() drops any
        // sub-adapters already added, so rendering starts from an empty list.
        if (null != centerBean) {
            delegateAdapter.clear();
            renderModules(centerBean);
        }
    }

    @Override
    public boolean handleIntent(Intent intent) {
        String jsonStr = intent.getStringExtra("jsonStr");
        // Gson returns null for a null string, so centerBean may be null here, and every later use
        // checks for that.
        centerBean = new Gson().fromJson(jsonStr, CenterBean.class);
        DebugPrinter.printJson("中心详情", centerBean);
        return true;
    }

    private void renderModules(CenterBean centerBean) {
        // 中心背景色
        String colors = centerBean.getColors();
        // colors is a comma-separated list, and only its first entry becomes the list background.
        // For "#FF0000,#00FF00" the list turns "#FF0000". An entry that Color.parseColor cannot
        // read makes it throw IllegalArgumentException.
        if (!TextUtils.isEmpty(colors)) {
            String[] split = colors.split(",");
            if (null != split && split.length > 0) {
                // 背景色只取第一个
                String s = split[0];
                recyclerView.setBackgroundColor(Color.parseColor(s));
            }
        }

        List<SubModuleListBean> subModuleList = centerBean.getSubModuleList();
        // An empty or missing module list returns early, so the bottom adapter is only added when
        // there is at least one sub-module.
        if (null == subModuleList || subModuleList.size() <= 0) {
            return;
        }

        // Sections are appended in list order, so the screen follows the server's order. The
        // bottom adapter added afterwards always sits last.
        for (SubModuleListBean subModuleListBean : subModuleList) {
            addSubModule(centerBean, subModuleListBean);
        }

        // 添加一个底部的适配器
        addBottomAdapter();
    }

    /**
     * 添加一个底部的适配器
     */
    private void addBottomAdapter() {

        CenterBottomAdapter centerBottomAdapter = new CenterBottomAdapter();

        delegateAdapter.addAdapter(centerBottomAdapter);

    }

    private void addSubModule(CenterBean centerBean, SubModuleListBean subModuleListBean) {
        // The type must not be null, since switching on a null String throws NullPointerException.
        // Types other than "1" to "4" add no section.
        String type = subModuleListBean.getType();
        switch (type) {
            case "1": {
                addOfficeHall(subModuleListBean);
                break;
            }
            case "2": {
                addStudentStyle(subModuleListBean);
                break;
            }
            case "3": {
                addCourseShow(subModuleListBean);
                break;
            }
            case "4": {
                addNews(centerBean, subModuleListBean);
                break;
            }
            default:
                break;
        }
    }

    private void addNews(CenterBean centerBean, SubModuleListBean subModuleListBean) {
        CenterNewsAdapter centerNewsAdapter = new CenterNewsAdapter();
        // The news adapter gets the whole colors string, not only the first entry used for the
        // background.
        centerNewsAdapter.setColor(centerBean.getColors());
        centerNewsAdapter.setSubModule(subModuleListBean);
        centerNewsAdapter.setItemClickListener(new CenterNewsAdapter.NewsItemClickListener() {
            @Override
            public void onItemClick(View item, int position) {

                // position等于-1 表示是查看更多（全部）
                if (-1 == position) {
                    Bundle bundle = new Bundle();
                    Gson gson = new Gson();
                    List<NewsBean> news = subModuleListBean.getNews();
                    bundle.putString("jsonStr", gson.toJson(news));
                    bundle.putString("from", centerBean.getName());
                    navigateToRoute(getActivityContext(), "/main/NewsActivity", bundle);
                } else {
                    NewsBean newsBean = subModuleListBean.getNews().get(position);
                    // 打开新闻链接
                    AppJumpHelper.openXgmaH5Page((BaseActivity) getActivityContext(), "", newsBean.getUrl());
                }
            }
        });
        delegateAdapter.addAdapter(centerNewsAdapter);
        centerNewsAdapter.notifyDataSetChanged();
    }

    private void addCourseShow(SubModuleListBean subModuleListBean) {
        CenterCourseShowAdapter centerCourseShowAdapter = new CenterCourseShowAdapter();
        centerCourseShowAdapter.setSubModule(subModuleListBean);
        centerCourseShowAdapter.setItemClickListener(new CenterCourseShowAdapter.CourseShowItemClickListener() {
            @Override
            public void onItemClick(View item, int position) {
                CourseBannerBean courseBannerBean = subModuleListBean.getCourseBanner().get(position);
                // The banner is opened as an AppBean with type "2", a fixed YYID, the section name
                // as title and the banner URL. It is routed to lightRoute with "h5" set to true.
                AppInfo appInfo = new AppBean();
                appInfo.setLX("2");
                appInfo.setYYID("h5_credit_clever");
                appInfo.setYYMC(subModuleListBean.getName());
                appInfo.setURL(courseBannerBean.getUrl());
                Bundle bundle = new Bundle();
                bundle.putSerializable("appInfo", appInfo);
                bundle.putBoolean("h5", true);
                RouterUtils.navigatePushIn(getActivityContext(), MobileCampusStrings.lightRoute, bundle);
            }
        });
        delegateAdapter.addAdapter(centerCourseShowAdapter);
        centerCourseShowAdapter.notifyDataSetChanged();
    }

    private void addStudentStyle(SubModuleListBean subModuleListBean) {
        CenterStudentStyleAdapter centerStudentStyleAdapter = new CenterStudentStyleAdapter();
        centerStudentStyleAdapter.setSubModule(subModuleListBean);
        centerStudentStyleAdapter.setItemClickListener(new CenterStudentStyleAdapter.StudentStyleItemClickListener() {
            @Override
            public void onItemClick(View item, int position) {
                StyleBannerBean styleBannerBean = subModuleListBean.getStyleBanner().get(position);
                // Built the same way as a course banner, except that no YYID is set.
                AppInfo appInfo = new AppBean();
                appInfo.setLX("2");
                appInfo.setYYMC(subModuleListBean.getName());
                appInfo.setURL(styleBannerBean.getUrl());
                Bundle bundleApp = new Bundle();
                bundleApp.putSerializable("appInfo", appInfo);
                bundleApp.putBoolean("h5", true);
                RouterUtils.navigatePushIn(getActivityContext(), MobileCampusStrings.lightRoute, bundleApp);
            }
        });
        delegateAdapter.addAdapter(centerStudentStyleAdapter);
        centerStudentStyleAdapter.notifyDataSetChanged();
    }

    private void addOfficeHall(SubModuleListBean subModuleListBean) {
        CenterOfficeHallAdapter centerOfficeHallAdapter = new CenterOfficeHallAdapter();
        centerOfficeHallAdapter.setSubModule(subModuleListBean);
        centerOfficeHallAdapter.setItemClickListener(new CenterOfficeHallAdapter.OfficeHallItemClickListener() {
            @Override
            public void onItemClick(View item, int position) {
                // Office-hall entries skip the router: the AppBean carries the entry's own name
                // and id, and AppJumpHelper decides where to go.
                AllAppsBean allAppsBean = subModuleListBean.getAllApps().get(position);
                AppInfo appInfo = new AppBean();
                appInfo.setLX("2");
                appInfo.setYYMC(allAppsBean.getName());
                appInfo.setYYID(allAppsBean.getId());
                AppJumpHelper.jumpToAppPage(getActivityContext(), appInfo);
            }
        });
        delegateAdapter.addAdapter(centerOfficeHallAdapter);
        centerOfficeHallAdapter.notifyDataSetChanged();
    }
}

package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ColorUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RouterUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppConfigHelper;
import com.pelnevel.android.report.mobile_campus.module.app.widget.ScaleTransitionPagerTitleView;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.Viewpager2FragmentAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoFilterBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoSearchBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoSortBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyTodoTabCountBean;
import com.pelnevel.android.report.mobile_campus.module.main.api.TodoApi;
import com.pelnevel.android.report.mobile_campus.module.main.widget.TodoSortDialog;
import com.pelnevel.android.report.mobile_campus.module.main.widget.UnifyTodoTabDialog;
import com.noober.background.view.BLTextView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

/**
 * 统一待办事项页面
 */
public class UnifyTodoActivity extends BaseActivityEx {

    BLTextView searchView;
    TextView sortView;
    MagicIndicator tabIndicator;
    ViewPager2 viewPager;
    LinearLayout contentLayout;
    MultiStateView multiStateView;
    TodoApi todoPresenter;
    TextView filterView;
    View lineView, lineView1;
    ImageView sortButton;

    AppInfo appInfo;
    public MainList.Data16Bean todoConfig;

    UnifyTodoTabDialog tabDialog;
    TodoSortDialog sortPopup;
    CommonNavigator navigator;

    int selectedSortIndex;  //选中来源标签下标
    int currentTabIndex = 0; //选中的主标签下标

    List<UnifyTodoSortBean> sortList = new ArrayList<>();
    UnifyTodoFilterBean filterBean;

    /**
     *查询不同标签下的待办数量
     *
     * @param datas
     * @param todoTab
     * @return
     */
    private UnifyTodoTabCountBean findTabCount(List<UnifyTodoTabCountBean> datas, MainList.Data16Bean.TabBean todoTab){
        for(UnifyTodoTabCountBean data : datas){
            if(todoTab.getTabType().equals(data.getTabId())){
                return data;
            }
        }
        return null;
    }

    /**
     *
     * 根据待办标签信息和待办数量计算角标显示模式
     *
     * @param todoTab 待办标签
     * @param count 待办数量
     * @return 角标显示模式
     */
    private int getBadgeMode(MainList.Data16Bean.TabBean todoTab, int count){
        if("1".equals(todoTab.getIsCorner()) && count != 0){
            if(count > 0 && count <= 9){
                return 1;
            }else if(count >= 10 && count <= 999){
                return 2;
            }else if(count > 999){
                return 3;
            }
        }else{
            return 0;
        }
        return -1;
    }

    //请求待办标签未读数量
    private void requestUnreadCounts() {
        String sourceCode = sortList != null && sortList.size() > 0 ? sortList.get(selectedSortIndex).getSourceCode() : "";
        todoPresenter.getTodoTabCount(sourceCode, new ListResponseHandler<UnifyTodoTabCountBean>(UnifyTodoTabCountBean.class) {
            @Override
            public void onSuccess(String state, String msg, String subMsg, ArrayList<UnifyTodoTabCountBean> datas, Object byt) {
                //本地储存最新的未读消息数
                PreferenceUtils.putValue("unifyTodoUnreadDatas", new Gson().toJson(datas));
                updateBadges(datas);
            }

            @Override
            public void onFinish(Object byt) {

            }

            @Override
            public void onError(String state, String msg, String subMsg, Object byt) {
                //错误不处理，不显示
            }
        });
    }

    private MainList.Data16Bean filterTodoTabs(MainList.Data16Bean data16) {
        if (data16 != null){
            List<MainList.Data16Bean.TabBean> tabList = data16.getTodoTabList();
            List<MainList.Data16Bean.TabBean> oldTabList = new ArrayList<>();
            for(MainList.Data16Bean.TabBean tabBean : tabList){
                if("1".equals(tabBean.getTabType())
                        || "2".equals(tabBean.getTabType())
                        || "3".equals(tabBean.getTabType())
                        || "4".equals(tabBean.getTabType())
                        || "6".equals(tabBean.getTabType())
                        || "3_1".equals(tabBean.getTabType())){
                    oldTabList.add(tabBean);
                }
                data16.setTodoTabList(oldTabList);
            }
        }
        return data16;
    }

    /**
     *匹配各标签数量
     *
     * @param tabCounts 标签待办数量列表
     * @param tabs 标签列表
     */
    private List<MainList.Data16Bean.TabBean> applyTabCounts(List<UnifyTodoTabCountBean> tabCounts,
            List<MainList.Data16Bean.TabBean> tabs){
        for(int i=0;i<tabs.size();i++){
            MainList.Data16Bean.TabBean todoTab = tabs.get(i);
            UnifyTodoTabCountBean tabCount = findTabCount(tabCounts, todoTab);
            todoTab.setCount(tabCount == null ? 0 : tabCount.getCount());
            todoTab.setCurrentMode(tabCount == null ? 0 :
                    getBadgeMode(todoTab, tabCount.getCount()));
            todoTab.setLast(i == tabs.size() - 1);
        }
        return tabs;
    }

    private void setupTabs() {
        List<MainList.Data16Bean.TabBean> tabs = todoConfig.getTodoTabList();
        if (tabs.size() > 0) {
            tabIndicator.setVisibility((tabs.size() == 1 && "0".equals(tabs.get(0).getIsCorner())) ? View.GONE : View.VISIBLE);
            lineView.setVisibility((tabs.size() == 1 && "0".equals(tabs.get(0).getIsCorner())) ? View.GONE : View.VISIBLE);
            lineView1.setVisibility((tabs.size() == 1 && "0".equals(tabs.get(0).getIsCorner())) ? View.GONE : View.VISIBLE);
            List<String> titles = new ArrayList<>();
            List<Fragment> fragments = new ArrayList<>();
            for (int i = 0; i < tabs.size(); i++) {
                titles.add(tabs.get(i).getTabName());
                fragments.add(UnifyTodoFragment.newInstance(i));
            }
            navigator = new CommonNavigator(getActivityContext());
            navigator.setAdjustMode(false);
            navigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return titles.size();
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setColors(ColorUtil.parseColorString("#1B68B7"));
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setRoundRadius(DensityUtil2.dip2px(context, 2.0f));
                    indicator.setLineWidth(DensityUtil2.dip2px(context, 24.0f));
                    indicator.setLineHeight(DensityUtil2.dip2px(context, 2.0f));
                    return null;
                }

                @Override
                public IPagerTitleView getTitleView(final Context context, final int index) {
                    BadgePagerTitleView bptv = new BadgePagerTitleView(context);
                    ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                    colorTransitionPagerTitleView.setText(titles.get(index));
                    colorTransitionPagerTitleView.setMaxLines(1);
                    colorTransitionPagerTitleView.setEllipsize(TextUtils.TruncateAt.END);
                    colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    colorTransitionPagerTitleView.setMinScale(1.0f);
                    colorTransitionPagerTitleView.setNormalColor(ColorUtil.parseColorString("#999999"));
                    colorTransitionPagerTitleView.setSelectedColor(ColorUtil.parseColorString("#1B68B7"));
                    colorTransitionPagerTitleView.setBold(false);
                    colorTransitionPagerTitleView.setPadding(DensityUtil2.dip2px(getActivityContext(), index == 0 ? 25.0f : 0.0f),
                            0,
                            DensityUtil2.dip2px(context, index == titles.size() - 1 ? 30.0f : 38.0f),
                            0);
                    colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewPager.setCurrentItem(index);
                        }
                    });
                    bptv.setInnerPagerTitleView(colorTransitionPagerTitleView);
                    bptv.setBadgeView((BLTextView) LayoutInflater.from(context).inflate(R.layout.simple_count_badge_layout, null));
                    bptv.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, DensityUtil2.dip2px(getActivityContext(),
                            index == 0 ? -6.0f : (index == titles.size() - 1 ? -14.0f : -18.0f))));
                    bptv.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, DensityUtil2.dip2px(context, -5.0f)));
                    bptv.setAutoCancelBadge(false);
                    return bptv;
                }
            });
            tabIndicator.setNavigator(navigator);
            viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    tabIndicator.onPageScrollStateChanged(state);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    tabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    tabIndicator.onPageSelected(position);
                    currentTabIndex = position;
                }
            });
            viewPager.setAdapter(new Viewpager2FragmentAdapter((FragmentActivity) getActivityContext(), fragments));
            //缓存全部标签页
            viewPager.setOffscreenPageLimit(titles.size());
            if (appInfo != null) {
                int index = 0;
                String unifyTodoTabId = appInfo.getUnifyTodoTabId();
                if (tabs.size() >= 0) {
                    for (int i = 0; i < tabs.size(); i++) {
                        String tabId = tabs.get(i).getTabId();
                        if (tabId == null)
                            tabId = "";
                        if (tabId.equals(unifyTodoTabId)) {
                            index = i;
                            break;
                        }
                    }
                }
                viewPager.setCurrentItem(index);
            }

            if(tabs.size() >= 2){
                sortButton.setVisibility(View.VISIBLE);
                tabDialog = new UnifyTodoTabDialog(getActivityContext(), tabs);
                tabDialog.setListener(new UnifyTodoTabDialog.TabActionListener() {
                    @Override
                    public void onCancelClick(View view) {
                        tabDialog.dismiss();
                    }

                    @Override
                    public void onOkClick(View view, int index) {
                        onTabSelected(view, index);
                    }

                    @Override
                    public void onTabSelected(View view, int index) {
                        viewPager.setCurrentItem(index);
                        tabDialog.dismiss();
                    }
                });
            }
        }
    }

    private void postSearchEvents() {
        UnifyTodoSearchBean searchData = new UnifyTodoSearchBean();
        searchData.setSearchStr("");
        searchData.setSortBean(sortList.get(selectedSortIndex));
        searchData.setFilterBean(filterBean);
        searchData.setRefreshPage(viewPager.getCurrentItem());
        EventBusHelper.postEvent(25, searchData);
        EventBusHelper.postEvent(55, searchData);
    }

    private void updateFilterView(){
        filterView.setTextColor(ColorUtil.parseColorString(filterBean == null ? "#555555" : "#1B68B7"));
        filterView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                filterBean == null ? R.mipmap.icon_filter_un_select : R.mipmap.icon_filter_select, 0);
    }

    private void applyConfig() {
        todoPresenter.setBaseUrl(todoConfig.getUrlPrefix());
        requestUnreadCounts();

        List<MainList.Data16Bean.TodoCodeBean> tempDatas = todoConfig.getTodoCodeList();
        List<UnifyTodoSortBean> tempSortList = new ArrayList<>();
        if (tempDatas != null && tempDatas.size() > 0) {
            for (MainList.Data16Bean.TodoCodeBean data : tempDatas) {
                tempSortList.add(new UnifyTodoSortBean(data.getAppName(), data.getAppCode()));
            }
        }
        if (tempSortList.size() > 0) {
            sortList = tempSortList;
            sortList.add(0, new UnifyTodoSortBean("全部", ""));
        } else {
            sortList.add(0, new UnifyTodoSortBean("全部", ""));
        }
        setSortIndex(0);

        sortPopup = new TodoSortDialog(getActivityContext(), sortList, selectedSortIndex);
        sortPopup.setOnSortListener(new TodoSortDialog.SortDialogListener() {

            @Override
            public void onCancelClick(View view) {
                sortPopup.dismiss();
            }

            @Override
            public void onConfirmClick(View view) {
                int pos = sortPopup.getSelectedPosition();
                setSortIndex(pos);
                postSearchEvents();
                sortPopup.dismiss();
            }
        });
        contentLayout.setVisibility(View.VISIBLE);
        setupTabs();
        String unifyTodoUnreadDatas = PreferenceUtils.getString("unifyTodoUnreadDatas");
        if (!TextUtils.isEmpty(unifyTodoUnreadDatas)) {
            //获取之前缓存的未读数据
            List<UnifyTodoTabCountBean> tempTabCounts = new Gson().fromJson(unifyTodoUnreadDatas,
                    new TypeToken<List<UnifyTodoTabCountBean>>() {
                    }.getType());
            if (tempTabCounts != null && tempTabCounts.size() > 0 && navigator != null && todoConfig != null) {
                List<MainList.Data16Bean.TabBean> tabs = applyTabCounts(tempTabCounts, todoConfig.getTodoTabList());
                for (int i = 0; i < tabs.size(); i++) {
                    BadgePagerTitleView v = (BadgePagerTitleView) navigator.getPagerTitleView(i);
                    BLTextView badgeView = (BLTextView) v.getBadgeView();
                    MainList.Data16Bean.TabBean todoTab = tabs.get(i);
                    int currentMode = todoTab.getCurrentMode();
                    int count = todoTab.getCount();
                    badgeView.setVisibility(currentMode == 0 ? View.INVISIBLE : View.VISIBLE);
                    badgeView.setText(count > 999 ? "999+" : "" + count);
                }
            }
        }

        UiUtils.dismissLoading2();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_unify_todo;
    }

    public String getSearchKeyword() {
        return "";
    }

    public UnifyTodoFilterBean getFilterBean(){
        return filterBean;
    }

    public UnifyTodoSortBean getSortBean(){
        return sortList.get(selectedSortIndex);
    }

    public MainList.Data16Bean getTodoConfig() {
        return todoConfig;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolBar)
    {
        super.onToolbarCreated(toolBar);
        String title = "待办事项";
        if (appInfo != null && !TextUtils.isEmpty(appInfo.getYYMC())) {
            title = appInfo.getYYMC();
        }
        toolBar.setTitle(title);
    }

    @Override
    public void initListeners() {
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (todoConfig != null) {
                    String title = "待办事项";
                    if (appInfo != null && !TextUtils.isEmpty(appInfo.getYYMC())) {
                        title = appInfo.getYYMC();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("configJsonStr", new Gson().toJson(todoConfig));
                    bundle.putString("currentSelectTabYyid",
                            todoConfig.getTodoTabList().get(viewPager.getCurrentItem()).getTabId());
                    bundle.putInt("currentSelectSort", sortPopup.getSelectedPosition());
                    RouterUtils.navigateFade(getActivityContext(),
                            getString(R.string.mobile_campus_unify_todo_search), bundle);
                }
            }
        });

        sortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(tabDialog != null && !tabDialog.isShowing()){
                    tabDialog.showAtPosition(currentTabIndex);
                }
            }
        });

        sortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortPopup != null && !sortPopup.isShowing()) {
                    sortPopup.selectPosition(selectedSortIndex);
                }
            }
        });

        filterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                String json =  filterBean != null ? new Gson().toJson(filterBean) : "{}";
                bundle.putString("jsonStr", json);
                RouterUtils.navigatePushIn(getActivityContext(), getString(R.string.mobile_campus_unify_todo_filter), bundle);
            }
        });
    }

    public void setSortIndex(int index) {
        this.selectedSortIndex = index;
        sortView.setText(sortList.get(index).getSourceName());
    }

    /**
     *更新徽章
     *
     * @param tabCounts 标签待办数量列表
     */
    public void updateBadges(List<UnifyTodoTabCountBean> tabCounts){
        if(tabCounts != null && tabCounts.size() > 0 && navigator != null && todoConfig != null){
            List<MainList.Data16Bean.TabBean> tabs = applyTabCounts(tabCounts, todoConfig.getTodoTabList());
            for(int i=0;i<tabs.size();i++){
                BadgePagerTitleView v = (BadgePagerTitleView)navigator.getPagerTitleView(i);
                BLTextView badgeView = (BLTextView) v.getBadgeView();
                MainList.Data16Bean.TabBean todoTab = tabs.get(i);
                int currentMode = todoTab.getCurrentMode();
                int count = todoTab.getCount();
                badgeView.setVisibility(currentMode == 0 ? View.GONE : View.VISIBLE);
                badgeView.setText(count > 999 ? "999+" : "" + count);
            }
        }
    }

    @Override
    public void onEventBusReceived(EventBusBean evtData) {
        super.onEventBusReceived(evtData);
        switch (evtData.getCode()) {
            case 55:
                requestUnreadCounts();
                break;
            case 76:
                try {
                    filterBean = (UnifyTodoFilterBean)evtData.getData();
                } catch (Exception e) {
                    filterBean= null;
                }
                updateFilterView();
                postSearchEvents();
                break;
        }
    }

    @Override
    public void initData() {
        lineView = findViewById(R.id.vLine);
        lineView1 = findViewById(R.id.vLine1);
        multiStateView = findViewById(R.id.mRootView);
        contentLayout = findViewById(R.id.llLayout);
        searchView = findViewById(R.id.tvContent);
        sortView = findViewById(R.id.tvSort);
        tabIndicator = findViewById(R.id.mTabLayout);
        viewPager = findViewById(R.id.mViewPager);
        sortButton = findViewById(R.id.ivSort);
        filterView = findViewById(R.id.tvFilter);
        viewPager.setUserInputEnabled(false);

        String schoolId = AppConfigHelper.getSchoolId();
        if("LYDX".equals(schoolId) || "HBLY".equals(schoolId)){
            //这两个学校在搜索栏下方显示筛选，其余显示排序
            sortView.setVisibility(View.GONE);
            filterView.setVisibility(View.VISIBLE);
        }else{
            sortView.setVisibility(View.VISIBLE);
            filterView.setVisibility(View.GONE);
        }

        todoPresenter = new TodoApi();
        UiUtils.showLoading3(getActivityContext());
        todoPresenter.getTodoConfig(appInfo.getYYID(),
                new ObjectResponseHandler<MainList.Data16Bean>(MainList.Data16Bean.class) {
                    @Override
                    public void onFinish(Object byt) {
                        UiUtils.dismissLoading2();
                    }

                    @Override
                    public void onError(String state, String msg, String subMsg, Object byt) {
                        showError(multiStateView);
                    }

                    @Override
                    public void onSuccess(String state, String msg, String subMsg, MainList.Data16Bean data,
                            Object byt) {
                        if (data == null || TextUtils.isEmpty(data.getUrlPrefix())
                                || data.getTodoTypeList() == null
                                || data.getTodoTypeList().size() <= 0
                                || data.getTodoTabList() == null
                                || data.getTodoTabList().size() <= 0) {
                            showMessage("配置出错请重试！");
                            return;
                        }
                        todoConfig = filterTodoTabs(data);
                        applyConfig();
                    }
                });
    }

    @Override
    public void finish() {
        UiUtils.hideSoftKeyboard2(this.getActivityContext());
        super.finish();
    }

    @Override
    public boolean handleIntent(Intent intent) {
        appInfo = (AppInfo) intent.getSerializableExtra("appInfo");
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }
}

package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.support.AppStatistics;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScreenUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RouterUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.callback.BaseNetTask;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpHelper;
import com.pelnevel.android.report.mobile_campus.module.scan.ScanPresenter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.CommonEmptyViewAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.CommonTitleAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MCommonEmptyViewAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MainEmptyAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MainMoreAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MainNewsAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MessageItemAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.RepairItemAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.TodoItemAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.IOfficeList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.request.MainDataRequest;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ItemClickCallback;

import java.util.List;

/**
 * The view fields and the presenter are assigned in initData, and initListeners and loadData
 * dereference them, so both depend on initData having run first.
 */
public class IOfficeFragment extends BaseMainFragment {
    private PullToRefreshLayout refreshLayout;
    private MultiStateView stateView;
    private DelegateAdapter delegateAdapter;
    /**
     * Null until initData creates it; loadData returns early while it is null, so no request is
     * made before the views are set up.
     */
    private MainDataRequest presenter;

    private ScanPresenter commonHelper = new ScanPresenter();
    private RecyclerView recyclerView;
    private ImageView topButton;

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Attaches an empty Bundle so getArguments returns a non-null bundle; checkArguments accepts
     * any bundle, so no keys are required.
     */
    public static IOfficeFragment newInstance() {

        Bundle args = new Bundle();

        IOfficeFragment fragment = new IOfficeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean checkArguments(Bundle arguments) {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_fragment_office;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void initListeners() {
        // A pull-down triggers a full reload through loadData, whose onFinish stops the refresh
        // indicator; the load-more callback has no body, so pulling up fetches nothing extra.
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh2() {
                loadData();
            }

            @Override
            public void onLoadMore() {

            }
        });
        // 加一个滚动监听事件
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);// true表示还能向上滑动，false表示已到顶部
                // canScrollVertically(-1) is false only when the list cannot move further up, that
                // is, it sits at its top; hiding happens here on scroll-state changes while
                // showing happens in onScrolled, so the button stays visible until a scroll
                // settles at the top.
                boolean canScrollVertically = recyclerView.canScrollVertically(- 1);
                if (! canScrollVertically) {
                    topButton.setVisibility(View.GONE);
                }
                LogUtil.debug(IOfficeFragment.class, String.valueOf(canScrollVertically));
            }

            /**
             * 滚动超过屏幕高度的三分之一时显示返回顶部按钮
             */
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Shows the button once the estimated offset passes a third of the screen height;
                // e.g. on a 1920 px screen the threshold is 640, so an offset of 650 shows it
                // while 600 does not. Nothing in this callback hides it again.
                if (getScrollOffset() > ScreenUtils.getScreenHeight(activity) / 3) {
                    topButton.setVisibility(View.VISIBLE);
                }
            }
        });
        topButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {// 返回顶部
                // Smooth-scrolls to adapter position 0, the first row of the first present
                // section; the button then hides when onScrollStateChanged finds the list at its
                // top.
                recyclerView.smoothScrollToPosition(0);
            }
        });
    }

    @Override
    public void initData() {
        // 下拉刷新
        refreshLayout = (PullToRefreshLayout) findView(R.id.pull_to_refresh);

        // 内容列表
        recyclerView = (RecyclerView) findView(R.id.common_refresh_lv);
        // stateView is switched between the content state and the empty state in loadData's
        // onFinish, according to how many rows the adapter holds.
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        // 返回到顶部
        topButton = (ImageView) findView(R.id.imgTop);
        // The DelegateAdapter receives this same VirtualLayoutManager in its constructor, so the
        // manager set on the RecyclerView and the one given to the adapter must be one object.
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(activity);
        recyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // 创建适配器
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        recyclerView.setAdapter(delegateAdapter);

        // 创建presenter
        presenter = new MainDataRequest();
    }

    /**
     * 填充数据
     */
    private void fillAdapter(DelegateAdapter delegateAdapter, final IOfficeList list) {
        // Clearing first makes each successful load replace the sections instead of appending to
        // them. The calls below run in on-screen order, and a section whose data is null is
        // skipped entirely, with no title.
        delegateAdapter.clear();
        addTodoSection(delegateAdapter, list);
        addAffairsSection(delegateAdapter, list);
        // 待阅
        addPendingReadSection(delegateAdapter, list);
        // 协同
        addSeeyonSection(delegateAdapter, list.SEEYONCOORDINATION);
        // 通知
        addSeeyonSection(delegateAdapter, list.SEEYONNOTICE);
        // 报修
        addRepairSection(delegateAdapter, list);
        // 公告通知
        addMessageSection(delegateAdapter, list);
        // Rebinds the whole list once every section adapter has been added.
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * 添加协同或通知列表
     */
    private void addSeeyonSection(DelegateAdapter delegateAdapter, final MainList.Data2Bean section) {
        // Serves both the coordination and the notice sections; a null section adds nothing at
        // all, not even its title.
        if (null == section) {
            return;
        }

        // 标题
        CommonTitleAdapter titleAdapter = new CommonTitleAdapter();
        // Passes false as the last argument and registers no more-click listener; this section's
        // link to its full list is instead the MainMoreAdapter appended after the content.
        titleAdapter.setData(CommonTitleAdapter.createData(R.mipmap.mobile_campus_office_icon_todolist, section.getYYMC(), "", false));
        // A 9 dp top margin, converted to pixels for this activity, separates each section title
        // from the section above; the other sections use the same value.
        titleAdapter.setMargins(0, DensityUtil2.dpToPx(activity, 9), 0, 0);
        delegateAdapter.addAdapter(titleAdapter);

        // 内容
        List<MainList.Data2Bean.NEWSLISTBean> data1Bean = section.NEWSLIST;
        if (data1Bean != null && data1Bean.size() > 0) {
            MainNewsAdapter newsAdapter = new MainNewsAdapter();
            delegateAdapter.addAdapter(newsAdapter);
            newsAdapter.setLayoutStyle(section.STYLE);
            newsAdapter.setItemStyle("2");
            List<MainList.Data2Bean.NEWSLISTBean> newsData = section.NEWSLIST;
            newsAdapter.setData(newsData);
            newsAdapter.setOnItemClickListener(new ItemClickCallback<MainList.Data2Bean.NEWSLISTBean>() {

                @Override
                public void onItemClick(View view, MainList.Data2Bean.NEWSLISTBean bean, int position) {
                    // 统计
                    AppStatistics.instance.send("NEWS", "");
                    // Copies the section's YYID onto the clicked bean itself, so the jump carries
                    // the section's app id, and the bean held in the list keeps that change.
                    bean.setYYID(section.getYYID());
                    AppJumpHelper.jumpToAppPage((BaseActivity) getActivity(), bean);
                }
            });
        } else {
            // A null or empty NEWSLIST shows this placeholder instead of items, but the title
            // above and the more row below are still added.
            MainEmptyAdapter emptyAdapter = new MainEmptyAdapter(R.mipmap.mobile_campus_page_empty, "");
            delegateAdapter.addAdapter(emptyAdapter);
        }

        // 更多
        MainMoreAdapter moreAdapter = new MainMoreAdapter();
        moreAdapter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // 统计
                AppStatistics.instance.send("NEWS", "");
                // Jumps with the whole section bean rather than a single item, so the section's
                // own page opens.
                AppJumpHelper.jumpToAppPage((BaseActivity) getActivity(), section);
            }
        });
        delegateAdapter.addAdapter(moreAdapter);
    }

    /**
     * 待阅
     */
    private void addPendingReadSection(DelegateAdapter delegateAdapter, final IOfficeList list) {
        if (list.DAIYUE == null) {
            return;
        }

        // 标题
        CommonTitleAdapter titleAdapter = new CommonTitleAdapter();
        titleAdapter.setData(CommonTitleAdapter.createData(R.mipmap.mobile_campus_office_icon_todolist, list.DAIYUE.YYMC, "", true));
        titleAdapter.setMoreClickListener(new CommonTitleAdapter.MoreClickListener() {

            @Override
            public void onMoreClick(View view) {
                // Builds an AppBean from the section's id, name, URL and LX, so openApp opens the
                // full pending-read list.
                AppBean appBean = new AppBean();
                appBean.setYYID(list.DAIYUE.YYID);
                appBean.setYYMC(list.DAIYUE.YYMC);
                appBean.setURL(list.DAIYUE.URL);
                appBean.setLX(list.DAIYUE.LX);
                openApp(appBean);
            }
        });
        titleAdapter.setMargins(0, DensityUtil2.dpToPx(activity, 9), 0, 0);
        delegateAdapter.addAdapter(titleAdapter);

        // 内容
        List<IOfficeList.TODOBean.TODODATABean> data1Bean = list.DAIYUE.SWZXDATA;
        if (data1Bean != null && data1Bean.size() > 0) {
            // TOTAL is passed apart from the item list, so it need not equal the number of items
            // given to setData.
            TodoItemAdapter flowAdapter = new TodoItemAdapter(list.DAIYUE.TOTAL);
            List<IOfficeList.TODOBean.TODODATABean> flowData = list.DAIYUE.SWZXDATA;
            flowAdapter.setData(flowData);
            flowAdapter.setOnItemClickListener(new TodoItemAdapter.TodoItemClickListener() {

                @Override
                public void onItemClick(View view, IOfficeList.TODOBean.TODODATABean bean) {
                    String appid = bean.appid;
                    // Only items whose appid is exactly ydbg open. The item's url and lx are used
                    // when non-empty, otherwise the section's URL and LX; e.g. an item with an
                    // empty url and lx set opens the section URL with the item's lx. Any other
                    // appid, including null or empty, only shows a message telling the user to use
                    // a desktop computer.
                    if (! TextUtils.isEmpty(appid) && "ydbg".equals(appid)) {
                        AppBean appBean = new AppBean();
                        appBean.setYYID(list.DAIYUE.YYID);
                        appBean.setYYMC(list.DAIYUE.YYMC);
                        appBean.setURL(TextUtils.isEmpty(bean.url) ? list.DAIYUE.URL : bean.url);
                        appBean.setLX(TextUtils.isEmpty(bean.lx) ? list.DAIYUE.LX : bean.lx);
                        openApp(appBean);
                    } else {
                        showMessage("移动端暂不支持该流程，请移动到电脑端进行操作");
                    }
                }
            });
            flowAdapter.setExtraSpace(8);
            delegateAdapter.addAdapter(flowAdapter);
        } else {
            CommonEmptyViewAdapter emptyAdapter = new CommonEmptyViewAdapter(R.layout.mobile_campus_view_todo_empty);
            emptyAdapter.setViewType(3);
            delegateAdapter.addAdapter(emptyAdapter);
        }
    }

    /**
     * 通知公告
     */
    private void addMessageSection(DelegateAdapter delegateAdapter, final IOfficeList list) {
        // A null MESSAGE adds nothing; otherwise the title has no more link and the content is the
        // message list or a placeholder.
        if (list.MESSAGE == null) {
            return;
        }

        // 标题
        CommonTitleAdapter titleAdapter = new CommonTitleAdapter();
        titleAdapter.setData(CommonTitleAdapter.createData(R.mipmap.mobile_campus_office_icon_list, list.MESSAGE.YYMC, "", false));
        titleAdapter.setMargins(0, DensityUtil2.dpToPx(activity, 9), 0, 0);
        delegateAdapter.addAdapter(titleAdapter);

        // 内容
        List<IOfficeList.MESSAGEBean.MESSAGEDATABean> data1Bean = list.MESSAGE.MESSAGEDATA;
        if (data1Bean != null && data1Bean.size() > 0) {
            MessageItemAdapter flowAdapter = new MessageItemAdapter();
            List<IOfficeList.MESSAGEBean.MESSAGEDATABean> flowData = list.MESSAGE.MESSAGEDATA;
            flowAdapter.setData(flowData);
            flowAdapter.setOnItemClickListener(new MessageItemAdapter.MessageItemClickListener() {

                @Override
                public void onItemClick(View view, IOfficeList.MESSAGEBean.MESSAGEDATABean position) {
                    // With a non-empty URL the item opens as an app. Without one, isEmc equal to 1
                    // opens the notification detail without body text; otherwise an EXT app info
                    // with a non-empty LX jumps to that app, and anything else, such as a null
                    // EXT, opens the detail with CONTENT and SENDBY included.
                    if (TextUtils.isEmpty(position.URL)) {
                        if (position.isEmc == 1) {
                            openMessageDetail(position, false);
                        } else {
                            AppInfo appInfo = position.EXT;
                            if (null != appInfo && ! TextUtils.isEmpty(appInfo.getLX())) {
                                AppJumpHelper.jumpToAppPage((BaseActivity) activity, appInfo);
                            } else {
                                openMessageDetail(position, true);
                            }
                        }
                    } else {
                        AppBean appBean = new AppBean();
                        appBean.setLX(position.LX);
                        appBean.setYYMC(position.SUBTITLE);
                        appBean.setURL(position.URL);
                        // The second setYYMC below is the one that takes effect, so the name
                        // becomes the item's YYMC, or an empty string when that is empty; an empty
                        // YYID likewise becomes an empty string.
                        appBean.setYYID(TextUtils.isEmpty(position.YYID) ? "" : position.YYID);
                        appBean.setYYMC(TextUtils.isEmpty(position.YYMC) ? "" : position.YYMC);
                        openApp(appBean);
                    }
                }
            });
            delegateAdapter.addAdapter(flowAdapter);
        } else {
            // A null or empty MESSAGEDATA shows this placeholder under the title, which is still
            // added.
            CommonEmptyViewAdapter emptyAdapter = new CommonEmptyViewAdapter(R.layout.mobile_campus_view_message_empty);
            emptyAdapter.setViewType(7);
            delegateAdapter.addAdapter(emptyAdapter);
        }
    }

    /**
     * 报修
     */
    private void addRepairSection(DelegateAdapter delegateAdapter, final IOfficeList list) {
        if (list.REPAIR == null) {
            return;
        }

        // 标题
        CommonTitleAdapter titleAdapter = new CommonTitleAdapter();
        // The title's more action opens the repair list with OPENAPPLICATION carried along, which
        // the other sections do not set.
        titleAdapter.setData(CommonTitleAdapter.createData(R.mipmap.mobile_campus_office_icon_toolbox, list.REPAIR.YYMC, "", true));
        titleAdapter.setMoreClickListener(new CommonTitleAdapter.MoreClickListener() {

            @Override
            public void onMoreClick(View view) {
                AppBean appBean = new AppBean();
                appBean.setYYID(list.REPAIR.YYID);
                appBean.setLX(list.REPAIR.LX);
                appBean.setYYMC(list.REPAIR.YYMC);
                appBean.setURL(list.REPAIR.URL);
                appBean.setOPENAPPLICATION(list.REPAIR.OPENAPPLICATION);
                openApp(appBean);
            }
        });
        titleAdapter.setMargins(0, DensityUtil2.dpToPx(activity, 9), 0, 0);
        delegateAdapter.addAdapter(titleAdapter);

        // 内容
        List<IOfficeList.REPAIRBean.REPAIRDATABean> data1Bean = list.REPAIR.REPAIRDATA;
        if (data1Bean != null && data1Bean.size() > 0) {
            // For the school id literal WHTL, the cached school id sets the adapter's boolean flag
            // and caps the list at three items; e.g. five records show records 0 to 2, while two
            // records show both. Other school ids get the full list.
            String schoolId = SchoolInfoCache.getSchoolInfo().getSchoolId();
            RepairItemAdapter flowAdapter = new RepairItemAdapter(list.REPAIR.TOTAL, "WHTL".equals(schoolId));
            List<IOfficeList.REPAIRBean.REPAIRDATABean> REPAIRDATA = list.REPAIR.REPAIRDATA;
            if ("WHTL".equals(schoolId)) {
                if (REPAIRDATA.size() >= 3) {
                    // subList returns a view backed by REPAIRDATA, not a copy, so the adapter sees
                    // later changes to the first three records of that list.
                    final List<IOfficeList.REPAIRBean.REPAIRDATABean> subList = REPAIRDATA.subList(0, 3);
                    flowAdapter.setData(subList);
                } else {
                    flowAdapter.setData(REPAIRDATA);
                }
            } else {
                flowAdapter.setData(REPAIRDATA);
            }
            flowAdapter.setOnItemClickListener(new RepairItemAdapter.RepairItemClickListener() {

                @Override
                public void onRepairItemClick(View view, IOfficeList.REPAIRBean.REPAIRDATABean bean) {

                    // Each record opens with its own LX and URL but with the section's YYID and
                    // YYMC.
                    AppBean appBean = new AppBean();
                    appBean.setYYID(list.REPAIR.YYID);
                    appBean.setLX(bean.LX);
                    appBean.setYYMC(list.REPAIR.YYMC);
                    appBean.setURL(bean.URL);
                    openApp(appBean);
                }
            });
            // The add action opens the ADDREPAIR URL rather than the list URL. It passes the bean
            // as the serializable extra appInfo, with h5 set to true, to the light route; the WHTL
            // empty view below builds the same bundle.
            flowAdapter.setOnAddClickListener(new MCommonEmptyViewAdapter.OnEmptyClickListener() {
                @Override
                public void onEmptyClick() {
                    AppInfo appBean = new AppBean();
                    appBean.setYYID(list.REPAIR.YYID);
                    appBean.setLX(list.REPAIR.LX);
                    appBean.setYYMC(list.REPAIR.YYMC);
                    appBean.setURL(list.REPAIR.ADDREPAIR);
                    appBean.setOPENAPPLICATION(list.REPAIR.OPENAPPLICATION);

                    Bundle extras = new Bundle();
                    extras.putSerializable("appInfo", appBean);
                    extras.putBoolean("h5", true);
                    RouterUtils.navigatePushIn(getContext(), MobileCampusStrings.lightRoute, extras);
                }
            });
            flowAdapter.setLayoutMargins(0, 0, 0, DensityUtil2.dpToPx(activity, 16));
            delegateAdapter.addAdapter(flowAdapter);
        } else {
            // For WHTL an empty list gets a placeholder that itself offers the add action, and the
            // return skips the generic placeholder; other school ids get a plain view-type-5
            // placeholder.
            String schoolId = SchoolInfoCache.getSchoolInfo().getSchoolId();
            if ("WHTL".equals(schoolId)) {
                MCommonEmptyViewAdapter wemptyAdapter = new MCommonEmptyViewAdapter();
                wemptyAdapter.setViewType(5);
                wemptyAdapter.setOnEmptyClickListener(new MCommonEmptyViewAdapter.OnEmptyClickListener() {
                    @Override
                    public void onEmptyClick() {
                        AppInfo appBean = new AppBean();
                        appBean.setYYID(list.REPAIR.YYID);
                        appBean.setLX(list.REPAIR.LX);
                        appBean.setYYMC(list.REPAIR.YYMC);
                        appBean.setURL(list.REPAIR.ADDREPAIR);
                        appBean.setOPENAPPLICATION(list.REPAIR.OPENAPPLICATION);

                        Bundle extras = new Bundle();
                        extras.putSerializable("appInfo", appBean);
                        extras.putBoolean("h5", true);
                        RouterUtils.navigatePushIn(getContext(), MobileCampusStrings.lightRoute, extras);
                    }
                });
                delegateAdapter.addAdapter(wemptyAdapter);
                return;
            }
            CommonEmptyViewAdapter emptyAdapter = new CommonEmptyViewAdapter(R.layout.mobile_campus_view_repaire_empty);
            emptyAdapter.setViewType(5);
            delegateAdapter.addAdapter(emptyAdapter);
        }
    }

    /**
     * 事务中心
     */
    private void addAffairsSection(DelegateAdapter delegateAdapter, final IOfficeList list) {
        // Mirrors the pending-read section but reads SWZX; a null SWZX adds nothing.
        if (list.SWZX == null) {
            return;
        }

        // 标题
        CommonTitleAdapter titleAdapter = new CommonTitleAdapter();
        titleAdapter.setData(CommonTitleAdapter.createData(R.mipmap.mobile_campus_office_icon_todolist, list.SWZX.YYMC, "", true));
        titleAdapter.setMoreClickListener(new CommonTitleAdapter.MoreClickListener() {

            @Override
            public void onMoreClick(View view) {
                AppBean appBean = new AppBean();
                appBean.setYYID(list.SWZX.YYID);
                appBean.setYYMC(list.SWZX.YYMC);
                appBean.setURL(list.SWZX.URL);
                appBean.setLX(list.SWZX.LX);
                openApp(appBean);
            }
        });
        titleAdapter.setMargins(0, DensityUtil2.dpToPx(activity, 9), 0, 0);
        delegateAdapter.addAdapter(titleAdapter);

        // 内容
        List<IOfficeList.TODOBean.TODODATABean> data1Bean = list.SWZX.SWZXDATA;
        if (data1Bean != null && data1Bean.size() > 0) {
            TodoItemAdapter flowAdapter = new TodoItemAdapter(list.SWZX.TOTAL);
            List<IOfficeList.TODOBean.TODODATABean> flowData = list.SWZX.SWZXDATA;
            flowAdapter.setData(flowData);
            flowAdapter.setOnItemClickListener(new TodoItemAdapter.TodoItemClickListener() {

                @Override
                public void onItemClick(View view, IOfficeList.TODOBean.TODODATABean bean) {
                    String appid = bean.appid;
                    // Same rule as pending-read: only appid ydbg opens, and the item's url and lx
                    // fall back to SWZX's URL and LX when empty.
                    if (! TextUtils.isEmpty(appid) && "ydbg".equals(appid)) {
                        AppBean appBean = new AppBean();
                        appBean.setYYID(list.SWZX.YYID);
                        appBean.setYYMC(list.SWZX.YYMC);
                        appBean.setURL(TextUtils.isEmpty(bean.url) ? list.SWZX.URL : bean.url);
                        appBean.setLX(TextUtils.isEmpty(bean.lx) ? list.SWZX.LX : bean.lx);
                        openApp(appBean);
                    } else {
                        showMessage("移动端暂不支持该流程，请移动到电脑端进行操作");
                    }
                }
            });
            flowAdapter.setExtraSpace(8);
            delegateAdapter.addAdapter(flowAdapter);
        } else {
            CommonEmptyViewAdapter emptyAdapter = new CommonEmptyViewAdapter(R.layout.mobile_campus_view_todo_empty);
            emptyAdapter.setViewType(3);
            delegateAdapter.addAdapter(emptyAdapter);
        }
    }

    /**
     * 待办
     */
    private void addTodoSection(DelegateAdapter delegateAdapter, final IOfficeList list) {
        if (list.TODO == null) {
            return;
        }

        // 标题
        CommonTitleAdapter titleAdapter = new CommonTitleAdapter();
        titleAdapter.setData(CommonTitleAdapter.createData(R.mipmap.mobile_campus_office_icon_todolist, list.TODO.YYMC, "", true));
        titleAdapter.setMoreClickListener(new CommonTitleAdapter.MoreClickListener() {

            @Override
            public void onMoreClick(View view) {
                // The more action sets only YYID and a fixed LX of 1; name and URL stay unset on
                // this AppBean.
                AppBean appBean = new AppBean();
                appBean.setYYID(list.TODO.YYID);
                appBean.setLX("1");
                openApp(appBean);
            }
        });
        titleAdapter.setMargins(0, DensityUtil2.dpToPx(activity, 9), 0, 0);
        delegateAdapter.addAdapter(titleAdapter);

        // 内容
        List<IOfficeList.TODOBean.TODODATABean> data1Bean = list.TODO.TODODATA;
        if (data1Bean != null && data1Bean.size() > 0) {
            TodoItemAdapter flowAdapter = new TodoItemAdapter(list.TODO.TOTAL);
            List<IOfficeList.TODOBean.TODODATABean> flowData = list.TODO.TODODATA;
            flowAdapter.setData(flowData);
            flowAdapter.setOnItemClickListener(new TodoItemAdapter.TodoItemClickListener() {

                @Override
                public void onItemClick(View view, IOfficeList.TODOBean.TODODATABean bean) {
                    String appid = bean.appid;
                    if (! TextUtils.isEmpty(appid) && "ydbg".equals(appid)) {
                        // 统计
                        AppStatistics.instance.send(list.TODO.YYID, "");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("mainBean", bean);
                        bundle.putString("type", "db");
                        ((BaseActivity) activity).navigateToRouteForResult(activity, MobileCampusStrings.oaTodoDetail, bundle, 3417);
                    } else {
                        showMessage("移动端暂不支持该流程，请移动到电脑端进行操作");
                    }
                }
            });
            flowAdapter.setExtraSpace(2);
            delegateAdapter.addAdapter(flowAdapter);
        } else {
            CommonEmptyViewAdapter emptyAdapter = new CommonEmptyViewAdapter(R.layout.mobile_campus_view_todo_empty);
            emptyAdapter.setViewType(8);
            delegateAdapter.addAdapter(emptyAdapter);
        }
    }

    /**
     * 获取滚动偏移量，
     * @return 如果RecyclerView没有item或者item高度都一样，准确无误；否则会有一定误差
     */
    public int getScrollOffset() {
        // Reads the VirtualLayoutManager through the LinearLayoutManager type to use
        // findFirstVisibleItemPosition; a null manager gives an offset of 0.
        LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        if (layoutManager == null) {
            return 0;
        }
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(firstVisibleItem);
        // Returns 0 when the first visible position has no laid-out view, e.g. on an empty list.
        if (firstVisiableChildView == null) {
            return 0;
        }
        int itemHeight = firstVisiableChildView.getHeight();
        // Estimates the pixels scrolled as the first visible position times that child's height,
        // minus its top; e.g. position 3, height 200 and top -50 give 600 + 50 = 650. With rows of
        // differing heights this is only an approximation.
        return itemHeight * firstVisibleItem - firstVisiableChildView.getTop();
    }

    private void loadData() {
        // Each call registers a fresh callback on the presenter before loadOfficeList starts the
        // request, so the callback of the latest call is the one set when it starts.
        if (null == presenter) {
            return;
        }
        presenter.setOfficeCallback(new BaseNetTask<IOfficeList>(IOfficeList.class) {

            @Override
            public void onFinish(Object object) {
                super.onFinish(object);
                // Stops both refresh indicators and dismisses the loading dialog shown in onStart.
                // The state view follows the adapter's current row count, so a failed request
                // after an earlier success keeps showing the old sections, while a failure with
                // nothing loaded shows the empty state.
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                if (delegateAdapter.getItemCount() > 0) {
                    setupStateView(stateView);
                } else {
                    showEmptyDefault(stateView);
                }
                UiUtils.dismissLoading2();
            }

            @Override
            public void onStart(Object object) {
                super.onStart(object);
                UiUtils.showLoading2(activity, false);
            }

            @Override
            public void onError(String code, String msg, String errorJson, Object object) {
                super.onError(code, msg, errorJson, object);
                // Only shows the server message; the sections from the previous load stay in the
                // adapter.
                showMessage(msg);
            }

            @Override
            public void onSuccess(String code, String msg, String errorJson, IOfficeList model, Object object) {
                // A null model leaves the adapter as it was; a non-null one replaces every
                // section.
                if (model != null) {
                    fillAdapter(delegateAdapter, model);
                }
            }
        }).loadOfficeList();
    }

    /**
     * XLH is sent as its string form under xlh. CONTENT and SENDBY are added only when isContent
     * is true, which happens for an item with no URL, isEmc other than 1 and no EXT with a
     * non-empty LX.
     */
    private void openMessageDetail(IOfficeList.MESSAGEBean.MESSAGEDATABean messageDataBean, boolean isContent) {
        Bundle bd = new Bundle();
        bd.putString("channelCode", messageDataBean.channelCode);
        bd.putString("xlh", String.valueOf(messageDataBean.XLH));
        bd.putString("title", messageDataBean.TITLE);
        bd.putString("SENDTIME", messageDataBean.SENDTIME);
        if (isContent) {
            bd.putString("CONTENT", messageDataBean.CONTENT);
            bd.putString("SENDBY", messageDataBean.SENDBY);
        }
        ((BaseActivity) activity).navigateToRoute((BaseActivity) activity, MobileCampusStrings.mainNotificationDetailRoute, bd);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Refetches each time the fragment becomes visible again; becoming hidden does not fetch.
        super.onHiddenChanged(hidden);
        if (! hidden) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume refetches, so the dashboard is reloaded each time the fragment resumes.
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3417 && resultCode == Activity.RESULT_OK) {
            loadData();
        }
    }
}

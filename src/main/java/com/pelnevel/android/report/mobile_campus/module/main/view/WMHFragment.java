/*
 * Builds the campus home tab as one RecyclerView: a VirtualLayoutManager stacks one sub-adapter
 * per card inside a DelegateAdapter. Each load first asks for home messages, and only when that
 * call finishes does it request the module list, so the reminder card is settled before the cards
 * are rebuilt. The same load also fetches the top-right apps and posts them as JSON on EventBus
 * event 51. A new module list clears and refills the DelegateAdapter; cards that fetch their own
 * data are queued in cardLoads and refreshed after the RecyclerView has laid them out. The pop-up
 * banner dialog is requested once in initData, while pull-to-refresh repeats only the message, app
 * and module loads.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.support.AppInitializer;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RouterUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.callback.BaseNetRequest;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.model.AppPasswordModel;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.AsyNewsAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.AsyScheduleAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.AuthenticationCodeAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MainAppListAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MainGroupTitleAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MainNewWebViewAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MessageRemindAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MainBannerAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.ModuleDisplayAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MoreTabWebviewAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.QuickEnterWithDiscriptionAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.UnifyNotificationAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.UnifyTodoAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainMessageItem;
import com.pelnevel.android.report.mobile_campus.module.main.request.MainDataRequest;
import com.pelnevel.android.report.mobile_campus.module.main.widget.DialogBannerViewLayout;
import com.pelnevel.android.report.mobile_campus.module.startup.LockVerifier;

import java.util.ArrayList;
import java.util.List;

/**
 * 微门户：顶部消息提醒；首页模块列表（getList）依次生成日程、模块新闻、网页新闻、身份码、轮播、快捷入口、模块展示、应用列表、统一待办、统一资讯、网页模块；
 * 右上角功能入口（getRight）经 EventBus 51 交给 MainFragmentV3；弹窗图片（getBouncedPictures）以对话框展示。
 */
public class WMHFragment extends BaseMainFragment {

    AppPasswordModel appService = new AppPasswordModel();
    LockVerifier lockVerifier = new LockVerifier();
    /**
     * One request object serves the banner, apps, messages and module-list calls; each call site
     * sets its callback through the matching setter right before starting that load.
     */
    private MainDataRequest request = new MainDataRequest();
    private PullToRefreshLayout refreshLayout;
    private MultiStateView stateView;
    private DelegateAdapter delegateAdapter;
    private RecyclerView recyclerView;
    /**
     * Deferred refresh actions for the schedule and news cards of the current build. They are
     * cleared together with the adapter whenever a new module list arrives, so only cards of the
     * latest list get refreshed.
     */
    private final List<Runnable> cardLoads = new ArrayList<>();
    /**
     * Reminder card for unread home messages; null means no reminder. loadData resets it,
     * loadMessageRemind may set it, and loadModules reads it afterwards.
     */
    private MessageRemindAdapter remindAdapter;

    /**
     * The host tab page gets the top-right entries through EventBus 51, not through this reference.
     */
    public static WMHFragment newInstance(MainFragmentV3 mFragment) {
        WMHFragment fragment = new WMHFragment();
        // An empty bundle is enough: checkArguments accepts anything, so no argument keys are
        // required.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_fragment_wmh;
    }

    @Override
    public boolean checkArguments(Bundle bundle) {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initData() {
        // Views must be bound before loadData runs, because its callbacks use refreshLayout,
        // stateView and recyclerView.
        refreshLayout = findView(R.id.pull_to_refresh);
        stateView = findView(R.id.common_multi_state_view);
        recyclerView = findView(R.id.common_refresh_lv);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // With hasConsistItemType false, DelegateAdapter gives each sub-adapter its own view-type
        // range, so different kinds of cards never recycle each other's views.
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);
        // Starts the message-then-modules chain and the app-entry request; the banner below is
        // fetched only here, never on refresh.
        loadData();
        request.setBannerCallback(new ListResponseHandler<MainMessageItem.DataBannerBean>(MainMessageItem.DataBannerBean.class) {
            @Override
            public void onSuccess(String code, String hint, String data, ArrayList<MainMessageItem.DataBannerBean> banners, Object o) {
                // The dialog appears only for a non-empty list and only while the fragment is
                // still attached, because the reply can arrive after the user has left the page.
                if (banners != null && banners.size() > 0 && isAdded()) {
                    // DialogBannerViewLayout takes a MainMessageItem, so the banners are wrapped
                    // in a new item with only dataBanner filled.
                    MainMessageItem item = new MainMessageItem();
                    item.dataBanner = banners;
                    DialogBannerViewLayout bannerView = new DialogBannerViewLayout(activity);
                    bannerView.setData(item);
                    new AlertDialog.Builder(activity).setView(bannerView).show();
                }
            }

            // Banner failures are ignored, and the page carries on without the pop-up.
            @Override
            public void onError(String code, String hint, String data, Object o) {
            }
        }).loadBanner();
    }

    @Override
    public void initListeners() {
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefresh2() {
                // A refresh goes through the same chain as the first load; onFinish in loadModules
                // stops the spinner.
                loadData();
            }
        });
    }

    private void loadData() {
        // Reset first, so a reminder from an earlier load is not shown again when the new message
        // reply has no unread messages or fails.
        remindAdapter = null;
        // The module list is started from this call's onFinish rather than here, so it always
        // waits for the message reply.
        loadMessageRemind();
        // 右上角功能入口
        request.setAppCallback(new ListResponseHandler<AppBean>(AppBean.class) {
            @Override
            public void onSuccess(String code, String hint, String data, ArrayList<AppBean> apps, Object o) {
                // Apps are passed on as a JSON string in event 51 rather than as objects; a failed
                // request posts nothing.
                EventBusHelper.postEvent(51, new Gson().toJson(apps));
            }

            @Override
            public void onError(String code, String hint, String data, Object o) {
            }
        }).loadApps();
    }

    private void loadModules() {
        request.setMainListCallback(new ListResponseHandler<MainList>(MainList.class) {
            @Override
            public void onSuccess(String code, String hint, String data, ArrayList<MainList> list, Object o) {
                // The list is rebuilt from scratch: the adapters and their pending loads are both
                // dropped before the new list is laid out, so a refresh never duplicates cards.
                delegateAdapter.clear();
                cardLoads.clear();
                // The reminder goes first, above all cards, and only when the list has at least
                // one module. With an empty list the page shows the empty state even if unread
                // messages exist.
                if (remindAdapter != null && list != null && list.size() > 0) {
                    delegateAdapter.addAdapter(remindAdapter);
                }
                if (list != null) {
                    for (MainList module : list) {
                        addModule(module);
                    }
                }
                // the schedule and news cards load their own data once laid out
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // cardLoads is read when the posted runnable runs, so it refreshes
                        // whatever the latest build queued.
                        for (Runnable load : cardLoads) {
                            load.run();
                        }
                    }
                });
            }

            @Override
            public void onError(String code, String hint, String data, Object o) {
                // On error the adapter is left as it was. Cards from the last successful load
                // stay, and onFinish keeps the content state; only the hint is shown.
                showMessage(hint);
            }

            @Override
            public void onFinish(Object o) {
                // Stops both pull indicators, then picks the state view from how many rows the
                // adapter now holds: one or more rows shows content, zero shows the empty page.
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                if (delegateAdapter.getItemCount() > 0) {
                    setupStateView(stateView);
                } else {
                    showEmptyDefault(stateView);
                }
            }
        }).loadMainList();
    }

    /**
     * 消息提醒：首页消息（homePage/getList）里的未读消息，首条与条数显示在列表顶部；取得后再建模块列表。
     */
    private void loadMessageRemind() {
        // Each reply item with messages stores them as JSON under homeMessageDatas and publishes
        // their count through AppInitializer. If several items carry messages, the last one's data
        // and reminder card win.
        request.setMessageCallback(new BaseNetRequest<MainMessageItem>(MainMessageItem.class) {
            @Override
            public void onSuccess(String code, String hint, String data, ArrayList<MainMessageItem> items, Object o) {
                for (MainMessageItem item : items) {
                    if (item.dataMessage != null && item.dataMessage.size() > 0) {
                        PreferenceUtils.putValue("homeMessageDatas", new Gson().toJson(item.dataMessage));
                        AppInitializer.setHomePageMessage(item.dataMessage.size());
                        remindAdapter = new MessageRemindAdapter();
                        // Both the message row and its more button open the same message list
                        // route.
                        remindAdapter.setOnRemindClickListener(new MessageRemindAdapter.OnRemindClickListener() {
                            @Override
                            public void onMessageClick() {
                                RouterUtils.navigatePushIn(activity, MobileCampusStrings.messageListRoute, null);
                            }

                            @Override
                            public void onMoreClick() {
                                RouterUtils.navigatePushIn(activity, MobileCampusStrings.messageListRoute, null);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFinish(Object o) {
                // Chained from onFinish, so the module list is requested after the message reply
                // whichever way it ended, with remindAdapter already decided.
                loadModules();
            }
        }).loadMessages();
    }

    /**
     * Turns one module into zero or more cards. Each dataN field that is present adds its card in
     * this fixed order, so a module carrying several fields yields several stacked cards. Only the
     * schedule and native news cards also queue a refresh in cardLoads.
     */
    private void addModule(final MainList module) {
        if (module.data1 != null) {
            final AsyScheduleAdapter scheduleAdapter = new AsyScheduleAdapter(module.NAME);
            scheduleAdapter.setOnClickListener(new AsyScheduleAdapter.ScheduleClickListener() {
                // A primary tap opens the schedule list route; a secondary tap opens the
                // add-schedule route.
                @Override
                public void onPrimaryClick(View view) {
                    RouterUtils.navigatePushIn(activity, MobileCampusStrings.scheduleMessageSchedule, null);
                }

                @Override
                public void onSecondaryClick(View view) {
                    RouterUtils.navigatePushIn(activity, MobileCampusStrings.scheduleAddSchedule, null);
                }
            });
            delegateAdapter.addAdapter(scheduleAdapter);
            cardLoads.add(new Runnable() {
                @Override
                public void run() {
                    scheduleAdapter.refresh();
                }
            });
        }
        // A positive HEIGHT selects an embedded web page of that height under a title bar. Zero or
        // less falls through to the native news card, which loads its items later. Example: HEIGHT
        // 300 gives a 300-high web card, HEIGHT 0 a news list.
        if (module.data2 != null && module.data2.getHEIGHT() > 0) {
            // 网页新闻：标题栏的按钮让网页后退或刷新
            MainGroupTitleAdapter titleAdapter = new MainGroupTitleAdapter(module.NAME);
            MainNewWebViewAdapter webAdapter = new MainNewWebViewAdapter(titleAdapter);
            webAdapter.setHeight(module.data2.getHEIGHT());
            webAdapter.setUrl(module.data2.getURL());
            // The title is added before the web view so that it sits directly above it.
            delegateAdapter.addAdapter(titleAdapter);
            delegateAdapter.addAdapter(webAdapter);
        } else if (module.data2 != null) {
            final AsyNewsAdapter newsAdapter = new AsyNewsAdapter(module.NAME, module);
            newsAdapter.setOnClickListener(new AsyNewsAdapter.NewsClickListener() {
                @Override
                public void onNewsClick(View view) {
                    // A news tap opens the module's data2 entry through openApp.
                    openApp(module.data2);
                }
            });
            delegateAdapter.addAdapter(newsAdapter);
            cardLoads.add(new Runnable() {
                @Override
                public void run() {
                    newsAdapter.refresh();
                }
            });
        }
        if (module.data15 != null) {
            delegateAdapter.addAdapter(new AuthenticationCodeAdapter(module.data15));
        }
        // The banner, quick entry, module display and app list cards need a non-empty list; null
        // or empty adds nothing.
        if (module.data4 != null && module.data4.size() > 0) {
            MainBannerAdapter bannerAdapter = new MainBannerAdapter();
            bannerAdapter.setData(module.data4);
            delegateAdapter.addAdapter(bannerAdapter);
        }
        if (module.data3 != null && module.data3.size() > 0) {
            QuickEnterWithDiscriptionAdapter quickAdapter = new QuickEnterWithDiscriptionAdapter(activity);
            quickAdapter.setDatas(module.data3);
            quickAdapter.setOnItemClickListener(new QuickEnterClickListener(this));
            delegateAdapter.addAdapter(quickAdapter);
        }
        if (module.data5 != null && module.data5.size() > 0) {
            ModuleDisplayAdapter moduleAdapter = new ModuleDisplayAdapter(activity);
            moduleAdapter.setDatas(module.data5);
            moduleAdapter.setListener(new ModuleClickListener(this));
            delegateAdapter.addAdapter(moduleAdapter);
        }
        if (module.data9 != null && module.data9.size() > 0) {
            MainAppListAdapter appAdapter = new MainAppListAdapter();
            appAdapter.setData(module.data9);
            appAdapter.setOnAppClickListener(new MainAppClickListener(this));
            delegateAdapter.addAdapter(appAdapter);
        }
        if (module.data16 != null) {
            final UnifyTodoAdapter todoAdapter = new UnifyTodoAdapter();
            todoAdapter.setTitle(module.NAME);
            todoAdapter.setDatas(module.MODULETYPE, module.data16);
            todoAdapter.setOnClickListener(new UnifyTodoAdapter.UnifyTodoClickListener() {
                @Override
                public void onClick(View view) {
                    openApp(moduleApp(module.data16.getYyid(), module.NAME));
                }
            });
            delegateAdapter.addAdapter(todoAdapter);
        }
        if (module.data17 != null) {
            UnifyNotificationAdapter notificationAdapter = new UnifyNotificationAdapter();
            notificationAdapter.setTitle(module.NAME);
            notificationAdapter.setDatas(module.MODULETYPE, module.data17);
            notificationAdapter.setOnClickListener(new UnifyNotificationAdapter.UnifyNotificationClickListener() {
                @Override
                public void onClick(View view) {
                    openApp(moduleApp(module.data17.yyid, module.NAME));
                }
            });
            delegateAdapter.addAdapter(notificationAdapter);
        }
        if (module.data22 != null) {
            delegateAdapter.addAdapter(new MoreTabWebviewAdapter(module.data22));
        }
    }

    /**
     * The app behind a card's "more": opened natively by its yyid.
     */
    private static AppBean moduleApp(String yyid, String name) {
        // Only id, name and LX are set; every other field keeps AppBean's default.
        AppBean app = new AppBean();
        app.setYYID(yyid);
        app.setYYMC(name);
        app.setLX("1");
        return app;
    }
}

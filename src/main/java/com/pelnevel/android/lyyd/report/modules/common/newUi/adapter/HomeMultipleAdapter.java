/*
 * Binds the home screen's RecyclerView, where each MultipleHomeBean item type maps to one layout
 * and one convert method. The constructor registers the layouts, and convert dispatches on the
 * holder's view type. Each convert method casts the item to its bean, fills the views, and usually
 * builds a nested adapter or pager. It then wires taps that leave through AppJumpHelper,
 * RouterUtils or the event bus. State shared across binds: JSON cached in PreferenceUtils
 * (schedule, news, messages, expand states), the context cast to activity types, three per-type
 * list fields and a lazily made downloader. The web-view row adds an image-tap bridge and a
 * download path through openOrDownloadFile and then downloadFile.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.base.support.AppStatistics;
import com.pelnevel.android.lyyd.examination.entity.ComingExamEntity;
import com.pelnevel.android.lyyd.report.baseapp.constants.AppPaths;
import com.pelnevel.android.lyyd.report.baseapp.helper.EventLogWriter;
import com.pelnevel.android.lyyd.report.baseapp.photo.PhotoBrowserLauncher;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.request.DownloadRequester;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.NetCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.click.throttle.ClickThrottle;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ColorUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DownloadUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileIntentUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.MainThreadHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PreferenceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RouterUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StringUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionResultAdapter;
import com.pelnevel.android.lyyd.report.mobile.hbsx.R;
import com.pelnevel.android.lyyd.report.modules.common.newUi.bean.HomeBannerBean;
import com.pelnevel.android.lyyd.report.modules.common.newUi.bean.HomeCommonAppBean;
import com.pelnevel.android.lyyd.report.modules.common.newUi.bean.HomeCommonOfficeBean;
import com.pelnevel.android.lyyd.report.modules.common.newUi.bean.HomeCourseBean;
import com.pelnevel.android.lyyd.report.modules.common.newUi.bean.HomeExaminationBean;
import com.pelnevel.android.lyyd.report.modules.common.newUi.bean.HomeFunctionQuickEnterStyleBigBean;
import com.pelnevel.android.lyyd.report.modules.common.newUi.bean.HomeFunctionQuickEnterStyleSmallBean;
import com.pelnevel.android.lyyd.report.modules.common.newUi.bean.HomeFunctionQuickEnterWithDiscriptionBean;
import com.pelnevel.android.lyyd.report.modules.common.newUi.bean.HomeGaoPinAppBean;
import com.pelnevel.android.lyyd.report.modules.common.newUi.bean.HomeLineViewBean;
import com.pelnevel.android.lyyd.report.modules.common.newUi.bean.HomeModuleDisplayBean;
import com.pelnevel.android.lyyd.report.modules.common.newUi.bean.HomeMoreTabWebviewBean;
import com.pelnevel.android.lyyd.report.modules.common.newUi.bean.HomeNewsBean;
import com.pelnevel.android.lyyd.report.modules.common.newUi.bean.HomeNewsWithWebviewBean;
import com.pelnevel.android.lyyd.report.modules.common.newUi.bean.HomeNotificationMessageBean;
import com.pelnevel.android.lyyd.report.modules.common.newUi.bean.HomeScheduleBean;
import com.pelnevel.android.lyyd.report.modules.common.newUi.bean.HomeScheduleItemBean;
import com.pelnevel.android.lyyd.report.modules.common.newUi.bean.HomeUnifyNotificationBean;
import com.pelnevel.android.lyyd.report.modules.common.newUi.bean.HomeUnifyTodoBean;
import com.pelnevel.android.lyyd.report.modules.common.newUi.bean.ModuleExpandStatusBean;
import com.pelnevel.android.lyyd.report.modules.common.newUi.bean.MultipleHomeBean;
import com.pelnevel.android.lyyd.report.modules.common.newUi.fragment.CommonAppFragment;
import com.pelnevel.android.lyyd.report.modules.common.newUi.widget.CustomUnifyNotificationView;
import com.pelnevel.android.lyyd.report.modules.common.newUi.widget.CustomUnifyTodoView;
import com.pelnevel.android.lyyd.report.modules.common.newUi.widget.GridItemDecoration;
import com.pelnevel.android.lyyd.report.modules.common.newUi.widget.HomeNewsView;
import com.pelnevel.android.lyyd.report.modules.common.newUi.widget.HomeScheduleView;
import com.pelnevel.android.lyyd.report.modules.common.newUi.widget.ScaleCircleNavigator;
import com.pelnevel.android.lyyd.timetable.view.CourseDetailActivity;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.entity.ModuleDisplayBean;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppConfigHelper;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpHelper;
import com.pelnevel.android.report.mobile_campus.module.app.view.LightActivity;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.BannerHomeAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainNotificationV2;
import com.pelnevel.android.report.mobile_campus.module.main.view.MoreTabWebviewFragment;
import com.pelnevel.android.report.mobile_campus.module.main.widget.X5MainNewsScrollWebView;
import com.pelnevel.android.report.mobile_campus.module.startup.AppUsageStore;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.xutils.common.util.DensityUtil;

/**
 * Every convert method casts the item without a check, so a bean's runtime class must match the
 * item type it reports; a mismatch fails with ClassCastException during binding.
 */
public class HomeMultipleAdapter extends BaseMultiItemQuickAdapter<MultipleHomeBean, BaseViewHolder> {
    /**
     * Used as a plain Context and, on many tap paths, cast to Activity, FragmentActivity or
     * BaseActivity, so it must be an instance of whichever type the path in use casts it to.
     */
    Context context;
    /**
     * The office, course and exam lists from the latest bind of those module types; each convert
     * method clears the previous copy and replaces the field, so all rows of one type share a
     * single field.
     */
    List<AppBean> officeAppDatas = new ArrayList<>();
    List<MainList.CourseBean> courseDatas = new ArrayList<>();
    List<ComingExamEntity> examDatas = new ArrayList<>();
    /**
     * Created on the first download and reused for every later download started from this adapter.
     */
    private DownloadRequester fileDownloader;
    private DisplayOptions imageOptions = ImageUtils.buildDisplayOptions(0, R.mipmap.social_banner_default, R.mipmap.social_banner_default, R.mipmap.social_banner_default, true);

    /**
     * Registers one layout per item type; the base adapter inflates that layout when it creates a
     * holder of that view type, and convert fills it on each bind.
     */
    public HomeMultipleAdapter(Context context, List<MultipleHomeBean> data) {
        super(data);
        this.context = context;
        addItemType(MultipleHomeBean.TYPE_BANNER, R.layout.layout_home_banner);
        addItemType(MultipleHomeBean.TYPE_NEWS, R.layout.layout_home_news);
        addItemType(MultipleHomeBean.TYPE_NEWS_WITH_WEBVIEW, R.layout.layout_home_news_with_webview);
        addItemType(MultipleHomeBean.TYPE_COMMON_APP, R.layout.layout_home_common_app);
        addItemType(MultipleHomeBean.TYPE_NOTIFICATION_MESSAGE, R.layout.layout_home_notification_message1);
        addItemType(MultipleHomeBean.TYPE_COMMON_OFFICE, R.layout.layout_home_common_office);
        addItemType(MultipleHomeBean.TYPE_COURSE, R.layout.layout_home_course);
        addItemType(MultipleHomeBean.TYPE_EXAMINATION, R.layout.layout_home_examination);
        addItemType(MultipleHomeBean.TYPE_FUNCTION_QUICK_ENTER_WITH_DISCRIPTION, R.layout.layout_home_function_quick_enter_with_discription);
        addItemType(MultipleHomeBean.TYPE_UNIFY_TODO, R.layout.layout_home_unify_todo);
        addItemType(MultipleHomeBean.TYPE_UNIFY_NOTIFICATION, R.layout.layout_home_unify_notification);
        addItemType(MultipleHomeBean.TYPE_LINE_VIEW, R.layout.layout_home_line_view);
        addItemType(MultipleHomeBean.TYPE_FUNCTION_QUICK_ENTER_STYLE_BIG, R.layout.layout_home_function_quick_enter_style_big);
        addItemType(MultipleHomeBean.TYPE_FUNCTION_QUICK_ENTER_STYLE_SMALL, R.layout.layout_home_function_quick_enter_style_small);
        addItemType(MultipleHomeBean.TYPE_GAO_PIN_APP, R.layout.layout_home_gao_pin_app);
        addItemType(MultipleHomeBean.TYPE_MODULE_DISPLAY, R.layout.layout_home_module_display);
        addItemType(MultipleHomeBean.TYPE_SCHEDULE, R.layout.layout_home_schedule);
        addItemType(MultipleHomeBean.TYPE_MORE_TAB_WEBVIEW, R.layout.layout_home_more_tab_webview);//更多tab的webview布局资源
    }


    /**
     * Every type registered in the constructor has a case here; a view type with no case would be
     * left with its inflated but unfilled layout.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultipleHomeBean item) {
        switch (helper.getItemViewType()) {
            case MultipleHomeBean.TYPE_BANNER:
                convertBanner(helper, item);
                break;
            case MultipleHomeBean.TYPE_NEWS:
                convertNews(helper, item);
                break;
            case MultipleHomeBean.TYPE_NEWS_WITH_WEBVIEW:
                convertNewsWithWebview(helper, item);
                break;
            case MultipleHomeBean.TYPE_COMMON_APP:
                convertCommonApp(helper, item);
                break;
            case MultipleHomeBean.TYPE_COURSE:
                convertCourse(helper, item);
                break;
            case MultipleHomeBean.TYPE_COMMON_OFFICE:
                convertCommonOffice(helper, item);
                break;
            case MultipleHomeBean.TYPE_EXAMINATION:
                convertExamination(helper, item);
                break;
            case MultipleHomeBean.TYPE_FUNCTION_QUICK_ENTER_STYLE_BIG:
                convertQuickEnterBig(helper, item);
                break;
            case MultipleHomeBean.TYPE_FUNCTION_QUICK_ENTER_STYLE_SMALL:
                convertQuickEnterSmall(helper, item);
                break;
            case MultipleHomeBean.TYPE_FUNCTION_QUICK_ENTER_WITH_DISCRIPTION:
                convertQuickEnterWithDescription(helper, item);
                break;
            case MultipleHomeBean.TYPE_NOTIFICATION_MESSAGE:
                convertNotificationMessage(helper, item);
                break;
            case MultipleHomeBean.TYPE_GAO_PIN_APP:
                convertGaoPinApp(helper, item);
                break;
            case MultipleHomeBean.TYPE_LINE_VIEW:
                convertLineView(helper, item);
                break;
            case MultipleHomeBean.TYPE_MODULE_DISPLAY:
                convertModuleDisplay(helper, item);
                break;
            case MultipleHomeBean.TYPE_UNIFY_TODO:
                convertUnifyTodo(helper, item);
                break;
            case MultipleHomeBean.TYPE_SCHEDULE:
                convertSchedule(helper, item);
                break;
            case MultipleHomeBean.TYPE_UNIFY_NOTIFICATION:
                convertUnifyNotification(helper, item);
                break;
            case MultipleHomeBean.TYPE_MORE_TAB_WEBVIEW:
                convertMoreTabWebview(helper, item);//更多tab的webview
                break;
        }
    }

    /**
     * Draws the schedule module in two passes: first from the JSON cached under homeScheduleDatas
     * so the card has content at once, then either by letting the view load its own data or from
     * the list carried by the bean.
     */
    private void convertSchedule(BaseViewHolder helper, MultipleHomeBean item) {
        HomeScheduleBean homeScheduleBean = (HomeScheduleBean) item;
        final boolean isAsychronous = homeScheduleBean.isAsychronous();
        final String moduleId = homeScheduleBean.getId();
        String title = homeScheduleBean.getTitle();
        String content = homeScheduleBean.getContent();
        final boolean isOpenCollapse = homeScheduleBean.isOpenCollapse();
        boolean expand = homeScheduleBean.isExpand();

        HomeScheduleView homeScheduleView = helper.getView(R.id.mHomeScheduleView);
        // The bean is handed the bound view, linking the two for code that later works through the
        // bean.
        homeScheduleBean.setHomeScheduleView(homeScheduleView);
        homeScheduleView.setModuleId(moduleId);
        homeScheduleView.setTitle(title);
        homeScheduleView.setContent(content);
        homeScheduleView.setOpenCollapse(isOpenCollapse);
        homeScheduleView.setExpand(expand);

        // With nothing cached, the default "{}" parses to a bean with default fields, so the
        // cached pass still runs when no schedule has been stored.
        String homeScheduleDatas = PreferenceUtils.getStringOr("homeScheduleDatas", "{}");
        HomeScheduleItemBean bean = new Gson().fromJson(homeScheduleDatas, HomeScheduleItemBean.class);

        homeScheduleView.setTotalCount(bean.getToday_num());
        homeScheduleView.initTitleView();
        homeScheduleView.preInit(bean.getResult());

        // Asynchronous modules fetch through the view; synchronous ones wrap the bean's list so
        // that today_num equals the row count. For example, three entries give a count of 3.
        if (isAsychronous) { // 异步
            homeScheduleView.getData();
        } else {//同步
            HomeScheduleItemBean homeScheduleItemBean = new HomeScheduleItemBean();
            List<MainList.Data1Bean> datas = homeScheduleBean.getDatas();
            // A missing list becomes empty, so the count is 0 instead of failing on size().
            if (datas == null) {
                datas = new ArrayList<>();
            }
            homeScheduleItemBean.setResult(datas);
            homeScheduleItemBean.setToday_num(datas.size());
            homeScheduleView.setDatas(homeScheduleItemBean);
        }

    }

    /**
     * Shows the unified notification module. Its configuration is used only when it has a URL
     * prefix and at least one tab, and only tabs whose SFXSSY equals 1 are kept. In every other
     * case the view gets the "build" marker with no data.
     */
    private void convertUnifyNotification(BaseViewHolder helper, MultipleHomeBean item) {
        HomeUnifyNotificationBean unifyTodoBean = (HomeUnifyNotificationBean) item;
        final boolean isOpenCollapse = unifyTodoBean.isOpenCollapse();
        String title = unifyTodoBean.getTitle();
        MainList.Data17Bean data17Bean = unifyTodoBean.getData17Bean();

        CustomUnifyNotificationView unifyNotificationView = helper.getView(R.id.mUnifyNotificationView);

        unifyTodoBean.setUnifyNotificationView(unifyNotificationView);

        unifyNotificationView.setOpenCollapse(isOpenCollapse);
        unifyNotificationView.setTitle(title);

        // A null config, an empty prefix, a null tab list or an empty one all fall back to the
        // same "build" call.
        if (data17Bean == null || TextUtils.isEmpty(data17Bean.getUrlPrefix()) || data17Bean.getNoticeTabList() == null || data17Bean.getNoticeTabList().size() == 0) {
            unifyNotificationView.setDatas("build", null);
        } else {
            List<MainList.Data17Bean.TabBean> result = data17Bean.getNoticeTabList();
            List<MainList.Data17Bean.TabBean> tempList = new ArrayList<>();

            // 只保留SFXSSY=1的数据
            for (MainList.Data17Bean.TabBean datum : result) {
                if (datum.getSFXSSY() == 1) {
                    tempList.add(datum);
                }
            }

            // One remaining tab hides the tab strip. For example, tabs flagged 1, 0, 0 leave a
            // single tab and no strip, while 1, 1 keep both tabs and the strip.
            if (tempList.size() > 0) {
                if (tempList.size() == 1) {
                    unifyNotificationView.setShowTabLayout(false);
                }
                // The filtered list replaces the tab list on the same config object, so later
                // reads of data17Bean, including onMoreClick, see only the kept tabs.
                data17Bean.setNoticeTabList(tempList); // 重新设置tab数据
                unifyNotificationView.setDatas(null, data17Bean);
            } else {
                unifyNotificationView.setDatas("build", null);
            }
        }
        unifyNotificationView.setExpand(unifyTodoBean.isExpand());

        unifyNotificationView.setOnMyClickListener(new CustomUnifyNotificationView.OnHeaderClickListener() {
            @Override
            public void onTitleClick(View v) {
                // Tapping the title toggles anything only for modules configured as collapsible;
                // otherwise the tap does nothing.
                if (isOpenCollapse) {
                    // The position is read at tap time and the header rows are subtracted to get
                    // the data index. The toggle therefore acts on the bean bound now, and the
                    // instanceof check skips it if that slot holds another item type.
                    int pos = helper.getLayoutPosition();
                    MultipleHomeBean multipleHomeBean = HomeMultipleAdapter.this.getData().get(pos - HomeMultipleAdapter.this.getHeaderLayoutCount());
                    if (multipleHomeBean instanceof HomeUnifyNotificationBean) {
                        final HomeUnifyNotificationBean unifyTodoBean = (HomeUnifyNotificationBean) multipleHomeBean;
                        boolean isExpand = unifyTodoBean.isExpand();

                        // The bean, the view and the stored preference are updated together, so a
                        // rebind shows the same state and the choice is persisted by module id.
                        unifyTodoBean.setExpand(!isExpand);
                        unifyNotificationView.setExpand(!isExpand);

                        saveModuleExpandStatus(unifyTodoBean.getId(), !isExpand);
                    }
                }
            }

            @Override
            public void onMoreClick(View v) {
                // Without an app id there is nothing to open, so a toast replaces the jump.
                if (data17Bean == null || TextUtils.isEmpty(data17Bean.getYyid())) {
                    YBGToastUtil.showInfoWithDuration(context, "配置信息为空，跳转失败", 0);
                    return;
                }

                AppBean appBean = new AppBean();
                appBean.setLX("1");
                appBean.setYYMC(unifyTodoBean.getTitle());
                // The currently selected tab's id wins; the config's own YYID is used only when no
                // tab is selected.
                String currentSelectTabId = unifyNotificationView.getCurrentSelectTabId();
                appBean.setYYID(TextUtils.isEmpty(currentSelectTabId) ? data17Bean.getYyid() : currentSelectTabId);
                AppJumpHelper.jumpToAppPage(context, appBean);
            }
        });
    }

    /**
     * Same bind flow as the notification module, but with a tab filter by type and visibility, and
     * a second way to open the full list through the selected tab's H5 page.
     */
    private void convertUnifyTodo(BaseViewHolder helper, MultipleHomeBean item) {
        HomeUnifyTodoBean unifyTodoBean = (HomeUnifyTodoBean) item;
        final boolean isOpenCollapse = unifyTodoBean.isOpenCollapse();
        String title = unifyTodoBean.getTitle();
        MainList.Data16Bean data16Bean = unifyTodoBean.getData16Bean();

        CustomUnifyTodoView unifyTodoView = helper.getView(R.id.mUnifyTodoView);

        unifyTodoBean.setUnifyTodoView(unifyTodoView);

        unifyTodoView.setOpenCollapse(isOpenCollapse);
        unifyTodoView.setTitle(title);

        if (data16Bean == null || TextUtils.isEmpty(data16Bean.getUrlPrefix()) || data16Bean.getTodoTabList() == null || data16Bean.getTodoTabList().size() == 0) {
            unifyTodoView.setDatas("build", null);
        } else {
            List<MainList.Data16Bean.TabBean> result = data16Bean.getTodoTabList();
            List<MainList.Data16Bean.TabBean> tempList = new ArrayList<>();

            // 只保留指定类型且显示的tab
            for (MainList.Data16Bean.TabBean datum : result) {
                // A tab is kept only if its type is 1, 2, 3, 4, 6 or 3_1 and its isShow is "1".
                // For example, a type 5 tab is dropped, and so is a type 2 tab with isShow "0".
                if (("1".equals(datum.getTabType()) || "2".equals(datum.getTabType()) || "3".equals(datum.getTabType()) || "4".equals(datum.getTabType())
                        || "6".equals(datum.getTabType()) || "3_1".equals(datum.getTabType())) && "1".equals(datum.getIsShow())) {
                    tempList.add(datum);
                }
            }

            if (tempList.size() > 0) {
                // The strip is hidden only when exactly one tab remains and its isCorner is "0"; a
                // single tab with any other isCorner value keeps the strip.
                if (tempList.size() == 1 && "0".equals(tempList.get(0).getIsCorner())) {
                    unifyTodoView.setShowTabLayout(false);
                }
                data16Bean.setTodoTabList(tempList); // 重新设置tab数据
                unifyTodoView.setDatas(null, data16Bean);
                // Event 54 goes out only when the strip is still shown after the single-tab check.
                if (unifyTodoView.isShowTabLayout()) {
                    EventBusHelper.postEvent(54, null);
                }
            } else {
                unifyTodoView.setDatas("build", null);
            }
        }

        unifyTodoView.setExpand(unifyTodoBean.isExpand());

        unifyTodoView.setOnMyClickListener(new CustomUnifyTodoView.OnUnifyTodoClickListener() {
            @Override
            public void onTopLayoutClick(View v) {
                if (isOpenCollapse) {
                    int pos = helper.getLayoutPosition();
                    MultipleHomeBean multipleHomeBean = HomeMultipleAdapter.this.getData().get(pos - HomeMultipleAdapter.this.getHeaderLayoutCount());
                    if (multipleHomeBean instanceof HomeUnifyTodoBean) {
                        final HomeUnifyTodoBean unifyTodoBean = (HomeUnifyTodoBean) multipleHomeBean;
                        boolean isExpand = unifyTodoBean.isExpand();

                        unifyTodoBean.setExpand(!isExpand);
                        unifyTodoView.setExpand(!isExpand);

                        saveModuleExpandStatus(unifyTodoBean.getId(), !isExpand);
                    }
                }
            }

            @Override
            public void onMoreClick(View v) {
                // A null config cannot be opened; a toast replaces the jump.
                if (data16Bean == null) {
                    YBGToastUtil.showInfoWithDuration(context, "配置信息为空，跳转失败", 0);
                    return;
                }

                // Terminal "2" opens the selected tab's H5 URL through the light-app route with an
                // empty YYID and LX "4". Every other terminal value opens the module product
                // natively by its YYID.
                if ("2".equals(data16Bean.getTerminal())) {
                    MainList.Data16Bean.TabBean selectTabBean = unifyTodoView.getSelectTabBean();
                    // With no selected tab there is no URL to open.
                    if (selectTabBean == null) {
                        YBGToastUtil.showInfoWithDuration(context, "配置信息为空，跳转失败", 0);
                        return;
                    }

                    // 终端类型为"2"时，跳转到选中tab的H5页面
                    AppBean appBean = new AppBean();
                    appBean.setYYID("");
                    appBean.setX5Title(title);
                    appBean.setURL(selectTabBean.getTab_h5_url());
                    appBean.setLX("4");
                    appBean.setUseWebviewTitleFromSystemSwitch(true);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("appInfo", appBean);
                    bundle.putBoolean("h5", true);
                    RouterUtils.navigatePushIn(context, MobileCampusStrings.lightRoute, bundle);
                } else {
                    String moduleProductYyid = data16Bean.getYyid(); // 模块产品的YYID
                    MainList.Data16Bean.TabBean selectTabBean = unifyTodoView.getSelectTabBean();

                    // The module product id is required. The selected tab id is optional and is
                    // sent as an empty string when no tab is selected.
                    if (TextUtils.isEmpty(moduleProductYyid)) {
                        YBGToastUtil.showInfoWithDuration(context, "配置信息为空，跳转失败", 0);
                        return;
                    }

                    AppBean appBean = new AppBean();
                    appBean.setLX("1");
                    appBean.setYYMC(title);
                    appBean.setYYID(moduleProductYyid);
                    appBean.setUnifyTodoTabId(selectTabBean == null ? "" : selectTabBean.getTabId());

                    AppJumpHelper.jumpToAppPage(context, appBean);
                }
            }
        });
    }

    // 保存展开状态
    private void saveModuleExpandStatus(String moduleId, boolean isExpand) {
        // Reads the stored JSON list of module states, updates the entry for moduleId or appends
        // one, and writes the whole list back; an empty moduleId writes nothing. For example,
        // stored [{A,true}] saved with (B,false) becomes [{A,true},{B,false}], while (A,false)
        // just flips A's entry.
        if (!TextUtils.isEmpty(moduleId)) {
            String homeModuleExpandStatus = PreferenceUtils.getStringOr("homeModuleExpandStatus", "[]");
            List<ModuleExpandStatusBean> moduleExpandStatusBeans = new Gson().fromJson(homeModuleExpandStatus, new TypeToken<List<ModuleExpandStatusBean>>() {
            }.getType());
            if (moduleExpandStatusBeans != null && moduleExpandStatusBeans.size() > 0) {
                ModuleExpandStatusBean findModuleExpandStatusBean = null;
                // Ids are compared with equals and the loop stops at the first match, so at most
                // one entry per id is changed.
                for (ModuleExpandStatusBean moduleExpandStatusBean : moduleExpandStatusBeans) {
                    if (moduleId.equals(moduleExpandStatusBean.getModuleId())) {
                        moduleExpandStatusBean.setExpand(isExpand);
                        findModuleExpandStatusBean = moduleExpandStatusBean;
                        break;
                    }
                }
                if (findModuleExpandStatusBean == null) {
                    ModuleExpandStatusBean moduleExpandStatusBean = new ModuleExpandStatusBean();
                    moduleExpandStatusBean.setModuleId(moduleId);
                    moduleExpandStatusBean.setExpand(isExpand);
                    moduleExpandStatusBeans.add(moduleExpandStatusBean);
                }
            } else {
                ModuleExpandStatusBean moduleExpandStatusBean = new ModuleExpandStatusBean();
                moduleExpandStatusBean.setModuleId(moduleId);
                moduleExpandStatusBean.setExpand(isExpand);
                moduleExpandStatusBeans.add(moduleExpandStatusBean);
            }
            PreferenceUtils.putValue("homeModuleExpandStatus", new Gson().toJson(moduleExpandStatusBeans));
        }
    }

    /**
     * Builds a tab strip over a ViewPager2 holding one web fragment per tab. The callback
     * registered below keeps the strip's indicator in step with the pager's position.
     */
    private void convertMoreTabWebview(BaseViewHolder helper, MultipleHomeBean item) {
        HomeMoreTabWebviewBean homeMoreTabWebviewBean = (HomeMoreTabWebviewBean) item;

        int height = homeMoreTabWebviewBean.getHeight();
        String tabMode = homeMoreTabWebviewBean.getTabMode();
        List<MainList.Data22Bean.MoreTabWebviewTabBean> tabs = homeMoreTabWebviewBean.getTabsDatas();

        MagicIndicator mTabLayout = helper.getView(R.id.mTabLayout);
        ViewPager2 mViewPager = helper.getView(R.id.mViewPager);

        // The bean's height is in dp and converted to px; for example, 300 dp on a density-3
        // screen gives a 900 px pager.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(height));
        mViewPager.setLayoutParams(lp);

        // Swiping is turned off, so pages change only when a tab title calls setCurrentItem.
        mViewPager.setUserInputEnabled(false);

        CommonNavigator commonNavigator = new CommonNavigator(context);
        int padding = DensityUtil2.dip2px(context, 20);
        commonNavigator.setRightPadding(padding);
        commonNavigator.setLeftPadding(padding);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs == null ? 0 : tabs.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator linePagerIndicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);

                // A 40 dp line with half that as its corner radius draws a pill behind the
                // selected title. The clip color turns the title text white where the pill covers
                // it.
                float lineHeight = DensityUtil2.dip2px(HomeMultipleAdapter.this.context, 40);
                float leftPadding = DensityUtil2.dip2px(HomeMultipleAdapter.this.context, 1);
                linePagerIndicator.setLineHeight(lineHeight);
                linePagerIndicator.setRoundRadius(lineHeight / 2);
                linePagerIndicator.setColors(ColorUtil.getColor(R.color.mobile_campus_primary_color));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ClipPagerTitleView simplePagerTitleView = new ClipPagerTitleView(context);
                // tabs is non-null here, because getCount returns 0 for a null list and no title
                // view is requested then.
                simplePagerTitleView.setText(tabs.get(index).getTABNAME());
                simplePagerTitleView.setTextSize(DensityUtil2.sp2px(HomeMultipleAdapter.this.context, 16));
                simplePagerTitleView.setTextColor(ColorUtil.parseColorString("#555555"));
                simplePagerTitleView.setClipColor(ColorUtil.parseColorString("#ffffff"));
                simplePagerTitleView.setPadding(DensityUtil2.dip2px(HomeMultipleAdapter.this.context, 16), 0, DensityUtil2.dip2px(HomeMultipleAdapter.this.context, 16), 0);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });
        mTabLayout.setNavigator(commonNavigator);

        // Forwards every pager event to the strip so the pill slides with page changes.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                mTabLayout.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mTabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.onPageSelected(position);
            }
        });

        // A null tab list becomes an empty one, giving zero pages. The context must be a
        // FragmentActivity for this cast.
        MoreTabWebviewAdapter moreTabWebviewAdapter = new MoreTabWebviewAdapter((FragmentActivity) context, tabs == null ? new ArrayList<MainList.Data22Bean.MoreTabWebviewTabBean>() : tabs);
        mViewPager.setAdapter(moreTabWebviewAdapter);
        // Keeping as many off-screen pages as there are tabs retains every tab's page once
        // created. The guard avoids passing 0, which ViewPager2 rejects.
        if (tabs != null && tabs.size() > 0) {
            mViewPager.setOffscreenPageLimit(tabs.size());
        }
    }

    /**
     * Renders the message bar in one of two layouts from the list cached under homeMessageDatas,
     * with an unread badge on top. Every clickable part opens the same message list route.
     */
    private void convertNotificationMessage(BaseViewHolder helper, MultipleHomeBean item) {
        HomeNotificationMessageBean notificationMessageBean = (HomeNotificationMessageBean) item;
        // 消息未读数
        int unReadCount = notificationMessageBean.getUnReadCount();
        int showType = notificationMessageBean.getShowType();

        BLLinearLayout llLayout = helper.getView(R.id.llLayout);
        helper.setVisible(R.id.tvUnReadCount, unReadCount > 0);
        // Counts above 999 are capped in the badge: 1500 shows "999+" and 42 shows "42". The
        // "more" label is blanked while the badge is visible.
        helper.setText(R.id.tvUnReadCount, unReadCount > 999 ? "999+" : unReadCount + "");
        helper.setText(R.id.tvMore, unReadCount > 0 ? "" : "更多");

        String homeMessageDatas = "";
        List<MainNotificationV2> datas = new ArrayList<>();

        // An empty cache skips parsing and leaves datas as the empty list created above.
        homeMessageDatas = PreferenceUtils.getString("homeMessageDatas");
        if (!TextUtils.isEmpty(homeMessageDatas))
            datas = new Gson().fromJson(homeMessageDatas, new TypeToken<List<MainNotificationV2>>() {
            }.getType());

        // showType 2 shows up to two message rows and removes the icon and single title. Any other
        // value shows the icon and one title line instead.
        if (showType == 2) { // 两行显示
            llLayout.setPadding(DensityUtil2.dip2px(context, 15), DensityUtil2.dip2px(context, 14), 0, DensityUtil2.dip2px(context, 14));
            helper.setGone(R.id.ivNotification, false);
            helper.setGone(R.id.tvTitle, false);
            helper.setGone(R.id.llMessage1, true);

            // Order matters here. The stored text "[null]" parses to a one-element list holding
            // null, so it must be caught before datas.get(0).TITLE is read; it shows the loading
            // placeholder instead.
            if (TextUtils.isEmpty(homeMessageDatas) || datas == null || datas.isEmpty()) {
                helper.setText(R.id.tvTitle1, "暂无新消息...");
            } else if ("[null]".equals(homeMessageDatas)) {
                helper.setText(R.id.tvTitle1, "请求中...");
            } else {
                helper.setText(R.id.tvTitle1, datas.get(0).TITLE);
            }

            // The second row appears only when at least two messages are cached; "[null]" has one
            // element and so never reaches it.
            if (datas != null && datas.size() > 1) {
                helper.setGone(R.id.llMessage2, true);
                helper.setText(R.id.tvTitle2, datas.get(1).TITLE);
            } else {
                helper.setGone(R.id.llMessage2, false);
            }
        } else {
            llLayout.setPadding(DensityUtil2.dip2px(context, 15), 0, 0, 0);
            helper.setGone(R.id.ivNotification, true);
            helper.setGone(R.id.tvTitle, true);
            helper.setGone(R.id.llMessage1, false);
            helper.setGone(R.id.llMessage2, false);

            if (TextUtils.isEmpty(homeMessageDatas) || datas == null || datas.isEmpty()) {
                helper.setText(R.id.tvTitle, "暂无新消息...");
            } else if ("[null]".equals(homeMessageDatas)) {
                helper.setText(R.id.tvTitle, "请求中...");
            } else {
                helper.setText(R.id.tvTitle, datas.get(0).TITLE);
            }
        }

        // The divider and the background rounded on all four corners go together for showType 0
        // and 2; other values get a background rounded on only two corners.
        helper.setGone(R.id.vLine, showType == 0 || showType == 2);

        Drawable drawable = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil.dip2px(8), DensityUtil.dip2px(8), DensityUtil.dip2px(8), DensityUtil.dip2px(8))
                .setSolidColor(ContextCompat.getColor(context, R.color.white))
                .build();
        Drawable drawable1 = new DrawableCreator.Builder()
                .setCornersRadius(0, 0, DensityUtil.dip2px(8), DensityUtil.dip2px(8))
                .setSolidColor(ContextCompat.getColor(context, R.color.white))
                .build();
        llLayout.setBackground(showType == 0 || showType == 2 ? drawable : drawable1);

        helper.getView(R.id.llMessage1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the five tap targets casts context to Activity and opens the message
                // list with no extras.
                RouterUtils.navigatePushIn((Activity) context, MobileCampusStrings.messageListRoute, null);
            }
        });

        helper.getView(R.id.llMessage2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.navigatePushIn((Activity) context, MobileCampusStrings.messageListRoute, null);
            }
        });

        helper.getView(R.id.tvTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.navigatePushIn((Activity) context, MobileCampusStrings.messageListRoute, null);
            }
        });

        helper.getView(R.id.tvUnReadCount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.navigatePushIn((Activity) context, MobileCampusStrings.messageListRoute, null);
            }
        });

        helper.getView(R.id.tvMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.navigatePushIn((Activity) context, MobileCampusStrings.messageListRoute, null);
            }
        });
    }

    /**
     * Runs a script in the loaded page that gives every img element an onclick calling
     * ybginterface.nativeImgOpean with the image's src. It relies on the bridge being registered
     * under exactly that name, and it must run after the page's images exist.
     */
    private void injectImageClickScript(WebView webView) {
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++) " +
                "{ "
                + "objs[i].onclick=function()  " +
                "{   "
                + "window.ybginterface.nativeImgOpean(this.src);  " +
                "} " +
                "}" +
                "})()");
    }

    /**
     * Receives image taps from the page script and opens the image in the photo browser. It keeps
     * the WebView so relative image paths can be resolved against the page address.
     */
    class ImageJsBridge {
        public WebView webView;

        public ImageJsBridge(WebView webView) {
            this.webView = webView;
        }

        @JavascriptInterface
        public void nativeImgOpean(final String imgSrc) {
            // The WebView is read while resolving the link, so the work runs on the UI thread.
            MainThreadHandler.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    openImage(imgSrc);
                }
            });
        }

        /**
         * Empty sources and inline data: images are ignored. A relative src is resolved against
         * the page's original URL, or its current URL when there is none; for example, a page at
         * /news/a.html with src img/p.png gives /news/img/p.png on the same host. If either URL
         * fails to parse, the src stays as it was.
         */
        private void openImage(String imgSrc) {
            if (!TextUtils.isEmpty(imgSrc) && !imgSrc.startsWith("data:image/")) { // imgSrc：data:image/png;base64,...
                if (!StringUtils.isUrl(imgSrc)) {
                    try {
                        String originalUrl = (TextUtils.isEmpty(this.webView
                                .getOriginalUrl()) ? this.webView.getUrl() : this.webView
                                .getOriginalUrl());

                        URL url = new URL(originalUrl);

                        // 相对地址 处理成 绝对地址
                        URL url1 = new URL(url, imgSrc);
                        imgSrc = url1.toString();
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                    if (TextUtils.isEmpty(imgSrc)) {
                        return;
                    }
                }

                // 地址超过500KB则忽略
                if (imgSrc.getBytes().length / 1024 > 500) {
                    // Integer division sets the cut: a 512,999-byte address counts as 500 KB and
                    // passes, while 513,024 bytes counts as 501 and is dropped.
                    return;
                }

                // Opens the photo browser on a one-item list starting at index 0. The WebView's
                // context must be an Activity for this cast.
                final String finalImgSrc = imgSrc;
                MainThreadHandler.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<String> photoUrls = new ArrayList<>();
                        photoUrls.add(finalImgSrc);
                        PhotoBrowserLauncher.launch((Activity) webView.getContext(), photoUrls, 0, BrowsePhotosActivity.ExtraOperation.NONE);
                    }
                });

            }
        }
    }

    /**
     * Sizes the banner from the screen width and starts an auto-looping carousel of the bean's
     * entries. Tapping an entry with a URL opens it in the web route.
     */
    private void convertBanner(BaseViewHolder helper, MultipleHomeBean item) {
        HomeBannerBean homeBannerBean = (HomeBannerBean) item;
        Banner mBanner = helper.getView(R.id.mBanner);
        String schoolId = AppConfigHelper.getSchoolId();

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mBanner.getLayoutParams();
        // School id HGSF gets an edge-to-edge banner with square corners; every other school gets
        // 15 dp side margins and an 8 dp corner radius.
        lp.setMargins(DensityUtil2.dip2px(context, "HGSF".equals(schoolId) ? 0 : 15), 0, DensityUtil2.dip2px(context, "HGSF".equals(schoolId) ? 0 : 15), 0);
        mBanner.setBannerRound(DensityUtil2.dip2px(context, "HGSF".equals(schoolId) ? 0 : 8));

        // Height keeps a 359:130 ratio against the screen width minus 16 dp. For example, a 1080
        // px screen at density 3 gives (1080 - 48) * 130 / 359 = 373 px, with integer division
        // dropping the fraction.
        int height = (org.xutils.common.util.DensityUtil.getScreenWidth() - org.xutils.common.util.DensityUtil.dip2px(16)) * 130 / 359;
        lp.height = height;
        mBanner.setLayoutParams(lp);

        List<MainList.Data4Bean> datas = homeBannerBean.getDatas();
        List<String> titles = new ArrayList();
        if (datas != null && datas.size() > 0) {
            for (MainList.Data4Bean bean : datas) {
                titles.add(bean.title);
            }
        }
        // An indicator radius of 1024 px is far beyond half the 6 dp height, so the indicators are
        // fully rounded. The selected one is twice the normal width, and slides advance every 5000
        // ms.
        mBanner.setAdapter(new BannerHomeAdapter(context))
                .setIndicator(new RectangleIndicator(context)) // 设置指示器
                .setIndicatorNormalColor(ColorUtil.parseColorString("#80ffffff"))
                .setIndicatorSelectedColor(ColorUtil.parseColorString("#ffffff"))
                .setIndicatorNormalWidth(DensityUtil2.dip2px(context, 6))
                .setIndicatorSelectedWidth(DensityUtil2.dip2px(context, 12))
                .setIndicatorHeight(DensityUtil2.dip2px(context, 6))
                .setIndicatorSpace(DensityUtil2.dip2px(context, 6))
                .setIndicatorRadius(1024)
                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, DensityUtil2.dip2px(context, 12), DensityUtil2.dip2px(context, 6)))
                .setLoopTime(5000)
                .isAutoLoop(true)
                .setOnBannerListener(new OnBannerListener<MainList.Data4Bean>() {
                    @Override
                    public void OnBannerClick(MainList.Data4Bean data, int position) {
                        // Entries with an empty toUrl ignore taps. Otherwise a banner statistic is
                        // sent and the URL is read from the bound list at the tapped position.
                        if (!TextUtils.isEmpty(data.toUrl)) {
                            AppStatistics.instance.send("banner", "");
                            Bundle bundle = new Bundle();
                            bundle.putString("navigationBarTitle", "");
                            bundle.putString("url", datas.get(position).toUrl);
                            ((com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity) context).navigateToRoute(context, MobileCampusStrings.webRoute, bundle);
                        }
                    }
                })
                .setDatas(datas).start();
    }

    /**
     * Style 1 lays the apps out in a four-column grid with an optional description. Any other
     * style pages them eight per page in a ViewPager2 with a dot indicator.
     */
    private void convertCommonApp(BaseViewHolder helper, MultipleHomeBean item) {
        HomeCommonAppBean homeCommonAppBean = (HomeCommonAppBean) item;

        String description = homeCommonAppBean.getDescription();
        List<AppBean> data12 = homeCommonAppBean.getAppDatas();
        int style = homeCommonAppBean.getStyle();

        ViewPager2 mViewPager2 = helper.getView(R.id.mViewPager2);
        MagicIndicator mIndicator = helper.getView(R.id.mIndicator);

        RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));

        TextView tvDescription = helper.getView(R.id.tvDescription);

        // Initial visibility by style: 1 shows the grid and the description, and any other value
        // shows the pager and indicator. Both pairs are refined further below.
        helper.setGone(R.id.mViewPager2, style != 1);
        helper.setGone(R.id.mIndicator, style != 1);
        helper.setGone(R.id.mRecyclerView, style == 1);
        helper.setGone(R.id.tvDescription, style == 1);

        if (style == 1) {
            HomeCommonAppAdapter commonAppAdapter = new HomeCommonAppAdapter(context);
            mRecyclerView.setAdapter(commonAppAdapter);
            commonAppAdapter.setNewData(data12);
            commonAppAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    AppBean appBean = commonAppAdapter.getData().get(position);

                    // Usage is recorded on every tap, including taps on the edit entry.
                    String yyid = appBean.getYYID();
                    AppUsageStore.recordUsage(yyid);
                    String schoolId = AppConfigHelper.getSchoolId();

                    // The edit entry opens a different route string for school GNYX than for other
                    // schools. It bypasses the fast-click throttle and the statistic that real app
                    // taps go through.
                    if ("home_common_edit".equals(yyid)) {
                        if ("GNYX".equals(schoolId)) {
                            RouterUtils.navigatePushIn(context, context.getResources().getString(R.string.mobile_campus_custom_apps), null);
                        } else {
                            RouterUtils.navigatePushIn(context, context.getResources().getString(R.string.mobile_campus_router_edit_common_app), null);
                        }
                    } else {
                        if (ClickThrottle.isFastClick())
                            return;
                        AppStatistics.instance.send(appBean.getYYID(), "");
                        AppJumpHelper.jumpToAppPage(context, appBean);
                    }

                }
            });

            helper.setText(R.id.tvDescription, description);
            // The description row is hidden again when its text is empty, overriding the
            // style-based visibility set above.
            helper.setGone(R.id.tvDescription, !TextUtils.isEmpty(description));
        } else {
            // Viewpager2FragmentAdapter takes a FragmentActivity, so context must be a
            // BaseActivity. With 0 apps there are no pages and the indicator stays hidden.
            Viewpager2FragmentAdapter adapter = new Viewpager2FragmentAdapter((com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity) context, data12);
            mViewPager2.setAdapter(adapter);
            // The indicator appears only with more than one page: 11 apps give two pages and two
            // dots, while 8 apps give one page and no indicator.
            helper.setGone(R.id.mIndicator, adapter.getItemCount() > 1);

            if (adapter.getItemCount() > 1) {
                ScaleCircleNavigator scaleCircleNavigator = new ScaleCircleNavigator(context);
                scaleCircleNavigator.setCircleCount(adapter.getItemCount());
                scaleCircleNavigator.setNormalCircleColor(ContextCompat.getColor(context, R.color.mobile_campus_normal_color));
                scaleCircleNavigator.setSelectedCircleColor(ContextCompat.getColor(context, R.color.mobile_campus_primary_color));
                scaleCircleNavigator.setMinRadius(DensityUtil.dip2px(3));
                scaleCircleNavigator.setMaxRadius(DensityUtil.dip2px(3.5f));
                scaleCircleNavigator.setCircleSpacing(DensityUtil.dip2px(4));
                mIndicator.setNavigator(scaleCircleNavigator);

                mViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageScrollStateChanged(int state) {
                        mIndicator.onPageScrollStateChanged(state);
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }

                    @Override
                    public void onPageSelected(int position) {
                        mIndicator.onPageSelected(position);
                    }
                });
            }
        }

        BLView vline = helper.getView(R.id.vline);
        // showType 1 draws the bottom line with two rounded corners; every other value draws it
        // square.
        int showType = homeCommonAppBean.getShowType();

        Drawable drawable = new DrawableCreator.Builder()
                .setCornersRadius(0, 0, DensityUtil.dip2px(8), DensityUtil.dip2px(8))
                .setSolidColor(ContextCompat.getColor(context, R.color.white))
                .build();
        Drawable drawable1 = new DrawableCreator.Builder()
                .setCornersRadius(0, 0, 0, 0)
                .setSolidColor(ContextCompat.getColor(context, R.color.white))
                .build();
        vline.setBackground(showType == 1 ? drawable : drawable1);
    }

    /**
     * Fills a two-column grid with a copy of the module's data12 apps and wires item taps and the
     * "more" link.
     */
    private void convertCommonOffice(BaseViewHolder helper, MultipleHomeBean item) {
        if (officeAppDatas != null) officeAppDatas.clear();

        MainList mainList = ((HomeCommonOfficeBean) item).getMainList();

        RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // The holder's RecyclerView is reused across binds, so the spacing decoration is added
        // only when none is present; adding it on every bind would stack the spacing.
        if (mRecyclerView.getItemDecorationCount() <= 0) {
            mRecyclerView.addItemDecoration(new GridItemDecoration(context, 2, 15, false));
        }
        final HomeCommonOfficeAdapter commonOfficeAdapter = new HomeCommonOfficeAdapter(context);
        mRecyclerView.setAdapter(commonOfficeAdapter);

        helper.setText(R.id.tvTitle, mainList.getNAME()); // 名称

        // The copy goes into the shared field. The tap listener reads that field at tap time, so
        // it indexes the list from the most recent office bind.
        officeAppDatas = mainList.data12 == null ? null : new ArrayList<AppBean>(mainList.data12);

        commonOfficeAdapter.setNewData(officeAppDatas);
        commonOfficeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickThrottle.isFastClick())
                    return;
                // Taps within the throttle window are dropped before the statistic and the jump.
                AppStatistics.instance.send(officeAppDatas.get(position).getYYID(), "");
                AppJumpHelper.jumpToAppPage((com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity) context, officeAppDatas.get(position));
            }
        });

        helper.getView(R.id.tvMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the module's URL through openXgmaH5Page with an empty title.
                AppJumpHelper.openXgmaH5Page((com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity) context, "", mainList.URL);
            }
        });
    }

    /**
     * Shows the course list with its week number and an optional tip. A course tap opens that
     * course's detail page, and "more" opens the timetable app.
     */
    private void convertCourse(BaseViewHolder helper, MultipleHomeBean item) {
        if (courseDatas != null) courseDatas.clear();

        MainList mainList = ((HomeCourseBean) item).getMainList();

        RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        final HomeCourseAdapter homeCourseAdapter = new HomeCourseAdapter(context);
        homeCourseAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_view_course, null));
        mRecyclerView.setAdapter(homeCourseAdapter);

        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvWeek = helper.getView(R.id.tvWeek);
        TextView tvTip = helper.getView(R.id.tvTip);
        TextView tvMore = helper.getView(R.id.tvMore);

        // The week label becomes INVISIBLE rather than GONE when WEEK is empty or "0", so the
        // title row keeps its space.
        tvWeek.setVisibility(!TextUtils.isEmpty(mainList.WEEK) && !"0".equals(mainList.WEEK) ? View.VISIBLE : View.INVISIBLE);
        // The tip shows only when the list is flagged as example data.
        tvTip.setVisibility(mainList.isExample ? View.VISIBLE : View.GONE);
        tvTitle.setText(mainList.getNAME()); // 名称
        tvWeek.setText("第" + mainList.WEEK + "周"); // 周次
        tvTip.setText(mainList.TISHIWENZI); // 提示文字

        // The empty view set above covers the case where there are no courses.
        courseDatas = mainList.data13 == null ? null : new ArrayList<MainList.CourseBean>(mainList.data13);

        homeCourseAdapter.setNewData(courseDatas);
        homeCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<MainList.CourseBean> datas = homeCourseAdapter.getData();
                MainList.CourseBean bean = datas.get(position);

                // Course fields are copied into a timetable entity for the detail page. WEEK fills
                // both setDjz and setQsjsz, and the intent also carries it separately, together
                // with the current-term flag, the XLH and the task type.
                ScheduleOfTermEntity subjectBean = new ScheduleOfTermEntity();

                subjectBean.setType(bean.getTASK_TYPE());
                subjectBean.setSkdd(bean.getSKDD());
                subjectBean.setXqj(bean.getXQJ());
                subjectBean.setXlh(bean.getXLH());
                subjectBean.setKcmc(bean.getKCMC());
                subjectBean.setKcdm(bean.getKCDM());
                subjectBean.setDjz(bean.getWEEK());
                subjectBean.setSkdx(bean.getSKLS());
                subjectBean.setQsjsz(bean.getWEEK());
                subjectBean.setClassid(bean.getCLASSID());

                Intent intent = new Intent(HomeMultipleAdapter.this.context, CourseDetailActivity.class);
                intent.putExtra("bean", subjectBean);
                intent.putExtra("term", bean.isCurrentTerm());
                intent.putExtra("xlh", subjectBean.getXlh());
                intent.putExtra("courseDetailDjz", bean.getWEEK());
                intent.putExtra("type", subjectBean.getType());
                ((com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity) context).openActivityWithAnim(intent);
            }
        });

        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only YYLX "1" (native jump with LX "1") and "2" (light-app route with a blank
                // name and h5 false) do anything; any other value ignores the tap.
                String yylx = mainList.YYLX;

                if ("1".equals(yylx)) { // 原生
                    AppBean bean = new AppBean();
                    bean.setYYID(mainList.YYID);
                    bean.setLX("1");
                    AppStatistics.instance.send(bean.getYYID(), "");
                    AppJumpHelper.jumpToAppPage(context, bean);
                } else if ("2".equals(yylx)) { // 轻应用
                    AppBean info = new AppBean();
                    info.setYYID(mainList.YYID);
                    info.setLX("2");
                    info.setYYMC(" ");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("appInfo", info);
                    bundle.putBoolean("h5", false);
                    RouterUtils.navigatePushIn((com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity) context, MobileCampusStrings.lightRoute, bundle);
                }
            }
        });
    }

    /**
     * Lists upcoming exams under an inflated header. Item taps and the header's "more" link open
     * the exam app the same way, whichever exam was tapped.
     */
    private void convertExamination(BaseViewHolder helper, MultipleHomeBean item) {
        if (examDatas != null) examDatas.clear();
        MainList mainList = ((HomeExaminationBean) item).getMainList();
        RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        final HomeExaminationAdapter homeExaminationAdapter = new HomeExaminationAdapter(context);
        mRecyclerView.setAdapter(homeExaminationAdapter);

        View headView = LayoutInflater.from(context).inflate(R.layout.header_home_examination, null);
        TextView tvTitle = headView.findViewById(R.id.tvTitle);
        TextView tvMore = headView.findViewById(R.id.tvMore);
        tvTitle.setText(mainList.getNAME()); // 名称
        // The header goes onto a freshly created adapter on each bind, so it appears exactly once
        // per bind.
        homeExaminationAdapter.addHeaderView(headView);
        examDatas = mainList.data14 == null ? null : new ArrayList<ComingExamEntity>(mainList.data14);
        homeExaminationAdapter.setNewData(examDatas);
        homeExaminationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String yylx = mainList.YYLX;

                if ("1".equals(yylx)) { // 原生
                    AppBean bean = new AppBean();
                    bean.setYYID(mainList.YYID);
                    bean.setLX("1");
                    AppStatistics.instance.send(bean.getYYID(), "");
                    AppJumpHelper.jumpToAppPage(context, bean);
                } else if ("2".equals(yylx)) { // 轻应用
                    AppBean info = new AppBean();
                    info.setYYID(mainList.YYID);
                    info.setLX("2");
                    info.setYYMC(" ");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("appInfo", info);
                    bundle.putBoolean("h5", false);
                    RouterUtils.navigatePushIn((com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity) context, MobileCampusStrings.lightRoute, bundle);
                }
            }
        });
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String yylx = mainList.YYLX;

                if ("1".equals(yylx)) { // 原生
                    AppBean bean = new AppBean();
                    bean.setYYID(mainList.YYID);
                    bean.setLX("1");
                    AppStatistics.instance.send(bean.getYYID(), "");
                    AppJumpHelper.jumpToAppPage(context, bean);
                } else if ("2".equals(yylx)) { // 轻应用
                    AppBean info = new AppBean();
                    info.setYYID(mainList.YYID);
                    info.setLX("2");
                    info.setYYMC(" ");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("appInfo", info);
                    bundle.putBoolean("h5", false);
                    RouterUtils.navigatePushIn((com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity) context, MobileCampusStrings.lightRoute, bundle);
                }
            }
        });
    }

    /**
     * Two-column grid of quick entries. Every tap sends a statistic first. For YYIDs "scan" and
     * "huaweiScan", the tap counts and logs a scan, then hands the activity a permission adapter
     * that posts event 30 or 60 when granted. Any other entry jumps to its app.
     */
    private void convertQuickEnterBig(BaseViewHolder helper, MultipleHomeBean item) {
        HomeFunctionQuickEnterStyleBigBean bean = (HomeFunctionQuickEnterStyleBigBean) item;
        RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));

        final FunctionQuickEnterStyleBigAdapter functionQuickEnterStyleBigAdapter = new FunctionQuickEnterStyleBigAdapter(context);
        mRecyclerView.setAdapter(functionQuickEnterStyleBigAdapter);

        functionQuickEnterStyleBigAdapter.setNewData(bean.getAppDatas());
        functionQuickEnterStyleBigAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppBean appBean = functionQuickEnterStyleBigAdapter.getData().get(position);
                AppStatistics.instance.send(appBean.getYYID(), "");
                // equals is called on the YYID itself, so every entry must carry a non-null YYID.
                if (appBean.getYYID().equals("scan")) {//处理二维码扫描
                    StatisticsUtil.countEvent(context, "scan");
                    EventLogWriter.writeLog("scan");
                    BaseActivity baseActivity = (BaseActivity) context;
                    // No jump happens on this branch; the only further step is the event posted
                    // from the grant callback.
                    baseActivity.removePermissionListener(new PermissionResultAdapter(){

                        @Override
                        public void onPermissionsGranted(int requestCode, List<String> result) {
                            EventBusHelper.postEvent(30, null);
                        }
                    });
                } else if ("huaweiScan".equals(appBean.getYYID())) {
                    StatisticsUtil.countEvent(context, "scan");
                    EventLogWriter.writeLog("scan");
                    BaseActivity baseActivity = (BaseActivity) context;
                    baseActivity.removePermissionListener(new PermissionResultAdapter() {
                        @Override
                        public void onPermissionsGranted(int requestCode, List<String> result) {
                            EventBusHelper.postEvent(60, null);
                        }
                    });
                } else {
                    AppJumpHelper.jumpToAppPage((com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity) context, appBean);
                }
            }
        });
    }

    /**
     * Same tap handling as the big style, in a four-column grid under an optional title row.
     */
    private void convertQuickEnterSmall(BaseViewHolder helper, MultipleHomeBean item) {
        HomeFunctionQuickEnterStyleSmallBean bean = (HomeFunctionQuickEnterStyleSmallBean) item;
        boolean showTitle = bean.isShowTitle();
        String title = bean.getTitle();

        // showTitle true shows the title row; false removes it from the layout.
        helper.setGone(R.id.tvTitle, showTitle);
        helper.setText(R.id.tvTitle, title);

        RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));

        final FunctionQuickEnterStyleSmallAdapter functionQuickEnterStyleSmallAdapter = new FunctionQuickEnterStyleSmallAdapter(context);
        mRecyclerView.setAdapter(functionQuickEnterStyleSmallAdapter);

        functionQuickEnterStyleSmallAdapter.setNewData(bean.getAppDatas());
        functionQuickEnterStyleSmallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppBean appBean = functionQuickEnterStyleSmallAdapter.getData().get(position);
                AppStatistics.instance.send(appBean.getYYID(), "");
                if (appBean.getYYID().equals("scan")) {//处理二维码扫描
                    StatisticsUtil.countEvent(context, "scan");
                    EventLogWriter.writeLog("scan");
                    BaseActivity baseActivity = (BaseActivity)context;
                    baseActivity.removePermissionListener(new PermissionResultAdapter() {
                        @Override
                        public void onPermissionsGranted(int requestCode, List<String> result) {
                            EventBusHelper.postEvent(30, null);
                        }
                    });
                } else if ("huaweiScan".equals(appBean.getYYID())) {
                    StatisticsUtil.countEvent(context, "scan");
                    EventLogWriter.writeLog("scan");
                    BaseActivity baseActivity = (BaseActivity) context;
                    baseActivity.removePermissionListener(new PermissionResultAdapter() {

                        @Override
                        public void onPermissionsGranted(int requestCode, List<String> result) {
                            EventBusHelper.postEvent(60, null);
                        }
                    });
                } else {
                    AppJumpHelper.jumpToAppPage((com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity) context, appBean);
                }
            }
        });
    }

    /**
     * Entries with descriptions. Style 2 uses four columns and every other style two, with a lone
     * item stretched across its row.
     */
    private void convertQuickEnterWithDescription(BaseViewHolder helper, MultipleHomeBean item) {
        HomeFunctionQuickEnterWithDiscriptionBean bean = (HomeFunctionQuickEnterWithDiscriptionBean) item;

        RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);

        final int style = bean.getStyle();

        final List<MainList.Data3Bean> data3List = bean.getAppDatas();

        // data3List must be non-null; its size is captured here for the span lookup.
        final int count = data3List.size();
        final int fullSpan = style == 2 ? 4 : 2;

        if (style != 2) { // 1行2个
            mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        } else { // 1行4个
            mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        }

        ((GridLayoutManager) mRecyclerView.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Style 2 gives every cell one span. Otherwise a single item takes both spans: one
                // entry fills the row, while three entries sit two on the first row and one on the
                // next.
                return style == 2 ? 1 : (count == 1) ? fullSpan : 1;
            }
        });

        final HomeFunctionQuickEnterWithDiscriptionAdapter functionQuickEnterWithDiscriptionAdapter = new HomeFunctionQuickEnterWithDiscriptionAdapter(context, style);
        mRecyclerView.setAdapter(functionQuickEnterWithDiscriptionAdapter);

        functionQuickEnterWithDiscriptionAdapter.setNewData(data3List);
        functionQuickEnterWithDiscriptionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MainList.Data3Bean appBean = functionQuickEnterWithDiscriptionAdapter.getData().get(position);
                AppStatistics.instance.send(appBean.getYYID(), "");
                if (appBean.getYYID().equals("scan")) {//处理二维码扫描
                    StatisticsUtil.countEvent(context, "scan");
                    EventLogWriter.writeLog("scan");
                    BaseActivity baseActivity = (BaseActivity)context;
                    baseActivity.removePermissionListener(new PermissionResultAdapter() {
                        @Override
                        public void onPermissionsGranted(int requestCode, List<String> result) {
                            EventBusHelper.postEvent(30, null);
                        }
                    });
                } else if ("huaweiScan".equals(appBean.getYYID())) {
                    StatisticsUtil.countEvent(context, "scan");
                    EventLogWriter.writeLog("scan");
                    BaseActivity baseActivity = (BaseActivity) context;
                    baseActivity.removePermissionListener(new PermissionResultAdapter() {
                        @Override
                        public void onPermissionsGranted(int requestCode, List<String> result) {
                            EventBusHelper.postEvent(60, null);
                        }

                    });
                } else {
                    AppJumpHelper.jumpToAppPage((com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity) context, appBean);
                }
            }
        });
    }

    /**
     * Frequently used apps in a four-column grid. With no apps, the header row and divider are
     * removed, but the empty grid is still attached.
     */
    private void convertGaoPinApp(BaseViewHolder helper, MultipleHomeBean item) {
        HomeGaoPinAppBean bean = (HomeGaoPinAppBean) item;

        List<AppBean> appDatas = bean.getAppDatas();

        if (appDatas != null && appDatas.size() > 0) {
            helper.setGone(R.id.llLayout, true);
            helper.setGone(R.id.vLine, true);
            helper.setText(R.id.tvTitle, bean.getTitle());
        } else {
            helper.setGone(R.id.llLayout, false);
            helper.setGone(R.id.vLine, false);
        }

        RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);

        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));

        final GaoPinAppAdapter gaoPinAppAdapter = new GaoPinAppAdapter(context);
        mRecyclerView.setAdapter(gaoPinAppAdapter);

        gaoPinAppAdapter.setNewData(appDatas);
        gaoPinAppAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppBean appBean = gaoPinAppAdapter.getData().get(position);
                // Usage is recorded before the statistic; the scan and jump branches then match
                // the quick-entry handlers.
                AppUsageStore.recordUsage(appBean.getYYID());
                AppStatistics.instance.send(appBean.getYYID(), "");
                if (appBean.getYYID().equals("scan")) {//处理二维码扫描
                    StatisticsUtil.countEvent(context, "scan");
                    EventLogWriter.writeLog("scan");
                    BaseActivity baseActivity = (BaseActivity)context;
                    baseActivity.removePermissionListener(new PermissionResultAdapter() {
                        @Override
                        public void onPermissionsGranted(int requestCode, List<String> result) {
                            EventBusHelper.postEvent(30, null);
                        }
                    });
                } else if ("huaweiScan".equals(appBean.getYYID())) {
                    StatisticsUtil.countEvent(context, "scan");
                    EventLogWriter.writeLog("scan");
                    BaseActivity baseActivity = (BaseActivity) context;
                    baseActivity.removePermissionListener(new PermissionResultAdapter() {
                        @Override
                        public void onPermissionsGranted(int requestCode, List<String> result) {
                            EventBusHelper.postEvent(60, null);
                        }

                    });
                } else {
                    AppJumpHelper.jumpToAppPage((com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity) context, appBean);
                }
            }
        });
    }

    /**
     * Sets the divider's height from dp, e.g. 10 dp at density 3 gives 30 px. The color is passed
     * through ColorUtil.getColor, and the existing params object is changed in place.
     */
    private void convertLineView(BaseViewHolder helper, MultipleHomeBean item) {
        HomeLineViewBean bean = (HomeLineViewBean) item;
        int lineHeight = bean.getLineHeight();
        int lineColor = bean.getLineColor();

        View vLine = helper.getView(R.id.vLine);
        ViewGroup.LayoutParams layoutParams = vLine.getLayoutParams();
        layoutParams.height = DensityUtil2.dip2px(context, lineHeight);
        vLine.setBackgroundColor(ColorUtil.getColor(lineColor));
    }

    /**
     * Three-column grid of module tiles, hidden together with its header and divider when empty. A
     * tap opens the tile's application bean.
     */
    private void convertModuleDisplay(BaseViewHolder helper, MultipleHomeBean item) {
        HomeModuleDisplayBean bean = (HomeModuleDisplayBean) item;

        List<ModuleDisplayBean> datas = bean.getDatas();

        if (datas != null && datas.size() > 0) {
            helper.setGone(R.id.llLayout, true);
            helper.setGone(R.id.vLine, true);
        } else {
            helper.setGone(R.id.llLayout, false);
            helper.setGone(R.id.vLine, false);
        }

        RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);

        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        final ModuleDisplayAdapter moduleDisplayAdapter = new ModuleDisplayAdapter(context);
        mRecyclerView.setAdapter(moduleDisplayAdapter);

        moduleDisplayAdapter.setNewData(datas);
        moduleDisplayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ModuleDisplayBean moduleDisplayBean = moduleDisplayAdapter.getData().get(position);

                AppJumpHelper.jumpToAppPage((com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity) context, moduleDisplayBean.getApplication());
            }
        });
    }

    /**
     * Embeds a fixed-height web page in the home list. It configures settings and the image
     * bridge, routes downloads through openOrDownloadFile, and hands vertical scrolling between
     * page and list. The URL is loaded only once per view.
     */
    private void convertNewsWithWebview(BaseViewHolder helper, MultipleHomeBean item) {

        HomeNewsWithWebviewBean homeNewsWithWebviewBean = (HomeNewsWithWebviewBean) item;

        final X5MainNewsScrollWebView webView = (X5MainNewsScrollWebView) helper.getView(R.id.mWebView);
        final TextView tvBack = (TextView) helper.getView(R.id.tvBack);

        helper.setText(R.id.tvTitle, homeNewsWithWebviewBean.getTitle());
        String url = homeNewsWithWebviewBean.getUrl();
        int height = homeNewsWithWebviewBean.getHeight();
        final boolean canShowImage = homeNewsWithWebviewBean.isCanShowImage();

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(height));
        webView.setLayoutParams(lp);

        // Focus is requested before the view is made non-focusable further down.
        webView.requestFocus(View.FOCUS_DOWN);
        webView.getSettings().setJavaScriptEnabled(true); // support js
        webView.getSettings().setAppCacheEnabled(true); // support cache
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setSavePassword(false);

        // These three named JavaScript interfaces are removed before the app's own bridge is
        // added.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.setVerticalScrollBarEnabled(false);
        webView.setFocusable(false);

        // The check is strictly greater, so it applies only above API 21; Lollipop itself keeps
        // the default mixed-content mode.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 开启DOM Storage
        webView.getSettings().setDomStorageEnabled(true);

        webView.setVerticalScrollBarEnabled(false);
        // Registered as ybginterface, the name the injected image script calls.
        webView.addJavascriptInterface(new ImageJsBridge(webView), "ybginterface");

        // Downloads are handled only when context is a BaseActivity. The file step runs only after
        // requestPermissionsCode126 reports a grant.
        if (context instanceof com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity) {
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                    ((BaseActivity) context).requestPermissionsCode126(new PermissionResultAdapter() {
                        @Override
                        public void onPermissionsGranted(int requestCode, List<String> result) {
                            openOrDownloadFile(context, webView, url, userAgent, contentDisposition, mimeType, contentLength);
                        }
                    });

                }
            });
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // After the default handling the handler is cancelled, so a page with a
                // certificate error does not load.
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads the new URL in the same view and passes 1 to setMaxScrollY on each
                // navigation, then returns the default result.
                view.loadUrl(url);
                webView.setMaxScrollY(1);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView windowsize, String weburl) {
                super.onPageFinished(windowsize, weburl);
                // Image taps are wired only when the bean allows images, once per finished page.
                if (canShowImage) {
                    injectImageClickScript(webView);
                }
            }
        });

        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // By default the list is told not to intercept, so the page receives the gesture;
                // the branches below give it back at the page's edges.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()) {
                    // A new gesture records its start point, resets the move count and notifies a
                    // scroll-start listener if one is set.
                    case MotionEvent.ACTION_DOWN:
                        webView.setLastDownY(event.getY());
                        webView.setLastDownX(event.getX());
                        webView.setSlideCount(0);
                        if (webView.getOnScrollStartListener() != null)
                            webView.getOnScrollStartListener().onScrollStart();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Moves within the touch slop are ignored. With a 16 px slop, a finger
                        // moving from y 500 to 490 is skipped, while 500 to 470 counts and, moving
                        // up, reads as isScrollDown.
                        float absDy = Math.abs(event.getY() - webView.getLastDownY());
                        if (absDy < ViewConfiguration.get(webView.getContext()).getScaledTouchSlop())
                            break;
                        boolean isScrollDown = event.getY() - webView.getLastDownY() < 0;
                        //当自身向下滚动超过两次并且触摸之后手指向下滚动，当自身滑动到底部时将得到it(滑动的事件)
                        if (webView.getSlideCount() > 2 && isScrollDown) {
                            //判断是否是在底部
                            if (webView.isReachBottom())
                                webView.getmOnScrollChangeListener().onScrollChanged(0, 0, 0, 0);
                            //在底部不拦截此事件，否则拦截
                            if (webView.isDown()) {
                                // Returning false with interception allowed lets the list take
                                // over once the page reports isDown after more than two counted
                                // moves.
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                return false;
                            }
                        }
                        //当自身向上滚动超过一次并且触摸之后手指向上滚动，当自身滑动到顶部时将得到it(滑动的事件)
                        if (webView.getSlideCount() > 0 && !isScrollDown) {
                            // Moving the finger down while the page is at its top, after at least
                            // one counted move, also hands the gesture to the list.
                            if (webView.isTop()) {
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                return false;
                            }
                        }
                        // Only moves past the slop that were not handed to the list are counted.
                        webView.setSlideCount(webView.getSlideCount() + 1);
                        break;
                }
                return false;
            }
        });

        // Loading only when the view has no URL keeps the current page and its history when the
        // row is rebound.
        if (TextUtils.isEmpty(webView.getUrl())) {
            webView.loadUrl(url);
        }

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back label steps back through the page history, or reloads when there is
                // none.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    webView.reload();
                }
            }
        });
    }

    // 文件已存在则直接打开，否则携带cookie下载
    final void openOrDownloadFile(Context context, WebView webView, String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Stops the page, derives a file name from the URL and Content-Disposition, and places it
        // in the app download directory. An existing file is opened; otherwise it is downloaded. A
        // null context, or a directory that cannot be created, ends the call with no message.
        if (context == null) {
            return;
        }
        webView.stopLoading();
        String fileName = DownloadUtils.parseDownloadFileName(url, contentDisposition);
        String downloadDir = AppPaths.downloadDirectory;
        // resolveFileName gets the directory path with a trailing separator plus the parsed name;
        // its result is the local name used for both the open and download paths.
        String localFileName = FileUtils.resolveFileName(downloadDir + File.separator, fileName);
        File dir = new File(downloadDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File file = new File(dir, localFileName);
        Uri.parse(url);
        LogUtil.d(LightActivity.class, "待下载地址" + url);
        if (file.exists()) {
            // A null intent means no way to open the type and shows a toast. A missing handler app
            // is caught and also shown as a toast.
            Intent intent = FileIntentUtil.getOpenFileIntent(file.getAbsolutePath());
            if (intent == null) {
                YBGToastUtil.showInfoWithDuration(context, "不支持打开", 0);
            } else {
                try {
                    ((BaseActivity) context).openActivityWithAnim(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    YBGToastUtil.showInfoWithDuration(context, "找不到与此类文件关联的应用", 0);
                }
            }
        } else {
            // The cookie is looked up for the page's current URL, not the download URL, and is
            // sent only when non-empty.
            String cookie = CookieManager.getInstance().getCookie(webView.getUrl());
            Map<String, String> headers = new HashMap<>();
            if (!TextUtils.isEmpty(cookie)) {
                headers.put("Cookie", cookie);
            }
            downloadFile(context, url, file.getAbsolutePath(), headers);
        }
    }

    /**
     * Shows a loading dialog, registers callbacks keyed by url on the shared requester, and
     * downloads to savePath with the given headers; onFinish closes the dialog.
     */
    private void downloadFile(Context context, String url, String savePath, Map<String, String> headers) {
        UiUtils.showLoading2(context, false);
        if (fileDownloader == null) {
            fileDownloader = new DownloadRequester();
        }
        fileDownloader.addCallback(url, new NetCallback<File>() {
            @Override
            public void onFinish(Object tag) {
                UiUtils.dismissLoading2();
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                // The dialog is shown again when the request starts, in addition to the call at
                // the top.
                UiUtils.showLoading2(context, false);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, String errorDetail, Object tag) {
                // A failure only shows the error message; the dialog is still closed by onFinish.
                ToastUtil.show(context, errorMsg);
            }

            @Override
            public void onSuccess(File file, Object tag) {
                ToastUtil.show(context, "下载完成");
                // If the requester wrote to a different path, the file is renamed to savePath so
                // the open intent below points at it.
                if (!savePath.equals(file.getAbsolutePath())) {
                    file.renameTo(new File(savePath));
                }
                Intent intent = FileIntentUtil.getOpenFileIntent(savePath);
                if (intent == null) {
                    YBGToastUtil.showInfoWithDuration(context, "不支持打开", 0);
                } else {
                    ((BaseActivity) context).openActivityWithAnim(intent);
                }
            }
        }).downloadFile(url, savePath, headers);
    }

    /**
     * Binds the news module. Cached JSON under homeNewsDatas is shown first; then the view fetches
     * itself when asynchronous, or takes the bean's NEWSLIST directly.
     */
    private void convertNews(BaseViewHolder helper, MultipleHomeBean item) {
        HomeNewsBean bean = (HomeNewsBean) item;
        boolean isAsychronous = bean.isAsychronous();

        // data2 must be non-null, since getSTYLE and getYYID are called on it next.
        MainList.Data2Bean data2 = bean.getData2Bean();
        String id = bean.getId();
        String newsTitle = bean.getTitle();
        String style = data2.getSTYLE();
        String appYyid = data2.getYYID();

        final boolean isOpenCollapse = bean.isOpenCollapse();
        boolean expand = bean.isExpand();
        HomeNewsView homeNewsView = helper.getView(R.id.mHomeNewsView);
        bean.setHomeNewsView(homeNewsView);
        homeNewsView.setModuleId(id);
        homeNewsView.setTitle(newsTitle);
        homeNewsView.setOpenCollapse(isOpenCollapse);
        homeNewsView.setExpand(expand);
        homeNewsView.setData2Bean(data2);
        homeNewsView.setTotalCount(0);

        // An empty cache defaults to "[]", giving an empty list for preInit.
        String homeNewsDatas = PreferenceUtils.getStringOr("homeNewsDatas", "[]");
        List<MainList.Data2Bean.NEWSLISTBean> dataList = new Gson().fromJson(homeNewsDatas, new TypeToken<List<MainList.Data2Bean.NEWSLISTBean>>() {
        }.getType());
        homeNewsView.initTitleView();
        homeNewsView.preInit(dataList);

        if (isAsychronous)
            homeNewsView.getData();
        else {
            List<MainList.Data2Bean.NEWSLISTBean> NEWSLIST = data2.getNEWSLIST();
            homeNewsView.setDatas(NEWSLIST);
        }

    }

    /**
     * Splits an app list into pages of eight and creates one CommonAppFragment per page, each
     * given its slice as JSON. All fragments are built in the constructor, before the pager asks
     * for any.
     */
    public class Viewpager2FragmentAdapter extends FragmentStateAdapter {
        private List<Fragment> fragments = new ArrayList<>();

        public Viewpager2FragmentAdapter(@NonNull FragmentActivity fragmentActivity, List<AppBean> appDatas) {
            super(fragmentActivity);

            // The page count rounds up: 11 apps give 11 / 8 = 1, plus 1 for the remainder of 3, so
            // 2 pages. 16 apps give exactly 2, and 0 apps give none.
            int pageSize = appDatas.size() / 8;
            if (appDatas.size() % 8 != 0) {
                pageSize++;
            }

            for (int i = 1; i <= pageSize; i++) {
                List<AppBean> appBeans = pageSubList(appDatas, i, pageSize); // 每页8条数据
                // The slice is serialized immediately, so the fragment receives a string and keeps
                // no link to the source list.
                fragments.add(CommonAppFragment.newInstance(new Gson().toJson(appBeans)));
            }
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the instance built in the constructor for that page index.
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

    /**
     * 每一页开始的数据结束的数据应当是这样的：
     * 比如说：有两页
     * 则是  第一页：从角标0 开始，到角标7结束。
     * 第二页：从角标8开始，到角标10（在总条数上-1）结束.
     * 这样去规划我们如何分页
     */
    private List<AppBean> pageSubList(List<AppBean> dataSourceList, int page, int numPage) {

        // Returns a subList view of the source, not a copy, so the empty list made here is
        // discarded. Every page before the last takes eight items from (page - 1) * 8, and the
        // last takes the rest. For example, 20 items over 3 pages give page 3 as items 16 to 19.
        List<AppBean> appDataList = new ArrayList<>();
        if (page < numPage) {
            appDataList = dataSourceList.subList((page - 1) * 8, (page - 1) * 8 + 8);
        } else {
            appDataList = dataSourceList.subList((page - 1) * 8, dataSourceList.size());
        }
        return appDataList;
    }

    /**
     * One MoreTabWebviewFragment per tab, in list order, built from the tab's APPLICATION bean
     * serialized to JSON. Page index equals tab index, which the tab strip relies on when it calls
     * setCurrentItem(index).
     */
    public class MoreTabWebviewAdapter extends FragmentStateAdapter {
        private List<Fragment> fragments = new ArrayList<>();

        public MoreTabWebviewAdapter(@NonNull FragmentActivity fragmentActivity, List<MainList.Data22Bean.MoreTabWebviewTabBean> tabBeans) {
            super(fragmentActivity);
            for (MainList.Data22Bean.MoreTabWebviewTabBean tabBean : tabBeans) {
                AppBean application = tabBean.getAPPLICATION();
                fragments.add(MoreTabWebviewFragment.newInstance(new Gson().toJson(application)));
            }
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
}

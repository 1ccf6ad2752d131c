/*
 * Builds a home screen with a collapsing app bar and a pull-to-refresh message list, loaded
 * through MainDataRequest into MainAdapter. As the app bar scrolls, a listener switches between an
 * expanded toolbar (icons with labels) and a collapsed one (icons only) and fades them by setting
 * drawable and text alpha. Both toolbars offer the same four actions: scan, an add menu for
 * courses or schedules, meeting creation, and invoice recognition. onActivityResult reloads the
 * list for request 3417 with RESULT_OK and passes every other result to onScanResult, which routes
 * a scanned code to web login, meeting sign-in or meeting attendance. The list reloads whenever
 * the fragment resumes while visible or is shown again.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baseapp.helper.EventLogWriter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.RouterUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing.ScanBookQRNewActivity;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.callback.BaseNetRequest;
import com.pelnevel.android.report.mobile_campus.module.scan.ScanPresenter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.MainAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainMessageItem;
import com.pelnevel.android.report.mobile_campus.module.main.request.MainDataRequest;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Deprecated
public class MainFragment extends BaseFragmentEx{

    private AppBarLayout appBarLayout;
    private PullToRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MultiStateView stateView;

    /**
     * Created together with the fragment; loadMessages sets a new callback on each load, and
     * onDestroyView clears it.
     */
    private MainDataRequest messagePresenter = new MainDataRequest();
    private MainAdapter adapter;
    /**
     * The expanded-state and collapsed-state toolbars; the offset listener never leaves both of
     * them visible.
     */
    private View toolbarTop;
    private View toolbarBottom;

    /**
     * 顶部 toolbar
     */
    private ImageView logoImage;
    /**
     * Icons, labels and tap areas of the expanded toolbar; setTopBarAlpha fades the icons and
     * labels together.
     */
    private ImageView scanIcon;
    private TextView scanText;
    private ImageView planIcon;
    private TextView planText;
    private ImageView classIcon;
    private TextView classText;
    private ImageView invoiceIcon;
    private TextView invoiceText;
    private LinearLayout scanLayout;
    private LinearLayout planLayout;
    private LinearLayout classLayout;
    private LinearLayout invoiceLayout;

    /**
     * 底部 toolbar
     */
    private ImageView scanIcon2;
    /**
     * Icon-only buttons of the collapsed toolbar, faded by setBottomBarAlpha.
     */
    private ImageView addPlanIcon;
    private ImageView addClassIcon;
    private ImageView invoiceIcon2;

    /**
     * 设置 icon 的透明度
     *
     * @param alpha
     * @param icons
     */
    private void setIconsAlpha(int alpha, ImageView... icons) {
        // Alpha runs from 0 (invisible) to 255 (opaque) and is applied to each icon's drawable, so
        // every icon passed in must already hold a drawable.
        if (icons != null && icons.length > 0) {
            for (ImageView icon : icons) {
                icon.getDrawable().setAlpha(alpha);
            }
        }
    }

    /**
     * 设置文字的透明度
     *
     * @param alpha
     * @param texts
     */
    private void setTextsAlpha(int alpha, TextView... texts) {
        if (texts != null && texts.length > 0) {
            for (TextView text : texts) {
                // Labels are always white and only their alpha channel changes, e.g. alpha 150
                // gives a partly see-through white.
                text.setTextColor(Color.argb(alpha, 255, 255, 255));
            }
        }
    }

    private void loadMessages() {
        // Sets a fresh callback and then starts the request. Whatever the outcome, onFinish stops
        // the refresh spinner, keeps load-more disabled and clears the loading dialog.
        messagePresenter.setMessageCallback(new BaseNetRequest<MainMessageItem>(MainMessageItem.class) {
            @Override
            public void onFinish(Object data) {
                refreshLayout.setRefreshing(false);
                refreshLayout.setPullUpToLoadEnable(false);
                UiUtils.dismissLoading2();
            }

            @Override
            public void onError(String code, String msg, String url, Object data) {
                showMessage(msg);
                // Error code -3010 selects the network-error page and any other code shows the
                // empty page. code must not be null, because equals is called on it.
                if (code.equals(String.valueOf(-3010))) {
                    showErrorView(stateView, CampusPage.ERROR_NETWORK);
                } else {
                    showEmptyView(stateView, CampusPage.EMPTY);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String url, ArrayList<MainMessageItem> list, Object data) {
                // Keeps a "banner" entry only if its dataBanner list is non-empty and keeps every
                // other entry unchanged, e.g. [banner with no items, notice] becomes [notice]. The
                // state view then shows the content or the default empty page, depending on the
                // filtered count.
                List<MainMessageItem> result = new ArrayList<>();
                for (MainMessageItem item : list) {
                    if (item.name.equals("banner")) {
                        if (!item.dataBanner.isEmpty()) {
                            result.add(item);
                        }
                    } else {
                        result.add(item);
                    }
                }
                adapter.setData(result);
                if (adapter.getItemCount() > 0) {
                    setupStateView(stateView);
                } else {
                    showEmptyDefault(stateView);
                }
            }
        }).loadMessages();
    }

    /**
     * 提交扫码签到
     *
     * @param data
     */
    private static void submitMeetingSign(final Activity activity, String data) {
        // Sends the scanned text through ScanPresenter and shows the server's message as an info
        // toast on error or a success toast on success. It is static and takes the activity as a
        // parameter, so the static onScanResult can call it.
        new ScanPresenter().setStringCallback(new ResultAdapter<String>(String.class) {
            @Override
            public void onError(String code, String msg, String url, Object data) {
                super.onError(code, msg, url, data);
                YBGToastUtil.showInfo(activity, msg);
            }

            @Override
            public void onSuccess(String code, String msg, String url, String result, Object data) {
                YBGToastUtil.showSuccess(activity, msg);

            }
        }).requestText(data);
    }

    /**
     * 显示加号菜单
     *
     * @param anchorView
     */
    @SuppressLint("RestrictedApi")
    private void showAddMenu(final View anchorView) {
        PopupMenu popupMenu = new PopupMenu(activity, anchorView);
        popupMenu.getMenuInflater().inflate(R.menu.mobile_campus_main_menu, popupMenu.getMenu());
        try {
            // The support PopupMenu does not show menu icons by default, so reflection reaches its
            // private mPopup helper to force them on. If the field is missing or cannot be
            // accessed, the exception is printed and the menu still opens.
            Field mPopup = popupMenu.getClass().getDeclaredField("mPopup");
            mPopup.setAccessible(true);
            MenuPopupHelper popup = (MenuPopupHelper) mPopup.get(popupMenu);
            popup.setForceShowIcon(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Both entries record the event in statistics and in the event log, then open the
                // matching schedule screen with request 3417, so a RESULT_OK return reloads the
                // list. Any other item is consumed and does nothing.
                int itemId = item.getItemId();
                if (itemId == R.id.course) {
                    StatisticsUtil.countEvent(activity, "add_course");
                    EventLogWriter.writeLog("add_course");
                    openRouteForResult(getActivity(), MobileCampusStrings.scheduleAddCourse, null, 3417);
                } else if (itemId == R.id.event) {
                    StatisticsUtil.countEvent(activity, "add_schedule");
                    EventLogWriter.writeLog("add_schedule");
                    openRouteForResult(getActivity(), MobileCampusStrings.scheduleAddSchedule, null, 3417);
                }
                return true;
            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {

            }
        });
    }

    @Override
    public void onRetry() {
        super.onRetry();
        loadMessages();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_fragment_message;
    }

    @Override
    public void initListeners() {
        // offset is 0 when the bar is fully expanded and -getTotalScrollRange() when it is fully
        // collapsed. Its absolute value drives the toolbar switch, with the hand-over at 40px.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                if (offset == 0) {
                    // 完全展开
                    toolbarTop.setVisibility(View.VISIBLE);
                    toolbarBottom.setVisibility(View.GONE);
                    // 顶部 toolbar 设置透明
                    setTopBarAlpha(255);
                    // Fully expanded: only the top toolbar is shown, fully opaque, and the logo is
                    // restored.
                    logoImage.getDrawable().setAlpha(255);
                } else if (Math.abs(offset) == appBarLayout.getTotalScrollRange()) {
                    // 完全折叠
                    toolbarTop.setVisibility(View.GONE);
                    toolbarBottom.setVisibility(View.VISIBLE);
                    // 底部 toolbar 设置透明
                    setBottomBarAlpha(255);
                } else {
                    // During the first 40px the logo fades in a straight line: alpha = (40 -
                    // |offset|) / 40 * 255, e.g. |offset| 10 gives 30/40*255 = 191.
                    if (Math.abs(offset) < 40) {
                        // 上滑过程中
                        toolbarTop.setVisibility(View.VISIBLE);
                        toolbarBottom.setVisibility(View.GONE);
                        // 缓慢变化
                        int alpha = (int) (1.0f * (40 - Math.abs(offset)) / 40 * 255);
                        logoImage.getDrawable().setAlpha(alpha);
                    } else if (Math.abs(offset) == 40) {
                        // At exactly 40px both toolbars are hidden; this is the switch-over point.
                        toolbarTop.setVisibility(View.GONE);
                        toolbarBottom.setVisibility(View.GONE);
                    } else {
                        toolbarTop.setVisibility(View.GONE);
                        toolbarBottom.setVisibility(View.VISIBLE);
                        // 底部 toolbar 设置透明
                        int alpha = (int) (1.0f * (Math.abs(offset) - 40) / (appBarLayout.getTotalScrollRange() - 40) * 255);
                        setBottomBarAlpha(alpha);
                        // 顶部 toolbar 设置透明
                        alpha = 255 - alpha;
                        if (alpha <= 150) {
                            alpha = 150;// 保留最低透明
                        }
                        setTopBarAlpha(alpha);
                    }
                }
            }
        });
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh2() {
                // Pulling down reruns onRetry. Load-more does nothing and is also switched off in
                // every onFinish.
                onRetry();
            }

            @Override
            public void onLoadMore() {
            }
        });
        // 点击事件
        scanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.countEvent(activity, "scan");
                EventLogWriter.writeLog("scan");
                // Opens the QR scanner with request 415; onActivityResult hands the answer on to
                // onScanResult.
                openActivityForResult(new Intent(activity, ScanBookQRNewActivity.class), 415);
            }
        });
        planLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anchors the add menu to the tapped toolbar item so the popup opens next to it.
                showAddMenu(planLayout);
            }
        });
        classLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Meeting creation uses request 3417, the same as the add menu, so a RESULT_OK
                // return reloads the list.
                openRouteForResult(getActivity(), MobileCampusStrings.meetingCreate, null, 3417);
            }
        });
        invoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.countEvent(activity, "invoice_identification");
                EventLogWriter.writeLog("invoice_identification");
                // Invoice recognition opens through openRoute with no request code, so its result
                // never reaches onActivityResult.
                openRoute(getActivity(), MobileCampusStrings.invoiceRoute, null);
            }
        });
        scanIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handlers from here down are the collapsed-toolbar copies of the four actions
                // above, with the same event names and request codes; changing one handler means
                // changing its copy too.
                StatisticsUtil.countEvent(activity, "scan");
                EventLogWriter.writeLog("scan");
                openActivityForResult(new Intent(activity, ScanBookQRNewActivity.class), 415);
            }
        });
        addPlanIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddMenu(addPlanIcon);
            }
        });
        addClassIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRouteForResult(getActivity(), MobileCampusStrings.meetingCreate, null, 3417);
            }
        });
        invoiceIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtil.countEvent(activity, "invoice_identification");
                EventLogWriter.writeLog("invoice_identification");
                openRoute(getActivity(), MobileCampusStrings.invoiceRoute, null);
            }
        });
    }

    @Override
    public void initData() {
        // Every view that the listeners and the load callbacks touch is looked up here.
        appBarLayout = (AppBarLayout) findView(R.id.main_appBarLayout);
        refreshLayout = (PullToRefreshLayout) findView(R.id.pull_to_refresh);
        recyclerView = (RecyclerView) findView(R.id.common_refresh_lv);
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        refreshLayout.setEnabled(false);
        // The adapter starts empty and is attached below; loadMessages fills it through setData.
        adapter = new MainAdapter(getActivity());
        // 获取控件
        toolbarTop = findView(R.id.toolbar1);
        toolbarBottom = findView(R.id.toolbar2);
        logoImage = (ImageView) findView(R.id.img_logo1);
        // 顶部 toolbar
        scanIcon = (ImageView) findView(R.id.main_head_scan_iv);
        planIcon = (ImageView) findView(R.id.main_head_plan_iv);
        classIcon = (ImageView) findView(R.id.main_head_class_iv);
        invoiceIcon = (ImageView) findView(R.id.main_head_invoice_iv);
        scanText = (TextView) findView(R.id.main_head_scan_tv);
        planText = (TextView) findView(R.id.main_head_plan_tv);
        classText = (TextView) findView(R.id.main_head_class_tv);
        invoiceText = (TextView) findView(R.id.main_head_invoice_tv);
        scanLayout = (LinearLayout) findView(R.id.main_head_scan);
        planLayout = (LinearLayout) findView(R.id.main_head_plan);
        classLayout = (LinearLayout) findView(R.id.main_head_class);
        invoiceLayout = (LinearLayout) findView(R.id.main_head_invoice);
        // 底部 toolbar
        scanIcon2 = (ImageView) findView(R.id.main_head_scan_iv2);
        addPlanIcon = (ImageView) findView(R.id.main_head_addplan_iv2);
        addClassIcon = (ImageView) findView(R.id.main_head_addclass_iv2);
        invoiceIcon2 = (ImageView) findView(R.id.main_head_invoice_iv2);

        // 绑定适配器
        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置顶部 toolbar 的透明度
     *
     * @param alpha 透明度
     */
    public void setTopBarAlpha(int alpha) {
        // Fades the expanded toolbar's icons and labels by the same amount; 255 is fully opaque.
        setIconsAlpha(alpha, scanIcon, planIcon, classIcon, invoiceIcon);
        setTextsAlpha(alpha, scanText, planText, classText, invoiceText);
    }

    /**
     * 设置底部 toolbar 的透明度
     *
     * @param alpha 透明度
     */
    public void setBottomBarAlpha(int alpha) {
        // Only icons change, because the collapsed toolbar has no labels.
        setIconsAlpha(alpha, scanIcon2, addPlanIcon, addClassIcon, invoiceIcon2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 3417 returning RESULT_OK from an add or create screen reloads the list. Every
        // other result, including a cancelled 3417, goes to onScanResult, which acts only on 415
        // with RESULT_OK.
        if (requestCode == 3417 && resultCode == Activity.RESULT_OK) {
            loadMessages();
        } else {
            onScanResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * The scanner's answer (request 415) to this fragment and to the main screen (MainActivity).
     */
    public static void onScanResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == 415 && resultCode == Activity.RESULT_OK) {
            // 扫描结果
            String result = data.getStringExtra("result");
            Bundle bundle = new Bundle();
            bundle.putString("result",result);

            try {
                // Routing order: a "type" key opens the web login screen. Otherwise, text
                // containing "meetingSign" is submitted as a sign-in. Otherwise, a "qrcode_type"
                // key opens meeting attendance, and anything else is ignored. If parsing throws,
                // the exception is only printed and the scan is dropped.
                Map<String, Object> map = JsonUtils.parseJsonToMap(result);
                if (map.get("type") != null) {
                    // WEB登录
                    RouterUtils.navigatePushIn(activity, MobileCampusStrings.scanLoginRoute, bundle);
                } else {
                    if (result.contains("meetingSign")) {
                        // 扫码签到
                        submitMeetingSign(activity, result);
                    } else if (map.get("qrcode_type") != null) {
                        RouterUtils.navigatePushIn(activity, MobileCampusStrings.meetingAttend, bundle);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public boolean checkArguments(Bundle savedInstanceState) {
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the callback set by loadMessages once the fragment's views are gone.
        messagePresenter.setMessageCallback(null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // 当 Fragment 隐藏状态改变时调用
        if (!hidden) {
            // 当 Fragment 被重新显示时需要做什么
            Log.e("onHiddenChange", "onHiddenChanged");
            // On every re-show this writes an error-level log entry and reloads the list.
            onRetry();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // No reload happens while the fragment is hidden; showing it later reloads through
        // onHiddenChanged instead.
        if (!isHidden()) {
            // 当 Fragment 被重新显示时需要做什么
            Log.e("onResume", "onResume");
            onRetry();
        }
    }

    @Override
    public String getPageName() {
        return null;
    }
}

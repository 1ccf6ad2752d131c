/*
 * A home-screen card that lists notifications grouped into tabs. Each tab's items are loaded
 * through NotificationApi, using the base URL and item count from the Data17Bean passed to
 * setDatas. The request, read-marking and detail methods all read that stored bean, so setDatas
 * must run with a non-"build" type before any of them. Picking a tab, tapping reload in the error
 * view and calling refreshDatas all go through getNotificationDatas, which drops any reply whose
 * tab is no longer selected. The list adapter's empty view is switched between loading, empty and
 * error layouts to reflect the request state.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ColorUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpHelper;
import com.pelnevel.android.report.mobile_campus.module.app.view.WebViewWithHtmlActivity;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.UnifyNotificationHomeItemAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.UnifyNotificationTabAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.api.NotificationApi;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyNotificationBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyNotificationDetailBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyNotificationReadBean;
import com.noober.background.view.BLTextView;

import java.util.ArrayList;
import java.util.List;

public class UnifyNotificationView extends FrameLayout {

    Context mContext;
    RecyclerView mTabRecyclerView, mRecyclerView;
    UnifyNotificationTabAdapter mTabAdapter;
    UnifyNotificationHomeItemAdapter mAdapter;
    /**
     * Stored by setDatas and read for the base URL and page size of every request; it stays null
     * until setDatas runs with a type other than "build".
     */
    MainList.Data17Bean data17Bean;

    /**
     * These views are installed as the list adapter's empty view: loading while tab data is
     * pending, empty after a successful reply with no items, error after a failed one. They are
     * inflated without a parent so the adapter can host them.
     */
    View loadingView, emptyView, errorView;

    TextView tvMore, tvTitle;

    OnMoreClickListener onMyClickListener;

    /**
     * Read only inside setDatas, so a change made through setShowTabLayout shows at the next
     * setDatas call.
     */
    boolean isShowTabLayout = true;

    /**
     * llBuildLayout is shown for the "build" type and llLayout for any other type; only one is
     * visible at a time.
     */
    LinearLayout llBuildLayout, llLayout;


    public UnifyNotificationView(@NonNull Context context) {
        super(context);
        init();
    }

    public UnifyNotificationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

        mContext = getContext();

        // Because attachToRoot is true, the call returns this view, so the lookups below search
        // the inflated layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.mobile_campus_view_unify_notification, this, true);
        tvMore = view.findViewById(R.id.tvMore);
        tvTitle = view.findViewById(R.id.tvTitle);
        llBuildLayout = view.findViewById(R.id.llBuildLayout);
        llLayout = view.findViewById(R.id.llLayout);

        mTabRecyclerView = view.findViewById(R.id.mTabRecyclerView);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);

        loadingView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_unify_todo_loading, null);
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_unify_todo_empty, null);

        BLTextView tvReload;

        errorView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_unify_todo_error, null);
        tvReload = errorView.findViewById(R.id.tvReload);

        // Re-requests whichever tab is currently selected, the same path a tab click takes.
        tvReload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                UiUtils.showLoading3(mContext);
                int selectedPosition = mTabAdapter.getSelectedIndex();
                MainList.Data17Bean.TabBean tabBean = mTabAdapter.getData().get(selectedPosition);
                getNotificationDatas(tabBean);
            }
        });

        CenterLayoutManager layoutManager = new CenterLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mTabRecyclerView.setLayoutManager(layoutManager);
        mTabAdapter = new UnifyNotificationTabAdapter(mContext);
        mTabRecyclerView.setAdapter(mTabAdapter);

        mTabAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicking the tab that is already selected does nothing. Otherwise the selection
                // moves before the request, so isSelectedTab discards later replies for the
                // previous tab.
                if (mTabAdapter.getSelectedIndex() != position) {
                    mTabAdapter.setSelectedIndex(position);
                    mTabAdapter.notifyDataSetChanged();

                    MainList.Data17Bean.TabBean tabBean = mTabAdapter.getData().get(position);
                    UiUtils.showLoading3(mContext);
                    getNotificationDatas(tabBean);
                }
            }
        });

        mAdapter = new UnifyNotificationHomeItemAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        // Until the first reply arrives, the loading layout stands in for the empty list.
        mAdapter.setEmptyView(loadingView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Marking read and opening the item are separate requests, so the detail can open
                // before the read reply comes back.
                UnifyNotificationBean unifyNotificationBean = mAdapter.getData().get(position);
                DebugPrinter.printJson("onItemClick", unifyNotificationBean);
                setUnRead(unifyNotificationBean, position);
                goToUnifyNotificationDetail(unifyNotificationBean);

            }
        });

        setDrawable(tvMore, R.mipmap.arrow_right123456, ColorUtil.parseColorString("1b68b7"));
        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMyClickListener != null) {
                    onMyClickListener.onMoreClick(v);
                }
            }
        });

    }

    /**
     * Wrapping with DrawableCompat lets the tint apply across platform versions. The drawable is
     * placed to the right of the text at its intrinsic size.
     */
    private void setDrawable(TextView textView, int rightDrawable, int color) {
        Drawable drawable = getResources().getDrawable(rightDrawable);
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, color);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    private void setTabDatas(MainList.Data17Bean data17Bean) {

        // A null config leaves the current tabs and list as they are.
        if (data17Bean == null) {
            return;
        }
        List<MainList.Data17Bean.TabBean> tabList = data17Bean.getNoticeTabList();

        // The selection is reset before the new tabs are set, so the first tab is selected and its
        // data loaded; an empty tab list shows the empty layout instead.
        mTabAdapter.setSelectedIndex(0);
        mTabAdapter.setNewData(tabList);
        // Clearing the list while the loading view is set shows the loading layout while tab 0 is
        // requested.
        mAdapter.setEmptyView(loadingView);
        mAdapter.setNewData(null);

        if (tabList == null || tabList.isEmpty()) {
            mAdapter.setEmptyView(emptyView);
            return;
        }

        MainList.Data17Bean.TabBean tabBean = tabList.get(0);
        getNotificationDatas(tabBean);

    }

    private void setUnRead(UnifyNotificationBean unifyNotificationBean, int position) {
        // Only items whose read flag is "0" are sent. The local flag becomes "1" only on success,
        // so after a failed request the item stays unread and the next click tries again.
        if ("0".equals(unifyNotificationBean.getIsReaded())) {
            NotificationApi notificationApi = new NotificationApi();
            notificationApi.setBaseUrl(data17Bean.getUrlPrefix());
            List<UnifyNotificationReadBean> list = new ArrayList<>();
            list.add(new UnifyNotificationReadBean(unifyNotificationBean.getId(), "2"));
            notificationApi.setReadStatus(list, new ObjectResponseHandler<Boolean>(Boolean.class) {
                @Override
                public void onSuccess(String code, String message, String detail, Boolean result, Object extra) {
                    // The clicked item is marked; its row is redrawn only while the list still
                    // holds it, as the list may be replaced before this reply arrives.
                    unifyNotificationBean.setIsReaded("1");
                    int index = mAdapter.getData().indexOf(unifyNotificationBean);
                    if (index != -1) {
                        mAdapter.notifyItemChanged(index);
                    }
                }

                @Override
                public void onStart(Object extra) {

                }

                @Override
                public void onError(String code, String message, String detail, Object extra) {

                }
            });
        }
    }

    /**
     * Returns the ZXLMID of the selected tab, or an empty string when the tab list is empty.
     */
    public String getCurrentSelectTabId() {
        if (mTabAdapter != null) {
            int selectedPosition = mTabAdapter.getSelectedIndex();
            if (mTabAdapter.getData() != null && mTabAdapter.getData().size() > 0) {
                if (mTabAdapter.getData().get(selectedPosition) != null) {
                    MainList.Data17Bean.TabBean tabBean = mTabAdapter.getData().get(selectedPosition);
                    return tabBean.getZXLMID();
                }
            }
        }
        return "";
    }

    /**
     * Before requesting, the adapter's display type and unread-marker flag are set from the tab.
     * The request asks for page "1" with the page size from data17Bean.getNum(); for example, a
     * num of 5 is sent as "5".
     */
    public void getNotificationDatas(MainList.Data17Bean.TabBean tabBean) {

        mAdapter.setType(tabBean.getLMLX());
        // The unread markers are on only when SFXSYD is exactly 1; any other value turns them off.
        mAdapter.setShowUnread(tabBean.getSFXSYD() == 1 ? true : false);

        NotificationApi notificationApi = new NotificationApi();
        notificationApi.setBaseUrl(data17Bean.getUrlPrefix());
        notificationApi.getInformationList(tabBean.getLMLX(), "", "1", data17Bean.getNum() + "", new ListResponseHandler<UnifyNotificationBean>(UnifyNotificationBean.class) {

            @Override
            public void onStart(Object extra) {
                // UiUtils.dismissLoading2 runs when the request starts, not when it finishes.
                UiUtils.dismissLoading2();
            }

            @Override
            public void onSuccess(String code, String message, String detail, ArrayList<UnifyNotificationBean> list, Object extra) {
                // If tab 0's reply arrives after the user has picked tab 2, it is discarded here
                // so it cannot overwrite tab 2's list.
                if (!isSelectedTab(tabBean)) {
                    return;
                }
                // The empty view is set before the data, so an empty or null reply shows the empty
                // layout instead of the loading one.
                mAdapter.setEmptyView(emptyView);
                mAdapter.setNewData(list);
            }

            @Override
            public void onError(String code, String message, String detail, Object extra) {
                if (!isSelectedTab(tabBean)) {
                    return;
                }
                // Clearing the data brings up the error layout and its reload button.
                mAdapter.setEmptyView(errorView);
                mAdapter.setNewData(null);
            }
        });

    }

    /**
     * Compares by reference, so only the exact tab object held by the adapter matches. The bounds
     * check covers an index that lies outside the tab list.
     */
    private boolean isSelectedTab(MainList.Data17Bean.TabBean tabBean) {
        List<MainList.Data17Bean.TabBean> tabs = mTabAdapter.getData();
        int index = mTabAdapter.getSelectedIndex();
        return tabs != null && index >= 0 && index < tabs.size() && tabs.get(index) == tabBean;
    }

    /**
     * Reloads the selected tab without resetting the list or showing the loading layout. It
     * indexes the tab list directly, so at least one tab must be present.
     */
    public void refreshDatas() {

        int selectedPosition = mTabAdapter.getSelectedIndex();
        MainList.Data17Bean.TabBean tabBean = mTabAdapter.getData().get(selectedPosition);
        getNotificationDatas(tabBean);

    }

    public void setDatas(String type, MainList.Data17Bean data17Bean) {

        if ("build".equals(type)) {//未开发布局

            llLayout.setVisibility(GONE);
            llBuildLayout.setVisibility(VISIBLE);

        } else {

            llLayout.setVisibility(VISIBLE);
            llBuildLayout.setVisibility(GONE);

            this.data17Bean = data17Bean;
            // Hiding the tab strip does not stop loading: the tabs are still set and the first one
            // is still requested.
            mTabRecyclerView.setVisibility(isShowTabLayout == true ? VISIBLE : GONE);
            setTabDatas(this.data17Bean);

        }

    }

    public void setShowTabLayout(boolean showTabLayout) {
        isShowTabLayout = showTabLayout;
    }

    public boolean isShowTabLayout() {
        return isShowTabLayout;
    }

    public void setOnMyClickListener(OnMoreClickListener onMyClickListener) {
        this.onMyClickListener = onMyClickListener;
    }

    public interface OnMoreClickListener {
        void onMoreClick(View view);
    }

    public void setTitle(String title) {
        // A null or empty title falls back to the fixed default text.
        tvTitle.setText(TextUtils.isEmpty(title) ? "统一资讯" : title);
    }

    /**
     * A URL starting with "http", which also matches "https", opens directly. Any other item has
     * its detail fetched by id and is launched in WebViewWithHtmlActivity as Gson-serialized JSON.
     */
    private void goToUnifyNotificationDetail(UnifyNotificationBean item) {


        String url = item.getUrl();
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            // The cast requires the view's context to be a BaseActivity; any other context throws
            // ClassCastException here.
            AppJumpHelper.openH5PageLoadOnly((BaseActivity) mContext, "", url);
        } else {
            NotificationApi notificationApi = new NotificationApi();
            notificationApi.setBaseUrl(data17Bean.getUrlPrefix());
            notificationApi.getInformationDetail(item.getId(), new ObjectResponseHandler<UnifyNotificationDetailBean>(UnifyNotificationDetailBean.class) {

                @Override
                public void onStart(Object extra) {
                }

                @Override
                public void onSuccess(String code, String message, String detail, UnifyNotificationDetailBean result, Object extra) {
                    // The page title is the name of the tab that is selected when the reply
                    // arrives.
                    result.setActivityTitle(mTabAdapter.getData().get(mTabAdapter.getSelectedIndex()).getLMMC());
                    WebViewWithHtmlActivity.launch(UnifyNotificationView.this.getContext(), new Gson().toJson(result));
                }

                @Override
                public void onError(String code, String message, String detail, Object extra) {

                }
            });

        }


    }

}

/*
 * A home-screen card that lists notices grouped under tabs. setDatas either shows the build layout
 * or stores the tab configuration and calls setTabDatas, which selects the first tab and has
 * getNotificationDatas fetch that tab's items through a NotificationApi built on the stored URL
 * prefix. The list's empty view doubles as a status display: the loading view before a response,
 * the empty view after success, and the error view with a reload button after failure. Tapping an
 * item marks it read when its flag is "0" and opens it as a web page or as fetched detail.
 * Fetches, reloads and item taps read data17Bean, so setDatas with a non-build type must run
 * first.
 */
package com.pelnevel.android.lyyd.report.modules.common.newUi.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugPrinter;
import com.pelnevel.android.lyyd.report.mobile.hbsx.R;
import com.pelnevel.android.report.mobile_campus.module.app.util.AppJumpHelper;
import com.pelnevel.android.report.mobile_campus.module.app.view.WebViewWithHtmlActivity;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.UnifyNotificationHomeItemAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.UnifyNotificationTabAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyNotificationBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyNotificationDetailBean;
import com.pelnevel.android.report.mobile_campus.module.main.entity.UnifyNotificationReadBean;
import com.pelnevel.android.report.mobile_campus.module.main.api.NotificationApi;
import com.pelnevel.android.report.mobile_campus.module.main.widget.CenterLayoutManager;
import com.noober.background.view.BLTextView;

import java.util.ArrayList;
import java.util.List;

public class CustomUnifyNotificationView extends FrameLayout {

    Context mContext;

    RecyclerView mTabRecyclerView;
    RecyclerView mRecyclerView;
    UnifyNotificationTabAdapter mTabAdapter;
    UnifyNotificationHomeItemAdapter mAdapter;

    LinearLayout llTopLayout;
    TextView tvMore;
    TextView tvTitle;
    LinearLayout llBuildLayout;
    LinearLayout llLayout;


    /**
     * May be null; both header click handlers check it before forwarding, so header taps are
     * ignored until a listener is set.
     */
    OnHeaderClickListener onMyClickListener;

    public interface OnHeaderClickListener {
        void onTitleClick(View view);

        void onMoreClick(View v);
    }

    boolean isShowTabLayout = true;//是否展示标签
    /**
     * Only decides whether setExpand draws an up or down arrow on the title; it does not collapse
     * anything itself.
     */
    private boolean isOpenCollapse;
    boolean isExpand = true;

    /**
     * Supplies the tab list, URL prefix and item count; stays null until setDatas runs with a type
     * other than "build".
     */
    MainList.Data17Bean data17Bean;

    /**
     * Inflated without a parent so each can be handed to the item adapter as its empty view; which
     * one is shown tracks the state of the last fetch.
     */
    View loadingView, emptyView, errorView;

    public CustomUnifyNotificationView(@NonNull Context context) {
        super(context);
        init();
    }

    public CustomUnifyNotificationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mContext = getContext();
        // With attachToRoot true the inflated content is added to this view, and the returned root
        // is searched for the child views below.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_unify_notification_view, this, true);

        llTopLayout = layout.findViewById(R.id.llTopLayout);
        tvMore = layout.findViewById(R.id.tvMore);
        tvTitle = layout.findViewById(R.id.tvTitle);
        llBuildLayout = layout.findViewById(R.id.llBuildLayout);
        llLayout = layout.findViewById(R.id.llLayout);

        mTabRecyclerView = layout.findViewById(R.id.mTabRecyclerView);
        mRecyclerView = layout.findViewById(R.id.mRecyclerView);

        loadingView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_unify_todo_loading, null);
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_unify_todo_empty, null);
        errorView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_unify_todo_error, null);
        BLTextView tvReload = errorView.findViewById(R.id.tvReload);
        // Retries the currently selected tab; the loading dialog shown here is closed by the
        // fetch's onFinish, which runs after either success or error.
        tvReload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtils.showLoading3(mContext);

                // Assumes tabs have been loaded; with an empty tab list this get throws.
                int position = mTabAdapter.getSelectedIndex();
                MainList.Data17Bean.TabBean item = mTabAdapter.getData().get(position);
                getNotificationDatas(item);
            }
        });

        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        mTabRecyclerView.setLayoutManager(centerLayoutManager);
        mTabAdapter = new UnifyNotificationTabAdapter(mContext);
        mTabRecyclerView.setAdapter(mTabAdapter);
        // Tapping the already selected tab does nothing; a new tab moves the selection, redraws
        // every tab so the old highlight clears, and fetches that tab's items.
        mTabAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int selectIndex = mTabAdapter.getSelectedIndex();
                if (selectIndex != position) {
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
        // Until the first response, an empty list shows the loading view.
        mAdapter.setEmptyView(loadingView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                UnifyNotificationBean item = mAdapter.getData().get(position);
                DebugPrinter.printJson("onItemClick", item);

                // The read request runs in the background and does not hold back navigation, so
                // the detail opens whether or not marking succeeds.
                setUnRead(item, position);
                goToUnifyNotificationDetail(item);
            }
        });

        llTopLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMyClickListener != null)
                    onMyClickListener.onTitleClick(llLayout);
            }
        });

        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMyClickListener != null)
                    onMyClickListener.onMoreClick(v);
            }
        });
    }

    /**
     * A null configuration leaves the view unchanged.
     */
    private void setTabDatas(MainList.Data17Bean data17Bean) {
        if (data17Bean != null) {
            List<MainList.Data17Bean.TabBean> tabList = data17Bean.getNoticeTabList();
            // Resetting the selection to 0 before the new list keeps the index in range when the
            // new list is shorter than the old one.
            mTabAdapter.setSelectedIndex(0);
            mTabAdapter.setNewData(tabList);

            // Clearing the items and restoring the loading view stops the previous tab's rows from
            // showing while the new fetch is in flight.
            mAdapter.setEmptyView(loadingView);
            mAdapter.setNewData(null);

            // Needs at least one tab; an empty tab list makes this get throw.
            getNotificationDatas(tabList.get(0));
        }
    }

    private void setUnRead(UnifyNotificationBean item, int position) {
        // Only "0" counts as unread; the server is sent status "2" for this item's id, and on
        // success the local flag becomes "1".
        if ("0".equals(item.getIsReaded())) {
            //消息未读，设置为已读
            NotificationApi notificationApi = new NotificationApi();
            notificationApi.setBaseUrl(data17Bean.getUrlPrefix());
            List<UnifyNotificationReadBean> dataList = new ArrayList<>();
            dataList.add(new UnifyNotificationReadBean(item.getId(), "2"));
            notificationApi.setReadStatus(dataList, new ObjectResponseHandler<Boolean>(Boolean.class) {
                @Override
                public void onSuccess(String s, String s1, String s2, Boolean aBoolean, Object o) {
                    // The clicked item is marked; its row is redrawn only while the list still
                    // holds it, as the list may be replaced before this answer arrives.
                    item.setIsReaded("1");
                    int index = mAdapter.getData().indexOf(item);
                    if (index != -1) {
                        mAdapter.notifyItemChanged(index);
                    }
                }

                @Override
                public void onFinish(Object o) {

                }

                @Override
                public void onError(String s, String s1, String s2, Object o) {

                }
            });
        }
    }

    /**
     * Returns the ZXLMID of the selected tab, or an empty string when the adapter is missing,
     * holds no tabs, or the selected entry is null.
     */
    public String getCurrentSelectTabId() {
        if (mTabAdapter != null) {
            int position = mTabAdapter.getSelectedIndex();
            if (mTabAdapter.getData() != null && mTabAdapter.getData().size() > 0 && mTabAdapter.getData().get(position) != null) {
                return mTabAdapter.getData().get(position).getZXLMID();
            }
        }
        return "";
    }

    public void getNotificationDatas(MainList.Data17Bean.TabBean tabBean) {
        // Type and unread display are set before the request so rows arriving for this tab render
        // with its settings; SFXSYD of 1 shows unread markers and any other value hides them.
        mAdapter.setType(tabBean.getLMLX());
        mAdapter.setShowUnread(tabBean.getSFXSYD() == 1 ? true : false);

        NotificationApi notificationApi = new NotificationApi();
        notificationApi.setBaseUrl(data17Bean.getUrlPrefix());
        // The item count is sent as text, so a Num of 5 becomes "5".
        notificationApi.getInformationList(tabBean.getLMLX(), "", "1", data17Bean.getNum() + "", new ListResponseHandler<UnifyNotificationBean>(UnifyNotificationBean.class) {
            @Override
            public void onSuccess(String status, String message, String url, ArrayList<UnifyNotificationBean> unifyNotificationBeans, Object tag) {
                // Switching to the empty view before replacing the data means an empty result
                // shows the empty state, not the loading view.
                mAdapter.setEmptyView(emptyView);
                mAdapter.setNewData(unifyNotificationBeans);
            }

            @Override
            public void onError(String status, String message, String url, Object tag) {
                // The list is cleared so the error view, whose reload button refetches the
                // selected tab, becomes visible.
                mAdapter.setEmptyView(errorView);
                mAdapter.setNewData(null);
            }

            @Override
            public void onFinish(Object tag) {
                // Closing the dialog here covers both outcomes, so it never stays open after a
                // response.
                UiUtils.dismissLoading2();
            }
        });
    }

    private void goToUnifyNotificationDetail(UnifyNotificationBean item) {
        String url = item.getUrl();
        // A URL beginning with "http" (including "https") opens directly; this needs the hosting
        // context to be a BaseActivity, or the cast fails. Any other item has its detail fetched
        // by id.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            AppJumpHelper.openH5PageLoadOnly((BaseActivity) mContext, "", url);
        } else {
            NotificationApi notificationApi = new NotificationApi();
            notificationApi.setBaseUrl(data17Bean.getUrlPrefix());

            notificationApi.getInformationDetail(item.getId(), new ObjectResponseHandler<UnifyNotificationDetailBean>(UnifyNotificationDetailBean.class) {
                @Override
                public void onSuccess(String status, String message, String url, UnifyNotificationDetailBean dataBean, Object tag) {
                    // The page title is the name of whichever tab is selected when the response
                    // arrives, and the detail is passed to the activity as a JSON string.
                    dataBean.setActivityTitle(mTabAdapter.getData().get(mTabAdapter.getSelectedIndex()).getLMMC());
                    String data = new Gson().toJson(dataBean);
                    WebViewWithHtmlActivity.launch(getContext(), data);
                }

                @Override
                public void onError(String status, String message, String url, Object tag) {
                }

                @Override
                public void onFinish(Object tag) {
                }
            });
        }
    }

    public boolean isShowTabLayout() {
        return isShowTabLayout;
    }

    public void refreshDatas() {
        // Requires loaded tabs. Unlike a tab switch, no loading dialog is shown and the current
        // items stay until the response replaces them.
        int position = mTabAdapter.getSelectedIndex();
        MainList.Data17Bean.TabBean item = mTabAdapter.getData().get(position);
        getNotificationDatas(item);
    }


    public void setDatas(String type, MainList.Data17Bean data17Bean) {
        // "build" only swaps visibility; it neither stores the configuration nor fetches anything.
        if ("build".equals(type)) {
            llLayout.setVisibility(View.GONE);
            llBuildLayout.setVisibility(View.VISIBLE);
        } else {
            llLayout.setVisibility(View.VISIBLE);
            llBuildLayout.setVisibility(View.GONE);

            this.data17Bean = data17Bean;
            // isShowTabLayout is read only here, so setShowTabLayout must be called before
            // setDatas to take effect.
            mTabRecyclerView.setVisibility(isShowTabLayout ? View.VISIBLE : View.GONE);
            setTabDatas(this.data17Bean);
        }
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        llLayout.setVisibility(isExpand ? View.VISIBLE : View.GONE);

        // With collapsing enabled, the title shows an up arrow when expanded and a down arrow when
        // collapsed; otherwise any drawables are cleared.
        if (isOpenCollapse)
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, isExpand ? R.mipmap.icon_arrow_title_up : R.mipmap.icon_arrow_title_down, 0);
        else
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    public void setOnMyClickListener(OnHeaderClickListener onMyHeaderClickListener) {
        this.onMyClickListener = onMyHeaderClickListener;
    }

    public void setOpenCollapse(boolean openCollapse) {
        // Takes effect at the next setExpand call; the current title icon is not updated.
        isOpenCollapse = openCollapse;
    }

    public void setShowTabLayout(boolean openTabLayout) {
        this.isShowTabLayout = openTabLayout;
    }

    public void setTitle(String title) {
        // A null or empty title falls back to the default text.
        tvTitle.setText(TextUtils.isEmpty(title) ? "待办事项" : title);
    }


}

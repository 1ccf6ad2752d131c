/*
 * Shows one tab's paged list of approval items. The rule argument drives loadTodoList, and the
 * type argument picks the detail behaviour. pageNo is the shared paging state: refresh, retry, a
 * returned db detail page and event 14 all reset it to 1 and reload, and a successful full page
 * advances it for the next load-more. Tapping a ydbg row opens the detail route. Each row's follow
 * button asks for confirmation, then either removes the follow or lets the user pick message
 * channels before adding one. Each success posts event 14, which triggers the reload.
 */
package com.pelnevel.android.lyyd.oa.todo.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.constant.MobileCampusStrings;
import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.todo.api.TodoRequester;
import com.pelnevel.android.lyyd.oa.todo.adapter.TodoMainItemAdapter;
import com.pelnevel.android.lyyd.oa.todo.entity.RowsBean;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoListBean;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.bean.EventBusBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.EventBusHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.MessageChannelBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.MessageChannelSelectDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 此类描述的是：审批 Fragment
 * </p>
 */
public class TodoFragment extends BaseFragmentEx {

    private String rule;
    /**
     * Also decides whether a detail page is opened for a result, and whether event 14 reloads this
     * list while it is hidden.
     */
    private String type;//列表类型，如 "db"、"gz"

    /**
     * Created in onCreate; each loadData call installs a fresh list callback on it, and onDestroy
     * clears its listeners.
     */
    private TodoRequester remoteService;
    private ListView listView;
    private PullToRefreshLayout refreshLayout;
    /**
     * Created in initData; loadData dereferences it, so loadData relies on initData having run.
     */
    private TodoMainItemAdapter adapter;
    private MultiStateView stateView;

    //下拉刷新，当前第几页
    private int pageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_oa_fragment_todo;
    }

    @Override
    public void handleEventBusMessage(EventBusBean bean) {
        super.handleEventBusMessage(bean);
        // Code 14 is the event this class posts after a follow is added or removed; a visible
        // fragment reloads from page 1, and a gz fragment reloads even when hidden.
        if (bean.getCode() == 14) { //关注状态发生改变，刷新列表
            if (isVisible() || "gz".equals(type)) {
                pageNo = 1;
                loadData(false);
            }

        }
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Retrying from the error page restarts at page 1 with the full-page loader.
        pageNo = 1;
        loadData(false);
    }

    @Override
    public void initListeners() {
        //刷新、滚动加载
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh2() {
                pageNo = 1;
                // Pull-up is turned back on because a short page earlier switched it off; without
                // this, a list that once reached its end could not page again after a refresh.
                refreshLayout.setPullUpToLoadEnable(true);
                loadData(false);
            }

            @Override
            public void onLoadMore() {
                // Requests the current pageNo, which onSuccess already advanced after the last
                // full page; rows are kept and no full-page loader is shown.
                loadData(true);
            }
        });
        // 点击进入审批流程处理页面
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RowsBean bean = adapter.getItem(position);
                String appId = bean.appid;
                // Only rows whose appid is ydbg are handled on the device; any other row just gets
                // a toast pointing to the desktop.
                if (!TextUtils.isEmpty(appId) && "ydbg".equals(appId)) {
                    // For type db the detail opens for a result with request code 1568, so
                    // onActivityResult can reload after an OK return; other types open it without
                    // waiting.
                    if (type.equals("db")) {
                        final Bundle bundle = new Bundle();
                        bundle.putString("type", type);
                        // The tapped row is passed as a Serializable under bean, together with the
                        // list type.
                        bundle.putSerializable("bean", (Serializable) listView.getItemAtPosition(position));
                        openRouteForResult(getActivity(), MobileCampusStrings.oaTodoDetail, bundle, 1568);
                    } else {
                        final Bundle bundle = new Bundle();
                        bundle.putString("type", type);
                        bundle.putSerializable("bean", (Serializable) listView.getItemAtPosition(position));
                        openRoute(getActivity(), MobileCampusStrings.oaTodoDetail, bundle);
                    }
                } else {
                    showMessage("移动端暂不支持该流程，请移动到电脑端进行操作");
                }
            }
        });

    }

    @Override
    public void initData() {
        listView = (ListView) findView(R.id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);

        refreshLayout.setPullUpToLoadEnable(true);
        //去掉分割线
        listView.setDivider(null);

        //创建适配器
        adapter = new TodoMainItemAdapter(type, new TodoMainItemAdapter.OnAttentionClickListener() {
            @Override
            public void onAttentionClick(int position) {
                RowsBean bean = adapter.getItem(position);
                final String orUnid = bean.orUnid;
                final String followStatus = bean.followStatus;
                // A followStatus of "1" makes the dialog ask about cancelling and confirm calls
                // deleteFollows; any other value asks about adding and goes through channel
                // selection first.
                new ConfirmDialog2(getContext(), "1".equals(followStatus) ? "是否取消关注？" : "是否添加关注？", new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if ("1".equals(followStatus)) {
                            remoteService.deleteFollows(orUnid, new ObjectResponseHandler<String>(String.class) {
                                @Override
                                public void onFinish(Object loadingController) {

                                }

                                @Override
                                public void onSuccess(String code, String msg, String allCount, String data, Object loadingController) {
                                    // Posting 14 returns through handleEventBusMessage, which
                                    // reloads the list; a failed removal shows nothing.
                                    EventBusHelper.post(14, null);
                                }

                                @Override
                                public void onError(String code, String msg, String allCount, Object loadingController) {

                                }
                            });
                        } else {
                            //查询消息渠道，选择后添加关注
                            remoteService.getMessagesChannel(new ListResponseHandler<MessageChannelBean>(MessageChannelBean.class) {
                                @Override
                                public void onFinish(Object loadingController) {

                                }

                                @Override
                                public void onSuccess(String code, String msg, String allCount, ArrayList<MessageChannelBean> data, Object loadingController) {
                                    final MessageChannelSelectDialog dialog = new MessageChannelSelectDialog(getContext(), new MessageChannelSelectDialog.OnChannelSelectedListener() {
                                        @Override
                                        public void onChannelsSelected(List<MessageChannelBean> channels) {
                                            // Nothing is sent if the dialog hands back no
                                            // channels.
                                            if (channels != null && channels.size() > 0) {
                                                String terminalIdsJoin = "";
                                                for (MessageChannelBean bean : channels) {
                                                    if (bean.isSelect()) {
                                                        terminalIdsJoin += (bean.getTerminalId() + ",");
                                                    }
                                                }
                                                // Drops the trailing comma: selected ids a and c
                                                // build "a,c," and become "a,c". With nothing
                                                // selected, the empty string is sent unchanged.
                                                terminalIdsJoin = !TextUtils.isEmpty(terminalIdsJoin) ? terminalIdsJoin.substring(0, terminalIdsJoin.length() - 1) : terminalIdsJoin;
                                                remoteService.addFollows(orUnid, terminalIdsJoin, new ObjectResponseHandler<String>(String.class) {
                                                    @Override
                                                    public void onFinish(Object loadingController) {

                                                    }

                                                    @Override
                                                    public void onSuccess(String code, String msg, String allCount, String data, Object loadingController) {
                                                        showMessage("关注成功");
                                                        EventBusHelper.post(14, null);
                                                    }

                                                    @Override
                                                    public void onError(String code, String msg, String allCount, Object loadingController) {
                                                        showMessage(msg);
                                                    }
                                                });

                                            }
                                        }
                                    });

                                    // The fetched channels fill the dialog before it is shown; a
                                    // failed channel query shows no dialog.
                                    dialog.setChannels(data);
                                    dialog.show();
                                }

                                @Override
                                public void onError(String code, String msg, String allCount, Object loadingController) {

                                }
                            });


                        }
                    }
                }).show();
            }
        });
        //设置适配器
        listView.setAdapter(adapter);
        //加载网络数据
        loadData(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1568://用于返回详情页刷新列表所用
                    pageNo = 1;
                    loadData(false);
                    break;
            }
        }

    }

    @Override
    public boolean checkArguments(Bundle bundle) {
        // Always accepts, so the fragment is built even with no arguments.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, rule and type stay null.
        if (getArguments() != null) {
            rule = getArguments().getString("rule");
            type = getArguments().getString("type");

        }
        remoteService = new TodoRequester();
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * 加载网络数据
     *
     * @param isLoadingMore true表示加载更多，false下拉刷新
     */
    private void loadData(final boolean isLoadingMore) {
        // Returns quietly when onCreate has not yet created the requester.
        if (remoteService == null) {
            return;
        }
        // Page 1 clears the shown rows before the request, so a refresh never mixes stale rows
        // with new ones.
        if (pageNo == 1) {
            adapter.setDatas(null);
        }
        // Replaces the requester's list callback, then requests page pageNo (as a string) for
        // rule.
        remoteService.setListCallback(new ResultAdapter<TodoListBean>(TodoListBean.class) {
            @Override
            public void onFinish(Object loadingController) {
                //下拉或加载更多结束
                refreshLayout.setRefreshing(false);
                // Ends both the pull-down and the load-more indicator, whichever started the
                // request.
                refreshLayout.setLoading(false);
            }

            @Override
            public void onStart(Object loadingController) {
                // Only a fresh load shows the full-page loader.
                if (!isLoadingMore) {
                    //显示加载框
                    showLoadingDefault(stateView);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String allCount, TodoListBean data, Object loadingController) {
                List<RowsBean> beans = data.rows;
                // An empty or missing page ends paging; on page 1 the list was already cleared, so
                // the empty page follows.
                if (beans == null || beans.isEmpty()) {
                    refreshLayout.setPullUpToLoadEnable(false);
                } else {
                    if (pageNo == 1) {
                        adapter.setDatas(data.rows);
                    } else {
                        adapter.addDatas(data.rows);
                    }
                    //少于 10 条时不再分页加载
                    if (data.rows.size() < 10) {
                        refreshLayout.setPullUpToLoadEnable(false);
                    } else {
                        // pageNo advances only after a full page. For example, 10 rows on page 1
                        // leave pageNo at 2 for the next load-more, while 7 rows keep it at 1 and
                        // turn load-more off.
                        pageNo++;
                        refreshLayout.setPullUpToLoadEnable(true);
                    }
                }

                if (adapter.getCount() > 0) {
                    setupStateView(stateView);
                } else {
                    showEmptyDefault(stateView);
                }
            }

            @Override
            public void onError(String code, String msg, String allCount, Object loadingController) {
                showMessage(msg);
                // Rows already shown stay and only the toast reports the error. An empty list gets
                // the network-error page for code -3010 and the default error page otherwise.
                if (adapter.getCount() > 0) {
                    setupStateView(stateView);
                } else {
                    if(code.equals(String.valueOf(-3010))){
                        //显示网络错误
                        showErrorView(stateView, CampusPage.ERROR_NETWORK);
                    } else {
                        showErrorDefault(stateView);
                    }
                }
            }
        }).loadTodoList(rule, String.valueOf(pageNo));
    }

    /**
     * <p>
     * 此类描述的是：新建 Fragment
     * </p>
     */
    public static TodoFragment newInstance(String type, String rule) {
        // Takes type before rule; both are stored as arguments and read back in onCreate.
        TodoFragment fragment = new TodoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("rule", rule);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        if (remoteService != null) {
            // Detaches the callbacks set on the requester before the fragment goes away.
            remoteService.clearListeners();
        }
        super.onDestroy();
    }
}

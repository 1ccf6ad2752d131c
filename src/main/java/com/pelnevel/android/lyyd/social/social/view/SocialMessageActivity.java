/*
 * Shows the user's circle messages in a pull-to-refresh list that pages backwards through a
 * server-supplied timestamp cursor. A refresh sends an empty cursor and replaces the list. Loading
 * more sends the last stored cursor and appends. Each successful page also starts avatar fetches
 * for its senders, and onAvatarUpdated redraws the rows when those arrive. A tapped row is routed
 * by its ext type either to a user profile or to a post or market item.
 */
package com.pelnevel.android.lyyd.social.social.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity.MessageExt;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity.MessageItem;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity.MessageList;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.base.SocialBaseActivity;
import com.pelnevel.android.lyyd.social.base.avatar.AvatarCache;
import com.pelnevel.android.lyyd.social.circle.CircleApiImpl;
import com.pelnevel.android.lyyd.social.friendship.UserDetailActivity;
import com.pelnevel.android.lyyd.social.market.view.MarkDetailActivity;
import com.pelnevel.android.lyyd.social.social.adapter.SocialMessageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's circle messages: who followed, liked, commented or replied. A follow opens that
 * user, the others open the post. Pages go back in time by the timestamp the server returns.
 */
public class SocialMessageActivity extends SocialBaseActivity {
    private PullToRefreshLayout refreshLayout;
    private ListView listView;
    private MultiStateView stateView;
    private SocialMessageAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so changing it and then calling
     * notifyDataSetChanged is how rows update.
     */
    private final List<MessageItem> messages = new ArrayList<>();
    private final CircleApiImpl api = new CircleApiImpl();
    /**
     * The paging cursor; it stays empty until the first successful page sets it from the server's
     * response.
     */
    private String timestamp = "";

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_lv_rl_toolbar;
    }

    @Override
    protected void onAvatarUpdated() {
        // Avatars can arrive before initData has built the adapter, hence the null check.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getPageName() {
        return "circle_message";
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        toolbarHolder.setTitle("消息");
    }

    @Override
    public void initData() {
        listView = (ListView) findView(R.id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        refreshLayout.setPullUpToLoadEnable(true);
        adapter = new SocialMessageAdapter(activityContext, messages);
        listView.setAdapter(adapter);
        showLoading(stateView);
        // Passing true starts from an empty cursor and replaces whatever the list holds.
        loadMessages(true);
    }

    @Override
    public void initListeners() {
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh2() {
                loadMessages(true);
            }

            @Override
            public void onLoadMore() {
                loadMessages(false);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes messages directly, which assumes the list view has no
                // header rows.
                openMessage(messages.get(position).getExt());
            }
        });
    }

    @Override
    public void checkNetworkAndReload() {
        loadMessages(true);
    }

    private void loadMessages(final boolean refresh) {
        // A refresh always asks for the newest page; loading more passes the cursor from the
        // previous success.
        api.loadMessages(refresh ? "" : timestamp, new ObjectResponseHandler<MessageList>(MessageList.class) {
            @Override
            public void onSuccess(String status, String msg, String content, MessageList data, Object reqCode) {
                // The old rows are cleared only once new data has arrived, so a failed refresh
                // leaves them on screen.
                if (refresh) {
                    messages.clear();
                }
                if (data != null && data.getList() != null) {
                    // The cursor only moves when the response carries a list; a null list keeps
                    // the old cursor for the next load more.
                    timestamp = data.getTimestamp();
                    messages.addAll(data.getList());
                    // Only this page's items are sent for avatar lookup; earlier pages were
                    // already requested.
                    List<MessageExt> exts = new ArrayList<>();
                    for (MessageItem item : data.getList()) {
                        exts.add(item.getExt());
                    }
                    AvatarCache.fetchAvatarsFor(exts, new AvatarCache.AvatarSource<MessageExt>() {
                        @Override
                        public String getAvatar(MessageExt ext) {
                            return ext.getPicture();
                        }

                        @Override
                        public String getUserId(MessageExt ext) {
                            return ext.getUserId();
                        }
                    });
                }
                adapter.notifyDataSetChanged();
                // The empty page is chosen from the whole list rather than this response, so an
                // empty later page keeps the existing rows visible.
                if (messages.isEmpty()) {
                    bindStateView(stateView, Page.EMPTY_MSG);
                } else {
                    setupStateView(stateView);
                }
                // Both indicators are stopped because this one handler serves both refresh and
                // load more.
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
            }

            @Override
            public void onError(String value_code, String msg, String content, Object reqCode) {
                // The error page only replaces an empty list; if rows are already shown they stay,
                // and only the spinners stop.
                if (messages.isEmpty()) {
                    bindStateView(stateView, Page.NETWORK_ERROR);
                }
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
            }
        });
    }

    private void openMessage(MessageExt ext) {
        Intent intent;
        // Type "0" opens the sender's profile. Otherwise a non-empty circle id opens
        // MarkDetailActivity when circle_type is "2" and PostDetailActivity for any other value.
        // With neither, the tap does nothing.
        if ("0".equals(ext.getType())) {
            intent = new Intent(activityContext, UserDetailActivity.class);
            intent.putExtra("targetId", ext.getUserId());
            // The school id comes from the logged-in user's session, not from the message.
            intent.putExtra("targetSchoolId", UserSession.getCurrentUser().getSchoolId());
            intent.putExtra("targetUserType", ext.getUserType());
        } else if (!TextUtils.isEmpty(ext.getCircleId())) {
            intent = new Intent(activityContext, "2".equals(ext.getCircle_type()) ? MarkDetailActivity.class : PostDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("id", ext.getCircleId());
            intent.putExtras(bundle);
        } else {
            return;
        }
        openActivity(intent);
    }
}

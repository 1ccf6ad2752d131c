/*
 * Lists one user's posts with pull-to-refresh and load-more paging, fed by PostListPresenter
 * through the PagedPostView callbacks. initData reads the user from the intent extras and loads
 * the first page. Every load passes the id of the last held post, or "-1" for the first page, and
 * the isRefreshing flag tells showPosts whether to replace or append. Tapping a post opens a
 * detail screen whose result deletes, replaces or re-fetches entries in postList.
 */
package com.pelnevel.android.lyyd.social.friendship;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.UrlBuilderWithProvider;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.base.SocialBaseActivity;
import com.pelnevel.android.lyyd.social.base.avatar.AvatarCache;
import com.pelnevel.android.lyyd.social.friendship.adapter.MyPostAdapter;
import com.pelnevel.android.lyyd.social.friendship.presenter.PostListPresenter;
import com.pelnevel.android.lyyd.social.market.view.MarkDetailActivity;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;
import com.pelnevel.android.lyyd.social.social.view.PostDetailActivity;
import com.pelnevel.android.lyyd.social.social.view.SocialMessageActivity;
import com.pelnevel.android.lyyd.social.social.view.contract.PagedPostView;

import java.util.ArrayList;
import java.util.List;

public class MyPostActivity extends SocialBaseActivity implements PagedPostView {
    private PullToRefreshLayout refreshLayout;
    private ListView listView;
    private MultiStateView stateView;
    private MyPostAdapter adapter;
    /**
     * True when the pending load should replace postList rather than append to it. Every
     * first-page load sets it except the one from initData, where the list is still empty.
     */
    private boolean isRefreshing = false;
    /**
     * Passed to MyPostAdapter when the adapter is created; after each change here the code calls
     * notifyDataSetChanged to redraw.
     */
    private List<PostListEntity> postList = new ArrayList<>();
    private PostListPresenter presenter;

    private String userId;
    private String userName;
    private String userType;
    private String schoolId;

    /**
     * All loads go through here, with the same user, type and school taken from the intent extras.
     */
    private void loadPosts(String lastPostId) {
        presenter.loadPosts(lastPostId, userId, userType, schoolId);
    }

    /**
     * Paging cursor: the id of the last held post, or "-1" when the list is empty, the same value
     * that refreshes pass to ask for the first page.
     */
    private String getLastPostId() {
        if (postList == null || postList.size() == 0){return "-1";}
        else return postList.get(postList.size() - 1).getId();
    }

    /**
     * Puts the returned post at the position of the held post with the same id, keeping the held
     * post's operation list. The loop stops right after the change, because continuing a for-each
     * over a modified ArrayList throws ConcurrentModificationException. If no id matches, nothing
     * changes.
     */
    private void replacePost(PostListEntity sendPost) {
        for (PostListEntity post : postList) {
            if (sendPost.getId().equals(post.getId())) {
                int pos = postList.indexOf(post);
                sendPost.setOperationList(post.getOperationList());
                postList.remove(pos);
                postList.add(pos,sendPost);
                break;
            }
        }
    }

    /**
     * Drops the first post whose id equals id; the break is needed for the same reason as in
     * replacePost.
     */
    private void removePost(String id) {
        for (PostListEntity post : postList) {
            if (id.equals(post.getId())) {
                postList.remove(post);
                break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_lv_rl_toolbar;
    }

    @Override
    protected void onAvatarUpdated() {
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        // The message entry and the "my post" title appear only when the shown user is the
        // signed-in user. The message entry also needs an empty custom base URL. The toolbar is
        // built before initData, so the user id is read here.
        userId = getIntent().getStringExtra("user_id");
        if (userId.equals(UserSession.getCurrentUser().getUserId())) {
            toolbarHolder.setTitle(activityContext.getResources().getString(R.string.my_post));
            if (TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
                toolbarHolder.showRightText("消息").setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyPostActivity.this.startActivityByClass(SocialMessageActivity.class);
                    }
                });
            }
        } else {
            toolbarHolder.setTitle(activityContext.getResources().getString(R.string.my_posted));
        }
    }

    @Override
    public void showPosts(List<PostListEntity> postListEntities, String avgTime, String myLastEntertime) {
        if (postListEntities != null) {
            if (isRefreshing) {
                postList.clear();
            }
            AvatarCache.fetchPostAvatars(postListEntities);
            postList.addAll(postListEntities);
            // Example: a refresh returning 0 posts clears the list and shows the empty page, while
            // a load-more returning 0 keeps the earlier posts and marks no more data.
            if (postList.size() > 0) {
                if (adapter == null) {
                    adapter = new MyPostAdapter(activityContext, this, postList);
                    listView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                listView.setVisibility(View.VISIBLE);
                setupStateView(stateView);
                // fewer than a full page of 10 means nothing more to load
                if (postListEntities.size() < 10) {
                    refreshLayout.setHasNoMoreData(true);
                } else {
                    refreshLayout.setHasNoMoreData(false);
                }
            } else {
                bindStateView(stateView, CampusPage.EMPTY);
            }
        } else {
            showError(stateView);
        }
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    @Override
    public void initListeners() {
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh2() {
                // The flag must be set before loading, since showPosts reads it to decide
                // whether to clear the list.
                isRefreshing = true;
                loadPosts("-1");
            }

            @Override
            public void onLoadMore() {
                isRefreshing = false;
                loadPosts(getLastPostId());
            }
        });
        // Posts of type "2" open MarkDetailActivity and all others open PostDetailActivity;
        // request code 666 routes the detail screen's result to the matching case in
        // onActivityResult.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PostListEntity postListEntity = postList.get(position);
                Intent intent;
                if("2".equals(postListEntity.getType())){
                    intent = new Intent(activityContext,MarkDetailActivity.class);
                }else {
                    intent = new Intent(activityContext,PostDetailActivity.class);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("id",postListEntity.getId());
                bundle.putSerializable("targetUserId", postListEntity.getUserId());
                intent.putExtras(bundle);
                intent.putExtra("type",3);
                startActivityForResultWithIntent(intent,666);
            }
        });
    }

    @Override
    public void showFollowed(String msg) {
        isRefreshing = true;
        loadPosts("-1");
    }

    @Override
    public void showPraised(String msg) {
        if (msg != null) {
            removePost(msg);
            adapter.notifyDataSetChanged();
            if (postList != null && !postList.isEmpty()) {
                setupStateView(stateView);
            } else {
                bindStateView(stateView, Page.EMPTY.extra(getString(R.string.empty_my_post)));
            }
        }
    }

    @Override
    public void showDeleted(String msg) {
        if (msg != null) {
            removePost(msg);
            adapter.notifyDataSetChanged();
            if (postList != null && !postList.isEmpty()) {
                setupStateView(stateView);
            } else {
                bindStateView(stateView, Page.EMPTY.extra(getString(R.string.empty_my_post)));
            }
        }
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    @Override
    public void initData() {
        userId = getIntent().getStringExtra("user_id");
        userName = getIntent().getStringExtra("user_name");
        userType = getIntent().getStringExtra("user_type");
        schoolId = getIntent().getStringExtra("school_id");
        presenter = new PostListPresenter(this);
        listView = (ListView) findView(R.id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        refreshLayout.setPullUpToLoadEnable(true);
        loadPosts("-1");
    }

    @Override
    public void checkNetworkAndReload() {
        isRefreshing = true;
        loadPosts("-1");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 555:
                isRefreshing = true;
                loadPosts("-1");
                break;
            case 666:
                PostListEntity postEntity = (PostListEntity) data.getSerializableExtra("post_entity");
                String isDelete = data.getStringExtra("is_delete");
                String isTop = data.getStringExtra("is_zhiding");
                String isClassify = data.getStringExtra("is_classify");
                // Flags are checked in order: is_delete, then is_zhiding, then is_classify, with a
                // plain replace last. For example, is_delete "1" together with is_zhiding "1" only
                // removes the post.
                if (!TextUtils.isEmpty(isDelete) && "1".equals(isDelete)) {
                    removePost(postEntity.getId());
                } else if (!TextUtils.isEmpty(isTop) && "1".equals(isTop)) {
                    isRefreshing = true;
                    loadPosts("-1");
                } else if(!TextUtils.isEmpty(isClassify) && "1".equals(isClassify)){
                    adapter.switchCircleype(postEntity.getId(),postEntity.getMarketStatus());
                }else {
                    replacePost(postEntity);
                }
                adapter.notifyDataSetChanged();
                break;
        }
        // The base class sees every result, including 555 and 666, after it is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getPageName() {
        return "my_send";
    }
}

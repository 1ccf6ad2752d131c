/*
 * Shows a pull-to-refresh, pageable list of posts for one circle type and opens a detail screen
 * when a post or its comment button is tapped. initData wires the list, the refresh layout and a
 * blank header row sized by headHeight, then asks the presenter for the first page with id "-1".
 * The presenter answers through showPosts or showEmpty. Later pages pass the id of the last post
 * held in postList, and the refreshing flag decides whether showPosts clears postList before
 * appending. The host must call setScrollCallback, setScrollListener, storeHeadSize and
 * setCircleType before initData, because initData reads those fields.
 */
package com.pelnevel.android.lyyd.social.social.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.social.CircleNickname;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.base.Refreshable;
import com.pelnevel.android.lyyd.social.base.avatar.AvatarCache;
import com.pelnevel.android.lyyd.social.presenter.PostPresenter2;
import com.pelnevel.android.lyyd.social.market.view.MarkDetailActivity;
import com.pelnevel.android.lyyd.social.social.adapter.PostItemAdapter;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;
import com.pelnevel.android.lyyd.social.social.view.contract.PagedPostView;

import java.util.ArrayList;
import java.util.List;

public class PostListFragment extends BaseFragmentEx implements PagedPostView, Refreshable {

    private MultiStateView stateView;
    private ListView listView;
    private PostItemAdapter adapter;
    /**
     * The same list object is handed to the PostItemAdapter constructor. The fragment edits it in
     * place and then calls notifyDataSetChanged, so it is never reassigned.
     */
    private List<PostListEntity> postList = new ArrayList<>();
    private PullToRefreshLayout refreshLayout;
    private LinearLayout headerView;
    private PostPresenter2 presenter;
    private int circleType;
    /**
     * Both values go to refreshLayout.setHeadHeight, and headHeight is also the height of the
     * blank header row. At the default 0 the header row takes no space.
     */
    private int headOffset = 0;
    private int headHeight = 0;
    private AbsListView.OnScrollListener scrollListener;
    private PullToRefreshLayout.ScrollCallBack scrollCallback;
    /**
     * True only for first-page reloads (pull down, a 0x22b result, a post pinned in the detail
     * screen, showFollowed). Only onLoadMore sets it back to false.
     */
    private boolean refreshing = false;


    @Override
    public void initData() {
        presenter = new PostPresenter2(this);
        listView = (ListView) findView(R.id.common_single_lv_sub);
        refreshLayout = (PullToRefreshLayout) findView(R.id.id_stickynavlayout_innerscrollview);
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);

        listView.setDivider(null);
        refreshLayout.setScrollCallBack(scrollCallback);
        refreshLayout.setOnScrollListener(scrollListener);
        refreshLayout.setHeadHeight(headOffset, headHeight);
        refreshLayout.setPullUpToLoadEnable(true);

        // This empty header occupies list position 0, so every post row is shifted down by one and
        // onItemClick has to subtract one.
        headerView = new LinearLayout(activity);
        AbsListView.LayoutParams headparams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                headHeight
        );
        headerView.setLayoutParams(headparams);
        listView.addHeaderView(headerView);

        // "-1" means the first page. lastPostId uses the same value when no posts are held.
        loadPosts("-1");
    }

    private void loadPosts(String postId) {
        // Circle type 0 calls loadMorePosts or refreshPosts, and other types call loadPosts.
        // Without hasSchoolCirclePhone, other types skip the request and go straight to
        // showPosts with no posts and count "0", which shows the empty state instead of an
        // error.
        if (circleType == 0) {
            if (!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
                presenter.loadMorePosts(postId, stateView);
            } else {
                presenter.refreshPosts(postId, stateView);
            }
        } else {
            if (!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
                showPosts(null, "1", "0");
            } else {
                presenter.loadPosts(postId, stateView);
            }
        }

    }

    @Override
    public void onRetry() {
        loadPosts("-1");
    }

    @Override
    public boolean checkArguments(Bundle bundle) {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_lv_rl_sub;
    }

    @Override
    public void initListeners() {
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {//上下拉刷新列表
            @Override
            public void onRefresh2() {
                // This flag tells showPosts whether to clear postList before appending; every
                // first-page load has to set it first, or old posts stay in front of the fresh
                // ones.
                refreshing = true;
                loadPosts("-1");
            }

            @Override
            public void onLoadMore() {
                refreshing = false;
                loadPosts(lastPostId());
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the blank header. Tapping position 3, for example, opens
                // postList.get(2).
                if (position == 0) {
                    return;
                }
                if (postList.size() <= 0) {
                    return;
                }
                PostListEntity entity = postList.get(position - 1);
                openDetail(entity, false);

            }
        });
    }

    private String lastPostId() { //上拉加载需要的最后那个的postId
        // With nothing loaded, load-more falls back to "-1", so it requests the first page again.
        if (postList == null || postList.size() == 0) {
            return "-1";
        }
        return postList.get(postList.size() - 1).getId();
    }

    private void openDetail(PostListEntity entity, boolean isComment) {
        StatisticsUtil.countEvent(activity, "circle_click_detail");
        Intent intent;

        // Type "2" opens MarkDetailActivity. Any other type, including null, opens
        // PostDetailActivity.
        if ("2".equals(entity.getType())) {
            intent = new Intent(activity, MarkDetailActivity.class);
        } else {
            intent = new Intent(activity, PostDetailActivity.class);
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("id", entity.getId());
        bundle.putSerializable("targetUserId", entity.getUserId());
        intent.putExtras(bundle);
        intent.putExtra("type", circleType);
        // The comment flag travels under the key spelled "is_commetn".
        intent.putExtra("is_commetn", isComment);

        // onActivityResult matches 0x29a to apply the detail screen's delete, pin or edit result
        // to this list.
        openActivityForResult(intent, 0x29a);
    }

    /**
     * Used when there are no posts to show. It creates the adapter on first use and picks view
     * type 1 for circle type 0 and 2 for other types, whereas showPosts uses 0 once posts arrive.
     */
    private void updateAdapter() {
        if (adapter == null) {
            adapter = new PostItemAdapter(activity, this, postList, circleType);
            if (getCircleType()==0){
                adapter.setViewType(1);
            }else {
                adapter.setViewType(2);
            }
            listView.setAdapter(adapter);
        } else {
            if (getCircleType()==0){
                adapter.setViewType(1);
            }else {
                adapter.setViewType(2);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showPosts(List<PostListEntity> posts, String code, String count) {
        // Called before the null check, so it also receives the null that loadPosts passes when
        // the phone flag is missing.
        AvatarCache.fetchPostAvatars(posts);
        if (posts == null || posts.isEmpty()) {
            // Acts only when the list shows no rows yet. If load-more returns nothing while rows
            // are shown, only the spinners stop. A count of "0" means a truly empty result and
            // shows the empty layout. Any other count shows the error page.
            if (adapter == null || adapter.getCount() <= 0) {//确保空页面
                if (!count.equals("0")) {
                    showErrorDefault(stateView);
                } else {
                    updateAdapter();
                    setupStateView(stateView);
                }
            }
        } else {
            // A pull-down replaces the list, while load-more appends to the end of the current
            // posts.
            if(refreshing){ //下拉刷新要及时清空
                postList.clear();
            }
            postList.addAll(posts);
            if (postList.size() > 0) {
                if (adapter == null) {
                    adapter = new PostItemAdapter(activity, this, postList, circleType);
                    adapter.setViewType(0);
                    listView.setAdapter(adapter);
                } else {
                    adapter.setViewType(0);
                    adapter.notifyDataSetChanged();
                }

                listView.setVisibility(View.VISIBLE);
                // A page of fewer than 10 posts is treated as the last one. For example, 7 posts
                // disable further load-more, while 10 posts keep it enabled.
                if (posts.size() < 10) {
                    refreshLayout.setHasNoMoreData(true);
                } else {
                    refreshLayout.setHasNoMoreData(false);
                }
            } else {
                updateAdapter();
            }

            if (adapter != null) {
                // The listener is set again on every non-empty result, replacing the previous one.
                // When ensureNicknameBound returns true, the comment tap stops there and the
                // detail screen is not opened.
                adapter.setOnClickCommentListener(new PostItemAdapter.OnClickCommentListener() {
                    @Override
                    public void onCommentClick(PostListEntity postListEntity) {
                        if (CircleNickname.ensureNicknameBound(activity)){
                            return;
                        }
                        LogUtil.d(PostListFragment.class,"clickComment");
                        openDetail(postListEntity, true);
                    }
                });
            }
            setupStateView(stateView);
        }
        // Both spinners are stopped on every path, including the empty and error paths.
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);

        // Fires only when the adapter holds more than 10 rows. For example, 10 rows do not fire it
        // and 11 rows do.
        if (adapter != null && adapter.getCount() > 10 && pageLoadListener != null) {
            pageLoadListener.onPageLoaded();
        }
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        // The network-error page replaces the list only when it shows nothing. Rows already loaded
        // stay visible.
        if (adapter == null || adapter.getCount() <= 0) {
            showErrorView(stateView, Page.NETWORK_ERROR);
        }
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    @Override
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 0x22b reloads the first page and clears the list, whatever the result code or data.
        if (requestCode == 0x22b) {
            refreshing = true;
            loadPosts("-1");

        } else if (requestCode == 0x29a) {//帖子详情后刷新列表
            if (data == null) {
                return;
            }
            PostListEntity postListEntity = (PostListEntity) data.getSerializableExtra("post_entity");
            if (postListEntity == null) {
                return;
            }
            String isDelete = data.getStringExtra("is_delete");
            String isTopPost = data.getStringExtra("is_zhiding");
            // Delete takes priority over pin: if both flags are "1", the post is only removed.
            // With neither flag set, the returned entity replaces the stored one.
            if (!TextUtils.isEmpty(isDelete) && "1".equals(isDelete)) {//被删除 listView 移除
                removePost(postListEntity.getId());
            } else if (!TextUtils.isEmpty(isTopPost) && "1".equals(isTopPost)) {//置顶
                refreshing=true;
                loadPosts("-1");
            } else {
                replacePost(postListEntity);
            }

            // Applies the removal or replacement at once. For the pin case, the new rows arrive
            // later through showPosts.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // Every request code also reaches the base class, including the two handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void replacePost(PostListEntity postListEntity) {
        // Only the first post with a matching id is replaced, at the same index, and it keeps the
        // old entity's operation list. Breaking right after editing the list keeps the for-each
        // iterator from failing on its next step. If no id matches, nothing changes.
        for (PostListEntity oldPostEntity : postList) {
            if (postListEntity.getId().equals(oldPostEntity.getId())) {
                int index = postList.indexOf(oldPostEntity);
                postList.remove(index);
                postListEntity.setOperationList(oldPostEntity.getOperationList());
                postList.add(index, postListEntity);
                break;
            }
        }
    }

    private void removePost(String id) {
        // Removes only the first match, and the break avoids continuing the iterator after the
        // list was modified.
        for (PostListEntity oldPostEntity : postList) {
            if (id.equals(oldPostEntity.getId())) {
                postList.remove(oldPostEntity);
                break;
            }
        }
    }

    /**
     * Removes the post whose id equals passportId, then redraws. A null id does nothing.
     */
    @Override
    public void showPraised(String passportId) {
        if (passportId != null) {
            removePost(passportId);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showDeleted(String passportId) {
        if (passportId != null) {
            removePost(passportId);
            adapter.notifyDataSetChanged();
        }
    }

    public void setScrollCallback(PullToRefreshLayout.ScrollCallBack scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    public void setScrollListener(AbsListView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Only records the sizes for initData. applyHeadSize also pushes them to the layout and header
     * once the views exist.
     */
    public void storeHeadSize(int offset, int height) {
        this.headOffset = offset;
        this.headHeight = height;
    }

    /**
     * refreshLayout is non-null only after initData. Before that, the values are stored for
     * initData to use.
     */
    public void applyHeadSize(int offset, int height) {
        this.headOffset = offset;
        this.headHeight = height;
        if (refreshLayout != null) {
            refreshLayout.setHeadHeight(headOffset, headHeight);
            AbsListView.LayoutParams headParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    headHeight
            );
            headerView.setLayoutParams(headParams);
        }
    }

    /**
     * Returns {first visible position, top pixel of the first child}. The header counts as
     * position 0. Before the list exists the result is {0, 0}.
     */
    public int[] getListPosition() {
        int position = 0;
        int top = 0;
        if (listView != null) {
            position = listView.getFirstVisiblePosition();
            View view = listView.getChildAt(0);
            if (view != null) {
                top = view.getTop();
            }
        }
        int[] res = {position, top};
        return res;
    }

    /**
     * A saved position of 0 restores the exact offset. For any other saved position, the list
     * moves only if it now sits at position 0, and then it jumps to row 1, the first post just
     * below the header, at offset 0. For example, a saved {5, -20} with the list at the top
     * scrolls to row 1, not row 5.
     */
    public void restorePosition(int[] res) {
        if (listView != null) {
            if (res[0] == 0) {
                listView.setSelectionFromTop(res[0], res[1]);
            } else {
                Log.i("devuser", "2222");
                if (getListPosition()[0] == 0) {
                    listView.setSelectionFromTop(1, 0);
                }
            }
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    public int getCircleType() {
        return circleType;
    }

    public void setCircleType(int circleType) {
        this.circleType = circleType;
    }

    private PageLoadListener pageLoadListener;

    /**
     * Loads only when no posts are held and initData has already created the presenter. It leaves
     * refreshing unchanged.
     */
    public void loadIfEmpty() {
        if(postList.size()==0 && presenter!=null){
            loadPosts("-1");
        }
    }

    /**
     * Reattaches the current adapter to the list. If showPosts or updateAdapter has not yet
     * created one, this passes null.
     */
    public void resetAdapter(){
        listView.setAdapter(adapter);
    }

    @Override
    public void showFollowed(String id) {
        refreshing=true;
        loadPosts("-1");
    }

    /**
     * Callback run from showPosts once the adapter holds more than 10 rows.
     */
    public interface PageLoadListener{
        void onPageLoaded();
    }
}

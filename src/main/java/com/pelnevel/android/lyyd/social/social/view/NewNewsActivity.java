/*
 * Runs a feed screen: a header card built from the first entry of the news list, followed by a
 * paged list of posts. PostPresenter does the loading and answers through the PostListView
 * callbacks here. When hasSchoolCirclePhone is false the posts come from loadMyPostList, and when
 * it is true from loadPostList. Paging passes the id of the last loaded post as a cursor, with
 * "-1" for the first page. The reloadPending flag makes the next delivered page replace the list
 * rather than extend it, and results from the article, publish and post-detail screens come back
 * through onActivityResult to patch or reload the list.
 */
package com.pelnevel.android.lyyd.social.social.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.report.baseapp.helper.EventLogWriter;
import com.pelnevel.android.lyyd.report.baseapp.helper.ImageUrls;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.social.CircleNickname;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.base.SocialBaseActivity;
import com.pelnevel.android.lyyd.social.base.avatar.AvatarCache;
import com.pelnevel.android.lyyd.social.presenter.PostPresenter;
import com.pelnevel.android.lyyd.social.social.adapter.NewsAdapter;
import com.pelnevel.android.lyyd.social.social.entity.NewInfo;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;
import com.pelnevel.android.lyyd.social.social.view.contract.PostListView;

import java.util.ArrayList;
import java.util.List;

public class NewNewsActivity extends SocialBaseActivity implements PostListView {
    private PostPresenter presenter;
    private NewsAdapter adapter;
    private ListView listView;
    private PullToRefreshLayout refreshLayout;
    private MultiStateView stateView;
    private View headView;
    private LinearLayout readContainer;
    private LinearLayout moreLayout;
    private ImageView headImage;
    private TextView headTitle;
    private TextView headTime;
    private TextView headReadNum;
    private ImageView publishButton;
    private ImageView topButton;
    /**
     * When true, the next non-null page delivered to showPostList clears postList before
     * appending, so a refresh replaces the rows; showPostList resets it to false.
     */
    private boolean reloadPending = false;
    /**
     * Backing list handed to NewsAdapter when it is created; each change made here is followed by
     * notifyDataSetChanged so the rows redraw.
     */
    private List<PostListEntity> postList = new ArrayList<>();
    /**
     * First entry from showTopNews; while non-null, list position 0 opens this article and a
     * returning article screen bumps its view count.
     */
    private NewInfo newInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_lv_rl_toolbar;
    }

    /**
     * Redraws the visible rows so newly cached avatars appear; adapter stays null until the first
     * page arrives.
     */
    @Override
    protected void onAvatarUpdated() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {
        presenter = new PostPresenter(NewNewsActivity.this);
        // These views and moreLayout are dereferenced in initListeners, so they must be assigned
        // here before listeners are attached.
        listView = (ListView) findView(R.id.common_refresh_lv);
        listView.setDivider(null);
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        topButton = (ImageView) findView(R.id.topBtn);
        refreshLayout.setPullUpToLoadEnable(true);

        headView = LayoutInflater.from(activityContext).inflate(R.layout.social_news_head, null);
        readContainer = (LinearLayout) headView.findViewById(R.id.read_container);
        moreLayout = (LinearLayout) headView.findViewById(R.id.social_news_head_more);
        headImage = (ImageView) headView.findViewById(R.id.social_news_head_iv);
        headTitle = (TextView) headView.findViewById(R.id.social_news_head_title);
        headTime = (TextView) headView.findViewById(R.id.social_news_head_time);
        headReadNum = (TextView) headView.findViewById(R.id.social_news_head_read_num);
        // Header is added before showPostList sets an adapter, so ListView position 0 is always
        // the header and posts start at position 1.
        listView.addHeaderView(headView);

        // Starts from cursor "-1" for the first post page and asks for the news list that fills
        // the header through showTopNews.
        showLoading(stateView);
        if (!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
            presenter.loadMyPostList("-1", stateView);
        } else {
            presenter.loadPostList("-1", stateView);
        }
        presenter.loadNewsList(1, 1, stateView);
    }

    @Override
    public void checkNetworkAndReload() {
        showLoading(stateView);
        if (!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
            presenter.loadMyPostList("-1", stateView);
        } else {
            presenter.loadPostList("-1", stateView);
        }
        presenter.loadNewsList(1, 1, stateView);
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        toolbarHolder.setTitle(activityContext.getResources().getString(R.string.scoial_new_news));
        // publishButton is only assigned here, and initListeners attaches its click handler.
        publishButton = toolbarHolder.showRightImage(R.mipmap.nav_plus_btn);
    }

    @Override
    public void initListeners() {
        topButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reattaching the same adapter makes the ListView lay out again from its first
                // row, which serves as the jump to the top.
                listView.setAdapter(adapter);
                topButton.setVisibility(View.GONE);
            }
        });

        refreshLayout.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    // The ListView's adapter count includes the header row, so 10 posts plus the
                    // header gives 11 and shows the button, while 9 posts hide it.
                    if (view.getAdapter() != null && view.getAdapter().getCount() > 10) {
                        topButton.setVisibility(View.VISIBLE);
                    } else {
                        topButton.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh2() {
                // Pull-down reloads both the header article and the first post page, then flags
                // that page to replace the current rows.
                presenter.loadNewsList(1, 1, stateView);
                if (!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
                    presenter.loadMyPostList("-1", stateView);
                } else {
                    presenter.loadPostList("-1", stateView);
                }
                reloadPending = true;
            }

            @Override
            public void onLoadMore() {
                if (!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
                    // The cursor comes from getLastPostId, so an empty list falls back to "-1" and
                    // requests the first page again.
                    presenter.loadMyPostList(getLastPostId(), stateView);
                } else {
                    presenter.loadPostList(getLastPostId(), stateView);
                }
            }
        });
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsUtil.countEvent(activityContext, "freshthings_click_more");
                startActivityByClass(ReadActivity.class);
            }
        });
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ensureNicknameBound returns true, the publish screen is not opened and no
                // event is counted.
                if (CircleNickname.ensureNicknameBound(NewNewsActivity.this.activityContext)) {
                    return;
                }
                StatisticsUtil.countEvent(activityContext, "freshthings_click_publish");
                EventLogWriter.writeLog("freshthings_click_publish");
                Intent intent = new Intent(activityContext, PostPublishActivity.class);
                intent.putExtra("post_type", "1");
                // Request code 555 is handled in onActivityResult by reloading the first page.
                startActivityForResultWithIntent(intent, 555);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the raw ListView position, header included; openDetail maps it to a
                // post index.
                openDetail(position, false);
            }
        });
    }

    /**
     * Returns the id of the last loaded post as the paging cursor, for example "c" for posts a, b,
     * c, and "-1" when nothing is loaded.
     */
    private String getLastPostId() {
        if (postList == null || postList.size() == 0) {
            return "-1";
        } else {
            return postList.get(postList.size() - 1).getId();
        }
    }

    /**
     * position 0 is the header article when newInfo is set; any other position p maps to postList
     * index p - 1, so position 3 opens the third post. isComment is forwarded so the detail screen
     * knows it was opened from a comment tap.
     */
    private void openDetail(int position, boolean isComment) {
        if (newInfo != null && position == 0) {
            StatisticsUtil.countEvent(activityContext, "freshthings_click_article");
            EventLogWriter.writeLog("freshthings_click_article");
            Intent intent = new Intent(activityContext, ReadDetailActivity.class);
            intent.putExtra("url", newInfo.getURL());
            intent.putExtra("id", newInfo.getXLH());
            intent.putExtra("is_commetn", isComment);
            startActivityForResultWithIntent(intent, 101);
            return;
        }
        // With newInfo null a tap on the header still reaches here, and the subtraction below
        // turns it into -1, so it is ignored.
        if (postList.size() == 0) return;
        position = position - 1;
        if (position < 0) return;
        StatisticsUtil.countEvent(activityContext, "freshthings_click_detail");
        PostListEntity entity = postList.get(position);
        Intent intent = new Intent(activityContext, PostDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("id", entity.getId());
        bundle.putSerializable("targetUserId", entity.getUserId());
        intent.putExtras(bundle);
        intent.putExtra("is_commetn", isComment);
        intent.putExtra("type", 2);
        // Request code 666 lets onActivityResult apply the detail screen's delete, pin, classify
        // or edit result.
        startActivityForResultWithIntent(intent, 666);
    }

    @Override
    public void onPostAdded(String postId) {
        // Flags the reload so the first page replaces the existing rows instead of being appended
        // after them.
        reloadPending = true;
        showLoading();
        if (!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
            presenter.loadMyPostList("-1", stateView);
        } else {
            presenter.loadPostList("-1", stateView);
        }
    }

    @Override
    public void onPostDeleted(String id) {
        if (id != null) {
            // Removes the first post with this id from the shared list before redrawing.
            removePost(id);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showPostList(List<PostListEntity> postEntities) {
        AvatarCache.fetchPostAvatars(postEntities);
        if (postEntities != null) {
            // Only a reload clears the list; pages delivered by load-more are appended after the
            // existing posts.
            if (reloadPending) {
                postList.clear();
                reloadPending = false;
            }
            postList.addAll(postEntities);
            if (adapter == null) {
                adapter = new NewsAdapter(activityContext, postList);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // A page shorter than 10 ends paging: 7 posts disable pull-up loading, and 10 keep it
            // enabled.
            if (postEntities.size() < 10) {
                refreshLayout.setHasNoMoreData(true);
            } else {
                refreshLayout.setHasNoMoreData(false);
            }
            // The comment listener is set again on every page; its position is adapter-relative,
            // so adding the header count lets openDetail subtract it again, turning adapter row 0
            // into post index 0.
            adapter.setOnClickCommentListener(new NewsAdapter.OnClickCommentListener() {
                @Override
                public void onComment(PostListEntity postListEntity, int position) {
                    if (CircleNickname.ensureNicknameBound(NewNewsActivity.this.activityContext)) {
                        return;
                    }
                    openDetail(position + listView.getHeaderViewsCount(), true);
                }
            });
            setupStateView(stateView);
        } else {
            // A null page only shows the error view when no rows exist, so a failed load-more
            // keeps the current list visible.
            if (adapter == null || adapter.getCount() <= 0) {
                showError(stateView);
            }
        }
        // Both indicators are stopped whatever the outcome, ending either a pull-down refresh or a
        // pull-up load.
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    @Override
    public void onPostRemoved(String postId) {
        if (postId != null) {
            removePost(postId);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEmpty() {
        // The network-error page with retry is used only when the list is empty; existing rows
        // stay visible otherwise.
        if (adapter == null || adapter.getCount() <= 0) {
            bindStateViewWithRetry(stateView, Page.NETWORK_ERROR);
        }
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    @Override
    public void showTopNews(List<NewInfo> newInfos, int nextPageCount) {
        // Only the first entry is shown in the header card; an empty or null list hides the card
        // entirely.
        if (newInfos != null && newInfos.size() > 0) {
            readContainer.setVisibility(View.VISIBLE);
            newInfo = newInfos.get(0);
            headTitle.setText(newInfo.getTITLE());
            headTime.setText(DateUtil.getFriendlyDate(newInfo.getPUBLISHTIME(), newInfo.getSERVERSTIMES(), ""));
            // The view count is shown as text followed by a fixed label, the same format
            // onActivityResult rewrites.
            headReadNum.setText(newInfo.getVIEWNUM() + "   阅读");
            ImageUtils.displayImage(0, ImageUrls.getMobileImageUrl(newInfo.getCOVER()), headImage, ImageUtils.buildDisplayOptions(0,
                R.color.divider_grey,R.color.divider_grey,R.color.divider_grey,true));
        } else {
            readContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handled only when resultCode is 100; super is still called for every result.
        if (resultCode == 100) {
            switch (requestCode) {
                case 101:
                    //更新viewNum
                    if (newInfo != null && !TextUtils.isEmpty(newInfo.getVIEWNUM())) {
                        try {
                            // A count of "41" becomes "42"; a non-numeric value throws, is caught,
                            // and leaves the stored count unchanged.
                            int count = Integer.parseInt(newInfo.getVIEWNUM()) + 1;
                            newInfo.setVIEWNUM(String.valueOf(count));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        headReadNum.setText(newInfo.getVIEWNUM() + "   阅读");
                    }
                    break;
                case 555:
                    // After publishing, the first page is reloaded and replaces the list so the
                    // new post appears.
                    reloadPending = true;
                    if (!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
                        presenter.loadMyPostList("-1", stateView);
                    } else {
                        presenter.loadPostList("-1", stateView);
                    }
                    break;
                case 666:
                    PostListEntity postListEntity = (PostListEntity) data.getSerializableExtra("post_entity");
                    String delete = data.getStringExtra("is_delete");
                    String isZhidingside = data.getStringExtra("is_zhiding");
                    String isClassify = data.getStringExtra("is_classify");
                    // A deleted or reclassified post is removed locally, a pinned post forces a
                    // full reload because its position changes, and any other result swaps in the
                    // returned entity.
                    if (!TextUtils.isEmpty(delete) && "1".equals(delete)) {
                        removePost(postListEntity.getId());
                    } else if (!TextUtils.isEmpty(isZhidingside) && "1".equals(isZhidingside)) {
                        reloadPending = true;
                        if (!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
                            presenter.loadMyPostList("-1", stateView);
                        } else {
                            presenter.loadPostList("-1", stateView);
                        }
                    } else if (!TextUtils.isEmpty(isClassify) && "1".equals(isClassify)) {
                        removePost(postListEntity.getId());
                    } else {
                        replacePost(postListEntity);
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Accepts every incoming intent without reading it.
        return true;
    }

    /**
     * Replaces the post with the same id in place, keeping its list index and copying over the old
     * entry's operation list; with no matching id the list is unchanged.
     */
    private void replacePost(PostListEntity postListEntity) {
        if (postListEntity == null)
            return;
        for (PostListEntity entity : postList) {
            if (postListEntity.getId().equals(entity.getId())) {
                int index = postList.indexOf(entity);
                postList.remove(index);
                postListEntity.setOperationList(entity.getOperationList());
                postList.add(index, postListEntity);
                // Stopping right after the structural change is needed, because continuing the
                // for-each over a modified ArrayList would throw ConcurrentModificationException.
                break;
            }
        }
    }

    /**
     * Only the first post with a matching id is removed, and the loop breaks at once for the same
     * iterator reason as in replacePost.
     */
    private void removePost(String postId) {
        for (PostListEntity entity : postList) {
            if (postId.equals(entity.getId())) {
                postList.remove(entity);
                break;
            }
        }
    }

    @Override
    public String getPageName() {
        // Matches the freshthings prefix used by the event names counted on this screen.
        return "freshthings";
    }
}

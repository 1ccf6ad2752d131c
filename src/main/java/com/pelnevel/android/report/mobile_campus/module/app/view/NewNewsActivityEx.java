/*
 * Shows a feed of posts under a header row that shows the first top news item; the list,
 * pull-to-refresh and header views are wired up in initData and initListeners. PostPresenter
 * fetches posts with loadPostList, where "-1" means start from the beginning and any other value
 * is the id of the last loaded post, and fetches news with loadNewsList; its results come back
 * through showPostList, showEmpty and showTopNews. The needRefresh flag is set whenever a reload
 * from the start is requested, so the next post result replaces the rows instead of being
 * appended. Because the header takes list position 0, posts sit at position minus one. Results
 * from the publish, article and post-detail screens come back only with result code 100, and
 * either edit the loaded rows or trigger a reload.
 */
package com.pelnevel.android.report.mobile_campus.module.app.view;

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

import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPageStateViewAdapter;
import com.pelnevel.android.lyyd.report.baseapp.helper.EventLogWriter;
import com.pelnevel.android.lyyd.report.baseapp.helper.ImageUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.UrlBuilderWithProvider;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.StateViewController;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.social.presenter.PostPresenter;
import com.pelnevel.android.lyyd.social.social.adapter.NewsAdapter;
import com.pelnevel.android.lyyd.social.social.entity.NewInfo;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;
import com.pelnevel.android.lyyd.social.social.view.NewNewsActivity;
import com.pelnevel.android.lyyd.social.social.view.PostDetailActivity;
import com.pelnevel.android.lyyd.social.social.view.PostPublishActivity;
import com.pelnevel.android.lyyd.social.social.view.ReadActivity;
import com.pelnevel.android.lyyd.social.social.view.ReadDetailActivity;
import com.pelnevel.android.lyyd.social.social.view.contract.PostListView;
import com.pelnevel.android.report.mobile_campus.R;

import java.util.ArrayList;
import java.util.List;

public class NewNewsActivityEx extends NewNewsActivity implements PostListView {
    private PullToRefreshLayout refreshLayout;
    private View headerView;
    private LinearLayout readContainer;
    private LinearLayout moreLayout;
    private ImageView headImage;
    private TextView headTitle;
    private TextView headTime;
    private TextView headReadNum;
    private ListView listView;
    private NewInfo headNews;
    private ImageView publishButton;

    private NewsAdapter newsAdapter;
    private boolean needRefresh = false;
    private MultiStateView multiStateView;

    private List<PostListEntity> posts = new ArrayList<>();
    private PostPresenter newsPresenter;
    private ImageView topButton;

    /**
     * Gives the paging cursor for load-more: the id of the last post loaded so far, or "-1" when
     * nothing is loaded, which asks for the list from the start.
     */
    private String getLastPostId() {
        if (posts == null || posts.size() == 0) {
            return "-1";
        }
        return posts.get(posts.size() - 1).getId();
    }
    /**
     * Here i is a ListView position that counts the header. Position 0 opens the header article
     * (request 101) when one is loaded. Any other position maps to posts[i - 1] and opens the post
     * detail (request 666); for example, i = 3 opens posts[2]. If no header news is loaded,
     * position 0 falls through to the else branch, gets index -1 and returns without doing
     * anything.
     */
    private void openDetail(int i,boolean isComment) {
        if (this.headNews != null && i == 0) {
            StatisticsUtil.countEvent(activityContext, "freshthings_click_article");
            EventLogWriter.writeLog("freshthings_click_article");

            Intent intent = new Intent(activityContext, ReadDetailActivity.class);
            intent.putExtra("url", this.headNews.getURL());
            intent.putExtra("id", this.headNews.getXLH());
            intent.putExtra("is_commetn", isComment);
            startActivityForResultWithIntent(intent, 101);
        } else {
            if (posts.size() == 0) {
                return;
            }
            // Subtract one because the header view added in initData takes position 0.
            int index = i - 1;
            if (index < 0) {
                return;
            }
            StatisticsUtil.countEvent(activityContext, "freshthings_click_detail");
            PostListEntity item = posts.get(index);
            Intent intent = new Intent(activityContext, PostDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("id", item.getId());
            bundle.putSerializable("targetUserId", item.getUserId());
            intent.putExtras(bundle);
            intent.putExtra("is_commetn", isComment);
            intent.putExtra("type", 2);
            startActivityForResultWithIntent(intent, 666);
        }
    }

    /**
     * Swaps in the updated entity at the same index as the entry with the matching id, and keeps
     * the old entry's operation list on it. A null post, or one whose id matches no entry, leaves
     * the list unchanged.
     */
    private void replacePost(PostListEntity newPost) {
        if (newPost == null) {
            return;
        }
        for (PostListEntity p : posts) {
            if (newPost.getId().equals(p.getId())) {
                int index = posts.indexOf(p);
                posts.remove(index);
                newPost.setOperationList(p.getOperationList());
                posts.add(index, newPost);
                // The loop must stop here: the list was just changed, so the for-each iterator
                // would throw on its next step.
                break;
            }
        }
    }

    /**
     * Removes only the first post whose id matches. The id must not be null, because it is the
     * receiver of equals.
     */
    private void removePost(String id) {
        for (PostListEntity p : posts) {
            if (id.equals(p.getId())) {
                // The break is needed because removing inside a for-each loop makes the next
                // iteration throw.
                posts.remove(p);
                break;
            }
        }
    }

    @Override
    protected StateViewController createStateController() {
        return new CampusPageStateViewAdapter(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_lv_rl_toolbar;
    }
    @Override
    public void showPostList(List<PostListEntity> addPosts) {
        if (addPosts != null) {
            // The flag is consumed by a single result: the rows are cleared once, and later
            // load-more pages append again.
            if (needRefresh) {
                posts.clear();
                needRefresh = false;
            }
            posts.addAll(addPosts);

            if (newsAdapter == null) {
                newsAdapter = new NewsAdapter(activityContext, posts);
                listView.setAdapter(newsAdapter);
            } else {
                newsAdapter.notifyDataSetChanged();
            }

            // A page with fewer than 10 items is taken as the last page. For example, 7 items
            // turns off load-more, while exactly 10 items leaves it on.
            if (addPosts.size() < 10) {
                refreshLayout.setHasNoMoreData(true);
            } else {
                refreshLayout.setHasNoMoreData(false);
            }

            // The listener is registered again on every result. Adding the header count turns the
            // adapter position into a list position, so openDetail's minus-one mapping lands on
            // the same post: adapter position 2 plus 1 header gives 3, which maps to posts[2].
            newsAdapter.setOnClickCommentListener(new NewsAdapter.OnClickCommentListener() {
                @Override
                public void onComment(PostListEntity socialItemBean, int position) {
                    openDetail(position + listView.getHeaderViewsCount(),true);
                }
            });

            setupStateView(multiStateView);
        } else {
            if (newsAdapter == null || newsAdapter.getCount() <= 0) {
                bindStateViewWithRetry(multiStateView, CampusPage.ERROR_NETWORK);
            }
        }

        // 数据加载完毕直接刷新布局
        refreshLayout.setRefreshing(false);
        // Both the refresh and the load-more indicators are stopped on the success path and the
        // failure path alike.
        refreshLayout.setLoading(false);
    }
    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        toolbarHolder.setTitle(activityContext.getResources().getString(R.string.scoial_new_news));
        // initListeners attaches a click listener to this field, so it relies on this toolbar
        // callback having run first.
        publishButton = toolbarHolder.showRightImage(R.mipmap.nav_plus_btn);
    }

    @Override
    public void showEmpty() {
        if (newsAdapter == null || newsAdapter.getCount() <= 0) {
            bindStateViewWithRetry(multiStateView, Page.NETWORK_ERROR);
        }

        // 数据加载完毕直接刷新布局
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    @Override
    public void initListeners() {
        topButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the same adapter again makes the ListView start from its first row,
                // which returns the user to the top.
                listView.setAdapter(newsAdapter);
                topButton.setVisibility(View.GONE);
            }
        });
        refreshLayout.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                switch (i) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        // The back-to-top button is shown or hidden only when a touch scroll
                        // starts. It needs more than 10 items in the scrolled view's adapter.
                        if (absListView.getAdapter() != null && absListView.getAdapter().getCount() > 10) {
                            topButton.setVisibility(View.VISIBLE);
                        } else {
                            topButton.setVisibility(View.GONE);
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh2() {

                // Pull-to-refresh reloads page 1 of the header news and restarts the posts from
                // "-1". needRefresh makes the incoming page replace the old rows.
                newsPresenter.loadNewsList(1, 1, multiStateView);
                // 重新加载数据
                newsPresenter.loadPostList("-1", multiStateView);
                needRefresh = true;
            }

            @Override
            public void onLoadMore() {
                // needRefresh stays false here, so the next page is appended after the current
                // last post.
                newsPresenter.loadPostList(getLastPostId(), multiStateView);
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
                StatisticsUtil.countEvent(activityContext, "freshthings_click_publish");
                EventLogWriter.writeLog("freshthings_click_publish");

                Intent intent = new Intent(activityContext, PostPublishActivity.class);
                // Request code 555 is handled in onActivityResult, where a successful publish
                // reloads the list from the start.
                intent.putExtra("post_type", "1");
                startActivityForResultWithIntent(intent, 555);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openDetail(i,false);
            }
        });
    }

    @Override
    public void onPostAdded(String id) {
        // The new post is not inserted locally; the whole list is fetched again from the start and
        // replaces the current rows.
        needRefresh = true;
        setDefaultStatusBar();
        // 直接添加的 post 需要再次获取
        newsPresenter.loadPostList("-1", multiStateView);
    }

    @Override
    public void onPostDeleted(String id) {
        // A null id is ignored. Otherwise the row is removed and the adapter is told to redraw.
        if (id != null) {
            removePost(id);
            newsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPostRemoved(String id) {
        if (id != null) {
            removePost(id);
            newsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {
        newsPresenter = new PostPresenter(this);

        listView = (ListView) findView(R.id.common_refresh_lv);
        listView.setDivider(null);
        refreshLayout = findView(R.id.common_refresh_layout);
        multiStateView = findView(R.id.common_multi_state_view);
        topButton = findView(R.id.topBtn);
        refreshLayout.setPullUpToLoadEnable(true);
        headerView = LayoutInflater.from(activityContext).inflate(R.layout.social_news_head, null);
        readContainer = headerView.findViewById(R.id.read_container);
        moreLayout = headerView.findViewById(R.id.social_news_head_more);
        headImage = headerView.findViewById(R.id.social_news_head_iv);
        headTitle = headerView.findViewById(R.id.social_news_head_title);
        headTime = headerView.findViewById(R.id.social_news_head_time);
        headReadNum = headerView.findViewById(R.id.social_news_head_read_num);
        listView.addHeaderView(headerView);

        showLoading(multiStateView);
        newsPresenter.loadPostList("-1", multiStateView);
        newsPresenter.loadNewsList(1, 1, multiStateView);
    }

    @Override
    public void checkNetworkAndReload() {
        showLoading(multiStateView);
        newsPresenter.loadPostList("-1", multiStateView);
        newsPresenter.loadNewsList(1, 1, multiStateView);
    }

    @Override
    public void showTopNews(List<NewInfo> list, int totalPage) {

        if (list != null && list.size() > 0) {
            if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl))
                readContainer.setVisibility(View.GONE);
            else
                readContainer.setVisibility(View.VISIBLE);

            headNews = list.get(0);
            headTitle.setText(headNews.getTITLE());
            headTime.setText(DateUtil.getFriendlyDate(headNews.getPUBLISHTIME(), headNews.getSERVERSTIMES(),""));
            headReadNum.setText(headNews.getVIEWNUM() + "   阅读");

            DisplayOptions displayOptions = ImageUtils.buildDisplayOptions(0,
                    R.color.divider_grey, R.color.divider_grey, R.color.divider_grey, true);
            ImageUtils.displayImage(0, ImageUrls.getMobileImageUrl(headNews.getCOVER()), headImage, displayOptions);
        } else {
            readContainer.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode==100){
            switch (requestCode) {
                case 555:
                    needRefresh = true;
                    newsPresenter.loadPostList("-1", multiStateView);
                    break;
                case 101:
                    if (headNews != null && !TextUtils.isEmpty(headNews.getVIEWNUM())) {
                        try {
                            int viewNum = Integer.parseInt(headNews.getVIEWNUM());
                            viewNum ++;
                            headNews.setVIEWNUM(String.valueOf(viewNum));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        headReadNum.setText(headNews.getVIEWNUM() + "   阅读");
                    }
                    break;
                case 666:
                    PostListEntity item = (PostListEntity) data.getSerializableExtra("post_entity");
                    String is_delete = data.getStringExtra("is_delete");
                    String is_zhiding = data.getStringExtra("is_zhiding");
                    String is_classify = data.getStringExtra("is_classify");
                    if (!TextUtils.isEmpty(is_delete) && "1".equals(is_delete)) {
                        removePost(item.getId());
                    } else if (!TextUtils.isEmpty(is_zhiding) && "1".equals(is_zhiding)) {
                        needRefresh = true;
                        newsPresenter.loadPostList("-1", multiStateView);
                    } else if (!TextUtils.isEmpty(is_classify) && "1".equals(is_classify)) {
                        removePost(item.getId());
                    } else {
                        replacePost(item);
                    }
                    newsAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public String getPageName() {
        return "freshthings";
    }
    @Override
    public boolean handleIntent(Intent intent) {
        // Returning true accepts any intent; this screen reads no extras.
        return true;
    }
}

/*
 * Shows the comments left on one course score as a paged list, lets the user delete a comment by
 * swiping its row, and opens a screen to post a new one. Year, term and course code arrive through
 * the Intent and go into every CommentPresenter request, at ten comments per page. The presenter
 * answers through onCommentsLoaded and onActionResult, which update the comments list, the page
 * counter and the changed flag. When the screen closes, finish reports whether anything changed
 * and how many comments are loaded.
 */
package com.pelnevel.android.lyyd.student_score.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview.SwipeMenu;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview.SwipeMenuCreator;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview.SwipeMenuItem;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview.SwipeMenuListView;
import com.pelnevel.android.lyyd.student_score.R;
import com.pelnevel.android.lyyd.student_score.adapter.ScoreCommentListAdapter;
import com.pelnevel.android.lyyd.student_score.entity.CommentInfo;
import com.pelnevel.android.lyyd.student_score.presenter.CommentPresenter;

import java.util.ArrayList;
import java.util.List;

public class ScoreCommentListActivity extends BaseActivityEx implements CommentView {
    private String year;
    private String term;
    private String courseCode;
    private PullToRefreshLayout refreshLayout;
    private SwipeMenuListView menuListView;
    private MultiStateView stateView;
    private TextView detailButton;

    /**
     * Set once a delete succeeds or a post returns RESULT_OK; finish hands it back as the "change"
     * extra.
     */
    private boolean changed = false;
    /**
     * Index of the last page that arrived with data. Load more asks for page + 1, and only
     * onCommentsLoaded moves it forward.
     */
    private int page = 1;
    private CommentPresenter presenter;
    private ScoreCommentListAdapter adapter;
    /**
     * Holds every loaded comment in page order; DeleteMenuItemListener reads it by row position.
     */
    private List<CommentInfo> comments = new ArrayList<>();

    /**
     * Creates the adapter on the first load, and afterwards passes the list again and notifies it.
     * Items reach comments only through onCommentsLoaded, which calls this, so the adapter is
     * non-null whenever the list has items.
     */
    private void refreshAdapter(){
        if (adapter == null) {
            adapter = new ScoreCommentListAdapter(activityContext, comments);
            menuListView.setAdapter(adapter);
        } else {
            adapter.setDate(comments);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A null list means the request brought no data; a non-null list, even an empty one, takes the
     * first branch. Page 1 clears old items and turns load more back on before appending. For
     * example, after pages 1 and 2 (20 items), a refresh returning 10 leaves 10 items and page 1,
     * while a null answer to page 3 keeps page at 2 and marks that there is no more data.
     */
    @Override
    public void onCommentsLoaded(List<CommentInfo> commentInfoList, int pageIndex, int status) {
        if (commentInfoList != null) {
            page = pageIndex;
            if (pageIndex == 1) {
                comments.clear();
                refreshLayout.setHasNoMoreData(false);
            }
            comments.addAll(commentInfoList);
            refreshAdapter();
            showContent(stateView);
        } else {
            if (comments.size() > 0) {
                refreshLayout.setHasNoMoreData(true);
                YBGToastUtil.showInfo(activityContext, getString(R.string.no_more_data));
                // Shown only when items are already loaded, so an empty first load keeps the
                // empty state.
                showContent(stateView);
            } else {
                showEmpty(stateView);
            }
        }
        // Both indicators are stopped whatever the outcome, because the same callback serves the
        // first load, refresh and load more.
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.student_score_comment_list;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder holder) {
        holder.setTitle("留言栏");
    }

    /**
     * Needs initData to have run first, because it dereferences refreshLayout and detailButton,
     * which are assigned only there.
     */
    @Override
    public void initListeners() {
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1. Load more leaves page alone until data arrives, so
                // an answer with no data lets the same page be asked for again.
                page = 1;
                presenter.loadComments(year, term, courseCode, page, 10);
            }

            @Override
            public void onLoadMore() {
                presenter.loadComments(year, term, courseCode, page + 1, 10);
            }
        });
        detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activityContext, ScoreCommentPostActivity.class);
                intent.putExtra("xn", year);
                intent.putExtra("xq", term);
                intent.putExtra("kcdm", courseCode);
                // 8914 is the request code that onActivityResult checks to reload after a post.
                openActivityForResultWithAnim(intent, 8914);
            }
        });
    }

    @Override
    public void initData() {
        // The extras are read back as Serializable and cast, so they must have been put as strings
        // under these keys; a missing extra gives null.
        year = (String) getIntent().getSerializableExtra("xn");
        term = (String) getIntent().getSerializableExtra("xq");
        courseCode = (String) getIntent().getSerializableExtra("kcdm");

        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        menuListView = (SwipeMenuListView) findView(R.id.common_refresh_lv);
        detailButton = (TextView) findView(R.id.score3_detail_button);
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);

        SwipeMenuCreator menuCreator = createMenuCreator(ScoreCommentListActivity.this);
        menuListView.setMenuCreator(menuCreator);
        // Deletion goes through the presenter, and a row is removed only when onActionResult
        // reports success.
        menuListView.setOnMenuItemClickListener(new ScoreCommentListActivity.DeleteMenuItemListener());
        // Pull-to-refresh is disabled while a row swipes so the two gestures do not fight; an
        // ended or cancelled swipe turns it back on.
        menuListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
            @Override
            public void onSwipeStart(int i) {
                refreshLayout.setEnabled(false);
            }

            @Override
            public void onSwipeEnd(int i) {
                refreshLayout.setEnabled(true);
            }

            @Override
            public void onSwipeCancel(int i) {
                refreshLayout.setEnabled(true);
            }
        });

        refreshLayout.setPullUpToLoadEnable(true);
        refreshLayout.setRefreshing(true);
        // The presenter is created before the first request; the loading state and the refresh
        // spinner stay up until onCommentsLoaded answers.
        presenter = new CommentPresenter(this);
        showLoading(stateView);
        presenter.loadComments(year, term, courseCode, page, 10);
    }

    @Override
    public void finish() {
        // finish runs on every exit, so the caller always gets RESULT_OK with "change" and
        // "comment_num". The count covers loaded items only and is sent as text: 12 loaded items
        // give "12".
        Intent intent = new Intent();
        intent.putExtra("change", changed);
        intent.putExtra("comment_num", comments.size() + "");
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * result "true" means the delete succeeded. The loop breaks right after remove, which avoids a
     * ConcurrentModificationException from the for-each iterator.
     */
    @Override
    public void onActionResult(String result, String xlh) {
        if ("true".equals(result)) {
            for (CommentInfo info : comments) {
                // Matches on the comment number XLH, and at most one item is removed.
                if (info.getXLH().equals(xlh)) {
                    comments.remove(info);
                    adapter.notifyDataSetChanged();
                    changed = true;
                    break;
                }
            }
        }
    }

    @Override
    public void checkNetworkAndReload() {
        page = 1;
        presenter.loadComments(year, term, courseCode, 1, 10);
        showLoading(stateView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the post screen reloads page 1 and sets changed; every result
        // still reaches super.
        if (resultCode == RESULT_OK && requestCode == 8914) {
            page = 1;
            presenter.loadComments(year, term, courseCode, 1, 10);
            changed = true;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * position indexes comments directly. index is ignored because each menu holds at most one
     * item.
     */
    public class DeleteMenuItemListener implements SwipeMenuListView.OnMenuItemClickListener {
        @Override
        public void onMenuItemClick(int position, SwipeMenu menu, int index) {
            presenter.deleteComment(comments.get(position).getXLH());
        }
    }

    public SwipeMenuCreator createMenuCreator(final Context context) {
        // Only rows of view type 0 get a menu, and it holds a single delete item; other view types
        // get an empty menu.
        return new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // 左滑删除选项
                if (menu.getViewType() == 0) {
                    SwipeMenuItem item = new SwipeMenuItem(context);
                    item.setBackground(R.color.ybg_red);
                    item.setWidth(DensityUtil2.dp2px(context, 90));
                    item.setTitle(context.getString(R.string.delete));
                    item.setTitleSize(18);
                    item.setTitleColor(Color.WHITE);
                    menu.addMenuItem(item);
                }
            }
        };
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }
}

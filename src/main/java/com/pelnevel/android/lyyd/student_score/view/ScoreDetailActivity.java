/*
 * Shows one course's score detail as a list built from two chained presenter loads. The first load
 * fetches the detail, and only on success does a second load fetch the comments. The adapter is
 * then built from both results. Later events re-run the detail load and so rebuild the whole
 * chain: a successful presenter action, a network retry, or an OK result from the comment screens.
 * Like updates patch the cached ranking in place instead of reloading.
 */
package com.pelnevel.android.lyyd.student_score.view;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.student_score.R;
import com.pelnevel.android.lyyd.student_score.adapter.ScoreDetailAdapter;
import com.pelnevel.android.lyyd.student_score.entity.CommentInfo;
import com.pelnevel.android.lyyd.student_score.entity.CourseScoreInfo;
import com.pelnevel.android.lyyd.student_score.entity.LikeInfo;
import com.pelnevel.android.lyyd.student_score.entity.ScoreDetail;
import com.pelnevel.android.lyyd.student_score.entity.ScoreDetailRank;
import com.pelnevel.android.lyyd.student_score.presenter.ScoreDetailPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 成绩详情：个人成绩、班级榜单(可点赞)、成绩分布和最新留言
 */
public class ScoreDetailActivity extends BaseActivityEx implements ScoreDetailView {
    private CourseScoreInfo scoreInfo;
    private String xn;
    private String xq;
    private MultiStateView stateView;
    private ListView listView;
    private ScoreDetailPresenter presenter;
    private ScoreDetail scoreDetail;
    private ScoreDetailAdapter adapter;
    /**
     * This list is cleared and refilled on each comment load while a new adapter is built around
     * it each time.
     */
    private List<CommentInfo> comments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.student_score_detail;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder holder) {
        holder.setTitle("成绩详情");
    }

    @Override
    public boolean handleIntent(Intent intent) {
        scoreInfo = (CourseScoreInfo) intent.getSerializableExtra("scoreInfo");
        xn = intent.getStringExtra("xn");
        xq = intent.getStringExtra("xq");
        // Returning false when the score info extra is absent stops the screen, since every later
        // load needs its course code.
        return scoreInfo != null;
    }

    @Override
    public void initData() {
        stateView = findView(R.id.common_multi_state_view);
        listView = findView(R.id.common_refresh_lv);
        presenter = new ScoreDetailPresenter(this);
        showLoading(stateView);
        presenter.loadScoreDetail(xn, xq, scoreInfo.getKCDM());
    }

    @Override
    public void initListeners() {
        findView(R.id.score3_detail_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activityContext, ScoreCommentPostActivity.class);
                intent.putExtra("xn", xn);
                intent.putExtra("xq", xq);
                intent.putExtra("kcdm", scoreInfo.getKCDM());
                // The result comes back in onActivityResult under this request code.
                openActivityForResultWithAnim(intent, 8914);
            }
        });
    }

    @Override
    public void onScoreDetailLoaded(ScoreDetail detail, int errorCode) {
        if (detail == null) {
            // An error code of -1 shows the empty page and any other code shows the network error
            // page, both with retry.
            bindStateViewWithRetry(stateView, errorCode == -1 ? Page.EMPTY : Page.NETWORK_ERROR);
            return;
        }
        scoreDetail = detail;
        // The detail is kept for the adapter that is built once the comments arrive.
        presenter.loadComments(xn, xq, scoreInfo.getKCDM(), 1, 3);
    }

    @Override
    public void onCommentListLoaded(List<CommentInfo> list, int status) {
        comments.clear();
        if (list != null) {
            comments.addAll(list);
        }
        // A new adapter is built on every comment load, so the detail and comments shown always
        // come from the same reload.
        adapter = new ScoreDetailAdapter(activityContext, scoreInfo, presenter, scoreDetail, comments, xn, xq);
        listView.setAdapter(adapter);
        setupStateView(stateView);
    }

    @Override
    public void onLikeUpdated(LikeInfo likeInfo) {
        // Ignores updates that arrive before a detail with a ranking has loaded.
        if (likeInfo == null || scoreDetail == null || scoreDetail.getTOP() == null) {
            return;
        }
        for (ScoreDetailRank rank : scoreDetail.getTOP()) {
            // A like targets a ranking row by matching the like's target user id to the row's XH;
            // every matching row gets the new count and state.
            if (likeInfo.getTARGETUSERID() != null && likeInfo.getTARGETUSERID().equals(rank.getXH())) {
                rank.setLIKENUM(likeInfo.getLIKENUM());
                rank.setISLIKE(likeInfo.getSTATUS());
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActionResult(String result, String xlh) {
        if ("true".equals(result)) {
            // Any result other than "true" leaves the screen unchanged.
            presenter.loadScoreDetail(xn, xq, scoreInfo.getKCDM());
        }
    }

    @Override
    public void checkNetworkAndReload() {
        // The retry repeats the whole chain, starting from the detail load.
        showLoading(stateView);
        presenter.loadScoreDetail(xn, xq, scoreInfo.getKCDM());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8914 发表留言，8915 留言列表（可能删除了留言），回来后刷新留言数与最新留言
        if (resultCode == RESULT_OK && (requestCode == 8914 || requestCode == 8915)) {
            presenter.loadScoreDetail(xn, xq, scoreInfo.getKCDM());
        }
    }

    @Override
    public String getPageName() {
        return null;
    }
}

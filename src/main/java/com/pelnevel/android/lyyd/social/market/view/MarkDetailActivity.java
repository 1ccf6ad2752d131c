/*
 * Shows one market or school-circle post with its likes and paged comments, and runs the actions a
 * user or admin can take on it. handleIntent reads the post id, poster id and board type before
 * initData builds the list (post header, comment rows, empty-text footer), fills the default menu
 * and fetches the post. Every request goes through SocialRequests: a fresh callback is registered,
 * then the request is fired. The global hasSchoolCirclePhone flag picks the school-circle
 * endpoints when true and the market endpoints when false. Loaded state lives in currentItem,
 * pageIndex and operationList, and finish() returns currentItem plus "0"/"1" change flags to the
 * caller.
 */
package com.pelnevel.android.lyyd.social.market.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.report.baseapp.modules.schedule.view.ScheduleStateView;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.SocialDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.BindPhoneDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.CenterListDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SettingTipDialog;
import com.pelnevel.android.lyyd.social.CircleNickname;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.base.SocialBaseActivity;
import com.pelnevel.android.lyyd.social.base.avatar.AvatarCache;
import com.pelnevel.android.lyyd.social.request.SocialRequests;
import com.pelnevel.android.lyyd.social.market.adapter.MarketCommentAdapter;
import com.pelnevel.android.lyyd.social.market.entity.MarketItemEntity;
import com.pelnevel.android.lyyd.social.market.entity.UserScore;
import com.pelnevel.android.lyyd.social.market.widget.CommentDialog;
import com.pelnevel.android.lyyd.social.market.widget.MarketFloatButton;
import com.pelnevel.android.lyyd.social.market.widget.MarketPostHeader;
import com.pelnevel.android.lyyd.social.market.widget.PromptDialog;
import com.pelnevel.android.lyyd.social.market.widget.ScoreBidDialog;
import com.pelnevel.android.lyyd.social.social.entity.CommentInfo;
import com.pelnevel.android.lyyd.social.social.entity.LikeInfo;
import com.pelnevel.android.lyyd.social.social.view.ReportActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Requests show progress in one of two ways. Score, relist, mark-sold and classify calls set
 * setDefaultStatusBar on start and call showSchedule on finish. The other actions show and dismiss
 * the UiUtils progress dialog.
 */
public class MarkDetailActivity extends SocialBaseActivity implements ScheduleStateView {
    /**
     * Created in initData, so no request may run before initData. Every network call registers its
     * callback on this object right before sending, and the comment and post variants register
     * through the same setter.
     */
    private SocialRequests dataManager;

    //帖子id
    private String postId;
    /**
     * Poster's user id from the intent. initData adds the delete option to the default menu only
     * when this equals the signed-in user's id.
     */
    private String targetUserId;

    //区分热卖圈还是新鲜事  0：热卖圈   2：新鲜事
    private int type = 0;
    //是否需要评论
    private boolean isComment = false;

    /**
     * Created lazily and reused for every reply. Whichever of replyComment or replyToPost builds
     * it first supplies its submit listener for good; later calls only retarget it through
     * resetDraft.
     */
    private CommentDialog commentDialog;

    /**
     * The post fetch switches this between loading, error, post-deleted and content. Reaching
     * content goes through the overridden setupStateView, which also reveals the more button and
     * the bottom bar.
     */
    private MultiStateView multiStateView;
    /**
     * Pull-down restarts comments from page 1 and pull-up loads the next page. Pull-up is turned
     * off once a page returns fewer than 10 comments, and turned back on by each restart from page
     * 1.
     */
    private PullToRefreshLayout refreshLayout;
    /**
     * Bound to currentItem after each successful post fetch. Its buttons (sold, new post, relist,
     * top) are handled in initListeners and do nothing before the post loads.
     */
    private MarketFloatButton floatButton;

    /**
     * Toolbar text created in onToolbarCreated. Tapping it opens the operation menu built from
     * operationList.
     */
    private TextView moreTextView;

    private ListView listView;
    /**
     * Footer added below the comments. It holds emptyTextView, which every comment load shows when
     * the adapter is empty and hides otherwise.
     */
    private FrameLayout emptyView;
    private TextView emptyTextView;
    /**
     * Bottom-bar button that opens the reply dialog aimed at the post itself.
     */
    private TextView commentTextView;
    /**
     * Bottom-bar like button. Its drawable follows currentItem's isLike through updateLikeIcon and
     * the click handler.
     */
    private TextView likeTextView;

    // 评论数 赞数 列表
    private MarketPostHeader itemAdapter;
    //列表评论适配器
    private MarketCommentAdapter commentAdapter;
    //当前帖
    private MarketItemEntity currentItem;


    /**
     * Next comment page to request, starting at 1. It advances only after a page returns 10 or
     * more items, so a load-more asks for the following page. Each action that changes comments
     * sets it back to 1 before reloading.
     */
    private int pageIndex = 1;

    //帖子操作列表 删除 复制 举报 置顶
    private List<String> operationList = new ArrayList<>();
    //是否被删除 0 否 1 是
    private String isDeleted = "0";
    //是否被置顶 默认为 0
    private String isTop = "0";

    /**
     * Set to "1" after a successful relist and returned by finish() as is_reopen.
     */
    private String isReopened = "0";

    /**
     * Set to "1" after a successful mark-sold, from either the float button or the menu, and
     * returned as is_finish.
     */
    private String isSold = "0";

    /**
     * Set to "1" after a successful category change and returned as is_classify.
     */
    private String isClassified = "0";


    /**
     * Loads the like list through the school-circle endpoint and hands it to the post header. Only
     * onSuccess is overridden here.
     */
    private void loadLikes(String id) {
        dataManager.setLikeCallback(new ResponseAdapter<LikeInfo>(LikeInfo.class) {
            @Override
            public void onSuccess(String gsonStr, String jsonStr, String msg, ArrayList<LikeInfo> data, Object tag) {
                itemAdapter.showLikeList(data);
            }
        }).loadLikes(id);
    }


    /**
     * Same as loadLikes, but sent through loadMarketLikes. It is used whenever
     * hasSchoolCirclePhone is false.
     */
    private void loadLikesLegacy(String id) {
        dataManager.setLikeCallback(new ResponseAdapter<LikeInfo>(LikeInfo.class) {
            @Override
            public void onSuccess(String gsonStr, String jsonStr, String msg, ArrayList<LikeInfo> data, Object tag) {
                itemAdapter.showLikeList(data);
            }
        }).loadMarketLikes(id);
    }

    //判断是否有置顶
    private void loadUserScore(final String id) {
        // Fetches the user's score, then runs the bid-for-top flow. If existTop is "true", a
        // prompt appears first and the bid dialog opens only after the user confirms; otherwise
        // the bid dialog opens at once. The index, score and money confirmed there go to submitBid
        // along with the id captured here.
        dataManager.setScoreCallback(new ResultAdapter<UserScore>(UserScore.class) {

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                showSchedule();
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                setDefaultStatusBar();
            }

            @Override
            public void onError(String code, String msg, String data, Object tag) {
                super.onError(code, msg, data, tag);
                showMessage(msg);
            }

            @Override
            public void onSuccess(String gsonStr, String jsonStr, String msg, final UserScore entity, Object tag) {
                // A null score entity ends the flow with no dialog and no message.
                if (entity != null) {
                    if ("true".equals(entity.existTop)) {
                        new PromptDialog(activityContext, getString(R.string.market_existtop_tips), new PromptDialog.PromptListener() {
                            @Override
                            public void onSure() {
                                new ScoreBidDialog(activityContext, entity, new ScoreBidDialog.BidListener() {
                                    @Override
                                    public void onConfirm(int index, int score, int money) {
                                        submitBid(index, score, money, id);
                                    }
                                }).show();
                            }
                        }).show();
                    } else {
                        new ScoreBidDialog(activityContext, entity, new ScoreBidDialog.BidListener() {
                            @Override
                            public void onConfirm(int index, int score, int money) {
                                submitBid(index, score, money, id);
                            }
                        }).show();
                    }
                }
            }
        }).loadUserScore();
    }

    //隐藏评论
    private void hideComment(String id) {
        // Hides one comment by id. On success the returned data is not checked. Comments reload
        // from page 1, and the post is refetched with isReLoadComment false, so only the header
        // counts change.
        dataManager.setHideCommentCallback(new ResultAdapter<String>(String.class) {

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                UiUtils.dismissProgress();

            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                UiUtils.showProgress(activityContext, false);
            }

            @Override
            public void onError(String code, String msg, String data, Object tag) {
                super.onError(code, msg, data, tag);
                showMessage(msg);
            }

            @Override
            public void onSuccess(String gsonStr, String jsonStr, String msg, String data, Object tag) {
                // Paging is reset first so the reply replaces the list rather than being appended
                // to it, and pull-up loading is allowed again.
                pageIndex = 1;
                refreshLayout.setPullUpToLoadEnable(true);
                if (!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
                    loadComments(postId, String.valueOf(pageIndex));
                } else {
                    loadCommentsSchoolCircle(postId, String.valueOf(pageIndex));
                }
                // The post refetch uses the same endpoint rule as the comment reload just above.
                if (!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
                    loadItem(postId, false);
                } else {
                    loadItemSchoolCircle(postId, false);
                }
            }
        }).hideComment(id);
    }

    //隐藏帖子
    private void hidePost() {
        // Hides the current post by its id; currentItem must be loaded. Only the text "true"
        // counts as success.
        dataManager.setHideCircleCallback(new ResultAdapter<String>(String.class) {
            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                UiUtils.dismissProgress();
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                UiUtils.showProgress(activityContext, false);
            }

            @Override
            public void onError(String code, String msg, String data, Object tag) {
                super.onError(code, msg, data, tag);
                showMessage(msg);
            }

            @Override
            public void onSuccess(String gsonStr, String jsonStr, String msg, String data, Object tag) {
                // On success the post is reported to the caller as deleted through isDeleted,
                // since finish() copies that flag into the result.
                if ("true".equals(data)) {
                    isDeleted = "1";
                    finish();
                } else {
                    showMessage("操作失败，请重试");
                }
            }
        }).hideCircle(currentItem.getId());
    }


    /**
     * School-circle variant of loadComments that calls loadComments on SocialRequests instead of
     * loadMarketComments. Page size, paging and the follow-up post refresh match the market
     * variant.
     */
    private void loadCommentsSchoolCircle(final String id, String index) {
        dataManager.setCommentCallback(new ResponseAdapter<CommentInfo>(CommentInfo.class) {

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                UiUtils.dismissProgress();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                UiUtils.showProgress(activityContext, false);
            }

            @Override
            public void onError(String code, String msg, String data, Object tag) {
                super.onError(code, msg, data, tag);
                showMessage(msg);
            }

            @Override
            public void onSuccess(final String gsonStr, final String jsonStr, String msg, final ArrayList<CommentInfo> data, Object tag) {
                commentAdapter.setCircelId(id);
                // Asks the avatar cache to fetch avatars for the new rows. The two getters tell it
                // which avatar and which user id belong to each comment.
                AvatarCache.fetchAvatarsFor(data, new AvatarCache.AvatarSource<CommentInfo>() {
                    @Override
                    public String getAvatar(CommentInfo item) {
                        return item.getAvatar();
                    }

                    @Override
                    public String getUserId(CommentInfo item) {
                        return item.getUserId();
                    }
                });
                // Page 1 replaces the adapter data, null or empty included. Later pages are
                // appended, and an empty later page leaves the list as it was.
                if (pageIndex == 1) {
                    commentAdapter.setData(data);
                } else {
                    if (data == null || data.isEmpty()) {

                    } else {
                        commentAdapter.addData(data);
                    }
                }
                //一页显示10条数据
                if (data != null && data.size() >= 10) {
                    // A full page suggests more may follow. For example, page 1 returning 10 rows
                    // moves pageIndex to 2, while a later page returning 4 rows (or null) leaves
                    // pageIndex alone and stops pull-up loading.
                    pageIndex++;
                } else {
                    refreshLayout.setPullUpToLoadEnable(false);
                }
                // The footer text reflects the adapter's total count after the merge, not this
                // page's size.
                if (commentAdapter.getCount() > 0) {
                    emptyTextView.setVisibility(View.GONE);
                } else {
                    emptyTextView.setVisibility(View.VISIBLE);
                }
                // Each comment fetch also refetches the post with isReLoadComment false. That
                // branch only refreshes header counts, so it never loops back into loading
                // comments.
                if (!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
                    loadItem(id, false);
                } else {
                    loadItemSchoolCircle(id, false);
                }
            }
        }).loadComments(id, index, "10");
    }

    //加载评论
    private void loadComments(final String id, String index) {
        // Market variant that requests page index with a fixed size of "10" through
        // loadMarketComments. A progress dialog covers the request, and onFinish clears it and
        // stops the pull-to-refresh spinner.
        dataManager.setCommentCallback(new ResponseAdapter<CommentInfo>(CommentInfo.class) {

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                UiUtils.dismissProgress();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                UiUtils.showProgress(activityContext, false);
            }

            @Override
            public void onError(String code, String msg, String data, Object tag) {
                super.onError(code, msg, data, tag);
                showMessage(msg);
            }

            @Override
            public void onSuccess(final String gsonStr, final String jsonStr, String msg, final ArrayList<CommentInfo> data, Object tag) {
                commentAdapter.setCircelId(id);
                AvatarCache.fetchAvatarsFor(data, new AvatarCache.AvatarSource<CommentInfo>() {
                    @Override
                    public String getAvatar(CommentInfo item) {
                        return item.getAvatar();
                    }

                    @Override
                    public String getUserId(CommentInfo item) {
                        return item.getUserId();
                    }
                });
                // Same merge rule as the school-circle variant: page 1 replaces and later
                // non-empty pages append.
                if (pageIndex == 1) {
                    commentAdapter.setData(data);
                } else {
                    if (data == null || data.isEmpty()) {

                    } else {
                        commentAdapter.addData(data);
                    }
                }
                //一页显示10条数据
                if (data != null && data.size() >= 10) {
                    // Here pageIndex advances only when the page came back full with 10 or more
                    // rows.
                    pageIndex++;
                } else {
                    refreshLayout.setPullUpToLoadEnable(false);
                }
                if (commentAdapter.getCount() > 0) {
                    emptyTextView.setVisibility(View.GONE);
                } else {
                    emptyTextView.setVisibility(View.VISIBLE);
                }
                // Refreshes the header counts after the comment list changes, without rebinding
                // the header.
                if (!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
                    loadItem(id, false);
                } else {
                    loadItemSchoolCircle(id, false);
                }

            }
        }).loadMarketComments(id, index, "10");
    }

    /**
     * Sends the like value the click handler chose: "0" when the post was liked, "1" when it was
     * not. The click handler has already changed the icon, isLike, likeNum and header locally. A
     * "true" reply only refetches the like list for currentItem.
     */
    private void changeLike(String id, final String like) {
        dataManager.setLikeOperatorCallback(new ResultAdapter<String>(String.class) {

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                UiUtils.dismissProgress();
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                UiUtils.showProgress(activityContext, false);
            }

            @Override
            public void onError(String code, String msg, String data, Object tag) {
                super.onError(code, msg, data, tag);
                showMessage(msg);
            }

            @Override
            public void onSuccess(String gsonString, String jsonStr, String msg, String data, Object tag) {
                // Any other reply leaves the optimistic local change as it is, with no message.
                if ("true".equals(data)) {
                    if (!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
                        loadLikesLegacy(currentItem.getId());
                    } else {
                        loadLikes(currentItem.getId());
                    }
                }
            }
        }).likeOperator(id, like);
    }

    /**
     * Relists the post. Nothing is sent unless currentItem and its id are present.
     */
    private void reSell() {
        if (currentItem != null && !TextUtils.isEmpty(currentItem.getId())) {
            dataManager.setReGroundingCallback(new ResultAdapter<String>(String.class) {

                @Override
                public void onFinish(Object tag) {
                    super.onFinish(tag);
                    showSchedule();
                }

                @Override
                public void onStart(Object tag) {
                    super.onStart(tag);
                    setDefaultStatusBar();
                }

                @Override
                public void onError(String code, String msg, String data, Object tag) {
                    super.onError(code, msg, data, tag);
                    showMessage(msg);
                }

                @Override
                public void onSuccess(String gsonStr, String jsonStr, String msg, String data, Object tag) {
                    // On "true" the post's marketStatus becomes "0" and isReopened is flagged. The
                    // screen then closes, so finish() returns the updated entity.
                    if ("true".equals(data)) {
                        isReopened = "1";
                        currentItem.setMarketStatus("0");
                        finish();
                    } else {
                        showMessage("操作失败，请重试");
                    }
                }
            }).reGrounding(currentItem.getId());
        }

    }

    //修改点赞状态
    private void updateLikeIcon(MarketItemEntity entity) {
        // isLike "1" maps to social_like and anything else to social_like_select; the like click
        // handler uses the same mapping. getIsLike is dereferenced, so it must not be null.
        if (entity.getIsLike().equals("1")) {
            likeTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.social_like, 0, 0, 0);
        } else {
            likeTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.social_like_select, 0, 0, 0);
        }
    }

    /**
     * Rebinds the header from currentItem and redraws the comment rows so avatar changes show.
     * Each part is skipped while its adapter or post is not there yet.
     */
    @Override
    protected void onAvatarUpdated() {
        // 重新绑定帖子头部并刷新评论列表
        if (itemAdapter != null && currentItem != null) {
            itemAdapter.bindEntity(currentItem);
        }
        if (commentAdapter != null) commentAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mark_detail;
    }

    /**
     * Sets the title and creates the blue "更多" text button sized to its content. moreTextView must
     * exist before initListeners attaches its click listener.
     */
    @Override
    public void onToolbarCreated(ToolbarHolder mHolder) {
        mHolder.setTitle(activityContext.getResources().getString(R.string.detail));
        moreTextView = mHolder.showRightText("更多");
        moreTextView.setEnabled(true);
        moreTextView.setTextColor(activityContext.getResources().getColor(R.color.ybg_blue));
        moreTextView.setTextSize(16);
        moreTextView.setGravity(Gravity.CENTER);
        moreTextView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        moreTextView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Wires every interactive part: float buttons, more menu, comment and like buttons, paging,
     * adapter callbacks and row taps. Most handlers read currentItem at click time.
     */
    @Override
    public void initListeners() {
        floatButton.setOnClickBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Float button taps do nothing until the post has loaded.
                if (currentItem != null) {
                    int viewId = v.getId();
                    // This mark-sold path shows a confirm dialog, then calls turnover directly
                    // with a progress dialog. markSold, used by the menu, brackets the same
                    // request with setDefaultStatusBar and showSchedule instead. Both set
                    // marketStatus "1", flag isSold and close on "true".
                    if (viewId == R.id.imgSold) {
                        com.pelnevel.android.lyyd.social.market.widget.ConfirmDialog2 dialog2 = new com.pelnevel.android.lyyd.social.market.widget.ConfirmDialog2(activityContext, "确认为已成交？");
                        dialog2.setListener(new com.pelnevel.android.lyyd.social.market.widget.ConfirmDialog2.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                dataManager.setTurnoverCallback(new ResultAdapter<String>(String.class) {

                                    @Override
                                    public void onFinish(Object tag) {
                                        super.onFinish(tag);
                                        UiUtils.dismissProgress();
                                    }

                                    @Override
                                    public void onStart(Object tag) {
                                        super.onStart(tag);
                                        UiUtils.showProgress(activityContext, false);
                                    }

                                    @Override
                                    public void onError(String code, String msg, String data, Object tag) {
                                        super.onError(code, msg, data, tag);
                                        showMessage(msg);
                                    }

                                    @Override
                                    public void onSuccess(String gsonStr, String jsonStr, String msg, String data, Object tag) {
                                        if ("true".equals(data)) {
                                            isSold = "1";
                                            currentItem.setMarketStatus("1");
                                            finish();
                                        } else {
                                            showMessage("请求失败，请重试");
                                        }
                                    }
                                }).turnover(currentItem.getId());
                            }
                        });
                        dialog2.show();
                    } else if (viewId == R.id.imgPost) {
                        // When ensureNicknameBound returns true the tap stops here. The same check
                        // guards commenting, liking and comment-row taps.
                        if (CircleNickname.ensureNicknameBound(activityContext)) return;
                        startActivityByClassWithAnim(MarketPostActivity.class);
                    } else if (viewId == R.id.imgReSell) {
                        // Relisting needs a confirmation first; reSell then checks for a post id
                        // itself.
                        new ConfirmDialog2(activityContext, "是否设置状态为重新上架", new ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                ((MarkDetailActivity) activityContext).setDefaultStatusBar();
                                reSell();
                            }
                        }).show();
                    } else if (viewId == R.id.imgTop) {
                        // Bidding for top starts by fetching the user's score; loadUserScore
                        // decides which dialogs follow.
                        loadUserScore(currentItem.getId());
                    }
                }
            }
        });

        moreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu needs a loaded post. Options are matched by their displayed text
                // against string resources or literals, so labels in operationList must match
                // these exactly. A label with no branch does nothing.
                if (currentItem == null)
                    return;
                SocialDialog dialog = new SocialDialog(activityContext, new SocialDialog.OnItemPickListener() {
                    @Override
                    public void onItemPicked(String item) {
                        if (activityContext.getResources().getString(R.string.scoial_copy).equals(item)) {
                            UiUtils.copyToClipboard(activityContext, currentItem.getContent());
                            YBGToastUtil.show(activityContext, "已复制");
                        } else if (activityContext.getResources().getString(R.string.scoial_delete).equals(item)) {
                            new ConfirmDialog2(activityContext, "是否删除帖子", new ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    setDefaultStatusBar();
                                    deletePost();
                                }
                            }).show();
                        } else if (activityContext.getResources().getString(R.string.scoial_top).equals(item)) {
                            // The board type picks the top flag: type 0 uses hotTop with "hot_top"
                            // and type 2 uses freshTop with "fresh_top". "0" means not topped, so
                            // the same option pins or unpins. Any other type makes this option do
                            // nothing.
                            if (type == 0) {
                                if ("0".equals(currentItem.getHotTop())) {
                                    new ConfirmDialog2(activityContext, "是否置顶帖子", new ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            setDefaultStatusBar();
                                            setTop(currentItem.getId(), "hot_top", "up");
                                        }
                                    }).show();
                                } else {
                                    new ConfirmDialog2(activityContext, "是否取消置顶帖子", new ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            setDefaultStatusBar();
                                            setTop(currentItem.getId(), "hot_top", "down");
                                        }
                                    }).show();
                                }

                            } else if (type == 2) {
                                if ("0".equals(currentItem.getFreshTop())) {
                                    new ConfirmDialog2(activityContext, "是否置顶帖子", new ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            setDefaultStatusBar();
                                            setTop(currentItem.getId(), "fresh_top", "up");
                                        }
                                    }).show();
                                } else {
                                    new ConfirmDialog2(activityContext, "是否取消置顶帖子", new ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            setDefaultStatusBar();
                                            setTop(currentItem.getId(), "fresh_top", "down");
                                        }
                                    }).show();
                                }
                            }
                        } else if (activityContext.getResources().getString(R.string.scoial_report).equals(item)) {
                            // The report screen gets the post id and a fromMarket flag set to
                            // true.
                            Intent intent = new Intent(activityContext, ReportActivity.class);
                            intent.putExtra("fromMarket", true);
                            intent.putExtra("id", currentItem.getId());
                            openActivityWithAnim(intent);
                        } else if (activityContext.getResources().getString(R.string.scoial_hide).equals(item)) {
                            new ConfirmDialog2(activityContext, "是否屏蔽帖子", new ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    hidePost();
                                }
                            }).show();
                        } else if ("重新上架".equals(item)) {
                            new ConfirmDialog2(activityContext, "是否设置状态为重新上架", new ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    ((MarkDetailActivity) activityContext).setDefaultStatusBar();
                                    reSell();
                                }
                            }).show();
                        } else if ("已成交".equals(item)) {
                            new SettingTipDialog(activityContext, "是否设置状态为已成交", new ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    ((MarkDetailActivity) activityContext).setDefaultStatusBar();
                                    markSold();
                                }
                            }).show();
                        } else if (activityContext.getResources().getString(R.string.social_classify).equals(item)) {
                            // Type "1" (campus, per the inline note) switches to "2"; any other
                            // value switches to "1". The change happens only after the user
                            // confirms.
                            if (currentItem.getType().equals("1")) { //校园
                                new ConfirmDialog2(activityContext, "是否把帖子切换为集市", new ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        changeCategory(currentItem.getId(), "2");
                                    }
                                }).show();
                            } else {
                                new ConfirmDialog2(activityContext, "是否把帖子切换为校圈", new ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        changeCategory(currentItem.getId(), "1");
                                    }
                                }).show();
                            }
                        }
                    }
                }, operationList);
                dialog.show();
            }
        });

        commentTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CircleNickname.ensureNicknameBound(activityContext)) return;
                replyToPost();
            }
        });

        likeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CircleNickname.ensureNicknameBound(activityContext)) return;
                // A likeNum that does not parse as an integer is caught, and the count starts from
                // 0.
                int likeNum = 0;
                try {
                    likeNum = Integer.parseInt(currentItem.getLikeNum());
                } catch (Exception mE) {
                    mE.printStackTrace();
                }
                if (currentItem != null) {
                    // The UI flips before the server replies: isLike, likeNum, the icon and the
                    // header like state all change here. changeLike then sends the request and
                    // refetches only the like list.
                    boolean isLiked = "1".equals(currentItem.getIsLike());
                    if (isLiked) {
                        changeLike(currentItem.getId(), "0");
                        currentItem.setLikeNum((likeNum + 1) + "");
                        likeTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.social_like_select, 0, 0, 0);
                        currentItem.setIsLike("0");
                        itemAdapter.updateLikeState(currentItem, "0");
                    } else {
                        changeLike(currentItem.getId(), "1");
                        currentItem.setLikeNum((likeNum - 1) + "");
                        currentItem.setIsLike("1");
                        likeTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.social_like, 0, 0, 0);
                        itemAdapter.updateLikeState(currentItem, "1");
                    }
                }
            }
        });

        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down always restarts from page 1 and turns load-more back on. Load-more
                // requests the current pageIndex, which only advances after a full page of 10
                // items.
                pageIndex = 1;
                refreshLayout.setPullUpToLoadEnable(true);
                if (!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
                    loadComments(postId, String.valueOf(pageIndex));
                } else {
                    loadCommentsSchoolCircle(postId, String.valueOf(pageIndex));
                }

            }

            // Load-more requests the current pageIndex without resetting it, so it continues from
            // the last full page.
            @Override
            public void onLoadMore() {
                if (!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
                    loadComments(postId, String.valueOf(pageIndex));
                } else {
                    loadCommentsSchoolCircle(postId, String.valueOf(pageIndex));
                }

            }
        });

        // The adapter's delete action passes its own circle id and comment id straight to the
        // delete request, with no confirmation here.
        commentAdapter.setOnClickDeleteListener(new MarketCommentAdapter.OnClickDeleteListener() {
            @Override
            public void onDeleteComment(String circleId, String commentId) {
                deleteCommentRequest(circleId, commentId);
            }
        });

        // The adapter asks for a reload. It always restarts from page 1 of this screen's postId,
        // and the circleId passed in is not used.
        commentAdapter.setOnGetCommentListener(new MarketCommentAdapter.OnGetCommentListener() {
            @Override
            public void onGetComment(String circleId) {
                pageIndex = 1;
                refreshLayout.setPullUpToLoadEnable(true);
                if (!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
                    loadComments(postId, String.valueOf(pageIndex));
                } else {
                    loadCommentsSchoolCircle(postId, String.valueOf(pageIndex));
                }

            }
        });

        // Only the comment id is forwarded; hideComment takes no circle id.
        commentAdapter.setOnHideCommentListener(new MarketCommentAdapter.OnHideCommentListener() {
            @Override
            public void onHideComment(String circleId, String commentId) {
                hideComment(commentId);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (CircleNickname.ensureNicknameBound(activityContext)) return;
                // Position 0 is the post header added in initData, so list position n maps to
                // adapter item n - 1. Taps on the header or on an empty list do nothing.
                if (position == 0 || commentAdapter == null || commentAdapter.isEmpty())
                    return;
                final CommentInfo item = commentAdapter.getItem(position - 1);
                // Admins get a menu unless the tapped comment is already blocked (status "2"); a
                // blocked one of their own goes straight to delete and another user's goes
                // straight to reply. Non-admins never see the hide option.
                if ("true".equals(UserSession.getCurrentUser().getIsAdmin())) {
                    if (item.getUserId().equals(UserSession.getCurrentUser().getUserId())) {
                        if ("2".equals(item.getStatus())) {
                            deleteComment(item);
                        } else {
                            showCommentMenu(item, Arrays.asList("屏蔽", "删除评论"));
                        }
                    } else {
                        if ("2".equals(item.getStatus())) {
                            replyComment(item);
                        } else {
                            showCommentMenu(item, Arrays.asList("屏蔽", "回复评论"));
                        }
                    }
                } else {
                    // Non-admins get no menu: their own comment goes straight to delete and anyone
                    // else's straight to reply.
                    if (item.getUserId().equals(UserSession.getCurrentUser().getUserId())) {
                        deleteComment(item);
                    } else {
                        replyComment(item);
                    }
                }

            }
        });
    }

    /**
     * Shows the given labels in a centered list and dispatches by exact label text. A label
     * outside the three cases does nothing.
     */
    private void showCommentMenu(final CommentInfo commentInfo, List<String> commentList) {
        final CenterListDialog centerListDialog = new CenterListDialog(MarkDetailActivity.this, new CenterListDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(String selectedItem) {
                switch (selectedItem) {
                    case "回复评论":
                        replyComment(commentInfo);
                        break;
                    case "删除评论":
                        deleteComment(commentInfo);
                        break;
                    case "屏蔽":
                        confirmHideComment(commentInfo);
                        break;
                }
            }
        }, commentList);
        centerListDialog.show();
    }

    private void replyComment(CommentInfo commentInfo) {
        // On first use the dialog is built aimed at the tapped comment: author id, type, school,
        // comment id, circle id and nickname. Its submit listener reloads page 1 for currentItem's
        // id.
        if (commentDialog == null) {
            commentDialog = new CommentDialog(activityContext, commentInfo.getUserId(), commentInfo.getUserType(),
                    commentInfo.getUserSchool(), commentInfo.getId(), commentInfo.getCircleId(), commentInfo.getNickName(), new CommentDialog.CommentSubmitListener() {
                @Override
                public void onSubmitted(String content) {
                    setStatusBarImmersive(false);
                    pageIndex = 1;
                    refreshLayout.setPullUpToLoadEnable(true);
                    if (!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
                        loadComments(currentItem.getId(), String.valueOf(pageIndex));
                    } else {
                        loadCommentsSchoolCircle(currentItem.getId(), String.valueOf(pageIndex));
                    }
                }
            });
        } else {
            // Later calls keep the existing dialog and listener and only retarget the draft to
            // this comment.
            commentDialog.resetDraft(commentInfo.getUserId(), commentInfo.getUserType(),
                    commentInfo.getUserSchool(), commentInfo.getId(), commentInfo.getCircleId(), commentInfo.getNickName());
        }
        commentDialog.show();
    }

    /**
     * Asks for confirmation, then deletes the comment under currentItem's id. The dialog text
     * warns that replies are removed with it.
     */
    private void deleteComment(final CommentInfo commentInfo) {
        new BindPhoneDialog(activityContext, "删除评论",
                "将此条评论删除，将同时删除评论下的所有回复。", "取消", "删除", new BindPhoneDialog.ConfirmListener() {
            @Override
            public void onConfirm(BindPhoneDialog mDialog) {
                MarkDetailActivity.this.setDefaultStatusBar();
                deleteCommentRequest(currentItem.getId(), commentInfo.getId());
            }
        }).show();
    }

    /**
     * Asks for confirmation, then hides the comment by id. After a successful hide, hideComment
     * reloads the list from page 1.
     */
    private void confirmHideComment(final CommentInfo commentInfo) {
        new SettingTipDialog(activityContext, "是否屏蔽评论", new ConfirmListener() {
            @Override
            public void onConfirm() {
                MarkDetailActivity.this.setDefaultStatusBar();
                hideComment(commentInfo.getId());
            }
        }).show();
    }

    /**
     * type2 names the flag ("hot_top" or "fresh_top") and act is "up" or "down". The screen stays
     * open after the change, and only the header badge is redrawn.
     */
    private void setTop(String id, String type2, String act) {
        dataManager.setStickCircleCallback(new ResultAdapter<String>(String.class) {
            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                UiUtils.dismissProgress();
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                UiUtils.showProgress(activityContext, false);
            }

            @Override
            public void onError(String code, String msg, String data, Object tag) {
                super.onError(code, msg, data, tag);
                showMessage(msg);
            }

            @Override
            public void onSuccess(String gsonStr, String jsonStr, String msg, String data, Object tag) {
                // On "true", isTop becomes "1" for both pin and unpin. The matching flag on
                // currentItem flips: "0" becomes a non-zero marker and any other value becomes
                // "0". The next menu tap then offers the opposite action.
                if ("true".equals(data)) {
                    isTop = "1";
                    if (type == 0) { //热卖
                        if ("0".equals(currentItem.getHotTop())) {
                            currentItem.setHotTop("11111");
                        } else {
                            currentItem.setHotTop("0");
                        }
                    } else if (type == 2) {
                        if ("0".equals(currentItem.getFreshTop())) {
                            currentItem.setFreshTop("11111");
                        } else {
                            currentItem.setFreshTop("0");
                        }
                    }
                    itemAdapter.updateTopBadge(currentItem);
                }
            }
        }).stickCircle(id, type2, act);
    }

    /**
     * Sends the chosen option index, score and money as strings together with the post id.
     */
    final void submitBid(int index, int score, int money, String id) {
        dataManager.setSubmitBidTopCallback(new ResultAdapter<String>(String.class) {
            @Override
            public void onFinish(Object tag) {
                showSchedule();
            }


            @Override
            public void onError(String code, String msg, String data, Object tag) {
                showMessage(msg);
            }

            @Override
            public void onSuccess(String gsonStr, String jsonStr, String msg, String data, Object tag) {
                // Only a reply other than "true" shows a message. A successful bid shows nothing
                // and does not refetch the post.
                if (!"true".equals(data)) {
                    showMessage("竞价失败，请重试");
                }
            }
        }).submitBidTop(String.valueOf(index), String.valueOf(score), String.valueOf(money), id);
    }

    //分类
    private void changeCategory(String id, final String type2) {
        // type2 is the target category, "1" or "2", as chosen in the menu. A reply other than
        // "true" leaves the screen open with no message from onSuccess.
        dataManager.setAlterClassifyCallback(new ResultAdapter<String>(String.class) {

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                showSchedule();
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                setDefaultStatusBar();
            }

            @Override
            public void onError(String code, String msg, String data, Object tag) {
                super.onError(code, msg, data, tag);
                showMessage(msg);
            }

            @Override
            public void onSuccess(String gsonString, String jsonStr, String msg, String data, Object tag) {
                // Only the text "true" counts as success. The new category is then stored on the
                // post and the screen closes, so the caller receives it through the classify flag.
                if ("true".equals(data)) {
                    isClassified = "1";
                    currentItem.setType(type2);
                    finish();
                }
            }
        }).alterClassify(id, type2);
    }

    //回复别人
    private void replyToPost() {
        // Does nothing before the post loads. The reply is aimed at the post itself, with an empty
        // reply id and nickname and the post id as circle id.
        if (currentItem != null) {
            if (commentDialog == null) {
                // This listener reloads page 1 for postId. It stays on the dialog even when the
                // dialog is later reused for comment replies.
                commentDialog = new CommentDialog(activityContext, currentItem.getUserId(), currentItem.getUserType(), currentItem.getUserSchool(), "", currentItem.getId(), "", new CommentDialog.CommentSubmitListener() {
                    @Override
                    public void onSubmitted(String content) {
                        setStatusBarImmersive(false);
                        pageIndex = 1;
                        refreshLayout.setPullUpToLoadEnable(true);
                        if (!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
                            loadComments(postId, String.valueOf(pageIndex));
                        } else {
                            loadCommentsSchoolCircle(postId, String.valueOf(pageIndex));
                        }
                    }
                });
            } else {
                // A reused dialog keeps its first listener and only has its draft target reset to
                // the post.
                commentDialog.resetDraft(currentItem.getUserId(), currentItem.getUserType(), currentItem.getUserSchool(), "", currentItem.getId(), "");
            }
            commentDialog.show();
        }
    }

    //删除评论
    private void deleteCommentRequest(String circleId, String itemId) {
        // Deletes comment itemId under circleId. Like hideComment, it ignores the returned data,
        // reloads page 1 and refreshes the header counts.
        dataManager.setDeleteCommentCallback(new ResultAdapter<String>(String.class) {

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                UiUtils.dismissProgress();
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                UiUtils.showProgress(activityContext, false);
            }

            @Override
            public void onError(String code, String msg, String data, Object tag) {
                super.onError(code, msg, data, tag);
                showMessage(msg);
            }

            @Override
            public void onSuccess(String gsonString, String jsonStr, String msg, String data, Object tag) {
                pageIndex = 1;
                refreshLayout.setPullUpToLoadEnable(true);
                if (!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
                    loadComments(postId, String.valueOf(pageIndex));
                } else {
                    loadCommentsSchoolCircle(postId, String.valueOf(pageIndex));
                }
                if (!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
                    loadItem(postId, false);
                } else {
                    loadItemSchoolCircle(postId, false);
                }
            }
        }).deleteComment(circleId, itemId);
    }

    //删除帖子
    private void deletePost() {
        // Deletes the current post by id, showing a progress dialog during the request.
        dataManager.setDeleteCircleCallback(new ResultAdapter<String>(String.class) {

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                UiUtils.dismissProgress();
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                UiUtils.showProgress(activityContext, false);
            }

            @Override
            public void onError(String code, String msg, String data, Object tag) {
                super.onError(code, msg, data, tag);
                showMessage(msg);
            }

            @Override
            public void onSuccess(String gsonStr, String jsonStr, String msg, String data, Object tag) {
                // Here any non-null data counts as success, not only "true". A null reply leaves
                // the screen open with no message.
                if (data != null) {
                    isDeleted = "1";
                    finish();
                }
            }
        }).deleteCircle(currentItem.getId());
    }

    //标记已售
    private void markSold() {
        // Marks the post sold when it has an id; without currentItem or an id nothing is sent. On
        // "true" the marketStatus becomes "1", isSold is flagged and the screen closes.
        if (currentItem != null && !TextUtils.isEmpty(currentItem.getId())) {
            dataManager.setTurnoverCallback(new ResultAdapter<String>(String.class) {

                @Override
                public void onFinish(Object tag) {
                    super.onFinish(tag);
                    showSchedule();
                }

                @Override
                public void onStart(Object tag) {
                    super.onStart(tag);
                    setDefaultStatusBar();
                }

                @Override
                public void onError(String code, String msg, String data, Object tag) {
                    super.onError(code, msg, data, tag);
                    showMessage(msg);
                }

                @Override
                public void onSuccess(String gsonStr, String jsonStr, String msg, String data, Object tag) {
                    if ("true".equals(data)) {
                        isSold = "1";
                        currentItem.setMarketStatus("1");
                        finish();
                    } else {
                        showMessage("请求失败，请重试");
                    }
                }
            }).turnover(currentItem.getId());
        }
    }

    /**
     * School-circle variant of loadItem that fetches through loadPostInfo. The error and success
     * handling is identical.
     */
    private void loadItemSchoolCircle(final String id, final boolean isReLoadComment) {
        dataManager.setMarketItemCallback(new ResponseAdapter<MarketItemEntity>(MarketItemEntity.class) {

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
            }

            @Override
            public void onError(String code, String msg, String data, Object tag) {
                super.onError(code, msg, data, tag);
                // Code "2000" shows the post-deleted page. Any other error shows the message and
                // the error page with retry.
                if ("2000".equals(code)) {
                    bindStateViewWithRetry(multiStateView, CampusPage.POST_DELETED);
                } else {
                    showMessage(msg);
                    bindStateViewWithRetry(multiStateView, CampusPage.ERROR);
                }
            }

            @Override
            public void onSuccess(String gsonStr, String jsonStr, String msg, ArrayList<MarketItemEntity> data, Object tag) {
                // Takes the first entry of the returned list, so the reply must contain at least
                // one post.
                currentItem = data.get(0);
                operationList = currentItem.getOperationList();
                floatButton.setData(currentItem);
                updateLikeIcon(currentItem);
                setupStateView(multiStateView);
                if (isReLoadComment) {
                    itemAdapter.bindEntity(currentItem);
                    if (!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
                        loadComments(currentItem.getId(), "1");
                    } else {
                        loadCommentsSchoolCircle(currentItem.getId(), "1");
                    }

                    if (!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
                        loadLikesLegacy(currentItem.getId());
                    } else {
                        loadLikes(currentItem.getId());
                    }
                } else {
                    itemAdapter.updateCounts(currentItem);
                }
            }
        }).loadPostInfo(id);
    }

    /**
     * Fetches the post through loadMarketInfo. With isReLoadComment true (first load and retry),
     * it binds the whole header and loads comment page "1" and the like list. With false (after
     * comment loads and changes), it only refreshes the header counts.
     */
    private void loadItem(final String id, final boolean isReLoadComment) {
        dataManager.setMarketItemCallback(new ResponseAdapter<MarketItemEntity>(MarketItemEntity.class) {
            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
            }

            @Override
            public void onError(String code, String msg, String data, Object tag) {
                super.onError(code, msg, data, tag);
                // Code "2000" shows the post-deleted page; any other code shows its message and
                // the error page with retry.
                if ("2000".equals(code)) {
                    bindStateViewWithRetry(multiStateView, CampusPage.POST_DELETED);
                } else {
                    showMessage(msg);
                    bindStateViewWithRetry(multiStateView, CampusPage.ERROR);
                }
            }

            @Override
            public void onSuccess(String gsonStr, String jsonStr, String msg, ArrayList<MarketItemEntity> data, Object tag) {
                // Takes the first entry of the returned list, so the reply must contain at least
                // one post.
                currentItem = data.get(0);
                // The server's operation list replaces the default menu built in initData, so the
                // more menu shows the server's labels from now on.
                operationList = currentItem.getOperationList();
                floatButton.setData(currentItem);
                updateLikeIcon(currentItem);
                // Switching to the content state also reveals the more button and the bottom bar,
                // through setupStateView.
                setupStateView(multiStateView);
                if (isReLoadComment) {
                    itemAdapter.bindEntity(currentItem);
                    if (!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
                        // The literal "1" is the page requested. The comment callback still
                        // chooses between replacing and appending from pageIndex, not from this
                        // value.
                        loadComments(currentItem.getId(), "1");
                    } else {
                        loadCommentsSchoolCircle(currentItem.getId(), "1");
                    }

                    if (!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
                        loadLikesLegacy(currentItem.getId());
                    } else {
                        loadLikes(currentItem.getId());
                    }
                } else {
                    itemAdapter.updateCounts(currentItem);
                }
            }
        }).loadMarketInfo(id);
    }

    /**
     * Returns null as the page name.
     */
    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initData() {
        // Inflated without a parent; it becomes the list footer a few lines below.
        emptyView = (FrameLayout) LayoutInflater.from(activityContext).inflate(R.layout.social_comment_empty_view, null, false);
        emptyTextView = ((TextView) emptyView.findViewById(R.id.social_empty_tv));
        listView = (ListView) findView(R.id.common_refresh_lv);
        // The footer and header are both added before setAdapter, which older Android versions
        // require for ListView.
        listView.addFooterView(emptyView);
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        multiStateView = (MultiStateView) findView(R.id.common_multi_state_view);
        commentTextView = (TextView) findView(R.id.social_fragment_post_item_tv_commient);
        likeTextView = (TextView) findView(R.id.social_fragment_post_item_tv_like);
        floatButton = (MarketFloatButton) findView(R.id.marketFloatButton);
        emptyTextView = (TextView) emptyView.findViewById(R.id.social_empty_tv);
        refreshLayout.setPullUpToLoadEnable(true);
        // The post header is built around the list view and added as list position 0, which the
        // row-click handler skips.
        itemAdapter = new MarketPostHeader(activityContext, listView);
        listView.addHeaderView(itemAdapter.getView());
        dataManager = new SocialRequests();
        commentAdapter = new MarketCommentAdapter(activityContext, this);
        listView.setAdapter(commentAdapter);
        //判断帖子菜单列表
        operationList.add(activityContext.getResources().getString(R.string.scoial_copy)); //复制
        operationList.add(activityContext.getResources().getString(R.string.scoial_report)); //举报
        // Default menu: copy and report for everyone, delete for the poster, hide and "分类" for
        // admins. A successful post fetch replaces it with the server's list.
        if (UserSession.getCurrentUser().getUserId().equals(targetUserId))//发帖人
            operationList.add(activityContext.getResources().getString(R.string.scoial_delete)); //删除

        // Admin status is the text "true" from the session. The same test decides the comment menu
        // in the row-click handler.
        if ("true".equals(UserSession.getCurrentUser().getIsAdmin())) {
            operationList.add(activityContext.getResources().getString(R.string.scoial_hide)); //屏蔽帖子
            operationList.add("分类");
        }


        // Shows loading and fetches the post with isReLoadComment true, which then chains the
        // first comment page and the like list.
        showLoading(multiStateView);
        if (!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
            loadItem(postId, true);
        } else {
            loadItemSchoolCircle(postId, true);
        }


    }

    /**
     * Every close returns RESULT_OK with the post under post_entity (null if it never loaded) and
     * five "0"/"1" flags: is_delete, is_zhiding (top), is_reopen, is_finish (sold) and
     * is_classify. Action handlers set their flag before calling finish so that it is included.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("post_entity", currentItem);
        intent.putExtra("is_delete", isDeleted);
        intent.putExtra("is_zhiding", isTop);
        intent.putExtra("is_reopen", isReopened);
        intent.putExtra("is_finish", isSold);
        intent.putExtra("is_classify", isClassified);
        intent.putExtras(mBundle);
        setResult(RESULT_OK, intent);
        super.finish();
    }


    /**
     * Retry logic. With a loaded post it reloads comments from page 1 and the likes, but not the
     * post itself. Without one it refetches the post with the full chain if an id came in. With
     * neither, nothing happens.
     */
    @Override
    public void checkNetworkAndReload() {
        if (currentItem != null) {
            showLoading(multiStateView);
            pageIndex = 1;
            refreshLayout.setPullUpToLoadEnable(true);
            if (!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
                loadComments(currentItem.getId(), String.valueOf(pageIndex));
            } else {
                loadCommentsSchoolCircle(currentItem.getId(), String.valueOf(pageIndex));
            }
            if (!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
                loadLikesLegacy(currentItem.getId());
            } else {
                loadLikes(currentItem.getId());
            }
        } else if (!TextUtils.isEmpty(postId)) {
            showLoading(multiStateView);
            if (!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
                loadItem(postId, true);
            } else {
                loadItemSchoolCircle(postId, true);
            }
        }
    }

    /**
     * A dialog still showing when the activity is destroyed would leak its window, so it is
     * dismissed first.
     */
    @Override
    protected void onDestroy() {
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Runs on each successful post fetch; besides the base behaviour, it shows the more button and
     * the bottom bar.
     */
    @Override
    public void setupStateView(MultiStateView stateView) {
        super.setupStateView(stateView);
        moreTextView.setVisibility(View.VISIBLE);
        findView(R.id.layoutBottom).setVisibility(View.VISIBLE);
    }

    /**
     * Reads the extras from getIntent() rather than from the intent passed in, and always returns
     * true.
     */
    @Override
    public boolean handleIntent(Intent intent) {
        postId = (String) getIntent().getSerializableExtra("id");
        targetUserId = (String) getIntent().getSerializableExtra("targetUserId");
        // type defaults to 0 (hot sell); only 0 and 2 change what the top option does.
        type = getIntent().getIntExtra("type", 0);
        // The comment flag is read under the key "is_commetn", so the caller must use that exact
        // key.
        isComment = getIntent().getBooleanExtra("is_commetn", false);
        return true;
    }
}

/*
 * Shows one post with its author header, pictures, like users and a pageable comment list, and
 * sends every server request through a CommentPresenter whose results come back to the
 * PostDetailView callbacks. initData reads the intent and requests the post. onPostLoaded stores
 * postEntity, binds the header the first time, and then requests the first comment page and the
 * like list. onCommentsLoaded fills the shared commentList and asks for the post again so the
 * counts stay current. Each request picks one of two presenter methods from the global
 * hasSchoolCirclePhone flag, and finish hands the entity plus "0"/"1" change flags back to the
 * caller.
 */
package com.pelnevel.android.lyyd.social.social.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.UrlBuilderWithProvider;
import com.pelnevel.android.lyyd.report.baseapp.helper.ImageUrls;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.SocialDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ActivityNavigator;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScreenUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.TouchDarkImageView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.BindPhoneDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.CenterListDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SettingTipDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emojicon.EmojiconTextView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.social.CircleNickname;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.base.SocialBaseActivity;
import com.pelnevel.android.lyyd.social.base.avatar.AvatarCache;
import com.pelnevel.android.lyyd.social.friendship.UserDetailActivity;
import com.pelnevel.android.lyyd.social.presenter.CommentPresenter;
import com.pelnevel.android.lyyd.social.social.adapter.CommentAdapter;
import com.pelnevel.android.lyyd.social.social.entity.CommentInfo;
import com.pelnevel.android.lyyd.social.social.entity.LikeInfo;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;
import com.pelnevel.android.lyyd.social.social.view.contract.PostDetailView;
import com.pelnevel.android.lyyd.social.social.weiget.CommentDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PostDetailActivity extends SocialBaseActivity implements PostDetailView {

    /**
     * Read from the intent extra "id". The first load and pull-to-refresh use it, because
     * postEntity does not exist until the first detail result arrives.
     */
    private String postId;//帖子Id
    /**
     * Compared with the current user's id in initData; only a match adds the delete entry to the
     * "more" menu.
     */
    private String targetUserId;//用户的Id

    private TextView moreButton;// 更多
    private TextView likeButton;//点赞
    private TextView commentButton;//评论

    private PullToRefreshLayout refreshLayout;//刷新控件
    private MultiStateView stateView;//多状态视图
    private ListView commentListView;//评论列表
    private CommentAdapter commentAdapter;//评论列表的Adapter
    private FrameLayout emptyFooterView;//空视图
    private TextView headerBar;//无评论时的提示

    private View headView;//头部View
    private ImageView avatarView;//头像
    private ImageView badgeView;//用户标识
    private EmojiconTextView nameView;//用户昵称
    private TextView schoolView;//学校
    private TextView timeView;//发布时间
    private EmojiconTextView contentView2;//帖子内容
    private LinearLayout photoContainer;//图片
    private TextView commentCountView;//评论个数
    private TextView likeCountView;//点赞个数
    private TextView topView;//置顶标识
    private EmojiconTextView likeUsersView;//点赞的用户

    private CommentPresenter presenter;//请求数据

    /**
     * Stays null until onPostLoaded receives a non-empty list. Handlers that run after the header
     * is bound rely on it being set.
     */
    private PostListEntity postEntity;
    /**
     * This flag and the next two are "0"/"1" strings copied into the result intent by finish, so
     * the calling screen can tell what changed.
     */
    private String isDeleted = "0";
    private String isTopChanged = "0";
    private String isClassifyChanged = "0";
    /**
     * A single dialog serves both replies to the post and replies to a comment. It is built on
     * first use and retargeted with resetComment afterwards.
     */
    private CommentDialog replyDialog;
    /**
     * Picks which pin flag the menu and onTopResult work on: hot_top/getHotTop for 0,
     * fresh_top/getFreshTop for 2.
     */
    private int postType = 0; //0表示热门   2表示新鲜事
    /**
     * Holds the last page that actually loaded. It moves only in onCommentsLoaded, so a failed
     * load-more asks for the same next page again.
     */
    private int pageNum = 1;//记录页码
    private int pageSize = 10;//每页10条数据

    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place and never
     * replaced.
     */
    private List<CommentInfo> commentList = new ArrayList<>();
    /**
     * Filled once in initData from the user's role and passed to every SocialDialog the "more"
     * button opens.
     */
    private List<String> menuItems = new ArrayList<>();

    /**
     * Set from the intent. It is cleared after the first comment load, so the reply dialog opens
     * by itself only once.
     */
    private boolean openCommentOnStart = false;

    /**
     * 进行评论
     *
     */
    private void showReplyPostDialog(){
        // The event is counted even when postEntity is still null and no dialog opens.
        StatisticsUtil.countEvent(activityContext, "circle_click_comment");
        if(postEntity != null){
            if(replyDialog == null){
                // The first call builds the dialog aimed at the post author, with empty strings
                // for the comment id, circle id and reply name. After a successful submit, the
                // callback reloads comment page 1.
                replyDialog = new CommentDialog(activityContext, postEntity.getUserId(),
                        postEntity.getUserType(), postEntity.getUserSchool(), "", postEntity.getId(), "", new CommentDialog.CommentCallback() {
                    @Override
                    public void onResult(String content) {
                        setStatusBarImmersive(false);
                        if(!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone){
                            presenter.loadReplies(postEntity.getId(), 1, pageSize);
                        }else{
                            presenter.loadComments(postEntity.getId(), 1, pageSize);
                        }
                    }
                });
            }
            else{
                // A dialog left over from a comment reply is pointed back at the post author with
                // the same empty fields before it is shown.
                replyDialog.resetComment(postEntity.getUserId(),postEntity.getUserType(),
                        postEntity.getUserSchool(), "", postEntity.getId(), "");
            }
            replyDialog.show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.social_news_activity;
    }

    @Override
    protected void onAvatarUpdated() {
        // Both header and list are refreshed when cached avatars change. The header is skipped
        // until bindHeadView has created avatarView.
        if (postEntity != null && avatarView != null) {
            loadAvatar();
        }
        if (commentAdapter != null) {
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }
    @Override
    public String getPageName() {
        return null;
    }

    /**
     * 置顶结果，切换置顶状态
     */
    @Override
    public void onTopResult(String result){
        // A null result means the request failed, and nothing changes. Otherwise the pin flag for
        // the current postType is flipped locally instead of reloading the post.
        if(result != null){
            isTopChanged = "1";
            if(postType == 0){
                if("0".equals(postEntity.getHotTop())){
                    // Any value other than "0" counts as pinned, both here and in bindHeadView.
                    postEntity.setHotTop("11111");
                }
                else{
                    postEntity.setHotTop("0");
                }
            }
            else if(postType == 2){
                if("0".equals(postEntity.getFreshTop())){
                    postEntity.setFreshTop("11111");
                }
                else{
                    postEntity.setFreshTop("0");
                }
            }
            // The pin badge stays visible while either flag is pinned. For example, unpinning hot
            // while fresh is still pinned leaves it shown.
            if(postEntity.getFreshTop().equals("0") && postEntity.getHotTop().equals("0")){
                topView.setVisibility(View.INVISIBLE);
            }
            else{
                topView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLikeResult(String result) {
        // After a successful result, comment page 1 and the post detail are both reloaded, and the
        // new detail refreshes the like count in onPostLoaded.
        if(result != null){
            if(!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone){
                presenter.loadReplies(postEntity.getId(), 1, pageSize);
            }else{
                presenter.loadComments(postEntity.getId(), 1, pageSize);
            }
            if(!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone){
                presenter.loadPostDetailOrEmpty(stateView, postEntity.getId());
            }else{
                presenter.loadPostDetail(stateView, postEntity.getId());
            }
        }
    }

    /**
     * 加载点赞列表
     */
    @Override
    public void showLikeUsers(List<LikeInfo> likeList){
        // The text view needs LinkMovementMethod, or the ClickableSpan names built by
        // buildLikeUsersText would not respond to taps.
        showSchedule();
        likeUsersView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder spanBuilder = buildLikeUsersText(likeList);
        // An empty like list gives an empty builder, and the line is then hidden instead of
        // showing blank space.
        if(!TextUtils.isEmpty(spanBuilder)){
            likeUsersView.setText(spanBuilder);
            likeUsersView.setVisibility(View.VISIBLE);
        }
        else {
            likeUsersView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeleteResult(String result){
        if(result != null){
            isDeleted = "1";
            finish();
        }
    }

    /**
     * 设置标题上面的 “更多”
     */
    @Override
    public void onToolbarCreated(ToolbarHolder customHolder) {
        customHolder.setTitle(activityContext.getResources().getString(R.string.detail));
        // moreButton is assigned only here, and both its click listener in initListeners and
        // setupStateView use it.
        moreButton = customHolder.showRightText("更多");
        moreButton.setEnabled(true);
        moreButton.setTextColor(activityContext.getResources().getColor(R.color.ybg_blue));
        moreButton.setTextSize(16.0f);
        moreButton.setGravity(Gravity.CENTER);
        moreButton.getLayoutParams().width =  ViewGroup.LayoutParams.WRAP_CONTENT;
        moreButton.getLayoutParams().height =  ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 刷新评论和帖子详情
     */
    @Override
    public void onPostChanged(String result) {
        // Reloads in the same way as onLikeResult. It runs after a post-level action succeeds
        // without closing the screen.
        if(result != null){
            if(!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone){
                presenter.loadReplies(postEntity.getId(), 1, pageSize);
            }else{
                presenter.loadComments(postEntity.getId(), 1, pageSize);
            }
            if(!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone){
                presenter.loadPostDetailOrEmpty(stateView, postEntity.getId());
            }else{
                presenter.loadPostDetail(stateView, postEntity.getId());
            }
        }
    }

    @Override
    public void initListeners() {
        //刷新事件
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener(){
            /**
             * 下拉刷新
             */
            @Override
            public void onRefresh2(){
                // Pull-to-refresh starts again at page 1. onCommentsLoaded then clears commentList
                // because page equals 1.
                pageNum = 1;
                if(!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone){
                    presenter.loadReplies(postId, pageNum, pageSize);
                }else{
                    presenter.loadComments(postId, pageNum, pageSize);
                }
            }

            /**
             * 上拉加载更多
             */
            @Override
            public void onLoadMore(){
                // Asks for the page after the last one that loaded. For example, after pages 1 and
                // 2 it asks for page 3 and stores 3 only when that result arrives.
                if(!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone){
                    presenter.loadReplies(postId, pageNum + 1, pageSize);
                }else{
                    presenter.loadComments(postId, pageNum + 1, pageSize);
                }
            }
        });

        commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ensureNicknameBound returns true, the tap ends here and nothing else
                // happens.
                if (CircleNickname.ensureNicknameBound(activityContext)) return;
                showReplyPostDialog();
            }
        });

        //点赞button
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CircleNickname.ensureNicknameBound(activityContext)) return;
                // The count is parsed before the branch. A null or non-numeric like count falls
                // back to 0, so the displayed number is worked out from 0.
                int likeNum = 0;
                try{
                    likeNum = Integer.parseInt(postEntity.getLikeNum());
                }
                catch (Exception e){
                    e.printStackTrace();
                    likeNum = 0;
                }
                if(postEntity != null){
                    // In this screen an isLike of "1" goes with the plain social_like icon (see
                    // bindHeadView). Tapping then sends "0", raises the count and switches to the
                    // selected icons. For example, with likeNum "5" and isLike "1", the view shows
                    // "已有6人点赞" and isLike becomes "0".
                    if("1".equals(postEntity.getIsLike())){
                        presenter.reportComment(postEntity.getId(), "0");
                        likeNum++;
                        postEntity.setLikeNum(likeNum + "");
                        likeButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.social_like_select, 0, 0, 0);
                        likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.social_like_select2, 0, 0, 0);
                        postEntity.setIsLike("0");
                    }
                    else{
                        // The opposite case sends "1", lowers the count by one and restores the
                        // plain icons, so a count of "5" shows 4.
                        presenter.reportComment(postEntity.getId(), "1");
                        likeNum--;
                        postEntity.setLikeNum(likeNum + "");
                        postEntity.setIsLike("1");
                        likeButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.social_like, 0, 0, 0);
                        likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.social_like_2, 0, 0, 0);
                    }
                    // An empty count or "0" hides the like-count line. onPostLoaded hides it only
                    // when the count is empty.
                    if (!TextUtils.isEmpty(postEntity.getLikeNum()) && !postEntity.getLikeNum().equals("0")) {
                        likeCountView.setVisibility(View.VISIBLE);
                        likeCountView.setText("已有" + postEntity.getLikeNum() + "人点赞");
                    } else {
                        likeCountView.setVisibility(View.GONE);
                    }
                }
            }
        });
        //toolbar 最右边的 “更多”
        moreButton.setOnClickListener(new View.OnClickListener(){
            /**
             * 点击“更多”
             */
            @Override
            public void onClick(View view){
                // The menu opens only after the post has loaded, because each entry acts on
                // postEntity.
                if(postEntity != null){
                    SocialDialog socialDialog = new SocialDialog(activityContext, new SocialDialog.OnItemPickListener(){

                        @Override
                        public void onItemPicked(String item){
                            // An item is matched by comparing its text with string resources, so
                            // the menu entries and these comparisons must come from the same
                            // strings.
                            if(activityContext.getResources().getString(R.string.scoial_copy).equals(item)){ // 复制
                                UiUtils.copyToClipboard(activityContext, postEntity.getContent());
                                YBGToastUtil.showInfo(activityContext, "已复制");
                            }
                            else if(activityContext.getResources().getString(R.string.scoial_delete).equals(item)){ //删除
                                // Nothing is sent until the user confirms. onDeleteResult then
                                // closes the screen with is_delete "1".
                                ConfirmDialog2 confirmDialog = new ConfirmDialog2(activityContext, "是否删除帖子", new ConfirmListener(){
                                    @Override
                                    public void onConfirm(){
                                        setDefaultStatusBar();
                                        presenter.collectPost(postEntity.getId());
                                    }
                                });
                                confirmDialog.show();
                            }
                            //置顶
                            else if(activityContext.getResources().getString(R.string.scoial_top).equals(item)){ // 置顶
                                // Whether the confirm asks to pin or to unpin, and whether it
                                // sends "up" or "down", depends on the flag for the current
                                // postType being "0". onTopResult flips the local flag afterwards.
                                if(postType == 0){
                                    if("0".equals(postEntity.getHotTop())){
                                        ConfirmDialog2 confirmDialog = new ConfirmDialog2(activityContext, "是否置顶帖子", new ConfirmListener(){
                                            @Override
                                            public void onConfirm(){
                                                setDefaultStatusBar();
                                                presenter.submitComment(postEntity.getId(), "hot_top", "up");
                                            }
                                        });
                                        confirmDialog.show();
                                    }
                                    else{
                                        ConfirmDialog2 confirmDialog = new ConfirmDialog2(activityContext, "是否取消置顶帖子", new ConfirmListener(){
                                            @Override
                                            public void onConfirm(){
                                                setDefaultStatusBar();
                                                presenter.submitComment(postEntity.getId(), "hot_top", "down");
                                            }
                                        });
                                        confirmDialog.show();
                                    }
                                }
                                else if(postType == 2){
                                    if("0".equals(postEntity.getFreshTop())){
                                        ConfirmDialog2 confirmDialog = new ConfirmDialog2(activityContext, "是否置顶帖子", new ConfirmListener(){
                                            @Override
                                            public void onConfirm(){
                                                setDefaultStatusBar();
                                                presenter.submitComment(postEntity.getId(), "fresh_top", "up");
                                            }
                                        });
                                        confirmDialog.show();
                                    }
                                    else{
                                        ConfirmDialog2 confirmDialog = new ConfirmDialog2(activityContext, "是否取消置顶帖子", new ConfirmListener(){
                                            @Override
                                            public void onConfirm(){
                                                setDefaultStatusBar();
                                                presenter.submitComment(postEntity.getId(), "fresh_top", "down");
                                            }
                                        });
                                        confirmDialog.show();
                                    }
                                }
                            }
                            else if(activityContext.getResources().getString(R.string.scoial_report).equals(item)){ // 举报
                                // The report screen gets only the post id, under the key "id".
                                Intent intent = new Intent(activityContext, ReportActivity.class);
                                intent.putExtra("id", postEntity.getId());
                                openActivityWithAnim(intent);
                            }
                            else if(activityContext.getResources().getString(R.string.scoial_hide).equals(item)){ // 屏蔽
                                // After confirmation, onHideResult also closes the screen with
                                // is_delete "1", so the caller treats a hidden post as removed.
                                ConfirmDialog2 confirmDialog = new ConfirmDialog2(activityContext, "是否屏蔽帖子", new ConfirmListener(){
                                    @Override
                                    public void onConfirm(){
                                        setDefaultStatusBar();
                                        presenter.praisePost(postEntity.getId());
                                    }
                                });
                                confirmDialog.show();
                            }
                            else if(activityContext.getResources().getString(R.string.social_classify).equals(item)){ // 分类
                                // The post is switched between type "1" and type "2". Any type
                                // other than "1" is sent "1".
                                if(postEntity.getType().equals("1")){
                                    ConfirmDialog2 confirmDialog = new ConfirmDialog2(activityContext, "是否把帖子切换为集市", new ConfirmListener(){
                                        @Override
                                        public void onConfirm(){
                                            setDefaultStatusBar();
                                            presenter.doNothing(postEntity.getId(), "2");
                                        }
                                    });
                                    confirmDialog.show();
                                }
                                else{
                                    ConfirmDialog2 confirmDialog = new ConfirmDialog2(activityContext, "是否把帖子切换为校圈", new ConfirmListener(){
                                        @Override
                                        public void onConfirm(){
                                            setDefaultStatusBar();
                                            presenter.doNothing(postEntity.getId(), "1");
                                        }
                                    });
                                    confirmDialog.show();
                                }
                            }
                        }
                    }, menuItems);
                    socialDialog.show();
                }
            }
        });

        commentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (CircleNickname.ensureNicknameBound(activityContext)) return;
                // Position 0 is the header added in bindHeadView, so only positions from 1 up
                // refer to comments.
                if( position == 0 ){
                    return;//因为 ListView 加了 一个头部和底部
                }
                if(commentList == null || commentList.isEmpty()){
                    return;
                }
                // The header shifts every comment down by one. Position 3, for example, is
                // commentList index 2.
                CommentInfo data = commentList.get(position - 1);
                //管理员身份
                if("true".equals(UserSession.getCurrentUser().getIsAdmin())){
                    if( ( data.getUserId().equals(UserSession.getCurrentUser().getUserId()) ) ){
                        if("2".equals(data.getStatus())){
                            showDeleteCommentDialog(data);
                        }
                        else{
                            showCommentOptions(data, Arrays.asList("屏蔽", "删除评论"));
                        }
                    }else{
                        if("2".equals(data.getStatus())){
                            showReplyCommentDialog(data);
                        }
                        else{
                            showCommentOptions(data, Arrays.asList("屏蔽", "回复评论"));
                        }
                    }
                }
                //非管理员身份
                else{
                    // For other users, tapping their own comment always asks to delete it, and any
                    // other comment opens the reply dialog.
                    if( ( data.getUserId().equals(UserSession.getCurrentUser().getUserId()) ) ){
                        showDeleteCommentDialog(data);
                    }
                    else{
                        showReplyCommentDialog(data);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // Both ids come in as Serializable extras. A missing "type" extra leaves postType at 0.
        postId = (String)getIntent().getSerializableExtra("id");
        targetUserId = (String)getIntent().getSerializableExtra("targetUserId");
        postType = getIntent().getIntExtra("type", 0);

        // The extra key is read exactly as spelled, so the caller has to use the same key.
        openCommentOnStart = getIntent().getBooleanExtra("is_commetn", false);

        presenter = new CommentPresenter(this);

        // Copy and report are always offered. Delete needs the current user to be the target user,
        // and hide plus "分类" need the admin flag to be "true".
        menuItems.add(activityContext.getResources().getString(R.string.scoial_copy));
         menuItems.add(activityContext.getResources().getString(R.string.scoial_report));
        if( UserSession.getCurrentUser().getUserId().equals(targetUserId) ){
            menuItems.add(activityContext.getResources().getString(R.string.scoial_delete));
        }
        if("true".equals(UserSession.getCurrentUser().getIsAdmin())){
            menuItems.add(activityContext.getResources().getString(R.string.scoial_hide));
            menuItems.add("分类");
        }
        //ui处理
        emptyFooterView = (FrameLayout) LayoutInflater.from(activityContext).inflate(R.layout.social_comment_empty_view, null, false);
        headerBar = (TextView) emptyFooterView.findViewById(R.id.social_empty_tv);
        commentListView = (ListView)findView(R.id.common_refresh_lv);
        commentListView.addFooterView(emptyFooterView);
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        stateView = (MultiStateView) findView(R.id.common_multi_state_view);
        commentButton = (TextView) findView(R.id.social_fragment_post_item_tv_commient);
        likeButton = (TextView) findView(R.id.social_fragment_post_item_tv_like);
        // Load-more is turned on here; onCommentsLoaded later switches it off when a page comes
        // back short.
        refreshLayout.setPullUpToLoadEnable(true);
        showLoading(stateView);
        // The first request is for the post detail only. Comments and likes follow from
        // onPostLoaded once postEntity exists.
        if(!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone){
            presenter.loadPostDetailOrEmpty(stateView, postId);
        }else{
            presenter.loadPostDetail(stateView, postId);
        }
    }

    @Override
    public void finish(){
        // Every exit, including after delete or hide, goes through here, so the caller always gets
        // the entity (null if it never loaded) and the three flags.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("post_entity", postEntity);
        intent.putExtra("is_delete", isDeleted);
        intent.putExtra("is_zhiding", isTopChanged);
        intent.putExtra("is_classify", isClassifyChanged);
        intent.putExtras(bundle);
        // The result code is fixed at 100 whatever happened, so the caller has to read the extras
        // to learn what changed.
        setResult(100, intent);
        super.finish();
    }

    @Override
    public void checkNetworkAndReload() {
        // If the post has already loaded, only comment page 1 and the likes are fetched again,
        // because the header is already bound.
        if(postEntity != null){
            showLoading(stateView);
            if(!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone){
                presenter.loadReplies(postEntity.getId(), 1, pageSize);
            }else{
                presenter.loadComments(postEntity.getId(), 1, pageSize);
            }
            if(!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone){
                presenter.loadCommentLikes(postEntity.getId());
            }else{
                presenter.loadPostLikes(postEntity.getId());
            }
        }
        else if(!TextUtils.isEmpty(postId)){
            showLoading(stateView);
            if(!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone){
                presenter.loadPostDetailOrEmpty(stateView, postId);
            }else{
                presenter.loadPostDetail(stateView, postId);
            }
        }
    }



    /**
     * 结果为 "true" 时重新加载点赞列表
     */
    @Override
    public void onHideCommentResult(String result) {
        // Only the exact string "true" counts as success here, unlike the other callbacks, which
        // test for non-null. Success reloads the like list.
        if("true".equals(result)){
            if (! GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
                presenter.loadCommentLikes(postEntity.getId());
            }else{
                presenter.loadPostLikes(postEntity.getId());
            }
        }
    }

    @Override
    public void onHideResult(String result) {
        // A non-null result closes the screen with the delete flag set.
        if(result != null){
            isDeleted = "1";
            finish();
        }
    }

    @Override
    public void onCommentsLoaded(List<CommentInfo> commentData, int page) {
        // A null list means the load failed and the error state is shown. An empty list still goes
        // down the success path and shows the no-comments hint.
        if (commentData != null) {
            // Avatars are requested for the users on this page. onAvatarUpdated redraws the list
            // when they arrive.
            AvatarCache.fetchAvatarsFor(commentData, new AvatarCache.AvatarSource<CommentInfo>() {
                @Override public String getAvatar(CommentInfo c) { return c.getAvatar(); }
                @Override public String getUserId(CommentInfo c) { return c.getUserId(); }
            });
            pageNum = page;
            // Page 1 replaces the list and later pages are appended. The adapter shares
            // commentList, so one notify is enough.
            if(page == 1){
                commentList.clear();
            }
            commentList.addAll(commentData);
            if(commentAdapter == null){
                // The adapter is created on the first successful load, which happens only after
                // onPostLoaded has set postEntity.
                commentAdapter = new CommentAdapter(activityContext, commentList, PostDetailActivity.this, postEntity.getId());
                commentListView.setAdapter(commentAdapter);
            }
            else{
                commentAdapter.notifyDataSetChanged();
            }
            // A page with fewer than 10 items marks the end. For example, 23 comments load as 10,
            // 10 and 3, and the third page stops further load-more.
            if (commentData.size() < 10) {
                refreshLayout.setHasNoMoreData(true);
            } else {
                refreshLayout.setHasNoMoreData(false);
            }
            setStatusBarImmersive(false);
            if(commentList != null && commentList.size() > 0){
                headerBar.setVisibility(View.GONE);
            }
            else{
                headerBar.setVisibility(View.VISIBLE);
            }
            setupStateView(stateView);
            // The post is requested again so its comment count matches. This does not loop,
            // because onPostLoaded requests comments only while headView is still null.
            if(!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone){
                presenter.loadPostDetailOrEmpty(stateView, postEntity.getId());
            }else{
                presenter.loadPostDetail(stateView, postEntity.getId());
            }
            if(openCommentOnStart){
                openCommentOnStart = false;
                // The reply dialog opens 300 ms later on the main looper instead of straight from
                // this callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showReplyPostDialog();
                    }
                }, 300);
            }
        }
        else{
            showError(stateView);
        }
        // Both spinners are stopped whatever the result, so a failed refresh or load-more does not
        // leave an indicator running.
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    @Override
    protected void onDestroy(){
        // The reply dialog is dismissed before the activity is destroyed so its window does not
        // outlive the activity.
        if( replyDialog != null && replyDialog.isShowing() ){
            replyDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void setupStateView(MultiStateView stateView){
        super.setupStateView(stateView);
        // The "more" button and the bottom action bar are made visible whenever content is shown,
        // so they only appear after a successful load.
        moreButton.setVisibility(View.VISIBLE);
        findView(R.id.layoutBottom).setVisibility(View.VISIBLE);
    }

    @Override
    public void onPostLoaded(List<PostListEntity> postList){
        // A null list, an empty list, or a null first entry all show the error state, and
        // postEntity keeps its previous value.
        if(postList != null && postList.size() > 0 && postList.get(0) != null){
            postEntity = postList.get(0);
            //头部只绑定一次
            if(headView == null){
                //绑定头部
                bindHeadView();
                //加载第一次评论
                if(!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone){
                    presenter.loadReplies(postEntity.getId(), 1, pageSize);
                }else{
                    presenter.loadComments(postEntity.getId(), 1, pageSize);
                }
                //加载第一次点赞
                if(!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone){
                    presenter.loadCommentLikes(postEntity.getId());
                }else{
                    presenter.loadPostLikes(postEntity.getId());
                }
            }
            // These views belong to the header, so this runs only after bindHeadView has created
            // them.
            commentCountView.setText("评论   " + postEntity.getCommentNum());
            if (!TextUtils.isEmpty(postEntity.getLikeNum())) {
                likeCountView.setVisibility(View.VISIBLE);
                likeCountView.setText("已有" + postEntity.getLikeNum() + "人点赞");
            } else {
                likeCountView.setVisibility(View.GONE);
            }
            setupStateView(stateView);
        }
        else{
            showError(stateView);
        }
    }

    /**
     * 加载发布者的头像
     */
    private void loadAvatar() {
        if(postEntity == null) return;
        // The entity's avatar is replaced by the cached URL before display, and the default circle
        // image covers loading and failure.
        postEntity.setAvatar(AvatarCache.getAvatarUrl(postEntity.getAvatar(), postEntity.getUserId()));
        if(!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)){
            ImageUtils.displayImage(0, ImageUrls.getMobileApiPictureUrl(postEntity.getAvatar()), avatarView, ImageUtils.buildDisplayOptions(1000, R.mipmap.default_circle, R.mipmap.default_circle, R.mipmap.default_circle, true));
        }else {
            ImageUtils.displayImage(0, ImageUrls.getMobileApiPictureUrl(postEntity.getAvatar()), avatarView, ImageUtils.buildDisplayOptions(1000, R.mipmap.default_circle, R.mipmap.default_circle, R.mipmap.default_circle, true));
        }
    }

    /**
     *  绑定评论的头部
     */
    private void bindHeadView() {
        // Every header view is found here once. likeButton is the bottom-bar view found in
        // initData, and its icon is set from isLike below.
        headView = LayoutInflater.from(activityContext).inflate(R.layout.social_post_detail_head, null);
        avatarView = (ImageView) headView.findViewById(R.id.social_fragment_post_item_iv_avatar);
        badgeView = (ImageView) headView.findViewById(R.id.social_fragment_postItem_iv_biaozhi);
        nameView = (EmojiconTextView) headView.findViewById(R.id.social_fragment_post_item_tv_name);
        likeUsersView = (EmojiconTextView) headView.findViewById(R.id.social_fragment_post_item_tv_pingluan_name);
        schoolView = (TextView) headView.findViewById(R.id.social_fragment_post_item_tv_school);
        timeView = (TextView) headView.findViewById(R.id.social_fragment_post_item_tv_time);
        contentView2 = (EmojiconTextView) headView.findViewById(R.id.post_list_item_tv_substance);
        photoContainer = (LinearLayout) headView.findViewById(R.id.post_list_item_ll_photo_container);
        commentCountView = (TextView)headView.findViewById(R.id.social_commnet_head_comment_num);
        likeCountView = (TextView)headView.findViewById(R.id.social_commnet_head_like_num);
        topView = (TextView)headView.findViewById(R.id.social_fragment_post_item_tv_top);

        if(TextUtils.isEmpty(postEntity.getContent())){
            contentView2.setVisibility(View.GONE);
        }
        else{
            contentView2.setVisibility(View.VISIBLE);
        }

        // The icons follow the meaning of isLike used by the like button's handler. "1" shows the
        // plain icons and anything else shows the selected ones.
        if(postEntity.getIsLike().equals("1")){
            likeButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.social_like, 0, 0, 0);
            likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.social_like_2, 0, 0, 0);
        }
        else{
            likeButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.social_like_select, 0, 0, 0);
            likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.social_like_select2, 0, 0, 0);
        }
        // User type "2" and "3" each get their own badge, and any other type clears the image with
        // resource 0.
        if("2".equals(postEntity.getUserType())){
            badgeView.setImageResource(R.mipmap.logo_techer);
        }
        else if("3".equals(postEntity.getUserType())){
            badgeView.setImageResource(R.mipmap.logo_organization);
        }
        else{
            badgeView.setImageResource(0);
        }
        // Only the flag that matches postType controls the badge when the header is first bound.
        // onTopResult later looks at both flags.
        if(postType == 2 && !postEntity.getFreshTop().equals("0")){
            topView.setVisibility(View.VISIBLE);
        }
        else if(postType == 0 && !postEntity.getHotTop().equals("0")){
            topView.setVisibility(View.VISIBLE);
        }
        else{
            topView.setVisibility(View.INVISIBLE);
        }
        loadAvatar();
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The profile opens with the post author's id and type. The school id passed is
                // the current user's, not the author's.
                if (CircleNickname.ensureNicknameBound(activityContext)) return;

                Intent intent = new Intent(activityContext, UserDetailActivity.class);
                intent.putExtra("targetId", postEntity.getUserId());
                intent.putExtra("targetSchoolId",UserSession.getCurrentUser().getSchoolId());
                intent.putExtra("targetUserType", postEntity.getUserType());
                ((ActivityNavigator)activityContext).openActivity(intent);
            }
        });
        String nickname = postEntity.getNickName();
        // A nickname equal to the literal "小奕的粉丝" is treated as empty, so the user name is shown
        // instead. The same rule applies to comment replies and like names.
        if("小奕的粉丝".equals(nickname)){
            nickname = "";
        }
        nameView.setText(TextUtils.isEmpty(nickname) ? postEntity.getUserName() : nickname);
        contentView2.setText(postEntity.getContent());
        schoolView.setText(postEntity.getUnit());
        timeView.setText(DateUtil.formatPublishTime(postEntity.getPublishTime(), postEntity.getServersTime(), ""));
        commentCountView.setText("评论   " + postEntity.getCommentNum());
        if (!TextUtils.isEmpty(postEntity.getLikeNum())) {
            likeCountView.setVisibility(View.VISIBLE);
            likeCountView.setText("已有" + postEntity.getLikeNum() + "人点赞");
        } else {
            likeCountView.setVisibility(View.GONE);
        }

        // The header is added before the first comment page is requested, so it is in place before
        // setAdapter runs in onCommentsLoaded.
        commentListView.addHeaderView(headView);

        if (!TextUtils.isEmpty(postEntity.getPictures())) {
            photoContainer.setVisibility(View.VISIBLE);
            // 查看原图
            String isOldData = postEntity.getIsOldData();
            // When isOldData is "1", the viewer gets the original-picture list. Otherwise,
            // including when the flag is empty, thumbnails serve for both display and browsing.
            if (!TextUtils.isEmpty(postEntity.getIsOldData())) {
                if (isOldData.equals("1")) {
                    loadPictures(photoContainer, postEntity.getPictures(), postEntity.getOriginalPictures(), postEntity.getIsOldData());
                } else {
                    loadPictures(photoContainer, postEntity.getPictures(), postEntity.getPictures(), postEntity.getIsOldData());
                }
            } else {
                loadPictures(photoContainer, postEntity.getPictures(), postEntity.getPictures(), postEntity.getIsOldData());
            }
        } else {
            photoContainer.setVisibility(View.GONE);
        }

    }

    /***
     * @param originalPictures 原图
     * @param isOldData 是不是旧的图片
     **/

    private void loadPictures(ViewGroup photoContainer, String pictures,final String originalPictures,final String isOldData) {
        if (photoContainer == null || TextUtils.isEmpty(pictures)) {
            photoContainer.setVisibility(View.GONE);
            return;
        }
        final List<String> photoUrlList = new ArrayList<>();
        final List<String> originalPictuerList = new ArrayList<>();
        //添加缩略图，这个用作界面展示
        if (pictures.contains(",")) {
            String[] photoUrls = pictures.split(",");
            Collections.addAll(photoUrlList, photoUrls);
        } else {
            photoUrlList.add(pictures);
        }
        //添加原图，这个用作跳转浏览图片界面
        if (originalPictures.contains(",")) {
            String[] photoUrls = originalPictures.split(",");
            Collections.addAll(originalPictuerList, photoUrls);
        } else {
            originalPictuerList.add(originalPictures);
        }
        if (photoUrlList.size() > 0) {
            int screenW = ScreenUtils.getScreenWidth(activityContext);
            LinearLayout.LayoutParams photoParam = null;
            // A single picture is a square the width of the screen minus 30dp. For example, on a
            // 1080 px screen at density 3 that is 1080 − 90 = 990 px. If the screen width is -1,
            // the fallback is 200dp.
            if (photoUrlList.size() == 1) {
                int desW = DensityUtil2.dp2px(activityContext, 200);
                if (screenW != -1) {
                    desW = screenW - DensityUtil2.dp2px(activityContext, 30);
                }
                photoParam = new LinearLayout.LayoutParams(desW, desW);
            } else {
                int desW = DensityUtil2.dp2px(activityContext, 75);
                int margin = DensityUtil2.dp2px(activityContext, 5);
                if (screenW != -1) {
                    // Three columns share the width left after 30dp and two margins. In the same
                    // example, (1080 − 90 − 2×15) / 3 = 320 px per picture. If the width is
                    // unknown, the fallback is 75dp.
                    desW = (screenW - DensityUtil2.dp2px(activityContext, 30) - margin * 2) / 3;
                }
                photoParam = new LinearLayout.LayoutParams(desW, desW);
                photoParam.setMargins(0, 0, margin, margin);
            }

            LinearLayout layoutLineOne = new LinearLayout(activityContext);
            layoutLineOne.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout layoutLineTwo = new LinearLayout(activityContext);
            layoutLineTwo.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout layoutLineThree = new LinearLayout(activityContext);
            layoutLineThree.setOrientation(LinearLayout.HORIZONTAL);

            // At most 9 pictures are drawn. Up to 3 fill row one; 4 and 6 alternate by index,
            // giving 2×2 or 3+3; 5 splits 3+2; more than 6 fill 3 per row.
            for (int i = 0; i < photoUrlList.size() && i < 9; i++) {
                final int index = i;
                ImageView imageView = new TouchDarkImageView(activityContext);
                imageView.setLayoutParams(photoParam);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                DisplayOptions options = ImageUtils.buildDisplayOptions(0, R.color.divider_grey, R.color.divider_grey, R.color.divider_grey, true);
                ImageUtils.displayImage(0, ImageUrls.getMobileApiPictureUrl(photoUrlList.get(i)), imageView, options);
                if (photoUrlList.size() <= 3) {
                    layoutLineOne.addView(imageView);
                } else if (photoUrlList.size() == 4 || photoUrlList.size() == 6) {
                    // With 4 or 6 pictures, even indices go to row one and odd ones to row two.
                    // Row one therefore shows pictures 0, 2, 4, and each tap still passes its own
                    // index.
                    if (i % 2 == 0) {
                        layoutLineOne.addView(imageView);
                    } else {
                        layoutLineTwo.addView(imageView);
                    }
                } else if (photoUrlList.size() == 5) {
                    if (i < 3) {
                        layoutLineOne.addView(imageView);
                    } else {
                        layoutLineTwo.addView(imageView);
                    }
                } else if (photoUrlList.size() > 6) {
                    if (i < 3) {
                        layoutLineOne.addView(imageView);
                    } else if (i < 6) {
                        layoutLineTwo.addView(imageView);
                    } else {
                        layoutLineThree.addView(imageView);
                    }
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activityContext, BrowsePhotosActivity.class);
                        ArrayList<String> temp = new ArrayList<>();
                        for (String picture : originalPictuerList) {
                            // Each tap rebuilds the full URL list. The boolean given to
                            // getPictureUrlOrOrigin is true only when isOldData is exactly "1".
                            if (TextUtils.isEmpty(isOldData) || !isOldData.equals("1")) {
                                temp.add(ImageUrls.getPictureUrlOrOrigin(picture, false));
                            } else {
                                temp.add(ImageUrls.getPictureUrlOrOrigin(picture, true));
                            }
                        }
                        intent.putStringArrayListExtra("photoUrlList", temp);
                        intent.putExtra("startPosition", index);
                        intent.putExtra("extraOperation", BrowsePhotosActivity.ExtraOperation.NONE);
                        activityContext.startActivity(intent);
                        ((Activity) activityContext).overridePendingTransition(R.anim.browse_photos_page_show_anim, 0);
                    }
                });
            }
            // Old children are removed first so that binding again does not stack rows. All three
            // rows are added even if some are empty.
            photoContainer.removeAllViews();
            photoContainer.addView(layoutLineOne);
            photoContainer.addView(layoutLineTwo);
            photoContainer.addView(layoutLineThree);
            photoContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 弹出评论的操作列表
     */
    private void showCommentOptions(CommentInfo data, List<String> options){
        new CenterListDialog(this, new CenterListDialog.OnItemSelectListener(){
            @Override
            public void onItemSelected(String item){
                // The switch matches the literal option labels built in the comment click
                // listener, so those labels and these cases must stay the same.
                switch (item){
                    case "屏蔽":
                        showHideCommentDialog(data);
                        break;
                    case "回复评论":
                        showReplyCommentDialog(data);
                        break;
                    case "删除评论":
                        showDeleteCommentDialog(data);
                        break;
                }
            }
        }, options).show();
    }

    /**
     * 点击“回复评论”
     */
    private void showReplyCommentDialog(CommentInfo data) {
        // 将回复对象的昵称作为字符串
        String nickname = data.getNickName();
        // Reply names use the same nickname fallback as the header, and the chosen name is passed
        // to the shared dialog as the reply target.
        if("小奕的粉丝".equals(nickname)){
            nickname = "";
        }
        // The same callback as a post reply reloads comment page 1. Reusing the dialog keeps the
        // first callback while resetComment changes the target.
        if(replyDialog == null){
            replyDialog = new CommentDialog(activityContext, data.getUserId(),
                    data.getUserType(),
                    data.getUserSchool(), data.getId(), data.getCircleId(), TextUtils.isEmpty(nickname) ? data.getUserName() : nickname, new CommentDialog.CommentCallback() {
                @Override
                public void onResult(String content) {
                    setStatusBarImmersive(false);
                    if(!GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone){
                        presenter.loadReplies(postEntity.getId(), 1, pageSize);
                    }else{
                        presenter.loadComments(postEntity.getId(), 1, pageSize);
                    }
                }
            });
        }
        else{
            replyDialog.resetComment( data.getUserId(), data.getUserType(),
                    data.getUserSchool(), data.getId(), data.getCircleId(),
                    TextUtils.isEmpty(nickname) ? data.getUserName() : nickname);
        }
        replyDialog.show();
    }

    /**
     * 删除评论
     */
    private void showDeleteCommentDialog(CommentInfo data){
        // The warning text says deleting a comment also deletes its replies. presenter.editComment
        // is called only after the user confirms, with the post and comment ids.
        BindPhoneDialog bindPhoneDialog = new BindPhoneDialog(activityContext,
                "删除评论",
                "将此条评论删除，将同时删除评论下的所有回复。", "取消",
                "删除",
                new BindPhoneDialog.ConfirmListener(){
                    @Override
                    public void onConfirm(BindPhoneDialog dialog){
                        setDefaultStatusBar();
                        presenter.editComment(postEntity.getId(), data.getId());
                    }
                });
        bindPhoneDialog.show();
    }

    /**
     * 屏蔽评论
     */
    private void showHideCommentDialog(CommentInfo data){
        // After confirmation, presenter.loadCommentInfo is called with the comment id.
        // onHideCommentResult reloads the like list when the result is "true".
        SettingTipDialog confirmDialog = new SettingTipDialog(activityContext, "是否屏蔽评论", new ConfirmListener() {
            @Override
            public void onConfirm() {
                setDefaultStatusBar();
                presenter.loadCommentInfo(data.getId());
            }
        });
        confirmDialog.show();
    }

    /**
     * 构建点赞列表文本信息
     */
    private SpannableStringBuilder buildLikeUsersText(List<LikeInfo> list){
        // Builds one clickable run per like entry, joined by " , ". An empty list returns an empty
        // builder, which showLikeUsers hides.
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        for(final LikeInfo item : list){
            String nickname = item.getNickName();
            if("小奕的粉丝".equals(nickname)){
                nickname = "";
            }
            String username = item.getUserName();
            // 添加点赞人的昵称(或用户名)
            int start = spanBuilder.length();
            // The span covers exactly the text appended next. For example, with "Ann" and "Bob",
            // Ann spans 0–3, " , " fills 3–6 and Bob spans 6–9.
            int end = start + ( !TextUtils.isEmpty(nickname) ? nickname.length() : username.length() );
            spanBuilder.append((!TextUtils.isEmpty(nickname) ? nickname : username));
            spanBuilder.setSpan(new ClickableSpan(){
                @Override
                public void onClick(View widget){
                    // Tapping a name opens that user's profile with the liker's own school id and
                    // type, unless the nickname check stops it.
                    if (CircleNickname.ensureNicknameBound(activityContext)) return;

                    //处理文字点击事件
                    Intent intent = new Intent(activityContext, UserDetailActivity.class);
                    intent.putExtra("targetId", item.getUserId());
                    intent.putExtra("targetSchoolId", item.getUserSchool());
                    intent.putExtra("targetUserType", item.getUserType());
                    ((ActivityNavigator)activityContext).openActivity(intent);
                }
                @Override
                public void updateDrawState(TextPaint ds){
                    // Only the colour is set, and the base draw state is not applied, so the names
                    // are coloured without the default link underline.
                    ds.setColor(Color.parseColor("#507daf")); //设置昵称文字颜色
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The separator is left off after the entry that equals the last element of the list,
            // so the text does not end with a trailing comma.
            if(!list.get(list.size() - 1).equals(item)){
                spanBuilder.append(" , ");
            }
        }
        return spanBuilder;
    }
}

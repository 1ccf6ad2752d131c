/*
 * Declares the asynchronous calls the circle features use to load posts, comments, likes, fresh
 * news, banners and user profiles, and to publish, report, delete, hide, stick and comment on
 * posts. Every method returns void and takes a response handler as its last parameter, so results
 * reach the caller through that handler rather than a return value. List results come through a
 * ListResponseHandler typed by the expected entity. Most single results come through
 * ObjectResponseHandler<String>, while postComment takes a ListResponseHandler<String>.
 */
package com.pelnevel.android.lyyd.social.circle;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.social.social.entity.BannerInfo;
import com.pelnevel.android.lyyd.social.social.entity.CommentInfo;
import com.pelnevel.android.lyyd.social.social.entity.LikeInfo;
import com.pelnevel.android.lyyd.social.social.entity.NewInfo;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;
import com.pelnevel.android.lyyd.social.social.entity.UserTX;

import java.util.ArrayList;
import java.util.List;

public interface CircleService {

    /**
     * 获取某个圈子的帖子列表
     */
    void loadCirclePosts(String circleid, ListResponseHandler<PostListEntity> handler);

    /**
     * 获取某个圈子的热门帖子
     */
    void loadHotPosts(String circleid, ListResponseHandler<PostListEntity> handler);

    /**
     * 获取关注的人的动态
     */
    void loadConcernPosts(String pageNum, ListResponseHandler<PostListEntity> handler);


    /**
     * 点赞
     */
    void loadLikeOperators(String content, ListResponseHandler<LikeInfo> handler);

    /**
     * 获取新发现的内容
     */
    void loadFreshNews(int pageid, int id, ListResponseHandler<NewInfo> handler);

    /**
     * 添加帖子
     */
    void publishPost(String content, String type, String replyto, String photo, String originfrom, String title, ObjectResponseHandler<String> handler);

    /**
     * 获取评论
     */
    void loadReplyList(String postID, int pageNum, int pageCount, ListResponseHandler<CommentInfo> handler);

    /**
     * 获取评论回复
     */
    void loadCommentList(String replyID, int pageNum, int pageCount, ListResponseHandler<CommentInfo> handler);

    /**
     * Likes for one post arrive through the handler as a list of LikeInfo.
     */
    void loadLikes(String postID, ListResponseHandler<LikeInfo> handler);

    /**
     * 举报帖子
     */
    void reportPost(String postID, String type, ObjectResponseHandler<String> handler);

    /**
     * 删除帖子
     */
    void deletePost(String postID, ObjectResponseHandler<String> handler);

    void setPostHidden(String postID, ObjectResponseHandler<String> handler);

    /**
     * isOpen is passed as text rather than a boolean, so the values accepted are set by the
     * implementation.
     */
    void setPostStick(String postID, String isOpen, ObjectResponseHandler<String> handler);

    void addViewNum(String postID,ObjectResponseHandler<String> handler);

    /**
     * Takes both the post ID and the comment ID, so a caller must know which post the comment
     * belongs to.
     */
    void setCommentHidden(String postID, String commentID, ObjectResponseHandler<String> handler);

    /**
     * 评论
     */
    void postComment(String content, String PostID, String ReplayID, ListResponseHandler<String> handler);

    /**
     * Takes a base64S string and a list of SubmitFileBean files together with the post ID, and
     * reports a single String result.
     */
    void uploadPostImages(String postID, String base64S, ArrayList<SubmitFileBean> file, ObjectResponseHandler<String> handler);

    /**
     * Takes only the post ID, unlike setPostStick, which also takes isOpen.
     */
    void unstickPost(String PostID, ObjectResponseHandler<String> handler);

    /**
     * Nickname, portrait and description are sent together in one call, with a single String
     * result.
     */
    void updateNicknameRemote(String nickname, String portrait, String description, ObjectResponseHandler<String> handler);

    /**
     * 获取所有用户资料
     */
    void loadUserInfos(List<String> pnos, ListResponseHandler<UserTX> handler);

    //获取首页广播
    void loadBanners(String sno, ListResponseHandler<BannerInfo> handler);

    /**
     * 获取某人的发帖列表
     */
    void loadSomeoneCircles(String pnos, ListResponseHandler<PostListEntity> handler);

    /**
     * Same parameter and result types as loadSomeoneCircles: a pnos string in, a list of
     * PostListEntity out.
     */
    void loadRecentPics(String pnos, ListResponseHandler<PostListEntity> handler);

    /***
     * 根据关键字搜索
     */
    void searchPosts(String postType, String content, String pageNum, String pageCount, ListResponseHandler<PostListEntity> handler);

    /**
     * Takes one postID and returns a list of PostListEntity, the same shape loadCircleDetail uses.
     */
    void loadCircleSearch(String postID, ListResponseHandler<PostListEntity> handler);

    /**
     * 获取某个帖子的内容
     */
    void loadCircleDetail(String postID, ListResponseHandler<PostListEntity> handler);
}

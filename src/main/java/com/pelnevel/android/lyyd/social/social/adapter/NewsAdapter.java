/*
 * Binds a list of PostListEntity posts to the rows of a feed list, and shows a single placeholder
 * row when the list is empty. getView fills a row through a ViewHolder cached in the view's tag,
 * then hands off to setStyle for counts, setContextNum for text folding, setPhotoViews for the
 * picture grid and setLikeAndMore for the like and menu buttons. Taps on a row either call
 * PostPresenter, start an activity, or notify the OnClickCommentListener. State a row changes,
 * such as fold state, like flag and like count, is written back into the entity, so a recycled row
 * shows it again. The context is cast to NewNewsActivity, ActivityNavigator and Activity at
 * various points, so it must be all three.
 */
package com.pelnevel.android.lyyd.social.social.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.UrlBuilderWithProvider;
import com.pelnevel.android.lyyd.report.baseapp.helper.ImageUrls;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.SocialDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ActivityNavigator;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScreenUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.TouchDarkImageView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emojicon.EmojiconTextView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.CircleNickname;
import com.pelnevel.android.lyyd.social.base.avatar.AvatarCache;
import com.pelnevel.android.lyyd.social.presenter.PostPresenter;
import com.pelnevel.android.lyyd.social.friendship.UserDetailActivity;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;
import com.pelnevel.android.lyyd.social.social.view.NewNewsActivity;
import com.pelnevel.android.lyyd.social.social.view.ReportActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * List adapter with two row layouts: a post row, and a placeholder used only while the data list
 * is empty.
 */
public class NewsAdapter extends BaseAdapter {

    /**
     * Set through setOnClickCommentListener; while it is null, tapping the comment count does
     * nothing.
     */
    private NewsAdapter.OnClickCommentListener onClickCommentListener;

    public interface OnClickCommentListener {
        void onComment(PostListEntity entity, int positon);
    }

    /**
     * Held as passed in, so the caller's list is the one read by getCount and getItem.
     */
    private List<PostListEntity> mDateList;
    private LayoutInflater inflater;
    private Context mContext;
    private PostPresenter mPresenter;

    public NewsAdapter(Context context, List<PostListEntity> dateList) {
        mDateList = dateList;
        mContext = context;
        inflater = LayoutInflater.from(context);

        // The context is cast to NewNewsActivity here, so building the adapter with any other
        // Context throws ClassCastException.
        mPresenter = new PostPresenter((NewNewsActivity) mContext);
    }


    @Override
    public int getViewTypeCount() {
        // Type 0 is a post row and type 1 is the empty-list placeholder, matching getItemViewType.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, not on position, so every row has
        // the same type at any one time.
        if (mDateList.size() > 0) {
            return 0;
        } else {
            return 1;
        }
    }


    @Override
    public int getCount() {
        // An empty list still reports one row so that the placeholder can be shown.
        if (mDateList.size() > 0) {
            return mDateList.size();
        } else {
            return 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // Reached only for post rows; with an empty list getView takes the placeholder path and
        // never calls this.
        return mDateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The placeholder is inflated anew on each call and ignores convertView.
        if (getItemViewType(position) == 1) {
            convertView = inflater.inflate(R.layout.social_no_pager, parent, false);
        } else {
            final ViewHolder holder;
            // A new row looks up its views once and keeps them in the tag; a recycled row reads
            // them back, so every field below must be set again for the current post.
            if (convertView == null) {

                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.social_fragment_post_item, parent, false);

                holder.avatar = (ImageView) convertView.findViewById(R.id.social_fragment_post_item_iv_avatar);
                holder.badge = (ImageView) convertView.findViewById(R.id.social_fragment_postItem_iv_biaozhi);
                holder.name = (EmojiconTextView) convertView.findViewById(R.id.social_fragment_post_item_tv_name);
                holder.school = (TextView) convertView.findViewById(R.id.social_fragment_post_item_tv_school);
                holder.top = (TextView) convertView.findViewById(R.id.social_fragment_post_item_tv_top);
                holder.time = (TextView) convertView.findViewById(R.id.social_fragment_post_item_tv_time);
                holder.content = (EmojiconTextView) convertView.findViewById(R.id.post_list_item_tv_substance);
                holder.photoContainer = (LinearLayout) convertView.findViewById(R.id.post_list_item_ll_photo_container);
                holder.comment = (TextView) convertView.findViewById(R.id.social_fragment_post_item_tv_comment);
                holder.like = (TextView) convertView.findViewById(R.id.social_fragment_post_item_tv_like);
                holder.share = (TextView) convertView.findViewById(R.id.social_fragment_post_item_tv_share);
                holder.more = (ImageView) convertView.findViewById(R.id.social_fragment_post_item_tv_more);
                holder.up = (TextView) convertView.findViewById(R.id.social_post_item_up);
                holder.upContainer = (LinearLayout) convertView.findViewById(R.id.social_post_item_up1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final PostListEntity post = (PostListEntity) getItem(position);

            holder.school.setText(post.getUnit());
            // Shows the post's freshOrder time relative to the server time carried in the same
            // entity.
            holder.time.setText(DateUtil.getFriendlyDate(post.getFreshOrder(), post.getServersTime(), ""));
            // Shows the comment count, or the label "评论" when the count is zero or negative (see
            // setStyle).
            setStyle(holder.comment, post.getCommentNum(), "评论");

            // The listener is replaced on every bind, so the captured post and position always
            // match the row as it is now.
            holder.comment.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (onClickCommentListener != null) {
                        onClickCommentListener.onComment(post, position);
                    }
                }
            });


            // Any freshTop value other than "0" marks the post as pinned. INVISIBLE keeps the
            // label's space, so the header layout stays the same either way.
            if (!post.getFreshTop().equals("0")) {
                holder.top.setVisibility(View.VISIBLE);
            } else {
                holder.top.setVisibility(View.INVISIBLE);
            }


            if ("2".equals(post.getUserType())) {//师
                holder.badge.setImageResource(R.mipmap.logo_techer);
            } else if ("3".equals(post.getUserType())) {//企
                holder.badge.setImageResource(R.mipmap.logo_organization);
            } else {
                // Resource 0 clears a badge that a recycled row may still show from a teacher or
                // organization post.
                holder.badge.setImageResource(0);
            }
            // Writes the URL resolved by AvatarCache back into the entity, so later binds start
            // from the resolved value.
            post.setAvatar(AvatarCache.getAvatarUrl(post.getAvatar(), post.getUserId()));
            if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
                ImageUtils.displayImage(0, ImageUrls.getMobileApiPictureUrl(post.getAvatar()), holder.avatar, ImageUtils.buildDisplayOptions(1000, R.mipmap.default_circle, R.mipmap.default_circle, R.mipmap.default_circle, true));
            } else {
                ImageUtils.displayImage(0, ImageUrls.getMobileApiPictureUrl(post.getAvatar()), holder.avatar, ImageUtils.buildDisplayOptions(1000, R.mipmap.default_circle, R.mipmap.default_circle, R.mipmap.default_circle, true));
            }
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When ensureNicknameBound returns true the tap stops here and the profile is
                    // not opened.
                    if (CircleNickname.ensureNicknameBound(mContext)) {
                        return;
                    }
                    StatisticsUtil.countEvent(mContext, "freshthings_click_photo");
                    Intent intent = new Intent(mContext, UserDetailActivity.class);
                    intent.putExtra("targetId", post.getUserId());
                    // The school id is taken from the signed-in user's session, not from the post.
                    intent.putExtra("targetSchoolId", UserSession.getCurrentUser().getSchoolId());
                    intent.putExtra("targetUserType", post.getUserType());
                    ((ActivityNavigator) mContext).openActivity(intent);
                }
            });

            if (TextUtils.isEmpty(post.getContent())) {
                holder.content.setVisibility(View.GONE);
            } else {
                holder.content.setVisibility(View.VISIBLE);
            }
            holder.content.setText(post.getContent());
            String nickName = post.getNickName();
            // A post whose nickname equals this fixed string is treated like one with no nickname,
            // and the user name is shown instead.
            if ("小奕的粉丝".equals(nickName)) {
                nickName = "";
            }
            holder.name.setText(TextUtils.isEmpty(nickName) ? post.getUserName() : nickName);
            holder.content.setText(post.getContent());

            // isLike "1" shows social_like and any other value shows social_like_select; the like
            // handler in setLikeAndMore swaps the icons on the same mapping.
            if (post.getIsLike().equals("1")) {
                holder.like.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.social_like, 0, 0, 0);
            } else {
                holder.like.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.social_like_select, 0, 0, 0);
            }
            // Resets the line limit before setContextNum runs, because a recycled view may still
            // be capped at 4 lines from a folded post. State 3 sets no limit of its own, and the
            // -1 measurement needs the full text laid out.
            holder.content.setMaxLines(100);
            setContextNum(holder.content, holder.up, holder.upContainer, post);
            // Posts with isOldData "1" pass originalPictures as the full-size list. Any other
            // flag, or none, uses pictures for both the grid and the viewer.
            if (!TextUtils.isEmpty(post.getPictures())) {
                holder.photoContainer.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(post.getIsOldData())) {
                    if (post.getIsOldData().equals("1")) {
                        setPhotoViews(holder.photoContainer, post.getPictures(), post.getOriginalPictures(), post.getIsOldData());
                    } else {
                        setPhotoViews(holder.photoContainer, post.getPictures(), post.getPictures(), post.getIsOldData());
                    }
                } else {
                    setPhotoViews(holder.photoContainer, post.getPictures(), post.getPictures(), post.getIsOldData());
                }

            } else {
                holder.photoContainer.setVisibility(View.GONE);
            }
            setLikeAndMore(holder, post);
        }
        return convertView;
    }


    /**
     * Shows the number in a at 15sp when it parses above zero, otherwise shows the label b at
     * 14sp; e.g. "0" gives the label, "12" gives "12". A value that does not parse, null included,
     * shows a as it is and keeps the previous text size.
     */
    private void setStyle(TextView textView, String a, String b) {


        try {
            if (Integer.parseInt(a) <= 0) {
                textView.setTextSize(14);
                textView.setText(b);
            } else {
                textView.setTextSize(15);
                textView.setText(a);
            }
        } catch (Exception e) {
            textView.setText(a);
            e.printStackTrace();
        }
    }


    // contentNum: -1 未测量, 1 折叠, 2 展开, 3 无需折叠
    private void setContextNum(final EmojiconTextView tv, final TextView mup, final LinearLayout mupcontainer, final PostListEntity post) {
        // The first bind cannot know the line count yet, so a pre-draw listener measures it after
        // layout. More than 4 lines stores state 1 and folds to 4 with "查看全部"; otherwise it stores
        // state 3. Later binds of the same post read the stored state and skip measuring.
        if (-1 == post.getContentNum()) {
            tv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (tv.getLineCount() > 4) {
                        post.setContentNum(1);
                        mupcontainer.setVisibility(View.VISIBLE);
                        tv.setMaxLines(4);
                        mup.setText("查看全部");
                    } else {
                        post.setContentNum(3);
                        mupcontainer.setVisibility(View.GONE);
                        tv.setMaxLines(100);
                    }
                    // The listener removes itself after one pass so it measures only once.
                    // Returning false cancels this frame, so the next frame draws with the new
                    // line limit and the full-length text never flashes.
                    tv.getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }

            });
        } else if (post.getContentNum() == 3) {
            //全部显示
            mupcontainer.setVisibility(View.GONE);
        } else if (post.getContentNum() == 1) {
            mupcontainer.setVisibility(View.VISIBLE);
            tv.setMaxLines(4);
            mup.setText("查看全部");
        } else if (post.getContentNum() == 2) {
            mupcontainer.setVisibility(View.VISIBLE);
            mup.setText("收起");
            tv.setMaxLines(100);
        }


        // Bound on every call so that it toggles the post shown in this row now; the chosen state
        // is saved in the entity and restored by the branches above on the next bind.
        mup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The text ellipsizes, so its line count is capped by the current maxLines: a
                // folded text reports 4 and is expanded, an expanded long text is folded.
                if (tv.getLineCount() > 4) {
                    post.setContentNum(1);
                    tv.setMaxLines(4);
                    mup.setText("查看全部");
                } else {
                    post.setContentNum(2);
                    tv.setMaxLines(100);
                    mup.setText("收起");
                }
            }
        });

    }

    /**
     * Shows the like count and wires the like toggle and the "more" menu for one post; called last
     * in getView, after every other field of the row is set.
     */
    private void setLikeAndMore(final ViewHolder holder, final PostListEntity post) {

        setStyle(holder.like, post.getLikeNum(), "点赞");
        holder.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (CircleNickname.ensureNicknameBound(mContext)) {
                    return;
                }


                // A like count that does not parse is treated as 0, so the toggle still moves it
                // by one.
                int like = 0;
                try {
                    like = Integer.parseInt(post.getLikeNum());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((NewNewsActivity) mContext).setStatusBarImmersive(false);
                // Flips the like state locally without waiting for the presenter: with likeNum
                // "5", isLike "1" becomes "0" and the count "6"; any other flag becomes "1" and
                // the count "4". The icon changes to match the mapping used in getView.
                if ("1".equals(post.getIsLike())) {
                    StatisticsUtil.countEvent(mContext, "freshthings_click_nice");
                    mPresenter.reportPost(post.getId(), "0");
                    post.setLikeNum((++like) + "");
                    post.setIsLike("0");
                    holder.like.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.social_like_select, 0, 0, 0);
                } else {
                    mPresenter.reportPost(post.getId(), "1");
                    post.setLikeNum((--like) + "");
                    post.setIsLike("1");
                    holder.like.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.social_like, 0, 0, 0);
                }

                // Redraws the count through setStyle, so a count that drops to 0 shows the label
                // "点赞" again.
                setStyle(holder.like, post.getLikeNum(), "点赞");
            }
        });
        /**
         * 更多
         */
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu entries come from the post's operation list, and the picked text is
                // matched against string resources, so an entry whose text matches none of them
                // does nothing.
                new SocialDialog(mContext, new SocialDialog.OnItemPickListener() {

                    @Override
                    public void onItemPicked(String str) {
                        if (mContext.getResources().getString(R.string.scoial_copy).equals(str)) {
                            UiUtils.copyToClipboard2(mContext, post.getContent());
                            YBGToastUtil.showSuccess(mContext, "已复制");
                        } else if (mContext.getResources().getString(R.string.scoial_delete).equals(str)) {

                            // Only confirming the dialog calls the presenter; cancelling leaves
                            // the post as it is.
                            new ConfirmDialog2(mContext, "是否删除帖子", new ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    ((NewNewsActivity) mContext).setDefaultStatusBar();
                                    mPresenter.collectPost(post.getId());
                                }
                            }).show();
                        } else if (mContext.getResources().getString(R.string.scoial_top).equals(str)) {
                            // The current freshTop value picks the action: "0" asks to pin and
                            // sends "up", any other value asks to unpin and sends "down".
                            final String isLike = post.getFreshTop();
                            if ("0".equals(isLike)) {

                                new ConfirmDialog2(mContext, "是否置顶帖子", new ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        ((NewNewsActivity) mContext).setDefaultStatusBar();
                                        mPresenter.recordShare(post.getId(), "fresh_top", "up");
                                    }
                                }).show();
                            } else {

                                new ConfirmDialog2(mContext, "是否取消置顶帖子", new ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        ((NewNewsActivity) mContext).setDefaultStatusBar();
                                        mPresenter.recordShare(post.getId(), "fresh_top", "down");
                                    }
                                }).show();
                            }

                        } else if (mContext.getResources().getString(R.string.scoial_report).equals(str)) {

                            // Only the post id is sent to ReportActivity.
                            Intent intent = new Intent(mContext, ReportActivity.class);
                            intent.putExtra("id", post.getId());
                            mContext.startActivity(intent);
                        } else if (mContext.getResources().getString(R.string.scoial_hide).equals(str)) {
                            new ConfirmDialog2(mContext, "是否屏蔽帖子", new ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    ((NewNewsActivity) mContext).setDefaultStatusBar();
                                    mPresenter.praisePost(post.getId());
                                }
                            }).show();
                        } else if (mContext.getResources().getString(R.string.social_classify).equals(str)) {

                            // Type "1" asks to switch the post to the market board and sends "2";
                            // any other type asks to switch it to the campus board and sends "1".
                            if (post.getType().equals("1")) {//校园帖子转集市帖子
                                new ConfirmDialog2(mContext, "是否把帖子切换为集市", new ConfirmListener() {

                                    @Override
                                    public void onConfirm() {

                                        ((NewNewsActivity) mContext).setDefaultStatusBar();
                                        mPresenter.doNothing(post.getId(), "2");

                                    }
                                }).show();
                            } else {
                                new ConfirmDialog2(mContext, "是否把帖子切换为校圈", new ConfirmListener() {

                                    @Override
                                    public void onConfirm() {

                                        ((NewNewsActivity) mContext).setDefaultStatusBar();
                                        mPresenter.doNothing(post.getId(), "1");

                                    }
                                }).show();
                            }

                        }
                    }
                }, post.getOperationList()).show();
            }
        });

    }

    public class ViewHolder {
        private EmojiconTextView name;
        private TextView school;
        private TextView time;
        private EmojiconTextView content;
        private TextView comment;
        private TextView like;
        private TextView share;
        private TextView top;

        private LinearLayout photoContainer;

        private ImageView avatar;
        private ImageView more;
        private ImageView badge;

        private TextView up;
        private LinearLayout upContainer;
    }

    public void setOnClickCommentListener(NewsAdapter.OnClickCommentListener onClickCommentListener) {
        this.onClickCommentListener = onClickCommentListener;
    }


    /**
     * 给帖子里的ImageView添加网络图片
     */
    private void setPhotoViews(ViewGroup photoContainer,
                               String pictures, String originalPictures, String isOldData) {
        // A post with no pictures gets a hidden container and no grid.
        if (photoContainer == null || TextUtils.isEmpty(pictures)) {
            photoContainer.setVisibility(View.GONE);
        } else {

            final List<String> photoUrlList = new ArrayList<String>();
            final List<String> originalPhotoUrlList = new ArrayList<String>();

            //添加到图片列表
            if (pictures.contains(","))
                Collections.addAll(photoUrlList, pictures.split(","));
            else
                photoUrlList.add(pictures);
            //添加到原图图片列表
            if (originalPictures.contains(","))
                Collections.addAll(originalPhotoUrlList, originalPictures.split(","));
            else
                originalPhotoUrlList.add(originalPictures);

            if (photoUrlList.size() > 0) {

                LayoutParams photoParams;
                // A single picture shows as a 200dp square; two or more share one cell size.
                if (photoUrlList.size() == 1) {
                    photoParams = new LayoutParams(DensityUtil2.dpToPx(mContext, 200), DensityUtil2.dpToPx(mContext, 200));
                } else {
                    int photoDefSize = DensityUtil2.dpToPx(mContext, 75);
                    int photoMargin = DensityUtil2.dpToPx(mContext, 5);


                    int screenWidth = ScreenUtils.getScreenWidth(mContext);
                    if (screenWidth != -1) {
                        // Three cells and two right margins fill the screen width minus 30dp.
                        // Example at 1080px width and density 3: (1080 − 90 − 2·15) / 3 = 320px
                        // per cell. When the screen width is reported as -1, the 75dp default
                        // stays.
                        photoDefSize = (screenWidth - DensityUtil2.dpToPx(mContext, 30) - (photoMargin * 2)) / 3;
                    }
                    photoParams = new LayoutParams(photoDefSize, photoDefSize);
                    photoParams.setMargins(0, 0, photoMargin, photoMargin);
                }

                LinearLayout linearLayout1 = new LinearLayout(mContext);
                linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout linearLayout2 = new LinearLayout(mContext);
                linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout linearLayout3 = new LinearLayout(mContext);
                linearLayout3.setOrientation(LinearLayout.HORIZONTAL);

                // At most nine thumbnails are drawn, but a tap sends the viewer every entry of the
                // original list.
                for (int i = 0; i < photoUrlList.size() && i < 9; i++) {
                    final int position = i;
                    ImageView photoView;
                    photoView = new TouchDarkImageView(mContext);
                    photoView.setLayoutParams(photoParams);
                    photoView.setScaleType(ScaleType.CENTER_CROP);
                    DisplayOptions dop = ImageUtils.buildDisplayOptions(0, R.color.divider_grey, R.color.divider_grey, R.color.divider_grey, true);

                    ImageUtils.displayImage(0, ImageUrls.getMobileApiPictureUrl(photoUrlList.get(i)), photoView, dop);

                    // Row layout by count: up to 3 fill row one; 4 or 6 alternate by index parity,
                    // giving 2+2 or 3+3; 5 gives 3+2; 7 to 9 give 3+3+rest.
                    if (photoUrlList.size() <= 3) {
                        linearLayout1.addView(photoView);
                    } else if (photoUrlList.size() == 4 || photoUrlList.size() == 6) {
                        if (i % 2 == 0) {
                            linearLayout1.addView(photoView);

                        } else
                            linearLayout2.addView(photoView);
                    } else if (photoUrlList.size() == 5) {
                        if (i < 3) {
                            linearLayout1.addView(photoView);

                        } else
                            linearLayout2.addView(photoView);
                    } else if (photoUrlList.size() > 6) {
                        if (i < 3) {
                            linearLayout1.addView(photoView);
                        } else if (i < 6) {
                            linearLayout2.addView(photoView);
                        } else
                            linearLayout3.addView(photoView);

                    }


                    photoView.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            StatisticsUtil.countEvent(mContext, "freshthings_click_picture");
                            Intent intent = new Intent(mContext, BrowsePhotosActivity.class);
                            ArrayList<String> photoList = new ArrayList<String>();
                            for (String photoUrl : originalPhotoUrlList) {
                                // Originals are given to the viewer, and the old-data flag picks
                                // how getPictureUrlOrOrigin forms each URL. A missing flag counts as
                                // false.
                                photoList.add(ImageUrls.getPictureUrlOrOrigin(photoUrl, TextUtils.isEmpty(isOldData) ? false : isOldData.equals("1") ? true : false));
                            }
                            intent.putStringArrayListExtra("photoUrlList", photoList);
                            // The tapped thumbnail's index is the start page in the viewer's list.
                            intent.putExtra("startPosition", position);
                            intent.putExtra("extraOperation", BrowsePhotosActivity.ExtraOperation.NONE);
                            mContext.startActivity(intent);
                            ((Activity) mContext).overridePendingTransition(R.anim.browse_photos_page_show_anim, 0);
                        }
                    });

                }
                // Clears the views left from an earlier bind of a recycled row before adding the
                // three new rows. All three rows are always added, even if empty.
                photoContainer.removeAllViews();
                photoContainer.addView(linearLayout1);
                photoContainer.addView(linearLayout2);
                photoContainer.addView(linearLayout3);
                photoContainer.setVisibility(View.VISIBLE);
            }

        }
    }
}

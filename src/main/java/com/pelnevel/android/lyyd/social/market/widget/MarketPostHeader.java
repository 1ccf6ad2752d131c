/*
 * Fills the header of a market post detail view from a MarketItemEntity. bindEntity sets every
 * part in one pass: author, badges, trade tag, counts, text and a photo grid built by loadPhotos.
 * updateCounts, updateLikeState and updateTopBadge later refresh single parts without a full
 * rebind. showLikeList shows likers as one line of clickable nicknames, each opening that user's
 * detail page. Avatar and liker taps first go through CircleNickname.ensureNicknameBound, then
 * navigate through the host context, which must be an ActivityNavigator; photo taps also need it
 * to be an Activity.
 */
package com.pelnevel.android.lyyd.social.market.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.helper.ImageUrls;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ActivityNavigator;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScreenUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.BaseItemView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.TouchDarkImageView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emojicon.EmojiconTextView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.social.CircleNickname;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.base.avatar.AvatarCache;
import com.pelnevel.android.lyyd.social.friendship.UserDetailActivity;
import com.pelnevel.android.lyyd.social.market.entity.MarketItemEntity;
import com.pelnevel.android.lyyd.social.social.entity.LikeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MarketPostHeader extends BaseItemView {

    private ImageView avatarView;
    private ImageView badgeView;
    private TextView topView;
    private EmojiconTextView nameView;
    private EmojiconTextView contentView;
    private TextView schoolView;
    private TextView timeView;
    private TextView commentCountView;
    private TextView likeCountView;
    private LinearLayout photoContainer;
    private EmojiconTextView replyNamesView;
    private TextView marketTagView;
    private TextView marketTopView;

    private int sortType = 0;

    /**
     * Host context used for resources and navigation; click handlers cast it to ActivityNavigator.
     */
    Context context;

    public MarketPostHeader(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
        this.context = context;
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated against viewGroup for its layout params but not attached to it.
        return layoutInflater.inflate(R.layout.social_post_detail_head, viewGroup, false);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        avatarView = (ImageView) view.findViewById(R.id.social_fragment_post_item_iv_avatar);
        badgeView = (ImageView) view.findViewById(R.id.social_fragment_postItem_iv_biaozhi);
        nameView = (EmojiconTextView) view.findViewById(R.id.social_fragment_post_item_tv_name);
        replyNamesView = (EmojiconTextView) view.findViewById(R.id.social_fragment_post_item_tv_pingluan_name);
        schoolView = (TextView) view.findViewById(R.id.social_fragment_post_item_tv_school);
        timeView = (TextView) view.findViewById(R.id.social_fragment_post_item_tv_time);
        contentView = (EmojiconTextView) view.findViewById(R.id.post_list_item_tv_substance);
        photoContainer = (LinearLayout) view.findViewById(R.id.post_list_item_ll_photo_container);

        commentCountView = (TextView) view.findViewById(R.id.social_commnet_head_comment_num);
        likeCountView = (TextView) view.findViewById(R.id.social_commnet_head_like_num);

        topView = (TextView) view.findViewById(R.id.social_fragment_post_item_tv_top);
        marketTagView = (TextView) view.findViewById(R.id.market_tag);
        marketTopView = (TextView) view.findViewById(R.id.market_top);
    }

    /**
     * Refreshes only the two count lines. Any non-empty like count, "0" included, shows the like
     * line here, while updateLikeState hides it for "0".
     */
    public void updateCounts(MarketItemEntity marketItemEntity) {

        commentCountView.setText("评论   " + marketItemEntity.getCommentNum());
        if (!TextUtils.isEmpty(marketItemEntity.getLikeNum())) {
            likeCountView.setVisibility(View.VISIBLE);
            likeCountView.setText("已有" + marketItemEntity.getLikeNum() + "人点赞");
        } else {
            likeCountView.setVisibility(View.GONE);
        }
    }

    public void bindEntity(final MarketItemEntity marketItemEntity) {

        // Only visibility depends on the content here; the text itself is set further down.
        if (TextUtils.isEmpty(marketItemEntity.getContent())) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
        }

        // getIsLike must be non-null. "1" shows the social_like_2 icon and any other value the
        // select2 icon, the same mapping updateLikeState uses for likeState.
        if (marketItemEntity.getIsLike().equals("1")) {
            likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.social_like_2, 0, 0, 0);
        } else {
            likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.social_like_select2, 0, 0, 0);
        }

        // User types "2" and "3" pick two different badge images. Any other value clears the image
        // with resource 0, so a rebound header drops an earlier badge.
        if ("2".equals(marketItemEntity.getUserType())) {
            badgeView.setImageResource(R.mipmap.logo_techer);
        } else if ("3".equals(marketItemEntity.getUserType())) {
            badgeView.setImageResource(R.mipmap.logo_organization);
        } else {
            badgeView.setImageResource(0);
        }

        // getMarketTop must be an integer string, because parseInt throws on null or non-digits.
        // Any positive value shows the marker.
        if (Integer.parseInt(marketItemEntity.getMarketTop()) > 0) {
            marketTopView.setVisibility(View.VISIBLE);
        } else {
            marketTopView.setVisibility(View.GONE);
        }

        setMarketTag(marketTagView, marketItemEntity);

        if ("2".equals(sortType) && !marketItemEntity.getFreshTop().equals("0")) {
            topView.setVisibility(View.VISIBLE);
        } else if ("1".equals(sortType) && !marketItemEntity.getHotTop().equals("0")) {
            topView.setVisibility(View.VISIBLE);
        } else {
            topView.setVisibility(View.GONE);
        }

        // The resolved avatar URL is written back into the entity before display, so later calls
        // to getAvatar return the resolved value.
        String avatar = AvatarCache.getAvatarUrl(marketItemEntity.getAvatar(), marketItemEntity.getUserId());
        marketItemEntity.setAvatar(avatar);
        ImageUtils.displayImage(0, ImageUrls.getMobileApiPictureUrl(marketItemEntity.getAvatar()), avatarView, ImageUtils.buildDisplayOptions(1000, R.mipmap.default_circle, R.mipmap.default_circle, R.mipmap.default_circle, true));
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When ensureNicknameBound returns true, the tap ends here without opening the
                // profile.
                if (CircleNickname.ensureNicknameBound(context)) {
                    return;
                }
                Intent intent = new Intent(context, UserDetailActivity.class);
                intent.putExtra("targetId", marketItemEntity.getUserId());
                // The school id sent is the signed-in user's, not one taken from the entity.
                intent.putExtra("targetSchoolId", UserSession.getCurrentUser().getSchoolId());
                intent.putExtra("targetUserType", marketItemEntity.getUserType());
                ((ActivityNavigator) context).openActivity(intent);
            }
        });
        String name = marketItemEntity.getNickName();
        // This one fixed nickname is treated as blank, so the user name is shown instead, just as
        // for an empty nickname.
        if ("小奕的粉丝".equals(name)) {
            name = "";
        }
        nameView.setText(TextUtils.isEmpty(name) ? marketItemEntity.getUserName() : name);
        contentView.setText(marketItemEntity.getContent());
        schoolView.setText(marketItemEntity.getUnit());
        timeView.setText(DateUtil.getFriendlyDate(marketItemEntity.getPublishTime(), marketItemEntity.getServersTime(), ""));

        commentCountView.setText("评论   " + marketItemEntity.getCommentNum());
        if (!TextUtils.isEmpty(marketItemEntity.getLikeNum())) {
            likeCountView.setVisibility(View.VISIBLE);
            likeCountView.setText("已有" + marketItemEntity.getLikeNum() + "人点赞");
        } else {
            likeCountView.setVisibility(View.GONE);
        }

        // With isOldData "1", taps open the getOriginalPictures list. In every other case,
        // including empty isOldData, the thumbnail list also serves as the full-size list.
        // isOldData is passed on to choose the full-size URL form.
        if (!TextUtils.isEmpty(marketItemEntity.getPictures())) {
            photoContainer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(marketItemEntity.getIsOldData())) {
                if (marketItemEntity.getIsOldData().equals("1")) {
                    loadPhotos(photoContainer, marketItemEntity.getPictures(), marketItemEntity.getOriginalPictures(), marketItemEntity.getIsOldData());
                } else {
                    loadPhotos(photoContainer, marketItemEntity.getPictures(), marketItemEntity.getPictures(), marketItemEntity.getIsOldData());
                }
            } else {
                loadPhotos(photoContainer, marketItemEntity.getPictures(), marketItemEntity.getPictures(), marketItemEntity.getIsOldData());
            }
        } else {
            photoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Status "0" with type "0" or "1" gives the two open-listing styles, and any other status
     * gives the closed style. An unknown type under status "0" hides the tag and leaves color and
     * icon at 0, so neither is applied and the text is set empty.
     */
    private void setMarketTag(TextView tagView, MarketItemEntity marketItemEntity) {

        // Made visible first, so a tag hidden by an earlier call shows again.
        tagView.setVisibility(View.VISIBLE);

        int color = 0;
        int resid = 0;
        String text = "";

        if ("0".equals(marketItemEntity.getMarketStatus())) {

            if ("0".equals(marketItemEntity.getMarketType())) {
                color = R.color.colorSale;
                resid = R.mipmap.icon_sale2;
                text = "想卖";
            } else if ("1".equals(marketItemEntity.getMarketType())) {
                color = R.color.colorBuy;
                resid = R.mipmap.icon_buy2;
                text = "想买";
            } else {
                tagView.setVisibility(View.GONE);
            }

        } else {
            color = R.color.colorOver;
            resid = R.mipmap.icon_closed2;
            text = "已成交";
        }

        if (color != 0) {
            tagView.setTextColor(context.getResources().getColor(color));
        }

        if (resid != 0) {
            tagView.setCompoundDrawablesWithIntrinsicBounds(resid, 0, 0, 0);
        }

        tagView.setText(text);

    }

    public void showLikeList(ArrayList<LikeInfo> likeInfos) {
        // LinkMovementMethod is needed for taps on the ClickableSpan names to reach their onClick.
        replyNamesView.setMovementMethod(LinkMovementMethod.getInstance());
        final SpannableStringBuilder likeNames = buildLikeNames(likeInfos);
        // An empty list gives an empty builder, which hides the line.
        if (!TextUtils.isEmpty(likeNames)) {
            replyNamesView.setText(likeNames);
            replyNamesView.setVisibility(View.VISIBLE);
        } else {
            replyNamesView.setVisibility(View.GONE);
        }
    }

    /**
     * Appends each nickname with a ClickableSpan over exactly its characters, then a " , "
     * separator. Example: likers "A" and "BC" give "A , BC" with spans over 0–1 and 4–6.
     */
    private SpannableStringBuilder buildLikeNames(List<LikeInfo> likeInfos) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        for (final LikeInfo likeInfo : likeInfos) {
            int length = ssb.length();
            ssb.append(likeInfo.getNickName());
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (CircleNickname.ensureNicknameBound(context)) {
                        return;
                    }
                    Intent intent = new Intent(context, UserDetailActivity.class);
                    intent.putExtra("targetId", likeInfo.getUserId());
                    intent.putExtra("targetSchoolId", likeInfo.getUserSchool());
                    intent.putExtra("targetUserType", likeInfo.getUserType());

                    ((ActivityNavigator) context).openActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#507daf"));
                }
            }, length, length + likeInfo.getNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Compared with equals against the last list element; only that element, or any
            // element equal to it, gets no trailing separator.
            boolean equals = likeInfos.get(likeInfos.size() - 1).equals(likeInfo);
            if (!equals) {
                ssb.append(" , ");
            }
        }
        return ssb;
    }

    /**
     * Splits the comma lists, sizes square cells from the screen width and puts up to nine image
     * views into three rows that replace the container's children. A tapped photo is matched to
     * originalPictures by index.
     */
    private void loadPhotos(ViewGroup photoContainer, String pictures, final String originalPictures, final String isOldData) {
        final Context context = photoContainer.getContext();
        if (TextUtils.isEmpty(pictures)) {
            photoContainer.setVisibility(View.GONE);
        } else {
            List<String> photoUrlList = new ArrayList<>();
            List<String> originalUrlList = new ArrayList<>();
            // A value made only of commas splits into no items, so the size check below skips the
            // rebuild and the old children stay.
            if (pictures.contains(",")) {
                Collections.addAll(photoUrlList, pictures.split(","));
            } else {
                photoUrlList.add(pictures);
            }
            if (originalPictures.contains(",")) {
                Collections.addAll(originalUrlList, originalPictures.split(","));
            } else {
                originalUrlList.add(originalPictures);
            }
            if (photoUrlList.size() > 0) {
                // When getScreenWidth returns -1, the fixed dp sizes are kept.
                int screenWidth = ScreenUtils.getScreenWidth(context);
                LinearLayout.LayoutParams layoutParams;
                // One photo gets a square 30dp narrower than the screen; several get three cells
                // per row with 5dp right and bottom margins. Example at 1080px width and density
                // 3: 30dp is 90px and the margin is 15px, so a cell is (1080-90-30)/3 = 320px and
                // a single photo is 990px.
                if (photoUrlList.size() == 1) {
                    int size = DensityUtil2.dpToPx(context, 200);
                    if (screenWidth != -1) {
                        size = screenWidth - DensityUtil2.dpToPx(context, 30);
                    }
                    layoutParams = new LinearLayout.LayoutParams(size, size);
                } else {
                    int size = DensityUtil2.dpToPx(context, 75);
                    int margin = DensityUtil2.dpToPx(context, 5);
                    if (screenWidth != -1) {
                        size = (screenWidth - DensityUtil2.dpToPx(context, 30) - margin * 2) / 3;
                    }
                    layoutParams = new LinearLayout.LayoutParams(size, size);
                    layoutParams.setMargins(0, 0, margin, margin);
                }

                // All three rows are always added, even when empty, so the container has three
                // children after each rebuild.
                LinearLayout topLayout = new LinearLayout(context);
                topLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout centerLayout = new LinearLayout(context);
                centerLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout bottomLayout = new LinearLayout(context);
                bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
                // at most nine pictures are shown, in up to three rows
                for (int i = 0; i < photoUrlList.size(); i++) {
                    // Items after the ninth are not shown.
                    if (i < 9) {
                        final String url = photoUrlList.get(i);
                        TouchDarkImageView imageView = new TouchDarkImageView(context);
                        imageView.setLayoutParams(layoutParams);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        DisplayOptions displayOptions = ImageUtils.buildDisplayOptions(0, R.color.divider_grey, R.color.divider_grey, R.color.divider_grey, true);
                        ImageUtils.displayImage(0, ImageUrls.getMobileApiPictureUrl(url), imageView, displayOptions);

                        // Rows by count: up to 3 go in one row. With 4, even indices go on top and
                        // odd ones below, a 2x2 grid; 6 splits 3 and 3 the same way. 5 splits 3
                        // and 2. 7 to 9 split 3, 3 and the rest.
                        if (photoUrlList.size() <= 3) {
                            topLayout.addView(imageView);
                        } else if (photoUrlList.size() == 4 || photoUrlList.size() == 6) {
                            if (i % 2 == 0) {
                                topLayout.addView(imageView);
                            } else {
                                centerLayout.addView(imageView);
                            }
                        } else if (photoUrlList.size() == 5) {
                            if (i < 3) {
                                topLayout.addView(imageView);
                            } else {
                                centerLayout.addView(imageView);
                            }
                        } else if (photoUrlList.size() > 6) {
                            if (i < 3) {
                                topLayout.addView(imageView);
                            } else if (i < 6) {
                                centerLayout.addView(imageView);
                            } else {
                                bottomLayout.addView(imageView);
                            }
                        }

                        // The tapped index becomes the viewer's start position over the whole
                        // original list, so pictures and originalPictures must list photos in the
                        // same order.
                        final int position = i;
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, BrowsePhotosActivity.class);
                                ArrayList<String> photoUrlList = new ArrayList<>();
                                // The flag passed to getPictureUrlOrOrigin is true only when
                                // isOldData is "1".
                                for (String originalUrl : originalUrlList) {
                                    photoUrlList.add(ImageUrls.getPictureUrlOrOrigin(originalUrl, !TextUtils.isEmpty(isOldData) && isOldData.equals("1") ? true : false));
                                }
                                intent.putStringArrayListExtra("photoUrlList", photoUrlList);
                                intent.putExtra("startPosition", position);
                                intent.putExtra("extraOperation", BrowsePhotosActivity.ExtraOperation.NONE);
                                context.startActivity(intent);
                                ((Activity) context).overridePendingTransition(R.anim.browse_photos_page_show_anim, 0);
                            }
                        });
                    }
                }
                // Old children are removed only after the new rows are built.
                photoContainer.removeAllViews();
                photoContainer.addView(topLayout);
                photoContainer.addView(centerLayout);
                photoContainer.addView(bottomLayout);
                photoContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * likeState "0" and "1" set the two like icons with the same mapping as bindEntity; any other
     * value leaves the icon as it is. The count line is hidden when the count is empty or "0".
     */
    public void updateLikeState(MarketItemEntity marketItemEntity, String likeState) {
        switch (likeState) {
            case "0":
                likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.social_like_select2, 0, 0, 0);
                break;
            case "1":
                likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.social_like_2, 0, 0, 0);
                break;
        }
        if (!TextUtils.isEmpty(marketItemEntity.getLikeNum()) && !marketItemEntity.getLikeNum().equals("0")) {
            likeCountView.setVisibility(View.VISIBLE);
            likeCountView.setText("已有" + marketItemEntity.getLikeNum() + "人点赞");
        } else {
            likeCountView.setVisibility(View.GONE);
        }
    }

    public void updateTopBadge(MarketItemEntity marketItemEntity){
        // Both getters must be non-null. If either is not "0", the marker shows; otherwise
        // INVISIBLE keeps its space, unlike the GONE used in bindEntity.
        if (marketItemEntity.getFreshTop().equals("0") && marketItemEntity.getHotTop().equals("0")) {
            topView.setVisibility(View.INVISIBLE);
        } else {
            topView.setVisibility(View.VISIBLE);
        }
    }
}

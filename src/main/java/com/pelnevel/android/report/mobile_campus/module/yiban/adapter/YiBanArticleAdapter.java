/*
 * Shows a list of Yiban posts as one linear section of a vlayout DelegateAdapter. setData replaces
 * the list and refreshes the section. onBindViewHolder then fills each row with the author, a
 * collapsible HTML body and an image grid. bindExpandToggle keeps each post's collapsed or
 * expanded state on the YiBanArticle itself through getContentNum/setContentNum, so a recycled row
 * restores the right state. showImages builds up to three rows of thumbnails and opens
 * BrowsePhotosActivity when one is tapped.
 */
package com.pelnevel.android.report.mobile_campus.module.yiban.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.pelnevel.android.lyyd.oa.todo.widget.TextAreaField;
import com.pelnevel.android.lyyd.report.baseapp.helper.ImageUrls;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScreenUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.TouchDarkImageView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emojicon.EmojiconTextView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ItemClickCallback;
import com.pelnevel.android.report.mobile_campus.module.yiban.entity.YiBanArticle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 易班文章适配器
 *
 */
public class YiBanArticleAdapter extends DelegateAdapter.Adapter<YiBanArticleAdapter.YiBanArticleViewHolder> {

    /**
     * Used to build the HTML image getter and passed to showImages, which casts it to Activity
     * when an image is tapped.
     */
    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before setData is first called.
     */
    private List<YiBanArticle> articles;
    /**
     * Optional; row clicks are ignored while it is null.
     */
    private ItemClickCallback<YiBanArticle> listener;

    /**
     * 构造器
     *
     * @param context 上下文
     */
    public YiBanArticleAdapter(Context context) {
        this.context = context;
        this.articles = new ArrayList<>();
    }

    /**
     * 获取LayoutHelper
     *
     * @return
     */
    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        // A plain vertical list layout: one post per row, stacked in list order.
        return new LinearLayoutHelper();
    }

    /**
     * 获取item
     *
     * @param position 位置
     * @return
     */
    public YiBanArticle getItem(int position) {
        // Throws if position is outside the current list; callers pass positions from the recycler
        // or the click listener.
        return articles.get(position);
    }

    /**
     * 获取总个数
     *
     * @return
     */
    @Override
    public int getItemCount() {
        return articles.size();
    }

    /**
     * 为ViewHolder绑定数据
     *
     * @param holder   ViewHolder
     * @param position 位置
     */
    @Override
    public void onBindViewHolder(YiBanArticleViewHolder holder, int position) {
        YiBanArticle article = getItem(position);
        // 作者-昵称
        String name = nullToEmpty(article.yb_usernick);
        // 作者-学校
        String school = nullToEmpty(article.yb_schoolname);
        // 内容
        String content = nullToEmpty(article.news_title);
        // 作者-头像
        String avatar = nullToEmpty(article.yb_userhead);


        // Collects the post's non-empty image URLs into one comma-separated string, the format
        // showImages expects. For example, URLs "a", "" and "b" produce "a,b,"; the trailing comma
        // is then removed to give "a,b".
        StringBuilder ImageListBeanBuilder = new StringBuilder();
        if (article.image_list != null && article.image_list.size() > 0) {
            for (YiBanArticle.ImageListBean image_url : article.image_list) {
                if (!TextUtils.isEmpty(image_url.image_url)) {
                    ImageListBeanBuilder.append(image_url.image_url);
                    ImageListBeanBuilder.append(",");
                }
            }
            // The length check keeps deleteCharAt from running on an empty builder when every
            // image URL was empty.
            if (ImageListBeanBuilder.length() > 0) {
                ImageListBeanBuilder.deleteCharAt(ImageListBeanBuilder.length() - 1);
            }
        }


        // 显示作者-昵称
        holder.nameView.setText(name);
        // 显示作者-头像
        ImageUtils.displayImage(
                0,
                avatar,
                holder.avatarView,
                ImageUtils.buildDisplayOptions(
                        1000,
                        R.mipmap.ybg_tx_default_man,
                        R.mipmap.ybg_tx_default_man,
                        R.mipmap.ybg_tx_default_man,
                        true));
        // 显示作者-学校
        holder.schoolView.setText(school);
        // 显示内容
        if (TextUtils.isEmpty(content)) {
            // Posts with no title text hide the body, and bindExpandToggle is not called for them.
            holder.contentView.setVisibility(View.GONE);
        } else {
            holder.contentView.setVisibility(View.VISIBLE);
            // 文字
            TextAreaField.HtmlImageGetter imageGetter = new TextAreaField.HtmlImageGetter(holder.contentView, context);
            // The title is treated as HTML. Inline images are loaded through
            // TextAreaField.HtmlImageGetter into this same view.
            Spanned spannedContent = Html.fromHtml(content, imageGetter, null);
            holder.contentView.setText(spannedContent);

            // Resets the line limit before measuring, because a recycled view may still carry the
            // 4-line limit from another post.
            holder.contentView.setMaxLines(100);
            bindExpandToggle(holder.contentView, holder.upView, holder.upContainer, article);

        }

        // The same string is passed as both thumbnails and originals, and with flag "0" the photo
        // viewer receives non-original URLs.
        showImages(context, holder.photoContainer, ImageListBeanBuilder.toString(), ImageListBeanBuilder.toString(), "0");
        // A new listener is set on every bind, replacing any earlier one. It looks the item up
        // again by the bound position when clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, getItem(position), position);
                }
            }
        });
    }

    /**
     * 创建ViewHolder
     *
     * @param parent   父布局
     * @param viewType ViewType
     * @return
     */
    @Override
    public YiBanArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        return new YiBanArticleViewHolder(LayoutInflater.from(context).inflate(R.layout.mobile_campus_yiban_item_yimiaomiao, parent, false));
    }

    /**
     * 设置ItemClickCallback
     *
     * @param listener ItemClickCallback
     */
    public void setOnItemClickListener(ItemClickCallback<YiBanArticle> listener) {
        this.listener = listener;
    }

    /**
     * 设置数据
     *
     * @param articles 文章列表
     */
    public void setData(List<YiBanArticle> articles) {
        // The given list is kept by reference, not copied. Later changes to it only show after
        // another notify call.
        this.articles = articles;
        this.notifyDataSetChanged();
    }

    /**
     * 字符串为空时返回空字符串
     *
     * @param str 字符串
     * @return
     */
    private String nullToEmpty(String str) {
        // Turns both null and "" into "", so the text setters below never receive null.
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * 获取itemViewType
     *
     * @param position 位置
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // A fixed type of 5, so these rows never share holders with the other adapters' types 3
        // and 4.
        return 5;
    }


    /**
     * 此方法会在onBindViewHolder时候添加监听
     * 作用向上展开功能
     */
    private void bindExpandToggle(final EmojiconTextView contentView, final TextView upView, final LinearLayout upContainer, final YiBanArticle mPost) {
        // getContentNum uses four states: -1 means not yet measured, 1 means collapsed to 4 lines
        // with "查看全部" shown, 2 means expanded by the user with "收起" shown, and 3 means short
        // enough that no toggle is needed. Only an unmeasured post needs a layout pass to count
        // its lines.
        if (-1 == mPost.getContentNum()) {
            //初始化布局完成后，会回调此方法,通过该监听获取view行数
            contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                // Runs once, just before the first draw after the text is laid out, which is the
                // earliest point where getLineCount reflects the real wrapping.
                @Override
                public boolean onPreDraw() {
                    //如果行数大于4
                    if (contentView.getLineCount() > 4) {
                        //是否收缩
                        mPost.setContentNum(1);

                        //设置展开按钮可见
                        upContainer.setVisibility(View.VISIBLE);
                        contentView.setMaxLines(4);
                        upView.setText("查看全部");
                    } else {
                        // A post of 4 lines or fewer is marked 3, so later binds skip measuring
                        // and just hide the toggle.
                        mPost.setContentNum(3);
                        //设置展开按钮不可见
                        upContainer.setVisibility(View.GONE);
                        //设置帖子内容正常显示
                        contentView.setMaxLines(100);
                    }
                    //移除监听
                    contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                    // Returning false cancels the current frame, so the view is drawn again with
                    // the new line limit instead of briefly showing the full text.
                    return false;
                }
            });
        } else {
            //如果已被设置过再次刷新行数
            if (mPost.getContentNum() == 3) {
                // Short posts keep the 100-line limit already set in onBindViewHolder, so only the
                // toggle needs hiding.
                upContainer.setVisibility(View.GONE);
            } else if (mPost.getContentNum() == 1) {
                upContainer.setVisibility(View.VISIBLE);
                contentView.setMaxLines(4);
                upView.setText("查看全部");
            } else if (mPost.getContentNum() == 2) {
                upContainer.setVisibility(View.VISIBLE);
                upView.setText("收起");
                contentView.setMaxLines(100);
            }

        }
        // Tapping the toggle chooses its action from the view's current line count. More than 4
        // lines collapses the post to 4 and stores state 1. Otherwise the post expands to 100
        // lines and stores state 2, so the choice survives recycling.
        upView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentView.getLineCount() > 4) {
                    mPost.setContentNum(1);

                    contentView.setMaxLines(4);

                    upView.setText("查看全部");
                } else {
                    mPost.setContentNum(2);

                    contentView.setMaxLines(100);

                    upView.setText("收起");
                }
            }
        });
    }


    /**
     * 展示图片
     *
     * @param parentContainer 父布局
     * @param tagsStr         逗号分割的标签，如果是图片，就是缩略图的地址；
     * @param originTagsStr   逗号分割的标签，如果是图片，就是原始图片的地址；
     * @param originFlag      是否显示原图
     */
    public static void showImages(Context context, ViewGroup parentContainer, String tagsStr, String originTagsStr, String originFlag) {
        // Returns with the container hidden when there are no image URLs, so a recycled row never
        // shows the previous post's images.
        if (parentContainer == null || TextUtils.isEmpty(tagsStr)) {
            parentContainer.setVisibility(View.GONE);
            return;
        }
        final List<String> tags = new ArrayList<>();
        final List<String> originTags = new ArrayList<>();

        // Splits both comma lists so that index i in tags matches index i in originTags. The
        // viewer's start position depends on this match.
        if (tagsStr.contains(",")) {
            String[] imageUrlArray = tagsStr.split(",");
            Collections.addAll(tags, imageUrlArray);
        } else {
            tags.add(tagsStr);

        }

        if (originTagsStr.contains(",")) {
            String[] imageUrlArray = originTagsStr.split(",");
            Collections.addAll(originTags, imageUrlArray);
        } else {
            originTags.add(originTagsStr);
        }


        // Each grid cell is a square with side wh, falling back to 75 dp when the screen width is
        // unknown. It fits three cells plus two 5 dp gaps inside the screen minus 30 dp of margin.
        // For example, on a 1080 px screen where 30 dp is 90 px and 5 dp is 15 px, wh = (1080 - 90
        // - 2*15) / 3 = 320.
        if (tags.size() > 0) {
            int wh = DensityUtil2.dp2px(context, 75);
            int interval = DensityUtil2.dp2px(context, 5);
            //计算满屏幕宽的时候，一行能容纳的一个格子的边长,需要禁去边距,边距我们统一是15,一个总共是30
            int width = ScreenUtils.getScreenWidth(context);
            if (width != -1) {
                wh = (width - DensityUtil2.dp2px(context, 30) - interval * 2) / 3;
            }

            // 针对单张特殊处理
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(wh, wh);
            // A single image is shown as one 200 dp square with no margins. With several images,
            // each cell gets a right and bottom gap of interval.
            if (tags.size() == 1) {
                params = new LinearLayout.LayoutParams(DensityUtil2.dp2px(context, 200), DensityUtil2.dp2px(context, 200));
            } else {
                params.setMargins(0, 0, interval, interval);
            }
            // 第一行
            LinearLayout tagContainer1 = new LinearLayout(context);
            tagContainer1.setOrientation(LinearLayout.HORIZONTAL);
            // 第二行
            LinearLayout tagContainer2 = new LinearLayout(context);
            tagContainer2.setOrientation(LinearLayout.HORIZONTAL);
            // 第三行
            LinearLayout tagContainer3 = new LinearLayout(context);
            tagContainer3.setOrientation(LinearLayout.HORIZONTAL);

            // At most 9 images are shown; extra URLs are skipped in the grid but still appear in
            // the photo viewer.
            for (int i = 0; i < tags.size() && i < 9; i++) {
                final int position = i;
                ImageView imageView = new TouchDarkImageView(context);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                DisplayOptions options = ImageUtils.buildDisplayOptions(
                        0,
                        R.color.divider_grey,
                        R.color.divider_grey,
                        R.color.divider_grey,
                        true);


                // All image views share the same params object, so every cell in one call has the
                // same size and margins.
                ImageUtils.displayImage(0, ImageUrls.getMobileApiPictureUrl(tags.get(i)), imageView, options);

                // Rows are chosen by count. Up to 3 images fill one row. With 4 or 6, even indices
                // go to row one and odd to row two, giving 2+2 or 3+3. With 5, the split is 3+2.
                // With 7 to 9, rows are filled three at a time.
                if (tags.size() <= 3) {
                    tagContainer1.addView(imageView);
                } else if (tags.size() == 4 || tags.size() == 6) {
                    if (i % 2 == 0) {
                        tagContainer1.addView(imageView);
                    } else {
                        tagContainer2.addView(imageView);
                    }
                } else if (tags.size() == 5) {
                    if (i < 3) {
                        tagContainer1.addView(imageView);
                    } else {
                        tagContainer2.addView(imageView);
                    }
                } else if (tags.size() > 6) {
                    if (i < 3) {
                        tagContainer1.addView(imageView);
                    } else if (i < 6) {
                        tagContainer2.addView(imageView);
                    } else {
                        tagContainer3.addView(imageView);
                    }
                }

                // 添加点击事件
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticsUtil.countEvent(context, "freshthings_click_picture");
                        Intent intent = new Intent(context, BrowsePhotosActivity.class);
                        ArrayList<String> urls = new ArrayList<>();
                        // Only the flag "1" requests original pictures. Any other value, including
                        // null or empty, means false.
                        boolean showOriginal = (!TextUtils.isEmpty(originFlag) && originFlag.equals("1")) ? true : false;
                        for (String u : originTags) {
                            urls.add(ImageUrls.getPictureUrlOrOrigin(u, showOriginal));
                        }
                        intent.putStringArrayListExtra("photoUrlList", urls);
                        // The viewer opens at the tapped image's index within the full originTags
                        // list.
                        intent.putExtra("startPosition", position);
                        intent.putExtra("extraOperation", BrowsePhotosActivity.ExtraOperation.NONE);

                        // The context must be an Activity, because it is cast for the open
                        // animation right after starting the viewer.
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.browse_photos_page_show_anim, 0);
                    }
                });
            }
            // Clears earlier rows first; otherwise a recycled container would pile up rows from
            // every bind. All three rows are added even when some are empty.
            parentContainer.removeAllViews();
            parentContainer.addView(tagContainer1);
            parentContainer.addView(tagContainer2);
            parentContainer.addView(tagContainer3);
            parentContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 易班文章ViewHolder
     *
     */
    static class YiBanArticleViewHolder extends RecyclerView.ViewHolder {

        // 作者的头像
        private ImageView avatarView;
        // 作者-昵称
        private EmojiconTextView nameView;
        // 作者-学校
        private TextView schoolView;
        // 帖子内容
        private EmojiconTextView contentView;
        // 帖子的照片列表
        private LinearLayout photoContainer;
        // 帖子的标志
        private ImageView badgeView;
        // 顶部文字
        private TextView topView;
        // 发布时间
        private TextView timeView;
        // 评论的个数
        private TextView commentView;
        // 点赞的个数
        private TextView likeView;
        // 分享的个数
        private TextView shareView;
        // 更多按钮
        private ImageView moreView;
        // 点击全部或者收起
        private TextView upView;
        // 点击全部或者收起的布局
        private LinearLayout upContainer;

        /**
         * 构造函数
         *
         * @param itemView 视图项
         */
        YiBanArticleViewHolder(View itemView) {
            // Looks up every child view once, here, so binding does not repeat findViewById for
            // each row. Binding in this adapter only uses the avatar, name, school, content, photo
            // container and the two toggle views.
            super(itemView);
            // 头像
            avatarView = (ImageView) itemView.findViewById(R.id.social_fragment_post_item_iv_avatar);
            // 姓名
            nameView = (EmojiconTextView) itemView.findViewById(R.id.social_fragment_post_item_tv_name);
            schoolView = (TextView) itemView.findViewById(R.id.social_fragment_post_item_tv_school);
            // 帖子内容
            contentView = (EmojiconTextView) itemView.findViewById(R.id.post_list_item_tv_substance);
            // 帖子照片列表
            photoContainer = (LinearLayout) itemView.findViewById(R.id.post_list_item_ll_photo_container);
            badgeView = (ImageView) itemView.findViewById(R.id.social_fragment_postItem_iv_biaozhi);
            topView = (TextView) itemView.findViewById(R.id.social_fragment_post_item_tv_top);
            // 时间
            timeView = (TextView) itemView.findViewById(R.id.social_fragment_post_item_tv_time);
            // 回复数
            commentView = (TextView) itemView.findViewById(R.id.social_fragment_post_item_tv_comment);
            // 点赞数
            likeView = (TextView) itemView.findViewById(R.id.social_fragment_post_item_tv_like);
            // 分享按钮
            shareView = (TextView) itemView.findViewById(R.id.social_fragment_post_item_tv_share);
            // 更多按钮
            moreView = (ImageView) itemView.findViewById(R.id.social_fragment_post_item_tv_more);
            // 查看全部
            upView = (TextView) itemView.findViewById(R.id.social_post_item_up);
            // 查看全部的整块布局
            upContainer = (LinearLayout) itemView.findViewById(R.id.social_post_item_up1);
        }

    }
}

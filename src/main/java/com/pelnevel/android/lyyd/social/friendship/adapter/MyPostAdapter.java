/*
 * Renders a list of social posts as rows, each with author info, text that can fold and unfold, a
 * photo grid, a like toggle and a "more" menu of post actions. getView binds one PostListEntity to
 * a recycled row through ViewHolder and delegates to helpers for the text fold state, market tag,
 * photo grid and click listeners. Post actions go through one PostPresenter2 built from the host
 * MyPostActivity, and each confirmed action first resets that activity's status bar.
 * switchCircleype and switchMatketStatus update one entity in place, rebuild its menu items and
 * refresh the list.
 */
package com.pelnevel.android.lyyd.social.friendship.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.UrlBuilderWithProvider;
import com.pelnevel.android.lyyd.report.baseapp.helper.ImageUrls;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.SocialDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ActivityNavigator;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScreenUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.TouchDarkImageView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.BindPhoneDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SettingTipDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emojicon.EmojiconTextView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.base.avatar.AvatarCache;
import com.pelnevel.android.lyyd.social.presenter.PostPresenter2;
import com.pelnevel.android.lyyd.social.friendship.MyPostActivity;
import com.pelnevel.android.lyyd.social.friendship.UserDetailActivity;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;
import com.pelnevel.android.lyyd.social.social.view.ReportActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyPostAdapter extends BaseAdapter {
    /**
     * Holds the caller's list reference as given, so entities changed here, such as likes, fold
     * state or type, are the same objects the caller sees.
     */
    private List<PostListEntity> mDateList;
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Host activity; the adapter calls its status-bar methods before presenter requests and hands
     * it to PostPresenter2.
     */
    private MyPostActivity mFragment;
    private PostPresenter2 mPresenter;

    public MyPostAdapter(Context context, MyPostActivity fragment, List<PostListEntity> dateList) {
        mDateList = dateList;
        mContext = context;
        inflater = LayoutInflater.from(context);
        mFragment = fragment;
        // One presenter per adapter; every row's like, delete, top, hide, market and classify
        // request goes through it.
        mPresenter = new PostPresenter2(fragment);
    }

    /**
     * Caches each post's fold state in contentNum so a recycled row need not re-measure: -1 means
     * not yet measured, 3 means four lines or fewer with no toggle, 1 means collapsed to four
     * lines, 2 means expanded. The caller sets maxLines to 100 first, so the measurement sees the
     * full text.
     */
    private void setContextNum(final EmojiconTextView content, TextView sd, LinearLayout de, final PostListEntity entityList) {
        if (-1 == entityList.getContentNum()) {
            // Line count exists only after layout, so the first measurement waits for the pre-draw
            // pass.
            content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // For example, seven laid-out lines yield state 1 with a four-line cap and the
                    // toggle shown; three lines yield state 3 with the toggle hidden.
                    if (content.getLineCount() > 4) {
                        entityList.setContentNum(1);
                        de.setVisibility(View.VISIBLE);
                        content.setMaxLines(4);
                        sd.setText("查看全部");
                    } else {
                        entityList.setContentNum(3);
                        de.setVisibility(View.GONE);
                        content.setMaxLines(100);
                    }
                    // The listener is removed so it runs once, and returning false cancels this
                    // frame so the next draw already uses the new line cap and toggle visibility.
                    content.getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }
            });
        } else {
            // Already-measured posts reuse the cached state; a value other than 1, 2 or 3 leaves
            // the views as bound.
            if (entityList.getContentNum() == 3) {
                de.setVisibility(View.GONE);
            } else if (entityList.getContentNum() == 1) {
                de.setVisibility(View.VISIBLE);
                content.setMaxLines(4);
                sd.setText("查看全部");
            } else if (entityList.getContentNum() == 2) {
                de.setVisibility(View.VISIBLE);
                sd.setText("收起");
                content.setMaxLines(100);
            }
        }
        // Collapses to state 1 when the text currently shows more than four lines, otherwise
        // expands to state 2; writing the state back keeps the choice when the row is rebound.
        sd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (content.getLineCount() > 4) {
                    entityList.setContentNum(1);
                    content.setMaxLines(4);
                    sd.setText("查看全部");
                } else {
                    entityList.setContentNum(2);
                    content.setMaxLines(100);
                    sd.setText("收起");
                }
            }
        });
    }

    /**
     * Binds the like counter and its toggle plus the "more" menu; both listeners capture this
     * row's entity, so they are set again on every bind.
     */
    private void setLikeAndMore(final ViewHolder holder, final PostListEntity entity) {
        setStyle(holder.like, entity.getLikeNum(), "点赞");
        holder.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A like count that does not parse as an integer is treated as 0.
                int like = 0;
                try {
                    like = Integer.parseInt(entity.getLikeNum());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mFragment.setStatusBarImmersive(false);
                // With isLike "1" and likeNum "5", this sends reportPost(id, "0") and leaves
                // likeNum "6", isLike "0" and the social_like_select icon; the other branch sends
                // "1", subtracts one and shows social_like. The entity is changed locally before
                // any response arrives.
                if ("1".equals(entity.getIsLike())) {
                    mPresenter.reportPost(entity.getId(), "0");
                    entity.setLikeNum("" + (++like));
                    entity.setIsLike("0");
                    holder.like.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.social_like_select, 0, 0, 0);
                } else {
                    mPresenter.reportPost(entity.getId(), "1");
                    entity.setLikeNum("" + (--like));
                    entity.setIsLike("1");
                    holder.like.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.social_like, 0, 0, 0);
                }
                // Redraws the count, or the default label when the new count is zero or less.
                setStyle(holder.like, entity.getLikeNum(), "点赞");
            }
        });
        // The menu lists entity.getOperationList(), and the picked text selects the action: some
        // items are matched against string resources, others against literal texts.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SocialDialog(mContext, new SocialDialog.OnItemPickListener() {
                    @Override
                    public void onItemPicked(String item) {
                        // Copies the post text to the clipboard and confirms with a toast; no
                        // presenter call is made.
                        if (mContext.getResources().getString(R.string.scoial_copy).equals(item)) {
                            UiUtils.copyToClipboard2(mContext, entity.getContent());
                            YBGToastUtil.showSuccess(mContext, "已复制");
                        } else if (mContext.getResources().getString(R.string.scoial_delete).equals(item)) {

                            // Deletion asks for confirmation first; on confirm the presenter's
                            // praise is called with the post id.
                            BindPhoneDialog bindPhoneDialog = new BindPhoneDialog(mContext, "", "确定删除这条帖子吗？", "取消", "删除", new BindPhoneDialog.ConfirmListener() {
                                @Override
                                public void onConfirm(BindPhoneDialog me) {
                                    mFragment.setDefaultStatusBar();
                                    mPresenter.praise(entity.getId());
                                }
                            });
                            bindPhoneDialog.show();


                        } else if (mContext.getResources().getString(R.string.scoial_top).equals(item)) {
                            // A hotTop of "0" offers "up"; any other value offers "down", both
                            // passed to toggleFollow with "hot_top".
                            if ("0".equals(entity.getHotTop())) {
                                ConfirmDialog2 confirmDialog = new ConfirmDialog2(mContext, "是否置顶帖子", new ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        mFragment.setDefaultStatusBar();
                                        mPresenter.toggleFollow(entity.getId(), "hot_top", "up");
                                    }
                                });
                                confirmDialog.show();
                            } else {
                                ConfirmDialog2 confirmDialog = new ConfirmDialog2(mContext, "是否取消置顶帖子", new ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        mFragment.setDefaultStatusBar();
                                        mPresenter.toggleFollow(entity.getId(), "hot_top", "down");
                                    }
                                });
                                confirmDialog.show();

                            }

                        } else if (mContext.getResources().getString(R.string.scoial_report).equals(item)) {
                            // The report screen receives only the post id under the extra "id".
                            Intent intent = new Intent(mContext, ReportActivity.class);
                            intent.putExtra("id", entity.getId());
                            mContext.startActivity(intent);
                        } else if (mContext.getResources().getString(R.string.scoial_hide).equals(item)) {
                            // Hiding asks for confirmation, then calls toggleCollect with the post
                            // id.
                            ConfirmDialog2 confirmDialog = new ConfirmDialog2(mContext, "是否屏蔽帖子", new ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    mFragment.setDefaultStatusBar();
                                    mPresenter.toggleCollect(entity.getId());
                                }
                            });
                            confirmDialog.show();
                        } else if ("重新上架".equals(item)) {
                            // Market-status changes use SettingTipDialog, not ConfirmDialog2;
                            // relisting calls onRetry.
                            SettingTipDialog confirmDialog = new SettingTipDialog(mContext, "是否设置状态为重新上架", new ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    mFragment.setDefaultStatusBar();

                                    mPresenter.onRetry(entity.getId());
                                }
                            });
                            confirmDialog.show();
                        } else if ("已成交".equals(item)) {
                            // Marking as done calls onCancel with the post id after confirmation.
                            SettingTipDialog confirmDialog = new SettingTipDialog(mContext, "是否设置状态为已成交", new ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    mFragment.setDefaultStatusBar();

                                    mPresenter.onCancel(entity.getId());
                                }
                            });
                            confirmDialog.show();
                        } else if ("参与竞价".equals(item)) {
                            // Unlike the other actions, this one sends onDismiss at once, with no
                            // dialog and no status-bar reset.
                            mPresenter.onDismiss(entity.getId());
                        } else if (mContext.getResources().getString(R.string.social_classify).equals(item)) {
                            // A post of type "1" is offered a move to "2"; any other type is
                            // offered a move to "1", both sent through onSubmitDone.
                            if (entity.getType().equals("1")) {
                                ConfirmDialog2 confirmDialog = new ConfirmDialog2(mContext, "是否把帖子切换为集市", new ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        mFragment.setDefaultStatusBar();
                                        mPresenter.onSubmitDone(entity.getId(), "2");
                                    }
                                });
                                confirmDialog.show();
                            } else {
                                ConfirmDialog2 confirmDialog = new ConfirmDialog2(mContext, "是否把帖子切换为校圈", new ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        mFragment.setDefaultStatusBar();
                                        mPresenter.onSubmitDone(entity.getId(), "1");
                                    }
                                });
                                confirmDialog.show();
                            }

                        }
                    }
                }, entity.getOperationList()).show();
            }
        });

    }

    /**
     * Shows a tag for market posts: a marketStatus of "0" selects the sale or buy tag by
     * marketType, and any other status selects the closed tag.
     */
    private void setMarketTag(ViewHolder holder, PostListEntity entity) {
        holder.marketTag.setVisibility(View.VISIBLE);

        int bgColor = 0;

        int resId = 0;
        String content = "";
        if ("0".equals(entity.getMarketStatus())) {
            if ("0".equals(entity.getMarketType())) {
                bgColor = R.color.colorSale;
                resId = R.mipmap.icon_sale2;
                content = "想卖";
            } else if ("1".equals(entity.getMarketType())) {
                bgColor = R.color.colorBuy;
                resId = R.mipmap.icon_buy2;
                content = "想买";
            } else {
                // An unknown marketType hides the tag; bgColor and resId stay 0, so the color and
                // drawable below are skipped and only the text is cleared.
                holder.marketTag.setVisibility(View.GONE);
            }

        } else {
            bgColor = R.color.colorOver;
            resId = R.mipmap.icon_closed2;
            content = "已成交";
        }

        // Zero means no branch chose a value; the color resource is applied as the tag's text
        // color.
        if (bgColor != 0) {
            holder.marketTag.setTextColor(mContext.getResources().getColor(bgColor));
        }

        if (resId != 0) {
            holder.marketTag.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        }

        holder.marketTag.setText(content);


    }

    /**
     * Builds a grid of up to nine thumbnails from comma-separated picture paths; originalPath is a
     * parallel comma list used only when a photo is tapped, to open the full-size viewer.
     */
    private void setPhotoViews(ViewGroup parent, String multiMediaListData, final String originalPath, final String isOldData) {
        if (parent == null || TextUtils.isEmpty(multiMediaListData)) {
            parent.setVisibility(View.GONE);
            return;
        }


        final List<String> photoList = new ArrayList<>();
        final List<String> originalList = new ArrayList<>();
        // A string with no comma becomes a one-item list; split drops trailing empty entries.
        if (multiMediaListData.contains(",")) {
            String[] photos = multiMediaListData.split(",");
            Collections.addAll(photoList, photos);
        } else {
            photoList.add(multiMediaListData);
        }

        if (originalPath.contains(",")) {
            String[] photos = originalPath.split(",");
            Collections.addAll(originalList, photos);
        } else {
            originalList.add(originalPath);
        }

        if (photoList.size() > 0) {
            LinearLayout.LayoutParams params;
            // One photo shows as a 200dp square; two or more get equal squares with 10dp right and
            // bottom margins.
            if (photoList.size() == 1) {
                params = new LinearLayout.LayoutParams(DensityUtil2.dip2px(mContext, 200), DensityUtil2.dip2px(mContext, 200));
            } else {
                int width = DensityUtil2.dip2px(mContext, 75);
                int padding = DensityUtil2.dip2px(mContext, 10);

                // Example: a 1080px screen at density 3 gives (1080 − 90 − 60) / 3 = 310px per
                // tile; a screen width of -1 keeps the 75dp default.
                int screenWidth = ScreenUtils.getScreenWidth(mContext);
                if (screenWidth != -1) {
                    // 布局屏幕调整，左右各留出15的边距
                    width = (screenWidth - DensityUtil2.dip2px(mContext, 30) - padding * 2) / 3;
                }
                params = new LinearLayout.LayoutParams(width, width);
                params.setMargins(0, 0, padding, padding);
            }


            LinearLayout linearLay1 = new LinearLayout(mContext);
            linearLay1.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout linearLay2 = new LinearLayout(mContext);
            linearLay2.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout linearLay3 = new LinearLayout(mContext);
            linearLay3.setOrientation(LinearLayout.HORIZONTAL);
            // Photos beyond the ninth are not shown, though the viewer still receives every entry
            // of originalList.
            for (int i = 0; i < photoList.size() && i < 9; i++) {
                final int position = i;
                ImageView photoView = new TouchDarkImageView(mContext);
                photoView.setLayoutParams(params);
                photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Grey divider color serves as the placeholder and error image for each thumbnail.
                DisplayOptions displayOptions = ImageUtils.buildDisplayOptions(0, R.color.divider_grey,
                        R.color.divider_grey, R.color.divider_grey, true);
                ImageUtils.displayImage(0, ImageUrls.getMobileApiPictureUrl(photoList.get(i)), photoView, displayOptions);
                // Rows: up to three photos share one row; four or six alternate by index parity
                // (six gives 0,2,4 over 1,3,5); five split three and two; seven to nine fill rows
                // of three.
                if (photoList.size() <= 3) {
                    linearLay1.addView(photoView);
                } else if (photoList.size() == 4 || photoList.size() == 6) {
                    if (i % 2 == 0) {
                        linearLay1.addView(photoView);
                    } else {
                        linearLay2.addView(photoView);
                    }
                } else if (photoList.size() == 5) {
                    if (i < 3) {
                        linearLay1.addView(photoView);
                    } else {
                        linearLay2.addView(photoView);
                    }
                } else if (photoList.size() > 6) {
                    if (i < 3) {
                        linearLay1.addView(photoView);
                    } else if (i < 6) {
                        linearLay2.addView(photoView);
                    } else {
                        linearLay3.addView(photoView);
                    }
                }
                // Tapping opens the viewer at this photo's grid index, over the full original
                // list.
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Originals are resolved through getPictureUrlOrOrigin with a flag that is
                        // true only when isOldData is "1".
                        Intent intent = new Intent(mContext, BrowsePhotosActivity.class);
                        ArrayList<String> photoUrlList = new ArrayList<>();
                        for (String photo : originalList) {
                            photoUrlList.add(ImageUrls.getPictureUrlOrOrigin(photo, TextUtils.isEmpty(isOldData) ? false : isOldData.equals("1") ? true : false));
                        }

                        intent.putStringArrayListExtra("photoUrlList", photoUrlList);
                        intent.putExtra("startPosition", position);
                        intent.putExtra("extraOperation", BrowsePhotosActivity.ExtraOperation.NONE);
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.browse_photos_page_show_anim, 0);
                    }
                });
            }
            // The container comes from a recycled row, so earlier photos are cleared; all three
            // rows are added even when some are empty.
            parent.removeAllViews();
            parent.addView(linearLay1);
            parent.addView(linearLay2);
            parent.addView(linearLay3);
            parent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the numeric value at size 15, or the default label at size 14 when the value is zero
     * or less; a value that does not parse is shown as raw text.
     */
    private void setStyle(TextView tv, String value, String defaultName) {
        try {
            if (Integer.parseInt(value) <= 0) {
                tv.setTextSize(14);
                tv.setText(defaultName);
            } else {
                tv.setTextSize(15);
                tv.setText("" + value);
            }
        } catch (Exception e) {
            tv.setText(value);
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return mDateList.size();
    }

    @Override
    public Object getItem(int i) {
        return mDateList.get(i);
    }

    /**
     * Every row reports id 0; rows are addressed by position only.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Every view in the row is set on each call, because a recycled row still shows the previous
     * post's state.
     */
    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // The holder is cached in the view's tag, so findViewById runs once per inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.social_fragment_post_item2, viewGroup, false);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        final PostListEntity entity = mDateList.get(i);
        holder.school.setText(entity.getUnit());


        if ("2".equals(entity.getType())) { //集市帖显示标签
            setMarketTag(holder, entity);
        } else {
            holder.marketTag.setVisibility(View.GONE);
        }


        holder.time.setText(DateUtil.getFriendlyDate(entity.getFreshOrder(), entity.getServersTime(), ""));
        setStyle(holder.comment, entity.getCommentNum(), "评论");
        // The top label is always hidden in this list.
        holder.top.setVisibility(View.GONE);


        // An isLike of "1" shows social_like and any other value shows social_like_select,
        // matching the icons the like toggle sets.
        if (entity.getIsLike().equals("1")) {
            holder.like.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.social_like, 0, 0, 0);
        } else {
            holder.like.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.social_like_select, 0, 0, 0);

        }

        // Stores the avatar URL resolved through AvatarCache back into the entity before loading.
        entity.setAvatar(AvatarCache.getAvatarUrl(entity.getAvatar(), entity.getUserId()));
        // Both branches load the avatar through getMobileApiPictureUrl with default_circle as
        // placeholder and error image.
        if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
            String url = ImageUrls.getMobileApiPictureUrl(entity.getAvatar());
            ImageUtils.displayImage(0, url, holder.avatar, ImageUtils.buildDisplayOptions(1000, R.mipmap.default_circle,
                    R.mipmap.default_circle, R.mipmap.default_circle, true));

        } else {
            String url = ImageUrls.getMobileApiPictureUrl(entity.getAvatar());
            ImageUtils.displayImage(0, url, holder.avatar, ImageUtils.buildDisplayOptions(1000, R.mipmap.default_circle,
                    R.mipmap.default_circle, R.mipmap.default_circle, true));
        }

        //头像点击事件
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the author's profile; the school id passed is the current user's, not the
                // author's.
                Intent intent = new Intent(mContext, UserDetailActivity.class);
                intent.putExtra("targetId", entity.getUserId());
                intent.putExtra("targetSchoolId", UserSession.getCurrentUser().getSchoolId());
                intent.putExtra("targetUserType", entity.getUserType());
                ((ActivityNavigator) mContext).openActivity(intent);
            }
        });

        // A user type of "2" or "3" gets a badge; setImageResource(0) clears one left over from a
        // recycled row.
        if ("2".equals(entity.getUserType())) {
            holder.badge.setImageResource(R.mipmap.logo_techer);
        } else if ("3".equals(entity.getUserType())) {
            holder.badge.setImageResource(R.mipmap.logo_organization);
        } else {
            holder.badge.setImageResource(0);
        }

        if (TextUtils.isEmpty(entity.getContent())) {
            holder.content.setVisibility(View.GONE);

        } else {
            holder.content.setVisibility(View.VISIBLE);
        }
        holder.content.setText(entity.getContent());
        String nick = entity.getNickName();
        // This nickname is treated as unset, so the row falls back to the user name.
        if ("小弈的粉丝".equals(nick)) {
            nick = "";
        }
        holder.name.setText(TextUtils.isEmpty(nick) ? entity.getUserName() : nick);
        holder.content.setText(entity.getContent());
        // Resets the cap before setContextNum so a first measurement sees the whole text rather
        // than a cap left by a recycled row.
        holder.content.setMaxLines(100);
        setContextNum(holder.content, holder.up, holder.upLayout, entity);

        if (!TextUtils.isEmpty(entity.getPictures())) {
            holder.pictures.setVisibility(View.VISIBLE);
            // An isOldData of "1" shows compressed pictures and opens originalPictures; otherwise
            // the same paths serve both grid and viewer.
            if (!TextUtils.isEmpty(entity.getIsOldData())) {
                if (entity.getIsOldData().equals("1")) { //老数据，展示压缩图，查看时下载大图
                    setPhotoViews(holder.pictures, entity.getPictures(), entity.getOriginalPictures(), entity.getIsOldData());
                } else { //新数据，都是原图
                    setPhotoViews(holder.pictures, entity.getPictures(), entity.getPictures(), entity.getIsOldData());
                }
            } else {
                setPhotoViews(holder.pictures, entity.getPictures(), entity.getPictures(), entity.getIsOldData());
            }
        } else {
            holder.pictures.setVisibility(View.GONE);
        }
        // Listeners are bound last, against the entity for this position.
        setLikeAndMore(holder, entity);

        return convertView;
    }

    /**
     * Caches the row's child views, looked up once when the row is inflated.
     */
    public class ViewHolder {
        private ImageView
                avatar,
                badge,
                more;
        private EmojiconTextView
                name,
                content;
        private TextView
                school,
                top,
                time,
                comment,
                like,
                share,
                up,
                marketTag;
        private LinearLayout pictures, upLayout;

        public ViewHolder(View v) {
            avatar = (ImageView) v.findViewById(R.id.social_fragment_post_item_iv_avatar);
            badge = (ImageView) v.findViewById(R.id.social_fragment_postItem_iv_biaozhi);
            name = (EmojiconTextView) v.findViewById(R.id.social_fragment_post_item_tv_name);
            school = (TextView) v.findViewById(R.id.social_fragment_post_item_tv_school);
            top = (TextView) v.findViewById(R.id.social_fragment_post_item_tv_top);
            time = (TextView) v.findViewById(R.id.social_fragment_post_item_tv_time);
            content = (EmojiconTextView) v.findViewById(R.id.post_list_item_tv_substance);
            pictures = (LinearLayout) v.findViewById(R.id.post_list_item_ll_photo_container);
            comment = (TextView) v.findViewById(R.id.social_fragment_post_item_tv_comment);
            like = (TextView) v.findViewById(R.id.social_fragment_post_item_tv_like);
            share = (TextView) v.findViewById(R.id.social_fragment_post_item_tv_share);
            more = (ImageView) v.findViewById(R.id.social_fragment_post_item_tv_more);
            up = (TextView) v.findViewById(R.id.social_post_item_up);
            upLayout = (LinearLayout) v.findViewById(R.id.social_post_item_up1);
            marketTag = (TextView) v.findViewById(R.id.market_tag);

        }

    }

    /**
     * Sets the type of the first post matching postId and rebuilds its menu items for the new
     * type; an empty id returns without a refresh.
     */
    public void switchCircleype(String postId, String newType) {
        if (TextUtils.isEmpty(postId)) {
            return;
        }

        for (PostListEntity entity : mDateList) {
            if (postId.equals(entity.getId())) {
                entity.setType(newType);
                entity.getOperationList();
                // Copy and report are always offered; delete only to the author; hide and classify
                // only when the current user's isAdmin is "true".
                List<String> list = new ArrayList<>();
                list.add("复制");
                list.add("举报");

                if (entity.getUserId().equals(UserSession.getCurrentUser().getUserId())) {
                    list.add("删除");
                }
                if ("true".equals(UserSession.getCurrentUser().getIsAdmin())) {
                    list.add("屏蔽");
                    list.add("分类");
                }

                // Market items go only to the author of a type "2" post. Example: an author with
                // no admin rights, marketStatus "0" and marketTop "0" gets copy, report, delete,
                // bidding and done.
                if (entity.getUserId().equals(UserSession.getCurrentUser().getUserId())
                        && "2".equals(entity.getType())) {
                    if (entity.getMarketStatus().equals("0")) {
                        if (!TextUtils.isEmpty(entity.getMarketTop()) && "0".equals(entity.getMarketTop())) { //未竞价
                            list.add("参与竞价");
                        }
                        list.add("已成交");
                    } else {
                        list.add("重新上架");
                    }
                }

                entity.setOperationList(list);
                // Only the first matching entity is updated.
                break;
            }
        }
        // Refreshes the list even when no post matched.
        notifyDataSetChanged();
    }

    /**
     * Sets the market status of the first post matching postId and rebuilds its menu items by the
     * same rules as switchCircleype, so the offered market action follows the new status.
     */
    public void switchMatketStatus(String postId, String newStatus) {

        if (TextUtils.isEmpty(postId)) {
            return;
        }

        for (PostListEntity entity : mDateList) {
            if (postId.equals(entity.getId())) {
                entity.setMarketStatus(newStatus);
                entity.getOperationList();
                List<String> list = new ArrayList<>();
                list.add("复制");
                list.add("举报");

                if (entity.getUserId().equals(UserSession.getCurrentUser().getUserId())) {
                    list.add("删除");
                }
                if ("true".equals(UserSession.getCurrentUser().getIsAdmin())) {
                    list.add("屏蔽");
                    list.add("分类");
                }

                if (entity.getUserId().equals(UserSession.getCurrentUser().getUserId())
                        && "2".equals(entity.getType())) {
                    // A status of "0" offers bidding (when marketTop is "0") and done; any other
                    // status offers only relisting.
                    if (entity.getMarketStatus().equals("0")) {
                        if (!TextUtils.isEmpty(entity.getMarketTop()) && "0".equals(entity.getMarketTop())) { //未竞价
                            list.add("参与竞价");
                        }
                        list.add("已成交");
                    } else {
                        list.add("重新上架");
                    }
                }

                entity.setOperationList(list);
                break;
            }
        }
        // Refreshes the list even when no post matched, so the rebuilt menu applies on the next
        // tap.
        notifyDataSetChanged();
    }

}

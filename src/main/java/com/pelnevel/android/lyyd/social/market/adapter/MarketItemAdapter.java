/*
 * Adapts a list of market posts to a ListView, binding each MarketItemEntity into a recycled row
 * through ItemViewHolder and getView. getView delegates to helpers: setMarketTag for the status
 * label, setContextNum for the collapse/expand state, setPhotoViews for the image grid, and
 * setLikeAndMore for the like button and the action menu. Actions in the menu and taps on the like
 * button go through a MarketPresenter built from the hosting MarketActivity. The owner feeds and
 * patches the backing list with setData, removeData, replaceData and switchMatketStatus. The
 * list's own mode is currentType, which decides when old rows are dropped.
 */
package com.pelnevel.android.lyyd.social.market.adapter;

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

import com.pelnevel.android.lyyd.report.baseapp.helper.ImageUrls;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.SocialDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ActivityNavigator;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScreenUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.TouchDarkImageView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SettingTipDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emojicon.EmojiconTextView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.CircleNickname;
import com.pelnevel.android.lyyd.social.base.avatar.AvatarCache;
import com.pelnevel.android.lyyd.social.request.MarketPresenter;
import com.pelnevel.android.lyyd.social.friendship.UserDetailActivity;
import com.pelnevel.android.lyyd.social.market.entity.MarketItemEntity;
import com.pelnevel.android.lyyd.social.market.view.MarketActivity;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;
import com.pelnevel.android.lyyd.social.social.view.ReportActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MarketItemAdapter extends BaseAdapter {
    /**
     * Remembers which kind of list is loaded, so setData can drop rows of the other kind when the
     * source switches.
     */
    private SourceType currentType = SourceType.ALL;//当前的数据显示模式

    private List<MarketItemEntity> mDatas = new ArrayList<>();
    private Context mContext;
    private OnClickCommentListener onClickCommentListener;
    private MarketPresenter mPresenter;

    public enum SourceType {
        ALL,        //所有数据
        FILTER,     //按照条件过滤的数据
    }

    /**
     * Lets the host handle comment taps; getView passes the bound entity and its row position.
     */
    public interface OnClickCommentListener {
        /**
         * 点击评论时回调
         */
        public void onCommentClick(MarketItemEntity entity, int position);
    }

    /**
     * Removes the first entry whose id matches and then redraws. A null id throws here, because
     * equals is called on it.
     */
    public void removeData(String id) {
        for (MarketItemEntity entity : mDatas) {
            if (id.equals(entity.getId())) {
                mDatas.remove(entity);
                // Breaking right after the removal is required, since resuming a for-each over an
                // ArrayList after a structural change throws ConcurrentModificationException.
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 切换市集状态
     */
    public void switchMatketStatus(String id, String status){
        if(TextUtils.isEmpty(id)){
            return;
        }
        for (MarketItemEntity entity : mDatas) {
            if (id.equals(entity.getId())) {
                entity.setMarketStatus(status);
                //更新操作列表
                //权限
                entity.getOperationList();
                // Example: a non-admin owner, type "2", status "0", marketTop "0" gets copy,
                // report, delete, bid and closed. With status set to anything else, the owner
                // instead gets copy, report, delete and relist.
                List<String> operations = new ArrayList<>();
                operations.add("复制");
                operations.add("举报");
                if(entity.getUserId().equals(UserSession.getCurrentUser().getUserId())){
                    operations.add("删除");
                }
                //管理员
                if("true".equals(UserSession.getCurrentUser().getIsAdmin())){
                    operations.add("屏蔽");
                    operations.add("分类");
                }
                //自己
                if(entity.getUserId().equals(UserSession.getCurrentUser().getUserId()) && "2".equals(entity.getType())){
                    //待成交
                    if(entity.getMarketStatus().equals("0")){
                        //自己可操作：参与竞价、已成交
                        if(!TextUtils.isEmpty(entity.getMarketTop()) && "0".equals(entity.getMarketTop())){
                        operations.add("参与竞价");
                        }
                        operations.add("已成交");
                    }else{
                        //已成交的，只能重新上架
                        operations.add("重新上架");
                    }
                }
                // The rebuilt list replaces the old one, and setLikeAndMore shows these labels in
                // the more-menu. The branch labels there must match these strings.
                entity.setOperationList(operations);

                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Swaps in a fresh copy of an entry at the same index, so its row position is kept. A null
     * argument is ignored. Refreshing the list is left to the caller, because notifyDataSetChanged
     * is not called here.
     */
    public void replaceData(MarketItemEntity data) {
        if (data == null) {
            return;
        }
        for (MarketItemEntity entity : mDatas) {
            if (data.getId().equals(entity.getId())) {
                int index = mDatas.indexOf(entity);
                mDatas.remove(index);
                //更新下来的市集数据没有操作权限列表，补上
                data.setOperationList(entity.getOperationList());
                mDatas.add(index, data);
                break;
            }
        }
    }

    /**
     * The context must be a MarketActivity. This cast, and the later casts in the click handlers,
     * throw ClassCastException for any other host.
     */
    public MarketItemAdapter(Context context) {
        mContext = context;
        mPresenter = new MarketPresenter((MarketActivity) context);
    }

    /**
     * 设置内容展开样式
     */
    private void setContextNum(final EmojiconTextView contentView, final TextView expandText, final LinearLayout expandLayout, final PostListEntity entity) {
        // contentNum is a per-entity state that survives row recycling: -1 not measured yet, 1
        // collapsed with a toggle, 2 expanded with a toggle, 3 short enough to need no toggle.
        if (-1 == entity.getContentNum()) {
            //判断内容显示的行数
            contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                // Measures the real line count just before the first draw. Text longer than 4
                // lines becomes collapsed (state 1); otherwise it becomes state 3.
                @Override
                public boolean onPreDraw() {
                    if (contentView.getLineCount() > 4) {
                        entity.setContentNum(1);
                        expandLayout.setVisibility(View.VISIBLE);
                        contentView.setMaxLines(4);
                        expandText.setText("查看全部");
                    } else {
                        entity.setContentNum(3);
                        expandLayout.setVisibility(View.GONE);
                        contentView.setMaxLines(100);
                    }
                    // The listener removes itself so the measurement runs only once. Returning
                    // false cancels this frame, so the next draw already uses the new max-lines
                    // value.
                    contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }
            });
        } else { //已计算过行数
            // Once a state is stored, it is applied directly without waiting for a layout pass.
            // Example: state 2 shows the toggle labelled collapse, with up to 100 lines.
            if (entity.getContentNum() == 3) {
                expandLayout.setVisibility(View.GONE);
            } else if (entity.getContentNum() == 1) {
                expandLayout.setVisibility(View.VISIBLE);
                contentView.setMaxLines(4);
                expandText.setText("查看全部");
            } else if (entity.getContentNum() == 2) {
                expandLayout.setVisibility(View.VISIBLE);
                expandText.setText("收起");
                contentView.setMaxLines(100);
            }
        }

        // The toggle switches only between states 1 and 2. Any state other than 1 falls to the
        // collapse branch.
        expandText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (entity.getContentNum() == 1) { //全部展开
                    entity.setContentNum(2);
                    contentView.setMaxLines(100);
                    expandText.setText("收起");
                } else { //收起
                    entity.setContentNum(1);
                    contentView.setMaxLines(4);
                    expandText.setText("查看全部");
                }
            }
        });
    }

    /**
     * 设置点赞和更多按钮
     */
    private void setLikeAndMore(final ItemViewHolder holder, final PostListEntity entity) {

        // Shows the like count, or the word label when the count is zero, negative or unreadable.
        setStyle(holder.likeButton, entity.getLikeNum(), "点赞");
        holder.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while ensureNicknameBound returns true.
                if(CircleNickname.ensureNicknameBound(mContext)) {
                    return;
                }
                // An unparseable like count leaves num at 0, so the optimistic update below yields
                // "1" or "-1".
                String onclick = "freshthings_click_nice";
                int num = 0;
                try {
                    num = Integer.parseInt(entity.getLikeNum());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                ((MarketActivity) mContext).setStatusBarImmersive(false);
                // Per this code, isLike "1" means not liked yet. The request is sent and the count
                // is updated locally without waiting for a reply. Example: likeNum "5" with isLike
                // "1" sends likeOperator(id, "0"), stores "6" with isLike "0", and shows the
                // selected icon.
                if ("1".equals(entity.getIsLike())) { //点赞
                    StatisticsUtil.countEvent(mContext, onclick);
                    mPresenter.likeOperator(entity.getId(), "0");
                    entity.setLikeNum(num + 1 + "");
                    entity.setIsLike("0");
                    holder.likeButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.social_like_select, 0, 0, 0);

                } else { //取消赞
                    mPresenter.likeOperator(entity.getId(), "1");
                    entity.setLikeNum(num - 1 + "");
                    entity.setIsLike("1");
                    holder.likeButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.social_like, 0, 0, 0);

                }

                setStyle(holder.likeButton, entity.getLikeNum(), "点赞");
            }

        });

        /**
         * 底部更多按钮
         */
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            // Opens SocialDialog with the entity's operation list. The picked label is compared
            // with the string resources or the literal labels that switchMatketStatus adds, and
            // the first match runs.
            @Override
            public void onClick(View v) {
                new SocialDialog(mContext, new SocialDialog.OnItemPickListener() {
                    @Override
                    public void onItemPicked(String item) {
                        // Copy acts at once. Delete, pin, hide, relist, closed and reclassify each
                        // ask for confirmation first.
                        if (mContext.getResources().getString(R.string.scoial_copy).equals(item)) { //复制帖子信息

                            UiUtils.copyToClipboard2(mContext, entity.getContent());
                            YBGToastUtil.showSuccess(mContext, "已复制");

                        } else if (mContext.getResources().getString(R.string.scoial_delete).equals(item)) { //删除帖子

                            new ConfirmDialog2(mContext, "是否删除帖子", new ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    ((MarketActivity) mContext).setDefaultStatusBar();
                                    mPresenter.deleteCircle(entity.getId());
                                }

                            }).show();

                        } else if (mContext.getResources().getString(R.string.scoial_top).equals(item)) { //置顶帖子

                            // freshTop "0" means not pinned, so the dialog offers pinning ("up").
                            // Any other value offers unpinning ("down").
                            if ("0".equals(entity.getFreshTop())) {

                                new ConfirmDialog2(mContext, "是否置顶帖子", new ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        ((MarketActivity) mContext).setDefaultStatusBar();
                                        mPresenter.stickCircle(entity.getId(), "fresh_top", "up");
                                    }

                                }).show();
                            } else {
                                new ConfirmDialog2(mContext, "是否取消置顶帖子", new ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        ((MarketActivity) mContext).setDefaultStatusBar();
                                        mPresenter.stickCircle(entity.getId(), "fresh_top", "down");
                                    }

                                }).show();
                            }

                        } else if (mContext.getResources().getString(R.string.scoial_report).equals(item)) { //举报帖子

                            Intent intent = new Intent(mContext, ReportActivity.class);
                            intent.putExtra("id", entity.getId());
                            intent.putExtra("fromMarket", true);
                            mContext.startActivity(intent);

                        } else if (mContext.getResources().getString(R.string.scoial_hide).equals(item)) {

                            new ConfirmDialog2(mContext, "是否屏蔽帖子", new ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    ((MarketActivity) mContext).setDefaultStatusBar();
                                    mPresenter.hideCircle(entity.getId());
                                }

                            }).show();

                        } else if ("重新上架".equals(item)) {

                            new SettingTipDialog(mContext, "是否设置状态为重新上架", new ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    ((MarketActivity) mContext).setDefaultStatusBar();
                                    mPresenter.reGrounding(entity.getId());
                                }

                            }).show();

                        } else if ("已成交".equals(item)) {
                            new SettingTipDialog(mContext, "是否设置状态为已成交", new ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    ((MarketActivity) mContext).setDefaultStatusBar();
                                    mPresenter.turnover(entity.getId());
                                }

                            }).show();

                        } else if ("参与竞价".equals(item)) {
                            // The bid option opens no dialog. It asks the presenter to load the
                            // user's score for this post, and any follow-up is handled there.
                            mPresenter.loadUserScore(entity.getId());
                        }
                        else if(mContext.getResources().getString(R.string.social_classify).equals(item)){
                            // Reclassify flips the post type: type "1" becomes "2" and anything
                            // else becomes "1". A null type throws here.
                            if(entity.getType().equals("1")){
                                new ConfirmDialog2(mContext, "是否把帖子切换为集市", new ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        mPresenter.alterClassify(entity.getId(), "2");
                                    }
                                }).show();
                            }else{
                                new ConfirmDialog2(mContext, "是否把帖子切换为校圈", new ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        mPresenter.alterClassify(entity.getId(), "1");
                                    }
                                }).show();
                            }

                        }
                    }
                }, entity.getOperationList()).show();
            }
        });


    }

    /**
     * 设置集市的状态标志
     */
    private void setMarketTag(ItemViewHolder holder, MarketItemEntity marketHistoryEntity) {
        // Shown by default, because a recycled row may have been hidden by the unknown-type
        // branch.
        holder.marketTag.setVisibility(View.VISIBLE);
        int textColor = 0;
        int tagDrawable = 0;
        String tagText = "";
        // Status "0" picks the sell or buy style from marketType. Any other status, including
        // null, is shown as closed.
        if("0".equals(marketHistoryEntity.getMarketStatus())){//待成交
            if("0".equals(marketHistoryEntity.getMarketType())){//想卖
                textColor = R.color.colorSale;
                tagDrawable = R.mipmap.icon_sale2;
                tagText = "想卖";
            }else if("1".equals(marketHistoryEntity.getMarketType())){//想买
                textColor = R.color.colorBuy;
                tagDrawable = R.mipmap.icon_buy2;
                tagText = "想买";
            }else{
                holder.marketTag.setVisibility(View.GONE);
            }
        } else {//已成交
            textColor = R.color.colorOver;
            tagDrawable = R.mipmap.icon_closed2;
            tagText = "已成交";
        }

        // Zero marks an unknown market type, so the color and icon from the previous binding of a
        // recycled row are left as they were. The text is still cleared.
        if(textColor != 0){
            holder.marketTag.setTextColor(mContext.getResources().getColor(textColor));
        }
        if(tagDrawable != 0){
            holder.marketTag.setCompoundDrawablesWithIntrinsicBounds(tagDrawable,0 ,0 ,0);
        }
        holder.marketTag.setText(tagText);
    }

    /**
     * 设置图片
     *
     * @param orignPhotos    查看大图时使用的图片地址
     * @param isOldData      是否是老数据
     */
    private void setPhotoViews(final ViewGroup photoContainer, String srcPhotos, String orignPhotos, final String isOldData) {
        // srcPhotos and orignPhotos are comma-separated lists; an empty source hides the grid.
        // Both lists are split the same way, so index i in the thumbnails lines up with index i in
        // the large images.
        if (TextUtils.isEmpty(srcPhotos)) {
            photoContainer.setVisibility(View.GONE);
            return;
        }
        final List<String> photoList = new ArrayList<>();
        final List<String> originsList = new ArrayList<>();

        if (srcPhotos.contains(",")) {
            Collections.addAll(photoList, srcPhotos.split(","));
        } else {
            photoList.add(srcPhotos);
        }

        if (orignPhotos.contains(",")) {
            String[] urlsArrayorigns = orignPhotos.split(",");
            Collections.addAll(originsList, urlsArrayorigns);
        } else {
            originsList.add(orignPhotos);
        }

        if (photoList.size() > 0) {
            LinearLayout.LayoutParams layoutParamsSingle;
            // A single photo gets a fixed 200dp square; any other count uses three equal cells per
            // row.
            if (photoList.size() == 1) {
                // 只有一张时，样式区别较大
                int width = DensityUtil2.dpToPx(mContext, 200);
                int height = DensityUtil2.dpToPx(mContext, 200);
                layoutParamsSingle = new LinearLayout.LayoutParams(width, height);
            } else {
                // Cell width is (screen width − 30dp − two 5dp gaps) / 3. Example: a 1080px screen
                // at density 3 gives (1080 − 90 − 30) / 3 = 320px. If the screen width is -1, the
                // 75dp default is kept.
                int px75 = DensityUtil2.dpToPx(mContext, 75);
                int px5 = DensityUtil2.dpToPx(mContext, 5);
                int px30 = DensityUtil2.dpToPx(mContext, 30);
                int screenWidth = ScreenUtils.getScreenWidth(mContext);
                if (screenWidth != -1) {
                    px75 = (screenWidth - px30 - px5 * 2) / 3;
                }
                layoutParamsSingle = new LinearLayout.LayoutParams(px75, px75);
                layoutParamsSingle.setMargins(0, 0, px5, px5);
            }

            LinearLayout firstRow = new LinearLayout(mContext);
            firstRow.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout secondRow = new LinearLayout(mContext);
            secondRow.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout thirdRow = new LinearLayout(mContext);
            thirdRow.setOrientation(LinearLayout.HORIZONTAL);

            // At most 9 thumbnails are built; extra photos are skipped in the grid but still go to
            // the viewer through originsList.
            for (int i = 0; i < photoList.size() && i < 9; ++i) {
                ImageView iv = new TouchDarkImageView(mContext);
                iv.setLayoutParams(layoutParamsSingle);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                DisplayOptions options = ImageUtils.buildDisplayOptions(0, R.color.divider_grey, R.color.divider_grey, R.color.divider_grey, true);
                ImageUtils.displayImage(0, ImageUrls.getMobileApiPictureUrl(photoList.get(i)), iv, options);
                // Row filling: up to 3 photos use one row; 4 and 6 alternate even and odd indexes
                // (2+2, 3+3); 5 splits 3+2; 7 to 9 fill rows of three.
                if (photoList.size() <= 3) {
                    firstRow.addView(iv);
                } else if (photoList.size() == 4 || photoList.size() == 6) {
                    // Example for 4 photos: indexes 0 and 2 go to the first row, 1 and 3 to the
                    // second, giving a 2×2 grid.
                    if (i % 2 == 0) {
                        firstRow.addView(iv);
                    } else {
                        secondRow.addView(iv);
                    }
                } else if (photoList.size() == 5) {
                    if (i < 3) {
                        firstRow.addView(iv);
                    } else {
                        secondRow.addView(iv);
                    }
                } else if (photoList.size() > 6) {
                    if (i < 3) {
                        firstRow.addView(iv);
                    } else if (i < 6) {
                        secondRow.addView(iv);
                    } else {
                        thirdRow.addView(iv);
                    }
                }
                final int position = i;
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String onclick = "freshthings_click_picture";
                        StatisticsUtil.countEvent(mContext, onclick);
                        // Opens the full-screen viewer at the tapped index with the full list of
                        // originals. Each URL is resolved as old data only when isOldData is "1".
                        Intent intent_photo = new Intent(mContext, BrowsePhotosActivity.class);
                        ArrayList<String> orignList = new ArrayList<String>();
                        for (String orign : originsList) {
                            orignList.add(ImageUrls.getPictureUrlOrOrigin(orign, !TextUtils.isEmpty(isOldData) && isOldData.equals("1")));
                        }
                        intent_photo.putStringArrayListExtra("photoUrlList", orignList);
                        intent_photo.putExtra("startPosition", position);
                        intent_photo.putExtra("extraOperation", BrowsePhotosActivity.ExtraOperation.NONE);
                        mContext.startActivity(intent_photo);
                        ((Activity) mContext).overridePendingTransition(R.anim.browse_photos_page_show_anim, 0);
                    }
                });
            }
            // Clears the rows left from the previous binding of a recycled row before adding the
            // three new ones. Rows with no children take no space.
            photoContainer.removeAllViews();
            photoContainer.addView(firstRow);
            photoContainer.addView(secondRow);
            photoContainer.addView(thirdRow);
            photoContainer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Shows a count in a TextView. Zero or negative counts show the label ext at 14sp, positive
     * counts show the number at 15sp, and unparseable text is shown as it is.
     */
    private void setStyle(TextView view, String text, String ext) {
        try {
            int num = Integer.parseInt(text);
            if (num <= 0) {
                view.setTextSize(14);
                view.setText(ext);
            } else {
                view.setTextSize(15);
                view.setText(text);
            }
        } catch (Exception e) {
            view.setText(text);
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MarketItemEntity getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is returned as the id, so ids are not stable after removeData or
        // setData.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ItemViewHolder holder;
        // Standard view-holder recycling: each row is inflated once and its child views are cached
        // in the tag. Every field below must therefore be reset on each bind, or values from
        // another entry stay visible.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.market_activity_item, parent, false);
            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        final MarketItemEntity item = getItem(position);

        holder.school.setText(item.getUnit());
        holder.time.setVisibility(View.GONE);

        // Shows the promoted marker for a positive marketTop. A non-empty value that is not
        // numeric throws NumberFormatException here.
        if (!TextUtils.isEmpty(item.getMarketTop()) && Integer.parseInt(item.getMarketTop()) > 0) {
            holder.marketTop.setVisibility(View.VISIBLE);
        } else {
            holder.marketTop.setVisibility(View.GONE);
        }

        //集市状态
        setMarketTag(holder, item);

        //评论
        setStyle(holder.comment, item.getCommentNum(), "评论");
        holder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host may not have set a listener, so a null check guards the callback.
                if (onClickCommentListener != null) {
                    onClickCommentListener.onCommentClick(item, position);
                }
            }
        });

        // Any freshTop other than "0" shows the pinned tag; a null freshTop throws.
        if (!item.getFreshTop().equals("0")) {
            holder.topTag.setVisibility(View.VISIBLE);
        } else {
            holder.topTag.setVisibility(View.GONE);
        }

        // userType "2" and "3" get badges; any other value clears the image so a recycled badge
        // does not remain.
        if("2".equals(item.getUserType())){//达人
            holder.badge.setImageResource(R.mipmap.logo_techer);
        }else if("3".equals(item.getUserType())){//组织
            holder.badge.setImageResource(R.mipmap.logo_organization);
        }else{
            holder.badge.setImageResource(0);
        }

        // The avatar is resolved through AvatarCache and written back into the entity before being
        // loaded as a circle image.
        item.setAvatar(AvatarCache.getAvatarUrl(item.getAvatar(), item.getUserId()));
        String avatarUrl = ImageUrls.getMobileApiPictureUrl(item.getAvatar());
        ImageUtils.displayImage(0, avatarUrl, holder.avatar,
                ImageUtils.buildDisplayOptions(1000, R.mipmap.default_circle, R.mipmap.default_circle, R.mipmap.default_circle, true));
        // 跳转到用户详情页面
        holder.avatar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // As with likes, profile navigation is blocked while ensureNicknameBound returns
                // true. The host must implement ActivityNavigator.
                if(CircleNickname.ensureNicknameBound(mContext)) {
                    return;
                }
                String onclick = "freshthings_click_photo";
                StatisticsUtil.countEvent(mContext, onclick);
                Intent intent = new Intent(mContext, UserDetailActivity.class);
                intent.putExtra("targetId", item.getUserId());
                intent.putExtra("targetSchoolId",
                        UserSession.getCurrentUser().getSchoolId());
                intent.putExtra("targetUserType", item.getUserType());
                ((ActivityNavigator)mContext).openActivity(intent);
            }
        });

        //内容
        if (TextUtils.isEmpty(item.getContent())) {
            holder.content.setVisibility(View.GONE);
        } else {
            holder.content.setVisibility(View.VISIBLE);
        }
        holder.content.setText(item.getContent());

        //昵称
        String nickName = item.getNickName();
        // A fixed placeholder nickname is treated as empty, so the user name is shown in its
        // place.
        if("小奕的粉丝".equals(nickName)){
            nickName = "";
        }
        holder.nickName.setText(TextUtils.isEmpty(nickName) ? item.getUserName() : nickName);
        //内容
        holder.content.setText(item.getContent());

        //是否点赞
        if (item.getIsLike().equals("1")) {
            // Same isLike meaning as in setLikeAndMore: "1" shows the unselected icon and anything
            // else the selected one. A null isLike throws.
            holder.likeButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.social_like, 0, 0, 0);
        } else {
            holder.likeButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.social_like_select, 0, 0, 0);
        }

        //内容展开渲染
        holder.content.setMaxLines(100);
        // Before this call the line limit is reset to 100, so a collapsed limit from a recycled
        // row does not cut off text while it is measured.
        setContextNum(holder.content, holder.expandText, holder.expandLayout, item);
        //图片是否是老数据
        if (!TextUtils.isEmpty(item.getPictures())) {
            // Old data ("1") shows thumbnails from pictures and opens originals from
            // originalPictures. For every other case both lists come from pictures.
            holder.photoContainer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getIsOldData())) {
                if (item.getIsOldData().equals("1")) {
                    setPhotoViews(holder.photoContainer, item.getPictures(), item.getOriginalPictures(), item.getIsOldData());
                } else {
                    setPhotoViews(holder.photoContainer, item.getPictures(), item.getPictures(), item.getIsOldData());
                }
            } else {
                setPhotoViews(holder.photoContainer, item.getPictures(), item.getPictures(), item.getIsOldData());
            }
        } else {
            holder.photoContainer.setVisibility(View.GONE);
        }
        // Click handlers are bound again on each call, so the listeners always refer to the entity
        // now shown in this row.
        setLikeAndMore(holder, item);

        return convertView;
    }

    /**
     * Replaces or extends the list. It clears when the source type changes or when isAppend is
     * false, then appends. Example: appending a FILTER page while ALL rows are shown clears them
     * first, so the two kinds are never mixed.
     */
    public void setData(List<MarketItemEntity> dataList, SourceType sourceType, boolean isAppend) {
        if (currentType != sourceType) {
            mDatas.clear();
            currentType = sourceType;
        }
        if (!isAppend) {
            mDatas.clear();
        }
        mDatas.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setOnClickCommentListener(OnClickCommentListener onClickCommentListener) {
        this.onClickCommentListener = onClickCommentListener;
    }

    /**
     * Holds the looked-up child views of one inflated row, so getView does not search the view
     * tree each time a row is recycled.
     */
    class ItemViewHolder {
        private View itemView;
        private ImageView avatar;
        private ImageView badge;
        private EmojiconTextView nickName;
        private TextView school;
        private TextView topTag;
        private TextView time;
        private EmojiconTextView content;
        private LinearLayout photoContainer;
        private TextView comment;
        private TextView likeButton;
        private TextView shareButton;
        private ImageView moreButton;
        private TextView expandText;
        private LinearLayout expandLayout;
        private TextView marketTag;
        private TextView marketTop;

        /**
         * Looks up every child once when the row is inflated. The ids must exist in
         * market_activity_item, or these fields stay null.
         */
        public ItemViewHolder(View itemView) {
            this.itemView = itemView;
            avatar =  itemView.findViewById(R.id.social_fragment_post_item_iv_avatar);
            badge =  itemView.findViewById(R.id.social_fragment_postItem_iv_biaozhi);
            nickName =  itemView.findViewById(R.id.social_fragment_post_item_tv_name);
            school =  itemView.findViewById(R.id.social_fragment_post_item_tv_school);
            topTag =  itemView.findViewById(R.id.social_fragment_post_item_tv_top);
            time =  itemView.findViewById(R.id.social_fragment_post_item_tv_time);
            content =  itemView.findViewById(R.id.post_list_item_tv_substance);
            photoContainer =  itemView.findViewById(R.id.post_list_item_ll_photo_container);
            comment =  itemView.findViewById(R.id.social_fragment_post_item_tv_comment);
            likeButton =  itemView.findViewById(R.id.social_fragment_post_item_tv_like);
            shareButton =  itemView.findViewById(R.id.social_fragment_post_item_tv_share);
            moreButton =  itemView.findViewById(R.id.social_fragment_post_item_tv_more);
            expandText =  itemView.findViewById(R.id.social_post_item_up);
            expandLayout =  itemView.findViewById(R.id.social_post_item_up1);
            marketTag =  itemView.findViewById(R.id.market_tag);
            marketTop =  itemView.findViewById(R.id.market_top);
        }
    }
}

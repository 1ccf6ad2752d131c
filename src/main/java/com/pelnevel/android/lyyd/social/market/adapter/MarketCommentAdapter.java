/*
 * Binds a list of comments to rows that show the author's avatar and name, a unit line, a relative
 * time, a role badge and the comment text, plus a nested list of replies built on every bind. Both
 * comments and replies swap a placeholder nickname for the account name and replace blocked
 * content with a fixed notice. Tapping a reply opens a dialog chosen from the current user's admin
 * flag, whether they wrote the reply, and the parent comment's status. Each dialog ends by calling
 * one of three host listeners with the circle id set through setCircelId, so the host performs the
 * delete, hide or reload.
 */
package com.pelnevel.android.lyyd.social.market.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.helper.ImageUrls;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ActivityNavigator;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.BindPhoneDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.CenterListDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SettingTipDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emojicon.EmojiconTextView;
import com.pelnevel.android.lyyd.social.CircleNickname;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.base.avatar.AvatarCache;
import com.pelnevel.android.lyyd.social.friendship.UserDetailActivity;
import com.pelnevel.android.lyyd.social.market.widget.CommentDialog;
import com.pelnevel.android.lyyd.social.social.entity.CommentInfo;
import com.pelnevel.android.lyyd.social.social.entity.CommentList;

import java.util.Arrays;
import java.util.List;

public class MarketCommentAdapter extends BaseAdapter {
    /**
     * Null until setData runs; getCount treats null as empty, but getItem and addData need a list,
     * and addData needs one that supports addAll.
     */
    private List<CommentInfo> mDateList;
    private Context mContext;
    private BaseActivity mActivity;

    /**
     * Circle id passed to the reply dialog and to every listener callback; null until setCircelId
     * is called.
     */
    private String mCircelId;

    private LayoutInflater inflater;
    private MarketCommentAdapter.OnClickDeleteListener onClickDeleteListener;
    private OnHideCommentListener onHideCommentListener;
    private OnGetCommentListener onGetCommentListener;

    /**
     * mContext opens the dialogs and starts the user detail screen, where it is cast to
     * ActivityNavigator, so it must implement that; activity supplies the inflater and the
     * status-bar calls.
     */
    public MarketCommentAdapter(Context mContext, BaseActivity activity) {
        inflater = LayoutInflater.from(activity);
        this.mContext = mContext;
        this.mActivity = activity;
    }

    /**
     * Builds one reply line: source name, the reply word, target name, a colon and the content,
     * with both names coloured. A nickname equal to the placeholder fan name, or an empty one,
     * falls back to the account name. Example: nickname A, target nickname set to the placeholder
     * with account u2, and content hi give "A 回复 u2 :hi", with name spans over 0..1 and 5..7.
     */
    private SpannableStringBuilder getRepetString(final com.pelnevel.android.lyyd.social.social.entity.CommentList list) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String sourceName = list.getNickName();
        if ("小奕的粉丝".equals(sourceName)) {
            sourceName = "";
        }
        String sourceUserName = list.getUserName();
        String targetName = list.getTargetNickName();
        if ("小奕的粉丝".equals(targetName)) {
            targetName = "";
        }
        String targetUserName = list.getTargetUserName();
        if(TextUtils.isEmpty(sourceName)){
            sourceName=sourceUserName;
        }
        if(TextUtils.isEmpty(targetName)){
            targetName=targetUserName;
        }
        String content = list.getContent();
        // Statuses 0 and 1, and any other value, keep the text; only status 2 swaps in the
        // blocked-content notice.
        if ("0".equals(list.getStatus()) || "1".equals(list.getStatus())) {
            // 保留原内容
        } else if ("2".equals(list.getStatus())) {
            content = "该用户发言不友善，已屏蔽内容";
        }
        spannableStringBuilder.append(sourceName);
        // The clickable spans only recolour the names; their onClick bodies are empty.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#507daf"));
            }

            @Override
            public void onClick(View widget) {
            }
        }, 0, sourceName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(" 回复 ");
        spannableStringBuilder.append(targetName);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#507daf"));
            }

            @Override
            public void onClick(View widget) {
            }
        }, spannableStringBuilder.length() - targetName.length(), spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(" :").append(content);
        // For status 2 the content range, now the notice, is drawn grey over the line's own text
        // colour.
        if (list.getStatus().equals("2")) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), spannableStringBuilder.length() - content.length(), spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * 设置数据
     */
    public void setData(List<CommentInfo> data) {
        // Keeps the caller's list reference itself, so later addData calls mutate that same list.
        this.mDateList = data;
        notifyDataSetChanged();
    }

    public void addData(List<CommentInfo> data) {
        // Appends in place; setData must have been called first with a list that accepts
        // additions.
        this.mDateList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDateList == null ? 0 : mDateList.size();
    }

    @Override
    public CommentInfo getItem(int position) {
        return mDateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type: 0 only when the list is empty, otherwise 1, which
        // selects the comment row layout.
        return mDateList.size() == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        final ViewHolder holder;
        // New rows get a fresh holder, and empty-view rows leave all its fields null; a recycled
        // row reuses the holder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            if (itemViewType == 0) {
                convertView = inflater.inflate(com.pelnevel.android.lyyd.report.baseapp.R.layout.empty_view, parent, false);
            } else {
                convertView = inflater.inflate(R.layout.social_comment_item, parent, false);
                holder.avatarView = convertView.findViewById(R.id.social_fragment_post_item_iv_avatar);
                holder.badgeView = convertView.findViewById(R.id.social_fragment_postItem_iv_biaozhi);
                holder.schoolView = convertView.findViewById(R.id.social_detail_item_school);
                holder.nameView = convertView.findViewById(R.id.social_detail_item_name);
                holder.contentView = convertView.findViewById(R.id.post_list_item_tv_substance);
                holder.timeView = convertView.findViewById(R.id.social_detail_item_time);
                holder.replyLayout = convertView.findViewById(R.id.post_list_item_tv_reply_commit);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CommentInfo blog = mDateList.get(position);
        if(itemViewType == 1){
            // Formats the comment time relative to the server time stored on the item.
            holder.timeView.setText(DateUtil.getFriendlyDate(blog.getCommentTime(), blog.getServersTime(), "回复"));
            holder.schoolView.setText(blog.getUnit());
            String userName = blog.getNickName();
            // Same placeholder-name rule as the reply lines: that nickname, or an empty one, shows
            // the account name instead.
            if ("小奕的粉丝".equals(userName)) {
                userName = "";
            }
            holder.nameView.setText(TextUtils.isEmpty(userName) ? blog.getUserName() : userName);
            if ("2".equals(blog.getStatus())) {
                // Both branches set colour and text because a recycled row keeps the previous
                // row's values.
                holder.contentView.setTextColor(Color.parseColor("#999999"));
                holder.contentView.setText("该用户发言不友善，已屏蔽内容");
            } else {
                holder.contentView.setTextColor(Color.parseColor("#333333"));
                holder.contentView.setText(blog.getContent());
            }
            // User types 2 and 3 get their badge images; any other type clears the image so a
            // recycled badge does not linger.
            if ("2".equals(blog.getUserType())) {
                holder.badgeView.setImageResource(R.mipmap.logo_techer);
            } else if ("3".equals(blog.getUserType())) {
                holder.badgeView.setImageResource(R.mipmap.logo_organization);
            } else {
                holder.badgeView.setImageResource(0);
            }
            // Rewrites the item's avatar field with the cached URL for that user before building
            // the full picture URL, so the stored value changes on every bind.
            blog.setAvatar(AvatarCache.getAvatarUrl(blog.getAvatar(), blog.getUserId()));
            String avatarUrl = ImageUrls.getMobileApiPictureUrl(blog.getAvatar());
            ImageUtils.displayImage(0, avatarUrl, holder.avatarView, ImageUtils.buildDisplayOptions(1000, R.mipmap.default_circle, R.mipmap.default_circle, R.mipmap.default_circle, true));

            holder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View p) {
                    // When ensureNicknameBound returns true the tap stops here; otherwise the
                    // detail screen opens for the comment's author, carrying the current user's
                    // school id.
                    if (CircleNickname.ensureNicknameBound(mContext))
                        return;
                    Intent intent = new Intent(mContext, UserDetailActivity.class);
                    intent.putExtra("targetId", blog.getUserId());
                    intent.putExtra("targetSchoolId", UserSession.getCurrentUser().getSchoolId());
                    intent.putExtra("targetUserType", blog.getUserType());
                    ((ActivityNavigator) mContext).openActivity(intent);
                }
            });
            // Assumes getSubList is never null; the reply box is hidden when there are no replies.
            if (blog.getSubList().size() > 0) {
                holder.replyLayout.setVisibility(View.VISIBLE);
            } else {
                holder.replyLayout.setVisibility(View.GONE);
            }
            // Clears the reply views left from the comment this row last showed before adding this
            // comment's replies.
            holder.replyLayout.removeAllViews();

            for (final com.pelnevel.android.lyyd.social.social.entity.CommentList list : blog.getSubList()) {
                // Replies with status 1 are not listed; status 2 replies are listed with the
                // blocked-content notice.
                if (!"1".equals(list.getStatus())) {
                    EmojiconTextView textView = new EmojiconTextView(mContext);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    textView.setText(getRepetString(list));
                    textView.setTextColor(Color.parseColor("#333333"));
                    textView.setClickable(true);
                    textView.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View p) {
                                    if (CircleNickname.ensureNicknameBound(mContext))
                                        return;
                                    // Picks the dialog from three tests. An admin on their own
                                    // reply gets the delete dialog directly if the parent comment
                                    // has status 2, otherwise a hide/delete menu. An admin on
                                    // someone else's reply gets the reply dialog if the parent has
                                    // status 2, otherwise a hide/reply menu. A non-admin goes to
                                    // delete for their own reply and to reply for any other. The
                                    // status checked is the parent comment's, not the reply's.
                                    String isAdmin = UserSession.getCurrentUser().getIsAdmin();
                                    if ("true".equals(isAdmin)) {
                                        if (list.getUserId().equals(UserSession.getCurrentUser().getUserId())) {
                                            if ("2".equals(blog.getStatus())) {
                                                showDeleteCommentDialog(list);
                                            } else {
                                                showAdminCommentDialog(blog, list, Arrays.asList("屏蔽", "删除评论"));
                                            }
                                        } else {
                                            if ("2".equals(blog.getStatus())) {
                                                showCommentDialog(blog, list);
                                            } else {
                                                showAdminCommentDialog(blog, list, Arrays.asList("屏蔽", "回复评论"));
                                            }
                                        }
                                    } else {
                                        if (list.getUserId().equals(UserSession.getCurrentUser().getUserId())) {
                                            showDeleteCommentDialog(list);
                                        } else {
                                            showCommentDialog(blog, list);
                                        }
                                    }
                                }
                            }
                    );
                    holder.replyLayout.addView(textView);
                }
            }
        }
        return convertView;
    }

    public void setOnGetCommentListener(OnGetCommentListener onGetCommentListener) {
        this.onGetCommentListener = onGetCommentListener;
    }

    /**
     * Must be set before any dialog opens, since the value is read when the reply dialog is built
     * and when delete or hide is confirmed.
     */
    public void setCircelId(String mCircelId) {
        this.mCircelId = mCircelId;
    }

    public void setOnHideCommentListener(OnHideCommentListener onHideCommentListener) {
        this.onHideCommentListener = onHideCommentListener;
    }

    /**
     * Maps the picked label back to an action by exact text match; labels must equal the case
     * strings below, and an unknown label does nothing.
     */
    private void showAdminCommentDialog(CommentInfo blog, CommentList list, List<String> content) {
        CenterListDialog centerListDialog = new CenterListDialog(mContext, new CenterListDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(String string) {
                switch (string) {
                    case "回复评论": {
                        showCommentDialog(blog, list);
                        break;
                    }
                    case "删除评论": {
                        showDeleteCommentDialog(list);
                        break;
                    }
                    case "屏蔽": {
                        showShieldCommentDialog(list);
                        break;
                    }
                }
            }


        }, content);
        centerListDialog.show();
    }

    private void showCommentDialog(CommentInfo blog, CommentList list) {
        // The new reply targets the tapped reply's author, user type and school, under the parent
        // comment id and circle id, addressed by that author's nickname.
        CommentDialog dialog = new CommentDialog(mContext, list.getUserId(), list.getUserType(), list.getUserSchool(), blog.getId(), mCircelId, list.getNickName(),
                new CommentDialog.CommentSubmitListener() {
                    @Override
                    public void onSubmitted(String result) {
                        // After a submit, the status bar leaves immersive mode and the host
                        // reloads comments for the circle; with no listener set, nothing follows.
                        if (onGetCommentListener != null) {
                            mActivity.setStatusBarImmersive(false);
                            onGetCommentListener.onGetComment(mCircelId);
                        }
                    }
                });
        dialog.show();
    }

    private void showDeleteCommentDialog(CommentList list) {
        final CommentList lau = (CommentList) list;
        BindPhoneDialog dialog = new BindPhoneDialog(mContext, "删除评论",
                "将此条评论删除，将同时删除评论下的所有回复。", "取消", "删除", new BindPhoneDialog.ConfirmListener() {
            @Override
            public void onConfirm(BindPhoneDialog dialog) {
                // Confirming does something only when a delete listener is set: the status bar is
                // reset and the host gets the circle id and the reply's id.
                if (onClickDeleteListener != null) {
                    mActivity.setDefaultStatusBar();
                    onClickDeleteListener.onDeleteComment(mCircelId, lau.getId());
                }
            }
        });
        dialog.show();
    }

    private void showShieldCommentDialog(CommentList list) {
        final CommentList lau = (CommentList) (list);
        SettingTipDialog settingDialog = new SettingTipDialog(mContext,
                "是否屏蔽评论", new ConfirmListener() {
            @Override
            public void onConfirm() {
                // Confirming does something only when a hide listener is set: the status bar is
                // reset and the host gets the circle id and the reply's id.
                if (onHideCommentListener != null) {
                    mActivity.setDefaultStatusBar();
                    onHideCommentListener.onHideComment(mCircelId, lau.getId());
                }
            }
        });
        settingDialog.show();
    }


    /**
     * Holds the view lookups for one comment row so recycled rows skip findViewById; every field
     * stays null for the empty-view row.
     */
    public class ViewHolder {
        private ImageView avatarView;
        private ImageView badgeView;
        private TextView schoolView;
        private EmojiconTextView nameView;
        private TextView contentView;
        private TextView timeView;
        private LinearLayout replyLayout;
    }

    /**
     * 删除评论监听
     */
    public interface OnClickDeleteListener {
        /**
         * Receives the circle id and the id of the reply to delete.
         */
        public void onDeleteComment(String CircelId, String Id);
    }

    public void setOnClickDeleteListener(MarketCommentAdapter.OnClickDeleteListener onClickDeleteListener) {
        this.onClickDeleteListener = onClickDeleteListener;
    }

    /**
     * 点击屏蔽评论
     */
    public interface OnHideCommentListener {
        /**
         * Receives the circle id and the id of the reply to hide.
         */
        public void onHideComment(String CircelId, String Id);
    }

    /**
     * 重新获取评论
     */
    public interface OnGetCommentListener {
        /**
         * Asks the host to fetch the circle's comments again after a new reply is submitted.
         */
        public void onGetComment(String CircelId);
    }
}

/*
 * Binds the comments of one post in PostDetailActivity to list rows. Each row shows the author's
 * avatar, name, unit, badge, time and content, with one line per reply underneath, built by
 * getRepetString. Tapping a reply opens a dialog chosen by whether the current user is an admin,
 * whether the reply is theirs and whether it is hidden; those dialogs end in calls on the
 * CommentPresenter built in the constructor. One CommentDialog is created on first use and
 * retargeted afterwards. Status "2" marks a hidden comment, shown greyed with a fixed notice
 * instead of its text.
 */
package com.pelnevel.android.lyyd.social.social.adapter;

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

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.UrlBuilderWithProvider;
import com.pelnevel.android.lyyd.report.baseapp.helper.ImageUrls;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ActivityNavigator;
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
import com.pelnevel.android.lyyd.social.presenter.CommentPresenter;
import com.pelnevel.android.lyyd.social.friendship.UserDetailActivity;
import com.pelnevel.android.lyyd.social.social.entity.CommentInfo;
import com.pelnevel.android.lyyd.social.social.entity.CommentList;
import com.pelnevel.android.lyyd.social.social.view.PostDetailActivity;
import com.pelnevel.android.lyyd.social.social.weiget.CommentDialog;

import java.util.Arrays;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
	private List<CommentInfo> mDateList;
	private Context mContext;
	private LayoutInflater inflater;
	private CommentDialog commentDialog;
	private PostDetailActivity mActivity;
	private String mCircelId;
	private CommentPresenter mPresenter;

	/**
	 * The context inflates rows, hosts dialogs and is cast to ActivityNavigator on avatar taps, so
	 * it must implement that interface.
	 */
	public CommentAdapter(Context context, List<CommentInfo> list, PostDetailActivity activity, String circleId) {
		this.mDateList = list;
		this.mContext = context;
		inflater = LayoutInflater.from(context);
		this.mActivity = activity;
		this.mCircelId = circleId;

		mPresenter = new CommentPresenter(activity);
	}

	/**
	 * Builds "nickname 回复 target :content" for one reply, colouring both names with ClickableSpans
	 * whose onClick does nothing. For both author and target, a placeholder nickname is blanked
	 * and a blank nickname falls back to the user name.
	 */
	private SpannableStringBuilder getRepetString(CommentList commentList) {
		SpannableStringBuilder spanStringBuilder = new SpannableStringBuilder();

		String userNickname = commentList.getNickName();
		if ("小奕的粉丝".equals(userNickname)) {
			userNickname = "";
		}
		String userName = commentList.getUserName();
		String targetNickname = commentList.getTargetNickName();
		if ("小奕的粉丝".equals(targetNickname)) {
			targetNickname = "";
		}
		String targetName = commentList.getTargetUserName();
		if (TextUtils.isEmpty(userNickname)) {
			userNickname = userName;
		}

		if (TextUtils.isEmpty(targetNickname)) {
			targetNickname = targetName;
		}

		String content = commentList.getContent();
		// The combined condition holds only when status is "2".
		if (!"0".equals(commentList.getStatus()) && !"1".equals(commentList.getStatus())
				&& "2".equals(commentList.getStatus())) {
			content = "该用户发言不友善，已屏蔽内容";
		}

		spanStringBuilder.append(userNickname);
		spanStringBuilder.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				int color = Color.parseColor("#507daf");
				ds.setColor(color);
			}
		}, 0, userNickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanStringBuilder.append(" 回复 ");
		spanStringBuilder.append(targetNickname);
		// The target span counts back targetNickname.length() from the end after appending.
		// Example: author "Ann" and target "Bo" give "Ann 回复 Bo", with spans 0–3 and 7–9.
		spanStringBuilder.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				int color = Color.parseColor("#507daf");
				ds.setColor(color);
			}
		}, spanStringBuilder.length() - targetNickname.length(), spanStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanStringBuilder.append(" :");
		spanStringBuilder.append(content);

		// The grey span counts back content.length() from the end, so it covers only the masked
		// text and not the names.
		if (commentList.getStatus().equals("2")) {
			spanStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), spanStringBuilder.length() - content.length(),
					spanStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spanStringBuilder;
	}

	@Override
	public int getCount() {
		return mDateList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDateList.get(position);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * The type depends only on list size, so at any moment every row has the same type. Type 0
	 * uses the empty layout and leaves the holder's fields null.
	 */
	@Override
	public int getItemViewType(int position) {
		if (mDateList.size() == 0) {
			return 0;
		} else {
			return 1;
		}
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public class ViewHolder {
		private TextView timeView;
		private EmojiconTextView nameView;
		private ImageView avatarView;
		private ImageView badgeView;
		private TextView contentView;
		private LinearLayout replyLayout;
		private TextView schoolView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int viewType = getItemViewType(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			if (viewType == 0) {
				convertView = inflater.inflate(R.layout.empty_view, parent, false);
			} else {
				convertView = inflater.inflate(R.layout.social_comment_item, parent, false);
				viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.social_fragment_post_item_iv_avatar);
				viewHolder.badgeView = (ImageView) convertView.findViewById(R.id.social_fragment_postItem_iv_biaozhi);
				viewHolder.schoolView = (TextView) convertView.findViewById(R.id.social_detail_item_school);
				viewHolder.nameView = (EmojiconTextView) convertView.findViewById(R.id.social_detail_item_name);
				viewHolder.contentView = (TextView) convertView.findViewById(R.id.post_list_item_tv_substance);
				viewHolder.timeView = (TextView) convertView.findViewById(R.id.social_detail_item_time);
				viewHolder.replyLayout = (LinearLayout) convertView.findViewById(R.id.post_list_item_tv_reply_commit);
			}
			// The holder is tagged even for the empty layout, so the recycled branch can always
			// read it back.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final CommentInfo info = mDateList.get(position);
		if (viewType == 1) {
			String isRecentTime = DateUtil.getFriendlyDate(info.getCommentTime(), info.getServersTime(), "回复");

			// 时间
			viewHolder.timeView.setText(isRecentTime);
			viewHolder.schoolView.setText(info.getUnit());
			String nickname = info.getNickName();
			if ("小奕的粉丝".equals(nickname)) {
				nickname = "";
			}

			viewHolder.nameView.setText(TextUtils.isEmpty(nickname) ? info.getUserName() : nickname);

			if ("2".equals(info.getStatus())) {
				viewHolder.contentView.setTextColor(Color.parseColor("#999999"));
				viewHolder.contentView.setText("该用户发言不友善，已屏蔽内容");
			} else {
				viewHolder.contentView.setTextColor(Color.parseColor("#333333"));
				viewHolder.contentView.setText(info.getContent());
			}

			// User types "2" and "3" get their own badges; resource 0 clears the badge for
			// everyone else, which matters on recycled rows.
			if ("2".equals(info.getUserType())) {
				viewHolder.badgeView.setImageResource(R.mipmap.logo_techer);
			} else if ("3".equals(info.getUserType())) {
				viewHolder.badgeView.setImageResource(R.mipmap.logo_organization);
			} else {
				viewHolder.badgeView.setImageResource(0);
			}

			// The resolved avatar URL is written back into the CommentInfo, so the list entry
			// itself changes each time the row is bound.
			info.setAvatar(AvatarCache.getAvatarUrl(info.getAvatar(), info.getUserId()));

			if (!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
				String url = ImageUrls.getMobileApiPictureUrl(info.getAvatar());
				ImageUtils.displayImage(0, url, viewHolder.avatarView,
						ImageUtils.buildDisplayOptions(1000, R.mipmap.default_circle,
								R.mipmap.default_circle, R.mipmap.default_circle, true));
			} else {
				String url = ImageUrls.getMobileApiPictureUrl(info.getAvatar());
				ImageUtils.displayImage(0, url, viewHolder.avatarView,
						ImageUtils.buildDisplayOptions(1000, R.mipmap.default_circle,
								R.mipmap.default_circle, R.mipmap.default_circle, true));
			}

			viewHolder.avatarView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// When ensureNicknameBound returns true, the tap is ignored.
					if (CircleNickname.ensureNicknameBound(mContext)) {
						return;
					}
					Intent intent = new Intent(mContext, UserDetailActivity.class);
					intent.putExtra("targetId", info.getUserId());
					// The school sent for the target is the current user's school, not the
					// commenter's.
					intent.putExtra("targetSchoolId", UserSession.getCurrentUser().getSchoolId());
					intent.putExtra("targetUserType", info.getUserType());
					((ActivityNavigator) mContext).openActivity(intent);
				}
			});

			if (info.getSubList().size() > 0) {
				viewHolder.replyLayout.setVisibility(View.VISIBLE);
			} else {
				viewHolder.replyLayout.setVisibility(View.GONE);
			}
			// A recycled row still holds the reply views of its previous item, so they are cleared
			// before this item's replies are added.
			viewHolder.replyLayout.removeAllViews();

			for (final CommentList commentlist : info.getSubList()) {
				// Replies with status "1" are left out.
				if ("1".equals(commentlist.getStatus())) {
					continue;
				}
				TextView reply = new EmojiconTextView(mContext);
				reply.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				reply.setText(getRepetString(commentlist));
				reply.setTextColor(Color.parseColor("#333333"));
				reply.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// An admin sees shield plus delete on their own visible reply, and only
						// delete on their own hidden one. On someone else's reply, an admin sees
						// shield plus reply if it is visible, and only reply if it is hidden.
						// Other users can only delete their own replies and reply to others'.
						if (CircleNickname.ensureNicknameBound(mContext)) {
							return;
						}
						//管理员权限

						if ("true".equals(UserSession.getCurrentUser().getIsAdmin())) {
							if (commentlist.getUserId().equals(UserSession.getCurrentUser().getUserId())) {
								//如果是屏蔽的评论，则只有删除
								if ("2".equals(commentlist.getStatus())) {
									showDeleteCommentDialog(commentlist);
								} else {
									showAdminCommentDialog(commentlist, info, Arrays.asList("屏蔽", "删除评论"));
								}
							} else {
								//如果是屏蔽的评论，管理员则只有回复
								if ("2".equals(commentlist.getStatus())) {
									showCommentDialog(commentlist, info.getId());
								} else {
									showAdminCommentDialog(commentlist, info, Arrays.asList("屏蔽", "回复评论"));
								}
							}
						} else {
							if (commentlist.getUserId().equals(UserSession.getCurrentUser().getUserId())) {
								showDeleteCommentDialog(commentlist);
							} else {
								showCommentDialog(commentlist, info.getId());
							}
						}
					}
				});


				viewHolder.replyLayout.addView(reply);
			}
		}

		return convertView;
	}

	/**
	 * The selected label is matched as a string against the case labels, so the items passed in
	 * must use exactly those texts; any other value does nothing.
	 */
	private void showAdminCommentDialog(final CommentList comment, final CommentInfo info, List<String> items) {
		new CenterListDialog(mContext, new CenterListDialog.OnItemSelectListener() {
			@Override
			public void onItemSelected(String value) {
				switch (value) {
					case "删除评论":
						showDeleteCommentDialog(comment);
						break;
					case "回复评论":
						showCommentDialog(comment, info.getId());
						break;
					case "屏蔽":
						showShieldCommentDialog(comment);
						break;
				}
			}
		}, items).show();
	}

	/**
	 * The callback built on first use reads only fields, so it still applies when resetComment
	 * retargets the dialog to a later reply. On a result it reloads the first page of ten
	 * comments. parentid is the id of the top-level comment.
	 */
	private void showCommentDialog(final CommentList comment, final String parentid) {
		if (commentDialog == null) {
			commentDialog = new CommentDialog(mContext, comment.getUserId(), comment.getUserType(), comment.getUserSchool(), parentid,
					mCircelId, comment.getNickName(), new CommentDialog.CommentCallback() {
				@Override
				public void onResult(String text) {
					mActivity.setStatusBarImmersive(false);
					mPresenter.loadComments(mCircelId, 1, 10);
				}
			});
		} else {
			commentDialog.resetComment(comment.getUserId(), comment.getUserType(), comment.getUserSchool(), parentid, mCircelId, comment.getNickName());
		}
		commentDialog.show();
	}

	private void showDeleteCommentDialog(final CommentList comment) {

		new BindPhoneDialog(mContext, "删除评论", "将此条评论删除，将同时删除评论下的所有回复。", "取消", "删除", new BindPhoneDialog.ConfirmListener() {
			@Override
			public void onConfirm(BindPhoneDialog dialog) {
				mActivity.setDefaultStatusBar();
				// Confirming sends the circle id and the reply's own id to editComment; cancelling
				// does nothing here.
				mPresenter.editComment(mCircelId, comment.getId());
			}
		}).show();
	}

	private void showShieldCommentDialog(final CommentList comment) {
		new SettingTipDialog(mContext, "是否屏蔽评论", new ConfirmListener() {
			@Override
			public void onConfirm() {
				mActivity.setDefaultStatusBar();
				// Confirming passes the reply's id to loadCommentInfo; what follows is left to the
				// presenter.
				mPresenter.loadCommentInfo(comment.getId());
			}
		}).show();
	}
}

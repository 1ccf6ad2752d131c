/*
 * Binds a list of post entities to list rows, or to a single empty-state row, depending on a view
 * type set from outside through setViewType. getView inflates a row or reuses a recycled one,
 * fills in the author, time, badges, avatar, foldable text and a photo grid of up to nine images,
 * then wires the clicks. The avatar opens the user page, photos open the photo browser, the
 * comment count goes to the registered listener, and like and more-menu actions go through the
 * presenter built on the fragment. Per-post display state, such as the fold state, the like flag
 * and the like count, is written back into the entity so that recycled rows redraw the same way.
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
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity.ExtraOperation;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.SocialDialog;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.SocialDialog.OnItemPickListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ActivityNavigator;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScreenUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.TouchDarkImageView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmDialog2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emojicon.EmojiconTextView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.social.CircleNickname;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.base.avatar.AvatarCache;
import com.pelnevel.android.lyyd.social.friendship.UserDetailActivity;
import com.pelnevel.android.lyyd.social.presenter.PostPresenter2;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;
import com.pelnevel.android.lyyd.social.social.view.PostListFragment;
import com.pelnevel.android.lyyd.social.social.view.PostPublishActivity;
import com.pelnevel.android.lyyd.social.social.view.ReportActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PostItemAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * The caller's list itself is stored, not a copy, so posts the caller adds or removes show up
	 * on the next refresh.
	 */
	private List<PostListEntity> mDateList;
	/**
	 * 0 means post rows. Any other value gives one empty-state row: 1 shows the hot-post message
	 * with a publish button, and other values show the follow message.
	 */
	private int mViewType = 0;
	private Context mContext;
	/**
	 * Built once per adapter on the fragment, so every like, delete, top, hide and classify
	 * request in this adapter goes through the same presenter.
	 */
	private PostPresenter2 mPresenter;
	private PostListFragment mFragment;
	private int mType = 0;

	public PostItemAdapter(Context context, PostListFragment fragment,
			List<PostListEntity> list, int type) {
		super();
		mDateList = list;
		this.mContext = context;
		this.mType = type;
		inflater = LayoutInflater.from(context);
		this.mFragment = fragment;
		mPresenter = new PostPresenter2(mFragment);
	}

	@Override
	public int getCount() {
		// In empty mode the count is 1 even when the list is empty, so the single empty row is
		// still drawn.
		if (mViewType == 0) {
			return mDateList.size();
		} else {
			return 1;
		}
	}

	@Override
	public Object getItem(int position) {
		return mDateList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		// ListView requires getItemViewType to stay below this count, so mViewType must stay in
		// the range 0 to 2. This gives post rows and the two empty layouts separate recycle pools.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// Every position reports the same type, so the list shows either only post rows or only
		// the single empty row.
		return mViewType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Both holders are created on every call. Only the one matching the type is filled or
		// replaced from the tag; the other is dropped.
		PostHolder postholder = new PostHolder();
		EmptyHolder emptyHolder = new EmptyHolder();
		int type = getItemViewType(position);
		// Views are looked up only when a row is first inflated, and the holder is kept as the
		// view's tag. Recycled rows skip findViewById.
		if (convertView == null) {
			if (type == 0) {
				convertView = inflater.inflate(
						R.layout.social_fragment_post_item, parent, false);
				postholder.avatar = (ImageView) convertView
						.findViewById(R.id.social_fragment_post_item_iv_avatar);
				postholder.badge = (ImageView) convertView
						.findViewById(R.id.social_fragment_postItem_iv_biaozhi);
				postholder.nickname = (EmojiconTextView) convertView
						.findViewById(R.id.social_fragment_post_item_tv_name);
				postholder.school = (TextView) convertView
						.findViewById(R.id.social_fragment_post_item_tv_school);
				postholder.topBadge = (TextView) convertView
						.findViewById(R.id.social_fragment_post_item_tv_top);
				postholder.time = (TextView) convertView
						.findViewById(R.id.social_fragment_post_item_tv_time);
				postholder.content = (EmojiconTextView) convertView
						.findViewById(R.id.post_list_item_tv_substance);
				postholder.photoContainer = (LinearLayout) convertView
						.findViewById(R.id.post_list_item_ll_photo_container);
				postholder.commentView = (TextView) convertView
						.findViewById(R.id.social_fragment_post_item_tv_comment);
				postholder.likeView = (TextView) convertView
						.findViewById(R.id.social_fragment_post_item_tv_like);
				postholder.shareView = (TextView) convertView
						.findViewById(R.id.social_fragment_post_item_tv_share);
				postholder.moreView = (ImageView) convertView
						.findViewById(R.id.social_fragment_post_item_tv_more);
				postholder.expandToggle = (TextView) convertView
						.findViewById(R.id.social_post_item_up);
				postholder.expandContainer = (LinearLayout) convertView
						.findViewById(R.id.social_post_item_up1);
				convertView.setTag(postholder);
			} else {
				convertView = inflater.inflate(R.layout.social_list_empty,
						parent, false);
				emptyHolder.actionButton = (TextView) convertView
						.findViewById(R.id.empty_view_tv_but);
				emptyHolder.tipText = (TextView) convertView
						.findViewById(R.id.empty_view_tv_text_tips);
				emptyHolder.icon = (ImageView) convertView
						.findViewById(R.id.empty_view_iv_empty_photo);
				convertView.setTag(emptyHolder);
			}
		} else {
			if (type == 0) {
				// The recycler hands back views of the same type, so the tag holds the matching
				// holder class.
				postholder = (PostHolder) convertView.getTag();
			} else {
				emptyHolder = (EmptyHolder) convertView.getTag();
			}
		}
		if (type == 0) {
			final PostListEntity post = mDateList.get(position);
			postholder.school.setText(post.getUnit());
			postholder.time.setText(DateUtil.getFriendlyDate(post.getPublishTime(), post.getServersTime(),""));
			// Shows the comment count, or the label text when the count is zero, negative or
			// unreadable.
			setStyle(postholder.commentView, post.getCommentNum(), "评论");
			postholder.commentView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (null != onClickCommentListener)
						onClickCommentListener.onCommentClick(post);
				}
			});
			// Any hotTop value other than "0" shows the top badge. INVISIBLE keeps the badge's
			// space so the row layout does not shift. hotTop must not be null, because equals is
			// called on it.
			if (!post.getHotTop().equals("0")) {
				postholder.topBadge.setVisibility(View.VISIBLE);
			} else {
				postholder.topBadge.setVisibility(View.INVISIBLE);
			}
			// The pairing used here ("1" gives social_like, anything else gives
			// social_like_select) is the same one the like click handler sets, so a redraw after a
			// click matches what the click showed.
			if (post.getIsLike().equals("1")) {
				postholder.likeView.setCompoundDrawablesWithIntrinsicBounds(
						R.mipmap.social_like, 0, 0, 0);
			} else {
				postholder.likeView.setCompoundDrawablesWithIntrinsicBounds(
						R.mipmap.social_like_select, 0, 0, 0);
			}
			// User type "2" and "3" get badges. setImageResource(0) clears a badge left over from
			// a recycled row.
			if ("2".equals(post.getUserType())) {
				postholder.badge.setImageResource(R.mipmap.logo_techer);
			} else if ("3".equals(post.getUserType())) {
				postholder.badge.setImageResource(R.mipmap.logo_organization);
			} else {
				postholder.badge.setImageResource(0);
			}
			// The resolved avatar value is written back into the entity, so later binds of the
			// same post start from the already-resolved value.
			post.setAvatar(AvatarCache.getAvatarUrl(post.getAvatar(),post.getUserId()));
			// Both branches load the same picture URL with default_circle as the loading, failure
			// and empty image.
			if(!TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)){
				String tempUrl = ImageUrls.getMobileApiPictureUrl(post.getAvatar());
				DisplayOptions options_local = ImageUtils.buildDisplayOptions(1000, R.mipmap.default_circle, R.mipmap.default_circle, R.mipmap.default_circle, true);
				ImageUtils.displayImage(0,tempUrl, postholder.avatar, options_local);

			}else{
				ImageUtils.displayImage(0,ImageUrls.getMobileApiPictureUrl(post.getAvatar()) ,
						postholder.avatar,
						ImageUtils.buildDisplayOptions(1000, R.mipmap.default_circle, R.mipmap.default_circle, R.mipmap.default_circle, true));
			}
			postholder.avatar.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// A true result from ensureNicknameBound stops the click, so no user page
					// opens.
					if (CircleNickname.ensureNicknameBound(mContext)) {
						return;
					}
					StatisticsUtil.countEvent(mContext, "circle_click_photo");
					Intent intent = new Intent(mContext,
							UserDetailActivity.class);
					intent.putExtra("targetId",
							post.getUserId());
					// The school id comes from the signed-in user's session, not from the post.
					intent.putExtra(
							"targetSchoolId",
							UserSession.getCurrentUser().getSchoolId());
					intent.putExtra(
							"targetUserType",
							post.getUserType());
					((ActivityNavigator) mContext).openActivity(intent);
				}
			});
			// Empty content hides the text view entirely rather than leaving a blank line.
			if (!TextUtils.isEmpty(post.getContent())) {
				postholder.content.setVisibility(View.VISIBLE);
			} else {
				postholder.content.setVisibility(View.GONE);
			}
			postholder.content.setText(post.getContent());
			String nickName = post.getNickName();
			// A nickname equal to this fixed string is blanked, so the user name is shown instead.
			if ("小奕的粉丝".equals(nickName)) {
				nickName = "";
			}
			postholder.nickname.setText((TextUtils.isEmpty(nickName)) ? post
					.getUserName() : nickName);
			postholder.content.setText(post.getContent());
			// The line limit is reset to 100 first, because a recycled row may still be limited to
			// 4 lines from a folded post, and the "fits" state in setContextNum does not reset it.
			postholder.content.setMaxLines(100);
			setContextNum(postholder.content, postholder.expandToggle,
					postholder.expandContainer, post);
			if (TextUtils.isEmpty(post.getPictures())) {
				postholder.photoContainer.setVisibility(View.GONE);
			} else {
				postholder.photoContainer.setVisibility(View.VISIBLE);
				// Only isOldData "1" passes the original-picture list for browsing; otherwise the
				// thumbnail paths are used for both grid and browser. setPhotoViews reads the same
				// flag again to choose the origin URL form.
				if(!TextUtils.isEmpty(post.getIsOldData())) {
					if (post.getIsOldData().equals("1")) {
						setPhotoViews(postholder.photoContainer, post.getPictures(), post.getOriginalPictures(), post.getIsOldData());
					} else {
						setPhotoViews(postholder.photoContainer, post.getPictures(), post.getPictures(), post.getIsOldData());
					}
				} else {
						setPhotoViews(postholder.photoContainer, post.getPictures(), post.getPictures(), post.getIsOldData());

				}

			}
			setLikeAndMore(postholder, post);

		} else if (type != 0) {
			// The hot-post empty state offers a publish button that opens the publish screen with
			// post_type "2", unless the nickname check blocks it.
			if (type == 1) {
				emptyHolder.icon
						.setImageResource(R.mipmap.social_no_page);
				emptyHolder.tipText.setText("居然还没有热门的帖子，快发个帖子抢头条吧");
				emptyHolder.actionButton.setVisibility(View.VISIBLE);
				emptyHolder.actionButton
						.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								if (CircleNickname.ensureNicknameBound(mContext)) {
									return;
								}
								Intent intent = new Intent(mContext,
										PostPublishActivity.class);
								intent.putExtra("post_type", "2");
								((BaseActivity) mContext).openActivity(intent);
							}
						});
			} else {
				// Other empty types hide the button, which matters when this view was recycled
				// from a type-1 row.
				emptyHolder.actionButton.setVisibility(View.GONE);
				emptyHolder.icon.setImageResource(R.mipmap.social_other);
				emptyHolder.tipText.setText("居然还没有关注的人，快去找找你的小伙伴吧");
			}
		}

		return convertView;
	}

	/**
	 * The entity's contentNum holds the fold state: -1 not yet measured, 1 folded to four lines, 2
	 * expanded, 3 short enough that no toggle is shown. Storing it in the entity lets recycled
	 * rows restore the state without measuring again.
	 */
	private void setContextNum(final EmojiconTextView content,final TextView toggleView,final LinearLayout expandContainer,final PostListEntity entity){
		// content fits without folding, no toggle shown
		final int noToggle = 3;
		if(-1 == entity.getContentNum()){
			// Line counts are known only after layout, so measuring waits for the pre-draw pass.
			// Returning false skips that frame so the text redraws with its new line limit, and
			// the listener removes itself so it runs only once. For example, 7 lines gives state 1
			// and shows 4 lines; 3 lines gives state 3 and hides the toggle.
			content.getViewTreeObserver().addOnPreDrawListener(
					new ViewTreeObserver.OnPreDrawListener() {
						@Override
						public boolean onPreDraw() {
							if(content.getLineCount() > 4){
								entity.setContentNum(1);
								expandContainer.setVisibility(View.VISIBLE);
								content.setMaxLines(4);
								toggleView.setText("查看全部");
							}else{
								entity.setContentNum(noToggle);
								expandContainer.setVisibility(View.GONE);
								content.setMaxLines(100);
							}
							content.getViewTreeObserver()
									.removeOnPreDrawListener(this);
							return false;
						}
					});
		}else if(entity.getContentNum() == noToggle){
			expandContainer.setVisibility(View.GONE);
		}else if(entity.getContentNum() == 1){
			expandContainer.setVisibility(View.VISIBLE);
			content.setMaxLines(4);
			toggleView.setText("查看全部");
		}else if(entity.getContentNum() == 2){
			expandContainer.setVisibility(View.VISIBLE);
			toggleView.setText("收起");
			content.setMaxLines(100);
		}
		// The click decides by the view's current line count, not the stored state. For example,
		// an expanded post reporting 7 lines is folded to 4 and stored as 1; otherwise the text
		// expands and the state is stored as 2.
		toggleView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(content.getLineCount() >  4){
					entity.setContentNum(1);
					content.setMaxLines(4);
					toggleView.setText("查看全部");
				}else{
					entity.setContentNum(2);
					content.setMaxLines(100);
					toggleView.setText("收起");
				}
			}
		});

	}

	/**
	 * Shows a positive count at size 15 and the label at size 14 for zero or negative counts. For
	 * example, "12" shows "12" and "0" shows "评论". A null or non-numeric value throws inside
	 * parseInt and is shown as the raw text.
	 */
	private void setStyle(TextView view, String num, String src) {
		try {
			int number = Integer.parseInt(num);
			if (number <= 0) {
				view.setTextSize(14);
				view.setText(src);
			} else {
				view.setTextSize(15);
				view.setText(num);
			}
		} catch (Exception e) {
			view.setText(num);
			e.printStackTrace();
		}
	}

	/**
	 * 显示晒图 最多只能显示9张。
	 * 
	 * @param container
	 */
	private void setPhotoViews(final ViewGroup container,
							   final String thumbnaiPaths, final String originalPaths,
							   final String IsOldData) {
		if (null == container || TextUtils.isEmpty(thumbnaiPaths)) {
			container.setVisibility(View.GONE);
			return;
		}
		final List<String> thumbnailList = new ArrayList<String>(); // 存储图片Id
		final List<String> originalList = new ArrayList<String>();
		// A path string without commas becomes a one-element list. The thumbnail and original
		// lists are built separately, and a photo's index in one is used as its index in the
		// other.
		if (thumbnaiPaths.contains(",")) {
			Collections.addAll(thumbnailList, thumbnaiPaths.split(","));
		} else {
			thumbnailList.add(thumbnaiPaths);
		}
		if (originalPaths.contains(",")) {
			Collections.addAll(originalList, originalPaths.split(","));
		} else {
			originalList.add(originalPaths);
		}
		if (thumbnailList.size() > 0) {
			int singleSize, margin;
			LayoutParams params;
			// A single photo gets a fixed 200dp square. Several photos share one square size sized
			// for three per row.
			if (thumbnailList.size() == 1) {
				singleSize = DensityUtil2
						.dip2px(mContext, 200);
				params = new LayoutParams(singleSize, singleSize);
			} else {// 根据一行屏幕的像素，设置图片item的宽度.
				singleSize = DensityUtil2
						.dip2px(mContext, 75);
				margin = DensityUtil2
						.dip2px(mContext, 5);
				// 一行屏幕的像素(屏幕宽度-左右边距之和)
				int screenWidth = ScreenUtils.getScreenWidth(mContext);
				if (screenWidth != -1) {
					int horizontalPadding = DensityUtil2
							.dip2px(mContext, 30);
					// Three cells fill the screen width minus 30dp of padding and two gaps. For
					// example, with a 1080-pixel screen, 90-pixel padding and 15-pixel margin,
					// (1080 - 90 - 30) / 3 = 320 pixels. If the screen width is reported as -1,
					// the size stays at 75dp.
					singleSize = (screenWidth
							- horizontalPadding - margin * 2) / 3;
				}
				params = new LayoutParams(singleSize, singleSize);
				params.setMargins(0, 0, margin, margin);
			}
			LinearLayout line1 = new LinearLayout(mContext);
			line1.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout line2 = new LinearLayout(mContext);
			line2.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout line3 = new LinearLayout(mContext);
			line3.setOrientation(LinearLayout.HORIZONTAL);
			// At most nine photos are placed, and any beyond the ninth are skipped. All cells
			// share the same params object.
			for (int i = 0; i < thumbnailList.size() && i < 9; i++) {
				final int position = i;
				ImageView item = new TouchDarkImageView(mContext);
				item.setLayoutParams(params);
				item.setScaleType(ScaleType.CENTER_CROP);
				DisplayOptions options_local = ImageUtils.buildDisplayOptions(0, R.color.divider_grey, R.color.divider_grey, R.color.divider_grey, true);
				ImageUtils.displayImage(0, ImageUrls.getMobileApiPictureUrl(thumbnailList.get(i)), item, options_local);

				// Row placement by count: up to 3 go in one row; 4 or 6 split by even and odd
				// index (4 gives 2 and 2, and 6 puts indexes 0, 2, 4 above 1, 3, 5); 5 gives 3
				// then 2; 7 to 9 fill rows of three.
				if (thumbnailList.size() <= 3) {
					line1.addView(item);
				} else if (thumbnailList.size() == 4
						|| thumbnailList.size() == 6) {
					if (i % 2 == 0) {
						line1.addView(item);
					} else {
						line2.addView(item);
					}
				} else if (thumbnailList.size() == 5) {
					if (i < 3) {
						line1.addView(item);
					} else {
						line2.addView(item);
					}
				} else if (thumbnailList.size() > 6) {
					if (i < 3) {
						line1.addView(item);
					} else if (i < 6) {
						line2.addView(item);
					} else {
						line3.addView(item);
					}
				}
				item.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						StatisticsUtil.countEvent(mContext, "circle_click_picture");
						Intent intent = new Intent(mContext,
								BrowsePhotosActivity.class);
						ArrayList<String> browsePhotosList = new ArrayList<String>();
						// The browser gets the full original list, and position is the tapped
						// thumbnail's index. When IsOldData is "1", each URL is built in origin
						// form.
						for (String photoUrl : originalList) {
							boolean isOrigin = false;
							if(!TextUtils.isEmpty(IsOldData)){
								if(IsOldData.equals("1")){
									isOrigin = true;
								}
							}

							browsePhotosList.add(ImageUrls
									.getPictureUrlOrOrigin(photoUrl, isOrigin));
						}
						intent.putStringArrayListExtra(
								"photoUrlList",
								browsePhotosList);
						intent.putExtra("startPosition",
								position);
						intent.putExtra("extraOperation",
								ExtraOperation.NONE);
						mContext.startActivity(intent);
						((Activity) mContext).overridePendingTransition(
								R.anim.browse_photos_page_show_anim, 0);
					}
				});
			}
			// Clearing first stops a recycled container from keeping the previous post's grid. All
			// three rows are always added, even empty ones.
			container.removeAllViews();
			container.addView(line1);
			container.addView(line2);
			container.addView(line3);

			container.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Optional. While it is null, tapping the comment count does nothing.
	 */
	private OnClickCommentListener onClickCommentListener;

	public void setOnClickCommentListener(
			OnClickCommentListener onClickCommentListener) {
		this.onClickCommentListener = onClickCommentListener;
	}

	public interface OnClickCommentListener {
		public void onCommentClick(PostListEntity post);
	}

	/**
	 * getCount and getItemViewType both read this value, so it decides between post rows and the
	 * empty row on the next redraw.
	 */
	public void setViewType(int i) {
		this.mViewType = i;
	}

	/**
	 * Wires the like toggle and the more menu. Both update or act on the same entity the row was
	 * bound to.
	 */
	private void setLikeAndMore(final PostHolder holder, final PostListEntity post) {
		setStyle(holder.likeView, post.getLikeNum(), "点赞");
		holder.likeView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (CircleNickname.ensureNicknameBound(mContext)) {
					return;
				}
				// An unreadable like count is treated as 0 before the change is applied.
				int likeNumber = 0;
				try {
					likeNumber = Integer.parseInt(post.getLikeNum());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The display is updated right away, without waiting for the presenter's result.
				// For example, likeNum "5" with isLike "1" sends reportPost(id, "0"), stores "6"
				// and isLike "0", and switches the icon to social_like_select. The other branch
				// subtracts one and sets isLike back to "1".
				mFragment.setLoadingCancelable(false);
				if ("1".equals(post.getIsLike())) {
					StatisticsUtil.countEvent(mContext, "circle_click_nice");
					mPresenter.reportPost(post.getId(), "0");
					post.setLikeNum("" + (likeNumber + 1));
					post.setIsLike("0");
					holder.likeView.setCompoundDrawablesWithIntrinsicBounds(
							R.mipmap.social_like_select, 0, 0, 0);
				} else {
					mPresenter.reportPost(post.getId(), "1");
					post.setLikeNum("" + (likeNumber - 1));
					post.setIsLike("1");
					holder.likeView.setCompoundDrawablesWithIntrinsicBounds(
							R.mipmap.social_like, 0, 0, 0);
				}
				setStyle(holder.likeView, post.getLikeNum(), "点赞");
			}
		});
		holder.moreView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog lists the post's own operation list. The picked text is matched
				// against string resources, so a label that matches none of them does nothing.
				new SocialDialog(mContext, new OnItemPickListener() {

					@Override
					public void onItemPicked(String content) {
						if (mContext.getResources().getString(R.string.scoial_copy)
								.equals(content)) {
							UiUtils.copyToClipboard2(mContext, post.getContent());
							YBGToastUtil.showSuccess(mContext, "已复制");
						} else if (mContext.getResources()
								.getString(R.string.scoial_delete).equals(content)) {
							new ConfirmDialog2(mContext, "是否删除帖子",
									new ConfirmListener() {
										@Override
										public void onConfirm() {
											mFragment.showLoading();
											mPresenter.praise(post.getId());
										}
									}).show();
						} else if (mContext.getResources().getString(R.string.scoial_top)
								.equals(content)) {
							// hotTop "0" offers to put the post on top ("up"), and any other value
							// offers to take it down ("down"), each only after confirmation.
							if ("0".equals(post.getHotTop())) {
								new ConfirmDialog2(mContext, "是否置顶帖子",
										new ConfirmListener() {
											@Override
											public void onConfirm() {
												mFragment.showLoading();
												mPresenter.toggleFollow(post.getId(),
														"hot_top", "up");
											}
										}).show();
							} else {
								new ConfirmDialog2(mContext, "是否取消置顶帖子",
										new ConfirmListener() {
											@Override
											public void onConfirm() {
												mFragment.showLoading();
												mPresenter.toggleFollow(post.getId(),
														"hot_top", "down");
											}
										}).show();
							}
						} else if (mContext.getResources()
								.getString(R.string.scoial_report).equals(content)) {
							Intent intent = new Intent(mContext,
									ReportActivity.class);
							intent.putExtra("id",
									post.getId());
							mContext.startActivity(intent);
						}
						else if (mContext.getResources()
								.getString(R.string.scoial_hide).equals(content)) {
							new ConfirmDialog2(mContext, "是否屏蔽帖子",
									new ConfirmListener() {
										@Override
										public void onConfirm() {
											mFragment.showLoading();
											mPresenter.toggleCollect(post.getId());
										}
									}).show();
						}else if (mContext.getResources()
								.getString(R.string.social_classify).equals(content)) {
							// Type "1" is switched to "2" and every other type to "1", after
							// confirmation. getType must not be null here.
							if(post.getType().equals("1")){
								new ConfirmDialog2(mContext, "是否把帖子切换为集市",
										new ConfirmListener() {
											@Override
											public void onConfirm() {
												mFragment.showLoading();
												mPresenter.onSubmitDone(post.getId(), "2");
											}
										}).show();
							}else{
								new ConfirmDialog2(mContext, "是否把帖子切换为校圈",
										new ConfirmListener() {
											@Override
											public void onConfirm() {
												mFragment.showLoading();
												mPresenter.onSubmitDone(post.getId(), "1");
											}
										}).show();
							}

						}
					}
				}, post.getOperationList()).show();

			}
		});

	}

	/**
	 * Holds the empty-state views found at inflation, kept as the row's tag for reuse.
	 */
	public class EmptyHolder {
		private ImageView icon;
		private TextView tipText;
		private TextView actionButton;

	}

	/**
	 * Holds the post-row views found at inflation, kept as the row's tag so recycled rows skip the
	 * lookups.
	 */
	public class PostHolder {
		private ImageView avatar;
		private ImageView badge;
		private EmojiconTextView nickname;
		private TextView school;
		private TextView topBadge;
		private TextView time;
		private EmojiconTextView content;
		private LinearLayout photoContainer;
		private TextView commentView;
		private TextView likeView;
		private TextView shareView;
		private ImageView moreView;
		private TextView expandToggle;
		private LinearLayout expandContainer;
	}

}

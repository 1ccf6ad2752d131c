/*
 * Shows another user's profile page. On start it reads the target's id, type and school from the
 * launching intent, asks one presenter for the profile and a picture list, and asks the other for
 * the follow relationship. It fills the header, info rows, note name and follow button as the
 * overridden callbacks deliver results. Follow, unfollow and note-name edits go through the
 * friendship presenter behind a blocking loading indicator that each result callback dismisses. A
 * successful follow or unfollow re-reads the relationship, which in turn reloads the profile. The
 * loaded UserInfo, the relation status and the list position are shared state, and on finish the
 * position and latest status are handed back to the caller.
 */
package com.pelnevel.android.lyyd.social.friendship;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.UrlBuilderWithProvider;
import com.pelnevel.android.lyyd.report.baseapp.constants.FeatureFlags;
import com.pelnevel.android.lyyd.report.baseapp.helper.ImageUrls;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.entity.UserInfo;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.ImageLoadingListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScreenUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.TouchDarkImageView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.BindPhoneDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmListener;
import com.pelnevel.android.lyyd.social.CircleNickname;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.base.SocialBaseActivity;
import com.pelnevel.android.lyyd.social.base.avatar.AvatarCache;
import com.pelnevel.android.lyyd.social.friendship.entity.RelationObj;
import com.pelnevel.android.lyyd.social.friendship.presenter.FriendshipPresenter;
import com.pelnevel.android.lyyd.social.friendship.presenter.PostDetailPresenter;
import com.pelnevel.android.lyyd.social.friendship.widget.NoteNameDialog;
import com.pelnevel.android.lyyd.social.friendship.widget.NoteNameListener;
import com.pelnevel.android.lyyd.social.friendship.widget.TipDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户详情
 */
public class UserDetailActivity extends SocialBaseActivity implements PostListView, FriendshipListener {
    private MultiStateView multiStateView;
    // 加好友、发起聊天更多
    private LinearLayout addLayout, talkLayout, headLayout, remarkLayout, linear1, linear2,linear3,infoLinearLayout,buttonLayout;
    private ImageView addIcon;
    private TextView remarkText, addText, text1, text2;
    /**
     * Relation status code from the last setRelationship call. The empty default matches none of
     * the codes checked in setResultData, so only the position is returned until a relationship
     * has loaded.
     */
    private String relationStatus = "";
    /**
     * Index of this user in the caller's list. initData overwrites it with the intent extra,
     * defaulting to -2, which setResultData treats as "return no result".
     */
    private int position = -1;
    private String targetId, targetUserType,targetSchoolId;
    /**
     * Used for loadUserInfo and loadCategories, and constructed with this activity as its view.
     */
    private PostDetailPresenter relationPresenter;

    // 加好友、备注
    private FriendshipPresenter friendactionPresenter;
    /**
     * Null until onUserInfoLoaded receives a non-null profile. The click handlers and the
     * note-name branches of setResultData dereference it, so they rely on the profile having
     * loaded.
     */
    private UserInfo userinfo;
    private ImageView avatarImage;
    private ImageView bigAvatarImage, myAvatarImage, myBackgroundImage;
    /**
     * Receives the four header images in initData through setImageView.
     */
    private DampView scrollView;


    private TextView nameText, trueNameText, schoolText, majorText, classText;//名字，真实名字，学校名，班级名，专业名
    private ImageView moreImage;
    private LinearLayout socialContainer;
    private LinearLayout socialContainerLayout;
    private TextView socialTitle;

    /**
     * Stays true until the first successful profile load. onUserInfoLoaded requests the
     * relationship only while it is true, because setRelationship itself reloads the profile and
     * would otherwise trigger another relationship request every time.
     */
    private boolean isFirst = true;

    /**
     * Passes the id, name, type and school of the loaded profile to the post list, so userinfo
     * must be non-null when this runs.
     */
    private void openMyPosts() {
        Intent intent = new Intent(activityContext,
                MyPostActivity.class);
        intent.putExtra("user_id", userinfo.getUserId());
        intent.putExtra("user_name", userinfo.getUserName());
        intent.putExtra("user_type", userinfo.getUserType());
        intent.putExtra("school_id", userinfo.getUserSchool());
        openActivity(intent);
    }

    /**
     * 返回上个页面所需要的带过去的数据
     */
    private void setResultData(){
        // With no position extra, the default of -2 skips setting a result entirely. Otherwise the
        // caller gets the position plus a follow code. For codes "1" and "3" the current note name
        // is sent too, and any other status, including the empty default, sends only the position.
        if(position != -2) {
            Intent intent = new Intent();
            intent.putExtra("position", position);
            if ("-1".equals(relationStatus)) {
                intent.putExtra("opertion_follow", "-1");
            } else if ("1".equals(relationStatus)) {
                intent.putExtra("opertion_beizhu", userinfo.getNoteName());
                intent.putExtra("opertion_follow", "1");
            } else if ("2".equals(relationStatus)) {
                intent.putExtra("opertion_follow", "2");

            } else if ("3".equals(relationStatus)) {
                intent.putExtra("opertion_follow", "3");
                intent.putExtra("opertion_beizhu", userinfo.getNoteName());

            }
            setResult(RESULT_OK, intent);
        }
    }

    /**
     * Lays out up to three square thumbnails in one horizontal row, replacing whatever parent
     * held. A null or empty list leaves parent and its visibility untouched.
     */
    private void showSocialImages(ViewGroup parent, List<String> userList) {
        if (userList != null && userList.size() > 0) {
            LinearLayout.LayoutParams params = null;
            // Measuring the container with UNSPECIFIED specs measures the title as well, so
            // socialTitle.getMeasuredWidth below reflects its content even before a layout pass.
            socialContainerLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Width left for the thumbnails is the screen width minus 30dp twice and minus the
            // title width. For example, on a 1080px screen at density 3 with a 200px title: 1080 -
            // 90 - 200 - 90 = 700.
            int adjustWidth = ScreenUtils.getScreenWidth(activityContext) - DensityUtil2.dp2px(this.activityContext, 30) - socialTitle.getMeasuredWidth() - DensityUtil2.dp2px(this.activityContext, 30);
            if (userList.size() > 0) {
                int radius = DensityUtil2.dip2px(activityContext, 75);
                int space = DensityUtil2.dip2px(activityContext, 8);
                // 三张图片平分剩余宽度
                if (adjustWidth != -1) {
                    // Three thumbnails and two gaps share the remaining width. Continuing the
                    // example, space is 24px and each side is (700 - 48) / 3 = 217px. The 75dp
                    // default survives only when adjustWidth is exactly -1.
                    radius = (adjustWidth - 2 * space) / 3;
                }
                // Every thumbnail is given this same square params object, with the gap as a right
                // margin.
                params = new LinearLayout.LayoutParams(radius, radius);
                params.setMargins(0, 0, space, 0);
            }
            LinearLayout childLayout = new LinearLayout(activityContext);
            childLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Entries after the third are ignored. Each thumbnail opens the same post list as the
            // header and the more icon.
            for (int i = 0; i < Math.min(userList.size(), 3); i++) {
                ImageView avatarImage = new TouchDarkImageView(activityContext);
                avatarImage.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View paramView) {
                        openMyPosts();
                    }
                });
                avatarImage.setLayoutParams(params);
                avatarImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The divider grey colour is given for all three placeholder slots.
                DisplayOptions otpions = ImageUtils.buildDisplayOptions(0, R.color.divider_grey, R.color.divider_grey, R.color.divider_grey, true);
                ImageUtils.displayImage(0, ImageUrls.getMobileApiPictureUrl(userList.get(i)), avatarImage, otpions);
                childLayout.addView(avatarImage);
            }
            // Clearing first keeps repeated loads, such as after checkNetworkAndReload, from
            // stacking extra rows.
            parent.removeAllViews();
            parent.addView(childLayout);
            parent.setVisibility(View.VISIBLE);
        }
    }

    private void followUser(UserInfo info) {
        // Users of type "3" are followed under their short name and everyone else under their
        // nickname. The school id comes from the signed-in user, not the target. setAddFriend
        // dismisses this loading indicator.
        friendactionPresenter.addFriend(info, info.getUserId(), info.getUserType(), UserSession.getCurrentUser().getSchoolId(), "3".equals(info.getUserType()) ? info.getShortName() : info.getNickname());
        UiUtils.showLoading2(activityContext, false);
    }

    private void updateNoteName(UserInfo info, String nickName) {
        // The result arrives in setUpdateNoteName, which dismisses this loading indicator.
        friendactionPresenter.updateNoteName(info, info.getUserId(), info.getUserType(), UserSession.getCurrentUser().getSchoolId(), nickName);
        UiUtils.showLoading2(activityContext, false);
    }

    final void unfollowUser(UserInfo info) {
        // The result arrives in setDeleteFriend, which dismisses this loading indicator and
        // re-reads the relationship on success.
        friendactionPresenter.deleteFriend(info, info.getUserId(), info.getUserType(), UserSession.getCurrentUser().getSchoolId());
        UiUtils.showLoading2(activityContext, false);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_user_detail;
    }

    @Override
    protected void onAvatarUpdated() {
        // Re-resolves the avatar through AvatarCache before redrawing. Without a custom base URL
        // the shared avatar options are used; otherwise the options use the default male
        // placeholder in every slot.
        if (avatarImage != null && userinfo != null) {
            userinfo.setAvatar(AvatarCache.getAvatarUrl(userinfo.getAvatar(), userinfo.getUserId()));
            String avatarUrl = ImageUrls.getMobileApiPictureUrl(userinfo.getAvatar());
            ImageUtils.displayImageWithListener(0, avatarUrl, avatarImage, TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl) ? ImageUtils.avatarDisplayOptions(true) :
                    ImageUtils.buildDisplayOptions(1000, R.mipmap.ybg_tx_default_man, R.mipmap.ybg_tx_default_man, R.mipmap.ybg_tx_default_man, true), null);
        }
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Accepts every intent, since the extras are read later in initData.
        return true;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        toolbarHolder.setTitle("");
        // A zero-alpha background leaves the toolbar see-through over the header images, with a
        // white back icon drawn on top.
        toolbarHolder.getToolbar().getBackground().setAlpha(0);
        toolbarHolder.setNavigationIcon(R.mipmap.nav_back_btn_white);
    }

    @Override
    public void initListeners() {
        // These handlers use views assigned in initData and the userinfo set by onUserInfoLoaded,
        // so they assume both have already run.
        moreImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View paramView) {
                openMyPosts();
            }
        });
        talkLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        headLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openMyPosts();
            }
        });
        remarkLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog starts with the current note name. An empty entry shows a toast and
                // keeps the dialog open; otherwise the update is sent and the dialog is closed.
                NoteNameDialog noteNameDialog = new NoteNameDialog(activityContext, userinfo.getNoteName(), new NoteNameListener() {
                    @Override
                    public void onConfirm(String noteName, AbstractBaseDialog dialog) {
                        if (TextUtils.isEmpty(noteName)) {
                            YBGToastUtil.showInfo(activityContext, "备注名不能为空");
                        } else {
                            updateNoteName(userinfo, noteName);
                            dialog.dismiss();
                        }
                    }
                });
                noteNameDialog.show();
            }
        });

        avatarImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View paramView) {
                // Opens the photo browser with a single entry shown from index 0, followed by a
                // custom enter animation.
                Intent intent = new Intent(activityContext, BrowsePhotosActivity.class);
                ArrayList<String> photoUrlList = new ArrayList<String>();
                // The cached avatar URL, when there is one, replaces the profile's value before
                // the source is chosen.
                userinfo.setAvatar(AvatarCache.getAvatarUrl(userinfo.getAvatar(), userinfo.getUserId()));
                if (TextUtils.isEmpty(userinfo.getAvatar())) {
                    // With no avatar, the default drawable's resource id is passed as a string in
                    // place of a URL.
                    photoUrlList.add(R.mipmap.ybg_tx_default_man + "");
                } else {
                    // A cached avatar goes through the mobile-API picture URL, and an uncached one
                    // through the original-picture URL.
                    if (AvatarCache.hasAvatarUrl(userinfo.getUserId())) {
                        photoUrlList.add(ImageUrls.getMobileApiPictureUrl(userinfo.getAvatar()));
                    } else {
                        photoUrlList.add(ImageUrls.getOriginPictureUrl(userinfo.getAvatar()));
                    }
                }
                intent.putStringArrayListExtra("photoUrlList", photoUrlList);
                intent.putExtra("startPosition", 0);
                intent.putExtra("extraOperation", BrowsePhotosActivity.ExtraOperation.NONE);
                activityContext.startActivity(intent);
                ((Activity) activityContext).overridePendingTransition(R.anim.browse_photos_page_show_anim, 0);
            }
        });
    }

    @Override
    public void initData() {
        // Any of these three extras is null if absent, and they are passed unchanged to every
        // presenter load below.
        targetId = getIntent().getStringExtra("targetId");
        targetUserType = getIntent().getStringExtra("targetUserType");
        targetSchoolId = getIntent().getStringExtra("targetSchoolId");
        position = getIntent().getIntExtra("position", -2);
        avatarImage = findView(R.id.my_user_person);
        bigAvatarImage = findView(R.id.my_user_big_person);
        myAvatarImage = findView(R.id.my_user_my_person);
        myBackgroundImage = findView(R.id.my_user_my_backguoud);


        scrollView = findView(R.id.my_user_detail_sl);
        nameText = findView(R.id.my_user_detail_info_name);
        trueNameText = findView(R.id.my_user_detail_info_ture_name);
        schoolText = findView(R.id.my_user_detail_info_school);
        majorText = findView(R.id.my_user_detail_info_major);
        classText = findView(R.id.my_user_detail_info_class);

        moreImage = findView(R.id.my_user_detail_scoial_more);
        socialContainer = findView(R.id.my_user_detail_scoial_container);
        multiStateView = findView(R.id.common_multi_state_view);
        socialContainerLayout = findView(R.id.my_user_detail_scoial_container_layout);
        socialTitle = findView(R.id.my_user_detail_scoial_container_title);

        headLayout = findView(R.id.my_user_datail_scoial_head);
        remarkText = findView(R.id.my_user_detail_info_remark);
        remarkLayout = findView(R.id.my_user_detail_info_remark_l);
        buttonLayout = findView(R.id.my_user_detail_button);
        addLayout = findView(R.id.my_user_detail_add);
        addIcon = findView(R.id.my_user_detail_add_iv);
        addText = findView(R.id.my_user_detail_add_tv);
        talkLayout = findView(R.id.my_user_detail_talk);
        text1 = findView(R.id.my_user_detail_text1);
        text2 = findView(R.id.my_user_detail_text2);
        linear1 = findView(R.id.my_user_linear1);
        linear2 = findView(R.id.my_user_linear2);
        linear3 = findView(R.id.my_user_linear3);
        infoLinearLayout = findView(R.id.my_user_detail_info_linearLayout);
        setTransparentStatusBar();
        // Must follow the findView calls above, since it receives the four header image views.
        scrollView.setImageView(bigAvatarImage, myAvatarImage, myBackgroundImage, avatarImage);
        relationPresenter = new PostDetailPresenter(this);
        friendactionPresenter = new FriendshipPresenter(this);
        // The loading state stays until onUserInfoLoaded calls setupStateView or showError.
        showLoading(multiStateView);
        relationPresenter.loadUserInfo(targetSchoolId, targetId, targetUserType);
        relationPresenter.loadCategories(targetId, targetUserType, targetSchoolId);
    }

    @Override
    public void finish() {
        // The result has to be set before super.finish, or the caller would not receive it.
        setResultData();
        super.finish();
    }

    @Override
    public void checkNetworkAndReload() {
        // Repeats the two requests from initData. If an earlier profile load succeeded, isFirst is
        // already false, so the relationship is not requested again from onUserInfoLoaded.
        showLoading(multiStateView);
        relationPresenter.loadUserInfo(targetSchoolId, targetId, targetUserType);
        relationPresenter.loadCategories(targetId, targetUserType, targetSchoolId);
    }

    @Override
    public void onUserIdsLoaded(List<String> userList) {
        // A null list leaves the social row as it was, and showSocialImages does the same for an
        // empty one.
        if (userList != null) {
            showSocialImages(socialContainer, userList);
        }
    }

    @Override
    public void setAddFriend(final UserInfo userInfo, String jsonString) {
        // A null user or null response counts as failure and shows the generic error toast. On
        // success the relationship is re-read so the follow button switches state.
        if (userInfo != null && jsonString != null) {
            showMessage("关注成功");
            friendactionPresenter.getRelationship(userInfo, targetId, targetUserType, targetSchoolId);
            final NoteNameDialog noteNameDialog = new NoteNameDialog(activityContext, userInfo.getNickname(),new NoteNameListener() {
                @Override
                public void onConfirm(String noteName, AbstractBaseDialog dialog) {
                    if (TextUtils.isEmpty(noteName)) {
                        YBGToastUtil.showInfo(activityContext, "备注名不能为空");
                    } else {
                        updateNoteName(userInfo, noteName);
                        dialog.dismiss();
                    }
                }
            });
        } else {
            YBGToastUtil.showInfo(activityContext, activityContext.getString(R.string.network_or_service_error));
        }
        // Dismissed on both outcomes, matching the showLoading2 in followUser.
        UiUtils.dismissLoading2();
    }

    @Override
    public void setDeleteFriend(final UserInfo userInfo, String jsonString) {
        // On success only the relationship is re-read; its callback redraws the button and reloads
        // the profile.
        if (userInfo != null && jsonString != null) {
            friendactionPresenter.getRelationship(userInfo, targetId, targetUserType, targetSchoolId);
        } else {
            YBGToastUtil.showInfo(activityContext, activityContext.getString(R.string.network_or_service_error));
        }
        UiUtils.dismissLoading2();
    }

    @Override
    public void setRelationship(final UserInfo info, RelationObj relationobj) {
        // A null relation leaves the button, the remark, the state view and relationStatus as they
        // were.
        if (relationobj == null) {
            return;
        }
        // Stored so setResultData can report the latest status when the page closes.
        relationStatus = relationobj.getStatus();
        remarkText.setText(relationobj.getNoteName());
        // Each branch replaces the click handler of addLayout, so only the latest status decides
        // what a tap does. Every handler returns early when ensureNicknameBound returns true.
        if ("3".equals(relationobj.getStatus())) {// 互相关注
            addIcon.setImageResource(R.mipmap.my_user_both);
            addText.setText(activityContext.getResources().getString(R.string.both_following));
            addLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                     //检查是否绑定了昵称
                    if(CircleNickname.ensureNicknameBound(activityContext)){
                        return;
                    }

                    // Mutual followers confirm with TipDialog and one-way followers with
                    // BindPhoneDialog below; both lead to unfollowUser.
                    TipDialog attentionDialog = new TipDialog(activityContext, activityContext
                            .getString(R.string.unfollow_confirm_tips), new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            unfollowUser(info);
                        }
                    });
                    attentionDialog.show();
                }
            });
        } else if ("1".equals(relationobj.getStatus())) {// 已关注对方
            addIcon.setImageResource(R.mipmap.my_user_fan);
            addText.setText(activityContext.getResources().getString(R.string.following));
            addLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    //检查是否绑定了昵称
                    if(CircleNickname.ensureNicknameBound(activityContext)){
                        return;
                    }

                    BindPhoneDialog phoneDialog = new BindPhoneDialog(activityContext, "", "确定不再关注？", "", "", new BindPhoneDialog.ConfirmListener() {

                        @Override
                        public void onConfirm(BindPhoneDialog dialog) {
                            unfollowUser(info);
                        }
                    });
                    phoneDialog.show();
                }
            });
        } else {// 未关注对方
            // Any status other than "3" or "1", including "-1", "2" and null, offers the follow
            // action.
            addText.setText(activityContext.getResources().getString(R.string.follow));
            addIcon.setImageResource(R.mipmap.my_user_add);
            addLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    //检查是否绑定了昵称
                    if(CircleNickname.ensureNicknameBound(activityContext)){
                        return;
                    }
                    followUser(info);
                }
            });
        }
        // Shows the content and reloads the profile. onUserInfoLoaded skips the relationship
        // request after its first successful load, which stops this from cycling.
        setupStateView(multiStateView);
        relationPresenter.loadUserInfo(targetSchoolId, targetId, targetUserType);
    }

    @Override
    public void setUpdateNoteName(UserInfo userInfo, String jsonString) {
        if (userInfo != null && jsonString != null) {
            // An empty note name in the returned user leaves the old remark text and shows no
            // success toast.
            if (!TextUtils.isEmpty(userInfo.getNoteName())) {
                remarkText.setText(userInfo.getNoteName());
                YBGToastUtil.showSuccess(activityContext, "备注成功");
            }
        } else {
            YBGToastUtil.showInfo(activityContext, activityContext.getString(R.string.network_or_service_error));
        }
        UiUtils.dismissLoading2();
    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
        // A null profile switches the page to its error state and leaves userinfo unchanged.
        if (userInfo != null) {
            this.userinfo = userInfo;
            // Type "1" shows up to three rows (college, class and major), each hidden when its
            // value is empty.
            if ("1".equals(userInfo.getUserType())) {// 学生
                if (!TextUtils.isEmpty(userInfo.getCollegeName())) {
                    linear3.setVisibility(View.VISIBLE);
                    schoolText.setText(userInfo.getCollegeName());
                } else {
                    linear3.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(userInfo.getClassName())) {
                    linear1.setVisibility(View.VISIBLE);
                    classText.setText(userInfo.getClassName());
                } else {
                    linear1.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(userInfo.getMajorName())) {
                    linear2.setVisibility(View.VISIBLE);
                    majorText.setText(userInfo.getMajorName());
                } else {
                    linear2.setVisibility(View.GONE);
                }

            } else if ("2".equals(userInfo.getUserType())) {
                // Type "2" relabels the rows, and the department row goes into majorText inside
                // linear1.
                text1.setText("学校");
                text2.setText("部门");
                linear2.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(userInfo.getSuperiorDepartment())){
                    linear3.setVisibility(View.GONE);
                    schoolText.setText(userInfo.getSuperiorDepartment());
                }else {
                    linear3.setVisibility(View.GONE);
                }
               if (!TextUtils.isEmpty(userInfo.getDepartment())) {
                   linear1.setVisibility(View.VISIBLE);
                    majorText.setText(userInfo.getDepartment());
               } else {
                   linear1.setVisibility(View.GONE);
               }
            } else {// 商家
                // Every other type shows only the business-scope row, held in linear3.
                text1.setText("营运内容");
                linear1.setVisibility(View.GONE);
                linear2.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(userInfo.getScopt())) {
                    linear3.setVisibility(View.VISIBLE);
                    schoolText.setText(userInfo.getScopt());
                } else {
                    linear3.setVisibility(View.GONE);
                }
            }
            // The real-name block is hidden when no user name is given. The heading below falls
            // back to the user name when the nickname is empty.
            if (!TextUtils.isEmpty(userinfo.getUserName())) {
                infoLinearLayout.setVisibility(View.VISIBLE);
                trueNameText.setText(userinfo.getUserName());
            }else {
                infoLinearLayout.setVisibility(View.GONE);
            }
            nameText.setText(TextUtils.isEmpty(userinfo.getNickname()) ? userinfo.getUserName() : userinfo.getNickname());

            if (!TextUtils.isEmpty(userinfo.getNoteName())){
                remarkText.setText(userinfo.getNoteName());
            }
            // The gender icon is drawn at the right end of the name, and any value other than the
            // two matched ones clears it.
            if ("男".equals(userInfo.getSex())) {
                nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.my_user_boy, 0);
            } else if ("女".equals(userInfo.getSex())) {
                nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.my_user_girl, 0);
            } else {
                nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // The cached avatar, when present, replaces the profile's value before the URL is
            // built.
            userinfo.setAvatar(AvatarCache.getAvatarUrl(userinfo.getAvatar(), userinfo.getUserId()));
            String avatarUrl = ImageUrls.getMobileApiPictureUrl(userInfo.getAvatar());
            DisplayOptions displayOptions;
            if (TextUtils.isEmpty(UrlBuilderWithProvider.customBaseUrl)) {
                displayOptions = ImageUtils.buildDisplayOptions(1000, R.mipmap.default_circle, R.mipmap.default_circle, R.mipmap.default_circle, true);
            } else {
                displayOptions = ImageUtils.buildDisplayOptions(1000, R.mipmap.default_circle, R.mipmap.default_circle, R.mipmap.default_circle, true);
            }
            // The blurred header is refreshed whatever the load outcome. Failure and cancellation
            // pass a null bitmap, and a completed load without a bitmap falls back to the default
            // male drawable. Exceptions from blurring are only printed.
            ImageUtils.displayImageWithListener(0, avatarUrl, avatarImage, displayOptions, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view,
                                            String failReason) {
                    try {
                        AvatarBlurUtil.setBlurredAvatar(bigAvatarImage, myAvatarImage, null, activityContext);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLoadingCancelled(String arg0, View arg1) {

                    try {
                        AvatarBlurUtil.setBlurredAvatar(bigAvatarImage, myAvatarImage, null, activityContext);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                    try {
                        if(bitmap == null){
                            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ybg_tx_default_man, null);
                        }
                        AvatarBlurUtil.setBlurredAvatar(bigAvatarImage, myAvatarImage, bitmap, activityContext);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Viewing your own profile hides the follow and button rows. For anyone else the rows
            // appear, and the relationship is requested only on the first successful load and only
            // when the feature flag is on; with the flag off the button row is hidden again.
            if (userinfo.getUserId().equals(UserSession.getCurrentUser().getUserId())) {
                addLayout.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.GONE);
            } else {
                addLayout.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.VISIBLE);
                if (FeatureFlags.socialUserDetailEnabled) {
                    if (isFirst) {
                        friendactionPresenter.getRelationship(userInfo, targetId, targetUserType, targetSchoolId);
                    }
                } else {
                    buttonLayout.setVisibility(View.GONE);
                }
            }
            // Cleared after any successful load, including the user's own profile, so later
            // reloads never request the relationship.
            isFirst = false;
            setupStateView(multiStateView);
        } else {
            showError(multiStateView);
        }
    }
}

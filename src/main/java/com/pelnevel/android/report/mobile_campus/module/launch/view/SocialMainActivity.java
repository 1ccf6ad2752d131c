/*
 * Hosts the school-community screen by adding a SocialFragment to the layout container and wiring
 * a toolbar menu. In initData, the mini-app server URLs are configured, the fragment is added, and
 * a PostDetailPresenter is created with this activity as its PostListView before the phone status
 * is queried. When that status reports a school-circle phone, the presenter loads the user's info,
 * and onUserInfoLoaded saves the nickname. The toolbar's right image opens a popup menu that leads
 * to the user's posts, following, followers or messages. moreButton is set in onToolbarCreated and
 * used in initListeners, so that callback must come first.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentTransaction;

import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.base.globalinfo.entity.PhoneStatus;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.entity.UserInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ActivityNavigator;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.social.CircleNickname;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.base.SocialBaseActivity;
import com.pelnevel.android.lyyd.social.base.avatar.AvatarCache;
import com.pelnevel.android.lyyd.social.friendship.FriendshipUserListActivity;
import com.pelnevel.android.lyyd.social.friendship.FriendshipUserListActivity.UserListType;
import com.pelnevel.android.lyyd.social.friendship.MyPostActivity;
import com.pelnevel.android.lyyd.social.friendship.PostListView;
import com.pelnevel.android.lyyd.social.friendship.presenter.PostDetailPresenter;
import com.pelnevel.android.lyyd.social.social.view.SocialFragment;
import com.pelnevel.android.lyyd.social.social.view.SocialMessageActivity;
import com.pelnevel.android.report.mobile_campus.module.account.PhonePresenter;
import com.pelnevel.android.report.mobile_campus.module.app.util.MiniAppLauncher;

import java.lang.reflect.Field;
import java.util.List;

public class SocialMainActivity extends SocialBaseActivity implements PostListView {
    /**
     * Kept so avatar updates can refresh it; it stays null until initData runs.
     */
    private SocialFragment fragment;
    private ImageView moreButton;

    /**
     * Results from this presenter come back through onUserInfoLoaded and onUserIdsLoaded.
     */
    private PostDetailPresenter schoolCirclePresenter;

    /**
     * Passes the list type under the key "UserListType"; activityContext is cast to
     * ActivityNavigator, so it must implement that interface.
     */
    private void openUserList(UserListType type) {
        Intent intent = new Intent(activityContext, FriendshipUserListActivity.class);
        intent.putExtra("UserListType", type);
        ((ActivityNavigator) activityContext).openActivity(intent);
    }

    private void openMessages() {
        startActivityByClass(SocialMessageActivity.class);
    }

    /**
     * Sends the session user's id, name, type and school id as four separate extras.
     */
    private void openMyPosts() {
        Intent intent = new Intent(activityContext, MyPostActivity.class);
        UserEntity userEntity = UserSession.getCurrentUser();
        intent.putExtra("user_id", userEntity.getUserId());
        intent.putExtra("user_name", userEntity.getUserName());
        intent.putExtra("user_type", userEntity.getUserType());
        intent.putExtra("school_id", userEntity.getSchoolId());
        openActivity(intent);
    }

    /**
     * The private "mPopup" field of the appcompat PopupMenu is read through reflection to force
     * menu icons to show; if the field is missing or inaccessible, the error is printed and the
     * menu still appears without icons.
     */
    @SuppressLint("RestrictedApi")
    private void showMoreMenu(View moreButton) {
        PopupMenu popupMenu = new PopupMenu(activityContext, moreButton);
        popupMenu.getMenuInflater().inflate(R.menu.mobile_campus_social_menu, popupMenu.getMenu());

        // 通过反射强制显示菜单图标
        try {
            Field mPopup = popupMenu.getClass().getDeclaredField("mPopup");
            mPopup.setAccessible(true);
            MenuPopupHelper mHelper = (MenuPopupHelper) mPopup.get(popupMenu);
            mHelper.setForceShowIcon(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        popupMenu.show();
        // The listeners are attached after show, which still works because item clicks are only
        // delivered later, through user input.
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.post) {
                    openMyPosts();
                } else if (itemId == R.id.follow) {
                    openUserList(UserListType.FOLLOWING);
                } else if (itemId == R.id.fans) {
                    openUserList(UserListType.FOLLOWER);
                } else if (itemId == R.id.iMessage) {
                    openMessages();
                }
                // Returns true for every item, including ids not matched above, so every click
                // counts as handled.
                return true;
            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.social_main_activity;
    }

    @Override
    protected void onAvatarUpdated() {
        // Guards against an avatar update arriving before initData has created the fragment.
        if (fragment != null)
            fragment.refresh();
    }

    public void loadPhoneStatus() {
        // The status is stored globally before it is checked, so it is saved even when no user
        // info load follows.
        new PhonePresenter().setStatusListener(new ResultAdapter<PhoneStatus>(PhoneStatus.class) {
            @Override
            public void onSuccess(String reqCode, String resultStr, String errMsg, PhoneStatus obj, Object other) {
                GlobalParamInfo.getInstance().setPhoneStatus(obj);
                // When hasSchoolCirclePhone is false, no user info is requested and the saved
                // nickname is left unchanged.
                if (obj.hasSchoolCirclePhone) {
                    schoolCirclePresenter.loadUserInfo(UserSession.getCurrentUser().getSchoolId(),
                            UserSession.getCurrentUser().getUserId(),
                            UserSession.getCurrentUser().getUserType());
                }
            }
        }).queryPhoneStatus(UserSession.getCurrentUser().getUserId(), UserSession.getCurrentUser().getUserType());
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        toolbarHolder.setTitle(activityContext.getResources().getString(R.string.school_community));
        // The returned view is kept so that initListeners can attach the click handler.
        moreButton = toolbarHolder.showRightImage(R.mipmap.social_more);
    }

    @Override
    public void initListeners() {
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreMenu(moreButton);
            }
        });
    }

    @Override
    public void initData() {
        MiniAppLauncher.configureServerUrls(ServerUrls.getLianyiReleaseUrl());

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        fragment = new SocialFragment();
        // The fragment is tagged with its simple class name, "SocialFragment".
        transaction.add(R.id.fl_container, fragment, fragment.getClass().getSimpleName());
        transaction.show(fragment);
        transaction.commit();

        // Must be created before loadPhoneStatus, whose success callback calls this presenter.
        schoolCirclePresenter = new PostDetailPresenter(this);

        loadPhoneStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the avatar cache through a static call after the base teardown.
        AvatarCache.clearCache();
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return true;
    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
        if (userInfo != null) {
            String nickname = userInfo.getNickname();
            // The nickname "小奕的粉丝" is saved as an empty string, and any other value, including
            // null, is saved as it is.
            CircleNickname.saveNickname("小奕的粉丝".equals(nickname) ? "" : nickname);
        }
    }

    @Override
    public void onUserIdsLoaded(List<String> users) {

    }

    @Override
    public String getPageName() {
        return null;
    }
}

/*
 * Shows a paged, pull-to-refresh list of users who are either followed by the current user or
 * follow them, chosen by the enum passed in the launching intent. The list type is read from the
 * intent first, then the toolbar title is set from it, and initData finds the views, builds the
 * presenter and starts the first request. Each load goes to the presenter for the current page,
 * and its results come back through onFollowerLoaded or onFanLoaded. These append to the shared
 * userList, or replace it on page 1, and create the adapter on the first non-empty batch. Tapping
 * a row opens the user detail screen for a result, which updates or removes that row in place.
 */
package com.pelnevel.android.lyyd.social.friendship;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.globalinfo.GlobalParamInfo;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.entity.UserInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.base.SocialBaseActivity;
import com.pelnevel.android.lyyd.social.base.avatar.AvatarCache;
import com.pelnevel.android.lyyd.social.friendship.adapter.FriendshipUserListAdapter;
import com.pelnevel.android.lyyd.social.friendship.presenter.FriendListPresenter;
import com.pelnevel.android.lyyd.social.friendship.widget.DialogActionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the UserListView the presenter reports back to, so the presenter's load results reach
 * the two loaded callbacks below.
 */
public class FriendshipUserListActivity extends SocialBaseActivity implements UserListView {

    /*******************************view****************************/
    PullToRefreshLayout refreshLayout;
    ListView listView;
    MultiStateView multiStateView;

    /*******************************data*****************************/
    private List<UserInfo> userList = new ArrayList<>();
    /**
     * Stays null until the first non-empty batch arrives, so code that uses it must check for null
     * first.
     */
    private FriendshipUserListAdapter adapter;
    private FriendListPresenter presenter;

    public enum UserListType {
        /**
         * 我的关注列表
         */
        FOLLOWING,

        /**
         * 我的粉丝列表
         */
        FOLLOWER,
    }

    /**
     * Defaults to FOLLOWING but is overwritten from the intent extra in handleIntent.
     */
    private UserListType listType = UserListType.FOLLOWING;
    /**
     * One-based page number shared by refresh, load-more and the loaded callbacks, which check it
     * to choose between replacing and appending rows.
     */
    private int page = 1;

    /**
     * Sends the request for the current page to the presenter method that matches the list type,
     * without changing the page number itself.
     */
    private void loadData() {
        switch (listType) {
            case FOLLOWING:
                presenter.loadFollows(page);
                break;
            case FOLLOWER:
                presenter.loadFans(page);
                break;
        }
    }

    @Override
    public String getPageName() {
        // Only FOLLOWING gives "my_follow"; any other value, FOLLOWER included, gives "follow_me".
        return listType == UserListType.FOLLOWING ? "my_follow" : "follow_me";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_lv_rl_toolbar;
    }

    @Override
    protected void onAvatarUpdated() {
        // Called when avatars change; redraws the rows so they pick up new images, and does
        // nothing before the first batch has built the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // The list type has to be read before the toolbar title, the page name and the load calls
        // use it, and onCreate calls this first. A missing extra leaves it null, and the switch
        // statements on it would then throw.
        listType = (UserListType) intent.getSerializableExtra("UserListType");
        return true;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder holder) {
        switch (listType) {
            case FOLLOWING:
                holder.setTitle(getString(R.string.my_follow));
                break;
            case FOLLOWER:
                holder.setTitle(getString(R.string.follow_me));
                break;
            default:
                holder.setTitle(getString(R.string.detail));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the request code the item click uses to open the detail screen, so only those
        // results are handled here.
        if (resultCode == RESULT_OK && requestCode == 10001) {
            // The position echoes back the row index sent with the click; -1 means the result did
            // not carry one.
            int position = data.getIntExtra("position", -1);
            String operation_follow = data.getStringExtra("opertion_follow");
            String operation_beizhu = data.getStringExtra("opertion_beizhu");
            switch (listType) {
                case FOLLOWING:
                    // Each branch checks that the position is still inside the list. For example,
                    // position 2 in a list of 3 rows passes because 3 > 2, while a list shrunk to
                    // 2 rows makes the branch skip.
                    if ("1".equals(operation_follow) && -1 != position && null != userList && userList.size() > position) {
                        // On "1" the row becomes FOLLOWING and takes the returned note name, then
                        // the list is redrawn.
                        UserInfo userInfo = adapter.getItem(position);
                        userInfo.setFriendshipStatus(UserInfo.FriendshipStatus.FOLLOWING);
                        userInfo.setNoteName(operation_beizhu);
                        adapter.notifyDataSetChanged();
                    } else if ("-1".equals(operation_follow) && -1 != position && null != userList && userList.size() > position) {
                        // On "-1" the row is removed from the following list. If that leaves it
                        // empty, the empty-follow state view is shown.
                        userList.remove(position);
                        adapter.notifyDataSetChanged();
                        if (userList.size() == 0) {
                            bindStateView(multiStateView, CampusPage.EMPTY_FOLLOW);
                        }
                    } else if ("3".equals(operation_follow) && -1 != position && null != userList && userList.size() > position) {
                        // On "3" the row is marked BOTH_FOLLOWING, keeping its place in the list.
                        UserInfo userInfo = adapter.getItem(position);
                        userInfo.setNoteName(operation_beizhu);
                        userInfo.setFriendshipStatus(UserInfo.FriendshipStatus.BOTH_FOLLOWING);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case FOLLOWER:
                    // In the follower list, "2" marks the row FOLLOWED, "3" marks it
                    // BOTH_FOLLOWING, and any other code leaves the row unchanged.
                    if ("2".equals(operation_follow) && -1 != position && null != userList && userList.size() > position) {
                        UserInfo userInfo = adapter.getItem(position);
                        userInfo.setNoteName(operation_beizhu);
                        userInfo.setFriendshipStatus(UserInfo.FriendshipStatus.FOLLOWED);
                        adapter.notifyDataSetChanged();
                    } else if ("3".equals(operation_follow) && -1 != position && null != userList && userList.size() > position) {
                        UserInfo userInfo = adapter.getItem(position);
                        userInfo.setNoteName(operation_beizhu);
                        userInfo.setFriendshipStatus(UserInfo.FriendshipStatus.BOTH_FOLLOWING);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void initListeners() {
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh2() {
                // Pull-to-refresh resets to the first page, so the loaded callback clears the old
                // rows before adding the new batch.
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Advances the page before loading and clears the no-more-data flag; the next
                // callback sets it again if the batch is short or empty.
                ++page;
                refreshLayout.setHasNoMoreData(false);
                loadData();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter only exists after a first batch, so a click before that is ignored.
                if (null == adapter) {
                    return;
                }
                UserInfo userInfo = adapter.getItem(position);
                // A row with no user id shows a toast instead of opening the detail screen.
                if (TextUtils.isEmpty(userInfo.getUserId())) {
                    YBGToastUtil.showInfo(activityContext, getString(R.string.no_user));
                } else {
                    Intent intent = new Intent(activityContext, UserDetailActivity.class);
                    intent.putExtra("targetId", userInfo.getUserId());
                    intent.putExtra("targetSchoolId", userInfo.getSchoolId());
                    intent.putExtra("targetUserType", userInfo.getUserType());
                    switch (listType) {
                        case FOLLOWING:
                            // Both list types send the row position and use request code 10001, so
                            // onActivityResult can find the same row again.
                            intent.putExtra("position", position);
                            openActivityForResultWithAnim(intent, 10001);
                            break;
                        case FOLLOWER:
                            intent.putExtra("position", position);
                            openActivityForResultWithAnim(intent, 10001);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        listView = (ListView) findView(R.id.common_refresh_lv);
        multiStateView = (MultiStateView) findView(R.id.common_multi_state_view);
        // Enables pull-up loading so onLoadMore can request later pages.
        refreshLayout.setPullUpToLoadEnable(true);
        presenter = new FriendListPresenter(this);

        // Shows the refresh indicator before the first request so the loaded callback can clear
        // it.
        refreshLayout.setRefreshing(true);
        // 请求用户列表
        if (GlobalParamInfo.getInstance().getPhoneStatus().hasSchoolCirclePhone) {
            loadData();
        } else {
            // 未绑定校园圈手机号状态，直接显示为空
            switch (listType) {
                case FOLLOWING:
                    bindStateView(multiStateView, CampusPage.EMPTY_FOLLOW);
                    break;
                case FOLLOWER:
                    bindStateView(multiStateView, CampusPage.EMPTY_FAN);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onFollowerLoaded(int rt, List<UserInfo> data) {
        // A non-empty batch is merged into the list; an empty or null one ends paging.
        if (null != data && data.size() > 0) {
            // Only the first page clears old rows, so a refresh replaces the list and later pages
            // append to it.
            if (page == 1) {
                userList.clear();
            }

            // Starts avatar fetching for the new users, telling the cache how to read each user's
            // avatar and id; the rows redraw when onAvatarUpdated fires.
            AvatarCache.fetchAvatarsFor(data, new AvatarCache.AvatarSource<UserInfo>() {
                @Override
                public String getAvatar(UserInfo user) {
                    return user.getAvatar();
                }

                @Override
                public String getUserId(UserInfo user) {
                    return user.getUserId();
                }
            });

            userList.addAll(data);
            // A batch under 10 is taken as the last page, so a batch of 7 turns off further
            // loading.
            if (data.size() < 10) {
                refreshLayout.setHasNoMoreData(true);
            }

            if (null == adapter) {
                // Built once over userList with the current list type; its dialog listener shows
                // the refresh indicator on confirm and hides it on cancel.
                adapter = new FriendshipUserListAdapter(activityContext, userList, R.layout.social_friendship_user_item, listType, new DialogActionListener() {
                    @Override
                    public void onSure() {
                        refreshLayout.setRefreshing(true);
                    }

                    @Override
                    public void onCancel() {
                        refreshLayout.setRefreshing(false);
                    }
                });
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            // Puts the state view back to its content state after a non-empty batch has been
            // shown.
            setupStateView(multiStateView);

        } else {
            refreshLayout.setHasNoMoreData(true);
            // An empty later page with rows already shown only shows a toast. An empty first page
            // shows the empty-follow state, even if earlier rows are still in userList.
            if (page != 1 && userList.size() > 0) {
                YBGToastUtil.showInfo(activityContext, getString(R.string.no_more_data));
            } else {
                bindStateView(multiStateView, CampusPage.EMPTY_FOLLOW);
            }
        }
        // Both indicators are cleared whatever the outcome, so a refresh or load-more never stays
        // spinning after a response.
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    @Override
    public void onFanLoaded(int rt, List<UserInfo> users) {
        if (null != users && users.size() > 0) {
            if (page == 1) {
                userList.clear();
            }

            userList.addAll(users);
            if (users.size() < 10) {
                refreshLayout.setHasNoMoreData(true);
            }

            if (null == adapter) {
                adapter = new FriendshipUserListAdapter(activityContext, userList, R.layout.social_friendship_user_item, listType, new DialogActionListener() {
                    @Override
                    public void onSure() {
                        refreshLayout.setRefreshing(true);
                    }

                    @Override
                    public void onCancel() {
                        refreshLayout.setRefreshing(false);
                    }
                });
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            setupStateView(multiStateView);

        } else {
            refreshLayout.setHasNoMoreData(true);
            if (page != 1 && userList.size() > 0) {
                YBGToastUtil.showInfo(activityContext, getString(R.string.no_more_data));
            } else {
                bindStateView(multiStateView, CampusPage.EMPTY_FAN);
            }
        }
        finishRefresh();
    }

    /**
     * Stops both the pull-down refresh and the pull-up loading indicators; onFanLoaded ends with
     * this call.
     */
    public void finishRefresh() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }


}

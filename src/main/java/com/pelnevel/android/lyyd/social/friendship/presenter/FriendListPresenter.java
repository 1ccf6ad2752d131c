/*
 * Loads one page of fans or follows through FriendshipRemote and turns each raw JSON record into a
 * UserInfo for the view. Both loaders follow the same path. The remote posts the page number and
 * the response body arrives as a string. That string is parsed into a list of maps, and each map
 * is copied field by field into a new UserInfo whose friendship status comes from the
 * mutuallyFollw flag. The view learns the outcome through onFanLoaded or onFollowerLoaded, where a
 * null list means the request or the parsing failed, and onComplete calls showSchedule.
 */
package com.pelnevel.android.lyyd.social.friendship.presenter;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.entity.UserInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.social.friendship.UserListView;
import com.pelnevel.android.lyyd.social.friendship.remote.FriendshipRemote;
import com.pelnevel.android.lyyd.social.friendship.remote.FriendshipRemoteImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FriendListPresenter {
    private UserListView view;
    private FriendshipRemote remote;

    public FriendListPresenter(UserListView view) {
        this.view = view;
        // The remote is built here rather than passed in, so every presenter of this class talks
        // to a FriendshipRemoteImpl.
        remote = new FriendshipRemoteImpl();
    }

    /**
     * 获取我的粉丝
     *
     * @param pageNum
     */
    public void loadFans(final int pageNum) {
        // pageNum is sent as text with a fixed page size of 10 (see
        // FriendshipRemoteImpl.getMyFans). It is captured as final so each callback can tell the
        // view which page the result belongs to.
        remote.getMyFans(pageNum,
                new ObjectResponseHandler<String>(String.class) {

                    @Override
                    public void onComplete(Object tag) {
                        view.showSchedule();
                    }

                    @Override
                    public void onError(String url, String error, String msg, Object tag) {
                        // A null list tells the view the page failed. It gets this before the
                        // server's message is shown.
                        view.onFanLoaded(pageNum, null);
                        view.showMessage(msg);
                    }

                    @Override
                    public void onSuccess(String url, String error, String msg, String obj, Object tag) {
                        // Starts empty, so an empty JSON array yields an empty, non-null list and
                        // the view can tell "no fans on this page" apart from a failure.
                        List<UserInfo> myFans = new ArrayList<>();
                        try {
                            // Any missing key makes get() return null and toString() throw; the
                            // catch then stops the loop and delivers null so the view treats the
                            // page as a failure.
                            List<Map<String, Object>> fans = JsonUtils.parseMapList(obj);
                            for (Map<String, Object> fan : fans) {
                                UserInfo userInfo = new UserInfo();
                                // Each field below is read by key and stored as the text of the
                                // parsed value. A record with every key present therefore gives a
                                // UserInfo with no null string fields.
                                userInfo.setNoteName(TextUtils.isEmpty(fan.get("noteName").toString()) ? ""
                                        : fan.get("noteName").toString());
                                userInfo.setSex(TextUtils.isEmpty(fan.get("sex").toString())
                                        ? ""
                                        : fan.get("sex").toString());
                                // The nickname is filled from the userName key, the same key used
                                // for the user name a few lines below.
                                userInfo.setNickname(TextUtils.isEmpty(fan.get("userName").toString())
                                        ? ""
                                        : fan.get("userName").toString());
                                userInfo.setDepartment(TextUtils.isEmpty(fan.get("department").toString())
                                        ? ""
                                        : fan.get("department").toString());
                                userInfo.setUserId(TextUtils.isEmpty(fan.get("userId").toString())
                                        ? ""
                                        : fan.get("userId").toString());
                                userInfo.setUserName(TextUtils.isEmpty(fan.get("userName").toString())
                                        ? ""
                                        : fan.get("userName").toString());
                                userInfo.setSchoolId(TextUtils.isEmpty(fan.get("schoolId").toString())
                                        ? ""
                                        : fan.get("schoolId").toString());
                                userInfo.setAvatar(TextUtils.isEmpty(fan.get("avatar").toString())
                                        ? ""
                                        : fan.get("avatar").toString());
                                userInfo.setUserType(TextUtils.isEmpty(fan.get("userType").toString()) ? "" : fan.get("userType").toString());
                                // Only the exact text "true" counts as mutual. Any other value,
                                // such as "false" or "TRUE", marks the record FOLLOWED.
                                String isFollow = fan.get("mutuallyFollw").toString();
                                if ("true".equals(isFollow)) {
                                    userInfo.setFriendshipStatus(UserInfo.FriendshipStatus.BOTH_FOLLOWING);
                                } else {
                                    userInfo.setFriendshipStatus(UserInfo.FriendshipStatus.FOLLOWED);
                                }
                                myFans.add(userInfo);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // One bad record drops the whole page rather than returning the
                            // records already read.
                            myFans = null;
                        }
                        // Reached on every successful response whether parsing worked or not, so
                        // the view gets one onFanLoaded call per success.
                        view.onFanLoaded(pageNum, myFans);
                    }
                });
    }

    /**
     * 获取我的关注关系
     *
     * @param pageNum
     */
    public void loadFollows(final int pageNum) {
        // Same flow as loadFans, but results go through onFollowerLoaded and a non-mutual record
        // gets FOLLOWING instead of FOLLOWED.
        remote.getMyFollows(pageNum, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onError(String url, String error, String msg, Object tag) {
                view.onFollowerLoaded(pageNum, null);
                view.showMessage(msg);
            }

            @Override
            public void onComplete(Object tag) {
                view.showSchedule();
            }

            @Override
            public void onSuccess(String url, String error, String msg, String obj, Object tag) {
                List<UserInfo> myFollows = new ArrayList<>();
                try {
                    // A missing key in any record throws here as well, and the catch below turns
                    // the whole page into null.
                    List<Map<String, Object>> follows = JsonUtils.parseMapList(obj);
                    for (Map<String, Object> follow : follows) {
                        UserInfo userInfo = new UserInfo();
                        userInfo.setNoteName(TextUtils.isEmpty(follow.get("noteName").toString()) ? ""
                                : follow.get("noteName").toString());
                        userInfo.setSex(TextUtils.isEmpty(follow.get("sex").toString())
                                ? ""
                                : follow.get("sex").toString());
                        // Unlike loadFans, the nickname here comes from the nickName key.
                        userInfo.setNickname(TextUtils.isEmpty(follow.get("nickName").toString())
                                ? ""
                                : follow.get("nickName").toString());
                        userInfo.setDepartment(TextUtils.isEmpty(follow.get("department").toString())
                                ? ""
                                : follow.get("department").toString());
                        userInfo.setUserId(TextUtils.isEmpty(follow.get("userId").toString())
                                ? ""
                                : follow.get("userId").toString());
                        userInfo.setUserName(TextUtils.isEmpty(follow.get("userName").toString())
                                ? ""
                                : follow.get("userName").toString());
                        // The status is set before schoolId, avatar and userType are read, so a
                        // record missing only those later keys still aborts the page after its
                        // status was set.
                        String isFollow = follow.get("mutuallyFollw").toString();
                        if ("true".equals(isFollow)) {
                            userInfo.setFriendshipStatus(UserInfo.FriendshipStatus.BOTH_FOLLOWING);
                        } else {
                            userInfo.setFriendshipStatus(UserInfo.FriendshipStatus.FOLLOWING);

                        }
                        userInfo.setSchoolId(TextUtils.isEmpty(follow.get("schoolId").toString())
                                ? ""
                                : follow.get("schoolId").toString());
                        userInfo.setAvatar(TextUtils.isEmpty(follow.get("avatar").toString())
                                ? ""
                                : follow.get("avatar").toString());
                        userInfo.setUserType(TextUtils.isEmpty(follow.get("userType").toString()) ? "" : follow.get("userType").toString());
                        myFollows.add(userInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    myFollows = null;
                }
                // Called once per successful response, with null when parsing failed.
                view.onFollowerLoaded(pageNum, myFollows);
            }
        });
    }
}

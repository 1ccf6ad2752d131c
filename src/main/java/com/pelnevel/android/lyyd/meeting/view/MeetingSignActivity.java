/*
 * Runs a meeting's sign-in screen: it shows a QR code built from a JSON Sign with the type
 * "meetingPlan_sign" and the meeting id, plus two grids of signed and unsigned attendees fetched
 * by separate MeetingApi calls. Tapping an unsigned user signs them in, and tapping a signed user
 * cancels their sign-in. On success the entry is moved locally between the two lists at the tapped
 * position and both grids are redrawn without refetching. A long press on the QR code signs in
 * through the meeting id and then reloads both lists from the server. handleIntent must supply
 * meetingId before initData builds the code and starts the loads.
 */
package com.pelnevel.android.lyyd.meeting.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.meeting.adapter.MeetingSignAdapter;
import com.pelnevel.android.lyyd.meeting.entity.Sign;
import com.pelnevel.android.lyyd.meeting.entity.SignUser;
import com.pelnevel.android.lyyd.meeting.presenter.MeetingApi;
import com.pelnevel.android.lyyd.meeting.widget.MeetingSignGridView;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResponseAdapter;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ResultAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.QrCodeUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到界面
 */
public class MeetingSignActivity extends BaseActivityEx {

    private ImageView qrCodeImage;
    private MultiStateView multiStateView;
    private MeetingSignGridView signedGrid;
    private MeetingSignGridView unsignedGrid;
    private MeetingApi meetingApi;
    /**
     * Both lists are replaced whole by each load and changed in place by sign and cancel. They
     * stay null until their first load succeeds, and the click listeners index into them.
     */
    private List<SignUser> signedUsers;
    private List<SignUser> unsignedUsers;
    private String meetingId;

    private void loadSignedUsers() {
        ResponseAdapter<SignUser> resultAdapter = new ResponseAdapter<SignUser>(SignUser.class) {
            @Override
            public void onSuccess(String status, String discribe, String content, ArrayList<SignUser> data, Object what) {
                // The grid receives the same list instance that later moves mutate, and its title
                // shows the count.
                signedUsers = data;
                signedGrid.setData(signedUsers);
                signedGrid.setTvTitle(signedUsers.size());
            }

            @Override
            public void onStart(Object what) {
                // A non-cancelable loading dialog is shown for each request and dismissed in
                // onFinish.
                UiUtils.showLoading2(activityContext, false);
            }

            @Override
            public void onFinish(Object what) {
                UiUtils.dismissLoading2();
            }

            @Override
            public void onError(String status, String discribe, String content, Object what) {
                showMessage(discribe);
            }
        };
        // The callback is registered before the request, through the chained setter.
        meetingApi.setSignUserListCallback(resultAdapter).loadSignUsers(meetingId);
    }

    /**
     * The unsigned list comes from the no-sign-user endpoint. The loader otherwise mirrors
     * loadSignedUsers.
     */
    private void loadUnsignedUsers() {
        ResponseAdapter<SignUser> resultAdapter = new ResponseAdapter<SignUser>(SignUser.class) {
            @Override
            public void onSuccess(String status, String discribe, String content, ArrayList<SignUser> data, Object what) {
                unsignedUsers = data;
                unsignedGrid.setData(unsignedUsers);
                unsignedGrid.setTvTitle(unsignedUsers.size());
            }

            @Override
            public void onStart(Object what) {
                UiUtils.showLoading2(activityContext, false);
            }

            @Override
            public void onFinish(Object what) {
                UiUtils.dismissLoading2();
            }

            @Override
            public void onError(String status, String discribe, String content, Object what) {
                showMessage(discribe);
            }
        };
        meetingApi.setNoSignUserCallback(resultAdapter).loadNoSignUsers(meetingId);
    }

    private void setupGridTypes() {
        // The signed grid gets type 0 and the unsigned grid type 1, and each grid keeps its type
        // for its lifetime.
        signedGrid.setShowType(0);
        unsignedGrid.setShowType(1);
    }

    private void signInByQrCode(String meetingId) {
        ResultAdapter<String> resultAdapter = new ResultAdapter<String>(String.class) {
            @Override
            public void onFinish(Object what) {
                super.onFinish(what);
                UiUtils.dismissLoading2();
            }

            @Override
            public void onStart(Object what) {
                super.onStart(what);
                UiUtils.showLoading2(activityContext, false);
            }

            @Override
            public void onError(String status, String discribe, String content, Object what) {
                super.onError(status, discribe, content, what);
                showMessage(discribe);
            }

            @Override
            public void onSuccess(String status, String discribe, String content, String data, Object what) {
                // Only status "0" counts as success. Both lists are then fetched again rather than
                // moving a local entry, because this call names no attendee.
                if (status.equals("0")) {
                    loadSignedUsers();
                    loadUnsignedUsers();
                    showToastCenter("签到成功");
                } else {
                    showToastCenter("签到失败");
                }
            }
        };
        this.meetingApi.setStringCallback(resultAdapter).sign(meetingId);
    }

    private void signInUser(String xlh, String yhid, final int position) {
        ResultAdapter<String> resultAdapter = new ResultAdapter<String>(String.class) {
            @Override
            public void onFinish(Object what) {
                super.onFinish(what);
                UiUtils.dismissLoading2();
            }

            @Override
            public void onStart(Object what) {
                super.onStart(what);
                UiUtils.showLoading2(activityContext, false);
            }

            @Override
            public void onError(String status, String discribe, String content, Object what) {
                super.onError(status, discribe, content, what);
                showMessage(discribe);
            }

            @Override
            public void onSuccess(String status, String discribe, String content, String data, Object what) {
                if (status.equals("0")) {
                    // The position was captured at tap time. If the list has since shrunk, for
                    // example when a reload replaced it, nothing moves: position 3 with size 3
                    // returns without any toast.
                    if (position >= unsignedUsers.size()) {
                        return;
                    }
                    // The signed-in user is removed from the unsigned list and placed at the front
                    // of the signed list.
                    SignUser user = unsignedUsers.remove(position);
                    signedUsers.add(0, user);
                    refreshGrids();
                    showToastCenter("签到成功");
                } else {
                    showToastCenter("签到失败");
                }
            }
        };
        this.meetingApi.setToSignCallback(resultAdapter).toSign(xlh, yhid);
    }

    private void cancelSignInUser(String xlh, String yhid, final int position) {
        ResultAdapter<String> resultAdapter = new ResultAdapter<String>(String.class) {
            @Override
            public void onFinish(Object what) {
                super.onFinish(what);
                UiUtils.dismissLoading2();
            }

            @Override
            public void onStart(Object what) {
                super.onStart(what);
                UiUtils.showLoading2(activityContext, false);
            }

            @Override
            public void onError(String status, String discribe, String content, Object what) {
                super.onError(status, discribe, content, what);
                showMessage(discribe);
            }

            @Override
            public void onSuccess(String status, String discribe, String content, String data, Object what) {
                if (status.equals("0")) {
                    // Same stale-position guard as signInUser, applied to the signed list.
                    if (position >= signedUsers.size()) {
                        return;
                    }
                    // Moves the entry back to the front of the unsigned list, mirroring
                    // signInUser.
                    SignUser user = signedUsers.remove(position);
                    unsignedUsers.add(0, user);
                    refreshGrids();
                    showToastCenter("已经取消签到");
                } else {
                    showToastCenter("取消签到失败");
                }
            }
        };
        this.meetingApi.setNoSignCallback(resultAdapter).noSign(xlh, yhid);
    }

    /**
     * 刷新列表数据
     */
    private void refreshGrids() {
        // Titles and data are both reset from the current lists, so the counts stay in step after
        // a local move.
        signedGrid.setTvTitle(signedUsers.size());
        unsignedGrid.setTvTitle(unsignedUsers.size());
        signedGrid.setData(signedUsers);
        unsignedGrid.setData(unsignedUsers);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_meeting_activity_sign;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        meetingId = intent.getStringExtra("HYID");
        return true;
    }

    @Override
    public void onToolbarCreated(ToolbarHolder toolbarHolder) {
        super.onToolbarCreated(toolbarHolder);
        toolbarHolder.setTitle("签到");
    }

    @Override
    public void initListeners() {
        // The listener returns false, so the long press is not consumed.
        qrCodeImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                signInByQrCode(meetingId);
                return false;
            }
        });

        signedGrid.setOnClickItemListener(new MeetingSignAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // XLH and YHID come from the tapped entry, and the position is passed along so the
                // local move can happen once the server answers.
                cancelSignInUser(signedUsers.get(pos).XLH, signedUsers.get(pos).YHID, pos);
            }
        });

        unsignedGrid.setOnClickItemListener(new MeetingSignAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Mirrors the signed-grid listener, but the tap signs the user in.
                signInUser(unsignedUsers.get(pos).XLH, unsignedUsers.get(pos).YHID, pos);
            }
        });
    }

    @Override
    public void initData() {
        multiStateView = findView(R.id.common_multi_state_view);
        qrCodeImage = findView(R.id.imgQRCode);
        signedGrid = findView(R.id.sign_grid_view);
        unsignedGrid = findView(R.id.unsign_grid_view);
        // The QR payload is the Gson JSON of a Sign holding the fixed type and meetingId. If
        // encoding throws WriterException, the image stays empty and setup continues.
        String qrCodeContent;
        Sign sign = new Sign();
        sign.qrcode_type = "meetingPlan_sign";
        sign.meetingId = meetingId;
        qrCodeContent = new Gson().toJson(sign);
        try {
            Bitmap bitmap = QrCodeUtils.createQrCode(activityContext, qrCodeContent);
            qrCodeImage.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // meetingApi is created before the two loads that use it; the grid types are set before
        // any data arrives.
        meetingApi = new MeetingApi();
        setupGridTypes();
        loadSignedUsers();
        loadUnsignedUsers();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the callbacks that the loaders and actions above registered on meetingApi.
        meetingApi.clearCallbacks();
    }
}

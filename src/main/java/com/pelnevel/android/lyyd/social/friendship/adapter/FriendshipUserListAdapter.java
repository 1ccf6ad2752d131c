/*
 * Binds UserInfo rows of a followed or fan list and lets the user follow or unfollow from a status
 * icon on each row. A click opens a TipDialog. Confirming calls FriendshipPresenter and the
 * optional DialogActionListener's onSure. The answer comes back through the FriendshipListener
 * methods, which redraw the rows or toast on failure, then end with onCancel. The list type
 * decides whether an unfollowed user leaves the list and what a non-mutual row shows.
 */
package com.pelnevel.android.lyyd.social.friendship.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.social.CircleNickname;
import com.pelnevel.android.lyyd.report.baseapp.helper.ImageUrls;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.entity.UserInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.ConfirmListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emojicon.EmojiconTextView;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.base.avatar.AvatarCache;
import com.pelnevel.android.lyyd.social.friendship.FriendshipListener;
import com.pelnevel.android.lyyd.social.friendship.FriendshipUserListActivity.UserListType;
import com.pelnevel.android.lyyd.social.friendship.entity.RelationObj;
import com.pelnevel.android.lyyd.social.friendship.presenter.FriendshipPresenter;
import com.pelnevel.android.lyyd.social.friendship.widget.DialogActionListener;
import com.pelnevel.android.lyyd.social.friendship.widget.TipDialog;

import java.util.List;

public class FriendshipUserListAdapter extends CommonAdapter<UserInfo> implements FriendshipListener {
    private FriendshipPresenter mPresenter;
    /**
     * The constructor overwrites this default. FOLLOWING hides the icon on non-mutual rows and
     * removes users once they are unfollowed.
     */
    private UserListType userListType = UserListType.FOLLOWING;
    /**
     * May be null, and every use is guarded; onSure is called when a request is sent and onCancel
     * when its answer arrives.
     */
    private DialogActionListener mOnLoadingCallback;
    private Context context;

    public FriendshipUserListAdapter(Context context, List<UserInfo> datas, int layoutId, UserListType userListType,DialogActionListener loadingCallback) {
        super(context, datas, layoutId);
        this.context = context;
        this.userListType = userListType;
        this.mOnLoadingCallback = loadingCallback;
        // The adapter passes itself as the FriendshipListener, so results land in setAddFriend,
        // setDeleteFriend and setUpdateNoteName.
        mPresenter = new FriendshipPresenter(this);
    }

    /**
     * Keeps the adapter and the row's UserInfo so FollowConfirmListener can start the follow for
     * that row after the dialog.
     */
    private class FollowClickListener implements View.OnClickListener {
        FriendshipUserListAdapter adapter;
        UserInfo info;

        public FollowClickListener(FriendshipUserListAdapter adapter, UserInfo info) {
            this.adapter = adapter;
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            // The confirm dialog opens only when CircleNickname.ensureNicknameBound returns false;
            // otherwise this click does nothing further here.
            if (!CircleNickname.ensureNicknameBound(adapter.mContext)) {
                new TipDialog(adapter.mContext, adapter.mContext.getString(R.string.follow_confirm_tips), new FollowConfirmListener(this)).show();
            }
        }
    }

    /**
     * Sends the follow request with the row's id, type, school and nickname, then signals onSure;
     * the matching onCancel comes from setAddFriend.
     */
    final void startFollow(UserInfo info) {
        mPresenter.addFriend(info, info.getUserId(), info.getUserType(), info.getSchoolId(), info.getNickname());
        if(mOnLoadingCallback != null){
            mOnLoadingCallback.onSure();
        }
    }

    /**
     * Sends the note-name change and signals onSure; setUpdateNoteName ends the loading state.
     */
    private void startModifyNoteName(UserInfo info, String noteName) {
        mPresenter.updateNoteName(info, info.getUserId(), info.getUserType(), info.getSchoolId(), noteName);
        if(mOnLoadingCallback != null){
            mOnLoadingCallback.onSure();
        }
    }

    private class FollowConfirmListener implements ConfirmListener {
        FollowClickListener clickListener;

        public FollowConfirmListener(FollowClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onConfirm() {
            clickListener.adapter.startFollow(clickListener.info);
        }
    }

    /**
     * Counterpart of FollowClickListener for mutual rows: confirming leads to startUnfollow.
     */
    private class UnfollowClickListener implements View.OnClickListener {
        FriendshipUserListAdapter adapter;
        UserInfo info;

        public UnfollowClickListener(FriendshipUserListAdapter adapter, UserInfo info) {
            this.adapter = adapter;
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            if (!CircleNickname.ensureNicknameBound(adapter.mContext)) {
                new TipDialog(adapter.mContext, adapter.mContext.getString(R.string.unfollow_confirm_tips), new UnfollowConfirmListener(this)).show();
            }
        }
    }

    private class UnfollowConfirmListener implements ConfirmListener {
        UnfollowClickListener clickListener;

        public UnfollowConfirmListener(UnfollowClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onConfirm() {
            clickListener.adapter.startUnfollow(clickListener.info);
        }
    }

    /**
     * Sends the unfollow request; setDeleteFriend later ends the loading state.
     */
    final void startUnfollow(UserInfo info) {
        mPresenter.deleteFriend(info, info.getUserId(), info.getUserType(), info.getSchoolId());
        if(mOnLoadingCallback != null){
            mOnLoadingCallback.onSure();
        }
    }

    @Override
    public void setRelationship(UserInfo info, RelationObj o) {
    }

    private void stopLoading() {
        if(mOnLoadingCallback != null){
            mOnLoadingCallback.onCancel();
        }
    }

    @Override
    public void setAddFriend(UserInfo info, String add) {
        if (info != null && add != null) {
            notifyDataSetChanged();
        } else {
            YBGToastUtil.showInfo(mContext,mContext.getString(R.string.network_or_service_error));
        }
        stopLoading();
    }

    @Override
    public void setDeleteFriend(UserInfo info, String add) {
        if (info != null && add != null) {
            if(userListType == UserListType.FOLLOWING){
                mDatas.remove(info);
            }
            notifyDataSetChanged();
        } else {
            YBGToastUtil.showInfo(mContext,mContext.getString(R.string.network_or_service_error));
        }
        stopLoading();
    }

    @Override
    public void setUpdateNoteName(UserInfo info, String isName) {
        if (info != null && isName != null){
            this.notifyDataSetChanged();
            YBGToastUtil.showSuccess(mContext,"备注成功");
        }else {
            YBGToastUtil.showInfo(mContext,mContext.getString(R.string.network_or_service_error));
        }
        stopLoading();
    }

    @Override
    public void convert(ViewHolder holder, UserInfo info, int position) {
        // Writes the cached avatar path back into info before building the picture URL, so later
        // binds pass the rewritten value to getAvatarUrl.
        info.setAvatar(AvatarCache.getAvatarUrl(info.getAvatar(),info.getUserId()));
        String avatarUrl = ImageUrls.getMobileApiPictureUrl(info.getAvatar());
        ImageView avatarView = (ImageView) holder.findView(R.id.friendship_user_item_iv_avatar);
        ImageUtils.displayImage(0, avatarUrl, avatarView,
                ImageUtils.buildDisplayOptions(1000, R.mipmap.default_circle, R.mipmap.default_circle, R.mipmap.default_circle, true));
        holder.findView(R.id.friendship_user_item_iv_teacher_icon).setVisibility("2".equals(info.getUserType()) ? View.VISIBLE : View.GONE);
        // Sex values other than the two matched ones clear the icon with resource 0.
        if ("男".equals(info.getSex())) {
            holder.setImageResource2(R.id.friendship_user_item_iv_sex, R.mipmap.boy);
        } else if ("女".equals(info.getSex())) {
            holder.setImageResource2(R.id.friendship_user_item_iv_sex, R.mipmap.girl);
        } else {
            holder.setImageResource2(R.id.friendship_user_item_iv_sex, 0);
        }
        String nickName = info.getNickname();
        // This one nickname counts as no nickname, so the row falls back to the user name, as it
        // does for an empty nickname.
        if ("小奕的粉丝".equals(nickName)) {
            nickName = "";
        }
        ((EmojiconTextView) holder.findView(R.id.friendship_user_item_tv_note_name)).setText(TextUtils.isEmpty(nickName) ? info.getUserName() : nickName);

        TextView departmentTv = (TextView) holder.findView(R.id.friendship_user_item_tv_department);
        departmentTv.setText(info.getDepartment());
        ImageView statusView = (ImageView) holder.findView(R.id.friendship_user_item_iv_friendship_status);
        // Mutual followers get the mutual icon and unfollow on click. Otherwise a FOLLOWING list
        // hides the icon with INVISIBLE, which keeps its space and takes no clicks, while other
        // lists show the add icon, which follows on click.
        if (info.getFriendshipStatus() == UserInfo.FriendshipStatus.BOTH_FOLLOWING) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setImageResource(R.mipmap.xianghuguanzhu);
            statusView.setOnClickListener(new UnfollowClickListener(this, info));
        } else if(userListType == UserListType.FOLLOWING){
            statusView.setVisibility(View.INVISIBLE);
        } else {
            statusView.setVisibility(View.VISIBLE);
            statusView.setImageResource(R.mipmap.add_jgz);
            statusView.setOnClickListener(new FollowClickListener(this, info));
        }
    }
}

/*
 * Binds comment entries to list rows that show an avatar, a name, the comment text and a relative
 * time. Each row is inflated from one layout and reused through a ViewHolder kept in the view's
 * tag. Rows are split into two view types depending on whether the comment's XH matches the
 * current user's id. The list is supplied by the caller and can be swapped with setDate.
 */
package com.pelnevel.android.lyyd.student_score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.helper.ImageUrls;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emojicon.EmojiconTextView;
import com.pelnevel.android.lyyd.student_score.R;
import com.pelnevel.android.lyyd.student_score.entity.CommentInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * <p>评论适配器
 */
public class ScoreCommentListAdapter extends BaseAdapter {
    private Context mContext;
    private List<CommentInfo> mDatas;
    private LayoutInflater inflater;
    private DisplayImageOptions displayAvatarOptions;

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public ScoreCommentListAdapter(Context mContext, List<CommentInfo> datas) {
        this.mContext = mContext;
        this.mDatas = datas;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks a comment whose XH equals the signed-in user's id; every other comment is
        // type 1. The list view reuses rows only within the same type.
        return mDatas.get(position).getXH().equals(UserSession.getCurrentUser().getUserId()) ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay at 2 to match the two values that getItemViewType can return, or row recycling
        // breaks.
        return 2;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup root) {
        ViewHolder viewHolder = new ViewHolder();
        CommentInfo info = (CommentInfo) getItem(i);
        // A fresh row has its child views looked up once and stored in the tag. A recycled row
        // takes them back from the tag, so the stored holder must always be a ViewHolder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.student_score_detail_comment_item, root, false);
            viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.score3_detail_comment_image);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.score3_detail_comment_name);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.score3_detail_comment_time);
            viewHolder.contentView = (EmojiconTextView) convertView.findViewById(R.id.score3_detail_comment_nr);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The avatar path is turned into a full mobile API picture URL and shown with the avatar
        // display options.
        ImageUtils.displayImage(0, ImageUrls.getMobileApiPictureUrl(info.getAVATAR()), viewHolder.avatarView, ImageUtils.avatarDisplayOptions(true));//账户头像
        viewHolder.nameView.setText(info.getXM());
        viewHolder.contentView.setText(info.getPLNR());

        // If the time conversion throws, for example on an unexpected time value, the time is left
        // blank instead of failing the whole row.
        try {
            viewHolder.timeView.setText(DateUtil.getRecentTimeDesc(info.getPLSJ(), ""));
        } catch (Exception e) {
            viewHolder.timeView.setText("");
        }

        return convertView;
    }

    /**
     * Replaces the backing list without notifying the list view, so the caller must call
     * notifyDataSetChanged for the rows to refresh.
     */
    public void setDate(List<CommentInfo> list) {
        mDatas = list;
    }

    public class ViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView timeView;
        EmojiconTextView contentView;
    }

}

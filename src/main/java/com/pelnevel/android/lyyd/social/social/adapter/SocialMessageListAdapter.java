/*
 * Shows social notifications as list rows, recycling each row's views through a ViewHolder kept in
 * the view's tag. For each position it binds the avatar, the send time with an unread red dot, the
 * user name, an action label chosen by the type code and, for comments and replies, the comment
 * text. It differs from SocialMessageAdapter in two ways: the dot follows getState() equal to "1"
 * rather than a read status of "0", and the avatar uses ImageUtils.avatarDisplayOptions. Any
 * exception during binding is printed and the row is returned as far as it was bound.
 */
package com.pelnevel.android.lyyd.social.social.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity.MessageItem;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.base.avatar.AvatarCache;

import java.util.List;

public class SocialMessageListAdapter extends BaseAdapter {
    /**
     * Held by reference: getView writes the resolved avatar URL back into the items of this list.
     */
    private List<MessageItem> mDateList;
    private Context           mContext;

    public SocialMessageListAdapter(Context context, List<MessageItem> list) {
        this.mContext = context;
        this.mDateList = list;
    }

    @Override
    public int getCount() {
        return mDateList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns no item for any position; getView reads rows straight from mDateList.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        // A fresh row is inflated and searched with findViewById once; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.message_social_item, parent,
                    false);
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id
                    .social_fragment_post_item_iv_avatar);
            viewHolder.name = (TextView) convertView.findViewById(R.id.message_social_name);
            viewHolder.type = (TextView) convertView.findViewById(R.id.message_social_item_type);
            viewHolder.time = (TextView) convertView.findViewById(R.id.message_social_item_time);
            viewHolder.content = (TextView) convertView.findViewById(R.id
                    .message_social_item_context);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final MessageItem messageItem = mDateList.get(position);
        try {
            messageItem.getExt().setPicture(AvatarCache.getAvatarUrl(messageItem.getExt().getPicture
                    (), messageItem.getExt().getUserId()));
            String avatarUrl = messageItem.getExt().getPicture();
            DisplayOptions options = ImageUtils.avatarDisplayOptions(true);
    ImageUtils.displayImage(0,avatarUrl,viewHolder.avatar,options);

            String time = DateUtil.formatTime(messageItem.getSendTime(), "");
            viewHolder.time.setText(time);
            // The dot appears only for state "1" together with a non-empty formatted time. The
            // else branch removes it, since a recycled row may still show the dot from an earlier
            // item.
            if ("1".equals(messageItem.getState()) && !TextUtils.isEmpty(time)) {
                viewHolder.time.setCompoundDrawablesWithIntrinsicBounds(R.drawable.msg_red_point, 0,
                        0, 0);
            } else {
                viewHolder.time.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            viewHolder.name.setText(messageItem.getExt().getUserName());
            // "0" means followed you and "1" means liked you, and both hide the content line. "2"
            // means commented. Any other code, null included, is shown as replied to you.
            if ("0".equals(messageItem.getExt().getType())) {
                viewHolder.type.setText("关注了你");
                viewHolder.content.setVisibility(View.GONE);
            } else if ("1".equals(messageItem.getExt().getType())) {
                viewHolder.type.setText("赞了你");
                viewHolder.content.setVisibility(View.GONE);
            } else if ("2".equals(messageItem.getExt().getType())) {
                viewHolder.type.setText("评论了");
                // The content line is made visible and filled only when the comment text is
                // non-empty.
                if (!TextUtils.isEmpty(messageItem.getExt().getPl_content())) {
                    viewHolder.content.setVisibility(View.VISIBLE);
                    viewHolder.content.setText(messageItem.getExt().getPl_content());
                }
            } else {
                viewHolder.type.setText("回复了你");
                if (!TextUtils.isEmpty(messageItem.getExt().getPl_content())) {
                    viewHolder.content.setVisibility(View.VISIBLE);
                    viewHolder.content.setText(messageItem.getExt().getPl_content());
                }
            }

        } catch (Exception e) {
            // When ext is null or any call fails, binding stops here; the row is still returned
            // with whatever was set before the failure.
            e.printStackTrace();
        }
        return convertView;
    }

    public class ViewHolder {

        private ImageView avatar;
        private TextView  name;
        private TextView  type;
        private TextView  time;
        private TextView  content;
    }
}

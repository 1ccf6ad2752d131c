/*
 * Feeds a list view the meeting announcements, one row per MeetingAnnouncement showing the user
 * name, creation time and message. getView inflates a row once and keeps its three TextViews in an
 * AnnouncementViewHolder stored as the view's tag, so recycled rows skip the lookups. setData
 * swaps the list and refreshes; until it is called, the count is 0.
 */
package com.pelnevel.android.lyyd.meeting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.meeting.entity.MeetingAnnouncement;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StringUtils;

import java.util.List;

/**
 * 会议公告
 *
 */

public class MeetingAnnouncementAdapter extends BaseAdapter{
    private List<MeetingAnnouncement> mData;

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are not reached before setData.
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    @Override
    public MeetingAnnouncement getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context mContext = parent.getContext();
        AnnouncementViewHolder holder;
        if (convertView == null) {
            holder = new AnnouncementViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mobile_campus_meeting_item_view_announcement, parent, false);
            holder.userNameView = convertView.findViewById(R.id.tvName);
            holder.messageView = convertView.findViewById(R.id.tvText);
            holder.timeView = convertView.findViewById(R.id.tvTime);
            convertView.setTag(holder);
        } else {
            holder = (AnnouncementViewHolder) convertView.getTag();
        }
        // Each field goes through StringUtils.nullToEmpty before setText, and all three are set on
        // every bind, so a recycled row never keeps an earlier announcement's text.
        MeetingAnnouncement meetingAnnouncement = getItem(position);
        holder.userNameView.setText(StringUtils.nullToEmpty(meetingAnnouncement.USER_NAME));
        holder.timeView.setText(StringUtils.nullToEmpty(meetingAnnouncement.CREATE_TIME));
        holder.messageView.setText(StringUtils.nullToEmpty(meetingAnnouncement.MESSAGE));
        return convertView;
    }

    public void setData(List<MeetingAnnouncement> announcements) {
        mData = announcements;
        notifyDataSetChanged();
    }

    static class AnnouncementViewHolder {
        TextView userNameView;
        TextView messageView;
        TextView timeView;
    }
}

/*
 * Shows a meeting's attendance breakdown in an ExpandableListView, with one group per
 * MeetingObj.EXTRABean whose TYPE string decides both the header text and how the children are
 * built. A "JOIN_LIST" or "UNCONFIRMED_LIST" group has a single child, the whole DATA list, drawn
 * as a grid by a MeetingStaffHorizontalAdapter. A "NO_JOIN_LIST" group has one row per person,
 * with an initial badge and a reason. A "SEND_MESSAGE_LIST" group has one row per outside person,
 * with phone and mail delivery states. getChildType, getChildrenCount and getChild switch on the
 * same TYPE values and must agree, because getChildView picks the layout by type and casts
 * getChild's result to match.
 */
package com.pelnevel.android.lyyd.meeting.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.support.FontSizeUtil;
import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.meeting.entity.MeetingObj;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StringUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.GridViewInScrollView;

import java.util.ArrayList;

public class StaffSituationAdapter extends BaseExpandableListAdapter {

    private ArrayList<MeetingObj.EXTRABean> groups;

    /**
     * Passed into each grid adapter that getChildView creates. A grid built before
     * setOnMinusClickListener keeps the earlier listener until that row is rebound.
     */
    private MeetingStaffHorizontalAdapter.MinusClickListener minusListener;

    /**
     * The three types are 0 for the grid, 1 for a staff row and 2 for an outside-person row. The
     * list recycles a convertView only into a row of the same type, and that is what makes the
     * holder casts in getChildView hold.
     */
    @Override
    public int getChildTypeCount() {
        return 3;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // UNCONFIRMED_LIST shares type 0 with JOIN_LIST, so both use the grid layout. An unknown
        // TYPE also returns 0, although such groups report no children.
        String type = getGroup(groupPosition).TYPE;
        switch (type) {
            case "JOIN_LIST":
                return 0;
            case "NO_JOIN_LIST":
                return 1;
            case "UNCONFIRMED_LIST":
                return 0;
            case "SEND_MESSAGE_LIST":
                return 2;
        }
        return 0;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    /**
     * A grid group always reports exactly one child, even when DATA is empty or null, so its grid
     * row is still created. A list group reports one child per DATA entry, or 0 when DATA is null.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        String type = getGroup(groupPosition).TYPE;
        switch (type) {
            case "JOIN_LIST":
            case "UNCONFIRMED_LIST":
                return 1;
            case "NO_JOIN_LIST":
            case "SEND_MESSAGE_LIST":
                return getGroup(groupPosition).DATA == null ? 0 : getGroup(groupPosition).DATA.size();
            default:
                return 0;
        }
    }

    @Override
    public MeetingObj.EXTRABean getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    /**
     * The return type depends on TYPE: the whole DATA list for grid groups, a single DATABean for
     * list groups, and null for an unknown TYPE. getChildView casts by the same split.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        String type = getGroup(groupPosition).TYPE;
        switch (type) {
            case "JOIN_LIST":
            case "UNCONFIRMED_LIST":
                return (getGroup(groupPosition).DATA);
            case "NO_JOIN_LIST":
                return getGroup(groupPosition).DATA.get(childPosition);
            case "SEND_MESSAGE_LIST":
                return getGroup(groupPosition).DATA.get(childPosition);
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // All ids are 0 and hasStableIds is false, so rows are rebound by position.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        // Expanding on every bind keeps each group open. Together with isChildSelectable returning
        // false, the list works as a static report.
        ExpandableListView lv = (ExpandableListView) parent;
        lv.expandGroup(groupPosition);

        GroupHolder groupHolder = null;
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_meeting_item_view_staff_situation_group, parent, false);
            groupHolder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        MeetingObj.EXTRABean data = getGroup(groupPosition);
        // The counts come from LENGTH, not from the DATA size, so the number in the header can
        // differ from the entries shown. For example, a JOIN_LIST with LENGTH 5 shows its fixed
        // label followed by 5 in brackets. An unknown TYPE leaves a recycled title unchanged.
        String type = getGroup(groupPosition).TYPE;
        switch (type) {
            case "JOIN_LIST":
                groupHolder.titleView.setText("拟参加" + "（" + String.valueOf(getGroup(groupPosition).LENGTH) + "人)");
                break;
            case "NO_JOIN_LIST":
                groupHolder.titleView.setText("不参加" + "（" + String.valueOf(getGroup(groupPosition).LENGTH) + "人)");
                break;
            case "UNCONFIRMED_LIST":
                groupHolder.titleView.setText("未回应是否参加" + "（" + String.valueOf(getGroup(groupPosition).LENGTH) + "人)");
                break;
            case "SEND_MESSAGE_LIST":
                groupHolder.titleView.setText("外部人员信息发送情况");
                break;
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        HorizontalHolder holder = null;
        StaffHolder staffHolder = null;
        OutsidePersonHolder outsideHolder = null;
        // Only the holder that matches the child type is filled. The other two stay null.
        switch (getChildType(groupPosition, childPosition)) {
            case 0:
                if (convertView == null) {
                    holder = new HorizontalHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_meeting_item_view_staff_situation_horizontal_child, parent, false);
                    holder.gridView = (GridViewInScrollView) convertView.findViewById(R.id.gridView);
                    holder.gridView.setBackgroundColor(context.getResources().getColor(R.color.white));
                    // 12dp is converted to pixels for the current screen density. Padding,
                    // background and column count are set only when the row is inflated, so a
                    // later change to the column count reaches only newly inflated rows.
                    int padding = DensityUtil2.dpToPx(context, 12f);
                    holder.gridView.setPadding(padding, padding, padding, padding);
                    holder.gridView.setNumColumns(FontSizeUtil.getGridColumnCount());
                    convertView.setTag(holder);
                } else {
                    holder = (HorizontalHolder) convertView.getTag();
                }

                ArrayList<MeetingObj.EXTRABean.DATABean> data;
                // A new grid adapter is built from the group's DATA list on every bind, through an
                // unchecked cast. Any exception is caught and printed, and the grid then keeps
                // whatever adapter a recycled row had.
                try {
                    data = (ArrayList<MeetingObj.EXTRABean.DATABean>) getChild(groupPosition, childPosition);
                    MeetingStaffHorizontalAdapter adapter = new MeetingStaffHorizontalAdapter();
                    adapter.setDatas(data);
                    adapter.setOnClickMinusListener(minusListener);
                    holder.gridView.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                if (convertView == null) {
                    staffHolder = new StaffHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_meeting_item_view_staff_situation_vertical_child, parent, false);
                    staffHolder.nameView = (TextView) convertView.findViewById(R.id.tvName);
                    staffHolder.subView = (TextView) convertView.findViewById(R.id.tvSub);
                    staffHolder.iconText = (TextView) convertView.findViewById(R.id.icon);
                    staffHolder.avatarView = (ImageView) convertView.findViewById(R.id.img);
                    convertView.setTag(staffHolder);
                } else {
                    staffHolder = (StaffHolder) convertView.getTag();
                }

                MeetingObj.EXTRABean.DATABean data1 = (MeetingObj.EXTRABean.DATABean) getChild(groupPosition, childPosition);

                // The first character of YHNAME becomes the badge letter. An empty name gives a
                // blank badge, but the coloured circle is still set. avatarView is looked up but
                // never filled.
                if (!TextUtils.isEmpty(data1.YHNAME)) {
                    staffHolder.iconText.setText(data1.YHNAME.substring(0, 1));
                    setCircleBackground(childPosition, staffHolder.iconText);
                } else {
                    staffHolder.iconText.setText("");
                    setCircleBackground(childPosition, staffHolder.iconText);
                }
                staffHolder.nameView.setText(data1.YHNAME);
                // Hiding the reason view when BCJYY is empty stops a recycled row from showing the
                // previous person's reason.
                if (!TextUtils.isEmpty(data1.BCJYY)) {
                    staffHolder.subView.setText(data1.BCJYY);
                    staffHolder.subView.setVisibility(View.VISIBLE);
                } else {
                    staffHolder.subView.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (convertView == null) {
                    outsideHolder = new OutsidePersonHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_meeting_item_view_outside_person_vertical_child, parent, false);
                    outsideHolder.nameView = (TextView) convertView.findViewById(R.id.tvName);
                    outsideHolder.phoneView = (TextView) convertView.findViewById(R.id.tvPhone);
                    outsideHolder.phoneStateView = (TextView) convertView.findViewById(R.id.tvPhoneSendState);
                    outsideHolder.mailView = (TextView) convertView.findViewById(R.id.tvMail);
                    outsideHolder.mailStateView = (TextView) convertView.findViewById(R.id.tvMailSendState);
                    outsideHolder.phoneLayout = (LinearLayout) convertView.findViewById(R.id.ll_phone);
                    outsideHolder.mailLayout = (LinearLayout) convertView.findViewById(R.id.ll_mail);
                    convertView.setTag(outsideHolder);
                } else {
                    outsideHolder = (OutsidePersonHolder) convertView.getTag();
                }
                MeetingObj.EXTRABean.DATABean data2 = (MeetingObj.EXTRABean.DATABean) getChild(groupPosition, childPosition);

                // Name, phone and mail are passed through StringUtils.toDisplayText before being
                // shown.
                outsideHolder.nameView.setText(StringUtils.toDisplayText(data2.NAME));
                outsideHolder.phoneView.setText(StringUtils.toDisplayText(data2.PHONE));
                outsideHolder.mailView.setText(StringUtils.toDisplayText(data2.EMAIL));
                // Only the exact string "1" counts as delivered. Null or any other value shows the
                // failure text and colour.
                setSendStatus("1".equals(data2.MESSAGE_SEND), outsideHolder.phoneStateView);
                setSendStatus("1".equals(data2.EMAIL_SEND), outsideHolder.mailStateView);
                // The phone and mail sections are hidden when their value is empty, although their
                // delivery state is still set above.
                setViewHidden(TextUtils.isEmpty(data2.PHONE), outsideHolder.phoneLayout);
                setViewHidden(TextUtils.isEmpty(data2.EMAIL), outsideHolder.mailLayout);
                break;
        }
        return convertView;
    }

    /**
     * Chooses one of two fixed texts and one of two fixed colours from the result flag.
     */
    private void setSendStatus(boolean result, TextView tv) {
        tv.setText(result ? "信息已送达" : "发送失败");
        tv.setTextColor(Color.parseColor(result ? "#1B68B7" : "#C80D28"));
    }

    /**
     * Cycles through four backgrounds by position. For example, childPosition 5 gives 5 % 4 = 1,
     * so pink, and 0, 4 or 8 give green. Every non-negative position matches a case.
     */
    private void setCircleBackground(int childPosition, TextView iconText) {
        int index = childPosition % 4;
        switch (index) {
            case 3:
                iconText.setBackgroundResource(R.drawable.blue_circle);
                break;
            case 2:
                iconText.setBackgroundResource(R.drawable.yellow_circle);
                break;
            case 1:
                iconText.setBackgroundResource(R.drawable.pink_circle);
                break;
            case 0:
                iconText.setBackgroundResource(R.drawable.green_circle);
                break;
        }
    }

    private void setViewHidden(boolean isHidden, View view) {
        view.setVisibility(isHidden ? View.GONE : View.VISIBLE);
    }

    /**
     * Child rows cannot be selected. The only handler this adapter wires is the minus listener
     * passed to the grid adapters.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Keeps the caller's list by reference and rebinds all groups.
     */
    public void setGroups(ArrayList<MeetingObj.EXTRABean> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    static class GroupHolder {
        TextView titleView;
    }

    static class HorizontalHolder {
        GridViewInScrollView gridView;
    }

    static class StaffHolder {
        TextView nameView;
        TextView subView;
        ImageView avatarView;
        TextView iconText;
    }

    static class OutsidePersonHolder {
        TextView nameView;
        TextView phoneView;
        TextView phoneStateView;
        TextView mailView;
        TextView mailStateView;
        LinearLayout phoneLayout;
        LinearLayout mailLayout;
    }

    public void setOnMinusClickListener(MeetingStaffHorizontalAdapter.MinusClickListener listener) {
        minusListener = listener;
    }
}

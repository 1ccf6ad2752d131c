/*
 * Shows yellow-page data in an ExpandableListView whose groups always stay open. Each group is
 * drawn as a thin grey spacer, and its children are either category titles or phone-directory
 * entries, chosen by the group's name. setGroups supplies the data and refreshes the list.
 * setListener supplies the callback that gets SMS and call taps with the entry's DH value. The two
 * child kinds keep separate holders in the view tag, and the two child types make sure each kind
 * is only recycled into its own kind.
 */
package com.pelnevel.android.lyyd.contact.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.contact.OnContactSelectedListener;
import com.pelnevel.android.lyyd.contact.R;
import com.pelnevel.android.lyyd.contact.entity.YellowPage;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;

import java.util.List;

/**
 * 黄页适配器.
 */

public class YellowPageAdapter extends BaseExpandableListAdapter {
    /**
     * Stays null until setGroups is called; getGroupCount reports 0 while it is null, so the list
     * is empty until data arrives.
     */
    private List<YellowPage.DataListBean> groups;
    /**
     * Optional; button taps are dropped while it is null.
     */
    private OnContactSelectedListener listener;

    /**
     * Matches the values getChildType returns (0 and 1), so a recycled child view is only handed
     * back to a child of the same type.
     */
    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public YellowPage.DataListBean getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The group is expanded every time its header is drawn, so groups stay open and the header
        // only acts as a separator. The parent must be an ExpandableListView for that cast to
        // work.
        final Context context = parent.getContext();

        ((ExpandableListView) parent).expandGroup(groupPosition);

        // A new plain View is made on each call, and convertView is not reused. The 12dp height is
        // set only when the group has children.
        View view = new View(context);
        if (getChildrenCount(groupPosition) != 0) {
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil2.dp2px(context, 12.0F));
            view.setLayoutParams(layoutParams);
        }

        view.setBackgroundColor(Color.parseColor("#f2f2f2"));
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group named "typeList" counts its typeList, and any other name counts
        // commonlyPhoneList. For example, a "typeList" group with 5 categories yields 5 children.
        // The name and the chosen list must be non-null.
        return getGroup(groupPosition).name.equals("typeList") ? getGroup(groupPosition).typeList.size() : getGroup(groupPosition).commonlyPhoneList.size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // Uses the same name rule as getChildrenCount, so child positions line up with the count.
        return getGroup(groupPosition).name.equals("typeList") ?
                getGroup(groupPosition).typeList.get(childPosition) : getGroup(groupPosition).commonlyPhoneList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        int type;
        // Only "commonlyPhoneList" gives type 1, while "typeList" and every other name give 0. A
        // null name throws NullPointerException, as a switch on a String does.
        switch (getGroup(groupPosition).name) {
            case "commonlyPhoneList":
                type = 1;
                break;
            case "typeList":
                type = 0;
                break;
            default:
                type = 0;
                break;
        }
        return type;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final Context context = parent.getContext();
        getGroup(groupPosition);

        View view = null;

        // The type decides the layout and holder used, and also the bean class the child is cast
        // to.
        int type = getChildType(groupPosition, childPosition);
        switch (type) {
            case 0:
                GroupViewHolder groupViewHolder;
                // A recycled view is reused only if it carries a holder. Because convertView comes
                // from a child of the same type, the tag cast matches.
                if (convertView != null && convertView.getTag() != null) {
                    view = convertView;
                    groupViewHolder = (GroupViewHolder) convertView.getTag();
                } else {
                    groupViewHolder = new GroupViewHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.mobile_campus_contact_view_yellow_group, parent, false);
                    groupViewHolder.title = view.findViewById(R.id.tvTitle);
                    view.setTag(groupViewHolder);
                }

                // Type 0 children come from typeList, so this cast holds, and the row shows the
                // bean's MC.
                final YellowPage.DataListBean.TypeListBean groupItem = (YellowPage.DataListBean.TypeListBean) getChild(groupPosition, childPosition);
                groupViewHolder.title.setText(groupItem.MC);

                break;
            case 1:

                ChildViewHolder childViewHolder;
                if (convertView != null && convertView.getTag() != null) {
                    view = convertView;
                    childViewHolder = (ChildViewHolder) convertView.getTag();
                } else {
                    childViewHolder = new ChildViewHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.mobile_campus_contact_view_yellow_child, parent, false);
                    childViewHolder.avatar = view.findViewById(R.id.img);
                    childViewHolder.name = view.findViewById(R.id.tvName);
                    childViewHolder.subtitle = view.findViewById(R.id.tvSub);
                    childViewHolder.initial = view.findViewById(R.id.icon);
                    childViewHolder.address = view.findViewById(R.id.tvAddress);
                    childViewHolder.email = view.findViewById(R.id.tvEmail);

                    childViewHolder.messageButton = view.findViewById(R.id.imgMsg);
                    childViewHolder.phoneButton = view.findViewById(R.id.imgPhone);
                    view.setTag(childViewHolder);
                }

                // Type 1 children come from commonlyPhoneList; item is final so the click handlers
                // below can capture it.
                final YellowPage.DataListBean.CommonlyPhoneListBean item = (YellowPage.DataListBean.CommonlyPhoneListBean) getChild(groupPosition, childPosition);

                final String name = item.MC;


                // The circle shows the first character of MC, so "Library" gives "L", and an empty
                // or null name clears the text. Both branches set the colour, so a recycled row
                // never keeps another row's colour.
                if (!TextUtils.isEmpty(name)) {
                    childViewHolder.initial.setText(name.substring(0, 1));
                    applyCircleBackground(childPosition, childViewHolder.initial);
                } else {
                    childViewHolder.initial.setText("");
                    applyCircleBackground(childPosition, childViewHolder.initial);
                }

                childViewHolder.name.setText(item.MC);

                // Every visibility below is set in both branches, because a recycled view may
                // carry the opposite state. The subtitle turns INVISIBLE and keeps its space,
                // while the phone button, address and email are removed with GONE.
                if (!TextUtils.isEmpty(item.DH)) {
                    childViewHolder.subtitle.setVisibility(View.VISIBLE);
                } else {
                    childViewHolder.subtitle.setVisibility(View.INVISIBLE);
                }
                childViewHolder.subtitle.setText(item.DH);
                childViewHolder.subtitle.setEnabled(false);

                if(TextUtils.isEmpty(item.DH)){
                    childViewHolder.phoneButton.setVisibility(View.GONE);
                }else{
                    childViewHolder.phoneButton.setVisibility(View.VISIBLE);
                }

                //处理地址
                if(TextUtils.isEmpty(item.ADDRESS)){
                    childViewHolder.address.setVisibility(View.GONE);
                }else{
                    childViewHolder.address.setVisibility(View.VISIBLE);
                    childViewHolder.address.setText(item.ADDRESS);
                }

                //处理邮箱
                if(TextUtils.isEmpty(item.EMAIL)){
                    childViewHolder.email.setVisibility(View.GONE);
                }else{
                    childViewHolder.email.setVisibility(View.VISIBLE);
                    childViewHolder.email.setText(item.EMAIL);
                }

                //短信
                childViewHolder.messageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener field is read at tap time, so a listener set after binding
                        // still receives the tap.
                        if (listener != null) {
                            // Action 0 is the message button and 1 is the phone button; both pass
                            // DH and an empty third argument. A new handler is set on every bind,
                            // so a recycled row's buttons always act on its current item.
                            listener.onSelected(0, item.DH, "");
                        }
                    }
                });

                //电话
                childViewHolder.phoneButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onSelected(1, item.DH, "");
                        }
                    }
                });

                break;
        }

        // Stays null only for a type other than 0 or 1, and getChildType never returns one.
        return view;
    }


    @Override
    public boolean hasStableIds() {
        // Group and child ids are positions, which shift when the data changes, so they are not
        // stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Picks one of four circle colours by position modulo 4. For example, position 6 gives 6 % 4 =
     * 2, which is yellow, and positions 0, 4 and 8 are all green.
     */
    private void applyCircleBackground(int index, TextView view) {
        switch (index % 4) {
            case 0:
                view.setBackgroundResource(R.drawable.green_circle);
                break;
            case 1:
                view.setBackgroundResource(R.drawable.pink_circle);
                break;
            case 2:
                view.setBackgroundResource(R.drawable.yellow_circle);
                break;

            case 3:
                view.setBackgroundResource(R.drawable.blue_circle);
                break;

            default:
                break;
        }
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits to it only show after another
     * notifyDataSetChanged.
     */
    public void setGroups(List<YellowPage.DataListBean> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the list; bound rows use the new listener on their next tap.
     */
    public void setListener(OnContactSelectedListener listener) {
        this.listener = listener;
    }

    //分类标题
    static class GroupViewHolder {
        TextView title;
    }

    //常用电话条目
    static class ChildViewHolder {
        ImageView avatar;
        /**
         * Coloured circle badge that holds the first character of the entry's name.
         */
        TextView initial;

        TextView name;
        TextView subtitle;
        TextView address;
        TextView email;

        ImageView messageButton;
        ImageView phoneButton;
    }

}

/*
 * An expandable list adapter in which each app group has a title header and exactly one child, a
 * GridView of that group's apps backed by YDXYAppItemAdapter. Unread data is merged into the
 * AppBean objects themselves, and setData applies the last merged list again to new groups. Header
 * taps and grid item taps both go to a single OnAppClickListener.
 */
package com.pelnevel.android.report.mobile_campus.module.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.entity.UnreadNum;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组应用列表：每组一个标题和一个应用宫格
 */
public class AppGroupAdapter extends BaseExpandableListAdapter {

    public interface OnAppClickListener {
        void onAppClick(AppBean appBean, int childPosition);

        void onGroupClick(int groupPosition);
    }

    private List<YDAPPInfo> groups = new ArrayList<>();
    private OnAppClickListener onAppClickListener;

    /**
     * The most recent non-null unread list, kept so that setData can apply it to a new set of
     * groups.
     */
    private List<UnreadNum> unreadNums;

    /**
     * 新列表沿用最近一次的未读数
     */
    public void setData(List<YDAPPInfo> groups) {
        this.groups = groups;
        setUnreadNums(unreadNums);
        notifyDataSetChanged();
    }

    public void setOnAppClickListener(OnAppClickListener onAppClickListener) {
        this.onAppClickListener = onAppClickListener;
    }

    /**
     * 按应用ID写入未读数，非数字的作为提示文字
     */
    public void setUnreadNums(List<UnreadNum> unreadNums) {
        // A null list is ignored and the previously stored list is kept.
        if (unreadNums == null) {
            return;
        }
        this.unreadNums = unreadNums;
        for (UnreadNum unread : unreadNums) {
            for (YDAPPInfo group : groups) {
                if (group.DATA == null) continue;
                for (AppBean app : group.DATA) {
                    // Matches on YYID for every pair of unread entry and app, so an app listed in
                    // several groups is updated in each. Apps with no matching entry keep their
                    // earlier values, because these are fields on the shared AppBean.
                    if (unread.YYID != null && unread.YYID.equals(app.getYYID()) && unread.READ_NUM != null) {
                        // A digits-only value such as "12" sets the count to 12; anything else,
                        // such as "new" or "-1", is stored as tip text. A digit string beyond int
                        // range makes parseInt throw.
                        if (unread.READ_NUM.matches("[0-9]+")) {
                            app.unReadNum = Integer.parseInt(unread.READ_NUM);
                        } else {
                            app.unReadTip = unread.READ_NUM;
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One child per group: the whole grid of the group's apps.
        return 1;
    }

    @Override
    public YDAPPInfo getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public List<AppBean> getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).DATA;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ((ExpandableListView) parent).expandGroup(groupPosition);
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_apppage_app_title, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.appage_app_title_name)).setText(getGroup(groupPosition).YYFL);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAppClickListener != null) {
                    onAppClickListener.onGroupClick(groupPosition);
                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_apppage_gridview, parent, false);
        }
        GridView gridView = convertView.findViewById(R.id.appage_apppage_gridview);
        // A new grid adapter is created on every call, so each grid reflects the group's current
        // apps.
        YDXYAppItemAdapter adapter = new YDXYAppItemAdapter(parent.getContext());
        adapter.setData(getChild(groupPosition, childPosition));
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (onAppClickListener != null) {
                    // Passes the app taken from the grid's own adapter and its position within
                    // that group's grid.
                    onAppClickListener.onAppClick((AppBean) adapterView.getAdapter().getItem(position), position);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The child row is not selectable, so taps are handled only by the inner GridView's item
        // listener.
        return false;
    }
}

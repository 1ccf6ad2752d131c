/*
 * Backs an ExpandableListView of app groups where each group has a title header and at most one
 * child row, and that child shows the group's whole app list as a grid. Groups arrive through
 * setGroups. getGroupType blanks the header of non-"0" groups that have no apps. getChildView
 * builds a nested AppItemAdapter on each bind and forwards grid taps, with the group index, to the
 * listener set through setItemClickListener. TYPE "0" groups get a block divider, an empty-state
 * text and delete icons, and other groups get add icons.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import com.pelnevel.android.report.mobile_campus.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.ImageUrls;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.lib.imageloader.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.GridViewInScrollView;
import com.pelnevel.android.report.mobile_campus.module.app.adapter.FlatAppGroupAdapter;
import com.pelnevel.android.report.mobile_campus.module.app.entity.AppBean;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;

import java.util.List;

public class AppGroupAdapter extends BaseExpandableListAdapter {

    /**
     * getGroupCount treats a null list as no groups, but getGroup and the child methods index it
     * directly, so they need a non-null list.
     */
    private List<YDAPPInfo> groups;

    /**
     * One listener is shared by every grid built in getChildView and is read at tap time, so
     * setting it after the rows are bound still takes effect.
     */
    private FlatAppGroupAdapter.OnGridItemClickListener itemClickListener;

    public YDAPPInfo getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    /**
     * With stable ids off, the list does not rely on the position-based group id or the constant
     * child id to track rows across data changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    /**
     * A header is type 1 (blank) only when TYPE is not "0" and DATA is null or empty. For example,
     * TYPE "2" with no apps gives 1, while TYPE "0" with no apps gives 0, so its title and empty
     * text still show. TYPE must be non-null because equals is called on it.
     */
    @Override
    public int getGroupType(int groupPosition) {
        YDAPPInfo group = getGroup(groupPosition);
        if (!group.TYPE.equals("0") && (group.DATA == null || group.DATA.size() == 0)) {
            return 1;
        } else return 0;
    }

    /**
     * This must match the two values getGroupType returns, so headers are recycled only within the
     * same type.
     */
    @Override
    public int getGroupTypeCount() {
        return 2;
    }

    public void setGroups(List<YDAPPInfo> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * A null DATA gives no child. Any non-null list, even an empty one, gives exactly one child,
     * which getChildView renders as the grid or the empty text.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).DATA == null ? 0 : 1; // 我的应用有个空界面显示，所以这里要限制为最多一个孩子
    }

    /**
     * childPosition is ignored, because the single child is the group's whole DATA list.
     */
    public List<AppBean> getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).DATA;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    public void setItemClickListener(FlatAppGroupAdapter.OnGridItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The header is expanded on every bind, which keeps each drawn group open so its grid
        // child is visible. parent must be the ExpandableListView this adapter is attached to, or
        // the cast throws.
        Context context = parent.getContext();
        ((ExpandableListView)parent).expandGroup(groupPosition);

        // Build the view
        int groupType = getGroupType(groupPosition);
        switch (groupType) {
            case 0:
                AppTitleViewHolder viewHolder;
                if (null == convertView) {
                    viewHolder = new AppTitleViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_apppage_app_title, parent, false);
                    viewHolder.titleText = convertView.findViewById(R.id.appage_app_title_name);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (AppTitleViewHolder) convertView.getTag();
                }
                YDAPPInfo group = getGroup(groupPosition);
                // The title comes from YYFL and is set only when that value is non-empty.
                if (!TextUtils.isEmpty(group.YYFL)) {
                    viewHolder.titleText.setText(group.YYFL);
                }
                break;
            case 1:
                // Each type 1 header is a fresh empty View, so nothing from convertView is reused.
                convertView = new View(context);
                break;
            default:
                break;
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        AppGridViewHolder viewHolder;
        // A recycled view that has no holder tag is inflated anew instead of being cast.
        if (null == convertView || null == convertView.getTag()) {
            viewHolder = new AppGridViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_apppage_gridview, parent, false);
            viewHolder.gridView = convertView.findViewById(R.id.appage_apppage_gridview);
            // One 12dp value, converted to pixels for this context, serves as the side and bottom
            // padding and as the vertical gap between grid rows.
            int padding = DensityUtil2.dip2px(context, 12.0f);
            viewHolder.gridView.setPadding(padding, 0, padding, padding);
            viewHolder.gridView.setVerticalSpacing(padding);
            viewHolder.divider = convertView.findViewById(R.id.app_divider);
            viewHolder.fullLineDivider = convertView.findViewById(R.id.app_divider_full_line);
            viewHolder.blockDivider = convertView.findViewById(R.id.app_divider_block);
            viewHolder.emptyView = convertView.findViewById(R.id.appage_apppage_emptyview);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AppGridViewHolder) convertView.getTag();
        }

        final YDAPPInfo group = getGroup(groupPosition);
        List<AppBean> child = getChild(groupPosition, childPosition);
        // The block divider marks TYPE "0" groups only.
        if (group.TYPE.equals("0")) {
            viewHolder.blockDivider.setVisibility(View.VISIBLE);
        } else {
            viewHolder.blockDivider.setVisibility(View.GONE);
        }
        if (null == child || child.size() == 0) {// 没有数据
            // When a group is empty, only TYPE "0" groups show the placeholder text, and other
            // groups show nothing in the child row.
            if (group.TYPE.equals("0")) {
                viewHolder.emptyView.setVisibility(View.VISIBLE);
                viewHolder.emptyView.setText("还没有添加提醒功能");
            } else {
                viewHolder.emptyView.setVisibility(View.GONE);
            }
            viewHolder.gridView.setVisibility(View.GONE);
        } else {
            if (group.TYPE.equals("0")) {
                viewHolder.emptyView.setVisibility(View.GONE);
            }
            viewHolder.gridView.setVisibility(View.VISIBLE);
        }

        // A new grid adapter is created on every bind, so the grid always reflects this group's
        // current DATA and TYPE.
        AppItemAdapter gridAdapter = new AppItemAdapter();
        gridAdapter.setItems(child);
        gridAdapter.setType(group.TYPE);
        viewHolder.gridView.setAdapter(gridAdapter);
        viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from the grid's own adapter, and the listener receives it
                // together with the group index rather than the cell position.
                AppBean appInfo = (AppBean) parent.getAdapter().getItem(position);
                if(itemClickListener != null) {
                    itemClickListener.onItemClick(appInfo, groupPosition);
                }
            }
        });

        return convertView;
    }


    /**
     * Fills one group's grid, where type picks the action icon on every cell and defaults to "0"
     * until set. setType does not redraw, so getChildView calls it before attaching the adapter.
     */
    static class AppItemAdapter extends BaseAdapter {

        private List<AppBean> items;

        private String type = "0";

        public void setItems(List<AppBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public AppBean getItem(int position) {
            return items.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            AppItemViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new AppItemViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_apppage_app_item, parent, false);
                viewHolder.nameText = convertView.findViewById(R.id.appage_app_item_name);
                viewHolder.iconImage = convertView.findViewById(R.id.ivImage);
                viewHolder.actionImage = convertView.findViewById(R.id.imgAddOrMinus);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (AppItemViewHolder) convertView.getTag();
            }

            // Each AppBean is read through its AppInfo type for the name (YYMC) and the icon path
            // (YYTB).
            AppInfo appInfo = getItem(position);
            viewHolder.nameText.setText(appInfo.getYYMC());
            // The default app icon fills each placeholder resource the options take, and the icon
            // URL is built from the item's YYTB value.
            DisplayOptions options = ImageUtils.buildDisplayOptions(0, R.mipmap.default_app_icon, R.mipmap.default_app_icon, R.mipmap.default_app_icon, true);
            ImageUtils.displayImage(0, ImageUrls.buildImageUrl(appInfo.getYYTB()), viewHolder.iconImage, options);

            // Cells get the delete icon for type "0" and the add icon for any other type.
            if (type.equals("0")) {
                viewHolder.actionImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.mobile_campus_delete));
            } else {
                viewHolder.actionImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.mobile_campus_addto));
            }

            return convertView;
        }

        static class AppItemViewHolder {
            private ImageView iconImage;
            private TextView nameText;
            private ImageView actionImage;
        }

    }

    /**
     * Holds the child row's views: the grid, the three divider views and the empty-state text.
     */
    static class AppGridViewHolder {
        private GridViewInScrollView gridView;
        private View divider;
        private View fullLineDivider;
        private View blockDivider;
        private TextView emptyView;
    }

    static class AppTitleViewHolder {
        private TextView titleText;
    }

}

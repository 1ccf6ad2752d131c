/*
 * Adapts a list of InitData groups to an ExpandableListView, choosing a header layout and a
 * child-row layout from each group's type string. Groups enter through setGroups, which replaces
 * the list, or appendGroups, which extends it. Both call updateSelection, which asks
 * ContactExpandStore which group names should start expanded and records that in expandedStates by
 * position. getGroupView reads that map on every bind and expands or collapses the list view's
 * group to match it. Contact child rows pass a phone number and user id to the
 * OnContactSelectedListener given to setActionListener: action 0 comes from the message button and
 * 1 from the phone button.
 */
package com.pelnevel.android.lyyd.contact.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.LoginState;
import com.pelnevel.android.lyyd.contact.OnContactSelectedListener;
import com.pelnevel.android.lyyd.contact.R;
import com.pelnevel.android.lyyd.contact.entity.InitData;
import com.pelnevel.android.lyyd.contact.search.ContactExpandStore;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;

import java.util.ArrayList;

/**
 * Group and child counts, view types and child objects all come from the type string of the group
 * at a position. getGroupType, getChildrenCount, getChildType, getChild, getGroupView and
 * getChildView must therefore stay in agreement whenever a type is added.
 */
public class ContactExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Backing list of groups. setGroups swaps in the caller's list object itself, while
     * appendGroups and clearGroups change whichever list is currently held.
     */
    private ArrayList<InitData> groups = new ArrayList<>();
    /**
     * Keys are group positions in the whole list. A missing key reads as false in getGroupView, so
     * only groups marked true get expanded.
     */
    private SparseArray<Boolean> expandedStates;//记录组是否展开
    /**
     * Consulted only in updateSelection, by group name, to decide which incoming groups start
     * expanded.
     */
    private ContactExpandStore selectionHelper;
    /**
     * May be null. Every click handler checks it at click time, so it can be set before or after
     * rows are bound.
     */
    private OnContactSelectedListener actionListener;

    public ContactExpandableAdapter() {
        super();
        this.selectionHelper = new ContactExpandStore();
        this.expandedStates = new SparseArray<>();
    }

    /**
     * 记录指定组的展开状态，根据保存的当前类模块设置
     */
    private void updateSelection(boolean clear, ArrayList<InitData> items) {
        // With clear true the map is emptied before new positions are written, as setGroups needs
        // because every old position is replaced. With clear false the old entries stay and the
        // new ones are added after them.
        if (clear) {
            this.expandedStates.clear();
        }

        // An empty or null list leaves the map as just cleared, or untouched, and records nothing.
        if (null == items || items.size() <= 0) {
            return;
        }

        // appendGroups calls this before addAll, so the existing group count is the offset of the
        // new items within the whole list.
        int offset = clear ? 0 : this.groups.size();
        for (int i = 0; i < items.size(); ++i) {
            // Only groups the store reports as expanded are written, and always as true; other
            // positions keep any value they already had. Example: with 3 groups held and 2
            // appended, an expanded second item is stored at key 4.
            if (this.selectionHelper.isExpanded(items.get(i).name)) {
                // The key is the position within the whole list.
                this.expandedStates.put(offset + i, true);
            }
        }
    }

    /**
     * 动态设置背景
     */
    private void setGenderBackground(String sex, TextView tv) {
        // A null sex is mapped to the empty string so the switch cannot throw. It then falls to
        // the unknown-gender background like any other unmatched value.
        switch (sex == null ? "" : sex) {
            case "男":
                tv.setBackgroundResource(R.drawable.gender_man);
                break;
            case "女":
                tv.setBackgroundResource(R.drawable.gender_woman);
                break;
            default:
                tv.setBackgroundResource(R.drawable.gender_unknown);
                break;
        }
    }

    /**
     * 追加数据
     */
    public void appendGroups(ArrayList<InitData> elements) {
        // Must run before addAll, because updateSelection reads the current group count as the
        // offset of the new items. After addAll that count would already include them.
        this.updateSelection(false, elements);
        this.groups.addAll(elements);
        // Triggers fresh group binds, which is when getGroupView applies the newly stored expanded
        // states to the list view.
        this.notifyDataSetChanged();
    }

    public void clearGroups() {
        // Skips the refresh when the list is already empty. Otherwise both the groups and the
        // stored expanded states are dropped, so stale positions cannot expand groups loaded
        // later.
        if (!this.groups.isEmpty()) {
            this.groups.clear();
            this.expandedStates.clear();
            this.notifyDataSetChanged();
        }
    }

    /**
     * Indexes the list directly; positions come from the list view and lie between 0 and
     * getGroupCount() - 1.
     */
    @Override
    public InitData getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    public void setGroups(ArrayList<InitData> groups1) {
        // Stores the given list without copying, then rebuilds the expanded map from scratch with
        // positions starting at 0.
        this.groups = groups1;
        this.updateSelection(true, groups1);
        this.notifyDataSetChanged();
    }

    /**
     * 设置组展开状态
     */
    public void setExpanded(int groupPosition, boolean isExpanded) {
        // Only records the state and refreshes nothing. The list view follows it when that group's
        // header is next bound in getGroupView, which expands or collapses the group to match.
        this.expandedStates.put(groupPosition, isExpanded);
    }

    @Override
    public int getGroupCount() {
        // Both branches give the list size, so an empty list yields 0.
        return (this.groups.isEmpty() ? 0 : this.groups.size());
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, which matches hasStableIds returning false: the same id can belong to
        // a different group after setGroups or appendGroups.
        return groupPosition;
    }


    @Override
    public int getGroupTypeCount() {
        // Must cover every value getGroupType returns, 0 to 3, since the list view recycles header
        // views per type.
        return 4;
    }

    @Override
    public int getGroupType(int groupPosition) {
        InitData data = this.getGroup(groupPosition);

        // An empty or null type falls back to type 0, the yellow-page header that shows only a
        // title.
        if (TextUtils.isEmpty(data.type)) {
            return 0;
        }

        // Type 2 puts four kinds under the organize header layout; getChildType still tells them
        // apart for the children. Unknown strings also fall to 0.
        switch (data.type) {
            case "yellowPage":
                return 0;
            case "topContactList":
                return 1;
            case "organizationList":
            case "classAddressBook"://班级通讯录
            case "myTeacher":
            case "myCourseTeachers":
                return 2;
            case "im_card":
                return 3;
            default:
                return 0;
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        InitData data = this.getGroup(groupPosition);
        int count = 0;

        // Groups without data or with an empty type report no children, and so does any type
        // string not listed below.
        if (null != data && !TextUtils.isEmpty(data.type)) {
            // Yellow-page and im_card groups are header-only rows.
            if (data.type.equals("yellowPage") || data.type.equals("im_card")) {
                return 0;
            }

            // Each list kind maps to its own field of InitData. The isEmpty checks give the same 0
            // that size() would.
            if (data.type.equals("topContactList")) {
                count = (data.topContactList.isEmpty() ? 0 : data.topContactList.size());
            } else if (data.type.equals("organizationList")) {
                count = (data.rootOrganization.isEmpty() ? 0 : data.rootOrganization.size());
            } else if (data.type.equals("classAddressBook")) {
                count = (data.classAddressBook.isEmpty() ? 0 : data.classAddressBook.size());
            } else if ("myTeacher".equals(data.type)) {
                count = (data.myTeacher.isEmpty() ? 0 : data.myTeacher.size());
            } else if ("myCourseTeachers".equals(data.type)) {
                count = (data.myCourseTeachers.isEmpty() ? 0 : data.myCourseTeachers.size());
            }
        }

        return count;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        InitData data = this.getGroup(groupPosition);
        ExpandableListView realParent = (ExpandableListView) parent;
        // Expansion is driven by this adapter's map, not by the isExpanded argument. A group that
        // was never recorded defaults to collapsed.
        boolean expanded = this.expandedStates.get(groupPosition, false);

        // Keeps the list view in step with the map on every bind. Example: a group marked true
        // that the list shows collapsed is expanded here, and one absent from the map but shown
        // expanded is collapsed.
        if (expanded && !realParent.isGroupExpanded(groupPosition)) {
            realParent.expandGroup(groupPosition);
        } else if (!expanded && realParent.isGroupExpanded(groupPosition)) {
            realParent.collapseGroup(groupPosition);
        }

        // Each case casts convertView's tag to the holder type that case created. This relies on
        // the list view recycling headers only within the same group type.
        switch (this.getGroupType(groupPosition)) {
            case 0: {
                YellowPageGroupHolder holder;

                if (convertView == null) {
                    holder = new YellowPageGroupHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_contact_view_group_yellow,
                            parent, false);
                    holder.titleView = convertView.findViewById(R.id.tvTitle);
                    convertView.setTag(holder);
                } else {
                    holder = (YellowPageGroupHolder) convertView.getTag();
                }

                holder.titleView.setText(data.name);
                break;
            }
            case 3: {
                ImGroupHolder holder;

                if (convertView == null) {
                    View view;
                    holder = new ImGroupHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.mobile_campus_contact_view_group_im, parent, false);
                    holder.titleView = view.findViewById(R.id.tvTitle);
                    view.setTag(holder);
                    convertView = view;
                } else {
                    holder = (ImGroupHolder) convertView.getTag();
                }

                // Every bind of an im_card header sets the shared LoginState flag to true before
                // the title is shown.
                LoginState.setLoggedIn(true);
                holder.titleView.setText(data.name);
                break;
            }
            case 1: {
                GroupHolder holder;

                if (convertView == null) {
                    holder = new GroupHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_contact_view_group, parent, false);
                    holder.containerView = convertView.findViewById(R.id.layoutContainer);
                    holder.titleView = convertView.findViewById(R.id.tvTitle);
                    holder.arrowView = convertView.findViewById(R.id.iv_expand_collapse);
                    convertView.setTag(holder);
                } else {
                    holder = (GroupHolder) convertView.getTag();
                }

                // The header's container is hidden when the group has no children, so an empty
                // group shows no container content.
                if (this.getChildrenCount(groupPosition) == 0) {
                    holder.containerView.setVisibility(View.GONE);
                } else {
                    holder.containerView.setVisibility(View.VISIBLE);
                }

                holder.titleView.setText(data.name);

                // Arrow direction follows the stored state in expandedStates, the same value used
                // above to expand or collapse the group.
                if (expanded) {
                    holder.arrowView.setImageResource(R.mipmap.arrow_up);
                } else {
                    holder.arrowView.setImageResource(R.mipmap.arrow_down);
                }
                break;
            }
            case 2: {
                OrganizeGroupHolder holder;

                if (convertView == null) {
                    holder = new OrganizeGroupHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_contact_view_group_organize,
                            parent, false);
                    holder.containerView = convertView.findViewById(R.id.layoutContainer);
                    holder.titleView = convertView.findViewById(R.id.tvTitle);
                    holder.arrowView = convertView.findViewById(R.id.iv_expand_collapse);
                    convertView.setTag(holder);
                } else {
                    holder = (OrganizeGroupHolder) convertView.getTag();
                }

                if (this.getChildrenCount(groupPosition) == 0) {
                    holder.containerView.setVisibility(View.GONE);
                } else {
                    holder.containerView.setVisibility(View.VISIBLE);
                }

                holder.titleView.setText(data.name);

                if (expanded) {
                    holder.arrowView.setImageResource(R.mipmap.arrow_up);
                } else {
                    holder.arrowView.setImageResource(R.mipmap.arrow_down);
                }
                break;
            }
            default:
                break;
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Paired with getGroupId and getChildId returning positions, which do not stay stable
        // across data changes.
        return false;
    }

    @Override
    public int getChildTypeCount() {
        // Must exceed the largest value getChildType returns, 6, so each child layout recycles
        // only into its own branch.
        return 7;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        InitData data = this.getGroup(groupPosition);

        // Child types split the kinds that share group type 2: organizationList is 2,
        // classAddressBook 3, myTeacher 4 and myCourseTeachers 6. topContactList is 1 and im_card
        // is 5, while yellowPage and any unmatched type give 0.
        if (data.type.equals("yellowPage")) {
            return 0;
        }

        if (data.type.equals("topContactList")) {
            return 1;
        } else if (data.type.equals("organizationList")) {
            return 2;
        } else if (data.type.equals("classAddressBook")) {//班级通讯录
            return 3;
        } else if ("myTeacher".equals(data.type)) {
            return 4;
        } else if (data.type.equals("im_card")) {
            return 5;
        } else if ("myCourseTeachers".equals(data.type)) {
            return 6;
        }

        return 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        InitData data = this.getGroup(groupPosition);

        // Header-only groups and any unmatched type return null, as does an empty child list.
        if (data.type.equals("yellowPage") || data.type.equals("im_card")) {
            return null;
        }

        if (data.type.equals("topContactList")) {
            return data.topContactList.isEmpty() ? null : data.topContactList.get(childPosition);
        } else if (data.type.equals("organizationList")) {
            return data.rootOrganization.isEmpty() ? null : data.rootOrganization.get(childPosition);
        } else if (data.type.equals("classAddressBook")) {//班级通讯录
            return data.classAddressBook.isEmpty() ? null : data.classAddressBook.get(childPosition);
        } else if ("myTeacher".equals(data.type)) {
            return data.myTeacher.isEmpty() ? null : data.myTeacher.get(childPosition);
        } else if ("myCourseTeachers".equals(data.type)) {
            return data.myCourseTeachers.isEmpty() ? null : data.myCourseTeachers.get(childPosition);
        }

        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within one group, so the same id repeats in every group.
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        InitData data = this.getGroup(groupPosition);
        // The child type picks both the layout and which list of the group's InitData is read at
        // childPosition.
        int type = this.getChildType(groupPosition, childPosition);

        switch (type) {
            case 0: {//黄页
                BlankChildHolder holder;

                // The tag check rebuilds a view that carries no holder. The row itself is a bare
                // View with nothing bound; the groups sent here report 0 from getChildrenCount.
                if (null == convertView || null == convertView.getTag()) {
                    convertView = new View(context);
                    holder = new BlankChildHolder();
                    holder.placeholder = new View(context);
                    convertView.setTag(holder);
                } else {
                    holder = (BlankChildHolder) convertView.getTag();
                }

                break;
            }
            case 5: {
                ImCardHolder holder;

                if (null == convertView || null == convertView.getTag()) {
                    convertView = new View(context);
                    holder = new ImCardHolder();
                    holder.placeholder = new View(context);
                    convertView.setTag(holder);
                } else {
                    holder = (ImCardHolder) convertView.getTag();
                }

                break;
            }
            case 1:
            case 4: {
                ContactChildHolder holder;

                // Types 1 and 4 share the contact row layout and holder; only the source list and
                // a few fields differ below.
                if (convertView == null || convertView.getTag() == null) {
                    holder = new ContactChildHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_contact_view_child, parent, false);
                    holder.avatarView = convertView.findViewById(R.id.img);
                    holder.nameView = convertView.findViewById(R.id.tvName);
                    holder.iconView = convertView.findViewById(R.id.icon);
                    holder.subView = convertView.findViewById(R.id.tvSub);
                    holder.messageButton = convertView.findViewById(R.id.imgMsg);
                    holder.phoneButton = convertView.findViewById(R.id.imgPhone);
                    holder.lineView = convertView.findViewById(R.id.vLine);
                    convertView.setTag(holder);
                } else {
                    holder = (ContactChildHolder) convertView.getTag();
                }

                final String phone;
                final String userId;

                // Type 1 rows read topContactList, with INTRO as subtitle and SCYHID as user id.
                // Type 4 rows read myTeacher, with BMMC as subtitle and GH as user id.
                if (type == 1) {
                    InitData.TopContactListBean item = ((InitData) data).topContactList.get(childPosition);
                    // The separator line is hidden under the last child only. Example: with 3
                    // contacts, positions 0 and 1 show it and position 2 hides it.
                    holder.lineView.setVisibility(childPosition == ((InitData) data).topContactList.size() - 1 ? View.GONE : View.VISIBLE);
                    holder.subView.setText(TextUtils.isEmpty(item.INTRO) ? "" : item.INTRO);

                    // A non-empty TX is appended to the school server URL and loaded into the
                    // avatar. Otherwise a letter badge replaces the avatar.
                    if (!TextUtils.isEmpty(item.TX)) {
                        ImageUtils.displayImageWithListener(0, ServerUrls.getSchoolServerUrl() + item.TX, holder.avatarView, ImageUtils.avatarDisplayOptions(true), null);
                        holder.avatarView.setVisibility(View.VISIBLE);
                        holder.iconView.setVisibility(View.GONE);
                    } else {
                        holder.avatarView.setVisibility(View.GONE);
                        holder.iconView.setVisibility(View.VISIBLE);

                        // The badge shows the first character of XM, or nothing when XM is empty.
                        // In both cases its background comes from XB.
                        if (!TextUtils.isEmpty(item.XM)) {
                            holder.iconView.setText(item.XM.substring(0, 1));
                            setGenderBackground(item.XB, holder.iconView);
                        } else {
                            holder.iconView.setText("");
                            setGenderBackground(item.XB, holder.iconView);
                        }
                    }

                    holder.nameView.setText(item.XM);
                    // BDSJH wins when present, else SJHM. If both are empty, the buttons are
                    // hidden below.
                    phone = TextUtils.isEmpty(item.BDSJH) ? item.SJHM : item.BDSJH;
                    userId = item.SCYHID;
                } else {
                    InitData.TopContactListBean item = ((InitData) data).myTeacher.get(childPosition);
                    holder.lineView.setVisibility(childPosition == ((InitData) data).myTeacher.size() - 1 ? View.GONE : View.VISIBLE);
                    holder.subView.setText(TextUtils.isEmpty(item.BMMC) ? "" : item.BMMC);

                    if (!TextUtils.isEmpty(item.TX)) {
                        ImageUtils.displayImageWithListener(0, ServerUrls.getSchoolServerUrl() + item.TX, holder.avatarView, ImageUtils.avatarDisplayOptions(true), null);
                        holder.avatarView.setVisibility(View.VISIBLE);
                        holder.iconView.setVisibility(View.GONE);
                    } else {
                        holder.avatarView.setVisibility(View.GONE);
                        holder.iconView.setVisibility(View.VISIBLE);

                        if (!TextUtils.isEmpty(item.XM)) {
                            holder.iconView.setText(item.XM.substring(0, 1));
                            setGenderBackground(item.XB, holder.iconView);
                        } else {
                            holder.iconView.setText("");
                            setGenderBackground(item.XB, holder.iconView);
                        }
                    }

                    holder.nameView.setText(item.XM);
                    phone = TextUtils.isEmpty(item.BDSJH) ? item.SJHM : item.BDSJH;
                    userId = item.GH;
                }

                // The message and phone buttons appear together or not at all, depending on
                // whether any number was found.
                if (TextUtils.isEmpty(phone)) {
                    holder.messageButton.setVisibility(View.GONE);
                    holder.phoneButton.setVisibility(View.GONE);
                } else {
                    holder.messageButton.setVisibility(View.VISIBLE);
                    holder.phoneButton.setVisibility(View.VISIBLE);
                }

                // Listeners are set again on each bind, so a recycled row captures the current
                // item's phone and user id instead of the previous one's.
                holder.messageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != actionListener) {
                            actionListener.onSelected(0, phone, userId);
                        }
                    }
                });
                holder.phoneButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != actionListener) {
                            actionListener.onSelected(1, phone, userId);
                        }
                    }
                });
                // Name text is 15sp when the cached school id equals "GNYX" and 17sp otherwise. It
                // is set on every bind because recycled rows keep whatever size was set last.
                holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ("GNYX".equals(SchoolInfoCache.getSchoolInfo().getSchoolId()) ? 15.0F : 17.0F));
                break;
            }
            case 2: {
                OrganizeHolder holder;

                if (convertView == null || convertView.getTag() == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_contact_view_child_organize, parent, false);
                    holder = new OrganizeHolder();
                    holder.nameView = convertView.findViewById(R.id.tvName);
                    holder.dividerView = convertView.findViewById(R.id.viewDivider);
                    convertView.setTag(holder);
                } else {
                    holder = (OrganizeHolder) convertView.getTag();
                }

                // Organization rows read rootOrganization at the child position and show its BMMC.
                InitData.RootOrganizationBean item = data.rootOrganization.get(childPosition);
                holder.nameView.setText(item.BMMC);

                // This is the opposite of the contact rows: the divider shows only under the last
                // organization.
                if (isLastChild) {
                    holder.dividerView.setVisibility(View.VISIBLE);
                } else {
                    holder.dividerView.setVisibility(View.GONE);
                }

                holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ("GNYX".equals(SchoolInfoCache.getSchoolInfo().getSchoolId()) ? 15.0F : 17.0F));
                // The left drawable is omitted (0 means none) for school id "GNYX", while the
                // right arrow is always set.
                holder.nameView.setCompoundDrawablesWithIntrinsicBounds("GNYX".equals(SchoolInfoCache.getSchoolInfo().getSchoolId()) ? 0 :
                        R.mipmap.mobile_campus_contact_os2, 0, R.mipmap.arrow_right, 0);
                break;
            }
            case 3: {
                OrganizeHolder holder;

                if (convertView == null || convertView.getTag() == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_contact_view_child_organize, parent, false);
                    holder = new OrganizeHolder();
                    holder.nameView = convertView.findViewById(R.id.tvName);
                    holder.dividerView = convertView.findViewById(R.id.viewDivider);
                    convertView.setTag(holder);
                } else {
                    holder = (OrganizeHolder) convertView.getTag();
                }

                // Class rows reuse the organize layout and holder but read classAddressBook and
                // show BJMC. Divider visibility and text size are not set here, so they stay as
                // the layout inflates them.
                InitData.ClassAddressBookBean item = data.classAddressBook.get(childPosition);
                holder.nameView.setText(item.BJMC);

                holder.nameView.setCompoundDrawablesWithIntrinsicBounds("GNYX".equals(SchoolInfoCache.getSchoolInfo().getSchoolId()) ? 0 :
                        R.mipmap.mobile_campus_contact_os2, 0, R.mipmap.arrow_right, 0);
                break;
            }
            case 6: {
                CourseTeacherHolder holder;
                final InitData.CourseTeacherBean teacher;

                if (convertView == null || convertView.getTag() == null) {
                    holder = new CourseTeacherHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_contact_view_child, parent, false);
                    holder.avatarView = convertView.findViewById(R.id.img);
                    holder.nameView = convertView.findViewById(R.id.tvName);
                    holder.iconView = convertView.findViewById(R.id.icon);
                    holder.subView = convertView.findViewById(R.id.tvSub);
                    holder.messageButton = convertView.findViewById(R.id.imgMsg);
                    holder.phoneButton = convertView.findViewById(R.id.imgPhone);
                    holder.lineView = convertView.findViewById(R.id.vLine);
                    convertView.setTag(holder);
                } else {
                    holder = (CourseTeacherHolder) convertView.getTag();
                }

                // Course-teacher rows reuse the contact layout under their own holder class and
                // read myCourseTeachers through the bean's getters.
                teacher = (InitData.CourseTeacherBean) data.myCourseTeachers.get(childPosition);
                // The separator follows the same last-child rule as the contact rows.
                holder.lineView.setVisibility(childPosition == data.myCourseTeachers.size() - 1 ? View.GONE : View.VISIBLE);

                // Without an avatar path, a badge shows the first character of the user name on a
                // gender background. Otherwise the image is loaded from the school server URL plus
                // the path.
                if (TextUtils.isEmpty(teacher.getAvatar())) {
                    holder.avatarView.setVisibility(View.GONE);
                    holder.iconView.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(teacher.getUserName())) {
                        holder.iconView.setText(teacher.getUserName().substring(0, 1));
                        setGenderBackground(teacher.getSex(), holder.iconView);
                    } else {
                        holder.iconView.setText("");
                        setGenderBackground(teacher.getSex(), holder.iconView);
                    }
                } else {
                    holder.avatarView.setVisibility(View.VISIBLE);
                    ImageUtils.displayImageWithListener(0, ServerUrls.getSchoolServerUrl() + teacher.getAvatar(), holder.avatarView, ImageUtils.avatarDisplayOptions(true), null);
                    holder.iconView.setVisibility(View.GONE);
                }

                holder.nameView.setText(teacher.getUserName());
                holder.subView.setText(teacher.getCourse());

                if (TextUtils.isEmpty(teacher.getPhone())) {
                    holder.messageButton.setVisibility(View.GONE);
                    holder.phoneButton.setVisibility(View.GONE);
                } else {
                    holder.messageButton.setVisibility(View.VISIBLE);
                    holder.phoneButton.setVisibility(View.VISIBLE);
                }

                // These handlers capture the teacher object and call its getters when clicked,
                // rather than copying the values at bind time as the contact rows do.
                holder.messageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onSelected(0, teacher.getPhone(), teacher.getUserId());
                        }
                    }
                });
                holder.phoneButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onSelected(1, teacher.getPhone(), teacher.getUserId());
                        }
                    }
                });
                // Same school-dependent 15sp or 17sp name size as the contact rows.
                holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ("GNYX".equals(SchoolInfoCache.getSchoolInfo().getSchoolId()) ? 15.0F : 17.0F));
                break;
            }
            default:
                break;
        }


        return convertView;
    }

    /**
     * 设置监听器
     */
    public void setActionListener(OnContactSelectedListener listener) {
        // Replaces any earlier listener. Passing null makes the buttons do nothing when clicked.
        this.actionListener = listener;
    }

    static class YellowPageGroupHolder {
        TextView titleView;
    }

    /**
     * GroupHolder and OrganizeGroupHolder hold the same fields but are separate classes, because
     * getGroupView casts the tag per group type, 1 or 2.
     */
    static class GroupHolder {
        LinearLayout containerView;
        TextView titleView;
        ImageView arrowView;
    }

    static class OrganizeGroupHolder {
        LinearLayout containerView;
        TextView titleView;
        ImageView arrowView;
    }

    /**
     * Shared by child types 1 and 4. CourseTeacherHolder has the same fields and serves type 6
     * over the same layout.
     */
    static class ContactChildHolder {
        ImageView avatarView;
        TextView nameView;
        TextView iconView;
        TextView subView;
        ImageView messageButton;
        ImageView phoneButton;
        View lineView;
    }

    /**
     * Used by both organization rows (type 2) and class rows (type 3).
     */
    static class OrganizeHolder {
        TextView nameView;
        View dividerView;
    }

    static class CourseTeacherHolder {
        ImageView avatarView;
        TextView nameView;
        TextView iconView;
        TextView subView;
        ImageView messageButton;
        ImageView phoneButton;
        View lineView;
    }

    /**
     * Tag for im_card child views (type 5). Like BlankChildHolder, its placeholder View is
     * created, but the returned row is a separate bare View.
     */
    static class ImCardHolder {
        View placeholder;
    }

    static class ImGroupHolder {
        TextView titleView;
    }

    static class BlankChildHolder {
        View placeholder;
    }
}

/*
 * Backs an ExpandableListView of contact search results, where each group is a department record
 * with a title and a list of people. setData replaces the group list, and appendSearchResults adds
 * a further page. When the page's first department code matches the last group's code,
 * appendSearchResults merges that page's first group into the last group; either way it refreshes
 * the view. Group rows show the department title and force their group open. Child rows show an
 * avatar or a one-letter placeholder, a name, a position and a phone number, and they report
 * message or call taps to the listener set by setActionListener.
 */
package com.pelnevel.android.lyyd.contact.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.contact.OnContactSelectedListener;
import com.pelnevel.android.lyyd.contact.R;
import com.pelnevel.android.lyyd.contact.entity.SearchAddressBook;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;

import java.util.List;

/**
 * 通讯录搜索组adapter
 */
public class ContactGroupAdapter extends BaseExpandableListAdapter {
    
    /**
     * Groups as handed in by setData; appendSearchResults adds to and changes this same list, and
     * a null list counts as zero groups.
     */
    private List<SearchAddressBook> groups;
    /**
     * Receives message and call taps from child rows; taps are ignored while this is null.
     */
    private OnContactSelectedListener listener;
    
    public void setData(List<SearchAddressBook> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }
    
    public void setActionListener(OnContactSelectedListener listener) {
        this.listener = listener;
    }
    
    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }
    
    @Override
    public int getChildrenCount(int groupPosition) {
        // Number of contacts in the group; an empty list gives zero children, so only the header
        // shows.
        return getGroup(groupPosition).addressBookList.isEmpty() ? 0 : getGroup(groupPosition).addressBookList.size();
    }
    
    @Override
    public SearchAddressBook getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }
    
    @Override
    public SearchAddressBook.AddressBookListBean getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).addressBookList.get(childPosition);
    }
    
    @Override
    public long getGroupId(int groupPosition) {
        // Positions double as ids, so ids shift whenever groups are appended, which matches
        // hasStableIds returning false.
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ((ExpandableListView) parent).expandGroup(groupPosition);
        ContactGroupAdapter.SearchGroupHolder holder;
        if (convertView == null) {
            holder = new ContactGroupAdapter.SearchGroupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_contact_view_search_group, parent, false);
            holder.titleText = convertView.findViewById(R.id.tvTitle);
            convertView.setTag(holder);
        } else {
            holder = (ContactGroupAdapter.SearchGroupHolder) convertView.getTag();
        }
        // 分组标题
        SearchAddressBook group = getGroup(groupPosition);
        holder.titleText.setText(group.bmmc);
        return convertView;
    }
    
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ContactGroupAdapter.SearchChildHolder holder;
        // A recycled view without a holder tag is inflated anew rather than cast, since the cast
        // below relies on the tag set here.
        if (convertView == null || convertView.getTag() == null) {
            holder = new ContactGroupAdapter.SearchChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_contact_view_search_child, parent, false);
            holder.avatarImage = convertView.findViewById(R.id.img);
            holder.nameText = convertView.findViewById(R.id.tvName);
            holder.careerText = convertView.findViewById(R.id.tvCareer);
            holder.subText = convertView.findViewById(R.id.tvSub);
            holder.iconText = convertView.findViewById(R.id.icon);
            holder.msgImage = convertView.findViewById(R.id.imgMsg);
            holder.msgImage = convertView.findViewById(R.id.imgMsg);
            holder.phoneImage = convertView.findViewById(R.id.imgPhone);
            convertView.setTag(holder);
        } else {
            holder = (ContactGroupAdapter.SearchChildHolder) convertView.getTag();
        }
        // 填充内容
        final SearchAddressBook.AddressBookListBean dataListBean = getChild(groupPosition, childPosition);
        // 头像
        if (!TextUtils.isEmpty(dataListBean.TX)) {
            // TX holds a path appended to the school server URL; when it is present, the loaded
            // image replaces the letter placeholder.
            ImageUtils.displayImageWithListener(0, ServerUrls.getSchoolServerUrl() + dataListBean.TX, holder.avatarImage, ImageUtils.avatarDisplayOptions(true), null);
            holder.avatarImage.setVisibility(View.VISIBLE);
            holder.iconText.setVisibility(View.GONE);
        } else {
            // Without TX, the placeholder shows the first character of XM, or nothing when XM is
            // empty, on a background chosen from XB.
            holder.avatarImage.setVisibility(View.GONE);
            holder.iconText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(dataListBean.XM)) {
                holder.iconText.setText(dataListBean.XM.substring(0, 1));
                setGenderBackground(dataListBean.XB, holder.iconText);
            } else{
                holder.iconText.setText("");
                setGenderBackground(dataListBean.XB, holder.iconText);
            }
        }
        // 姓名
        holder.nameText.setText(dataListBean.XM);
        // 电话号码
        String phoneNumber = TextUtils.isEmpty(dataListBean.BDSJH) ? dataListBean.SJHM : dataListBean.BDSJH;
        // phoneNumber prefers BDSJH and falls back to SJHM; for example, BDSJH empty and SJHM set
        // gives SJHM, while both empty hides the number line.
        if (!TextUtils.isEmpty(phoneNumber)) {
            holder.subText.setVisibility(View.VISIBLE);
        } else {
            holder.subText.setVisibility(View.GONE);
        }
        holder.subText.setText(phoneNumber);
        holder.subText.setEnabled(false);
        // 职称
        holder.careerText.setText(TextUtils.isEmpty(dataListBean.ZW) ? "" : dataListBean.ZW);
        // The message and call buttons follow the same empty check, so a contact with no number
        // offers no actions.
        if (TextUtils.isEmpty(phoneNumber)) {
            holder.msgImage.setVisibility(View.GONE);
            holder.phoneImage.setVisibility(View.GONE);
        } else {
            holder.msgImage.setVisibility(View.VISIBLE);
            holder.phoneImage.setVisibility(View.VISIBLE);
        }
        // 短信
        holder.msgImage.setOnClickListener(new View.OnClickListener() {
            // A new listener is attached on each bind, so a recycled row never keeps the previous
            // contact's number.
            @Override
            public void onClick(View v) {
                // 发送短信
                if(listener != null){
                    // Type 0 asks for a text message to phoneNumber; the listener also gets the
                    // contact's XLH.
                    listener.onSelected(0, phoneNumber, dataListBean.XLH);
                }
            }
        });
        // 电话
        holder.phoneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 直接打电话
                if(listener != null){
                    // Type 1 asks for a direct call with the same number and XLH.
                    listener.onSelected(1, phoneNumber, dataListBean.XLH);
                }
            }
        });
        return convertView;
    }
    
    private void setGenderBackground(String xb, TextView iconText) {
        // Null or empty XB becomes "" because a switch on a null String throws
        // NullPointerException; "" then falls to the unknown background.
        String str = TextUtils.isEmpty(xb) ? "" : xb;
        // "女" picks the female background, "男" the male one, and any other value the unknown one.
        switch (str) {
            case "女":
                iconText.setBackgroundResource(R.drawable.gender_woman);
                break;
            case "男":
                iconText.setBackgroundResource(R.drawable.gender_man);
                break;
            default:
                iconText.setBackgroundResource(R.drawable.gender_unknown);
        }
    }
    
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    
    /**
     * 加载数据到adapter
     */
    public void appendSearchResults(List<SearchAddressBook> data) {
        // Expects both the current groups and data to be non-empty, since it reads the last group
        // and data's first element. When a page starts in the department that ended the previous
        // page (same bmdm), its contacts join that group instead of repeating the header.
        if (data.get(0).bmdm.equals(getGroup(getGroupCount()- 1).bmdm)) {
            // 如果分组编码相同加进组
            getGroup(getGroupCount()- 1).addressBookList.addAll(data.get(0).addressBookList);
            // The merged first group is removed from data, the caller's own list, so only the
            // remaining groups are appended.
            data.remove(0);
            groups.addAll(data);
        } else {
            groups.addAll(data);
        }
        notifyDataSetChanged();
    }
    
    /**
     * Cached in a group row's tag so recycled rows skip the view lookup.
     */
    static class SearchGroupHolder {
        TextView titleText;
    }
    
    /**
     * Views of one contact row, cached in the row's tag by getChildView.
     */
    static class SearchChildHolder {
        ImageView avatarImage;
        TextView nameText;
        TextView subText;
        TextView iconText;
        ImageView msgImage;
        ImageView phoneImage;
        TextView careerText;
    }
    
}

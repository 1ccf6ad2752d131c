/*
 * Feeds an IndexableLayout with a department's directory: a letter-indexed list of people, an
 * optional pinned header of people, and a footer listing sub-departments. refresh or
 * refreshWithTitle reads typed sections from AddressBook data and removes the header and footer
 * added by the previous call. It then loads the "addressBookList" section as the indexed content,
 * adds "zhiding" as a pinned header, and adds "departmentList" last as a footer. Taps on content
 * rows and pinned rows reach DepartmentClickListener.onContactClick, message and call buttons
 * reach onActionClick, and footer taps reach onDepartmentClick.
 */
package com.pelnevel.android.lyyd.contact.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.contact.R;
import com.pelnevel.android.lyyd.contact.entity.AddressBook;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;
import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * 部门通讯录adapter
 */
public class DepartmentAdapter extends IndexableAdapter<AddressBook.DataListBean.AddressBookListBean> {
    
    /**
     * Pinned header added by the latest addPinnedHeader call, kept so the next refresh can remove
     * it from the layout.
     */
    private AddressBookAdapter headerAdapter;
    /**
     * Department footer added by the latest refresh, kept for the same removal.
     */
    private DepartmentAdapter2 footerAdapter;
    /**
     * 是否有数据
     */
    private boolean hasItems = false;
    
    public DepartmentAdapter() {
        // Content taps report the person to onContactClick; only non-negative original positions
        // are passed on.
        setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<AddressBook.DataListBean.AddressBookListBean>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, AddressBook.DataListBean.AddressBookListBean entity) {
                // 点击非分组item的回调
                if (originalPosition >= 0 && listener != null) {
                    listener.onContactClick(entity);
                }
            }
        });
    }
    
    /**
     * Receiver for all taps; each callback is skipped while it is null.
     */
    private DepartmentClickListener listener;
    
    // item 监听器
    public interface DepartmentClickListener {
        void onContactClick(AddressBook.DataListBean.AddressBookListBean data);
        
        /**
         * type 0 means send a message and 1 means call; employeeId receives the contact's GH.
         */
        void onActionClick(int type, String phoneNumber, String employeeId);

        void onDepartmentClick(AddressBook.DataListBean.DepartmentListBean data);
    }
    
    public void setListener(DepartmentClickListener listener) {
        this.listener = listener;
    }
    
    /*titleViewHolder*/
    
    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String section) {
        // The cast holds because onCreateTitleViewHolder builds this same holder type; section is
        // the title text the layout passes for the group.
        ClassAddressBookAdapter.TitleViewHolder tHolder = (ClassAddressBookAdapter.TitleViewHolder) holder;
        tHolder.tvTitle.setText(section);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_contact_item_class_title, parent, false);
        return new ClassAddressBookAdapter.TitleViewHolder(view);
    }
    
    /*ItemViewHolder*/
    
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, AddressBook.DataListBean.AddressBookListBean contact) {
        // Rows that are not content holders are left untouched.
        if (!(holder instanceof DepartmentAdapter.AddressBookHolder)) {
            return;
        }
        
        AddressBookHolder cHolder = (AddressBookHolder)holder;
        if (cHolder == null) {
            return;
        }
        if (contact.index <= 0) {
            double v = Math.random();
        }
        // Prefers BDSJH and falls back to SJHM; when both are empty, the message and call buttons
        // hide.
        String phoneNumber = TextUtils.isEmpty(contact.BDSJH) ? contact.SJHM : contact.BDSJH;
        if (TextUtils.isEmpty(phoneNumber)) {
            cHolder.msgImage.setVisibility(View.GONE);
            cHolder.phoneImage.setVisibility(View.GONE);
        } else {
            cHolder.msgImage.setVisibility(View.VISIBLE);
            cHolder.phoneImage.setVisibility(View.VISIBLE);
        }
        
        // 短信
        cHolder.msgImage.setOnClickListener(new View.OnClickListener() {
            // Listeners are replaced on each bind, so a recycled row acts on the current contact's
            // number and GH.
            @Override
            public void onClick(View v) {
                // 发送短信
                if(listener != null){
                    // Type 0 requests a text message.
                    listener.onActionClick(0, phoneNumber, contact.GH);
                }
            }
        });
        // 电话
        cHolder.phoneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 直接打电话
                if(listener != null){
                    // Type 1 requests a direct call.
                    listener.onActionClick(1, phoneNumber, contact.GH);
                }
            }
        });
        // 头像
        if (!TextUtils.isEmpty(contact.TX)) {
            // TX is a path appended to the school server URL; when it is present, the loaded image
            // replaces the letter placeholder.
            ImageUtils.displayImageWithListener(0, ServerUrls.getSchoolServerUrl() + contact.TX, cHolder.avatarImage, ImageUtils.avatarDisplayOptions(true), null);
            cHolder.avatarImage.setVisibility(View.VISIBLE);
            cHolder.iconText.setVisibility(View.GONE);
        } else {
            // Without TX, the placeholder shows the first character of XM, or nothing for an empty
            // name, on a background picked from XB.
            cHolder.avatarImage.setVisibility(View.GONE);
            cHolder.iconText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(contact.XM)) {
                cHolder.iconText.setText(contact.XM.substring(0, 1));
                setGenderBackground(contact.XB, cHolder.iconText);
            } else{
                cHolder.iconText.setText("");
                setGenderBackground(contact.XB, cHolder.iconText);
            }
        }
        // 姓名
        cHolder.nameText.setText(contact.XM);
        // 分割线
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cHolder.dividerLine.getLayoutParams();
        // The cast above requires the vLine view to sit in a LinearLayout. The 5dp margin is
        // converted with the application's display density, for example 10px at density 2.0.
        int margin = DensityUtil2.dp2px(BaselibarayApplication.getApplication(), 5f);
        // 电话
        if (!TextUtils.isEmpty(phoneNumber)) {
            cHolder.subText.setVisibility(View.VISIBLE);
            // A visible phone line pushes the divider down by that margin; otherwise the margin is
            // set back to zero, because a recycled row keeps its previous params.
            lp.setMargins(0,margin,0,0);
            cHolder.dividerLine.setLayoutParams(lp);
        } else {
            cHolder.subText.setVisibility(View.GONE);
            lp.setMargins(0,0,0,0);
            cHolder.dividerLine.setLayoutParams(lp);
        }
        cHolder.subText.setText(phoneNumber);
        cHolder.subText.setEnabled(false);
        // 职位
        cHolder.careerText.setText(TextUtils.isEmpty(contact.ZW) ? "" : contact.ZW);
        // A school id equal to "GNYX" gets a 15sp name, and every other school gets 17sp.
        if("GNYX".equals(SchoolInfoCache.getSchoolInfo().getSchoolId())){
            cHolder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } else{
            cHolder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }
    }
    
    private void setGenderBackground(String xb, TextView iconText) {
        // Null XB is turned into "" because switching on a null String throws
        // NullPointerException; "" then gets the unknown background.
        String str = TextUtils.isEmpty(xb) ? "" : xb;
        // "女" picks the female background, "男" the male one, and anything else the unknown one.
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
    public AddressBookHolder onCreateContentViewHolder(ViewGroup parent) {
        // Each content holder is inflated from the department child layout, and AddressBookHolder
        // looks up its views once.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_contact_view_department_child, parent, false);
        return new DepartmentAdapter.AddressBookHolder(view);
    }
    
    /**
     * 刷新ui,部门footer使用传入的标题
     */
    public void refreshWithTitle(String title, List<AddressBook.DataListBean> allList, IndexableLayout mIndexLayout) {
        // Follows the same steps as refresh, except that the department footer is titled with
        // title rather than the fixed "部门". showIndexBar becomes true only when an
        // "addressBookList" section has entries.
        boolean showIndexBar = false;
        // A null or empty allList changes nothing, leaving the current content, header and footer
        // in place.
        if (allList != null && allList.size() > 0) {
            
            if (this.headerAdapter != null) {
                // The header and footer from the previous call are removed first, so repeated
                // refreshes do not stack them.
                mIndexLayout.removeHeaderAdapter(this.headerAdapter);
            }
            if (this.footerAdapter != null) {
                mIndexLayout.removeFooterAdapter(this.footerAdapter);
            }
            // 清除一下原来的数据
            setDatas(new ArrayList<>());
            
            // Sections are matched by their type string; a section of any other type is ignored.
            for (AddressBook.DataListBean dataBean : allList) {
                if ("addressBookList".equals(dataBean.type)) {
                    if (dataBean.addressBookList.size() > 0) {
                        for (int i = 0; i < dataBean.addressBookList.size(); i++) {
                            // Each entry records its position within its own section list,
                            // counting from 0.
                            dataBean.addressBookList.get(i).index = i;
                        }
                        // If several "addressBookList" sections are present, each setDatas call
                        // replaces the previous one, so the last wins.
                        setDatas(dataBean.addressBookList);
                        hasItems = true;
                        showIndexBar = true;
                    }
                } else if ("zhiding".equals(dataBean.type)) {
                    if (dataBean.zhiding.size() > 0) {
                        // 有的显示置顶
                        for (int i = 0; i < dataBean.zhiding.size(); i++) {
                            dataBean.zhiding.get(i).index = i;
                        }
                        addPinnedHeader(dataBean.zhiding, mIndexLayout);
                        hasItems = true;
                    }
                }
            }
            // 需要在添加数据之后显示侧滑条
            mIndexLayout.setIndexBarVisibility(showIndexBar);
        }
        // 部门放在最后
        if (allList != null && allList.size() > 0) {
            // A second pass adds department footers only after the content and header are set, so
            // departments come last.
            for (AddressBook.DataListBean dataBean : allList) {
                if ("departmentList".equals(dataBean.type)) {
                    if (dataBean.departmentList.size() > 0) {
                        // The footer is told whether the index bar is showing.
                        addNamedDepartmentFooter(title, dataBean.departmentList, mIndexLayout, showIndexBar);
                        hasItems = true;
                    }
                }
            }
            // One notification covers all sections filled above.
            notifyDataSetChanged();
        }
    }
    
    /**
     * 刷新ui
     */
    public void refresh(List<AddressBook.DataListBean> allList, IndexableLayout mIndexLayout) {
        // Same steps as refreshWithTitle, but any department footer gets the fixed title "部门".
        boolean showIndexBar = false;
        if (allList != null && allList.size() > 0) {
            
            if (this.headerAdapter != null) {
                mIndexLayout.removeHeaderAdapter(this.headerAdapter);
            }
            if (this.footerAdapter != null) {
                mIndexLayout.removeFooterAdapter(this.footerAdapter);
            }
            // 清除一下原来的数据
            setDatas(new ArrayList<>());
            
            for (AddressBook.DataListBean dataBean : allList) {
                if ("addressBookList".equals(dataBean.type)) {
                    if (dataBean.addressBookList.size() > 0) {
                        for (int i = 0; i < dataBean.addressBookList.size(); i++) {
                            dataBean.addressBookList.get(i).index = i;
                        }
                        setDatas(dataBean.addressBookList);
                        hasItems = true;
                        showIndexBar = true;
                    }
                } else if ("zhiding".equals(dataBean.type)) {
                    if (dataBean.zhiding.size() > 0) {
                        // 有的显示置顶
                        for (int i = 0; i < dataBean.zhiding.size(); i++) {
                            dataBean.zhiding.get(i).index = i;
                        }
                        addPinnedHeader(dataBean.zhiding, mIndexLayout);
                        hasItems = true;
                    }
                }
            }
            // 需要在添加数据之后显示侧滑条
            mIndexLayout.setIndexBarVisibility(showIndexBar);
        }
        // 部门放在最后
        if (allList != null && allList.size() > 0) {
            for (AddressBook.DataListBean dataBean : allList) {
                if ("departmentList".equals(dataBean.type)) {
                    if (dataBean.departmentList.size() > 0) {
                        addDefaultDepartmentFooter(dataBean.departmentList, mIndexLayout, showIndexBar);
                        hasItems = true;
                    }
                }
            }
            notifyDataSetChanged();
        }
    }
    
    /**
     * 添加部门并列表
     *
     * @param departmentListBeans
     */
    private void addDefaultDepartmentFooter(List<AddressBook.DataListBean.DepartmentListBean> departmentListBeans, IndexableLayout indexableLayout, boolean showIndexBar) {
        // The footer is a DepartmentAdapter2 holding the given departments; its row taps go to
        // onDepartmentClick, and footerAdapter keeps it for removal on the next refresh.
        footerAdapter = new DepartmentAdapter2(null, "部门", departmentListBeans, showIndexBar);
        footerAdapter.setOnItemFooterClickListener(new me.yokeyword.indexablerv.IndexableFooterAdapter.OnItemFooterClickListener<AddressBook.DataListBean.DepartmentListBean>() {
            @Override
            public void onItemClick(View view, int position, AddressBook.DataListBean.DepartmentListBean entity) {
                if (listener != null) {
                    listener.onDepartmentClick(entity);
                }
            }
        });
        indexableLayout.addFooterAdapter(footerAdapter);
    }

    /**
     * 添加部门并列表
     *
     * @param departmentListBeans
     */
    private void addNamedDepartmentFooter(String title, List<AddressBook.DataListBean.DepartmentListBean> departmentListBeans, IndexableLayout indexableLayout, boolean showIndexBar) {
        // Same as addDefaultDepartmentFooter, but with the caller's title.
        footerAdapter = new DepartmentAdapter2(null, title, departmentListBeans, showIndexBar);
        footerAdapter.setOnItemFooterClickListener(new me.yokeyword.indexablerv.IndexableFooterAdapter.OnItemFooterClickListener<AddressBook.DataListBean.DepartmentListBean>() {
            @Override
            public void onItemClick(View view, int position, AddressBook.DataListBean.DepartmentListBean entity) {
                if (listener != null) {
                    listener.onDepartmentClick(entity);
                }
            }
        });
        indexableLayout.addFooterAdapter(footerAdapter);
    }

    /**
     * 添加置顶并列表
     *
     * @param addressBookList
     */
    private void addPinnedHeader(List<AddressBook.DataListBean.AddressBookListBean> addressBookList, final IndexableLayout indexableLayout) {
        // The header adapter receives this adapter along with the pinned people; taps on pinned
        // rows reach onContactClick, as content rows do.
        headerAdapter = new AddressBookAdapter(null, null, addressBookList, DepartmentAdapter.this);
        headerAdapter.setOnItemHeaderClickListener(new me.yokeyword.indexablerv.IndexableHeaderAdapter.OnItemHeaderClickListener<AddressBook.DataListBean.AddressBookListBean>() {
            @Override
            public void onItemClick(View v, int position, AddressBook.DataListBean.AddressBookListBean entity) {
                // 点击置顶item的回调
                if (listener != null) {
                    listener.onContactClick(entity);
                }
            }
        });
        indexableLayout.addHeaderAdapter(headerAdapter);
    }
    
    /**
     * Holds the views of one content row, looked up once when the holder is created; vLine must
     * sit in a LinearLayout because binding casts its layout params.
     */
    static class AddressBookHolder extends RecyclerView.ViewHolder {
        ImageView avatarImage;
        TextView nameText;
        TextView subText;
        TextView iconText;
        ImageView msgImage;
        ImageView phoneImage;
        TextView careerText;
        View dividerLine;
        
        AddressBookHolder(@NonNull View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.img);
            nameText = itemView.findViewById(R.id.tvName);
            subText = itemView.findViewById(R.id.tvSub);
            iconText = itemView.findViewById(R.id.icon);
            msgImage = itemView.findViewById(R.id.imgMsg);
            phoneImage = itemView.findViewById(R.id.imgPhone);
            careerText = itemView.findViewById(R.id.tvCareer);
            dividerLine = itemView.findViewById(R.id.vLine);
        }
    }
    
}

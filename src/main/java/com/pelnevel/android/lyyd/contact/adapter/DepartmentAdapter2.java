/*
 * Shows department names as a footer section of an indexable RecyclerView. Each department gets
 * one inflated title row, and an optional right padding is applied when the adapter was built with
 * indented set to true.
 */
package com.pelnevel.android.lyyd.contact.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.contact.R;
import com.pelnevel.android.lyyd.contact.entity.AddressBook;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;

import java.util.List;

public class DepartmentAdapter2 extends me.yokeyword.indexablerv.IndexableFooterAdapter<AddressBook.DataListBean.DepartmentListBean> {

    /**
     * 39dp turned into pixels once per adapter, using the application context, so binding does no
     * unit conversion.
     */
    private final int sidePadding = DensityUtil2.dp2px(BaselibarayApplication.getApplication(), 39.0F);
    /**
     * When true, each bound title gets sidePadding on its right edge. When false, the title's
     * padding is not touched.
     */
    private boolean indented;

    public DepartmentAdapter2(String index, String target, List<AddressBook.DataListBean.DepartmentListBean> departmentList,boolean indented) {
        super(index, target, departmentList);
        this.indented = indented;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_contact_view_department_group, parent, false);
        return new DepartmentViewHolder(view);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder viewHolder, AddressBook.DataListBean.DepartmentListBean addressBookEntry) {
        // A holder of another type is skipped rather than cast, so binding cannot throw
        // ClassCastException here.
        DepartmentViewHolder departmentHolder = viewHolder instanceof DepartmentViewHolder ? (DepartmentViewHolder) viewHolder : null;
        if(departmentHolder == null){
            return;
        }
        departmentHolder.title.setText(addressBookEntry.BMMC);

        if(indented){
            departmentHolder.title.setPadding(0, 0, sidePadding, 0);
        }
    }

    /**
     * Keeps the tvTitle lookup so each bind does not search the view tree again.
     */
    static class DepartmentViewHolder extends RecyclerView.ViewHolder{
        TextView title;

        public DepartmentViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvTitle);
        }
    }

    /**
     * View type 2 keeps department rows apart from the address-book rows, which use 1.
     */
    @Override
    public int getItemViewType() {
        return 2;
    }
}

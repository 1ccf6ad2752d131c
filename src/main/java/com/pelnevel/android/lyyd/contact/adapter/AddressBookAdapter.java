/*
 * Puts address-book entries into the header section of an indexable RecyclerView. It creates and
 * binds no views itself: both callbacks hand off to the IndexableAdapter passed in, so entries
 * look exactly as that delegate draws them.
 */
package com.pelnevel.android.lyyd.contact.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.contact.entity.AddressBook;

import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;

public class AddressBookAdapter extends IndexableHeaderAdapter<AddressBook.DataListBean.AddressBookListBean> {

    /**
     * Delegate that creates and binds every content row. It must be non-null before the list asks
     * for views, because both callbacks call it without a check.
     */
    private IndexableAdapter listener;

    public AddressBookAdapter(String index, String target, List<AddressBook.DataListBean.AddressBookListBean> addressBookDetailsList, IndexableAdapter listener) {
        super(index, target, addressBookDetailsList);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return listener.onCreateContentViewHolder(parent);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder viewHolder, AddressBook.DataListBean.AddressBookListBean addressBookDetailsListBean) {
        listener.onBindContentViewHolder(viewHolder,addressBookDetailsListBean);
    }

    /**
     * View type 1 keeps these rows apart from the department rows, which use 2.
     */
    @Override
    public int getItemViewType() {
        return 1;
    }
}

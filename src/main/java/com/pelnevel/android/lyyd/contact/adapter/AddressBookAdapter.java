package com.pelnevel.android.lyyd.contact.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.contact.entity.AddressBook;

import java.util.List;

import me.yokeyword.indexablerv.c_2;
import me.yokeyword.indexablerv.f;

/**
 * Creation and binding of rows are handed to the listener, which must be non-null.
 */
public class AddressBookAdapter extends f<AddressBook.DataListBean.AddressBookListBean> {

    private c_2 listener;

    public AddressBookAdapter(String index, String target, List<AddressBook.DataListBean.AddressBookListBean> addressBookDetailsList, c_2 listener) {
        super(index, target, addressBookDetailsList);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder g(ViewGroup parent) {
        return listener.l(parent);
    }

    @Override
    public void f(RecyclerView.ViewHolder viewHolder, AddressBook.DataListBean.AddressBookListBean addressBookDetailsListBean) {
        listener.j(viewHolder,addressBookDetailsListBean);
    }

    @Override
    public int c() {
        return 1;
    }
}

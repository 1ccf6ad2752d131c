/*
 * A ListView adapter for cached search history. Each row shows a person's name and a remove icon
 * that hands the row's bean to an optional listener. The adapter does not drop the row itself; the
 * caller does that through remove(bean). setDatas keeps the caller's list, so clear and remove
 * change that same list. getCount handles a null list, but clear, remove and getItem expect
 * setDatas to have been called first.
 */
package com.pelnevel.android.lyyd.contact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.contact.R;
import com.pelnevel.android.lyyd.contact.entity.SearchAddressBook;

import java.util.List;

public class ContactSearchCacheAdapter extends BaseAdapter {

    static class SearchCacheViewHolder {
        TextView nameView;
        ImageView removeView;
    }

    public interface OnRemoveClickListener {
        void onRemove(SearchAddressBook.AddressBookListBean bean);
    }

    List<SearchAddressBook.AddressBookListBean> datas;

    private OnRemoveClickListener onClickRemoveListener;

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public List<SearchAddressBook.AddressBookListBean> getDatas() {
        return datas;
    }

    @Override
    public SearchAddressBook.AddressBookListBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        SearchCacheViewHolder viewHolder;
        // The holder is created only for a newly inflated row; recycled rows read it back from
        // their tag.
        if (convertView == null) {
            viewHolder = new SearchCacheViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_contact_view_search_cache, parent, false);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            viewHolder.removeView = (ImageView) convertView.findViewById(R.id.imgRemove);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SearchCacheViewHolder) convertView.getTag();
        }
        // The bean is final so the listener captures this row's item; rebinding a recycled row
        // replaces the listener.
        final SearchAddressBook.AddressBookListBean item = getItem(position);
        viewHolder.nameView.setText(item.XM);
        viewHolder.removeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickRemoveListener != null) {
                    onClickRemoveListener.onRemove(item);
                }
            }
        });
        return convertView;
    }

    public void remove(SearchAddressBook.AddressBookListBean bean) {
        // List.remove(Object) drops the first element equal to bean; if there is none the list is
        // unchanged, but the view still refreshes.
        datas.remove(bean);
        notifyDataSetChanged();
    }

    public void setDatas(List<SearchAddressBook.AddressBookListBean> items) {
        // Keeps the caller's list without copying it, so later changes on either side are shared.
        datas = items;
        notifyDataSetChanged();
    }

    public void setOnClickRemoveListener(OnRemoveClickListener listener) {
        onClickRemoveListener = listener;
    }
}

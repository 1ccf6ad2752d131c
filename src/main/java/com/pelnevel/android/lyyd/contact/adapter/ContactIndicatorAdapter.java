/*
 * A RecyclerView adapter for a breadcrumb trail of AddressBook entries. Earlier crumbs use the
 * highlight colour and have a trailing arrow; the last crumb is dark with no arrow. addItem
 * appends an entry and scrolls to the new end. truncateTo trims the trail back so that a chosen
 * crumb becomes the last. Clicks report the entry and its position to an optional listener.
 */
package com.pelnevel.android.lyyd.contact.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.contact.entity.AddressBook;

import java.util.LinkedList;

public class ContactIndicatorAdapter extends RecyclerView.Adapter<ContactIndicatorAdapter.IndicatorViewHolder> {

    static class IndicatorViewHolder extends RecyclerView.ViewHolder {

        IndicatorViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnIndicatorClickListener {
        void onIndicatorClick(View view, AddressBook data, int position);
    }

    private LinkedList<AddressBook> items = new LinkedList<>();
    private Drawable arrowDrawable;
    /**
     * Index 0 colours every crumb but the last; index 1 colours the last.
     */
    private int[] colors = {
            Color.parseColor("#1B68B7"),
            Color.parseColor("#333333")
    };

    private RecyclerView recyclerView;
    private OnIndicatorClickListener indicatorListener;

    public ContactIndicatorAdapter(Context context, RecyclerView recyclerView) {
        arrowDrawable = context.getResources().getDrawable(R.mipmap.mobile_campus_base_next);
        // setCompoundDrawables draws with the drawable's own bounds, so without these bounds the
        // arrow would not appear.
        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
        this.recyclerView = recyclerView;
    }

    public AddressBook getAddressBook(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(IndicatorViewHolder holder, final int position) {
        TextView view = (TextView) holder.itemView;
        // An entry with an empty name shows "未知".
        view.setText(TextUtils.isEmpty(getAddressBook(position).bmmc) ? "未知" : getAddressBook(position).bmmc);
        // The last item's look depends on the item count, so any append or trim must rebind the
        // old last item too.
        view.setTextColor(position == getItemCount() - 1 ? colors[1] : colors[0]);
        view.setCompoundDrawables(
                null,
                null,
                position == getItemCount() - 1 ? null : arrowDrawable,
                null
        );
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (indicatorListener != null) {
                    // The position is captured at bind time; it stays correct because every change
                    // to the list triggers a full refresh.
                    indicatorListener.onIndicatorClick(v, getAddressBook(position), position);
                }
            }
        });
    }

    @Override
    public IndicatorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IndicatorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_base_indicator, parent, false));
    }

    public void addItem(AddressBook item) {
        if (item == null) {
            return;
        }

        items.addLast(item);
        // A full refresh, not an insert notification, so the previous last crumb gains its arrow
        // and highlight colour.
        notifyDataSetChanged();
        recyclerView.scrollToPosition(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void truncateTo(int size) {
        // size is the index to keep as the last crumb. With 5 items, truncateTo(2) removes two and
        // leaves indices 0 to 2; truncateTo(4) or a negative value does nothing.
        if (size < 0 || size >= items.size() - 1) {
            return;
        }
        while (items.size() - 1 > size) {
            items.removeLast();
        }
        notifyDataSetChanged();
    }

    public void setOnIndicatorClickListener(OnIndicatorClickListener listener) {
        indicatorListener = listener;
    }
}

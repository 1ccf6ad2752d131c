/*
 * A ListView adapter for a class address book. Each row shows the first character of the name in a
 * coloured circle, the full name, and the mobile number with a phone button only when a number
 * exists. setData swaps in a new list and refreshes the view; getCount treats a null list as
 * empty. A tap on the phone icon is reported with the row position to an optional listener.
 */
package com.pelnevel.android.lyyd.contact.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.contact.R;
import com.pelnevel.android.lyyd.contact.entity.ClassAddressBook;

import java.util.ArrayList;

public class ContactClassAddressBookAdapter extends BaseAdapter {

    /**
     * Holds the row's views, found once when the row is inflated and then reused through the row's
     * tag.
     */
    static class ClassAddressBookViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView subView;
        TextView iconView;
        ImageView messageView;
        ImageView phoneView;
    }

    public interface OnPhoneClickListener {
        void onPhoneClick(View view, int position);
    }

    /**
     * Null until setData; getItem expects it to be set and the position to be in range.
     */
    private ArrayList<ClassAddressBook> data;

    private OnPhoneClickListener onClickPhoneListener;

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public ClassAddressBook getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ClassAddressBookViewHolder viewHolder;
        // A recycled view without a holder tag is inflated again rather than cast.
        if (convertView == null || convertView.getTag() == null) {
            viewHolder = new ClassAddressBookViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_contact_view_classaddressbook, parent, false);
            viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.img);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            viewHolder.subView = (TextView) convertView.findViewById(R.id.tvSub);
            viewHolder.iconView = (TextView) convertView.findViewById(R.id.icon);
            viewHolder.messageView = (ImageView) convertView.findViewById(R.id.imgMsg);
            viewHolder.phoneView = (ImageView) convertView.findViewById(R.id.imgPhone);
            convertView.setTag(viewHolder);
        } else {
            viewHolder= (ClassAddressBookViewHolder) convertView.getTag();
        }
        ClassAddressBook classAddressBook = getItem(position);

        // substring(0, 1) takes the first UTF-16 character, so "张三" gives "张".
        if (!TextUtils.isEmpty(classAddressBook.XM)) {
            String firstName = classAddressBook.XM.substring(0, 1);
            viewHolder.iconView.setText(firstName);
            // The background is set in both branches because a recycled row keeps whatever its
            // last binding gave it.
            setTextBackground(position, viewHolder.iconView);
        } else {
            viewHolder.iconView.setText("");
            setTextBackground(position, viewHolder.iconView);
        }
        viewHolder.nameView.setText(classAddressBook.XM);


        // The number line and the phone button are both hidden when the number is empty, so an
        // empty row has no call action.
        if (!TextUtils.isEmpty(classAddressBook.SJHM)) {
            viewHolder.subView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.subView.setVisibility(View.GONE);
        }

        viewHolder.subView.setText(classAddressBook.SJHM);
        viewHolder.subView.setEnabled(false);
        if (TextUtils.isEmpty(classAddressBook.SJHM)) {
            viewHolder.phoneView.setVisibility(View.GONE);
        } else {
            viewHolder.phoneView.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind so a recycled row reports its current position, not
        // the one it was first bound to.
        viewHolder.phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickPhoneListener != null) {
                    onClickPhoneListener.onPhoneClick(v, position);
                }
            }
        });
        return convertView;
    }

    public void setData(ArrayList<ClassAddressBook> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnClickPhoneListener(OnPhoneClickListener listener) {
        onClickPhoneListener = listener;
    }

    /**
     * The colours cycle every four rows: 0 green, 1 pink, 2 yellow, 3 blue, so row 6 gives 6 % 4 =
     * 2, which is yellow.
     */
    private void setTextBackground(int position, TextView textView) {
        switch (position % 4) {
            case 0:
                textView.setBackgroundResource(R.drawable.green_circle);
                break;
            case 1:
                textView.setBackgroundResource(R.drawable.pink_circle);
                break;
            case 2:
                textView.setBackgroundResource(R.drawable.yellow_circle);
                break;
            case 3:
                textView.setBackgroundResource(R.drawable.blue_circle);
                break;
            default:
                break;
        }
    }
}

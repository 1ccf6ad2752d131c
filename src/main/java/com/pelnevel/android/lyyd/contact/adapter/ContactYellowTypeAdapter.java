/*
 * Feeds a ListView with YellowType.DepPhoneListBean rows. setDatas swaps the list and triggers a
 * redraw. getView inflates a row, or reuses one whose holder sits in its tag, and binds the first
 * character of XM on a coloured circle, then SJHM, ADDRESS and EMAIL, hiding each field that is
 * empty. The message and phone icons report SJHM to an OnContactSelectedListener, with code 0 for
 * message and 1 for phone.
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

import com.pelnevel.android.lyyd.contact.OnContactSelectedListener;
import com.pelnevel.android.lyyd.contact.R;
import com.pelnevel.android.lyyd.contact.entity.YellowType;

import java.util.List;

public class ContactYellowTypeAdapter extends BaseAdapter {
    private List<YellowType.DepPhoneListBean> datas;

    private OnContactSelectedListener onContactListener;

    public ContactYellowTypeAdapter() {
    }

    /**
     * Colours cycle every four rows: position 5 gives 5 % 4 = 1, pink; position 7 gives 3, blue.
     * The default branch is reached only for negative positions.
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

    @Override
    public int getCount() {
        // A null list counts as empty, so before setDatas is called the ListView never asks
        // getItem for a row.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public YellowType.DepPhoneListBean getItem(int position) {
        // There is no bounds check; this relies on callers using positions below getCount.
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay tied to an item across setDatas.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        YellowTypeViewHolder viewHolder;

        Context context = parent.getContext();

        // A view without a tag is also re-inflated, since it carries no holder to reuse.
        if (convertView == null || convertView.getTag() == null) {
            viewHolder = new YellowTypeViewHolder();

            // attachToRoot is false because the ListView adds the returned row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_contact_view_yellow_type, parent, false);

            viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            viewHolder.tvSub = (TextView) convertView.findViewById(R.id.tvSub);
            viewHolder.icon = (TextView) convertView.findViewById(R.id.icon);
            viewHolder.tvAddress = (TextView) convertView.findViewById(R.id.tvAddress);
            viewHolder.tvEmail = (TextView) convertView.findViewById(R.id.tvEmail);
            viewHolder.imgMsg = (ImageView) convertView.findViewById(R.id.imgMsg);
            viewHolder.imgPhone = (ImageView) convertView.findViewById(R.id.imgPhone);
            // The holder is stored in the tag so that later reuse skips the findViewById calls.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (YellowTypeViewHolder) convertView.getTag();
        }

        final YellowType.DepPhoneListBean item = getItem(position);

        if (!TextUtils.isEmpty(item.XM)) {
            viewHolder.icon.setText(item.XM.substring(0, 1));

            setTextBackground(position, viewHolder.icon);
        } else {
            viewHolder.icon.setText("");
            setTextBackground(position, viewHolder.icon);
        }

        viewHolder.tvName.setText(item.XM);

        // Visibility is set in both branches so a recycled row never keeps the previous item's
        // state.
        if (!TextUtils.isEmpty(item.SJHM)) {
            viewHolder.tvSub.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvSub.setVisibility(View.GONE);
        }

        viewHolder.tvSub.setText(item.SJHM);
        viewHolder.tvSub.setEnabled(false);

        if (TextUtils.isEmpty(item.SJHM)) {
            viewHolder.imgPhone.setVisibility(View.GONE);
        } else {
            viewHolder.imgPhone.setVisibility(View.VISIBLE);
        }

        // Address text is written only when it will show; when the row is hidden, the stale text
        // is never visible.
        if (TextUtils.isEmpty(item.ADDRESS)) {
            viewHolder.tvAddress.setVisibility(View.GONE);
        } else {
            viewHolder.tvAddress.setVisibility(View.VISIBLE);
            viewHolder.tvAddress.setText(item.ADDRESS);
        }

        if (TextUtils.isEmpty(item.EMAIL)) {
            viewHolder.tvEmail.setVisibility(View.GONE);
        } else {
            viewHolder.tvEmail.setVisibility(View.VISIBLE);
            viewHolder.tvEmail.setText(item.EMAIL);
        }

        // The listeners are rebound on every call, so a recycled row reports the SJHM of its
        // current item; the empty third argument is passed unchanged.
        viewHolder.imgMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onContactListener != null) {
                    onContactListener.onSelected(0, item.SJHM, "");
                }
            }
        });

        viewHolder.imgPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onContactListener != null) {
                    onContactListener.onSelected(1, item.SJHM, "");
                }
            }
        });

        return convertView;
    }

    /**
     * The list reference is kept as given, and notifyDataSetChanged makes the ListView call
     * getCount and getView again.
     */
    public void setDatas(List<YellowType.DepPhoneListBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * The field is read when an icon is tapped, so rows bound earlier also use a newly set
     * listener.
     */
    public void setOnContactListener(OnContactSelectedListener onContactListener) {
        this.onContactListener = onContactListener;
    }

    /**
     * A plain holder kept in the row's tag, not a RecyclerView holder.
     */
    static class YellowTypeViewHolder {
        TextView tvName;

        TextView tvSub;

        TextView icon;

        TextView tvAddress;

        TextView tvEmail;

        ImageView img;

        ImageView imgMsg;

        ImageView imgPhone;
    }
}
